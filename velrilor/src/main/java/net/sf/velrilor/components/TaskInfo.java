package net.sf.velrilor.components;

import java.io.Serializable;
import java.util.Date;

/**
 * This class holds one scheduled task: its name, the program
 * to run, the folder it runs in, its arguments and the time
 * at which it runs.
 * 
 * 
 */
public class TaskInfo implements Serializable{
    
    private String taskName;
    private String process;
    /**
     * Never null, since ProcessRunner trims it; "" runs the task in the current folder.
     */
    private String workingDirectory = "";
    private Date time;
    public Arguments arg = new Arguments();
    
    public String getTaskName(){
        return taskName;
    }
    
    public void setTaskName(String taskName){
        this.taskName = taskName;
    }
    
    public String getProcess(){
        return process;
    }
    
    public void setProcess(String process){
        this.process = process;
    }
    
    public String getWorkingDirectory(){
        return workingDirectory;
    }
    
    public void setWorkingDirectory(String workingDirectory){
        this.workingDirectory = workingDirectory;
    }
    
    public Date getTime(){
        return time;
    }
    
    public void setTime(Date time){
        this.time = time;
    }
    
}
