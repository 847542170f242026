/*
 * Exposes the score and parts staff heights in base slots 2 and 4, both raw and converted by
 * dividing or multiplying by 16.
 */
package com.talvovia.finaletools;

final class Settings93 extends Settings {

	Settings93(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_93);
	}

	// staff heights are stored in 16ths of an EVPU
	
	short getScoreStaffHeight() {
		return getValues(2);
	}

	void setScoreStaffHeight(short height) {
		setValues(2, height);
	}
	
	short getPartsStaffHeight() {
		return getValues(4);
	}

	void setPartsStaffHeight(short height) {
		setValues(4, height);
	}
	
	
	short getScoreEvpuStaffHeight() {
		// Integer division truncates, so a raw 1000 gives 62, and 62 writes back as 992.
		return (short)(getValues(2) / 16);
	}

	void setScoreEvpuStaffHeight(short h) {
		// Any h above 2047 overflows the short: 2048 * 16 wraps to -32768.
		setValues(2, (short)(h * 16));
	}


	short getPartsEvpuStaffHeight() {
		return (short)(getValues(4) / 16);
	}

	void setPartsEvpuStaffHeight(short h) {
		setValues(4, (short)(h * 16));
	}

}
