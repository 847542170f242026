/*
 * Abstract base for drum staff records that keeps the shared whichDrumLib value, which starts at
 * 0.
 */
package com.talvovia.finaletools;

abstract class DrumStaffData extends OtherNoInci {
	private short whichDrumLib = 0;

	DrumStaffData(Pdk fx, Extag tag) {
		super(fx, tag);
	}
	
	short getWhichDrumLib() {
		return whichDrumLib;
	}

	void setWhichDrumLib(short whichDrumLib) {
		this.whichDrumLib = whichDrumLib;
	}
}
