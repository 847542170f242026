/*
 * Exposes five short settings of one document tag over the base class's value slots 0 to 3 and 5,
 * and slot 4 has no accessor. The four system margins use the slot order top, left, right, bottom.
 */
package com.talvovia.finaletools;

/**
 * Settings17 -- represents the Document tag containing the settings below.
 */
final class Settings17 extends Settings {
	Settings17(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_17);
	}

	short getScoreSysTop() {
		return getValues(0);
	}

	void setScoreSysTop(short value) {
		setValues(0, value);
	}

	short getScoreSysLeft() {
		return getValues(1);
	}

	void setScoreSysLeft(short value) {
		setValues(1, value);
	}

	short getScoreSysRight() {
		return getValues(2);
	}

	void setScoreSysRight(short value) {
		setValues(2, value);
	}

	short getScoreSysBottom() {
		return getValues(3);
	}

	void setScoreSysBottom(short value) {
		setValues(3, value);
	}

	short getPickupMeasure() {
		return getValues(5);
	}

	void setPickupMeasure(short value) {
		setValues(5, value);
	}
}
