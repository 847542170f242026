/*
 * Holds one group's descriptive text, its slot range, and its bracket and barline settings as
 * plain mutable fields. A new instance starts with empty strings and zeros, and callers fill it
 * through the setters.
 */
package com.talvovia.finaletools;

final class GroupData {

    private String number = "";

    private String name = "";

    private String abbreviation = "";

    private short startSlot = 0;

    private short endSlot = 0;

    private short bracket = 0;

    private short barlineStyle = 0;

    private short bracPos = 0;

    /**
     * Takes no arguments, so every field keeps its default until a setter changes it.
     */
    GroupData() {
    }

    String getAbbreviation() {
        return abbreviation;
    }

    /**
     * Each string setter keeps whatever reference it gets, so passing null makes the matching
     * getter return null instead of the empty default.
     */
    void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    short getBarlineStyle() {
        return barlineStyle;
    }

    void setBarlineStyle(short barlineStyle) {
        this.barlineStyle = barlineStyle;
    }

    short getBracket() {
        return bracket;
    }

    void setBracket(short bracket) {
        this.bracket = bracket;
    }

    short getBracPos() {
        return bracPos;
    }

    void setBracPos(short bracPos) {
        this.bracPos = bracPos;
    }

    short getEndSlot() {
        return endSlot;
    }

    void setEndSlot(short endSlot) {
        this.endSlot = endSlot;
    }

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    String getNumber() {
        return number;
    }

    void setNumber(String number) {
        this.number = number;
    }

    short getStartSlot() {
        return startSlot;
    }

    /**
     * Start and end slots are set separately and never compared, so nothing here keeps startSlot
     * at or below endSlot.
     */
    void setStartSlot(short startSlot) {
        this.startSlot = startSlot;
    }
}
