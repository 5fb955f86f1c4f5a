import java.awt.TextArea;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Two-pass assembler over the editor text. Leading "label DV value" lines go into the symbol
 * table, and the lines after them are instructions whose machine code is printed into ta2.
 */
public class Assembler {
	
  private EditorFrame EF;
  /**
   * A new table is built on every checkvalidation() call, so it holds only the symbols of the
   * latest run.
   */
  public  SymbolTable  table;
  private Instructions ins;
  private Response     AssembleResponse;
  private Response     InstructResponse;
  /**
   * This field lives between calls, so it is cleared after output or on an error to keep runs from
   * mixing.
   */
  private Vector       machine = new Vector();
  private TextArea     ta2;
  
	//constructor, just initialization
  public Assembler(EditorFrame EF, TextArea ta2) {
    this.EF = EF;
    AssembleResponse = new Response();
    InstructResponse = new Response();
    this.ta2 = ta2;
    // ins reports its results through InstructResponse, which this class reads after each
    // checkNum() and checkValid() call.
    ins = new Instructions(InstructResponse, this);
  }
  
  /*
    This method checks syntax of the input as well as a valid use of the instructions
  */
  public Response checkvalidation()  {
	//setting the initial values 
    table            = new SymbolTable();         //new symbol table
    int location     = 0;                   //address given to the next instruction
    int linenum      = 1;                   //line number of the input 
    int brk          = 0;                   //set to 1 to end the label pass
    int dataLines    = 0;                   //number of lines before the first instruction
    boolean moreInstructions = false;       //true while instruction lines remain to be checked
    boolean success  = true;                //false once an error has been found
    boolean iflabel  = true;                //false when the label has to be read from the current line
    boolean loop     = false;               //true once the instruction part has been reached
    String  label    = "----";
    String  address="00";
    String  message  = "OK";                //message returned to the caller
	
		//gettinng the source code written on the textfield and immediately separating it by new lines.
    String str        = EF.getTextAreaText();  
    StringTokenizer st  = new StringTokenizer(str, "\n");
    StringTokenizer st2 = new StringTokenizer(str, "\n");  
    Vector oprnds    = new Vector();
     
     /*
     	Identifies and loads all the user defined labels contained in the source code into the symbol table.
     	Subroutines lettercheck() and checkNum() are called for addressing instructions and data value fields.
     */
    if(!(st.hasMoreTokens())){brk=1; success = false; message = "There is no program";}
    while (brk == 0) {     	
    	if(st.hasMoreTokens()){
        	str=st.nextToken();    	
        	// Addresses below 10 get a leading zero: 7 becomes "07", while 12 stays "12".
        	if(location>=10){address = String.valueOf(location);}
        	else{		          	 
        		address = "0" + location; 
        	}         	
    		StringTokenizer st1 = new StringTokenizer(str);
    		// A line of blanks only is passed over and takes no address.
    		if(!st1.hasMoreTokens()){ linenum++; continue; }
    		          
    		// Data lines are only accepted before the first instruction. Once loop is true, every
    		// later line is read as an instruction.
    		if(st1.hasMoreTokens() && loop== false){
    			label = st1.nextToken().trim();
				if(st1.hasMoreTokens() && loop == false){
				      String word = st1.nextToken().trim();   // next string after chosing label
				      String directive = lettercheck(word,2);  //checking if it is instruction or DV
			          if(directive.equals("DV")){        //if instruction is DV then the following number 
				             if(st1.hasMoreTokens()){
				             	String value = st1.nextToken().trim();     //is checked for validity in checkNum.
                                String number = ins.checkNum("DV",value);
                                if(number.equals("false")){
                                 message=InstructResponse.getMessage() + " " + linenum; 
                                 success = false;
        				         brk = 1;
                                }else{                  				 
                				 String err = table.addElement(label,number);
                				  if(!err.equals("ok")){
                				    	success  = false;
        				        	brk      = 1; 
        				        	message = err + " line: " + linenum;
                				  }
                				 }  
                			}else{
                              message="Missing data for DV :   line " + linenum; 
                              success = false; brk = 1;
                         }
			          }else{ loop=true; dataLines=linenum-1; }
				}else{ loop=true; dataLines=linenum-1; }
			}else iflabel=false;
			
    		// From the line after loop turned true, iflabel is false and the first word is read
    		// here. The first instruction line reuses the word already taken above.
    		if(loop==true){
    			if(iflabel == false)label = st1.nextToken();
    			// "name:" binds name to this line's address, e.g. "00" for the first instruction.
    			if(label.indexOf(':')> -1){          // checking for label for intruction
    				String label1 = label.substring(0,label.indexOf(':'));
			  	    String err = table.addElement(label1,address);
				    if(!err.equals("ok")){       
				        success  = false;
				        brk      = 1;	       
				        message = err + "  line: " + linenum;
				   }
				}           	        		
           }                   		
	     }else{  if(loop==true) moreInstructions= true; brk=1;}		 
	     // Only instruction lines advance location, so data lines take no address.
	     if(loop==true) location++;
	     linenum++;		 
	  }	
     /*at this point the checking if instruction field is occupied by valid instructions and if the operands are 
       properly labeled and valued begins*/ 
     /*first, go through lines not containing instruction (only there for value of variable) */
     for(int i=0; i<dataLines; i++){
    	 str   = st2.nextToken();
      } 
    /*each remaining line is checked as an instruction and its machine code is collected*/
     linenum=1;
     while (moreInstructions  == true) { 
    	// The flag is reset before each line so that a failure reflects only this line.
    	InstructResponse.setSuccess(true); 
   	  if(st2.hasMoreTokens()){
		str      = st2.nextToken(); 
    	StringTokenizer st3 = new StringTokenizer(str);
    	if(st3.countTokens()==0){ linenum++; continue; }
	    if(st3.countTokens()>1){
	    	int i=st3.countTokens();
	    	for(int j=0; j<i; j++){oprnds.addElement(st3.nextToken());}        	    	
	    }else{ oprnds.addElement(st3.nextToken());}
	    ins.checkValid(oprnds, table);
            if(!InstructResponse.getSuccess()){                    	 
	   	       // Adding dataLines back makes the reported number match the editor line.
	   	       message = InstructResponse.getMessage() + ": line " + (linenum+dataLines);
	   	       moreInstructions = false;
	   	       success = false;
	   	       machine.clear();
	     }
	     else{        
              machine.addElement(InstructResponse.getMessage());
	     }
	    }else{moreInstructions = false;}
	   linenum++;
	}  
	AssembleResponse.setSuccess(success);
	AssembleResponse.setMessage(message);

	// Output happens only when the last check succeeded. On an error, machine was already cleared.
	if(InstructResponse.getSuccess()){
		for (int i=0; i<machine.size(); i++){
    	String index;
    	// The index is padded to two digits: 3 becomes "03".
    	if(i<10)index = "0" + i;
    	else index = String.valueOf(i);
		ta2.append(index + "  " + machine.elementAt(i));
		}
	      machine.clear();
	}          
	return AssembleResponse;	
 }
  
   /*
    this function checks for letter only
  */
  public String lettercheck(String s, int n) {
        String res = "";   
        boolean there = true;
	 
	 if(s.length() == n) { //if the length fits
	     for (int i=0; i<s.length(); i++) { 
	         char c = s.charAt(i);
	         if(Character.isLetter(c)) {                // if it is letter
			if(Character.isLowerCase(c)) {         // if lower case, convert to upper case
		            c = Character.toUpperCase(c);
			    res = res + c;
			}
			else {
            	res = res + c;     // if upper case already, add it without change
			}
            }
           else {there = false;}  // if not letter, there should be signal to return other value
	   }
	 }
	else {there = false;}
      
	if(there) {
			if(n == 2) {  // check if it is DV 
	          	if(!(res.equals("DV"))) {res = "false";}
			}
		}
	else {res = "false";}
	
	return res;
  }
  
}
