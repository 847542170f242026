/*
 * Holds two short codes, 0 and 1, as named constants for an alignment setting.
 */
package com.talvovia.finaletools;

interface Settings58$AutoNumberAlignment
{
	public static final short FIRST_SYLLABLE = 0;
	public static final short SAME_NOTE = 1;

}
