/*
 * Holds the stored fields of one bookmark record: its name, view settings, page or measure and
 * scroll positions, and a flag word. Two bits of the flag word are exposed as booleans through the
 * Flags masks and the shared setFlagBit helper, which changes one bit and keeps the others.
 */
package com.talvovia.finaletools;

/**
 * Finale OT_BOOKMARK_2012: bookmark
 */
final class Bookmark extends OtherNoInci {
	private String name = "";
	private short view = 0;
	private short viewPercent = 0;
	private short scaleView = 0;
	private short nameRawTextID = 0;
	private short pageMeas = 0;
	private short horizPosInst = 0;
	private short vertPosStaffset = 0;
	/**
	 * Bit field holding the Flags bits; setFlag replaces it whole, while the boolean setters
	 * change one bit at a time.
	 */
	private short flag = 0;

	/**
	 * This is the first cmper for bookmarks
	 */
	@SuppressWarnings("unused")
	private static final int FIRST_BOOKMARK_CMPER = 0x8000;

	/**
	 * @param fx the Finale interface to use
	 * @param version the Finale version
	 */
	Bookmark(final Pdk fx, final Version version) {
		super(fx, Extag.OT_BOOKMARK_2012, version);
	}

	/**
	 * Set a flag bit
	 *
	 * @param bit the bit to set
	 * @param value boolean value to set to
	 */
	private void setFlagBit(final short bit, final boolean value) {
		// Setting ORs the bit in and clearing ANDs with its complement, so with flag 0x3, clearing
		// SCRL_VERT_STAFFSET (0x2) leaves 0x1.
		if (value) {
			flag |= bit;
		} else {
			flag &= ~bit;
		}
	}

	String getName() {
		return name;
	}

	void setName(final String name) {
		this.name = name;
	}

	short getView() {
		return view;
	}

	void setView(final short view) {
		this.view = view;
	}

	short getViewPercent() {
		return viewPercent;
	}

	void setViewPercent(final short viewPercent) {
		this.viewPercent = viewPercent;
	}

	short getScaleView() {
		return scaleView;
	}

	void setScaleView(final short scaleView) {
		this.scaleView = scaleView;
	}

	short getNameRawTextID() {
		return nameRawTextID;
	}

	void setNameRawTextID(final short nameRawTextID) {
		this.nameRawTextID = nameRawTextID;
	}

	short getPageMeas() {
		return pageMeas;
	}

	void setPageMeas(final short pageMeas) {
		this.pageMeas = pageMeas;
	}

	short getHorizPosInst() {
		return horizPosInst;
	}

	void setHorizPosInst(final short horizPosInst) {
		this.horizPosInst = horizPosInst;
	}

	short getVertPosStaffset() {
		return vertPosStaffset;
	}

	void setVertPosStaffset(final short vertPosStaffset) {
		this.vertPosStaffset = vertPosStaffset;
	}

	short getFlag() {
		return flag;
	}

	void setFlag(final short flag) {
		this.flag = flag;
	}

	@SuppressWarnings("unused")
	boolean isScrlHorizInst() {
		// Tests only bit 0x1; the other flag bits do not change the result.
		return (flag & Flags.SCRL_HORIZ_INST) != 0;
	}

	@SuppressWarnings("unused")
	void setScrlHorizInst(final boolean value) {
		setFlagBit(Flags.SCRL_HORIZ_INST, value);
	}

	@SuppressWarnings("unused")
	boolean isScrlVertStaffset() {
		return (flag & Flags.SCRL_VERT_STAFFSET) != 0;
	}

	@SuppressWarnings("unused")
	void setScrlVertStaffset(final boolean value) {
		setFlagBit(Flags.SCRL_VERT_STAFFSET, value);
	}

	/**
	 * Two distinct single-bit masks, 0x1 and 0x2, so both scroll options can be held in flag at
	 * once without interfering.
	 */
	private interface Flags {
		short SCRL_HORIZ_INST = 0x1;
		short SCRL_VERT_STAFFSET = 0x2;
	}
}
