/*
 * Holds one text repeat record as a set of shorts, most of them read and written as they stand.
 * Most switches are packed into the single flag short: each boolean option takes one bit, the
 * repeat action takes a three-bit field and the trigger takes a two-bit field. All of them are
 * read and written through masks and shifts over flag. getTargetMeasure turns the stored target
 * into a measure number according to the action. It uses the record's own cmper for relative jumps
 * and the converter's repeat-id map for jumps to a mark.
 */
package com.talvovia.finaletools;

final class TextRepeat extends Other {
	/**
	 * Masks over flag. The multi-bit masks ACTION_BITS (bits 4 to 6) and TRIGGER_BITS (bits 10 and
	 * 11) pair with ACTION_SHIFT and TRIGGER_SHIFT below.
	 */
	private interface Flags {
		short INDIV_PLAC = 0x0001;
		short TOP_STAFF_ONLY = 0x0002;
		short CLR_ON_CHANGE = 0x0004;
		short MULT_ACTUATE = 0x0008;
		short ACTION_BITS = 0x0070;
		short AUTO_UPDATE = 0x0080;
		short TRIGGER_BITS = 0x0C00;
		short JUMP_IGNORE = 0x2000;
	}

	private short horzPos = 0;
	private short actuate = 0;
	private short target = 0;
	private short repnum = 0;
	private short vertPos = 0;
	private short flag = 0;
	private short staffList = 0;

	/**
	 * Shifts that move the action and trigger values to and from bit 0. Each must equal the
	 * position of the lowest set bit of its mask.
	 */
	private static final short ACTION_SHIFT = 0x0004;
	private static final short TRIGGER_SHIFT = 0x000A;

	TextRepeat(Pdk fx, Version mVersion) {
		super(fx, Extag.OT_TEXT_REPEAT, mVersion);
	}

	/**
	 * Sets or clears only the mask bits and leaves every other bit of flag as it was.
	 */
	private void setFlagBit(short mask, boolean flagVal) {
		if (flagVal) {
			flag |= mask;
		} else {
			flag = (short) (flag & ~mask);
		}
	}

	/**
	 * Replaces the field under mask with flagVal, which must already be shifted into place; bits
	 * of flagVal outside the mask are dropped.
	 */
	private void setFlagBits(short mask, short flagVal) {
		flag = (short) (flag & ~mask);
		flag = (short) (flag | (flagVal & mask));
	}

	short getActuate() {
		return this.actuate;
	}

	void setActuate(short actuate) {
		this.actuate = actuate;
	}

	short getFlag() {
		return this.flag;
	}

	/**
	 * Overwrites every packed option at once, including the action and trigger fields.
	 */
	void setFlag(short flag) {
		this.flag = flag;
	}

	short getHorzPos() {
		return this.horzPos;
	}

	void setHorzPos(short mHorzPos) {
		this.horzPos = mHorzPos;
	}

	short getRepnum() {
		return this.repnum;
	}

	void setRepnum(short repnum) {
		this.repnum = repnum;
	}

	short getStaffList() {
		return this.staffList;
	}

	void setStaffList(short staffList) {
		this.staffList = staffList;
	}

	short getTarget() {
		return this.target;
	}

	void setTarget(short target) {
		this.target = target;
	}

	short getVertPos() {
		return this.vertPos;
	}

	void setVertPos(short vertPos) {
		this.vertPos = vertPos;
	}

	/**
	 * Example: flag 0x0435 masks to 0x0030 and shifts to action 3; bits outside the field have no
	 * effect.
	 */
	short getRepeatAction() {
		return (short) ((this.flag & Flags.ACTION_BITS) >> TextRepeat.ACTION_SHIFT);
	}

	/**
	 * Only values 0 to 7 fit: action 9 shifts to 0x90, the mask cuts it to 0x10, and the field
	 * then reads back as 1.
	 */
	void setRepeatAction(short action) {
		setFlagBits(Flags.ACTION_BITS, (short) (action << TextRepeat.ACTION_SHIFT));
	}

	/**
	 * Example: flag 0x0C80 masks to 0x0C00, which shifts down to trigger 3.
	 */
	short getRepeatTrigger() {
		return (short) ((this.flag & Flags.TRIGGER_BITS) >> TextRepeat.TRIGGER_SHIFT);
	}

	/**
	 * Only values 0 to 3 fit; higher bits are masked away, and the action field and single-bit
	 * options are kept.
	 */
	void setRepeatTrigger(short trigger) {
		setFlagBits(Flags.TRIGGER_BITS, (short) (trigger << TextRepeat.TRIGGER_SHIFT));
	}

	boolean isAutoUpdate() {
		return (this.flag & Flags.AUTO_UPDATE) != 0;
	}

	void setAutoUpdate(boolean isAutoUpdate) {
		setFlagBit(Flags.AUTO_UPDATE, isAutoUpdate);
	}

	boolean isClrOnChange() {
		return (this.flag & Flags.CLR_ON_CHANGE) != 0;
	}

