package com.talvovia.finaletools;

/**
 * A class that reports about an entry in a Finale document.
 *
 */
final class EntryMetrics {

	/**
	 * Corner coordinates stay at 0 until the Pdk fills them in; this class never writes them.
	 */
	static final class ERect {

		private int top = 0;

		private int left = 0;

		private int right = 0;

		private int bottom = 0;

		int getBottom() {
			return this.bottom;
		}

		int getLeft() {
			return this.left;
		}

		int getRight() {
			return this.right;
		}

		int getTop() {
			return this.top;
		}

		double getHorzCenter() {
			// Dividing by 2.0 keeps the half unit, e.g. left 3 and right 8 give 5.5.
			return (this.left + this.right) / 2.0;
		}

		double getVertCenter() {
			return (this.top + this.bottom) / 2.0;
		}

	}

	static final class NoteMetrics {

		private int hval = 0;

		private int noteStart = 0;

		private short noteWidth = 0;

		private short noteID = 0;

		/**
		 * Only the first attachCount slots are valid; the array may be null when the count is 0.
		 */
		private Attachment[] attach = null;

		private int attachCount = 0;

		private boolean accidentalDisplayed = false;

		int getHval() {
			return this.hval;
		}

		short getNoteID() {
			return this.noteID;
		}

		int getNoteStart() {
			return this.noteStart;
		}

		short getNoteWidth() {
			return this.noteWidth;
		}

		boolean isAccidentalDisplayed() {
			return this.accidentalDisplayed;
		}

		Attachment getAttach(int index) {
			if ((index >= 0) && (index < this.attachCount)) {
				return this.attach[index];
			} else {
				return null;
			}
		}

		int getAttachCount() {
			return this.attachCount;
		}

		Attachment getAttachment(SmartShape sx, boolean stopShape) {
			try {
				for (int i = 0; i < this.attachCount; i++) {
					// A match needs the smart-shape tag, the same cmper and the same start/stop
					// kind; the first one found is returned.
					if (this.attach[i] != null && this.attach[i].getTagValue() == Attachment.Tags.SMART_SHAPE
							&& this.attach[i].getId() == sx.getCmper() && this.attach[i].isStopShape() == stopShape) {
						return this.attach[i];
					}
				}
			} catch (Exception e) {
				throw new DoletRuntimeException(e, "NoteMetrics getAttachment SmartShape"); //$NON-NLS-1$
			}
			return null;
		}

		Attachment getAttachment(TieModsStart ts) {
			try {
				for (int i = 0; i < this.attachCount; i++) {
					// Only the first tie-start attachment of the note counts; the argument serves
					// to choose the overload.
					if (this.attach[i] != null && this.attach[i].getTagValue() == Attachment.Tags.TIE_MODS_START) {
						return this.attach[i];
					}
				}
			} catch (Exception e) {
				throw new DoletRuntimeException(e, "NoteMetrics getAttachment TieModsStart"); //$NON-NLS-1$
			}
			return null;
		}

		Attachment getAttachment(TieModsEnd te) {
			try {
				for (int i = 0; i < this.attachCount; i++) {
					if (this.attach[i] != null && this.attach[i].getTagValue() == Attachment.Tags.TIE_MODS_END) {
						return this.attach[i];
					}
				}
			} catch (Exception e) {
				throw new DoletRuntimeException(e, "NoteMetrics getAttachment TieModsEnd"); //$NON-NLS-1$
			}
			return null;
		}

	}

	private final Pdk fx;

	private final Version version;

	private final int versionValue;

	private short layer = 0;

	private int edu = 0;

	private short symDur = 0;

	private short numNotes = 0;

	private int entryFlags = 0;

	private final ERect headRect = new ERect();

	private final ERect stemRect = new ERect();

	private short secondsDivider = 0;

	private int lastDot = 0;

	private int firstAcci = 0;

	/**
	 * Holds at most 12 note reports; numNotes is assumed never to go past 12, or the note loops
	 * would throw.
	 */
	private final NoteMetrics[] noteReports = new NoteMetrics[12];

