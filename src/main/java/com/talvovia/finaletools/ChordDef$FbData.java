/*
 * Splits a short into a flag in the sign bit and a value in the other fifteen bits.
 */
package com.talvovia.finaletools;

public interface ChordDef$FbData {
    public static final short USE_FRET_FONT = -32768;
    public static final short FRET_INCI = 32767;
}
