/*
 * Holds a measure-number record's region, x1add and x2add values, a 16-bit flag word and an
 * Enclosure, built on Detail with a fixed tag and a version. Three boolean accessor pairs each
 * read or change one bit of flag through setFlagBit, while setFlag replaces the whole word at
 * once.
 */
package com.talvovia.finaletools;

final class MeasNumberSeparate extends Detail {
    private short region = 0;
    private short x1add = 0;
    private short x2add = 0;
    private short flag = 0;
    private final Enclosure encl = new Enclosure();

    /**
     * Sets the bit with OR or clears it with AND of its complement, leaving other bits alone; for
     * flag 5, setHideMnum(false) leaves 4.
     */
    private void setFlagBit(short bit, boolean value) {
        if (value) {
            flag |= bit;
        } else {
            flag &= ~bit;
        }
    }

    short getRegion() {
        return region;
    }
    void setRegion(short r) {
        region = r;
    }
    short getX1add() {
        return x1add;
    }
    void setX1add(short x) {
        x1add = x;
    }
    short getX2add() {
        return x2add;
    }
    void setX2add(short x) {
        x2add = x;
    }
    short getFlag() {
        return flag;
    }
    void setFlag(short f) {
        flag = f;
    }
    Enclosure getEncl() {
        return encl;
    }

    boolean isHideMnum() {
        return (flag & Flags.HIDE_MNUM) != 0;
    }
    void setHideMnum(boolean v) {
        setFlagBit(Flags.HIDE_MNUM, v);
    }
    boolean isForceMnum() {
        return (flag & Flags.FORCE_MNUM) != 0;
    }
    void setForceMnum(boolean v) {
        setFlagBit(Flags.FORCE_MNUM, v);
    }
    boolean isUseEncl() {
        return (flag & Flags.USE_ENCL) != 0;
    }
    void setUseEncl(boolean v) {
        setFlagBit(Flags.USE_ENCL, v);
    }

    /**
     * Masks 1, 2 and 4; any other bit of flag has no named accessor and passes through setFlagBit
     * unchanged.
     */
    private interface Flags {
        short HIDE_MNUM = 1;
        short FORCE_MNUM = 2;
        short USE_ENCL = 4;
    }

    MeasNumberSeparate(Pdk fx, Version version) {
        super(fx, Extag.DT_MEAS_NUMBER_SEPARATE, version);
    }
}
