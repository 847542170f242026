package com.talvovia.finaletools;

/**
 * Expression Alignment Codes 
 */
interface Expression$ExprAlign {

	/* text and symbol codes */
	short LEFT				= 0x0000;
	short CENTER			= 0x0001;
	short RIGHT				= 0x0002;
}
