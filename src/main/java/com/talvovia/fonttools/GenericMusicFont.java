/*
 * Builds one fixed glyph table for a generic replacement music font, tying each code point to a
 * descriptive name and category and, for most entries, to a SMuFL glyph name and category. The
 * private constructor fills the inherited maps entry by entry and calls lockFontSpecificMaps as
 * its last step. The static field initializer makes the one instance, and getInstance hands it
 * out. Forward maps are keyed by Integer code point, and reverse maps are keyed by name, with
 * separate pairs for noteheads, accidentals and chord-symbol characters. Some names occur at
 * several code points while each reverse key holds one of them, so a name-to-code lookup picks a
 * single preferred glyph.
 */
package com.talvovia.fonttools;

/**
 * Specialization of MusicFont for the generic replacement music font.
 * This class is intended to be used internally by this package only.
 */
final class GenericMusicFont extends MusicFont {

    /**
     * Created during class initialization, which the JVM runs once and publishes to all threads,
     * so the maps are fully built before any caller can reach this field through getInstance.
     */
    private static final GenericMusicFont INSTANCE = new GenericMusicFont();

    // ------------------------------------------------------------------------
    // initialization section
    // ------------------------------------------------------------------------

    /**
     * @return the singleton instance
     */
	static public GenericMusicFont getInstance() {
		// Returns the same object on every call; no lazy creation or locking is needed because the
		// field is final and set by the class initializer.
		return INSTANCE;
	}

