/*
 * Declares fifteen short codes, numbered in sequence from 0 to 14, for horizontal alignment
 * against a measure.
 */
package com.talvovia.finaletools;

interface HorzMeasAlign {
        short LEFT_EDGE = 0;
        short START_TIME_SIG = 1;
        short AFTER_CLEF_KEY_TIME = 2;
        short MANUAL = 3;
        short CENTER_OVER_BARLINES = 4;
        short CENTER_OVER_MUSIC = 5;
        short RIGHT_EDGE = 6;
        short START_OF_MUSIC = 7;
        /**
         * This is a separate code, 8, not the same value as AFTER_CLEF_KEY_TIME at 2.
         */
        short AFTER_CLEF_KEY_TIME2 = 8;
        short LEFT_OF_ALL_NOTEHEADS = 9;
        short STEM = 10;
        short CENTER_PRIMARY_NOTEHEAD = 11;
        short CENTER_ALL_NOTEHEADS = 12;
        short LEFT_OF_PRIMARY_NOTEHEAD = 13;
        short RIGHT_OF_ALL_NOTEHEADS = 14;
    }
