/*
 * Exposes four settings of one document tag over the base class's value slots 2 to 5. Slots 2 and
 * 3 hold flags read as true when nonzero, slots 4 and 5 hold shorts, and slots 0 and 1 have no
 * accessor.
 */
package com.talvovia.finaletools;

/**
 * Settings19 -- represents the Document tag containing the settings below.
 */
final class Settings19 extends Settings {
	Settings19(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_19);
	}

	boolean isAbbrCommon() {
		return (getValues(2) != 0);
	}

	void setAbbrCommon(boolean value) {
		setValues(2, toShort(value));
	}

	boolean isAbbrCut() {
		return (getValues(3) != 0);
	}

	void setAbbrCut(boolean value) {
		setValues(3, toShort(value));
	}

	short getSymCommon() {
		return getValues(4);
	}

	void setSymCommon(short value) {
		setValues(4, value);
	}

	short getSymCut() {
		return getValues(5);
	}

	void setSymCut(short value) {
		setValues(5, value);
	}
}
