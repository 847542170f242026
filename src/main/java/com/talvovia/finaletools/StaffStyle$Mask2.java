/*
 * Sixteen short constants, each a distinct single bit, combinable by bitwise OR into one 16-bit
 * mask.
 */
package com.talvovia.finaletools;

interface StaffStyle$Mask2 {
    short FULL_NAME = 1;
    short ABBRV_NAME = 2;
    short FLOAT_KEYS = 4;
    short FLOAT_TIME = 8;
    short HIDE_RPT_BARS = 16;
    short NEG_KEY = 32;
    short NEG_TIME = 64;
    short NEG_CLEF = 128;
    short HIDE_STAFF = 256;
    short NO_KEY = 512;
    short FULL_NAME_POS = 1024;
    short ABBRV_NAME_POS = 2048;
    short ALT_NOTATION = 4096;
    short SHOW_TIES = 8192;
    short SHOW_DOTS = 16384;
    /**
     * 0x8000 exceeds the short range, so the cast makes it -32768.
     */
    short SHOW_RESTS = (short) 0x8000;
}
