/*
 * Builds, once, the lookup tables that tie character codes 32 to 255 of one percussion music font
 * to notation meanings, and hands out the single shared instance. The private constructor fills
 * maps inherited from PercussionFont in two directions: maps from a code to a name, notehead
 * shape, fill, accidental, chord text or SMuFL glyph name, and maps from such a name back to a
 * code. Several codes share a name but are left out of the name-to-code maps, so each name lookup
 * leads to the one code chosen here. Every entry is put before lockFontSpecificMaps runs, and any
 * exception during the build is rethrown as FinaleFontRuntimeException.
 */
package com.talvovia.fonttools;

final class BroadwayCopyistPerc extends PercussionFont {

	/**
	 * Created eagerly when the class initializes, so the table-building constructor runs exactly
	 * once. If it throws, the unchecked exception comes out of class initialization instead of
	 * from a later getInstance call.
	 */
	private static final BroadwayCopyistPerc INSTANCE = new BroadwayCopyistPerc();
	
	/**
	 * Returns the same eagerly built object on every call, with no locking or lazy creation
	 * needed, because the field is final and set during class initialization.
	 */
	public static BroadwayCopyistPerc getInstance() {
		return INSTANCE;
	}

	/**
	 * Private so that INSTANCE is the only object, which keeps one copy of the tables. Each block
	 * below fills entries for one character code. A code with no block, such as 0 to 31 or 115,
	 * has no entry in any map.
	 */
	private BroadwayCopyistPerc() {
		// The whole build sits in one try block, so a failure in any put or in the final lock
		// stops construction and is reported through a single wrapped exception.
		try {

			// 0-31: don't care

			// 32
			names.put(32, "space");
			// Code 32 (the space) is registered under the category string metronome, the same
			// category used for the breve at 87.
			parents.put(32, "metronome");
			// For the notehead name none, code 32 is entered in both the open and the closed map,
			// so asking for no notehead yields the space character whatever the requested fill.
			// Most later codes with the notehead name none get no reverse entry, so a lookup for
			// none still returns 32.
			noteheadNames.put(32, "none");
			noteheadOpen.put("none", 32);
			noteheadClosed.put("none", 32);
			
			// 33
			noteheadNames.put(33, "triangle");
			// The fill flag is a string, no for hollow glyphs and yes for solid ones. Here the
			// hollow triangle at 33 pairs with the solid triangle at 49, which gets the same names
			// in noteheadClosed.
			noteheadFilled.put(33, "no");
			noteheadOpen.put("triangle", 33);
			// The names arrow up and do are aliases of triangle. An open request for any of the
			// three returns 33, and a closed request returns 49.
			noteheadOpen.put("arrow up", 33);
			noteheadOpen.put("do", 33);
			// The caret chord symbol is entered in both directions, so code 33 serves as both a
			// notehead and chord text.
			chordNames.put(33, "^");
			chordSymbols.put("^", 33);
			smuflNames.put(33, "noteheadTriangleUpWhite");
			smuflParents.put(33, "other-notation");
			smuflSymbols.put("noteheadTriangleUpWhite", 33);
			// Two SMuFL names, the notehead form and the shape-note form, both lead back to code
			// 33. smuflNames holds only the first, so a round trip from 33 gives
			// noteheadTriangleUpWhite.
			smuflSymbols.put("noteShapeTriangleUpWhite", 33);

			// 34
			noteheadNames.put(34, "none");

			// 35
			noteheadNames.put(35, "diamond");
			noteheadFilled.put(35, "no");
			// Both diamond and the shape-note name mi lead to 35 for open noteheads. The solid
			// counterpart for both names is 51.
			noteheadOpen.put("diamond", 35);
			noteheadOpen.put("mi", 35);
			smuflNames.put(35, "noteheadDiamondWhite");
			smuflParents.put(35, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 35);
			smuflSymbols.put("noteShapeDiamondWhite", 35);

			// 36
			noteheadNames.put(36, "fa up");
			noteheadFilled.put(36, "no");
			noteheadOpen.put("fa up", 36);
			smuflNames.put(36, "noteheadTriangleUpRightWhite");
			smuflParents.put(36, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightWhite", 36);
			// As at 35, two SMuFL names point back to this glyph. The names are used exactly as
			// the font's glyph table gives them.
			smuflSymbols.put("noteShapeTriangleLeftWhite", 36);

			// 37
			noteheadNames.put(37, "normal");
			noteheadFilled.put(37, "no");
			// Code 37 has the notehead name normal but is left out of noteheadOpen and
			// smuflSymbols. An open normal request resolves to 250 instead, and the name
			// noteheadHalf also leads back to 250.
			smuflNames.put(37, "noteheadHalf");
			smuflParents.put(37, "other-notation");

			// 38
			noteheadNames.put(38, "ti");
			noteheadFilled.put(38, "no");
			noteheadOpen.put("ti", 38);
			smuflNames.put(38, "noteheadTriangleRoundDownWhite");
			smuflParents.put(38, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownWhite", 38);
			smuflSymbols.put("noteShapeTriangleRoundWhite", 38);

			// 39
			noteheadNames.put(39, "none");

			// 40
			noteheadNames.put(40, "left triangle");
			noteheadFilled.put(40, "no");
			noteheadOpen.put("left triangle", 40);
			smuflNames.put(40, "noteheadTriangleRightWhite");
			smuflParents.put(40, "other-notation");
			smuflSymbols.put("noteheadTriangleRightWhite", 40);

			// 41
			noteheadNames.put(41, "square");
			noteheadFilled.put(41, "no");
			noteheadOpen.put("square", 41);
			noteheadOpen.put("la", 41);
			smuflNames.put(41, "noteheadSquareWhite");
			smuflParents.put(41, "other-notation");
			smuflSymbols.put("noteheadSquareWhite", 41);
			smuflSymbols.put("noteShapeSquareWhite", 41);

			// 42
			noteheadNames.put(42, "fa");
			noteheadFilled.put(42, "no");
			noteheadOpen.put("fa", 42);
			smuflNames.put(42, "noteheadTriangleLeftWhite");
			smuflParents.put(42, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftWhite", 42);
			smuflSymbols.put("noteShapeTriangleRightWhite", 42);

			// 43
			names.put(43, "stopped");
			// Code 43 plays three roles: the stopped technical mark, the cross notehead and the
			// plus chord symbol. Each role has its own map pair, so the same code answers lookups
			// in all three.
			parents.put(43, "technical");
			symbols.put("stopped", 43);
			// No fill flag is set for 43, and the cross name goes into both the open and the
			// closed map, so a cross is drawn with 43 whether the note is hollow or solid.
			noteheadNames.put(43, "cross");
			noteheadOpen.put("cross", 43);
			noteheadClosed.put("cross", 43);
			chordNames.put(43, "+");
			chordSymbols.put("+", 43);
			smuflNames.put(43, "noteheadPlusBlack");
			smuflParents.put(43, "other-notation");
			smuflSymbols.put("noteheadPlusBlack", 43);

			// 44
			noteheadNames.put(44, "none");

			// 45
			noteheadNames.put(45, "inverted triangle");
			noteheadFilled.put(45, "yes");
			// Inverted triangle and arrow down are aliases here. A closed request returns 45, and
			// an open request returns the hollow glyph at 95.
			noteheadClosed.put("inverted triangle", 45);
			noteheadClosed.put("arrow down", 45);
			smuflNames.put(45, "noteheadTriangleDownBlack");
			smuflParents.put(45, "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", 45);

			// 46
			noteheadNames.put(46, "none");

			// 47
			noteheadNames.put(47, "slash");
			// The slash is entered in both the open and the closed map without a fill flag, so 47
			// is used for either fill. The horizontal-end slash at 63 and the second slash at 83
			// get no reverse entry.
			noteheadOpen.put("slash", 47);
			noteheadClosed.put("slash", 47);
			smuflNames.put(47, "noteheadSlashVerticalEnds");
			smuflParents.put(47, "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", 47);

			// 48
			noteheadNames.put(48, "square");
			noteheadFilled.put(48, "yes");
			// Square and la share the solid glyph 48. Their hollow counterparts at 41 are in
			// noteheadOpen, so the fill of the note decides which of the two codes a lookup
			// returns.
			noteheadClosed.put("square", 48);
			noteheadClosed.put("la", 48);
			smuflNames.put(48, "noteheadSquareBlack");
			smuflParents.put(48, "other-notation");
			smuflSymbols.put("noteheadSquareBlack", 48);
			smuflSymbols.put("noteShapeSquareBlack", 48);

			// 49
			noteheadNames.put(49, "triangle");
			noteheadFilled.put(49, "yes");
			// Do, the triangle shape note, maps to 49 for solid notes, matching 33 for hollow
			// ones.
			noteheadClosed.put("triangle", 49);
			noteheadClosed.put("arrow up", 49);
			noteheadClosed.put("do", 49);
			smuflNames.put(49, "noteheadTriangleUpBlack");
			smuflParents.put(49, "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", 49);
			smuflSymbols.put("noteShapeTriangleUpBlack", 49);

			// 50
			noteheadNames.put(50, "re");
			noteheadFilled.put(50, "yes");
			// The moon glyph for re has only the closed entry here. The open re is at 64.
			noteheadClosed.put("re", 50);
			smuflNames.put(50, "noteheadMoonBlack");
			smuflParents.put(50, "other-notation");
			smuflSymbols.put("noteheadMoonBlack", 50);
			smuflSymbols.put("noteShapeMoonBlack", 50);

			// 51
			noteheadNames.put(51, "diamond");
			noteheadFilled.put(51, "yes");
			noteheadClosed.put("diamond", 51);
			noteheadClosed.put("mi", 51);
			smuflNames.put(51, "noteheadDiamondBlack");
			smuflParents.put(51, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", 51);
			smuflSymbols.put("noteShapeDiamondBlack", 51);

			// 52
			noteheadNames.put(52, "fa up");
			noteheadFilled.put(52, "yes");
			// Fa up and fa are separate names. Each has a hollow code (36 or 42) and a solid code
			// (52 or 56).
			noteheadClosed.put("fa up", 52);
			smuflNames.put(52, "noteheadTriangleUpRightBlack");
			smuflParents.put(52, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightBlack", 52);
			smuflSymbols.put("noteShapeTriangleLeftBlack", 52);

			// 53
			noteheadNames.put(53, "normal");
			noteheadFilled.put(53, "yes");
			smuflNames.put(53, "noteheadBlack");
			smuflParents.put(53, "other-notation");

			// 54
			noteheadNames.put(54, "rectangle");
			noteheadFilled.put(54, "yes");
			noteheadClosed.put("rectangle", 54);
			// Rectangle resolves to 54 for closed notes. Code 54 shares the SMuFL name
			// noteheadSquareBlack with 48, but only 48 is entered under that name in smuflSymbols,
			// so a SMuFL lookup returns 48.
			smuflNames.put(54, "noteheadSquareBlack");
			smuflParents.put(54, "other-notation");

			// 55
			noteheadNames.put(55, "ti");
			noteheadFilled.put(55, "yes");
			noteheadClosed.put("ti", 55);
			smuflNames.put(55, "noteheadTriangleRoundDownBlack");
			smuflParents.put(55, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownBlack", 55);
			smuflSymbols.put("noteShapeTriangleRoundBlack", 55);

			// 56
			noteheadNames.put(56, "fa");
			noteheadFilled.put(56, "yes");
			noteheadClosed.put("fa", 56);
			smuflNames.put(56, "noteheadTriangleLeftBlack");
			smuflParents.put(56, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftBlack", 56);
			smuflSymbols.put("noteShapeTriangleRightBlack", 56);

			// 57
			noteheadNames.put(57, "left triangle");
			noteheadFilled.put(57, "yes");
			noteheadClosed.put("left triangle", 57);
			smuflNames.put(57, "noteheadTriangleRightBlack");
			smuflParents.put(57, "other-notation");
			smuflSymbols.put("noteheadTriangleRightBlack", 57);

			// 58
			noteheadNames.put(58, "none");

			// 59
			noteheadNames.put(59, "none");

			// 60
			noteheadNames.put(60, "none");

			// 61
			noteheadNames.put(61, "none");

			// 62
			noteheadNames.put(62, "none");

			// 63
			noteheadNames.put(63, "slash");
			// Code 63 gets a notehead name and a SMuFL reverse entry but no open or closed entry,
			// so it is reached only through its SMuFL name, never through the name slash.
			smuflNames.put(63, "noteheadSlashHorizontalEnds");
			smuflParents.put(63, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", 63);

			// 64
			noteheadNames.put(64, "re");
			noteheadFilled.put(64, "no");
			// The hollow re at 64 completes the pair with 50. Its code sits apart from the other
			// hollow shapes, which is why the blocks are keyed by code and not grouped by shape.
			noteheadOpen.put("re", 64);
			smuflNames.put(64, "noteheadMoonWhite");
			smuflParents.put(64, "other-notation");
			smuflSymbols.put("noteheadMoonWhite", 64);
			smuflSymbols.put("noteShapeMoonWhite", 64);

			// 65
			names.put(65, "flat paren");
			// Accidental codes are registered twice: in names and symbols under the category
			// accidental-mark, and again in acciNames and acciSymbols with the same string. A
			// lookup through either pair finds this code.
			parents.put(65, "accidental-mark");
			symbols.put("flat paren", 65);
			acciNames.put(65, "flat paren");
			acciSymbols.put("flat paren", 65);
			smuflNames.put(65, "accidentalFlatParens");
			smuflParents.put(65, "other-notation");
			smuflSymbols.put("accidentalFlatParens", 65);

			// 66
			names.put(66, "quarter-flat");
			parents.put(66, "accidental-mark");
			symbols.put("quarter-flat", 66);
			acciNames.put(66, "quarter-flat");
			acciSymbols.put("quarter-flat", 66);
			smuflNames.put(66, "accidentalQuarterToneFlatStein");
			smuflParents.put(66, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatStein", 66);

			// 67
			noteheadNames.put(67, "none");

			// 68
			noteheadNames.put(68, "none");

			// 69
			noteheadNames.put(69, "normal paren");
			noteheadFilled.put(69, "no");
			// The parenthesized normal notehead has an open entry for 69 and a closed entry for
			// 101.
			noteheadOpen.put("normal paren", 69);
			smuflNames.put(69, "noteheadHalfParens");
			smuflParents.put(69, "other-notation");
			smuflSymbols.put("noteheadHalfParens", 69);

			// 70
			noteheadNames.put(70, "circled");
			noteheadFilled.put(70, "no");
			noteheadOpen.put("circled", 70);
			smuflNames.put(70, "noteheadCircledHalfLarge");
			smuflParents.put(70, "other-notation");
			smuflSymbols.put("noteheadCircledHalfLarge", 70);
			// Two SMuFL names, the large circled form and the plain circled form, both lead to 70.
			// The same pattern is repeated for the solid circle at 102.
			smuflSymbols.put("noteheadCircledHalf", 70);

			// 71
			noteheadNames.put(71, "slashed");
			noteheadFilled.put(71, "no");
			// Slashed and back slashed open at 71 and 72, and close at 103 and 104.
			noteheadOpen.put("slashed", 71);
			smuflNames.put(71, "noteheadSlashedHalf1");
			smuflParents.put(71, "other-notation");
			smuflSymbols.put("noteheadSlashedHalf1", 71);

			// 72
			noteheadNames.put(72, "back slashed");
			noteheadFilled.put(72, "no");
			noteheadOpen.put("back slashed", 72);
			smuflNames.put(72, "noteheadSlashedHalf2");
			smuflParents.put(72, "other-notation");
			smuflSymbols.put("noteheadSlashedHalf2", 72);

			// 73
			names.put(73, "three-quarters-flat");
			parents.put(73, "accidental-mark");
			symbols.put("three-quarters-flat", 73);
			acciNames.put(73, "three-quarters-flat");
			acciSymbols.put("three-quarters-flat", 73);
			smuflNames.put(73, "accidentalFilledReversedFlatAndFlat");
			smuflParents.put(73, "other-notation");
			smuflSymbols.put("accidentalFilledReversedFlatAndFlat", 73);

			// 74
			names.put(74, "flat-down");
			parents.put(74, "accidental-mark");
			symbols.put("flat-down", 74);
			acciNames.put(74, "flat-down");
			acciSymbols.put("flat-down", 74);
			smuflNames.put(74, "accidentalThreeQuarterTonesFlatArrowDown");
			smuflParents.put(74, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", 74);

			// 75
			names.put(75, "natural-down");
			parents.put(75, "accidental-mark");
			symbols.put("natural-down", 75);
			acciNames.put(75, "natural-down");
			acciSymbols.put("natural-down", 75);
			smuflNames.put(75, "accidentalQuarterToneFlatNaturalArrowDown");
			smuflParents.put(75, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", 75);

			// 76
			names.put(76, "sharp-down");
			parents.put(76, "accidental-mark");
			symbols.put("sharp-down", 76);
			acciNames.put(76, "sharp-down");
			acciSymbols.put("sharp-down", 76);
			smuflNames.put(76, "accidentalQuarterToneSharpArrowDown");
			smuflParents.put(76, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpArrowDown", 76);

			// 77
			names.put(77, "double-sharp");
			parents.put(77, "accidental-mark");
			symbols.put("double-sharp", 77);
			acciNames.put(77, "double-sharp");
			acciSymbols.put("double-sharp", 77);
			// Code 77 also carries the notehead name x, but the open and closed entries for x
			// point to 120. A request for an x notehead therefore never returns 77, while 77 still
			// reports x when read by code.
			noteheadNames.put(77, "x");
			smuflNames.put(77, "accidentalDoubleSharp");
			smuflParents.put(77, "other-notation");
			smuflSymbols.put("accidentalDoubleSharp", 77);

			// 78
			names.put(78, "natural paren");
			parents.put(78, "accidental-mark");
			symbols.put("natural paren", 78);
			acciNames.put(78, "natural paren");
			acciSymbols.put("natural paren", 78);
			smuflNames.put(78, "accidentalNaturalParens");
			smuflParents.put(78, "other-notation");
			smuflSymbols.put("accidentalNaturalParens", 78);

			// 79
			noteheadNames.put(79, "slashed");
			noteheadFilled.put(79, "no");
			// The chord symbol here is the Unicode character U+00F8. It is entered in both
			// chordNames and chordSymbols, so the half-diminished sign round-trips to 79. Code 79
			// also has the notehead name slashed, but slashed open requests go to 71.
			chordNames.put(79, "\u00f8");
			chordSymbols.put("\u00f8", 79);
			smuflNames.put(79, "csymHalfDiminished");
			smuflParents.put(79, "other-notation");
			smuflSymbols.put("csymHalfDiminished", 79);

			// 80
			names.put(80, "harmon-mute no");
			parents.put(80, "technical");
			// Two symbol keys reach 80: the bare harmon-mute and harmon-mute no. The bare name
			// therefore selects the closed-stem form, while the half forms at 81 and 113 need
			// fuller names.
			symbols.put("harmon-mute", 80);
			symbols.put("harmon-mute no", 80);
			smuflNames.put(80, "brassHarmonMuteStemOpen");
			smuflParents.put(80, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemOpen", 80);

			// 81
			names.put(81, "harmon-mute half right");
			parents.put(81, "technical");
			symbols.put("harmon-mute half right", 81);
			smuflNames.put(81, "brassHarmonMuteStemHalfRight");
			smuflParents.put(81, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemHalfRight", 81);

			// 82
			noteheadNames.put(82, "none");

			// 83
			noteheadNames.put(83, "slash");
			// Code 83 shares the SMuFL name of 47, but only 47 is registered under it in
			// smuflSymbols, so SMuFL lookups resolve to 47.
			smuflNames.put(83, "noteheadSlashVerticalEnds");
			smuflParents.put(83, "other-notation");

			// 84
			noteheadNames.put(84, "diamond");
			noteheadFilled.put(84, "no");
			// Code 84 repeats the hollow diamond name of 35 with no reverse entries, so it is
			// reachable only by code. 116 is set up the same way.
			smuflNames.put(84, "noteheadDiamondWhite");
			smuflParents.put(84, "other-notation");

			// 85
			smuflNames.put(85, "noteheadSlashWhiteWhole");
			smuflParents.put(85, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteWhole", 85);

			// 86
			smuflNames.put(86, "noteheadDoubleWholeSquare");
			smuflParents.put(86, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeSquare", 86);

			// 87
			names.put(87, "breve");
			// The breve is reachable by the symbol name breve and by the SMuFL name
			// noteheadDoubleWhole. Its category string matches the one given to the space at 32.
			parents.put(87, "metronome");
			symbols.put("breve", 87);
			smuflNames.put(87, "noteheadDoubleWhole");
			smuflParents.put(87, "other-notation");
			smuflSymbols.put("noteheadDoubleWhole", 87);

			// 88
			noteheadNames.put(88, "circle-x");
			// Of the three circle-x codes (88 to 90), only 88 is entered in noteheadOpen,
			// noteheadClosed and smuflSymbols, so both fills resolve to 88.
			noteheadOpen.put("circle-x", 88);
			noteheadClosed.put("circle-x", 88);
			smuflNames.put(88, "noteheadCircleX");
			smuflParents.put(88, "other-notation");
			smuflSymbols.put("noteheadCircleX", 88);

			// 89
			noteheadNames.put(89, "circle-x");
			smuflNames.put(89, "noteheadCircleX");
			smuflParents.put(89, "other-notation");

			// 90
			noteheadNames.put(90, "circle-x");
			smuflNames.put(90, "noteheadCircleX");
			smuflParents.put(90, "other-notation");

			// 91
			noteheadNames.put(91, "none");

			// 92
			noteheadNames.put(92, "none");

			// 93
			noteheadNames.put(93, "none");

			// 94
			noteheadNames.put(94, "rectangle");
			noteheadFilled.put(94, "no");
			// Rectangle resolves to 94 for open notes. 94 reuses the SMuFL name of 41, and only 41
			// is in smuflSymbols under it.
			noteheadOpen.put("rectangle", 94);
			smuflNames.put(94, "noteheadSquareWhite");
			smuflParents.put(94, "other-notation");

			// 95
			noteheadNames.put(95, "inverted triangle");
			noteheadFilled.put(95, "no");
			// The hollow counterpart of 45. Inverted triangle and arrow down both give 95 for open
			// notes.
			noteheadOpen.put("inverted triangle", 95);
			noteheadOpen.put("arrow down", 95);
			smuflNames.put(95, "noteheadTriangleDownWhite");
			smuflParents.put(95, "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhite", 95);

			// 96
			noteheadNames.put(96, "none");

			// 97
			names.put(97, "sharp paren");
			parents.put(97, "accidental-mark");
			symbols.put("sharp paren", 97);
			acciNames.put(97, "sharp paren");
			acciSymbols.put("sharp paren", 97);
			smuflNames.put(97, "accidentalSharpParens");
			smuflParents.put(97, "other-notation");
			smuflSymbols.put("accidentalSharpParens", 97);

			// 98
			names.put(98, "flat");
			parents.put(98, "accidental-mark");
			symbols.put("flat", 98);
			acciNames.put(98, "flat");
			acciSymbols.put("flat", 98);
			smuflNames.put(98, "accidentalFlat");
			smuflParents.put(98, "other-notation");
			smuflSymbols.put("accidentalFlat", 98);

			// 99
			noteheadNames.put(99, "none");

			// 100
			noteheadNames.put(100, "none");

			// 101
			noteheadNames.put(101, "normal paren");
			noteheadFilled.put(101, "yes");
			// The solid parenthesized normal notehead, paired with 69 for open notes.
			noteheadClosed.put("normal paren", 101);
			smuflNames.put(101, "noteheadBlackParens");
			smuflParents.put(101, "other-notation");
			smuflSymbols.put("noteheadBlackParens", 101);

			// 102
			noteheadNames.put(102, "circled");
			noteheadFilled.put(102, "yes");
			noteheadClosed.put("circled", 102);
			smuflNames.put(102, "noteheadCircledBlackLarge");
			smuflParents.put(102, "other-notation");
			smuflSymbols.put("noteheadCircledBlackLarge", 102);
			smuflSymbols.put("noteheadCircledBlack", 102);

			// 103
			noteheadNames.put(103, "slashed");
			noteheadFilled.put(103, "yes");
			noteheadClosed.put("slashed", 103);
			smuflNames.put(103, "noteheadSlashedBlack1");
			smuflParents.put(103, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack1", 103);

			// 104
			noteheadNames.put(104, "back slashed");
			noteheadFilled.put(104, "yes");
			noteheadClosed.put("back slashed", 104);
			smuflNames.put(104, "noteheadSlashedBlack2");
			smuflParents.put(104, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack2", 104);

			// 105
			names.put(105, "quarter-flat");
			parents.put(105, "accidental-mark");
			// The acciNames value other is set with no acciSymbols entry, and the name
			// quarter-flat is not put into symbols for 105. A quarter-flat lookup by name
			// therefore returns 66. Codes 194 and 245 follow the same pattern.
			acciNames.put(105, "other");
			smuflNames.put(105, "accidentalQuarterToneFlatFilledReversed");
			smuflParents.put(105, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatFilledReversed", 105);

			// 106
			names.put(106, "flat-up");
			parents.put(106, "accidental-mark");
			symbols.put("flat-up", 106);
			acciNames.put(106, "flat-up");
			acciSymbols.put("flat-up", 106);
			smuflNames.put(106, "accidentalQuarterToneFlatArrowUp");
			smuflParents.put(106, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatArrowUp", 106);

			// 107
			names.put(107, "natural-up");
			parents.put(107, "accidental-mark");
			symbols.put("natural-up", 107);
			acciNames.put(107, "natural-up");
			acciSymbols.put("natural-up", 107);
			smuflNames.put(107, "accidentalQuarterToneSharpNaturalArrowUp");
			smuflParents.put(107, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", 107);

			// 108
			names.put(108, "sharp-up");
			parents.put(108, "accidental-mark");
			symbols.put("sharp-up", 108);
			acciNames.put(108, "sharp-up");
			acciSymbols.put("sharp-up", 108);
			smuflNames.put(108, "accidentalThreeQuarterTonesSharpArrowUp");
			smuflParents.put(108, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", 108);

			// 109
			names.put(109, "sharp");
			parents.put(109, "accidental-mark");
			symbols.put("sharp", 109);
			smuflNames.put(109, "accidentalSharp");
			smuflParents.put(109, "other-notation");
			smuflSymbols.put("accidentalSharp", 109);

			// 110
			names.put(110, "natural");
			parents.put(110, "accidental-mark");
			symbols.put("natural", 110);
			smuflNames.put(110, "accidentalNatural");
			smuflParents.put(110, "other-notation");
			smuflSymbols.put("accidentalNatural", 110);

			// 111
			names.put(111, "harmonic");
			parents.put(111, "technical");
			symbols.put("harmonic", 111);
			chordNames.put(111, "\u00b0");
			smuflNames.put(111, "stringsHarmonic");
			smuflParents.put(111, "other-technical");
			smuflSymbols.put("stringsHarmonic", 111);

			// 112
			smuflNames.put(112, "pictHalfOpen2");
			smuflParents.put(112, "other-technical");
			smuflSymbols.put("pictHalfOpen2", 112);

			// 113
			names.put(113, "harmon-mute half left");
			parents.put(113, "technical");
			// The shorter key harmon-mute half is an alias for the left form, so the bare half
			// name selects 113 and not the right form at 81.
			symbols.put("harmon-mute half", 113);
			symbols.put("harmon-mute half left", 113);
			smuflNames.put(113, "brassHarmonMuteStemHalfLeft");
			smuflParents.put(113, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemHalfLeft", 113);

			// 114
			names.put(114, "half rest");
			// Rests use the category other-direction in the parents map, while their SMuFL
			// category is other-notation.
			parents.put(114, "other-direction");
			symbols.put("half rest", 114);
			smuflNames.put(114, "restHalf");
			smuflParents.put(114, "other-notation");
			smuflSymbols.put("restHalf", 114);

			// 115 DC

			// 116
			noteheadNames.put(116, "diamond");
			noteheadFilled.put(116, "no");
			smuflNames.put(116, "noteheadDiamondWhite");
			smuflParents.put(116, "other-notation");

			// 117
			noteheadNames.put(117, "diamond");
			noteheadFilled.put(117, "no");
			smuflNames.put(117, "noteheadDiamondWhole");
			smuflParents.put(117, "other-notation");

			// 118
			noteheadNames.put(118, "normal");
			noteheadFilled.put(118, "no");
			// Codes 118 and 119 are hollow normal noteheads with SMuFL reverse entries. They are
			// not in noteheadOpen, so an open normal request still returns 250.
			smuflNames.put(118, "noteheadDoubleWholeAlt");
			smuflParents.put(118, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeAlt", 118);

			// 119
			noteheadNames.put(119, "normal");
			noteheadFilled.put(119, "no");
			smuflNames.put(119, "noteheadWhole");
			smuflParents.put(119, "other-notation");
			smuflSymbols.put("noteheadWhole", 119);

			// 120
			noteheadNames.put(120, "x");
			// The x notehead is entered in both the open and the closed map without a fill flag.
			// 121 and 122 repeat the name and SMuFL glyph but get no reverse entries.
			noteheadOpen.put("x", 120);
			noteheadClosed.put("x", 120);
			smuflNames.put(120, "noteheadXBlack");
			smuflParents.put(120, "other-notation");
			smuflSymbols.put("noteheadXBlack", 120);

			// 121
			noteheadNames.put(121, "x");
			smuflNames.put(121, "noteheadXBlack");
			smuflParents.put(121, "other-notation");

			// 122
			noteheadNames.put(122, "x");
			smuflNames.put(122, "noteheadXBlack");
			smuflParents.put(122, "other-notation");

			// 123
			names.put(123, "whole rest");
			parents.put(123, "other-direction");
			symbols.put("whole rest", 123);
			smuflNames.put(123, "restWhole");
			smuflParents.put(123, "other-notation");
			smuflSymbols.put("restWhole", 123);

			// 124
			noteheadNames.put(124, "none");

			// 125
			noteheadNames.put(125, "none");

			// 126
			noteheadNames.put(126, "none");

			// 127
			noteheadNames.put(127, "none");

			// 128
			noteheadNames.put(128, "none");

			// 129
			names.put(129, "double-sharp paren");
			parents.put(129, "accidental-mark");
			// Code 129 has only the accidental and notehead map pairs. It has no symbols entry and
			// no SMuFL entries, so a SMuFL lookup cannot reach it.
			acciNames.put(129, "double-sharp paren");
			acciSymbols.put("double-sharp paren", 129);
			noteheadNames.put(129, "x paren");
			noteheadOpen.put("x paren", 129);
			noteheadClosed.put("x paren", 129);

			// 130
			noteheadNames.put(130, "none");

			// 131
			noteheadNames.put(131, "none");

			// 132
			noteheadNames.put(132, "none");

			// 133
			noteheadNames.put(133, "none");

			// 134
			noteheadNames.put(134, "none");

			// 135
			noteheadNames.put(135, "none");

			// 136
			noteheadNames.put(136, "none");

			// 137
			noteheadNames.put(137, "none");

			// 138
			noteheadNames.put(138, "none");

			// 139
			noteheadNames.put(139, "none");

			// 140
			names.put(140, "flat-flat paren");
			parents.put(140, "accidental-mark");
			// The parenthesized double flat is reachable only through the accidental maps. It has
			// neither a symbols entry nor a SMuFL name.
			acciNames.put(140, "flat-flat paren");
			acciSymbols.put("flat-flat paren", 140);

			// 141
			noteheadNames.put(141, "none");

			// 142
			smuflNames.put(142, "dynamicCrescendoHairpin");
			// Six hairpin codes alternate crescendo and diminuendo, but only 142 and 143 are in
			// smuflSymbols. A lookup by hairpin name therefore always returns the first pair,
			// while 144 to 147 report their names only when read by code.
			smuflParents.put(142, "other-direction");
			smuflSymbols.put("dynamicCrescendoHairpin", 142);

			// 143
			smuflNames.put(143, "dynamicDiminuendoHairpin");
			smuflParents.put(143, "other-direction");
			smuflSymbols.put("dynamicDiminuendoHairpin", 143);

			// 144
			smuflNames.put(144, "dynamicCrescendoHairpin");
			smuflParents.put(144, "other-direction");

			// 145
			smuflNames.put(145, "dynamicDiminuendoHairpin");
			smuflParents.put(145, "other-direction");

			// 146
			smuflNames.put(146, "dynamicCrescendoHairpin");
			smuflParents.put(146, "other-direction");

			// 147
			smuflNames.put(147, "dynamicDiminuendoHairpin");
			smuflParents.put(147, "other-direction");

			// 148
			noteheadNames.put(148, "none");

			// 149
			noteheadNames.put(149, "none");

			// 150
			noteheadNames.put(150, "none");

			// 151
			smuflNames.put(151, "restHBar");
			smuflParents.put(151, "other-notation");

			// 152
			smuflNames.put(152, "restHBar");
			smuflParents.put(152, "other-notation");
			// Of the three restHBar codes (151 to 153), only the middle one, 152, is registered in
			// smuflSymbols.
			smuflSymbols.put("restHBar", 152);

			// 153
			smuflNames.put(153, "restHBar");
			smuflParents.put(153, "other-notation");

			// 154
			noteheadNames.put(154, "none");

			// 155
			noteheadNames.put(155, "none");

			// 156
			noteheadNames.put(156, "none");

			// 157
			noteheadNames.put(157, "none");

			// 158
			noteheadNames.put(158, "none");

			// 159
			noteheadNames.put(159, "none");

			// 160
			noteheadNames.put(160, "none");
			
			// 161
			noteheadNames.put(161, "none");
			
			// 162
			noteheadNames.put(162, "none");
			
			// 163
			noteheadNames.put(163, "none");

			// 164
			noteheadNames.put(164, "none");
			
			// 165
			noteheadNames.put(165, "none");
			
			// 166
			noteheadNames.put(166, "none");
			
			// 167
			noteheadNames.put(167, "none");

			// 168
			noteheadNames.put(168, "none");

			// 169
			noteheadNames.put(169, "none");
			
			// 170
			noteheadNames.put(170, "none");

			// 171
			noteheadNames.put(171, "none");
			
			// 172
			noteheadNames.put(172, "none");
			
			// 173
			noteheadNames.put(173, "none");
			
			// 174
			noteheadNames.put(174, "none");

			// 175
			noteheadNames.put(175, "none");

			// 176
			noteheadNames.put(176, "none");

			// 177
			noteheadNames.put(177, "none");

			// 178
			noteheadNames.put(178, "none");

			// 179
			noteheadNames.put(179, "none");
			
			// 180
			noteheadNames.put(180, "none");

			// 181
			names.put(181, "quarter-sharp");
			parents.put(181, "accidental-mark");
			// This is the code that the name quarter-sharp resolves to. 194 shares the name but is
			// left out of symbols and acciSymbols.
			symbols.put("quarter-sharp", 181);
			acciNames.put(181, "quarter-sharp");
			acciSymbols.put("quarter-sharp", 181);
			smuflNames.put(181, "accidentalQuarterToneSharpStein");
			smuflParents.put(181, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpStein", 181);
			
			// 182
			noteheadNames.put(182, "none");

			// 183
			noteheadNames.put(183, "none");
			
			// 184
			noteheadNames.put(184, "none");

			// 185
			noteheadNames.put(185, "none");

			// 186
			names.put(186, "flat-flat");
			parents.put(186, "accidental-mark");
			symbols.put("flat-flat", 186);
			acciNames.put(186, "flat-flat");
			acciSymbols.put("flat-flat", 186);
			smuflNames.put(186, "accidentalDoubleFlat");
			smuflParents.put(186, "other-notation");
			smuflSymbols.put("accidentalDoubleFlat", 186);

			// 187
			noteheadNames.put(187, "none");

			// 188
			noteheadNames.put(188, "none");
			
			// 189
			noteheadNames.put(189, "none");
			
			// 190
			noteheadNames.put(190, "none");
			
			// 191
			noteheadNames.put(191, "none");

			// 192
			noteheadNames.put(192, "none");

			// 193
			noteheadNames.put(193, "none");
			
			// 194
			names.put(194, "quarter-sharp");
			parents.put(194, "accidental-mark");
			// As at 105, the value other keeps 194 out of name lookups. Only its SMuFL name
			// accidentalQuarterToneSharp4 leads back to it.
			acciNames.put(194, "other");
			smuflNames.put(194, "accidentalQuarterToneSharp4");
			smuflParents.put(194, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharp4", 194);

			// 195
			noteheadNames.put(195, "none");

			// 196
			noteheadNames.put(196, "none");
			
			// 197
			noteheadNames.put(197, "none");
			
			// 198
			noteheadNames.put(198, "none");

			// 199
			noteheadNames.put(199, "none");

			// 200
			noteheadNames.put(200, "none");

			// 201
			noteheadNames.put(201, "none");
			
			// 202
			noteheadNames.put(202, "none");

			// 203
			noteheadNames.put(203, "none");

			// 204
			noteheadNames.put(204, "none");

			// 205
			noteheadNames.put(205, "none");

			// 206
			noteheadNames.put(206, "none");

			// 207
			noteheadNames.put(207, "normal");
			noteheadFilled.put(207, "yes");
			// Normal and the shape-note name so resolve to 207 for closed notes, and noteheadBlack
			// leads back to 207 rather than 53. An ordinary filled note is therefore drawn with
			// this code.
			noteheadClosed.put("normal", 207);
			noteheadClosed.put("so", 207);
			smuflNames.put(207, "noteheadBlack");
			smuflParents.put(207, "other-notation");
			smuflSymbols.put("noteheadBlack", 207);
			smuflSymbols.put("noteShapeRoundBlack", 207);

			// 208
			noteheadNames.put(208, "none");

			// 209
			noteheadNames.put(209, "none");
			
			// 210
			noteheadNames.put(210, "none");

			// 211
			noteheadNames.put(211, "none");
			
			// 212
			noteheadNames.put(212, "none");

			// 213
			noteheadNames.put(213, "none");

			// 214
			noteheadNames.put(214, "none");

			// 215
			noteheadNames.put(215, "none");

			// 216
			noteheadNames.put(216, "none");
			
			// 217
			noteheadNames.put(217, "none");
			
			// 218
			noteheadNames.put(218, "none");
			
			// 219
			noteheadNames.put(219, "none");

			// 220
			noteheadNames.put(220, "none");
			
			// 221
			noteheadNames.put(221, "none");

			// 222
			noteheadNames.put(222, "none");
			
			// 223
			noteheadNames.put(223, "none");

			// 224
			noteheadNames.put(224, "none");

			// 225
			noteheadNames.put(225, "none");
			
			// 226
			noteheadNames.put(226, "none");

			// 227
			noteheadNames.put(227, "none");
			
			// 228
			noteheadNames.put(228, "none");

			// 229
			noteheadNames.put(229, "none");
			
			// 230
			noteheadNames.put(230, "none");

			// 231
			noteheadNames.put(231, "none");
			
			// 232
			noteheadNames.put(232, "none");

			// 233
			noteheadNames.put(233, "none");

			// 234
			noteheadNames.put(234, "none");

			// 235
			noteheadNames.put(235, "none");
			
			// 236
			noteheadNames.put(236, "none");

			// 237
			noteheadNames.put(237, "none");

			// 238
			noteheadNames.put(238, "none");

			// 239
			noteheadNames.put(239, "none");

			// 240
			noteheadNames.put(240, "none");

			// 241
			noteheadNames.put(241, "none");

			// 242
			noteheadNames.put(242, "none");

			// 243
			noteheadNames.put(243, "none");

			// 244
			noteheadNames.put(244, "none");

			// 245
			names.put(245, "quarter-flat");
			parents.put(245, "accidental-mark");
			// A third code with the name quarter-flat. Like 105 it is reachable only through its
			// own SMuFL name, and the plain name still resolves to 66.
			acciNames.put(245, "other");
			smuflNames.put(245, "accidentalQuarterToneFlat4");
			smuflParents.put(245, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlat4", 245);
			
			// 246
			noteheadNames.put(246, "none");

			// 247
			names.put(247, "three-quarters-sharp");
			parents.put(247, "accidental-mark");
			// Paired with 181, this gives the quarter and three-quarter sharp names their own
			// codes in both the general and the accidental map pairs.
			symbols.put("three-quarters-sharp", 247);
			acciNames.put(247, "three-quarters-sharp");
			acciSymbols.put("three-quarters-sharp", 247);
			smuflNames.put(247, "accidentalThreeQuarterTonesSharpStein");
			smuflParents.put(247, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", 247);

			// 248
			noteheadNames.put(248, "none");

			// 249
			noteheadNames.put(249, "none");
			
			// 250
			noteheadNames.put(250, "normal");
			noteheadFilled.put(250, "no");
			// The hollow counterpart of 207. Normal and so give 250 for open notes, and
			// noteheadHalf leads back here instead of to 37.
			noteheadOpen.put("normal", 250);
			noteheadOpen.put("so", 250);
			smuflNames.put(250, "noteheadHalf");
			smuflParents.put(250, "other-notation");
			smuflSymbols.put("noteheadHalf", 250);
			smuflSymbols.put("noteShapeRoundWhite", 250);

			// 251
			noteheadNames.put(251, "none");

			// 252
			noteheadNames.put(252, "none");

			// 253
			noteheadNames.put(253, "none");
			
			// 254
			noteheadNames.put(254, "none");

			// 255
			noteheadNames.put(255, "none");

			// Called only after every put above has run, so all entries are present before this
			// inherited step. A put placed after this line would be applied after whatever this
			// step does to the maps.
			lockFontSpecificMaps();
		} catch (Exception e) {
			// Any exception from the puts or the final step is wrapped with a label naming this
			// constructor. Because the instance is built during class initialization, the failure
			// appears the first time the class is used.
			throw new FinaleFontRuntimeException(e, "BroadwayCopyistPerc constructor");
		}
	}
}
