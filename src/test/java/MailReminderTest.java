/*
 * Runs the reminder's mail path against a GreenMail SMTP server, with no main window. One friend
 * entry is put straight into JRememberme.veriler under a fixed key, and a TimerTaskClass for that
 * key is run on its own thread. The three ordered tests see the preferences unset, then saved
 * through the Preferences dialog, then the server stopped. Each test relies on the state left by
 * the one before.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import javax.mail.internet.MimeMessage;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

@TestMethodOrder(OrderAnnotation.class)
class MailReminderTest {

	/**
	 * dynamicPort picks a free port, which is read back when the preferences are filled in.
	 */
	static GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

	@BeforeAll
	static void setUp() {
		Gui.cleanWorkingDirectory();
		// The server accepts only this login, so the username and password saved in the
		// preferences must match it.
		smtp.setUser("me@example.com", "me", "secret");
		smtp.start();
		FriendDetailsSerializableClass ann = new FriendDetailsSerializableClass();
		ann.setFriendName("Ann");
		ann.eMail.add("ann@example.com");
		ann.emailSubject.add("Happy birthday");
		ann.description.add("Birthday");
		ann.specialDayDate.add(new Date());
		// False sends this entry by mail to the friend instead of only alerting the user.
		ann.justRememberToMe.add(false);
		ann.eMailMessage.add("Many happy returns");
		JRememberme.veriler.put("ANNKEY0001", ann);
	}

	@AfterAll
	static void tearDown() {
		smtp.stop();
	}

	static Thread remind() {
		// The task runs as a plain Runnable on a new thread, so a test can join it or leave it
		// running while it answers a dialog.
		Thread t = new Thread(new JRememberme(false).new TimerTaskClass("ANNKEY0001", new Date(), false, 0));
		t.start();
		return t;
	}

	@Test
	@Order(1)
	void unsetPreferencesWarnAndSendNothing() throws Exception {
		remind();
		assertTrue(Gui.answer("Warning", "OK").contains("You didn't set mail preferences"));
		assertEquals(0, smtp.getReceivedMessages().length);
	}

	@Test
	@Order(2)
	void mailGoesThroughThePreferencesSaved() throws Exception {
		SwingUtilities.invokeLater(PreferencesDialog::new);
		JDialog prefs = Gui.dialog("Preferences");
		String[] values = { "127.0.0.1", "" + smtp.getSmtp().getPort(), "me@example.com", "me" };
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < values.length; i++) {
				PreferencesDialog.setupTextFields[i].setText(values[i]);
			}
			PreferencesDialog.passwordField.setText("secret");
		});
		Gui.click(prefs, "Save");

		// join waits for the send to finish before the server's received messages are read.
		remind().join();
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("Happy birthday", mail.getSubject());
		assertEquals("me@example.com", mail.getFrom()[0].toString());
		assertEquals("ann@example.com", mail.getAllRecipients()[0].toString());
		assertEquals("Many happy returns", GreenMailUtil.getBody(mail));
	}

	@Test
	@Order(3)
	void failedSendShowsTheError() throws Exception {
		// With the server stopped the connection fails, and the error dialog is expected to show
		// the exception's text.
		smtp.stop();
		remind();
		assertTrue(Gui.answer("Error", "OK").contains("Couldn't connect to host"));
	}
}
