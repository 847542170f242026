package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.util.StringHashSet;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Lyric - base class for lyrics (Finale lyrics all share a similar format)
 * @see VerseLyric ChorusLyric SectionLyric
 */
abstract class Lyric extends EntryDetail {
	private short rawTextNum = 0;
	private short syll = 0;
	private short horzOff = 0;
	private short vertOff = 0;
	private short wext = 0;
	private short floatingHorzOff = 0;
	private short lyrFlags = 0;
	private String syllStr = "";
	private short syllLen = 0;
	private short font = 0;
	private short size = 0;
	private short efx = 0;
	private int red = 0;
	private int green = 0;
	private int blue = 0;
	private int tracking = 0;
	private int baselineShift = 0;
	private int superscript = 0;
	private boolean hyphen = false;
	private int width = 0;
	private String encoding = "";

	private static String onlyLyricType = ""; // which lyrics are used, if just
												// one
	private static final String CHORUS = "chorus";
	private static final String VERSE = "verse";
	private static final String SECTION = "section";

	private static Layout layout = null; // current layout (used for font
											// override)

	private SmartShape smartWordExtension = null; // smart shape used for word
													// extension
	private Element autoNumberLyric = null; // element for verse/chorus/section
											// if autoNumberAlign == true

	private final Pdk fx;
	private final Version version;

	Lyric(Pdk fx, Extag tag, Version version) {
		super(fx, tag, version);
		this.fx = fx;
		this.version = version;
		// Files older than Finale 2012 start with the empty encoding; newer ones start from the
		// document's Unicode encoding.
		if (version.GE(Version.FIN_2012))
			encoding = fx.getUnicodeEncoding();
		else
			encoding = "";
	}

	/* lyric flag bits */
	interface LyrFlags {
		public short DISPLAY_VERSE_NUM = (short) 0x8000;
	}

	private void setLyrFlagsBit(short bit, boolean value) {
		if (value)
			lyrFlags |= bit;
		else
			lyrFlags &= ~bit;
	}

	/* Getters/setters for passed in class data */
	final short getRawTextNum() {
		return rawTextNum;
	}

	final void setRawTextNum(short rawTextNum) {
		this.rawTextNum = rawTextNum;
	}

	final short getSyll() {
		return syll;
	}

	final void setSyll(short syll) {
		this.syll = syll;
	}

	final short getHorzOff() {
		return horzOff;
	}

	final void setHorzOff(short horzOff) {
		this.horzOff = horzOff;
	}

	final short getVertOff() {
		return vertOff;
	}

	final void setVertOff(short vertOff) {
		this.vertOff = vertOff;
	}

	final short getFloatingHorzOff() {
		return floatingHorzOff;
	}

	final void setFloatingHorzOff(short floatingHorzOff) {
		this.floatingHorzOff = floatingHorzOff;
	}

	final short getLyrFlags() {
		return lyrFlags;
	}

	final void setLyrFlags(short lyrFlags) {
		this.lyrFlags = lyrFlags;
	}

	final short getWext() {
		return wext;
	}

	final void setWext(short wext) {
		this.wext = wext;
	}

	final String getSyllStr() {
		return syllStr;
	}

	final boolean isDisplayVerseNum() {
		return (lyrFlags & LyrFlags.DISPLAY_VERSE_NUM) != 0;
	}

	final void setDisplayVerseNum(boolean value) {
		setLyrFlagsBit(LyrFlags.DISPLAY_VERSE_NUM, value);
	}

	Element getAutoNumberLyric() {
		return autoNumberLyric;
	}

	/** getLayout - return file-wide layout-derived font overrides */
	static Layout getLayout() {
		return layout;
	}

	/** setLayout - set file-wide layout-derived font overrides */
	static void setLayout(Layout layout) {
		Lyric.layout = layout;
	}

	/** lyricTextTag - tag to use for reading/writing lyric strings
	 * @return lyric string tag, or null if error
	 */
	private Extag lyricTextTag() {
		try {
			if (this instanceof VerseLyric)
				return Extag.TX_VERSE_LYRIC;
			else if (this instanceof ChorusLyric)
				return Extag.TX_CHORUS_LYRIC;
			else if (this instanceof SectionLyric)
				return Extag.TX_SECTION_LYRIC;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric lyricType");
		}
		// Null means the object is none of the three lyric subclasses.
		return null;
	}

