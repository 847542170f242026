/*
 * Fills, once, the lookup tables that tie each character code of a music font to its notehead,
 * accidental, chord-symbol, technical and SMuFL glyph names, and back from those names to codes. A
 * single instance is built eagerly when the class initializes, and getInstance hands it out. The
 * private constructor walks the codes in ascending order, and each code's entries sit together in
 * one group. Forward tables such as names, noteheadNames and smuflNames are keyed by code. Reverse
 * tables such as symbols, noteheadOpen, noteheadClosed and smuflSymbols are keyed by name.
 * lockFontSpecificMaps is called only after every table is filled.
 */
package com.talvovia.fonttools;

/**
 *
 * Describe Jazz Percussion character font
 *
 */
final class JazzPerc extends PercussionFont {

	/** Instance = Singleton */
	private static final JazzPerc INSTANCE = new JazzPerc();

	/**
	 * Returns the instance made during static initialization, so every caller shares one set of
	 * tables. Java class initialization runs the constructor exactly once before the first caller
	 * gets the instance. If the constructor throws, the JVM reports the failure when the class is
	 * first used (an ExceptionInInitializerError), not as a return value here.
	 */
	public static JazzPerc getInstance() {
		return INSTANCE;
	}

	// private to ensure this is a singleton
	private JazzPerc() {

		// Every put and the final lockFontSpecificMaps call are inside this try, so a failure in
		// any of them leaves the constructor as one unchecked font runtime exception tagged with
		// the constructor's name. The constructor declares no checked exceptions, so the wrapping
		// type must be unchecked.
		try {

			// initialize names and symbols

			// unicode/1:space
			names.put(0x20, "space");
			// Code 0x20 is the only "none" notehead that is also written into both reverse
			// notehead tables. A request for notehead "none" therefore gives 0x20 whether an open
			// or a closed head is asked for. The many later "none" codes appear only in the
			// code-to-name direction.
			parents.put(0x20, "metronome");
			noteheadNames.put(0x20, "none");
			noteheadOpen.put("none", 0x20);
			noteheadClosed.put("none", 0x20);

			// unicode/1:^
			noteheadNames.put(0x21, "triangle");
			// Fill state is stored as the strings "yes" or "no", not as a boolean. Open heads are
			// filed in noteheadOpen and filled heads in noteheadClosed. For example, "triangle"
			// resolves to 0x21 in the open table and to 0x31 in the closed table.
			noteheadFilled.put(0x21, "no");
			noteheadOpen.put("triangle", 0x21);
			// Several names can point to the same code in a reverse table. Here "triangle", "arrow
			// up" and "do" all give 0x21 when an open head is wanted, while noteheadNames records
			// only "triangle" for the code.
			noteheadOpen.put("arrow up", 0x21);
			noteheadOpen.put("do", 0x21);
			// Chord symbols are kept as a pair: chordNames turns code 0x21 into the text "^", and
			// chordSymbols turns "^" back into 0x21.
			chordNames.put(0x21, "^");
			chordSymbols.put("^", 0x21);
			smuflNames.put(0x21, "noteheadTriangleUpWhite");
			smuflParents.put(0x21, "other-notation");
			// smuflNames holds one SMuFL name per code, but smuflSymbols may map several SMuFL
			// names to the same code. Both the notehead form and the note-shape form resolve to
			// 0x21.
			smuflSymbols.put("noteheadTriangleUpWhite", 0x21);
			smuflSymbols.put("noteShapeTriangleUpWhite", 0x21);
			// open-triangle-up

			noteheadNames.put(0x22, "none");

			// The open diamond is paired with the filled diamond at 0x33. The "mi" alias follows
			// the same open/closed split, giving 0x23 open and 0x33 closed.
			noteheadNames.put(0x23, "diamond");
			noteheadFilled.put(0x23, "no");
			noteheadOpen.put("diamond", 0x23);
			noteheadOpen.put("mi", 0x23);
			smuflNames.put(0x23, "noteheadDiamondWhite");
			smuflParents.put(0x23, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 0x23);
			smuflSymbols.put("noteShapeDiamondWhite", 0x23);
			// open-diamond

			noteheadNames.put(0x24, "fa up");
			noteheadFilled.put(0x24, "no");
			noteheadOpen.put("fa up", 0x24);
			smuflNames.put(0x24, "noteheadTriangleUpRightWhite");
			smuflParents.put(0x24, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightWhite", 0x24);
			smuflSymbols.put("noteShapeTriangleLeftWhite", 0x24);

			// Code 0x25 is named "normal" and "noteheadHalf" only in the forward direction.
			// Neither noteheadOpen "normal" nor smuflSymbols "noteheadHalf" points here: both
			// resolve to 0xFA further down. Code 0x35 does the same with 0xCF for the filled head.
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
			smuflSymbols.put("noteShapeTriangleRoundWhite", 0x26);

			noteheadNames.put(0x27, "none");

			noteheadNames.put(0x28, "left triangle");
			noteheadFilled.put(0x28, "no");
			noteheadOpen.put("left triangle", 0x28);
			smuflNames.put(0x28, "noteheadTriangleRightWhite");
			smuflParents.put(0x28, "other-notation");
			smuflSymbols.put("noteheadTriangleRightWhite", 0x28);
			// open-triangle-left

			noteheadNames.put(0x29, "square");
			noteheadFilled.put(0x29, "no");
			noteheadOpen.put("square", 0x29);
			noteheadOpen.put("la", 0x29);
			smuflNames.put(0x29, "noteheadSquareWhite");
			smuflParents.put(0x29, "other-notation");
			smuflSymbols.put("noteheadSquareWhite", 0x29);
			smuflSymbols.put("noteShapeSquareWhite", 0x29);

			noteheadNames.put(0x2A, "fa");
			noteheadFilled.put(0x2A, "no");
			noteheadOpen.put("fa", 0x2A);
			smuflNames.put(0x2A, "noteheadTriangleLeftWhite");
			smuflParents.put(0x2A, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftWhite", 0x2A);
			smuflSymbols.put("noteShapeTriangleRightWhite", 0x2A);

			// Stopped = +
			names.put(0x2B, "stopped");
			// One code can belong to several groups at once. 0x2B is the technical mark "stopped",
			// the notehead "cross" and the chord text "+". Because a cross has no open or filled
			// form, the same code goes into both noteheadOpen and noteheadClosed and gets no
			// noteheadFilled entry.
			parents.put(0x2B, "technical");
			symbols.put("stopped", 0x2B);
			noteheadNames.put(0x2B, "cross");
			noteheadOpen.put("cross", 0x2B);
			noteheadClosed.put("cross", 0x2B);
			chordNames.put(0x2B, "+");
			chordSymbols.put("+", 0x2B);
			smuflNames.put(0x2B, "noteheadPlusBlack");
			smuflParents.put(0x2B, "other-notation");
			smuflSymbols.put("noteheadPlusBlack", 0x2B);

			noteheadNames.put(0x2C, "none");

			// The filled inverted triangle is filed only under noteheadClosed. Its open
			// counterpart, reached through the same "inverted triangle" and "arrow down" keys in
			// noteheadOpen, is 0x5F.
			noteheadNames.put(0x2D, "inverted triangle");
			noteheadFilled.put(0x2D, "yes");
			noteheadClosed.put("inverted triangle", 0x2D);
			noteheadClosed.put("arrow down", 0x2D);
			smuflNames.put(0x2D, "noteheadTriangleDownBlack");
			smuflParents.put(0x2D, "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", 0x2D);
			// solid-triangle-down

			noteheadNames.put(0x2E, "none");

			// Slash heads have no fill entry, so 0x2F serves both the open and the closed table.
			// The other "slash" codes, 0x3F and 0x53, are named in noteheadNames but are not
			// reachable through the "slash" reverse key.
			noteheadNames.put(0x2F, "slash");
			noteheadOpen.put("slash", 0x2F);
			noteheadClosed.put("slash", 0x2F);
			smuflNames.put(0x2F, "noteheadSlashVerticalEnds");
			smuflParents.put(0x2F, "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", 0x2F);
			// open-slash

			noteheadNames.put(0x30, "square");
			// The closed "square" and "la" keys resolve here, while the open ones resolve to 0x29.
			// A code-to-name lookup on 0x30 and on 0x29 returns the same "square" name, so
			// noteheadFilled is what tells them apart.
			noteheadFilled.put(0x30, "yes");
			noteheadClosed.put("square", 0x30);
			noteheadClosed.put("la", 0x30);
			smuflNames.put(0x30, "noteheadSquareBlack");
			smuflParents.put(0x30, "other-notation");
			smuflSymbols.put("noteheadSquareBlack", 0x30);
			smuflSymbols.put("noteShapeSquareBlack", 0x30);

			noteheadNames.put(0x31, "triangle");
			noteheadFilled.put(0x31, "yes");
			noteheadClosed.put("triangle", 0x31);
			noteheadClosed.put("arrow up", 0x31);
			noteheadClosed.put("do", 0x31);
			smuflNames.put(0x31, "noteheadTriangleUpBlack");
			smuflParents.put(0x31, "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", 0x31);
			smuflSymbols.put("noteShapeTriangleUpBlack", 0x31);
			// solid-triangle-up

			noteheadNames.put(0x32, "re");
			// The "re" shape is split between codes as well: filled 0x32 here, open 0x40 further
			// down. The SMuFL moon names follow the same split.
			noteheadFilled.put(0x32, "yes");
			noteheadClosed.put("re", 0x32);
			smuflNames.put(0x32, "noteheadMoonBlack");
			smuflParents.put(0x32, "other-notation");
			smuflSymbols.put("noteheadMoonBlack", 0x32);
			smuflSymbols.put("noteShapeMoonBlack", 0x32);

			noteheadNames.put(0x33, "diamond");
			noteheadFilled.put(0x33, "yes");
			noteheadClosed.put("diamond", 0x33);
			noteheadClosed.put("mi", 0x33);
			smuflNames.put(0x33, "noteheadDiamondBlack");
			smuflParents.put(0x33, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", 0x33);
			smuflSymbols.put("noteShapeDiamondBlack", 0x33);
			// solid-diamond

			noteheadNames.put(0x34, "fa up");
			noteheadFilled.put(0x34, "yes");
			noteheadClosed.put("fa up", 0x34);
			smuflNames.put(0x34, "noteheadTriangleUpRightBlack");
			smuflParents.put(0x34, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightBlack", 0x34);
			smuflSymbols.put("noteShapeTriangleLeftBlack", 0x34);

			noteheadNames.put(0x35, "normal");
			noteheadFilled.put(0x35, "yes");
			smuflNames.put(0x35, "noteheadBlack");
			smuflParents.put(0x35, "other-notation");

			// Code 0x36 shares the SMuFL name noteheadSquareBlack with 0x30 but puts nothing in
			// smuflSymbols. A reverse SMuFL lookup of that name therefore returns 0x30, while the
			// "rectangle" closed key returns 0x36.
			noteheadNames.put(0x36, "rectangle");
			noteheadFilled.put(0x36, "yes");
			noteheadClosed.put("rectangle", 0x36);
			smuflNames.put(0x36, "noteheadSquareBlack");
			smuflParents.put(0x36, "other-notation");
			// solid-square

			noteheadNames.put(0x37, "ti");
			noteheadFilled.put(0x37, "yes");
			noteheadClosed.put("ti", 0x37);
			smuflNames.put(0x37, "noteheadTriangleRoundDownBlack");
			smuflParents.put(0x37, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownBlack", 0x37);
			smuflSymbols.put("noteShapeTriangleRoundBlack", 0x37);
			// solid-triangle-round

			noteheadNames.put(0x38, "fa");
			noteheadFilled.put(0x38, "yes");
			noteheadClosed.put("fa", 0x38);
			smuflNames.put(0x38, "noteheadTriangleLeftBlack");
			smuflParents.put(0x38, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftBlack", 0x38);
			smuflSymbols.put("noteShapeTriangleRightBlack", 0x38);
			// solid-triangle-left

			noteheadNames.put(0x39, "left triangle");
			noteheadFilled.put(0x39, "yes");
			noteheadClosed.put("left triangle", 0x39);
			smuflNames.put(0x39, "noteheadTriangleRightBlack");
			smuflParents.put(0x39, "other-notation");
			smuflSymbols.put("noteheadTriangleRightBlack", 0x39);

			// Codes marked "none" receive only a notehead name, with no fill state and no reverse
			// entry. A code-to-name lookup sees them as having no notehead, but no name leads to
			// them.
			noteheadNames.put(0x3A, "none");
			noteheadNames.put(0x3B, "none");
			noteheadNames.put(0x3C, "none");
			noteheadNames.put(0x3D, "none");
			noteheadNames.put(0x3E, "none");

			// This second slash head has a SMuFL reverse entry under its own name,
			// noteheadSlashHorizontalEnds. It is still left out of noteheadOpen and
			// noteheadClosed, so the generic "slash" key keeps pointing at 0x2F.
			noteheadNames.put(0x3F, "slash");
			smuflNames.put(0x3F, "noteheadSlashHorizontalEnds");
			smuflParents.put(0x3F, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", 0x3F);

			noteheadNames.put(0x40, "re");
			noteheadFilled.put(0x40, "no");
			noteheadOpen.put("re", 0x40);
			smuflNames.put(0x40, "noteheadMoonWhite");
			smuflParents.put(0x40, "other-notation");
			smuflSymbols.put("noteheadMoonWhite", 0x40);
			smuflSymbols.put("noteShapeMoonWhite", 0x40);

			// ♭⸩ = unicode/2:flat paren
			names.put(0x0041, "flat paren");
			// Accidentals fill three pairs of tables: general names with the "accidental-mark"
			// parent and symbols, accidental-only acciNames and acciSymbols, and the SMuFL tables.
			// Keys written as 0x0041 and 0x41 are the same int value, so the differing spelling
			// has no effect.
			parents.put(0x0041, "accidental-mark");
			symbols.put("flat paren", 0x0041);
			acciNames.put(0x41, "flat paren");
			acciSymbols.put("flat paren", 0x41);
			smuflNames.put(0x41, "accidentalFlatParens");
			smuflParents.put(0x41, "other-notation");
			smuflSymbols.put("accidentalFlatParens", 0x41);

			// unicode/2:quarter-flat
			names.put(0x0042, "quarter-flat");
			parents.put(0x0042, "accidental-mark");
			symbols.put("quarter-flat", 0x0042);
			acciNames.put(0x42, "quarter-flat");
			acciSymbols.put("quarter-flat", 0x42);
			smuflNames.put(0x42, "accidentalQuarterToneFlatStein");
			smuflParents.put(0x42, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatStein", 0x42);

			// The fretboard glyphs exist only in the SMuFL tables. They get no general name,
			// notehead or accidental entry, so only SMuFL-name lookups and SMuFL code lookups find
			// them.
			smuflNames.put(0x43, "fretboard3String");
			smuflParents.put(0x43, "other-notation");
			smuflSymbols.put("fretboard3String", 0x43);

			smuflNames.put(0x44, "fretboard4String");
			smuflParents.put(0x44, "other-notation");
			smuflSymbols.put("fretboard4String", 0x44);

			// The parenthesized normal head is split like the plain shapes: "normal paren" gives
			// 0x45 from noteheadOpen and 0x65 from noteheadClosed, with fill state "no" and "yes"
			// respectively.
			noteheadNames.put(0x45, "normal paren");
			noteheadFilled.put(0x45, "no");
			noteheadOpen.put("normal paren", 0x45);
			smuflNames.put(0x45, "noteheadHalfParens");
			smuflParents.put(0x45, "other-notation");
			smuflSymbols.put("noteheadHalfParens", 0x45);

			// ◯ = unicode/2:circled
			noteheadNames.put(0x46, "circled");
			noteheadFilled.put(0x46, "no");
			noteheadOpen.put("circled", 0x46);
			smuflNames.put(0x46, "noteheadCircledHalfLarge");
			smuflParents.put(0x46, "other-notation");
			smuflSymbols.put("noteheadCircledHalfLarge", 0x46);
			smuflSymbols.put("noteheadCircledHalf", 0x46);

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

			// unicode/2:three-quarters-flat
			names.put(0x0049, "three-quarters-flat");
			parents.put(0x0049, "accidental-mark");
			symbols.put("three-quarters-flat", 0x0049);
			acciNames.put(0x49, "three-quarters-flat");
			acciSymbols.put("three-quarters-flat", 0x49);
			smuflNames.put(0x49, "accidentalFilledReversedFlatAndFlat");
			smuflParents.put(0x49, "other-notation");
			smuflSymbols.put("accidentalFilledReversedFlatAndFlat", 0x49);

			// unicode/2:flat-down
			names.put(0x004A, "flat-down");
			parents.put(0x004A, "accidental-mark");
			symbols.put("flat-down", 0x004A);
			acciNames.put(0x4A, "flat-down");
			acciSymbols.put("flat-down", 0x4A);
			smuflNames.put(0x4A, "accidentalThreeQuarterTonesFlatArrowDown");
			smuflParents.put(0x4A, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", 0x4A);

			// unicode/2:natural-down
			names.put(0x004B, "natural-down");
			parents.put(0x004B, "accidental-mark");
			symbols.put("natural-down", 0x004B);
			acciNames.put(0x4B, "natural-down");
			acciSymbols.put("natural-down", 0x4B);
			smuflNames.put(0x4B, "accidentalQuarterToneFlatNaturalArrowDown");
			smuflParents.put(0x4B, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", 0x4B);

			// unicode/2:sharp-down
			names.put(0x004C, "sharp-down");
			parents.put(0x004C, "accidental-mark");
			symbols.put("sharp-down", 0x004C);
			acciNames.put(0x4C, "sharp-down");
			acciSymbols.put("sharp-down", 0x4C);
			smuflNames.put(0x4C, "accidentalQuarterToneSharpArrowDown");
			smuflParents.put(0x4C, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpArrowDown", 0x4C);

			// unicode/2:double-sharp
			names.put(0x004D, "double-sharp");
			parents.put(0x004D, "accidental-mark");
			symbols.put("double-sharp", 0x004D);
			acciNames.put(0x4D, "double-sharp");
			acciSymbols.put("double-sharp", 0x4D);
			// Code 0x4D is the double-sharp accidental and is also named notehead "x". The "x"
			// keys in noteheadOpen and noteheadClosed both point to 0x78, so 0x4D is reached as a
			// notehead only by code.
			noteheadNames.put(0x4D, "x");
			smuflNames.put(0x4D, "accidentalDoubleSharp");
			smuflParents.put(0x4D, "other-notation");
			smuflSymbols.put("accidentalDoubleSharp", 0x4D);

			// ♮⸩ = unicode/2:natural parens
			names.put(0x004E, "natural paren");
			parents.put(0x004E, "accidental-mark");
			symbols.put("natural paren", 0x004E);
			acciNames.put(0x4E, "natural paren");
			acciSymbols.put("natural paren", 0x4E);
			smuflNames.put(0x4E, "accidentalNaturalParens");
			smuflParents.put(0x4E, "other-notation");
			smuflSymbols.put("accidentalNaturalParens", 0x4E);

			noteheadNames.put(0x4F, "slashed");
			noteheadFilled.put(0x4F, "no");
			// The chord text for 0x4F is the single character U+00F8, written as a Java escape,
			// and it is paired both ways through chordSymbols. The notehead name "slashed" on this
			// code is not added to any reverse table, so "slashed" still resolves to 0x47 open and
			// 0x67 closed.
			chordNames.put(0x4F, "\u00f8");
			chordSymbols.put("\u00f8", 0x4F);
			smuflNames.put(0x4F, "csymHalfDiminished");
			smuflParents.put(0x4F, "other-notation");
			smuflSymbols.put("csymHalfDiminished", 0x4F);

			// unicode/2:harmon-mute-no
			names.put(0x0050, "harmon-mute no");
			// Harmon-mute glyphs take "technical" as their general parent but "other-technical" on
			// the SMuFL side. Both "harmon-mute" and "harmon-mute no" resolve to 0x50, so the bare
			// name gives the open-stem form.
			parents.put(0x0050, "technical");
			symbols.put("harmon-mute", 0x0050);
			symbols.put("harmon-mute no", 0x0050);
			smuflNames.put(0x50, "brassHarmonMuteStemOpen");
			smuflParents.put(0x50, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemOpen", 0x50);

			// unicode/2:harmon-mute-half-right
			names.put(0x0051, "harmon-mute half right");
			parents.put(0x0051, "technical");
			// Only the full name "harmon-mute half right" reaches 0x51. The shorter "harmon-mute
			// half" is bound to the left variant at 0x71 further down.
			symbols.put("harmon-mute half right", 0x0051);
			smuflNames.put(0x51, "brassHarmonMuteStemHalfRight");
			smuflParents.put(0x51, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemHalfRight", 0x51);

			noteheadNames.put(0x52, "none");
			// 0x53 repeats the SMuFL name noteheadSlashVerticalEnds of 0x2F but adds no
			// smuflSymbols entry, so a reverse SMuFL lookup of that name keeps returning 0x2F.
			noteheadNames.put(0x53, "slash");
			smuflNames.put(0x53, "noteheadSlashVerticalEnds");
			smuflParents.put(0x53, "other-notation");

			// A second open diamond whose names point back to 0x23 in every reverse table. Only a
			// lookup by code 0x54 reaches it.
			noteheadNames.put(0x54, "diamond");
			noteheadFilled.put(0x54, "no");
			smuflNames.put(0x54, "noteheadDiamondWhite");
			smuflParents.put(0x54, "other-notation");

			// SMuFL-only glyphs: the slash whole head and the square double-whole head have no
			// general, notehead or fill entries.
			smuflNames.put(0x55, "noteheadSlashWhiteWhole");
			smuflParents.put(0x55, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteWhole", 0x55);

			smuflNames.put(0x56, "noteheadDoubleWholeSquare");
			smuflParents.put(0x56, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeSquare", 0x56);

			// unicode/2:breve
			names.put(0x0057, "breve");
			// The breve is grouped under the general parent "metronome", the same parent the space
			// at 0x20 uses. Its SMuFL name is noteheadDoubleWhole.
			parents.put(0x0057, "metronome");
			symbols.put("breve", 0x0057);
			smuflNames.put(0x57, "noteheadDoubleWhole");
			smuflParents.put(0x57, "other-notation");
			smuflSymbols.put("noteheadDoubleWhole", 0x57);

			// Circle-x has no fill state, so one code serves both open and closed requests. 0x59
			// and 0x5A share the notehead name "circle-x" but add nothing to the notehead reverse
			// tables.
			noteheadNames.put(0x58, "circle-x");
			noteheadOpen.put("circle-x", 0x58);
			noteheadClosed.put("circle-x", 0x58);
			smuflNames.put(0x58, "noteheadCircleX");
			smuflParents.put(0x58, "other-notation");
			smuflSymbols.put("noteheadCircleX", 0x58);

			// Same SMuFL name as 0x58 without a smuflSymbols entry, so the name noteheadCircleX
			// resolves only to 0x58.
			noteheadNames.put(0x59, "circle-x");
			smuflNames.put(0x59, "noteheadCircleX");
			smuflParents.put(0x59, "other-notation");

			noteheadNames.put(0x5A, "circle-x");
			smuflNames.put(0x5A, "noteheadXOrnateEllipse");
			smuflParents.put(0x5A, "other-notation");
			smuflSymbols.put("noteheadXOrnateEllipse", 0x5A);

			noteheadNames.put(0x5B, "none");
			noteheadNames.put(0x5C, "none");
			noteheadNames.put(0x5D, "none");

			// Open counterpart of the filled rectangle at 0x36. "rectangle" resolves here in
			// noteheadOpen and to 0x36 in noteheadClosed.
			noteheadNames.put(0x5E, "rectangle");
			noteheadFilled.put(0x5E, "no");
			noteheadOpen.put("rectangle", 0x5E);
			smuflNames.put(0x5E, "noteheadSquareWhite");
			smuflParents.put(0x5E, "other-notation");
			// open-square

			noteheadNames.put(0x5F, "inverted triangle");
			noteheadFilled.put(0x5F, "no");
			noteheadOpen.put("inverted triangle", 0x5F);
			noteheadOpen.put("arrow down", 0x5F);
			smuflNames.put(0x5F, "noteheadTriangleDownWhite");
			smuflParents.put(0x5F, "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhite", 0x5F);
			// open-triangle-down

			noteheadNames.put(0x60, "none");

			// unicode/2:sharp paren
			names.put(0x0061, "sharp paren");
			// Parenthesized sharp, filed in the general, accidental and SMuFL tables like the
			// other accidentals, each under its own name so the reverse lookups stay one-to-one.
			parents.put(0x0061, "accidental-mark");
			symbols.put("sharp paren", 0x0061);
			acciNames.put(0x61, "sharp paren");
			acciSymbols.put("sharp paren", 0x61);
			smuflNames.put(0x61, "accidentalSharpParens");
			smuflParents.put(0x61, "other-notation");
			smuflSymbols.put("accidentalSharpParens", 0x61);

			// ♭ = unicode/2:flat
			names.put(0x0062, "flat");
			parents.put(0x0062, "accidental-mark");
			symbols.put("flat", 0x0062);
			acciNames.put(0x62, "flat");
			acciSymbols.put("flat", 0x62);
			smuflNames.put(0x62, "accidentalFlat");
			smuflParents.put(0x62, "other-notation");
			smuflSymbols.put("accidentalFlat", 0x62);

			// unicode/2:fretboard3String nut
			smuflNames.put(0x63, "fretboard3StringNut");
			smuflParents.put(0x63, "other-notation");
			smuflSymbols.put("fretboard3StringNut", 0x63);

			// unicode/2:fretboard4String nut
			smuflNames.put(0x64, "fretboard4StringNut");
			smuflParents.put(0x64, "other-notation");
			smuflSymbols.put("fretboard4StringNut", 0x64);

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
			smuflSymbols.put("noteheadCircledBlack", 0x66);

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

			// unicode/2:quarter-flat, not matched by symbol
			names.put(0x0069, "quarter-flat");
			parents.put(0x0069, "accidental-mark");
			// This code reuses the general name "quarter-flat" but writes no symbols or
			// acciSymbols entry, and its accidental name is "other". A name lookup of
			// "quarter-flat" therefore still gives 0x42. This code is reached by code or by its
			// own SMuFL name. 0xC2 and 0xF2 follow the same pattern.
			acciNames.put(0x69, "other");
			smuflNames.put(0x69, "accidentalQuarterToneFlatFilledReversed");
			smuflParents.put(0x69, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatFilledReversed", 0x69);

			// unicode/2:flat-up
			names.put(0x006A, "flat-up");
			parents.put(0x006A, "accidental-mark");
			symbols.put("flat-up", 0x006A);
			acciNames.put(0x6A, "flat-up");
			acciSymbols.put("flat-up", 0x6A);
			smuflNames.put(0x6A, "accidentalQuarterToneFlatArrowUp");
			smuflParents.put(0x6A, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatArrowUp", 0x6A);

			// unicode/2:natural-up
			names.put(0x006B, "natural-up");
			parents.put(0x006B, "accidental-mark");
			symbols.put("natural-up", 0x006B);
			acciNames.put(0x6B, "natural-up");
			acciSymbols.put("natural-up", 0x6B);
			smuflNames.put(0x6B, "accidentalQuarterToneSharpNaturalArrowUp");
			smuflParents.put(0x6B, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", 0x6B);

			// unicode/2:sharp-up
			names.put(0x006C, "sharp-up");
			parents.put(0x006C, "accidental-mark");
			symbols.put("sharp-up", 0x006C);
			acciNames.put(0x6C, "sharp-up");
			acciSymbols.put("sharp-up", 0x6C);

			// Sharp-up follows the full accidental pattern: general name and parent, accidental
			// pair, and SMuFL name pair all point at 0x6C.
			smuflNames.put(0x6C, "accidentalThreeQuarterTonesSharpArrowUp");
			smuflParents.put(0x6C, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", 0x6C);

			// ♯ = unicode/2:sharp
			names.put(0x006D, "sharp");
			parents.put(0x006D, "accidental-mark");
			symbols.put("sharp", 0x006D);
			acciNames.put(0x6D, "sharp");
			acciSymbols.put("sharp", 0x6D);
			smuflNames.put(0x6D, "accidentalSharp");
			smuflParents.put(0x6D, "other-notation");
			smuflSymbols.put("accidentalSharp", 0x6D);

			// ♮ = unicode/2:natural
			names.put(0x006E, "natural");
			parents.put(0x006E, "accidental-mark");
			symbols.put("natural", 0x006E);
			acciNames.put(0x6E, "natural");
			acciSymbols.put("natural", 0x6E);
			smuflNames.put(0x6E, "accidentalNatural");
			smuflParents.put(0x6E, "other-notation");
			smuflSymbols.put("accidentalNatural", 0x6E);

			// unicode/2:harmonic
			names.put(0x006F, "harmonic");
			parents.put(0x006F, "technical");
			symbols.put("harmonic", 0x006F);
			// The degree sign U+00B0 is set only in chordNames, with no chordSymbols partner. A
			// chord-text lookup of that sign therefore does not reach 0x6F, while a code lookup of
			// 0x6F returns it. The same code is also the "harmonic" technical mark.
			chordNames.put(0x6F, "\u00B0");
			smuflNames.put(0x6F, "stringsHarmonic");
			smuflParents.put(0x6F, "other-technical");
			smuflSymbols.put("stringsHarmonic", 0x6F);

			// unicode/2:pict-half-open-2
			smuflNames.put(0x0070, "pictHalfOpen2");
			// A SMuFL-only technical glyph. Its key is written 0x0070 in two places and 0x70 in
			// the third; both are the same int.
			smuflParents.put(0x0070, "other-technical");
			smuflSymbols.put("pictHalfOpen2", 0x70);

			// unicode/2:harmon-mute-half-left
			names.put(0x0071, "harmon-mute half left");
			parents.put(0x0071, "technical");
			// Two general names resolve to 0x71, so the shorter "harmon-mute half" selects the
			// left-hand variant rather than 0x51.
			symbols.put("harmon-mute half", 0x0071);
			symbols.put("harmon-mute half left", 0x0071);
			smuflNames.put(0x71, "brassHarmonMuteStemHalfLeft");
			smuflParents.put(0x71, "other-technical");
			smuflSymbols.put("brassHarmonMuteStemHalfLeft", 0x71);

			// 𝄼 = unicode/2:half-rest
			names.put(0x0072, "half rest");
			// The half rest uses the general parent "other-direction", unlike the accidental and
			// technical groups, while its SMuFL parent stays "other-notation".
			parents.put(0x0072, "other-direction");
			symbols.put("half rest", 0x0072);
			smuflNames.put(0x72, "restHalf");
			smuflParents.put(0x72, "other-notation");
			smuflSymbols.put("restHalf", 0x72);

			// Filled diamond duplicate: its SMuFL name matches 0x33 with no reverse entry, so name
			// lookups land on 0x33 and only code lookups reach 0x74.
			noteheadNames.put(0x74, "diamond");
			noteheadFilled.put(0x74, "yes");
			smuflNames.put(0x74, "noteheadDiamondBlack");
			smuflParents.put(0x74, "other-notation");

			noteheadNames.put(0x75, "diamond");
			noteheadFilled.put(0x75, "no");
			smuflNames.put(0x75, "noteheadDiamondWhole");
			smuflParents.put(0x75, "other-notation");

			// Both 0x76 and 0x77 are open "normal" heads with their own SMuFL reverse names.
			// Neither is placed in noteheadOpen, which keeps "normal" pointing at 0xFA.
			noteheadNames.put(0x76, "normal");
			noteheadFilled.put(0x76, "no");
			smuflNames.put(0x76, "noteheadDoubleWholeAlt");
			smuflParents.put(0x76, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeAlt", 0x76);

			// unicode/2:1d15d
			noteheadNames.put(0x77, "normal");
			noteheadFilled.put(0x77, "no");
			smuflNames.put(0x77, "noteheadWhole");
			smuflParents.put(0x77, "other-notation");
			smuflSymbols.put("noteheadWhole", 0x77);

			// unicode/1:\u2715 (Multiplication X)
			noteheadNames.put(0x78, "x");
			// The x head has no fill state, so 0x78 answers both open and closed "x" requests.
			// 0x79 and 0x7A share the "x" name but only 0x7A gets a SMuFL reverse entry.
			noteheadOpen.put("x", 0x78);
			noteheadClosed.put("x", 0x78);
			smuflNames.put(0x78, "noteheadXBlack");
			smuflParents.put(0x78, "other-notation");
			smuflSymbols.put("noteheadXBlack", 0x78);

			noteheadNames.put(0x79, "x");
			smuflNames.put(0x79, "noteheadXBlack");
			smuflParents.put(0x79, "other-notation");

			noteheadNames.put(0x7A, "x");
			smuflNames.put(0x7A, "noteheadXOrnate");
			smuflParents.put(0x7A, "other-notation");
			smuflSymbols.put("noteheadXOrnate", 0x7A);

			noteheadNames.put(0x7B, "none");
			noteheadNames.put(0x7C, "none");
			noteheadNames.put(0x7D, "none");
			noteheadNames.put(0x7E, "none");
			noteheadNames.put(0x7F, "none");
			noteheadNames.put(0x80, "none");

			// unicode/2:double-sharp paren
			names.put(0x0081, "double-sharp paren");
			parents.put(0x0081, "accidental-mark");
			symbols.put("double-sharp paren", 0x0081);
			acciNames.put(0x81, "double-sharp paren");
			acciSymbols.put("double-sharp paren", 0x81);
			// 0x81 is both the parenthesized double-sharp accidental and the notehead "x paren".
			// That notehead is the same in open and closed form, so both reverse tables point
			// here. No SMuFL entry is written for this code.
			noteheadNames.put(0x81, "x paren");
			noteheadOpen.put("x paren", 0x81);
			noteheadClosed.put("x paren", 0x81);

			// Another run of "none" codes. Each receives only a notehead name, so a lookup by any
			// of them reports no notehead and no reverse table leads back to them.
			noteheadNames.put(0x82, "none");
			noteheadNames.put(0x83, "none");
			noteheadNames.put(0x84, "none");
			noteheadNames.put(0x85, "none");
			noteheadNames.put(0x86, "none");
			noteheadNames.put(0x87, "none");
			noteheadNames.put(0x88, "none");
			noteheadNames.put(0x89, "none");
			noteheadNames.put(0x8A, "none");
			noteheadNames.put(0x8B, "none");

			// ♭♭⸩ = unicode/2:flat-flat paren
			names.put(0x008C, "flat-flat paren");
			parents.put(0x008C, "accidental-mark");
			symbols.put("flat-flat paren", 0x008C);
			acciNames.put(0x8C, "flat-flat paren");
			// The parenthesized double flat gets general and accidental entries only, with no
			// SMuFL names, so SMuFL lookups never return 0x8C.
			acciSymbols.put("flat-flat paren", 0x8C);

			noteheadNames.put(0x8D, "none");
			noteheadNames.put(0x8E, "none");
			noteheadNames.put(0x8F, "none");
			noteheadNames.put(0x90, "none");
			noteheadNames.put(0x91, "none");
			noteheadNames.put(0x92, "none");
			noteheadNames.put(0x93, "none");
			noteheadNames.put(0x94, "none");
			noteheadNames.put(0x95, "none");

			noteheadNames.put(0x96, "none");
			noteheadNames.put(0x97, "none");
			noteheadNames.put(0x98, "none");
			noteheadNames.put(0x99, "none");
			noteheadNames.put(0x9A, "none");
			noteheadNames.put(0x9B, "none");
			noteheadNames.put(0x9C, "none");

			noteheadNames.put(0x9D, "none");
			noteheadNames.put(0x9E, "none");
			noteheadNames.put(0x9F, "none");
			noteheadNames.put(0xA0, "none");
			noteheadNames.put(0xA1, "none");
			noteheadNames.put(0xA2, "none");
			noteheadNames.put(0xA3, "none");
			noteheadNames.put(0xA4, "none");
			noteheadNames.put(0xA5, "none");
			noteheadNames.put(0xA6, "none");
			noteheadNames.put(0xA7, "none");
			noteheadNames.put(0xA8, "none");
			noteheadNames.put(0xA9, "none");
			noteheadNames.put(0xAA, "none");
			noteheadNames.put(0xAB, "none");
			noteheadNames.put(0xAC, "none");
			noteheadNames.put(0xAD, "none");
			noteheadNames.put(0xAE, "none");
			noteheadNames.put(0xAF, "none");

			noteheadNames.put(0xB0, "none");
			noteheadNames.put(0xB1, "none");
			noteheadNames.put(0xB2, "none");
			noteheadNames.put(0xB3, "none");
			noteheadNames.put(0xB4, "none");

			// unicode/2:quarter-sharp
			names.put(0x00B5, "quarter-sharp");
			parents.put(0x00B5, "accidental-mark");
			symbols.put("quarter-sharp", 0x00B5);
			// Quarter-sharp is the code the general and accidental reverse tables give for that
			// name. The similarly named 0xC2 is kept out of them and marked "other".
			acciNames.put(0xB5, "quarter-sharp");
			acciSymbols.put("quarter-sharp", 0xB5);
			smuflNames.put(0xB5, "accidentalQuarterToneSharpStein");
			smuflParents.put(0xB5, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpStein", 0xB5);

			noteheadNames.put(0xB6, "none");
			noteheadNames.put(0xB7, "none");
			noteheadNames.put(0xB8, "none");
			noteheadNames.put(0xB9, "none");

			// ♭♭ = unicode/2:flat-flat
			names.put(0x00BA, "flat-flat");
			parents.put(0x00BA, "accidental-mark");
			symbols.put("flat-flat", 0x00BA);
			acciNames.put(0xBA, "flat-flat");
			acciSymbols.put("flat-flat", 0xBA);
			smuflNames.put(0xBA, "accidentalDoubleFlat");
			smuflParents.put(0xBA, "other-notation");
			smuflSymbols.put("accidentalDoubleFlat", 0xBA);

			noteheadNames.put(0xBB, "none");
			noteheadNames.put(0xBC, "none");
			noteheadNames.put(0xBD, "none");
			noteheadNames.put(0xBE, "none");
			noteheadNames.put(0xBF, "none");
			noteheadNames.put(0xC0, "none");
			noteheadNames.put(0xC1, "none");

			// unicode/2:quarter-sharp, not matched by symbol
			names.put(0x00C2, "quarter-sharp");
			parents.put(0x00C2, "accidental-mark");
			// Second quarter-sharp glyph, marked "other" like 0x69. It is reachable by code and by
			// the SMuFL name accidentalQuarterToneSharp4, but not by "quarter-sharp".
			acciNames.put(0xC2, "other");
			smuflNames.put(0xC2, "accidentalQuarterToneSharp4");
			smuflParents.put(0xC2, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharp4", 0xC2);

			noteheadNames.put(0xC3, "none");
			noteheadNames.put(0xC4, "none");
			noteheadNames.put(0xC5, "none");
			noteheadNames.put(0xC6, "none");
			noteheadNames.put(0xC7, "none");
			noteheadNames.put(0xC8, "none");
			noteheadNames.put(0xC9, "none");
			noteheadNames.put(0xCA, "none");
			noteheadNames.put(0xCB, "none");
			noteheadNames.put(0xCC, "none");
			noteheadNames.put(0xCD, "none");
			noteheadNames.put(0xCE, "none");

			// unicode/1:●
			noteheadNames.put(0xCF, "normal");
			noteheadFilled.put(0xCF, "yes");
			// This is the code the reverse tables use for a filled normal head: noteheadClosed
			// "normal" and "so", and smuflSymbols noteheadBlack. The earlier 0x35 carries the same
			// names only in the forward direction.
			noteheadClosed.put("normal", 0xCF);
			noteheadClosed.put("so", 0xCF);

			smuflNames.put(0xCF, "noteheadBlack");
			smuflParents.put(0xCF, "other-notation");
			smuflSymbols.put("noteheadBlack", 0xCF);
			smuflSymbols.put("noteShapeRoundBlack", 0xCF);
			// solid-circle

			noteheadNames.put(0xD0, "none");
			noteheadNames.put(0xD1, "none");
			noteheadNames.put(0xD2, "none");
			noteheadNames.put(0xD3, "none");
			noteheadNames.put(0xD4, "none");
			noteheadNames.put(0xD5, "none");
			noteheadNames.put(0xD6, "none");
			noteheadNames.put(0xD7, "none");
			noteheadNames.put(0xD8, "none");
			noteheadNames.put(0xD9, "none");
			noteheadNames.put(0xDA, "none");
			noteheadNames.put(0xDB, "none");

			noteheadNames.put(0xDC, "none");
			noteheadNames.put(0xDD, "none");
			noteheadNames.put(0xDE, "none");
			noteheadNames.put(0xDF, "none");
			noteheadNames.put(0xE0, "none");

			noteheadNames.put(0xE1, "none");
			noteheadNames.put(0xE2, "none");
			noteheadNames.put(0xE3, "none");
			noteheadNames.put(0xE4, "none");
			noteheadNames.put(0xE5, "none");
			noteheadNames.put(0xE6, "none");
			noteheadNames.put(0xE7, "none");
			noteheadNames.put(0xE8, "none");
			noteheadNames.put(0xE9, "none");
			noteheadNames.put(0xEA, "none");
			noteheadNames.put(0xEB, "none");
			noteheadNames.put(0xEC, "none");
			noteheadNames.put(0xED, "none");
			noteheadNames.put(0xEE, "none");
			noteheadNames.put(0xEF, "none");
			noteheadNames.put(0xF0, "none");
			noteheadNames.put(0xF1, "none");

			// unicode/2:quarter-flat, not matched by symbol
			names.put(0x00F2, "quarter-flat");
			parents.put(0x00F2, "accidental-mark");
			// Third "quarter-flat" code, marked "other" and kept out of symbols and acciSymbols,
			// so it is found only by code or by accidentalQuarterToneFlat4.
			acciNames.put(0xF2, "other");
			smuflNames.put(0xF2, "accidentalQuarterToneFlat4");
			smuflParents.put(0xF2, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlat4", 0xF2);

			noteheadNames.put(0xF3, "none");

			// unicode/2:three-quarters-sharp
			names.put(0x00F4, "three-quarters-sharp");
			parents.put(0x00F4, "accidental-mark");
			symbols.put("three-quarters-sharp", 0x00F4);
			acciNames.put(0xF4, "three-quarters-sharp");
			acciSymbols.put("three-quarters-sharp", 0xF4);
			smuflNames.put(0xF4, "accidentalThreeQuarterTonesSharpStein");
			smuflParents.put(0xF4, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", 0xF4);

			noteheadNames.put(0xF5, "none");
			noteheadNames.put(0xF6, "none");
			noteheadNames.put(0xF7, "none");
			noteheadNames.put(0xF8, "none");
			noteheadNames.put(0xF9, "none");

			// unicode/1:○
			noteheadNames.put(0xFA, "normal");
			noteheadFilled.put(0xFA, "no");
			// Open counterpart of 0xCF: noteheadOpen "normal" and "so" and smuflSymbols
			// noteheadHalf all resolve here rather than to 0x25.
			noteheadOpen.put("normal", 0xFA);
			noteheadOpen.put("so", 0xFA);

			smuflNames.put(0xFA, "noteheadHalf");
			smuflParents.put(0xFA, "other-notation");
			smuflSymbols.put("noteheadHalf", 0xFA);
			smuflSymbols.put("noteShapeRoundWhite", 0xFA);
			// open-circle

			noteheadNames.put(0xFB, "none");
			noteheadNames.put(0xFC, "none");
			noteheadNames.put(0xFD, "none");
			noteheadNames.put(0xFE, "none");
			// The last "none" entry ends the walk through the codes in ascending order. Any new
			// glyph entry must be added before the lockFontSpecificMaps call below.
			noteheadNames.put(0xFF, "none");

			// Called once, after every table entry above is written and still inside the try, so
			// any exception it raises is wrapped the same way as a failing put.
			lockFontSpecificMaps();

		} catch (Exception ex) {
			// convert runtime and static init exceptions
			// into a runtime exception
			throw new FinaleFontRuntimeException(ex, "JazzPerc constructor");
		}
	}

}
