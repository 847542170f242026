/*
 * Fills inherited lookup tables that tie glyph code points of one music font to MusicXML names and
 * parent categories, to notehead, accidental and chord-symbol names, and to SMuFL glyph names and
 * parents. It also fills the reverse tables that go from a name back to a code. One instance is
 * built when the class is initialized and getInstance hands it out, so the constructor's long run
 * of put calls happens once. Each block takes one int local, writes the forward entries for that
 * code, and usually adds one or more reverse keys. Where two codes carry the same name, the
 * reverse tables mostly point at only one of them, so which block adds a reverse key decides what
 * a name lookup finds. lockFontSpecificMaps runs after every block, and a failure anywhere is
 * rethrown wrapped with the constructor as context.
 */
package com.talvovia.fonttools;

/**
 * Kousaku music font: maps glyph code points to MusicXML names, notehead,
 * accidental and chord symbol names, and SMuFL glyph names.
 */
final class Kousaku extends MusicFont {

	/**
	 * The instance is created eagerly in a static initializer. If the constructor throws, the
	 * wrapped runtime exception escapes class initialization, so the first use of the class fails
	 * with ExceptionInInitializerError and later uses fail with NoClassDefFoundError.
	 */
	private static final Kousaku INSTANCE = new Kousaku();

	/**
	 * Returns the one shared instance built at class initialization. Every call gets the same
	 * object and the same filled tables; no new registration happens here.
	 */
	public static Kousaku getInstance() {
		return INSTANCE;
	}

