/*
 * Starts a fresh program before each test, drives it only through Program's helpers as a user
 * would, and checks what its windows, memory cells, registers and message show. Every test method
 * runs on the AWT event thread through the OnEventThread extension, so listener calls happen where
 * real clicks would run them. After each test all windows are disposed, so the next test's frame
 * lookups see only the windows its own start opened.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** DRC2 started as its main starts it, then driven through its windows. */
@ExtendWith(Program.OnEventThread.class)
class DRC2Test {
  /**
   * Declares five with DV, counts R1 down from five to zero, then stores R2's 3 at address 20 and
   * stops; the DV line takes no address, so the six instructions fill 00 to 05 of MACHINE.
   */
  static final String EXAMPLE =
      "five DV 5\nLDI R1, five\nLDI R2, 3\nloop: DEC R1\nBNE R1, loop\nSTM R2, M20\nSTP";
  /**
   * The editor's text after assembling EXAMPLE: one line per word, each a two-digit address, two
   * spaces and a five-character word, with a final newline.
   */
  static final String MACHINE =
      "00  00105\n01  00203\n02  131XX\n03  36102\n04  05220\n05  50XXX\n";

  Program p;

  @BeforeEach
  void start() {
    // A new Program runs the application's main again, so each test starts from the start-up
    // state.
    p = new Program();
  }

  @AfterEach
  void close() {
    // Disposing every window makes its frames non-displayable, which Program.frame skips, so a
    // later test's lookups pass over this test's windows.
    Program.closeAll();
  }

  /** One test a job of ../shared/JOBS.md. */
  @Nested
  class Jobs {
    @Test
    void startShowsTheEditorWithItsHintAndHidesTheComputer() {
      assertTrue(p.editor.isShowing());
      assertFalse(p.computer.isShowing());
      assertEquals(
          "Erase these two lines and then \nenter your assembly language program in this window",
          p.text().getText());
    }

    @Test
    void assembleThenBackToAssembly() {
      // After a good assembly the editor shows the machine words and Load turns enabled and
      // yellow; going back restores the exact assembly text, disables Load and brings back the
      // Assemble button.
      Button load = Program.button(p.editor, "Load Program into Memory");
      p.assemble(EXAMPLE);
      assertEquals(MACHINE, p.text().getText());
      assertTrue(load.isEnabled());
      assertEquals(Color.yellow, load.getBackground());

      p.click("Back to Assembly");
      assertEquals(EXAMPLE, p.text().getText());
      assertFalse(load.isEnabled());
      assertNotNull(Program.button(p.editor, "Assemble to machine"));
    }

    @Test
    void assembleErrorOpensANoteWithTheLineNumber() throws Exception {
      assertEquals(
          "FOO is not a valid Instruction : line 2",
          Program.noteText(() -> p.assemble("LDI R1, 5\nFOO R1")));
      assertFalse(Program.button(p.editor, "Load Program into Memory").isEnabled());
    }

    @Test
    void loadShowsTheComputerWithTheWordsInMemory() {
      p.load(EXAMPLE);
      assertTrue(p.computer.isShowing());
      assertFalse(p.editor.isShowing());
      // Addresses 00 and 05 hold the first and last of EXAMPLE's six words.
      assertEquals("00105", p.cell(0).getText());
      assertEquals("50XXX", p.cell(5).getText());
      assertEquals("OK ... ready to start!", p.message());
    }

    @Test
    void singleStepFetchesThenExecutes() {
      p.load(EXAMPLE);
      // Fetch puts address 0 in mar, the word found there in mdr and ir, and moves pc to 1; Fetch
      // stays disabled until Execute runs the word, which loads 5 into R1.
      p.click("Fetch");
      assertEquals("Fetch was successful", p.message());
      assertEquals("1", p.special("pc"));
      assertEquals("00105", p.special("ir"));
      assertEquals("0", p.special("mar"));
      assertEquals("00105", p.special("mdr"));
      assertFalse(Program.button(p.computer, "Fetch").isEnabled());

      p.click("Execute");
      assertEquals("Execution was successful", p.message());
      assertEquals("5", p.register(1));
      assertTrue(Program.button(p.computer, "Fetch").isEnabled());
    }

