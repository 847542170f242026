package com.talvovia.finaletools;

/**
 * Bit masks over one short value; none of the three overlap.
 */
interface OssiaHeader$Flags {
    /**
     * Single bit 10 (0x400).
     */
    public static final short ALT_NUM_TSIG = 1024;
    /**
     * Single bit 9 (0x200).
     */
    public static final short ALT_DEN_TSIG = 512;
    /**
     * Four-bit field covering bits 4 through 7 (0xF0).
     */
    public static final short BARLINE_BITS = 240;
}
