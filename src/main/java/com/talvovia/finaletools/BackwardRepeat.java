/*
 * Holds the fields of a backward repeat record and decodes its packed flag short. Single-bit
 * options are read by masking, while the repeat action (bits 4–6) and repeat trigger (bits 10–11)
 * are multi-bit fields read by mask-and-shift. All flag writers go through setFlagBit or
 * setFlagBits, so changing one option keeps every other bit of flag as it was. The jump predicates
 * combine a trigger value with an action value, and two of them also require RepeatAction.isJump
 * to accept the action.
 */
package com.talvovia.finaletools;

/**
 * Describes an original backward repeat.<br>
 * OT_BACKWARD_REPEAT
 *
 */
final class BackwardRepeat extends OtherNoInci {
    /**
     * Masks into flag: INDIV_PLAC, TOP_STAFF_ONLY, CLR_ON_CHANGE and JUMP_IGNORE are single bits,
     * ACTION_BITS covers bits 4–6 and TRIGGER_BITS covers bits 10–11.
     */
    private interface Flags {
        short INDIV_PLAC = 0x0001;
        short TOP_STAFF_ONLY = 0x0002;
        short CLR_ON_CHANGE = 0x0004;
        short ACTION_BITS = 0x0070;
        short TRIGGER_BITS = 0x0c00;
        short JUMP_IGNORE = 0x2000;
    }

    // These must be shifted to get the value.
    // They should not be included in public methods.

    private static final short ACTION_SHIFT = 4;
    /**
     * Each shift equals the lowest bit of its mask, so 0x0070 >> 4 yields an action of 0..7 and
     * 0x0c00 >> 10 yields a trigger of 0..3.
     */
    private static final short TRIGGER_SHIFT = 10;

    // ----

    private short actuate = 0;
    private short target = 0;
    private short pos1 = 0;
    private short line1 = 0;
    private short flag = 0;
    private short staffList = 0;
    private short pos2 = 0;
    private short line2 = 0;

    /**
     * Masking happens before the shift, and no mask includes bit 15, so sign extension of a
     * negative flag cannot leak into the result; for flag 0x0425 this gives (0x0020 >> 4) = 2.
     */
    short getRepeatAction() {
        return (short) ((flag & Flags.ACTION_BITS) >> ACTION_SHIFT);
    }

    void setRepeatAction(final short repeatAction) {
        // The shifted value is masked inside setFlagBits, so out-of-range input loses its high
        // bits: an action of 9 becomes 0x90, masked to 0x10, and reads back as 1.
        setFlagBits(Flags.ACTION_BITS, (short) (repeatAction << ACTION_SHIFT));
    }

    short getRepeatTrigger() {
        // For flag 0x0425, (0x0400 >> 10) gives a trigger of 1.
        return (short) ((flag & Flags.TRIGGER_BITS) >> TRIGGER_SHIFT);
    }

    void setRepeatTrigger(final short repeatTrigger) {
        setFlagBits(Flags.TRIGGER_BITS, (short) (repeatTrigger << TRIGGER_SHIFT));
    }

    BackwardRepeat(final Pdk fx, final Version version) {
        super(fx, Extag.OT_BACKWARD_REPEAT, version);
    }

    /**
     * Sets or clears one mask bit; the clear branch needs the short cast because ~bit and the &
     * both promote to int.
     */
    private void setFlagBit(final short bit, final boolean value) {
        if (value) {
            flag |= bit;
        } else {
            flag = (short) (flag & ~bit);
        }
    }

    private void setFlagBits(final short bits, final short value) {
        // Parsed as (flag & ~bits) | (value & bits): the old field is cleared first and then the
        // new value is ORed in, so stale bits from a previous value cannot survive.
        flag = (short) (flag & ~bits | (value & bits));
    }

    /**
     * Accesses actuate field.
     */
    short getActuate() {
        return actuate;
    }

    /**
     * Sets actuate field.
     */
    void setActuate(final short actuate) {
        this.actuate = actuate;
    }

