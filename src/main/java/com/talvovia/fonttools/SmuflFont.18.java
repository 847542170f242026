package com.talvovia.fonttools;

/**
 * <p>The SmuflFont class is an extension of the MusicFont class that
 * provides common SMuFL data.  It fills in symbol and glyph data that
 * is common to SMuFL fonts.</p>
 */
final class SmuflFont extends MusicFont {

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
}
