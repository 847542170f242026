/*
 * Names the expression patch-change settings as short codes 0 through 4.
 */
package com.talvovia.finaletools;

/**
 * Expression Patch-Change Settings
 */
interface Expression$PatchFlags {

	short PROG_CHANGE			= 0;
	short C0_C32_PROG_CHANGE	= 1;
	short C0_PROG_CHANGE		= 2;
	short C32_PROG_CHANGE		= 3;
	short PROG_CHANGE_X2		= 4;
}
