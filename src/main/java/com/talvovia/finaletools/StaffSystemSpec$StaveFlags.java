/*
 * Eight single-bit short flags, combinable by bitwise OR into one 16-bit mask.
 */
package com.talvovia.finaletools;

interface StaffSystemSpec$StaveFlags {
    /**
     * As a short this is -32768, so test it by masking, not by comparing sign.
     */
    short LINE_BREAK = (short) 0x8000;
    short INST_LIST = (short) 0x4000;
    short NO_NAMES = (short) 0x2000;
    short LINE_PERC = (short) 0x400;
    short END_SPACE_BEFORE_BARLINE = (short) 0x10;
    short DO_SPLIT_FREEZE = 4;
    short RESIZE_VERT = 2;
    short HOLD_MARGINS = 1;
}
