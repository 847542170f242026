/*
 * Builds the glyph table for one music font: the private constructor fills inherited lookup maps,
 * one block per character code. Each block ties a code to a readable name and category, and as
 * needed to notehead, accidental, chord-symbol and SMuFL glyph names, with reverse entries from
 * names back to codes. The constructor runs once, from the static INSTANCE initializer during
 * class initialization, and getInstance hands out that single object. Every entry is added before
 * the final lockFontSpecificMaps call, inside one try block that rethrows any failure as
 * FinaleFontRuntimeException.
 */
package com.talvovia.fonttools;

/**
 * Font information for the Maestro music font.
 */
final class Maestro extends MusicFont {

    /**
     * Return the singleton Maestro instance
     * @return The singleton instance
     */
    public static Maestro getInstance() {
        // Nothing is created lazily here. INSTANCE was already built when the class was
        // initialized, so every call returns the same fully filled object. If the constructor
        // threw, class initialization failed: Java reports ExceptionInInitializerError on first
        // use and NoClassDefFoundError on later uses, and callers never get an instance.
        return INSTANCE;
    }

    /**
     * Create the singleton Maestro instance
     */
    private Maestro() {

        // Everything up to lockFontSpecificMaps runs in this one try block. An exception from any
        // put stops filling at that entry. Entries added before it remain in the maps, but the
        // constructor never returns, so INSTANCE is never assigned. Java runs the superclass
        // constructor before this body, so the inherited maps are whatever MusicFont set up.
        try {

            // =======================================================================================================

            names.put(32, "space");
            // Each block below is keyed by one character code. The int-keyed maps (names, parents,
            // noteheadNames, noteheadFilled, acciNames, chordNames, smuflNames, smuflParents) go
            // from that code to a string. The string-keyed maps (symbols, noteheadOpen,
            // noteheadClosed, acciSymbols, chordSymbols, smuflSymbols) go from a string back to a
            // code. A block fills only the maps it needs. A name left out of a reverse map cannot
            // be resolved to that block's code, even if the forward map carries it.
            parents.put(32, "metronome");
            noteheadNames.put(32, "none");
            // Code 32 is the only code entered under "none" in both reverse notehead maps.
            // noteheadNames also labels 22 other codes "none" further down (68, 100, 127, 128,
            // 143, 148, 149, 151 to 158, 202, 204, 205 and 252 to 255), but an open or closed
            // lookup of "none" returns 32.
            noteheadOpen.put("none", 32);
            noteheadClosed.put("none", 32);

            // =======================================================================================================

            names.put(33, "tremolo 1");
            // Tremolo strokes are numbered by name: "tremolo 1" is 33, "tremolo 2" is 64 and
            // "tremolo 3" is 190. "tremolo 0" is an extra symbols alias on 122, which is otherwise
            // the dynamic "z".
            parents.put(33, "ornaments");
            symbols.put("tremolo 1", 33);
            // Code 33 gets notehead name "slash" but no noteheadOpen or noteheadClosed entry.
            // Reverse "slash" lookups return 243, so 33 is reachable as a notehead only by its
            // code.
            noteheadNames.put(33, "slash");
            // smufl
            smuflNames.put(33, "tremolo1");
            // SMuFL categories live in smuflParents, separate from parents, and use "other-"
            // names. Here "ornaments" in parents pairs with "other-ornament". The two categories
            // are set independently for each code.
            smuflParents.put(33, "other-ornament");
            smuflSymbols.put("tremolo1", 33);

            // =======================================================================================================

            names.put(34, "caesura");
            parents.put(34, "articulations");
            // Two symbol names, "caesura" and "caesura normal", both resolve to 34. A reverse map
            // may hold several aliases for one code, but this constructor gives each code at most
            // one string in each int-keyed map.
            symbols.put("caesura", 34);
            symbols.put("caesura normal", 34);
            // smufl
            smuflNames.put(34, "caesura");
            smuflParents.put(34, "other-articulation");
            smuflSymbols.put("caesura", 34);

            // =======================================================================================================

            names.put(35, "sharp");
            // Codes 35 and 73 carry identical forward entries: readable name "sharp", parent
            // "accidental-mark", accidental name "sharp", chord name "#" and SMuFL name
            // "accidentalSharp". They differ only in which reverse maps point at them, so the code
            // a caller gets for a sharp depends on which reverse map it asks.
            parents.put(35, "accidental-mark");
            // AddQu
            acciNames.put(35, "sharp");
            // acciSymbols sends "sharp" to 35. The general symbols map sends the same string to 73
            // (see that block). Any code path that mixes the two maps will see two different codes
            // for one accidental.
            acciSymbols.put("sharp", 35);
            chordNames.put(35, "#");
            // chordSymbols maps "#" to 35. Code 73 has the same chord name but no chordSymbols
            // entry, so chord-text lookups of "#" resolve here.
            chordSymbols.put("#", 35);
            // smufl
            smuflNames.put(35, "accidentalSharp");
            // Only this "sharp" code is entered in smuflSymbols, so within this constructor
            // "accidentalSharp" resolves to 35. Code 73 is reachable by SMuFL name only through
            // its forward smuflNames entry.
            smuflParents.put(35, "other-notation");
            smuflSymbols.put("accidentalSharp", 35);

            // =======================================================================================================

            names.put(36, "quarter-sharp");
            // The quarter-tone sharp gets the generic accidental name "other" and no acciSymbols
            // or symbols entry. By name it resolves only through "accidentalQuarterToneSharp4".
            // Code 245, the quarter-tone flat, is set up the same way.
            parents.put(36, "accidental-mark");
            // AddQu
            acciNames.put(36, "other");
            // smufl
            smuflNames.put(36, "accidentalQuarterToneSharp4");
            // smuflParents puts every accidental, sharp or flat, plain or parenthesised, under
            // "other-notation", while parents uses "accidental-mark". A caller filtering by SMuFL
            // category cannot tell accidentals apart from clefs or noteheads.
            smuflParents.put(36, "other-notation");
            smuflSymbols.put("accidentalQuarterToneSharp4", 36);

            // =======================================================================================================

            names.put(37, "segno");
            // Codes 37 and 159 are both named "segno". Only 37 is in symbols, so a by-name lookup
            // returns 37. Code 159 resolves only by code or through "segnoSerpent1".
            parents.put(37, "direction-type");
            symbols.put("segno", 37);
            // smufl
            smuflNames.put(37, "segno");
            smuflParents.put(37, "other-direction");
            smuflSymbols.put("segno", 37);

            // =======================================================================================================

            // smufl
            smuflNames.put(38, "gClef");
            // Blocks like this one fill only the three SMuFL maps. Looking up code 38 in names,
            // parents or any notehead, accidental or chord map finds nothing, so the glyph is
            // known only by its SMuFL name "gClef".
            smuflParents.put(38, "other-notation");
            smuflSymbols.put("gClef", 38);

            // =======================================================================================================

            names.put(39, "spiccato");
            // Code 39 is named "spiccato" but has no symbols entry, so "spiccato" resolves to 174.
            // Code 39 carries the SMuFL Below form and 174 the Above form. Each is reachable under
            // its own SMuFL name.
            parents.put(39, "articulations");
            // smufl
            smuflNames.put(39, "articStaccatissimoBelow");
            smuflParents.put(39, "other-articulation");
            smuflSymbols.put("articStaccatissimoBelow", 39);

            // =======================================================================================================

            names.put(40, "left paren");
            // The parentheses sit under "metronome" in parents and also carry chord names. Code 40
            // is therefore reachable through three reverse maps by three different strings: "left
            // paren" in symbols, "(" in chordSymbols and "noteheadParenthesisLeft" in
            // smuflSymbols.
            parents.put(40, "metronome");
            symbols.put("left paren", 40);
            chordNames.put(40, "(");
            chordSymbols.put("(", 40);
            // smufl
            smuflNames.put(40, "noteheadParenthesisLeft");
            smuflParents.put(40, "other-notation");
            smuflSymbols.put("noteheadParenthesisLeft", 40);

            // =======================================================================================================

            names.put(41, "right paren");
            // The right parenthesis mirrors 40: "right paren", ")" and "noteheadParenthesisRight"
            // each resolve to 41. Code 125, "words ( )", holds the combined SMuFL
            // "noteheadParenthesis" glyph.
            parents.put(41, "metronome");
            symbols.put("right paren", 41);
            chordNames.put(41, ")");
            chordSymbols.put(")", 41);
            // smufl
            smuflNames.put(41, "noteheadParenthesisRight");
            smuflParents.put(41, "other-notation");
            smuflSymbols.put("noteheadParenthesisRight", 41);

            // =======================================================================================================

            names.put(42, "pedal stop");
            // "pedal stop" here and "pedal start" at 161 are both "direction-type" with SMuFL
            // parent "other-direction". Each is the only code for its name in every map.
            parents.put(42, "direction-type");
            symbols.put("pedal stop", 42);
            // smufl
            smuflNames.put(42, "keyboardPedalUp");
            smuflParents.put(42, "other-direction");
            smuflSymbols.put("keyboardPedalUp", 42);

            // =======================================================================================================

            names.put(43, "stopped");
            // Three codes are named "stopped" and all three get notehead name "cross": 43, 132 and
            // 246. symbols sends "stopped" to 43 and chordSymbols sends "+" to 43. Only 132 is
            // entered in noteheadOpen and noteheadClosed, so a notehead lookup of "cross" returns
            // 132, not this code.
            parents.put(43, "technical");
            symbols.put("stopped", 43);
            // AddQu
            noteheadNames.put(43, "cross");
            chordNames.put(43, "+");
            chordSymbols.put("+", 43);
            // smufl
            smuflNames.put(43, "brassMuteClosed");
            smuflParents.put(43, "other-technical");
            smuflSymbols.put("brassMuteClosed", 43);

            // =======================================================================================================

            names.put(44, "breath-mark");
            // The second symbols alias for this code, "breath-mark comma", follows the marker
            // comment below. Both strings resolve to 44. The upbow breath mark is a separate code,
            // 133.
            parents.put(44, "articulations");
            symbols.put("breath-mark", 44);
            // Maestro
            symbols.put("breath-mark comma", 44);
            // smufl
            smuflNames.put(44, "breathMarkComma");
            smuflParents.put(44, "other-articulation");
            smuflSymbols.put("breathMarkComma", 44);

            // =======================================================================================================

            names.put(45, "tenuto");
            // The chord map also gives 45 the single character "-", so "-" in chordSymbols and
            // "tenuto" in symbols reach the same code.
            parents.put(45, "articulations");
            symbols.put("tenuto", 45);
            chordNames.put(45, "-");
            chordSymbols.put("-", 45);
            // smufl
            smuflNames.put(45, "articTenutoAbove");
            smuflParents.put(45, "other-articulation");
            // Code 45 is entered under both the Above and Below SMuFL names, so either name
            // resolves to 45, while smuflNames reports only the Above form. Codes 46 and 62 follow
            // the same pattern, one glyph answering to two SMuFL names.
            smuflSymbols.put("articTenutoAbove", 45);
            smuflSymbols.put("articTenutoBelow", 45);

            // =======================================================================================================

            names.put(46, "staccato");
            parents.put(46, "articulations");
            symbols.put("staccato", 46);
            // smufl
            smuflNames.put(46, "articStaccatoAbove");
            smuflParents.put(46, "other-articulation");
            smuflSymbols.put("articStaccatoAbove", 46);
            smuflSymbols.put("articStaccatoBelow", 46);

            // =======================================================================================================

            // smufl
            smuflNames.put(47, "unpitchedPercussionClef1");
            // Code 47 has a SMuFL name but no smuflSymbols entry. "unpitchedPercussionClef1"
            // resolves to 139, which carries the same name further down, so 47 is reachable only
            // by code.
            smuflParents.put(47, "other-notation");

            // =======================================================================================================

            names.put(48, "fingering 0");
            // Codes 48 to 57 each hold one digit. In the readable maps they are fingering numbers
            // under "technical"; in the SMuFL maps the same glyphs are time-signature digits under
            // "other-notation". For example, code 52 answers to "fingering 4" in symbols and to
            // "timeSig4" in smuflSymbols.
            parents.put(48, "technical");
            symbols.put("fingering 0", 48);
            // smufl
            smuflNames.put(48, "timeSig0");
            smuflParents.put(48, "other-notation");
            smuflSymbols.put("timeSig0", 48);

            // =======================================================================================================

            names.put(49, "fingering 1");
            parents.put(49, "technical");
            symbols.put("fingering 1", 49);
            // smufl
            smuflNames.put(49, "timeSig1");
            smuflParents.put(49, "other-notation");
            smuflSymbols.put("timeSig1", 49);

            // =======================================================================================================

            names.put(50, "fingering 2");
            parents.put(50, "technical");
            symbols.put("fingering 2", 50);
            // smufl
            smuflNames.put(50, "timeSig2");
            smuflParents.put(50, "other-notation");
            smuflSymbols.put("timeSig2", 50);

            // =======================================================================================================

            names.put(51, "fingering 3");
            parents.put(51, "technical");
            symbols.put("fingering 3", 51);
            // smufl
            smuflNames.put(51, "timeSig3");
            smuflParents.put(51, "other-notation");
            smuflSymbols.put("timeSig3", 51);

            // =======================================================================================================

            names.put(52, "fingering 4");
            parents.put(52, "technical");
            symbols.put("fingering 4", 52);
            // smufl
            smuflNames.put(52, "timeSig4");
            smuflParents.put(52, "other-notation");
            smuflSymbols.put("timeSig4", 52);

            // =======================================================================================================

            names.put(53, "fingering 5");
            parents.put(53, "technical");
            symbols.put("fingering 5", 53);
            // smufl
            smuflNames.put(53, "timeSig5");
            smuflParents.put(53, "other-notation");
            smuflSymbols.put("timeSig5", 53);

            // =======================================================================================================

            names.put(54, "fingering 6");
            parents.put(54, "technical");
            symbols.put("fingering 6", 54);
            // smufl
            smuflNames.put(54, "timeSig6");
            smuflParents.put(54, "other-notation");
            smuflSymbols.put("timeSig6", 54);

            // =======================================================================================================

            names.put(55, "fingering 7");
            parents.put(55, "technical");
            symbols.put("fingering 7", 55);
            // smufl
            smuflNames.put(55, "timeSig7");
            smuflParents.put(55, "other-notation");
            smuflSymbols.put("timeSig7", 55);

            // =======================================================================================================

            names.put(56, "fingering 8");
            parents.put(56, "technical");
            symbols.put("fingering 8", 56);
            // smufl
            smuflNames.put(56, "timeSig8");
            smuflParents.put(56, "other-notation");
            smuflSymbols.put("timeSig8", 56);

            // =======================================================================================================

            names.put(57, "fingering 9");
            parents.put(57, "technical");
            symbols.put("fingering 9", 57);
            // smufl
            smuflNames.put(57, "timeSig9");
            smuflParents.put(57, "other-notation");
            smuflSymbols.put("timeSig9", 57);

            // =======================================================================================================

            // smufl
            smuflNames.put(58, "graceNoteAppoggiaturaStemDown");
            // Codes 58 and 59 are grace-note glyphs in the SMuFL maps. Only 59 also gets a
            // readable name, and that name ("eighth") has no symbols entry here.
            smuflParents.put(58, "other-notation");
            smuflSymbols.put("graceNoteAppoggiaturaStemDown", 58);

            // =======================================================================================================

            names.put(59, "eighth");
            // Code 59 shares the readable name "eighth" with 101, but symbols sends "eighth" to
            // 101. "eighth" never resolves to this code; only its SMuFL name
            // "graceNoteAppoggiaturaStemUp" does.
            parents.put(59, "metronome");
            // smufl
            smuflNames.put(59, "graceNoteAppoggiaturaStemUp");
            smuflParents.put(59, "other-notation");
            smuflSymbols.put("graceNoteAppoggiaturaStemUp", 59);

            // =======================================================================================================

            names.put(60, "detached-legato");
            // Code 60 and code 248 are both "detached-legato". symbols points to 248, which holds
            // the Above SMuFL form; 60 carries the Below form and resolves only through that SMuFL
            // name.
            parents.put(60, "articulations");
            // smufl
            smuflNames.put(60, "articTenutoStaccatoBelow");
            smuflParents.put(60, "other-articulation");
            smuflSymbols.put("articTenutoStaccatoBelow", 60);

            // =======================================================================================================

            // smufl
            smuflNames.put(61, "staff5Lines");
            smuflParents.put(61, "other-notation");
            smuflSymbols.put("staff5Lines", 61);

            // =======================================================================================================

            names.put(62, "accent");
            // As with tenuto and staccato, both accent SMuFL names resolve to 62, so the single
            // glyph stands for the above and below placements alike.
            parents.put(62, "articulations");
            symbols.put("accent", 62);
            // smufl
            smuflNames.put(62, "articAccentAbove");
            smuflParents.put(62, "other-articulation");
            smuflSymbols.put("articAccentAbove", 62);
            smuflSymbols.put("articAccentBelow", 62);

            // =======================================================================================================

            // smufl
            smuflNames.put(63, "fClef");
            smuflParents.put(63, "other-notation");
            smuflSymbols.put("fClef", 63);

            // =======================================================================================================

            names.put(64, "tremolo 2");
            parents.put(64, "ornaments");
            // The symbols alias names the stroke count. The readable and SMuFL names use the same
            // digit, so "tremolo 2" and "tremolo2" both resolve to 64.
            symbols.put("tremolo 2", 64);
            // smufl
            smuflNames.put(64, "tremolo2");
            smuflParents.put(64, "other-ornament");
            smuflSymbols.put("tremolo2", 64);

            // =======================================================================================================

            names.put(65, "flat paren");
            // acciSymbols sends "flat paren" to 65, while symbols sends the same string to 123.
            // The other bracketed accidentals are split the same way: natural 78/210, sharp 97/91,
            // double-sharp 129/93 and flat-flat 140/211. In each pair the first code is in
            // acciSymbols and the second in symbols.
            parents.put(65, "accidental-mark");
            acciNames.put(65, "flat paren");
            acciSymbols.put("flat paren", 65);
            // smufl
            smuflNames.put(65, "accidentalFlatParens");
            smuflParents.put(65, "other-notation");
            smuflSymbols.put("accidentalFlatParens", 65);

            // =======================================================================================================

            // smufl
            smuflNames.put(66, "cClef");
            smuflParents.put(66, "other-notation");
            smuflSymbols.put("cClef", 66);

            // =======================================================================================================

            // smufl
            smuflNames.put(67, "timeSigCutCommon");
            smuflParents.put(67, "other-notation");
            smuflSymbols.put("timeSigCutCommon", 67);

            // =======================================================================================================

            noteheadNames.put(68, "none");

            // =======================================================================================================

            // smufl
            smuflNames.put(69, "note8thDown");
            // Codes 69, 72, 81 and 88 are stem-down notes known only through the SMuFL maps. Each
            // is reachable by two SMuFL names, a plain form and a "met" form; for example, both
            // "note8thDown" and "metNote8thDown" resolve to 69. Their stem-up partners 101, 104,
            // 113 and 120 also carry readable names.
            smuflParents.put(69, "other-notation");
            smuflSymbols.put("note8thDown", 69);
            smuflSymbols.put("metNote8thDown", 69);

            // =======================================================================================================

            names.put(70, "mf");
            // Dynamics use the same letters in names and symbols, so "mf" maps to 70 and 70 back
            // to "mf". The category is "dynamics" in parents and "other-dynamics" in smuflParents.
            parents.put(70, "dynamics");
            symbols.put("mf", 70);
            // smufl
            smuflNames.put(70, "dynamicMF");
            smuflParents.put(70, "other-dynamics");
            smuflSymbols.put("dynamicMF", 70);

            // =======================================================================================================

            // smufl
            smuflNames.put(71, "articStressAbove");
            // Code 71 is reachable only through "articStressAbove". No readable articulation name
            // points to it.
            smuflParents.put(71, "other-articulation");
            smuflSymbols.put("articStressAbove", 71);

            // =======================================================================================================

            // smufl
            smuflNames.put(72, "noteHalfDown");
            smuflParents.put(72, "other-notation");
            smuflSymbols.put("noteHalfDown", 72);
            smuflSymbols.put("metNoteHalfDown", 72);

            // =======================================================================================================

            names.put(73, "sharp");
            parents.put(73, "accidental-mark");
            // symbols sends "sharp" to 73. Its acciName and chord name match 35, but acciSymbols,
            // chordSymbols and smuflSymbols all point at 35, so within this constructor the
            // general symbols map is the only reverse route to 73.
            symbols.put("sharp", 73);
            // AddQu
            acciNames.put(73, "sharp");
            chordNames.put(73, "#");
            // smufl
            smuflNames.put(73, "accidentalSharp");
            smuflParents.put(73, "other-notation");

            // =======================================================================================================

            // smufl
            smuflNames.put(74, "flag8thDown");
            smuflParents.put(74, "other-notation");
            smuflSymbols.put("flag8thDown", 74);

            // =======================================================================================================

            // smufl
            smuflNames.put(75, "flagInternalUp");
            smuflParents.put(75, "other-notation");
            smuflSymbols.put("flagInternalUp", 75);

            // =======================================================================================================

            names.put(76, "harmonic");
            parents.put(76, "technical");
            // AddQu has °
            chordNames.put(76, "°");
            // chordSymbols receives "°" here and again for 247 further down, which runs later.
            // With Map put semantics the later value, 247, is what remains, so a chord lookup of
            // "°" does not return 76. Code 111 has the same chord name and no chordSymbols entry.
            chordSymbols.put("°", 76);
            // smufl
            smuflNames.put(76, "stringsHarmonic");
            smuflParents.put(76, "other-technical");
            // smuflSymbols gets "noteheadRoundWhite" for 76, not the "stringsHarmonic" held in
            // smuflNames. "stringsHarmonic" resolves to 111, so a lookup of 76's own SMuFL name
            // lands on a different code.
            smuflSymbols.put("noteheadRoundWhite", 76);

            // =======================================================================================================

            names.put(77, "mordent");
            // The readable "mordent" here is paired with SMuFL "ornamentMordentInverted", and the
            // readable "inverted-mordent" at 109 with "ornamentMordent". Translating between the
            // two vocabularies goes through the code, so these pairings are fixed by these entries
            // alone.
            parents.put(77, "ornaments");
            symbols.put("mordent", 77);
            // smufl
            smuflNames.put(77, "ornamentMordentInverted");
            smuflParents.put(77, "other-ornament");
            smuflSymbols.put("ornamentMordentInverted", 77);

            // =======================================================================================================

            names.put(78, "natural paren");
            // Like 65, this code is the acciSymbols target for its bracketed accidental, while
            // symbols sends "natural paren" to 210. smuflSymbols sends "accidentalNaturalParens"
            // here as well.
            parents.put(78, "accidental-mark");
            acciNames.put(78, "natural paren");
            acciSymbols.put("natural paren", 78);
            // smufl
            smuflNames.put(78, "accidentalNaturalParens");
            smuflParents.put(78, "other-notation");
            smuflSymbols.put("accidentalNaturalParens", 78);

            // =======================================================================================================

            noteheadNames.put(79, "diamond");
            // noteheadFilled stores the strings "yes" and "no", not booleans. Hollow heads such as
            // this one get "no", black heads further down get "yes", and codes never put in the
            // map have no value at all.
            noteheadFilled.put(79, "no");
            // smufl
            smuflNames.put(79, "noteheadDiamondHalfWide");
            smuflParents.put(79, "other-notation");
            // Code 79 is one of five "diamond" noteheads: 79, 124, 180, 225 and 226. Only 225 and
            // 226 are in the reverse notehead maps, so an open "diamond" lookup returns 225 and a
            // closed one 226. Code 79 is reachable only by code or SMuFL name.
            smuflSymbols.put("noteheadDiamondHalfWide", 79);

            // =======================================================================================================

            names.put(80, "mp");
            parents.put(80, "dynamics");
            symbols.put("mp", 80);
            // smufl
            smuflNames.put(80, "dynamicMP");
            smuflParents.put(80, "other-dynamics");
            smuflSymbols.put("dynamicMP", 80);

            // =======================================================================================================

            // smufl
            smuflNames.put(81, "noteQuarterDown");
            // Code 81 is the stem-down quarter note. Code 237 repeats its SMuFL name without a
            // smuflSymbols entry, so both "noteQuarterDown" and "metNoteQuarterDown" resolve here.
            smuflParents.put(81, "other-notation");
            smuflSymbols.put("noteQuarterDown", 81);
            smuflSymbols.put("metNoteQuarterDown", 81);

            // =======================================================================================================

            // smufl
            smuflNames.put(82, "flag16thDown");
            smuflParents.put(82, "other-notation");
            smuflSymbols.put("flag16thDown", 82);

            // =======================================================================================================

            names.put(83, "sf");
            // "sf" here and "sfz" at 167 are distinct codes with distinct SMuFL names
            // ("dynamicSforzando1" and "dynamicSforzato"). Code 115, the single letter "s", holds
            // "dynamicSforzando".
            parents.put(83, "dynamics");
            symbols.put("sf", 83);
            // smufl
            smuflNames.put(83, "dynamicSforzando1");
            smuflParents.put(83, "other-dynamics");
            smuflSymbols.put("dynamicSforzando1", 83);

            // =======================================================================================================

            names.put(84, "turn");
            // Two symbol names point to this one glyph: "turn" and "delayed-turn" both resolve to
            // 84.
            parents.put(84, "ornaments");
            symbols.put("turn", 84);
            symbols.put("delayed-turn", 84);
            // smufl
            smuflNames.put(84, "ornamentTurn");
            smuflParents.put(84, "other-ornament");
            smuflSymbols.put("ornamentTurn", 84);

            // =======================================================================================================

            names.put(85, "fermata upright");
            parents.put(85, "notations");
            // Code 85 takes both the plain "fermata" alias and "fermata upright". Code 117 answers
            // only to "fermata inverted", so an unqualified "fermata" resolves to 85.
            symbols.put("fermata", 85);
            // Maestro
            symbols.put("fermata upright", 85);
            // smufl
            smuflNames.put(85, "fermataAbove");
            smuflParents.put(85, "other-notation");
            smuflSymbols.put("fermataAbove", 85);

            // =======================================================================================================

            // smufl
            smuflNames.put(86, "gClef8vb");
            smuflParents.put(86, "other-notation");
            smuflSymbols.put("gClef8vb", 86);

            // =======================================================================================================

            names.put(87, "breve");
            // Codes 87 and 135 are both named "breve". symbols sends "breve" to 87; 135 is
            // reachable by name only through "noteheadDoubleWholeAlt".
            parents.put(87, "metronome");
            symbols.put("breve", 87);
            // smufl
            smuflNames.put(87, "noteheadDoubleWhole");
            smuflParents.put(87, "other-notation");
            smuflSymbols.put("noteheadDoubleWhole", 87);

            // =======================================================================================================

            // smufl
            smuflNames.put(88, "note16thDown");
            smuflParents.put(88, "other-notation");
            smuflSymbols.put("note16thDown", 88);
            smuflSymbols.put("metNote16thDown", 88);

            // =======================================================================================================

            noteheadNames.put(89, "re");
            noteheadFilled.put(89, "no");
            // Only the open form of the "re" head is registered. noteheadClosed gets no "re" key
            // in this constructor, so a closed "re" lookup finds nothing here, unlike "do", "mi",
            // "so" and "la", which have both forms.
            noteheadOpen.put("re", 89);
            // smufl
            smuflNames.put(89, "noteheadMoonWhite");
            smuflParents.put(89, "other-notation");
            smuflSymbols.put("noteheadMoonWhite", 89);

            // =======================================================================================================

            names.put(90, "fz");
            parents.put(90, "dynamics");
            symbols.put("fz", 90);
            // smufl
            smuflNames.put(90, "dynamicForzando");
            smuflParents.put(90, "other-dynamics");
            smuflSymbols.put("dynamicForzando", 90);

            // =======================================================================================================

            names.put(91, "sharp paren");
            // Code 91 is what symbols returns for "sharp paren". It has no acciSymbols or
            // smuflSymbols entry; both of those send their sharp-paren names to 97.
            parents.put(91, "accidental-mark");
            acciNames.put(91, "sharp paren");
            symbols.put("sharp paren", 91);
            // smufl
            smuflNames.put(91, "accidentalSharpParens");
            smuflParents.put(91, "other-notation");

            // =======================================================================================================

            // smufl
            smuflNames.put(92, "barlineSingle");
            // Barline glyphs (92 single, 241 dashed) are reachable only through their SMuFL names.
            smuflParents.put(92, "other-notation");
            smuflSymbols.put("barlineSingle", 92);

            // =======================================================================================================

            names.put(93, "double-sharp paren");
            parents.put(93, "accidental-mark");
            symbols.put("double-sharp paren", 93);
            acciNames.put(93, "double-sharp paren");
            // The same glyph doubles as the "x paren" notehead and is entered in both reverse
            // notehead maps, so open and closed lookups both return 93. Codes 32, 132, 192 and 243
            // are entered the same way for "none", "cross", "x" and "slash".
            noteheadNames.put(93, "x paren");
            noteheadOpen.put("x paren", 93);
            noteheadClosed.put("x paren", 93);

            // =======================================================================================================

            names.put(94, "strong-accent up");
            // The marcato family has four codes: 94 up, 118 down, 172 up with staccato and 232
            // down with staccato. The unqualified aliases "strong-accent" and "strong-accent
            // staccato" resolve to the up forms, 94 and 172.
            parents.put(94, "articulations");
            symbols.put("strong-accent", 94);
            // Maestro
            symbols.put("strong-accent up", 94);
            // smufl
            smuflNames.put(94, "articMarcatoAbove");
            smuflParents.put(94, "other-articulation");
            smuflSymbols.put("articMarcatoAbove", 94);

            // =======================================================================================================

            // smufl
            smuflNames.put(95, "legerLine");
            smuflParents.put(95, "other-notation");
            smuflSymbols.put("legerLine", 95);

            // =======================================================================================================

            names.put(96, "words 15mb");
            // The octave-line words (96, 131, 134, 195, 215, 219) are named and categorised as
            // "direction-type", but none is entered in symbols. They resolve only through their
            // SMuFL names; for example, "ottavaAlta" resolves to 195.
            parents.put(96, "direction-type");
            // smufl
            smuflNames.put(96, "quindicesimaBassaMb");
            smuflParents.put(96, "other-notation");
            smuflSymbols.put("quindicesimaBassaMb", 96);

            // =======================================================================================================

            names.put(97, "sharp paren");
            // Code 97 is the acciSymbols and smuflSymbols target for the bracketed sharp, while
            // symbols sends "sharp paren" to 91. A lookup therefore gives 97 or 91 depending on
            // the map.
            parents.put(97, "accidental-mark");
            acciNames.put(97, "sharp paren");
            acciSymbols.put("sharp paren", 97);
            // smufl
            smuflNames.put(97, "accidentalSharpParens");
            smuflParents.put(97, "other-notation");
            smuflSymbols.put("accidentalSharpParens", 97);

            // =======================================================================================================

            names.put(98, "flat");
            // Codes 98 and 105 mirror the sharp pair 35 and 73. acciSymbols, chordSymbols and
            // smuflSymbols send "flat", "b" and "accidentalFlat" to 98, while symbols sends "flat"
            // to 105.
            parents.put(98, "accidental-mark");
            // AddQu
            acciNames.put(98, "flat");
            acciSymbols.put("flat", 98);
            chordNames.put(98, "b");
            chordSymbols.put("b", 98);
            // smufl
            smuflNames.put(98, "accidentalFlat");
            smuflParents.put(98, "other-notation");
            smuflSymbols.put("accidentalFlat", 98);

            // =======================================================================================================

            // smufl
            smuflNames.put(99, "timeSigCommon");
            // The time-signature glyphs 67 (cut common) and 99 (common) have only SMuFL entries,
            // so neither can be found through symbols.
            smuflParents.put(99, "other-notation");
            smuflSymbols.put("timeSigCommon", 99);

            // =======================================================================================================

            noteheadNames.put(100, "none");

            // =======================================================================================================

            names.put(101, "eighth");
            // Code 101 is the symbols target for "eighth" and answers to both "note8thUp" and
            // "metNote8thUp". The other code named "eighth", 59, is reachable only by its
            // grace-note SMuFL name.
            parents.put(101, "metronome");
            symbols.put("eighth", 101);
            // smufl
            smuflNames.put(101, "note8thUp");
            smuflParents.put(101, "other-notation");
            smuflSymbols.put("note8thUp", 101);
            smuflSymbols.put("metNote8thUp", 101);

            // =======================================================================================================

            names.put(102, "f");
            parents.put(102, "dynamics");
            symbols.put("f", 102);
            // smufl
            smuflNames.put(102, "dynamicForte");
            smuflParents.put(102, "other-dynamics");
            smuflSymbols.put("dynamicForte", 102);

            // =======================================================================================================

            names.put(103, "arpeggiate");
            // The arpeggio sits under "notations" in parents. Its SMuFL name is the upward wiggle,
            // and no downward form is registered in this constructor.
            parents.put(103, "notations");
            symbols.put("arpeggiate", 103);
            // smufl
            smuflNames.put(103, "wiggleArpeggiatoUp");
            smuflParents.put(103, "other-notation");
            smuflSymbols.put("wiggleArpeggiatoUp", 103);

            // =======================================================================================================

            names.put(104, "half");
            // "half" resolves to 104 through symbols. Its stem-down partner 72 has no readable
            // name.
            parents.put(104, "metronome");
            symbols.put("half", 104);
            // smufl
            smuflNames.put(104, "noteHalfUp");
            smuflParents.put(104, "other-notation");
            smuflSymbols.put("noteHalfUp", 104);
            smuflSymbols.put("metNoteHalfUp", 104);

            // =======================================================================================================

            names.put(105, "flat");
            // symbols sends "flat" to 105. acciSymbols, chordSymbols and smuflSymbols all send
            // their flat names to 98, so only the general symbols map reaches this code by name.
            parents.put(105, "accidental-mark");
            symbols.put("flat", 105);
            acciNames.put(105, "flat");
            chordNames.put(105, "b");
            // smufl
            smuflNames.put(105, "accidentalFlat");
            smuflParents.put(105, "other-notation");

            // =======================================================================================================

            // smufl
            smuflNames.put(106, "flag8thUp");
            smuflParents.put(106, "other-notation");
            smuflSymbols.put("flag8thUp", 106);

            // =======================================================================================================

            names.put(107, "beat-unit-dot");
            // The augmentation dot is filed under "metronome" in parents, which matches its
            // "beat-unit-dot" name.
            parents.put(107, "metronome");
            symbols.put("beat-unit-dot", 107);
            // smufl
            smuflNames.put(107, "augmentationDot");
            smuflParents.put(107, "other-notation");
            smuflSymbols.put("augmentationDot", 107);

            // =======================================================================================================

            noteheadNames.put(108, "left triangle");
            // The readable notehead name "left triangle" is paired with SMuFL
            // "noteheadTriangleRightWhite". Code 231 holds "noteheadTriangleLeftWhite" with no
            // readable entries. Only the open form of "left triangle" is registered.
            noteheadFilled.put(108, "no");
            noteheadOpen.put("left triangle", 108);
            // smufl
            smuflNames.put(108, "noteheadTriangleRightWhite");
            smuflParents.put(108, "other-notation");
            smuflSymbols.put("noteheadTriangleRightWhite", 108);

            // =======================================================================================================

            names.put(109, "inverted-mordent");
            // Two symbols aliases, "inverted-mordent" and "shake", resolve to 109. Code 181,
            // "inverted-mordent long", is a separate code with its own SMuFL name.
            parents.put(109, "ornaments");
            symbols.put("inverted-mordent", 109);
            symbols.put("shake", 109);
            // smufl
            smuflNames.put(109, "ornamentMordent");
            smuflParents.put(109, "other-ornament");
            smuflSymbols.put("ornamentMordent", 109);

            // =======================================================================================================

            names.put(110, "natural");
            // Code 110 is the acciSymbols and chordSymbols target for the natural ("natural" and
            // "n"), while symbols sends "natural" to 233. "n" is also a symbols key, for the
            // dynamic at 150, but the two maps are separate, so "n" resolves to 110 for chords and
            // 150 for symbols.
            parents.put(110, "accidental-mark");
            // AddQu
            acciNames.put(110, "natural");
            acciSymbols.put("natural", 110);
            chordNames.put(110, "n");
            chordSymbols.put("n", 110);
// smufl
            smuflNames.put(110, "accidentalNatural");
            smuflParents.put(110, "other-notation");
            smuflSymbols.put("accidentalNatural", 110);

            // =======================================================================================================

            names.put(111, "harmonic");
            // symbols sends "harmonic" to 111 and smuflSymbols sends "stringsHarmonic" here. The
            // other two codes named "harmonic", 76 and 247, are reachable through "°" or their own
            // SMuFL names.
            parents.put(111, "technical");
            symbols.put("harmonic", 111);
            // AddQu
            chordNames.put(111, "°");
            // smufl
            smuflNames.put(111, "stringsHarmonic");
            smuflParents.put(111, "other-technical");
            smuflSymbols.put("stringsHarmonic", 111);
        
            // =======================================================================================================

            names.put(112, "p");
            parents.put(112, "dynamics");
            symbols.put("p", 112);
            // smufl
            smuflNames.put(112, "dynamicPiano");
            smuflParents.put(112, "other-dynamics");
            smuflSymbols.put("dynamicPiano", 112);

            // =======================================================================================================

            names.put(113, "quarter");
            // Codes 113 and 169 are both "quarter" with SMuFL "noteQuarterUp". Only 113 is in
            // symbols and smuflSymbols, so every name lookup for the quarter note lands here.
            parents.put(113, "metronome");
            symbols.put("quarter", 113);
            // smufl
            smuflNames.put(113, "noteQuarterUp");
            smuflParents.put(113, "other-notation");
            smuflSymbols.put("noteQuarterUp", 113);
            smuflSymbols.put("metNoteQuarterUp", 113);

            // =======================================================================================================

            // smufl
            smuflNames.put(114, "flag16thUp");
            smuflParents.put(114, "other-notation");
            smuflSymbols.put("flag16thUp", 114);

            // =======================================================================================================

            names.put(115, "s");
            // The single letters s, z, r and m (115, 122, 142, 189) sit under "other-dynamics" in
            // parents, not "dynamics". Of the four, only "z" is also a symbols key, so the others
            // resolve only through their SMuFL names.
            parents.put(115, "other-dynamics");
            // smufl
            smuflNames.put(115, "dynamicSforzando");
            smuflParents.put(115, "other-dynamics");
            smuflSymbols.put("dynamicSforzando", 115);

            // =======================================================================================================

            // smufl
            smuflNames.put(116, "fClef8vb");
            smuflParents.put(116, "other-notation");
            smuflSymbols.put("fClef8vb", 116);

            // =======================================================================================================

            names.put(117, "fermata inverted");
            // The inverted fermata has one symbols name only. Its SMuFL name "fermataBelow"
            // mirrors "fermataAbove" on 85.
            parents.put(117, "notations");
            symbols.put("fermata inverted", 117);
            // smufl
            smuflNames.put(117, "fermataBelow");
            smuflParents.put(117, "other-notation");
            smuflSymbols.put("fermataBelow", 117);

            // =======================================================================================================

            names.put(118, "strong-accent down");
            // Unlike 94, the down marcato has no unqualified alias, so it is reached by name only
            // through "strong-accent down" or "articMarcatoBelow".
            parents.put(118, "articulations");
            // Maestro
            symbols.put("strong-accent down", 118);
            // smufl
            smuflNames.put(118, "articMarcatoBelow");
            smuflParents.put(118, "other-articulation");
            smuflSymbols.put("articMarcatoBelow", 118);

            // =======================================================================================================

            names.put(119, "whole");
            // Code 119 also gets notehead name "normal", filled "no", but no noteheadOpen entry.
            // An open "normal" lookup returns 250, so this whole-note glyph is not what a notehead
            // lookup returns.
            parents.put(119, "metronome");
            symbols.put("whole", 119);
            // AddQu
            noteheadNames.put(119, "normal");
            noteheadFilled.put(119, "no");
            // smufl
            smuflNames.put(119, "noteheadWhole");
            smuflParents.put(119, "other-notation");
            smuflSymbols.put("noteheadWhole", 119);
            smuflSymbols.put("metNoteWhole", 119);

            // =======================================================================================================

            names.put(120, "16th");
            // "16th" resolves to 120 through symbols. The stem-down 16th note, 88, has only SMuFL
            // names.
            parents.put(120, "metronome");
            symbols.put("16th", 120);
            // smufl
            smuflNames.put(120, "note16thUp");
            smuflParents.put(120, "other-notation");
            smuflSymbols.put("note16thUp", 120);
            smuflSymbols.put("metNote16thUp", 120);

            // =======================================================================================================

            noteheadNames.put(121, "triangle");
            noteheadFilled.put(121, "no");
            // Code 121 has chord name "^" but no chordSymbols entry, so "^" resolves to 177.
            chordNames.put(121, "^");
            // smufl
            smuflNames.put(121, "noteheadTriangleUpWhite");
            smuflParents.put(121, "other-notation");
            // smuflSymbols receives "noteheadTriangleUpWhite" here and again for 177 further down.
            // With Map put semantics the later call replaces this value, so the name resolves to
            // 177, which also owns the "^" chord symbol and the open "triangle" notehead.
            smuflSymbols.put("noteheadTriangleUpWhite", 121);

            // =======================================================================================================

            names.put(122, "z");
            // "z" and "tremolo 0" are both symbols keys for this code. The dynamic and the tremolo
            // aliases share one glyph.
            parents.put(122, "other-dynamics");
            symbols.put("z", 122);
            // Maestro
            symbols.put("tremolo 0", 122);
            // smufl
            smuflNames.put(122, "dynamicZ");
            smuflParents.put(122, "other-dynamics");
            smuflSymbols.put("dynamicZ", 122);

            // =======================================================================================================

            names.put(123, "flat paren");
            // symbols sends "flat paren" to 123. Code 123 has no acciSymbols or smuflSymbols
            // entry, and both of those maps send the bracketed flat to 65.
            parents.put(123, "accidental-mark");
            symbols.put("flat paren", 123);
            acciNames.put(123, "flat paren");
            // smufl
            smuflNames.put(123, "accidentalFlatParens");
            smuflParents.put(123, "other-notation");

            // =======================================================================================================

            noteheadNames.put(124, "diamond");
            // Code 124 is a hollow "diamond" notehead in noteheadNames, but its SMuFL name is the
            // slashed diamond. It is not in noteheadOpen, where "diamond" resolves to 225.
            noteheadFilled.put(124, "no");
            // smufl
            smuflNames.put(124, "noteheadSlashDiamondWhite");
            smuflParents.put(124, "other-notation");
            smuflSymbols.put("noteheadSlashDiamondWhite", 124);

            // =======================================================================================================

            names.put(125, "words ( )");
            parents.put(125, "direction-type");
            symbols.put("words ( )", 125);
            // smufl
            smuflNames.put(125, "noteheadParenthesis");
            smuflParents.put(125, "other-notation");
            smuflSymbols.put("noteheadParenthesis", 125);

            // =======================================================================================================

            names.put(126, "wavy-line");
            // The wavy line is "ornaments" in parents but "other-notation" in smuflParents, unlike
            // the other ornaments here, which use "other-ornament". The two category maps are not
            // derived from each other.
            parents.put(126, "ornaments");
            symbols.put("wavy-line", 126);
            // smufl
            smuflNames.put(126, "wiggleTrill");
            smuflParents.put(126, "other-notation");
            smuflSymbols.put("wiggleTrill", 126);

            // =======================================================================================================

            noteheadNames.put(127, "none");

            // =======================================================================================================

            noteheadNames.put(128, "none");

            // =======================================================================================================

            names.put(129, "double-sharp paren");
            // Code 129 has no SMuFL entries and no symbols key. Its readable name "double-sharp
            // paren" is also held by 93, and symbols sends that string to 93.
            parents.put(129, "accidental-mark");
            // AddQu = 120
            acciNames.put(129, "double-sharp paren");
            // The value stored under this name is this block's own code 129. A by-name
            // accidental lookup for "double-sharp paren" returns 129.
            acciSymbols.put("double-sharp paren", 129);

            // =======================================================================================================

            names.put(130, "sfp");
            // "sfp" here, "sfpp" at 182 and "fp" at 234 each have a distinct code and SMuFL name,
            // with one symbols key per code.
            parents.put(130, "dynamics");
            symbols.put("sfp", 130);
            // smufl
            smuflNames.put(130, "dynamicSforzandoPiano");
            smuflParents.put(130, "other-dynamics");
            smuflSymbols.put("dynamicSforzandoPiano", 130);

            // =======================================================================================================

            names.put(131, "words 8");
            parents.put(131, "direction-type");
            // smufl
            smuflNames.put(131, "ottava");
            smuflParents.put(131, "other-notation");
            smuflSymbols.put("ottava", 131);

            // =======================================================================================================

            names.put(132, "stopped");
            // Code 132 is the one "stopped" code entered in both reverse notehead maps, so open
            // and closed "cross" lookups return 132. Its SMuFL name is the black plus notehead,
            // not the brass mute held by 43.
            parents.put(132, "technical");
            // AddQu
            noteheadNames.put(132, "cross");
            noteheadOpen.put("cross", 132);
            noteheadClosed.put("cross", 132);
            // smufl
            smuflNames.put(132, "noteheadPlusBlack");
            smuflParents.put(132, "other-notation");
            smuflSymbols.put("noteheadPlusBlack", 132);

            // =======================================================================================================

            names.put(133, "breath-mark upbow");
            // The upbow breath mark is a separate code from the comma form at 44, reachable by
            // both its readable and its SMuFL name.
            parents.put(133, "articulations");
            symbols.put("breath-mark upbow", 133);
            // smufl
            smuflNames.put(133, "breathMarkUpbow");
            smuflParents.put(133, "other-articulation");
            smuflSymbols.put("breathMarkUpbow", 133);

            // =======================================================================================================

            names.put(134, "words 15");
            parents.put(134, "direction-type");
            // smufl
            smuflNames.put(134, "quindicesima");
            smuflParents.put(134, "other-notation");
            smuflSymbols.put("quindicesima", 134);

            // =======================================================================================================

            names.put(135, "breve");
            // The second "breve" code holds the alternate double-whole SMuFL glyph. It is not in
            // symbols, so "breve" resolves to 87.
            parents.put(135, "metronome");
            // smufl
            smuflNames.put(135, "noteheadDoubleWholeAlt");
            smuflParents.put(135, "other-notation");
            smuflSymbols.put("noteheadDoubleWholeAlt", 135);

            // =======================================================================================================

            // smufl
            smuflNames.put(136, "tupletColon");
            // Code 136 is reachable only as "tupletColon". It has no readable name, although the
            // tuplet digits nearby are filed under "metronome".
            smuflParents.put(136, "other-notation");
            smuflSymbols.put("tupletColon", 136);

            // =======================================================================================================

            names.put(137, "accent tenuto");
            // Codes 137 and 138 are both "accent tenuto". symbols sends the name to 138, the Above
            // form, and 137 resolves only through "articTenutoAccentBelow".
            parents.put(137, "articulations");
            // smufl
            smuflNames.put(137, "articTenutoAccentBelow");
            smuflParents.put(137, "other-articulation");
            smuflSymbols.put("articTenutoAccentBelow", 137);

            // =======================================================================================================

            names.put(138, "accent tenuto");
            parents.put(138, "articulations");
            symbols.put("accent tenuto", 138);
            // smufl
            smuflNames.put(138, "articTenutoAccentAbove");
            smuflParents.put(138, "other-articulation");
            smuflSymbols.put("articTenutoAccentAbove", 138);

            // =======================================================================================================

            // smufl
            smuflNames.put(139, "unpitchedPercussionClef1");
            // This block, not 47, is the smuflSymbols target for "unpitchedPercussionClef1". Code
            // 47 holds the same SMuFL name with no reverse entry.
            smuflParents.put(139, "other-notation");
            smuflSymbols.put("unpitchedPercussionClef1", 139);

            // =======================================================================================================

            // AddQu = double-flat
            names.put(140, "flat-flat paren");
            // Code 140 has no SMuFL entries. acciSymbols sends "flat-flat paren" here, while
            // symbols sends the same string to 211.
            parents.put(140, "accidental-mark");
            acciNames.put(140, "flat-flat paren");
            acciSymbols.put("flat-flat paren", 140);

            // =======================================================================================================

            names.put(141, "sffz");
            // "sffz" is the only four-letter sforzato key. It is entered under "dynamics", with
            // SMuFL "dynamicSforzatoFF".
            parents.put(141, "dynamics");
            symbols.put("sffz", 141);
            // smufl
            smuflNames.put(141, "dynamicSforzatoFF");
            smuflParents.put(141, "other-dynamics");
            smuflSymbols.put("dynamicSforzatoFF", 141);

            // =======================================================================================================

            names.put(142, "r");
            // Like "s" and "m", the letter "r" has no symbols key, so it resolves only through
            // "dynamicRinforzando".
            parents.put(142, "other-dynamics");
            // smufl
            smuflNames.put(142, "dynamicRinforzando");
            smuflParents.put(142, "other-dynamics");
            smuflSymbols.put("dynamicRinforzando", 142);

            // =======================================================================================================

            noteheadNames.put(143, "none");

            // =======================================================================================================

            // smufl
            smuflNames.put(144, "flag16thUp");
            // Codes 144 to 147 repeat the SMuFL flag names of 114, 106, 82 and 74 without
            // smuflSymbols entries. Those names keep resolving to the lower codes, and 144 to 147
            // are reachable only by code.
            smuflParents.put(144, "other-notation");

            // =======================================================================================================

            // smufl
            smuflNames.put(145, "flag8thUp");
            smuflParents.put(145, "other-notation");

            // =======================================================================================================

            // smufl
            smuflNames.put(146, "flag16thDown");
            smuflParents.put(146, "other-notation");

            // =======================================================================================================

            // smufl
            smuflNames.put(147, "flag8thDown");
            smuflParents.put(147, "other-notation");

            // =======================================================================================================

            noteheadNames.put(148, "none");

            // =======================================================================================================

            noteheadNames.put(149, "none");

            // =======================================================================================================

            names.put(150, "n");
            // "n" here is a symbols key for the dynamic. The chord maps use "n" for the natural
            // (110 and 233). Because symbols and chordSymbols are separate maps, "n" resolves to
            // 150 or 110 depending on which one is consulted.
            parents.put(150, "dynamics");
            symbols.put("n", 150);
            // smufl
            smuflNames.put(150, "dynamicNiente");
            smuflParents.put(150, "other-dynamics");
            smuflSymbols.put("dynamicNiente", 150);

            // =======================================================================================================

            noteheadNames.put(151, "none");

            // =======================================================================================================

            noteheadNames.put(152, "none");

            // =======================================================================================================

            noteheadNames.put(153, "none");

            // =======================================================================================================

            noteheadNames.put(154, "none");

            // =======================================================================================================

            noteheadNames.put(155, "none");

            // =======================================================================================================

            noteheadNames.put(156, "none");

            // =======================================================================================================

            noteheadNames.put(157, "none");

            // =======================================================================================================

            noteheadNames.put(158, "none");

            // =======================================================================================================

            names.put(159, "segno");
            // The second "segno" code has no symbols key. It carries the serpent SMuFL form, so
            // "segno" by name returns 37 and "segnoSerpent1" returns 159.
            parents.put(159, "direction-type");
            // smufl
            smuflNames.put(159, "segnoSerpent1");
            smuflParents.put(159, "other-direction");
            smuflSymbols.put("segnoSerpent1", 159);

            // =======================================================================================================

            // smufl
            smuflNames.put(160, "gClef8va");
            smuflParents.put(160, "other-notation");
            smuflSymbols.put("gClef8va", 160);

            // =======================================================================================================

            names.put(161, "pedal start");
            // The pedal-down mark pairs with 42. Both are "direction-type" with SMuFL parent
            // "other-direction" and one symbols key each.
            parents.put(161, "direction-type");
            symbols.put("pedal start", 161);
            // smufl
            smuflNames.put(161, "keyboardPedalPed");
            smuflParents.put(161, "other-direction");
            smuflSymbols.put("keyboardPedalPed", 161);

            // =======================================================================================================

            names.put(162, "4");
            // A second set of digits lives at 162 to 166, 170, 176, 187, 188 and 193. symbols maps
            // each bare digit string to it, and its SMuFL names are tuplet digits. "4" and
            // "fingering 4" therefore reach different codes, 162 and 52.
            parents.put(162, "metronome");
            symbols.put("4", 162);
            // smufl
            smuflNames.put(162, "tuplet4");
            smuflParents.put(162, "other-notation");
            smuflSymbols.put("tuplet4", 162);

            // =======================================================================================================

            names.put(163, "3");
            parents.put(163, "metronome");
            symbols.put("3", 163);
            // smufl
            smuflNames.put(163, "tuplet3");
            smuflParents.put(163, "other-notation");
            smuflSymbols.put("tuplet3", 163);

            // =======================================================================================================

            names.put(164, "6");
            parents.put(164, "metronome");
            symbols.put("6", 164);
            // smufl
            smuflNames.put(164, "tuplet6");
            smuflParents.put(164, "other-notation");
            smuflSymbols.put("tuplet6", 164);

            // =======================================================================================================

            names.put(165, "8");
            parents.put(165, "metronome");
            symbols.put("8", 165);
            // smufl
            smuflNames.put(165, "tuplet8");
            smuflParents.put(165, "other-notation");
            smuflSymbols.put("tuplet8", 165);

            // =======================================================================================================

            names.put(166, "7");
            parents.put(166, "metronome");
            symbols.put("7", 166);
            // smufl
            smuflNames.put(166, "tuplet7");
            smuflParents.put(166, "other-notation");
            smuflSymbols.put("tuplet7", 166);

            // =======================================================================================================

            names.put(167, "sfz");
            // "sfz" has the plain "dynamicSforzato" SMuFL name. The double-f variant is 141.
            parents.put(167, "dynamics");
            symbols.put("sfz", 167);
            // smufl
            smuflNames.put(167, "dynamicSforzato");
            smuflParents.put(167, "other-dynamics");
            smuflSymbols.put("dynamicSforzato", 167);

            // =======================================================================================================

            names.put(168, "32nd-rest");
            // The rests (168, 183, 197, 206, 227, 228, 229, 238, 244) all sit under
            // "other-direction" in parents and "other-notation" in smuflParents. Each has its own
            // symbols key such as "32nd-rest", "16th rest" or "quarter rest".
            parents.put(168, "other-direction");
            symbols.put("32nd-rest", 168);
            // smufl
            smuflNames.put(168, "rest32nd");
            smuflParents.put(168, "other-notation");
            smuflSymbols.put("rest32nd", 168);

            // =======================================================================================================

            names.put(169, "quarter");
            // Code 169 repeats the quarter-note names of 113 with no symbols or smuflSymbols
            // entry. Every name lookup for "quarter" or "noteQuarterUp" returns 113, so 169 is
            // reachable only by code.
            parents.put(169, "metronome");
            smuflNames.put(169, "noteQuarterUp");
            smuflParents.put(169, "other-notation");

            // =======================================================================================================

            names.put(170, "2");
            parents.put(170, "metronome");
            symbols.put("2", 170);
            // smufl
            smuflNames.put(170, "tuplet2");
            smuflParents.put(170, "other-notation");
            smuflSymbols.put("tuplet2", 170);

            // =======================================================================================================

            names.put(171, "staccatissimo");
            // "staccatissimo" resolves to 171, the wedge above. Code 216 holds the wedge below
            // with no symbols key.
            parents.put(171, "articulations");
            symbols.put("staccatissimo", 171);
            // smufl
            smuflNames.put(171, "articStaccatissimoWedgeAbove");
            smuflParents.put(171, "other-articulation");
            smuflSymbols.put("articStaccatissimoWedgeAbove", 171);

            // =======================================================================================================

            names.put(172, "strong-accent up staccato");
            // Two symbols aliases, the plain "strong-accent staccato" and "strong-accent up
            // staccato", resolve to 172. The down form, 232, has only its explicit name.
            parents.put(172, "articulations");
            symbols.put("strong-accent staccato", 172);
            symbols.put("strong-accent up staccato", 172);
            // smufl
            smuflNames.put(172, "articMarcatoStaccatoAbove");
            smuflParents.put(172, "other-articulation");
            smuflSymbols.put("articMarcatoStaccatoAbove", 172);

            // =======================================================================================================

            noteheadNames.put(173, "square");
            noteheadFilled.put(173, "no");
            noteheadOpen.put("square", 173);
            // Shape-note syllables are aliases for shapes in the reverse notehead maps. "la" goes
            // with square (173 open, 208 closed), "do" with triangle (177, 209), "mi" with diamond
            // (225, 226) and "so" with normal (250, 207). "re" has only the open 89.
            noteheadOpen.put("la", 173);
            // smufl
            smuflNames.put(173, "noteheadSquareWhite");
            smuflParents.put(173, "other-notation");
            smuflSymbols.put("noteheadSquareWhite", 173);

            // =======================================================================================================

            names.put(174, "spiccato");
            // "spiccato" resolves to 174 through symbols, with the Above SMuFL form. The Below
            // form is on 39, which has no symbols key.
            parents.put(174, "articulations");
            symbols.put("spiccato", 174);
            // smufl
            smuflNames.put(174, "articStaccatissimoAbove");
            smuflParents.put(174, "other-articulation");
            smuflSymbols.put("articStaccatissimoAbove", 174);

            // =======================================================================================================

            names.put(175, "pppp");
            // The soft dynamics run "p" at 112, "pp" at 185, "ppp" at 184 and "pppp" at 175. Each
            // has one symbols key and a matching SMuFL name.
            parents.put(175, "dynamics");
            symbols.put("pppp", 175);
            // smufl
            smuflNames.put(175, "dynamicPPPP");
            smuflParents.put(175, "other-dynamics");
            smuflSymbols.put("dynamicPPPP", 175);

            // =======================================================================================================

            names.put(176, "5");
            parents.put(176, "metronome");
            symbols.put("5", 176);
            // smufl
            smuflNames.put(176, "tuplet5");
            smuflParents.put(176, "other-notation");
            smuflSymbols.put("tuplet5", 176);

            // =======================================================================================================

            noteheadNames.put(177, "triangle");
            noteheadFilled.put(177, "no");
            noteheadOpen.put("triangle", 177);
            // Code 177 is the open target for "triangle", "arrow up" and "do". Its closed
            // counterparts at 209 take the same three keys, so one string picks 177 or 209
            // depending on the map used.
            noteheadOpen.put("arrow up", 177);
            noteheadOpen.put("do", 177);
            chordNames.put(177, "^");
            chordSymbols.put("^", 177);
            // smufl
            smuflNames.put(177, "noteheadTriangleUpWhite");
            smuflParents.put(177, "other-notation");
            smuflSymbols.put("noteheadTriangleUpWhite", 177);
            // Two SMuFL names resolve to 177: the notehead form and "noteShapeTriangleUpWhite".
            // The notehead form also replaced 121's earlier entry, so 121 is left with no reverse
            // SMuFL route.
            smuflSymbols.put("noteShapeTriangleUpWhite", 177);

            // =======================================================================================================

            names.put(178, "up-bow");
            // "up-bow" resolves to 178 through symbols and "stringsUpBow" through smuflSymbols.
            // The next block holds a second code with the same readable name.
            parents.put(178, "technical");
            symbols.put("up-bow", 178);
            // smufl
            smuflNames.put(178, "stringsUpBow");
            smuflParents.put(178, "other-technical");
            smuflSymbols.put("stringsUpBow", 178);

            // =======================================================================================================

            names.put(8804, "up-bow");
            // Codes above 255 (8804, 8805, 402, 64257, 64258) are extra entries for readable names
            // already held by a code below 256. None is put in symbols, so "up-bow" still resolves
            // to 178, and this code is found only by looking it up directly.
            parents.put(8804, "technical");

            // =======================================================================================================

            names.put(179, "down-bow");
            // "down-bow" mirrors 178: symbols and smuflSymbols point here, and 8805 carries only
            // the readable name and category.
            parents.put(179, "technical");
            symbols.put("down-bow", 179);
            // smufl
            smuflNames.put(179, "stringsDownBow");
            smuflParents.put(179, "other-technical");
            smuflSymbols.put("stringsDownBow", 179);

            // =======================================================================================================

            names.put(8805, "down-bow");
            // Like 8804, this code has no reverse entry, so only a direct lookup of 8805 in names
            // or parents returns "down-bow".
            parents.put(8805, "technical");
        
            // =======================================================================================================

            noteheadNames.put(180, "diamond");
            noteheadFilled.put(180, "no");
            // smufl
            smuflNames.put(180, "noteheadDiamondWhite");
            smuflParents.put(180, "other-notation");
            // smuflSymbols receives "noteheadDiamondWhite" here and again for 225 further down.
            // With Map put semantics the later value, 225, remains, so this code resolves only by
            // code.
            smuflSymbols.put("noteheadDiamondWhite", 180);

            // =======================================================================================================

            names.put(181, "inverted-mordent long");
            // The long inverted mordent is a separate code from 109 and has its own readable name
            // and SMuFL "ornamentTremblement".
            parents.put(181, "ornaments");
            symbols.put("inverted-mordent long", 181);
            // smufl
            smuflNames.put(181, "ornamentTremblement");
            smuflParents.put(181, "other-ornament");
            smuflSymbols.put("ornamentTremblement", 181);

            // =======================================================================================================

            names.put(182, "sfpp");
            parents.put(182, "dynamics");
            symbols.put("sfpp", 182);
            // smufl
            smuflNames.put(182, "dynamicSforzandoPianissimo");
            smuflParents.put(182, "other-dynamics");
            smuflSymbols.put("dynamicSforzandoPianissimo", 182);

            // =======================================================================================================

            names.put(183, "whole rest");
            // "whole rest" resolves to 183. "breve rest" is 227, which also doubles as a filled
            // square notehead.
            parents.put(183, "other-direction");
            symbols.put("whole rest", 183);
            // smufl
            smuflNames.put(183, "restWhole");
            smuflParents.put(183, "other-notation");
            smuflSymbols.put("restWhole", 183);

            // =======================================================================================================

            names.put(184, "ppp");
            parents.put(184, "dynamics");
            symbols.put("ppp", 184);
            // smufl
            smuflNames.put(184, "dynamicPPP");
            smuflParents.put(184, "other-dynamics");
            smuflSymbols.put("dynamicPPP", 184);

            // =======================================================================================================

            names.put(185, "pp");
            parents.put(185, "dynamics");
            symbols.put("pp", 185);
            // smufl
            smuflNames.put(185, "dynamicPP");
            smuflParents.put(185, "other-dynamics");
            smuflSymbols.put("dynamicPP", 185);

            // =======================================================================================================

            names.put(186, "flat-flat");
            parents.put(186, "accidental-mark");
            // The plain double flat is the one accidental where symbols and acciSymbols agree:
            // both send "flat-flat" to 186. The bracketed flat-flat splits across 211 and 140.
            symbols.put("flat-flat", 186);
            // AddQu
            acciNames.put(186, "flat-flat");
            acciSymbols.put("flat-flat", 186);
            // smufl
            smuflNames.put(186, "accidentalDoubleFlat");
            smuflParents.put(186, "other-notation");
            smuflSymbols.put("accidentalDoubleFlat", 186);

            // =======================================================================================================

            names.put(187, "9");
            parents.put(187, "metronome");
            symbols.put("9", 187);
            // smufl
            smuflNames.put(187, "tuplet9");
            smuflParents.put(187, "other-notation");
            smuflSymbols.put("tuplet9", 187);

            // =======================================================================================================

            names.put(188, "0");
            parents.put(188, "metronome");
            symbols.put("0", 188);
            // smufl
            smuflNames.put(188, "tuplet0");
            smuflParents.put(188, "other-notation");
            smuflSymbols.put("tuplet0", 188);

            // =======================================================================================================

            names.put(189, "m");
            // Code 189, the single letter "m", has no symbols key. It resolves only through
            // "dynamicMezzo", while "mf" and "mp" have their own codes, 70 and 80.
            parents.put(189, "other-dynamics");
            // smufl
            smuflNames.put(189, "dynamicMezzo");
            smuflParents.put(189, "other-dynamics");
            smuflSymbols.put("dynamicMezzo", 189);

            // =======================================================================================================

            names.put(190, "tremolo 3");
            parents.put(190, "ornaments");
            symbols.put("tremolo 3", 190);
            // smufl
            smuflNames.put(190, "tremolo3");
            smuflParents.put(190, "other-ornament");
            smuflSymbols.put("tremolo3", 190);

            // =======================================================================================================

            chordNames.put(191, "ø");
            chordSymbols.put("ø", 191);
            // smufl
            smuflNames.put(191, "csymHalfDiminished");
            smuflParents.put(191, "other-notation");
            smuflSymbols.put("csymHalfDiminished", 191);

            // =======================================================================================================

            names.put(192, "words x");
            parents.put(192, "direction-type");
            // Code 192 is in both reverse notehead maps under "x", so open and closed "x" lookups
            // return 192. Code 220 also has notehead name "x" but no reverse entry.
            noteheadNames.put(192, "x");
            noteheadOpen.put("x", 192);
            noteheadClosed.put("x", 192);
            // smufl
            smuflNames.put(192, "noteheadXBlack");
            smuflParents.put(192, "other-notation");
            smuflSymbols.put("noteheadXBlack", 192);

            // =======================================================================================================

            names.put(193, "1");
            parents.put(193, "metronome");
            symbols.put("1", 193);
            // smufl
            smuflNames.put(193, "tuplet1");
            smuflParents.put(193, "other-notation");
            smuflSymbols.put("tuplet1", 193);

            // =======================================================================================================

            noteheadNames.put(194, "rectangle");
            noteheadFilled.put(194, "no");
            // The open "rectangle" notehead resolves to 194. Its SMuFL name is shared with 173,
            // and only 173 is in smuflSymbols, so "noteheadSquareWhite" returns 173.
            noteheadOpen.put("rectangle", 194);
            // smufl
            smuflNames.put(194, "noteheadSquareWhite");
            smuflParents.put(194, "other-notation");

            // =======================================================================================================

            names.put(195, "words 8va");
            parents.put(195, "direction-type");
            // smufl
            smuflNames.put(195, "ottavaAlta");
            smuflParents.put(195, "other-notation");
            smuflSymbols.put("ottavaAlta", 195);

            // =======================================================================================================

            names.put(196, "ff");
            parents.put(196, "dynamics");
            symbols.put("ff", 196);
            // smufl
            smuflNames.put(196, "dynamicFF");
            smuflParents.put(196, "other-dynamics");
            smuflSymbols.put("dynamicFF", 196);

            // =======================================================================================================

            names.put(402, "ff");
            // Like 8804, code 402 gets only the readable name "ff" and the "dynamics" category.
            // symbols sends "ff" to 196.
            parents.put(402, "dynamics");

            // =======================================================================================================

            names.put(197, "16th rest");
            parents.put(197, "other-direction");
            symbols.put("16th rest", 197);
            // smufl
            smuflNames.put(197, "rest16th");
            smuflParents.put(197, "other-notation");
            smuflSymbols.put("rest16th", 197);

            // =======================================================================================================

            noteheadNames.put(198, "inverted triangle");
            // Code 198 is the open target for "inverted triangle" and "arrow down". The filled
            // counterpart with the same keys is 224.
            noteheadFilled.put(198, "no");
            noteheadOpen.put("inverted triangle", 198);
            noteheadOpen.put("arrow down", 198);
            // smufl
            smuflNames.put(198, "noteheadTriangleDownWhite");
            smuflParents.put(198, "other-notation");
            smuflSymbols.put("noteheadTriangleDownWhite", 198);

            // =======================================================================================================

            smuflNames.put(199, "repeat2Bars");
            // Codes 199 and 212 are the multi-bar and single-bar repeat signs. Both have only
            // SMuFL entries.
            smuflParents.put(199, "other-notation");
            smuflSymbols.put("repeat2Bars", 199);

            // =======================================================================================================

            names.put(200, "equals");
            // "equals" here and "quarter note equals" at 242 are separate "metronome" keys. Only
            // this one has a SMuFL name, "timeSigEquals".
            parents.put(200, "metronome");
            symbols.put("equals", 200);
            // smufl
            smuflNames.put(200, "timeSigEquals");
            smuflParents.put(200, "other-notation");
            smuflSymbols.put("timeSigEquals", 200);

            // =======================================================================================================

            smuflNames.put(201, "graceNoteAcciacaturaStemUp");
            smuflParents.put(201, "other-notation");
            smuflSymbols.put("graceNoteAcciacaturaStemUp", 201);

            // =======================================================================================================

            noteheadNames.put(202, "none");

            // =======================================================================================================

            noteheadNames.put(203, "slash");
            // Code 203 has notehead name "slash" and a SMuFL name but no smuflSymbols entry.
            // "noteheadSlashHorizontalEnds" resolves to 213, so 203 is reachable only by code.
            smuflNames.put(203, "noteheadSlashHorizontalEnds");
            smuflParents.put(203, "other-notation");

            // =======================================================================================================

            noteheadNames.put(204, "none");

            // =======================================================================================================

            noteheadNames.put(205, "none");

            // =======================================================================================================

            names.put(206, "quarter rest");
            parents.put(206, "other-direction");
            symbols.put("quarter rest", 206);
            // smufl
            smuflNames.put(206, "restQuarter");
            smuflParents.put(206, "other-notation");
            smuflSymbols.put("restQuarter", 206);

            // =======================================================================================================

            noteheadNames.put(207, "normal");
            noteheadFilled.put(207, "yes");
            // The filled "normal" head is 207, paired with the open 250 under the same keys.
            // "normal" and "so" therefore give 207 from noteheadClosed and 250 from noteheadOpen.
            noteheadClosed.put("normal", 207);
            noteheadClosed.put("so", 207);
            // smufl
            smuflNames.put(207, "noteheadBlack");
            smuflParents.put(207, "other-notation");
            smuflSymbols.put("noteheadBlack", 207);
            // Two SMuFL names resolve to 207: "noteheadBlack" and the shape-note
            // "noteShapeRoundBlack". Code 250 follows the same two-name pattern for the hollow
            // head.
            smuflSymbols.put("noteShapeRoundBlack", 207);

            // =======================================================================================================

            noteheadNames.put(208, "square");
            noteheadFilled.put(208, "yes");
            // Closed "square" and "la" resolve to 208. Code 227, also a filled "square" in
            // noteheadNames, is not in noteheadClosed.
            noteheadClosed.put("square", 208);
            noteheadClosed.put("la", 208);
            // smufl
            smuflNames.put(208, "noteheadSquareBlack");
            smuflParents.put(208, "other-notation");
            smuflSymbols.put("noteheadSquareBlack", 208);

            // =======================================================================================================

            noteheadNames.put(209, "triangle");
            noteheadFilled.put(209, "yes");
            // Closed "triangle", "arrow up" and "do" all resolve to 209, the filled partner of
            // 177.
            noteheadClosed.put("triangle", 209);
            noteheadClosed.put("arrow up", 209);
            noteheadClosed.put("do", 209);
            // smufl
            smuflNames.put(209, "noteheadTriangleUpBlack");
            smuflParents.put(209, "other-notation");
            smuflSymbols.put("noteheadTriangleUpBlack", 209);

            // =======================================================================================================

            names.put(210, "natural paren");
            // symbols sends "natural paren" to 210. acciSymbols and smuflSymbols send their
            // bracketed-natural names to 78, which has no symbols key.
            parents.put(210, "accidental-mark");
            symbols.put("natural paren", 210);
            acciNames.put(210, "natural paren");
            // smufl
            smuflNames.put(210, "accidentalNaturalParens");
            smuflParents.put(210, "other-notation");

            // =======================================================================================================

            names.put(211, "flat-flat paren");
            // Code 211 is the symbols target for "flat-flat paren" and has no SMuFL entries, like
            // 140, which acciSymbols points to instead.
            parents.put(211, "accidental-mark");
            symbols.put("flat-flat paren", 211);
            acciNames.put(211, "flat-flat paren");

            // =======================================================================================================

            // smufl
            smuflNames.put(212, "repeat1Bar");
            smuflParents.put(212, "other-notation");
            smuflSymbols.put("repeat1Bar", 212);

            // =======================================================================================================

            noteheadNames.put(213, "slash");
            // smufl
            smuflNames.put(213, "noteheadSlashHorizontalEnds");
            // Code 213 is the smuflSymbols target for the slash notehead with horizontal ends. It
            // has notehead name "slash" but no reverse notehead entry, which belongs to 243.
            smuflParents.put(213, "other-notation");
            smuflSymbols.put("noteheadSlashHorizontalEnds", 213);

            // =======================================================================================================

            // smufl
            smuflNames.put(214, "unpitchedPercussionClef2");
            smuflParents.put(214, "other-notation");
            smuflSymbols.put("unpitchedPercussionClef2", 214); 

            // =======================================================================================================

            names.put(215, "words 8vb");
            parents.put(215, "direction-type");
            // smufl
            smuflNames.put(215, "ottavaBassaVb");
            smuflParents.put(215, "other-notation");
            smuflSymbols.put("ottavaBassaVb", 215);

            // =======================================================================================================

            names.put(216, "staccatissimo");
            // Code 216 is the lower wedge staccatissimo. With no symbols key, it resolves only
            // through "articStaccatissimoWedgeBelow".
            parents.put(216, "articulations");
            // smufl
            smuflNames.put(216, "articStaccatissimoWedgeBelow");
            smuflParents.put(216, "other-articulation");
            smuflSymbols.put("articStaccatissimoWedgeBelow", 216);

            // =======================================================================================================

            names.put(217, "trill-mark");
            // The trill mark is "ornaments" in parents but "other-notation" in smuflParents, like
            // the wavy line at 126. The other ornaments use "other-ornament".
            parents.put(217, "ornaments");
            symbols.put("trill-mark", 217);
            // smufl
            smuflNames.put(217, "ornamentTrill");
            smuflParents.put(217, "other-notation");
            smuflSymbols.put("ornamentTrill", 217);

            // =======================================================================================================

            // smufl
            smuflNames.put(218, "noteheadSlashWhiteWhole");
            smuflParents.put(218, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteWhole", 218);

            // =======================================================================================================

            names.put(219, "words 15ma");
            parents.put(219, "direction-type");
            // smufl
            smuflNames.put(219, "quindicesimaAlta");
            smuflParents.put(219, "other-notation");
            smuflSymbols.put("quindicesimaAlta", 219);

            // =======================================================================================================

            names.put(220, "double-sharp");
            // symbols and acciSymbols both send "double-sharp" to 220. The code also has notehead
            // name "x", but reverse "x" lookups return 192.
            parents.put(220, "accidental-mark");
            symbols.put("double-sharp", 220);
            // AddQu
            acciNames.put(220, "double-sharp");
            acciSymbols.put("double-sharp", 220);
            noteheadNames.put(220, "x");
            // smufl
            smuflNames.put(220, "accidentalDoubleSharp");
            smuflParents.put(220, "other-notation");
            smuflSymbols.put("accidentalDoubleSharp", 220);

            // =======================================================================================================

            // smufl
            smuflNames.put(221, "noteheadDoubleWholeSquare");
            smuflParents.put(221, "other-notation");
            smuflSymbols.put("noteheadDoubleWholeSquare", 221);

            // =======================================================================================================

            names.put(222, "coda");
            // The one string "coda" is used in names, symbols, smuflNames and smuflSymbols, so
            // either vocabulary resolves it to 222. Code 64257 repeats both names with no reverse
            // entries.
            parents.put(222, "direction-type");
            symbols.put("coda", 222);
            // smufl
            smuflNames.put(222, "coda");
            smuflParents.put(222, "other-direction");
            smuflSymbols.put("coda", 222);

            // =======================================================================================================

            names.put(64257, "coda");
            // Code 64257 is filed under "other-notation" in smuflParents while 222 uses
            // "other-direction". Category lookups by code can differ between two codes with the
            // same names.
            parents.put(64257, "direction-type");
            // smufl
            smuflNames.put(64257, "coda");
            smuflParents.put(64257, "other-notation");

            // =======================================================================================================

            names.put(223, "accent staccato");
            // Code 223 is the Below form of "accent staccato" with no symbols key. symbols sends
            // the name to 249, the Above form, and 64258 repeats 223's names.
            parents.put(223, "articulations");
            // smufl
            smuflNames.put(223, "articAccentStaccatoBelow");
            smuflParents.put(223, "other-articulation");
            smuflSymbols.put("articAccentStaccatoBelow", 223);

            // =======================================================================================================

            names.put(64258, "accent staccato");
            parents.put(64258, "articulations");
            // smufl
            smuflNames.put(64258, "articAccentStaccatoBelow");
            smuflParents.put(64258, "other-articulation");

            // =======================================================================================================

            noteheadNames.put(224, "inverted triangle");
            // The filled inverted triangle takes the closed keys "inverted triangle" and "arrow
            // down". Its open partner is 198.
            noteheadFilled.put(224, "yes");
            noteheadClosed.put("inverted triangle", 224);
            noteheadClosed.put("arrow down", 224);
            // smufl
            smuflNames.put(224, "noteheadTriangleDownBlack");
            smuflParents.put(224, "other-notation");
            smuflSymbols.put("noteheadTriangleDownBlack", 224);

            // =======================================================================================================

            noteheadNames.put(225, "diamond");
            noteheadFilled.put(225, "no");
            // Open "diamond" and "mi" resolve to 225. Because this block follows 180, it also
            // holds "noteheadDiamondWhite" in smuflSymbols.
            noteheadOpen.put("diamond", 225);
            noteheadOpen.put("mi", 225);
            // smufl
            smuflNames.put(225, "noteheadDiamondWhite");
            smuflParents.put(225, "other-notation");
            smuflSymbols.put("noteheadDiamondWhite", 225);
            smuflSymbols.put("noteShapeDiamondWhite", 225);

            // =======================================================================================================

            noteheadNames.put(226, "diamond");
            noteheadFilled.put(226, "yes");
            // Closed "diamond" and "mi" resolve to 226, the only filled diamond.
            noteheadClosed.put("diamond", 226);
            noteheadClosed.put("mi", 226);
            // smufl
            smuflNames.put(226, "noteheadDiamondBlack");
            smuflParents.put(226, "other-notation");
            smuflSymbols.put("noteheadDiamondBlack", 226);

            // =======================================================================================================

            names.put(227, "breve rest");
            parents.put(227, "other-direction");
            symbols.put("breve rest", 227);
            // AddQu
            noteheadNames.put(227, "square");
            // The breve rest also has notehead name "square", filled "yes", but no noteheadClosed
            // entry. Closed "square" lookups return 208.
            noteheadFilled.put(227, "yes");
            // smufl
            smuflNames.put(227, "restDoubleWhole");
            smuflParents.put(227, "other-notation");
            smuflSymbols.put("restDoubleWhole", 227);

            // =======================================================================================================

            names.put(228, "eighth rest");
            parents.put(228, "other-direction");
            symbols.put("eighth rest", 228);
            // smufl
            smuflNames.put(228, "rest8th");
            smuflParents.put(228, "other-notation");
            smuflSymbols.put("rest8th", 228);

            // =======================================================================================================

            names.put(229, "128th rest");
            parents.put(229, "other-direction");
            symbols.put("128th rest", 229);
            // smufl
            smuflNames.put(229, "rest128th");
            smuflParents.put(229, "other-notation");
            smuflSymbols.put("rest128th", 229);

            // =======================================================================================================

            // smufl
            smuflNames.put(230, "fClef8va");
            smuflParents.put(230, "other-notation");
            smuflSymbols.put("fClef8va", 230);

            // =======================================================================================================

            // smufl
            smuflNames.put(231, "noteheadTriangleLeftWhite");
            smuflParents.put(231, "other-notation");
            smuflSymbols.put("noteheadTriangleLeftWhite", 231);

            // =======================================================================================================

            names.put(232, "strong-accent down staccato");
            // The down marcato with staccato is filed under "other-notation" in smuflParents,
            // while its up partner 172 uses "other-articulation".
            parents.put(232, "articulations");
            symbols.put("strong-accent down staccato", 232);
            // smufl
            smuflNames.put(232, "articMarcatoStaccatoBelow");
            smuflParents.put(232, "other-notation");
            smuflSymbols.put("articMarcatoStaccatoBelow", 232);

            // =======================================================================================================

            names.put(233, "natural");
            // symbols sends "natural" to 233. acciSymbols, chordSymbols and smuflSymbols all send
            // their natural names to 110.
            parents.put(233, "accidental-mark");
            // AddQu
            acciNames.put(233, "natural");
            chordNames.put(233, "n");
            symbols.put("natural", 233);
            // smufl
            smuflNames.put(233, "accidentalNatural");
            smuflParents.put(233, "other-notation");

            // =======================================================================================================

            names.put(234, "fp");
            parents.put(234, "dynamics");
            symbols.put("fp", 234);
            // smufl
            smuflNames.put(234, "dynamicFortePiano");
            smuflParents.put(234, "other-dynamics");
            smuflSymbols.put("dynamicFortePiano", 234);

            // =======================================================================================================

            names.put(235, "ffff");
            // The loud dynamics run "f" at 102, "ff" at 196, "fff" at 236 and "ffff" at 235. Each
            // has one symbols key and one SMuFL name.
            parents.put(235, "dynamics");
            symbols.put("ffff", 235);
            // smufl
            smuflNames.put(235, "dynamicFFFF");
            smuflParents.put(235, "other-dynamics");
            smuflSymbols.put("dynamicFFFF", 235);

            // =======================================================================================================

            names.put(236, "fff");
            parents.put(236, "dynamics");
            symbols.put("fff", 236);
            // smufl
            smuflNames.put(236, "dynamicFFF");
            smuflParents.put(236, "other-dynamics");
            smuflSymbols.put("dynamicFFF", 236);

            // =======================================================================================================

            // smufl
            smuflNames.put(237, "noteQuarterDown");
            // Code 237 repeats 81's SMuFL name with no reverse entry, so the quarter-down names
            // keep resolving to 81.
            smuflParents.put(237, "other-notation");

            // =======================================================================================================

            names.put(238, "half rest");
            parents.put(238, "other-direction");
            symbols.put("half rest", 238);
            // smufl
            smuflNames.put(238, "restHalf");
            smuflParents.put(238, "other-notation");
            smuflSymbols.put("restHalf", 238);

            // =======================================================================================================

            // smufl
            smuflNames.put(239, "flagInternalDown");
            smuflParents.put(239, "other-notation");
            smuflSymbols.put("flagInternalDown", 239);

            // =======================================================================================================

            // smufl
            smuflNames.put(240, "flagInternalDown");
            // Code 240 repeats 239's "flagInternalDown" without a smuflSymbols entry, so that name
            // resolves to 239 and 240 is reachable only by code. Code 251 repeats 75 in the same
            // way.
            smuflParents.put(240, "other-notation");

            // =======================================================================================================

            // smufl
            smuflNames.put(241, "barlineDashed");
            smuflParents.put(241, "other-notation");
            smuflSymbols.put("barlineDashed", 241);

            // =======================================================================================================

            names.put(242, "quarter note equals");
            // "quarter note equals" has a readable name and symbols key but no SMuFL entries,
            // unlike "equals" at 200.
            parents.put(242, "metronome");
            symbols.put("quarter note equals", 242);

            // =======================================================================================================

            noteheadNames.put(243, "slash");
            // Code 243 is the one "slash" notehead entered in both reverse maps. Codes 33, 203 and
            // 213 are also named "slash" in noteheadNames but are not reachable through these
            // keys.
            noteheadOpen.put("slash", 243);
            noteheadClosed.put("slash", 243);
            // smufl
            smuflNames.put(243, "noteheadSlashVerticalEnds");
            smuflParents.put(243, "other-notation");
            smuflSymbols.put("noteheadSlashVerticalEnds", 243);

            // =======================================================================================================

            names.put(244, "64th rest");
            parents.put(244, "other-direction");
            symbols.put("64th rest", 244);
            // smufl
            smuflNames.put(244, "rest64th");
            smuflParents.put(244, "other-notation");
            smuflSymbols.put("rest64th", 244);

            // =======================================================================================================

            names.put(245, "quarter-flat");
            parents.put(245, "accidental-mark");
            // Like 36, the quarter-tone flat gets acciName "other" with no acciSymbols or symbols
            // entry, so its SMuFL name is its only reverse route.
            acciNames.put(245, "other");
            // smufl
            smuflNames.put(245, "accidentalQuarterToneFlat4");
            smuflParents.put(245, "other-notation");
            smuflSymbols.put("accidentalQuarterToneFlat4", 245);

            // =======================================================================================================

            names.put(246, "stopped");
            // Code 246 is the third "stopped" code with notehead name "cross". Its SMuFL name is
            // "timeSigPlus", under which smuflSymbols resolves to 246.
            parents.put(246, "technical");
            // AddQu use "cross" note head
            noteheadNames.put(246, "cross");
            // smufl
            smuflNames.put(246, "timeSigPlus");
            smuflParents.put(246, "other-notation");
            smuflSymbols.put("timeSigPlus", 246);

            // =======================================================================================================

            names.put(247, "harmonic");
            parents.put(247, "technical");
            // AddQu
            chordNames.put(247, "°");
            // This is the later of the two chordSymbols puts for "°", after 76. With Map put
            // semantics "°" resolves to 247, whose SMuFL name is "csymDiminished".
            chordSymbols.put("°", 247);
            // smufl
            smuflNames.put(247, "csymDiminished");
            smuflParents.put(247, "other-notation");
            smuflSymbols.put("csymDiminished", 247);

            // =======================================================================================================

            names.put(248, "detached-legato");
            parents.put(248, "articulations");
            // "detached-legato" resolves to 248, the Above form. Its Below partner 60 has no
            // symbols key.
            symbols.put("detached-legato", 248);
            // smufl
            smuflNames.put(248, "articTenutoStaccatoAbove");
            smuflParents.put(248, "other-notation");
            smuflSymbols.put("articTenutoStaccatoAbove", 248);

            // =======================================================================================================

            names.put(249, "accent staccato");
            parents.put(249, "articulations");
            // "accent staccato" resolves to 249, the Above form. The Below form is 223, and 64258
            // repeats 223's names.
            symbols.put("accent staccato", 249);
            // smufl
            smuflNames.put(249, "articAccentStaccatoAbove");
            smuflParents.put(249, "other-notation");
            smuflSymbols.put("articAccentStaccatoAbove", 249);

            // =======================================================================================================

            noteheadNames.put(250, "normal");
            noteheadFilled.put(250, "no");
            // Open "normal" and "so" resolve to 250, partnered with the closed 207. The whole-note
            // head at 119, also named "normal", is not a reverse target.
            noteheadOpen.put("normal", 250);
            noteheadOpen.put("so", 250);
            // smufl
            smuflNames.put(250, "noteheadHalf");
            smuflParents.put(250, "other-notation");
            smuflSymbols.put("noteheadHalf", 250);
            smuflSymbols.put("noteShapeRoundWhite", 250);

            // =======================================================================================================

            // smufl
            smuflNames.put(251, "flagInternalUp");
            // The lockFontSpecificMaps call that follows this last block runs only after every put
            // above has succeeded. A new entry must go above that call to be added before it runs.
            smuflParents.put(251, "other-notation");

            // =======================================================================================================

            noteheadNames.put(252, "none");

            // =======================================================================================================

            noteheadNames.put(253, "none");

            // =======================================================================================================

            noteheadNames.put(254, "none");

            // =======================================================================================================

            noteheadNames.put(255, "none");

            // =======================================================================================================
            // lock maps
            // =======================================================================================================

            lockFontSpecificMaps();

        } catch (Exception e) {
            // Any exception from a put or from lockFontSpecificMaps is wrapped here, with the
            // constructor named as context. The constructor declares no throws clause, so
            // FinaleFontRuntimeException must be unchecked. Because this runs inside the INSTANCE
            // initializer, the throw makes class initialization fail. Errors are not caught by
            // this handler and propagate unwrapped.
            throw new FinaleFontRuntimeException(e, "Maestro constructor");
        }

    }

    /**
     * The singleton instance.
     */
    private static final Maestro INSTANCE = new Maestro();

}
