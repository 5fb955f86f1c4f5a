/*
 * Builds the main AWT editor window for the decimal RISC assembler and routes its menu events. The
 * constructor builds the File, Edit and nested Help menus. It registers this frame as the listener
 * for file, edit and about items, and one shared HelpHandler for every instruction and topic item.
 * It then creates the program and output text areas and hands them, with the assemble and load
 * buttons, to a TransHandler. actionPerformed picks its branch by the menu item's label text.
 * Open, Save and Save As share dirName and name, so the last directory and file chosen become the
 * defaults for the next dialog and for a plain Save.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Main editor window. File and Edit items and "About DRC2" are handled by this frame, instruction
 * and topic help items by HelpHandler, and the load button by the loader.
 */
public class EditorFrame extends Frame implements ActionListener {
   /**
    * Insertion point, read only inside the Paste branch just before inserting.
    */
   private int caretPos;
   private Menu menu;
   private Menu helpTopicsMenu;
   private Menu instructionsMenu;
   private Menu subMenu;
   /**
    * Scratch reference reused while building every menu item; after the constructor it holds the
    * last item created, About DRC2.
    */
   private MenuItem menuItem;
   private MenuItem spareMenuItem;
   private TextArea programArea;
   private TextArea outputArea;
   /**
    * Internal clipboard shared by Cut, Copy and Paste; it starts empty, so a Paste before any Cut
    * or Copy inserts nothing.
    */
   private String copyText = "";
   private String myText;
   private Button loadButton;
   private Button assembleButton;
   /**
    * fileName is the bare name from the last dialog and name is the full path that Save reuses;
    * name stays null until a dialog succeeds, which is what makes the first plain Save ask for a
    * file.
    */
   private String fileName = null;
   /**
    * Starting directory for the first file dialog; each dialog replaces it with the directory the
    * user ended in.
    */
   private String dirName = "c:\\";
   private String name = null; 
   private TransHandler transHandler;
   private HelpHandler helpHandler;
   private PrintCanvas printCanvas;
   
