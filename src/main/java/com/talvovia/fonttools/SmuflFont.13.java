package com.talvovia.fonttools;

/*
 * Initializers that register string, plucked, vocal and keyboard technique
 * symbols, with their names, parent types and SMuFL data.
 */
final class SmuflFont extends MusicFont {
  /**
   * Registers string-technique glyphs under their code points. Where a code point has a MusicXML
   * equivalent it goes into names/parents, but only one code point per name goes into symbols, so
   * the reverse lookup by MusicXML name always resolves to the first-registered glyph, e.g.
   * "down-bow" to 58896 and never to 58897 or 119210.
   */
  private void initializeStringTechniques()
  {
    // Any exception from a put is wrapped with the method name, so a failure during initialization
    // reports which group of symbols was being registered.
    try
    {
      names.put((int)  58896, "down-bow");
     parents.put((int)  58896, "technical");
     symbols.put("down-bow", (int)  58896);
      smuflNames.put((int)  58896, "stringsDownBow");
      smuflParents.put((int)  58896, "other-technical");
      smuflSymbols.put("stringsDownBow", (int)  58896);

      // Second code point for the same glyph: it gets names and SMuFL names so a lookup by code
      // point succeeds, but no symbols or smuflSymbols entry, so lookup by name keeps returning
      // 58896. Adding the reverse entries here would overwrite that mapping.
      names.put((int)  119210, "down-bow");
         parents.put((int)  119210, "technical");
          smuflNames.put((int)  119210, "stringsDownBow");
          smuflParents.put((int)  119210, "other-technical");

     // The turned variant shares the MusicXML name "down-bow" and so maps back to the plain
     // element; it keeps its own smuflSymbols entry because its SMuFL name differs from the
     // upright glyph's.
     names.put((int)  58897, "down-bow");
     parents.put((int)  58897, "technical");
      smuflNames.put((int)  58897, "stringsDownBowTurned");
      smuflParents.put((int)  58897, "other-technical");
      smuflSymbols.put("stringsDownBowTurned", (int)  58897);

     names.put((int)  58898, "up-bow");
     parents.put((int)  58898, "technical");
     symbols.put("up-bow", (int)  58898);
      smuflNames.put((int)  58898, "stringsUpBow");
      smuflParents.put((int)  58898, "other-technical");
      smuflSymbols.put("stringsUpBow", (int)  58898);

       // Same pattern as the alternate down-bow: forward maps only, so "up-bow" and "stringsUpBow"
       // still resolve to 58898.
       names.put((int)  119211, "up-bow");
          parents.put((int)  119211, "technical");
           smuflNames.put((int)  119211, "stringsUpBow");
           smuflParents.put((int)  119211, "other-technical");

     names.put((int)  58899, "up-bow");
     parents.put((int)  58899, "technical");
      smuflNames.put((int)  58899, "stringsUpBowTurned");
      smuflParents.put((int)  58899, "other-technical");
      smuflSymbols.put("stringsUpBowTurned", (int)  58899);

     names.put((int)  58900, "harmonic");
     parents.put((int)  58900, "technical");
     symbols.put("harmonic", (int)  58900);
      smuflNames.put((int)  58900, "stringsHarmonic");
      smuflParents.put((int)  58900, "other-technical");
      smuflSymbols.put("stringsHarmonic", (int)  58900);
      // Alternate code point for the harmonic glyph; forward maps only, leaving the reverse
      // lookups on 58900.
      names.put((int)  119212, "harmonic");
      parents.put((int)  119212, "technical");
       smuflNames.put((int)  119212, "stringsHarmonic");
       smuflParents.put((int)  119212, "other-technical");
      // Half harmonic has no names or parents entry, so a MusicXML lookup by code point for 58901
      // finds nothing while the SMuFL lookups do.
      smuflNames.put((int)  58901, "stringsHalfHarmonic");
       smuflParents.put((int)  58901, "other-technical");
       smuflSymbols.put("stringsHalfHarmonic", (int)  58901);

       // The mute signs use MusicXML parent "direction-type" while their SMuFL parent stays
       // "other-technical"; the two parent maps are independent and need not agree.
       names.put((int)  58902, "string-mute on");
       parents.put((int)  58902, "direction-type");
       symbols.put("string-mute on", (int)  58902);
        smuflNames.put((int)  58902, "stringsMuteOn");
        smuflParents.put((int)  58902, "other-technical");
        smuflSymbols.put("stringsMuteOn", (int)  58902);

       names.put((int)  58903, "string-mute off");
       parents.put((int)  58903, "direction-type");
       symbols.put("string-mute off", (int)  58903);
        smuflNames.put((int)  58903, "stringsMuteOff");
        smuflParents.put((int)  58903, "other-technical");
        smuflSymbols.put("stringsMuteOff", (int)  58903);
        
     // now add the SMuFL technical symbols that don't correspond to musicxml symbols
    smuflNames.put((int)  58904, "stringsBowBehindBridge");
    smuflParents.put((int)  58904, "other-technical");
    smuflSymbols.put("stringsBowBehindBridge", (int)  58904);

    smuflNames.put((int)  58905, "stringsBowOnBridge");
    smuflParents.put((int)  58905, "other-technical");
    smuflSymbols.put("stringsBowOnBridge", (int)  58905);

    smuflNames.put((int)  58906, "stringsBowOnTailpiece");
    smuflParents.put((int)  58906, "other-technical");
    smuflSymbols.put("stringsBowOnTailpiece", (int)  58906);

    smuflNames.put((int)  58907, "stringsOverpressureDownBow");
    smuflParents.put((int)  58907, "other-technical");
    smuflSymbols.put("stringsOverpressureDownBow", (int)  58907);

    smuflNames.put((int)  58908, "stringsOverpressureUpBow");
    smuflParents.put((int)  58908, "other-technical");
    smuflSymbols.put("stringsOverpressureUpBow", (int)  58908);
    
    // The "Possibile" spelling is used as a map key for both SMuFL maps; a lookup must use the
    // exact same string or it misses.
    smuflNames.put((int)  58909, "stringsOverpressurePossibileDownBow");
    smuflParents.put((int)  58909, "other-technical");
    smuflSymbols.put("stringsOverpressurePossibileDownBow", (int)  58909);
         
         smuflNames.put((int)  58910, "stringsOverpressurePossibileUpBow");
         smuflParents.put((int)  58910, "other-technical");
         smuflSymbols.put("stringsOverpressurePossibileUpBow", (int)  58910);
      
         smuflNames.put((int)  58911, "stringsOverpressureNoDirection");
         smuflParents.put((int)  58911, "other-technical");
         smuflSymbols.put("stringsOverpressureNoDirection", (int)  58911);

         smuflNames.put((int)  58912, "stringsJeteAbove");
         smuflParents.put((int)  58912, "other-technical");
         smuflSymbols.put("stringsJeteAbove", (int)  58912);

         smuflNames.put((int)  58913, "stringsJeteBelow");
         smuflParents.put((int)  58913, "other-technical");
         smuflSymbols.put("stringsJeteBelow", (int)  58913);

         smuflNames.put((int)  58914, "stringsFouette");
         smuflParents.put((int)  58914, "other-technical");
         smuflSymbols.put("stringsFouette", (int)  58914);

         smuflNames.put((int)  58915, "stringsVibratoPulse");
         smuflParents.put((int)  58915, "other-technical");
         smuflSymbols.put("stringsVibratoPulse", (int)  58915);

         names.put((int)  58916, "thumb-position");
         parents.put((int)  58916, "technical");
         symbols.put("thumb-position", (int)  58916);
         smuflNames.put((int)  58916, "stringsThumbPosition");
         smuflParents.put((int)  58916, "other-technical");
         smuflSymbols.put("stringsThumbPosition", (int)  58916);

         // The turned thumb position maps back to "thumb-position" like the upright one but is
         // kept out of symbols, so that name still resolves to 58916.
         names.put((int)  58917, "thumb-position");
         parents.put((int)  58917, "technical");
         smuflNames.put((int)  58917, "stringsThumbPositionTurned");
         smuflParents.put((int)  58917, "other-technical");
         smuflSymbols.put("stringsThumbPositionTurned", (int)  58917);
        
        smuflNames.put((int)  58918, "stringsChangeBowDirection");
        smuflParents.put((int)  58918, "other-technical");
        smuflSymbols.put("stringsChangeBowDirection", (int)  58918);
       
       smuflNames.put((int)  58919, "stringsBowBehindBridgeOneString");
       smuflParents.put((int)  58919, "other-technical");
       smuflSymbols.put("stringsBowBehindBridgeOneString", (int)  58919);

       smuflNames.put((int)  58920, "stringsBowBehindBridgeTwoStrings");
       smuflParents.put((int)  58920, "other-technical");
       smuflSymbols.put("stringsBowBehindBridgeTwoStrings", (int)  58920);

       smuflNames.put((int)  58921, "stringsBowBehindBridgeThreeStrings");
        smuflParents.put((int)  58921, "other-technical");
        smuflSymbols.put("stringsBowBehindBridgeThreeStrings", (int)  58921);

        smuflNames.put((int)  58922, "stringsBowBehindBridgeFourStrings");
        smuflParents.put((int)  58922, "other-technical");
        smuflSymbols.put("stringsBowBehindBridgeFourStrings", (int)  58922);
    } catch(Exception e)
    { throw new FinaleFontRuntimeException(e, "SmuflFont initializeStringTechniques"); }
  }
  
