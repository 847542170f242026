package com.talvovia.finaletools;

/**
 * This class holds all percussion mapping data for one part.
 * It maps percNoteType to notehead codes.
 */
final class Percussion {
	
	private  short midiIndex = 0;					// zero-based index of midi mapping
	private short percNoteType = 0;                 // The standard (non-GM) percussion code
	private String instrumentID = "";               // MusicXML instrument id
	private String instrumentName = "";             // MusicXML instrument name
	private short midiNote = 0;                     // The MIDI note number, which can be standard or non-standard,
													// depending on the song file preference
	private short staffStep = 0;                	// The staff step on which this note is placed
	private int closedNotehead;                     // A Finale notehead value for that version of Finale
	private int openNotehead;                       // Same as closedNotehead...
	private int halfNotehead;                       // ...but used for half notes (duration >= 2048)
	private int wholeNotehead;                      // ...but used for whole notes (duration >= 4096)
	private int dWholeNotehead;                     // ...but used for double Whole notes (duration >= 8192)
	private boolean active = false;                 // true if mapping contains data
	private final PercNoteTypes percNoteTypes;      // The percussion note type data from the Finale folder
	private final Pdk fx;
	private final Version version;
	
	/**
	 * Constructor from song file.
	 * @param fx A Pdk interface object, used for getting path names.
	 * @param version The current Finale version.
	 */
	Percussion(final Pdk fx, final Version version) {
		this.fx = fx;
		this.version = version;
		percNoteTypes = PercNoteTypes.getInstance(fx, version);
		// These defaults are the same values PetrucciCharsPrefs uses for the quarter, half, whole
		// and double whole heads.
		closedNotehead = 0xcf;
		openNotehead = 0xfa;
		halfNotehead = 0xfa;
		wholeNotehead = 0x77;
		dWholeNotehead = 0x57;
	}
	
	short getMidiIndex() {
		return midiIndex;
	}

	void setMidiIndex(final short midiIndex) {
		this.midiIndex = midiIndex;
	}

	String getInstrumentID() {
		return instrumentID;
	}
	
	void setInstrumentID(final String instrumentID) {
		this.instrumentID = instrumentID;
	}

	String getInstrumentName() {
		return instrumentName;
	}
	
	void setInstrumentName(final String instrumentName) {
		this.instrumentName = instrumentName;
	}
	
	short getMidiNote() {
		return midiNote;
	}
	
	/**
	 * The percussion note type is updated only for MIDI notes 0 to 127; other values leave it
	 * unchanged.
	 */
	void setMidiNote(final short midiNote) {
		this.midiNote = midiNote;
		if (midiNote >= 0 && midiNote <= 127) {
			percNoteType = percNoteTypes.getPercNoteID(midiNote);
		}
	}

	short getStaffStep() {
		return staffStep;
	}
	
	void setStaffStep(final short staffStep) {
		this.staffStep = staffStep;
	}

	int getClosedNotehead() {
		return closedNotehead;
	}

	void setClosedNotehead(final int closedNotehead) {
		this.closedNotehead = closedNotehead;
	}

	int getOpenNotehead() {
		return openNotehead;
	}

	void setOpenNotehead(final int openNotehead) {
		this.openNotehead = openNotehead;
	}

	int getHalfNotehead() {
		return halfNotehead;
	}

	void setHalfNotehead(final int halfNotehead) {
		this.halfNotehead = halfNotehead;
	}

	int getWholeNotehead() {
		return wholeNotehead;
	}
	
	void setWholeNotehead(final int wholeNotehead) {
		this.wholeNotehead = wholeNotehead;
	}

	int getDWholeNotehead() {
		return dWholeNotehead;
	}
	
	void setDWholeNotehead(final int dWholeNotehead) {
		this.dWholeNotehead = dWholeNotehead;
	}
	
	boolean isActive() {
		return active;
	}
	
	void setActive(final boolean active) {
		this.active = active;
	}
	
	short getPercNoteType() {
		return percNoteType;
	}
	
