/*
 * Declares per-shape output state, keyed by shape number: an id, a done flag, an XML element and a
 * staff, plus version, index lookup and clearing operations.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Element;

/**
 * Access to the shapes being output.
 */
interface OutputShapes {
    
    short getSxId(int shapeNumber);
    void setSxId(int shapeNumber, short id);
    boolean isDone(int shapeNumber);
    void setDone(int shapeNumber, boolean flag);
    Element getXml(int shapeNumber);
    void setXml(int shapeNumber, Element xml);
    int getStaff(int shapeNumber);
    void setStaff(int shapeNumber, int staff);
    boolean isEntryBased(int shapeNumber);
    Version getVersion();
    
    /**
     * Clears the shape IDs.
     */
    void clearIDs();
    
    void clearEndOfMeasure(short measure);
    
    /**
     * Takes a short shape number together with a staff and yields an int index, unlike the
     * accessors above, which take an int shape number alone.
     */
    int getShapeIndex(short shapeNumber, int staff);
    
    void loadShapeNumber(Element sx, int index, boolean isEntry);
    
} // interface
