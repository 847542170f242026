package com.talvovia.finaletools;

/**
 * Class for manipulating TextExpEnclosure objects -- a DP_object.
 */
class TextExpEnclosure extends OtherNoInci {
	/**
	 * One Enclosure per record, created with the object and never replaced.
	 */
	private final Enclosure enclosure = new Enclosure();

	TextExpEnclosure(final Pdk fx, Version version) {
		super(fx, Extag.OT_TEXT_EXP_ENCLOSURE, version);
	}
	
	/** Retrieves the enclosure attributes. */
	public Enclosure getEnclosure() { return enclosure; }
}
