/*
 * Keeps six short acci slots, each zero until set, read and written by index 0 to 5 and zeroed
 * together by clear.
 */
package com.talvovia.finaletools;

import java.util.Arrays;

final class AcciOrder extends Other {
	private final short[] acci = { 0, 0, 0, 0, 0, 0 };

	AcciOrder(Pdk fx) {
		super(fx, Extag.XOT_ACCI_ORDER);
	}

	/**************/
	/*** Access ***/
	/**************/

	short getAcci(int index) {
		return acci[index];
	}

	void setAcci(int index, short acci) {
		this.acci[index] = acci;
	}

	void clear() {
		Arrays.fill(acci, (short) 0);
	}

}
