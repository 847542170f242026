package com.talvovia.finaletools;

/**
 * Convenience methods to pack and unpack the efx (high byte) and symbol (low byte) stored together in one short.
 */
final class EfxSymbol {
	private EfxSymbol() {
	} // prevent instantiation

	static short getEfx(short efxSymbol) {
		// Masking to 16 bits before the unsigned shift keeps a negative short from bringing sign
		// bits into the result.
		int newVal = (int) efxSymbol & 0xffff;
		newVal >>>= 8;
		return (short) newVal;
	}

	static short getSymbol(short efxSymbol) {
		return (short) (efxSymbol & 0xff);
	}

	static short setEfx(short efxSymbol, short efx) {
		// efx is expected to fit in 8 bits; higher bits are lost in the short cast.
		return (short) ((efxSymbol & 0xff) | (efx << 8));
	}

	static short setSymbol(short efxSymbol, short symbol) {
		// symbol is expected to fit in 8 bits; a negative symbol would sign-extend over the efx
		// byte.
		return (short) (symbol | (efxSymbol & 0xff00));
	}

	static short set(short efx, short symbol) {
		return (short) (symbol | (efx << 8));
	}
}
