/*
 * Shows one read-only help page in its own window. The constructor reads the named text file line
 * by line into a string, puts it in a text area and displays the frame. Closing the window
 * disposes only this frame, so the editor keeps running.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class HelpFrame extends Frame implements ActionListener {
   private String line = "";
   private String temp;
   private TextArea textArea = new TextArea();
   
   public HelpFrame(String title, String fileName){
      addWindowListener(new WindowAdapter()
         {   public void windowClosing(WindowEvent e)
            {
               dispose();
            }
         }
      );
      Font font1 = new Font("Times New Roman (Western)", Font.BOLD, 14);
      
      try{
	  	   // A file name without a directory is resolved against the working directory, as with
	  	   // the names HelpHandler passes.
	  	   BufferedReader input = new BufferedReader(new FileReader(fileName));
			temp = input.readLine();
			textArea.setFont(font1);
			while (temp != null){
				// readLine strips each line end, so a newline is added back to keep the file's
				// line layout.
				line = line + temp + "\n";
				temp = input.readLine();
			}
			input.close();
			textArea.setText(line);
	  }
	  catch(IOException e) {
			// On a read error the exception is printed and the window still opens with whatever
			// text was set, which is none if reading failed.
			System.out.println(e);
	  }
      
      setSize(400,375);
      setLocation(20,20);
      setTitle(title);
      add(textArea, BorderLayout.CENTER);
      setVisible(true);
      textArea.setEditable(false);
   
   }
   
   public void actionPerformed(ActionEvent e){
      if (e.getSource() instanceof MenuItem)
      {
         String temp = e.getActionCommand();
      }
   }
}
