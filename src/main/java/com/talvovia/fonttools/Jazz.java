/*
 * Fills the lookup tables inherited from MusicFont with the character codes of one music font. All
 * of this happens inside a private constructor that runs once, to build the single instance that
 * getInstance returns. Each code may get a display name and a category (names, parents) and one or
 * more text keys that lead back to it (symbols). Separate table families do the same for
 * accidentals, chord-symbol text, noteheads (with open, closed and filled variants) and SMuFL
 * glyph names. Forward tables are keyed by integer code and reverse tables by string, and they are
 * not exact inverses: several codes share one name, but only one of them gets the reverse key.
 */
package com.talvovia.fonttools;

/**
 Contains the symbol definitions for the Jazz font.
*/

final class Jazz extends MusicFont {

	/**
		Returns a Jazz instance.
	 @return	A Jazz instance
	*/
	public static Jazz getInstance() {
		// Returns the one object built by the static initializer. Calling a static method first
		// initializes the class, so the field is already assigned when this runs, and every call
		// returns the same instance.
		return INSTANCE;
	}

	/**
	 * Built eagerly while the class initializes, so the table-filling constructor runs once, at
	 * class initialization. If that constructor fails, the error comes out of class initialization
	 * rather than from getInstance itself.
	 */
	private static final Jazz INSTANCE = new Jazz();