	/**
	 * Constructor is private, called once only by static INSTANCE initializer.
	 * Initializes the font-specific maps and then locks them.
	 */
	private GenericMusicFont() {
		// Every table write sits inside this try, so a failure in any single put aborts the whole
		// construction instead of leaving a partly filled table.
		try {
			// Code point 32 appears in the metronome category under the name "space" but has no
			// symbols entry, so the name "space" cannot be looked up back to a code point.
			names.put(new Integer(32), "space");
			parents.put(new Integer(32), "metronome");

			// Code point 32 is the only glyph for notehead "none", and the same code is registered
			// in both the open and closed reverse maps, so either lookup for "none" yields 32
			// whether or not the note is filled.
			noteheadNames.put(new Integer(32), "none");
			noteheadOpen.put("none", new Integer(32));
			noteheadClosed.put("none", new Integer(32));

			// Code point 33 serves two roles, the single-stroke tremolo and a "slash" notehead;
			// the slash reverse lookups do not use it, because noteheadOpen and noteheadClosed map
			// "slash" to 243.
			names.put(new Integer(33), "tremolo 1");
			parents.put(new Integer(33), "ornaments");
			symbols.put("tremolo 1", new Integer(33));
			noteheadNames.put(new Integer(33), "slash");
			// SMuFL
			smuflNames.put(new Integer(33), "tremolo1");
			smuflParents.put(new Integer(33), "other-ornament");
			smuflSymbols.put("tremolo1", new Integer(33));

			// Both "caesura" and "caesura normal" resolve to 34, giving an alias for the same
			// glyph; the SMuFL side registers only "caesura".
			names.put(new Integer(34), "caesura");
			parents.put(new Integer(34), "articulations");
			symbols.put("caesura", new Integer(34));
			symbols.put("caesura normal", new Integer(34));
			// SMuFL
			smuflNames.put(new Integer(34), "caesura");
			smuflParents.put(new Integer(34), "other-articulation");
			smuflSymbols.put("caesura", new Integer(34));

			// Code point 35 is one of two sharp glyphs. The accidental reverse map and the SMuFL
			// reverse map send "sharp" and "accidentalSharp" to 35, while symbols sends "sharp" to
			// 73, so which code a caller gets depends on which reverse map it consults.
			names.put(new Integer(35), "sharp");
			parents.put(new Integer(35), "accidental-mark");
			acciNames.put(new Integer(35), "sharp");
			acciSymbols.put("sharp", new Integer(35));
			// Chord-symbol characters form their own pair of maps; here the text "#" maps to and
			// from 35, independent of the accidental maps.
			chordNames.put(new Integer(35), "#");
			chordSymbols.put("#", new Integer(35));
			// SMuFL
			smuflNames.put(new Integer(35), "accidentalSharp");
			smuflParents.put(new Integer(35), "other-notation");
			smuflSymbols.put("accidentalSharp", new Integer(35));

			// Segno has a one-to-one entry in every map it appears in: one name, one symbol key,
			// one SMuFL name and one SMuFL reverse key, all for 37.
			names.put(new Integer(37), "segno");
			parents.put(new Integer(37), "direction-type");
			symbols.put("segno", new Integer(37));
			// SMuFL
			smuflNames.put(new Integer(37), "segno");
			smuflParents.put(new Integer(37), "other-direction");
			smuflSymbols.put("segno", new Integer(37));

			// Code 39 gets a name and category but no symbols entry; a lookup of "spiccato" in
			// symbols therefore returns 174, while the SMuFL reverse map still reaches 39 through
			// its below-variant name.
			names.put(new Integer(39), "spiccato");
			parents.put(new Integer(39), "articulations");
			// SMuFL
			smuflNames.put(new Integer(39), "articStaccatissimoBelow");
			smuflParents.put(new Integer(39), "other-articulation");
			smuflSymbols.put("articStaccatissimoBelow", new Integer(39));

			// Parentheses are filed under the metronome category and also as chord-symbol
			// characters, so "(" is reachable both by its descriptive name and by the literal
			// character.
			names.put(new Integer(40), "left paren");
			parents.put(new Integer(40), "metronome");
			symbols.put("left paren", new Integer(40));
			chordNames.put(new Integer(40), "(");
			chordSymbols.put("(", new Integer(40));
			// SMuFL
			smuflNames.put(new Integer(40), "noteheadParenthesisLeft");
			smuflParents.put(new Integer(40), "other-notation");
			smuflSymbols.put("noteheadParenthesisLeft", new Integer(40));

			names.put(new Integer(41), "right paren");
			parents.put(new Integer(41), "metronome");
			symbols.put("right paren", new Integer(41));
			chordNames.put(new Integer(41), ")");
			chordSymbols.put(")", new Integer(41));
			// SMuFL
			smuflNames.put(new Integer(41), "noteheadParenthesisRight");
			smuflParents.put(new Integer(41), "other-notation");
			smuflSymbols.put("noteheadParenthesisRight", new Integer(41));

			// The pedal release glyph has a name, a symbols entry and a SMuFL entry, all pointing
			// at 42; the matching start glyph is 161.
			names.put(new Integer(42), "pedal stop");
			parents.put(new Integer(42), "direction-type");
			symbols.put("pedal stop", new Integer(42));
			// SMuFL
			smuflNames.put(new Integer(42), "keyboardPedalUp");
			smuflParents.put(new Integer(42), "other-direction");
			smuflSymbols.put("keyboardPedalUp", new Integer(42));

			// Code 43 is registered as the "stopped" technical mark, the "cross" notehead in both
			// open and closed reverse maps, and the "+" chord character. Code 246 reuses both the
			// "stopped" and "cross" names but gets no reverse entries, so all reverse lookups for
			// those names resolve to 43.
			names.put(new Integer(43), "stopped");
			parents.put(new Integer(43), "technical");
			symbols.put("stopped", new Integer(43));
			noteheadNames.put(new Integer(43), "cross");
			noteheadOpen.put("cross", new Integer(43));
			noteheadClosed.put("cross", new Integer(43));
			chordNames.put(new Integer(43), "+");
			chordSymbols.put("+", new Integer(43));
			// SMuFL
			smuflNames.put(new Integer(43), "brassMuteClosed");
			smuflParents.put(new Integer(43), "other-technical");
			smuflSymbols.put("brassMuteClosed", new Integer(43));

			// Two symbol keys, "breath-mark" and "breath-mark comma", both resolve to 44.
			names.put(new Integer(44), "breath-mark");
			parents.put(new Integer(44), "articulations");
			symbols.put("breath-mark", new Integer(44));
			symbols.put("breath-mark comma", new Integer(44));
			// SMuFL
			smuflNames.put(new Integer(44), "breathMarkComma");
			smuflParents.put(new Integer(44), "other-articulation");
			smuflSymbols.put("breathMarkComma", new Integer(44));

			names.put(new Integer(45), "tenuto");
			parents.put(new Integer(45), "articulations");
			symbols.put("tenuto", new Integer(45));
			chordNames.put(new Integer(45), "-");
			chordSymbols.put("-", new Integer(45));
			// SMuFL
			smuflNames.put(new Integer(45), "articTenutoAbove");
			smuflParents.put(new Integer(45), "other-articulation");
			smuflSymbols.put("articTenutoAbove", new Integer(45));
            // Both the above and below SMuFL names resolve to 45 because the font has one glyph
            // for either placement; smuflNames keeps only the above form, so 45 forward-maps to
            // "articTenutoAbove".
            smuflSymbols.put("articTenutoBelow", new Integer(45));

			// As with tenuto, staccato registers both SMuFL placement names against one code
			// point, and the forward SMuFL name for 46 is the above form.
			names.put(new Integer(46), "staccato");
			parents.put(new Integer(46), "articulations");
			symbols.put("staccato", new Integer(46));
			// SMuFL
			smuflNames.put(new Integer(46), "articStaccatoAbove");
			smuflParents.put(new Integer(46), "other-articulation");
			smuflSymbols.put("articStaccatoAbove", new Integer(46));
            smuflSymbols.put("articStaccatoBelow", new Integer(46));

			// Codes 48 through 57 form a run of digit glyphs; each gets a "fingering N" name in
			// the technical category and a "timeSigN" SMuFL name, so the same glyph answers to
			// both a fingering and a time-signature digit. For example 48 maps to "fingering 0"
			// and "timeSig0".
			names.put(new Integer(48), "fingering 0");
			parents.put(new Integer(48), "technical");
			symbols.put("fingering 0", new Integer(48));
			// SMuFL
			smuflNames.put(new Integer(48), "timeSig0");
			smuflParents.put(new Integer(48), "other-notation");
			smuflSymbols.put("timeSig0", new Integer(48));

			names.put(new Integer(49), "fingering 1");
			parents.put(new Integer(49), "technical");
			symbols.put("fingering 1", new Integer(49));
			// SMuFL
			smuflNames.put(new Integer(49), "timeSig1");
			smuflParents.put(new Integer(49), "other-notation");
			smuflSymbols.put("timeSig1", new Integer(49));

			names.put(new Integer(50), "fingering 2");
			parents.put(new Integer(50), "technical");
			symbols.put("fingering 2", new Integer(50));
			// SMuFL
			smuflNames.put(new Integer(50), "timeSig2");
			smuflParents.put(new Integer(50), "other-notation");
			smuflSymbols.put("timeSig2", new Integer(50));

			names.put(new Integer(51), "fingering 3");
			parents.put(new Integer(51), "technical");
			symbols.put("fingering 3", new Integer(51));
			// SMuFL
			smuflNames.put(new Integer(51), "timeSig3");
			smuflParents.put(new Integer(51), "other-notation");
			smuflSymbols.put("timeSig3", new Integer(51));

			names.put(new Integer(52), "fingering 4");
			parents.put(new Integer(52), "technical");
			symbols.put("fingering 4", new Integer(52));
			// SMuFL
			smuflNames.put(new Integer(52), "timeSig4");
			smuflParents.put(new Integer(52), "other-notation");
			smuflSymbols.put("timeSig4", new Integer(52));

			names.put(new Integer(53), "fingering 5");
			parents.put(new Integer(53), "technical");
			symbols.put("fingering 5", new Integer(53));
			// SMuFL
			smuflNames.put(new Integer(53), "timeSig5");
			smuflParents.put(new Integer(53), "other-notation");
			smuflSymbols.put("timeSig5", new Integer(53));

			names.put(new Integer(54), "fingering 6");
			parents.put(new Integer(54), "technical");
			symbols.put("fingering 6", new Integer(54));
			// SMuFL
			smuflNames.put(new Integer(54), "timeSig6");
			smuflParents.put(new Integer(54), "other-notation");
			smuflSymbols.put("timeSig6", new Integer(54));

			names.put(new Integer(55), "fingering 7");
			parents.put(new Integer(55), "technical");
			symbols.put("fingering 7", new Integer(55));
			// SMuFL
			smuflNames.put(new Integer(55), "timeSig7");
			smuflParents.put(new Integer(55), "other-notation");
			smuflSymbols.put("timeSig7", new Integer(55));

			names.put(new Integer(56), "fingering 8");
			parents.put(new Integer(56), "technical");
			symbols.put("fingering 8", new Integer(56));
			// SMuFL
			smuflNames.put(new Integer(56), "timeSig8");
			smuflParents.put(new Integer(56), "other-notation");
			smuflSymbols.put("timeSig8", new Integer(56));

			names.put(new Integer(57), "fingering 9");
			parents.put(new Integer(57), "technical");
			symbols.put("fingering 9", new Integer(57));
			// SMuFL
			smuflNames.put(new Integer(57), "timeSig9");
			smuflParents.put(new Integer(57), "other-notation");
			smuflSymbols.put("timeSig9", new Integer(57));

			// Code 59 shares the name "eighth" with 101 but has no symbols entry, so symbols maps
			// "eighth" to 101; 59 is reachable in reverse only through its grace-note SMuFL name.
			names.put(new Integer(59), "eighth");
			parents.put(new Integer(59), "metronome");
			// SMuFL
			smuflNames.put(new Integer(59), "graceNoteAppoggiaturaStemUp");
			smuflParents.put(new Integer(59), "other-notation");
			smuflSymbols.put("graceNoteAppoggiaturaStemUp", new Integer(59));

			// Code 60 has the below form of the detached-legato mark with no symbols entry;
			// symbols maps "detached-legato" to 248, the above form.
			names.put(new Integer(60), "detached-legato");
			parents.put(new Integer(60), "articulations");
			// SMuFL
			smuflNames.put(new Integer(60), "articTenutoStaccatoBelow");
			smuflParents.put(new Integer(60), "other-articulation");
			smuflSymbols.put("articTenutoStaccatoBelow", new Integer(60));

			names.put(new Integer(62), "accent");
			parents.put(new Integer(62), "articulations");
			symbols.put("accent", new Integer(62));
			// SMuFL
			smuflNames.put(new Integer(62), "articAccentAbove");
			smuflParents.put(new Integer(62), "other-articulation");
			smuflSymbols.put("articAccentAbove", new Integer(62));
            // Accent follows the tenuto and staccato pattern: one glyph at 62 answers to both
            // SMuFL placement names.
            smuflSymbols.put("articAccentBelow", new Integer(62));

			// Tremolo glyphs are spread over non-adjacent codes: one stroke at 33, two at 64,
			// three at 190, and "tremolo 0" is an alias on 122.
			names.put(new Integer(64), "tremolo 2");
			parents.put(new Integer(64), "ornaments");
			symbols.put("tremolo 2", new Integer(64));
			// SMuFL
			smuflNames.put(new Integer(64), "tremolo2");
			smuflParents.put(new Integer(64), "other-ornament");
			smuflSymbols.put("tremolo2", new Integer(64));

			// Parenthesized accidentals register their name in both symbols and acciSymbols, so 65
			// is reachable from either reverse map, unlike the plain sharp and flat whose two
			// reverse maps point at different codes.
			names.put(new Integer(65), "flat paren");
			parents.put(new Integer(65), "accidental-mark");
			symbols.put("flat paren", new Integer(65));
			acciNames.put(new Integer(65), "flat paren");
			acciSymbols.put("flat paren", new Integer(65));
			// SMuFL
			smuflNames.put(new Integer(65), "accidentalFlatParens");
			smuflParents.put(new Integer(65), "other-notation");
			smuflSymbols.put("accidentalFlatParens", new Integer(65));

			// Dynamics each get a one-to-one entry: the short marking such as "mf" in symbols and
			// its SMuFL name, both pointing at the same code.
			names.put(new Integer(70), "mf");
			parents.put(new Integer(70), "dynamics");
			symbols.put("mf", new Integer(70));
			// SMuFL
			smuflNames.put(new Integer(70), "dynamicMF");
			smuflParents.put(new Integer(70), "other-dynamics");
			smuflSymbols.put("dynamicMF", new Integer(70));

			// Second sharp glyph. It claims symbols "sharp" but not acciSymbols or smuflSymbols,
			// so a round trip by name from 73 through acciSymbols lands on 35. Worked case:
			// names.get(73) is "sharp", acciSymbols.get("sharp") is 35.
			names.put(new Integer(73), "sharp");
			parents.put(new Integer(73), "accidental-mark");
			symbols.put("sharp", new Integer(73));
			acciNames.put(new Integer(73), "sharp");
			// SMuFL
			smuflNames.put(new Integer(73), "accidentalSharp");
			smuflParents.put(new Integer(73), "other-notation");

			// Here the generic name "mordent" pairs with the SMuFL inverted-mordent name, while
			// code 109 pairs "inverted-mordent" with "ornamentMordent"; a maintainer editing
			// either entry should keep them as shown, since the pairing runs crosswise.
			names.put(new Integer(77), "mordent");
			parents.put(new Integer(77), "ornaments");
			symbols.put("mordent", new Integer(77));
			// SMuFL
			smuflNames.put(new Integer(77), "ornamentMordentInverted");
			smuflParents.put(new Integer(77), "other-ornament");
			smuflSymbols.put("ornamentMordentInverted", new Integer(77));

			names.put(new Integer(78), "natural paren");
			parents.put(new Integer(78), "accidental-mark");
			symbols.put("natural paren", new Integer(78));
			acciNames.put(new Integer(78), "natural paren");
			acciSymbols.put("natural paren", new Integer(78));
			// SMuFL
			smuflNames.put(new Integer(78), "accidentalNaturalParens");
			smuflParents.put(new Integer(78), "other-notation");
			smuflSymbols.put("accidentalNaturalParens", new Integer(78));

			// Code 79 is an unfilled "diamond" notehead with no names entry and no open reverse
			// entry; noteheadOpen maps "diamond" to 225, so 79 is reachable only by its own SMuFL
			// name.
			noteheadNames.put(new Integer(79), "diamond");
			noteheadFilled.put(new Integer(79), "no");
			// SMuFL
			smuflNames.put(new Integer(79), "noteheadDiamondHalfWide");
			smuflParents.put(new Integer(79), "other-notation");
			smuflSymbols.put("noteheadDiamondHalfWide", new Integer(79));

			// Another plain dynamic; names, symbols, SMuFL name and SMuFL reverse key all refer to
			// 80.
			names.put(new Integer(80), "mp");
			parents.put(new Integer(80), "dynamics");
			symbols.put("mp", new Integer(80));
			// SMuFL
			smuflNames.put(new Integer(80), "dynamicMP");
			smuflParents.put(new Integer(80), "other-dynamics");
			smuflSymbols.put("dynamicMP", new Integer(80));

			names.put(new Integer(83), "sf");
			parents.put(new Integer(83), "dynamics");
			symbols.put("sf", new Integer(83));
			// SMuFL
			smuflNames.put(new Integer(83), "dynamicSforzando1");
			smuflParents.put(new Integer(83), "other-dynamics");
			smuflSymbols.put("dynamicSforzando1", new Integer(83));

			// "turn" and "delayed-turn" share code 84, so both markings resolve to the same glyph.
			names.put(new Integer(84), "turn");
			parents.put(new Integer(84), "ornaments");
			symbols.put("turn", new Integer(84));
			symbols.put("delayed-turn", new Integer(84));
			// SMuFL
			smuflNames.put(new Integer(84), "ornamentTurn");
			smuflParents.put(new Integer(84), "other-ornament");
			smuflSymbols.put("ornamentTurn", new Integer(84));

			// The name stored for 85 is "fermata upright", yet symbols also accepts the bare
			// "fermata"; the inverted form is a separate glyph at 117.
			names.put(new Integer(85), "fermata upright");
			parents.put(new Integer(85), "notations");
			symbols.put("fermata", new Integer(85));
			symbols.put("fermata upright", new Integer(85));
			// SMuFL
			smuflNames.put(new Integer(85), "fermataAbove");
			smuflParents.put(new Integer(85), "other-notation");
			smuflSymbols.put("fermataAbove", new Integer(85));

			names.put(new Integer(90), "fz");
			parents.put(new Integer(90), "dynamics");
			symbols.put("fz", new Integer(90));
			// SMuFL
			smuflNames.put(new Integer(90), "dynamicForzando");
			smuflParents.put(new Integer(90), "other-dynamics");
			smuflSymbols.put("dynamicForzando", new Integer(90));

			// Code 94 has names and symbol aliases but no SMuFL entries at all, so a smuflNames
			// lookup for 94 finds nothing.
			names.put(new Integer(94), "strong-accent up");
			parents.put(new Integer(94), "articulations");
			symbols.put("strong-accent", new Integer(94));
			symbols.put("strong-accent up", new Integer(94));

			names.put(new Integer(97), "sharp paren");
			parents.put(new Integer(97), "accidental-mark");
			symbols.put("sharp paren", new Integer(97));
			acciNames.put(new Integer(97), "sharp paren");
			acciSymbols.put("sharp paren", new Integer(97));
			// SMuFL
			smuflNames.put(new Integer(97), "accidentalSharpParens");
			smuflParents.put(new Integer(97), "other-notation");
			smuflSymbols.put("accidentalSharpParens", new Integer(97));

			// First flat glyph. It claims acciSymbols, smuflSymbols and the chord character "b",
			// while symbols "flat" is claimed by 105.
			names.put(new Integer(98), "flat");
			parents.put(new Integer(98), "accidental-mark");
			acciNames.put(new Integer(98), "flat");
			acciSymbols.put("flat", new Integer(98));
			chordNames.put(new Integer(98), "b");
			chordSymbols.put("b", new Integer(98));
			// SMuFL
			smuflNames.put(new Integer(98), "accidentalFlat");
			smuflParents.put(new Integer(98), "other-notation");
			smuflSymbols.put("accidentalFlat", new Integer(98));

			// Code 101 is the "eighth" that symbols resolves to; two SMuFL keys, the plain note
			// name and the metronome-note name, also lead here.
			names.put(new Integer(101), "eighth");
			parents.put(new Integer(101), "metronome");
			symbols.put("eighth", new Integer(101));
			// SMuFL
			smuflNames.put(new Integer(101), "note8thUp");
			smuflParents.put(new Integer(101), "other-notation");
			smuflSymbols.put("note8thUp", new Integer(101));
            smuflSymbols.put("metNote8thUp", new Integer(101));

			names.put(new Integer(102), "f");
			parents.put(new Integer(102), "dynamics");
			symbols.put("f", new Integer(102));
			// SMuFL
			smuflNames.put(new Integer(102), "dynamicForte");
			smuflParents.put(new Integer(102), "other-dynamics");
			smuflSymbols.put("dynamicForte", new Integer(102));

			// The arpeggiate entry carries its SMuFL lines without the usual marker comment but
			// follows the same four-map pattern.
			names.put(new Integer(103), "arpeggiate");
			parents.put(new Integer(103), "notations");
			symbols.put("arpeggiate", new Integer(103));
			smuflNames.put(new Integer(103), "wiggleArpeggiatoUp");
			smuflParents.put(new Integer(103), "other-notation");
			smuflSymbols.put("wiggleArpeggiatoUp", new Integer(103));

			names.put(new Integer(104), "half");
			parents.put(new Integer(104), "metronome");
			symbols.put("half", new Integer(104));
			// SMuFL
			smuflNames.put(new Integer(104), "noteHalfUp");
			smuflParents.put(new Integer(104), "other-notation");
			smuflSymbols.put("noteHalfUp", new Integer(104));
            smuflSymbols.put("metNoteHalfUp", new Integer(104));

			// Second flat glyph; it takes symbols "flat" but leaves acciSymbols and smuflSymbols
			// to 98. Worked case: names.get(105) is "flat", acciSymbols.get("flat") is 98.
			names.put(new Integer(105), "flat");
			parents.put(new Integer(105), "accidental-mark");
			symbols.put("flat", new Integer(105));
			acciNames.put(new Integer(105), "flat");
			// SMuFL
			smuflNames.put(new Integer(105), "accidentalFlat");
			smuflParents.put(new Integer(105), "other-notation");

			// The dot after a metronome beat unit; its SMuFL name is the augmentation dot, so the
			// same glyph serves both.
			names.put(new Integer(107), "beat-unit-dot");
			parents.put(new Integer(107), "metronome");
			symbols.put("beat-unit-dot", new Integer(107));
			// SMuFL
			smuflNames.put(new Integer(107), "augmentationDot");
			smuflParents.put(new Integer(107), "other-notation");
			smuflSymbols.put("augmentationDot", new Integer(107));

			// "inverted-mordent" and "shake" both resolve to 109.
			names.put(new Integer(109), "inverted-mordent");
			parents.put(new Integer(109), "ornaments");
			symbols.put("inverted-mordent", new Integer(109));
			symbols.put("shake", new Integer(109));
			// SMuFL
			smuflNames.put(new Integer(109), "ornamentMordent");
			smuflParents.put(new Integer(109), "other-ornament");
			smuflSymbols.put("ornamentMordent", new Integer(109));

			// First natural glyph; acciSymbols "natural", the chord character "n" and
			// "accidentalNatural" all lead here, while symbols "natural" leads to 233.
			names.put(new Integer(110), "natural");
			parents.put(new Integer(110), "accidental-mark");
			acciNames.put(new Integer(110), "natural");
			acciSymbols.put("natural", new Integer(110));
			chordNames.put(new Integer(110), "n");
			chordSymbols.put("n", new Integer(110));
			// SMuFL
			smuflNames.put(new Integer(110), "accidentalNatural");
			smuflParents.put(new Integer(110), "other-notation");
			smuflSymbols.put("accidentalNatural", new Integer(110));

			// The chord-symbol character for 111 is the degree sign, written as a Unicode escape
			// so the source stays ASCII.
			names.put(new Integer(111), "harmonic");
			parents.put(new Integer(111), "technical");
			symbols.put("harmonic", new Integer(111));
			chordNames.put(new Integer(111), "\u00b0");
			chordSymbols.put("\u00b0", new Integer(111));
			// SMuFL
			smuflNames.put(new Integer(111), "stringsHarmonic");
			smuflParents.put(new Integer(111), "other-technical");
			smuflSymbols.put("stringsHarmonic", new Integer(111));

			names.put(new Integer(112), "p");
			parents.put(new Integer(112), "dynamics");
			symbols.put("p", new Integer(112));
			// SMuFL
			smuflNames.put(new Integer(112), "dynamicPiano");
			smuflParents.put(new Integer(112), "other-dynamics");
			smuflSymbols.put("dynamicPiano", new Integer(112));

			names.put(new Integer(113), "quarter");
			parents.put(new Integer(113), "metronome");
			symbols.put("quarter", new Integer(113));
			// SMuFL
			smuflNames.put(new Integer(113), "noteQuarterUp");
			smuflParents.put(new Integer(113), "other-notation");
			smuflSymbols.put("noteQuarterUp", new Integer(113));
            smuflSymbols.put("metNoteQuarterUp", new Integer(113));

			// Code 115 is named "s", uses "other-dynamics" as its generic category rather than
			// "dynamics", and has no symbols entry, so "s" cannot be looked up back to 115 through
			// symbols.
			names.put(new Integer(115), "s");
			parents.put(new Integer(115), "other-dynamics");
			// SMuFL
			smuflNames.put(new Integer(115), "dynamicSforzando");
			smuflParents.put(new Integer(115), "other-dynamics");
			smuflSymbols.put("dynamicSforzando", new Integer(115));

			names.put(new Integer(117), "fermata inverted");
			parents.put(new Integer(117), "notations");
			symbols.put("fermata inverted", new Integer(117));
			// SMuFL
			smuflNames.put(new Integer(117), "fermataBelow");
			smuflParents.put(new Integer(117), "other-notation");
			smuflSymbols.put("fermataBelow", new Integer(117));

			names.put(new Integer(118), "strong-accent down");
			parents.put(new Integer(118), "articulations");
			symbols.put("strong-accent down", new Integer(118));
			smuflNames.put(new Integer(118), "articMarcatoBelow");
			smuflParents.put(new Integer(118), "other-articulation");
			smuflSymbols.put("articMarcatoBelow", new Integer(118));

			// Code 119 is the whole-note glyph and also an unfilled "normal" notehead, but
			// noteheadOpen maps "normal" to 250, so a notehead lookup never returns 119.
			names.put(new Integer(119), "whole");
			parents.put(new Integer(119), "metronome");
			symbols.put("whole", new Integer(119));
			noteheadNames.put(new Integer(119), "normal");
			noteheadFilled.put(new Integer(119), "no");
			// SMuFL
			smuflNames.put(new Integer(119), "noteheadWhole");
			smuflParents.put(new Integer(119), "other-notation");
			smuflSymbols.put("noteheadWhole", new Integer(119));
            smuflSymbols.put("metNoteWhole", new Integer(119));

			names.put(new Integer(120), "16th");
			parents.put(new Integer(120), "metronome");
			symbols.put("16th", new Integer(120));
			// SMuFL
			smuflNames.put(new Integer(120), "note16thUp");
			smuflParents.put(new Integer(120), "other-notation");
			smuflSymbols.put("note16thUp", new Integer(120));
            smuflSymbols.put("metNote16thUp", new Integer(120));

			// "z" and "tremolo 0" both resolve to 122.
			names.put(new Integer(122), "z");
			parents.put(new Integer(122), "other-dynamics");
			symbols.put("z", new Integer(122));
			symbols.put("tremolo 0", new Integer(122));
			// SMuFL
			smuflNames.put(new Integer(122), "dynamicZ");
			smuflParents.put(new Integer(122), "other-dynamics");
			smuflSymbols.put("dynamicZ", new Integer(122));

			// Code 124 is another unfilled "diamond" with no names entry; like 79 it is reachable
			// in reverse only through its SMuFL name.
			noteheadNames.put(new Integer(124), "diamond");
			noteheadFilled.put(new Integer(124), "no");
			// SMuFL
			smuflNames.put(new Integer(124), "noteheadSlashDiamondWhite");
			smuflParents.put(new Integer(124), "other-notation");
			smuflSymbols.put("noteheadSlashDiamondWhite", new Integer(124));

	        names.put(new Integer(126), "wavy-line");
			parents.put(new Integer(126), "ornaments");
			symbols.put("wavy-line", new Integer(126));
			// SMuFL
			smuflNames.put(new Integer(126), "wiggleTrill");
			smuflParents.put(new Integer(126), "other-notation");
			smuflSymbols.put("wiggleTrill", new Integer(126));

			// Codes 129 and 140 carry generic and accidental entries but no SMuFL lines, so
			// smuflNames has no entry for them.
			names.put(new Integer(129), "double-sharp paren");
			parents.put(new Integer(129), "accidental-mark");
			symbols.put("double-sharp paren", new Integer(129));
			acciNames.put(new Integer(129), "double-sharp paren");
			acciSymbols.put("double-sharp paren", new Integer(129));

			names.put(new Integer(130), "sfp");
			parents.put(new Integer(130), "dynamics");
			symbols.put("sfp", new Integer(130));
			// SMuFL
			smuflNames.put(new Integer(130), "dynamicSforzandoPiano");
			smuflParents.put(new Integer(130), "other-dynamics");
			smuflSymbols.put("dynamicSforzandoPiano", new Integer(130));

			// Same pattern as 129: both reverse maps for "flat-flat paren" point to 140, and no
			// SMuFL name is registered.
			names.put(new Integer(140), "flat-flat paren");
			parents.put(new Integer(140), "accidental-mark");
			symbols.put("flat-flat paren", new Integer(140));
			acciNames.put(new Integer(140), "flat-flat paren");
			acciSymbols.put("flat-flat paren", new Integer(140));

			names.put(new Integer(141), "sffz");
			parents.put(new Integer(141), "dynamics");
			symbols.put("sffz", new Integer(141));
			// SMuFL
			smuflNames.put(new Integer(141), "dynamicSforzatoFF");
			smuflParents.put(new Integer(141), "other-dynamics");
			smuflSymbols.put("dynamicSforzatoFF", new Integer(141));

			names.put(new Integer(161), "pedal start");
			parents.put(new Integer(161), "direction-type");
			symbols.put("pedal start", new Integer(161));
			// SMuFL
			smuflNames.put(new Integer(161), "keyboardPedalPed");
			smuflParents.put(new Integer(161), "other-direction");
			smuflSymbols.put("keyboardPedalPed", new Integer(161));

			// Digit glyphs from 162 to 193 are not in numeric order: 162 is "4", 163 is "3", 164
			// is "6", and so on. Each digit string maps through symbols to its own code, and the
			// SMuFL side names them as tuplet digits.
			names.put(new Integer(162), "4");
			parents.put(new Integer(162), "metronome");
			symbols.put("4", new Integer(162));
			// SMuFL
			smuflNames.put(new Integer(162), "tuplet4");
			smuflParents.put(new Integer(162), "other-notation");
			smuflSymbols.put("tuplet4", new Integer(162));

			names.put(new Integer(163), "3");
			parents.put(new Integer(163), "metronome");
			symbols.put("3", new Integer(163));
			// SMuFL
			smuflNames.put(new Integer(163), "tuplet3");
			smuflParents.put(new Integer(163), "other-notation");
			smuflSymbols.put("tuplet3", new Integer(163));

			names.put(new Integer(164), "6");
			parents.put(new Integer(164), "metronome");
			symbols.put("6", new Integer(164));
			// SMuFL
			smuflNames.put(new Integer(164), "tuplet6");
			smuflParents.put(new Integer(164), "other-notation");
			smuflSymbols.put("tuplet6", new Integer(164));

			names.put(new Integer(165), "8");
			parents.put(new Integer(165), "metronome");
			symbols.put("8", new Integer(165));
			// SMuFL
			smuflNames.put(new Integer(165), "tuplet8");
			smuflParents.put(new Integer(165), "other-notation");
			smuflSymbols.put("tuplet8", new Integer(165));

			names.put(new Integer(166), "7");
			parents.put(new Integer(166), "metronome");
			symbols.put("7", new Integer(166));
			// SMuFL
			smuflNames.put(new Integer(166), "tuplet7");
			smuflParents.put(new Integer(166), "other-notation");
			smuflSymbols.put("tuplet7", new Integer(166));

			names.put(new Integer(167), "sfz");
			parents.put(new Integer(167), "dynamics");
			symbols.put("sfz", new Integer(167));
			// SMuFL
			smuflNames.put(new Integer(167), "dynamicSforzato");
			smuflParents.put(new Integer(167), "other-dynamics");
			smuflSymbols.put("dynamicSforzato", new Integer(167));

			// Rests use "other-direction" as their generic category and "other-notation" as their
			// SMuFL category.
			names.put(new Integer(168), "32nd-rest");
			parents.put(new Integer(168), "other-direction");
			symbols.put("32nd-rest", new Integer(168));
			// SMuFL
			smuflNames.put(new Integer(168), "rest32nd");
			smuflParents.put(new Integer(168), "other-notation");
			smuflSymbols.put("rest32nd", new Integer(168));

			// Code 169 is a second "quarter" glyph with no symbols or smuflSymbols entry; both
			// reverse lookups for the quarter note resolve to 113.
			names.put(new Integer(169), "quarter");
			parents.put(new Integer(169), "metronome");
			// SMuFL
			smuflNames.put(new Integer(169), "noteQuarterUp");
			smuflParents.put(new Integer(169), "other-notation");

			names.put(new Integer(170), "2");
			parents.put(new Integer(170), "metronome");
			symbols.put("2", new Integer(170));
			// SMuFL
			smuflNames.put(new Integer(170), "tuplet2");
			smuflParents.put(new Integer(170), "other-notation");
			smuflSymbols.put("tuplet2", new Integer(170));

			// "strong-accent staccato" and "strong-accent up staccato" both resolve to 172; the
			// down form is 232.
			names.put(new Integer(172), "strong-accent up staccato");
			parents.put(new Integer(172), "articulations");
			symbols.put("strong-accent staccato", new Integer(172));
			symbols.put("strong-accent up staccato", new Integer(172));
			smuflNames.put(new Integer(172), "articMarcatoStaccatoAbove");
			smuflParents.put(new Integer(172), "other-articulation");
			smuflSymbols.put("articMarcatoStaccatoAbove", new Integer(172));

			// The spiccato glyph that symbols resolves to; its SMuFL name is the above form, while
			// 39 holds the below form.
			names.put(new Integer(174), "spiccato");
			parents.put(new Integer(174), "articulations");
			symbols.put("spiccato", new Integer(174));
			// SMuFL
			smuflNames.put(new Integer(174), "articStaccatissimoAbove");
			smuflParents.put(new Integer(174), "other-articulation");
			smuflSymbols.put("articStaccatissimoAbove", new Integer(174));

			names.put(new Integer(175), "pppp");
			parents.put(new Integer(175), "dynamics");
			symbols.put("pppp", new Integer(175));
			// SMuFL
			smuflNames.put(new Integer(175), "dynamicPPPP");
			smuflParents.put(new Integer(175), "other-dynamics");
			smuflSymbols.put("dynamicPPPP", new Integer(175));

			names.put(new Integer(176), "5");
			parents.put(new Integer(176), "metronome");
			symbols.put("5", new Integer(176));
			// SMuFL
			smuflNames.put(new Integer(176), "tuplet5");
			smuflParents.put(new Integer(176), "other-notation");
			smuflSymbols.put("tuplet5", new Integer(176));

			// Code 177 is the unfilled triangle notehead. Three open-notehead keys, "triangle",
			// "arrow up" and "do", resolve to it, and "^" is its chord character; the filled
			// counterpart is 209.
			noteheadNames.put(new Integer(177), "triangle");
			noteheadFilled.put(new Integer(177), "no");
			noteheadOpen.put("triangle", new Integer(177));
			noteheadOpen.put("arrow up", new Integer(177));
			noteheadOpen.put("do", new Integer(177));
			chordNames.put(new Integer(177), "^");
			chordSymbols.put("^", new Integer(177));
			// SMuFL
			smuflNames.put(new Integer(177), "noteheadTriangleUpWhite");
			smuflParents.put(new Integer(177), "other-notation");
			smuflSymbols.put("noteheadTriangleUpWhite", new Integer(177));

			names.put(new Integer(178), "up-bow");
			parents.put(new Integer(178), "technical");
			symbols.put("up-bow", new Integer(178));
			// SMuFL
			smuflNames.put(new Integer(178), "stringsUpBow");
			smuflParents.put(new Integer(178), "other-technical");
			smuflSymbols.put("stringsUpBow", new Integer(178));

			names.put(new Integer(179), "down-bow");
			parents.put(new Integer(179), "technical");
			symbols.put("down-bow", new Integer(179));
			// SMuFL
			smuflNames.put(new Integer(179), "stringsDownBow");
			smuflParents.put(new Integer(179), "other-technical");
			smuflSymbols.put("stringsDownBow", new Integer(179));

			// Single mapping for the long inverted mordent; its SMuFL name differs from the
			// mordent entries at 77 and 109.
			names.put(new Integer(181), "inverted-mordent long");
			parents.put(new Integer(181), "ornaments");
			symbols.put("inverted-mordent long", new Integer(181));
			// SMuFL
			smuflNames.put(new Integer(181), "ornamentTremblement");
			smuflParents.put(new Integer(181), "other-ornament");
			smuflSymbols.put("ornamentTremblement", new Integer(181));

			names.put(new Integer(182), "sfpp");
			parents.put(new Integer(182), "dynamics");
			symbols.put("sfpp", new Integer(182));
			// SMuFL
			smuflNames.put(new Integer(182), "dynamicSforzandoPianissimo");
			smuflParents.put(new Integer(182), "other-dynamics");
			smuflSymbols.put("dynamicSforzandoPianissimo", new Integer(182));

			// Whole rest at 183; the other rests are 168, 197, 206, 227, 228, 229, 238 and 244.
			names.put(new Integer(183), "whole rest");
			parents.put(new Integer(183), "other-direction");
			symbols.put("whole rest", new Integer(183));
			// SMuFL
			smuflNames.put(new Integer(183), "restWhole");
			smuflParents.put(new Integer(183), "other-notation");
			smuflSymbols.put("restWhole", new Integer(183));

			names.put(new Integer(184), "ppp");
			parents.put(new Integer(184), "dynamics");
			symbols.put("ppp", new Integer(184));
			// SMuFL
			smuflNames.put(new Integer(184), "dynamicPPP");
			smuflParents.put(new Integer(184), "other-dynamics");
			smuflSymbols.put("dynamicPPP", new Integer(184));

			names.put(new Integer(185), "pp");
			parents.put(new Integer(185), "dynamics");
			symbols.put("pp", new Integer(185));
			// SMuFL
			smuflNames.put(new Integer(185), "dynamicPP");
			smuflParents.put(new Integer(185), "other-dynamics");
			smuflSymbols.put("dynamicPP", new Integer(185));

			// The double flat has matching entries in names, symbols, the accidental maps and
			// SMuFL, all at 186.
			names.put(new Integer(186), "flat-flat");
			parents.put(new Integer(186), "accidental-mark");
			symbols.put("flat-flat", new Integer(186));
			acciNames.put(new Integer(186), "flat-flat");
			acciSymbols.put("flat-flat", new Integer(186));
			// SMuFL
			smuflNames.put(new Integer(186), "accidentalDoubleFlat");
			smuflParents.put(new Integer(186), "other-notation");
			smuflSymbols.put("accidentalDoubleFlat", new Integer(186));

			names.put(new Integer(187), "9");
			parents.put(new Integer(187), "metronome");
			symbols.put("9", new Integer(187));
			// SMuFL
			smuflNames.put(new Integer(187), "tuplet9");
			smuflParents.put(new Integer(187), "other-notation");
			smuflSymbols.put("tuplet9", new Integer(187));

			names.put(new Integer(188), "0");
			parents.put(new Integer(188), "metronome");
			symbols.put("0", new Integer(188));
			// SMuFL
			smuflNames.put(new Integer(188), "tuplet0");
			smuflParents.put(new Integer(188), "other-notation");
			smuflSymbols.put("tuplet0", new Integer(188));

			names.put(new Integer(190), "tremolo 3");
			parents.put(new Integer(190), "ornaments");
			symbols.put("tremolo 3", new Integer(190));
			// SMuFL
			smuflNames.put(new Integer(190), "tremolo3");
			smuflParents.put(new Integer(190), "other-ornament");
			smuflSymbols.put("tremolo3", new Integer(190));

			// Code 191 appears only as the chord character ø and a SMuFL entry; names has nothing
			// for it.
			chordNames.put(new Integer(191), "\u00F8");
			chordSymbols.put("\u00F8", new Integer(191));
			// SMuFL
			smuflNames.put(new Integer(191), "csymHalfDiminished");
			smuflParents.put(new Integer(191), "other-notation");
			smuflSymbols.put("csymHalfDiminished", new Integer(191));

			// Code 192 is named "words x" in the direction-type category and is also the "x"
			// notehead in both open and closed reverse maps; 220 also carries the "x" notehead
			// name but no reverse entry.
			names.put(new Integer(192), "words x");
			parents.put(new Integer(192), "direction-type");
			noteheadNames.put(new Integer(192), "x");
			noteheadOpen.put("x", new Integer(192));
			noteheadClosed.put("x", new Integer(192));
			// SMuFL
			smuflNames.put(new Integer(192), "noteheadXBlack");
			smuflParents.put(new Integer(192), "other-notation");
			smuflSymbols.put("noteheadXBlack", new Integer(192));

			names.put(new Integer(193), "1");
			parents.put(new Integer(193), "metronome");
			symbols.put("1", new Integer(193));
			// SMuFL
			smuflNames.put(new Integer(193), "tuplet1");
			smuflParents.put(new Integer(193), "other-notation");
			smuflSymbols.put("tuplet1", new Integer(193));

			// Octave markings at 195, 215 and 219 have names and SMuFL entries but no symbols
			// entries, so they are reachable in reverse only by SMuFL name.
			names.put(new Integer(195), "words 8va");
			parents.put(new Integer(195), "direction-type");
			// SMuFL
			smuflNames.put(new Integer(195), "ottavaAlta");
			smuflParents.put(new Integer(195), "other-notation");
			smuflSymbols.put("ottavaAlta", new Integer(195));

			names.put(new Integer(196), "ff");
			parents.put(new Integer(196), "dynamics");
			symbols.put("ff", new Integer(196));
			// SMuFL
			smuflNames.put(new Integer(196), "dynamicFF");
			smuflParents.put(new Integer(196), "other-dynamics");
			smuflSymbols.put("dynamicFF", new Integer(196));

			names.put(new Integer(197), "16th rest");
			parents.put(new Integer(197), "other-direction");
			symbols.put("16th rest", new Integer(197));
			// SMuFL
			smuflNames.put(new Integer(197), "rest16th");
			smuflParents.put(new Integer(197), "other-notation");
			smuflSymbols.put("rest16th", new Integer(197));

			// Unfilled inverted triangle; "inverted triangle" and "arrow down" in noteheadOpen
			// resolve here, while the closed map sends both to 224.
			noteheadNames.put(new Integer(198), "inverted triangle");
			noteheadFilled.put(new Integer(198), "no");
			noteheadOpen.put("inverted triangle", new Integer(198));
			noteheadOpen.put("arrow down", new Integer(198));
			// SMuFL
			smuflNames.put(new Integer(198), "noteheadTriangleDownWhite");
			smuflParents.put(new Integer(198), "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhite", new Integer(198));

			// The metronome equals sign doubles as the SMuFL time-signature equals glyph at 200.
			names.put(new Integer(200), "equals");
			parents.put(new Integer(200), "metronome");
			symbols.put("equals", new Integer(200));
			// SMuFL
			smuflNames.put(new Integer(200), "timeSigEquals");
			smuflParents.put(new Integer(200), "other-notation");
			smuflSymbols.put("timeSigEquals", new Integer(200));

			names.put(new Integer(206), "quarter rest");
			parents.put(new Integer(206), "other-direction");
			symbols.put("quarter rest", new Integer(206));
			// SMuFL
			smuflNames.put(new Integer(206), "restQuarter");
			smuflParents.put(new Integer(206), "other-notation");
			smuflSymbols.put("restQuarter", new Integer(206));

			// Code 207 is the filled "normal" notehead; noteheadClosed resolves "normal" and "so"
			// here, while noteheadOpen sends both to 250.
			noteheadNames.put(new Integer(207), "normal");
			noteheadFilled.put(new Integer(207), "yes");
			noteheadClosed.put("normal", new Integer(207));
			noteheadClosed.put("so", new Integer(207));
			// SMuFL
			smuflNames.put(new Integer(207), "noteheadBlack");
			smuflParents.put(new Integer(207), "other-notation");
			smuflSymbols.put("noteheadBlack", new Integer(207));

			// Filled square notehead; "square" and "la" resolve here in the closed map, and no
			// open entry exists for either key.
			noteheadNames.put(new Integer(208), "square");
			noteheadFilled.put(new Integer(208), "yes");
			noteheadClosed.put("square", new Integer(208));
			noteheadClosed.put("la", new Integer(208));
			// SMuFL
			smuflNames.put(new Integer(208), "noteheadSquareBlack");
			smuflParents.put(new Integer(208), "other-notation");
			smuflSymbols.put("noteheadSquareBlack", new Integer(208));

			// Filled triangle counterpart of 177; the same three keys appear in noteheadClosed so
			// that open and filled notes pick different glyphs.
			noteheadNames.put(new Integer(209), "triangle");
			noteheadFilled.put(new Integer(209), "yes");
			noteheadClosed.put("triangle", new Integer(209));
			noteheadClosed.put("arrow up", new Integer(209));
			noteheadClosed.put("do", new Integer(209));
			// SMuFL
			smuflNames.put(new Integer(209), "noteheadTriangleUpBlack");
			smuflParents.put(new Integer(209), "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", new Integer(209));

			// Code 213 is a third "slash" notehead with no open or closed reverse entry; both
			// reverse maps send "slash" to 243.
			noteheadNames.put(new Integer(213), "slash");
			// SMuFL
			smuflNames.put(new Integer(213), "noteheadSlashHorizontalEnds");
			smuflParents.put(new Integer(213), "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds",  new Integer(213));

			names.put(new Integer(215), "words 8vb");
			parents.put(new Integer(215), "direction-type");
			// SMuFL
			smuflNames.put(new Integer(215), "ottavaBassaVb");
			smuflParents.put(new Integer(215), "other-notation");
			smuflSymbols.put("ottavaBassaVb", new Integer(215));

			// Trill mark with one name, one symbol key and one SMuFL key, all at 217.
			names.put(new Integer(217), "trill-mark");
			parents.put(new Integer(217), "ornaments");
			symbols.put("trill-mark", new Integer(217));
			// SMuFL
			smuflNames.put(new Integer(217), "ornamentTrill");
			smuflParents.put(new Integer(217), "other-notation");
			smuflSymbols.put("ornamentTrill", new Integer(217));

			names.put(new Integer(219), "words 15ma");
			parents.put(new Integer(219), "direction-type");
			// SMuFL
			smuflNames.put(new Integer(219), "quindicesimaAlta");
			smuflParents.put(new Integer(219), "other-notation");
			smuflSymbols.put("quindicesimaAlta", new Integer(219));

			// Code 220 is both the double sharp accidental and an "x" notehead name; only the
			// accidental reverse maps lead here, since "x" resolves to 192.
			names.put(new Integer(220), "double-sharp");
			parents.put(new Integer(220), "accidental-mark");
			symbols.put("double-sharp", new Integer(220));
			acciNames.put(new Integer(220), "double-sharp");
			acciSymbols.put("double-sharp", new Integer(220));
        	noteheadNames.put(new Integer(220), "x");
			// SMuFL
			smuflNames.put(new Integer(220), "accidentalDoubleSharp");
			smuflParents.put(new Integer(220), "other-notation");
			smuflSymbols.put("accidentalDoubleSharp", new Integer(220));

			// Coda; code 0xFB01 below carries the same names, but every reverse key for "coda"
			// points at 222.
			names.put(new Integer(222), "coda");
			parents.put(new Integer(222), "direction-type");
			symbols.put("coda", new Integer(222));
			// SMuFL
			smuflNames.put(new Integer(222), "coda");
			smuflParents.put(new Integer(222), "other-direction");
			smuflSymbols.put("coda", new Integer(222));

			// alternate code point for the coda glyph
			names.put(new Integer(0xFB01), "coda");
			// The alternate coda has no symbols or smuflSymbols entry, so name lookups never
			// return it; it exists only for forward lookup from that code.
			parents.put(new Integer(0xFB01), "direction-type");
			// SMuFL
			smuflNames.put(new Integer(0xFB01), "coda");
			smuflParents.put(new Integer(0xFB01), "other-notation");

			// Code 223 has the below form and no symbols entry; symbols maps "accent staccato" to
			// 249, while the SMuFL below name resolves here.
			names.put(new Integer(223), "accent staccato");
			parents.put(new Integer(223), "articulations");
			smuflNames.put(new Integer(223), "articAccentStaccatoBelow");
			smuflParents.put(new Integer(223), "other-articulation");
			smuflSymbols.put("articAccentStaccatoBelow", new Integer(223));

			// alternate code point for the accent staccato glyph
			names.put(new Integer(0xFB02), "accent staccato");
			// Forward-only alias like 0xFB01: the name and SMuFL name match 223, and nothing maps
			// back to 0xFB02.
			parents.put(new Integer(0xFB02), "articulations");
			smuflNames.put(new Integer(0xFB02), "articAccentStaccatoBelow");
			smuflParents.put(new Integer(0xFB02), "other-articulation");

			// Code point 224 is the filled inverted triangle, the counterpart of 198.
			noteheadNames.put(new Integer(224), "inverted triangle");
			// Filled flag "yes" pairs with the closed-map registrations below; the open form of
			// this notehead is 198 with flag "no".
			noteheadFilled.put(new Integer(224), "yes");
			noteheadClosed.put("inverted triangle", new Integer(224));
			noteheadClosed.put("arrow down", new Integer(224));
			// SMuFL
			smuflNames.put(new Integer(224), "noteheadTriangleDownBlack");
			smuflParents.put(new Integer(224), "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", new Integer(224));

			// Unfilled diamond; "diamond" and "mi" in noteheadOpen resolve here, not to 79 or 124.
			noteheadNames.put(new Integer(225), "diamond");
			noteheadFilled.put(new Integer(225), "no");
			noteheadOpen.put("diamond", new Integer(225));
			noteheadOpen.put("mi", new Integer(225));
			// SMuFL
			smuflNames.put(new Integer(225), "noteheadDiamondWhite");
			smuflParents.put(new Integer(225), "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", new Integer(225));

			// Filled diamond, the closed counterpart of 225, reached by the same two keys in
			// noteheadClosed.
			noteheadNames.put(new Integer(226), "diamond");
			noteheadFilled.put(new Integer(226), "yes");
			noteheadClosed.put("diamond", new Integer(226));
			noteheadClosed.put("mi", new Integer(226));
			// SMuFL
			smuflNames.put(new Integer(226), "noteheadDiamondBlack");
			smuflParents.put(new Integer(226), "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", new Integer(226));

			// Code 227 is the breve rest and also a filled "square" notehead, but noteheadClosed
			// sends "square" to 208.
			names.put(new Integer(227), "breve rest");
			parents.put(new Integer(227), "other-direction");
			symbols.put("breve rest", new Integer(227));
			noteheadNames.put(new Integer(227), "square");
			noteheadFilled.put(new Integer(227), "yes");
			// SMuFL
			smuflNames.put(new Integer(227), "restDoubleWhole");
			smuflParents.put(new Integer(227), "other-notation");
			smuflSymbols.put("restDoubleWhole", new Integer(227));

			// Eighth rest with a one-to-one entry in each map it uses.
			names.put(new Integer(228), "eighth rest");
			parents.put(new Integer(228), "other-direction");
			symbols.put("eighth rest", new Integer(228));
			// SMuFL
			smuflNames.put(new Integer(228), "rest8th");
			smuflParents.put(new Integer(228), "other-notation");
			smuflSymbols.put("rest8th", new Integer(228));

			names.put(new Integer(229), "128th rest");
			parents.put(new Integer(229), "other-direction");
			symbols.put("128th rest", new Integer(229));
			// SMuFL
			smuflNames.put(new Integer(229), "rest128th");
			smuflParents.put(new Integer(229), "other-notation");
			smuflSymbols.put("rest128th", new Integer(229));

			// Down-pointing strong accent with staccato; its only symbol key is the full name,
			// unlike 172, which also has a shorter alias.
			names.put(new Integer(232), "strong-accent down staccato");
			parents.put(new Integer(232), "articulations");
			symbols.put("strong-accent down staccato", new Integer(232));
			// SMuFL
			smuflNames.put(new Integer(232), "articMarcatoStaccatoBelow");
			smuflParents.put(new Integer(232), "other-notation");
			smuflSymbols.put("articMarcatoStaccatoBelow", new Integer(232));

			// Second natural glyph; it takes symbols "natural" but leaves acciSymbols and
			// smuflSymbols to 110. Worked case: symbols.get("natural") is 233,
			// acciSymbols.get("natural") is 110.
			names.put(new Integer(233), "natural");
			parents.put(new Integer(233), "accidental-mark");
			symbols.put("natural", new Integer(233));
			acciNames.put(new Integer(233), "natural");
			// SMuFL
			smuflNames.put(new Integer(233), "accidentalNatural");
			smuflParents.put(new Integer(233), "other-notation");

			// fp dynamic, with one-to-one entries at 234.
			names.put(new Integer(234), "fp");
			parents.put(new Integer(234), "dynamics");
			symbols.put("fp", new Integer(234));
			// SMuFL
			smuflNames.put(new Integer(234), "dynamicFortePiano");
			smuflParents.put(new Integer(234), "other-dynamics");
			smuflSymbols.put("dynamicFortePiano", new Integer(234));

			names.put(new Integer(235), "ffff");
			parents.put(new Integer(235), "dynamics");
			symbols.put("ffff", new Integer(235));
			// SMuFL
			smuflNames.put(new Integer(235), "dynamicFFFF");
			smuflParents.put(new Integer(235), "other-dynamics");
			smuflSymbols.put("dynamicFFFF", new Integer(235));

			names.put(new Integer(236), "fff");
			parents.put(new Integer(236), "dynamics");
			symbols.put("fff", new Integer(236));
			// SMuFL
			smuflNames.put(new Integer(236), "dynamicFFF");
			smuflParents.put(new Integer(236), "other-dynamics");
			smuflSymbols.put("dynamicFFF", new Integer(236));

			// Half rest with matching generic and SMuFL entries.
			names.put(new Integer(238), "half rest");
			parents.put(new Integer(238), "other-direction");
			symbols.put("half rest", new Integer(238));
			// SMuFL
			smuflNames.put(new Integer(238), "restHalf");
			smuflParents.put(new Integer(238), "other-notation");
			smuflSymbols.put("restHalf", new Integer(238));

			// Code 242 is a combined "quarter note equals" metronome glyph with no SMuFL entry.
			names.put(new Integer(242), "quarter note equals");
			parents.put(new Integer(242), "metronome");
			symbols.put("quarter note equals", new Integer(242));

			// Code 243 is the slash notehead that both reverse maps return, whether or not the
			// note is filled; no filled flag is set for it.
			noteheadNames.put(new Integer(243), "slash");
			noteheadOpen.put("slash", new Integer(243));
			noteheadClosed.put("slash", new Integer(243));
			// SMuFL
			smuflNames.put(new Integer(243), "noteheadSlashVerticalEnds");
			smuflParents.put(new Integer(243), "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", new Integer(243));

			// 64th rest with a one-to-one entry in each map it uses.
			names.put(new Integer(244), "64th rest");
			parents.put(new Integer(244), "other-direction");
			symbols.put("64th rest", new Integer(244));
			// SMuFL
			smuflNames.put(new Integer(244), "rest64th");
			smuflParents.put(new Integer(244), "other-notation");
			smuflSymbols.put("rest64th", new Integer(244));

			// Code 246 reuses the "stopped" and "cross" names from 43 without reverse entries, and
			// its SMuFL name is the time-signature plus sign.
			names.put(new Integer(246), "stopped");
			parents.put(new Integer(246), "technical");
			noteheadNames.put(new Integer(246), "cross");
			// SMuFL
			smuflNames.put(new Integer(246), "timeSigPlus");
			smuflParents.put(new Integer(246), "other-notation");
			smuflSymbols.put("timeSigPlus", new Integer(246));

			// This is the detached-legato code that symbols resolves to; 60 holds the below form
			// without a symbols key.
			names.put(new Integer(248), "detached-legato");
			parents.put(new Integer(248), "articulations");
			symbols.put("detached-legato", new Integer(248));
			// SMuFL
			smuflNames.put(new Integer(248), "articTenutoStaccatoAbove");
			smuflParents.put(new Integer(248), "other-notation");
			smuflSymbols.put("articTenutoStaccatoAbove", new Integer(248));

			// This is the accent-staccato code that symbols resolves to; 223 and 0xFB02 share the
			// name without a symbols key.
			names.put(new Integer(249), "accent staccato");
			parents.put(new Integer(249), "articulations");
			symbols.put("accent staccato", new Integer(249));
			smuflNames.put(new Integer(249), "articAccentStaccatoAbove");
			smuflParents.put(new Integer(249), "other-notation");
			smuflSymbols.put("articAccentStaccatoAbove", new Integer(249));

			// Unfilled "normal" notehead; "normal" and "so" in noteheadOpen resolve here, pairing
			// with 207 in the closed map.
			noteheadNames.put(new Integer(250), "normal");
			noteheadFilled.put(new Integer(250), "no");
			noteheadOpen.put("normal", new Integer(250));
			noteheadOpen.put("so", new Integer(250));
			// SMuFL
			smuflNames.put(new Integer(250), "noteheadHalf");
			smuflParents.put(new Integer(250), "other-notation");
			smuflSymbols.put("noteheadHalf", new Integer(250));

			// Every put in this constructor comes before this call, so a new glyph entry must be
			// added above it, not after it.
			lockFontSpecificMaps();

		} catch(Exception e) {
			// The unchecked wrapper carries a label naming this constructor. Because the
			// constructor runs from the static initializer, such a failure aborts class
			// initialization, which Java reports as ExceptionInInitializerError, and later uses of
			// the class fail.
			throw new FinaleFontRuntimeException(e, "GenericMusicFont constructor");
		}

	}
}
