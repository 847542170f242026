package com.talvovia.finaletools;

import com.talvovia.fonttools.MusicFont;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

final class MeasureFromXml {
	/** Finale version for this document */
	private final Version version;

	/** Run-time options and preferences */
	private final FinaleFromXml importer;

	/** Finale document object */
	private final Pdk fx;

	/** MusicXML part being loaded */
	private final PartFromXml part;

	/** Musicxml measure being loaded */
	private final Element measure;

	/** Staves count in current measure */
	private final short staves;

	/** Maximum layers in a Finale document */
	private final int MAX_LAYERS;

	/** Used to parse and store pitch data */
	private Pitch pitch;

	/** Number of the measure being loaded */
	private final short measureIndex;

	/** True if at least one accidental with parenthesis has been noted */
	private boolean hasParenAcci = false;

	/** True if accidental is used in this measure */
	private boolean hasAccidental = false;

	/** Cross staff notation */
	private InputCrossStem crossStem;

	/** Beam count of previous entry */
	private int beamsLastEntry = 0;

	/** Counts arpeggiate occurrences in current entry */
	private int arpeggiateCount;

	/**
	 * Counts non-arpeggiate occurrences (ArpeggioSpecial) in current entry
	 */
	private int nonArpeggiateCount;

	/** True if current entry has a split stem */
	private boolean entrySplitStem;

	/** Stem direction in current entry as found in musicxml */
	private String entryStemXml;

	/**
	 * Stem direction in current entry, expressed symbolically as used in
	 * Finale. This will be equal to entryStemXml if there is no need for
	 * freezing.
	 */
	private String entryStemFinale;

	/** Tgf record being currently loaded */
	private Tgf tgf;

	/** Current XmlEvent object */
	private XmlEvent event;

	/** Entry record for current XmlEvent */
	private Entry entry;

	/** Entry index for current Entry within current layer, zero-based */
	private short entryIndex;

	/** Beam level of a secondary beam break in current entry, zero if none */
	private int secBeamBreakLevel;

	/** Number of layers per staff in this measure */
	private int[] layerCount;

	/** Number of visible layers per staff in this measure */
	private int[] visibleLayerCount;

	/** Tuplet status */
	private TupletFromXml tupletStatus;

	/** Note record for current Entry */
	private Note note;

	/** Note index within a chord, zero-based */
	private short noteIndex;

	/** Interleaved grace notes EDU length */
	private short appoggiaturaEdu;

	/** True if the pending appoggiatura timing has been applied */
	private boolean appoggiaturaDone;

	/**
	 * Constructor.
	 *
	 * @param fx
	 *            Document object
	 * @param part
	 *            PartFromXml object representing part being loaded
	 * @param measure
	 *            measure Node to be loaded
	 * @param measureIndex
	 *            Measure number
	 */
	MeasureFromXml(Pdk fx, PartFromXml part, Element measure, short measureIndex) {
		this.fx = fx;
		this.MAX_LAYERS = fx.getMaxLayers();
		this.part = part;
		this.importer = part.getParent();
		this.measure = measure;
		this.measureIndex = measureIndex;
		this.version = part.getVersion();
		this.staves = part.getStaves();
		this.pitch = new Pitch();
		this.crossStem = new InputCrossStem();
		this.layerCount = new int[staves];
		this.visibleLayerCount = new int[staves];
		this.tupletStatus = new TupletFromXml(staves, MAX_LAYERS);
		this.entryStemXml = "";
		this.entryStemFinale = "";
		this.entrySplitStem = false;
		this.tgf = null;
		this.entry = null;
		this.entryIndex = -1;
		this.note = null;
		this.noteIndex = -1;
		this.event = null;
		this.beamsLastEntry = 0;
		this.secBeamBreakLevel = 0;
		this.arpeggiateCount = 0;
		this.nonArpeggiateCount = 0;
		this.appoggiaturaEdu = 0;
		this.appoggiaturaDone = false;
	}

	/**
	 * Return score format version.
	 *
	 * @return Version object
	 */
	Version getVersion() {
		return version;
	}

