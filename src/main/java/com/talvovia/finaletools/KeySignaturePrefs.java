package com.talvovia.finaletools;

/** Key signature preferences. */
final class KeySignaturePrefs extends Prefs {

	/**
	 * Whether to automatically cancel naturals. True=cancel, false=don't
	 * cancel.
	 */
	private boolean doKeyCancel = false;
	/** Whether to always cancel naturals at the start of a system. */
	private boolean doKeyCancelAtSysStart = false;
	/** Whether to cancel flats and sharps. */
	private boolean doBankDiff = false;
	/** Key signature distance before first note, Global. */
	private short keyFront = 0;
	/** Key signature distance before middle (double bar) note, Global. */
	private short keyMid = 0;
	/** Key signature distance after last note, Global. */
	private short keyBack = 0;
	/** Additional width for bigger (wider) accidental glyphs. */
	private short acciAdd = 0;
	/** Whether to show key change only in first system, Global. */
	private boolean showKeyFirstSystemOnly = false;
	/** Key signature time interval after the time signature. */
	private short keyTime = 0;
	/**
	 * Whether to simplify a change in key signature that results only from a
	 * different octave. True=simplify, false=don't simplify.
	 */
	private boolean simplifyKeyHoldOctave = false;
	/** Whether to show the key change with a forced natural sign. */
	private boolean cautionaryKeyChanges = false;
	/** Whether to check if change is between sharps and flats. */
	private boolean doKeyCancelBetweenSharpsFlats = false;

	/**
	 * Constructor.
	 * @param fx0 Finale object
	 * @param version the Version object
	 */
	KeySignaturePrefs(final Pdk fx0, final Version version) {
		// Bound to the 26.2 key signature preferences tag. Distances are in EVPUs and the booleans
		// are true/false switches.
		super(fx0, Extag.PF_KEY_SIGNATURE_PREFS_26_2, version);
	}

	/** Getter for Whether to automatically cancel naturals field.
	 * @return True = cancel, false = don't cancel
	 */
	boolean isDoKeyCancel() {
		return doKeyCancel;
	}

	/** Setter for Whether to automatically cancel naturals field.
	 * @param doKeyCancel0 True = cancel, false = don't cancel.
	 */
	void setDoKeyCancel(final boolean doKeyCancel0) {
		this.doKeyCancel = doKeyCancel0;
	}

	/** Getter for Whether to always cancel naturals at the start of a system.
	 *
	 * @return True = cancel, false = don't cancel
	 */
	boolean isDoKeyCancelAtSysStart() {
		return doKeyCancelAtSysStart;
	}

	/** Setter for Whether to always cancel naturals at the start of a system.
	 *
	 * @param doKeyCancelAtSysStart0 True = cancel, false = don't cancel

	 */
	void setDoKeyCancelAtSysStart(final boolean doKeyCancelAtSysStart0) {
		this.doKeyCancelAtSysStart = doKeyCancelAtSysStart0;
	}

	/** Getter for Whether to cancel sharps and flats.
	 *
	 * @return True: cancel, false: don't cancel
	 */
	boolean isDoBankDiff() {
		return doBankDiff;
	}

	/** Setter for Whether to cancel sharps and flats.
	 *
	 * @param doBankDiff0 True: cancel, false: don't cancel

	 */
	void setDoBankDiff(final boolean doBankDiff0) {
		this.doBankDiff = doBankDiff0;
	}

	/**
	 * Getter for the key signature distance before the first note.
	 * @return The key signature distance in EVPUs
	 */
	short getKeyFront() {
		return keyFront;
	}

	/**
	 * Setter for the key signature distance before first note.
	 * @param keyFront0 The key signature distance in EVPUs
	 */
	void setKeyFront(final short keyFront0) {
		this.keyFront = keyFront0;
	}

	/**
	 * Getter for the key signature distance before the middle (double bar) note.
	 * @return The key signature distance in EVPUs.
	 */
	short getKeyMid() {
		return keyMid;
	}

	/**
	 * Setter for the key signature distance before the middle (double bar) note.
	 * @param keyMid0 The key signature distance in EVPUs.
	 */
	void setKeyMid(final short keyMid0) {
		this.keyMid = keyMid0;
	}

	/**
	 * Getter for the key signature distance after the last note.
	 * @return The key signature distance in EVPUs.
	 */
	short getKeyBack() {
		return keyBack;
	}

	/**
	 * Setter for the key signature distance after the last note.
	 * @param keyBack0 The key signature distance in EVPUs.
	 */
	void setKeyBack(final short keyBack0) {
		this.keyBack = keyBack0;
	}

	/**
	 * Getter for additional width for bigger (wider) accidental glyphs.
	 * @return the additional width in EVPUs.
	 */
	short getAcciAdd() {
		return acciAdd;
	}

	/**
	 * Setter for additional width for bigger (wider) accidental glyphs.
	 * @param acciAdd0 the additional width in EVPUs.
	 */
	void setAcciAdd(final short acciAdd0) {
		this.acciAdd = acciAdd0;
	}

	/** Getter for Whether to show key change only in first system.
	 *
	 * @return True = show in first system only, false = show in every system
	 */
	boolean isShowKeyFirstSystemOnly() {
		return showKeyFirstSystemOnly;
	}

	/** Setter for Whether to show key change only in first system.
	 *
	 * @param keyFirstSystemOnly0 True = show in first system only, false = show in every system
	 */
	void setShowKeyFirstSystemOnly(final boolean keyFirstSystemOnly0) {
		this.showKeyFirstSystemOnly = keyFirstSystemOnly0;
	}

	/**
	 * Getter for the key signature time interval after the time signature.
	 * @return The time interval in EVPUs.
	 */
	short getKeyTime() {
		return keyTime;
	}

	/**
	 * Setter for the key signature time interval after the time signature.
	 * @param keyTime0 The time interval in EVPUs.
	 */
	void setKeyTime(final short keyTime0) {
		this.keyTime = keyTime0;
	}

	/** Getter for Whether to simplify a change in key signature caused by an octave change.
	 * @return True=simplify, false=don't simplify
	 */
	boolean isSimplifyKeyHoldOctave() {
		return simplifyKeyHoldOctave;
	}

	/** Setter for Whether to simplify a change in key signature caused by an octave change.
	 * @param octave0 True=simplify, false=don't simplify.
	 */
	void setSimplifyKeyHoldOctave(final boolean octave0) {
		this.simplifyKeyHoldOctave = octave0;
	}

	/** Getter for Whether to show a change in key with natural signs.
	 * @return True=forced natural signs, false=normal (new-key) signs
	 */
	boolean isCautionaryKeyChanges() {
		return cautionaryKeyChanges;
	}

	/** Setter for Whether to show a change in key with natural signs.
	 * @param cautionary0 True=forced natural signs, false=normal (new-key) signs
	 */
	void setCautionaryKeyChanges(final boolean cautionary0) {
		this.cautionaryKeyChanges = cautionary0;
	}

	/** Getter for Whether to check if change is between sharps and flats.
	 * @return True=look at cancel flag, false=don't look
	 */
	boolean isDoKeyCancelBetweenSharpsFlats() {
		return doKeyCancelBetweenSharpsFlats;
	}

	/** Setter for Whether to check if change is between sharps and flats.
	 * @param dobetween True=look at cancel flag, false=don't look
	 */
	void setDoKeyCancelBetweenSharpsFlats(final boolean dobetween) {
		this.doKeyCancelBetweenSharpsFlats = dobetween;
	}
}
