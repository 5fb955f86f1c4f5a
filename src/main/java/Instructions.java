import java.util.StringTokenizer;
import java.util.Vector;

/**
Instructions class does checking of the instructions in programs.
 */
public class Instructions
{
	private Response response;
	private Assembler assembler;
	private SymbolTable table;
    private String instruction;
	private String op1;
	private String op2;
	private String op3;


	public Instructions( Response response, Assembler controller )
	{
		this.response = response;
		this.assembler = controller;
	}


	/**
	checkValid takes a vector holding an instruction (optionally preceded by a label)
		and its operands, checks the instruction and its operands and puts either the
		encoded instruction or an error message into the response
	@param v Vector
	@param table SymbolTable
	 */

	public void checkValid(Vector v, SymbolTable table)
	{
		// The table is kept in a field so that Vcheck can look up symbolic operands during this
		// call.
		this.table = table;

		int correctinst=1;
		String cur = (String)v.firstElement();
		// A label written as its own token, such as "loop:", is dropped along with the instruction
		// token, so v keeps only the operands.
		if (cur.endsWith(":")==true)  //first element is a label
		{
			if (v.size() ==1)  //checks to see if instruction is in vector
			{
				response.setSuccess(false);
		   		response.setMessage("Missing Instruction ");
		   		correctinst=0;
			}
			else //if it is in vector removes labels and finds instruction
			{
				cur = (String)v.elementAt(1);
				v.removeElementAt(0);
				v.removeElementAt(0);
			}
		}
		else if (cur.indexOf(':')>-1)
		{
			cur=cur.substring(cur.indexOf(':')+1,cur.length());
			v.removeElementAt(0);
		}
		//checks to see if instruction contains the comment symbol ;
		else if (cur.indexOf(';')>-1)
		{
			// Everything from the semicolon on is comment, so all later tokens are dropped and the
			// instruction is checked with no operands.
			cur=cur.substring(0,cur.indexOf(';'));
			v.clear();
		}
		else
		{
			v.removeElementAt(0); //removes instruction from vector so it
		}						//is only operators left in vector

		if (correctinst==1)
		{
			// The result is either "false" or matched against the mnemonics below; each one picks
			// a two-character opcode and the handler for its operand shape.
			String data=assembler.lettercheck(cur,3);

			if (data.equals("false"))
			{
				response.setSuccess(false);
		   		response.setMessage(cur + " is not a valid Instruction ");
			}
			else if (data.equals("LDI"))
				RV("00",v);
			else if (data.equals("LDM"))
				RM("01",v);
			else if (data.equals("LDR"))
				RR("02",v);
			else if (data.equals("STM"))
				RM("05",v);
			else if (data.equals("STR"))
				RR("06",v);
			else if (data.equals("ADD"))
				RRR("10",v);
			else if (data.equals("SUB"))
				RRR("11",v);
			else if (data.equals("INC"))
				R("12",v);
			else if (data.equals("DEC"))
				R("13",v);
			else if (data.equals("NEG"))
				RR("14",v);
			else if (data.equals("JPM"))
				M("30",v);
			else if (data.equals("JPR"))
				R("31",v);
			else if (data.equals("BEQ"))
				RV("35",v);
			else if (data.equals("BNE"))
				RV("36",v);
			else if (data.equals("BGT"))
				RV("37",v);
			else if (data.equals("BLT"))
				RV("38",v);
			else if (data.equals("STP"))
				noOperands("50",v);
			else if (data.equals("PAU"))
				noOperands("51",v);
			else
			{
				response.setSuccess(false);
		   		response.setMessage(cur + " is not a valid Instruction ");
			}
		}
 		// v is always left empty, whether or not the line assembled.
 		v.clear();
	}

	/**
	 * Removes every element from index start to the end. Each removal shifts the rest down, so the
	 * same index is removed size-start times; size 5 and start 2 leave 2 elements.
	 */
	private void clearVec(int start, Vector v2, int size)
	{
		for (int i = start; i<size; i++)
		{
			v2.removeElementAt(start);
		}
	}

	/**
	concatStrings is given a vector of operands. It drops comments, puts a space
		after each comma, splits the text into tokens again and joins a lone comma
		onto the token before it. The given vector is cleared.

	@param v Vector
	@return Vector
	 */

