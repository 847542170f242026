/*
 * Holds the document-wide text preferences as plain fields, each with a paired getter and setter,
 * on top of the Prefs record base it is built on. Every field starts at zero or false and changes
 * only through its own setter. No method here reads or combines more than one field, so fields can
 * be set in any order.
 */
package com.talvovia.finaletools;

final class TextPrefs extends Prefs {
	private boolean textLineSpacingIsPercent = false;
	private short textLineSpacingEvpu = 0;		// delta in EVPU
	/**
	 * On this scale 1000 stands for 100%, and 1500 for 150%.
	 */
	private short textLineSpacingPercent = 0;	// percentage (10 = 1.0%)
	private boolean showTimeSeconds = false;
	private short dateFormat = 0;
	private short tabSpaces = 0;
	private int textTracking = 0;
	private int textBaselineShift = 0;
	private int textSuperscript = 0;
	private boolean textWordWrap = false;
	private short textPageOffset = 0;
	private short textJustify = 0;
	private boolean textExpandSingleWord = false;
	/**
	 * Kept as a raw short. The values 0, 1 and 2 match LEFT, RIGHT and CENTER in TextBlock.HAlign.
	 */
	private short textHorzAlign = 0;			// see TextBlock.HAlign interface
	/**
	 * The values 0, 1 and 2 match TOP, BOTTOM and CENTER in TextBlock.VAlign.
	 */
	private short textVertAlign = 0;			// see TextBlock.VAlign interface
	private boolean textIsEdgeAligned = false;

	TextPrefs(final Pdk fx, final Version version) {
		// The record tag is fixed at PF_TEXT_PREFS_26_2 for every instance. Only the version comes
		// from the caller, and both go unchanged to the Prefs constructor.
		super(fx, Extag.PF_TEXT_PREFS_26_2, version);
	}

	boolean isTextLineSpacingIsPercent() { return textLineSpacingIsPercent; }
	void setTextLineSpacingIsPercent(boolean textLineSpacingIsPercent) { this.textLineSpacingIsPercent = textLineSpacingIsPercent; }

	short getTextLineSpacingEvpu() { return textLineSpacingEvpu; }
	void setTextLineSpacingEvpu(short textLineSpacingEvpu) { this.textLineSpacingEvpu = textLineSpacingEvpu; }

	short getTextLineSpacingPercent() { return textLineSpacingPercent; }
	void setTextLineSpacingPercent(short textLineSpacingPercent) { this.textLineSpacingPercent = textLineSpacingPercent; }

	boolean isShowTimeSeconds() { return showTimeSeconds; }
	void setShowTimeSeconds(boolean showTimeSeconds) { this.showTimeSeconds = showTimeSeconds; }

	short getDateFormat() { return dateFormat; }
	void setDateFormat(short dateFormat) { this.dateFormat = dateFormat; }

	short getTabSpaces() { return tabSpaces; }
	void setTabSpaces(short tabSpaces) { this.tabSpaces = tabSpaces; }

	/**
	 * Tracking, baseline shift and superscript are held as int rather than short, so they accept
	 * the full 32-bit range.
	 */
	int getTextTracking() { return textTracking; }
	void setTextTracking(int textTracking) { this.textTracking = textTracking; }

	int getTextBaselineShift() { return textBaselineShift; }
	void setTextBaselineShift(int textBaselineShift) { this.textBaselineShift = textBaselineShift; }

	int getTextSuperscript() { return textSuperscript; }
	void setTextSuperscript(int textSuperscript) { this.textSuperscript = textSuperscript; }

	boolean isTextWordWrap() { return textWordWrap; }
	void setTextWordWrap(boolean textWordWrap) { this.textWordWrap = textWordWrap; }

	short getTextPageOffset() { return textPageOffset; }
	void setTextPageOffset(short textPageOffset) { this.textPageOffset = textPageOffset; }

	short getTextJustify() { return textJustify; }
	void setTextJustify(short textJustify) { this.textJustify = textJustify; }

	boolean isTextExpandSingleWord() { return textExpandSingleWord; }
	void setTextExpandSingleWord(boolean textExpandSingleWord) { this.textExpandSingleWord = textExpandSingleWord; }

	/**
	 * Provides system-wide setting for text-frame horizontal alignment.
	 * @return	one of the <code>TextBlock.HAlign</code> interface constants
	 */
	short getTextHorzAlign() { return textHorzAlign; }
	/**
	 * Stores the value as passed, with no check against the HAlign constants, so callers must
	 * supply one of them to keep the getter's stated contract.
	 */
	void setTextHorzAlign(short textHorzAlign) { this.textHorzAlign = textHorzAlign; }

	/**
	 * Provides system-wide setting for text-frame vertical alignment.
	 * @return	one of the <code>TextBlock.VAlign</code> interface constants
	 */
	short getTextVertAlign() { return textVertAlign; }
	/**
	 * Like the horizontal setter, this accepts any short without checking it against the VAlign
	 * constants.
	 */
	void setTextVertAlign(short textVertAlign) { this.textVertAlign = textVertAlign; }

	boolean isTextIsEdgeAligned() { return textIsEdgeAligned; }
	void setTextIsEdgeAligned(boolean textIsEdgeAligned) { this.textIsEdgeAligned = textIsEdgeAligned; }
}
