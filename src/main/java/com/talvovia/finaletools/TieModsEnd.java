/*
 * Binds TieMods to the ED_TIE_MODS_END tag, adding no fields or behavior.
 */
package com.talvovia.finaletools;

class TieModsEnd extends TieMods {

	TieModsEnd(Pdk fx) {
		super(fx, Extag.ED_TIE_MODS_END);
	}
}
