package com.talvovia.finaletools;

/**
 * Settings14 -- represents the Document tag containing the settings below.
 */
final class Settings14 extends Settings {
	Settings14(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_14);
	}

	/**
	 * Occupies slots 0 and 1, high word first; slot 2 is not exposed.
	 */
	int getScorePageHeight() {
		return getFourbyteValueHiLo(0);
	}

	void setScorePageHeight(int value) {
		setFourbyteValueHiLo(0, value);
	}

	short getGroupBracketDistance() {
		return getValues(3);
	}

	void setGroupBracketDistance(short value) {
		setValues(3, value);
	}
}