	/** lyricBaseline - get appropriate baseline class (verse/chorus/section)
	 * @return one of VerseBaseline, ChorusBaseline, SectionBaseline
	 */
	private LyricBaseline lyricBaseline() {
		try {
			if (this instanceof VerseLyric)
				return new VerseBaseline(fx, Extag.XDT_VERSE_BASELINE_2006,
						version);
			else if (this instanceof ChorusLyric)
				return new ChorusBaseline(fx, Extag.XDT_CHORUS_BASELINE_2006,
						version);
			else if (this instanceof SectionLyric)
				return new SectionBaseline(fx, Extag.XDT_SECTION_BASELINE_2006,
						version);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric lyricBaseline");
		}
		return null;
	}

	/** hasWordExtension - true if Lyric has word extension
	 * 
	 * @param useSmartWordExt
	 * @param finaleMeasure
	 * @return true if a word extension exists
	 */
	protected boolean hasWordExtension(boolean useSmartWordExt,
			short finaleMeasure) {
		try {
			if (useSmartWordExt) {
				SmartShapeEntMark ex = new SmartShapeEntMark(fx);
				SmartShape sx = new SmartShape(fx, version);
				boolean notDone = true;
				short lastInci = -1;
				// Stepping ends when load returns false; lastInci stays -1 only if no shape at all
				// is attached to this entry.
				for (short inci = 0; notDone; inci++) {
					short shapeNum = 0;
					notDone = ex.load(getEntryNumber(), inci);
					shapeNum = ex.getShapeNum();
					if (notDone) {
						lastInci = inci;
						boolean sxOk = sx.load(shapeNum);
						if (sxOk)
							if (sx.getStartLyricNum() == rawTextNum)
								if (sx.getShapeType() == SmartShape.Preset.WORD_EXT)
									if (sx.getEndLyricNum() >= 0) {
										// The matched shape is kept so createXml can read its end
										// entry for the extend type.
										smartWordExtension = sx;
										return true;
									}
					}
				}
				// no entry-attached shapes: look at measure-attached ones
				if (lastInci < 0) {
					notDone = true;
					SmartShapeMeasMark mx = new SmartShapeMeasMark(fx);
					for (short inci = 0; notDone; inci++) {
						notDone = mx.load(finaleMeasure, inci);
						if (notDone) {
							boolean sxOk = sx.load(mx.getShapeNum());
							if (sxOk)
								if (sx.getShapeType() == SmartShape.Preset.WORD_EXT)
									if (sx.getStartEduEntry() == getEntryNumber())
										if (sx.getStartLyricNum() == rawTextNum)
											if (sx.getEndLyricNum() >= 0) {
												smartWordExtension = sx;
												return true;
											}
						}
					}
				}
				return false;
			} else
				return wext > 0;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric hasWordExtension");
		}
	}

	/** getJustify - get justify style
	 * @param lyricSyllPosStyle syllable justification defaults
	 * @param anyWordExtension is there a word extension for this lyric?
	 * @param startOfSystem is this a note / measure that starts a system?
	 * @return justification string
	 */
	private String getJustify(LyricSyllPosStyle lyricSyllPosStyle,
			boolean anyWordExtension, boolean startOfSystem) {
		try {
			// Align 2 is the start value, but every path through the checks below sets align
			// before returning.
			short align = 2;
			boolean alignFound = false;
			LyricEntryInfo le = new LyricEntryInfo(fx);
			// alignment set on this entry takes precedence
			boolean ok = le.load(getEntryNumber());
			if (ok && le.getAlign() != 0) {
				align = le.getAlign();
				alignFound = true;
			}
			// else use the syllable position defaults
			if (!alignFound && lyricSyllPosStyle.isWordExtensionUseAlignJusti()) {
				// Only with a word extension does this rule settle the alignment; otherwise the
				// later rules still apply.
				alignFound = anyWordExtension;
				if (alignFound)
					align = lyricSyllPosStyle.getWordExtensionSyllAlign();
			}
			if (!alignFound && lyricSyllPosStyle.isFirstSyllUseAlignJusti())
				if (syll == 1) {
					align = lyricSyllPosStyle.getFirstSyllAlign();
					alignFound = true;
				}
			if (!alignFound && lyricSyllPosStyle.isStartSysUseAlignJusti())
				if (startOfSystem) {
					align = lyricSyllPosStyle.getStartSysSyllAlign();
					alignFound = true;
				}
			if (!alignFound) {
				align = lyricSyllPosStyle.getOthersSyllAlign();
				alignFound = true;
			}
			return LyricEntryInfo.positionString(align);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric getJustify");
		}
	}

