/*
 * Holds the horizontal measure-alignment codes for expressions as distinct short constants
 * numbered 0 through 7.
 */
package com.talvovia.finaletools;

/**
 * Expression Measure Alignment Codes 
 */
interface Expression$MeasAlign {
	
	short LEFT_BARLINE		= 0;
	short START_OF_TIME		= 1;
	short AFTER_CLEF_KEY_TIME = 2;
	short CLICK_POSITION	= 3;
	short CENTER_BARLINES	= 4;
	short CENTER_MUSIC		= 5;
	short RIGHT_BARLINE		= 6;
	short START_OF_MUSIC	= 7;
}
