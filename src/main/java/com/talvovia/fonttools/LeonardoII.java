/*
 * Builds the single LeonardoII character table by filling lookup tables inherited from MusicFont,
 * so that codes from 32 to 255 are tied to notation names and categories. Each code's block writes
 * forward entries keyed by the integer code: names with parents, smuflNames with smuflParents, and
 * sometimes accidental, chord or notehead names. Where a code is the one to find by a string, it
 * also writes a reverse entry keyed by that string in symbols, smuflSymbols, acciSymbols,
 * chordSymbols, noteheadOpen or noteheadClosed. All filling happens once, in the private
 * constructor, which runs from the static field's initializer; getInstance hands out that one
 * object. The constructor finishes with lockFontSpecificMaps, and any exception on the way is
 * rethrown as FinaleFontRuntimeException.
 */
package com.talvovia.fonttools;

/**
 * <p>
 * The LeonardoII font.
 * </p>
 */
final class LeonardoII extends MusicFont {

	/**
	 * Created eagerly when the class is initialized, so the constructor runs at most once per
	 * class loader. The JVM's class-initialization locking makes the filled tables visible to
	 * every thread without further synchronization.
	 */
	private static final LeonardoII INSTANCE = new LeonardoII();

	/**
	 * Returns the object built at class initialization; every call returns that same object and
	 * none rebuilds the tables.
	 */
	public static LeonardoII getInstance() {
		return LeonardoII.INSTANCE;
	}

