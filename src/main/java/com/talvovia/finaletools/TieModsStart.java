/*
 * Binds TieMods to the ED_TIE_MODS_START tag, adding no fields or behavior.
 */
package com.talvovia.finaletools;

class TieModsStart extends TieMods {

	TieModsStart(Pdk fx) {
		super(fx, Extag.ED_TIE_MODS_START);
	}
}
