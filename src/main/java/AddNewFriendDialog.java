/*
 * A modal Swing dialog adds a new friend name or renames the selected one, and a static routine
 * deletes every ticked row. All three paths work on static state shared through JRememberme: the
 * name list (myfriendTableEntries), the name-to-key map (nameAndNumberLetter), the key-to-details
 * map (veriler) and the table model. Each change updates that state in memory first. It then
 * writes the list and map to database/main.dat and a friend's details to database/<key>.dat. In
 * edit mode, friendTableselectedRow must hold a valid view row before the dialog is built.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddNewFriendDialog implements ActionListener{
	/**
	 * Static, so each new instance replaces it; actionPerformed hides whichever dialog was built
	 * last.
	 */
	private  static JDialog dialog;
	JTextField textfield, textFieldEmail;
	private static int rowNumber;

	/**
	 * Name shown when the edit dialog opened; the edit branch uses it to find and remove the old
	 * map entry.
	 */
	private String textToEdit;

	/**
	 * booledit picks the title, which action button ("edit" or "add") is added, and whether the
	 * field is filled with the current name.
	 */
	public AddNewFriendDialog(boolean booledit) {

		String value;
		if(booledit){
			value="Edit Friend";
		}else{
			value="Add New Friend";
		}

		// Modal and owned by the main frame, so the final setVisible(true) blocks the constructor
		// until a button hides the dialog.
		dialog = new JDialog(JRememberme.frame, value, true);

		JPanel addNewFriendDialogAnaPanel = new JPanel();
		addNewFriendDialogAnaPanel.setLayout(new BoxLayout(addNewFriendDialogAnaPanel,BoxLayout.Y_AXIS));

		JPanel lAndTPanel = new JPanel();
		lAndTPanel.setLayout(new BoxLayout(lAndTPanel,BoxLayout.X_AXIS));

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new BoxLayout(labelPanel,BoxLayout.Y_AXIS));

		JPanel textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel,BoxLayout.Y_AXIS));

		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new BoxLayout(buttonsPanel,BoxLayout.X_AXIS));

		/*
		 * Add label and text field
		 */

		JLabel label1 = new JLabel("Friend's Name");
		label1.setMaximumSize(new Dimension(100,20));

		textfield = new JTextField();
		textfield.setMaximumSize(new Dimension(100,20));


		JButton okButton=null;
		JButton editButton = null;

		/*
		 * Add Buttons
		 */

		if(booledit){
			editButton = new JButton("Edit");
			editButton.addActionListener(this);
			editButton.setActionCommand("edit");
			editButton.setMaximumSize(new Dimension(100,25));
		}else if(booledit==false){
			okButton = new JButton("Add");
			okButton.addActionListener(this);
			okButton.setActionCommand("add");
			okButton.setMaximumSize(new Dimension(100,25));
		}
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);
		cancelButton.setActionCommand("cancel");
		cancelButton.setMaximumSize(new Dimension(100,25));

		labelPanel.add(label1);
		textPanel.add(textfield);
		lAndTPanel.add(labelPanel);
		lAndTPanel.add(textPanel);

		if(booledit){
			buttonsPanel.add(editButton);
			// Filled before the dialog is shown, so the field already holds the current name when
			// it opens.
			setTextField();
		}else if(booledit==false){
			buttonsPanel.add(okButton);
		}
		buttonsPanel.add(cancelButton);

		addNewFriendDialogAnaPanel.add(Box.createRigidArea(new Dimension(10,10)));
		addNewFriendDialogAnaPanel.add(lAndTPanel);
		addNewFriendDialogAnaPanel.add(Box.createRigidArea(new Dimension(2,2)));
		addNewFriendDialogAnaPanel.add(buttonsPanel);

		dialog.setContentPane(addNewFriendDialogAnaPanel);
		dialog.setSize(new Dimension(250,120));
		dialog.setLocationRelativeTo(JRememberme.frame);
		dialog.setResizable(false);
		// Blocks here until add, edit or cancel hides the dialog.
		dialog.setVisible(true);
	}

	/**
	 * The view row goes through the sorter to a model index, because sorting reorders the view;
	 * after a sort, view row 0 may be model row 3. That index gives the name, the name gives the
	 * key, and the key gives the details.
	 */
	public void setTextField(){

		rowNumber = JRememberme.friendTableSorter.convertRowIndexToModel(JRememberme.friendTableselectedRow);
		String s = JRememberme.myfriendTableEntries.get(rowNumber);
		String num = JRememberme.nameAndNumberLetter.get(s);

		FriendDetailsSerializableClass cls = JRememberme.veriler.get(num);
		textfield.setText(cls.getFriendName());
		textToEdit = s;
	}

	public static void deleteFriend(){

		JRememberme.MyFriendTableModel model = JRememberme.friendTableModel;

		boolean check = false;

		// Column 1 holds the tick box; new Boolean(String) is true only for "true" in any case, so
		// any other value counts as unticked. This first pass only decides whether to warn and
		// stop before asking.
		for(int i=0;i<model.getRowCount();i++){

			Boolean b = new Boolean(model.getValueAt(i, 1).toString());

			if(b.booleanValue()){
				check = true;
				break;
			}
		}
		if(!check){

			JOptionPane.showMessageDialog(JRememberme.frame, "Please, choose corresponding rows.", "Warning",JOptionPane.WARNING_MESSAGE);
			return;
		}

		// Indexes are collected in ascending order, which the backwards delete loop relies on.
		Vector<Integer> deleteDataIndex = new Vector<Integer>();

		for(int i=0;i<model.getRowCount();i++){

			Boolean b = new Boolean(model.getValueAt(i, 1).toString());
			if(b.booleanValue())
				deleteDataIndex.addElement(i);
		}

		Object[] options = {"Yes",
		"No"};
		int n = JOptionPane.showOptionDialog(JRememberme.frame,
				"Do you want to delete these friends?",
				"Question",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[1]);

		// Only Yes deletes; No and closing the box keep the friends.
		if(n!=JOptionPane.YES_OPTION){
			return;
		}

		// Walk backwards so removing a row does not shift the indexes still to be removed
		for(int i=deleteDataIndex.size()-1;i>=0;i--){

			// The key must be read before the name leaves the map and list below. It removes the
			// cached details and the friend's .dat file.
			String toDeleteFile = JRememberme.nameAndNumberLetter.get(JRememberme.myfriendTableEntries.get(deleteDataIndex.elementAt(i)));
			JRememberme.veriler.remove(toDeleteFile);
			File file = new File("database/"+toDeleteFile+".dat");
			file.delete();

			int row = deleteDataIndex.elementAt(i);
			JRememberme.nameAndNumberLetter.remove(JRememberme.myfriendTableEntries.get(row));
			JRememberme.myfriendTableEntries.removeElementAt(row);

			// The model row and the entries list share one index, so removing both at the same
			// position keeps them aligned.
			model.removeRow(row);

			JRememberme.friendTable.revalidate();
		}

		// The list and map are saved to main.dat once, after every removal.
		MainSerializableClass cls = new MainSerializableClass();

		cls.keyAndValue = JRememberme.nameAndNumberLetter;
		cls.newFriendTableValues = JRememberme.myfriendTableEntries;
		ReadWriteObjects readWrite = new ReadWriteObjects("database/main.dat");
		readWrite.saveObject(cls);
	}

	@Override
	public void actionPerformed(ActionEvent event){

		String cmd = event.getActionCommand();

		if(cmd.equals("add")){

			String text = textfield.getText();			

			// true when the name is not taken yet
			Vector<String> v = JRememberme.myfriendTableEntries;
			boolean value = SerializableClassMisc.isNotInMainDatabase(v,text);

			if(value){

				RandomNumberLetterGenerator num = new RandomNumberLetterGenerator();
				JRememberme.MyFriendTableModel m  = JRememberme.friendTableModel;

				JRememberme.myfriendTableEntries.addElement(text);
				LinkedHashMap<String,String> hashmap = JRememberme.nameAndNumberLetter;
				// The new key becomes both the map value for this name and the friend's file name.
				String letterAndNum = num.getRandomNumberAndLetter(hashmap);

				JRememberme.nameAndNumberLetter.put(text, letterAndNum);
				// The new row starts unticked, so deleteFriend skips it until the user ticks it.
				m.addRow(new Object[]{text, new Boolean(false)});

				MainSerializableClass cls = new MainSerializableClass();
				cls.keyAndValue = JRememberme.nameAndNumberLetter;
				cls.newFriendTableValues = JRememberme.myfriendTableEntries;

				FriendDetailsSerializableClass sz = new FriendDetailsSerializableClass();
				sz.setFriendName(text);

				JRememberme.veriler.put(letterAndNum, sz);

				ReadWriteObjects readWrite = new ReadWriteObjects("database/main.dat");
				readWrite.saveObject(cls);

				ReadWriteObjects rW = new ReadWriteObjects("database/"+letterAndNum+".dat");
				rW.saveObject(sz);

				// Hidden only after both files are saved; on a taken name the dialog stays open
				// for another try.
				dialog.setVisible(false);
			}else if(value==false){

				JOptionPane.showMessageDialog(dialog, "Please, Type another name, this name exists.", "Warning",JOptionPane.WARNING_MESSAGE);

			}

		}else if(cmd.equals("edit")){
			String text = textfield.getText();

			Vector<String> v = JRememberme.myfriendTableEntries;
			boolean value = SerializableClassMisc.isNotInMainDatabase(v, text);

			if(value){

				// The model index is worked out again from the current selection instead of
				// reusing the one stored when the dialog opened.
				int rowIndex = JRememberme.friendTableSorter.convertRowIndexToModel(JRememberme.friendTableselectedRow);
				JRememberme.MyFriendTableModel m = JRememberme.friendTableModel;

				JRememberme.myfriendTableEntries.setElementAt(text, rowIndex);
				LinkedHashMap<String, String> hashmap = JRememberme.nameAndNumberLetter;
				// The old key is fetched by the old name before that entry is removed. The key is
				// kept, so the friend's file name never changes. In a LinkedHashMap, remove then
				// put moves the entry to the end of iteration order.
				String hashmapValue =hashmap.get(textToEdit);

				JRememberme.nameAndNumberLetter.remove(textToEdit);
				JRememberme.nameAndNumberLetter.put(text, hashmapValue);
				m.setValueAt(text, rowIndex, 0);

				MainSerializableClass cls = new MainSerializableClass();
				cls.keyAndValue = JRememberme.nameAndNumberLetter;
				cls.newFriendTableValues = JRememberme.myfriendTableEntries;

				ReadWriteObjects readWrite = new ReadWriteObjects("database/main.dat");
				readWrite.saveObject(cls);

				ReadWriteObjects rW = new ReadWriteObjects("database/"+hashmapValue+".dat");
				// Details are reloaded from the file rather than taken from veriler, renamed,
				// cached, and written back to the same file.
				FriendDetailsSerializableClass sz = (FriendDetailsSerializableClass) rW.loadObject();
				sz.setFriendName(text);
				JRememberme.veriler.put(hashmapValue, sz);

				rW.saveObject(sz);

				dialog.setVisible(false);
			}else if(value==false){

				JOptionPane.showMessageDialog(dialog, "Please, Type another name, this name exists.", "Warning",JOptionPane.WARNING_MESSAGE);

			}
		}
		else if(cmd.equals("cancel")){
			// Cancel hides the dialog without saving anything.
			dialog.setVisible(false);
		}
	}
}
