/*
 * Carries key and time-signature values for a DetailNoInci record tagged Extag.XDT_MEASURE_FLOAT:
 * key, beats and divBeat, a separate displayed pair, two standalone booleans and a flag word.
 * Eight named bits of flag are read with a mask test and changed through setFlagBit, so each
 * boolean setter leaves the other bits as they were.
 */
package com.talvovia.finaletools;

/**
 * Measure key and time signature information for floats.
 *
 */
final class MeasureFloat extends DetailNoInci {
    private short key = 0;
    private short beats = 0;
    private short divBeat = 0;
    private short flag = 0;
    /**
     * dispBeats and dispDivBeat are kept apart from beats and divBeat; no code here copies one
     * pair into the other or ties either pair to the flag bits.
     */
    private short dispBeats = 0;
    private short dispDivBeat = 0;
    /**
     * These two booleans live outside flag, so getFlag and setFlag neither report nor change them.
     */
    private boolean keyless = false;
    private boolean hideKeySigShowAccis = false;

    /**
     * Example: flag 0x800 with setHasTime(true) becomes 0xC00, and setHasKey(false) then leaves
     * 0x400.
     */
    private void setFlagBit(short bit, boolean value) {
        if (value) {
            flag |= bit;
        } else {
            flag &= ~bit;
        }
    }

    // accessors
    short getKey() {
        return key;
    }
    void setKey(short key) {
        this.key = key;
    }

    short getBeats() {
        return beats;
    }
    void setBeats(short beats) {
        this.beats = beats;
    }

    short getDivBeat() {
        return divBeat;
    }
    void setDivBeat(short divBeat) {
        this.divBeat = divBeat;
    }

    short getFlag() {
        return flag;
    }
    /**
     * Replaces the whole word, so all eight named bits take their state from the argument at once.
     */
    void setFlag(short flags) {
        this.flag = flags;
    }

    short getDispBeats() {
        return dispBeats;
    }
    void setDispBeats(short dispBeats) {
        this.dispBeats = dispBeats;
    }

    short getDispDivBeat() {
        return dispDivBeat;
    }
    void setDispDivBeat(short dispDivBeat) {
        this.dispDivBeat = dispDivBeat;
    }

    boolean isKeyless() {
        return keyless;
    }
    void setKeyless(boolean keyless) {
        this.keyless = keyless;
    }

    boolean isHideKeySigShowAccis() {
        return hideKeySigShowAccis;
    }
    void setHideKeySigShowAccis(boolean hideKeySigShowAccis) {
        this.hideKeySigShowAccis = hideKeySigShowAccis;
    }

    boolean isHasKey() {
        return (flag & Flags.HAS_KEY) != 0;
    }
    void setHasKey(boolean v) {
        setFlagBit(Flags.HAS_KEY, v);
    }

    boolean isHasTime() {
        return (flag & Flags.HAS_TIME) != 0;
    }
    void setHasTime(boolean v) {
        setFlagBit(Flags.HAS_TIME, v);
    }

    boolean isAltNumTimeSig() {
        return (flag & Flags.ALT_NUM_TSIG) != 0;
    }
    void setAltNumTimeSig(boolean v) {
        setFlagBit(Flags.ALT_NUM_TSIG, v);
    }

    boolean isAltDenTimeSig() {
        return (flag & Flags.ALT_DEN_TSIG) != 0;
    }
    void setAltDenTimeSig(boolean v) {
        setFlagBit(Flags.ALT_DEN_TSIG, v);
    }

    boolean isUseDisplayTimeSig() {
        return (flag & Flags.USE_DISPLAY_TIMESIG) != 0;
    }
    void setUseDisplayTimeSig(boolean v) {
        setFlagBit(Flags.USE_DISPLAY_TIMESIG, v);
    }

    boolean isAbbrvTime() {
        return (flag & Flags.ABBRV_TIME) != 0;
    }
    void setAbbrvTime(boolean v) {
        setFlagBit(Flags.ABBRV_TIME, v);
    }

    boolean isDisplayAltNumTimeSig() {
        return (flag & Flags.DISPLAY_ALT_NUM_TSIG) != 0;
    }
    void setDisplayAltNumTimeSig(boolean v) {
        setFlagBit(Flags.DISPLAY_ALT_NUM_TSIG, v);
    }

    boolean isDisplayAltDenTimeSig() {
        return (flag & Flags.DISPLAY_ALT_DEN_TSIG) != 0;
    }
    void setDisplayAltDenTimeSig(boolean v) {
        setFlagBit(Flags.DISPLAY_ALT_DEN_TSIG, v);
    }

    /**
     * Masks are declared out of numeric order; bits 8, 0x10, 0x20 and 0x100 have no accessor but
     * survive the single-bit setters.
     */
    private interface Flags {
        short HAS_KEY = 0x800;
        short HAS_TIME = 0x400;
        short ALT_NUM_TSIG = 0x80;
        short ALT_DEN_TSIG = 0x40;
        short USE_DISPLAY_TIMESIG = 0x200;
        short ABBRV_TIME = 4;
        short DISPLAY_ALT_DEN_TSIG = 2;
        short DISPLAY_ALT_NUM_TSIG = 1;
    }

    /**
     * Takes no Version; the base receives only the fixed tag.
     */
    MeasureFloat(Pdk fx) {
        super(fx, Extag.XDT_MEASURE_FLOAT);
    }

}
