package com.talvovia.finaletools;

/**
 * This class holds a note definition from a percussion layout map.
 */
final class PercussionNoteDef extends Other {

	private short percNoteType = 0;         // The standard (non-GM) percussion code
	private short hLev = 0;                 // The staff step on which this note is placed
	/**
	 * Only one of the two notehead sets is filled, depending on the version.
	 */
	private int closedNoteHead = 0;         // The closed notehead code (Finale 2012+)
	private int halfNoteHead = 0;           // The half note notehead code (Finale 2012+)
	private int wholeNoteHead = 0;          // The whole note notehead code (Finale 2012+)
	private int dWholeNoteHead = 0;         // The double whole note notehead code (Finale 2012+)
	private short closedNoteHeadNative = 0; // The closed notehead code  (Finale 2011-)
	private short halfNoteHeadNative = 0;   // The half note notehead code (Finale 2011-)
	private short wholeNoteHeadNative = 0;  // The whole note notehead code (Finale 2011-)
	private short dWholeNoteHeadNative = 0; // The double whole note notehead code (Finale 2011-)
	private final Pdk fx;
	private final Version version;
	
	/**
	 * Creates a new object.
	 * @param fx The current plug-in interface.
	 * @param version The current Finale version.
	 */
	PercussionNoteDef(final Pdk fx, final Version version) {
		// The 2012 tag is always used, whatever the version; the version only chooses between the
		// wide and native notehead fields.
		super(fx, Extag.OT_PERCUSSION_NOTE_DEF_2012, version);
		this.fx = fx;
		this.version = version;
	}
	
	short getPercNoteType() {
		return percNoteType;
	}

	void setPercNoteType(final short percNoteType) {
		this.percNoteType = percNoteType;
	}

	short getHLev() {
		return hLev;
	}

	void setHLev(final short hLev) {
		this.hLev = hLev;
	}

	int getClosedNoteHead() {
		return closedNoteHead;
	}

	void setClosedNoteHead(final int closedNoteHead) {
		this.closedNoteHead = closedNoteHead;
	}

	int getHalfNoteHead() {
		return halfNoteHead;
	}

	void setHalfNoteHead(final int halfNoteHead) {
		this.halfNoteHead = halfNoteHead;
	}

	int getWholeNoteHead() {
		return wholeNoteHead;
	}

	void setWholeNoteHead(final int wholeNoteHead) {
		this.wholeNoteHead = wholeNoteHead;
	}

	int getDWholeNoteHead() {
		return dWholeNoteHead;
	}

	void setDWholeNoteHead(final int dWholeNoteHead) {
		this.dWholeNoteHead = dWholeNoteHead;
	}

	short getClosedNoteHeadNative() {
		return closedNoteHeadNative;
	}

	void setClosedNoteHeadNative(final short closedNoteHeadNative) {
		this.closedNoteHeadNative = closedNoteHeadNative;
	}

	short getHalfNoteHeadNative() {
		return halfNoteHeadNative;
	}

	void setHalfNoteHeadNative(final short halfNoteHeadNative) {
		this.halfNoteHeadNative = halfNoteHeadNative;
	}

	short getWholeNoteHeadNative() {
		return wholeNoteHeadNative;
	}

	void setWholeNoteHeadNative(final short wholeNoteHeadNative) {
		this.wholeNoteHeadNative = wholeNoteHeadNative;
	}

	short getDWholeNoteHeadNative() {
		return dWholeNoteHeadNative;
	}

	void setDWholeNoteHeadNative(final short dWholeNoteHeadNative) {
		this.dWholeNoteHeadNative = dWholeNoteHeadNative;
	}
	
	/**
	 * Initialize fields from a Percussion object.
	 * @param perc The Percussion object.
	 */
	void initFromPercussion(final Percussion perc) {
		try {
			percNoteType = perc.getPercNoteType();
			hLev = perc.getStaffStep();
			// Must match the version check in Percussion.createFromLayoutMap so that values
			// round-trip.
			if (version.GE(Version.FIN_2012)) {
				closedNoteHead = perc.getClosedNotehead();
				halfNoteHead = perc.getHalfNotehead();
				wholeNoteHead = perc.getWholeNotehead();
				dWholeNoteHead = perc.getDWholeNotehead();
			} else {
				// Casting to short keeps only the low 16 bits of each notehead code.
				closedNoteHeadNative = (short) perc.getClosedNotehead();
				halfNoteHeadNative = (short) perc.getHalfNotehead();
				wholeNoteHeadNative = (short) perc.getWholeNotehead();
				dWholeNoteHeadNative = (short) perc.getDWholeNotehead();
			}
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "PercussionNoteDef2010 initFromPercussion");
		}
	}
}