	private short loadedInst = 0;

	private short loadedMeas = 0;

	private int loadedEntryNum = 0;

	private Attachment[] attach = null;

	private int attachCount = 0;

	private String stemDirection = "";

	private int stemDefaultY = 0;

	private int headDefaultY = 0;

	private int stemOtherY = 0;

	private boolean stemZeroedOut = false;

	private int topNote = 0;

	private int bottomNote = 0;

	private int articY = 0;

	private int articFlipY = 0;

	private short ixCmper = 0;

	/**
	 * Together with ixCmper this caches the last articulation calculation; it is recomputed when
	 * either one changes.
	 */
	private double lastScaling = 0.0;

	private boolean stemComputed = false;

	private boolean notesComputed = false;

	/**
	 * A stem shorter than this that lies fully inside the head box is treated as having no stem.
	 */
	private static int MIN_SIZE_FOR_STEM = 4;

	EntryMetrics(Pdk fx, Version version) {
		this.fx = fx;
		this.version = version;
		this.versionValue = version.getValue();
		for (int i = 0; i < 12; i++) {
			this.noteReports[i] = new NoteMetrics();
		}
	}

	/* -- GETTERS -- */

	int getEdu() {
		return this.edu;
	}

	int getEntryFlags() {
		return this.entryFlags;
	}

	int getFirstAcci() {
		return this.firstAcci;
	}

	ERect getHeadRect() {
		return this.headRect;
	}

	int getLastDot() {
		return this.lastDot;
	}

	short getLayer() {
		return this.layer;
	}

	NoteMetrics getNoteReports(int index) {
		return this.noteReports[index];
	}

	short getNumNotes() {
		return this.numNotes;
	}

	short getSecondsDivider() {
		return this.secondsDivider;
	}

	ERect getStemRect() {
		return this.stemRect;
	}

	short getSymDur() {
		return this.symDur;
	}

	Attachment getAttach(int index) {
		if ((index >= 0) && (index < this.attachCount)) {
			return this.attach[index];
		} else {
			return null;
		}
	}

	int getAttachCount() {
		return this.attachCount;
	}

	short getLoadedInst() {
		return this.loadedInst;
	}

	short getLoadedMeas() {
		return this.loadedMeas;
	}

	int getLoadedEntryNum() {
		return this.loadedEntryNum;
	}

	/* -- SHELL METHODS -- */

	/**
	 * Discerns whether the stem is above/below the heads and sets the stem
	 * direction and default/other Y values. If below, the stemDirection will
	 * be set to down; if up, it will be set to up. If neither (stemless or
	 * unstemmed), the stemDirection will be empty.
	 */
	String getStemDirection() {
		// Results are computed lazily and cached; a later load resets stemComputed, so they are
		// recomputed for the new entry.
		if(!stemComputed){
			computeStemDirection();
		}

		return this.stemDirection;
	}

	int getStemDefaultY() {
		if(!stemComputed){
			computeStemDirection();
		}
		return this.stemDefaultY;
	}

	int getHeadDefaultY() {
		if(!this.stemComputed){
			computeStemDirection();
		}
		return this.headDefaultY;
	}

	boolean isStemZeroedOut() {
		if(!this.stemComputed){
			computeStemDirection();
		}

		return this.stemZeroedOut;
	}

	/**
	 * Returns the top note of the noteReports array
	 *
	 * @return the top note of this entry as an int value of the hval field.
	 */
	int getTopNote() {

		if (!notesComputed){
			computeTopBottomNotes();
		}
		return this.topNote;
	}

	/**
	 * Returns the bottom note of the noteReports array
	 *
	 * @return the bottom note of this entry as an int value of the hval field.
	 */
	int getBottomNote() {
		if (!notesComputed) {
			computeTopBottomNotes();
		}
		return this.bottomNote;
	}

