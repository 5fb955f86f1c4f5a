/*
 * Builds the AWT display window for the decimal computer: a 10-by-5 grid showing part of a
 * 100-cell memory, ten general registers, PC, IR, MAR and MDR fields, an edit/reset panel, a
 * control panel and a message window. Clicks on the Edit Window, Reset, Fetch, Execute, Run and
 * Stop buttons go to the ControlUnit passed to the constructor, while the frame itself handles the
 * memory scrollbar and the SingleStep/Run checkboxes. Memory values are cached in a String array,
 * and the scrollbar value chooses which five columns of ten addresses are drawn. Which buttons are
 * live is tracked only through their background colors, which the swap methods read back to pick
 * the next state.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ComputerFrame extends Frame implements AdjustmentListener,ItemListener {
	/**
	 * Each displayed column holds maxRows consecutive addresses, so column c of the grid shows
	 * addresses c*10 through c*10+9 when the scrollbar is at 0.
	 */
	private int maxRows     = 10;
	private int maxCols     = 5;
	private int noRegs      = 10;
	private int memMax      = 100;

	private DRC2               myDRC2;
	
// Graphical Components
	private Panel memoryPanel, rfPanel;
	private Panel regsPanel, controlPanel;
	private Panel messagePanel, editPanel;
	private TextField[][] memoryCell = new TextField[maxRows][maxCols];
	private TextField[]   register   = new TextField[noRegs];
	private Label[]       hLabel     = new Label[maxCols];
	private Label[]       vLabel     = new Label[maxRows];
	private Label[]       rLabel     = new Label[noRegs];
	
	/**
	 * Cache of every memory cell's text, filled by updateAllMemory and updateMemoryCell; the grid
	 * is always redrawn from here rather than from Memory directly.
	 */
	private String[]      memory     = new String[memMax];

	private MessageWindow messages;
	private TextField     pc, ir, mar, mdr;
	private Scrollbar     memoryScroll;
	private Checkbox      ss, run;
	private CheckboxGroup ssRun;
	private Button        fetchButton, executeButton, runButton, stopButton;
	private boolean       runState   = false;
	
	private ControlUnit    control;
	
	private Font boldFont, plainFont, dataFont;
	
// ComputerFrame Constructor method

	public ComputerFrame(DRC2 myDRC2, ControlUnit control) {
	this.myDRC2 = myDRC2;
	this.control= control;
	// Closing the window ends the whole JVM, not just this frame.
	addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {System.exit(0);}});
	setTitle("Computer Display Window for Decimal RISC Computer I");
	boldFont = new Font("SansSerif", Font.BOLD, 14);
	plainFont = new Font("SansSerif", Font.PLAIN, 14);
	dataFont = new Font("Monospaced", Font.BOLD, 14);
	GridBagLayout           gridbag = new GridBagLayout();
	// One constraints object is reused for every panel, so any field not reset below carries over:
	// the NORTH anchor set here applies to all panels, and the NONE fill set for regsPanel also
	// holds for editPanel, controlPanel and the message window.
	GridBagConstraints c    = new GridBagConstraints();
	
	setLayout(gridbag);
		
	memoryPanel = new Panel();
	setupMemoryPanel();
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.VERTICAL; 
		c.insets = new Insets(10, 10, 10, 10);
		c.ipadx = 0;	c.ipady = 0;
		c.gridx = 0;    c.gridy = 0;
		c.gridwidth =2; c.gridheight = 4;		
		gridbag.setConstraints(memoryPanel, c);
		add(memoryPanel);
	
	rfPanel = new Panel();
	setupRFPanel();
		c.gridx = 2;    c.gridy = 0;
		c.gridwidth =1; c.gridheight = 2;
		c.insets = new Insets(20, 20, 10, 10);
		gridbag.setConstraints(rfPanel,c);
		add(rfPanel);
	
	regsPanel = new Panel();
	setupRegsPanel();
		c.gridx = 3;    c.gridy = 0;
		c.gridwidth =1; c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(20, 10, 10, 5);
		gridbag.setConstraints(regsPanel,c); 
		add(regsPanel); 

	editPanel = new Panel();
	setupEditPanel();
		c.gridx = 3;    c.gridy = 1;
		c.gridwidth =1; c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(30, 10, 10, 5);
		gridbag.setConstraints(editPanel,c); 
		add(editPanel); 
	
	controlPanel = new Panel();
	controlPanel.setBackground(Color.lightGray);
	setupControlPanel();
		c.gridx = 2;    c.gridy = 2;
		c.gridwidth =2; c.gridheight = 1;
		c.insets = new Insets(10, 20, 5, 5);
		gridbag.setConstraints(controlPanel,c);
		add(controlPanel);
	
	messages = new MessageWindow();
		c.gridx = 2;    c.gridy = 3;
		c.gridwidth =2; c.gridheight = 1;
		c.insets = new Insets(10, 10, 10, 10);
		gridbag.setConstraints(messages,c);
		add(messages);


	pack();

	setSize(getPreferredSize());
	setLocation(100,20);
	// The frame is fully built but left hidden; it becomes visible only when something calls
	// setVisible(true) on it.
	setVisible(false);
	}
	
