/*
 * Runs a single-instance Swing reminder tool: a lock file gates startup, then gosterGUI builds the
 * window, loads the friend list and each friend's details from the database folder, and schedules
 * one java.util.Timer per special day. Data flows from database/main.dat into the table model and
 * the static maps, and veriler holds each friend's details keyed by the values of
 * nameAndNumberLetter. When a timer fires, TimerTaskClass re-reads those details and either shows
 * a dialog or sends mail. The static fields are shared with the toolbar and the dialogs, so the
 * constructor must run before Load, which fills the table and may disable toolbar buttons.
 */
import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class JRememberme {

	/**
	 * Shared main window; the tray menu, toolbar dialogs and timer tasks use it as their parent or
	 * toggle its visibility.
	 */
	static JFrame frame;

	private static JRememberme rememberme;

	private JPanel anaPanel;

	static JTable friendTable;

	static MyFriendTableModel friendTableModel;

	private static final boolean ALLOW_COLUMN_SELECTION = false;

	private static final boolean ALLOW_ROW_SELECTION = true;

	private JPanel toolbarAnaPanelStatusBar;

	/**
	 * View index of the selected row, set by the selection listener; once the table is sorted or
	 * filtered it no longer equals the model row.
	 */
	static int friendTableselectedRow;

	/**
	 * Friend names in table order as read from main.dat; Load adds one table row per entry.
	 */
	static Vector<String> myfriendTableEntries = new Vector<String>();

	/**
	 * Only the values are read here: each one is the id that names a details file
	 * database/<id>.dat and keys veriler and timer.
	 */
	static LinkedHashMap<String, String> nameAndNumberLetter = new LinkedHashMap<String, String>();

	/**
	 * Details per friend id; timer tasks look their friend up here at the moment they fire, so
	 * later edits show in the reminder.
	 */
	static LinkedHashMap<String, FriendDetailsSerializableClass> veriler = new LinkedHashMap<String, FriendDetailsSerializableClass>();

	static TableRowSorter<TableModel> friendTableSorter;

	JTextField filterField;

	/**
	 * Starts true and stays true until a row is selected; the toolbar's edit and details actions
	 * refuse to open while it is set.
	 */
	static boolean friendTableSelectionEmpty = true;

	/**
	 * Per friend id, one Timer per special day at the same position as the day in specialDayDate,
	 * so set and delete can address a day's Timer by its index.
	 */
	static LinkedHashMap<String, Vector<Timer>> timer = new LinkedHashMap<String, Vector<Timer>>();

	static final boolean DEBUG = false;

	static final boolean DEBUGEXCEPTION = false;

	public JRememberme(boolean arg) { // for dummy;

	}

	public JRememberme() {

		toolbarAnaPanelStatusBar = new JPanel(new BorderLayout());

		anaPanel = new JPanel();
		anaPanel.setLayout(new BoxLayout(anaPanel, BoxLayout.Y_AXIS));
		anaPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		anaPanel.setOpaque(true);

		JPanel filterPanel = new JPanel();
		filterPanel.setLayout(new BoxLayout(filterPanel, BoxLayout.X_AXIS));
		filterPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		JLabel filterLabel = new JLabel(" Friend Filter");
		filterLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		filterLabel.setMaximumSize(new Dimension(81, 25));
		filterLabel.setMinimumSize(new Dimension(81, 25));

		filterField = new JTextField();
		filterField.setAlignmentX(Component.LEFT_ALIGNMENT);
		filterField.setMaximumSize(new Dimension(100, 22));
		filterField.setMinimumSize(new Dimension(100, 22));

		filterField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				friendFilter();
			}

			public void insertUpdate(DocumentEvent e) {
				friendFilter();
			}

			public void removeUpdate(DocumentEvent e) {
				friendFilter();
			}
		});

		filterField.setToolTipText("Please, type here to filter the friend name");

		filterPanel.add(filterLabel);
		filterPanel.add(filterField);

		JPanel jtablePanel = new JPanel();
		jtablePanel.setLayout(new BoxLayout(jtablePanel, BoxLayout.Y_AXIS));
		jtablePanel.setMaximumSize(new Dimension(300, 308));
		jtablePanel.setMinimumSize(new Dimension(300, 308));
		jtablePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		friendTableModel = new MyFriendTableModel();

		friendTable = new JTable(friendTableModel);
		// Sorting cycles through ascending, descending and unsorted: a click on the column that is
		// already first and descending clears the sort keys, and any other click is left to the
		// default toggle.
		friendTableSorter = new TableRowSorter<TableModel>(friendTableModel) {
			@Override
			public void toggleSortOrder(int column) {
				if (column >= 0 && column < getModelWrapper().getColumnCount() && isSortable(column)) {
					List<? extends SortKey> keys = new ArrayList<SortKey>(getSortKeys());
					if (!keys.isEmpty()) {
						SortKey sortKey = keys.get(0);
						if (sortKey.getColumn() == column && sortKey.getSortOrder() == SortOrder.DESCENDING) {
							setSortKeys(null);
							return;
						}
					}
				}
				super.toggleSortOrder(column);
			}
		};
		friendTable.setRowSorter(friendTableSorter);
		friendTable.setGridColor(new Color(255, 255, 255));
		friendTable.setRowSelectionAllowed(ALLOW_ROW_SELECTION);

		friendTable.setPreferredScrollableViewportSize(new Dimension(300, 308));

		friendTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// The header's default renderer is shared by every column, so this one change left-aligns
		// all header titles.
		TableCellRenderer renderer = friendTable.getTableHeader().getDefaultRenderer();
		JLabel label = (JLabel) renderer;

		label.setHorizontalAlignment(SwingConstants.LEFT);

		// Column 1 holds the Select check boxes, so it is kept narrow and capped at 100 pixels.
		TableColumn column = friendTable.getColumnModel().getColumn(1);
		column.setPreferredWidth(50);
		column.setMaxWidth(100);

		ListSelectionModel rowSM = friendTable.getSelectionModel();

		rowSM.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {

				// Ignores intermediate events while a drag is still adjusting, so the flag and
				// index change once per finished selection.
				if (e.getValueIsAdjusting())
					return;

				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (lsm.isSelectionEmpty()) {
					friendTableSelectionEmpty = true;
				} else {
					friendTableSelectionEmpty = false;
					friendTableselectedRow = lsm.getMinSelectionIndex();

				}

			}
		});

		JPanel statusBar = new JPanel();
		statusBar.setLayout(new BoxLayout(statusBar, BoxLayout.X_AXIS));
		statusBar.setAlignmentX(Component.LEFT_ALIGNMENT);
		statusBar.setMaximumSize(new Dimension(300, 50));
		statusBar.setMinimumSize(new Dimension(300, 50));
		statusBar.setBorder(BorderFactory.createEtchedBorder());

		JScrollPane scroll = new JScrollPane(friendTable);
		jtablePanel.add(scroll);

		anaPanel.add(filterPanel);
		anaPanel.add(jtablePanel);
		anaPanel.add(statusBar);

		// Building the toolbar here sets MyToolBar's static buttons, which Load later reaches to
		// disable them on an empty table.
		toolbarAnaPanelStatusBar.add(new MyToolBar().getToolBar(), BorderLayout.PAGE_START);
		toolbarAnaPanelStatusBar.add(anaPanel, BorderLayout.CENTER);

	}

	private static void gosterGUI(String args) {

		// If another instance holds the lock, nothing is built or shown and this start-up ends
		// without a window.
		if (lockInstance("instance.file")) {

			MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());

			JFrame.setDefaultLookAndFeelDecorated(true);

			frame = new JFrame("JRememberme");
			// Closing only hides the window; the process ends through the tray menu's Close item.
			// Without a tray icon, LoadSystemTray makes closing exit instead.
			frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

			frame.setIconImage(createImage("pages-brown-icon16x16.png"));

			// The constructor must come before Load, because Load fills friendTableModel and
			// touches the toolbar buttons that the constructor creates.
			rememberme = new JRememberme();
			frame.setContentPane(rememberme.toolbarAnaPanelStatusBar);

			// Ensures database/main.dat exists, so on a first run Load sees an empty file and
			// skips reading.
			rememberme.createFileAndDirectory();

			rememberme.Load();

			rememberme.preferencesLoad();

			frame.setResizable(false);
			frame.setMaximumSize(new Dimension(300, 450));
			frame.setMinimumSize(new Dimension(300, 450));

			frame.pack();
			frame.setLocationRelativeTo(null);

			// Packed and centred first: without a tray icon LoadSystemTray shows the window.
			rememberme.LoadSystemTray();
			// Only "-background" with a tray icon starts hidden; "-reuseview" and any other value
			// show the window.
			if (args.equals("-background") && rememberme.trayIcon != null) {
				frame.setVisible(false);
			} else if (args.equals("-reuseview")) {
				frame.setVisible(true);
			} else {
				frame.setVisible(true);
			}

		}

	}

	private void friendFilter() {
		RowFilter<TableModel, Integer> rf = null;

		try {
			// Matches the typed text as a regular expression anywhere in column 0; empty text
			// matches every row.
			rf = RowFilter.regexFilter(filterField.getText(), 0);
		} catch (PatternSyntaxException e) {
			// A pattern that does not compile yet, such as a lone "[", leaves the previous filter
			// in place instead of clearing it.
			return;
		}
		friendTableSorter.setRowFilter(rf);
	}

	private void Load() {
		File file = new File("database/main.dat");

		// A zero length means the file was just created and holds no object, so there is nothing
		// to read.
		if (file.length() != 0) {
			ReadWriteObjects objects = new ReadWriteObjects("database/main.dat");
			MainSerializableClass sclass = (MainSerializableClass) objects.loadObject();

			myfriendTableEntries = sclass.newFriendTableValues;
			nameAndNumberLetter = sclass.keyAndValue;

			Enumeration<String> e = myfriendTableEntries.elements();
			while (e.hasMoreElements()) {
				// Every friend starts with its Select box unchecked.
				friendTableModel.addRow(new Object[] { e.nextElement(), false });
			}
			Collection<String> c = nameAndNumberLetter.values();
			Iterator<String> ite = c.iterator();
			while (ite.hasNext()) {
				String v = ite.next();

				// Each id's details live in their own file; timers are built before the details
				// are stored in veriler.
				ReadWriteObjects o = new ReadWriteObjects("database/" + v + ".dat");
				FriendDetailsSerializableClass cls = (FriendDetailsSerializableClass) o.loadObject();

				LoadTimerValues(v, cls);

				veriler.put(v, cls);

			}
		}
		// With no rows, edit, details and delete have nothing to act on, so they start disabled.
		if (friendTableModel.getRowCount() == 0) {
			MyToolBar.editButton.setEnabled(false);
			MyToolBar.historyButton.setEnabled(false);
			MyToolBar.deleteButton.setEnabled(false);
		}

	}

	public void LoadTimerValues(String v, FriendDetailsSerializableClass cls) {
		Vector<Timer> vectorTimer = new Vector<Timer>();
		// A Timer is created even for past dates and left unscheduled, keeping Timer positions
		// equal to day indices.
		for (int i = 0; i < cls.specialDayDate.size(); i++) {
			Date d = cls.specialDayDate.get(i);
			Timer timer = new Timer();
			// Only strictly future dates are scheduled, because compareDate returns false for any
			// time at or before now.
			if (compareDate(d)) {
				timer.schedule(new TimerTaskClass(v, cls.specialDayDate.get(i), cls.justRememberToMe.get(i), i),
						cls.specialDayDate.get(i));
			}

			vectorTimer.addElement(timer);
		}

		timer.put(v, vectorTimer);
	}

	public void LoadTimerValuesAfterDelete(String id, FriendDetailsSerializableClass cls) {

		Vector<Timer> tl = timer.get(id);

	}

	/**
	 * Requires an existing timer entry for v with at least index + 1 Timers. Only future dates are
	 * scheduled. The Timer at index is replaced, so the entry's earlier date no longer fires.
	 */
	public void setTimerValues(String v, FriendDetailsSerializableClass cls, int index) {
		Vector<Timer> ti = timer.get(v);
		Date d = cls.specialDayDate.get(index);
		// A cancelled java.util.Timer cannot accept new tasks, so the slot gets a fresh Timer
		// before rescheduling.
		ti.elementAt(index).cancel();
		ti.setElementAt(new Timer(), index);

		if (compareDate(d)) {
			ti.elementAt(index).schedule(
					new TimerTaskClass(v, cls.specialDayDate.get(index), cls.justRememberToMe.get(index), index),
					cls.specialDayDate.get(index));
		}
		timer.put(v, ti);
	}

	public void addTimerValues(String v, FriendDetailsSerializableClass cls, int index) {
		Vector<Timer> ti = timer.get(v);
		// index is a count, not a position: index 3 reads the third day at position 2, so callers
		// pass the list size after appending a day.
		int idx = index - 1;
		Date d = cls.specialDayDate.get(idx);

		Timer timer = new Timer();

		if (compareDate(d)) {
			timer.schedule(new TimerTaskClass(v, cls.specialDayDate.get(idx), cls.justRememberToMe.get(idx), idx),
					cls.specialDayDate.get(idx));
		}

		// The first day added for an id creates that id's Timer list.
		if (ti == null) {
			Vector<Timer> vectorTimer = new Vector<Timer>();

			vectorTimer.addElement(timer);
			JRememberme.timer.put(v, vectorTimer);

		} else {
			ti.addElement(timer);
			JRememberme.timer.put(v, ti);
		}

	}

	public void deleteTimerValues(String v, FriendDetailsSerializableClass cls, int index) {

		Vector<Timer> ti = timer.get(v);
		// Removal shifts every later Timer down one position, matching a day removed from the same
		// place in specialDayDate.
		ti.elementAt(index).cancel();
		ti.removeElementAt(index);
	}

	/**
	 * One scheduled reminder: it holds the friend id and the day's index into that friend's detail
	 * lists, and runs on its Timer's own thread.
	 */
	public class TimerTaskClass extends TimerTask {

		String uniqueID;
		Date date;
		boolean rememberToMe;
		boolean recursive;
		int index;

		public TimerTaskClass(String uniqueID, Date date, boolean rtome, int index) {
			this.uniqueID = uniqueID;
			this.date = date;
			this.rememberToMe = rtome;
			this.index = index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		Calendar cal = Calendar.getInstance();
		Calendar calSpecialDayDate = Calendar.getInstance();

		SimpleMail mail;

		public void run() {

			String text = null;

			// Fetched at fire time, so the text reflects the friend's current name, description
			// and date at this index.
			FriendDetailsSerializableClass cls = JRememberme.veriler.get(uniqueID);

			text = "Friend: " + cls.getFriendName() + "\n";

			text += "Description: " + cls.description.get(index) + "\n";

			// The day is written with two digits, the month unpadded and the year in four digits,
			// then a bar and 24-hour time.
			text += "Special Day: "
					+ new SimpleDateFormat("dd/M/yyyy|HH:mm").format(cls.specialDayDate.get(index)) + "";

			// rememberToMe selects a dialog, shown on the event dispatch thread; otherwise the
			// reminder is sent by mail.
			if (rememberToMe) {
				final String message = text;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(JRememberme.frame, message, "Special Day Info",
								JOptionPane.INFORMATION_MESSAGE);
					}
				});
			} else {

				SetupSerializableClass clsv = PreferencesDialog.preferencesValues;

				// Mail needs host, port, user name, password and sender; if any is null only a
				// warning is shown and no mail is attempted.
				if (clsv.getHost() == null || clsv.getFrom() == null || clsv.getPassword() == null
						|| clsv.getPort() == null || clsv.getUsername() == null) {
					JOptionPane.showMessageDialog(JRememberme.frame,
							"You didn't set mail preferences dialog textfields?", "Warning",
							JOptionPane.WARNING_MESSAGE);
					return;

				}

				// Subject, body and recipient come from the same index of the friend's lists as
				// the special day.
				mail = new SimpleMail(clsv.getHost(), clsv.getPort(), clsv.getUsername(), clsv.getPassword(),
						cls.emailSubject.get(index), cls.eMailMessage.get(index), clsv.getFrom(), cls.eMail.get(index),
						null, null);
				try {
					mail.start();
				} catch (Exception ex) {
					// Any failure while sending is reported in an error dialog and does not stop
					// the timer thread.
					JOptionPane.showMessageDialog(JRememberme.frame, ex.getMessage(), "Error",
							JOptionPane.ERROR_MESSAGE);
				}
				mail.allDone = true;
			}

		}
	}

	private void createFileAndDirectory() {

		// The path is relative, so the database folder is created under the current working
		// directory.
		File directory = new File("database");

		if (!directory.exists()) {
			directory.mkdir();
		}

		File file = new File("database/main.dat");

		// Creates an empty main.dat that Load then treats as no saved data.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Two columns: the friend name as read-only text and a Boolean Select column that JTable draws
	 * as a check box.
	 */
	class MyFriendTableModel extends DefaultTableModel {
		private final ColumnContext[] sutunlar = new ColumnContext[] {
				new ColumnContext("  Friends", String.class, false), new ColumnContext("  Select", Boolean.class, true) };

		public int getColumnCount() {
			return sutunlar.length;
		}

		public String getColumnName(int col) {
			return sutunlar[col].columnName;
		}

		public Class getColumnClass(int col) {
			return sutunlar[col].columnClass;
		}

		/**
		 * The editable rule is taken from the column index, not from ColumnContext.isEditable:
		 * column 0 is read-only and every other column can be edited.
		 */
		public boolean isCellEditable(int row, int col) {

			if (col < 1) {
				return false;
			} else {
				return true;
			}

		}

		@SuppressWarnings("unused")
		private class ColumnContext {
			public final String columnName;
			public final Class columnClass;
			public final boolean isEditable;

			public ColumnContext(String columnName, Class columnClass, boolean isEditable) {
				this.columnName = columnName;
				this.columnClass = columnClass;
				this.isEditable = isEditable;
			}
		}
	}

	/**
	 * Looks the resource up relative to FriendDetailsDialog's class and returns null when it is
	 * not found.
	 */
	protected static Image createImage(String path) {
		URL imageURL = FriendDetailsDialog.class.getResource(path);
		if (imageURL == null) {
			return null;
		} else {
			return (new ImageIcon(imageURL)).getImage();
		}
	}

	public static void main(final String args[]) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The GUI is built on the event dispatch thread, and only the first argument is
				// used; with none an empty string means show the window.
				gosterGUI(args.length > 0 ? args[0] : "");
			}
		});
	}

	/**
	 * Shows a tray balloon with the title, text and type given at construction whenever its action
	 * fires.
	 */
	static class ShowMessageListener implements ActionListener {
		TrayIcon trayIcon;
		String title;
		String message;
		TrayIcon.MessageType messageType;

		ShowMessageListener(TrayIcon trayIcon, String title, String message, TrayIcon.MessageType messageType) {
			this.trayIcon = trayIcon;
			this.title = title;
			this.message = message;
			this.messageType = messageType;
		}

		public void actionPerformed(ActionEvent e) {
			trayIcon.displayMessage(title, message, messageType);
		}
	}

	static class PopupActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();

			if (command.equals("show")) {
				frame.setVisible(true);
			} else if (command.equals("hide")) {
				frame.setVisible(false);
			} else if (command.equals("close")) {
				// Exiting runs the shutdown hook added by lockInstance, which releases the lock
				// and deletes the lock file.
				System.exit(0);
			}
		}
	}

	/**
	 * Stays null when there is no system tray or adding the icon failed; gosterGUI checks it
	 * before starting hidden.
	 */
	TrayIcon trayIcon;

	public void LoadSystemTray() {

		// Without a tray icon the window is shown at once and closing it exits, because a hidden
		// window could not be reopened.
		if (SystemTray.isSupported()) {
			// get the SystemTray instance
			SystemTray tray = SystemTray.getSystemTray();
			// load an image
			Image image = createImage("pages-brown-icon16x16.png");
			PopupMenu popup = new PopupMenu();
			trayIcon = new TrayIcon(image, "JRememberme", popup);

			MenuItem item;

			item = new MenuItem("Show");
			item.addActionListener(new PopupActionListener());
			item.setActionCommand("show");
			popup.add(item);

			item = new MenuItem("Hide");
			item.addActionListener(new PopupActionListener());
			item.setActionCommand("hide");
			popup.add(item);

			item = new MenuItem("Close");
			item.addActionListener(new PopupActionListener());
			item.setActionCommand("close");
			popup.add(item);

			// add the tray image
			try {
				tray.add(trayIcon);
			} catch (AWTException e) {
				// A failed add counts as having no tray, so the fallback below shows the window
				// and makes closing exit.
				trayIcon = null;
			}

		}
		if (trayIcon == null) {
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setVisible(true);
		}
	}

	public void preferencesLoad() {
		PreferencesDialog.onLoad(false);

	}
	
	/**
	 * Returns true only for the first process to lock the file, and keeps the file open so the
	 * lock stays held until exit.
	 */
	private static boolean lockInstance(final String lockFile) {
		try {
			final File file = new File(lockFile);
			final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
			// tryLock returns null when another process holds the lock; a lock already held in
			// this JVM throws, which the catch below also turns into false.
			final FileLock fileLock = randomAccessFile.getChannel().tryLock();
			if (fileLock != null) {
				// The lock lives for the whole process, so it is released, the file closed and
				// deleted only at shutdown, with errors ignored.
				Runtime.getRuntime().addShutdownHook(new Thread() {
					public void run() {
						try {
							fileLock.release();
							randomAccessFile.close();
							file.delete();
						} catch (Exception e) {
						}
					}
				});
				return true;
			}
			randomAccessFile.close();
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * True only when the date is strictly later than the current time, compared in milliseconds; a
	 * date one minute ago gives false.
	 */
	public static boolean compareDate(Date date){	
		Calendar bugun = Calendar.getInstance();
		Calendar afterDate = Calendar.getInstance();
		afterDate.setTime(date);

		long bugunLong = bugun.getTimeInMillis();
		long afterLong = afterDate.getTimeInMillis();
		boolean result;
		
		if(afterLong > bugunLong){
			result = true;
		}
		else{
			result = false;
		}	
		return result;
	}

}
