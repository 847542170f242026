/*
 * Bit masks over a 16-bit flags word; PART_ONLY shares LIST_INST's bit, and SCORE_ONLY shares
 * SEPR_PLACE's.
 */
package com.talvovia.finaletools;

interface ScoreExpression$Flags
{
    /**
     * -32768 is the top bit, 0x8000, held as a signed short.
     */
    static final short CREATED_BY_HP = -32768;
    static final short ASSIGN_HIDE = 16384;
    static final short SHAPE_OBJECT = 8192;
    static final short LIST_INST = 4096;
    static final short PART_ONLY = 4096;
    static final short SEPR_PLACE = 2048;
    static final short SCORE_ONLY = 2048;
    static final short PLAYBACK_AT_MEASPOS = 1024;
    static final short PLAYBACK_AT_ATTACH = 512;
    static final short DONT_SCALE_WITH_ENTRY = 256;
    /**
     * 1023 spans bits 0 to 9, so it overlaps CHANNEL_SWITCH, V2 and LAYER_ASSIGN.
     */
    static final short LIST_NUM = 1023;
    static final short CHANNEL_SWITCH = 112;
    static final short V2 = 8;
    static final short LAYER_ASSIGN = 7;
}
