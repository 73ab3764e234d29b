package net.sf.velrilor.boundary;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;

import net.sf.velrilor.components.TaskInfo;
import net.sf.velrilor.components.UsefulMethods;

/**
 * The modal dialog that shows a task and lets the user change
 * and schedule it.
 */
public class TaskViewer extends JDialog {

    private TaskInfo ti;
    TaskDetails details;

    TaskViewer(Frame parent, TaskInfo ti) {
        super(parent, true);
        this.ti = ti;
        details = new TaskDetails(parent, "Task Name:");
        details.setValues(ti.getTaskName(), ti.getProcess(), ti.getWorkingDirectory(), ti.arg, ti.getTime());
        initComponents();
        setLocationRelativeTo(parent);
    }

    /**
     * Shows the task; a task that is not scheduled yet is added to the schedule by Schedule.
     */
    public static void showTaskViewer(Frame parent, TaskInfo ti) {
        new TaskViewer(parent, ti).setVisible(true);
    }

    private void initComponents() {

        jButton1 = new JButton();
        jButton2 = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Task");

        jButton1.setMnemonic('S');
        jButton1.setText("Schedule");
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Cancel");
        jButton2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(details.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(details.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(details.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2))
                )
                .addContainerGap()
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(details.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(details.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(details.jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap()
            )
        );

        pack();
    }

    /**
     * A task already in the schedule is replaced in place; any other task is added to it.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        TaskInfo newTi = details.getTaskInfo();
        if (newTi != null) {
            if (UsefulMethods.scheduled.objects.contains(ti)) {
                UsefulMethods.doSomethingWithScheduled(newTi, ti, UsefulMethods.EDIT);
            } else {
                UsefulMethods.doSomethingWithScheduled(newTi, null, UsefulMethods.ADD);
            }
            dispose();
        }
    }

    JButton jButton1;
    private JButton jButton2;
}
