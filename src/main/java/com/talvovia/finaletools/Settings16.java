/*
 * Exposes five settings of one document tag as accessors over the base class's value slots. Four
 * shorts sit in slots 0 to 3 and a flag sits in slot 5; slot 4 has no accessor.
 */
package com.talvovia.finaletools;

/**
 * Settings16 -- represents the Document tag containing the settings below.
 */
final class Settings16 extends Settings {
	Settings16(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_16);
	}

	short getScoreLeftTop() {
		return getValues(0);
	}

	void setScoreLeftTop(short value) {
		setValues(0, value);
	}

	short getScoreLeftLeft() {
		return getValues(1);
	}

	void setScoreLeftLeft(short value) {
		setValues(1, value);
	}

	short getScoreLeftBottom() {
		return getValues(2);
	}

	void setScoreLeftBottom(short value) {
		setValues(2, value);
	}

	short getScoreLeftRight() {
		return getValues(3);
	}

	void setScoreLeftRight(short value) {
		setValues(3, value);
	}

	boolean isDisplayPartExpressions() {
		// Any nonzero value in slot 5 counts as true.
		return (getValues(5) != 0);
	}

	void setDisplayPartExpressions(boolean value) {
		setValues(5, toShort(value));
	}
}
