/*
 * Maps this font's string-mute-off, inverted-turn and four fermata glyphs to score-element names
 * with parents and to SMuFL names with groups, plus reverse name-to-code entries. As in the
 * sibling fonts, the private constructor runs once while the class initializes and finishes with
 * lockFontSpecificMaps, and getInstance hands out that one object.
 */
package com.talvovia.fonttools;

final class OpusSpecialExtra extends SpecialFont {

	/**
	 * Singleton instance of this font type
	 */
	private static final OpusSpecialExtra INSTANCE = new OpusSpecialExtra();


	/**
	 * Gets the singleton instance of this font type
	 */
	public static OpusSpecialExtra getInstance() {
		return (INSTANCE);
	}


	private OpusSpecialExtra() {

		try {

			// 0x0069 - string mute off
			names.put(0x0069, "string-mute off");
			parents.put(0x0069, "direction-type");
			symbols.put("string-mute off", 0x0069);
			smuflNames.put(0x0069, "stringsMuteOff");
			smuflParents.put(0x0069, "other-notation");
			smuflSymbols.put("stringsMuteOff", 0x0069);

			// 0x00a9 - inverted turn
			names.put(0x00a9, "inverted-turn");
			parents.put(0x00a9, "ornaments");
			// Unlike NovemberExtra, this font registers only "inverted-turn";
			// "delayed-inverted-turn" has no reverse entry here.
			symbols.put("inverted-turn", 0x00a9);
			smuflNames.put(0x00a9, "ornamentTurnInverted");
			smuflParents.put(0x00a9, "other-ornament");
			smuflSymbols.put("ornamentTurnInverted", 0x00a9);

			// 0x00c3 - fermata square upright
			names.put(0x00c3, "fermata square upright");
			parents.put(0x00c3, "notations");
			// The bare aliases "fermata square" and "fermata angled" resolve to the upright glyphs
			// 0x00c3 and 0x00c5; the inverted ones answer only to their full names.
			symbols.put("fermata square", 0x00c3);
			symbols.put("fermata square upright", 0x00c3);
			smuflNames.put(0x00c3, "fermataLongAbove");
			smuflParents.put(0x00c3, "other-notation");
			smuflSymbols.put("fermataLongAbove", 0x00c3);

			// 0x00c4 - fermata square inverted
			names.put(0x00c4, "fermata square inverted");
			parents.put(0x00c4, "notations");
			symbols.put("fermata square inverted", 0x00c4);
			smuflNames.put(0x00c4, "fermataLongBelow");
			smuflParents.put(0x00c4, "other-notation");
			smuflSymbols.put("fermataLongBelow", 0x00c4);

			// 0x00c5 - fermata angled upright
			names.put(0x00c5, "fermata angled upright");
			parents.put(0x00c5, "notations");
			symbols.put("fermata angled", 0x00c5);
			symbols.put("fermata angled upright", 0x00c5);
			smuflNames.put(0x00c5, "fermataShortAbove");
			smuflParents.put(0x00c5, "other-notation");
			smuflSymbols.put("fermataShortAbove", 0x00c5);

			// 0x00c6 - fermata angled inverted
			names.put(0x00c6, "fermata angled inverted");
			parents.put(0x00c6, "notations");
			symbols.put("fermata angled inverted", 0x00c6);
			smuflNames.put(0x00c6, "fermataShortBelow");
			smuflParents.put(0x00c6, "other-notation");
			smuflSymbols.put("fermataShortBelow", 0x00c6);

			lockFontSpecificMaps();
		} catch (Exception e) {
			// Any failure above, including in lockFontSpecificMaps, is rethrown wrapped with this
			// constructor's label.
			throw new FinaleFontRuntimeException(e, "Opus Special Extra constructor");
		}
	}


}
