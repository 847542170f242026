/*
 * Holds one short percent for an ED_ALTER entry detail, zero until set, read and written through
 * plain accessors.
 */
package com.talvovia.finaletools;

final class Alter extends EntryDetailNoInci {

	// fields
	private short percent = 0;

	Alter(Pdk fx) {
		super(fx, Extag.ED_ALTER);
	}

	/**************/
	/*** Access ***/
	/**************/

	short getPercent() {
		return percent;
	}

	void setPercent(short percent) {
		this.percent = percent;
	}

}
