/*
 * Binds Baseline to the chord baseline tag and adds two-key create, load, previous and next forms
 * that each pass 0 as the third key.
 */
package com.talvovia.finaletools;

final class ChordBaseline extends Baseline {
	ChordBaseline(Pdk pdk, Version version) {
		super(pdk, Extag.XDT_CHORD_BASELINE, version);
	}

	boolean create(short newCmper1, short newCmper2) {
		return create(newCmper1, newCmper2, (short) 0);
	}

	boolean load(short newCmper1, short newCmper2) {
		return load(newCmper1, newCmper2, (short) 0);
	}

	boolean previous(short newCmper1, short newCmper2) {
		return previous(newCmper1, newCmper2, (short) 0);
	}

	boolean next(short newCmper1, short newCmper2) {
		return next(newCmper1, newCmper2, (short) 0);
	}
}
