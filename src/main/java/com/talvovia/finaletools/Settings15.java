/*
 * Exposes two int settings of one document tag, read and written with the base class's high-low
 * four-byte helpers starting at value slots 0 and 2.
 */
package com.talvovia.finaletools;

/**
 * Settings15 -- represents the Document tag containing the settings below.
 */
final class Settings15 extends Settings {
	Settings15(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_15);
	}

	int getMaxHyphenSpace() {
		return getFourbyteValueHiLo(0);
	}

	void setMaxHyphenSpace(int value) {
		setFourbyteValueHiLo(0, value);
	}

	int getScorePageWidth() {
		return getFourbyteValueHiLo(2);
	}

	void setScorePageWidth(int value) {
		setFourbyteValueHiLo(2, value);
	}
}
