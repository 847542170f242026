package com.talvovia.finaletools;

interface StaffStyle$Mask1
{
	  public static final short FLOAT_NOTEHEAD_FONT =	(short)0x0001;	// Use floating notehead font
	  public static final short FLAT_BEAMS = 		(short)0x0002;		// Flat beams
	  public static final short NOTATION_STYLE = (short)0x0004;		// Notation style
	  public static final short NEG_REHEARSAL_MARK =	(short)0x0008;
	  public static final short BLANK_MEASURE =		(short)0x0010;
	  public static final short NO_OPTIMIZE =			(short)0x0020;
	  public static final short DEFAULT_CLEF =		(short)0x0040;
	  public static final short STAFF_LINES =			(short)0x0080;
	  public static final short TRANSPOSITION =		(short)0x0100;		// Transposition
	  public static final short BLINE_BREAK =		(short)0x0200;
	  public static final short RBAR_BREAK =			(short)0x0400;
	  public static final short NEG_DYNAMIC =			(short)0x0800;		// Negative dynamic
	  public static final short NEG_MNUMB =			(short)0x1000;		// Negative measure numbers
	  public static final short NEG_REPEAT =			(short)0x2000;		// Negative repeat
	  public static final short NEG_NAME_SCORE =		(short)0x4000;		// Negative name in score
	  public static final short HIDE_BARLINES =		(short)0x8000;		// Hide bar lines
}
