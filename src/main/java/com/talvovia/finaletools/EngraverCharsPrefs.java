/*
 * Sets engraver-font defaults on a MusicCharsPrefs: one constructor first runs the superclass
 * setup, then overwrites symbol codes for noteheads, rests, flags, accidentals, slashes and dots,
 * followed by rest drops, flag offsets and other spacing values.
 */
package com.talvovia.finaletools;

/**
 * Engraver font defaults.
 */
final class EngraverCharsPrefs extends MusicCharsPrefs {

    /**
     * The super call runs before any of the setters below, so each value set here replaces
     * whatever the superclass constructor stored for that field.
     */
    EngraverCharsPrefs(Pdk fx, Version version) {
        super(fx, version);

        setSymNativeQuartHead((short) 207);
        setSymNativeHalfHead((short) 250);
        setSymNativeWholeHead((short) 119);
        setSymNativeDwholeHead((short) 87);

        setSymNativeOteRest((short) 0xe5);
        setSymNativeSxRest((short) 244);
        setSymNativeTRest((short) 168);
        setSymNativeSRest((short) 197);
        setSymNativeERest((short) 228);
        setSymNativeQRest((short) 206);
        setSymNativeHRest((short) 238);
        setSymNativeWRest((short) 183);
        setSymNativeDwRest((short) 227);
        // The default measure rest uses the same code, 183, as the whole rest.
        setSymNativeDefMeasRest((short) 183);

  // Flag codes come in up/down pairs for each flag kind.
  setSymNativeFlgUp ((short) 106);
  setSymNativeFlgDn ((short) 74);
  setSymNativeFlg2Up((short) 75);
  setSymNativeFlg2Dn((short) 239);
  setSymNativeFlg16Up((short) 114);
  setSymNativeFlg16Dn((short) 82);
  setSymNativeFlgStUp((short) 115);
  setSymNativeFlgStDn((short) 83);
        
                /*  Symbol codes for accidentals. */
        setSymNativeNatural((short) 110);
        setSymNativeFlat((short) 98);
        setSymNativeSharp((short) 35);
        setSymNativeDblFlat((short) 186);
        setSymNativeDblSharp((short) 220);

        /* Percussion accidental symbols */
        setSymNativePNatural((short) 78);
        // Percussion accidentals get their own codes, unlike the chord and key signature sets,
        // which repeat the plain accidental codes 110, 98, 35, 186 and 220.
        setSymNativePFlat((short) 65);
        setSymNativePSharp((short) 97);
        setSymNativePDblFlat((short) 140);
        setSymNativePDblSharp((short) 129);

        /* Chord accidental symbols */
        setSymNativeChordNatural((short) 110);
        setSymNativeChordFlat((short) 98);
        setSymNativeChordSharp((short) 35);
        setSymNativeChordDflat((short) 186);
        setSymNativeChordDsharp((short) 220);

        /* Key signature accidental symbols */
        setSymNativeKeysigNatural((short) 110);
        setSymNativeKeysigFlat((short) 98);
        setSymNativeKeysigSharp((short) 35);
        setSymNativeKeysigDblFlat((short)186);
        setSymNativeSlashBar((short) 213);
        setSymNativeQuartSlash((short)243);
        // Half and whole slashes share the code 124.
        setSymNativeHalfSlash((short) 124);
        setSymNativeWholeSlash((short) 124);
        setSymNativeDwholeSlash((short)218);
        setSymNativeOneBarRepeat((short)212);
        setSymNativeTwoBarRepeat((short)199);
        setSymNativeDot((short) 46);
        // The forward-repeat dot uses the same code, 46, as the ordinary dot.
        setSymNativeForRepDot((short) 46);
        setSymNativePlusForTimeSig((short) 43);

        /* Default misc values */
        setDefStemLift(128);
        setDrop8thRest((short) 0);
        setDrop16thRest((short) 0);
        setDrop32ndRest((short) 0);

  // Written as 0-24 and 0-48, then cast to short, giving -24 and -48; the 8th, 16th and 32nd rests
  // above stay at 0, and each shorter rest doubles the drop.
  setDrop64thRest ((short)(0-24));
  setDrop128thRest((short)(0-48));

  // Every horizontal flag adjustment is 0*64, which is 0.
  setFlgUpHadj ((short)(0*64));
  setFlgDnHadj ((short)(0*64));
  setFlg2UpHadj ((short)(0*64));
  setFlg2DnHadj ((short)(0*64));
  setFlg16UpHadj ((short)(0*64));
  setFlg16DnHadj ((short)(0*64));
  setFlgStUpHadj((short)(0*64));
  setFlgStDnHadj((short)(0*64));
  // Vertical flag adjustments are 24*64 = 1536 for up flags and 0-1536 = -1536 for down flags, so
  // each down flag mirrors its up flag.
  setFlgUpVadj ((short)(24*64));
  setFlgDnVadj ((short)(0-(24*64)));
  setFlg2UpVadj ((short)(24*64));
  setFlg2DnVadj ((short)(0-(24*64)));
  setFlg16UpVadj ((short)(24*64));
  setFlg16DnVadj ((short)(0-(24*64)));
  setFlgStUpVadj((short)(24*64));
  setFlgStDnVadj((short)(0-(24*64)));
  setUFlagSepar ((short)(24));
        setUFlagExtra((short) 0);
  setQuartSlashLift((short)(0));
  // Only the quarter-slash stem lift is negative (-12); the other slash lifts are 0.
  setQuartSlashStemLift((short)(0-12));
  setHalfSlashStemLift((short)(0));
        setTwoMeasNumLift((short) 24);
        setStraightFlags(false);
        setEighthHoist((short) 33);
    }
}
