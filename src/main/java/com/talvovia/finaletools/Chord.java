/*
 * Holds one chord symbol's packed settings and turns any ChordDef into a MusicXML element. The
 * short fields are bitfields that the accessor pairs read and write by masking, with 4-bit
 * alterations sign-extended on read. createXml builds a harmony element from the root and optional
 * bass made by Pitch, and tries suffix, stacked-chord and playback definitions through Harmony
 * before falling back to a words direction. When a fretboard is shown, createXml calls
 * createFrame, which uses getFretboardIndex to pick the fretboard record. The horizontal alignment
 * and a per-instrument string-count cache are static, so they are shared by all chords until
 * resetStatics clears the cache.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringIntHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class Chord extends Detail implements ChordDef {
	/**
	 * Packs the root scale number under SCALE_NUM, a 4-bit signed root alteration read from RLBITS
	 * shifted down by 8, and show/play flags; bit 14 shows the fretboard and bit 15 marks
	 * lowercase.
	 */
	private short	showPlay	= 0;
	/**
	 * Scale number in the low 5 bits, a 4-bit signed alteration in bits 8-11, and the play/show
	 * alt-bass flags.
	 */
	private short	altBass		= 0;
	private short	suffix		= 0;
	private short	posadd		= 0;
	private short	lineadd		= 0;
	private short	fbPosadd	= 0;
	private short	fbLineadd	= 0;
	private short	fbStyleID	= 0;
	/**
	 * Fret inci under FRET_INCI, with the fret-font flag in the bits outside that mask.
	 */
	private short	fbData		= 0;
	/**
	 * Capo value under CAPO_VALUE plus the local-capo flag.
	 */
	private short	capoData	= 0;
	private int		horzEdu		= 0;
	private short	chPercent	= 100;
	private short	fbPercent	= 100;

	/**
	 * Applies to every chord frame: 2 writes halign center, 0 writes halign left, and any other
	 * value writes no halign.
	 */
	private static short						chordHAlign			= 2;
	/**
	 * Semitones above A for each letter step; a missing key returns -1, and the table is locked
	 * once the static block has filled it.
	 */
	private static final StringIntHashMap		stepToFretboard		= new StringIntHashMap(-1);

	// key = FretInstrument cmper, value = number of strings
	private static final IntIntHashMap			fretInstStrings		= new IntIntHashMap(-1);

	private final Pdk							fx;
	private final Version						version;

	static {
		stepToFretboard.put("A", 0);
		stepToFretboard.put("B", 2);
		stepToFretboard.put("C", 3);
		stepToFretboard.put("D", 5);
		stepToFretboard.put("E", 7);
		stepToFretboard.put("F", 8);
		stepToFretboard.put("G", 10);
		stepToFretboard.lock();
	}

	// ctor
	Chord(Pdk fx, Version version) {
		super(fx, Extag.DT_CHORD_2010, version);
		this.fx = fx;
		this.version = version;
	}

	@Override
	public short getShowPlay() {
		return this.showPlay;
	}

	@Override
	public void setShowPlay(short showPlay) {
		this.showPlay = showPlay;
	}

	@Override
	public short getAltBass() {
		return this.altBass;
	}

	@Override
	public void setAltBass(short altBass) {
		this.altBass = altBass;
	}

	@Override
	public short getSuffix() {
		return this.suffix;
	}

	@Override
	public void setSuffix(short suffix) {
		this.suffix = suffix;
	}

	@Override
	public short getPosadd() {
		return this.posadd;
	}

	@Override
	public void setPosadd(short posadd) {
		this.posadd = posadd;
	}

	@Override
	public short getLineadd() {
		return this.lineadd;
	}

	@Override
	public void setLineadd(short lineadd) {
		this.lineadd = lineadd;
	}

	@Override
	public short getFbPosadd() {
		return this.fbPosadd;
	}

	@Override
	public void setFbPosadd(short fbPosadd) {
		this.fbPosadd = fbPosadd;
	}

	@Override
	public short getFbLineadd() {
		return this.fbLineadd;
	}

	@Override
	public void setFbLineadd(short fbLineadd) {
		this.fbLineadd = fbLineadd;
	}

	@Override
	public short getFbStyleID() {
		return this.fbStyleID;
	}

	@Override
	public void setFbStyleID(short fbStyleID) {
		this.fbStyleID = fbStyleID;
	}

	@Override
	public short getFbData() {
		return this.fbData;
	}

	@Override
	public void setFbData(short fbData) {
		this.fbData = fbData;
	}

	@Override
	public short getCapoData() {
		return this.capoData;
	}

	@Override
	public void setCapoData(short capoData) {
		this.capoData = capoData;
	}

	public int getHorzEdu() {
		return this.horzEdu;
	}

	public void setHorzEdu(int horzEdu) {
		this.horzEdu = horzEdu;
	}

	public short getChPercent() {
		return this.chPercent;
	}

	public void setChPercent(short chPercent) {
		this.chPercent = chPercent;
	}

	public short getFbPercent() {
		return this.fbPercent;
	}

	public void setFbPercent(short fbPercent) {
		this.fbPercent = fbPercent;
	}

	@Override
	public Pdk getFx() {
		return this.fx;
	}

	@Override
	public Version getChordDefVersion() {
		return this.version;
	}

	/**
	 * ORs in or clears the given mask and leaves other bits alone: setShowPlayBit((short) 16384,
	 * true) turns on bit 14 only.
	 */
	private void setShowPlayBit(short bit, boolean value) {
		if (value)
			this.showPlay |= bit;
		else
			this.showPlay &= ~bit;
	}

	private void setAltBassBit(short bit, boolean value) {
		if (value)
			this.altBass |= bit;
		else
			this.altBass &= ~bit;
	}

	@Override
	public short getRootScaleNum() {
		return (short) (this.showPlay & ShowPlay.SCALE_NUM);
	}

	/**
	 * Clears the old scale number first, then masks the argument so bits outside SCALE_NUM cannot
	 * leak into the flags.
	 */
	@Override
	public void setRootScaleNum(short scaleNum) {
		this.showPlay &= ~ShowPlay.SCALE_NUM;
		this.showPlay |= scaleNum & ShowPlay.SCALE_NUM;
	}

	/**
	 * Reads the 4-bit field as two's complement: a raw 15 is at least 8, so OR-ing 0xfff0 gives
	 * -1, while a raw 3 stays 3.
	 */
	@Override
	public short getRootAlter() {
		short alter = (short) ((this.showPlay & ShowPlay.RLBITS) >> 8);
		if (alter >= 8) {
			alter |= 0xfff0; // get the sign for negative numbers
		}
		return alter;
	}

	/**
	 * The shift puts the value at bit 8 and the mask drops the higher sign bits, so -1 is stored
	 * as all ones within the field.
	 */
	@Override
	public void setRootAlter(short alter) {
		this.showPlay &= ~ShowPlay.RLBITS;
		this.showPlay |= (alter << 8) & ShowPlay.RLBITS;
	}

	@Override
	public short getAltBassScaleNum() {
		return (short) (this.altBass & 0x1f);
	}

	@Override
	public void setAltBassScaleNum(short scaleNum) {
		this.altBass &= ~0x1f;
		this.altBass |= scaleNum & 0x1f;
	}

	/**
	 * Same sign extension as getRootAlter, applied to bits 8-11: 0xE00 gives a raw 14, which
	 * becomes -2.
	 */
	@Override
	public short getAltBassAlter() {
		short alter = (short) ((this.altBass & 0xf00) >> 8);
		if (alter >= 8) {
			alter |= 0xfff0; // get the sign for negative numbers
		}
		return alter;
	}

	/**
	 * setAltBassAlter(-2) stores (-2 << 8) & 0xf00 = 0xE00, which getAltBassAlter reads back as
	 * -2.
	 */
	@Override
	public void setAltBassAlter(short alter) {
		this.altBass &= ~0xf00;
		this.altBass |= (alter << 8) & 0xf00;
	}

	@Override
	public boolean isPlayAltBass() {
		return (this.altBass & AltBass.PLAY_ALT_BASS) != 0;
	}

	@Override
	public void setPlayAltBass(boolean playAltBass) {
		setAltBassBit(AltBass.PLAY_ALT_BASS, playAltBass);
	}

	@Override
	public boolean isPlayChord() {
		return (this.showPlay & ShowPlay.PLAY_CHORD) != 0;
	}

	@Override
	public void setPlayChord(boolean playChord) {
		setShowPlayBit(ShowPlay.PLAY_CHORD, playChord);
	}

	@Override
	public boolean isPlayRoot() {
		return (this.showPlay & ShowPlay.PLAY_ROOT) != 0;
	}

	@Override
	public void setPlayRoot(boolean playRoot) {
		setShowPlayBit(ShowPlay.PLAY_ROOT, playRoot);
	}

	@Override
	public boolean isShowAltBass() {
		return (this.altBass & AltBass.SHOW_ALT_BASS) != 0;
	}

	@Override
	public void setShowAltBass(boolean showAltBass) {
		setAltBassBit(AltBass.SHOW_ALT_BASS, showAltBass);
	}

	@Override
	public boolean isShowFretboard() {
		return (this.showPlay & 0x4000) != 0;
	}

	@Override
	public void setShowFretboard(boolean showFretboard) {
		setShowPlayBit((short) 16384, showFretboard);
	}

	@Override
	public boolean isShowRoot() {
		return (this.showPlay & ShowPlay.SHOW_ROOT) != 0;
	}

	@Override
	public void setShowRoot(boolean showRoot) {
		setShowPlayBit(ShowPlay.SHOW_ROOT, showRoot);
	}

	@Override
	public boolean isShowSuffix() {
		return (this.showPlay & ShowPlay.SHOW_SUFFIX) != 0;
	}

	@Override
	public void setShowSuffix(boolean showSuffix) {
		setShowPlayBit(ShowPlay.SHOW_SUFFIX, showSuffix);
	}

	/**
	 * ~0x7fff leaves only bit 15 of the short, the same bit that setLowercase writes as (short)
	 * -32768.
	 */
	@Override
	public boolean isLowercase() {
		return (this.showPlay & ~0x7fff) != 0;
	}

	@Override
	public void setLowercase(boolean lowercase) {
		setShowPlayBit((short) -32768, lowercase);
	}

	@Override
	public short getFretInci() {
		return (short) (this.fbData & FbData.FRET_INCI);
	}

	@Override
	public void setFretInci(short fretInci) {
		this.fbData &= ~FbData.FRET_INCI;
		this.fbData |= fretInci & FbData.FRET_INCI;
	}

	/**
	 * True when any bit outside FRET_INCI is set, which covers the bit that setUseFretFont turns
	 * on.
	 */
	@Override
	public boolean isUseFretFont() {
		return (this.fbData & ~FbData.FRET_INCI) != 0;
	}

	/**
	 * The compound OR narrows 0xffff8000 back to the short's 16 bits, so only bit 15 is set;
	 * turning the flag off keeps just the FRET_INCI bits.
	 */
	@Override
	public void setUseFretFont(boolean useFretFont) {
		if (useFretFont)
			this.fbData |= 0xffff8000;
		else
			this.fbData &= FbData.FRET_INCI;
	}

	@Override
	public short getCapoValue() {
		return (short) (this.capoData & CapoData.CAPO_VALUE);
	}

	@Override
	public void setCapoValue(short capoValue) {
		this.capoData &= ~CapoData.CAPO_VALUE;
		this.capoData |= capoValue & CapoData.CAPO_VALUE;
	}

	@Override
	public boolean isUseLocalCapo() {
		return (this.capoData & CapoData.USE_LOCAL_CAPO) != 0;
	}

	@Override
	public void setUseLocalCapo(boolean useLocalCapo) {
		if (useLocalCapo)
			this.capoData |= CapoData.USE_LOCAL_CAPO;
		else
			this.capoData &= ~CapoData.USE_LOCAL_CAPO;
	}

	/**
	 * Returns a frame element for the chord's fretboard, or null when the fretboard record, fret
	 * group or instrument string count cannot be loaded, when strings or frets are not positive,
	 * or when the frame notes cannot be built. root is the harmony root element that createXml has
	 * already built, and its step and alter choose the fretboard record. Any exception is rethrown
	 * wrapped with the method name.
	 */
	private static Element createFrame(ChordDef chord, Document doc, Element root, short system, short inst, boolean saveUnplayed,
			MeasureMetrics measureMetrics, Version version) {
		try {
			short cmper1 = chord.getSuffix();
			// The record number combines fret inci and pitch index: fret inci 1 with root D# gives
			// 1 * 16 + 6 = 22.
			short cmper2 = (short) (chord.getFretInci() * 16 + Chord.getFretboardIndex(root));
			// A suffix of 0 selects record -3 for lowercase chords and -2 otherwise.
			if (chord.getSuffix() == 0) { // no special suffix
				cmper1 = chord.isLowercase() ? (short) -3 : (short) -2;
			}
			Pdk fx = chord.getFx();
			Fretboard fb = new Fretboard(fx);
			FretGroup fg = new FretGroup(fx, version);
			boolean ok = fb.load(cmper1, cmper2);
			if (ok) {
				ok = fg.load(cmper1, chord.getFretInci());
			}
			if (!ok) {
				return null;
			}
			FretStyle ft = null;
			boolean ftOK = false;
			// Cached string count per fret instrument, where -1 means not cached yet. A failed
			// load leaves the count negative and uncached, so the frame is refused below and the
			// load is tried again on the next call.
			int strings = Chord.fretInstStrings.get(fg.getFretInstID());
			if (strings < 0) {
				FretInstrument fi = new FretInstrument(fx, version);
				ok = fi.load(fg.getFretInstID());
				if (ok) {
					strings = fi.getNoOfStrings();
					Chord.fretInstStrings.put(fg.getFretInstID(), strings);
				}
			}
			int frets = fb.getNumFrets();
			if ((strings <= 0) || (frets <= 0)) {
				return null;
			}
			Element frame = doc.createElement("frame");
			Element frameStrings = DomTools.createTextElement(doc, "frame-strings", strings);
			Element frameFrets = DomTools.createTextElement(doc, "frame-frets", frets);
			frame.appendChild(frameStrings);
			frame.appendChild(frameFrets);
			// first-fret is written only for fret numbers of 1 or more. Its text and location
			// attributes need the fret style to load, and a loaded style is kept for the valign
			// step below.
			if (fb.isShowNum()) {
				int first = fb.getFretNum();
				if (first >= 1) {
					Element firstFret = DomTools.createTextElement(doc, "first-fret", first);
					ft = new FretStyle(fx, version);
					ftOK = ft.load(chord.getFbStyleID());
					if (ftOK) {
						String firstFretText = first + ft.getFretNumText();
						firstFret.setAttribute("text", firstFretText);
						boolean firstFretLeft = ft.isFretNumTextLeft(strings);
						firstFret.setAttribute("location", firstFretLeft ? "left" : "right");
					}
					frame.appendChild(firstFret);
				}
			}
			boolean frameOK = fb.createFrameNotes(frame, strings, saveUnplayed);
			if (!frameOK) {
				return null;
			}
			double etRelativeX = chord.getFbPosadd();
			// Vertical placement needs a system above 0 and nonzero metrics; without them only
			// relative-x and halign are written. default-y sums the fretboard baseline offset for
			// the system and instrument with both the fretboard and chord line adds.
			if ((system > 0) && (measureMetrics != null) && (measureMetrics.isNonZero())) {
				FretboardBaseline gl = new FretboardBaseline(fx, chord.getChordDefVersion());
				double etDefaultY = gl.getTotalOffset(system, inst) + chord.getFbLineadd() + chord.getLineadd();
				etRelativeX *= measureMetrics.getAdjustX();
				etDefaultY = Position.adjustDefaultY(etDefaultY, measureMetrics, true);
				DomTools.addDefaultY(frame, etDefaultY);
				// Reuses the style already loaded for first-fret when there was one.
				if (ft == null) {
					ft = new FretStyle(fx, version);
					ftOK = ft.load(chord.getFbStyleID());
				}
				if (ftOK) {
					String frameVAlign = ft.getFrameVAlign(frets);
					if (frameVAlign.length() > 0) {
						frame.setAttribute("valign", frameVAlign);
					}
				}
			}
			DomTools.addRelativeX(frame, etRelativeX, 6);
			if (Chord.chordHAlign == 2) {
				frame.setAttribute("halign", "center");
			} else if (Chord.chordHAlign == 0) {
				frame.setAttribute("halign", "left");
			}
			return frame;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Chord createFrame");
		}
	}

	static short getChordHAlign() {
		return Chord.chordHAlign;
	}

	static void setChordHAlign(short chordHAlign) {
		Chord.chordHAlign = chordHAlign;
	}

	/**
	 * Maps a harmony root element to a pitch index from 0 to 11, counted in semitones from A, and
	 * returns 0 when the element or its root-step is missing. The alter is added and the sum
	 * wrapped: G with alter 2 gives 12 and then 0, and A with alter -1 gives -1 and then 11.
	 */
	static short getFretboardIndex(Element root) {
		try {
			if (root == null) {
				return 0;
			}
			Element rootStep = DomTools.getFirstOfAll(root, "root-step");
			Element rootAlter = DomTools.getFirstOfAll(root, "root-alter");
			if (rootStep == null) {
				return 0;
			}
			String step = DomTools.getText(rootStep);
			short fbIndex = (short) Chord.stepToFretboard.get(step);
			short alter = 0;
			if (rootAlter != null) {
				alter = DomTools.getShortText(rootAlter);
			}
			fbIndex += alter;
			while (fbIndex > 11) {
				fbIndex -= 12;
			}
			while (fbIndex < 0) {
				fbIndex += 12;
			}
			return fbIndex;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Chord getFretboardIndex");
		}
	}

	/**
	 * Builds a harmony element, or a direction holding words when no harmony definition matches,
	 * and tags it with displayStaff. Returns null when Pitch yields no root or when the words
	 * fallback would have no suffix. Any exception is rethrown wrapped with the method name.
	 */
	static Element createXml(ChordDef chord, Document doc, PartToXml part, short inst, int displayStaff, boolean saveUnplayed,
			MeasureMetrics measureMetrics, boolean simplifySpelling, boolean italicizeCapo, Version version) {
		try {
			// The alternate type and the optional italic apply only to a local capo whose value is
			// positive.
			boolean useCapo = (chord.isUseLocalCapo() && (chord.getCapoValue() > 0));
			boolean italicize = italicizeCapo && useCapo;
			// displayStaff is 1-based, but the part's show queries take a 0-based index; a
			// displayStaff of 0 or less maps to 0.
			short partStaff = (short) ((displayStaff > 0) ? displayStaff - 1 : 0);
			Element xmlChord = doc.createElement("harmony");
			if (!part.isShowChords(partStaff)) {
				xmlChord.setAttribute("print-object", "no");
			}
			if (useCapo) {
				xmlChord.setAttribute("type", "alternate");
				if (italicize) {
					xmlChord.setAttribute("font-style", "italic");
				}
			}
			Pdk fx = chord.getFx();
			Pitch pitch = new Pitch();
			Element root = pitch.createXmlRoot(doc, chord, part, simplifySpelling);
			if (root == null) {
				return null;
			}
			xmlChord.appendChild(root);
			Element bass = null;
			if (chord.isShowAltBass()) {
				bass = pitch.createXmlBass(doc, chord, part, simplifySpelling);
			}
			short systemCmper = part.getParent().getSystemNumber();
			Element frame = null;
			// A frame needs both the chord's and the staff's fretboard flags, and it is skipped
			// when the fretboard is drawn with a fret font.
			if (chord.isShowFretboard() && part.isShowFretboards(partStaff)) {
				boolean fretFont = chord.isUseFretFont();
				if (!fretFont) {
					frame = createFrame(chord, doc, root, systemCmper, inst, saveUnplayed, measureMetrics, version);
				}
			}
			Harmony harmony = new Harmony(fx, part.getVersion());
			Harmony harmonyStack = new Harmony(fx, part.getVersion());
			// Lookup order: the suffix table first, then the stacked-chord split below, then
			// playback data.
			boolean harmonyFound = harmony.loadFromFinaleSuffix(chord.getSuffix(), chord.isLowercase(), chord.isShowSuffix());
			String suffixName = harmony.getSuffixName();
			boolean stackingUsed = false;
			String stackRootStep = "";
			int stackRootAlter = 0;
			// The split is tried only when the suffix is unknown and no alt bass is shown, because
			// the text after the slash is then parsed as a second chord.
			if (!harmonyFound && (bass == null)) {
				int slashIndex = suffixName.indexOf('/'); // are we combining two chords?
				if (slashIndex >= 0) {
					String stackSuffix1 = suffixName.substring(0, slashIndex);
					String stackSuffix2 = suffixName.substring(slashIndex + 1);
					if (!stackSuffix2.isEmpty()) {
						// Example: suffix 7/Bb9 gives first suffix 7, stack root B with alter -1,
						// and second suffix 9. A lowercase letter is upper-cased, and a second
						// part that does not start with A-G is passed on whole with no root.
						char stackRootCandidate = stackSuffix2.charAt(0);
						if ((stackRootCandidate >= 'A') && (stackRootCandidate <= 'G')) {
							stackRootStep = Character.toString(stackRootCandidate);
						} else if ((stackRootCandidate >= 'a') && (stackRootCandidate <= 'g')) {
							stackRootStep = Character.toString(Character.toUpperCase(stackRootCandidate));
						}
						if (!stackRootStep.isEmpty()) {
							stackSuffix2 = stackSuffix2.substring(1);
							if (!stackSuffix2.isEmpty()) {
								char accidentalCandidate = stackSuffix2.charAt(0);
								if (accidentalCandidate == 'b') {
									stackRootAlter = -1;
								} else if (accidentalCandidate == '#') {
									stackRootAlter = 1;
								}
								if (stackRootAlter != 0) {
									stackSuffix2 = stackSuffix2.substring(1);
								}
							}
						}
						boolean stackingUsed1 = harmony.loadFromStackedChordWorkaround(stackSuffix1, chord.isLowercase());
						// harmonyStack is loaded from the same suffix before its second part is
						// applied, and stacking counts only when both parts load.
						harmonyStack.loadFromFinaleSuffix(chord.getSuffix(), chord.isLowercase(), chord.isShowSuffix());
						boolean stackingUsed2 = harmonyStack.loadFromStackedChordWorkaround(stackSuffix2, chord.isLowercase());
						stackingUsed = stackingUsed1 && stackingUsed2;
						harmonyFound = stackingUsed;
					}
				}
			}
			if (!harmonyFound) { // not found, so try Finale playback info
				harmonyFound = harmony.loadFromFinalePlayback(chord.getSuffix());
			}
			Element words = null;
			if (harmonyFound) {
				// Stacked chords write the first harmony and then the stacked part with its own
				// root. Otherwise the bass goes before the first degree element, or at the end
				// when there is none, because insertBefore with a null reference appends.
				if (stackingUsed) {
					harmony.loadXml(xmlChord, false);
					harmonyStack.loadStackedXml(xmlChord, stackRootStep, stackRootAlter);
				} else {
					harmony.loadXml(xmlChord, false);
					if (bass != null) {
						Element ref = DomTools.getFirstChild(xmlChord, "degree");
						xmlChord.insertBefore(bass, ref);
					}
				}
				if (!harmony.isLoadedFromSuffix()) {
					DomTools.logError(xmlChord, "Using playback definition for chord suffix \"" + suffixName + "\" in part "
							+ part.getPartID() + ", measure " + part.getMeasureToXml().getMeasureNumberAttribute());
				}
			} else if (frame != null) { // no suffix needed with a frame
				harmony.loadUnknownXml(xmlChord);
				if (bass != null) {
					xmlChord.appendChild(bass);
				}
				if (!suffixName.isEmpty()) {
					DomTools.logError(xmlChord, "Unrecognized chord suffix \"" + suffixName + "\" exported as none harmony in part "
							+ part.getPartID() + ", measure " + part.getMeasureToXml().getMeasureNumberAttribute());
				}
			} else { // no definition, so use words
				// Without a suffix there is no text to print, so no element is made.
				if (suffixName.isEmpty()) {
					return null;
				}
				String chordFontName = Harmony.getChordFont().getFontName();
				boolean textChordFont = FinaleFont.isTextFont(chordFontName) || FinaleFont.isMusicTextFont(chordFontName);
				StringBuffer chordWords = new StringBuffer();
				// The text is the root step and alter, then the suffix, then a slash and the bass:
				// for example, root C, suffix m7 and bass G give Cm7/G.
				if (chord.isShowRoot()) {
					Element rootStep = DomTools.getFirstOfAll(root, "root-step");
					if (rootStep != null) {
						chordWords.append(DomTools.getText(rootStep));
						Element rootAlter = DomTools.getFirstOfAll(root, "root-alter");
						if (rootAlter != null) {
							chordWords.append(DomTools.getAlterText(rootAlter));
						}
					}
				}
				if (chord.isShowSuffix()) {
					chordWords.append(suffixName);
				}
				if (bass != null) {
					Element bassStep = DomTools.getFirstOfAll(bass, "bass-step");
					if (bassStep != null) {
						chordWords.append('/');
						chordWords.append(DomTools.getText(bassStep));
						Element bassAlter = DomTools.getFirstOfAll(bass, "bass-alter");
						if (bassAlter != null) {
							chordWords.append(DomTools.getAlterText(bassAlter));
						}
					}
				}
				// xmlChord is replaced here, so print-object, type and font-style set on the
				// harmony above are not carried over; only italics are reapplied, to the words
				// below.
				xmlChord = doc.createElement("direction");
				Element directionType = doc.createElement("direction-type");
				DomTools.logError(directionType, "Unrecognized chord suffix \"" + suffixName + "\" exported as text in part "
						+ part.getPartID() + ", measure " + part.getMeasureToXml().getMeasureNumberAttribute());
				words = DomTools.createTextElement(doc, "words", chordWords.toString(), true);
				// Font, italic and justify attributes are left out when isSaveToVersion10 holds.
				if (!part.getParent().isSaveToVersion10()) {
					if (textChordFont) {
						Harmony.addXmlFont(words);
					} else {
						DomTools.setTextAttribute(words, "font-family", Harmony.getChordFont().getFontName(), false);
					}
					if (italicize) {
						words.setAttribute("font-style", "italic");
					}
					if (part.getParent().getChordHAlign() == 2) {
						words.setAttribute("justify", "center");
					}
				}
				directionType.appendChild(words);
				xmlChord.appendChild(directionType);
			}
			// Position goes on the harmony itself or, for the text fallback, on the words element.
			boolean usingHarmony = xmlChord.getTagName().equals("harmony");
			// The offset is shifted by 12 before scaling: posadd 30 gives 18, and an adjustX of
			// 0.5 then gives 9.
			double etRelativeX = chord.getPosadd() - 12;
			if (measureMetrics != null && measureMetrics.isNonZero()) {
				ChordBaseline cl = new ChordBaseline(fx, chord.getChordDefVersion());
				// default-y is the chord baseline offset for the system and instrument plus the
				// chord's lineadd, then adjusted by the measure metrics.
				double etDefaultY = cl.getTotalOffset(systemCmper, inst) + chord.getLineadd();
				etRelativeX *= measureMetrics.getAdjustX();
				etDefaultY = Position.adjustDefaultY(etDefaultY, measureMetrics, true);
				if (usingHarmony) {
					DomTools.addDefaultY(xmlChord, etDefaultY);
				} else {
					DomTools.addDefaultY(words, etDefaultY);
				}
			}
			if (usingHarmony) {
				DomTools.addRelativeX(xmlChord, etRelativeX, 24);
			} else {
				DomTools.addRelativeX(words, etRelativeX, 24);
			}
			// The frame goes last and only into a harmony; the text fallback drops it.
			if ((frame != null) && usingHarmony) {
				xmlChord.appendChild(frame);
			}
			// Font sizes scale by adjustY unless the chord font is absolute.
			if ((measureMetrics != null) && measureMetrics.isUseAdjustY() && !Harmony.getChordFont().isAbsolute()) {
				DomTools.scaleFontSize(xmlChord, measureMetrics.getAdjustY());
			}
			DomTools.appendStaff(xmlChord, displayStaff);
			return xmlChord;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Chord createXml");
		}
	}

	/**
	 * Clears only the string-count cache; chordHAlign keeps its last value.
	 */
	static void resetStatics() {
		Chord.fretInstStrings.clear();
	}
}