	private Vector concatStrings(Vector v)
	{
		String comma=""; 			/*holds comma if there is one*/
		String temp="";
		Vector v2= new Vector();

		int siz=v.size();
		//Checks for comments within line and clears them
		for (int i = 0; i<siz; i++)
		{
			temp=(String)v.elementAt(i);
			int p=temp.indexOf(";");
			if (p!=-1) //Comment within line
			{
				if (temp.length()!=1) //not a lone ;
				{
					// A semicolon after the first character cuts this token at the semicolon and
					// drops every later token.
					if (temp.substring(0,1).equals(";")!=true)
					{
						v.set(i, temp.substring(0,p));
						clearVec(i+1,v,v.size());
						i+=1;
					}
					else //a token that starts with ; begins the comment
					{
						clearVec(i,v,v.size());
					}
				}
				else //a lone ; begins the comment
					clearVec(i,v,v.size());
				v.trimToSize();
				siz=v.size();
			}
		}
		// Commas gain a trailing space and the text is split again on whitespace, so "R1,R2"
		// becomes the tokens "R1," and "R2".
		for (int i =0; i<v.size(); i++)
		{
			String d= (String)v.elementAt(i);
			String temp1=stringseperation(d);
			v.set(i,temp1);
		}
		temp="";
		for (int i=0; i<v.size(); i++)
		{
			String d=(String)v.elementAt(i);
			temp=temp+d+" ";
		}
		v.clear();
		StringTokenizer vt=new StringTokenizer(temp);
		siz=vt.countTokens();
		for (int i=0; i<siz; i++)
		{
			v.addElement(vt.nextToken());
		}
		// A token followed by a lone comma takes the comma, so "R1" "," becomes "R1,".
		// One-character tokens and tokens already ending in a comma pass through unchanged.
		for (int i=0; i<v.size(); i++)
		{
			String d = (String)v.elementAt(i);

			if (d.length()==1)
			{
				v2.addElement(d);
			}
			else if (d.endsWith(",")==true)
				v2.addElement(d);

			else if (v.size()>i+1)
			{
				comma = (String)v.elementAt(i+1);
				comma.trim();
				if (comma.length()==1)
				{
					if (comma.equals(","))
					{
						v2.addElement(d+comma);
						i=i+1;
					}
					else
					{
						v2.addElement(d);
					}
				}
				else
				{
					v2.addElement(d);

				}
			}
			else
			{
				v2.addElement(d);
			}
		}

		// The argument is emptied, so callers must use the returned vector.
		v.clear();
		return v2;
	}

	//puts a space after every comma in the given string
	//then returns it
	private String stringseperation(String stp)
	{
		String result= "";
		String character = "";
		// An empty string comes back empty.
		if (stp.length()>1)
		{
			for (int j = 0; j<stp.length(); j++) //for each char in str
			{
				character=stp.substring(j,j+1);
				if (character.equals(","))
				{
					result = result +character+" ";
				}
				else
				{
					result= result+ character;
				}
			}
		}
		else if (stp.length()==1) //single character is returned as is
		{
			result= stp;
		}
		result.trim();
		return result;
	}

	/**
	 * Checks one operand that must start with the given letter and, when coma is "yes", end in a
	 * comma. Returns the checked number or "false"; on failure a message is set, here or by
	 * checkNum. operand must not be empty.
	 */
	private String RMcheck(String operand,boolean error,String coma,
							String letter, int position)
	{
		String result = "false";
		String data= "";
		String charof = operand.substring(0,1);

		if (assembler.lettercheck(charof,1).equals(letter)) // should start with the expected letter
		{
			if (operand.endsWith(",")) //ends with a "coma"
			{
				if (coma.equals("yes") ) //needs a coma
				{
					if (operand.length()>2)
					{
						// Strips the letter and the comma: "R3," passes "3".
						data = checkNum(letter, operand.substring(1, operand.length()-1));
		   				if (data.equals("false")!= true)
		   				{
		   					result =data;
		   				}
		   			}
		   			else
		   			{
		   				response.setSuccess(false);
	   					response.setMessage("Missing a number for operand "+position);
	   					error=true;
		   			}
				}
				else
				{
					response.setSuccess(false);
		   			response.setMessage("You dont need a coma after operand "+position);
		   			error=true;
				}
			}
			else if (coma.equals("yes")) //checks if coma is needed
			{
				response.setSuccess(false);
		   		response.setMessage("Missing coma at end of first operand");
		   		error=true;
			}
			else
			{
				if (letter.equals("M")) //memory operand
				{
					if (operand.length()>1)
					{
						data = checkNum(letter, operand.substring(1, operand.length()));
						if (data.equals("false")!= true)
						{
							result =data;
						}
					}
					else
					{
						response.setSuccess(false);
	   					response.setMessage("Missing a Memory number for operand "+position);
	   					error=true;
					}
				}
				else
				{
					if (operand.length()>1)
					{
						data = checkNum(letter, operand.substring(1, operand.length()));
						if (data.equals("false")!= true)
						{
							result =data;
						}
					}
					else
					{
						response.setSuccess(false);
	   					response.setMessage("Missing a Register number for operand "+position);
	   					error=true;
					}
				}
			}
		}
		else
		{
			response.setSuccess(false);
		   	response.setMessage("Missing a leading "+letter+" in first operand");
		   	error=true;
		}
		return result;
	}

