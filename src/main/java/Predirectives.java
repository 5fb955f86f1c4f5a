/**
 * Keeps the given Assembler; its only method, checkdirective, has an empty body.
 */
public class Predirectives
{
	Assembler as;

	public Predirectives( Assembler caller )
	{
		as = caller;
	}

	public void checkdirective()
	{

	}
}
