/**
 * <p> This class creates a register whose content is a String.
 * This Register can be connected to a frame and can write in it.
*/
public class StringRegister {

    private String data;
    private ComputerFrame displayFrame;
    /**
     * Writes go to the frame only after setDisplay has been called.
     */
    private boolean display=false;
    private String name;
    private Response regResults = new Response();
    
    /**
    * <P> Constructor
    * @param s is the register name
    * Creates a register whose name is s and whose content is "00000".
    */
    public StringRegister(String  s){
    	// The name is not needed yet because clear never updates the display.
    	clear();
	name = s;
    }

    /**
     * <P>a frame should be connected to this register such that it will
     * write in it.
     * @param mf is the frame where the display component is
     */
    public void setDisplay(ComputerFrame mf){
    	display =true;
	displayFrame=mf;
    }
 
    /**
    * <p> Changes the register content.
    * @param s is the new String content to write. 
    */
    public void write(String  s){
    	data=s;
	if (display){
  		// Passing null data to String.valueOf shows the text "null".
  		displayFrame.updateSpecialReg(name,String.valueOf(data));
	}
    }
 
    /** 
    * <p> reads the register's content
    * @return register contents 
    */
    public String read(){
	return data;
    }

    /**
    * <p> This method simulates a clear up register.Initializes Registry.
    */
    public void clear(){
      // Unlike write, this does not update the connected frame.
      data = "00000";
    }
}
