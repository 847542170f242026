/*
 * Holds three rows of six short values for one settings record, loaded and saved one inci per row
 * through Pdk. Bend options in row 1 and staff spacing options in row 2 are exposed as accessors.
 * Accessors work only on the in-memory rows, so call load before reading and save after changing.
 * Row 0 and the unexposed slots round-trip unchanged.
 */
package com.talvovia.finaletools;

final class Settings97 extends Settings {

	private final Pdk fx;
	private final short maxInci;

	Settings97(Pdk fx, Version fxv) {
		super(fx, Extag.XOT_SETTINGS_97);
		this.fx = fx;
		maxInci = 3;
	}

	boolean isBendParentheses() {
		// Any nonzero stored value reads as true, so a value written elsewhere as 2 still counts
		// as set.
		return allValues[1][0] != 0;
	}

	void setBendParentheses(boolean set) {
		allValues[1][0] = toShort(set);
	}
	
	boolean isBendHideNumber() {
		return allValues[1][1] != 0;
	}
	
	void setBendHideNumber(boolean set) {
		allValues[1][1] = toShort(set);
	}
	
	boolean isBendAutoGenerateText() {
		return allValues[1][2] != 0;
	}
	
	void setBendAutoGenerateText(boolean set) {
		allValues[1][2] = toShort(set);
	}
	
	boolean isBendReplaceWithFull() {
		return allValues[1][3] != 0;
	}
	
	void setBendReplaceWithFull(boolean set) {
		allValues[1][3] = toShort(set);
	}

	// 97:2:0:staff default distance
	
	short getStavesDefaultDistance() {
		return allValues[2][0];
	}
	
	void setStavesDefaultDistance(short dist) {
		allValues[2][0] = dist;
	}
	
	// 97:2:0:adjust vertical system spacing by
	
	short getStavesAddVerticalSpace() {
		return allValues[2][1];
	}
	
	void setStavesAddVerticalSpace(short vals) {
		allValues[2][1] = vals;
	}

	// 97:2:0:default staff distance preferred
	
	boolean isStavesDefaultPreferred() {
		return allValues[2][2] != 0;
	}
	
	void setStavesDefaultPreferred(boolean set) {
		allValues[2][2] = toShort(set);
	}

	
		
	// one row of six values per inci
	private final short allValues[][] = { 
			{ 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }
	};
	
	@Override
	boolean load() {
		try {
			boolean ok = false; 
			for (short inci = 0; inci < maxInci; ++inci) {
				// The six values read for this inci are copied only after loadSettings succeeds;
				// the first failure returns false and leaves this row and later rows untouched.
				ok = fx.loadSettings(this, inci);
				if (!ok)
					return ok;
				for( int i = 0; i < 6; ++i ) {
					allValues[inci][i] = getValues(i);
				}
			}
			return ok;
		} catch ( Exception e) {
			throw new DoletRuntimeException(e, "Settings97 load");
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
				// The row was copied into the base values just before this call; a failed save
				// returns false at once and later incis are not sent.
				ok = fx.saveSettings(this, inci);
				if (!ok) return ok;
			}
			return ok;
		} catch ( Exception e) {
			throw new DoletRuntimeException(e, "Settings97 save");
		}
	}

}
