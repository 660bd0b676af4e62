import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one object in a file with Java serialization.
 */
public class ReadWriteObjects {

	private String fileName;

	public ReadWriteObjects(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Returns null when the file is missing, empty or unreadable.
	 */
	public Object loadObject() {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	public void saveObject(Object object) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName))) {
			out.writeObject(object);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
