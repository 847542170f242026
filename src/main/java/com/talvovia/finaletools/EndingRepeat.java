package com.talvovia.finaletools;

import java.util.Arrays;

/**
 * The ENDINGREPEAT record contains media-independent attributes of ending repeats.
 * These endings are the spans shown above a staff that control how the music
 * repeats in playback.
 * There are different ways these records can describe an ending repeat,
 * depending on the repeat action and repeat trigger.
 */
final class EndingRepeat extends OtherNoInci {
    private short current;
    private short staffList;
    private short endLine;
    private short flag;
    private short line2;
    private short line;
    /**
     * Indexed directly by callers with no bounds check, so an index outside 0 to 255 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final short[] multiTotalPasses = new short[256];
    private short nextEnd;
    private short numTotalPasses;
    private short pos2;
    private short pos;
    private short textLine;
    private short textPos;
    private final Pdk fx;
    private final Version version;

    {
        current = 0;
        staffList = 0;
        nextEnd = 0;
        textPos = 0;
        pos = 0;
        line = 0;
        flag = 0;
        endLine = 0;
        textLine = 0;
        pos2 = 0;
        line2 = 0;
        numTotalPasses = 0;
        Arrays.fill(multiTotalPasses, (short) 0);
    }

    /**
     * Convenience interface encapsulating the flag bits.
     * Set on or off using the various repeatAction and repeatTrigger values,
     * or set/queried directly.
     */
    private interface Flags {
        /**
         * Bits inside the 16-bit flag word; ACTION_BITS and TRIGGER_BITS are multi-bit fields read
         * and written through their shifts, not single bits.
         */
        short INDIV_PLAC = (short) 0x0001;
        short TOP_STAFF_ONLY = (short) 0x0002;
        short MULT_ACTUATE = (short) 0x0008;
        /**
         * Three bits at shift 4, so a repeat action holds 0 to 7.
         */
        short ACTION_BITS = (short) 0x0070;
        /**
         * Two bits at shift 10, so a repeat trigger holds 0 to 3.
         */
        short TRIGGER_BITS = (short) 0x0C00;
        short JUMP_IGNORE = (short) 0x2000;
    }

    /**
     * Must match the lowest set bit of ACTION_BITS, or the action field is read and written at the
     * wrong place.
     */
    private static final short ACTION_SHIFT = 4;
    private static final short TRIGGER_SHIFT = 10;

    EndingRepeat(Pdk fx, Version version) {
        super(fx, Extag.OT_ENDING_REPEAT, version);
        this.fx = fx;
        this.version = version;
    }

    private void setFlagBit(short bit, boolean value) {
        if (value) {
            flag |= bit;
        } else {
            flag &= ~bit;
        }
    }

    /**
     * Clears the whole field before OR-ing, so a new value never merges with the old one; bits of
     * value outside the mask are dropped.
     */
    private void setFlagBits(short bits, short value) {
        flag &= ~bits;
        flag |= value & bits;
    }

    short getCurrent() {
        return current;
    }

    void setCurrent(short current) {
        this.current = current;
    }

    /**
     * The bitwise list of staves this repeat applies to.
     *
     * @return staff list
     */
    short getStaffList() {
        return staffList;
    }

    void setStaffList(short staffList) {
        this.staffList = staffList;
    }

    /**
     * Endline
     */
    short getEndLine() {
        return endLine;
    }

    void setEndLine(short endLine) {
        this.endLine = endLine;
    }

    short getFlag() {
        return flag;
    }

    void setFlag(short flag) {
        this.flag = flag;
    }

    /**
     * Possible positions for second repeat
     * line number for jump off
     *
     * @return line2
     */
    short getLine2() {
        return line2;
    }

    void setLine2(short line2) {
        this.line2 = line2;
    }

    /**
     * Line number for EndingRepeat start and JumpOff stop
     *
     * @return start line
     */
    short getLine() {
        return line;
    }

    void setLine(short line) {
        this.line = line;
    }

    short getMultiTotalPasses(int Index) {
        return multiTotalPasses[Index];
    }

    void setMultiTotalPasses(int Index, short MultiTotalPasses) {
        multiTotalPasses[Index] = MultiTotalPasses;
    }

    /**
     * Cmper of the EndingRepeat this one jumps to.
     * May be different than the value returned by getComputedNextEnd().
     *
     * @return next end
     */
    short getNextEnd() {
        return nextEnd;
    }

    void setNextEnd(short nextEnd) {
        this.nextEnd = nextEnd;
    }

    /**
     * @return how many times this ending is played
     */
    short getNumTotalPasses() {
        return numTotalPasses;
    }

    void setNumTotalPasses(short numTotalPasses) {
        this.numTotalPasses = numTotalPasses;
    }

    /**
     * position of second repeat on line
     *
     * @return pos2
     */
    short getPos2() {
        return pos2;
    }

    void setPos2(short pos2) {
        this.pos2 = pos2;
    }

    /**
     * predefined caret position for EndingRepeat
     *
     * @return pos
     */
    short getPos() {
        return pos;
    }

    void setPos(short pos) {
        this.pos = pos;
    }

    /**
     * text line for endingrepeat start
     *
     * @return text line
     */
    short getTextLine() {
        return textLine;
    }

    void setTextLine(short textLine) {
        this.textLine = textLine;
    }

    /**
     * position of text on line
     *
     * @return text position
     */
    short getTextPos() {
        return textPos;
    }

    void setTextPos(short textPos) {
        this.textPos = textPos;
    }

