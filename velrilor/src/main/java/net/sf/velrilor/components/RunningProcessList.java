package net.sf.velrilor.components;

import java.util.Vector;

import net.sf.velrilor.boundary.MainFrame;
import net.sf.velrilor.boundary.Minimized;
import net.sf.velrilor.boundary.ProcessList;

/**
 * This is just a class that contains methods to
 * modify the actual vector of Processes that are running. 
 * It'll also update the progress bars to show how many 
 * tasks are running.
 * 
 * 
 */
public class RunningProcessList{

    /**
     * Runners are matched by identity on removal, since ProcessRunner does not override equals.
     */
    public static Vector<ProcessRunner> vectprocesses = new Vector();

    /**
     * Synchronized so that adding and refreshing the bars happen as one step across runner
     * threads.
     */
    public static synchronized void processStarted(ProcessRunner pr){
        vectprocesses.add(pr);
        showProgressBar();
        ProcessList.pl.populateList();
    }

    public static synchronized void processEnded(ProcessRunner pr){
        vectprocesses.removeElement(pr);
        showProgressBar();
        ProcessList.pl.populateList();
    }

    private static void showProgressBar(){
        int size = vectprocesses.size();
        String suffix;

        // Only a count of exactly one takes the singular label, so zero or many read "Tasks".
        if(size ==1)
            suffix = " Task Running";
        else
            suffix = " Tasks Running";

        // With nothing running both bars are hidden; otherwise both show the same text, for
        // example "2 Tasks Running".
        if(size ==0){
            MainFrame.mf.jProgressBar1.setVisible(false);
            Minimized.min.jProgressBar1.setVisible(false);
        } else{
            MainFrame.mf.jProgressBar1.setVisible(true);
            MainFrame.mf.jProgressBar1.setString(size + suffix);

            Minimized.min.jProgressBar1.setVisible(true);
            Minimized.min.jProgressBar1.setString(size + suffix);
        }

    }

    public static boolean safeToExit(){
        return (vectprocesses.size() == 0);
    }
}
