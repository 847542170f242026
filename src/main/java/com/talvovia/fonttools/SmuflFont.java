package com.talvovia.fonttools;

/**
 * This class contains field for maintaining SMuFL notation information.
 */
final class SmuflFont extends MusicFont {

  /**
   * Singleton object
   */
  private static final SmuflFont INSTANCE = new SmuflFont();

  /**
   * Returns the singleton instance of the class.
   */
  public static SmuflFont getInstance()
  {
    return INSTANCE;
  }

  private void initializeAscii() {
    try {
      names.put(32, "space");
      parents.put(32, "metronome");
      names.put(40, "left paren");
      parents.put(40, "metronome");
      symbols.put("left paren", 40);
      names.put(41, "right paren");
      parents.put(41, "metronome");
      symbols.put("right paren", 41);
    } catch (Exception e) {
      throw new FinaleFontRuntimeException(e, "SmuflFont initializeAscii");
    }
  }

  private void initializeStaffBracketsAndDividers() {
    try {
      addSmuflData(0xE000, "brace", "other-notation");
      addSmuflData(0x1D114, "brace", "other-notation");
      addSmuflData(0xE001, "reversedBrace", "other-notation");
   

      addSmuflData(0xE002, "bracket", "other-notation");
      addSmuflData(0x1D115, "bracket", "other-notation");

      addSmuflData(0xE003, "bracketTop", "other-notation");
      addSmuflData(0xE004, "bracketBottom", "other-notation");
      addSmuflData(0xE005, "reversedBracketTop", "other-notation");
      addSmuflData(0xE006, "reversedBracketBottom", "other-notation");

      names.put(0xE007, "system-dividers");
      parents.put(0xE007, "system-layout");
      symbols.put("system-dividers", 0xE007);
      addSmuflData(0xE007, "systemDivider", "other-notation");
      names.put(0xE008, "system-dividers");
      parents.put(0xE008, "system-layout");
      addSmuflData(0xE008, "systemDividerLong", "other-notation");
      names.put(0xE009, "system-dividers");
      parents.put(0xE009, "system-layout");
      addSmuflData(0xE009, "systemDividerExtraLong", "other-notation");
      addSmuflData(0xE00A, "splitBarDivider", "other-notation");
      names.put(0xE00B, "staff-divide down");
      parents.put(0xE00B, "direction-type");
      symbols.put("staff-divide down", 0xE00B);
      addSmuflData(0xE00B, "staffDivideArrowDown", "other-direction");
      names.put(0xE00C, "staff-divide up");
      parents.put(0xE00C, "direction-type");
      symbols.put("staff-divide up", 0xE00C);
      addSmuflData(0xE00C, "staffDivideArrowUp", "other-direction");
      names.put(0xE00D, "staff-divide up-down");
      parents.put(0xE00D, "direction-type");
      symbols.put("staff-divide up-down", 0xE00D);
      addSmuflData(0xE00D, "staffDivideArrowUpDown", "other-direction");
    } catch (Exception e) {
      throw new FinaleFontRuntimeException(e, "SmuflFont initializeStaffBracketsAndDividers");
    }
  }

