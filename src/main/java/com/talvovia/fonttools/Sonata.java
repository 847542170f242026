/*
 * Builds the one glyph table for a music font: a private constructor fills lookup maps inherited
 * from MusicFont with entries keyed by integer character codes, and getInstance returns the single
 * object created when the class initializes. Most codes get a legacy name and parent category
 * (names, parents) with a reverse entry from name to code (symbols), plus a SMuFL glyph name,
 * category and reverse entry (smuflNames, smuflParents, smuflSymbols). Accidentals, chord text and
 * noteheads each have their own forward and reverse maps. Where two codes share a name, each
 * reverse map is given only one of them, so name lookups point at one chosen code. Every put
 * finishes before lockFontSpecificMaps runs as the last step of the constructor, and any exception
 * raised while filling surfaces as a FinaleFontRuntimeException.
 */
package com.talvovia.fonttools;

/**
 * Final, with a private constructor, so INSTANCE is the only object of this type; because the
 * class is package-private, only code in this package can name the type.
 */
final class Sonata extends MusicFont
{

    /**
     * Returns the object built during class initialization, so every caller shares the same filled
     * maps. Nothing is built lazily here: the first call triggers class initialization, and if the
     * constructor throws at that point, Java reports an ExceptionInInitializerError, and later
     * uses of the class then fail with NoClassDefFoundError.
     */
    public static Sonata getInstance()
    {
        return INSTANCE;
    }

