/*
 * Exposes slots 2 to 5 of one settings record as typed properties: back hook length, two scaling
 * values and chord playback. Each accessor reads or writes the base value at a fixed index.
 */
package com.talvovia.finaletools;

final class Settings76 extends Settings {

	Settings76(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_76);
	}

	short getBackHookLength() {
		return getValues(2);
	}

	void setBackHookLength(short value) {
		setValues(2, value);
	}
	
	short getScoreSystemScaling() {
		return getValues(3);
	}
	
	void setScoreSystemScaling(short value) {
		setValues(3, value);
	}
	
	short getPartsSystemScaling() {
		return getValues(4);
	}
	
	void setPartsSystemScaling(short value) {
		setValues(4, value);
	}
	
	// chord playback is stored as 2 (on) or 1 (off)
	boolean isChordPlayback() {
		// Only a stored 2 reads as on, so 0, 1 or any other value reads as off.
		return getValues(5) == 2 ? true : false;
	}
	
	void setChordPlayback(boolean value) {
		setValues(5, value ? (short)2 : (short)1);
	}
}
