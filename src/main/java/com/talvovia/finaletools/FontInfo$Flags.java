package com.talvovia.finaletools;

/**
 *  The Values field consists of these sections:
 *   1 bits 0-11 (CHARSETVAL_MASK)  -- The character set
 *   2 bits 12-15 (CHARSETBANK_MASK) -- The coding scheme for the fontinfo character set
 */
interface FontInfo$Flags {

	short CHARSETVAL_MASK	=  0x0FFF;
	short CHARSETBANK_MASK	=  (short) 0xF000;
	short CHARSETBANK_MAC	=  0x1000;
	short CHARSETBANK_WIN	=  0x2000;

}
