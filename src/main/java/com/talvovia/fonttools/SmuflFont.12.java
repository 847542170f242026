package com.talvovia.fonttools;

/**
 * SmuflFont represents a SMuFL font.
 */
final class SmuflFont extends MusicFont {

  /**
   * Initialize brass techniques font metadata
   */
  private void initializeBrassTechniques() {
    // Any exception from filling the tables is rethrown as FinaleFontRuntimeException tagged with
    // this method's name, so a failure stops initialization here rather than leaving a half-filled
    // table unnoticed.
    try {
      /* SCOOP_* */
      
      int code = 0xE5D0;
      // Each glyph is entered in two parallel sets: names, parents and symbols use the
      // MusicXML-style vocabulary, while smuflNames, smuflParents and smuflSymbols use the SMuFL
      // glyph name. The forward maps go from code to name, and the symbols maps go from name back
      // to code.
      names.put(code, "scoop solid curved short");
      parents.put(code, "articulations");
      // Every combination of the optional words solid, curved and short is registered, so "scoop",
      // "scoop solid" and "scoop solid curved short" all resolve to the same code.
      symbols.put("scoop", code); symbols.put("scoop short", code);
      symbols.put("scoop solid", code); symbols.put("scoop solid short", code);
      symbols.put("scoop curved", code); symbols.put("scoop curved short", code);
      symbols.put("scoop solid curved", code); symbols.put("scoop solid curved short", code);
      smuflNames.put(code, "brassScoop");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassScoop", code);
      
      code = 0xE5D1;
      names.put(code, "scoop wavy straight short");
      parents.put(code, "articulations");
      // "scoop straight" and "scoop straight short", and below "doit straight" and "doit straight
      // short", are put again under 0xE5EC. If symbols keeps the last value put for a key, those
      // four names end up resolving to 0xE5EC, not here, so moving either block changes the
      // result.
      symbols.put("scoop wavy", code); symbols.put("scoop wavy short", code);
      symbols.put("scoop straight", code); symbols.put("scoop straight short", code);
      symbols.put("scoop wavy straight", code); symbols.put("scoop wavy straight short", code);
      // A wavy doit and a wavy scoop share this glyph, so both spellings map to the same code.
      symbols.put("doit wavy", code); symbols.put("doit wavy short", code);
      symbols.put("doit straight", code); symbols.put("doit straight short", code);
      symbols.put("doit wavy straight", code); symbols.put("doit wavy straight short", code);
      smuflNames.put(code, "brassLiftShort");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassLiftShort", code);

      code = 0xE5D2;
      names.put(code, "scoop wavy straight medium");
      parents.put(code, "articulations");
      symbols.put("scoop medium", code);
      symbols.put("scoop wavy medium", code); symbols.put("scoop straight medium", code);
      symbols.put("scoop wavy straight medium", code);
      symbols.put("doit wavy medium", code);
      symbols.put("doit straight medium", code); symbols.put("doit wavy straight medium", code);
      smuflNames.put(code, "brassLiftMedium");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassLiftMedium", code);

      code = 0xE5D3;
      names.put(code, "scoop wavy straight long");
      parents.put(code, "articulations");
      symbols.put("scoop long", code);
      symbols.put("scoop wavy long", code); symbols.put("scoop straight long", code);
      symbols.put("scoop wavy straight long", code);
      symbols.put("doit wavy long", code);
      symbols.put("doit straight long", code); symbols.put("doit wavy straight long", code);
      smuflNames.put(code, "brassLiftLong");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassLiftLong", code);

      /* DOIT_* */
      
      code = 0xE5D4;
      names.put(code, "doit solid curved short");
      parents.put(code, "articulations");
      symbols.put("doit", code); symbols.put("doit short", code);
      symbols.put("doit solid", code); symbols.put("doit solid short", code);
      symbols.put("doit curved", code); symbols.put("doit curved short", code);
      symbols.put("doit solid curved", code); symbols.put("doit solid curved short", code);
      smuflNames.put(code, "brassDoitShort");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassDoitShort", code);

      // 0x1D185 lies outside the Basic Multilingual Plane and needs a surrogate pair in a Java
      // String; it is safe here because codes are kept as ints. This entry adds only the forward
      // maps, so the names "doit" and "brassDoitShort" still resolve to 0xE5D4 and never to this
      // code.
      code = 0x1D185;
      names.put(code, "doit solid curved short"); 
      parents.put(code, "articulations");
      smuflNames.put(code, "brassDoitShort");
      smuflParents.put(code, "other-technical");

      code = 0xE5D5;
      names.put(code, "doit solid curved medium");
      parents.put(code, "articulations");
      symbols.put("doit medium", code);
      symbols.put("doit solid medium", code);
      symbols.put("doit curved medium", code); symbols.put("doit solid curved medium", code);
      // Solid and curved scoops of medium length reuse the doit glyph, so these scoop names point
      // to a doit code.
      symbols.put("scoop solid medium", code); symbols.put("scoop curved medium", code);
      symbols.put("scoop solid curved medium", code);
      smuflNames.put(code, "brassDoitMedium");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassDoitMedium", code);
      
      code = 0xE5D6;
      names.put(code, "doit solid curved long");
      parents.put(code, "articulations");
      symbols.put("doit long", code);
      symbols.put("doit solid long", code); symbols.put("doit curved long", code);
      symbols.put("doit solid curved long", code);
      // Long scoops reuse the long doit glyph, the same way as the medium ones above.
      symbols.put("scoop solid long", code); symbols.put("scoop curved long", code);
      symbols.put("scoop solid curved long", code);
      smuflNames.put(code, "brassDoitLong");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassDoitLong", code);

      /* FALL_* */
      
      code = 0xE5D7;
      names.put(code, "falloff solid curved short");
      parents.put(code, "articulations");
      symbols.put("falloff", code); symbols.put("falloff short", code);
      symbols.put("falloff solid", code); symbols.put("falloff solid short", code);
      symbols.put("falloff curved", code); symbols.put("falloff curved short", code);
      symbols.put("falloff solid curved", code); symbols.put("falloff solid curved short", code);
      smuflNames.put(code, "brassFallLipShort");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFallLipShort", code);

      // This is the second code for the short lip fall. As with 0x1D185, it gets no symbols
      // entries, so reverse lookups keep returning 0xE5D7.
      code = 0x1D186;
      names.put(code, "falloff solid curved short"); 
      parents.put(code, "articulations");
      smuflNames.put(code, "brassFallLipShort");
      smuflParents.put(code, "other-technical");

      code = 0xE5D8;
      names.put(code, "falloff solid curved medium");
      parents.put(code, "articulations");
      symbols.put("falloff medium", code); symbols.put("falloff solid medium", code);
      symbols.put("falloff curved medium", code); symbols.put("falloff solid curved medium", code);
      // Medium and long plops share the falloff glyphs, so the plop names are registered under the
      // falloff codes.
      symbols.put("plop medium", code); symbols.put("plop solid medium", code);
      symbols.put("plop curved medium", code); symbols.put("plop solid curved medium", code);
      smuflNames.put(code, "brassFallLipMedium");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFallLipMedium", code);

      code = 0xE5D9;
      names.put(code, "falloff solid curved long");
      parents.put(code, "articulations");
      symbols.put("falloff long", code); symbols.put("falloff solid long", code);
      symbols.put("falloff curved long", code); symbols.put("falloff solid curved long", code);
      symbols.put("plop long", code); symbols.put("plop solid long", code);
      symbols.put("plop curved long", code); symbols.put("plop solid curved long", code);
      smuflNames.put(code, "brassFallLipLong");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFallLipLong", code);
      
      code = 0xE5DA;
      names.put(code, "falloff solid straight short");
      parents.put(code, "articulations");
      symbols.put("falloff straight", code); symbols.put("falloff straight short", code);
      symbols.put("falloff solid straight", code); symbols.put("falloff solid straight short", code);
      symbols.put("plop straight", code); symbols.put("plop straight short", code);
      symbols.put("plop solid straight", code); symbols.put("plop solid straight short", code);
      smuflNames.put(code, "brassFallSmoothShort");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFallSmoothShort", code);

      code = 0xE5DB;
      names.put(code, "falloff solid straight medium");
      parents.put(code, "articulations");
      symbols.put("falloff straight medium", code); symbols.put("falloff solid straight medium", code);
      symbols.put("plop straight medium", code); symbols.put("plop solid straight medium", code);
      smuflNames.put(code, "brassFallSmoothMedium");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFallSmoothMedium", code);

      code = 0xE5DC;
      names.put(code, "falloff solid straight long");
      parents.put(code, "articulations");
      symbols.put("falloff straight long", code); symbols.put("falloff solid straight long", code);
      symbols.put("plop straight long", code); symbols.put("plop solid straight long", code);
      smuflNames.put(code, "brassFallSmoothLong");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFallSmoothLong", code);
      
      code = 0xE5DD;
      names.put(code, "falloff wavy straight short");
      parents.put(code, "articulations");
      symbols.put("falloff wavy", code); symbols.put("falloff wavy short", code);
      symbols.put("falloff wavy straight", code); symbols.put("falloff wavy straight short", code);
      symbols.put("plop wavy", code); symbols.put("plop wavy short", code);
      symbols.put("plop wavy straight", code); symbols.put("plop wavy straight short", code);
      smuflNames.put(code, "brassFallRoughShort");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFallRoughShort", code);

      code = 0xE5DE;
      names.put(code, "falloff wavy straight medium");
      parents.put(code, "articulations");
      symbols.put("falloff wavy medium", code); symbols.put("falloff wavy straight medium", code);
      symbols.put("plop wavy medium", code); symbols.put("plop wavy straight medium", code);
      smuflNames.put(code, "brassFallRoughMedium");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFallRoughMedium", code);

      code = 0xE5DF;
      names.put(code, "falloff wavy straight long");
      parents.put(code, "articulations");
      symbols.put("falloff wavy long", code); symbols.put("falloff wavy straight long", code);
      symbols.put("plop wavy long", code); symbols.put("plop wavy straight long", code);
      smuflNames.put(code, "brassFallRoughLong");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFallRoughLong", code);

      /* PLOP_* */
      
      code = 0xE5E0;
      // Only the short plop has its own code. The medium and long plop names were registered under
      // 0xE5D8 and 0xE5D9.
      names.put(code, "plop solid curved short");
      parents.put(code, "articulations");
      symbols.put("plop", code); symbols.put("plop short", code);
      symbols.put("plop solid", code); symbols.put("plop solid short", code);
      symbols.put("plop curved", code); symbols.put("plop curved short", code);
      symbols.put("plop solid curved", code); symbols.put("plop solid curved short", code);
      smuflNames.put(code, "brassPlop");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassPlop", code);
    
      /* FLIP */
      
      code = 0xE5E1;
      names.put(code, "flip");
      // From here the parent changes from "articulations" to "technical", while smuflParents stays
      // "other-technical" for every brass entry.
      parents.put(code, "technical");
      symbols.put("flip", code);
      smuflNames.put(code, "brassFlip");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassFlip", code);

      // Second code for the flip. It has forward maps only, so "flip" and "brassFlip" still
      // resolve to 0xE5E1.
      code = 0x1D187;
      names.put(code, "flip");
      parents.put(code, "technical");
      smuflNames.put(code, "brassFlip");
      smuflParents.put(code, "other-technical");

      /* SMEAR */
      
      code = 0xE5E2;
      names.put(code, "smear");
      parents.put(code, "technical");
      symbols.put("smear", code);
      smuflNames.put(code, "brassSmear");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassSmear", code);

      // Second code for the smear, with forward maps only, like the other 0x1D18x entries.
      code = 0x1D188;
      names.put(code, "smear");
      parents.put(code, "technical");
      smuflNames.put(code, "brassSmear");
      smuflParents.put(code, "other-technical");

      /* BEND */
      
      code = 0xE5E3;
      names.put(code, "brass-bend");
      parents.put(code, "technical");
      symbols.put("brass-bend", code);
      smuflNames.put(code, "brassBend");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassBend", code);
      
      // Second code for the bend, with forward maps only.
      code = 0x1D189;
      names.put(code, "brass-bend");
      parents.put(code, "technical");
      smuflNames.put(code, "brassBend");
      smuflParents.put(code, "other-technical");

      /* SHAKE */
      
      code = 0xE5E4;
      names.put(code, "shake");
      // The shake is the one brass entry whose parent is "ornaments".
      parents.put(code, "ornaments");
      symbols.put("shake", code);
      smuflNames.put(code, "brassJazzTurn");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassJazzTurn", code);
      
      /* MUTES */

      code = 0xE5E5;
      names.put(code, "stopped");
      parents.put(code, "technical");
      symbols.put("stopped", code);
      smuflNames.put(code, "brassMuteClosed");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassMuteClosed", code);
      
      code = 0xE5E6;
      names.put(code, "half-muted");
      parents.put(code, "technical");
      symbols.put("half-muted", code);
      smuflNames.put(code, "brassMuteHalfClosed");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassMuteHalfClosed", code);

      code = 0xE5E7;
      names.put(code, "open");
      parents.put(code, "technical");
      symbols.put("open", code);
      smuflNames.put(code, "brassMuteOpen");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassMuteOpen", code);
      
      code = 0xE5E8;
      names.put(code, "harmon-mute yes");
      parents.put(code, "technical");
      symbols.put("harmon-mute yes", code);
      smuflNames.put(code, "brassHarmonMuteClosed");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassHarmonMuteClosed", code);
      
      // This entry has no SMuFL maps, so no SMuFL name resolves to 0xE5E9 and smuflNames has no
      // entry for it. The unqualified "harmon-mute half" resolves here, to the left variant.
      code = 0xE5E9;
      names.put(code, "harmon-mute half left");
      parents.put(code, "technical");
      symbols.put("harmon-mute half", code);
      symbols.put("harmon-mute half left", code);

      code = 0xE5EA;
      names.put(code, "harmon-mute half right");
      parents.put(code, "technical");
      symbols.put("harmon-mute half right", code);
      smuflNames.put(code, "brassHarmonMuteStemHalfRight");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassHarmonMuteStemHalfRight", code);
      
      code = 0xE5EB;
      names.put(code, "harmon-mute no");
      parents.put(code, "technical");
      // The bare name "harmon-mute" resolves to the "no" form, not to the closed "yes" form at
      // 0xE5E8.
      symbols.put("harmon-mute", code);
      symbols.put("harmon-mute no", code);
      smuflNames.put(code, "brassHarmonMuteStemOpen");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassHarmonMuteStemOpen", code);
      
      /* SCOOP_*_STRAIGHT */
      
      code = 0xE5EC;
      names.put(code, "scoop solid straight short");
      parents.put(code, "articulations");
      // These names overwrite the straight scoop and doit entries made under 0xE5D1. The "solid"
      // forms are new keys.
      symbols.put("scoop straight", code); symbols.put("scoop straight short", code);
      symbols.put("scoop solid straight short", code);
      symbols.put("doit straight", code);
      symbols.put("doit straight short", code); symbols.put("doit solid straight short", code);
      smuflNames.put(code, "brassLiftSmoothShort");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassLiftSmoothShort", code);

      code = 0xE5ED;
      names.put(code, "scoop solid straight medium");
      parents.put(code, "articulations");
      symbols.put("scoop straight medium", code); symbols.put("scoop solid straight medium", code);
      symbols.put("doit straight medium", code); symbols.put("doit solid straight medium", code);
      smuflNames.put(code, "brassLiftSmoothMedium");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassLiftSmoothMedium", code);

      code = 0xE5EE;
      names.put(code, "scoop solid straight long");
      parents.put(code, "articulations");
      symbols.put("scoop straight long", code); symbols.put("scoop solid straight long", code);
      symbols.put("doit straight long", code); symbols.put("doit solid straight long", code);
      smuflNames.put(code, "brassLiftSmoothLong");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassLiftSmoothLong", code);
      
      /* VALVE_TRILL */
      
      code = 0xE5EF;
      // The valve trill is entered only in the SMuFL maps, so a lookup through names, parents or
      // symbols finds nothing for 0xE5EF.
      smuflNames.put(code, "brassValveTrill");
      smuflParents.put(code, "other-technical");
      smuflSymbols.put("brassValveTrill", code);
      
    } catch (Exception e) {
      throw new FinaleFontRuntimeException(e, "SmuflFont initializeBrassTechniques");
    }
  }

