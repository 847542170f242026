/*
 * Exposes three short settings of one document tag in the base class's value slots 0, 1 and 4,
 * each passed through unchanged. Slots 2, 3 and 5 have no accessor.
 */
package com.talvovia.finaletools;

/**
 * Settings23 -- represents the Document tag containing the settings below.
 */
final class Settings23 extends Settings {
	Settings23(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_23);
	}

	short getGraceNoteSize() {
		return getValues(0);
	}

	void setGraceNoteSize(short value) {
		setValues(0, value);
	}

	short getTimesigCompMeterDeci() {
		return getValues(1);
	}

	void setTimesigCompMeterDeci(short value) {
		setValues(1, value);
	}

	short getSpecialExtractedPartCmper() {
		return getValues(4);
	}

	void setSpecialExtractedPartCmper(short value) {
		setValues(4, value);
	}
}
