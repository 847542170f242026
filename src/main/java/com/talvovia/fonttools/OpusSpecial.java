/*
 * Fills the inherited lookup maps for a small set of this font's glyphs: heel and toe pedal marks,
 * the analytics voice markers and a string-mute-on sign. Each maps to a score-element name and
 * parent and to a SMuFL name and group, with reverse name-to-code entries. The single instance is
 * built when the class initializes and is handed out by getInstance; the constructor ends by
 * calling lockFontSpecificMaps and wraps any failure with its own label.
 */
package com.talvovia.fonttools;

final class OpusSpecial extends SpecialFont {

	/**
	 * Singleton instance of this font type
	 */
	private static final OpusSpecial INSTANCE = new OpusSpecial();


	/**
	 * Gets the singleton instance of this font type
	 */
	public static OpusSpecial getInstance() {
		return (INSTANCE);
	}


	/**
	 * Private, so INSTANCE is the only object ever built.
	 */
	private OpusSpecial() {

		try {

			// 0x004e - heel pedal
			names.put(0x004e, "heel");
			parents.put(0x004e, "technical");
			symbols.put("heel", 0x004e);
			smuflNames.put(0x004e, "keyboardPedalHeel1");
			smuflParents.put(0x004e, "other-notation");
			smuflSymbols.put("keyboardPedalHeel1", 0x004e);

			// 0x005b - analytics Hauptstimme
			names.put(0x005b, "principal-voice start Hauptstimme");
			parents.put(0x005b, "direction-type");
			symbols.put("principal-voice start Hauptstimme", 0x005b);
			smuflNames.put(0x005b, "analyticsHauptstimme");
			smuflParents.put(0x005b, "other-notation");
			smuflSymbols.put("analyticsHauptstimme", 0x005b);

			// 0x005c - analytics Nebenstimme
			names.put(0x005c, "principal-voice start Nebenstimme");
			parents.put(0x005c, "direction-type");
			symbols.put("principal-voice start Nebenstimme", 0x005c);
			smuflNames.put(0x005c, "analyticsNebenstimme");
			smuflParents.put(0x005c, "other-notation");
			smuflSymbols.put("analyticsNebenstimme", 0x005c);

			// 0x005d - analytics Stimme close
			names.put(0x005d, "principal-voice stop plain");
			parents.put(0x005d, "direction-type");
			symbols.put("principal-voice stop plain", 0x005d);
			smuflNames.put(0x005d, "analyticsEndStimme");
			smuflParents.put(0x005d, "other-notation");
			smuflSymbols.put("analyticsEndStimme", 0x005d);

			// 0x0060 - analytics Stimme
			names.put(0x0060, "principal-voice start plain");
			parents.put(0x0060, "direction-type");
			symbols.put("principal-voice start plain", 0x0060);
			smuflNames.put(0x0060, "analyticsStartStimme");
			smuflParents.put(0x0060, "other-notation");
			smuflSymbols.put("analyticsStartStimme", 0x0060);

			// 0x006d - toe pedal
			names.put(0x006d, "toe");
			parents.put(0x006d, "technical");
			symbols.put("toe", 0x006d);
			smuflNames.put(0x006d, "keyboardPedalToe2");
			smuflParents.put(0x006d, "other-notation");
			smuflSymbols.put("keyboardPedalToe2", 0x006d);

			// 0x0099 - string mute on
			names.put(0x0099, "string-mute on");
			parents.put(0x0099, "direction-type");
			symbols.put("string-mute on", 0x0099);
			smuflNames.put(0x0099, "stringsMuteOn");
			smuflParents.put(0x0099, "other-notation");
			smuflSymbols.put("stringsMuteOn", 0x0099);

			// Runs after every entry above; any new glyph entry belongs before this call.
			lockFontSpecificMaps();
		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e, "Opus Special constructor");
		}
	}


}
