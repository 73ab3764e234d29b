/*
 * Static helpers and state shared across the program: options.properties is loaded when the class
 * is first used and stored again on exit. The scheduled, history and templates lists are each read
 * from the config folder by loadSerializableClass, and each ADD, EDIT or DELETE through the
 * doSomethingWith methods redraws the main tables and then rewrites that list's whole file. A file
 * that cannot be read is replaced by the config folder's "fresh" file and read once more. Further
 * helpers parse and format day-month-year dates, copy files and decide whether the program may
 * exit.
 */
package net.sf.velrilor.components;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import net.sf.velrilor.boundary.MainFrame;

/**
 * This class is one of the most important classes used in 
 * the system. It contains a whole slew of methods to helpful 
 * with the system. It also holds instances of the loaded Serialized
 * classes. This class helps the system with when and how the
 * serialized classes are saved.
 * 
 * 
 */
public class UsefulMethods{
    
    /**
     * Filled in the static block below and written back to the same file by exit.
     */
    public static Properties prop;
    /**
     * Each stays null until loadSerializableClass is called with its file name, and the methods
     * that change a list use it directly, so loading must come first.
     */
    public static SerializableClass scheduled, history, templates;
    /**
     * Emptied by removeLastExecuted, which also takes each of its tasks out of scheduled.
     */
    public static Vector<TaskInfo> recentlyExecuted = new Vector();
    
    public static final String CONFIG_FOLDER = "config";
    /**
     * Values for whatToDo; any other value makes the change methods return false before the tables
     * are redrawn.
     */
    public static final int ADD=1, EDIT=2, DELETE=3;
    public static final String SCHEDULED = "scheduledTasks.save";
    public static final String HISTORY = "history.save";
    public static final String TEMPLATES = "templates.save";
    
