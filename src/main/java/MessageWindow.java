import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/** MessageWindow class is for the display of the output message
 * 	ie. the computer execution errors and messages.
 */
class MessageWindow extends Canvas
{
	private Graphics g;
	private String message = "first message";

    protected MessageWindow()
    {
       setSize(400, 75);
       setBackground(Color.yellow);
    }

    public void addNotify()
    {
		super.addNotify();
		g = getGraphics();
    }

    // displays string in window
    public void updateMessage(String msg)
    {
   	    message = msg;
	    repaint();
    }

    public void paint(Graphics g)
    {
        g.setFont( new Font("Serif", Font.PLAIN, 14));
        // drawString draws a single line at baseline 15, so a newline in the message does not
        // start a new line.
        g.drawString( this.message, 10, 15 );
    }
}// End class MessageWindow
