/*
 * Holds the five mail settings as strings with plain getters and setters, and is serializable so
 * PreferencesDialog can store and reload it as one object.
 */
import java.io.Serializable;

public class SetupSerializableClass implements Serializable 
{
	/**
	 * Fixed stream identifier; changing it makes setup objects already stored fail to deserialize.
	 */
	static final long serialVersionUID = -915881490173848138L;

	String Host; 
	String Port; 
	String From; 
	String Username; 
	String Password; 
	
	public void setHost(String Host)
	{
		this.Host = Host; 
	}
		
	public String getHost()
	{
		return Host; 
	}
	
	public void setPort(String Port)
	{
		this.Port = Port; 
	}
		
	public String getPort()
	{
		return Port; 
	}
	
	public void setFrom(String From)
	{
		this.From = From; 
	}
		
	public String getFrom()
	{
		return From; 
	}
	
	public void setUsername(String Username)
	{
		this.Username = Username; 
	}
		
	public String getUsername()
	{
		return Username; 
	}
	
	public void setPassword(String Password)
	{
		this.Password = Password; 
	}
		
	public String getPassword()
	{
		return Password; 
	}
}
