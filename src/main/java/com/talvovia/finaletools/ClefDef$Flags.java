package com.talvovia.finaletools;

/** special flags
     */
interface ClefDef$Flags
{
    
    short	IS_SHAPE	= 0x0001;
    short	USE_OWN_FONT	= 0x0002;
    
} // interface Flags
