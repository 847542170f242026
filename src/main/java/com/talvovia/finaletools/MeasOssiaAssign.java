/*
 * Stores arbnum, topadd, leftadd and a flags word for a Detail created with the
 * Extag.XDT_MEAS_OSSIA_ASSIGN tag and no version argument; only bit 1 of flags has named
 * accessors, isHide and setHide.
 */
package com.talvovia.finaletools;

/**
 * Handler for extended MEASUREitem measure assignment record.
 *
 */
final class MeasOssiaAssign extends Detail {
    private short arbnum = 0;
    private short topadd = 0;
    private short leftadd = 0;
    private short flags = 0;

    /**
     * Turns one bit on or off without touching the rest, so setHide(true) on flags 6 gives 7.
     */
    private void setFlagBit(short bit, boolean value) {
        if (value) {
            flags |= bit;
        } else {
            flags &= ~bit;
        }
    }

    // accessors
    short getArbnum() {
        return arbnum;
    }
    void setArbnum(short n) {
        this.arbnum = n;
    }

    short getTopadd() {
        return this.topadd;
    }
    void setTopadd(short n) {
        this.topadd = n;
    }

    short getLeftadd() {
        return this.leftadd;
    }
    void setLeftadd(short n) {
        this.leftadd = n;
    }

    short getFlags() {
        return flags;
    }
    /**
     * Overwrites every bit, the HIDE bit included.
     */
    void setFlags(short flags) {
        this.flags = flags;
    }

    boolean isHide() {
        return (flags & Flags.HIDE) != 0;
    }
    void setHide(boolean v) {
        setFlagBit(Flags.HIDE, v);
    }

    private interface Flags {
        short HIDE = 1;
    }

    MeasOssiaAssign(Pdk fx) {
        super(fx, Extag.XDT_MEAS_OSSIA_ASSIGN);
    }
}