   /**
    * The loader only receives the load button's actions. Closing this window ends the whole
    * program.
    */
   public EditorFrame(DRC2 loader) {
      addWindowListener(new WindowAdapter()
         {   public void windowClosing(WindowEvent e)
            {
               System.exit(0);
            }
         }
      );
      setSize(600,600);
      setLocation(20,20);
      setTitle("Program Editor Window for Decimal RISC Computer 2");
      // Bold for menu titles, plain for items, and a monospaced face for both text areas so that
      // every character has the same width.
      Font boldFont = new Font("SansSerif", Font.BOLD, 14);
      Font plainFont = new Font("SansSerif", Font.PLAIN, 14);
      Font dataFont = new Font("Monospaced", Font.BOLD, 14);
      // One HelpHandler serves every help item and tells them apart by action command, which AWT
      // sets to the item's label unless it is set explicitly.
      helpHandler = new HelpHandler();
      
      // Each item is created, given a font and a listener, then added in turn; its label is also
      // the command string tested in actionPerformed, so renaming an item means changing that
      // comparison too.
      MenuBar menuBar = new MenuBar();
      menu = new Menu("File");
      menu.setFont(boldFont);
      menuItem = new MenuItem("Open");
      menuItem.setFont(plainFont);
      menuItem.addActionListener(this);
      menu.add(menuItem);
      menuItem = new MenuItem("Save");
      menuItem.setFont(plainFont);
      menuItem.addActionListener(this);
      menu.add(menuItem);
      menuItem = new MenuItem("Save As");
      menuItem.setFont(plainFont);
      menuItem.addActionListener(this);
      menu.add(menuItem);
      menuItem = new MenuItem("Print");
      menuItem.setFont(plainFont);
      menuItem.addActionListener(this);
      menu.add(menuItem);
      menu.addSeparator();
      menuItem = new MenuItem("Exit");
      menuItem.setFont(plainFont);
      menuItem.addActionListener(this);
      menu.add(menuItem);
      menuBar.add(menu);
   
      menu = new Menu("Edit");
      menu.setFont(boldFont);
      menuItem = new MenuItem("Cut");
      menuItem.setFont(plainFont);
      menuItem.addActionListener(this);
      menu.add(menuItem);
      menuItem = new MenuItem("Copy");
      menuItem.setFont(plainFont);
      menuItem.addActionListener(this);
      menu.add(menuItem);
      menuItem = new MenuItem("Paste");
      menuItem.setFont(plainFont);
      menuItem.addActionListener(this);
      menu.add(menuItem);
      menuBar.add(menu);
         
      // Help holds Help Topics, which holds Instructions (four grouped submenus plus Other)
      // followed by Operands, Address labels and Enter data; every one of these leaf items reports
      // to helpHandler.
      menu = new Menu("Help");
      menu.setFont(boldFont);
      menuBar.add(menu);
      helpTopicsMenu = new Menu("Help Topics");
      helpTopicsMenu.setFont(plainFont);
      menu.add(helpTopicsMenu);
         instructionsMenu = new Menu("Instructions");
         instructionsMenu.setFont(plainFont);
         helpTopicsMenu.add(instructionsMenu);
            subMenu = new Menu("Load/Store");
            subMenu.setFont(plainFont);
            instructionsMenu.add(subMenu);
            menuItem = new MenuItem("LDI");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("LDM");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("LDR");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("STM");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("STR");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            
            subMenu = new Menu("ALU ops");
            subMenu.setFont(plainFont);
            instructionsMenu.add(subMenu);
            menuItem = new MenuItem("ADD");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("SUB");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("INC");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("DEC");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("NEG");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            
            subMenu = new Menu("Jump");
            subMenu.setFont(plainFont);
            instructionsMenu.add(subMenu);
            menuItem = new MenuItem("JPM");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("JPR");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            
            subMenu = new Menu("Branch");
            subMenu.setFont(plainFont);
            instructionsMenu.add(subMenu);
            menuItem = new MenuItem("BEQ");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("BNE");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("BGT");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            menuItem = new MenuItem("BLT");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            subMenu.add(menuItem);
            
            // Other sits directly under Instructions rather than in a group; HelpHandler maps it
            // to the STP/PAU page.
            menuItem = new MenuItem("Other");
            menuItem.setFont(plainFont);
            menuItem.addActionListener(helpHandler);
            instructionsMenu.add(menuItem);
         
         menuItem = new MenuItem("Operands");
         menuItem.setFont(plainFont);
         menuItem.addActionListener(helpHandler);
         helpTopicsMenu.add(menuItem);
         menuItem = new MenuItem("Address labels");
         menuItem.setFont(plainFont);
         menuItem.addActionListener(helpHandler);
         helpTopicsMenu.add(menuItem);
         menuItem = new MenuItem("Enter data");
         menuItem.setFont(plainFont);
         menuItem.addActionListener(helpHandler);
         helpTopicsMenu.add(menuItem);
      
      // About DRC2 is the only Help item whose events go to this frame rather than to helpHandler.
      menuItem = new MenuItem("About DRC2");
      menuItem.setFont(plainFont);
      menuItem.addActionListener(this);
      menu.add(menuItem);
      
      menuBar.add(menu);
      setMenuBar(menuBar);
      
      Container buttonPanel = new Panel();
      
      loadButton = new Button("Load Program into Memory");
      loadButton.setBackground(Color.white);
      // The loader receives this button's events directly, so no load logic runs in this frame.
      loadButton.addActionListener(loader);
      buttonPanel.add(loadButton);
      // The load button starts disabled and is passed to TransHandler below, which holds the other
      // reference to it.
      loadButton.setEnabled(false);
      
      // Placeholder the user is asked to erase; getTextAreaText returns whatever this area holds,
      // placeholder included.
      programArea = new TextArea("Erase these two lines and then \nenter your assembly language program in this window",20,30);
      programArea.setFont(dataFont);
      outputArea = new TextArea(20,30);
      outputArea.setFont(dataFont);
      add(outputArea, BorderLayout.CENTER);
      add(programArea, BorderLayout.CENTER);
      assembleButton = new Button(" Assemble to machine  ");
      assembleButton.setBackground(Color.red);
      // TransHandler becomes the assemble button's listener and receives both text areas and both
      // buttons, so assembly is driven from there, not from this frame.
      transHandler = new TransHandler(this, programArea, outputArea, assembleButton, loadButton);
      assembleButton.addActionListener(transHandler);
      buttonPanel.add(assembleButton);
     
      add(buttonPanel, BorderLayout.SOUTH);
      // Caret and focus are set after setVisible, because a component can only take keyboard focus
      // once it is showing.
      setVisible(true);
      programArea.setCaretPosition(0);
      programArea.requestFocus();
      
   }
   
   /**
    * Returns the current program source, read from programArea on every call.
    */
   public String getTextAreaText(){
      return programArea.getText();
   }
   