	/** addDefaultY - add default-y to existing <lyric> element
	 * @param e existing <lyric> element
	 * @param baseline baseline offsets
	 * @param systemCmper Finale system number
	 * @param inst Finale instrument number
	 * @param measureMetrics measure adjustments (or null if none)
	 * @param useOffset true - use offset from this lyric object, as well as from default first
	 */
	protected void addDefaultY(Element e, LyricBaseline baseline,
			short systemCmper, short inst, MeasureMetrics measureMetrics,
			boolean useOffset) {
		try {
			if (e != null)
				{
					final int totalOffset = baseline.getTotalOffset(
							getRawTextNum(), systemCmper, inst);
					double etDefaultY = totalOffset;
					if (useOffset)
						etDefaultY += getVertOff();
					// A positive total offset places the element above the staff. Measure metrics,
					// when present and non-zero, adjust default-y before it is written.
					if (etDefaultY > 0)
						e.setAttribute("placement", "above");
					if (measureMetrics != null && measureMetrics.isNonZero()) {
						etDefaultY = Position.adjustDefaultY(etDefaultY,
								measureMetrics, true);
					}
					DomTools.addDefaultY(e, etDefaultY);
				}
		} catch (Exception e1) {
			throw new DoletRuntimeException(e1, "Lyric addDefaultY");
		}
	}

