/*
 * Defines three short codes, 0 to 2, naming the drawing styles for custom lines.
 */
package com.talvovia.finaletools;

/** line types
     */
interface CustomLineDefinition$LineType
{
    
    short	SOLID		= 0;
    short	DASHED		= 1;
    short	CHARACTER	= 2;
    
}
