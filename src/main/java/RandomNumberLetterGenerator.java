/*
 * Produces random strings from digits and uppercase letters, and a 10-character one that differs
 * from every value already in a given map.
 */
import java.util.LinkedHashMap;
import java.util.Random;

public class RandomNumberLetterGenerator
{
	static final String alpha = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"; 
	static Random rnd = new Random(); 
	  
	public String randomString( int len )  
	{
		StringBuilder sb = new StringBuilder( len ); 

		for(int i = 0; i < len; i++)
	    {	 
			// nextInt(36) gives 0 to 35, and substring(num, num + 1) picks that single character;
			// for example 10 gives A.
			int num = rnd.nextInt(alpha.length()); 
			sb.append(alpha.substring(num, num + 1)); 
			}
		
		return sb.toString(); 
	}
	
	// generates a 10-character value not yet present among the map's values
	public String getRandomNumberAndLetter(LinkedHashMap<String, String> h)
	{
		boolean status = false; 
		String s; 
		do
		{
			status = false; 
			s = randomString(10); 
			if(h.containsValue(s))
			{
				status = true; 
			}
		} while(status); 

		return s; 
	}
}
