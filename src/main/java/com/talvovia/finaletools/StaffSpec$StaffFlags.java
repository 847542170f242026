/*
 * Single-bit masks for a 16-bit staff flags word; bits 0x0008 and 0x0002 are left unnamed.
 */
package com.talvovia.finaletools;

interface StaffSpec$StaffFlags {

    /**
     * The cast makes this -32768; an int comparison needs the flags widened with & 0xFFFF first.
     */
    short HIDE_REPEAT_BOTTOM_DOT = (short) 0x8000;

    short FLAT_BEAMS = (short) 0x4000;

    short DO_PERCUSSION_NOTES = (short) 0x2000;

    short HAS_STYLES = (short) 0x1000;

    short NEG_FRETBOARDS = (short) 0x0800;

    short NEG_REHEARSAL_MARK = (short) 0x0400;

    short DO_TAB_NOTES = (short) 0x0200;

    short BLANK_MEASURE = (short) 0x0100;

    short DO_SHAPE_NOTES = (short) 0x0080;

    short HIDE_REPEAT_TOP_DOT = (short) 0x0040;

    short USES_MFONT = (short) 0x0020;

    short NEG_LYRICS = (short) 0x0010;

    short COLOR_NOTEHEADS = (short) 0x0004;

    short NO_OPTIMIZE = (short) 0x0001;
}
