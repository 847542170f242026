package com.talvovia.finaletools;

interface Fretboard$BarreBits {
	static final short START_STRING = (short) 0xff00; // top byte
	static final short END_STRING = (short) 0x00ff; // bottom byte
}
