/*
 * Builds the non-floating main toolbar with five buttons, each carrying an action command that
 * MyToolBarActionListener handles. The buttons are stored in static fields so JRememberme and the
 * listener can enable or disable edit, details and delete from anywhere; each new MyToolBar
 * overwrites those fields.
 */
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class MyToolBar {

	JToolBar toolBar = new JToolBar();

	static final String ADDFRIEND = "addFriend";

	static final String EDITFRIEND = "editFriend";

	static final String DETAILSFRIEND = "detailsFriend";

	static final String DELETEFRIEND = "deleteFriend";

	static final String PREFERENCES = "preferences";

	static JButton addButton;

	static JButton editButton;

	static JButton historyButton;

	static JButton deleteButton;

	static JButton preferencesButton;

	public MyToolBar() {

		toolBar.setFloatable(false);
		addButtons(toolBar);
	}

	public JToolBar getToolBar() {
		return toolBar;
	}

	protected void addButtons(JToolBar toolBar) {
		// Add button
		addButton = makeNavigationButton("Add16", ADDFRIEND, "Add Friend",
				"Add Friend");
		toolBar.add(addButton);

		// Edit button
		editButton = makeNavigationButton("Edit16", EDITFRIEND, "Edit Friend",
				"Edit Friend");
		toolBar.add(editButton);

		// History button
		historyButton = makeNavigationButton("History16", DETAILSFRIEND,
				"Friend Details", "Friend Details");
		toolBar.add(historyButton);

		// Delete button
		deleteButton = makeNavigationButton("Delete16", DELETEFRIEND,
				"Delete Friend", "Delete Friend");
		toolBar.add(deleteButton);

		preferencesButton = makeNavigationButton("Preferences16", PREFERENCES,
				"Preferences", "Preferences");
		toolBar.add(preferencesButton);

	}

	/**
	 * Loads imageName plus .gif relative to MyToolBar's class; when it is missing the button shows
	 * altText as text, so a missing Edit16.gif gives a button reading Edit Friend.
	 */
	protected JButton makeNavigationButton(String imageName,
			String actionCommand, String toolTipText, String altText) {
		// Look for the image.
		String imgLocation = imageName + ".gif";
		URL imageURL = MyToolBar.class.getResource(imgLocation);

		// Create and initialize the button.
		JButton button = new JButton();
		button.setActionCommand(actionCommand);
		button.setToolTipText(toolTipText);
		// Each button gets its own listener instance; the listener keeps no fields, so this
		// behaves the same as sharing one.
		button.addActionListener(new MyToolBarActionListener());

		if (imageURL != null) { // image found
			button.setIcon(new ImageIcon(imageURL, altText));
		} else { // no image found
			button.setText(altText);
		}

		return button;
	}

}
