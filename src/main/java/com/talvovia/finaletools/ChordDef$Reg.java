/*
 * Masks for one packed short of flags and fields, no two of which share a bit.
 */
package com.talvovia.finaletools;

public interface ChordDef$Reg {
    public static final short HIDE_FRETBOARD = 16384;
    public static final short SHOW_SUFFIX = 8192;
    /**
     * -32768 is 0x8000, the sign bit of a short.
     */
    public static final short LOWERCASE = -32768;
    public static final short PLAY_FRETBOARD = 4096;
    /**
     * 3840 is 0x0F00, a four-bit field in bits 8 to 11; reading it as 0 to 15 needs a right shift
     * by 8.
     */
    public static final short RLBITS = 3840;
    public static final short SHOW_ROOT = 64;
    public static final short PLAY_ROOT = 32;
    public static final short PLAY_CHORD = 128;
    public static final short SCALE_NUM = 31;
}
