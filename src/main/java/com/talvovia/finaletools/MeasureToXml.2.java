package com.talvovia.finaletools;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;

/**
 * This class loads one single measure to the MusicXML document.
 *
 */
final class MeasureToXml {
	private final Version version;
	private final short staves;
	private final PartToXml part;
	private final FinaleToXml exporter;
	private final Document doc;
	private final short measureIndex;
	private Element measure = null;
    private final Pdk fx;

    private final int MAX_LAYERS;

	private int durationV1 = 0;
	private Tgf tgf = null;
	private Entry entry = null;
	private short entryIndex = -1;
	private Note note = null;
	private final Duration dur;

	private final boolean useMetrics;
	private final boolean oldTab;
	private OldTabAnalysis tab = null;
	private short staff = 0;
	private int displayStaff = 0;
	private int visibleFrameLayers = 0;
	private boolean frozenForArtic = false;
	private MeasureItems items;
	private String printObject = "";
	private final MeasureMetrics[] measureMetrics;
	private EntryMetrics entryMetrics = null;

	private void insertAllDirections(Element[] insert, int counterVal, boolean[] frameOK) {
		try {
			int len = items.getStartDirections().size();
			for (int i = 0; i < len; i++) {
				Element e = (Element) items.getStartDirections().get(i);
                // Pedal changes already written are skipped so the same change is not written
                // twice.
                if (!isDuplicatePedalChange(e)) {
                    // Start directions from the measure go before the first layer's insert point
                    // and layer start directions before their own layer's, so they precede the
                    // notes; the other directions are then appended after all notes.
                    measure.insertBefore(e, insert[0]);
                    if (oldTab)
                        tab.add(e, counterVal);
                }
			}

			// Only layers whose frame passed the check contribute directions; insert holds one
			// insert point for each of the MAX_LAYERS layers.
			for (int j = 0; j < MAX_LAYERS; j++) {
				if (frameOK[j]) {
					MeasureItems theseLayerItems = part.getLayerMeasureItems(staff, j);
					if (theseLayerItems != null) {
						int len1 = theseLayerItems.getStartDirections().size();
						for (int i = 0; i < len1; i++) {
							Element e = (Element) theseLayerItems.getStartDirections().get(i);
                            if (!isDuplicatePedalChange(e)) {
                                measure.insertBefore(e, insert[j]);
                                if (oldTab)
                                    tab.add(e, counterVal);
                            }
						}
					}
				}
			}

			int len1 = items.getDirections().size();
			for (int i = 0; i < len1; i++) {
				Element e = (Element) items.getDirections().get(i);
                if (!isDuplicatePedalChange(e)) {
                    measure.appendChild(e);
                    if (oldTab)
                        tab.add(e, counterVal);
                }
			}

			for (int j = 0; j < MAX_LAYERS; j++) {
				if (frameOK[j]) {
					MeasureItems theseLayerItems = part.getLayerMeasureItems(staff, j);
					if (theseLayerItems != null) {
						int len2 = theseLayerItems.getDirections().size();
						for (int i = 0; i < len2; i++) {
							Element e = (Element) theseLayerItems.getDirections().get(i);
                            if (!isDuplicatePedalChange(e)) {
                                measure.appendChild(e);
                                if (oldTab)
                                    tab.add(e, counterVal);
                            }
						}
					}
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml insertDirections"); //$NON-NLS-1$
		}
	}

	private boolean isLvNote () {
		try {
			// A note counts as let-ring only when it starts a tie, the part has one staff and one
			// visible layer, and nothing in the following material continues the tie.
			if (note.isTieStart() && staves == 1 && visibleFrameLayers == 1) {
				//check that the next entry is a rest, neither entry in V2 or a V1 controller
				if (entryIndex + 1 < tgf.getNumEntries()) {
					Entry nextEntry = tgf.getEntry(entryIndex + 1);
					if ((!nextEntry.isNote()) &&
						(!entry.isV2()) &&
						(!nextEntry.isV2()) &&
						(!entry.isV1Controller()) &&
						(!nextEntry.isV1Controller()))
						return true;
					else
						return false;
				}
				else if (measureIndex == -1)
					return true;
				else { //we'll check the next measure
					Gfhold nextGf = new Gfhold(fx, version);
					short inst = fx.slotToInst(part.getStartSlot());
					// If the next measure has music for this instrument, the tie may continue
					// there, so the note is not let-ring; an empty next measure makes it let-ring.
					boolean nextGfOK = nextGf.load(inst, (short)(measureIndex+1));
					if (nextGfOK)
						return false;
					else
						return true;
				}
			}

			return false;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml isLvEntry"); //$NON-NLS-1$
		}
	}

	private Element loadAccidentalMods (Document doc, String normal) {
		try {
			// An empty normal accidental string skips the search entirely and yields null, even if
			// an alteration record exists for the note.
			if (!normal.isEmpty()) {
				boolean ok;
				boolean done = false;
				short inci = 0;
				// Loops over accidental-mod records for this entry by increasing index until load
				// fails or one matches the current note's ID; returns null when none matches or
				// the matching record has font character 0.
				AccidentalMods ah = new AccidentalMods(fx, version);
				Element accidental = null;
				while (!done) {
					ok = ah.load(entry.getEntnum(), inci);
					if (!ok)
						done = true;
					else {
						if (ah.getNoteID() == note.getNoteID()) {
							//there's an alteration on this note
							done = true;
							int accChar = 0;
							// From FIN_2012 on the full character code is used; earlier versions
							// keep only the low byte of the native value, so a native value of
							// 0x1A3 becomes 0xA3 (163).
							if (version.GE(Version.FIN_2012))
								accChar = ah.getFontChar();
							else
								accChar = ah.getFontCharNative() & 0xFF;
							if (accChar != 0) {
								String fontName = part.getAccidentalFont(staff);
								if (ah.isCustomFont())
									fontName = fx.fontNumToName(ah.getFontID());
								accidental = Accidental.getXml(doc, accChar, fontName);
							}
						}
						else
							inci++;
					}
				}

				return accidental;
			}
			else
				return null;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadAccidentalMods"); //$NON-NLS-1$
		}
	}

	private void loadArticulation (Element notations, String stem) {
		try {
			boolean ok;
			boolean done = false;
			short inci = 0; //index for the search
			ArticulationDetail im = new ArticulationDetail(fx, version);
			ArticulationDefinition ix = new ArticulationDefinition(fx, version);
			Map<String, Articulation> artics = exporter.getArticulations();
			Element accidentalMark = null; //accidental mark carried over from the previous articulation
			Set<ArticulationDetail> loadedIms = new HashSet<ArticulationDetail>();

            //Use metrics if available
            boolean useMetricsForArtic = (useMetrics && (entryMetrics != null) && (measureMetrics[staff] != null));

            // Every branch of this loop either sets done or increments inci, so the search always
            // moves forward; a branch that did neither would loop forever on the same record.
            while (!done) {
				ok = im.load(entry.getEntnum(), inci);
				if (!ok)
					done = true;
				else if (im.isHide())
					inci++; //avoid infinite loop on hidden articulations
				else {
					// Linked articulations can appear more than once under different indexes;
					// comparing against copies already exported keeps each from being written
					// twice.
					boolean duplicateIm = false;
					for (ArticulationDetail loadedIm : loadedIms)
						if (loadedIm.equals(im)) {
							duplicateIm = true;
							break;
						}

					if (duplicateIm)
						inci++; //avoid exporting same linked articulation twice
					else {
						//Check the cache of saved articulations
						String imrkdef = Short.toString(im.getImrkdef());
						// Articulation definitions are cached by their number as a string, so each
						// definition is loaded from Finale at most once for the whole export and
						// shared across entries.
						Articulation artic = artics.get(imrkdef);
						if (artic == null) {
							//Articulation has not been used yet
							artic = new Articulation(fx, version);
							artic.loadFromFinale(doc, im.getImrkdef(), exporter);
							artics.put(imrkdef, artic);
						}

						//Articulations without any element do not get exported,
						//but an error or processing instruction may be reported
						if ((artic.getMainElement() == null) &&
								(artic.getFlippedElement() == null) &&
								!artic.hasShapeXml()) {
							if (!artic.isLoadFailed() && !artic.isNoPrint() && notations != null)
								if (artic.isShapeArtic()) {
									if (artic.isWouldExportSvgIfCompressed()) {
										String piText = "Shape articulation " + imrkdef +
												" not exported to uncompressed file at entry " + entry.getEntnum() +
												" in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute();
										ProcessingInstruction pi =
												doc.createProcessingInstruction("DoletFinale", piText); //$NON-NLS-1$
										notations.appendChild(pi);
									}
									else {
										DomTools.logError(notations, "Unknown shape articulation " +
												imrkdef + " on entry " + entry.getEntnum() +
												" in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
									}
								}
								else {
									//Explain that we don't know what font the character is taken from
									int articChar = artic.getArticChar();
									if (articChar == 0)
										articChar = artic.getFlippedArticChar();
									if (articChar > 0) {
										String articCharNumber = (articChar < 256)
												? Integer.toString(articChar)
												: "U+" + Integer.toHexString(articChar).toUpperCase();
										DomTools.logError(notations, "Unknown character " +
												articCharNumber + " in font " +
												artic.getArticFont() + " for articulation " +
												imrkdef + " on entry " + entry.getEntnum() +
												" in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
									}
								}
							// A copy is stored instead of im itself because im is reloaded in
							// place on each pass; storing im would make every set member equal to
							// the current record.
							loadedIms.add(new ArticulationDetail(fx, version, im));
							inci++; //look for next
						}
						else {
							ok = ix.load(im.getImrkdef());

							if (!ok)
								inci++;
							else {
								//Recompute position
								Attachment attach = null; //not used without metrics
								boolean isBelow;
                                Placement placement;
                                // From FIN_25_6 on, an explicit above/below override on the entry
                                // wins over the definition's own placement.
                                if ((version.GE(Version.FIN_25_6)) && (im.isOverridePlacement())) {
                                    placement = (im.isAboveEntry()) ? Placement.ABOVE : Placement.BELOW;
                                }
                                else
                                    placement = ix.getPlacement(frozenForArtic);

								//Parse reverse settings
								placement.computeReverseSettings(stem);
								boolean reverseNoteadd = placement.isReverseOffset();
								int eReverseCutoff = placement.getReverseCutoff();

								double xScaling = 1.0;
								double yScaling = 1.0;
								if (useMetricsForArtic) {
									attach = entryMetrics.getAttachment(im);
									entryMetrics.overrideStemDirection(stem);

									xScaling = measureMetrics[staff].getXReduction();
									yScaling = measureMetrics[staff].getYReduction();
									int eHandleTest = entryMetrics.getArticY(ix, yScaling, frozenForArtic); //main position of center of symbol
									int eArticFlipY = entryMetrics.getArticFlipY(ix, yScaling, frozenForArtic); //alt position of center of symbol

									if (reverseNoteadd)
											eHandleTest -= im.getNoteadd();
									else
											eHandleTest += im.getNoteadd();
									// With metrics, the symbol goes below when its adjusted main
									// position is lower than the flipped position.
									isBelow = (eHandleTest < eArticFlipY);
								}
								else {
									int eHandleTest = ix.getYOffsetMain();

                                    short noteadd = im.getNoteadd();
                                    // From FIN_25_6 on, automatic vertical placement adds the
                                    // definition's default position to the note offset, and mode 3
                                    // negates the sum; e.g. noteadd 4 plus default 10 gives 14, or
                                    // -14 in mode 3.
                                    if ((version.GE(Version.FIN_25_6)) && (ix.isAutoVert())) {
                                        //Add auto vertical
                                        noteadd += ix.getDefVertPos();
                                        if (ix.getAutoVertMode() == 3) //custom auto vert
                                            noteadd = (short)-noteadd;
                                    }

									if (reverseNoteadd)
										eHandleTest -= noteadd;
									else
										eHandleTest += noteadd;
                                    boolean reversedForHandle = false;
                                    // A negative cutoff reverses when the handle falls below it, a
                                    // non-negative one when it rises above it; with cutoff -20, a
                                    // handle at -24 reverses and one at -16 does not.
                                    if (eReverseCutoff < 0)
                                        reversedForHandle = (eHandleTest < eReverseCutoff);
                                    else
                                        reversedForHandle = (eHandleTest > eReverseCutoff);
                                    String defaultPlacement = placement.convertToXml(reversedForHandle, stem);
                                    isBelow = defaultPlacement.equals("below");
								}

								//Choose the main or flipped symbol and its handle offset

								boolean useFlipped = false;
								// A metrics attachment decides flipping directly; otherwise the
								// definition's above or below symbol choice applies.
								if (attach != null)
									useFlipped = attach.isFlipped();
								else if (isBelow)
									useFlipped = ix.isBelowSymbol();
								else
									useFlipped = ix.isAboveSymbol();
								short eHandleXoffset = 0;
								short eHandleYoffset = 0;
								if (useFlipped) {
									eHandleXoffset = ix.getXOffsetAlt();
									eHandleYoffset = ix.getYOffsetAlt();
								}
								else {
									eHandleXoffset = ix.getXOffsetMain();
									eHandleYoffset = ix.getYOffsetMain();
								}

                                int eArticX = (int)eHandleXoffset; // default coordinate relative to note or rest
                                int eArticX2 = 0;
								eArticX += im.getPosadd();
								// A second x position is kept only for horizontally iterating
								// articulations, one posadder step after the first.
								if (ix.isImrkIterant() && ix.isHorzIterant())
									eArticX2 = eArticX + im.getPosadder();

								//Default coordinates for this entry
								int etArticDefaultY = 0; //relative to top line of the staff
								int etArticDefaultX = 0;
								boolean useDefaultX = false;
								boolean useDefaultY = false;
								String xmlPlacement = "";

								if (useMetricsForArtic) {
                                    int eArticY = 0;

                                    if (attach != null) {
                                        useDefaultX = true;
                                        useDefaultY = true; //tentative
                                        // The note x is divided by the x reduction to get back to
                                        // evpus before the offset from the note is taken.
                                        int noteX = (int)Math.round(entryMetrics.getNoteX(note) /
														measureMetrics[staff].getXReduction()); //evpus
                                        etArticDefaultX = attach.getX() - noteX;
                                        eArticY = attach.getY();
                                    }
                                    else {
                                        //Compute the evpu position of this articulation, before reverse flip
                                        eArticY = entryMetrics.getArticY(ix, yScaling, frozenForArtic);

                                        //Add the handle offset and the note offset
                                        eArticY += eHandleYoffset;
                                        if (reverseNoteadd)
                                                eArticY -= im.getNoteadd();
                                        else
                                                eArticY += im.getNoteadd();
                                    }

									int eNoteY = entryMetrics.getNoteY(note, measureMetrics[staff].getYReduction());

									// Placement compares the articulation against the note head; a
									// lower y counts as below.
									xmlPlacement = (eArticY < eNoteY) ? "below" : "above";

									int eEntryStaffTop = measureMetrics[staff].getFipTopStaffLine();
									int eEntryStaffBottom = measureMetrics[staff].getFipBottom();

									// Default-y is measured from the top staff line, then scaled
									// by the staff's y adjustment to XML units.
									etArticDefaultY = eArticY - eEntryStaffTop; //relative to top line of the staff
									//Scale for compatibility with XML
									if (useDefaultX)
										etArticDefaultX = (int)
												Math.round(etArticDefaultX * measureMetrics[staff].getAdjustX());
									etArticDefaultY = (int)
											Math.round(etArticDefaultY * measureMetrics[staff].getAdjustY());

                                    //Iterant articulations that change vertical direction should not get default-y
                                    if ((ix.isImrkIterant()) && (!ix.isHorzIterant()))
										useDefaultY = false;
                                    else {
                                        //Offset 12 evpus is a rough estimate of half a space
                                        if ((attach == null) &&
                                                (ix.isAvoidStaffLines() || ix.isOutsideStaff()))
    										useDefaultY = (eArticY > (eEntryStaffTop + 12)) || (eArticY < (eEntryStaffBottom - 12));
                                        else
		    						        useDefaultY = true;
                                    }
                                }
								else {
                                    int eArticY = eHandleYoffset; // default relative coordinate; grow up
									boolean reversed = false;

                                    short noteadd = im.getNoteadd();
                                    if ((version.GE(Version.FIN_25_6)) && (ix.isAutoVert())) {
                                        //Add auto vertical
                                        noteadd += ix.getDefVertPos();
                                        if (ix.getAutoVertMode() == 3) //custom auto vert
                                            noteadd = (short)-noteadd;
                                    }

    								if (reverseNoteadd)
                                        eArticY -= noteadd;
                                    else
                                        eArticY += noteadd;

                                    if (eReverseCutoff < 0)
                                        reversed = (eArticY < eReverseCutoff);
                                    else
                                        reversed = (eArticY > eReverseCutoff);
                                    xmlPlacement = placement.convertToXml(reversed, stem);
								}

								//Save values that will self-adjust iterant articulations
								//We must do this before loading the actual articulation

								artic.setAccidentalMark(accidentalMark);
								artic.setFlipped(useFlipped);
                                if (useDefaultX) {
                                    artic.setDefaultXevpus(etArticDefaultX);
                                    artic.setUseDefaultX(true);
                                }
								else {
                                    artic.setRelXevpus(eArticX);
                                    artic.setRelXevpus2(eArticX2);
                                    artic.setUseDefaultX(false);
                                }


								//Report unknown articulations
								if ((artic.getElement() == null) && !artic.isShapeXml() && (notations != null)) {
									if (artic.isShapeArtic()) {
										if (artic.isWouldExportSvgIfCompressed()) {
											String articType = artic.isFlipped() ? "Flipped " : "Main ";
											String piText = articType + "shape articulation " + imrkdef +
													" not exported to uncompressed file at entry " + entry.getEntnum() +
													" in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute();
											ProcessingInstruction pi =
													doc.createProcessingInstruction("DoletFinale", piText); //$NON-NLS-1$
											notations.appendChild(pi);
										}
										else {
											String unknown = artic.isFlipped() ? "Unknown flipped " : "Unknown main ";
											DomTools.logError(notations, unknown + "shape articulation " +
													imrkdef + " on entry " + entry.getEntnum() +
													" in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
										}
									}
									else {
										//Explain that we don't know what font the character is taken from
										int articChar = artic.getArticChar();
										if (articChar > 0) {
											String whichArtic = artic.isFlipped()
											  ? " for flipped articulation "
											  : " for main articulation ";
											String articCharNumber = (articChar < 256)
													? Integer.toString(articChar)
													: "U+" + Integer.toHexString(articChar).toUpperCase();
											DomTools.logError(notations, "Unknown character " +
													articCharNumber + " in font " +
													artic.getArticFont() + whichArtic + imrkdef + " on entry " + entry.getEntnum() +
													" in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
										}
									}
									loadedIms.add(new ArticulationDetail(fx, version, im));
									inci++; //look for next
								}
								else {
									//Arpeggios get neither default-y nor placement
									if ((artic.getElement() != null) &&
											artic.getElement().getTagName().endsWith("arpeggiate")) {
										useDefaultY = false;
										xmlPlacement = "";
									}
									// Cross-staff notes drop default-y, because it is measured
									// from this staff's top line.
									if ((note != null) && note.isCrossStaff())
										useDefaultY = false;
									if (useDefaultY) {
										artic.setDefaultYevpus(etArticDefaultY);
										artic.setUseDefaultY(true);
									}
									else
										artic.setUseDefaultY(false);

									//Do not know overall staves count here, only staves for this part
									boolean articLoadOK = artic.loadXml(notations, displayStaff, staves, xmlPlacement, entry.getEntnum());
									loadedIms.add(new ArticulationDetail(fx, version, im));
									if (!articLoadOK) {
										//Error at time of XML output
										if (notations != null) {
											if (artic.isShapeArtic()) {
												if (artic.isWouldExportSvgIfCompressed()) {
													String articType = artic.isFlipped() ? "Flipped " : "Main ";
													String piText = articType + "shape articulation " + imrkdef +
															" not exported to uncompressed file at entry " + entry.getEntnum() +
															" in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute();
													ProcessingInstruction pi =
															doc.createProcessingInstruction("DoletFinale", piText); //$NON-NLS-1$
													notations.appendChild(pi);
												}
												else {
													String unknown = artic.isFlipped() ? "Unknown flipped " : "Unknown main ";
													DomTools.logError(notations, unknown + "shape articulation " +
															imrkdef + " on entry " + entry.getEntnum() +
															" in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
												}
											}
											else {
												int articChar = artic.getArticChar();
												if (articChar > 0) {
													String whichArtic = artic.isFlipped()
													  ? " for flipped articulation "
													  : " for main articulation ";
													String articCharNumber = (articChar < 256)
															? Integer.toString(articChar)
															: "U+" + Integer.toHexString(articChar).toUpperCase();
													DomTools.logError(notations, "Unknown character " +
															articCharNumber + " in font " +
															artic.getArticFont() + whichArtic + imrkdef + " on entry " + entry.getEntnum() +
															" in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
												}
											}
										}
									}

                                    //Look for accidental mark (e.g. sharp) attached to the articulation
                                    if ((accidentalMark != null) &&
                                            (artic.getAccidentalMark() != null) &&
                                            !accidentalMark.equals(artic.getAccidentalMark()))
                                        //Flush earlier articulation's accidental if it was not used
                                        notations.appendChild(accidentalMark);

                                    accidentalMark = artic.getAccidentalMark();
									inci++; //go on to next
								}
							}
						}
					}
				}
			}

			if (accidentalMark != null)
                    notations.appendChild(accidentalMark);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadArticulation"); //$NON-NLS-1$
		}
	}

	private void loadDotMods (Element dot, int dotNumber) {
		try {
			if (note != null) {
				short inci = 0; //index for the search
				boolean ok;
				boolean done = false;
				DotMods doDot = new DotMods(fx);
				while (!done) {
					ok = doDot.load(entry.getEntnum(), inci);
					if (!ok)
						done = true;
					else {
						// Only the dot record matching this note's ID applies; the search ends at
						// the first match or when no more records load.
						if (doDot.getNoteID() == note.getNoteID()) {
						//There's a dot modification on this note
						double dotX = doDot.getHorizPos();
						// Dot offsets are scaled only when metrics exist for this staff.
						if (measureMetrics[staff] != null)
							dotX *= measureMetrics[staff].getAdjustX();
						// relative-x is written for the first dot only; later dots of the same
						// note get nothing.
						if (dotNumber == 1) {
							//relative-x is computed for the first dot only
							DomTools.addRelativeX(dot, dotX, 1);
						}
						done = true;
					}
					else
						inci++;
				}
			}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadDotMods"); //$NON-NLS-1$
		}
	}

	private Element loadEmptyMeasure() {
		try {
			// The instrument is found from the part's first slot plus the current staff, so each
			// staff of a multi-staff part uses its own measure length.
			short inst = fx.slotToInst((short)(part.getStartSlot() + staff));
            durationV1 = fx.getMeasureDuration(inst, part.getFinaleMeasure());
            boolean isPickup = false;
            // In the first measure the pickup offset is subtracted; e.g. a 4096 measure with a
            // 1024 pickup gives a 3072 rest.
            if (part.getFinaleMeasure() == 1) {
                //Reduce by pickup length
                durationV1 -= exporter.getPickupOffset();
                isPickup = exporter.getPickupOffset() > 0;
            }
            Element xmlNote = doc.createElement("note"); //$NON-NLS-1$
            Element xmlRest = doc.createElement("rest"); //$NON-NLS-1$
            // From save version 30 on, the whole-measure rest is marked explicitly with
            // measure="yes".
            if (exporter.getSaveVersion() >= 30)
                xmlRest.setAttribute("measure", "yes"); //$NON-NLS-1$ //$NON-NLS-2$//all measure rests spelled out explicitly
            if (!printObject.isEmpty())
                xmlNote.setAttribute("print-object", printObject); //$NON-NLS-1$
            xmlNote.appendChild(xmlRest);
            DomTools.appendDuration(xmlNote, durationV1);
            part.checkDuration (durationV1);
            int voice = getVoice();
            DomTools.appendVoice(xmlNote, voice);
            // On multi-staff parts the first use of a voice is recorded and raises the part's
            // voice count by one.
            if ((!part.isVoicesUsed(voice)) && (staves > 1)) {
                part.setVoicesUsed(voice, true);
                part.setVoices(part.getVoices() + 1);
            }

            // A pickup rest is not a full measure, so type and dots are added from its duration
            // when it parses to a plain note value; tuplet lengths fail to parse and are left
            // without them.
            if (isPickup) {
                //Fill in missing components of the pickup measure
                dur.parse(durationV1); //won't handle tuplets
                if (dur.isValid()) {
                    Element type = DomTools.createTextElement(doc, "type", dur.getType());
                    xmlNote.appendChild(type);

                    int dots = dur.getDots();
                    for (int i = 0; i < dots; i++) {
                        Element dot = doc.createElement("dot");
                        xmlNote.appendChild(dot);
                    }
                    //tuplets are not computed for a pickup measure
                }
            }

            DomTools.appendStaff(xmlNote, displayStaff);
            return (Element)measure.appendChild(xmlNote);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadEmptyMeasure"); //$NON-NLS-1$
		}
	}

}
