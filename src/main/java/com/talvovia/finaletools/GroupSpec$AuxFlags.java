/*
 * Bit masks for a short field of auxiliary group flags, tested by AND-ing with these values.
 */
package com.talvovia.finaletools;

/**
 * Enumeration for auxillary flags.
 */
interface GroupSpec$AuxFlags {
	/**
	 * HALIGN_FULL covers bits 0x0003 and HALIGN_ABRV the next two bits 0x000C, so each masks a
	 * two-bit field rather than a single flag.
	 */
	short HALIGN_FULL = 0x0003;
	short HALIGN_ABRV = 0x000C;
	/**
	 * 0x8000 is above the largest positive short, so the cast stores it as -32768 with the same
	 * bit pattern.
	 */
	short EXPAND_FULL = (short) 0x8000;
	short EXPAND_ABRV = 0x4000;
	short OPT_REMOVE_WHEN_ALL_EMPTY = (short) 0x0800;
	short OPT_REMOVE_NEVER = (short) 0x1000;
}
