/*
 * Lists vertical note-alignment codes for expressions as shorts 0 through 8; here click position
 * takes code 0.
 */
package com.talvovia.finaletools;

/**
 * Expression Vertical Note Alignment Codes 
 */
interface Expression$VertNoteAlign {
	
	short CLICK_POSITION	= 0;
	short ABOVE_BASELINE	= 1;
	short BELOW_BASELINE	= 2;
	short TOP_NOTE			= 3;
	short BOTTOM_NOTE		= 4;
	short ABOVE_ENTRY		= 5;
	short BELOW_ENTRY		= 6;
	short ABOVE_BASELINE_ENTRY = 7;
	short BELOW_BASELINE_ENTRY = 8;
}