	/** createXml - create XML equivalent of this lyrics entry (verse, chorus
	 * or section)
	 * @param doc XML document (Document)
	 * @param part - the PartToXml class calling this method
	 * @param staff - staff number
	 * @param inst - instrument number
	 * @param note - <note> element where lyric is to be inserted
	 * @param startOfSystem - is this a <measure> starting a system? (or false)
	 * @param anyWordExt - is there a word extension on this entry? (or false)
	 * @param measureMetrics - measure adjustments (or null if none)
	 * @return <lyric> or <notations> element, or null if nothing to export
	 */
	protected Element createXml(Document doc, PartToXml part, short staff,
			short inst, Element note, boolean startOfSystem,
			boolean anyWordExt, MeasureMetrics measureMetrics) {
		try {
			// ignore trailing or leading spaces
			final String trimmedSyllStr = syllStr.trim();
			String text = RawText.getParsedText(fx, version, lyricTextTag(),
					trimmedSyllStr, rawTextNum, font, encoding);
			final String thisType = lyricType();
			// An empty type means this is not a verse, chorus or section lyric, so nothing is
			// exported.
			if (thisType.length() == 0)
				return null; // lyric type invalid
			DefaultFontPrefs lyricDefault = null;
			if (layout != null) {
				if (thisType.equals(VERSE))
					lyricDefault = layout.getVerseFont();
				else if (thisType.equals(CHORUS))
					lyricDefault = layout.getChorusFont();
				else if (thisType.equals(SECTION))
					lyricDefault = layout.getSectionFont();
			}
			String lyricFontName = "";
			// lyricDefault is null when no layout is set or the type matched none of its fonts;
			// the lyric's own font name is then used.
			if (lyricDefault == null || lyricDefault.getFont() != font) {
				lyricFontName = fx.fontNumToName(font);
				if (lyricDefault != null && lyricFontName.equals(lyricDefault.getFontName()))
					// same font name as the default: no override needed
					lyricFontName = "";
			}
			// A single character in a music, percussion or special font becomes a notation, not a
			// <lyric>.
			if (text.length() == 1) {
				// single-character lyric?
				if (lyricFontName.length() > 0
						&& (FinaleFont.isMusicFont(lyricFontName)
								|| FinaleFont.isPercussionFont(lyricFontName) || FinaleFont
									.isSpecialFont(lyricFontName))) {
					// single-char symbol lyric?  convert to notations
					final MusicChar mc = MusicChar.create(fx, doc,
							text.codePointAt(0), lyricFontName, "");
					if (mc.getXmlParent() != null) {
						final String parentTag = mc.getXmlParent().getTagName();
						Element notations = null;
						// A MusicChar whose parent is of any other kind gets no notations, so the
						// character falls through and is exported as lyric text.
						if (parentTag.equals("notations"))
							notations = mc.getXmlParent();
						else if (parentTag.equals("articulations")
								|| parentTag.equals("dynamics")
								|| parentTag.equals("ornaments")
								|| parentTag.equals("technical")) {
							notations = doc.createElement("notations");
							notations.appendChild(mc.getXmlParent());
						}
						if (notations != null) {
							final short systemCmper = part.getParent()
									.getSystemNumber();
							addDefaultY(mc.getElement(), lyricBaseline(),
									systemCmper, inst, measureMetrics, true);
							return notations;
						}
					}
				}
				// A lone hard space or undertie is a bare elision mark, so its text is dropped; it
				// still exports if there is a word extension.
				if (text.codePointAt(0) == 160 || text.codePointAt(0) == 0x203F)
					text = "";
			}
			// check for word extension (two methods: old-fashioned way, or via
			// smart shape Word Extension)
			final FinaleToXml exporter = part.getParent();
			final boolean useSmartWordExt = exporter.isSmartWordExtensions();
			final boolean hasWordExt = hasWordExtension(useSmartWordExt,
					part.getFinaleMeasure());
			// Reset per call so loadAll reads only the element made by this createXml.
			autoNumberLyric = null;
			if (text.length() == 0 && !hasWordExt)
				return null;
			// The key joins type and number, e.g. "verse2"; it keys both the per-staff numbering
			// set and the per-part hyphen state.
			final String index = thisType + rawTextNum;
			final Element lyric = doc.createElement("lyric");
			lyric.setAttribute("number", Short.toString(rawTextNum));
			// The name attribute is left off when the document uses only this lyric type.
			if (!thisType.equals(onlyLyricType))
				lyric.setAttribute("name", thisType);
			// automatic numbering: number each lyric the first time it is used
			// on this staff, either on this note or on the first note with
			// lyrics of this type
			boolean displayVerseNumber = false;
			boolean addNumberToFirstNote = false;
			Element firstWithLyrics = null;
			final StringHashSet lyricsUsed = part.getLyricsUsed(staff);
			boolean firstLyric = false; // true - no earlier note with this lyric type
			if (thisType.equals(VERSE)) {
				firstWithLyrics = part.getFirstVerseNote(staff);
				firstLyric = firstWithLyrics == null;
				if (exporter.isAutoNumberVerses() && !lyricsUsed.contains(index)) {
					if (exporter.isAutoNumberAlign()) {
						// With align on, the number goes on this note only if it is the first with
						// this lyric type; otherwise it is added later to that first note.
						if (firstLyric || (firstWithLyrics == note))
							displayVerseNumber = true;
						else
							addNumberToFirstNote = true;
					} else
						displayVerseNumber = true;
					// Recording the key limits automatic numbering to once per lyric per staff.
					lyricsUsed.add(index);
				}
				if (firstLyric)
					part.setFirstVerseNote(staff, note);
			} else if (thisType.equals(CHORUS)) {
				firstWithLyrics = part.getFirstChorusNote(staff);
				firstLyric = firstWithLyrics == null;
				if (exporter.isAutoNumberChoruses() && !lyricsUsed.contains(index)) {
					if (exporter.isAutoNumberAlign()) {
						if (firstLyric || (firstWithLyrics == note))
							displayVerseNumber = true;
						else
							addNumberToFirstNote = true;
					} else
						displayVerseNumber = true;
					lyricsUsed.add(index);
				}
				if (firstLyric)
					part.setFirstChorusNote(staff, note);
			} else if (thisType.equals(SECTION)) {
				firstWithLyrics = part.getFirstSectionNote(staff);
				firstLyric = firstWithLyrics == null;
				if (exporter.isAutoNumberSections() && !lyricsUsed.contains(index)) {
					if (exporter.isAutoNumberAlign()) {
						if (firstLyric || (firstWithLyrics == note))
							displayVerseNumber = true;
						else
							addNumberToFirstNote = true;
					} else
						displayVerseNumber = true;
					lyricsUsed.add(index);
				}
				if (firstLyric)
					part.setFirstSectionNote(staff, note);
			}
			// otherwise use the lyric's own verse number flag
			if (!displayVerseNumber)
				displayVerseNumber = isDisplayVerseNum(); // works even with
															// options turned
															// off
			// text now split: add extra elements as appropriate
			String left = "";
			Element autoNumberText = null;
			// Each pass takes one piece of text. A pending verse number comes first as its own
			// text, e.g. "2." followed by a hard-space elision, and the text stays whole for the
			// next pass.
			while (text.length() > 0) {
				String elisionText = "";
				final int hardSpace = text.indexOf(160);
				final int undertie = text.indexOf(8255);
				int elision = -1;
				if (displayVerseNumber) {
					elisionText = Character.toString('\u00a0');
					left = rawTextNum + ".";
					displayVerseNumber = false;
				} else // else grab left text, elision
				if (hardSpace < 0 && undertie < 0) // rest of string
				{
					left = text;
					text = "";
				} else {
					boolean useUndertie; // true - extract undertie
											// false - extract space
					if (hardSpace < 0)
						useUndertie = true;
					else if (undertie < 0)
						useUndertie = false;
					else
						useUndertie = (undertie < hardSpace);
					if (useUndertie) {
						elision = undertie;
						elisionText = Character.toString('\u203f');
					} else {
						elision = hardSpace;
						elisionText = Character.toString('\u00a0');
					}
					left = text.substring(0, elision);
					// The elision character is dropped from the rest; the loop ends once text is
					// empty.
					text = text.substring(elision + 1);
				}
				// write <text> and formatting
				final boolean creatingAutoNumberLyric = addNumberToFirstNote
						&& (autoNumberText == null);
				final Element lyricText = DomTools.createTextElement(doc,
						"text", left, true);
				if (creatingAutoNumberLyric)
					autoNumberText = DomTools.createTextElement(doc, "text",
							rawTextNum + ".", true);
				// Only the last piece can carry a hyphen; earlier pieces are tied by elisions.
				final boolean hyphenate = (text.length() == 0 && hyphen);
				if (Efx.isBold(efx))
					lyricText.setAttribute("font-weight", "bold");
				if (Efx.isItalic(efx))
					lyricText.setAttribute("font-style", "italic");
				if (Efx.isUnderline(efx))
					lyricText.setAttribute("underline", "1");
				if (Efx.isStrikeout(efx))
					lyricText.setAttribute("line-through", "1");
				// Font details are skipped for version 1.0 output, and when there are no default
				// fonts.
				if (!part.getParent().isSaveToVersion10() && lyricDefault != null) {
					// add font size if it differs from the default or needs
					// scaling
					final boolean scalingNeeded = measureMetrics != null
							&& measureMetrics.isUseAdjustY()
							&& !Efx.isAbsolute(efx);
					// Size is written when it differs from the default or when measure scaling
					// applies to non-absolute text.
					if (!lyricDefault.sizeMatches(size, efx, false)
							|| scalingNeeded) {
						DomTools.addFontSize(lyricText, size, efx, true);
						if (scalingNeeded)
							DomTools.scaleFontSize(lyricText,
									measureMetrics.getAdjustY());
					}
					if (lyricFontName.length() > 0)
						DomTools.setTextAttribute(lyricText, "font-family",
								lyricFontName, false);
					// Font votes are cast only when one lyric type is in use.
					if (onlyLyricType.length() > 0) {
						final String fontFamilyVote = (lyricFontName.length() > 0) ? lyricFontName
								: lyricDefault.getFontName();
						String fontSizeVote = lyricText
								.getAttribute("font-size");
						if (fontSizeVote.length() == 0)
							fontSizeVote = lyricDefault.getXmlFontSize();
						exporter.addLyricFontPollVotes(fontFamilyVote,
								fontSizeVote);
					}
				}
				// syllabic type from previous and current hyphenation
				String syllabic = "";
				// The hyphen state per key runs across notes: after a hyphen the next syllable is
				// "middle" or "end", otherwise "begin" or "single".
				if (part.getLastHyphen().get(index))
					syllabic = (hyphenate) ? "middle" : "end";
				else
					syllabic = (hyphenate) ? "begin" : "single";
				part.getLastHyphen().put(index, hyphenate);
				final Element xmlSyll = DomTools.createTextElement(doc,
						"syllabic", syllabic);
				lyric.appendChild(xmlSyll);
				lyric.appendChild(lyricText);
				Element thisElision = null;
				// An elision is written only between pieces; the last piece has none.
				if (text.length() > 0) {
					if (elisionText.length() > 0)
						thisElision = DomTools.createTextElement(doc,
								"elision", elisionText);
					else
						thisElision = doc.createElement("elision");
					lyric.appendChild(thisElision);
				}
				// if auto numbering, create new Element autoNumberLyric
				if (creatingAutoNumberLyric) {
					autoNumberLyric = doc.createElement("lyric");
					autoNumberLyric.setAttribute("number",
							Short.toString(rawTextNum));
					if (!thisType.equals(onlyLyricType))
						autoNumberLyric.setAttribute("name", thisType);
					// <syllabic> always 'single' (verse number is one token)
					final Element autoSyll = DomTools.createTextElement(doc,
							"syllabic", "single");
					autoNumberLyric.appendChild(autoSyll);
					autoNumberLyric.appendChild(autoNumberText);
					// The number lyric goes on the first note with this lyric type, not the
					// current note.
					firstWithLyrics.appendChild(autoNumberLyric);
				}
			} // while (text.length() > 0)
			if (hasWordExt) {
				final Element extend = doc.createElement("extend");
				// The start type and end entry are written only for version 3.0 or later and only
				// when a smart shape was found with a positive end entry.
				if (exporter.getSaveVersion() >= 30)
					if (smartWordExtension != null)
					{
						final int endEduEntry = smartWordExtension
								.getEndEduEntry();
						if (endEduEntry > 0) {
							extend.setAttribute("type", "start");
							part.addEndExtendEntry(smartWordExtension
									.getEndEduEntry());
						}
					}
				lyric.appendChild(extend);
			}
			final LyricSyllPosStyle lyricSyllPosStyle = exporter
					.getLyricSyllPosStyle();
			final String justify = getJustify(lyricSyllPosStyle, anyWordExt,
					startOfSystem);
			// center justification is not written
			if (justify.length() > 0 && !justify.equals("center"))
				lyric.setAttribute("justify", justify);
			// Horizontal offsets are summed before conversion; the 6 is passed on to
			// DomTools.addRelativeX as it stands.
			DomTools.addRelativeX(lyric, horzOff + floatingHorzOff, 6);
			if (Efx.isHidden(efx))
				note.setAttribute("print-lyric", "no");
			return lyric;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric createXml");
		}
	}

