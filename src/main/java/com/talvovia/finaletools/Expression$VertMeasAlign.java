package com.talvovia.finaletools;

/**
 * Expression Vertical Measure Alignment Codes
 */
interface Expression$VertMeasAlign {

	short ABOVE_BASELINE	= 0;
	short BELOW_BASELINE	= 1;
	short CLICK_POSITION	= 2;
	short REFERENCE_LINE	= 3;
}
