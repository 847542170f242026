/*
 * Exposes only slot 3 of the Settings values, as the ending bracket height.
 */
package com.talvovia.finaletools;

final class Settings05 extends Settings {
	Settings05(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_05);
	}

	short getEndingBracketHeight() {
		return getValues(3);
	}

	void setEndingBracketHeight(short value) {
		setValues(3, value);
	}
}
