/*
 * Opens the task and template editors, fills their fields and saves with jButton1, then checks the
 * stored lists, mostly after reloading them from disk. Editors opened from a popup item are opened
 * with popupLater and found with Gui.showing, so the test thread is not held while they are open;
 * editors built directly are made on the event thread.
 */
package net.sf.velrilor.boundary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.Arrays;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import net.sf.velrilor.components.TaskInfo;
import net.sf.velrilor.components.TemplateInfo;
import net.sf.velrilor.components.UsefulMethods;

public class ViewersTest {

    private static final Date TIME = Gui.time(2030, 3, 5, 14, 30);

    @Before
    public void setUp() throws Exception {
        Gui.freshLists();
    }

    /**
     * Builds the viewer on the event thread and hands it out through a one-element array, since
     * the lambda cannot assign a local variable.
     */
    private static TaskViewer viewer(TaskInfo ti) throws Exception {
        TaskViewer[] tv = new TaskViewer[1];
        SwingUtilities.invokeAndWait(() -> tv[0] = new TaskViewer(MainFrame.mf, ti));
        return tv[0];
    }

    private static TaskInfo scheduled(int i) {
        return (TaskInfo) UsefulMethods.scheduled.objects.get(i);
    }

    @Test
    public void aNewTaskIsAddedAndAScheduledOneIsEditedInPlace() throws Exception {
        UsefulMethods.doSomethingWithScheduled(Gui.task("A", "true", TIME), null, UsefulMethods.ADD);
        TaskInfo b = Gui.task("B", "true", TIME);
        UsefulMethods.doSomethingWithScheduled(b, null, UsefulMethods.ADD);

        // C has no time yet; the date field is day-month-year, and 9, 5 and PM give 21:05 on March
        // 6, 2030, stored as the third entry.
        TaskViewer tv = viewer(Gui.task("C", "true", null));
        tv.details.jTextField4.setText("6-3-2030");
        tv.details.jSpinner1.setValue(9);
        tv.details.jSpinner2.setValue(5);
        tv.details.jComboBox1.setSelectedItem("PM");
        Gui.click(tv.jButton1);
        assertEquals(Gui.time(2030, 3, 6, 21, 5), scheduled(2).getTime());

        // Row 1 is B; moving its minute to 45 changes it in place, so the list keeps three entries
        // in order and the table shows 2:45 PM.
        Gui.popupLater(Gui.table(0), 1, "View");
        tv = Gui.showing(TaskViewer.class);
        tv.details.jSpinner2.setValue(45);
        Gui.click(tv.jButton1);
        UsefulMethods.loadSerializableClass(UsefulMethods.SCHEDULED);
        assertEquals(3, UsefulMethods.scheduled.objects.size());
        assertEquals("B", scheduled(1).getTaskName());
        assertEquals(Gui.time(2030, 3, 5, 14, 45), scheduled(1).getTime());
        assertEquals("C", scheduled(2).getTaskName());
        assertEquals("On 5-3-2030 At 2:45 PM", Gui.table(0).getValueAt(1, 1));
    }

    @Test
    public void templatesComeFromTasksAndHistoryAndTasksFromTemplatesAndHistory() throws Exception {
        UsefulMethods.doSomethingWithScheduled(Gui.task("Backup", "true", TIME, "-c", "home"), null, UsefulMethods.ADD);
        UsefulMethods.doSomethingWithHistory(Gui.task("Report", "true", TIME, "report"), null, UsefulMethods.ADD);
        // Row 0 of the scheduled table and then of the history table is saved as a template,
        // giving Backup and Report in that order.
        for (int i = 0; i < 2; i++) {
            Gui.popupLater(Gui.table(i), 0, "Save As Template");
            Gui.click(Gui.showing(TemplateViewer.class).jButton1);
        }
        UsefulMethods.loadSerializableClass(UsefulMethods.TEMPLATES);
        assertEquals("[Backup, Report]", UsefulMethods.templates.objects.toString());

        // A task from the Backup template and one copied from the Report history entry follow the
        // original Backup, each keeping its arguments.
        Gui.popupLater(Gui.templatesList(), 0, "Create a Task using this Template");
        Gui.click(Gui.showing(TaskViewer.class).jButton1);
        Gui.popupLater(Gui.table(1), 0, "Create Same Task");
        Gui.click(Gui.showing(TaskViewer.class).jButton1);
        UsefulMethods.loadSerializableClass(UsefulMethods.SCHEDULED);
        assertEquals(3, UsefulMethods.scheduled.objects.size());
        assertEquals(Arrays.asList("-c", "home"), scheduled(1).arg.getArguments());
        assertEquals("Report", scheduled(2).getTaskName());
        assertEquals(Arrays.asList("report"), scheduled(2).arg.getArguments());
    }