	int getArticY(ArticulationDefinition ix, double scaling, boolean frozenForArtic) {
		// Scalings are compared with a tolerance, so tiny floating-point differences reuse the
		// cached result. frozenForArtic is not part of the cache key.
		if (this.ixCmper != ix.getCmper() || (!Pdk.almostEquals(scaling, this.lastScaling))) {
			computeArticulationPositions(ix, scaling, frozenForArtic);
		}
		return this.articY;
	}

	int getArticFlipY(ArticulationDefinition ix, double scaling, boolean frozenForArtic) {
		if (this.ixCmper != ix.getCmper() || (!Pdk.almostEquals(scaling, this.lastScaling))) {
			computeArticulationPositions(ix, scaling, frozenForArtic);
		}
		return this.articFlipY;
	}

	/*
	 * -- Loads the metrics of the entry indicated by inst, meas, and
	 * entryNum.
	 */
	boolean load(short inst, short meas, int entryNum) {
		try {
			// The loaded* fields are updated only on success, so they keep pointing at the last
			// entry that loaded.
			boolean ok = this.fx.getEntryMetrics(inst, meas, entryNum, this, null, false);
			this.stemComputed = false;
			this.notesComputed = false;
			if (ok) {
				this.loadedInst = inst;
				this.loadedMeas = meas;
				this.loadedEntryNum = entryNum;
			}
			return ok;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics load"); //$NON-NLS-1$
		}
	}

	/* -- Manually sets the loaded* variables. */
	void setLoaded(Entry entry, Tgf tgf) {
		try {
			// A null entry or tgf quietly leaves the previous loaded* values untouched.
			if (entry == null || tgf == null) {
				return;
			}
			this.loadedInst = tgf.getInst();
			this.loadedMeas = tgf.getMeas();
			this.loadedEntryNum = entry.getEntnum();
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics setLoaded"); //$NON-NLS-1$
		}
	}

	private void computeStemDirection() {
		try {
			int topDiff = this.headRect.getTop() - this.stemRect.getTop();
			int bottomDiff = this.stemRect.getBottom() - this.headRect.getBottom();
			// Works out to top minus bottom, so the value is positive when top lies above bottom
			// in y-up coordinates.
			int stemDiff = this.stemRect.getTop() - this.stemRect.getBottom(); // to check if the stem is tiny

			// A zero-height stem, or a tiny stem inside the heads, means no stem. stemZeroedOut
			// tells this apart from a box that really is zero.
			if (stemDiff == 0
					|| (stemDiff < EntryMetrics.MIN_SIZE_FOR_STEM && topDiff > 0 && bottomDiff > 0)) {
				this.stemDirection = "";
				this.stemDefaultY = 0;
				this.headDefaultY = 0;
				this.stemOtherY = 0;
				this.stemZeroedOut = stemDiff != 0 || topDiff != 0 || bottomDiff != 0;
			} else if (topDiff > bottomDiff && topDiff > 0) {
				this.stemDirection = "down"; //$NON-NLS-1$
				this.stemDefaultY = this.stemRect.getBottom();
				this.headDefaultY = this.headRect.getTop();
				this.stemOtherY = this.stemRect.getTop();
				this.stemZeroedOut = false;
			} else if (bottomDiff > topDiff && bottomDiff > 0) {
				this.stemDirection = "up"; //$NON-NLS-1$
				this.stemDefaultY = this.stemRect.getTop();
				this.headDefaultY = this.headRect.getBottom();
				this.stemOtherY = this.stemRect.getBottom();
				this.stemZeroedOut = false;
			} else {
				this.stemDirection = "";
				this.stemDefaultY = 0;
				this.headDefaultY = 0;
				this.stemOtherY = 0;
				this.stemZeroedOut = false;
			}
			stemComputed = true;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics computeStemDirection"); //$NON-NLS-1$
		}
	}

