/*
 * Carries per-note accidental overrides for an entry: size percent, vertical and horizontal
 * offsets, a font character in int and short forms, font id, size and effects, plus a flag word.
 * Two bits of the flag word are exposed as booleans through setFlagBit, while setFlag replaces the
 * whole word.
 */
package com.talvovia.finaletools;

final class AccidentalMods extends EntryDetail {

	/**
	 * Bit masks within flag; the boolean setters leave every other bit as it is.
	 */
	private interface Flags {
		short VERTICAL_POS	= 0x0002;
		short CUSTOM_FONT	= 0x0001;
	}

	// fields
	private short noteID        = 0;
	private short resizePercent = 0;
	private short vertPos       = 0;
	private short horizPos      = 0;
	private short fontCharNative = 0;
	private int   fontChar      = 0;
	private short fontID        = 0;
	private short fontSize      = 0;
	private short efx           = 0;
	private short flag          = 0;

	AccidentalMods(Pdk fx, Version version) {
		super(fx, Extag.ED_ACCIDENTAL_MODS, version);
	}

	/**
	 * Sets or clears one bit, leaving the rest: with flag 0x0003, clearing VERTICAL_POS gives
	 * 0x0001.
	 */
	private void setFlagBit(short bit, boolean value) {
		if (value)
			flag |= bit;
		else
			flag &= ~bit;
	}
	/**************/
	/*** Access ***/
	/**************/

	short getNoteID() {
		return noteID;
	}

	void setNoteID(short noteID) {
		this.noteID = noteID;
	}

	short getResizePercent() {
		return resizePercent;
	}

	void setResizePercent(short resizePercent) {
		this.resizePercent = resizePercent;
	}

	short getVertPos() {
		return vertPos;
	}

	void setVertPos(short vertPos) {
		this.vertPos = vertPos;
	}

	short getHorizPos() {
		return horizPos;
	}

	void setHorizPos(short horizPos) {
		this.horizPos = horizPos;
	}

	int getFontChar() {
		return fontChar;
	}

	void setFontChar(int fontChar) {
		this.fontChar = fontChar;
	}

	short getFontCharNative() {
		return fontCharNative;
	}

	void setFontCharNative(short fontCharNative) {
		this.fontCharNative = fontCharNative;
	}

	short getFontID() {
		return fontID;
	}

	void setFontID(short fontID) {
		this.fontID = fontID;
	}

	short getFontSize() {
		return fontSize;
	}

	void setFontSize(short fontSize) {
		this.fontSize = fontSize;
	}

	short getEfx() {
		return efx;
	}

	void setEfx(short efx) {
		this.efx = efx;
	}

	short getFlag() {
		return flag;
	}

	/**
	 * Replaces every bit, including the two read by isVerticalPos and isCustomFont.
	 */
	void setFlag(short flag) {
		this.flag = flag;
	}

	boolean isVerticalPos() {
		return (flag & Flags.VERTICAL_POS) != 0;
	}

	void setVerticalPos(boolean value) {
		setFlagBit(Flags.VERTICAL_POS, value);
	}

	boolean isCustomFont() {
		return (flag & Flags.CUSTOM_FONT) != 0;
	}

	void setCustomFont(boolean value) {
		setFlagBit(Flags.CUSTOM_FONT, value);
	}

}
