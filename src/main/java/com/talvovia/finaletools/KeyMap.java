package com.talvovia.finaletools;

import java.util.Arrays;

/** Key map. */
final class KeyMap extends Other {

	/**
	 * Keych.
	 * Flag and level information, one integer per entry; see Flags.
	 */
	private final int[] keych = { 0, 0, 0 };

	/**
	 * Class containing flags for the keych field.
	 */
	private interface Flags {
		/**
		 * The key is diatonic.
		 */
		int DIATONIC = 0x80000000;
		/**
		 * There is a wrapping neighbor up.
		 */
		int WRAP_UP = 0x40000000;
		/**
		 * There is a wrapping neighbor down.
		 */
		int WRAP_DOWN = 0x20000000;
		/**
		 * There is a natural neighbor up.
		 */
		int NAT_UPPER = 0x08000000;
		/**
		 * There is a natural neighbor down.
		 */
		int NAT_LOWER = 0x04000000;
		/**
		 * Hlevel bits mask.
		 */
		int HLEVEL_BITS = 0xfff;
	}

	/**
	 * Create new key map object.
	 * @param fx Pointer to Pdk.
	 */
	KeyMap(final Pdk fx) {
		super(fx, Extag.XOT_KEY_MAP);
	}

	/**
	 * (Possibly) set a flag bit.
	 * @param index Index into keych array.
	 * @param bit Bit to set/clear.
	 * @param value Whether the bit is set.
	 */
	private void setFlagBit(final int index, final int bit,
			final boolean value) {
		if (value) {
			// Only the given bit changes; the other bits in the entry are kept.
			keych[index] |= bit;
		} else {
			keych[index] &= ~bit;
		}
	}

	/**
	 * Getter for the keych field.
	 * @param index Index into keych array.
	 * @return keych information for a particular key signature.
	 */
	int getKeych(final int index) {
		// Valid indices are 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
		return keych[index];
	}

	/**
	 * Setter for the keych field.
	 * @param index Index into keych array.
	 * @param keych0 key information for a particular key signature.
	 */
	void setKeych(final int index, final int keych0) {
		this.keych[index] = keych0;
	}

	/**
	 * Whether the diatonic flag is set.
	 * @param index Index into keych array.
	 * @return True if the key is diatonic.
	 */
	boolean isDiatonic(final int index) {
		// DIATONIC is the sign bit, so a masked test is used rather than comparing the entry
		// against zero.
		return (keych[index] & Flags.DIATONIC) != 0;
	}

	/**
	 * Set or clear the diatonic flag.
	 * @param index Index into keych array.
	 * @param value True if the key is diatonic.
	 */
	void setDiatonic(final int index, final boolean value) {
		setFlagBit(index, Flags.DIATONIC, value);
	}

	/**
	 * Clear all flags.
	 */
	void clear() {
		// Clears every flag and the level bits in all three entries.
		Arrays.fill(keych, 0);
	}
}
