package com.talvovia.finaletools;

/** get/set key signature attributes. */
final class KeySigAttrib extends OtherNoInci {

	/** Harmonies reference an alternate key signature. */
	private short harmRefer = 0;
	/** Use old-style middle c positioning. */
	private short middleCKey = 0;
	/** Alternate font number. */
	private short aFontSym = 0;
	/** The key to go to for flats/sharps. */
	private short aGoToKey = 0;
	/** Symbol list used for alternate font. */
	private short aSymbolList = 0;

	/**
	 * Create a new key signature attributes object.
	 * @param fx0 Pointer to Pdk.
	 */
	KeySigAttrib(final Pdk fx0) {
		// Each field holds a 0/1 flag or an index, as described on its accessors.
		super(fx0, Extag.XOT_KEYSIG_ATTRIB);
	}

	/**
	 * Get the harm-ref.
	 * 0 is no, 1 is yes.
	 * @return The harm-ref.
	 */
	short getHarmRefer() {
		return harmRefer;
	}

	/**
	 * Set the harm-ref.
	 * 0 is no, 1 is yes.
	 * @param harmRefer0 The harm-ref.
	 */
	void setHarmRefer(final short harmRefer0) {
		this.harmRefer = harmRefer0;
	}

	/**
	 * Get the middle C key.
	 * 0 is no, 1 is yes.
	 * @return The middle C key.
	 */
	short getMiddleCKey() {
		return middleCKey;
	}

	/**
	 * Set the middle C key.
	 * 0 is no, 1 is yes.
	 * @param middleCKey0 The middle C key.
	 */
	void setMiddleCKey(final short middleCKey0) {
		this.middleCKey = middleCKey0;
	}

	/**
	 * Get the FontInfo index for key signature font.
	 * @return The FontInfo index for key signature font.
	 */
	short getAFontSym() {
		return aFontSym;
	}

	/**
	 * Set the FontInfo index for key signature font.
	 * @param aFontSym0 The FontInfo index for key signature font.
	 */
	void setAFontSym(final short aFontSym0) {
		this.aFontSym = aFontSym0;
	}

	/**
	 * Get the a-go-to-key.
	 * The key to go to for flats/sharps.
	 * @return The a-go-to-key.
	 */
	short getAGoToKey() {
		return aGoToKey;
	}

	/**
	 * Set the a-go-to-key.
	 * The key to go to for flats/sharps.
	 * @param aGoToKey0 The a-go-to-key.
	 */
	void setAGoToKey(final short aGoToKey0) {
		this.aGoToKey = aGoToKey0;
	}

	/**
	 * Get the a-symbol-list.
	 * @return The a-symbol-list.
	 */
	short getASymbolList() {
		return aSymbolList;
	}

	/**
	 * Set the a-symbol-list.
	 * @param aSymbolList0 The a-symbol-list.
	 */
	void setASymbolList(final short aSymbolList0) {
		this.aSymbolList = aSymbolList0;
	}
}
