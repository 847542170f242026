/*
 * Holds one tie modification record as raw 16-bit fields, plus bit-mask constants for reading the
 * flag, placement, end point and control point words. Most accessors copy fields unchanged.
 * setDown and setFreeze change a single bit of flag, and getOrientation derives a direction from
 * those two bits. loadForNote steps through an entry's records with the inherited load until the
 * noteID field matches the note.
 */
package com.talvovia.finaletools;

abstract class TieMods extends EntryDetail {

	/*
	 * Convenience interfaces.
	 */

	interface CpFlags {
		/**
		 * FIXED is bit 13 (8192) and ADJ_ON is bit 14 (16384), so both can be set in one word.
		 */
		final static short FIXED = 8192;
		final static short ADJ_ON = (short) (1 << 14);
	}

	interface PtAdj {
		/**
		 * The low byte (0 to 255) is a separate field; CONTEXT_UNDER is bit 12 and CONTEXT_OVER is
		 * bit 13.
		 */
		final static short ENTCNCT_MASK = 255;
		final static short CONTEXT_OVER = 8192;
		final static short CONTEXT_UNDER = 4096;
		final static short ENDPTADJ_ON = (short) (1 << 14);
		/**
		 * CONTEXT_DIR_MASK is 4096 + 8192, both direction bits; CONTEXT_MASK adds the low byte,
		 * 12288 + 255 = 12543, so it leaves out ENDPTADJ_ON.
		 */
		final static short CONTEXT_DIR_MASK = 12288;
		final static short CONTEXT_MASK = 12543;
	}

	interface Flags {
		final static short DOWN = 1;
		final static short BREAK_TIME_LOCAL = 2;
		final static short BREAK_TIME_ON = 4;
		final static short KEY_LOCAL = 8;
		final static short BREAK_KEY_ON = 16;

		final static short FREEZE = (short) (1 << 11);
		final static short NO_SPECIAL_ARC = (short) (1 << 12);
	}

	interface Placement {
		/**
		 * Options come in pairs of adjacent bits, a LOCAL bit and an ON bit one place higher, e.g.
		 * OUTER_LOCAL 1 and OUTER_ON 2.
		 */
		final static short OUTER_LOCAL = 1;
		final static short OUTER_ON = 2;
		final static short AFTER_SINGLE_DOT_LOCAL = 4;
		final static short AFTER_SINGLE_DOT_ON = 8;
		final static short AFTER_MULTI_DOTS_LOCAL = 16;
		final static short AFTER_MULTI_DOTS_ON = 32;
		final static short SHIFT_FOR_SECONDS_LOCAL = 64;
		final static short SHIFT_FOR_SECONDS_ON = 128;
		final static short BEFORE_SINGLE_ACCI_LOCAL = 256;
		final static short BEFORE_SINGLE_ACCI_ON = 512;
	}

	private short noteID = 0;

	private short xstart = 0;

	private short xend = 0;

	private short placementOpts = 0;

	private short flag = 0;

	private short ystart = 0;

	private short yend = 0;

	private short startPtAdj = 0;

	private short endPtAdj = 0;

	private short insetRatio1 = 0;

	private short height1 = 0;

	private short insetRatio2 = 0;

	private short height2 = 0;

	private short cpFlag = 0;

	TieMods(Pdk fx, Extag embeddedRecordTag) {
		super(fx, embeddedRecordTag);
	}

	private void setFlagBit(short bit, boolean value) {
		if (value == true) {
			// The cast is needed because the bitwise operators promote shorts to int; other bits
			// of flag stay as they were.
			flag = (short) (flag | bit);
		} else {
			// Example: with flag 2049 (FREEZE plus DOWN), clearing DOWN gives 2049 & ~1 = 2048.
			flag = (short) ((flag & (~bit)));
		}
	}

	/**
	 * @return the control point flags (see CpFlags).
	 */
	final short getCpFlag() {
		return cpFlag;
	}

	/**
	 * @param cpFlag
	 *            the control point flags (see CpFlags).
	 */
	final void setCpFlag(short cpFlag) {
		this.cpFlag = cpFlag;
	}

	final short getEndPtAdj() {
		return endPtAdj;
	}

	final void setEndPtAdj(short endPtAdj) {
		this.endPtAdj = endPtAdj;
	}

	final short getFlag() {
		return flag;
	}

	final void setFlag(short flag) {
		this.flag = flag;
	}

	final short getHeight1() {
		return height1;
	}

	final void setHeight1(short height1) {
		this.height1 = height1;
	}

	final short getHeight2() {
		return height2;
	}

	final void setHeight2(short height2) {
		this.height2 = height2;
	}

	final short getInsetRatio1() {
		return insetRatio1;
	}

	final void setInsetRatio1(short insetRatio1) {
		this.insetRatio1 = insetRatio1;
	}

	final short getInsetRatio2() {
		return insetRatio2;
	}

	final void setInsetRatio2(short insetRatio2) {
		this.insetRatio2 = insetRatio2;
	}

	final short getNoteID() {
		return noteID;
	}

	final void setNoteID(short noteID) {
		this.noteID = noteID;
	}

	final short getStartPtAdj() {
		return startPtAdj;
	}

	final void setStartPtAdj(short startPtAdj) {
		this.startPtAdj = startPtAdj;
	}

	final short getPlacementOpts() {
		return placementOpts;
	}

	final void setPlacementOpts(short placement) {
		this.placementOpts = placement;
	}

	final short getXend() {
		return xend;
	}

	final void setXend(short xend) {
		this.xend = xend;
	}

	final short getXstart() {
		return xstart;
	}

	final void setXstart(short xstart) {
		this.xstart = xstart;
	}

	final short getYend() {
		return yend;
	}

	final void setYend(short yend) {
		this.yend = yend;
	}

	final short getYstart() {
		return ystart;
	}

	final void setYstart(short ystart) {
		this.ystart = ystart;
	}

	final boolean isDown() {
		return (flag & Flags.DOWN) != 0;
	}

	final void setDown(boolean down) {
		setFlagBit(Flags.DOWN, down);
	}

	final boolean isFreeze() {
		return (flag & Flags.FREEZE) != 0;
	}

	final void setFreeze(boolean freeze) {
		setFlagBit(Flags.FREEZE, freeze);
	}

	/**
	 * Returns "" unless the freeze bit is set, whatever DOWN holds; e.g. flag 2049 gives "under",
	 * 2048 gives "over", 1 gives "".
	 */
	String getOrientation() {
		String result = "";

		if (isFreeze()) {
			result = isDown() ? "under" : "over";
		}

		return result;
	}

	/**
	 * Loads the tie details for a given Note object.
	 * 
	 * @param entry
	 *            The parent Entry for note.
	 * 
	 * @param note
	 *            The note to find details on.
	 * 
	 * @return Whether a tie was found.
	 */
	boolean loadForNote(Entry entry, Note note) {
		boolean result = true;

		try {
			short inci = 0;
			result = true;

			// Loads index inci of this entry on each pass; the loop ends on a match with result
			// true, or when load returns false, which becomes the return value.
			while (result == true) {
				result = load(entry.getEntnum(), inci);
				if (result == true) {
					if (getNoteID() == note.getNoteID()) {
						break;
					} else {
						inci++;
					}
				}
			}

		} catch (Exception exc) {
			// Any exception, including one from load, is rethrown wrapped with this method named
			// in the message.
			throw new DoletRuntimeException(exc, "TieMods loadForNote");
		}
		return result;
	}
}