  private void initializeStaves() {
    try {
      addSmuflData(0xE010, "staff1Line", "other-notation");
      addSmuflData(0x1D116, "staff1Line", "other-notation");
      addSmuflData(0xE011, "staff2Lines", "other-notation");
      addSmuflData(0x1D117, "staff2Lines", "other-notation");
      addSmuflData(0xE012, "staff3Lines", "other-notation");
      addSmuflData(0x1D118, "staff3Lines", "other-notation");
      addSmuflData(0xE013, "staff4Lines", "other-notation");
      addSmuflData(0x1D119, "staff4Lines", "other-notation");
      addSmuflData(0xE014, "staff5Lines", "other-notation");
      addSmuflData(0x1D11A, "staff5Lines", "other-notation");
      addSmuflData(0xE015, "staff6Lines", "other-notation");
      addSmuflData(0x1D11B, "staff6Lines", "other-notation");
      addSmuflData(0xE016, "staff1LineWide", "other-notation");
      addSmuflData(0xE017, "staff2LinesWide", "other-notation");
      addSmuflData(0xE018, "staff3LinesWide", "other-notation");
      addSmuflData(0xE019, "staff4LinesWide", "other-notation");
      addSmuflData(0xE01A, "staff5LinesWide", "other-notation");
      addSmuflData(0xE01B, "staff6LinesWide", "other-notation");
      addSmuflData(0xE01C, "staff1LineNarrow", "other-notation");
      addSmuflData(0xE01D, "staff2LinesNarrow", "other-notation");
      addSmuflData(0xE01E, "staff3LinesNarrow", "other-notation");
      addSmuflData(0xE01F, "staff4LinesNarrow", "other-notation");
      addSmuflData(0xE020, "staff5LinesNarrow", "other-notation");
      addSmuflData(0xE021, "staff6LinesNarrow", "other-notation");
      addSmuflData(0xE022, "legerLine", "other-notation");
      addSmuflData(0xE023, "legerLineWide", "other-notation");
      addSmuflData(0xE024, "legerLineNarrow", "other-notation");
    } catch (Exception e) {
      throw new FinaleFontRuntimeException(e, "SmuflFont initializeStaves");
    }
  }

  private void initializeBarlines() {
    try {
      addSmuflData(0xE030, "barlineSingle", "other-notation");
      addSmuflData(0x1D100, "barlineSingle", "other-notation");
      addSmuflData(0xE031, "barlineDouble", "other-notation");
      addSmuflData(0x1D101, "barlineDouble", "other-notation");
      addSmuflData(0xE032, "barlineFinal", "other-notation");
      addSmuflData(0x1D102, "barlineFinal", "other-notation");
      addSmuflData(0xE033, "barlineReverseFinal", "other-notation");
      addSmuflData(0x1D103, "barlineReverseFinal", "other-notation");
      addSmuflData(0xE034, "barlineHeavy", "other-notation");
      addSmuflData(0xE035, "barlineHeavyHeavy", "other-notation");
      addSmuflData(0xE036, "barlineDashed", "other-notation");
      addSmuflData(0x1D104, "barlineDashed", "other-notation");
      addSmuflData(0xE037, "barlineDotted", "other-notation");
      addSmuflData(0xE038, "barlineShort", "other-notation");
      addSmuflData(0x1D105, "barlineShort", "other-notation");
      addSmuflData(0xE039, "barlineTick", "other-notation");
    } catch (Exception e) {
      throw new FinaleFontRuntimeException(e, "SmuflFont initializeBarlines");
    }
  }

  private void initializeRepeats() {
    try {
      addSmuflData(0xE040, "repeatLeft", "other-notation");
      addSmuflData(0x1D106, "repeatLeft", "other-notation");
      addSmuflData(0xE041, "repeatRight", "other-notation");
      addSmuflData(0x1D107, "repeatRight", "other-notation");
      addSmuflData(0xE042, "repeatRightLeft", "other-notation");
      addSmuflData(0xE043, "repeatDots", "other-notation");
      addSmuflData(0x1D108, "repeatDots", "other-notation");
      addSmuflData(0xE044, "repeatDot", "other-notation");
      names.put(0xE045, "words D.S.");
      parents.put(0xE045, "direction-type");
      addSmuflData(0xE045, "dalSegno", "other-direction");
      names.put(0x1D109, "words D.S.");
      parents.put(0x1D109, "direction-type");
      addSmuflData(0x1D109, "dalSegno", "other-direction");
      names.put(0xE046, "words D.C.");
      parents.put(0xE046, "direction-type");
      addSmuflData(0xE046, "daCapo", "other-direction");
      names.put(0x1D10A, "words D.C.");
      parents.put(0x1D10A, "direction-type");
      addSmuflData(0x1D10A, "daCapo", "other-direction");
      names.put(0xE047, "segno");
      parents.put(0xE047, "direction-type");
      symbols.put("segno", 0xE047);
      addSmuflData(0xE047, "segno", "other-direction");
      names.put(0x1D10B, "segno");
      parents.put(0x1D10B, "direction-type");
      addSmuflData(0x1D10B, "segno", "other-direction");
      names.put(0xE048, "coda");
      parents.put(0xE048, "direction-type");
      symbols.put("coda", 0xE048);
      addSmuflData(0xE048, "coda", "other-direction");
      names.put(0x1D10C, "coda");
      parents.put(0x1D10C, "direction-type");
      addSmuflData(0x1D10C, "coda", "other-direction");
      names.put(0xE049, "coda");
      parents.put(0xE049, "direction-type");
      addSmuflData(0xE049, "codaSquare", "other-direction");
      names.put(0xE04A, "segno");
      parents.put(0xE04A, "direction-type");
      addSmuflData(0xE04A, "segnoSerpent1", "other-direction");
      names.put(0xE04B, "segno");
      parents.put(0xE04B, "direction-type");
      addSmuflData(0xE04B, "segnoSerpent2", "other-direction");
      addSmuflData(0xE04C, "leftRepeatSmall", "other-notation");
      addSmuflData(0xE04D, "rightRepeatSmall", "other-notation");
    } catch (Exception e) {
      throw new FinaleFontRuntimeException(e, "SmuflFont initializeRepeats");
    }
  }

