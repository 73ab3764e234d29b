/*
 * Provides the small window shown while the main window is hidden: a status line, an indeterminate
 * progress bar that opens the process list when clicked, and a Restore button. A single instance
 * is created when the class loads and is reached through min and minimize(). Restore and the close
 * button both hide this window and show MainFrame.mf, so the window is only hidden and shown
 * again, never disposed. The progress bar is a public static field, so other code can label it.
 */
package net.sf.velrilor.boundary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;

/**
 * The small view shown while the main window is hidden. The
 * scheduler keeps running behind it; Restore brings the main
 * window back.
 */
public class Minimized extends JFrame {

    /**
     * Built eagerly when the class loads, so the first use of Minimized creates the window;
     * MainFrame.mf is read only later, when a restore runs.
     */
    public static Minimized min = new Minimized();

    private Minimized() {
        initComponents();
        // Closing the small view restores the main window, the mirror of closing the main window.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent we) {
                // Takes the same hide-and-restore path as the button; the handler ignores its
                // event, so null is enough.
                jButton1ActionPerformed(null);
            }
        });
    }

    /**
     * Shows the small view.
     */
    public static void minimize() {
        // Only shows this window; hiding the main window is left to the caller.
        min.setVisible(true);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jProgressBar1 = new JProgressBar();
        jButton1 = new JButton();

        // The close button does nothing by itself, which leaves the choice to the listener added
        // in the constructor and keeps the window from being disposed.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("VelriLor");
        setResizable(false);

        jLabel1.setText("VelriLor is running.");

        // Set up like the main window's bar, which RunningProcessList labels together with this one.
        jProgressBar1.setToolTipText("Show Process List");
        jProgressBar1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jProgressBar1.setIndeterminate(true);
        // An empty string is painted over the bar until other code sets one; string painting must
        // stay on for any later text to appear.
        jProgressBar1.setString("");
        jProgressBar1.setStringPainted(true);
        // A click anywhere on the bar opens the process list, which the hand cursor and tooltip
        // advertise.
        jProgressBar1.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                ProcessList.showProcessList();
            }
        });

        jButton1.setMnemonic('R');
        jButton1.setText("Restore");
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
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
                    .addComponent(jProgressBar1, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap()
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jButton1)
                )
                .addContainerGap()
            )
        );

        pack();
        // pack runs first so the size is known, and a null parent centres the window on the
        // screen.
        setLocationRelativeTo(null);
    }

    /**
     * Hides this window before showing the main one, so the two are not on screen together.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        setVisible(false);
        MainFrame.mf.setVisible(true);
    }

    private JButton jButton1;
    private JLabel jLabel1;
    /**
     * Static like the main window's bar, so RunningProcessList can reach it.
     */
    public static JProgressBar jProgressBar1;
}
