/*
 * Entry detail record, stored under the ED_DOT_MODS tag, holding four short values for one note
 * ID: horizontal position, vertical position and interspacing. All start at 0 and change only
 * through the plain setters.
 */
package com.talvovia.finaletools;

final class DotMods extends EntryDetail {
	private short noteID = 0;
	private short horizPos = 0;
	private short vertPos = 0;
	private short interspacing = 0;

	DotMods(Pdk fx) {
		super(fx, Extag.ED_DOT_MODS);
	}

	short getNoteID() {
		return noteID;
	}
	
	void setNoteID(short noteID) {
		this.noteID = noteID;
	}

	short getHorizPos() {
		return horizPos;
	}

	void setHorizPos(short horizPos) {
		this.horizPos = horizPos;
	}

	short getVertPos() {
		return vertPos;
	}

	void setVertPos(short vertPos) {
		this.vertPos = vertPos;
	}

	short getInterspacing() {
		return interspacing;
	}

	void setInterspacing(short interspacing) {
		this.interspacing = interspacing;
	}

}
