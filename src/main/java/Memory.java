/**
 * Holds 100 string cells, addresses 0 to 99, each reset to five spaces by clear. write and read
 * check the address against that range and report through one Response object that every call
 * reuses and returns, so a caller that keeps an earlier result sees it overwritten by the next
 * call; write also rejects data over five characters and passes each stored value to the GUI
 * frame.
 */
public class Memory
{
	private int max = 99;
	/**
	 * Sized max + 1 because max is the highest valid address, giving indexes 0 to 99.
	 */
	private String [] memory = new String [max + 1];
	private String errorMessage = "";
	private String blank = "     ";
	private Response memResults;
	private ComputerFrame cfRef;// reference to the ComputerFrame GUI

public Memory(ComputerFrame cRef)
	{
		// clear touches only the array, so it does not need cfRef, which is set afterwards.
		clear();
		memResults = new Response();
		cfRef = cRef;
	}


	public Response write(int address, String data)
	{
		if (address > max)
		{
			errorMessage = "Memory address (";
			errorMessage = errorMessage.concat(String.valueOf(address));
			errorMessage = errorMessage.concat(") out of range");
			memResults.setSuccess(false);
			memResults.setMessage(errorMessage);
		}
		else if (address < 0)
		{
			errorMessage = "Negative memory address (";
			errorMessage = errorMessage.concat(String.valueOf(address));
			errorMessage = errorMessage.concat(") not permitted");
			memResults.setSuccess(false);
			memResults.setMessage(errorMessage);
		}
		else
		{
			if (data.length() > 5)
			{
				errorMessage = "Illegal data (";
				errorMessage = errorMessage.concat(data);
				errorMessage = errorMessage.concat(") must be <= 5 digits");
				memResults.setSuccess(false);
				memResults.setMessage(errorMessage);
				System.out.println(errorMessage);
			}
			else // address and data ok...
			    // write it to the memory location.
			{
				memory[address] = data;
				memResults.setSuccess(true);
				memResults.setMessage(blank);
				cfRef.updateMemoryCell(address, data);
			}
		}// if else
		return memResults;
	}

	public Response read(int address)
	{
		if (address > max)
		{
			errorMessage = "Memory address (";
			errorMessage = errorMessage.concat(String.valueOf(address));
			errorMessage = errorMessage.concat(") out of range");
			memResults.setSuccess(false);
			memResults.setMessage(errorMessage);
		}
		else if (address < 0)
		{
			errorMessage = "Negative memory address (";
			errorMessage = errorMessage.concat(String.valueOf(address));
			errorMessage = errorMessage.concat(") not permitted");
			memResults.setSuccess(false);
			memResults.setMessage(errorMessage);
		}
		else // address ok so read from memory location
		{
			memResults.setSuccess(true);
			// A cell never written since the last clear reads back as five spaces.
			memResults.setMessage(memory[address]);
		}
		return memResults;
	}

	public void clear()
	{
		for (int i = 0;  i <= max; i++)
		{
			memory[i] = blank;
		}
	}
}
