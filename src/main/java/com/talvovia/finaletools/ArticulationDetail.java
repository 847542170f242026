/*
 * Holds one articulation entry detail as seven short fields, one of them a flag word read and
 * written bit by bit through Flags. The copy constructor, equals and hashCode all cover exactly
 * these seven fields. Two details with the same values therefore compare and hash alike, whatever
 * Pdk or version they were built with.
 */
package com.talvovia.finaletools;

final class ArticulationDetail extends EntryDetail {

    private short imrkdef = 0;
    private short posadd = 0;
    private short posadder = 0;
    private short noteadd = 0;
    private short lonoadd = 0;
    private short flag = 0;
    private short numSlursAvoided = 0;

    ArticulationDetail(Pdk fx, Version version) {
        super(fx, Extag.ED_ARTICULATION, version);
    }

    /**
     * Copies the seven value fields from source, while fx and version come from the arguments
     * rather than from source. A null source throws NullPointerException.
     */
    ArticulationDetail(Pdk fx, Version version, ArticulationDetail source) {
        super(fx, Extag.ED_ARTICULATION, version);
        this.imrkdef = source.imrkdef;
        this.posadd = source.posadd;
        this.posadder = source.posadder;
        this.noteadd = source.noteadd;
        this.lonoadd = source.lonoadd;
        this.flag = source.flag;
        this.numSlursAvoided = source.numSlursAvoided;
    }

    /**
     * Single bits 0 to 4 of flag. OVERRIDE_PLACEMENT and ABOVE_ENTRY are separate bits, each read
     * and written on its own.
     */
    private interface Flags {
        short HIDE = 1;
        short NEVER_STACK = 2;
        short AVOID_SLUR = 4;
        short OVERRIDE_PLACEMENT = 8;
        short ABOVE_ENTRY = 16;
    }

    /**
     * The compound assignment keeps flag a short, and clearing uses the complement so the other
     * bits survive.
     */
    private void setFlagBit(short bit, boolean value) {
        if (value) {
            flag |= bit;
        } else {
            flag &= ~bit;
        }
    }

    /**
     * Compares the class and the seven value fields only; any state held by EntryDetail plays no
     * part in equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ArticulationDetail that = (ArticulationDetail) o;

        if (imrkdef != that.imrkdef)
            return false;
        if (posadd != that.posadd)
            return false;
        if (posadder != that.posadder)
            return false;
        if (noteadd != that.noteadd)
            return false;
        if (lonoadd != that.lonoadd)
            return false;
        if (flag != that.flag)
            return false;
        return numSlursAvoided == that.numSlursAvoided;
    }

    @Override
    public int hashCode() {
        int result = (int) imrkdef;
        result = 31 * result + (int) posadd;
        result = 31 * result + (int) posadder;
        result = 31 * result + (int) noteadd;
        result = 31 * result + (int) lonoadd;
        result = 31 * result + (int) flag;
        result = 31 * result + (int) numSlursAvoided;
        return result;
    }

    short getImrkdef() {
        return imrkdef;
    }

    void setImrkdef(short imrkdef) {
        this.imrkdef = imrkdef;
    }

    short getLonoadd() {
        return lonoadd;
    }

    void setLonoadd(short lonoadd) {
        this.lonoadd = lonoadd;
    }

    short getNoteadd() {
        return noteadd;
    }

    void setNoteadd(short noteadd) {
        this.noteadd = noteadd;
    }

    short getPosadd() {
        return posadd;
    }

    void setPosadd(short posadd) {
        this.posadd = posadd;
    }

    short getPosadder() {
        return posadder;
    }

    void setPosadder(short posadder) {
        this.posadder = posadder;
    }

    short getFlag() {
        return flag;
    }

    /**
     * Replaces the whole word, including every bit that the boolean accessors below manage.
     */
    void setFlag(short flag) {
        this.flag = flag;
    }

    short getNumSlursAvoided() {
        return numSlursAvoided;
    }

    void setNumSlursAvoided(short numSlursAvoided) {
        this.numSlursAvoided = numSlursAvoided;
    }

    boolean isHide() {
        return (flag & Flags.HIDE) != 0;
    }

    void setHide(boolean hide) {
        setFlagBit(Flags.HIDE, hide);
    }

    boolean isNeverStack() {
        return (flag & Flags.NEVER_STACK) != 0;
    }

    void setNeverStack(boolean neverStack) {
        setFlagBit(Flags.NEVER_STACK, neverStack);
    }

    boolean isAvoidSlur() {
        return (flag & Flags.AVOID_SLUR) != 0;
    }

    void setAvoidSlur(boolean avoidSlur) {
        setFlagBit(Flags.AVOID_SLUR, avoidSlur);
    }

    boolean isOverridePlacement() {
        return (flag & Flags.OVERRIDE_PLACEMENT) != 0;
    }

    void setOverridePlacement(boolean overridePlacement) {
        setFlagBit(Flags.OVERRIDE_PLACEMENT, overridePlacement);
    }

    boolean isAboveEntry() {
        return (flag & Flags.ABOVE_ENTRY) != 0;
    }

    void setAboveEntry(boolean aboveEntry) {
        setFlagBit(Flags.ABOVE_ENTRY, aboveEntry);
    }

}
