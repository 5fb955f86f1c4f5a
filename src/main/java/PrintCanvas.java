import java.awt.Canvas;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.util.StringTokenizer;

/**
 * <P>This class prints a string line by line through a Canvas</P>.
 *
 */
public class PrintCanvas extends Canvas {
	
	/**
	 * The whole text is held so the tokenizer built from it can be consumed page by page across
	 * print and paint.
	 */
	private String inputString;
    private StringTokenizer st;
    private Frame frame;

    /**
	 * <P>Constructor</P>
     * @param  s is the string that is going to be printed
     * @param  f is the frame that owns the print dialog
     */
    public PrintCanvas(String s, Frame f) {
	inputString = s;
        // Splitting on newlines skips empty lines, so blank lines in the input are not printed.
        st = new StringTokenizer(inputString, "\n");
        frame = f;
        print();
    }

	/**
	 * <P>This method prints the string, one page at a time</P>
	 */
    public void print() {
	PrintJob pjob = getToolkit().getPrintJob(frame,"Print DRC Program",null);
        if (pjob != null) {
	    // Each pass asks for a new page, and paint consumes up to 45 tokens, so the loop ends once
	    // all lines are drawn.
	    while (st.hasMoreTokens()) {
		Graphics pg = pjob.getGraphics();
		if (pg != null) {
                    paint(pg);
		    pg.dispose();
		}
	    }
	    pjob.end();
        }
    }

	/**
	 * <P>This method paints up to 45 of the remaining lines</P>
	 */
    public void paint(Graphics g) {
	Font f=new Font("Monospaced",Font.PLAIN,10);
	g.setFont(f);
	int h = g.getFontMetrics(f).getHeight();
	int offsety = (int)(h*1.2);
	int y = 1;
	// y runs from 1 to 45, so at most 45 lines fit on a page.
	while (st.hasMoreTokens()&&(y<46)) {
	  // With a 13 pixel font height, offsety is 15, so the first line is drawn at y 65 and the
	  // next at y 80.
	  g.drawString(st.nextToken(), 50, 50+y*offsety);
	  y++;
        }
    }
}