	/**
	 * The operand is looked up in the symbol table first; only if that returns "false" is it
	 * checked as a literal V number. Returns "false" when both fail.
	 */
	private String Vcheck(String operand, boolean error, String type)
	{
		String data = table. check(operand);
		if (data.equals("false"))
    	{
			String num = checkNum(type, operand);
			if (num.equals("false")!= true)
			{
				data= num;
			}
    	}
		return data;
	}

	//instruction with no operands
	private void noOperands(String data, Vector v2)
	{
		instruction=data;
		v2=concatStrings(v2);

		if (v2.size()==0)
		{
			// Encodings built from checked numbers are five characters: the opcode, then operand
			// digits, padded with X. STP gives "50XXX".
			response.setMessage(instruction+"XXX"+"\n");
		}

		else
		{
			//unacceptable needs to fail
			System.out.println(v2.elementAt(0));
			response.setSuccess(false);
	   		response.setMessage("No operands needed ");
		}
 		v2.clear();
	}

	// three register operators
	private void RRR(String data, Vector v2)
	{
		instruction=data;
		int pp=0;
		boolean error=false;

		if (v2.size()!=0)
		{
			v2=concatStrings(v2);
			// Needs exactly three operands after the commas are rejoined; the first two must end
			// in a comma and the last must not.
			if (v2.size()==3)
			{
				op1=RMcheck((String)v2.elementAt(pp),error, "yes","R",pp+1);
				if (op1.equals("false") !=true)
				{
					op2=RMcheck((String)v2.elementAt(pp+1),error, "yes","R",pp+2);
					if (op2.equals("false") != true)
					{
						op3=RMcheck((String)v2.elementAt(pp+2),error, "no","R",pp+3);
						if (op3.equals("false")!=true)
						{
							if (error==false)
							response.setMessage(instruction + op1+op2+op3+"\n");
						}
					}
				}
			}
			else
			{
				response.setSuccess(false);
		   		response.setMessage("Wrong number of operands");
			}
		}
		else
		{
			response.setSuccess(false);
		   	response.setMessage("Missing Operands ");
		}
 		v2.clear();
	}

	/**
	R checks instructions with a single register operator
	 */
	private void R(String data, Vector v2)
	{
		String code=data;
		int pp=0;
		boolean error=false;

		if (v2.size()!=0)
		{
			v2=concatStrings(v2);
			if (v2.size()==1)
			{
				String reg=RMcheck((String)v2.elementAt(pp),error, "no","R",pp+1);
				if (reg.equals("false") !=true)
				{
					// INC R4 gives "124XX", since a register number comes back as one digit.
					response.setMessage(code + reg+"XX"+"\n");
				}
			}
			else
			{
				response.setSuccess(false);
		   		response.setMessage("Wrong number of operands");
			}
		}
		else
		{
			response.setSuccess(false);
		   	response.setMessage("Missing Operands ");
		}
 		v2.clear();
	}

	/**
	RV funtion's main func is to check for instructions with 1 reg and 1 value operator
	 */
	private void RV(String data, Vector v2)
	{
		instruction=data;
		int pp=0;
		boolean error=false;

		if (v2.size()!=0)
		{
			v2=concatStrings(v2);
			if (v2.size()==2)
			{
				op1=RMcheck((String)v2.elementAt(pp),error, "yes","R",pp+1);
				if (op1.equals("false") !=true)
				{
					op2=Vcheck((String)v2.elementAt(pp+1),error,"V");
					if (op2.equals("false")!=true)
					{
						// BEQ R1,5 gives "35" + "1" + "05" = "35105" when 5 is a literal.
						response.setMessage(instruction + op1+op2+"\n");
					}
				}
			}
			else
			{
				response.setSuccess(false);
		   		response.setMessage("Wrong number of operands");
			}
		}
		else
		{
			response.setSuccess(false);
		   	response.setMessage("Missing Operands ");
		}
 		v2.clear();
	}

	private void RR(String data, Vector v2)
	{
		instruction=data;
		int pp=0;
		boolean error=false;

		if (v2.size()!=0)
		{
			v2=concatStrings(v2);
			if (v2.size()==2)
			{
				op1=RMcheck((String)v2.elementAt(pp),error, "yes","R",pp+1);
				if (op1.equals("false") !=true)
				{
					op2=RMcheck((String)v2.elementAt(pp+1),error, "no","R",pp+2);
					if (op2.equals("false")!=true)
					{
						// LDR R1,R2 gives "0212X".
						response.setMessage(instruction + op1 +op2 +"X"+"\n");
					}
				}
			}
			else
			{
				response.setSuccess(false);
		   		response.setMessage("Wrong number of operands");
			}
		}
		else
		{
			response.setSuccess(false);
		   	response.setMessage("Missing Operands ");
		}
 		v2.clear();
	}

