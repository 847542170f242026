/*
 * Bit masks for a fingering item word: shape flags sit in the low bits and the finger number in
 * the top bits.
 */
package com.talvovia.finaletools;

public interface Fretboard$FingItemsFlags {
	static final short SHAPE_NONE = (short) 0x0000;
	static final short SHAPE_CLOSED = (short) 0x0001;
	static final short SHAPE_OPEN = (short) 0x0002;
	static final short SHAPE_MUTED = (short) 0x0004;
	static final short SHAPE_CUSTOM = (short) 0x0008;
	/**
	 * Union of the four shape bits, 0x1|0x2|0x4|0x8.
	 */
	static final short SHAPE_FLAGS = (short) 0x000F;
	static final short FINGER_NUM_BITS = (short) 0xE000; // top 3 bits: finger
															// number
}
