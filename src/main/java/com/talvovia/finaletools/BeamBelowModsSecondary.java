package com.talvovia.finaletools;

/**
 * Describes secondary beam mods for beams below.
 *
 */
final class BeamBelowModsSecondary extends BeamMods {
	/**
	 * Selects the tag for secondary beam mods below.
	 */
	BeamBelowModsSecondary(final Pdk fx) {
		super(fx, Extag.ED_BEAM_BELOW_MODS_SECONDARY);
	}
}
