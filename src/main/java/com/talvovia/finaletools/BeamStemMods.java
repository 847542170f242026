package com.talvovia.finaletools;

/**
 * Finale ED_BEAM_STEM_MODS: beam stem modifications
 */
final class BeamStemMods extends StemModsBase {
	/**
	 * @param fx the Finale interface to use
	 */
	BeamStemMods(final Pdk fx) {
		// Only supplies the tag; all stem behaviour comes from StemModsBase.
		super(fx, Extag.ED_BEAM_STEM_MODS);
	}
}
