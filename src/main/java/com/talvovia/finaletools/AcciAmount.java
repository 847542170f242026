/*
 * Keeps six short amount values, each zero until set, read and written by index 0 to 5 and reset
 * together by clear.
 */
package com.talvovia.finaletools;

import java.util.Arrays;

final class AcciAmount extends Other {
	private final short[] amount = { 0, 0, 0, 0, 0, 0 };

	AcciAmount(Pdk fx) {
		super(fx, Extag.XOT_ACCI_AMOUNT);
	}

	/**************/
	/*** Access ***/
	/**************/

	short getAmount(int index) {
		return amount[index];
	}

	void setAmount(int index, short amt) {
		amount[index] = amt;
	}

	void clear() {
		Arrays.fill(amount, (short) 0);
	}

}