/************************************ setupMemoryPanel **************************************/

	private void setupMemoryPanel() throws NullPointerException {	
	GridBagLayout           gridbag = new GridBagLayout();
	memoryPanel.setLayout(gridbag);
	GridBagConstraints c    = new GridBagConstraints();
	
	c.anchor = GridBagConstraints.CENTER;
	c.ipadx = 0; c.ipady = 0; 
	c.fill = GridBagConstraints.HORIZONTAL;
	Label titleLabel = new Label("Memory Display for DRC",Label.CENTER);
		titleLabel.setFont(new Font("SansSerif", Font.BOLD, 16));
		c.gridx = 4;    c.gridy = 0;
		c.gridwidth =2; c.gridheight = 1;
		gridbag.setConstraints(titleLabel,c);
		memoryPanel.add(titleLabel); 

	Container memoryPanelA = new Panel();
	// The extra row and column hold the address labels: an empty corner cell, then maxCols column
	// headers, then each row starts with its row label.
	memoryPanelA.setLayout(new GridLayout(maxRows+1, maxCols+1, 5, 5));
		
		Label hLabel0 = new Label();
		String s = new String(); 
		memoryPanelA.add(hLabel0);
		for (int i=0; i<maxCols; i++) {
					hLabel[i] = new Label();
					s=Integer.toString(i);
			     	hLabel[i].setText(s);
					hLabel[i].setAlignment(Label.CENTER);
					memoryPanelA.add(hLabel[i]);
				}
		for (int i=0; i<maxRows; i++){
			vLabel[i] = new Label();
			s=Integer.toString(i);
			s.concat("  ");
			vLabel[i].setText(Integer.toString(i));
			vLabel[i].setAlignment(Label.RIGHT);
		}
		// Cells start as blanks; real values appear only after updateAllMemory or a scroll event
		// copies them from the memory cache.
		String X = "   ";
		for (int i=0; i<maxRows; i++){
			memoryPanelA.add(vLabel[i]);
			for (int j=0; j<maxCols; j++){
				memoryCell[i][j] = new TextField("",5);
				memoryCell[i][j].setEditable(false);
				memoryCell[i][j].setFont(dataFont);
				memoryCell[i][j].setText(X);
				memoryPanelA.add(memoryCell[i][j]);
		    }
		}
		c.gridx = 0;    c.gridy = 1;
		c.gridwidth =6; c.gridheight = 11;
		c.weightx = 1; c.weighty = 1;
		gridbag.setConstraints(memoryPanelA,c);
		memoryPanel.add(memoryPanelA); 

	// Blank label used as a spacer left of the scrollbar; a gridheight of 0 is
	// GridBagConstraints.REMAINDER, so it takes the rest of its column.
	Label dum = new Label("                 ",Label.RIGHT);
		c.gridx = 0;    c.gridy = 12;
		c.gridwidth =1; c.gridheight = 0;
		c.anchor = GridBagConstraints.EAST;
		c.weightx = 0; c.weighty = 1;
		c.ipadx = 0; c.ipady = 0; 
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(dum,c);
		memoryPanel.add(dum); 
		
		memoryScroll = new Scrollbar(Scrollbar.HORIZONTAL);
		// Value 0, visible amount 0, range 0 to 6; the scrollbar value is the number of the first
		// memory column (in units of maxRows addresses) shown in the grid.
		memoryScroll.setValues(0, 0, 0, 6);
		memoryScroll.addAdjustmentListener(this);
		c.gridx = 1;    c.gridy = 12;
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the scrollbar stretches across the
		// rest of its row.
		c.gridwidth =0; c.gridheight = 1; 
		c.weightx = 1; c.weighty = 1;
		c.anchor = GridBagConstraints.SOUTH;
		c.ipadx = 0; c.ipady = 5; 
		c.fill = GridBagConstraints.HORIZONTAL; 
		gridbag.setConstraints(memoryScroll,c);
		memoryPanel.add(memoryScroll);

		Label titleLabel2 = new Label("                 Memory Scrollbar",Label.CENTER);
		c.gridx = 0;    c.gridy = 13;
		c.gridwidth =6; c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 1; c.weighty = 1;
		c.ipadx = 0; c.ipady = 0; 
		c.fill = GridBagConstraints.HORIZONTAL; 
		gridbag.setConstraints(titleLabel2,c);
		memoryPanel.add(titleLabel2); 

		memoryPanel.setSize(memoryPanel.getPreferredSize());
	}

