package com.talvovia.finaletools;

/**
 * Finale ED_BEAM_EXT_MODS: beam extension modifications.
 */
abstract class BeamExtMods extends EntryDetailNoInci {
	private short leftAdjust = 0;
	private short rightAdjust = 0;
	private short beams = 0;

	/**
	 * @param fx the Finale interface to use
	 * @param tag the Extag describing this object
	 */
	BeamExtMods(final Pdk fx, final Extag tag) {
		super(fx, tag);
	}

	short getLeftAdjust() {
		return leftAdjust;
	}

	void setLeftAdjust(final short leftAdjust) {
		this.leftAdjust = leftAdjust;
	}

	short getRightAdjust() {
		return rightAdjust;
	}

	void setRightAdjust(final short rightAdjust) {
		this.rightAdjust = rightAdjust;
	}

	short getBeams() {
		return beams;
	}

	void setBeams(final short beams) {
		this.beams = beams;
	}

	/**
	 * Return the number of beam adjust records.  Note: may be 0 even if beams > 0.
	 *
	 * @param duration the unadjusted duration of the note
	 * @return the number of beams existing in the note
	 */
	int getBeamAdjustCount(final String duration) {
		try {
			int count = 0;
			// Start at the note's own duration and double for each level of beaming.
			final short minBeamEdus = (short) Duration.symbolicEdus(duration, 0);
			// Each pass doubles edus, so the loop tests one bit per beam level up to 512; a
			// quarter-note start skips all eighth-and-shorter bits, and a non-positive start would
			// never terminate.
			for (short edus = minBeamEdus; edus < 1024; edus *= 2) {
				// The beams field is a bit set keyed by EDU value, so only bits at or above the
				// note's own duration are counted.
				if ((beams & edus) != 0) {
					count += 1;
				}
			}
			return count;
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "BeamExtMods getBeamAdjustCount");
		}
	}
}
