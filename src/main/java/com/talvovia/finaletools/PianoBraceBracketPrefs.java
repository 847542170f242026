package com.talvovia.finaletools;

/**
 * This class holds the settings for the piano brace and bracket.
 * Extended from Prefs.
 */
final class PianoBraceBracketPrefs extends Prefs {
	
	/**
	 * The wing and tip points below are in EDUs.
	 */
	private short defBracketPos = 0; // Default position of the brace/bracket
	private int centerThickness = 0; // Thickness of the central vertical stroke, in EDUs
	private int endThickness = 0; // Thickness of the stroke at the ends of the brace, in EDUs
	private int outerWingX = 0; // Horizontal position of the outer wing, in EDUs
	private int outerWingY = 0; // Vertical position of the outer wing, in EDUs
	private int innerWingX = 0; // Horizontal position of the inner wing, in EDUs
	private int innerWingY = 0; // Vertical position of the inner wing, in EDUs
	private int outerTipX = 0; // Horizontal position of the outer tip, in EDUs
	private int outerTipY = 0; // Vertical position of the outer tip, in EDUs
	private int innerTipX = 0; // Horizontal position of the inner tip, in EDUs
	private int innerTipY = 0; // Vertical position of the inner tip, in EDUs
	/**
	 * Zero until it is set; no default width is supplied here.
	 */
	private int width = 0;        // Max width of curly brace, in EDUs
	
	/**
	 * Create an object of this class.
	 * @param fx The current plug-in interface.
	 * @param version The current Finale version.
	 */
	PianoBraceBracketPrefs(final Pdk fx, final Version version) {
		// Stored under the PF_PIANO_BRACE_BRACKET_PREFS_26_2 tag, whatever the version passed in.
		super(fx, Extag.PF_PIANO_BRACE_BRACKET_PREFS_26_2, version);
	}

	short getDefBracketPos() {
		return defBracketPos;
	}

	void setDefBracketPos(final short defBracketPos) {
		this.defBracketPos = defBracketPos;
	}

	int getCenterThickness() {
		return centerThickness;
	}

	void setCenterThickness(final int centerThickness) {
		this.centerThickness = centerThickness;
	}

	int getEndThickness() {
		return endThickness;
	}

	void setEndThickness(final int endThickness) {
		this.endThickness = endThickness;
	}

	int getOuterWingX() {
		return outerWingX;
	}

	void setOuterWingX(final int outerWingX) {
		this.outerWingX = outerWingX;
	}

	int getOuterWingY() {
		return outerWingY;
	}

	void setOuterWingY(final int outerWingY) {
		this.outerWingY = outerWingY;
	}

	int getInnerWingX() {
		return innerWingX;
	}

	void setInnerWingX(final int innerWingX) {
		this.innerWingX = innerWingX;
	}

	int getInnerWingY() {
		return innerWingY;
	}

	void setInnerWingY(final int innerWingY) {
		this.innerWingY = innerWingY;
	}

	int getOuterTipX() {
		return outerTipX;
	}

	void setOuterTipX(final int outerTipX) {
		this.outerTipX = outerTipX;
	}

	int getOuterTipY() {
		return outerTipY;
	}

	void setOuterTipY(final int outerTipY) {
		this.outerTipY = outerTipY;
	}

	int getInnerTipX() {
		return innerTipX;
	}

	void setInnerTipX(final int innerTipX) {
		this.innerTipX = innerTipX;
	}

	int getInnerTipY() {
		return innerTipY;
	}

	void setInnerTipY(final int innerTipY) {
		this.innerTipY = innerTipY;
	}

	int getWidth() {
		return width;
	}

	void setWidth(final int width) {
		this.width = width;
	}
}