/************************************ setupRFPanel *****************************************/
private void setupRFPanel() throws NullPointerException {
	
	// Two grid columns per row: the "Reg n" label on the left and its read-only value field on the
	// right.
	rfPanel.setLayout(new GridLayout(noRegs, 2, 5, 5));
		for (int i=0; i<noRegs; i++){
			rLabel[i] = new Label();
			String s = new String(); 
			s = "Reg ";
			s=s.concat(Integer.toString(i));
			rLabel[i].setText(s);
			rLabel[i].setAlignment(Label.RIGHT);
			register[i] = new TextField("",5);
			register[i].setEditable(false);
			register[i].setFont(dataFont);
			rfPanel.add(rLabel[i]);
			rfPanel.add(register[i]);
		}			
	}
/************************************ setupRegsPanel *****************************************/
private void setupRegsPanel(){

	regsPanel.setLayout(new GridLayout(4, 2, 10, 10));
	Label pcLabel  = new Label("PC", Label.LEFT);
	Label irLabel  = new Label("IR", Label.LEFT);
	Label marLabel  = new Label("MAR", Label.LEFT);
	Label mdrLabel  = new Label("MDR", Label.LEFT);
	
	pc = new TextField("0",5);
	ir = new TextField("0",5);
	mar = new TextField("0",5);
	mdr = new TextField("0",5);
	pc.setEditable(false);
	ir.setEditable(false);
	mar.setEditable(false);
	mdr.setEditable(false);
	pc.setFont(dataFont);
	ir.setFont(dataFont);
	mar.setFont(dataFont);
	mdr.setFont(dataFont);
	
		regsPanel.add(pc);
		regsPanel.add(pcLabel);
		regsPanel.add(ir);
		regsPanel.add(irLabel);
		regsPanel.add(mar);
		regsPanel.add(marLabel);
		regsPanel.add(mdr);
		regsPanel.add(mdrLabel);
	
	}
/************************************ setupEditPanel *****************************************/
private void setupEditPanel(){
	Label m1 = new Label("Return to Editor", Label.CENTER);
	Label m2 = new Label("Reset all Registers", Label.CENTER);
	Label m3 = new Label(" ");
	Button edit  = new Button("Edit Window");
	Button reset = new Button("Reset");
	edit.setBackground(Color.yellow);
	reset.setBackground(Color.yellow);
	
	// The frame only builds these buttons; what Edit and Reset do is decided by the ControlUnit
	// listener, which tells them apart by their labels.
	edit.addActionListener(control);
	reset.addActionListener(control);
	
	editPanel.setLayout(new GridLayout(5, 1, 5, 5));
		editPanel.add(m1);
		editPanel.add(edit);
		editPanel.add(m3);
		editPanel.add(m2);
		editPanel.add(reset); 
}
/************************************ setupControlPanel *****************************************/
private void setupControlPanel(){

	fetchButton   = new Button("Fetch");
	executeButton = new Button("Execute");
	runButton     = new Button("Run");
	stopButton    = new Button("Stop");

	fetchButton.addActionListener(control);
	executeButton.addActionListener(control);
	runButton.addActionListener(control);
	stopButton.addActionListener(control);
	fetchButton.setBackground(Color.green);
	executeButton.setBackground(Color.red);
	// Startup state is single-step mode: only Fetch is enabled, matching the SingleStep checkbox
	// being selected below.
	executeButton.setEnabled(false);
	runButton.setEnabled(false);
	stopButton.setEnabled(false);
	runButton.setBackground(Color.gray);
	stopButton.setBackground(Color.gray);

	ssRun = new CheckboxGroup();
	// Both checkboxes share one group, so they act as radio buttons and selecting one deselects
	// the other.
	ss    = new Checkbox("SingleStep", true, ssRun);
	run   = new Checkbox("Run",false, ssRun);

	ss.addItemListener(this);
	run.addItemListener(this);
	
	controlPanel.setLayout(new FlowLayout());
	
		controlPanel.add(fetchButton);
		controlPanel.add(executeButton);
		controlPanel.add(ss);
		controlPanel.add(run);
		controlPanel.add(runButton);
		controlPanel.add(stopButton);

	}
