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


/**
 * Glyph table for a SMuFL music font. All lookup maps are filled here by code point: the
 * private-use SMuFL code points in the 0xe0xx range, plus some Unicode Musical Symbols code points
 * that share a SMuFL name.
 */

	// Registers the notehead glyphs with their MusicXML notehead names, filled states,
	// SMuFL names and parents. The 0x1d1xx entries are code points from the Unicode
	// Musical Symbols block.
	private void initializeNoteheads() {
		// Every entry below is a plain put, so a second put on the same key replaces the first.
		// The order of the blocks therefore decides the winner whenever two blocks use the same
		// key.
		try {
			noteheadNames.put(0xe0a0, "normal");
			noteheadFilled.put(0xe0a0, "no");
			smuflNames.put(0xe0a0, "noteheadDoubleWhole");
			smuflParents.put(0xe0a0, "other-notation");
			// smuflSymbols maps a SMuFL name back to one code point. Only the 0xe0xx blocks write
			// to it, so a name shared with a Unicode code point, such as noteheadHalf for 0xe0a3
			// and 0x1d157, always resolves to the 0xe0xx glyph.
			smuflSymbols.put("noteheadDoubleWhole", 0xe0a0);

			noteheadNames.put(0xe0a1, "normal");
			noteheadFilled.put(0xe0a1, "no");
			smuflNames.put(0xe0a1, "noteheadDoubleWholeSquare");
			smuflParents.put(0xe0a1, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeSquare", 0xe0a1);

			noteheadNames.put(0xe0a2, "normal");
			noteheadFilled.put(0xe0a2, "no");
			smuflNames.put(0xe0a2, "noteheadWhole");
			smuflParents.put(0xe0a2, "other-notation");
			smuflSymbols.put("noteheadWhole", 0xe0a2);

			noteheadNames.put(0xe0a3, "normal");
			noteheadFilled.put(0xe0a3, "no");
			// noteheadOpen and noteheadClosed hold one default code point per notehead name. Of
			// the many "normal" glyphs, only this one is the open default, so a half-style glyph
			// stands for the whole name.
			noteheadOpen.put("normal", 0xe0a3);
			smuflNames.put(0xe0a3, "noteheadHalf");
			smuflParents.put(0xe0a3, "other-notation");
			smuflSymbols.put("noteheadHalf", 0xe0a3);

			// Unicode equivalent
			noteheadNames.put(0x1d157, "yes");
			noteheadFilled.put(0x1d157, "no");
			smuflNames.put(0x1d157, "noteheadHalf");
			smuflParents.put(0x1d157, "other-notation");

			noteheadNames.put(0xe0a4, "normal");
			noteheadFilled.put(0xe0a4, "yes");
			// This is the filled default for "normal". The later filled "normal" glyphs at 0xe0fa
			// and 0xe0fb never write to noteheadClosed, so they do not replace this default.
			noteheadClosed.put("normal", 0xe0a4);
			smuflNames.put(0xe0a4, "noteheadBlack");
			smuflParents.put(0xe0a4, "other-notation");
			smuflSymbols.put("noteheadBlack", 0xe0a4);

			// Unicode equivalent
			noteheadNames.put(0x1d158, "yes");
			noteheadFilled.put(0x1d158, "yes");
			smuflNames.put(0x1d158, "noteheadBlack");
			smuflParents.put(0x1d158, "other-notation");

			// "none" has no filled state, and the same code point serves as both the open and the
			// closed default. A lookup for "none" gets this glyph whatever the filled state is.
			noteheadNames.put(0xe0a5, "none");
			noteheadOpen.put("none", 0xe0a5);
			noteheadClosed.put("none", 0xe0a5);
			smuflNames.put(0xe0a5, "noteheadNull");
			smuflParents.put(0xe0a5, "other-notation");
			smuflSymbols.put("noteheadNull", 0xe0a5);

			noteheadNames.put(0xe0a6, "x");
			noteheadFilled.put(0xe0a6, "no");
			smuflNames.put(0xe0a6, "noteheadXDoubleWhole");
			smuflParents.put(0xe0a6, "other-notation");
			smuflSymbols.put("noteheadXDoubleWhole", 0xe0a6);

			noteheadNames.put(0xe0a7, "x");
			noteheadFilled.put(0xe0a7, "no");
			smuflNames.put(0xe0a7, "noteheadXWhole");
			smuflParents.put(0xe0a7, "other-notation");
			smuflSymbols.put("noteheadXWhole", 0xe0a7);

			noteheadNames.put(0xe0a8, "x");
			noteheadFilled.put(0xe0a8, "no");
			noteheadOpen.put("x", 0xe0a8);
			smuflNames.put(0xe0a8, "noteheadXHalf");
			smuflParents.put(0xe0a8, "other-notation");
			smuflSymbols.put("noteheadXHalf", 0xe0a8);

			noteheadNames.put(0xe0a9, "x");
			noteheadFilled.put(0xe0a9, "yes");
			noteheadClosed.put("x", 0xe0a9);
			smuflNames.put(0xe0a9, "noteheadXBlack");
			smuflParents.put(0xe0a9, "other-notation");
			smuflSymbols.put("noteheadXBlack", 0xe0a9);

			// Unicode equivalent
			noteheadNames.put(0x1d143, "x");
			noteheadFilled.put(0x1d143, "yes");
			smuflNames.put(0x1d143, "noteheadXBlack");
			smuflParents.put(0x1d143, "other-notation");

			noteheadNames.put(0xe0aa, "x");
			noteheadFilled.put(0xe0aa, "yes");
			smuflNames.put(0xe0aa, "noteheadXOrnate");
			smuflParents.put(0xe0aa, "other-notation");
			smuflSymbols.put("noteheadXOrnate", 0xe0aa);

			// This entry and the other "circle-x" entries set no noteheadFilled value. A lookup of
			// the filled state for these code points finds no entry.
			noteheadNames.put(0xe0ab, "circle-x");
			smuflNames.put(0xe0ab, "noteheadXOrnateEllipse");
			smuflParents.put(0xe0ab, "other-notation");
			smuflSymbols.put("noteheadXOrnateEllipse", 0xe0ab);

			noteheadNames.put(0xe0ac, "cross");
			noteheadFilled.put(0xe0ac, "no");
			smuflNames.put(0xe0ac, "noteheadPlusDoubleWhole");
			smuflParents.put(0xe0ac, "other-notation");
			smuflSymbols.put("noteheadPlusDoubleWhole", 0xe0ac);

			noteheadNames.put(0xe0ad, "cross");
			noteheadFilled.put(0xe0ad, "no");
			smuflNames.put(0xe0ad, "noteheadPlusWhole");
			smuflParents.put(0xe0ad, "other-notation");
			smuflSymbols.put("noteheadPlusWhole", 0xe0ad);

			noteheadNames.put(0xe0ae, "cross");
			noteheadFilled.put(0xe0ae, "no");
			noteheadOpen.put("cross", 0xe0ae);
			smuflNames.put(0xe0ae, "noteheadPlusHalf");
			smuflParents.put(0xe0ae, "other-notation");
			smuflSymbols.put("noteheadPlusHalf", 0xe0ae);

			noteheadNames.put(0xe0af, "cross");
			noteheadFilled.put(0xe0af, "yes");
			noteheadClosed.put("cross", 0xe0af);
			smuflNames.put(0xe0af, "noteheadPlusBlack");
			smuflParents.put(0xe0af, "other-notation");
			smuflSymbols.put("noteheadPlusBlack", 0xe0af);

			// Unicode equivalent
			noteheadNames.put(0x1d144, "cross");
			noteheadFilled.put(0x1d144, "yes");
			smuflNames.put(0x1d144, "noteheadPlusBlack");
			smuflParents.put(0x1d144, "other-notation");

			noteheadNames.put(0xe0b0, "circle-x");
			smuflNames.put(0xe0b0, "noteheadCircleXDoubleWhole");
			smuflParents.put(0xe0b0, "other-notation");
			smuflSymbols.put("noteheadCircleXDoubleWhole", 0xe0b0);

			noteheadNames.put(0xe0b1, "circle-x");
			smuflNames.put(0xe0b1, "noteheadCircleXWhole");
			smuflParents.put(0xe0b1, "other-notation");
			smuflSymbols.put("noteheadCircleXWhole", 0xe0b1);

			noteheadNames.put(0xe0b2, "circle-x");
			// "circle-x" is the only name whose open and closed defaults come from the half and
			// the plain glyph without filled-state entries. 0xe0b2 is open and 0xe0b3 is closed.
			noteheadOpen.put("circle-x", 0xe0b2);
			smuflNames.put(0xe0b2, "noteheadCircleXHalf");
			smuflParents.put(0xe0b2, "other-notation");
			smuflSymbols.put("noteheadCircleXHalf", 0xe0b2);

			noteheadNames.put(0xe0b3, "circle-x");
			noteheadClosed.put("circle-x", 0xe0b3);
			smuflNames.put(0xe0b3, "noteheadCircleX");
			smuflParents.put(0xe0b3, "other-notation");
			smuflSymbols.put("noteheadCircleX", 0xe0b3);

			// Unicode equivalent
			noteheadNames.put(0x1d145, "circle-x");
			smuflNames.put(0x1d145, "noteheadCircleX");
			smuflParents.put(0x1d145, "other-notation");

			noteheadNames.put(0xe0b4, "circle-x");
			smuflNames.put(0xe0b4, "noteheadDoubleWholeWithX");
			smuflParents.put(0xe0b4, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeWithX", 0xe0b4);

			noteheadNames.put(0xe0b5, "circle-x");
			smuflNames.put(0xe0b5, "noteheadWholeWithX");
			smuflParents.put(0xe0b5, "other-notation");
			smuflSymbols.put("noteheadWholeWithX", 0xe0b5);

			noteheadNames.put(0xe0b6, "circle-x");
			smuflNames.put(0xe0b6, "noteheadHalfWithX");
			smuflParents.put(0xe0b6, "other-notation");
			smuflSymbols.put("noteheadHalfWithX", 0xe0b6);

			noteheadNames.put(0xe0b7, "circle-x");
			smuflNames.put(0xe0b7, "noteheadVoidWithX");
			smuflParents.put(0xe0b7, "other-notation");
			smuflSymbols.put("noteheadVoidWithX", 0xe0b7);

			noteheadNames.put(0xe0b8, "square");
			noteheadFilled.put(0xe0b8, "no");
			noteheadOpen.put("square", 0xe0b8);
			smuflNames.put(0xe0b8, "noteheadSquareWhite");
			smuflParents.put(0xe0b8, "other-notation");
			smuflSymbols.put("noteheadSquareWhite", 0xe0b8);

			// Unicode equivalent
			noteheadNames.put(0x1d146, "square");
			noteheadFilled.put(0x1d146, "no");
			smuflNames.put(0x1d146, "noteheadSquareWhite");
			smuflParents.put(0x1d146, "other-notation");

			noteheadNames.put(0xe0b9, "square");
			noteheadFilled.put(0xe0b9, "yes");
			noteheadClosed.put("square", 0xe0b9);
			smuflNames.put(0xe0b9, "noteheadSquareBlack");
			smuflParents.put(0xe0b9, "other-notation");
			smuflSymbols.put("noteheadSquareBlack", 0xe0b9);

			// Unicode equivalent
			noteheadNames.put(0x1d147, "square");
			noteheadFilled.put(0x1d147, "yes");
			smuflNames.put(0x1d147, "noteheadSquareBlack");
			smuflParents.put(0x1d147, "other-notation");

			noteheadNames.put(0xe0ba, "triangle");
			noteheadFilled.put(0xe0ba, "no");
			smuflNames.put(0xe0ba, "noteheadTriangleUpDoubleWhole");
			smuflParents.put(0xe0ba, "other-notation");
			smuflSymbols.put("noteheadTriangleUpDoubleWhole", 0xe0ba);

			noteheadNames.put(0xe0bb, "triangle");
			noteheadFilled.put(0xe0bb, "no");
			smuflNames.put(0xe0bb, "noteheadTriangleUpWhole");
			smuflParents.put(0xe0bb, "other-notation");
			smuflSymbols.put("noteheadTriangleUpWhole", 0xe0bb);

			noteheadNames.put(0xe0bc, "triangle");
			noteheadFilled.put(0xe0bc, "no");
			smuflNames.put(0xe0bc, "noteheadTriangleUpHalf");
			smuflParents.put(0xe0bc, "other-notation");
			smuflSymbols.put("noteheadTriangleUpHalf", 0xe0bc);

			noteheadNames.put(0xe0bd, "triangle");
			noteheadFilled.put(0xe0bd, "no");
			noteheadOpen.put("triangle", 0xe0bd);
			smuflNames.put(0xe0bd, "noteheadTriangleUpWhite");
			smuflParents.put(0xe0bd, "other-notation");
			smuflSymbols.put("noteheadTriangleUpWhite", 0xe0bd);

			// Unicode equivalent
			noteheadNames.put(0x1d148, "triangle");
			noteheadFilled.put(0x1d148, "no");
			smuflNames.put(0x1d148, "noteheadTriangleUpWhite");
			smuflParents.put(0x1d148, "other-notation");

			noteheadNames.put(0xe0be, "triangle");
			noteheadFilled.put(0xe0be, "yes");
			noteheadClosed.put("triangle", 0xe0be);
			smuflNames.put(0xe0be, "noteheadTriangleUpBlack");
			smuflParents.put(0xe0be, "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", 0xe0be);

			// Unicode equivalent
			noteheadNames.put(0x1d149, "triangle");
			noteheadFilled.put(0x1d149, "yes");
			smuflNames.put(0x1d149, "noteheadTriangleUpBlack");
			smuflParents.put(0x1d149, "other-notation");

			// "fa" gets no open or closed default here. A default lookup for "fa" finds nothing
			// unless it is set elsewhere.
			noteheadNames.put(0xe0bf, "fa");
			noteheadFilled.put(0xe0bf, "no");
			smuflNames.put(0xe0bf, "noteheadTriangleLeftWhite");
			smuflParents.put(0xe0bf, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftWhite", 0xe0bf);

			// Unicode equivalent
			noteheadNames.put(0x1d14a, "fa");
			noteheadFilled.put(0x1d14a, "no");
			smuflNames.put(0x1d14a, "noteheadTriangleLeftWhite");
			smuflParents.put(0x1d14a, "other-notation");

			noteheadNames.put(0xe0c0, "fa");
			noteheadFilled.put(0xe0c0, "yes");
			smuflNames.put(0xe0c0, "noteheadTriangleLeftBlack");
			smuflParents.put(0xe0c0, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftBlack", 0xe0c0);

			// Unicode equivalent
			noteheadNames.put(0x1d14b, "fa");
			noteheadFilled.put(0x1d14b, "yes");
			smuflNames.put(0x1d14b, "noteheadTriangleLeftBlack");
			smuflParents.put(0x1d14b, "other-notation");

			// The notehead name "left triangle" is used with the TriangleRight SMuFL glyphs, and
			// that pairing is kept in both the open and the closed default.
			noteheadNames.put(0xe0c1, "left triangle");
			noteheadFilled.put(0xe0c1, "no");
			noteheadOpen.put("left triangle", 0xe0c1);
			smuflNames.put(0xe0c1, "noteheadTriangleRightWhite");
			smuflParents.put(0xe0c1, "other-notation");
			smuflSymbols.put("noteheadTriangleRightWhite", 0xe0c1);

			// Unicode equivalent
			noteheadNames.put(0x1d14c, "left triangle");
			noteheadFilled.put(0x1d14c, "no");

			noteheadNames.put(0xe0c2, "left triangle");
			noteheadFilled.put(0xe0c2, "yes");
			noteheadClosed.put("left triangle", 0xe0c2);
			smuflNames.put(0xe0c2, "noteheadTriangleRightBlack");
			smuflParents.put(0xe0c2, "other-notation");
			smuflSymbols.put("noteheadTriangleRightBlack", 0xe0c2);

			// Unicode equivalent
			noteheadNames.put(0x1d14d, "left triangle");
			noteheadFilled.put(0x1d14d, "yes");

			noteheadNames.put(0xe0c3, "inverted triangle");
			noteheadFilled.put(0xe0c3, "no");
			smuflNames.put(0xe0c3, "noteheadTriangleDownDoubleWhole");
			smuflParents.put(0xe0c3, "other-notation");
			smuflSymbols.put("noteheadTriangleDownDoubleWhole", 0xe0c3);

			noteheadNames.put(0xe0c4, "inverted triangle");
			noteheadFilled.put(0xe0c4, "no");
			smuflNames.put(0xe0c4, "noteheadTriangleDownWhole");
			smuflParents.put(0xe0c4, "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhole", 0xe0c4);

			noteheadNames.put(0xe0c5, "inverted triangle");
			noteheadFilled.put(0xe0c5, "no");
			smuflNames.put(0xe0c5, "noteheadTriangleDownHalf");
			smuflParents.put(0xe0c5, "other-notation");
			smuflSymbols.put("noteheadTriangleDownHalf", 0xe0c5);

			noteheadNames.put(0xe0c6, "inverted triangle");
			noteheadFilled.put(0xe0c6, "no");
			noteheadOpen.put("inverted triangle", 0xe0c6);
			smuflNames.put(0xe0c6, "noteheadTriangleDownWhite");
			smuflParents.put(0xe0c6, "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhite", 0xe0c6);

			// Unicode equivalent
			noteheadNames.put(0x1d14e, "inverted triangle");
			noteheadFilled.put(0x1d14e, "no");
			smuflNames.put(0x1d14e, "noteheadTriangleDownWhite");
			smuflParents.put(0x1d14e, "other-notation");

			noteheadNames.put(0xe0c7, "inverted triangle");
			noteheadFilled.put(0xe0c7, "yes");
			noteheadClosed.put("inverted triangle", 0xe0c7);
			smuflNames.put(0xe0c7, "noteheadTriangleDownBlack");
			smuflParents.put(0xe0c7, "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", 0xe0c7);

			// Unicode equivalent
			noteheadNames.put(0x1d14f, "inverted triangle");
			noteheadFilled.put(0x1d14f, "yes");
			smuflNames.put(0x1d14f, "noteheadTriangleDownBlack");
			smuflParents.put(0x1d14f, "other-notation");

			noteheadNames.put(0xe0c8, "fa up");
			noteheadFilled.put(0xe0c8, "no");
			smuflNames.put(0xe0c8, "noteheadTriangleUpRightWhite");
			smuflParents.put(0xe0c8, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightWhite", 0xe0c8);

			// Unicode equivalent
			noteheadNames.put(0x1d150, "fa up");
			noteheadFilled.put(0x1d150, "no");
			smuflNames.put(0x1d150, "noteheadTriangleUpRightWhite");
			smuflParents.put(0x1d150, "other-notation");

			noteheadNames.put(0xe0c9, "fa up");
			noteheadFilled.put(0xe0c9, "yes");
			smuflNames.put(0xe0c9, "noteheadTriangleUpRightBlack");
			smuflParents.put(0xe0c9, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightBlack", 0xe0c9);

			// Unicode equivalent
			noteheadNames.put(0x1d151, "fa up");
			noteheadFilled.put(0x1d151, "yes");
			smuflNames.put(0x1d151, "noteheadTriangleUpRightBlack");
			smuflParents.put(0x1d151, "other-notation");

			noteheadNames.put(0xe0ca, "re");
			noteheadFilled.put(0xe0ca, "no");
			smuflNames.put(0xe0ca, "noteheadMoonWhite");
			smuflParents.put(0xe0ca, "other-notation");
			smuflSymbols.put("noteheadMoonWhite", 0xe0ca);

			// Unicode equivalent
			noteheadNames.put(0x1d152, "re");
			noteheadFilled.put(0x1d152, "no");
			smuflNames.put(0x1d152, "noteheadMoonWhite");
			smuflParents.put(0x1d152, "other-notation");

			noteheadNames.put(0xe0cb, "re");
			noteheadFilled.put(0xe0cb, "yes");
			smuflNames.put(0xe0cb, "noteheadMoonBlack");
			smuflParents.put(0xe0cb, "other-notation");
			smuflSymbols.put("noteheadMoonBlack", 0xe0cb);

			// Unicode equivalent
			noteheadNames.put(0x1d153, "re");
			noteheadFilled.put(0x1d153, "yes");
			smuflNames.put(0x1d153, "noteheadMoonBlack");
			smuflParents.put(0x1d153, "other-notation");

			noteheadNames.put(0xe0cc, "ti");
			noteheadFilled.put(0xe0cc, "no");
			smuflNames.put(0xe0cc, "noteheadTriangleRoundDownWhite");
			smuflParents.put(0xe0cc, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownWhite", 0xe0cc);

			// Unicode equivalent
			noteheadNames.put(0x1d154, "ti");
			noteheadFilled.put(0x1d154, "no");
			smuflNames.put(0x1d154, "noteheadTriangleRoundDownWhite");
			smuflParents.put(0x1d154, "other-notation");

			noteheadNames.put(0xe0cd, "ti");
			noteheadFilled.put(0xe0cd, "yes");
			smuflNames.put(0xe0cd, "noteheadTriangleRoundDownBlack");
			smuflParents.put(0xe0cd, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownBlack", 0xe0cd);

			// Unicode equivalent
			noteheadNames.put(0x1d155, "ti");
			noteheadFilled.put(0x1d155, "yes");
			smuflNames.put(0x1d155, "noteheadTriangleRoundDownBlack");
			smuflParents.put(0x1d155, "other-notation");

			// The plain parenthesis notehead gets only SMuFL entries and no notehead name, so it
			// takes part in SMuFL name lookups only.
			smuflNames.put(0xe0ce, "noteheadParenthesis");
			smuflParents.put(0xe0ce, "other-notation");
			smuflSymbols.put("noteheadParenthesis", 0xe0ce);

			// Unicode equivalent
			smuflNames.put(0x1d156, "noteheadParenthesis");
			smuflParents.put(0x1d156, "other-notation");

			noteheadNames.put(0xe0cf, "slashed");
			noteheadFilled.put(0xe0cf, "yes");
			noteheadClosed.put("slashed", 0xe0cf);
			smuflNames.put(0xe0cf, "noteheadSlashedBlack1");
			smuflParents.put(0xe0cf, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack1", 0xe0cf);

			noteheadNames.put(0xe0d0, "back slashed");
			noteheadFilled.put(0xe0d0, "yes");
			noteheadClosed.put("back slashed", 0xe0d0);
			smuflNames.put(0xe0d0, "noteheadSlashedBlack2");
			smuflParents.put(0xe0d0, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack2", 0xe0d0);

			noteheadNames.put(0xe0d1, "slashed");
			noteheadFilled.put(0xe0d1, "no");
			noteheadOpen.put("slashed", 0xe0d1);
			smuflNames.put(0xe0d1, "noteheadSlashedHalf1");
			smuflParents.put(0xe0d1, "other-notation");
			smuflSymbols.put("noteheadSlashedHalf1", 0xe0d1);

			noteheadNames.put(0xe0d2, "back slashed");
			noteheadFilled.put(0xe0d2, "no");
			noteheadOpen.put("back slashed", 0xe0d2);
			smuflNames.put(0xe0d2, "noteheadSlashedHalf2");
			smuflParents.put(0xe0d2, "other-notation");
			smuflSymbols.put("noteheadSlashedHalf2", 0xe0d2);

			noteheadNames.put(0xe0d3, "slashed");
			noteheadFilled.put(0xe0d3, "no");
			smuflNames.put(0xe0d3, "noteheadSlashedWhole1");
			smuflParents.put(0xe0d3, "other-notation");
			smuflSymbols.put("noteheadSlashedWhole1", 0xe0d3);

			noteheadNames.put(0xe0d4, "back slashed");
			noteheadFilled.put(0xe0d4, "no");
			smuflNames.put(0xe0d4, "noteheadSlashedWhole2");
			smuflParents.put(0xe0d4, "other-notation");
			smuflSymbols.put("noteheadSlashedWhole2", 0xe0d4);

			noteheadNames.put(0xe0d5, "slashed");
			noteheadFilled.put(0xe0d5, "no");
			smuflNames.put(0xe0d5, "noteheadSlashedDoubleWhole1");
			smuflParents.put(0xe0d5, "other-notation");
			smuflSymbols.put("noteheadSlashedDoubleWhole1", 0xe0d5);

			noteheadNames.put(0xe0d6, "back slashed");
			noteheadFilled.put(0xe0d6, "no");
			smuflNames.put(0xe0d6, "noteheadSlashedDoubleWhole2");
			smuflParents.put(0xe0d6, "other-notation");
			smuflSymbols.put("noteheadSlashedDoubleWhole2", 0xe0d6);

			noteheadNames.put(0xe0d7, "diamond");
			noteheadFilled.put(0xe0d7, "no");
			smuflNames.put(0xe0d7, "noteheadDiamondDoubleWhole");
			smuflParents.put(0xe0d7, "other-notation");
			smuflSymbols.put("noteheadDiamondDoubleWhole", 0xe0d7);

			noteheadNames.put(0xe0d8, "diamond");
			noteheadFilled.put(0xe0d8, "no");
			smuflNames.put(0xe0d8, "noteheadDiamondWhole");
			smuflParents.put(0xe0d8, "other-notation");
			smuflSymbols.put("noteheadDiamondWhole", 0xe0d8);

			noteheadNames.put(0xe0d9, "diamond");
			noteheadFilled.put(0xe0d9, "no");
			smuflNames.put(0xe0d9, "noteheadDiamondHalf");
			smuflParents.put(0xe0d9, "other-notation");
			smuflSymbols.put("noteheadDiamondHalf", 0xe0d9);

			noteheadNames.put(0xe0da, "diamond");
			noteheadFilled.put(0xe0da, "no");
			smuflNames.put(0xe0da, "noteheadDiamondHalfWide");
			smuflParents.put(0xe0da, "other-notation");
			smuflSymbols.put("noteheadDiamondHalfWide", 0xe0da);

			noteheadNames.put(0xe0db, "diamond");
			noteheadFilled.put(0xe0db, "yes");
			noteheadClosed.put("diamond", 0xe0db);
			// Several filled "diamond" glyphs follow this one, but only this entry writes the
			// closed default. Adding noteheadClosed to a later block would replace it, because the
			// last put wins.
			smuflNames.put(0xe0db, "noteheadDiamondBlack");
			smuflParents.put(0xe0db, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", 0xe0db);

			noteheadNames.put(0xe0dc, "diamond");
			noteheadFilled.put(0xe0dc, "yes");
			smuflNames.put(0xe0dc, "noteheadDiamondBlackWide");
			smuflParents.put(0xe0dc, "other-notation");
			smuflSymbols.put("noteheadDiamondBlackWide", 0xe0dc);

			noteheadNames.put(0xe0dd, "diamond");
			noteheadFilled.put(0xe0dd, "no");
			// The open "diamond" default is the white glyph rather than the first open diamond at
			// 0xe0d7. Later open diamonds, such as 0xe0fc, do not replace it.
			noteheadOpen.put("diamond", 0xe0dd);
			smuflNames.put(0xe0dd, "noteheadDiamondWhite");
			smuflParents.put(0xe0dd, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 0xe0dd);

			noteheadNames.put(0xe0de, "diamond");
			noteheadFilled.put(0xe0de, "no");
			smuflNames.put(0xe0de, "noteheadDiamondWhiteWide");
			smuflParents.put(0xe0de, "other-notation");
			smuflSymbols.put("noteheadDiamondWhiteWide", 0xe0de);

			noteheadNames.put(0xe0df, "diamond");
			noteheadFilled.put(0xe0df, "no");
			smuflNames.put(0xe0df, "noteheadDiamondDoubleWholeOld");
			smuflParents.put(0xe0df, "other-notation");
			smuflSymbols.put("noteheadDiamondDoubleWholeOld", 0xe0df);

			noteheadNames.put(0xe0e0, "diamond");
			noteheadFilled.put(0xe0e0, "no");
			smuflNames.put(0xe0e0, "noteheadDiamondWholeOld");
			smuflParents.put(0xe0e0, "other-notation");
			smuflSymbols.put("noteheadDiamondWholeOld", 0xe0e0);

			noteheadNames.put(0xe0e1, "diamond");
			noteheadFilled.put(0xe0e1, "no");
			smuflNames.put(0xe0e1, "noteheadDiamondHalfOld");
			smuflParents.put(0xe0e1, "other-notation");
			smuflSymbols.put("noteheadDiamondHalfOld", 0xe0e1);

			noteheadNames.put(0xe0e2, "diamond");
			noteheadFilled.put(0xe0e2, "yes");
			smuflNames.put(0xe0e2, "noteheadDiamondBlackOld");
			smuflParents.put(0xe0e2, "other-notation");
			smuflSymbols.put("noteheadDiamondBlackOld", 0xe0e2);

			noteheadNames.put(0xe0e3, "diamond");
			noteheadFilled.put(0xe0e3, "yes");
			smuflNames.put(0xe0e3, "noteheadDiamondHalfFilled");
			smuflParents.put(0xe0e3, "other-notation");
			smuflSymbols.put("noteheadDiamondHalfFilled", 0xe0e3);

			noteheadNames.put(0xe0e4, "circled");
			noteheadFilled.put(0xe0e4, "yes");
			smuflNames.put(0xe0e4, "noteheadCircledBlack");
			smuflParents.put(0xe0e4, "other-notation");
			smuflSymbols.put("noteheadCircledBlack", 0xe0e4);

			noteheadNames.put(0xe0e5, "circled");
			noteheadFilled.put(0xe0e5, "no");
			smuflNames.put(0xe0e5, "noteheadCircledHalf");
			smuflParents.put(0xe0e5, "other-notation");
			smuflSymbols.put("noteheadCircledHalf", 0xe0e5);

			noteheadNames.put(0xe0e6, "circled");
			noteheadFilled.put(0xe0e6, "no");
			smuflNames.put(0xe0e6, "noteheadCircledWhole");
			smuflParents.put(0xe0e6, "other-notation");
			smuflSymbols.put("noteheadCircledWhole", 0xe0e6);

			noteheadNames.put(0xe0e7, "circled");
			noteheadFilled.put(0xe0e7, "no");
			smuflNames.put(0xe0e7, "noteheadCircledDoubleWhole");
			smuflParents.put(0xe0e7, "other-notation");
			smuflSymbols.put("noteheadCircledDoubleWhole", 0xe0e7);

			noteheadNames.put(0xe0e8, "circled");
			noteheadFilled.put(0xe0e8, "yes");
			// For "circled", both defaults are the large variants at 0xe0e8 and 0xe0e9, not the
			// smaller glyphs above.
			noteheadClosed.put("circled", 0xe0e8);
			smuflNames.put(0xe0e8, "noteheadCircledBlackLarge");
			smuflParents.put(0xe0e8, "other-notation");
			smuflSymbols.put("noteheadCircledBlackLarge", 0xe0e8);

			noteheadNames.put(0xe0e9, "circled");
			noteheadFilled.put(0xe0e9, "no");
			noteheadOpen.put("circled", 0xe0e9);
			smuflNames.put(0xe0e9, "noteheadCircledHalfLarge");
			smuflParents.put(0xe0e9, "other-notation");
			smuflSymbols.put("noteheadCircledHalfLarge", 0xe0e9);

			noteheadNames.put(0xe0ea, "circled");
			noteheadFilled.put(0xe0ea, "no");
			smuflNames.put(0xe0ea, "noteheadCircledWholeLarge");
			smuflParents.put(0xe0ea, "other-notation");
			smuflSymbols.put("noteheadCircledWholeLarge", 0xe0ea);

			noteheadNames.put(0xe0eb, "circled");
			noteheadFilled.put(0xe0eb, "no");
			smuflNames.put(0xe0eb, "noteheadCircledDoubleWholeLarge");
			smuflParents.put(0xe0eb, "other-notation");
			smuflSymbols.put("noteheadCircledDoubleWholeLarge", 0xe0eb);

			// The large circled X is filed under "circle-x", not "circled", so it belongs with the
			// other X glyphs for name lookups.
			noteheadNames.put(0xe0ec, "circle-x");
			smuflNames.put(0xe0ec, "noteheadCircledXLarge");
			smuflParents.put(0xe0ec, "other-notation");
			smuflSymbols.put("noteheadCircledXLarge", 0xe0ec);

			noteheadNames.put(0xe0ed, "arrow up");
			noteheadFilled.put(0xe0ed, "no");
			smuflNames.put(0xe0ed, "noteheadLargeArrowUpDoubleWhole");
			smuflParents.put(0xe0ed, "other-notation");
			smuflSymbols.put("noteheadLargeArrowUpDoubleWhole", 0xe0ed);

			noteheadNames.put(0xe0ee, "arrow up");
			noteheadFilled.put(0xe0ee, "no");
			smuflNames.put(0xe0ee, "noteheadLargeArrowUpWhole");
			smuflParents.put(0xe0ee, "other-notation");
			smuflSymbols.put("noteheadLargeArrowUpWhole", 0xe0ee);

			noteheadNames.put(0xe0ef, "arrow up");
			noteheadFilled.put(0xe0ef, "no");
			noteheadOpen.put("arrow up", 0xe0ef);
			smuflNames.put(0xe0ef, "noteheadLargeArrowUpHalf");
			smuflParents.put(0xe0ef, "other-notation");
			smuflSymbols.put("noteheadLargeArrowUpHalf", 0xe0ef);

			noteheadNames.put(0xe0f0, "arrow up");
			noteheadFilled.put(0xe0f0, "yes");
			noteheadClosed.put("arrow up", 0xe0f0);
			smuflNames.put(0xe0f0, "noteheadLargeArrowUpBlack");
			smuflParents.put(0xe0f0, "other-notation");
			smuflSymbols.put("noteheadLargeArrowUpBlack", 0xe0f0);

			noteheadNames.put(0xe0f1, "arrow down");
			noteheadFilled.put(0xe0f1, "no");
			smuflNames.put(0xe0f1, "noteheadLargeArrowDownDoubleWhole");
			smuflParents.put(0xe0f1, "other-notation");
			smuflSymbols.put("noteheadLargeArrowDownDoubleWhole", 0xe0f1);

			noteheadNames.put(0xe0f2, "arrow down");
			noteheadFilled.put(0xe0f2, "no");
			smuflNames.put(0xe0f2, "noteheadLargeArrowDownWhole");
			smuflParents.put(0xe0f2, "other-notation");
			smuflSymbols.put("noteheadLargeArrowDownWhole", 0xe0f2);

			noteheadNames.put(0xe0f3, "arrow down");
			noteheadFilled.put(0xe0f3, "no");
			noteheadOpen.put("arrow down", 0xe0f3);
			smuflNames.put(0xe0f3, "noteheadLargeArrowDownHalf");
			smuflParents.put(0xe0f3, "other-notation");
			smuflSymbols.put("noteheadLargeArrowDownHalf", 0xe0f3);

			noteheadNames.put(0xe0f4, "arrow down");
			noteheadFilled.put(0xe0f4, "yes");
			noteheadClosed.put("arrow down", 0xe0f4);
			smuflNames.put(0xe0f4, "noteheadLargeArrowDownBlack");
			smuflParents.put(0xe0f4, "other-notation");
			smuflSymbols.put("noteheadLargeArrowDownBlack", 0xe0f4);

			// The two parenthesis halves go into the general names and parents maps under
			// "metronome", not into the notehead maps. Their SMuFL parent is still
			// "other-notation".
			names.put(0xe0f5, "left paren");
			parents.put(0xe0f5, "metronome");
			smuflNames.put(0xe0f5, "noteheadParenthesisLeft");
			smuflParents.put(0xe0f5, "other-notation");
			smuflSymbols.put("noteheadParenthesisLeft", 0xe0f5);

			names.put(0xe0f6, "right paren");
			parents.put(0xe0f6, "metronome");
			smuflNames.put(0xe0f6, "noteheadParenthesisRight");
			smuflParents.put(0xe0f6, "other-notation");
			smuflSymbols.put("noteheadParenthesisRight", 0xe0f6);

			// This glyph is known only by its SMuFL name and has no MusicXML notehead or general
			// name.
			smuflNames.put(0xe0f7, "noteheadCircleSlash");
			smuflParents.put(0xe0f7, "other-notation");
			smuflSymbols.put("noteheadCircleSlash", 0xe0f7);

			// The heavy X glyphs share the "x" name but set no filled state or default, so the
			// defaults for "x" stay at 0xe0a8 and 0xe0a9.
			noteheadNames.put(0xe0f8, "x");
			smuflNames.put(0xe0f8, "noteheadHeavyX");
			smuflParents.put(0xe0f8, "other-notation");
			smuflSymbols.put("noteheadHeavyX", 0xe0f8);

			noteheadNames.put(0xe0f9, "x");
			smuflNames.put(0xe0f9, "noteheadHeavyXHat");
			smuflParents.put(0xe0f9, "other-notation");
			smuflSymbols.put("noteheadHeavyXHat", 0xe0f9);

			noteheadNames.put(0xe0fa, "normal");
			noteheadFilled.put(0xe0fa, "yes");
			smuflNames.put(0xe0fa, "noteheadWholeFilled");
			smuflParents.put(0xe0fa, "other-notation");
			smuflSymbols.put("noteheadWholeFilled", 0xe0fa);

			noteheadNames.put(0xe0fb, "normal");
			noteheadFilled.put(0xe0fb, "yes");
			smuflNames.put(0xe0fb, "noteheadHalfFilled");
			smuflParents.put(0xe0fb, "other-notation");
			smuflSymbols.put("noteheadHalfFilled", 0xe0fb);

			noteheadNames.put(0xe0fc, "diamond");
			noteheadFilled.put(0xe0fc, "no");
			smuflNames.put(0xe0fc, "noteheadDiamondOpen");
			smuflParents.put(0xe0fc, "other-notation");
			smuflSymbols.put("noteheadDiamondOpen", 0xe0fc);
			// Returning inside the try makes clear that a normal pass ends here and the catch only
			// handles failure.
			return;
		} catch (Exception e) {
			// Any exception thrown while filling the maps is rethrown unchecked with the method
			// name attached. The maps may then be only partly filled.
			throw new FinaleFontRuntimeException(e, "SmuflFont initializeNoteheads");
		}
	}


/**
 * SmuflFont fills the inherited lookup maps, keyed by code point, for SMuFL notehead glyphs.
 * smuflSymbols maps each SMuFL name back to one code point. smuflNames, smuflParents and
 * noteheadNames map code points forward.
 */

    /**
     * This method registers the slash and muted-slash notehead range. Any exception thrown while
     * filling the maps is wrapped in a FinaleFontRuntimeException, so callers see one unchecked
     * type that names the method.
     */
    private void initializeSlashNoteheads() {
        try {
            int code;

            // slash noteheads

            code = 0xe100;
            noteheadNames.put(code+0x00, "slash");
            smuflNames.put(code+0x00, "noteheadSlashVerticalEnds");
            smuflParents.put(code+0x00, "other-notation");
            smuflSymbols.put("noteheadSlashVerticalEnds", code+0x00);

            noteheadNames.put(code+0x01, "slash");
            smuflNames.put(code+0x01, "noteheadSlashHorizontalEnds");
            smuflParents.put(code+0x01, "other-notation");
            smuflSymbols.put("noteheadSlashHorizontalEnds", code+0x01);
            // alt
            noteheadNames.put(0x1d10d, "slash");
            smuflNames.put(0x1d10d, "noteheadSlashHorizontalEnds");
            smuflParents.put(0x1d10d, "other-notation");

            noteheadNames.put(code+0x02, "slash");
            // The noteheadFilled values used here are the strings "yes" and "no". Code points that
            // get no entry, such as code+0x00 and code+0x01, have no fill state recorded.
            noteheadFilled.put(code+0x02, "no");
            smuflNames.put(code+0x02, "noteheadSlashWhiteWhole");
            smuflParents.put(code+0x02, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteWhole", code+0x02);

            noteheadNames.put(code+0x03, "slash");
            noteheadFilled.put(code+0x03, "no");
            smuflNames.put(code+0x03, "noteheadSlashWhiteHalf");
            smuflParents.put(code+0x03, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteHalf", code+0x03);

            // This code point lies in the slash range, but it is named "diamond" rather than
            // "slash". Anything that groups glyphs by noteheadName will place it with the diamond
            // noteheads.
            noteheadNames.put(code+0x04, "diamond");
            noteheadFilled.put(code+0x04, "no");
            smuflNames.put(code+0x04, "noteheadSlashDiamondWhite");
            smuflParents.put(code+0x04, "other-notation");
            smuflSymbols.put("noteheadSlashDiamondWhite", code+0x04);

            noteheadNames.put(code+0x05, "slash");
            smuflNames.put(code+0x05, "noteheadSlashVerticalEndsSmall");
            smuflParents.put(code+0x05, "other-notation");
            smuflSymbols.put("noteheadSlashVerticalEndsSmall", code+0x05);

            // x noteheads

            noteheadNames.put(code+0x06, "x");
            smuflNames.put(code+0x06, "noteheadSlashX");
            smuflParents.put(code+0x06, "other-notation");
            smuflSymbols.put("noteheadSlashX", code+0x06);

            noteheadNames.put(code+0x07, "x");
            smuflNames.put(code+0x07, "noteheadSlashVerticalEndsMuted");
            smuflParents.put(code+0x07, "other-notation");
            smuflSymbols.put("noteheadSlashVerticalEndsMuted", code+0x07);

            noteheadNames.put(code+0x08, "x");
            smuflNames.put(code+0x08, "noteheadSlashHorizontalEndsMuted");
            smuflParents.put(code+0x08, "other-notation");
            smuflSymbols.put("noteheadSlashHorizontalEndsMuted", code+0x08);

            // Although the SMuFL name says Muted, this glyph is recorded as "slash" and not "x",
            // unlike code+0x07 and code+0x08.
            noteheadNames.put(code+0x09, "slash");
            smuflNames.put(code+0x09, "noteheadSlashWhiteMuted");
            smuflParents.put(code+0x09, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteMuted", code+0x09);

            noteheadNames.put(code+0x0a, "slash");
            smuflNames.put(code+0x0a, "noteheadSlashWhiteDoubleWhole");
            smuflParents.put(code+0x0a, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteDoubleWhole", code+0x0a);

        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeSlashNoteheads");
        }
    }

    /**
     * This method registers the round and square notehead range starting at 0xe110. Several glyphs
     * have only SMuFL entries and no noteheadName. A lookup by notehead name therefore cannot
     * reach them, but a lookup by SMuFL name can.
     */
    private void initializeRoundAndSquareNoteheads() {

        try {
            int code;

            // round and square noteheads

            code = 0xe110;

            // only available in SMuFL
            smuflNames.put(code+0x00, "noteheadRoundBlackLarge");
            smuflParents.put(code+0x00, "other-notation");
            smuflSymbols.put("noteheadRoundBlackLarge", code+0x00);

            // only available in SMuFL
            smuflNames.put(code+0x01, "noteheadRoundWhiteLarge");
            smuflParents.put(code+0x01, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteLarge", code+0x01);

            noteheadNames.put(code+0x02, "circle dot");
            smuflNames.put(code+0x02, "noteheadRoundWhiteWithDotLarge");
            smuflParents.put(code+0x02, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteWithDotLarge", code+0x02);

            // The plain round black and white glyphs likewise get no noteheadName and no fill
            // state.
            smuflNames.put(code+0x03, "noteheadRoundBlack");
            smuflParents.put(code+0x03, "other-notation");
            smuflSymbols.put("noteheadRoundBlack", code+0x03);

            smuflNames.put(code+0x04, "noteheadRoundWhite");
            smuflParents.put(code+0x04, "other-notation");
            smuflSymbols.put("noteheadRoundWhite", code+0x04);

            noteheadNames.put(code+0x05, "circle dot");
            // noteheadOpen and noteheadClosed are keyed by notehead name, so the same circle-dot
            // glyph serves both the open and the closed form. If a later put used the "circle dot"
            // key, it would overwrite this entry. The large variant at code+0x02 is deliberately
            // not put here.
            noteheadOpen.put("circle dot", code+0x05);
            noteheadClosed.put("circle dot", code+0x05);
            smuflNames.put(code+0x05, "noteheadRoundWhiteWithDot");
            smuflParents.put(code+0x05, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteWithDot", code+0x05);

            // Both the filled and the open slashed forms share the name "slashed". Only
            // noteheadFilled tells them apart.
            noteheadNames.put(code+0x06, "slashed");
            noteheadFilled.put(code+0x06, "yes");
            smuflNames.put(code+0x06, "noteheadRoundBlackSlashedLarge");
            smuflParents.put(code+0x06, "other-notation");
            smuflSymbols.put("noteheadRoundBlackSlashedLarge", code+0x06);

            noteheadNames.put(code+0x07, "slashed");
            noteheadFilled.put(code+0x07, "no");
            smuflNames.put(code+0x07, "noteheadRoundWhiteSlashedLarge");
            smuflParents.put(code+0x07, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteSlashedLarge", code+0x07);

            noteheadNames.put(code+0x08, "slashed");
            noteheadFilled.put(code+0x08, "yes");
            smuflNames.put(code+0x08, "noteheadRoundBlackSlashed");
            smuflParents.put(code+0x08, "other-notation");
            smuflSymbols.put("noteheadRoundBlackSlashed", code+0x08);

            noteheadNames.put(code+0x09, "slashed");
            noteheadFilled.put(code+0x09, "no");
            smuflNames.put(code+0x09, "noteheadRoundWhiteSlashed");
            smuflParents.put(code+0x09, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteSlashed", code+0x09);

            // Both square glyphs share the name "square". Which one is which is carried only by
            // noteheadFilled: code+0x0a is yes and code+0x0b is no.
            noteheadNames.put(code+0x0a, "square");
            noteheadFilled.put(code+0x0a, "yes");
            smuflNames.put(code+0x0a, "noteheadSquareBlackLarge");
            smuflParents.put(code+0x0a, "other-notation");
            smuflSymbols.put("noteheadSquareBlackLarge", code+0x0a);

            noteheadNames.put(code+0x0b, "square");
            noteheadFilled.put(code+0x0b, "no");
            smuflNames.put(code+0x0b, "noteheadSquareBlackWhite");
            smuflParents.put(code+0x0b, "other-notation");
            smuflSymbols.put("noteheadSquareBlackWhite", code+0x0b);

            // The double-slashed glyphs, like the plain round ones above, have SMuFL entries only.
            smuflNames.put(code+0x0c, "noteheadRoundBlackDoubleSlashed");
            smuflParents.put(code+0x0c, "other-notation");
            smuflSymbols.put("noteheadRoundBlackDoubleSlashed", code+0x0c);

            smuflNames.put(code+0x0d, "noteheadRoundWhiteDoubleSlashed");
            smuflParents.put(code+0x0d, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteDoubleSlashed", code+0x0d);

        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeRoundAndSquareNoteheads");
        }
    }

    /**
     * This method registers the cluster range starting at 0xe120, with offsets running up to 0x27,
     * which gives 0xe147. Every glyph is named "cluster", so the notehead name alone cannot
     * distinguish them. Fill state and SMuFL name carry the difference.
     */
    private void initializeNoteClusters() {

        try {
            int code;

            // note clusters

            code = 0xe120;

            noteheadNames.put(code+0x00, "cluster");
            noteheadFilled.put(code+0x00, "no");
            // Only the first square cluster glyph becomes the open "cluster" glyph. The many other
            // cluster code points below share the name "cluster" but never touch noteheadOpen,
            // because a repeated key would replace this value.
            noteheadOpen.put("cluster", code+0x00);
            smuflNames.put(code+0x00, "noteheadClusterSquareWhite");
            smuflParents.put(code+0x00, "other-notation");
            smuflSymbols.put("noteheadClusterSquareWhite", code+0x00);
            // alt white square cluster
            noteheadNames.put(0x1d15a, "cluster");
            noteheadFilled.put(0x1d15a, "no");
            smuflNames.put(0x1d15a, "noteheadClusterSquareWhite");
            smuflParents.put(0x1d15a, "other-notation");

            noteheadNames.put(code+0x01, "cluster");
            noteheadFilled.put(code+0x01, "yes");
            // The closed "cluster" glyph is the black square at 0xe121. Like the open entry, this
            // map holds one glyph per name.
            noteheadClosed.put("cluster", code+0x01);
            smuflNames.put(code+0x01, "noteheadClusterSquareBlack");
            smuflParents.put(code+0x01, "other-notation");
            smuflSymbols.put("noteheadClusterSquareBlack", code+0x01);
            // alt black square cluster
            noteheadNames.put(0x1d15b, "cluster");
            noteheadFilled.put(0x1d15b, "yes");
            smuflNames.put(0x1d15b, "noteheadClusterSquareBlack");
            smuflParents.put(0x1d15b, "other-notation");

            noteheadNames.put(code+0x02, "cluster");
            noteheadFilled.put(code+0x02, "no");
            smuflNames.put(code+0x02, "noteheadClusterRoundWhite");
            smuflParents.put(code+0x02, "other-notation");
            smuflSymbols.put("noteheadClusterRoundWhite", code+0x02);

            noteheadNames.put(code+0x03, "cluster");
            noteheadFilled.put(code+0x03, "yes");
            smuflNames.put(code+0x03, "noteheadClusterRoundBlack");
            smuflParents.put(code+0x03, "other-notation");
            smuflSymbols.put("noteheadClusterRoundBlack", code+0x03);

            noteheadNames.put(code+0x04, "cluster");
            noteheadFilled.put(code+0x04, "no");
            smuflNames.put(code+0x04, "noteheadClusterDoubleWhole2nd");
            smuflParents.put(code+0x04, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWhole2nd", code+0x04);

            noteheadNames.put(code+0x05, "cluster");
            noteheadFilled.put(code+0x05, "no");
            smuflNames.put(code+0x05, "noteheadClusterWhole2nd");
            smuflParents.put(code+0x05, "other-notation");
            smuflSymbols.put("noteheadClusterWhole2nd", code+0x05);

            noteheadNames.put(code+0x06, "cluster");
            noteheadFilled.put(code+0x06, "no");
            smuflNames.put(code+0x06, "noteheadClusterHalf2nd");
            smuflParents.put(code+0x06, "other-notation");
            smuflSymbols.put("noteheadClusterHalf2nd", code+0x06);

            // Quarter clusters are marked filled, while the double-whole, whole and half clusters
            // are marked unfilled.
            noteheadNames.put(code+0x07, "cluster");
            noteheadFilled.put(code+0x07, "yes");
            smuflNames.put(code+0x07, "noteheadClusterQuarter2nd");
            smuflParents.put(code+0x07, "other-notation");
            smuflSymbols.put("noteheadClusterQuarter2nd", code+0x07);

            noteheadNames.put(code+0x08, "cluster");
            noteheadFilled.put(code+0x08, "no");
            smuflNames.put(code+0x08, "noteheadClusterDoubleWhole3rd");
            smuflParents.put(code+0x08, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWhole3rd", code+0x08);

            noteheadNames.put(code+0x09, "cluster");
            noteheadFilled.put(code+0x09, "no");
            smuflNames.put(code+0x09, "noteheadClusterWhole3rd");
            smuflParents.put(code+0x09, "other-notation");
            smuflSymbols.put("noteheadClusterWhole3rd", code+0x09);

            noteheadNames.put(code+0x0a, "cluster");
            noteheadFilled.put(code+0x0a, "no");
            smuflNames.put(code+0x0a, "noteheadClusterHalf3rd");
            smuflParents.put(code+0x0a, "other-notation");
            smuflSymbols.put("noteheadClusterHalf3rd", code+0x0a);

            noteheadNames.put(code+0x0b, "cluster");
            noteheadFilled.put(code+0x0b, "yes");
            smuflNames.put(code+0x0b, "noteheadClusterQuarter3rd");
            smuflParents.put(code+0x0b, "other-notation");
            smuflSymbols.put("noteheadClusterQuarter3rd", code+0x0b);

            // The Top, Middle and Bottom glyphs are separate pieces of one cluster shape. All of
            // them map to "cluster", with the fill state matching their duration.
            noteheadNames.put(code+0x0c, "cluster");
            noteheadFilled.put(code+0x0c, "no");
            smuflNames.put(code+0x0c, "noteheadClusterDoubleWholeTop");
            smuflParents.put(code+0x0c, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWholeTop", code+0x0c);

            noteheadNames.put(code+0x0d, "cluster");
            noteheadFilled.put(code+0x0d, "no");
            smuflNames.put(code+0x0d, "noteheadClusterDoubleWholeMiddle");
            smuflParents.put(code+0x0d, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWholeMiddle", code+0x0d);

            noteheadNames.put(code+0x0e, "cluster");
            noteheadFilled.put(code+0x0e, "no");
            smuflNames.put(code+0x0e, "noteheadClusterDoubleWholeBottom");
            smuflParents.put(code+0x0e, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWholeBottom", code+0x0e);

            noteheadNames.put(code+0x0f, "cluster");
            noteheadFilled.put(code+0x0f, "no");
            smuflNames.put(code+0x0f, "noteheadClusterWholeTop");
            smuflParents.put(code+0x0f, "other-notation");
            smuflSymbols.put("noteheadClusterWholeTop", code+0x0f);

            noteheadNames.put(code+0x10, "cluster");
            noteheadFilled.put(code+0x10, "no");
            smuflNames.put(code+0x10, "noteheadClusterWholeMiddle");
            smuflParents.put(code+0x10, "other-notation");
            smuflSymbols.put("noteheadClusterWholeMiddle", code+0x10);

            noteheadNames.put(code+0x11, "cluster");
            noteheadFilled.put(code+0x11, "no");
            smuflNames.put(code+0x11, "noteheadClusterWholeBottom");
            smuflParents.put(code+0x11, "other-notation");
            smuflSymbols.put("noteheadClusterWholeBottom", code+0x11);

            noteheadNames.put(code+0x12, "cluster");
            noteheadFilled.put(code+0x12, "no");
            smuflNames.put(code+0x12, "noteheadClusterHalfTop");
            smuflParents.put(code+0x12, "other-notation");
            smuflSymbols.put("noteheadClusterHalfTop", code+0x12);

            noteheadNames.put(code+0x13, "cluster");
            noteheadFilled.put(code+0x13, "no");
            smuflNames.put(code+0x13, "noteheadClusterHalfMiddle");
            smuflParents.put(code+0x13, "other-notation");
            smuflSymbols.put("noteheadClusterHalfMiddle", code+0x13);

            noteheadNames.put(code+0x14, "cluster");
            noteheadFilled.put(code+0x14, "no");
            smuflNames.put(code+0x14, "noteheadClusterHalfBottom");
            smuflParents.put(code+0x14, "other-notation");
            smuflSymbols.put("noteheadClusterHalfBottom", code+0x14);

            noteheadNames.put(code+0x15, "cluster");
            noteheadFilled.put(code+0x15, "yes");
            smuflNames.put(code+0x15, "noteheadClusterQuarterTop");
            smuflParents.put(code+0x15, "other-notation");
            smuflSymbols.put("noteheadClusterQuarterTop", code+0x15);

            noteheadNames.put(code+0x16, "cluster");
            noteheadFilled.put(code+0x16, "yes");
            smuflNames.put(code+0x16, "noteheadClusterQuarterMiddle");
            smuflParents.put(code+0x16, "other-notation");
            smuflSymbols.put("noteheadClusterQuarterMiddle", code+0x16);

            noteheadNames.put(code+0x17, "cluster");
            noteheadFilled.put(code+0x17, "yes");
            smuflNames.put(code+0x17, "noteheadClusterQuarterBottom");
            smuflParents.put(code+0x17, "other-notation");
            smuflSymbols.put("noteheadClusterQuarterBottom", code+0x17);

            // In the diamond and rectangular cluster glyphs, the fill state follows the White or
            // Black in the SMuFL name rather than a duration.
            noteheadNames.put(code+0x18, "cluster");
            noteheadFilled.put(code+0x18, "no");
            smuflNames.put(code+0x18, "noteheadDiamondClusterWhite2nd");
            smuflParents.put(code+0x18, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhite2nd", code+0x18);

            noteheadNames.put(code+0x19, "cluster");
            noteheadFilled.put(code+0x19, "yes");
            smuflNames.put(code+0x19, "noteheadDiamondClusterBlack2nd");
            smuflParents.put(code+0x19, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlack2nd", code+0x19);

            noteheadNames.put(code+0x1a, "cluster");
            noteheadFilled.put(code+0x1a, "no");
            smuflNames.put(code+0x1a, "noteheadDiamondClusterWhite3rd");
            smuflParents.put(code+0x1a, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhite3rd", code+0x1a);

            noteheadNames.put(code+0x1b, "cluster");
            noteheadFilled.put(code+0x1b, "yes");
            smuflNames.put(code+0x1b, "noteheadDiamondClusterBlack3rd");
            smuflParents.put(code+0x1b, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlack3rd", code+0x1b);

            noteheadNames.put(code+0x1c, "cluster");
            noteheadFilled.put(code+0x1c, "no");
            smuflNames.put(code+0x1c, "noteheadDiamondClusterWhiteTop");
            smuflParents.put(code+0x1c, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhiteTop", code+0x1c);

            noteheadNames.put(code+0x1d, "cluster");
            noteheadFilled.put(code+0x1d, "no");
            smuflNames.put(code+0x1d, "noteheadDiamondClusterWhiteMiddle");
            smuflParents.put(code+0x1d, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhiteMiddle", code+0x1d);

            noteheadNames.put(code+0x1e, "cluster");
            noteheadFilled.put(code+0x1e, "no");
            smuflNames.put(code+0x1e, "noteheadDiamondClusterWhiteBottom");
            smuflParents.put(code+0x1e, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhiteBottom", code+0x1e);

            noteheadNames.put(code+0x1f, "cluster");
            noteheadFilled.put(code+0x1f, "yes");
            smuflNames.put(code+0x1f, "noteheadDiamondClusterBlackTop");
            smuflParents.put(code+0x1f, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlackTop", code+0x1f);

            noteheadNames.put(code+0x20, "cluster");
            noteheadFilled.put(code+0x20, "yes");
            smuflNames.put(code+0x20, "noteheadDiamondClusterBlackMiddle");
            smuflParents.put(code+0x20, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlackMiddle", code+0x20);

            noteheadNames.put(code+0x21, "cluster");
            noteheadFilled.put(code+0x21, "yes");
            smuflNames.put(code+0x21, "noteheadDiamondClusterBlackBottom");
            smuflParents.put(code+0x21, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlackBottom", code+0x21);

            noteheadNames.put(code+0x22, "cluster");
            noteheadFilled.put(code+0x22, "yes");
            smuflNames.put(code+0x22, "noteheadRectangularClusterBlackTop");
            smuflParents.put(code+0x22, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterBlackTop", code+0x22);

            noteheadNames.put(code+0x23, "cluster");
            noteheadFilled.put(code+0x23, "yes");
            smuflNames.put(code+0x23, "noteheadRectangularClusterBlackMiddle");
            smuflParents.put(code+0x23, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterBlackMiddle", code+0x23);

            noteheadNames.put(code+0x24, "cluster");
            noteheadFilled.put(code+0x24, "yes");
            smuflNames.put(code+0x24, "noteheadRectangularClusterBlackBottom");
            smuflParents.put(code+0x24, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterBlackBottom", code+0x24);

            noteheadNames.put(code+0x25, "cluster");
            noteheadFilled.put(code+0x25, "no");
            smuflNames.put(code+0x25, "noteheadRectangularClusterWhiteTop");
            smuflParents.put(code+0x25, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterWhiteTop", code+0x25);

            noteheadNames.put(code+0x26, "cluster");
            noteheadFilled.put(code+0x26, "no");
            smuflNames.put(code+0x26, "noteheadRectangularClusterWhiteMiddle");
            smuflParents.put(code+0x26, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterWhiteMiddle", code+0x26);

            noteheadNames.put(code+0x27, "cluster");
            noteheadFilled.put(code+0x27, "no");
            smuflNames.put(code+0x27, "noteheadRectangularClusterWhiteBottom");
            smuflParents.put(code+0x27, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterWhiteBottom", code+0x27);

        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeNoteClusters");
        }
    }


/**
 * A class representing SMuFL fonts.
 */

	/**
	 * Registers the note-name noteheads in three runs of consecutive code points. The eight
	 * solfege names take 57680-57687 (whole), 57688-57695 (half) and 57696-57703 (black), so a
	 * half glyph sits 8 above its whole glyph. The 23 letter names take 57704-57726, 57727-57749
	 * and 57750-57772, so a half glyph sits 23 above its whole glyph. The three "normal" glyphs
	 * follow at 57773-57775. Inserting or removing an entry in any run breaks these offsets for
	 * everything after it.
	 */
	private void initializeNoteNameNoteheads() {
		// Any failure while filling the tables is rethrown unchecked, so construction cannot
		// continue with partly filled maps.
		try {
			// Do note names
			noteheadNames.put(57680, "text-Do");
			// Whole glyphs count as not filled, like the half glyphs. Only the black variants are
			// marked "yes".
			noteheadFilled.put(57680, "no");
			addSmuflData(57680, "noteDoWhole",
					"other-notation");
			// Re note names
			noteheadNames.put(57681, "text-Re");
			noteheadFilled.put(57681, "no");
			addSmuflData(57681, "noteReWhole",
					"other-notation");
			// Mi note names
			noteheadNames.put(57682, "text-Mi");
			noteheadFilled.put(57682, "no");
			addSmuflData(57682, "noteMiWhole",
					"other-notation");
			// Fa note names
			noteheadNames.put(57683, "text-Fa");
			noteheadFilled.put(57683, "no");
			addSmuflData(57683, "noteFaWhole",
					"other-notation");
			// So note names
			noteheadNames.put(57684, "text-So");
			noteheadFilled.put(57684, "no");
			addSmuflData(57684, "noteSoWhole",
					"other-notation");
			// La note names
			noteheadNames.put(57685, "text-La");
			noteheadFilled.put(57685, "no");
			addSmuflData(57685, "noteLaWhole",
					"other-notation");
			// Ti note names
			noteheadNames.put(57686, "text-Ti");
			noteheadFilled.put(57686, "no");
			addSmuflData(57686, "noteTiWhole",
					"other-notation");
			// Si note names
			noteheadNames.put(57687, "text-Si");
			noteheadFilled.put(57687, "no");
			addSmuflData(57687, "noteSiWhole",
					"other-notation");
			// Do note names
			noteheadNames.put(57688, "text-Do");
			noteheadFilled.put(57688, "no");
			// Each name is put into noteheadOpen only once, here in the half run. A second put for
			// the same name would replace this code point.
			noteheadOpen.put("text-Do", 57688);
			addSmuflData(57688, "noteDoHalf",
					"other-notation");
			// Re note names
			noteheadNames.put(57689, "text-Re");
			noteheadFilled.put(57689, "no");
			noteheadOpen.put("text-Re", 57689);
			addSmuflData(57689, "noteReHalf",
					"other-notation");
			// Mi note names
			noteheadNames.put(57690, "text-Mi");
			noteheadFilled.put(57690, "no");
			noteheadOpen.put("text-Mi", 57690);
			addSmuflData(57690, "noteMiHalf",
					"other-notation");
			// Fa note names
			noteheadNames.put(57691, "text-Fa");
			noteheadFilled.put(57691, "no");
			noteheadOpen.put("text-Fa", 57691);
			addSmuflData(57691, "noteFaHalf",
					"other-notation");
			// So note names
			noteheadNames.put(57692, "text-So");
			noteheadFilled.put(57692, "no");
			noteheadOpen.put("text-So", 57692);
			addSmuflData(57692, "noteSoHalf",
					"other-notation");
			// La note names
			noteheadNames.put(57693, "text-La");
			noteheadFilled.put(57693, "no");
			noteheadOpen.put("text-La", 57693);
			addSmuflData(57693, "noteLaHalf",
					"other-notation");
			// Ti note names
			noteheadNames.put(57694, "text-Ti");
			noteheadFilled.put(57694, "no");
			noteheadOpen.put("text-Ti", 57694);
			addSmuflData(57694, "noteTiHalf",
					"other-notation");
			// Si note names
			noteheadNames.put(57695, "text-Si");
			noteheadFilled.put(57695, "no");
			noteheadOpen.put("text-Si", 57695);
			addSmuflData(57695, "noteSiHalf",
					"other-notation");
			// Do note names
			noteheadNames.put(57696, "text-Do");
			noteheadFilled.put(57696, "yes");
			// Black glyphs are the only ones put into noteheadClosed. Together with noteheadOpen,
			// this gives each name exactly one open and one filled glyph.
			noteheadClosed.put("text-Do", 57696);
			addSmuflData(57696, "noteDoBlack",
					"other-notation");
			// Re note names
			noteheadNames.put(57697, "text-Re");
			noteheadFilled.put(57697, "yes");
			noteheadClosed.put("text-Re", 57697);
			addSmuflData(57697, "noteReBlack",
					"other-notation");
			// Mi note names
			noteheadNames.put(57698, "text-Mi");
			noteheadFilled.put(57698, "yes");
			noteheadClosed.put("text-Mi", 57698);
			addSmuflData(57698, "noteMiBlack",
					"other-notation");
			// Fa note names
			noteheadNames.put(57699, "text-Fa");
			noteheadFilled.put(57699, "yes");
			noteheadClosed.put("text-Fa", 57699);
			addSmuflData(57699, "noteFaBlack",
					"other-notation");
			// So note names
			noteheadNames.put(57700, "text-So");
			noteheadFilled.put(57700, "yes");
			noteheadClosed.put("text-So", 57700);
			addSmuflData(57700, "noteSoBlack",
					"other-notation");
			// La note names
			noteheadNames.put(57701, "text-La");
			noteheadFilled.put(57701, "yes");
			noteheadClosed.put("text-La", 57701);
			addSmuflData(57701, "noteLaBlack",
					"other-notation");
			// Ti note names
			noteheadNames.put(57702, "text-Ti");
			noteheadFilled.put(57702, "yes");
			noteheadClosed.put("text-Ti", 57702);
			addSmuflData(57702, "noteTiBlack",
					"other-notation");
			// Si note names
			noteheadNames.put(57703, "text-Si");
			noteheadFilled.put(57703, "yes");
			noteheadClosed.put("text-Si", 57703);
			addSmuflData(57703, "noteSiBlack",
					"other-notation");
			// Ab note names
			noteheadNames.put(57704, "text-Ab");
			noteheadFilled.put(57704, "no");
			addSmuflData(57704, "noteAFlatWhole",
					"other-notation");
			// A note names
			noteheadNames.put(57705, "text-A");
			noteheadFilled.put(57705, "no");
			addSmuflData(57705, "noteAWhole",
					"other-notation");
			// A# note names
			noteheadNames.put(57706, "text-A#");
			noteheadFilled.put(57706, "no");
			addSmuflData(57706, "noteASharpWhole",
					"other-notation");
			// Bb note names
			noteheadNames.put(57707, "text-Bb");
			noteheadFilled.put(57707, "no");
			addSmuflData(57707, "noteBFlatWhole",
					"other-notation");
			// B note names
			noteheadNames.put(57708, "text-B");
			noteheadFilled.put(57708, "no");
			addSmuflData(57708, "noteBWhole",
					"other-notation");
			// B# note names
			noteheadNames.put(57709, "text-B#");
			noteheadFilled.put(57709, "no");
			addSmuflData(57709, "noteBSharpWhole",
					"other-notation");
			// Cb note names
			noteheadNames.put(57710, "text-Cb");
			noteheadFilled.put(57710, "no");
			addSmuflData(57710, "noteCFlatWhole",
					"other-notation");
			// C note names
			noteheadNames.put(57711, "text-C");
			noteheadFilled.put(57711, "no");
			addSmuflData(57711, "noteCWhole",
					"other-notation");
			// C# note names
			noteheadNames.put(57712, "text-C#");
			noteheadFilled.put(57712, "no");
			addSmuflData(57712, "noteCSharpWhole",
					"other-notation");
			// Db note names
			noteheadNames.put(57713, "text-Db");
			noteheadFilled.put(57713, "no");
			addSmuflData(57713, "noteDFlatWhole",
					"other-notation");
			// D note names
			noteheadNames.put(57714, "text-D");
			noteheadFilled.put(57714, "no");
			addSmuflData(57714, "noteDWhole",
					"other-notation");
			// D# note names
			noteheadNames.put(57715, "text-D#");
			noteheadFilled.put(57715, "no");
			addSmuflData(57715, "noteDSharpWhole",
					"other-notation");
			// Eb note names
			noteheadNames.put(57716, "text-Eb");
			noteheadFilled.put(57716, "no");
			addSmuflData(57716, "noteEFlatWhole",
					"other-notation");
			// E note names
			noteheadNames.put(57717, "text-E");
			noteheadFilled.put(57717, "no");
			addSmuflData(57717, "noteEWhole",
					"other-notation");
			// E# note names
			noteheadNames.put(57718, "text-E#");
			noteheadFilled.put(57718, "no");
			addSmuflData(57718, "noteESharpWhole",
					"other-notation");
			// Fb note names
			noteheadNames.put(57719, "text-Fb");
			noteheadFilled.put(57719, "no");
			addSmuflData(57719, "noteFFlatWhole",
					"other-notation");
			// F note names
			noteheadNames.put(57720, "text-F");
			noteheadFilled.put(57720, "no");
			addSmuflData(57720, "noteFWhole",
					"other-notation");
			// F# note names
			noteheadNames.put(57721, "text-F#");
			noteheadFilled.put(57721, "no");
			addSmuflData(57721, "noteFSharpWhole",
					"other-notation");
			// Gb note names
			noteheadNames.put(57722, "text-Gb");
			noteheadFilled.put(57722, "no");
			addSmuflData(57722, "noteGFlatWhole",
					"other-notation");
			// G note names
			noteheadNames.put(57723, "text-G");
			noteheadFilled.put(57723, "no");
			addSmuflData(57723, "noteGWhole",
					"other-notation");
			// G# note names
			noteheadNames.put(57724, "text-G#");
			noteheadFilled.put(57724, "no");
			addSmuflData(57724, "noteGSharpWhole",
					"other-notation");
			// H note names
			noteheadNames.put(57725, "text-H");
			noteheadFilled.put(57725, "no");
			addSmuflData(57725, "noteHWhole",
					"other-notation");
			// H# note names
			noteheadNames.put(57726, "text-H#");
			noteheadFilled.put(57726, "no");
			addSmuflData(57726, "noteHSharpWhole",
					"other-notation");
			// Ab note names
			noteheadNames.put(57727, "text-Ab");
			noteheadFilled.put(57727, "no");
			// The letter half run starts at 57727, which is 23 above the letter whole run. For
			// example, "text-Ab" whole is 57704 and half is 57727.
			noteheadOpen.put("text-Ab", 57727);
			addSmuflData(57727, "noteAFlatHalf",
					"other-notation");
			// A note names
			noteheadNames.put(57728, "text-A");
			noteheadFilled.put(57728, "no");
			noteheadOpen.put("text-A", 57728);
			addSmuflData(57728, "noteAHalf",
					"other-notation");
			// A# note names
			noteheadNames.put(57729, "text-A#");
			noteheadFilled.put(57729, "no");
			noteheadOpen.put("text-A#", 57729);
			addSmuflData(57729, "noteASharpHalf",
					"other-notation");
			// Bb note names
			noteheadNames.put(57730, "text-Bb");
			noteheadFilled.put(57730, "no");
			noteheadOpen.put("text-Bb", 57730);
			addSmuflData(57730, "noteBFlatHalf",
					"other-notation");
			// B note names
			noteheadNames.put(57731, "text-B");
			noteheadFilled.put(57731, "no");
			noteheadOpen.put("text-B", 57731);
			addSmuflData(57731, "noteBHalf",
					"other-notation");
			// B# note names
			noteheadNames.put(57732, "text-B#");
			noteheadFilled.put(57732, "no");
			noteheadOpen.put("text-B#", 57732);
			addSmuflData(57732, "noteBSharpHalf",
					"other-notation");
			// Cb note names
			noteheadNames.put(57733, "text-Cb");
			noteheadFilled.put(57733, "no");
			noteheadOpen.put("text-Cb", 57733);
			addSmuflData(57733, "noteCFlatHalf",
					"other-notation");
			// C note names
			noteheadNames.put(57734, "text-C");
			noteheadFilled.put(57734, "no");
			noteheadOpen.put("text-C", 57734);
			addSmuflData(57734, "noteCHalf",
					"other-notation");
			// C# note names
			noteheadNames.put(57735, "text-C#");
			noteheadFilled.put(57735, "no");
			noteheadOpen.put("text-C#", 57735);
			addSmuflData(57735, "noteCSharpHalf",
					"other-notation");
			// Db note names
			noteheadNames.put(57736, "text-Db");
			noteheadFilled.put(57736, "no");
			noteheadOpen.put("text-Db", 57736);
			addSmuflData(57736, "noteDFlatHalf",
					"other-notation");
			// D note names
			noteheadNames.put(57737, "text-D");
			noteheadFilled.put(57737, "no");
			noteheadOpen.put("text-D", 57737);
			addSmuflData(57737, "noteDHalf",
					"other-notation");
			// D# note names
			noteheadNames.put(57738, "text-D#");
			noteheadFilled.put(57738, "no");
			noteheadOpen.put("text-D#", 57738);
			addSmuflData(57738, "noteDSharpHalf",
					"other-notation");
			// Eb note names
			noteheadNames.put(57739, "text-Eb");
			noteheadFilled.put(57739, "no");
			noteheadOpen.put("text-Eb", 57739);
			addSmuflData(57739, "noteEFlatHalf",
					"other-notation");
			// E note names
			noteheadNames.put(57740, "text-E");
			noteheadFilled.put(57740, "no");
			noteheadOpen.put("text-E", 57740);
			addSmuflData(57740, "noteEHalf",
					"other-notation");
			// E# note names
			noteheadNames.put(57741, "text-E#");
			noteheadFilled.put(57741, "no");
			noteheadOpen.put("text-E#", 57741);
			addSmuflData(57741, "noteESharpHalf",
					"other-notation");
			// Fb note names
			noteheadNames.put(57742, "text-Fb");
			noteheadFilled.put(57742, "no");
			noteheadOpen.put("text-Fb", 57742);
			addSmuflData(57742, "noteFFlatHalf",
					"other-notation");
			// F note names
			noteheadNames.put(57743, "text-F");
			noteheadFilled.put(57743, "no");
			noteheadOpen.put("text-F", 57743);
			addSmuflData(57743, "noteFHalf",
					"other-notation");
			// F# note names
			noteheadNames.put(57744, "text-F#");
			noteheadFilled.put(57744, "no");
			noteheadOpen.put("text-F#", 57744);
			addSmuflData(57744, "noteFSharpHalf",
					"other-notation");
			// Gb note names
			noteheadNames.put(57745, "text-Gb");
			noteheadFilled.put(57745, "no");
			noteheadOpen.put("text-Gb", 57745);
			addSmuflData(57745, "noteGFlatHalf",
					"other-notation");
			// G note names
			noteheadNames.put(57746, "text-G");
			noteheadFilled.put(57746, "no");
			noteheadOpen.put("text-G", 57746);
			addSmuflData(57746, "noteGHalf",
					"other-notation");
			// G# note names
			noteheadNames.put(57747, "text-G#");
			noteheadFilled.put(57747, "no");
			noteheadOpen.put("text-G#", 57747);
			addSmuflData(57747, "noteGSharpHalf",
					"other-notation");
			// H note names
			noteheadNames.put(57748, "text-H");
			noteheadFilled.put(57748, "no");
			noteheadOpen.put("text-H", 57748);
			addSmuflData(57748, "noteHHalf",
					"other-notation");
			// H# note names
			noteheadNames.put(57749, "text-H#");
			noteheadFilled.put(57749, "no");
			noteheadOpen.put("text-H#", 57749);
			addSmuflData(57749, "noteHSharpHalf",
					"other-notation");
			// Ab note names
			noteheadNames.put(57750, "text-Ab");
			noteheadFilled.put(57750, "yes");
			noteheadClosed.put("text-Ab", 57750);
			addSmuflData(57750, "noteAFlatBlack",
					"other-notation");
			// A note names
			noteheadNames.put(57751, "text-A");
			noteheadFilled.put(57751, "yes");
			noteheadClosed.put("text-A", 57751);
			addSmuflData(57751, "noteABlack",
					"other-notation");
			// A# note names
			noteheadNames.put(57752, "text-A#");
			noteheadFilled.put(57752, "yes");
			noteheadClosed.put("text-A#", 57752);
			addSmuflData(57752, "noteASharpBlack",
					"other-notation");
			// Bb note names
			noteheadNames.put(57753, "text-Bb");
			noteheadFilled.put(57753, "yes");
			noteheadClosed.put("text-Bb", 57753);
			addSmuflData(57753, "noteBFlatBlack",
					"other-notation");
			// B note names
			noteheadNames.put(57754, "text-B");
			noteheadFilled.put(57754, "yes");
			noteheadClosed.put("text-B", 57754);
			addSmuflData(57754, "noteBBlack",
					"other-notation");
			// B# note names
			noteheadNames.put(57755, "text-B#");
			noteheadFilled.put(57755, "yes");
			noteheadClosed.put("text-B#", 57755);
			addSmuflData(57755, "noteBSharpBlack",
					"other-notation");
			// Cb note names
			noteheadNames.put(57756, "text-Cb");
			noteheadFilled.put(57756, "yes");
			noteheadClosed.put("text-Cb", 57756);
			addSmuflData(57756, "noteCFlatBlack",
					"other-notation");
			// C note names
			noteheadNames.put(57757, "text-C");
			noteheadFilled.put(57757, "yes");
			noteheadClosed.put("text-C", 57757);
			addSmuflData(57757, "noteCBlack",
					"other-notation");
			// C# note names
			noteheadNames.put(57758, "text-C#");
			noteheadFilled.put(57758, "yes");
			noteheadClosed.put("text-C#", 57758);
			addSmuflData(57758, "noteCSharpBlack",
					"other-notation");
			// Db note names
			noteheadNames.put(57759, "text-Db");
			noteheadFilled.put(57759, "yes");
			noteheadClosed.put("text-Db", 57759);
			addSmuflData(57759, "noteDFlatBlack",
					"other-notation");
			// D note names
			noteheadNames.put(57760, "text-D");
			noteheadFilled.put(57760, "yes");
			noteheadClosed.put("text-D", 57760);
			addSmuflData(57760, "noteDBlack",
					"other-notation");
			// D# note names
			noteheadNames.put(57761, "text-D#");
			noteheadFilled.put(57761, "yes");
			noteheadClosed.put("text-D#", 57761);
			addSmuflData(57761, "noteDSharpBlack",
					"other-notation");
			// Eb note names
			noteheadNames.put(57762, "text-Eb");
			noteheadFilled.put(57762, "yes");
			noteheadClosed.put("text-Eb", 57762);
			addSmuflData(57762, "noteEFlatBlack",
					"other-notation");
			// E note names
			noteheadNames.put(57763, "text-E");
			noteheadFilled.put(57763, "yes");
			noteheadClosed.put("text-E", 57763);
			addSmuflData(57763, "noteEBlack",
					"other-notation");
			// E# note names
			noteheadNames.put(57764, "text-E#");
			noteheadFilled.put(57764, "yes");
			noteheadClosed.put("text-E#", 57764);
			addSmuflData(57764, "noteESharpBlack",
					"other-notation");
			// Fb note names
			noteheadNames.put(57765, "text-Fb");
			noteheadFilled.put(57765, "yes");
			noteheadClosed.put("text-Fb", 57765);
			addSmuflData(57765, "noteFFlatBlack",
					"other-notation");
			// F note names
			noteheadNames.put(57766, "text-F");
			noteheadFilled.put(57766, "yes");
			noteheadClosed.put("text-F", 57766);
			addSmuflData(57766, "noteFBlack",
					"other-notation");
			// F# note names
			noteheadNames.put(57767, "text-F#");
			noteheadFilled.put(57767, "yes");
			noteheadClosed.put("text-F#", 57767);
			addSmuflData(57767, "noteFSharpBlack",
					"other-notation");
			// Gb note names
			noteheadNames.put(57768, "text-Gb");
			noteheadFilled.put(57768, "yes");
			noteheadClosed.put("text-Gb", 57768);
			addSmuflData(57768, "noteGFlatBlack",
					"other-notation");
			// G note names
			noteheadNames.put(57769, "text-G");
			noteheadFilled.put(57769, "yes");
			noteheadClosed.put("text-G", 57769);
			addSmuflData(57769, "noteGBlack",
					"other-notation");
			// G# note names
			noteheadNames.put(57770, "text-G#");
			noteheadFilled.put(57770, "yes");
			noteheadClosed.put("text-G#", 57770);
			addSmuflData(57770, "noteGSharpBlack",
					"other-notation");
			// H note names
			noteheadNames.put(57771, "text-H");
			noteheadFilled.put(57771, "yes");
			noteheadClosed.put("text-H", 57771);
			addSmuflData(57771, "noteHBlack",
					"other-notation");
			// H# note names
			noteheadNames.put(57772, "text-H#");
			noteheadFilled.put(57772, "yes");
			noteheadClosed.put("text-H#", 57772);
			addSmuflData(57772, "noteHSharpBlack",
					"other-notation");
			// Normal note shapes
			noteheadNames.put(57773, "normal");
			noteheadFilled.put(57773, "no");
			addSmuflData(57773, "noteEmptyWhole",
					"other-notation");
			noteheadNames.put(57774, "normal");
			noteheadFilled.put(57774, "no");
			addSmuflData(57774, "noteEmptyHalf",
					"other-notation");
			noteheadNames.put(57775, "normal");
			// This black variant is the only "normal" glyph marked as filled. Its whole and half
			// siblings are marked "no".
			noteheadFilled.put(57775, "yes");
			addSmuflData(57775, "noteEmptyBlack",
					"other-notation");

		} catch (Exception except) {
			// The context string names this class and method, so a failure can be traced to this
			// table without a stack trace.
			throw new FinaleFontRuntimeException(except,
					"SmuflFont initializeNoteNameNoteheads");
		}
		return;
	}


	// The initialize methods - these methods initialize the symbol tables with text

	private void initializeShapeNoteNoteheads()
	{
		try
		{
			// Each shape pair registers a white (unfilled) and a black (filled) glyph under the
			// same syllable, so noteheadNames alone cannot tell them apart; noteheadFilled carries
			// the "yes"/"no" distinction.
			noteheadNames.put(0xe1b0, "so");
			noteheadFilled.put(0xe1b0, "no");
			noteheadOpen.put("so", 0xe1b0);
			smuflNames.put(0xe1b0, "noteShapeRoundWhite");
			smuflParents.put(0xe1b0, "other-notation");
			smuflSymbols.put("noteShapeRoundWhite", 0xe1b0);
			
			noteheadNames.put(0xe1b1, "so");
			noteheadFilled.put(0xe1b1, "yes");
			noteheadClosed.put("so", 0xe1b1);
			smuflNames.put(0xe1b1, "noteShapeRoundBlack");
			smuflParents.put(0xe1b1, "other-notation");
			smuflSymbols.put("noteShapeRoundBlack", 0xe1b1);
			
			noteheadNames.put(0xe1b2, "la");
			noteheadFilled.put(0xe1b2, "no");
			noteheadOpen.put("la", 0xe1b2);
			smuflNames.put(0xe1b2, "noteShapeSquareWhite");
			smuflParents.put(0xe1b2, "other-notation");
			smuflSymbols.put("noteShapeSquareWhite", 0xe1b2);
			
			noteheadNames.put(0xe1b3, "la");
			noteheadFilled.put(0xe1b3, "yes");
			noteheadClosed.put("la", 0xe1b3);
			smuflNames.put(0xe1b3, "noteShapeSquareBlack");
			smuflParents.put(0xe1b3, "other-notation");
			smuflSymbols.put("noteShapeSquareBlack", 0xe1b3);
			
			noteheadNames.put(0xe1b4, "fa");
			noteheadFilled.put(0xe1b4, "no");
			noteheadOpen.put("fa", 0xe1b4);
			smuflNames.put(0xe1b4, "noteShapeTriangleRightWhite");
			smuflParents.put(0xe1b4, "other-notation");
			smuflSymbols.put("noteShapeTriangleRightWhite", 0xe1b4);
			
			noteheadNames.put(0xe1b5, "fa");
			noteheadFilled.put(0xe1b5, "yes");
			noteheadClosed.put("fa", 0xe1b5);
			smuflNames.put(0xe1b5, "noteShapeTriangleRightBlack");
			smuflParents.put(0xe1b5, "other-notation");
			smuflSymbols.put("noteShapeTriangleRightBlack", 0xe1b5);
			
			// "fa up" is a distinct key from "fa", so the left-pointing triangles get their own
			// lookups in noteheadOpen and noteheadClosed rather than replacing the right-pointing
			// ones.
			noteheadNames.put(0xe1b6, "fa up");
			noteheadFilled.put(0xe1b6, "no");
			noteheadOpen.put("fa up", 0xe1b6);
			smuflNames.put(0xe1b6, "noteShapeTriangleLeftWhite");
			smuflParents.put(0xe1b6, "other-notation");
			smuflSymbols.put("noteShapeTriangleLeftWhite", 0xe1b6);
			
			noteheadNames.put(0xe1b7, "fa up");
			noteheadFilled.put(0xe1b7, "yes");
			noteheadClosed.put("fa up", 0xe1b7);
			smuflNames.put(0xe1b7, "noteShapeTriangleLeftBlack");
			smuflParents.put(0xe1b7, "other-notation");
			smuflSymbols.put("noteShapeTriangleLeftBlack", 0xe1b7);
			
			noteheadNames.put(0xe1b8, "mi");
			noteheadFilled.put(0xe1b8, "no");
			noteheadOpen.put("mi", 0xe1b8);
			smuflNames.put(0xe1b8, "noteShapeDiamondWhite");
			smuflParents.put(0xe1b8, "other-notation");
			smuflSymbols.put("noteShapeDiamondWhite", 0xe1b8);
			
			noteheadNames.put(0xe1b9, "mi");
			noteheadFilled.put(0xe1b9, "yes");
			noteheadClosed.put("mi", 0xe1b9);
			smuflNames.put(0xe1b9, "noteShapeDiamondBlack");
			smuflParents.put(0xe1b9, "other-notation");
			smuflSymbols.put("noteShapeDiamondBlack", 0xe1b9);
			
			noteheadNames.put(0xe1ba, "do");
			noteheadFilled.put(0xe1ba, "no");
			noteheadOpen.put("do", 0xe1ba);
			smuflNames.put(0xe1ba, "noteShapeTriangleUpWhite");
			smuflParents.put(0xe1ba, "other-notation");
			smuflSymbols.put("noteShapeTriangleUpWhite", 0xe1ba);
			
			noteheadNames.put(0xe1bb, "do");
			noteheadFilled.put(0xe1bb, "yes");
			noteheadClosed.put("do", 0xe1bb);
			smuflNames.put(0xe1bb, "noteShapeTriangleUpBlack");
			smuflParents.put(0xe1bb, "other-notation");
			smuflSymbols.put("noteShapeTriangleUpBlack", 0xe1bb);

			noteheadNames.put(0xe1bc, "re");
			noteheadFilled.put(0xe1bc, "no");
			noteheadOpen.put("re", 0xe1bc);
			smuflNames.put(0xe1bc, "noteShapeMoonWhite");
			smuflParents.put(0xe1bc, "other-notation");
			smuflSymbols.put("noteShapeMoonWhite", 0xe1bc);
			
			noteheadNames.put(0xe1bd, "re");
			noteheadFilled.put(0xe1bd, "yes");
			noteheadClosed.put("re", 0xe1bd);
			smuflNames.put(0xe1bd, "noteShapeMoonBlack");
			smuflParents.put(0xe1bd, "other-notation");
			smuflSymbols.put("noteShapeMoonBlack", 0xe1bd);
			
			noteheadNames.put(0xe1be, "ti");
			noteheadFilled.put(0xe1be, "no");
			noteheadOpen.put("ti", 0xe1be);
			smuflNames.put(0xe1be, "noteShapeTriangleRoundWhite");
			smuflParents.put(0xe1be, "other-notation");
			smuflSymbols.put("noteShapeTriangleRoundWhite", 0xe1be);
			
			noteheadNames.put(0xe1bf, "ti");
			noteheadFilled.put(0xe1bf, "yes");
			noteheadClosed.put("ti", 0xe1bf);
			smuflNames.put(0xe1bf, "noteShapeTriangleRoundBlack");
			smuflParents.put(0xe1bf, "other-notation");
			smuflSymbols.put("noteShapeTriangleRoundBlack", 0xe1bf);
			
			// From here on the glyphs reuse syllables already registered above, and they are
			// deliberately left out of noteheadOpen and noteheadClosed. Adding them there would
			// overwrite the earlier glyph for "do", "re" or "ti", because a later put on the same
			// key replaces the earlier value.
			noteheadNames.put(0xe1c0, "do");
			noteheadFilled.put(0xe1c0, "no");
			smuflNames.put(0xe1c0, "noteShapeKeystoneWhite");
			smuflParents.put(0xe1c0, "other-notation");
			smuflSymbols.put("noteShapeKeystoneWhite", 0xe1c0);
			
			noteheadNames.put(0xe1c1, "do");
			noteheadFilled.put(0xe1c1, "yes");
			smuflNames.put(0xe1c1, "noteShapeKeystoneBlack");
			smuflParents.put(0xe1c1, "other-notation");
			smuflSymbols.put("noteShapeKeystoneBlack", 0xe1c1);

			noteheadNames.put(0xe1c2, "re");
			noteheadFilled.put(0xe1c2, "no");
			smuflNames.put(0xe1c2, "noteShapeQuarterMoonWhite");
			smuflParents.put(0xe1c2, "other-notation");
			smuflSymbols.put("noteShapeQuarterMoonWhite", 0xe1c2);
			
			noteheadNames.put(0xe1c3, "re");
			noteheadFilled.put(0xe1c3, "yes");
			smuflNames.put(0xe1c3, "noteShapeQuarterMoonBlack");
			smuflParents.put(0xe1c3, "other-notation");
			smuflSymbols.put("noteShapeQuarterMoonBlack", 0xe1c3);
			
			noteheadNames.put(0xe1c4, "ti");
			noteheadFilled.put(0xe1c4, "no");
			smuflNames.put(0xe1c4, "noteShapeIsoscelesTriangleWhite");
			smuflParents.put(0xe1c4, "other-notation");
			smuflSymbols.put("noteShapeIsoscelesTriangleWhite", 0xe1c4);
			
			noteheadNames.put(0xe1c5, "ti");
			noteheadFilled.put(0xe1c5, "yes");
			smuflNames.put(0xe1c5, "noteShapeIsoscelesTriangleBlack");
			smuflParents.put(0xe1c5, "other-notation");
			smuflSymbols.put("noteShapeIsoscelesTriangleBlack", 0xe1c5);
			
			noteheadNames.put(0xe1c6, "do");
			noteheadFilled.put(0xe1c6, "no");
			smuflNames.put(0xe1c6, "noteShapeMoonLeftWhite");
			smuflParents.put(0xe1c6, "other-notation");
			smuflSymbols.put("noteShapeMoonLeftWhite", 0xe1c6);
			
			noteheadNames.put(0xe1c7, "do");
			noteheadFilled.put(0xe1c7, "yes");
			smuflNames.put(0xe1c7, "noteShapeMoonLeftBlack");
			smuflParents.put(0xe1c7, "other-notation");
			smuflSymbols.put("noteShapeMoonLeftBlack", 0xe1c7);

			noteheadNames.put(0xe1c8, "re");
			noteheadFilled.put(0xe1c8, "no");
			smuflNames.put(0xe1c8, "noteShapeArrowheadLeftWhite");
			smuflParents.put(0xe1c8, "other-notation");
			smuflSymbols.put("noteShapeArrowheadLeftWhite", 0xe1c8);
			
			noteheadNames.put(0xe1c9, "re");
			noteheadFilled.put(0xe1c9, "yes");
			smuflNames.put(0xe1c9, "noteShapeArrowheadLeftBlack");
			smuflParents.put(0xe1c9, "other-notation");
			smuflSymbols.put("noteShapeArrowheadLeftBlack", 0xe1c9);
			
			noteheadNames.put(0xe1ca, "ti");
			noteheadFilled.put(0xe1ca, "no");
			smuflNames.put(0xe1ca, "noteShapeTriangleRoundLeftWhite");
			smuflParents.put(0xe1ca, "other-notation");
			smuflSymbols.put("noteShapeTriangleRoundLeftWhite", 0xe1ca);
			
			noteheadNames.put(0xe1cb, "ti");
			noteheadFilled.put(0xe1cb, "yes");
			smuflNames.put(0xe1cb, "noteShapeTriangleRoundLeftBlack");
			smuflParents.put(0xe1cb, "other-notation");
			smuflSymbols.put("noteShapeTriangleRoundLeftBlack", 0xe1cb);
		}
		catch (Exception e)
		{
			throw new FinaleFontRuntimeException(e, "SmuflFont initializeShapeNoteNoteheads");
		}
	}
	
	/**
	 * Fills the metronome note tables and the SMuFL name tables for individual notes from breve to
	 * 1024th, plus the augmentation dot. Any exception is rethrown as FinaleFontRuntimeException
	 * tagged with this method's name.
	 */
	private void initializeIndividualNotes()
	{
		try
		{
			names.put(0xe1d0, "breve");
			parents.put(0xe1d0, "metronome");
			symbols.put("breve", 0xe1d0);			
			smuflNames.put(0xe1d0, "noteDoubleWhole");
			smuflParents.put(0xe1d0, "other-notation");
			smuflSymbols.put("noteDoubleWhole", 0xe1d0);
			// same symbol at its Unicode Musical Symbols code point
			names.put(0x1d15c, "breve");
			parents.put(0x1d15c, "metronome");
			smuflNames.put(0x1d15c, "noteDoubleWhole");
			smuflParents.put(0x1d15c, "other-notation");
			
			// The square breve shares the name "breve" but is not put in symbols, so looking up
			// "breve" keeps returning the round glyph.
			names.put(0xe1d1, "breve");
			parents.put(0xe1d1, "metronome");
			smuflNames.put(0xe1d1, "noteDoubleWholeSquare");
			smuflParents.put(0xe1d1, "other-notation");
			smuflSymbols.put("noteDoubleWholeSquare", 0xe1d1);
			
			names.put(0xe1d2, "whole");
			parents.put(0xe1d2, "metronome");
			symbols.put("whole", 0xe1d2);
			smuflNames.put(0xe1d2, "noteWhole");
			smuflParents.put(0xe1d2, "other-notation");
			smuflSymbols.put("noteWhole", 0xe1d2);
			names.put(0x1d15d, "whole");
			parents.put(0x1d15d, "metronome");
			smuflNames.put(0x1d15d, "noteWhole");
			smuflParents.put(0x1d15d, "other-notation");

			names.put(0xe1d3, "half");
			parents.put(0xe1d3, "metronome");
			symbols.put("half", 0xe1d3);
			smuflNames.put(0xe1d3, "noteHalfUp");
			smuflParents.put(0xe1d3, "other-notation");
			smuflSymbols.put("noteHalfUp", 0xe1d3);
			names.put(0x1d15e, "half");
			parents.put(0x1d15e, "metronome");
			smuflNames.put(0x1d15e, "noteHalfUp");
			smuflParents.put(0x1d15e, "other-notation");

			// Stem-down variants appear only in the SMuFL tables. The metronome tables (names,
			// parents, symbols) hold just the stem-up glyph for each duration, so a metronome
			// lookup by duration always yields a stem-up note.
			smuflNames.put(0xe1d4, "noteHalfDown");
			smuflParents.put(0xe1d4, "other-notation");
			smuflSymbols.put("noteHalfDown", 0xe1d4);
			
			names.put(0xe1d5, "quarter");
			parents.put(0xe1d5, "metronome");
			symbols.put("quarter", 0xe1d5);
			smuflNames.put(0xe1d5, "noteQuarterUp");
			smuflParents.put(0xe1d5, "other-notation");
			smuflSymbols.put("noteQuarterUp", 0xe1d5);
			names.put(0x1d15f, "quarter");
			parents.put(0x1d15f, "metronome");
			smuflNames.put(0x1d15f, "noteQuarterUp");
			smuflParents.put(0x1d15f, "other-notation");
			
			smuflNames.put(0xe1d6, "noteQuarterDown");
			smuflParents.put(0xe1d6, "other-notation");
			smuflSymbols.put("noteQuarterDown", 0xe1d6);
			
			names.put(0xe1d7, "eighth");
			parents.put(0xe1d7, "metronome");
			smuflNames.put(0xe1d7, "note8thUp");
			smuflParents.put(0xe1d7, "other-notation");
			smuflSymbols.put("note8thUp", 0xe1d7);
			// The order of puts within an entry does not matter; each entry only writes its own
			// keys.
			symbols.put("eighth", 0xe1d7);
			names.put(0x1d160, "eighth");
			parents.put(0x1d160, "metronome");
			smuflNames.put(0x1d160, "note8thUp");
			smuflParents.put(0x1d160, "other-notation");

			smuflNames.put(0xe1d8, "note8thDown");
			smuflParents.put(0xe1d8, "other-notation");
			smuflSymbols.put("note8thDown", 0xe1d8);

			names.put(0xe1d9, "16th");
			parents.put(0xe1d9, "metronome");
			symbols.put("16th", 0xe1d9);
			smuflNames.put(0xe1d9, "note16thUp");
			smuflParents.put(0xe1d9, "other-notation");
			smuflSymbols.put("note16thUp", 0xe1d9);
			names.put(0x1d161, "16th");
			parents.put(0x1d161, "metronome");
			smuflNames.put(0x1d161, "note16thUp");
			smuflParents.put(0x1d161, "other-notation");

			smuflNames.put(0xe1da, "note16thDown");
			smuflParents.put(0xe1da, "other-notation");
			smuflSymbols.put("note16thDown", 0xe1da);

			names.put(0xe1db, "32nd");
			parents.put(0xe1db, "metronome");
			symbols.put("32nd", 0xe1db);
			smuflNames.put(0xe1db, "note32ndUp");
			smuflParents.put(0xe1db, "other-notation");
			smuflSymbols.put("note32ndUp", 0xe1db);
			names.put(0x1d162, "32nd");
			parents.put(0x1d162, "metronome");
			smuflNames.put(0x1d162, "note32ndUp");
			smuflParents.put(0x1d162, "other-notation");

			smuflNames.put(0xe1dc, "note32ndDown");
			smuflParents.put(0xe1dc, "other-notation");
			smuflSymbols.put("note32ndDown", 0xe1dc);

			names.put(0xe1dd, "64th");
			parents.put(0xe1dd, "metronome");
			symbols.put("64th", 0xe1dd);
			smuflNames.put(0xe1dd, "note64thUp");
			smuflParents.put(0xe1dd, "other-notation");
			smuflSymbols.put("note64thUp", 0xe1dd);
			names.put(0x1d163, "64th");
			parents.put(0x1d163, "metronome");
			smuflNames.put(0x1d163, "note64thUp");
			smuflParents.put(0x1d163, "other-notation");

			smuflNames.put(0xe1de, "note64thDown");
			smuflParents.put(0xe1de, "other-notation");
			smuflSymbols.put("note64thDown", 0xe1de);

			names.put(0xe1df, "128th");
			parents.put(0xe1df, "metronome");
			symbols.put("128th", 0xe1df);
			smuflNames.put(0xe1df, "note128thUp");
			smuflParents.put(0xe1df, "other-notation");
			smuflSymbols.put("note128thUp", 0xe1df);
			names.put(0x1d164, "128th");
			parents.put(0x1d164, "metronome");
			smuflNames.put(0x1d164, "note128thUp");
			smuflParents.put(0x1d164, "other-notation");

			smuflNames.put(0xe1e0, "note128thDown");
			smuflParents.put(0xe1e0, "other-notation");
			smuflSymbols.put("note128thDown", 0xe1e0);

			// From the 256th onward there is no Unicode alias, so only the SMuFL code point
			// resolves for these durations.
			names.put(0xe1e1, "256th");
			parents.put(0xe1e1, "metronome");
			symbols.put("256th", 0xe1e1);
			smuflNames.put(0xe1e1, "note256thUp");
			smuflParents.put(0xe1e1, "other-notation");
			smuflSymbols.put("note256thUp", 0xe1e1);

			smuflNames.put(0xe1e2, "note256thDown");
			smuflParents.put(0xe1e2, "other-notation");
			smuflSymbols.put("note256thDown", 0xe1e2);

			names.put(0xe1e3, "512th");
			parents.put(0xe1e3, "metronome");
			symbols.put("512th", 0xe1e3);
			smuflNames.put(0xe1e3, "note512thUp");
			smuflParents.put(0xe1e3, "other-notation");
			smuflSymbols.put("note512thUp", 0xe1e3);

			smuflNames.put(0xe1e4, "note512thDown");
			smuflParents.put(0xe1e4, "other-notation");
			smuflSymbols.put("note512thDown", 0xe1e4);

			names.put(0xe1e5, "1024th");
			parents.put(0xe1e5, "metronome");
			symbols.put("1024th", 0xe1e5);
			smuflNames.put(0xe1e5, "note1024thUp");
			smuflParents.put(0xe1e5, "other-notation");
			smuflSymbols.put("note1024thUp", 0xe1e5);

			smuflNames.put(0xe1e6, "note1024thDown");
			smuflParents.put(0xe1e6, "other-notation");
			smuflSymbols.put("note1024thDown", 0xe1e6);

			// The dot is registered under the metronome parent alongside the notes, and under
			// "beat-unit-dot" in symbols so it can be looked up by that name.
			names.put(0xe1e7, "beat-unit-dot");
			parents.put(0xe1e7, "metronome");
			symbols.put("beat-unit-dot", 0xe1e7);
			smuflNames.put(0xe1e7, "augmentationDot");
			smuflParents.put(0xe1e7, "other-notation");
			smuflSymbols.put("augmentationDot", 0xe1e7);
			// The Unicode alias of the dot follows the same rule as the note aliases: forward
			// tables only, with no reverse symbol entry.
			names.put(0x1d16d, "beat-unit-dot");
			parents.put(0x1d16d, "metronome");
			smuflNames.put(0x1d16d, "augmentationDot");
			smuflParents.put(0x1d16d, "other-notation");
		}
		catch (Exception e)
		{
			throw new FinaleFontRuntimeException(e, "SmuflFont initializeIndividualNotes");
		}
	}


/*
 * Registers tremolo, standard accidental, Gould arrow quartertone and Stein-Zimmermann accidental
 * glyphs with their names, parents, symbols and SMuFL data.
 */

    /**
     * Fills the tremolo and roll entries. Tremolos 1-3 and fingered tremolos 1-3 each have a
     * private-use code point plus a 0x1D16x duplicate; 4 and 5 have only the private-use one. A
     * maintainer adding a pair must keep the symbol maps pointing at one member only.
     */
    private void initializeTremolos() {
        try {

            // tremolos (1-5)
            names.put(0x0000E220, "tremolo 1");
            parents.put(0x0000E220, "ornaments");
            // Only the E-range code point is added to symbols: a reverse lookup by name must
            // resolve to one code point, so the 0x1D167 duplicate below is registered for name
            // lookup only.
            symbols.put("tremolo 1", 0x0000E220);
            smuflNames.put(0x0000E220, "tremolo1");
            smuflParents.put(0x0000E220, "other-ornament");
            smuflSymbols.put("tremolo1", 0x0000E220);

            // Second code point for the same glyph. It gets names, parents and SmuflNames so
            // either code point resolves to "tremolo 1", but no symbols or smuflSymbols entry,
            // which would overwrite the E220 mapping for the same key.
            names.put(0x0001D167, "tremolo 1");
            parents.put(0x0001D167, "ornaments");
            smuflNames.put(0x0001D167, "tremolo1");
            smuflParents.put(0x0001D167, "other-ornament");

            names.put(0x0000E221, "tremolo 2");
            parents.put(0x0000E221, "ornaments");
            symbols.put("tremolo 2", 0x0000E221);
            smuflNames.put(0x0000E221, "tremolo2");
            smuflParents.put(0x0000E221, "other-ornament");
            smuflSymbols.put("tremolo2", 0x0000E221);

            names.put(0x0001D168, "tremolo 2");
            parents.put(0x0001D168, "ornaments");
            smuflNames.put(0x0001D168, "tremolo2");
            smuflParents.put(0x0001D168, "other-ornament");

            names.put(0x0000E222, "tremolo 3");
            parents.put(0x0000E222, "ornaments");
            symbols.put("tremolo 3", 0x0000E222);
            smuflNames.put(0x0000E222, "tremolo3");
            smuflParents.put(0x0000E222, "other-ornament");
            smuflSymbols.put("tremolo3", 0x0000E222);

            names.put(0x0001D169, "tremolo 3");
            parents.put(0x0001D169, "ornaments");
            smuflNames.put(0x0001D169, "tremolo3");
            smuflParents.put(0x0001D169, "other-ornament");

            names.put(0x0000E223, "tremolo 4");
            parents.put(0x0000E223, "ornaments");
            symbols.put("tremolo 4", 0x0000E223);
            smuflNames.put(0x0000E223, "tremolo4");
            smuflParents.put(0x0000E223, "other-ornament");
            smuflSymbols.put("tremolo4", 0x0000E223);

            names.put(0x0000E224, "tremolo 5");
            parents.put(0x0000E224, "ornaments");
            symbols.put("tremolo 5", 0x0000E224);
            smuflNames.put(0x0000E224, "tremolo5");
            smuflParents.put(0x0000E224, "other-ornament");
            smuflSymbols.put("tremolo5", 0x0000E224);

            // tremolo fingered (1-5)
            names.put(0x0000E225, "tremolo 1");
            parents.put(0x0000E225, "ornaments");
            smuflNames.put(0x0000E225, "tremoloFingered1");
            smuflParents.put(0x0000E225, "other-ornament");
            smuflSymbols.put("tremoloFingered1", 0x0000E225);

            names.put(0x0001D16A, "tremolo 1");
            parents.put(0x0001D16A, "ornaments");
            smuflNames.put(0x0001D16A, "tremoloFingered1");
            smuflParents.put(0x0001D16A, "other-ornament");

            names.put(0x0000E226, "tremolo 2");
            parents.put(0x0000E226, "ornaments");
            smuflNames.put(0x0000E226, "tremoloFingered2");
            smuflParents.put(0x0000E226, "other-ornament");
            smuflSymbols.put("tremoloFingered2", 0x0000E226);

            names.put(0x0001D16B, "tremolo 2");
            parents.put(0x0001D16B, "ornaments");
            smuflNames.put(0x0001D16B, "tremoloFingered2");
            smuflParents.put(0x0001D16B, "other-ornament");

            names.put(0x0000E227, "tremolo 3");
            parents.put(0x0000E227, "ornaments");
            smuflNames.put(0x0000E227, "tremoloFingered3");
            smuflParents.put(0x0000E227, "other-ornament");
            smuflSymbols.put("tremoloFingered3", 0x0000E227);

            names.put(0x0001D16C, "tremolo 3");
            parents.put(0x0001D16C, "ornaments");
            smuflNames.put(0x0001D16C, "tremoloFingered3");
            smuflParents.put(0x0001D16C, "other-ornament");

            names.put(0x0000E228, "tremolo 4");
            parents.put(0x0000E228, "ornaments");
            smuflNames.put(0x0000E228, "tremoloFingered4");
            smuflParents.put(0x0000E228, "other-ornament");
            smuflSymbols.put("tremoloFingered4", 0x0000E228);

            names.put(0x0000E229, "tremolo 5");
            parents.put(0x0000E229, "ornaments");
            smuflNames.put(0x0000E229, "tremoloFingered5");
            smuflParents.put(0x0000E229, "other-ornament");
            smuflSymbols.put("tremoloFingered5", 0x0000E229);

            // buzzRoll
            names.put(0x0000E22A, "tremolo 0");
            parents.put(0x0000E22A, "ornaments");
            symbols.put("tremolo 0 buzzRoll", 0x0000E22A);
            smuflNames.put(0x0000E22A, "buzzRoll");
            smuflParents.put(0x0000E22A, "other-ornament");
            smuflSymbols.put("buzzRoll", 0x0000E22A);

            // pendereckiTremolo
            names.put(0x0000E22B, "tremolo 0");
            parents.put(0x0000E22B, "ornaments");
            symbols.put("tremolo 0 pendereckiTremolo", 0x0000E22B);
            smuflNames.put(0x0000E22B, "pendereckiTremolo");
            smuflParents.put(0x0000E22B, "other-ornament");
            smuflSymbols.put("pendereckiTremolo", 0x0000E22B);

            // unmeasuredTremolo
            names.put(0x0000E22C, "tremolo 0");
            parents.put(0x0000E22C, "ornaments");
            symbols.put("tremolo 0 unmeasuredTremolo", 0x0000E22C);
            smuflNames.put(0x0000E22C, "unmeasuredTremolo");
            smuflParents.put(0x0000E22C, "other-ornament");
            smuflSymbols.put("unmeasuredTremolo", 0x0000E22C);

            // unmeasuredTremoloSimple
            names.put(0x0000E22D, "tremolo 0");
            parents.put(0x0000E22D, "ornaments");
            symbols.put("tremolo 0 unmeasuredTremoloSimple", 0x0000E22D);
            smuflNames.put(0x0000E22D, "unmeasuredTremoloSimple");
            smuflParents.put(0x0000E22D, "other-ornament");
            smuflSymbols.put("unmeasuredTremoloSimple", 0x0000E22D);

            // divisi dots, the first two also mapped to tonguing marks
            names.put(0x0000E22E, "double-tongue");
            parents.put(0x0000E22E, "technical");
            smuflNames.put(0x0000E22E, "tremoloDivisiDots2");
            smuflParents.put(0x0000E22E, "other-ornament");
            smuflSymbols.put("tremoloDivisiDots2", 0x0000E22E);

            names.put(0x0000E22F, "triple-tongue");
            parents.put(0x0000E22F, "technical");
            smuflNames.put(0x0000E22F, "tremoloDivisiDots3");
            smuflParents.put(0x0000E22F, "other-ornament");
            smuflSymbols.put("tremoloDivisiDots3", 0x0000E22F);

            // The four- and six-dot glyphs have no names or parents entry, so they are reachable
            // only through the SMuFL maps.
            smuflNames.put(0x0000E230, "tremoloDivisiDots4");
            smuflParents.put(0x0000E230, "other-ornament");
            smuflSymbols.put("tremoloDivisiDots4", 0x0000E230);

            smuflNames.put(0x0000E231, "tremoloDivisiDots6");
            smuflParents.put(0x0000E231, "other-ornament");
            smuflSymbols.put("tremoloDivisiDots6", 0x0000E231);

            // stockhausenTremolo
            names.put(0x0000E232, "tremolo 0");
            parents.put(0x0000E232, "ornaments");
            symbols.put("tremolo 0 stockhausenTremolo", 0x0000E232);
            smuflNames.put(0x0000E232, "stockhausenTremolo");
            smuflParents.put(0x0000E232, "other-ornament");
            smuflSymbols.put("stockhausenTremolo", 0x0000E232);

            // oneHandedRollStevens
            names.put(0x0000E233, "tremolo 0");
            parents.put(0x0000E233, "ornaments");
            symbols.put("tremolo 0 oneHandedRollStevens", 0x0000E233);
            smuflNames.put(0x0000E233, "oneHandedRollStevens");
            smuflParents.put(0x0000E233, "other-ornament");
            smuflSymbols.put("oneHandedRollStevens", 0x0000E233);

            // doubleLateralRollStevens
            names.put(0x0000E234, "tremolo 0");
            parents.put(0x0000E234, "ornaments");
            symbols.put("tremolo 0 doubleLateralRollStevens", 0x0000E234);
            smuflNames.put(0x0000E234, "doubleLateralRollStevens");
            smuflParents.put(0x0000E234, "other-ornament");
            smuflSymbols.put("doubleLateralRollStevens", 0x0000E234);
        } catch (Exception e) {
            // Any failure in the map updates is rethrown wrapped with the method name, so the
            // failing group can be identified; entries already added before the failure stay in
            // the maps.
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeTremolos");
        }
    }

    /**
     * Fills the standard accidentals. Each glyph also goes into acciNames and acciSymbols. Where a
     * second code point exists (0x266D-0x266F, 0x1D12A, 0x1D12B), it is added to names, parents
     * and acciNames only, so name lookups keep returning the E-range code point.
     */
    private void initializeStandardAccidentals() {
        try {
            // these will get put into the accidental-mark
            names.put(0x0000E260, "flat");
            parents.put(0x0000E260, "accidental-mark");
            symbols.put("flat", 0x0000E260);

            // The accidental maps mirror names and symbols for entries whose parent is
            // "accidental-mark"; the parentheses and brackets below have a different parent and
            // are left out.
            acciNames.put(0x0000E260, "flat");
            acciSymbols.put("flat", 0x0000E260);

            // addSmuflData carries the SMuFL name and parent for this code point, replacing the
            // three separate smufl* puts used in initializeTremolos.
            addSmuflData(0x0000E260, "accidentalFlat", "other-notation");

            // No symbols or acciSymbols entry here: "flat" must keep resolving to 0xE260.
            names.put(0x0000266D, "flat");
            parents.put(0x0000266D, "accidental-mark");

            acciNames.put(0x0000266D, "flat");

            addSmuflData(0x0000266D, "accidentalFlat", "other-notation");

            names.put(0x0000E261, "natural");
            parents.put(0x0000E261, "accidental-mark");
            symbols.put("natural", 0x0000E261);

            acciNames.put(0x0000E261, "natural");
            acciSymbols.put("natural", 0x0000E261);

            addSmuflData(0x0000E261, "accidentalNatural", "other-notation");

            names.put(0x0000266E, "natural");
            parents.put(0x0000266E, "accidental-mark");

            acciNames.put(0x0000266E, "natural");

            addSmuflData(0x0000266E, "accidentalNatural", "other-notation");

            names.put(0x0000E262, "sharp");
            parents.put(0x0000E262, "accidental-mark");
            symbols.put("sharp", 0x0000E262);

            acciNames.put(0x0000E262, "sharp");
            acciSymbols.put("sharp", 0x0000E262);

            addSmuflData(0x0000E262, "accidentalSharp", "other-notation");

            names.put(0x0000266F, "sharp");
            parents.put(0x0000266F, "accidental-mark");

            acciNames.put(0x0000266F, "sharp");

            addSmuflData(0x0000266F, "accidentalSharp", "other-notation");

            names.put(0x0000E263, "double-sharp");
            parents.put(0x0000E263, "accidental-mark");
            symbols.put("double-sharp", 0x0000E263);

            acciNames.put(0x0000E263, "double-sharp");
            acciSymbols.put("double-sharp", 0x0000E263);

            addSmuflData(0x0000E263, "accidentalDoubleSharp", "other-notation");

            names.put(0x0001D12A, "double-sharp");
            parents.put(0x0001D12A, "accidental-mark");

            acciNames.put(0x0001D12A, "double-sharp");

            addSmuflData(0x0001D12A, "accidentalDoubleSharp", "other-notation");

            names.put(0x0000E264, "flat-flat");
            parents.put(0x0000E264, "accidental-mark");
            symbols.put("flat-flat", 0x0000E264);

            acciNames.put(0x0000E264, "flat-flat");
            acciSymbols.put("flat-flat", 0x0000E264);

            addSmuflData(0x0000E264, "accidentalDoubleFlat", "other-notation");

            names.put(0x0001D12B, "flat-flat");
            parents.put(0x0001D12B, "accidental-mark");

            acciNames.put(0x0001D12B, "flat-flat");

            addSmuflData(0x0001D12B, "accidentalDoubleFlat", "other-notation");

            names.put(0x0000E265, "triple-sharp");
            parents.put(0x0000E265, "accidental-mark");
            symbols.put("triple-sharp", 0x0000E265);

            acciNames.put(0x0000E265, "triple-sharp");
            acciSymbols.put("triple-sharp", 0x0000E265);

            addSmuflData(0x0000E265, "accidentalTripleSharp", "other-notation");

            names.put(0x0000E266, "triple-flat");
            parents.put(0x0000E266, "accidental-mark");
            symbols.put("triple-flat", 0x0000E266);

            acciNames.put(0x0000E266, "triple-flat");
            acciSymbols.put("triple-flat", 0x0000E266);

            addSmuflData(0x0000E266, "accidentalTripleFlat", "other-notation");

            names.put(0x0000E267, "natural-flat");
            parents.put(0x0000E267, "accidental-mark");
            symbols.put("natural-flat", 0x0000E267);

            acciNames.put(0x0000E267, "natural-flat");
            acciSymbols.put("natural-flat", 0x0000E267);

            addSmuflData(0x0000E267, "accidentalNaturalFlat", "other-notation");

            names.put(0x0000E268, "natural-sharp");
            parents.put(0x0000E268, "accidental-mark");
            symbols.put("natural-sharp", 0x0000E268);

            acciNames.put(0x0000E268, "natural-sharp");
            acciSymbols.put("natural-sharp", 0x0000E268);

            addSmuflData(0x0000E268, "accidentalNaturalSharp", "other-notation");

            names.put(0x0000E269, "sharp-sharp");
            parents.put(0x0000E269, "accidental-mark");
            symbols.put("sharp-sharp", 0x0000E269);

            acciNames.put(0x0000E269, "sharp-sharp");
            acciSymbols.put("sharp-sharp", 0x0000E269);

            addSmuflData(0x0000E269, "accidentalSharpSharp", "other-notation");

            // accidental parentheses and brackets
            names.put(0x0000E26A, "left paren");
            parents.put(0x0000E26A, "metronome");

            addSmuflData(0x0000E26A, "accidentalParensLeft", "other-notation");

            names.put(0x0000E26B, "right paren");
            parents.put(0x0000E26B, "metronome");

            addSmuflData(0x0000E26B, "accidentalParensRight", "other-notation");

            names.put(0x0000E26C, "left bracket");
            parents.put(0x0000E26C, "metronome");

            addSmuflData(0x0000E26C, "accidentalBracketLeft", "other-notation");

            names.put(0x0000E26D, "right bracket");
            parents.put(0x0000E26D, "metronome");

            addSmuflData(0x0000E26D, "accidentalBracketRight", "other-notation");
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeStandardAccidentals");
        }
    }

    /**
     * Fills the arrow quartertone accidentals. The 0x1D12C-0x1D131 duplicates get names, parents
     * and acciNames only; the E-range code point stays the one reached by name.
     */
    private void initializeGouldArrowQuartertoneAccidentals() {
        try {
            // these will get put into the accidental-mark
            names.put(0x0000E270, "flat-up");
            parents.put(0x0000E270, "accidental-mark");
            symbols.put("flat-up", 0x0000E270);

            acciNames.put(0x0000E270, "flat-up");
            acciSymbols.put("flat-up", 0x0000E270);

            addSmuflData(0x0000E270, "accidentalQuarterToneFlatArrowUp", "other-notation");

            // The order of these puts differs from the other duplicate entries, but the maps are
            // independent, so the order has no effect.
            names.put(0x0001D12C, "flat-up");
            acciNames.put(0x0001D12C, "flat-up");
            parents.put(0x0001D12C, "accidental-mark");

            addSmuflData(0x0001D12C, "accidentalQuarterToneFlatArrowUp", "other-notation");

            names.put(0x0000E271, "flat-down");
            parents.put(0x0000E271, "accidental-mark");
            symbols.put("flat-down", 0x0000E271);

            acciNames.put(0x0000E271, "flat-down");
            acciSymbols.put("flat-down", 0x0000E271);

            addSmuflData(0x0000E271, "accidentalThreeQuarterTonesFlatArrowDown", "other-notation");

            names.put(0x0001D12D, "flat-down");
            parents.put(0x0001D12D, "accidental-mark");
            acciNames.put(0x0001D12D, "flat-down");

            addSmuflData(0x0001D12D, "accidentalThreeQuarterTonesFlatArrowDown", "other-notation");

            names.put(0x0000E272, "natural-up");
            parents.put(0x0000E272, "accidental-mark");
            symbols.put("natural-up", 0x0000E272);

            acciNames.put(0x0000E272, "natural-up");
            acciSymbols.put("natural-up", 0x0000E272);

            addSmuflData(0x0000E272, "accidentalQuarterToneSharpNaturalArrowUp", "other-notation");

            names.put(0x0001D12E, "natural-up");
            parents.put(0x0001D12E, "accidental-mark");
            acciNames.put(0x0001D12E, "natural-up");

            addSmuflData(0x0001D12E, "accidentalQuarterToneSharpNaturalArrowUp", "other-notation");

            names.put(0x0000E273, "natural-down");
            parents.put(0x0000E273, "accidental-mark");
            symbols.put("natural-down", 0x0000E273);

            acciNames.put(0x0000E273, "natural-down");
            acciSymbols.put("natural-down", 0x0000E273);

            addSmuflData(0x0000E273, "accidentalQuarterToneFlatNaturalArrowDown", "other-notation");

            names.put(0x0001D12F, "natural-down");
            parents.put(0x0001D12F, "accidental-mark");
            acciNames.put(0x0001D12F, "natural-down");

            addSmuflData(0x0001D12F, "accidentalQuarterToneFlatNaturalArrowDown", "other-notation");

            names.put(0x0000E274, "sharp-up");
            parents.put(0x0000E274, "accidental-mark");
            symbols.put("sharp-up", 0x0000E274);

            acciNames.put(0x0000E274, "sharp-up");
            acciSymbols.put("sharp-up", 0x0000E274);

            addSmuflData(0x0000E274, "accidentalThreeQuarterTonesSharpArrowUp", "other-notation");

            names.put(0x0001D130, "sharp-up");
            parents.put(0x0001D130, "accidental-mark");
            acciNames.put(0x0001D130, "sharp-up");

            addSmuflData(0x0001D130, "accidentalThreeQuarterTonesSharpArrowUp", "other-notation");

            names.put(0x0000E275, "sharp-down");
            parents.put(0x0000E275, "accidental-mark");
            symbols.put("sharp-down", 0x0000E275);

            acciNames.put(0x0000E275, "sharp-down");
            acciSymbols.put("sharp-down", 0x0000E275);

            addSmuflData(0x0000E275, "accidentalQuarterToneSharpArrowDown", "other-notation");

            names.put(0x0001D131, "sharp-down");
            parents.put(0x0001D131, "accidental-mark");
            acciNames.put(0x0001D131, "sharp-down");

            addSmuflData(0x0001D131, "accidentalQuarterToneSharpArrowDown", "other-notation");

            // Some names here do not follow their SMuFL names literally, for example
            // "double-sharp-down" maps to accidentalThreeQuarterTonesSharpArrowDown. Lookups use
            // the name strings as written, so a renamed string would no longer match.
            names.put(0x0000E276, "double-sharp-up");
            parents.put(0x0000E276, "accidental-mark");
            symbols.put("double-sharp-up", 0x0000E276);

            acciNames.put(0x0000E276, "double-sharp-up");
            acciSymbols.put("double-sharp-up", 0x0000E276);

            addSmuflData(0x0000E276, "accidentalFiveQuarterTonesSharpArrowUp", "other-notation");

            names.put(0x0000E277, "double-sharp-down");
            parents.put(0x0000E277, "accidental-mark");
            symbols.put("double-sharp-down", 0x0000E277);

            acciNames.put(0x0000E277, "double-sharp-down");
            acciSymbols.put("double-sharp-down", 0x0000E277);

            addSmuflData(0x0000E277, "accidentalThreeQuarterTonesSharpArrowDown", "other-notation");

            names.put(0x0000E278, "flat-flat-up");
            parents.put(0x0000E278, "accidental-mark");
            symbols.put("flat-flat-up", 0x0000E278);

            acciNames.put(0x0000E278, "flat-flat-up");
            acciSymbols.put("flat-flat-up", 0x0000E278);

            addSmuflData(0x0000E278, "accidentalThreeQuarterTonesFlatArrowUp", "other-notation");

            names.put(0x0000E279, "flat-flat-down");
            parents.put(0x0000E279, "accidental-mark");
            symbols.put("flat-flat-down", 0x0000E279);

            acciNames.put(0x0000E279, "flat-flat-down");
            acciSymbols.put("flat-flat-down", 0x0000E279);

            addSmuflData(0x0000E279, "accidentalFiveQuarterTonesFlatArrowDown", "other-notation");

            names.put(0x0000E27A, "arrow-up");
            parents.put(0x0000E27A, "accidental-mark");
            symbols.put("arrow-up", 0x0000E27A);

            acciNames.put(0x0000E27A, "arrow-up");
            acciSymbols.put("arrow-up", 0x0000E27A);

            addSmuflData(0x0000E27A, "accidentalArrowUp", "other-notation");

            names.put(0x0000E27B, "arrow-down");
            parents.put(0x0000E27B, "accidental-mark");
            symbols.put("arrow-down", 0x0000E27B);

            acciNames.put(0x0000E27B, "arrow-down");
            acciSymbols.put("arrow-down", 0x0000E27B);

            addSmuflData(0x0000E27B, "accidentalArrowDown", "other-notation");
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeGouldArrowQuartertoneAccidentals");
        }
    }

    /**
     * Fills the Stein-Zimmermann accidentals. 0xE280-0xE283 are the glyphs reached by name.
     */
    private void initializeSteinZimmermanAccidentals() {
        try {
            // these will get put into the accidental-mark
            names.put(0x0000E280, "quarter-flat");
            parents.put(0x0000E280, "accidental-mark");
            symbols.put("quarter-flat", 0x0000E280);

            acciNames.put(0x0000E280, "quarter-flat");
            acciSymbols.put("quarter-flat", 0x0000E280);

            addSmuflData(0x0000E280, "accidentalQuarterToneFlatStein", "other-notation");

            names.put(0x0000E281, "three-quarters-flat");
            parents.put(0x0000E281, "accidental-mark");
            symbols.put("three-quarters-flat", 0x0000E281);

            acciNames.put(0x0000E281, "three-quarters-flat");
            acciSymbols.put("three-quarters-flat", 0x0000E281);

            addSmuflData(0x0000E281, "accidentalThreeQuarterTonesFlatZimmermann", "other-notation");

            names.put(0x0000E282, "quarter-sharp");
            parents.put(0x0000E282, "accidental-mark");
            symbols.put("quarter-sharp", 0x0000E282);

            acciNames.put(0x0000E282, "quarter-sharp");
            acciSymbols.put("quarter-sharp", 0x0000E282);

            addSmuflData(0x0000E282, "accidentalQuarterToneSharpStein", "other-notation");

            names.put(0x0000E283, "three-quarters-sharp");
            parents.put(0x0000E283, "accidental-mark");
            symbols.put("three-quarters-sharp", 0x0000E283);

            acciNames.put(0x0000E283, "three-quarters-sharp");
            acciSymbols.put("three-quarters-sharp", 0x0000E283);

            addSmuflData(0x0000E283, "accidentalThreeQuarterTonesSharpStein", "other-notation");

            // 0xE284 and 0xE285 reuse the names "quarter-flat" and "three-quarters-flat" with no
            // symbols or acciSymbols entry, so those names keep resolving to 0xE280 and 0xE281
            // while these code points still report the shared name.
            names.put(0x0000E284, "quarter-flat");
            parents.put(0x0000E284, "accidental-mark");
            acciNames.put(0x0000E284, "quarter-flat");
            addSmuflData(0x0000E284, "accidentalNarrowReversedFlat", "other-notation");

            names.put(0x0000E285, "three-quarters-flat");
            parents.put(0x0000E285, "accidental-mark");
            acciNames.put(0x0000E285, "three-quarters-flat");
            addSmuflData(0x0000E285, "accidentalNarrowReversedFlatAndFlat", "other-notation");
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeSteinZimmermanAccidentals");
        }
    }

/*
 * This file shows part of the class SmuflFont. It deals with initializing the
 * extended accidental glyph data, such as Stein-Zimmermann, Sims, Johnston,
 * Helmholtz-Ellis, and Spartan Sagittal accidentals.
 *
 * Members used by this part but declared elsewhere in the class:
 *
 * acciNames
 * names
 * parents
 * void addSmuflData(int, String, String)
 */
    /**
     * Category string given to every glyph in this part. Changing it moves all of them at once,
     * because no call here passes a different category.
     */
    private static final String OTHER_NOTATION_CATEGORY = "other-notation";

	    /**
	     * method which adds extended Stein-Zimmermann accidental SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeExtendedSteinZimmermanAccidentals()
	    {
	        try
	        {
	            // Every glyph registered below goes into acciNames before addSmuflData is called
	            // for the same code point. The keys are code points in the Unicode private use
	            // area that SMuFL uses.
	            acciNames.put(0xE290,"other"); // Extended Stein-Zimmermann accidentals
				// The generic "other" tag means this glyph has no specific accidental name of its
				// own in acciNames.
				addSmuflData(0xE290, "accidentalReversedFlatArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE291,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE291, "accidentalReversedFlatArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE292,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE292, "accidentalFilledReversedFlatArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE293,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE293, "accidentalFilledReversedFlatArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE294,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE294, "accidentalReversedFlatAndFlatArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE295,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE295, "accidentalReversedFlatAndFlatArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE296,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE296, "accidentalFilledReversedFlatAndFlat", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE297,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE297, "accidentalFilledReversedFlatAndFlatArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE298,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE298, "accidentalFilledReversedFlatAndFlatArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE299,"other"); // Extended Stein-Zimmermann accidentals
				// The half-sharp and one-and-a-half-sharp glyphs follow the reversed-flat glyphs
				// in the same range, as up/down pairs from 0xE299 to 0xE29C.
				addSmuflData(0xE299, "accidentalHalfSharpArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE29A,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE29A, "accidentalHalfSharpArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE29B,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE29B, "accidentalOneAndAHalfSharpsArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE29C,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE29C, "accidentalOneAndAHalfSharpsArrowDown", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// Any exception from the puts or from addSmuflData is wrapped with this method's
	    		// name, so a failure can be traced to this block. Entries added before the failing
	    		// line are not rolled back, so the maps may be left partly filled.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeExtendedSteinZimmermanAccidentals");
	        }
	    }

	    /**
	     * method which adds Sims accidental SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeSimsAccidentals()
	    {
	        try
	        {
	            // The Sims glyphs run from 0xE2A0 to 0xE2A5: the three "Down" variants first, then
	            // the three "Up" variants in the same 12, 6, 4 order.
	            acciNames.put(0xE2A0,"other"); // Sims accidentals
				addSmuflData(0xE2A0, "accidentalSims12Down", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A1,"other"); // Sims accidentals
				addSmuflData(0xE2A1, "accidentalSims6Down", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A2,"other"); // Sims accidentals
				addSmuflData(0xE2A2, "accidentalSims4Down", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A3,"other"); // Sims accidentals
				addSmuflData(0xE2A3, "accidentalSims12Up", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A4,"other"); // Sims accidentals
				addSmuflData(0xE2A4, "accidentalSims6Up", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A5,"other"); // Sims accidentals
				addSmuflData(0xE2A5, "accidentalSims4Up", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the Sims block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeSimsAccidentals");
	        }
	    }

	    /**
	     * method which adds Johnston accidental SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeJohnstonAccidentals()
	    {
	        try
	        {
	            // The Johnston glyphs fill 0xE2B0 to 0xE2B7 with no gaps, and all of them are
	            // tagged "other".
	            acciNames.put(0xE2B0,"other"); // Johnston accidentals
				addSmuflData(0xE2B0, "accidentalJohnstonPlus", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B1,"other"); // Johnston accidentals
				addSmuflData(0xE2B1, "accidentalJohnstonMinus", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B2,"other"); // Johnston accidentals
				addSmuflData(0xE2B2, "accidentalJohnstonEl", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B3,"other"); // Johnston accidentals
				addSmuflData(0xE2B3, "accidentalJohnstonSeven", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B4,"other"); // Johnston accidentals
				addSmuflData(0xE2B4, "accidentalJohnstonUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B5,"other"); // Johnston accidentals
				addSmuflData(0xE2B5, "accidentalJohnstonDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B6,"other"); // Johnston accidentals
				addSmuflData(0xE2B6, "accidentalJohnston13", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B7,"other"); // Johnston accidentals
				addSmuflData(0xE2B7, "accidentalJohnston31", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the Johnston
	    		// block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeJohnstonAccidentals");
	        }
	    }

	    /**
	     * method which adds extended Helmholtz-Ellis SMuFL data, including
	     * the name tags, the acciNames tags, and the "other-notation" category
	     */
	    private void initializeExtendedHelmholtzEllisAccidentals()
	    {
	        try
	        {
	            // Helmholtz-Ellis: single-arrow accidentals, also given names and parents

	            names.put(0xE2C0,"flat-flat-down");
	            // All ten single-arrow glyphs share the parent "accidental-mark", which groups
	            // them with other accidental marks rather than the "other" group.
	            parents.put(0xE2C0,"accidental-mark");
	            acciNames.put(0xE2C0,"flat-flat-down");
				addSmuflData(0xE2C0, "accidentalDoubleFlatOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C1,"flat-down");
	            parents.put(0xE2C1,"accidental-mark");
	            acciNames.put(0xE2C1,"flat-down");
				addSmuflData(0xE2C1, "accidentalFlatOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C2,"natural-down");
	            parents.put(0xE2C2,"accidental-mark");
	            acciNames.put(0xE2C2,"natural-down");
				addSmuflData(0xE2C2, "accidentalNaturalOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C3,"sharp-down");
	            parents.put(0xE2C3,"accidental-mark");
	            acciNames.put(0xE2C3,"sharp-down");
				addSmuflData(0xE2C3, "accidentalSharpOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C4,"double-sharp-down");
	            parents.put(0xE2C4,"accidental-mark");
	            acciNames.put(0xE2C4,"double-sharp-down");
				addSmuflData(0xE2C4, "accidentalDoubleSharpOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C5,"flat-flat-up");
	            parents.put(0xE2C5,"accidental-mark");
	            acciNames.put(0xE2C5,"flat-flat-up");
				addSmuflData(0xE2C5, "accidentalDoubleFlatOneArrowUp", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C6,"flat-up");
	            parents.put(0xE2C6,"accidental-mark");
	            acciNames.put(0xE2C6,"flat-up");
				addSmuflData(0xE2C6, "accidentalFlatOneArrowUp", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C7,"natural-up");
	            parents.put(0xE2C7,"accidental-mark");
	            acciNames.put(0xE2C7,"natural-up");
				addSmuflData(0xE2C7, "accidentalNaturalOneArrowUp", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C8,"sharp-up");
	            parents.put(0xE2C8,"accidental-mark");
	            acciNames.put(0xE2C8,"sharp-up");
				addSmuflData(0xE2C8, "accidentalSharpOneArrowUp", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C9,"double-sharp-up");
	            parents.put(0xE2C9,"accidental-mark");
	            acciNames.put(0xE2C9,"double-sharp-up");
				addSmuflData(0xE2C9, "accidentalDoubleSharpOneArrowUp", OTHER_NOTATION_CATEGORY);

	            // Helmholtz-Ellis: extended arrowheads

	            acciNames.put(0xE2CA,"other"); // Extended Helmholtz-Ellis accidentals
				// The two-arrow and three-arrow glyphs repeat the same five-step order as the
				// single-arrow block. Down runs come before up, each run is five code points long,
				// and all of them are tagged "other". For example, flat with two arrows down is
				// 0xE2CB, and flat with two arrows up is 0xE2D0.
				addSmuflData(0xE2CA, "accidentalDoubleFlatTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CB,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CB, "accidentalFlatTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CC,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CC, "accidentalNaturalTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CD,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CD, "accidentalSharpTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CE,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CE, "accidentalDoubleSharpTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CF,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CF, "accidentalDoubleFlatTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D0,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D0, "accidentalFlatTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D1,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D1, "accidentalNaturalTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D2,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D2, "accidentalSharpTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D3,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D3, "accidentalDoubleSharpTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D4,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D4, "accidentalDoubleFlatThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D5,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D5, "accidentalFlatThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D6,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D6, "accidentalNaturalThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D7,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D7, "accidentalSharpThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D8,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D8, "accidentalDoubleSharpThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D9,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D9, "accidentalDoubleFlatThreeArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DA,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DA, "accidentalFlatThreeArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DB,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DB, "accidentalNaturalThreeArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DC,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DC, "accidentalSharpThreeArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DD,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DD, "accidentalDoubleSharpThreeArrowsUp", OTHER_NOTATION_CATEGORY);

	            // The comma, quartertone and schisma glyphs come in lower/raise pairs. The lower
	            // glyph is on the even code point, for example 0xE2DE lower and 0xE2DF raise.
	            acciNames.put(0xE2DE,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DE, "accidentalLowerOneSeptimalComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DF,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DF, "accidentalRaiseOneSeptimalComma", OTHER_NOTATION_CATEGORY);

	            acciNames.put(0xE2E0,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E0, "accidentalLowerTwoSeptimalCommas", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E1,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E1, "accidentalRaiseTwoSeptimalCommas", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E2,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E2, "accidentalLowerOneUndecimalQuartertone", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E3,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E3, "accidentalRaiseOneUndecimalQuartertone", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E4,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E4, "accidentalLowerOneTridecimalQuartertone", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E5,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E5, "accidentalRaiseOneTridecimalQuartertone", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E6,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E6, "accidentalCombiningLower17Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E7,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E7, "accidentalCombiningRaise17Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E8,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E8, "accidentalCombiningLower19Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E9,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E9, "accidentalCombiningRaise19Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EA,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2EA, "accidentalCombiningLower23Limit29LimitComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EB,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2EB, "accidentalCombiningRaise23Limit29LimitComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EC,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2EC, "accidentalCombiningLower31Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2ED,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2ED, "accidentalCombiningRaise31Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EE,"other"); // Extended Helmholtz-Ellis accidentals
				// The curly braces at 0xE2EE and 0xE2EF are registered as accidentals with the
				// same "other" tag, even though they are brackets rather than pitch alterations.
				addSmuflData(0xE2EE, "accidentalCombiningOpenCurlyBrace", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EF,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2EF, "accidentalCombiningCloseCurlyBrace", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F0,"other"); // Extended Helmholtz-Ellis accidentals
				// The equal-tempered glyphs from 0xE2F0 to 0xE2F4 keep the double-flat to
				// double-sharp order used above. The quarter-tone forms follow them at 0xE2F5 and
				// 0xE2F6.
				addSmuflData(0xE2F0, "accidentalDoubleFlatEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F1,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F1, "accidentalFlatEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F2,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F2, "accidentalNaturalEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F3,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F3, "accidentalSharpEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F4,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F4, "accidentalDoubleSharpEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F5,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F5, "accidentalQuarterFlatEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F6,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F6, "accidentalQuarterSharpEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F7,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F7, "accidentalCombiningLower53LimitComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F8,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F8, "accidentalCombiningRaise53LimitComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F9,"other"); // Extended Helmholtz-Ellis accidentals
				// The three enharmonic glyphs close the Helmholtz-Ellis range at 0xE2FB.
				addSmuflData(0xE2F9, "accidentalEnharmonicTilde", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2FA,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2FA, "accidentalEnharmonicAlmostEqualTo", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2FB,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2FB, "accidentalEnharmonicEquals", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the
	    		// Helmholtz-Ellis block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeExtendedHelmholtzEllisAccidentals");
	        }
	    }

	    /**
	     * method which adds single-shaft Spartan Sagittal SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeSpartanSagittalSingleShaftAccidentals()
	    {
	        try
	        {
				acciNames.put(0xE300,"other"); // Spartan Sagittal accidental
				// Single-shaft glyphs come in up/down pairs on consecutive code points from 0xE300
				// to 0xE30F. The up glyph is always on the even code point.
				addSmuflData(0xE300, "accSagittal5v7KleismaUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE301,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE301, "accSagittal5v7KleismaDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE302,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE302, "accSagittal5CommaUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE303,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE303, "accSagittal5CommaDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE304,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE304, "accSagittal7CommaUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE305,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE305, "accSagittal7CommaDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE306,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE306, "accSagittal25SmallDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE307,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE307, "accSagittal25SmallDiesisDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE308,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE308, "accSagittal35MediumDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE309,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE309, "accSagittal35MediumDiesisDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30A,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30A, "accSagittal11MediumDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30B,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30B, "accSagittal11MediumDiesisDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30C,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30C, "accSagittal11LargeDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30D,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30D, "accSagittal11LargeDiesisDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30E,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30E, "accSagittal35LargeDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30F,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30F, "accSagittal35LargeDiesisDown", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the
	    		// single-shaft block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeSpartanSagittalSingleShaftAccidentals");
	        }
	    }

	    /**
	     * method which adds multi-shaft Spartan Sagittal SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeSpartanSagittalMultiShaftAccidentals()
	    {
	        try
	        {
				acciNames.put(0xE310,"other"); // Spartan Sagittal accidental
				// Sharp and flat glyphs alternate on consecutive code points, and each pair uses
				// opposite arrow directions. For example, Sharp25SDown is at 0xE310 and Flat25SUp
				// is at 0xE311. The down-sharp run, 0xE310 to 0xE317, mirrors the up-sharp run,
				// 0xE31C to 0xE323, in reverse order.
				addSmuflData(0xE310, "accSagittalSharp25SDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE311,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE311, "accSagittalFlat25SUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE312,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE312, "accSagittalSharp7CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE313,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE313, "accSagittalFlat7CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE314,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE314, "accSagittalSharp5CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE315,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE315, "accSagittalFlat5CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE316,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE316, "accSagittalSharp5v7kDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE317,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE317, "accSagittalFlat5v7kUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE318,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE318, "accSagittalSharp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE319,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE319, "accSagittalFlat", OTHER_NOTATION_CATEGORY);
				// Code points 0xE31A and 0xE31B are skipped, so this method adds no entry for
				// them. The run continues at 0xE31C with the up and down counterparts of the
				// glyphs registered above.
				acciNames.put(0xE31C,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE31C, "accSagittalSharp5v7kUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE31D,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE31D, "accSagittalFlat5v7kDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE31E,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE31E, "accSagittalSharp5CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE31F,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE31F, "accSagittalFlat5CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE320,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE320, "accSagittalSharp7CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE321,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE321, "accSagittalFlat7CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE322,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE322, "accSagittalSharp25SUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE323,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE323, "accSagittalFlat25SDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE324,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE324, "accSagittalSharp35MUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE325,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE325, "accSagittalFlat35MDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE326,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE326, "accSagittalSharp11MUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE327,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE327, "accSagittalFlat11MDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE328,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE328, "accSagittalSharp11LUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE329,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE329, "accSagittalFlat11LDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32A,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32A, "accSagittalSharp35LUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32B,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32B, "accSagittalFlat35LDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32C,"other"); // Spartan Sagittal accidental
				// The double-sharp and double-flat glyphs follow the same alternating pattern,
				// from 0xE32C to 0xE335. They end with the plain double sharp and double flat,
				// just as the single run ends with the plain sharp and flat at 0xE318 and 0xE319.
				addSmuflData(0xE32C, "accSagittalDoubleSharp25SDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32D,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32D, "accSagittalDoubleFlat25SUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32E,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32E, "accSagittalDoubleSharp7CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32F,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32F, "accSagittalDoubleFlat7CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE330,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE330, "accSagittalDoubleSharp5CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE331,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE331, "accSagittalDoubleFlat5CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE332,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE332, "accSagittalDoubleSharp5v7kDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE333,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE333, "accSagittalDoubleFlat5v7kUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE334,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE334, "accSagittalDoubleSharp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE335,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE335, "accSagittalDoubleFlat", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the multi-shaft
	    		// block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeSpartanSagittalMultiShaftAccidentals");
	        }
	    }


	/**
	 * Each of these code points is registered only in acciNames, as "other", with no names,
	 * parents or symbols entry. A lookup by name therefore never returns a Wyschnegradsky glyph,
	 * but the code point is still recognised as an accidental.
	 */
	private void initializeWyschnegradskyAccidentals() {
		// Any failure part way through is rethrown as FinaleFontRuntimeException, tagged with this
		// method's name. Entries added before the failure stay in the maps.
		try {
			// Wyschnegradsky [E420] - [E435]
			acciNames.put(0xe420, "other");
			// The twelfths run from 1 to 11 sharp and then 1 to 11 flat, one code point each. For
			// example, 0xe420 is 1 sharp, 0xe42a is 11 sharp and 0xe42b is 1 flat.
			addSmuflData(0xe420, "accidentalWyschnegradsky1TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe421, "other");
			addSmuflData(0xe421, "accidentalWyschnegradsky2TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe422, "other");
			addSmuflData(0xe422, "accidentalWyschnegradsky3TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe423, "other");
			addSmuflData(0xe423, "accidentalWyschnegradsky4TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe424, "other");
			addSmuflData(0xe424, "accidentalWyschnegradsky5TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe425, "other");
			addSmuflData(0xe425, "accidentalWyschnegradsky6TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe426, "other");
			addSmuflData(0xe426, "accidentalWyschnegradsky7TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe427, "other");
			addSmuflData(0xe427, "accidentalWyschnegradsky8TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe428, "other");
			addSmuflData(0xe428, "accidentalWyschnegradsky9TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe429, "other");
			addSmuflData(0xe429, "accidentalWyschnegradsky10TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe42a, "other");
			addSmuflData(0xe42a, "accidentalWyschnegradsky11TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe42b, "other");
			addSmuflData(0xe42b, "accidentalWyschnegradsky1TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe42c, "other");
			addSmuflData(0xe42c, "accidentalWyschnegradsky2TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe42d, "other");
			addSmuflData(0xe42d, "accidentalWyschnegradsky3TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe42e, "other");
			addSmuflData(0xe42e, "accidentalWyschnegradsky4TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe42f, "other");
			addSmuflData(0xe42f, "accidentalWyschnegradsky5TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe430, "other");
			addSmuflData(0xe430, "accidentalWyschnegradsky6TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe431, "other");
			addSmuflData(0xe431, "accidentalWyschnegradsky7TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe432, "other");
			addSmuflData(0xe432, "accidentalWyschnegradsky8TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe433, "other");
			addSmuflData(0xe433, "accidentalWyschnegradsky9TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe434, "other");
			addSmuflData(0xe434, "accidentalWyschnegradsky10TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe435, "other");
			addSmuflData(0xe435, "accidentalWyschnegradsky11TwelfthsFlat",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializeWyschnegradskyAccidentals");
		}
	}

	/**
	 * Each glyph that has its own accidental name is written into names, parents and acciNames.
	 * The reverse maps, symbols and acciSymbols, are written only for names that no other code
	 * point in this file uses.
	 */
	private void initializeArelEzgiUzdilekAccidentals() {
		try {
			// Arel-Ezgi-Uzdilek [E440] - [E447]
			names.put(0xe440, "double-slash-flat");
			parents.put(0xe440, "accidental-mark");
			symbols.put("double-slash-flat", 0xe440);
			acciNames.put(0xe440, "double-slash-flat");
			acciSymbols.put("double-slash-flat", 0xe440);
			addSmuflData(0xe440, "accidentalBuyukMucennebFlat",
					"other-notation");

			// No symbols or acciSymbols entry is written here. A lookup of "flat" by name does not
			// land on this glyph, and any mapping for that name already in the map is kept.
			names.put(0xe441, "flat");
			parents.put(0xe441, "accidental-mark");
			acciNames.put(0xe441, "flat");
			addSmuflData(0xe441, "accidentalKucukMucennebFlat",
					"other-notation");

			names.put(0xe442, "slash-flat");
			parents.put(0xe442, "accidental-mark");
			symbols.put("slash-flat", 0xe442);
			acciNames.put(0xe442, "slash-flat");
			acciSymbols.put("slash-flat", 0xe442);
			addSmuflData(0xe442, "accidentalBakiyeFlat",
					"other-notation");

			// "quarter-flat" is also given to several code points in initializeOtherAccidentals.
			// Keeping it out of the reverse maps stops whichever entry runs last from taking over
			// the name.
			names.put(0xe443, "quarter-flat");
			parents.put(0xe443, "accidental-mark");
			acciNames.put(0xe443, "quarter-flat");
			addSmuflData(0xe443, "accidentalKomaFlat",
					"other-notation");

			names.put(0xe444, "quarter-sharp");
			parents.put(0xe444, "accidental-mark");
			acciNames.put(0xe444, "quarter-sharp");
			addSmuflData(0xe444, "accidentalKomaSharp",
					"other-notation");

			// "sharp" follows the same rule as "flat": it goes in the forward maps only, so the
			// reverse lookup is left as it was.
			names.put(0xe445, "sharp");
			parents.put(0xe445, "accidental-mark");
			acciNames.put(0xe445, "sharp");
			addSmuflData(0xe445, "accidentalBakiyeSharp",
					"other-notation");

			names.put(0xe446, "slash-quarter-sharp");
			parents.put(0xe446, "accidental-mark");
			symbols.put("slash-quarter-sharp", 0xe446);
			acciNames.put(0xe446, "slash-quarter-sharp");
			acciSymbols.put("slash-quarter-sharp", 0xe446);
			addSmuflData(0xe446, "accidentalKucukMucennebSharp",
					"other-notation");

			names.put(0xe447, "slash-sharp");
			parents.put(0xe447, "accidental-mark");
			symbols.put("slash-sharp", 0xe447);
			acciNames.put(0xe447, "slash-sharp");
			acciSymbols.put("slash-sharp", 0xe447);
			addSmuflData(0xe447, "accidentalBuyukMucennebSharp",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializeArelEzgiUzdilekAccidentals");
		}
	}

	/**
	 * All eight names here are unique in this file, so every entry fills all five maps. The
	 * numbers are comma counts, and 4 sharp is not present: the sharps are 1, 2, 3 and 5, while
	 * the flats are 1 to 4.
	 */
	private void initializeTurkishFolkMusicAccidentals() {
		try {
			// Turkish folk music [E450] - [E457]
			names.put(0xe450, "sharp-1");
			parents.put(0xe450, "accidental-mark");
			symbols.put("sharp-1", 0xe450);
			acciNames.put(0xe450, "sharp-1");
			acciSymbols.put("sharp-1", 0xe450);
			addSmuflData(0xe450, "accidental1CommaSharp",
					"other-notation");

			names.put(0xe451, "sharp-2");
			parents.put(0xe451, "accidental-mark");
			symbols.put("sharp-2", 0xe451);
			acciNames.put(0xe451, "sharp-2");
			acciSymbols.put("sharp-2", 0xe451);
			addSmuflData(0xe451, "accidental2CommaSharp",
					"other-notation");

			names.put(0xe452, "sharp-3");
			parents.put(0xe452, "accidental-mark");
			symbols.put("sharp-3", 0xe452);
			acciNames.put(0xe452, "sharp-3");
			acciSymbols.put("sharp-3", 0xe452);
			addSmuflData(0xe452, "accidental3CommaSharp",
					"other-notation");

			names.put(0xe453, "sharp-5");
			parents.put(0xe453, "accidental-mark");
			symbols.put("sharp-5", 0xe453);
			acciNames.put(0xe453, "sharp-5");
			acciSymbols.put("sharp-5", 0xe453);
			addSmuflData(0xe453, "accidental5CommaSharp",
					"other-notation");

			names.put(0xe454, "flat-1");
			parents.put(0xe454, "accidental-mark");
			symbols.put("flat-1", 0xe454);
			acciNames.put(0xe454, "flat-1");
			acciSymbols.put("flat-1", 0xe454);
			addSmuflData(0xe454, "accidental1CommaFlat",
					"other-notation");

			names.put(0xe455, "flat-2");
			parents.put(0xe455, "accidental-mark");
			symbols.put("flat-2", 0xe455);
			acciNames.put(0xe455, "flat-2");
			acciSymbols.put("flat-2", 0xe455);
			addSmuflData(0xe455, "accidental2CommaFlat",
					"other-notation");

			names.put(0xe456, "flat-3");
			parents.put(0xe456, "accidental-mark");
			symbols.put("flat-3", 0xe456);
			acciNames.put(0xe456, "flat-3");
			acciSymbols.put("flat-3", 0xe456);
			addSmuflData(0xe456, "accidental3CommaFlat",
					"other-notation");

			names.put(0xe457, "flat-4");
			parents.put(0xe457, "accidental-mark");
			symbols.put("flat-4", 0xe457);
			acciNames.put(0xe457, "flat-4");
			acciSymbols.put("flat-4", 0xe457);
			addSmuflData(0xe457, "accidental4CommaFlat",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializeTurkishFolkMusicAccidentals");
		}
	}

	/**
	 * Both names are unique in this file, so each is also registered for the reverse lookup by
	 * name.
	 */
	private void initializePersianAccidentals() {
		try {
			// Persian [E460] - [E461]
			names.put(0xe460, "koron");
			parents.put(0xe460, "accidental-mark");
			symbols.put("koron", 0xe460);
			acciNames.put(0xe460, "koron");
			acciSymbols.put("koron", 0xe460);
			addSmuflData(0xe460, "accidentalKoron",
					"other-notation");

			names.put(0xe461, "sori");
			parents.put(0xe461, "accidental-mark");
			symbols.put("sori", 0xe461);
			acciNames.put(0xe461, "sori");
			acciSymbols.put("sori", 0xe461);
			addSmuflData(0xe461, "accidentalSori",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializePersianAccidentals");
		}
	}

	/**
	 * The entries here mix two kinds. Those with a plain accidental name go into names, parents
	 * and acciNames. The rest are recorded in acciNames only, as "other". None of them writes
	 * symbols or acciSymbols, because their names repeat ones already used above or within this
	 * method.
	 */
	private void initializeOtherAccidentals() {
		try {
			acciNames.put(0xe470, "other");
			addSmuflData(0xe470, "accidentalXenakisOneThirdToneSharp",
					"other-notation");

			acciNames.put(0xe471, "other");
			addSmuflData(0xe471, "accidentalXenakisTwoThirdTonesSharp",
					"other-notation");

			// "quarter-sharp" is shared with 0xe444, 0xe47e and 0x1d132, which is why only the
			// forward maps are written.
			names.put(0xe472, "quarter-sharp");
			parents.put(0xe472, "accidental-mark");
			acciNames.put(0xe472, "quarter-sharp");
			addSmuflData(0xe472, "accidentalQuarterToneSharpBusotti",
					"other-notation");

			acciNames.put(0xe473, "other");
			addSmuflData(0xe473, "accidentalSharpOneHorizontalStroke",
					"other-notation");

			names.put(0xe474, "three-quarters-sharp");
			parents.put(0xe474, "accidental-mark");
			acciNames.put(0xe474, "three-quarters-sharp");
			addSmuflData(0xe474, "accidentalThreeQuarterTonesSharpBusotti",
					"other-notation");

			acciNames.put(0xe475, "other");
			addSmuflData(0xe475, "accidentalQuarterToneSharpWiggle",
					"other-notation");

			acciNames.put(0xe476, "other");
			addSmuflData(0xe476, "accidentalTavenerSharp",
					"other-notation");

			acciNames.put(0xe477, "other");
			addSmuflData(0xe477, "accidentalTavenerFlat",
					"other-notation");

			names.put(0xe478, "quarter-flat");
			parents.put(0xe478, "accidental-mark");
			acciNames.put(0xe478, "quarter-flat");
			addSmuflData(0xe478, "accidentalQuarterToneFlatPenderecki",
					"other-notation");

			acciNames.put(0xe479, "other");
			addSmuflData(0xe479, "accidentalCommaSlashUp",
					"other-notation");

			acciNames.put(0xe47a, "other");
			addSmuflData(0xe47a, "accidentalCommaSlashDown",
					"other-notation");

			acciNames.put(0xe47b, "other");
			addSmuflData(0xe47b, "accidentalWilsonPlus",
					"other-notation");

			acciNames.put(0xe47c, "other");
			addSmuflData(0xe47c, "accidentalWilsonMinus",
					"other-notation");

			// "double-sharp" is written to the forward maps only. Any reverse mapping for that
			// name that is already in the map is left unchanged.
			names.put(0xe47d, "double-sharp");
			parents.put(0xe47d, "accidental-mark");
			acciNames.put(0xe47d, "double-sharp");
			addSmuflData(0xe47d, "accidentalLargeDoubleSharp",
					"other-notation");

			// In names this is a quarter sharp, but acciNames records it as "other". Code that
			// reads acciNames will not treat it as the named accidental, even though names and
			// parents do.
			names.put(0xe47e, "quarter-sharp");
			parents.put(0xe47e, "accidental-mark");
			acciNames.put(0xe47e, "other");
			addSmuflData(0xe47e, "accidentalQuarterToneSharp4",
					"other-notation");

			// This second code point carries the same glyph name as 0xe47e and gets the same map
			// values. Either code point therefore resolves to the same accidental.
			names.put(0x1d132, "quarter-sharp");
			parents.put(0x1d132, "accidental-mark");
			acciNames.put(0x1d132, "other");
			addSmuflData(0x1d132, "accidentalQuarterToneSharp4",
					"other-notation");

			// This follows the same split as 0xe47e: the glyph is named "quarter-flat" in names
			// but "other" in acciNames.
			names.put(0xe47f, "quarter-flat");
			parents.put(0xe47f, "accidental-mark");
			acciNames.put(0xe47f, "other");
			addSmuflData(0xe47f, "accidentalQuarterToneFlat4",
					"other-notation");

			// This is the partner of 0xe47f: a second code point with the same glyph name and the
			// same map values.
			names.put(0x1d133, "quarter-flat");
			parents.put(0x1d133, "accidental-mark");
			acciNames.put(0x1d133, "other");
			addSmuflData(0x1d133, "accidentalQuarterToneFlat4",
					"other-notation");

			acciNames.put(0xe480, "other");
			addSmuflData(0xe480, "accidentalQuarterToneFlatFilledReversed",
					"other-notation");

			acciNames.put(0xe481, "other");
			addSmuflData(0xe481, "accidentalSharpReversed",
					"other-notation");

			acciNames.put(0xe482, "other");
			addSmuflData(0xe482, "accidentalNaturalReversed",
					"other-notation");

			acciNames.put(0xe483, "other");
			addSmuflData(0xe483, "accidentalDoubleFlatReversed",
					"other-notation");

			acciNames.put(0xe484, "other");
			addSmuflData(0xe484, "accidentalFlatTurned",
					"other-notation");

			acciNames.put(0xe485, "other");
			addSmuflData(0xe485, "accidentalDoubleFlatTurned",
					"other-notation");

			// Three code points share "three-quarters-flat": 0xe486, 0xe487 and 0xe489. Each maps
			// forward to that name, and none claims the reverse lookup.
			names.put(0xe486, "three-quarters-flat");
			parents.put(0xe486, "accidental-mark");
			acciNames.put(0xe486, "three-quarters-flat");
			addSmuflData(0xe486, "accidentalThreeQuarterTonesFlatGrisey",
					"other-notation");

			names.put(0xe487, "three-quarters-flat");
			parents.put(0xe487, "accidental-mark");
			acciNames.put(0xe487, "three-quarters-flat");
			addSmuflData(0xe487, "accidentalThreeQuarterTonesFlatTartini",
					"other-notation");

			// This is one more code point for "quarter-flat", alongside 0xe443, 0xe478, 0xe47f and
			// 0x1d133.
			names.put(0xe488, "quarter-flat");
			parents.put(0xe488, "accidental-mark");
			acciNames.put(0xe488, "quarter-flat");
			addSmuflData(0xe488, "accidentalQuarterToneFlatVanBlankenburg",
					"other-notation");

			names.put(0xe489, "three-quarters-flat");
			parents.put(0xe489, "accidental-mark");
			acciNames.put(0xe489, "three-quarters-flat");
			addSmuflData(0xe489, "accidentalThreeQuarterTonesFlatCouper",
					"other-notation");

			acciNames.put(0xe48a, "other");
			addSmuflData(0xe48a, "accidentalOneThirdToneSharpFerneyhough",
					"other-notation");

			acciNames.put(0xe48b, "other");
			addSmuflData(0xe48b, "accidentalOneThirdToneFlatFerneyhough",
					"other-notation");

			acciNames.put(0xe48c, "other");
			addSmuflData(0xe48c, "accidentalTwoThirdTonesSharpFerneyhough",
					"other-notation");

			acciNames.put(0xe48d, "other");
			addSmuflData(0xe48d, "accidentalTwoThirdTonesFlatFerneyhough",
					"other-notation");

			acciNames.put(0xe48e, "other");
			addSmuflData(0xe48e, "accidentalOneQuarterToneSharpFerneyhough",
					"other-notation");

			acciNames.put(0xe48f, "other");
			addSmuflData(0xe48f, "accidentalOneQuarterToneFlatFerneyhough",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializeOtherAccidentals");
		}
	}


/**
 * Font subclass whose init methods fill the shared lookup maps. names and parents go from code
 * point to name and category, and symbols goes from name back to one code point. The smufl* maps
 * hold the parallel glyph-name tables.
 */

	/**
	 * initializes the articulation lookup tables
	 */
	private void initializeArticulation() {
		// Any failure while filling the tables is rethrown as FinaleFontRuntimeException, so a
		// half-built table never goes unnoticed.
		try {
			// ## ARTICULATION ##

	  		// accent
	  		names.put(0xE4A0, "accent");
	  		parents.put(0xE4A0, "articulations");
	  		// Only the first code point of each group gets a symbols entry. The 0x1D1xx and Below
	  		// variants get names only, so a name lookup always resolves to this preferred glyph
	  		// while every variant can still be named.
	  		symbols.put("accent", 0xE4A0);
	  		addSmuflData(0xE4A0, "articAccentAbove", "other-articulation");

	  		// Second code point for the same mark. Both map to "accent", which is why names cannot
	  		// be inverted without the explicit symbols table.
	  		names.put(0x1D17B, "accent");
	  		parents.put(0x1D17B, "articulations");
	  		addSmuflData(0x1D17B, "articAccentAbove", "other-articulation");

	  		names.put(0xE4A1, "accent");
	  		parents.put(0xE4A1, "articulations");
	  		addSmuflData(0xE4A1, "articAccentAbove", "other-articulation");

	  		// These direct puts run after addSmuflData for the same code point, so their values
	  		// are the ones left in smuflNames and smuflParents. Moving them above that call would
	  		// change the outcome.
	  		smuflNames.put(0xE4A1, "articAccentBelow");
	  		smuflParents.put(0xE4A1, "other-articulation");
	  		smuflSymbols.put("articAccentBelow", 0xE4A1);

	  		// staccato
	  		names.put(0xE4A2, "staccato");
	  		parents.put(0xE4A2, "articulations");
	  		symbols.put("staccato", 0xE4A2);
	  		addSmuflData(0xE4A2, "articStaccatoAbove", "other-articulation");

	  		names.put(0x1D17C, "staccato");
	  		parents.put(0x1D17C, "articulations");
	  		addSmuflData(0x1D17C, "articStaccatoAbove", "other-articulation");

	  		names.put(0xE4A3, "staccato");
	  		parents.put(0xE4A3, "articulations");
	  		addSmuflData(0xE4A3, "articStaccatoBelow", "other-articulation");

	  		// tenuto
	  		names.put(0xE4A4, "tenuto");
	  		parents.put(0xE4A4, "articulations");
	  		symbols.put("tenuto", 0xE4A4);
	  		addSmuflData(0xE4A4, "articTenutoAbove", "other-articulation");

	  		names.put(0x1D17D, "tenuto");
	  		parents.put(0x1D17D, "articulations");
	  		addSmuflData(0x1D17D, "articTenutoAbove", "other-articulation");

	  		names.put(0xE4A5, "tenuto");
	  		parents.put(0xE4A5, "articulations");
	  		addSmuflData(0xE4A5, "articTenutoBelow", "other-articulation");

	  		// staccatissimo
	  		names.put(0xE4A6, "staccatissimo");
	  		parents.put(0xE4A6, "articulations");
	  		symbols.put("staccatissimo", 0xE4A6);
	  		addSmuflData(0xE4A6, "articStaccatissimoAbove", "other-articulation");

	  		names.put(0x1D17E, "staccatissimo");
	  		parents.put(0x1D17E, "articulations");
	  		addSmuflData(0x1D17E, "articStaccatissimoAbove", "other-articulation");

	  		names.put(0xE4A7, "staccatissimo");
	  		parents.put(0xE4A7, "articulations");
	  		addSmuflData(0xE4A7, "articStaccatissimoBelow", "other-articulation");

	  		names.put(0xE4A8, "staccatissimo");
	  		parents.put(0xE4A8, "articulations");
	  		addSmuflData(0xE4A8, "articStaccatissimoWedgeAbove", "other-articulation");

	  		names.put(0xE4A9, "staccatissimo");
	  		parents.put(0xE4A9, "articulations");
	  		addSmuflData(0xE4A9, "articStaccatissimoWedgeBelow", "other-articulation");

	  		names.put(0xE4AA, "spiccato");
	  		parents.put(0xE4AA, "articulations");
	  		symbols.put("spiccato", 0xE4AA);
	  		addSmuflData(0xE4AA, "articStaccatissimoStrokeAbove", "other-articulation");

	  		names.put(0xE4AB, "spiccato");
	  		parents.put(0xE4AB, "articulations");
	  		addSmuflData(0xE4AB, "articStaccatissimoStrokeBelow", "other-articulation");

	  		// strong-accent
	  		names.put(0xE4AC, "strong-accent up");
	  		parents.put(0xE4AC, "articulations");
	  		symbols.put("strong-accent", 0xE4AC);
	  		symbols.put("strong-accent up", 0xE4AC);
	  		addSmuflData(0xE4AC, "articMarcatoAbove", "other-articulation");

	  		names.put(0x1D17F, "strong-accent up");
	  		parents.put(0x1D17F, "articulations");
	  		addSmuflData(0x1D17F, "articMarcatoAbove", "other-articulation");

	  		names.put(0xE4AD, "strong-accent");
	  		// Re-puts the bare name with the same value, so "strong-accent" stays on the above
	  		// glyph even after the down variant is added. Only "strong-accent down" reaches
	  		// 0xE4AD.
	  		symbols.put("strong-accent", 0xE4AC);
	  		symbols.put("strong-accent down", 0xE4AD);
	  		addSmuflData(0xE4AD, "articMarcatoBelow", "other-articulation");


	  		names.put(0xE4AE, "strong-accent up staccato");
	  		parents.put(0xE4AE, "articulations");
	  		// The short "strong-accent staccato" is an alias of the up form, following the same
	  		// rule as the plain strong-accent.
	  		symbols.put("strong-accent staccato", 0xE4AE);
	  		symbols.put("strong-accent up staccato", 0xE4AE);
	  		addSmuflData(0xE4AE, "articMarcatoStaccatoAbove", "other-articulation");

	  		names.put(0x1D180, "strong-accent up staccato");
	  		parents.put(0x1D180, "articulations");
	  		addSmuflData(0x1D180, "articMarcatoStaccatoAbove", "other-articulation");

	  		names.put(0xE4AF, "strong-accent down staccato");
	  		parents.put(0xE4AF, "articulations");
	  		symbols.put("strong-accent down staccato", 0xE4AF);
	  		addSmuflData(0xE4AF, "articMarcatoStaccatoBelow", "other-articulation");


	  		names.put(0xE4B0, "accent staccato");
	  		parents.put(0xE4B0, "articulations");
	  		symbols.put("accent staccato", 0xE4B0);
	  		addSmuflData(0xE4B0, "articAccentStaccatoAbove", "other-articulation");

	  		names.put(0x1D181, "accent staccato");
	  		parents.put(0x1D181, "articulations");
	  		addSmuflData(0x1D181, "articAccentStaccatoAbove", "other-articulation");

	  		names.put(0xE4B1, "accent staccato");
	  		parents.put(0xE4B1, "articulations");
	  		addSmuflData(0xE4B1, "articAccentStaccatoBelow", "other-articulation");


	  		names.put(0xE4B2, "detached-legato");
	  		parents.put(0xE4B2, "articulations");
	  		symbols.put("detached-legato", 0xE4B2);
	  		addSmuflData(0xE4B2, "articTenutoStaccatoAbove", "other-articulation");

	  		names.put(0x1D182, "detached-legato");
	  		parents.put(0x1D182, "articulations");
	  		addSmuflData(0x1D182, "articTenutoStaccatoAbove", "other-articulation");

	  		names.put(0xE4B3, "detached-legato");
	  		parents.put(0xE4B3, "articulations");
	  		addSmuflData(0xE4B3, "articTenutoStaccatoBelow", "other-articulation");


	  		names.put(0xE4B4, "accent tenuto");
	  		parents.put(0xE4B4, "articulations");
	  		symbols.put("accent tenuto", 0xE4B4);
	  		addSmuflData(0xE4B4, "articTenutoAccentAbove", "other-articulation");

	  		names.put(0xE4B5, "accent tenuto");
	  		parents.put(0xE4B5, "articulations");
	  		addSmuflData(0xE4B5, "articTenutoAccentBelow", "other-articulation");


	  		names.put(0xE4B6, "stress");
	  		parents.put(0xE4B6, "articulations");
	  		symbols.put("stress", 0xE4B6);
	  		addSmuflData(0xE4B6, "articStressAbove", "other-articulation");

	  		names.put(0xE4B7, "stress");
	  		parents.put(0xE4B7, "articulations");
	  		addSmuflData(0xE4B7, "articStressBelow", "other-articulation");


	  		names.put(0xE4B8, "unstress");
	  		parents.put(0xE4B8, "articulations");
	  		symbols.put("unstress", 0xE4B8);
	  		addSmuflData(0xE4B8, "articUnstressAbove", "other-articulation");

	  		names.put(0xE4B9, "unstress");
	  		parents.put(0xE4B9, "articulations");
	  		addSmuflData(0xE4B9, "articUnstressBelow", "other-articulation");


			// Laissez vibrer glyphs get SMuFL data only, with no names or symbols entries. A
			// lookup by name or code point in those maps finds nothing for 0xE4BA/0xE4BB.
			addSmuflData(0xE4BA, "articLaissezVibrerAbove", "other-notation");
			addSmuflData(0xE4BB, "articLaissezVibrerBelow", "other-notation");


	  		names.put(0xE4BC, "strong-accent up tenuto");
	  		parents.put(0xE4BC, "articulations");
	  		// The undirected "strong-accent tenuto" is an alias of the up form, as with the other
	  		// strong-accent combinations.
	  		symbols.put("strong-accent tenuto", 0xE4BC);
	  		symbols.put("strong-accent up tenuto", 0xE4BC);
	  		addSmuflData(0xE4BC, "articMarcatoTenutoAbove", "other-articulation");

	  		names.put(0xE4BD, "strong-accent down tenuto");
	  		parents.put(0xE4BD, "articulations");
	  		symbols.put("strong-accent down tenuto", 0xE4BD);
	  		addSmuflData(0xE4BD, "articMarcatoTenutoBelow", "other-articulation");


		} catch (Exception e) {
			// The message names the method so a failure can be traced to this table.
			throw new FinaleFontRuntimeException(e, "SmuflFont initializeArticulation");
		}
	}


	/**
	 * initializes the holds and pauses lookup tables
	 */
	private void initializeHoldsAndPauses() {
		// This section writes the smufl maps directly instead of through addSmuflData, so each put
		// here is the final value for that code point.
		try {
			// ## HOLDS AND PAUSES ##

	  		names.put(0xE4C0, "fermata upright");
	  		// Fermatas are filed under "notations"/"other-notation", unlike breath marks and
	  		// caesuras below, which sit under "articulations".
	  		parents.put(0xE4C0, "notations");
	  		// The bare name is an alias for the upright form. Each fermata shape follows this
	  		// pattern: the shape name alone means upright, and "inverted" must be stated.
	  		symbols.put("fermata", 0xE4C0);
	  		symbols.put("fermata upright", 0xE4C0);
	  		smuflNames.put(0xE4C0, "fermataAbove");
	  		smuflParents.put(0xE4C0, "other-notation");
	  		smuflSymbols.put("fermataAbove", 0xE4C0);

	  		// Alternate code point for the same fermata. It gets smuflNames but no smuflSymbols
	  		// entry, so "fermataAbove" keeps resolving to 0xE4C0.
	  		names.put(0x1D110, "fermata upright");
	  		parents.put(0x1D110, "notations");
			smuflNames.put(0x1D110, "fermataAbove");
	  		smuflParents.put(0x1D110, "other-notation");

	  		names.put(0xE4C1, "fermata inverted");
	  		parents.put(0xE4C1, "notations");
	  		symbols.put("fermata inverted", 0xE4C1);
	  		smuflNames.put(0xE4C1, "fermataBelow");
	  		smuflParents.put(0xE4C1, "other-notation");
	  		smuflSymbols.put("fermataBelow", 0xE4C1);

	  		// Alternate code point for the inverted fermata. It is left out of smuflSymbols for
	  		// the same reason, so "fermataBelow" stays on 0xE4C1.
	  		names.put(0x1D111, "fermata inverted");
	  		parents.put(0x1D111, "notations");
		  	smuflNames.put(0x1D111, "fermataBelow");
	  		smuflParents.put(0x1D111, "other-notation");

	  		names.put(0xE4C2, "fermata double-angled upright");
	  		parents.put(0xE4C2, "notations");
	  		symbols.put("fermata double-angled", 0xE4C2);
	  		symbols.put("fermata double-angled upright", 0xE4C2);
	  		smuflNames.put(0xE4C2, "fermataVeryShortAbove");
	  		smuflParents.put(0xE4C2, "other-notation");
	  		smuflSymbols.put("fermataVeryShortAbove", 0xE4C2);

	  		names.put(0xE4C3, "fermata double-angled inverted");
	  		parents.put(0xE4C3, "notations");
	  		symbols.put("fermata double-angled inverted", 0xE4C3);
	  		smuflNames.put(0xE4C3, "fermataVeryShortBelow");
	  		smuflParents.put(0xE4C3, "other-notation");
	  		smuflSymbols.put("fermataVeryShortBelow", 0xE4C3);

	  		names.put(0xE4C4, "fermata angled upright");
	  		parents.put(0xE4C4, "notations");
	  		symbols.put("fermata angled", 0xE4C4);
	  		symbols.put("fermata angled upright", 0xE4C4);
	  		smuflNames.put(0xE4C4, "fermataShortAbove");
	  		smuflParents.put(0xE4C4, "other-notation");
	  		smuflSymbols.put("fermataShortAbove", 0xE4C4);

	  		names.put(0xE4C5, "fermata angled inverted");
	  		parents.put(0xE4C5, "notations");
	  		symbols.put("fermata angled inverted", 0xE4C5);
	  		smuflNames.put(0xE4C5, "fermataShortBelow");
	  		smuflParents.put(0xE4C5, "other-notation");
	  		smuflSymbols.put("fermataShortBelow", 0xE4C5);

	  		names.put(0xE4C6, "fermata square upright");
	  		parents.put(0xE4C6, "notations");
	  		symbols.put("fermata square", 0xE4C6);
	  		symbols.put("fermata square upright", 0xE4C6);
	  		smuflNames.put(0xE4C6, "fermataLongAbove");
	  		smuflParents.put(0xE4C6, "other-notation");
	  		smuflSymbols.put("fermataLongAbove", 0xE4C6);

	  		names.put(0xE4C7, "fermata square inverted");
	  		parents.put(0xE4C7, "notations");
	  		symbols.put("fermata square inverted", 0xE4C7);
	  		smuflNames.put(0xE4C7, "fermataLongBelow");
	  		smuflParents.put(0xE4C7, "other-notation");
	  		smuflSymbols.put("fermataLongBelow", 0xE4C7);

	  		names.put(0xE4C8, "fermata double-square upright");
	  		parents.put(0xE4C8, "notations");
	  		symbols.put("fermata double-square", 0xE4C8);
	  		symbols.put("fermata double-square upright", 0xE4C8);
	  		smuflNames.put(0xE4C8, "fermataVeryLongAbove");
	  		smuflParents.put(0xE4C8, "other-notation");
	  		smuflSymbols.put("fermataVeryLongAbove", 0xE4C8);

	  		names.put(0xE4C9, "fermata double-square inverted");
	  		parents.put(0xE4C9, "notations");
	  		symbols.put("fermata double-square inverted", 0xE4C9);
	  		smuflNames.put(0xE4C9, "fermataVeryLongBelow");
	  		smuflParents.put(0xE4C9, "other-notation");
	  		smuflSymbols.put("fermataVeryLongBelow", 0xE4C9);

	  		names.put(0xE4CA, "fermata double-dot upright");
	  		parents.put(0xE4CA, "notations");
	  		symbols.put("fermata double-dot", 0xE4CA);
	  		symbols.put("fermata double-dot upright", 0xE4CA);
	  		smuflNames.put(0xE4CA, "fermataLongHenzeAbove");
	  		smuflParents.put(0xE4CA, "other-notation");
	  		smuflSymbols.put("fermataLongHenzeAbove", 0xE4CA);

	  		names.put(0xE4CB, "fermata double-dot inverted");
	  		parents.put(0xE4CB, "notations");
	  		symbols.put("fermata double-dot inverted", 0xE4CB);
	  		smuflNames.put(0xE4CB, "fermataLongHenzeBelow");
	  		smuflParents.put(0xE4CB, "other-notation");
	  		smuflSymbols.put("fermataLongHenzeBelow", 0xE4CB);

	  		names.put(0xE4CC, "fermata half-curve upright");
	  		parents.put(0xE4CC, "notations");
	  		symbols.put("fermata half-curve", 0xE4CC);
	  		symbols.put("fermata half-curve upright", 0xE4CC);
	  		smuflNames.put(0xE4CC, "fermataShortHenzeAbove");
	  		smuflParents.put(0xE4CC, "other-notation");
	  		smuflSymbols.put("fermataShortHenzeAbove", 0xE4CC);

	  		names.put(0xE4CD, "fermata half-curve inverted");
	  		parents.put(0xE4CD, "notations");
	  		symbols.put("fermata half-curve inverted", 0xE4CD);
	  		smuflNames.put(0xE4CD, "fermataShortHenzeBelow");
	  		smuflParents.put(0xE4CD, "other-notation");
	  		smuflSymbols.put("fermataShortHenzeBelow", 0xE4CD);

	  		names.put(0xE4CE, "breath-mark comma");
	  		parents.put(0xE4CE, "articulations");
	  		// The bare "breath-mark" resolves to the comma shape.
	  		symbols.put("breath-mark", 0xE4CE);
	  		symbols.put("breath-mark comma", 0xE4CE);
	  		smuflNames.put(0xE4CE, "breathMarkComma");
	  		smuflParents.put(0xE4CE, "other-articulation");
	  		smuflSymbols.put("breathMarkComma", 0xE4CE);

	  		// Named plain "breath-mark", not "breath-mark comma", and given no symbols entry. The
	  		// name lookup still lands on 0xE4CE.
	  		names.put(0x1D112, "breath-mark");
	  		parents.put(0x1D112, "articulations");
	  		smuflNames.put(0x1D112, "breathMarkComma");
	  		smuflParents.put(0x1D112, "other-articulation");

	  		names.put(0xE4CF, "breath-mark tick");
	  		parents.put(0xE4CF, "articulations");
	  		symbols.put("breath-mark tick", 0xE4CF);
	  		smuflNames.put(0xE4CF, "breathMarkTick");
	  		smuflParents.put(0xE4CF, "other-articulation");
	  		smuflSymbols.put("breathMarkTick", 0xE4CF);

	  		names.put(0xE4D0, "breath-mark upbow");
	  		parents.put(0xE4D0, "articulations");
	  		symbols.put("breath-mark upbow", 0xE4D0);
	  		smuflNames.put(0xE4D0, "breathMarkUpbow");
	  		smuflParents.put(0xE4D0, "other-articulation");
	  		smuflSymbols.put("breathMarkUpbow", 0xE4D0);

	  		names.put(0xE4D1, "caesura normal");
	  		parents.put(0xE4D1, "articulations");
	  		symbols.put("caesura", 0xE4D1);
	  		symbols.put("caesura normal", 0xE4D1);
	  		// Here the SMuFL name equals the plain name "caesura". The two strings live in
	  		// separate maps (symbols vs smuflSymbols), so they do not collide.
	  		smuflNames.put(0xE4D1, "caesura");
	  		smuflParents.put(0xE4D1, "other-articulation");
	  		smuflSymbols.put("caesura", 0xE4D1);

			// Alternate code point for the normal caesura. Without a symbols entry, "caesura"
			// stays mapped to 0xE4D1.
			names.put(0x1D113, "caesura");
	  		parents.put(0x1D113, "articulations");
			smuflNames.put(0x1D113, "caesura");
	  		smuflParents.put(0x1D113, "other-articulation");

	  		names.put(0xE4D2, "caesura thick");
	  		parents.put(0xE4D2, "articulations");
	  		symbols.put("caesura thick", 0xE4D2);
	  		smuflNames.put(0xE4D2, "caesuraThick");
	  		smuflParents.put(0xE4D2, "other-articulation");
	  		smuflSymbols.put("caesuraThick", 0xE4D2);

	  		names.put(0xE4D3, "caesura short");
	  		parents.put(0xE4D3, "articulations");
	  		symbols.put("caesura short", 0xE4D3);
	  		smuflNames.put(0xE4D3, "caesuraShort");
	  		smuflParents.put(0xE4D3, "other-articulation");
	  		smuflSymbols.put("caesuraShort", 0xE4D3);

	  		names.put(0xE4D4, "caesura curved");
	  		parents.put(0xE4D4, "articulations");
	  		symbols.put("caesura curved", 0xE4D4);
	  		smuflNames.put(0xE4D4, "caesuraCurved");
	  		smuflParents.put(0xE4D4, "other-articulation");
	  		smuflSymbols.put("caesuraCurved", 0xE4D4);

	  		names.put(0xE4D5, "breath-mark salzedo");
	  		parents.put(0xE4D5, "articulations");
	  		symbols.put("breath-mark salzedo", 0xE4D5);
	  		smuflNames.put(0xE4D5, "breathMarkSalzedo");
	  		smuflParents.put(0xE4D5, "other-articulation");
	  		smuflSymbols.put("breathMarkSalzedo", 0xE4D5);

	  		// The curlew sign is filed as a fermata under "notations", not with the breath marks
	  		// around it.
	  		names.put(0xE4D6, "fermata curlew");
	  		parents.put(0xE4D6, "notations");
	  		symbols.put("fermata curlew", 0xE4D6);
	  		smuflNames.put(0xE4D6, "curlewSign");
	  		smuflParents.put(0xE4D6, "other-notation");
	  		smuflSymbols.put("curlewSign", 0xE4D6);

		} catch (Exception e) {
			// Wraps any failure the same way as the articulation table, with this method's name in
			// the message.
			throw new FinaleFontRuntimeException(e, "SmuflFont initializeHoldsAndPauses");
		}
	}

	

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


    /**
     * The SmuflFont class creates an object represeting a SMuFL font.
     *
     * Font encoding and Unicode ranges refer to public or private use areas in
     * the Unicode Basic Multilingual Plane. See <a
     * href="http://www.unicode.org">http://www.unicode.org</a>.
     *
     * @see <a href="http://www.smufl.org">http://www.smufl.org</a>.
     */

        /**
         * Each lyrics glyph is registered only under its SMuFL name, so none of them gets a
         * names/symbols entry and none can be looked up by a notation name.
         */
        private void initializeLyrics() {
            try {
                addSmuflData(0xE550,"lyricsElisionNarrow", "other-notation");
                addSmuflData(0xE551,"lyricsElision", "other-notation");
                addSmuflData(0xE552,"lyricsElisionWide", "other-notation");
                addSmuflData(0xE553,"lyricsHyphenBaseline", "other-notation");
                addSmuflData(0xE554,"lyricsHyphenBaselineNonBreaking", "other-notation");
                addSmuflData(0xE555,"lyricsTextRepeat", "other-notation");
            } catch (Exception e) {
                // Any failure is rethrown unchecked and tagged with the method name. Entries after
                // the failing one in this block are never registered, so a group is either
                // complete or the font fails to initialise.
                throw new FinaleFontRuntimeException(e, "SmuflFont initializeLyrics");
            }
        }
        /**
         * Each ornament is registered twice: under a notation name (names, parents, symbols) and
         * under its SMuFL name (smuflNames, smuflParents, smuflSymbols). The two groups are keyed
         * by the same code point.
         */
        private void initializeCommonOrnaments() {
            try {
                // The line that fills names and parents and the line that fills symbols form a
                // pair. If the symbols line is dropped, the code point still gets a name, but the
                // name no longer leads back to it.
                names.put(0xE566,"trill-mark");	parents.put(0xE566,"ornaments");
                symbols.put("trill-mark",0xE566);
                smuflNames.put(0xE566,"ornamentTrill"); smuflParents.put(0xE566,"other-ornament");
                smuflSymbols.put("ornamentTrill",0xE566);
                // The 0x1D19x code points get only names and parents, never a symbols or
                // smuflSymbols entry. A lookup by "trill-mark" or "ornamentTrill" therefore always
                // yields 0xE566, not 0x1D196.
                names.put(0x1D196,"trill-mark"); parents.put(0x1D196,"ornaments");
                smuflNames.put(0x1D196,"ornamentTrill"); smuflParents.put(0x1D196,"other-ornament"); // ossia for trill

                names.put(0xE567,"turn"); parents.put(0xE567,"ornaments");
                symbols.put("turn",0xE567);
                // Two notation names resolve to one glyph: "turn" and "delayed-turn" both give
                // 0xE567. The reverse map names holds only "turn" for that code point.
                symbols.put("delayed-turn",0xE567);
                smuflNames.put(0xE567,"ornamentTurn"); smuflParents.put(0xE567,"other-ornament");
                smuflSymbols.put("ornamentTurn",0xE567);
                names.put(0x1D197,"turn"); parents.put(0x1D197,"ornaments");
                smuflNames.put(0x1D197,"ornamentTurn"); smuflParents.put(0x1D197,"other-ornament"); // ossia for turn

                names.put(0xE568,"inverted-turn"); parents.put(0xE568,"ornaments");
                symbols.put("inverted-turn",0xE568);
                // The same applies here: "delayed-inverted-turn" gives the inverted-turn glyph,
                // while names returns only "inverted-turn".
                symbols.put("delayed-inverted-turn",0xE568);
                smuflNames.put(0xE568,"ornamentTurnInverted"); smuflParents.put(0xE568,"other-ornament");
                smuflSymbols.put("ornamentTurnInverted",0xE568);
                names.put(0x1D198,"inverted-turn"); parents.put(0x1D198,"ornaments");
                smuflNames.put(0x1D198,"ornamentTurnInverted"); smuflParents.put(0x1D198,"other-ornament");

                names.put(0xE569,"turn slash"); parents.put(0xE569,"ornaments");
                symbols.put("turn slash",0xE569);
                smuflNames.put(0xE569,"ornamentTurnSlash"); smuflParents.put(0xE569,"other-ornament");
                smuflSymbols.put("ornamentTurnSlash",0xE569);
                names.put(0x1D199,"turn slash"); parents.put(0x1D199,"ornaments");
                smuflNames.put(0x1D199,"ornamentTurnSlash"); smuflParents.put(0x1D199,"other-ornament");

                names.put(0xE56A,"vertical-turn"); parents.put(0xE56A,"ornaments");
                symbols.put("vertical-turn",0xE56A);
                smuflNames.put(0xE56A,"ornamentTurnUp"); smuflParents.put(0xE56A,"other-ornament");
                smuflSymbols.put("ornamentTurnUp",0xE56A);
                names.put(0x1D19A,"vertical-turn"); parents.put(0x1D19A,"ornaments");
                smuflNames.put(0x1D19A,"ornamentTurnUp"); smuflParents.put(0x1D19A,"other-ornament");

                // This turn has no 0x1D1xx counterpart, unlike the four turns above.
                names.put(0xE56B,"inverted-vertical-turn"); parents.put(0xE56B,"ornaments");
                symbols.put("inverted-vertical-turn",0xE56B);
                smuflNames.put(0xE56B,"ornamentTurnUpS"); smuflParents.put(0xE56B,"other-ornament");
                smuflSymbols.put("ornamentTurnUpS",0xE56B);

                names.put(0xE56C,"inverted-mordent"); parents.put(0xE56C,"ornaments");
                symbols.put("inverted-mordent",0xE56C);
                smuflNames.put(0xE56C,"ornamentMordent"); smuflParents.put(0xE56C,"other-ornament");
                smuflSymbols.put("ornamentMordent",0xE56C);

                names.put(0xE56D,"mordent"); parents.put(0xE56D,"ornaments");
                symbols.put("mordent",0xE56D);
                smuflNames.put(0xE56D,"ornamentMordentInverted"); smuflParents.put(0xE56D,"other-ornament");
                smuflSymbols.put("ornamentMordentInverted",0xE56D);

                names.put(0xE56E,"inverted-mordent long"); parents.put(0xE56E,"ornaments");
                symbols.put("inverted-mordent long",0xE56E);
                smuflNames.put(0xE56E,"ornamentTremblement"); smuflParents.put(0xE56E,"other-ornament");
                smuflSymbols.put("ornamentTremblement",0xE56E);

                names.put(0xE56F,"haydn"); parents.put(0xE56F,"ornaments");
                symbols.put("haydn",0xE56F);
                smuflNames.put(0xE56F,"ornamentHaydn"); smuflParents.put(0xE56F,"other-ornament");
                smuflSymbols.put("ornamentHaydn",0xE56F);


            } catch (Exception e) {
                // As in the other groups, a failure here stops registration of the remaining
                // ornaments in this block.
                throw new FinaleFontRuntimeException(e, "SmuflFont initializeCommonOrnaments");
            }
        }
        private void initializeOtherBaroqueOrnaments() {
            try {
                addSmuflData(0xE570,"ornamentPortDeVoixV", "other-ornament");
                addSmuflData(0xE571,"ornamentRightFacingHalfCircle", "other-ornament");
                addSmuflData(0xE572,"ornamentLeftFacingHalfCircle", "other-ornament");
                addSmuflData(0xE573,"ornamentRightFacingHook", "other-ornament");
                addSmuflData(0xE574,"ornamentLeftFacingHook", "other-ornament");
                addSmuflData(0xE575,"ornamentHookBeforeNote", "other-ornament");
                addSmuflData(0xE576,"ornamentHookAfterNote", "other-ornament");
                addSmuflData(0xE577,"ornamentUpCurve", "other-ornament");
                addSmuflData(0xE578,"ornamentDownCurve", "other-ornament");
                addSmuflData(0xE579,"ornamentShortObliqueLineBeforeNote", "other-ornament");
                addSmuflData(0xE57A,"ornamentShortObliqueLineAfterNote", "other-ornament");
                addSmuflData(0xE57B,"ornamentObliqueLineBeforeNote", "other-ornament");
                addSmuflData(0xE57C,"ornamentObliqueLineAfterNote", "other-ornament");
                addSmuflData(0xE57D,"ornamentDoubleObliqueLinesBeforeNote", "other-ornament");
                addSmuflData(0xE57E,"ornamentDoubleObliqueLinesAfterNote", "other-ornament");
                addSmuflData(0xE57F,"ornamentObliqueLineHorizBeforeNote", "other-ornament");
                addSmuflData(0xE580,"ornamentObliqueLineHorizAfterNote", "other-ornament");
                addSmuflData(0xE581,"ornamentComma", "other-ornament");
                addSmuflData(0xE582,"ornamentShake3", "other-ornament");
                addSmuflData(0xE583,"ornamentVerticalLine", "other-ornament");
                addSmuflData(0xE584,"ornamentShakeMuffat1", "other-ornament");
                addSmuflData(0xE585,"glissandoUp", "other-ornament");
                // glissandoUp and glissandoDown are each registered at two code points under the
                // same SMuFL name. What a lookup by that name returns depends on how addSmuflData
                // stores the second entry.
                addSmuflData(0x1D1B1,"glissandoUp", "other-ornament");
                addSmuflData(0xE586,"glissandoDown", "other-ornament");
                addSmuflData(0x1D1B2,"glissandoDown", "other-ornament");
                // Schleifer is the only glyph in this group that also gets a notation name. Those
                // entries are written directly, because addSmuflData fills only the SMuFL side.
                names.put(0xE587,"schleifer"); parents.put(0xE587,"ornaments");
                symbols.put("schleifer",0xE587);
                addSmuflData(0xE587,"ornamentSchleifer", "other-ornament");
                addSmuflData(0xE588,"ornamentPinceCouperin", "other-ornament");
                addSmuflData(0xE589,"ornamentTremblementCouperin", "other-ornament");


            } catch (Exception e) {
                throw new FinaleFontRuntimeException(e, "SmuflFont initializeOtherBaroqueOrnaments");
            }
        }
        /**
         * Several notation names here are shared by more than one code point, so the order of the
         * symbols.put calls decides where a name resolves. For example, "inverted-mordent
         * departure above" is put for 0xE5B0 and again for 0xE5C5, so 0xE5C5 is what remains.
         */
        private void initializePrecomposedTrillsAndMordents() {
            try {
              names.put(0xE5B0,"inverted-mordent departure above"); parents.put(0xE5B0,"ornaments");
              symbols.put("inverted-mordent departure above",0xE5B0);
              smuflNames.put(0xE5B0,"ornamentPrecompSlide"); smuflParents.put(0xE5B0,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlide",0xE5B0);

              // No symbols entry is made for 0xE5B1. "inverted-mordent departure below" still
              // resolves, but to 0xE5C8, which is registered further down.
              names.put(0xE5B1,"inverted-mordent departure below"); parents.put(0xE5B1,"ornaments");
              smuflNames.put(0xE5B1,"ornamentPrecompDescendingSlide"); smuflParents.put(0xE5B1,"other-ornament");
              smuflSymbols.put("ornamentPrecompDescendingSlide",0xE5B1);

              names.put(0xE5B2,"inverted-mordent long approach above"); parents.put(0xE5B2,"ornaments");
              symbols.put("inverted-mordent long approach above",0xE5B2);
              smuflNames.put(0xE5B2,"ornamentPrecompAppoggTrill"); smuflParents.put(0xE5B2,"other-ornament");
              smuflSymbols.put("ornamentPrecompAppoggTrill",0xE5B2);

              // This long notation name is split across two lines. It is still a single
              // names/parents pair for 0xE5B3.
              names.put(0xE5B3,"inverted-mordent approach above departure above");
              parents.put(0xE5B3,"ornaments");
              symbols.put("inverted-mordent approach above departure above",0xE5B3);
              smuflNames.put(0xE5B3,"ornamentPrecompAppoggTrillSuffix");
              smuflParents.put(0xE5B3,"other-ornament");
              smuflSymbols.put("ornamentPrecompAppoggTrillSuffix",0xE5B3);

              names.put(0xE5B4,"inverted-mordent long approach above departure above");
              parents.put(0xE5B4,"ornaments");
              symbols.put("inverted-mordent long approach above departure above",0xE5B4);
              smuflNames.put(0xE5B4,"ornamentPrecompTurnTrillDAnglebert");
              smuflParents.put(0xE5B4,"other-ornament");
              smuflSymbols.put("ornamentPrecompTurnTrillDAnglebert",0xE5B4);

              // 0xE5B5 gets no symbols entry, so "inverted-mordent approach below" resolves to
              // 0xE5C1.
              names.put(0xE5B5,"inverted-mordent approach below"); parents.put(0xE5B5,"ornaments");
              smuflNames.put(0xE5B5,"ornamentPrecompSlideTrillDAnglebert");
              smuflParents.put(0xE5B5,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillDAnglebert",0xE5B5);

              names.put(0xE5B6,"inverted-mordent approach below departure above");
              parents.put(0xE5B6,"ornaments");
              // The same name is put again for 0xE5BA, which replaces this entry. After the block
              // runs, the name resolves to 0xE5BA, not 0xE5B6.
              symbols.put("inverted-mordent approach below departure above",0xE5B6);
              smuflNames.put(0xE5B6,"ornamentPrecompSlideTrillMarpurg");
              smuflParents.put(0xE5B6,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillMarpurg",0xE5B6);

              // "mordent long approach above" is put for 0xE5B7, 0xE5C4 and 0xE5C7 in that order,
              // so the name finally resolves to 0xE5C7. Reordering these blocks changes the
              // result.
              names.put(0xE5B7,"mordent long approach above"); parents.put(0xE5B7,"ornaments");
              symbols.put("mordent long approach above",0xE5B7);
              smuflNames.put(0xE5B7,"ornamentPrecompTurnTrillBach");
              smuflParents.put(0xE5B7,"other-ornament");
              smuflSymbols.put("ornamentPrecompTurnTrillBach",0xE5B7);

              names.put(0xE5B8,"mordent long approach below"); parents.put(0xE5B8,"ornaments");
              symbols.put("mordent long approach below",0xE5B8);
              smuflNames.put(0xE5B8,"ornamentPrecompSlideTrillBach");
              smuflParents.put(0xE5B8,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillBach",0xE5B8);

              // 0xE5B9 shares its notation name with 0xE5B6 and 0xE5BA but adds no symbols entry,
              // so the name never resolves here.
              names.put(0xE5B9,"inverted-mordent approach below departure above");
              parents.put(0xE5B9,"ornaments");
              smuflNames.put(0xE5B9,"ornamentPrecompSlideTrillMuffat");
              smuflParents.put(0xE5B9,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillMuffat",0xE5B9);
    
              names.put(0xE5BA,"inverted-mordent approach below departure above");
              parents.put(0xE5BA,"ornaments");
              symbols.put("inverted-mordent approach below departure above",0xE5BA);
              smuflNames.put(0xE5BA,"ornamentPrecompSlideTrillSuffixMuffat");
              smuflParents.put(0xE5BA,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillSuffixMuffat",0xE5BA);

              names.put(0xE5BB,"inverted-mordent long departure above"); parents.put(0xE5BB,"ornaments");
              symbols.put("inverted-mordent long departure above",0xE5B2);
              smuflNames.put(0xE5BB,"ornamentPrecompTrillSuffixDandrieu");
              smuflParents.put(0xE5BB,"other-ornament");
              smuflSymbols.put("ornamentPrecompTrillSuffixDandrieu",0xE5BB);

              // 0xE5BC reuses a notation name without a symbols entry. A reverse lookup reaches it
              // only through smuflSymbols.
              names.put(0xE5BC,"mordent long approach above"); parents.put(0xE5BC,"ornaments");
              smuflNames.put(0xE5BC,"ornamentPrecompPortDeVoixMordent");
              smuflParents.put(0xE5BC,"other-ornament");
              smuflSymbols.put("ornamentPrecompPortDeVoixMordent",0xE5BC);

              names.put(0xE5BD,"mordent long"); parents.put(0xE5BD,"ornaments");
              symbols.put("mordent long",0xE5BD);
              smuflNames.put(0xE5BD,"ornamentPrecompTrillWithMordent");
              smuflParents.put(0xE5BD,"other-ornament");
              smuflSymbols.put("ornamentPrecompTrillWithMordent",0xE5BD);

              names.put(0xE5BE,"inverted-mordent approach above"); parents.put(0xE5BE,"ornaments");
              symbols.put("inverted-mordent approach above",0xE5BE);
              smuflNames.put(0xE5BE,"ornamentPrecompCadence");
              smuflParents.put(0xE5BE,"other-ornament");
              smuflSymbols.put("ornamentPrecompCadence",0xE5BE);

              names.put(0xE5BF,"mordent approach above"); parents.put(0xE5BF,"ornaments");
              symbols.put("mordent approach above",0xE5BF);
              smuflNames.put(0xE5BF,"ornamentPrecompCadenceWithTurn");
              smuflParents.put(0xE5BF,"other-ornament");
              smuflSymbols.put("ornamentPrecompCadenceWithTurn",0xE5BF);

              // 0xE5C0 has no symbols entry. The name "inverted-mordent long approach above" ends
              // at 0xE5C6, because that is the last put for it.
              names.put(0xE5C0,"inverted-mordent long approach above"); parents.put(0xE5C0,"ornaments");
              smuflNames.put(0xE5C0,"ornamentPrecompDoubleCadenceLowerPrefix");
              smuflParents.put(0xE5C0,"other-ornament");
              smuflSymbols.put("ornamentPrecompDoubleCadenceLowerPrefix",0xE5C0);

              names.put(0xE5C1,"inverted-mordent approach below"); parents.put(0xE5C1,"ornaments");
              symbols.put("inverted-mordent approach below",0xE5C1);
              smuflNames.put(0xE5C1,"ornamentPrecompCadenceUpperPrefix");
              smuflParents.put(0xE5C1,"other-ornament");
              smuflSymbols.put("ornamentPrecompCadenceUpperPrefix",0xE5C1);

              names.put(0xE5C2,"mordent approach below"); parents.put(0xE5C2,"ornaments");
              symbols.put("mordent approach below",0xE5C2);
              smuflNames.put(0xE5C2,"ornamentPrecompCadenceUpperPrefixTurn");
              smuflParents.put(0xE5C2,"other-ornament");
              smuflSymbols.put("ornamentPrecompCadenceUpperPrefixTurn",0xE5C2);

              // The names entry here says "approach below", while the symbols key says "approach
              // above". The two maps therefore disagree on this code point's notation name.
              names.put(0xE5C3,"inverted-mordent long approach below"); parents.put(0xE5C3,"ornaments");
              symbols.put("inverted-mordent long approach above",0xE5C3);
              smuflNames.put(0xE5C3,"ornamentPrecompDoubleCadenceUpperPrefix");
              smuflParents.put(0xE5C3,"other-ornament");
              smuflSymbols.put("ornamentPrecompDoubleCadenceUpperPrefix",0xE5C3);

              // As with 0xE5C3, names and symbols use different notation names for 0xE5C4.
              names.put(0xE5C4,"mordent long approach below"); parents.put(0xE5C4,"ornaments");
              symbols.put("mordent long approach above",0xE5C4);
              smuflNames.put(0xE5C4,"ornamentPrecompDoubleCadenceUpperPrefixTurn");
              smuflParents.put(0xE5C4,"other-ornament");
              smuflSymbols.put("ornamentPrecompDoubleCadenceUpperPrefixTurn",0xE5C4);

              names.put(0xE5C5,"inverted-mordent departure above"); parents.put(0xE5C5,"ornaments");
              symbols.put("inverted-mordent departure above",0xE5C5);
              smuflNames.put(0xE5C5,"ornamentPrecompMordentRelease");
              smuflParents.put(0xE5C5,"other-ornament");
              smuflSymbols.put("ornamentPrecompMordentRelease",0xE5C5);

              names.put(0xE5C6,"inverted-mordent long approach above"); parents.put(0xE5C6,"ornaments");
              symbols.put("inverted-mordent long approach above",0xE5C6);
              smuflNames.put(0xE5C6,"ornamentPrecompMordentUpperPrefix");
              smuflParents.put(0xE5C6,"other-ornament");
              smuflSymbols.put("ornamentPrecompMordentUpperPrefix",0xE5C6);

              names.put(0xE5C7,"mordent long approach above"); parents.put(0xE5C7,"ornaments");
              symbols.put("mordent long approach above",0xE5C7);
              smuflNames.put(0xE5C7,"ornamentPrecompInvertedMordentUpperPrefix");
              smuflParents.put(0xE5C7,"other-ornament");
              smuflSymbols.put("ornamentPrecompInvertedMordentUpperPrefix",0xE5C7);

              names.put(0xE5C8,"inverted-mordent departure below"); parents.put(0xE5C8,"ornaments");
              symbols.put("inverted-mordent departure below",0xE5C8);
              smuflNames.put(0xE5C8,"ornamentPrecompTrillLowerSuffix");
              smuflParents.put(0xE5C8,"other-ornament");
              smuflSymbols.put("ornamentPrecompTrillLowerSuffix",0xE5C8);

            } catch (Exception e) {
                // A failure in any entry rethrows with this method's name, and the precomposed
                // glyphs after it are not registered.
                throw new FinaleFontRuntimeException(e, "SmuflFont initializePrecomposedTrillsAndMordents");
            }
        }


/**
 * SmuflFont represents a SMuFL font.
 */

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

/*
 * Initializers that register string, plucked, vocal and keyboard technique
 * symbols, with their names, parent types and SMuFL data.
 */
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
      names.put(58896, "down-bow");
     parents.put(58896, "technical");
     symbols.put("down-bow", 58896);
      smuflNames.put(58896, "stringsDownBow");
      smuflParents.put(58896, "other-technical");
      smuflSymbols.put("stringsDownBow", 58896);

      // Second code point for the same glyph: it gets names and SMuFL names so a lookup by code
      // point succeeds, but no symbols or smuflSymbols entry, so lookup by name keeps returning
      // 58896. Adding the reverse entries here would overwrite that mapping.
      names.put(119210, "down-bow");
         parents.put(119210, "technical");
          smuflNames.put(119210, "stringsDownBow");
          smuflParents.put(119210, "other-technical");

     // The turned variant shares the MusicXML name "down-bow" and so maps back to the plain
     // element; it keeps its own smuflSymbols entry because its SMuFL name differs from the
     // upright glyph's.
     names.put(58897, "down-bow");
     parents.put(58897, "technical");
      smuflNames.put(58897, "stringsDownBowTurned");
      smuflParents.put(58897, "other-technical");
      smuflSymbols.put("stringsDownBowTurned", 58897);

     names.put(58898, "up-bow");
     parents.put(58898, "technical");
     symbols.put("up-bow", 58898);
      smuflNames.put(58898, "stringsUpBow");
      smuflParents.put(58898, "other-technical");
      smuflSymbols.put("stringsUpBow", 58898);

       // Same pattern as the alternate down-bow: forward maps only, so "up-bow" and "stringsUpBow"
       // still resolve to 58898.
       names.put(119211, "up-bow");
          parents.put(119211, "technical");
           smuflNames.put(119211, "stringsUpBow");
           smuflParents.put(119211, "other-technical");

     names.put(58899, "up-bow");
     parents.put(58899, "technical");
      smuflNames.put(58899, "stringsUpBowTurned");
      smuflParents.put(58899, "other-technical");
      smuflSymbols.put("stringsUpBowTurned", 58899);

     names.put(58900, "harmonic");
     parents.put(58900, "technical");
     symbols.put("harmonic", 58900);
      smuflNames.put(58900, "stringsHarmonic");
      smuflParents.put(58900, "other-technical");
      smuflSymbols.put("stringsHarmonic", 58900);
      // Alternate code point for the harmonic glyph; forward maps only, leaving the reverse
      // lookups on 58900.
      names.put(119212, "harmonic");
      parents.put(119212, "technical");
       smuflNames.put(119212, "stringsHarmonic");
       smuflParents.put(119212, "other-technical");
      // Half harmonic has no names or parents entry, so a MusicXML lookup by code point for 58901
      // finds nothing while the SMuFL lookups do.
      smuflNames.put(58901, "stringsHalfHarmonic");
       smuflParents.put(58901, "other-technical");
       smuflSymbols.put("stringsHalfHarmonic", 58901);

       // The mute signs use MusicXML parent "direction-type" while their SMuFL parent stays
       // "other-technical"; the two parent maps are independent and need not agree.
       names.put(58902, "string-mute on");
       parents.put(58902, "direction-type");
       symbols.put("string-mute on", 58902);
        smuflNames.put(58902, "stringsMuteOn");
        smuflParents.put(58902, "other-technical");
        smuflSymbols.put("stringsMuteOn", 58902);

       names.put(58903, "string-mute off");
       parents.put(58903, "direction-type");
       symbols.put("string-mute off", 58903);
        smuflNames.put(58903, "stringsMuteOff");
        smuflParents.put(58903, "other-technical");
        smuflSymbols.put("stringsMuteOff", 58903);
        
     // now add the SMuFL technical symbols that don't correspond to musicxml symbols
    smuflNames.put(58904, "stringsBowBehindBridge");
    smuflParents.put(58904, "other-technical");
    smuflSymbols.put("stringsBowBehindBridge", 58904);

    smuflNames.put(58905, "stringsBowOnBridge");
    smuflParents.put(58905, "other-technical");
    smuflSymbols.put("stringsBowOnBridge", 58905);

    smuflNames.put(58906, "stringsBowOnTailpiece");
    smuflParents.put(58906, "other-technical");
    smuflSymbols.put("stringsBowOnTailpiece", 58906);

    smuflNames.put(58907, "stringsOverpressureDownBow");
    smuflParents.put(58907, "other-technical");
    smuflSymbols.put("stringsOverpressureDownBow", 58907);

    smuflNames.put(58908, "stringsOverpressureUpBow");
    smuflParents.put(58908, "other-technical");
    smuflSymbols.put("stringsOverpressureUpBow", 58908);
    
    // The "Possibile" spelling is used as a map key for both SMuFL maps; a lookup must use the
    // exact same string or it misses.
    smuflNames.put(58909, "stringsOverpressurePossibileDownBow");
    smuflParents.put(58909, "other-technical");
    smuflSymbols.put("stringsOverpressurePossibileDownBow", 58909);
         
         smuflNames.put(58910, "stringsOverpressurePossibileUpBow");
         smuflParents.put(58910, "other-technical");
         smuflSymbols.put("stringsOverpressurePossibileUpBow", 58910);
      
         smuflNames.put(58911, "stringsOverpressureNoDirection");
         smuflParents.put(58911, "other-technical");
         smuflSymbols.put("stringsOverpressureNoDirection", 58911);

         smuflNames.put(58912, "stringsJeteAbove");
         smuflParents.put(58912, "other-technical");
         smuflSymbols.put("stringsJeteAbove", 58912);

         smuflNames.put(58913, "stringsJeteBelow");
         smuflParents.put(58913, "other-technical");
         smuflSymbols.put("stringsJeteBelow", 58913);

         smuflNames.put(58914, "stringsFouette");
         smuflParents.put(58914, "other-technical");
         smuflSymbols.put("stringsFouette", 58914);

         smuflNames.put(58915, "stringsVibratoPulse");
         smuflParents.put(58915, "other-technical");
         smuflSymbols.put("stringsVibratoPulse", 58915);

         names.put(58916, "thumb-position");
         parents.put(58916, "technical");
         symbols.put("thumb-position", 58916);
         smuflNames.put(58916, "stringsThumbPosition");
         smuflParents.put(58916, "other-technical");
         smuflSymbols.put("stringsThumbPosition", 58916);

         // The turned thumb position maps back to "thumb-position" like the upright one but is
         // kept out of symbols, so that name still resolves to 58916.
         names.put(58917, "thumb-position");
         parents.put(58917, "technical");
         smuflNames.put(58917, "stringsThumbPositionTurned");
         smuflParents.put(58917, "other-technical");
         smuflSymbols.put("stringsThumbPositionTurned", 58917);
        
        smuflNames.put(58918, "stringsChangeBowDirection");
        smuflParents.put(58918, "other-technical");
        smuflSymbols.put("stringsChangeBowDirection", 58918);
       
       smuflNames.put(58919, "stringsBowBehindBridgeOneString");
       smuflParents.put(58919, "other-technical");
       smuflSymbols.put("stringsBowBehindBridgeOneString", 58919);

       smuflNames.put(58920, "stringsBowBehindBridgeTwoStrings");
       smuflParents.put(58920, "other-technical");
       smuflSymbols.put("stringsBowBehindBridgeTwoStrings", 58920);

       smuflNames.put(58921, "stringsBowBehindBridgeThreeStrings");
        smuflParents.put(58921, "other-technical");
        smuflSymbols.put("stringsBowBehindBridgeThreeStrings", 58921);

        smuflNames.put(58922, "stringsBowBehindBridgeFourStrings");
        smuflParents.put(58922, "other-technical");
        smuflSymbols.put("stringsBowBehindBridgeFourStrings", 58922);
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
      names.put(58928, "snap-pizzicato");
      parents.put(58928, "technical");
      symbols.put("snap-pizzicato", 58928);
        smuflNames.put(58928, "pluckedSnapPizzicatoBelow");
        smuflParents.put(58928, "other-technical");
        smuflSymbols.put("pluckedSnapPizzicatoBelow", 58928);
        
       // Alternate code point for the below-the-note snap pizzicato; without reverse entries,
       // "snap-pizzicato" keeps resolving to 58928.
       names.put(119213, "snap-pizzicato");
       parents.put(119213, "technical");
       smuflNames.put(119213, "pluckedSnapPizzicatoBelow");
       smuflParents.put(119213, "other-technical");
       
       // The above variant shares "snap-pizzicato" but is absent from symbols, so the MusicXML
       // name maps to the below glyph only.
       names.put(58929, "snap-pizzicato");
       parents.put(58929, "technical");
       smuflNames.put(58929, "pluckedSnapPizzicatoAbove");
       smuflParents.put(58929, "other-technical");
       smuflSymbols.put("pluckedSnapPizzicatoAbove", 58929);
      
     smuflNames.put(58930, "pluckedBuzzPizzicato");
     smuflParents.put(58930, "other-technical");
     smuflSymbols.put("pluckedBuzzPizzicato", 58930);

       // "stopped" maps forward from 58931, but no symbols entry is added here, so a lookup by the
       // name "stopped" does not reach this code point through this method.
       names.put(58931, "stopped");
       parents.put(58931, "technical");
       smuflNames.put(58931, "pluckedLeftHandPizzicato");
       smuflParents.put(58931, "other-technical");
       smuflSymbols.put("pluckedLeftHandPizzicato", 58931);
    
     // Arpeggio glyphs use MusicXML parent "notations" rather than "technical", while their SMuFL
     // parent is still "other-technical".
     names.put(58932, "arpeggiate up");
     parents.put(58932, "notations");
     symbols.put("arpeggiate up", 58932);
        smuflNames.put(58932, "arpeggiatoUp");
        smuflParents.put(58932, "other-technical");
        smuflSymbols.put("arpeggiatoUp", 58932);
        
     // Alternate arpeggio code points get forward entries only, keeping "arpeggiate up" and
     // "arpeggiatoUp" on 58932.
     names.put(119171, "arpeggiate up");
     parents.put(119171, "notations");
        smuflNames.put(119171, "arpeggiatoUp");
        smuflParents.put(119171, "other-technical");

      names.put(58933, "arpeggiate down");
      parents.put(58933, "notations");
      symbols.put("arpeggiate down", 58933);
       smuflNames.put(58933, "arpeggiatoDown");
       smuflParents.put(58933, "other-technical");
       smuflSymbols.put("arpeggiatoDown", 58933);

     names.put(119172, "arpeggiate down");
     parents.put(119172, "notations");
     smuflNames.put(119172, "arpeggiatoDown");
     smuflParents.put(119172, "other-technical");

      names.put(58934, "fingernails");
      parents.put(58934, "technical");
      symbols.put("fingernails", 58934);
       smuflNames.put(58934, "pluckedWithFingernails");
       smuflParents.put(58934, "other-technical");
       smuflSymbols.put("pluckedWithFingernails", 58934);

      names.put(119219, "fingernails");
      parents.put(119219, "technical");
      smuflNames.put(119219, "pluckedWithFingernails");
      smuflParents.put(119219, "other-technical");

      smuflNames.put(58935, "pluckedFingernailFlick");
      smuflParents.put(58935, "other-technical");
      smuflSymbols.put("pluckedFingernailFlick", 58935);
      
      names.put(58936, "damp");
      parents.put(58936, "direction-type");
      symbols.put("damp", 58936);
       smuflNames.put(58936, "pluckedDamp");
       smuflParents.put(58936, "other-technical");
       smuflSymbols.put("pluckedDamp", 58936);

      // Alternate code points for damp and damp-all follow the same rule: the reverse maps stay on
      // the first-registered code points 58936 and 58937.
      names.put(119220, "damp");
      parents.put(119220, "direction-type");
       smuflNames.put(119220, "pluckedDamp");
       smuflParents.put(119220, "other-technical");

      names.put(58937, "damp-all");
      parents.put(58937, "direction-type");
      symbols.put("damp-all", 58937);
       smuflNames.put(58937, "pluckedDampAll");
       smuflParents.put(58937, "other-technical");
       smuflSymbols.put("pluckedDampAll", 58937);

      names.put(119221, "damp-all");
      parents.put(119221, "direction-type");
      smuflNames.put(119221, "pluckedDampAll");
      smuflParents.put(119221, "other-technical");

     smuflNames.put(58938, "pluckedPlectrum");
     smuflParents.put(58938, "other-technical");
     smuflSymbols.put("pluckedPlectrum", 58938);

     smuflNames.put(58939, "pluckedDampOnStem");
     smuflParents.put(58939, "other-technical");
     smuflSymbols.put("pluckedDampOnStem", 58939);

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
        addSmuflData(58944, "vocalMouthClosed", "other-technical");
        addSmuflData(58945, "vocalMouthSlightlyOpen", "other-technical");
        addSmuflData(58946, "vocalMouthOpen", "other-technical");
        addSmuflData(58947, "vocalMouthWideOpen", "other-technical");
        addSmuflData(58948, "vocalMouthPursed", "other-technical");
        addSmuflData(58949, "vocalSprechgesang", "other-technical");
        // The SMuFL name "vocalsSussurando" is a lookup key as written; it does not follow the
        // "vocal" prefix of its neighbours, and lookups must use this exact spelling.
        addSmuflData(58950, "vocalsSussurando", "other-technical");
        addSmuflData(58951, "vocalNasalVoice", "other-technical");
        addSmuflData(58952, "vocalTongueClickStockhausen", "other-technical");
        addSmuflData(58953, "vocalFingerClickStockhausen", "other-technical");
        addSmuflData(58954, "vocalTongueFingerClickStockhausen", "other-technical");
        addSmuflData(58955, "vocalHalbGesungen", "other-technical");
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
      names.put(58960, "pedal start");
      parents.put(58960, "direction-type");
      symbols.put("pedal start", 58960);
      addSmuflData(58960, "keyboardPedalPed", "other-direction");

      // Alternate pedal-start code point: names and parents are set without symbols so "pedal
      // start" resolves to 58960. addSmuflData is called here too, so whether the SMuFL reverse
      // entry is overwritten depends on what addSmuflData does with a repeated name.
      names.put(119214, "pedal start");
      parents.put(119214, "direction-type");
      addSmuflData(119214, "keyboardPedalPed", "other-direction");
      
     // Only the first letter of the abbreviated pedal mark carries a MusicXML name; the following
     // letter and dot glyphs are SMuFL-only.
     names.put(58961, "pedal start abbreviated");
     parents.put(58961, "direction-type");
     symbols.put("pedal start abbreviated", 58961);
     addSmuflData(58961, "keyboardPedalP", "other-direction");
      addSmuflData(58962, "keyboardPedalE", "other-direction");
      addSmuflData(58963, "keyboardPedalD", "other-direction");
      addSmuflData(58964, "keyboardPedalDot", "other-direction");

      names.put(58965, "pedal stop");
      parents.put(58965, "direction-type");
      symbols.put("pedal stop", 58965);
      addSmuflData(58965, "keyboardPedalUp", "other-direction");
      
     names.put(119215, "pedal stop");
     parents.put(119215, "direction-type");
     addSmuflData(119215, "keyboardPedalUp", "other-direction");
     
      addSmuflData(58966, "keyboardPedalHalf", "other-direction");
       addSmuflData(119216, "keyboardPedalHalf", "other-direction");
      addSmuflData(58967, "keyboardPedalUpNotch", "other-direction");
      addSmuflData(58968, "keyboardPedalHyphen", "other-direction");
      
      names.put(58969, "pedal sostenuto");
     parents.put(58969, "direction-type");
      symbols.put("pedal sostenuto", 58969);
      addSmuflData(58969, "keyboardPedalSost", "other-direction");
     
      names.put(58970, "pedal sostenuto abbreviated");
    parents.put(58970, "direction-type");
      symbols.put("pedal sostenuto abbreviated", 58970);
      addSmuflData(58970, "keyboardPedalS", "other-direction");
      addSmuflData(58971, "keyboardPedalHalf2", "other-direction");
      addSmuflData(58972, "keyboardPedalHalf3", "other-direction");
      addSmuflData(58973, "keyboardPedalUpSpecial", "other-direction");
      addSmuflData(58974, "keyboardLeftPedalPictogram", "other-direction");
      addSmuflData(58975, "keyboardMiddlePedalPictogram", "other-direction");
      addSmuflData(58976, "keyboardRightPedalPictogram", "other-direction");
      // Three heel glyphs share the MusicXML name "heel" but only 58977 is put into symbols, so
      // "heel" resolves to the first variant.
      names.put(58977, "heel");
      parents.put(58977, "technical");
     symbols.put("heel", 58977);
      addSmuflData(58977, "keyboardPedalHeel1", "other-technical");
      
      names.put(58978, "heel");
      parents.put(58978, "technical");
      addSmuflData(58978, "keyboardPedalHeel2", "other-technical");
      
      names.put(58979, "heel");
       parents.put(58979, "technical");
       addSmuflData(58979, "keyboardPedalHeel3", "other-technical");
      
      // For toe the reverse entry is on the second variant: 58980 is registered without a symbols
      // entry and "toe" resolves to 58981.
      names.put(58980, "toe");
      parents.put(58980, "technical");
      addSmuflData(58980, "keyboardPedalToe1", "other-technical");
      
     names.put(58981, "toe");
     parents.put(58981, "technical");
     symbols.put("toe", 58981);
      addSmuflData(58981, "keyboardPedalToe2", "other-technical");
      addSmuflData(58982, "keyboardPedalHeelToe", "other-technical");
      
      addSmuflData(58983, "keyboardPluckInside", "other-technical");
      
      // The Bebung dot glyphs are mapped to MusicXML "double-tongue" and "triple-tongue" in the
      // forward maps only; no symbols entry is added, so those names do not resolve to these code
      // points here.
      names.put(58984, "double-tongue");
      parents.put(58984, "technical");
      addSmuflData(58984, "keyboardBebung2DotsAbove", "other-technical");
     
      names.put(58985, "double-tongue");
      parents.put(58985, "technical");
      addSmuflData(58985, "keyboardBebung2DotsBelow", "other-technical");
      
      names.put(58986, "triple-tongue");
      parents.put(58986, "technical");
      addSmuflData(58986, "keyboardBebung3DotsAbove", "other-technical");
      
      names.put(58987, "triple-tongue");
      parents.put(58987, "technical");
      addSmuflData(58987, "keyboardBebung3DotsBelow", "other-technical");
      
      // Four-dot Bebung and the remaining keyboard glyphs have no MusicXML name and are registered
      // in the SMuFL maps only.
      addSmuflData(58988, "keyboardBebung4DotsAbove", "other-technical");
      addSmuflData(58989, "keyboardBebung4DotsBelow", "other-technical");
      addSmuflData(58990, "keyboardPlayWithRH", "other-technical");
      addSmuflData(58991, "keyboardPlayWithRHEnd", "other-technical");
      addSmuflData(58992, "keyboardPlayWithLH", "other-technical");
      addSmuflData(58993, "keyboardPlayWithLHEnd", "other-technical");
      addSmuflData(58994, "keyboardPedalHookStart", "other-technical");
      addSmuflData(58995, "keyboardPedalHookEnd", "other-technical");
      addSmuflData(58996, "keyboardPedalHeelToToe", "other-technical");
      addSmuflData(58997, "keyboardPedalToeToHeel", "other-technical");
      addSmuflData(58998, "keyboardPedalParensLeft", "other-technical");
      addSmuflData(58999, "keyboardPedalParensRight", "other-technical");

    } catch(Exception e)
    { throw new FinaleFontRuntimeException(e, "SmuflFont initializeKeyboardTechniques"); }
  }

/**
 * Registers glyph code points into the lookup maps: names and parents are keyed by code point, and
 * symbols maps a name back to its code point. Each code is written into names, parents and symbols
 * together, so all three maps stay aligned for that code.
 */

        /**
         * Registers the harp group. Only the four pedal glyphs get a name and a "direction-type"
         * parent. The rest are known only by their SMuFL name, so looking them up by name in
         * symbols finds nothing.
         */
        private void initializeHarpTechniques()
        {
           // Any failure while filling the maps is rethrown unchecked and tagged with this
           // method's name. A partly filled table never passes silently.
           try
           {
             // Each pedal entry writes four things in order: name, parent, reverse symbol and
             // SMuFL data. A new entry should write all four, or lookups by code and by name will
             // disagree.
             names.put(59008, "harp-pedals raised");
             parents.put(59008, "direction-type");
             symbols.put("harp-pedals raised", 59008 );
             addSmuflData(59008, "harpPedalRaised", "other-notation");

             names.put(59009, "harp-pedals centered");
             parents.put(59009, "direction-type");
             symbols.put("harp-pedals centered", 59009 );
             addSmuflData(59009, "harpPedalCentered", "other-notation");

             names.put(59010, "harp-pedals lowered");
             parents.put(59010, "direction-type");
             symbols.put("harp-pedals lowered", 59010 );
             addSmuflData(59010, "harpPedalLowered", "other-notation");

             names.put(59011, "harp-pedals divider");
             parents.put(59011, "direction-type");
             symbols.put("harp-pedals divider", 59011 );
             addSmuflData(59011, "harpPedalDivider", "other-notation");

             // From here to the end of the method, the codes carry SMuFL data only, under
             // "other-technical" instead of "other-notation". Adding a name here would also need
             // parents and symbols entries to keep the maps aligned.
             addSmuflData(59012, "harpSalzedoSlideWithSuppleness", "other-technical");
             addSmuflData(59013, "harpSalzedoOboicFlux", "other-technical");
             addSmuflData(59014, "harpSalzedoThunderEffect", "other-technical");
             addSmuflData(59015, "harpSalzedoWhistlingSounds", "other-technical");
             addSmuflData(59016, "harpSalzedoMetallicSounds", "other-technical");
             addSmuflData(59017, "harpSalzedoTamTamSounds", "other-technical");
             addSmuflData(59018, "harpSalzedoPlayUpperEnd", "other-technical");
             addSmuflData(59019, "harpSalzedoTimpanicSounds", "other-technical");
             addSmuflData(59020, "harpSalzedoMuffleTotally", "other-technical");
             addSmuflData(59021, "harpSalzedoFluidicSoundsLeft", "other-technical");
             addSmuflData(59022, "harpSalzedoFluidicSoundsRight", "other-technical");
             addSmuflData(59023, "harpMetalRod", "other-technical");
             addSmuflData(59024, "harpTuningKey", "other-technical");
             addSmuflData(59025, "harpTuningKeyHandle", "other-technical");
             addSmuflData(59026, "harpTuningKeyShank", "other-technical");
             addSmuflData(59027, "harpTuningKeyGlissando", "other-technical");
             addSmuflData(59028, "harpStringNoiseStem", "other-technical");
             addSmuflData(59029, "harpSalzedoAeolianAscending", "other-technical");
             addSmuflData(59030, "harpSalzedoAeolianDescending", "other-technical");
             addSmuflData(59031, "harpSalzedoDampLowStrings", "other-technical");
             addSmuflData(59032, "harpSalzedoDampBothHands", "other-technical");
             addSmuflData(59033, "harpSalzedoDampBelow", "other-technical");
             addSmuflData(59034, "harpSalzedoDampAbove", "other-technical");
             addSmuflData(59035, "harpSalzedoMetallicSoundsOneString", "other-technical");
             addSmuflData(59036, "harpSalzedoIsolatedSounds", "other-technical");
             addSmuflData(59037, "harpSalzedoSnareDrum", "other-technical");
           }
           catch (Exception e)
           {
              // The label names this class and method, so a failure report points at the group
              // that broke.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeHarpTechniques");
           }
        }

        /**
         * Registers the tuned mallet group. This group writes the SMuFL maps directly rather than
         * through addSmuflData. Code points are not contiguous: 59042, 59043, 59045 and 59048 are
         * not registered here.
         */
        private void initializeTunedMalletPercussionPictograms()
        {
           try
           {
             // Several codes in this method share one display name. Only the first code with a
             // given name writes it into symbols, so a lookup of "pitched glockenspiel" returns
             // 59040 and never 59050.
             names.put(59040, "pitched glockenspiel");
             parents.put(59040, "percussion");
             symbols.put("pitched glockenspiel", 59040 );
             smuflNames.put(59040, "pictGlsp");
             smuflParents.put(59040, "other-notation");
             // smuflSymbols is keyed by the SMuFL name, which stays unique even where the display
             // name repeats.
             smuflSymbols.put("pictGlsp",59040);

             names.put(59041, "pitched xylophone");
             parents.put(59041, "percussion");
             symbols.put("pitched xylophone", 59041 );
             smuflNames.put(59041, "pictXyl");
             smuflParents.put(59041, "other-notation");
             smuflSymbols.put("pictXyl",59041);

             // Shares its display name with 59041. Its symbols entry is left out on purpose:
             // adding one would repoint "pitched xylophone" from 59041 to 59044, because a later
             // put replaces the earlier value.
             names.put(59044, "pitched xylophone");
             parents.put(59044, "percussion");
             smuflNames.put(59044, "pictXylTrough");
             smuflParents.put(59044, "other-notation");
             smuflSymbols.put("pictXylTrough",59044);

             names.put(59046, "pitched marimba");
             parents.put(59046, "percussion");
             symbols.put("pitched marimba", 59046 );
             smuflNames.put(59046, "pictMar");
             smuflParents.put(59046, "other-notation");
             smuflSymbols.put("pictMar",59046);

             names.put(59047, "pitched vibraphone");
             parents.put(59047, "percussion");
             symbols.put("pitched vibraphone", 59047 );
             smuflNames.put(59047, "pictVib");
             smuflParents.put(59047, "other-notation");
             smuflSymbols.put("pictVib",59047);

             // The display name "pitched mallet" and the SMuFL name "pictEmptyTrap" differ. The
             // mapping rests on the code point, not on the names.
             names.put(59049, "pitched mallet");
             parents.put(59049, "percussion");
             symbols.put("pitched mallet", 59049 );
             smuflNames.put(59049, "pictEmptyTrap");
             smuflParents.put(59049, "other-notation");
             smuflSymbols.put("pictEmptyTrap",59049);

             // Codes 59050 to 59053 repeat the names of 59040, 59041, 59046 and 59047. Each one is
             // reachable by code and by SMuFL name, but not by display name, because its symbols
             // write is left out.
             names.put(59050, "pitched glockenspiel");
             parents.put(59050, "percussion");
             smuflNames.put(59050, "pictGlspSmithBrindle");
             smuflParents.put(59050, "other-notation");
             smuflSymbols.put("pictGlspSmithBrindle",59050);

             // No symbols entry, for the same reason as 59044: "pitched xylophone" must keep
             // resolving to 59041.
             names.put(59051, "pitched xylophone");
             parents.put(59051, "percussion");
             smuflNames.put(59051, "pictXylSmithBrindle");
             smuflParents.put(59051, "other-notation");
             smuflSymbols.put("pictXylSmithBrindle",59051);

             // No symbols entry, so "pitched marimba" keeps resolving to 59046.
             names.put(59052, "pitched marimba");
             parents.put(59052, "percussion");
             smuflNames.put(59052, "pictMarSmithBrindle");
             smuflParents.put(59052, "other-notation");
             smuflSymbols.put("pictMarSmithBrindle",59052);

             // No symbols entry, so "pitched vibraphone" keeps resolving to 59047.
             names.put(59053, "pitched vibraphone");
             parents.put(59053, "percussion");
             smuflNames.put(59053, "pictVibSmithBrindle");
             smuflParents.put(59053, "other-notation");
             smuflSymbols.put("pictVibSmithBrindle",59053);

             // From here on every display name is unique, so each code also gets its symbols entry
             // again.
             names.put(59054, "metal crotale");
             parents.put(59054, "percussion");
             symbols.put("metal crotale", 59054 );
             smuflNames.put(59054, "pictCrotales");
             smuflParents.put(59054, "other-notation");
             smuflSymbols.put("pictCrotales",59054);

             names.put(59055, "pitched steel drums");
             parents.put(59055, "percussion");
             symbols.put("pitched steel drums", 59055 );
             smuflNames.put(59055, "pictSteelDrums");
             smuflParents.put(59055, "other-notation");
             smuflSymbols.put("pictSteelDrums",59055);

             names.put(59056, "pitched celesta");
             parents.put(59056, "percussion");
             symbols.put("pitched celesta", 59056 );
             smuflNames.put(59056, "pictCelesta");
             smuflParents.put(59056, "other-notation");
             smuflSymbols.put("pictCelesta",59056);

             names.put(59057, "pitched lithophone");
             parents.put(59057, "percussion");
             symbols.put("pitched lithophone", 59057 );
             smuflNames.put(59057, "pictLithophone");
             smuflParents.put(59057, "other-notation");
             smuflSymbols.put("pictLithophone",59057);

             names.put(59058, "pitched tubaphone");
             parents.put(59058, "percussion");
             symbols.put("pitched tubaphone", 59058 );
             smuflNames.put(59058, "pictTubaphone");
             smuflParents.put(59058, "other-notation");
             smuflSymbols.put("pictTubaphone",59058);
           }
           catch (Exception e)
           {
              // The label names the method so a failure can be traced to this group.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeTunedMalletPercussionPictograms");
           }
        }

        /**
         * Registers the chimes group. The first three codes are fully named under "percussion".
         * Codes 59075 to 59080 carry SMuFL data only and cannot be found by display name.
         */
        private void initializeChimesPictograms()
        {
           try
           {
             names.put(59072, "pitched tubular chimes");
             parents.put(59072, "percussion");
             symbols.put("pitched tubular chimes", 59072 );
             addSmuflData(59072, "pictTubularBells", "other-notation");

             names.put(59073, "glass wind chimes");
             parents.put(59073, "percussion");
             symbols.put("glass wind chimes", 59073 );
             addSmuflData(59073, "pictWindChimesGlass", "other-notation");

             names.put(59074, "pitched chimes");
             parents.put(59074, "percussion");
             symbols.put("pitched chimes", 59074 );
             addSmuflData(59074, "pictChimes", "other-notation");

             // No display name is registered for these codes. Giving one a name means also adding
             // matching parents and symbols entries.
             addSmuflData(59075, "pictBambooChimes", "other-notation");
             addSmuflData(59076, "pictShellChimes", "other-notation");
             addSmuflData(59077, "pictGlassTubeChimes", "other-notation");
             addSmuflData(59078, "pictGlassPlateChimes", "other-notation");
             addSmuflData(59079, "pictMetalTubeChimes", "other-notation");
             addSmuflData(59080, "pictMetalPlateChimes", "other-notation");
           }
           catch (Exception e)
           {
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeChimesPictograms");
           }
        }

        /**
         * Registers the drum group, 59088 to 59108 with no gaps. Every code has a unique display
         * name, so each one gets all three plain maps and all three SMuFL maps.
         */
        private void initializeDrumsPictograms()
        {
           try
           {
             // Display names here start with a material or kind word, such as "membrane", "wood"
             // or "metal". A lookup through symbols must use the full string as written, including
             // its case, for example "membrane Chinese tomtom".
             names.put(59088, "timpani");
             parents.put(59088, "percussion");
             symbols.put("timpani", 59088 );
             smuflNames.put(59088, "pictTimpani");
             smuflParents.put(59088, "other-notation");
             smuflSymbols.put("pictTimpani",59088);

             names.put(59089, "membrane snare drum");
             parents.put(59089, "percussion");
             symbols.put("membrane snare drum", 59089 );
             smuflNames.put(59089, "pictSnareDrum");
             smuflParents.put(59089, "other-notation");
             smuflSymbols.put("pictSnareDrum",59089);

             names.put(59090, "membrane snare drum snares off");
             parents.put(59090, "percussion");
             symbols.put("membrane snare drum snares off", 59090 );
             smuflNames.put(59090, "pictSnareDrumSnaresOff");
             smuflParents.put(59090, "other-notation");
             smuflSymbols.put("pictSnareDrumSnaresOff",59090);

             names.put(59091, "membrane military drum");
             parents.put(59091, "percussion");
             symbols.put("membrane military drum", 59091 );
             smuflNames.put(59091, "pictSnareDrumMilitary");
             smuflParents.put(59091, "other-notation");
             smuflSymbols.put("pictSnareDrumMilitary",59091);

             names.put(59092, "membrane bass drum");
             parents.put(59092, "percussion");
             symbols.put("membrane bass drum", 59092 );
             smuflNames.put(59092, "pictBassDrum");
             smuflParents.put(59092, "other-notation");
             smuflSymbols.put("pictBassDrum",59092);

             names.put(59093, "membrane bass drum on side");
             parents.put(59093, "percussion");
             symbols.put("membrane bass drum on side", 59093 );
             smuflNames.put(59093, "pictBassDrumOnSide");
             smuflParents.put(59093, "other-notation");
             smuflSymbols.put("pictBassDrumOnSide",59093);

             names.put(59094, "membrane tenor drum");
             parents.put(59094, "percussion");
             symbols.put("membrane tenor drum", 59094 );
             smuflNames.put(59094, "pictTenorDrum");
             smuflParents.put(59094, "other-notation");
             smuflSymbols.put("pictTenorDrum",59094);

             names.put(59095, "membrane tomtom");
             parents.put(59095, "percussion");
             symbols.put("membrane tomtom", 59095 );
             smuflNames.put(59095, "pictTomTom");
             smuflParents.put(59095, "other-notation");
             smuflSymbols.put("pictTomTom",59095);

             names.put(59096, "membrane Chinese tomtom");
             parents.put(59096, "percussion");
             symbols.put("membrane Chinese tomtom", 59096 );
             smuflNames.put(59096, "pictTomTomChinese");
             smuflParents.put(59096, "other-notation");
             smuflSymbols.put("pictTomTomChinese",59096);

             names.put(59097, "membrane Japanese tomtom");
             parents.put(59097, "percussion");
             symbols.put("membrane Japanese tomtom", 59097 );
             smuflNames.put(59097, "pictTomTomJapanese");
             smuflParents.put(59097, "other-notation");
             smuflSymbols.put("pictTomTomJapanese",59097);

             names.put(59098, "membrane Indo-American tomtom");
             parents.put(59098, "percussion");
             symbols.put("membrane Indo-American tomtom", 59098 );
             smuflNames.put(59098, "pictTomTomIndoAmerican");
             smuflParents.put(59098, "other-notation");
             smuflSymbols.put("pictTomTomIndoAmerican",59098);

             names.put(59099, "membrane tambourine");
             parents.put(59099, "percussion");
             symbols.put("membrane tambourine", 59099 );
             smuflNames.put(59099, "pictTambourine");
             smuflParents.put(59099, "other-notation");
             smuflSymbols.put("pictTambourine",59099);

             names.put(59100, "membrane timbales");
             parents.put(59100, "percussion");
             symbols.put("membrane timbales", 59100 );
             smuflNames.put(59100, "pictTimbales");
             smuflParents.put(59100, "other-notation");
             smuflSymbols.put("pictTimbales",59100);

             names.put(59101, "membrane bongos");
             parents.put(59101, "percussion");
             symbols.put("membrane bongos", 59101 );
             smuflNames.put(59101, "pictBongos");
             smuflParents.put(59101, "other-notation");
             smuflSymbols.put("pictBongos",59101);

             names.put(59102, "membrane conga drum");
             parents.put(59102, "percussion");
             symbols.put("membrane conga drum", 59102 );
             smuflNames.put(59102, "pictConga");
             smuflParents.put(59102, "other-notation");
             smuflSymbols.put("pictConga",59102);

             names.put(59103, "wood log drum");
             parents.put(59103, "percussion");
             symbols.put("wood log drum", 59103 );
             smuflNames.put(59103, "pictLogDrum");
             smuflParents.put(59103, "other-notation");
             smuflSymbols.put("pictLogDrum",59103);

             names.put(59104, "wood slit drum");
             parents.put(59104, "percussion");
             symbols.put("wood slit drum", 59104 );
             smuflNames.put(59104, "pictSlitDrum");
             smuflParents.put(59104, "other-notation");
             smuflSymbols.put("pictSlitDrum",59104);

             // Sits under "metal" while its neighbours are "membrane" or "wood". The prefix is
             // part of the lookup key, so changing it changes how the entry is found.
             names.put(59105, "metal brake drum");
             parents.put(59105, "percussion");
             symbols.put("metal brake drum", 59105 );
             smuflNames.put(59105, "pictBrakeDrum");
             smuflParents.put(59105, "other-notation");
             smuflSymbols.put("pictBrakeDrum",59105);

             names.put(59106, "membrane goblet drum");
             parents.put(59106, "percussion");
             symbols.put("membrane goblet drum", 59106 );
             smuflNames.put(59106, "pictGobletDrum");
             smuflParents.put(59106, "other-notation");
             smuflSymbols.put("pictGobletDrum",59106);

             names.put(59107, "membrane tabla");
             parents.put(59107, "percussion");
             symbols.put("membrane tabla", 59107 );
             smuflNames.put(59107, "pictTabla");
             smuflParents.put(59107, "other-notation");
             smuflSymbols.put("pictTabla",59107);

             names.put(59108, "membrane cuica");
             parents.put(59108, "percussion");
             symbols.put("membrane cuica", 59108 );
             smuflNames.put(59108, "pictCuica");
             smuflParents.put(59108, "other-notation");
             smuflSymbols.put("pictCuica",59108);
           }
           catch (Exception e)
           {
              // The label names the method so a failure can be traced to this group.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeDrumsPictograms");
           }
        }

        /**
         * Registers the wooden struck or scraped group, 59120 to 59132 with no gaps. All display
         * names are unique, so every code gets a symbols entry.
         */
        private void initializeWoodenStruckOrScrapedPercussionPictograms()
        {
           try
           {
             // The doubled "wood wood block" is the real key in symbols. Callers must look it up
             // with exactly this text.
             names.put(59120, "wood wood block");
             parents.put(59120, "percussion");
             symbols.put("wood wood block", 59120 );
             smuflNames.put(59120, "pictWoodBlock");
             smuflParents.put(59120, "other-notation");
             smuflSymbols.put("pictWoodBlock",59120);

             names.put(59121, "wood temple block");
             parents.put(59121, "percussion");
             symbols.put("wood temple block", 59121 );
             smuflNames.put(59121, "pictTempleBlocks");
             smuflParents.put(59121, "other-notation");
             smuflSymbols.put("pictTempleBlocks",59121);

             names.put(59122, "wood claves");
             parents.put(59122, "percussion");
             symbols.put("wood claves", 59122 );
             smuflNames.put(59122, "pictClaves");
             smuflParents.put(59122, "other-notation");
             smuflSymbols.put("pictClaves",59122);

             names.put(59123, "wood guiro");
             parents.put(59123, "percussion");
             symbols.put("wood guiro", 59123 );
             smuflNames.put(59123, "pictGuiro");
             smuflParents.put(59123, "other-notation");
             smuflSymbols.put("pictGuiro",59123);

             names.put(59124, "wood ratchet");
             parents.put(59124, "percussion");
             symbols.put("wood ratchet", 59124 );
             smuflNames.put(59124, "pictRatchet");
             smuflParents.put(59124, "other-notation");
             smuflSymbols.put("pictRatchet",59124);

             // The display name says "rattle" while the SMuFL name says "Ratchet". Either one
             // resolves to 59125, each through its own map.
             names.put(59125, "wood football rattle");
             parents.put(59125, "percussion");
             symbols.put("wood football rattle", 59125 );
             smuflNames.put(59125, "pictFootballRatchet");
             smuflParents.put(59125, "other-notation");
             smuflSymbols.put("pictFootballRatchet",59125);

             names.put(59126, "wood whip");
             parents.put(59126, "percussion");
             symbols.put("wood whip", 59126 );
             smuflNames.put(59126, "pictWhip");
             smuflParents.put(59126, "other-notation");
             smuflSymbols.put("pictWhip",59126);

             names.put(59127, "wood board clapper");
             parents.put(59127, "percussion");
             symbols.put("wood board clapper", 59127 );
             smuflNames.put(59127, "pictBoardClapper");
             smuflParents.put(59127, "other-notation");
             smuflSymbols.put("pictBoardClapper",59127);

             names.put(59128, "wood castanets");
             parents.put(59128, "percussion");
             symbols.put("wood castanets", 59128 );
             smuflNames.put(59128, "pictCastanets");
             smuflParents.put(59128, "other-notation");
             smuflSymbols.put("pictCastanets",59128);

             names.put(59129, "wood castanets with handle");
             parents.put(59129, "percussion");
             symbols.put("wood castanets with handle", 59129 );
             smuflNames.put(59129, "pictCastanetsWithHandle");
             smuflParents.put(59129, "other-notation");
             smuflSymbols.put("pictCastanetsWithHandle",59129);

             names.put(59130, "wood quijada");
             parents.put(59130, "percussion");
             symbols.put("wood quijada", 59130 );
             smuflNames.put(59130, "pictQuijada");
             smuflParents.put(59130, "other-notation");
             smuflSymbols.put("pictQuijada",59130);

             names.put(59131, "wood bamboo scraper");
             parents.put(59131, "percussion");
             symbols.put("wood bamboo scraper", 59131 );
             smuflNames.put(59131, "pictBambooScraper");
             smuflParents.put(59131, "other-notation");
             smuflSymbols.put("pictBambooScraper",59131);

             names.put(59132, "wood reco-reco");
             parents.put(59132, "percussion");
             symbols.put("wood reco-reco", 59132 );
             smuflNames.put(59132, "pictRecoReco");
             smuflParents.put(59132, "other-notation");
             smuflSymbols.put("pictRecoReco",59132);
           }
           catch (Exception e)
           {
              // The label names the method so a failure can be traced to this group.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeWoodenStruckOrScrapedPercussionPictograms");
           }
        }

        /**
         * Registers the metallic struck group with only two codes. Each gets a display name, a
         * "percussion" parent and SMuFL data through addSmuflData.
         */
        private void initializeMetallicStruckPercussionPictograms()
        {
           try
           {
             names.put(59136, "metal triangle");
             parents.put(59136, "percussion");
             symbols.put("metal triangle", 59136 );
             addSmuflData(59136, "pictTriangle", "other-notation");
             // The display name starts with "effect" rather than "metal", even though this method
             // registers metallic glyphs. Lookups must use that prefix.
             names.put(59137, "effect anvil");
             parents.put(59137, "percussion");
             symbols.put("effect anvil", 59137 );
             addSmuflData(59137, "pictAnvil", "other-notation");
           }
           catch (Exception e)
           {
              // The label names the method so a failure can be traced to this group.
              throw new FinaleFontRuntimeException(e, "SmuflFont initializeMetallicStruckPercussionPictograms");
           }
        }


	/**
	 * Registers the bell pictograms. Run it once while the font tables are being built. Running it
	 * again rewrites the same keys with the same values, so it leaves the tables unchanged.
	 */
	private void initializeBellsPictograms() {
		try {
			// Each glyph is written into six tables in a fixed pattern: code point to descriptive
			// name, code point to parent category, descriptive name back to code point, and the
			// same three again using the SMuFL glyph name. When you add or edit a glyph, keep all
			// six in step. A glyph missing from a reverse table can be looked up by code point but
			// not by name.
			this.names.put(0xE710,"metal sleigh bells");
			this.parents.put(0xE710,"percussion");
			// The reverse tables are keyed by name. If two code points ever share a descriptive or
			// SMuFL name, the later put replaces the earlier one. The name then resolves only to
			// the last code point, while the forward tables still list both.
			this.symbols.put("metal sleigh bells",0xE710);
			this.smuflNames.put(0xE710,"pictSleighBell");
			// The descriptive tables file every glyph here under "percussion". The SMuFL tables
			// file the same glyphs under "other-notation". The two parent values are kept
			// separately on purpose, so changing one does not change the other.
			this.smuflParents.put(0xE710,"other-notation");
			this.smuflSymbols.put("pictSleighBell", 0xE710);

			// Code points within a group rise by one with no gaps, from 0xE710 to 0xE71A here. The
			// next group starts at 0xE720, leaving 0xE71B to 0xE71F unassigned.
			this.names.put(0xE711,"metal cowbell");
			this.parents.put(0xE711,"percussion");
			this.symbols.put("metal cowbell",0xE711);
			this.smuflNames.put(0xE711,"pictCowBell");
			this.smuflParents.put(0xE711,"other-notation");
			this.smuflSymbols.put("pictCowBell", 0xE711);

			this.names.put(0xE712,"metal almglocken");
			this.parents.put(0xE712,"percussion");
			this.symbols.put("metal almglocken",0xE712);
			this.smuflNames.put(0xE712,"pictAlmglocken");
			this.smuflParents.put(0xE712,"other-notation");
			this.smuflSymbols.put("pictAlmglocken", 0xE712);

			this.names.put(0xE713,"metal bell plate");
			this.parents.put(0xE713,"percussion");
			this.symbols.put("metal bell plate",0xE713);
			this.smuflNames.put(0xE713,"pictBellPlate");
			this.smuflParents.put(0xE713,"other-notation");
			this.smuflSymbols.put("pictBellPlate", 0xE713);

			this.names.put(0xE714,"metal bell");
			this.parents.put(0xE714,"percussion");
			this.symbols.put("metal bell",0xE714);
			this.smuflNames.put(0xE714,"pictBell");
			this.smuflParents.put(0xE714,"other-notation");
			this.smuflSymbols.put("pictBell", 0xE714);

			this.names.put(0xE715,"metal handbell");
			this.parents.put(0xE715,"percussion");
			this.symbols.put("metal handbell",0xE715);
			this.smuflNames.put(0xE715,"pictHandbell");
			this.smuflParents.put(0xE715,"other-notation");
			this.smuflSymbols.put("pictHandbell", 0xE715);

			this.names.put(0xE716,"metal cencerro");
			this.parents.put(0xE716,"percussion");
			this.symbols.put("metal cencerro",0xE716);
			this.smuflNames.put(0xE716,"pictCencerro");
			this.smuflParents.put(0xE716,"other-notation");
			this.smuflSymbols.put("pictCencerro", 0xE716);

			this.names.put(0xE717,"metal agogo");
			this.parents.put(0xE717,"percussion");
			this.symbols.put("metal agogo",0xE717);
			this.smuflNames.put(0xE717,"pictAgogo");
			this.smuflParents.put(0xE717,"other-notation");
			this.smuflSymbols.put("pictAgogo", 0xE717);

			this.names.put(0xE718,"metal shell bells");
			this.parents.put(0xE718,"percussion");
			this.symbols.put("metal shell bells",0xE718);
			this.smuflNames.put(0xE718,"pictShellBells");
			this.smuflParents.put(0xE718,"other-notation");
			this.smuflSymbols.put("pictShellBells", 0xE718);

			this.names.put(0xE719,"metal jingle bells");
			this.parents.put(0xE719,"percussion");
			this.symbols.put("metal jingle bells",0xE719);
			this.smuflNames.put(0xE719,"pictJingleBells");
			this.smuflParents.put(0xE719,"other-notation");
			this.smuflSymbols.put("pictJingleBells", 0xE719);

			this.names.put(0xE71A,"metal bell tree");
			this.parents.put(0xE71A,"percussion");
			this.symbols.put("metal bell tree",0xE71A);
			this.smuflNames.put(0xE71A,"pictBellTree");
			this.smuflParents.put(0xE71A,"other-notation");
			this.smuflSymbols.put("pictBellTree", 0xE71A);

		} catch (Exception e) {
			// Any failure while filling the tables is rethrown with the method name attached, so a
			// bad entry is reported as a font-setup error for this pictogram group and not as a
			// bare map exception.
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeBellsPictograms");
		}
	}

	/**
	 * Registers the cymbal pictograms and the two cymbal stick locations.
	 */
	private void initializeCymbalsPictograms()	{
		try {
			// The cymbals group occupies 0xE720 to 0xE72A. A new code point added here must not
			// collide with another group's range, because a later put on the same key silently
			// replaces the earlier entry.
			this.names.put(0xE720,"metal crash cymbals");
			this.parents.put(0xE720,"percussion");
			this.symbols.put("metal crash cymbals",0xE720);
			this.smuflNames.put(0xE720,"pictCrashCymbals");
			this.smuflParents.put(0xE720,"other-notation");
			this.smuflSymbols.put("pictCrashCymbals", 0xE720);

			this.names.put(0xE721,"metal suspended cymbal");
			this.parents.put(0xE721,"percussion");
			this.symbols.put("metal suspended cymbal",0xE721);
			this.smuflNames.put(0xE721,"pictSuspendedCymbal");
			this.smuflParents.put(0xE721,"other-notation");
			this.smuflSymbols.put("pictSuspendedCymbal", 0xE721);

			this.names.put(0xE722,"metal hi-hat");
			this.parents.put(0xE722,"percussion");
			this.symbols.put("metal hi-hat",0xE722);
			this.smuflNames.put(0xE722,"pictHiHat");
			this.smuflParents.put(0xE722,"other-notation");
			this.smuflSymbols.put("pictHiHat", 0xE722);

			this.names.put(0xE723,"metal hi-hat cymbals");
			this.parents.put(0xE723,"percussion");
			this.symbols.put("metal hi-hat cymbals",0xE723);
			// The SMuFL name differs in wording from the descriptive name for this glyph. Lookups
			// must use the exact string stored in each table. The two names are not derived from
			// each other.
			this.smuflNames.put(0xE723,"pictHiHatOnStand");
			this.smuflParents.put(0xE723,"other-notation");
			this.smuflSymbols.put("pictHiHatOnStand", 0xE723);

			this.names.put(0xE724,"metal sizzle cymbal");
			this.parents.put(0xE724,"percussion");
			this.symbols.put("metal sizzle cymbal",0xE724);
			this.smuflNames.put(0xE724,"pictSizzleCymbal");
			this.smuflParents.put(0xE724,"other-notation");
			this.smuflSymbols.put("pictSizzleCymbal", 0xE724);

			this.names.put(0xE725,"metal Vietnamese hat");
			this.parents.put(0xE725,"percussion");
			this.symbols.put("metal Vietnamese hat",0xE725);
			this.smuflNames.put(0xE725,"pictVietnameseHat");
			this.smuflParents.put(0xE725,"other-notation");
			this.smuflSymbols.put("pictVietnameseHat", 0xE725);

			this.names.put(0xE726,"metal Chinese cymbal");
			this.parents.put(0xE726,"percussion");
			this.symbols.put("metal Chinese cymbal",0xE726);
			this.smuflNames.put(0xE726,"pictChineseCymbal");
			this.smuflParents.put(0xE726,"other-notation");
			this.smuflSymbols.put("pictChineseCymbal", 0xE726);

			this.names.put(0xE727,"metal finger cymbals");
			this.parents.put(0xE727,"percussion");
			this.symbols.put("metal finger cymbals",0xE727);
			this.smuflNames.put(0xE727,"pictFingerCymbals");
			this.smuflParents.put(0xE727,"other-notation");
			this.smuflSymbols.put("pictFingerCymbals", 0xE727);

			this.names.put(0xE728,"metal cymbal tongs");
			this.parents.put(0xE728,"percussion");
			this.symbols.put("metal cymbal tongs",0xE728);
			this.smuflNames.put(0xE728,"pictCymbalTongs");
			this.smuflParents.put(0xE728,"other-notation");
			this.smuflSymbols.put("pictCymbalTongs", 0xE728);

			// Stick-location entries share this group and its parent values even though their
			// descriptive names do not start with "metal". The group is defined by the code point
			// range, not by the name prefix.
			this.names.put(0xE729,"stick-location cymbal edge");
			this.parents.put(0xE729,"percussion");
			this.symbols.put("stick-location cymbal edge",0xE729);
			this.smuflNames.put(0xE729,"pictEdgeOfCymbal");
			this.smuflParents.put(0xE729,"other-notation");
			this.smuflSymbols.put("pictEdgeOfCymbal", 0xE729);

			this.names.put(0xE72A,"stick-location cymbal bell");
			this.parents.put(0xE72A,"percussion");
			this.symbols.put("stick-location cymbal bell",0xE72A);
			this.smuflNames.put(0xE72A,"pictBellOfCymbal");
			this.smuflParents.put(0xE72A,"other-notation");
			this.smuflSymbols.put("pictBellOfCymbal", 0xE72A);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeCymbalsPictograms");
		}
	}

	/**
	 * Registers the gong pictograms, including one beater glyph that shares the range.
	 */
	private void initializeGongsPictograms() {
		try {
			// The gongs group uses 0xE730 to 0xE734. 0xE735 to 0xE73F have no entries, so lookups
			// of those code points find nothing in any of the six tables.
			this.names.put(0xE730,"metal tam tam");
			this.parents.put(0xE730,"percussion");
			this.symbols.put("metal tam tam",0xE730);
			this.smuflNames.put(0xE730,"pictTamTam");
			this.smuflParents.put(0xE730,"other-notation");
			this.smuflSymbols.put("pictTamTam", 0xE730);

			this.names.put(0xE731,"metal tam tam with beater");
			this.parents.put(0xE731,"percussion");
			this.symbols.put("metal tam tam with beater",0xE731);
			this.smuflNames.put(0xE731,"pictTamTamWithBeater");
			this.smuflParents.put(0xE731,"other-notation");
			this.smuflSymbols.put("pictTamTamWithBeater", 0xE731);

			this.names.put(0xE732,"metal gong");
			this.parents.put(0xE732,"percussion");
			this.symbols.put("metal gong",0xE732);
			this.smuflNames.put(0xE732,"pictGong");
			this.smuflParents.put(0xE732,"other-notation");
			this.smuflSymbols.put("pictGong", 0xE732);

			this.names.put(0xE733,"metal domed gong");
			this.parents.put(0xE733,"percussion");
			this.symbols.put("metal domed gong",0xE733);
			this.smuflNames.put(0xE733,"pictGongWithButton");
			this.smuflParents.put(0xE733,"other-notation");
			this.smuflSymbols.put("pictGongWithButton", 0xE733);

			// This entry describes a beater rather than a gong, but it sits in the gongs range and
			// gets the same parent values as its neighbours.
			this.names.put(0xE734,"beater slide brush on gong");
			this.parents.put(0xE734,"percussion");
			this.symbols.put("beater slide brush on gong",0xE734);
			this.smuflNames.put(0xE734,"pictSlideBrushOnGong");
			this.smuflParents.put(0xE734,"other-notation");
			this.smuflSymbols.put("pictSlideBrushOnGong", 0xE734);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeGongsPictograms");
		}
	}

	/**
	 * Registers the shaker and rattle pictograms.
	 */
	private void initializeShakersOrRattlesPictograms() {
		try {
			// The shakers and rattles group runs from 0xE740 to 0xE748. Its entries mix "metal",
			// "wood" and "effect" prefixes, and the prefix has no effect on how the entry is
			// stored.
			this.names.put(0xE740,"metal flexatone");
			this.parents.put(0xE740,"percussion");
			this.symbols.put("metal flexatone",0xE740);
			this.smuflNames.put(0xE740,"pictFlexatone");
			this.smuflParents.put(0xE740,"other-notation");
			this.smuflSymbols.put("pictFlexatone", 0xE740);

			// The singular and plural maraca entries differ by one letter in both names. They must
			// stay distinct, or one reverse entry would overwrite the other.
			this.names.put(0xE741,"wood maraca");
			this.parents.put(0xE741,"percussion");
			this.symbols.put("wood maraca",0xE741);
			this.smuflNames.put(0xE741,"pictMaraca");
			this.smuflParents.put(0xE741,"other-notation");
			this.smuflSymbols.put("pictMaraca", 0xE741);

			this.names.put(0xE742,"wood maracas");
			this.parents.put(0xE742,"percussion");
			this.symbols.put("wood maracas",0xE742);
			this.smuflNames.put(0xE742,"pictMaracas");
			this.smuflParents.put(0xE742,"other-notation");
			this.smuflSymbols.put("pictMaracas", 0xE742);

			this.names.put(0xE743,"wood cabasa");
			this.parents.put(0xE743,"percussion");
			this.symbols.put("wood cabasa",0xE743);
			this.smuflNames.put(0xE743,"pictCabasa");
			this.smuflParents.put(0xE743,"other-notation");
			this.smuflSymbols.put("pictCabasa", 0xE743);

			this.names.put(0xE744,"effect thunder sheet");
			this.parents.put(0xE744,"percussion");
			this.symbols.put("effect thunder sheet",0xE744);
			this.smuflNames.put(0xE744,"pictThundersheet");
			this.smuflParents.put(0xE744,"other-notation");
			this.smuflSymbols.put("pictThundersheet", 0xE744);

			this.names.put(0xE745,"wood vibraslap");
			this.parents.put(0xE745,"percussion");
			this.symbols.put("wood vibraslap",0xE745);
			this.smuflNames.put(0xE745,"pictVibraslap");
			this.smuflParents.put(0xE745,"other-notation");
			this.smuflSymbols.put("pictVibraslap", 0xE745);

			this.names.put(0xE746,"metal sistrum");
			this.parents.put(0xE746,"percussion");
			this.symbols.put("metal sistrum",0xE746);
			this.smuflNames.put(0xE746,"pictSistrum");
			this.smuflParents.put(0xE746,"other-notation");
			this.smuflSymbols.put("pictSistrum", 0xE746);

			this.names.put(0xE747,"wood rainstick");
			this.parents.put(0xE747,"percussion");
			this.symbols.put("wood rainstick",0xE747);
			this.smuflNames.put(0xE747,"pictRainstick");
			this.smuflParents.put(0xE747,"other-notation");
			this.smuflSymbols.put("pictRainstick", 0xE747);

			this.names.put(0xE748,"metal chain rattle");
			this.parents.put(0xE748,"percussion");
			this.symbols.put("metal chain rattle",0xE748);
			this.smuflNames.put(0xE748,"pictChainRattle");
			this.smuflParents.put(0xE748,"other-notation");
			this.smuflSymbols.put("pictChainRattle", 0xE748);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeShakersOrRattlesPictograms");
		}
	}

	/**
	 * Registers the whistle, horn and other aerophone pictograms.
	 */
	private void initializeWhistlesAndAerophonesPictograms() {
		try {
			// The whistles and aerophones group runs from 0xE750 to 0xE75A. This is the same
			// eleven-slot span as the bells and cymbals groups.
			this.names.put(0xE750,"effect slide whistle");
			this.parents.put(0xE750,"percussion");
			this.symbols.put("effect slide whistle",0xE750);
			this.smuflNames.put(0xE750,"pictSlideWhistle");
			this.smuflParents.put(0xE750,"other-notation");
			this.smuflSymbols.put("pictSlideWhistle", 0xE750);

			this.names.put(0xE751,"effect bird whistle");
			this.parents.put(0xE751,"percussion");
			this.symbols.put("effect bird whistle",0xE751);
			this.smuflNames.put(0xE751,"pictBirdWhistle");
			this.smuflParents.put(0xE751,"other-notation");
			this.smuflSymbols.put("pictBirdWhistle", 0xE751);

			this.names.put(0xE752,"effect police whistle");
			this.parents.put(0xE752,"percussion");
			this.symbols.put("effect police whistle",0xE752);
			this.smuflNames.put(0xE752,"pictPoliceWhistle");
			this.smuflParents.put(0xE752,"other-notation");
			this.smuflSymbols.put("pictPoliceWhistle", 0xE752);

			this.names.put(0xE753,"effect siren");
			this.parents.put(0xE753,"percussion");
			this.symbols.put("effect siren",0xE753);
			this.smuflNames.put(0xE753,"pictSiren");
			this.smuflParents.put(0xE753,"other-notation");
			this.smuflSymbols.put("pictSiren", 0xE753);

			this.names.put(0xE754,"effect wind machine");
			this.parents.put(0xE754,"percussion");
			this.symbols.put("effect wind machine",0xE754);
			this.smuflNames.put(0xE754,"pictWindMachine");
			this.smuflParents.put(0xE754,"other-notation");
			this.smuflSymbols.put("pictWindMachine", 0xE754);

			this.names.put(0xE755,"effect auto horn");
			this.parents.put(0xE755,"percussion");
			this.symbols.put("effect auto horn",0xE755);
			// The descriptive and SMuFL names for this glyph use different words. A lookup by one
			// name will not succeed with the other table.
			this.smuflNames.put(0xE755,"pictCarHorn");
			this.smuflParents.put(0xE755,"other-notation");
			this.smuflSymbols.put("pictCarHorn", 0xE755);

			this.names.put(0xE756,"effect klaxon horn");
			this.parents.put(0xE756,"percussion");
			this.symbols.put("effect klaxon horn",0xE756);
			this.smuflNames.put(0xE756,"pictKlaxonHorn");
			this.smuflParents.put(0xE756,"other-notation");
			this.smuflSymbols.put("pictKlaxonHorn", 0xE756);

			this.names.put(0xE757,"effect duck call");
			this.parents.put(0xE757,"percussion");
			this.symbols.put("effect duck call",0xE757);
			this.smuflNames.put(0xE757,"pictDuckCall");
			this.smuflParents.put(0xE757,"other-notation");
			this.smuflSymbols.put("pictDuckCall", 0xE757);

			this.names.put(0xE758,"effect wind whistle");
			this.parents.put(0xE758,"percussion");
			this.symbols.put("effect wind whistle",0xE758);
			this.smuflNames.put(0xE758,"pictWindWhistle");
			this.smuflParents.put(0xE758,"other-notation");
			this.smuflSymbols.put("pictWindWhistle", 0xE758);

			this.names.put(0xE759,"effect megaphone");
			this.parents.put(0xE759,"percussion");
			this.symbols.put("effect megaphone",0xE759);
			this.smuflNames.put(0xE759,"pictMegaphone");
			this.smuflParents.put(0xE759,"other-notation");
			this.smuflSymbols.put("pictMegaphone", 0xE759);

			this.names.put(0xE75A,"effect lotus flute");
			this.parents.put(0xE75A,"percussion");
			this.symbols.put("effect lotus flute",0xE75A);
			this.smuflNames.put(0xE75A,"pictLotusFlute");
			this.smuflParents.put(0xE75A,"other-notation");
			this.smuflSymbols.put("pictLotusFlute", 0xE75A);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeWhistlesAndAerophonesPictograms");
		}
	}

	/**
	 * Registers the remaining percussion pictograms that fall outside the groups above.
	 */
	private void initializeMiscellaneousPercussionInstrumentPictograms() {
		try {
			// The miscellaneous group runs from 0xE760 to 0xE767. The descriptive and SMuFL names
			// are again independent strings, as with 0xE760 here.
			this.names.put(0xE760,"effect gun shot");
			this.parents.put(0xE760,"percussion");
			this.symbols.put("effect gun shot",0xE760);
			this.smuflNames.put(0xE760,"pictPistolShot");
			this.smuflParents.put(0xE760,"other-notation");
			this.smuflSymbols.put("pictPistolShot", 0xE760);

			this.names.put(0xE761,"effect cannon");
			this.parents.put(0xE761,"percussion");
			this.symbols.put("effect cannon",0xE761);
			this.smuflNames.put(0xE761,"pictCannon");
			this.smuflParents.put(0xE761,"other-notation");
			this.smuflSymbols.put("pictCannon", 0xE761);

			this.names.put(0xE762,"wood sandpaper blocks");
			this.parents.put(0xE762,"percussion");
			this.symbols.put("wood sandpaper blocks",0xE762);
			this.smuflNames.put(0xE762,"pictSandpaperBlocks");
			this.smuflParents.put(0xE762,"other-notation");
			this.smuflSymbols.put("pictSandpaperBlocks", 0xE762);

			this.names.put(0xE763,"effect lions roar");
			this.parents.put(0xE763,"percussion");
			this.symbols.put("effect lions roar",0xE763);
			this.smuflNames.put(0xE763,"pictLionsRoar");
			this.smuflParents.put(0xE763,"other-notation");
			this.smuflSymbols.put("pictLionsRoar", 0xE763);

			// The repeated word in this descriptive name is stored exactly as written. Reverse
			// lookups must match it character for character.
			this.names.put(0xE764,"glass glass harp");
			this.parents.put(0xE764,"percussion");
			this.symbols.put("glass glass harp",0xE764);
			this.smuflNames.put(0xE764,"pictGlassHarp");
			this.smuflParents.put(0xE764,"other-notation");
			this.smuflSymbols.put("pictGlassHarp", 0xE764);

			this.names.put(0xE765,"glass glass harmonica");
			this.parents.put(0xE765,"percussion");
			this.symbols.put("glass glass harmonica",0xE765);
			this.smuflNames.put(0xE765,"pictGlassHarmonica");
			this.smuflParents.put(0xE765,"other-notation");
			this.smuflSymbols.put("pictGlassHarmonica", 0xE765);

			this.names.put(0xE766,"metal musical saw");
			this.parents.put(0xE766,"percussion");
			this.symbols.put("metal musical saw",0xE766);
			this.smuflNames.put(0xE766,"pictMusicalSaw");
			this.smuflParents.put(0xE766,"other-notation");
			this.smuflSymbols.put("pictMusicalSaw", 0xE766);

			this.names.put(0xE767,"metal jaw harp");
			this.parents.put(0xE767,"percussion");
			this.symbols.put("metal jaw harp",0xE767);
			this.smuflNames.put(0xE767,"pictJawHarp");
			this.smuflParents.put(0xE767,"other-notation");
			this.smuflSymbols.put("pictJawHarp", 0xE767);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeMiscellaneousPercussionInstrumentPictograms");
		}
	}


	/**
	 * Registers the names, parent category, symbol lookups and SMuFL data of the
	 * beater pictogram glyphs.
	 */
	private void initializeBeatersPictograms() {
		// Every entry below runs inside this try, so an error on any glyph stops registration at
		// that point and rethrows it as one exception carrying the method's name. The glyphs
		// already handled stay registered.
		try {
			// Every glyph registered by this method gets this same parent, so they are all grouped
			// under one category.
			final String family = "percussion";
			// This is the only key passed to addSmuflData in this method. The SMuFL names
			// themselves are all different and carry the finer grouping.
			final String key = "other-notation";

			// Glyph codes run one after another from 59248 to 59375, and each one appears exactly
			// once in this method. A new entry should reuse the pattern: names, parents, symbols
			// and then addSmuflData, all with the same code.
			int glyph = 59248;
			// The text given to names and to symbols must match exactly for each glyph. Otherwise
			// a lookup by name would not come back to the code that owns that name.
			names.put(glyph, "stick xylophone soft up");
			parents.put(glyph, family);
			// The symbols lookup goes from name to code, the reverse of names. If a name is
			// registered twice, which code it returns depends on which put runs last.
			symbols.put("stick xylophone soft up", glyph);
			// The SMuFL name does not always follow the display name word for word. Here
			// "northeast" pairs with Right and "northwest" with Left, and the same holds for every
			// direction group below.
			addSmuflData(glyph, "pictBeaterSoftXylophoneUp", key);

			glyph = 59249;
			names.put(glyph, "stick xylophone soft down");
			parents.put(glyph, family);
			symbols.put("stick xylophone soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftXylophoneDown", key);

			glyph = 59250;
			names.put(glyph, "stick xylophone soft northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone soft northeast", glyph);
			addSmuflData(glyph, "pictBeaterSoftXylophoneRight", key);

			glyph = 59251;
			names.put(glyph, "stick xylophone soft northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone soft northwest", glyph);
			addSmuflData(glyph, "pictBeaterSoftXylophoneLeft", key);

			glyph = 59252;
			names.put(glyph, "stick xylophone medium up");
			parents.put(glyph, family);
			symbols.put("stick xylophone medium up", glyph);
			addSmuflData(glyph, "pictBeaterMediumXylophoneUp", key);

			glyph = 59253;
			names.put(glyph, "stick xylophone medium down");
			parents.put(glyph, family);
			symbols.put("stick xylophone medium down", glyph);
			addSmuflData(glyph, "pictBeaterMediumXylophoneDown", key);

			glyph = 59254;
			names.put(glyph, "stick xylophone medium northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone medium northeast", glyph);
			addSmuflData(glyph, "pictBeaterMediumXylophoneRight", key);

			glyph = 59255;
			names.put(glyph, "stick xylophone medium northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone medium northwest", glyph);
			addSmuflData(glyph, "pictBeaterMediumXylophoneLeft", key);

			glyph = 59256;
			names.put(glyph, "stick xylophone hard up");
			parents.put(glyph, family);
			symbols.put("stick xylophone hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardXylophoneUp", key);

			glyph = 59257;
			names.put(glyph, "stick xylophone hard down");
			parents.put(glyph, family);
			symbols.put("stick xylophone hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardXylophoneDown", key);

			glyph = 59258;
			names.put(glyph, "stick xylophone hard northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterHardXylophoneRight", key);

			glyph = 59259;
			names.put(glyph, "stick xylophone hard northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterHardXylophoneLeft", key);

			// The word "shaded" in the display name pairs with Wood in the SMuFL name. The timpani
			// and hammer groups follow the same rule.
			glyph = 59260;
			names.put(glyph, "stick xylophone shaded up");
			parents.put(glyph, family);
			symbols.put("stick xylophone shaded up", glyph);
			addSmuflData(glyph, "pictBeaterWoodXylophoneUp", key);

			glyph = 59261;
			names.put(glyph, "stick xylophone shaded down");
			parents.put(glyph, family);
			symbols.put("stick xylophone shaded down", glyph);
			addSmuflData(glyph, "pictBeaterWoodXylophoneDown", key);

			glyph = 59262;
			names.put(glyph, "stick xylophone shaded northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone shaded northeast", glyph);
			addSmuflData(glyph, "pictBeaterWoodXylophoneRight", key);

			glyph = 59263;
			names.put(glyph, "stick xylophone shaded northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone shaded northwest", glyph);
			addSmuflData(glyph, "pictBeaterWoodXylophoneLeft", key);

			glyph = 59264;
			names.put(glyph, "stick glockenspiel soft up");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel soft up", glyph);
			addSmuflData(glyph, "pictBeaterSoftGlockenspielUp", key);

			glyph = 59265;
			names.put(glyph, "stick glockenspiel soft down");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftGlockenspielDown", key);

			glyph = 59266;
			names.put(glyph, "stick glockenspiel soft northeast");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel soft northeast", glyph);
			addSmuflData(glyph, "pictBeaterSoftGlockenspielRight", key);

			glyph = 59267;
			names.put(glyph, "stick glockenspiel soft northwest");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel soft northwest", glyph);
			addSmuflData(glyph, "pictBeaterSoftGlockenspielLeft", key);

			glyph = 59268;
			names.put(glyph, "stick glockenspiel hard up");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardGlockenspielUp", key);

			glyph = 59269;
			names.put(glyph, "stick glockenspiel hard down");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardGlockenspielDown", key);

			glyph = 59270;
			names.put(glyph, "stick glockenspiel hard northeast");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterHardGlockenspielRight", key);

			glyph = 59271;
			names.put(glyph, "stick glockenspiel hard northwest");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterHardGlockenspielLeft", key);

			glyph = 59272;
			names.put(glyph, "stick timpani soft up");
			parents.put(glyph, family);
			symbols.put("stick timpani soft up", glyph);
			addSmuflData(glyph, "pictBeaterSoftTimpaniUp", key);

			glyph = 59273;
			names.put(glyph, "stick timpani soft down");
			parents.put(glyph, family);
			symbols.put("stick timpani soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftTimpaniDown", key);

			glyph = 59274;
			names.put(glyph, "stick timpani soft northeast");
			parents.put(glyph, family);
			symbols.put("stick timpani soft northeast", glyph);
			addSmuflData(glyph, "pictBeaterSoftTimpaniRight", key);

			glyph = 59275;
			names.put(glyph, "stick timpani soft northwest");
			parents.put(glyph, family);
			symbols.put("stick timpani soft northwest", glyph);
			addSmuflData(glyph, "pictBeaterSoftTimpaniLeft", key);

			glyph = 59276;
			names.put(glyph, "stick timpani medium up");
			parents.put(glyph, family);
			symbols.put("stick timpani medium up", glyph);
			addSmuflData(glyph, "pictBeaterMediumTimpaniUp", key);

			glyph = 59277;
			names.put(glyph, "stick timpani medium down");
			parents.put(glyph, family);
			symbols.put("stick timpani medium down", glyph);
			addSmuflData(glyph, "pictBeaterMediumTimpaniDown", key);

			glyph = 59278;
			names.put(glyph, "stick timpani medium northeast");
			parents.put(glyph, family);
			symbols.put("stick timpani medium northeast", glyph);
			addSmuflData(glyph, "pictBeaterMediumTimpaniRight", key);

			glyph = 59279;
			names.put(glyph, "stick timpani medium northwest");
			parents.put(glyph, family);
			symbols.put("stick timpani medium northwest", glyph);
			addSmuflData(glyph, "pictBeaterMediumTimpaniLeft", key);

			glyph = 59280;
			names.put(glyph, "stick timpani hard up");
			parents.put(glyph, family);
			symbols.put("stick timpani hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardTimpaniUp", key);

			glyph = 59281;
			names.put(glyph, "stick timpani hard down");
			parents.put(glyph, family);
			symbols.put("stick timpani hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardTimpaniDown", key);

			glyph = 59282;
			names.put(glyph, "stick timpani hard northeast");
			parents.put(glyph, family);
			symbols.put("stick timpani hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterHardTimpaniRight", key);

			glyph = 59283;
			names.put(glyph, "stick timpani hard northwest");
			parents.put(glyph, family);
			symbols.put("stick timpani hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterHardTimpaniLeft", key);

			glyph = 59284;
			names.put(glyph, "stick timpani shaded up");
			parents.put(glyph, family);
			symbols.put("stick timpani shaded up", glyph);
			addSmuflData(glyph, "pictBeaterWoodTimpaniUp", key);

			glyph = 59285;
			names.put(glyph, "stick timpani shaded down");
			parents.put(glyph, family);
			symbols.put("stick timpani shaded down", glyph);
			addSmuflData(glyph, "pictBeaterWoodTimpaniDown", key);

			glyph = 59286;
			names.put(glyph, "stick timpani shaded northeast");
			parents.put(glyph, family);
			symbols.put("stick timpani shaded northeast", glyph);
			addSmuflData(glyph, "pictBeaterWoodTimpaniRight", key);

			glyph = 59287;
			names.put(glyph, "stick timpani shaded northwest");
			parents.put(glyph, family);
			symbols.put("stick timpani shaded northwest", glyph);
			addSmuflData(glyph, "pictBeaterWoodTimpaniLeft", key);

			// Bass drum beaters only come in up and down forms, so the codes here step by two per
			// hardness instead of four.
			glyph = 59288;
			names.put(glyph, "stick bass drum soft up");
			parents.put(glyph, family);
			symbols.put("stick bass drum soft up", glyph);
			addSmuflData(glyph, "pictBeaterSoftBassDrumUp", key);

			glyph = 59289;
			names.put(glyph, "stick bass drum soft down");
			parents.put(glyph, family);
			symbols.put("stick bass drum soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftBassDrumDown", key);

			glyph = 59290;
			names.put(glyph, "stick bass drum medium up");
			parents.put(glyph, family);
			symbols.put("stick bass drum medium up", glyph);
			addSmuflData(glyph, "pictBeaterMediumBassDrumUp", key);

			glyph = 59291;
			names.put(glyph, "stick bass drum medium down");
			parents.put(glyph, family);
			symbols.put("stick bass drum medium down", glyph);
			addSmuflData(glyph, "pictBeaterMediumBassDrumDown", key);

			glyph = 59292;
			names.put(glyph, "stick bass drum hard up");
			parents.put(glyph, family);
			symbols.put("stick bass drum hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardBassDrumUp", key);

			glyph = 59293;
			names.put(glyph, "stick bass drum hard down");
			parents.put(glyph, family);
			symbols.put("stick bass drum hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardBassDrumDown", key);

			// The letter "x" in the display name pairs with Metal in the SMuFL name. The xylophone
			// and hammer groups below follow the same rule.
			glyph = 59294;
			names.put(glyph, "stick bass drum x up");
			parents.put(glyph, family);
			symbols.put("stick bass drum x up", glyph);
			addSmuflData(glyph, "pictBeaterMetalBassDrumUp", key);

			glyph = 59295;
			names.put(glyph, "stick bass drum x down");
			parents.put(glyph, family);
			symbols.put("stick bass drum x down", glyph);
			addSmuflData(glyph, "pictBeaterMetalBassDrumDown", key);

			// The display name says "soft", but the SMuFL name has no hardness in it. The display
			// name text is kept as written.
			glyph = 59296;
			names.put(glyph, "stick double bass drum soft up");
			parents.put(glyph, family);
			symbols.put("stick double bass drum soft up", glyph);
			addSmuflData(glyph, "pictBeaterDoubleBassDrumUp", key);

			glyph = 59297;
			names.put(glyph, "stick double bass drum soft down");
			parents.put(glyph, family);
			symbols.put("stick double bass drum soft down", glyph);
			addSmuflData(glyph, "pictBeaterDoubleBassDrumDown", key);

			glyph = 59298;
			names.put(glyph, "stick yarn soft up");
			parents.put(glyph, family);
			symbols.put("stick yarn soft up", glyph);
			addSmuflData(glyph, "pictBeaterSoftYarnUp", key);

			glyph = 59299;
			names.put(glyph, "stick yarn soft down");
			parents.put(glyph, family);
			symbols.put("stick yarn soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftYarnDown", key);

			glyph = 59300;
			names.put(glyph, "stick yarn soft northeast");
			parents.put(glyph, family);
			symbols.put("stick yarn soft northeast", glyph);
			addSmuflData(glyph, "pictBeaterSoftYarnRight", key);

			glyph = 59301;
			names.put(glyph, "stick yarn soft northwest");
			parents.put(glyph, family);
			symbols.put("stick yarn soft northwest", glyph);
			addSmuflData(glyph, "pictBeaterSoftYarnLeft", key);

			glyph = 59302;
			names.put(glyph, "stick yarn medium up");
			parents.put(glyph, family);
			symbols.put("stick yarn medium up", glyph);
			addSmuflData(glyph, "pictBeaterMediumYarnUp", key);

			glyph = 59303;
			names.put(glyph, "stick yarn medium down");
			parents.put(glyph, family);
			symbols.put("stick yarn medium down", glyph);
			addSmuflData(glyph, "pictBeaterMediumYarnDown", key);

			glyph = 59304;
			names.put(glyph, "stick yarn medium northeast");
			parents.put(glyph, family);
			symbols.put("stick yarn medium northeast", glyph);
			addSmuflData(glyph, "pictBeaterMediumYarnRight", key);

			glyph = 59305;
			names.put(glyph, "stick yarn medium northwest");
			parents.put(glyph, family);
			symbols.put("stick yarn medium northwest", glyph);
			addSmuflData(glyph, "pictBeaterMediumYarnLeft", key);

			glyph = 59306;
			names.put(glyph, "stick yarn hard up");
			parents.put(glyph, family);
			symbols.put("stick yarn hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardYarnUp", key);

			glyph = 59307;
			names.put(glyph, "stick yarn hard down");
			parents.put(glyph, family);
			symbols.put("stick yarn hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardYarnDown", key);

			glyph = 59308;
			names.put(glyph, "stick yarn hard northeast");
			parents.put(glyph, family);
			symbols.put("stick yarn hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterHardYarnRight", key);

			glyph = 59309;
			names.put(glyph, "stick yarn hard northwest");
			parents.put(glyph, family);
			symbols.put("stick yarn hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterHardYarnLeft", key);

			// The display names say "hard", but the SMuFL names for the superball beater have no
			// hardness in them.
			glyph = 59310;
			names.put(glyph, "stick superball hard up");
			parents.put(glyph, family);
			symbols.put("stick superball hard up", glyph);
			addSmuflData(glyph, "pictBeaterSuperballUp", key);

			glyph = 59311;
			names.put(glyph, "stick superball hard down");
			parents.put(glyph, family);
			symbols.put("stick superball hard down", glyph);
			addSmuflData(glyph, "pictBeaterSuperballDown", key);

			glyph = 59312;
			names.put(glyph, "stick superball hard northeast");
			parents.put(glyph, family);
			symbols.put("stick superball hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterSuperballRight", key);

			glyph = 59313;
			names.put(glyph, "stick superball hard northwest");
			parents.put(glyph, family);
			symbols.put("stick superball hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterSuperballLeft", key);

			// This is the plain superball glyph, with no stick or direction. Unlike its
			// neighbours, its SMuFL name has no "Beater" in it.
			glyph = 59314;
			names.put(glyph, "beater superball");
			parents.put(glyph, family);
			symbols.put("beater superball", glyph);
			addSmuflData(glyph, "pictSuperball", key);

			// The wound group lists hard before soft, while the earlier groups list soft first.
			// Code order follows the SMuFL name list, not the hardness order.
			glyph = 59315;
			names.put(glyph, "stick wound hard up");
			parents.put(glyph, family);
			symbols.put("stick wound hard up", glyph);
			addSmuflData(glyph, "pictWoundHardUp", key);

			glyph = 59316;
			names.put(glyph, "stick wound hard down");
			parents.put(glyph, family);
			symbols.put("stick wound hard down", glyph);
			addSmuflData(glyph, "pictWoundHardDown", key);

			glyph = 59317;
			names.put(glyph, "stick wound hard northeast");
			parents.put(glyph, family);
			symbols.put("stick wound hard northeast", glyph);
			addSmuflData(glyph, "pictWoundHardRight", key);

			glyph = 59318;
			names.put(glyph, "stick wound hard northwest");
			parents.put(glyph, family);
			symbols.put("stick wound hard northwest", glyph);
			addSmuflData(glyph, "pictWoundHardLeft", key);

			glyph = 59319;
			names.put(glyph, "stick wound soft up");
			parents.put(glyph, family);
			symbols.put("stick wound soft up", glyph);
			addSmuflData(glyph, "pictWoundSoftUp", key);

			glyph = 59320;
			names.put(glyph, "stick wound soft down");
			parents.put(glyph, family);
			symbols.put("stick wound soft down", glyph);
			addSmuflData(glyph, "pictWoundSoftDown", key);

			glyph = 59321;
			names.put(glyph, "stick wound soft northeast");
			parents.put(glyph, family);
			symbols.put("stick wound soft northeast", glyph);
			addSmuflData(glyph, "pictWoundSoftRight", key);

			glyph = 59322;
			names.put(glyph, "stick wound soft northwest");
			parents.put(glyph, family);
			symbols.put("stick wound soft northwest", glyph);
			addSmuflData(glyph, "pictWoundSoftLeft", key);

			glyph = 59323;
			names.put(glyph, "stick gum soft up");
			parents.put(glyph, family);
			symbols.put("stick gum soft up", glyph);
			addSmuflData(glyph, "pictGumSoftUp", key);

			glyph = 59324;
			names.put(glyph, "stick gum soft down");
			parents.put(glyph, family);
			symbols.put("stick gum soft down", glyph);
			addSmuflData(glyph, "pictGumSoftDown", key);

			glyph = 59325;
			names.put(glyph, "stick gum soft northeast");
			parents.put(glyph, family);
			symbols.put("stick gum soft northeast", glyph);
			addSmuflData(glyph, "pictGumSoftRight", key);

			glyph = 59326;
			names.put(glyph, "stick gum soft northwest");
			parents.put(glyph, family);
			symbols.put("stick gum soft northwest", glyph);
			addSmuflData(glyph, "pictGumSoftLeft", key);

			glyph = 59327;
			names.put(glyph, "stick gum medium up");
			parents.put(glyph, family);
			symbols.put("stick gum medium up", glyph);
			addSmuflData(glyph, "pictGumMediumUp", key);

			glyph = 59328;
			names.put(glyph, "stick gum medium down");
			parents.put(glyph, family);
			symbols.put("stick gum medium down", glyph);
			addSmuflData(glyph, "pictGumMediumDown", key);

			glyph = 59329;
			names.put(glyph, "stick gum medium northeast");
			parents.put(glyph, family);
			symbols.put("stick gum medium northeast", glyph);
			addSmuflData(glyph, "pictGumMediumRight", key);

			glyph = 59330;
			names.put(glyph, "stick gum medium northwest");
			parents.put(glyph, family);
			symbols.put("stick gum medium northwest", glyph);
			addSmuflData(glyph, "pictGumMediumLeft", key);

			glyph = 59331;
			names.put(glyph, "stick gum hard up");
			parents.put(glyph, family);
			symbols.put("stick gum hard up", glyph);
			addSmuflData(glyph, "pictGumHardUp", key);

			glyph = 59332;
			names.put(glyph, "stick gum hard down");
			parents.put(glyph, family);
			symbols.put("stick gum hard down", glyph);
			addSmuflData(glyph, "pictGumHardDown", key);

			glyph = 59333;
			names.put(glyph, "stick gum hard northeast");
			parents.put(glyph, family);
			symbols.put("stick gum hard northeast", glyph);
			addSmuflData(glyph, "pictGumHardRight", key);

			glyph = 59334;
			names.put(glyph, "stick gum hard northwest");
			parents.put(glyph, family);
			symbols.put("stick gum hard northwest", glyph);
			addSmuflData(glyph, "pictGumHardLeft", key);

			// These four share the display names "stick xylophone x ..." with the brass mallet
			// glyphs 59353, 59354, 59373 and 59374. Changing these names here also changes how the
			// later names relate to them.
			glyph = 59335;
			names.put(glyph, "stick xylophone x up");
			parents.put(glyph, family);
			symbols.put("stick xylophone x up", glyph);
			addSmuflData(glyph, "pictBeaterMetalUp", key);

			glyph = 59336;
			names.put(glyph, "stick xylophone x down");
			parents.put(glyph, family);
			symbols.put("stick xylophone x down", glyph);
			addSmuflData(glyph, "pictBeaterMetalDown", key);

			glyph = 59337;
			names.put(glyph, "stick xylophone x northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone x northeast", glyph);
			addSmuflData(glyph, "pictBeaterMetalRight", key);

			glyph = 59338;
			names.put(glyph, "stick xylophone x northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone x northwest", glyph);
			addSmuflData(glyph, "pictBeaterMetalLeft", key);

			glyph = 59339;
			names.put(glyph, "stick hammer shaded up");
			parents.put(glyph, family);
			symbols.put("stick hammer shaded up", glyph);
			addSmuflData(glyph, "pictBeaterHammerWoodUp", key);

			glyph = 59340;
			names.put(glyph, "stick hammer shaded down");
			parents.put(glyph, family);
			symbols.put("stick hammer shaded down", glyph);
			addSmuflData(glyph, "pictBeaterHammerWoodDown", key);

			// "soft" in the display name pairs with Plastic in the SMuFL name, for the hammer
			// only.
			glyph = 59341;
			names.put(glyph, "stick hammer soft up");
			parents.put(glyph, family);
			symbols.put("stick hammer soft up", glyph);
			addSmuflData(glyph, "pictBeaterHammerPlasticUp", key);

			glyph = 59342;
			names.put(glyph, "stick hammer soft down");
			parents.put(glyph, family);
			symbols.put("stick hammer soft down", glyph);
			addSmuflData(glyph, "pictBeaterHammerPlasticDown", key);

			glyph = 59343;
			names.put(glyph, "stick hammer x up");
			parents.put(glyph, family);
			symbols.put("stick hammer x up", glyph);
			addSmuflData(glyph, "pictBeaterHammerMetalUp", key);

			glyph = 59344;
			names.put(glyph, "stick hammer x down");
			parents.put(glyph, family);
			symbols.put("stick hammer x down", glyph);
			addSmuflData(glyph, "pictBeaterHammerMetalDown", key);

			glyph = 59345;
			names.put(glyph, "beater snare stick up");
			parents.put(glyph, family);
			symbols.put("beater snare stick up", glyph);
			addSmuflData(glyph, "pictBeaterSnareSticksUp", key);

			glyph = 59346;
			names.put(glyph, "beater snare stick down");
			parents.put(glyph, family);
			symbols.put("beater snare stick down", glyph);
			addSmuflData(glyph, "pictBeaterSnareSticksDown", key);

			glyph = 59347;
			names.put(glyph, "beater jazz stick up");
			parents.put(glyph, family);
			symbols.put("beater jazz stick up", glyph);
			addSmuflData(glyph, "pictBeaterJazzSticksUp", key);

			glyph = 59348;
			names.put(glyph, "beater jazz stick down");
			parents.put(glyph, family);
			symbols.put("beater jazz stick down", glyph);
			addSmuflData(glyph, "pictBeaterJazzSticksDown", key);

			glyph = 59349;
			names.put(glyph, "beater triangle beater up");
			parents.put(glyph, family);
			symbols.put("beater triangle beater up", glyph);
			addSmuflData(glyph, "pictBeaterTriangleUp", key);

			glyph = 59350;
			names.put(glyph, "beater triangle beater down");
			parents.put(glyph, family);
			symbols.put("beater triangle beater down", glyph);
			addSmuflData(glyph, "pictBeaterTriangleDown", key);

			glyph = 59351;
			names.put(glyph, "beater wire brush up");
			parents.put(glyph, family);
			symbols.put("beater wire brush up", glyph);
			addSmuflData(glyph, "pictBeaterWireBrushesUp", key);

			glyph = 59352;
			names.put(glyph, "beater wire brush down");
			parents.put(glyph, family);
			symbols.put("beater wire brush down", glyph);
			addSmuflData(glyph, "pictBeaterWireBrushesDown", key);

			// These two share their names with 59335 and 59336, so no symbol lookup is added
			glyph = 59353;
			names.put(glyph, "stick xylophone x up");
			parents.put(glyph, family);
			// This glyph gets a names entry but no symbols entry. A name lookup for "stick
			// xylophone x up" therefore still returns 59335.
			addSmuflData(glyph, "pictBeaterBrassMalletsUp", key);

			glyph = 59354;
			names.put(glyph, "stick xylophone x down");
			parents.put(glyph, family);
			addSmuflData(glyph, "pictBeaterBrassMalletsDown", key);

			// This glyph gets only SMuFL data, with no name, parent or symbol lookup. Anything
			// that reads names or parents by code finds no entry for it.
			glyph = 59355;
			addSmuflData(glyph, "pictBeaterSoftXylophone", key);

			glyph = 59356;
			names.put(glyph, "beater spoon mallet");
			parents.put(glyph, family);
			symbols.put("beater spoon mallet", glyph);
			addSmuflData(glyph, "pictBeaterSpoonWoodenMallet", key);

			glyph = 59357;
			names.put(glyph, "beater guiro scraper");
			parents.put(glyph, family);
			symbols.put("beater guiro scraper", glyph);
			addSmuflData(glyph, "pictBeaterGuiroScraper", key);

			glyph = 59358;
			names.put(glyph, "beater bow");
			parents.put(glyph, family);
			symbols.put("beater bow", glyph);
			addSmuflData(glyph, "pictBeaterBow", key);

			// The display name says "chime hammer", while the SMuFL name is the generic Mallet.
			// The down form is at 59372, not right after this glyph.
			glyph = 59359;
			names.put(glyph, "beater chime hammer");
			parents.put(glyph, family);
			symbols.put("beater chime hammer", glyph);
			addSmuflData(glyph, "pictBeaterMallet", key);

			glyph = 59360;
			names.put(glyph, "beater metal hammer");
			parents.put(glyph, family);
			symbols.put("beater metal hammer", glyph);
			addSmuflData(glyph, "pictBeaterMetalHammer", key);

			glyph = 59361;
			names.put(glyph, "beater hammer");
			parents.put(glyph, family);
			symbols.put("beater hammer", glyph);
			addSmuflData(glyph, "pictBeaterHammer", key);

			glyph = 59362;
			names.put(glyph, "beater knitting needle");
			parents.put(glyph, family);
			symbols.put("beater knitting needle", glyph);
			addSmuflData(glyph, "pictBeaterKnittingNeedle", key);

			glyph = 59363;
			names.put(glyph, "beater hand");
			parents.put(glyph, family);
			symbols.put("beater hand", glyph);
			addSmuflData(glyph, "pictBeaterHand", key);

			glyph = 59364;
			names.put(glyph, "beater finger");
			parents.put(glyph, family);
			symbols.put("beater finger", glyph);
			addSmuflData(glyph, "pictBeaterFinger", key);

			glyph = 59365;
			names.put(glyph, "beater fist");
			parents.put(glyph, family);
			symbols.put("beater fist", glyph);
			addSmuflData(glyph, "pictBeaterFist", key);

			glyph = 59366;
			names.put(glyph, "beater fingernail");
			parents.put(glyph, family);
			symbols.put("beater fingernail", glyph);
			addSmuflData(glyph, "pictBeaterFingernails", key);

			glyph = 59367;
			names.put(glyph, "beater coin");
			parents.put(glyph, family);
			symbols.put("beater coin", glyph);
			addSmuflData(glyph, "pictCoins", key);

			glyph = 59368;
			names.put(glyph, "beater drum stick");
			parents.put(glyph, family);
			symbols.put("beater drum stick", glyph);
			addSmuflData(glyph, "pictDrumStick", key);

			// The three glyphs from here to 59371 get only SMuFL data, with no name, parent or
			// symbol. They are marks used together with a beater pictogram rather than beaters
			// themselves.
			glyph = 59369;
			addSmuflData(glyph, "pictBeaterCombiningParentheses", key);

			glyph = 59370;
			addSmuflData(glyph, "pictBeaterCombiningDashedCircle", key);

			glyph = 59371;
			addSmuflData(glyph, "pictBeaterBox", key);

			// This down form sits apart from its up form at 59359. It uses the same naming pattern
			// with "down" added.
			glyph = 59372;
			names.put(glyph, "beater chime hammer down");
			parents.put(glyph, family);
			symbols.put("beater chime hammer down", glyph);
			addSmuflData(glyph, "pictBeaterMalletDown", key);

			// The same name was already registered for 59337, and this symbols put runs later. A
			// lookup by this name therefore returns 59373 and no longer returns 59337, while names
			// still gives this text for both codes.
			glyph = 59373;
			names.put(glyph, "stick xylophone x northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone x northeast", glyph);
			addSmuflData(glyph, "pictBeaterBrassMalletsRight", key);

			// As at 59373, this name and its symbols entry were already set for 59338. The later
			// put here decides what a name lookup returns.
			glyph = 59374;
			names.put(glyph, "stick xylophone x northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone x northwest", glyph);
			addSmuflData(glyph, "pictBeaterBrassMalletsLeft", key);

			// The word "plain" keeps this name apart from the up and down triangle beaters at
			// 59349 and 59350, so each of the three names points to its own code.
			glyph = 59375;
			names.put(glyph, "beater triangle beater plain");
			parents.put(glyph, family);
			symbols.put("beater triangle beater plain", glyph);
			addSmuflData(glyph, "pictBeaterTrianglePlain", key);

		} catch (Exception e) {
			// The cause is kept as the first argument, and the text names the failing method so it
			// can be told apart from the other initializers.
			throw new FinaleFontRuntimeException(e, "SmuflFont initializeBeatersPictograms");
		}

	}


/**
 * Registers glyph code points for several groups. Each init method fills the per-name maps (names,
 * parents, symbols) and the SMuFL maps, and wraps any failure with the method's name so the
 * failing group can be identified.
 */

    private void initializePercussionPlayingTechniquesPictograms() {
        try {
            // Entries that only call addSmuflData get no entry in names, parents or symbols, so a
            // lookup by name never reaches them.
            addSmuflData(59376, "pictStickShot", "other-notation");
            addSmuflData(59377, "pictScrapeCenterToEdge", "other-notation");
            addSmuflData(59378, "pictScrapeEdgeToCenter", "other-notation");
            addSmuflData(59379, "pictScrapeAroundRim", "other-notation");
            addSmuflData(59380, "pictOnRim", "other-notation");
            addSmuflData(59381, "pictOpenRimShot", "other-notation");
            addSmuflData(59382, "pictHalfOpen1", "other-notation");
            addSmuflData(59383, "pictHalfOpen2", "other-notation");
            addSmuflData(59384, "pictOpen", "other-notation");
            addSmuflData(59385, "pictDamp1", "other-notation");
            addSmuflData(59386, "pictDamp2", "other-notation");
            addSmuflData(59387, "pictDamp3", "other-notation");
            addSmuflData(59388, "pictDamp4", "other-notation");
            addSmuflData(59389, "pictRimShotOnStem", "other-notation");

            // Three code points share the name "stick-location center", but only 59391 is entered
            // in symbols. A reverse lookup by that name therefore always yields 59391, while 59390
            // and 59392 still map forward to the name.
            names.put(59390, "stick-location center");
            parents.put(59390, "percussion");
            addSmuflData(59390, "pictCenter1", "other-notation");

            names.put(59391, "stick-location center");
            parents.put(59391, "percussion");
            // This is the single reverse entry for "stick-location center". Moving it to another
            // code point changes which glyph a name lookup returns.
            symbols.put("stick-location center", 59391);
            addSmuflData(59391, "pictCenter2", "other-notation");

            names.put(59392, "stick-location center");
            parents.put(59392, "percussion");
            addSmuflData(59392, "pictCenter3", "other-notation");

            // Same scheme as the center group: three code points share "stick-location rim", and
            // only 59394 is reachable by name.
            names.put(59393, "stick-location rim");
            parents.put(59393, "percussion");
            addSmuflData(59393, "pictRim1", "other-notation");

            names.put(59394, "stick-location rim");
            parents.put(59394, "percussion");
            symbols.put("stick-location rim", 59394);
            addSmuflData(59394, "pictRim2", "other-notation");

            names.put(59395, "stick-location rim");
            parents.put(59395, "percussion");
            addSmuflData(59395, "pictRim3", "other-notation");

            addSmuflData(59396, "pictNormalPosition", "other-notation");
            addSmuflData(59397, "pictChokeCymbal", "other-notation");
            addSmuflData(59398, "pictRightHandSquare", "other-notation");
            addSmuflData(59399, "pictLeftHandCircle", "other-notation");
            addSmuflData(59400, "pictSwishStem", "other-notation");
            addSmuflData(59401, "pictTurnRightStem", "other-notation");
            addSmuflData(59402, "pictTurnLeftStem", "other-notation");
            addSmuflData(59403, "pictTurnRightLeftStem", "other-notation");
            addSmuflData(59404, "pictCrushStem", "other-notation");
            addSmuflData(59405, "pictDeadNoteStem", "other-notation");
            addSmuflData(59406, "pictScrapeAroundRimClockwise", "other-notation");
        }
        catch (Exception e) {
            // Keeps the original exception as the cause and adds the group name, so a bad entry
            // anywhere in this block is reported against this method.
            throw new FinaleFontRuntimeException(e, "SmuflFont initializePercussionPlayingTechniquesPictograms");
        }
    }

    private void initializeHandbells() {
        try {
            names.put(59408, "handbell martellato");
            parents.put(59408, "technical");
            symbols.put("handbell martellato", 59408);
            addSmuflData(59408, "handbellsMartellato", "other-technical");

            names.put(59409, "handbell martellato lift");
            parents.put(59409, "technical");
            symbols.put("handbell martellato lift", 59409);
            addSmuflData(59409, "handbellsMartellatoLift", "other-technical");

            names.put(59410, "handbell hand martellato");
            parents.put(59410, "technical");
            symbols.put("handbell hand martellato", 59410);
            addSmuflData(59410, "handbellsHandMartellato", "other-technical");

            names.put(59411, "handbell muted martellato");
            parents.put(59411, "technical");
            symbols.put("handbell muted martellato", 59411);
            addSmuflData(59411, "handbellsMutedMartellato", "other-technical");

            // "stopped" is also used by 59455 in initializeGuitar. Neither entry goes into
            // symbols, so the name maps forward only, from both code points.
            names.put(59412, "stopped");
            parents.put(59412, "technical");
            addSmuflData(59412, "handbellsMalletBellSuspended", "other-technical");

            names.put(59413, "handbell mallet table");
            parents.put(59413, "technical");
            symbols.put("handbell mallet table", 59413);
            addSmuflData(59413, "handbellsMalletBellOnTable", "other-technical");

            names.put(59414, "handbell mallet lift");
            parents.put(59414, "technical");
            symbols.put("handbell mallet lift", 59414);
            addSmuflData(59414, "handbellsMalletLft", "other-technical");

            names.put(59415, "handbell pluck lift");
            parents.put(59415, "technical");
            symbols.put("handbell pluck lift", 59415);
            addSmuflData(59415, "handbellsPluckLift", "other-technical");

            // The arrow names here and at 59417, 59424 and 59425 have no symbols entry, so these
            // glyphs resolve forward only.
            names.put(59416, "arrow up single");
            parents.put(59416, "technical");
            addSmuflData(59416, "handbellsSwingUp",  "other-technical");

            names.put(59417, "arrow down single");
            parents.put(59417, "technical");
            addSmuflData(59417, "handbellsSwingDown", "other-technical");
            
            names.put(59418, "handbell swing");
            parents.put(59418, "technical");
            symbols.put("handbell swing", 59418);
            addSmuflData(59418, "handbellsSwing", "other-technical");

            // 59419 and 59420 share "handbell echo". Only 59419 is entered in symbols, so a name
            // lookup returns 59419.
            names.put(59419, "handbell echo");
            parents.put(59419, "technical");
            symbols.put("handbell echo", 59419);
            addSmuflData(59419, "handbellsEcho1", "other-technical");

            names.put(59420, "handbell echo");
            parents.put(59420, "technical");
            addSmuflData(59420, "handbellsEcho2", "other-technical");

            names.put(59421, "handbell gyro");
            parents.put(59421, "technical");
            symbols.put("handbell gyro", 59421);
            addSmuflData(59421, "handbellsGyro", "other-technical");

            names.put(59422, "handbell damp");
            parents.put(59422, "technical");
            symbols.put("handbell damp", 59422);
            addSmuflData(59422, "handbellsDamp3", "other-technical");

            names.put(59423, "handbell belltree");
            parents.put(59423, "technical");
            symbols.put("handbell belltree", 59423);
            addSmuflData(59423, "handbellsBelltree", "other-technical");

            names.put(59424, "arrow southeast single");
            parents.put(59424, "technical");
            addSmuflData(59424, "handbellsTableSingleBell",  "other-technical");

            names.put(59425, "arrow southeast double");
            parents.put(59425, "technical");
            addSmuflData(59425, "handbellsTablePairBells", "other-technical");
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeHandbells");
        }
    }

    private void initializeGuitar() {
        try {
            addSmuflData(59440, "guitarVibratoBarScoop", "other-technical");
            addSmuflData(59441, "guitarVibratoBarDip", "other-technical");
            addSmuflData(59442, "guitarShake", "other-technical");

            // The string numbers run from 0 to 9 on consecutive code points: 59443 + n gives
            // "string n". For example, "string 3" is 59446.
            names.put(59443, "string 0");
            parents.put(59443, "technical");
            symbols.put("string 0", 59443);
            addSmuflData(59443, "guitarString0", "other-technical");

            names.put(59444, "string 1");
            parents.put(59444, "technical");
            symbols.put("string 1", 59444);
            addSmuflData(59444, "guitarString1", "other-technical");

            names.put(59445, "string 2");
            parents.put(59445, "technical");
            symbols.put("string 2", 59445);
            addSmuflData(59445, "guitarString2", "other-technical");

            names.put(59446, "string 3");
            parents.put(59446, "technical");
            symbols.put("string 3", 59446);
            addSmuflData(59446, "guitarString3", "other-technical");

            names.put(59447, "string 4");
            parents.put(59447, "technical");
            symbols.put("string 4", 59447);
            addSmuflData(59447, "guitarString4", "other-technical");

            names.put(59448, "string 5");
            parents.put(59448, "technical");
            symbols.put("string 5", 59448);
            addSmuflData(59448, "guitarString5", "other-technical");

            names.put(59449, "string 6");
            parents.put(59449, "technical");
            symbols.put("string 6", 59449);
            addSmuflData(59449, "guitarString6", "other-technical");

            names.put(59450, "string 7");
            parents.put(59450, "technical");
            symbols.put("string 7", 59450);
            addSmuflData(59450, "guitarString7", "other-technical");

            names.put(59451, "string 8");
            parents.put(59451, "technical");
            symbols.put("string 8", 59451);
            addSmuflData(59451, "guitarString8", "other-technical");

            names.put(59452, "string 9");
            parents.put(59452, "technical");
            symbols.put("string 9", 59452);
            addSmuflData(59452, "guitarString9", "other-technical");

            // "open", "half-muted" and "stopped" are forward-only names. "stopped" is shared with
            // 59412 in the handbells group, so a symbols entry here would make that name
            // ambiguous.
            names.put(59453, "open");
            parents.put(59453, "technical");
            addSmuflData(59453, "guitarOpenPedal", "other-technical");

            names.put(59454, "half-muted");
            parents.put(59454, "technical");
            addSmuflData(59454, "guitarHalfOpenPedal", "other-technical");

            names.put(59455, "stopped");
            parents.put(59455, "technical");
            addSmuflData(59455, "guitarClosePedal", "other-technical");

            names.put(59456, "tap left");
            parents.put(59456, "technical");
            symbols.put("tap left", 59456);
            addSmuflData(59456, "guitarLeftHandTapping", "other-technical");

            names.put(59457, "tap right");
            parents.put(59457, "technical");
            // Two keys point at the same code point: both "tap" and "tap right" resolve to 59457,
            // while the forward name is "tap right". "tap left" at 59456 has only its own key.
            symbols.put("tap", 59457);
            symbols.put("tap right", 59457);
            addSmuflData(59457, "guitarRightHandTapping", "other-technical");

            names.put(59458, "golpe");
            parents.put(59458, "technical");
            symbols.put("golpe", 59458);
            addSmuflData(59458, "guitarGolpe", "other-technical");

            addSmuflData(59459, "guitarFadeIn", "other-technical");
            addSmuflData(59460, "guitarFadeOut", "other-technical");
            addSmuflData(59461, "guitarVolumeSwell", "other-technical");
            addSmuflData(59462, "guitarStrumUp", "other-technical");
            addSmuflData(59463, "guitarStrumDown", "other-technical");
            addSmuflData(59464, "guitarBarreFull", "other-technical");
            addSmuflData(59465, "guitarBarreHalf", "other-technical");
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeGuitar");
        }
    }

    private void initializeAnalytics() {
        try {
            // Each named analytics glyph is registered twice: once in this block and once at a
            // code point in the 119206–119208 range. Only the code points in this block are put in
            // symbols, so a reverse lookup by name always lands here.
            names.put(59488, "principal-voice start Hauptstimme");
            parents.put(59488, "direction-type");
            symbols.put("principal-voice start Hauptstimme", 59488);
            addSmuflData(59488, "analyticsHauptstimme", "other-direction");

            // Second code point for the same name and SMuFL glyph. It has no symbols entry, so it
            // does not replace 59488 in a reverse lookup.
            names.put(119206, "principal-voice start Hauptstimme");
            parents.put(119206, "direction-type");
            addSmuflData(119206, "analyticsHauptstimme", "other-direction");

            names.put(59489, "principal-voice start Nebenstimme");
            parents.put(59489, "direction-type");
            symbols.put("principal-voice start Nebenstimme", 59489);
            addSmuflData(59489, "analyticsNebenstimme", "other-direction");

            names.put(119207, "principal-voice start Nebenstimme");
            parents.put(119207, "direction-type");
            addSmuflData(119207, "analyticsNebenstimme", "other-direction");

            names.put(59490, "principal-voice start plain");
            parents.put(59490, "direction-type");
            symbols.put("principal-voice start plain", 59490);
            addSmuflData(59490, "analyticsStartStimme", "other-direction");

            // Here addSmuflData runs before the symbols.put, unlike the other entries. The final
            // map contents are the same, unless addSmuflData itself reads symbols.
            names.put(59491, "principal-voice stop plain");
            parents.put(59491, "direction-type");
            addSmuflData(59491, "analyticsEndStimme", "other-direction");
            symbols.put("principal-voice stop plain", 59491);

            names.put(119208, "principal-voice stop plain");
            parents.put(119208, "direction-type");
            addSmuflData(119208, "analyticsEndStimme", "other-direction");

            // The theme and rhythm glyphs have no MusicXML-style name and are registered through
            // addSmuflData only.
            addSmuflData(59492, "analyticsTheme", "other-direction");
            addSmuflData(59493, "analyticsThemeRetrograde", "other-direction");
            addSmuflData(59494, "analyticsThemeRetrogradeInversion", "other-direction");
            addSmuflData(59495, "analyticsThemeInversion", "other-direction");
            addSmuflData(59496, "analyticsTheme1", "other-direction");
            addSmuflData(59497, "analyticsInversion1", "other-direction");
            addSmuflData(59498, "analyticsChoralmelodie", "other-direction");
            addSmuflData(59499, "analyticsHauptrhythmus", "other-direction");
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeAnalytics");
        }
    }

    private void initializeChordSymbols() {
        try {
            // Chord glyphs use the separate chordNames and chordSymbols maps instead of names,
            // parents and symbols, so chord text and notation names never collide.
            chordNames.put(59504, "\u00b0");
            chordSymbols.put("\u00b0", 59504);
            addSmuflData(59504, "csymDiminished", "other-notation");

            // Second code point for the diminished sign. With no chordSymbols entry, "°" still
            // resolves to 59504.
            chordNames.put(119209, "\u00b0");
            addSmuflData(119209, "csymDiminished", "other-notation");

            chordNames.put(59505, "\u00f8");
            chordSymbols.put("\u00f8", 59505);
            addSmuflData(59505, "csymHalfDiminished", "other-notation");

            chordNames.put(59506, "+");
            chordSymbols.put("+", 59506);
            addSmuflData(59506, "csymAugmented", "other-notation");

            chordNames.put(59507, "^");
            chordSymbols.put("^", 59507);
            addSmuflData(59507, "csymMajorSeventh", "other-notation");

            chordNames.put(59508, "-");
            chordSymbols.put("-", 59508);
            addSmuflData(59508, "csymMinor", "other-notation");

            chordNames.put(59509, "(");
            chordSymbols.put("(", 59509);
            addSmuflData(59509, "csymParensLeftTall", "other-notation");

            chordNames.put(59510, ")");
            chordSymbols.put(")", 59510);
            addSmuflData(59510, "csymParensRightTall", "other-notation");

            chordNames.put(59511, "[");
            chordSymbols.put("[", 59511);
            addSmuflData(59511, "csymBracketLeftTall", "other-notation");

            chordNames.put(59512, "]");
            chordSymbols.put("]", 59512);
            addSmuflData(59512, "csymBracketRightTall", "other-notation");

            // The very tall parentheses reuse "(" and ")" with no chordSymbols entry, so the text
            // "(" or ")" always resolves to the tall versions at 59509 and 59510.
            chordNames.put(59513, "(");
            addSmuflData(59513, "csymParensLeftVeryTall", "other-notation");

            chordNames.put(59514, ")");
            addSmuflData(59514, "csymParensRightVeryTall", "other-notation");

            // 59515 and 59516 are both named "/". Only 59516 is in chordSymbols, so a slash in
            // chord text maps to 59516.
            chordNames.put(59515, "/");
            addSmuflData(59515, "csymAlteredBassSlash", "other-notation");

            chordNames.put(59516, "/");
            chordSymbols.put("/", 59516);
            addSmuflData(59516, "csymDiagonalArrangementSlash", "other-notation");

        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeChordSymbols");
        }
    }

    private void initializeTuplets() {
        try {
            // Tuplet digits fill the SMuFL maps directly instead of calling addSmuflData. The
            // digits run on consecutive code points: 59520 + d gives "d". For example, "7" is
            // 59527, and the colon follows at 59530.
            names.put(59520, "0");
            parents.put(59520, "metronome");
            // Every digit and the colon get a symbols entry under a bare one-character key. Any
            // later put with the same key, such as "3", would replace the entry and redirect that
            // lookup.
            symbols.put("0", 59520);
            // The SMuFL name, parent and reverse entry written here are the three entries that
            // addSmuflData receives as arguments elsewhere. Adding a digit means writing all
            // three.
            smuflNames.put(59520, "tuplet0");
            smuflParents.put(59520, "other-notation");
            smuflSymbols.put("tuplet0", 59520);

            names.put(59521, "1");
            parents.put(59521, "metronome");
            symbols.put("1", 59521);
            smuflNames.put(59521, "tuplet1");
            smuflParents.put(59521, "other-notation");
            smuflSymbols.put("tuplet1", 59521);

            names.put(59522, "2");
            parents.put(59522, "metronome");
            symbols.put("2", 59522);
            smuflNames.put(59522, "tuplet2");
            smuflParents.put(59522, "other-notation");
            smuflSymbols.put("tuplet2", 59522);

            names.put(59523, "3");
            parents.put(59523, "metronome");
            symbols.put("3", 59523);
            smuflNames.put(59523, "tuplet3");
            smuflParents.put(59523, "other-notation");
            smuflSymbols.put("tuplet3", 59523);

            names.put(59524, "4");
            parents.put(59524, "metronome");
            symbols.put("4", 59524);
            smuflNames.put(59524, "tuplet4");
            smuflParents.put(59524, "other-notation");
            smuflSymbols.put("tuplet4", 59524);

            names.put(59525, "5");
            parents.put(59525, "metronome");
            symbols.put("5", 59525);
            smuflNames.put(59525, "tuplet5");
            smuflParents.put(59525, "other-notation");
            smuflSymbols.put("tuplet5", 59525);

            names.put(59526, "6");
            parents.put(59526, "metronome");
            symbols.put("6", 59526);
            smuflNames.put(59526, "tuplet6");
            smuflParents.put(59526, "other-notation");
            smuflSymbols.put("tuplet6", 59526);

            names.put(59527, "7");
            parents.put(59527, "metronome");
            symbols.put("7", 59527);
            smuflNames.put(59527, "tuplet7");
            smuflParents.put(59527, "other-notation");
            smuflSymbols.put("tuplet7", 59527);

            names.put(59528, "8");
            parents.put(59528, "metronome");
            symbols.put("8", 59528);
            smuflNames.put(59528, "tuplet8");
            smuflParents.put(59528, "other-notation");
            smuflSymbols.put("tuplet8", 59528);

            names.put(59529, "9");
            parents.put(59529, "metronome");
            symbols.put("9", 59529);
            smuflNames.put(59529, "tuplet9");
            smuflParents.put(59529, "other-notation");
            smuflSymbols.put("tuplet9", 59529);

            names.put(59530, ":");
            parents.put(59530, "metronome");
            symbols.put(":", 59530);
            smuflNames.put(59530, "tupletColon");
            smuflParents.put(59530, "other-notation");
            smuflSymbols.put("tupletColon", 59530);
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeTuplets");
        }
    }

    private void initializeConductorSymbols() {
        try {
            // Conductor glyphs sit on consecutive code points from 59536 to 59546 and are
            // registered through addSmuflData only, with no name-based entry.
            addSmuflData(59536, "conductorStrongBeat", "other-direction");
            addSmuflData(59537, "conductorLeftBeat", "other-direction");
            addSmuflData(59538, "conductorRightBeat", "other-direction");
            addSmuflData(59539, "conductorWeakBeat", "other-direction");
            addSmuflData(59540, "conductorBeat2Simple", "other-direction");
            addSmuflData(59541, "conductorBeat3Simple", "other-direction");
            addSmuflData(59542, "conductorBeat4Simple", "other-direction");
            addSmuflData(59543, "conductorBeat2Compound", "other-direction");
            addSmuflData(59544, "conductorBeat3Compound", "other-direction");
            addSmuflData(59545, "conductorBeat4Compound", "other-direction");
            addSmuflData(59546, "conductorUnconducted", "other-direction");
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeConductorSymbols");
        }
    }


/**
 * <p>The SmuflFont class is an extension of the MusicFont class that
 * provides common SMuFL data.  It fills in symbol and glyph data that
 * is common to SMuFL fonts.</p>
 */

	/**
	 * This registers the arrow and arrowhead glyphs in 0xEB60–0xEB67 and 0xEB78–0xEB8F. Every
	 * glyph gets a name and parent under "technical" plus a SMuFL name and parent under
	 * "other-technical". The same code point is used as the key in both sets of maps.
	 */
	private void initializeArrowsAndArrowheads() {
		// The description labels the wrapped exception, so a failure names the initializer group
		// it came from.
		String description = "SmuflFont initializeArrowsAndArrowheads";
		try {
			// Only the filled (black) arrows and arrowheads get a short alias without the style
			// word. "arrow up" and "arrow up single" both resolve to 0xEB60, and "arrowhead up"
			// resolves to the filled 0xEB78. The hollow and open variants are registered under
			// their full names only.
			names.put(0xEB60, "arrow up single");
			parents.put(0xEB60, "technical");
			// Each key in symbols maps to one code point, so a later put with the same key
			// replaces this one. Keep the short aliases unique across all initializers.
			symbols.put("arrow up",        0xEB60);
			symbols.put("arrow up single", 0xEB60);
			smuflNames.put(0xEB60, "arrowBlackUp");
			smuflParents.put(0xEB60, "other-technical");
			smuflSymbols.put("arrowBlackUp", 0xEB60);

			names.put(0xEB61, "arrow northeast single");
			parents.put(0xEB61, "technical");
			symbols.put("arrow northeast",        0xEB61);
			symbols.put("arrow northeast single", 0xEB61);
			smuflNames.put(0xEB61, "arrowBlackUpRight");
			smuflParents.put(0xEB61, "other-technical");
			smuflSymbols.put("arrowBlackUpRight", 0xEB61);

			names.put(0xEB62, "arrow right single");
			parents.put(0xEB62, "technical");
			symbols.put("arrow right",        0xEB62);
			symbols.put("arrow right single", 0xEB62);
			smuflNames.put(0xEB62, "arrowBlackRight");
			smuflParents.put(0xEB62, "other-technical");
			smuflSymbols.put("arrowBlackRight", 0xEB62);

			names.put(0xEB63, "arrow southeast single");
			parents.put(0xEB63, "technical");
			symbols.put("arrow southeast",        0xEB63);
			symbols.put("arrow southeast single", 0xEB63);
			smuflNames.put(0xEB63, "arrowBlackDownRight");
			smuflParents.put(0xEB63, "other-technical");
			smuflSymbols.put("arrowBlackDownRight", 0xEB63);

			names.put(0xEB64, "arrow down single");
			parents.put(0xEB64, "technical");
			symbols.put("arrow down",        0xEB64);
			symbols.put("arrow down single", 0xEB64);
			smuflNames.put(0xEB64, "arrowBlackDown");
			smuflParents.put(0xEB64, "other-technical");
			smuflSymbols.put("arrowBlackDown", 0xEB64);

			names.put(0xEB65, "arrow southwest single");
			parents.put(0xEB65, "technical");
			symbols.put("arrow southwest",        0xEB65);
			symbols.put("arrow southwest single", 0xEB65);
			smuflNames.put(0xEB65, "arrowBlackDownLeft");
			smuflParents.put(0xEB65, "other-technical");
			smuflSymbols.put("arrowBlackDownLeft", 0xEB65);

			names.put(0xEB66, "arrow left single");
			parents.put(0xEB66, "technical");
			symbols.put("arrow left",        0xEB66);
			symbols.put("arrow left single", 0xEB66);
			smuflNames.put(0xEB66, "arrowBlackLeft");
			smuflParents.put(0xEB66, "other-technical");
			smuflSymbols.put("arrowBlackLeft", 0xEB66);

			names.put(0xEB67, "arrow northwest single");
			parents.put(0xEB67, "technical");
			symbols.put("arrow northwest",        0xEB67);
			symbols.put("arrow northwest single", 0xEB67);
			smuflNames.put(0xEB67, "arrowBlackUpLeft");
			smuflParents.put(0xEB67, "other-technical");
			smuflSymbols.put("arrowBlackUpLeft", 0xEB67);

			names.put(0xEB78, "arrowhead up filled");
			parents.put(0xEB78, "technical");
			symbols.put("arrowhead up",        0xEB78);
			symbols.put("arrowhead up filled", 0xEB78);
			smuflNames.put(0xEB78, "arrowheadBlackUp");
			smuflParents.put(0xEB78, "other-technical");
			smuflSymbols.put("arrowheadBlackUp", 0xEB78);

			names.put(0xEB79, "arrowhead northeast filled");
			parents.put(0xEB79, "technical");
			symbols.put("arrowhead northeast",        0xEB79);
			symbols.put("arrowhead northeast filled", 0xEB79);
			smuflNames.put(0xEB79, "arrowheadBlackUpRight");
			smuflParents.put(0xEB79, "other-technical");
			smuflSymbols.put("arrowheadBlackUpRight", 0xEB79);

			names.put(0xEB7A, "arrowhead right filled");
			parents.put(0xEB7A, "technical");
			symbols.put("arrowhead right",        0xEB7A);
			symbols.put("arrowhead right filled", 0xEB7A);
			smuflNames.put(0xEB7A, "arrowheadBlackRight");
			smuflParents.put(0xEB7A, "other-technical");
			smuflSymbols.put("arrowheadBlackRight", 0xEB7A);

			names.put(0xEB7B, "arrowhead southeast filled");
			parents.put(0xEB7B, "technical");
			symbols.put("arrowhead southeast",        0xEB7B);
			symbols.put("arrowhead southeast filled", 0xEB7B);
			smuflNames.put(0xEB7B, "arrowheadBlackDownRight");
			smuflParents.put(0xEB7B, "other-technical");
			smuflSymbols.put("arrowheadBlackDownRight", 0xEB7B);

			names.put(0xEB7C, "arrowhead down filled");
			parents.put(0xEB7C, "technical");
			symbols.put("arrowhead down",        0xEB7C);
			symbols.put("arrowhead down filled", 0xEB7C);
			smuflNames.put(0xEB7C, "arrowheadBlackDown");
			smuflParents.put(0xEB7C, "other-technical");
			smuflSymbols.put("arrowheadBlackDown", 0xEB7C);

			names.put(0xEB7D, "arrowhead southwest filled");
			parents.put(0xEB7D, "technical");
			symbols.put("arrowhead southwest",        0xEB7D);
			symbols.put("arrowhead southwest filled", 0xEB7D);
			smuflNames.put(0xEB7D, "arrowheadBlackDownLeft");
			smuflParents.put(0xEB7D, "other-technical");
			smuflSymbols.put("arrowheadBlackDownLeft", 0xEB7D);

			names.put(0xEB7E, "arrowhead left filled");
			parents.put(0xEB7E, "technical");
			symbols.put("arrowhead left",        0xEB7E);
			symbols.put("arrowhead left filled", 0xEB7E);
			smuflNames.put(0xEB7E, "arrowheadBlackLeft");
			smuflParents.put(0xEB7E, "other-technical");
			smuflSymbols.put("arrowheadBlackLeft", 0xEB7E);

			names.put(0xEB7F, "arrowhead northwest filled");
			parents.put(0xEB7F, "technical");
			symbols.put("arrowhead northwest",        0xEB7F);
			symbols.put("arrowhead northwest filled", 0xEB7F);
			smuflNames.put(0xEB7F, "arrowheadBlackUpLeft");
			smuflParents.put(0xEB7F, "other-technical");
			smuflSymbols.put("arrowheadBlackUpLeft", 0xEB7F);

			// Hollow arrowheads have no short alias, so "arrowhead up" keeps pointing at the
			// filled 0xEB78.
			names.put(0xEB80, "arrowhead up hollow");
			parents.put(0xEB80, "technical");
			symbols.put("arrowhead up hollow", 0xEB80);
			smuflNames.put(0xEB80, "arrowheadWhiteUp");
			smuflParents.put(0xEB80, "other-technical");
			smuflSymbols.put("arrowheadWhiteUp", 0xEB80);

			names.put(0xEB81, "arrowhead northeast hollow");
			parents.put(0xEB81, "technical");
			symbols.put("arrowhead northeast hollow", 0xEB81);
			smuflNames.put(0xEB81, "arrowheadWhiteUpRight");
			smuflParents.put(0xEB81, "other-technical");
			smuflSymbols.put("arrowheadWhiteUpRight", 0xEB81);

			names.put(0xEB82, "arrowhead right hollow");
			parents.put(0xEB82, "technical");
			symbols.put("arrowhead right hollow", 0xEB82);
			smuflNames.put(0xEB82, "arrowheadWhiteRight");
			smuflParents.put(0xEB82, "other-technical");
			smuflSymbols.put("arrowheadWhiteRight", 0xEB82);

			names.put(0xEB83, "arrowhead southeast hollow");
			parents.put(0xEB83, "technical");
			symbols.put("arrowhead southeast hollow", 0xEB83);
			smuflNames.put(0xEB83, "arrowheadWhiteDownRight");
			smuflParents.put(0xEB83, "other-technical");
			smuflSymbols.put("arrowheadWhiteDownRight", 0xEB83);

			names.put(0xEB84, "arrowhead down hollow");
			parents.put(0xEB84, "technical");
			symbols.put("arrowhead down hollow", 0xEB84);
			smuflNames.put(0xEB84, "arrowheadWhiteDown");
			smuflParents.put(0xEB84, "other-technical");
			smuflSymbols.put("arrowheadWhiteDown", 0xEB84);

			names.put(0xEB85, "arrowhead southwest hollow");
			parents.put(0xEB85, "technical");
			symbols.put("arrowhead southwest hollow", 0xEB85);
			smuflNames.put(0xEB85, "arrowheadWhiteDownLeft");
			smuflParents.put(0xEB85, "other-technical");
			smuflSymbols.put("arrowheadWhiteDownLeft", 0xEB85);

			names.put(0xEB86, "arrowhead left hollow");
			parents.put(0xEB86, "technical");
			symbols.put("arrowhead left hollow", 0xEB86);
			smuflNames.put(0xEB86, "arrowheadWhiteLeft");
			smuflParents.put(0xEB86, "other-technical");
			smuflSymbols.put("arrowheadWhiteLeft", 0xEB86);

			names.put(0xEB87, "arrowhead northwest hollow");
			parents.put(0xEB87, "technical");
			symbols.put("arrowhead northwest hollow", 0xEB87);
			smuflNames.put(0xEB87, "arrowheadWhiteUpLeft");
			smuflParents.put(0xEB87, "other-technical");
			smuflSymbols.put("arrowheadWhiteUpLeft", 0xEB87);

			// In these names "single" stands for the SMuFL "Open" arrowheads, not the filled ones.
			// It is registered only with the style word, so it cannot clash with the filled alias.
			names.put(0xEB88, "arrowhead up single");
			parents.put(0xEB88, "technical");
			symbols.put("arrowhead up single", 0xEB88);
			smuflNames.put(0xEB88, "arrowheadOpenUp");
			smuflParents.put(0xEB88, "other-technical");
			smuflSymbols.put("arrowheadOpenUp", 0xEB88);

			names.put(0xEB89, "arrowhead northeast single");
			parents.put(0xEB89, "technical");
			symbols.put("arrowhead northeast single", 0xEB89);
			smuflNames.put(0xEB89, "arrowheadOpenUpRight");
			smuflParents.put(0xEB89, "other-technical");
			smuflSymbols.put("arrowheadOpenUpRight", 0xEB89);

			names.put(0xEB8A, "arrowhead right single");
			parents.put(0xEB8A, "technical");
			symbols.put("arrowhead right single", 0xEB8A);
			smuflNames.put(0xEB8A, "arrowheadOpenRight");
			smuflParents.put(0xEB8A, "other-technical");
			smuflSymbols.put("arrowheadOpenRight", 0xEB8A);

			names.put(0xEB8B, "arrowhead southeast single");
			parents.put(0xEB8B, "technical");
			symbols.put("arrowhead southeast single", 0xEB8B);
			smuflNames.put(0xEB8B, "arrowheadOpenDownRight");
			smuflParents.put(0xEB8B, "other-technical");
			smuflSymbols.put("arrowheadOpenDownRight", 0xEB8B);

			names.put(0xEB8C, "arrowhead down single");
			parents.put(0xEB8C, "technical");
			symbols.put("arrowhead down single", 0xEB8C);
			smuflNames.put(0xEB8C, "arrowheadOpenDown");
			smuflParents.put(0xEB8C, "other-technical");
			smuflSymbols.put("arrowheadOpenDown", 0xEB8C);

			names.put(0xEB8D, "arrowhead southwest single");
			parents.put(0xEB8D, "technical");
			symbols.put("arrowhead southwest single", 0xEB8D);
			smuflNames.put(0xEB8D, "arrowheadOpenDownLeft");
			smuflParents.put(0xEB8D, "other-technical");
			smuflSymbols.put("arrowheadOpenDownLeft", 0xEB8D);

			names.put(0xEB8E, "arrowhead left single");
			parents.put(0xEB8E, "technical");
			symbols.put("arrowhead left single", 0xEB8E);
			smuflNames.put(0xEB8E, "arrowheadOpenLeft");
			smuflParents.put(0xEB8E, "other-technical");
			smuflSymbols.put("arrowheadOpenLeft", 0xEB8E);

			names.put(0xEB8F, "arrowhead northwest single");
			parents.put(0xEB8F, "technical");
			symbols.put("arrowhead northwest single", 0xEB8F);
			smuflNames.put(0xEB8F, "arrowheadOpenUpLeft");
			smuflParents.put(0xEB8F, "other-technical");
			smuflSymbols.put("arrowheadOpenUpLeft", 0xEB8F);
		}
		catch (Exception e) {
			// Any exception thrown while filling the maps is rethrown as an unchecked
			// FinaleFontRuntimeException carrying the description. Entries added before the
			// failure stay in the maps.
			throw new FinaleFontRuntimeException(e, description);
		}
	}

	/**
	 * The Kodály hand signs only get SMuFL data, filed under "other-direction". With no names or
	 * parents entry, no non-SMuFL name resolves to these glyphs.
	 */
	private void initializeKodalyHandSigns() {
		String description = "SmuflFont initializeKodalyHandSigns";
		try {
			addSmuflData(0xEC40, "kodalyHandDo", "other-direction");
			addSmuflData(0xEC41, "kodalyHandRe", "other-direction");
			addSmuflData(0xEC42, "kodalyHandMi", "other-direction");
			addSmuflData(0xEC43, "kodalyHandFa", "other-direction");
			addSmuflData(0xEC44, "kodalyHandSo", "other-direction");
			addSmuflData(0xEC45, "kodalyHandLa", "other-direction");
			addSmuflData(0xEC46, "kodalyHandTi", "other-direction");
		}
		catch (Exception e) {
			throw new FinaleFontRuntimeException(e, description);
		}
	}

	/**
	 * This block mixes glyphs that only have SMuFL data with glyphs that also get a names entry.
	 * The copy marks have SMuFL data only.
	 */
	private void initializeMiscellaneousSymbols() {
		String description = "SmuflFont initializeMiscellaneousSymbols";
		try {
			addSmuflData(0xEC60, "miscDoNotPhotocopy", "other-notation");
			addSmuflData(0xEC61, "miscDoNotCopy", "other-notation");
			// Eyeglasses is the one glyph in this group that gets a names, parents and symbols
			// entry, and it is filed under "direction-type". Its SMuFL name and parent go through
			// addSmuflData, under "other-direction".
			names.put(0xEC62, "eyeglasses");
			parents.put(0xEC62, "direction-type");
			symbols.put("eyeglasses", 0xEC62);
			addSmuflData(0xEC62, "miscEyeglasses", "other-direction");
			// This reuses the name "arrow left single" already given to 0xEB66. There is no
			// symbols entry for it, so looking up "arrow left single" in symbols still returns
			// 0xEB66. The names map only goes from glyph to name, so two glyphs can share one
			// name; adding a symbols.put here would silently repoint that lookup to this glyph.
			names.put(0xEC63, "arrow left single");
			parents.put(0xEC63, "technical");
			addSmuflData(0xEC63, "metricModulationArrowLeft", "other-notation");
			// Same as above: "arrow right single" also belongs to 0xEB62, and it stays the only
			// glyph reachable through symbols under that name.
			names.put(0xEC64, "arrow right single");
			parents.put(0xEC64, "technical");
			addSmuflData(0xEC64, "metricModulationArrowRight", "other-notation");
		}
		catch (Exception e) {
			throw new FinaleFontRuntimeException(e, description);
		}
	}

	/**
	 * The time signature supplement only gets SMuFL data under "other-notation"; there are no
	 * names, parents or symbols entries.
	 */
	private void initializeTimeSignaturesSupplement() {
		String description = "SmuflFont initializeTimeSignaturesSupplement";
		try {
			addSmuflData(0xEC80, "timeSigBracketLeft", "other-notation");
			addSmuflData(0xEC81, "timeSigBracketRight", "other-notation");
			addSmuflData(0xEC82, "timeSigBracketLeftSmall", "other-notation");
			addSmuflData(0xEC83, "timeSigBracketRightSmall", "other-notation");
			addSmuflData(0xEC84, "timeSigSlash", "other-notation");
			addSmuflData(0xEC85, "timeSigCut2", "other-notation");
			addSmuflData(0xEC86, "timeSigCut3", "other-notation");
		}
		catch (Exception e) {
			throw new FinaleFontRuntimeException(e, description);
		}
	}

	/**
	 * This registers the octave text glyphs 0xEC90–0xEC98. Their names start with "words" and
	 * their parent is "direction-type", while the SMuFL side files them under "other-direction".
	 */
	private void initializeOctavesSupplement() {
		String description = "SmuflFont initializeOctavesSupplement";
		try {
			// The octave supplement writes names and parents but never symbols. Each
			// baseline/superscript pair shares one name, for example "words a" for both 0xEC91 and
			// 0xEC92, so a single symbols key could not tell them apart. These glyphs are only
			// reachable by code point or by SMuFL name.
			names.put(0xEC90, "words loco");
			parents.put(0xEC90, "direction-type");
			smuflNames.put(0xEC90, "octaveLoco");
			smuflParents.put(0xEC90, "other-direction");
			smuflSymbols.put("octaveLoco", 0xEC90);

			// Baseline and superscript forms map to the same words name; only smuflNames keeps
			// them distinct.
			names.put(0xEC91, "words a");
			parents.put(0xEC91, "direction-type");
			smuflNames.put(0xEC91, "octaveBaselineA");
			smuflParents.put(0xEC91, "other-direction");
			smuflSymbols.put("octaveBaselineA", 0xEC91);

			names.put(0xEC92, "words a");
			parents.put(0xEC92, "direction-type");
			smuflNames.put(0xEC92, "octaveSuperscriptA");
			smuflParents.put(0xEC92, "other-direction");
			smuflSymbols.put("octaveSuperscriptA", 0xEC92);

			names.put(0xEC93, "words b");
			parents.put(0xEC93, "direction-type");
			smuflNames.put(0xEC93, "octaveBaselineB");
			smuflParents.put(0xEC93, "other-direction");
			smuflSymbols.put("octaveBaselineB", 0xEC93);

			names.put(0xEC94, "words b");
			parents.put(0xEC94, "direction-type");
			smuflNames.put(0xEC94, "octaveSuperscriptB");
			smuflParents.put(0xEC94, "other-direction");
			smuflSymbols.put("octaveSuperscriptB", 0xEC94);

			names.put(0xEC95, "words m");
			parents.put(0xEC95, "direction-type");
			smuflNames.put(0xEC95, "octaveBaselineM");
			smuflParents.put(0xEC95, "other-direction");
			smuflSymbols.put("octaveBaselineM", 0xEC95);

			names.put(0xEC96, "words m");
			parents.put(0xEC96, "direction-type");
			smuflNames.put(0xEC96, "octaveSuperscriptM");
			smuflParents.put(0xEC96, "other-direction");
			smuflSymbols.put("octaveSuperscriptM", 0xEC96);

			names.put(0xEC97, "words v");
			parents.put(0xEC97, "direction-type");
			smuflNames.put(0xEC97, "octaveBaselineV");
			smuflParents.put(0xEC97, "other-direction");
			smuflSymbols.put("octaveBaselineV", 0xEC97);

			names.put(0xEC98, "words v");
			parents.put(0xEC98, "direction-type");
			smuflNames.put(0xEC98, "octaveSuperscriptV");
			smuflParents.put(0xEC98, "other-direction");
			smuflSymbols.put("octaveSuperscriptV", 0xEC98);
		}
		catch (Exception e) {
			throw new FinaleFontRuntimeException(e, description);
		}
	}

	/**
	 * This registers the double-whole shape-note noteheads 0xECD0–0xECDD. Each one gets a shape
	 * name, a filled flag and SMuFL data under "other-notation". No names or symbols entries are
	 * made here.
	 */
	private void initializeShapeNoteNoteheadsSupplement() {
		String description = "SmuflFont initializeShapeNoteNoteheadsSupplement";
		try {
			// noteheadNames is keyed by code point, so repeated shape names are allowed. "do"
			// appears at 0xECD5, 0xECD8 and 0xECDB, and "re" and "ti" repeat the same way. Any
			// reverse lookup from a shape name to a glyph is therefore ambiguous for this block.
			noteheadNames.put(0xECD0, "so");
			// Every double-whole shape in this block is recorded as unfilled with "no"; none of
			// them is marked filled.
			noteheadFilled.put(0xECD0, "no");
			addSmuflData(0xECD0, "noteShapeRoundDoubleWhole", "other-notation");

			noteheadNames.put(0xECD1, "la");
			noteheadFilled.put(0xECD1, "no");
			addSmuflData(0xECD1, "noteShapeSquareDoubleWhole", "other-notation");

			noteheadNames.put(0xECD2, "fa");
			noteheadFilled.put(0xECD2, "no");
			addSmuflData(0xECD2, "noteShapeTriangleRightDoubleWhole", "other-notation");

			// "fa up" is kept separate from "fa" because the left-pointing triangle at 0xECD3 is a
			// different glyph from the right-pointing one at 0xECD2.
			noteheadNames.put(0xECD3, "fa up");
			noteheadFilled.put(0xECD3, "no");
			addSmuflData(0xECD3, "noteShapeTriangleLeftDoubleWhole", "other-notation");

			noteheadNames.put(0xECD4, "mi");
			noteheadFilled.put(0xECD4, "no");
			addSmuflData(0xECD4, "noteShapeDiamondDoubleWhole", "other-notation");

			noteheadNames.put(0xECD5, "do");
			noteheadFilled.put(0xECD5, "no");
			addSmuflData(0xECD5, "noteShapeTriangleUpDoubleWhole", "other-notation");

			noteheadNames.put(0xECD6, "re");
			noteheadFilled.put(0xECD6, "no");
			addSmuflData(0xECD6, "noteShapeMoonDoubleWhole", "other-notation");

			noteheadNames.put(0xECD7, "ti");
			noteheadFilled.put(0xECD7, "no");
			addSmuflData(0xECD7, "noteShapeTriangleRoundDoubleWhole", "other-notation");

			noteheadNames.put(0xECD8, "do");
			noteheadFilled.put(0xECD8, "no");
			addSmuflData(0xECD8, "noteShapeKeystoneDoubleWhole", "other-notation");

			noteheadNames.put(0xECD9, "re");
			noteheadFilled.put(0xECD9, "no");
			addSmuflData(0xECD9, "noteShapeQuarterMoonDoubleWhole", "other-notation");

			noteheadNames.put(0xECDA, "ti");
			noteheadFilled.put(0xECDA, "no");
			addSmuflData(0xECDA, "noteShapeIsoscelesTriangleDoubleWhole", "other-notation");

			noteheadNames.put(0xECDB, "do");
			noteheadFilled.put(0xECDB, "no");
			addSmuflData(0xECDB, "noteShapeMoonLeftDoubleWhole", "other-notation");

			noteheadNames.put(0xECDC, "re");
			noteheadFilled.put(0xECDC, "no");
			addSmuflData(0xECDC, "noteShapeArrowheadLeftDoubleWhole", "other-notation");

			noteheadNames.put(0xECDD, "ti");
			noteheadFilled.put(0xECDD, "no");
			addSmuflData(0xECDD, "noteShapeTriangleRoundLeftDoubleWhole", "other-notation");
		}
		catch (Exception e) {
			throw new FinaleFontRuntimeException(e, description);
		}
	}

/**
 * SMuFL music font: maps SMuFL code points to names, parent categories,
 * symbols and accidental names.
 */
	///////////////////////////////////////////////////////////////////////////////////////////
	// SMuFL specific section
	///////////////////////////////////////////////////////////////////////////////////////////

	private SmuflFont()
	{
		// Any failure in an initializer is rethrown with this constructor's label, so a
		// construction error carries both the failing initializer's label and this one.
		try
		{
			// The initializers run in sequence against the same maps. A later put on a code point
			// or name that is already present replaces the earlier value, so the order decides
			// which entry survives.
			initializeAscii();
			initializeStaffBracketsAndDividers();
			initializeStaves();
			initializeBarlines();
			initializeRepeats();
			initializeClefs();
			initializeTimeSignatures();
			initializeNoteheads();
			initializeSlashNoteheads();
			initializeRoundAndSquareNoteheads();
			initializeNoteClusters();
			initializeNoteNameNoteheads();
			initializeShapeNoteNoteheads();
			initializeIndividualNotes();
			initializeTremolos();
			initializeStandardAccidentals();
			initializeGouldArrowQuartertoneAccidentals();
			initializeSteinZimmermanAccidentals();
			initializeExtendedSteinZimmermanAccidentals();
			initializeSimsAccidentals();
			initializeJohnstonAccidentals();
			initializeExtendedHelmholtzEllisAccidentals();
			initializeSpartanSagittalSingleShaftAccidentals();
			initializeSpartanSagittalMultiShaftAccidentals();
			initializeWyschnegradskyAccidentals();
			initializeArelEzgiUzdilekAccidentals();
			initializeTurkishFolkMusicAccidentals();
			initializePersianAccidentals();
			initializeOtherAccidentals();
			initializeArticulation();
			initializeHoldsAndPauses();
			initializeRests();
			initializeBarRepeats();
			initializeOctaves();
			initializeDynamics();
			initializeLyrics();
			initializeCommonOrnaments();
			initializeOtherBaroqueOrnaments();
			initializePrecomposedTrillsAndMordents();

			initializeBrassTechniques();
			initializeWindTechniques();
			initializeStringTechniques();
			initializePluckedTechniques();
			initializeVocalTechniques();
			initializeKeyboardTechniques();
			initializeHarpTechniques();
			initializeTunedMalletPercussionPictograms();
			initializeChimesPictograms();
			initializeDrumsPictograms();
			initializeWoodenStruckOrScrapedPercussionPictograms();
			initializeMetallicStruckPercussionPictograms();
			initializeBellsPictograms();
			initializeCymbalsPictograms();
			initializeGongsPictograms();
			initializeShakersOrRattlesPictograms();
			initializeWhistlesAndAerophonesPictograms();
			initializeMiscellaneousPercussionInstrumentPictograms();
			initializeBeatersPictograms();
			initializePercussionPlayingTechniquesPictograms();

			initializeHandbells();
			initializeGuitar();
			initializeAnalytics();
			initializeChordSymbols();
			initializeTuplets();
			initializeConductorSymbols();
			initializeArrowsAndArrowheads();
			initializeKodalyHandSigns();
			initializeMiscellaneousSymbols();

			// The supplement initializers run after the main blocks. Their entries therefore win
			// any key collision with code earlier in the list.
			initializeTimeSignaturesSupplement();
			initializeOctavesSupplement();
			initializeShapeNoteNoteheadsSupplement();
			
			initializeFingering();
			initializeArabicAccidentals();
			initializeArticulationSupplement();
			initializeStockhausenAccidentals();
			initializeStandardAccidentalsForChordSymbols();
			initializeClefsSupplement();

			initializeFingeringSupplement();

			// This call must stay last, after every initializer has filled the maps it acts on.
			lockFontSpecificMaps();
		}
		catch(Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont constructor");
		}
	}
	
	/**
	 * Code points in this font are used exactly as given. Both overloads return their argument
	 * unchanged, with no offset removed.
	 */
	@Override
	public int stripF000(int ch) { return ch; }
	@Override
	public char stripF000(char ch) { return ch; }
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Cross category section									
	//
	// Put symbols that don't neatly fit singular categories here.
	///////////////////////////////////////////////////////////////////////////////////////////

	
	private void initializeFingering()
	{
		try
		{
			//get a different glyph for a zero?
			names.put(0xed10, "fingering 0");
			parents.put(0xed10, "technical");
			symbols.put("fingering 0", 0xed10);
			addSmuflData(0xed10, "fingering0", "other-technical");	

			names.put(0xed11, "fingering 1");
			parents.put(0xed11, "technical");
			symbols.put("fingering 1", 0xed11);
			addSmuflData(0xed11, "fingering1", "other-technical");

			names.put(0xed12, "fingering 2");
			parents.put(0xed12, "technical");
			symbols.put("fingering 2", 0xed12);
			addSmuflData(0xed12, "fingering2", "other-technical");

			names.put(0xed13, "fingering 3");
			parents.put(0xed13, "technical");
			symbols.put("fingering 3", 0xed13);
			addSmuflData(0xed13, "fingering3", "other-technical");

			names.put(0xed14, "fingering 4");
			parents.put(0xed14, "technical");
			symbols.put("fingering 4", 0xed14);
			addSmuflData(0xed14, "fingering4", "other-technical");

			names.put(0xed15, "fingering 5");
			parents.put(0xed15, "technical");
			symbols.put("fingering 5", 0xed15);
			addSmuflData(0xed15, "fingering5", "other-technical");

			names.put(0xed16, "fingering T");
			parents.put(0xed16, "technical");
			symbols.put("fingering T", 0xed16);
			// The upper-case T fingering is named "fingering T", while the lower-case t glyph
			// further down is named "pluck t". Keeping the two names distinct keeps both symbols
			// entries from overwriting each other.
			addSmuflData(0xed16, "fingeringTUpper", "other-technical");

			names.put(0xed17, "pluck p");
			parents.put(0xed17, "technical");
			symbols.put("pluck p", 0xed17);
			addSmuflData(0xed17, "fingeringPLower", "other-technical");

			names.put(0xed18, "pluck t");
			parents.put(0xed18, "technical");
			symbols.put("pluck t", 0xed18);
			addSmuflData(0xed18, "fingeringTLower", "other-technical"); 

			names.put(0xed19, "pluck i");
			parents.put(0xed19, "technical");
			symbols.put("pluck i", 0xed19);
			addSmuflData(0xed19, "fingeringILower", "other-technical"); 

			names.put(0xed1a, "pluck m");
			parents.put(0xed1a, "technical");
			symbols.put("pluck m", 0xed1a);
			addSmuflData(0xed1a, "fingeringMLower", "other-technical");

			names.put(0xed1b, "pluck a");
			parents.put(0xed1b, "technical");
			symbols.put("pluck a", 0xed1b);
			addSmuflData(0xed1b, "fingeringALower", "other-technical"); 

			names.put(0xed1c, "pluck c");
			parents.put(0xed1c, "technical");
			symbols.put("pluck c", 0xed1c);
			addSmuflData(0xed1c, "fingeringCLower", "other-technical"); 

			names.put(0xed1d, "pluck x");
			parents.put(0xed1d, "technical");
			symbols.put("pluck x", 0xed1d);
			addSmuflData(0xed1d, "fingeringXLower", "other-technical"); 

			names.put(0xed1e, "pluck e");
			parents.put(0xed1e, "technical");
			symbols.put("pluck e", 0xed1e);
			addSmuflData(0xed1e, "fingeringELower", "other-technical"); 

			names.put(0xed1f, "pluck o");
			parents.put(0xed1f, "technical");
			symbols.put("pluck o", 0xed1f);
			addSmuflData(0xed1f, "fingeringOLower", "other-technical"); 

			// Substitution marks get only SMuFL data and no names, parents or symbols entries.
			// Lookups in those maps for these code points find nothing.
			addSmuflData(0xed20, "fingeringSubstitutionAbove", "other-technical"); 
			addSmuflData(0xed21, "fingeringSubstitutionBelow", "other-technical"); 
			addSmuflData(0xed22, "fingeringSubstitutionDash", "other-technical"); 
			addSmuflData(0xed23, "fingeringMultipleNotes", "other-technical"); 

			// Digits 6 to 9 sit after the substitution and multiple-note glyphs rather than next
			// to 0 to 5, so the digit code points are not one contiguous range.
			names.put(0xed24, "fingering 6");
			parents.put(0xed24, "technical");
			symbols.put("fingering 6", 0xed24);
			addSmuflData(0xed24, "fingering6", "other-technical");

			names.put(0xed25, "fingering 7");
			parents.put(0xed25, "technical");
			symbols.put("fingering 7", 0xed25);
			addSmuflData(0xed25, "fingering7", "other-technical");

			names.put(0xed26, "fingering 8");
			parents.put(0xed26, "technical");
			symbols.put("fingering 8", 0xed26);
			addSmuflData(0xed26, "fingering8", "other-technical");

			names.put(0xed27, "fingering 9");
			parents.put(0xed27, "technical");
			symbols.put("fingering 9", 0xed27);
			addSmuflData(0xed27, "fingering9", "other-technical");		

			// Parentheses, brackets and separators get SMuFL data only.
			addSmuflData(0xed28, "fingeringLeftParenthesis", "other-technical");
			addSmuflData(0xed29, "fingeringRightParenthesis", "other-technical");
			addSmuflData(0xed2a, "fingeringLeftBracket", "other-technical");
			addSmuflData(0xed2b, "fingeringRightBracket", "other-technical");
			addSmuflData(0xed2c, "fingeringSeparatorMiddleDot", "other-technical");
			addSmuflData(0xed2d, "fingeringSeparatorMiddleDotWhite", "other-technical");
			addSmuflData(0xed2e, "fingeringSeparatorSlash", "other-technical");

		}
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeFingering");
		}
	}

	/**
	 * Each Arabic accidental receives the same string in names and acciNames. The acciNames values
	 * repeat ones used by the chord-symbol accidentals, such as "flat" at 0xede2 and 0xed60, so a
	 * reverse lookup by accidental name cannot tell which glyph was meant.
	 */
	private void initializeArabicAccidentals()
	{
		try
		{
			names.put(0xede0, "flat-flat");
			parents.put(0xede0, "accidental-mark");
			acciNames.put(0xede0, "flat-flat"); 
			addSmuflData(0xede0, "accidentalDoubleFlatArabic", "other-notation");
			names.put(0xede1, "three-quarters-flat");
			parents.put(0xede1, "accidental-mark");
			acciNames.put(0xede1, "three-quarters-flat"); 
			addSmuflData(0xede1, "accidentalThreeQuarterTonesFlatArabic", "other-notation");
			names.put(0xede2, "flat");
			parents.put(0xede2, "accidental-mark");
			acciNames.put(0xede2, "flat"); 
			addSmuflData(0xede2, "accidentalFlatArabic", "other-notation");
			names.put(0xede3, "quarter-flat");
			parents.put(0xede3, "accidental-mark");
			acciNames.put(0xede3, "quarter-flat"); 
			addSmuflData(0xede3, "accidentalQuarterToneFlatArabic", "other-notation");
			names.put(0xede4, "natural");
			parents.put(0xede4, "accidental-mark");
			acciNames.put(0xede4, "natural"); 
			addSmuflData(0xede4, "accidentalNaturalArabic", "other-notation");
			names.put(0xede5, "quarter-sharp");
			parents.put(0xede5, "accidental-mark");
			acciNames.put(0xede5, "quarter-sharp"); 
			addSmuflData(0xede5, "accidentalQuarterToneSharpArabic", "other-notation");
			names.put(0xede6, "sharp");
			parents.put(0xede6, "accidental-mark");
			acciNames.put(0xede6, "sharp"); 
			addSmuflData(0xede6, "accidentalSharpArabic", "other-notation");
			names.put(0xede7, "three-quarters-sharp");
			parents.put(0xede7, "accidental-mark");
			acciNames.put(0xede7, "three-quarters-sharp"); 
			addSmuflData(0xede7, "accidentalThreeQuarterTonesSharpArabic", "other-notation");
			names.put(0xede8, "double-sharp");
			parents.put(0xede8, "accidental-mark");
			acciNames.put(0xede8, "double-sharp"); 
			addSmuflData(0xede8, "accidentalDoubleSharpArabic", "other-notation");
		}		
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeArabicAccidentals");
		}
	}

	/**
	 * Above and below forms share one name. Only the above form is entered in symbols, so looking
	 * up the name yields the above glyph.
	 */
	private void initializeArticulationSupplement()
	{
		try
		{
			names.put(0xed40, "soft-accent");
			parents.put(0xed40, "articulations");
			symbols.put("soft-accent", 0xed40);
			addSmuflData(0xed40, "articSoftAccentAbove", "other-articulation");
			names.put(0xed41, "soft-accent");
			parents.put(0xed41, "articulations");
			addSmuflData(0xed41, "articSoftAccentBelow", "other-articulation"); //below variant gets no symbols entry
			names.put(0xed42, "soft-accent staccato");
			parents.put(0xed42, "articulations");
			symbols.put("soft-accent staccato", 0xed42);
			addSmuflData(0xed42, "articSoftAccentStaccatoAbove", "other-articulation");  
			names.put(0xed43, "soft-accent staccato");
			parents.put(0xed43, "articulations");
			addSmuflData(0xed43, "articSoftAccentStaccatoBelow", "other-articulation");  //below variant gets no symbols entry
			names.put(0xed44, "soft-accent tenuto");
			parents.put(0xed44, "articulations");
			symbols.put("soft-accent tenuto", 0xed44);
			addSmuflData(0xed44, "articSoftAccentTenutoAbove", "other-articulation"); 
			names.put(0xed45, "soft-accent tenuto");
			parents.put(0xed45, "articulations");
			addSmuflData(0xed45, "articSoftAccentTenutoBelow", "other-articulation"); //below variant gets no symbols entry
			// The combined tenuto-staccato soft accents get SMuFL data only and no name.
			addSmuflData(0xed46, "articSoftAccentTenutoStaccatoAbove", "other-articulation");  
			addSmuflData(0xed47, "articSoftAccentTenutoStaccatoBelow", "other-articulation");  
		}	
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeArticulationSupplement");
		}
	}

	/**
	 * Stockhausen accidentals get acciNames and SMuFL data but no names or parents entries.
	 */
	private void initializeStockhausenAccidentals()
	{
		try
		{
			acciNames.put(0xed50, "arrow-up"); 
			addSmuflData(0xed50, "accidentalRaisedStockhausen", "other-notation");
			acciNames.put(0xed51, "arrow-down"); 
			addSmuflData(0xed51, "accidentalLoweredStockhausen", "other-notation");
			acciNames.put(0xed52, "flat-up"); 
			addSmuflData(0xed52, "accidentalFlatRaisedStockhausen", "other-notation");
			acciNames.put(0xed53, "flat-down"); 
			addSmuflData(0xed53, "accidentalFlatLoweredStockhausen", "other-notation");
			acciNames.put(0xed54, "natural-up"); 
			addSmuflData(0xed54, "accidentalNaturalRaisedStockhausen", "other-notation");
			acciNames.put(0xed55, "natural-down"); 
			addSmuflData(0xed55, "accidentalNaturalLoweredStockhausen", "other-notation");
			acciNames.put(0xed56, "sharp-up"); 
			addSmuflData(0xed56, "accidentalSharpRaisedStockhausen", "other-notation");
			acciNames.put(0xed57, "sharp-down"); 
			addSmuflData(0xed57, "accidentalSharpLoweredStockhausen", "other-notation");	
			// Several code points map to the same acciNames value "other". The value identifies a
			// group, not a single glyph.
			acciNames.put(0xed58, "other");
			addSmuflData(0xed58, "accidentalOneQuarterToneSharpStockhausen", "other-notation");
			acciNames.put(0xed59, "other");
			addSmuflData(0xed59, "accidentalOneQuarterToneFlatStockhausen", "other-notation");
			acciNames.put(0xed5a, "other");
			addSmuflData(0xed5a, "accidentalThreeQuarterTonesSharpStockhausen", "other-notation");
			acciNames.put(0xed5b, "other");
			addSmuflData(0xed5b, "accidentalFlatRepeatedSpaceStockhausen", "other-notation");
			acciNames.put(0xed5c, "other");
			addSmuflData(0xed5c, "accidentalFlatRepeatedLineStockhausen", "other-notation");
			acciNames.put(0xed5d, "other");
			addSmuflData(0xed5d, "accidentalSharpRepeatedSpaceStockhausen", "other-notation");
			acciNames.put(0xed5e, "other");
			addSmuflData(0xed5e, "accidentalSharpRepeatedLineStockhausen", "other-notation");
		}	
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeStockhausenAccidentals");
		}
	}

	/**
	 * The chord-symbol accidentals reuse the standard accidental names. They are told apart from
	 * other glyphs with the same name only by code point and SMuFL name.
	 */
	private void initializeStandardAccidentalsForChordSymbols()
	{
		try
		{
			// Chord symbol variants of the standard accidentals.
			names.put(0xed60, "flat");
			parents.put(0xed60, "accidental-mark");
			acciNames.put(0xed60, "flat"); 
			addSmuflData(0xed60, "csymAccidentalFlat", "other-notation");
			names.put(0xed61, "natural");
			parents.put(0xed61, "accidental-mark");
			acciNames.put(0xed61, "natural"); 
			addSmuflData(0xed61, "csymAccidentalNatural", "other-notation");
			names.put(0xed62, "sharp");
			parents.put(0xed62, "accidental-mark");
			acciNames.put(0xed62, "sharp"); 
			addSmuflData(0xed62, "csymAccidentalSharp", "other-notation");
			names.put(0xed63, "double-sharp");
			parents.put(0xed63, "accidental-mark");
			acciNames.put(0xed63, "double-sharp"); 
			addSmuflData(0xed63, "csymAccidentalDoubleSharp", "other-notation");
			names.put(0xed64, "flat-flat");
			parents.put(0xed64, "accidental-mark");
			acciNames.put(0xed64, "flat-flat"); 
			addSmuflData(0xed64, "csymAccidentalDoubleFlat", "other-notation");
			// Triple sharp and triple flat exist in this block as chord-symbol variants, with
			// acciNames "triple-sharp" and "triple-flat".
			names.put(0xed65, "triple-sharp");
			parents.put(0xed65, "accidental-mark");
			acciNames.put(0xed65, "triple-sharp"); 
			addSmuflData(0xed65, "csymAccidentalTripleSharp", "other-notation");
			names.put(0xed66, "triple-flat");
			parents.put(0xed66, "accidental-mark");
			acciNames.put(0xed66, "triple-flat"); 
			addSmuflData(0xed66, "csymAccidentalTripleFlat", "other-notation");
		}
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeStandardAccidentals");

		}
	}

	private void initializeClefsSupplement()
	{
		try
		{
			// This clef has SMuFL data only, so the names, parents and symbols maps have no entry
			// for it.
			addSmuflData(0xed70, "indianDrumClef", "other-notation");
		}		
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeClefsSupplement");

		}
	}

	/**
	 * Italic fingerings reuse the names of the upright fingerings, for example "fingering 0" for
	 * both 0xed10 and 0xed80. They deliberately get no symbols entry, so the name keeps resolving
	 * to the upright glyph. Adding one here would replace the upright mapping because this
	 * initializer runs later.
	 */
	private void initializeFingeringSupplement()
	{
		try
		{
			names.put(0xed80, "fingering 0");
			parents.put(0xed80, "technical");
			addSmuflData(0xed80, "fingering0Italic", "other-technical");	

			names.put(0xed81, "fingering 1");
			parents.put(0xed81, "technical");
			addSmuflData(0xed81, "fingering1Italic", "other-technical");

			names.put(0xed82, "fingering 2");
			parents.put(0xed82, "technical");
			addSmuflData(0xed82, "fingering2Italic", "other-technical");

			names.put(0xed83, "fingering 3");
			parents.put(0xed83, "technical");
			addSmuflData(0xed83, "fingering3Italic", "other-technical");

			names.put(0xed84, "fingering 4");
			parents.put(0xed84, "technical");
			addSmuflData(0xed84, "fingering4Italic", "other-technical");

			names.put(0xed85, "fingering 5");
			parents.put(0xed85, "technical");
			addSmuflData(0xed85, "fingering5Italic", "other-technical");

			names.put(0xed86, "fingering 6");
			parents.put(0xed86, "technical");
			addSmuflData(0xed86, "fingering6Italic", "other-technical");

			names.put(0xed87, "fingering 7");
			parents.put(0xed87, "technical");
			addSmuflData(0xed87, "fingering7Italic", "other-technical");

			names.put(0xed88, "fingering 8");
			parents.put(0xed88, "technical");
			addSmuflData(0xed88, "fingering8Italic", "other-technical");

			names.put(0xed89, "fingering 9");
			parents.put(0xed89, "technical");
			addSmuflData(0xed89, "fingering9Italic", "other-technical");		

			// The italic parentheses and brackets get SMuFL data only, matching their upright
			// counterparts.
			addSmuflData(0xed8a, "fingeringLeftParenthesisItalic", "other-technical");
			addSmuflData(0xed8b, "fingeringRightParenthesisItalic", "other-technical");
			addSmuflData(0xed8c, "fingeringLeftBracketItalic", "other-technical");
			addSmuflData(0xed8d, "fingeringRightBracketItalic", "other-technical");
		}		
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeFingeringSupplement");

		}
	}
}
