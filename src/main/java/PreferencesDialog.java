/*
 * Builds a modal Swing dialog with one Mail tab holding host, port, email, username and password
 * fields, and fills them from the object stored under setup.properties. The constructor lays out
 * labels and fields in two side-by-side columns. It then calls onLoad(true) to fill the fields and
 * shows the dialog. Save writes the field values back through SaveSetup and hides the dialog,
 * while Cancel just hides it. The fields and preferencesValues are static, so onLoad and the most
 * recently built dialog share them, and onLoad(true) needs the constructor to have created the
 * fields first.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class PreferencesDialog implements ActionListener
{
	/**
	 * Static, so each new PreferencesDialog replaces the dialog that actionPerformed later hides.
	 */
	private static JDialog dialog; 
	
	/**
	 * Five labels: the first four line up by index with setupTextFields, the fifth with
	 * passwordField.
	 */
	JLabel[] setupLabels = new JLabel[5];
	
	/**
	 * Indexes 0 to 3 hold host, port, email and username; the constructor, onLoad and SaveSetup
	 * all rely on these positions, so reordering must change every place.
	 */
	static JTextField[] setupTextFields = new JTextField[4];
	
	static JPasswordField passwordField;
	
	JButton[] setupButtons = new JButton[2];
	
	/**
	 * In-memory setup, replaced by SaveSetup and by onLoad(false) when loadObject returns a stored
	 * object.
	 */
	static SetupSerializableClass preferencesValues = new SetupSerializableClass();
	
	final static String filename = "setup.properties"; 	

	public PreferencesDialog() 
	{
		// The third argument makes the dialog modal, so setVisible(true) at the end of the
		// constructor blocks until Save or Cancel hides it.
		dialog = new JDialog(JRememberme.frame, "Preferences", true);
		
		JPanel dialogMainPanel = new JPanel(); 
		dialogMainPanel.setLayout(new BoxLayout(dialogMainPanel, BoxLayout.X_AXIS)); 
		
		JPanel mailPreferencesPanel = new JPanel();
		mailPreferencesPanel.setLayout(new BoxLayout(mailPreferencesPanel, BoxLayout.X_AXIS));
		
		JPanel wrapper = new JPanel();
		wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.Y_AXIS));
		
		wrapper.setAlignmentY(Component.TOP_ALIGNMENT);
		wrapper.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel wrapperx1 = new JPanel();
		wrapperx1.setLayout(new BoxLayout(wrapperx1, BoxLayout.X_AXIS));
		
		wrapperx1.setAlignmentY(Component.TOP_ALIGNMENT);
		wrapperx1.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel wrapperx2 = new JPanel();
		wrapperx2.setLayout(new BoxLayout(wrapperx2, BoxLayout.X_AXIS));
		
		wrapperx2.setAlignmentY(Component.TOP_ALIGNMENT);
		wrapperx2.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel wrapperx3 = new JPanel();
		wrapperx3.setLayout(new BoxLayout(wrapperx3, BoxLayout.X_AXIS));
		
		wrapperx3.setAlignmentY(Component.TOP_ALIGNMENT);
		wrapperx3.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel panely1 = new JPanel(); 
		panely1.setLayout(new BoxLayout(panely1, BoxLayout.Y_AXIS));
		
		panely1.setAlignmentY(Component.TOP_ALIGNMENT); 
		panely1.setAlignmentX(Component.LEFT_ALIGNMENT); 
		// panely1 and panely2 become the label column and field column inside wrapperx1, so row k
		// of one sits beside row k of the other.
		panely1.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		
		JPanel panely2 = new JPanel(); 
		panely2.setLayout(new BoxLayout(panely2, BoxLayout.Y_AXIS));
		
		panely2.setAlignmentY(Component.TOP_ALIGNMENT); 
		panely2.setAlignmentX(Component.LEFT_ALIGNMENT); 
		panely2.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 10));
		
		setupLabels[0] = new JLabel("Host"); 
		// BoxLayout honours maximum sizes, so these caps keep labels and fields at 20 pixels high
		// instead of stretching to fill the tab.
		setupLabels[0].setMaximumSize(new Dimension(90,20)); 
		
		setupLabels[1] = new JLabel("Port"); 
		setupLabels[1].setMaximumSize(new Dimension(90, 20)); 
		
		setupLabels[2] = new JLabel("Email"); 
		setupLabels[2].setMaximumSize(new Dimension(90, 20)); 
		
		setupLabels[3] = new JLabel("Username"); 
		setupLabels[3].setMaximumSize(new Dimension(90, 20)); 
		
		setupLabels[4] = new JLabel("Password"); 
		setupLabels[4].setMaximumSize(new Dimension(90, 20)); 
		
		for(int i=0;i<setupLabels.length;i++)
		{
			panely1.add(setupLabels[i]); 
		}
		
		for(int i=0;i<setupTextFields.length;i++)
		{
			setupTextFields[i] = new JTextField(); 
			setupTextFields[i].setMaximumSize(new Dimension(120,20)); 
			panely2.add(setupTextFields[i]); 
		}
		
		passwordField = new JPasswordField(); 
		passwordField.setMaximumSize(new Dimension(120,20)); 
		panely2.add(passwordField); 
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 0, 10));
			
		setupButtons[0] = new JButton("Save");
		setupButtons[0].addActionListener(this);
		setupButtons[0].setActionCommand("save");
		
		setupButtons[1] = new JButton("Cancel");
		setupButtons[1].addActionListener(this);
		setupButtons[1].setActionCommand("cancel");
		
		buttonPanel.add(setupButtons[0]);
		buttonPanel.add(setupButtons[1]);
		
		// The glue takes the spare width, pushing the Save and Cancel buttons to the right end of
		// the row.
		wrapperx2.add(Box.createHorizontalGlue());
		wrapperx2.add(buttonPanel);
		
		wrapperx1.add(panely1); 
		wrapperx1.add(panely2); 
		
		wrapper.add(wrapperx1);
		wrapper.add(wrapperx2);
		
		mailPreferencesPanel.add(wrapper);
		
		JTabbedPane tabbedpane = new JTabbedPane(); 
		tabbedpane.addTab("Mail", mailPreferencesPanel); 
		
		dialogMainPanel.add(tabbedpane); 
	 
		// Runs after the fields exist and before the dialog is shown, since onLoad(true) writes
		// into them and showing blocks the constructor.
		onLoad(true); 

		dialog.setContentPane(dialogMainPanel);
		dialog.setSize(new Dimension(400, 230)); 
		dialog.setLocationRelativeTo(JRememberme.frame);
		dialog.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		String command = evt.getActionCommand();
		
		// Commands come from setActionCommand in the constructor; any other string matches neither
		// branch and does nothing.
		if(command.equals("save"))
		{
			SaveSetup(); 
			
			dialog.setVisible(false); 
		}
		
		if(command.equals("cancel"))
		{
			dialog.setVisible(false); 
		}
	}
	
	// value true: fill the dialog fields from the saved setup; false: only keep it in preferencesValues
	public static void onLoad(boolean value)
	{
		// When loadObject returns null, the empty object made below is not used further, so
		// neither the fields nor preferencesValues change.
		ReadWriteObjects setupOutput = new ReadWriteObjects(filename);
		SetupSerializableClass sablonAyarlar = (SetupSerializableClass)setupOutput.loadObject();
		if(sablonAyarlar==null)
		{
			sablonAyarlar = new SetupSerializableClass();
		}
		else
		{
			if(value)
			{
				// Needs the constructor to have filled setupTextFields and passwordField,
				// otherwise these calls hit null entries.
				setupTextFields[0].setText(sablonAyarlar.getHost()); 
				setupTextFields[1].setText(sablonAyarlar.getPort()); 
				setupTextFields[2].setText(sablonAyarlar.getFrom()); 
				setupTextFields[3].setText(sablonAyarlar.getUsername()); 
				passwordField.setText(sablonAyarlar.getPassword()); 
			}
			else
			{
				// With false the fields are left alone and the loaded object replaces
				// preferencesValues; with true preferencesValues stays as it was.
				preferencesValues = sablonAyarlar; 
			}
		}
	}
	
	public void SaveSetup() 
	{
		// Starts from the stored object, or from an empty one when loadObject returns null, then
		// overwrites all five values with the dialog's contents.
		ReadWriteObjects setupOutput = new ReadWriteObjects(filename);
		SetupSerializableClass sablonAyarlar = (SetupSerializableClass)setupOutput.loadObject();
		if(sablonAyarlar==null)
		{
			sablonAyarlar = new SetupSerializableClass();
		}
		
		// getPassword returns a char array, which is turned into a String to fit setPassword.
		char[] password = passwordField.getPassword();
		String pass = new String(password);
		
		sablonAyarlar.setHost(setupTextFields[0].getText());
		sablonAyarlar.setPort(setupTextFields[1].getText());
		sablonAyarlar.setFrom(setupTextFields[2].getText());
		sablonAyarlar.setUsername(setupTextFields[3].getText());
		sablonAyarlar.setPassword(pass);
		
		// The in-memory copy is updated before writing, so preferencesValues matches what the
		// dialog just saved.
		preferencesValues = sablonAyarlar; 
		
		setupOutput.saveObject(sablonAyarlar);
	}
}
