/*
 * Exposes six settings of one document tag, one per base class value slot. Slot 0 holds swing and
 * slot 5 holds base key velocity as shorts, and slots 1 to 4 hold four barline flags that read as
 * true for any nonzero value.
 */
package com.talvovia.finaletools;

final class Settings36 extends Settings {
	Settings36(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_36);
	}

	short getSwing() {
		return getValues(0);
	}

	void setSwing(short value) {
		setValues(0, value);
	}

	boolean isBarlineDefaultPrevBarline() {
		return getValues(1) != 0;
	}

	void setBarlineDefaultPrevBarline(boolean value) {
		setValues(1, toShort(value));
	}

	boolean isBarlineLeftSingleStaff() {
		return getValues(2) != 0;
	}

	void setBarlineLeftSingleStaff(boolean value) {
		setValues(2, toShort(value));
	}

	boolean isBarlineLeftMultStaves() {
		return getValues(3) != 0;
	}

	void setBarlineLeftMultStaves(boolean value) {
		setValues(3, toShort(value));
	}

	boolean isBarlineDisplayAll() {
		return getValues(4) != 0;
	}

	void setBarlineDisplayAll(boolean value) {
		setValues(4, toShort(value));
	}

	short getBaseKeyVelocity() {
		return getValues(5);
	}

	void setBaseKeyVelocity(short value) {
		setValues(5, value);
	}
}
