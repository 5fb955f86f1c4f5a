import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Drives the simulated machine for the computer view's buttons. Each fetch, execute and
 * instruction method reports "ok" or "error", and execute can also report "stop" or "pause". The
 * UI and the run loop branch on those exact strings.
 */
public class ControlUnit implements ActionListener {

  private boolean runState = false;
  /**
   * Set by the Stop button on the event thread and polled by RunProgram after each fetch/execute
   * cycle. The runner clears it once it has halted.
   */
  private volatile boolean stop = false;

  private DRC2 myDRC2;
  private ComputerFrame computerFrame;
  private Memory memory;
  private RegisterFile registers;

  private LongRegister pc;
  private LongRegister mar;
  private StringRegister ir;
  private StringRegister mdr;

  public ControlUnit(DRC2 myDRC2) {
    this.myDRC2 = myDRC2;
  }

  public void setComputerFrame(ComputerFrame computerFrame) {
    this.computerFrame = computerFrame;
  }

  public void setMemory(Memory memory) {
    this.memory = memory;
  }

  public void setRegisters(RegisterFile registers) {
    this.registers = registers;
    // Attaching a register file always clears it.
    registers.clear();
  }

  public void setSpecials(
      StringRegister ir, StringRegister mdr, LongRegister pc, LongRegister mar) {
    this.ir = ir;
    this.mdr = mdr;
    this.pc = pc;
    this.mar = mar;
    pc.clear();
    mar.clear();
    ir.clear();
    mdr.clear();
  }

  public void clearAll() {
    pc.clear();
    mar.clear();
    ir.clear();
    mdr.clear();
    registers.clear();
  }

  /**
   * Only a successful step alternates the step buttons through swapSSButtons. Any failure, a halt
   * or a pause during Execute leads to buttonEnable("none") or a swap as shown below.
   */
  public void actionPerformed(ActionEvent e) {

    String action = e.getActionCommand();
    String data = "";
    if (action.equals("Fetch")) {
      data = fetch();
      if (data.equals("ok")) {
        computerFrame.swapSSButtons();
        computerFrame.updateMessageWindow("Fetch was successful");
      } else computerFrame.buttonEnable("none");
    } else if (action.equals("Execute")) {
      data = execute();
      if (data.equals("ok")) {
        computerFrame.swapSSButtons();
        computerFrame.updateMessageWindow("Execution was successful");
      } else if (data.equals("pause")) {
        computerFrame.swapSSButtons();
      } else if (data.equals("stop")) {
        computerFrame.buttonEnable("none");
      } else computerFrame.buttonEnable("none");
    } else if (action.equals("Run")) {
      // Every Run press starts a new thread, so the fetch/execute loop runs off the event thread.
      RunProgram runner = new RunProgram(this);
      runner.start();
    } else if (action.equals("Stop")) {
      // The running program does not stop at once. The runner sees the flag only after the current
      // fetch/execute pair finishes.
      stop = true;
      System.out.println("Stop Button Pressed");
    } else if (action.equals("Edit Window")) {
      System.out.println("Edit Button Pressed");
      myDRC2.showEditWindow();
    } else if (action.equals("Reset")) {
      System.out.println("Reset Button Pressed");
      // Following resets the model data
      // Clear the program counter, memory address register and memory data register
      // clear and reload the register file and memory
      pc.clear();
      mar.clear();
      mdr.clear();
      // loadProgram reads the text captured at the last successful Load, not what is in the edit
      // window now, and its response is not checked here.
      registers.clear();
      // clear and reload the register file and memory
      memory.clear();
      // Read in the contents of the edit window and if there is a valid program place the contents
      // in memory
      myDRC2.loadProgram();
      // The following updates the view
      computerFrame.updateAllMemory(memory);
      computerFrame.initialize();
    } else System.out.println("Unknown action event received");
  }

