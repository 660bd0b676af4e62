/*
 * Writes the files a previous run would leave, main.dat and one file per friend, then starts the
 * program with -background. The test checks that the program reads these files back, fills the
 * table and schedules reminders. Ann's day is three seconds in the past and Bob's three seconds
 * ahead, and both have the send-to-me box set, so exactly one alert is expected.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Date;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void savedFriendsComeBackAndTheirFutureDaysAreScheduled() throws Exception {
		Gui.cleanWorkingDirectory();
		new File("database").mkdir();
		MainSerializableClass main = new MainSerializableClass();
		for (String name : new String[] { "Ann", "Bob" }) {
			main.newFriendTableValues.add(name);
			// Each key is the name plus KEY, so the friend files are database/AnnKEY.dat and
			// database/BobKEY.dat.
			main.keyAndValue.put(name, name + "KEY");
			FriendDetailsSerializableClass friend = new FriendDetailsSerializableClass();
			friend.setFriendName(name);
			friend.eMail.add("");
			friend.emailSubject.add("");
			friend.description.add("Party");
			friend.specialDayDate.add(new Date(System.currentTimeMillis() + (name.equals("Bob") ? 3000 : -3000)));
			friend.justRememberToMe.add(true);
			friend.eMailMessage.add("");
			new ReadWriteObjects("database/" + name + "KEY.dat").saveObject(friend);
		}
		new ReadWriteObjects("database/main.dat").saveObject(main);

		// With no tray under Xvfb, even -background shows the window, and closing it exits.
		JRememberme.main(new String[] { "-background" });

		// Bob's day is ahead and fires; Ann's is past and is not scheduled.
		assertTrue(Gui.answer("Special Day Info", "OK").startsWith("Friend: Bob\nDescription: Party"));
		// Half a second gives time for any second alert, such as one for Ann, to show.
		Thread.sleep(500);
		assertEquals(null, Gui.find("Special Day Info"));
		assertEquals(2, JRememberme.friendTable.getRowCount());
		assertEquals("Ann", JRememberme.friendTable.getValueAt(0, 0));
		assertEquals("Bob", JRememberme.friendTable.getValueAt(1, 0));
		assertTrue(JRememberme.frame.isVisible());
		assertEquals(JFrame.EXIT_ON_CLOSE, JRememberme.frame.getDefaultCloseOperation());
	}
}
