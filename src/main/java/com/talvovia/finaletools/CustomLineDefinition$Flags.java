package com.talvovia.finaletools;

/** special flags
     */
interface CustomLineDefinition$Flags
{
    
    short	LINE_ADJUST_CONT_HORIZ		= 0x08;
    short	LINE_ADJUST_END_HORIZ		= 0x04;
    short	LINE_ADJUST_START_HORIZ	= 0x02;
    short	HORIZONTAL				= 0x01;
    
} // end of interface Flags
