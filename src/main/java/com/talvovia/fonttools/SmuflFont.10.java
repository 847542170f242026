package com.talvovia.fonttools;

final class SmuflFont extends MusicFont {
  // mapping initialization
  
  private void initializeRests() {
      
      // Each rest is registered in up to six maps: names and parents are keyed by code point,
      // symbols by display name, and the smufl* maps hold the matching SMuFL glyph name, its
      // parent, and the reverse lookup from glyph name to code point.
      try {
          
          names.put(0xE4E0, "maxima rest");
          parents.put(0xE4E0, "other-direction");
          symbols.put("maxima rest", 0xE4E0);
          smuflNames.put(0xE4E0, "restMaxima");
          smuflParents.put(0xE4E0, "other-direction");
          smuflSymbols.put("restMaxima", 0xE4E0);
          
          names.put(0xE4E1, "long rest");
          parents.put(0xE4E1, "other-direction");
          symbols.put("long rest", 0xE4E1);
          smuflNames.put(0xE4E1, "restLonga");
          smuflParents.put(0xE4E1, "other-direction");
          smuflSymbols.put("restLonga", 0xE4E1);
          
          names.put(0xE4E2, "breve rest");
          parents.put(0xE4E2, "other-direction");
          symbols.put("breve rest", 0xE4E2);
          smuflNames.put(0xE4E2, "restDoubleWhole");
          smuflParents.put(0xE4E2, "other-direction");
          smuflSymbols.put("restDoubleWhole", 0xE4E2);
        
          // The 0x1Dxxx entries are alternate code points that render the same rest. They are
          // added to the code-point maps but deliberately left out of symbols and smuflSymbols, so
          // a reverse lookup by name always returns the 0xE4xx code point registered just above.
          names.put(0x1D13A, "breve rest");
          parents.put(0x1D13A, "other-direction");
          // This entry shares the glyph name "restDoubleWhole" with 0xE4E2, which is why the
          // reverse put is skipped here. Adding it would overwrite the earlier value and make name
          // lookups return 0x1D13A.
          smuflNames.put(0x1D13A, "restDoubleWhole");
          smuflParents.put(0x1D13A, "other-direction");
        
          names.put(0xE4E3, "whole rest");
          parents.put(0xE4E3, "other-direction");
          symbols.put("whole rest", 0xE4E3);
          smuflNames.put(0xE4E3, "restWhole");
          smuflParents.put(0xE4E3, "other-direction");
          smuflSymbols.put("restWhole", 0xE4E3);
        
          names.put(0x1D13B, "whole rest");
          parents.put(0x1D13B, "other-direction");
          smuflNames.put(0x1D13B, "restWhole");
          smuflParents.put(0x1D13B, "other-direction");
        
          names.put(0xE4E4, "half rest");
          parents.put(0xE4E4, "other-direction");
          symbols.put("half rest", 0xE4E4);
          smuflNames.put(0xE4E4, "restHalf");
          smuflParents.put(0xE4E4, "other-direction");
          smuflSymbols.put("restHalf", 0xE4E4);
        
          names.put(0x1D13C, "half rest");
          parents.put(0x1D13C, "other-direction");
          smuflNames.put(0x1D13C, "restHalf");
          smuflParents.put(0x1D13C, "other-direction");
        
          names.put(0xE4E5, "quarter rest");
          parents.put(0xE4E5, "other-direction");
          symbols.put("quarter rest", 0xE4E5);
          smuflNames.put(0xE4E5, "restQuarter");
          smuflParents.put(0xE4E5, "other-direction");
          smuflSymbols.put("restQuarter", 0xE4E5);
        
          names.put(0x1D13D, "quarter rest");
          parents.put(0x1D13D, "other-direction");
          smuflNames.put(0x1D13D, "restQuarter");
          smuflParents.put(0x1D13D, "other-direction");
      
          names.put(0xE4E6, "eighth rest");
          parents.put(0xE4E6, "other-direction");
          symbols.put("eighth rest", 0xE4E6);
          smuflNames.put(0xE4E6, "rest8th");
          smuflParents.put(0xE4E6, "other-direction");
          smuflSymbols.put("rest8th", 0xE4E6);
        
          names.put(0x1D13E, "eighth rest");
          parents.put(0x1D13E, "other-direction");
          smuflNames.put(0x1D13E, "rest8th");
          smuflParents.put(0x1D13E, "other-direction");
      
          names.put(0xE4E7, "16th rest");
          parents.put(0xE4E7, "other-direction");
          symbols.put("16th rest", 0xE4E7);
          smuflNames.put(0xE4E7, "rest16th");
          smuflParents.put(0xE4E7, "other-direction");
          smuflSymbols.put("rest16th", 0xE4E7);
        
          names.put(0x1D13F, "16th rest");
          parents.put(0x1D13F, "other-direction");
          smuflNames.put(0x1D13F, "rest16th");
          smuflParents.put(0x1D13F, "other-direction");
      
          names.put(0xE4E8, "32nd rest");
          parents.put(0xE4E8, "other-direction");
          symbols.put("32nd rest", 0xE4E8);
          smuflNames.put(0xE4E8, "rest32nd");
          smuflParents.put(0xE4E8, "other-direction");
          smuflSymbols.put("rest32nd", 0xE4E8);
        
          names.put(0x1D140, "32nd rest");
          parents.put(0x1D140, "other-direction");
          smuflNames.put(0x1D140, "rest32nd");
          smuflParents.put(0x1D140, "other-direction");
        
          names.put(0xE4E9, "64th rest");
          parents.put(0xE4E9, "other-direction");
          symbols.put("64th rest", 0xE4E9);
          smuflNames.put(0xE4E9, "rest64th");
          smuflParents.put(0xE4E9, "other-direction");
          smuflSymbols.put("rest64th", 0xE4E9);
        
          names.put(0x1D141, "64th rest");
          parents.put(0x1D141, "other-direction");
          smuflNames.put(0x1D141, "rest64th");
          smuflParents.put(0x1D141, "other-direction");
        
          names.put(0xE4EA, "128th rest");
          parents.put(0xE4EA, "other-direction");
          symbols.put("128th rest", 0xE4EA);
          smuflNames.put(0xE4EA, "rest128th");
          smuflParents.put(0xE4EA, "other-direction");
          smuflSymbols.put("rest128th", 0xE4EA);
        
          names.put(0x1D142, "128th rest");
          parents.put(0x1D142, "other-direction");
          smuflNames.put(0x1D142, "rest128th");
          smuflParents.put(0x1D142, "other-direction");
        
          names.put(0xE4EB, "256th rest");
          parents.put(0xE4EB, "other-direction");
          symbols.put("256th rest", 0xE4EB);
          smuflNames.put(0xE4EB, "rest256th");
          smuflParents.put(0xE4EB, "other-direction");
          smuflSymbols.put("rest256th", 0xE4EB);
        
          // From 512th rest onward no 0x1Dxxx alternate is registered, so these values are
          // reachable only through their 0xE4xx code points.
          names.put(0xE4EC, "512th rest");
          parents.put(0xE4EC, "other-direction");
          symbols.put("512th rest", 0xE4EC);
          smuflNames.put(0xE4EC, "rest512th");
          smuflParents.put(0xE4EC, "other-direction");
          smuflSymbols.put("rest512th", 0xE4EC);
        
          names.put(0xE4ED, "1024th rest");
          parents.put(0xE4ED, "other-direction");
          symbols.put("1024th rest", 0xE4ED);
          smuflNames.put(0xE4ED, "rest1024th");
          smuflParents.put(0xE4ED, "other-direction");
          smuflSymbols.put("rest1024th", 0xE4ED);
          
          
          // From here on the rest glyphs get SMuFL entries only. With no names, parents or symbols
          // entry, lookups through the non-SMuFL maps return nothing for these code points.
          smuflNames.put(0xE4EE, "restHBar");
          smuflParents.put(0xE4EE, "other-direction");
          smuflSymbols.put("restHBar", 0xE4EE);
          
          // This alternate shares "restHBar" with 0xE4EE. As with the rests above, it is left out
          // of smuflSymbols so the reverse lookup stays on 0xE4EE.
          smuflNames.put(0x1D129, "restHBar");
          smuflParents.put(0x1D129, "other-direction");
        
          smuflNames.put(0xE4EF, "restHBarLeft");
          smuflParents.put(0xE4EF, "other-direction");
          smuflSymbols.put("restHBarLeft", 0xE4EF);
        
          smuflNames.put(0xE4F0, "restHBarMiddle");
          smuflParents.put(0xE4F0, "other-direction");
          smuflSymbols.put("restHBarMiddle", 0xE4F0);
        
          smuflNames.put(0xE4F1, "restHBarRight");
          smuflParents.put(0xE4F1, "other-direction");
          smuflSymbols.put("restHBarRight", 0xE4F1);
          
          smuflNames.put(0xE4F2, "restQuarterOld");
          smuflParents.put(0xE4F2, "other-direction");
          smuflSymbols.put("restQuarterOld", 0xE4F2);
        
          smuflNames.put(0xE4F3, "restDoubleWholeLegerLine");
          smuflParents.put(0xE4F3, "other-direction");
          smuflSymbols.put("restDoubleWholeLegerLine", 0xE4F3);
          
          smuflNames.put(0xE4F4, "restWholeLegerLine");
          smuflParents.put(0xE4F4, "other-direction");
          smuflSymbols.put("restWholeLegerLine", 0xE4F4);
        
          smuflNames.put(0xE4F5, "restHalfLegerLine");
          smuflParents.put(0xE4F5, "other-direction");
          smuflSymbols.put("restHalfLegerLine", 0xE4F5);
        
          smuflNames.put(0xE4F6, "restQuarterZ");
          smuflParents.put(0xE4F6, "other-direction");
          smuflSymbols.put("restQuarterZ", 0xE4F6);
      }
      catch (Exception e) {
          throw new FinaleFontRuntimeException(e, "SmuflFont initializeRests");
      }
  }
  