/*********************************************************************************************
*		METHOD:		swapSSButtons
*		FUNCTION:	Swaps the "Fetch" and "Execute" buttons, so that the proper button is
*					activated/deactivated for single step operation.  The current state is
*					taken from the background color of the "Fetch" button.
*********************************************************************************************/
 public void swapSSButtons() {

	// The colors are compared by reference, so fetchButton must be set from the Color.green constant
	// itself. Any other background, gray included, counts as the Execute state and re-enables
	// Fetch.
	if (fetchButton.getBackground() == Color.green) {
		fetchButton.setBackground(Color.red);
		fetchButton.setEnabled(false);
		executeButton.setBackground(Color.green);
		executeButton.setEnabled(true);
	}
	else {
		fetchButton.setBackground(Color.green);
		fetchButton.setEnabled(true);
		executeButton.setBackground(Color.red);
		executeButton.setEnabled(false);
	}   
}
/*********************************************************************************************
*		METHOD:		swapRunButtons
*		FUNCTION:	Swaps the "Run" and "Stop" buttons, so that the proper button is
*					activated/deactivated for run operation.  The current state is taken
*					from the background color of the "Run" button.
*********************************************************************************************/
public void swapRunButtons() {

	// As in swapSSButtons the color is compared by reference; a gray Run button, as left by
	// initialize or single-step mode, counts as not green, so swapping from gray enables Run and
	// disables Stop.
	if (runButton.getBackground() == Color.green) {
		runButton.setBackground(Color.red);
		runButton.setEnabled(false);
		stopButton.setBackground(Color.green);
		stopButton.setEnabled(true);
	}
	else {
		runButton.setBackground(Color.green);
		runButton.setEnabled(true);
		stopButton.setBackground(Color.red);
		stopButton.setEnabled(false);
	}   
}
/**
 * Passing "stop" puts the buttons in the running state, with Stop live and Run disabled; any other
 * string, not only "start", enables Run and disables Stop.
 */
public void setRunButtons(String click) {

	if (click.equals("stop")) {
		runButton.setBackground(Color.red);
		runButton.setEnabled(false);
		stopButton.setBackground(Color.green);
		stopButton.setEnabled(true);
	}
	else {
		runButton.setBackground(Color.green);
		runButton.setEnabled(true);
		stopButton.setBackground(Color.red);
		stopButton.setEnabled(false);
	}
}
/**
 * Only the enabled flags change here; backgrounds keep their colors, so a later swapSSButtons or
 * swapRunButtons still reads the state they had before.
 */
public void disableButtons() {
	fetchButton.setEnabled(false);
	executeButton.setEnabled(false);
	runButton.setEnabled(false);
	stopButton.setEnabled(false);
}

  /*********************************************************************************************
*		METHOD:		initialize
*		FUNCTION:	The default setting of the DRC display is initialized.
 ********************************************************************************************/
 public void initialize() {

	// Restores single-step mode, matching the checkbox reset below, then zeroes every register
	// field and posts the ready message.
	fetchButton.setBackground(Color.green);
	fetchButton.setEnabled(true);
	executeButton.setBackground(Color.red);
	executeButton.setEnabled(false);
	runButton.setBackground(Color.gray);
	runButton.setEnabled(false);
	stopButton.setBackground(Color.gray);
	stopButton.setEnabled(false);

	ssRun.setSelectedCheckbox(ss); 
		
	for (int i=0; i<noRegs; i++) {
			updateReg(i,"0");
		}
	updateSpecialReg("pc","0");
	updateSpecialReg("ir","0");
	updateSpecialReg("mar","0");
	updateSpecialReg("mdr","0");
	
	updateMessageWindow("OK ... ready to start!");
}

/*********** AdjustmentListener ***************/

public void adjustmentValueChanged(AdjustmentEvent ae) {
	// Redraws headers and cells from the cache; for example at value 2 the headers read 20, 30,
	// 40, 50, 60 and cell row 3, column 1 shows memory[(2+1)*10+3], address 33.
	int state = memoryScroll.getValue();
	for (int i=0; i<maxCols; i++) { 
		hLabel[i].setText(Integer.toString((state+i)*maxRows));	 
		}
	for (int j=0; j<maxRows; j++) {
		for (int i=0; i<maxCols; i++) { 
			vLabel[j].setText(Integer.toString(j));
			memoryCell[j][i].setText(memory[(state+i)*maxRows+j]);
		}
	}
}

/************* ItemListener ***************/

