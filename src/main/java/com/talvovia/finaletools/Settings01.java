/*
 * Exposes slots 4 and 5 of the six Settings values as the score system distances. Slots 0 to 3
 * have no accessors here.
 */
package com.talvovia.finaletools;

final class Settings01 extends Settings {
	Settings01(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_01);
	}

	short getScoreSysDistBetween() {
		return getValues(4);
	}

	void setScoreSysDistBetween(short value) {
		setValues(4, value);
	}

	short getScoreFirstSysDistance() {
		return getValues(5);
	}

	void setScoreFirstSysDistance(short value) {
		setValues(5, value);
	}
}