	private void computeArticulationPositions(ArticulationDefinition ix, double scaling, boolean frozenForArtic) {
		try {
			// The auto modes read stem and head defaults and the note extremes, so both must be
			// ready first.
			if(!stemComputed){
				computeStemDirection();
			}

			if (!notesComputed){
				computeTopBottomNotes();
			}

			if (ix.isAutoVert()) {
				// An unknown mode leaves articY at its previous value before the scaling below is
				// applied.
				switch (ix.getAutoVertMode()) {
					case ArticulationDefinition.AutoVertModes.NOTE_SIDE : {
						this.articY = this.headDefaultY;
						break;
					}
					case ArticulationDefinition.AutoVertModes.STEM_SIDE : {
						this.articY = this.stemDefaultY;
						break;
					}
					case ArticulationDefinition.AutoVertModes.ABOVE_ENTRY : {
						this.articY = Math.max(this.headRect.getTop(), this.stemRect.getTop());
						break;
					}
					case ArticulationDefinition.AutoVertModes.BELOW_ENTRY : {
						this.articY = Math.min(this.headRect.getBottom(), this.stemRect.getBottom());
						break;
					}
					case ArticulationDefinition.AutoVertModes.AUTO_NOTE_STEM : {
						this.articY = (frozenForArtic ? this.stemDefaultY : this.headDefaultY);
						break;
					}
				}
				// Only the automatic y is divided by scaling, e.g. 120 / 1.5 = 80; the note-based
				// values are left unscaled.
				this.articY = (int) Math.round(this.articY / scaling);
				this.articFlipY = (ix.isUseTopNote() ? this.topNote : this.bottomNote);
			} else {
				// Without auto vertical positioning, the flipped position is
				// the same as the default position.
				this.articY = (ix.isUseTopNote() ? this.topNote : this.bottomNote);
				this.articFlipY = this.articY;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics computeArticulationPositions"); //$NON-NLS-1$
		}
	}

	private void computeTopBottomNotes() {
		try {
			this.topNote = 0;
			this.bottomNote = 0;

			// With no notes, top and bottom both stay 0.
			for (int i = 0; i < this.numNotes; i++) {
				int thisNote = this.noteReports[i].getHval();
				if (i == 0) {
					this.topNote = thisNote;
					this.bottomNote = thisNote;
				} else if (thisNote > this.topNote) {
					this.topNote = thisNote;
				} else if (thisNote < this.bottomNote) {
					this.bottomNote = thisNote;
				}
			}
			notesComputed = true;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics computeTopBottomNotes"); //$NON-NLS-1$
		}
	}

	/**
	 * Is the primary note for seconds on the right side?
	 *
	 * @return true if the primary note of the seconds is on the right side.
	 */
	private boolean isPrimaryNoteRight() {
		try {
			// When the stem's x matches the seconds split point, the primary head is on the right;
			// when it matches the stem's right edge, the primary head is on the left. Otherwise
			// the stem direction decides.
			int secondsStart = this.headRect.getLeft() + this.secondsDivider;
			if (secondsStart == this.stemRect.getLeft())
				return true;

			if (secondsStart == this.stemRect.getRight())
				return false;

			return getStemDirection().equals("down");

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics isPrimaryNoteRight"); //$NON-NLS-1$
		}
	}

	Attachment getAttachment(ArticulationDetail im, boolean stopShape) {
		try {
			for (int i = 0; i < this.attachCount; i++) {
				if (this.attach[i] != null && this.attach[i].getTagValue() == Attachment.Tags.ARTICULATION
						&& this.attach[i].getId() == im.getInci() && this.attach[i].isStopShape() == stopShape) {
					return this.attach[i];
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getAttachment ArticulationDetail"); //$NON-NLS-1$
		}
		return null;
	}

	Attachment getAttachment(ArticulationDetail im) {
		return getAttachment(im, false);
	}

	/**
	 * Returns the attach object for a smart shape if it exists. For stop
	 * shapes, the last match is returned.
	 *
	 * @param sx
	 *            , the smart shape of interest
	 * @param stopShape
	 *            , whether to look for the stop attachment
	 *
	 * @return the attachment, or null if none was found
	 */
	Attachment getAttachment(SmartShape sx, boolean stopShape) {
		try {
			Attachment toReturn = null;
			for (int i = 0; i < this.attachCount; i++) {
				if (this.attach[i] != null && this.attach[i].getTagValue() == Attachment.Tags.SMART_SHAPE
						&& this.attach[i].getId() == sx.getCmper() && this.attach[i].isStopShape() == stopShape) {
					// A start shape returns its first match, while a stop shape keeps looking and
					// returns the last match.
					if (!stopShape)
						return this.attach[i];
					toReturn = this.attach[i];
				}
			}

			return toReturn;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getAttachment SmartShape"); //$NON-NLS-1$
		}
	}

	Attachment getAttachment(Note note, TieModsStart ts) {
		try {
			// A null note gives a count of 0, so the loop skips the dereference and the method
			// returns null.
			int notesToCheck = (note == null ? 0 : this.numNotes);
			for (int i = 0; i < notesToCheck; i++) {
				if (this.noteReports[i].noteID == note.getNoteID()) {
					return this.noteReports[i].getAttachment(ts);
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getAttachment note TieModsStart"); //$NON-NLS-1$
		}
		return null;
	}

	Attachment getAttachment(Note note, TieModsEnd te) {
		try {
			int notesToCheck = (note == null ? 0 : this.numNotes);
			for (int i = 0; i < notesToCheck; i++) {
				if (this.noteReports[i].noteID == note.getNoteID()) {
					return this.noteReports[i].getAttachment(te);
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getAttachment note TieModsEnd"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Returns a note's attach object for a smart shape it is attached to
	 *
	 * @param note
	 *            , the note whose attachment we want
	 * @param sx
	 *            , the smart shape of interest
	 * @param stopShape
	 *            , whether to look for the stop attachment
	 *
	 * @return the note attachment, or null if none was found
	 */
	Attachment getAttachment(Note note, SmartShape sx, boolean stopShape) {
		try {
			int notesToCheck = (note == null ? 0 : this.numNotes);
			for (int i = 0; i < notesToCheck; i++) {
				if (this.noteReports[i].noteID == note.getNoteID()) {
					return this.noteReports[i].getAttachment(sx, stopShape);
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getAttachment note SmartShape"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Returns the actual x-coordinate of the head of a certain note in this
	 * entry, as found in the note metrics.
	 *
	 * @param note
	 *            , the note whose x-coordinate we want
	 *
	 * @return the x-coord of the note, or the left of the heads if the note
	 *         was not found
	 */
	int getNoteX(Note note) {
		try {
			int notesToCheck = (note == null ? 0 : this.numNotes);
			for (int i = 0; i < notesToCheck; i++) {
				if (this.noteReports[i].noteID == note.getNoteID()) {
					return this.noteReports[i].noteStart;
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getNoteX"); //$NON-NLS-1$
		}
		return this.headRect.getLeft();

	}

	/**
	 * Returns whether the accidental is displayed or not for Finale 2014+.
	 *
	 * @param note
	 *            the note who's accidental we want to check for display
	 *
	 * @return true if the note's accidental is displayed, false otherwise
	 */
	boolean isAccidentalDisplayed(Note note) {
		try {
			// Earlier versions always answer false.
			if (this.version.GE(Version.FIN_2014)) {
				int notesToCheck = (note == null ? 0 : this.numNotes);
				for (int i = 0; i < notesToCheck; i++) {
					if (this.noteReports[i].noteID == note.getNoteID()) {
						return this.noteReports[i].isAccidentalDisplayed();
					}
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getNoteX"); //$NON-NLS-1$
		}
		return false;

	}

	/**
	 * Returns the actual y-coordinate of the head of a certain note in this
	 * entry.
	 *
	 * @param note
	 *            , the note whose y-coordinate we want
	 * @param reduction
	 *            , the reduction applied to the fallback value
	 *
	 * @return the y-coord of the note, or the scaled vertical center of the
	 *         heads if the note was not found
	 */
	int getNoteY(Note note, double reduction) {
		try {
			int notesToCheck = (note == null ? 0 : this.numNotes);
			for (int i = 0; i < notesToCheck; i++) {
				if (this.noteReports[i].noteID == note.getNoteID()) {
					return this.noteReports[i].hval;
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getNoteY"); //$NON-NLS-1$
		}
		// Fall back to the vertical center of the heads
		return (int) Math.round((this.headRect.getTop() + this.headRect.getBottom()) / 2.0 / reduction);

	}

	/**
	 * Returns the given x-position where the slur connects to the entry.
	 *
	 * @param entryConnection
	 *            , how the slur goes into the entry
	 *
	 * @return the entry connection X, negative (not successful) if
	 *         entryConnection is out of range
	 */
	int getEntryConnectionX(short entryConnection) {
		try {
			switch (entryConnection) {
			// Codes 0 and 3 use the left head column: the midpoint of its width, e.g. left 100
			// with divider 30 gives 115. With no seconds they use the center of all heads.
			case SsEntCnct.HEAD_LEFT_TOP:
			case SsEntCnct.HEAD_LEFT_BOTTOM:

				if (this.secondsDivider <= 0)
					return (int) Math.round((this.headRect.getLeft() + this.headRect.getRight()) / 2.0);

				return (int) Math.round(this.headRect.getLeft() + this.secondsDivider / 2.0);

			case SsEntCnct.HEAD_RIGHT_TOP:
			// Codes 1 and 2 use the middle of the right head column.
			case SsEntCnct.HEAD_RIGHT_BOTTOM:
				if (this.secondsDivider <= 0)
					return (int) Math.round((this.headRect.getLeft() + this.headRect.getRight()) / 2.0);

				return (int) Math
						.round((this.headRect.getLeft() + this.secondsDivider + this.headRect.getRight()) / 2.0);

			case SsEntCnct.STEM_LEFT_TOP:
			case SsEntCnct.STEM_LEFT_BOTTOM:
				return this.stemRect.getLeft();
			case SsEntCnct.STEM_RIGHT_TOP:
			case SsEntCnct.STEM_RIGHT_BOTTOM:
				return this.stemRect.getRight();
			default:
				return -1;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getEntryConnectionX"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the given y-position where the slur connects to the entry.
	 *
	 * @param entryConnection
	 *            , how the slur goes into the entry
	 *
	 * @return the entry connection Y, negative (not successful) if
	 *         entryConnection is out of range
	 */
	int getEntryConnectionY(short entryConnection) {
		try {
			switch (entryConnection) {
			case SsEntCnct.HEAD_LEFT_TOP:
			case SsEntCnct.HEAD_RIGHT_TOP:
				return this.headRect.getTop();
			case SsEntCnct.HEAD_RIGHT_BOTTOM:
			case SsEntCnct.HEAD_LEFT_BOTTOM:
				return this.headRect.getBottom();
			case SsEntCnct.STEM_LEFT_TOP:
			case SsEntCnct.STEM_RIGHT_TOP:
				return this.stemRect.getTop();
			case SsEntCnct.STEM_RIGHT_BOTTOM:
			case SsEntCnct.STEM_LEFT_BOTTOM:

				return this.stemRect.getBottom();
			default:
				return -1;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getEntryConnectionY"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the middle x of the primary note's notehead
	 *
	 * @return the x-coordinate of the note.
	 */
	double getCenterOfPrimaryNotehead() {
		try {
			if (this.secondsDivider <= 0)
				return (this.headRect.getLeft() + this.headRect.getRight()) / 2.0;

			if (isPrimaryNoteRight())
				return (this.headRect.getLeft() + this.secondsDivider + this.headRect.getRight()) / 2.0;

			return (this.headRect.getLeft() + (this.headRect.getLeft() + this.secondsDivider)) / 2.0;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getCenterOfPrimaryNotehead"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the left x of the primary note's notehead
	 *
	 * @return the x-coordinate of the note.
	 */
	int getLeftOfPrimaryNotehead() {
		try {
			if (this.secondsDivider <= 0)
				return this.headRect.getLeft();

			if (isPrimaryNoteRight())
				return this.headRect.getLeft() + this.secondsDivider;

			return this.headRect.getLeft();

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getLeftOfPrimaryNotehead"); //$NON-NLS-1$
		}
	}

	/**
	 * Figures out if a given note's TieModsStart is placed over or under,
	 * based on its bezier values.
	 *
	 * @param note
	 *            the note that owns the TieModsStart
	 *
	 * @return "over", "under", or "" if in between/none
	 */
	String getTieStartOrientation(Note note) {
		try {
			String orientation = "";

			Attachment thisAttach = getAttachment(note, new TieModsStart(this.fx));
			// A tie counts as over or under only when its bezier x is positive; a y of 0 gives "".
			if (thisAttach != null && thisAttach.getBezierX() > 0) {
				if (thisAttach.getBezierY() > 0)
					orientation = "over";
				else if (thisAttach.getBezierY() < 0) {
					orientation = "under";
				}
			}

			return orientation;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getTieStartOrientation"); //$NON-NLS-1$
		}
	}

	/**
	 * Any string other than "up" or "down" is stored as "". stemZeroedOut is left unchanged, and
	 * the forced values stay in place because stemComputed is set.
	 */
	void overrideStemDirection(String stemDirection) {

		try {
			this.stemDirection = stemDirection;
			if (this.stemDirection.equals("down")) {
				this.stemDefaultY = this.stemRect.getBottom();
				this.headDefaultY = this.headRect.getTop();
				this.stemOtherY = this.stemRect.getTop();
			} else if (this.stemDirection.equals("up")) {
				this.stemDefaultY = this.stemRect.getTop();
				this.headDefaultY = this.headRect.getBottom();
				this.stemOtherY = this.stemRect.getBottom();
			} else {
				this.stemDirection = "";
				this.stemDefaultY = 0;
				this.headDefaultY = 0;
				this.stemOtherY = 0;
			}
			stemComputed = true;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics overrideStemDirection"); //$NON-NLS-1$
		}
	}

	/**
	 * Get the slur placement above or below.
	 *
	 * @param epSlurY
	 *            the midpoint y value between the start and end points of the
	 *            slur, in EDUs
	 *
	 * @return "above", "below", or "" if in between (middle of stave and
	 *         middle of stem in a 1-note chord)
	 */
	String getSlurPlacement(double epSlurY) {
		try {
			String placement = "";
			final double stemY = .1; // The percentage of the distance from the
										// end of the stem where the middle of
										// the slur would be placed in a 1-note
										// chord

			if (epSlurY >= this.headRect.getTop()) {
				placement = "above";
			} else if (epSlurY <= this.headRect.getBottom()) {
				placement = "below";
			}

			// Try to factor in stems
			if (placement.isEmpty() && this.numNotes == 1) {

				if(!stemComputed){
					computeStemDirection();
				}

				if (!stemDirection.isEmpty()) {
					if (this.headDefaultY > this.stemDefaultY) // Stem is pointing down
					{
						// For a down stem the cutoff sits at 10% of the way from the stem end to
						// its other end, e.g. default 0 and other 100 give 10.
						double cutoff = this.stemDefaultY + (this.stemOtherY - this.stemDefaultY) * stemY;
						if (epSlurY <= cutoff)
							placement = "below";
					} else if (this.headDefaultY < this.stemDefaultY) {
						double cutoff = this.stemOtherY + (this.stemDefaultY - this.stemOtherY) * (1 - stemY);
						if (epSlurY >= cutoff) {
							placement = "above";
						}
					}
				}
			}

			return placement;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "EntryMetrics getSlurPlacement"); //$NON-NLS-1$
		}
	}
}
