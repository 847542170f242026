/*
 * Builds lyric text blocks from an XML score and records, for each part and lyric number, the raw
 * text number created for each verse, chorus and section. initialize walks every lyric element,
 * sets the shared lyricType and lyricNum fields through loadAttributes, and converts each lyric
 * through getLyricText into caret-coded text with font, size and effect tags. It appends that text
 * to one buffer per lyric number, and each buffer becomes a RawText whose number is stored for
 * every part. If any buffer of a kind exceeds LYRIC_MAX, that kind is rebuilt separately per part
 * element. The static charsetChooser is built by the first constructor, and the static
 * getLyricText needs it, so an instance must exist before getLyricText is called.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class PartLyrics {
	/**
	 * Rawtext tables are indexed [part][lyric number − 1] and hold the created raw text number, or
	 * 0 when creation failed. They stay null until initialize allocates them with size rows.
	 */
	private short[][] verseRawtext = null;
	/**
	 * Syllable tables are allocated zero-filled next to the rawtext tables and change only through
	 * the setters.
	 */
	private short[][] verseSyllable = null;
	private short[][] sectionRawtext = null;
	private short[][] sectionSyllable = null;
	private short[][] chorusRawtext = null;
	private short[][] chorusSyllable = null;
	/**
	 * Part index passed to the most recent call of the matching setter, not the largest part
	 * written; it starts at 0.
	 */
	private int lastVersePart = 0;
	private int lastSectionPart = 0;
	private int lastChorusPart = 0;
	private final Pdk fx;
	/**
	 * Number of parts: the row count of every table and the number of part elements read in the
	 * per-part fallback.
	 */
	private final int size;
	/**
	 * A buffer longer than this sends its whole kind to the per-part fallback, where each text is
	 * cut to this many characters.
	 */
	private static final int LYRIC_MAX = 32000;
	/**
	 * lyricType and lyricNum are scratch state written by loadAttributes and read by initialize
	 * straight after; they hold only the most recently loaded lyric.
	 */
	private String lyricType = "";
	private int lyricNum = 0;
	/**
	 * Highest lyric number seen for each kind, which is also the buffer count and, once the tables
	 * are allocated, their column count.
	 */
	private int verseMax = 0;
	private int sectionMax = 0;
	private int chorusMax = 0;
	/**
	 * Static and shared: it is created once, with the first instance's fx and version, and later
	 * instances reuse it.
	 */
	private static CharsetChooser charsetChooser = null;
	private final Version version;

	PartLyrics(Pdk fx, int size, Version version) {
		this.fx = fx;
		this.size = size;
		this.version = version;
		// Any failure, including an Error, is rethrown wrapped in DoletRuntimeException.
		try {
			if (charsetChooser == null) {
				charsetChooser = new CharsetChooser(fx, version);
			}
		} catch (Throwable t) {
			throw new DoletRuntimeException(t, "PartLyrics constructor");
		}
	}

	/**
	 * Throws if initialize has not allocated the tables or if part or index is out of range; index
	 * is the lyric number minus one.
	 */
	short getVerseRawtext(int part, int index) {
		return verseRawtext[part][index];
	}

	short getVerseSyllable(int part, int index) {
		return verseSyllable[part][index];
	}

	/**
	 * Besides storing the value, it remembers part as the last verse part, so the final caller
	 * decides what getLastVersePart returns.
	 */
	void setVerseSyllable(int part, int index, short value) {
		verseSyllable[part][index] = value;
		lastVersePart = part;
	}

	short getSectionRawtext(int part, int index) {
		return sectionRawtext[part][index];
	}

	short getSectionSyllable(int part, int index) {
		return sectionSyllable[part][index];
	}

	void setSectionSyllable(int part, int index, short value) {
		sectionSyllable[part][index] = value;
		lastSectionPart = part;
	}

	short getChorusRawtext(int part, int index) {
		return chorusRawtext[part][index];
	}

	short getChorusSyllable(int part, int index) {
		return chorusSyllable[part][index];
	}

	void setChorusSyllable(int part, int index, short value) {
		chorusSyllable[part][index] = value;
		lastChorusPart = part;
	}

	int getLastVersePart() {
		return lastVersePart;
	}

	int getLastSectionPart() {
		return lastSectionPart;
	}

	int getLastChorusPart() {
		return lastChorusPart;
	}

	/**
	 * Reads the lyric kind and number. An empty name becomes "verse", and initialize also treats
	 * any name other than chorus or section as a verse. The number defaults to 1 and is clamped to
	 * 1..Short.MAX_VALUE, so 0 becomes 1 and 40000 becomes 32767.
	 */
	private void loadAttributes(Element element) {
		try {
			lyricType = element.getAttribute("name").toLowerCase();
			if (lyricType.length() == 0) {
				lyricType = "verse";
			}
			lyricNum = DomTools.getIntAttribute(element, "number", 1);
			if (lyricNum < 1) {
				lyricNum = 1;
			}
			else if (lyricNum > Short.MAX_VALUE) {
				lyricNum = Short.MAX_VALUE;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "PartLyrics loadAttributes");
		}
	}

	/**
	 * Returns "" when no text child has non-blank content. Otherwise, for each text element it
	 * appends font carets, a size tag, effect tags, the escaped text and any elision with reset
	 * tags. It then adds a trailing hyphen or space and closing resets based on the last element's
	 * flags.
	 */
	static String getLyricText(Pdk fx, Version version, Element lyric,
			DefaultFontPrefs defaultFontPrefs, Layout layout) {
		try {
			NodeList texts = lyric.getElementsByTagName("text");
			int len = texts.getLength();
			String thisText;
			boolean anyText = false;
			// This first pass only checks that some text is non-blank; it stops at the first one
			// found.
			for (int i = 0; i < len; i++) {
				Node node = texts.item(i);
				if (node.getNodeType() == Element.ELEMENT_NODE) {
					Element xmlText = (Element) node;
					thisText = DomTools.getText(xmlText);
					if (thisText.trim().length() > 0) {
						anyText = true;
						break;
					}
				}
			}
			if (!anyText) {
				return "";
			}
			StringBuffer allText = new StringBuffer();
			String syllabic = "";
			boolean bold = false;
			boolean italic = false;
			boolean underline = false;
			boolean strikeout = false;
			boolean fontChanged = false;
			boolean sizeChanged = false;
			boolean sizeAbsolute = false;
			boolean hidden = false;
			String oldFontCarets = "";
			short defaultFontNumber = -1;
			if (defaultFontPrefs != null) {
				defaultFontNumber = defaultFontPrefs.getFont();
			}
			// The parent of the lyric is cast to Element as the note. print-lyric="no" hides the
			// lyric, and print-object="no" hides it unless print-lyric="yes". For example,
			// print-object="no" with no print-lyric attribute gives hidden.
			Element note = (Element) lyric.getParentNode();
			String sPrintLyric = note.getAttribute("print-lyric");
			hidden = sPrintLyric.equals("no") ||
				(note.getAttribute("print-object").equals("no")
					&& !sPrintLyric.equals("yes"));
			for (int i = 0; i < len; i++) {
				Node node = texts.item(i);
				if (node.getNodeType() == Element.ELEMENT_NODE) {
					Element xmlText = (Element) node;
					thisText = DomTools.getText(xmlText).trim();
					// A non-empty encoding forces a font lookup even without a font-family
					// attribute.
					String encoding = charsetChooser.getEncoding(thisText);
					bold = xmlText.getAttribute("font-weight").equals("bold");
					italic = xmlText.getAttribute("font-style").equals("italic");
					underline = DomTools.getIntAttribute(xmlText, "underline") > 0;
					strikeout = DomTools.getIntAttribute(xmlText, "line-through") > 0;
					// Flags are reset for every text element, so the closing resets after the loop
					// reflect only the last element and any undertie switch.
					fontChanged = false;
					sizeChanged = false;
					sizeAbsolute = false;
					String newFontCarets = "";
					oldFontCarets = "";
					short newFontSize = 0;
					// fn starts as the default font and is then looked up by family and encoding.
					// Only when that gives a different font number are the new carets kept and the
					// default reloaded to get carets for switching back. An equal number emits no
					// font change.
					if ((xmlText.hasAttribute("font-family") || encoding.length() > 0)
							&& defaultFontPrefs != null) {
						FontInfo fn = new FontInfo(fx, version);
						fn.load(defaultFontNumber);
						String fontFamily = xmlText.getAttribute("font-family");
						if (fontFamily.length() == 0) {
							fontFamily = defaultFontPrefs.getFontName();
						}
						else {
							// A family that maps to an empty name falls back to the default font
							// name.
							fontFamily = FontInfo.newFontName(fontFamily, true);
							if (fontFamily.length() == 0) {
								fontFamily = defaultFontPrefs.getFontName();
							}
						}
						boolean fontOK = fn.loadFontNameEncoding(fontFamily, encoding);
						if (fontOK) {
							short newFontNumber = fn.getCmper();
							if (defaultFontNumber != newFontNumber) {
								newFontCarets = fn.carets(false);
								fontOK = fn.load(defaultFontNumber);
								if (fontOK) {
									oldFontCarets = fn.carets(false);
									fontChanged = true;
								}
							}
						}
					}
					// Picks the absolute size or the size divided by the page and system scaling
					// factor, whichever rounds with the smaller remainder. Example: font-size 12
					// with factor 0.7 gives scaled 17.14 (remainder 0.14) and absolute 12
					// (remainder 0), so ^size(12)^efx(absolute). A tie takes the scaled size, and
					// a rounded size of 0 or less emits no size tag.
					if (xmlText.hasAttribute("font-size") && layout != null) {
						double xmlFontSize = DomTools.getDoubleAttribute(xmlText, "font-size");
						double pageSystemScaledFontSize = xmlFontSize/
							Position.getPageAndSystemScalingFactor();
						short finaleRegularSize = (short) Math.round(pageSystemScaledFontSize);
						short finaleAbsoluteSize = (short) Math.round(xmlFontSize);
						double absoluteRemainder = Math.abs(xmlFontSize - finaleAbsoluteSize);
						double pageSystemScaledRemainder = Math.abs(pageSystemScaledFontSize -
							finaleRegularSize);
						if (absoluteRemainder < pageSystemScaledRemainder) {
							newFontSize = finaleAbsoluteSize;
							sizeChanged = finaleAbsoluteSize > 0;
							if (sizeChanged) {
								sizeAbsolute = true;
							}
						}
						else {
							newFontSize = finaleRegularSize;
							sizeChanged = finaleRegularSize > 0;
						}
					}
					// syllabic comes only from the element directly before this text. Because it
					// is reset per element, the last text decides the trailing separator.
					syllabic = "";
					Element xmlSyllabic = DomTools.previousElementSibling(xmlText);
					if (xmlSyllabic != null && xmlSyllabic.getTagName().equals("syllabic")) {
						syllabic = DomTools.getText(xmlSyllabic);
					}
					// On Mac, hyphens and soft hyphens become en dashes; on any other platform,
					// hyphens become soft hyphens.
					if (fx.finalePlatform().equals("Mac")) { // if Finale for Mac
						// Replace text hyphen and soft hyphen with en dash.
						thisText = thisText.replace('-', '\u2013');
						thisText = thisText.replace((char) 0xAD, '\u2013');
					}
					else { // not Finale for Mac, assume Finale for Windows
						// Replace text hyphen with soft hyphen.
						thisText = thisText.replace('-', (char) 0xAD);
					}
					// Underscores and spaces become non-breaking spaces, so the only plain space
					// in the result is the separator appended at the end.
					thisText = thisText.replace('_', (char) 0xA0);
					thisText = thisText.replace(' ', (char) 0xA0);
					// Every caret is doubled so literal carets are not taken for tags such as
					// ^size(. For example, "a^b" becomes "a^^b".
					int caret = thisText.indexOf('^');
					if (caret >= 0) {
						String left = "";
						String right = thisText;
						while (caret >= 0) {
							left += right.substring(0, caret) + "^^";
							right = right.substring(caret + 1);
							caret = right.indexOf('^');
						}
						thisText = left + right;
					}
					// Tags are emitted in a fixed order: font, size, then effects, all before the
					// text they style.
					if (fontChanged) {
						allText.append(newFontCarets);
					}
					if (sizeChanged) {
						allText.append("^size(");
						allText.append(newFontSize);
						allText.append(")");
					}
					if (italic) {
						allText.append("^efx(italic)");
					}
					if (bold) {
						allText.append("^efx(bold)");
					}
					if (sizeAbsolute) {
						allText.append("^efx(absolute)");
					}
					if (underline) {
						allText.append("^efx(underline)");
					}
					if (strikeout) {
						allText.append("^efx(strikeout)");
					}
					if (hidden) {
						allText.append("^efx(hidden)");
					}
					allText.append(thisText);
					// An elision is looked for only when this is not the last text element counted
					// in len.
					if (i < len - 1) {
						Element elision = DomTools.nextElementSibling(xmlText);
						if (elision != null && elision.getTagName().equals("elision")) {
							String elisionText = DomTools.getText(elision);
							// The elision is a non-breaking space unless its text is exactly one
							// undertie character, which maps to the engraver glyph.
							char elisionChar = (char) 0xA0; // non-breaking space
							if (elisionText.length() == 1 &&
									elisionText.charAt(0) == (char)0x203F) { // undertie
								elisionChar = (char) 0x49; // undertie glyph in EngraverFontSet
							}
							// The glyph needs the "EngraverFontSet" carets. If no font switch is
							// active yet, the default font's carets are loaded so the closing
							// reset can return to it. If that reload fails, a plain non-breaking
							// space is appended instead.
							if (elisionChar == (char) 0x49) { // undertie glyph in EngraverFontSet
								FontInfo engraverFn = new FontInfo(fx, version);
								boolean fontOK = engraverFn.loadFont("EngraverFontSet", true);
								if (fontOK && !fontChanged) {
									FontInfo defaultFn = new FontInfo(fx, version);
									fontOK = defaultFn.load(defaultFontNumber);
									if (fontOK) {
										oldFontCarets = defaultFn.carets(false);
										fontChanged = true;
									}
									else {
										elisionChar = (char) 0xA0; // non-breaking space
									}
								}
								if (fontOK) {
									String engraverFontCarets = engraverFn.carets(false);
									allText.append(engraverFontCarets);
									allText.append(elisionChar);
								}
								else {
									allText.append(elisionChar);
								}
							}
							else {
								allText.append(elisionChar);
							}
							// After the elision, font, size and effects are reset to the defaults
							// so the next text element starts unstyled and applies its own tags.
							if (fontChanged) {
								allText.append(oldFontCarets);
							}
							if (sizeChanged) {
								allText.append("^size(");
								allText.append(defaultFontPrefs.getSize());
								allText.append(")");
							}
							if (italic || bold || sizeAbsolute || underline ||
									strikeout || hidden) {
								allText.append("^efx(plain)");
							}
						}
					}
				}
			}
			// A begin or middle syllable ends with '-'; anything else, including no syllabic
			// element, ends with a space.
			if (syllabic.equals("begin") || syllabic.equals("middle")) {
				allText.append('-');
			}
			else {
				allText.append(' ');
			}
			// The closing resets restore the default font, the default size and plain effects for
			// whatever the last element changed.
			if (fontChanged) {
				allText.append(oldFontCarets);
			}
			if (sizeChanged) {
				allText.append("^size(");
				allText.append(defaultFontPrefs.getSize());
				allText.append(")");
			}
			if (italic || bold || sizeAbsolute || underline || strikeout ||
					hidden) {
				allText.append("^efx(plain)");
			}
			return allText.toString();
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "PartLyrics getLyricText");
		}
	}

	/**
	 * If there are no lyric elements, it returns before allocating, so the tables stay null and
	 * every max is 0.
	 */
	void initialize(Document doc, Layout layout) {
		try {
			ArrayList<StringBuffer> verseText = new ArrayList<StringBuffer>();
			ArrayList<StringBuffer> sectionText = new ArrayList<StringBuffer>();
			ArrayList<StringBuffer> chorusText = new ArrayList<StringBuffer>();
			verseMax = 0;
			sectionMax = 0;
			chorusMax = 0;
			NodeList lyrics = doc.getElementsByTagName("lyric");
			int len = lyrics.getLength();
			if (len == 0) {
				return;
			}
			// Each kind's default font carets start every new buffer, so each lyric number's text
			// opens in that kind's font.
			String verseFont = layout.getVerseFont().carets();
			String chorusFont = layout.getChorusFont().carets();
			String sectionFont = layout.getSectionFont().carets();

			// Initialize verses, sections, choruses from document level lyrics
			for (int i = 0; i < len; i++) {
				Node node = lyrics.item(i);
				if (node.getNodeType() == Element.ELEMENT_NODE) {
					Element xmlLyric = (Element) node;
					loadAttributes(xmlLyric);
					DefaultFontPrefs defaultFontPrefs = null;
					if (lyricType.equals("chorus")) {
						defaultFontPrefs = layout.getChorusFont();
					}
					else if (lyricType.equals("section")) {
						defaultFontPrefs = layout.getSectionFont();
					}
					else {
						defaultFontPrefs = layout.getVerseFont();
					}
					String thisText = getLyricText(fx, version, xmlLyric,
						defaultFontPrefs, layout);
					// Empty lyrics are skipped and create no buffer.
					if (thisText.length() > 0) {
						if (lyricType.equals("chorus")) {
							// The list grows to lyricNum, filling gaps too. For example, a first
							// lyric with number 3 creates buffers 1 to 3, and 1 and 2 hold only
							// font carets yet still become raw texts.
							if (lyricNum > chorusMax) {
								for (int j = chorusMax; j < lyricNum; j++) {
									StringBuffer newChorusBuf = new StringBuffer(chorusFont);
									chorusText.add(j, newChorusBuf);
								}
								chorusMax = lyricNum;
							}
							// Lyrics are gathered in document order across all parts, so one
							// buffer joins every part's text for that number.
							chorusText.get(lyricNum - 1).append(thisText);
						}
						else if (lyricType.equals("section")) {
							if (lyricNum > sectionMax) {
								for (int j = sectionMax; j < lyricNum; j++) {
									StringBuffer newSectionBuf = new StringBuffer(sectionFont);
									sectionText.add(j, newSectionBuf);
								}
								sectionMax = lyricNum;
							}
							sectionText.get(lyricNum - 1).append(thisText);
						}
						else {
							if (lyricNum > verseMax) {
								for (int j = verseMax; j < lyricNum; j++) {
									StringBuffer newVerseBuf = new StringBuffer(verseFont);
									verseText.add(j, newVerseBuf);
								}
								verseMax = lyricNum;
							}
							verseText.get(lyricNum - 1).append(thisText);
						}
					}
				}
			}
			// One buffer over LYRIC_MAX marks its whole kind for the per-part fallback; the other
			// kinds remain shared.
			boolean versesOK = true;
			Iterator<StringBuffer> iter = verseText.iterator();
			while (iter.hasNext()) {
				StringBuffer buf = iter.next();
				if (buf != null && buf.length() > LYRIC_MAX) {
					versesOK = false;
					break;
				}
			}
			boolean chorusesOK = true;
			iter = chorusText.iterator();
			while (iter.hasNext()) {
				StringBuffer buf = iter.next();
				if (buf != null && buf.length() > LYRIC_MAX) {
					chorusesOK = false;
					break;
				}
			}
			boolean sectionsOK = true;
			iter = sectionText.iterator();
			while (iter.hasNext()) {
				StringBuffer buf = iter.next();
				if (buf != null && buf.length() > LYRIC_MAX) {
					sectionsOK = false;
					break;
				}
			}
			// The tables are sized from the document-level maxima and start zero-filled, which is
			// how unused cells end up as 0.
			verseRawtext = new short[size][verseMax];
			verseSyllable = new short[size][verseMax];
			chorusRawtext = new short[size][chorusMax];
			chorusSyllable = new short[size][chorusMax];
			sectionRawtext = new short[size][sectionMax];
			sectionSyllable = new short[size][sectionMax];
			int verseRawTextMax = 0;
			int chorusRawTextMax = 0;
			int sectionRawTextMax = 0;
			int verseTexts = 0;
			int chorusTexts = 0;
			int sectionTexts = 0;
			// In shared mode, one raw text per lyric number is created and its number is written
			// into every part row. A failed create stores 0, and the counters track how many
			// entries were made and the highest number returned.
			if (versesOK) {
				for (int i = 0; i < verseMax; i++) {
					StringBuffer buf = verseText.get(i);
					if (buf != null) {
						String thisLyric = buf.toString();
						RawText rt = new RawText(fx, version, Extag.TX_VERSE_LYRIC);
						// An explicit encoding is set only for versions before FIN_2012.
						if (version.LT(Version.FIN_2012)) {
							String encoding = charsetChooser.getEncoding(thisLyric);
							rt.setEncoding(encoding);
						}
						rt.setText(thisLyric);
						boolean ok = rt.create((short) -1);
						short textNum = ok ? rt.getRawTextNumber() : (short) 0;
						for (int j = 0; j < size; j++) {
							verseRawtext[j][i] = textNum;
						}
						verseTexts ++;
						if (textNum > verseRawTextMax) {
							verseRawTextMax = textNum;
						}
					}
				}
			}
			if (chorusesOK) {
				for (int i = 0; i < chorusMax; i++) {
					StringBuffer buf = chorusText.get(i);
					if (buf != null) {
						String thisLyric = buf.toString();
						RawText rt = new RawText(fx, version, Extag.TX_CHORUS_LYRIC);
						if (version.LT(Version.FIN_2012)) {
							String encoding = charsetChooser.getEncoding(thisLyric);
							rt.setEncoding(encoding);
						}
						rt.setText(thisLyric);
						boolean ok = rt.create((short) -1);
						short textNum = ok ? rt.getRawTextNumber() : (short) 0;
						for (int j = 0; j < size; j++) {
							chorusRawtext[j][i] = textNum;
						}
						chorusTexts ++;
						if (textNum > chorusRawTextMax) {
							chorusRawTextMax = textNum;
						}
					}
				}
			}
			if (sectionsOK) {
				for (int i = 0; i < sectionMax; i++) {
					StringBuffer buf = sectionText.get(i);
					if (buf != null) {
						String thisLyric = buf.toString();
						RawText rt = new RawText(fx, version, Extag.TX_SECTION_LYRIC);
						if (version.LT(Version.FIN_2012)) {
							String encoding = charsetChooser.getEncoding(thisLyric);
							rt.setEncoding(encoding);
						}
						rt.setText(thisLyric);
						boolean ok = rt.create((short) -1);
						short textNum = ok ? rt.getRawTextNumber() : (short) 0;
						for (int j = 0; j < size; j++) {
							sectionRawtext[j][i] = textNum;
						}
						sectionTexts ++;
						if (textNum > sectionRawTextMax) {
							sectionRawTextMax = textNum;
						}
					}
				}
			}
			// If some lyrics are > LYRIC_MAX, create them here
			if (!versesOK || !chorusesOK || !sectionsOK) {
				// parts.item(j) is cast for j below size, so the document needs at least size part
				// elements.
				NodeList parts = doc.getElementsByTagName("part");

				// Initialize verses, sections, choruses from part level lyrics
				// If lyrics too long at document level, use those from part level
				for (int j = 0; j < size; j++) {
					// Each failed kind is rebuilt from scratch for every part. A part's lyrics are
					// among the document's, so the per-part max cannot exceed the columns
					// allocated above.
					if (!versesOK) {
						verseText.clear();
						verseMax = 0;
					}
					if (!chorusesOK) {
						chorusText.clear();
						chorusMax = 0;
					}
					if (!sectionsOK) {
						sectionText.clear();
						sectionMax = 0;
					}
					Element part = (Element) parts.item(j);
					lyrics = part.getElementsByTagName("lyric");
					int len2 = lyrics.getLength();
					for (int i = 0; i < len2; i++) {
						Node node = lyrics.item(i);
						if (node.getNodeType() == Element.ELEMENT_NODE) {
							Element xmlLyric = (Element) node;
							loadAttributes(xmlLyric);
							DefaultFontPrefs defaultFontPrefs = null;
							if (lyricType.equals("chorus")) {
								defaultFontPrefs = layout.getChorusFont();
							}
							else if (lyricType.equals("section")) {
								defaultFontPrefs = layout.getSectionFont();
							}
							else {
								defaultFontPrefs = layout.getVerseFont();
							}
							String thisText = getLyricText(fx, version, xmlLyric,
								defaultFontPrefs, layout);
							if (thisText.length() > 0) {
								if (lyricType.equals("chorus")) {
									if (!chorusesOK) {
										if (lyricNum > chorusMax) {
											for (int k = chorusMax; k < lyricNum; k++) {
												StringBuffer newChorusBuf = new StringBuffer(chorusFont);
												chorusText.add(k, newChorusBuf);
											}
											chorusMax = lyricNum;
										}
										chorusText.get(lyricNum - 1).append(thisText);
									}
								}
								else if (lyricType.equals("section")) {
									if (!sectionsOK) {
										if (lyricNum > sectionMax) {
											for (int k = sectionMax; k < lyricNum; k++) {
												StringBuffer newSectionBuf = new StringBuffer(sectionFont);
												sectionText.add(k, newSectionBuf);
											}
											sectionMax = lyricNum;
										}
										sectionText.get(lyricNum - 1).append(thisText);
									}
								}
								else {
									if (!versesOK) {
										if (lyricNum > verseMax) {
											for (int k = verseMax; k < lyricNum; k++) {
												StringBuffer newVerseBuf = new StringBuffer(verseFont);
												verseText.add(k, newVerseBuf);
											}
											verseMax = lyricNum;
										}
										verseText.get(lyricNum - 1).append(thisText);
									}
								}
							}
						}
					}

					// Create any remaining lyrics here
					if (!versesOK) {
						for (int i = 0; i < verseMax; i++) {
							StringBuffer buf = verseText.get(i);
							if (buf != null) {
								String thisLyric = buf.toString();
								// Per-part text is cut to LYRIC_MAX characters before creation, so
								// it can never be too long.
								if (thisLyric.length() > LYRIC_MAX) {
									thisLyric = thisLyric.substring(0, LYRIC_MAX);
								}
								RawText rt = new RawText(fx, version, Extag.TX_VERSE_LYRIC);
								if (version.LT(Version.FIN_2012)) {
									String encoding = charsetChooser.getEncoding(thisLyric);
									rt.setEncoding(encoding);
								}
								rt.setText(thisLyric);
								boolean ok = rt.create((short) -1);
								short textNum = ok ? rt.getRawTextNumber() : (short) 0;
								// Only row j is written here; columns past this part's max keep
								// the 0 from allocation.
								verseRawtext[j][i] = textNum;
								verseTexts ++;
								if (textNum > verseRawTextMax) {
									verseRawTextMax = textNum;
								}
							}
							else {
								verseRawtext[j][i] = 0;
							}
						}
					}
					if (!chorusesOK) {
						for (int i = 0; i < chorusMax; i++) {
							StringBuffer buf = chorusText.get(i);
							if (buf != null) {
								String thisLyric = buf.toString();
								if (thisLyric.length() > LYRIC_MAX) {
									thisLyric = thisLyric.substring(0, LYRIC_MAX);
								}
								RawText rt = new RawText(fx, version, Extag.TX_CHORUS_LYRIC);
								if (version.LT(Version.FIN_2012)) {
									String encoding = charsetChooser.getEncoding(thisLyric);
									rt.setEncoding(encoding);
								}
								rt.setText(thisLyric);
								boolean ok = rt.create((short) -1);
								short textNum = ok ? rt.getRawTextNumber() : (short) 0;
								chorusRawtext[j][i] = textNum;
								chorusTexts ++;
								if (textNum > chorusRawTextMax) {
									chorusRawTextMax = textNum;
								}
							}
							else {
								chorusRawtext[j][i] = 0;
							}
						}
					}
					if (!sectionsOK) {
						for (int i = 0; i < sectionMax; i++) {
							StringBuffer buf = sectionText.get(i);
							if (buf != null) {
								String thisLyric = buf.toString();
								if (thisLyric.length() > LYRIC_MAX) {
									thisLyric = thisLyric.substring(0, LYRIC_MAX);
								}
								RawText rt = new RawText(fx, version, Extag.TX_SECTION_LYRIC);
								if (version.LT(Version.FIN_2012)) {
									String encoding = charsetChooser.getEncoding(thisLyric);
									rt.setEncoding(encoding);
								}
								rt.setText(thisLyric);
								boolean ok = rt.create((short) -1);
								short textNum = ok ? rt.getRawTextNumber() : (short) 0;
								sectionRawtext[j][i] = textNum;
								sectionTexts ++;
								if (textNum > sectionRawTextMax) {
									sectionRawTextMax = textNum;
								}
							}
							else {
								sectionRawtext[j][i] = 0;
							}
						}
					}
				}
			}
			// The baseline is adjusted only for a kind that fell back, has one lyric number, and
			// whose creation count equals its highest raw text number. For example, four parts
			// creating texts 1 to 4 gives 4 == 4, and adjust receives 4.
			if (!versesOK && verseMax == 1 && verseTexts == verseRawTextMax) {
				VerseBaseline v1 = new VerseBaseline(fx, Extag.XDT_VERSE_BASELINE_2006, version);
				v1.adjust((short) verseTexts);
			}
			if (!chorusesOK && chorusMax == 1 && chorusTexts == chorusRawTextMax){
				ChorusBaseline c1 = new ChorusBaseline(fx, Extag.XDT_CHORUS_BASELINE_2006, version);
				c1.adjust((short) chorusTexts);
			}
			if (!sectionsOK && sectionMax == 1 && sectionTexts == sectionRawTextMax){
				SectionBaseline s1 = new SectionBaseline(fx, Extag.XDT_SECTION_BASELINE_2006, version);
				s1.adjust((short) sectionTexts);
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "PartLyrics initialize");
		}
	}
}
