/*
 * Exposes six settings of one document tag as typed accessors over the base class's value slots 0
 * to 5. The class has no local state, so every get and set acts directly on those slots.
 */
package com.talvovia.finaletools;

/**
 * Settings13 -- represents the Document tag containing the settings below.
 */
final class Settings13 extends Settings {
	Settings13(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_13);
	}

	short getTextTabChars() {
		return getValues(0);
	}

	void setTextTabChars(short value) {
		setValues(0, value);
	}

	short getMetronomeBeat() {
		return getValues(1);
	}

	void setMetronomeBeat(short value) {
		setValues(1, value);
	}

	short getClefPercent() {
		return getValues(2);
	}

	void setClefPercent(short value) {
		setValues(2, value);
	}

	short getClefOffset() {
		return getValues(3);
	}

	void setClefOffset(short value) {
		setValues(3, value);
	}

	boolean isScoreUseFirstPageTopl() {
		// Any nonzero value in slot 4 reads as true, and the setter converts its flag with
		// toShort.
		return (getValues(4) != 0);
	}

	void setScoreUseFirstPageTop(boolean value) {
		setValues(4, toShort(value));
	}

	boolean isScoreUseFirstSysMargin() {
		return (getValues(5) != 0);
	}

	void setScoreUseFirstSysMargin(boolean value) {
		setValues(5, toShort(value));
	}
}
