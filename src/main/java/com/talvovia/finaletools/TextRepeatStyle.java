/*
 * Holds a text repeat style record as shorts, with option bits packed into flag and a 256-slot
 * table of per-pass totals. The two-bit justification field and four single-bit options are read
 * and written through masks over flag. When the new-enclosure bit is set, isEnclosed and
 * getXmlEnclosure load the enclosure record that shares this style's cmper. They use the Pdk kept
 * at construction to do so.
 */
package com.talvovia.finaletools;

class TextRepeatStyle extends OtherNoInci {
	/**
	 * LEFT_JUST through FULL_JUST are values of the field under JUSTI_BITS, not separate bits.
	 * LEFT_JUST is zero, so it cannot be tested with a bitwise and.
	 */
	interface Flags {
		short NEW_ENCLOSURE = 0x0800;
		short POUND_MEASURE = 0x0080;
		short POUND_MARK = 0x0040;
		short USE_THIS_FONT = 0x0020;
		short JUSTI_BITS = 0x0003;
		short LEFT_JUST = 0x0000;
		short RIGHT_JUST = 0x0001;
		short CENTERED = 0x0002;
		short FULL_JUST = 0x0003;
	}

	private short posadd = 0;
	private short lineadd = 0;
	private short font = 0;
	private short size = 0;
	private short efx = 0;
	private short flag = 0;
	private short numTotalPasses = 0;
	/**
	 * Indexed 0 to 255; any other index makes the accessors throw ArrayIndexOutOfBoundsException.
	 * Setting numTotalPasses does not change the table.
	 */
	private final short[] multiTotalPasses = new short[256];
	/**
	 * Kept because the enclosure methods build a RepeatEnclosure on each call.
	 */
	private final Pdk fx;

	TextRepeatStyle(Pdk fx, Version mVersion) {
		super(fx, Extag.OT_TEXT_REPEAT_STYLE, mVersion);
		this.fx = fx;
	}

	private void setFlagBit(short mask, boolean flagVal) {
		if (flagVal) {
			flag |= mask;
		} else {
			flag = (short) (flag & ~mask);
		}
	}

	short getEfx() {
		return this.efx;
	}

	void setEfx(short efx) {
		this.efx = efx;
	}

	short getFlag() {
		return this.flag;
	}

	void setFlag(short flag) {
		this.flag = flag;
	}

	short getFont() {
		return this.font;
	}

	void setFont(short font) {
		this.font = font;
	}

	short getLineadd() {
		return this.lineadd;
	}

	void setLineadd(short lineadd) {
		this.lineadd = lineadd;
	}

	short getMultiTotalPasses(int mNumPass) {
		return this.multiTotalPasses[mNumPass];
	}

	void setMultiTotalPasses(int mNumPass, short mMultiTotalPasses) {
		this.multiTotalPasses[mNumPass] = mMultiTotalPasses;
	}

	short getNumTotalPasses() {
		return this.numTotalPasses;
	}

	void setNumTotalPasses(short numTotal) {
		this.numTotalPasses = numTotal;
	}

	short getPosadd() {
		return this.posadd;
	}

	void setPosadd(short posadd) {
		this.posadd = posadd;
	}

	short getSize() {
		return this.size;
	}

	void setSize(short size) {
		this.size = size;
	}

	short getJustiBits() {
		return (short) (this.flag & Flags.JUSTI_BITS);
	}

	/**
	 * Only the low two bits of mJustiBits are kept: 0x0006 stores CENTERED (2), and the other bits
	 * of flag stay as they were.
	 */
	void setJustiBits(short mJustiBits) {
		flag = (short) (flag & ~Flags.JUSTI_BITS);
		flag = (short) (flag | (mJustiBits & Flags.JUSTI_BITS));
	}

	boolean isNewEnclosure() {
		return (this.flag & Flags.NEW_ENCLOSURE) != 0;
	}


	void setNewEnclosure(boolean isNewEnclosure) {
		setFlagBit(Flags.NEW_ENCLOSURE, isNewEnclosure);
	}

	boolean isPoundMeasure() {
		return (this.flag & Flags.POUND_MEASURE) != 0;
	}

	void setPoundMeasure(boolean isPoundMeasure) {
		setFlagBit(Flags.POUND_MEASURE, isPoundMeasure);
	}

	boolean isPoundMark() {
		return (this.flag & Flags.POUND_MARK) != 0;
	}

	void setPoundMark(boolean isPoundMark) {
		setFlagBit(Flags.POUND_MARK, isPoundMark);
	}


	boolean isUseThisFont() {
		return (this.flag & Flags.USE_THIS_FONT) != 0;
	}

	void setUseThisFont(boolean isUseThisFont) {
		setFlagBit(Flags.USE_THIS_FONT, isUseThisFont);
	}

	/**
	 * Returns false when the new-enclosure bit is clear or no enclosure record loads for this
	 * cmper; otherwise it returns true only if the line width is above zero. Any exception comes
	 * back wrapped in DoletRuntimeException.
	 */
	boolean isEnclosed() {
		try {
			if (!isNewEnclosure()) return false;

			final RepeatEnclosure rx = new RepeatEnclosure(fx, getVersion());
			final boolean ok = rx.load(getCmper());
			if (!ok) return false;
			return rx.getEnclosure().getLineWidth() > 0;
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "TextRepeatStyle isEnclosed");
		}
	}

	/**
	 * Falls back to "none" on the same two conditions as isEnclosed but does not check line width.
	 * A loaded enclosure of width zero therefore still yields its own XML value.
	 */
	String getXmlEnclosure() {
		try {
			if (!isNewEnclosure()) return "none";

			final RepeatEnclosure rx = new RepeatEnclosure(fx, getVersion());
			final boolean ok = rx.load(getCmper());
			if (!ok) return "none";
			return rx.getEnclosure().getXmlEnclosure();
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "TextRepeatStyle getXmlEnclosure");
		}
	}
}
