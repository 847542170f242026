package com.talvovia.finaletools;

/**
 * Measure Mover Text {@link (DetailTag) DT_MEASURE_TEXT}. <br/>
 * Class number (Cmper1) is the staff number. <br/>
 * First instance number (Cmper2) is the measure number. <br/>
 * Second instance number (Inci) numbers each piece of text (for a given staff 
 * and measure) 
 * 
 */
final class MeasureText extends Detail {
	/**
	 * The block number of a text list with text for the given staff (Cmper1) and
	 * measure (Cmper2) numbers. This can be <code>NUL</code>.
	 */
	private short block = 0;
	/**
	 * The horizontal distance (in EVPUs) the text is moved from the attach
	 * point.
	 */
	private short xdisp = 0;
	/**
	 * The vertical distance (in EVPUs) the text is moved from the attach point.
	 */
	private short ydisp = 0;
	/**
	 * Misc. flags for annotations and measure mover text. See <code>Flags</code> for more
	 * information.
	 */
	private short flag = 0;

	/**
	 * @param fx
	 */
	MeasureText(Pdk fx) {
		super(fx, Extag.DT_MEASURE_TEXT);
	}

	private void setFlagBit(short bit, boolean value) {
		if (value)
			this.flag |= bit;
		else
			this.flag &= bit ^ (-1);
	}

	/**
	 * @return the block
	 */
	short getBlock() {
		return this.block;
	}

	/**
	 * @param block
	 *            the block to set
	 */
	void setBlock(short block) {
		this.block = block;
	}

	/**
	 * @return the flag
	 */
	short getFlag() {
		return this.flag;
	}

	/**
	 * @param flag
	 *            the flag to set
	 */
	void setFlag(short flag) {
		this.flag = flag;
	}

	/**
	 * @return the xdisp
	 */
	short getXdisp() {
		return this.xdisp;
	}

	/**
	 * @param xdisp
	 *            the xdisp to set
	 */
	void setXdisp(short xdisp) {
		this.xdisp = xdisp;
	}

	/**
	 * @return the ydisp
	 */
	short getYdisp() {
		return this.ydisp;
	}

	/**
	 * @param ydisp
	 *            the ydisp to set
	 */
	void setYdisp(short ydisp) {
		this.ydisp = ydisp;
	}

	/**
	 * @return the annotation
	 */
	boolean isAnnotation() {
		return (this.flag & Flags.ANNOTATION) != 0;
	}

	/**
	 * @param annotation
	 *            the annotation to set
	 */
	void setAnnotation(boolean annotation) {
		setFlagBit(Flags.ANNOTATION, annotation);
	}

	static void deleteAll(Pdk fx) {
		try {
			// A single record object serves as both cursor and deleter, so each load changes its
			// position.
			MeasureText mt = new MeasureText(fx);
			short cmper1 = (short) 0;
			short cmper2 = 0;
			short inci = 0;
			// Starts the scan before staff 0, measure 0, instance 0 and walks the records in key
			// order.
			boolean status = mt.next(cmper1, cmper2, inci);
			while (status) {
				cmper1 = mt.getCmper1();
				cmper2 = mt.getCmper2();
				// find the last instance for this staff and measure
				do {
					inci = mt.getInci();
					status = mt.next(cmper1, cmper2, inci);
				} while (status && mt.getCmper1() == cmper1
						&& mt.getCmper2() == cmper2);
				short startI = inci;
				// Deletes from the highest instance down to 0. Gaps are skipped because load fails
				// for them. Here i is a short, so a start above 32767 would not fit.
				for (short i = startI; i >= 0; i--) {
					status = mt.load(cmper1, cmper2, i);
					if (status)
						mt.delete();
				}
				// Continues after the deleted group by its old key. This relies on next finding
				// the following record even though the key no longer exists.
				status = mt.next(cmper1, cmper2, inci);
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"MeasureText deleteAll");
		}
	}

	/**
	 * Only bit 0 is named, and setFlagBit keeps any other bits in flag.
	 */
	private interface Flags {
	    /** is Annotation */
    	static final short ANNOTATION = (1 << 0);
    }
}
