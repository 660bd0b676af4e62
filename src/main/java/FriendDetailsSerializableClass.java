/*
 * Holds one friend's saved details: a name plus vectors of descriptions, email subjects,
 * addresses, messages, special days with their dates, and reminder flags.
 */
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class FriendDetailsSerializableClass implements Serializable {

	/**
	 * A fixed serialVersionUID lets saved .dat files keep loading while the class stays
	 * compatible.
	 */
	static final long serialVersionUID = -7012167920752803043L;

	String friendName;

	public void setFriendName(String name){
		friendName = name;
	}
	public String getFriendName() {
		return friendName;
	}

	Vector<String> description = new Vector<String>();
	Vector<String> emailSubject = new Vector<String>();
	Vector<String> eMail = new Vector<String>();
	Vector<String> specialDay = new Vector<String>();
	Vector<Date> specialDayDate = new Vector<Date>();
	Vector<Boolean> justRememberToMe = new Vector<Boolean>();
	Vector<String> eMailMessage = new Vector<String>();
}
