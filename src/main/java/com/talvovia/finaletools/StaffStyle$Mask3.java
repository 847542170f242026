package com.talvovia.finaletools;

interface StaffStyle$Mask3
{
	  public static final short SHOW_STEMS = 			(short) 0x0001;		// Show stems
	  public static final short HIDE_CHORDS = 		(short) 0x0002;		// Hide chords
	  public static final short HIDE_FRETBOARDS = 	(short) 0x0004;		// Hide fretboards
	  public static final short HIDE_LYRICS = 		(short) 0x0008;		// Hide lyrics
	  public static final short SHOW_NAME_PARTS = 	(short) 0x0010;
	  public static final short SHOW_NOTE_COLORS = 	(short) 0x0020;		// Show note colors
}
