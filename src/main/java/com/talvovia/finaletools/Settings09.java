/*
 * Reads slot 5 of the Settings values as the final barline switch, which is true for any nonzero
 * value.
 */
package com.talvovia.finaletools;

final class Settings09 extends Settings {
	Settings09(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_09);
	}
	
	boolean isFinalBarline() {
		return getValues(5) != 0;
	}
	
	void setFinalBarline(boolean value) {
		setValues(5, toShort(value));
	}
}
