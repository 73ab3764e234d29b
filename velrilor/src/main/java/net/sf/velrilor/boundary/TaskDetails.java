/*
 * Builds the task and template form as three separate panels with no window of their own; callers
 * place jPanel1, jPanel2 and jPanel3 wherever they like. setValues loads a task or template into
 * the fields and copies its arguments into arg. The argument buttons then edit arg, and
 * getTaskInfo or getTemplateInfo check the fields through hasNames and build a new object from
 * them. Those builders hand over arg itself, so the form should not be edited further once its
 * result has been taken.
 */
package net.sf.velrilor.boundary;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;

import net.sf.velrilor.components.Arguments;
import net.sf.velrilor.components.TaskInfo;
import net.sf.velrilor.components.TemplateInfo;
import net.sf.velrilor.components.UsefulMethods;
import newComponents.DateSelector;

/**
 * The form that the task viewer, the template viewer and the
 * New Task Wizard share. It holds three panels: jPanel1 for the
 * name, program and working directory, jPanel2 for the
 * arguments and jPanel3 for the date and time.
 */
public class TaskDetails {

    /**
     * Owner of every message box, input dialog and date selector the form opens.
     */
    private Frame parent;
    /**
     * A copy of the shown arguments, so Cancel leaves the task or template as it was.
     */
    private Arguments arg = new Arguments();

    /**
     * nameLabel lets the same form say "Task Name:" or "Template Name:".
     */
    public TaskDetails(Frame parent, String nameLabel) {
        this.parent = parent;
        // The widgets must exist before the label and setValues touch them.
        initComponents();
        jLabel1.setText(nameLabel);
        // Starts with empty fields, no arguments and the current date and time.
        setValues("", "", "", new Arguments(), null);
    }

    /**
     * Shows the given values; a null time shows today and the current time.
     */
    public void setValues(String name, String process, String workingDirectory, Arguments arguments, Date time) {
        jTextField1.setText(name);
        jTextField2.setText(process);
        jTextField3.setText(workingDirectory);
        // A new object on every call, so no argument from an earlier setValues carries over;
        // arguments must not be null, since its list is read at once.
        arg = new Arguments();
        for (String s : arguments.getArguments()) {
            arg.addArgument(s);
        }
        // The list reads arg's own Vector but gets no change events from it, which is why every
        // argument edit calls setListData again.
        jList1.setListData(arg.getArguments());

        // getInstance starts at the current moment, which stays in place when time is null.
        Calendar cal = Calendar.getInstance();
        if (time != null) {
            cal.setTime(time);
        }
        // The date is shown as text through UsefulMethods.toString; getTaskInfo and the date
        // button read it back with parseDate.
        jTextField4.setText(UsefulMethods.toString(cal.getTime()));
        // Calendar.HOUR runs from 0 to 11 but the spinner runs from 1 to 12, so 0 is shown as 12;
        // for example 00:30 shows 12, 30, AM.
        int hr = cal.get(Calendar.HOUR);
        jSpinner1.setValue(hr == 0 ? 12 : hr);
        jSpinner2.setValue(cal.get(Calendar.MINUTE));
        // Calendar.AM_PM is 0 for AM and 1 for PM, matching the combo box order "AM", "PM".
        jComboBox1.setSelectedIndex(cal.get(Calendar.AM_PM));
    }

