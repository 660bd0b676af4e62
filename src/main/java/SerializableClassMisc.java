/*
 * Reports whether a text is absent from a vector of strings, using indexOf equality.
 */
import java.util.Vector;

public class SerializableClassMisc
{
	static boolean isNotInMainDatabase(Vector<String> v, String text)
	{
		boolean value = false; 
		if(v.indexOf(text)==-1)
		{
			value = true; 
		}
		else if(v.indexOf(text)!=-1)
		{
			value = false; 
		}

		return value; 
	}
}
