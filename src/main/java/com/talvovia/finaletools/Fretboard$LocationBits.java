package com.talvovia.finaletools;

interface Fretboard$LocationBits {
	static final short STRING = (short) 0xF800; // top 5 bits
	static final short FRET = (short) 0x07FF; // low 11 bits
}
