/*
 * Holds one short value for an OT_ALLOTMENT record, zero until set, with plain get and set access.
 */
package com.talvovia.finaletools;

final class Allotment extends OtherNoInci {

	// fields
	private short value = 0;

	Allotment(Pdk fx) {
		super(fx, Extag.OT_ALLOTMENT);
	}

	/**************/
	/*** Access ***/
	/**************/

	short getValue() {
		return value;
	}

	void setValue(short value) {
		this.value = value;
	}

}