    short getRepeatAction() {
        // Example: flag 0x0020 masks to 0x0020 and shifts to action 2, the relative jump.
        return (short) ((flag & Flags.ACTION_BITS) >> ACTION_SHIFT);
    }

    void setRepeatAction(short value) {
        // A value above 7 is truncated by the mask in setFlagBits, so 9 is stored as 1.
        setFlagBits(Flags.ACTION_BITS, (short) (value << ACTION_SHIFT));
    }

    short getRepeatTrigger() {
        return (short) ((flag & Flags.TRIGGER_BITS) >> TRIGGER_SHIFT);
    }

    void setRepeatTrigger(short value) {
        // A value above 3 is truncated by the mask, so 5 is stored as trigger 1.
        setFlagBits(Flags.TRIGGER_BITS, (short) (value << TRIGGER_SHIFT));
    }

    /**
     * whether the repeat is individually placed
     */
    boolean isIndivPlac() {
        return (flag & Flags.INDIV_PLAC) != 0;
    }

    void setIndivPlac(boolean value) {
        setFlagBit(Flags.INDIV_PLAC, value);
    }

    /**
     * jumps always (trigger = 0)
     */
    boolean isJumpAlways() {
        return getRepeatTrigger() == 0;
    }

    /**
     * The argument is not used; any call sets trigger 0, and passing false does not clear it.
     */
    void setJumpAlways(boolean ignored) {
        setRepeatTrigger((short) 0);
    }

    /**
     * jumps ignored
     */
    boolean isJumpIgnore() {
        return (flag & Flags.JUMP_IGNORE) != 0;
    }

    void setJumpIgnore(boolean value) {
        setFlagBit(Flags.JUMP_IGNORE, value);
    }

    /**
     * jumps on actuation (trigger = 1 with a jump action)
     */
    boolean isJumpOnActu() {
        // Trigger 1 alone is not enough; the action must also count as a jump.
        return getRepeatTrigger() == 1 && RepeatAction.isJump(getRepeatAction());
    }

    /**
     * The argument is not used; this only sets trigger 1 and leaves the action as it was.
     */
    void setJumpOnActu(boolean ignored) {
        setRepeatTrigger((short) 1);
    }

    /**
     * jumps relative (action = 2)
     */
    boolean isJumpRelative() {
        return getRepeatAction() == 2;
    }

    /**
     * The argument is not used; any call sets action 2.
     */
    void setJumpRelative(boolean ignored) {
        setRepeatAction((short) 2);
    }

    /**
     * repeats until actuation (trigger = 2 with a jump action)
     */
    boolean isRepUntilAct() {
        return getRepeatTrigger() == 2 && RepeatAction.isJump(getRepeatAction());
    }

    /**
     * The argument is not used; any call sets trigger 2 and leaves the action as it was.
     */
    void setRepUntilAct(boolean ignored) {
        setRepeatTrigger((short) 2);
    }

    /**
     * multiple actuations allowed
     */
    boolean isMultActuate() {
        return (flag & Flags.MULT_ACTUATE) != 0;
    }

    void setMultActuate(boolean value) {
        setFlagBit(Flags.MULT_ACTUATE, value);
    }

    /**
     * the jump only applies to the top staff of the playback list
     */
    boolean isTopStaffOnly() {
        return (flag & Flags.TOP_STAFF_ONLY) != 0;
    }

    void setTopStaffOnly(boolean value) {
        setFlagBit(Flags.TOP_STAFF_ONLY, value);
    }

    /**
     * Get the "next" ending shown on the music as connected to this one.
     * If there's no ending, or no ending connected to the backward repeat, return 0.
     *
     * @return next ending
     */
    short getGraphicalNextEnd() {
        try {
            short nextEnding = 0;
            // Scratch records used only for lookups; this record's own fields are left unchanged.
            EndingRepeat nextEs = new EndingRepeat(fx, version);
            boolean nextEsOK = nextEs.next(this.getCmper());
            BackwardRepeat nextBr = new BackwardRepeat(fx, version);
            // Searches from one below this cmper so that a backward repeat sharing this cmper can
            // be found.
            boolean nextBrOK = nextBr.next((short) (this.getCmper() - 1));
            // An ending counts as graphically connected only when it sits at the cmper just after
            // the backward repeat found.
            if (nextEsOK && nextBrOK&& nextEs.getCmper() == (nextBr.getCmper()+1)) {
                nextEnding = nextEs.getCmper();
            }
            return nextEnding;
        } catch (Exception e) {
            // Checked failures from the lookups are rethrown unchecked with this method named in
            // the message.
            throw new DoletRuntimeException(e, "EndingRepeat getGraphicalNextEnd");
        }
    }

    /**
     * Get the next ending according to the repeat action:
     * action 0 uses the graphical next ending, action 1 the stored next ending,
     * action 2 the stored next ending relative to this cmper; all others return 0.
     *
     * @return computed next end as specified above
     */
    short getComputedNextEnd() {
        try {
            switch (getRepeatAction()) {
                case 0:
                    return getGraphicalNextEnd();
                case 1:
                    return nextEnd;
                case 2:
                    // Short arithmetic wraps; example: cmper 5 with nextEnd 3 gives 8, and a
                    // negative nextEnd points backward.
                    return (short) (this.getCmper() + nextEnd);
                default:
                    // Actions 3 to 7 have no next ending.
                    return 0;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "EndingRepeat getComputedNextEnd");
        }
    }
}
