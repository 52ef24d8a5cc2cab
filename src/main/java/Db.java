/**
 * Debug sink: both methods discard their argument, so logging produces no output.
 */
public class Db
{
	public Db()
	{
	}//costruttore

	public static void db(String s)
	{
	}

	public static void p(String s)
	{
	}
} 	// classe Db,Procedura debug
