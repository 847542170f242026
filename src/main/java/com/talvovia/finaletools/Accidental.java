/*
 * Translates accidentals between music-font characters and XML accidental names and alter values.
 * getXmlValue and getXml look up the font through FinaleFont, take the name for one character and
 * strip a trailing " paren" marker; getXml also builds the accidental element, marking parentheses
 * and using the SMuFL name for "other". Static tables filled once in the static initializer turn
 * integer alters into names, test names against the font accidental set, and give fractional alter
 * strings.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.util.StringHashSet;
import com.talvovia.util.StringStringHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class Accidental {

	// accidental index
	//  0  1  2  3  4  5  6
	// -3 -2 -1  0  1  2  3 alter
	private static final String[] alterToAccidental = {
		"triple-flat",
		"flat-flat",
		"flat",
		"natural",
		"sharp",
		"double-sharp",
		"triple-sharp"
	};

	/**
	 * Names that count as accidentals of the music font itself, checked by isMusicFontAccidental;
	 * it holds the same seven names as alterToAccidental.
	 */
	private static final StringHashSet musicFontAccidentals = new StringHashSet();

	/**
	 * Keyed by quarter-tone accidental name, giving the alter as a decimal string, e.g.
	 * three-quarters-sharp gives 1.5.
	 */
	private static final StringStringHashMap quarterToneAlter = new StringStringHashMap();

	/**
	 * Keyed by SMuFL glyph name; each Wyschnegradsky step n maps to n/6 rounded to five decimals,
	 * so 5 twelfths sharp gives 0.83333 and the flat forms are negated.
	 */
	private static final StringStringHashMap smuflAcciAlter = new StringStringHashMap();

	static {
		musicFontAccidentals.add("natural");
		musicFontAccidentals.add("sharp");
		musicFontAccidentals.add("flat");
		musicFontAccidentals.add("double-sharp");
		musicFontAccidentals.add("flat-flat");
		musicFontAccidentals.add("triple-sharp");
		musicFontAccidentals.add("triple-flat");
		musicFontAccidentals.lock();

		quarterToneAlter.put("quarter-flat", "-0.5");
		quarterToneAlter.put("quarter-sharp", "0.5");
		quarterToneAlter.put("three-quarters-flat", "-1.5");
		quarterToneAlter.put("three-quarters-sharp", "1.5");
		quarterToneAlter.put("sharp-up", "1.5");
		quarterToneAlter.put("sharp-down", "0.5");
		quarterToneAlter.put("natural-up", "0.5");
		quarterToneAlter.put("natural-down", "-0.5");
		quarterToneAlter.put("flat-up", "-0.5");
		quarterToneAlter.put("flat-down", "-1.5");
		quarterToneAlter.put("koron", "-0.5");
		quarterToneAlter.put("sori", "0.5");
		quarterToneAlter.lock();

		smuflAcciAlter.put("accidentalQuarterToneSharp4", "0.5");
		smuflAcciAlter.put("accidentalQuarterToneFlat4", "-0.5");
		smuflAcciAlter.put("accidentalWyschnegradsky1TwelfthsSharp", "0.16667");
		smuflAcciAlter.put("accidentalWyschnegradsky2TwelfthsSharp", "0.33333");
		smuflAcciAlter.put("accidentalWyschnegradsky3TwelfthsSharp", "0.5");
		smuflAcciAlter.put("accidentalWyschnegradsky4TwelfthsSharp", "0.66667");
		smuflAcciAlter.put("accidentalWyschnegradsky5TwelfthsSharp", "0.83333");
		smuflAcciAlter.put("accidentalWyschnegradsky6TwelfthsSharp", "1.0");
		smuflAcciAlter.put("accidentalWyschnegradsky7TwelfthsSharp", "1.16667");
		smuflAcciAlter.put("accidentalWyschnegradsky8TwelfthsSharp", "1.33333");
		smuflAcciAlter.put("accidentalWyschnegradsky9TwelfthsSharp", "1.5");
		smuflAcciAlter.put("accidentalWyschnegradsky10TwelfthsSharp", "1.66667");
		smuflAcciAlter.put("accidentalWyschnegradsky11TwelfthsSharp", "1.83333");
		smuflAcciAlter.put("accidentalWyschnegradsky1TwelfthsFlat", "-0.16667");
		smuflAcciAlter.put("accidentalWyschnegradsky2TwelfthsFlat", "-0.33333");
		smuflAcciAlter.put("accidentalWyschnegradsky3TwelfthsFlat", "-0.5");
		smuflAcciAlter.put("accidentalWyschnegradsky4TwelfthsFlat", "-0.66667");
		smuflAcciAlter.put("accidentalWyschnegradsky5TwelfthsFlat", "-0.83333");
		smuflAcciAlter.put("accidentalWyschnegradsky6TwelfthsFlat", "-1.0");
		smuflAcciAlter.put("accidentalWyschnegradsky7TwelfthsFlat", "-1.16667");
		smuflAcciAlter.put("accidentalWyschnegradsky8TwelfthsFlat", "-1.33333");
		smuflAcciAlter.put("accidentalWyschnegradsky9TwelfthsFlat", "-1.5");
		smuflAcciAlter.put("accidentalWyschnegradsky10TwelfthsFlat", "-1.66667");
		smuflAcciAlter.put("accidentalWyschnegradsky11TwelfthsFlat", "-1.83333");
		smuflAcciAlter.lock();
	}

	private Accidental() {}

	/**
	 * Returns only the name with any parentheses marker dropped, an empty string when the font is
	 * not found, and wraps any failure in DoletRuntimeException.
	 */
	static String getXmlValue(int noteChar, String font) {
		try {
			String acciName = "";
			FinaleFont thisFont = FinaleFont.findFont(font, true, true);
			if (thisFont != null) {
				acciName = thisFont.getAcciName(noteChar);
				// Six is the length of " paren", so "sharp paren" becomes "sharp".
				if (acciName.endsWith(" paren"))
					acciName = acciName.substring(0, acciName.length() - 6);
			}
			return acciName;
		}
		catch (Exception excp) {
			throw new DoletRuntimeException(excp, "Accidental getXmlValue");
		}
	}

	/**
	 * Returns null when the font is not found, the name is empty, or the name is "other" with no
	 * SMuFL name; otherwise an accidental element whose text is the name.
	 */
	static Element getXml(Document doc, int noteChar, String font) {
		try {
			FinaleFont	thisFont = null;

			Element accidental = null;
			thisFont = FinaleFont.findFont(font, true, true);
			if (thisFont != null) {
				String xmlValue = thisFont.getAcciName(noteChar);
				boolean useParen = false;
				// The marker is remembered before stripping so the parentheses attribute can still
				// be set below.
				if (xmlValue.endsWith(" paren")) {
					useParen = true;
					xmlValue = xmlValue.substring(0, xmlValue.length()-6);
				}

				if (!xmlValue.isEmpty()) {
					// A plain "other" is written only together with the glyph's SMuFL name in the
					// smufl attribute.
					if (xmlValue.equals("other")) {
						String smuflValue = thisFont.getSmuflName(noteChar);
						if (!smuflValue.isEmpty()) {
							accidental = DomTools.createTextElement(doc, "accidental", xmlValue);
							accidental.setAttribute("smufl", smuflValue);
						}
						// accidental "other" is not exported since no
						// smufl equivalent is found
					}
					else
						accidental = DomTools.createTextElement(doc, "accidental", xmlValue);
				}
				if (useParen) {
					// Guarded because the marker may be present even when no element was built.
					if (accidental != null)
						accidental.setAttribute("parentheses", "yes");
				}
			}
			return accidental;
		}
		catch (Exception excp) {
			throw new DoletRuntimeException(excp, "Accidental getXml");
		}
	}

	/**************/
	/*** Access ***/
	/**************/

	static String fromAlter(int alter) {
		// Only whole alters from -3 to 3 have a name; others give an empty string.
		if (alter < -3 || alter > 3)
			return "";

		// Shift by 3 to index the table: alter -2 gives index 1, "flat-flat".
		return alterToAccidental[alter + 3];
	}

	static boolean isMusicFontAccidental(String accidental) {
		return musicFontAccidentals.contains(accidental);
	}

	static String getQuarterToneAlter(String accidental) {
		return quarterToneAlter.get(accidental);
	}

	static String getSmuflAcciAlter(String smuflGlyph) {
		return smuflAcciAlter.get(smuflGlyph);
	}

}
