/*
 * Sets up a MusicCharsPrefs preset. The fx and version arguments go to the superclass, and the
 * constructor then overwrites its settings with a fixed table of symbol values, rest drops, flag
 * offsets and spacing values. The superclass constructor runs first, so any default it gives these
 * properties is replaced here. Properties not named here keep whatever the superclass set.
 */
package com.talvovia.finaletools;

final class SonataCharsPrefs extends MusicCharsPrefs {

  SonataCharsPrefs(Pdk fx, Version version) {
    super(fx, version);
    // Note head, rest and flag symbol values come first, followed by the accidental groups. Each
    // value is passed as a short.
    setSymNativeQuartHead((short) 207);
    setSymNativeHalfHead((short) 250);
    setSymNativeWholeHead((short) 119);
    setSymNativeDwholeHead((short) 87);
    setSymNativeOteRest((short) 229);
    setSymNativeSxRest((short) 244);
    setSymNativeTRest((short) 168);
    setSymNativeSRest((short) 197);
    setSymNativeERest((short) 228);
    setSymNativeQRest((short) 206);
    setSymNativeHRest((short) 238);
    setSymNativeWRest((short) 183);
    setSymNativeDwRest((short) 227);
    // The default measure rest uses the same value as the whole rest (183).
    setSymNativeDefMeasRest((short) 183);
    setSymNativeFlgUp((short) 106);
    setSymNativeFlgDn((short) 74);
    setSymNativeFlg2Up((short) 251);
    setSymNativeFlg2Dn((short) 240);
    setSymNativeFlg16Up((short) 107);
    setSymNativeFlg16Dn((short) 75);
    setSymNativeFlgStUp((short) 0);
    setSymNativeFlgStDn((short) 0);
    setSymNativeNatural((short) 110);
    setSymNativeFlat((short) 98);
    setSymNativeSharp((short) 35);
    setSymNativeDblFlat((short) 186);
    setSymNativeDblSharp((short) 220);
    setSymNativePNatural((short) 78);
    setSymNativePFlat((short) 65);
    setSymNativePSharp((short) 97);
    setSymNativePDblFlat((short) 140);
    setSymNativePDblSharp((short) 129);
    // The chord and key signature accidentals reuse the plain accidental values (110, 98, 35,
    // 186). A change to one group does not carry over to the others.
    setSymNativeChordNatural((short) 110);
    setSymNativeChordFlat((short) 98);
    setSymNativeChordSharp((short) 35);
    setSymNativeChordDflat((short) 186);
    setSymNativeChordDsharp((short) 220);
    setSymNativeKeysigNatural((short) 110);
    setSymNativeKeysigFlat((short) 98);
    setSymNativeKeysigSharp((short) 35);
    setSymNativeKeysigDblFlat((short) 186);
    setSymNativeSlashBar((short) 213);
    setSymNativeQuartSlash((short) 243);
    setSymNativeHalfSlash((short) 124);
    // The whole slash shares the half slash value (124). The repeat dot below shares the
    // augmentation dot value (46).
    setSymNativeWholeSlash((short) 124);
    setSymNativeDwholeSlash((short) 218);
    setSymNativeOneBarRepeat((short) 212);
    setSymNativeTwoBarRepeat((short) 199);
    setSymNativeDot((short) 46);
    setSymNativeForRepDot((short) 46);
    setSymNativePlusForTimeSig((short) 43);
    // setDefStemLift takes an int, while every other setter here takes a short cast.
    setDefStemLift(128);
    // The 8th rest drop is positive and the shorter durations are zero or negative, falling by 24
    // per step from 32nd to 128th (-12, -36, -60).
    setDrop8thRest((short) 12);
    setDrop16thRest((short) -12);
    setDrop32ndRest((short) -12);
    setDrop64thRest((short) -36);
    setDrop128thRest((short) -60);
    // Each up flag gets the same horizontal adjustment (1696), and each down flag gets 0.
    setFlgUpHadj((short) 1696);
    setFlgDnHadj((short) 0);
    setFlg2UpHadj((short) 1696);
    setFlg2DnHadj((short) 0);
    setFlg16UpHadj((short) 1696);
    setFlg16DnHadj((short) 0);
    setFlgStUpHadj((short) 0);
    setFlgStDnHadj((short) 0);
    // Up and down vertical flag adjustments have opposite signs for each nonzero pair. The
    // straight flag entries stay 0 on both axes.
    setFlgUpVadj((short) 5376);
    setFlgDnVadj((short) -5376);
    setFlg2UpVadj((short) 1536);
    setFlg2DnVadj((short) -1536);
    setFlg16UpVadj((short) 5376);
    setFlg16DnVadj((short) -5655);
    setFlgStUpVadj((short) 0);
    setFlgStDnVadj((short) 0);
    setUFlagSepar((short) 19);
    setUFlagExtra((short) 5);
    setQuartSlashLift((short) 0);
    setQuartSlashStemLift((short) -12); // offset from note position
    setHalfSlashStemLift((short) 0);
    setTwoMeasNumLift((short) 24);
    setStraightFlags(false);
    setEighthHoist((short) 25);
  }
}
