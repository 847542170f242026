/*
 * Static helpers that test and change style bits packed into a short efx value, and format that
 * value as a caret code; no method keeps state, so each setter returns the updated short and the
 * caller must store it.
 */
package com.talvovia.finaletools;

/**
 * Convenience methods for handling efx (effects) values using the stored shorts.
 */
final class Efx {
	private interface Flags {
		final short PLAIN = 0x00;
		final short BOLD = 0x01;
		final short ITALIC = 0x02;
		final short UNDERLINE = 0x04;
		final short STRIKEOUT = 0x20;
		final short ABSOLUTE = 0x40;
		final short HIDDEN = 0x80;
	}

	private Efx() {
	} // prevent instantiation

	/**
	 * Sets the bit with OR or clears it with AND of its complement; for example flag 0x03 with
	 * ITALIC cleared gives 0x01.
	 */
	private static short setFlagBit(short flag, short bit, boolean value) {
		short newFlag = flag;
		if (value) {
			newFlag |= bit;
		} else {
			newFlag &= ~bit;
		}
		return newFlag;
	}

	static boolean isPlain(short efx) {
		// True only when no bit at all is set, including bits with no named flag.
		return efx == Flags.PLAIN;
	}

	static short setPlain(short efx, boolean value) {
		// True collapses every bit to zero; false returns efx unchanged rather than setting
		// anything.
		return value ? Flags.PLAIN : efx;
	}

	static boolean isBold(short efx) {
		return (efx & Flags.BOLD) != 0;
	}

	static short setBold(short efx, boolean value) {
		return setFlagBit(efx, Flags.BOLD, value);
	}

	static boolean isItalic(short efx) {
		return (efx & Flags.ITALIC) != 0;
	}

	static short setItalic(short efx, boolean value) {
		return setFlagBit(efx, Flags.ITALIC, value);
	}

	static boolean isUnderline(short efx) {
		return (efx & Flags.UNDERLINE) != 0;
	}

	static short setUnderline(short efx, boolean value) {
		return setFlagBit(efx, Flags.UNDERLINE, value);
	}

	static boolean isStrikeout(short efx) {
		return (efx & Flags.STRIKEOUT) != 0;
	}

	static short setStrikeout(short efx, boolean value) {
		return setFlagBit(efx, Flags.STRIKEOUT, value);
	}

	static boolean isAbsolute(short efx) {
		return (efx & Flags.ABSOLUTE) != 0;
	}

	static short setAbsolute(short efx, boolean value) {
		return setFlagBit(efx, Flags.ABSOLUTE, value);
	}

	static boolean isHidden(short efx) {
		return (efx & Flags.HIDDEN) != 0;
	}

	static short setHidden(short efx, boolean value) {
		return setFlagBit(efx, Flags.HIDDEN, value);
	}

	/**
	 * Create and return the Finale carets encoding of this string efx value
	 */
	static String carets(short efx) {
		try {
			StringBuffer buf = new StringBuffer(""); //$NON-NLS-1$
			// Writes efx in decimal, so 3 yields ^nfx(3).
			buf.append("^nfx("); //$NON-NLS-1$
			buf.append(efx);
			buf.append(")"); //$NON-NLS-1$
			return buf.toString();
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Efx carets"); //$NON-NLS-1$
		}
	}
}
