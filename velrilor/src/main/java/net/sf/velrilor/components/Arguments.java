/*
 * Holds a task's command-line arguments as an ordered, serializable list of strings that can be
 * appended, replaced by index and reordered by swapping neighbours.
 */
package net.sf.velrilor.components;

import java.io.Serializable;
import java.util.Vector;

/**
 * This is a class that holds the Arguments to a task
 * that will be executed. 
 * 
 * 
 */
public class Arguments implements Serializable{
    
    private Vector<String> arguments;
    
    public Arguments(){
        arguments = new Vector();
    }
    
    public void addArgument(String arg){
        arguments.add(arg);
    }
    
    public void editArgument(String arg, int i){
        arguments.setElementAt(arg, i);
    }
    
    /**
     * Returns the held Vector itself, so changes made through it change these arguments.
     */
    public Vector<String> getArguments(){
        return arguments;
    }
    
    /**
     * Swaps the argument at i with the one before it, so i must be at least 1; for i=2 in [a,b,c]
     * the result is [a,c,b].
     */
    public void moveUp(int i){
        String data = arguments.elementAt(i);
        String swapData = arguments.elementAt(i-1);
        
        arguments.setElementAt(data, i-1);
        arguments.setElementAt(swapData, i);
    }
    
    /**
     * Swaps with the next argument, so i must be below size minus one.
     */
    public void moveDown(int i){
        String data = arguments.elementAt(i);
        String swapData = arguments.elementAt(i+1);
        
        arguments.setElementAt(data, i+1);
        arguments.setElementAt(swapData, i);
    }
    
}
