/*
 * Shows one dialog, created when the class loads, that lists the runner objects currently held in
 * RunningProcessList.vectprocesses and lets the user destroy the process of the selected one.
 * showProcessList refreshes the list, places the dialog and shows it; populateList can also be
 * called on its own to refresh the list while the dialog is open. The End Process button reads the
 * selected entry back as a ProcessRunner, and Close only hides the window, so the same instance
 * serves every later showing.
 */
package net.sf.velrilor.boundary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import net.sf.velrilor.components.ProcessRunner;
import net.sf.velrilor.components.RunningProcessList;

/**
 * The Process List window: it lists the tasks that are running
 * and lets the user end one of them.
 */
public class ProcessList extends JDialog {

    /**
     * Exists from class load, since every runner thread refreshes it through populateList.
     */
    public static ProcessList pl = new ProcessList();

    /**
     * Private, so pl is the only instance; initComponents must run here because populateList
     * touches jList1, which is null until it is built.
     */
    private ProcessList() {
        initComponents();
    }

    /**
     * Fills the list and shows the window.
     */
    public static void showProcessList() {
        // The list is refreshed before the window appears, so it never shows runners from an
        // earlier opening.
        pl.populateList();
        pl.setLocationRelativeTo(MainFrame.mf);
        pl.setVisible(true);
    }

    /**
     * Lists the running tasks. The list gets a copy, so a runner ending later does not change it
     * under the list's feet.
     */
    public void populateList() {
        // setListData installs a new model, and JList clears the selection when its model changes,
        // so each refresh drops the user's choice.
        jList1.setListData(new Vector<Object>(RunningProcessList.vectprocesses));
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList<>();
        jButton1 = new JButton();
        jButton2 = new JButton();

        setTitle("Process List");

        jLabel1.setText("Running Tasks:");

        // Single selection lets getSelectedValue name exactly one runner for End Process to act
        // on.
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jList1);

        jButton1.setMnemonic('E');
        jButton1.setText("End Process");
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Close");
        jButton2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Hiding rather than disposing keeps pl usable for the next showProcessList call.
                setVisible(false);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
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
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap()
            )
        );

        // pack sizes the dialog from the preferred sizes, here a list of about 260 by 180 pixels
        // plus the label and buttons.
        pack();
    }

    /**
     * Destroys the selected task's process; its runner then reports it ended as usual.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        // Every entry comes from vectprocesses, so the cast assumes that list holds only
        // ProcessRunner objects; with no row selected this is null.
        ProcessRunner pr = (ProcessRunner) jList1.getSelectedValue();
        // Both checks keep the button harmless when nothing is selected or pr.p is null.
        if (pr != null && pr.p != null) {
            pr.p.destroy();
        }
    }

    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    /**
     * Typed Object because populateList fills it with a Vector<Object> copy.
     */
    private JList<Object> jList1;
    private JScrollPane jScrollPane1;
}