  /**
   * Registers plucked techniques with the same pattern: alternate code points get forward entries
   * only, and glyphs without a MusicXML counterpart get SMuFL entries only.
   */
  private void initializePluckedTechniques()
  {
    try
    {
      names.put((int)  58928, "snap-pizzicato");
      parents.put((int)  58928, "technical");
      symbols.put("snap-pizzicato", (int)  58928);
        smuflNames.put((int)  58928, "pluckedSnapPizzicatoBelow");
        smuflParents.put((int)  58928, "other-technical");
        smuflSymbols.put("pluckedSnapPizzicatoBelow", (int)  58928);
        
       // Alternate code point for the below-the-note snap pizzicato; without reverse entries,
       // "snap-pizzicato" keeps resolving to 58928.
       names.put((int)  119213, "snap-pizzicato");
       parents.put((int)  119213, "technical");
       smuflNames.put((int)  119213, "pluckedSnapPizzicatoBelow");
       smuflParents.put((int)  119213, "other-technical");
       
       // The above variant shares "snap-pizzicato" but is absent from symbols, so the MusicXML
       // name maps to the below glyph only.
       names.put((int)  58929, "snap-pizzicato");
       parents.put((int)  58929, "technical");
       smuflNames.put((int)  58929, "pluckedSnapPizzicatoAbove");
       smuflParents.put((int)  58929, "other-technical");
       smuflSymbols.put("pluckedSnapPizzicatoAbove", (int)  58929);
      
     smuflNames.put((int)  58930, "pluckedBuzzPizzicato");
     smuflParents.put((int)  58930, "other-technical");
     smuflSymbols.put("pluckedBuzzPizzicato", (int)  58930);

       // "stopped" maps forward from 58931, but no symbols entry is added here, so a lookup by the
       // name "stopped" does not reach this code point through this method.
       names.put((int)  58931, "stopped");
       parents.put((int)  58931, "technical");
       smuflNames.put((int)  58931, "pluckedLeftHandPizzicato");
       smuflParents.put((int)  58931, "other-technical");
       smuflSymbols.put("pluckedLeftHandPizzicato", (int)  58931);
    
     // Arpeggio glyphs use MusicXML parent "notations" rather than "technical", while their SMuFL
     // parent is still "other-technical".
     names.put((int)  58932, "arpeggiate up");
     parents.put((int)  58932, "notations");
     symbols.put("arpeggiate up", (int)  58932);
        smuflNames.put((int)  58932, "arpeggiatoUp");
        smuflParents.put((int)  58932, "other-technical");
        smuflSymbols.put("arpeggiatoUp", (int)  58932);
        
     // Alternate arpeggio code points get forward entries only, keeping "arpeggiate up" and
     // "arpeggiatoUp" on 58932.
     names.put((int)  119171, "arpeggiate up");
     parents.put((int)  119171, "notations");
        smuflNames.put((int)  119171, "arpeggiatoUp");
        smuflParents.put((int)  119171, "other-technical");

      names.put((int)  58933, "arpeggiate down");
      parents.put((int)  58933, "notations");
      symbols.put("arpeggiate down", (int)  58933);
       smuflNames.put((int)  58933, "arpeggiatoDown");
       smuflParents.put((int)  58933, "other-technical");
       smuflSymbols.put("arpeggiatoDown", (int)  58933);

     names.put((int)  119172, "arpeggiate down");
     parents.put((int)  119172, "notations");
     smuflNames.put((int)  119172, "arpeggiatoDown");
     smuflParents.put((int)  119172, "other-technical");

      names.put((int)  58934, "fingernails");
      parents.put((int)  58934, "technical");
      symbols.put("fingernails", (int)  58934);
       smuflNames.put((int)  58934, "pluckedWithFingernails");
       smuflParents.put((int)  58934, "other-technical");
       smuflSymbols.put("pluckedWithFingernails", (int)  58934);

      names.put((int)  119219, "fingernails");
      parents.put((int)  119219, "technical");
      smuflNames.put((int)  119219, "pluckedWithFingernails");
      smuflParents.put((int)  119219, "other-technical");

      smuflNames.put((int)  58935, "pluckedFingernailFlick");
      smuflParents.put((int)  58935, "other-technical");
      smuflSymbols.put("pluckedFingernailFlick", (int)  58935);
      
      names.put((int)  58936, "damp");
      parents.put((int)  58936, "direction-type");
      symbols.put("damp", (int)  58936);
       smuflNames.put((int)  58936, "pluckedDamp");
       smuflParents.put((int)  58936, "other-technical");
       smuflSymbols.put("pluckedDamp", (int)  58936);

      // Alternate code points for damp and damp-all follow the same rule: the reverse maps stay on
      // the first-registered code points 58936 and 58937.
      names.put((int)  119220, "damp");
      parents.put((int)  119220, "direction-type");
       smuflNames.put((int)  119220, "pluckedDamp");
       smuflParents.put((int)  119220, "other-technical");

      names.put((int)  58937, "damp-all");
      parents.put((int)  58937, "direction-type");
      symbols.put("damp-all", (int)  58937);
       smuflNames.put((int)  58937, "pluckedDampAll");
       smuflParents.put((int)  58937, "other-technical");
       smuflSymbols.put("pluckedDampAll", (int)  58937);

      names.put((int)  119221, "damp-all");
      parents.put((int)  119221, "direction-type");
      smuflNames.put((int)  119221, "pluckedDampAll");
      smuflParents.put((int)  119221, "other-technical");

     smuflNames.put((int)  58938, "pluckedPlectrum");
     smuflParents.put((int)  58938, "other-technical");
     smuflSymbols.put("pluckedPlectrum", (int)  58938);

     smuflNames.put((int)  58939, "pluckedDampOnStem");
     smuflParents.put((int)  58939, "other-technical");
     smuflSymbols.put("pluckedDampOnStem", (int)  58939);

    } catch(Exception e)
    { throw new FinaleFontRuntimeException(e, "SmuflFont initializePluckedTechniques"); }
  }
  
