/*
 * Maps the abbreviated group name's horizontal adjust, vertical adjust and packed flag word to
 * base slots 0 to 2.
 */
package com.talvovia.finaletools;

final class Settings80 extends Settings {

	Settings80(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_80);
	}

	short getGroupAbrvHorizAdjust() {
		return getValues(0);
	}

	void setGroupAbrvHorizAdjust(short adj) {
		setValues(0, adj);
	}

	short getGroupAbrvVertAdjust() {
		return getValues(1);
	}

	void setGroupAbrvVertAdjust(short adj) {
		setValues(1, adj);
	}

	short getGroupAbrvFlag() {
		return getValues(2);
	}

	void setGroupAbrvFlag(short flag) {
		setValues(2, flag);
	}

	// masks for the flag value; the high bit is expand single word

	static final short JUSTI_BITS = 0x0007;
	static final short HALIGN_BITS = 0x0018;
	/**
	 * As a short this constant is -32768, so a flag with it set is negative; test it with a mask.
	 */
	static final short EXPAND_SINGLE_WORD = (short)0x8000; 

}
