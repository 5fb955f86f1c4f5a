/**
 * <P>One entry of the SymbolTable: a declared name and its value.</P>
 */
public class TableElement {

  private String name;
  private String value;

  /**
   * Name and value are set only here and have no setters, so an entry never changes.
   */
  public TableElement(String name, String value){
     this.name = name;
     this.value = value;
  }

  public String getName(){
     return name;
  }

  public String getValue(){
     return value;
  }
}