  /**
   * Copies memory[pc] through mar and mdr into ir and advances pc by one. The result is "ok" only
   * if the read succeeded and ir holds exactly 5 characters.
   */
  private String fetch() {
    String data = "none";
    String message = "";
    int address = 0;
    int status = 0;
    // Reads the contents of memory at the address contained in the program counter (pc).
    // The address is placed in the memory address register (mar).
    // The contents of memory is placed in the memory data register (mdr).
    // The program counter is incremented.
    // Finally, the instruction contained in the mdr at the time of the fetch must be placed
    // in the instruction register (ir).
    address = (int) pc.read();
    // mar is written before the read, so it shows the address even when the read fails.
    mar.write(address);
    Response response = memory.read(address);
    message = response.getMessage();
    if (response.getSuccess()) {
      String item = response.getMessage();
      mdr.write(item);
      ir.write(item);
      // pc advances only on a successful read, so a failed fetch leaves pc on the same address.
      long counter = pc.read();
      counter++;
      pc.write(counter);
    } else {
      message = response.getMessage();
      computerFrame.updateMessageWindow(message);
      status = -1;
    }
    // The following is code to check whether the instruction contained in the ir
    // is an illegal instruction.  If it is, the message is updated and the status
    // flag is set to -1 (status is initialized to 0).  This status flag must be
    // tested before the data in the ir is executed.
    data = ir.read();
    // This check also runs after a failed read, against whatever ir already held. The status is
    // already -1 in that case, so the result is "error" either way.
    if (data.length() != 5) {
      message = "Illegal instruction (".concat(data).concat(") instructions must be 5 digits long");
      status = -1;
    }
    if (status != 0) computerFrame.updateMessageWindow(message);
    if (status == 0) data = "ok";
    else data = "error";
    return data;
  }

