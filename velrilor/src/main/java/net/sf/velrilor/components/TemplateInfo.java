package net.sf.velrilor.components;

import java.io.Serializable;

/**
 * This class holds a template: a task without a time, kept
 * so that tasks can be created from it again.
 * 
 * 
 */
public class TemplateInfo implements Serializable{
    
    private String templateName;
    private String process;
    private String workingDirectory = "";
    public Arguments arg = new Arguments();
    
    public String getTemplateName(){
        return templateName;
    }
    
    public void setTemplateName(String templateName){
        this.templateName = templateName;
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
    
    /**
     * The Templates list shows these objects themselves, so they show by name.
     */
    @Override public String toString(){
        return templateName;
    }
    
}
