/**
 * <P>RegisterFile implements a 10 word initialized registry.
*/
public class RegisterFile{

   /**
    * Valid indices are 0 to max, so the array has ten slots.
    */
   private int max=9;
   private long[] register=new long[max+1];
   private ComputerFrame computerFrame;
   
   /**
    * <P> Creates a clean RegisterFile.
    */
   public RegisterFile(ComputerFrame  cf){
	computerFrame = cf;
      	clear();
   }

   /** 
    * <P> This method allows to change the contetn of a register.
    * @param  index is the file register you wantto access
    * @param  x is the new register value of register[index]
    */
   
   public void write(int index,long x){
    	// An index outside 0 to 9 throws ArrayIndexOutOfBoundsException before the frame is
    	// updated.
    	register[index]=x;
      	computerFrame.updateReg(index,String.valueOf(x));
   }

   /**
    * <P> This method allows to obtain the value of a register.
    * @param index is the register that will be consulted.
    * @return The value of register[index].
    */
   public long read(int index){
        return register[index];
   }

   /**
    * <p> This method simulates a clear up register.Initializes Registry.
    */
   public void clear(){
      // This resets only the stored values; the frame is not told.
      for(int i=0;i<=max;i++){
		register[i]=0;
      }
   }

}