	/**
	 * Private so that INSTANCE is the only object; with the class final, there is one copy of
	 * these tables. A code may appear in some tables and not others: code 38 has only SMuFL
	 * entries and no general name. When two codes share a name, the reverse entry goes only on the
	 * code that lookup by that name should reach.
	 */
	private LeonardoII() {

		// Every put and the final lock sit inside one try, so a failure in any table is reported
		// with the same constructor context.
		try {

			// Code 32 is the lowest code used. The string 'none' maps back to 32 in both
			// noteheadOpen and noteheadClosed. The other codes named 'none' in noteheadNames (127,
			// 144 to 147, 202 to 205, 252 to 255) get no reverse entry, so lookup of 'none' by
			// name yields 32.
			names.put(32, "space");
			parents.put(32, "metronome");
			noteheadNames.put(32, "none");
			noteheadOpen.put("none", 32);
			noteheadClosed.put("none", 32);

			// Code 33 is also listed as a 'slash' notehead but has no open or closed reverse
			// entry, so 'slash' by name leads to 243. The tremolo series continues at 64 and 190,
			// and 'tremolo 0' is an alias on code 122.
			names.put(33, "tremolo 1");
			parents.put(33, "ornaments");
			symbols.put("tremolo 1", 33);
			noteheadNames.put(33, "slash");

			smuflNames.put(33, "tremolo1");
			smuflParents.put(33, "other-ornament");
			smuflSymbols.put("tremolo1", 33);

			// Two symbol keys, the bare and the qualified caesura name, both lead to 34, while
			// names keeps a single forward name.
			names.put(34, "caesura");
			parents.put(34, "articulations");
			symbols.put("caesura", 34);
			symbols.put("caesura normal", 34);

			smuflNames.put(34, "caesura");
			smuflParents.put(34, "other-articulation");
			smuflSymbols.put("caesura", 34);

			// Sharp is spread over two codes. Code 35 takes acciSymbols 'sharp', chordSymbols '#'
			// and the 'accidentalSharp' SMuFL reverse entry, while 73 takes general symbols
			// 'sharp'. The same name therefore resolves to 35 through acciSymbols and to 73
			// through symbols, and moving one reverse entry changes which glyph each path draws.
			names.put(35, "sharp");
			parents.put(35, "accidental-mark");

			acciNames.put(35, "sharp");
			acciSymbols.put("sharp", 35);
			chordNames.put(35, "#");
			chordSymbols.put("#", 35);

			smuflNames.put(35, "accidentalSharp");
			smuflParents.put(35, "other-notation");
			smuflSymbols.put("accidentalSharp", 35);

			// The accidental name 'other' has no acciSymbols entry, so code 36 cannot be found by
			// it; its SMuFL name is its only reverse route.
			names.put(36, "quarter-sharp");
			parents.put(36, "accidental-mark");

			acciNames.put(36, "other");

			smuflNames.put(36, "accidentalQuarterToneSharp4");
			smuflParents.put(36, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharp4", 36);

			names.put(37, "segno");
			parents.put(37, "direction-type");
			symbols.put("segno", 37);

			smuflNames.put(37, "segno");
			smuflParents.put(37, "other-direction");
			smuflSymbols.put("segno", 37);

			// Codes 38, 63, 66 and 67 have only SMuFL entries, with no names or parents. They are
			// found by SMuFL name but have no general name or category.
			smuflNames.put(38, "gClef");
			smuflParents.put(38, "other-notation");
			smuflSymbols.put("gClef", 38);

			// Code 39 and code 174 share the name 'staccatissimo'. Only 174 puts the symbols
			// entry, so lookup by that name gives 174, while each code keeps its own SMuFL wedge
			// name: below here, above at 174.
			names.put(39, "staccatissimo");
			parents.put(39, "articulations");

			smuflNames.put(39, "articStaccatissimoWedgeBelow");
			smuflParents.put(39, "other-articulation");
			smuflSymbols.put("articStaccatissimoWedgeBelow", 39);

			// The parentheses are filed under 'metronome' and also get chord pairs. That makes
			// this code findable as 'left paren', as '(' in the chord tables, or by its SMuFL
			// name; 41 mirrors this for the right side.
			names.put(40, "left paren");
			parents.put(40, "metronome");
			symbols.put("left paren", 40);
			chordNames.put(40, "(");
			chordSymbols.put("(", 40);

			smuflNames.put(40, "noteheadParenthesisLeft");
			smuflParents.put(40, "other-notation");
			smuflSymbols.put("noteheadParenthesisLeft", 40);

			names.put(41, "right paren");
			parents.put(41, "metronome");
			symbols.put("right paren", 41);
			chordNames.put(41, ")");
			chordSymbols.put(")", 41);

			smuflNames.put(41, "noteheadParenthesisRight");
			smuflParents.put(41, "other-notation");
			smuflSymbols.put("noteheadParenthesisRight", 41);

			// Pairs with 'pedal start' at code 161; both are direction-type entries whose SMuFL
			// parent is 'other-direction'.
			names.put(42, "pedal stop");
			parents.put(42, "direction-type");
			symbols.put("pedal stop", 42);

			smuflNames.put(42, "keyboardPedalUp");
			smuflParents.put(42, "other-direction");
			smuflSymbols.put("keyboardPedalUp", 42);

			// Code 43 doubles as a 'cross' notehead and as the chord '+'. Code 246 repeats the
			// 'stopped' name and the 'cross' notehead without a symbols entry, so 'stopped' by
			// name resolves to 43.
			names.put(43, "stopped");
			parents.put(43, "technical");
			symbols.put("stopped", 43);

			noteheadNames.put(43, "cross");
			chordNames.put(43, "+");
			chordSymbols.put("+", 43);

			smuflNames.put(43, "brassMuteClosed");
			smuflParents.put(43, "other-technical");
			smuflSymbols.put("brassMuteClosed", 43);

			// As at 34, the bare and the qualified breath-mark names both map back to 44.
			names.put(44, "breath-mark");
			parents.put(44, "articulations");
			symbols.put("breath-mark", 44);
			symbols.put("breath-mark comma", 44);

			smuflNames.put(44, "breathMarkComma");
			smuflParents.put(44, "other-articulation");
			smuflSymbols.put("breathMarkComma", 44);

			// Tenuto has one forward SMuFL name but two reverse ones: the Above and Below SMuFL
			// names both map back to 45. Asking for either draws the same glyph, while smuflNames
			// for 45 reports only the Above form. Staccato (46) and accent (62) use the same
			// two-to-one pattern.
			names.put(45, "tenuto");
			parents.put(45, "articulations");
			symbols.put("tenuto", 45);
			chordNames.put(45, "-");
			chordSymbols.put("-", 45);

			smuflNames.put(45, "articTenutoAbove");
			smuflParents.put(45, "other-articulation");
			smuflSymbols.put("articTenutoAbove", 45);
			smuflSymbols.put("articTenutoBelow", 45);

			names.put(46, "staccato");
			parents.put(46, "articulations");
			symbols.put("staccato", 46);

			smuflNames.put(46, "articStaccatoAbove");
			smuflParents.put(46, "other-articulation");
			smuflSymbols.put("articStaccatoAbove", 46);
			smuflSymbols.put("articStaccatoBelow", 46);

			// This forward SMuFL name has no smuflSymbols entry, so code 47 is readable by code
			// but cannot be found by that name.
			smuflNames.put(47, "unpitchedPercussionClef1");
			smuflParents.put(47, "other-notation");

			// Codes 48 to 57 hold the digits 0 to 9 in order, each serving both as a fingering and
			// as a time-signature digit, so digit n sits at 48 + n. For example, 'fingering 7' and
			// 'timeSig7' both map to 55. The tuplet digits use a separate, non-sequential set of
			// codes.
			names.put(48, "fingering 0");
			parents.put(48, "technical");
			symbols.put("fingering 0", 48);

			smuflNames.put(48, "timeSig0");
			smuflParents.put(48, "other-notation");
			smuflSymbols.put("timeSig0", 48);

			names.put(49, "fingering 1");
			parents.put(49, "technical");
			symbols.put("fingering 1", 49);

			smuflNames.put(49, "timeSig1");
			smuflParents.put(49, "other-notation");
			smuflSymbols.put("timeSig1", 49);

			names.put(50, "fingering 2");
			parents.put(50, "technical");
			symbols.put("fingering 2", 50);

			smuflNames.put(50, "timeSig2");
			smuflParents.put(50, "other-notation");
			smuflSymbols.put("timeSig2", 50);

			names.put(51, "fingering 3");
			parents.put(51, "technical");
			symbols.put("fingering 3", 51);

			smuflNames.put(51, "timeSig3");
			smuflParents.put(51, "other-notation");
			smuflSymbols.put("timeSig3", 51);

			names.put(52, "fingering 4");
			parents.put(52, "technical");
			symbols.put("fingering 4", 52);

			smuflNames.put(52, "timeSig4");
			smuflParents.put(52, "other-notation");
			smuflSymbols.put("timeSig4", 52);

			names.put(53, "fingering 5");
			parents.put(53, "technical");
			symbols.put("fingering 5", 53);

			smuflNames.put(53, "timeSig5");
			smuflParents.put(53, "other-notation");
			smuflSymbols.put("timeSig5", 53);

			names.put(54, "fingering 6");
			parents.put(54, "technical");
			symbols.put("fingering 6", 54);

			smuflNames.put(54, "timeSig6");
			smuflParents.put(54, "other-notation");
			smuflSymbols.put("timeSig6", 54);

			names.put(55, "fingering 7");
			parents.put(55, "technical");
			symbols.put("fingering 7", 55);

			smuflNames.put(55, "timeSig7");
			smuflParents.put(55, "other-notation");
			smuflSymbols.put("timeSig7", 55);

			names.put(56, "fingering 8");
			parents.put(56, "technical");
			symbols.put("fingering 8", 56);

			smuflNames.put(56, "timeSig8");
			smuflParents.put(56, "other-notation");
			smuflSymbols.put("timeSig8", 56);

			names.put(57, "fingering 9");
			parents.put(57, "technical");
			symbols.put("fingering 9", 57);

			smuflNames.put(57, "timeSig9");
			smuflParents.put(57, "other-notation");
			smuflSymbols.put("timeSig9", 57);

			// Grace-note glyphs at 58, 59 and 201 are stored under SMuFL names. Code 59 also gets
			// the general name 'eighth' but no symbols entry, so 'eighth' by name resolves to 101.
			smuflNames.put(58, "graceNoteAppoggiaturaStemDown");
			smuflParents.put(58, "other-notation");
			smuflSymbols.put("graceNoteAppoggiaturaStemDown", 58);

			names.put(59, "eighth");
			parents.put(59, "metronome");

			smuflNames.put(59, "graceNoteAppoggiaturaStemUp");
			smuflParents.put(59, "other-notation");
			smuflSymbols.put("graceNoteAppoggiaturaStemUp", 59);

			// Detached-legato is split across two codes. Code 60 holds the below form with no
			// symbols entry, and 248 holds the above form together with the symbols key.
			names.put(60, "detached-legato");
			parents.put(60, "articulations");

			smuflNames.put(60, "articTenutoStaccatoBelow");
			smuflParents.put(60, "other-articulation");
			smuflSymbols.put("articTenutoStaccatoBelow", 60);

			smuflNames.put(61, "staff5Lines");
			smuflParents.put(61, "other-notation");
			smuflSymbols.put("staff5Lines", 61);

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

			names.put(64, "tremolo 2");
			parents.put(64, "ornaments");
			symbols.put("tremolo 2", 64);

			smuflNames.put(64, "tremolo2");
			smuflParents.put(64, "other-ornament");
			smuflSymbols.put("tremolo2", 64);

			// Code 65 takes the accidental reverse entry for 'flat paren', while 123 takes the
			// general symbols entry for the same name. This is the same split as sharp at 35 and
			// 73.
			names.put(65, "flat paren");
			parents.put(65, "accidental-mark");

			acciNames.put(65, "flat paren");
			acciSymbols.put("flat paren", 65);

			smuflNames.put(65, "accidentalFlatParens");
			smuflParents.put(65, "other-notation");
			smuflSymbols.put("accidentalFlatParens", 65);

			smuflNames.put(66, "cClef");
			smuflParents.put(66, "other-notation");
			smuflSymbols.put("cClef", 66);

			smuflNames.put(67, "timeSigCutCommon");
			smuflParents.put(67, "other-notation");
			smuflSymbols.put("timeSigCutCommon", 67);

			// Each dynamic maps its marking text to its code, such as 'mf' to 70, beside a SMuFL
			// dynamic name. The dynamics are spread through the range rather than kept in one run.
			names.put(70, "mf");
			parents.put(70, "dynamics");
			symbols.put("mf", 70);

			smuflNames.put(70, "dynamicMF");
			smuflParents.put(70, "other-dynamics");
			smuflSymbols.put("dynamicMF", 70);

			// This forward SMuFL name has no reverse entry here; the key 'articStressAbove' in
			// smuflSymbols resolves to 152.
			smuflNames.put(71, "articStressAbove");
			smuflParents.put(71, "other-articulation");

			// Reverse SMuFL keys can come in pairs: 'noteHalfDown' and 'metNoteHalfDown' both map
			// to 72, so the plain note and its metronome name share one glyph. The same pairing
			// appears at 88, 101, 104, 113, 119 and 120.
			smuflNames.put(72, "noteHalfDown");
			smuflParents.put(72, "other-notation");
			smuflSymbols.put("noteHalfDown", 72);
			smuflSymbols.put("metNoteHalfDown", 72);

			// The second sharp code holds the general symbols 'sharp' and a forward SMuFL name but
			// no smuflSymbols entry, so 'accidentalSharp' still resolves to 35.
			names.put(73, "sharp");
			parents.put(73, "accidental-mark");
			symbols.put("sharp", 73);

			acciNames.put(73, "sharp");

			smuflNames.put(73, "accidentalSharp");
			smuflParents.put(73, "other-notation");

			smuflNames.put(74, "flag8thDown");
			smuflParents.put(74, "other-notation");
			smuflSymbols.put("flag8thDown", 74);

			// Codes 75 and 107 are both named 'beat-unit-dot'. Only 107 puts the symbols and
			// smuflSymbols reverse entries, so both lookups by name land on 107.
			names.put(75, "beat-unit-dot");
			parents.put(75, "metronome");

			smuflNames.put(75, "augmentationDot");
			smuflParents.put(75, "other-notation");

			// 'mordent' resolves to 77 through symbols and 'ornamentMordentInverted' through
			// smuflSymbols, so both tables lead to the same code.
			names.put(77, "mordent");
			parents.put(77, "ornaments");
			symbols.put("mordent", 77);

			smuflNames.put(77, "ornamentMordentInverted");
			smuflParents.put(77, "other-ornament");
			smuflSymbols.put("ornamentMordentInverted", 77);

			// Natural paren is split like flat paren: 78 takes the accidental reverse entry and
			// 210 takes the general symbols entry.
			names.put(78, "natural paren");
			parents.put(78, "accidental-mark");

			acciNames.put(78, "natural paren");
			acciSymbols.put("natural paren", 78);

			smuflNames.put(78, "accidentalNaturalParens");
			smuflParents.put(78, "other-notation");
			smuflSymbols.put("accidentalNaturalParens", 78);

			// An unfilled diamond notehead with no noteheadOpen entry. Finding 'diamond' by name
			// goes to 225 for open and 226 for closed, which leaves 79 and 124 reachable only by
			// code or SMuFL name. noteheadFilled holds the strings 'yes' or 'no', not booleans.
			noteheadNames.put(79, "diamond");
			noteheadFilled.put(79, "no");

			smuflNames.put(79, "noteheadDiamondHalfWide");
			smuflParents.put(79, "other-notation");
			smuflSymbols.put("noteheadDiamondHalfWide", 79);

			names.put(80, "mp");
			parents.put(80, "dynamics");
			symbols.put("mp", 80);

			smuflNames.put(80, "dynamicMP");
			smuflParents.put(80, "other-dynamics");
			smuflSymbols.put("dynamicMP", 80);

			smuflNames.put(82, "flag16thDown");
			smuflParents.put(82, "other-notation");
			smuflSymbols.put("flag16thDown", 82);

			names.put(83, "sf");
			parents.put(83, "dynamics");
			symbols.put("sf", 83);

			smuflNames.put(83, "dynamicSforzando1");
			smuflParents.put(83, "other-dynamics");
			smuflSymbols.put("dynamicSforzando1", 83);

			// Both 'turn' and 'delayed-turn' map back to 84, so the delayed form draws the same
			// glyph; 216 repeats this for the inverted turn.
			names.put(84, "turn");
			parents.put(84, "ornaments");
			symbols.put("turn", 84);
			symbols.put("delayed-turn", 84);

			smuflNames.put(84, "ornamentTurn");
			smuflParents.put(84, "other-ornament");
			smuflSymbols.put("ornamentTurn", 84);

			// The forward name is the qualified upright form, but bare 'fermata' also maps back
			// here, so an unqualified fermata draws the upright glyph. The inverted form at 117
			// has only its qualified name.
			names.put(85, "fermata upright");
			parents.put(85, "notations");
			symbols.put("fermata", 85);
			symbols.put("fermata upright", 85);

			smuflNames.put(85, "fermataAbove");
			smuflParents.put(85, "other-notation");
			smuflSymbols.put("fermataAbove", 85);

			smuflNames.put(86, "gClef8vb");
			smuflParents.put(86, "other-notation");
			smuflSymbols.put("gClef8vb", 86);

			// Breve is split across two codes. Code 87 carries 'breve' and 'noteheadDoubleWhole'
			// in the reverse tables, while 128 shares the general name and has only the alternate
			// SMuFL reverse entry.
			names.put(87, "breve");
			parents.put(87, "metronome");
			symbols.put("breve", 87);

			smuflNames.put(87, "noteheadDoubleWhole");
			smuflParents.put(87, "other-notation");
			smuflSymbols.put("noteheadDoubleWhole", 87);

			smuflNames.put(88, "note16thDown");
			smuflParents.put(88, "other-notation");
			smuflSymbols.put("note16thDown", 88);
			smuflSymbols.put("metNote16thDown", 88);

			names.put(90, "fz");
			parents.put(90, "dynamics");
			symbols.put("fz", 90);

			smuflNames.put(90, "dynamicForzando");
			smuflParents.put(90, "other-dynamics");
			smuflSymbols.put("dynamicForzando", 90);

			// Code 91 owns general symbols 'sharp paren', while 97 owns the acciSymbols entry and
			// the SMuFL reverse entry for the parenthesized sharp.
			names.put(91, "sharp paren");
			parents.put(91, "accidental-mark");
			symbols.put("sharp paren", 91);

			acciNames.put(91, "sharp paren");

			smuflNames.put(91, "accidentalSharpParens");
			smuflParents.put(91, "other-notation");

			smuflNames.put(92, "barlineSingle");
			smuflParents.put(92, "other-notation");
			smuflSymbols.put("barlineSingle", 92);

			// Code 93 has two roles: a parenthesized double-sharp with the general symbols entry,
			// and the 'x paren' notehead. That notehead maps back to 93 in both noteheadOpen and
			// noteheadClosed, so the filled state does not change the result. The accidental
			// reverse entry for this name is at 129.
			names.put(93, "double-sharp paren");
			parents.put(93, "accidental-mark");
			symbols.put("double-sharp paren", 93);

			acciNames.put(93, "double-sharp paren");

			noteheadNames.put(93, "x paren");
			noteheadOpen.put("x paren", 93);
			noteheadClosed.put("x paren", 93);

			// Bare 'strong-accent' maps to the upward form 94, the same default as fermata at 85.
			// The downward form is only reachable as 'strong-accent down' at 118.
			names.put(94, "strong-accent up");
			parents.put(94, "articulations");
			symbols.put("strong-accent", 94);
			symbols.put("strong-accent up", 94);

			smuflNames.put(94, "articMarcatoAbove");
			smuflParents.put(94, "other-articulation");
			smuflSymbols.put("articMarcatoAbove", 94);

			smuflNames.put(95, "legerLine");
			smuflParents.put(95, "other-notation");
			smuflSymbols.put("legerLine", 95);

			// The ottava-style words codes (96, 195, 215, 219) have a forward name and a SMuFL
			// reverse entry but no symbols entry, so they are not found by their general name.
			names.put(96, "words 15mb");
			parents.put(96, "direction-type");

			smuflNames.put(96, "quindicesimaBassaMb");
			smuflParents.put(96, "other-notation");
			smuflSymbols.put("quindicesimaBassaMb", 96);

			names.put(97, "sharp paren");
			parents.put(97, "accidental-mark");

			acciNames.put(97, "sharp paren");
			acciSymbols.put("sharp paren", 97);

			smuflNames.put(97, "accidentalSharpParens");
			smuflParents.put(97, "other-notation");
			smuflSymbols.put("accidentalSharpParens", 97);

			// Code 98 is the accidental and chord flat: acciSymbols 'flat', chordSymbols 'b' and
			// 'accidentalFlat' all resolve here, while general symbols 'flat' resolves to 105.
			names.put(98, "flat");
			parents.put(98, "accidental-mark");

			acciNames.put(98, "flat");
			acciSymbols.put("flat", 98);
			chordNames.put(98, "b");
			chordSymbols.put("b", 98);

			smuflNames.put(98, "accidentalFlat");
			smuflParents.put(98, "other-notation");
			smuflSymbols.put("accidentalFlat", 98);

			smuflNames.put(99, "timeSigCommon");
			smuflParents.put(99, "other-notation");
			smuflSymbols.put("timeSigCommon", 99);

			// General symbols 'eighth' lands here rather than on 59, which shares the name.
			names.put(101, "eighth");
			parents.put(101, "metronome");
			symbols.put("eighth", 101);

			smuflNames.put(101, "note8thUp");
			smuflParents.put(101, "other-notation");
			smuflSymbols.put("note8thUp", 101);
			smuflSymbols.put("metNote8thUp", 101);

			names.put(102, "f");
			parents.put(102, "dynamics");
			symbols.put("f", 102);

			smuflNames.put(102, "dynamicForte");
			smuflParents.put(102, "other-dynamics");
			smuflSymbols.put("dynamicForte", 102);

			names.put(103, "arpeggiate");
			parents.put(103, "notations");
			symbols.put("arpeggiate", 103);

			smuflNames.put(103, "wiggleArpeggiatoUp");
			smuflParents.put(103, "other-notation");
			smuflSymbols.put("wiggleArpeggiatoUp", 103);

			names.put(104, "half");
			parents.put(104, "metronome");
			symbols.put("half", 104);

			smuflNames.put(104, "noteHalfUp");
			smuflParents.put(104, "other-notation");
			smuflSymbols.put("noteHalfUp", 104);
			smuflSymbols.put("metNoteHalfUp", 104);

			// The second flat code holds only the general symbols reverse entry; it has no
			// accidental or SMuFL reverse key.
			names.put(105, "flat");
			parents.put(105, "accidental-mark");
			symbols.put("flat", 105);

			acciNames.put(105, "flat");

			smuflNames.put(105, "accidentalFlat");
			smuflParents.put(105, "other-notation");

			smuflNames.put(106, "flag8thUp");
			smuflParents.put(106, "other-notation");
			smuflSymbols.put("flag8thUp", 106);

			names.put(107, "beat-unit-dot");
			parents.put(107, "metronome");
			symbols.put("beat-unit-dot", 107);

			smuflNames.put(107, "augmentationDot");
			smuflParents.put(107, "other-notation");
			smuflSymbols.put("augmentationDot", 107);

			// Codes 108 and 121 are both filled 'normal paren' noteheads. Only 108 puts the SMuFL
			// reverse entry, and neither has a noteheadOpen or noteheadClosed entry.
			noteheadNames.put(108, "normal paren");
			noteheadFilled.put(108, "yes");

			smuflNames.put(108, "noteheadBlackParens");
			smuflParents.put(108, "other-notation");
			smuflSymbols.put("noteheadBlackParens", 108);

			// Besides its own name, the key 'shake' is an alias for code 109.
			names.put(109, "inverted-mordent");
			parents.put(109, "ornaments");
			symbols.put("inverted-mordent", 109);
			symbols.put("shake", 109);

			smuflNames.put(109, "ornamentMordent");
			smuflParents.put(109, "other-ornament");
			smuflSymbols.put("ornamentMordent", 109);

			// Natural follows the flat pattern: acciSymbols 'natural', chordSymbols 'n' and
			// 'accidentalNatural' lead here, while general symbols 'natural' leads to 233.
			names.put(110, "natural");
			parents.put(110, "accidental-mark");

			acciNames.put(110, "natural");
			acciSymbols.put("natural", 110);
			chordNames.put(110, "n");
			chordSymbols.put("n", 110);

			smuflNames.put(110, "accidentalNatural");
			smuflParents.put(110, "other-notation");
			smuflSymbols.put("accidentalNatural", 110);

			// This escaped chord character is also the chord name for 247. Only 247 puts it into
			// chordSymbols, so a chord lookup by that character gives 247, and 111 appears in the
			// chord tables only by code.
			names.put(111, "harmonic");
			parents.put(111, "technical");
			symbols.put("harmonic", 111);
			chordNames.put(111, "\u00b0");

			smuflNames.put(111, "stringsHarmonic");
			smuflParents.put(111, "other-technical");
			smuflSymbols.put("stringsHarmonic", 111);

			names.put(112, "p");
			parents.put(112, "dynamics");
			symbols.put("p", 112);

			smuflNames.put(112, "dynamicPiano");
			smuflParents.put(112, "other-dynamics");
			smuflSymbols.put("dynamicPiano", 112);

			names.put(113, "quarter");
			parents.put(113, "metronome");
			symbols.put("quarter", 113);

			smuflNames.put(113, "noteQuarterUp");
			smuflParents.put(113, "other-notation");
			smuflSymbols.put("noteQuarterUp", 113);
			smuflSymbols.put("metNoteQuarterUp", 113);

			smuflNames.put(114, "flag16thUp");
			smuflParents.put(114, "other-notation");
			smuflSymbols.put("flag16thUp", 114);

			// Dynamic letters and combinations such as 's' at 115, 'sff' at 189 and 'ffz' at 242
			// use the parent 'other-dynamics' and have no symbols entry.
			names.put(115, "s");
			parents.put(115, "other-dynamics");

			smuflNames.put(115, "dynamicSforzando");
			smuflParents.put(115, "other-dynamics");
			smuflSymbols.put("dynamicSforzando", 115);

			smuflNames.put(116, "fClef8vb");
			smuflParents.put(116, "other-notation");
			smuflSymbols.put("fClef8vb", 116);

			names.put(117, "fermata inverted");
			parents.put(117, "notations");
			symbols.put("fermata inverted", 117);

			smuflNames.put(117, "fermataBelow");
			smuflParents.put(117, "other-notation");
			smuflSymbols.put("fermataBelow", 117);

			names.put(118, "strong-accent down");
			parents.put(118, "articulations");
			symbols.put("strong-accent down", 118);

			smuflNames.put(118, "articMarcatoBelow");
			smuflParents.put(118, "other-articulation");
			smuflSymbols.put("articMarcatoBelow", 118);

			// Code 119 is both the 'whole' metronome note and an unfilled 'normal' notehead. It
			// has no noteheadOpen entry, so an open lookup of 'normal' resolves to 250.
			names.put(119, "whole");
			parents.put(119, "metronome");
			symbols.put("whole", 119);

			noteheadNames.put(119, "normal");
			noteheadFilled.put(119, "no");

			smuflNames.put(119, "noteheadWhole");
			smuflParents.put(119, "other-notation");
			smuflSymbols.put("noteheadWhole", 119);
			smuflSymbols.put("metNoteWhole", 119);

			names.put(120, "16th");
			parents.put(120, "metronome");
			symbols.put("16th", 120);

			smuflNames.put(120, "note16thUp");
			smuflParents.put(120, "other-notation");
			smuflSymbols.put("note16thUp", 120);
			smuflSymbols.put("metNote16thUp", 120);

			noteheadNames.put(121, "normal paren");
			noteheadFilled.put(121, "yes");

			smuflNames.put(121, "noteheadBlackParens");
			smuflParents.put(121, "other-notation");

			// Besides 'z', the key 'tremolo 0' maps to this code, joining the tremolo series at
			// 33, 64 and 190.
			names.put(122, "z");
			parents.put(122, "other-dynamics");
			symbols.put("z", 122);
			symbols.put("tremolo 0", 122);

			smuflNames.put(122, "dynamicZ");
			smuflParents.put(122, "other-dynamics");
			smuflSymbols.put("dynamicZ", 122);

			names.put(123, "flat paren");
			parents.put(123, "accidental-mark");
			symbols.put("flat paren", 123);

			acciNames.put(123, "flat paren");

			smuflNames.put(123, "accidentalFlatParens");
			smuflParents.put(123, "other-notation");

			noteheadNames.put(124, "diamond");
			noteheadFilled.put(124, "no");

			smuflNames.put(124, "noteheadSlashDiamondWhite");
			smuflParents.put(124, "other-notation");
			smuflSymbols.put("noteheadSlashDiamondWhite", 124);

			// Only the words entries '( )' and '=' at 131 put a symbols key; the other words codes
			// are forward-only in the general tables.
			names.put(125, "words ( )");
			parents.put(125, "direction-type");
			symbols.put("words ( )", 125);

			smuflNames.put(125, "noteheadParenthesis");
			smuflParents.put(125, "other-notation");
			smuflSymbols.put("noteheadParenthesis", 125);

			names.put(126, "wavy-line");
			parents.put(126, "ornaments");
			symbols.put("wavy-line", 126);

			smuflNames.put(126, "wiggleTrill");
			smuflParents.put(126, "other-notation");
			smuflSymbols.put("wiggleTrill", 126);

			noteheadNames.put(127, "none");

			names.put(128, "breve");
			parents.put(128, "metronome");

			smuflNames.put(128, "noteheadDoubleWholeAlt");
			smuflParents.put(128, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeAlt", 128);

			// This code holds the accidental reverse entry for 'double-sharp paren' but has no
			// SMuFL entries.
			names.put(129, "double-sharp paren");
			parents.put(129, "accidental-mark");

			acciNames.put(129, "double-sharp paren");
			acciSymbols.put("double-sharp paren", 129);

			names.put(130, "sfp");
			parents.put(130, "dynamics");
			symbols.put("sfp", 130);

			smuflNames.put(130, "dynamicSforzandoPiano");
			smuflParents.put(130, "other-dynamics");
			smuflSymbols.put("dynamicSforzandoPiano", 130);

			names.put(131, "words =");
			parents.put(131, "direction-type");
			symbols.put("words =", 131);

			// Codes 134, 135 and 213 are 'slash' noteheads without open or closed reverse entries.
			// Both 135 and 213 put 'noteheadSlashHorizontalEnds' into smuflSymbols; if a repeated
			// key replaces the earlier value, as a Map put does, that name resolves to 213.
			noteheadNames.put(134, "slash");

			smuflNames.put(134, "noteheadSlashWhiteHalf");
			smuflParents.put(134, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteHalf", 134);

			noteheadNames.put(135, "slash");

			smuflNames.put(135, "noteheadSlashHorizontalEnds");
			smuflParents.put(135, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", 135);

			// The forward name lists every modifier, and the reverse keys cover each combination.
			// There are two base words, doit and scoop, each with any subset of wavy, straight and
			// short in that order, so 2 × 2 × 2 × 2 = 16 keys all map to 136. A different order,
			// such as 'doit short wavy', is not a key.
			names.put(136, "doit wavy straight short");
			parents.put(136, "articulations");
			symbols.put("doit", 136);
			symbols.put("doit wavy", 136);
			symbols.put("doit short", 136);
			symbols.put("doit straight", 136);
			symbols.put("doit wavy short", 136);
			symbols.put("doit straight short", 136);
			symbols.put("doit wavy straight", 136);
			symbols.put("doit wavy straight short", 136);
			symbols.put("scoop", 136);
			symbols.put("scoop wavy", 136);
			symbols.put("scoop short", 136);
			symbols.put("scoop straight", 136);
			symbols.put("scoop wavy short", 136);
			symbols.put("scoop straight short", 136);
			symbols.put("scoop wavy straight", 136);
			symbols.put("scoop wavy straight short", 136);

			smuflNames.put(136, "brassLiftShort");
			smuflParents.put(136, "other-articulation");
			smuflSymbols.put("brassLiftShort", 136);

			// The same 16-key scheme is used for falloff and plop with wavy, straight and short.
			// The bare 'falloff' and 'plop' keys are put again for 148. If a repeated key replaces
			// the earlier value, those two end at 148, while keys naming wavy, straight or short
			// stay at 137.
			names.put(137, "falloff wavy straight short");
			parents.put(137, "articulations");
			symbols.put("falloff", 137);
			symbols.put("falloff wavy", 137);
			symbols.put("falloff short", 137);
			symbols.put("falloff straight", 137);
			symbols.put("falloff wavy short", 137);
			symbols.put("falloff straight short", 137);
			symbols.put("falloff wavy straight", 137);
			symbols.put("falloff wavy straight short", 137);
			symbols.put("plop", 137);
			symbols.put("plop wavy", 137);
			symbols.put("plop short", 137);
			symbols.put("plop straight", 137);
			symbols.put("plop wavy short", 137);
			symbols.put("plop straight short", 137);
			symbols.put("plop wavy straight", 137);
			symbols.put("plop wavy straight short", 137);

			smuflNames.put(137, "brassFallRoughShort");
			smuflParents.put(137, "other-articulation");
			smuflSymbols.put("brassFallRoughShort", 137);

			noteheadNames.put(138, "circle-x");
			noteheadOpen.put("circle-x", 138);
			noteheadClosed.put("circle-x", 138);

			smuflNames.put(138, "noteheadCircleX");
			smuflParents.put(138, "other-notation");
			smuflSymbols.put("noteheadCircleX", 138);

			names.put(139, "flat-flat");
			parents.put(139, "accidental-mark");
			symbols.put("flat-flat", 139);

			acciNames.put(139, "flat-flat");

			smuflNames.put(139, "accidentalDoubleFlat");
			smuflParents.put(139, "other-notation");

			names.put(140, "flat-flat paren");
			parents.put(140, "accidental-mark");

			acciNames.put(140, "flat-flat paren");
			acciSymbols.put("flat-flat paren", 140);

			names.put(141, "sffz");
			parents.put(141, "dynamics");
			symbols.put("sffz", 141);

			smuflNames.put(141, "dynamicSforzatoFF");
			smuflParents.put(141, "other-dynamics");
			smuflSymbols.put("dynamicSforzatoFF", 141);

			names.put(142, "spiccato");
			parents.put(142, "articulations");

			smuflNames.put(142, "articStaccatissimoBelow");
			smuflParents.put(142, "other-articulation");
			smuflSymbols.put("articStaccatissimoBelow", 142);

			names.put(143, "spiccato");
			parents.put(143, "articulations");
			symbols.put("spiccato", 143);

			smuflNames.put(143, "articStaccatissimoAbove");
			smuflParents.put(143, "other-articulation");
			smuflSymbols.put("articStaccatissimoAbove", 143);

			noteheadNames.put(144, "none");

			noteheadNames.put(145, "none");

			noteheadNames.put(146, "none");

			noteheadNames.put(147, "none");

			// Falloff and plop with any subset of solid, curved and medium give 2 × 8 = 16 keys
			// mapping to 148. Because this block runs after 137, it decides bare 'falloff' and
			// 'plop' when repeated keys replace earlier values; swapping the blocks would change
			// which glyph an unqualified falloff draws.
			names.put(148, "falloff solid curved medium");
			parents.put(148, "articulations");
			symbols.put("falloff", 148);
			symbols.put("falloff medium", 148);
			symbols.put("falloff solid", 148);
			symbols.put("falloff solid medium", 148);
			symbols.put("falloff curved", 148);
			symbols.put("falloff curved medium", 148);
			symbols.put("falloff solid curved", 148);
			symbols.put("falloff solid curved medium", 148);
			symbols.put("plop", 148);
			symbols.put("plop medium", 148);
			symbols.put("plop solid", 148);
			symbols.put("plop solid medium", 148);
			symbols.put("plop curved", 148);
			symbols.put("plop curved medium", 148);
			symbols.put("plop solid curved", 148);
			symbols.put("plop solid curved medium", 148);

			smuflNames.put(148, "brassFallLipMedium");
			smuflParents.put(148, "other-articulation");
			smuflSymbols.put("brassFallLipMedium", 148);

			// Doit gets all eight solid, curved and medium combinations, but scoop gets only the
			// four containing 'medium'. Bare 'doit' is put again here, while bare 'scoop' stays at
			// 136, and 'scoop solid' is not a key at all. Traced with replacing puts, 'doit' gives
			// 149, 'scoop' gives 136 and 'scoop medium' gives 149.
			names.put(149, "doit solid curved medium");
			parents.put(149, "articulations");
			symbols.put("doit", 149);
			symbols.put("doit medium", 149);
			symbols.put("doit solid", 149);
			symbols.put("doit solid medium", 149);
			symbols.put("doit curved", 149);
			symbols.put("doit curved medium", 149);
			symbols.put("doit solid curved", 149);
			symbols.put("doit solid curved medium", 149);
			symbols.put("scoop medium", 149);
			symbols.put("scoop solid medium", 149);
			symbols.put("scoop curved medium", 149);
			symbols.put("scoop solid curved medium", 149);

			smuflNames.put(149, "brassDoitMedium");
			smuflParents.put(149, "other-articulation");
			smuflSymbols.put("brassDoitMedium", 149);

			// Codes 150 and 222 are both 'coda'. Code 150 holds the symbols and smuflSymbols
			// reverse entries, and 222 has forward names only.
			names.put(150, "coda");
			parents.put(150, "direction-type");
			symbols.put("coda", 150);

			smuflNames.put(150, "coda");
			smuflParents.put(150, "other-direction");
			smuflSymbols.put("coda", 150);

			// 'double-sharp' goes into acciSymbols here and again at 220, so with replacing puts
			// the accidental lookup ends at 220, while the general symbols entry stays at 151.
			// Code 151 also names an 'x' notehead, but 'x' by name resolves to 192, which holds
			// the open and closed entries.
			names.put(151, "double-sharp");
			parents.put(151, "accidental-mark");
			symbols.put("double-sharp", 151);

			acciNames.put(151, "double-sharp");
			acciSymbols.put("double-sharp", 151);
			noteheadNames.put(151, "x");

			smuflNames.put(151, "accidentalDoubleSharp");
			smuflParents.put(151, "other-notation");
			smuflSymbols.put("accidentalDoubleSharp", 151);

			// Stress and unstress each take two codes, above (152, 154) and below (153, 155). The
			// general name maps back only to the above code, and each SMuFL name maps to its own
			// code.
			names.put(152, "stress");
			parents.put(152, "articulations");
			symbols.put("stress", 152);

			smuflNames.put(152, "articStressAbove");
			smuflParents.put(152, "other-articulation");
			smuflSymbols.put("articStressAbove", 152);

			names.put(153, "stress");
			parents.put(153, "articulations");

			smuflNames.put(153, "articStressBelow");
			smuflParents.put(153, "other-articulation");
			smuflSymbols.put("articStressBelow", 153);

			names.put(154, "unstress");
			parents.put(154, "articulations");
			symbols.put("unstress", 154);

			smuflNames.put(154, "articUnstressAbove");
			smuflParents.put(154, "other-articulation");
			smuflSymbols.put("articUnstressAbove", 154);

			names.put(155, "unstress");
			parents.put(155, "articulations");

			smuflNames.put(155, "articUnstressBelow");
			smuflParents.put(155, "other-articulation");
			smuflSymbols.put("articUnstressBelow", 155);

			names.put(156, "thumb-position");
			parents.put(156, "technical");
			symbols.put("thumb-position", 156);

			smuflNames.put(156, "stringsThumbPosition");
			smuflParents.put(156, "other-technical");
			smuflSymbols.put("stringsThumbPosition", 156);

			// Four spiccato codes (142, 143, 157, 158) share the name. Only 143 takes the symbols
			// entry, so 'spiccato' by name gives the staccatissimo-above glyph, while each stroke
			// or wedge form stays reachable by its SMuFL name.
			names.put(157, "spiccato");
			parents.put(157, "articulations");

			smuflNames.put(157, "articStaccatissimoStrokeAbove");
			smuflParents.put(157, "other-articulation");
			smuflSymbols.put("articStaccatissimoStrokeAbove", 157);

			names.put(158, "spiccato");
			parents.put(158, "articulations");

			smuflNames.put(158, "articStaccatissimoStrokeBelow");
			smuflParents.put(158, "other-articulation");
			smuflSymbols.put("articStaccatissimoStrokeBelow", 158);

			// The second segno has no symbols entry, so 'segno' by name resolves to 37; this code
			// is reached by its own SMuFL name.
			names.put(159, "segno");
			parents.put(159, "direction-type");

			smuflNames.put(159, "segnoSerpent1");
			smuflParents.put(159, "other-direction");
			smuflSymbols.put("segnoSerpent1", 159);

			smuflNames.put(160, "gClef8va");
			smuflParents.put(160, "other-notation");
			smuflSymbols.put("gClef8va", 160);

			names.put(161, "pedal start");
			parents.put(161, "direction-type");
			symbols.put("pedal start", 161);

			smuflNames.put(161, "keyboardPedalPed");
			smuflParents.put(161, "other-direction");
			smuflSymbols.put("keyboardPedalPed", 161);

			// Tuplet digits are stored under 'metronome' with bare digit keys, distinct from the
			// 'fingering n' keys. Their codes are not in digit order: 0 at 188, 1 at 193, 2 at
			// 170, 3 at 163, 4 at 162, 5 at 176, 6 at 164, 7 at 166, 8 at 165 and 9 at 187.
			names.put(162, "4");
			parents.put(162, "metronome");
			symbols.put("4", 162);

			smuflNames.put(162, "tuplet4");
			smuflParents.put(162, "other-notation");
			smuflSymbols.put("tuplet4", 162);

			names.put(163, "3");
			parents.put(163, "metronome");
			symbols.put("3", 163);

			smuflNames.put(163, "tuplet3");
			smuflParents.put(163, "other-notation");
			smuflSymbols.put("tuplet3", 163);

			names.put(164, "6");
			parents.put(164, "metronome");
			symbols.put("6", 164);

			smuflNames.put(164, "tuplet6");
			smuflParents.put(164, "other-notation");
			smuflSymbols.put("tuplet6", 164);

			names.put(165, "8");
			parents.put(165, "metronome");
			symbols.put("8", 165);

			smuflNames.put(165, "tuplet8");
			smuflParents.put(165, "other-notation");
			smuflSymbols.put("tuplet8", 165);

			names.put(166, "7");
			parents.put(166, "metronome");
			symbols.put("7", 166);

			smuflNames.put(166, "tuplet7");
			smuflParents.put(166, "other-notation");
			smuflSymbols.put("tuplet7", 166);

			names.put(167, "sfz");
			parents.put(167, "dynamics");
			symbols.put("sfz", 167);

			smuflNames.put(167, "dynamicSforzato");
			smuflParents.put(167, "other-dynamics");
			smuflSymbols.put("dynamicSforzato", 167);

			// Rests use the general parent 'other-direction' while their SMuFL parent is
			// 'other-notation'. Each rest maps back from both its general name and its SMuFL name;
			// the others are at 183, 197, 206, 227, 228, 229, 238, 240 and 244.
			names.put(168, "32nd-rest");
			parents.put(168, "other-direction");
			symbols.put("32nd-rest", 168);

			smuflNames.put(168, "rest32nd");
			smuflParents.put(168, "other-notation");
			smuflSymbols.put("rest32nd", 168);

			// This second 'quarter' code has forward entries only; 'quarter' and 'noteQuarterUp'
			// by name both lead to 113.
			names.put(169, "quarter");
			parents.put(169, "metronome");

			smuflNames.put(169, "noteQuarterUp");
			smuflParents.put(169, "other-notation");

			names.put(170, "2");
			parents.put(170, "metronome");
			symbols.put("2", 170);

			smuflNames.put(170, "tuplet2");
			smuflParents.put(170, "other-notation");
			smuflSymbols.put("tuplet2", 170);

			// Trill marks with an accidental (171, 198, 245) each map from their qualified name,
			// while the plain 'trill-mark' is at 217.
			names.put(171, "trill-mark sharp");
			parents.put(171, "ornaments");
			symbols.put("trill-mark sharp", 171);
			smuflNames.put(171, "ornamentTrillSharpAbove");
			smuflParents.put(171, "other-ornament");
			smuflSymbols.put("ornamentTrillSharpAbove", 171);

			// As at 94, the unqualified 'strong-accent staccato' resolves to the upward form; the
			// downward form is code 232.
			names.put(172, "strong-accent up staccato");
			parents.put(172, "articulations");
			symbols.put("strong-accent staccato", 172);
			symbols.put("strong-accent up staccato", 172);

			smuflNames.put(172, "articMarcatoStaccatoAbove");
			smuflParents.put(172, "other-articulation");
			smuflSymbols.put("articMarcatoStaccatoAbove", 172);

			// Accent tenuto is split: 173 is the below form without a symbols key, and 177, the
			// above form, holds it. Accent staccato at 223 and 249 is split the same way.
			names.put(173, "accent tenuto");
			parents.put(173, "articulations");

			smuflNames.put(173, "articTenutoAccentBelow");
			smuflParents.put(173, "other-articulation");
			smuflSymbols.put("articTenutoAccentBelow", 173);

			names.put(174, "staccatissimo");
			parents.put(174, "articulations");
			symbols.put("staccatissimo", 174);

			smuflNames.put(174, "articStaccatissimoWedgeAbove");
			smuflParents.put(174, "other-articulation");
			smuflSymbols.put("articStaccatissimoWedgeAbove", 174);

			names.put(175, "pppp");
			parents.put(175, "dynamics");
			symbols.put("pppp", 175);

			smuflNames.put(175, "dynamicPPPP");
			smuflParents.put(175, "other-dynamics");
			smuflSymbols.put("dynamicPPPP", 175);

			names.put(176, "5");
			parents.put(176, "metronome");
			symbols.put("5", 176);

			smuflNames.put(176, "tuplet5");
			smuflParents.put(176, "other-notation");
			smuflSymbols.put("tuplet5", 176);

			names.put(177, "accent tenuto");
			parents.put(177, "articulations");
			symbols.put("accent tenuto", 177);

			smuflNames.put(177, "articTenutoAccentAbove");
			smuflParents.put(177, "other-articulation");
			smuflSymbols.put("articTenutoAccentAbove", 177);

			names.put(178, "up-bow");
			parents.put(178, "technical");
			symbols.put("up-bow", 178);

			smuflNames.put(178, "stringsUpBow");
			smuflParents.put(178, "other-technical");
			smuflSymbols.put("stringsUpBow", 178);

			names.put(179, "down-bow");
			parents.put(179, "technical");
			symbols.put("down-bow", 179);

			smuflNames.put(179, "stringsDownBow");
			smuflParents.put(179, "other-technical");
			smuflSymbols.put("stringsDownBow", 179);

			names.put(181, "inverted-mordent long");
			parents.put(181, "ornaments");
			symbols.put("inverted-mordent long", 181);

			smuflNames.put(181, "ornamentTremblement");
			smuflParents.put(181, "other-ornament");
			smuflSymbols.put("ornamentTremblement", 181);

			names.put(182, "sfpp");
			parents.put(182, "dynamics");
			symbols.put("sfpp", 182);

			smuflNames.put(182, "dynamicSforzandoPianissimo");
			smuflParents.put(182, "other-dynamics");
			smuflSymbols.put("dynamicSforzandoPianissimo", 182);

			names.put(183, "whole rest");
			parents.put(183, "other-direction");
			symbols.put("whole rest", 183);

			smuflNames.put(183, "restWhole");
			smuflParents.put(183, "other-notation");
			smuflSymbols.put("restWhole", 183);

			names.put(184, "ppp");
			parents.put(184, "dynamics");
			symbols.put("ppp", 184);

			smuflNames.put(184, "dynamicPPP");
			smuflParents.put(184, "other-dynamics");
			smuflSymbols.put("dynamicPPP", 184);

			names.put(185, "pp");
			parents.put(185, "dynamics");
			symbols.put("pp", 185);

			smuflNames.put(185, "dynamicPP");
			smuflParents.put(185, "other-dynamics");
			smuflSymbols.put("dynamicPP", 185);

			// For the second flat-flat, 186 takes the accidental and SMuFL reverse entries, while
			// 139 took the general symbols 'flat-flat'.
			names.put(186, "flat-flat");
			parents.put(186, "accidental-mark");

			acciNames.put(186, "flat-flat");
			acciSymbols.put("flat-flat", 186);

			smuflNames.put(186, "accidentalDoubleFlat");
			smuflParents.put(186, "other-notation");
			smuflSymbols.put("accidentalDoubleFlat", 186);

			names.put(187, "9");
			parents.put(187, "metronome");
			symbols.put("9", 187);

			smuflNames.put(187, "tuplet9");
			smuflParents.put(187, "other-notation");
			smuflSymbols.put("tuplet9", 187);

			names.put(188, "0");
			parents.put(188, "metronome");
			symbols.put("0", 188);

			smuflNames.put(188, "tuplet0");
			smuflParents.put(188, "other-notation");
			smuflSymbols.put("tuplet0", 188);

			names.put(189, "sff");
			parents.put(189, "other-dynamics");

			names.put(190, "tremolo 3");
			parents.put(190, "ornaments");
			symbols.put("tremolo 3", 190);

			smuflNames.put(190, "tremolo3");
			smuflParents.put(190, "other-ornament");
			smuflSymbols.put("tremolo3", 190);

			// Code 191 appears only in the chord and SMuFL tables; with no names entry, it has no
			// general name or category.
			chordNames.put(191, "\u00f8");
			chordSymbols.put("\u00f8", 191);

			smuflNames.put(191, "csymHalfDiminished");
			smuflParents.put(191, "other-notation");
			smuflSymbols.put("csymHalfDiminished", 191);

			// The 'x' notehead reverse entries are here, under a code whose general name is 'words
			// x', so both open and closed lookups of 'x' give 192.
			names.put(192, "words x");
			parents.put(192, "direction-type");
			noteheadNames.put(192, "x");
			noteheadOpen.put("x", 192);
			noteheadClosed.put("x", 192);

			smuflNames.put(192, "noteheadXBlack");
			smuflParents.put(192, "other-notation");
			smuflSymbols.put("noteheadXBlack", 192);

			names.put(193, "1");
			parents.put(193, "metronome");
			symbols.put("1", 193);

			smuflNames.put(193, "tuplet1");
			smuflParents.put(193, "other-notation");
			smuflSymbols.put("tuplet1", 193);

			names.put(195, "words 8va");
			parents.put(195, "direction-type");

			smuflNames.put(195, "ottavaAlta");
			smuflParents.put(195, "other-notation");
			smuflSymbols.put("ottavaAlta", 195);

			names.put(196, "ff");
			parents.put(196, "dynamics");
			symbols.put("ff", 196);

			smuflNames.put(196, "dynamicFF");
			smuflParents.put(196, "other-dynamics");
			smuflSymbols.put("dynamicFF", 196);

			names.put(197, "16th rest");
			parents.put(197, "other-direction");
			symbols.put("16th rest", 197);

			smuflNames.put(197, "rest16th");
			smuflParents.put(197, "other-notation");
			smuflSymbols.put("rest16th", 197);

			names.put(198, "trill-mark natural");
			parents.put(198, "ornaments");
			symbols.put("trill-mark natural", 198);
			smuflNames.put(198, "ornamentTrillNaturalAbove");
			smuflParents.put(198, "other-ornament");
			smuflSymbols.put("ornamentTrillNaturalAbove", 198);

			smuflNames.put(199, "repeat2Bars");
			smuflParents.put(199, "other-notation");
			smuflSymbols.put("repeat2Bars", 199);

			names.put(200, "equals");
			parents.put(200, "metronome");
			symbols.put("equals", 200);

			smuflNames.put(200, "timeSigEquals");
			smuflParents.put(200, "other-notation");
			smuflSymbols.put("timeSigEquals", 200);

			smuflNames.put(201, "graceNoteAcciacaturaStemUp");
			smuflParents.put(201, "other-notation");
			smuflSymbols.put("graceNoteAcciacaturaStemUp", 201);

			noteheadNames.put(202, "none");

			noteheadNames.put(203, "none");

			noteheadNames.put(204, "none");

			noteheadNames.put(205, "none");

			names.put(206, "quarter rest");
			parents.put(206, "other-direction");
			symbols.put("quarter rest", 206);

			smuflNames.put(206, "restQuarter");
			smuflParents.put(206, "other-notation");
			smuflSymbols.put("restQuarter", 206);

			// Filled round notehead: noteheadClosed maps 'normal' and 'so' here, while 250 takes
			// the same keys in noteheadOpen, so the filled state chooses the code. For example,
			// closed 'so' gives 207 and open 'so' gives 250.
			noteheadNames.put(207, "normal");
			noteheadFilled.put(207, "yes");
			noteheadClosed.put("normal", 207);
			noteheadClosed.put("so", 207);

			smuflNames.put(207, "noteheadBlack");
			smuflParents.put(207, "other-notation");
			smuflSymbols.put("noteheadBlack", 207);
			smuflSymbols.put("noteShapeRoundBlack", 207);

			// Square has only a closed entry, also reached by 'la'; noteheadOpen gets no 'square'
			// key.
			noteheadNames.put(208, "square");
			noteheadFilled.put(208, "yes");
			noteheadClosed.put("square", 208);
			noteheadClosed.put("la", 208);

			smuflNames.put(208, "noteheadSquareBlack");
			smuflParents.put(208, "other-notation");
			smuflSymbols.put("noteheadSquareBlack", 208);

			// Three closed keys lead here, 'triangle', 'arrow up' and 'do'; no open triangle key
			// is put.
			noteheadNames.put(209, "triangle");
			noteheadFilled.put(209, "yes");
			noteheadClosed.put("triangle", 209);
			noteheadClosed.put("arrow up", 209);
			noteheadClosed.put("do", 209);

			smuflNames.put(209, "noteheadTriangleUpBlack");
			smuflParents.put(209, "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", 209);

			// General symbols 'natural paren' resolves here, while the accidental reverse entry is
			// at 78.
			names.put(210, "natural paren");
			parents.put(210, "accidental-mark");
			symbols.put("natural paren", 210);

			acciNames.put(210, "natural paren");

			smuflNames.put(210, "accidentalNaturalParens");
			smuflParents.put(210, "other-notation");

			// General symbols 'flat-flat paren' resolves here, while acciSymbols for the same name
			// resolves to 140, which has no SMuFL entry.
			names.put(211, "flat-flat paren");
			parents.put(211, "accidental-mark");
			symbols.put("flat-flat paren", 211);

			acciNames.put(211, "flat-flat paren");

			smuflNames.put(212, "repeat1Bar");
			smuflParents.put(212, "other-notation");
			smuflSymbols.put("repeat1Bar", 212);

			noteheadNames.put(213, "slash");

			smuflNames.put(213, "noteheadSlashHorizontalEnds");
			smuflParents.put(213, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", 213);

			smuflNames.put(214, "unpitchedPercussionClef2");
			smuflParents.put(214, "other-notation");
			smuflSymbols.put("unpitchedPercussionClef2", 214);

			names.put(215, "words 8vb");
			parents.put(215, "direction-type");

			smuflNames.put(215, "ottavaBassaVb");
			smuflParents.put(215, "other-notation");
			smuflSymbols.put("ottavaBassaVb", 215);

			names.put(216, "inverted-turn");
			parents.put(216, "ornaments");
			symbols.put("inverted-turn", 216);
			symbols.put("delayed-inverted-turn", 216);

			smuflNames.put(216, "ornamentTurnInverted");
			smuflParents.put(216, "other-ornament");
			smuflSymbols.put("ornamentTurnInverted", 216);

			names.put(217, "trill-mark");
			parents.put(217, "ornaments");
			symbols.put("trill-mark", 217);
			smuflNames.put(217, "ornamentTrill");
			smuflParents.put(217, "other-notation");
			smuflSymbols.put("ornamentTrill", 217);

			smuflNames.put(218, "noteheadSlashWhiteWhole");
			smuflParents.put(218, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteWhole", 218);

			names.put(219, "words 15ma");
			parents.put(219, "direction-type");

			smuflNames.put(219, "quindicesimaAlta");
			smuflParents.put(219, "other-notation");
			smuflSymbols.put("quindicesimaAlta", 219);

			// The second double-sharp has forward names, an acciSymbols entry and an 'x' notehead
			// name, but no SMuFL reverse entry, so 'accidentalDoubleSharp' resolves to 151.
			names.put(220, "double-sharp");
			parents.put(220, "accidental-mark");

			acciNames.put(220, "double-sharp");
			acciSymbols.put("double-sharp", 220);
			noteheadNames.put(220, "x");

			smuflNames.put(220, "accidentalDoubleSharp");
			smuflParents.put(220, "other-notation");

			smuflNames.put(221, "noteheadDoubleWholeSquare");
			smuflParents.put(221, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeSquare", 221);

			names.put(222, "coda");
			parents.put(222, "direction-type");

			smuflNames.put(222, "coda");
			smuflParents.put(222, "other-direction");

			names.put(223, "accent staccato");
			parents.put(223, "articulations");

			smuflNames.put(223, "articAccentStaccatoBelow");
			smuflParents.put(223, "other-articulation");
			smuflSymbols.put("articAccentStaccatoBelow", 223);

			// The closed keys 'inverted triangle' and 'arrow down' both lead here.
			noteheadNames.put(224, "inverted triangle");
			noteheadFilled.put(224, "yes");
			noteheadClosed.put("inverted triangle", 224);
			noteheadClosed.put("arrow down", 224);

			smuflNames.put(224, "noteheadTriangleDownBlack");
			smuflParents.put(224, "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", 224);

			// Open diamond: 'diamond' and 'mi' map here in noteheadOpen and to 226 in
			// noteheadClosed, so a diamond lookup depends on which table is asked.
			noteheadNames.put(225, "diamond");
			noteheadFilled.put(225, "no");
			noteheadOpen.put("diamond", 225);
			noteheadOpen.put("mi", 225);

			smuflNames.put(225, "noteheadDiamondWhite");
			smuflParents.put(225, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 225);
			smuflSymbols.put("noteShapeDiamondWhite", 225);

			noteheadNames.put(226, "diamond");
			noteheadFilled.put(226, "yes");
			noteheadClosed.put("diamond", 226);
			noteheadClosed.put("mi", 226);

			smuflNames.put(226, "noteheadDiamondBlack");
			smuflParents.put(226, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", 226);

			// Besides the breve rest, 227 is named as a filled square notehead, but the closed
			// 'square' key points to 208.
			names.put(227, "breve rest");
			parents.put(227, "other-direction");
			symbols.put("breve rest", 227);

			noteheadNames.put(227, "square");
			noteheadFilled.put(227, "yes");

			smuflNames.put(227, "restDoubleWhole");
			smuflParents.put(227, "other-notation");
			smuflSymbols.put("restDoubleWhole", 227);

			names.put(228, "eighth rest");
			parents.put(228, "other-direction");
			symbols.put("eighth rest", 228);

			smuflNames.put(228, "rest8th");
			smuflParents.put(228, "other-notation");
			smuflSymbols.put("rest8th", 228);

			names.put(229, "128th rest");
			parents.put(229, "other-direction");
			symbols.put("128th rest", 229);

			smuflNames.put(229, "rest128th");
			smuflParents.put(229, "other-notation");
			smuflSymbols.put("rest128th", 229);

			smuflNames.put(230, "fClef8va");
			smuflParents.put(230, "other-notation");
			smuflSymbols.put("fClef8va", 230);

			names.put(232, "strong-accent down staccato");
			parents.put(232, "articulations");
			symbols.put("strong-accent down staccato", 232);

			smuflNames.put(232, "articMarcatoStaccatoBelow");
			smuflParents.put(232, "other-notation");
			smuflSymbols.put("articMarcatoStaccatoBelow", 232);

			// The second natural code holds only the general symbols entry; 'accidentalNatural'
			// still resolves to 110.
			names.put(233, "natural");
			parents.put(233, "accidental-mark");
			symbols.put("natural", 233);

			acciNames.put(233, "natural");

			smuflNames.put(233, "accidentalNatural");
			smuflParents.put(233, "other-notation");

			names.put(234, "fp");
			parents.put(234, "dynamics");
			symbols.put("fp", 234);

			smuflNames.put(234, "dynamicFortePiano");
			smuflParents.put(234, "other-dynamics");
			smuflSymbols.put("dynamicFortePiano", 234);

			names.put(235, "ffff");
			parents.put(235, "dynamics");
			symbols.put("ffff", 235);

			smuflNames.put(235, "dynamicFFFF");
			smuflParents.put(235, "other-dynamics");
			smuflSymbols.put("dynamicFFFF", 235);

			names.put(236, "fff");
			parents.put(236, "dynamics");
			symbols.put("fff", 236);

			smuflNames.put(236, "dynamicFFF");
			smuflParents.put(236, "other-dynamics");
			smuflSymbols.put("dynamicFFF", 236);

			// Codes 237, 239 and 251 carry forward SMuFL names with no reverse entry.
			smuflNames.put(237, "noteQuarterDown");
			smuflParents.put(237, "other-notation");

			names.put(238, "half rest");
			parents.put(238, "other-direction");
			symbols.put("half rest", 238);

			smuflNames.put(238, "restHalf");
			smuflParents.put(238, "other-notation");
			smuflSymbols.put("restHalf", 238);

			smuflNames.put(239, "flagInternalDown");
			smuflParents.put(239, "other-notation");

			names.put(240, "long rest");
			parents.put(240, "other-direction");
			symbols.put("long rest", 240);

			smuflNames.put(240, "restLonga");
			smuflParents.put(240, "other-notation");
			smuflSymbols.put("restLonga", 240);

			names.put(242, "ffz");
			parents.put(242, "other-dynamics");

			// 'slash' goes into both noteheadOpen and noteheadClosed here and at no other slash
			// code (33, 134, 135, 213), so either lookup gives 243.
			noteheadNames.put(243, "slash");
			noteheadOpen.put("slash", 243);
			noteheadClosed.put("slash", 243);

			smuflNames.put(243, "noteheadSlashVerticalEnds");
			smuflParents.put(243, "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", 243);

			names.put(244, "64th rest");
			parents.put(244, "other-direction");
			symbols.put("64th rest", 244);

			smuflNames.put(244, "rest64th");
			smuflParents.put(244, "other-notation");
			smuflSymbols.put("rest64th", 244);

			names.put(245, "trill-mark flat");
			parents.put(245, "ornaments");
			symbols.put("trill-mark flat", 245);

			smuflNames.put(245, "ornamentTrillFlatAbove");
			smuflParents.put(245, "other-ornament");
			smuflSymbols.put("ornamentTrillFlatAbove", 245);

			names.put(246, "stopped");
			parents.put(246, "technical");
			noteheadNames.put(246, "cross");

			smuflNames.put(246, "timeSigPlus");
			smuflParents.put(246, "other-notation");
			smuflSymbols.put("timeSigPlus", 246);

			// Puts the escaped chord character into chordSymbols, so a chord lookup of it lands
			// here rather than at 111.
			names.put(247, "harmonic");
			parents.put(247, "technical");
			chordNames.put(247, "\u00b0");
			chordSymbols.put("\u00b0", 247);

			smuflNames.put(247, "csymDiminished");
			smuflParents.put(247, "other-notation");
			smuflSymbols.put("csymDiminished", 247);

			names.put(248, "detached-legato");
			parents.put(248, "articulations");
			symbols.put("detached-legato", 248);

			smuflNames.put(248, "articTenutoStaccatoAbove");
			smuflParents.put(248, "other-notation");
			smuflSymbols.put("articTenutoStaccatoAbove", 248);

			names.put(249, "accent staccato");
			parents.put(249, "articulations");
			symbols.put("accent staccato", 249);

			smuflNames.put(249, "articAccentStaccatoAbove");
			smuflParents.put(249, "other-notation");
			smuflSymbols.put("articAccentStaccatoAbove", 249);

			// Open round notehead: 'normal' and 'so' map here in noteheadOpen and to 207 in
			// noteheadClosed.
			noteheadNames.put(250, "normal");
			noteheadFilled.put(250, "no");
			noteheadOpen.put("normal", 250);
			noteheadOpen.put("so", 250);

			smuflNames.put(250, "noteheadHalf");
			smuflParents.put(250, "other-notation");
			smuflSymbols.put("noteheadHalf", 250);
			smuflSymbols.put("noteShapeRoundWhite", 250);

			smuflNames.put(251, "flagInternalUp");
			smuflParents.put(251, "other-notation");

			noteheadNames.put(252, "none");

			noteheadNames.put(253, "none");

			noteheadNames.put(254, "none");

			noteheadNames.put(255, "none");

			// Called after all the puts, as the final step inside the try, so an exception it
			// throws is wrapped the same way as a failing put.
			lockFontSpecificMaps();

		} catch (Exception e) {
			// Wraps any exception with the constructor as context. This throw compiles in a
			// constructor that declares no exceptions, so FinaleFontRuntimeException is unchecked.
			// Because construction runs in the static initializer of INSTANCE, callers see the
			// failure as ExceptionInInitializerError with this exception as its cause, and later
			// uses of the class fail with NoClassDefFoundError.
			throw new FinaleFontRuntimeException(e, "LeonardoII constructor");
		}
	}
}
