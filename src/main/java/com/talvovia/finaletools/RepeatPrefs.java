/*
 * Holds repeat-related preference values as plain typed fields for a Prefs record under the fixed
 * tag PF_REPEAT_PREFS_26_2. Each member is a getter or setter that returns or stores one field,
 * with no range checks and no side effects, so any value the field's type allows is kept exactly
 * as given. The class has no code of its own that reads or writes storage. It only passes its tag
 * and the caller's version to the Prefs constructor.
 */
package com.talvovia.finaletools;

final class RepeatPrefs extends Prefs {
	/**
	 * Every field starts at zero or false, so an instance that is never filled in reports zero for
	 * all measurements and false for all switches.
	 */
	private int bracketHeight = 0;
	/**
	 * The short fields hold -32768 to 32767, so a caller holding a wider int must narrow it before
	 * calling the setter.
	 */
	private short maxPasses = 0;
	private boolean addPeriod = false;
	private short thickLineWidth = 0;
	private short thinLineWidth = 0;
	private short lineSpace = 0;
	private short backToBackStyle = 0;
	/**
	 * The dot positions are four separate values: two horizontal ones for forward and backward,
	 * and two vertical ones for upper and lower. Nothing here derives one from another.
	 */
	private int forwardDotHPos = 0;
	private int backwardDotHPos = 0;
	private int upperDotVPos = 0;
	private int lowerDotVPos = 0;
	private short wingStyle = 0;
	private short bracketLineWidth = 0;
	/**
	 * The spacing after the clef, key and time signature is stored as three independent ints, and
	 * no member relates them.
	 */
	private int afterClefSpace = 0;
	private int afterKeySpace = 0;
	private int afterTimeSpace = 0;
	/**
	 * The bracket values are set independently, and the setters do not check that the insets, hook
	 * lengths or text positions are consistent with each other.
	 */
	private int bracketHookLen = 0;
	private int bracketStartInset = 0;
	private int bracketEndInset = 0;
	private int bracketTextHPos = 0;
	private int bracketTextVPos = 0;
	private int bracketEndHookLen = 0;
	private boolean bracketEndAnchorThinLine = false;
	private boolean showOnTopStaffOnly = false;
	private short showOnStaffListNumber = 0;

	/**
	 * Only the version differs between instances, because the tag handed to Prefs is fixed.
	 */
	RepeatPrefs(Pdk fx, Version version) {
		super(fx, Extag.PF_REPEAT_PREFS_26_2, version);
	}

	int getBracketHeight() {
		return bracketHeight;
	}

	void setBracketHeight(int bracketHeight) {
		this.bracketHeight = bracketHeight;
	}


	short getMaxPasses() {
		return maxPasses;
	}

	void setMaxPasses(short maxPasses) {
		this.maxPasses = maxPasses;
	}

	boolean isAddPeriod() {
		return addPeriod;
	}

	void setAddPeriod(boolean addPeriod) {
		this.addPeriod = addPeriod;
	}

	short getThickLineWidth() {
		return thickLineWidth;
	}

	void setThickLineWidth(short thickLineWidth) {
		this.thickLineWidth = thickLineWidth;
	}

	short getThinLineWidth() {
		return thinLineWidth;
	}

	void setThinLineWidth(short thinLineWidth) {
		this.thinLineWidth = thinLineWidth;
	}

	short getLineSpace() {
		return lineSpace;
	}

	void setLineSpace(short lineSpace) {
		this.lineSpace = lineSpace;
	}

	short getBackToBackStyle() {
		return backToBackStyle;
	}

	void setBackToBackStyle(short backToBackStyle) {
		this.backToBackStyle = backToBackStyle;
	}

	int getForwardDotHPos() {
		return forwardDotHPos;
	}

	void setForwardDotHPos(int forwardDotHPos) {
		this.forwardDotHPos = forwardDotHPos;
	}

	int getBackwardDotHPos() {
		return backwardDotHPos;
	}

	void setBackwardDotHPos(int backwardDotHPos) {
		this.backwardDotHPos = backwardDotHPos;
	}

	int getUpperDotVPos() {
		return upperDotVPos;
	}

	void setUpperDotVPos(int upperDotVPos) {
		this.upperDotVPos = upperDotVPos;
	}

	int getLowerDotVPos() {
		return lowerDotVPos;
	}

	void setLowerDotVPos(int lowerDotVPos) {
		this.lowerDotVPos = lowerDotVPos;
	}

	short getWingStyle() {
		return wingStyle;
	}

	void setWingStyle(short wingStyle) {
		this.wingStyle = wingStyle;
	}

	short getBracketLineWidth() {
		return bracketLineWidth;
	}

	void setBracketLineWidth(short bracketLineWidth) {
		this.bracketLineWidth = bracketLineWidth;
	}

	int getAfterClefSpace() {
		return afterClefSpace;
	}

	void setAfterClefSpace(int afterClefSpace) {
		this.afterClefSpace = afterClefSpace;
	}

	int getAfterKeySpace() {
		return afterKeySpace;
	}

	void setAfterKeySpace(int afterKeySpace) {
		this.afterKeySpace = afterKeySpace;
	}

	int getAfterTimeSpace() {
		return afterTimeSpace;
	}

	void setAfterTimeSpace(int afterTimeSpace) {
		this.afterTimeSpace = afterTimeSpace;
	}

	int getBracketHookLen() {
		return bracketHookLen;
	}

	void setBracketHookLen(int bracketHookLen) {
		this.bracketHookLen = bracketHookLen;
	}

	int getBracketStartInset() {
		return bracketStartInset;
	}

	void setBracketStartInset(int bracketStartInset) {
		this.bracketStartInset = bracketStartInset;
	}

	int getBracketEndInset() {
		return bracketEndInset;
	}

	void setBracketEndInset(int bracketEndInset) {
		this.bracketEndInset = bracketEndInset;
	}

	int getBracketTextHPos() {
		return bracketTextHPos;
	}

	void setBracketTextHPos(int bracketTextHPos) {
		this.bracketTextHPos = bracketTextHPos;
	}

	int getBracketTextVPos() {
		return bracketTextVPos;
	}

	void setBracketTextVPos(int bracketTextVPos) {
		this.bracketTextVPos = bracketTextVPos;
	}

	int getBracketEndHookLen() {
		return bracketEndHookLen;
	}

	void setBracketEndHookLen(int bracketEndHookLen) {
		this.bracketEndHookLen = bracketEndHookLen;
	}

	boolean isBracketEndAnchorThinLine() {
		return bracketEndAnchorThinLine;
	}

	void setBracketEndAnchorThinLine(boolean bracketEndAnchorThinLine) {
		this.bracketEndAnchorThinLine = bracketEndAnchorThinLine;
	}

	boolean isShowOnTopStaffOnly() {
		return showOnTopStaffOnly;
	}

	void setShowOnTopStaffOnly(boolean showOnTopStaffOnly) {
		this.showOnTopStaffOnly = showOnTopStaffOnly;
	}

	short getShowOnStaffListNumber() {
		return showOnStaffListNumber;
	}

	void setShowOnStaffListNumber(short showOnStaffListNumber) {
		this.showOnStaffListNumber = showOnStaffListNumber;
	}

}
