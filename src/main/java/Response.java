/**
 * Holds the outcome of an operation: whether it succeeded and a message, which is either the
 * result (a memory word, a machine instruction) or the reason it failed.
 */
public class Response
{
	private boolean success;
	/**
	 * Until set, success is false and message is null, so a new Response reads as a failure with
	 * no text.
	 */
	private String message;

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public boolean getSuccess()
	{
		return success;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
