package com.talvovia.fonttools;

final class SmuflFont extends MusicFont {

	/**
	 * Each of these code points is registered only in acciNames, as "other", with no names,
	 * parents or symbols entry. A lookup by name therefore never returns a Wyschnegradsky glyph,
	 * but the code point is still recognised as an accidental.
	 */
	private void initializeWyschnegradskyAccidentals() {
		// Any failure part way through is rethrown as FinaleFontRuntimeException, tagged with this
		// method's name. Entries added before the failure stay in the maps.
		try {
			// Wyschnegradsky [E420] - [E435]
			acciNames.put(0xe420, "other");
			// The twelfths run from 1 to 11 sharp and then 1 to 11 flat, one code point each. For
			// example, 0xe420 is 1 sharp, 0xe42a is 11 sharp and 0xe42b is 1 flat.
			addSmuflData(0xe420, "accidentalWyschnegradsky1TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe421, "other");
			addSmuflData(0xe421, "accidentalWyschnegradsky2TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe422, "other");
			addSmuflData(0xe422, "accidentalWyschnegradsky3TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe423, "other");
			addSmuflData(0xe423, "accidentalWyschnegradsky4TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe424, "other");
			addSmuflData(0xe424, "accidentalWyschnegradsky5TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe425, "other");
			addSmuflData(0xe425, "accidentalWyschnegradsky6TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe426, "other");
			addSmuflData(0xe426, "accidentalWyschnegradsky7TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe427, "other");
			addSmuflData(0xe427, "accidentalWyschnegradsky8TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe428, "other");
			addSmuflData(0xe428, "accidentalWyschnegradsky9TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe429, "other");
			addSmuflData(0xe429, "accidentalWyschnegradsky10TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe42a, "other");
			addSmuflData(0xe42a, "accidentalWyschnegradsky11TwelfthsSharp",
					"other-notation");
			acciNames.put(0xe42b, "other");
			addSmuflData(0xe42b, "accidentalWyschnegradsky1TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe42c, "other");
			addSmuflData(0xe42c, "accidentalWyschnegradsky2TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe42d, "other");
			addSmuflData(0xe42d, "accidentalWyschnegradsky3TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe42e, "other");
			addSmuflData(0xe42e, "accidentalWyschnegradsky4TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe42f, "other");
			addSmuflData(0xe42f, "accidentalWyschnegradsky5TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe430, "other");
			addSmuflData(0xe430, "accidentalWyschnegradsky6TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe431, "other");
			addSmuflData(0xe431, "accidentalWyschnegradsky7TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe432, "other");
			addSmuflData(0xe432, "accidentalWyschnegradsky8TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe433, "other");
			addSmuflData(0xe433, "accidentalWyschnegradsky9TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe434, "other");
			addSmuflData(0xe434, "accidentalWyschnegradsky10TwelfthsFlat",
					"other-notation");
			acciNames.put(0xe435, "other");
			addSmuflData(0xe435, "accidentalWyschnegradsky11TwelfthsFlat",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializeWyschnegradskyAccidentals");
		}
	}

	/**
	 * Each glyph that has its own accidental name is written into names, parents and acciNames.
	 * The reverse maps, symbols and acciSymbols, are written only for names that no other code
	 * point in this file uses.
	 */
	private void initializeArelEzgiUzdilekAccidentals() {
		try {
			// Arel-Ezgi-Uzdilek [E440] - [E447]
			names.put(0xe440, "double-slash-flat");
			parents.put(0xe440, "accidental-mark");
			symbols.put("double-slash-flat", 0xe440);
			acciNames.put(0xe440, "double-slash-flat");
			acciSymbols.put("double-slash-flat", 0xe440);
			addSmuflData(0xe440, "accidentalBuyukMucennebFlat",
					"other-notation");

			// No symbols or acciSymbols entry is written here. A lookup of "flat" by name does not
			// land on this glyph, and any mapping for that name already in the map is kept.
			names.put(0xe441, "flat");
			parents.put(0xe441, "accidental-mark");
			acciNames.put(0xe441, "flat");
			addSmuflData(0xe441, "accidentalKucukMucennebFlat",
					"other-notation");

			names.put(0xe442, "slash-flat");
			parents.put(0xe442, "accidental-mark");
			symbols.put("slash-flat", 0xe442);
			acciNames.put(0xe442, "slash-flat");
			acciSymbols.put("slash-flat", 0xe442);
			addSmuflData(0xe442, "accidentalBakiyeFlat",
					"other-notation");

			// "quarter-flat" is also given to several code points in initializeOtherAccidentals.
			// Keeping it out of the reverse maps stops whichever entry runs last from taking over
			// the name.
			names.put(0xe443, "quarter-flat");
			parents.put(0xe443, "accidental-mark");
			acciNames.put(0xe443, "quarter-flat");
			addSmuflData(0xe443, "accidentalKomaFlat",
					"other-notation");

			names.put(0xe444, "quarter-sharp");
			parents.put(0xe444, "accidental-mark");
			acciNames.put(0xe444, "quarter-sharp");
			addSmuflData(0xe444, "accidentalKomaSharp",
					"other-notation");

			// "sharp" follows the same rule as "flat": it goes in the forward maps only, so the
			// reverse lookup is left as it was.
			names.put(0xe445, "sharp");
			parents.put(0xe445, "accidental-mark");
			acciNames.put(0xe445, "sharp");
			addSmuflData(0xe445, "accidentalBakiyeSharp",
					"other-notation");

			names.put(0xe446, "slash-quarter-sharp");
			parents.put(0xe446, "accidental-mark");
			symbols.put("slash-quarter-sharp", 0xe446);
			acciNames.put(0xe446, "slash-quarter-sharp");
			acciSymbols.put("slash-quarter-sharp", 0xe446);
			addSmuflData(0xe446, "accidentalKucukMucennebSharp",
					"other-notation");

			names.put(0xe447, "slash-sharp");
			parents.put(0xe447, "accidental-mark");
			symbols.put("slash-sharp", 0xe447);
			acciNames.put(0xe447, "slash-sharp");
			acciSymbols.put("slash-sharp", 0xe447);
			addSmuflData(0xe447, "accidentalBuyukMucennebSharp",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializeArelEzgiUzdilekAccidentals");
		}
	}

	/**
	 * All eight names here are unique in this file, so every entry fills all five maps. The
	 * numbers are comma counts, and 4 sharp is not present: the sharps are 1, 2, 3 and 5, while
	 * the flats are 1 to 4.
	 */
	private void initializeTurkishFolkMusicAccidentals() {
		try {
			// Turkish folk music [E450] - [E457]
			names.put(0xe450, "sharp-1");
			parents.put(0xe450, "accidental-mark");
			symbols.put("sharp-1", 0xe450);
			acciNames.put(0xe450, "sharp-1");
			acciSymbols.put("sharp-1", 0xe450);
			addSmuflData(0xe450, "accidental1CommaSharp",
					"other-notation");

			names.put(0xe451, "sharp-2");
			parents.put(0xe451, "accidental-mark");
			symbols.put("sharp-2", 0xe451);
			acciNames.put(0xe451, "sharp-2");
			acciSymbols.put("sharp-2", 0xe451);
			addSmuflData(0xe451, "accidental2CommaSharp",
					"other-notation");

			names.put(0xe452, "sharp-3");
			parents.put(0xe452, "accidental-mark");
			symbols.put("sharp-3", 0xe452);
			acciNames.put(0xe452, "sharp-3");
			acciSymbols.put("sharp-3", 0xe452);
			addSmuflData(0xe452, "accidental3CommaSharp",
					"other-notation");

			names.put(0xe453, "sharp-5");
			parents.put(0xe453, "accidental-mark");
			symbols.put("sharp-5", 0xe453);
			acciNames.put(0xe453, "sharp-5");
			acciSymbols.put("sharp-5", 0xe453);
			addSmuflData(0xe453, "accidental5CommaSharp",
					"other-notation");

			names.put(0xe454, "flat-1");
			parents.put(0xe454, "accidental-mark");
			symbols.put("flat-1", 0xe454);
			acciNames.put(0xe454, "flat-1");
			acciSymbols.put("flat-1", 0xe454);
			addSmuflData(0xe454, "accidental1CommaFlat",
					"other-notation");

			names.put(0xe455, "flat-2");
			parents.put(0xe455, "accidental-mark");
			symbols.put("flat-2", 0xe455);
			acciNames.put(0xe455, "flat-2");
			acciSymbols.put("flat-2", 0xe455);
			addSmuflData(0xe455, "accidental2CommaFlat",
					"other-notation");

			names.put(0xe456, "flat-3");
			parents.put(0xe456, "accidental-mark");
			symbols.put("flat-3", 0xe456);
			acciNames.put(0xe456, "flat-3");
			acciSymbols.put("flat-3", 0xe456);
			addSmuflData(0xe456, "accidental3CommaFlat",
					"other-notation");

			names.put(0xe457, "flat-4");
			parents.put(0xe457, "accidental-mark");
			symbols.put("flat-4", 0xe457);
			acciNames.put(0xe457, "flat-4");
			acciSymbols.put("flat-4", 0xe457);
			addSmuflData(0xe457, "accidental4CommaFlat",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializeTurkishFolkMusicAccidentals");
		}
	}

	/**
	 * Both names are unique in this file, so each is also registered for the reverse lookup by
	 * name.
	 */
	private void initializePersianAccidentals() {
		try {
			// Persian [E460] - [E461]
			names.put(0xe460, "koron");
			parents.put(0xe460, "accidental-mark");
			symbols.put("koron", 0xe460);
			acciNames.put(0xe460, "koron");
			acciSymbols.put("koron", 0xe460);
			addSmuflData(0xe460, "accidentalKoron",
					"other-notation");

			names.put(0xe461, "sori");
			parents.put(0xe461, "accidental-mark");
			symbols.put("sori", 0xe461);
			acciNames.put(0xe461, "sori");
			acciSymbols.put("sori", 0xe461);
			addSmuflData(0xe461, "accidentalSori",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializePersianAccidentals");
		}
	}

	/**
	 * The entries here mix two kinds. Those with a plain accidental name go into names, parents
	 * and acciNames. The rest are recorded in acciNames only, as "other". None of them writes
	 * symbols or acciSymbols, because their names repeat ones already used above or within this
	 * method.
	 */
	private void initializeOtherAccidentals() {
		try {
			acciNames.put(0xe470, "other");
			addSmuflData(0xe470, "accidentalXenakisOneThirdToneSharp",
					"other-notation");

			acciNames.put(0xe471, "other");
			addSmuflData(0xe471, "accidentalXenakisTwoThirdTonesSharp",
					"other-notation");

			// "quarter-sharp" is shared with 0xe444, 0xe47e and 0x1d132, which is why only the
			// forward maps are written.
			names.put(0xe472, "quarter-sharp");
			parents.put(0xe472, "accidental-mark");
			acciNames.put(0xe472, "quarter-sharp");
			addSmuflData(0xe472, "accidentalQuarterToneSharpBusotti",
					"other-notation");

			acciNames.put(0xe473, "other");
			addSmuflData(0xe473, "accidentalSharpOneHorizontalStroke",
					"other-notation");

			names.put(0xe474, "three-quarters-sharp");
			parents.put(0xe474, "accidental-mark");
			acciNames.put(0xe474, "three-quarters-sharp");
			addSmuflData(0xe474, "accidentalThreeQuarterTonesSharpBusotti",
					"other-notation");

			acciNames.put(0xe475, "other");
			addSmuflData(0xe475, "accidentalQuarterToneSharpWiggle",
					"other-notation");

			acciNames.put(0xe476, "other");
			addSmuflData(0xe476, "accidentalTavenerSharp",
					"other-notation");

			acciNames.put(0xe477, "other");
			addSmuflData(0xe477, "accidentalTavenerFlat",
					"other-notation");

			names.put(0xe478, "quarter-flat");
			parents.put(0xe478, "accidental-mark");
			acciNames.put(0xe478, "quarter-flat");
			addSmuflData(0xe478, "accidentalQuarterToneFlatPenderecki",
					"other-notation");

			acciNames.put(0xe479, "other");
			addSmuflData(0xe479, "accidentalCommaSlashUp",
					"other-notation");

			acciNames.put(0xe47a, "other");
			addSmuflData(0xe47a, "accidentalCommaSlashDown",
					"other-notation");

			acciNames.put(0xe47b, "other");
			addSmuflData(0xe47b, "accidentalWilsonPlus",
					"other-notation");

			acciNames.put(0xe47c, "other");
			addSmuflData(0xe47c, "accidentalWilsonMinus",
					"other-notation");

			// "double-sharp" is written to the forward maps only. Any reverse mapping for that
			// name that is already in the map is left unchanged.
			names.put(0xe47d, "double-sharp");
			parents.put(0xe47d, "accidental-mark");
			acciNames.put(0xe47d, "double-sharp");
			addSmuflData(0xe47d, "accidentalLargeDoubleSharp",
					"other-notation");

			// In names this is a quarter sharp, but acciNames records it as "other". Code that
			// reads acciNames will not treat it as the named accidental, even though names and
			// parents do.
			names.put(0xe47e, "quarter-sharp");
			parents.put(0xe47e, "accidental-mark");
			acciNames.put(0xe47e, "other");
			addSmuflData(0xe47e, "accidentalQuarterToneSharp4",
					"other-notation");

			// This second code point carries the same glyph name as 0xe47e and gets the same map
			// values. Either code point therefore resolves to the same accidental.
			names.put(0x1d132, "quarter-sharp");
			parents.put(0x1d132, "accidental-mark");
			acciNames.put(0x1d132, "other");
			addSmuflData(0x1d132, "accidentalQuarterToneSharp4",
					"other-notation");

			// This follows the same split as 0xe47e: the glyph is named "quarter-flat" in names
			// but "other" in acciNames.
			names.put(0xe47f, "quarter-flat");
			parents.put(0xe47f, "accidental-mark");
			acciNames.put(0xe47f, "other");
			addSmuflData(0xe47f, "accidentalQuarterToneFlat4",
					"other-notation");

			// This is the partner of 0xe47f: a second code point with the same glyph name and the
			// same map values.
			names.put(0x1d133, "quarter-flat");
			parents.put(0x1d133, "accidental-mark");
			acciNames.put(0x1d133, "other");
			addSmuflData(0x1d133, "accidentalQuarterToneFlat4",
					"other-notation");

			acciNames.put(0xe480, "other");
			addSmuflData(0xe480, "accidentalQuarterToneFlatFilledReversed",
					"other-notation");

			acciNames.put(0xe481, "other");
			addSmuflData(0xe481, "accidentalSharpReversed",
					"other-notation");

			acciNames.put(0xe482, "other");
			addSmuflData(0xe482, "accidentalNaturalReversed",
					"other-notation");

			acciNames.put(0xe483, "other");
			addSmuflData(0xe483, "accidentalDoubleFlatReversed",
					"other-notation");

			acciNames.put(0xe484, "other");
			addSmuflData(0xe484, "accidentalFlatTurned",
					"other-notation");

			acciNames.put(0xe485, "other");
			addSmuflData(0xe485, "accidentalDoubleFlatTurned",
					"other-notation");

			// Three code points share "three-quarters-flat": 0xe486, 0xe487 and 0xe489. Each maps
			// forward to that name, and none claims the reverse lookup.
			names.put(0xe486, "three-quarters-flat");
			parents.put(0xe486, "accidental-mark");
			acciNames.put(0xe486, "three-quarters-flat");
			addSmuflData(0xe486, "accidentalThreeQuarterTonesFlatGrisey",
					"other-notation");

			names.put(0xe487, "three-quarters-flat");
			parents.put(0xe487, "accidental-mark");
			acciNames.put(0xe487, "three-quarters-flat");
			addSmuflData(0xe487, "accidentalThreeQuarterTonesFlatTartini",
					"other-notation");

			// This is one more code point for "quarter-flat", alongside 0xe443, 0xe478, 0xe47f and
			// 0x1d133.
			names.put(0xe488, "quarter-flat");
			parents.put(0xe488, "accidental-mark");
			acciNames.put(0xe488, "quarter-flat");
			addSmuflData(0xe488, "accidentalQuarterToneFlatVanBlankenburg",
					"other-notation");

			names.put(0xe489, "three-quarters-flat");
			parents.put(0xe489, "accidental-mark");
			acciNames.put(0xe489, "three-quarters-flat");
			addSmuflData(0xe489, "accidentalThreeQuarterTonesFlatCouper",
					"other-notation");

			acciNames.put(0xe48a, "other");
			addSmuflData(0xe48a, "accidentalOneThirdToneSharpFerneyhough",
					"other-notation");

			acciNames.put(0xe48b, "other");
			addSmuflData(0xe48b, "accidentalOneThirdToneFlatFerneyhough",
					"other-notation");

			acciNames.put(0xe48c, "other");
			addSmuflData(0xe48c, "accidentalTwoThirdTonesSharpFerneyhough",
					"other-notation");

			acciNames.put(0xe48d, "other");
			addSmuflData(0xe48d, "accidentalTwoThirdTonesFlatFerneyhough",
					"other-notation");

			acciNames.put(0xe48e, "other");
			addSmuflData(0xe48e, "accidentalOneQuarterToneSharpFerneyhough",
					"other-notation");

			acciNames.put(0xe48f, "other");
			addSmuflData(0xe48f, "accidentalOneQuarterToneFlatFerneyhough",
					"other-notation");
		} catch (Exception ex) {
			throw new FinaleFontRuntimeException(ex,
					"SmuflFont initializeOtherAccidentals");
		}
	}

}