	/**
	 * Private, so the only instance is the one held in INSTANCE. The body is a flat sequence of
	 * blocks, one per glyph code from 32 upward. Each block puts the code's forward names (names,
	 * parents, noteheadNames, acciNames, chordNames, smuflNames, smuflParents) and the reverse
	 * keys that should find that code. Codes 58, 138, 142, 145, 149, 154, 180 and 200 get no entry
	 * in any table.
	 */
	private Kousaku() {
		// Every put sits inside one try, so any exception from a table aborts the whole
		// registration instead of leaving a half-built instance in use.
		try {
			/** Empty area * */
			int emptyArea = 32;
			// Code 32 has no SMuFL entries, so only the MusicXML-side and notehead tables know it.
			names.put(emptyArea, "space");
			parents.put(emptyArea, "metronome");
			noteheadNames.put(emptyArea, "none");
			// Several later codes (127, 132, 148, 151, 153, 156, 202, 204, 205) also get the
			// notehead name "none", but only here are the open and closed reverse keys for "none"
			// set. Both fill states therefore resolve "none" to code 32.
			noteheadOpen.put("none", emptyArea);
			noteheadClosed.put("none", emptyArea);

			/** tremolo-1 * */
			int tremolo1 = 33;
			names.put(tremolo1, "tremolo 1");
			parents.put(tremolo1, "ornaments");
			symbols.put("tremolo 1", tremolo1);
			// The notehead name "slash" set here has no open or closed reverse key. Those keys for
			// "slash" are put only at code 243, so a notehead lookup by "slash" lands there, not
			// on 33 or 213.
			noteheadNames.put(tremolo1, "slash");
			smuflNames.put(tremolo1, "tremolo1");
			smuflParents.put(tremolo1, "other-ornament");
			smuflSymbols.put("tremolo1", tremolo1);

			/** caesura normal * */
			int caesuraNormal = 34;
			names.put(caesuraNormal, "caesura");
			parents.put(caesuraNormal, "articulations");
			// Two reverse keys, "caesura" and "caesura normal", both point at code 34, so either
			// spelling finds the same glyph while the forward name stays "caesura".
			symbols.put("caesura", caesuraNormal);
			symbols.put("caesura normal", caesuraNormal);
			smuflNames.put(caesuraNormal, "caesura");
			smuflParents.put(caesuraNormal, "other-articulation");
			smuflSymbols.put("caesura", caesuraNormal);

			/** sharp * */
			int sharp = 35;
			names.put(sharp, "sharp");
			parents.put(sharp, "accidental-mark");
			// Code 35 gets the accidental and SMuFL reverse keys for the sharp. The plain symbols
			// key "sharp" is put at code 73, so lookups through different tables reach different
			// codes for the same name.
			acciNames.put(sharp, "sharp");
			acciSymbols.put("sharp", sharp);
			// Chord-symbol text uses "#" for the sharp. chordSymbols maps that one-character key
			// back to 35.
			chordNames.put(sharp, "#");
			chordSymbols.put("#", sharp);
			smuflNames.put(sharp, "accidentalSharp");
			smuflParents.put(sharp, "other-notation");
			smuflSymbols.put("accidentalSharp", sharp);

			/** quarter-sharp * */
			int quarterSharp = 36;
			names.put(quarterSharp, "quarter-sharp");
			parents.put(quarterSharp, "accidental-mark");
			// The accidental name is the generic "other", and no acciSymbols key is added. The
			// quarter-sharp can be reached in reverse only through its SMuFL name.
			acciNames.put(quarterSharp, "other");
			smuflNames.put(quarterSharp, "accidentalQuarterToneSharp4");
			smuflParents.put(quarterSharp, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharp4", quarterSharp);

			/** segno * */
			int segno = 37;
			names.put(segno, "segno");
			parents.put(segno, "direction-type");
			symbols.put("segno", segno);
			smuflNames.put(segno, "segnoJapanese");
			smuflParents.put(segno, "other-direction");
			// Besides its SMuFL name, the plain key "segno" is added to smuflSymbols, so a caller
			// holding the MusicXML name can also look the glyph up on the SMuFL side.
			smuflSymbols.put("segno", segno);
			smuflSymbols.put("segnoJapanese", segno);

			/** G clef **/
			int gClef = 38;
			// Code 38 has only SMuFL entries. It has no MusicXML name or parent, so it is known
			// only through the SMuFL tables. The same holds for the other clef, staff, flag,
			// barline and repeat blocks that put only smufl entries.
			smuflNames.put(gClef, "gClef");
			smuflParents.put(gClef, "other-notation");
			smuflSymbols.put("gClef", gClef);

			/** 6stringTabClef **/
			int sixStringTabClef = 39;
			smuflNames.put(sixStringTabClef, "6stringTabClef");
			smuflParents.put(sixStringTabClef, "other-notation");
			smuflSymbols.put("6stringTabClef", sixStringTabClef);

			/** left paren * */
			int leftParen = 40;
			names.put(leftParen, "left paren");
			parents.put(leftParen, "metronome");
			symbols.put("left paren", leftParen);
			// Code 40 owns the chordSymbols key "(". Code 128 also gets the chord name "(" but no
			// reverse key, so a chord lookup by "(" yields 40.
			chordNames.put(leftParen, "(");
			chordSymbols.put("(", leftParen);
			smuflNames.put(leftParen, "noteheadParenthesisLeft");
			smuflParents.put(leftParen, "other-notation");
			smuflSymbols.put("noteheadParenthesisLeft", leftParen);
			int rightParen = 41;
			names.put(rightParen, "right paren");
			parents.put(rightParen, "metronome");
			symbols.put("right paren", rightParen);
			// As with the left parenthesis, code 41 owns the chordSymbols key ")". Code 133 shares
			// the chord name ")" without a reverse key.
			chordNames.put(rightParen, ")");
			chordSymbols.put(")", rightParen);
			smuflNames.put(rightParen, "noteheadParenthesisRight");
			smuflParents.put(rightParen, "other-notation");
			smuflSymbols.put("noteheadParenthesisRight", rightParen);

			/** pedal stop * */
			int pedalStop = 42;
			names.put(pedalStop, "pedal stop");
			parents.put(pedalStop, "direction-type");
			symbols.put("pedal stop", pedalStop);
			smuflNames.put(pedalStop, "keyboardPedalUp");
			smuflParents.put(pedalStop, "other-direction");
			smuflSymbols.put("keyboardPedalUp", pedalStop);

			/** stopped * */
			int stopped = 43;
			names.put(stopped, "stopped");
			parents.put(stopped, "technical");
			symbols.put("stopped", stopped);
			// The "cross" notehead name here has no open or closed reverse key. Those are put at
			// code 246, which shares the name "stopped", so notehead lookups by "cross" resolve to
			// 246.
			noteheadNames.put(stopped, "cross");
			// The chord-symbol text "+" maps back to 43, and 43 is the only code that gets it.
			chordNames.put(stopped, "+");
			chordSymbols.put("+", stopped);
			smuflNames.put(stopped, "brassMuteClosed");
			smuflParents.put(stopped, "other-technical");
			smuflSymbols.put("brassMuteClosed", stopped);

			/** breath-mark comma * */
			int breathMarkComma = 44;
			names.put(breathMarkComma, "breath-mark");
			parents.put(breathMarkComma, "articulations");
			symbols.put("breath-mark", breathMarkComma);
			// Two symbols keys point at 44, mirroring the caesura block: the bare MusicXML name
			// and a variant that adds the glyph's shape.
			symbols.put("breath-mark comma", breathMarkComma);
			smuflNames.put(breathMarkComma, "breathMarkComma");
			smuflParents.put(breathMarkComma, "other-articulation");
			smuflSymbols.put("breathMarkComma", breathMarkComma);

			/** tenuto * */
			int tenuto = 45;
			names.put(tenuto, "tenuto");
			parents.put(tenuto, "articulations");
			symbols.put("tenuto", tenuto);
			chordNames.put(tenuto, "-");
			chordSymbols.put("-", tenuto);
			smuflNames.put(tenuto, "articTenutoAbove");
			smuflParents.put(tenuto, "other-articulation");
			// Both the above and below SMuFL names lead to this one code, while smuflNames gives
			// back only the above form. A round trip that starts from "articTenutoBelow" returns
			// "articTenutoAbove".
			smuflSymbols.put("articTenutoAbove", tenuto);
			smuflSymbols.put("articTenutoBelow", tenuto);

			/** staccato * */
			int staccato = 46;
			names.put(staccato, "staccato");
			parents.put(staccato, "articulations");
			symbols.put("staccato", staccato);
			smuflNames.put(staccato, "articStaccatoAbove");
			smuflParents.put(staccato, "other-articulation");
			// Same pattern as tenuto: one code answers both placement names, and the forward SMuFL
			// name is the above form.
			smuflSymbols.put("articStaccatoAbove", staccato);
			smuflSymbols.put("articStaccatoBelow", staccato);
			
			/** unpitchedPercussionClef1 ***/
			int unPitchedPerc1 = 47;
			smuflNames.put(unPitchedPerc1, "unpitchedPercussionClef1");
			smuflParents.put(unPitchedPerc1, "other-notation");
			smuflSymbols.put("unpitchedPercussionClef1", unPitchedPerc1);
			

			/** fingering 0 * */
			int fingering0 = 48;
			// Codes 48 to 57 carry the fingering digits on the MusicXML side and the
			// time-signature digits on the SMuFL side, in order. For example, "fingering 3" is
			// code 51, which is 48 plus 3, and smuflNames(51) is "timeSig3".
			names.put(fingering0, "fingering 0");
			parents.put(fingering0, "technical");
			symbols.put("fingering 0", fingering0);
			smuflNames.put(fingering0, "timeSig0");
			smuflParents.put(fingering0, "other-notation");
			smuflSymbols.put("timeSig0", fingering0);

			/** fingering 1 * */
			int fingering1 = 49;
			names.put(fingering1, "fingering 1");
			parents.put(fingering1, "technical");
			symbols.put("fingering 1", fingering1);
			smuflNames.put(fingering1, "timeSig1");
			smuflParents.put(fingering1, "other-notation");
			smuflSymbols.put("timeSig1", fingering1);

			/** fingering 2 * */
			int fingering2 = 50;
			names.put(fingering2, "fingering 2");
			parents.put(fingering2, "technical");
			symbols.put("fingering 2", fingering2);
			smuflNames.put(fingering2, "timeSig2");
			smuflParents.put(fingering2, "other-notation");
			smuflSymbols.put("timeSig2", fingering2);

			/** fingering 3 * */
			int fingering3 = 51;
			names.put(fingering3, "fingering 3");
			parents.put(fingering3, "technical");
			symbols.put("fingering 3", fingering3);
			smuflNames.put(fingering3, "timeSig3");
			smuflParents.put(fingering3, "other-notation");
			smuflSymbols.put("timeSig3", fingering3);

			/** fingering 4 * */
			int fingering4 = 52;
			names.put(fingering4, "fingering 4");
			parents.put(fingering4, "technical");
			symbols.put("fingering 4", fingering4);
			smuflNames.put(fingering4, "timeSig4");
			smuflParents.put(fingering4, "other-notation");
			smuflSymbols.put("timeSig4", fingering4);

			/** fingering 5 * */
			int fingering5 = 53;
			names.put(fingering5, "fingering 5");
			parents.put(fingering5, "technical");
			symbols.put("fingering 5", fingering5);
			smuflNames.put(fingering5, "timeSig5");
			smuflParents.put(fingering5, "other-notation");
			smuflSymbols.put("timeSig5", fingering5);

			/** fingering 6 * */
			int fingering6 = 54;
			names.put(fingering6, "fingering 6");
			parents.put(fingering6, "technical");
			symbols.put("fingering 6", fingering6);
			smuflNames.put(fingering6, "timeSig6");
			smuflParents.put(fingering6, "other-notation");
			smuflSymbols.put("timeSig6", fingering6);

			/** fingering 7 * */
			int fingering7 = 55;
			names.put(fingering7, "fingering 7");
			parents.put(fingering7, "technical");
			symbols.put("fingering 7", fingering7);
			smuflNames.put(fingering7, "timeSig7");
			smuflParents.put(fingering7, "other-notation");
			smuflSymbols.put("timeSig7", fingering7);

			/** fingering 8 * */
			int fingering8 = 56;
			names.put(fingering8, "fingering 8");
			parents.put(fingering8, "technical");
			symbols.put("fingering 8", fingering8);
			smuflNames.put(fingering8, "timeSig8");
			smuflParents.put(fingering8, "other-notation");
			smuflSymbols.put("timeSig8", fingering8);

			/** fingering 9 * */
			int fingering9 = 57;
			names.put(fingering9, "fingering 9");
			parents.put(fingering9, "technical");
			symbols.put("fingering 9", fingering9);
			smuflNames.put(fingering9, "timeSig9");
			smuflParents.put(fingering9, "other-notation");
			smuflSymbols.put("timeSig9", fingering9);

			/** eighth * */
			int eighth2 = 59;
			// Code 59 is named "eighth" but gets no symbols key. The symbols key "eighth" is put
			// at code 101, so a MusicXML lookup by "eighth" lands on 101. Code 58 is skipped
			// entirely.
			names.put(eighth2, "eighth");
			parents.put(eighth2, "metronome");
			smuflNames.put(eighth2, "graceNoteAppoggiaturaStemUp");
			smuflParents.put(eighth2, "other-notation");
			smuflSymbols.put("graceNoteAppoggiaturaStemUp", eighth2);

			/** detachedLegato * */
			int detachedLegato = 60;
			// Code 60 adds only its below-form SMuFL key. The symbols key "detached-legato" is put
			// at code 248, the above form.
			names.put(detachedLegato, "detached-legato");
			parents.put(detachedLegato, "articulations");
			smuflNames.put(detachedLegato, "articTenutoStaccatoBelow");
			smuflParents.put(detachedLegato, "other-articulation");
			smuflSymbols.put("articTenutoStaccatoBelow", detachedLegato);
			
			/** staff5Lines **/
			int staff05Lines = 61;
			smuflNames.put(staff05Lines, "staff5Lines");
			smuflParents.put(staff05Lines, "other-notation");
			smuflSymbols.put("staff5Lines", staff05Lines);

			/** accent * */
			int accent = 62;
			names.put(accent, "accent");
			parents.put(accent, "articulations");
			symbols.put("accent", accent);
			smuflNames.put(accent, "articAccentAbove");
			smuflParents.put(accent, "other-articulation");
			smuflSymbols.put("articAccentAbove", accent);
			smuflSymbols.put("articAccentBelow", accent);
			
			/** fClef **/
			int fClef = 63;
			smuflNames.put(fClef, "fClef");
			smuflParents.put(fClef, "other-notation");
			smuflSymbols.put("fClef", fClef);

			/** tremolo 2 * */
			int tremolo2 = 64;
			names.put(tremolo2, "tremolo 2");
			parents.put(tremolo2, "ornaments");
			symbols.put("tremolo 2", tremolo2);
			smuflNames.put(tremolo2, "tremolo2");
			smuflParents.put(tremolo2, "other-ornament");
			smuflSymbols.put("tremolo2", tremolo2);

			/** flat paren * */
			int flatParen = 65;
			names.put(flatParen, "flat paren");
			parents.put(flatParen, "accidental-mark");
			acciNames.put(flatParen, "flat paren");
			acciSymbols.put("flat paren", flatParen);
			smuflNames.put(flatParen, "accidentalFlatParens");
			smuflParents.put(flatParen, "other-notation");
			smuflSymbols.put("accidentalFlatParens", flatParen);
			
			/** cClef **/
			int cClef = 66;
			smuflNames.put(cClef, "cClef");
			smuflParents.put(cClef, "other-notation");
			smuflSymbols.put("cClef", cClef);
			
			/** timeSigCutCommon **/
			int timeSigCutCommon = 67;
			smuflNames.put(timeSigCutCommon, "timeSigCutCommon");
			smuflParents.put(timeSigCutCommon, "other-notation");
			smuflSymbols.put("timeSigCutCommon", timeSigCutCommon);

			/** chord major seventh * */
			int chordBeta = 68;
			// Code 68 owns the chordSymbols key "^". Code 177 also gets the chord name "^" but no
			// reverse key, so a chord lookup by "^" finds 68.
			chordNames.put(chordBeta, "^");
			chordSymbols.put("^", chordBeta);
			smuflNames.put(chordBeta, "csymMajorSeventh");
			smuflParents.put(chordBeta, "other-notation");
			smuflSymbols.put("csymMajorSeventh", chordBeta);
			
			/** downward eighth note **/
			int metNote8thDown = 69;
			smuflNames.put(metNote8thDown, "note8thDown");
			smuflParents.put(metNote8thDown, "other-notation");
			smuflSymbols.put("note8thDown", metNote8thDown);
			// Two SMuFL keys reach 69: the glyph name and the "met"-prefixed alias. The down-stem
			// metronome blocks at 72, 81 and 88 repeat this pattern, as do their up-stem partners.
			smuflSymbols.put("metNote8thDown", metNote8thDown);

			/** 70 0046 mf * */
			int mf = 70;
			names.put(mf, "mf");
			parents.put(mf, "dynamics");
			symbols.put("mf", mf);
			smuflNames.put(mf, "dynamicMF");
			smuflParents.put(mf, "other-dynamics");
			smuflSymbols.put("dynamicMF", mf);

			/** up-bow  * */
			int upBow = 71;
			// Code 71 is the turned up-bow on the SMuFL side and has no symbols key. The MusicXML
			// name "up-bow" resolves to code 178 through symbols.
			names.put(upBow, "up-bow");
			parents.put(upBow, "technical");
			smuflNames.put(upBow, "stringsUpBowTurned");
			smuflParents.put(upBow, "other-technical");
			smuflSymbols.put("stringsUpBowTurned", upBow);

			/** metHalfDown * */
			int metHalfDown = 72;
			smuflNames.put(metHalfDown, "noteHalfDown");
			smuflParents.put(metHalfDown, "other-notation");
			smuflSymbols.put("noteHalfDown", metHalfDown);
			smuflSymbols.put("metNoteHalfDown", metHalfDown);

			/** 73 0049 sharp * */
			int sharpFinale = 73;
			// Code 73 shares every forward name with code 35 but adds no accidental or SMuFL
			// reverse keys. It takes only the symbols key "sharp", so symbols maps "sharp" to 73
			// while acciSymbols maps it to 35.
			names.put(sharpFinale, "sharp");
			parents.put(sharpFinale, "accidental-mark");
			symbols.put("sharp", sharpFinale);
			acciNames.put(sharpFinale, "sharp");
			smuflNames.put(sharpFinale, "accidentalSharp");
			smuflParents.put(sharpFinale, "other-notation");
			
			/** flag8thDown * */
			int flag8thDown = 74;
			smuflNames.put(flag8thDown, "flag8thDown");
			smuflParents.put(flag8thDown, "other-notation");
			smuflSymbols.put("flag8thDown", flag8thDown);
			
			/** flagInternalUp * */
			int flagInternalUp = 75;
			smuflNames.put(flagInternalUp, "flagInternalUp");
			smuflParents.put(flagInternalUp, "other-notation");
			smuflSymbols.put("flagInternalUp", flagInternalUp);
			
			/** 76 004C harmonic * */
			int harmonic = 76;
			names.put(harmonic, "harmonic");
			parents.put(harmonic, "technical");
			// Code 76 puts the chord name "°" together with its chordSymbols key, so a chord
			// lookup by "°" finds 76, not 111. Its SMuFL reverse key is "noteheadRoundWhite" while
			// its forward SMuFL name is "stringsHarmonic". The reverse key "stringsHarmonic" is
			// put at 111.
			chordNames.put(harmonic, "°");
			chordSymbols.put("°", harmonic);
			smuflNames.put(harmonic, "stringsHarmonic");
			smuflParents.put(harmonic, "other-technical");
			smuflSymbols.put("noteheadRoundWhite", harmonic);

			/** 77 004D mordent * */
			int mordent = 77;
			names.put(mordent, "mordent");
			parents.put(mordent, "ornaments");
			symbols.put("mordent", mordent);
			smuflNames.put(mordent, "ornamentMordentInverted");
			smuflParents.put(mordent, "other-ornament");
			smuflSymbols.put("ornamentMordentInverted", mordent);

			/** natural paren * */
			int naturalParen = 78;
			names.put(naturalParen, "natural paren");
			parents.put(naturalParen, "accidental-mark");
			// Code 78 takes the acciSymbols key "natural paren". The local is reassigned to 210
			// further down, and that later block adds the symbols key with the same text, leaving
			// these entries under 78 in place.
			acciNames.put(naturalParen, "natural paren");
			acciSymbols.put("natural paren", naturalParen);
			smuflNames.put(naturalParen, "accidentalNaturalParens");
			smuflParents.put(naturalParen, "other-notation");
			smuflSymbols.put("accidentalNaturalParens",naturalParen);

			/** soft-accent * */
			int softAccent = 79;
			names.put(softAccent, "soft-accent");
			parents.put(softAccent, "articulations");
			symbols.put("soft-accent", softAccent);
			smuflNames.put(softAccent, "articSoftAccentAbove");
			smuflParents.put(softAccent, "other-articulation");
			smuflSymbols.put("articSoftAccentAbove", softAccent);
			smuflSymbols.put("articSoftAccentBelow", softAccent);

			/** 80 0050 mp * */
			int mp = 80;
			names.put(mp, "mp");
			parents.put(mp, "dynamics");
			symbols.put("mp", mp);
			smuflNames.put(mp, "dynamicMP");
			smuflParents.put(mp, "other-dynamics");
			smuflSymbols.put("dynamicMP", mp);

			/** metQuarterDown * */
			int metQuarterDown = 81;
			smuflNames.put(metQuarterDown, "noteQuarterDown");
			smuflParents.put(metQuarterDown, "other-notation");
			smuflSymbols.put("noteQuarterDown", metQuarterDown);
			smuflSymbols.put("metNoteQuarterDown", metQuarterDown);
			
			/** flag16thDown**/
			int flag16thDown = 82;
			smuflNames.put(flag16thDown, "flag16thDown");
			smuflParents.put(flag16thDown, "other-notation");
			smuflSymbols.put("flag16thDown", flag16thDown);

			/** 83 0053 sf * */
			int sf = 83;
			// The variable is simply named sf. Its SMuFL form is dynamicSforzando1, while the bare
			// dynamicSforzando name belongs to code 115.
			names.put(sf, "sf");
			parents.put(sf, "dynamics");
			symbols.put("sf", sf);
			smuflNames.put(sf, "dynamicSforzando1");
			smuflParents.put(sf, "other-dynamics");
			smuflSymbols.put("dynamicSforzando1", sf);

			/** turn, also delayed-turn * */
			int turn = 84;
			names.put(turn, "turn");
			parents.put(turn, "ornaments");
			// Two symbols keys, "turn" and "delayed-turn", lead to 84, so the delayed form is
			// drawn with the same glyph. Code 255 does the same for the inverted turn.
			symbols.put("turn", turn);
			symbols.put("delayed-turn", turn);
			smuflNames.put(turn, "ornamentTurn");
			smuflParents.put(turn, "other-ornament");
			smuflSymbols.put("ornamentTurn", turn);

			/** fermata upright * */
			int fermata = 85;
			names.put(fermata, "fermata upright");
			parents.put(fermata, "notations");
			// Both "fermata" and "fermata upright" find 85. The inverted fermata at 117 is reached
			// only by its full name.
			symbols.put("fermata", fermata);
			symbols.put("fermata upright", fermata);
			smuflNames.put(fermata, "fermataAbove");
			smuflParents.put(fermata, "other-notation");
			smuflSymbols.put("fermataAbove", fermata);
			
			/** gClef8vb */
			int gClef8vb = 86;
			smuflNames.put(gClef8vb, "gClef8vb");
			smuflParents.put(gClef8vb, "other-notation");
			smuflSymbols.put("gClef8vb", gClef8vb);
			
			/** breve * */
			int breve = 87;
			names.put(breve, "breve");
			parents.put(breve, "metronome");
			symbols.put("breve", breve);
			smuflNames.put(breve, "noteheadDoubleWhole");
			smuflParents.put(breve, "other-notation");
			smuflSymbols.put("noteheadDoubleWhole", breve);

			/** metSixteenthDown**/
			int metSixteenthDown = 88;
			smuflNames.put(metSixteenthDown, "note16thDown");
			smuflParents.put(metSixteenthDown, "other-notation");
			smuflSymbols.put("note16thDown", metSixteenthDown);
			smuflSymbols.put("metNote16thDown", metSixteenthDown);

			/** arrowhead up filled * */
			int arrowheadUp = 89;
			names.put(arrowheadUp, "arrowhead up filled");
			parents.put(arrowheadUp, "technical");
			// The short key "arrowhead up" and the full name both reach 89. Code 121 repeats the
			// pattern for the downward arrowhead.
			symbols.put("arrowhead up", arrowheadUp);
			symbols.put("arrowhead up filled", arrowheadUp);
			smuflNames.put(arrowheadUp, "arrowheadBlackUp");
			smuflParents.put(arrowheadUp, "other-technical");
			smuflSymbols.put("arrowheadBlackUp", arrowheadUp);

			/** 90 005a fz * */
			int fz = 90;
			names.put(fz, "fz");
			parents.put(fz, "dynamics");
			symbols.put("fz", fz);
			smuflNames.put(fz, "dynamicForzando");
			smuflParents.put(fz, "other-dynamics");
			smuflSymbols.put("dynamicForzando", fz);

			/** 91 sharp paren * */
			int sharpParen = 91;
			names.put(sharpParen, "sharp paren");
			// Code 91 takes the symbols key "sharp paren" and no SMuFL reverse key. Code 97 takes
			// the acciSymbols key and the SMuFL key "accidentalSharpParens" for the same name.
			parents.put(sharpParen, "accidental-mark");
			symbols.put("sharp paren", sharpParen);
			acciNames.put(sharpParen, "sharp paren");
			smuflNames.put(sharpParen, "accidentalSharpParens");
			smuflParents.put(sharpParen, "other-notation");
			
			/** barlineSingle **/
			int barlineSingle = 92;
			smuflNames.put(barlineSingle, "barlineSingle");
			smuflParents.put(barlineSingle, "other-notation");
			smuflSymbols.put("barlineSingle", barlineSingle);

			/** double-sharp paren * */
			int doubleSharpDiamond = 93;
			names.put(doubleSharpDiamond, "double-sharp paren");
			parents.put(doubleSharpDiamond, "accidental-mark");
			symbols.put("double-sharp paren", doubleSharpDiamond);
			acciNames.put(doubleSharpDiamond, "double-sharp paren");
			// Code 93 serves as an accidental and as the notehead "x paren". Both fill states map
			// "x paren" here, so the glyph is used whether the note is open or closed.
			noteheadNames.put(doubleSharpDiamond, "x paren");
			noteheadOpen.put("x paren", doubleSharpDiamond);
			noteheadClosed.put("x paren", doubleSharpDiamond);

			/** strong-accent up  * */
			int strongAccentUp = 94;
			names.put(strongAccentUp, "strong-accent up");
			parents.put(strongAccentUp, "articulations");
			symbols.put("strong-accent", strongAccentUp);
			symbols.put("strong-accent up", strongAccentUp);
			smuflNames.put(strongAccentUp, "articMarcatoAbove");
			smuflParents.put(strongAccentUp, "other-articulation");
			smuflSymbols.put("articMarcatoAbove", strongAccentUp);

			/** legerLine * */
			int legerLine = 95;
			smuflNames.put(legerLine, "legerLine");
			smuflParents.put(legerLine, "other-notation");
			smuflSymbols.put("legerLine", legerLine);
			
			/** 96 0060 trill-mark * */
			int trillMark = 96;
			names.put(trillMark, "trill-mark");
			// Code 96 gets no reverse entries at all. Both "trill-mark" and "ornamentTrill" are
			// put as reverse keys only at code 217.
			parents.put(trillMark, "ornaments");
			smuflNames.put(trillMark, "ornamentTrill");
			smuflParents.put(trillMark, "other-notation");

			/** 97 sharp paren * */
			int sharpParen2 = 97;
			names.put(sharpParen2, "sharp paren");
			parents.put(sharpParen2, "accidental-mark");
			acciNames.put(sharpParen2, "sharp paren");
			acciSymbols.put("sharp paren", sharpParen2);
			smuflNames.put(sharpParen2, "accidentalSharpParens");
			smuflParents.put(sharpParen2, "other-notation");
			smuflSymbols.put("accidentalSharpParens", sharpParen2);

			/** 98 0062 flat * */
			int flat = 98;
			names.put(flat, "flat");
			// Code 98 owns the accidental, chord ("b") and SMuFL reverse keys for the flat. The
			// symbols key "flat" is put at code 105.
			parents.put(flat, "accidental-mark");
			acciNames.put(flat, "flat");
			acciSymbols.put("flat", flat);
			chordNames.put(flat, "b");
			chordSymbols.put("b", flat);
			smuflNames.put(flat, "accidentalFlat");
			smuflParents.put(flat, "other-notation");
			smuflSymbols.put("accidentalFlat", flat);
			
			/** timeSigCommon **/
			int timeSigCommon = 99;
			smuflNames.put(timeSigCommon, "timeSigCommon");
			smuflParents.put(timeSigCommon, "other-notation");
			smuflSymbols.put("timeSigCommon", timeSigCommon);

			/** staccatissimo  * */
			int staccatissimo = 100;
			// Code 100 is the only staccatissimo that gets a symbols key. Codes 108, 171 and 194
			// share the name, and only 171 adds a reverse key, the SMuFL below form.
			names.put(staccatissimo, "staccatissimo");
			parents.put(staccatissimo, "articulations");
			symbols.put("staccatissimo", staccatissimo);
			smuflNames.put(staccatissimo, "articStaccatissimoWedgeAbove");
			smuflParents.put(staccatissimo, "other-articulation");
			smuflSymbols.put("articStaccatissimoWedgeAbove", staccatissimo);

			/** metEighthUp * */
			int metEigthUp = 101;
			// Code 101 owns the symbols key "eighth" for metronome marks, even though code 59
			// carries the same forward name.
			names.put(metEigthUp, "eighth");
			parents.put(metEigthUp, "metronome");
			symbols.put("eighth", metEigthUp);
			smuflNames.put(metEigthUp, "note8thUp");
			smuflParents.put(metEigthUp, "other-notation");
			smuflSymbols.put("note8thUp", metEigthUp);
			smuflSymbols.put("metNote8thUp", metEigthUp);

			/** 102 f * */
			int f = 102;
			names.put(f, "f");
			parents.put(f, "dynamics");
			symbols.put("f", f);
			smuflNames.put(f, "dynamicForte");
			smuflParents.put(f, "other-dynamics");
			smuflSymbols.put("dynamicForte", f);

			/** arpeggiate * */
			int arpeggiate = 103;
			names.put(arpeggiate, "arpeggiate");
			parents.put(arpeggiate, "notations");
			symbols.put("arpeggiate", arpeggiate);
			smuflNames.put(arpeggiate, "wiggleArpeggiatoUp");
			smuflParents.put(arpeggiate, "other-notation");
			smuflSymbols.put("wiggleArpeggiatoUp", arpeggiate);

			/**metHalfUp**/
			int metHalfUp = 104;
			// The metronome half note at 104 is found through the symbols key "half" and through
			// two SMuFL keys. Its down-stem counterpart at 72 has no MusicXML entries.
			names.put(metHalfUp, "half");
			parents.put(metHalfUp, "metronome");
			symbols.put("half", metHalfUp);
			smuflNames.put(metHalfUp, "noteHalfUp");
			smuflParents.put(metHalfUp, "other-notation");
			smuflSymbols.put("noteHalfUp", metHalfUp);
			smuflSymbols.put("metNoteHalfUp", metHalfUp);

			/** 105 flat * */
			int flat2 = 105;
			// Code 105 takes only the symbols key "flat". The accidental, chord and SMuFL reverse
			// keys for the flat stay with 98, so the two codes split the lookups between them.
			names.put(flat2, "flat");
			parents.put(flat2, "accidental-mark");
			symbols.put("flat", flat2);
			acciNames.put(flat2, "flat");
			smuflNames.put(flat2, "accidentalFlat");
			smuflParents.put(flat2, "other-notation");
			
			/** flag8thUp * */
			int flag8thUp = 106;
			smuflNames.put(flag8thUp, "flag8thUp");
			smuflParents.put(flag8thUp, "other-notation");
			smuflSymbols.put("flag8thUp", flag8thUp);

			/** beat-unit-dot * */
			int beatUnitDot = 107;
			// The augmentation dot on the SMuFL side doubles as the MusicXML "beat-unit-dot" for
			// metronome marks.
			names.put(beatUnitDot, "beat-unit-dot");
			parents.put(beatUnitDot, "metronome");
			symbols.put("beat-unit-dot", beatUnitDot);
			smuflNames.put(beatUnitDot, "augmentationDot");
			smuflParents.put(beatUnitDot, "other-notation");
			smuflSymbols.put("augmentationDot", beatUnitDot);
			
			/** staccatissimo */
			int staccatissimo2 = 108;
			// Code 108 adds no reverse keys, so it can be found only by its code. Its forward
			// entries match code 100.
			names.put(staccatissimo2, "staccatissimo");
			parents.put(staccatissimo2, "articulations");
			smuflNames.put(staccatissimo2, "articStaccatissimoWedgeAbove");
			smuflParents.put(staccatissimo2, "other-articulation");

			/** inverted-mordent, also looked up as "shake" */
			int invertedMordentShake = 109;
			names.put(invertedMordentShake, "inverted-mordent");
			parents.put(invertedMordentShake, "ornaments");
			symbols.put("inverted-mordent", invertedMordentShake);
			// "shake" is a second symbols key for this code. A shake therefore resolves to the
			// same glyph as "inverted-mordent", and the forward name stays "inverted-mordent".
			symbols.put("shake", invertedMordentShake);
			smuflNames.put(invertedMordentShake, "ornamentMordent");
			smuflParents.put(invertedMordentShake, "other-ornament");
			smuflSymbols.put("ornamentMordent", invertedMordentShake);
			
			/** 110 006E natural * */
			int natural = 110;
			names.put(natural, "natural");
			parents.put(natural, "accidental-mark");
			acciNames.put(natural, "natural");
			acciSymbols.put("natural", natural);
			// Chord-symbol text "n" maps back to 110, which also owns the accidental and SMuFL
			// reverse keys for the natural. The symbols key "natural" goes to 233.
			chordNames.put(natural, "n");
			chordSymbols.put("n", natural);
			smuflNames.put(natural, "accidentalNatural");
			smuflParents.put(natural, "other-notation");
			smuflSymbols.put("accidentalNatural", natural);

			/** stringHarmonic * */
			int stringHarmonic = 111;
			// Code 111 owns the symbols key "harmonic" and the SMuFL key "stringsHarmonic". It
			// shares the chord name "°" with 76 without a chordSymbols key.
			names.put(stringHarmonic, "harmonic");
			parents.put(stringHarmonic, "technical");
			symbols.put("harmonic", stringHarmonic);
			chordNames.put(stringHarmonic, "°");
			smuflNames.put(stringHarmonic, "stringsHarmonic");
			smuflParents.put(stringHarmonic, "other-technical");
			smuflSymbols.put("stringsHarmonic", stringHarmonic);
			
			/** 112 p * */
			int p = 112;
			names.put(p, "p");
			parents.put(p, "dynamics");
			symbols.put("p", p);
			smuflNames.put(p, "dynamicPiano");
			smuflParents.put(p, "other-dynamics");
			smuflSymbols.put("dynamicPiano", p);

			/** metQuarterUp * */
			int metQuarterUp = 113;
			names.put(metQuarterUp, "quarter");
			parents.put(metQuarterUp, "metronome");
			symbols.put("quarter", metQuarterUp);
			smuflNames.put(metQuarterUp, "noteQuarterUp");
			smuflParents.put(metQuarterUp, "other-notation");
			smuflSymbols.put("noteQuarterUp", metQuarterUp);
			smuflSymbols.put("metNoteQuarterUp", metQuarterUp);
			
			/** flag16thUp**/
			int flag16thUp = 114;
			smuflNames.put(flag16thUp, "flag16thUp");
			smuflParents.put(flag16thUp, "other-notation");
			smuflSymbols.put("flag16thUp", flag16thUp);


			/** s * */
			int s = 115;
			names.put(s, "s");
			// The single letter "s" uses "other-dynamics" as its MusicXML parent and has no
			// symbols key. The same holds for "m" at 189 and "r" at 252. "z" at 122 also uses
			// "other-dynamics" but does get a symbols key, while "n" at 150 uses "dynamics".
			parents.put(s, "other-dynamics");
			smuflNames.put(s, "dynamicSforzando");
			smuflParents.put(s, "other-dynamics");
			smuflSymbols.put("dynamicSforzando", s);
			
			/** fClef8vb **/
			int fClef8vb = 116;
			smuflNames.put(fClef8vb, "fClef8vb");
			smuflParents.put(fClef8vb, "other-notation");
			smuflSymbols.put("fClef8vb", fClef8vb);
			
			/** fermataBelow */
			int fermataBelow = 117;
			// The forward name "fermata inverted" has the matching symbols key, but no bare
			// "fermata" key points here.
			names.put(fermataBelow, "fermata inverted");
			parents.put(fermataBelow, "notations");
			symbols.put("fermata inverted", fermataBelow);
			smuflNames.put(fermataBelow, "fermataBelow");
			smuflParents.put(fermataBelow, "other-notation");
			smuflSymbols.put("fermataBelow", fermataBelow);

			/** Marcato Below * */
			int strongAccentDown = 118;
			names.put(strongAccentDown, "strong-accent down");
			parents.put(strongAccentDown, "articulations");
			symbols.put("strong-accent down", strongAccentDown);
			smuflNames.put(strongAccentDown, "articMarcatoBelow");
			smuflParents.put(strongAccentDown, "other-articulation");
			smuflSymbols.put("articMarcatoBelow", strongAccentDown);

			/** noteheadWhole * */
			int noteheadWhole = 119;
			names.put(noteheadWhole, "whole");
			parents.put(noteheadWhole, "metronome");
			symbols.put("whole", noteheadWhole);
			// The whole notehead is registered as "normal" with fill "no" but adds no noteheadOpen
			// key. An open "normal" lookup resolves to code 250 instead.
			noteheadNames.put(noteheadWhole, "normal");
			noteheadFilled.put(noteheadWhole, "no");
			smuflNames.put(noteheadWhole, "noteheadWhole");
			smuflParents.put(noteheadWhole, "other-notation");
			smuflSymbols.put("noteheadWhole", noteheadWhole);
			smuflSymbols.put("metNoteWhole", noteheadWhole);

			/** metSixteenthUp **/
			int metSixteenthUp = 120;
			names.put(metSixteenthUp, "16th");
			parents.put(metSixteenthUp, "metronome");
			symbols.put("16th", metSixteenthUp);
			smuflNames.put(metSixteenthUp, "note16thUp");
			smuflParents.put(metSixteenthUp, "other-notation");
			smuflSymbols.put("note16thUp", metSixteenthUp);
			smuflSymbols.put("metNote16thUp", metSixteenthUp);

			/** arrowhead down filled * */
			int arrowheadDown = 121;
			names.put(arrowheadDown, "arrowhead down filled");
			parents.put(arrowheadDown, "technical");
			symbols.put("arrowhead down", arrowheadDown);
			symbols.put("arrowhead down filled", arrowheadDown);
			smuflNames.put(arrowheadDown, "arrowheadBlackDown");
			smuflParents.put(arrowheadDown, "other-technical");
			smuflSymbols.put("arrowheadBlackDown", arrowheadDown);

			/** 007A z * */
			int z = 122;
			names.put(z, "z");
			parents.put(z, "other-dynamics");
			symbols.put("z", z);
			// Besides its own key "z", the symbols key "tremolo 0" resolves to code 122, so a
			// zero-stroke tremolo lookup gets this glyph.
			symbols.put("tremolo 0", z);
			smuflNames.put(z, "dynamicZ");
			smuflParents.put(z, "other-dynamics");
			smuflSymbols.put("dynamicZ", z);

			/** 123 flatParen * */
			int flatParen2 = 123;
			names.put(flatParen2, "flat paren");
			parents.put(flatParen2, "accidental-mark");
			symbols.put("flat paren", flatParen2);
			acciNames.put(flatParen2, "flat paren");
			smuflNames.put(flatParen2, "accidentalFlatParens");
			smuflParents.put(flatParen2, "other-notation");

			/** slash diamond, not filled * */
			int slashDiamond = 124;
			// Code 124 is a "diamond" notehead with fill "no" but gets no open or closed key.
			// Those reverse keys for "diamond" are put only at 225 and 226.
			noteheadNames.put(slashDiamond, "diamond");
			noteheadFilled.put(slashDiamond, "no");
			smuflNames.put(slashDiamond, "noteheadSlashDiamondWhite");
			smuflParents.put(slashDiamond, "other-notation");
			smuflSymbols.put("noteheadSlashDiamondWhite", slashDiamond);

			/** words ( ) * */
			int wordsParens = 125;
			names.put(wordsParens, "words ( )");
			parents.put(wordsParens, "direction-type");
			symbols.put("words ( )", wordsParens);
			smuflNames.put(wordsParens, "noteheadParenthesis");
			smuflParents.put(wordsParens, "other-notation");
			smuflSymbols.put("noteheadParenthesis", wordsParens);

			/** wavy-line * */
			int wavyLine = 126;
			names.put(wavyLine, "wavy-line");
			parents.put(wavyLine, "ornaments");
			symbols.put("wavy-line", wavyLine);
			smuflNames.put(wavyLine, "wiggleTrill");
			smuflParents.put(wavyLine, "other-notation");
			smuflSymbols.put("wiggleTrill", wavyLine);

			/** none * */
			int noteheadNone1 = 127;
			// Code 127 only records the notehead name "none". With no reverse keys and no other
			// names, it is reachable only by its code.
			noteheadNames.put(noteheadNone1, "none");

			/** left-paren * */
			int leftParenChord = 128;
			names.put(leftParenChord, "left paren");
			parents.put(leftParenChord, "metronome");
			chordNames.put(leftParenChord, "(");
			// The literal 128 is the same value as leftParenChord, so these SMuFL entries belong
			// to the same code as the lines above.
			smuflNames.put(128, "csymParensLeftTall");
			smuflParents.put(128, "other-notation");
			smuflSymbols.put("csymParensLeftTall", 128);

			/** double-sharp paren * */
			int doubleSharpParen = 129;
			names.put(doubleSharpParen, "double-sharp paren");
			parents.put(doubleSharpParen, "accidental-mark");
			acciNames.put(doubleSharpParen, "double-sharp paren");
			// Code 129 has no SMuFL entries and takes the acciSymbols key "double-sharp paren".
			// The symbols key with the same text is at 93.
			acciSymbols.put("double-sharp paren", doubleSharpParen);

			/** sfzp * */
			int sfzp = 130;
			// The local is named sfzp but every name recorded is "sfp" or its SMuFL form, and
			// lookups use those names.
			names.put(sfzp, "sfp");
			parents.put(sfzp, "dynamics");
			symbols.put("sfp", sfzp);
			smuflNames.put(sfzp, "dynamicSforzandoPiano");
			smuflParents.put(sfzp, "other-dynamics");
			smuflSymbols.put("dynamicSforzandoPiano", sfzp);

			/** diamond * */
			int diamond1 = 131;
			// Code 131 is a filled "diamond" with no reverse keys. A closed "diamond" lookup
			// resolves to 226.
			noteheadNames.put(diamond1, "diamond");
			noteheadFilled.put(diamond1, "yes");
			smuflNames.put(diamond1, "noteheadDiamondBlack");
			smuflParents.put(diamond1, "other-notation");

			/* none * */
			int none1 = 132;
			noteheadNames.put(none1, "none");

			/** 133 rightParenChord * */
			int rightParenChord = 133;
			names.put(rightParenChord, "right paren");
			parents.put(rightParenChord, "metronome");
			chordNames.put(rightParenChord, ")");
			smuflNames.put(rightParenChord, "csymParensRightTall");
			smuflParents.put(rightParenChord, "other-notation");
			smuflSymbols.put("csymParensRightTall", rightParenChord);

			/** octaveBassa * */
			int wordsBassa = 134;
			// Codes 134, 137, 144, 159, 195, 215 and 219 carry MusicXML "words" names for octave
			// texts. Among them, only 159 has no SMuFL entries.
			names.put(wordsBassa, "words bassa");
			parents.put(wordsBassa, "direction-type");
			smuflNames.put(wordsBassa, "octaveBassa");
			smuflParents.put(wordsBassa, "other-notation");
			smuflSymbols.put("octaveBassa", wordsBassa);
			
			/** noteheadDoubleWholeAlt **/
			int noteheadDWA = 135;
			smuflNames.put(noteheadDWA, "noteheadDoubleWholeAlt");
			smuflParents.put(noteheadDWA, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeAlt", noteheadDWA);

			/** repeat4Bars **/
			int repeat4Bars = 136;
			smuflNames.put(repeat4Bars, "repeat4Bars");
			smuflParents.put(repeat4Bars, "other-notation");
			smuflSymbols.put("repeat4Bars", repeat4Bars);			
			
			/** ottava **/
			int wordsOttava = 137;
			names.put(wordsOttava, "words 8");
			parents.put(wordsOttava, "direction-type");
			smuflNames.put(wordsOttava, "ottava");
			smuflParents.put(wordsOttava, "other-notation");
			smuflSymbols.put("ottava", wordsOttava);
			
			/** restWholeLegerLine **/
			int restWholeLL = 139;
			// Code 139 has SMuFL entries only. Code 138 just before it is skipped and has no entry
			// in any table.
			smuflNames.put(restWholeLL, "restWholeLegerLine");
			smuflParents.put(restWholeLL, "other-notation");
			smuflSymbols.put("restWholeLegerLine", restWholeLL);
			
			/** flat-flat paren * */
			int doubleFlatFlat = 140;
			// Code 140 takes the acciSymbols key "flat-flat paren" and has no SMuFL entries. The
			// symbols key with the same text is put at 211.
			names.put(doubleFlatFlat, "flat-flat paren");
			parents.put(doubleFlatFlat, "accidental-mark");
			acciNames.put(doubleFlatFlat, "flat-flat paren");
			acciSymbols.put("flat-flat paren", doubleFlatFlat);
			
			/** sffz * */
			int sffz = 141;
			names.put(sffz, "sffz");
			parents.put(sffz, "dynamics");
			symbols.put("sffz", sffz);
			smuflNames.put(sffz, "dynamicSforzatoFF");
			smuflParents.put(sffz, "other-dynamics");
			smuflSymbols.put("dynamicSforzatoFF", sffz);
			
			/** ornamentBottomLeftConcaveStrokeLarge **/
			int baroqueArp = 143;
			smuflNames.put(baroqueArp, "ornamentBottomLeftConcaveStrokeLarge");
			smuflParents.put(baroqueArp, "other-notation");
			smuflSymbols.put("ornamentBottomLeftConcaveStrokeLarge", baroqueArp);
			
			/** quindicesima = "words 15" */
			int w15ma = 144;
			names.put(w15ma, "words 15");
			parents.put(w15ma, "direction-type");
			smuflNames.put(w15ma, "quindicesima");
			smuflParents.put(w15ma, "other-notation");
			smuflSymbols.put("quindicesima", w15ma);
			
			/** diamond, not filled * */
			int diamondFilled = 146;
			// noteheadFilled records "no" for code 146, the white diamond. Like 124 and 131, it
			// has no open or closed reverse key and no SMuFL reverse key.
			noteheadNames.put(diamondFilled, "diamond");
			noteheadFilled.put(diamondFilled, "no");
			smuflNames.put(diamondFilled, "noteheadDiamondWhite");
			smuflParents.put(diamondFilled, "other-notation");
			
			/** ornamentTopRightConvexStroke **/
			int ornTopRC = 147;
			smuflNames.put(ornTopRC, "ornamentTopRightConvexStroke");
			smuflParents.put(ornTopRC, "other-notation");
			smuflSymbols.put("ornamentTopRightConvexStroke", ornTopRC);

			/* none * */
			int none2 = 148;
			// Codes 148, 151, 153 and 156 only record the notehead name "none". The reverse keys
			// for "none" stay with code 32.
			noteheadNames.put(none2, "none");

			/** n * */
			int n = 150;
			names.put(n, "n");
			parents.put(n, "dynamics");
			symbols.put("n", n);
			smuflNames.put(n, "dynamicNiente");
			smuflParents.put(n, "other-dynamics");
			smuflSymbols.put("dynamicNiente", n);

			/* none * */
			int none3 = 151;
			noteheadNames.put(none3, "none");
			
			/** ornamentHighLeftConvexStroke **/
			int ornFill = 152;
			smuflNames.put(ornFill, "ornamentHighLeftConvexStroke");
			smuflParents.put(ornFill, "other-notation");
			smuflSymbols.put("ornamentHighLeftConvexStroke", ornFill);

			/* none * */
			int none4 = 153;
			noteheadNames.put(none4, "none");
			
			/** restHalfLegerLine **/
			int restHalfLL = 155;
			smuflNames.put(restHalfLL, "restHalfLegerLine");
			smuflParents.put(restHalfLL, "other-notation");
			smuflSymbols.put("restHalfLegerLine", restHalfLL);

			/* none * */
			int none5 = 156;
			noteheadNames.put(none5, "none");
			
			/** ornamentBottomRightConcaveStroke **/
			int baroqueArp2 = 157;
			smuflNames.put(baroqueArp2, "ornamentBottomRightConcaveStroke");
			smuflParents.put(baroqueArp2, "other-notation");
			smuflSymbols.put("ornamentBottomRightConcaveStroke", baroqueArp2);

			/** timeSigX **/
			int timeSigX = 158;
			smuflNames.put(timeSigX, "timeSigX");
			smuflParents.put(timeSigX, "other-notation");
			smuflSymbols.put("timeSigX", timeSigX);
			
			/** ottavaBassa **/
			int ottavaBassa = 159;
			// Code 159 has MusicXML names only and no SMuFL entries, unlike the other octave-word
			// codes.
			names.put(ottavaBassa, "words 8va bassa");
			parents.put(ottavaBassa, "direction-type");

			/** gClef8va **/
			int gClef8va = 160;
			smuflNames.put(gClef8va, "gClef8va");
			smuflParents.put(gClef8va, "other-notation");
			smuflSymbols.put("gClef8va", gClef8va);

			/**** pedalPed *** */
			int keyboardPedalPed = 161;
			// The pedal start mark at 161 pairs with the pedal stop at 42. Each has its own
			// symbols key.
			names.put(keyboardPedalPed, "pedal start");
			parents.put(keyboardPedalPed, "direction-type");
			symbols.put("pedal start", keyboardPedalPed);
			smuflNames.put(keyboardPedalPed, "keyboardPedalPed");
			smuflParents.put(keyboardPedalPed, "other-direction");
			smuflSymbols.put("keyboardPedalPed", keyboardPedalPed);

			/** quadruplet * */
			int quad = 162;
			// The symbols keys "0" to "9" reach tuplet-number glyphs, which are not in digit
			// order. For example, "3" gives 163, "4" gives 162, "2" gives 170, "0" gives 188 and
			// "1" gives 193. Fingering digits are found by "fingering N" instead.
			names.put(quad, "4");
			parents.put(quad, "metronome");
			symbols.put("4", quad);
			smuflNames.put(quad, "tuplet4");
			smuflParents.put(quad, "other-notation");
			smuflSymbols.put("tuplet4", quad);

			/** tuplet-3 * */
			int triplet = 163;
			names.put(triplet, "3");
			parents.put(triplet, "metronome");
			symbols.put("3", triplet);
			smuflNames.put(triplet, "tuplet3");
			smuflParents.put(triplet, "other-notation");
			smuflSymbols.put("tuplet3", triplet);

			/** sextuplet * */
			int sext = 164;
			names.put(sext, "6");
			parents.put(sext, "metronome");
			symbols.put("6", sext);
			smuflNames.put(sext, "tuplet6");
			smuflParents.put(sext, "other-notation");
			smuflSymbols.put("tuplet6", sext);

			/** octuplet * */
			int oct = 165;
			names.put(oct, "8");
			parents.put(oct, "metronome");
			symbols.put("8", oct);
			smuflNames.put(oct, "tuplet8");
			smuflParents.put(oct, "other-notation");
			smuflSymbols.put("tuplet8", oct);

			/** septuplet * */
			int heptuplet = 166;
			names.put(heptuplet, "7");
			parents.put(heptuplet, "metronome");
			symbols.put("7", heptuplet);
			smuflNames.put(heptuplet, "tuplet7");
			smuflParents.put(heptuplet, "other-notation");
			smuflSymbols.put("tuplet7", heptuplet);
			
			/** sfz **/
			int sforzato = 167;
			names.put(sforzato, "sfz");
			parents.put(sforzato, "dynamics");
			symbols.put("sfz", sforzato);
			smuflNames.put(sforzato, "dynamicSforzato");
			smuflParents.put(sforzato, "other-dynamics");
			smuflSymbols.put("dynamicSforzato", sforzato);

			/** 32nd rest * */
			int r32 = 168;
			// Rest glyphs use "other-direction" as their MusicXML parent and "other-notation" on
			// the SMuFL side. The same split appears for the other rest values.
			names.put(r32, "32nd-rest");
			parents.put(r32, "other-direction");
			symbols.put("32nd-rest", r32);
			smuflNames.put(r32, "rest32nd");
			smuflParents.put(r32, "other-notation");
			smuflSymbols.put("rest32nd", r32);
			
			/** rf * **/
			int rf = 169;
			names.put(rf, "rf");
			parents.put(rf, "dynamics");
			symbols.put("rf", rf);
			smuflNames.put(rf, "dynamicRinforzando1");
			smuflParents.put(rf, "other-dynamics");
			smuflSymbols.put("dynamicRinforzando1", rf);

			/** duplet * */
			int duplet = 170;
			names.put(duplet, "2");
			parents.put(duplet, "metronome");
			symbols.put("2", duplet);
			smuflNames.put(duplet, "tuplet2");
			smuflParents.put(duplet, "other-notation");
			smuflSymbols.put("tuplet2", duplet);
			
			/** staccatissimo */
			int staccatissimo3 = 171;
			names.put(staccatissimo3, "staccatissimo");
			parents.put(staccatissimo3, "articulations");
			// Code 171 takes the SMuFL below-form key for staccatissimo, but no symbols key. A
			// MusicXML staccatissimo lookup therefore resolves to the above form at 100.
			smuflNames.put(staccatissimo3, "articStaccatissimoWedgeBelow");
			smuflParents.put(staccatissimo3, "other-articulation");
			smuflSymbols.put("articStaccatissimoWedgeBelow", staccatissimo3);
			
			/** strong-accent up staccato **/
			int marcatoStaccato = 172;
			names.put(marcatoStaccato, "strong-accent up staccato");
			parents.put(marcatoStaccato, "articulations");
			// A short key without "up" and the full name both lead to 172. The down variant at 232
			// is reachable only by its full name.
			symbols.put("strong-accent staccato", marcatoStaccato);
			symbols.put("strong-accent up staccato", marcatoStaccato);
			smuflNames.put(marcatoStaccato, "articMarcatoStaccatoAbove");
			smuflParents.put(marcatoStaccato, "other-articulation");
			smuflSymbols.put("articMarcatoStaccatoAbove", marcatoStaccato);

			/** squareOpen * */
			int squareOpen = 173;
			noteheadNames.put(squareOpen, "square");
			noteheadFilled.put(squareOpen, "no");
			// The open reverse keys "square" and "la" go to the white square at 173. The closed
			// ones are put at 208, so the fill state picks between the two codes.
			noteheadOpen.put("square", squareOpen);
			noteheadOpen.put("la", squareOpen);
			smuflNames.put(squareOpen, "noteheadSquareWhite");
			smuflParents.put(squareOpen, "other-notation");
			smuflSymbols.put("noteheadSquareWhite", squareOpen);

			/**4stringTabClef*/
			int fourStringTabClef = 174;
			smuflNames.put(fourStringTabClef, "4stringTabClef");
			smuflParents.put(fourStringTabClef, "other-notation");
			smuflSymbols.put("4stringTabClef", fourStringTabClef);
			
			/** pppp * */
			int pppp = 175;
			names.put(pppp, "pppp");
			parents.put(pppp, "dynamics");
			symbols.put("pppp", pppp);
			smuflNames.put(pppp, "dynamicPPPP");
			smuflParents.put(pppp, "other-dynamics");
			smuflSymbols.put("dynamicPPPP", pppp);

			/** 5let * */
			int fivelet = 176;
			names.put(fivelet, "5");
			parents.put(fivelet, "metronome");
			symbols.put("5", fivelet);
			smuflNames.put(fivelet, "tuplet5");
			smuflParents.put(fivelet, "other-notation");
			smuflSymbols.put("tuplet5", fivelet);

			/** triangle open * */
			int triClosed = 177;
			noteheadNames.put(triClosed, "triangle");
			noteheadFilled.put(triClosed, "no");
			// Open triangle lookups by "triangle", "arrow up" or "do" reach 177. The closed forms
			// with the same keys go to 209. The chord name "^" here has no chordSymbols key, which
			// stays with 68.
			noteheadOpen.put("triangle", triClosed);
			noteheadOpen.put("arrow up", triClosed);
			noteheadOpen.put("do", triClosed);
			chordNames.put(triClosed, "^");
			smuflNames.put(triClosed, "noteheadTriangleUpWhite");
			smuflParents.put(triClosed, "other-notation");
			smuflSymbols.put("noteheadTriangleUpWhite", triClosed);

			/** up-bow * */
			int upBowFinale = 178;
			names.put(upBowFinale, "up-bow");
			parents.put(upBowFinale, "technical");
			// Code 178 owns the symbols key "up-bow". Code 71 shares the name but has no reverse
			// key.
			symbols.put("up-bow", upBowFinale);
			smuflNames.put(upBowFinale, "stringsUpBow");
			smuflParents.put(upBowFinale, "other-technical");
			smuflSymbols.put("stringsUpBow", upBowFinale);

			/** down-bow * */
			int downBowFinale = 179;
			names.put(downBowFinale, "down-bow");
			parents.put(downBowFinale, "technical");
			symbols.put("down-bow", downBowFinale);
			smuflNames.put(downBowFinale, "stringsDownBow");
			smuflParents.put(downBowFinale, "other-technical");
			smuflSymbols.put("stringsDownBow", downBowFinale);

			/** ornamentTremblement * */
			int ornamentInvertedMordentLong2 = 181;
			names.put(ornamentInvertedMordentLong2, "inverted-mordent long");
			parents.put(ornamentInvertedMordentLong2, "ornaments");
			// Code 181 owns both reverse keys for this ornament. Code 203 repeats its forward
			// names without any key.
			symbols.put("inverted-mordent long", ornamentInvertedMordentLong2);
			smuflNames.put(ornamentInvertedMordentLong2, "ornamentTremblement");
			smuflParents.put(ornamentInvertedMordentLong2, "other-ornament");
			smuflSymbols.put("ornamentTremblement", ornamentInvertedMordentLong2);
				
			/** sfpp * */
			int sfpp = 182;
			names.put(sfpp, "sfpp");
			parents.put(sfpp, "dynamics");
			symbols.put("sfpp", sfpp);
			smuflNames.put(sfpp, "dynamicSforzandoPianissimo");
			smuflParents.put(sfpp, "other-dynamics");
			smuflSymbols.put("dynamicSforzandoPianissimo", sfpp);

			/** whole rest **/
			int rd = 183;
			// The local name rd is just a handle for code 183. The block registers the whole rest
			// under its MusicXML and SMuFL names.
			names.put(rd, "whole rest");
			parents.put(rd, "other-direction");
			symbols.put("whole rest", rd);
			smuflNames.put(rd, "restWhole");
			smuflParents.put(rd, "other-notation");
			smuflSymbols.put("restWhole", rd);

			/** ppp * */
			int ppp = 184;
			names.put(ppp, "ppp");
			parents.put(ppp, "dynamics");
			symbols.put("ppp", ppp);
			smuflNames.put(ppp, "dynamicPPP");
			smuflParents.put(ppp, "other-dynamics");
			smuflSymbols.put("dynamicPPP", ppp);

			/** pp * */
			int pp = 185;
			names.put(pp, "pp");
			parents.put(pp, "dynamics");
			symbols.put("pp", pp);
			smuflNames.put(pp, "dynamicPP");
			smuflParents.put(pp, "other-dynamics");
			smuflSymbols.put("dynamicPP", pp);

			/** flat flat * */
			int flatFlat = 186;
			// The parent is put before the name here. The order makes no difference, since each
			// put touches a separate table.
			parents.put(flatFlat, "accidental-mark");
			names.put(flatFlat, "flat-flat");
			symbols.put("flat-flat", flatFlat);
			acciNames.put(flatFlat, "flat-flat");
			acciSymbols.put("flat-flat", flatFlat);
			smuflNames.put(flatFlat, "accidentalDoubleFlat");
			smuflParents.put(flatFlat, "other-notation");
			smuflSymbols.put("accidentalDoubleFlat", flatFlat);

			/** tuplet-9 * */
			int nonuplet = 187;
			names.put(nonuplet, "9");
			parents.put(nonuplet, "metronome");
			symbols.put("9", nonuplet);
			smuflNames.put(nonuplet, "tuplet9");
			smuflParents.put(nonuplet, "other-notation");
			smuflSymbols.put("tuplet9", nonuplet);

			/** tuplet 0* */
			int tuplet10 = 188;
			names.put(tuplet10, "0");
			parents.put(tuplet10, "metronome");
			symbols.put("0", tuplet10);
			smuflNames.put(tuplet10, "tuplet0");
			smuflParents.put(tuplet10, "other-notation");
			smuflSymbols.put("tuplet0", tuplet10);

			/** mezzo * */
			int mezzo = 189;
			names.put(mezzo, "m");
			parents.put(mezzo, "other-dynamics");
			smuflNames.put(mezzo, "dynamicMezzo");
			smuflParents.put(mezzo, "other-dynamics");
			smuflSymbols.put("dynamicMezzo", mezzo);

			/** tremolo-3 * */
			int tremolo3 = 190;
			names.put(tremolo3, "tremolo 3");
			parents.put(tremolo3, "ornaments");
			symbols.put("tremolo 3", tremolo3);
			smuflNames.put(tremolo3, "tremolo3");
			smuflParents.put(tremolo3, "other-ornament");
			smuflSymbols.put("tremolo3", tremolo3);

			/** half diminished chord */
			int halfDiminished = 191;
			// Code 191 has chord and SMuFL entries only. Chord-symbol text "ø" maps back to this
			// code.
			chordNames.put(halfDiminished, "ø");
			chordSymbols.put("ø", halfDiminished);
			smuflNames.put(halfDiminished, "csymHalfDiminished");
			smuflParents.put(halfDiminished, "other-notation");
			smuflSymbols.put("csymHalfDiminished", halfDiminished);

			/** x bold **/
			int xBold = 192;
			names.put(xBold, "words x");
			parents.put(xBold, "direction-type");
			// Code 192 doubles as the "words x" direction and the "x" notehead. Both fill states
			// map "x" here, which is why code 220, also named "x", has no notehead reverse key.
			noteheadNames.put(xBold, "x");
			noteheadOpen.put("x", xBold);
			noteheadClosed.put("x", xBold);
			smuflNames.put(xBold, "noteheadXBlack");
			smuflParents.put(xBold, "other-notation");
			smuflSymbols.put("noteheadXBlack", xBold);

			/** tuplet 1 * */
			int tuplet1 = 193;
			names.put(tuplet1, "1");
			parents.put(tuplet1, "metronome");
			symbols.put("1", tuplet1);
			smuflNames.put(tuplet1, "tuplet1");
			smuflParents.put(tuplet1, "other-notation");
			smuflSymbols.put("tuplet1", tuplet1);
			
			/** staccatissimo */
			int staccatissimo4 = 194;
			// Code 194 repeats the below-form staccatissimo names of 171 without any reverse key,
			// so no name lookup reaches it.
			names.put(staccatissimo4, "staccatissimo");
			parents.put(staccatissimo4, "articulations");
			smuflNames.put(staccatissimo4, "articStaccatissimoWedgeBelow");
			smuflParents.put(staccatissimo4, "other-articulation");
			
			/** words 8va **/
			int ottavaAlta = 195;
			names.put(ottavaAlta, "words 8va");
			parents.put(ottavaAlta, "direction-type");
			smuflNames.put(ottavaAlta, "ottavaAlta");
			smuflParents.put(ottavaAlta, "other-notation");
			smuflSymbols.put("ottavaAlta", ottavaAlta);

			/** ff * */
			int ff = 196;
			names.put(ff, "ff");
			parents.put(ff, "dynamics");
			symbols.put("ff", ff);
			smuflNames.put(ff, "dynamicFF");
			smuflParents.put(ff, "other-dynamics");
			smuflSymbols.put("dynamicFF", ff);

			/** 16th rest */
			int r16 = 197;
			names.put(r16, "16th rest");
			parents.put(r16, "other-direction");
			symbols.put("16th rest", r16);
			smuflNames.put(r16, "rest16th");
			smuflParents.put(r16, "other-notation");
			smuflSymbols.put("rest16th", r16);

			/** triangle down open * */
			int triDownOpen = 198;
			noteheadNames.put(triDownOpen, "inverted triangle");
			noteheadFilled.put(triDownOpen, "no");
			// Open lookups by "inverted triangle" and "arrow down" reach 198. The closed ones go
			// to 224.
			noteheadOpen.put("inverted triangle", triDownOpen);
			noteheadOpen.put("arrow down", triDownOpen);
			smuflNames.put(triDownOpen, "noteheadTriangleDownWhite");
			smuflParents.put(triDownOpen, "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhite", triDownOpen);
			
			/** repeat2Bars * */
			int acc2Bars = 199;
			smuflNames.put(acc2Bars, "repeat2Bars");
			smuflParents.put(acc2Bars, "other-notation");
			smuflSymbols.put("repeat2Bars", acc2Bars);

			/** graceNoteAcciacaturaStemUp * */
			int small8thos = 201;
			smuflNames.put(small8thos, "graceNoteAcciacaturaStemUp");
			smuflParents.put(small8thos, "other-notation");
			smuflSymbols.put("graceNoteAcciacaturaStemUp", small8thos);

			/** sixteenthFesta * */
			int sixteenthFesta = 202;
			// Codes 202, 204 and 205 only record the notehead name "none" and are reachable only
			// by their code.
			noteheadNames.put(sixteenthFesta, "none");

			/** trem8va * */
			int trem8va = 203;
			// Code 203 has no reverse keys. The local trem8va is reassigned to 237 further down,
			// and these entries stay under 203.
			names.put(trem8va, "inverted-mordent long");
			parents.put(trem8va, "ornaments");
			smuflNames.put(trem8va, "ornamentTremblement");
			smuflParents.put(trem8va, "other-ornament");

			/** noteheadDoubleWholeFesta * */
			int noteheadDoubleWholeFesta = 204;
			noteheadNames.put(noteheadDoubleWholeFesta, "none");

			/** noteheadWholeFesta * */
			int noteheadWholeFesta = 205;
			noteheadNames.put(noteheadWholeFesta, "none");

			/** quarter rest */
			int quarterRest = 206;
			names.put(quarterRest, "quarter rest");
			parents.put(quarterRest, "other-direction");
			symbols.put("quarter rest", quarterRest);
			smuflNames.put(quarterRest, "restQuarter");
			smuflParents.put(quarterRest, "other-notation");
			smuflSymbols.put("restQuarter", quarterRest);

			/** noteheadBlackOpen * */
			int noteheadBlackOpen = 207;
			noteheadNames.put(noteheadBlackOpen, "normal");
			noteheadFilled.put(noteheadBlackOpen, "yes");
			// The closed reverse keys "normal" and "so" go to the black notehead at 207. The open
			// ones are at 250, so a filled note with a normal head resolves here.
			noteheadClosed.put("normal", noteheadBlackOpen);
			noteheadClosed.put("so", noteheadBlackOpen);
			smuflNames.put(noteheadBlackOpen, "noteheadBlack");
			smuflParents.put(noteheadBlackOpen, "other-notation");
			smuflSymbols.put("noteheadBlack", noteheadBlackOpen);
			smuflSymbols.put("noteShapeRoundBlack", noteheadBlackOpen);

			/** squareOpenBlack * */
			int squareOpenBlack = 208;
			noteheadNames.put(squareOpenBlack, "square");
			noteheadFilled.put(squareOpenBlack, "yes");
			// The closed reverse keys "square" and "la" reach 208. The breve rest at 227 also has
			// a filled square notehead but no reverse key.
			noteheadClosed.put("square", squareOpenBlack);
			noteheadClosed.put("la", squareOpenBlack);
			smuflNames.put(squareOpenBlack, "noteheadSquareBlack");
			smuflParents.put(squareOpenBlack, "other-notation");
			smuflSymbols.put("noteheadSquareBlack", squareOpenBlack);

			/** triangle closed * */
			int triClosedOpen = 209;
			noteheadNames.put(triClosedOpen, "triangle");
			noteheadFilled.put(triClosedOpen, "yes");
			// Closed lookups by "triangle", "arrow up" or "do" reach 209, the filled counterpart
			// of 177.
			noteheadClosed.put("triangle", triClosedOpen);
			noteheadClosed.put("arrow up", triClosedOpen);
			noteheadClosed.put("do", triClosedOpen);
			smuflNames.put(triClosedOpen, "noteheadTriangleUpBlack");
			smuflParents.put(triClosedOpen, "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", triClosedOpen);

			/** natural paren **/
			naturalParen = 210;
			names.put(naturalParen, "natural paren");
			parents.put(naturalParen, "accidental-mark");
			symbols.put("natural paren", naturalParen);
			acciNames.put(naturalParen, "natural paren");
			smuflNames.put(naturalParen, "accidentalNaturalParens");
			smuflParents.put(naturalParen, "other-notation");

			/** flat-flat paren * */
			int doubleFlatParen = 211;
			// Code 211 has no SMuFL entries and takes the symbols key "flat-flat paren". Its
			// acciSymbols counterpart is at 140.
			names.put(doubleFlatParen, "flat-flat paren");
			parents.put(doubleFlatParen, "accidental-mark");
			symbols.put("flat-flat paren", doubleFlatParen);
			acciNames.put(doubleFlatParen, "flat-flat paren");
						
			/** repeat1Bar * */
			int acc1Bar = 212;
			smuflNames.put(acc1Bar, "repeat1Bar");
			smuflParents.put(acc1Bar, "other-notation");
			smuflSymbols.put("repeat1Bar", acc1Bar);

			/** noteheadSlashHorizontalEnds * */
			int xdiamond = 213;
			// Code 213 records the notehead name "slash" with no reverse keys. The same local is
			// later set to 243, which gets them.
			noteheadNames.put(xdiamond, "slash");
			smuflNames.put(xdiamond, "noteheadSlashHorizontalEnds");
			smuflParents.put(xdiamond, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", xdiamond);
			
			/** unpitchedPercussionClef2 * */
			int xxxTri = 214;
			// Code 214 has SMuFL entries only, under its SMuFL clef name.
			smuflNames.put(xxxTri, "unpitchedPercussionClef2");
			smuflParents.put(xxxTri, "other-notation");
			smuflSymbols.put("unpitchedPercussionClef2", xxxTri);

			/** words 8vb **/
			int music8vb = 215;
			names.put(music8vb, "words 8vb");
			parents.put(music8vb, "direction-type");
			smuflNames.put(music8vb, "ottavaBassaVb");
			smuflParents.put(music8vb, "other-notation");
			smuflSymbols.put("ottavaBassaVb", music8vb);

			/** smear <smear /> * */
			int smear = 216;
			names.put(smear, "smear");
			parents.put(smear, "technical");
			symbols.put("smear", smear);
			smuflNames.put(smear, "brassSmear");
			smuflParents.put(smear, "other-technical");
			smuflSymbols.put("brassSmear", smear);

			/** trill-symbol * */
			int trillSymbol = 217;
			names.put(trillSymbol, "trill-mark");
			parents.put(trillSymbol, "ornaments");
			// Code 217 owns both reverse keys for the trill, in symbols and smuflSymbols. Code 96
			// shares its forward names without either.
			symbols.put("trill-mark", trillSymbol);
			smuflNames.put(trillSymbol, "ornamentTrill");
			smuflParents.put(trillSymbol, "other-notation");
			smuflSymbols.put("ornamentTrill", trillSymbol);

			/** noteheadSlashWhiteWhole * */
			int noteheadSlashWhiteWhole = 218;
			smuflNames.put(noteheadSlashWhiteWhole, "noteheadSlashWhiteWhole");
			smuflParents.put(noteheadSlashWhiteWhole, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteWhole", noteheadSlashWhiteWhole);

			/** quindicesimaAlta = "words 15ma" */
			int w15mb = 219;
			names.put(w15mb, "words 15ma");
			parents.put(w15mb, "direction-type");
			smuflNames.put(w15mb, "quindicesimaAlta");
			smuflParents.put(w15mb, "other-notation");
			smuflSymbols.put("quindicesimaAlta", w15mb);

			/** double-sharp * */
			int doubleSharpFinale = 220;
			names.put(doubleSharpFinale, "double-sharp");
			symbols.put("double-sharp", doubleSharpFinale);
			parents.put(doubleSharpFinale, "accidental-mark");
			acciNames.put(doubleSharpFinale, "double-sharp");
			acciSymbols.put("double-sharp", doubleSharpFinale);
			// Code 220 records the notehead name "x" but no open or closed key, so notehead
			// lookups by "x" go to 192. It owns the accidental and SMuFL reverse keys for the
			// double sharp.
			noteheadNames.put(doubleSharpFinale, "x");
			smuflNames.put(doubleSharpFinale, "accidentalDoubleSharp");
			smuflParents.put(doubleSharpFinale, "other-notation");
			smuflSymbols.put("accidentalDoubleSharp", doubleSharpFinale);
			
			/** noteheadDoubleWholeSquare * */
			int noteheadDoubleWholeSquare = 221;
			smuflNames.put(noteheadDoubleWholeSquare, "noteheadDoubleWholeSquare");
			smuflParents.put(noteheadDoubleWholeSquare, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeSquare", noteheadDoubleWholeSquare);
			
			/** coda symbol * */
			int coda = 222;
			names.put(coda, "coda");
			parents.put(coda, "direction-type");
			symbols.put("coda", coda);
			smuflNames.put(coda, "codaJapanese");
			smuflParents.put(coda, "other-direction");
			// As with segno, the plain MusicXML name "coda" is also added as a SMuFL-side key,
			// alongside the SMuFL name.
			smuflSymbols.put("coda", coda);
			smuflSymbols.put("codaJapanese", coda);
			
			/** coda **/
			coda = 64257;
			names.put(coda, "coda");
			parents.put(coda, "direction-type");
			smuflNames.put(coda, "codaJapanese");
			smuflParents.put(coda, "other-notation");

			/** accent staccato below * */
			int accentStaccatoAlt = 223;
			// Code 223 has no symbols key. The symbols key "accent staccato" is put at 249, the
			// above form.
			names.put(accentStaccatoAlt, "accent staccato");
			parents.put(accentStaccatoAlt, "articulations");
			smuflNames.put(accentStaccatoAlt, "articAccentStaccatoBelow");
			smuflParents.put(accentStaccatoAlt, "other-articulation");
			smuflSymbols.put("articAccentStaccatoBelow", accentStaccatoAlt);
			
			/** accentStaccatoAlt **/
			accentStaccatoAlt = 64258;
			names.put(accentStaccatoAlt, "accent staccato");
			parents.put(accentStaccatoAlt, "articulations");
			smuflNames.put(accentStaccatoAlt, "articAccentStaccatoBelow");
			smuflParents.put(accentStaccatoAlt, "other-articulation");
			
			/** triangle down closed * */
			int triDownClosed = 224;
			noteheadNames.put(triDownClosed, "inverted triangle");
			noteheadFilled.put(triDownClosed, "yes");
			// Closed lookups by "inverted triangle" and "arrow down" reach 224, the filled
			// counterpart of 198.
			noteheadClosed.put("inverted triangle", triDownClosed);
			noteheadClosed.put("arrow down", triDownClosed);
			smuflNames.put(triDownClosed, "noteheadTriangleDownBlack");
			smuflParents.put(triDownClosed, "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", triDownClosed);

			/** diamond no * */
			int diamondOpen = 225;
			noteheadNames.put(diamondOpen, "diamond");
			noteheadFilled.put(diamondOpen, "no");
			// Open lookups by "diamond" and "mi" reach 225. The SMuFL key "noteheadDiamondWhite"
			// is put only here, not at 146.
			noteheadOpen.put("diamond", diamondOpen);
			noteheadOpen.put("mi", diamondOpen);
			smuflNames.put(diamondOpen, "noteheadDiamondWhite");
			smuflParents.put(diamondOpen, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", diamondOpen);

			/** diamond filled * */
			int diamond = 226;
			noteheadNames.put(diamond, "diamond");
			noteheadFilled.put(diamond, "yes");
			// Closed lookups by "diamond" and "mi" reach 226. The SMuFL key "noteheadDiamondBlack"
			// is put only here, not at 131.
			noteheadClosed.put("diamond", diamond);
			noteheadClosed.put("mi", diamond);
			smuflNames.put(diamond, "noteheadDiamondBlack");
			smuflParents.put(diamond, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", diamond);

			/** breve rest */
			int breveRest = 227;
			names.put(breveRest, "breve rest");
			parents.put(breveRest, "other-direction");
			symbols.put("breve rest", breveRest);
			// The breve rest also records a filled "square" notehead but no closed reverse key, so
			// closed "square" lookups stay with 208.
			noteheadNames.put(breveRest, "square");
			noteheadFilled.put(breveRest, "yes");
			smuflNames.put(breveRest, "restDoubleWhole");
			smuflParents.put(breveRest, "other-notation");
			smuflSymbols.put("restDoubleWhole", breveRest);

			/** eighth rest */
			int eighthRest = 228;
			names.put(eighthRest, "eighth rest");
			parents.put(eighthRest, "other-direction");
			symbols.put("eighth rest", eighthRest);
			smuflNames.put(eighthRest, "rest8th");
			smuflParents.put(eighthRest, "other-notation");
			smuflSymbols.put("rest8th", eighthRest);

			/** 128th rest */
			int rh = 229;
			names.put(rh, "128th rest");
			parents.put(rh, "other-direction");
			symbols.put("128th rest", rh);
			smuflNames.put(rh, "rest128th");
			smuflParents.put(rh, "other-notation");
			smuflSymbols.put("rest128th", rh);
			
			/** fClef8va **/
			int fCle8va = 230;
			smuflNames.put(fCle8va, "fClef8va");
			smuflParents.put(fCle8va, "other-notation");
			smuflSymbols.put("fClef8va", fCle8va);
			
			/** noteheadMoonWhite**/
			int noteheadMoonWhite = 231;
			// Code 231 is the only code with the notehead name "re", and it gets only an open
			// reverse key. No closed key for "re" is put in this constructor.
			noteheadNames.put(noteheadMoonWhite, "re");
			noteheadFilled.put(noteheadMoonWhite, "no");
			noteheadOpen.put("re", noteheadMoonWhite);
			smuflNames.put(noteheadMoonWhite, "noteheadMoonWhite");
			smuflParents.put(noteheadMoonWhite, "other-notation");
			smuflSymbols.put("noteheadMoonWhite", noteheadMoonWhite);
			smuflSymbols.put("noteShapeMoonWhite", noteheadMoonWhite);

			/** marcatoStaccatoBelow **/
			marcatoStaccato = 232;
			names.put(marcatoStaccato, "strong-accent down staccato");
			parents.put(marcatoStaccato, "articulations");
			symbols.put("strong-accent down staccato", marcatoStaccato);
			smuflNames.put(marcatoStaccato, "articMarcatoStaccatoBelow");
			smuflParents.put(marcatoStaccato, "other-notation");
			smuflSymbols.put("articMarcatoStaccatoBelow", marcatoStaccato);
			
			// Code 233 takes the symbols key "natural" and no accidental or SMuFL reverse keys.
			// Those stay with 110.
			int accidentalNaturalFinale = 233;
			parents.put(accidentalNaturalFinale, "accidental-mark");
			names.put(accidentalNaturalFinale, "natural");
			symbols.put("natural", accidentalNaturalFinale);
			acciNames.put(accidentalNaturalFinale, "natural");
			smuflNames.put(accidentalNaturalFinale, "accidentalNatural");
			smuflParents.put(accidentalNaturalFinale, "other-notation");
			
			/** 234 fp  * */
			int fp = 234;
			names.put(fp, "fp");
			parents.put(fp, "dynamics");
			symbols.put("fp", fp);
			smuflNames.put(fp, "dynamicFortePiano");
			smuflParents.put(fp, "other-dynamics");
			smuflSymbols.put("dynamicFortePiano", fp);

			/** 235 ffff * */
			int ffff = 235;
			names.put(ffff, "ffff");
			parents.put(ffff, "dynamics");
			symbols.put("ffff", ffff);
			smuflNames.put(ffff, "dynamicFFFF");
			smuflParents.put(ffff, "other-dynamics");
			smuflSymbols.put("dynamicFFFF", ffff);

			/** 236 fff * */
			int fff = 236;
			names.put(fff, "fff");
			parents.put(fff, "dynamics");
			symbols.put("fff", fff);
			smuflNames.put(fff, "dynamicFFF");
			smuflParents.put(fff, "other-dynamics");
			smuflSymbols.put("dynamicFFF", fff);

			/** inverted-mordent  * */
			trem8va = 237;
			names.put(trem8va, "inverted-mordent");
			parents.put(trem8va, "ornaments");
			smuflNames.put(trem8va, "ornamentMordent");
			smuflParents.put(trem8va, "other-ornament");

			/** halfRest **/
			int halfRest = 238;
			names.put(halfRest, "half rest");
			parents.put(halfRest, "other-direction");
			symbols.put("half rest", halfRest);
			smuflNames.put(halfRest, "restHalf");
			smuflParents.put(halfRest, "other-notation");
			smuflSymbols.put("restHalf", halfRest);

			/** flagInternalDown **/
			int flag32thDown = 239;
			// The local name says "32th" but the SMuFL name recorded is "flagInternalDown". Code
			// 239 owns that reverse key, and code 240 repeats the name without it.
			smuflNames.put(flag32thDown, "flagInternalDown");
			smuflParents.put(flag32thDown, "other-notation");
			smuflSymbols.put("flagInternalDown", flag32thDown);

			/** flagInternalDown **/
			int x64th = 240;
			smuflNames.put(x64th, "flagInternalDown");
			smuflParents.put(x64th, "other-notation");
			
			/** barLineDashed **/
			int barlineDashed = 241;
			smuflNames.put(barlineDashed, "barlineDashed");
			smuflParents.put(barlineDashed, "other-notation");
			smuflSymbols.put("barlineDashed", barlineDashed);

			/** noteheadSlashWhiteHalf **/
			int noteheadSlashWhiteHalf = 242;
			smuflNames.put(noteheadSlashWhiteHalf, "noteheadSlashWhiteHalf");
			smuflParents.put(noteheadSlashWhiteHalf, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteHalf", noteheadSlashWhiteHalf);

			/** slash notehead * */
			xdiamond = 243;
			noteheadNames.put(xdiamond, "slash");
			noteheadOpen.put("slash", xdiamond);
			noteheadClosed.put("slash", xdiamond);
			smuflNames.put(xdiamond, "noteheadSlashVerticalEnds");
			smuflParents.put(xdiamond, "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", xdiamond);

			/** 64th rest **/
			int sixtyfourthRest = 244;
			names.put(sixtyfourthRest, "64th rest");
			parents.put(sixtyfourthRest, "other-direction");
			symbols.put("64th rest", sixtyfourthRest);
			smuflNames.put(sixtyfourthRest, "rest64th");
			smuflParents.put(sixtyfourthRest, "other-notation");
			smuflSymbols.put("rest64th", sixtyfourthRest);

			/** quarter flat * */
			int relaxedFlat = 245;
			names.put(relaxedFlat, "quarter-flat");
			parents.put(relaxedFlat, "accidental-mark");
			// Like the quarter-sharp at 36, the accidental name is "other" and only the SMuFL key
			// leads back to this code.
			acciNames.put(relaxedFlat, "other");
			smuflNames.put(relaxedFlat, "accidentalQuarterToneFlat4");
			smuflParents.put(relaxedFlat, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlat4", relaxedFlat);

			/** stopped, timeSigPlus **/
			stopped = 246;
			names.put(stopped, "stopped");
			parents.put(stopped, "technical");
			noteheadNames.put(stopped, "cross");
			noteheadOpen.put("cross", stopped);
			noteheadClosed.put("cross", stopped);
			smuflNames.put(stopped, "timeSigPlus");
			smuflParents.put(stopped, "other-notation");
			smuflSymbols.put("timeSigPlus", stopped);

			/** circleX * */
			int xdiamondx = 247;
			noteheadNames.put(xdiamondx, "circle-x");
			// Both fill states map "circle-x" to 247, so the same glyph serves open and closed
			// notes.
			noteheadOpen.put("circle-x", xdiamondx);
			noteheadClosed.put("circle-x", xdiamondx);
			smuflNames.put(xdiamondx, "noteheadCircleX");
			smuflParents.put(xdiamondx, "other-notation");
			smuflSymbols.put("noteheadCircleX", xdiamondx);
			
			/** articTenutoStaccatoAbove **/
			detachedLegato = 248;
			names.put(detachedLegato, "detached-legato");
			parents.put(detachedLegato, "articulations");
			symbols.put("detached-legato", detachedLegato);
			smuflNames.put(detachedLegato, "articTenutoStaccatoAbove");
			smuflParents.put(detachedLegato, "other-notation");
			smuflSymbols.put("articTenutoStaccatoAbove", detachedLegato);

			/** default accent staccato * */
			int accentStaccato = 249;
			names.put(accentStaccato, "accent staccato");
			parents.put(accentStaccato, "articulations");
			// Code 249 owns the symbols key "accent staccato". The below-form codes 223 and 64258
			// share the name without that key.
			symbols.put("accent staccato", accentStaccato);
			smuflNames.put(accentStaccato, "articAccentStaccatoAbove");
			smuflParents.put(accentStaccato, "other-notation");
			smuflSymbols.put("articAccentStaccatoAbove", accentStaccato);

			/** noteheadHalfOpen **/
			int noteheadHalfOpen = 250;
			noteheadNames.put(noteheadHalfOpen, "normal");
			noteheadFilled.put(noteheadHalfOpen, "no");
			// The open reverse keys "normal" and "so" reach 250. Together with the closed keys at
			// 207, an open note with a normal head draws this glyph.
			noteheadOpen.put("normal", noteheadHalfOpen);
			noteheadOpen.put("so", noteheadHalfOpen);
			smuflNames.put(noteheadHalfOpen, "noteheadHalf");
			smuflParents.put(noteheadHalfOpen, "other-notation");
			smuflSymbols.put("noteheadHalf", noteheadHalfOpen);
			smuflSymbols.put("noteShapeRoundWhite", noteheadHalfOpen);
			
			/** flagInternalUp **/
			flag32thDown = 251;
			smuflNames.put(flag32thDown, "flagInternalUp");
			smuflParents.put(flag32thDown, "other-notation");
			
			/** rinforzando * */
			int rinforzando = 252;
			names.put(rinforzando, "r");
			parents.put(rinforzando, "other-dynamics");
			smuflNames.put(rinforzando, "dynamicRinforzando");
			smuflParents.put(rinforzando, "other-dynamics");
			smuflSymbols.put("dynamicRinforzando", rinforzando);

			/** trem4 * */
			int trem4 = 253;
			names.put(trem4, "tremolo 4");
			parents.put(trem4, "ornaments");
			// The tremolo stroke counts map to codes 33, 64, 190 and 253 for one to four strokes.
			// "tremolo 0" goes to 122.
			symbols.put("tremolo 4", trem4);
			smuflNames.put(trem4, "tremolo4");
			smuflParents.put(trem4, "other-ornament");
			smuflSymbols.put("tremolo4", trem4);
			
			/** rinforzando2 **/
			int rfz = 254;
			names.put(rfz, "rfz");
			parents.put(rfz, "dynamics");
			// The symbols key is "rfz", and the SMuFL side uses the numbered form. The bare SMuFL
			// name "dynamicRinforzando" belongs to code 252.
			symbols.put("rfz", rfz);
			smuflNames.put(rfz, "dynamicRinforzando2");
			smuflParents.put(rfz, "other-dynamics");
			smuflSymbols.put("dynamicRinforzando2", rfz);
			
			/** inverted-turn, also delayed-inverted-turn */
			int turn2 = 255;
			names.put(turn2, "inverted-turn");
			parents.put(turn2, "ornaments");
			symbols.put("inverted-turn", turn2);
			// Two symbols keys lead to 255, so the delayed inverted turn uses the same glyph,
			// matching the turn at 84.
			symbols.put("delayed-inverted-turn", turn2);
			smuflNames.put(turn2, "ornamentTurnInverted");
			smuflParents.put(turn2, "other-ornament");
			smuflSymbols.put("ornamentTurnInverted", turn2);

			// Runs only after every block above has finished its puts. A new glyph entry therefore
			// belongs above this call so it is in place when the call runs.
			lockFontSpecificMaps();
		} catch (Exception e1) {
			// Any exception from a put or from lockFontSpecificMaps is wrapped with the
			// constructor as context. This exception must be unchecked, since the constructor
			// declares no throws clause, so it propagates out of the static INSTANCE initializer.
			throw new FinaleFontRuntimeException(e1, "Kousaku constructor");
		}
	}

}