	/**
	 Contains various symbols defined in the Jazz font.
	*/
	private Jazz() {

		// Every put below and the final lock call share this one try. The first exception stops
		// the filling and leaves the tables partly written; it is then wrapped with the text "Jazz
		// constructor" and rethrown as a FinaleFontRuntimeException.
		try {

        // Code 32 gets a forward name and a category but no symbols key, so a text lookup for
        // "space" finds nothing here.
        names.put( 32, "space");
        parents.put( 32, "metronome");
        noteheadNames.put( 32, "none");
        // The reverse notehead tables map "none" to 32 for both open and closed heads. Code 127
        // also carries the notehead name "none" but gets no reverse entry, so "none" leads back to
        // 32 only.
        noteheadOpen.put( "none", 32 );
        noteheadClosed.put( "none", 32 );

        // Code 33 is both a tremolo ornament and a notehead named "slash". The open and closed
        // "slash" lookups are written only for code 243, so this notehead name has no way back to
        // 33.
        names.put( 33, "tremolo 1");
        parents.put( 33, "ornaments");
        symbols.put( "tremolo 1", 33 );
        noteheadNames.put( 33, "slash");
        smuflNames.put( 33, "tremolo1" );
        smuflParents.put( 33, "other-ornament" );
        smuflSymbols.put( "tremolo1", 33 );

        names.put( 34, "caesura");
        parents.put( 34, "articulations");
        symbols.put( "caesura", 34 );
        // The symbols table accepts several keys per code, while names keeps a single string. Both
        // "caesura" and "caesura normal" lead to 34, but 34 reports only "caesura".
        symbols.put( "caesura normal", 34 );
        smuflNames.put( 34, "caesura" );
        smuflParents.put( 34, "other-articulation" );
        smuflSymbols.put( "caesura", 34 );

        // Sharp appears at two codes. Code 35 gets the accidental, chord and SMuFL reverse keys,
        // while code 73 gets only the general symbols key. So an acciSymbols lookup for "sharp"
        // gives 35, but a symbols lookup for "sharp" gives 73.
        names.put( 35, "sharp");
        parents.put( 35, "accidental-mark");
        acciNames.put( 35, "sharp");
        acciSymbols.put( "sharp", 35 );
        // Chord-symbol text has its own pair of tables; here "#" maps to 35 in both directions.
        chordNames.put( 35, "#");
        chordSymbols.put( "#", 35 );
        smuflNames.put( 35, "accidentalSharp" );
        // The SMuFL category in smuflParents need not match the general one in parents: here
        // accidental-mark on the general side pairs with other-notation.
        smuflParents.put( 35, "other-notation" );
        smuflSymbols.put( "accidentalSharp", 35 );

        // Code 36 carries the name "right paren" but no symbols key. The text "right paren" is
        // written only for code 41, so it resolves there, while the SMuFL name
        // "timeSigParensRight" still leads to 36.
        names.put( 36, "right paren");
        parents.put( 36, "metronome");
        smuflNames.put( 36, "timeSigParensRight" );
        smuflParents.put( 36, "other-articulation" );
        smuflSymbols.put( "timeSigParensRight", 36 );

        names.put( 37, "segno");
        parents.put( 37, "direction-type");
        symbols.put( "segno", 37 );
        smuflNames.put( 37, "segno" );
        smuflParents.put( 37, "other-direction" );
        smuflSymbols.put( "segno", 37 );

        // Code 38 is registered only in the SMuFL tables, so names, parents and symbols hold
        // nothing for it. Many later codes follow this SMuFL-only pattern.
        smuflNames.put( 38, "gClef" );
        smuflParents.put( 38, "other-notation" );
        smuflSymbols.put( "gClef", 38 );

        // Code 39 has a forward SMuFL name but no reverse key. "articTenutoStaccatoBelow" leads to
        // 60 instead, and the general key "detached-legato" leads to 248.
        names.put( 39, "detached-legato");
        parents.put( 39, "articulations");
        smuflNames.put( 39, "articTenutoStaccatoBelow" );
        smuflParents.put( 39, "other-articulation" );

        // Codes 40 and 41 each appear in three families at once (general key, chord text and SMuFL
        // notehead parenthesis), and every one of those keys leads back to the same code.
        names.put( 40, "left paren");
        parents.put( 40, "metronome");
        symbols.put( "left paren", 40 );
        chordNames.put( 40, "(");
        chordSymbols.put( "(", 40 );
        smuflNames.put( 40, "noteheadParenthesisLeft" );
        smuflParents.put( 40, "other-notation" );
        smuflSymbols.put( "noteheadParenthesisLeft", 40 );

        names.put( 41, "right paren");
        parents.put( 41, "metronome");
        symbols.put( "right paren", 41 );
        chordNames.put( 41, ")");
        chordSymbols.put( ")", 41 );
        smuflNames.put( 41, "noteheadParenthesisRight" );
        smuflParents.put( 41, "other-notation" );
        smuflSymbols.put( "noteheadParenthesisRight", 41 );

        names.put( 42, "pedal stop");
        parents.put( 42, "direction-type");
        symbols.put( "pedal stop", 42 );
        smuflNames.put( 42, "keyboardPedalUp" );
        smuflParents.put( 42, "other-direction" );
        smuflSymbols.put( "keyboardPedalUp", 42 );

        names.put( 43, "stopped");
        parents.put( 43, "technical");
        symbols.put( "stopped", 43 );
        noteheadNames.put( 43, "cross");
        // The cross notehead is written to both the open and the closed reverse tables, so a
        // notehead lookup for "cross" returns 43 whether or not the head is filled.
        noteheadOpen.put( "cross", 43 );
        noteheadClosed.put( "cross", 43 );
        chordNames.put( 43, "+");
        // The chord text "+" maps to the same code 43 that is used for the "stopped" technical
        // mark.
        chordSymbols.put( "+", 43 );
        smuflNames.put( 43, "brassMuteClosed" );
        smuflParents.put( 43, "other-technical" );
        smuflSymbols.put( "brassMuteClosed", 43 );

        names.put( 44, "breath-mark");
        parents.put( 44, "articulations");
        symbols.put( "breath-mark", 44 );
        // As with caesura, the plain key and its "comma" variant both resolve to 44.
        symbols.put( "breath-mark comma", 44 );
        smuflNames.put( 44, "breathMarkComma" );
        smuflParents.put( 44, "other-articulation" );
        smuflSymbols.put( "breathMarkComma", 44 );

        names.put( 45, "tenuto");
        parents.put( 45, "articulations");
        symbols.put( "tenuto", 45 );
        chordNames.put( 45, "-");
        chordSymbols.put( "-", 45 );
        smuflNames.put( 45, "articTenutoAbove" );
        smuflParents.put( 45, "other-articulation" );
        smuflSymbols.put( "articTenutoAbove", 45 );
        // Both the Above and the Below SMuFL names lead to 45, but smuflNames holds only the Above
        // name. A round trip from "articTenutoBelow" through the code therefore comes back as
        // "articTenutoAbove". The same holds for staccato at 46 and accent at 62.
        smuflSymbols.put( "articTenutoBelow", 45 );

        names.put( 46, "staccato");
        parents.put( 46, "articulations");
        symbols.put( "staccato", 46 );
        smuflNames.put( 46, "articStaccatoAbove" );
        smuflParents.put( 46, "other-articulation" );
        smuflSymbols.put( "articStaccatoAbove", 46 );
        smuflSymbols.put( "articStaccatoBelow", 46 );

        smuflNames.put( 47, "unpitchedPercussionClef1" );
        smuflParents.put( 47, "other-notation" );
        smuflSymbols.put( "unpitchedPercussionClef1", 47 );

        // Codes 48 through 57 are consecutive and carry fingering digits 0 through 9 in order, so
        // the code for digit d is 48 + d; for example, "fingering 4" is 52. Each code also serves
        // as the SMuFL time-signature digit of the same value.
        names.put( 48, "fingering 0");
        // The general category is technical, while the SMuFL side files the same code under
        // other-notation.
        parents.put( 48, "technical");
        symbols.put( "fingering 0", 48 );
        smuflNames.put( 48, "timeSig0" );
        smuflParents.put( 48, "other-notation" );
        smuflSymbols.put( "timeSig0", 48 );

        names.put( 49, "fingering 1");
        parents.put( 49, "technical");
        symbols.put( "fingering 1", 49 );
        smuflNames.put( 49, "timeSig1" );
        smuflParents.put( 49, "other-notation" );
        smuflSymbols.put( "timeSig1", 49 );

        names.put( 50, "fingering 2");
        parents.put( 50, "technical");
        symbols.put( "fingering 2", 50 );
        smuflNames.put( 50, "timeSig2" );
        smuflParents.put( 50, "other-notation" );
        smuflSymbols.put( "timeSig2", 50 );

        names.put( 51, "fingering 3");
        parents.put( 51, "technical");
        symbols.put( "fingering 3", 51 );
        smuflNames.put( 51, "timeSig3" );
        smuflParents.put( 51, "other-notation" );
        smuflSymbols.put( "timeSig3", 51 );

        names.put( 52, "fingering 4");
        parents.put( 52, "technical");
        symbols.put( "fingering 4", 52 );
        smuflNames.put( 52, "timeSig4" );
        smuflParents.put( 52, "other-notation" );
        smuflSymbols.put( "timeSig4", 52 );

        names.put( 53, "fingering 5");
        parents.put( 53, "technical");
        symbols.put( "fingering 5", 53 );
        smuflNames.put( 53, "timeSig5" );
        smuflParents.put( 53, "other-notation" );
        smuflSymbols.put( "timeSig5", 53 );

        names.put( 54, "fingering 6");
        parents.put( 54, "technical");
        symbols.put( "fingering 6", 54 );
        smuflNames.put( 54, "timeSig6" );
        smuflParents.put( 54, "other-notation" );
        smuflSymbols.put( "timeSig6", 54 );

        names.put( 55, "fingering 7");
        parents.put( 55, "technical");
        symbols.put( "fingering 7", 55 );
        smuflNames.put( 55, "timeSig7" );
        smuflParents.put( 55, "other-notation" );
        smuflSymbols.put( "timeSig7", 55 );

        names.put( 56, "fingering 8");
        parents.put( 56, "technical");
        symbols.put( "fingering 8", 56 );
        smuflNames.put( 56, "timeSig8" );
        smuflParents.put( 56, "other-notation" );
        smuflSymbols.put( "timeSig8", 56 );

        names.put( 57, "fingering 9");
        parents.put( 57, "technical");
        symbols.put( "fingering 9", 57 );
        smuflNames.put( 57, "timeSig9" );
        smuflParents.put( 57, "other-notation" );
        smuflSymbols.put( "timeSig9", 57 );

        // Code 58 is SMuFL-only. Code 59 has the name "eighth" but no symbols key, so the text
        // "eighth" resolves to 101.
        smuflNames.put( 58, "graceNoteAppoggiaturaStemDown" );
        smuflParents.put( 58, "other-notation" );
        smuflSymbols.put( "graceNoteAppoggiaturaStemDown", 58 );

        names.put( 59, "eighth");
        parents.put( 59, "metronome");
        smuflNames.put( 59, "graceNoteAppoggiaturaStemUp" );
        smuflParents.put( 59, "other-notation" );
        smuflSymbols.put( "graceNoteAppoggiaturaStemUp", 59 );

        // Code 60 repeats the name and SMuFL name of 39, but it is the one that gets the reverse
        // SMuFL key, so "articTenutoStaccatoBelow" resolves here.
        names.put( 60, "detached-legato");
        parents.put( 60, "articulations");
        smuflNames.put( 60, "articTenutoStaccatoBelow" );
        smuflParents.put( 60, "other-articulation" );
        smuflSymbols.put( "articTenutoStaccatoBelow", 60 );

        smuflNames.put( 61, "staff5Lines" );
        smuflParents.put( 61, "other-notation" );
        smuflSymbols.put( "staff5Lines", 61 );

        names.put( 62, "accent");
        parents.put( 62, "articulations");
        symbols.put( "accent", 62 );
        smuflNames.put( 62, "articAccentAbove" );
        smuflParents.put( 62, "other-articulation" );
        smuflSymbols.put( "articAccentAbove", 62 );
        smuflSymbols.put( "articAccentBelow", 62 );

        smuflNames.put( 63, "fClef" );
        smuflParents.put( 63, "other-notation" );
        smuflSymbols.put( "fClef", 63 );

        names.put( 64, "tremolo 2");
        parents.put( 64, "ornaments");
        symbols.put( "tremolo 2", 64 );
        smuflNames.put( 64, "tremolo2" );
        smuflParents.put( 64, "other-ornament" );
        smuflSymbols.put( "tremolo2", 64 );

        // The parenthesized flat is split the same way as sharp. The accidental and SMuFL reverse
        // keys lead to 65, while the general key "flat paren" is written only for 123.
        names.put( 65, "flat paren");
        parents.put( 65, "accidental-mark");
        acciNames.put( 65, "flat paren");
        acciSymbols.put( "flat paren", 65 );
        smuflNames.put( 65, "accidentalFlatParens" );
        smuflParents.put( 65, "other-notation" );
        smuflSymbols.put( "accidentalFlatParens", 65 );

        smuflNames.put( 66, "cClef" );
        smuflParents.put( 66, "other-notation" );
        smuflSymbols.put( "cClef", 66 );

        // Codes 67 and 68 share the SMuFL name "timeSigCutCommon", but only 68 gets the reverse
        // key, so that name resolves to 68. The same split happens for "timeSigCommon" at 99 and
        // 100, which resolves to 100.
        smuflNames.put( 67, "timeSigCutCommon" );
        smuflParents.put( 67, "other-notation" );

        smuflNames.put( 68, "timeSigCutCommon" );
        smuflParents.put( 68, "other-notation" );
        smuflSymbols.put( "timeSigCutCommon", 68 );

        // Code 69 has no general name. Two SMuFL keys, the plain note name and its "met"-prefixed
        // variant, both lead to it; this pairing repeats for the other stemmed notes and for the
        // whole note.
        smuflNames.put( 69, "note8thDown" );
        smuflParents.put( 69, "other-notation" );
        smuflSymbols.put( "note8thDown", 69 );
        smuflSymbols.put( "metNote8thDown", 69 );

        // For dynamics, the general name, the symbols key and the SMuFL entry all use one code, so
        // "mf" and "dynamicMF" both resolve to 70.
        names.put( 70, "mf");
        parents.put( 70, "dynamics");
        symbols.put( "mf", 70 );
        smuflNames.put( 70, "dynamicMF" );
        smuflParents.put( 70, "other-dynamics" );
        smuflSymbols.put( "dynamicMF", 70 );

        // Hairpins appear only in the SMuFL tables. The crescendo and diminuendo names get reverse
        // keys at 71 and 76; later codes that reuse these names have forward entries only.
        smuflNames.put( 71, "dynamicCrescendoHairpin" );
        smuflParents.put( 71, "other-direction" );
        smuflSymbols.put( "dynamicCrescendoHairpin", 71 );

        smuflNames.put( 72, "noteHalfDown" );
        smuflParents.put( 72, "other-notation" );
        smuflSymbols.put( "noteHalfDown", 72 );
        smuflSymbols.put( "metNoteHalfDown", 72 );

        // Code 73 is the general "sharp" and has no accidental or SMuFL reverse key, though
        // acciNames still reports "sharp" for it.
        names.put( 73, "sharp");
        parents.put( 73, "accidental-mark");
        symbols.put( "sharp", 73 );
        acciNames.put( 73, "sharp");
        smuflNames.put( 73, "accidentalSharp" );
        smuflParents.put( 73, "other-notation" );

        smuflNames.put( 74, "flag8thDown" );
        smuflParents.put( 74, "other-notation" );
        smuflSymbols.put( "flag8thDown", 74 );

        smuflNames.put( 75, "flagInternalUp" );
        smuflParents.put( 75, "other-notation" );
        smuflSymbols.put( "flagInternalUp", 75 );

        smuflNames.put( 76, "dynamicDiminuendoHairpin" );
        smuflParents.put( 76, "other-direction" );
        smuflSymbols.put( "dynamicDiminuendoHairpin", 76 );

        names.put( 77, "mordent");
        parents.put( 77, "ornaments");
        symbols.put( "mordent", 77 );
        smuflNames.put( 77, "ornamentMordentInverted" );
        smuflParents.put( 77, "other-ornament" );
        smuflSymbols.put( "ornamentMordentInverted", 77 );

        names.put( 78, "natural paren");
        parents.put( 78, "accidental-mark");
        acciNames.put( 78, "natural paren");
        acciSymbols.put( "natural paren", 78 );
        smuflNames.put( 78, "accidentalNaturalParens" );
        smuflParents.put( 78, "other-notation" );
        smuflSymbols.put( "accidentalNaturalParens", 78 );

        // Notehead entries can carry a filled flag, here the string "no". No reverse notehead key
        // is written for 79, so open "diamond" lookups go to 225.
        noteheadNames.put( 79, "diamond");
        noteheadFilled.put( 79, "no");
        smuflNames.put( 79, "noteheadDiamondHalfWide" );
        smuflParents.put( 79, "other-notation" );
        smuflSymbols.put( "noteheadDiamondHalfWide", 79 );

        names.put( 80, "mp");
        parents.put( 80, "dynamics");
        symbols.put( "mp", 80 );
        smuflNames.put( 80, "dynamicMP" );
        smuflParents.put( 80, "other-dynamics" );
        smuflSymbols.put( "dynamicMP", 80 );

        smuflNames.put( 81, "noteQuarterDown" );
        smuflParents.put( 81, "other-notation" );
        smuflSymbols.put( "noteQuarterDown", 81 );
        smuflSymbols.put( "metNoteQuarterDown", 81 );

        smuflNames.put( 82, "flag16thDown" );
        smuflParents.put( 82, "other-notation" );
        smuflSymbols.put( "flag16thDown", 82 );

        names.put( 83, "sf");
        parents.put( 83, "dynamics");
        symbols.put( "sf", 83 );
        smuflNames.put( 83, "dynamicSforzando1" );
        smuflParents.put( 83, "other-dynamics" );
        smuflSymbols.put( "dynamicSforzando1", 83 );

        names.put( 84, "flip");
        parents.put( 84, "technical");
        symbols.put( "flip", 84 );
        smuflNames.put( 84, "brassFlip" );
        smuflParents.put( 84, "other-technical" );
        smuflSymbols.put( "brassFlip", 84 );

        // The plain "fermata" key and "fermata upright" both lead to 85; the inverted form has its
        // own key at 117.
        names.put( 85, "fermata upright");
        parents.put( 85, "notations");
        symbols.put( "fermata", 85 );
        symbols.put( "fermata upright", 85 );
        smuflNames.put( 85, "fermataAbove" );
        smuflParents.put( 85, "other-notation" );
        smuflSymbols.put( "fermataAbove", 85 );

        smuflNames.put( 86, "gClef8vb" );
        smuflParents.put( 86, "other-notation" );
        smuflSymbols.put( "gClef8vb", 86 );

        names.put( 87, "breve");
        parents.put( 87, "metronome");
        symbols.put( "breve", 87 );
        smuflNames.put( 87, "noteheadDoubleWhole" );
        smuflParents.put( 87, "other-notation" );
        smuflSymbols.put( "noteheadDoubleWhole", 87 );

        smuflNames.put( 88, "note16thDown" );
        smuflParents.put( 88, "other-notation" );
        smuflSymbols.put( "note16thDown", 88 );
        smuflSymbols.put( "metNote16thDown", 88 );

        // The eight keys are every combination of doit or scoop, with or without "solid", with or
        // without "straight", always ending in "long". For example, "scoop straight long" and
        // "doit long" both give 89, whose stored name reads as the doit form.
        names.put( 89, "doit solid straight long");
        parents.put( 89, "articulations");
        symbols.put( "doit long", 89 );
        symbols.put( "doit solid long", 89 );
        symbols.put( "doit straight long", 89 );
        symbols.put( "doit solid straight long", 89 );
        symbols.put( "scoop long", 89 );
        symbols.put( "scoop solid long", 89 );
        symbols.put( "scoop straight long", 89 );
        symbols.put( "scoop solid straight long", 89 );
        smuflNames.put( 89, "brassLiftSmoothLong" );
        smuflParents.put( 89, "other-articulation" );
        smuflSymbols.put( "brassLiftSmoothLong", 89 );

        names.put( 90, "fz");
        parents.put( 90, "dynamics");
        symbols.put( "fz", 90 );
        smuflNames.put( 90, "dynamicForzando" );
        smuflParents.put( 90, "other-dynamics" );
        smuflSymbols.put( "dynamicForzando", 90 );

        // Code 91 holds the general key "sharp paren", while the accidental and SMuFL reverse keys
        // for the parenthesized sharp are written at 97.
        names.put( 91, "sharp paren");
        parents.put( 91, "accidental-mark");
        symbols.put( "sharp paren", 91 );
        acciNames.put( 91, "sharp paren");
        smuflNames.put( 91, "accidentalSharpParens" );
        smuflParents.put( 91, "other-notation" );

        // The falling long forms follow the same eight-way scheme: falloff or plop, optional
        // "solid" and "straight", ending in "long", all giving 92.
        names.put( 92, "falloff solid straight long");
        parents.put( 92, "articulations");
        symbols.put( "falloff long", 92 );
        symbols.put( "falloff solid long", 92 );
        symbols.put( "falloff straight long", 92 );
        symbols.put( "falloff solid straight long", 92 );
        symbols.put( "plop long", 92 );
        symbols.put( "plop solid long", 92 );
        symbols.put( "plop straight long", 92 );
        symbols.put( "plop solid straight long", 92 );
        smuflNames.put( 92, "brassFallSmoothLong" );
        smuflParents.put( 92, "other-articulation" );
        smuflSymbols.put( "brassFallSmoothLong", 92 );

        names.put( 93, "double-sharp paren");
        parents.put( 93, "accidental-mark");
        symbols.put( "double-sharp paren", 93 );
        acciNames.put( 93, "double-sharp paren");
        // The double-sharp paren code also serves as the "x paren" notehead, which is written to
        // both the open and the closed reverse tables.
        noteheadNames.put( 93, "x paren");
        noteheadOpen.put( "x paren", 93 );
        noteheadClosed.put( "x paren", 93 );

        // "strong-accent" with no direction resolves to the up form at 94; the down form is
        // reachable only through "strong-accent down", at 118.
        names.put( 94, "strong-accent up");
        parents.put( 94, "articulations");
        symbols.put( "strong-accent", 94 );
        symbols.put( "strong-accent up", 94 );
        smuflNames.put( 94, "articMarcatoAbove" );
        smuflParents.put( 94, "other-articulation" );
        smuflSymbols.put( "articMarcatoAbove", 94 );

        smuflNames.put( 95, "legerLine" );
        smuflParents.put( 95, "other-notation" );
        smuflSymbols.put( "legerLine", 95 );

        // Code 96 has a general name and category but no symbols key, so "words 15mb" cannot be
        // looked up by text; only its SMuFL name leads here. Codes 195, 215 and 219 follow the
        // same pattern.
        names.put( 96, "words 15mb");
        parents.put( 96, "direction-type");
        smuflNames.put( 96, "quindicesimaBassaMb" );
        smuflParents.put( 96, "other-notation" );
        smuflSymbols.put( "quindicesimaBassaMb", 96 );

        names.put( 97, "sharp paren");
        parents.put( 97, "accidental-mark");
        acciNames.put( 97, "sharp paren");
        acciSymbols.put( "sharp paren", 97 );
        smuflNames.put( 97, "accidentalSharpParens" );
        smuflParents.put( 97, "other-notation" );
        smuflSymbols.put( "accidentalSharpParens", 97 );

        names.put( 98, "flat");
        parents.put( 98, "accidental-mark");
        acciNames.put( 98, "flat");
        acciSymbols.put( "flat", 98 );
        chordNames.put( 98, "b");
        chordSymbols.put( "b", 98 );
        smuflNames.put( 98, "accidentalFlat" );
        smuflParents.put( 98, "other-notation" );
        smuflSymbols.put( "accidentalFlat", 98 );

        smuflNames.put( 99, "timeSigCommon" );
        smuflParents.put( 99, "other-notation" );

        smuflNames.put( 100, "timeSigCommon" );
        smuflParents.put( 100, "other-notation" );
        smuflSymbols.put( "timeSigCommon", 100 );

        // This is the code the text "eighth" resolves to, along with both up-stem eighth-note
        // SMuFL keys.
        names.put( 101, "eighth");
        parents.put( 101, "metronome");
        symbols.put( "eighth", 101 );
        smuflNames.put( 101, "note8thUp" );
        smuflParents.put( 101, "other-notation" );
        smuflSymbols.put( "note8thUp", 101 );
        smuflSymbols.put( "metNote8thUp", 101 );

        names.put( 102, "f");
        parents.put( 102, "dynamics");
        symbols.put( "f", 102 );
        smuflNames.put( 102, "dynamicForte" );
        smuflParents.put( 102, "other-dynamics" );
        smuflSymbols.put( "dynamicForte", 102 );

        names.put( 103, "arpeggiate");
        parents.put( 103, "notations");
        symbols.put( "arpeggiate", 103 );
        smuflNames.put( 103, "wiggleArpeggiatoUp" );
        smuflParents.put( 103, "other-notation" );
        smuflSymbols.put( "wiggleArpeggiatoUp", 103 );

        names.put( 104, "half");
        parents.put( 104, "metronome");
        symbols.put( "half", 104 );
        smuflNames.put( 104, "noteHalfUp" );
        smuflParents.put( 104, "other-notation" );
        smuflSymbols.put( "noteHalfUp", 104 );
        smuflSymbols.put( "metNoteHalfUp", 104 );

        // Code 105 is the general "flat" key, while the accidental, chord "b" and SMuFL reverse
        // keys point to 98.
        names.put( 105, "flat");
        parents.put( 105, "accidental-mark");
        symbols.put( "flat", 105 );
        acciNames.put( 105, "flat");
        smuflNames.put( 105, "accidentalFlat" );
        smuflParents.put( 105, "other-notation" );

        smuflNames.put( 106, "flag8thUp" );
        smuflParents.put( 106, "other-notation" );
        smuflSymbols.put( "flag8thUp", 106 );

        // Code 107 repeats tenuto with the chord text "-" but gets no reverse key in any table.
        // "tenuto", "-" and "articTenutoAbove" all resolve to 45.
        names.put( 107, "tenuto");
        parents.put( 107, "articulations");
        chordNames.put( 107, "-");
        smuflNames.put( 107, "articTenutoAbove" );
        smuflParents.put( 107, "other-articulation" );

        smuflNames.put( 108, "restHBar" );
        smuflParents.put( 108, "other-notation" );

        names.put( 109, "wavy-line");
        parents.put( 109, "ornaments");
        symbols.put( "wavy-line", 109 );
        smuflNames.put( 109, "wiggleTrill" );
        smuflParents.put( 109, "other-notation" );
        smuflSymbols.put( "wiggleTrill", 109 );

        // Natural is split like sharp and flat: the accidental, chord text "n" and SMuFL keys lead
        // to 110, and the general key "natural" leads to 233.
        names.put( 110, "natural");
        parents.put( 110, "accidental-mark");
        acciNames.put( 110, "natural");
        acciSymbols.put( "natural", 110 );
        chordNames.put( 110, "n");
        chordSymbols.put( "n", 110 );
        smuflNames.put( 110, "accidentalNatural" );
        smuflParents.put( 110, "other-notation" );
        smuflSymbols.put( "accidentalNatural", 110 );

        names.put( 111, "harmonic");
        parents.put( 111, "technical");
        symbols.put( "harmonic", 111 );
        // The chord text is given as a Unicode escape, and both directions of the chord table use
        // the same string, so callers must pass exactly that character to reach 111.
        chordNames.put( 111, "\u00b0");
        chordSymbols.put( "\u00b0", 111 );
        smuflNames.put( 111, "stringsHarmonic" );
        smuflParents.put( 111, "other-technical" );
        smuflSymbols.put( "stringsHarmonic", 111 );

        names.put( 112, "p");
        parents.put( 112, "dynamics");
        symbols.put( "p", 112 );
        smuflNames.put( 112, "dynamicPiano" );
        smuflParents.put( 112, "other-dynamics" );
        smuflSymbols.put( "dynamicPiano", 112 );

        names.put( 113, "quarter");
        parents.put( 113, "metronome");
        symbols.put( "quarter", 113 );
        smuflNames.put( 113, "noteQuarterUp" );
        smuflParents.put( 113, "other-notation" );
        smuflSymbols.put( "noteQuarterUp", 113 );
        smuflSymbols.put( "metNoteQuarterUp", 113 );

        smuflNames.put( 114, "flag16thUp" );
        smuflParents.put( 114, "other-notation" );
        smuflSymbols.put( "flag16thUp", 114 );

        // Code 115 is filed under other-dynamics in both the general and the SMuFL categories and
        // has no symbols key, unlike the full dynamics above. Code 189 is filed the same way; 122
        // shares the category but does have a key.
        names.put( 115, "s");
        parents.put( 115, "other-dynamics");
        smuflNames.put( 115, "dynamicSforzando" );
        smuflParents.put( 115, "other-dynamics" );
        smuflSymbols.put( "dynamicSforzando", 115 );

        smuflNames.put( 116, "fClef8vb" );
        smuflParents.put( 116, "other-notation" );
        smuflSymbols.put( "fClef8vb", 116 );

        names.put( 117, "fermata inverted");
        parents.put( 117, "notations");
        symbols.put( "fermata inverted", 117 );
        smuflNames.put( 117, "fermataBelow" );
        smuflParents.put( 117, "other-notation" );
        smuflSymbols.put( "fermataBelow", 117 );

        names.put( 118, "strong-accent down");
        parents.put( 118, "articulations");
        symbols.put( "strong-accent down", 118 );
        smuflNames.put( 118, "articMarcatoBelow" );
        smuflParents.put( 118, "other-articulation" );
        smuflSymbols.put( "articMarcatoBelow", 118 );

        // Code 119 has notehead "normal" with filled flag "no" but gets no reverse notehead key.
        // The open "normal" lookup resolves to 250 and the closed one to 207.
        names.put( 119, "whole");
        parents.put( 119, "metronome");
        symbols.put( "whole", 119 );
        noteheadNames.put( 119, "normal");
        noteheadFilled.put( 119, "no");
        smuflNames.put( 119, "noteheadWhole" );
        smuflParents.put( 119, "other-notation" );
        smuflSymbols.put( "noteheadWhole", 119 );
        smuflSymbols.put( "metNoteWhole", 119 );

        names.put( 120, "16th");
        parents.put( 120, "metronome");
        symbols.put( "16th", 120 );
        smuflNames.put( 120, "note16thUp" );
        smuflParents.put( 120, "other-notation" );
        smuflSymbols.put( "note16thUp", 120 );
        smuflSymbols.put( "metNote16thUp", 120 );

        // Code 121 gives the "^" chord text and the triangle notehead only in the forward
        // direction; "^" and the open triangle lookup resolve to 177. Its SMuFL key is written
        // here and written again for 177, so which code that key yields depends on how
        // smuflSymbols treats a repeated put.
        noteheadNames.put( 121, "triangle");
        noteheadFilled.put( 121, "no");
        chordNames.put( 121, "^");
        smuflNames.put( 121, "noteheadTriangleUpWhite" );
        smuflParents.put( 121, "other-notation" );
        smuflSymbols.put( "noteheadTriangleUpWhite", 121 );

        names.put( 122, "z");
        parents.put( 122, "other-dynamics");
        symbols.put( "z", 122 );
        // The "z" glyph also answers the key "tremolo 0", so a zero-stroke tremolo lookup lands on
        // the same code as the dynamic letter.
        symbols.put( "tremolo 0", 122 );
        smuflNames.put( 122, "dynamicZ" );
        smuflParents.put( 122, "other-dynamics" );
        smuflSymbols.put( "dynamicZ", 122 );

        names.put( 123, "flat paren");
        parents.put( 123, "accidental-mark");
        symbols.put( "flat paren", 123 );
        acciNames.put( 123, "flat paren");
        smuflNames.put( 123, "accidentalFlatParens" );
        smuflParents.put( 123, "other-notation" );

        noteheadNames.put( 124, "diamond");
        noteheadFilled.put( 124, "no");
        smuflNames.put( 124, "noteheadSlashDiamondWhite" );
        smuflParents.put( 124, "other-notation" );
        smuflSymbols.put( "noteheadSlashDiamondWhite", 124 );

        // This key contains the parentheses and a space, so a lookup must match "words ( )"
        // exactly to reach 125.
        names.put( 125, "words ( )");
        parents.put( 125, "direction-type");
        symbols.put( "words ( )", 125 );
        smuflNames.put( 125, "noteheadParenthesis" );
        smuflParents.put( 125, "other-notation" );
        smuflSymbols.put( "noteheadParenthesis", 125 );

        // Besides "shake", the general key "inverted-mordent" and the SMuFL key "ornamentMordent"
        // both lead to 126. Codes 134, 148 and 149 reuse the name "shake" without reverse keys.
        names.put( 126, "shake");
        parents.put( 126, "ornaments");
        symbols.put( "shake", 126 );
        symbols.put( "inverted-mordent", 126 );
        smuflNames.put( 126, "brassJazzTurn" );
        smuflParents.put( 126, "other-ornament" );
        smuflSymbols.put( "brassJazzTurn", 126 );
        smuflSymbols.put( "ornamentMordent", 126 );

        // Forward notehead name only; reverse lookups of "none" go to 32.
        noteheadNames.put( 127, "none");

        // Forward-only hairpin; "dynamicDiminuendoHairpin" resolves to 76.
        smuflNames.put( 128, "dynamicDiminuendoHairpin" );
        smuflParents.put( 128, "other-direction" );

        // The double-sharp paren accidental is named at 93 and 129. acciSymbols is written only
        // at 129, so the reverse entry is 129.
        names.put( 129, "double-sharp paren");
        parents.put( 129, "accidental-mark");
        acciNames.put( 129, "double-sharp paren");
        acciSymbols.put( "double-sharp paren", 129 );

        names.put( 130, "sfp");
        parents.put( 130, "dynamics");
        symbols.put( "sfp", 130 );
        smuflNames.put( 130, "dynamicSforzandoPiano" );
        smuflParents.put( 130, "other-dynamics" );
        smuflSymbols.put( "dynamicSforzandoPiano", 130 );

        smuflNames.put( 131, "dynamicCrescendoHairpin" );
        smuflParents.put( 131, "other-direction" );

        smuflNames.put( 132, "dynamicDiminuendoHairpin" );
        smuflParents.put( 132, "other-direction" );

        smuflNames.put( 133, "dynamicCrescendoHairpin" );
        smuflParents.put( 133, "other-direction" );

        names.put( 134, "shake");
        parents.put( 134, "ornaments");
        smuflNames.put( 134, "brassJazzTurn" );
        smuflParents.put( 134, "other-ornament" );

        smuflNames.put( 135, "dynamicDiminuendoHairpin" );
        smuflParents.put( 135, "other-direction" );

        // Code 136 is the straight short fall. It gets four plop keys built from optional "solid"
        // before "straight" and optional "short" after it, plus three falloff short forms.
        names.put( 136, "plop solid straight short");
        parents.put( 136, "articulations");
        symbols.put( "plop straight", 136 );
        symbols.put( "plop straight short", 136 );
        symbols.put( "plop solid straight", 136 );
        symbols.put( "plop solid straight short", 136 );
        // "falloff short" is written here and again for code 143, so its result depends on how
        // symbols handles a repeated put and on the order of these two blocks; moving either block
        // can change which code it yields.
        symbols.put( "falloff short", 136 );
        symbols.put( "falloff straight short", 136 );
        symbols.put( "falloff solid straight short", 136 );
        smuflNames.put( 136, "brassFallSmoothShort" );
        smuflParents.put( 136, "other-articulation" );
        smuflSymbols.put( "brassFallSmoothShort", 136 );

        // This mirrors 136 for the rising short forms: four scoop keys with optional "solid" and
        // "short", plus three doit short forms. The bare key "doit short" lands only here.
        names.put( 137, "scoop solid straight short");
        parents.put( 137, "articulations");
        symbols.put( "scoop straight", 137 );
        symbols.put( "scoop straight short", 137 );
        symbols.put( "scoop solid straight", 137 );
        symbols.put( "scoop solid straight short", 137 );
        symbols.put( "doit short", 137 );
        symbols.put( "doit straight short", 137 );
        symbols.put( "doit solid straight short", 137 );
        smuflNames.put( 137, "brassLiftSmoothShort" );
        smuflParents.put( 137, "other-articulation" );
        smuflSymbols.put( "brassLiftSmoothShort", 137 );

        // Code 138 has only its full name as a key. "plop straight" goes to 136, and its SMuFL
        // name resolves to 171.
        names.put( 138, "plop solid straight medium");
        parents.put( 138, "articulations");
        symbols.put( "plop solid straight medium", 138 );
        smuflNames.put( 138, "brassFallSmoothMedium" );
        smuflParents.put( 138, "other-articulation" );

        names.put( 139, "scoop solid straight medium");
        parents.put( 139, "articulations");
        symbols.put( "scoop solid straight medium", 139 );
        smuflNames.put( 139, "brassLiftSmoothMedium" );
        smuflParents.put( 139, "other-articulation" );

        // Flat-flat paren exists only in the general and accidental tables, with no SMuFL entry.
        // acciSymbols leads here, while the general key "flat-flat paren" leads to 211.
        names.put( 140, "flat-flat paren");
        parents.put( 140, "accidental-mark");
        acciNames.put( 140, "flat-flat paren");
        acciSymbols.put( "flat-flat paren", 140 );

        names.put( 141, "sffz");
        parents.put( 141, "dynamics");
        symbols.put( "sffz", 141 );
        smuflNames.put( 141, "dynamicSforzatoFF" );
        smuflParents.put( 141, "other-dynamics" );
        smuflSymbols.put( "dynamicSforzatoFF", 141 );

        // Codes 142 and 143 share a name and a SMuFL name. 142 gets no reverse keys, so every key
        // for this fall lands on 143.
        names.put( 142, "falloff solid curved short");
        parents.put( 142, "articulations");
        smuflNames.put( 142, "brassFallLipShort" );
        smuflParents.put( 142, "other-articulation" );

        names.put( 143, "falloff solid curved short");
        parents.put( 143, "articulations");
        symbols.put( "falloff short", 143 );
        symbols.put( "falloff solid short", 143 );
        symbols.put( "falloff curved short", 143 );
        symbols.put( "falloff solid curved short", 143 );
        symbols.put( "plop short", 143 );
        symbols.put( "plop solid short", 143 );
        symbols.put( "plop curved short", 143 );
        symbols.put( "plop solid curved short", 143 );
        smuflNames.put( 143, "brassFallLipShort" );
        smuflParents.put( 143, "other-articulation" );
        smuflSymbols.put( "brassFallLipShort", 143 );
        // A second SMuFL key, "brassPlop", also resolves to 143.
        smuflSymbols.put( "brassPlop", 143 );

        // The bare key "doit" lands here, so an unqualified doit means the curved medium form. The
        // twelve keys are the eight doit combinations of optional "solid", "curved" and "medium",
        // plus four scoop forms that always end in "medium".
        names.put( 144, "doit solid curved medium");
        parents.put( 144, "articulations");
        symbols.put( "doit", 144 );
        symbols.put( "doit medium", 144 );
        symbols.put( "doit solid", 144 );
        symbols.put( "doit solid medium", 144 );
        symbols.put( "doit curved", 144 );
        symbols.put( "doit curved medium", 144 );
        symbols.put( "doit solid curved", 144 );
        symbols.put( "doit solid curved medium", 144 );
        symbols.put( "scoop medium", 144 );
        symbols.put( "scoop solid medium", 144 );
        symbols.put( "scoop curved medium", 144 );
        symbols.put( "scoop solid curved medium", 144 );
        smuflNames.put( 144, "brassDoitMedium" );
        smuflParents.put( 144, "other-articulation" );
        smuflSymbols.put( "brassDoitMedium", 144 );

        // The sixteen keys are eight for falloff and eight for plop, each built from optional
        // "solid", "curved" and "medium". Bare "falloff" and bare "plop" both resolve here.
        names.put( 145, "falloff solid curved medium");
        parents.put( 145, "articulations");
        symbols.put( "falloff", 145 );
        symbols.put( "falloff medium", 145 );
        symbols.put( "falloff solid", 145 );
        symbols.put( "falloff solid medium", 145 );
        symbols.put( "falloff curved", 145 );
        symbols.put( "falloff curved medium", 145 );
        symbols.put( "falloff solid curved", 145 );
        symbols.put( "falloff solid curved medium", 145 );
        symbols.put( "plop", 145 );
        symbols.put( "plop medium", 145 );
        symbols.put( "plop solid", 145 );
        symbols.put( "plop solid medium", 145 );
        symbols.put( "plop curved", 145 );
        symbols.put( "plop curved medium", 145 );
        symbols.put( "plop solid curved", 145 );
        symbols.put( "plop solid curved medium", 145 );
        smuflNames.put( 145, "brassFallLipMedium" );
        smuflParents.put( 145, "other-articulation" );
        smuflSymbols.put( "brassFallLipMedium", 145 );

        names.put( 146, "accent tenuto");
        parents.put( 146, "articulations");
        symbols.put( "accent tenuto", 146 );
        smuflNames.put( 146, "articTenutoAccentBelow" );
        smuflParents.put( 146, "other-articulation" );
        smuflSymbols.put( "articTenutoAccentBelow", 146 );

        // "doit straight" resolves here as a medium form. This code, not 139, gets the reverse
        // SMuFL key "brassLiftSmoothMedium".
        names.put( 147, "doit solid straight medium");
        parents.put( 147, "articulations");
        symbols.put( "doit straight", 147 );
        symbols.put( "doit straight medium", 147 );
        symbols.put( "doit solid straight", 147 );
        symbols.put( "doit solid straight medium", 147 );
        smuflNames.put( 147, "brassLiftSmoothMedium" );
        smuflParents.put( 147, "other-articulation" );
        smuflSymbols.put( "brassLiftSmoothMedium", 147 );

        // Forward-only repeats of the shake name; both text and SMuFL lookups resolve to 126.
        names.put( 148, "shake");
        parents.put( 148, "ornaments");
        smuflNames.put( 148, "brassJazzTurn" );
        smuflParents.put( 148, "other-ornament" );

        names.put( 149, "shake");
        parents.put( 149, "ornaments");
        smuflNames.put( 149, "brassJazzTurn" );
        smuflParents.put( 149, "other-ornament" );

        // Codes 150 and 151 carry names and SMuFL names but no reverse key of either kind; the
        // short wavy lifts and falls are reached through codes 152 to 155.
        names.put( 150, "doit wavy straight short");
        parents.put( 150, "articulations");
        smuflNames.put( 150, "brassLiftShort" );
        smuflParents.put( 150, "other-articulation" );

        names.put( 151, "falloff wavy straight short");
        parents.put( 151, "articulations");
        smuflNames.put( 151, "brassFallRoughShort" );
        smuflParents.put( 151, "other-articulation" );

        // Code 152 answers the doit wavy short keys but has no SMuFL entry; "brassLiftShort" leads
        // to 154.
        names.put( 152, "doit wavy straight short");
        parents.put( 152, "articulations");
        symbols.put( "doit wavy short", 152 );
        symbols.put( "doit wavy straight short", 152 );

        names.put( 153, "falloff wavy straight short");
        parents.put( 153, "articulations");
        symbols.put( "falloff wavy short", 153 );
        symbols.put( "falloff wavy straight short", 153 );
        smuflNames.put( 153, "brassFallRoughShort" );
        smuflParents.put( 153, "other-articulation" );
        smuflSymbols.put( "brassFallRoughShort", 153 );

        names.put( 154, "doit wavy straight short");
        parents.put( 154, "articulations");
        // The name stored for 154 reads "doit", but its keys are the scoop wavy short forms, so
        // the text that reaches a code and the name reported for that code can differ.
        symbols.put( "scoop wavy short", 154 );
        symbols.put( "scoop wavy straight short", 154 );
        smuflNames.put( 154, "brassLiftShort" );
        smuflParents.put( 154, "other-articulation" );
        smuflSymbols.put( "brassLiftShort", 154 );

        // The falling side works the same way as 154: the plop wavy short keys lead to 155, which
        // stores the falloff name and has no SMuFL entry.
        names.put( 155, "falloff wavy straight short");
        parents.put( 155, "articulations");
        symbols.put( "plop wavy short", 155 );
        symbols.put( "plop wavy straight short", 155 );

        // Codes 156 to 159 are forward-only. The medium wavy keys resolve to 173 for doit, 178 for
        // falloff, 194 for scoop and 198 for plop.
        names.put( 156, "doit wavy straight medium");
        parents.put( 156, "articulations");
        smuflNames.put( 156, "brassLiftMedium" );
        smuflParents.put( 156, "other-articulation" );

        names.put( 157, "falloff wavy straight medium");
        parents.put( 157, "articulations");
        smuflNames.put( 157, "brassFallRoughMedium" );
        smuflParents.put( 157, "other-articulation" );

        names.put( 158, "doit wavy straight medium");
        parents.put( 158, "articulations");
        smuflNames.put( 158, "brassLiftMedium" );
        smuflParents.put( 158, "other-articulation" );

        names.put( 159, "falloff wavy straight medium");
        parents.put( 159, "articulations");
        smuflNames.put( 159, "brassFallRoughMedium" );
        smuflParents.put( 159, "other-articulation" );

        smuflNames.put( 160, "gClef8va" );
        smuflParents.put( 160, "other-notation" );
        smuflSymbols.put( "gClef8va", 160 );

        names.put( 161, "pedal start");
        parents.put( 161, "direction-type");
        symbols.put( "pedal start", 161 );
        smuflNames.put( 161, "keyboardPedalPed" );
        smuflParents.put( 161, "other-direction" );
        smuflSymbols.put( "keyboardPedalPed", 161 );

        // Tuplet digits are not laid out in numeric order, so a digit's code cannot be computed
        // from its value: "4" is 162, "3" is 163, "2" is 170 and "0" is 188.
        names.put( 162, "4");
        parents.put( 162, "metronome");
        symbols.put( "4", 162 );
        smuflNames.put( 162, "tuplet4" );
        smuflParents.put( 162, "other-notation" );
        smuflSymbols.put( "tuplet4", 162 );

        names.put( 163, "3");
        parents.put( 163, "metronome");
        symbols.put( "3", 163 );
        smuflNames.put( 163, "tuplet3" );
        smuflParents.put( 163, "other-notation" );
        smuflSymbols.put( "tuplet3", 163 );

        names.put( 164, "6");
        parents.put( 164, "metronome");
        symbols.put( "6", 164 );
        smuflNames.put( 164, "tuplet6" );
        smuflParents.put( 164, "other-notation" );
        smuflSymbols.put( "tuplet6", 164 );

        names.put( 165, "8");
        parents.put( 165, "metronome");
        symbols.put( "8", 165 );
        smuflNames.put( 165, "tuplet8" );
        smuflParents.put( 165, "other-notation" );
        smuflSymbols.put( "tuplet8", 165 );

        names.put( 166, "7");
        parents.put( 166, "metronome");
        symbols.put( "7", 166 );
        smuflNames.put( 166, "tuplet7" );
        smuflParents.put( 166, "other-notation" );
        smuflSymbols.put( "tuplet7", 166 );

        names.put( 167, "sfz");
        parents.put( 167, "dynamics");
        symbols.put( "sfz", 167 );
        smuflNames.put( 167, "dynamicSforzato" );
        smuflParents.put( 167, "other-dynamics" );
        smuflSymbols.put( "dynamicSforzato", 167 );

        // This rest key uses a hyphen ("32nd-rest"), while the other rest keys use a space, so
        // callers must match each spelling exactly as written.
        names.put( 168, "32nd-rest");
        parents.put( 168, "other-direction");
        symbols.put( "32nd-rest", 168 );
        smuflNames.put( 168, "rest32nd" );
        smuflParents.put( 168, "other-notation" );
        smuflSymbols.put( "rest32nd", 168 );

        // Forward-only repeat of quarter; "quarter" resolves to 113.
        names.put( 169, "quarter");
        parents.put( 169, "metronome");
        smuflNames.put( 169, "noteQuarterUp" );
        smuflParents.put( 169, "other-notation" );

        names.put( 170, "2");
        parents.put( 170, "metronome");
        symbols.put( "2", 170 );
        smuflNames.put( 170, "tuplet2" );
        smuflParents.put( 170, "other-notation" );
        smuflSymbols.put( "tuplet2", 170 );

        // "falloff straight" resolves here as a medium form, while "plop straight" resolves to the
        // short code 136.
        names.put( 171, "falloff solid straight medium");
        parents.put( 171, "articulations");
        symbols.put( "falloff straight", 171 );
        symbols.put( "falloff straight medium", 171 );
        symbols.put( "falloff solid straight", 171 );
        symbols.put( "falloff solid straight medium", 171 );
        smuflNames.put( 171, "brassFallSmoothMedium" );
        smuflParents.put( 171, "other-articulation" );
        smuflSymbols.put( "brassFallSmoothMedium", 171 );

        names.put( 172, "strong-accent up staccato");
        parents.put( 172, "articulations");
        symbols.put( "strong-accent staccato", 172 );
        symbols.put( "strong-accent up staccato", 172 );
        smuflNames.put( 172, "articMarcatoStaccatoAbove" );
        smuflParents.put( 172, "other-articulation" );
        smuflSymbols.put( "articMarcatoStaccatoAbove", 172 );

        names.put( 173, "doit wavy straight medium");
        parents.put( 173, "articulations");
        symbols.put( "doit wavy", 173 );
        symbols.put( "doit wavy medium", 173 );
        symbols.put( "doit wavy straight", 173 );
        symbols.put( "doit wavy straight medium", 173 );
        smuflNames.put( 173, "brassLiftMedium" );
        smuflParents.put( 173, "other-articulation" );
        smuflSymbols.put( "brassLiftMedium", 173 );

        names.put( 174, "eyeglasses");
        parents.put( 174, "direction-type");
        symbols.put( "eyeglasses", 174 );
        smuflNames.put( 174, "miscEyeglasses" );
        smuflParents.put( 174, "other-direction" );
        smuflSymbols.put( "miscEyeglasses", 174 );

        names.put( 175, "pppp");
        parents.put( 175, "dynamics");
        symbols.put( "pppp", 175 );
        smuflNames.put( 175, "dynamicPPPP" );
        smuflParents.put( 175, "other-dynamics" );
        smuflSymbols.put( "dynamicPPPP", 175 );

        names.put( 176, "5");
        parents.put( 176, "metronome");
        symbols.put( "5", 176 );
        smuflNames.put( 176, "tuplet5" );
        smuflParents.put( 176, "other-notation" );
        smuflSymbols.put( "tuplet5", 176 );

        noteheadNames.put( 177, "triangle");
        noteheadFilled.put( 177, "no");
        // The keys "triangle", "arrow up" and "do" are written only to the open table, so a
        // closed-head lookup for any of them finds nothing in this class.
        noteheadOpen.put( "triangle", 177 );
        noteheadOpen.put( "arrow up", 177 );
        noteheadOpen.put( "do", 177 );
        chordNames.put( 177, "^");
        chordSymbols.put( "^", 177 );
        smuflNames.put( 177, "noteheadTriangleUpWhite" );
        smuflParents.put( 177, "other-notation" );
        smuflSymbols.put( "noteheadTriangleUpWhite", 177 );

        names.put( 178, "falloff wavy straight medium");
        parents.put( 178, "articulations");
        symbols.put( "falloff wavy", 178 );
        symbols.put( "falloff wavy medium", 178 );
        symbols.put( "falloff wavy straight", 178 );
        symbols.put( "falloff wavy straight medium", 178 );
        smuflNames.put( 178, "brassFallRoughMedium" );
        smuflParents.put( 178, "other-articulation" );
        smuflSymbols.put( "brassFallRoughMedium", 178 );

        names.put( 179, "down-bow");
        parents.put( 179, "technical");
        symbols.put( "down-bow", 179 );
        smuflNames.put( 179, "stringsDownBow" );
        smuflParents.put( 179, "other-technical" );
        smuflSymbols.put( "stringsDownBow", 179 );

        // Forward-only diamond. Its SMuFL key is written here and again for 225, the same
        // repeated-put case as "falloff short".
        noteheadNames.put( 180, "diamond");
        noteheadFilled.put( 180, "no");
        smuflNames.put( 180, "noteheadDiamondWhite" );
        smuflParents.put( 180, "other-notation" );
        smuflSymbols.put( "noteheadDiamondWhite", 180 );

        names.put( 181, "inverted-mordent long");
        parents.put( 181, "ornaments");
        symbols.put( "inverted-mordent long", 181 );
        smuflNames.put( 181, "ornamentTremblement" );
        smuflParents.put( 181, "other-ornament" );
        smuflSymbols.put( "ornamentTremblement", 181 );

        names.put( 182, "sfpp");
        parents.put( 182, "dynamics");
        symbols.put( "sfpp", 182 );
        smuflNames.put( 182, "dynamicSforzandoPianissimo" );
        smuflParents.put( 182, "other-dynamics" );
        smuflSymbols.put( "dynamicSforzandoPianissimo", 182 );

        names.put( 183, "whole rest");
        parents.put( 183, "other-direction");
        symbols.put( "whole rest", 183 );
        smuflNames.put( 183, "restWhole" );
        smuflParents.put( 183, "other-notation" );
        smuflSymbols.put( "restWhole", 183 );

        names.put( 184, "ppp");
        parents.put( 184, "dynamics");
        symbols.put( "ppp", 184 );
        smuflNames.put( 184, "dynamicPPP" );
        smuflParents.put( 184, "other-dynamics" );
        smuflSymbols.put( "dynamicPPP", 184 );

        names.put( 185, "pp");
        parents.put( 185, "dynamics");
        symbols.put( "pp", 185 );
        smuflNames.put( 185, "dynamicPP" );
        smuflParents.put( 185, "other-dynamics" );
        smuflSymbols.put( "dynamicPP", 185 );

        names.put( 186, "flat-flat");
        parents.put( 186, "accidental-mark");
        symbols.put( "flat-flat", 186 );
        acciNames.put( 186, "flat-flat");
        acciSymbols.put( "flat-flat", 186 );
        smuflNames.put( 186, "accidentalDoubleFlat" );
        smuflParents.put( 186, "other-notation" );
        smuflSymbols.put( "accidentalDoubleFlat", 186 );

        names.put( 187, "9");
        parents.put( 187, "metronome");
        symbols.put( "9", 187 );
        smuflNames.put( 187, "tuplet9" );
        smuflParents.put( 187, "other-notation" );
        smuflSymbols.put( "tuplet9", 187 );

        names.put( 188, "0");
        parents.put( 188, "metronome");
        symbols.put( "0", 188 );
        smuflNames.put( 188, "tuplet0" );
        smuflParents.put( 188, "other-notation" );
        smuflSymbols.put( "tuplet0", 188 );

        names.put( 189, "m");
        parents.put( 189, "other-dynamics");
        smuflNames.put( 189, "dynamicMezzo" );
        smuflParents.put( 189, "other-dynamics" );
        smuflSymbols.put( "dynamicMezzo", 189 );

        names.put( 190, "tremolo 3");
        parents.put( 190, "ornaments");
        symbols.put( "tremolo 3", 190 );
        smuflNames.put( 190, "tremolo3" );
        smuflParents.put( 190, "other-ornament" );
        smuflSymbols.put( "tremolo3", 190 );

        // Code 191 appears only in the chord text and SMuFL tables, with no general name or
        // category.
        chordNames.put( 191, "\u00f8");
        chordSymbols.put( "\u00f8", 191 );
        smuflNames.put( 191, "csymHalfDiminished" );
        smuflParents.put( 191, "other-notation" );
        smuflSymbols.put( "csymHalfDiminished", 191 );

        names.put( 192, "words x");
        parents.put( 192, "direction-type");
        // The "x" notehead resolves to 192 for both open and closed heads.
        noteheadNames.put( 192, "x");
        noteheadOpen.put( "x", 192 );
        noteheadClosed.put( "x", 192 );
        smuflNames.put( 192, "noteheadXBlack" );
        smuflParents.put( 192, "other-notation" );
        smuflSymbols.put( "noteheadXBlack", 192 );

        names.put( 193, "1");
        parents.put( 193, "metronome");
        symbols.put( "1", 193 );
        smuflNames.put( 193, "tuplet1" );
        smuflParents.put( 193, "other-notation" );
        smuflSymbols.put( "tuplet1", 193 );

        // The scoop wavy medium keys land here, but the SMuFL name stored for 194 resolves to 173.
        names.put( 194, "scoop wavy straight medium");
        parents.put( 194, "articulations");
        symbols.put( "scoop wavy", 194 );
        symbols.put( "scoop wavy medium", 194 );
        symbols.put( "scoop wavy straight", 194 );
        symbols.put( "scoop wavy straight medium", 194 );
        smuflNames.put( 194, "brassLiftMedium" );
        smuflParents.put( 194, "other-articulation" );

        names.put( 195, "words 8va");
        parents.put( 195, "direction-type");
        smuflNames.put( 195, "ottavaAlta" );
        smuflParents.put( 195, "other-notation" );
        smuflSymbols.put( "ottavaAlta", 195 );

        names.put( 196, "ff");
        parents.put( 196, "dynamics");
        symbols.put( "ff", 196 );
        smuflNames.put( 196, "dynamicFF" );
        smuflParents.put( 196, "other-dynamics" );
        smuflSymbols.put( "dynamicFF", 196 );

        names.put( 197, "16th rest");
        parents.put( 197, "other-direction");
        symbols.put( "16th rest", 197 );
        smuflNames.put( 197, "rest16th" );
        smuflParents.put( 197, "other-notation" );
        smuflSymbols.put( "rest16th", 197 );

        // The plop wavy medium keys land here, but "brassFallRoughMedium" resolves to 178.
        names.put( 198, "plop wavy straight medium");
        parents.put( 198, "articulations");
        symbols.put( "plop wavy", 198 );
        symbols.put( "plop wavy medium", 198 );
        symbols.put( "plop wavy straight", 198 );
        symbols.put( "plop wavy straight medium", 198 );
        smuflNames.put( 198, "brassFallRoughMedium" );
        smuflParents.put( 198, "other-articulation" );

        smuflNames.put( 199, "repeat2Bars" );
        smuflParents.put( 199, "other-notation" );
        smuflSymbols.put( "repeat2Bars", 199 );

        names.put( 200, "equals");
        parents.put( 200, "metronome");
        symbols.put( "equals", 200 );
        smuflNames.put( 200, "timeSigEquals" );
        smuflParents.put( 200, "other-notation" );
        smuflSymbols.put( "timeSigEquals", 200 );

        smuflNames.put( 201, "graceNoteAcciacaturaStemUp" );
        smuflParents.put( 201, "other-notation" );
        smuflSymbols.put( "graceNoteAcciacaturaStemUp", 201 );

        names.put( 202, "scoop solid curved short");
        parents.put( 202, "articulations");
        smuflNames.put( 202, "brassScoop" );
        smuflParents.put( 202, "other-articulation" );

        // Codes 203 and 204 are tied-over noteheads with forward names only; no reverse key
        // reaches them.
        noteheadNames.put( 203, "x tied over");

        noteheadNames.put( 204, "circle-x tied over");

        noteheadNames.put( 205, "circle-x");
        noteheadOpen.put( "circle-x", 205 );
        noteheadClosed.put( "circle-x", 205 );
        smuflNames.put( 205, "noteheadCircleX" );
        smuflParents.put( 205, "other-notation" );
        smuflSymbols.put( "noteheadCircleX", 205 );

        names.put( 206, "quarter rest");
        parents.put( 206, "other-direction");
        symbols.put( "quarter rest", 206 );
        smuflNames.put( 206, "restQuarter" );
        smuflParents.put( 206, "other-notation" );
        smuflSymbols.put( "restQuarter", 206 );

        noteheadNames.put( 207, "normal");
        noteheadFilled.put( 207, "yes");
        // The closed "normal" and "so" keys lead to 207, and the open ones lead to 250, so the
        // same key picks a different code depending on the table: closed "so" gives 207, open "so"
        // gives 250.
        noteheadClosed.put( "normal", 207 );
        noteheadClosed.put( "so", 207 );
        smuflNames.put( 207, "noteheadBlack" );
        smuflParents.put( 207, "other-notation" );
        smuflSymbols.put( "noteheadBlack", 207 );
        smuflSymbols.put( "noteShapeRoundBlack", 207 );

        // Codes 208, 209 and 213 share the horizontal-ends slash. Only 213 gets the SMuFL reverse
        // key, and the "slash" notehead lookups go to 243.
        noteheadNames.put( 208, "slash");
        smuflNames.put( 208, "noteheadSlashHorizontalEnds" );
        smuflParents.put( 208, "other-notation" );

        noteheadNames.put( 209, "slash");
        smuflNames.put( 209, "noteheadSlashHorizontalEnds" );
        smuflParents.put( 209, "other-notation" );

        names.put( 210, "natural paren");
        parents.put( 210, "accidental-mark");
        // The general keys "natural paren" and "flat-flat paren" land on 210 and 211, while their
        // accidental keys land on 78 and 140.
        symbols.put( "natural paren", 210 );
        acciNames.put( 210, "natural paren");
        smuflNames.put( 210, "accidentalNaturalParens" );
        smuflParents.put( 210, "other-notation" );

        names.put( 211, "flat-flat paren");
        parents.put( 211, "accidental-mark");
        symbols.put( "flat-flat paren", 211 );
        acciNames.put( 211, "flat-flat paren");

        smuflNames.put( 212, "repeat1Bar" );
        smuflParents.put( 212, "other-notation" );
        smuflSymbols.put( "repeat1Bar", 212 );

        noteheadNames.put( 213, "slash");
        smuflNames.put( 213, "noteheadSlashHorizontalEnds" );
        smuflParents.put( 213, "other-notation" );
        smuflSymbols.put( "noteheadSlashHorizontalEnds", 213 );

        smuflNames.put( 214, "unpitchedPercussionClef2" );
        smuflParents.put( 214, "other-notation" );
        smuflSymbols.put( "unpitchedPercussionClef2", 214 );

        names.put( 215, "words 8vb");
        parents.put( 215, "direction-type");
        smuflNames.put( 215, "ottavaBassaVb" );
        smuflParents.put( 215, "other-notation" );
        smuflSymbols.put( "ottavaBassaVb", 215 );

        names.put( 216, "unstress");
        parents.put( 216, "articulations");
        symbols.put( "unstress", 216 );
        smuflNames.put( 216, "articUnstressAbove" );
        smuflParents.put( 216, "other-articulation" );
        smuflSymbols.put( "articUnstressAbove", 216 );

        names.put( 217, "trill-mark");
        parents.put( 217, "ornaments");
        symbols.put( "trill-mark", 217 );
        smuflNames.put( 217, "ornamentTrill" );
        smuflParents.put( 217, "other-notation" );
        smuflSymbols.put( "ornamentTrill", 217 );

        names.put( 218, "scoop solid curved short");
        parents.put( 218, "articulations");
        symbols.put( "scoop", 218 );
        symbols.put( "scoop short", 218 );
        symbols.put( "scoop solid", 218 );
        symbols.put( "scoop solid short", 218 );
        symbols.put( "scoop curved", 218 );
        symbols.put( "scoop curved short", 218 );
        symbols.put( "scoop solid curved", 218 );
        symbols.put( "scoop solid curved short", 218 );
        smuflNames.put( 218, "brassScoop" );
        smuflParents.put( 218, "other-articulation" );
        smuflSymbols.put( "brassScoop", 218 );

        names.put( 219, "words 15ma");
        parents.put( 219, "direction-type");
        smuflNames.put( 219, "quindicesimaAlta" );
        smuflParents.put( 219, "other-notation" );
        smuflSymbols.put( "quindicesimaAlta", 219 );

        // 220 holds the plain "double-sharp" key in "symbols" and in acciSymbols; its notehead
        // name "x" has no reverse entry, so notehead "x" stays at 192.
        names.put( 220, "double-sharp");
        parents.put( 220, "accidental-mark");
        symbols.put( "double-sharp", 220 );
        acciNames.put( 220, "double-sharp");
        acciSymbols.put( "double-sharp", 220 );
        noteheadNames.put( 220, "x");
        smuflNames.put( 220, "accidentalDoubleSharp" );
        smuflParents.put( 220, "other-notation" );
        smuflSymbols.put( "accidentalDoubleSharp", 220 );

        smuflNames.put( 221, "noteheadDoubleWholeSquare" );
        smuflParents.put( 221, "other-notation" );
        smuflSymbols.put( "noteheadDoubleWholeSquare", 221 );

        names.put( 222, "coda");
        parents.put( 222, "direction-type");
        symbols.put( "coda", 222 );
        smuflNames.put( 222, "coda" );
        smuflParents.put( 222, "other-direction" );
        smuflSymbols.put( "coda", 222 );

        // Codes 64257 and 64258 lie outside the 32 to 255 range the other entries use, and they
        // get forward entries only, so "coda" and "articAccentStaccatoBelow" still resolve to 222
        // and 223.
        names.put( 64257, "coda");
        parents.put( 64257, "direction-type");
        smuflNames.put( 64257, "coda" );
        smuflParents.put( 64257, "other-notation" );

        // Code 223 has a SMuFL reverse key but no symbols key; the text "accent staccato" resolves
        // to 249.
        names.put( 223, "accent staccato");
        parents.put( 223, "articulations");
        smuflNames.put( 223, "articAccentStaccatoBelow" );
        smuflParents.put( 223, "other-articulation" );
        smuflSymbols.put( "articAccentStaccatoBelow", 223 );

        names.put( 64258, "accent staccato");
        parents.put( 64258, "articulations");
        smuflNames.put( 64258, "articAccentStaccatoBelow" );
        smuflParents.put( 64258, "other-articulation" );

        names.put( 224, "scoop solid straight short");
        parents.put( 224, "articulations");
        smuflNames.put( 224, "brassLiftSmoothShort" );
        smuflParents.put( 224, "other-articulation" );

        noteheadNames.put( 225, "diamond");
        noteheadFilled.put( 225, "no");
        // The open "diamond" and "mi" keys lead to 225; diamond has no closed-table entry.
        noteheadOpen.put( "diamond", 225 );
        noteheadOpen.put( "mi", 225 );
        smuflNames.put( 225, "noteheadDiamondWhite" );
        smuflParents.put( 225, "other-notation" );
        smuflSymbols.put( "noteheadDiamondWhite", 225 );

        names.put( 226, "falloff solid straight short");
        parents.put( 226, "articulations");
        smuflNames.put( 226, "brassFallSmoothShort" );
        smuflParents.put( 226, "other-articulation" );

        names.put( 227, "breve rest");
        parents.put( 227, "other-direction");
        symbols.put( "breve rest", 227 );
        // The breve rest also carries the notehead name "square" with filled flag "yes", but it
        // gets no reverse notehead key, so "square" cannot be looked up.
        noteheadNames.put( 227, "square");
        noteheadFilled.put( 227, "yes");
        smuflNames.put( 227, "restDoubleWhole" );
        smuflParents.put( 227, "other-notation" );
        smuflSymbols.put( "restDoubleWhole", 227 );

        names.put( 228, "eighth rest");
        parents.put( 228, "other-direction");
        symbols.put( "eighth rest", 228 );
        smuflNames.put( 228, "rest8th" );
        smuflParents.put( 228, "other-notation" );
        smuflSymbols.put( "rest8th", 228 );

        names.put( 229, "128th rest");
        parents.put( 229, "other-direction");
        symbols.put( "128th rest", 229 );
        smuflNames.put( 229, "rest128th" );
        smuflParents.put( 229, "other-notation" );
        smuflSymbols.put( "rest128th", 229 );

        smuflNames.put( 230, "fClef8va" );
        smuflParents.put( 230, "other-notation" );
        smuflSymbols.put( "fClef8va", 230 );

        // Code 231 has a SMuFL reverse key but no symbols key; "doit short" resolves to 137.
        names.put( 231, "doit solid curved short");
        parents.put( 231, "articulations");
        smuflNames.put( 231, "brassDoitShort" );
        smuflParents.put( 231, "other-articulation" );
        smuflSymbols.put( "brassDoitShort", 231 );

        names.put( 232, "strong-accent down staccato");
        parents.put( 232, "articulations");
        symbols.put( "strong-accent down staccato", 232 );
        smuflNames.put( 232, "articMarcatoStaccatoBelow" );
        smuflParents.put( 232, "other-notation" );
        smuflSymbols.put( "articMarcatoStaccatoBelow", 232 );

        names.put( 233, "natural");
        parents.put( 233, "accidental-mark");
        symbols.put( "natural", 233 );
        acciNames.put( 233, "natural");
        smuflNames.put( 233, "accidentalNatural" );
        smuflParents.put( 233, "other-notation" );

        names.put( 234, "fp");
        parents.put( 234, "dynamics");
        symbols.put( "fp", 234 );
        smuflNames.put( 234, "dynamicFortePiano" );
        smuflParents.put( 234, "other-dynamics" );
        smuflSymbols.put( "dynamicFortePiano", 234 );

        names.put( 235, "ffff");
        parents.put( 235, "dynamics");
        symbols.put( "ffff", 235 );
        smuflNames.put( 235, "dynamicFFFF" );
        smuflParents.put( 235, "other-dynamics" );
        smuflSymbols.put( "dynamicFFFF", 235 );

        names.put( 236, "fff");
        parents.put( 236, "dynamics");
        symbols.put( "fff", 236 );
        smuflNames.put( 236, "dynamicFFF" );
        smuflParents.put( 236, "other-dynamics" );
        smuflSymbols.put( "dynamicFFF", 236 );

        // Forward-only repeat; "noteQuarterDown" resolves to 81. Codes 240, 246 and 251 are
        // likewise forward-only, pointing back to 74, 245 and 75.
        smuflNames.put( 237, "noteQuarterDown" );
        smuflParents.put( 237, "other-notation" );

        names.put( 238, "half rest");
        parents.put( 238, "other-direction");
        symbols.put( "half rest", 238 );
        smuflNames.put( 238, "restHalf" );
        smuflParents.put( 238, "other-notation" );
        smuflSymbols.put( "restHalf", 238 );

        smuflNames.put( 239, "flagInternalDown" );
        smuflParents.put( 239, "other-notation" );
        smuflSymbols.put( "flagInternalDown", 239 );

        smuflNames.put( 240, "flag8thDown" );
        smuflParents.put( 240, "other-notation" );

        smuflNames.put( 241, "barlineDashed" );
        smuflParents.put( 241, "other-notation" );
        smuflSymbols.put( "barlineDashed", 241 );

        smuflNames.put( 242, "repeatLeft" );
        smuflParents.put( 242, "other-notation" );
        smuflSymbols.put( "repeatLeft", 242 );

        noteheadNames.put( 243, "slash");
        noteheadOpen.put( "slash", 243 );
        noteheadClosed.put( "slash", 243 );
        smuflNames.put( 243, "noteheadSlashVerticalEnds" );
        smuflParents.put( 243, "other-notation" );
        smuflSymbols.put( "noteheadSlashVerticalEnds", 243 );

        names.put( 244, "64th rest");
        parents.put( 244, "other-direction");
        symbols.put( "64th rest", 244 );
        smuflNames.put( 244, "rest64th" );
        smuflParents.put( 244, "other-notation" );
        smuflSymbols.put( "rest64th", 244 );

        // Of the three restHBar codes, 108, 245 and 246, only 245 gets the reverse key.
        smuflNames.put( 245, "restHBar" );
        smuflParents.put( 245, "other-notation" );
        smuflSymbols.put( "restHBar", 245 );

        smuflNames.put( 246, "restHBar" );
        smuflParents.put( 246, "other-notation" );

        smuflNames.put( 247, "repeat4Bars" );
        smuflParents.put( 247, "other-notation" );
        smuflSymbols.put( "repeat4Bars", 247 );

        names.put( 248, "detached-legato");
        parents.put( 248, "articulations");
        // The text "detached-legato" resolves here, to the Above form, while the Below SMuFL name
        // resolves to 60.
        symbols.put( "detached-legato", 248 );
        smuflNames.put( 248, "articTenutoStaccatoAbove" );
        smuflParents.put( 248, "other-notation" );
        smuflSymbols.put( "articTenutoStaccatoAbove", 248 );

        names.put( 249, "accent staccato");
        parents.put( 249, "articulations");
        symbols.put( "accent staccato", 249 );
        smuflNames.put( 249, "articAccentStaccatoAbove" );
        smuflParents.put( 249, "other-notation" );
        smuflSymbols.put( "articAccentStaccatoAbove", 249 );

        noteheadNames.put( 250, "normal");
        noteheadFilled.put( 250, "no");
        noteheadOpen.put( "normal", 250 );
        noteheadOpen.put( "so", 250 );
        smuflNames.put( 250, "noteheadHalf" );
        smuflParents.put( 250, "other-notation" );
        smuflSymbols.put( "noteheadHalf", 250 );
        smuflSymbols.put( "noteShapeRoundWhite", 250 );

        smuflNames.put( 251, "flagInternalUp" );
        smuflParents.put( 251, "other-notation" );

        // Code 252 has the Above SMuFL key but no symbols key; "accent tenuto" resolves to the
        // Below form at 146.
        names.put( 252, "accent tenuto");
        parents.put( 252, "articulations");
        smuflNames.put( 252, "articTenutoAccentAbove" );
        smuflParents.put( 252, "other-articulation" );
        smuflSymbols.put( "articTenutoAccentAbove", 252 );

        noteheadNames.put( 253, "diamond");
        noteheadFilled.put( 253, "no");
        smuflNames.put( 253, "noteheadDiamondWhite" );
        smuflParents.put( 253, "other-notation" );

        // Codes 254 and 255 are forward-only; their SMuFL names resolve to 137 and 136.
        names.put( 254, "scoop solid straight short");
        parents.put( 254, "articulations");
        smuflNames.put( 254, "brassLiftSmoothShort" );
        smuflParents.put( 254, "other-articulation" );

        names.put( 255, "falloff solid straight short");
        parents.put( 255, "articulations");
        smuflNames.put( 255, "brassFallSmoothShort" );
        smuflParents.put( 255, "other-articulation" );

        // Called only after every put above has run, so it sees the complete set of entries; new
        // entries belong above this call to be covered by it.
        lockFontSpecificMaps();

		} catch (Exception e) { throw new FinaleFontRuntimeException(e, "Jazz constructor"); }
	}
}
