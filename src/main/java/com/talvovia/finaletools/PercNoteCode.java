package com.talvovia.finaletools;

/**
 * Per-entry detail that maps a note ID to its percussion note type.
 */
final class PercNoteCode extends EntryDetail {

	// PercNoteCode record data members
	private short noteID = 0;									// note ID in Grid Info Record
	private short noteType = 0;									// type of note; refers to NoteTypeFile

	/**
	 * PercNoteCode constructor
	 *
	 * @param fx Pdk instance
	 */
	PercNoteCode(Pdk fx)
	{
		// construct base EntryDetail class
		super(fx, Extag.ED_PERC_NOTE_CODE);
	}

	/**
	 * Returns Note ID in Grid Info Record.
	 *
	 * @return Returns Note ID in Grid Info Record
	 */
	short getNoteID() {
		return this.noteID;
	}

	/**
	 * Sets Note ID in Grid Info Record.
	 *
	 * @param noteID Note ID in Grid Info Record
	 */
	void setNoteID(short noteID) {
		this.noteID = noteID;
	}

	/**
	 * Returns Type of note; refers to NoteTypeFile
	 *
	 * @return Returns Type of note; refers to NoteTypeFile
	 */
	short getNoteType() {
		return this.noteType;
	}

	/**
	 * Sets Type of note; refers to NoteTypeFile.
	 *
	 * @param noteType Type of note; refers to NoteTypeFile
	 */
	void setNoteType(short noteType) {
		this.noteType = noteType;
	}

	static short getPercNoteType(Pdk fx, Entry entry, Note note) {
		
		try {
			// -1 marks no percussion type: a null argument, an entry without note details, or no
			// matching record.
			if (entry == null || note == null || !entry.isNoteDetail())
				return -1;
	    		
			// scan the entry's percussion note codes for the one matching the note
			PercNoteCode nc = new PercNoteCode(fx);
			boolean done = false;
			short inci = 0;
			// Loads incidents 0, 1, 2 and on until a load fails; the first record whose noteID
			// matches wins. The inci counter is a short, so a very long run of records would wrap
			// it.
			while (!done) {
				
				boolean ok = nc.load(entry.getEntnum(), inci);
				if (!ok) {
					done = true;
				}
				else if (nc.noteID == note.getNoteID()) {
					return nc.noteType;
				}
				else
					++inci;
			}
			
			return -1;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PercNoteCode getPercNoteType");
		}
	}

}