	/**
	 * Checks if there is a steal-time-following attribute for the current grace
	 * note in the DocumentObjectModel.
	 *
	 * @param data
	 *            grace note XML data
	 * @return EDUs stolen from the note following the grace note, or 0 if none
	 */
	private short checkAppoggiatura(Element data) {
		try {
			Element grace = DomTools.getFirstChildWithAttr(data, "grace",
					"steal-time-following");
			if (grace == null) {
				return 0;
			}

			int stealTime = DomTools.getIntAttribute(grace,
					"steal-time-following");
			if (stealTime == 0) {
				return 0;
			}

			// If the grace note is the last element of the measure there is nothing to steal from,
			// so 0 is returned.
			Element next = DomTools.nextElementSibling(data);
			if (next == null) {
				return 0;
			}
			// Is this grace note followed by a non-grace note?
			NodeList list = next.getChildNodes();
			int len = list.getLength();
			for (int i = 0; i < len; i++) {
				Node node = list.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					String tagName = ((Element) node).getTagName();
					// Time is stolen only from a plain following note. A following grace note,
					// rest, chord note or cue note cancels it.
					if (tagName.equals("grace") || tagName.equals("rest")
							|| tagName.equals("chord") || tagName.equals("cue")) {
						return 0;
					}
				}
			}

			int durVal = DomTools.getDuration(next);
			int edu = Duration.getEdus(durVal, part.getDivisions());

			// A steal value of 33 or 66 is treated as exactly one or two thirds. For example, 1024
			// EDUs gives 341 or 683, not 338 or 676. Any other value is a plain percentage, so 50
			// on 1024 gives 512.
			if (stealTime == 33) {
				return (short) Math.round(edu / 3.0);

			} else if (stealTime == 66) {
				return (short) Math.round((edu * 2) / 3.0);
			}

			return (short) Math.round((edu * stealTime) / 100.0);

		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"MeasureFromXml checkAppoggiatura");
		}
	}

	/**
	 * Checks beam info in the current entry to flag transverse beams versus
	 * cross-staff beams, if any.
	 *
	 * @param data
	 *            entry note or rest data
	 * @param isGrace
	 *            true if current entry has a grace note
	 * @param isRest
	 *            true if current element is not a note/chord
	 * @return true if current entry starts a beam
	 */
	private boolean checkBeams(Element data, boolean isGrace, boolean isRest) {
		try {

			boolean beamBit = false;

			if (part.isNoBeams()) {
				if (!isGrace) {
					// When beams are ignored, a non-grace entry starts a beam only when it falls
					// exactly on a beat division.
					beamBit = (event.getStart() % part.getDivBeat()) == 0;
				}
				crossStem.setBeamIndex((short) 0);
				crossStem.setCrossed(false);
				beamsLastEntry = 0;
				return beamBit;
			}

			if (!isGrace) {
				beamBit = true;
			}
			NodeList list = data.getElementsByTagName("beam");
			int len = list.getLength();
			if (len != 0) {
				boolean continuingPrimaryBeam = false;
				for (int i = 0; i < len; i++) {
					String beamType = DomTools.getText(list.item(i)).trim()
							.toLowerCase();
					if (beamType.equals("continue") || beamType.equals("end")
							|| beamType.equals("backward hook")) {
						// Only a "continue" on the first beam level marks the entry as inside an
						// existing primary beam.
						if (i == 0 && beamType.equals("continue")) {
							continuingPrimaryBeam = true;
						}
						beamBit = false;
					}
					if (continuingPrimaryBeam && beamType.equals("begin")) {
						// A "begin" at a lower level than the previous entry's beam count, while
						// the primary beam continues, is treated as a secondary beam break. Only
						// the first such level per entry is recorded.
						if (secBeamBreakLevel == 0 && i < beamsLastEntry) {
							// a secondary beam break
							secBeamBreakLevel = i;
							break;
						}
					}
					if (beamBit) {
						crossStem.setBeamIndex(entryIndex);
						crossStem.setBeamStaff(event.getDisplayStaff());
						crossStem.setCrossed(false);
						// An entry on a staff that crossed before this beam started assumes a down
						// base stem.
						if (crossStem.getCrossStaffIndex() < crossStem
								.getBeamIndex()) {
							crossStem.setBaseStem("down");
						}
					}
				}
				beamsLastEntry = len;
			} else {
				// With no beam element, a rest shorter than 1024 EDUs keeps the entry from
				// starting a beam. Any other entry resets the beam tracking to -1.
				if (isRest && entry.getDura() < 1024) {
					// short rests without beam elements do not start a beam
					beamBit = false;
				} else {
					crossStem.setBeamIndex((short) -1);
					crossStem.setCrossed(false);
				}
			}

			return beamBit;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml checkBeams");
		}
	}

	/**
	 * Checks the current entry for a stem tag, and inserts default stem if one
	 * is not found. Updates stem information in entry-level variables for this
	 * measure.
	 *
	 * @param data
	 *            the Node being loaded
	 */
	private void checkEntryStem(Element data) {
		try {

			entrySplitStem = false;
			Element stem = DomTools.getFirstChild(data, "stem");
			if (stem == null) {
				Stemming stemming = new Stemming(fx, part, version);
				Element instrument = DomTools.getFirstOfAll(data, "instrument");
				if (instrument != null) {
					stemming.setInstrument(DomTools.getText(instrument));
				}
				entryStemXml = "";
				entryStemFinale = stemming.defaultStem(tgf, null, entryIndex,
						event.getStaff());

			} else {
				entryStemXml = DomTools.getText(stem);
				entryStemFinale = entryStemXml;
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml checkEntryStem");
		}
	}

	/**
	 * Checks stems in the current layer for the freeze stem flag, and confirms
	 * that they should really be frozen.
	 *
	 * @param tgf
	 *            Tgf object to adjust.
	 * @param gf
	 *            score manager object containing freeze stem flags.
	 * @param staff
	 *            zero-based staff
	 * @return true if any stem flag was changed
	 */
	private boolean checkFrozenStems(Tgf tgf, Gfhold gf, int staff) {
		try {

			Stemming stemming = new Stemming(fx, part, version);
			LayerPrefs prefs = importer.getLayerPrefs(tgf.getLayer());
			String layerStem = prefs.defaultStem(layerCount[staff],
					visibleLayerCount[staff]);
			boolean changed = false;

			for (short i = 0; i < tgf.getNumEntries(); i++) {
				Entry checkEntry = tgf.getEntry(i);
				// A frozen stem that matches what default stemming would choose anyway is
				// unfrozen. Only entries where the freeze actually changes the result keep it.
				if (checkEntry.isFreezeStem()) {
					String freezeStemVal = checkEntry.getFrozenStem();
					stemming.entryStem(tgf, gf, i, staff, layerStem, true,
							false);
					String finaleStemVal = stemming.getFinaleStem();
					if (freezeStemVal.equals(finaleStemVal)) {
						checkEntry.setFreezeStem(false);
						changed = true;
					}
				}
			}

			return changed;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml checkFrozenStems");
		}
	}

	/**
	 * Records the beam stem, checks for cross-staff beam stems, and sets the
	 * stem flags of the current entry. Should only be called after
	 * cross_staff flag is checked and set.
	 *
	 * @param beamBit
	 *            set to true if current entry is beamed
	 */
	private void checkStems(boolean beamBit) {
		try {

			if (beamBit) {
				crossStem.setBeamStem(entryStemXml);
			}

			// A non-beam-starting entry in a tracked beam, whose stem differs from the beam's and
			// which sits on another display staff, turns the beam cross-staff.
			if (!beamBit && crossStem.getBeamIndex() >= 0) {
				if (!crossStem.getBeamStem().equals(entryStemXml)
						&& crossStem.getBeamStaff() != event.getDisplayStaff()) {
					if (!crossStem.isCrossed()) {
						// If the beam's stem differs from the assumed base, every earlier entry of
						// the beam gets its stem reversed. This happens once, when the beam first
						// becomes crossed.
						if (!crossStem.getBeamStem().equals(
								crossStem.getBaseStem())) {
							// originally visible up/down stems and now reversed
							if (crossStem.getBaseStem().equals("up")) {
								// force down stems till now
								for (short i = crossStem.getBeamIndex(); i < entryIndex; i++) {
									Entry beamEntry = tgf.getEntry(i);
									if (beamEntry != null) {
										beamEntry.setUpstemBit(true);
										beamEntry.setReverseUpstem(true);
									}
								}
							} else {
								// force up stems till now
								for (short i = crossStem.getBeamIndex(); i < entryIndex; i++) {
									Entry beamEntry = tgf.getEntry(i);
									if (beamEntry != null) {
										beamEntry.setUpstemBit(false);
										beamEntry.setReverseDownstem(true);
									}
								}
							}
						}
						crossStem.setCrossed(true);
					}
				}
			}

			// Cross-staff entries always get a frozen stem, so later stemming cannot undo the
			// direction chosen here.
			if (crossStem.isCrossed()) {
				// freeze stem direction when cross-staff
				if (entryStemXml.equals("double")) {
					entry.setFreezeStem(true);
					entry.setDoubleStem(true);
				} else if (crossStem.getBaseStem().equals("up")) {
					if (entryStemXml.equals("up")) {
						entry.setFreezeStem(true);
						entry.setUpstemBit(true);
					} else if (entryStemXml.equals("down")) {
						entry.setFreezeStem(true);
						entry.setUpstemBit(true);
						entry.setReverseUpstem(true);
					}
				} else {
					if (entryStemXml.equals("up")) {
						entry.setFreezeStem(true);
						entry.setUpstemBit(false);
						entry.setReverseDownstem(true);
					} else if (entryStemXml.equals("down")) {
						entry.setFreezeStem(true);
						entry.setUpstemBit(false);
					}
				}

			} else {
				LayerPrefs prefs = importer.getLayerPrefs(event.getLayer());
				String layerStem = prefs.defaultStem(
						layerCount[event.getStaff()],
						visibleLayerCount[event.getStaff()]);
				if (entryStemXml.equals("up")) {
					entry.setUpstemBit(true);
					// A non-crossed stem is frozen only on beam-starting entries whose direction
					// differs from the layer default.
					if (!entryStemXml.equals(layerStem) && beamBit) {
						entry.setFreezeStem(true);
					}
				} else if (entryStemXml.equals("down")) {
					entry.setUpstemBit(false);
					if (!entryStemXml.equals(layerStem) && beamBit) {
						entry.setFreezeStem(true);
					}
				} else if (entryStemXml.equals("double")) {
					entry.setDoubleStem(true);
				} else if (entryStemXml.length() == 0 && entry.isGraceNote()) {
					// grace notes without a stem element get an up stem
					entry.setUpstemBit(true);
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml checkStems");
		}
	}

	/**
	 * Gets an articulation as specified, creating from default if required.
	 *
	 * @param firstChoice
	 *            main choice articulation
	 * @param secondChoice
	 *            backup choice articulation
	 * @param smuflName
	 *            true when specifying SMuFL font character name, false when specifying
	 *            Finale glyph name
	 * @return an articulation
	 */
	private Articulation getArticulation(String firstChoice,
			String secondChoice, boolean smuflName) {
		try {

			Map<String, Articulation> articulations = importer
					.getArticulations();
			// SMuFL articulations are cached under a "smufl-" prefix, so they never clash with
			// Finale glyph names.
			String firstSearchChoice = smuflName ? "smufl-" + firstChoice
					: firstChoice;
			if (articulations.containsKey(firstSearchChoice)) {
				return articulations.get(firstSearchChoice);
			}
			Articulation artic = new Articulation(fx, version);
			DefaultFontPrefs articFont = importer.getArticulationFont();
			if (!smuflName && (firstChoice.startsWith("fingering")
					|| firstChoice.startsWith("pluck"))) {
				// fingering and pluck use the text font
				articFont = importer.getTextFont();
			}
			boolean ok = artic.createDefinition(firstChoice, articFont, smuflName);
			if (ok) {
				articulations.put(artic.getMainName(), artic);
				return artic;
			}
			// An empty second choice means no fallback, and null is returned.
			if (secondChoice.length() == 0) {
				return null;
			}
			String secondSearchChoice = smuflName ? "smufl-" + secondChoice
					: secondChoice;
			if (articulations.containsKey(secondSearchChoice)) {
				return articulations.get(secondSearchChoice);
			}
			artic = new Articulation(fx, version);
			ok = artic.createDefinition(secondChoice, articFont, smuflName);
			if (!ok) {
				return null;
			}
			articulations.put(artic.getMainName(), artic);
			return artic;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml getArticulation");
		}
	}

	/**
	 * Gets an articulation as specified, creating default if necessary.
	 *
	 * @param firstChoice the name to search first
	 * @param smuflName true when specifying SMuFL font character name, false when specifying
	 *            Finale glyph name
	 * @return Articulation
	 */
	private Articulation getArticulation(String firstChoice, boolean smuflName) {
		return getArticulation(firstChoice, "", smuflName);
	}

	/**
	 * Loads a non-Finale articulation as ArticulationDetail.
	 *
	 * @param element
	 *            Element containing articulation
	 * @param stem
	 *            Entry stem direction
	 */
	private void loadOtherNotation(Element element, String stem) {
		try {

			String smuflName = element.getAttribute("smufl");

			if (smuflName.isEmpty()) {
				return;
			}

			String placement = element.getAttribute("placement");

			int relativeX = DomTools.getIntAttribute(element, "relative-x");
			relativeX = (int) (relativeX * Position.getEvpuFactor());
			int relativeY = DomTools.getIntAttribute(element, "relative-y");
			relativeY = (int) (relativeY * Position.getEvpuFactor());

			Articulation artic = getArticulation(smuflName, true);
			if (artic != null) {
				ArticulationDetail im = artic.createDetail(entry.getEntnum(),
						placement, stem, relativeX, relativeY);
				if (im != null) {
					entry.setArticulation(true);
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadOtherNotation");
		}
	}

	/**
	 * Loads non-Finale accidental mark as ArticulationDetail.
	 *
	 * @param element
	 *            Element containing articulation
	 * @param stem
	 *            Entry stem direction
	 */
	private void loadAccidentalMark(Element element, String stem) {
		try {
			String thisName = DomTools.getText(element);
			String indexName = thisName;
			if (element.getAttribute("parentheses").equals("yes")) {
				indexName += " paren";
			}

			String placement = element.getAttribute("placement");

			int xOffset = DomTools.getIntAttribute(element, "default-x");
			xOffset += DomTools.getIntAttribute(element, "relative-x");
			xOffset = (int) (xOffset * Position.getEvpuFactor());
			int relativeY = DomTools.getIntAttribute(element, "relative-y");
			relativeY = (int) (relativeY * Position.getEvpuFactor());

			Articulation artic = getArticulation(indexName, thisName, false);
			if (artic != null) {
				ArticulationDetail im = artic.createDetail(entry.getEntnum(),
						placement, stem, xOffset, relativeY);
				if (im != null) {
					entry.setArticulation(true);
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadAccidentalMark");
		}
	}

	/**
	 * Loads a percussion or SMuFL accidental modification.
	 *
	 * @param element
	 *            XML data
	 */
	private void loadAccidentalMods(Element element) {
		try {

			Element accidental = DomTools.getFirstOfAll(element, "accidental");
			if (accidental == null) {
				return;
			}

			String accText = DomTools.getText(accidental);
			if (Accidental.isMusicFontAccidental(accText)) {
				return;
			}

			int symbol = importer.getPercussionAccidentalChar(accText);
			if (symbol > 0) {
				AccidentalMods ah = new AccidentalMods(fx, version);
				ah.setNoteID(note.getNoteID());

				if (version.GE(Version.FIN_2012)) {
					ah.setFontChar(symbol);
				} else {
					// Before FIN_2012 a character is stored in native form with 0xFF00 ORed in.
					ah.setFontCharNative((short) (0xFF00 | symbol));
				}

				DefaultFontPrefs acciFont = importer.getPercAcciFont();
				// The font number is looked up once and kept in the preferences.
				if (acciFont.getFont() < 0) {
					acciFont.setFont(FontInfo.fontNameToNum(fx, version,
							acciFont.getFontName()));
				}
				ah.setFontID(acciFont.getFont());
				ah.setFontSize(acciFont.getSize());
				ah.setEfx(acciFont.getEfx());
				ah.setCustomFont(true);

				ah.create(entry.getEntnum(), (short) -1);

			} else if (version.GE(Version.FIN_2012)) {
				String smuflGlyph = accidental.getAttribute("smufl");
				symbol = importer.getSmuflAccidentalChar(accText, smuflGlyph);

				if (symbol > 0) {
					AccidentalMods ah = new AccidentalMods(fx, version);
					ah.setNoteID(note.getNoteID());
					ah.setFontChar(symbol);

					short smuflFontID = FontInfo.fontNameToNum(fx, version,
							MusicFont.getPreferredSmuflFont());
					ah.setFontID(smuflFontID);
					DefaultFontPrefs acciFont = importer.getPercAcciFont();
					ah.setFontSize(acciFont.getSize());
					ah.setEfx(acciFont.getEfx());
					ah.setCustomFont(true);

					ah.create(entry.getEntnum(), (short) -1);
				}
			}

			if (symbol > 0) {
				entry.setNoteDetail(true);
				note.setAccidental(true);
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadAccidentalMods");
		}
	}

	/**
	 * Lays out arpeggiation within a measure.
	 *
	 * @param element
	 *            arpeggiate data
	 */
	private void loadArpeggiate(Element element) {
		try {

			// Only the first arpeggiate per entry is loaded.
			if (arpeggiateCount > 0) {
				return; // only load one Arpeggiation
			}

			String direction = element.getAttribute("direction");
			String tagName = element.getTagName();
			Articulation artic = null;
			if (direction.length() > 0) {
				artic = getArticulation(tagName + ' ' + direction, tagName, false);
			} else {
				artic = getArticulation(tagName, false);
			}
			if (artic != null) {
				ArticulationDetail im = artic.createDetail(entry.getEntnum(),
						"", "", 0, 0);
				if (im != null) {
					entry.setArticulation(true);
					arpeggiateCount++;
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadArpeggiate");
		}
	}

	/**
	 * Loads non-arpeggiate (arpeggio special) data.
	 *
	 * @param element
	 *            non-arpeggiate data to be loaded
	 */
	private void loadNonArpeggiate(Element element) {
		try {

			if (nonArpeggiateCount > 0) {
				return; // only load one non-arpeggiate
			}

			String tagName = element.getTagName();
			Articulation artic = null;
			artic = getArticulation(tagName, false);
			if (artic != null) {
				ArticulationDetail im = artic.createDetail(entry.getEntnum(),
						"", "", 0, 0);
				if (im != null) {
					entry.setArticulation(true);
					nonArpeggiateCount++;
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadNonArpeggiate");
		}
	}

	/**
	 * Loads all articulations that are part of a note entry.
	 *
	 * @param element
	 *            articulations element
	 * @param stem
	 *            Finalized stem direction
	 */
	private void loadArticulations(Element element, String stem) {
		try {

			Element next;
			Articulation artic;
			boolean smuflName;
			String nextName;
			String articText;
			String indexName;
			boolean skipNext = false;
			NodeList list = element.getChildNodes();
			int len = list.getLength();
			for (int i = 0; i < len; i++) {
				Node node = list.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element xmlArtic = (Element) node;
					if (skipNext) {
						// already loaded as part of a combined articulation
						skipNext = false;
						continue;
					}
					String thisName = xmlArtic.getTagName();
					boolean isAccidentalMark = false;
					if (thisName.equals("accidental-mark")) {
						thisName = DomTools.getText(xmlArtic);
						isAccidentalMark = true;
					}
					indexName = thisName;
					next = null;
					nextName = "";
					String placement = xmlArtic.getAttribute("placement");
					int relativeX = DomTools.getIntAttribute(xmlArtic, "relative-x");
					relativeX = (int) (relativeX * Position.getEvpuFactor());
					int relativeY = DomTools.getIntAttribute(xmlArtic, "relative-y");
					relativeY = (int) (relativeY * Position.getEvpuFactor());
					smuflName = false;
					// An accent and a staccato or tenuto that follow each other are looked up as
					// one combined articulation, and the second one is skipped.
					if (thisName.equals("accent") || thisName.equals("soft-accent")) {
						next = DomTools.nextElementSibling(xmlArtic);
						if (next != null) {
							nextName = next.getTagName();
							if (nextName.equals("staccato") || nextName.equals("tenuto")) {
								indexName = indexName + ' ' + nextName;
								skipNext = true;
							}
						}
					} else if (thisName.equals("strong-accent")) {
						next = DomTools.nextElementSibling(xmlArtic);
						if (next != null) {
							nextName = next.getTagName();
							if (nextName.equals("staccato")) {
								indexName = indexName + ' ' + nextName;
								skipNext = true;
							}
						}
					} else if (thisName.equals("staccato")) {
						next = DomTools.nextElementSibling(xmlArtic);
						if (next != null) {
							nextName = next.getTagName();
							if (nextName.equals("accent") || nextName.equals("strong-accent")
									|| nextName.equals("soft-accent")) {
								indexName = nextName + ' ' + indexName;
								skipNext = true;
							}
						}
					} else if (thisName.equals("tenuto")) {
						next = DomTools.nextElementSibling(xmlArtic);
						if (next != null) {
							nextName = next.getTagName();
							if (nextName.equals("accent") || nextName.equals("soft-accent")) {
								indexName = nextName + ' ' + indexName;
								skipNext = true;
							}
						}

					} else if (thisName.equals("snap-pizzicato")) {
						indexName = indexName + ' ' + stem;

					} else if (thisName.equals("doit") || thisName.equals("falloff")
							|| thisName.equals("plop") || thisName.equals("scoop")) {
						String lineType = xmlArtic.getAttribute("line-type");
						String lineShape = xmlArtic.getAttribute("line-shape");
						String lineLength = xmlArtic.getAttribute("line-length");
						if (!lineType.isEmpty()) {
							indexName += ' ' + lineType;
						}
						if (!lineShape.isEmpty()) {
							indexName += ' ' + lineShape;
						}
						if (!lineLength.isEmpty()) {
							indexName += ' ' + lineLength;
						}
					} else if (thisName.equals("breath-mark")|| thisName.equals("caesura")) {
						articText = DomTools.getText(xmlArtic);
						if (!articText.isEmpty()) {
							indexName += ' ' + articText;
						}
					} else if (isAccidentalMark) {
						if (xmlArtic.getAttribute("parentheses").equals("yes")) {
							indexName += " paren";
						}
					} else if (thisName.equals("other-articulation")) {
						// other-articulation without smufl but with text becomes a staff
						// expression, not an articulation.
						if (xmlArtic.hasAttribute("smufl")) {
							indexName = xmlArtic.getAttribute("smufl");
							thisName = "";
							smuflName = true;
						} else if (xmlArtic.hasChildNodes()) {
							loadStaffExpression(xmlArtic);
							continue;
						}
					}
					artic = getArticulation(indexName, thisName, smuflName);
					if (artic != null) {
						// If the combined name fell back to the single articulation, skipNext is
						// cleared so the second one is still loaded on its own.
						if (artic.getMainName().equals(thisName)) {
							skipNext = false;
						}
						ArticulationDetail im = artic.createDetail(
								entry.getEntnum(), placement, stem,
								relativeX, relativeY);
						if (im != null) {
							entry.setArticulation(true);
						}
					}
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadArticulations");
		}
	}

	/**
	 * Sets the entry stem to blank.
	 */
	private void loadBlankStem() {
		try {

			short blankStemID = importer.getBlankStemID();
			CustomStemModsUp su = new CustomStemModsUp(fx);
			CustomStemModsDown sl = new CustomStemModsDown(fx);

			su.setShapeID(blankStemID);
			sl.setShapeID(blankStemID);

			su.create(entry.getEntnum());
			sl.create(entry.getEntnum());
			entry.setStemDetail(true);

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadBlankStem");
		}
	}

	/**
	 * Loads chord symbol.
	 *
	 * @param harmony
	 *            harmony Node being loaded
	 * @param staff
	 *            staff on which to load the chord
	 * @param edus
	 *            position in EDUs within measure
	 */
	private void loadChord(Element harmony, short staff, int edus) {
		try {

			Chord ch = new Chord(fx, version);
			boolean ok = part.loadChordDef(harmony, ch, staff, edus);
			if (!ok) {
				return;
			}

			Element xmlOffset = DomTools.getFirstChild(harmony, "offset");
			int offset = 0;
			if (xmlOffset != null) {
				offset = DomTools.getIntText(xmlOffset);
			}
			int eduOff = Position.getFinaleHorzEduOff(edus, offset,
					part.getDivisions());
			double defaultX = DomTools
					.getDoubleAttribute(harmony, "default-x");
			double relativeX = DomTools.getDoubleAttribute(harmony,
					"relative-x");
			short evpuOff = Position.getFinaleHorzEvpuOff(defaultX, relativeX);
			ch.setHorzEdu(eduOff);
			ch.setPosadd(evpuOff);

			short inst = fx.slotToInst((short) (part.getStartSlot() + staff));
			ok = ch.create(inst, measureIndex, (short) -1);
			if (ok) {
				MeasureSpec ms = new MeasureSpec(fx, version);
				// The measure spec is loaded first so only the chord flag changes.
				ms.load(measureIndex); // load to preserve rest of information
				ms.setChord(true);
				ms.save();
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadChord2010");
		}
	}

	/**
	 * Loads clef information from XML.
	 *
	 * @param clefs
	 *            Clef nodes to load
	 */
	private void loadClefs(NodeList clefs) {
		try {

			Clef newClef = new Clef(fx, version);
			short clefPercent = importer.getClefPercent();
			short clefOffset = importer.getClefOffset();
			newClef.setPercussionDefault(importer.getPercussionClef());

			int len = clefs.getLength();
			for (int i = 0; i < len; i++) {
				Element clef = (Element) clefs.item(i);
				short listInci = 0;
				ClefElement oldClef = null;
				int clefStaff = DomTools.getIntAttribute(clef, "number", 1);
				if (clefStaff < 1 || clefStaff > staves) {
					continue;
				}
				short clefInst = fx.slotToInst((short) (part.getStartSlot()
						+ clefStaff - 1));
				int measureDuration = fx.getMeasureDuration(clefInst,
						measureIndex);
				// A clef at or past the measure's end is written into the next measure, unless
				// this is the part's last measure.
				boolean changeNextMeasure = event.getStart() >= measureDuration
						&& measureIndex < part.getMeasureCount();
				short newClefVal = newClef.createFinale(clef);

				// A clef at the measure start that equals the current clef is skipped.
				if (part.getClef(clefStaff - 1) != null
						&& newClefVal == part.getClef(clefStaff - 1)
								.getFinaleValue() && event.getStart() <= 0) {
					continue;
				}

				Gfhold gf = new Gfhold(fx, version);
				if (changeNextMeasure) {
					boolean ok = gf.load(clefInst, (short) (measureIndex + 1));
					if (!ok) {
						// fill in what we do not know about
						gf.setClefPercent(clefPercent);
						gf.create(clefInst, (short) (measureIndex + 1));
					}
				} else {
					boolean ok = gf.load(clefInst, measureIndex);
					if (!ok) {
						gf.setClefPercent(clefPercent);
						gf.create(clefInst, measureIndex);
					}
				}

				if (event.getStart() != 0 && !changeNextMeasure) {
					ClefElement ce = new ClefElement(fx);
					short ceVal = 0;
					if (gf.isClefList()) {
						ce.create(gf.getClef(), (short) -1);
						ceVal = gf.getClef();
						oldClef = new ClefElement(fx);
						// Search backward for the last clef in the list at or before this
						// position. The new clef is inserted just after it.
						for (short j = (short) (ce.getInci() - 1); j >= 0; j--) {
							boolean ok = oldClef.load(ceVal, j);
							if (ok && oldClef.getXEduPos() <= event.getStart()) {
								listInci = (short) (j + 1);
								break;
							}
						}
					} else {
						ce.setClef(part.getClef(clefStaff - 1).getFinaleValue());
						ce.setXEduPos((short) 0);
						ce.setPercent(clefPercent);
						ce.setXEvpuOffset(clefOffset);
						ce.create((short) -1, (short) -1);
						ceVal = ce.getCmper();
						ce.create(ceVal, (short) -1);
					}
					ce.setClef(newClefVal);
					// Mid-measure clefs are placed one EDU before their event, but position 1 is
					// kept as 1.
					if (event.getStart() > 1) {
						// place the clef change one EDU before its position
						ce.setXEduPos((short) (event.getStart() - 1));
					} else {
						ce.setXEduPos((short) event.getStart());
					}
					ce.setPercent(clefPercent);
					ce.setXEvpuOffset(clefOffset);
					ce.save();

					if (oldClef != null && listInci < ce.getInci()) {
						// insert ce at listInci, and move intervening
						// ClefElements up one
						ClefElement ce2 = new ClefElement(fx);
						// Shift list items up by one from the end down to listInci, then write the
						// new clef into the freed slot.
						for (short j = ce.getInci(); j >= (listInci + 1); j--) {
							boolean ok = ce2.load(gf.getClef(), j);
							if (ok) {
								ok = oldClef.load(gf.getClef(), (short) (j - 1));
							}
							if (ok) {
								ce2.copyFrom(oldClef);
								ce2.save();
							}
						}
						boolean ok = ce2.load(gf.getClef(), listInci);
						if (ok) {
							ce2.copyFrom(ce);
							ce2.save();
						}
					}
					gf.setClef(ceVal);
					gf.setClefList(true);

				} else {
					// change clef for beginning of measure
					if (gf.isClefList()) {
						// add the clef at measure start to the existing clef list
						ClefElement ce = new ClefElement(fx);
						oldClef = new ClefElement(fx);
						listInci = 0;
						short ceVal = gf.getClef();
						ce.setClef(newClefVal);
						ce.setXEduPos((short) 0);
						ce.setPercent(clefPercent);
						ce.setXEvpuOffset(clefOffset);
						ce.create(ceVal, (short) -1);
					} else {
						gf.setClef(newClefVal);
					}

					if (event.getStart() == 0
							&& clef.getAttribute("after-barline").equals("yes")) {
						gf.setClefAfterBarline(true);
					}
				}

				gf.save();
				// The part's clef is updated last, because the comparison above uses the previous
				// value.
				part.getClef(clefStaff - 1).setFromFinale(newClefVal, false);
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadClefs");
		}
	}

	/**
	 * Handles cue note.
	 *
	 * @param data
	 *            entry note or rest data
	 * @return true if the entry is a cue note
	 */
	private boolean loadCue(Element data) {
		try {

			if (data.getAttribute("print-spacing").equals("no")) {
				entry.setNoSpacing(true);
			}

			// cue notes are not played back
			Element cue = DomTools.getFirstChild(data, "cue");
			if (cue == null) {
				return false;
			} else {
				entry.setNoPlayback(true);
				return true;
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadCue");
		}
	}

	/**
	 * Loads dot relative position info node into Finale document.
	 *
	 * @param dot
	 *            dot XML data to be loaded
	 */
	private void loadDotMods(Element dot) {
		try {

			short dotX = Position.getEvpusRelativeX(dot);

			if (dotX != 0) {
				DotMods doDot = new DotMods(fx);
				doDot.setNoteID(note.getNoteID());
				doDot.setHorizPos(dotX);
				doDot.setInterspacing(importer.getSpaceBetweenDots());
				doDot.create(entry.getEntnum(), (short) -1);
				entry.setDotTieAlts(true);
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadDotMods");
		}
	}

	/**
	 * Loads current Finale entry from current event. This requires adding the
	 * entry, adding discrete note data if not chord, setting stems, beams
	 * and tuplet status.
	 */
	private void loadEntry() {
		try {

			secBeamBreakLevel = 0;
			arpeggiateCount = 0;
			nonArpeggiateCount = 0;
			Element data = event.getElement();
			short staff = event.getStaff();
			short layer = event.getLayer();
			entry.setEf(0);
			entry.setXef((short) 0);
			boolean isRest = loadRest(data);
			Element beam = DomTools.getFirstChild(data, "beam");
			boolean hasBeam = beam != null;

			boolean isGrace = loadGrace(data, hasBeam);
			boolean isCue = loadCue(data);
			entry.setDura(event.getFinaleDuration());
			// A grace note without a duration gets 512 EDUs.
			if (isGrace && entry.getDura() == 0) {
				entry.setDura((short) 512);
			}
			entry.setValid(true);
			entry.setEntrySorted(true);

			if (data.getAttribute("print-object").equals("no")) {
				// hidden entry
				entry.setIgnored(true);
			} else {
				short noteOffset = DomTools.getShortAttribute(data, "relative-x");
				if (noteOffset != 0) {
					entry.setOrgposi((short) Math.round(noteOffset * Position.getEvpuFactor()));
				}
			}

			checkEntryStem(data);
			if (!isRest) {
				note = entry.getNote(0);
				boolean ok = loadNote(data, staff);
				if (ok) {
					entry.setNumNotes((short) 1);
					note.setNoteID((short) 1);
					entry.setNote(true);
				} else {
					entry.setNumNotes((short) 0);
				}
			} else {
				// Only a rest with a display step has a note to place. If it cannot be placed, it
				// falls back to floating.
				if (entry.getNumNotes() == 1) {
					note = entry.getNote(0);
					boolean ok = loadRestNote(data, staff);
					if (ok) {
						note.setNoteID((short) 31);
					} else {
						entry.setFloatRest(true);
					}
				}
			}

			// A grace note inside a tuplet that did not start on a grace note neither adds to nor
			// closes that tuplet.
			boolean graceInNonGraceTuplet = isGrace && !tupletStatus.isGrace(staff, layer);
			Element timeMod = DomTools.getFirstChild(data, "time-modification");
			if (timeMod != null) {
				if (tupletStatus.getMax(staff, layer) > 0 && !graceInNonGraceTuplet) {
					tupletStatus.addToDura(staff, layer, entry.getDura());
				}
			} else if (tupletStatus.getMax(staff, layer) > 0 && !graceInNonGraceTuplet) {
				// tuplet ended; halve its values if only half of it was filled
				if (tupletStatus.getDura(staff, layer) * 2 == tupletStatus.getMax(staff, layer)) {
					Tuplet tuplet = new Tuplet(fx, version);
					tuplet.load(tupletStatus.getEntnum(staff, layer), (short) 0);
					tuplet.setRefDur((short) (tuplet.getRefDur() / 2));
					tuplet.setTupSymDur((short) (tuplet.getTupSymDur() / 2));
					tuplet.save();
				}
				tupletStatus.clear(staff, layer);
			}

			boolean beamBit = checkBeams(data, isGrace, isRest);
			entry.setBeamBit(beamBit);
			checkStems(beamBit);

			// cancel any pending appoggiatura timing for rests, grace and cue notes
			if (isRest || isGrace || isCue) {
				appoggiaturaEdu = 0;
				appoggiaturaDone = true;
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadEntry");
		}
	}

	/**
	 * Loads notations detail and various entry modifications from current
	 * event.
	 *
	 * @param doubleNoteTremolo
	 *            entry is part of a two-note tremolo
	 */
	private void loadEntryDetails(boolean doubleNoteTremolo) {
		try {

			Element data = event.getElement();
			short staff = event.getStaff();
			short layer = event.getLayer();
			Element beam = DomTools.getFirstChild(data, "beam");
			boolean hasBeam = beam != null;

			Element tied = DomTools.getFirstWithEitherAttrValue(data, "tied",
					"type", "start", "let-ring");
			if (tied != null && note != null
					&& (tied.hasAttribute("orientation") || tied.hasAttribute("placement"))) {
				loadTieMods(tied);
			}

			Element xmlType = DomTools.getFirstChild(data, "type");
			boolean needTremoloNotehead = doubleNoteTremolo
					&& Notehead.isOpenNotehead(xmlType);

			// Tremolo and tuplet data are read only from the first note of a chord, so a chord
			// adds one tuplet, not one per note.
			if (noteIndex <= 0) {
				// tremolo and tuplet data only for the first note of an entry
				Element timeMod = DomTools
						.getFirstChild(data, "time-modification");
				Element tremoloStart = DomTools.getFirstWithAttr(data,
						"tremolo", "type", "start");
				Element tremoloStop = DomTools.getFirstWithAttr(data,
						"tremolo", "type", "stop");
				Element tremolo = (tremoloStart == null) ? tremoloStop
						: tremoloStart;

				if (timeMod != null) {
					// do tuplet opening elements exist?
					Element tuplet = DomTools.getFirstOfAll(data, "tuplet");
					Element rest = DomTools.getFirstOfAll(data, "rest");
					if (tremolo != null) {
						if (rest == null) {
							loadTremolo(timeMod, tremolo);
						} else {
							// A tremolo on a rest is ignored, so tuplet handling still runs.
							tremolo = null; // ignore tremolo on a rest
						}
					}
					if (tremolo == null || tuplet != null) {
						Element[] startTuplets = DomTools.getAllWithAttr(data,
								"tuplet", "type", "start");
						// Without tuplet start elements, a tuplet is made from time-modification
						// alone, only when none is running in this layer. A just-finished tuplet
						// clears its marker instead.
						if (startTuplets.length == 0) {
							// old tuplet style without tuplet elements but
							// with
							// timeModification data
							if (tupletStatus.getMax(staff, layer) == 0) {
								if (tupletStatus.isFinished(staff, layer)) {
									tupletStatus.setFinished(staff, layer, false);
									tupletStatus.setEntnum(staff, layer, 0);

								} else if (tupletStatus.getCurrentTupletsOn(staff, layer) == 0) {
									loadTuplet(timeMod, null, hasBeam);
								}
							}
						} else {
							for (Element startTuplet : startTuplets) {
								loadTuplet(timeMod, startTuplet, hasBeam);
								int tupletNumber = DomTools.getIntAttribute(
										startTuplet, "number", 0);
								// Only tuplet numbers 1 to 6 are tracked. Other numbers are not
								// recorded as on or off.
								if (tupletNumber >= 1 && tupletNumber <= 6) {
									tupletStatus.setTupletOn(staff, layer,
											tupletNumber, true);
								}
							}
						}
						Element[] stopTuplets = DomTools.getAllWithAttr(data,
								"tuplet", "type", "stop");
						for (Element stopTuplet : stopTuplets) {
							int tupletNumber = DomTools.getIntAttribute(
									stopTuplet, "number", 0);
							if (tupletNumber >= 1 && tupletNumber <= 6) {
								tupletStatus.setTupletOn(staff, layer,
										tupletNumber, false);
							}
						}
						if (startTuplets.length > 0 || stopTuplets.length > 0) {
							if (tupletStatus.isFinished(staff, layer)) {
								tupletStatus.setFinished(staff, layer, false);
								tupletStatus.setEntnum(staff, layer, 0);
							}
						}
					}
				}
			}

			// cue note flagged in entry details
			Element cue = DomTools.getFirstChild(data, "cue");
			boolean cueSize = false;
			Element typeSize = DomTools.getFirstChildWithAttr(data, "type", "size");
			String typeSizeValue = typeSize != null
					? typeSize.getAttribute("size")
					: "";
			// A cue element makes the note cue-sized unless its type says size "full". Without
			// cue, only a type size containing "cue" does.
			if (cue == null) {
				cueSize = typeSizeValue.contains("cue");
			} else {
				cueSize = !typeSizeValue.equals("full");
			}

			// figure out what instrument we might be dealing with for the note head change
			Element instrument = DomTools.getFirstChild(data, "instrument");
			String instrumentID = "";
			if (instrument != null) {
				instrumentID = instrument.getAttribute("id");
			}

			// create notehead modifications if necessary
			Element notehead = DomTools.getFirstChild(data, "notehead");
			Element noteheadText = DomTools.getFirstChild(data, "notehead-text");
			String tremoloType = "";
			if (needTremoloNotehead) {
				tremoloType = DomTools.getText(xmlType);
			}
			if (cueSize || notehead != null || noteheadText != null || needTremoloNotehead) {
				if (noteheadText != null) {
					loadNoteheadMods(cueSize, noteheadText, instrumentID, tremoloType);
				} else {
					loadNoteheadMods(cueSize, notehead, instrumentID, tremoloType);
				}
			}

			// if this is a percussion staff, with an instrument id, then look for a
			// percussion notation
			if (part.isPercussionStaff() && note != null && !instrumentID.isEmpty()) {
				Percussion perc = part.getPercussion(instrumentID);
				if (perc != null && perc.getPercNoteType() > 0) {
					PercNoteCode nc = new PercNoteCode(fx);
					nc.setNoteID(note.getNoteID());
					nc.setNoteType(perc.getPercNoteType());
					boolean ncOK = nc.create(entry.getEntnum(), (short) -1);
					if (ncOK) {
						entry.setNoteDetail(true);
					}
				}
			}

			// Dot modifications
			Element dot = DomTools.getFirstChild(data, "dot");
			if (dot != null) {
				loadDotMods(dot);
			}

			// leger lines: print-leger attribute in newer imports
			if (importer.getImportVersion() >= 31) {
				if (data.getAttribute("print-leger").equals("no")) {
					entry.setNoLeger(true);
				}
			} else {
				// ... and a processing instruction in older ones
				if (noteIndex <= 0) {
					ProcessingInstruction pi = DomTools
							.getFirstProcessingInstruction(data);
					if (pi != null) {
						if (pi.getTarget().equals("Finale")) {
							if (pi.getData().equals("leger=\"no\"")) {
								entry.setNoLeger(true);
							}
						}
					}
				}
			}

			// create performer modifications from dynamics, attack, and release
			boolean hasDynamics = data.hasAttribute("dynamics");
			boolean hasAttack = data.hasAttribute("attack");
			boolean hasRelease = data.hasAttribute("release");
			short newVelocity = 0;
			short newStartAdd = 0;
			short newEndAdd = 0;

			if (hasDynamics) {
				// MusicXML dynamics are stored as an offset from 64. A missing value gives 0, and
				// 80 gives +16.
				newVelocity = (short) (DomTools.getShortAttribute(data,
						"dynamics", (short) 64) - 64);
			}

			if (hasAttack) {
				int attackVal = DomTools.getIntAttribute(data, "attack");
				newStartAdd = (short) Duration.getEdus(attackVal,
						part.getDivisions());
			}
			if (hasRelease) {
				int releaseVal = DomTools.getIntAttribute(data, "release");
				newEndAdd = (short) Duration.getEdus(releaseVal,
						part.getDivisions());
			}

			boolean hasPerformanceData = (newVelocity != 0 || newStartAdd != 0 || newEndAdd != 0);
			boolean appoggiaturaPerformance = false;

			// A nonzero appoggiaturaEdu here means the previous grace note set it. This note then
			// gets the later start, and any attack or release values are not applied to it.
			if (appoggiaturaEdu > 0) {
				// the note following an appoggiatura starts later
				PerformanceData ac = new PerformanceData(fx);
				ac.setNoteID(note.getNoteID());
				ac.setStartAdd(appoggiaturaEdu);
				if (hasDynamics) {
					ac.setVelocity(newVelocity);
				}
				ac.create(entry.getEntnum(), (short) -1);
				entry.setPerformanceData(true);
				appoggiaturaPerformance = true;

			} else {
				appoggiaturaEdu = checkAppoggiatura(data);
				if (appoggiaturaEdu > 0) {
					// the grace note takes time from the following note
					PerformanceData ac = new PerformanceData(fx);
					ac.setNoteID(note.getNoteID());
					ac.setEndAdd(appoggiaturaEdu);
					if (hasDynamics) {
						ac.setVelocity(newVelocity);
					}
					ac.create(entry.getEntnum(), (short) -1);
					entry.setPerformanceData(true);
					appoggiaturaPerformance = true;
					appoggiaturaDone = false;
				}
			}

			// Attack and release are written only when no appoggiatura record was made for this
			// note, so one note never gets two PerformanceData records from this method.
			if (hasPerformanceData && !appoggiaturaPerformance) {
				PerformanceData ac = new PerformanceData(fx);
				ac.setNoteID(note.getNoteID());
				ac.setStartAdd(newStartAdd);
				ac.setEndAdd(newEndAdd);
				ac.setVelocity(newVelocity);
				ac.create(entry.getEntnum(), (short) -1);
				entry.setPerformanceData(true);
			}

			NodeList notationList = data.getElementsByTagName("notations");
			int len = notationList.getLength();
			for (int i = 0; i < len; i++) {
				Element notations = (Element) notationList.item(i);
				loadNotations(notations, entryStemFinale);
			}

			if (entryStemXml.equals("none")) {
				loadBlankStem();
			}

			if (hasBeam) {
				NodeList beamList = data.getElementsByTagName("beam");
				int len1 = beamList.getLength();
				for (int i = 0; i < len1; i++) {
					Element beamTest = (Element) beamList.item(i);
					if (beamTest.hasAttribute("fan")) {
						String fan = beamTest.getAttribute("fan");
						int beamNumber = DomTools.getIntAttribute(beamTest, "number");
						boolean fanOk = false;
						if (fan.equals("rit")) {
							fanOk = BeamMods.createFan(fx, entry.getEntnum(), beamNumber, false);
						} else if (fan.equals("accel")) {
							fanOk = BeamMods.createFan(fx, entry.getEntnum(), beamNumber, true);
						}
						if (fanOk) {
							entry.setStemDetail(true);
						}
					}
				}
			}

			NodeList lyricList = data.getElementsByTagName("lyric");
			int len1 = lyricList.getLength();
			for (int i = 0; i < len1; i++) {
				Element lyric = (Element) lyricList.item(i);
				loadLyric(lyric, staff);
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadEntryDetails");
		}
	}

	/**
	 * Loads fermatas.
	 *
	 * @param element
	 *            fermata to load
	 * @param stem
	 *            finalized stem direction
	 */
	private void loadFermata(Element element, String stem) {
		try {

			String placement = "above";
			if (element.getAttribute("type").equals("inverted")) {
				placement = "below";
			}
			int relativeX = DomTools.getIntAttribute(element, "relative-x");
			relativeX = (int) (relativeX * Position.getEvpuFactor());
			int relativeY = DomTools.getIntAttribute(element, "relative-y");
			relativeY = (int) (relativeY * Position.getEvpuFactor());
			String thisName = element.getTagName();
			String indexName = thisName;

			// handle notations that contain both glyph and text
			String fermataText = DomTools.getText(element);
			if (!fermataText.isEmpty()) {
				indexName += ' ' + fermataText;
			}

			Articulation artic = getArticulation(indexName, thisName, false);
			if (artic != null) {
				ArticulationDetail im = artic.createDetail(entry.getEntnum(),
						placement, stem, relativeX, relativeY);
				if (im != null) {
					entry.setArticulation(true);
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadFermata");
		}
	}

	/**
	 * Adds grace data if any in current event.
	 *
	 * @param data
	 *            entry note or rest data
	 * @param hasBeam
	 *            has beam element
	 *
	 * @return true if a grace note
	 */
	private boolean loadGrace(Element data, boolean hasBeam) {
		try {

			Element grace = DomTools.getFirstChild(data, "grace");
			if (grace == null) {
				return false;
			}

			entry.setGraceNote(true);
			String slashValue = grace.getAttribute("slash");
			if (slashValue.equals("yes")) {
				entry.setSlashGrace(true);
			} else if (slashValue.equals("no")) {
				entry.setSlashGrace(false);
				if (!hasBeam) {
					importer.setUnslashedFlaggedGraceNotePresent(true);
				}
			}

			return true;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadGrace");
		}
	}

	/**
	 * Reads text info from MusicXML and creates equivalent Finale data.
	 *
	 * @param lyric
	 *            Node to load
	 * @param staff
	 *            staff being loaded
	*/
	private void loadLyric(Element lyric, short staff) {
		try {

			if (PartLyrics.getLyricText(fx, version, lyric, null, null).length() == 0) {
				return;
			}

			// Type, no.
			String lyricType = lyric.getAttribute("name").toLowerCase();
			if (lyricType.length() == 0) {
				lyricType = "verse";
			}
			short lyricNum = DomTools.getShortAttribute(lyric, "number", (short) 1);
			if (lyricNum < 1) {
				lyricNum = 1;
			}
			// Lyric numbers below 1 are treated as 1, then made zero-based.
			lyricNum--; // make zero-indexed
			int lyricTag = 0;
			boolean useLineadd = false;
			boolean forceAbove = false;
			int lyricEvpu = 0;
			short inst = fx.slotToInst(event.getSlot());

			// placement--either above or not. If
			// not above, we make default, which is below.
			if (lyric.hasAttribute("default-y")) {
				useLineadd = true;
				int staffPercent = part.getInstStaffPercent(inst);
				lyricEvpu = Position.getFinaleY(lyric,
						lyric.getAttribute("placement"), staffPercent,
						part.getStaffLines(staff));

			} else if (lyric.getAttribute("placement").equals("above")) {
				forceAbove = true;
			}

			// default x: requires using POSADD
			short posadd = 0;
			boolean usePosadd = false;
			boolean hasDefaultX = false;
			if (lyric.hasAttribute("default-x")) {
				hasDefaultX = true;
				usePosadd = true;
				posadd = DomTools.getShortAttribute(lyric, "default-x");
			}
			if (lyric.hasAttribute("relative-x")) {
				usePosadd = true;
				posadd += DomTools.getShortAttribute(lyric, "relative-x");
			}
			posadd = (short) Math.round(posadd * Position.getEvpuFactor());

			Lyric ve = null;
			if (lyricType.equals("chorus")) {
				lyricTag = Etag.TTP_CHORUS_LYRIC_2011.getValue();
				ve = new ChorusLyric(fx, Extag.ED_CHORUS_LYRIC_2011, version);
				ve.setRawTextNum(part.getChorusRawtext(lyricNum));
				part.setChorusSyllable(lyricNum,
						(short) (part.getChorusSyllable(lyricNum) + 1));
				ve.setSyll(part.getChorusSyllable(lyricNum));
				if (useLineadd || forceAbove) {
					ChorusBaseline c1 = new ChorusBaseline(fx,
							Extag.XDT_CHORUS_BASELINE_2006, version);
					int baseline = c1.getTotalOffset(
							(short) (lyricNum + 1), part.getSystemNumber(),
							inst);
					if (useLineadd) {
						ve.setVertOff((short) (lyricEvpu - baseline));
					} else if (baseline < 0) {
						// move lyric from below the staff to above it
						ve.setVertOff((short) ((baseline + 48) * -2));
					}
				}
				if (usePosadd) {
					ve.setHorzOff(posadd);
				}

			} else if (lyricType.equals("section")) {
				lyricTag = Etag.TTP_SECTION_LYRIC_2011.getValue();
				ve = new SectionLyric(fx, Extag.ED_SECTION_LYRIC_2011, version);
				ve.setRawTextNum(part.getSectionRawtext(lyricNum));
				part.setSectionSyllable(lyricNum,
						(short) (part.getSectionSyllable(lyricNum) + 1));
				ve.setSyll(part.getSectionSyllable(lyricNum));
				if (useLineadd || forceAbove) {
					Extag baselineTag = Extag.XDT_SECTION_BASELINE_2006;
					SectionBaseline s1 = new SectionBaseline(fx,
							baselineTag, version);
					int baseline = s1.getTotalOffset(
							(short) (lyricNum + 1), part.getSystemNumber(),
							inst);
					if (useLineadd) {
						ve.setVertOff((short) (lyricEvpu - baseline));
					} else if (baseline < 0) {
						// move lyric from below the staff to above it
						ve.setVertOff((short) ((baseline + 48) * -2));
					}
				}
				if (usePosadd) {
					ve.setHorzOff(posadd);
				}

			} else {
				lyricTag = Etag.TTP_VERSE_LYRIC_2011.getValue();
				ve = new VerseLyric(fx, Extag.ED_VERSE_LYRIC_2011, version);
				ve.setRawTextNum(part.getVerseRawtext(lyricNum));
				part.setVerseSyllable(lyricNum,
						(short) (part.getVerseSyllable(lyricNum) + 1));
				ve.setSyll(part.getVerseSyllable(lyricNum));
				if (useLineadd || forceAbove) {
					Extag baselineTag = Extag.XDT_VERSE_BASELINE_2006;
					VerseBaseline v1 = new VerseBaseline(fx,
							baselineTag, version);
					int baseline = v1.getTotalOffset(
							(short) (lyricNum + 1), part.getSystemNumber(),
							inst);
					if (useLineadd) {
						ve.setVertOff((short) (lyricEvpu - baseline));
					} else if (baseline < 0) {
						// move lyric from below the staff to above it
						ve.setVertOff((short) ((baseline + 48) * -2));
					}
				}
				if (usePosadd) {
					ve.setHorzOff(posadd);
				}
			}

			// lyric extend
			boolean useExtend = false;
			Element extend = DomTools.getFirstChild(lyric, "extend");
			if (extend != null) {
				if (extend.hasAttribute("type")) {
					useExtend = extend.getAttribute("type").equals("start");
				} else {
					useExtend = true;
				}
			}
			// An extend with no type, or of type start, adds a word extension of 40. With smart
			// extensions, syllables that do not end in a hyphen are kept as no-extend.
			short extendLength = 40;
			if (useExtend) {
				ve.setWext(extendLength);
			} else if (importer.isSmartWordExtensions()
					&& !importer.isNoExtend()) {
				boolean hasHyphen = false;
				NodeList syllabics = lyric.getElementsByTagName("syllabic");
				if (syllabics.getLength() > 0) {
					Element lastSyllabic = (Element) syllabics.item(syllabics.getLength() - 1);
					String syllabicText = DomTools.getText(lastSyllabic);
					if (syllabicText.equals("begin") || syllabicText.equals("middle")) {
						hasHyphen = true;
					}
				}
				if (!hasHyphen) {
					LyricNoExtend lyricNoExtend = new LyricNoExtend(
							entry.getEntnum(), (short) (lyricNum + 1),
							(short) lyricTag);
					importer.addLyricNoExtend(lyricNoExtend);
				}
			}

			// now we create the lyric
			boolean ok = ve.create(entry.getEntnum(), (short) -1);
			if (ok) {
				entry.setLyricDetail(true);
			}

			// justify
			if (lyric.hasAttribute("justify") || hasDefaultX) {
				String justify = lyric.getAttribute("justify");
				// 1=center, 2=left, 3=right
				short position = 1;
				if (justify.equals("left")) {
					position = 2;
				} else if (justify.equals("right")) {
					position = 3;
				}
				if (position != 1 || hasDefaultX) {
					LyricEntryInfo le = new LyricEntryInfo(fx);
					if (hasDefaultX) {
						le.setAlign((short) 2);
					}
					le.setAlign(position);
					le.setJustify(position);
					le.create(entry.getEntnum(), ve.getInci());
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadLyric");
		}
	}

	/**
	 * Loads any notations elements in music.
	 *
	 * @param notations
	 *            container for any notation elements
	 * @param stem
	 *            Finale entry stem value
	 */
	private void loadNotations(Element notations, String stem) {
		try {

			NodeList list = notations.getChildNodes();
			int len = list.getLength();
			for (int i = 0; i < len; i++) {
				Node node = list.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) node;
					String tagName = element.getTagName();
					if (tagName.equals("articulations")) {
						loadArticulations(element, stem);

					} else if (tagName.equals("slur")) {
						part.loadSlur(element, entry, event.getStaff(), stem);

					} else if (tagName.equals("ornaments")) {
						loadOrnaments(element, stem);

					} else if (tagName.equals("technical")) {
						loadTechnical(element, stem, event.getStaff());

					} else if (tagName.equals("fermata")) {
						loadFermata(element, stem);

					} else if (tagName.equals("arpeggiate")) {
						loadArpeggiate(element);

					} else if (tagName.equals("non-arpeggiate")) {
						loadNonArpeggiate(element);

					} else if (tagName.equals("glissando")
							|| tagName.equals("slide")) {
						part.loadNoteheadShape(element, entry, note, event
								.getStaff());

					} else if (tagName.equals("dynamics")) {
						loadStaffExpression(element);

					} else if (tagName.equals("accidental-mark")) {
						loadAccidentalMark(element, stem);

					} else if (tagName.equals("other-notation")) {
						if (element.hasAttribute("smufl")) {
							loadOtherNotation(element, stem);
						} else if (element.hasChildNodes()) {
							loadStaffExpression(element);
						}
					}
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadNotations");
		}
	}

	/**
	 * Loads note given its pitches, octaves, and other
	 * attributes in a XML event stream.
	 *
	 * @param data
	 *            note data being loaded
	 * @param staffIndex
	 *            zero-based staff number
	 *
	 * @return true if data was loaded successfully
	 */
	private boolean loadNote(Element data, short staffIndex) {
		try {

			Element xmlPitch = DomTools.getFirstOfAll(data, "pitch");

			if (xmlPitch == null) {
				xmlPitch = DomTools.getFirstOfAll(data, "unpitched");
				if (xmlPitch == null) {
					return false;
				}
			}

			Element instrument = DomTools.getFirstChild(data, "instrument");
			if (instrument == null) {
				pitch.setInstrumentID("");
			} else {
				pitch.setInstrumentID(instrument.getAttribute("id"));
			}

			pitch.createFinalePitch(xmlPitch, part, staffIndex, measureIndex,
					event.getStart());
			note.setTcd(pitch.getTcd());
			note.setAlteration(pitch.getFinaleAlteration());
			note.setFlag(0);
			note.setSetBit(true);

			Element tieStart = DomTools.getFirstChildWithAttr(data, "tie",
					"type", "start");
			if (tieStart == null) {
				tieStart = DomTools.getFirstWithEitherAttrValue(data, "tied",
						"type", "start", "let-ring");
			}

			if (tieStart != null) {
				note.setTieStart(true);
			}

			Element tieStop = DomTools.getFirstChildWithAttr(data, "tie",
					"type", "stop");
			if (tieStop == null) {
				tieStop = DomTools.getFirstWithAttr(data, "tied", "type",
						"stop");
			}

			if (tieStop != null) {
				note.setTieEnd(true);
			}

			Element accidental = DomTools.getFirstChild(data, "accidental");

			if (accidental != null) {
				hasAccidental = true;
				note.setAccidental(true);
				if (importer.isNoAccidentals()) {
					note.setFreezeAcci(true);
				}
				if (accidental.getAttribute("parentheses").equals("yes")
						|| accidental.getAttribute("editorial").equals("yes")) {
					note.setParenAccidental(true);
				}
			} else {
				// On a non-percussion part that hides accidentals, an altered note shows its
				// accidental unless it ends a tie.
				if (part.isNoAccidentals() && note.getAlteration() != 0
						&& !part.isPercussionStaff()) {
					if (tieStop == null) {
						note.setAccidental(true);
					}
				}
			}

			Element xmlStem = DomTools.getFirstChild(data, "stem");
			if (xmlStem != null) {
				String stem = DomTools.getText(xmlStem).trim();
				// When a split stem is already set, only up-stem notes are marked. The first note
				// whose stem is opposite to the entry's stem starts the split.
				if (entrySplitStem) {
					if (stem.equals("up")) {
						note.setUpSplit(true);
					}
				} else {
					// must set split stem if entry stem = down and
					// note stem = up, or
					// entry stem = up and
					// note stem = down
					if (stem.equals("up") && entryStemXml.equals("down")
							|| stem.equals("down") && entryStemXml.equals("up")) {
						entrySplitStem = true;
						entry.setSplitStem(true);
						if (stem.equals("up")) {
							note.setUpSplit(true);
						}
					}
				}
			}

			// One visible chord note makes the whole entry visible again, and one non-cue note
			// turns playback back on.
			if (entry.isIgnored()) {
				if (!data.getAttribute("print-object").equals("no")) {
					entry.setIgnored(false);
				}
			}

			Element cue = DomTools.getFirstChild(data, "cue");
			if (cue != null) {
				// cue notes are not played back
				note.setNoPlayback(true);
			} else if (entry.isNoPlayback()) {
				entry.setNoPlayback(false);
			}

			if (data.getAttribute("print-spacing").equals("no")) {
				note.setNoSpacing(true);
			} else if (entry.isNoSpacing()) {
				entry.setNoSpacing(false);
			}

			return true;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadNote");
		}
	}

	/**
	 * Reads note head info from MusicXML and creates equivalent Finale data.
	 *
	 * @param cueSize
	 *            true if the note is cue sized
	 * @param notehead
	 *            <notehead> or <notehead-text> XML data
	 * @param instrumentID id from <instrument> tag
	 * @param xmlType <type> entry value, used only for achieving open noteheads in
	 *            two-note tremolo
	 */
	private void loadNoteheadMods(boolean cueSize, Element notehead,
			String instrumentID, String xmlType) {
		try {

			boolean newNotehead = false;
			boolean usingNoteheadText = false;
			String noteheadTextFontName = "Finale AlphaNotes";
			int noteheadChar = 0;
			DefaultFontPrefs musicFont = importer.getMusicFont();
			DefaultFontPrefs percFont = importer.getPercNoteFont();
			String musicFontName = musicFont.getFontName();
			String altFontName = percFont.getFontName();

			if (notehead != null) {
				if (part.isPercussionStaff()) {
					musicFontName = percFont.getFontName();
					altFontName = musicFont.getFontName();
				}
				if (notehead.getTagName().equals("notehead-text")) {
					usingNoteheadText = true;
					noteheadChar = Notehead.createFinaleText(fx, notehead,
							"Finale AlphaNotes", entry.getDura());
				} else {
					noteheadChar = Notehead.createFinale(fx, notehead,
							musicFontName, entry.getDura());
				}
				// On a percussion staff a notehead differs when it is not the instrument's usual
				// head. An unknown instrument always gets a new head.
				if (part.isPercussionStaff() && instrumentID.length() > 0) {
					// we have to check the notehead against the known noteheads of this
					// instrument. If they are different, we set a new notehead.
					Percussion perc = part.getPercussion(instrumentID);
					if (perc == null) {
						// unknown instrument ID: always assign a new notehead
						newNotehead = true;
					} else {
						int percNoteheadChar = perc.getNotehead(entry.getDura());
						newNotehead = (noteheadChar != percNoteheadChar);
					}
				} else {
					String noteheadValue = DomTools.getText(notehead);
					Attr filled = notehead.getAttributeNode("filled");
					newNotehead = usingNoteheadText
							|| !(noteheadValue.equals("normal"))
							|| filled != null;
				}
			} else if (xmlType.length() > 0){
				// open notehead for a two-note tremolo
				if (version.GE(Version.FIN_2012)) {
					if (xmlType.equals("half")) {
						noteheadChar = importer.getMusicCharsPrefs().getSymHalfHead();
					} else if (xmlType.equals("whole")) {
						noteheadChar = importer.getMusicCharsPrefs().getSymWholeHead();
					} else if (xmlType.equals("breve")) {
						noteheadChar = importer.getMusicCharsPrefs().getSymDwholeHead();
					}
				} else {
					if (xmlType.equals("half")) {
						noteheadChar = importer.getMusicCharsPrefs().getSymNativeHalfHead();
					} else if (xmlType.equals("whole")) {
						noteheadChar = importer.getMusicCharsPrefs().getSymNativeWholeHead();
					} else if (xmlType.equals("breve")) {
						noteheadChar = importer.getMusicCharsPrefs().getSymNativeDwholeHead();
					}
				}
				newNotehead = noteheadChar > 0;
			}

			if (!newNotehead && !cueSize) {
				return;
			}

			// make a size change for cue note
			short cuePercent = (short) importer.getLayout().getNoteSizeCue();

			// if this entry has cue note size, use it--we create alteration
			// only if this was not already done
			boolean useEntryCue = cueSize && event.isNewEntry()
					&& event.isCueSize();
			// The cue size goes on the entry only once, for the first note. It is skipped if the
			// grace size already matches. Later notes get a per-note resize.
			if (useEntryCue) {
				boolean addAlter = true;
				if (entry.isGraceNote()) {
					// add unless cue percent matches grace percent
					short gracePercent = importer.getLayout().getNoteSizeGrace();
					addAlter = cuePercent != gracePercent;
				}
				if (addAlter) {
					Alter as = new Alter(fx);
					as.setPercent(cuePercent);
					boolean ok = as.create(entry.getEntnum());
					if (ok) {
						entry.setNoteDetail(true);
					}
				}
			}

			if (newNotehead || (cueSize && !useEntryCue)) {
				if (note != null) {
					NoteheadMods cn = new NoteheadMods(fx, version);
					cn.setNoteID(note.getNoteID());
					if (cueSize && !useEntryCue) {
						cn.setResizePercent(cuePercent);
					} else {
						cn.setResizePercent((short) 100);
					}
					if (newNotehead) {
						if (version.GE(Version.FIN_2012)) {
							if (noteheadChar > 0) {
								cn.setFontChar(noteheadChar);
								if (usingNoteheadText) {
									cn.setFontID(FontInfo.fontNameToNum(fx,
											version, noteheadTextFontName));
									cn.setFontSize(musicFont.getSize());
									cn.setEfx(musicFont.getEfx());
									cn.setCustomFont(true);
								}
							} else {
								// try the alternate notehead font
								noteheadChar = Notehead.createFinale(fx,
										notehead, altFontName, entry.getDura());
								if (noteheadChar > 0) {
									cn.setFontChar(noteheadChar);
									if (part.isPercussionStaff()) {
										cn.setFontID(musicFont.getFont());
										cn.setFontSize(musicFont.getSize());
										cn.setEfx(musicFont.getEfx());
									} else {
										cn.setFontID(FontInfo.fontNameToNum(
												fx, version, altFontName));
										cn.setFontSize(percFont.getSize());
										cn.setEfx(percFont.getEfx());
									}
									cn.setCustomFont(true);
								}
							}
						} else {
							if (noteheadChar > 0) {
								cn.setFontCharNative((short) (0xFF00 | noteheadChar));
								if (usingNoteheadText) {
									cn.setFontID(FontInfo.fontNameToNum(fx,
											version, noteheadTextFontName));
									cn.setFontSize(musicFont.getSize());
									cn.setEfx(musicFont.getEfx());
									cn.setCustomFont(true);
								}
							} else {
								// try the alternate notehead font
								noteheadChar = Notehead.createFinale(fx,
										notehead, altFontName, entry.getDura());
								if (noteheadChar > 0) {
									cn.setFontCharNative((short) (0xFF00 | noteheadChar));
									if (part.isPercussionStaff()) {
										cn.setFontID(musicFont.getFont());
										cn.setFontSize(musicFont.getSize());
										cn.setEfx(musicFont.getEfx());
									} else {
										cn.setFontID(FontInfo.fontNameToNum(
												fx, version, altFontName));
										cn.setFontSize(percFont.getSize());
										cn.setEfx(percFont.getEfx());
									}
									cn.setCustomFont(true);
								}
							}
						}
					}
					boolean ok = cn.create(entry.getEntnum(), (short) -1);
					if (ok) {
						entry.setNoteDetail(true);
					}
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml createNoteheadMods");
		}
	}

	/**
	 * Loads ornaments for note entry.
	 *
	 * @param element
	 *            ornaments parent element
	 * @param stem
	 *            stem character for entry
	 */
	private void loadOrnaments(Element element, String stem) {
		try {

			Element ornament;
			Articulation artic;
			boolean smuflName;
			String indexName;

			boolean notArtic = false;
			boolean trillPlusWavy = false;
			Element accidentalMark = null;
			Element next;
			String lastPlacement = "";
			int lastRelativeY = 0;

			NodeList list = element.getChildNodes();
			int len = list.getLength();
			for (int i = 0; i < len; i++) {
				Node node = list.item(i);
				boolean isAccidentalMark = false;
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					ornament = (Element) node;
					String thisName = ornament.getTagName();
					indexName = thisName;
					boolean delayedTurn = false;
					boolean otherOrnamentNoSmufl = false;
					smuflName = false;

					// After a trill with a wavy line, the following accidental-mark and wavy-line
					// are skipped because the shape already holds them.
					if (trillPlusWavy) {
						if (thisName.equals("wavy-line")) {
							trillPlusWavy = false;
							continue;
						} else if (thisName.equals("accidental-mark")) {
							continue;
						}
					}
					if (thisName.equals("accidental-mark")) {
						thisName = DomTools.getText(ornament);
						indexName = thisName;
						if (ornament.getAttribute("parentheses").equals("yes")) {
							indexName += " paren";
						}
						isAccidentalMark = true;

					} else if (thisName.equals("tremolo")) {
						String ornamentText = DomTools.getText(ornament);
						thisName += (' ' + ornamentText);
						indexName = thisName;

						if (ornamentText.equals("0")) {
							if (ornament.hasAttribute("smufl")) {
								String smuflGlyph = ornament.getAttribute("smufl");
								indexName += (" " + smuflGlyph);
							} else {
								indexName += " buzzRoll";
							}
						}

						String ornamentType = ornament.getAttribute("type");
						// Tremolos of type start or stop are two-note tremolos, which loadTremolo
						// handles.
						if (ornamentType.equals("start")
								|| ornamentType.equals("stop")) {
							// two-note tremolos are handled with the entry
							continue;
						}

					} else if (thisName.equals("other-ornament")) {
						if (ornament.hasAttribute("smufl")) {
							smuflName = true;
							thisName = ornament.getAttribute("smufl");
							indexName = thisName;
						} else {
							otherOrnamentNoSmufl = true;
							thisName = DomTools.getText(ornament);
							indexName = thisName;
						}
					}
					notArtic = false;
					String placement = ornament.getAttribute("placement");

					int relativeX = DomTools.getIntAttribute(ornament, "relative-x");
					relativeX = (int) (relativeX * Position.getEvpuFactor());
					int relativeY = DomTools.getIntAttribute(ornament, "relative-y");
					relativeY = (int) (relativeY * Position.getEvpuFactor());

					if (thisName.equals("wavy-line")) {
						part.loadMeasureShape(ornament, null, event.getStaff(),
								entry.getElldur(), placement, 0, entry
										.getDura());
						notArtic = true;

					} else if (thisName.equals("trill-mark")) {
						trillPlusWavy = false;
						accidentalMark = null;
						next = DomTools.nextElementSibling(ornament);
						if (next != null) {
							if (next.getTagName().equals("accidental-mark")) {
								// The accidental mark is copied so the measure shape owns its own
								// node.
								accidentalMark = (Element) next.cloneNode(true);
								next = DomTools.nextElementSibling(next);
								if (next != null
										&& next.getTagName().equals(
												"wavy-line")) {
									trillPlusWavy = true;
								}
							} else if (next.getTagName().equals("wavy-line")) {
								trillPlusWavy = true;
							}
						}
						if (trillPlusWavy) {
							part.loadMeasureShape(ornament, accidentalMark,
									event.getStaff(), entry.getElldur(),
									placement, 0, entry.getDura());
							notArtic = true;
						}
					} else if (thisName.equals("shake")) {
						// shake is loaded as inverted-mordent
						thisName = "inverted-mordent";
					} else if (thisName.equals("inverted-mordent")) {
						if (ornament.getAttribute("long").equals("yes")) {
							indexName += " long";
						}
					} else if (thisName.equals("delayed-turn")) {
						// loaded as a turn shifted to the right
						thisName = "turn";
						delayedTurn = true;
					}

					artic = null;
					if (!notArtic) {
						artic = getArticulation(indexName, thisName, smuflName);

						if (artic != null) {
							String articPlacement = placement;
							int articRelativeY = relativeY;
							// An accidental mark with no relative-y is stacked 24 above or below
							// the previous ornament, on the same side.
							if (isAccidentalMark) {
								articPlacement = lastPlacement;
								if (relativeY == 0) {
									if (articPlacement.equals("above")) {
										articRelativeY = lastRelativeY + 24;
									} else if (articPlacement.equals("below")) {
										articRelativeY = lastRelativeY - 24;
									}
								}
							}

							ArticulationDetail im = artic.createDetail(
									entry.getEntnum(), articPlacement, stem,
									relativeX, articRelativeY);
							if (im != null) {
								if (delayedTurn) {
									// shift the turn to the right
									im.setPosadd((short) (entry.getActdur() / 20));
									im.save();
								}
								entry.setArticulation(true);
							}
						} else {
							if (otherOrnamentNoSmufl) {
								notArtic = true;
								if (ornament.hasChildNodes()) {
									loadStaffExpression(ornament);
								}
							}
						}
					}
					lastPlacement = placement;
					lastRelativeY = relativeY;
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadOrnaments");
		}
	}

	/**
	 * Loads rest if any in current event into the Finale entry.
	 *
	 * @param data
	 *            note or backup/forward
	 *
	 * @return true if entry is a rest
	 */
	private boolean loadRest(Element data) {
		try {

			// Chord notes are never rests here. Only the first element of an entry can make it a
			// rest.
			if (event.isNewNote()) {
				return false;
			}
			Element rest = DomTools.getFirstOfAll(data, "rest");
			if (rest == null) {
				return false;
			}

			// a rest without display-step is a floating rest
			Element displayStep = DomTools.getFirstOfAll(rest, "display-step");
			// A rest with a display step keeps one note for its vertical position. Without a
			// display step it floats.
			entry.setNumNotes((displayStep == null) ? (short) 0 : 1);
			entry.setFloatRest(displayStep == null);
			return true;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadRest");
		}
	}

	/**
	 * Loads print-related variables when importing a score and not ignoring
	 * layout data.
	 *
	 * @param data
	 *            layout related data to read
	 * @param staffIndex
	 *            0-based staff
	 * @param edus
	 *            position in measure
	 */
	private void loadPrint(Element data, short staffIndex, int edus) {
		try {

			Layout layout = importer.getLayout();

			boolean newPage = false;
			boolean newSystem = false;

			// Blank pages are added only on the first page, or when every page and system break is
			// present.
			int blankPages = DomTools.getIntAttribute(data, "blank-page", 0);
			if (blankPages > 0) {
				// load blank pages only on the first page or when all
				// page and system breaks are present
				boolean loadBlankPages = part.getPageNumber() == 1
						|| importer.isAllPageBreaksPresent()
						&& importer.isAllSystemBreaksPresent();
				if (loadBlankPages) {
					for (int i = 0; i < blankPages; i++) {
						layout.loadBlankPage(part.getPageNumber());
						part.setPageNumber((short) (part.getPageNumber() + 1));
					}
				}
			}
			if (!importer.isRestrictFormatting()) {
				if (data.getAttribute("new-page").equals("yes")
						&& measureIndex > 1) {
					part.setPageNumber((short) (part.getPageNumber() + 1));
					part.setSystemNumber((short) (part.getSystemNumber() + 1));
					newPage = true;
					newSystem = true;
				} else {
					if (data.getAttribute("new-system").equals("yes")) {
						part.setSystemNumber((short) (part.getSystemNumber() + 1));
						newSystem = true;
					}
				}
				// The first system always starts a page, and it is not counted as a new system.
				if (part.getSystemNumber() == 1) {
					newPage = true;
					newSystem = false;
				}

				if (newPage) {
					layout.loadNewPage(part.getPageNumber(),
							part.getSystemNumber(), measureIndex);
				}

				if (newSystem) {
					layout.loadFromPreviousSystem(part);
				}

				Element pageLayout = DomTools.getFirstOfAll(data, "page-layout");
				Element systemLayout = DomTools.getFirstOfAll(data, "system-layout");
				NodeList staffLayouts = data.getElementsByTagName("staff-layout");
				int staffLayoutLength = staffLayouts.getLength();

				if (pageLayout != null || systemLayout != null || (staffLayoutLength > 0)) {
					if (pageLayout != null) {
						layout.loadFromPageLayout(pageLayout, part.getPageNumber(),
								part.getSystemNumber(), measureIndex);
					}
					if (systemLayout != null) {
						layout.loadFromSystemLayout(systemLayout, part.getSystemNumber(), false);
					}
					for (int i = 0; i < staffLayoutLength; i++) {
						Element staffLayout = (Element) staffLayouts.item(i);
						layout.loadFromStaffLayout(staffLayout, part);
					}
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadPrint");
		}
	}

	/**
	 * Reads a rest Note element, adding the Finale rest with correct vertical
	 * placement.
	 *
	 * @param data
	 *            rest entry
	 * @param staffIndex
	 *            zero-based staff on which to place rest
	 * @return true if the rest was valid and successfully placed
	 */
	private boolean loadRestNote(Element data, short staffIndex) {
		try {

			Element rest = DomTools.getFirstChild(data, "rest");
			if (rest == null) {
				return false;
			}

			note.setFlag(0);
			pitch.createFinalePitch(rest, part, staffIndex, measureIndex, event
					.getStart());
			if (!pitch.isValid()) {
				return false;
			}

			note.setTcd(pitch.getTcd());
			note.setSetBit(true);

			return true;

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadRestNote");
		}
	}

	/**
	 * Load staff-specific text expression for this measure from
	 * an element present as part of an existing tag.
	 *
	 * @param element
	 *            element containing textual data to load
	 */
	private void loadStaffExpression(Element element) {
		try {

			String placement = element.getAttribute("placement");
			InputText it = new InputText(element, placement, 0, event.getStaff(),
					importer, fx, version);
			it.createAllText(entry, part);

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadStaffExpression");
		}
	}

	/**
	 * Loads technical notations as articulations, except string numbers on a
	 * tablature staff, which are loaded as TablatureMods.
	 *
	 * @param element
	 *            invoking element
	 * @param stem
	 *            Finale stem for this entry
	 * @param staffIndex
	 *            zero-based Staff for this entry
	 */
	private void loadTechnical(Element element, String stem, short staffIndex) {
		try {

			Element technical;
			Articulation artic;
			boolean smuflName;

			NodeList list = element.getChildNodes();
			int len = list.getLength();
			for (int i = 0; i < len; i++) {
				Node node = list.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					technical = (Element) node;
					String thisName = technical.getTagName();
					smuflName = false;

					// Is this a string number marking for tablature staff? If
					// so,
					//  create TablatureMod now.
					if (thisName.equals("string") && part.getTabStaff() == staffIndex) {
						// On a tablature staff a numeric string value becomes a TablatureMods
						// record for the note. Other string values are shown as staff expressions.
						if (DomTools.isShort(node)) {
							if (note != null) {
								TablatureMods gn = new TablatureMods(fx);
								gn.setNoteID(note.getNoteID());
								gn.setStringNumber(DomTools.getShortText(technical));
								boolean ok = gn.create(entry.getEntnum(), (short) -1);
								if (ok) {
									entry.setNoteDetail(true);
								}
							}
						}

					} else if (thisName.equals("hammer-on") || thisName.equals("pull-off")) {
						part.loadNoteheadShape(technical, entry, note, event.getStaff());
					} else {
						if (thisName.equals("string")) {
							loadStaffExpression(technical);
						} else if (thisName.equals("other-technical")
								&& !technical.hasAttribute("smufl")) {
							if (technical.hasChildNodes()) {
								loadStaffExpression(technical);
							}
							continue;
						} else {
							String placement = technical.getAttribute("placement");

							int relativeX = DomTools.getIntAttribute(technical, "relative-x");
							relativeX = (int) (relativeX * Position.getEvpuFactor());
							int relativeY = DomTools.getIntAttribute(technical, "relative-y");
							relativeY = (int) (relativeY * Position.getEvpuFactor());
							smuflName = false;

							String secondChoice = "";
							if (thisName.equals("fingering")
									|| thisName.equals("pluck")
									|| thisName.equals("string")
									|| thisName.equals("handbell")) {
								thisName += ' ' + DomTools.getText(technical);
							} else if (thisName.equals("arrow")) {
								Element arrowhead = DomTools.getFirstChild(technical, "arrowhead");
								Element arrowDirection = DomTools.getFirstChild(technical, "arrow-direction");
								Element arrowStyle = DomTools.getFirstChild(technical, "arrow-style");
								Element circularArrow = DomTools.getFirstChild(technical, "circular-arrow");

								if (circularArrow != null) {
									thisName += " " + DomTools.getText(circularArrow);
								} else {
									if (arrowhead != null) {
										thisName = "arrowhead";
									}
									if (arrowDirection != null) {
										thisName += ' ' + DomTools.getText(arrowDirection);
										if (arrowStyle != null) {
											// The second choice is the same name without the last
											// detail, for when the detailed articulation does not
											// exist.
											secondChoice = thisName; // secondChoice without arrow style
											thisName += ' ' + DomTools.getText(arrowStyle);
										}
									}
								}

							} else if (thisName.equals("harmon-mute")) {
								Element harmonClosed = DomTools.getFirstChild(technical, "harmon-closed");
								if (harmonClosed != null) {
									String harmonClosedValue = DomTools.getText(harmonClosed);
									if (!harmonClosedValue.isEmpty()) {
										secondChoice = thisName; // place holder
										thisName += ' ' + harmonClosedValue;
										String harmonLocationValue = harmonClosed.getAttribute("location");
										if (!harmonLocationValue.isEmpty()) {
											secondChoice = thisName;
											thisName += ' ' + harmonLocationValue;
										}
									}
								}

							} else if (thisName.equals("tap")) {
								String tapText = DomTools.getText(technical);
								if (tapText.isEmpty()) {
									String hand = technical.getAttribute("hand"); // left, right
									if (!hand.isEmpty()) {
										secondChoice = thisName; // placeholder
										thisName += ' ' + hand;
									}
								} else {
									secondChoice = thisName; // placeholder
									thisName += ' ' + tapText;
								}

							} else if (thisName.equals("other-technical")) {
									thisName = technical.getAttribute("smufl");
									smuflName = true;
							}

							artic = getArticulation(thisName, secondChoice, smuflName);
							if (artic != null) {
								ArticulationDetail im = artic.createDetail(entry.getEntnum(),
										placement, stem, relativeX, relativeY);
								if (im != null) {
									entry.setArticulation(true);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadTechnical");
		}
	}

	/**
	 * Sets freeze tie up/down for a "tie start" when a
	 * non-default value exists.
	 *
	 * @param tied
	 *            element with attributes "orientation" or "placement"
	 */
	private void loadTieMods(Element tied) {
		try {

			String orientation = tied.getAttribute("orientation");
			String placement = tied.getAttribute("placement");

			if (orientation.length() > 0 || placement.length() > 0) {
				TieModsStart ts = new TieModsStart(fx);
				ts.setNoteID(note.getNoteID());

				// orientation takes precedence over placement. Other values create no record.
				if (orientation.equals("under")) {
					ts.setFreeze(true);
					ts.setDown(true);
				} else if (orientation.equals("over")) {
					ts.setFreeze(true);
				} else if (placement.equals("below")) {
					ts.setFreeze(true);
					ts.setDown(true);
				} else if (placement.equals("above")) {
					ts.setFreeze(true);
				}

				if (ts.isFreeze()) {
					ts.create(entry.getEntnum(), (short) -1);
					entry.setDotTieAlts(true);
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadTieMods");
		}
	}

	/**
	 * Reads information from MusicXML for a two-note tremolo marking, and
	 * makes it as Finale entry info: tuplet, beam extensions and stem
	 * modifications.
	 *
	 * @param timeMod
	 *            containing timeModification element
	 * @param tremolo
	 *            Nodes to load
	 */
	private void loadTremolo(Element timeMod, Element tremolo) {
		try {

			Element data = event.getElement();
			boolean starting = tremolo.getAttribute("type").equals("start");
			int markCount = DomTools.getIntText(tremolo);
			int beamCount = 0;
			NodeList beamList = data.getElementsByTagName("beam");
			int len = beamList.getLength();
			for (int i = 0; i < len; i++) {
				Element beam = (Element) beamList.item(i);
				String beamText = DomTools.getText(beam).trim();
				if (starting) {
					if (beamText.equals("begin") || beamText.equals("continue")) {
						beamCount++;
					}
				} else {
					if (beamText.equals("end") || beamText.equals("continue")) {
						beamCount++;
					}
				}
			}
			// Beams drawn in Finale are the beams the entry has plus the tremolo strokes. For
			// example, one "begin" beam and 2 marks give 3, and the written duration is derived
			// from that beam count.
			int finaleBeams =  beamCount + markCount;
			String finaleType = Duration.getTypeFromBeams(finaleBeams);
			String xmlType = DomTools.getText(DomTools.getFirstChild(data, "type"));
			int dots = data.getElementsByTagName("dot").getLength();
			short finaleEdu = (short) Duration.symbolicEdus(finaleType, dots);
			short xmlEdu = (short) Duration.symbolicEdus(xmlType, dots);
			short tupRefEdu = xmlEdu;
			short tupRefNum = 1;
			// Halve the reference duration until it is no more than 2048, doubling the count to
			// keep the same total. For example, xmlEdu 4096 gives a reference of 2 × 2048, and
			// 8192 gives 4 × 2048. An xmlEdu of 2048 or less is used as it is, with a count of 1.
			while (tupRefEdu > 2048) {
				tupRefEdu /= 2;
				tupRefNum *= 2;
			}
			entry.setDura(finaleEdu);
			if (!starting) {
				entry.setBeamBit(false);
			}
			// The entry and note references go stale once the Tgf is saved and reloaded. Both are
			// fetched again before the Tuplet and beam records are attached.
			tgf.saveAndReload();
			entry = tgf.getEntry(entryIndex);
			note = entry.getNoteWithID((short) (noteIndex + 1));

			if (starting) {
				Tuplet tp = new Tuplet(fx, version);
				tp.setTupNum((short) 2);
				tp.setTupSymDur(finaleEdu);
				tp.setRefNum(tupRefNum);
				tp.setRefDur(tupRefEdu);
				tp.setBrackStyle(Tuplet.Flags.BRACK_NONE);
				tp.setNumStyle(Tuplet.Flags.NUM_NONE);
				tp.setAutoBrack(false);
				tp.setAutoBrack2(false);
				boolean tpOk = tp.create(entry.getEntnum(), (short) -1);
				if (tpOk) {
					entry.setTupletStart(true);
				}
				BeamExtAboveMods ue = new BeamExtAboveMods(fx);
				BeamExtBelowMods de = new BeamExtBelowMods(fx);
				// The beam mask starts with the 2048 bit and gains one duration bit for each
				// tremolo beam beyond the entry's own beams.
				int beams = 2048;
				for (int b = (beamCount + 1); b <= (finaleBeams); b++) {
					String beamType = Duration.getTypeFromBeams(b);
					int beamEdu = Duration.symbolicEdus(beamType, 0);
					beams |= beamEdu;
				}
				ue.setLeftAdjust((short) BeamExtAboveMods.getEduTremoloLeftAdjust(xmlEdu));
				ue.setRightAdjust((short) BeamExtAboveMods.getEduTremoloRightAdjust(xmlEdu));
				ue.setBeams((short) beams);
				de.setLeftAdjust((short) BeamExtBelowMods.getEduLeftAdjust(xmlEdu));
				de.setRightAdjust((short) BeamExtBelowMods.getEduRightAdjust(xmlEdu));
				de.setBeams((short) beams);
				boolean ueOk = ue.create(entry.getEntnum(), (short) -1);
				boolean deOk = de.create(entry.getEntnum(), (short) -1);

				if (ueOk || deOk) {
					entry.setBeamExtendDetail(true);
				}
			}
			// Only written values of 4096 EDUs or more get stem shape 0 and, on the starting note,
			// the beam vertical adjustments.
			if (xmlEdu >= 4096) {
				CustomStemModsUp su = new CustomStemModsUp(fx);
				CustomStemModsDown sl = new CustomStemModsDown(fx);
				su.setShapeID((short) 0);
				sl.setShapeID((short) 0);

				boolean suOk = su.create(entry.getEntnum(), (short) -1);
				boolean slOk = sl.create(entry.getEntnum(), (short) -1);
				if (suOk || slOk) {
					entry.setStemDetail(true);
				}
				if (starting) {
					BeamAboveMods bh = new BeamAboveMods(fx);
					BeamBelowMods bl = new BeamBelowMods(fx);
					short vertAbove = -90;
					short vertBelow = 90;
					short beamMode = 2;
					short beamWidth = -1;

					bh.setStartVertAdjust(vertAbove);
					bh.setMode(beamMode);
					bh.setBeamWidth(beamWidth);
					bl.setStartVertAdjust(vertBelow);
					bl.setMode(beamMode);
					bl.setBeamWidth(beamWidth);

					boolean bhOk = bh.create(entry.getEntnum(), (short) -1);
					boolean blOk = bl.create(entry.getEntnum(), (short) -1);
					if (bhOk || blOk) {
						entry.setStemDetail(true);
					}
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadTremolo");
		}
	}

	/**
	 * Reads information from MusicXML for a tuplet marking, and makes it as
	 * Finale entry info.
	 *
	 * @param timeMod
	 *            XML element contain tuplet instruction
	 * @param xmlTuplet
	 *            tuplet element if present in xml
	 * @param hasBeam
	 *            true if tuplet entry is beamed
	 */
	private void loadTuplet(Element timeMod, Element xmlTuplet, boolean hasBeam) {
		try {

			boolean showTuplet = false;
			String placement = "";
			String bracket = "";
			String showNumber = "";
			int relativeY = 0;
			short staff = event.getStaff();
			short layer = event.getLayer();
			short duration = entry.getDura();

			if (xmlTuplet != null) {
				showTuplet = true;
				placement = xmlTuplet.getAttribute("placement");
				bracket = xmlTuplet.getAttribute("bracket");
				showNumber = xmlTuplet.getAttribute("show-number");

				// small relative-y values are ignored
				relativeY = DomTools.getIntAttribute(xmlTuplet, "relative-y");
				// relative-y values between -4 and 4 are treated as 0.
				if (relativeY < 5 && relativeY > -5) {
					relativeY = 0;
				} else {
					relativeY = (int) (relativeY * Position.getEvpuFactor());
				}
			}

			Tuplet tuplet = new Tuplet(fx, version);
			TimeModification tm = new TimeModification(fx, false);
			boolean ok = tm.loadFromXml(timeMod, xmlTuplet, duration);
			// When the time modification cannot be read, the tuplet is still saved and the entry
			// is still flagged as a tuplet start.
			if (ok) {
				tuplet.create(entry.getEntnum(), (short) -1);
				tuplet.setFromTimeMod(tm, 0);
				// The maximum is the tuplet's total in EDUs. For example, 3 × 512 gives 1536, and
				// later entries add their durations toward it.
				tupletStatus.setMax(staff, layer, tuplet.getTupNum() * tuplet.getTupSymDur());
				tupletStatus.setDura(staff, layer, duration);
				tupletStatus.setEntnum(staff, layer, tuplet.getEntryNumber());
				tupletStatus.setGrace(staff, layer, entry.isGraceNote());
				tuplet.setFromPrefs(part.getTupletPrefs());

				boolean beamSide = false;
				boolean reversed = false;
				boolean above = placement.equals("above");
				boolean below = placement.equals("below");
				// A beamed entry with a known stem puts the tuplet on the beam side, unless the
				// placement asks for the side opposite the stem.
				if (hasBeam && entryStemXml.length() > 0) {
					if (placement.length() > 0) {
						if (above) {
							reversed = entryStemXml.equals("down");
						} else {
							reversed = entryStemXml.equals("up");
						}
					}
					if (!reversed) {
						beamSide = true;
					}
				}

				// start with the default offset. Check the reversed case.
				short defaultOffsetY = importer.getDefaultTupletOffsetY();
				if (!beamSide) {
					if (placement.length() > 0) {
						if (above) {
							reversed = defaultOffsetY < 0;
						} else {
							reversed = defaultOffsetY > 0;
						}
					} else {
						reversed = false;
					}
				}

				if (above) {
					tuplet.setPosStyle(Tuplet.Flags.POS_ABOVE);
				} else if (below) {
					tuplet.setPosStyle(Tuplet.Flags.POS_BELOW);
				} else if (beamSide) {
					tuplet.setPosStyle(Tuplet.Flags.POS_BEAM_SIDE);
				}

				// offsets
				if (!tuplet.isEngraverTuplet()) {
					// engraver tuplets get no offsets
					int reverseOffset = entryStemXml.length() == 0 ? Tuplet.REVERSE_OFFSET_NO_STEM : Tuplet.REVERSE_OFFSET_STEM;
					if (reversed) {
						tuplet.setTupOffY((short) -(defaultOffsetY + reverseOffset + relativeY));
						tuplet.setLeftHookLen((short) -tuplet.getLeftHookLen());
						tuplet.setRightHookLen((short) -tuplet.getRightHookLen());
					} else {
						tuplet.setTupOffY((short) (defaultOffsetY + relativeY));
					}
				}

				if (showTuplet) {
					if (showNumber.equals("none")) {
						tuplet.setNumStyle(Tuplet.Flags.NUM_NONE);
					} else if (showNumber.equals("both")) {
						tuplet.setNumStyle(Tuplet.Flags.NUM_USE_RATIO);
					} else if (tuplet.getNumStyle() == Tuplet.Flags.NUM_NONE) {
						tuplet.setNumStyle(Tuplet.Flags.NUM_NUMBER);
					}
					if (bracket.equals("no")) {
						tuplet.setAutoBrack(false);
						tuplet.setAutoBrack2(false);
						tuplet.setBrackStyle(Tuplet.Flags.BRACK_NONE);
					} else if (bracket.equals("yes")) {
						tuplet.setAutoBrack(false);
						tuplet.setAutoBrack2(false);
						// An explicit bracket keeps a bracket style of 0x1000. Otherwise it
						// becomes 0x2000.
						if (tuplet.getBrackStyle() != Tuplet.Flags.BRACK_SLUR) {
							tuplet.setBrackStyle(Tuplet.Flags.BRACK_BRACK);
						}
					} else {
						if (tuplet.getBrackStyle() == Tuplet.Flags.BRACK_NONE) {
							tuplet.setAutoBrack(true);
							tuplet.setBrackStyle(Tuplet.Flags.BRACK_BRACK);
						}
					}
				} else {
					tuplet.setNumStyle(Tuplet.Flags.NUM_NONE);
					tuplet.setBrackStyle(Tuplet.Flags.BRACK_NONE);
					tuplet.setAutoBrack(false);
					tuplet.setAutoBrack2(false);
				}
			}

			tuplet.save();
			entry.setTupletStart(true);
			entry.setInTuplet(true);

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureFromXml loadTuplet");
		}
	}

	/**
	 * Loads measure-specific data: clefs, key and time data, and for every
	 * entry in current measure which is represented in MusicXML as "note",
	 * each type of markings for notes and rests. Error while loading any event
	 * will throw a DoletRuntimeException. Errors in synchronization of XML
	 * events will cause document to be saved and a DoletException thrown.
	 */
	void load() throws DoletException {
		int step = 0;

		// Entries per staff and layer count the next insertion index. They start at zero and grow
		// by one for each inserted entry, including hidden forward and backup placeholders.
		short[][] entries = new short[staves][MAX_LAYERS]; // require zero-based
		Gfhold[] gfholds = new Gfhold[staves];
		Tgf[][] tgfs = new Tgf[staves][MAX_LAYERS];
		DoletException doletError = null;

		try {
			step = 1;
			if (measure == null) {
				throw new DoletRuntimeException(new IllegalStateException(),
						"MeasureFromXml no measure to load");
			}
			if (part == null) {
				throw new DoletRuntimeException(new IllegalStateException(),
						"MeasureFromXml no part to load from");
			}
			if (measure.getChildNodes().getLength() == 0) {
				// A measure with no child nodes, or one past the score's measure count, loads
				// nothing.
				return; // empty measure
			}
			if (measureIndex > importer.getMeasures()) {
				return; // measure beyond the score length
			}

			step = 2;
			for (short i = 0; i < staves; i++) {
				part.setLayers(i, (short) 0);
			}
			hasParenAcci = false; // for starting new measure
			hasAccidental = false; // for starting new measure

			XmlEvents events = new XmlEvents(fx, staves);
			try {
				// A synchronisation error is kept, not thrown, so the measure is still loaded and
				// saved. It is thrown only after the finally block has saved all frames.
				events.assign(measure, part);
			} catch (DoletException e) {
				doletError = e;
			}

			step = 3;
			// initialize layer editing variables for measure load
			for (short i = 0; i < staves; i++) {
				layerCount[i] = events.getLayers(i);
				visibleLayerCount[i] = events.getVisibleLayers(i);
				short slot = (short) (part.getStartSlot() + i);

				for (short j = 0; j < MAX_LAYERS; j++) {
					if (events.getEntries(i, j) > 0) {
						tgfs[i][j] = new Tgf(fx, version);
						tgfs[i][j].load((short) 0, slot, measureIndex, j, false);
						// Each layer's entries are rebuilt from scratch, so any entries already in
						// the frame are deleted.
						if (tgfs[i][j].getNumEntries() > 0) {
							// should not happen--erase all entries
							tgfs[i][j].deleteEntry((short) 0, tgfs[i][j]
									.getNumEntries());
						}
					}
				}
			}

			boolean keyChanged = false;
			boolean timeChanged = false;
			boolean crossStaff = false;
			short crossInst = 0;
			short xmlChordNotes = 0;
			boolean doubleNoteTremolo = false;

			// instrument change is delayed till we are done with all other
			// items at current position
			boolean instrumentChangeData = false;
			int instrumentChangeEdus = 0;
			Element instrumentChangeTranspose = null;
			Element instrumentChangePrint = null;

			List<XmlEvent> eventList = events.getList();
			Iterator<XmlEvent> it = eventList.iterator();
			while (it.hasNext()) {
				step = 4;
				event = it.next();
				Element data = event.getElement();
				String tagName = (data != null) ? data.getTagName() : "forward";
				short staff = event.getStaff();
				short layer = event.getLayer();
				short xmlStaff = event.getDisplayStaff();
				short slot = event.getSlot();
				short inst = fx.slotToInst(slot);
				int edus = event.getStart();

				// tgf is not needed if advancing layer only
				if (layer < MAX_LAYERS) {
					tgf = tgfs[staff][layer];
				} else {
					tgf = null;
				}

				// figure out if we need to execute
				// previous instrumentChange events
				if (instrumentChangeData) {
					if (edus != instrumentChangeEdus) {
						StaffSpec is = new StaffSpec(fx, version);
						is.loadCurrent(inst, measureIndex, instrumentChangeEdus);
						part.loadInstrumentChange(instrumentChangeTranspose,
								instrumentChangePrint, is);
						if (instrumentChangeTranspose != null) {
							keyChanged = true;
						}
						instrumentChangeData = false;
					}
				}

				step = 5;
				if (!event.isNoOutput()) {

					step = 6;
					if (tagName.equals("note") || tagName.equals("forward")) {

						if (xmlStaff != staff) {
							crossStaff = true;
							crossInst = fx.slotToInst(
									(short) (part.getStartSlot() + xmlStaff),
									(short) 0);
							// assume base on entries is up for upper staff, down
							// for lower one
							crossStem.setBaseStem((xmlStaff > staff) ? "down" : "up");
						} else {
							crossStaff = false;
						}
					} else {
						crossStaff = false;
					}

					step = 7;
					if (layer < MAX_LAYERS) { // layer tags do not have data
						if (event.isNewEntry()) {
							// An entry event whose slot differs from its Tgf is an error, except
							// for a stray backup, which is skipped.
							if (tgf.getStaffSlot() != slot) {
								if (tagName.equals("backup")) {
									continue; // ignore backup which moved to
									          // wrong staff
								}
								throw new DoletRuntimeException(
										new IllegalStateException(),
										"TGF staff slot mismatch: "
												+ tgf.getStaffSlot() + ", " + slot
												+ " for staff " + staff
												+ ", layer " + layer
												+ " in measure " + measureIndex
												+ ", " + tagName
												+ " element, byVoice = "
												+ events.isByVoice());
							}

							step = 8;
							entryIndex = entries[staff][layer];
							tgf.insertEntry(entryIndex, (short) 1);
							entry = tgf.getEntry(entryIndex);
							entries[staff][layer]++;
							noteIndex = -1;
							xmlChordNotes = 0;
							if (!tagName.equals("forward")
									&& !tagName.equals("backup")) {
								step = 10;
								if (crossStaff) {
									crossStem.setCrossStaffIndex(entryIndex);
								}
								loadEntry();

								short entryNoteID = (note == null) ? 0 : note
										.getNoteID();

								// must re-acquire the entry after loading
								// tuplets, etc.
								tgf.saveAndReload();
								entry = tgf.getEntry(entryIndex);
								xmlChordNotes = entry.getNumNotes();
								noteIndex = (short) (xmlChordNotes - 1);

								if (noteIndex >= 0) {
									// entries have 1-based note IDs
									if (entryNoteID == 31) {
										note = entry.getNoteWithID((short) 31);
									} else {
										note = entry
												.getNoteWithID((short) (noteIndex + 1));
									}
								} else {
									// entry without notes, e.g. floating rest
									note = null;
								}

								step = 11;
								if (gfholds[staff] == null) {
									gfholds[staff] = new Gfhold(fx, version);
									gfholds[staff].load(inst, measureIndex);
								}

								// The appoggiatura time survives exactly one following entry. The
								// first new entry marks it done, and the next one drops it, so
								// only the note right after the grace note gets the delayed start.
								if (appoggiaturaEdu > 0) {
									if (appoggiaturaDone) {
										appoggiaturaEdu = 0;
									} else {
										appoggiaturaDone = true;
									}
								}

								Element tremoloStart = DomTools.getFirstWithAttr(
										data, "tremolo", "type", "start");
								Element tremoloStop = DomTools.getFirstWithAttr(
										data, "tremolo", "type", "stop");
								doubleNoteTremolo = tremoloStart != null
										|| tremoloStop != null;
								step = 12;
								loadEntryDetails(doubleNoteTremolo);
								loadAccidentalMods(data);

								if (secBeamBreakLevel > 0) {
									SecondaryBeamBreakMods.add(fx, entry,
											secBeamBreakLevel);
								}

								if (crossStaff) {
									CrossStaff.add(fx, entry, crossInst, note);
								}
							} else {
								// forward or backup: hidden placeholder entry
								step = 9;
								entry.setDura(event.getFinaleDuration());
								entry.setValid(true);
								entry.setIgnored(true);
								entry.setEntrySorted(true);
							}
						} else if (event.isNewNote()) {
							// new note or rest in chord
							step = 13;
							if (entry == null) {
								throw new DoletRuntimeException(
										new IllegalStateException(),
										"Chord note found before Finale " +
										        "entry initialized");
							}
							// A chord keeps at most 24 notes, and further notes are dropped. On
							// the 13th note the remaining notes go into a new voice 2 entry that
							// copies duration and flags from the voice 1 entry.
							if (xmlChordNotes >= 24) {
								note = null; // ignore 25th and subsequent notes in
								             // a chord
							} else {
								if (xmlChordNotes == 12) {
									// more than 12 notes in a chord continue
									// in a new voice 2 entry
									step = 14;
									entry.setV1Controller(true);

									Entry oldEntry = entry;
									entryIndex = entries[staff][layer];
									tgf.insertEntry(entryIndex, (short) 1);
									entry = tgf.getEntry(entryIndex);
									entries[staff][layer]++;
									noteIndex = -1;

									// set entry information manually, since loadEntry()
									// infers most of it from the current XmlEvent
									entry.setDura(oldEntry.getDura());
									entry.setEf(oldEntry.getEf());
									entry.setV1Controller(false);
									entry.setV2(true);
									entry.setXef(oldEntry.getXef());
									oldEntry = null;

									// adds note and sets entry pointer correctly
									tgf.saveAndReload();
									entry = tgf.getEntry(entryIndex);
								}
								step = 15;
								noteIndex++;
								note = entry.getNote(noteIndex);

								boolean isNote = loadNote(data, staff);
								if (isNote) {
									step = 16;
									entry.setNumNotes((short) (noteIndex + 1));
									tgf.saveAndReload();
									entry = tgf.getEntry(entryIndex);
									note = entry.getNoteWithID((short) (noteIndex + 1));
									xmlChordNotes++;
									loadEntryDetails(doubleNoteTremolo);
									loadAccidentalMods(data);
								} else {
									// If the pitch could not be read, the note slot just taken is
									// given back, so the note count stays equal to the notes
									// actually loaded.
									noteIndex--; // we added this, but note invalid--fix!
								}

								if (crossStaff) {
									step = 17;
									CrossStaff.add(fx, entry, crossInst, note);
								}
							}
						}
					}

					step = 18;

					if (tagName.equals("note")) {
						if (part.isValidWavyLineShape(staff)) {
							step = 19;
							Element wavy = DomTools.getFirstOfAll(data, "wavy-line");
							// A note without a wavy-line on a staff with an open wavy line passes
							// null to close or extend that shape, unless wavy lines always stop.
							if (wavy == null && !importer.isWavyLinesAlwaysStop()) {
								part.loadMeasureShape(wavy, null, staff, edus, "", 0, 0);
							}
						}
					} else if (tagName.equals("attributes")) {
						step = 20;
						Element divisions = DomTools.getFirstChild(data, "divisions");
						if (divisions != null) {
							part.setDivisions(DomTools.getIntText(divisions));
						}
						Element key = DomTools.getFirstChild(data, "key");
						Element transpose = DomTools.getFirstChild(data, "transpose");
						if (key != null) {
							keyChanged = true;
							if (version.GE(Version.FIN_2014)) {
								boolean keyless = false;
								if (KeyTime.isKeylessElement(key)) {
									short transposeAccis = Transpose.getTransposeAccis(fx, part, transpose);
									part.setKey(key, (short) 0, transposeAccis, "none");
									keyless = true;
								} else {
									part.setKey(key);
								}

								// first measure: the key signature may be hidden
								// with accidentals shown instead
								if (measureIndex == 1 && (!keyless)) {
									boolean hidden = part.hideKeySigAndShowAccisIfNeeded(key, transpose);
									if (hidden) {
										keyChanged = false;
									}
								}
							} else {
								part.setKey(key);
							}

							if (measureIndex > 0) {
								importer.setKeyChanged(true);
							}

							Element cancel = DomTools.getFirstChild(key, "cancel");
							if (cancel != null) {
								Element fifths = DomTools.getFirstChild(key, "fifths");
								if (!DomTools.getText(fifths).trim().equals("0")) {
									importer.setKeyCancelled(true);
									int cancelFifths = DomTools.getIntText(cancel);
									int newFifths = DomTools.getIntText(fifths);
									// A cancel of one sign followed by a key of the other sign is
									// flagged separately from an ordinary cancel.
									if ((cancelFifths < 0 && newFifths > 0) || (cancelFifths > 0 && newFifths < 0)) {
										importer.setKeyCancelledBetweenSharpsAndFlats(true);
									}
								}
							}
						}
						Element time = DomTools.getFirstChild(data, "time");
						if (time != null) {
							part.setTime(time);
							timeChanged = true;
						}
						if (transpose != null) {
							// hold for when all entries are done
							instrumentChangeData = true;
							instrumentChangeEdus = edus;
							instrumentChangeTranspose = transpose;
						}

						step = 21;
						NodeList list = data.getElementsByTagName("clef");
						if (list.getLength() > 0) {
							loadClefs(list);
						}

						list = data.getElementsByTagName("directive");
						InputText inputText = new InputText(list, importer, fx, version);
						inputText.createAllText(measureIndex, edus, part);

						list = data.getElementsByTagName("measure-style");
						int len = list.getLength();
						for (int i = 0; i < len; i++) {
							Element measureStyle = (Element) list.item(i);
							part.loadMeasureStyle(measureStyle, edus);
						}

						list = data.getElementsByTagName("staff-details");
						int len1 = list.getLength();
						for (int i = 0; i < len1; i++) {
							Element staffDetail = (Element) list.item(i);
							importer.getLayout().loadFromStaffDetails(staffDetail, edus, part);
						}
					} else if (tagName.equals("backup")) {
						step = 22;
						crossStaff = false;
						crossStem.setCrossed(false);
						beamsLastEntry = 0;
					} else if (tagName.equals("direction")) {
						step = 24;
						part.loadDirection(data, staff, edus);
					} else if (tagName.equals("barline")) {
						step = 25;
						part.loadBarline(data, edus,
								fx.getMeasureDuration(inst, measureIndex));
					} else if (tagName.equals("harmony")) {
						step = 26;
						loadChord(data, staff, edus);
					} else if (tagName.equals("sound")) {
						step = 27;
						Element xmlOffset = DomTools.getFirstChild(data, "offset");
						int offset = 0;
						if (xmlOffset != null) {
							offset = DomTools.getIntText(xmlOffset);
						}

						// If this is the initial tempo, we do not import it as text
						boolean onlyInitialTempo = false;
						// A sound at the very start of measure 1 may set the document's default
						// tempo. It is shown as text only if it holds more than that tempo.
						if (measureIndex == 1 && edus == 0 && offset == 0) {
							InputSound inputSound = new InputSound(data, fx, version);
							if (inputSound.parse()) {
								onlyInitialTempo = inputSound.setDefaultTempo();
							}
						}
						if (!onlyInitialTempo) {
							InputText inputText = new InputText(data, "", offset,
									event.getStaff(), importer, fx, version);
							inputText.createAllText(measureIndex, edus, part);
						}
					} else if (tagName.equals("print")) {
						step = 28;
						Element display = DomTools.getFirstChild(data, "part-name-display");
						if (display == null) {
							display = DomTools.getFirstChild(data, "part-abbreviation-display");
						}
						if (display != null) {
							// hold for when all entries are done
							instrumentChangeData = true;
							instrumentChangeEdus = edus;
							instrumentChangePrint = data;
						}
						loadPrint(data, staff, edus);
					}
				}

				// any more items expected at current position?
				if (instrumentChangeData) {
					if (!it.hasNext()) {
						StaffSpec is = new StaffSpec(fx, version);
						is.loadCurrent(inst, measureIndex, instrumentChangeEdus);
						part.loadInstrumentChange(instrumentChangeTranspose, instrumentChangePrint, is);
						if (instrumentChangeTranspose != null) {
							keyChanged = true;
						}
						instrumentChangeData = false;
					}
				}
			}  /* after the event loop */

			step = 29;
			// The time signature check runs only once per measure position.
			boolean partTimeSigChecked = part.getTimeSigChecked(measureIndex - 1);
			boolean checkKey = keyChanged || part.isKeyChange(measureIndex - 1) || part.isFloatKeys();
			boolean checkTime = timeChanged || part.isTimeChange(measureIndex - 1) || part.isFloatTime();
			if (checkKey || checkTime) {
				part.checkFloat(checkKey, checkTime);
			}
			if (! partTimeSigChecked) {
				part.checkTimeSig(events.getMaxDivisions());
			}
			step = 30;
			for (short i = 0; i < staves; i++) {
				for (short j = 0; j < MAX_LAYERS; j++) {
					if (tgfs[i][j] != null) {
						tgfs[i][j].saveAndReload();
						// Percussion staves keep every frozen stem as loaded.
						if (! part.isPercussionStaff()) {
							// frozen stems are not rechecked on percussion staves
							boolean changed = checkFrozenStems(tgfs[i][j], gfholds[i], i);
							if (changed) {
								tgfs[i][j].save();
							}
						}
					}
				}
			}

			importer.getRepeats().checkRepeats(measure, measureIndex, part.getStartStaff());

			for (short i = 0; i < staves; i++) {
				for (short j = 0; j < MAX_LAYERS; j++) {
					step = 31;
					if (tgfs[i][j] != null) {
						tgfs[i][j].free();
						tgfs[i][j] = null;
					}
					if (tupletStatus.getMax(i, j) > 0) {
						// The same half-fill check is repeated here for tuplets still open at the
						// end of the measure, because no later entry without time-modification
						// will close them.
						if (tupletStatus.getDura(i, j) * 2 == tupletStatus.getMax(i, j)) {
							step = 32;
							Tuplet tp = new Tuplet(fx, version);
							tp.load(tupletStatus.getEntnum(i, j), (short) 0);
							tp.setRefDur((short) (tp.getRefDur() / 2));
							tp.setTupSymDur((short) (tp.getTupSymDur() / 2));
							tp.save();
						}
					}
				}
			}

			part.clearOctaveAdds(measureIndex);

		} catch (Exception e) {
			// The step number tells which stage of the load failed.
			throw new DoletRuntimeException(e, "MeasureFromXml load at step " + step);
		} finally {
			// Every frame still open is saved and freed here, even after a failure, so partial
			// work is kept in the document.
			for (short i = 0; i < staves; i++) {
				for (short j = 0; j < MAX_LAYERS; j++) {
					if (tgfs[i][j] != null) {
						tgfs[i][j].save();
						tgfs[i][j].free();
						tgfs[i][j] = null;
					}
				}
			}
		}
		if (doletError != null) {
			throw doletError;
		}
	}
}
