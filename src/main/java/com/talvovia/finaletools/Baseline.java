/*
 * Reads and writes stored baseline offsets through the load, create and save methods inherited
 * from Detail. adjust copies the offset of the (0,0,0) record into records 1..maxNumber-1.
 * getTotalOffset sums a fixed -48, the global record, the staff record and a per-system record
 * read through a tag-specific adjust class.
 */
package com.talvovia.finaletools;

/**
 * Base class for an expression/chord baseline offset.
 *
 */
abstract class Baseline extends Detail {
	/**
	 * Kept so getTotalOffset can build the matching adjust subclass with the same fx and version.
	 */
	private final Pdk fx;
	private final Extag tag;
	private final Version version;

	private int offset = 0;

	Baseline(final Pdk fx, final Extag tag, final Version version) {
		super(fx, tag, version);

		this.fx = fx;
		this.tag = tag;
		this.version = version;
	}

    /**
     * Returns offset field.
     */
    final int getOffset() {
        return offset;
    }

    /**
     * Sets offset field.
     */
    final void setOffset(final int offset) {
        this.offset = offset;
    }

    /**
     * Returns tag.
     */
    final Extag getTag() {
        return tag;
    }

    void adjust(final short maxNumber) {
		boolean ok;
		try {
			// If there is no base record, nothing is copied.
			ok = load((short) 0, (short) 0, (short) 0);
			if (!ok) {
				return;
			}

			final int standardOffset = offset;

			for (short i = 1; i < maxNumber; i++) {
				ok = load((short) 0, (short) 0, i);
				if (!ok) {
					ok = create((short) 0, (short) 0, i);
				}
				if (ok) {
					// load overwrites offset, so the saved base value must be restored before each
					// save.
					offset = standardOffset;
					save();
				}
			}
		} catch (final Exception ex) {
			throw new DoletRuntimeException(ex, "Baseline adjust");
		}
	}

	int getTotalOffset(final short system, final short staff) {
		int total;
		Baseline baseline;
		boolean ok;
		try {
			total = -48; // fixed starting offset before the stored offsets are added
			// Reset before each load; when a load fails, that record contributes nothing to the
			// total.
			offset = 0;
			ok = load((short)0, (short)0, (short)0);
			if (ok) {
				total += offset;
			}
			offset = 0;
			ok = load((short)0, staff, (short)0);
			if (ok) {
				total += offset;
			}
			baseline = this;
			// Picks the adjust class matching this tag; any other tag reads the system record
			// through this object. Example: base 12, staff 6 and system -4 give -48+12+6-4 = -34.
			if (tag.equals(Extag.XDT_EXPR_BASELINE_ABOVE)) {
				baseline = new ExprBaselineAboveAdjust(fx, version);
			} else if (tag.equals(Extag.XDT_EXPR_BASELINE_BELOW)) {
				baseline = new ExprBaselineBelowAdjust(fx, version);
			} else if (tag.equals(Extag.XDT_CHORD_BASELINE)) {
				baseline = new ChordBaselineAdjust(fx, version);
			} else if (tag.equals(Extag.XDT_FRETBOARD_BASELINE)) {
				baseline = new FretboardBaselineAdjust(fx, version);
			}
			ok = baseline.load(system, staff, (short) 0);
			if (ok) {
				total += baseline.getOffset();
			}
		} catch (final Exception ex) {
			throw new DoletRuntimeException(ex, "Baseline getTotalOffset");
		}
		return total;
	}
}
