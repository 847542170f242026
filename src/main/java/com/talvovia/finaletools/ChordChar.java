/*
 * Looks up chord names for symbols in a named font, either one symbol or a whole string at a time;
 * a font that cannot be found yields an empty string.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;

final class ChordChar {
	private ChordChar() {
	}

	static String fromFont(Pdk fx, int symbol, String fontName) {
		try {
			FinaleFont thisFont = FinaleFont.findFont(fontName, true, true);
			if (thisFont == null) {
				return "";
			}
			String chordName = thisFont.getChordName(symbol);
			if (chordName.isEmpty()) { // maybe some helpfully added F000 base to the UTF-8 character
				int strippedSymbol = thisFont.stripF000(symbol);
				chordName = thisFont.getChordName(strippedSymbol);
			}
			return chordName;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "ChordChar fromFont char");
		}
	}

	static String fromFont(Pdk fx, String data, String fontName) {
		try {
			int codePoint, offset;
			StringBuffer buf = new StringBuffer("");
			FinaleFont thisFont = FinaleFont.findFont(fontName, true, true);
			if (thisFont == null) {
				return "";
			}
			int length = data.length();
			// Steps by code point, so a surrogate pair is looked up as one symbol; unlike the
			// single-symbol form, this loop makes no stripF000 retry.
			for (offset = 0; offset < length; offset += Character.charCount(codePoint)) {
				codePoint = data.codePointAt(offset);
				buf.append(thisFont.getChordName(codePoint));
			}
			return buf.toString();
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "ChordChar fromFont string");
		}
	}
}
