package com.talvovia.finaletools;

/**
 * Drum staff data stored under the OT_DRUM_STAFF_2010 tag.
 */
final class DrumStaff extends DrumStaffData {
	// Files before 2010 mark each MIDI note 0 to 127 that the percussion map plays
	private boolean[] playMap = new boolean[128];

	DrumStaff(Pdk fx) {
		super(fx, Extag.OT_DRUM_STAFF_2010);
	}

	boolean isPlayMap(short midiNote) {
		return playMap[midiNote];
	}
}
