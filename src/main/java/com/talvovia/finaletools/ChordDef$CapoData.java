/*
 * Splits a short into a six-bit value from 0 to 63 (CAPO_VALUE) and a flag in bit 6.
 */
package com.talvovia.finaletools;

public interface ChordDef$CapoData {
    public static final short USE_LOCAL_CAPO = 64;
    public static final short CAPO_VALUE = 63;
}
