/*
 * Builds one eagerly created lookup table for a percussion font, keyed by character codes from
 * 0x20 to 0xff. The private constructor fills the inherited maps in a single pass. Forward maps
 * take a code to a general name and parent category, a notehead shape and filled flag, an
 * accidental or chord name, and a SMuFL glyph name with its parent. Reverse maps take those names
 * back to a code. Where several codes share a forward name, the code places only one of them in
 * each reverse map, so no reverse key is ever put twice. lockFontSpecificMaps runs only after
 * every entry is placed, and callers reach the finished tables through getInstance.
 */
package com.talvovia.fonttools;

//==================================================================================================================================
/**
\class KousakuPercussion
\brief Maps the characters of the Kousaku percussion font.
*/
final class KousakuPercussion extends PercussionFont
{
	/**
	 * Created during class initialization, so the whole table is built the first time the class is
	 * used. Any exception from the constructor surfaces at that moment as an
	 * ExceptionInInitializerError rather than at a later lookup.
	 */
	private final static KousakuPercussion INSTANCE = new KousakuPercussion();

	/**
	 * Returns the one shared instance without creating anything. The JVM runs class initialization
	 * once and in a thread-safe way, so concurrent first calls need no locking here and all see
	 * the same fully built object.
	 */
	public static KousakuPercussion getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Private, so the only instance this class makes is INSTANCE. The constructor takes no input:
	 * every entry below is a fixed literal, and each block binds a local constant to one code and
	 * then registers it in the maps it belongs to.
	 */
	private KousakuPercussion()
	{
		// The loop body runs exactly once. The try block either reaches the break after locking
		// the maps, or an exception leaves through the catch, which always throws, so control
		// never returns to the top of the loop.
		for(;;)
		{
			try
			{
				// The space character is the lowest code this font registers. Its general name
				// places it under the metronome parent.
				final int SPACE = 0x20;
				names.put(SPACE, "space");
				parents.put(SPACE, "metronome");

				// The "none" notehead is keyed to the space code in both the open and the closed
				// reverse map. Many later codes carry the forward name "none" with no reverse
				// entry, so looking up "none" always resolves to 0x20.
				noteheadNames.put(SPACE, "none");
				noteheadOpen.put("none", SPACE);
				noteheadClosed.put("none", SPACE);

				final int U21 = 0x21; // !
				// Hollow triangle. It is the open glyph for "triangle", "arrow up" and the solfege
				// syllable "do"; U31 is its filled counterpart for all three.
				noteheadNames.put(U21, "triangle");
				noteheadFilled.put(U21, "no");
				noteheadOpen.put("triangle", U21);
				noteheadOpen.put("arrow up", U21);
				noteheadOpen.put("do", U21);
				chordNames.put(U21, "^");
				chordSymbols.put("^", U21);
				smuflNames.put(U21, "noteheadTriangleUpWhite");
				smuflParents.put(U21, "other-notation");
				smuflSymbols.put("noteheadTriangleUpWhite", U21);
				smuflSymbols.put("noteShapeTriangleUpWhite", U21);

				// Like the other forward-only "none" entries below, this records that the code has
				// no notehead shape. It adds nothing to any reverse map, so it never competes with
				// the space code.
				final int U22 = 0x22;
				noteheadNames.put(U22, "none");

				// Open diamond, also filed under the solfege syllable "mi". Its filled counterpart
				// is U33, which registers the same two keys in noteheadClosed. Both SMuFL aliases
				// resolve to this code.
				final int U23 = 0x23;
				noteheadNames.put(U23, "diamond");
				noteheadFilled.put(U23, "no");
				noteheadOpen.put("diamond", U23);
				noteheadOpen.put("mi", U23);
				smuflNames.put(U23, "noteheadDiamondWhite");
				smuflParents.put(U23, "other-notation");
				smuflSymbols.put("noteheadDiamondWhite", U23);
				smuflSymbols.put("noteShapeDiamondWhite", U23);

				// Open "fa up". Two SMuFL names point to this one code, but smuflNames stores only
				// the notehead form. A lookup from code to name and back therefore goes through
				// noteheadTriangleUpRightWhite. The closed twin is U34.
				final int U24 = 0x24;
				noteheadNames.put(U24, "fa up");
				noteheadFilled.put(U24, "no");
				noteheadOpen.put("fa up", U24);
				smuflNames.put(U24, "noteheadTriangleUpRightWhite");
				smuflParents.put(U24, "other-notation");
				smuflSymbols.put("noteheadTriangleUpRightWhite", U24);
				smuflSymbols.put("noteShapeTriangleLeftWhite", U24);

				// An open "normal" notehead with only forward entries. Reverse lookups of
				// "normal", "so" and "noteheadHalf" are owned by 0xfa near the end of the table,
				// not by this code.
				final int U25 = 0x25;
				noteheadNames.put(U25, "normal");
				noteheadFilled.put(U25, "no");
				smuflNames.put(U25, "noteheadHalf");
				smuflParents.put(U25, "other-notation");

				// Open "ti", paired with the filled U37. Each of the two codes registers its own
				// pair of SMuFL aliases.
				final int U26 = 0x26;
				noteheadNames.put(U26, "ti");
				noteheadFilled.put(U26, "no");
				noteheadOpen.put("ti", U26);
				smuflNames.put(U26, "noteheadTriangleRoundDownWhite");
				smuflParents.put(U26, "other-notation");
				smuflSymbols.put("noteheadTriangleRoundDownWhite", U26);
				smuflSymbols.put("noteShapeTriangleRoundWhite", U26);

				final int U27 = 0x27;
				noteheadNames.put(U27, "none");

				// Open "left triangle". It registers only one SMuFL name in the reverse map,
				// unlike most shaped noteheads here, which register both a notehead and a
				// noteShape alias. The filled twin is U39.
				final int U28 = 0x28;
				noteheadNames.put(U28, "left triangle");
				noteheadFilled.put(U28, "no");
				noteheadOpen.put("left triangle", U28);
				smuflNames.put(U28, "noteheadTriangleRightWhite");
				smuflParents.put(U28, "other-notation");
				smuflSymbols.put("noteheadTriangleRightWhite", U28);

				// Open square, also filed under "la". The filled twin is U30. U5E reuses the SMuFL
				// name noteheadSquareWhite without a reverse entry, so that name resolves here.
				final int U29 = 0x29;
				noteheadNames.put(U29, "square");
				noteheadFilled.put(U29, "no");
				noteheadOpen.put("square", U29);
				noteheadOpen.put("la", U29);
				smuflNames.put(U29, "noteheadSquareWhite");
				smuflParents.put(U29, "other-notation");
				smuflSymbols.put("noteheadSquareWhite", U29);
				smuflSymbols.put("noteShapeSquareWhite", U29);

				// Open "fa", paired with the filled U38.
				final int U2A = 0x2A;
				noteheadNames.put(U2A, "fa");
				noteheadFilled.put(U2A, "no");
				noteheadOpen.put("fa", U2A);
				smuflNames.put(U2A, "noteheadTriangleLeftWhite");
				smuflParents.put(U2A, "other-notation");
				smuflSymbols.put("noteheadTriangleLeftWhite", U2A);
				smuflSymbols.put("noteShapeTriangleRightWhite", U2A);

				// This code serves two roles. It is the general "stopped" technical mark and also
				// the cross notehead. Because the cross has no hollow or solid form, the same code
				// fills both the open and closed slots. Like every code placed in both of those
				// maps, it has no noteheadFilled value.
				final int U2B = 0x2B;
				names.put(U2B, "stopped");
				parents.put(U2B, "technical");
				symbols.put("stopped", U2B);

				noteheadNames.put(U2B, "cross");
				noteheadOpen.put("cross", U2B);
				noteheadClosed.put("cross", U2B);
				chordNames.put(U2B, "+");
				chordSymbols.put("+", U2B);
				smuflNames.put(U2B, "noteheadPlusBlack");
				smuflParents.put(U2B, "other-notation");
				smuflSymbols.put("noteheadPlusBlack", U2B);

				final int U2C = 0x2C;
				noteheadNames.put(U2C, "none");

				// The filled inverted triangle, also filed as "arrow down". Its open counterpart
				// is U5F, registered further down.
				final int U2D = 0x2D;
				noteheadNames.put(U2D, "inverted triangle");
				noteheadFilled.put(U2D, "yes");
				noteheadClosed.put("inverted triangle", U2D);
				noteheadClosed.put("arrow down", U2D);
				smuflNames.put(U2D, "noteheadTriangleDownBlack");
				smuflParents.put(U2D, "other-notation");
				smuflSymbols.put("noteheadTriangleDownBlack", U2D);

				// The slash notehead used for both open and closed lookups, with no filled flag.
				// U53 carries the same SMuFL name but no reverse entry, so
				// noteheadSlashVerticalEnds resolves here.
				final int U2F = 0x2F;
				noteheadNames.put(U2F, "slash");
				noteheadOpen.put("slash", U2F);
				noteheadClosed.put("slash", U2F);
				smuflNames.put(U2F, "noteheadSlashVerticalEnds");
				smuflParents.put(U2F, "other-notation");
				smuflSymbols.put("noteheadSlashVerticalEnds", U2F);

				// Closed square and "la". U36 also names noteheadSquareBlack but adds no
				// smuflSymbols entry, so the reverse lookup of that name stays on this code.
				final int U30 = 0x30;
				noteheadNames.put(U30, "square");
				noteheadFilled.put(U30, "yes");
				noteheadClosed.put("square", U30);
				noteheadClosed.put("la", U30);
				smuflNames.put(U30, "noteheadSquareBlack");
				smuflParents.put(U30, "other-notation");
				smuflSymbols.put("noteheadSquareBlack", U30);
				smuflSymbols.put("noteShapeSquareBlack", U30);

				// Closed triangle, "arrow up" and "do". These keys mirror the open ones registered
				// at U21.
				final int U31 = 0x31;
				noteheadNames.put(U31, "triangle");
				noteheadFilled.put(U31, "yes");
				noteheadClosed.put("triangle", U31);
				noteheadClosed.put("arrow up", U31);
				noteheadClosed.put("do", U31);
				smuflNames.put(U31, "noteheadTriangleUpBlack");
				smuflParents.put(U31, "other-notation");
				smuflSymbols.put("noteheadTriangleUpBlack", U31);
				smuflSymbols.put("noteShapeTriangleUpBlack", U31);

				// Closed "re". Its open counterpart is U40, which sits after the punctuation
				// placeholders.
				final int U32 = 0x32;
				noteheadNames.put(U32, "re");
				noteheadFilled.put(U32, "yes");
				noteheadClosed.put("re", U32);
				smuflNames.put(U32, "noteheadMoonBlack");
				smuflParents.put(U32, "other-notation");
				smuflSymbols.put("noteheadMoonBlack", U32);
				smuflSymbols.put("noteShapeMoonBlack", U32);

				final int U33 = 0x33;
				noteheadNames.put(U33, "diamond");
				noteheadFilled.put(U33, "yes");
				noteheadClosed.put("diamond", U33);
				noteheadClosed.put("mi", U33);
				smuflNames.put(U33, "noteheadDiamondBlack");
				smuflParents.put(U33, "other-notation");
				smuflSymbols.put("noteheadDiamondBlack", U33);
				smuflSymbols.put("noteShapeDiamondBlack", U33);

				final int U34 = 0x34;
				noteheadNames.put(U34, "fa up");
				noteheadFilled.put(U34, "yes");
				noteheadClosed.put("fa up", U34);
				smuflNames.put(U34, "noteheadTriangleUpRightBlack");
				smuflParents.put(U34, "other-notation");
				smuflSymbols.put("noteheadTriangleUpRightBlack", U34);
				smuflSymbols.put("noteShapeTriangleLeftBlack", U34);

				// A filled "normal" notehead with only forward entries. The closed "normal" and
				// "so" keys and the reverse SMuFL name noteheadBlack all belong to 0xcf.
				final int U35 = 0x35;
				noteheadNames.put(U35, "normal");
				noteheadFilled.put(U35, "yes");
				smuflNames.put(U35, "noteheadBlack");
				smuflParents.put(U35, "other-notation");

				// Closed "rectangle". It shares the SMuFL name noteheadSquareBlack with U30. Here
				// is the worked case: smuflNames maps 0x36 to that name, but smuflSymbols maps the
				// name back to 0x30.
				final int U36 = 0x36;
				noteheadNames.put(U36, "rectangle");
				noteheadFilled.put(U36, "yes");
				noteheadClosed.put("rectangle", U36);
				smuflNames.put(U36, "noteheadSquareBlack");
				smuflParents.put(U36, "other-notation");

				final int U37 = 0x37;
				noteheadNames.put(U37, "ti");
				noteheadFilled.put(U37, "yes");
				noteheadClosed.put("ti", U37);
				smuflNames.put(U37, "noteheadTriangleRoundDownBlack");
				smuflParents.put(U37, "other-notation");
				smuflSymbols.put("noteheadTriangleRoundDownBlack", U37);
				smuflSymbols.put("noteShapeTriangleRoundBlack", U37);

				final int U38 = 0x38;
				noteheadNames.put(U38, "fa");
				noteheadFilled.put(U38, "yes");
				noteheadClosed.put("fa", U38);
				smuflNames.put(U38, "noteheadTriangleLeftBlack");
				smuflParents.put(U38, "other-notation");
				smuflSymbols.put("noteheadTriangleLeftBlack", U38);
				smuflSymbols.put("noteShapeTriangleRightBlack", U38);

				final int U39 = 0x39;
				noteheadNames.put(U39, "left triangle");
				noteheadFilled.put(U39, "yes");
				noteheadClosed.put("left triangle", U39);
				smuflNames.put(U39, "noteheadTriangleRightBlack");
				smuflParents.put(U39, "other-notation");
				smuflSymbols.put("noteheadTriangleRightBlack", U39);

				// The codes 0x3a through 0x3e are forward-only "none" placeholders.
				final int U3A = 0x3A;
				noteheadNames.put(U3A, "none");

				final int U3B = 0x3B;
				noteheadNames.put(U3B, "none");

				final int U3C = 0x3C;
				noteheadNames.put(U3C, "none");

				final int U3D = 0x3D;
				noteheadNames.put(U3D, "none");

				final int U3E = 0x3E;
				noteheadNames.put(U3E, "none");

				// A horizontal-end slash with no open or closed entry. A reverse lookup of "slash"
				// returns 0x2f, while its own SMuFL name does resolve to this code.
				final int U3F = 0x3F;
				noteheadNames.put(U3F, "slash");
				smuflNames.put(U3F, "noteheadSlashHorizontalEnds");
				smuflParents.put(U3F, "other-notation");
				smuflSymbols.put("noteheadSlashHorizontalEnds", U3F);

				final int U40 = 0x40;
				noteheadNames.put(U40, "re");
				noteheadFilled.put(U40, "no");
				noteheadOpen.put("re", U40);
				smuflNames.put(U40, "noteheadMoonWhite");
				smuflParents.put(U40, "other-notation");
				smuflSymbols.put("noteheadMoonWhite", U40);
				smuflSymbols.put("noteShapeMoonWhite", U40);

				// This is the first accidental. Each accidental is written twice: once to the
				// general names, parents and symbols maps under "accidental-mark", and once to the
				// accidental-specific acciNames and acciSymbols.
				final int U41 = 0x41;
				names.put(U41, "flat paren");
				parents.put(U41, "accidental-mark");
				symbols.put("flat paren", U41);

				acciNames.put(U41, "flat paren");
				acciSymbols.put("flat paren", U41);
				smuflNames.put(U41, "accidentalFlatParens");
				smuflParents.put(U41, "other-notation");
				smuflSymbols.put("accidentalFlatParens", U41);

				// The quarter-flat with its reverse entries. U69 and UF5 also carry the general
				// name "quarter-flat", but their accidental name is "other" and they add no
				// symbols entry. So symbols.get("quarter-flat") and
				// acciSymbols.get("quarter-flat") both yield 0x42, never 0x69 or 0xf5.
				final int U42 = 0x42;
				names.put(U42, "quarter-flat");
				parents.put(U42, "accidental-mark");
				symbols.put("quarter-flat", U42);

				acciNames.put(U42, "quarter-flat");
				acciSymbols.put("quarter-flat", U42);
				smuflNames.put(U42, "accidentalQuarterToneFlatStein");
				smuflParents.put(U42, "other-notation");
				smuflSymbols.put("accidentalQuarterToneFlatStein", U42);

				// The codes 0x43 and 0x44 exist only as SMuFL fretboard glyphs. They have no
				// general, notehead or accidental entry.
				final int U43 = 0x43; // C
				smuflNames.put(U43, "fretboard3String");
				smuflParents.put(U43, "other-notation");
				smuflSymbols.put("fretboard3String", U43);

				final int U44 = 0x44; // D
				smuflNames.put(U44, "fretboard4String");
				smuflParents.put(U44, "other-notation");
				smuflSymbols.put("fretboard4String", U44);

				// The open parenthesized normal notehead. The filled twin is U65.
				final int U45 = 0x45; // E
				noteheadNames.put(U45, "normal paren");
				noteheadFilled.put(U45, "no");
				noteheadOpen.put("normal paren", U45);
				smuflNames.put(U45, "noteheadHalfParens");
				smuflParents.put(U45, "other-notation");
				smuflSymbols.put("noteheadHalfParens", U45);

				// Open circled notehead. Both the large and regular SMuFL names resolve here, and
				// smuflNames stores the large form.
				final int U46 = 0x46; // F
				noteheadNames.put(U46, "circled");
				noteheadFilled.put(U46, "no");
				noteheadOpen.put("circled", U46);
				smuflNames.put(U46, "noteheadCircledHalfLarge");
				smuflParents.put(U46, "other-notation");
				smuflSymbols.put("noteheadCircledHalfLarge", U46);
				smuflSymbols.put("noteheadCircledHalf", U46);

				// Open "slashed". The filled twin is U67, and U4F also names itself "slashed"
				// without a reverse entry.
				final int U47 = 0x47; // G
				noteheadNames.put(U47, "slashed");
				noteheadFilled.put(U47, "no");
				noteheadOpen.put("slashed", U47);
				smuflNames.put(U47, "noteheadSlashedHalf1");
				smuflParents.put(U47, "other-notation");
				smuflSymbols.put("noteheadSlashedHalf1", U47);

				// Open "back slashed", paired with the filled U68.
				final int U48 = 0x48; // H
				noteheadNames.put(U48, "back slashed");
				noteheadFilled.put(U48, "no");
				noteheadOpen.put("back slashed", U48);
				smuflNames.put(U48, "noteheadSlashedHalf2");
				smuflParents.put(U48, "other-notation");
				smuflSymbols.put("noteheadSlashedHalf2", U48);

				// The three-quarters flat, registered in both the general and accidental maps with
				// matching names.
				final int U49 = 0x49; // I
				names.put(U49, "three-quarters-flat");
				parents.put(U49, "accidental-mark");
				symbols.put("three-quarters-flat", U49);

				acciNames.put(U49, "three-quarters-flat");
				acciSymbols.put("three-quarters-flat", U49);
				smuflNames.put(U49, "accidentalFilledReversedFlatAndFlat");
				smuflParents.put(U49, "other-notation");
				smuflSymbols.put("accidentalFilledReversedFlatAndFlat", U49);

				final int U4A = 0x4A; // J
				names.put(U4A, "flat-down");
				parents.put(U4A, "accidental-mark");
				symbols.put("flat-down", U4A);

				acciNames.put(U4A, "flat-down");
				acciSymbols.put("flat-down", U4A);
				smuflNames.put(U4A, "accidentalThreeQuarterTonesFlatArrowDown");
				smuflParents.put(U4A, "other-notation");
				smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", U4A);

				final int U4B = 0x4B; // K
				names.put(U4B, "natural-down");
				parents.put(U4B, "accidental-mark");
				symbols.put("natural-down", U4B);

				acciNames.put(U4B, "natural-down");
				acciSymbols.put("natural-down", U4B);
				smuflNames.put(U4B, "accidentalQuarterToneFlatNaturalArrowDown");
				smuflParents.put(U4B, "other-notation");
				smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", U4B);

				final int U4C = 0x4C; // L
				names.put(U4C, "sharp-down");
				parents.put(U4C, "accidental-mark");
				symbols.put("sharp-down", U4C);

				acciNames.put(U4C, "sharp-down");
				acciSymbols.put("sharp-down", U4C);
				smuflNames.put(U4C, "accidentalQuarterToneSharpArrowDown");
				smuflParents.put(U4C, "other-notation");
				smuflSymbols.put("accidentalQuarterToneSharpArrowDown", U4C);

				// The double sharp also gets the notehead name "x". It is not placed in
				// noteheadOpen or noteheadClosed, so a reverse lookup of "x" returns 0x78. This
				// code is found only through the accidental and general symbol maps.
				final int U4D = 0x4D; // M
				names.put(U4D, "double-sharp");
				parents.put(U4D, "accidental-mark");
				symbols.put("double-sharp", U4D);

				acciNames.put(U4D, "double-sharp");
				acciSymbols.put("double-sharp", U4D);
				noteheadNames.put(U4D, "x");
				smuflNames.put(U4D, "accidentalDoubleSharp");
				smuflParents.put(U4D, "other-notation");
				smuflSymbols.put("accidentalDoubleSharp", U4D);

				final int U4E = 0x4E; // N
				names.put(U4E, "natural paren");
				parents.put(U4E, "accidental-mark");
				symbols.put("natural paren", U4E);

				acciNames.put(U4E, "natural paren");
				acciSymbols.put("natural paren", U4E);
				smuflNames.put(U4E, "accidentalNaturalParens");
				smuflParents.put(U4E, "other-notation");
				smuflSymbols.put("accidentalNaturalParens", U4E);

				// A forward-only "slashed" notehead that is also the half-diminished chord symbol.
				// It is reached in reverse through chordSymbols and through its SMuFL chord name,
				// not through any notehead map.
				final int U4F = 0x4F; // O
				noteheadNames.put(U4F, "slashed");
				noteheadFilled.put(U4F, "no");
				chordNames.put(U4F, "\u00f8"); // half-diminished
				chordSymbols.put("\u00f8", U4F); // half-diminished
				smuflNames.put(U4F, "csymHalfDiminished");
				smuflParents.put(U4F, "other-notation");
				smuflSymbols.put("csymHalfDiminished", U4F);

				// The general symbols map receives two keys for this code. Both the bare
				// "harmon-mute" and "harmon-mute no" resolve to 0x50, but names stores only the
				// longer form. Its SMuFL parent is other-technical, not other-notation.
				final int U50 = 0x50; // P
				names.put(U50, "harmon-mute no");
				parents.put(U50, "technical");
				symbols.put("harmon-mute", U50);
				symbols.put("harmon-mute no", U50);
				smuflNames.put(U50, "brassHarmonMuteStemOpen");
				smuflParents.put(U50, "other-technical");
				smuflSymbols.put("brassHarmonMuteStemOpen", U50);

				// The half-right harmon mute. The matching half-left glyph at U71 has only SMuFL
				// entries.
				final int U51 = 0x51; // Q
				names.put(U51, "harmon-mute half right");
				parents.put(U51, "technical");
				symbols.put("harmon-mute half right", U51);
				smuflNames.put(U51, "brassHarmonMuteStemHalfRight");
				smuflParents.put(U51, "other-technical");
				smuflSymbols.put("brassHarmonMuteStemHalfRight", U51);

				final int U52 = 0x52;
				noteheadNames.put(U52, "none");

				// A forward-only slash. Its SMuFL name is owned in reverse by U2F.
				final int U53 = 0x53;
				noteheadNames.put(U53, "slash");
				smuflNames.put(U53, "noteheadSlashVerticalEnds");
				smuflParents.put(U53, "other-notation");

				// A forward-only open diamond. The "diamond" and noteheadDiamondWhite reverse
				// lookups stay on U23.
				final int U54 = 0x54;
				noteheadNames.put(U54, "diamond");
				noteheadFilled.put(U54, "no");
				smuflNames.put(U54, "noteheadDiamondWhite");
				smuflParents.put(U54, "other-notation");

				// The codes 0x55 and 0x56 are SMuFL-only glyphs with no general or notehead entry.
				final int U55 = 0x55;
				smuflNames.put(U55, "noteheadSlashWhiteWhole");
				smuflParents.put(U55, "other-notation");
				smuflSymbols.put("noteheadSlashWhiteWhole", U55);

				final int U56 = 0x56;
				smuflNames.put(U56, "noteheadDoubleWholeSquare");
				smuflParents.put(U56, "other-notation");
				smuflSymbols.put("noteheadDoubleWholeSquare", U56);

				// The breve appears under the metronome parent, like the space, and also resolves
				// through its SMuFL name.
				final int U57 = 0x57;
				names.put(U57, "breve");
				parents.put(U57, "metronome");
				symbols.put("breve", U57);
				smuflNames.put(U57, "noteheadDoubleWhole");
				smuflParents.put(U57, "other-notation");
				smuflSymbols.put("noteheadDoubleWhole", U57);

				// The circle-x notehead used for both open and closed lookups, with no filled
				// flag. U59 repeats the same SMuFL name without a reverse entry, and U5A is a
				// separate ornate variant that shares the notehead name.
				final int U58 = 0x58;
				noteheadNames.put(U58, "circle-x");
				noteheadOpen.put("circle-x", U58);
				noteheadClosed.put("circle-x", U58);
				smuflNames.put(U58, "noteheadCircleX");
				smuflParents.put(U58, "other-notation");
				smuflSymbols.put("noteheadCircleX", U58);

				final int U59 = 0x59;
				noteheadNames.put(U59, "circle-x");
				smuflNames.put(U59, "noteheadCircleX");
				smuflParents.put(U59, "other-notation");

				final int U5A = 0x5A;
				noteheadNames.put(U5A, "circle-x");
				smuflNames.put(U5A, "noteheadXOrnateEllipse");
				smuflParents.put(U5A, "other-notation");
				smuflSymbols.put("noteheadXOrnateEllipse", U5A);

				final int U5B = 0x5B;
				noteheadNames.put(U5B, "none");

				final int U5C = 0x5C;
				noteheadNames.put(U5C, "none");

				final int U5D = 0x5D;
				noteheadNames.put(U5D, "none");

				// Open "rectangle", the counterpart of U36. Its SMuFL name noteheadSquareWhite
				// resolves in reverse to U29, not here.
				final int U5E = 0x5E;
				noteheadNames.put(U5E, "rectangle");
				noteheadFilled.put(U5E, "no");
				noteheadOpen.put("rectangle", U5E);
				smuflNames.put(U5E, "noteheadSquareWhite");
				smuflParents.put(U5E, "other-notation");

				// Open inverted triangle and "arrow down", paired with U2D.
				final int U5F = 0x5F;
				noteheadNames.put(U5F, "inverted triangle");
				noteheadFilled.put(U5F, "no");
				noteheadOpen.put("inverted triangle", U5F);
				noteheadOpen.put("arrow down", U5F);
				smuflNames.put(U5F, "noteheadTriangleDownWhite");
				smuflParents.put(U5F, "other-notation");
				smuflSymbols.put("noteheadTriangleDownWhite", U5F);

				final int U60 = 0x60;
				noteheadNames.put(U60, "none");

				// The parenthesized sharp, registered in both the general and accidental maps.
				final int U61 = 0x61; // a
				names.put(U61, "sharp paren");
				parents.put(U61, "accidental-mark");
				symbols.put("sharp paren", U61);

				acciNames.put(U61, "sharp paren");
				acciSymbols.put("sharp paren", U61);
				smuflNames.put(U61, "accidentalSharpParens");
				smuflParents.put(U61, "other-notation");
				smuflSymbols.put("accidentalSharpParens", U61);

				final int U62 = 0x62; // b
				names.put(U62, "flat");
				parents.put(U62, "accidental-mark");
				symbols.put("flat", U62);

				acciNames.put(U62, "flat");
				acciSymbols.put("flat", U62);
				smuflNames.put(U62, "accidentalFlat");
				smuflParents.put(U62, "other-notation");
				smuflSymbols.put("accidentalFlat", U62);

				// The codes 0x63 and 0x64 are SMuFL-only fretboard glyphs, the nut variants of
				// 0x43 and 0x44.
				final int U63 = 0x63; // c
				smuflNames.put(U63, "fretboard3StringNut");
				smuflParents.put(U63, "other-notation");
				smuflSymbols.put("fretboard3StringNut", U63);

				final int U64 = 0x64; // d
				smuflNames.put(U64, "fretboard4StringNut");
				smuflParents.put(U64, "other-notation");
				smuflSymbols.put("fretboard4StringNut", U64);

				final int U65 = 0x65; // e
				noteheadNames.put(U65, "normal paren");
				noteheadFilled.put(U65, "yes");
				noteheadClosed.put("normal paren", U65);
				smuflNames.put(U65, "noteheadBlackParens");
				smuflParents.put(U65, "other-notation");
				smuflSymbols.put("noteheadBlackParens", U65);

				final int U66 = 0x66; // f
				noteheadNames.put(U66, "circled");
				noteheadFilled.put(U66, "yes");
				noteheadClosed.put("circled", U66);
				smuflNames.put(U66, "noteheadCircledBlackLarge");
				smuflParents.put(U66, "other-notation");
				smuflSymbols.put("noteheadCircledBlackLarge", U66);
				smuflSymbols.put("noteheadCircledBlack", U66);

				final int U67 = 0x67; // g
				noteheadNames.put(U67, "slashed");
				noteheadFilled.put(U67, "yes");
				noteheadClosed.put("slashed", U67);
				smuflNames.put(U67, "noteheadSlashedBlack1");
				smuflParents.put(U67, "other-notation");
				smuflSymbols.put("noteheadSlashedBlack1", U67);

				final int U68 = 0x68; // h
				noteheadNames.put(U68, "back slashed");
				noteheadFilled.put(U68, "yes");
				noteheadClosed.put("back slashed", U68);
				smuflNames.put(U68, "noteheadSlashedBlack2");
				smuflParents.put(U68, "other-notation");
				smuflSymbols.put("noteheadSlashedBlack2", U68);

				// The general name is "quarter-flat", but the accidental name is "other". Neither
				// the symbols nor the acciSymbols map gets a key here, so this code is reachable
				// in reverse only through its SMuFL name.
				final int U69 = 0x69; // i
				names.put(U69, "quarter-flat");
				parents.put(U69, "accidental-mark");

				acciNames.put(U69, "other");
				smuflNames.put(U69, "accidentalQuarterToneFlatFilledReversed");
				smuflParents.put(U69, "other-notation");
				smuflSymbols.put("accidentalQuarterToneFlatFilledReversed", U69);

				final int U6A = 0x6A; // j
				names.put(U6A, "flat-up");
				parents.put(U6A, "accidental-mark");
				symbols.put("flat-up", U6A);

				acciNames.put(U6A, "flat-up");
				acciSymbols.put("flat-up", U6A);
				smuflNames.put(U6A, "accidentalQuarterToneFlatArrowUp");
				smuflParents.put(U6A, "other-notation");
				smuflSymbols.put("accidentalQuarterToneFlatArrowUp", U6A);

				final int U6B = 0x6B; // k
				names.put(U6B, "natural-up");
				parents.put(U6B, "accidental-mark");
				symbols.put("natural-up", U6B);

				acciNames.put(U6B, "natural-up");
				acciSymbols.put("natural-up", U6B);
				smuflNames.put(U6B, "accidentalQuarterToneSharpNaturalArrowUp");
				smuflParents.put(U6B, "other-notation");
				smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", U6B);

				final int U6C = 0x6C; // l
				names.put(U6C, "sharp-up");
				parents.put(U6C, "accidental-mark");
				symbols.put("sharp-up", U6C);

				acciNames.put(U6C, "sharp-up");
				acciSymbols.put("sharp-up", U6C);
				smuflNames.put(U6C, "accidentalThreeQuarterTonesSharpArrowUp");
				smuflParents.put(U6C, "other-notation");
				smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", U6C);

				final int U6D = 0x6D; // m
				names.put(U6D, "sharp");
				parents.put(U6D, "accidental-mark");
				symbols.put("sharp", U6D);

				acciNames.put(U6D, "sharp");
				acciSymbols.put("sharp", U6D);
				smuflNames.put(U6D, "accidentalSharp");
				smuflParents.put(U6D, "other-notation");
				smuflSymbols.put("accidentalSharp", U6D);

				final int U6E = 0x6E; // n
				names.put(U6E, "natural");
				parents.put(U6E, "accidental-mark");
				symbols.put("natural", U6E);

				acciNames.put(U6E, "natural");
				acciSymbols.put("natural", U6E);
				smuflNames.put(U6E, "accidentalNatural");
				smuflParents.put(U6E, "other-notation");
				smuflSymbols.put("accidentalNatural", U6E);

				// The general "harmonic" technical mark is also given the diminished chord name.
				// No chordSymbols entry is added, so a reverse chord lookup of that character
				// finds no code.
				final int U6F = 0x6F; // o
				names.put(U6F, "harmonic");
				parents.put(U6F, "technical");
				symbols.put("harmonic", U6F);
				chordNames.put(U6F, "\u00b0"); // diminished
				smuflNames.put(U6F, "stringsHarmonic");
				smuflParents.put(U6F, "other-technical");
				smuflSymbols.put("stringsHarmonic", U6F);

				// The codes 0x70 and 0x71 are SMuFL-only technical glyphs, with parent
				// other-technical.
				final int U70 = 0x70; // p
				smuflNames.put(U70, "pictHalfOpen2");
				smuflParents.put(U70, "other-technical");
				smuflSymbols.put("pictHalfOpen2", U70);

				final int U71 = 0x71; // q
				smuflNames.put(U71, "brassHarmonMuteStemHalfLeft");
				smuflParents.put(U71, "other-technical");
				smuflSymbols.put("brassHarmonMuteStemHalfLeft", U71);

				// The half rest sits under other-direction in the general maps. Code 0x73 is not
				// registered in any map.
				final int U72 = 0x72; // r
				names.put(U72, "half rest");
				parents.put(U72, "other-direction");
				symbols.put("half rest", U72);
				smuflNames.put(U72, "restHalf");
				smuflParents.put(U72, "other-notation");
				smuflSymbols.put("restHalf", U72);

				// A filled diamond with forward entries only. Both "diamond" closed and
				// noteheadDiamondBlack resolve to U33.
				final int U74 = 0x74;
				noteheadNames.put(U74, "diamond");
				noteheadFilled.put(U74, "yes");
				smuflNames.put(U74, "noteheadDiamondBlack");
				smuflParents.put(U74, "other-notation");

				final int U75 = 0x75;
				noteheadNames.put(U75, "diamond");
				noteheadFilled.put(U75, "no");
				smuflNames.put(U75, "noteheadDiamondWhole");
				smuflParents.put(U75, "other-notation");

				// The codes 0x76 and 0x77 are "normal" open noteheads that are reachable only
				// through their own SMuFL names. "normal" open belongs to 0xfa.
				final int U76 = 0x76;
				noteheadNames.put(U76, "normal");
				noteheadFilled.put(U76, "no");
				smuflNames.put(U76, "noteheadDoubleWholeAlt");
				smuflParents.put(U76, "other-notation");
				smuflSymbols.put("noteheadDoubleWholeAlt", U76);

				final int U77 = 0x77; // w
				noteheadNames.put(U77, "normal");
				noteheadFilled.put(U77, "no");
				smuflNames.put(U77, "noteheadWhole");
				smuflParents.put(U77, "other-notation");
				smuflSymbols.put("noteheadWhole", U77);

				// The x notehead used for both open and closed lookups, with no filled flag. U79
				// repeats its SMuFL name forward-only, and U7A is an ornate variant that shares
				// the notehead name "x".
				final int U78 = 0x78; // x
				noteheadNames.put(U78, "x");
				noteheadOpen.put("x", U78);
				noteheadClosed.put("x", U78);
				smuflNames.put(U78, "noteheadXBlack");
				smuflParents.put(U78, "other-notation");
				smuflSymbols.put("noteheadXBlack", U78);

				final int U79 = 0x79; // y
				noteheadNames.put(U79, "x");
				smuflNames.put(U79, "noteheadXBlack");
				smuflParents.put(U79, "other-notation");

				final int U7A = 0x7A; // z
				noteheadNames.put(U7A, "x");
				smuflNames.put(U7A, "noteheadXOrnate");
				smuflParents.put(U7A, "other-notation");
				smuflSymbols.put("noteheadXOrnate", U7A);

				// The codes 0x7b through 0x80 are forward-only "none" placeholders.
				final int U7B = 0x7B;
				noteheadNames.put(U7B, "none");

				final int U7C = 0x7C;
				noteheadNames.put(U7C, "none");

				final int U7D = 0x7D;
				noteheadNames.put(U7D, "none");

				final int U7E = 0x7E;
				noteheadNames.put(U7E, "none");

				final int U7F = 0x7F;
				noteheadNames.put(U7F, "none");

				final int U80 = 0x80;
				noteheadNames.put(U80, "none");

				// The parenthesized double sharp doubles as the "x paren" notehead. Like the other
				// codes used for both open and closed lookups, it has no filled flag. Unlike U4D,
				// it is reachable through the notehead maps.
				final int U81 = 0x81;
				names.put(U81, "double-sharp paren");
				parents.put(U81, "accidental-mark");
				symbols.put("double-sharp paren", U81);

				acciNames.put(U81, "double-sharp paren");
				acciSymbols.put("double-sharp paren", U81);
				noteheadNames.put(U81, "x paren");
				noteheadOpen.put("x paren", U81);
				noteheadClosed.put("x paren", U81);

				final int U82 = 0x82;
				noteheadNames.put(U82, "none");

				final int U83 = 0x83;
				noteheadNames.put(U83, "none");

				final int U84 = 0x84;
				noteheadNames.put(U84, "none");

				final int U85 = 0x85;
				noteheadNames.put(U85, "none");

				final int U86 = 0x86;
				noteheadNames.put(U86, "none");

				final int U87 = 0x87;
				noteheadNames.put(U87, "none");

				final int U88 = 0x88;
				noteheadNames.put(U88, "none");

				final int U89 = 0x89;
				noteheadNames.put(U89, "none");

				final int U8A = 0x8A;
				noteheadNames.put(U8A, "none");

				final int U8B = 0x8B;
				noteheadNames.put(U8B, "none");

				// The parenthesized double flat has general and accidental entries but no SMuFL
				// entries, so smuflNames has no key for this code.
				final int U8C = 0x8C;
				names.put(U8C, "flat-flat paren");
				parents.put(U8C, "accidental-mark");
				symbols.put("flat-flat paren", U8C);

				acciNames.put(U8C, "flat-flat paren");
				acciSymbols.put("flat-flat paren", U8C);

				final int U8D = 0x8D;
				noteheadNames.put(U8D, "none");

				final int U8E = 0x8E;
				noteheadNames.put(U8E, "none");

				final int U8F = 0x8F;
				noteheadNames.put(U8F, "none");

				final int U90 = 0x90;
				noteheadNames.put(U90, "none");

				final int U91 = 0x91;
				noteheadNames.put(U91, "none");

				final int U92 = 0x92;
				noteheadNames.put(U92, "none");

				final int U93 = 0x93;
				noteheadNames.put(U93, "none");

				final int U94 = 0x94;
				noteheadNames.put(U94, "none");

				final int U95 = 0x95;
				noteheadNames.put(U95, "none");

				final int U96 = 0x96;
				noteheadNames.put(U96, "none");

				final int U97 = 0x97;
				noteheadNames.put(U97, "none");

				final int U98 = 0x98;
				noteheadNames.put(U98, "none");

				final int U99 = 0x99;
				noteheadNames.put(U99, "none");

				final int U9A = 0x9A;
				noteheadNames.put(U9A, "none");

				final int U9B = 0x9B;
				noteheadNames.put(U9B, "none");

				final int U9C = 0x9C;
				noteheadNames.put(U9C, "none");

				final int U9D = 0x9D;
				noteheadNames.put(U9D, "none");

				final int U9E = 0x9E;
				noteheadNames.put(U9E, "none");

				final int U9F = 0x9F;
				noteheadNames.put(U9F, "none");

				final int UA0 = 0xa0;
				noteheadNames.put(UA0, "none");

				final int UA1 = 0xa1;
				noteheadNames.put(UA1, "none");

				final int UA2 = 0xa2;
				noteheadNames.put(UA2, "none");

				final int UA3 = 0xa3;
				noteheadNames.put(UA3, "none");

				final int UA4 = 0xa4;
				noteheadNames.put(UA4, "none");

				final int UA5 = 0xa5;
				noteheadNames.put(UA5, "none");

				final int UA6 = 0xa6;
				noteheadNames.put(UA6, "none");

				final int UA7 = 0xa7;
				noteheadNames.put(UA7, "none");

				final int UA8 = 0xa8;
				noteheadNames.put(UA8, "none");

				final int UA9 = 0xa9;
				noteheadNames.put(UA9, "none");

				final int UAA = 0xaa;
				noteheadNames.put(UAA, "none");

				final int UAB = 0xab;
				noteheadNames.put(UAB, "none");

				final int UAC = 0xac;
				noteheadNames.put(UAC, "none");

				final int UAD = 0xad;
				noteheadNames.put(UAD, "none");

				final int UAE = 0xae;
				noteheadNames.put(UAE, "none");

				final int UAF = 0xaf;
				noteheadNames.put(UAF, "none");

				final int UB0 = 0xb0;
				noteheadNames.put(UB0, "none");

				final int UB1 = 0xb1;
				noteheadNames.put(UB1, "none");

				final int UB2 = 0xb2;
				noteheadNames.put(UB2, "none");

				final int UB3 = 0xb3;
				noteheadNames.put(UB3, "none");

				final int UB4 = 0xb4;
				noteheadNames.put(UB4, "none");

				// The quarter-sharp with reverse entries. UC2 shares the general name, but like
				// U69 it is filed as "other" with no symbol key, so "quarter-sharp" resolves only
				// to 0xb5.
				final int UB5 = 0xb5;
				names.put(UB5, "quarter-sharp");
				parents.put(UB5, "accidental-mark");
				symbols.put("quarter-sharp", UB5);

				acciNames.put(UB5, "quarter-sharp");
				acciSymbols.put("quarter-sharp", UB5);
				smuflNames.put(UB5, "accidentalQuarterToneSharpStein");
				smuflParents.put(UB5, "other-notation");
				smuflSymbols.put("accidentalQuarterToneSharpStein", UB5);

				final int UB6 = 0xb6;
				noteheadNames.put(UB6, "none");

				final int UB7 = 0xb7;
				noteheadNames.put(UB7, "none");

				final int UB8 = 0xb8;
				noteheadNames.put(UB8, "none");

				final int UB9 = 0xb9;
				noteheadNames.put(UB9, "none");

				// The double flat, registered in the general, accidental and SMuFL maps.
				final int UBA = 0xba;
				names.put(UBA, "flat-flat");
				parents.put(UBA, "accidental-mark");
				symbols.put("flat-flat", UBA);

				acciNames.put(UBA, "flat-flat");
				acciSymbols.put("flat-flat", UBA);

				smuflNames.put(UBA, "accidentalDoubleFlat");
				smuflParents.put(UBA, "other-notation");
				smuflSymbols.put("accidentalDoubleFlat", UBA);

				final int UBB = 0xbb;
				noteheadNames.put(UBB, "none");

				final int UBC = 0xbc;
				noteheadNames.put(UBC, "none");

				final int UBD = 0xbd;
				noteheadNames.put(UBD, "none");

				final int UBE = 0xbe;
				noteheadNames.put(UBE, "none");

				final int UBF = 0xbf;
				noteheadNames.put(UBF, "none");

				final int UC0 = 0xc0;
				noteheadNames.put(UC0, "none");

				final int UC1 = 0xc1;
				noteheadNames.put(UC1, "none");

				// A second quarter-sharp glyph, reachable in reverse only through
				// accidentalQuarterToneSharp4.
				final int UC2 = 0xc2;
				names.put(UC2, "quarter-sharp");
				parents.put(UC2, "accidental-mark");

				acciNames.put(UC2, "other");
				smuflNames.put(UC2, "accidentalQuarterToneSharp4");
				smuflParents.put(UC2, "other-notation");
				smuflSymbols.put("accidentalQuarterToneSharp4", UC2);

				final int UC3 = 0xc3;
				noteheadNames.put(UC3, "none");

				final int UC4 = 0xc4;
				noteheadNames.put(UC4, "none");

				final int UC5 = 0xc5;
				noteheadNames.put(UC5, "none");

				final int UC6 = 0xc6;
				noteheadNames.put(UC6, "none");

				final int UC7 = 0xc7;
				noteheadNames.put(UC7, "none");

				final int UC8 = 0xc8;
				noteheadNames.put(UC8, "none");

				final int UC9 = 0xc9;
				noteheadNames.put(UC9, "none");

				final int UCA = 0xca;
				noteheadNames.put(UCA, "none");

				final int UCB = 0xcb;
				noteheadNames.put(UCB, "none");

				final int UCC = 0xcc;
				noteheadNames.put(UCC, "none");

				final int UCD = 0xcd;
				noteheadNames.put(UCD, "none");

				final int UCE = 0xce;
				noteheadNames.put(UCE, "none");

				// The filled normal notehead that owns the closed "normal" and "so" keys and the
				// reverse SMuFL name noteheadBlack. This is why U35 stays forward-only.
				final int UCF = 0xcf;
				noteheadNames.put(UCF, "normal");
				noteheadFilled.put(UCF, "yes");
				noteheadClosed.put("normal", UCF);
				noteheadClosed.put("so", UCF);
				smuflNames.put(UCF, "noteheadBlack");
				smuflParents.put(UCF, "other-notation");
				smuflSymbols.put("noteheadBlack", UCF);
				smuflSymbols.put("noteShapeRoundBlack", UCF);

				final int UD0 = 0xd0;
				noteheadNames.put(UD0, "none");

				final int UD1 = 0xd1;
				noteheadNames.put(UD1, "none");

				final int UD2 = 0xd2;
				noteheadNames.put(UD2, "none");

				final int UD3 = 0xd3;
				noteheadNames.put(UD3, "none");

				final int UD4 = 0xd4;
				noteheadNames.put(UD4, "none");

				final int UD5 = 0xd5;
				noteheadNames.put(UD5, "none");

				final int UD6 = 0xd6;
				noteheadNames.put(UD6, "none");

				final int UD7 = 0xd7;
				noteheadNames.put(UD7, "none");

				final int UD8 = 0xd8;
				noteheadNames.put(UD8, "none");

				final int UD9 = 0xd9;
				noteheadNames.put(UD9, "none");

				final int UDA = 0xda;
				noteheadNames.put(UDA, "none");

				final int UDB = 0xdb;
				noteheadNames.put(UDB, "none");

				final int UDC = 0xdc;
				noteheadNames.put(UDC, "none");

				final int UDD = 0xdd;
				noteheadNames.put(UDD, "none");

				final int UDE = 0xde;
				noteheadNames.put(UDE, "none");

				final int UDF = 0xdf;
				noteheadNames.put(UDF, "none");

				final int UE0 = 0xe0;
				noteheadNames.put(UE0, "none");

				final int UE1 = 0xe1;
				noteheadNames.put(UE1, "none");

				final int UE2 = 0xe2;
				noteheadNames.put(UE2, "none");

				final int UE3 = 0xe3;
				noteheadNames.put(UE3, "none");

				final int UE4 = 0xe4;
				noteheadNames.put(UE4, "none");

				final int UE5 = 0xe5;
				noteheadNames.put(UE5, "none");

				final int UE6 = 0xe6;
				noteheadNames.put(UE6, "none");

				final int UE7 = 0xe7;
				noteheadNames.put(UE7, "none");

				final int UE8 = 0xe8;
				noteheadNames.put(UE8, "none");

				final int UE9 = 0xe9;
				noteheadNames.put(UE9, "none");

				final int UEA = 0xea;
				noteheadNames.put(UEA, "none");

				final int UEB = 0xeb;
				noteheadNames.put(UEB, "none");

				final int UEC = 0xec;
				noteheadNames.put(UEC, "none");

				final int UED = 0xed;
				noteheadNames.put(UED, "none");

				final int UEE = 0xee;
				noteheadNames.put(UEE, "none");

				final int UEF = 0xef;
				noteheadNames.put(UEF, "none");

				final int UF0 = 0xf0;
				noteheadNames.put(UF0, "none");

				final int UF1 = 0xf1;
				noteheadNames.put(UF1, "none");

				final int UF2 = 0xf2;
				noteheadNames.put(UF2, "none");

				final int UF3 = 0xf3;
				noteheadNames.put(UF3, "none");

				final int UF4 = 0xf4;
				noteheadNames.put(UF4, "none");

				// A second quarter-flat glyph filed as "other". It resolves in reverse only
				// through accidentalQuarterToneFlat4, the same pattern as U69.
				final int UF5 = 0xf5;
				names.put(UF5, "quarter-flat");
				parents.put(UF5, "accidental-mark");

				acciNames.put(UF5, "other");
				smuflNames.put(UF5, "accidentalQuarterToneFlat4");
				smuflParents.put(UF5, "other-notation");
				smuflSymbols.put("accidentalQuarterToneFlat4", UF5);

				final int UF6 = 0xf6;
				noteheadNames.put(UF6, "none");

				// The three-quarters sharp, registered with matching general and accidental names.
				final int UF7 = 0xf7;
				names.put(UF7, "three-quarters-sharp");
				parents.put(UF7, "accidental-mark");
				symbols.put("three-quarters-sharp", UF7);

				acciNames.put(UF7, "three-quarters-sharp");
				acciSymbols.put("three-quarters-sharp", UF7);
				smuflNames.put(UF7, "accidentalThreeQuarterTonesSharpStein");
				smuflParents.put(UF7, "other-notation");
				smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", UF7);

				final int UF8 = 0xf8;
				noteheadNames.put(UF8, "none");

				final int UF9 = 0xf9;
				noteheadNames.put(UF9, "none");

				// The open normal notehead that owns the "normal" and "so" open keys and the
				// reverse names noteheadHalf and noteShapeRoundWhite. This is why U25 stays
				// forward-only.
				final int UFA = 0xfa;
				noteheadNames.put(UFA, "normal");
				noteheadFilled.put(UFA, "no");
				noteheadOpen.put("normal", UFA);
				noteheadOpen.put("so", UFA);
				smuflNames.put(UFA, "noteheadHalf");
				smuflParents.put(UFA, "other-notation");
				smuflSymbols.put("noteheadHalf", UFA);
				smuflSymbols.put("noteShapeRoundWhite", UFA);

				final int UFB = 0xfb;
				noteheadNames.put(UFB, "none");

				final int UFC = 0xfc;
				noteheadNames.put(UFC, "none");

				final int UFD = 0xfd;
				noteheadNames.put(UFD, "none");

				final int UFE = 0xfe;
				noteheadNames.put(UFE, "none");

				final int UFF = 0xff;
				noteheadNames.put(UFF, "none");

				// Runs only after the last entry is placed. Any new glyph must be registered above
				// this call so that it is in place before the maps are locked.
				lockFontSpecificMaps();
				break;
			}
			catch(Exception e)
			{
				// Every failure while the table is being built is wrapped with the constructor's
				// name as context. The constructor declares no throws clause, so this exception
				// type must be unchecked. It leaves class initialization as an
				// ExceptionInInitializerError.
				throw new FinaleFontRuntimeException(e, "KousakuPercussion constructor");
			}
		}
	}
}
