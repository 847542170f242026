/*
 * Round-trips six rows of six short values for one settings record without interpreting them. load
 * calls loadSettings for inci 0 to 5 and copies each result into its row, and save copies each row
 * back before calling saveSettings for that inci.
 */
package com.talvovia.finaletools;

final class Settings99 extends Settings {

	// one row of six values per inci
	private final short allValues[][] = { 
			{ 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }, { 0,0,0,0,0,0 },
			{ 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }
	};
	
	private final Pdk fx;
	private final static short maxInci = 6;

	Settings99(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_99);
		this.fx = fx;
	}

	@Override
	boolean load() {
		try {
			boolean ok = false; 
			for (short inci = 0; inci < maxInci; ++inci) {
				ok = fx.loadSettings(this, inci);
				// The first failed inci stops the load, and rows after it keep their previous
				// contents.
				if (!ok)
					return ok;
				for( int i = 0; i < 6; ++i ) {
					allValues[inci][i] = getValues(i);
				}
			}
			return ok;
		} catch ( Exception e) {
			throw new DoletRuntimeException(e, "Settings99 load");
		}
	}

	@Override
	boolean save() {
		try {
			boolean ok = false; 
			for (short inci = 0; inci < maxInci; ++inci) {
				for( int i = 0; i < 6; ++i ) {
					setValues(i, allValues[inci][i]);
				}
				ok = fx.saveSettings(this, inci);
				// A failed save returns false, and the remaining incis are not written.
				if (!ok) return ok;
			}
			return ok;
		} catch ( Exception e) {
			throw new DoletRuntimeException(e, "Settings99 save");
		}
	}

}