    /**
     * Tells the user and returns false when the name or the program is empty.
     */
    public boolean hasNames() {
        // Trimming makes a name made only of spaces count as empty; the working directory is not
        // checked and may stay blank.
        if (jTextField1.getText().trim().isEmpty() || jTextField2.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(parent, "Please enter the name and the program.", "Missing Values", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Builds a new task from the form, or tells the user and returns null when a name, the
     * program or the date is wrong.
     */
    public TaskInfo getTaskInfo() {
        // hasNames has already shown its message, so the caller only needs to test for null.
        if (!hasNames()) {
            return null;
        }
        // Only the day is taken from the parsed date; its hour and smaller fields are overwritten
        // below.
        Date date = UsefulMethods.parseDate(jTextField4.getText());
        if (date == null) {
            JOptionPane.showMessageDialog(parent, "Please enter the date as day-month-year, for example 25-12-2026.", "Wrong Date", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        // Example: 7 PM gives 7 % 12 + 12 * 1 = 19, 12 PM gives 0 + 12 = 12 (noon), and 12 AM
        // gives 0 + 0 = 0.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Hour 12 is 0 on the 12-hour clock, so 12 AM is midnight and 12 PM is noon.
        cal.set(Calendar.HOUR_OF_DAY, (Integer) jSpinner1.getValue() % 12 + 12 * jComboBox1.getSelectedIndex());
        cal.set(Calendar.MINUTE, (Integer) jSpinner2.getValue());
        // Zeroing seconds and milliseconds leaves the time exactly on the chosen minute, with
        // nothing carried over from the parsed date.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Stored values are trimmed, so surrounding spaces typed in the fields never reach the
        // task.
        TaskInfo ti = new TaskInfo();
        ti.setTaskName(jTextField1.getText().trim());
        ti.setProcess(jTextField2.getText().trim());
        ti.setWorkingDirectory(jTextField3.getText().trim());
        // The form's own Arguments object is handed over, not a copy.
        ti.arg = arg;
        ti.setTime(cal.getTime());
        return ti;
    }

    /**
     * Builds a new template from the form, or tells the user and returns null when a name or the
     * program is empty.
     */
    public TemplateInfo getTemplateInfo() {
        if (!hasNames()) {
            return null;
        }
        // A template has no time, so the date and time fields are neither read nor checked here.
        TemplateInfo tmp = new TemplateInfo();
        tmp.setTemplateName(jTextField1.getText().trim());
        tmp.setProcess(jTextField2.getText().trim());
        tmp.setWorkingDirectory(jTextField3.getText().trim());
        // As in getTaskInfo, the form's own Arguments object goes to the template.
        tmp.arg = arg;
        return tmp;
    }

    /**
     * Builds the three panels, each with its own GroupLayout, but adds them to no container; the
     * owner of this form does that.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        jTextField2 = new JTextField();
        jLabel3 = new JLabel();
        jTextField3 = new JTextField();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList<>();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jPanel3 = new JPanel();
        jLabel4 = new JLabel();
        jTextField4 = new JTextField();
        jButton6 = new JButton();
        jLabel5 = new JLabel();
        jSpinner1 = new JSpinner();
        jLabel6 = new JLabel();
        jSpinner2 = new JSpinner();
        jComboBox1 = new JComboBox<>();

        jPanel1.setBorder(BorderFactory.createTitledBorder("General:"));

        jLabel2.setText("Program:");

        jLabel3.setText("Working Directory:");

        // Labels sit in one column and the fields in a second column that stretches from 260
        // pixels.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTextField1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jTextField2, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jTextField3, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                )
                .addContainerGap()
            )
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()
            )
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder("Arguments:"));

        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jList1);

        jButton1.setText("Add");
        jButton2.setText("Edit");
        jButton3.setText("Remove");
        jButton4.setText("Move Up");
        jButton5.setText("Move Down");
        // One listener serves all five argument buttons, and argumentButtonActionPerformed tells
        // them apart by the event source.
        ActionListener argumentAction = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                argumentButtonActionPerformed(evt);
            }
        };
        for (JButton button : new JButton[]{jButton1, jButton2, jButton3, jButton4, jButton5}) {
            button.addActionListener(argumentAction);
        }

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // linkSize gives the five buttons one common size, so the column lines up whatever their
        // text.
        jPanel2Layout.linkSize(jButton1, jButton2, jButton3, jButton4, jButton5);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3)
                    .addComponent(jButton4)
                    .addComponent(jButton5)
                )
                .addContainerGap()
            )
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton5))
                )
                .addContainerGap()
            )
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder("Date and Time:"));

        jLabel4.setText("Date:");

        jButton6.setText("...");
        jButton6.setToolTipText("Select Date");
        jButton6.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jLabel5.setText("Time:");

        // Hours run from 1 to 12, starting at 12, so getTaskInfo's % 12 only ever turns 12 into 0.
        jSpinner1.setModel(new SpinnerNumberModel(12, 1, 12, 1));

        jLabel6.setText(":");

        // Minutes run from 0 to 59, starting at 0.
        jSpinner2.setModel(new SpinnerNumberModel(0, 0, 59, 1));

        // The order matters: the selected index is used directly as Calendar.AM_PM in setValues
        // and as the 12-hour offset in getTaskInfo.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"AM", "PM"}));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jTextField4, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton6))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSpinner2, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                )
                .addContainerGap()
            )
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(jSpinner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()
            )
        );
    }

    /**
     * Add, Edit, Remove, Move Up and Move Down work on the selected row through Arguments, and
     * the selection follows the moved row.
     */
    private void argumentButtonActionPerformed(ActionEvent evt) {
        // row is -1 when nothing is selected.
        int row = jList1.getSelectedIndex();
        // size is read before any change; Add uses it as the index of the new last row, and Remove
        // uses it to clamp the selection.
        int size = arg.getArguments().size();
        Object button = evt.getSource();
        // Add is handled first because it works without a selection.
        if (button == jButton1) {
            String text = JOptionPane.showInputDialog(parent, "Argument:", "Add Argument", JOptionPane.PLAIN_MESSAGE);
            if (text != null) {
                arg.addArgument(text);
                // Example: with three arguments the new one lands at index 3, the old size, and
                // becomes the selection.
                row = size;
            }
        } else if (row == -1) {
            return;
        } else if (button == jButton2) {
            // The dialog opens with the current argument filled in; Cancel returns null and leaves
            // it unchanged.
            Object text = JOptionPane.showInputDialog(parent, "Argument:", "Edit Argument", JOptionPane.PLAIN_MESSAGE, null, null, arg.getArguments().elementAt(row));
            if (text != null) {
                arg.editArgument(text.toString(), row);
            }
        } else if (button == jButton3) {
            // Remove works on arg's Vector directly, without going through Arguments.
            arg.getArguments().removeElementAt(row);
            // Example: removing row 2 of 3 gives min(2, 1) = 1, the new last row; removing the
            // only argument gives -1, which leaves nothing selected.
            row = Math.min(row, size - 2);
        } else if (button == jButton4 && row > 0) {
            arg.moveUp(row);
            row--;
        } else if (button == jButton5 && row < size - 1) {
            arg.moveDown(row);
            row++;
        }
        // setListData also clears the selection, which the next line sets again on the row that
        // was added, kept or moved.
        jList1.setListData(arg.getArguments());
        jList1.setSelectedIndex(row);
    }

    /**
     * Opens the date selector below the button, starting at the typed date.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        // The typed date, or null when it cannot be parsed, is passed to the selector as its
        // starting value.
        Date previous = UsefulMethods.parseDate(jTextField4.getText());
        Point p = jButton6.getLocationOnScreen();
        // Adding the button's height puts the selector just below the button instead of over it.
        Date date = DateSelector.showDateSelector(parent, previous, p.x, p.y + jButton6.getHeight());
        // null means no date was chosen, so the typed text is kept.
        if (date != null) {
            jTextField4.setText(UsefulMethods.toString(date));
        }
    }

    /**
     * The panels are public so forms in other packages, such as the wizard, can place them; the
     * package-private widgets below can be reached only from this package.
     */
    public JPanel jPanel1;
    public JPanel jPanel2;
    public JPanel jPanel3;
    JButton jButton1;
    JButton jButton2;
    JButton jButton3;
    JButton jButton4;
    JButton jButton5;
    private JButton jButton6;
    JComboBox<String> jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    JList<String> jList1;
    private JScrollPane jScrollPane1;
    JSpinner jSpinner1;
    JSpinner jSpinner2;
    JTextField jTextField1;
    JTextField jTextField2;
    JTextField jTextField3;
    JTextField jTextField4;
}
