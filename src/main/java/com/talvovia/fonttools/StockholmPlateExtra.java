/*
 * Builds a single shared font description whose private constructor fills lookup tables, inherited
 * from PercussionFont, that tie this font's character codes to notation names. Tables keyed by
 * code give a glyph's name, parent category, SMuFL name and parent, notehead name and fill, chord
 * text or accidental name. Tables keyed by text (symbols, smuflSymbols, noteheadOpen,
 * noteheadClosed, chordSymbols, acciSymbols) lead from a name back to a code. The constructor
 * makes every put first, then calls lockFontSpecificMaps, and wraps any exception. Callers reach
 * the object only through getInstance.
 */
package com.talvovia.fonttools;

/**
 * Stockholm Plate Extra
 */
final class StockholmPlateExtra extends PercussionFont {
	
	/** Singleton instance. */
	private static final StockholmPlateExtra INSTANCE = new StockholmPlateExtra();

	/**
	 * Get singleton instance.
	 */
	public static StockholmPlateExtra getInstance() {
		// INSTANCE is built while the class initializes, so every call returns the same object,
		// and its tables are filled before any caller can get it. If the constructor throws, class
		// initialization fails, so this method is never reached and later uses of the class fail
		// as well.
		return INSTANCE;
	}

	/**
	 * Constructor.
	 * 
	 */
	private StockholmPlateExtra() {
		// The try block covers every put and the final lock call, so a failure at any step is
		// reported the same way at the catch below.
		try {
			// Code 0x20 is the notehead named none, and it goes into both the open and the closed
			// reverse tables. A lookup of none therefore gives 0x20 whatever the fill. Code 0xca
			// is also named none further down but gets no reverse entry, so text lookups never
			// reach it.
			noteheadNames.put(0x20, "none");
			noteheadFilled.put(0x20, "no");
			noteheadOpen.put("none", 0x20);
			noteheadClosed.put("none", 0x20);

			// Each block below follows one pattern: forward puts keyed by the code, then reverse
			// puts keyed by text that point back to the same code. Here the two keys pedal start
			// and pedal start abbreviated both lead back to 0x21.
			names.put(0x21, "pedal start abbreviated");
			parents.put(0x21, "direction-type");
			symbols.put("pedal start", 0x21);
			symbols.put("pedal start abbreviated", 0x21);
			smuflNames.put(0x21, "keyboardPedalP");
			smuflParents.put(0x21, "other-direction");
			smuflSymbols.put("keyboardPedalP", 0x21);

			// Codes 0x22 and 0x24 appear only in the SMuFL tables, with no names or parents entry,
			// so they can only be reached through their SMuFL names.
			smuflNames.put(0x22, "cClefCombining");
			smuflParents.put(0x22, "other-notation");
			smuflSymbols.put("cClefCombining", 0x22);

			smuflNames.put(0x24, "analyticsHauptrhythmus");
			smuflParents.put(0x24, "other-notation");
			smuflSymbols.put("analyticsHauptrhythmus", 0x24);

			// Codes 0x25 and 0x35 share the notehead name normal and differ only in the filled
			// flag. Neither gets an open, closed or SMuFL reverse entry, so they can be reached by
			// code only. The reverse keys for normal are set near the end for 0xcf and 0xfa.
			noteheadNames.put(0x25, "normal");
			noteheadFilled.put(0x25, "no");
			smuflNames.put(0x25, "noteheadHalf");
			smuflParents.put(0x25, "other-notation");

			// Code 0x26 has only names, parents and symbols entries and no SMuFL entries.
			names.put(0x26, "inverted-turn slash");
			parents.put(0x26, "ornaments");
			symbols.put("inverted-turn slash", 0x26);

			names.put(0x27, "principal-voice stop plain");
			parents.put(0x27, "direction-type");
			symbols.put("principal-voice stop plain", 0x27);
			smuflNames.put(0x27, "analyticsEndStimme");
			smuflParents.put(0x27, "other-notation");
			smuflSymbols.put("analyticsEndStimme", 0x27);

			names.put(0x28, "turn slash");
			parents.put(0x28, "ornaments");
			symbols.put("turn slash", 0x28);
			smuflNames.put(0x28, "ornamentTurnSlash");
			smuflParents.put(0x28, "other-ornament");
			smuflSymbols.put("ornamentTurnSlash", 0x28);

			names.put(0x29, "snap-pizzicato");
			parents.put(0x29, "technical");
			symbols.put("snap-pizzicato", 0x29);
			smuflNames.put(0x29, "pluckedSnapPizzicatoBelow");
			smuflParents.put(0x29, "other-technical");
			smuflSymbols.put("pluckedSnapPizzicatoBelow", 0x29);

			// The analytics group 0x27, 0x2a, 0x30 and 0x32 is filed under direction-type for the
			// names table but under other-notation for the SMuFL parent table. The two parent
			// tables are independent, so both values are kept.
			names.put(0x2a, "principal-voice start Nebenstimme");
			parents.put(0x2a, "direction-type");
			symbols.put("principal-voice start Nebenstimme", 0x2a);
			smuflNames.put(0x2a, "analyticsNebenstimme");
			smuflParents.put(0x2a, "other-notation");
			smuflSymbols.put("analyticsNebenstimme", 0x2a);

			// One code serves four roles here: technical stopped, the cross notehead in both open
			// and closed tables, the chord text +, and a SMuFL name. Each table keeps its own
			// entry, so each lookup path reaches 0x2b on its own.
			names.put(0x2b, "stopped");
			parents.put(0x2b, "technical");
			symbols.put("stopped", 0x2b);

			noteheadNames.put(0x2b, "cross");
			noteheadOpen.put("cross", 0x2b);
			noteheadClosed.put("cross", 0x2b);

			chordNames.put(0x2b, "+");
			chordSymbols.put("+", 0x2b);
			smuflNames.put(0x2b, "brassMuteClosed");
			smuflParents.put(0x2b, "other-technical");
			smuflSymbols.put("brassMuteClosed", 0x2b);

			// The bare key strong-accent tenuto leads to the up form 0x2d. The down form 0x2f is
			// reached only by its full name. The same default-to-up rule is used for 0x37, 0x43,
			// 0x78, 0x87 and 0x8e.
			names.put(0x2d, "strong-accent up tenuto");
			parents.put(0x2d, "articulations");
			symbols.put("strong-accent tenuto", 0x2d);
			symbols.put("strong-accent up tenuto", 0x2d);
			smuflNames.put(0x2d, "articMarcatoTenutoAbove");
			smuflParents.put(0x2d, "other-technical");
			smuflSymbols.put("articMarcatoTenutoAbove", 0x2d);

			names.put(0x2f, "strong-accent down tenuto");
			parents.put(0x2f, "articulations");
			symbols.put("strong-accent down tenuto", 0x2f);
			smuflNames.put(0x2f, "articMarcatoTenutoBelow");
			smuflParents.put(0x2f, "other-technical");
			smuflSymbols.put("articMarcatoTenutoBelow", 0x2f);

			names.put(0x30, "principal-voice start Hauptstimme");
			parents.put(0x30, "direction-type");
			symbols.put("principal-voice start Hauptstimme", 0x30);
			smuflNames.put(0x30, "analyticsHauptstimme");
			smuflParents.put(0x30, "other-notation");
			smuflSymbols.put("analyticsHauptstimme", 0x30);

			smuflNames.put(0x31, "analyticsChoralmelodie");
			smuflParents.put(0x31, "other-notation");
			smuflSymbols.put("analyticsChoralmelodie", 0x31);

			names.put(0x32, "principal-voice start plain");
			parents.put(0x32, "direction-type");
			symbols.put("principal-voice start plain", 0x32);
			smuflNames.put(0x32, "analyticsStartStimme");
			smuflParents.put(0x32, "other-notation");
			smuflSymbols.put("analyticsStartStimme", 0x32);

			// The filled diamond goes only into the closed table, under both diamond and mi, so a
			// filled-notehead lookup of either key gives 0x33. No open entry for diamond is put
			// here; the white diamonds 0x54 and 0x75 are forward-only.
			noteheadNames.put(0x33, "diamond");
			noteheadFilled.put(0x33, "yes");
			noteheadClosed.put("diamond", 0x33);
			noteheadClosed.put("mi", 0x33);
			smuflNames.put(0x33, "noteheadDiamondBlack");
			smuflParents.put(0x33, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", 0x33);

			// The key delayed-turn gives the same glyph as turn, so both ornaments draw as 0x34.
			names.put(0x34, "turn");
			parents.put(0x34, "ornaments");
			symbols.put("turn", 0x34);
			symbols.put("delayed-turn", 0x34);
			smuflNames.put(0x34, "ornamentTurn");
			smuflParents.put(0x34, "other-ornament");
			smuflSymbols.put("ornamentTurn", 0x34);

			noteheadNames.put(0x35, "normal");
			noteheadFilled.put(0x35, "yes");
			smuflNames.put(0x35, "noteheadBlack");
			smuflParents.put(0x35, "other-notation");

			// Segno has names and parents entries but no symbols key, so by text it can be reached
			// only through the SMuFL name segnoSerpent2.
			names.put(0x36, "segno");
			parents.put(0x36, "direction-type");
			smuflNames.put(0x36, "segnoSerpent2");
			smuflParents.put(0x36, "other-direction");
			smuflSymbols.put("segnoSerpent2", 0x36);

			// The bare key fermata angled leads to the upright form. The inverted form 0x38 needs
			// its full name. The square fermatas 0x43 and 0x44 follow the same rule.
			names.put(0x37, "fermata angled upright");
			parents.put(0x37, "notations");
			symbols.put("fermata angled", 0x37);
			symbols.put("fermata angled upright", 0x37);
			smuflNames.put(0x37, "fermataShortAbove");
			smuflParents.put(0x37, "other-notation");
			smuflSymbols.put("fermataShortAbove", 0x37);

			names.put(0x38, "fermata angled inverted");
			parents.put(0x38, "notations");
			symbols.put("fermata angled inverted", 0x38);
			smuflNames.put(0x38, "fermataShortBelow");
			smuflParents.put(0x38, "other-notation");
			smuflSymbols.put("fermataShortBelow", 0x38);

			noteheadNames.put(0x39, "left triangle");
			noteheadFilled.put(0x39, "yes");
			noteheadClosed.put("left triangle", 0x39);
			smuflNames.put(0x39, "noteheadTriangleRightBlack");
			smuflParents.put(0x39, "other-notation");
			smuflSymbols.put("noteheadTriangleRightBlack", 0x39);

			// Codes 0x3f, 0x53 and 0x55 are all noteheads named slash, with no filled flag and no
			// open or closed entry. Only their SMuFL names, each with its own reverse key, tell
			// them apart.
			noteheadNames.put(0x3f, "slash");
			smuflNames.put(0x3f, "noteheadSlashHorizontalEnds");
			smuflParents.put(0x3f, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", 0x3f);

			// This flat-flat has no text reverse entries at all. The keys flat-flat and
			// accidentalDoubleFlat are given to 0xba further down, so text lookups reach that code
			// instead.
			names.put(0x40, "flat-flat");
			parents.put(0x40, "accidental-mark");
			acciNames.put(0x40, "flat-flat");
			smuflNames.put(0x40, "accidentalDoubleFlat");
			smuflParents.put(0x40, "other-notation");
			
			// Accidentals add an acciNames and acciSymbols pair next to the general tables, so the
			// same text, here flat paren, leads back to 0x41 through both symbols and acciSymbols.
			names.put(0x41, "flat paren");
			parents.put(0x41, "accidental-mark");
			symbols.put("flat paren", 0x41);
			acciNames.put(0x41, "flat paren");
			acciSymbols.put("flat paren", 0x41);
			smuflNames.put(0x41, "accidentalFlatParens");
			smuflParents.put(0x41, "other-notation");
			smuflSymbols.put("accidentalFlatParens", 0x41);

			names.put(0x42, "quarter-flat");
			parents.put(0x42, "accidental-mark");
			symbols.put("quarter-flat", 0x42);
			acciNames.put(0x42, "quarter-flat");
			acciSymbols.put("quarter-flat", 0x42);
			smuflNames.put(0x42, "accidentalQuarterToneFlatStein");
			smuflParents.put(0x42, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatStein", 0x42);

			names.put(0x43, "fermata square upright");
			parents.put(0x43, "notations");
			symbols.put("fermata square", 0x43);
			symbols.put("fermata square upright", 0x43);
			smuflNames.put(0x43, "fermataLongAbove");
			smuflParents.put(0x43, "other-notation");
			smuflSymbols.put("fermataLongAbove", 0x43);

			names.put(0x44, "fermata square inverted");
			parents.put(0x44, "notations");
			symbols.put("fermata square inverted", 0x44);
			smuflNames.put(0x44, "fermataLongBelow");
			smuflParents.put(0x44, "other-notation");
			smuflSymbols.put("fermataLongBelow", 0x44);

			// The four tremolos sit on consecutive codes, with tremolo n at 0x44 plus n; for
			// example, tremolo 3 is 0x44 + 3 = 0x47. The three SMuFL puts after the blank line
			// also belong to 0x45.
			names.put(0x45, "tremolo 1");
			parents.put(0x45, "ornaments");
			symbols.put("tremolo 1", 0x45);

			smuflNames.put(0x45, "tremolo1");
			smuflParents.put(0x45, "other-ornament");
			smuflSymbols.put("tremolo1", 0x45);

			names.put(0x46, "tremolo 2");
			parents.put(0x46, "ornaments");
			symbols.put("tremolo 2", 0x46);
			smuflNames.put(0x46, "tremolo2");
			smuflParents.put(0x46, "other-ornament");
			smuflSymbols.put("tremolo2", 0x46);

			names.put(0x47, "tremolo 3");
			parents.put(0x47, "ornaments");
			symbols.put("tremolo 3", 0x47);
			smuflNames.put(0x47, "tremolo3");
			smuflParents.put(0x47, "other-ornament");
			smuflSymbols.put("tremolo3", 0x47);

			names.put(0x48, "tremolo 4");
			parents.put(0x48, "ornaments");
			symbols.put("tremolo 4", 0x48);
			smuflNames.put(0x48, "tremolo4");
			smuflParents.put(0x48, "other-ornament");
			smuflSymbols.put("tremolo4", 0x48);

			names.put(0x49, "three-quarters-flat");
			parents.put(0x49, "accidental-mark");
			symbols.put("three-quarters-flat", 0x49);
			acciNames.put(0x49, "three-quarters-flat");
			acciSymbols.put("three-quarters-flat", 0x49);
			smuflNames.put(0x49, "accidentalFilledReversedFlatAndFlat");
			smuflParents.put(0x49, "other-notation");
			smuflSymbols.put("accidentalFilledReversedFlatAndFlat", 0x49);

			names.put(0x4a, "flat-down");
			parents.put(0x4a, "accidental-mark");
			symbols.put("flat-down", 0x4a);
			acciNames.put(0x4a, "flat-down");
			acciSymbols.put("flat-down", 0x4a);
			smuflNames.put(0x4a, "accidentalThreeQuarterTonesFlatArrowDown");
			smuflParents.put(0x4a, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", 0x4a);

			names.put(0x4b, "natural-down");
			parents.put(0x4b, "accidental-mark");
			symbols.put("natural-down", 0x4b);
			acciNames.put(0x4b, "natural-down");
			acciSymbols.put("natural-down", 0x4b);
			smuflNames.put(0x4b, "accidentalQuarterToneFlatNaturalArrowDown");
			smuflParents.put(0x4b, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", 0x4b);

			names.put(0x4c, "sharp-down");
			parents.put(0x4c, "accidental-mark");
			symbols.put("sharp-down", 0x4c);
			acciNames.put(0x4c, "sharp-down");
			acciSymbols.put("sharp-down", 0x4c);
			smuflNames.put(0x4c, "accidentalQuarterToneSharpArrowDown");
			smuflParents.put(0x4c, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpArrowDown", 0x4c);

			// Double-sharp at 0x4d also gets the notehead name x, but only in the forward table;
			// no open or closed key x is put. Code 0x7a repeats these names without any reverse
			// entry, so accidentalDoubleSharp leads to 0x4d.
			names.put(0x4d, "double-sharp");
			parents.put(0x4d, "accidental-mark");
			symbols.put("double-sharp", 0x4d);
			acciNames.put(0x4d, "double-sharp");
			acciSymbols.put("double-sharp", 0x4d);

			noteheadNames.put(0x4d, "x");
			smuflNames.put(0x4d, "accidentalDoubleSharp");
			smuflParents.put(0x4d, "other-notation");
			smuflSymbols.put("accidentalDoubleSharp", 0x4d);

			names.put(0x4e, "natural paren");
			parents.put(0x4e, "accidental-mark");
			symbols.put("natural paren", 0x4e);
			acciNames.put(0x4e, "natural paren");
			acciSymbols.put("natural paren", 0x4e);
			smuflNames.put(0x4e, "accidentalNaturalParens");
			smuflParents.put(0x4e, "other-notation");
			smuflSymbols.put("accidentalNaturalParens", 0x4e);

			// The chord text is written as a Unicode escape, and the same escaped string is used
			// as the value and as the reverse key, so a lookup must pass that exact character. The
			// 0x4F on the SMuFL parent put is the same int as 0x4f.
			chordNames.put(0x4f, "\u00f8");
			chordSymbols.put("\u00f8", 0x4f);
			smuflNames.put(0x4f, "csymHalfDiminished");
			smuflParents.put(0x4F, "other-notation");
			smuflSymbols.put("csymHalfDiminished", 0x4f);

			// The tie marks have no symbols key. By text they are reached through the SMuFL names,
			// which lead to 0x50 and 0x51. Codes 0xb4 and 0xb6 repeat these names without reverse
			// entries.
			names.put(0x50, "tied under");
			parents.put(0x50, "notations");
			smuflNames.put(0x50, "articLaissezVibrerBelow");
			smuflParents.put(0x50, "other-notation");
			smuflSymbols.put("articLaissezVibrerBelow", 0x50);

			names.put(0x51, "tied over");
			parents.put(0x51, "notations");
			smuflNames.put(0x51, "articLaissezVibrerAbove");
			smuflParents.put(0x51, "other-notation");
			smuflSymbols.put("articLaissezVibrerAbove", 0x51);

			noteheadNames.put(0x53, "slash");
			smuflNames.put(0x53, "noteheadSlashVerticalEnds");
			smuflParents.put(0x53, "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", 0x53);

			noteheadNames.put(0x54, "diamond");
			noteheadFilled.put(0x54, "no");
			smuflNames.put(0x54, "noteheadDiamondWhite");
			smuflParents.put(0x54, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 0x54);

			noteheadNames.put(0x55, "slash");
			smuflNames.put(0x55, "noteheadSlashWhiteWhole");
			smuflParents.put(0x55, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteWhole", 0x55);

			// Breve is the name of three codes, 0x56, 0x57 and 0x76, but the symbols key breve is
			// set only for 0x57. The other two are reached by their distinct SMuFL names.
			names.put(0x56, "breve");
			parents.put(0x56, "metronome");
			smuflNames.put(0x56, "noteheadDoubleWholeSquare");
			smuflParents.put(0x56, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeSquare", 0x56);

			names.put(0x57, "breve");
			parents.put(0x57, "metronome");
			symbols.put("breve", 0x57);
			smuflNames.put(0x57, "noteheadDoubleWhole");
			smuflParents.put(0x57, "other-notation");
			smuflSymbols.put("noteheadDoubleWhole", 0x57);

			// Three codes share the circle-x notehead name and the SMuFL name noteheadCircleX.
			// Only 0x58 gets the open, closed and SMuFL reverse keys, so 0x59 and 0x5a can be
			// reached by code only.
			noteheadNames.put(0x58, "circle-x");
			noteheadOpen.put("circle-x", 0x58);
			noteheadClosed.put("circle-x", 0x58);
			smuflNames.put(0x58, "noteheadCircleX");
			smuflParents.put(0x58, "other-notation");
			smuflSymbols.put("noteheadCircleX", 0x58);

			noteheadNames.put(0x59, "circle-x");
			smuflNames.put(0x59, "noteheadCircleX");
			smuflParents.put(0x59, "other-notation");

			noteheadNames.put(0x5a, "circle-x");
			smuflNames.put(0x5a, "noteheadCircleX");
			smuflParents.put(0x5a, "other-notation");

			// Rectangle is open-only, with no closed key and no SMuFL reverse key. A closed lookup
			// of rectangle therefore finds nothing here.
			noteheadNames.put(0x5e, "rectangle");
			noteheadFilled.put(0x5e, "no");
			noteheadOpen.put("rectangle", 0x5e);
			smuflNames.put(0x5e, "noteheadSquareWhite");
			smuflParents.put(0x5e, "other-notation");

			// The open table gets two keys for this head, inverted triangle and arrow down, and
			// both lead to 0x5f.
			noteheadNames.put(0x5f, "inverted triangle");
			noteheadFilled.put(0x5f, "no");
			noteheadOpen.put("inverted triangle", 0x5f);
			noteheadOpen.put("arrow down", 0x5f);
			smuflNames.put(0x5f, "noteheadTriangleDownWhite");
			smuflParents.put(0x5f, "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhite", 0x5f);

			names.put(0x61, "sharp paren");
			parents.put(0x61, "accidental-mark");
			symbols.put("sharp paren", 0x61);
			acciNames.put(0x61, "sharp paren");
			acciSymbols.put("sharp paren", 0x61);
			smuflNames.put(0x61, "accidentalSharpParens");
			smuflParents.put(0x61, "other-notation");
			smuflSymbols.put("accidentalSharpParens", 0x61);

			names.put(0x62, "flat");
			parents.put(0x62, "accidental-mark");
			symbols.put("flat", 0x62);
			acciNames.put(0x62, "flat");
			acciSymbols.put("flat", 0x62);
			smuflNames.put(0x62, "accidentalFlat");
			smuflParents.put(0x62, "other-notation");
			smuflSymbols.put("accidentalFlat", 0x62);

			// The fretboard nuts at 0x63 and 0x64 live only in the SMuFL tables.
			smuflNames.put(0x63, "fretboard3StringNut");
			smuflParents.put(0x63, "other-notation");
			smuflSymbols.put("fretboard3StringNut", 0x63);

			smuflNames.put(0x64, "fretboard4StringNut");
			smuflParents.put(0x64, "other-notation");
			smuflSymbols.put("fretboard4StringNut", 0x64);

			// The filled heads 0x65 to 0x68 go only into the closed table, each under its own
			// name.
			noteheadNames.put(0x65, "normal paren");
			noteheadFilled.put(0x65, "yes");
			noteheadClosed.put("normal paren", 0x65);
			smuflNames.put(0x65, "noteheadBlackParens");
			smuflParents.put(0x65, "other-notation");
			smuflSymbols.put("noteheadBlackParens", 0x65);

			noteheadNames.put(0x66, "circled");
			noteheadFilled.put(0x66, "yes");
			noteheadClosed.put("circled", 0x66);
			smuflNames.put(0x66, "noteheadCircledBlackLarge");
			smuflParents.put(0x66, "other-notation");
			smuflSymbols.put("noteheadCircledBlackLarge", 0x66);

			noteheadNames.put(0x67, "slashed");
			noteheadFilled.put(0x67, "yes");
			noteheadClosed.put("slashed", 0x67);
			smuflNames.put(0x67, "noteheadSlashedBlack1");
			smuflParents.put(0x67, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack1", 0x67);

			noteheadNames.put(0x68, "back slashed");
			noteheadFilled.put(0x68, "yes");
			noteheadClosed.put("back slashed", 0x68);
			smuflNames.put(0x68, "noteheadSlashedBlack2");
			smuflParents.put(0x68, "other-notation");
			smuflSymbols.put("noteheadSlashedBlack2", 0x68);

			// This quarter-flat is filed in acciNames as other and has no symbols or acciSymbols
			// key, so the text quarter-flat leads to 0x42. Codes 0xf5 and 0xc2 are handled the
			// same way, with 0xc2 giving way to the quarter-sharp at 0xb5.
			names.put(0x69, "quarter-flat");
			parents.put(0x69, "accidental-mark");
			acciNames.put(0x69, "other");
			smuflNames.put(0x69, "accidentalQuarterToneFlatFilledReversed");
			smuflParents.put(0x69, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatFilledReversed", 0x69);

			names.put(0x6a, "flat-up");
			parents.put(0x6a, "accidental-mark");
			symbols.put("flat-up", 0x6a);
			acciNames.put(0x6a, "flat-up");
			acciSymbols.put("flat-up", 0x6a);
			smuflNames.put(0x6a, "accidentalQuarterToneFlatArrowUp");
			smuflParents.put(0x6a, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatArrowUp", 0x6a);

			names.put(0x6b, "natural-up");
			parents.put(0x6b, "accidental-mark");
			symbols.put("natural-up", 0x6b);
			acciNames.put(0x6b, "natural-up");
			acciSymbols.put("natural-up", 0x6b);
			smuflNames.put(0x6b, "accidentalQuarterToneSharpNaturalArrowUp");
			smuflParents.put(0x6b, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", 0x6b);

			names.put(0x6c, "sharp-up");
			parents.put(0x6c, "accidental-mark");
			symbols.put("sharp-up", 0x6c);
			acciNames.put(0x6c, "sharp-up");
			acciSymbols.put("sharp-up", 0x6c);
			smuflNames.put(0x6c, "accidentalThreeQuarterTonesSharpArrowUp");
			smuflParents.put(0x6c, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", 0x6c);

			names.put(0x6d, "sharp");
			parents.put(0x6d, "accidental-mark");
			symbols.put("sharp", 0x6d);
			acciNames.put(0x6d, "sharp");
			acciSymbols.put("sharp", 0x6d);
			smuflNames.put(0x6d, "accidentalSharp");
			smuflParents.put(0x6d, "other-notation");
			smuflSymbols.put("accidentalSharp", 0x6d);

			names.put(0x6e, "natural");
			parents.put(0x6e, "accidental-mark");
			symbols.put("natural", 0x6e);
			acciNames.put(0x6e, "natural");
			acciSymbols.put("natural", 0x6e);
			smuflNames.put(0x6e, "accidentalNatural");
			smuflParents.put(0x6e, "other-notation");
			smuflSymbols.put("accidentalNatural", 0x6e);

			// Four codes share this name: 0x6f, 0x70, 0x93 and 0x9f. Only 0x6f and 0x93 get a
			// symbols key, and the same key is put again for 0x93 further down.
			names.put(0x6f, "accent staccatissimo");
			parents.put(0x6f, "articulations");
			symbols.put("accent staccatissimo", 0x6f);

			names.put(0x70, "accent staccatissimo");
			parents.put(0x70, "articulations");

			smuflNames.put(0x71, "brassHarmonMuteStemHalfLeft");
			smuflParents.put(0x71, "other-notation");
			smuflSymbols.put("brassHarmonMuteStemHalfLeft", 0x71);

			noteheadNames.put(0x74, "diamond");
			noteheadFilled.put(0x74, "yes");
			smuflNames.put(0x74, "noteheadDiamondBlack");
			smuflParents.put(0x74, "other-notation");

			noteheadNames.put(0x75, "diamond");
			noteheadFilled.put(0x75, "no");
			smuflNames.put(0x75, "noteheadSlashDiamondWhite");
			smuflParents.put(0x75, "other-notation");

			names.put(0x76, "breve");
			parents.put(0x76, "metronome");
			smuflNames.put(0x76, "noteheadDoubleWholeAlt");
			smuflParents.put(0x76, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeAlt", 0x76);

			// The whole note serves both as the metronome name whole and as an unfilled normal
			// notehead. It is reached by two SMuFL keys, noteheadWhole and metNoteWhole. The
			// open-table key normal leads to 0xfa, not here.
			names.put(0x77, "whole");
			parents.put(0x77, "metronome");
			symbols.put("whole", 0x77);
			noteheadNames.put(0x77, "normal");
			noteheadFilled.put(0x77, "no");
			smuflNames.put(0x77, "noteheadWhole");
			smuflParents.put(0x77, "other-notation");
			smuflSymbols.put("noteheadWhole", 0x77);
			smuflSymbols.put("metNoteWhole", 0x77);

			// The bare key strong-accent staccatissimo leads to the up form. Codes 0x96 and 0xa0
			// repeat the up and down names with no reverse entries.
			names.put(0x78, "strong-accent up staccatissimo");
			parents.put(0x78, "articulations");
			symbols.put("strong-accent staccatissimo", 0x78);
			symbols.put("strong-accent up staccatissimo", 0x78);

			names.put(0x79, "strong-accent down staccatissimo");
			parents.put(0x79, "articulations");
			symbols.put("strong-accent down staccatissimo", 0x79);

			names.put(0x7a, "double-sharp");
			parents.put(0x7a, "accidental-mark");
			acciNames.put(0x7a, "double-sharp");
			noteheadNames.put(0x7a, "x");
			smuflNames.put(0x7a, "accidentalDoubleSharp");
			smuflParents.put(0x7a, "other-notation");

			// Code 0x81 is both the double-sharp-in-parentheses accidental and the x paren
			// notehead, put into both the open and the closed tables. It has no SMuFL entries.
			names.put(0x81, "double-sharp paren");
			parents.put(0x81, "accidental-mark");
			symbols.put("double-sharp paren", 0x81);
			acciNames.put(0x81, "double-sharp paren");
			acciSymbols.put("double-sharp paren", 0x81);
			
			noteheadNames.put(0x81, "x paren");
			noteheadOpen.put("x paren", 0x81);
			noteheadClosed.put("x paren", 0x81);

			// The bare key strong-accent leads to the up form 0x87 below. The down form is reached
			// by the text strong-accent down only.
			names.put(0x86, "strong-accent down");
			parents.put(0x86, "articulations");
			symbols.put("strong-accent down", 0x86);
			smuflNames.put(0x86, "articMarcatoBelow");
			smuflParents.put(0x86, "other-articulation");
			smuflSymbols.put("articMarcatoBelow", 0x86);

			names.put(0x87, "strong-accent up");
			parents.put(0x87, "articulations");
			symbols.put("strong-accent", 0x87);
			symbols.put("strong-accent up", 0x87);
			smuflNames.put(0x87, "articMarcatoAbove");
			smuflParents.put(0x87, "other-articulation");
			smuflSymbols.put("articMarcatoAbove", 0x87);

			// For the pairs 0x88/0x8a, 0x89/0x8b and 0x90/0x92, only the above form gets a symbols
			// key, so the shared text gives the above glyph. The below glyphs are reached through
			// their SMuFL names.
			names.put(0x88, "detached-legato");
			parents.put(0x88, "articulations");
			symbols.put("detached-legato", 0x88);
			smuflNames.put(0x88, "articTenutoStaccatoAbove");
			smuflParents.put(0x88, "other-notation");
			smuflSymbols.put("articTenutoStaccatoAbove", 0x88);

			names.put(0x89, "accent staccato");
			parents.put(0x89, "articulations");
			symbols.put("accent staccato", 0x89);
			smuflNames.put(0x89, "articAccentStaccatoAbove");
			smuflParents.put(0x89, "other-notation");
			smuflSymbols.put("articAccentStaccatoAbove", 0x89);

			names.put(0x8a, "detached-legato");
			parents.put(0x8a, "articulations");
			smuflNames.put(0x8a, "articTenutoStaccatoBelow");
			smuflParents.put(0x8a, "other-articulation");
			smuflSymbols.put("articTenutoStaccatoBelow", 0x8a);

			names.put(0x8b, "accent staccato");
			parents.put(0x8b, "articulations");
			smuflNames.put(0x8b, "articAccentStaccatoBelow");
			smuflParents.put(0x8b, "other-articulation");
			smuflSymbols.put("articAccentStaccatoBelow", 0x8b);

			// The parenthesized flat-flat has general and accidental reverse keys but no SMuFL
			// entries.
			names.put(0x8c, "flat-flat paren");
			parents.put(0x8c, "accidental-mark");
			symbols.put("flat-flat paren", 0x8c);
			acciNames.put(0x8c, "flat-flat paren");
			acciSymbols.put("flat-flat paren", 0x8c);

			names.put(0x8e, "strong-accent up staccato");
			parents.put(0x8e, "articulations");
			symbols.put("strong-accent staccato", 0x8e);
			symbols.put("strong-accent up staccato", 0x8e);
			smuflNames.put(0x8e, "articMarcatoStaccatoAbove");
			smuflParents.put(0x8e, "other-articulation");
			smuflSymbols.put("articMarcatoStaccatoAbove", 0x8e);

			names.put(0x90, "accent tenuto");
			parents.put(0x90, "articulations");
			symbols.put("accent tenuto", 0x90);
			smuflNames.put(0x90, "articTenutoAccentAbove");
			smuflParents.put(0x90, "other-articulation");
			smuflSymbols.put("articTenutoAccentAbove", 0x90);

			names.put(0x91, "strong-accent down staccato");
			parents.put(0x91, "articulations");
			symbols.put("strong-accent down staccato", 0x91);
			smuflNames.put(0x91, "articMarcatoStaccatoBelow");
			smuflParents.put(0x91, "other-notation");
			smuflSymbols.put("articMarcatoStaccatoBelow", 0x91);

			names.put(0x92, "accent tenuto");
			parents.put(0x92, "articulations");
			smuflNames.put(0x92, "articTenutoAccentBelow");
			smuflParents.put(0x92, "other-articulation");
			smuflSymbols.put("articTenutoAccentBelow", 0x92);

			// This puts the key accent staccatissimo a second time, after the put for 0x6f. What a
			// text lookup returns depends on how symbols treats a repeated key; a java.util.Map
			// keeps the later value, 0x93.
			names.put(0x93, "accent staccatissimo");
			parents.put(0x93, "articulations");
			symbols.put("accent staccatissimo", 0x93);

			names.put(0x96, "strong-accent up staccatissimo");
			parents.put(0x96, "articulations");

			names.put(0x9f, "accent staccatissimo");
			parents.put(0x9f, "articulations");

			names.put(0xa0, "strong-accent down staccatissimo");
			parents.put(0xa0, "articulations");

			// Codes 0xa1 and 0xa3 repeat the names and SMuFL names of 0x2d and 0x2f with no
			// reverse keys, so text lookups still reach 0x2d and 0x2f.
			names.put(0xa1, "strong-accent up tenuto");
			parents.put(0xa1, "articulations");
			smuflNames.put(0xa1, "articMarcatoTenutoAbove");
			smuflParents.put(0xa1, "other-technical");

			names.put(0xa3, "strong-accent down tenuto");
			parents.put(0xa3, "articulations");
			smuflNames.put(0xa3, "articMarcatoTenutoBelow");
			smuflParents.put(0xa3, "other-technical");

			// The fingering digits sit on consecutive codes, with fingering n at 0xa8 plus n and
			// the SMuFL tuplet of the same digit. For example, fingering 7 is 0xa8 + 7 = 0xaf,
			// which is tuplet7.
			names.put(0xa8, "fingering 0");
			parents.put(0xa8, "technical");
			symbols.put("fingering 0", 0xa8);
			smuflNames.put(0xa8, "tuplet0");
			smuflParents.put(0xa8, "other-notation");
			smuflSymbols.put("tuplet0", 0xa8);

			names.put(0xa9, "fingering 1");
			parents.put(0xa9, "technical");
			symbols.put("fingering 1", 0xa9);
			smuflNames.put(0xa9, "tuplet1");
			smuflParents.put(0xa9, "other-notation");
			smuflSymbols.put("tuplet1", 0xa9);

			names.put(0xaa, "fingering 2");
			parents.put(0xaa, "technical");
			symbols.put("fingering 2", 0xaa);
			smuflNames.put(0xaa, "tuplet2");
			smuflParents.put(0xaa, "other-notation");
			smuflSymbols.put("tuplet2", 0xaa);

			names.put(0xab, "fingering 3");
			parents.put(0xab, "technical");
			symbols.put("fingering 3", 0xab);
			smuflNames.put(0xab, "tuplet3");
			smuflParents.put(0xab, "other-notation");
			smuflSymbols.put("tuplet3", 0xab);

			names.put(0xac, "fingering 4");
			parents.put(0xac, "technical");
			symbols.put("fingering 4", 0xac);
			smuflNames.put(0xac, "tuplet4");
			smuflParents.put(0xac, "other-notation");
			smuflSymbols.put("tuplet4", 0xac);

			names.put(0xad, "fingering 5");
			parents.put(0xad, "technical");
			symbols.put("fingering 5", 0xad);
			smuflNames.put(0xad, "tuplet5");
			smuflParents.put(0xad, "other-notation");
			smuflSymbols.put("tuplet5", 0xad);

			names.put(0xae, "fingering 6");
			parents.put(0xae, "technical");
			symbols.put("fingering 6", 0xae);
			smuflNames.put(0xae, "tuplet6");
			smuflParents.put(0xae, "other-notation");
			smuflSymbols.put("tuplet6", 0xae);

			names.put(0xaf, "fingering 7");
			parents.put(0xaf, "technical");
			symbols.put("fingering 7", 0xaf);
			smuflNames.put(0xaf, "tuplet7");
			smuflParents.put(0xaf, "other-notation");
			smuflSymbols.put("tuplet7", 0xaf);

			names.put(0xb0, "fingering 8");
			parents.put(0xb0, "technical");
			symbols.put("fingering 8", 0xb0);
			smuflNames.put(0xb0, "tuplet8");
			smuflParents.put(0xb0, "other-notation");
			smuflSymbols.put("tuplet8", 0xb0);

			names.put(0xb1, "fingering 9");
			parents.put(0xb1, "technical");
			symbols.put("fingering 9", 0xb1);
			smuflNames.put(0xb1, "tuplet9");
			smuflParents.put(0xb1, "other-notation");
			smuflSymbols.put("tuplet9", 0xb1);

			names.put(0xb4, "tied under");
			parents.put(0xb4, "notations");
			smuflNames.put(0xb4, "articLaissezVibrerBelow");
			smuflParents.put(0xb4, "other-notation");

			// This is the quarter-sharp that text leads to. Code 0xc2 below has the same name but
			// is filed in acciNames as other and has no reverse key.
			names.put(0xb5, "quarter-sharp");
			parents.put(0xb5, "accidental-mark");
			symbols.put("quarter-sharp", 0xb5);
			acciNames.put(0xb5, "quarter-sharp");
			acciSymbols.put("quarter-sharp", 0xb5);
			smuflNames.put(0xb5, "accidentalQuarterToneSharpStein");
			smuflParents.put(0xb5, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpStein", 0xb5);

			names.put(0xb6, "tied over");
			parents.put(0xb6, "notations");
			smuflNames.put(0xb6, "articLaissezVibrerAbove");
			smuflParents.put(0xb6, "other-notation");

			// This code takes the flat-flat and accidentalDoubleFlat reverse keys that 0x40 did
			// not get.
			names.put(0xba, "flat-flat");
			parents.put(0xba, "accidental-mark");
			symbols.put("flat-flat", 0xba);
			acciNames.put(0xba, "flat-flat");
			acciSymbols.put("flat-flat", 0xba);
			smuflNames.put(0xba, "accidentalDoubleFlat");
			smuflParents.put(0xba, "other-notation");
			smuflSymbols.put("accidentalDoubleFlat", 0xba);

			names.put(0xc2, "quarter-sharp");
			parents.put(0xc2, "accidental-mark");
			acciNames.put(0xc2, "other");
			smuflNames.put(0xc2, "accidentalQuarterToneSharp4");
			smuflParents.put(0xc2, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharp4", 0xc2);

			// Forward-only; the text none is already tied to 0x20 in both notehead reverse tables.
			noteheadNames.put(0xca, "none");

			// In the closed table, normal and so both lead to 0xcf. In the open table the same two
			// keys lead to 0xfa below. For example, an unfilled normal head resolves to 0xfa and a
			// filled one to 0xcf. The filled flags, yes here and no there, match these two tables.
			noteheadNames.put(0xcf, "normal");
			noteheadFilled.put(0xcf, "yes");
			noteheadClosed.put("normal", 0xcf);
			noteheadClosed.put("so", 0xcf);

			names.put(0xf5, "quarter-flat");
			parents.put(0xf5, "accidental-mark");
			acciNames.put(0xf5, "other");
			smuflNames.put(0xf5, "accidentalQuarterToneFlat4");
			smuflParents.put(0xf5, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlat4", 0xf5);

			names.put(0xf7, "three-quarters-sharp");
			parents.put(0xf7, "accidental-mark");
			symbols.put("three-quarters-sharp", 0xf7);
			acciNames.put(0xf7, "three-quarters-sharp");
			acciSymbols.put("three-quarters-sharp", 0xf7);
			smuflNames.put(0xf7, "accidentalThreeQuarterTonesSharpStein");
			smuflParents.put(0xf7, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", 0xf7);

			noteheadNames.put(0xfa, "normal");
			noteheadFilled.put(0xfa, "no");
			noteheadOpen.put("normal", 0xfa);
			noteheadOpen.put("so", 0xfa);

			// This call is reached only after every put above has succeeded, so new entries must
			// be added above it. If any put throws, control jumps to the catch and this call is
			// skipped.
			lockFontSpecificMaps();
		} catch (Exception exception) {
			// The constructor declares no checked exceptions, so this wrapper must be unchecked.
			// It carries the cause and the place it came from, and because the constructor runs
			// while the class initializes, it surfaces as a class initialization failure.
			throw new FinaleFontRuntimeException(exception, "StockholmPlateExtra constructor");
		}
	}
}
