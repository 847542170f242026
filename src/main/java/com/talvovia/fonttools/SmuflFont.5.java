package com.talvovia.fonttools;

final class SmuflFont extends MusicFont
{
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

}
