/*
 * Drives the main window through its menus, popup menus and buttons, then checks the tables and
 * the list files reloaded from disk. Each test starts from the fresh lists, but the main window
 * and the static lists in UsefulMethods stay alive from one test to the next. Any modal dialog an
 * action opens is answered by a thread from Gui.answer, which is started before the action and
 * joined after it. Work on other threads is awaited by joining threads by name, such as Schedule
 * Checker or the name of a running task.
 */
package net.sf.velrilor.boundary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import net.sf.velrilor.components.ProcessRunner;
import net.sf.velrilor.components.RunningProcessList;
import net.sf.velrilor.components.TaskInfo;
import net.sf.velrilor.components.TemplateInfo;
import net.sf.velrilor.components.UsefulMethods;

public class MainFrameTest {

    /**
     * March 5, 2030 at 14:30, since Gui.time takes a month that starts at 1; the tables show it as
     * On 5-3-2030 At 2:30 PM.
     */
    private static final Date TIME = Gui.time(2030, 3, 5, 14, 30);

    @Before
    public void setUp() throws Exception {
        // Copies config/fresh over all three list files and refills the tables, so earlier tests
        // leave no tasks or templates behind.
        Gui.freshLists();
    }

    /**
     * Reloads the file before counting, so the size is what was saved to disk; any name other than
     * the scheduled or history file counts templates.
     */
    private static int savedSize(String file) {
        UsefulMethods.loadSerializableClass(file);
        return file.equals(UsefulMethods.SCHEDULED) ? UsefulMethods.scheduled.objects.size()
                : file.equals(UsefulMethods.HISTORY) ? UsefulMethods.history.objects.size() : UsefulMethods.templates.objects.size();
    }

    private static TemplateInfo template(String name) {
        TemplateInfo tmp = new TemplateInfo();
        tmp.setTemplateName(name);
        tmp.setProcess("true");
        return tmp;
    }