    @Test
    public void anEmptyNameAndABadDateAreRefused() throws Exception {
        TaskViewer tv = viewer(Gui.task("", "true", TIME));
        // One OK for the message on the empty name, one for the date 5/3, which is not in
        // day-month-year form; neither click stores a task.
        Thread answers = Gui.answer(JOptionPane.OK_OPTION, JOptionPane.OK_OPTION);
        Gui.click(tv.jButton1);
        tv.details.jTextField1.setText("Backup");
        tv.details.jTextField4.setText("5/3");
        Gui.click(tv.jButton1);
        answers.join();
        UsefulMethods.loadSerializableClass(UsefulMethods.SCHEDULED);
        assertEquals(0, UsefulMethods.scheduled.objects.size());
    }

    @Test
    public void aTemplateIsAddedAndEdited() throws Exception {
        TemplateViewer[] tv = new TemplateViewer[1];
        // null with true gives an empty editor whose save adds a template; the saved template with
        // false opens it for editing, and saving replaces it, keeping one template with the new
        // name and process rm.
        SwingUtilities.invokeAndWait(() -> tv[0] = new TemplateViewer(MainFrame.mf, null, true));
        tv[0].details.jTextField1.setText("Cleanup");
        tv[0].details.jTextField2.setText("rm");
        Gui.click(tv[0].jButton1);
        TemplateInfo saved = (TemplateInfo) UsefulMethods.templates.objects.get(0);

        SwingUtilities.invokeAndWait(() -> tv[0] = new TemplateViewer(MainFrame.mf, saved, false));
        tv[0].details.jTextField1.setText("Cleanup Logs");
        Gui.click(tv[0].jButton1);
        UsefulMethods.loadSerializableClass(UsefulMethods.TEMPLATES);
        assertEquals(1, UsefulMethods.templates.objects.size());
        assertEquals("Cleanup Logs", UsefulMethods.templates.objects.get(0).toString());
        assertEquals("rm", ((TemplateInfo) UsefulMethods.templates.objects.get(0)).getProcess());
    }

    @Test
    public void moveUpAndMoveDownReorderTheArgumentsAndStopAtTheEnds() throws Exception {
        TaskInfo ti = Gui.task("Copy", "cp", TIME, "a", "b", "c");
        TaskViewer tv = viewer(ti);
        TaskDetails d = tv.details;
        // Selection follows a moved row: c goes up twice to give c, a, b and a third press at the
        // top does nothing; b at the bottom cannot go down; a then goes down, giving c, b, a.
        SwingUtilities.invokeAndWait(() -> {
            d.jList1.setSelectedIndex(2);
            d.jButton4.doClick();
            d.jButton4.doClick();
            d.jButton4.doClick();
            d.jList1.setSelectedIndex(2);
            d.jButton5.doClick();
            d.jList1.setSelectedIndex(1);
            d.jButton5.doClick();
        });
        Gui.click(tv.jButton1);
        assertEquals(Arrays.asList("c", "b", "a"), scheduled(0).arg.getArguments());
        // The viewer edits a copy: the saved task is another object and the original's arguments
        // stay a, b, c.
        assertNotSame(ti, scheduled(0));
        assertEquals(Arrays.asList("a", "b", "c"), ti.arg.getArguments());
    }
}