    /**
     * Returns flag field.
     */
    short getFlag() {
        return flag;
    }

    /**
     * Sets flag field.
     */
    void setFlag(final short flag) {
        this.flag = flag;
    }

    /**
     * Accesses staff_list field.
     */
    short getStaffList() {
        return staffList;
    }

    /**
     * Sets staff_list field.
     */
    void setStaffList(final short staffList) {
        this.staffList = staffList;
    }

    /**
     * Accesses line1 field.
     */
    short getLine1() {
        return line1;
    }

    /**
     * Sets line1 field.
     */
    void setLine1(final short line1) {
        this.line1 = line1;
    }

    /**
     * Accesses line2 field.
     */
    short getLine2() {
        return line2;
    }

    /**
     * Sets line2 field.
     */
    void setLine2(final short line2) {
        this.line2 = line2;
    }

    /**
     * Accesses pos1 field.
     */
    short getPos1() {
        return pos1;
    }

    /**
     * Sets pos1 field.
     */
    void setPos1(final short pos1) {
        this.pos1 = pos1;
    }

    /**
     * Accesses pos2 field.
     */
    short getPos2() {
        return pos2;
    }

    /**
     * Sets pos2 field.
     */
    void setPos2(final short pos2) {
        this.pos2 = pos2;
    }

    /**
     * Accesses target field.
     */
    short getTarget() {
        return target;
    }

    /**
     * Sets target field.
     */
    void setTarget(final short target) {
        this.target = target;
    }

	boolean isClrOnChange() {
    	return (flag & Flags.CLR_ON_CHANGE) != 0;
    }

	void setClrOnChange(final boolean clrOnChange) {
    	setFlagBit(Flags.CLR_ON_CHANGE, clrOnChange);
	}

    boolean isIndivPlac() {
        return (flag & Flags.INDIV_PLAC) != 0;
    }

    void setIndivPlac(final boolean indivPlac) {
        setFlagBit(Flags.INDIV_PLAC, indivPlac);
    }

    boolean isJumpAlways() {
    	// A trigger of 0 counts as jump-always whatever the action bits hold.
    	return getRepeatTrigger() == 0;
    }

    void setJumpAlways(final boolean jumpAlways) {
    	setRepeatTrigger((short) 0);
    }

    boolean isJumpIgnore() {
    	return (flag & Flags.JUMP_IGNORE) != 0;
    }

    void setJumpIgnore(final boolean jumpIgnore) {
    	setFlagBit(Flags.JUMP_IGNORE, jumpIgnore);
    }

	boolean isJumpOnActu() {
    	// Requires trigger 1 and an action accepted by RepeatAction.isJump; a trigger of 1 alone
    	// is not enough.
    	return getRepeatTrigger() == 1 &&
    			RepeatAction.isJump(getRepeatAction());
    }

    void setJumpOnActu(final boolean jumpOnActu) {
    	setRepeatTrigger((short) 1);
    }

    boolean isJumpAbsolute() {
    	// Absolute and relative are distinct action codes (1 and 2), so at most one of
    	// isJumpAbsolute and isJumpRelative can be true at a time.
    	return getRepeatAction() == 1;
    }

    void setJumpAbsolute(final boolean jumpAbsolute) {
    	setRepeatAction((short) 1);
    }

    boolean isJumpRelative() {
    	return getRepeatAction() == 2;
    }

    void setJumpRelative(final boolean jumpRelative) {
    	setRepeatAction((short) 2);
    }

	boolean isRepUntilAct() {
    	// Same shape as isJumpOnActu but tests trigger 2.
    	return getRepeatTrigger() == 2 &&
    			RepeatAction.isJump(getRepeatAction());
    }

    void setRepUntilAct(final boolean repUntilAct) {
    	setRepeatTrigger((short) 2);
    }

	boolean isTopStaffOnly() {
        return (flag & Flags.TOP_STAFF_ONLY) != 0;
    }

	void setTopStaffOnly(final boolean topStaffOnly) {
		setFlagBit(Flags.TOP_STAFF_ONLY, topStaffOnly);
	}
}