    @Test
    void runHaltsAtStopThenResetReloads() throws Exception {
      p.load(EXAMPLE);
      // The loop counts R1 from 5 to 0, then R2's 3 is stored at address 20 as 00003.
      run();
      assertEquals("Program halted by STOP command", p.waitForMessage("Program halted by STOP command"));
      assertEquals("3", p.register(2));
      assertEquals("0", p.register(1));
      assertEquals("00003", p.cell(20).getText());

      // Reset reloads the assembled words: registers and pc return to 0, address 0 again holds its
      // word, and address 20, which no instruction loads, shows five spaces.
      p.click("Reset");
      assertEquals("OK ... ready to start!", p.message());
      assertEquals("0", p.register(2));
      assertEquals("0", p.special("pc"));
      assertEquals("00105", p.cell(0).getText());
      assertEquals("     ", p.cell(20).getText());
      assertTrue(Program.button(p.computer, "Fetch").isEnabled());
    }

    @Test
    void stopEndsAnEndlessLoop() throws Exception {
      // JPM back to the INC never reaches a stop, so only the Stop button can end the run.
      p.load("loop: INC R1\nJPM loop");
      run();
      Button stop = Program.button(p.computer, "Stop");
      // Polls up to 200 times 20 ms, about 4 s, for Stop to become enabled, since click asserts
      // that a button is enabled.
      for (int i = 0; i < 200 && !stop.isEnabled(); i++) Thread.sleep(20);
      Program.click(stop);
      assertEquals(
          "Program halted by user intervention",
          p.waitForMessage("Program halted by user intervention"));
    }

    /**
     * Selects the computer window's second checkbox and calls its item listeners by hand, because
     * setState on an AWT Checkbox fires no item event, then clicks Run.
     */
    private void run() {
      Checkbox run = Program.all(p.computer, Checkbox.class).get(1);
      run.setState(true);
      for (ItemListener l : run.getItemListeners())
        l.itemStateChanged(new ItemEvent(run, ItemEvent.ITEM_STATE_CHANGED, run, ItemEvent.SELECTED));
      p.click("Run");
    }

    @Test
    void editWindowReturnsToTheEditorWithItsText() {
      p.load(EXAMPLE);
      // Edit Window brings back the editor holding the machine words, not the assembly source.
      p.click("Edit Window");
      assertTrue(p.editor.isShowing());
      assertFalse(p.computer.isShowing());
      assertEquals(MACHINE, p.text().getText());
    }

    @Test
    void memoryScrollbarShowsTheLastFiftyCells() {
      p.assemble(EXAMPLE);
      // Replaces the assembled text with two address and word pairs so that address 95, outside
      // the first fifty cells, is loaded.
      p.text().setText("00 00105 95 00007");
      p.click("Load Program into Memory");
      Scrollbar bar = Program.all(p.computer, Scrollbar.class).get(0);
      // Scrollbar.setValue fires no adjustment event, so the listeners are called by hand with the
      // new value.
      bar.setValue(bar.getMaximum());
      for (AdjustmentListener l : bar.getAdjustmentListeners())
        l.adjustmentValueChanged(
            new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, bar.getValue()));
      List<Label> labels = Program.all(p.computer, Label.class);
      // The labels before index 2 are not column headers; after the scroll the five headers read
      // 50 to 90. cell(45) is field 5*5+4 = 29, the one address 45 uses at scroll 0 and address 95
      // uses now.
      for (int i = 0; i < 5; i++) assertEquals(String.valueOf(50 + 10 * i), labels.get(2 + i).getText());
      // At scroll 5, address 95 is row 5 of the last column.
      assertEquals("00007", p.cell(45).getText());
    }

    @Test
    void cutCopyAndPasteTheSelectedText() {
      TextArea text = p.text();
      // Trace: cutting BC from ABCDEF leaves ADEF, pasting at 4 gives ADEFBC, copying AD changes
      // nothing, and pasting at 6 gives ADEFBCAD.
      text.setText("ABCDEF");
      text.select(1, 3);
      p.menu("Cut");
      assertEquals("ADEF", text.getText());
      text.setCaretPosition(4);
      p.menu("Paste");
      assertEquals("ADEFBC", text.getText());

      text.select(0, 2);
      p.menu("Copy");
      assertEquals("ADEFBC", text.getText());
      text.setCaretPosition(6);
      p.menu("Paste");
      assertEquals("ADEFBCAD", text.getText());
    }

