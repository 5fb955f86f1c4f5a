/*
 * Maps each help menu label to a window title and a text file and opens a HelpFrame showing that
 * file.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* class HelpHandler creates a HelpFrame for each request, which reads
* the information to be shown from a file.
*/

public class HelpHandler implements ActionListener {
   private HelpFrame helpFrame;
   
   public HelpHandler(){
   
   }
   
   /**
    * The action command is the item's label, so each string here must equal a label set in
    * EditorFrame; any other command falls through to NotReady.txt with an empty title. A new frame
    * is created on every click, so choosing an item twice opens two windows, and helpFrame holds
    * only the latest.
    */
   public void actionPerformed(ActionEvent e){
      String temp = e.getActionCommand();
      // For example, choosing Other opens a window titled STP/PAU instructions that reads
      // Other.txt, and Address labels reads Labels.txt.
      if (temp.equals("LDI"))
         helpFrame = new HelpFrame("LDI instruction", "LDI.txt");
      else if (temp.equals("LDM"))
         helpFrame = new HelpFrame("LDM instruction", "LDM.txt");
      else if (temp.equals("LDR"))
         helpFrame = new HelpFrame("LDR instruction", "LDR.txt");
      else if (temp.equals("STM"))
         helpFrame = new HelpFrame("STM instruction", "STM.txt");
      else if (temp.equals("STR"))
         helpFrame = new HelpFrame("STR instruction", "STR.txt");
      else if (temp.equals("ADD"))
         helpFrame = new HelpFrame("ADD instruction", "ADD.txt");
      else if (temp.equals("SUB"))
         helpFrame = new HelpFrame("SUB instruction", "SUB.txt");
      else if (temp.equals("INC"))
         helpFrame = new HelpFrame("INC instruction", "INC.txt");
      else if (temp.equals("DEC"))
         helpFrame = new HelpFrame("DEC instruction", "DEC.txt");
      else if (temp.equals("NEG"))
         helpFrame = new HelpFrame("NEG instruction", "NEG.txt");
      else if (temp.equals("JPM"))
         helpFrame = new HelpFrame("JPM instruction", "JPM.txt");
      else if (temp.equals("JPR"))
         helpFrame = new HelpFrame("JPR instruction", "JPR.txt");
      else if (temp.equals("BEQ"))
         helpFrame = new HelpFrame("BEQ instruction", "BEQ.txt");
      else if (temp.equals("BNE"))
         helpFrame = new HelpFrame("BNE instruction", "BNE.txt");
      else if (temp.equals("BGT"))
         helpFrame = new HelpFrame("BGT instruction", "BGT.txt");
      else if (temp.equals("BLT"))
         helpFrame = new HelpFrame("BLT instruction", "BLT.txt");
      else if (temp.equals("Other"))
         helpFrame = new HelpFrame("STP/PAU instructions", "Other.txt");
      else if (temp.equals("Operands"))
         helpFrame = new HelpFrame("Operands", "Operands.txt");
      else if (temp.equals("Address labels"))
         helpFrame = new HelpFrame("Address labels", "Labels.txt");
      else if (temp.equals("Enter data"))
         helpFrame = new HelpFrame("Enter data", "Data.txt");
      else
         helpFrame = new HelpFrame("", "NotReady.txt");
   }
}