	void setClrOnChange(boolean isClrOnChange) {
		setFlagBit(Flags.CLR_ON_CHANGE, isClrOnChange);
	}

	boolean isIndivPlac() {
		return (this.flag & Flags.INDIV_PLAC) != 0;
	}

	void setIndivPlac(boolean isIndivPlac) {
		setFlagBit(Flags.INDIV_PLAC, isIndivPlac);
	}

	/**
	 * A marker is any record whose action field equals NO_JUMP, whatever its trigger.
	 */
	boolean isMarker() {
		return getRepeatAction() == RepeatAction.NO_JUMP;
	}

	void setMarker(boolean isMarker) {
		setRepeatAction(RepeatAction.NO_JUMP);
	}

	boolean isJumpIgnore() {
		return (this.flag & Flags.JUMP_IGNORE) != 0;
	}

	void setJumpIgnore(boolean isJumpIgnore) {
		setFlagBit(Flags.JUMP_IGNORE, isJumpIgnore);
	}

	boolean isJumpAbsolute() {
		return getRepeatAction() == RepeatAction.JUMP_ABSOLUTE;
	}

	void setJumpAbsolute(boolean isAbsolute) {
		setRepeatAction(RepeatAction.JUMP_ABSOLUTE);
	}

	boolean isJumpAuto() {
		return getRepeatAction() == RepeatAction.JUMP_AUTO;
	}

	void setJumpAuto(boolean isAuto) {
		setRepeatAction(RepeatAction.JUMP_AUTO);
	}

	boolean isJumpRelative() {
		return getRepeatAction() == RepeatAction.JUMP_RELATIVE;
	}

	void setJumpRelative(boolean isRelative) {
		setRepeatAction(RepeatAction.JUMP_RELATIVE);
	}

	boolean isJumpAlways() {
		return getRepeatTrigger() == RepeatTrigger.ALWAYS;
	}

	void setJumpAlways(boolean isJumpAlways) {
		setRepeatTrigger(RepeatTrigger.ALWAYS);
	}

	/**
	 * True only when the trigger is ON_PASS and RepeatAction.isJump accepts the current action, so
	 * the same trigger with another action reads false.
	 */
	boolean isJumpOnActu() {
		return getRepeatTrigger() == RepeatTrigger.ON_PASS &&
				RepeatAction.isJump(getRepeatAction());
	}

	void setJumpOnActu(boolean isJumpOnActuate) {
		setRepeatTrigger(RepeatTrigger.ON_PASS);
	}

	boolean isRepUntilAct() {
		return getRepeatTrigger() == RepeatTrigger.UNTIL_PASS &&
				RepeatAction.isJump(getRepeatAction());
	}

	void setRepUntilAct(boolean isRepUntilAct) {
		setRepeatTrigger(RepeatTrigger.UNTIL_PASS);
	}

	/**
	 * Both fields must match. setStopOnActu writes both, and each write keeps the other field.
	 */
	boolean isStopOnActu() {
		return getRepeatAction() == RepeatAction.STOP &&
				getRepeatTrigger() == RepeatTrigger.ON_PASS;
	}

	void setStopOnActu(boolean isStopOnActu) {
		setRepeatTrigger(RepeatTrigger.ON_PASS);
		setRepeatAction(RepeatAction.STOP);
	}

	boolean isJumpToMark() {
		return getRepeatAction() == RepeatAction.JUMP_TO_MARK;
	}

	/**
	 * Clearing jump-to-mark does not restore any earlier action; it writes JUMP_ABSOLUTE.
	 */
	void setJumpToMark(boolean isJumpToMark) {
		if (isJumpToMark) {
			setRepeatAction(RepeatAction.JUMP_TO_MARK);
		} else {
			setRepeatAction(RepeatAction.JUMP_ABSOLUTE);
		}
	}

	boolean isMultActuate() {
		return (this.flag & Flags.MULT_ACTUATE) != 0;
	}

	void setMultActuate(boolean isMultActuate) {
		setFlagBit(Flags.MULT_ACTUATE, isMultActuate);
	}

	boolean isTopStaffOnly() {
		return (this.flag & Flags.TOP_STAFF_ONLY) != 0;
	}

	void setTopStaffOnly(boolean isTopStaffOnly) {
		setFlagBit(Flags.TOP_STAFF_ONLY, isTopStaffOnly);
	}

	/**
	 * Jump-to-mark treats target as a repeat id and looks it up in the converter's map. Relative
	 * adds target to this record's cmper, so cmper 10 and target -2 give 8. Any other action, auto
	 * included, returns target unchanged.
	 */
	int getTargetMeasure(FinaleToXml xml) {
		int mTargetMeasure = 0;
		if (isJumpToMark()) {
			mTargetMeasure = xml.getRepeatIdMeasures().get(this.target);
		} else if (isJumpRelative()) {
			mTargetMeasure = this.getCmper() + this.target;
		} else {
			mTargetMeasure = this.target;
		}
		return mTargetMeasure;
	}
}
