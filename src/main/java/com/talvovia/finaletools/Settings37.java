/*
 * Exposes three short settings of one document tag in value slots 0 to 2: start measure, start
 * mode and stop measure, each passed through unchanged.
 */
package com.talvovia.finaletools;

final class Settings37 extends Settings {
	Settings37(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_37);
	}

	short getStartAtMeas() {
		return getValues(0);
	}

	void setStartAtMeas(short value) {
		setValues(0, value);
	}

	short getStartAtMode() {
		return getValues(1);
	}

	void setStartAtMode(short value) {
		setValues(1, value);
	}

	short getStopAtMeas() {
		return getValues(2);
	}

	void setStopAtMeas(short value) {
		setValues(2, value);
	}

}
