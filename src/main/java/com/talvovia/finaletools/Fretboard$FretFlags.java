/*
 * Single-bit flags for a fret setting, which can be combined with bitwise OR.
 */
package com.talvovia.finaletools;

interface Fretboard$FretFlags {
	static final short LOCK = (short) 0x0001;
	static final short NO_GEN = (short) 0x0002;
	static final short SHOW_NUM = (short) 0x0004; // show fret number
	static final short SAMPLE = (short) 0x0008;
}
