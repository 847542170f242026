/*
 * Presets the music-character preferences inherited from MusicCharsPrefs with fixed glyph codes
 * and offsets for the Petrucci font. All of this happens in the constructor: the base constructor
 * runs first, then each setter overwrites its value, so these settings replace whatever the
 * superclass set.
 */
package com.talvovia.finaletools;

/**
 * This class holds the music character settings for the Petrucci font.
 */
final class PetrucciCharsPrefs extends MusicCharsPrefs {
	
	PetrucciCharsPrefs(final Pdk fx, final Version version) {
		super(fx, version);
		// These four notehead codes are the same defaults Percussion uses for its closed, half,
		// whole and double whole noteheads.
		setSymNativeQuartHead((short) 0xcf);
		setSymNativeHalfHead((short) 0xfa);
		setSymNativeWholeHead((short) 0x77);
		setSymNativeDwholeHead((short) 0x57);
		setSymNativeOteRest((short) 0xe5);
		setSymNativeSxRest((short) 0xf4);
		setSymNativeTRest((short) 0xa8);
		setSymNativeSRest((short) 0xc5);
		setSymNativeERest((short) 0xe4);
		setSymNativeQRest((short) 0xce);
		setSymNativeHRest((short) 0xee);
		setSymNativeWRest((short) 0xb7);
		setSymNativeDwRest((short) 0xe3);
		// The default measure rest reuses the whole rest code, 0xb7.
		setSymNativeDefMeasRest((short) 0xb7);
		setSymNativeFlgUp((short) 0x6a);
		setSymNativeFlgDn((short) 0x4a);
		setSymNativeFlg2Up((short) 0x4b);
		setSymNativeFlg2Dn((short) 0xef);
		setSymNativeFlg16Up((short) 0x72);
		setSymNativeFlg16Dn((short) 0x52);
		setSymNativeFlgStUp((short) 0x73);
		setSymNativeFlgStDn((short) 0x53);
		// The natural, flat and sharp codes 0x6e, 0x62 and 0x23 repeat in the chord and key
		// signature sets below, and the double flat 0xba does as well.
		setSymNativeNatural((short) 0x6e);
		setSymNativeFlat((short) 0x62);
		setSymNativeSharp((short) 0x23);
		setSymNativeDblFlat((short) 0xba);
		setSymNativeDblSharp((short) 0xdc);
		setSymNativePNatural((short) 0x4e);
		setSymNativePFlat((short) 0x41);
		setSymNativePSharp((short) 0x61);
		setSymNativePDblFlat((short) 0x8c);
		setSymNativePDblSharp((short) 0x81);
		setSymNativeChordNatural((short) 0x6e);
		setSymNativeChordFlat((short) 0x62);
		setSymNativeChordSharp((short) 0x23);
		setSymNativeChordDflat((short) 0xba);
		setSymNativeChordDsharp((short) 0xdc);
		setSymNativeKeysigNatural((short) 0x6e);
		setSymNativeKeysigFlat((short) 0x62);
		setSymNativeKeysigSharp((short) 0x23);
		setSymNativeKeysigDblFlat((short) 0xba);
		setSymNativeSlashBar((short) 0xd5);
		setSymNativeQuartSlash((short) 0xf3);
		setSymNativeHalfSlash((short) 0x7c);
		setSymNativeWholeSlash((short) 0x7c);
		setSymNativeDwholeSlash((short) 0xda);
		setSymNativeOneBarRepeat((short) 0xd4);
		setSymNativeTwoBarRepeat((short) 0xc7);
		setSymNativeDot((short) 0x2e);
		setSymNativeForRepDot((short) 0x2e);
		setSymNativePlusForTimeSig((short) 0x2b);
		// Unlike the other values, the stem lift is passed as an int.
		setDefStemLift(128);
		setDrop8thRest((short) 0);
		setDrop16thRest((short) 0);
		setDrop32ndRest((short) 0);
		// Only the 64th and 128th rest drops are nonzero, and the second is twice the first: -24,
		// then -48.
		setDrop64thRest((short) -24);
		setDrop128thRest((short) -48);
		setFlgUpHadj((short) 0);
		setFlgDnHadj((short) 0);
		setFlg2UpHadj((short) 0);
		setFlg2DnHadj((short) 0);
		setFlg16UpHadj((short) 0);
		setFlg16DnHadj((short) 0);
		setFlgStUpHadj((short) 0);
		setFlgStDnHadj((short) 0);
		// Every up-flag vertical adjustment is +1536 and every down-flag one is -1536, while all
		// the horizontal adjustments above are 0.
		setFlgUpVadj((short) 1536);
		setFlgDnVadj((short) -1536);
		setFlg2UpVadj((short) 1536);
		setFlg2DnVadj((short) -1536);
		setFlg16UpVadj((short) 1536);
		setFlg16DnVadj((short) -1536);
		setFlgStUpVadj((short) 1536);
		setFlgStDnVadj((short) -1536);
		setUFlagSepar((short) 24);
		setUFlagExtra((short) 0);
		setQuartSlashLift((short) 0);
		setQuartSlashStemLift((short) -12);
		setHalfSlashStemLift((short) 0);
		setTwoMeasNumLift((short) 24);
		setStraightFlags(false);
		setEighthHoist((short) 29);
	}
}
