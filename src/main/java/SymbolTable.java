import java.util.Vector;

/**
 * <P>Class SymbolTable keeps a data base
 * where is saved a value for each of the declared variables
*/

public class SymbolTable {

  private Vector table = new Vector();
  private TableElement ta;

   /**
   * <P>This method is responsible of the inclusion of a new element-line
   * in the table of symbols.</P>
   * @param name is the string holding the name of the variable to be included in the table
   * @param value is the string holding the value of the variable
   * @return If the element was succesfully added, "ok" is returned;
   * otherwise a String with an error message is return.
   */
  public String addElement(String name, String value){
     String result="ok";
     // check returns "false" when there is no entry. Stored values must pass isnum, so a real
     // value can never equal that marker.
     if((this.check(name)).equals("false")){
        // Only unsigned digit strings are accepted. For example, "-5" and "3.2" are rejected, and
        // an empty value is accepted.
        if(this.isnum(value)){
	     ta = new TableElement(name,value);
             table.add(ta);
         }  
	 else{
	    result = "The string " + value + " is not a number";
	 }	     	 
     }
     else{
        result = "Variable " + name + " already has been declared";
     }
     return result;
  }
  
  /**
   * <p> Verifies if the String s is a group of  digits </p>
   * @param s is the string that vill undergo the formmated test
   */
  private boolean isnum(String s ){
    char c;
    // An empty string has no characters to test, so it counts as a number.
    for(int i=0;i<s.length();i++){
       c=s.charAt(i);
       // Character.isDigit also accepts digits from other scripts, not only 0 to 9.
       if(!Character.isDigit(c)){
          return false;
       }
    }
    return true;
  }

  /**
   * <P>This method is responsible of verifing if a variable has been already
   * declared or not. If the variable is in the table, its value is returned,
   * otherwise "false" is returned</P>
   * @param s is the variable name to be consullted
   * @return If the variable s has an entry in the table then its value is returned,
   * otherwise "false" is returned--->no entry in the table
   */
  public String check(String s){
      TableElement ta1;
      String result="false";
      // The whole table is scanned and the last match wins. addElement rejects duplicate names, so
      // there is at most one match.
      for(int i=0;i<table.size();i++){
          ta1 = (TableElement)table.elementAt(i);
         if((ta1.getName()).equals(s)){
             result=ta1.getValue();
         }
      }
      return result;
  }
 
  /**
   * <P>This method is responsible of printing the table of symbols</P>
   */
  public void printTable(){
      for(int i=0;i<table.size();i++){
        System.out.println(((((TableElement)table.elementAt(i)).getName())+
                "          "+(((TableElement)table.elementAt(i)).getValue())));
      }
  }

}
