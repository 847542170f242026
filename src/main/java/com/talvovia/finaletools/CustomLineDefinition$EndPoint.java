package com.talvovia.finaletools;

/** special flags for endPoint values
     */
interface CustomLineDefinition$EndPoint
{
    
    short	NONE	= 0;
    short	PRESET	= 1;
    short	CUSTOM	= 2;
    short	HOOK	= 3;
    
} // end of interface EndPoint
