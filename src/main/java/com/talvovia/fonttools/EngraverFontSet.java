/*
 * Describes the character layout of one music font by filling, in a single private constructor,
 * the lookup tables it inherits from MusicFont. Each int character code is mapped to a generic
 * name and category (names, parents) and to a SMuFL glyph name and category (smuflNames,
 * smuflParents). Where relevant, a code is also mapped to accidental, chord-symbol and notehead
 * names, while the string-keyed tables map names back to codes. The only instance is built eagerly
 * in a static field and handed out by getInstance, so every caller shares one set of tables. All
 * puts run before the final lockFontSpecificMaps call, and any exception raised along the way is
 * rethrown wrapped in FinaleFontRuntimeException.
 */
package com.talvovia.fonttools;

/**
 * The Engraver Font Set.
 */
final class EngraverFontSet extends MusicFont {

    /**
     * Created while the class is initialised, so the constructor runs once, before any getInstance
     * call can return. Because the constructor throws an unchecked exception on failure, a failed
     * table build shows up on first use of this class as an ExceptionInInitializerError rather
     * than as an error from getInstance.
     */
    private static final EngraverFontSet INSTANCE = new EngraverFontSet();

    /**
     * Returns the same shared object on every call, so all callers read the one set of tables the
     * constructor filled.
     */
    public static EngraverFontSet getInstance() {
        return INSTANCE;
    }

