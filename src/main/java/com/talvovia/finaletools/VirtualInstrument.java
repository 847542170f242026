/*
 * Wraps the virtual instrument resource by handing the fixed tag XOT_VIRTUAL_INSTRUMENT and the
 * given version up to OtherNoInci.
 */
package com.talvovia.finaletools;

/**
 * wraps the virtual instrument resource
 **/
final class VirtualInstrument extends OtherNoInci {

	private String name = "";

	VirtualInstrument(Pdk fx, Version version) {
		super(fx, Extag.XOT_VIRTUAL_INSTRUMENT, version);
	}

	public String getName() {
		return name;
	}
}
