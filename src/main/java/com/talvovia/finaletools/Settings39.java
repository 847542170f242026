/*
 * Exposes four short settings of one document tag in the base class's value slots 0 to 3. Each
 * getter returns its slot as stored and each setter overwrites it; slots 4 and 5 have no accessor.
 */
package com.talvovia.finaletools;

final class Settings39 extends Settings {
	Settings39(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_39);
	}

	short getMusicSpaceBefore() {
		return getValues(0);
	}

	void setMusicSpaceBefore(short value) {
		setValues(0, value);
	}

	short getMusicSpaceAfter() {
		return getValues(1);
	}

	void setMusicSpaceAfter(short value) {
		setValues(1, value);
	}

	short getScorePageScaling() {
		return getValues(2);
	}

	void setScorePageScaling(short value) {
		setValues(2, value);
	}

	short getMetronomeSpeed() {
		return getValues(3);
	}

	void setMetronomeSpeed(short value) {
		setValues(3, value);
	}

}
