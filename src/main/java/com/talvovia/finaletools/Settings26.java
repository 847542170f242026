package com.talvovia.finaletools;

/**
 * The stored layout comes from SmartShapePlacementPrefs; only the tag differs.
 */
final class Settings26 extends SmartShapePlacementPrefs {
	
	/**
	 * Instantiates a new settings.
	 *
	 * @param fx the finale interface
	 */
	Settings26(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_26);
	}
	
}