  /**
   * Bar repeats use addSmuflData, which here stands in for the three separate smufl* puts. Going
   * by the other methods, the 0x1Dxxx alternates should not reach smuflSymbols, or they would
   * replace the 0xE5xx values. That behavior depends on addSmuflData, whose body is not in this
   * file.
   */
  private void initializeBarRepeats() {
      
      try {
          
          addSmuflData(0xE500, "repeat1Bar", "other-notation");
          
          addSmuflData(0x1D10E, "repeat1Bar", "other-notation");
          
          addSmuflData(0xE501, "repeat2Bars", "other-notation");
          
          addSmuflData(0x1D10F, "repeat2Bars", "other-notation");
          
          addSmuflData(0xE502, "repeat4Bars", "other-notation");
        
          addSmuflData(0xE503, "repeatBarUpperDot", "other-notation");
        
          addSmuflData(0xE504, "repeatBarSlash", "other-notation");
      
          addSmuflData(0xE505, "repeatBarLowerDot", "other-notation");
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeBarRepeats");
        }

    }
  
  private void initializeOctaves() {
      
      try {
          
          // The octave names use a "words " prefix with the parent "direction-type", while the
          // SMuFL parent is "other-direction". The two classifications differ on purpose, so
          // changing one does not require changing the other.
          names.put(0xE510, "words 8");
          parents.put(0xE510, "direction-type");
          
          smuflNames.put(0xE510, "ottava");
          smuflParents.put(0xE510, "other-direction");
          smuflSymbols.put("ottava", 0xE510);
        
          names.put(0xE511, "words 8va");
          parents.put(0xE511, "direction-type");
          
          smuflNames.put(0xE511, "ottavaAlta");
          smuflParents.put(0xE511, "other-direction");
          smuflSymbols.put("ottavaAlta", 0xE511);
        
          names.put(0x1D136, "words 8va");
          parents.put(0x1D136, "direction-type");
          
          smuflNames.put(0x1D136, "ottavaAlta");
          smuflParents.put(0x1D136, "other-direction");
        
          // This bassa glyph carries the name "words 8va", the same as the alta glyph 0xE511. Code
          // that goes from names back to a glyph cannot tell the two apart, and only the SMuFL
          // name separates them.
          names.put(0xE512, "words 8va");
          parents.put(0xE512, "direction-type");
          
          smuflNames.put(0xE512, "ottavaBassa");
          smuflParents.put(0xE512, "other-direction");
          smuflSymbols.put("ottavaBassa", 0xE512);
        
          names.put(0x1D137, "words 8va");
          parents.put(0x1D137, "direction-type");
          
          smuflNames.put(0x1D137, "ottavaBassa");
          smuflParents.put(0x1D137, "other-direction");
        
          names.put(0xE513, "words 8ba");
          parents.put(0xE513, "direction-type");
          
          smuflNames.put(0xE513, "ottavaBassaBa");
          smuflParents.put(0xE513, "other-direction");
          smuflSymbols.put("ottavaBassaBa", 0xE513);
        
          names.put(0xE514, "words 15");
          parents.put(0xE514, "direction-type");
          
          smuflNames.put(0xE514, "quindicesima");
          smuflParents.put(0xE514, "other-direction");
          smuflSymbols.put("quindicesima", 0xE514);
        
          names.put(0xE515, "words 15ma");
          parents.put(0xE515, "direction-type");
          
          smuflNames.put(0xE515, "quindicesimaAlta");
          smuflParents.put(0xE515, "other-direction");
          smuflSymbols.put("quindicesimaAlta", 0xE515);
        
          names.put(0x1D138, "words 15ma");
          parents.put(0x1D138, "direction-type");
          
          smuflNames.put(0x1D138, "quindicesimaAlta");
          smuflParents.put(0x1D138, "other-direction");
        
          names.put(0xE516, "words 15ma");
          parents.put(0xE516, "direction-type");
          
          smuflNames.put(0xE516, "quindicesimaBassa");
          smuflParents.put(0xE516, "other-direction");
          smuflSymbols.put("quindicesimaBassa", 0xE516);
        
          names.put(0x1D139, "words 15ma");
          parents.put(0x1D139, "direction-type");
          
          smuflNames.put(0x1D139, "quindicesimaBassa");
          smuflParents.put(0x1D139, "other-direction");
          
          names.put(0xE517, "words 22");
          parents.put(0xE517, "direction-type");
          
          smuflNames.put(0xE517, "ventiduesima");
          smuflParents.put(0xE517, "other-direction");
          smuflSymbols.put("ventiduesima", 0xE517);
          
          names.put(0xE518, "words 22ma");
          parents.put(0xE518, "direction-type");
          
          smuflNames.put(0xE518, "ventiduesimaAlta");
          smuflParents.put(0xE518, "other-direction");
          smuflSymbols.put("ventiduesimaAlta", 0xE518);
          
          names.put(0xE519, "words 22ma");
          parents.put(0xE519, "direction-type");
          
          smuflNames.put(0xE519, "ventiduesimaBassa");
          smuflParents.put(0xE519, "other-direction");
          smuflSymbols.put("ventiduesimaBassa", 0xE519);
          
          names.put(0xE51A, "words (");
          parents.put(0xE51A, "direction-type");
          
          smuflNames.put(0xE51A, "octaveParensLeft");
          smuflParents.put(0xE51A, "other-direction");
          smuflSymbols.put("octaveParensLeft", 0xE51A);
          
          names.put(0xE51B, "words )");
          parents.put(0xE51B, "direction-type");
          
          smuflNames.put(0xE51B, "octaveParensRight");
          smuflParents.put(0xE51B, "other-direction");
          smuflSymbols.put("octaveParensRight", 0xE51B);
          
          names.put(0xE51C, "words 8vb");
          parents.put(0xE51C, "direction-type");
          
          smuflNames.put(0xE51C, "ottavaBassaVb");
          smuflParents.put(0xE51C, "other-direction");
          smuflSymbols.put("ottavaBassaVb", 0xE51C);
          
          names.put(0xE51D, "words 15mb");
          parents.put(0xE51D, "direction-type");
          
          smuflNames.put(0xE51D, "quindicesimaBassaMb");
          smuflParents.put(0xE51D, "other-direction");
          smuflSymbols.put("quindicesimaBassaMb", 0xE51D);
          
          names.put(0xE51E, "words 22mb");
          parents.put(0xE51E, "direction-type");
          
          smuflNames.put(0xE51E, "ventiduesimaBassaMb");
          smuflParents.put(0xE51E, "other-direction");
          smuflSymbols.put("ventiduesimaBassaMb", 0xE51E);
          
          names.put(0xE51F, "words bassa");
          parents.put(0xE51F, "direction-type");
          
          smuflNames.put(0xE51F, "octaveBassa");
          smuflParents.put(0xE51F, "other-direction");
          smuflSymbols.put("octaveBassa", 0xE51F);
      }
      catch (Exception e) {
          throw new FinaleFontRuntimeException(e, "SmuflFont initializeOctaves");
      }
  }
  
