/*
 * Bit masks and values for a 16-bit group flags word. Multi-bit fields are masks; the three
 * barline styles are values to compare with the word after masking it with BARLINE_STYLE.
 */
package com.talvovia.finaletools;

interface GroupSpec$Flags
{
    static final short JUSTIFY_FULL = (short) 0x0007;
    static final short JUSTIFY_ABRV = (short) 0x0038;
    static final short BARLINEBITS = (short) 0x03C0;
    static final short BARLINE_STYLE = (short) 0x0C00;
    static final short NORMAL_BARLINES = (short) 0x0000;
    static final short GROUP_BARLINES = (short) 0x0400;
    static final short MENSURSTRICHE = (short) 0x0800;
    static final short OWN_BARLINE = (short) 0x1000;
    static final short FULL_NAME_INDIV_POS = (short) 0x2000;
    static final short ABRV_NAME_INDIV_POS = (short) 0x4000;
    /**
     * As a short, 0x8000 is -32768, so test this bit with a mask.
     */
    static final short HIDE_NAME = (short) 0x8000;
}
