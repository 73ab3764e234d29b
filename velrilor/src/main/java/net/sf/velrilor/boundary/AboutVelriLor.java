/*
 * Builds and shows VelriLor's modal About box: a bold title, a one-line description, a home-page
 * line and an OK button, stacked in one column. The constructor lays everything out before it
 * shows the dialog. Because the dialog is modal, building it blocks until OK, Enter or the
 * window's close button disposes it.
 */
package net.sf.velrilor.boundary;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * The modal About box of VelriLor.
 */
public class AboutVelriLor extends JDialog {

    /**
     * Shows the box at once and returns when OK closes it.
     */
    public AboutVelriLor(Frame parent) {
        // Modal, so the setVisible call below does not return until the dialog is disposed.
        super(parent, true);
        initComponents();
        // Centering needs the size set by pack, so initComponents must run first; a null parent
        // centres the dialog on the screen.
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jButton1 = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("About VelriLor");
        setResizable(false);

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 20));
        jLabel1.setText("VelriLor");

        jLabel2.setText("Runs the programs you choose at the date and time you choose.");

        jLabel3.setText("Home Page: http://velrilor.example");

        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        // As the default button, OK is pressed by Enter anywhere in the dialog.
        getRootPane().setDefaultButton(jButton1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, all four components share one leading-aligned column between the container
        // gaps, with OK pushed to the trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jButton1, GroupLayout.Alignment.TRAILING)
                )
                .addContainerGap()
            )
        );
        // Vertically they stack, with wider gaps below the title and above OK and a narrower one
        // between the description and the home-page line.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap()
            )
        );

        // pack sizes the dialog to the layout once, and since it is not resizable it keeps that
        // size.
        pack();
    }

    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
}
