/*
 * Configures a MusicCharsPrefs object with fixed character codes and spacing offsets. The
 * constructor first lets the superclass set up the Pdk and version, then overwrites the symbol,
 * spacing and positioning settings through inherited setters in one fixed sequence. No value is
 * computed, so changing a glyph means editing the literal passed to its setter.
 */
package com.talvovia.finaletools;

/**
 * Music font character settings that correspond to the Finale Golden Age font.
 */
final class GoldenAgeCharsPrefs extends MusicCharsPrefs {

    /**
     * Settings the superclass constructor assigns are replaced by the calls below, so those calls
     * must follow super; any setting not named here keeps whatever the superclass left.
     */
    GoldenAgeCharsPrefs(Pdk fx, Version version) {
        super(fx, version);

        // === Basic symbols (Notes and Rests)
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

        // The default measure rest uses code 183, the same code as the whole rest.
        setSymNativeDefMeasRest((short) 183);

        // === Flags ===
        setSymNativeFlgUp((short) 106);
        setSymNativeFlgDn((short) 74);
        setSymNativeFlg2Up((short) 251);
        setSymNativeFlg2Dn((short) 239);
        setSymNativeFlg16Up((short) 114);
        setSymNativeFlg16Dn((short) 82);
        setSymNativeFlgStUp((short) 252);
        setSymNativeFlgStDn((short) 240);

        // === Accidentals ===
        setSymNativeNatural((short) 110);
        // The plain, chord and key signature accidentals reuse the same codes 110, 98, 35 and 186,
        // with 220 for the double sharp; the key signature group sets no double sharp.
        setSymNativeFlat((short) 98);
        setSymNativeSharp((short) 35);
        setSymNativeDblFlat((short) 186);
        setSymNativeDblSharp((short) 220);

        // === Accidentals in parentheses ===
        setSymNativePNatural((short) 78);
        setSymNativePFlat((short) 65);
        setSymNativePSharp((short) 97);
        setSymNativePDblFlat((short) 140);
        setSymNativePDblSharp((short) 129);

        // === Chord suffix ===
        setSymNativeChordNatural((short) 110);
        setSymNativeChordFlat((short) 98);
        setSymNativeChordSharp((short) 35);
        setSymNativeChordDflat((short) 186);
        setSymNativeChordDsharp((short) 220);

        // === Keysig accidentals ===
        setSymNativeKeysigNatural((short) 110);
        setSymNativeKeysigFlat((short) 98);
        setSymNativeKeysigSharp((short) 35);
        setSymNativeKeysigDblFlat((short) 186);

        // === Misc symbols ===
        setSymNativeSlashBar((short) 213);
        setSymNativeQuartSlash((short) 243);
        setSymNativeHalfSlash((short) 124);
        setSymNativeWholeSlash((short) 124);      // Same glyph as halfSlash
        setSymNativeDwholeSlash((short) 218);
        setSymNativeOneBarRepeat((short) 212);
        setSymNativeTwoBarRepeat((short) 199);
        setSymNativeDot((short) 46);
        setSymNativeForRepDot((short) 46);     // Dot used on sides of forward repeat barline
        setSymNativePlusForTimeSig((short) 246);

        // === Spacing constants (& offsets) ===
        setDefStemLift(128);

        // Only the 128th rest is dropped, by -0x30 (-48); the other four drops stay 0.
        setDrop8thRest((short) 0);
        setDrop16thRest((short) 0);
        setDrop32ndRest((short) 0);
        setDrop64thRest((short) 0);
        setDrop128thRest((short) -0x30);

        // Every horizontal flag adjustment is zero.
        setFlgUpHadj((short) 0);
        setFlgDnHadj((short) 0);
        setFlg2DnHadj((short) 0);
        setFlg2UpHadj((short) 0);
        setFlg16DnHadj((short) 0);
        setFlg16UpHadj((short) 0);
        setFlgStDnHadj((short) 0);
        setFlgStUpHadj((short) 0);

        // === Vertical positioning constants ===
        setFlgUpVadj((short) 1536);
        // Each up flag gets +1536 and each down flag -1536, mirrored for all four flag kinds.
        setFlgDnVadj((short) -1536);
        setFlg2UpVadj((short) 1536);
        setFlg2DnVadj((short) -1536);
        setFlg16UpVadj((short) 1536);
        setFlg16DnVadj((short) -1536);
        setFlgStUpVadj((short) 1536);
        setFlgStDnVadj((short) -1536);

        // These hex literals are small values: 0x0018 is 24 and 0x0002 is 2.
        setUFlagSepar((short) 0x0018);
        setUFlagExtra((short) 0x0002);

        setQuartSlashLift((short) 0x0000);
        // -0x000C is -12, the only nonzero lift in this group.
        setQuartSlashStemLift((short) -0x000C);
        setHalfSlashStemLift((short) 0x0000);
        setTwoMeasNumLift((short) 0x0000);

        // === General parameters ===
        setStraightFlags(false);
        // 0x001B is 27.
        setEighthHoist((short) 0x001B);
    }
}
