/*
 * Presets a music-character preferences object with fixed values for this font set. The
 * constructor runs the parent constructor with the same arguments, then overwrites the parent's
 * fields in groups: glyph codes for noteheads, rests, flags, accidentals, slashes, repeats and
 * dots, then stem lift, rest drops, flag offsets and a few lifts. No other members are declared
 * here, so any other behaviour comes from the parent class.
 */
package com.talvovia.finaletools;

/**
* Lets you query and set current defaults for chars for Maestro fonts.
*/
final class MaestroCharsPrefs extends MusicCharsPrefs
{
   /**
    * Creates an instance preset with the Maestro character values.
    */
   MaestroCharsPrefs(Pdk fx, Version version)
   {
      // The parent constructor runs first, so each setter below replaces whatever value the parent
      // gave that field.
      super(fx, version);
      
      // Glyph codes are given either as quoted chars or as plain numbers, and each is cast to
      // short; a quoted char's value depends on the encoding used to compile this source.
      setSymNativeQuartHead((short)207);
      setSymNativeHalfHead((short)250);
      setSymNativeWholeHead((short)'w');
      setSymNativeDwholeHead((short)'W');

      setSymNativeOteRest((short)'å');
      setSymNativeSxRest((short)'ô');
      setSymNativeTRest((short)'¨');
      setSymNativeSRest((short)197);
      setSymNativeERest((short)'ä');
      setSymNativeQRest((short)'Î');
      setSymNativeHRest((short)'î');
      setSymNativeWRest((short)183);
      setSymNativeDwRest((short)227);
      setSymNativeDefMeasRest((short)183);

      setSymNativeFlgUp((short)'j');
      setSymNativeFlgDn((short)'J');
      setSymNativeFlg2Up((short)'K');
      setSymNativeFlg2Dn((short)239);
      setSymNativeFlg16Up((short)'r');
      setSymNativeFlg16Dn((short)'R');

      // Both straight-flag glyph codes are 0, as are their horizontal and vertical adjustments
      // further down.
      setSymNativeFlgStUp((short)0);
      setSymNativeFlgStDn((short)0);

      setSymNativeNatural((short)'n');
      setSymNativeFlat((short)'b');
      setSymNativeSharp((short)'#');
      setSymNativeDblFlat((short)186);
      setSymNativeDblSharp((short)220);

      setSymNativePNatural((short)'N');
      setSymNativePFlat((short)'A');
      setSymNativePSharp((short)'a');
      setSymNativePDblFlat((short)140);
      setSymNativePDblSharp((short)129);

      setSymNativeChordNatural((short)'n');
      setSymNativeChordFlat((short)'b');
      setSymNativeChordSharp((short)'#');
      setSymNativeChordDflat((short)186);
      setSymNativeChordDsharp((short)220);

      setSymNativeKeysigNatural((short)'n');
      setSymNativeKeysigFlat((short)'b');
      setSymNativeKeysigSharp((short)'#');
      setSymNativeKeysigDblFlat((short)186);

      setSymNativeSlashBar((short)213);
      setSymNativeQuartSlash((short)243);
      setSymNativeHalfSlash((short)'|');
      setSymNativeWholeSlash((short)'|');
      setSymNativeDwholeSlash((short)218);
      setSymNativeOneBarRepeat((short)212);
      setSymNativeTwoBarRepeat((short)199);

      setSymNativeDot((short)'.');
      setSymNativeForRepDot((short)'.');
      setSymNativePlusForTimeSig((short)'+');

      // No short cast here, because the literal 256 only compiles if setDefStemLift takes int or a
      // wider type.
      setDefStemLift(256);

      setDrop8thRest((short)0);
      setDrop16thRest((short)0);
      setDrop32ndRest((short)0);
      // Only the two shortest rests get a nonzero drop: -24 for the 64th and -48 for the 128th,
      // double the first.
      setDrop64thRest((short)-24);
      setDrop128thRest((short)-48);

      setFlgUpHadj((short)0);
      setFlgDnHadj((short)0);
      setFlg2UpHadj((short)0);
      setFlg2DnHadj((short)0);
      setFlg16UpHadj((short)0);
      setFlg16DnHadj((short)0);
      setFlgStUpHadj((short)0);
      setFlgStDnHadj((short)0);

      // Vertical adjustments come in up/down pairs of opposite sign; only the first pair matches
      // in size (1536, -1536), while 1920/-2176 and 1216/-1280 differ.
      setFlgUpVadj((short)1536);
      setFlgDnVadj((short)-1536);
      setFlg2UpVadj((short)1920);
      setFlg2DnVadj((short)-2176);
      setFlg16UpVadj((short)1216);
      setFlg16DnVadj((short)-1280);
      setFlgStUpVadj((short)0);
      setFlgStDnVadj((short)0);

      setUFlagSepar((short)20);
      setUFlagExtra((short)6);

      setQuartSlashLift((short)0);
      setQuartSlashStemLift((short)-12);

      setHalfSlashStemLift((short)0);

      setTwoMeasNumLift((short)24);

      setStraightFlags(false);
      
      setEighthHoist((short)25);     
   }
}
