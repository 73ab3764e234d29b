package net.sf.velrilor.boundary;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Collections;
import java.util.IdentityHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import net.sf.velrilor.components.TaskInfo;
import net.sf.velrilor.components.UsefulMethods;

/**
 * Test helpers. The tests run in target/test-run with a copy of config/.
 */
public class Gui {

    /**
     * Puts config/fresh in place of the three list files, loads them and fills the main window,
     * which is made on first use.
     */
    public static void freshLists() throws Exception {
        for (String file : new String[]{UsefulMethods.SCHEDULED, UsefulMethods.HISTORY, UsefulMethods.TEMPLATES}) {
            Files.copy(Paths.get("config", "fresh"), Paths.get("config", file), StandardCopyOption.REPLACE_EXISTING);
            UsefulMethods.loadSerializableClass(file);
        }
        SwingUtilities.invokeAndWait(() -> {
            if (MainFrame.mf == null) {
                new MainFrame();
            }
            MainFrame.mf.populateTables();
        });
    }

    public static Date time(int year, int month, int date, int hourOfDay, int minute) {
        return new GregorianCalendar(year, month - 1, date, hourOfDay, minute).getTime();
    }

    public static Calendar tick(Date time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        return cal;
    }

    public static TaskInfo task(String name, String program, Date time, String... args) {
        TaskInfo ti = new TaskInfo();
        ti.setTaskName(name);
        ti.setProcess(program);
        ti.setTime(time);
        for (String arg : args) {
            ti.arg.addArgument(arg);
        }
        return ti;
    }

    public static JTable table(int i) {
        return all(MainFrame.mf.getContentPane(), JTable.class).get(i);
    }

    public static JList templatesList() {
        return all(MainFrame.mf.getContentPane(), JList.class).get(0);
    }

    /**
     * Waits for a window of that type to show.
     */
    public static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The components of one type below c, in layout order.
     */
    public static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    public static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * The item at the end of a path of menu texts, in the menu bar or a popup menu.
     */
    public static JMenuItem menu(MenuElement root, String... path) {
        MenuElement e = root;
        for (String text : path) {
            MenuElement next = null;
            for (MenuElement child : e.getSubElements()) {
                for (MenuElement item : child instanceof JMenuItem ? new MenuElement[]{child} : child.getSubElements()) {
                    if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
                        next = item;
                    }
                }
            }
            e = next;
        }
        return (JMenuItem) e;
    }

    public static void click(AbstractButton b) throws Exception {
        SwingUtilities.invokeAndWait(() -> b.doClick());
    }

    /**
     * Selects row i of a table or list and clicks an item of its popup menu, in one step on the
     * event thread. Both keep clear of second 0, when the clock's schedule check refills the
     * tables and so clears their selection.
     */
    public static void popup(JComponent c, int i, String text) throws Exception {
        SwingUtilities.invokeAndWait(popupClick(c, i, text));
    }

    /**
     * The same for an item that opens a modal window: it does not wait for the window to close.
     */
    public static void popupLater(JComponent c, int i, String text) throws Exception {
        SwingUtilities.invokeLater(popupClick(c, i, text));
    }

    private static Runnable popupClick(JComponent c, int i, String text) throws InterruptedException {
        while (Calendar.getInstance().get(Calendar.SECOND) % 59 == 0) {
            Thread.sleep(200);
        }
        return () -> {
            if (c instanceof JTable) {
                ((JTable) c).setRowSelectionInterval(i, i);
            } else {
                ((JList) c).setSelectedIndex(i);
            }
            menu(c.getComponentPopupMenu(), text).doClick();
        };
    }

    /**
     * Answers the next modal dialogs in turn: an Integer is the option chosen in a JOptionPane, a
     * File is chosen in a JFileChooser. Join the returned thread to know all were answered.
     */
    public static Thread answer(Object... answers) {
        LinkedList<Object> left = new LinkedList<>(Arrays.asList(answers));
        Set<Window> answered = Collections.newSetFromMap(new IdentityHashMap<>());
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + 20000;
            while (!left.isEmpty() && System.currentTimeMillis() < end) {
                Object a = left.getFirst();
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && !answered.contains(w)
                            && !all(((JDialog) w).getContentPane(), (Class<? extends Component>) (a instanceof File ? JFileChooser.class : JOptionPane.class)).isEmpty()) {
                        answered.add(w);
                        left.removeFirst();
                        SwingUtilities.invokeLater(() -> {
                            if (a instanceof File) {
                                JFileChooser jfc = all(((JDialog) w).getContentPane(), JFileChooser.class).get(0);
                                jfc.setSelectedFile((File) a);
                                jfc.approveSelection();
                            } else {
                                all(((JDialog) w).getContentPane(), JOptionPane.class).get(0).setValue(a);
                            }
                        });
                        break;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.start();
        return t;
    }

    /**
     * Waits for every thread of that name to end.
     */
    public static void join(String name) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (name.equals(t.getName())) {
                t.join(20000);
            }
        }
    }
}
