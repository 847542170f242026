package com.talvovia.finaletools;

/** Key symbol list. */
final class KeySymbolList extends DetailNoInci {

	/** String in the background fonts charset. (font3) */
	private String string = "";

	/** Encoding of the string. */
	private String encoding = "ISO8859_1";

	/**
	 * Create new KeySymbolList object.
	 * @param fx Pointer to Pdk
	 * @param version0 the Version object
	 */
	KeySymbolList(final Pdk fx, final Version version0) {
		// The string starts empty and its encoding defaults to ISO8859_1.
		super(fx, Extag.XDT_KEY_SYMBOL_LIST, version0);
	}

	/**
	 * Get the string in the background fonts charset. (font3)
	 * @return The string in the background fonts charset. (font3)
	 */
	String getString() {
		return string;
	}

	/**
	 * Set the string in the background fonts charset. (font3)
	 * @param string0 The string in the background fonts charset. (font3)
	 */
	void setString(final String string0) {
		this.string = string0;
	}
}