  /**
   * Vocal glyphs have no MusicXML counterparts, so only the SMuFL maps are filled, through
   * addSmuflData with the code point, SMuFL name and SMuFL parent.
   */
  private void initializeVocalTechniques()
  {
    try
    {
        addSmuflData((int)  58944, "vocalMouthClosed", "other-technical");
        addSmuflData((int)  58945, "vocalMouthSlightlyOpen", "other-technical");
        addSmuflData((int)  58946, "vocalMouthOpen", "other-technical");
        addSmuflData((int)  58947, "vocalMouthWideOpen", "other-technical");
        addSmuflData((int)  58948, "vocalMouthPursed", "other-technical");
        addSmuflData((int)  58949, "vocalSprechgesang", "other-technical");
        // The SMuFL name "vocalsSussurando" is a lookup key as written; it does not follow the
        // "vocal" prefix of its neighbours, and lookups must use this exact spelling.
        addSmuflData((int)  58950, "vocalsSussurando", "other-technical");
        addSmuflData((int)  58951, "vocalNasalVoice", "other-technical");
        addSmuflData((int)  58952, "vocalTongueClickStockhausen", "other-technical");
        addSmuflData((int)  58953, "vocalFingerClickStockhausen", "other-technical");
        addSmuflData((int)  58954, "vocalTongueFingerClickStockhausen", "other-technical");
        addSmuflData((int)  58955, "vocalHalbGesungen", "other-technical");
    } catch(Exception e)
    { throw new FinaleFontRuntimeException(e, "SmuflFont initializeVocalTechniques"); }
  }

