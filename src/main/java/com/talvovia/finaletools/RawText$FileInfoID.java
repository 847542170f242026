/*
 * Short codes naming seven text fields of file information, numbered 1 for TITLE through 7 for
 * SUBTITLE.
 */
package com.talvovia.finaletools;

interface RawText$FileInfoID
{
    static final short TITLE = 1;
    static final short COMPOSER = 2;
    static final short COPYRIGHT = 3;
    static final short DESCRIPTION = 4;
    static final short LYRICIST = 5;
    static final short ARRANGER = 6;
    static final short SUBTITLE = 7;
}
