/*
 * Exposes slots 0 and 1 of the Settings values as the first system's top and left, leaving slots 2
 * to 5 without accessors.
 */
package com.talvovia.finaletools;

final class Settings03 extends Settings {
	Settings03(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_03);
	}

	short getScoreFirstSysTop() {
		return getValues(0);
	}

	void setScoreFirstSysTop(short value) {
		setValues(0, value);
	}

	short getScoreFirstSysLeft() {
		return getValues(1);
	}

	void setScoreFirstSysLeft(short value) {
		setValues(1, value);
	}

}