	/** lyricType - get type of lyricType ("verse", "chorus", "section") */
	final String lyricType() {
		try {
			if (this instanceof VerseLyric)
				return VERSE;
			else if (this instanceof ChorusLyric)
				return CHORUS;
			else if (this instanceof SectionLyric)
				return SECTION;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric lyricType");
		}
		return "";
	}

	/** lyricType - get type of any lyric (acts just like above, but based on value)
	 * @param lyricTag - value of lyric type
	 * @return "verse", "chorus", or "section" (or "" if no/invalid type)
	 */
	static String lyricType(int lyricTag) {
		try {
			if (lyricTag == Etag.TTP_VERSE_LYRIC.getValue() || lyricTag == Etag.TTP_VERSE_LYRIC_2011.getValue())
				return VERSE;
			else if (lyricTag == Etag.TTP_CHORUS_LYRIC.getValue() || lyricTag == Etag.TTP_CHORUS_LYRIC_2011.getValue())
				return CHORUS;
			else if (lyricTag == Etag.TTP_SECTION_LYRIC.getValue() || lyricTag == Etag.TTP_SECTION_LYRIC_2011.getValue())
				return SECTION;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric lyricType value");
		}
		return "";
	}

	/** getOnlyLyricType - return lyric type used in document, else empty string */
	static String getOnlyLyricType() {
		return onlyLyricType;
	}

