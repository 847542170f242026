package com.talvovia.finaletools;

/**
 * Describes secondary beam mods for beams above.
 *
 */
final class BeamAboveModsSecondary extends BeamMods {
	/**
	 * Selects the tag for secondary beam mods above.
	 */
	BeamAboveModsSecondary(final Pdk fx) {
		super(fx, Extag.ED_BEAM_ABOVE_MODS_SECONDARY);
	}
}
