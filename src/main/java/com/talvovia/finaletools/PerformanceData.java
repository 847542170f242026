/*
 * Plain holder of five short playback values for one note entry detail; every field starts at
 * zero, and the getters and setters store and return values with no checks.
 */
package com.talvovia.finaletools;

/**
 * Contains note playback modifiers. Extended from EntryDetail.
 */
final class PerformanceData extends EntryDetail {
	
	private short noteID = 0;
	private short startAdd = 0;
	private short endAdd = 0;
	private short keyAdd = 0;
	private short velocity = 0;

	/**
	 * The record tag is fixed to Extag.ED_PERFORMANCE_DATA, so callers pass only the plug-in
	 * interface.
	 */
	PerformanceData(final Pdk fx) {
		super(fx, Extag.ED_PERFORMANCE_DATA);
	}

	short getNoteID() {
		return noteID;
	}

	void setNoteID(final short noteID) {
		this.noteID = noteID;
	}

	short getStartAdd() {
		return startAdd;
	}
	
	void setStartAdd(final short startAdd) {
		this.startAdd = startAdd;
	}

	short getEndAdd() {
		return endAdd;
	}
	
	void setEndAdd(final short endAdd) {
		this.endAdd = endAdd;
	}

	short getKeyAdd() {
		return keyAdd;
	}
	
	void setKeyAdd(final short keyAdd) {
		this.keyAdd = keyAdd;
	}
	
	short getVelocity() {
		return velocity;
	}
	
	void setVelocity(final short velocity) {
		this.velocity = velocity;
	}
}