    @Test
    void saveAsThenSaveThenOpenUseTheChosenFile(@TempDir Path dir) throws Exception {
      Path file = dir.resolve("prog.drc");
      p.text().setText("STP");
      // Save As writes the editor text with a trailing newline to the chosen file.
      Program.answerFileDialogs(file, () -> p.menu("Save As"));
      assertEquals("STP\n", Files.readString(file));
      p.text().setText("PAU");
      // Save writes to the file Save As chose, as prog.drc now holds PAU even though any dialog
      // would be answered with other.drc.
      Program.answerFileDialogs(dir.resolve("other.drc"), () -> p.menu("Save"));
      assertEquals("PAU\n", Files.readString(file));
      // The expected PAUPAU shows the file's PAU and newline joined after the editor's current
      // PAU.
      Program.answerFileDialogs(file, () -> p.menu("Open"));
      assertEquals("PAUPAU\n", p.text().getText());

      // A file in a directory that does not exist cannot be created, so Save As shows a note
      // instead.
      Path missing = dir.resolve("missing").resolve("prog.drc");
      assertEquals(
          "Error trying to create file",
          Program.noteText(() -> Program.answerFileDialogs(missing, () -> p.menu("Save As"))));
    }

    @Test
    void helpTopicOpensAWindowWithItsText() throws Exception {
      // The LDI help topic opens a frame whose title starts with LDI instruction and whose text
      // area holds LDI.txt from the working directory.
      p.menu("LDI");
      Frame help = Program.frame("LDI instruction");
      assertTrue(help.isShowing());
      assertEquals(
          Files.readString(Path.of("LDI.txt")), Program.all(help, TextArea.class).get(0).getText());
    }