	/**
	 * Creates a complete Percussion object including the effects of the percussion
	 * layout map (for display purposes in the XML file). 
	 * @param di PercussionNoteDef (parsed) object from the song file.
	 * @param prefix The prefix for the instrument ID.
	 * @param instIndex The index used in the instrument ID.
	 * @param oc The instrument's InstDefinition object. May be null.
	 */
	void createFromLayoutMap(final PercussionNoteDef di, final String prefix, final int instIndex, final InstDefinition oc) {
		try {
			midiIndex = 0;
			percNoteType = di.getPercNoteType();
			if (oc != null && oc.isPercMapValid()) {
				// A valid instrument map takes precedence over the GM value from the note types
				// file.
				midiNote = oc.getMidiNote(percNoteType, percNoteTypes); // get nondefault MIDI value (if present)
			} else {
				midiNote = percNoteTypes.getGm(percNoteType);
			}
			instrumentName = percNoteTypes.getName(percNoteType);
			staffStep = di.getHLev();
			// From FIN_2012 on, the wider notehead codes are used; earlier versions use the short
			// native codes.
			if (version.GE(Version.FIN_2012)) {
				closedNotehead = di.getClosedNoteHead();
				halfNotehead = di.getHalfNoteHead();
				wholeNotehead = di.getWholeNoteHead();
				dWholeNotehead = di.getDWholeNoteHead();
			} else {
				closedNotehead = di.getClosedNoteHeadNative();
				halfNotehead = di.getHalfNoteHeadNative();
				wholeNotehead = di.getWholeNoteHeadNative();
				dWholeNotehead = di.getDWholeNoteHeadNative();
			}
			// A negative MIDI note means no GM mapping was found, so no instrument ID is assigned.
			if (midiNote >= 0) {
				instrumentID = prefix + "-X" + instIndex;
			} else {
				instrumentID = "";
			}
			// Only mappings built from a layout map are marked active.
			active = true;
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "Percussion createFromLayoutMap");
		}
	}
	
	/**
	 * Creates a Percussion object from a percussion map of a file before 2010, where the note
	 * definition and its name are stored under the MIDI note they play.
	 * @param df PercussionNoteDef (parsed) object of the MIDI note.
	 * @param dn PercussionNoteName object of the MIDI note.
	 * @param index The MIDI note (0 - 127), used as both midiIndex and midiNote.
	 * @param prefix The prefix for the instrument ID.
	 * @param instIndex The index used in the instrument ID.
	 */
	void createFromMap(final PercussionNoteDef df, final PercussionNoteName dn, final short index, final String prefix, final int instIndex) {
		try {
			midiIndex = index;
			setMidiNote(index);
			instrumentName = dn.getText();
			staffStep = df.getHLev();
			// Files before 2012 hold the short native notehead codes.
			closedNotehead = df.getClosedNoteHeadNative();
			halfNotehead = df.getHalfNoteHeadNative();
			wholeNotehead = df.getWholeNoteHeadNative();
			dWholeNotehead = df.getDWholeNoteHeadNative();
			instrumentID = prefix + "-X" + instIndex;
			active = true;
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "Percussion createFromMap");
		}
	}

	/**
	 * Creates a standard non-active Percussion object when the percNoteType for the index is not present
	 * in the custom percussion layout map.
	 * @param index An index (0 - 127) to be used as both midiIndex and midiNote.
	 * @param prefix The prefix for the instrument ID.
	 */
	void createNoMap(final short index, final String prefix) {
		try {
			midiIndex = index;
			percNoteType = 0;
			midiNote = index;
			// The name is one-based, so index 0 gives "MIDI1".
			instrumentName= "MIDI" + (index + 1);
			staffStep = 0;
			closedNotehead = 0xcf;
			openNotehead = 0xfa;
			halfNotehead = 0xfa;
			wholeNotehead = 0x77;
			dWholeNotehead = 0x57;
			instrumentID = prefix + "-M" + midiNote;
			active = false;
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "Percussion createNoMap");
		}
	}
	
	/**
	 * Creates a percussion mapping when no percussion layout map is used.
	 * @param noteType A percNoteType value.
	 * @param midiValue A MIDI note number, used when no MIDI value is found for the note type.
	 * @param prefix The prefix for the instrument ID.
	 * @param instIndex The index used in the instrument ID.
	 * @param oc The instrument's InstDefinition object. May be null.
	 */
	void createNoLayoutMap(final short noteType, final short midiValue, final String prefix, final int instIndex, final InstDefinition oc) {
		try {
			midiIndex = 0;
			percNoteType = noteType;
			if (oc != null && oc.isPercMapValid()) {
				midiNote = oc.getMidiNote(percNoteType, percNoteTypes); // get nondefault MIDI value (if present)
			} else {
				midiNote = percNoteTypes.getGm(percNoteType);
			}
			// The caller's MIDI value is used only when neither the instrument map nor the note
			// types file gives one.
			if (midiNote < 0) {
				midiNote = midiValue;
			}
			instrumentName = percNoteTypes.getName(percNoteType);
			staffStep = 0;
			closedNotehead = 0xcf;
			openNotehead = 0xfa;
			halfNotehead = 0xfa;
			wholeNotehead = 0x77;
			dWholeNotehead = 0x57;
			instrumentID = prefix + "-X" + instIndex;
			active = false;
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "Percussion createNoMap");
		}
	}
	
	/**
	 * Duration thresholds: below 2048 uses the closed head, below 4096 the half head, below 8192
	 * the whole head, and anything longer the double whole head. The open notehead is never
	 * returned here.
	 */
	int getNotehead(final int dura) {
		if (dura < 2048) {
			return closedNotehead;
		} else if (dura < 4096) {
			return halfNotehead;
		} else if (dura < 8192) {
			return wholeNotehead;
		} else {
			return dWholeNotehead;
		}
	}
}
