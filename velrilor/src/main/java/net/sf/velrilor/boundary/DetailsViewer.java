/*
 * Base of the modal form dialogs. It wraps a TaskDetails, stacks its three panels above a save
 * button and Cancel, and leaves saving to subclasses. The constructor creates the details before
 * initComponents, because the layout places their panels. It then shows or hides the date-and-time
 * panel and packs. The save button closes the dialog only when save returns true, while Cancel and
 * the close button dispose it without saving. Callers show the dialog themselves, since the
 * constructor never calls setVisible.
 */
package net.sf.velrilor.boundary;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;

/**
 * The modal dialog that the task viewer and the template viewer
 * share: the form's panels above a save button and Cancel.
 */
abstract class DetailsViewer extends JDialog {

    /**
     * Created once per dialog in the constructor; its panels are placed directly into this
     * dialog's layout.
     */
    TaskDetails details;

    DetailsViewer(Frame parent, String title, String nameLabel, String saveText, boolean withTime) {
        super(parent, true);
        details = new TaskDetails(parent, nameLabel);
        initComponents(title, saveText);
        // The template viewer has no date and time.
        details.jPanel3.setVisible(withTime);
        // GroupLayout skips invisible components by default, so packing after hiding jPanel3
        // leaves no room for it.
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Saves the form; false means the form was refused and the dialog stays open.
     */
    abstract boolean save();

    private void initComponents(String title, String saveText) {

        jButton1 = new JButton();
        jButton2 = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(title);

        jButton1.setMnemonic('S');
        jButton1.setText(saveText);
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // A false from save leaves the dialog open with the entered values in place.
                if (save()) {
                    dispose();
                }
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
    }

    /**
     * Left package-visible, unlike Cancel, so other classes in the package can reach the save
     * button.
     */
    JButton jButton1;
    private JButton jButton2;
}