	private void M(String data, Vector v2)
	{
		instruction=data;
		int pp=0;
		boolean error=false;

		if (v2.size()!=0)
		{
			v2=concatStrings(v2);
			if (v2.size()==1)
			{
				op1=Vcheck((String)v2.elementAt(pp),error, "V");
				if (op1.equals("false") !=true)
				{
					// JPM 7 gives "3007X" when 7 is a literal.
					response.setMessage(instruction + op1 +"X"+"\n");
				}
			}
			else
			{
				response.setSuccess(false);
		   		response.setMessage("Wrong number of operands");
			}
		}
		else
		{
			response.setSuccess(false);
		   	response.setMessage("Missing Operands ");
		}
 		v2.clear();
	}

	private void RM(String data, Vector v2)
	{
		instruction=data;
		int pp=0;
		boolean error=false;

		if (v2.size()!=0)
		{
			v2=concatStrings(v2);
			if (v2.size()==2)
			{
				op1=RMcheck((String)v2.elementAt(pp),error, "yes","R",pp+1);
				if (op1.equals("false") !=true)
				{
					op2=RMcheck((String)v2.elementAt(pp+1),error, "no","M",pp+2);
					if (op2.equals("false")!=true)
					{
						// STM R1,M20 gives "05120".
						response.setMessage(instruction + op1 +op2 +"\n");
					}
				}
			}
			else
			{
				response.setSuccess(false);
		   		response.setMessage("Wrong number of operands");
			}
		}
		else
		{
			response.setSuccess(false);
		   	response.setMessage("Missing Operands ");
		}
 		v2.clear();
	}

	/**
	checkNum does the error checking on numbers of the given type (DV, R, V or M).
		It checks that the number is not negative, that all characters are digits
		and that the number is not too long, and pads one digit values with a 0

	@param type String
	@param data String
	@return String the checked number, or "false" on error
	 */
	public String checkNum (String type, String data)
	{
		boolean error=false;
		// data must not be empty, since substring(0,1) throws on an empty string; callers pass at
		// least one character.
		if (data.substring(0,1).equals("-"))
		{
			response.setMessage("cannot use negative numbers ");
		   	response.setSuccess(false);
		   	error=true;
		   	data="false";
		}
		if (error==false)
		{
			if (!isnum(data))
			{
				 response.setMessage(data+ " is not a number ");
				 response.setSuccess(false);
				 error=true;
				 data="false";
			}

		}

		// A type other than DV, R, V or M is returned unchanged once it passes the digit check.
		if (error==false)
		{
			// DV, V and M all pad a single digit, so "7" becomes "07"; more than two digits is
			// rejected.
			if (type.equals("DV"))
			{
				if (data.length()==1)
				{
					data="0"+data;
				}
				else if (data.length()>2)
				{
					response.setMessage(data+ " is over two digits: line ");
					response.setSuccess(false);
					error=true;
					data="false";
				}
			}
			else if (type.equals("R"))
			{
				int e =0;
				// Leading zeros are stripped down to the last digit: "007" gives "7" and "12" is
				// rejected. A single digit is returned unpadded.
				if (data.length()>1)
				{
					//only leading zeros are allowed before the last digit
					String data2=	data.substring(data.length()-1,data.length());
					while(e<data.length()-1)
					{
						String ee= data.substring(e,e+1);
						if (ee.equals("0"))
						{
							e+=1;
						}
						else
						{
							response.setMessage("Register number must be one digit ");
				   			response.setSuccess(false);
				   			error=true;
				   			data="false";
				   			break;
						}
					}
					if (data.equals("false")!= true)
					{
						data=data2;
					}
				}
			}
			else if (type.equals("V"))
			{
				if (data.length()==1)
				{
					data="0"+data;
				}
				else if (data.length()>2)
				{
					response.setMessage(data+ " is over two digits ");
					response.setSuccess(false);
					error=true;
					data="false";
				}
			}
			else if (type.equals("M"))
			{
				if (data.length()==1)
				{
					data="0"+data;
				}
				else if (data.length()>2)
				{
					response.setMessage("Memory number must only be two digits ");
					response.setSuccess(false);
					error=true;
					data="false";
				}
			}

		}
	return data;

	}

	/**
	Used to check if every char in a String is a digit
	 */

	private boolean isnum(String num)
	{
 	// An empty string counts as a number. Character.isDigit also accepts non-ASCII Unicode digits.
 	for (int z=0; z<num.length();z++)
 		{
   		if (Character.isDigit(num.charAt(z)) != true)
   		{
     	return false;
   		}
 		}
 		return true;
 	}
}
