/*
 * Masks for single bits of one short of alternate-bass flags, each constant a different bit.
 */
package com.talvovia.finaletools;

public interface ChordDef$AltBass {
    public static final short SUBTEXT_BIT = 16384;
    public static final short DOWNSIDE_BIT = 128;
    public static final short SHOW_ALT_BASS = 64;
    public static final short PLAY_ALT_BASS = 32;
}
