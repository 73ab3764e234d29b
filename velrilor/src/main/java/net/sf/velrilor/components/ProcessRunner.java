package net.sf.velrilor.components;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This class is the one that will actually execute the processes
 * in their own thread. It will update the "Tasks Running" on the
 * status bars once the process has finished or when it has started.
 * 
 * 
 */
public class ProcessRunner implements Runnable{
    
    private Thread t;
    public TaskInfo ti;
    public Process p;
    
    /**
     * The thread is started inside the constructor, so run may begin before startProcess returns.
     */
    private ProcessRunner(TaskInfo ti){
        this.ti = ti;
        t = new Thread(this, ti.getTaskName());
        t.start();
    }
    
    public void run(){
        // The task is recorded in history before launch, even if the process then fails to start.
        RunningProcessList.processStarted(this);
        UsefulMethods.doSomethingWithHistory(ti, null, UsefulMethods.ADD);
        Vector<String> commands = new Vector();
        commands.add(ti.getProcess());
        // The program comes first and its arguments follow in stored order, so reordering
        // Arguments changes the command line.
        commands.addAll(ti.arg.getArguments());

        ProcessBuilder pb = new ProcessBuilder(commands);
        // Nothing reads the task's output, so it is discarded; a full pipe would stop the task.
        pb.redirectErrorStream(true);
        pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);

        if(!(ti.getWorkingDirectory().trim().isEmpty()))
            pb.directory(new File(ti.getWorkingDirectory()));

        // A start failure is shown to the user; either way processEnded below runs and the running
        // count drops back.
        try{
            p = pb.start();
            p.waitFor();
        }catch(IOException e){
            JOptionPane.showMessageDialog(null, "Could not start the task "+ti.getTaskName()+":\n"+e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }catch(Exception e){ }

        RunningProcessList.processEnded(this);
    }
    
    public static void startProcess(TaskInfo ti){
        new ProcessRunner(ti);
    }
    
    @Override public String toString(){
        return ti.getTaskName();
    }
    
}