public void itemStateChanged(ItemEvent ie) {
	String state;
	// Any source other than the Run checkbox, the SingleStep box included, selects single-step
	// mode.
	if (ie.getItemSelectable() == run)  state = "run";
	else                                state = "ss";
	buttonEnable(state);
}

/**
 * "run" arms only the Run button, "ss" arms only Fetch, and any other string grays out and
 * disables all four control buttons.
 */
public void buttonEnable(String state) {
	if (state.equals("run")) {
		fetchButton.setBackground(Color.gray);
		executeButton.setBackground(Color.gray);
		runButton.setBackground(Color.green);
		stopButton.setBackground(Color.red);
		fetchButton.setEnabled(false);
		executeButton.setEnabled(false);
		runButton.setEnabled(true);
		stopButton.setEnabled(false);	
	}
	else if (state.equals("ss")) {
		fetchButton.setBackground(Color.green);
		executeButton.setBackground(Color.red);
		runButton.setBackground(Color.gray);
		stopButton.setBackground(Color.gray);
		fetchButton.setEnabled(true);
		executeButton.setEnabled(false);
		runButton.setEnabled(false);
		stopButton.setEnabled(false);	
	}
	else {
		fetchButton.setBackground(Color.gray);
		executeButton.setBackground(Color.gray);
		runButton.setBackground(Color.gray);
		stopButton.setBackground(Color.gray);
		fetchButton.setEnabled(false);
		executeButton.setEnabled(false);
		runButton.setEnabled(false);
		stopButton.setEnabled(false);	
	}
}

  /*********************************************************************************************
*		METHOD:		updateReg
*		FUNCTION:	This method can be called publicly to alter the contents of the text fields
*					in the DRC display.
 ********************************************************************************************/
 public void updateReg(int i, String s) {
	// The index must lie between 0 and noRegs-1; no range check is made here.
	register[i].setText(s);
}

public void updateSpecialReg(String reg, String s) {
	// Names are matched exactly in lower case; an unknown register name is silently ignored.
	if      (reg.equals("pc")) pc.setText(s);
	else if (reg.equals("ir")) ir.setText(s);
	else if (reg.equals("mar")) mar.setText(s);
	else if (reg.equals("mdr")) mdr.setText(s);
}
  /*********************************************************************************************
*		METHOD:		updateMessageWindow
*		FUNCTION:	This method is invoked when a peripheral routine needs to update the message
*					window in the computerFrame.
 ********************************************************************************************/
 public void updateMessageWindow(String message) {
	messages.updateMessage(message);
}
  /*********************************************************************************************
*		METHOD:		updateAllMemory
*		FUNCTION:	This method reads every cell of the given memory and sets the display
*					to reflect those values.
 ********************************************************************************************/
 public void updateAllMemory(Memory myMemory) {
int state;
Response r;
	// Reads all memMax addresses into the cache; a failed read prints its message and leaves that
	// cell's previous cached text in place.
	for (int i=0; i<memMax; i++) {
		r = myMemory.read(i);
		if (r.getSuccess()) memory[i] = r.getMessage();
		else System.out.println(r.getMessage());
	}
	// After the cache is refreshed, the visible window is redrawn exactly as the scrollbar handler
	// does.
	state = memoryScroll.getValue();
	for (int i=0; i<maxCols; i++) { 
		hLabel[i].setText(Integer.toString((state+i)*maxRows));	 
		}
	for (int j=0; j<maxRows; j++) {
		for (int i=0; i<maxCols; i++) { 
			vLabel[j].setText(Integer.toString(j));
			memoryCell[j][i].setText(memory[(state+i)*maxRows+j]);
		}
	}
}
  /*********************************************************************************************
*		METHOD:		updateMemoryCell  
*		FUNCTION:	This method stores a new value for one memory cell and updates its text
*					field if the cell is currently shown in the display.
 ********************************************************************************************/
 public void updateMemoryCell(int address, String s) {
boolean seen = true;
int state;
int p, r;
	// The cache is updated even when the cell is scrolled out of view, so the new value appears
	// once the user scrolls to it.
	memory[address] = s;
	state = memoryScroll.getValue();
	// The visible range is state*10 up to, but not including, (state+5)*10; with state 2 that is
	// addresses 20 to 69.
	if (address < state*maxRows)     seen = false;
	if (address >= (state+maxCols)*maxRows)    seen = false;	
	if (seen) {
		// Row is the address within its column and column is offset by the scroll value; for
		// address 47 at state 2 this gives row 7, grid column 4-2=2.
		p = address%maxRows;
		r = address/maxRows - state;
		if (r<0) System.out.println("Column less than zero");
		memoryCell[p][r].setText(memory[address]);
	}
}

}
