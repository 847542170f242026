/*
 * Short codes 0 to 3 naming the Free Quantize modes, with 0 for off.
 */
package com.talvovia.finaletools;

/**
 * Free Quantize modes
 */
interface GeneralPrefs$FqModes {
	short OFF = 0;
	short NO_TUPLETS = 1;
	short MIX_RHYTHMS = 2;
	short SPACE_EVENLY = 3;
}
