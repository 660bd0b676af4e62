/*
 * Serialized contents of database/main.dat: the table's friend names and the map whose values name
 * each friend's details file.
 */
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Vector;

public class MainSerializableClass implements Serializable{

	static final long serialVersionUID = 7233825186395845119L;

	Vector<String> newFriendTableValues = new Vector<String>();

	LinkedHashMap<String, String> keyAndValue = new LinkedHashMap<String, String>();
	
}
