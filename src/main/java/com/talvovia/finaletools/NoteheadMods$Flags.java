/*
 * Declares two distinct single-bit short flags, combinable into one bitmask.
 */
package com.talvovia.finaletools;

interface NoteheadMods$Flags
{

	public static	final short		VERTICAL_POS		= 0x0002;
	public static	final short		CUSTOM_FONT			= 0x0001;

}
