package net.sf.velrilor.boundary;

import java.awt.Frame;

import net.sf.velrilor.components.TaskInfo;
import net.sf.velrilor.components.UsefulMethods;

/**
 * The modal dialog that shows a task and lets the user change
 * and schedule it.
 */
public class TaskViewer extends DetailsViewer {

    private TaskInfo ti;

    TaskViewer(Frame parent, TaskInfo ti) {
        super(parent, "Task", "Task Name:", "Schedule", true);
        this.ti = ti;
        details.setValues(ti.getTaskName(), ti.getProcess(), ti.getWorkingDirectory(), ti.arg, ti.getTime());
    }

    /**
     * Shows the task; a task that is not scheduled yet is added to the schedule by Schedule.
     */
    public static void showTaskViewer(Frame parent, TaskInfo ti) {
        new TaskViewer(parent, ti).setVisible(true);
    }

    /**
     * A task already in the schedule is replaced in place; any other task is added to it.
     */
    boolean save() {
        TaskInfo newTi = details.getTaskInfo();
        if (newTi == null) {
            return false;
        }
        if (UsefulMethods.scheduled.objects.contains(ti)) {
            UsefulMethods.doSomethingWithScheduled(newTi, ti, UsefulMethods.EDIT);
        } else {
            UsefulMethods.doSomethingWithScheduled(newTi, null, UsefulMethods.ADD);
        }
        return true;
    }
}