   /**
    * Only MenuItem sources are handled; each branch compares the action command with a label, so
    * the match is exact and case-sensitive.
    */
   public void actionPerformed(ActionEvent e){
      String text;
      String line;
   
      if (e.getSource() instanceof MenuItem)
      {
         String temp = e.getActionCommand();
      		   	
         if (temp.equals("Open")){
            // FileDialog is modal, so show blocks until the user picks a file or cancels; getFile
            // then returns null on cancel.
            FileDialog fd = new FileDialog(this, "Load DRC2 File", FileDialog.LOAD);
            fd.setDirectory(dirName);
            fd.setFile("*.drc");
            fd.show();
            fileName = null;
            fileName = fd.getFile();
            dirName = fd.getDirectory();
            if (fileName == null)
                System.out.println("Load was cancelled or failed");
            else{
                // The full path is the dialog's directory, the platform's separator and the file
                // name. It is kept in name so that a later Save writes back to the same file.
                name = dirName.concat(java.io.File.separator);
                name = name.concat(fileName);
            }
            
            // Each line is appended after any text the area already holds and followed by a
            // newline, because readLine strips the line end; opening into a non-empty area keeps
            // the old text above the file's contents.
            if (fileName !=null){
					try{
                  BufferedReader input = new BufferedReader(new FileReader(name));
							while ((line = input.readLine())!=null){
								programArea.append(line);
								programArea.append("\n");
							}
                  input.close();
					}
					catch(FileNotFoundException x){
						// Read failures are only printed to standard output; nothing is shown in
						// the window.
						System.out.println("File Not Found Exception Thrown");
					}
					catch(IOException x){
						System.out.println("IO Exception on File Read");
				   }
            }
         }
         else if (temp.equals("Save")){
            // A plain Save asks for a file only while name is null; once Open, Save or Save As has
            // set it, Save overwrites that path without asking.
            if (name == null){  // if no name yet defined
               FileDialog fd = new FileDialog(this, 
                  "Save DRC2 File", FileDialog.SAVE);
               fd.setDirectory(dirName);
               fd.setFile("*.drc");
               fd.show();
               fileName = fd.getFile();
               dirName = fd.getDirectory();
               if (fileName == null)
                  System.out.println("Save failed");
               else{
                  name = dirName.concat(java.io.File.separator);
                  name = name.concat(fileName);
               }
            }
            // name is tested again because the dialog above may have been cancelled, which leaves
            // it null and skips the write.
            if (name != null){
               try{
                  PrintWriter output = 
                  new PrintWriter(new FileWriter(name));
                  // println adds a line separator after the area's text, so an area holding
                  // "LDI\n" is written as LDI, a newline, then the separator.
                  output.println(programArea.getText());
                  output.flush();
                  output.close();
               }
               catch(IOException y){
                  // Write failures appear in a NoteWindow owned by this frame, unlike Open, which
                  // only prints to the console.
                  new NoteWindow("Error trying to create file", this);
               }
            }
         }
         else if(temp.equals("Save As")){
            // Save As always asks for a file and, on success, replaces name, so later plain Saves
            // go to the new path.
            FileDialog fd = new FileDialog(this, 
               "Save DRC2 File", FileDialog.SAVE);
            fd.setDirectory(dirName);
            fd.setFile("*.drc");
            fd.show();
            fileName = fd.getFile();
            dirName = fd.getDirectory();
            if (fileName == null)
               System.out.println("Save As failed");
            else{
               name = dirName.concat(java.io.File.separator);
               name = name.concat(fileName);
					   		
               try{
                  PrintWriter output = 
                  new PrintWriter(new FileWriter(name));
                  output.println(programArea.getText());
                  output.flush();
                  output.close();
               }
               catch(IOException y){
                  new NoteWindow("Error trying to create file", this);
               }
            }
         }
         else if (temp.equals("Print")){
            // Printing is handed to PrintCanvas with the text as it is at this moment; the field
            // keeps only the most recent one.
            text = programArea.getText();
            printCanvas = new PrintCanvas(text, this);
         }
       
         else if (temp.equals("Exit")){
            System.exit(0);
         }
                  
         else if (temp.equals("Cut")){
            // With no selection, getSelectedText is empty and start equals end, so Cut empties
            // copyText and removes nothing.
            copyText = programArea.getSelectedText();
            programArea.replaceRange("",programArea.getSelectionStart(), 
               programArea.getSelectionEnd());
         }
         else if (temp.equals("Copy")){
            copyText = programArea.getSelectedText();
            // Copy also echoes the copied text to standard output.
            System.out.println("Copy command ... " + copyText);
         }
         else if (temp.equals("Paste")){
            // Paste inserts at the caret and does not replace any selected text.
            caretPos = programArea.getCaretPosition();
            programArea.insert(copyText, caretPos);
         }
         else if (temp.equals("Help Topics")){
            new NoteWindow("You must be kidding\n "+
            "We're lucky it works at all!\n "+
            "Hopefully Version 2 will implement Help\n "+
            "Email me at author@mail.example", this);
         }
			
         else if (temp.equals("About DRC2")) {
            // The About message is built up in line and shown in a NoteWindow owned by this frame.
            line="DRC 2:  Version 1.1.2  (6/15/01)\n \n";
            line=line.concat     ("     \n");
            line=line.concat     ("DRC1 was written in Spring 1999 by Alex Example\n");;
            line=line.concat     ("while on sabbatical with the\n");
            line=line.concat     ("Computer Science and Engineering Group \n");
            line=line.concat     ("Instituto Nacional de Astrofísica, Optica y Electrónica\n");
            line=line.concat     ("Tonantzintla, Puebla, Mexico\n ");
            line=line.concat     ("\n");
            line=line.concat     ("DRC2 includes Assembly Language translation\n ");
            line=line.concat     ("and Help Files added by \n");
            line=line.concat     ("Sam Sample as a Senior Project in Fall 2000.");
            NoteWindow aboutBox = new NoteWindow(line,this);    
         }
      }
   }
}