  /**
   * Single letters and dynamic strings are registered under their displayed text. Only the 0xE5xx
   * code point is put in symbols, so a lookup of "p" or "f" resolves to 0xE520 or 0xE522 and never
   * to the 0x1D18F or 0x1D191 alternates.
   */
  private void initializeDynamics() {

      try {
          
          names.put(0xE520, "p");
          parents.put(0xE520, "dynamics");
          symbols.put("p", 0xE520);
          
          addSmuflData(0xE520, "dynamicPiano", "other-direction");
          
          names.put(0x1D18F, "p");
          parents.put(0x1D18F, "dynamics");
          
          addSmuflData(0x1D18F, "dynamicPiano", "other-direction");
          
          // "m", "r" and "s" go under "other-dynamics" and get no symbols entry, so looking up
          // those letters by text finds nothing. "z" and "n" do get symbols entries even though
          // "z" is also filed under "other-dynamics".
          names.put(0xE521, "m");
          parents.put(0xE521, "other-dynamics");
          
          addSmuflData(0xE521, "dynamicMezzo", "other-direction");
          
          names.put(0x1D190, "m");
          parents.put(0x1D190, "other-dynamics");
          
          addSmuflData(0x1D190, "dynamicMezzo", "other-direction");
          
          names.put(0xE522, "f");
          parents.put(0xE522, "dynamics");
          symbols.put("f", 0xE522);
          
          addSmuflData(0xE522, "dynamicForte", "other-direction");
          
          names.put(0x1D191, "f");
          parents.put(0x1D191, "dynamics");
          
          addSmuflData(0x1D191, "dynamicForte", "other-direction");
          
          names.put(0xE523, "r");
          parents.put(0xE523, "other-dynamics");
          
          addSmuflData(0xE523, "dynamicRinforzando", "other-direction");
          
          names.put(0x1D18C, "r");
          parents.put(0x1D18C, "other-dynamics");
          
          addSmuflData(0x1D18C, "dynamicRinforzando", "other-direction");
          
          names.put(0xE524, "s");
          parents.put(0xE524, "other-dynamics");
          
          addSmuflData(0xE524, "dynamicSforzando", "other-direction");
          
          names.put(0x1D18D, "s");
          parents.put(0x1D18D, "other-dynamics");
          
          addSmuflData(0x1D18D, "dynamicSforzando", "other-direction");
          
          names.put(0xE525, "z");
          parents.put(0xE525, "other-dynamics");
          symbols.put("z", 0xE525);
          
          addSmuflData(0xE525, "dynamicZ", "other-direction");
          
          names.put(0x1D18E, "z");
          parents.put(0x1D18E, "other-dynamics");
          
          addSmuflData(0x1D18E, "dynamicZ", "other-direction");
          
          names.put(0xE526, "n");
          parents.put(0xE526, "dynamics");
          symbols.put("n", 0xE526);
          
          addSmuflData(0xE526, "dynamicNiente", "other-direction");
          
          names.put(0xE527, "pppppp");
          parents.put(0xE527, "dynamics");
          symbols.put("pppppp", 0xE527);
          
          addSmuflData(0xE527, "dynamicPPPPPP", "other-direction");
          
          names.put(0xE528, "ppppp");
          parents.put(0xE528, "dynamics");
          symbols.put("ppppp", 0xE528);
          
          addSmuflData(0xE528, "dynamicPPPPP", "other-direction");
          
          names.put(0xE529, "pppp");
          parents.put(0xE529, "dynamics");
          symbols.put("pppp", 0xE529);
          
          addSmuflData(0xE529, "dynamicPPPP", "other-direction");
          
          names.put(0xE52A, "ppp");
          parents.put(0xE52A, "dynamics");
          symbols.put("ppp", 0xE52A);
          
          addSmuflData(0xE52A, "dynamicPPP", "other-direction");
          
          names.put(0xE52B, "pp");
          parents.put(0xE52B, "dynamics");
          symbols.put("pp", 0xE52B);
          
          addSmuflData(0xE52B, "dynamicPP", "other-direction");
          
          names.put(0xE52C, "mp");
          parents.put(0xE52C, "dynamics");
          symbols.put("mp", 0xE52C);
          
          addSmuflData(0xE52C, "dynamicMP", "other-direction");
          
          names.put(0xE52D, "mf");
          parents.put(0xE52D, "dynamics");
          symbols.put("mf", 0xE52D);
          
          addSmuflData(0xE52D, "dynamicMF", "other-direction");
          
          // "pf" is the only multi-letter dynamic in this list with no symbols entry, so text
          // lookup of "pf" does not find 0xE52E.
          names.put(0xE52E, "pf");
          parents.put(0xE52E, "dynamics");
          
          addSmuflData(0xE52E, "dynamicPF", "other-direction");
          
          names.put(0xE52F, "ff");
          parents.put(0xE52F, "dynamics");
          symbols.put("ff", 0xE52F);
          
          addSmuflData(0xE52F, "dynamicFF", "other-direction");
          
          names.put(0xE530, "fff");
          parents.put(0xE530, "dynamics");
          symbols.put("fff", 0xE530);
          
          addSmuflData(0xE530, "dynamicFFF", "other-direction");
          
          names.put(0xE531, "ffff");
          parents.put(0xE531, "dynamics");
          symbols.put("ffff", 0xE531);
          
          addSmuflData(0xE531, "dynamicFFFF", "other-direction");
          
          names.put(0xE532, "fffff");
          parents.put(0xE532, "dynamics");
          symbols.put("fffff", 0xE532);
          
          addSmuflData(0xE532, "dynamicFFFFF", "other-direction");
        
          names.put(0xE533, "ffffff");
          parents.put(0xE533, "dynamics");
          symbols.put("ffffff", 0xE533);
          
          addSmuflData(0xE533, "dynamicFFFFFF", "other-direction");
        
          names.put(0xE534, "fp");
          parents.put(0xE534, "dynamics");
          symbols.put("fp", 0xE534);
          
          addSmuflData(0xE534, "dynamicFortePiano", "other-direction");
        
          names.put(0xE535, "fz");
          parents.put(0xE535, "dynamics");
          symbols.put("fz", 0xE535);
          
          addSmuflData(0xE535, "dynamicForzando", "other-direction");
        
          names.put(0xE536, "sf");
          parents.put(0xE536, "dynamics");
          symbols.put("sf", 0xE536);
          
          // The SMuFL names ending in 1 or 2 keep the glyphs distinct from "dynamicSforzando"
          // (0xE524) and "dynamicRinforzando" (0xE523) in smuflSymbols. With a shared name, a
          // later put would replace the earlier code point.
          addSmuflData(0xE536, "dynamicSforzando1", "other-direction");
        
          names.put(0xE537, "sfp");
          parents.put(0xE537, "dynamics");
          symbols.put("sfp", 0xE537);
          
          addSmuflData(0xE537, "dynamicSforzandoPiano", "other-direction");
        
          names.put(0xE538, "sfpp");
          parents.put(0xE538, "dynamics");
          symbols.put("sfpp", 0xE538);
          
          addSmuflData(0xE538, "dynamicSforzandoPianissimo", "other-direction");
        
          names.put(0xE539, "sfz");
          parents.put(0xE539, "dynamics");
          symbols.put("sfz", 0xE539);
          
          addSmuflData(0xE539, "dynamicSforzato", "other-direction");
        
          names.put(0xE53A, "sfzp");
          parents.put(0xE53A, "dynamics");
          symbols.put("sfzp", 0xE53A);
          
          addSmuflData(0xE53A, "dynamicSforzatoPiano", "other-direction");
        
          names.put(0xE53B, "sffz");
          parents.put(0xE53B, "dynamics");
          symbols.put("sffz", 0xE53B);
          
          addSmuflData(0xE53B, "dynamicSforzatoFF", "other-direction");
        
          names.put(0xE53C, "rf");
          parents.put(0xE53C, "dynamics");
          symbols.put("rf", 0xE53C);
          
          addSmuflData(0xE53C, "dynamicRinforzando1", "other-direction");
        
          names.put(0xE53D, "rfz");
          parents.put(0xE53D, "dynamics");
          symbols.put("rfz", 0xE53D);
          
          addSmuflData(0xE53D, "dynamicRinforzando2", "other-direction");
        
          // Hairpins, niente and separators from here on are registered for SMuFL only. They have
          // no names or parents entries, so the non-SMuFL maps do not know these code points.
          addSmuflData(0xE53E, "dynamicCrescendoHairpin", "other-direction");

          addSmuflData(0x1D192, "dynamicCrescendoHairpin", "other-direction");
        
          addSmuflData(0xE53F, "dynamicDiminuendoHairpin", "other-direction");
        
          addSmuflData(0x1D193, "dynamicDiminuendoHairpin", "other-direction");
        
          addSmuflData(0xE540, "dynamicMessaDiVoce", "other-direction");
        
          addSmuflData(0xE541, "dynamicNienteForHairpin", "other-direction");
        
          addSmuflData(0xE542, "dynamicHairpinParenthesisLeft", "other-direction");
        
          addSmuflData(0xE543, "dynamicHairpinParenthesisRight", "other-direction");
        
          addSmuflData(0xE544, "dynamicHairpinBracketLeft", "other-direction");
        
          addSmuflData(0xE545, "dynamicHairpinBracketRight", "other-direction");
        
          addSmuflData(0xE546, "dynamicCombinedSeparatorColon", "other-direction");
        
          addSmuflData(0xE547, "dynamicCombinedSeparatorHyphen", "other-direction");
        
          addSmuflData(0xE548, "dynamicCombinedSeparatorSpace", "other-direction");
        
          addSmuflData(0xE549, "dynamicCombinedSeparatorSlash", "other-direction");
      }
      catch (Exception e) {
          throw new FinaleFontRuntimeException(e, "SmuflFont initializeDynamics");
      }
  }

}
