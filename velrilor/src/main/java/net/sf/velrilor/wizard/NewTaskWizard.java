/*
 * Runs a modal three-page wizard built on one TaskDetails form: its three panels become the cards
 * of a CardLayout, and Back and Next move between them. page holds the current card, and showPage
 * is the only method that changes it, setting the heading, the visible card and which buttons are
 * enabled together. Next checks the names only when leaving the first page; Finish builds a
 * TaskInfo, adds it to the schedule through UsefulMethods and closes the wizard. Cancel or the
 * window's close button discards everything.
 */
package net.sf.velrilor.wizard;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import net.sf.velrilor.boundary.MainFrame;
import net.sf.velrilor.boundary.TaskDetails;
import net.sf.velrilor.components.TaskInfo;
import net.sf.velrilor.components.UsefulMethods;

/**
 * The New Task Wizard: it walks the user through the name and
 * program, the arguments and the date and time of a new task,
 * one page each, and schedules it on Finish.
 */
public class NewTaskWizard extends JDialog {

    /**
     * Indexed by page, the same number that names each card.
     */
    private static final String[] STEPS = {
        "Step 1 of 3: Name and Program", "Step 2 of 3: Arguments", "Step 3 of 3: Date and Time"
    };
    /**
     * Stays from 0 to 2, because Back is disabled on the first page and Next on the last.
     */
    private int page;
    private TaskDetails details;

    /**
     * Shows the wizard at once and returns when it closes.
     */
    public NewTaskWizard(MainFrame parent) {
        // Modal, so the setVisible call at the end of the constructor blocks until the wizard is
        // disposed.
        super(parent, true);
        // The form shares the main frame as its parent, so its messages appear over that window.
        details = new TaskDetails(parent, "Task Name:");
        initComponents();
        // Must follow initComponents, since showPage sets the label, the card and the buttons.
        showPage(0);
        setLocationRelativeTo(parent);
        // Last, because it blocks; anything placed after it would run only once the wizard has
        // closed.
        setVisible(true);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();

        // Closing the window disposes it like Cancel, so nothing is scheduled.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("New Task Wizard");

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 14));

        // The cards are named "0", "1" and "2", the names showPage builds from its index.
        jPanel1.setLayout(new CardLayout());
        jPanel1.add(details.jPanel1, "0");
        jPanel1.add(details.jPanel2, "1");
        jPanel1.add(details.jPanel3, "2");

        jButton1.setText("< Back");
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Going back does no checking, so the user can return to fix the first page.
                showPage(page - 1);
            }
        });

        jButton2.setText("Next >");
        jButton2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Finish");
        jButton3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText("Cancel");
        jButton4.addActionListener(new ActionListener() {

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
                    .addComponent(jLabel1)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton4))
                )
                .addContainerGap()
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3)
                    .addComponent(jButton4))
                .addContainerGap()
            )
        );

        // A CardLayout takes the size of its largest card, so the dialog keeps one size on every
        // page.
        pack();
    }

    /**
     * Shows page i of the three; Back, Next and Finish are enabled where they lead somewhere.
     */
    private void showPage(int i) {
        page = i;
        jLabel1.setText(STEPS[i]);
        ((CardLayout) jPanel1.getLayout()).show(jPanel1, i + "");
        jButton1.setEnabled(i > 0);
        jButton2.setEnabled(i < 2);
        jButton3.setEnabled(i == 2);
    }

    /**
     * The first page is left only with a name and a program.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        // The checks run left to right, so hasNames, which shows its own message, is called only
        // on the first page; pages 1 and 2 always advance.
        if (page > 0 || details.hasNames()) {
            showPage(page + 1);
        }
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        // getTaskInfo checks the names again and the date; on null its message has been shown and
        // the wizard stays open.
        TaskInfo ti = details.getTaskInfo();
        if (ti != null) {
            // ADD needs no task to replace, so the second argument is null.
            UsefulMethods.doSomethingWithScheduled(ti, null, UsefulMethods.ADD);
            dispose();
        }
    }

    private JLabel jLabel1;
    private JPanel jPanel1;
    /**
     * Back, Next and Finish are package-private, so other classes in this package can reach them.
     */
    JButton jButton1;
    JButton jButton2;
    JButton jButton3;
    private JButton jButton4;
}
