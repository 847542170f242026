/*
 * Mutable implementation of XmlEvent that carries a DOM Element together with staff, display
 * staff, slot, layer, start position, two durations and three flags. Each accessor only reads or
 * writes its own field, with no validation or side effects, so callers must keep the values
 * consistent with each other. Instances are created through the package-private constructor that
 * takes an XmlEvents$1.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Element;

final class XmlEvents$ModifiableXmlEvent implements XmlEvent {

    // data members
    private Element element = null;
    /**
     * Every field starts at zero, false or null, so a getter called before its setter returns that
     * default.
     */
    private short staff = 0;
    private short slot = 0;
    private short displayStaff = 0;
    private short layer = 0;
    private int start = 0;
    /**
     * Stored separately from xmlDuration and narrower (short rather than int); nothing in this
     * class converts between the two or checks one against the other.
     */
    private short finaleDuration = 0;
    private int xmlDuration = 0;
    private boolean newEntry = false;
    private boolean newNote = false;
    private boolean noOutput = false;

    // implement XmlEvent

    private XmlEvents$ModifiableXmlEvent() {}

    public short getDisplayStaff() {
        return displayStaff;
    }

    public void setDisplayStaff(short displayStaff) {
        this.displayStaff = displayStaff;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public short getFinaleDuration() {
        return finaleDuration;
    }

    public void setFinaleDuration(short finaleDuration) {
        this.finaleDuration = finaleDuration;
    }

    public short getLayer() {
        return layer;
    }

    public void setLayer(short layer) {
        this.layer = layer;
    }

    public boolean isNewEntry() {
        return newEntry;
    }

    public void setNewEntry(boolean newEntry) {
        this.newEntry = newEntry;
    }

    public boolean isNewNote() {
        return newNote;
    }

    public void setNewNote(boolean newNote) {
        this.newNote = newNote;
    }

    public boolean isNoOutput() {
        return noOutput;
    }

    public void setNoOutput(boolean noOutput) {
        this.noOutput = noOutput;
    }

    public short getSlot() {
        return slot;
    }

    public void setSlot(short slot) {
        this.slot = slot;
    }

    public short getStaff() {
        return staff;
    }

    public void setStaff(short staff) {
        this.staff = staff;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getXmlDuration() {
        return xmlDuration;
    }

    public void setXmlDuration(int xmlDuration) {
        this.xmlDuration = xmlDuration;
    }

    // access for the enclosing XmlEvents
    XmlEvents$ModifiableXmlEvent(XmlEvents$1 o) {
        // Delegates to the private constructor; the parameter o is never read, so a null argument
        // works the same as any other.
        this();
    }
}
