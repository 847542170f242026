/*
 * Exposes six short settings of one document tag, one for each of the base class's value slots 0
 * to 5. The class has no local state, so each getter returns the slot as stored and each setter
 * overwrites it directly.
 */
package com.talvovia.finaletools;

/**
 * Settings21 -- represents the Document tag containing the settings below.
 */
final class Settings21 extends Settings {
	Settings21(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_21);
	}

	short getDotFlagAdjust() {
		return getValues(0);
	}

	void setDotFlagAdjust(short value) {
		setValues(0, value);
	}

	short getSpaceBetweenDots() {
		return getValues(1);
	}

	void setSpaceBetweenDots(short value) {
		setValues(1, value);
	}

	short getStemReverseAdjust() {
		return getValues(2);
	}

	void setStemReverseAdjust(short value) {
		setValues(2, value);
	}

	short getAcciVertSpace() {
		return getValues(3);
	}

	void setAcciVertSpace(short value) {
		setValues(3, value);
	}

	short getKeysigSpaceBetween() {
		return getValues(4);
	}

	void setKeysigSpaceBetween(short value) {
		setValues(4, value);
	}

	short getAcciMultCharSpace() {
		return getValues(5);
	}

	void setAcciMultCharSpace(short value) {
		setValues(5, value);
	}
}
