import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
NoteWindow creates a modal dialog box to display notes
to user.
*/
public class NoteWindow extends Dialog implements ActionListener
{
	/**
	Calls MessageCanvas to paint message on box.
	@param s String
	@param frame Component
	 */
	public NoteWindow(String s, Component frame )
	{
		// make self a dialog that's modal
		super ((Frame)frame, "Message to User", true);
		final Component parent = frame;
		Panel p = new Panel();
		setModal(true);
		setFont(parent.getFont());
		setBackground(parent.getBackground());
		setForeground(parent.getForeground());
		// note that here, "Center" is a quoted string
		// not the variable 'center'
		add(new MessageCanvas(s), "Center");
		Button b = new Button( "OK");
		b.addActionListener( this );
		p.add( b );
		add( p, "South" );
		pack();
		// The parent must be showing on screen, or getLocationOnScreen throws.
		Point cs = parent.getLocationOnScreen();
		Dimension p_size = parent.getSize();
		Dimension dg_size = getSize();
		Point dg_position = new Point();
		dg_position.x = cs.x + p_size.width/2 - dg_size.width/2;
		// Centres the dialog on the parent: parent x 100, width 400 and dialog width 200 give 100
		// + 200 - 100 = 200.
		dg_position.y = cs.y + p_size.height/2 - dg_size.height/2;
		setLocation( dg_position );
		// The dialog is modal, so show() blocks until OK disposes it, and the constructor returns
		// only after that.
		show();
	}

	public void actionPerformed(ActionEvent ae)
	{
		dispose();
	}
}
