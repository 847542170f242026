/*
 * Exposes five settings of one document tag over the base class's value slots 0 to 4. Slots 0 and
 * 4 hold flags read as true for any nonzero value, slots 1 to 3 hold the three slash lifts as
 * shorts, and slot 5 has no accessor.
 */
package com.talvovia.finaletools;

/**
 * Settings22 -- represents the Document tag containing the settings below.
 */
final class Settings22 extends Settings {
	Settings22(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_22);
	}

	boolean isUseNewAcciPositioning() {
		return (getValues(0) != 0);
	}

	void setUseNewAcciPositioning(boolean value) {
		setValues(0, toShort(value));
	}

	short getHalfSlashLift() {
		return getValues(1);
	}

	void setHalfSlashLift(short value) {
		setValues(1, value);
	}

	short getWholeSlashLift() {
		return getValues(2);
	}

	void setWholeSlashLift(short value) {
		setValues(2, value);
	}

	short getDWholeSlashLift() {
		return getValues(3);
	}

	void setDWholeSlashLift(short value) {
		setValues(3, value);
	}

	boolean isDrawDoubleBarlineBeforeKeyChanges() {
		return (getValues(4) != 0);
	}

	void setDrawDoubleBarlineBeforeKeyChanges(boolean value) {
		setValues(4, toShort(value));
	}
}
