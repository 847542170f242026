/*
 * Bit masks for a shape's int flag word: single-bit options, plus two-bit fields at bits 5-4, 3-2
 * and 1-0 read by masking with their _BITS constant.
 */
package com.talvovia.finaletools;

/**
 * Flag bit masks
 */
public interface SmartShape$Flags
{
    // Reserved bits
    int RESERVED      = 0x80000000; // bit 31

    int ENTRY_BASED   = 0x40000000; // bit 30
    int ROTATE        = 0x20000000; // bit 29
    int LYRIC_BASED   = 0x10000000; // bit 28

    int PRESET_SHAPE  = 0x00008000; // bit 15
    int MAKE_HORZ     = 0x00000400; // bit 10
    int PUSH_END_START= 0x00000200; // bit 9
    int MAKE_VERT     = 0x00000100; // bit 8

    /**
     * Values are already shifted into place, so (flags & ENGRAVER_SLUR_BITS) compares directly
     * with AUTO, OFF or ON.
     */
    int ENGRAVER_SLUR_BITS = 0x00000030; //bits 5-4
    int ENGRAVER_SLUR_AUTO = 0x00000000;
    int ENGRAVER_SLUR_OFF  = 0x00000010;
    int ENGRAVER_SLUR_ON   = 0x00000020;

    int SLUR_AVOID_ACCI_BITS = 0x0000000C; // bits 2-3
    int SLUR_AVOID_ACCI_AUTO = 0x00000000;
    int SLUR_AVOID_ACCI_OFF  = 0x00000004;
    int SLUR_AVOID_ACCI_ON   = 0x00000008;

    int YBREAK_TYPE_BITS = 0x00000003; // bits 0-1
    /**
     * YBREAK values are unshifted 0-3; masking can never yield -1.
     */
    int YBREAK_INVALID = -1;
    int YBREAK_SAME = 0;
    int YBREAK_OPPOSITE = 1;
    int YBREAK_SSYS_PROP = 2;
    int YBREAK_LENGTH_PROP = 3;
}
