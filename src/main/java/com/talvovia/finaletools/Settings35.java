/*
 * Exposes one flag of a document tag in value slot 5, true when nonzero.
 */
package com.talvovia.finaletools;

final class Settings35 extends Settings {
	Settings35(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_35);
	}

	boolean isSmartHyphens() {
		return getValues(5) != 0;
	}

	void setSmartHyphens(boolean value) {
		setValues(5, toShort(value));
	}
}
