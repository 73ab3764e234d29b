package net.sf.velrilor.components;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class is used to serialize data. As it contains
 * a vecotr of objects.
 * 
 * 
 */
public class SerializableClass implements Serializable{
    /**
     * Holds the task or template entries that are written to and read from a save file.
     */
    public Vector<Object> objects = new Vector();
}
