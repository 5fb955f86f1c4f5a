public class LongRegister
{
	private long data;
	private ComputerFrame compF;
	private boolean display = false;
	private String name;
	private Response regResults = new Response();

	public LongRegister(String name)
	{
		clear();
		this.name = name;
	}

	public void setDisplay(ComputerFrame cf) // optional
	{
		display=true;
		compF=cf;
	}

	/**
	 * The GUI is updated only after setDisplay has been called; clear() resets the value without
	 * updating the display.
	 */
	public void write(long n)
	{
		data = n;
		if (display)
		{
			// update the compF GUI display
			compF.updateSpecialReg(name,String.valueOf(data));
		}
	}

	public long read()
	{
		return data;
	}

   /**
      Sets original data value to zero.
   */
	public void clear()
	{
		data  = 0;
	}
}