  /**
   * Initialize wind techniques font metadata
   */
  private void initializeWindTechniques() {
    // Same error handling as the brass method: any exception is wrapped with this method's name.
    try {

      /* TONGUES (TONGUING) */

      int code = 0xE5F0;
      names.put(code, "double-tongue");
      parents.put(code, "technical");
      symbols.put("double-tongue", code);
      // addSmuflData takes the code, the SMuFL name and the SMuFL parent, in that order.
      addSmuflData(code, "doubleTongueAbove", "other-technical");

      // Second double-tongue code with no symbols entry, so "double-tongue" still resolves to
      // 0xE5F0.
      code = 0x1D18A;
      names.put(code, "double-tongue");
      parents.put(code, "technical");
      addSmuflData(code, "doubleTongueAbove", "other-technical");

      // The below form shares the name "double-tongue" but is not put into symbols. A reverse
      // lookup of "double-tongue" always gives the above form.
      code = 0xE5F1;
      names.put(code, "double-tongue");
      parents.put(code, "technical");
      addSmuflData(code, "doubleTongueBelow", "other-technical");

      code = 0xE5F2;
      names.put(code, "triple-tongue");
      parents.put(code, "technical");
      symbols.put("triple-tongue", code);
      addSmuflData(code, "tripleTongueAbove", "other-technical");

      // Second triple-tongue code, again with no symbols entry, so "triple-tongue" resolves to
      // 0xE5F2.
      code = 0x1D18B;
      names.put(code, "triple-tongue");
      parents.put(code, "technical");
      addSmuflData(code, "tripleTongueAbove", "other-technical");

      // As with the double tongue, the below form is reachable by code but not through symbols.
      code = 0xE5F3;
      names.put(code, "triple-tongue");
      parents.put(code, "technical");
      addSmuflData(code, "tripleTongueBelow", "other-technical");

      /* HOLES */

      code = 0xE5F4;
      // From here most wind glyphs get SMuFL data only, so they have no MusicXML-style name or
      // parent.
      addSmuflData(code, "windClosedHole", "other-technical");
      
      code = 0xE5F5;
      addSmuflData(code, "windThreeQuartersClosedHole", "other-technical");
      
      code = 0xE5F6;
      addSmuflData(code, "windHalfClosedHole1", "other-technical");
      
      code = 0xE5F7;
      addSmuflData(code, "windHalfClosedHole2", "other-technical");
      
      code = 0xE5F8;
      addSmuflData(code, "windHalfClosedHole3", "other-technical");

      code = 0xE5F9;
      addSmuflData(code, "windOpenHole", "other-technical");
      
      /* TRILL_KEY */

      code = 0xE5FA;
      // The trill key has a name and parent but no symbols entry, so "trill-mark" does not resolve
      // to this code through the lines shown here.
      names.put(code, "trill-mark");
      parents.put(code, "ornaments");
      addSmuflData(code, "windTrillKey", "other-technical");
      
      /* EMBOUCHURE */
      
      code = 0xE5FB;
      addSmuflData(code, "windFlatEmbouchure", "other-technical");

      code = 0xE5FC;
      addSmuflData(code, "windSharpEmbouchure", "other-technical");

      code = 0xE5FD;
      addSmuflData(code, "windRelaxedEmbouchure", "other-technical");

      code = 0xE5FE;
      addSmuflData(code, "windLessRelaxedEmbouchure", "other-technical");

      code = 0xE5FF;
      addSmuflData(code, "windTightEmbouchure", "other-technical");

      code = 0xE600;
      addSmuflData(code, "windLessTightEmbouchure", "other-technical");

      code = 0xE601;
      addSmuflData(code, "windVeryTightEmbouchure", "other-technical");

      /* AIR_PRESSURE */

      code = 0xE602;
      addSmuflData(code, "windWeakAirPressure", "other-technical");

      code = 0xE603;
      addSmuflData(code, "windStrongAirPressure", "other-technical");

      /* REED_POSITION */

      code = 0xE604;
      addSmuflData(code, "windReedPositionNormal", "other-technical");

      code = 0xE605;
      addSmuflData(code, "windReedPositionOut", "other-technical");

      code = 0xE606;
      addSmuflData(code, "windReedPositionIn", "other-technical");

      /* MULTIPHONICS */

      code = 0xE607;
      addSmuflData(code, "windMultiphonicsBlackStem", "other-technical");

      code = 0xE608;
      addSmuflData(code, "windMultiphonicsWhiteStem", "other-technical");

      code = 0xE609;
      addSmuflData(code, "windMultiphonicsBlackWhiteStem", "other-technical");
      
      /* MOUTHPIECE */
      
      code = 0xE60A;
      addSmuflData(code, "windMouthpiecePop", "other-technical");

      code = 0xE60B;
      addSmuflData(code, "windRimOnly", "other-technical");

    } catch (Exception e) {
      throw new FinaleFontRuntimeException(e, "SmuflFont initializeWindTechniques");
    }

  }
}
