package com.talvovia.finaletools;

/**
 * Describes beam mods for beams above.
 *
 */
final class BeamAboveMods extends BeamMods {
	/**
	 * Selects the tag for primary beam mods above.
	 */
	BeamAboveMods(final Pdk fx) {
		super(fx, Extag.ED_BEAM_ABOVE_MODS);
	}
}
