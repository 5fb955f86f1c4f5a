import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

/**
 * Top-level object that creates and wires the view, memory, registers and control unit, and
 * handles the editor's Load button.
 */
public class DRC2 implements ActionListener {

  /**
   * Field initialisers run before the constructor body, so ControlUnit gets this DRC2 before its
   * frame, memory and registers are set.
   */
  private EditorFrame editorFrame = new EditorFrame(this);
  private ComputerFrame computerFrame;
  private Memory memory;
  private RegisterFile registers;
  private Response loadResponse; // Use to check loading of a program into memory
  private ControlUnit control = new ControlUnit(this);

  private StringRegister ir;
  private StringRegister mdr;
  private LongRegister pc;
  private LongRegister mar;

  private String text;

  // No argument constructor only
  public DRC2() {
    // Creation of components

    // Start by creating the computer view
    computerFrame = new ComputerFrame(this, control);

    // Transfer the computerFrame pointer to control so the control can update the message window
    control.setComputerFrame(computerFrame);

    // Create the memory and pass it the view
    memory = new Memory(computerFrame);

    // Create register file and pass it the view
    registers = new RegisterFile(computerFrame);

    // Pass the memory and register file to control
    control.setMemory(memory);
    // The computer frame must exist before memory and the register file, because both take it in
    // their constructors.
    control.setRegisters(registers);

    // Create the four special registers and pass them to the control unit
    ir = new StringRegister("ir");
    mdr = new StringRegister("mdr");
    pc = new LongRegister("pc");
    mar = new LongRegister("mar");

    // Pass pointers to the special registers to control
    control.setSpecials(ir, mdr, pc, mar);

    // Pass the view pointer to the special registers
    ir.setDisplay(computerFrame);
    // The special registers get their display only after setSpecials has already cleared them.
    pc.setDisplay(computerFrame);
    mar.setDisplay(computerFrame);
    mdr.setDisplay(computerFrame);
  }

  // start the program by creating the top-level object -- the DRC -- that controls (and corresponds
  // to) the computer.

  public static void main(String[] args) {
    new DRC2();
  }

  // The only action event the DRC2 controller should get is the load button on the
  // edit frame.
  public void actionPerformed(ActionEvent e) {
    // Only Button sources are handled. Any other event source is ignored.
    if (e.getSource() instanceof Button) {
      String action = e.getActionCommand();
      if (action.equals("Load Program into Memory")) {
        // Get the program in the text area in the edit pane
        text = editorFrame.getTextAreaText();
        // Call load program which will return an 'ok' response if all went well
        // If loading the program was successful close the edit frame and open
        // the view of the computer.  Then tell the screen to update all the
        // memory elements.  If loading the program was not successful stay on
        // the edit frame and print in the message area why loading failed.
        loadResponse = loadProgram();
        // On failure the editor stays visible and memory may already be partly loaded.
        if (loadResponse.getSuccess()) {
          editorFrame.setVisible(false);
          computerFrame.setVisible(true);
          computerFrame.updateAllMemory(memory);
          // In the following I clear control unit but call initialize on the view
          control.clearAll();
          computerFrame.initialize();
        } else {
          String temp = loadResponse.getMessage();
          NoteWindow note = new NoteWindow(temp, editorFrame);
        }
      }
    }
  }

  /**
   * Parses whitespace-separated address/data pairs. For example, "00 10342 01 50000" puts "10342"
   * at 0 and "50000" at 1. Loading stops at the first bad pair, and that pair's message is
   * returned.
   */
  public Response loadProgram() {
    int address = 0;
    boolean status = true;
    boolean stop = false;
    StringTokenizer tokenizer = new StringTokenizer(text);
    Response response = new Response();
    String addressWindow = "00";
    String dataWindow = " ";
    String message = "OK";
    // First test to see if there is program to be moved by testing for content in tokenizer
    if (!tokenizer.hasMoreTokens()) {
      // Empty text leaves memory untouched and reports failure.
      stop = true;
      status = false;
      message = "There is no program to load";
    }
    // Memory is cleared before any pair is checked, so a later error leaves only the pairs before
    // it loaded.
    if (!stop) // Program there so clear memory before loading new Program
    memory.clear();
    // Read address/data pairs until an error occurs or the tokens run out
    while (!stop) {
      if (tokenizer.hasMoreTokens())

      // Get the address of the program content
      {
        // A trailing address without data makes the whole load fail, but pairs already written
        // stay in memory.
        addressWindow = tokenizer.nextToken();
        if (tokenizer.hasMoreTokens())

        // Get the data associated with address
        {
          dataWindow = tokenizer.nextToken();
        } else {
          // If not a pair, the program will not be loaded
          message = "Missing data for memory address ".concat(addressWindow);
          stop = true;
          status = false;
        }
      } else stop = true;
      // Clean up the content before moving it into earlier defined regions
      if (status & !stop) {
        addressWindow = addressWindow.trim();
        dataWindow = dataWindow.trim();
      }
      // Following to test for the condition where the address is not a number
      if (status & !stop) {
        try {
          address = Integer.parseInt(addressWindow);
        } catch (NumberFormatException exception) // If conversion fails report the following
        {
          message = "address (".concat(addressWindow).concat(") not legal address");
          status = false;
          stop = true;
        }
      }
      // Check the address to see if it is between 0 and 99
      if (status & !stop) if (address < 0 || address >= 100) {
        // Addresses must fall in 0 to 99.
        message = "address (".concat(addressWindow).concat(") out of range");
        status = false;
        stop = true;
      }
      // Test that the data is at most 5 characters long
      if (status & !stop) if (dataWindow.length() > 5) {
        // Data is only limited in length here, not checked to be numeric or exactly 5 long.
        // Shorter words load but are rejected later by fetch.
        message = "Illegal data (".concat(dataWindow).concat("): must be < = 5 digits");
        status = false;
        stop = true;
      }
      // If all goes well, or goes well to this point, place the program data in to memory
      if (status && !stop) memory.write(address, dataWindow);
      // Final check to see if there are more tokens in tokenizer
      // If there is no more data stop is set to true
      if (!stop & !tokenizer.hasMoreTokens()) stop = true;
    }
    response.setSuccess(status);
    response.setMessage(message);
    return response;
  }

  public void showEditWindow() {
    computerFrame.setVisible(false);
    editorFrame.setVisible(true);
  }
}