  private void initializeClefs() {
    try {
      addSmuflData(0xE050, "gClef", "other-notation");
      addSmuflData(0x1D11E, "gClef", "other-notation");
      addSmuflData(0xE051, "gClef15mb", "other-notation");
      addSmuflData(0xE052, "gClef8vb", "other-notation");
      addSmuflData(0x1D120, "gClef8vb", "other-notation");
      addSmuflData(0xE053, "gClef8va", "other-notation");
      addSmuflData(0x1D11F, "gClef8va", "other-notation");
      addSmuflData(0xE054, "gClef15ma", "other-notation");
      addSmuflData(0xE055, "gClef8vbOld", "other-notation");
      addSmuflData(0xE056, "gClef8vbCClef", "other-notation");
      addSmuflData(0xE057, "gClef8vbParens", "other-notation");
      addSmuflData(0xE058, "gClefLigatedNumberBelow", "other-notation");
      addSmuflData(0xE059, "gClefLigatedNumberAbove", "other-notation");
      addSmuflData(0xE05A, "gClefArrowUp", "other-notation");
      addSmuflData(0xE05B, "gClefArrowDown", "other-notation");
      addSmuflData(0xE05C, "cClef", "other-notation");
      addSmuflData(0x1D121, "cClef", "other-notation");
      addSmuflData(0xE05D, "cClef8vb", "other-notation");
      addSmuflData(0xE05E, "cClefArrowUp", "other-notation");
      addSmuflData(0xE05F, "cClefArrowDown", "other-notation");
      addSmuflData(0xE060, "cClefSquare", "other-notation");
      addSmuflData(0xE061, "cClefCombining", "other-notation");
      addSmuflData(0xE062, "fClef", "other-notation");
      addSmuflData(0x1D122, "fClef", "other-notation");
      addSmuflData(0xE063, "fClef15mb", "other-notation");
      addSmuflData(0xE064, "fClef8vb", "other-notation");
      addSmuflData(0x1D124, "fClef8vb", "other-notation");
      addSmuflData(0xE065, "fClef8va", "other-notation");
      addSmuflData(0x1D123, "fClef8va", "other-notation");
      addSmuflData(0xE066, "fClef15ma", "other-notation");
      addSmuflData(0xE067, "fClefArrowUp", "other-notation");
      addSmuflData(0xE068, "fClefArrowDown", "other-notation");
      addSmuflData(0xE069, "unpitchedPercussionClef1", "other-notation");
      addSmuflData(0x1D125, "unpitchedPercussionClef1", "other-notation");
      addSmuflData(0xE06A, "unpitchedPercussionClef2", "other-notation");
      addSmuflData(0x1D126, "unpitchedPercussionClef2", "other-notation");
      addSmuflData(0xE06B, "semipitchedPercussionClef1", "other-notation");
      addSmuflData(0xE06C, "semipitchedPercussionClef2", "other-notation");
      addSmuflData(0xE06D, "6stringTabClef", "other-notation");
      addSmuflData(0xE06E, "4stringTabClef", "other-notation");
      addSmuflData(0xE06F, "schaefferClef", "other-notation");
      addSmuflData(0xE070, "schaefferPreviousClef", "other-notation");
      addSmuflData(0xE071, "schaefferGClefToFClef", "other-notation");
      addSmuflData(0xE072, "schaefferFClefToGClef", "other-notation");
      addSmuflData(0xE073, "gClefReversed", "other-notation");
      addSmuflData(0xE074, "gClefTurned", "other-notation");
      addSmuflData(0xE075, "cClefReversed", "other-notation");
      addSmuflData(0xE076, "fClefReversed", "other-notation");
      addSmuflData(0xE077, "fClefTurned", "other-notation");
      addSmuflData(0xE078, "bridgeClef", "other-notation");
      addSmuflData(0xE079, "accdnDiatonicClef", "other-notation");
      addSmuflData(0xE07A, "gClefChange", "other-notation");
      addSmuflData(0xE07B, "cClefChange", "other-notation");
      addSmuflData(0xE07C, "fClefChange", "other-notation");
      addSmuflData(0xE07D, "clef8", "other-notation");
      addSmuflData(0xE07E, "clef15", "other-notation");
      addSmuflData(0xE07F, "clefChangeCombining", "other-notation");
    } catch (Exception e) {
      throw new FinaleFontRuntimeException(e, "SmuflFont initializeClefs");
    }
  }