  /**
   * Splits ir into a 2-character opcode and a 3-character operand, for example "10123" gives
   * opcode 10 and operand "123". ir must hold at least two characters, which a successful fetch
   * guarantees.
   */
  private String execute() {
    int opCode = 99;
    String stringData = "";
    String data = "none";
    int status = 0;
    // Execute the instruction that is contained in the instruction register.
    // The instruction contains an opcode (i.e. in decimal it is between 0 and 99).
    // Illegal opCodes are identified by the default case of the switch below.

    // The following line gets the data from the ir and places it in a local variable where it can
    // be manipulated.
    String irContent = ir.read();
    String opCodeString = irContent.substring(0, 2);
    String operand = irContent.substring(2);
    // The following is code to check that the opcode contained in the ir
    // is numeric.  If it is not, the status flag is set to -1
    // (status is initialized to 0).  This status flag must be
    // tested before the data in the ir is executed.
    try {
      // parseInt accepts a sign, so "-1" parses to -1 and falls to the illegal-opcode default.
      opCode = Integer.parseInt(opCodeString);
    } catch (NumberFormatException exception) {
      stringData = "Opcode must be 2 digits";
      status = -1;
      data = "error";
      computerFrame.updateMessageWindow(stringData);
    }
    // The following case statement calls the method for each op code
    if (status == 0) {
      data = "ok";
      // Opcodes not listed here, such as 3 or 20, fall to the default case and are reported as
      // illegal.
      switch (opCode) {
        case 0:
          data = loadImm(operand);
          break;
        case 1:
          data = loadMem(operand);
          break;
        case 2:
          data = loadReg(operand);
          break;
        case 5:
          data = storeMem(operand);
          break;
        case 6:
          data = storeReg(operand);
          break;
        case 10:
          data = add(operand);
          break;
        case 11:
          data = sub(operand);
          break;
        case 12:
          data = inc(operand);
          break;
        case 13:
          data = dec(operand);
          break;
        case 14:
          data = neg(operand);
          break;
        case 30:
          data = jpm(operand);
          break;
        case 31:
          data = jpr(operand);
          break;
        case 35:
          data = branch(1, operand);
          break;
        case 36:
          data = branch(2, operand);
          break;
        case 37:
          data = branch(3, operand);
          break;
        case 38:
          data = branch(4, operand);
          break;
        case 50:
          {
            // Returning "stop" ends a run and disables the buttons.
            stringData = "Program halted by STOP command";
            status = -1;
            data = "stop";
            computerFrame.updateMessageWindow(stringData);
          }
          // Stop execution of the program and report to the control unit
          break;
        case 51:
          {
            // "pause" ends a run without disabling the buttons, so stepping can resume from the
            // next fetch.
            stringData = "Program suspended at breakpoint";
            status = -1;
            data = "pause";
            computerFrame.updateMessageWindow(stringData);
          }
          // This instruction would suspend program execution at the next fetch.
          break;
        default:
          {
            stringData = "Illegal opcode (".concat(opCodeString).concat(")");
            status = -1;
            data = "error";
            computerFrame.updateMessageWindow(stringData);
          }
          break;
      }
    }
    return data;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains a register number and a literal integer
  private String loadImm(String data) {
    // Operand layout: one register digit, then a two-character literal. For example, "342" writes
    // 42 into register 3, and "2-5" writes -5 into register 2.
    int register = 0;
    long literal = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // separate the literal and the register
    String registerString = data.substring(0, 1);
    String literalString = data.substring(1);
    try {
      register = Integer.parseInt(registerString);
      literal = Integer.parseInt(literalString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      registers.write(register, literal);
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains a register number and a memory address
  private String loadMem(String data) {
    // Operand layout: one register digit, then a two-digit address. For example, "407" copies
    // memory[7] into register 4. mar and mdr are updated before the content is checked to be
    // numeric.
    int register = 0;
    int address = 0;
    long item = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // separate the address and the register
    String registerString = data.substring(0, 1);
    String addressString = data.substring(1);
    try {
      register = Integer.parseInt(registerString);
      address = Integer.parseInt(addressString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      mar.write(address);
      Response response = memory.read(address);
      mdr.write(response.getMessage());
      try {
        item = Long.parseLong(response.getMessage());
      } catch (NumberFormatException exception) {
        status = -1;
        message = "error";
        error = "Memory did not contain numerical data";
      }
    }
    if (status == 0) registers.write(register, item);
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains a destination register number and a register holding the address
  private String loadReg(String data) {
    // Only the first two operand characters are used. For example, "12x" loads register 1 from the
    // memory address held in register 2.
    int register = 0;
    int sourceRegister = 0;
    long item = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // separate the two registers
    String registerString = data.substring(0, 1);
    String sourceRegisterString = data.substring(1, 2);
    try {
      register = Integer.parseInt(registerString);
      sourceRegister = Integer.parseInt(sourceRegisterString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      // The register value is narrowed to int before it is used as an address.
      int source = (int) registers.read(sourceRegister);
      mar.write(source);
      Response response = memory.read(source);
      mdr.write(response.getMessage());
      try {
        item = Long.parseLong(response.getMessage());
      } catch (NumberFormatException exception) {
        status = -1;
        message = "error";
        error = "Memory did not contain numerical data";
      }
    }
    if (status == 0) registers.write(register, item);
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains a register number and a memory address
  private String storeMem(String data) {
    // Operand layout: one register digit, then a two-digit address. The register value is padded
    // to the 5-character memory format before it is written.
    int register = 0;
    int address = 0;
    long item = 0;
    String message = "ok";
    String error = "";
    Response response = null;
    int status = 0;
    // separate the address and the register
    String registerString = data.substring(0, 1);
    String addressString = data.substring(1);
    try {
      register = Integer.parseInt(registerString);
      address = Integer.parseInt(addressString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    String word = "";
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      item = registers.read(register);
      word = pad(item);
      mar.write(address);
      mdr.write(word);
      response = memory.write(address, word);
    }
    // response is null only when operand parsing failed. Testing status first keeps getSuccess
    // from being called on null.
    if (status == 0 && !response.getSuccess()) {
      status = -1;
      message = "error";
      error = response.getMessage();
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains a source register number and a register holding the address
  private String storeReg(String data) {
    // Only the first two operand characters are used: the source register, then the register
    // holding the target address.
    int register = 0;
    int addressRegister = 0;
    long item = 0;
    String message = "ok";
    String error = "";
    Response response = null;
    int status = 0;
    // separate the two registers
    String registerString = data.substring(0, 1);
    String addressString = data.substring(1, 2);
    try {
      register = Integer.parseInt(registerString);
      addressRegister = Integer.parseInt(addressString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    String word = "";
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      int address = (int) registers.read(addressRegister);
      item = registers.read(register);
      word = pad(item);
      mar.write(address);
      mdr.write(word);
      response = memory.write(address, word);
    }
    if (status == 0 && !response.getSuccess()) {
      status = -1;
      message = "error";
      error = response.getMessage();
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains three register numbers: destination and two sources
  private String add(String data) {
    // The operand holds three register digits. For example, "123" sets r1 = r2 + r3.
    int register = 0;
    int register1 = 0;
    int register2 = 0;
    long item = 0;
    long item1 = 0;
    long item2 = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // separate the three registers
    String register1String = data.substring(1, 2);
    String register2String = data.substring(2);
    String register0String = data.substring(0, 1);
    try {
      register = Integer.parseInt(register0String);
      register1 = Integer.parseInt(register1String);
      register2 = Integer.parseInt(register2String);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      item1 = registers.read(register1);
      item2 = registers.read(register2);
      // long addition wraps silently on overflow.
      item = item1 + item2;
      registers.write(register, item);
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains three register numbers: destination and two sources
  private String sub(String data) {
    // Same layout as add. For example, "123" sets r1 = r2 - r3.
    int register = 0;
    int register1 = 0;
    int register2 = 0;
    long item = 0;
    long item1 = 0;
    long item2 = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // separate the three registers
    String register1String = data.substring(1, 2);
    String register2String = data.substring(2);
    String register0String = data.substring(0, 1);
    try {
      register = Integer.parseInt(register0String);
      register1 = Integer.parseInt(register1String);
      register2 = Integer.parseInt(register2String);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      item1 = registers.read(register1);
      item2 = registers.read(register2);
      item = item1 - item2;
      registers.write(register, item);
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains a register number
  private String inc(String data) {
    // Only the first operand character is used. The other two are ignored.
    int register = 0;
    long item = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // get the register
    String registerString = data.substring(0, 1);
    try {
      register = Integer.parseInt(registerString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      item = registers.read(register);
      item++;
      registers.write(register, item);
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains a register number
  private String dec(String data) {
    // Only the first operand character is used. The other two are ignored.
    int register = 0;

    long item = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // get the register
    String registerString = data.substring(0, 1);
    try {
      register = Integer.parseInt(registerString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      item = registers.read(register);
      item--;
      registers.write(register, item);
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains two register numbers: destination and source
  private String neg(String data) {
    // The operand is destination then source, so "12x" sets r1 = -r2. Negating Long.MIN_VALUE
    // yields Long.MIN_VALUE.
    int register = 0;
    int register1 = 0;
    long item = 0;
    long item1 = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // separate the two registers
    String register1String = data.substring(1, 2);
    String register0String = data.substring(0, 1);
    try {
      register = Integer.parseInt(register0String);
      register1 = Integer.parseInt(register1String);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      item1 = registers.read(register1);
      item = -item1;
      registers.write(register, item);
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  /**
   * The jump target is the first two operand characters, for example "07x" jumps to 7.
   */
  private String jpm(String data) {
    int address = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // get the destination address
    String destinationString = data.substring(0, 2);

    try {
      address = Integer.parseInt(destinationString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      // This overwrites the pc value that fetch already advanced, so the next fetch reads the
      // target.
      pc.write(address);
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  private String jpr(String data) {
    int register = 0;
    long item = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // get the register holding the destination
    String registerString = data.substring(0, 1);

    try {
      register = Integer.parseInt(registerString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      item = registers.read(register);
      // The whole register value becomes the new pc.
      pc.write(item);
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  // Note the data that is sent here is the operand of the instruction
  // the operand contains a register number and a destination address
  private String branch(int branchFlag, String data) {
    // Compares one register with zero. Flags 1 to 4 come from opcodes 35 to 38. For example, "405"
    // with flag 1 sets pc to 5 when r4 == 0. A branch not taken leaves pc on the following
    // instruction.
    int register = 0;
    int address = 0;
    long item = 0;
    String message = "ok";
    String error = "";
    int status = 0;
    // separate the destination and the register
    String registerString = data.substring(0, 1);
    String destinationString = data.substring(1);
    try {
      register = Integer.parseInt(registerString);
      address = Integer.parseInt(destinationString);
    } catch (NumberFormatException exception) {
      status = -1;
      message = "error";
      error = "Error in operand";
    }
    // The following placed here so the error indicator will return the correct message
    if (status == 0) {
      item = registers.read(register);

      switch (branchFlag) {
        case 1:
          // Equal
          if (item == 0) pc.write(address);
          break;
        case 2:
          // Not Equal
          if (item != 0) pc.write(address);
          break;
        case 3:
          // Greater than
          if (item > 0) pc.write(address);
          break;
        case 4:
          // Less than
          if (item < 0) pc.write(address);
          break;
      }
    }
    if (status != 0) // Only true if there has been an error returned
    {
      // If there is an error of any kind place that error message in the message window
      computerFrame.updateMessageWindow(error);
    }
    return message;
  }

  /**
   * Formats a value as 5 characters for memory. For example, 42 gives "00042", 0 gives "00000" and
   * -42 gives "-0042".
   */
  private String pad(long itemIn) {
    String data = "error";
    String filler = "0";

    if (itemIn > 0) {
      data = String.valueOf(itemIn);
      int length = data.length();
      for (int i = 0; i < (5 - length); i++) data = filler + data;
    } else if (itemIn == 0) data = "00000";
    else if (itemIn < 0) {
      // Negatives are padded to 4 digits so the sign fills the fifth place.
      itemIn = -itemIn;
      data = String.valueOf(itemIn);
      int length = data.length();
      // Longer values are never truncated. For example, 123456 gives "123456" and -12345 gives
      // "-12345".
      for (int i = 0; i < (4 - length); i++) data = filler + data;
      data = "-" + data;
    }
    return data;
  }

  /**
   * Runs fetch/execute repeatedly on its own thread until a fetch fails, execute returns anything
   * but "ok", or the stop flag is seen.
   */
  static class RunProgram extends Thread {

    final ControlUnit controlUnit;

    public void run() {
      String fetchData = "";
      String executeData = "";

      boolean halt = false;
      while (halt == false) {
        fetchData = controlUnit.fetch();
        if (fetchData.equals("ok")) {
          executeData = controlUnit.execute();
          if (executeData.equals("error")) {
            halt = true;
            controlUnit.computerFrame.buttonEnable("none");
          }
          if (executeData.equals("stop")) {
            halt = true;
            controlUnit.computerFrame.buttonEnable("none");
          }
          // A pause leaves the buttons enabled so the user can continue stepping.
          if (executeData.equals("pause")) {
            halt = true;
          }
          if (executeData.equals("ok")) {
            halt = false;
            controlUnit.computerFrame.setRunButtons("stop");
            controlUnit.computerFrame.updateMessageWindow("Execution successful");
          }
        } else {
          halt = true;
          controlUnit.computerFrame.buttonEnable("none");
        }
        // The flag is checked after every cycle, including one that halted for another reason.
        if (controlUnit.stop == true) {
          halt = true;
          controlUnit.computerFrame.updateMessageWindow("Program halted by user intervention");
        }
      }
      // The run buttons are reset and the flag cleared only when the user asked to stop.
      if (controlUnit.stop == true) controlUnit.computerFrame.setRunButtons("run");

      if (controlUnit.stop == true) controlUnit.stop = false;
    }

    RunProgram(ControlUnit controlunit) {
      controlUnit = controlunit;
    }
  }
}
