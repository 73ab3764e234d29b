package net.sf.velrilor.boundary;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * The help window: it shows the program's help page.
 */
public class HelpWindow extends JFrame {

    private static HelpWindow hw;

    private HelpWindow() {
        initComponents();
    }

    /**
     * Shows the help page scrolled to the named section; "" shows it from the top.
     */
    public static void showHelpWindow(String section) {
        if (hw == null) {
            hw = new HelpWindow();
        }
        try {
            URL url = HelpWindow.class.getResource("help.html");
            // A reference in the URL makes the pane scroll there once the page has loaded.
            hw.jEditorPane1.setPage(section.isEmpty() ? url : new URL(url, "#" + section));
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(MainFrame.mf, "Error loading the help page", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        hw.setLocationRelativeTo(MainFrame.mf);
        hw.setVisible(true);
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jEditorPane1 = new JEditorPane();

        setTitle("VelriLor Help");

        jEditorPane1.setEditable(false);
        jScrollPane1.setViewportView(jEditorPane1);

        getContentPane().add(jScrollPane1);
        setSize(560, 480);
    }

    private JEditorPane jEditorPane1;
    private JScrollPane jScrollPane1;
}
