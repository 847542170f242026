/*
 * Exposes five short settings of one document tag: three beam values in slots 0 to 2 and two stem
 * lengths in slots 4 and 5. Each value is passed straight to or from the base class's value slots,
 * and slot 3 has no accessor.
 */
package com.talvovia.finaletools;

/**
 * Settings20 -- represents the Document tag containing the settings below.
 */
final class Settings20 extends Settings {
	Settings20(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_20);
	}

	short getBeamMaxSlope() {
		return getValues(0);
	}

	void setBeamMaxSlope(short value) {
		setValues(0, value);
	}

	short getBeamSecondarySepar() {
		return getValues(1);
	}

	void setBeamSecondarySepar(short value) {
		setValues(1, value);
	}

	short getBeamMaxDistance() {
		return getValues(2);
	}

	void setBeamMaxDistance(short value) {
		setValues(2, value);
	}

	short getStemNormalLength() {
		return getValues(4);
	}

	void setStemNormalLength(short value) {
		setValues(4, value);
	}

	short getStemShortLength() {
		return getValues(5);
	}

	void setStemShortLength(short value) {
		setValues(5, value);
	}
}
