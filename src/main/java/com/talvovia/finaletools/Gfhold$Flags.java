package com.talvovia.finaletools;

/**
 * Constants values for clef flags.
 */
interface Gfhold$Flags {
	short MIRROR_FRAME = 0x40;
	short HIDE_CLEF = 0x10;
	short CLEF_IS_LIST = (short) 0x400;
}
