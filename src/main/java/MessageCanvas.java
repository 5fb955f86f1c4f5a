/*
 * Splits a message at newlines, paints each line one font height below the last, and asks for a
 * size that fits the widest line and all lines.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** MessageCanvas paints the message of a NoteWindow, one line
 * 	under the other, and asks for a size that fits all its lines.
 */
class MessageCanvas extends Canvas
{
	private String[] lines;

	public MessageCanvas(String message)
	{
		lines = message.split("\n");
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		int width = 0;
		for (int i = 0; i < lines.length; i++)
			width = Math.max(width, fm.stringWidth(lines[i]));
		// The 20 adds a 10-pixel margin on each side, matching the 10 offsets used in paint.
		return new Dimension(width + 20, lines.length * fm.getHeight() + 20);
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = g.getFontMetrics();
		for (int i = 0; i < lines.length; i++)
			g.drawString(lines[i], 10, 10 + fm.getAscent() + i * fm.getHeight());
	}
}
