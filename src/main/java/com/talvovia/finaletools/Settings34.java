/*
 * Exposes three settings of one document tag. Flags sit in value slots 2 and 5, and an int corner
 * radius is read and written with the low-high four-byte helpers from slot 3.
 */
package com.talvovia.finaletools;

final class Settings34 extends Settings {
	Settings34(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_34);
	}

	boolean isRoundEnclosureCorners() {
		return getValues(2) != 0;
	}

	void setRoundEnclosureCorners(boolean value) {
		setValues(2, toShort(value));
	}

	int getEnclosureCornerRadius() {
		return getFourbyteValueLoHi(3);
	}

	void setEnclosureCornerRadius(int value) {
		setFourbyteValueLoHi(3, value);
	}

	boolean isSmartWordExtensions() {
		return getValues(5) != 0;
	}

	void setSmartWordExtensions(boolean value) {
		setValues(5, toShort(value));
	}

}
