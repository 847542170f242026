/*
 * Drum staff data filed under the style tag; it adds nothing to its base.
 */
package com.talvovia.finaletools;

final class DrumStaffStyle extends DrumStaffData {

	DrumStaffStyle(Pdk fx) {
		super(fx, Extag.OT_DRUM_STAFF_STYLE_2010);
	}
}
