package com.talvovia.finaletools;

// Global Lyrics Justification

final class Settings87 extends Settings {

	// one row of six values per inci

	private final short allValues[][] = { 
			{ 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }
	};
	
	private final Pdk fx;
	private final static short maxInci = 2;
	
	private static final short USE_ALIGN_JUSTI = (short)0x8000; 
	
	/**
	 * Sets or clears only the given bits, keeping the rest of the slot unchanged.
	 */
	private void setFlagBit (int inci, int index, short bit, boolean set) {
		if (set)
			allValues[inci][index] |= bit;
		else
			allValues[inci][index] &= ~bit;
	}
	
	Settings87(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_87);
		this.fx = fx;
	}

	short getOthersSyllAlign () {
		return allValues[0][0];
	}
	
	void setOthersSyllAlign (short align) {
		allValues[0][0] = align;
	}

	short getOthersSyllJusti() {
		return allValues[0][1];
	}
	
	void setOthersSyllJusti (short justi) {
		allValues[0][1] = justi;
	}

	
	/**
	 * Slot 2 of inci 0 has no accessor, yet it is still loaded and saved back unchanged.
	 */
	short getWordExtensionSyllAlign () {
		return allValues[0][3];
	}
	
	void setWordExtensionSyllAlign (short align) {
		allValues[0][3] = align;
	}

	short getWordExtensionSyllJusti() {
		return allValues[0][4];
	}
	
	void setWordExtensionSyllJusti(short justi) {
		allValues[0][4] = justi;
	}
	
	// high bit -- align or justi as selected by next item

	short getWordExtensionSyllFlags() {
		return allValues[0][5];
	}
	
	void setWordExtensionSyllFlags(short flags) {
		allValues[0][5] = flags;
	}
	

	boolean isWordExtensionUseAlignJusti() {
		// Masking with ~0x7fff keeps only the high bit, so this matches USE_ALIGN_JUSTI; for
		// example, a value of 0x8001 reads as true.
		return (allValues[0][5] & ~0x7fff) != 0;
	}
	
	void setWordExtensionUseAlignJusti(boolean set) {
		setFlagBit(0, 5, USE_ALIGN_JUSTI, set);
	}

	// --------------- inci 1 ----------------------

	short getFirstSyllAlign() {
		return allValues[1][0];
	}
	
	void setFirstSyllAlign(short align) {
		allValues[1][0] = align;
	}

	short getFirstSyllJusti() {
		return allValues[1][1];
	}
	
	void setFirstSyllJusti(short justi) {
		allValues[1][1] = justi;
	}
	
	// high bit -- align or justi as selected by next item

	short getFirstSyllFlags() {
		return allValues[1][2];
	}
	
	void setFirstSyllFlags(short flags) {
		allValues[1][2] = flags;
	}

	boolean isFirstSyllUseAlignJusti() {
		return (allValues[1][2] & ~0x7fff) != 0;
	}
	
	void setFirstSyllUseAlignJusti(boolean set) {
		setFlagBit(1, 2, USE_ALIGN_JUSTI, set);
	}

	// --------------------------

	short getStartSysSyllAlign() {
		return allValues[1][3];
	}
	
	void setStartSysSyllAlign(short align) {
		allValues[1][3] = align;
	}

	short getStartSysSyllJusti() {
		return allValues[1][4];
	}
	
	void setStartSysSyllJusti(short justi) {
		allValues[1][4] = justi;
	}
	
	// high bit -- align or justi as selected by next item

	short getStartSysSyllFlags() {
		return allValues[1][5];
	}
	
	void setStartSysSyllFlags(short flags) {
		allValues[1][5] = flags;
	}

	boolean isStartSysUseAlignJusti() {
		return (allValues[1][5] & ~0x7fff) != 0;
	}
	
	void setStartSysUseAlignJusti(boolean set) {
		setFlagBit(1, 5, USE_ALIGN_JUSTI, set);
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
			throw new DoletRuntimeException(e, "Settings87 load");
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
				if (!ok) return ok;
			}
			return ok;
		} catch ( Exception e) {
			throw new DoletRuntimeException(e, "Settings87 save");
		}
	}
	
	/**
	 * Loads all lyric justification settings, clears the three use flags and centres the other
	 * syllables, then writes everything back; returns false if the load or the write fails.
	 */
	static boolean setCenterDefaults (Pdk nfx) {
		try {
			Settings87 s87 = new Settings87(nfx);
			boolean ok = s87.load();
			if (!ok) return false;
			
			// clear the use-align/justi flags
			s87.setStartSysUseAlignJusti(false);
			s87.setFirstSyllUseAlignJusti(false);
			s87.setWordExtensionUseAlignJusti(false);
			
			// set centered align and justi for the other syllables
			s87.setOthersSyllAlign ((short) 1);
			s87.setOthersSyllJusti((short) 1);
			
				
			// The result of save is returned, so true means both the load and the write
			// worked.
			return s87.save();
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Settings87 setCenterDefaults");
		}
	}
}