	/** findOnlyLyricType - if there's only one kind of lyricType in the file set flag
	 * accordingly.
	 * @param fx - Pdk object
	 * @param version - Finale version number
	 */
	static void findOnlyLyricType(Pdk fx, Version version) {
		try {
			// The type is kept only if exactly one of chorus, section or verse has text; zero or
			// more than one types leave it empty.
			int lyricTypes = 0; // #of lyric types (must be 1 for 'only' to be valid)
			String lyricType = "";
			RawText chorus = new RawText(fx, version, Extag.TX_CHORUS_LYRIC);
			boolean ok = chorus.any();
			if (ok) {
				++lyricTypes;
				lyricType = CHORUS;
			}
			RawText section = new RawText(fx, version, Extag.TX_SECTION_LYRIC);
			ok = section.any();
			if (ok) {
				++lyricTypes;
				lyricType = SECTION;
			}
			RawText verse = new RawText(fx, version, Extag.TX_VERSE_LYRIC);
			ok = verse.any();
			if (ok) {
				++lyricTypes;
				lyricType = VERSE;
			}
			if (lyricTypes == 1) {
				onlyLyricType = lyricType;
			} else
				onlyLyricType = "";
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric findOnlyLyricType");
		}
	}

	/** Override EntryDetail.load()
	 * @return true - if successful load
	 */
	@Override
	public boolean load(int newEntryNumber, short newInci) {
		try {
			boolean ok = fx.loadEntryDetail(this, newEntryNumber, newInci, 0);
			if (ok) {
				String newEncoding = FontInfo.findEncoding(fx, version, font);
				// ISO8859_1 is kept as the empty encoding, the same value the constructor uses
				// before Finale 2012, so Latin-1 fonts do not trigger a reload.
				if (newEncoding.equals("ISO8859_1"))
					newEncoding = "";
				// if this is a font that doesn't have an encoding (e.g., SIL
				// Charis), keep the current encoding
				if (FontInfo.isUnknownEncoding(font))
					newEncoding = encoding;
				if (!newEncoding.equals(encoding)) {
					// The encoding is set before the second loadEntryDetail so that the reload
					// decodes the syllable text with the font's encoding; on a mismatch the first
					// load's text is discarded.
					encoding = newEncoding;
					fx.loadEntryDetail(this, newEntryNumber, newInci, 0);
				}
			}
			return ok;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric load");
		}
	}

