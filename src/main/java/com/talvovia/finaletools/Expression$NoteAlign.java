/*
 * Lists the note-alignment codes for expressions as distinct short constants running 0 through 6.
 */
package com.talvovia.finaletools;

/**
 * Expression Note Alignment Codes 
 */
interface Expression$NoteAlign {

	short LEFT				= 0;
	short CLICK_POSITION	= 1;
	short STEM				= 2;
	short CENTER_PRIMARY	= 3;
	short CENTER			= 4;
	short RIGHT				= 5;
	short LEFT_PRIMARY		= 6;
}
