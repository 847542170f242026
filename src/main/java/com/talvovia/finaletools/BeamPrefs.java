/*
 * Holds the beam preference values of one preference record and exposes the packed beamSettings
 * word as named true/false options. Each option getter tests its BeamOptions mask for a nonzero
 * result, and each option setter goes through setBeamOption, which changes that single bit and
 * leaves the rest alone. setBeamSettings replaces the whole word, so options set earlier through
 * the boolean setters are overwritten by it.
 */
package com.talvovia.finaletools;

/**
 * Finale PF_BEAM_PREFS_26_2: beam preferences
 */
final class BeamPrefs extends Prefs {
	private short beamStubLength = 0;
	private short beamMaxSlope = 0;
	private short beamSeparation = 0;
	private short hmBeamTip = 0;
	private short beamingStyle = 0;
	/**
	 * Bit field read and written by the option accessors below; only the nine BeamOptions bits
	 * have accessors, and other bits pass through unchanged.
	 */
	private short beamSettings = 0;
	private int beamWidth = 0;

	/**
	 * @param fx the Finale interface to use
	 * @param version the Finale version
	 */
	BeamPrefs(final Pdk fx, final Version version) {
		// The tag is fixed for this class; only the version differs between instances.
		super(fx, Extag.PF_BEAM_PREFS_26_2, version);
	}

	short getBeamStubLength() {
		return beamStubLength;
	}

	void setBeamStubLength(final short beamStubLength) {
		this.beamStubLength = beamStubLength;
	}

	short getBeamMaxSlope() {
		return beamMaxSlope;
	}

	void setBeamMaxSlope(final short maxSlope) {
		this.beamMaxSlope = maxSlope;
	}

	short getBeamSeparation() {
		return beamSeparation;
	}

	void setBeamSeparation(final short beamSeparation) {
		this.beamSeparation = beamSeparation;
	}

	short getHmBeamTip() {
		return hmBeamTip;
	}

	void setHmBeamTip(final short hmBeamTip) {
		this.hmBeamTip = hmBeamTip;
	}

	short getBeamingStyle() {
		return beamingStyle;
	}

	void setBeamingStyle(final short beamingStyle) {
		this.beamingStyle = beamingStyle;
	}

	short getBeamSettings() {
		return beamSettings;
	}

	/**
	 * Overwrites every option bit at once, including any set through the boolean setters.
	 */
	void setBeamSettings(final short m_beamSettings) {
		this.beamSettings = m_beamSettings;
	}

	int getBeamWidth() {
		return beamWidth;
	}

	void setBeamWidth(final int m_beamWidth) {
		this.beamWidth = m_beamWidth;
	}

	/**
	 * Set beam options
	 *
	 * @param beamOption option to set
	 * @param value new option value
	 */
	private void setBeamOption(final short beamOption, final boolean value) {
		// Setting ORs the mask in and clearing ANDs with its complement, so with beamSettings
		// 0x0101, clearing OVER_RESTS (0x01) leaves 0x0100 while the other bits keep their values.
		if (value) {
			beamSettings |= beamOption;
		} else {
			// The complement is computed as an int and the compound assignment narrows the result
			// back to a short, so the higher bits of the word survive the clear.
			beamSettings &= ~beamOption;
		}
	}

	boolean isSecondaryBeamsOverRests() {
		// Any nonzero result means the bit is set; the other bits in the word do not affect the
		// answer.
		return (beamSettings & BeamOptions.SEC_OVER_RESTS) != 0;
	}
	void setSecondaryBeamsOverRests(final boolean value) {
		setBeamOption(BeamOptions.SEC_OVER_RESTS, value);
	}

	boolean isPrimarySpace() {
		return (beamSettings & BeamOptions.PRIMARY_SPACE) != 0;
	}
	void setPrimarySpace(final boolean value) {
		setBeamOption(BeamOptions.PRIMARY_SPACE, value);
	}

	boolean isHalfStemsOverRests() {
		return (beamSettings & BeamOptions.HALF_STEMS) != 0;
	}
	void setHalfStemsOverRests(final boolean value) {
		setBeamOption(BeamOptions.HALF_STEMS, value);
	}

	boolean isNoFloatRests() {
		return (beamSettings & BeamOptions.NO_FLOAT_RESTS) != 0;
	}
	void setNoFloatRests(final boolean value) {
		setBeamOption(BeamOptions.NO_FLOAT_RESTS, value);
	}

	boolean isBeamThreeEighths() {
		return (beamSettings & BeamOptions.THREE_EIGHTHS) != 0;
	}
	void setBeamThreeEighths(final boolean value) {
		setBeamOption(BeamOptions.THREE_EIGHTHS, value);
	}

	boolean isBeamFourEighths() {
		return (beamSettings & BeamOptions.FOUR_EIGHTHS) != 0;
	}
	void setBeamFourEighths(final boolean value) {
		setBeamOption(BeamOptions.FOUR_EIGHTHS, value);
	}

	boolean isNoReverseStem() {
		return (beamSettings & BeamOptions.NO_REVERSE_STEM) != 0;
	}
	void setNoReverseStem(final boolean value) {
		setBeamOption(BeamOptions.NO_REVERSE_STEM, value);
	}

	boolean isRestsInFour() {
		return (beamSettings & BeamOptions.RESTS_IN_FOUR) != 0;
	}
	void setRestsInFour(final boolean value) {
		setBeamOption(BeamOptions.RESTS_IN_FOUR, value);
	}

	boolean isBeamsOverRests() {
		return (beamSettings & BeamOptions.OVER_RESTS) != 0;
	}
	void setBeamsOverRests(final boolean value) {
		setBeamOption(BeamOptions.OVER_RESTS, value);
	}

	/**
	 * Beaming styles
	 */
	interface BeamStyle {
		/**
		 * Four distinct codes, 0 through 3; nothing in this class checks that beamingStyle holds
		 * one of them.
		 */
		short END_NOTES = 0;
		short FLATTEN_ALL = 1;
		short FLATTEN_STANDARD = 2;
		short FLATTEN_EXTREME = 3;
	}

	/**
	 * Each mask is a single distinct bit from 0x01 up to 0x100, so the options combine freely
	 * within beamSettings and all fit in a short.
	 */
	interface BeamOptions {
		/**
		 * Secondary beams over rests
		 */
		short SEC_OVER_RESTS = 0x100;

		/**
		 * Increase note spacing to clean up primary beams
		 */
		short PRIMARY_SPACE = 0x80;

		/**
		 * Create/Maintain half stems over rests
		 */
		short HALF_STEMS = 0x40;

		/**
		 * Fixed-position rests
		 */
		short NO_FLOAT_RESTS = 0x20;

		/**
		 * Show three eighths beams
		 */
		short THREE_EIGHTHS = 0x10;

		/**
		 * Show four eighths beams
		 */
		short FOUR_EIGHTHS = 0x08;

		/**
		 * Disable reversing beamed stems
		 */
		short NO_REVERSE_STEM = 0x04;

		/**
		 * Include beamed rests
		 */
		short RESTS_IN_FOUR = 0x02;

		/**
		 * Show beams over rests
		 */
		short OVER_RESTS = 0x01;
	}
}
