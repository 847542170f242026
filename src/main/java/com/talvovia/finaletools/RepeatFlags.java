package com.talvovia.finaletools;

/**
 * The repeat prefs flags.
 * 
 */
interface RepeatFlags
{

    /**
     * This ending has a marker/performed measure linkage.
     */
    public static final short MARKER = (short) 0x4000;

    /**
     * Don't jump in playback at this ending.
     */
    public static final short JUMP_IGNORE = (short) 0x2000;

    // jump flags:

    /**
     * Jump is relative if set, absolute if clear.
     */
    public static final short JUMP_RELATIVE = 0x1000;

    /**
     * Always jump.
     */
    public static final short JUMP_ALWAYS = 0x0000;

    // prefs bits:

    /**
     * Attach ending to performed measure.
     */
    public static final short JUMP_ON_ACTU = 0x0400;

    /**
     * Repeat the section in playback until actuated.
     */
    public static final short REP_UNTIL_ACT = 0x0800;

    /**
     * Mark this actuate to jump-to-mark in playback.
     */
    public static final short JUMP_TO_MARK = 0x0200;

    /**
     * Clear the alt lyrics after changing verses in play.
     */
    public static final short CLR_ON_CHANGE = 0x0040;

    /**
     * Actuate by any number of times comes to this.
     */
    public static final short MULT_ACTUATE = 0x0008;

    /**
     * Custom ending playback for this instrument/layer only.
     */
    public static final short INDIV_PLAC = 0x0001;

}
