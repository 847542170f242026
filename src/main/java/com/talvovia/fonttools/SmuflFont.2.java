package com.talvovia.fonttools;

/**
 * Glyph table for a SMuFL music font. All lookup maps are filled here by code point: the
 * private-use SMuFL code points in the 0xe0xx range, plus some Unicode Musical Symbols code points
 * that share a SMuFL name.
 */
final class SmuflFont extends MusicFont {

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

}
