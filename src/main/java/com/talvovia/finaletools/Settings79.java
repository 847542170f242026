/*
 * Maps three values of one settings record (horizontal adjust, vertical adjust and a packed flag
 * word) to base slots 0 to 2.
 */
package com.talvovia.finaletools;

final class Settings79 extends Settings {

	Settings79(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_79);
	}
	
	short getGroupFullHorizAdjust() {
		return getValues (0);
	}
	
	void setGroupFullHorizAdjust(short adjust) {
		setValues(0, adjust);
	}
	
	short getGroupFullVertAdjust() {
		return getValues (1);
	}
	
	void setGroupFullVertAdjust(short adjust) {
		setValues(1, adjust);
	}
	
	
	short getGroupFullFlag() {
		return getValues (2);
	}
	
	void setGroupFullFlag(short flag) {
		setValues(2, flag);
	}
	
	// masks for the flag value; the high bit is expand single word
	static final short JUSTI_BITS = 0x0007;
	/**
	 * Justification takes the low three bits and this mask the next two, so (flag & HALIGN_BITS)
	 * >> 3 yields 0 to 3.
	 */
	static final short HALIGN_BITS = 0x0018;
	static final short EXPAND_SINGLE_WORD = (short)0x8000; 

}
