package com.talvovia.finaletools;

/**
 * Style playback instrument data.
 * 
 */
final class StylePlayInst extends PlayInstData {

	/**
	 * Initialize the style play manager object.
	 * 
	 * @param fx
	 *            The Pdk instance.
	 * @param version
	 *            The PDK version information.
	 */
	StylePlayInst(Pdk fx, Version version) {
		// The only difference from other playback data is the style tag passed to the base class.
		super(fx, Extag.XOT_STYLE_PLAY_INST, version);
	}

}
