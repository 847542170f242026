/*
 * Bit masks over one 16-bit chord flag word; single-bit masks test one option, while RLBITS and
 * SCALE_NUM pick out multi-bit fields.
 */
package com.talvovia.finaletools;

public interface ChordDef$ShowPlay {
	public short PLAY_CHORD        = (short )0x0080;
	public short SHOW_ROOT         = (short )0x0040;
	public short PLAY_ROOT         = (short )0x0020;
	public short HIDE_FRETBOARD    = (short )0x4000;
	public short SHOW_SUFFIX		= (short )0x2000;
	public short PLAY_FRETBOARD    = (short )0x1000;
	public short RLBITS            = (short )0x0f00;	 /* alteration flats/sharps for Root */
	/**
	 * Low five bits, so the value ranges 0 to 31.
	 */
	public short SCALE_NUM			= (short )0x001f;
	/**
	 * As a short this mask is negative, so test a masked result with != 0, not > 0.
	 */
	public short LOWERCASE			= (short )0x8000;
}
