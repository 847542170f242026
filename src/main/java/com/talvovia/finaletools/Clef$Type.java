package com.talvovia.finaletools;

/** Type of clefs
 * <p>
 * This list defines the Finale identifying number of the various clefs.
 */
interface Clef$Type
{
    
    short	TREBLE 			= 0;
    short	ALTO 			= 1;
    short	TENOR 			= 2;
    short	BASS 			= 3;
    short	PERCUSSION  	= 4;
    short	TREBLE_8VB 		= 5;
    short	BASS_8VB 		= 6;
    short	BARITONE 		= 7;
    short	FRENCH_VIOLIN 	= 8;
    short	BARITONE_C 		= 9;
    short	MEZZO_SOPRANO 	= 10;
    short	SOPRANO 		= 11;
    short	PERCUSSION_2 	= 12;
    short	TREBLE_8VA 		= 13;
    short	BASS_8VA 		= 14;
    short	NONE 			= 15;
    short	TAB_1	        = 16;
    short	TAB_2	        = 17;
    short	MAX_CLEF 		= 17;
    
} // end of interface Clef$Type