  /**
   * Registers keyboard techniques. Pedal marks use SMuFL parent "other-direction", while heel, toe
   * and the Bebung marks use "other-technical".
   */
  private void initializeKeyboardTechniques()
  {
    try
    {
      names.put((int)  58960, "pedal start");
      parents.put((int)  58960, "direction-type");
      symbols.put("pedal start", (int)  58960);
      addSmuflData((int)  58960, "keyboardPedalPed", "other-direction");

      // Alternate pedal-start code point: names and parents are set without symbols so "pedal
      // start" resolves to 58960. addSmuflData is called here too, so whether the SMuFL reverse
      // entry is overwritten depends on what addSmuflData does with a repeated name.
      names.put((int)  119214, "pedal start");
      parents.put((int)  119214, "direction-type");
      addSmuflData((int)  119214, "keyboardPedalPed", "other-direction");
      
     // Only the first letter of the abbreviated pedal mark carries a MusicXML name; the following
     // letter and dot glyphs are SMuFL-only.
     names.put((int)  58961, "pedal start abbreviated");
     parents.put((int)  58961, "direction-type");
     symbols.put("pedal start abbreviated", (int)  58961);
     addSmuflData((int)  58961, "keyboardPedalP", "other-direction");
      addSmuflData((int)  58962, "keyboardPedalE", "other-direction");
      addSmuflData((int)  58963, "keyboardPedalD", "other-direction");
      addSmuflData((int)  58964, "keyboardPedalDot", "other-direction");

      names.put((int)  58965, "pedal stop");
      parents.put((int)  58965, "direction-type");
      symbols.put("pedal stop", (int)  58965);
      addSmuflData((int)  58965, "keyboardPedalUp", "other-direction");
      
     names.put((int)  119215, "pedal stop");
     parents.put((int)  119215, "direction-type");
     addSmuflData((int)  119215, "keyboardPedalUp", "other-direction");
     
      addSmuflData((int)  58966, "keyboardPedalHalf", "other-direction");
       addSmuflData((int)  119216, "keyboardPedalHalf", "other-direction");
      addSmuflData((int)  58967, "keyboardPedalUpNotch", "other-direction");
      addSmuflData((int)  58968, "keyboardPedalHyphen", "other-direction");
      
      names.put((int)  58969, "pedal sostenuto");
     parents.put((int)  58969, "direction-type");
      symbols.put("pedal sostenuto", (int)  58969);
      addSmuflData((int)  58969, "keyboardPedalSost", "other-direction");
     
      names.put((int)  58970, "pedal sostenuto abbreviated");
    parents.put((int)  58970, "direction-type");
      symbols.put("pedal sostenuto abbreviated", (int)  58970);
      addSmuflData((int)  58970, "keyboardPedalS", "other-direction");
      addSmuflData((int)  58971, "keyboardPedalHalf2", "other-direction");
      addSmuflData((int)  58972, "keyboardPedalHalf3", "other-direction");
      addSmuflData((int)  58973, "keyboardPedalUpSpecial", "other-direction");
      addSmuflData((int)  58974, "keyboardLeftPedalPictogram", "other-direction");
      addSmuflData((int)  58975, "keyboardMiddlePedalPictogram", "other-direction");
      addSmuflData((int)  58976, "keyboardRightPedalPictogram", "other-direction");
      // Three heel glyphs share the MusicXML name "heel" but only 58977 is put into symbols, so
      // "heel" resolves to the first variant.
      names.put((int)  58977, "heel");
      parents.put((int)  58977, "technical");
     symbols.put("heel", (int)  58977);
      addSmuflData((int)  58977, "keyboardPedalHeel1", "other-technical");
      
      names.put((int)  58978, "heel");
      parents.put((int)  58978, "technical");
      addSmuflData((int)  58978, "keyboardPedalHeel2", "other-technical");
      
      names.put((int)  58979, "heel");
       parents.put((int)  58979, "technical");
       addSmuflData((int)  58979, "keyboardPedalHeel3", "other-technical");
      
      // For toe the reverse entry is on the second variant: 58980 is registered without a symbols
      // entry and "toe" resolves to 58981.
      names.put((int)  58980, "toe");
      parents.put((int)  58980, "technical");
      addSmuflData((int)  58980, "keyboardPedalToe1", "other-technical");
      
     names.put((int)  58981, "toe");
     parents.put((int)  58981, "technical");
     symbols.put("toe", (int)  58981);
      addSmuflData((int)  58981, "keyboardPedalToe2", "other-technical");
      addSmuflData((int)  58982, "keyboardPedalHeelToe", "other-technical");
      
      addSmuflData((int)  58983, "keyboardPluckInside", "other-technical");
      
      // The Bebung dot glyphs are mapped to MusicXML "double-tongue" and "triple-tongue" in the
      // forward maps only; no symbols entry is added, so those names do not resolve to these code
      // points here.
      names.put((int)  58984, "double-tongue");
      parents.put((int)  58984, "technical");
      addSmuflData((int)  58984, "keyboardBebung2DotsAbove", "other-technical");
     
      names.put((int)  58985, "double-tongue");
      parents.put((int)  58985, "technical");
      addSmuflData((int)  58985, "keyboardBebung2DotsBelow", "other-technical");
      
      names.put((int)  58986, "triple-tongue");
      parents.put((int)  58986, "technical");
      addSmuflData((int)  58986, "keyboardBebung3DotsAbove", "other-technical");
      
      names.put((int)  58987, "triple-tongue");
      parents.put((int)  58987, "technical");
      addSmuflData((int)  58987, "keyboardBebung3DotsBelow", "other-technical");
      
      // Four-dot Bebung and the remaining keyboard glyphs have no MusicXML name and are registered
      // in the SMuFL maps only.
      addSmuflData((int)  58988, "keyboardBebung4DotsAbove", "other-technical");
      addSmuflData((int)  58989, "keyboardBebung4DotsBelow", "other-technical");
      addSmuflData((int)  58990, "keyboardPlayWithRH", "other-technical");
      addSmuflData((int)  58991, "keyboardPlayWithRHEnd", "other-technical");
      addSmuflData((int)  58992, "keyboardPlayWithLH", "other-technical");
      addSmuflData((int)  58993, "keyboardPlayWithLHEnd", "other-technical");
      addSmuflData((int)  58994, "keyboardPedalHookStart", "other-technical");
      addSmuflData((int)  58995, "keyboardPedalHookEnd", "other-technical");
      addSmuflData((int)  58996, "keyboardPedalHeelToToe", "other-technical");
      addSmuflData((int)  58997, "keyboardPedalToeToHeel", "other-technical");
      addSmuflData((int)  58998, "keyboardPedalParensLeft", "other-technical");
      addSmuflData((int)  58999, "keyboardPedalParensRight", "other-technical");

    } catch(Exception e)
    { throw new FinaleFontRuntimeException(e, "SmuflFont initializeKeyboardTechniques"); }
  }
}
