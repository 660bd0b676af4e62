/*
 * Dispatches toolbar commands: add opens a new-friend dialog, edit and details first require a
 * selected row, and delete and preferences go straight to their handlers. Edit, details and delete
 * are then enabled only while the table has rows.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class MyToolBarActionListener implements ActionListener {
	/** Listens to the toolbar. */

	public void actionPerformed(ActionEvent event) {
		String cmd = event.getActionCommand();

		if (cmd.equals(MyToolBar.ADDFRIEND)) {
			new AddNewFriendDialog(false);
		} else if (cmd.equals(MyToolBar.EDITFRIEND)) {
			if (JRememberme.friendTableSelectionEmpty) {
				JOptionPane.showMessageDialog(JRememberme.frame,
						"Please, select corresponding row.", "Warning",
						JOptionPane.WARNING_MESSAGE);
				return;
			}

			new AddNewFriendDialog(true);
		} else if (cmd.equals(MyToolBar.DETAILSFRIEND)) {
			if (JRememberme.friendTableSelectionEmpty) {
				JOptionPane.showMessageDialog(JRememberme.frame,
						"Please, select corresponding row.", "Warning",
						JOptionPane.WARNING_MESSAGE);
				return;
			}


			new FriendDetailsDialog();
		} else if (cmd.equals(MyToolBar.DELETEFRIEND)) {
			AddNewFriendDialog.deleteFriend();
		} else if (cmd.equals(MyToolBar.PREFERENCES)) {
			new PreferencesDialog();
		}

		// Runs after each handler returns, so the buttons follow the row count after an add or
		// delete; the warning returns above skip it.
		if (JRememberme.friendTableModel.getRowCount() != 0) {
			MyToolBar.editButton.setEnabled(true);
			MyToolBar.historyButton.setEnabled(true);
			MyToolBar.deleteButton.setEnabled(true);
		} else if (JRememberme.friendTableModel.getRowCount() == 0) {
			MyToolBar.editButton.setEnabled(false);
			MyToolBar.historyButton.setEnabled(false);
			MyToolBar.deleteButton.setEnabled(false);
		}
		

	}
}
