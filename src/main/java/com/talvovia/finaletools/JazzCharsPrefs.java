/*
 * Sets up music-font character preferences for the jazz font. The constructor lets MusicCharsPrefs
 * initialise from the Pdk and Version, then assigns fixed constants for symbol codes, rest drops,
 * flag offsets and spacing.
 */
package com.talvovia.finaletools;

/** Characters preferences for jazz music font. */
final class JazzCharsPrefs extends MusicCharsPrefs {

	/**
	 * Creates a jazz font characters preferences object.
	 * @param fx0 Pointer to Pdk.
	 * @param version0 the Version object.
	 */
	JazzCharsPrefs(final Pdk fx0, final Version version0) {
		// The superclass constructor must run first, so each setter below replaces any value it
		// assigned, and the object is complete once this constructor returns.
		super(fx0, version0);
		setSymNativeQuartHead((short) 207);
		setSymNativeHalfHead((short) (250));
		setSymNativeWholeHead((short) (119));
		setSymNativeDwholeHead((short) (87));

		setSymNativeOteRest((short) (229));
		setSymNativeSxRest((short) (244));
		setSymNativeTRest((short) (168));
		setSymNativeSRest((short) (197));
		setSymNativeERest((short) (228));
		setSymNativeQRest((short) (206));
		setSymNativeHRest((short) (238));
		setSymNativeWRest((short) (183));
		setSymNativeDwRest((short) (227));
		setSymNativeDefMeasRest((short) (183));

		setSymNativeFlgUp((short) (106));
		setSymNativeFlgDn((short) (74));
		setSymNativeFlg2Up((short) (251));
		setSymNativeFlg2Dn((short) (239));
		setSymNativeFlg16Up((short) (114));
		setSymNativeFlg16Dn((short) (82));
		setSymNativeFlgStUp((short) (252));
		setSymNativeFlgStDn((short) (240));

		setSymNativeNatural((short) (110));
		setSymNativeFlat((short) (98));
		setSymNativeSharp((short) (35));
		setSymNativeDblFlat((short) (186));
		setSymNativeDblSharp((short) (220));

		setSymNativePNatural((short) (78));
		setSymNativePFlat((short) (65));
		setSymNativePSharp((short) (97));
		setSymNativePDblFlat((short) (140));
		setSymNativePDblSharp((short) (129));

		// Chord accidentals reuse exactly the codes of the plain accidentals above (110, 98, 35,
		// 186, 220), so the two groups stay identical only if both are edited together.
		setSymNativeChordNatural((short) (110));
		setSymNativeChordFlat((short) (98));
		setSymNativeChordSharp((short) (35));
		setSymNativeChordDflat((short) (186));
		setSymNativeChordDsharp((short) (220));

		// Key signature accidentals repeat the first four of those codes; no double sharp is set
		// here, so that value is whatever the superclass left.
		setSymNativeKeysigNatural((short) (110));
		setSymNativeKeysigFlat((short) (98));
		setSymNativeKeysigSharp((short) (35));
		setSymNativeKeysigDblFlat((short) (186));

		setSymNativeSlashBar((short) (213));
		setSymNativeQuartSlash((short) (243));
		setSymNativeHalfSlash((short) (124));
		// Half and whole slashes share the code 124.
		setSymNativeWholeSlash((short) (124));
		setSymNativeDwholeSlash((short) (218));

		setSymNativeOneBarRepeat((short) (212));
		setSymNativeTwoBarRepeat((short) (199));

		setSymNativeDot((short) (46));
		// The repeat dot uses the same code, 46, as the ordinary dot.
		setSymNativeForRepDot((short) (46));
		setSymNativePlusForTimeSig((short) (43));

		setDefStemLift(128);

		// Only the 64th and 128th rests are dropped, the 128th twice as far (-48 against -24).
		setDrop8thRest((short) (0));
		setDrop16thRest((short) (0));
		setDrop32ndRest((short) (0));
		setDrop64thRest((short) (-24));
		setDrop128thRest((short) (-48));

		setFlgUpHadj((short) (0));
		setFlgDnHadj((short) (0));
		setFlg2UpHadj((short) (0));
		setFlg2DnHadj((short) (0));
		setFlg16UpHadj((short) (0));
		setFlg16DnHadj((short) (0));
		setFlgStUpHadj((short) (0));
		setFlgStDnHadj((short) (0));

		// Vertical flag offsets mirror by stem direction: each up flag gets +1536 and each down
		// flag -1536.
		setFlgUpVadj((short) (1536));
		setFlgDnVadj((short) (-1536));
		setFlg2UpVadj((short) (1536));
		setFlg2DnVadj((short) (-1536));
		setFlg16UpVadj((short) (1536));
		setFlg16DnVadj((short) (-1536));
		setFlgStUpVadj((short) (1536));
		setFlgStDnVadj((short) (-1536));

		setUFlagSepar((short) (24));
		setUFlagExtra((short) (2));
		setQuartSlashLift((short) (0));
		setQuartSlashStemLift((short) (-12));
		setHalfSlashStemLift((short) (0));
		setTwoMeasNumLift((short) (24));

		setStraightFlags(false);
		setEighthHoist((short) (31));
	}
}
