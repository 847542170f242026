package com.talvovia.finaletools;

/**
 * Drum staff data stored under the OT_DRUM_STAFF_2010 tag.
 */
final class DrumStaff extends DrumStaffData {

	DrumStaff(Pdk fx) {
		super(fx, Extag.OT_DRUM_STAFF_2010);
	}
}