    /**
     * Default private constructor, see getInstance.
     */
    private EngraverFontSet() {
        // One try around the whole fill means a failure at any entry abandons the rest of the
        // build, including the lockFontSpecificMaps call at the end.
        try {
// Each following block fills the tables for one character code. Forward tables are keyed by the
// code and reverse tables by a name, so one code can carry several reverse keys, and a code with
// only forward entries cannot be found by name. Code 32 is the only code put under "none" in
// noteheadOpen and noteheadClosed. The many later codes whose notehead name is also "none" (71,
// 113, 127 and others) add no reverse entry, so a reverse "none" lookup yields 32.
names.put(32,"space");
parents.put(32,"metronome");
noteheadNames.put(32,"none");
noteheadOpen.put("none",32);
noteheadClosed.put("none",32);

// Code 33 is both a tremolo and a notehead named "slash", but only the tremolo names are
// registered in reverse. The "slash" keys of noteheadOpen and noteheadClosed are put by codes 243
// and 252 instead.
names.put(33,"tremolo 1");
parents.put(33,"ornaments");
symbols.put("tremolo 1",33);

noteheadNames.put(33,"slash");
smuflNames.put(33,"tremolo1");
smuflParents.put(33,"other-ornament");
smuflSymbols.put("tremolo1",33);

// Two reverse keys, "caesura" and "caesura normal", both resolve to 34, so either spelling finds
// this glyph, while names gives back only "caesura".
names.put(34,"caesura");
parents.put(34,"articulations");
symbols.put("caesura",34);
symbols.put("caesura normal",34);
smuflNames.put(34,"caesura");
smuflParents.put(34,"other-articulation");
smuflSymbols.put("caesura",34);

// Sharp is registered in four reverse tables at once, so code 35 is found from its generic name,
// its accidental name, the chord-symbol text "#" and its SMuFL name. The flat (98) and natural
// (110) blocks follow the same shape, with chord texts "b" and "n".
names.put(35,"sharp");
parents.put(35,"accidental-mark");
symbols.put("sharp",35);
acciNames.put(35,"sharp");
acciSymbols.put("sharp",35);
chordNames.put(35,"#");
chordSymbols.put("#",35);
smuflNames.put(35,"accidentalSharp");
smuflParents.put(35,"other-notation");
smuflSymbols.put("accidentalSharp",35);

// Quarter-tone accidentals here and at 245 use the catch-all accidental name "other", with neither
// an acciSymbols nor a symbols entry. They can be found by code or by their SMuFL names, but not
// by generic or accidental name.
names.put(36,"quarter-sharp");
parents.put(36,"accidental-mark");
acciNames.put(36,"other");
smuflNames.put(36,"accidentalQuarterToneSharp4");
smuflParents.put(36,"other-notation");
smuflSymbols.put("accidentalQuarterToneSharp4",36);

names.put(37,"segno");
parents.put(37,"direction-type");
symbols.put("segno",37);
smuflNames.put(37,"segno");
smuflParents.put(37,"other-direction");
smuflSymbols.put("segno",37);

// Code 38 carries only SMuFL entries, as do the clef, flag, staff, barline, repeat and common-time
// codes further down; names and parents hold nothing for them.
smuflNames.put(38,"gClef");
smuflParents.put(38,"other-notation");
smuflSymbols.put("gClef",38);

names.put(39,"staccatissimo");
parents.put(39,"articulations");
symbols.put("staccatissimo",39);
smuflNames.put(39,"articStaccatissimoWedgeAbove");
smuflParents.put(39,"other-articulation");
smuflSymbols.put("articStaccatissimoWedgeAbove",39);

// Three codes, 40, 91 and 123, share the generic name "left paren" and the chord text "(", but
// their reverse entries are split. Symbols and chordSymbols send "left paren" and "(" to 40,
// smuflSymbols sends "noteheadParenthesisLeft" to 91, and 123 is reachable only by code. The
// right-paren codes 41, 93 and 125 are split the same way.
names.put(40,"left paren");
parents.put(40,"metronome");
symbols.put("left paren",40);
chordNames.put(40,"(");
chordSymbols.put("(",40);
smuflNames.put(40,"noteheadParenthesisLeft");
smuflParents.put(40,"other-notation");

names.put(41,"right paren");
parents.put(41,"metronome");
symbols.put("right paren",41);
chordNames.put(41,")");
chordSymbols.put(")",41);
smuflNames.put(41,"noteheadParenthesisRight");
smuflParents.put(41,"other-notation");

names.put(42,"pedal stop");
parents.put(42,"direction-type");
symbols.put("pedal stop",42);
smuflNames.put(42,"keyboardPedalUp");
smuflParents.put(42,"other-direction");
smuflSymbols.put("keyboardPedalUp",42);

// Code 43 has the notehead name "cross" and the chord text "+", but the reverse "cross" entries of
// noteheadOpen and noteheadClosed point to 246, so a notehead lookup by "cross" returns 246, not
// 43.
names.put(43,"stopped");
parents.put(43,"technical");
symbols.put("stopped",43);
noteheadNames.put(43,"cross");
chordNames.put(43,"+");
chordSymbols.put("+",43);
smuflNames.put(43,"brassMuteClosed");
smuflParents.put(43,"other-technical");
smuflSymbols.put("brassMuteClosed",43);

// As with the caesura, "breath-mark" and "breath-mark comma" are two reverse keys for the one code
// 44.
names.put(44,"breath-mark");
parents.put(44,"articulations");
symbols.put("breath-mark",44);
symbols.put("breath-mark comma",44);
smuflNames.put(44,"breathMarkComma");
smuflParents.put(44,"other-articulation");
smuflSymbols.put("breathMarkComma",44);

// Both the above and below SMuFL tenuto names resolve to 45, so looking up the below form yields
// the same code as the above form. The staccato (46) and accent (62) blocks register their
// above/below pairs the same way.
names.put(45,"tenuto");
parents.put(45,"articulations");
symbols.put("tenuto",45);
chordNames.put(45,"-");
chordSymbols.put("-",45);
smuflNames.put(45,"articTenutoAbove");
smuflParents.put(45,"other-articulation");
smuflSymbols.put("articTenutoAbove",45);
smuflSymbols.put("articTenutoBelow",45);

names.put(46,"staccato");
parents.put(46,"articulations");
symbols.put("staccato",46);
smuflNames.put(46,"articStaccatoAbove");
smuflParents.put(46,"other-articulation");
smuflSymbols.put("articStaccatoAbove",46);
smuflSymbols.put("articStaccatoBelow",46);

smuflNames.put(47,"unpitchedPercussionClef1");
smuflParents.put(47,"other-notation");
smuflSymbols.put("unpitchedPercussionClef1",47);

// Codes 48 to 57 each carry two meanings in separate tables: a fingering digit in names and a
// time-signature digit in smuflNames, both equal to the code minus 48. For example, 53 gives
// "fingering 5" from names and "timeSig5" from smuflNames, and symbols "fingering 5" and
// smuflSymbols "timeSig5" both lead back to 53.
names.put(48,"fingering 0");
parents.put(48,"technical");
symbols.put("fingering 0",48);
smuflNames.put(48,"timeSig0");
smuflParents.put(48,"other-notation");
smuflSymbols.put("timeSig0",48);

names.put(49,"fingering 1");
parents.put(49,"technical");
symbols.put("fingering 1",49);
smuflNames.put(49,"timeSig1");
smuflParents.put(49,"other-notation");
smuflSymbols.put("timeSig1",49);

names.put(50,"fingering 2");
parents.put(50,"technical");
symbols.put("fingering 2",50);
smuflNames.put(50,"timeSig2");
smuflParents.put(50,"other-notation");
smuflSymbols.put("timeSig2",50);

names.put(51,"fingering 3");
parents.put(51,"technical");
symbols.put("fingering 3",51);
smuflNames.put(51,"timeSig3");
smuflParents.put(51,"other-notation");
smuflSymbols.put("timeSig3",51);

names.put(52,"fingering 4");
parents.put(52,"technical");
symbols.put("fingering 4",52);
smuflNames.put(52,"timeSig4");
smuflParents.put(52,"other-notation");
smuflSymbols.put("timeSig4",52);

names.put(53,"fingering 5");
parents.put(53,"technical");
symbols.put("fingering 5",53);
smuflNames.put(53,"timeSig5");
smuflParents.put(53,"other-notation");
smuflSymbols.put("timeSig5",53);

names.put(54,"fingering 6");
parents.put(54,"technical");
symbols.put("fingering 6",54);
smuflNames.put(54,"timeSig6");
smuflParents.put(54,"other-notation");
smuflSymbols.put("timeSig6",54);

names.put(55,"fingering 7");
parents.put(55,"technical");
symbols.put("fingering 7",55);
smuflNames.put(55,"timeSig7");
smuflParents.put(55,"other-notation");
smuflSymbols.put("timeSig7",55);

names.put(56,"fingering 8");
parents.put(56,"technical");
symbols.put("fingering 8",56);
smuflNames.put(56,"timeSig8");
smuflParents.put(56,"other-notation");
smuflSymbols.put("timeSig8",56);

names.put(57,"fingering 9");
parents.put(57,"technical");
symbols.put("fingering 9",57);
smuflNames.put(57,"timeSig9");
smuflParents.put(57,"other-notation");
smuflSymbols.put("timeSig9",57);

// noteheadFilled stores the strings "yes" and "no", not booleans; here "no" marks an open cluster.
// Of the open cluster codes 58, 59 and 201, only 58 is put under "cluster" in noteheadOpen. None
// of the filled clusters (210, 211, 242) is put in noteheadClosed, so a closed lookup by "cluster"
// finds no code.
noteheadNames.put(58,"cluster");
noteheadFilled.put(58,"no");
noteheadOpen.put("cluster",58);
smuflNames.put(58,"noteheadRectangularClusterWhiteMiddle");
smuflParents.put(58,"other-notation");
smuflSymbols.put("noteheadRectangularClusterWhiteMiddle",58);

noteheadNames.put(59,"cluster");
noteheadFilled.put(59,"no");
smuflNames.put(59,"noteheadRectangularClusterWhiteTop");
smuflParents.put(59,"other-notation");
smuflSymbols.put("noteheadRectangularClusterWhiteTop",59);

// Code 60 is the below form of detached-legato. The reverse key "detached-legato" is put only by
// the above form at 248, so a generic-name lookup returns 248.
names.put(60,"detached-legato");
parents.put(60,"articulations");
smuflNames.put(60,"articTenutoStaccatoBelow");
smuflParents.put(60,"other-articulation");
smuflSymbols.put("articTenutoStaccatoBelow",60);

smuflNames.put(61,"staff5Lines");
smuflParents.put(61,"other-notation");
smuflSymbols.put("staff5Lines",61);

names.put(62,"accent");
parents.put(62,"articulations");
symbols.put("accent",62);
smuflNames.put(62,"articAccentAbove");
smuflParents.put(62,"other-articulation");
smuflSymbols.put("articAccentAbove",62);
smuflSymbols.put("articAccentBelow",62);

smuflNames.put(63,"fClef");
smuflParents.put(63,"other-notation");
smuflSymbols.put("fClef",63);

names.put(64,"tremolo 2");
parents.put(64,"ornaments");
symbols.put("tremolo 2",64);
smuflNames.put(64,"tremolo2");
smuflParents.put(64,"other-ornament");
smuflSymbols.put("tremolo2",64);

names.put(65,"flat paren");
parents.put(65,"accidental-mark");
symbols.put("flat paren",65);
acciNames.put(65,"flat paren");
acciSymbols.put("flat paren",65);
smuflNames.put(65,"accidentalFlatParens");
smuflParents.put(65,"other-notation");
smuflSymbols.put("accidentalFlatParens",65);

smuflNames.put(66,"cClef");
smuflParents.put(66,"other-notation");
smuflSymbols.put("cClef",66);

smuflNames.put(67,"timeSigCutCommon");
smuflParents.put(67,"other-notation");
smuflSymbols.put("timeSigCutCommon",67);

// Codes 68, 69, 100, 101 and 188 carry the SMuFL name "tremoloFingered3" with no smuflSymbols
// entry. Code 190 registers "tremolo3" and the generic "tremolo 3", so reverse lookups reach 190,
// and the others are found only by code.
smuflNames.put(68,"tremoloFingered3");
smuflParents.put(68,"other-ornament");

smuflNames.put(69,"tremoloFingered3");
smuflParents.put(69,"other-ornament");

names.put(70,"mf");
parents.put(70,"dynamics");
symbols.put("mf",70);
smuflNames.put(70,"dynamicMF");
smuflParents.put(70,"other-dynamics");
smuflSymbols.put("dynamicMF",70);

// Codes such as 71 that receive only a notehead name appear in no other table. A code with no put
// at all, such as 72, is in none of the tables.
noteheadNames.put(71,"none");

// Tie glyphs are filed under parent "notations" with no symbols entry, so "tied under" and "tied
// over" (105) are reachable by code and by their SMuFL names only.
names.put(73,"tied under");
parents.put(73,"notations");
smuflNames.put(73,"articLaissezVibrerBelow");
smuflParents.put(73,"other-notation");
smuflSymbols.put("articLaissezVibrerBelow",73);

smuflNames.put(74,"flag8thDown");
smuflParents.put(74,"other-notation");
smuflSymbols.put("flag8thDown",74);

smuflNames.put(75,"flagInternalUp");
smuflParents.put(75,"other-notation");
smuflSymbols.put("flagInternalUp",75);

names.put(77,"mordent");
parents.put(77,"ornaments");
symbols.put("mordent",77);
smuflNames.put(77,"ornamentMordentInverted");
smuflParents.put(77,"other-ornament");
smuflSymbols.put("ornamentMordentInverted",77);

names.put(78,"natural paren");
parents.put(78,"accidental-mark");
symbols.put("natural paren",78);
acciNames.put(78,"natural paren");
acciSymbols.put("natural paren",78);
smuflNames.put(78,"accidentalNaturalParens");
smuflParents.put(78,"other-notation");
smuflSymbols.put("accidentalNaturalParens",78);

noteheadNames.put(79,"diamond");
noteheadFilled.put(79,"no");
smuflNames.put(79,"noteheadDiamondHalfWide");
smuflParents.put(79,"other-notation");
smuflSymbols.put("noteheadDiamondHalfWide",79);

names.put(80,"mp");
parents.put(80,"dynamics");
symbols.put("mp",80);
smuflNames.put(80,"dynamicMP");
smuflParents.put(80,"other-dynamics");
smuflSymbols.put("dynamicMP",80);

smuflNames.put(82,"flag16thDown");
smuflParents.put(82,"other-notation");
smuflSymbols.put("flag16thDown",82);

names.put(83,"sf");
parents.put(83,"dynamics");
symbols.put("sf",83);
smuflNames.put(83,"dynamicSforzando1");
smuflParents.put(83,"other-dynamics");
smuflSymbols.put("dynamicSforzando1",83);

names.put(84,"turn");
parents.put(84,"ornaments");
symbols.put("turn",84);
symbols.put("delayed-turn",84);
smuflNames.put(84,"ornamentTurn");
smuflParents.put(84,"other-ornament");
smuflSymbols.put("ornamentTurn",84);

// "fermata" and "fermata upright" both resolve to 85, so a plain fermata lookup yields the upright
// glyph. The inverted one at 117 is found only under "fermata inverted".
names.put(85,"fermata upright");
parents.put(85,"notations");
symbols.put("fermata",85);
symbols.put("fermata upright",85);
smuflNames.put(85,"fermataAbove");
smuflParents.put(85,"other-notation");
smuflSymbols.put("fermataAbove",85);

smuflNames.put(86,"gClef8vb");
smuflParents.put(86,"other-notation");
smuflSymbols.put("gClef8vb",86);

names.put(87,"breve");
parents.put(87,"metronome");
symbols.put("breve",87);
smuflNames.put(87,"noteheadDoubleWhole");
smuflParents.put(87,"other-notation");
smuflSymbols.put("noteheadDoubleWhole",87);

// The notehead name "circle-x" is registered in reverse, for both fills, only to 88. Code 104
// reuses that name with no reverse notehead entry, so it is reached by code or through
// smuflSymbols "noteheadWholeWithX".
noteheadNames.put(88,"circle-x");
noteheadOpen.put("circle-x",88);
noteheadClosed.put("circle-x",88);
smuflNames.put(88,"noteheadCircleX");
smuflParents.put(88,"other-notation");
smuflSymbols.put("noteheadCircleX",88);

names.put(90,"fz");
parents.put(90,"dynamics");
symbols.put("fz",90);
smuflNames.put(90,"dynamicForzando");
smuflParents.put(90,"other-dynamics");
smuflSymbols.put("dynamicForzando",90);

names.put(91,"left paren");
parents.put(91,"metronome");
chordNames.put(91,"(");
smuflNames.put(91,"noteheadParenthesisLeft");
smuflParents.put(91,"other-notation");
smuflSymbols.put("noteheadParenthesisLeft",91);

smuflNames.put(92,"barlineSingle");
smuflParents.put(92,"other-notation");
smuflSymbols.put("barlineSingle",92);

names.put(93,"right paren");
parents.put(93,"metronome");
chordNames.put(93,")");
smuflNames.put(93,"noteheadParenthesisRight");
smuflParents.put(93,"other-notation");
smuflSymbols.put("noteheadParenthesisRight",93);

// The unsuffixed "strong-accent" resolves to the up form, 94, as "strong-accent staccato" does to
// 172. The down forms 118 and 232 are reached only through their "down" names or SMuFL names.
names.put(94,"strong-accent up");
parents.put(94,"articulations");
symbols.put("strong-accent",94);
symbols.put("strong-accent up",94);
smuflNames.put(94,"articMarcatoAbove");
smuflParents.put(94,"other-articulation");
smuflSymbols.put("articMarcatoAbove",94);

smuflNames.put(95,"legerLine");
smuflParents.put(95,"other-notation");
smuflSymbols.put("legerLine",95);

// The octave-line codes 96, 195, 215 and 219 are named with a "words" prefix under parent
// "direction-type" but get no symbols entry, so only their SMuFL names map back to them.
names.put(96,"words 15mb");
parents.put(96,"direction-type");
smuflNames.put(96,"quindicesimaBassaMb");
smuflParents.put(96,"other-notation");
smuflSymbols.put("quindicesimaBassaMb",96);

names.put(97,"sharp paren");
parents.put(97,"accidental-mark");
symbols.put("sharp paren",97);
acciNames.put(97,"sharp paren");
acciSymbols.put("sharp paren",97);
smuflNames.put(97,"accidentalSharpParens");
smuflParents.put(97,"other-notation");
smuflSymbols.put("accidentalSharpParens",97);

names.put(98,"flat");
parents.put(98,"accidental-mark");
symbols.put("flat",98);
acciNames.put(98,"flat");
acciSymbols.put("flat",98);
chordNames.put(98,"b");
chordSymbols.put("b",98);
smuflNames.put(98,"accidentalFlat");
smuflParents.put(98,"other-notation");
smuflSymbols.put("accidentalFlat",98);

smuflNames.put(99,"timeSigCommon");
smuflParents.put(99,"other-notation");
smuflSymbols.put("timeSigCommon",99);

names.put(100,"tremolo 3");
parents.put(100,"ornaments");
smuflNames.put(100,"tremoloFingered3");
smuflParents.put(100,"other-ornament");

names.put(101,"tremolo 3");
parents.put(101,"ornaments");
smuflNames.put(101,"tremoloFingered3");
smuflParents.put(101,"other-ornament");

names.put(102,"f");
parents.put(102,"dynamics");
symbols.put("f",102);
smuflNames.put(102,"dynamicForte");
smuflParents.put(102,"other-dynamics");
smuflSymbols.put("dynamicForte",102);

names.put(103,"arpeggiate");
parents.put(103,"notations");
symbols.put("arpeggiate",103);
smuflNames.put(103,"wiggleArpeggiatoUp");
smuflParents.put(103,"other-notation");
smuflSymbols.put("wiggleArpeggiatoUp",103);

noteheadNames.put(104,"circle-x");
smuflNames.put(104,"noteheadWholeWithX");
smuflParents.put(104,"other-notation");
smuflSymbols.put("noteheadWholeWithX",104);

names.put(105,"tied over");
parents.put(105,"notations");
smuflNames.put(105,"articLaissezVibrerAbove");
smuflParents.put(105,"other-notation");
smuflSymbols.put("articLaissezVibrerAbove",105);

smuflNames.put(106,"flag8thUp");
smuflParents.put(106,"other-notation");
smuflSymbols.put("flag8thUp",106);

// The single letters r, s and m (107, 115, 189) use parent "other-dynamics" instead of "dynamics"
// and have no symbols entry, so they match by code or SMuFL name only. Code 122, "z", also uses
// "other-dynamics" but does register symbols entries.
names.put(107,"r");
parents.put(107,"other-dynamics");
smuflNames.put(107,"dynamicRinforzando");
smuflParents.put(107,"other-dynamics");
smuflSymbols.put("dynamicRinforzando",107);

// Codes 108 and 121 carry the same notehead name and SMuFL name, but only 108 is put in
// smuflSymbols, so "noteheadBlackParens" resolves to 108 and 121 is reachable only by code.
noteheadNames.put(108,"normal paren");
noteheadFilled.put(108,"yes");
smuflNames.put(108,"noteheadBlackParens");
smuflParents.put(108,"other-notation");
smuflSymbols.put("noteheadBlackParens",108);

// "shake" is an extra reverse key here, so both "inverted-mordent" and "shake" resolve to 109,
// while names returns "inverted-mordent".
names.put(109,"inverted-mordent");
parents.put(109,"ornaments");
symbols.put("inverted-mordent",109);
symbols.put("shake",109);
smuflNames.put(109,"ornamentMordent");
smuflParents.put(109,"other-ornament");
smuflSymbols.put("ornamentMordent",109);

names.put(110,"natural");
parents.put(110,"accidental-mark");
symbols.put("natural",110);
acciNames.put(110,"natural");
acciSymbols.put("natural",110);
chordNames.put(110,"n");
chordSymbols.put("n",110);
smuflNames.put(110,"accidentalNatural");
smuflParents.put(110,"other-notation");
smuflSymbols.put("accidentalNatural",110);

// The chord texts "°" here and "ø" at 191 are non-ASCII string literals. They match incoming text
// only if the source was compiled with the encoding it was saved in and the input uses the same
// characters.
names.put(111,"harmonic");
parents.put(111,"technical");
symbols.put("harmonic",111);
chordNames.put(111,"°");
chordSymbols.put("°",111);
smuflNames.put(111,"stringsHarmonic");
smuflParents.put(111,"other-technical");
smuflSymbols.put("stringsHarmonic",111);

names.put(112,"p");
parents.put(112,"dynamics");
symbols.put("p",112);
smuflNames.put(112,"dynamicPiano");
smuflParents.put(112,"other-dynamics");
smuflSymbols.put("dynamicPiano",112);

noteheadNames.put(113,"none");

smuflNames.put(114,"flag16thUp");
smuflParents.put(114,"other-notation");
smuflSymbols.put("flag16thUp",114);

names.put(115,"s");
parents.put(115,"other-dynamics");
smuflNames.put(115,"dynamicSforzando");
smuflParents.put(115,"other-dynamics");
smuflSymbols.put("dynamicSforzando",115);

smuflNames.put(116,"fClef8vb");
smuflParents.put(116,"other-notation");
smuflSymbols.put("fClef8vb",116);

names.put(117,"fermata inverted");
parents.put(117,"notations");
symbols.put("fermata inverted",117);
smuflNames.put(117,"fermataBelow");
smuflParents.put(117,"other-notation");
smuflSymbols.put("fermataBelow",117);

names.put(118,"strong-accent down");
parents.put(118,"articulations");
symbols.put("strong-accent down",118);
smuflNames.put(118,"articMarcatoBelow");
smuflParents.put(118,"other-articulation");
smuflSymbols.put("articMarcatoBelow",118);

// Code 119 is named "normal" with filled "no", yet noteheadOpen "normal" is put by 250. An open
// "normal" lookup therefore yields 250, and 119 is reached through symbols "whole" or either of
// its two SMuFL reverse keys.
names.put(119,"whole");
parents.put(119,"metronome");
symbols.put("whole",119);
noteheadNames.put(119,"normal");
noteheadFilled.put(119,"no");
smuflNames.put(119,"noteheadWhole");
smuflParents.put(119,"other-notation");
smuflSymbols.put("noteheadWhole",119);
smuflSymbols.put("metNoteWhole",119);

noteheadNames.put(121,"normal paren");
noteheadFilled.put(121,"yes");
smuflNames.put(121,"noteheadBlackParens");
smuflParents.put(121,"other-notation");

// "tremolo 0" is a second reverse key for this code, so a lookup of "tremolo 0" resolves to 122,
// the same code as dynamic "z".
names.put(122,"z");
parents.put(122,"other-dynamics");
symbols.put("z",122);
symbols.put("tremolo 0",122);
smuflNames.put(122,"dynamicZ");
smuflParents.put(122,"other-dynamics");
smuflSymbols.put("dynamicZ",122);

names.put(123,"left paren");
parents.put(123,"metronome");
chordNames.put(123,"(");
smuflNames.put(123,"noteheadParenthesisLeft");
smuflParents.put(123,"other-notation");

noteheadNames.put(124,"diamond");
noteheadFilled.put(124,"no");
smuflNames.put(124,"noteheadSlashDiamondWhite");
smuflParents.put(124,"other-notation");
smuflSymbols.put("noteheadSlashDiamondWhite",124);

names.put(125,"right paren");
parents.put(125,"metronome");
chordNames.put(125,")");
smuflNames.put(125,"noteheadParenthesisRight");
smuflParents.put(125,"other-notation");

names.put(126,"wavy-line");
parents.put(126,"ornaments");
symbols.put("wavy-line",126);
smuflNames.put(126,"wiggleTrill");
smuflParents.put(126,"other-notation");
smuflSymbols.put("wiggleTrill",126);

noteheadNames.put(127,"none");

noteheadNames.put(128,"none");

names.put(129,"double-sharp paren");
parents.put(129,"accidental-mark");
symbols.put("double-sharp paren",129);
acciNames.put(129,"double-sharp paren");
acciSymbols.put("double-sharp paren",129);

names.put(130,"sfp");
parents.put(130,"dynamics");
symbols.put("sfp",130);
smuflNames.put(130,"dynamicSforzandoPiano");
smuflParents.put(130,"other-dynamics");
smuflSymbols.put("dynamicSforzandoPiano",130);

// Codes 131 to 139 are filled and 142 to 159 open, each named "normal tied over" or "normal tied
// under". None has a SMuFL or reverse entry, so they are reached only by code, and their shared
// names mean noteheadNames cannot be inverted back to one code.
noteheadNames.put(131,"normal tied over");
noteheadFilled.put(131,"yes");

noteheadNames.put(132,"normal tied under");
noteheadFilled.put(132,"yes");

noteheadNames.put(133,"normal tied over");
noteheadFilled.put(133,"yes");

noteheadNames.put(134,"normal tied under");
noteheadFilled.put(134,"yes");

noteheadNames.put(135,"normal tied over");
noteheadFilled.put(135,"yes");

noteheadNames.put(136,"normal tied under");
noteheadFilled.put(136,"yes");

noteheadNames.put(137,"normal tied over");
noteheadFilled.put(137,"yes");

noteheadNames.put(138,"normal tied under");
noteheadFilled.put(138,"yes");

noteheadNames.put(139,"normal tied under");
noteheadFilled.put(139,"yes");

names.put(140,"flat-flat paren");
parents.put(140,"accidental-mark");
symbols.put("flat-flat paren",140);
acciNames.put(140,"flat-flat paren");
acciSymbols.put("flat-flat paren",140);

names.put(141,"sffz");
parents.put(141,"dynamics");
symbols.put("sffz",141);
smuflNames.put(141,"dynamicSforzatoFF");
smuflParents.put(141,"other-dynamics");
smuflSymbols.put("dynamicSforzatoFF",141);

noteheadNames.put(142,"normal tied over");
noteheadFilled.put(142,"no");

noteheadNames.put(143,"normal tied under");
noteheadFilled.put(143,"no");

noteheadNames.put(144,"normal tied over");
noteheadFilled.put(144,"no");

noteheadNames.put(145,"normal tied under");
noteheadFilled.put(145,"no");

noteheadNames.put(146,"normal tied over");
noteheadFilled.put(146,"no");

noteheadNames.put(147,"normal tied under");
noteheadFilled.put(147,"no");

noteheadNames.put(148,"normal tied over");
noteheadFilled.put(148,"no");

noteheadNames.put(149,"normal tied under");
noteheadFilled.put(149,"no");

noteheadNames.put(150,"normal tied under");
noteheadFilled.put(150,"no");

noteheadNames.put(151,"normal tied over");
noteheadFilled.put(151,"no");

noteheadNames.put(152,"normal tied under");
noteheadFilled.put(152,"no");

noteheadNames.put(153,"normal tied over");
noteheadFilled.put(153,"no");

noteheadNames.put(154,"normal tied under");
noteheadFilled.put(154,"no");

noteheadNames.put(155,"normal tied over");
noteheadFilled.put(155,"no");

noteheadNames.put(156,"normal tied under");
noteheadFilled.put(156,"no");

noteheadNames.put(157,"normal tied over");
noteheadFilled.put(157,"no");

noteheadNames.put(158,"normal tied under");
noteheadFilled.put(158,"no");

noteheadNames.put(159,"normal tied under");
noteheadFilled.put(159,"no");

smuflNames.put(160,"gClef8va");
smuflParents.put(160,"other-notation");
smuflSymbols.put("gClef8va",160);

names.put(161,"pedal start");
parents.put(161,"direction-type");
symbols.put("pedal start",161);
smuflNames.put(161,"keyboardPedalPed");
smuflParents.put(161,"other-direction");
smuflSymbols.put("keyboardPedalPed",161);

// Eight codes are named "non-arpeggiate" (162 to 166, 170, 176 and 193), but symbols sends
// "non-arpeggiate" only to 162. Codes 163 to 166 and 170 are reachable through their own SMuFL
// names, and 176 and 193 only by code.
names.put(162,"non-arpeggiate");
parents.put(162,"notations");
symbols.put("non-arpeggiate",162);
smuflNames.put(162,"timeSigBracketLeft");
smuflParents.put(162,"other-direction");
smuflSymbols.put("timeSigBracketLeft",162);

names.put(163,"non-arpeggiate");
parents.put(163,"notations");
smuflNames.put(163,"functionBracketLeft");
smuflParents.put(163,"other-direction");
smuflSymbols.put("functionBracketLeft",163);

names.put(164,"non-arpeggiate");
parents.put(164,"notations");
smuflNames.put(164,"timeSigBracketRightSmall");
smuflParents.put(164,"other-direction");
smuflSymbols.put("timeSigBracketRightSmall",164);

names.put(165,"non-arpeggiate");
parents.put(165,"notations");
smuflNames.put(165,"timeSigBracketRight");
smuflParents.put(165,"other-direction");
smuflSymbols.put("timeSigBracketRight",165);

names.put(166,"non-arpeggiate");
parents.put(166,"notations");
smuflNames.put(166,"functionBracketRight");
smuflParents.put(166,"other-direction");
smuflSymbols.put("functionBracketRight",166);

names.put(167,"sfz");
parents.put(167,"dynamics");
symbols.put("sfz",167);
smuflNames.put(167,"dynamicSforzato");
smuflParents.put(167,"other-dynamics");
smuflSymbols.put("dynamicSforzato",167);

// Rests carry parent "other-direction" in parents but "other-notation" in smuflParents. A category
// check must therefore read the parent table that matches the naming scheme being looked up.
names.put(168,"32nd-rest");
parents.put(168,"other-direction");
symbols.put("32nd-rest",168);
smuflNames.put(168,"rest32nd");
smuflParents.put(168,"other-notation");
smuflSymbols.put("rest32nd",168);

names.put(169,"snap-pizzicato");
parents.put(169,"technical");
smuflNames.put(169,"pluckedSnapPizzicatoBelow");
smuflParents.put(169,"other-technical");
smuflSymbols.put("pluckedSnapPizzicatoBelow",169);

names.put(170,"non-arpeggiate");
parents.put(170,"notations");
smuflNames.put(170,"timeSigBracketLeftSmall");
smuflParents.put(170,"other-direction");
smuflSymbols.put("timeSigBracketLeftSmall",170);

noteheadNames.put(171,"none");

names.put(172,"strong-accent up staccato");
parents.put(172,"articulations");
symbols.put("strong-accent staccato",172);
symbols.put("strong-accent up staccato",172);
smuflNames.put(172,"articMarcatoStaccatoAbove");
smuflParents.put(172,"other-articulation");
smuflSymbols.put("articMarcatoStaccatoAbove",172);

// noteheadOpen and noteheadClosed pair the same keys with different codes according to fill.
// "square" and "la" give 173 open and 208 closed, "triangle", "arrow up" and "do" give 177 and
// 209, "diamond" and "mi" give 225 and 226, and "normal" and "so" give 250 and 207.
noteheadNames.put(173,"square");
noteheadFilled.put(173,"no");
noteheadOpen.put("square",173);
noteheadOpen.put("la",173);
smuflNames.put(173,"noteheadSquareWhite");
smuflParents.put(173,"other-notation");
smuflSymbols.put("noteheadSquareWhite",173);

names.put(174,"staccatissimo");
parents.put(174,"articulations");
smuflNames.put(174,"articStaccatissimoWedgeBelow");
smuflParents.put(174,"other-articulation");
smuflSymbols.put("articStaccatissimoWedgeBelow",174);

names.put(175,"pppp");
parents.put(175,"dynamics");
symbols.put("pppp",175);
smuflNames.put(175,"dynamicPPPP");
smuflParents.put(175,"other-dynamics");
smuflSymbols.put("dynamicPPPP",175);

names.put(176,"non-arpeggiate");
parents.put(176,"notations");

noteheadNames.put(177,"triangle");
noteheadFilled.put(177,"no");
noteheadOpen.put("triangle",177);
noteheadOpen.put("arrow up",177);
noteheadOpen.put("do",177);
chordNames.put(177,"^");
chordSymbols.put("^",177);
smuflNames.put(177,"noteheadTriangleUpWhite");
smuflParents.put(177,"other-notation");
smuflSymbols.put("noteheadTriangleUpWhite",177);

names.put(178,"up-bow");
parents.put(178,"technical");
symbols.put("up-bow",178);
smuflNames.put(178,"stringsUpBow");
smuflParents.put(178,"other-technical");
smuflSymbols.put("stringsUpBow",178);

names.put(179,"down-bow");
parents.put(179,"technical");
symbols.put("down-bow",179);
smuflNames.put(179,"stringsDownBow");
smuflParents.put(179,"other-technical");
smuflSymbols.put("stringsDownBow",179);

names.put(181,"inverted-mordent long");
parents.put(181,"ornaments");
symbols.put("inverted-mordent long",181);
smuflNames.put(181,"ornamentTremblement");
smuflParents.put(181,"other-ornament");
smuflSymbols.put("ornamentTremblement",181);

names.put(182,"sfpp");
parents.put(182,"dynamics");
symbols.put("sfpp",182);
smuflNames.put(182,"dynamicSforzandoPianissimo");
smuflParents.put(182,"other-dynamics");
smuflSymbols.put("dynamicSforzandoPianissimo",182);

names.put(183,"whole rest");
parents.put(183,"other-direction");
symbols.put("whole rest",183);
smuflNames.put(183,"restWhole");
smuflParents.put(183,"other-notation");
smuflSymbols.put("restWhole",183);

names.put(184,"ppp");
parents.put(184,"dynamics");
symbols.put("ppp",184);
smuflNames.put(184,"dynamicPPP");
smuflParents.put(184,"other-dynamics");
smuflSymbols.put("dynamicPPP",184);

names.put(185,"pp");
parents.put(185,"dynamics");
symbols.put("pp",185);
smuflNames.put(185,"dynamicPP");
smuflParents.put(185,"other-dynamics");
smuflSymbols.put("dynamicPP",185);

names.put(186,"flat-flat");
parents.put(186,"accidental-mark");
symbols.put("flat-flat",186);
acciNames.put(186,"flat-flat");
acciSymbols.put("flat-flat",186);
smuflNames.put(186,"accidentalDoubleFlat");
smuflParents.put(186,"other-notation");
smuflSymbols.put("accidentalDoubleFlat",186);

// Code 187 is the only code filed under parent "system-layout"; all other generic categories in
// this table are note, direction or notation groups.
names.put(187,"system-dividers");
parents.put(187,"system-layout");
symbols.put("system-dividers",187);
smuflNames.put(187,"systemDivider");
smuflParents.put(187,"other-notation");
smuflSymbols.put("systemDivider",187);

smuflNames.put(188,"tremoloFingered3");
smuflParents.put(188,"other-ornament");

names.put(189,"m");
parents.put(189,"other-dynamics");
smuflNames.put(189,"dynamicMezzo");
smuflParents.put(189,"other-dynamics");
smuflSymbols.put("dynamicMezzo",189);

names.put(190,"tremolo 3");
parents.put(190,"ornaments");
symbols.put("tremolo 3",190);
smuflNames.put(190,"tremolo3");
smuflParents.put(190,"other-ornament");
smuflSymbols.put("tremolo3",190);

// Code 191 has chord and SMuFL entries only, so it has no generic name or category in names and
// parents.
chordNames.put(191,"ø");
chordSymbols.put("ø",191);
smuflNames.put(191,"csymHalfDiminished");
smuflParents.put(191,"other-notation");
smuflSymbols.put("csymHalfDiminished",191);

// Code 192 serves as both the text direction "words x" and the "x" notehead, and is put under "x"
// in both noteheadOpen and noteheadClosed, so an "x" notehead lookup returns 192 whatever the
// fill. The double-sharp at 220 also has the notehead name "x" but no reverse notehead entry.
names.put(192,"words x");
parents.put(192,"direction-type");
noteheadOpen.put("x",192);
noteheadClosed.put("x",192);
noteheadNames.put(192,"x");
smuflNames.put(192,"noteheadXBlack");
smuflParents.put(192,"other-notation");
smuflSymbols.put("noteheadXBlack",192);

names.put(193,"non-arpeggiate");
parents.put(193,"notations");

names.put(195,"words 8va");
parents.put(195,"direction-type");
smuflNames.put(195,"ottavaAlta");
smuflParents.put(195,"other-notation");
smuflSymbols.put("ottavaAlta",195);

names.put(196,"ff");
parents.put(196,"dynamics");
symbols.put("ff",196);
smuflNames.put(196,"dynamicFF");
smuflParents.put(196,"other-dynamics");
smuflSymbols.put("dynamicFF",196);

names.put(197,"16th rest");
parents.put(197,"other-direction");
symbols.put("16th rest",197);
smuflNames.put(197,"rest16th");
smuflParents.put(197,"other-notation");
smuflSymbols.put("rest16th",197);

noteheadNames.put(198,"none");

smuflNames.put(199,"repeat2Bars");
smuflParents.put(199,"other-notation");
smuflSymbols.put("repeat2Bars",199);

smuflNames.put(200,"barlineDashed");
smuflParents.put(200,"other-notation");
smuflSymbols.put("barlineDashed",200);

noteheadNames.put(201,"cluster");
noteheadFilled.put(201,"no");
smuflNames.put(201,"noteheadRectangularClusterWhiteBottom");
smuflParents.put(201,"other-notation");
smuflSymbols.put("noteheadRectangularClusterWhiteBottom",201);

noteheadNames.put(202,"none");

noteheadNames.put(203,"none");

noteheadNames.put(204,"none");

noteheadNames.put(205,"none");

names.put(206,"quarter rest");
parents.put(206,"other-direction");
symbols.put("quarter rest",206);
smuflNames.put(206,"restQuarter");
smuflParents.put(206,"other-notation");
smuflSymbols.put("restQuarter",206);

noteheadNames.put(207,"normal");
noteheadFilled.put(207,"yes");
noteheadClosed.put("normal",207);
noteheadClosed.put("so",207);
smuflNames.put(207,"noteheadBlack");
smuflParents.put(207,"other-notation");
smuflSymbols.put("noteheadBlack",207);
smuflSymbols.put("noteShapeRoundBlack",207);

noteheadNames.put(208,"square");
noteheadFilled.put(208,"yes");
noteheadClosed.put("square",208);
noteheadClosed.put("la",208);
smuflNames.put(208,"noteheadSquareBlack");
smuflParents.put(208,"other-notation");
smuflSymbols.put("noteheadSquareBlack",208);

noteheadNames.put(209,"triangle");
noteheadFilled.put(209,"yes");
noteheadClosed.put("triangle",209);
noteheadClosed.put("arrow up",209);
noteheadClosed.put("do",209);
smuflNames.put(209,"noteheadTriangleUpBlack");
smuflParents.put(209,"other-notation");
smuflSymbols.put("noteheadTriangleUpBlack",209);

noteheadNames.put(210,"cluster");
noteheadFilled.put(210,"yes");
smuflNames.put(210,"noteheadClusterQuarterMiddle");
smuflParents.put(210,"other-notation");
smuflSymbols.put("noteheadClusterQuarterMiddle",210);

noteheadNames.put(211,"cluster");
noteheadFilled.put(211,"yes");
smuflNames.put(211,"noteheadDiamondClusterBlackMiddle");
smuflParents.put(211,"other-notation");
smuflSymbols.put("noteheadDiamondClusterBlackMiddle",211);

smuflNames.put(212,"repeat1Bar");
smuflParents.put(212,"other-notation");
smuflSymbols.put("repeat1Bar",212);

noteheadNames.put(213,"slash");
smuflNames.put(213,"noteheadSlashHorizontalEnds");
smuflParents.put(213,"other-notation");
smuflSymbols.put("noteheadSlashHorizontalEnds",213);

smuflNames.put(214,"unpitchedPercussionClef2");
smuflParents.put(214,"other-notation");
smuflSymbols.put("unpitchedPercussionClef2",214);

names.put(215,"words 8vb");
parents.put(215,"direction-type");
smuflNames.put(215,"ottavaBassaVb");
smuflParents.put(215,"other-notation");
smuflSymbols.put("ottavaBassaVb",215);

noteheadNames.put(216,"none");

names.put(217,"trill-mark");
parents.put(217,"ornaments");
symbols.put("trill-mark",217);
smuflNames.put(217,"ornamentTrill");
smuflParents.put(217,"other-notation");
smuflSymbols.put("ornamentTrill",217);

smuflNames.put(218,"noteheadSlashWhiteWhole");
smuflParents.put(218,"other-notation");
smuflSymbols.put("noteheadSlashWhiteWhole",218);

names.put(219,"words 15ma");
parents.put(219,"direction-type");
smuflNames.put(219,"quindicesimaAlta");
smuflParents.put(219,"other-notation");
smuflSymbols.put("quindicesimaAlta",219);

names.put(220,"double-sharp");
parents.put(220,"accidental-mark");
symbols.put("double-sharp",220);
acciNames.put(220,"double-sharp");
acciSymbols.put("double-sharp",220);
noteheadNames.put(220,"x");
smuflNames.put(220,"accidentalDoubleSharp");
smuflParents.put(220,"other-notation");
smuflSymbols.put("accidentalDoubleSharp",220);

smuflNames.put(221,"noteheadDoubleWholeSquare");
smuflParents.put(221,"other-notation");
smuflSymbols.put("noteheadDoubleWholeSquare",221);

names.put(222,"coda");
parents.put(222,"direction-type");
symbols.put("coda",222);
smuflNames.put(222,"coda");
smuflParents.put(222,"other-direction");
smuflSymbols.put("coda",222);

// Codes 64257 and 64258 are the only keys above 255. They repeat the generic and SMuFL names of
// 222 and 223 without reverse entries, so lookups by "coda" or "articAccentStaccatoBelow" still
// return 222 and 223.
names.put(64257,"coda");
parents.put(64257,"direction-type");
smuflNames.put(64257,"coda");
smuflParents.put(64257,"other-notation");

// Code 223 is the below form and has no symbols entry. The generic "accent staccato" therefore
// resolves to the above form at 249, while the SMuFL below name still finds 223.
names.put(223,"accent staccato");
parents.put(223,"articulations");
smuflNames.put(223,"articAccentStaccatoBelow");
smuflParents.put(223,"other-articulation");
smuflSymbols.put("articAccentStaccatoBelow",223);

names.put(64258,"accent staccato");
parents.put(64258,"articulations");
smuflNames.put(64258,"articAccentStaccatoBelow");
smuflParents.put(64258,"other-articulation");

// The inverted triangle is put only in noteheadClosed, under "inverted triangle" and "arrow down",
// so noteheadOpen has no code for those keys.
noteheadNames.put(224,"inverted triangle");
noteheadFilled.put(224,"yes");
noteheadClosed.put("inverted triangle",224);
noteheadClosed.put("arrow down",224);
smuflNames.put(224,"noteheadTriangleDownBlack");
smuflParents.put(224,"other-notation");
smuflSymbols.put("noteheadTriangleDownBlack",224);

noteheadNames.put(225,"diamond");
noteheadFilled.put(225,"no");
noteheadOpen.put("diamond",225);
noteheadOpen.put("mi",225);
smuflNames.put(225,"noteheadDiamondWhite");
smuflParents.put(225,"other-notation");
smuflSymbols.put("noteheadDiamondWhite",225);

noteheadNames.put(226,"diamond");
noteheadFilled.put(226,"yes");
noteheadClosed.put("diamond",226);
noteheadClosed.put("mi",226);
smuflNames.put(226,"noteheadDiamondBlack");
smuflParents.put(226,"other-notation");
smuflSymbols.put("noteheadDiamondBlack",226);

// The breve rest has the notehead name "square" with filled "yes", yet noteheadClosed "square"
// points to 208. This code is therefore found by its rest names, not by notehead shape.
names.put(227,"breve rest");
parents.put(227,"other-direction");
symbols.put("breve rest",227);
noteheadNames.put(227,"square");
noteheadFilled.put(227,"yes");
smuflNames.put(227,"restDoubleWhole");
smuflParents.put(227,"other-notation");
smuflSymbols.put("restDoubleWhole",227);

names.put(228,"eighth rest");
parents.put(228,"other-direction");
symbols.put("eighth rest",228);
smuflNames.put(228,"rest8th");
smuflParents.put(228,"other-notation");
smuflSymbols.put("rest8th",228);

names.put(229,"128th rest");
parents.put(229,"other-direction");
symbols.put("128th rest",229);
smuflNames.put(229,"rest128th");
smuflParents.put(229,"other-notation");
smuflSymbols.put("rest128th",229);

smuflNames.put(230,"fClef8va");
smuflParents.put(230,"other-notation");
smuflSymbols.put("fClef8va",230);

names.put(232,"strong-accent down staccato");
parents.put(232,"articulations");
symbols.put("strong-accent down staccato",232);
smuflNames.put(232,"articMarcatoStaccatoBelow");
smuflParents.put(232,"other-notation");
smuflSymbols.put("articMarcatoStaccatoBelow",232);

noteheadNames.put(233,"none");

names.put(234,"fp");
parents.put(234,"dynamics");
symbols.put("fp",234);
smuflNames.put(234,"dynamicFortePiano");
smuflParents.put(234,"other-dynamics");
smuflSymbols.put("dynamicFortePiano",234);

names.put(235,"ffff");
parents.put(235,"dynamics");
symbols.put("ffff",235);
smuflNames.put(235,"dynamicFFFF");
smuflParents.put(235,"other-dynamics");
smuflSymbols.put("dynamicFFFF",235);

names.put(236,"fff");
parents.put(236,"dynamics");
symbols.put("fff",236);
smuflNames.put(236,"dynamicFFF");
smuflParents.put(236,"other-dynamics");
smuflSymbols.put("dynamicFFF",236);

noteheadNames.put(237,"none");

names.put(238,"half rest");
parents.put(238,"other-direction");
symbols.put("half rest",238);
smuflNames.put(238,"restHalf");
smuflParents.put(238,"other-notation");
smuflSymbols.put("restHalf",238);

smuflNames.put(239,"flagInternalDown");
smuflParents.put(239,"other-notation");
smuflSymbols.put("flagInternalDown",239);

names.put(240,"accent tenuto");
parents.put(240,"articulations");
smuflNames.put(240,"articTenutoAccentBelow");
smuflParents.put(240,"other-articulation");
smuflSymbols.put("articTenutoAccentBelow",240);

// Three SMuFL names (middle, top and bottom) all resolve to 242, so every black rectangular
// cluster position maps to this one glyph. The white ones at 58, 59 and 201 are registered
// separately.
noteheadNames.put(242,"cluster");
noteheadFilled.put(242,"yes");
smuflNames.put(242,"noteheadRectangularClusterBlackMiddle");
smuflParents.put(242,"other-notation");
smuflSymbols.put("noteheadRectangularClusterBlackMiddle",242);
smuflSymbols.put("noteheadRectangularClusterBlackTop",242);
smuflSymbols.put("noteheadRectangularClusterBlackBottom",242);

// Codes 243 and 252 both put "slash" into noteheadOpen and noteheadClosed. For a java.util.Map the
// later put, from 252, is the value kept, so reverse "slash" lookups yield 252, while smuflSymbols
// "noteheadSlashVerticalEnds" is put only by 243.
noteheadNames.put(243,"slash");
noteheadOpen.put("slash",243);
noteheadClosed.put("slash",243);
smuflNames.put(243,"noteheadSlashVerticalEnds");
smuflParents.put(243,"other-notation");
smuflSymbols.put("noteheadSlashVerticalEnds",243);

names.put(244,"64th rest");
parents.put(244,"other-direction");
symbols.put("64th rest",244);
smuflNames.put(244,"rest64th");
smuflParents.put(244,"other-notation");
smuflSymbols.put("rest64th",244);

// Quarter-flat mirrors quarter-sharp at 36: accidental name "other", with no acciSymbols and no
// symbols entry.
names.put(245,"quarter-flat");
parents.put(245,"accidental-mark");
acciNames.put(245,"other");
smuflNames.put(245,"accidentalQuarterToneFlat4");
smuflParents.put(245,"other-notation");
smuflSymbols.put("accidentalQuarterToneFlat4",245);

// This block puts the reverse "cross" notehead keys for both fills, and its SMuFL name is
// timeSigPlus. A lookup of "timeSigPlus" and a notehead lookup by "cross" therefore both lead to
// 246.
names.put(246,"stopped");
parents.put(246,"technical");
noteheadNames.put(246,"cross");
noteheadOpen.put("cross",246);
noteheadClosed.put("cross",246);
smuflNames.put(246,"timeSigPlus");
smuflParents.put(246,"other-notation");
smuflSymbols.put("timeSigPlus",246);

noteheadNames.put(247,"none");

names.put(248,"detached-legato");
parents.put(248,"articulations");
symbols.put("detached-legato",248);
smuflNames.put(248,"articTenutoStaccatoAbove");
smuflParents.put(248,"other-notation");
smuflSymbols.put("articTenutoStaccatoAbove",248);

names.put(249,"accent staccato");
parents.put(249,"articulations");
symbols.put("accent staccato",249);
smuflNames.put(249,"articAccentStaccatoAbove");
smuflParents.put(249,"other-notation");
smuflSymbols.put("articAccentStaccatoAbove",249);

// Code 250 is the open notehead that takes the "normal" and "so" keys in noteheadOpen, which code
// 119 does not register.
noteheadNames.put(250,"normal");
noteheadFilled.put(250,"no");
noteheadOpen.put("normal",250);
noteheadOpen.put("so",250);
smuflNames.put(250,"noteheadHalf");
smuflParents.put(250,"other-notation");
smuflSymbols.put("noteheadHalf",250);
smuflSymbols.put("noteShapeRoundWhite",250);

names.put(251,"accent tenuto");
parents.put(251,"articulations");
symbols.put("accent tenuto",251);
smuflNames.put(251,"articTenutoAccentAbove");
smuflParents.put(251,"other-articulation");
smuflSymbols.put("articTenutoAccentAbove",251);

noteheadNames.put(252,"slash");
noteheadOpen.put("slash",252);
noteheadClosed.put("slash",252);
smuflNames.put(252,"noteheadSlashVerticalEnds");
smuflParents.put(252,"other-notation");

names.put(253,"snap-pizzicato");
parents.put(253,"technical");
symbols.put("snap-pizzicato",253);
smuflNames.put(253,"pluckedSnapPizzicatoAbove");
smuflParents.put(253,"other-technical");
smuflSymbols.put("pluckedSnapPizzicatoAbove",253);

// Code 254 repeats the names of 244 without reverse entries, so "64th rest" and "rest64th" lookups
// return 244.
names.put(254,"64th rest");
parents.put(254,"other-direction");
smuflNames.put(254,"rest64th");
smuflParents.put(254,"other-notation");

// "fClef8va" is put into smuflSymbols by both 230 and 255. For a java.util.Map the later value,
// 255, is kept, so the reverse lookup returns 255, while smuflNames still maps both codes to the
// name.
smuflNames.put(255,"fClef8va");
smuflParents.put(255,"other-notation");
smuflSymbols.put("fClef8va",255);

// Must be last
lockFontSpecificMaps();
        } catch (Exception e) {
            // Any exception from filling or locking the tables is wrapped with a message naming
            // the constructor. The wrapper is unchecked, which is why the constructor needs no
            // throws clause and why the static INSTANCE initialiser can invoke it.
            throw new FinaleFontRuntimeException(e, "EngraverFontSet constuctor");
        }
    }
}
