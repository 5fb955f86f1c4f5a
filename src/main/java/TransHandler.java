import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * This class is used as an ActionListener for the Button 
 * trans that starts the translation process
 */
public class TransHandler implements ActionListener
{

    /** 
     * A flag to indicate if the translation is from Assembly2Machine (true) 
     * or Machine2Assembly (false)
     */
    private boolean machine;
    
    /**
     * The Editor Frame that this listener belongs to.
     */
    private EditorFrame EF;
    
    /** 
     * Translator from Machine 2 Assembly
     */
    private MachToAssembly ma;

    /** 
     * Translator from Assembly 2 Machine
     */
    private Assembler am;

    private Response transResponse;

    private TextArea ta2;
    private TextArea ta1;
    private Button trans;
    private Button load;

    /** assemblyText holds the initial text in ta1 (Assembly Text Area) */
    private String assemblyText;
    
    /** machineText holds the translation results in ta2 (Machine Text Area) */
    private String machineText;

    /** 
     * Constructor
     *
     * @param  EFrame  the Editor Frame that this listener belongs to.
     * @param  ta1     the TextArea to get the Assembly code from to translate 
     *                 and display the result (Assembly Text Area).
     * @param  ta2     the TextArea that holds the Machine code.
     * @param  trans   the translation button.
     * @param  load    the load button.
     */ 
    public TransHandler(EditorFrame EFrame,TextArea ta1,TextArea ta2,Button trans,Button load) {
	EF=EFrame;
        this.trans=trans;
        this.load=load;
	
	this.ta2 = ta2;
	this.ta1 = ta1;

	ma = new MachToAssembly(EF);
	am = new Assembler(EF,this.ta2);

	//By default translation is set from Assembly2Machine
	machine = true;
	
	Font font = new Font("Monospaced",Font.BOLD,14);
	this.ta2.setFont(font);
    }

    /**
     * Implements actionPerformed
     * when button trans has pressed
     *
     * @param e The action that was performed.
     */ 
    public void actionPerformed(ActionEvent e) {
	      String text =  e.getActionCommand();
  	      // The action command defaults to the button label, so these strings must match the
  	      // labels set below exactly, spaces included.
  	      if (text.equals(" Assemble to machine  ")) {
                   // The assembled machine code is expected in ta2 only when the check succeeds.
                   transResponse = am.checkvalidation();
                   if (transResponse.getSuccess()){
                      // On success the machine code moves from ta2 into ta1, and ta2 is cleared.
                      machineText = ta2.getText();
                      ta2.replaceRange("",0,machineText.length());
                      // The assembly text is saved in assemblyText so Back to Assembly can restore it.
                      assemblyText = ta1.getText();
                      ta1.replaceRange("",0,assemblyText.length());
                      ta1.append(machineText);
                      // Relabelling the button makes the next press take the restore branch below.
                      trans.setLabel("   Back to Assembly  ");
                      load.setBackground(Color.yellow);
                      load.setEnabled(true);
                   }
                   else {
                      String message = transResponse.getMessage();
                      // On failure the response message is shown in a note window and both text
                      // areas are left as they were.
                      NoteWindow nView = new NoteWindow(message,EF);
                   }
              }
	      // text was read before the relabel above, so one press never runs both branches.
	      if(text.equals("   Back to Assembly  ")){
                   ta1.replaceRange("",0,ta1.getText().length());
                   // This restores the assembly text saved on the last successful assembly and
                   // drops the machine code shown in ta1.
                   ta1.append(assemblyText);
                   trans.setLabel(" Assemble to machine  ");
                   load.setBackground(Color.white);
                   load.setEnabled(false);
              }
    }  // end actionPerformed
    

    /**
     * This method defines the direction of the translation.
     * @param x If True translation is from Assembly2Machine
     * otherwise from Machine2Assembly.
     */
    public void Setmachine(boolean x) {
	machine = x;
    }
}
