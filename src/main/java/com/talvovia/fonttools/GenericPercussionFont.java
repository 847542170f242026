/*
 * Builds the glyph table for one percussion font by filling maps inherited from PercussionFont,
 * all inside a private constructor that runs once, when the class is initialised. Each glyph code
 * goes into one or more parallel families of maps: general names with a parent category and a
 * name-to-code lookup; notehead names with a fill flag and separate open and closed lookups;
 * accidental names; chord-symbol names; and SMuFL names with their own parent and lookup. Forward
 * maps are keyed by glyph code and lookup maps go from a name back to a code. As a result, one
 * code can carry names in several families, and one name can reach different codes depending on
 * which map is asked. lockFontSpecificMaps runs only after every entry has been put.
 */
package com.talvovia.fonttools;

/**
 * Final, with a private constructor, so INSTANCE is the only object of this type. With no access
 * modifier, it is visible only inside com.talvovia.fonttools.
 */
final class GenericPercussionFont extends PercussionFont {

	/**
	 * Created eagerly during class initialisation, so the whole table is built before getInstance
	 * can return. If the constructor throws, the failure surfaces while the class is being
	 * initialised, and later uses of the class fail instead of running the constructor again.
	 */
	private static final GenericPercussionFont INSTANCE = new GenericPercussionFont();

	/**
	 * Returns the same shared object on every call, so all callers read the same maps that the
	 * constructor filled.
	 */
	public static GenericPercussionFont getInstance() {
		return INSTANCE;
	}

