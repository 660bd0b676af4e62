/*
 * Starts the program once through its main and runs the toolbar jobs in the fixed order that
 * @Order gives. Each test builds on what the one before left: Ann is added and renamed Anna, then
 * Bob is added, deleted and added again, then Anna's details gain reminders. Checks look both at
 * the Swing tables and at the serialized files under database, read back through ReadWriteObjects.
 * Running one test alone, or in another order, breaks the row indexes and names that later tests
 * expect.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.RowSorter.SortKey;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Each job as a user runs it: the program's main, its toolbar and the dialogs they open.
 */
@TestMethodOrder(OrderAnnotation.class)
class JobsTest {

	/**
	 * Milliseconds in a day: 24 * 60 * 60 * 1000 = 86,400,000, kept as long so that multiples such
	 * as 365 * DAY don't overflow int.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	@BeforeAll
	static void start() throws Exception {
		Gui.cleanWorkingDirectory();
		JRememberme.main(new String[0]);
		// Polls on the event thread every 50 ms until JRememberme.frame is set and showing, so no
		// test clicks a toolbar button before the window is up.
		while (Gui.onEdt(() -> JRememberme.frame == null || !JRememberme.frame.isShowing())) {
			Thread.sleep(50);
		}
	}

	static void addFriend(String name) throws Exception {
		Gui.click(MyToolBar.addButton);
		JDialog d = Gui.dialog("Add New Friend");
		// The first JTextField in the dialog is taken as the name field, and invokeAndWait
		// finishes the setText before Add is clicked.
		SwingUtilities.invokeAndWait(() -> Gui.all(d, JTextField.class).get(0).setText(name));
		Gui.click(d, "Add");
	}

	static MainSerializableClass mainDat() {
		// main.dat holds the list of names and the name-to-key map. loadObject gives null for a
		// missing file, which then shows up as a NullPointerException at the caller's field
		// access.
		return (MainSerializableClass) new ReadWriteObjects("database/main.dat").loadObject();
	}

	/**
	 * Each friend's file is named by the key that JRememberme.nameAndNumberLetter maps the name
	 * to.
	 */
	static FriendDetailsSerializableClass friendDat(String name) {
		return (FriendDetailsSerializableClass) new ReadWriteObjects(
				"database/" + JRememberme.nameAndNumberLetter.get(name) + ".dat").loadObject();
	}