	@Override
	public boolean previous(int newEntryNumber, short newInci) {
		try {
			boolean ok = fx.loadEntryDetail(this, newEntryNumber, newInci, -1);
			if (ok) {
				String newEncoding = FontInfo.findEncoding(fx, version, font);
				if (newEncoding.equals("ISO8859_1"))
					newEncoding = "";
				// if this is a font that doesn't have an encoding (e.g., SIL
				// Charis), keep the current encoding
				if (FontInfo.isUnknownEncoding(font))
					newEncoding = encoding;
				if (!newEncoding.equals(encoding)) {
					encoding = newEncoding;
					// The reload uses getEntryNumber and getInci, the position the previous step
					// landed on, not the arguments, which name the starting point.
					fx.loadEntryDetail(this, getEntryNumber(), getInci(), 0);
				}
			}
			return ok;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric previous");
		}
	}

	@Override
	public boolean next(int newEntryNumber, short newInci) {
		try {
			boolean ok = fx.loadEntryDetail(this, newEntryNumber, newInci, 1);
			if (ok) {
				String newEncoding = FontInfo.findEncoding(fx, version, font);
				if (newEncoding.equals("ISO8859_1"))
					newEncoding = "";
				// if this is a font that doesn't have an encoding (e.g., SIL
				// Charis), keep the current encoding
				if (FontInfo.isUnknownEncoding(font))
					newEncoding = encoding;
				if (!newEncoding.equals(encoding)) {
					encoding = newEncoding;
					// As in previous, this reloads in place at the entry that next moved to.
					fx.loadEntryDetail(this, getEntryNumber(), getInci(), 0);
				}
			}
			return ok;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric previous");
		}
	}

	// word extension support:
	// 1) the lyric's own word extension value
	// 2) "Word Extensions" Smart Shapes
	/** anyWordExtension - does this entry have a word extension? */
	private static boolean anyWordExtension(Pdk fx, Version version,
			int entryNum, short finaleMeasure, boolean useSmartWordExt) {
		try {
			// An empty only-type means every lyric type is checked.
			final boolean allLyrics = onlyLyricType.isEmpty(); // check all
																// lyric types
			if (allLyrics || onlyLyricType.equals(VERSE)) {
				final VerseLyric verse = new VerseLyric(fx,
						Extag.ED_VERSE_LYRIC_2011, version);
				for (short inci = 0; verse.load(entryNum, inci); ++inci)
					if (verse.hasWordExtension(useSmartWordExt, finaleMeasure))
						return true;
			}
			if (allLyrics || onlyLyricType.equals(CHORUS)) {
				final ChorusLyric chorus = new ChorusLyric(fx,
						Extag.ED_CHORUS_LYRIC_2011, version);
				for (short inci = 0; chorus.load(entryNum, inci); ++inci)
					if (chorus
							.hasWordExtension(useSmartWordExt, finaleMeasure))
						return true;
			}
			if (allLyrics || onlyLyricType.equals(SECTION)) {
				final SectionLyric section = new SectionLyric(fx,
						Extag.ED_SECTION_LYRIC_2011, version);
				for (short inci = 0; section.load(entryNum, inci); ++inci)
					if (section.hasWordExtension(useSmartWordExt,
							finaleMeasure))
						return true;
			}
			return false;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric anyWordExtension");
		}
	}

