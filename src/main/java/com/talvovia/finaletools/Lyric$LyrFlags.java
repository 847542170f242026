package com.talvovia.finaletools;

/**
 * This class contains lyric flags.
 * 
 */
interface Lyric$LyrFlags {

    /**
     * Show verse number flag ({@value}).
     */
    short DISPLAY_VERSE_NUM = (short) 0x8000;
}