    /**
     * Fills every inherited map in one straight pass. Forward maps are keyed by the integer code;
     * the reverse maps (symbols, acciSymbols, chordSymbols, noteheadOpen, noteheadClosed,
     * smuflSymbols) are keyed by a name and hold one code each. A code may appear in only some
     * maps: 38 has SMuFL entries only, 64 has legacy entries only, and 60 has just a notehead
     * name.
     */
    private Sonata()
    {
        // One try around the whole fill, so that an exception from any put, or from the lock call
        // at the end, leaves the constructor only as the font runtime exception with the
        // constructor label, and no partly filled instance is ever returned.
        try
        {
            // code 32
            names.put(32, "space");
            parents.put(32, "metronome");
            // Code 32 carries the notehead name none and is the target of both the open and the
            // closed lookup for none, so asking for no notehead resolves to 32 whether the note is
            // hollow or filled.
            noteheadNames.put(32, "none");
            noteheadOpen.put("none", 32);
            noteheadClosed.put("none", 32);

            // code 33
            names.put(33, "words 3");
            // Forward entries only: symbols gets no words 3 key, so this code is found from its
            // number, not from its name.
            parents.put(33, "direction-type");

            // code 34
            names.put(34, "caesura");
            parents.put(34, "articulations");
            // Two legacy names lead back to 34. Both caesura and caesura normal are keys in
            // symbols, while names stores only caesura, so converting caesura normal to a code and
            // back yields caesura.
            symbols.put("caesura", 34);
            symbols.put("caesura normal", 34);
            smuflNames.put(34, "caesura");
            smuflParents.put(34, "other-articulation");
            smuflSymbols.put("caesura", 34);

            // code 35
            names.put(35, "sharp");
            parents.put(35, "accidental-mark");
            // Code 35 is the accidental form of sharp: acciSymbols and chordSymbols point here,
            // while the plain symbols key sharp is given to 73 further down. A lookup for sharp
            // therefore returns 35 or 73, depending on which reverse map the caller uses.
            acciNames.put(35, "sharp");
            acciSymbols.put("sharp", 35);
            chordNames.put(35, "#");
            chordSymbols.put("#", 35);
            smuflNames.put(35, "accidentalSharp");
            smuflParents.put(35, "other-notation");
            smuflSymbols.put("accidentalSharp", 35);

            // code 36
            names.put(36, "segno");
            parents.put(36, "direction-type");
            // Both 36 and 37 are named segno, but only 37 is put into symbols, so a legacy name
            // lookup for segno gives 37; 36 can be reached by name only through its own SMuFL
            // name.
            smuflNames.put(36, "segnoSerpent2");
            smuflParents.put(36, "other-direction");
            smuflSymbols.put("segnoSerpent2", 36);

            // code 37
            names.put(37, "segno");
            parents.put(37, "direction-type");
            symbols.put("segno", 37);
            smuflNames.put(37, "segno");
            smuflParents.put(37, "other-direction");
            smuflSymbols.put("segno", 37);

            // Code 38 has no legacy name or parent; it exists only in the three SMuFL maps, like
            // several clef, barline, flag and grace-note codes below.
            smuflNames.put(38, "gClef");
            smuflParents.put(38, "other-notation");
            smuflSymbols.put("gClef", 38);

            // code 39
            names.put(39, "spiccato");
            parents.put(39, "articulations");
            // Code 39 shares the legacy name spiccato with 174, but symbols maps spiccato to 174
            // only; 39 is told apart by its below-staff SMuFL name, which is a reverse key here.
            smuflNames.put(39, "articStaccatissimoBelow");
            smuflParents.put(39, "other-articulation");
            smuflSymbols.put("articStaccatissimoBelow", 39);

            // code 40
            names.put(40, "left paren");
            parents.put(40, "metronome");
            // Each parenthesis is entered under three independent naming schemes, each with its
            // own reverse map: resolving ( through chordSymbols, left paren through symbols, or
            // noteheadParenthesisLeft through smuflSymbols gives 40 every time.
            symbols.put("left paren", 40);
            chordNames.put(40, "(");
            chordSymbols.put("(", 40);
            smuflNames.put(40, "noteheadParenthesisLeft");
            smuflParents.put(40, "other-notation");
            smuflSymbols.put("noteheadParenthesisLeft", 40);

            // code 41
            names.put(41, "right paren");
            parents.put(41, "metronome");
            symbols.put("right paren", 41);
            chordNames.put(41, ")");
            chordSymbols.put(")", 41);
            smuflNames.put(41, "noteheadParenthesisRight");
            smuflParents.put(41, "other-notation");
            smuflSymbols.put("noteheadParenthesisRight", 41);

            // code 42
            names.put(42, "pedal stop");
            parents.put(42, "direction-type");
            symbols.put("pedal stop", 42);
            smuflNames.put(42, "keyboardPedalUp");
            smuflParents.put(42, "other-direction");
            smuflSymbols.put("keyboardPedalUp", 42);

            // code 43
            names.put(43, "stopped");
            parents.put(43, "technical");
            symbols.put("stopped", 43);
            // Code 43 plays four roles: the stopped technical mark, the cross notehead, the chord
            // + sign, and a SMuFL brass mute glyph. Open and closed cross both map to 43, so
            // whether the note is filled does not change the glyph chosen.
            noteheadNames.put(43, "cross");
            noteheadOpen.put("cross", 43);
            noteheadClosed.put("cross", 43);
            chordNames.put(43, "+");
            chordSymbols.put("+", 43);
            smuflNames.put(43, "brassMuteClosed");
            smuflParents.put(43, "other-technical");
            smuflSymbols.put("brassMuteClosed", 43);

            // code 44
            names.put(44, "breath-mark");
            parents.put(44, "articulations");
            symbols.put("breath-mark", 44);
            // As with the caesura, a second legacy alias points at the same code, and names
            // returns only breath-mark.
            symbols.put("breath-mark comma", 44);
            smuflNames.put(44, "breathMarkComma");
            smuflParents.put(44, "other-articulation");
            smuflSymbols.put("breathMarkComma", 44);

            // code 45
            names.put(45, "tenuto");
            parents.put(45, "articulations");
            symbols.put("tenuto", 45);
            chordNames.put(45, "-");
            chordSymbols.put("-", 45);
            smuflNames.put(45, "articTenutoAbove");
            smuflParents.put(45, "other-articulation");
            smuflSymbols.put("articTenutoAbove", 45);
            // Both the above and below SMuFL tenuto names map to 45, but smuflNames holds only the
            // above name, so converting articTenutoBelow to a code and back yields
            // articTenutoAbove. Staccato at 46 and accent at 62 follow the same
            // one-glyph-for-both-placements pattern.
            smuflSymbols.put("articTenutoBelow", 45);

            // code 46
            names.put(46, "staccato");
            parents.put(46, "articulations");
            symbols.put("staccato", 46);
            smuflNames.put(46, "articStaccatoAbove");
            smuflParents.put(46, "other-articulation");
            smuflSymbols.put("articStaccatoAbove", 46);
            smuflSymbols.put("articStaccatoBelow", 46);

            // Another SMuFL-only code: no legacy name, parent or symbols key exists for 47.
            smuflNames.put(47, "unpitchedPercussionClef1");
            smuflParents.put(47, "other-notation");
            smuflSymbols.put("unpitchedPercussionClef1", 47);

            // code 48
            names.put(48, "fingering 0");
            parents.put(48, "technical");
            // Codes 48 to 57 are the digits 0 to 9. In the legacy maps each is a fingering number
            // under technical; in the SMuFL maps the same code is a time-signature digit, so 51
            // answers to fingering 3 or timeSig3 depending on which scheme is queried.
            symbols.put("fingering 0", 48);
            smuflNames.put(48, "timeSig0");
            smuflParents.put(48, "other-notation");
            smuflSymbols.put("timeSig0", 48);

            // code 49
            names.put(49, "fingering 1");
            parents.put(49, "technical");
            symbols.put("fingering 1", 49);
            smuflNames.put(49, "timeSig1");
            smuflParents.put(49, "other-notation");
            smuflSymbols.put("timeSig1", 49);

            // code 50
            names.put(50, "fingering 2");
            parents.put(50, "technical");
            symbols.put("fingering 2", 50);
            smuflNames.put(50, "timeSig2");
            smuflParents.put(50, "other-notation");
            smuflSymbols.put("timeSig2", 50);

            // code 51
            names.put(51, "fingering 3");
            parents.put(51, "technical");
            symbols.put("fingering 3", 51);
            smuflNames.put(51, "timeSig3");
            smuflParents.put(51, "other-notation");
            smuflSymbols.put("timeSig3", 51);

            // code 52
            names.put(52, "fingering 4");
            parents.put(52, "technical");
            symbols.put("fingering 4", 52);
            smuflNames.put(52, "timeSig4");
            smuflParents.put(52, "other-notation");
            smuflSymbols.put("timeSig4", 52);

            // code 53
            names.put(53, "fingering 5");
            parents.put(53, "technical");
            symbols.put("fingering 5", 53);
            smuflNames.put(53, "timeSig5");
            smuflParents.put(53, "other-notation");
            smuflSymbols.put("timeSig5", 53);

            // code 54
            names.put(54, "fingering 6");
            parents.put(54, "technical");
            symbols.put("fingering 6", 54);
            smuflNames.put(54, "timeSig6");
            smuflParents.put(54, "other-notation");
            smuflSymbols.put("timeSig6", 54);

            // code 55
            names.put(55, "fingering 7");
            parents.put(55, "technical");
            symbols.put("fingering 7", 55);
            smuflNames.put(55, "timeSig7");
            smuflParents.put(55, "other-notation");
            smuflSymbols.put("timeSig7", 55);

            // code 56
            names.put(56, "fingering 8");
            parents.put(56, "technical");
            symbols.put("fingering 8", 56);
            smuflNames.put(56, "timeSig8");
            smuflParents.put(56, "other-notation");
            smuflSymbols.put("timeSig8", 56);

            // code 57
            names.put(57, "fingering 9");
            parents.put(57, "technical");
            symbols.put("fingering 9", 57);
            smuflNames.put(57, "timeSig9");
            smuflParents.put(57, "other-notation");
            smuflSymbols.put("timeSig9", 57);

            // Grace-note glyph with SMuFL entries only; its stem-up partner at 59 also carries a
            // legacy name.
            smuflNames.put(58, "graceNoteAppoggiaturaStemDown");
            smuflParents.put(58, "other-notation");
            smuflSymbols.put("graceNoteAppoggiaturaStemDown", 58);

            // code 59
            names.put(59, "eighth");
            parents.put(59, "metronome");
            // Code 59 shares the legacy name eighth with 101, but only 101 is put into symbols, so
            // a legacy lookup for eighth returns 101; 59 can be found by name only through its
            // SMuFL grace-note name.
            smuflNames.put(59, "graceNoteAppoggiaturaStemUp");
            smuflParents.put(59, "other-notation");
            smuflSymbols.put("graceNoteAppoggiaturaStemUp", 59);

            // Code 60 gets only a notehead name. It is not the target of any open or closed
            // lookup, so a none notehead request resolves to 32, never to 60.
            noteheadNames.put(60, "none");

            smuflNames.put(61, "staff5Lines");
            smuflParents.put(61, "other-notation");
            smuflSymbols.put("staff5Lines", 61);

            // code 62
            names.put(62, "accent");
            parents.put(62, "articulations");
            symbols.put("accent", 62);
            smuflNames.put(62, "articAccentAbove");
            smuflParents.put(62, "other-articulation");
            smuflSymbols.put("articAccentAbove", 62);
            smuflSymbols.put("articAccentBelow", 62);

            smuflNames.put(63, "fClef");
            smuflParents.put(63, "other-notation");
            smuflSymbols.put("fClef", 63);

            // Forward-only entry without SMuFL data, like words 3 at code 33.
            names.put(64, "words 5");
            parents.put(64, "direction-type");

            smuflNames.put(66, "cClef");
            smuflParents.put(66, "other-notation");
            smuflSymbols.put("cClef", 66);

            smuflNames.put(67, "timeSigCutCommon");
            smuflParents.put(67, "other-notation");
            smuflSymbols.put("timeSigCutCommon", 67);

            // code 68
            names.put(68, "words D.C.");
            // The legacy name is forward only, but the SMuFL name daCapo is a reverse key, so this
            // code is reached by name only through the SMuFL map.
            parents.put(68, "direction-type");
            smuflNames.put(68, "daCapo");
            smuflParents.put(68, "other-direction");
            smuflSymbols.put("daCapo", 68);

            smuflNames.put(69, "note8thDown");
            smuflParents.put(69, "other-notation");
            smuflSymbols.put("note8thDown", 69);
            // Note glyphs carry two SMuFL reverse names: the plain note name and its met-prefixed
            // form. smuflNames returns the plain one, so metNote8thDown converts to 69 and comes
            // back as note8thDown.
            smuflSymbols.put("metNote8thDown", 69);

            // code 70
            names.put(70, "mf");
            parents.put(70, "dynamics");
            // Complete dynamic marks such as mf, mp, f, p, pp, ppp, ff and fff use parent
            // dynamics, while the single letters s, z, m and r use other-dynamics in both schemes.
            symbols.put("mf", 70);
            smuflNames.put(70, "dynamicMF");
            smuflParents.put(70, "other-dynamics");
            smuflSymbols.put("dynamicMF", 70);

            // SMuFL-only articulation with no legacy name or symbols key.
            smuflNames.put(71, "articStressAbove");
            smuflParents.put(71, "other-articulation");
            smuflSymbols.put("articStressAbove", 71);

            smuflNames.put(72, "noteHalfDown");
            smuflParents.put(72, "other-notation");
            smuflSymbols.put("noteHalfDown", 72);
            smuflSymbols.put("metNoteHalfDown", 72);

            // code 73
            names.put(73, "sharp");
            parents.put(73, "accidental-mark");
            // The second sharp: symbols maps sharp here, while acciSymbols keeps 35. Code 73 gets
            // no smuflSymbols entry, so accidentalSharp resolves to 35 through the SMuFL reverse
            // map, even though smuflNames gives accidentalSharp for both codes.
            symbols.put("sharp", 73);
            acciNames.put(73, "sharp");
            smuflNames.put(73, "accidentalSharp");
            smuflParents.put(73, "other-notation");

            // Flag glyphs from 74 to 107 and the internal flags at 240 and 251 are SMuFL-only
            // entries.
            smuflNames.put(74, "flag8thDown");
            smuflParents.put(74, "other-notation");
            smuflSymbols.put("flag8thDown", 74);

            smuflNames.put(75, "flag16thDown");
            smuflParents.put(75, "other-notation");
            smuflSymbols.put("flag16thDown", 75);

            // code 77
            names.put(77, "mordent");
            // Listed under ornaments in the legacy maps and under other-ornament in the SMuFL
            // maps, like the other ornament codes except the trills and the wavy line.
            parents.put(77, "ornaments");
            symbols.put("mordent", 77);
            smuflNames.put(77, "ornamentMordentInverted");
            smuflParents.put(77, "other-ornament");
            smuflSymbols.put("ornamentMordentInverted", 77);

            // Only a notehead name, as with 60; no reverse notehead map points here.
            noteheadNames.put(78, "none");

            // code 79
            noteheadNames.put(79, "diamond");
            // Code 79 is a hollow diamond according to noteheadFilled, but noteheadOpen sends
            // diamond to 225, so 79 can be found by name only through its SMuFL name.
            noteheadFilled.put(79, "no");
            smuflNames.put(79, "noteheadDiamondHalfWide");
            smuflParents.put(79, "other-notation");
            smuflSymbols.put("noteheadDiamondHalfWide", 79);

            // code 80
            names.put(80, "mp");
            parents.put(80, "dynamics");
            symbols.put("mp", 80);
            smuflNames.put(80, "dynamicMP");
            smuflParents.put(80, "other-dynamics");
            smuflSymbols.put("dynamicMP", 80);

            smuflNames.put(81, "noteQuarterDown");
            smuflParents.put(81, "other-notation");
            smuflSymbols.put("noteQuarterDown", 81);
            // A down-stem quarter with two SMuFL reverse names; code 237 below repeats the name
            // noteQuarterDown but has no reverse entry, so smuflSymbols resolves it to 81.
            smuflSymbols.put("metNoteQuarterDown", 81);

            smuflNames.put(82, "note32ndDown");
            smuflParents.put(82, "other-notation");
            smuflSymbols.put("note32ndDown", 82);
            smuflSymbols.put("metNote32ndDown", 82);

            // code 83
            names.put(83, "sf");
            parents.put(83, "dynamics");
            symbols.put("sf", 83);
            // Legacy sf and SMuFL dynamicSforzando1 describe the same code, while the lone letter
            // s at 115 uses the SMuFL name dynamicSforzando.
            smuflNames.put(83, "dynamicSforzando1");
            smuflParents.put(83, "other-dynamics");
            smuflSymbols.put("dynamicSforzando1", 83);

            // code 84
            names.put(84, "turn");
            parents.put(84, "ornaments");
            symbols.put("turn", 84);
            // Both turn and delayed-turn map to 84, while names keeps turn, so a delayed turn
            // written through this table comes back as turn.
            symbols.put("delayed-turn", 84);
            smuflNames.put(84, "ornamentTurn");
            smuflParents.put(84, "other-ornament");
            smuflSymbols.put("ornamentTurn", 84);

            // code 85
            names.put(85, "fermata upright");
            parents.put(85, "notations");
            symbols.put("fermata", 85);
            // Both fermata and fermata upright map to 85, so a fermata given without a direction
            // resolves to the upright form; the inverted one at 117 can be reached only under its
            // full name.
            symbols.put("fermata upright", 85);
            smuflNames.put(85, "fermataAbove");
            smuflParents.put(85, "other-notation");
            smuflSymbols.put("fermataAbove", 85);

            // code 86
            names.put(86, "words 8ab.");
            // Forward-only text entry; symbols has no key for it.
            parents.put(86, "direction-type");

            // code 87
            names.put(87, "breve");
            parents.put(87, "metronome");
            // Metronome note values run breve, whole, half, quarter, eighth, 16th, 64th and 128th
            // across codes 87 to 198, each with its own symbols key.
            symbols.put("breve", 87);
            smuflNames.put(87, "noteheadDoubleWhole");
            smuflParents.put(87, "other-notation");
            smuflSymbols.put("noteheadDoubleWhole", 87);

            smuflNames.put(88, "note16thDown");
            smuflParents.put(88, "other-notation");
            smuflSymbols.put("note16thDown", 88);
            smuflSymbols.put("metNote16thDown", 88);

            // code 90
            names.put(90, "fz");
            parents.put(90, "dynamics");
            symbols.put("fz", 90);
            smuflNames.put(90, "dynamicForzando");
            smuflParents.put(90, "other-dynamics");
            smuflSymbols.put("dynamicForzando", 90);

            smuflNames.put(91, "barlineHeavy");
            smuflParents.put(91, "other-notation");
            // Barline and repeat glyphs, including 210, 211 and 241 further down, exist only in
            // the SMuFL maps.
            smuflSymbols.put("barlineHeavy", 91);

            smuflNames.put(92, "barlineSingle");
            smuflParents.put(92, "other-notation");
            smuflSymbols.put("barlineSingle", 92);

            smuflNames.put(93, "repeatLeft");
            smuflParents.put(93, "other-notation");
            smuflSymbols.put("repeatLeft", 93);

            // code 94
            names.put(94, "strong-accent up");
            parents.put(94, "articulations");
            // Same aliasing as the fermata: the bare name strong-accent resolves to the upward
            // form 94, and the downward form 118 needs its full name.
            symbols.put("strong-accent", 94);
            symbols.put("strong-accent up", 94);
            smuflNames.put(94, "articMarcatoAbove");
            smuflParents.put(94, "other-articulation");
            smuflSymbols.put("articMarcatoAbove", 94);

            smuflNames.put(95, "legerLine");
            smuflParents.put(95, "other-notation");
            smuflSymbols.put("legerLine", 95);

            // code 96
            names.put(96, "trill-mark");
            parents.put(96, "ornaments");
            // Codes 96 and 217 share both trill-mark and ornamentTrill, but only 217 gets reverse
            // entries, so either name lookup returns 217 and 96 is reached from its number only.
            smuflNames.put(96, "ornamentTrill");
            smuflParents.put(96, "other-notation");

            // code 98
            names.put(98, "flat");
            parents.put(98, "accidental-mark");
            acciNames.put(98, "flat");
            // Code 98 is the accidental flat, reached through acciSymbols and through the chord
            // letter b; the plain symbols key flat belongs to 105.
            acciSymbols.put("flat", 98);
            chordNames.put(98, "b");
            chordSymbols.put("b", 98);
            smuflNames.put(98, "accidentalFlat");
            smuflParents.put(98, "other-notation");
            smuflSymbols.put("accidentalFlat", 98);

            smuflNames.put(99, "timeSigCommon");
            smuflParents.put(99, "other-notation");
            smuflSymbols.put("timeSigCommon", 99);

            // code 100
            names.put(100, "words D.S.");
            parents.put(100, "direction-type");
            // As with D.C. at 68, the legacy name has no reverse key and only dalSegno leads back
            // to 100.
            smuflNames.put(100, "dalSegno");
            smuflParents.put(100, "other-direction");
            smuflSymbols.put("dalSegno", 100);

            // code 101
            names.put(101, "eighth");
            parents.put(101, "metronome");
            // This is the code the legacy name eighth resolves to; 59 carries the same name
            // without a symbols entry.
            symbols.put("eighth", 101);
            smuflNames.put(101, "note8thUp");
            smuflParents.put(101, "other-notation");
            smuflSymbols.put("note8thUp", 101);
            smuflSymbols.put("metNote8thUp", 101);

            // code 102
            names.put(102, "f");
            parents.put(102, "dynamics");
            symbols.put("f", 102);
            smuflNames.put(102, "dynamicForte");
            smuflParents.put(102, "other-dynamics");
            smuflSymbols.put("dynamicForte", 102);

            // code 103
            names.put(103, "arpeggiate");
            parents.put(103, "notations");
            // Arpeggiate and the fermatas use parent notations rather than articulations or
            // ornaments.
            symbols.put("arpeggiate", 103);
            smuflNames.put(103, "wiggleArpeggiatoUp");
            smuflParents.put(103, "other-notation");
            smuflSymbols.put("wiggleArpeggiatoUp", 103);

            // code 104
            names.put(104, "half");
            parents.put(104, "metronome");
            symbols.put("half", 104);
            smuflNames.put(104, "noteHalfUp");
            smuflParents.put(104, "other-notation");
            smuflSymbols.put("noteHalfUp", 104);
            smuflSymbols.put("metNoteHalfUp", 104);

            // code 105
            names.put(105, "flat");
            parents.put(105, "accidental-mark");
            // Second flat, which mirrors 73: symbols maps flat here, acciSymbols keeps 98, and 105
            // has no smuflSymbols entry, so accidentalFlat resolves to 98.
            symbols.put("flat", 105);
            acciNames.put(105, "flat");
            smuflNames.put(105, "accidentalFlat");
            smuflParents.put(105, "other-notation");

            smuflNames.put(106, "flag8thUp");
            smuflParents.put(106, "other-notation");
            smuflSymbols.put("flag8thUp", 106);

            smuflNames.put(107, "flag16thUp");
            smuflParents.put(107, "other-notation");
            smuflSymbols.put("flag16thUp", 107);

            // code 109
            names.put(109, "inverted-mordent");
            parents.put(109, "ornaments");
            symbols.put("inverted-mordent", 109);
            // Both inverted-mordent and shake map to 109, while names returns inverted-mordent.
            symbols.put("shake", 109);
            smuflNames.put(109, "ornamentMordent");
            smuflParents.put(109, "other-ornament");
            smuflSymbols.put("ornamentMordent", 109);

            // code 110
            names.put(110, "natural");
            parents.put(110, "accidental-mark");
            acciNames.put(110, "natural");
            acciSymbols.put("natural", 110);
            // The chord letter n maps both ways, so a chord string containing n resolves to this
            // accidental natural.
            chordNames.put(110, "n");
            chordSymbols.put("n", 110);
            smuflNames.put(110, "accidentalNatural");
            smuflParents.put(110, "other-notation");
            smuflSymbols.put("accidentalNatural", 110);

            // code 111
            names.put(111, "harmonic");
            parents.put(111, "technical");
            symbols.put("harmonic", 111);
            // chordNames maps 111 to the degree sign, but no chordSymbols key is put for it, so
            // this chord text can be produced from the code but not turned back into it.
            chordNames.put(111, "\u00B0");
            smuflNames.put(111, "stringsHarmonic");
            smuflParents.put(111, "other-technical");
            smuflSymbols.put("stringsHarmonic", 111);

            // code 112
            names.put(112, "p");
            parents.put(112, "dynamics");
            symbols.put("p", 112);
            smuflNames.put(112, "dynamicPiano");
            smuflParents.put(112, "other-dynamics");
            smuflSymbols.put("dynamicPiano", 112);

            // code 113
            names.put(113, "quarter");
            parents.put(113, "metronome");
            symbols.put("quarter", 113);
            smuflNames.put(113, "noteQuarterUp");
            smuflParents.put(113, "other-notation");
            smuflSymbols.put("noteQuarterUp", 113);
            smuflSymbols.put("metNoteQuarterUp", 113);

            smuflNames.put(114, "note32ndUp");
            smuflParents.put(114, "other-notation");
            smuflSymbols.put("note32ndUp", 114);
            smuflSymbols.put("metNote32ndUp", 114);

            // code 115
            names.put(115, "s");
            // The lone s sits under other-dynamics, not dynamics, and has no symbols key, so it is
            // reached by number or by its SMuFL name.
            parents.put(115, "other-dynamics");
            smuflNames.put(115, "dynamicSforzando");
            smuflParents.put(115, "other-dynamics");
            smuflSymbols.put("dynamicSforzando", 115);

            // SMuFL-only fretboard glyph with no legacy entry.
            smuflNames.put(116, "fretboard4StringNut");
            smuflParents.put(116, "other-notation");
            smuflSymbols.put("fretboard4StringNut", 116);

            // code 117
            names.put(117, "fermata inverted");
            parents.put(117, "notations");
            // Only the full name fermata inverted maps here; the bare fermata goes to 85.
            symbols.put("fermata inverted", 117);
            smuflNames.put(117, "fermataBelow");
            smuflParents.put(117, "other-notation");
            smuflSymbols.put("fermataBelow", 117);

            // code 118
            names.put(118, "strong-accent down");
            parents.put(118, "articulations");
            symbols.put("strong-accent down", 118);
            smuflNames.put(118, "articMarcatoBelow");
            smuflParents.put(118, "other-articulation");
            smuflSymbols.put("articMarcatoBelow", 118);

            // code 119
            names.put(119, "whole");
            parents.put(119, "metronome");
            symbols.put("whole", 119);
            noteheadNames.put(119, "normal");
            // Code 119 is a hollow normal notehead, yet noteheadOpen sends normal to 250, so
            // notehead lookups by name never return 119; it is reached as the metronome whole note
            // or through its SMuFL names.
            noteheadFilled.put(119, "no");
            smuflNames.put(119, "noteheadWhole");
            smuflParents.put(119, "other-notation");
            smuflSymbols.put("noteheadWhole", 119);
            smuflSymbols.put("metNoteWhole", 119);

            // code 120
            names.put(120, "16th");
            parents.put(120, "metronome");
            symbols.put("16th", 120);
            smuflNames.put(120, "note16thUp");
            smuflParents.put(120, "other-notation");
            smuflSymbols.put("note16thUp", 120);
            smuflSymbols.put("metNote16thUp", 120);

            // code 122
            names.put(122, "z");
            parents.put(122, "other-dynamics");
            symbols.put("z", 122);
            // Two unrelated legacy names point at 122: the dynamic letter z and tremolo 0. names
            // returns z, so a tremolo 0 converted to a code and back reads as z.
            symbols.put("tremolo 0", 122);
            smuflNames.put(122, "dynamicZ");
            smuflParents.put(122, "other-dynamics");
            smuflSymbols.put("dynamicZ", 122);

            smuflNames.put(123, "repeatDots");
            smuflParents.put(123, "other-notation");
            // Repeat dots and the right repeat are SMuFL-only, like the left repeat at 93.
            smuflSymbols.put("repeatDots", 123);

            smuflNames.put(125, "repeatRight");
            smuflParents.put(125, "other-notation");
            smuflSymbols.put("repeatRight", 125);

            // code 126
            names.put(126, "wavy-line");
            parents.put(126, "ornaments");
            // Unlike 126, ornaments such as the turn and mordents take other-ornament as their
            // SMuFL parent; this code and the trills use other-notation.
            symbols.put("wavy-line", 126);
            smuflNames.put(126, "wiggleTrill");
            smuflParents.put(126, "other-notation");
            smuflSymbols.put("wiggleTrill", 126);

            // Codes 127 to 159, except 129 and 141, hold only the notehead name none; none of them
            // is a target of noteheadOpen or noteheadClosed.
            noteheadNames.put(127, "none");
            noteheadNames.put(128, "none");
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
            noteheadNames.put(140, "none");

            // code 141, 128-th
            names.put(141, "128th");
            parents.put(141, "metronome");
            // 128th note for the metronome, with the usual plain and met-prefixed SMuFL reverse
            // names.
            symbols.put("128th", 141);
            smuflNames.put(141, "note128thUp");
            smuflParents.put(141, "other-notation");
            smuflSymbols.put("note128thUp", 141);
            smuflSymbols.put("metNote128thUp", 141);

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

            // code 161
            names.put(161, "pedal start");
            parents.put(161, "direction-type");
            // Pedal start here pairs with pedal stop at 42, both direction-type in legacy terms
            // and other-direction in SMuFL terms.
            symbols.put("pedal start", 161);
            smuflNames.put(161, "keyboardPedalPed");
            smuflParents.put(161, "other-direction");
            smuflSymbols.put("keyboardPedalPed", 161);

            // code 162
            names.put(162, "4");
            parents.put(162, "metronome");
            // Codes 162 to 166, 170, 176, 187, 188 and 193 are the tuplet digits. Each is filed
            // under metronome, and the digit text itself is the symbols key, so symbols resolves 3
            // to 163 and 0 to 188.
            symbols.put("4", 162);
            smuflNames.put(162, "tuplet4");
            smuflParents.put(162, "other-notation");
            smuflSymbols.put("tuplet4", 162);

            // code 163
            names.put(163, "3");
            parents.put(163, "metronome");
            symbols.put("3", 163);
            smuflNames.put(163, "tuplet3");
            smuflParents.put(163, "other-notation");
            smuflSymbols.put("tuplet3", 163);

            // code 164
            names.put(164, "6");
            parents.put(164, "metronome");
            symbols.put("6", 164);
            smuflNames.put(164, "tuplet6");
            smuflParents.put(164, "other-notation");
            smuflSymbols.put("tuplet6", 164);

            // code 165
            names.put(165, "8");
            parents.put(165, "metronome");
            symbols.put("8", 165);
            smuflNames.put(165, "tuplet8");
            smuflParents.put(165, "other-notation");
            smuflSymbols.put("tuplet8", 165);

            // code 166
            names.put(166, "7");
            parents.put(166, "metronome");
            symbols.put("7", 166);
            smuflNames.put(166, "tuplet7");
            smuflParents.put(166, "other-notation");
            smuflSymbols.put("tuplet7", 166);

            // code 168
            names.put(168, "32nd-rest");
            // Rests use parent other-direction in the legacy maps but other-notation in the SMuFL
            // maps; the same split applies to codes 183 to 244.
            parents.put(168, "other-direction");
            symbols.put("32nd-rest", 168);
            smuflNames.put(168, "rest32nd");
            smuflParents.put(168, "other-notation");
            smuflSymbols.put("rest32nd", 168);

            // code 169
            names.put(169, "quarter");
            parents.put(169, "metronome");
            // Repeats the quarter entry of 113 in the forward maps only, so neither quarter nor
            // noteQuarterUp resolves to 169.
            smuflNames.put(169, "noteQuarterUp");
            smuflParents.put(169, "other-notation");

            // code 170
            names.put(170, "2");
            parents.put(170, "metronome");
            symbols.put("2", 170);
            smuflNames.put(170, "tuplet2");
            smuflParents.put(170, "other-notation");
            smuflSymbols.put("tuplet2", 170);

            noteheadNames.put(171, "none");

            // code 172
            names.put(172, "strong-accent up staccato");
            parents.put(172, "articulations");
            // Like the plain strong accent, the name without up resolves to the upward staccato
            // form at 172; the downward one is at 232.
            symbols.put("strong-accent staccato", 172);
            symbols.put("strong-accent up staccato", 172);
            smuflNames.put(172, "articMarcatoStaccatoAbove");
            smuflParents.put(172, "other-articulation");
            smuflSymbols.put("articMarcatoStaccatoAbove", 172);

            noteheadNames.put(173, "square");
            noteheadFilled.put(173, "no");
            // Shaped noteheads come in pairs that share names: noteheadOpen points square and the
            // syllable la at this hollow code, and noteheadClosed points the same names at the
            // filled code 208, so the caller's filled or hollow choice picks between them.
            noteheadOpen.put("square", 173);
            noteheadOpen.put("la", 173);
            smuflNames.put(173, "noteheadSquareWhite");
            smuflParents.put(173, "other-notation");
            smuflSymbols.put("noteheadSquareWhite", 173);

            // code 174
            names.put(174, "spiccato");
            parents.put(174, "articulations");
            // This is the code the legacy name spiccato resolves to; 39 has the same name but is
            // reached by its below-staff SMuFL name only.
            symbols.put("spiccato", 174);
            smuflNames.put(174, "articStaccatissimoAbove");
            smuflParents.put(174, "other-articulation");
            smuflSymbols.put("articStaccatissimoAbove", 174);

            // code 176
            names.put(176, "5");
            parents.put(176, "metronome");
            symbols.put("5", 176);
            smuflNames.put(176, "tuplet5");
            smuflParents.put(176, "other-notation");
            smuflSymbols.put("tuplet5", 176);

            // code 177
            noteheadNames.put(177, "triangle");
            noteheadFilled.put(177, "no");
            noteheadOpen.put("triangle", 177);
            // The hollow triangle answers to triangle, arrow up and do in noteheadOpen, with 209
            // as its filled partner; it is also the chord ^ sign in both chord maps.
            noteheadOpen.put("arrow up", 177);
            noteheadOpen.put("do", 177);
            chordNames.put(177, "^");
            chordSymbols.put("^", 177);
            smuflNames.put(177, "noteheadTriangleUpWhite");
            smuflParents.put(177, "other-notation");
            smuflSymbols.put("noteheadTriangleUpWhite", 177);
            smuflSymbols.put("noteShapeTriangleUpWhite", 177);

            // code 178
            names.put(178, "up-bow");
            parents.put(178, "technical");
            // Bowing marks are technical in legacy terms and other-technical in SMuFL terms, as is
            // the harmonic at 111.
            symbols.put("up-bow", 178);
            smuflNames.put(178, "stringsUpBow");
            smuflParents.put(178, "other-technical");
            smuflSymbols.put("stringsUpBow", 178);

            // code 179
            names.put(179, "down-bow");
            parents.put(179, "technical");
            symbols.put("down-bow", 179);
            smuflNames.put(179, "stringsDownBow");
            smuflParents.put(179, "other-technical");
            smuflSymbols.put("stringsDownBow", 179);

            // code 181
            names.put(181, "inverted-mordent long");
            parents.put(181, "ornaments");
            // The long inverted mordent has its own key and does not share a code with the plain
            // one at 109.
            symbols.put("inverted-mordent long", 181);
            smuflNames.put(181, "ornamentTremblement");
            smuflParents.put(181, "other-ornament");
            smuflSymbols.put("ornamentTremblement", 181);

            noteheadNames.put(182, "none");

            // code 183
            names.put(183, "whole rest");
            parents.put(183, "other-direction");
            symbols.put("whole rest", 183);
            smuflNames.put(183, "restWhole");
            smuflParents.put(183, "other-notation");
            smuflSymbols.put("restWhole", 183);

            // code 184
            names.put(184, "ppp");
            parents.put(184, "dynamics");
            symbols.put("ppp", 184);
            smuflNames.put(184, "dynamicPPP");
            smuflParents.put(184, "other-dynamics");
            smuflSymbols.put("dynamicPPP", 184);

            // code 185
            names.put(185, "pp");
            parents.put(185, "dynamics");
            symbols.put("pp", 185);
            smuflNames.put(185, "dynamicPP");
            smuflParents.put(185, "other-dynamics");
            smuflSymbols.put("dynamicPP", 185);

            // code 186
            names.put(186, "flat-flat");
            parents.put(186, "accidental-mark");
            // Unlike sharp, flat and natural, the double flat uses one code for both symbols and
            // acciSymbols, so every reverse lookup of flat-flat gives 186.
            symbols.put("flat-flat", 186);
            acciNames.put(186, "flat-flat");
            acciSymbols.put("flat-flat", 186);
            smuflNames.put(186, "accidentalDoubleFlat");
            smuflParents.put(186, "other-notation");
            smuflSymbols.put("accidentalDoubleFlat", 186);

            // code 187
            names.put(187, "9");
            parents.put(187, "metronome");
            symbols.put("9", 187);
            smuflNames.put(187, "tuplet9");
            smuflParents.put(187, "other-notation");
            smuflSymbols.put("tuplet9", 187);

            // code 188
            names.put(188, "0");
            parents.put(188, "metronome");
            symbols.put("0", 188);
            smuflNames.put(188, "tuplet0");
            smuflParents.put(188, "other-notation");
            smuflSymbols.put("tuplet0", 188);

            // code 189
            names.put(189, "m");
            parents.put(189, "other-dynamics");
            smuflNames.put(189, "dynamicMezzo");
            smuflParents.put(189, "other-dynamics");
            smuflSymbols.put("dynamicMezzo", 189);

            // code 190
            names.put(190, "tremolo 3");
            parents.put(190, "ornaments");
            // The only tremolo with its own code; tremolo 0 is an alias at 122.
            symbols.put("tremolo 3", 190);
            smuflNames.put(190, "tremolo3");
            smuflParents.put(190, "other-ornament");
            smuflSymbols.put("tremolo3", 190);

            // code 192
            names.put(192, "words x");
            parents.put(192, "direction-type");
            noteheadNames.put(192, "x");
            // Code 192 is both the x notehead and a words entry. Open and closed x both map here,
            // so an x notehead uses this glyph whether filled or not; the x notehead name on 220
            // is never the target of a reverse lookup.
            noteheadOpen.put("x", 192);
            noteheadClosed.put("x", 192);
            smuflNames.put(192, "noteheadXBlack");
            smuflParents.put(192, "other-notation");
            smuflSymbols.put("noteheadXBlack", 192);

            // code 193
            names.put(193, "1");
            parents.put(193, "metronome");
            symbols.put("1", 193);
            smuflNames.put(193, "tuplet1");
            smuflParents.put(193, "other-notation");
            smuflSymbols.put("tuplet1", 193);

            // code 195
            names.put(195, "words 8va");
            parents.put(195, "direction-type");
            // SMuFL maps exist for both ottava marks, 195 here and 215 below, but only this one is
            // preceded by a code comment; both have legacy words names.
            smuflNames.put(195, "ottavaAlta");
            smuflParents.put(195, "other-notation");
            smuflSymbols.put("ottavaAlta", 195);

            // code 196
            names.put(196, "ff");
            parents.put(196, "dynamics");
            symbols.put("ff", 196);
            smuflNames.put(196, "dynamicFF");
            smuflParents.put(196, "other-dynamics");
            smuflSymbols.put("dynamicFF", 196);

            // code 197
            names.put(197, "16th rest");
            parents.put(197, "other-direction");
            symbols.put("16th rest", 197);
            smuflNames.put(197, "rest16th");
            smuflParents.put(197, "other-notation");
            smuflSymbols.put("rest16th", 197);

            // code 198
            names.put(198, "64th");
            parents.put(198, "metronome");
            symbols.put("64th", 198);
            smuflNames.put(198, "note64thUp");
            smuflParents.put(198, "other-notation");
            smuflSymbols.put("note64thUp", 198);
            smuflSymbols.put("metNote64thUp", 198);

            smuflNames.put(201, "graceNoteAcciacaturaStemUp");
            smuflParents.put(201, "other-notation");
            // Grace-note glyph with SMuFL entries only.
            smuflSymbols.put("graceNoteAcciacaturaStemUp", 201);

            noteheadNames.put(202, "none");
            noteheadNames.put(203, "none");
            noteheadNames.put(204, "none");
            noteheadNames.put(205, "none");

            // code 206
            names.put(206, "quarter rest");
            parents.put(206, "other-direction");
            symbols.put("quarter rest", 206);
            smuflNames.put(206, "restQuarter");
            smuflParents.put(206, "other-notation");
            smuflSymbols.put("restQuarter", 206);

            // code 207
            noteheadNames.put(207, "normal");
            noteheadFilled.put(207, "yes");
            // Filled normal notehead, reached through noteheadClosed under normal and the syllable
            // so; 250 is its hollow partner. 246 below repeats these forward entries without
            // reverse keys.
            noteheadClosed.put("normal", 207);
            noteheadClosed.put("so", 207);
            smuflNames.put(207, "noteheadBlack");
            smuflParents.put(207, "other-notation");
            smuflSymbols.put("noteheadBlack", 207);
            smuflSymbols.put("noteShapeRoundBlack", 207);

            noteheadNames.put(208, "square");
            noteheadFilled.put(208, "yes");
            // Filled partner of 173 under square and la.
            noteheadClosed.put("square", 208);
            noteheadClosed.put("la", 208);
            smuflNames.put(208, "noteheadSquareBlack");
            smuflParents.put(208, "other-notation");
            smuflSymbols.put("noteheadSquareBlack", 208);

            noteheadNames.put(209, "triangle");
            noteheadFilled.put(209, "yes");
            // Filled partner of 177 under triangle, arrow up and do.
            noteheadClosed.put("triangle", 209);
            noteheadClosed.put("arrow up", 209);
            noteheadClosed.put("do", 209);
            smuflNames.put(209, "noteheadTriangleUpBlack");
            smuflParents.put(209, "other-notation");
            smuflSymbols.put("noteheadTriangleUpBlack", 209);

            smuflNames.put(210, "barlineReverseFinal");
            smuflParents.put(210, "other-notation");
            smuflSymbols.put("barlineReverseFinal", 210);

            smuflNames.put(211, "barlineFinal");
            smuflParents.put(211, "other-notation");
            smuflSymbols.put("barlineFinal", 211);

            smuflNames.put(212, "repeat1Bar");
            smuflParents.put(212, "other-notation");
            smuflSymbols.put("repeat1Bar", 212);

            noteheadNames.put(213, "none");

            smuflNames.put(214, "unpitchedPercussionClef2");
            smuflParents.put(214, "other-notation");
            smuflSymbols.put("unpitchedPercussionClef2", 214);

            names.put(215, "words 8vb");
            parents.put(215, "direction-type");
            smuflNames.put(215, "ottavaBassaVb");
            smuflParents.put(215, "other-notation");
            smuflSymbols.put("ottavaBassaVb", 215);

            noteheadNames.put(216, "none");

            // code 217
            names.put(217, "trill-mark");
            parents.put(217, "ornaments");
            // This is the code the trill-mark and ornamentTrill lookups resolve to; 96 holds the
            // same forward entries.
            symbols.put("trill-mark", 217);
            smuflNames.put(217, "ornamentTrill");
            smuflParents.put(217, "other-notation");
            smuflSymbols.put("ornamentTrill", 217);

            noteheadNames.put(219, "none");

            // code 220
            names.put(220, "double-sharp");
            parents.put(220, "accidental-mark");
            // Double sharp behaves like the double flat: symbols and acciSymbols both point at
            // 220. Its notehead name x is not a reverse target, so x noteheads resolve to 192.
            symbols.put("double-sharp", 220);
            acciNames.put(220, "double-sharp");
            acciSymbols.put("double-sharp", 220);
            noteheadNames.put(220, "x");
            smuflNames.put(220, "accidentalDoubleSharp");
            smuflParents.put(220, "other-notation");
            smuflSymbols.put("accidentalDoubleSharp", 220);

            smuflNames.put(221, "noteheadDoubleWholeSquare");
            smuflParents.put(221, "other-notation");
            smuflSymbols.put("noteheadDoubleWholeSquare", 221);

            // code 222
            names.put(222, "coda");
            parents.put(222, "direction-type");
            // Legacy and SMuFL schemes use the same word coda, and both reverse maps lead here.
            symbols.put("coda", 222);
            smuflNames.put(222, "coda");
            smuflParents.put(222, "other-direction");
            smuflSymbols.put("coda", 222);

            noteheadNames.put(223, "none");

            // code 224
            noteheadNames.put(224, "inverted triangle");
            noteheadFilled.put(224, "yes");
            // Filled only: inverted triangle and arrow down are put into noteheadClosed but never
            // into noteheadOpen, so a hollow request for these shapes finds no code in this table.
            noteheadClosed.put("inverted triangle", 224);
            noteheadClosed.put("arrow down", 224);
            smuflNames.put(224, "noteheadTriangleDownBlack");
            smuflParents.put(224, "other-notation");
            smuflSymbols.put("noteheadTriangleDownBlack", 224);

            // code 225
            noteheadNames.put(225, "diamond");
            noteheadFilled.put(225, "no");
            // Hollow diamond for diamond and mi, with 226 as the filled partner;
            // noteShapeDiamondWhite is a second SMuFL reverse name for the same code.
            noteheadOpen.put("diamond", 225);
            noteheadOpen.put("mi", 225);
            smuflNames.put(225, "noteheadDiamondWhite");
            smuflParents.put(225, "other-notation");
            smuflSymbols.put("noteheadDiamondWhite", 225);
            smuflSymbols.put("noteShapeDiamondWhite", 225);

            // code 226
            noteheadNames.put(226, "diamond");
            noteheadFilled.put(226, "yes");
            noteheadClosed.put("diamond", 226);
            noteheadClosed.put("mi", 226);
            smuflNames.put(226, "noteheadDiamondBlack");
            smuflParents.put(226, "other-notation");
            smuflSymbols.put("noteheadDiamondBlack", 226);

            // code 227
            names.put(227, "breve rest");
            parents.put(227, "other-direction");
            symbols.put("breve rest", 227);
            // The breve rest also carries a filled square notehead name, but noteheadClosed sends
            // square to 208, so notehead lookups by name never return 227.
            noteheadNames.put(227, "square");
            noteheadFilled.put(227, "yes");
            smuflNames.put(227, "restDoubleWhole");
            smuflParents.put(227, "other-notation");
            smuflSymbols.put("restDoubleWhole", 227);

            // code 228
            names.put(228, "eighth rest");
            parents.put(228, "other-direction");
            symbols.put("eighth rest", 228);
            smuflNames.put(228, "rest8th");
            smuflParents.put(228, "other-notation");
            smuflSymbols.put("rest8th", 228);

            // code 229
            names.put(229, "128th rest");
            parents.put(229, "other-direction");
            symbols.put("128th rest", 229);
            smuflNames.put(229, "rest128th");
            smuflParents.put(229, "other-notation");
            smuflSymbols.put("rest128th", 229);

            noteheadNames.put(230, "none");

            // code 232
            names.put(232, "strong-accent down staccato");
            parents.put(232, "articulations");
            symbols.put("strong-accent down staccato", 232);
            smuflNames.put(232, "articMarcatoStaccatoBelow");
            // Unlike the other articulations, this code's SMuFL parent is other-notation rather
            // than other-articulation.
            smuflParents.put(232, "other-notation");
            smuflSymbols.put("articMarcatoStaccatoBelow", 232);

            // code 233
            names.put(233, "natural");
            parents.put(233, "accidental-mark");
            // Third split accidental: symbols maps natural to 233, while acciSymbols and
            // chordSymbols keep 110, and accidentalNatural resolves to 110 through smuflSymbols.
            symbols.put("natural", 233);
            acciNames.put(233, "natural");
            smuflNames.put(233, "accidentalNatural");
            smuflParents.put(233, "other-notation");

            noteheadNames.put(235, "none");

            // code 236
            names.put(236, "fff");
            parents.put(236, "dynamics");
            symbols.put("fff", 236);
            smuflNames.put(236, "dynamicFFF");
            smuflParents.put(236, "other-dynamics");
            smuflSymbols.put("dynamicFFF", 236);

            // Forward-only duplicate of the SMuFL name at 81; smuflSymbols resolves
            // noteQuarterDown to 81.
            smuflNames.put(237, "noteQuarterDown");
            smuflParents.put(237, "other-notation");

            // code 238
            names.put(238, "half rest");
            parents.put(238, "other-direction");
            symbols.put("half rest", 238);
            smuflNames.put(238, "restHalf");
            smuflParents.put(238, "other-notation");
            smuflSymbols.put("restHalf", 238);

            smuflNames.put(239, "note64thDown");
            smuflParents.put(239, "other-notation");
            smuflSymbols.put("note64thDown", 239);
            smuflSymbols.put("metNote64thDown", 239);

            smuflNames.put(240, "flagInternalDown");
            smuflParents.put(240, "other-notation");
            smuflSymbols.put("flagInternalDown", 240);

            smuflNames.put(241, "barlineDashed");
            smuflParents.put(241, "other-notation");
            smuflSymbols.put("barlineDashed", 241);

            // code 242
            names.put(242, "quarter note equals");
            parents.put(242, "metronome");
            // Legacy-only metronome entry with no SMuFL data.
            symbols.put("quarter note equals", 242);

            // code 243
            names.put(243, "r");
            parents.put(243, "other-dynamics");
            smuflNames.put(243, "dynamicRinforzando");
            smuflParents.put(243, "other-dynamics");
            smuflSymbols.put("dynamicRinforzando", 243);

            // code 244
            names.put(244, "64th rest");
            parents.put(244, "other-direction");
            // The 64th rest has legacy entries but no SMuFL maps, unlike the other rests.
            symbols.put("64th rest", 244);

            noteheadNames.put(245, "none");

            noteheadNames.put(246, "normal");
            // Forward-only duplicate of the filled normal notehead at 207; neither noteheadClosed
            // nor smuflSymbols points here.
            noteheadFilled.put(246, "yes");
            smuflNames.put(246, "noteheadBlack");
            smuflParents.put(246, "other-notation");

            noteheadNames.put(247, "none");
            noteheadNames.put(248, "none");
            noteheadNames.put(249, "none");

            // code 250
            noteheadNames.put(250, "normal");
            noteheadFilled.put(250, "no");
            // Hollow normal notehead for normal and so, and the target noteheadOpen uses for
            // normal rather than 119.
            noteheadOpen.put("normal", 250);
            noteheadOpen.put("so", 250);
            smuflNames.put(250, "noteheadHalf");
            smuflParents.put(250, "other-notation");
            smuflSymbols.put("noteheadHalf", 250);
            smuflSymbols.put("noteShapeRoundWhite", 250);

            smuflNames.put(251, "flagInternalUp");
            smuflParents.put(251, "other-notation");
            smuflSymbols.put("flagInternalUp", 251);

            // Last codes with only the notehead name none, ending the table at 255.
            noteheadNames.put(252, "none");
            noteheadNames.put(253, "none");
            noteheadNames.put(254, "none");
            noteheadNames.put(255, "none");

            // Runs after every put, so it sees the complete set of entries; any put added for a
            // new code must come before this line.
            lockFontSpecificMaps();
        } catch (Exception ex)
        {
            // Wraps any failure, with the original exception and the constructor label, into the
            // runtime exception; because the constructor runs during static initialization, the
            // error surfaces on first use of the class.
            throw new FinaleFontRuntimeException(ex, "Sonata constructor");
        }
    }

    /**
     * Built once when the class initializes and never replaced, since the field is final. This is
     * the only place the private constructor is called, and getInstance returns this object.
     */
    private static final Sonata INSTANCE = new Sonata();
}