	static void select(int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> JRememberme.friendTable.setRowSelectionInterval(row, row));
	}

	@Test
	@Order(1)
	void addFriend() throws Exception {
		addFriend("Ann");
		assertEquals(1, JRememberme.friendTable.getRowCount());
		assertEquals("[Ann]", mainDat().newFriendTableValues.toString());
		assertEquals("Ann", friendDat("Ann").getFriendName());

		// A second Ann is refused: the warning is closed with OK, and the add dialog is still
		// found afterwards, so it is cancelled and the table keeps one row.
		addFriend("Ann");
		assertTrue(Gui.answer("Warning", "OK").contains("this name exists"));
		Gui.click(Gui.dialog("Add New Friend"), "Cancel");
		assertEquals(1, JRememberme.friendTable.getRowCount());
	}

	@Test
	@Order(2)
	void editFriend() throws Exception {
		// With no row selected, Edit only warns and opens no dialog.
		Gui.click(MyToolBar.editButton);
		assertTrue(Gui.answer("Warning", "OK").contains("select corresponding row"));

		// The key is read before the rename so the test can check that Anna keeps Ann's key, and
		// so her file.
		String key = JRememberme.nameAndNumberLetter.get("Ann");
		select(0);
		Gui.click(MyToolBar.editButton);
		JDialog d = Gui.dialog("Edit Friend");
		JTextField name = Gui.all(d, JTextField.class).get(0);
		assertEquals("Ann", name.getText());
		SwingUtilities.invokeAndWait(() -> name.setText("Anna"));
		Gui.click(d, "Edit");
		assertEquals("Anna", JRememberme.friendTable.getValueAt(0, 0));
		assertEquals(key, mainDat().keyAndValue.get("Anna"));
		assertEquals("Anna", friendDat("Anna").getFriendName());
	}

	@Test
	@Order(3)
	void deleteFriend() throws Exception {
		addFriend("Bob");
		Gui.click(MyToolBar.deleteButton);
		assertTrue(Gui.answer("Warning", "OK").contains("choose corresponding rows"));

		File bob = new File("database/" + JRememberme.nameAndNumberLetter.get("Bob") + ".dat");
		assertTrue(bob.exists());
		// Column 1 of the friend table model is the delete mark. Row 1 is Bob, who was added after
		// Anna.
		JRememberme.friendTableModel.setValueAt(true, 1, 1);
		// Closing the question box keeps the friend, as No does.
		Gui.click(MyToolBar.deleteButton);
		JDialog question = Gui.dialog("Question");
		// The close event is posted with invokeLater so the modal question box's own event loop
		// handles it. The empty onEdt call then waits until that event has run.
		SwingUtilities.invokeLater(() -> question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING)));
		Gui.onEdt(() -> null);
		assertEquals(2, JRememberme.friendTable.getRowCount());
		assertTrue(bob.exists());
		Gui.click(MyToolBar.deleteButton);
		Gui.answer("Question", "Yes");
		assertEquals(1, JRememberme.friendTable.getRowCount());
		assertFalse(bob.exists());
		// Both the stored name list and the key map lose Bob, leaving Anna alone.
		assertEquals("[Anna]", mainDat().newFriendTableValues.toString());
		assertEquals("[Anna]", mainDat().keyAndValue.keySet().toString());
	}

	/** Types text at the end of the filter field; null clears it. */
	static void filter(JTextField field, String text) throws Exception {
		Gui.onEdt(() -> {
			if (text == null) {
				field.setText("");
			} else {
				// insertString at the end adds the text the way typing does, keeping what the
				// field already holds.
				field.getDocument().insertString(field.getDocument().getLength(), text, null);
			}
			return null;
		});
	}

	@Test
	@Order(4)
	void filterAndSort() throws Exception {
		addFriend("Bob");
		JTextField field = Gui.all(JRememberme.frame, JTextField.class).get(0);
		// The filter text is treated as a regular expression: ^B keeps names that start with B, so
		// only Bob is left.
		filter(field, "^B");
		assertEquals(1, JRememberme.friendTable.getRowCount());
		assertEquals("Bob", JRememberme.friendTable.getValueAt(0, 0));
		// Appending [ makes ^B[ an invalid pattern, and the test expects the one-row filter from
		// ^B to stay in place.
		filter(field, "[");
		assertEquals(1, JRememberme.friendTable.getRowCount());
		filter(field, null);
		assertEquals(2, JRememberme.friendTable.getRowCount());

		// Three toggles on column 0 are expected to give ascending, then descending, then no sort
		// key at all, which is compared as null.
		for (SortOrder order : new SortOrder[] { SortOrder.ASCENDING, SortOrder.DESCENDING, null }) {
			SwingUtilities.invokeAndWait(() -> JRememberme.friendTable.getRowSorter().toggleSortOrder(0));
			List<? extends SortKey> keys = JRememberme.friendTableSorter.getSortKeys();
			assertEquals(order, keys.isEmpty() ? null : keys.get(0).getSortOrder());
		}
	}

	static JDialog openDetails() throws Exception {
		select(0);
		// Row 0 is Anna, because the sort above ends cleared and Anna was added first.
		Gui.click(MyToolBar.historyButton);
		return Gui.dialog("Friend Details");
	}

	/** Fills the form as a user types it: email, subject and description fields, the day, the box. */
	static void fill(JDialog d, String description, Date day, boolean toMe) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			int i = 0;
			for (JTextField f : Gui.all(d, JTextField.class)) {
				// The spinner's editor is a JFormattedTextField, which is a JTextField too, so it
				// is skipped. The other fields take email, subject and description in the order
				// they are found.
				if (!(f instanceof JFormattedTextField)) {
					f.setText(new String[] { "ann@example.com", "Hi", description }[i++]);
				}
			}
			Gui.all(d, JSpinner.class).get(0).setValue(day);
			Gui.all(d, JCheckBox.class).get(0).setSelected(toMe);
		});
	}

	static void close(JDialog d) throws Exception {
		SwingUtilities.invokeAndWait(() -> d.setVisible(false));
	}

	@Test
	@Order(5)
	void friendDetails() throws Exception {
		JDialog d = openDetails();
		long now = System.currentTimeMillis();
		// Two seconds ahead with the send-to-me box set. The edit below moves this entry, so no
		// alert may appear for its old time.
		fill(d, "Old", new Date(now + 2000), true);
		Gui.click(d, "Save");
		// 100 days and one hour ahead: column 4 shows 100 days left, and the extra hour keeps the
		// count from dropping to 99 as the test runs.
		fill(d, "Party", new Date(now + 100 * DAY + 3600000), false);
		Gui.click(d, "Save");
		assertEquals(2, FriendDetailsDialog.friendDetailTable.getRowCount());
		assertEquals(100L, FriendDetailsDialog.friendDetailTable.getValueAt(1, 4));
		assertEquals("[Old, Party]", friendDat("Anna").description.toString());

		Gui.click(d, "Edit");
		assertTrue(Gui.answer("Warning", "OK").contains("select corresponding row"));
		Gui.click(d, "Delete");
		assertTrue(Gui.answer("Warning", "OK").contains("choose corresponding rows"));

		// Save As moves the first day a year on, so its old date no longer fires.
		SwingUtilities.invokeAndWait(() -> FriendDetailsDialog.friendDetailTable.setRowSelectionInterval(0, 0));
		Gui.click(d, "Edit");
		assertEquals("Old", Gui.all(d, JTextField.class).get(2).getText());
		fill(d, "Birthday", new Date(now + 365 * DAY), false);
		// Save As replaces the selected entry instead of adding one, so the table keeps two rows,
		// with Birthday first.
		Gui.click(d, "Save As");
		assertEquals("Birthday", FriendDetailsDialog.friendDetailTable.getValueAt(0, 2));
		assertEquals("[Birthday, Party]", friendDat("Anna").description.toString());
		// Waits until half a second past the old time of now + 2000 before expecting no alert.
		// Math.max keeps the sleep from going negative if that moment has already passed.
		Thread.sleep(Math.max(0, now + 2500 - System.currentTimeMillis()));
		assertNull(Gui.find("Special Day Info"));

		// Column 7 of the detail model is the delete mark, and row 1 is Party.
		FriendDetailsDialog.friendDetailTableModel.setValueAt(true, 1, 7);
		Gui.click(d, "Delete");
		Gui.answer("Question", "Yes");
		assertEquals(1, FriendDetailsDialog.friendDetailTable.getRowCount());
		assertEquals("[Birthday]", friendDat("Anna").description.toString());
		close(d);
	}

	@Test
	@Order(6)
	void preferences() throws Exception {
		Gui.click(MyToolBar.preferencesButton);
		JDialog d = Gui.dialog("Preferences");
		SwingUtilities.invokeAndWait(() -> {
			// Fields 0 to 3 are host, port, from and username, the order in which the saved
			// getters read them back.
			for (int i = 0; i < 4; i++) {
				PreferencesDialog.setupTextFields[i].setText("value" + i);
			}
			PreferencesDialog.passwordField.setText("secret");
		});
		Gui.click(d, "Save");
		// setup.properties holds a serialized SetupSerializableClass, so it is read with
		// ReadWriteObjects and not as a properties file.
		SetupSerializableClass saved = (SetupSerializableClass) new ReadWriteObjects("setup.properties").loadObject();
		assertEquals("value0 value1 value2 value3 secret", saved.getHost() + " " + saved.getPort() + " "
				+ saved.getFrom() + " " + saved.getUsername() + " " + saved.getPassword());

		Gui.click(MyToolBar.preferencesButton);
		d = Gui.dialog("Preferences");
		// Reopening the dialog fills the fields from the saved file, password included.
		assertEquals("value2", PreferencesDialog.setupTextFields[2].getText());
		assertEquals("secret", new String(PreferencesDialog.passwordField.getPassword()));
		Gui.click(d, "Cancel");
	}

	@Test
	@Order(7)
	void reminderToMe() throws Exception {
		JDialog d = openDetails();
		// 1.5 seconds ahead with the box set, so the reminder comes as an alert to the user and
		// not as a mail. startsWith checks the first two lines of the alert.
		fill(d, "Picnic", new Date(System.currentTimeMillis() + 1500), true);
		Gui.click(d, "Save");
		close(d);
		assertTrue(Gui.answer("Special Day Info", "OK").startsWith("Friend: Anna\nDescription: Picnic"));
	}

	@Test
	@Order(8)
	void trayMenu() throws Exception {
		// The tray listener is called directly with each command, so no tray icon is needed. The
		// frame is expected to hide on hide and to show again on show.
		JRememberme.PopupActionListener tray = new JRememberme.PopupActionListener();
		for (String command : new String[] { "hide", "show" }) {
			SwingUtilities.invokeAndWait(() -> tray.actionPerformed(new ActionEvent(this, 0, command)));
			assertEquals(command.equals("show"), JRememberme.frame.isVisible());
		}
	}
}
