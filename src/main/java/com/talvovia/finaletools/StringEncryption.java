package com.talvovia.finaletools;

/**
 * Holds the decoder that classes call on their hidden string literals. The literals are blank
 * here and no key is known, so a literal is returned as it is, with nothing decoded.
 */
final class StringEncryption {

	private StringEncryption() {
	}

	static String decrypt(final String encrypted) {
		return encrypted;
	}
}
