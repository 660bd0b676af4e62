/*
 * Shows a modal dialog for one friend chosen in the main window, listing that friend's saved
 * reminders in a sortable table and letting the user add, edit or delete them. The constructor
 * builds the form, table and buttons, then calls getValues to fill the table from the shared map
 * in JRememberme, and finally shows the dialog. Each button's handler changes the friend's record,
 * writes it back to "database/<uniqueID>.dat", puts it back in JRememberme.veriler, refreshes the
 * timers and updates the table row. The record keeps six parallel vectors, one element per
 * reminder, and every handler changes all six at the same index so they stay the same length.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SortOrder;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class FriendDetailsDialog implements ActionListener, ItemListener
{
    private static final boolean ALLOW_COLUMN_SELECTION = false;
    private static final boolean ALLOW_ROW_SELECTION = true;

    /**
     * View index of the last selected table row, set by the selection listener; Edit converts it
     * to a model index before using it.
     */
    static int friendDetailTableselectedRow;
    /**
     * Static, so each new dialog replaces the one the earlier instance created; the handlers use
     * it as the parent of their message boxes.
     */
    private static JDialog dialog;
    /**
     * Shared by all instances; the constructor overwrites all five entries each time it runs.
     */
    private static JLabel[] labels = new JLabel[5];
    private JFormattedTextField ftf;
    private JSpinner spinnerSpecialDay;

    JLabel friendsNameLabel;
    JTextField friendEmailTextField;
    JTextField emailSubjectTextField;
    JTextField descriptionTextField;
    JCheckBox recursiveCheckBox;
    JCheckBox justRememberToMeCheckBox;
    JTextArea textarea;

    static JTable friendDetailTable;
    static MyFriendDetailsTableModel friendDetailTableModel;
    static TableRowSorter<TableModel> friendDetailTableSorter;
    JButton[] functionButtons = new JButton[4];

    /**
     * Starts true so Edit refuses to run until the user has picked a row.
     */
    static boolean friendDetailTableSelectionEmpty = true;

    /**
     * Model index of the row loaded by Edit; Save As writes the form back to this same index in
     * the record and in the table model.
     */
    static int rowEdit;
    /**
     * Model index of the friend in the main window's table, used by getValues to find the friend's
     * entry.
     */
    static int rowIndex;
    /**
     * Key into JRememberme.veriler and part of the data file name, set in getValues.
     */
    String uniqueID;

    public FriendDetailsDialog()
    {
        // Modal, so setVisible(true) at the end of the constructor blocks until the dialog is
        // closed.
        dialog = new JDialog(JRememberme.frame, "Friend Details", true);

        JPanel friendDetailDialogAnaPanel = new JPanel();
        friendDetailDialogAnaPanel.setLayout(new BoxLayout(friendDetailDialogAnaPanel, BoxLayout.Y_AXIS));

        JPanel y1 = new JPanel();
        y1.setLayout(new BoxLayout(y1, BoxLayout.X_AXIS));
        y1.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        JPanel y2 = new JPanel();
        y2.setLayout(new BoxLayout(y2, BoxLayout.X_AXIS));
        y2.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        JPanel x1 = new JPanel();
        x1.setLayout(new BoxLayout(x1, BoxLayout.X_AXIS));
        x1.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        JPanel x2 = new JPanel();
        x2.setLayout(new BoxLayout(x2, BoxLayout.X_AXIS));
        x2.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        JPanel x3 = new JPanel();
        x3.setLayout(new BoxLayout(x3, BoxLayout.X_AXIS));
        x3.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        JPanel labelsControlsAndButtonsPanel = new JPanel();
        labelsControlsAndButtonsPanel.setLayout(new BoxLayout(labelsControlsAndButtonsPanel, BoxLayout.Y_AXIS));
        labelsControlsAndButtonsPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        labelsControlsAndButtonsPanel.setBorder(BorderFactory.createTitledBorder("Friend Details"));
        // Caps the form's size so the BoxLayout row leaves width for the message panel beside it.
        labelsControlsAndButtonsPanel.setMaximumSize(new Dimension(500, 300));

        JPanel labelsAndControlsPanel = new JPanel();
        labelsAndControlsPanel.setLayout(new BoxLayout(labelsAndControlsPanel, BoxLayout.Y_AXIS));
        labelsAndControlsPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        labelsAndControlsPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);

        JPanel friendDetailLabelsPanel = new JPanel();
        friendDetailLabelsPanel.setLayout(new BoxLayout(friendDetailLabelsPanel, BoxLayout.Y_AXIS));
        friendDetailLabelsPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        friendDetailLabelsPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);

        JPanel friendDetailControlsPanel = new JPanel();
        friendDetailControlsPanel.setLayout(new BoxLayout(friendDetailControlsPanel, BoxLayout.Y_AXIS));
        friendDetailControlsPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        friendDetailControlsPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);

        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
        buttonsPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));

        labels[0] = new JLabel("Friend Name");
        labels[0].setMaximumSize(new Dimension(100, 25));
        labels[1] = new JLabel("Friend Email");
        labels[1].setMaximumSize(new Dimension(100, 23));
        labels[2] = new JLabel("Email Subject");
        labels[2].setMaximumSize(new Dimension(100, 25));
        labels[3] = new JLabel("Description");
        labels[3].setMaximumSize(new Dimension(100, 25));
        labels[4] = new JLabel("Special Day");
        labels[4].setMaximumSize(new Dimension(100, 25));
        // Rigid area of zero height, so it adds width to the label column but no vertical gap.
        friendDetailLabelsPanel.add(Box.createRigidArea(new Dimension(25, 0)));

        for(JLabel l: labels)
        {
            l.setAlignmentX(JLabel.LEFT_ALIGNMENT);
            l.setAlignmentY(JLabel.BOTTOM_ALIGNMENT);
            friendDetailLabelsPanel.add(l);
        }

        friendsNameLabel = new JLabel();
        friendsNameLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        friendsNameLabel.setMaximumSize(new Dimension(150, 25));

        friendEmailTextField = new JTextField();
        friendEmailTextField.setMaximumSize(new Dimension(150, 22));
        friendEmailTextField.setAlignmentX(JTextField.LEFT_ALIGNMENT);

        emailSubjectTextField = new JTextField();
        emailSubjectTextField.setMaximumSize(new Dimension(150, 22));
        emailSubjectTextField.setAlignmentX(JTextField.LEFT_ALIGNMENT);

        descriptionTextField = new JTextField();
        descriptionTextField.setMaximumSize(new Dimension(150, 22));
        descriptionTextField.setAlignmentX(JTextField.LEFT_ALIGNMENT);

        JPanel spinnerSpecialDayPanel = new JPanel();
        spinnerSpecialDayPanel.setLayout(new BoxLayout(spinnerSpecialDayPanel, BoxLayout.X_AXIS));
        spinnerSpecialDayPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        // createSpinner adds the new spinner to the panel and returns it, so the field is only set
        // once it is assigned here.
        spinnerSpecialDay = createSpinner(spinnerSpecialDayPanel, spinnerSpecialDay);

        JPanel checkBoxPanel = new JPanel();
        checkBoxPanel.setLayout(new BoxLayout(checkBoxPanel, BoxLayout.Y_AXIS));
        checkBoxPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        checkBoxPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);
        checkBoxPanel.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 5));

        justRememberToMeCheckBox = new JCheckBox("Do not send mail,just remind to me special day");
        // Toggling this box makes the message area read-only or editable; see itemStateChanged.
        justRememberToMeCheckBox.addItemListener(this);

        checkBoxPanel.add(justRememberToMeCheckBox);

        JPanel wrapperPanel = new JPanel();
        wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
        wrapperPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        // createImageIcon returns null when the image is not on the class path, and the buttons
        // then show only their text.
        ImageIcon saveButtonIcon = createImageIcon("Save24.gif");
        ImageIcon editButtonIcon = createImageIcon("Edit24.gif");
        ImageIcon saveasButtonIcon = createImageIcon("SaveAs24.gif");
        ImageIcon deleteButtonIcon = createImageIcon("Delete24.gif");


        functionButtons[0] = new JButton("Save", saveButtonIcon);
        functionButtons[0].setMaximumSize(new Dimension(100, 27));
        // The action commands, not the button labels, pick the branch in actionPerformed.
        functionButtons[0].setActionCommand("save");
        functionButtons[0].addActionListener(this);

        functionButtons[1] = new JButton("Edit", editButtonIcon);
        functionButtons[1].setMaximumSize(new Dimension(100, 27));
        functionButtons[1].setActionCommand("edit");
        functionButtons[1].addActionListener(this);

        functionButtons[2] = new JButton("Save As", saveasButtonIcon);
        functionButtons[2].setMaximumSize(new Dimension(125, 27));
        functionButtons[2].setActionCommand("saveas");
        functionButtons[2].addActionListener(this);

        functionButtons[3] = new JButton("Delete", deleteButtonIcon);
        functionButtons[3].setMaximumSize(new Dimension(100, 27));
        functionButtons[3].setActionCommand("delete");
        functionButtons[3].addActionListener(this);


        buttonsPanel.add(functionButtons[0]);
        buttonsPanel.add(functionButtons[1]);
        buttonsPanel.add(functionButtons[2]);
        buttonsPanel.add(functionButtons[3]);

        JPanel jtablePanel = new JPanel();
        jtablePanel.setLayout(new BoxLayout(jtablePanel, BoxLayout.Y_AXIS));
        jtablePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        // The model must exist before getValues runs, because getValues adds the saved reminders
        // to it.
        friendDetailTableModel = new MyFriendDetailsTableModel();
        friendDetailTable = new JTable(friendDetailTableModel);

        // Makes header clicks cycle through ascending, descending and unsorted instead of only
        // switching between ascending and descending.
        friendDetailTableSorter = new TableRowSorter<TableModel>(friendDetailTableModel)
        {
            @Override
            public void toggleSortOrder(int column)
            {
                // Checks the column index and sortability first so bad input reaches the default
                // method, which handles it.
                if (column >= 0 && column < getModelWrapper().getColumnCount() && isSortable(column))
                {
                    List<SortKey> keys = new ArrayList<SortKey>(getSortKeys());
                    if (!keys.isEmpty())
                    {
                        SortKey sortKey = keys.get(0);
                        // Only the primary sort key is checked: if the clicked column is already
                        // sorted descending, the sort keys are cleared and rows go back to model
                        // order. Example: three clicks on "Special Day" give ascending, then
                        // descending, then unsorted.
                        if (sortKey.getColumn() == column && sortKey.getSortOrder() == SortOrder.DESCENDING)
                        {
                            setSortKeys(null);
                            return;
                        }
                    }
                }
                super.toggleSortOrder(column);
            }
        };

        friendDetailTable.setRowSorter(friendDetailTableSorter);
        //Selection UI
        friendDetailTable.setRowSelectionAllowed(ALLOW_ROW_SELECTION);
        // Single selection means getMinSelectionIndex in the listener is the one selected row.
        friendDetailTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // View column indices, which match the model's columns unless the user drags columns: 3 is
        // "Special Day" and 7 is "Select".
        int vColIndex = 3;
        TableColumn col = friendDetailTable.getColumnModel().getColumn(vColIndex);
        // Shows the dates in the same day/month/year|hour:minute pattern the spinner uses.
        col.setCellRenderer(new DateCellRenderer());

        int vColIndex2 = 7;
        col = friendDetailTable.getColumnModel().getColumn(vColIndex2);
        col.setPreferredWidth(50);
        col.setMaxWidth(100);

        ListSelectionModel rowSM = friendDetailTable.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener()
        {
            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                // Ignores events fired while the user is still dragging the selection and acts
                // only on the final one.
                if (e.getValueIsAdjusting())
                {
                    return;
                }

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                // friendDetailTableSelectionEmpty is true when nothing is selected. Edit refuses to
                // run in that state.
                if (lsm.isSelectionEmpty())
                {
                    friendDetailTableSelectionEmpty = true;
                }
                else
                {
                    friendDetailTableSelectionEmpty = false;
                    // Stored as a view index; it differs from the model index when the table is
                    // sorted.
                    friendDetailTableselectedRow = lsm.getMinSelectionIndex();
                }
            }
        });

        JPanel textAreaPanel = new JPanel();
        textAreaPanel.setLayout(new BoxLayout(textAreaPanel, BoxLayout.X_AXIS));
        textAreaPanel.setBorder(BorderFactory.createTitledBorder("Email Message"));
        textAreaPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, 300));
        textarea = new JTextArea();

        JScrollPane textAreaScroll = new JScrollPane(textarea);
        textAreaPanel.add(textAreaScroll);

        JScrollPane scroll = new JScrollPane(friendDetailTable);
        jtablePanel.add(scroll);

        // Runs after the name label, text fields, table model and buttons exist, because it fills
        // and enables them.
        getValues();

        friendDetailControlsPanel.add(friendsNameLabel);
        friendDetailControlsPanel.add(friendEmailTextField);
        friendDetailControlsPanel.add(emailSubjectTextField);
        friendDetailControlsPanel.add(descriptionTextField);
        friendDetailControlsPanel.add(spinnerSpecialDayPanel);
        wrapperPanel.add(friendDetailLabelsPanel);
        wrapperPanel.add(friendDetailControlsPanel);

        labelsAndControlsPanel.add(wrapperPanel);
        labelsAndControlsPanel.add(checkBoxPanel);
        labelsControlsAndButtonsPanel.add(labelsAndControlsPanel);
        labelsControlsAndButtonsPanel.add(buttonsPanel);
        x1.add(labelsControlsAndButtonsPanel);
        x2.add(textAreaPanel);

        y1.add(x1);
        y1.add(x2);
        y1.add(x3);

        y2.add(jtablePanel);

        friendDetailDialogAnaPanel.add(y1);
        friendDetailDialogAnaPanel.add(y2);

        dialog.setSize(new Dimension(800, 400));
        dialog.setContentPane(friendDetailDialogAnaPanel);

        // A null argument centres the dialog on the screen rather than over the main frame.
        dialog.setLocationRelativeTo(null);

        dialog.setVisible(true);
    }

    /**
     * Finds the friend picked in the main window and loads that friend's saved reminders into the
     * table. The selected view row is converted to a model index, which picks the entry string;
     * that string maps to uniqueID, and uniqueID maps to the stored record. With no record, the
     * entry string is shown as the name and the table stays empty. Afterwards, if the table is
     * empty, Edit, Save As and Delete are turned off; if not, only Save As is, since it is used
     * only after Edit.
     */
    public void getValues()
    {
        rowIndex = JRememberme.friendTableSorter.convertRowIndexToModel(JRememberme.friendTableselectedRow);
        String s = JRememberme.myfriendTableEntries.get(rowIndex);
        uniqueID = JRememberme.nameAndNumberLetter.get(s);
        FriendDetailsSerializableClass v = JRememberme.veriler.get(uniqueID);

        if (v == null)
        {
            friendsNameLabel.setText(s);
        }
        else
        {
            String name = v.getFriendName();
            if (name != null)
            {
                friendsNameLabel.setText(name);
            }
            Vector<String> email = v.eMail;
            Vector<String> description = v.description;
            Vector<Date> date = v.specialDayDate;
            Vector<String> emailSubject = v.emailSubject;
            Vector<Boolean> justrememberToMe = v.justRememberToMe;
            Vector<String> emailMessage = v.eMailMessage;

            // Index i reads the same position from all six vectors, which works because every
            // handler changes them together.
            if(date.size() != 0)
            {
                for(int i = 0; i < date.size(); i++)
                {
                    // Remaining days are worked out when the dialog opens and are not refreshed
                    // while it stays open.
                    long day = calculateRemainingDay(date.get(i));
                    // Values follow the model's column order; the last value starts each row's
                    // "Select" box unchecked.
                    friendDetailTableModel.addRow(new Object[]{email.get(i), emailSubject
                        .get(i), description.get(i), date.get(i), day, justrememberToMe.get(i).booleanValue(), emailMessage.get(i), false});
                }
            }

            friendEmailTextField.requestFocus();
        }

        if(friendDetailTableModel.getRowCount() == 0)
        {
            functionButtons[1].setEnabled(false);
            functionButtons[2].setEnabled(false);
            functionButtons[3].setEnabled(false);
        }
        if(friendDetailTableModel.getRowCount() != 0)
        {
            functionButtons[2].setEnabled(false);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        Object source = e.getItemSelectable();
        if (source == justRememberToMeCheckBox)
        {
            int state = e.getStateChange();

            if (state == ItemEvent.SELECTED)
            {
                textarea.setEditable(false);
            }
            if (state == ItemEvent.DESELECTED)
            {
                textarea.setEditable(true);
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        String cmd = event.getActionCommand();
        if (cmd.equals("save"))
        {
            String email = friendEmailTextField.getText();
            String description = descriptionTextField.getText();
            Object specialDayDate = spinnerSpecialDay.getValue();
            String emailSubject = emailSubjectTextField.getText();
            boolean j = justRememberToMeCheckBox.isSelected();
            String eMailMessage = textarea.getText();

            // The record is read from disk rather than from veriler, so the file is treated as the
            // latest copy; a missing or unreadable file gives null and a new empty record.
            ReadWriteObjects islem = new ReadWriteObjects("database/" + uniqueID + ".dat");
            FriendDetailsSerializableClass cls = (FriendDetailsSerializableClass) islem.loadObject();
            if(cls == null)
            {
                cls = new FriendDetailsSerializableClass();
            }
            // Appends to all six vectors so the new reminder has the same index in each, one past
            // the previous last one.
            cls.eMail.addElement(email);
            cls.emailSubject.addElement(emailSubject);
            cls.description.addElement(description);
            cls.specialDayDate.addElement((Date) specialDayDate);
            cls.justRememberToMe.addElement(j);
            cls.eMailMessage.addElement(eMailMessage);
            islem.saveObject(cls);
            JRememberme.veriler.put(uniqueID, cls);
            // The count passed in is the number of reminders after the append, so the new entry is
            // at count minus one.
            new JRememberme(false).addTimerValues(uniqueID, cls, cls.specialDayDate.size());
            long day = calculateRemainingDay((Date)specialDayDate);

            // The new row goes at the end of the model, matching its index in the record.
            friendDetailTableModel.addRow(new Object[]
            {
                email, emailSubject, description, specialDayDate, day, j, eMailMessage, false
            });

            if(friendDetailTableModel.getRowCount() != 0)
            {
                functionButtons[1].setEnabled(true);
                functionButtons[3].setEnabled(true);
            }
            else
            {
                if(friendDetailTableModel.getRowCount() == 0)
                {
                    functionButtons[1].setEnabled(false);
                    functionButtons[3].setEnabled(false);
                }
            }

            // The email field is not cleared, so several reminders can be added for the same
            // address one after another.
            emailSubjectTextField.setText("");
            descriptionTextField.setText("");
            spinnerSpecialDay.setValue(Calendar.getInstance().getTime());
            justRememberToMeCheckBox.setSelected(false);
            textarea.setText("");
            friendEmailTextField.requestFocus();
        }
        else
        {
            if (cmd.equals("edit"))
            {
                if (ALLOW_ROW_SELECTION)
                {
                    // ALLOW_ROW_SELECTION is a constant true, so the empty-selection check always
                    // runs.
                    if (friendDetailTableSelectionEmpty)
                    {
                        JOptionPane.showMessageDialog(dialog, "Please, select corresponding row.", "Warning", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                }
                // Enters edit mode: only Save As stays on until it is pressed, so the loaded row
                // cannot be deleted or loaded again meanwhile.
                functionButtons[0].setEnabled(false);
                functionButtons[1].setEnabled(false);
                functionButtons[2].setEnabled(true);
                functionButtons[3].setEnabled(false);
                // The selection is a view index; converting it finds the model row, which has the
                // same index in the record. Example: sorted so model row 2 shows first, selecting
                // the top row gives rowEdit 2.
                rowEdit = friendDetailTableSorter.convertRowIndexToModel(friendDetailTableselectedRow);

                // Fills the form from the in-memory record that getValues and the other handlers
                // keep in sync with the file.
                FriendDetailsSerializableClass v = JRememberme.veriler.get(uniqueID);
                friendEmailTextField.setText(v.eMail.get(rowEdit));
                emailSubjectTextField.setText(v.emailSubject.get(rowEdit));
                descriptionTextField.setText(v.description.get(rowEdit));
                spinnerSpecialDay.setValue(v.specialDayDate.get(rowEdit));
                justRememberToMeCheckBox.setSelected(v.justRememberToMe.get(rowEdit));
                textarea.setText(v.eMailMessage.get(rowEdit));
            }
            else
            {
                if (cmd.equals("saveas"))
                {
                    String email = friendEmailTextField.getText();
                    String emailSubject = emailSubjectTextField.getText();
                    String description = descriptionTextField.getText();
                    Object specialDayDate = spinnerSpecialDay.getValue();
                    boolean j = justRememberToMeCheckBox.isSelected();
                    String eMailMessage = textarea.getText();

                    // Unlike Save, this branch uses the loaded record without a null check, since
                    // Edit only runs when the table shows rows from an existing record.
                    ReadWriteObjects islem = new ReadWriteObjects("database/" + uniqueID + ".dat");
                    FriendDetailsSerializableClass cls = (FriendDetailsSerializableClass) islem.loadObject();
                    // Overwrites index rowEdit in every vector so the reminder keeps its position
                    // and the vectors keep their lengths.
                    cls.eMail.setElementAt(email, rowEdit);
                    cls.emailSubject.setElementAt(emailSubject, rowEdit);
                    cls.description.setElementAt(description, rowEdit);
                    cls.specialDayDate.setElementAt((Date) specialDayDate, rowEdit);
                    cls.justRememberToMe.setElementAt(j, rowEdit);
                    cls.eMailMessage.setElementAt(eMailMessage, rowEdit);
                    islem.saveObject(cls);
                    JRememberme.veriler.put(uniqueID, cls);
                    // Resets the timer for this one index from the updated record.
                    new JRememberme(false).setTimerValues(uniqueID, cls, rowEdit);
                    // Keeps the row's current "Select" value so editing does not clear a pending
                    // delete choice.
                    Object check = friendDetailTableModel.getValueAt(rowEdit, 7);
                    long day = calculateRemainingDay((Date)specialDayDate);

                    Object[] values =
                    {
                        email, emailSubject, description, specialDayDate, day, j, eMailMessage, check
                    };

                    // Writes each of the eight columns at rowEdit, with values in the same order
                    // as the model's columns.
                    for(int i = 0; i < friendDetailTableModel.getColumnCount(); i++)
                    {
                        friendDetailTableModel.setValueAt(values[i], rowEdit, i);
                    }
                    friendEmailTextField.setText("");
                    emailSubjectTextField.setText("");
                    descriptionTextField.setText("");
                    spinnerSpecialDay.setValue(Calendar.getInstance().getTime());
                    textarea.setText("");
                    justRememberToMeCheckBox.setSelected(false);
                    // Leaves edit mode: Save, Edit and Delete come back and Save As is off again.
                    functionButtons[0].setEnabled(true);
                    functionButtons[1].setEnabled(true);
                    functionButtons[2].setEnabled(false);
                    functionButtons[3].setEnabled(true);
                    friendEmailTextField.requestFocus();
                }
                else
                {
                    if (cmd.equals("delete"))
                    {
                        // First pass only checks whether any row is ticked, so the warning appears
                        // before a list is built or a question asked.
                        boolean check = false;
                        int delColIndex = 7;
                        for(int i = 0; i < friendDetailTableModel.getRowCount(); i++)
                        {
                            // Parses the cell's text: "true" gives true, and any other text, such
                            // as "false", gives false.
                            Boolean b = new Boolean(friendDetailTableModel.getValueAt(i, delColIndex).toString());
                            if(b)
                            {
                                check = true;
                                break;
                            }
                        }
                        if(!check)
                        {
                            JOptionPane.showMessageDialog(JRememberme.frame, "Please, choose corresponding rows.", "Warning", JOptionPane.WARNING_MESSAGE);
                            return;
                        }

                        Vector<Integer> deleteDataIndex = new Vector<Integer>();
                        for(int i = 0; i < friendDetailTableModel.getRowCount(); i++)
                        {
                            Boolean b = new Boolean(friendDetailTableModel.getValueAt(i, delColIndex).toString());
                            if(b)
                            {
                                // Model indices, gathered in ascending order.
                                deleteDataIndex.addElement(i);
                            }
                        }

                        Object[] options = {"Yes", "No"};

                        // The last argument makes "No" the default button.
                        int n = JOptionPane.showOptionDialog(dialog, "Do you want to delete these records?",
                                "Question",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options,
                                options[1]);

                        if(n == JOptionPane.YES_OPTION)
                        {
                            ReadWriteObjects islem = new ReadWriteObjects("database/" + uniqueID + ".dat");
                            FriendDetailsSerializableClass cls = (FriendDetailsSerializableClass)islem.loadObject();
                            // Built with false to reach its timer methods for this friend's
                            // reminders.
                            JRememberme rm = new JRememberme(false);
                            // Count taken before removal, so the loop below clears a timer for
                            // every old index, including those about to be removed.
                            int size = cls.description.size();

                            // Removes from the highest index down so earlier removals don't shift
                            // rows still to be removed. Example: with rows 1 and 3 ticked, row 3
                            // goes first, then row 1; the other way round, the old row 3 would
                            // have moved to 2.
                            for(int i = deleteDataIndex.size() - 1; i >= 0; i--)
                            {
                                int row = deleteDataIndex.elementAt(i);
                                cls.eMail.removeElementAt(row);
                                cls.emailSubject.removeElementAt(row);
                                cls.description.removeElementAt(row);
                                cls.specialDayDate.removeElementAt(row);
                                cls.justRememberToMe.removeElementAt(row);
                                cls.eMailMessage.removeElementAt(row);
                                // Removes the same model index from the table as from the record,
                                // keeping both in step.
                                friendDetailTableModel.removeRow(row);
                                friendDetailTable.revalidate();
                            }

                            islem.saveObject(cls);

                            for(int i = size - 1; i >= 0; i--)
                            {
                                // Clears every old timer from the highest index down;
                                // LoadTimerValues then registers timers again from the shorter
                                // record, so the remaining reminders get new indices.
                                rm.deleteTimerValues(uniqueID, cls, i);
                            }
                            rm.LoadTimerValues(uniqueID, cls);
                            JRememberme.veriler.put(uniqueID, cls);

                            if(friendDetailTableModel.getRowCount() != 0)
                            {
                                functionButtons[1].setEnabled(true);
                            }
                            else
                            {
                                if(friendDetailTableModel.getRowCount() == 0)
                                {
                                    functionButtons[1].setEnabled(false);
                                    functionButtons[2].setEnabled(false);
                                    functionButtons[3].setEnabled(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Table model whose eight columns must match the order of the Object arrays built in
     * getValues, Save and Save As: email, subject, description, date, remaining days, just-remind
     * flag, message and the "Select" box.
     */
    class MyFriendDetailsTableModel extends DefaultTableModel
    {
        private final ColumnContext[] sutunlar =
        {
            new ColumnContext("Email", String.class, false),
            new ColumnContext("Email Subject", String.class, false),
            new ColumnContext("Description", String.class, false),
            new ColumnContext("Special Day", Date.class, false),
            new ColumnContext("Remaining Day", Long.class, false),
            new ColumnContext("Just remind to me", Boolean.class, false),
            new ColumnContext("Email Message", String.class, false),
            new ColumnContext("Select", Boolean.class, true)
        };

        @Override
        public int getColumnCount()
        {
            return sutunlar.length;
        }

        @Override
        public String getColumnName(int col)
        {
            return sutunlar[col].columnName;
        }

        @Override
        public Class getColumnClass(int col)
        {
            return sutunlar[col].columnClass;
        }

        @Override
        public boolean isCellEditable(int row, int col)
        {
            // Only column 7, "Select", can be edited; the other cells change only through the
            // buttons.
            if(col < 7)
            {
                return false;
            }
            return true;
        }

        private class ColumnContext
        {
            public final String columnName;

            public final Class columnClass;

            public final boolean isEditable;

            public ColumnContext(String columnName, Class columnClass, boolean isEditable)
            {
                this.columnName = columnName;
                this.columnClass = columnClass;
                this.isEditable = isEditable;
            }
        }
    }

    /**
     * Builds a date spinner, adds it to the given panel and returns it; the passed spinner is
     * replaced, so callers must use the return value. SpinnerDateModel starts at the current date
     * and time, and the editor shows the same pattern as DateCellRenderer.
     */
    public JSpinner createSpinner(JComponent dogumTarihiPaneli, JSpinner spinner)
    {
        SpinnerModel dateModel = new SpinnerDateModel();
        spinner = addSpinner(dogumTarihiPaneli, dateModel);

        spinner.setEditor(new JSpinner.DateEditor(spinner, "dd/M/yyyy|HH:mm"));

        ftf = getTextField(spinner);

        // getTextField gives null only for editors not based on DefaultEditor; DateEditor is one,
        // so here the field is found.
        if (ftf != null)
        {
            ftf.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        return spinner;
    }

    /**
     * Returns the spinner's text field when its editor is a JSpinner.DefaultEditor, and null
     * otherwise.
     */
    public JFormattedTextField getTextField(JSpinner spinner)
    {
        JComponent editor = spinner.getEditor();
        if (editor instanceof JSpinner.DefaultEditor)
        {
            return ((JSpinner.DefaultEditor)editor).getTextField();
        }
        return null;
    }

    protected static JSpinner addSpinner(Container c, SpinnerModel model)
    {
        JSpinner spinner = new JSpinner(model);

        // Equal minimum and maximum sizes keep BoxLayout from stretching or squeezing the spinner.
        spinner.setMinimumSize(new Dimension(150, 20));
        spinner.setMaximumSize(new Dimension(150, 20));

        c.add(spinner);

        return spinner;
    }

    /**
     * Resolves the path relative to this class's package on the class path and returns null when
     * nothing is found there.
     */
    protected static ImageIcon createImageIcon(String path)
    {
        URL imgURL = FriendDetailsDialog.class.getResource(path);

        if (imgURL != null)
        {
            return new ImageIcon(imgURL);
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns whole days from now to the given date, with the millisecond difference divided by
     * 86,400,000. Long division truncates toward zero: 36 hours ahead gives 1, 12 hours ago gives
     * 0 and 36 hours ago gives -1. Times earlier in the day count as less than a full day.
     */
    private static long calculateRemainingDay(Date date)
    {
        Calendar bugun = Calendar.getInstance();
        Calendar gelecek = Calendar.getInstance();
        gelecek.setTime(date);

        long gelecekMilliSeconds = gelecek.getTimeInMillis();
        long bugunMilliSeconds = bugun.getTimeInMillis();

        long fark = gelecekMilliSeconds - bugunMilliSeconds;

        long day = fark / (1000 * 60 * 60 * 24);

        return day;
    }

    public class DateCellRenderer extends DefaultTableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // The super call sets colours, border and default text first; for a Date only the text
            // is replaced, and other values keep the default text.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (value instanceof Date)
            {
                // Same pattern as the spinner editor so table and form show dates alike.
                String strDate = new SimpleDateFormat("dd/M/yyyy|HH:mm").format((Date)value);
                setText(strDate);
            }
            return this;
        }
    }
}
