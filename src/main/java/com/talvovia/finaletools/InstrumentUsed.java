package com.talvovia.finaletools;

import com.talvovia.util.IntPoll;

/** The Instrument Used. */
final class InstrumentUsed extends Other {

	/** Instrument. */
	private short inst = GLOBAL;
	/** Distance between staves. */
	private int separ = 0;
	/** Start measure of instrument used. */
	private short startMeas = 0;
	/** Start edu. */
	private int startEdu = 0;
	/** End measure of instrument used. */
	private short endMeas = 0;
	/** End edu. */
	private int endEdu = 0;
	/** First instrument. */
	private short firstInst = 0;
	/** Last instrument. */
	private short lastInst = 0;

	/** Global instrument number. */
	final static short GLOBAL = 0;

	/**
	 * Create an InstrumentUsed object.
	 * @param fx Pointer to the Pdk interface.
	 */
	InstrumentUsed(final Pdk fx) {
		// Each record is keyed by a staff number (cmper) and an index (inci); GLOBAL as a staff
		// number selects the score-wide list.
		super(fx, Extag.OT_INSTRUMENT_USED);
	}

	/**
	 * Get the instrument.
	 * @return Instrument used (may be GLOBAL).
	 */
	short getInst() {
		return inst;
	}

	/**
	 * Set the instrument.
	 * @param inst Instrument used (may be GLOBAL).
	 */
	void setInst(final short inst) {
		this.inst = inst;
	}

	/**
	 * Get the distance between staves.
	 * @return Distance between staves.
	 */
	int getSepar() {
		return separ;
	}

	/**
	 * Set the distance between staves.
	 * @param separ Distance between staves.
	 */
	void setSepar(final int separ) {
		this.separ = separ;
	}

	/**
	 * Get the start measure.
	 * @return The start measure.
	 */
	short getStartMeas() {
		return startMeas;
	}

	/**
	 * Set the start measure.
	 * @param startMeas The start measure.
	 */
	void setStartMeas(final short startMeas) {
		this.startMeas = startMeas;
	}

	/**
	 * Get the start EDU.
	 * @return The start EDU.
	 */
	int getStartEdu() {
		return startEdu;
	}

	/**
	 * Set the start EDU.
	 * @param startEdu The start EDU.
	 */
	void setStartEdu(final int startEdu) {
		this.startEdu = startEdu;
	}

	/**
	 * Get the end measure.
	 * @return The end measure.
	 */
	short getEndMeas() {
		return endMeas;
	}

	/**
	 * Set the end measure.
	 * @param endMeas The end measure.
	 */
	void setEndMeas(final short endMeas) {
		this.endMeas = endMeas;
	}

	/**
	 * Get the end EDU.
	 * @return The end EDU.
	 */
	int getEndEdu() {
		return endEdu;
	}

	/**
	 * Set the end EDU.
	 * @param endEdu The end EDU.
	 */
	void setEndEdu(final int endEdu) {
		this.endEdu = endEdu;
	}

	/**
	 * Get the first instrument.
	 * @return First instrument in the staff.
	 */
	short getFirstInst() {
		return firstInst;
	}

	/**
	 * Get the last instrument.
	 * @return Last instrument in the staff.
	 */
	short getLastInst() {
		return lastInst;
	}

	/**
	 * Create an instrument used.
	 * @param cmper0 Staff number
	 * @param inci0 Instrument number
	 * @return true if it succeeded.
	 */
	@Override
	boolean create(final short cmper0, final short inci0) {
		// A failed base create is passed straight back; load runs only once the base record
		// exists.
		final boolean result = super.create(cmper0, inci0);
		if (!result) {
			return result;
		}
		// Reload from the stored keys so that the fields mirror what was actually created.
		return load(getCmper(), getInci());
	}

	/**
	 * Delete unused instrument used objects.
	 * @param fx Pointer to Pdk
	 * @param startInci start instrument to delete
	 */
	static void deleteUnused(final Pdk fx, final short startInci) {
		// Each pass reloads the same index after deleting, so the loop runs until nothing is left
		// at startInci under GLOBAL.
		try {
			short inci = startInci;
			final InstrumentUsed iu = new InstrumentUsed(fx);
			boolean done = false;
			while (!done) {
				final boolean result;
				result = iu.load(GLOBAL, inci);
				if (!result) {
					done = true;
					break;
				}
				iu.delete();
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "InstrumentUsed deleteUnused");
		}
	}

