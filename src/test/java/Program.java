/*
 * Starts the application through its main, finds its two windows by title, then acts as a user: it
 * searches the component trees depth-first for buttons, text areas, fields and menu items and
 * calls their listeners directly on the calling thread. Results are read back by position in those
 * trees and, for private state such as the shown message, by reflection. Modal notes and file
 * dialogs block the caller, so note and answerFileDialogs close them from a second thread polling
 * every 50 ms.
 */
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Drives DRC2 as a user does: starts it as its main does, then finds the windows' buttons, fields
 * and menu items in their component trees and fires their listeners as a click does.
 */
class Program {
  final Frame editor;
  final Frame computer;

  /**
   * main must have opened both frames before these lookups; a title not found leaves the field
   * null.
   */
  Program() {
    DRC2.main(new String[0]);
    editor = frame("Program Editor Window");
    computer = frame("Computer Display Window");
  }

  /**
   * Runs each test on the event thread, where AWT runs a user's clicks and edits. A text area
   * edited from another thread can deadlock with the event thread.
   */
  static class OnEventThread implements InvocationInterceptor {
    @Override
    public void interceptTestMethod(
        Invocation<Void> test, ReflectiveInvocationContext<Method> method, ExtensionContext context)
        throws Throwable {
      // invokeAndWait would wrap a failure, so the Throwable is caught inside the event-thread
      // task and rethrown unchanged, keeping assertion failures as they are.
      Throwable[] thrown = new Throwable[1];
      EventQueue.invokeAndWait(() -> {
        try {
          test.proceed();
        } catch (Throwable t) {
          thrown[0] = t;
        }
      });
      if (thrown[0] != null) throw thrown[0];
    }
  }

  static Frame frame(String title) {
    // startsWith lets a title carry extra text after it; disposed frames from earlier tests are
    // not displayable and are skipped.
    for (Frame f : Frame.getFrames())
      if (f.isDisplayable() && f.getTitle().startsWith(title)) return f;
    return null;
  }

  static void closeAll() {
    for (Window w : Window.getWindows()) w.dispose();
  }

  /**
   * Depth-first in component order, a container before its children; tests index into this list,
   * so the order fixes which field is cell 0, R0 or pc.
   */
  static <T> List<T> all(Container c, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      if (child instanceof Container) found.addAll(all((Container) child, type));
    }
    return found;
  }

  static Button button(Container c, String label) {
    // Labels are trimmed so padded button labels still match; the first match wins.
    for (Button b : all(c, Button.class)) if (b.getLabel().trim().equals(label)) return b;
    return null;
  }

  static void fire(Object source, String command, ActionListener[] listeners) {
    // One event goes to every listener in registration order, synchronously on the caller's
    // thread.
    ActionEvent e = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
    for (ActionListener l : listeners) l.actionPerformed(e);
  }

  /** A click: only an enabled button can be clicked. */
  static void click(Button b) {
    assertTrue(b.isEnabled(), b.getLabel() + " is disabled");
    fire(b, b.getActionCommand(), b.getActionListeners());
  }

  /**
   * Looks in the editor first, then in the computer window.
   */
  void click(String label) {
    Button b = button(editor, label);
    click(b != null ? b : button(computer, label));
  }

  void menu(String label) {
    // Menus are tried in order from the first until one holds the label.
    MenuItem item = item(editor.getMenuBar().getMenu(0), label);
    for (int i = 1; item == null; i++) item = item(editor.getMenuBar().getMenu(i), label);
    fire(item, item.getActionCommand(), item.getActionListeners());
  }

  private static MenuItem item(Menu menu, String label) {
    for (int i = 0; i < menu.getItemCount(); i++) {
      MenuItem m = menu.getItem(i);
      // Submenus are searched recursively, but an item's own label is checked first, so a submenu
      // with the label is returned itself.
      MenuItem found = m instanceof Menu ? item((Menu) m, label) : null;
      if (m.getLabel().equals(label)) return m;
      if (found != null) return found;
    }
    return null;
  }

  TextArea text() {
    // The editor holds two text areas; the program area is added last and is the one shown.
    return all(editor, TextArea.class).get(1);
  }

  void assemble(String program) {
    text().setText(program);
    click("Assemble to machine");
  }

  void load(String program) {
    assemble(program);
    click("Load Program into Memory");
  }

  /** The memory cell showing the address, with the scrollbar at its start. */
  TextField cell(int address) {
    // Index = row*5 + column, with address%10 as the row and address/10 as the column: address 20
    // is 0*5+2 = 2, address 45 is 5*5+4 = 29.
    return all(computer, TextField.class).get(address % 10 * 5 + address / 10);
  }

  String register(int i) {
    // Registers follow the fifty memory fields, R0 at index 50.
    return all(computer, TextField.class).get(50 + i).getText();
  }

  /** pc, ir, mar or mdr. */
  String special(String name) {
    // The four special registers follow the ten register fields, pc at 60 and mdr at 63.
    return all(computer, TextField.class).get(60 + List.of("pc", "ir", "mar", "mdr").indexOf(name)).getText();
  }

  String message() {
    return (String) field(all(computer, MessageWindow.class).get(0), "message");
  }

  String waitForMessage(String expected) throws InterruptedException {
    // Polls up to 200 times 50 ms, about 10 s, and returns whatever is shown then, so a caller's
    // assertEquals reports the actual message on timeout.
    for (int i = 0; i < 200 && !message().equals(expected); i++) Thread.sleep(50);
    return message();
  }

  static Object field(Object o, String name) {
    try {
      // getDeclaredField sees only fields declared in the object's own class, not inherited ones;
      // a failure becomes an AssertionError so the test fails.
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Runs an action that opens the modal note, presses the note's OK from another thread and
   * returns the note's canvas.
   */
  static MessageCanvas note(Runnable action) throws InterruptedException {
    MessageCanvas[] shown = new MessageCanvas[1];
    // The note is modal, so action.run blocks until it closes; this thread finds the showing
    // NoteWindow, records its canvas and fires OK, giving up after 200 polls.
    Thread closer = new Thread(() -> {
      for (int i = 0; i < 200 && shown[0] == null; i++) {
        for (Window w : Window.getWindows())
          if (w instanceof NoteWindow && w.isShowing()) {
            shown[0] = all(w, MessageCanvas.class).get(0);
            Button ok = button(w, "OK");
            fire(ok, ok.getActionCommand(), ok.getActionListeners());
          }
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    closer.start();
    action.run();
    closer.join();
    assertNotNull(shown[0], "no note was shown");
    return shown[0];
  }

  /** Runs an action while another thread answers each file dialog it opens with the path. */
  static void answerFileDialogs(Path path, Runnable action) {
    // Runs until interrupted; setting directory and file, then hiding the dialog, ends its
    // blocking show with that path chosen.
    Thread answer = new Thread(() -> {
      while (true) {
        for (Window w : Window.getWindows())
          if (w instanceof FileDialog && w.isShowing()) {
            FileDialog fd = (FileDialog) w;
            fd.setDirectory(path.getParent().toString());
            fd.setFile(path.getFileName().toString());
            fd.setVisible(false);
          }
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    answer.start();
    try {
      action.run();
    } finally {
      // Interrupting in finally stops the polling thread even if the action throws; its next sleep
      // sees the interrupt and returns.
      answer.interrupt();
    }
  }

  static String noteText(Runnable action) throws InterruptedException {
    // Joins the note's lines with newlines, so a one-line note compares as its plain text.
    return String.join("\n", (String[]) field(note(action), "lines"));
  }
}
