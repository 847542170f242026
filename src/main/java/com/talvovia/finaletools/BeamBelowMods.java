package com.talvovia.finaletools;

/**
 * Describes beam mods for beams below.
 *
 */
final class BeamBelowMods extends BeamMods {
	/**
	 * Selects the tag for primary beam mods below.
	 */
	BeamBelowMods(final Pdk fx) {
		super(fx, Extag.ED_BEAM_BELOW_MODS);
	}
}