	/**
	 * Delete all instruments used in the staff.
	 * @param fx Pointer to Pdk
	 * @param cmper Staff number.
	 */
	static void deleteAllIncis(final Pdk fx, final short cmper) {
		// First count how many indices load for the staff. Then delete from the highest index down
		// to 0.
		try {
			final InstrumentUsed iu = new InstrumentUsed(fx);
			short inci = 0;
			while (iu.load(cmper, inci)) {
				inci++;
			}
			// Deleting top-down means each load below targets an index that has not yet been
			// touched by a delete.
			while (inci > 0) {
				inci--;
				iu.load(cmper, inci);
				iu.delete();
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "InstrumentUsed deleteAllIncis");
		}
	}

	/**
	 * Compute first and last instruments.
	 * @param cmper Staff number.
	 */
	void computeFirstLast(final short cmper) {
		// firstInst comes from index 0 and lastInst from the last index that loads; the index
		// stops at the first gap.
		try {
			boolean ok = true;
			short inci = 0;
			short localOrGlobalCmper = cmper;
			while (ok) {
				ok = load(localOrGlobalCmper, inci);
				if (ok) {
					if (inci == 0) {
						firstInst = inst;
					}
					lastInst = inst;
					inci++;
				} else if (inci == 0 && localOrGlobalCmper != GLOBAL) {
					localOrGlobalCmper = GLOBAL;
					ok = true;
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"InstrumentUsed computeFirstLast");
		}
	}

	/**
	 * Compute the most common distance between staves.
	 * The height of the staff is also needed in order to be able
	 * compute the distances between the staves.
	 * @param fx Pointer to Pdk.
	 * @param cmper Staff number.
	 * @param staffHeight Height of the staff lines.
	 * @return Most common distance between staves.
	 */
	static int mostCommonDistance(final Pdk fx, final short cmper,
			final int staffHeight) {
		// Index 0 only sets the first bottom edge, so a staff with fewer than two entries casts no
		// votes.
		try {
			boolean ok = true;
			short inci = 0;
			int lastBottom = 0;
			final IntPoll distances = new IntPoll();
			final InstrumentUsed iu = new InstrumentUsed(fx);
			while (ok) {
				ok = iu.load(cmper, inci);
				if (ok) {
					// Separations are stored as negatives, so the sign is flipped here to get a
					// downward offset.
					final int separ = -iu.getSepar();
					// Example: staffHeight 96 with separations 0 and -200 gives a bottom of 96,
					// then 200 - 96 = 104 as the vote.
					final int distance = separ - lastBottom;
					if (inci > 0) {
						distances.addVote(distance);
					}
					lastBottom = separ + staffHeight;
				}
				inci++;
			}
			// The result is whatever IntPoll reports as the most frequent vote.
			return distances.getWinner();
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"InstrumentUsed mostCommonSepar");
		}
	}

	/**
	 * Get the first separation for a staff.
	 * @param fx Pointer to Pdk
	 * @param cmper Staff number.
	 * @return First separation for a staff.
	 */
	static int getFirstSepar(final Pdk fx, final short cmper) {
		try {
			final InstrumentUsed iu = new InstrumentUsed(fx);
			final boolean ok = iu.load(cmper, (short) 0);
			// Returns 0 when the staff has no entry at index 0.
			return ok ? iu.separ : 0;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "InstrumentUsed getFirstSepar");
		}
	}

	/**
	 * Get the last separation for a staff.
	 * @param fx Pointer to Pdk
	 * @param cmper Staff number.
	 * @return Last separation for a staff.
	 */
	static int getLastSepar(final Pdk fx, final short cmper) {
		// Walks the indices until the first one fails to load. It keeps the separation of the last
		// one that did load, or 0 if none loaded.
		try {
			boolean ok = true;
			short inci = 0;
			int lastSepar = 0;
			final InstrumentUsed iu = new InstrumentUsed(fx);
			while (ok) {
				ok = iu.load(cmper, inci);
				if (ok) {
					lastSepar = iu.separ;
					inci++;
				}
			}
			return lastSepar;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "InstrumentUsed getLastSepar");
		}
	}

	/**
	 * Return true if the instrument is visible in the staff.
	 * @param fx Pointer to Pdk
	 * @param cmper Staff number.
	 * @param inst Instrument number.
	 * @return True if the instrument is visible in the staff.
	 */
	static boolean isInstVisible(final Pdk fx, final short cmper,
			final short inst) {
		try {
			boolean ok = true;
			short inci = 0;
			final InstrumentUsed iu = new InstrumentUsed(fx);
			while (ok) {
				ok = iu.load(cmper, inci);
				if (inst == iu.getInst()) {
					return true;
				}
				inci++;
			}
			return false;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "InstrumentUsed isInstVisible");
		}
	}
}
