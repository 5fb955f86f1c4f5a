import java.util.StringTokenizer;

// Checks the machine language program text
// in the EditorFrame's text area window.
// The criteria:
// first the text has to be in whitespace separated 'pairs',
// 1st is the address
// 2nd is the datum
// second check is to see if address is within range...
// 00 to 99, third the datum must be at most 5 characters long.

public class MachToAssembly
{
    private EditorFrame efRef;// reference to outer GUI frame

    public MachToAssembly( EditorFrame e )
    {
        efRef = e;
    }


    /**
     * Stops at the first bad pair. The response carries that error, or "OK" with success true when
     * every pair passes.
     */
    public Response checkvalidation()
    {
        int addressInt=0;
        boolean valid=true;
        boolean doneWithOne = false;

        Response response = new Response();
		String address = "00";// memory address
		String data = " ";// data in memory
		String errorMessage = "OK";

	    StringTokenizer st = new StringTokenizer( efRef.getTextAreaText() );

        // if nothing there, then error
        if ( st.hasMoreTokens() == false )
        {
            // Empty text is reported as an error, not as an empty program.
            doneWithOne = true;
            valid = false;
            errorMessage = "There is no program";
        }
        // loop around all pairs
        // of memory_address,
		// data>
		while ( doneWithOne == false )
		{
			if ( st.hasMoreTokens() )
			{
				address = st.nextToken();
				if ( st.hasMoreTokens() )
				{
					data = st.nextToken();
				}
				else
				{
					// An odd number of tokens leaves the last address without a datum.
					errorMessage = "Missing data for memory address ";
					errorMessage = errorMessage.concat( address );
					doneWithOne = true;
                    valid = false;
				}// if data
			}
		    else // no address value
            {
                doneWithOne = true;
            }

           // tidy up address and data.
           if ( (valid & !doneWithOne)  )
		   {
		        address = address.trim();
		        data = data.trim();
		   }
		   // validate the address for being an integer
		   if ( (valid & !doneWithOne)  )
		   {
		   		try
				{
					// A signed form such as "-5" parses here and is then rejected by the range
					// check below.
					addressInt = (Integer.parseInt( address ) );
				}
				catch ( NumberFormatException nfe )
				{
		 			errorMessage = "address (";
		 			errorMessage = errorMessage.concat(address);
		 			errorMessage = errorMessage.concat(") not legal address");
		 			valid = false;
		 			doneWithOne = true;
	   			} // try catch
	   		}// if address valid
		   	// and memory area must be 0 to 99
		   	if ( (valid & !doneWithOne)  )
		   	{
			 	if ( addressInt < 0 || addressInt >= 100)
		 		{
		 			errorMessage = "address (";
		 			errorMessage = errorMessage.concat(address);
		 			errorMessage = errorMessage.concat(") out of range");
		 			valid = false;
		 			doneWithOne = true;
		 		}
		 	}
		 	// data must be at most 5 characters
			if ( (valid & !doneWithOne)  )
		 	{
		 		// The datum is only length-checked, not parsed; five characters is also the limit
		 		// Memory.write enforces.
		 		if ( data.length() > 5 )
			 	{
				 	errorMessage = "Illegal data (";
				 	errorMessage = errorMessage.concat(data);
				 	errorMessage = errorMessage.concat("): must be < = 5 digits");
				 	valid = false;
				 	doneWithOne = true;
			 	}
		 	}
		 	// The loop ends once the last pair has passed every check.
		 	if ( (!doneWithOne & !st.hasMoreTokens()) )
			{
                doneWithOne = true;
            }
		 }// while
        response.setSuccess( valid );
        response.setMessage( errorMessage );
		return response;
	}// method checkvalidation


 }
