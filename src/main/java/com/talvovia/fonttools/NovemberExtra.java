/*
 * Builds, once per class load, the lookup tables that tie this font's code points to two
 * vocabularies: score-element names such as "inverted-mordent" with a parent category such as
 * "ornaments", and SMuFL glyph names with a SMuFL group such as "other-ornament". The private
 * constructor fills the inherited forward maps (code to name, code to parent) and the reverse maps
 * (name to code) glyph by glyph, then calls lockFontSpecificMaps as its final step. Callers reach
 * the filled object only through getInstance. Any exception raised while filling is rethrown
 * wrapped with the constructor's label, so a failure shows up when the class is first initialized.
 */
package com.talvovia.fonttools;

/**
 * Adds no fields or lookup methods of its own; it only fills the maps inherited from SpecialFont,
 * and those inherited maps hold the result.
 */
final class NovemberExtra extends SpecialFont {

	/**
	 * Singleton instance of this font type
	 */
	private static final NovemberExtra INSTANCE = new NovemberExtra();


	/**
	 * Gets the singleton instance of this font type
	 */
	public static NovemberExtra getInstance() {
		// Returns the one object created during class initialization; there is no lazy creation,
		// so the first use of the class runs the whole constructor below.
		return (INSTANCE);
	}


	/**
	 * Single constructor for this class.
	 */
	private NovemberExtra() {

		// Every put sits inside this one try, so a failure on any glyph abandons the whole table
		// and lockFontSpecificMaps is never reached.
		try {

			// 0x0020 - space
			names.put(0x0020, "space");
			// The space glyph gets only a forward name and parent: with no symbols entry, looking
			// up "space" by name does not return this code, and it has no SMuFL mapping.
			parents.put(0x0020, "metronome");

			// 0x0021 - handbells swing
			names.put(0x0021, "handbell swing");
			parents.put(0x0021, "technical");
			// The forward name and the reverse key are the same string here, so a round trip from
			// code to name and back returns 0x0021.
			symbols.put("handbell swing", 0x0021);
			smuflNames.put(0x0021, "handbellsSwing");
			smuflParents.put(0x0021, "other-technical");
			smuflSymbols.put("handbellsSwing", 0x0021);

			// 0x0022 - up arrow
			names.put(0x0022, "arrow up single");
			parents.put(0x0022, "technical");
			// Each arrow is registered under a short alias and under its full name, so "arrow up"
			// and "arrow up single" both resolve to 0x0022, while the forward name is the full
			// one.
			symbols.put("arrow up", 0x0022);
			symbols.put("arrow up single", 0x0022);
			smuflNames.put(0x0022, "arrowBlackUp");
			smuflParents.put(0x0022, "other-technical");
			smuflSymbols.put("arrowBlackUp", 0x0022);

			// 0x0023 - down arrow
			names.put(0x0023, "arrow down single");
			parents.put(0x0023, "technical");
			symbols.put("arrow down", 0x0023);
			symbols.put("arrow down single", 0x0023);
			smuflNames.put(0x0023, "arrowBlackDown");
			smuflParents.put(0x0023, "other-technical");
			smuflSymbols.put("arrowBlackDown", 0x0023);

			// 0x0024 - diagonal down arrow
			names.put(0x0024, "arrow southeast single");
			parents.put(0x0024, "technical");
			symbols.put("arrow southeast", 0x0024);
			symbols.put("arrow southeast single", 0x0024);
			smuflNames.put(0x0024, "arrowBlackDownRight");
			smuflParents.put(0x0024, "other-technical");
			smuflSymbols.put("arrowBlackDownRight", 0x0024);

			// 0x0025 - diagonal up arrow
			names.put(0x0025, "arrow northeast single");
			parents.put(0x0025, "technical");
			symbols.put("arrow northeast", 0x0025);
			symbols.put("arrow northeast single", 0x0025);
			smuflNames.put(0x0025, "arrowBlackUpRight");
			smuflParents.put(0x0025, "other-technical");
			smuflSymbols.put("arrowBlackUpRight", 0x0025);

			// 0x0026 - fermata angled upright
			names.put(0x0026, "fermata angled upright");
			parents.put(0x0026, "notations");
			// Only the upright fermata takes the bare alias "fermata angled"; the inverted form at
			// 0x0027 answers only to its full name.
			symbols.put("fermata angled", 0x0026);
			symbols.put("fermata angled upright", 0x0026);
			smuflNames.put(0x0026, "fermataShortAbove");
			smuflParents.put(0x0026, "other-notation");
			smuflSymbols.put("fermataShortAbove", 0x0026);

			// 0x0027 - fermata angled inverted
			names.put(0x0027, "fermata angled inverted");
			parents.put(0x0027, "notations");
			symbols.put("fermata angled inverted", 0x0027);
			smuflNames.put(0x0027, "fermataShortBelow");
			smuflParents.put(0x0027, "other-notation");
			smuflSymbols.put("fermataShortBelow", 0x0027);

			// 0x0028 - fermata square upright
			names.put(0x0028, "fermata square upright");
			parents.put(0x0028, "notations");
			// As with the angled pair, the bare "fermata square" resolves to the upright glyph,
			// not the inverted one at 0x0029.
			symbols.put("fermata square", 0x0028);
			symbols.put("fermata square upright", 0x0028);
			smuflNames.put(0x0028, "fermataLongAbove");
			smuflParents.put(0x0028, "other-notation");
			smuflSymbols.put("fermataLongAbove", 0x0028);

			// 0x0029 - fermata square inverted
			names.put(0x0029, "fermata square inverted");
			parents.put(0x0029, "notations");
			symbols.put("fermata square inverted", 0x0029);
			smuflNames.put(0x0029, "fermataLongBelow");
			smuflParents.put(0x0029, "other-notation");
			smuflSymbols.put("fermataLongBelow", 0x0029);

			// 0x002b - bow behind bridge, four strings
			smuflNames.put(0x002b, "stringsBowBehindBridgeFourStrings");
			smuflParents.put(0x002b, "other-technical");
			smuflSymbols.put("stringsBowBehindBridgeFourStrings", 0x002b);

			// 0x0030 - fingering 0
			names.put(0x0030, "fingering 0");
			// The two vocabularies are filled independently and here give the same code different
			// meanings: in the score-element maps 0x0030 is "fingering 0" under "technical", while
			// in the SMuFL maps it is timeSig0 under "other-notation". The same holds for each
			// digit up to 0x0039.
			parents.put(0x0030, "technical");
			symbols.put("fingering 0", 0x0030);
			smuflNames.put(0x0030, "timeSig0");
			smuflParents.put(0x0030, "other-notation");
			smuflSymbols.put("timeSig0", 0x0030);

			// 0x0031 - fingering 1
			names.put(0x0031, "fingering 1");
			parents.put(0x0031, "technical");
			symbols.put("fingering 1", 0x0031);
			smuflNames.put(0x0031, "timeSig1");
			smuflParents.put(0x0031, "other-notation");
			smuflSymbols.put("timeSig1", 0x0031);

			// 0x0032 - fingering 2
			names.put(0x0032, "fingering 2");
			parents.put(0x0032, "technical");
			symbols.put("fingering 2", 0x0032);
			smuflNames.put(0x0032, "timeSig2");
			smuflParents.put(0x0032, "other-notation");
			smuflSymbols.put("timeSig2", 0x0032);

			// 0x0033 - fingering 3
			names.put(0x0033, "fingering 3");
			parents.put(0x0033, "technical");
			symbols.put("fingering 3", 0x0033);
			smuflNames.put(0x0033, "timeSig3");
			smuflParents.put(0x0033, "other-notation");
			smuflSymbols.put("timeSig3", 0x0033);

			// 0x0034 - fingering 4
			names.put(0x0034, "fingering 4");
			parents.put(0x0034, "technical");
			symbols.put("fingering 4", 0x0034);
			smuflNames.put(0x0034, "timeSig4");
			smuflParents.put(0x0034, "other-notation");
			smuflSymbols.put("timeSig4", 0x0034);

			// 0x0035 - fingering 5
			names.put(0x0035, "fingering 5");
			parents.put(0x0035, "technical");
			symbols.put("fingering 5", 0x0035);
			smuflNames.put(0x0035, "timeSig5");
			smuflParents.put(0x0035, "other-notation");
			smuflSymbols.put("timeSig5", 0x0035);

			// 0x0036 - fingering 6
			names.put(0x0036, "fingering 6");
			parents.put(0x0036, "technical");
			symbols.put("fingering 6", 0x0036);
			smuflNames.put(0x0036, "timeSig6");
			smuflParents.put(0x0036, "other-notation");
			smuflSymbols.put("timeSig6", 0x0036);

			// 0x0037 - fingering 7
			names.put(0x0037, "fingering 7");
			parents.put(0x0037, "technical");
			symbols.put("fingering 7", 0x0037);
			smuflNames.put(0x0037, "timeSig7");
			smuflParents.put(0x0037, "other-notation");
			smuflSymbols.put("timeSig7", 0x0037);

			// 0x0038 - fingering 8
			names.put(0x0038, "fingering 8");
			parents.put(0x0038, "technical");
			symbols.put("fingering 8", 0x0038);
			smuflNames.put(0x0038, "timeSig8");
			smuflParents.put(0x0038, "other-notation");
			smuflSymbols.put("timeSig8", 0x0038);

			// 0x0039 - fingering 9
			names.put(0x0039, "fingering 9");
			parents.put(0x0039, "technical");
			symbols.put("fingering 9", 0x0039);
			smuflNames.put(0x0039, "timeSig9");
			smuflParents.put(0x0039, "other-notation");
			smuflSymbols.put("timeSig9", 0x0039);

			// 0x003a - large slower vibrato wiggle
			smuflNames.put(0x003a, "wiggleVibratoLargeSlower");
			smuflParents.put(0x003a, "other-notation");
			smuflSymbols.put("wiggleVibratoLargeSlower", 0x003a);

			// 0x003b - large circular wiggle, flipped
			smuflNames.put(0x003b, "wiggleCircularConstantFlippedLarge");
			smuflParents.put(0x003b, "other-notation");
			smuflSymbols.put("wiggleCircularConstantFlippedLarge", 0x003b);

			// 0x003c - large circular wiggle
			smuflNames.put(0x003c, "wiggleCircularConstantLarge");
			smuflParents.put(0x003c, "other-notation");
			smuflSymbols.put("wiggleCircularConstantLarge", 0x003c);

			// 0x003e - wavy trill line
			names.put(0x003e, "wavy-line");
			parents.put(0x003e, "ornaments");
			symbols.put("wavy-line", 0x003e);
			smuflNames.put(0x003e, "wiggleTrill");
			// The parent categories of the two sides need not agree: this glyph sits under
			// "ornaments" in one vocabulary and "other-notation" in the other.
			smuflParents.put(0x003e, "other-notation");
			smuflSymbols.put("wiggleTrill", 0x003e);

			// 0x003f - soft accent
			names.put(0x003f, "soft-accent");
			parents.put(0x003f, "articulations");
			symbols.put("soft-accent", 0x003f);
			smuflNames.put(0x003f, "articSoftAccentAbove");
			smuflParents.put(0x003f, "other-articulation");
			smuflSymbols.put("articSoftAccentAbove", 0x003f);
			// Both the above and below SMuFL names map back to 0x003f, but smuflNames holds only
			// the above form. A round trip starting from articSoftAccentBelow therefore comes back
			// as articSoftAccentAbove.
			smuflSymbols.put("articSoftAccentBelow", 0x003f);

			// 0x0043 - time signature cut common
			smuflNames.put(0x0043, "timeSigCutCommon");
			smuflParents.put(0x0043, "other-notation");
			smuflSymbols.put("timeSigCutCommon", 0x0043);

			// 0x0048 - analytics Hauptstimme
			names.put(0x0048, "principal-voice start Hauptstimme");
			// The analytics markers share the parent "direction-type" and are told apart by the
			// words after "principal-voice": "start Hauptstimme", "start Nebenstimme", "start
			// plain" and "stop plain".
			parents.put(0x0048, "direction-type");
			symbols.put("principal-voice start Hauptstimme", 0x0048);
			smuflNames.put(0x0048, "analyticsHauptstimme");
			smuflParents.put(0x0048, "other-notation");
			smuflSymbols.put("analyticsHauptstimme", 0x0048);

			// 0x0049 - segno serpent 2
			names.put(0x0049, "segno");
			parents.put(0x0049, "direction-type");
			smuflNames.put(0x0049, "segnoSerpent2");
			smuflParents.put(0x0049, "other-direction");
			smuflSymbols.put("segnoSerpent2", 0x0049);

			// 0x004a - segno serpent 1
			names.put(0x004a, "segno");
			parents.put(0x004a, "direction-type");
			smuflNames.put(0x004a, "segnoSerpent1");
			smuflParents.put(0x004a, "other-direction");
			smuflSymbols.put("segnoSerpent1", 0x004a);

			// 0x004b - tenuto accent
			names.put(0x004b, "strong-accent up tenuto");
			parents.put(0x004b, "articulations");
			// The short alias "strong-accent tenuto" points at the upward form, following the same
			// pattern as the arrows and fermatas.
			symbols.put("strong-accent tenuto", 0x004b);
			symbols.put("strong-accent up tenuto", 0x004b);
			smuflNames.put(0x004b, "articMarcatoTenutoAbove");
			smuflParents.put(0x004b, "other-technical");
			smuflSymbols.put("articMarcatoTenutoAbove", 0x004b);

			// 0x004c - down tenuto accent
			names.put(0x004c, "strong-accent down tenuto");
			parents.put(0x004c, "articulations");
			symbols.put("strong-accent down tenuto", 0x004c);
			smuflNames.put(0x004c, "articMarcatoTenutoBelow");
			smuflParents.put(0x004c, "other-technical");
			smuflSymbols.put("articMarcatoTenutoBelow", 0x004c);

			// 0x004d - up tenuto accent, alternate
			names.put(0x004d, "strong-accent up tenuto");
			parents.put(0x004d, "articulations");

			// 0x004e - analytics Nebenstimme
			names.put(0x004e, "principal-voice start Nebenstimme");
			parents.put(0x004e, "direction-type");
			symbols.put("principal-voice start Nebenstimme", 0x004e);
			smuflNames.put(0x004e, "analyticsNebenstimme");
			smuflParents.put(0x004e, "other-notation");
			smuflSymbols.put("analyticsNebenstimme", 0x004e);

			// 0x004f - snap pizzicato below
			names.put(0x004f, "snap-pizzicato");
			parents.put(0x004f, "technical");
			smuflNames.put(0x004f, "pluckedSnapPizzicatoBelow");
			smuflParents.put(0x004f, "other-technical");
			smuflSymbols.put("pluckedSnapPizzicatoBelow", 0x004f);

			// 0x0050 - snap pizzicato
			names.put(0x0050, "snap-pizzicato");
			parents.put(0x0050, "technical");
			symbols.put("snap-pizzicato", 0x0050);
			smuflNames.put(0x0050, "pluckedSnapPizzicatoAbove");
			smuflParents.put(0x0050, "other-technical");
			smuflSymbols.put("pluckedSnapPizzicatoAbove", 0x0050);

			// 0x0053 - harmon mute, stem half right
			smuflNames.put(0x0053, "brassHarmonMuteStemHalfRight");
			smuflParents.put(0x0053, "other-notation");
			smuflSymbols.put("brassHarmonMuteStemHalfRight", 0x0053);

			// 0x0055 - harmon mute, stem half left
			smuflNames.put(0x0055, "brassHarmonMuteStemHalfLeft");
			smuflParents.put(0x0055, "other-notation");
			smuflSymbols.put("brassHarmonMuteStemHalfLeft", 0x0055);

			// 0x005b - analytics Stimme
			names.put(0x005b, "principal-voice start plain");
			parents.put(0x005b, "direction-type");
			symbols.put("principal-voice start plain", 0x005b);
			smuflNames.put(0x005b, "analyticsStartStimme");
			smuflParents.put(0x005b, "other-notation");
			smuflSymbols.put("analyticsStartStimme", 0x005b);

			// 0x005d - analytics Stimme close
			names.put(0x005d, "principal-voice stop plain");
			parents.put(0x005d, "direction-type");
			symbols.put("principal-voice stop plain", 0x005d);
			smuflNames.put(0x005d, "analyticsEndStimme");
			smuflParents.put(0x005d, "other-notation");
			smuflSymbols.put("analyticsEndStimme", 0x005d);

			// 0x005f - double tongue
			names.put(0x005f, "double-tongue");
			parents.put(0x005f, "technical");
			symbols.put("double-tongue", 0x005f);
			smuflNames.put(0x005f, "doubleTongueAboveNoSlur");
			smuflParents.put(0x005f, "other-notation");
			smuflSymbols.put("doubleTongueAboveNoSlur", 0x005f);
			// As with the soft accent, the below form also resolves to this code, while the
			// forward SMuFL name stays the above form; 0x0060 repeats the pattern.
			smuflSymbols.put("doubleTongueBelowNoSlur", 0x005f);

			// 0x0060 - triple tongue
			names.put(0x0060, "triple-tongue");
			parents.put(0x0060, "technical");
			symbols.put("triple-tongue", 0x0060);
			smuflNames.put(0x0060, "tripleTongueAboveNoSlur");
			smuflParents.put(0x0060, "other-notation");
			smuflSymbols.put("tripleTongueAboveNoSlur", 0x0060);
			smuflSymbols.put("tripleTongueBelowNoSlur", 0x0060);

			// 0x0063 - time signature common
			smuflNames.put(0x0063, "timeSigCommon");
			smuflParents.put(0x0063, "other-notation");
			smuflSymbols.put("timeSigCommon", 0x0063);

			// 0x0064 - turn
			names.put(0x0064, "turn");
			parents.put(0x0064, "ornaments");
			symbols.put("turn", 0x0064);
			// "delayed-turn" is an extra reverse key for the same glyph, so a delayed turn is
			// drawn with the plain turn symbol while the forward name stays "turn".
			symbols.put("delayed-turn", 0x0064);
			smuflNames.put(0x0064, "ornamentTurn");
			smuflParents.put(0x0064, "other-ornament");
			smuflSymbols.put("ornamentTurn", 0x0064);

			// 0x0065 - inverted mordent.
			names.put(0x0065, "inverted-mordent");
			parents.put(0x0065, "ornaments");
			symbols.put("inverted-mordent", 0x0065);
			// Here the score name "inverted-mordent" pairs with the SMuFL name ornamentMordent,
			// and at 0x006c "mordent" pairs with ornamentMordentInverted. Each lookup must
			// therefore stay within its own set of maps rather than match names across them.
			smuflNames.put(0x0065, "ornamentMordent");
			smuflParents.put(0x0065, "other-ornament");
			smuflSymbols.put("ornamentMordent", 0x0065);

			// 0x0066 - long inverted mordent
			names.put(0x0066, "inverted-mordent long");
			parents.put(0x0066, "ornaments");
			symbols.put("inverted-mordent long", 0x0066);
			smuflNames.put(0x0066, "ornamentTremblement");
			smuflParents.put(0x0066, "other-ornament");
			smuflSymbols.put("ornamentTremblement", 0x0066);

			// 0x0067 - inverted turn
			names.put(0x0067, "inverted-turn");
			parents.put(0x0067, "ornaments");
			symbols.put("inverted-turn", 0x0067);
			// As at 0x0064, the delayed variant shares the plain glyph through a second reverse
			// key.
			symbols.put("delayed-inverted-turn", 0x0067);
			smuflNames.put(0x0067, "ornamentTurnInverted");
			smuflParents.put(0x0067, "other-ornament");
			smuflSymbols.put("ornamentTurnInverted", 0x0067);

			// 0x0068 - inverted mordent from below
			names.put(0x0068, "inverted-mordent approach below");
			parents.put(0x0068, "ornaments");
			symbols.put("inverted-mordent approach below", 0x0068);
			smuflNames.put(0x0068, "ornamentPrecompCadenceUpperPrefix");
			smuflParents.put(0x0068, "other-ornament");
			smuflSymbols.put("ornamentPrecompCadenceUpperPrefix", 0x0068);

			// 0x0069 - inverted mordent from above
			names.put(0x0069, "inverted-mordent approach above");
			parents.put(0x0069, "ornaments");
			symbols.put("inverted-mordent approach above", 0x0069);
			smuflNames.put(0x0069, "ornamentPrecompCadence");
			smuflParents.put(0x0069, "other-ornament");
			smuflSymbols.put("ornamentPrecompCadence", 0x0069);

			// 0x006a - long inverted mordent from below
			names.put(0x006a, "inverted-mordent long approach below");
			parents.put(0x006a, "ornaments");
			symbols.put("inverted-mordent long approach below", 0x006a);
			smuflNames.put(0x006a, "ornamentPrecompDoubleCadenceUpperPrefix");
			smuflParents.put(0x006a, "other-ornament");
			smuflSymbols.put("ornamentPrecompDoubleCadenceUpperPrefix", 0x006a);

			// 0x006b - long inverted mordent from above
			names.put(0x006b, "inverted-mordent long approach above");
			parents.put(0x006b, "ornaments");
			symbols.put("inverted-mordent long approach above", 0x006b);
			smuflNames.put(0x006b, "ornamentPrecompDoubleCadenceLowerPrefix");
			smuflParents.put(0x006b, "other-ornament");
			smuflSymbols.put("ornamentPrecompDoubleCadenceLowerPrefix", 0x006b);

			// 0x006c - mordent
			names.put(0x006c, "mordent");
			parents.put(0x006c, "ornaments");
			symbols.put("mordent", 0x006c);
			smuflNames.put(0x006c, "ornamentMordentInverted");
			smuflParents.put(0x006c, "other-ornament");
			smuflSymbols.put("ornamentMordentInverted", 0x006c);		

			// 0x006d - long mordent
			names.put(0x006d, "mordent long");
			parents.put(0x006d, "ornaments");
			symbols.put("mordent long", 0x006d);
			smuflNames.put(0x006d, "ornamentPrecompTrillWithMordent");
			smuflParents.put(0x006d, "other-ornament");
			smuflSymbols.put("ornamentPrecompTrillWithMordent", 0x006d);

			// 0x006e - long mordent from below
			names.put(0x006e, "mordent long approach below");
			parents.put(0x006e, "ornaments");
			symbols.put("mordent long approach below", 0x006e);
			smuflNames.put(0x006e, "ornamentPrecompDoubleCadenceUpperPrefixTurn");
			smuflParents.put(0x006e, "other-ornament");
			smuflSymbols.put("ornamentPrecompDoubleCadenceUpperPrefixTurn", 0x006e);

			// 0x006f - long mordent from above
			names.put(0x006f, "mordent long approach above");
			parents.put(0x006f, "ornaments");
			symbols.put("mordent long approach above", 0x006f);
			smuflNames.put(0x006f, "ornamentPrecompPortDeVoixMordent");
			smuflParents.put(0x006f, "other-ornament");
			smuflSymbols.put("ornamentPrecompPortDeVoixMordent", 0x006f);

			// 0x0070 - mordent from below
			names.put(0x0070, "mordent approach below");
			parents.put(0x0070, "ornaments");
			symbols.put("mordent approach below", 0x0070);
			smuflNames.put(0x0070, "ornamentPrecompCadenceUpperPrefixTurn");
			smuflParents.put(0x0070, "other-ornament");
			smuflSymbols.put("ornamentPrecompCadenceUpperPrefixTurn", 0x0070);

			// 0x0071 - mordent from above
			names.put(0x0071, "mordent approach above");
			parents.put(0x0071, "ornaments");
			symbols.put("mordent approach above", 0x0071);
			smuflNames.put(0x0071, "ornamentPrecompCadenceWithTurn");
			smuflParents.put(0x0071, "other-ornament");
			smuflSymbols.put("ornamentPrecompCadenceWithTurn", 0x0071);

			// 0x0072 - Schleifer
			names.put(0x0072, "schleifer");
			parents.put(0x0072, "ornaments");
			symbols.put("schleifer", 0x0072);
			smuflNames.put(0x0072, "ornamentSchleifer");
			smuflParents.put(0x0072, "other-ornament");
			smuflSymbols.put("ornamentSchleifer", 0x0072);

			// 0x0074 - pince Couperin
			smuflNames.put(0x0074, "ornamentPinceCouperin");
			smuflParents.put(0x0074, "other-ornament");
			smuflSymbols.put("ornamentPinceCouperin", 0x0074);

			// 0x0075 - tremblement Couperin
			smuflNames.put(0x0075, "ornamentTremblementCouperin");
			smuflParents.put(0x0075, "other-ornament");
			smuflSymbols.put("ornamentTremblementCouperin", 0x0075);

			// 0x0076 - closed brass stopping
			names.put(0x0076, "stopped");
			parents.put(0x0076, "technical");
			symbols.put("stopped", 0x0076);
			smuflNames.put(0x0076, "brassMuteClosed");
			smuflParents.put(0x0076, "other-technical");
			smuflSymbols.put("brassMuteClosed", 0x0076);

			// 0x0081 - stress
			names.put(0x0081, "stress");
			parents.put(0x0081, "articulations");
			symbols.put("stress", 0x0081);
			smuflNames.put(0x0081, "articStressAbove");
			smuflParents.put(0x0081, "other-articulation");
			smuflSymbols.put("articStressAbove", 0x0081);

			// 0x0082 - unstress
			names.put(0x0082, "unstress");
			parents.put(0x0082, "articulations");
			symbols.put("unstress", 0x0082);
			smuflNames.put(0x0082, "articUnstressAbove");
			smuflParents.put(0x0082, "other-articulation");
			smuflSymbols.put("articUnstressAbove", 0x0082);

			// 0x0083 - circle with dot
			noteheadNames.put(0x0083, "circle dot");
			smuflNames.put(0x0083, "noteheadRoundWhiteWithDotLarge");
			smuflParents.put(0x0083, "other-notation");
			smuflSymbols.put("noteheadRoundWhiteWithDotLarge", 0x0083);

			// 0x0089 - natural/sharp
			names.put(0x0089, "natural-sharp");
			parents.put(0x0089, "accidental-mark");
			symbols.put("natural-sharp", 0x0089);
			// The accidentals are entered three ways: as a score element under "accidental-mark",
			// in the accidental maps acciNames and acciSymbols, and in the SMuFL maps. Any of the
			// three lookups therefore resolves 0x0089, and 0x008a likewise.
			acciNames.put(0x0089, "natural-sharp");
			acciSymbols.put("natural-sharp", 0x0089);
			smuflNames.put(0x0089, "accidentalNaturalSharp");
			smuflParents.put(0x0089, "other-notation");
			smuflSymbols.put("accidentalNaturalSharp", 0x0089);

			// 0x008a - natural/flat
			names.put(0x008a, "natural-flat");
			parents.put(0x008a, "accidental-mark");
			symbols.put("natural-flat", 0x008a);
			acciNames.put(0x008a, "natural-flat");
			acciSymbols.put("natural-flat", 0x008a);
			smuflNames.put(0x008a, "accidentalNaturalFlat");
			smuflParents.put(0x008a, "other-notation");
			smuflSymbols.put("accidentalNaturalFlat", 0x008a);

			// Runs only after every entry above is in place, so any new glyph entry belongs before
			// this call.
			lockFontSpecificMaps();
		} catch (Exception e) {
			// Wraps any exception from the puts or the lock with the constructor's label. Because
			// this runs while INSTANCE is being initialized, the failure surfaces when the class
			// is first initialized.
			throw new FinaleFontRuntimeException(e, "NovemberExtra constructor");
		}
	}


}