	/**
	 * No lookup key is put twice into the same map, and no code is put twice into the same forward
	 * map. The order of the puts therefore does not change the result; only lockFontSpecificMaps
	 * has to come after them.
	 */
	private GenericPercussionFont() {
		// Any exception from the puts or from lockFontSpecificMaps is caught below and rethrown
		// wrapped, so the constructor declares no checked exceptions.
		try {
			// Code 0x20 has a general name and a "metronome" parent but no symbols entry, so it
			// cannot be found by its general name. Its notehead name "none" below is reachable
			// through both the open and the closed lookup.
			names.put(0x20, "space");
			parents.put(0x20, "metronome");

			// Empty notehead
			noteheadNames.put(0x20, "none");
			// The open and the closed lookup both send "none" to the same code. Every notehead
			// entered in both lookups this way (none, cross, slash, circle-x, x, x paren) also has
			// no noteheadFilled entry.
			noteheadOpen.put("none", 0x20);
			noteheadClosed.put("none", 0x20);

			// Hollow variant: noteheadFilled is "no" and its names go into noteheadOpen. Its
			// filled counterpart 0x31 uses the same names in noteheadClosed, so a lookup of
			// "triangle" gives 0x21 from the open map and 0x31 from the closed map.
			noteheadNames.put(0x21, "triangle");
			noteheadFilled.put(0x21, "no");
			noteheadOpen.put("triangle", 0x21);
			// "arrow up" and "do" are extra lookup names for this glyph. noteheadNames still
			// returns only "triangle" for code 0x21.
			noteheadOpen.put("arrow up", 0x21);
			noteheadOpen.put("do", 0x21);
			// The chord key is written as a Unicode escape. chordNames and chordSymbols hold the
			// same pair in opposite directions, so either side finds the other.
			chordNames.put(0x21, "\u005e");
			chordSymbols.put("\u005e", 0x21);
			// SMuFL entries follow one pattern: code to name, code to parent category, and name
			// back to code.
			smuflNames.put(0x21, "noteheadTriangleUpWhite");
			smuflParents.put(0x21, "other-notation");
			smuflSymbols.put("noteheadTriangleUpWhite", 0x21);
			// Lines marked alias add a second SMuFL name for lookup only. smuflNames still returns
			// the first name for this code.
			smuflSymbols.put("noteShapeTriangleUpWhite", 0x21); // alias

			noteheadNames.put(0x23, "diamond");
			noteheadFilled.put(0x23, "no");
			noteheadOpen.put("diamond", 0x23);
			noteheadOpen.put("mi", 0x23);
			smuflNames.put(0x23, "noteheadDiamondWhite");
			smuflParents.put(0x23, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 0x23);
			smuflSymbols.put("noteShapeDiamondWhite", 0x23); // alias

			noteheadNames.put(0x24, "fa up");
			noteheadFilled.put(0x24, "no");
			noteheadOpen.put("fa up", 0x24);
			smuflNames.put(0x24, "noteheadTriangleUpRightWhite");
			smuflParents.put(0x24, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightWhite", 0x24);
			smuflSymbols.put("noteShapeTriangleLeftWhite", 0x24); // alias

			// Name-only notehead: 0x25 has no noteheadOpen key and no smuflSymbols key. A lookup
			// of "normal" or "noteheadHalf" therefore reaches 0xfa, defined at the end, and never
			// this code.
			noteheadNames.put(0x25, "normal");
			noteheadFilled.put(0x25, "no");
			smuflNames.put(0x25, "noteheadHalf");
			smuflParents.put(0x25, "other-notation");

			noteheadNames.put(0x26, "ti");
			noteheadFilled.put(0x26, "no");
			noteheadOpen.put("ti", 0x26);
			smuflNames.put(0x26, "noteheadTriangleRoundDownWhite");
			smuflParents.put(0x26, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownWhite", 0x26);
			smuflSymbols.put("noteShapeTriangleRoundWhite", 0x26); // alias

			noteheadNames.put(0x28, "left triangle");
			noteheadFilled.put(0x28, "no");
			noteheadOpen.put("left triangle", 0x28);
			smuflNames.put(0x28, "noteheadTriangleRightWhite");
			smuflParents.put(0x28, "other-notation");
			smuflSymbols.put("noteheadTriangleRightWhite", 0x28);

			noteheadNames.put(0x29, "square");
			noteheadFilled.put(0x29, "no");
			noteheadOpen.put("square", 0x29);
			noteheadOpen.put("la", 0x29);
			smuflNames.put(0x29, "noteheadSquareWhite");
			smuflParents.put(0x29, "other-notation");
			smuflSymbols.put("noteheadSquareWhite", 0x29);
			smuflSymbols.put("noteShapeSquareWhite", 0x29); // alias

			noteheadNames.put(0x2a, "fa");
			noteheadFilled.put(0x2a, "no");
			noteheadOpen.put("fa", 0x2a);
			smuflNames.put(0x2a, "noteheadTriangleLeftWhite");
			smuflParents.put(0x2a, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftWhite", 0x2a);
			smuflSymbols.put("noteShapeTriangleRightWhite", 0x2a); // alias

			// Code 0x2b is entered as the technical mark "stopped" in the general maps and as the
			// notehead "cross" in the notehead maps. These are separate maps, so neither entry
			// replaces the other.
			names.put(0x2b, "stopped");
			parents.put(0x2b, "technical");
			symbols.put("stopped", 0x2b);

			noteheadNames.put(0x2b, "cross");
			noteheadOpen.put("cross", 0x2b);
			noteheadClosed.put("cross", 0x2b);
			chordNames.put(0x2b, "+");
			chordSymbols.put("+", 0x2b);
			smuflNames.put(0x2b, "noteheadPlusBlack");
			smuflParents.put(0x2b, "other-notation");
			smuflSymbols.put("noteheadPlusBlack", 0x2b);

			// Filled counterpart of 0x5f: "inverted triangle" and "arrow down" point here from
			// noteheadClosed and to 0x5f from noteheadOpen.
			noteheadNames.put(0x2d, "inverted triangle");
			noteheadFilled.put(0x2d, "yes");
			noteheadClosed.put("inverted triangle", 0x2d);
			noteheadClosed.put("arrow down", 0x2d);
			smuflNames.put(0x2d, "noteheadTriangleDownBlack");
			smuflParents.put(0x2d, "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", 0x2d);

			// "slash" resolves to 0x2f in both lookups. 0x3f and 0x53 also carry the notehead name
			// "slash" but have no open or closed key, so name lookups never return them.
			noteheadNames.put(0x2f, "slash");
			noteheadOpen.put("slash", 0x2f);
			noteheadClosed.put("slash", 0x2f);
			smuflNames.put(0x2f, "noteheadSlashVerticalEnds");
			smuflParents.put(0x2f, "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", 0x2f);

			// Same notehead name as 0x29. The fill flag ("yes" here, "no" there) separates the
			// two, and "square" and "la" point here only from noteheadClosed.
			noteheadNames.put(0x30, "square");
			noteheadFilled.put(0x30, "yes");
			noteheadClosed.put("square", 0x30);
			noteheadClosed.put("la", 0x30);
			smuflNames.put(0x30, "noteheadSquareBlack");
			smuflParents.put(0x30, "other-notation");
			smuflSymbols.put("noteheadSquareBlack", 0x30);
			smuflSymbols.put("noteShapeSquareBlack", 0x30); // alias

			noteheadNames.put(0x31, "triangle");
			noteheadFilled.put(0x31, "yes");
			noteheadClosed.put("triangle", 0x31);
			noteheadClosed.put("arrow up", 0x31);
			noteheadClosed.put("do", 0x31);
			smuflNames.put(0x31, "noteheadTriangleUpBlack");
			smuflParents.put(0x31, "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", 0x31);
			smuflSymbols.put("noteShapeTriangleUpBlack", 0x31); // alias

			// The "re" pair is split across distant codes: filled 0x32 here and hollow 0x40
			// further down.
			noteheadNames.put(0x32, "re");
			noteheadFilled.put(0x32, "yes");
			noteheadClosed.put("re", 0x32);
			smuflNames.put(0x32, "noteheadMoonBlack");
			smuflParents.put(0x32, "other-notation");
			smuflSymbols.put("noteheadMoonBlack", 0x32);
			smuflSymbols.put("noteShapeMoonBlack", 0x32); // alias

			noteheadNames.put(0x33, "diamond");
			noteheadFilled.put(0x33, "yes");
			noteheadClosed.put("diamond", 0x33);
			noteheadClosed.put("mi", 0x33);
			smuflNames.put(0x33, "noteheadDiamondBlack");
			smuflParents.put(0x33, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", 0x33);
			smuflSymbols.put("noteShapeDiamondBlack", 0x33); // alias

			noteheadNames.put(0x34, "fa up");
			noteheadFilled.put(0x34, "yes");
			noteheadClosed.put("fa up", 0x34);
			smuflNames.put(0x34, "noteheadTriangleUpRightBlack");
			smuflParents.put(0x34, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightBlack", 0x34);
			smuflSymbols.put("noteShapeTriangleLeftBlack", 0x34); // alias

			noteheadNames.put(0x35, "normal");
			noteheadFilled.put(0x35, "yes");
			smuflNames.put(0x35, "noteheadBlack");
			smuflParents.put(0x35, "other-notation");

			noteheadNames.put(0x36, "rectangle");
			noteheadFilled.put(0x36, "yes");
			noteheadClosed.put("rectangle", 0x36);
			// 0x36 shares its SMuFL name with 0x30, but only 0x30 is in smuflSymbols. Looking up
			// "noteheadSquareBlack" returns 0x30; 0x36 is reached by name only through "rectangle"
			// in noteheadClosed.
			smuflNames.put(0x36, "noteheadSquareBlack");
			smuflParents.put(0x36, "other-notation");

			noteheadNames.put(0x37, "ti");
			noteheadFilled.put(0x37, "yes");
			noteheadClosed.put("ti", 0x37);
			smuflNames.put(0x37, "noteheadTriangleRoundDownBlack");
			smuflParents.put(0x37, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownBlack", 0x37);
			smuflSymbols.put("noteShapeTriangleRoundBlack", 0x37); // alias

			noteheadNames.put(0x38, "fa");
			noteheadFilled.put(0x38, "yes");
			noteheadClosed.put("fa", 0x38);
			smuflNames.put(0x38, "noteheadTriangleLeftBlack");
			smuflParents.put(0x38, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftBlack", 0x38);
			smuflSymbols.put("noteShapeTriangleRightBlack", 0x38); // alias

			noteheadNames.put(0x39, "left triangle");
			noteheadFilled.put(0x39, "yes");
			noteheadClosed.put("left triangle", 0x39);
			smuflNames.put(0x39, "noteheadTriangleRightBlack");
			smuflParents.put(0x39, "other-notation");
			smuflSymbols.put("noteheadTriangleRightBlack", 0x39);

			// 0x3f sets no fill flag and has no open or closed key, so its smuflSymbols entry is
			// the only name that leads to it.
			noteheadNames.put(0x3f, "slash");
			smuflNames.put(0x3f, "noteheadSlashHorizontalEnds");
			smuflParents.put(0x3f, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", 0x3f);

			noteheadNames.put(0x40, "re");
			noteheadFilled.put(0x40, "no");
			noteheadOpen.put("re", 0x40);
			smuflNames.put(0x40, "noteheadMoonWhite");
			smuflParents.put(0x40, "other-notation");
			smuflSymbols.put("noteheadMoonWhite", 0x40);
			smuflSymbols.put("noteShapeMoonWhite", 0x40); // alias

			// Common accidentals
			names.put(0x41, "flat paren");
			// Accidentals go into the general maps and into the accidental maps under the same
			// string, and into the SMuFL maps under their own name. Each pair is written in both
			// directions, so a name lookup succeeds in either family.
			parents.put(0x41, "accidental-mark");
			symbols.put("flat paren", 0x41);
			acciNames.put(0x41, "flat paren");
			acciSymbols.put("flat paren", 0x41);
			smuflNames.put(0x41, "accidentalFlatParens");
			smuflParents.put(0x41, "other-notation");
			smuflSymbols.put("accidentalFlatParens", 0x41);

			names.put(0x42, "quarter-flat");
			parents.put(0x42, "accidental-mark");
			symbols.put("quarter-flat", 0x42);
			acciNames.put(0x42, "quarter-flat");
			acciSymbols.put("quarter-flat", 0x42);
			smuflNames.put(0x42, "accidentalQuarterToneFlatStein");
			smuflParents.put(0x42, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatStein", 0x42);

			// Common noteheads
			noteheadNames.put(0x45, "normal paren");
			noteheadFilled.put(0x45, "no");
			noteheadOpen.put("normal paren", 0x45);
			smuflNames.put(0x45, "noteheadHalfParens");
			smuflParents.put(0x45, "other-notation");
			smuflSymbols.put("noteheadHalfParens", 0x45);

			noteheadNames.put(0x46, "circled");
			noteheadFilled.put(0x46, "no");
			noteheadOpen.put("circled", 0x46);
			smuflNames.put(0x46, "noteheadCircledHalfLarge");
			smuflParents.put(0x46, "other-notation");
			smuflSymbols.put("noteheadCircledHalfLarge", 0x46);
			smuflSymbols.put("noteheadCircledHalf", 0x46); // alias

			noteheadNames.put(0x47, "slashed");
			noteheadFilled.put(0x47, "no");
			noteheadOpen.put("slashed", 0x47);
			smuflNames.put(0x47, "noteheadSlashedHalf1");
			smuflParents.put(0x47, "other-notation");
			smuflSymbols.put("noteheadSlashedHalf1", 0x47);

			noteheadNames.put(0x48, "back slashed");
			noteheadFilled.put(0x48, "no");
			noteheadOpen.put("back slashed", 0x48);
			smuflNames.put(0x48, "noteheadSlashedHalf2");
			smuflParents.put(0x48, "other-notation");
			smuflSymbols.put("noteheadSlashedHalf2", 0x48);

			names.put(0x49, "three-quarters-flat");
			parents.put(0x49, "accidental-mark");
			symbols.put("three-quarters-flat", 0x49);
			acciNames.put(0x49, "three-quarters-flat");
			acciSymbols.put("three-quarters-flat", 0x49);
			smuflNames.put(0x49, "accidentalFilledReversedFlatAndFlat");
			smuflParents.put(0x49, "other-notation");
			smuflSymbols.put("accidentalFilledReversedFlatAndFlat", 0x49);

			names.put(0x4a, "flat-down");
			parents.put(0x4a, "accidental-mark");
			symbols.put("flat-down", 0x4a);
			acciNames.put(0x4a, "flat-down");
			acciSymbols.put("flat-down", 0x4a);
			smuflNames.put(0x4a, "accidentalThreeQuarterTonesFlatArrowDown");
			smuflParents.put(0x4a, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", 0x4a);

			names.put(0x4b, "natural-down");
			parents.put(0x4b, "accidental-mark");
			symbols.put("natural-down", 0x4b);
			acciNames.put(0x4b, "natural-down");
			acciSymbols.put("natural-down", 0x4b);
			smuflNames.put(0x4b, "accidentalQuarterToneFlatNaturalArrowDown");
			smuflParents.put(0x4b, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", 0x4b);

			names.put(0x4c, "sharp-down");
			parents.put(0x4c, "accidental-mark");
			symbols.put("sharp-down", 0x4c);
			acciNames.put(0x4c, "sharp-down");
			acciSymbols.put("sharp-down", 0x4c);
			smuflNames.put(0x4c, "accidentalQuarterToneSharpArrowDown");
			smuflParents.put(0x4c, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpArrowDown", 0x4c);

			names.put(0x4d, "double-sharp");
			parents.put(0x4d, "accidental-mark");
			symbols.put("double-sharp", 0x4d);
			acciNames.put(0x4d, "double-sharp");
			acciSymbols.put("double-sharp", 0x4d);

			// 0x4d is both the double-sharp accidental and a notehead named "x". Lookups of "x" in
			// noteheadOpen and noteheadClosed go to 0x78, so 0x4d is reached as a notehead only by
			// code.
			noteheadNames.put(0x4d, "x");
			smuflNames.put(0x4d, "accidentalDoubleSharp");
			smuflParents.put(0x4d, "other-notation");
			smuflSymbols.put("accidentalDoubleSharp", 0x4d);

			names.put(0x4e, "natural paren");
			parents.put(0x4e, "accidental-mark");
			symbols.put("natural paren", 0x4e);
			acciNames.put(0x4e, "natural paren");
			acciSymbols.put("natural paren", 0x4e);
			smuflNames.put(0x4e, "accidentalNaturalParens");
			smuflParents.put(0x4e, "other-notation");
			smuflSymbols.put("accidentalNaturalParens", 0x4e);

			// Other noteheads
			noteheadNames.put(0x4f, "slashed");
			// 0x4f has the notehead name "slashed", but "slashed" in noteheadOpen points to 0x47.
			// This code is reached by name only through chordSymbols and smuflSymbols.
			noteheadFilled.put(0x4f, "no");
			chordNames.put(0x4f, "\u00f8");
			chordSymbols.put("\u00f8", 0x4f);
			smuflNames.put(0x4f, "csymHalfDiminished");
			smuflParents.put(0x4f, "other-notation");
			smuflSymbols.put("csymHalfDiminished", 0x4f);

			// Brass mutes
			names.put(0x50, "harmon-mute no");
			parents.put(0x50, "technical");
			// The bare name "harmon-mute" is a second symbols key for this code, so a lookup
			// without a position resolves to this "no" stem entry. 0x71 does the same for
			// "harmon-mute half".
			symbols.put("harmon-mute", 0x50);
			symbols.put("harmon-mute no", 0x50);
			smuflNames.put(0x50, "brassHarmonMuteStemOpen");
			smuflParents.put(0x50, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemOpen", 0x50);

			names.put(0x51, "harmon-mute half right");
			parents.put(0x51, "technical");
			symbols.put("harmon-mute half right", 0x51);
			smuflNames.put(0x51, "brassHarmonMuteStemHalfRight");
			smuflParents.put(0x51, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemHalfRight", 0x51);

			// Noteheads
			noteheadNames.put(0x53, "slash");
			smuflNames.put(0x53, "noteheadSlashVerticalEnds");
			smuflParents.put(0x53, "other-notation");

			noteheadNames.put(0x54, "diamond");
			noteheadFilled.put(0x54, "no");
			smuflNames.put(0x54, "noteheadDiamondWhite");
			smuflParents.put(0x54, "other-notation");

			// Metronome noteheads
			smuflNames.put(0x55, "noteheadSlashWhiteWhole");
			// 0x55 and 0x56 appear only in the SMuFL maps, so they have no general, notehead,
			// accidental or chord name.
			smuflParents.put(0x55, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteWhole", 0x55);

			smuflNames.put(0x56, "noteheadDoubleWholeSquare");
			smuflParents.put(0x56, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeSquare", 0x56);

			names.put(0x57, "breve");
			// Shares the "metronome" parent with 0x20 but, unlike 0x20, is also entered in
			// symbols, so "breve" finds it by name.
			parents.put(0x57, "metronome");
			symbols.put("breve", 0x57);
			smuflNames.put(0x57, "noteheadDoubleWhole");
			smuflParents.put(0x57, "other-notation");
			smuflSymbols.put("noteheadDoubleWhole", 0x57);

			// Drum set noteheads
			noteheadNames.put(0x58, "circle-x");
			// Another notehead with no fill variant: both lookups send "circle-x" here.
			noteheadOpen.put("circle-x", 0x58);
			noteheadClosed.put("circle-x", 0x58);
			smuflNames.put(0x58, "noteheadCircleX");
			smuflParents.put(0x58, "other-notation");
			smuflSymbols.put("noteheadCircleX", 0x58);

			// More noteheads
			noteheadNames.put(0x5e, "rectangle");
			// noteheadOpen sends "rectangle" here, but this code's SMuFL name is also used by
			// 0x29, and smuflSymbols sends that name to 0x29.
			noteheadFilled.put(0x5e, "no");
			noteheadOpen.put("rectangle", 0x5e);
			smuflNames.put(0x5e, "noteheadSquareWhite");
			smuflParents.put(0x5e, "other-notation");

			noteheadNames.put(0x5f, "inverted triangle");
			noteheadFilled.put(0x5f, "no");
			noteheadOpen.put("inverted triangle", 0x5f);
			noteheadOpen.put("arrow down", 0x5f);
			smuflNames.put(0x5f, "noteheadTriangleDownWhite");
			smuflParents.put(0x5f, "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhite", 0x5f);

			// Common accidentals
			names.put(0x61, "sharp paren");
			parents.put(0x61, "accidental-mark");
			symbols.put("sharp paren", 0x61);
			acciNames.put(0x61, "sharp paren");
			acciSymbols.put("sharp paren", 0x61);
			smuflNames.put(0x61, "accidentalSharpParens");
			smuflParents.put(0x61, "other-notation");
			smuflSymbols.put("accidentalSharpParens", 0x61);

			// Common accidentals
			names.put(0x62, "flat");
			parents.put(0x62, "accidental-mark");
			symbols.put("flat", 0x62);
			acciNames.put(0x62, "flat");
			acciSymbols.put("flat", 0x62);
			smuflNames.put(0x62, "accidentalFlat");
			smuflParents.put(0x62, "other-notation");
			smuflSymbols.put("accidentalFlat", 0x62);

			// Common noteheads
			noteheadNames.put(0x65, "normal paren");
			noteheadFilled.put(0x65, "yes");
			noteheadClosed.put("normal paren", 0x65);
			smuflNames.put(0x65, "noteheadBlackParens");
			smuflParents.put(0x65, "other-notation");
			smuflSymbols.put("noteheadBlackParens", 0x65);

			noteheadNames.put(0x66, "circled");
			noteheadFilled.put(0x66, "yes");
			noteheadClosed.put("circled", 0x66);
			smuflNames.put(0x66, "noteheadCircledBlackLarge");
			smuflParents.put(0x66, "other-notation");
			smuflSymbols.put("noteheadCircledBlackLarge", 0x66);
			smuflSymbols.put("noteheadCircledBlack", 0x66); // alias

			noteheadNames.put(0x67, "slashed");
			noteheadFilled.put(0x67, "yes");
			noteheadClosed.put("slashed", 0x67);
			smuflNames.put(0x67, "noteheadSlashedBlack1");
			smuflParents.put(0x67, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack1", 0x67);

			noteheadNames.put(0x68, "back slashed");
			noteheadFilled.put(0x68, "yes");
			noteheadClosed.put("back slashed", 0x68);
			smuflNames.put(0x68, "noteheadSlashedBlack2");
			smuflParents.put(0x68, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack2", 0x68);

			names.put(0x69, "quarter-flat");
			parents.put(0x69, "accidental-mark");
			// 0x69 shares the general name "quarter-flat" with 0x42 and 0xf5, but only 0x42 has a
			// symbols key. This code's accidental name is "other", with no acciSymbols entry, so
			// its SMuFL name is the only name that leads here.
			acciNames.put(0x69, "other");
			smuflNames.put(0x69, "accidentalQuarterToneFlatFilledReversed");
			smuflParents.put(0x69, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatFilledReversed", 0x69);

			names.put(0x6a, "flat-up");
			parents.put(0x6a, "accidental-mark");
			symbols.put("flat-up", 0x6a);
			acciNames.put(0x6a, "flat-up");
			acciSymbols.put("flat-up", 0x6a);
			smuflNames.put(0x6a, "accidentalQuarterToneFlatArrowUp");
			smuflParents.put(0x6a, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatArrowUp", 0x6a);

			names.put(0x6b, "natural-up");
			parents.put(0x6b, "accidental-mark");
			symbols.put("natural-up", 0x6b);
			acciNames.put(0x6b, "natural-up");
			acciSymbols.put("natural-up", 0x6b);
			smuflNames.put(0x6b, "accidentalQuarterToneSharpNaturalArrowUp");
			smuflParents.put(0x6b, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", 0x6b);

			names.put(0x6c, "sharp-up");
			parents.put(0x6c, "accidental-mark");
			symbols.put("sharp-up", 0x6c);
			acciNames.put(0x6c, "sharp-up");
			acciSymbols.put("sharp-up", 0x6c);
			smuflNames.put(0x6c, "accidentalThreeQuarterTonesSharpArrowUp");
			smuflParents.put(0x6c, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", 0x6c);

			names.put(0x6d, "sharp");
			parents.put(0x6d, "accidental-mark");
			symbols.put("sharp", 0x6d);
			acciNames.put(0x6d, "sharp");
			acciSymbols.put("sharp", 0x6d);
			smuflNames.put(0x6d, "accidentalSharp");
			smuflParents.put(0x6d, "other-notation");
			smuflSymbols.put("accidentalSharp", 0x6d);

			names.put(0x6e, "natural");
			parents.put(0x6e, "accidental-mark");
			symbols.put("natural", 0x6e);
			acciNames.put(0x6e, "natural");
			acciSymbols.put("natural", 0x6e);
			smuflNames.put(0x6e, "accidentalNatural");
			smuflParents.put(0x6e, "other-notation");
			smuflSymbols.put("accidentalNatural", 0x6e);

			// String notations
			names.put(0x6f, "harmonic");
			parents.put(0x6f, "technical");
			symbols.put("harmonic", 0x6f);
			// chordNames gives this code a chord string with no chordSymbols counterpart, unlike
			// 0x21, 0x2b and 0x4f. The string is available only in the code-to-name direction.
			chordNames.put(0x6f, "\u00b0");
			smuflNames.put(0x6f, "stringsHarmonic");
			smuflParents.put(0x6f, "other-technical");
			smuflSymbols.put("stringsHarmonic", 0x6f);

			smuflNames.put(0x70, "pictHalfOpen2");
			// A SMuFL-only glyph filed under the "other-technical" parent, like the brass mutes,
			// rather than "other-notation".
			smuflParents.put(0x70, "other-technical");
			smuflSymbols.put("pictHalfOpen2", 0x70);

			// Brass mutes
			names.put(0x71, "harmon-mute half left");
			parents.put(0x71, "technical");
			// The shorter key resolves "harmon-mute half" to the left-hand variant. The right-hand
			// variant 0x51 is reachable only by its full name.
			symbols.put("harmon-mute half", 0x71);
			symbols.put("harmon-mute half left", 0x71);
			smuflNames.put(0x71, "brassHarmonMuteStemHalfLeft");
			smuflParents.put(0x71, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemHalfLeft", 0x71);

			// Rests
			names.put(0x72, "half rest");
			// Its general parent is "other-direction", the only entry here to use it, while its
			// SMuFL parent follows the usual "other-notation".
			parents.put(0x72, "other-direction");
			symbols.put("half rest", 0x72);
			smuflNames.put(0x72, "restHalf");
			smuflParents.put(0x72, "other-notation");
			smuflSymbols.put("restHalf", 0x72);

			// More noteheads
			noteheadNames.put(0x74, "diamond");
			noteheadFilled.put(0x74, "yes");
			smuflNames.put(0x74, "noteheadDiamondBlack");
			smuflParents.put(0x74, "other-notation");

			noteheadNames.put(0x75, "diamond");
			noteheadFilled.put(0x75, "no");
			smuflNames.put(0x75, "noteheadDiamondWhole");
			smuflParents.put(0x75, "other-notation");

			noteheadNames.put(0x76, "normal");
			// 0x76 and 0x77 are named "normal", but "normal" lookups go to 0xfa and 0xcf. These
			// two are reached through their SMuFL names, while 0x74 and 0x75 are reached only by
			// code.
			noteheadFilled.put(0x76, "no");
			smuflNames.put(0x76, "noteheadDoubleWholeAlt");
			smuflParents.put(0x76, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeAlt", 0x76);

			noteheadNames.put(0x77, "normal");
			noteheadFilled.put(0x77, "no");
			smuflNames.put(0x77, "noteheadWhole");
			smuflParents.put(0x77, "other-notation");
			smuflSymbols.put("noteheadWhole", 0x77);

			noteheadNames.put(0x78, "x");
			// This is the code that both "x" lookups resolve to, ahead of 0x4d.
			noteheadOpen.put("x", 0x78);
			noteheadClosed.put("x", 0x78);
			smuflNames.put(0x78, "noteheadXBlack");
			smuflParents.put(0x78, "other-notation");
			smuflSymbols.put("noteheadXBlack", 0x78);

			// Common accidentals
			names.put(0x81, "double-sharp paren");
			// 0x81 is both the accidental "double-sharp paren" and the notehead "x paren", kept
			// apart in separate maps. Like 0x8c, it has no SMuFL entry, so smuflNames has nothing
			// for it.
			parents.put(0x81, "accidental-mark");
			symbols.put("double-sharp paren", 0x81);
			acciNames.put(0x81, "double-sharp paren");
			acciSymbols.put("double-sharp paren", 0x81);

			// Common noteheads
			noteheadNames.put(0x81, "x paren");
			noteheadOpen.put("x paren", 0x81);
			noteheadClosed.put("x paren", 0x81);

			// Common accidentals
			names.put(0x8c, "flat-flat paren");
			parents.put(0x8c, "accidental-mark");
			symbols.put("flat-flat paren", 0x8c);
			acciNames.put(0x8c, "flat-flat paren");
			acciSymbols.put("flat-flat paren", 0x8c);

			names.put(0xb5, "quarter-sharp");
			parents.put(0xb5, "accidental-mark");
			symbols.put("quarter-sharp", 0xb5);
			acciNames.put(0xb5, "quarter-sharp");
			acciSymbols.put("quarter-sharp", 0xb5);
			smuflNames.put(0xb5, "accidentalQuarterToneSharpStein");
			smuflParents.put(0xb5, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpStein", 0xb5);

			names.put(0xba, "flat-flat");
			parents.put(0xba, "accidental-mark");
			symbols.put("flat-flat", 0xba);
			acciNames.put(0xba, "flat-flat");
			acciSymbols.put("flat-flat", 0xba);
			smuflNames.put(0xba, "accidentalDoubleFlat");
			smuflParents.put(0xba, "other-notation");
			smuflSymbols.put("accidentalDoubleFlat", 0xba);

			// Common accidentals
			names.put(0xc2, "quarter-sharp");
			// Same arrangement as 0x69: "quarter-sharp" in symbols resolves to 0xb5. This code has
			// the accidental name "other" and is reached by name only through its SMuFL name.
			parents.put(0xc2, "accidental-mark");
			acciNames.put(0xc2, "other");
			smuflNames.put(0xc2, "accidentalQuarterToneSharp4");
			smuflParents.put(0xc2, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharp4", 0xc2);

			// Common noteheads
			noteheadNames.put(0xcf, "normal");
			noteheadFilled.put(0xcf, "yes");
			// 0xcf is the closed target for "normal" and "so", and 0xfa at the end is the open
			// target. A caller choosing by fill picks between the two.
			noteheadClosed.put("normal", 0xcf);
			noteheadClosed.put("so", 0xcf);
			smuflNames.put(0xcf, "noteheadBlack");
			smuflParents.put(0xcf, "other-notation");
			smuflSymbols.put("noteheadBlack", 0xcf);
			smuflSymbols.put("noteShapeRoundBlack", 0xcf); // alias

			// Common accidentals
			names.put(0xf5, "quarter-flat");
			// The third code named "quarter-flat", reached by name only through its SMuFL name, as
			// with 0x69.
			parents.put(0xf5, "accidental-mark");
			acciNames.put(0xf5, "other");
			smuflNames.put(0xf5, "accidentalQuarterToneFlat4");
			smuflParents.put(0xf5, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlat4", 0xf5);

			// Common accidentals
			names.put(0xf7, "three-quarters-sharp");
			parents.put(0xf7, "accidental-mark");
			symbols.put("three-quarters-sharp", 0xf7);
			acciNames.put(0xf7, "three-quarters-sharp");
			acciSymbols.put("three-quarters-sharp", 0xf7);
			smuflNames.put(0xf7, "accidentalThreeQuarterTonesSharpStein");
			smuflParents.put(0xf7, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", 0xf7);

			// White round noteheads
			noteheadNames.put(0xfa, "normal");
			// Hollow counterpart of 0xcf. It also holds the "noteheadHalf" lookup, which 0x25
			// shares as a forward name only.
			noteheadFilled.put(0xfa, "no");
			noteheadOpen.put("normal", 0xfa);
			noteheadOpen.put("so", 0xfa);
			smuflNames.put(0xfa, "noteheadHalf");
			smuflParents.put(0xfa, "other-notation");
			smuflSymbols.put("noteheadHalf", 0xfa);
			smuflSymbols.put("noteShapeRoundWhite", 0xfa); // alias

			// Called once, after the last put and inside the try. It sees every entry, and any
			// exception it throws is wrapped the same way as a failing put.
			lockFontSpecificMaps();
		} catch (Exception e) {
			// Wraps the caught exception with a label naming the constructor. Because INSTANCE's
			// initialiser runs this constructor, the throw happens during class initialisation.
			throw new FinaleFontRuntimeException(e, "GenericPercussionFont constructor");
		}
	}
}
