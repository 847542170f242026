/*
 * Maps four line style settings (custom line, glissando, tab slide and guitar bend) to base slots
 * 0 to 3 of one settings record.
 */
package com.talvovia.finaletools;

final class Settings92 extends Settings {

	Settings92(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_92);
	}

	short getCustomLineStyle() {
		return getValues (0);
	}

	void setCustomLineStyle(short style) {
		setValues(0, style);
	}
	
	short getGlissandoStyle() {
		return getValues (1);
	}

	void setGlissandoStyle(short style) {
		setValues(1, style);
	}

	short getTabSlideStyle() {
		return getValues (2);
	}

	void setTabSlideStyle(short style) {
		setValues(2, style);
	}

	short getGuitarBendStyle() {
		return getValues (3);
	}

	void setGuitarBendStyle(short style) {
		setValues(3, style);
	}
}
