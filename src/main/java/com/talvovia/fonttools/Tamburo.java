/*
 * Builds one shared set of lookup tables for a font's character codes, from 32 up to 255. The
 * private constructor fills maps inherited from PercussionFont, and getInstance hands every caller
 * that same object. Forward maps (names, noteheadNames, smuflNames, acciNames, chordNames and the
 * parent maps) go from a code to text. Reverse maps (symbols, noteheadOpen, noteheadClosed,
 * smuflSymbols, acciSymbols, chordSymbols) go from text back to a code, and each key is put into a
 * given reverse map only once here. The hollow and solid forms of a notehead shape sit at
 * different codes and are told apart by noteheadFilled and by the choice between noteheadOpen and
 * noteheadClosed; lockFontSpecificMaps is called as the last step.
 */
package com.talvovia.fonttools;

/**
 * Implements methods specific to the Tamburo font.
 * 
 */
final class Tamburo extends PercussionFont {

	// the singleton object
	private static final Tamburo INSTANCE = new Tamburo();

	/**
	 * Get the singleton instance.
	 * 
	 * @return Returns the singleton object.
	 */
	public static Tamburo getInstance() {
		// No lazy check or locking is done here, because the final field is already assigned when
		// class initialization completes.
		return INSTANCE;
	}

	/**
	 * Constructor. Populates the structures used for lookups.
	 */
	private Tamburo() {
		// super() must be the first statement, so it runs outside the try below. Anything it
		// throws propagates unwrapped; only failures from the puts and from the lock call are
		// converted.
		super();
		try {
			// Code 32 is the only code whose notehead name "none" also goes into both noteheadOpen
			// and noteheadClosed. Every later code named "none" is forward-only, so a reverse
			// lookup of "none" in either map yields 32.
			names.put(32, "space");
			parents.put(32, "metronome");
			noteheadNames.put(32, "none");
			noteheadOpen.put("none", 32);
			noteheadClosed.put("none", 32);
			// Shapes come in hollow/solid pairs: 33 has filled "no" and sits in noteheadOpen,
			// while 49 has filled "yes" and sits in noteheadClosed under the same keys "triangle",
			// "arrow up" and "do". For example, a closed "do" gives 49 and an open "do" gives 33.
			noteheadNames.put(33, "triangle");
			noteheadFilled.put(33, "no");
			noteheadOpen.put("triangle", 33);
			noteheadOpen.put("arrow up", 33);
			noteheadOpen.put("do", 33);
			// The "^" chord symbol is entered in both directions, so code 33 and "^" round-trip.
			chordNames.put(33, "^");
			chordSymbols.put("^", 33);
			smuflNames.put(33, "noteheadTriangleUpWhite");
			smuflParents.put(33, "other-notation");
			smuflSymbols.put("noteheadTriangleUpWhite", 33);
			// Two SMuFL names resolve to code 33 in smuflSymbols, but smuflNames keeps only the
			// first as the code's forward name. A round trip from the second name therefore comes
			// back as the first.
			smuflSymbols.put("noteShapeTriangleUpWhite", 33);
			noteheadNames.put(34, "none");
			// Diamond pairs 35 (open, also "mi") with 51 (closed). Codes 84, 116 and 117 are also
			// named "diamond" but stay forward-only.
			noteheadNames.put(35, "diamond");
			noteheadFilled.put(35, "no");
			noteheadOpen.put("diamond", 35);
			noteheadOpen.put("mi", 35);
			smuflNames.put(35, "noteheadDiamondWhite");
			smuflParents.put(35, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 35);
			smuflSymbols.put("noteShapeDiamondWhite", 35);
			// "fa up" pairs 36 (open) with 52 (closed); "fa" does the same with 42 and 56, "ti"
			// with 38 and 55, and "left triangle" with 40 and 57.
			noteheadNames.put(36, "fa up");
			noteheadFilled.put(36, "no");
			noteheadOpen.put("fa up", 36);
			smuflNames.put(36, "noteheadTriangleUpRightWhite");
			smuflParents.put(36, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightWhite", 36);
			smuflSymbols.put("noteShapeTriangleLeftWhite", 36);
			// Code 37 gets forward entries only. The reverse keys "normal" and "noteheadHalf" are
			// given to 250 further down, so 37 is reached only by its code.
			noteheadNames.put(37, "normal");
			noteheadFilled.put(37, "no");
			smuflNames.put(37, "noteheadHalf");
			smuflParents.put(37, "other-notation");
			noteheadNames.put(38, "ti");
			noteheadFilled.put(38, "no");
			noteheadOpen.put("ti", 38);
			smuflNames.put(38, "noteheadTriangleRoundDownWhite");
			smuflParents.put(38, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownWhite", 38);
			smuflSymbols.put("noteShapeTriangleRoundWhite", 38);
			noteheadNames.put(39, "none");
			noteheadNames.put(40, "left triangle");
			noteheadFilled.put(40, "no");
			noteheadOpen.put("left triangle", 40);
			smuflNames.put(40, "noteheadTriangleRightWhite");
			smuflParents.put(40, "other-notation");
			smuflSymbols.put("noteheadTriangleRightWhite", 40);
			noteheadNames.put(41, "square");
			noteheadFilled.put(41, "no");
			noteheadOpen.put("square", 41);
			noteheadOpen.put("la", 41);
			smuflNames.put(41, "noteheadSquareWhite");
			smuflParents.put(41, "other-notation");
			smuflSymbols.put("noteheadSquareWhite", 41);
			smuflSymbols.put("noteShapeSquareWhite", 41);
			noteheadNames.put(42, "fa");
			noteheadFilled.put(42, "no");
			noteheadOpen.put("fa", 42);
			smuflNames.put(42, "noteheadTriangleLeftWhite");
			smuflParents.put(42, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftWhite", 42);
			smuflSymbols.put("noteShapeTriangleRightWhite", 42);
			// One code can belong to several families: 43 is the technical mark "stopped", a
			// "cross" notehead and the "+" chord symbol. Every reverse map that lists it points
			// back to 43.
			names.put(43, "stopped");
			parents.put(43, "technical");
			symbols.put("stopped", 43);
			// Cross, slash, circle-x, x and x paren get no noteheadFilled entry. They are put in
			// both noteheadOpen and noteheadClosed with the same code, so either lookup gives that
			// code.
			noteheadNames.put(43, "cross");
			noteheadOpen.put("cross", 43);
			noteheadClosed.put("cross", 43);
			chordNames.put(43, "+");
			chordSymbols.put("+", 43);
			smuflNames.put(43, "noteheadPlusBlack");
			smuflParents.put(43, "other-notation");
			smuflSymbols.put("noteheadPlusBlack", 43);
			noteheadNames.put(44, "none");
			// The inverted triangle reverses the usual numbering: the solid form is 45 in
			// noteheadClosed and the hollow form is 95 in noteheadOpen, both also under "arrow
			// down".
			noteheadNames.put(45, "inverted triangle");
			noteheadFilled.put(45, "yes");
			noteheadClosed.put("inverted triangle", 45);
			noteheadClosed.put("arrow down", 45);
			smuflNames.put(45, "noteheadTriangleDownBlack");
			smuflParents.put(45, "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", 45);
			noteheadNames.put(46, "none");
			noteheadNames.put(47, "slash");
			noteheadOpen.put("slash", 47);
			noteheadClosed.put("slash", 47);
			smuflNames.put(47, "noteheadSlashVerticalEnds");
			smuflParents.put(47, "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", 47);
			// The solid square 48 answers closed "square" and "la", and the hollow 41 answers the
			// open keys. smuflSymbols sends "noteheadSquareBlack" to 48, even though 54 later uses
			// the same forward SMuFL name.
			noteheadNames.put(48, "square");
			noteheadFilled.put(48, "yes");
			noteheadClosed.put("square", 48);
			noteheadClosed.put("la", 48);
			smuflNames.put(48, "noteheadSquareBlack");
			smuflParents.put(48, "other-notation");
			smuflSymbols.put("noteheadSquareBlack", 48);
			smuflSymbols.put("noteShapeSquareBlack", 48);
			noteheadNames.put(49, "triangle");
			noteheadFilled.put(49, "yes");
			noteheadClosed.put("triangle", 49);
			noteheadClosed.put("arrow up", 49);
			noteheadClosed.put("do", 49);
			smuflNames.put(49, "noteheadTriangleUpBlack");
			smuflParents.put(49, "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", 49);
			smuflSymbols.put("noteShapeTriangleUpBlack", 49);
			// "re" is solid at 50 in noteheadClosed and hollow at 64 in noteheadOpen.
			noteheadNames.put(50, "re");
			noteheadFilled.put(50, "yes");
			noteheadClosed.put("re", 50);
			smuflNames.put(50, "noteheadMoonBlack");
			smuflParents.put(50, "other-notation");
			smuflSymbols.put("noteheadMoonBlack", 50);
			smuflSymbols.put("noteShapeMoonBlack", 50);
			noteheadNames.put(51, "diamond");
			noteheadFilled.put(51, "yes");
			noteheadClosed.put("diamond", 51);
			noteheadClosed.put("mi", 51);
			smuflNames.put(51, "noteheadDiamondBlack");
			smuflParents.put(51, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", 51);
			smuflSymbols.put("noteShapeDiamondBlack", 51);
			noteheadNames.put(52, "fa up");
			noteheadFilled.put(52, "yes");
			noteheadClosed.put("fa up", 52);
			smuflNames.put(52, "noteheadTriangleUpRightBlack");
			smuflParents.put(52, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightBlack", 52);
			smuflSymbols.put("noteShapeTriangleLeftBlack", 52);
			noteheadNames.put(53, "normal");
			noteheadFilled.put(53, "yes");
			smuflNames.put(53, "noteheadBlack");
			smuflParents.put(53, "other-notation");
			// "rectangle" resolves here for closed lookups and to 94 for open ones. Code 54 adds
			// no smuflSymbols key, so its SMuFL name still maps back to 48.
			noteheadNames.put(54, "rectangle");
			noteheadFilled.put(54, "yes");
			noteheadClosed.put("rectangle", 54);
			smuflNames.put(54, "noteheadSquareBlack");
			smuflParents.put(54, "other-notation");
			noteheadNames.put(55, "ti");
			noteheadFilled.put(55, "yes");
			noteheadClosed.put("ti", 55);
			smuflNames.put(55, "noteheadTriangleRoundDownBlack");
			smuflParents.put(55, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownBlack", 55);
			smuflSymbols.put("noteShapeTriangleRoundBlack", 55);
			noteheadNames.put(56, "fa");
			noteheadFilled.put(56, "yes");
			noteheadClosed.put("fa", 56);
			smuflNames.put(56, "noteheadTriangleLeftBlack");
			smuflParents.put(56, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftBlack", 56);
			smuflSymbols.put("noteShapeTriangleRightBlack", 56);
			noteheadNames.put(57, "left triangle");
			noteheadFilled.put(57, "yes");
			noteheadClosed.put("left triangle", 57);
			smuflNames.put(57, "noteheadTriangleRightBlack");
			smuflParents.put(57, "other-notation");
			smuflSymbols.put("noteheadTriangleRightBlack", 57);
			noteheadNames.put(58, "none");
			noteheadNames.put(59, "none");
			noteheadNames.put(60, "none");
			noteheadNames.put(61, "none");
			noteheadNames.put(62, "none");
			// Code 63 is named "slash" only forward; the "slash" reverse keys go to 47. Only its
			// own SMuFL name, the horizontal-ends variant, leads back to 63.
			noteheadNames.put(63, "slash");
			smuflNames.put(63, "noteheadSlashHorizontalEnds");
			smuflParents.put(63, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", 63);
			noteheadNames.put(64, "re");
			noteheadFilled.put(64, "no");
			noteheadOpen.put("re", 64);
			smuflNames.put(64, "noteheadMoonWhite");
			smuflParents.put(64, "other-notation");
			smuflSymbols.put("noteheadMoonWhite", 64);
			smuflSymbols.put("noteShapeMoonWhite", 64);
			// Each accidental normally fills five maps with the same text: names and symbols under
			// the parent "accidental-mark", and acciNames and acciSymbols for accidental-only
			// lookups. It also gets a SMuFL entry under "other-notation".
			names.put(65, "flat paren"); 
			parents.put(65, "accidental-mark");
			symbols.put("flat paren", 65);
			acciNames.put(65, "flat paren");
			acciSymbols.put("flat paren", 65);
			smuflNames.put(65, "accidentalFlatParens");
			smuflParents.put(65, "other-notation");
			smuflSymbols.put("accidentalFlatParens", 65);
			names.put(66, "quarter-flat"); 
			parents.put(66, "accidental-mark");
			symbols.put("quarter-flat", 66);
			acciNames.put(66, "quarter-flat");
			acciSymbols.put("quarter-flat", 66);
			smuflNames.put(66, "accidentalQuarterToneFlatStein");
			smuflParents.put(66, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatStein", 66);
			// Codes 67, 68, 85, 86, 99, 100 and 112 exist only in the SMuFL maps. General,
			// notehead, chord and accidental lookups have nothing for them.
			smuflNames.put(67, "fretboard3String");
			smuflParents.put(67, "other-notation");
			smuflSymbols.put("fretboard3String", 67);
			smuflNames.put(68, "fretboard4String");
			smuflParents.put(68, "other-notation");
			smuflSymbols.put("fretboard4String", 68);
			// Parenthesized, circled, slashed and back slashed noteheads are open at 69 to 72 and
			// closed at 101 to 104. The circled pair each take two SMuFL aliases, for example both
			// circled-half names map back to 70.
			noteheadNames.put(69, "normal paren");
			noteheadFilled.put(69, "no");
			noteheadOpen.put("normal paren", 69);
			smuflNames.put(69, "noteheadHalfParens");
			smuflParents.put(69, "other-notation");
			smuflSymbols.put("noteheadHalfParens", 69);
			noteheadNames.put(70, "circled");
			noteheadFilled.put(70, "no");
			noteheadOpen.put("circled", 70);
			smuflNames.put(70, "noteheadCircledHalfLarge");
			smuflParents.put(70, "other-notation");
			smuflSymbols.put("noteheadCircledHalfLarge", 70);
			smuflSymbols.put("noteheadCircledHalf", 70);
			noteheadNames.put(71, "slashed");
			noteheadFilled.put(71, "no");
			noteheadOpen.put("slashed", 71);
			smuflNames.put(71, "noteheadSlashedHalf1");
			smuflParents.put(71, "other-notation");
			smuflSymbols.put("noteheadSlashedHalf1", 71);
			noteheadNames.put(72, "back slashed");
			noteheadFilled.put(72, "no");
			noteheadOpen.put("back slashed", 72);
			smuflNames.put(72, "noteheadSlashedHalf2");
			smuflParents.put(72, "other-notation");
			smuflSymbols.put("noteheadSlashedHalf2", 72);
			names.put(73, "three-quarters-flat"); 
			parents.put(73, "accidental-mark");
			symbols.put("three-quarters-flat", 73);
			acciNames.put(73, "three-quarters-flat");
			acciSymbols.put("three-quarters-flat", 73);
			smuflNames.put(73, "accidentalFilledReversedFlatAndFlat");
			smuflParents.put(73, "other-notation");
			smuflSymbols.put("accidentalFilledReversedFlatAndFlat", 73);
			// The arrowed accidentals pair up across the table: flat, natural and sharp with a
			// down arrow sit at 74 to 76, and the up-arrow forms at 106 to 108.
			names.put(74, "flat-down");
			parents.put(74, "accidental-mark");
			symbols.put("flat-down", 74);
			acciNames.put(74, "flat-down");
			acciSymbols.put("flat-down", 74);
			smuflNames.put(74, "accidentalThreeQuarterTonesFlatArrowDown");
			smuflParents.put(74, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", 74);
			names.put(75, "natural-down");
			parents.put(75, "accidental-mark");
			symbols.put("natural-down", 75);
			acciNames.put(75, "natural-down");
			acciSymbols.put("natural-down", 75);
			smuflNames.put(75, "accidentalQuarterToneFlatNaturalArrowDown");
			smuflParents.put(75, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", 75);
			names.put(76, "sharp-down");
			parents.put(76, "accidental-mark");
			symbols.put("sharp-down", 76);
			acciNames.put(76, "sharp-down");
			acciSymbols.put("sharp-down", 76);
			smuflNames.put(76, "accidentalQuarterToneSharpArrowDown");
			smuflParents.put(76, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpArrowDown", 76);
			names.put(77, "double-sharp"); // looks like x
			parents.put(77, "accidental-mark");
			symbols.put("double-sharp", 77);
			acciNames.put(77, "double-sharp");
			acciSymbols.put("double-sharp", 77);
			// Code 77 also gets the notehead name "x", but forward only; the "x" reverse keys go
			// to 120. A notehead requested by name therefore never resolves to 77.
			noteheadNames.put(77, "x");
			smuflNames.put(77, "accidentalDoubleSharp");
			smuflParents.put(77, "other-notation");
			smuflSymbols.put("accidentalDoubleSharp", 77);
			names.put(78, "natural paren"); 
			parents.put(78, "accidental-mark");
			symbols.put("natural paren", 78);
			acciNames.put(78, "natural paren");
			acciSymbols.put("natural paren", 78);
			smuflNames.put(78, "accidentalNaturalParens");
			smuflParents.put(78, "other-notation");
			smuflSymbols.put("accidentalNaturalParens", 78);
			// Code 79 is both a hollow "slashed" notehead, forward only because open "slashed"
			// resolves to 71, and a chord symbol entered in both chord maps.
			noteheadNames.put(79, "slashed");
			noteheadFilled.put(79, "no");
			chordNames.put(79, "\u00f8");
			chordSymbols.put("\u00f8", 79);
			smuflNames.put(79, "csymHalfDiminished");
			smuflParents.put(79, "other-notation");
			smuflSymbols.put("csymHalfDiminished", 79);
			// use "harmon-mute no" as name for code 80 and treat "harmon-mute" as synonym
			names.put(80, "harmon-mute no"); 
			parents.put(80, "technical");
			// names returns only the longer form for 80. So "harmon-mute" resolves to 80 and reads
			// back as "harmon-mute no".
			symbols.put("harmon-mute", 80); 
			symbols.put("harmon-mute no", 80);
			smuflNames.put(80, "brassHarmonMuteStemOpen");
			// Technical marks such as 80, 81, 111, 112 and 113 use the SMuFL parent
			// "other-technical", where most other codes use "other-notation".
			smuflParents.put(80, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemOpen", 80);
			names.put(81, "harmon-mute half right"); // right half filled in
			parents.put(81, "technical");
			symbols.put("harmon-mute half right", 81);
			smuflNames.put(81, "brassHarmonMuteStemHalfRight");
			smuflParents.put(81, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemHalfRight", 81);
			noteheadNames.put(82, "none");
			noteheadNames.put(83, "slash");
			smuflNames.put(83, "noteheadSlashVerticalEnds");
			smuflParents.put(83, "other-notation");
			noteheadNames.put(84, "diamond");
			noteheadFilled.put(84, "no");
			smuflNames.put(84, "noteheadDiamondWhite");
			smuflParents.put(84, "other-notation");
			smuflNames.put(85, "noteheadSlashWhiteWhole");
			smuflParents.put(85, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteWhole", 85);
			smuflNames.put(86, "noteheadDoubleWholeSquare");
			smuflParents.put(86, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeSquare", 86);
			// "breve" shares the parent "metronome" with code 32, separate from the notehead maps.
			names.put(87, "breve");
			parents.put(87, "metronome");
			symbols.put("breve", 87);
			smuflNames.put(87, "noteheadDoubleWhole");
			smuflParents.put(87, "other-notation");
			smuflSymbols.put("noteheadDoubleWhole", 87);
			noteheadNames.put(88, "circle-x");
			noteheadOpen.put("circle-x", 88);
			noteheadClosed.put("circle-x", 88);
			smuflNames.put(88, "noteheadCircleX");
			smuflParents.put(88, "other-notation");
			smuflSymbols.put("noteheadCircleX", 88);
			// Code 89 repeats 88's notehead and SMuFL names without reverse keys, so "circle-x"
			// and "noteheadCircleX" still resolve to 88. Code 90 is reachable by its own SMuFL
			// name.
			noteheadNames.put(89, "circle-x");
			smuflNames.put(89, "noteheadCircleX");
			smuflParents.put(89, "other-notation");
			noteheadNames.put(90, "circle-x");
			smuflNames.put(90, "noteheadXOrnateEllipse");
			smuflParents.put(90, "other-notation");
			smuflSymbols.put("noteheadXOrnateEllipse", 90);
			noteheadNames.put(91, "none");
			noteheadNames.put(92, "none");
			noteheadNames.put(93, "none");
			noteheadNames.put(94, "rectangle");
			noteheadFilled.put(94, "no");
			noteheadOpen.put("rectangle", 94);
			smuflNames.put(94, "noteheadSquareWhite");
			smuflParents.put(94, "other-notation");
			noteheadNames.put(95, "inverted triangle");
			noteheadFilled.put(95, "no");
			noteheadOpen.put("inverted triangle", 95);
			noteheadOpen.put("arrow down", 95);
			smuflNames.put(95, "noteheadTriangleDownWhite");
			smuflParents.put(95, "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhite", 95);
			noteheadNames.put(96, "none");
			names.put(97, "sharp paren"); 
			parents.put(97, "accidental-mark");
			symbols.put("sharp paren", 97);
			acciNames.put(97, "sharp paren");
			acciSymbols.put("sharp paren", 97);
			smuflNames.put(97, "accidentalSharpParens");
			smuflParents.put(97, "other-notation");
			smuflSymbols.put("accidentalSharpParens", 97);
			// "flat" at 98 and "sharp" at 109 are the plain accidentals; their paren forms are 65
			// and 97.
			names.put(98, "flat"); 
			parents.put(98, "accidental-mark");
			symbols.put("flat", 98);
			acciNames.put(98, "flat");
			acciSymbols.put("flat", 98);
			smuflNames.put(98, "accidentalFlat");
			smuflParents.put(98, "other-notation");
			smuflSymbols.put("accidentalFlat", 98);
			smuflNames.put(99, "fretboard3StringNut");
			smuflParents.put(99, "other-notation");
			smuflSymbols.put("fretboard3StringNut", 99);
			smuflNames.put(100, "fretboard4StringNut");
			smuflParents.put(100, "other-notation");
			smuflSymbols.put("fretboard4StringNut", 100);
			noteheadNames.put(101, "normal paren");
			noteheadFilled.put(101, "yes");
			noteheadClosed.put("normal paren", 101);
			smuflNames.put(101, "noteheadBlackParens");
			smuflParents.put(101, "other-notation");
			smuflSymbols.put("noteheadBlackParens", 101);
			noteheadNames.put(102, "circled");
			noteheadFilled.put(102, "yes");
			noteheadClosed.put("circled", 102);
			smuflNames.put(102, "noteheadCircledBlackLarge");
			smuflParents.put(102, "other-notation");
			smuflSymbols.put("noteheadCircledBlackLarge", 102);
			smuflSymbols.put("noteheadCircledBlack", 102);
			noteheadNames.put(103, "slashed");
			noteheadFilled.put(103, "yes");
			noteheadClosed.put("slashed", 103);
			smuflNames.put(103, "noteheadSlashedBlack1");
			smuflParents.put(103, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack1", 103);
			noteheadNames.put(104, "back slashed");
			noteheadFilled.put(104, "yes");
			noteheadClosed.put("back slashed", 104);
			smuflNames.put(104, "noteheadSlashedBlack2");
			smuflParents.put(104, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack2", 104);
			// Code 105 reuses the general name "quarter-flat" but is not put in symbols, and is
			// filed as "other" in acciNames with no acciSymbols key. A lookup of "quarter-flat"
			// still gives 66, and 105 is reached by code or by its own SMuFL name.
			names.put(105, "quarter-flat"); 
			parents.put(105, "accidental-mark");
			acciNames.put(105, "other");
			smuflNames.put(105, "accidentalQuarterToneFlatFilledReversed");
			smuflParents.put(105, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatFilledReversed", 105);
			names.put(106, "flat-up");
			parents.put(106, "accidental-mark");
			symbols.put("flat-up", 106);
			acciNames.put(106, "flat-up");
			acciSymbols.put("flat-up", 106);
			smuflNames.put(106, "accidentalQuarterToneFlatArrowUp");
			smuflParents.put(106, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatArrowUp", 106);
			names.put(107, "natural-up");
			parents.put(107, "accidental-mark");
			symbols.put("natural-up", 107);
			acciNames.put(107, "natural-up");
			acciSymbols.put("natural-up", 107);
			smuflNames.put(107, "accidentalQuarterToneSharpNaturalArrowUp");
			smuflParents.put(107, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", 107);
			names.put(108, "sharp-up");
			parents.put(108, "accidental-mark");
			symbols.put("sharp-up", 108);
			acciNames.put(108, "sharp-up");
			acciSymbols.put("sharp-up", 108);
			smuflNames.put(108, "accidentalThreeQuarterTonesSharpArrowUp");
			smuflParents.put(108, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", 108);
			names.put(109, "sharp"); 
			parents.put(109, "accidental-mark");
			symbols.put("sharp", 109);
			acciNames.put(109, "sharp");
			acciSymbols.put("sharp", 109);
			smuflNames.put(109, "accidentalSharp");
			smuflParents.put(109, "other-notation");
			smuflSymbols.put("accidentalSharp", 109);
			names.put(110, "natural");
			parents.put(110, "accidental-mark");
			symbols.put("natural", 110);
			acciNames.put(110, "natural");
			acciSymbols.put("natural", 110);
			smuflNames.put(110, "accidentalNatural");
			smuflParents.put(110, "other-notation");
			smuflSymbols.put("accidentalNatural", 110);
			names.put(111, "harmonic");
			parents.put(111, "technical");
			symbols.put("harmonic", 111);
			chordNames.put(111, "\u00b0");
			smuflNames.put(111, "stringsHarmonic");
			smuflParents.put(111, "other-technical");
			smuflSymbols.put("stringsHarmonic", 111);
			smuflNames.put(112, "pictHalfOpen2");
			smuflParents.put(112, "other-technical");
			smuflSymbols.put("pictHalfOpen2", 112);
			names.put(113, "harmon-mute half left"); // left half filled in
			parents.put(113, "technical");
			// The short key "harmon-mute half" resolves to 113, the left-filled form. The
			// right-filled 81 is reachable only by its full name.
			symbols.put("harmon-mute half", 113); 
			symbols.put("harmon-mute half left", 113);
			smuflNames.put(113, "brassHarmonMuteStemHalfLeft");
			smuflParents.put(113, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemHalfLeft", 113);
			// The half rest is filed under "other-direction", unlike the accidental and technical
			// parents around it.
			names.put(114, "half rest"); 
			parents.put(114, "other-direction");
			symbols.put("half rest", 114);
			smuflNames.put(114, "restHalf");
			smuflParents.put(114, "other-notation");
			smuflSymbols.put("restHalf", 114);
			noteheadNames.put(116, "diamond");
			noteheadFilled.put(116, "yes");
			smuflNames.put(116, "noteheadDiamondBlack");
			smuflParents.put(116, "other-notation");
			noteheadNames.put(117, "diamond");
			noteheadFilled.put(117, "no");
			smuflNames.put(117, "noteheadDiamondWhole");
			smuflParents.put(117, "other-notation");
			noteheadNames.put(118, "normal");
			noteheadFilled.put(118, "no");
			smuflNames.put(118, "noteheadDoubleWholeAlt");
			smuflParents.put(118, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeAlt", 118);
			// Codes 118 and 119 are named "normal" forward only, so "normal" does not resolve to
			// them. Each can still be found through its own SMuFL name.
			noteheadNames.put(119, "normal");
			noteheadFilled.put(119, "no");
			smuflNames.put(119, "noteheadWhole");
			smuflParents.put(119, "other-notation");
			smuflSymbols.put("noteheadWhole", 119);
			// synonyms for x
			noteheadNames.put(120, "x");
			noteheadOpen.put("x", 120);
			noteheadClosed.put("x", 120);
			smuflNames.put(120, "noteheadXBlack");
			smuflParents.put(120, "other-notation");
			smuflSymbols.put("noteheadXBlack", 120);
			// Codes 121 and 122 add forward "x" names; only 122's ornate SMuFL name leads back to
			// its code.
			noteheadNames.put(121, "x");
			smuflNames.put(121, "noteheadXBlack");
			smuflParents.put(121, "other-notation");
			noteheadNames.put(122, "x");
			smuflNames.put(122, "noteheadXOrnate");
			smuflParents.put(122, "other-notation");
			smuflSymbols.put("noteheadXOrnate", 122);
			noteheadNames.put(123, "none");
			noteheadNames.put(124, "none");
			noteheadNames.put(125, "none");
			noteheadNames.put(126, "none");
			noteheadNames.put(127, "none");
			noteheadNames.put(128, "none");
			names.put(129, "double-sharp paren"); 
			parents.put(129, "accidental-mark");
			symbols.put("double-sharp paren", 129);
			acciNames.put(129, "double-sharp paren");
			acciSymbols.put("double-sharp paren", 129);
			// add x-paren
			noteheadNames.put(129, "x paren");
			noteheadOpen.put("x paren", 129);
			noteheadClosed.put("x paren", 129);
			// Unused codes in these runs still get the forward notehead name "none", but none of
			// them is added to any reverse map.
			noteheadNames.put(130, "none");
			noteheadNames.put(131, "none");
			noteheadNames.put(132, "none");
			noteheadNames.put(133, "none");
			noteheadNames.put(134, "none");
			noteheadNames.put(135, "none");
			noteheadNames.put(136, "none");
			noteheadNames.put(137, "none");
			noteheadNames.put(138, "none");
			noteheadNames.put(139, "none");
			names.put(140, "flat-flat paren"); 
			parents.put(140, "accidental-mark");
			symbols.put("flat-flat paren", 140);
			acciNames.put(140, "flat-flat paren");
			acciSymbols.put("flat-flat paren", 140);
			noteheadNames.put(141, "none");
			noteheadNames.put(142, "none");
			noteheadNames.put(143, "none");
			noteheadNames.put(144, "none");
			noteheadNames.put(145, "none");
			noteheadNames.put(146, "none");
			noteheadNames.put(147, "none");
			noteheadNames.put(148, "none");
			noteheadNames.put(149, "none");
			noteheadNames.put(150, "none");
			noteheadNames.put(151, "none");
			noteheadNames.put(152, "none");
			noteheadNames.put(153, "none");
			noteheadNames.put(154, "none");
			noteheadNames.put(155, "none");
			noteheadNames.put(156, "none");
			noteheadNames.put(157, "none");
			noteheadNames.put(158, "none");
			noteheadNames.put(159, "none");
			noteheadNames.put(160, "none");
			noteheadNames.put(161, "none");
			noteheadNames.put(162, "none");
			noteheadNames.put(163, "none");
			noteheadNames.put(164, "none");
			noteheadNames.put(165, "none");
			noteheadNames.put(166, "none");
			noteheadNames.put(167, "none");
			noteheadNames.put(168, "none");
			noteheadNames.put(169, "none");
			noteheadNames.put(170, "none");
			noteheadNames.put(171, "none");
			noteheadNames.put(172, "none");
			noteheadNames.put(173, "none");
			noteheadNames.put(174, "none");
			noteheadNames.put(175, "none");
			noteheadNames.put(176, "none");
			noteheadNames.put(177, "none");
			noteheadNames.put(178, "none");
			noteheadNames.put(179, "none");
			noteheadNames.put(180, "none");
			names.put(181, "quarter-sharp"); 
			parents.put(181, "accidental-mark");
			symbols.put("quarter-sharp", 181);
			acciNames.put(181, "quarter-sharp");
			acciSymbols.put("quarter-sharp", 181);
			smuflNames.put(181, "accidentalQuarterToneSharpStein");
			smuflParents.put(181, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpStein", 181);
			noteheadNames.put(182, "none");
			noteheadNames.put(183, "none");
			noteheadNames.put(184, "none");
			noteheadNames.put(185, "none");
			names.put(186, "flat-flat"); 
			parents.put(186, "accidental-mark");
			symbols.put("flat-flat", 186);
			acciNames.put(186, "flat-flat");
			acciSymbols.put("flat-flat", 186);
			smuflNames.put(186, "accidentalDoubleFlat");
			smuflParents.put(186, "other-notation");
			smuflSymbols.put("accidentalDoubleFlat", 186);
			noteheadNames.put(187, "none");
			noteheadNames.put(188, "none");
			noteheadNames.put(189, "none");
			noteheadNames.put(190, "none");
			noteheadNames.put(191, "none");
			noteheadNames.put(192, "none");
			noteheadNames.put(193, "none");
			// Like 105, code 194 keeps "quarter-sharp" forward only with acciNames "other", so
			// "quarter-sharp" still resolves to 181.
			names.put(194, "quarter-sharp"); 
			parents.put(194, "accidental-mark");
			acciNames.put(194, "other");
			smuflNames.put(194, "accidentalQuarterToneSharp4");
			smuflParents.put(194, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharp4", 194);
			noteheadNames.put(195, "none");
			noteheadNames.put(196, "none");
			noteheadNames.put(197, "none");
			noteheadNames.put(198, "none");
			noteheadNames.put(199, "none");
			noteheadNames.put(200, "none");
			noteheadNames.put(201, "none");
			noteheadNames.put(202, "none");
			noteheadNames.put(203, "none");
			noteheadNames.put(204, "none");
			noteheadNames.put(205, "none");
			noteheadNames.put(206, "none");
			// Round noteheads: solid 207 and hollow 250 are the codes that "normal" and "so"
			// resolve to in noteheadClosed and noteheadOpen. Their SMuFL names, plus the round
			// shape-note aliases, also map back to them rather than to 37 or 53.
			noteheadNames.put(207, "normal");
			noteheadFilled.put(207, "yes");
			noteheadClosed.put("normal", 207);
			noteheadClosed.put("so", 207);
			smuflNames.put(207, "noteheadBlack");
			smuflParents.put(207, "other-notation");
			smuflSymbols.put("noteheadBlack", 207);
			smuflSymbols.put("noteShapeRoundBlack", 207);
			noteheadNames.put(208, "none");
			noteheadNames.put(209, "none");
			noteheadNames.put(210, "none");
			noteheadNames.put(211, "none");
			noteheadNames.put(212, "none");
			noteheadNames.put(213, "none");
			noteheadNames.put(214, "none");
			noteheadNames.put(215, "none");
			noteheadNames.put(216, "none");
			noteheadNames.put(217, "none");
			noteheadNames.put(218, "none");
			noteheadNames.put(219, "none");
			noteheadNames.put(220, "none");
			noteheadNames.put(221, "none");
			noteheadNames.put(222, "none");
			noteheadNames.put(223, "none");
			noteheadNames.put(224, "none");
			noteheadNames.put(225, "none");
			noteheadNames.put(226, "none");
			noteheadNames.put(227, "none");
			noteheadNames.put(228, "none");
			noteheadNames.put(229, "none");
			noteheadNames.put(230, "none");
			noteheadNames.put(231, "none");
			noteheadNames.put(232, "none");
			noteheadNames.put(233, "none");
			noteheadNames.put(234, "none");
			noteheadNames.put(235, "none");
			noteheadNames.put(236, "none");
			noteheadNames.put(237, "none");
			noteheadNames.put(238, "none");
			noteheadNames.put(239, "none");
			noteheadNames.put(240, "none");
			noteheadNames.put(241, "none");
			noteheadNames.put(242, "none");
			noteheadNames.put(243, "none");
			noteheadNames.put(244, "none");
			// Code 245 is a third "quarter-flat" that, like 105, reaches no reverse map except its
			// own SMuFL name.
			names.put(245, "quarter-flat"); 
			parents.put(245, "accidental-mark");
			acciNames.put(245, "other");
			smuflNames.put(245, "accidentalQuarterToneFlat4");
			smuflParents.put(245, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlat4", 245);
			noteheadNames.put(246, "none");
			names.put(247, "three-quarters-sharp"); 
			parents.put(247, "accidental-mark");
			symbols.put("three-quarters-sharp", 247);
			acciNames.put(247, "three-quarters-sharp");
			acciSymbols.put("three-quarters-sharp", 247);
			smuflNames.put(247, "accidentalThreeQuarterTonesSharpStein");
			smuflParents.put(247, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", 247);
			noteheadNames.put(248, "none");
			noteheadNames.put(249, "none");
			noteheadNames.put(250, "normal");
			noteheadFilled.put(250, "no");
			noteheadOpen.put("normal", 250);
			noteheadOpen.put("so", 250);
			smuflNames.put(250, "noteheadHalf");
			smuflParents.put(250, "other-notation");
			smuflSymbols.put("noteheadHalf", 250);
			smuflSymbols.put("noteShapeRoundWhite", 250);
			noteheadNames.put(251, "none");
			noteheadNames.put(252, "none");
			noteheadNames.put(253, "none");
			noteheadNames.put(254, "none");
			noteheadNames.put(255, "none");
			// lock in the font-specific values
			lockFontSpecificMaps();
		} catch (Exception e) {
			// Catches any Exception raised by the puts or by lockFontSpecificMaps and rethrows it
			// labelled with this constructor. Because INSTANCE is set in a static initializer, the
			// JVM reports it as an ExceptionInInitializerError.
			throw new FinaleFontRuntimeException(e, "Tamburo constructor");
		}
	}
}
