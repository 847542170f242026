package com.talvovia.finaletools;

/** Key format. */
final class KeyFormat extends OtherNoInci {

	/** Double-sharps/flats. */
	private short semiTones;
	/** Double gaps/steps. */
	private short scaleTones;

	/**
	 * Create new key format object.
	 * @param fx Pointer to Pdk.
	 */
	KeyFormat(final Pdk fx) {
		// semiTones and scaleTones stay 0 until they are set or loaded.
		super(fx, Extag.XOT_KEY_FORMAT);
	}

	/**
	 * Get the semi tones flag.
	 * @return The semi tones flag.
	 */
	short getSemiTones() {
		return semiTones;
	}

	/**
	 * Set the semi tones flag.
	 * @param semiTones0 The semi tones flag.
	 */
	void setSemiTones(final short semiTones0) {
		this.semiTones = semiTones0;
	}

	/**
	 * Get the scale tones.
	 * @return The scale tones.
	 */
	short getScaleTones() {
		return scaleTones;
	}

	/**
	 * Set the scale tones.
	 * @param scaleTones0 The scale tones.
	 */
	void setScaleTones(final short scaleTones0) {
		this.scaleTones = scaleTones0;
	}
}