    static{
        prop = new Properties();
        
        // A missing or unreadable options file only shows an error; prop stays empty and startup
        // goes on. The file is closed once loaded.
        try (FileInputStream fis = new FileInputStream(CONFIG_FOLDER+File.separatorChar+"options.properties")) { prop.load(fis);
        } catch (IOException ex) { 
            JOptionPane.showMessageDialog(null, "Error loading options.properties", "Error", JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
     /**
      * Reads with refresh allowed, so a bad file is replaced and read again; a name other than the
      * three constants reads the file but keeps the result nowhere.
      */
     public static void loadSerializableClass(String whatToLoad){
        SerializableClass sc = openSerializableClass(whatToLoad, true);
        
        if(whatToLoad.equals(SCHEDULED))
            scheduled = sc;
        else if(whatToLoad.equals(HISTORY))
            history = sc;
        else if (whatToLoad.equals(TEMPLATES))
            templates = sc;
     }
     
     public static void openInBrowser(String url){
         try{
            // Any failure, such as a malformed URI or no desktop support, is ignored.
            Desktop.getDesktop().browse(new URI(url));
        }catch(Exception ex){ }
     }
     
    public static Date parseDate(String text){
        try{
            // Takes the runs of digits as day, month and year whatever separates them; for
            // "5/3/07" the numbers are 5, 3 and 7, so 7 becomes 2007 and the result is 5 March
            // 2007.
            Pattern pat = Pattern.compile("\\d+");
            Matcher m = pat.matcher(text);
            Calendar cal = Calendar.getInstance();
            Vector<Integer> vectInt = new Vector();

            while(m.find()) vectInt.add(Integer.parseInt(m.group()));

            // Exactly three numbers are needed; two or four give null.
            if(!(vectInt.size() == 3))  return null;

            int year = vectInt.elementAt(2);
            // Years 0 to 94 become 2000 to 2094, 95 to 99 become 1995 to 1999, and anything of 100
            // or more is taken as written.
            if (year < 95)
                year = year + 2000;
            else if (year < 100)
                year = year + 1900;

            // Calendar months start at 0, hence the minus 1; the Calendar is lenient by default,
            // so a month of 13 rolls into the next year instead of failing, and the time of day
            // stays that of the call.
            cal.set(year, (vectInt.elementAt(1)-1), vectInt.elementAt(0));
            return cal.getTime();
        }catch(Exception e){
            // Reached, for example, when a digit run is too large for an int.
            return null;
        }
    }
    
    /**
     * Writes day-month-year without zero padding, e.g. 5-3-2007, the same order parseDate reads.
     */
    public static String toString(Date date){
        if(date != null) {

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return (cal.get(Calendar.DATE) + "-" +
                (cal.get(Calendar.MONTH) + 1) + "-" +
                (cal.get(Calendar.YEAR)));

        } else {
            return "null";
        }
    }
    
    /**
     * ADD appends ti; EDIT puts ti where preivousTI was, keeping its position; DELETE removes the
     * first element equal to ti. The tables are redrawn before the file is written, and the result
     * is whether the save succeeded.
     */
    public static synchronized boolean doSomethingWithScheduled(TaskInfo ti, TaskInfo preivousTI, int whatToDo){
        boolean edited = true;
        
        if(whatToDo == ADD)
            edited = scheduled.objects.add(ti);
        else if(whatToDo == EDIT){
            // preivousTI must be in the list; otherwise indexOf gives -1 and setElementAt throws.
            int i = scheduled.objects.indexOf(preivousTI);
            scheduled.objects.setElementAt(ti, i);
        } else if(whatToDo == DELETE)
            edited = scheduled.objects.removeElement(ti);
        else
            return false;
        
        MainFrame.mf.populateTables();
        
        // A DELETE of a task that is absent leaves the file as it was and returns false, though
        // the tables were already redrawn.
        if(edited)
            return(serializeFile(SCHEDULED, scheduled));
        else
            return false;
    }
    
    /**
     * Same steps as doSomethingWithScheduled on the history list; ProcessRunner.run calls it with
     * ADD each time a task starts.
     */
    public static synchronized boolean doSomethingWithHistory(TaskInfo ti, TaskInfo preivousTI, int whatToDo){
        boolean edited = true;
        
        if(whatToDo == ADD)
            edited = history.objects.add(ti);
        else if(whatToDo == EDIT){
            int i = history.objects.indexOf(preivousTI);
            history.objects.setElementAt(ti, i);
        } else if(whatToDo == DELETE)
            edited = history.objects.removeElement(ti);
        else
            return false;
        
        MainFrame.mf.populateTables();
        
        if(edited)
            return(serializeFile(HISTORY, history));
        else
            return false;
    }
    
    /**
     * Same steps again on the templates list, holding TemplateInfo objects.
     */
    public static synchronized boolean doSomethingWithTemplates(TemplateInfo ti, TemplateInfo preivousTI, int whatToDo){
        boolean edited = true;
        
        if(whatToDo == ADD)
            edited = templates.objects.add(ti);
        else if(whatToDo == EDIT){
            int i = templates.objects.indexOf(preivousTI);
            templates.objects.setElementAt(ti, i);
        } else if(whatToDo == DELETE)
            edited = templates.objects.removeElement(ti);
        else
            return false;
        
        MainFrame.mf.populateTables();
        
        if(edited)
            return(serializeFile(TEMPLATES, templates));
        else
            return false;
    }
    
    /**
     * Replaces the whole file with the given list and reports true once writeObject returns; if
     * opening failed, the close of a still-null stream throws and is ignored.
     */
    private static boolean serializeFile(String fileName, SerializableClass sc){
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;

        try{
            fos = new FileOutputStream(CONFIG_FOLDER+File.separatorChar+fileName);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(sc);
            return true;
        } catch(Exception e){
            return false;
        } finally{
            try{fos.close();} catch (Exception e) { }
            try{oos.close();} catch (Exception e) { }
        }
    }
    
    /**
     * Read failures replace the file with the "fresh" copy and, while refresh is true, read again
     * once. If that copy is also unreadable, the list starts empty.
     */
    private static SerializableClass openSerializableClass(String fileName, boolean refresh){
        ObjectInputStream ois = null;
        FileInputStream fis = null;

        try{
            fis = new FileInputStream(CONFIG_FOLDER+File.separatorChar+fileName);
            ois = new ObjectInputStream(fis);
            return (SerializableClass) ois.readObject();
        } catch(ClassCastException e) {
            // With refresh false this is already the second read, so an empty list is returned
            // instead of recursing again.
            if(!refresh) return new SerializableClass();
            JOptionPane.showMessageDialog(null, "The "+fileName+" is corrupted. The system will now\n"+
                "replace it with a fresh copy.", "Corrupted File", JOptionPane.ERROR_MESSAGE);
            // Copies the "fresh" file over the bad one before the single retry.
            refreshFile(fileName);
            return openSerializableClass(fileName, false);
        } catch (StreamCorruptedException e){
            if(!refresh) return new SerializableClass();
            JOptionPane.showMessageDialog(null, "The "+fileName+" is corrupted. The system will now\n"+
                "replace it with a fresh copy.", "Corrupted File", JOptionPane.ERROR_MESSAGE);
            refreshFile(fileName);
            return openSerializableClass(fileName, false);
        } catch (IOException e){
            if(!refresh) return new SerializableClass();
            JOptionPane.showMessageDialog(null, "The "+fileName+" is corrupted. The system will now\n"+
                "replace it with a fresh copy.", "Corrupted File", JOptionPane.ERROR_MESSAGE);
            refreshFile(fileName);
            return openSerializableClass(fileName, false);
        } catch (Exception e) {
            // Any other failure, such as an unknown class, is handled as a corrupted file too.
            if(!refresh) return new SerializableClass();
            JOptionPane.showMessageDialog(null, "The "+fileName+" is corrupted. The system will now\n"+
                "replace it with a fresh copy.", "Corrupted File", JOptionPane.ERROR_MESSAGE);
            refreshFile(fileName);
            return openSerializableClass(fileName, false);
        } finally{
            try{fis.close();} catch (Exception e) { }
            try{ois.close();} catch (Exception e) { }
        }
    }
    
    /**
     * For 2:05 in the afternoon on 5 March 2007 this gives "On 5-3-2007 At 2:5 PM", since minutes
     * are not padded; time must not be null, because setTime is called on it.
     */
    public static String getShowableTime(Date time){
        StringBuffer sb = new StringBuffer("");

        sb.append("On ");
        sb.append(toString(time));

        Calendar cal = Calendar.getInstance();
        cal.setTime(time);

        int hr = cal.get(Calendar.HOUR);
        // HOUR runs 0 to 11, so midnight and noon both read 0 and are shown as 12.
        if (hr == 0) hr = 12;
        int min = cal.get(Calendar.MINUTE);
        int ampm = cal.get(Calendar.AM_PM);

        sb.append(" At ");
        sb.append(hr);
        sb.append(":");
        sb.append(min);
        sb.append(" ");
        sb.append((ampm == 0) ? "AM" : "PM");

        return sb.toString();
    }
    
    public static void exitSystem(){
        int length = scheduled.objects.size();
        
         // Exits without asking only when no task is running and nothing is scheduled.
         if(RunningProcessList.safeToExit() && length == 0){
                exit();
            } else {
                int choice = -1;

                // With nothing scheduled, reaching here means tasks are still running; a non-empty
                // schedule takes the other message even if tasks are also running.
                if(length == 0){
                    choice = JOptionPane.showConfirmDialog(MainFrame.mf, "Some processes are running.\n\nStill want to exit? All of your running processes may\nnot "
                            + "be killed.", "Processes Running", JOptionPane.YES_NO_OPTION);
                } else {
                    choice = JOptionPane.showConfirmDialog(MainFrame.mf, "Scheduled task list is not empty.\nIf you exit then"
                        + " they may not be executed.\n\nI know the issue exit me anyway?", "Processes Running", JOptionPane.YES_NO_OPTION);
                }

                if (choice == JOptionPane.YES_OPTION)
                    exit();
            }
    }
    
    /**
     * Exits even when saving the options fails, after showing the error.
     */
    private static void exit(){
        try { prop.store(new FileOutputStream(CONFIG_FOLDER+File.separatorChar+"options.properties"), "VelriLor Properties");
        } catch (IOException ex) { 
            JOptionPane.showMessageDialog(null, "Error saving options.properties", "Error", JOptionPane.ERROR_MESSAGE);
        }
        
        System.exit(0);
    }
    
    /**
     * The task starts on its own thread, and it is removed from scheduled at once without waiting
     * for it to finish.
     */
    public static void executeNow(TaskInfo ti){
        ProcessRunner.startProcess(ti);
        UsefulMethods.doSomethingWithScheduled(ti, null, UsefulMethods.DELETE);
    }
    
    /**
     * This method is used to copy a file from source
     * to destination.
     * @param source
     * @param destination
     * @return True or False to see if it was successful or no
     */
    public static boolean copy(String source, String destination){
        boolean success = true;
        
        FileInputStream fis = null;
        FileOutputStream fos = null;
        
        try {
            fis = new FileInputStream(source);
            fos  = new FileOutputStream(destination);

            int offset;
            // Each pass writes only the count of bytes just read, so the last partial buffer is
            // copied exactly; an existing destination is overwritten.
            byte[] data = new byte[4096];
            while((offset = fis.read(data)) != -1) fos.write(data, 0, offset);
        } catch (Exception e){
            e.printStackTrace();
            success = false;
        } finally {
            try{ fis.close();} catch(Exception e){}
            try{ fos.close();} catch(Exception e){}
        }
        
        return success;
    }
    
    /**
     * The success message appears only when copy reports success; copy's failures are printed as a
     * stack trace there.
     */
    public static void refreshFile(String fileName){
        try{
            if(copy(CONFIG_FOLDER+File.separatorChar+"fresh", CONFIG_FOLDER+File.separatorChar+fileName))
                JOptionPane.showMessageDialog(null, "Successfully refreshed the file: "+fileName);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Removes each recently executed task from scheduled, starts a new empty list and saves the
     * schedule, ignoring whether the save worked.
     */
    public static synchronized void removeLastExecuted(){
        for (TaskInfo ti : recentlyExecuted) {
            scheduled.objects.removeElement(ti);
        }
        MainFrame.mf.populateTables();
        
        recentlyExecuted = new Vector();
        serializeFile(SCHEDULED, scheduled);
    }
    
}
