package com.talvovia.finaletools;

import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Tracks up to MAX_TUPLETS nested tuplets across consecutive entries in parallel per-slot arrays,
 * and builds the time-modification element shared by every entry inside them. Slot i is live only
 * while inUse[i] is true; its tuplet, start and end indexes are cleared together when its stop
 * entry is processed.
 */
class TimeModification {
	// time modification
	private int actualNotes;
	private int normalNotes;
	private boolean needNormalType;
	private Duration refDuration;
	// tremolo
	private int tremoloIndex; // -1 none, 0..MAX-1 is which tuplet
	private int tremoloStartEntryNumber; // start entry number
	private int tremoloBeams;
	private int tremoloMarks;
	private String tremoloType;
	private int tremoloDura;
	private int tremoloDots;
	// triplet info
	private short[] tupNum; // the above number, MAX = 6
	private short[] tupSymDur; // the above type/value
	private short[] refNum; // the below number, MAX = 6
	private short[] refDur; // the below type/value
	private short[] entryDura; // for comparing with above, for each tuplet
	// other
	private final Pdk fx;
	private final boolean saveToVersion1;
	private static final int MAX_TUPLETS = 6;
	private Tuplet[] tuplet;
	private boolean[] inUse;
	/**
	 * An end index of -1 means no stop entry was found, which checkForTremolo treats as "not a
	 * tremolo".
	 */
	private final int[] startEntryIndex;
	private final int[] endEntryIndex;
	private Element timeMod;
	/**
	 * Highest live slot, or -1 when none; loops in appendXmlTuplets stop here rather than at
	 * MAX_TUPLETS.
	 */
	private int maxInUse;

	/**
	 * Create a time-modification and tuplet notations from Finale TGF data
	 * 
	 * @param fx
	 *            interface to the PDK Framework
	 * @param saveToVersion1
	 *            generate Version 1 XML
	 */
	TimeModification(Pdk fx, boolean saveToVersion1) {
		// save passed in arguments
		this.fx = fx;
		this.saveToVersion1 = saveToVersion1;

		// initalize variables
		actualNotes = 0;
		normalNotes = 0;
		needNormalType = false;
		refDuration = null;
		tremoloIndex = -1;
		tremoloStartEntryNumber = 0;
		tremoloBeams = 0;
		tremoloMarks = 0;
		tremoloType = "";
		tremoloDura = 0;
		tremoloDots = 0;

		tuplet = null;
		inUse = null;

		tupNum = null;
		tupSymDur = null;
		refNum = null;
		refDur = null;
		entryDura = null;

		tuplet = new Tuplet[MAX_TUPLETS];

		inUse = new boolean[MAX_TUPLETS];

		startEntryIndex = new int[MAX_TUPLETS];
		endEntryIndex = new int[MAX_TUPLETS];
		// -1 marks every slot as having no stop entry yet, matching reset() and the release code.
		Arrays.fill(endEntryIndex, -1);

		timeMod = null;
		maxInUse = -1;

		tupNum = new short[MAX_TUPLETS];
		tupSymDur = new short[MAX_TUPLETS];
		refNum = new short[MAX_TUPLETS];
		refDur = new short[MAX_TUPLETS];
		entryDura = new short[MAX_TUPLETS];
	}

	/**
	 * Get methods
	 */

	int getActualNotes() {
		return actualNotes;
	}

	int getNormalNotes() {
		return normalNotes;
	}

	short getTupNum(int index) {
		return tupNum[index];
	}

	short getTupSymDur(int index) {
		return tupSymDur[index];
	}

	short getRefNum(int index) {
		return refNum[index];
	}

	short getRefDur(int index) {
		return refDur[index];
	}

	/**
	 * Tremolo Get/Output Methods
	 */
	boolean isTremolo() {
		return tremoloIndex >= 0;
	}

	int getTremoloStartEntryNumber() {
		return tremoloStartEntryNumber;
	}

