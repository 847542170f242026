/*
 * Keeps three rows of six short values for the spacing settings, filled by load one inci at a time
 * through Pdk and written back by save. Row 0 holds spacing limits and a flag as plain shorts. Row
 * 1 and the first slot of row 2 hold three ints, each split across two shorts as low and high
 * halves. Accessors work only on the in-memory rows.
 */
package com.talvovia.finaletools;

// music spacing settings

final class Settings94 extends Settings {

	// one row of six values per inci
	private final short allValues[][] = { 
			{ 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }
	};
	
	private final Pdk fx;
	private final static short maxInci = 3;

	Settings94(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_94);
		this.fx = fx;
	}


	short getType () {
		return allValues[0][0];
	}
	
	void setType (short type) {
		allValues[0][0] = type;
	}

	short getMinWidth () {
		return allValues[0][1];
	}
	
	void setMinWidth (short minWidth) {
		allValues[0][1] = minWidth;
	}


	short getMaxWidth () {
		return allValues[0][2];
	}
	
	void setMaxWidth (short maxWidth) {
		allValues[0][2] = maxWidth;
	}


	short getMinDistance () {
		return allValues[0][3];
	}
	
	void setMinDistance (short minDistance) {
		allValues[0][3] = minDistance;
	}


	short getMinDistTiedNotes () {
		return allValues[0][4];
	}
	
	void setMinDistTiedNotes (short minDistTiedNotes) {
		allValues[0][4] = minDistTiedNotes;
	}


	short getFlag () {
		return allValues[0][5];
	}
	
	void setFlag (short flag) {
		allValues[0][5] = flag;
	}
	
	boolean isUseAllotmentTables() {
		return allValues[1][0] != 0;
	}
	
	void setUseAllotmentTables(boolean set) {
		allValues[1][0] = toShort(set);
	}
	
	// inci 1: value 1 is the low half, value 2 the high half

	int getReferenceDuration() {
		// The high short is sign-extended and shifted into the top half. The low half is masked so
		// its sign does not fill the top bits: high 1 and low -1 give 0x0001FFFF = 131071, whereas
		// unmasked the OR would be -1.
		return (allValues[1][2] << 16) | (allValues[1][1] & 0xffff);
	}

	void setReferenceDuration(int ref) {
		// Clearing the low half and then shifting leaves the top 16 bits. For 131071 this gives
		// high 1 and low (short)0xFFFF = -1, so any int round-trips exactly through the getter.
		final short valueHi = (short) ((ref & ~0xffff) >> 16); 
		final short valueLo = (short) (ref & 0xffff); 
		
		allValues[1][2] = valueHi;
		allValues[1][1] = valueLo;
	}

	// inci 1: value 3 is the low half, value 4 the high half
	
	int getReferenceWidth() {
		return (allValues[1][4] << 16) | (allValues[1][3] & 0xffff);
	}
	
	void setReferenceWidth(int ref) {
		final short valueHi = (short) ((ref & ~0xffff) >> 16); 
		final short valueLo = (short) (ref & 0xffff); 
		
		allValues[1][4] = valueHi;
		allValues[1][3] = valueLo;
	}
	
	// low half is the last value of inci 1, high half the first value of inci 2
	
	int getScalingFactor() {
		// This int spans rows 1 and 2. If load fails at inci 2, the high half keeps its earlier
		// value while the low half is fresh.
		return (allValues[2][0] << 16) | (allValues[1][5] & 0xffff);
	}

	void setScalingFactor(int ref) {
		final short valueHi = (short) ((ref & ~0xffff) >> 16); 
		final short valueLo = (short) (ref & 0xffff); 
		
		allValues[2][0] = valueHi;
		allValues[1][5] = valueLo;
	}

	@Override
	boolean load() {
		try {
			boolean ok = false; 
			for (short inci = 0; inci < maxInci; ++inci) {
				ok = fx.loadSettings(this, inci);
				if (!ok)
					return ok;
				for( int i = 0; i < 6; ++i ) {
					allValues[inci][i] = getValues(i);
				}
			}
			return ok;
		} catch ( Exception e) {
			throw new DoletRuntimeException(e, "Settings94 load");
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
				// Each row is placed in the base values before saveSettings for its inci; a
				// failure returns false and skips the later incis.
				ok = fx.saveSettings(this, inci);
				if (!ok) return ok;
			}
			return ok;
		} catch ( Exception e) {
			throw new DoletRuntimeException(e, "Settings94 save");
		}
	}

}