    @Test
    void aboutShowsAllItsLines() throws Exception {
      // The note's canvas is read reflectively to check its first and last lines, and its height
      // shows that the note gave it room for every line.
      MessageCanvas canvas = Program.note(() -> p.menu("About DRC2"));
      String[] lines = (String[]) Program.field(canvas, "lines");
      assertEquals("DRC 2:  Version 1.1.2  (6/15/01)", lines[0]);
      assertEquals("Sam Sample as a Senior Project in Fall 2000.", lines[lines.length - 1]);
      int lineHeight = canvas.getFontMetrics(canvas.getFont()).getHeight();
      assertTrue(canvas.getHeight() >= lines.length * lineHeight);
    }
  }

  /** The rules the jobs rest on: the assembler's, the loader's and the executor's. */
  @Nested
  class Rules {
    @Test
    void assemblerErrorsNameTheirLine() throws Exception {
      // Each case pairs a source with the exact note text, spacing and wording included, since the
      // messages differ in how they name the line; an empty source gives no line number.
      String[][] cases = {
        {"LDI R1 5", "Missing coma at end of first operand: line 1"},
        {"x DV 5\nLDI R1, x\nADD R1, R2", "Wrong number of operands: line 3"},
        {"INC R12", "Register number must be one digit : line 1"},
        {"LDI R1, 123", "123 is over two digits : line 1"},
        {"LDI R1, -5", "cannot use negative numbers : line 1"},
        {"JPM nowhere", "nowhere is not a number : line 1"},
        {"STP R1", "No operands needed : line 1"},
        {"a DV 1\na DV 2\nSTP", "Variable a already has been declared line: 2"},
        {"l: INC R1\nl: STP", "Variable l already has been declared  line: 2"},
        {"a DV\nSTP", "Missing data for DV :   line 1"},
        {"", "There is no program"},
      };
      for (String[] c : cases) {
        assertEquals(c[1], Program.noteText(() -> p.assemble(c[0])), c[0]);
        // A failed assembly leaves the source in the editor unchanged.
        assertEquals(c[0], p.text().getText());
      }
    }

    @Test
    void assemblerAcceptsItsOperandForms() {
      // Covers blank and whitespace-only lines, lowercase mnemonics and registers, a label with no
      // space after its colon, spaces around commas and semicolon comments; only the six
      // instructions take addresses.
      p.assemble(
          "x DV 7\n \ny DV 1\nSTP\n\t\nstart:ldi r1,x; set\nl2:INC R1 ; one more\nDEC R1 ;y\nSTM R1 , M9\nJPM start");
      assertEquals(
          "00  50XXX\n01  00107\n02  121XX\n03  131XX\n04  05109\n05  3001X\n", p.text().getText());
    }

    @Test
    void loaderRefusesBadPairs() throws Exception {
      // Assembling STP first enables Load; each case then replaces the editor text with raw
      // address and word pairs.
      p.assemble("STP");
      String[][] cases = {
        {"", "There is no program to load"},
        {"00 00105 05", "Missing data for memory address 05"},
        {"AB 00105", "address (AB) not legal address"},
        {"100 00105", "address (100) out of range"},
        {"00 123456", "Illegal data (123456): must be < = 5 digits"},
      };
      for (String[] c : cases) {
        p.text().setText(c[0]);
        assertEquals(c[1], Program.noteText(() -> p.click("Load Program into Memory")), c[0]);
        // A refused load keeps the editor showing.
        assertTrue(p.editor.isShowing());
      }
    }

    @Test
    void executorRunsEachInstructionGroup() throws Exception {
      // The 25 instructions fill addresses 0 to 24. Trace: R1=7, R2=30; STR and LDR go through
      // address 30 and STM and LDM through 31, so R3 and R4 read 7; R5=7+7=14, R6=7-14=-7, stored
      // at 32 as -0007; R7=7 then 8; R1 drops to 6. Each later jump or branch skips one STP, so
      // R9=1 only if all were taken, and pc ends at 25, after the STP at 24.
      p.load(
          "LDI R1, 7\nLDI R2, 30\nSTR R1, R2\nLDR R3, R2\nSTM R1, M31\nLDM R4, M31\n"
              + "ADD R5, R1, R4\nSUB R6, R1, R5\nSTM R6, M32\nNEG R7, R6\nINC R7\nDEC R1\n"
              + "LDI R8, 15\nJPR R8\nSTP\nBLT R6, lt\nSTP\nlt: BGT R7, gt\nSTP\ngt: BEQ R0, eq\nSTP\n"
              + "eq: JPM end\nSTP\nend: INC R9\nSTP");
      stepToEnd();
      assertEquals("Program halted by STOP command", p.waitForMessage("Program halted by STOP command"));
      assertEquals("00007", p.cell(30).getText());
      assertEquals("7", p.register(3));
      assertEquals("00007", p.cell(31).getText());
      assertEquals("7", p.register(4));
      assertEquals("14", p.register(5));
      assertEquals("-7", p.register(6));
      assertEquals("-0007", p.cell(32).getText());
      assertEquals("8", p.register(7));
      assertEquals("6", p.register(1));
      assertEquals("1", p.register(9));
      assertEquals("25", p.special("pc"));
    }

    /**
     * One Fetch and Execute run first, then pairs repeat while Fetch stays enabled; a halt
     * disables Fetch and ends the loop.
     */
    private void stepToEnd() {
      p.click("Fetch");
      p.click("Execute");
      Button fetch = Program.button(p.computer, "Fetch");
      while (fetch.isEnabled()) {
        p.click("Fetch");
        p.click("Execute");
      }
    }

    @Test
    void executorStopsOnBadWords() {
      // Some words fail already at Fetch, leaving Execute disabled, so Execute is clicked only
      // when enabled; every case must end with its message and Fetch disabled.
      String[][] cases = {
        {"00 99000", "Illegal opcode (99)"},
        {"00 AB123", "Opcode must be 2 digits"},
        {"00 123", "Illegal instruction (123) instructions must be 5 digits long"},
        {"00 01140", "Memory did not contain numerical data"},
      };
      for (String[] c : cases) {
        loadWords(c[0]);
        p.click("Fetch");
        if (Program.button(p.computer, "Execute").isEnabled()) p.click("Execute");
        assertEquals(c[1], p.message(), c[0]);
        assertFalse(Program.button(p.computer, "Fetch").isEnabled());
      }
    }

    @Test
    void pauseSuspendsUntilTheNextFetch() {
      // The word at 00 suspends at Execute; the next Fetch and Execute run the word at 01, which
      // leaves R1 at 1.
      loadWords("00 51XXX 01 121XX");
      p.click("Fetch");
      p.click("Execute");
      assertEquals("Program suspended at breakpoint", p.message());
      p.click("Fetch");
      p.click("Execute");
      assertEquals("1", p.register(1));
    }

    @Test
    void storeOfMoreThanFiveDigitsStops() {
      // R1 doubles ten times: 99 × 2^10 = 101376, six digits, so STM M40 stops with a message and
      // address 40 stays blank.
      p.load("LDI R1, 99\nLDI R2, 10\nl: ADD R1, R1, R1\nDEC R2\nBNE R2, l\nSTM R1, M40\nSTP");
      stepToEnd();
      assertEquals("Illegal data (101376) must be <= 5 digits", p.message());
      assertEquals("     ", p.cell(40).getText());
    }

    private void loadWords(String words) {
      // Reaches the editor from either window with an assembly already done, so Load can be
      // clicked after the text is replaced by raw address and word pairs.
      if (p.computer.isShowing()) p.click("Edit Window");
      else p.assemble("STP");
      p.text().setText(words);
      p.click("Load Program into Memory");
    }
  }
}
