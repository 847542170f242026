/*
 * Bit masks for a 16-bit alternate-notation flags word; NOTATION and LAYER cover four bits each,
 * the others one bit.
 */
package com.talvovia.finaletools;

interface StaffSpec$AltFlags {

    short NOTATION = 0x000F;

    short LAYER = (short) 0x00F0;

    short SHOW_DETAILS = (short) 0x0100;

    short SHOW_OTHER_LAYERS = (short) 0x0200;

    short SHOW_OTHER_DETAILS = (short) 0x0400;

    /**
     * Uses the same bits as SHOW_DETAILS through SHOW_OTHER_DETAILS above.
     */
    short SHOW_ARTICS = (short) 0x0100;

    short SHOW_LYRICS = (short) 0x0200;

    short SHOW_SMARTSHAPES = (short) 0x0400;

    short RHYTHM_STEMS_UP = (short) 0x0800;

    short SLASH_DOTS = (short) 0x1000;

    short SHOW_OTHER_NOTES = (short) 0x2000;

    short SHOW_OTHER_ARTICS = (short) 0x4000;

    short SHOW_EXPRESSIONS = (short) 0x8000;

    /**
     * Same bits as SHOW_OTHER_NOTES and SHOW_OTHER_ARTICS.
     */
    short PLAYBACK = (short) 0x2000;

    short SPACING = (short) 0x4000;
}
