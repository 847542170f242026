/*
 * Single-bit short flag constants; each uses a distinct bit, so they can be combined.
 */
package com.talvovia.finaletools;

interface ShapeExpression$Flags {
	short MASTER_SHAPE = (short) 0x800;
	
	short OBJ_BRACKET = 0x0200;
	
	short LOCKDOWN = 0x0100;
	
	short NO_PRINT = (short) 0x400;	
	
	short BREAK_MM_REST = (short) 0x4000;
}
