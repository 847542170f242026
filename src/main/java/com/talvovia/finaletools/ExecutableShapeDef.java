/*
 * Holds the settings of an executable shape definition under tag OT_EXECUTABLE_SHAPE_DEF: a shape
 * ID, time and level scales, a sample rate, a repeat count and a flag word. The three boolean
 * accessor pairs read and write single bits of flag through setFlagBit, while setFlag replaces the
 * whole word at once.
 */
package com.talvovia.finaletools;

final class ExecutableShapeDef extends OtherNoInci {

	/**
	 * Bit masks within flag. setFlagBit leaves bits not named here as they are; only setFlag
	 * changes them.
	 */
	private interface Flags {

		final short LOG_ALL         = 0x0800;
		final short LIST			= 0x0400;
		final short QUIT_AT_END     = 0x0100;

	}

	private short shapeID = 0;
	private short timeScale = 0;
	private short levelScale = 0;
	private short sampleRate = 0;
	private short repeatCount = 0;
	private short flag = 0;

	ExecutableShapeDef(Pdk newFx) {
		super(newFx, Extag.OT_EXECUTABLE_SHAPE_DEF);
	}

	/**
	 * Example: with flag 0x0100, setting LIST gives 0x0500, and clearing QUIT_AT_END then gives
	 * 0x0400.
	 */
	private void
	setFlagBit(short bit, boolean value) {
		if (value)
			flag |= bit;
		else
			flag &= ~(bit);
	}

	short
	getShapeID() {
		return shapeID;
	}

	void
	setShapeID(short newVal1) {
		shapeID = newVal1;
	}

	short
	getTimeScale() {
		return timeScale;
	}

	void
	setTimeScale(short newVal1) {
		timeScale = newVal1;
	}

	short
	getLevelScale() {
		return levelScale;
	}

	void
	setLevelScale(short newVal1) {
		levelScale = newVal1;
	}

	short
	getSampleRate() {
		return sampleRate;
	}

	void
	setSampleRate(short newVal1) {
		sampleRate = newVal1;
	}

	short
	getRepeatCount() {
		return repeatCount;
	}

	void
	setRepeatCount(short newVal1) {
		repeatCount = newVal1;
	}

	short
	getFlag() {
		return flag;
	}

	void
	setFlag(short newVal1) {
		flag = newVal1;
	}

	boolean
	isLogAll() {
		return (flag & Flags.LOG_ALL) != 0;
	}

	void
	setLogAll(boolean newVal) {
		setFlagBit(Flags.LOG_ALL, newVal);
	}

	boolean
	isListl() {
		return (flag & Flags.LIST) != 0;
	}

	void
	setList(boolean newVal) {
		setFlagBit(Flags.LIST, newVal);
	}

	boolean
	isQuitAtEnd() {
		return (flag & Flags.QUIT_AT_END) != 0;
	}

	void
	setQuitAtEnd(boolean newVal) {
		setFlagBit(Flags.QUIT_AT_END, newVal);
	}

}
