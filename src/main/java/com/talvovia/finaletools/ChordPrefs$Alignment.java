package com.talvovia.finaletools;

/**
 * This interface holds constants for the valid chord alignment style values.
 * Note that these constants are defined as short literals.
 *
 * <table border=0 cellspacing=3 cellpadding=0>
 * <tr><td width="20">&nbsp;&nbsp;&nbsp;</td><td><code>public static final short&nbsp;</code></td>
 *	<td width="176"><code>LEFT&nbsp;</code></td><td>0</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>RIGHT&nbsp;</code></td><td>1</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>CENTER&nbsp;</code></td><td>2</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>FULL&nbsp;</code></td><td>3</td></tr>
 * </table>
 *
 * @see ChordPrefs#getDefChordAlignment()
 * @see ChordPrefs#setDefChordAlignment(short)
 */
interface ChordPrefs$Alignment
{
	/** Alignment type - left. */
	static final short LEFT = 0;

	/** Alignment type - right. */
	static final short RIGHT = 1;

	/** Alignment type - center. */
	static final short CENTER = 2;

	/** Alignment type - full. */
	static final short FULL = 3;
}
