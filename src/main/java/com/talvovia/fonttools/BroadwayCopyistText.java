/*
 * Builds one shared Broadway Copyist Text font description by putting its glyph codes, their
 * MusicXML-style names and parent elements, their SMuFL names and the characters that open and
 * close text enclosures into maps inherited from MusicTextFont. The object is created once, when
 * the class is initialised, and getInstance hands out that same object. The constructor fills the
 * maps and then calls lock on them, and any exception along the way is rethrown as a
 * FinaleFontRuntimeException.
 */
package com.talvovia.fonttools;

/**
 * This class extends {@link com.talvovia.fonttools.MusicTextFont} by providing
 * Finale font name, code mapping for Broadway Copyist Text characters.
 */
 final class BroadwayCopyistText extends MusicTextFont {
	// ------------------------------------------------------------------------

	/**
	 * Return a singleton instance
	 * 
	 * @return BroadwayCopyistText font instance
	 */
	public static BroadwayCopyistText getInstance() {
		// Every call returns the one object built during class initialisation, so all callers
		// share its maps.
		return INSTANCE;
	}

	// ------------------------------------------------------------------------

	private static final BroadwayCopyistText INSTANCE = new BroadwayCopyistText();

	/**
	 * Fills maps in pairs. The names and parents maps are keyed by character code and symbols by
	 * name, so each symbols entry reverses a names entry. The smufl maps do the same with SMuFL
	 * glyph names but cover only some codes: 0x30 to 0x39, 0x6f, 0x8b, 0xf5 and 0xf6 get no SMuFL
	 * entry.
	 */
	private BroadwayCopyistText() {
		try {

			names.put(0x23, "sharp");
			parents.put(0x23, "accidental-mark");
			symbols.put("sharp", 0x23);

			smuflNames.put(0x23, "accidentalSharp");
			smuflParents.put(0x23, "other-notation");
			smuflSymbols.put("accidentalSharp", 0x23);

			names.put(0x30, "fingering 0");
			parents.put(0x30, "technical");
			symbols.put("fingering 0", 0x30);

			names.put(0x31, "fingering 1");
			parents.put(0x31, "technical");
			symbols.put("fingering 1", 0x31);

			names.put(0x32, "fingering 2");
			parents.put(0x32, "technical");
			symbols.put("fingering 2", 0x32);

			names.put(0x33, "fingering 3");
			parents.put(0x33, "technical");
			symbols.put("fingering 3", 0x33);

			names.put(0x34, "fingering 4");
			parents.put(0x34, "technical");
			symbols.put("fingering 4", 0x34);

			names.put(0x35, "fingering 5");
			parents.put(0x35, "technical");
			symbols.put("fingering 5", 0x35);

			names.put(0x36, "fingering 6");
			parents.put(0x36, "technical");
			symbols.put("fingering 6", 0x36);

			names.put(0x37, "fingering 7");
			parents.put(0x37, "technical");
			symbols.put("fingering 7", 0x37);

			names.put(0x38, "fingering 8");
			parents.put(0x38, "technical");
			symbols.put("fingering 8", 0x38);

			names.put(0x39, "fingering 9");
			parents.put(0x39, "technical");
			symbols.put("fingering 9", 0x39);

			names.put(0x60, "harmonic");
			parents.put(0x60, "technical");
			symbols.put("harmonic", 0x60);

			smuflNames.put(0x60, "stringsHarmonic");
			smuflParents.put(0x60, "other-technical");
			smuflSymbols.put("stringsHarmonic", 0x60);

			names.put(0x6f, "open-string");
			parents.put(0x6f, "technical");
			symbols.put("open-string", 0x6f);

			names.put(0x84, "flat");
			parents.put(0x84, "accidental-mark");
			symbols.put("flat", 0x84);

			smuflNames.put(0x84, "accidentalFlat");
			smuflParents.put(0x84, "other-notation");
			smuflSymbols.put("accidentalFlat", 0x84);

			names.put(0x88, "natural");
			parents.put(0x88, "accidental-mark");
			symbols.put("natural", 0x88);

			smuflNames.put(0x88, "accidentalNatural");
			smuflParents.put(0x88, "other-notation");
			smuflSymbols.put("accidentalNatural", 0x88);

			names.put(0x89, "eighth");
			parents.put(0x89, "metronome");
			symbols.put("eighth", 0x89);

			smuflNames.put(0x89, "metNote8thUp");
			smuflParents.put(0x89, "other-notation");
			smuflSymbols.put("metNote8thUp", 0x89);
			// A second key makes smuflSymbols accept note8thUp as well as metNote8thUp for 0x89,
			// while smuflNames.get(0x89) still returns only metNote8thUp; the other metronome note
			// values below add the same kind of alias.
			smuflSymbols.put("note8thUp", 0x89);

			names.put(0x8a, "16th");
			parents.put(0x8a, "metronome");
			symbols.put("16th", 0x8a);

			smuflNames.put(0x8a, "metNote16thUp");
			smuflParents.put(0x8a, "other-notation");
			smuflSymbols.put("metNote16thUp", 0x8a);
			smuflSymbols.put("note16thUp", 0x8a);

			names.put(0x8b, "quarter note equals");
			parents.put(0x8b, "metronome");
			symbols.put("quarter note equals", 0x8b);

			names.put(0x8c, "quarter");
			parents.put(0x8c, "metronome");
			symbols.put("quarter", 0x8c);

			smuflNames.put(0x8c, "metNoteQuarterUp");
			smuflParents.put(0x8c, "other-notation");
			smuflSymbols.put("metNoteQuarterUp", 0x8c);
			smuflSymbols.put("noteQuarterUp", 0x8c);

			names.put(0x8d, "half");
			parents.put(0x8d, "metronome");
			symbols.put("half", 0x8d);

			smuflNames.put(0x8d, "metNoteHalfUp");
			smuflParents.put(0x8d, "other-notation");
			smuflSymbols.put("metNoteHalfUp", 0x8d);
			smuflSymbols.put("noteHalfUp", 0x8d);

			names.put(0x8e, "whole");
			parents.put(0x8e, "metronome");
			symbols.put("whole", 0x8e);

			smuflNames.put(0x8e, "metNoteWhole");
			smuflParents.put(0x8e, "other-notation");
			smuflSymbols.put("metNoteWhole", 0x8e);
			smuflSymbols.put("noteWhole", 0x8e);

			// alternate fingering glyphs: names only, symbol lookup stays on 0x30-0x39
			names.put(0xbf, "fingering 0");
			parents.put(0xbf, "technical");

			// For example names.get(0xc0) gives fingering 1, yet symbols.get with fingering 1
			// still gives 0x31, because only the 0x31 block put that name into symbols.
			names.put(0xc0, "fingering 1");
			parents.put(0xc0, "technical");

			names.put(0xc1, "fingering 2");
			parents.put(0xc1, "technical");

			names.put(0xc2, "fingering 3");
			parents.put(0xc2, "technical");

			names.put(0xc3, "fingering 4");
			parents.put(0xc3, "technical");

			names.put(0xc4, "fingering 5");
			parents.put(0xc4, "technical");

			names.put(0xc5, "fingering 6");
			parents.put(0xc5, "technical");

			names.put(0xc6, "fingering 7");
			parents.put(0xc6, "technical");

			names.put(0xc7, "fingering 8");
			parents.put(0xc7, "technical");

			names.put(0xc8, "fingering 9");
			parents.put(0xc8, "technical");

			names.put(0xf5, "coda");
			parents.put(0xf5, "direction-type");
			symbols.put("coda", 0xf5);

			names.put(0xf6, "segno");
			parents.put(0xf6, "direction-type");
			symbols.put("segno", 0xf6);

			// Locks the glyph maps before the enclosure maps are filled. The notehead, accidental
			// and chord maps receive no entries from this class but are locked along with the
			// rest.
			names.lock();
			parents.lock();
			symbols.lock();
			smuflNames.lock();
			smuflParents.lock();
			smuflSymbols.lock();
			noteheadNames.lock();
			noteheadFilled.lock();
			noteheadOpen.lock();
			noteheadClosed.lock();
			acciNames.lock();
			acciSymbols.lock();
			chordNames.lock();
			chordSymbols.lock();

			// Several start codes share one shape name: 0x5b, 0x85, 0xaf and 0xb2 all map to
			// bracket, so these maps lead from code to shape but give no single code for a shape.
			textEnclosureStart.put(0x5b, "bracket"); // [ start of bracket text
														// enclosure
			textEnclosureStart.put(0x7b, "square"); // { start of square text
														// enclosure
			textEnclosureStart.put(0x80, "rectangle"); // start of rectangle
														// text enclosure
			textEnclosureStart.put(0x85, "bracket"); // start of bracket text
														// enclosure
			textEnclosureStart.put(0xaf, "bracket"); // start of bracket text
														// enclosure
			textEnclosureStart.put(0xb2, "bracket"); // start of bracket text
														// enclosure
			textEnclosureStart.lock();

			// Each end code here matches a start code of the same shape above, for example 0x7b
			// opens square and 0x7d closes it, and bracket has four starts and four ends. The
			// start map is already locked before this one is filled.
			textEnclosureEnd.put(0x5d, "bracket"); // ] end of bracket text
													// enclosure
			textEnclosureEnd.put(0x7d, "square"); // } end of square text
													// enclosure
			textEnclosureEnd.put(0x82, "rectangle"); // end of rectangle text
														// enclosure
			textEnclosureEnd.put(0x87, "bracket"); // end of bracket text
													// enclosure
			textEnclosureEnd.put(0xb1, "bracket"); // end of bracket text
													// enclosure
			textEnclosureEnd.put(0xb4, "bracket"); // end of bracket text
													// enclosure
			textEnclosureEnd.lock();

		} catch (Exception e) {
			// Wraps any exception from filling or locking and adds the constructor's name. Because
			// INSTANCE is built in a static field initialiser, this throw reaches callers as a
			// failure to initialise the class.
			throw new FinaleFontRuntimeException(e,
					"BroadwayCopyistText constructor");
		}
	}
}
