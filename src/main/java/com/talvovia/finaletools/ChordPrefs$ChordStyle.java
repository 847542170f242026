package com.talvovia.finaletools;

/**
 * This interface holds constants for the valid chord style values.
 * Note that these constants are defined as short literals.<p>
 *
 * <table border=0 cellspacing=3 cellpadding=0>
 * <tr><td width="20">&nbsp;&nbsp;&nbsp;</td><td><code>public static final short&nbsp;</code></td>
 *	<td width="176"><code>NORMAL&nbsp;</code></td><td>0</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>ROMAN&nbsp;</code></td><td>1</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>NASHVILLE&nbsp;</code></td><td>2</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>GERMAN&nbsp;</code></td><td>3</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>SOLFEGGIO&nbsp;</code></td><td>4</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>EUROPEAN&nbsp;</code></td><td>5</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>SCANDINAVIAN&nbsp;</code></td><td>6</td></tr>
 * <tr><td></td><td><code>public static final short&nbsp;</code></td>
 *	<td><code>NASHVILLE_B&nbsp;</code></td><td>7</td></tr>
 * </table>
 *
 * @see ChordPrefs#getChordStyle()
 * @see ChordPrefs#setChordStyle(short)
 */
interface ChordPrefs$ChordStyle
{
	/** Normal chord style. */
	static final short NORMAL = 0;

	/** Roman chord style. */
	static final short ROMAN = 1;

	/** Nashville chord style. */
	static final short NASHVILLE = 2;

	/** German chord style. */
	static final short GERMAN = 3;

	/** Solfeggio chord style. */
	static final short SOLFEGGIO = 4;

	/** European chord style. */
	static final short EUROPEAN = 5;

	/** Scandinavian chord style. */
	static final short SCANDINAVIAN = 6;

	/** NashvilleB chord style. */
	static final short NASHVILLE_B = 7;
}
