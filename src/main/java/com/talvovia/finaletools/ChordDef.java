/*
 * Declares the accessors of a chord definition whose settings are kept as short words, with nested
 * constant groups that act as bit masks over those words. Each nested group matches the getter of
 * the same name, and the boolean and small-number accessors are named after the flags and fields
 * those masks select.
 */
package com.talvovia.finaletools;

interface ChordDef {
	
	interface ShowPlay {
		short PLAY_CHORD = (short)0x80;
		short SHOW_ROOT = 0x40;
		short PLAY_ROOT = 0x20;
		short HIDE_FRETBOARD = (short)0x4000;
		short SHOW_SUFFIX = (short)0x2000;
		short PLAY_FRETBOARD = 0x1000;
		short RLBITS = 0xF00;
		/**
		 * Low five bits, so the scale number ranges from 0 to 31.
		 */
		short SCALE_NUM = 0x1F;
		/**
		 * 0x8000 exceeds Short.MAX_VALUE, so the cast is required and yields -32768; test this
		 * flag with a bitwise and against zero, not by sign.
		 */
		short LOWERCASE = (short)0x8000;
	}
	
	interface AltBass {
		short DOWNSIDE_BIT = (short)0x80;
		short SUBTEXT_BIT = (short)0x4000;
		short SHOW_ALT_BASS = 0x40;
		short PLAY_ALT_BASS = 0x20;
	}
	
	interface FbData {
		short USE_FRET_FONT = (short)0x8000;
		/**
		 * Every bit except the top one, which USE_FRET_FONT holds, so the two masks split the word
		 * between them.
		 */
		short FRET_INCI = 0x7FFF;
	}
	
	interface CapoData {
		short USE_LOCAL_CAPO = 0x40;
		/**
		 * Low six bits, 0 to 63, directly below the USE_LOCAL_CAPO bit.
		 */
		short CAPO_VALUE = 0x3F;
	}
	
	short getShowPlay();
	void setShowPlay(short showPlay);
	short getAltBass();
	void setAltBass(short altBass);
	short getSuffix();
	void setSuffix(short suffix);
	short getPosadd();
	void setPosadd(short posadd);
	short getLineadd();
	void setLineadd(short lineadd);
	short getFbPosadd();
	void setFbPosadd(short fbPosadd);
	short getFbLineadd();
	void setFbLineadd(short fbLineadd);
	short getFbStyleID();
	void setFbStyleID(short fbStyleID);
	short getFbData();
	void setFbData(short fbData);
	short getCapoData();
	void setCapoData(short capoData);
	
	short getRootScaleNum();
	void setRootScaleNum(short rootScaleNum);
	
	short getRootAlter();
	void setRootAlter(short rootAlter);
	
	short getAltBassScaleNum();
	void setAltBassScaleNum(short altBassScaleNum);
	
	short getAltBassAlter();
	void setAltBassAlter(short altBassAlter);
	
	boolean isPlayAltBass();
	void setPlayAltBass(boolean playAltBass);

	boolean isPlayChord();
	void setPlayChord(boolean playChord);

	boolean isPlayRoot();
	void setPlayRoot(boolean playRoot);

	boolean isShowAltBass();
	void setShowAltBass(boolean showAltBass);

	boolean isShowFretboard();
	void setShowFretboard(boolean showFretboard);

	boolean isShowRoot();
	void setShowRoot(boolean showRoot);

	boolean isShowSuffix();
	void setShowSuffix(boolean showSuffix);

	boolean isLowercase();
	void setLowercase(boolean lowercase);

	short getFretInci();
	void setFretInci(short fretInci);

	boolean isUseFretFont();
	void setUseFretFont(boolean useFretFont);

	short getCapoValue();
	void setCapoValue(short capoValue);

	boolean isUseLocalCapo();
	void setUseLocalCapo(boolean useLocalCapo);

	Pdk getFx();
	Version getChordDefVersion();

}