    /**
     * Polls every 50 ms for up to 400 tries, about 20 seconds, then asserts once more, so a
     * condition that never holds fails the test.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startLoadsTheSavedListsIntoTheTablesAndTheList() throws Exception {
        UsefulMethods.doSomethingWithScheduled(Gui.task("Backup", "true", TIME), null, UsefulMethods.ADD);
        UsefulMethods.doSomethingWithHistory(Gui.task("Report", "true", Gui.time(2026, 1, 2, 0, 7)), null, UsefulMethods.ADD);
        UsefulMethods.doSomethingWithTemplates(template("Cleanup"), null, UsefulMethods.ADD);
        // With the in-memory lists dropped, the new window cannot take its rows from the lists
        // built above.
        UsefulMethods.scheduled = UsefulMethods.history = UsefulMethods.templates = null;
        SwingUtilities.invokeAndWait(() -> new MainFrame());

        assertEquals("Backup", Gui.table(0).getValueAt(0, 0));
        assertEquals("On 5-3-2030 At 2:30 PM", Gui.table(0).getValueAt(0, 1));
        // 00:07 shows as 12:7 AM: the hour is read on a 12-hour clock, the minute is not padded,
        // and dates are day-month-year.
        assertEquals("On 2-1-2026 At 12:7 AM", Gui.table(1).getValueAt(0, 1));
        assertEquals("Cleanup", Gui.templatesList().getModel().getElementAt(0).toString());
    }

    @Test
    public void scheduleCheckRunsATaskOnItsMinuteOnlyAndMovesItToHistory() throws Exception {
        Path dir = Files.createTempDirectory("task");
        // With -c, sh passes the words after the script to it as $0 and $1, so the script writes
        // first second to out.txt in the working directory.
        TaskInfo ti = Gui.task("Write", "/bin/sh", TIME, "-c", "echo \"$0 $1\" > out.txt", "first", "second");
        ti.setWorkingDirectory(dir.toString());
        UsefulMethods.doSomethingWithScheduled(ti, null, UsefulMethods.ADD);

        // 2:30 AM and 2:31 PM are other minutes.
        for (Date other : new Date[]{Gui.time(2030, 3, 5, 2, 30), Gui.time(2030, 3, 5, 14, 31)}) {
            // Hour 2 matches 14 on a 12-hour clock, so this also checks that AM and PM are told
            // apart; each checker runs on a thread named Schedule Checker.
            MainFrame.mf.new ScheduleCheckerThread(Gui.tick(other));
            Gui.join("Schedule Checker");
        }
        assertEquals(1, savedSize(UsefulMethods.SCHEDULED));
        assertFalse(Files.exists(dir.resolve("out.txt")));

        MainFrame.mf.new ScheduleCheckerThread(Gui.tick(TIME));
        Gui.join("Schedule Checker");
        // The task's process runs on a thread named after the task, so joining Write waits for the
        // script before its file is read.
        Gui.join("Write");
        assertEquals("first second\n", Files.readString(dir.resolve("out.txt")));
        // On its own minute the task ran once and moved from the scheduled file and table to the
        // history ones.
        assertEquals(0, savedSize(UsefulMethods.SCHEDULED));
        assertEquals(1, savedSize(UsefulMethods.HISTORY));
        assertEquals(0, Gui.table(0).getRowCount());
        assertEquals("Write", Gui.table(1).getValueAt(0, 0));
    }

    @Test
    public void executeNowRunsTheTaskAtOnce() throws Exception {
        Path dir = Files.createTempDirectory("task");
        // Its output is more than a pipe holds.
        TaskInfo ti = Gui.task("Touch", "/bin/sh", TIME, "-c", "seq 100000; touch ran");
        ti.setWorkingDirectory(dir.toString());
        UsefulMethods.doSomethingWithScheduled(ti, null, UsefulMethods.ADD);
        Gui.popup(Gui.table(0), 0, "Execute Now");
        Gui.join("Touch");
        // touch runs only after seq has written all its lines, so the file exists only if the
        // process was not left blocked on its output.
        assertTrue(Files.exists(dir.resolve("ran")));
        assertEquals(0, savedSize(UsefulMethods.SCHEDULED));
        assertEquals(1, savedSize(UsefulMethods.HISTORY));
    }

    @Test
    public void removalsAreSavedToTheirFiles() throws Exception {
        UsefulMethods.doSomethingWithScheduled(Gui.task("Backup", "true", TIME), null, UsefulMethods.ADD);
        UsefulMethods.doSomethingWithHistory(Gui.task("Report", "true", TIME), null, UsefulMethods.ADD);
        UsefulMethods.doSomethingWithTemplates(template("Cleanup"), null, UsefulMethods.ADD);
        // Answers go to the dialogs in the order they appear: NO to the first Remove Task, YES to
        // the second, YES to Remove Template. Gui.popup blocks until a modal confirm is answered,
        // so the count checked next follows the NO.
        Thread answers = Gui.answer(JOptionPane.NO_OPTION, JOptionPane.YES_OPTION, JOptionPane.YES_OPTION);
        Gui.popup(Gui.table(0), 0, "Remove Task");
        assertEquals(1, savedSize(UsefulMethods.SCHEDULED));
        Gui.popup(Gui.table(0), 0, "Remove Task");
        Gui.popup(Gui.templatesList(), 0, "Remove Template");
        answers.join();
        Gui.popup(Gui.table(1), 0, "Delete");
        assertEquals(0, savedSize(UsefulMethods.SCHEDULED));
        assertEquals(0, savedSize(UsefulMethods.TEMPLATES));
        assertEquals(0, savedSize(UsefulMethods.HISTORY));
    }

    @Test
    public void exportThenImportBringsTheListBack() throws Exception {
        UsefulMethods.doSomethingWithScheduled(Gui.task("Backup", "true", TIME), null, UsefulMethods.ADD);
        File exported = File.createTempFile("scheduled", ".save");
        Thread answers = Gui.answer(exported, JOptionPane.OK_OPTION);
        Gui.click(Gui.menu(MainFrame.mf.getJMenuBar(), "File", "Exports", "Scheduled Tasks"));
        answers.join();
        assertArrayEquals(Files.readAllBytes(Paths.get("config", UsefulMethods.SCHEDULED)), Files.readAllBytes(exported.toPath()));

        UsefulMethods.doSomethingWithScheduled((TaskInfo) UsefulMethods.scheduled.objects.get(0), null, UsefulMethods.DELETE);
        // A YES, then the exported file, then OK, matched in turn to the dialogs the import opens;
        // the task was deleted first so the import has something to bring back.
        answers = Gui.answer(JOptionPane.YES_OPTION, exported, JOptionPane.OK_OPTION);
        Gui.click(Gui.menu(MainFrame.mf.getJMenuBar(), "File", "Imports", "Scheduled Tasks"));
        answers.join();
        assertEquals("Backup", Gui.table(0).getValueAt(0, 0));
        assertEquals(1, savedSize(UsefulMethods.SCHEDULED));
    }

    @Test
    public void progressBarsCountRunningTasksAndEndProcessStopsOne() throws Exception {
        // Two sleep 30 processes stay running long enough to count, and the wait holds until both
        // are listed with a started process.
        ProcessRunner.startProcess(Gui.task("Sleep A", "sleep", TIME, "30"));
        ProcessRunner.startProcess(Gui.task("Sleep B", "sleep", TIME, "30"));
        waitFor(() -> RunningProcessList.vectprocesses.size() == 2
                && RunningProcessList.vectprocesses.stream().allMatch(pr -> pr.p != null));
        assertTrue(MainFrame.jProgressBar1.isVisible());
        assertEquals("2 Tasks Running", MainFrame.jProgressBar1.getString());
        assertEquals("2 Tasks Running", Minimized.jProgressBar1.getString());

        SwingUtilities.invokeAndWait(() -> ProcessList.showProcessList());
        JList running = Gui.all(ProcessList.pl.getContentPane(), JList.class).get(0);
        // Index 0 is selected each time because an ended process leaves the list; the first end
        // leaves 1 Task Running, and after the second only hidden bars are checked.
        for (String left : new String[]{"1 Task Running", null}) {
            SwingUtilities.invokeAndWait(() -> running.setSelectedIndex(0));
            String name = running.getSelectedValue().toString();
            Gui.click(Gui.button(ProcessList.pl.getContentPane(), "End Process"));
            Gui.join(name);
            if (left != null) {
                assertEquals(left, MainFrame.jProgressBar1.getString());
                assertEquals(left, Minimized.jProgressBar1.getString());
            }
        }
        assertFalse(MainFrame.jProgressBar1.isVisible());
        assertFalse(Minimized.jProgressBar1.isVisible());
        assertEquals(0, running.getModel().getSize());
        SwingUtilities.invokeAndWait(() -> ProcessList.pl.setVisible(false));
    }

    @Test
    public void minimizedModeAndRestore() throws Exception {
        SwingUtilities.invokeAndWait(() -> MainFrame.mf.setVisible(true));
        Gui.click(Gui.menu(MainFrame.mf.getJMenuBar(), "File", "Minimzed Mode"));
        assertFalse(MainFrame.mf.isVisible());
        assertTrue(Minimized.min.isVisible());
        Gui.click(Gui.button(Minimized.min.getContentPane(), "Restore"));
        assertTrue(MainFrame.mf.isVisible());
        assertFalse(Minimized.min.isVisible());

        // Closing the main window hides it and shows the minimized window instead of ending the
        // program.
        SwingUtilities.invokeAndWait(() -> MainFrame.mf.dispatchEvent(new WindowEvent(MainFrame.mf, WindowEvent.WINDOW_CLOSING)));
        assertFalse(MainFrame.mf.isVisible());
        assertTrue(Minimized.min.isVisible());
        SwingUtilities.invokeAndWait(() -> Minimized.min.setVisible(false));
    }

    @Test
    public void exitAsksWhileTasksAreScheduled() throws Exception {
        UsefulMethods.doSomethingWithScheduled(Gui.task("Backup", "true", TIME), null, UsefulMethods.ADD);
        // NO to the exit question keeps the program running; invokeAndWait returns once the dialog
        // is answered, and the task is still saved.
        Thread answers = Gui.answer(JOptionPane.NO_OPTION);
        SwingUtilities.invokeAndWait(() -> UsefulMethods.exitSystem());
        answers.join();
        assertEquals(1, savedSize(UsefulMethods.SCHEDULED));
    }

    @Test
    public void aCorruptListIsReplacedByTheFreshCopy() throws Exception {
        // A file that cannot be read as a saved list makes the load show two messages, both
        // answered OK, and puts the fresh copy in its place.
        Files.writeString(Paths.get("config", UsefulMethods.HISTORY), "garbled");
        Thread answers = Gui.answer(JOptionPane.OK_OPTION, JOptionPane.OK_OPTION);
        UsefulMethods.loadSerializableClass(UsefulMethods.HISTORY);
        answers.join();
        assertEquals(0, UsefulMethods.history.objects.size());
        assertArrayEquals(Files.readAllBytes(Paths.get("config", "fresh")), Files.readAllBytes(Paths.get("config", UsefulMethods.HISTORY)));

        // With the fresh copy unreadable too, the list starts empty after one more try.
        byte[] fresh = Files.readAllBytes(Paths.get("config", "fresh"));
        Files.writeString(Paths.get("config", "fresh"), "garbled");
        Files.writeString(Paths.get("config", UsefulMethods.HISTORY), "garbled");
        answers = Gui.answer(JOptionPane.OK_OPTION, JOptionPane.OK_OPTION);
        // Loading runs on its own thread with a 20-second join, so a load that keeps retrying
        // fails the isAlive check instead of hanging the test.
        Thread load = new Thread(() -> UsefulMethods.loadSerializableClass(UsefulMethods.HISTORY));
        load.start();
        load.join(20000);
        // The good fresh copy is written back before any assertion, since every setUp copies
        // config/fresh over the list files.
        Files.write(Paths.get("config", "fresh"), fresh);
        assertFalse(load.isAlive());
        assertEquals(0, UsefulMethods.history.objects.size());
    }

    @Test
    public void helpShowsTheHelpPage() throws Exception {
        SwingUtilities.invokeAndWait(() -> HelpWindow.showHelpWindow("templates"));
        for (Window w : Window.getWindows()) {
            if (w instanceof HelpWindow && w.isShowing()) {
                JEditorPane page = Gui.all(((HelpWindow) w).getContentPane(), JEditorPane.class).get(0);
                // The text is polled rather than read once, so a page that fills in after the
                // window shows still passes.
                waitFor(() -> {
                    try {
                        return page.getDocument().getText(0, page.getDocument().getLength()).contains("Create a Task using this Template");
                    } catch (javax.swing.text.BadLocationException e) {
                        return false;
                    }
                });
                SwingUtilities.invokeAndWait(() -> w.dispose());
                return;
            }
        }
        throw new AssertionError("no help window");
    }

    @Test
    public void clockHandsOnEverySecondOnceInOrderOnTheEventThread() throws Exception {
        List<Long> seconds = Collections.synchronizedList(new ArrayList<>());
        // Records each tick as whole seconds since the epoch, or -1 when called off the event
        // thread, which would break the run of consecutive values.
        SwingUtilities.invokeAndWait(() -> new Clock() {

            public void timeChanged(Calendar cal) {
                seconds.add(SwingUtilities.isEventDispatchThread() ? cal.getTimeInMillis() / 1000 : -1);
            }
        });
        Thread.sleep(1100);
        // A busy event thread makes the timer late; the seconds it missed still come, in order.
        SwingUtilities.invokeAndWait(() -> {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
            }
        });
        Thread.sleep(1100);
        // About 4.7 seconds of waiting gives at least four ticks; each must be exactly one more
        // than the one before, so 100, 101, 103 fails at 103.
        assertTrue(seconds.size() >= 4);
        for (int i = 1; i < seconds.size(); i++) {
            assertEquals(seconds.get(i - 1) + 1, (long) seconds.get(i));
        }
    }
}