  private void initializeTimeSignatures() {
    try {
      addSmuflData(0xE080, "timeSig0", "other-notation");
      addSmuflData(0xE081, "timeSig1", "other-notation");
      addSmuflData(0xE082, "timeSig2", "other-notation");
      addSmuflData(0xE083, "timeSig3", "other-notation");
      addSmuflData(0xE084, "timeSig4", "other-notation");
      addSmuflData(0xE085, "timeSig5", "other-notation");
      addSmuflData(0xE086, "timeSig6", "other-notation");
      addSmuflData(0xE087, "timeSig7", "other-notation");
      addSmuflData(0xE088, "timeSig8", "other-notation");
      addSmuflData(0xE089, "timeSig9", "other-notation");
      addSmuflData(0xE08A, "timeSigCommon", "other-notation");
      addSmuflData(0x1D134, "timeSigCommon", "other-notation");
      addSmuflData(0xE08B, "timeSigCutCommon", "other-notation");
      addSmuflData(0x1D135, "timeSigCutCommon", "other-notation");
      addSmuflData(0xE08C, "timeSigPlus", "other-notation");
      addSmuflData(0xE08D, "timeSigPlusSmall", "other-notation");
      addSmuflData(0xE08E, "timeSigFractionalSlash", "other-notation");
      addSmuflData(0xE08F, "timeSigEquals", "other-notation");
      addSmuflData(0xE090, "timeSigMinus", "other-notation");
      addSmuflData(0xE091, "timeSigMultiply", "other-notation");
      addSmuflData(0xE092, "timeSigParensLeftSmall", "other-notation");
      addSmuflData(0xE093, "timeSigParensRightSmall", "other-notation");
      addSmuflData(0xE094, "timeSigParensLeft", "other-notation");
      addSmuflData(0xE095, "timeSigParensRight", "other-notation");
      addSmuflData(0xE096, "timeSigComma", "other-notation");
      addSmuflData(0xE097, "timeSigFractionQuarter", "other-notation");
      addSmuflData(0xE098, "timeSigFractionHalf", "other-notation");
      addSmuflData(0xE099, "timeSigFractionThreeQuarters", "other-notation");
      addSmuflData(0xE09A, "timeSigFractionOneThird", "other-notation");
      addSmuflData(0xE09B, "timeSigFractionTwoThirds", "other-notation");
      addSmuflData(0xE09C, "timeSigX", "other-notation");
      addSmuflData(0xE09D, "timeSigOpenPenderecki", "other-notation");
      addSmuflData(0xE09E, "timeSigCombNumerator", "other-notation");
      addSmuflData(0xE09F, "timeSigCombDenominator", "other-notation");
    } catch (Exception e) {
      throw new FinaleFontRuntimeException(e, "SmuflFont initializeTimeSignatures");
    }
  }

}
