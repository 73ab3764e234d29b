package net.sf.velrilor.boundary;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;

import net.sf.velrilor.components.TemplateInfo;
import net.sf.velrilor.components.UsefulMethods;

/**
 * The modal dialog that shows a template, new or saved, and
 * lets the user change and save it.
 */
public class TemplateViewer extends JDialog {

    private TemplateInfo tmp;
    private boolean isNew;
    TaskDetails details;

    TemplateViewer(Frame parent, TemplateInfo tmp, boolean isNew) {
        super(parent, true);
        this.tmp = tmp;
        this.isNew = isNew;
        details = new TaskDetails(parent, "Template Name:");
        if (tmp != null) {
            details.setValues(tmp.getTemplateName(), tmp.getProcess(), tmp.getWorkingDirectory(), tmp.arg, null);
        }
        initComponents();
        setLocationRelativeTo(parent);
    }

    /**
     * Shows the template. With isNew, Save adds it to the templates, starting empty when tmp is
     * null; otherwise Save replaces tmp in place.
     */
    public static void showTaskViewer(Frame parent, TemplateInfo tmp, boolean isNew) {
        new TemplateViewer(parent, tmp, isNew).setVisible(true);
    }

    private void initComponents() {

        jButton1 = new JButton();
        jButton2 = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Template");

        jButton1.setMnemonic('S');
        jButton1.setText("Save");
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
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap()
            )
        );

        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        TemplateInfo newTmp = details.getTemplateInfo();
        if (newTmp != null) {
            if (isNew) {
                UsefulMethods.doSomethingWithTemplates(newTmp, null, UsefulMethods.ADD);
            } else {
                UsefulMethods.doSomethingWithTemplates(newTmp, tmp, UsefulMethods.EDIT);
            }
            dispose();
        }
    }

    JButton jButton1;
    private JButton jButton2;
}