	int getTremoloDots() {
		return tremoloDots;
	}

	String getTremoloType() {
		return tremoloType;
	}

	int getTremoloBeams() {
		return tremoloBeams;
	}

	int getTremoloDura() {
		return tremoloDura;
	}

	/**
	 * Returns true and records the tremolo fields only when a tuplet spans two distinct note
	 * entries of equal duration with no bracket or number, a beam-extension record whose left
	 * adjust is positive and right adjust negative, and durations that parse. Any failed test
	 * leaves the tremolo state unchanged.
	 */
	private boolean checkForTremolo(Tgf tgf, Entry entry, int timeModIndex,
			Tuplet tuplet, Version version) {
		try {
			// make sure the tuplet is a tremolo
			if (tgf == null || entry == null || tuplet == null) {
				return false;
			}
			if (startEntryIndex[timeModIndex] < 0
					|| endEntryIndex[timeModIndex] < 0) {
				return false;
			}
			if (startEntryIndex[timeModIndex] == endEntryIndex[timeModIndex]) {
				return false;
			}
			Entry endEntry = tgf.getEntry(endEntryIndex[timeModIndex]);
			// see if extended adjust lines are present

			if (!entry.isBeamExtendDetail()) {
				return false;
			}
			if (!entry.isNote() || !endEntry.isNote()) {
				return false;
			}
			// tremolo tuplets show neither bracket nor number
			if ((tuplet.getBrackStyle() != Tuplet.Flags.BRACK_NONE)
					|| (tuplet.getNumStyle() != Tuplet.Flags.NUM_NONE)) {
				return false;
			}
			// Allows 2:1, 1:2, 2:2 and any n:n; rejects, for example, 3:2.
			if ((tuplet.getTupNum() > 2 || tuplet.getRefNum() > 2)
					&& (tuplet.getTupNum() != tuplet.getRefNum())) {
				return false;
			}

			// notated duration (w/out tuplet)
			if (entry.getDura() != endEntry.getDura()) {
				return false;
			}
			Duration notatedDuration = new Duration(fx);
			// Total written length of one tremolo side, e.g. refDur 512 with refNum 2 gives 1024.
			int notatedDura = tuplet.getRefDur() * tuplet.getRefNum();
			boolean notatedOK = notatedDuration.parse(notatedDura);
			if (!notatedOK) {
				return false;
			}

			// tuplet duration a.k.a. beaming duration
			int tupletDura = tuplet.getTupSymDur() * tuplet.getTupNum() / 2;
			if (tupletDura != entry.getDura()) {
				return false;
			}
			Duration beamingDuration = new Duration(fx);
			boolean beamingOK = beamingDuration.parse(tupletDura);
			if (!beamingOK) {
				return false;
			}
			// beam mods
			BeamExtMods beamExtMods = new BeamExtAboveMods(fx);
			boolean extOk = beamExtMods.load(entry.getEntnum());
			if (!extOk) {
				// try beam ext below - presumably only one will be present
				beamExtMods = new BeamExtBelowMods(fx);
				extOk = beamExtMods.load(entry.getEntnum());
			}
			if (!extOk) {
				return false;
			}
			if ((beamExtMods.getLeftAdjust() <= 0)
					|| (beamExtMods.getRightAdjust() >= 0)) {
				return false;
			}

			// save the tremolo information
			tremoloType = notatedDuration.getType();
			tremoloDots = notatedDuration.getDots();
			tremoloDura = notatedDura;
			tremoloMarks = beamExtMods.getBeamAdjustCount(beamingDuration
					.getType());
			// Beams actually drawn are the beaming duration's beams less those counted as tremolo
			// marks.
			tremoloBeams = beamingDuration.getBeams() - tremoloMarks;
			// mark as tremolo
			tremoloIndex = timeModIndex;
			tremoloStartEntryNumber = entry.getEntnum();
			return true;
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"TimeModification checkForTremolo");
		}
	}

	/**
	 * Computes the time-modification values.
	 * 
	 * @param entry
	 */
	private void computeTimeMod(Entry entry) {
		try {
			int howManyTuplets;

			timeMod = null;
			howManyTuplets = 0;
			int whichInUse = 0; // use the inUse with the smallest refDur
			actualNotes = 0;
			normalNotes = 0;
			needNormalType = false;
			refDuration = null;
			for (int i = 0; i < MAX_TUPLETS; i++) {
				if (inUse[i]) {
					// fill in temporary arrays used to calculate totals
					// treat tremolo markings as "implied" tuplets
					if (tremoloIndex == i) {
						// numbers do not matter, just type (duraDiv2)
						tupNum[i] = 2;
						refNum[i] = 1;
						tupSymDur[i] = (short) (tuplet[i].getRefDur() * tuplet[i]
								.getRefNum());
						refDur[i] = tupSymDur[i];
					} else {
						// real tuplets for other indexes
						tupNum[i] = tuplet[i].getTupNum();
						refNum[i] = tuplet[i].getRefNum();
						tupSymDur[i] = tuplet[i].getTupSymDur();
						refDur[i] = tuplet[i].getRefDur();
					}
					// multiply num and den together in time-modification
					if (howManyTuplets == 0) {
						actualNotes = tupNum[i];
						normalNotes = refNum[i];
						whichInUse = i;
					} else {
						actualNotes *= tupNum[i];
						normalNotes *= refNum[i];
						if (refDur[i] < refDur[whichInUse]) {
							whichInUse = i;
						}
					}
					// adjust if symbol dura does not match performed dura
					if (refDur[i] > tupSymDur[i]) {
						if (refDur[i] % tupSymDur[i] == 0) {
							normalNotes *= (refDur[i] / tupSymDur[i]);
							refDur[i] = tupSymDur[i];
						} else if ((refDur[i] * 2) % tupSymDur[i] == 0) {
							normalNotes *= ((refDur[i] * 2) / tupSymDur[i]);
							actualNotes *= 2;
							refDur[i] = (short) (tupSymDur[i] / 2);
						} else {
							normalNotes *= (refDur[i] / tupSymDur[i]);
							refDur[i] = tupSymDur[i];
						}
					} else {
						if (tupSymDur[i] % refDur[i] == 0) {
							actualNotes *= (tupSymDur[i] / refDur[i]);
						} else if ((tupSymDur[i] * 2) % refDur[i] == 0) {
							actualNotes *= ((tupSymDur[i] * 2) / refDur[i]);
							normalNotes *= 2;
							refDur[i] = (short) (refDur[i] / 2);
						} else {
							actualNotes *= (tupSymDur[i] / refDur[i]);
						}
					}
					// determine whether normal type needed
					// entry may not be available for notehead changes
					if (entry != null) {
						// The tremolo slot compares with its own reference so it never forces a
						// normal-type by itself.
						entryDura[i] = tremoloIndex == i ? refDur[i] : entry
								.getDura();
					}
					howManyTuplets++;
				}
			}
			if (howManyTuplets > 0) {
				// Only the chosen slot decides; normal-type is written when its reference differs
				// from the entry's notated duration.
				needNormalType = refDur[whichInUse] != entryDura[whichInUse];
				if (needNormalType) {
					refDuration = new Duration(fx);
					refDuration.parse(refDur[whichInUse]);
				}
			}
		} catch (ArithmeticException e) {
			// empty time modification
			actualNotes = 0;
			normalNotes = 0;
			needNormalType = false;
			refDuration = null;
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"TimeModification computeTimeMod");
		}
	}

	/**
	 * Creates the MusicXML time-modification element.
	 * 
	 * @return the element created, null if none
	 */
	private Element createTimeMod(Document doc) {
		try {
			// Both zero means no live tuplet or a zero-division reset, so no element is built.
			if (actualNotes == 0 && normalNotes == 0) {
				timeMod = null;
			} else {
				// create time-modification
				timeMod = doc.createElement("time-modification");

				// create <actual-notes>
				Element actual = DomTools.createTextElement(doc, "actual-notes",
						actualNotes);
				timeMod.appendChild(actual);

				// create <normal-notes>
				Element normal = DomTools.createTextElement(doc,
						"normal-notes", normalNotes);
				timeMod.appendChild(normal);

				if (needNormalType && (refDuration != null)) {
					// create <normal-type>
					Element normalType = DomTools.createTextElement(doc,
							"normal-type", refDuration.getType());
					timeMod.appendChild(normalType);
					// create any needed <normal-dot/> elements
					for (int i = 0; i < refDuration.getDots(); i++) {
						Element normalDot = doc.createElement("normal-dot");
						timeMod.appendChild(normalDot);
					}
				}
			}
			return timeMod;
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"TimeModification createTimeMod");
		}
	}

	/**
	 * Generates MusicXML for any tuplets starting or ending on this entry.
	 * 
	 * @param notations
	 * @param tgf
	 * @param entryIndex
	 * @param stem
	 * @param part
	 * @param staff
	 */
	void appendXmlTuplets(Element notations, Tgf tgf, int entryIndex,
			String stem, PartToXml part, int staff) {
		try {
			Document doc = notations.getOwnerDocument();
			boolean inUseReset = false;
			int inUseCount = 0;

			// count the tuplets in use before any of them are released
			for (int i = 0; i <= maxInUse; i++) {
				if (inUse[i]) {
					inUseCount++;
				}
			}
			// process the list of tuplets in use
			for (int i = 0; i <= maxInUse; i++) {
				if (inUse[i]) {
					if (tremoloIndex == i) {
						// append tremolo records for the tremolo tuplet
						Element tremolo = null;
						// A tremolo is written as an ornament, not a tuplet, and reuses any
						// existing ornaments child.
						if (startEntryIndex[i] == entryIndex) {
							tremolo = DomTools.createTextElement(doc,
									"tremolo", tremoloMarks);
							tremolo.setAttribute("type", "start");
						} else if (endEntryIndex[i] == entryIndex) {
							tremolo = DomTools.createTextElement(doc,
									"tremolo", tremoloMarks);
							tremolo.setAttribute("type", "stop");
							// stop using this tuplet record
							inUse[i] = false;
							startEntryIndex[i] = 0;
							endEntryIndex[i] = -1;
							tuplet[i] = null;
							inUseReset = true;
						}
						// append the tremolo if we created it
						if (tremolo != null) {
							Element ornaments = DomTools.getFirstChild(
									notations, "ornaments");
							if (ornaments == null) {
								ornaments = doc.createElement("ornaments");
								notations.appendChild(ornaments);
							}
							ornaments.appendChild(tremolo);
						}
					} else {
						// append tuplet records for the other tuplets
						if (startEntryIndex[i] == entryIndex) {
							Element start = doc.createElement("tuplet");
							start.setAttribute("type", "start");
							// Slot index plus one is the MusicXML tuplet number, so nested tuplets
							// keep distinct numbers while open.
							start.setAttribute("number", Integer
									.toString(i + 1));
							boolean staffShowTuplets = part
									.isShowTuplets(staff);
							if (staffShowTuplets && tuplet[i].isShowTuplet()) {
								// placement defaults to above
								boolean exportPlacement = true;
								Entry entry = tgf.getEntry(entryIndex);
								boolean initialUnbeamed = !tgf.isBeamed(
										entryIndex, false);
								boolean beamSide = false;
								boolean noteSide = false;
								Placement placement = Placement.ABOVE;
								// 16: beam side, 32: note side, 64: below
								switch (tuplet[i].getPosStyle()) {
								case Tuplet.Flags.POS_BEAM_SIDE:
									beamSide = true;
									// Beam-side placement only follows the stem when the first
									// entry is beamed; otherwise it stays above.
									if (!initialUnbeamed) {
										placement = Placement.STEM;
									}
									// placement is not exported for rests or
									// for engraver tuplets on unbeamed notes
									if (!(entry.isNote()
											&& (!tuplet[i]
													.isEngraverTuplet() || !initialUnbeamed))) {
										exportPlacement = false;
									}
									break;
								case Tuplet.Flags.POS_NOTE_SIDE:
									noteSide = true;
									placement = Placement.NOTE;
									if (!(entry.isNote()
											&& (!tuplet[i]
													.isEngraverTuplet() || !initialUnbeamed))) {
										exportPlacement = false;
									}
									break;
								case Tuplet.Flags.POS_BELOW:
									placement = Placement.BELOW;
									break;
								default:
									break;
								}

								// compute reverse offset and cutoff
								placement.computeReverseSettings(stem);
								// determine reversal
								boolean flipOffset = placement
										.isReverseOffset();
								int reverseCutoff = placement
										.getReverseCutoff();

								// calculate offset
								boolean reversed = false;
								int tupletOffset = tuplet[i].getTupOffY();
								if (flipOffset) {
									tupletOffset = -tupletOffset;
								}

								// is placement reversed?
								if (reverseCutoff < 0) {
									// beamSide
									reversed = tupletOffset < reverseCutoff;
								} else {
									// noteSide
									reversed = tupletOffset > reverseCutoff;
								}

								// convert placement enum to xml
								String xmlPlacement = placement.convertToXml(
										reversed, stem);
								// export placement
								if (exportPlacement
										&& xmlPlacement.length() > 0) {
									start.setAttribute("placement",
											xmlPlacement);
								}

								// bracket: 0 none, 8192 bracket
								short brackStyle = tuplet[i].getBrackStyle();
								if (brackStyle == Tuplet.Flags.BRACK_NONE) {
									start.setAttribute("bracket", "no");
								} else if (brackStyle == Tuplet.Flags.BRACK_BRACK) {
									// Automatic bracket: the second flag also shows it on note
									// side; otherwise only unbeamed tuplets get one.
									if (tuplet[i].isAutoBrack()) {
										if (tuplet[i].isAutoBrack2()) {
											if (noteSide || initialUnbeamed) {
												start.setAttribute("bracket",
														"yes");
											}
										} else if (initialUnbeamed) {
											start.setAttribute("bracket", "yes");
										}
									} else {
										start.setAttribute("bracket", "yes");
									}
								}

								// number: 2 both, 0 none
								short numStyle = tuplet[i].getNumStyle();
								if (numStyle == Tuplet.Flags.NUM_USE_RATIO) {
									start.setAttribute("show-number", "both");
								} else if (numStyle == Tuplet.Flags.NUM_NONE) {
									start.setAttribute("show-number", "none");
								}
							} else {
								start.setAttribute("bracket", "no");
								start.setAttribute("show-number", "none");
							}

							// tuplet symbol types only when the symbol
							// differs from the reference or tuplets are nested
							if ((tuplet[i].getTupSymDur() != tuplet[i]
									.getRefDur())
									|| (inUseCount > 1)) {
								tuplet[i].fillXml(start);
							}
							// append start of tuplet
							notations.appendChild(start);
						}
						// append stop tag for end tuplet
						if (endEntryIndex[i] == entryIndex) {
							Element stop = doc.createElement("tuplet");
							stop.setAttribute("type", "stop");
							stop.setAttribute("number", Integer
									.toString(i + 1));
							// append end of tuplet
							notations.appendChild(stop);
							// stop using this tuplet record
							inUse[i] = false;
							startEntryIndex[i] = 0;
							endEntryIndex[i] = -1;
							tuplet[i] = null;
							inUseReset = true;
						}
					}
				}
			}
			// recompute value if necessary
			if (inUseReset) {
				// recalculate maxInUse and tremoloIndex
				maxInUse = -1;
				for (int i = 0; i < MAX_TUPLETS; i++) {
					if (inUse[i]) {
						maxInUse = i;
					} else if (tremoloIndex == i) {
						tremoloIndex = -1;
						tremoloStartEntryNumber = 0;
						tremoloBeams = 0;
						tremoloMarks = 0;
						tremoloType = "";
						tremoloDots = 0;
						tremoloDura = 0;
					}
				}
				if (maxInUse >= 0) {
					// No entry here, so normal-type uses entryDura values saved from when each
					// tuplet started.
					computeTimeMod(null);
					createTimeMod(doc);
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"TimeModification appendXmlTuplets");
		}
	}

	/**
	 * Clones the computed time modification element.
	 * 
	 * @param entry
	 * @return
	 */
	Element cloneElement(Entry entry) {
		try {
			if (timeMod == null) {
				return null;
			}
			if (!entry.isTupletStart() && !entry.isInTuplet()) {
				return null;
			}
			return (Element) timeMod.cloneNode(true);
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"TimeModification cloneTimeMod");
		}
	}

	/**
	 * Loads time-modification and tuplet data from Finale data.
	 * <p>
	 * 
	 * @param doc
	 * @param tgf
	 * @param entry
	 * @return element generated, null if none
	 */
	Element loadFromFinale(Document doc, Tgf tgf, Entry entry, int entryIndex,
			Version version) {
		try {
			// if start of tuplet, then we can process tuplet details
			// need to provide a time-modification for every note in a tuplet
			if (entry.isTupletStart()) {
				// process tuplet info
				Tuplet tp;
				boolean done = false;
				short inci = 0;
				while (!done) {
					// load tuplet
					tp = new Tuplet(fx, version);
					boolean result = tp.load(entry.getEntnum(), inci);
					// discontinue if no tuplet
					if (result) {
						// find an empty tuplet and tuplet entries
						for (int i = 0; i < MAX_TUPLETS; i++) {
							// set values if tuplet not in use
							if (!inUse[i]) {
								// store tuplet object
								tuplet[i] = tp;
								// mark this tuplet as in use
								inUse[i] = true;
								// set start value
								startEntryIndex[i] = entryIndex;
								// get stopping point
								int len = tgf.getNumTuplets();
								for (int j = 0; j < len; j++) {
									TupletInfo ti = tgf.getTpInfo(j);
									// The stop entry is the tuplet-info record with the same start
									// offset and tuplet index; if none matches the end stays -1.
									if ((ti.getStoff() == entryIndex)
											&& (ti.getLogInci() == inci)) {
										endEntryIndex[i] = ti.getEnoff();
										break;
									}
								}
								// check for potential new maximum
								if (i > maxInUse) {
									maxInUse = i;
								}
								// check for tremolo unless V1 output
								if (!saveToVersion1) {
									checkForTremolo(tgf, entry, i, tp, version);
								}
								break;
							}
						}
					} else {
						// discontinue if no tuplet
						done = true;
					}
					inci++;
				}
				// compute time modification
				computeTimeMod(entry);
				// create time modification
				createTimeMod(doc);
				// return elements
				return timeMod;
			} else {
				// insiders of a tuplet
				if (!entry.isInTuplet()) {
					return null;
				}
				// if we didn't set up the time-modification, there's a problem
				if (timeMod == null) {
					return null;
				}
				// else clone the time-modification
				return (Element) timeMod.cloneNode(true);
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"TimeModification loadFromFinale");
		}
	}

	/**
	 * Loads time modification and tuplet information from MusicXML.
	 * <p>
	 * 
	 * @param timeMod
	 * @param tuplet
	 * @param entryDuration
	 * @return true if successful
	 */
	boolean loadFromXml(Element timeMod, Element tuplet, short entryDuration) {
		try {
			// save elements
			this.timeMod = timeMod;

			// retrieve <actual-notes>
			Element xmlActual = DomTools.getFirstChild(timeMod, "actual-notes");
			tupNum[0] = DomTools.getShortText(xmlActual);

			// retrieve <normal-notes>
			Element xmlNormal = DomTools
					.getFirstChild(timeMod, "normal-notes");
			refNum[0] = DomTools.getShortText(xmlNormal);

			// retrieve <normal-type> and dot settings
			int normalDots;
			String normalType;
			Element xmlType = DomTools.getFirstChild(timeMod, "normal-type");
			refDuration = new Duration(fx);
			if (xmlType == null) {
				refDur[0] = entryDuration;
			} else {
				normalType = DomTools.getText(xmlType);
				normalDots = timeMod.getElementsByTagName("normal-dot")
						.getLength();
				if (refDuration.parse(normalType, normalDots)) {
					refDur[0] = (short) refDuration.getEdus();
				} else {
					refDur[0] = entryDuration;
				}
			}
			// by default, tupSymDur uses the value of refDur
			tupSymDur[0] = refDur[0];

			// retrieve tuplet type if present
			if (tuplet != null) {
				// retrieve tuplet-actual if present
				Element tupletActual = DomTools.getFirstChild(tuplet,
						"tuplet-actual");
				if (tupletActual != null) {
					// retrieve tuplet-actual/tuplet-number if present
					Element tupletNumber = DomTools.getFirstChild(tupletActual,
							"tuplet-number");
					if (tupletNumber != null) {
						// does not override time-modification
						tupNum[0] = DomTools.getShortText(tupletNumber,
								tupNum[0]);
					}
					// retrieve tuplet-actual/tuplet-type if present
					Element tupletType = DomTools.getFirstChild(tupletActual,
							"tuplet-type");
					if (tupletType != null) {
						String topType = DomTools.getText(tupletType);
						int topDots = tupletActual.getElementsByTagName(
								"tuplet-dot").getLength();
						Duration topDuration = new Duration(fx);
						if (topDuration.parse(topType, topDots)) {
							tupSymDur[0] = (short) topDuration.getEdus();
						}
					}
				}
				// retrieve tuplet-normal if present
				Element tupletNormal = DomTools.getFirstChild(tuplet,
						"tuplet-normal");
				if (tupletNormal != null) {
					// retrieve tuplet-normal/tuplet-number if present
					Element tupletNumber = DomTools.getFirstChild(tupletNormal,
							"tuplet-number");
					if (tupletNumber != null) {
						// does not override time-modification
						refNum[0] = DomTools.getShortText(tupletNumber,
								refNum[0]);
					}
					// retrieve tuplet-normal/tuplet-type if preent
					Element tupletType = DomTools.getFirstChild(tupletNormal,
							"tuplet-type");
					if (tupletType != null) {
						String bottomType = DomTools.getText(tupletType);
						int bottomDots = tupletNormal.getElementsByTagName(
								"tuplet-dot").getLength();
						Duration bottomDuration = new Duration(fx);
						if (bottomDuration.parse(bottomType, bottomDots)) {
							refDur[0] = (short) bottomDuration.getEdus();
						}
					}
				}
			}
			return true;
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"TimeModification loadFromXml");
		}
	}

	/**
	 * Reset the class to empty state.
	 */
	void reset() {

		actualNotes = 0;
		normalNotes = 0;
		needNormalType = false;
		refDuration = null;

		timeMod = null;
		maxInUse = -1;
		tremoloIndex = -1;
		tremoloStartEntryNumber = 0;
		tremoloBeams = 0;
		tremoloMarks = 0;
		tremoloType = "";
		tremoloDots = 0;
		tremoloDura = 0;

		Arrays.fill(tuplet, null);

		Arrays.fill(inUse, false);

		Arrays.fill(startEntryIndex, 0);
		Arrays.fill(endEntryIndex, -1);

		Arrays.fill(tupNum, (short) 0);
		Arrays.fill(tupSymDur, (short) 0);
		Arrays.fill(refNum, (short) 0);
		Arrays.fill(refDur, (short) 0);
	}
}
