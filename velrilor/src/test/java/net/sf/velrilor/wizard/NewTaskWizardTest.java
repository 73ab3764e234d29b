/*
 * Runs the new-task wizard from the main window: moving on with an empty name is refused with a
 * message, and once the name, program and a date are filled in, jButton3 closes the wizard and the
 * task is saved with that date.
 */
package net.sf.velrilor.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import net.sf.velrilor.boundary.Gui;
import net.sf.velrilor.boundary.MainFrame;
import net.sf.velrilor.components.TaskInfo;
import net.sf.velrilor.components.UsefulMethods;

public class NewTaskWizardTest {

    @Test
    public void finishSchedulesTheTaskAndAnEmptyNameIsRefused() throws Exception {
        Gui.freshLists();
        // Started with invokeLater so the test thread is free to find the wizard with Gui.showing
        // while it is open.
        SwingUtilities.invokeLater(() -> new NewTaskWizard(MainFrame.mf));
        NewTaskWizard w = Gui.showing(NewTaskWizard.class);
        Thread answers = Gui.answer(JOptionPane.OK_OPTION);
        Gui.click(w.jButton2);
        answers.join();
        assertFalse(w.jButton1.isEnabled());

        // Fields of all pages in layout order: 0 takes the name, 1 the program and 3 the date,
        // which is reached after two more presses of jButton2.
        List<JTextField> fields = Gui.all(w.getContentPane(), JTextField.class);
        fields.get(0).setText("Backup");
        fields.get(1).setText("true");
        Gui.click(w.jButton2);
        Gui.click(w.jButton2);
        fields.get(3).setText("1-1-2031");
        Gui.click(w.jButton3);
        assertFalse(w.isDisplayable());
        UsefulMethods.loadSerializableClass(UsefulMethods.SCHEDULED);
        TaskInfo ti = (TaskInfo) UsefulMethods.scheduled.objects.get(0);
        assertEquals("Backup", ti.getTaskName());
        assertEquals("1-1-2031", UsefulMethods.toString(ti.getTime()));
    }
}
