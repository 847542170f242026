/*
 * Holds the offsets, mode and width that adjust a beam on one entry, and builds fans of secondary
 * beams. The beam separation and thickness are static, so every instance and every createFan call
 * share them, and the thickness is also cached divided by 64. createFan fills an above and a below
 * secondary-beam object with mirrored vertical offsets and has each create itself on the entry.
 */
package com.talvovia.finaletools;

/**
 * Finale ED_BEAM_MODS: beam modifications
 */
abstract class BeamMods extends EntryDetail {
	private short startHorizAdjust = 0;
	private short startVertAdjust = 0;
	private short endHorizAdjust = 0;
	private short endVertAdjust = 0;
	private short secondaryBeamEdu = 0;
	private short mode = 0;
	private short beamWidth = 0;

	private static short secondaryBeamSepar = 18;
	private static int beamThickness = 768;
	/**
	 * Starts at round(768 / 64) = 12 and must track beamThickness, because createFan reads this
	 * cached value and not beamThickness itself.
	 */
	private static short beamThicknessEvpu = (short) Math
			.round(beamThickness / 64.0);

	protected BeamMods(final Pdk fx, final Extag tag) {
		super(fx, tag);
	}

	short getStartHorizAdjust() {
		return startHorizAdjust;
	}

	void setStartHorizAdjust(final short startHorizAdjust) {
		this.startHorizAdjust = startHorizAdjust;
	}

	short getStartVertAdjust() {
		return startVertAdjust;
	}

	void setStartVertAdjust(final short startVertAdjust) {
		this.startVertAdjust = startVertAdjust;
	}

	short getEndHorizAdjust() {
		return endHorizAdjust;
	}

	void setEndHorizAdjust(final short endHorizAdjust) {
		this.endHorizAdjust = endHorizAdjust;
	}

	short getEndVertAdjust() {
		return endVertAdjust;
	}

	void setEndVertAdjust(final short endVertAdjust) {
		this.endVertAdjust = endVertAdjust;
	}

	short getSecondaryBeamEdu() {
		return secondaryBeamEdu;
	}

	void setSecondaryBeamEdu(final short secondaryBeamEdu) {
		this.secondaryBeamEdu = secondaryBeamEdu;
	}

	short getMode() {
		return mode;
	}

	void setMode(final short mode) {
		this.mode = mode;
	}

	short getBeamWidth() {
		return beamWidth;
	}

	void setBeamWidth(final short beamWidth) {
		this.beamWidth = beamWidth;
	}

	static short getSecondaryBeamSepar() {
		return secondaryBeamSepar;
	}

	static void setSecondaryBeamSepar(final short secondaryBeamSepar) {
		BeamMods.secondaryBeamSepar = secondaryBeamSepar;
	}

	static int getBeamThickness() {
		return beamThickness;
	}

	static void setBeamThickness(final int beamThickness) {
		BeamMods.beamThickness = beamThickness;
		// Keeps the cached value in step with the new thickness; a thickness of 800 gives
		// round(12.5) = 13.
		BeamMods.beamThicknessEvpu = (short) Math.round(beamThickness / 64.0);
	}


	/**
	 * Convert duration in number of beams to edu
	 */
	private static final short[] beamNumberToEdu = { 0, 0, 256, 128, 64, 32, 16, 8, 4 };

	/**
	 * Create a fan of secondary up-beams and down-beams.
	 *
	 * @param fx the Finale interface to use
	 * @param entryNumber the Entry number involved
	 * @param beamNumber the secondary beam number to create (starting with 2)
	 * @param isAccel boolean indicating whether the beams form an accelerando or ritardando shape
	 * @return true if successful, false otherwise
	 */
	static boolean createFan(final Pdk fx, final int entryNumber, final int beamNumber, final boolean isAccel) {
		try {
			// Keeps the beamNumberToEdu lookup inside its nine slots and past its two leading
			// zeros.
			if (beamNumber < 2 || beamNumber > 8) { // Check for out of range
				return false;
			}
			BeamAboveModsSecondary bh = new BeamAboveModsSecondary(fx);
			BeamBelowModsSecondary bl = new BeamBelowModsSecondary(fx);

			bh.setMode((short) 2);
			bl.setMode((short) 2);

			// beamNumber 2 takes 256, 3 takes 128, and so on down to 4 for 8.
			bh.setSecondaryBeamEdu(beamNumberToEdu[beamNumber]);
			bl.setSecondaryBeamEdu(beamNumberToEdu[beamNumber]);

			// With the default settings and beamNumber 3, the start distance is 18 * 2 = 36 and
			// the end distance is 36 + 12 * 2 = 60.
			final short beamDistanceStart = (short) (secondaryBeamSepar * (beamNumber - 1));
			final short beamDistanceEnd = (short) (beamDistanceStart + beamThicknessEvpu * (beamNumber - 1));

			// An accelerando moves both ends, with signs flipped between start and end (above +36
			// then -60, below -36 then +60); otherwise the start stays 0 and only the ends spread
			// apart.
			if (isAccel) {
				bh.setStartVertAdjust(beamDistanceStart);
				bl.setStartVertAdjust((short) -beamDistanceStart);

				bh.setEndVertAdjust((short) -beamDistanceEnd);
				bl.setEndVertAdjust(beamDistanceEnd);
			} else {
				bh.setEndVertAdjust(beamDistanceEnd);
				bl.setEndVertAdjust((short) -beamDistanceEnd);
			}

			// Both creations run before the results are combined, so the below object is still
			// created when the above one fails.
			final boolean ok1 = bh.create(entryNumber, (short) -1);
			final boolean ok2 = bl.create(entryNumber, (short) -1);

			return ok1 && ok2;
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "BeamMods createFan");
		}
	}
}