	/** loadAll - store VERSE/CHORUS/SECTION as XML
	 * @param fx PDK object
	 * @param version Finale version number
	 * @param note - <note> element where lyric is to be inserted
	 * @param entry - Finale Entry class
	 * @param part - the PartToXml class that calls this method
	 * @param staff - staff number
	 * @param inst - instrument in which this staff is placed
	 * @param startOfSystem - is this a <measure> starting a system? (or false)
	 * @param measureMetrics - measure adjustments (or null if none)
	 * @return true - if lyric is inserted into note param (else false)
	 */
	static boolean loadAll(Pdk fx, Version version, Element note, Entry entry,
			PartToXml part, short staff, short inst, boolean startOfSystem,
			MeasureMetrics measureMetrics) {
		try {
			final boolean allLyrics = onlyLyricType.length() == 0; // allLyrics - true - not exactly one lyric type found
			final Document doc = note.getOwnerDocument();
			// TreeMap orders lyrics by key: type name, then number, then 5000 minus default-y,
			// then inci; e.g. "verse1" + 4970 + " 0" for default-y 30. Iteration order here is the
			// output order of <lyric> children.
			final Map<String, Element> map = new TreeMap<String, Element>();
			final short systemCmper = part.getParent().getSystemNumber();
			final boolean useSmartWordExt = part.getParent()
					.isSmartWordExtensions();
			// Computed once per entry, across all lyric types, so every lyric on the note
			// justifies alike.
			final boolean anyWordExt = anyWordExtension(fx, version,
					entry.getEntnum(), part.getFinaleMeasure(),
					useSmartWordExt);
			if (allLyrics || onlyLyricType.equals(VERSE)) {
				final VerseLyric verse = new VerseLyric(fx,
						Extag.ED_VERSE_LYRIC_2011, version);
				final VerseBaseline v1 = new VerseBaseline(fx,
						Extag.XDT_VERSE_BASELINE_2006, version);
				for (short i = 0; verse.load(entry.getEntnum(), i); ++i)
					if (verse.getSyllStr().length() > 0) {
						final Element e = verse.createXml(doc, part, staff,
								inst, note, startOfSystem, anyWordExt,
								measureMetrics);
						if (e != null) // lyric placed in 'lyric' output
							if (e.getTagName().equals("notations"))
								// single-char symbol lyric
								DomTools.addNotations(note, e);
							else {
								// default-y is added here, after createXml, so it is present when
								// the sort key is built below.
								verse.addDefaultY(e, v1, systemCmper,
										inst, measureMetrics, true);
								// 5000 - default-y, so highest values of
								// default-y sort first
								final int sortDefaultY = 5000
										- DomTools.getIntAttribute(e,
												"default-y");
								// index (inci) keeps keys unique
								final String index = "verse"
										+ e.getAttribute("number")
										+ sortDefaultY + " " + i;
								map.put(index, e);
							}
						if (verse.getAutoNumberLyric() != null)
							verse.addDefaultY(
									verse.getAutoNumberLyric(), v1,
									systemCmper, inst, measureMetrics,
									false);
					}
			}
			if (allLyrics || onlyLyricType.equals(CHORUS)) {
				final ChorusLyric chorus = new ChorusLyric(fx,
						Extag.ED_CHORUS_LYRIC_2011, version);
				final ChorusBaseline c1 = new ChorusBaseline(fx,
						Extag.XDT_CHORUS_BASELINE_2006, version);
				for (short i = 0; chorus.load(entry.getEntnum(), i); ++i)
					if (chorus.getSyllStr().length() > 0) {
						final Element e = chorus.createXml(doc, part, staff,
								inst, note, startOfSystem, anyWordExt,
								measureMetrics);
						if (e != null) // lyric placed in 'lyric' output
							if (e.getTagName().equals("notations"))
								// single-char symbol lyric
								DomTools.addNotations(note, e);
							else {
								chorus.addDefaultY(e, c1, systemCmper,
										inst, measureMetrics, true);
								// 5000 - default-y, so highest values of
								// default-y sort first
								final int sortDefaultY = 5000
										- DomTools.getIntAttribute(e,
												"default-y");
								// index (inci) keeps keys unique
								final String index = "chorus"
										+ e.getAttribute("number")
										+ sortDefaultY + " " + i;
								map.put(index, e);
							}
						if (chorus.getAutoNumberLyric() != null)
							chorus.addDefaultY(
									chorus.getAutoNumberLyric(), c1,
									systemCmper, inst, measureMetrics,
									false);
					}
			}
			if (allLyrics || onlyLyricType.equals(SECTION)) {
				final SectionLyric section = new SectionLyric(fx,
						Extag.ED_SECTION_LYRIC_2011, version);
				final SectionBaseline s1 = new SectionBaseline(fx,
						Extag.XDT_SECTION_BASELINE_2006, version);
				for (short i = 0; section.load(entry.getEntnum(), i); ++i)
					if (section.getSyllStr().length() > 0) {
						final Element e = section.createXml(doc, part,
								staff, inst, note, startOfSystem,
								anyWordExt, measureMetrics);
						if (e != null) // lyric placed in 'lyric' output
							if (e.getTagName().equals("notations"))
								// single-char symbol lyric
								DomTools.addNotations(note, e);
							else {
								section.addDefaultY(e, s1, systemCmper,
										inst, measureMetrics, true);
								// 5000 - default-y, so highest values of
								// default-y sort first
								final int sortDefaultY = 5000
										- DomTools.getIntAttribute(e,
												"default-y");
								// index (inci) keeps keys unique
								final String index = "section"
										+ e.getAttribute("number")
										+ sortDefaultY + " " + i;
								map.put(index, e);
							}
						if (section.getAutoNumberLyric() != null)
							section.addDefaultY(
									section.getAutoNumberLyric(), s1,
									systemCmper, inst, measureMetrics,
									false);
					}
			}
			// all the "lyric" elements are in the map; now insert in order
			final Iterator<Map.Entry<String, Element>> iter = map.entrySet()
					.iterator();
			boolean result = false;
			while (iter.hasNext()) {
				final Map.Entry<String, Element> lyricEntry = iter.next();
				final Element lyricXml = lyricEntry.getValue();
				note.appendChild(lyricXml);
				result = true;
			}
			// False when every lyric was empty, turned into notations, or returned nothing.
			return result; // any lyric exported?
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Lyric loadAll");
		}
	}
}
