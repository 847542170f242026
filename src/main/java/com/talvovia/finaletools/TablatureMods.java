package com.talvovia.finaletools;

/**
 * Provides access to Finale's EDTagTablatureMods preferences.
 *
 * @see com.talvovia.finaletools.EntryDetail
 */
class TablatureMods extends EntryDetail {
	private short noteID = 0;
	private short stringNumber = 0;

	/**
	 * Initialize the EntryDetail object.
	 *
	 * @param fx
	 *            The Pdk instance.
	 */
	TablatureMods(Pdk fx) {
		// One tablature record is stored per note; TabPlacement loads it by entry number and note
		// index.
		super(fx, Extag.ED_TABLATURE_MODS);
	}

	/**
	 * Gets the note id.
	 *
	 * @return noteID
	 */
	short getNoteID() {
		// Identifies the note by ID rather than position, so the mapping survives notes being
		// reordered.
		return noteID;
	}

	/**
	 * Sets the note id.
	 *
	 * @param noteID
	 *            The noteID to set.
	 */
	void setNoteID(short noteID) {
		this.noteID = noteID;
	}

	/**
	 * Gets the string number.
	 *
	 * @return the stringNumber
	 */
	short getStringNumber() {
		// 1-based string number; TabPlacement treats 0 or more than the staff's strings as
		// unassigned.
		return stringNumber;
	}

	/**
	 * Sets the string number.
	 *
	 * @param stringNumber
	 *            The stringNumber to set.
	 */
	void setStringNumber(short stringNumber) {
		this.stringNumber = stringNumber;
	}

}
