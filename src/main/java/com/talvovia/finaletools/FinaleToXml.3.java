package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;

public final class FinaleToXml {
	private Document doc = null;
	private Element root = null;
	private short[] whichSystem = null;
	private final Pdk fx;
	private final ErrorReport errorReport;
	private short instruments = 0;
	private final Version version;
	private final Application application;
	private boolean saveSmz = false;
	private PartToXml[] xmlParts = null;
	private MeasureItems[] items = null;
	private MeasureItems[][] layerItems = (MeasureItems[][]) null;
	private String platform = "";
	private final IntIntHashMap instToPart = new IntIntHashMap(-1); // inst to xml part index, -1 if none
	private Element titleElement = null;
	private Element composerElement = null;
	private Element rightsElement = null;
	private Element lyricistElement = null;
	private Element arrangerElement = null;
	private Element defaults = null;
	private short[] topSlot = null;
	private short[] bottomSlot = null;
	private boolean displayPartExpressions = false;
	private String currentFilePath = "";
	private final int MAX_LAYERS;

	private void initializeHeader() {
		try {
			boolean haveTextEncoding = false;
			// Encoding 0 is taken as non-Mac and 1 as Mac; any other value leaves the encoding
			// unknown so the header's value can be used instead.
			int textEncoding = fx.getTextEncoding();
			switch (textEncoding) {
				case 0:
					FontInfo.setTextEncodingKnown(true);
					FontInfo.setTextEncodingMac(false);
					haveTextEncoding = true;
					break;

				case 1:
					FontInfo.setTextEncodingKnown(true);
					FontInfo.setTextEncodingMac(true);
					haveTextEncoding = true;
					break;

				default:
					FontInfo.setTextEncodingKnown(false);
					break;
			}

			boolean chromaticChordWarning = false;

			Element identification = doc.createElement("identification");
			Header header = new Header(fx, version);
			String title = "";
			String composer = "";
			String copyright = "";
			String lyricist = "";
			String arranger = "";
			String subtitle = "";
			String description = "";
			String partName = "";

			// load from header
			boolean result = header.load();

			// fall back to the header's encoding if none was set
			if (result && !haveTextEncoding) {
				FontInfo.setTextEncodingKnown(header.isTextEncodingKnown());
				FontInfo.setTextEncodingMac(header.isTextEncodingMac());
			}

			// title
			title = RawText.getFileInfo(fx, version, (short) 1);
			if (title.length() > 0) {
				titleElement = DomTools.createTextElement(doc, "movement-title", title, true);
				root.appendChild(titleElement);
			}

			// composer
			composer = RawText.getFileInfo(fx, version, (short) 2);
			if (composer.length() > 0) {
				composerElement = DomTools.createTextElement(doc, "creator", composer, true);
				composerElement.setAttribute("type", "composer");
				identification.appendChild(composerElement);
			}

			// lyricist
			lyricist = RawText.getFileInfo(fx, version, (short) 5);
			if (lyricist.length() > 0) {
				lyricistElement = DomTools.createTextElement(doc, "creator", lyricist, true);
				lyricistElement.setAttribute("type", "lyricist");
				identification.appendChild(lyricistElement);
			}

			// arranger
			arranger = RawText.getFileInfo(fx, version, (short) 6);
			if (arranger.length() > 0) {
				arrangerElement = DomTools.createTextElement(doc, "creator", arranger, true);
				arrangerElement.setAttribute("type", "arranger");
				identification.appendChild(arrangerElement);
			}

			// copyright
			copyright = RawText.getFileInfo(fx, version, (short) 3);
			if (copyright.length() > 0) {
				rightsElement = DomTools.createTextElement(doc, "rights", copyright, true);
				identification.appendChild(rightsElement);
			}

			// not used by anything but saved to RawText
			description = RawText.getFileInfo(fx, version, (short) 4);

			// subtitle
			subtitle = RawText.getFileInfo(fx, version, (short) 7);

			// part-name uses part name from Part Information
			if (version.GE(Version.FIN_2012)) {
				short partID = fx.getCurrentPartID();
				partName = "";
				// In the score view, the name comes from the Part Information text block of part
				// 0. If that is empty, or in a part view, fx supplies the name.
				if (partID == 0) {
					PartDef partDef = new PartDef(fx);
					if (partDef.load((short) 0)) {
						TextBlock textBlock = new TextBlock(fx, version);
						if (textBlock.load(partDef.getNameID())) {
							partName = RawText.getParsedText(fx, version, Extag.TX_TEXT_BLOCK, textBlock.getTextID());
						}
					}
				}
				if (partName.isEmpty()) {
					partName = fx.getPartName(partID);
				}
			}

			// warn if the file has chords and any staff uses chromatic transposition
			if (version.GE(Version.FIN_25) && Version.FIN_2K9_DEV_CHROMATIC.GE(header.getModified().getFileFinVersion())) {
				Chord chord = new Chord(fx, version);
				boolean anyChords = chord.next((short) 0, (short) 0, (short) 0);

				// existing file has chords
				if (anyChords) {
					// warn if any chromatic transposed staves
					StaffSpec staff = new StaffSpec(fx, version);
					// Stops at the first chromatic staff; one is enough for the warning.
					for (short staffCmper = (short) 0; staff.next(staffCmper); staffCmper = staff.getCmper()) {
						if (staff.isTranspositionChromatic()) {
							chromaticChordWarning = true;
							break;
						}
					}
				}
			}

			// set text cache
			RawText.setTitleText(title);
			RawText.setComposerText(composer);
			RawText.setCopyrightText(copyright);
			RawText.setDescriptionText(description);
			RawText.setLyricistText(lyricist);
			RawText.setArrangerText(arranger);
			RawText.setSubtitleText(subtitle);
			RawText.setPartnameText(partName);
			RawText.setHeaderEncoding(header.getEncoding());

			Element encoding = doc.createElement("encoding");
			Element element;

			// Software text: before Finale 25 it uses the year (2014.5 named explicitly), from 25
			// up to 27 the display name, and from 27 on only the application name.
			if (version.LT(Version.FIN_25)) {
				if (version.equals(Version.FIN_2014_5)) {
					element = DomTools.createTextElement(doc, "software", application.getName() + " 2014.5 for " + platform);
				} else {
					element = DomTools.createTextElement(doc, "software", application.getName() + " " + version.getYear() + " for " + platform);
				}
			} else if (version.GE(Version.FIN_25) && version.LT(Version.FIN_27)) {
				element = DomTools.createTextElement(doc, "software", application.getName() + " " + version.getDisplayName() + " for " + platform);

			} else {
				element = DomTools.createTextElement(doc, "software", application.getName() + " for " + platform);

			}
			encoding.appendChild(element);
			// A second software element is appended; if this is not the full version, the same
			// element is appended again, which moves it rather than adding a copy.
			if (fx.isFullVersion()) {
				element = DomTools.createTextElement(doc, "software", "Dolet 7.6 for Finale");
			}
			encoding.appendChild(element);

			String nowDate = IsoDate.now();
			// The encoding date is left out when IsoDate returns an empty string.
			if (nowDate.length() > 0) {
				element = DomTools.createTextElement(doc, "encoding-date", nowDate);
				encoding.appendChild(element);
			}

			Element supportsNewSystem = doc.createElement("supports");
			supportsNewSystem.setAttribute("element", "print");
			supportsNewSystem.setAttribute("attribute", "new-system");
			supportsNewSystem.setAttribute("value", "yes");
			supportsNewSystem.setAttribute("type", "yes");
			encoding.appendChild(supportsNewSystem);

			Element supportsNewPage = doc.createElement("supports");
			supportsNewPage.setAttribute("element", "print");
			supportsNewPage.setAttribute("attribute", "new-page");
			supportsNewPage.setAttribute("value", "yes");
			supportsNewPage.setAttribute("type", "yes");
			encoding.appendChild(supportsNewPage);

			Element supportsAccidental = doc.createElement("supports");
			supportsAccidental.setAttribute("element", "accidental");
			supportsAccidental.setAttribute("type", "yes");
			encoding.appendChild(supportsAccidental);

			Element supportsBeam = doc.createElement("supports");
			supportsBeam.setAttribute("element", "beam");
			supportsBeam.setAttribute("type", "yes");
			encoding.appendChild(supportsBeam);
			
			Element supportsStem = doc.createElement("supports");
			supportsStem.setAttribute("element", "stem");
			supportsStem.setAttribute("type", "yes");
			encoding.appendChild(supportsStem);
			
			identification.appendChild(encoding);
			root.appendChild(identification);

			// log warning if changing to chromatic transposed file
			if (chromaticChordWarning) {
				DomTools.logError(root, "Finale now automatically transposes chord symbols on staves set to Chromatic Transposition");
			}

			return;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "FinaleToXml initializeHeader");
		}
	}

	private void addDefaultSystemDividers(int[] systemPage) {
		try {
			// One entry per page that has a following page; a page is eligible only when it has
			// more than one system.
			ArrayList<Boolean> eligible = new ArrayList<Boolean>();

			// collect eligible pages
			int systemsPerPage = 0;
			int eligibleCount = 0;
			int leftCount = 0;
			int rightCount = 0;

			boolean firstSystem = true;
			// Each entry is nonzero when that system starts a new page. The first system is
			// skipped, so a page is closed when the next page's first system is seen; e.g.
			// {1,0,0,1,0} gives one page of 3 systems, marked eligible.
			for (int i : systemPage) {
				if (firstSystem) {
					firstSystem = false;
					continue;
				}

				if (i == 0) {
					systemsPerPage++;
				} else {
					boolean thisPageEligible = systemsPerPage > 1;
					eligible.add(Boolean.valueOf(thisPageEligible));
					systemsPerPage = 1;

					if (thisPageEligible) {
						eligibleCount++;
					}
				}
			}

			// the last page is not checked

			// collect flags
			PageText pageText = new PageText(fx, version);
			// Index i in eligible is the i-th closed page, so its page-text cmper is i + 1.
			for (int i = 0, len = eligible.size(); i < len; i++) {
				// only look at eligible pages
				if ((eligible.get(i)).booleanValue()) {
					short ptCmper = (short) (i + 1);
					short inci = 0;
					boolean ptDone = false;
					boolean leftFound = false;
					boolean rightFound = false;
					boolean firstInci = true;

					// The first lookup tries an exact load at (ptCmper, 0); after that next()
					// walks forward. The loop stops when there is no more text, the text belongs
					// to a later page, next() returns the same entry again, or both dividers are
					// found.
					while (!ptDone) {
						boolean ptOk = false;
						boolean usingNext = false;
						if (firstInci) {
							ptOk = pageText.load(ptCmper, inci);
							firstInci = false;
						}
						if (!ptOk) {
							ptOk = pageText.next(ptCmper, inci);
							usingNext = true;
						}

						if (!ptOk) {
							ptDone = true;
						} else if (pageText.getCmper() > ptCmper) {
							ptDone = true;
						} else if (usingNext && (pageText.getCmper() == ptCmper) && (pageText.getInci() == inci)) {
							ptDone = true;
						} else {
							ptCmper = pageText.getCmper();
							inci = pageText.getInci();
							boolean useRpValues = false;

							// odd page and has different opposite pages
							if (pageText.isIndRpPos() && ((ptCmper % 2) != 0)) {
								useRpValues = true;
							}

							short hpos = useRpValues ? pageText.getHposRp() : pageText.getHposLp();
							boolean textIsDivider = false;

							// left aligned
							if (hpos == 0) {
								// Only text at hpos 0 (left) or 1 (right) counts; any other
								// alignment is ignored even if it is system-divider text.
								textIsDivider = pageText.isSystemDividerText();
								if (textIsDivider) {
									leftFound = true;
								}
							}

							// right aligned
							else if (hpos == 1) {
								textIsDivider = pageText.isSystemDividerText();
								if (textIsDivider) {
									rightFound = true;
								}
							}

						}

						if (leftFound && rightFound) {
							ptDone = true;
						}
					}

					if (leftFound) {
						leftCount++;
					}
					if (rightFound) {
						rightCount++;
					}
				}
			}

			// three quarters or more of "eligible" pages have dividers
			boolean showLeftDivider = (eligibleCount > 0) && (leftCount >= (eligibleCount * .75));
			boolean showRightDivider = (eligibleCount > 0) && (rightCount >= (eligibleCount * .75));
			// create XML
			if (showLeftDivider || showRightDivider) {
				Element systemDividers = doc.createElement("system-dividers");
				Element leftDivider = doc.createElement("left-divider");
				Element rightDivider = doc.createElement("right-divider");
				leftDivider.setAttribute("print-object", showLeftDivider ? "yes" : "no");
				rightDivider.setAttribute("print-object", showRightDivider ? "yes" : "no");
				systemDividers.appendChild(leftDivider);
				systemDividers.appendChild(rightDivider);
				// Dividers are only added when defaults already holds a system-layout element;
				// otherwise nothing is written.
				Element systemLayout = DomTools.getFirstChild(defaults, "system-layout");
				if (systemLayout != null) {
					systemLayout.appendChild(systemDividers);
				}
			}

			return;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FinaleToXml addDefaultSystemDividers");
		}
	}

	private void addItemsViaStaffAssign(MeasureItem[] newItems, short whichMeasure, ScoreExpression expression) {
		try {
			// Part ID 0 is the score view; expressions limited to the other view are skipped.
			if (fx.getCurrentPartID() == 0) {
				// score view: skip if expression is part only
				if (expression.isPartOnly()) {
					return;
				}
			} else // part view
			{
				// skip if expression is score only
				if (expression.isScoreOnly()) {
					return;
				}
			}

			short slot = 0;

			short staffAssign = expression.getStaffAssign();
			short layerAssign = expression.getLayerAssign();

			// A positive staff assign is an instrument; -1 and -2 mean the top or bottom staff of
			// the measure's system, and any other value drops the item.
			if (staffAssign > 0) {
				slot = fx.instToSlot(staffAssign);
			} // top or bottom staff
			else {
				if (staffAssign == -1) {
					slot = topSlot[whichSystem[whichMeasure]];
				} else if (staffAssign == -2) {
					slot = bottomSlot[whichSystem[whichMeasure]];
				} else {
					return;
				}

				// Finale bug: needs to test against staff range at time of data
				// creation
				// top and bottom staff may match a partial range
				if (expression.topOrBottomMatchesAnotherInci(fx, topSlot[whichSystem[whichMeasure]], bottomSlot[whichSystem[whichMeasure]])) {
					return;
				}
			}

			// slot is 1-based; items and layerItems are indexed by slot - 1.
			if (slot > 0 && slot <= instruments) {
				// A layer from 1 to MAX_LAYERS goes to that layer's list only when the measure has
				// a frame in that layer; otherwise, and for layer 0, it goes to the staff's shared
				// list.
				if (layerAssign > 0 && layerAssign <= MAX_LAYERS) {
					short inst = fx.slotToInst(slot);
					Gfhold frameHold = new Gfhold(fx, version);
					boolean layerOK = frameHold.load(inst, whichMeasure);

					// if a frame
					if (layerOK) {
						layerOK = frameHold.getFrame(layerAssign - 1) > 0;
					}

					// if a frame
					if (layerOK) {
						layerItems[slot - 1][layerAssign - 1].getItems().add(newItems[slot - 1]);
					} else {
						items[slot - 1].getItems().add(newItems[slot - 1]);
					}
				} // layer all or single layer 1
				else {
					items[slot - 1].getItems().add(newItems[slot - 1]);
				}
			}

			return;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FinaleToXml addItemsViaStaffAssign");
		}
	}

	private void addItemsViaStaffList(MeasureItem[] newItems, short whichMeasure, short listNum, boolean isListInst) {
		try {
			// List 0 adds the item to every staff.
			if (listNum == 0) { // if this is default list all staves
				for (int i = 0; i < instruments; i++) {
					items[i].getItems().add(newItems[i]);
				}
			} else if (isListInst) { // no slot array, add to this slot
				short slot = fx.instToSlot(listNum);
				if (slot > 0 && slot <= instruments) {
					// A rest-type item added through a single-instrument list is marked forced.
					if ((newItems[slot - 1] != null) && (newItems[slot - 1].getType()).equals("RU")) {
						newItems[slot - 1].setForced(true);
					}
					items[slot - 1].getItems().add(newItems[slot - 1]);
				}
			} // check staff lists
			else {
				short[] regular = (short[]) null;
				short[] forced = (short[]) null;

				// create flag array to check if slot already added
				boolean[] added = new boolean[instruments];

				// get regular slot array
				short firstSlot = topSlot[whichSystem[whichMeasure]];
				short lastSlot = bottomSlot[whichSystem[whichMeasure]];

				// regular staff lists
				if (displayPartExpressions) {
					// Part-view lists are used when part expressions are displayed, score lists
					// otherwise.
					StaffListParts regularLookup = new StaffListParts(fx);
					regular = regularLookup.getSlots(listNum, firstSlot, lastSlot);

					// get forced slot array
					StaffListForceParts forcedLookup = new StaffListForceParts(fx);
					forced = forcedLookup.getSlots(listNum, firstSlot, lastSlot);
				} else {
					StaffListScore regularLookup = new StaffListScore(fx);
					regular = regularLookup.getSlots(listNum, firstSlot, lastSlot);

					// get forced slot array
					StaffListForceScore forcedLookup = new StaffListForceScore(fx);
					forced = forcedLookup.getSlots(listNum, firstSlot, lastSlot);
				}

				// add Forced staves first
				for (int i = 0, len = forced.length; i < len; i++) {
					// List entries are 1-based slots; out-of-range values are ignored.
					short slot = (short) (forced[i] - 1);
					if (slot >= 0 && slot < instruments) {
						if (!added[slot]) {
							newItems[slot].setForced(true);
							items[slot].getItems().add(newItems[slot]);
							added[slot] = true;
						}
					}
				}

				// add regular second
				for (int i = 0, len = regular.length; i < len; i++) {
					short slot = (short) (regular[i] - 1);
					if (slot >= 0 && slot < instruments) {
						if (!added[slot]) {
							items[slot].getItems().add(newItems[slot]);
							added[slot] = true;
						}
					}
				}
			}
			return;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FinaleToXml addItemsViaStaffList");
		}
	}

	private void addLinkedPartData(short partID, boolean addSmSound, boolean addLink) {
		try {
			if (partID == 0) {
				return;
			}

			if (!addSmSound && !addLink) {
				return;
			}

			// set current part
			if (partID != fx.getCurrentPartID()) {
				fx.setCurrentPartID(partID);
			}

			// get part sm id
			PartDef partDef = new PartDef(fx);
			String xmlSound = "";

			if (partDef.load(partID)) {
				// get sm sound from part's instrument
				if (partDef.getSmartMusicInst() > 0 && addSmSound) {
					xmlSound = SmpOptions.getSmInstXmlSound(partDef.getSmartMusicInst());
				}

				boolean addSmSoundOK = xmlSound.length() > 0;

				if (addSmSoundOK || addLink) {
					InstrumentUsed instrumentUsed = new InstrumentUsed(fx);
					Set<Integer> xmlPartsLinked = new HashSet<Integer>();
					boolean iuOK = true;
					// Walks every instrument-used entry of cmper 0 until load fails.
					for (short inci = 0; iuOK == true; ++inci) {
						iuOK = instrumentUsed.load((short) 0, inci);

						if (iuOK == false) {
							break;
						}

						// get xml part that uses this instrument
						int xmlPartIndex = instToPart.get((int) instrumentUsed.getInst());

						if (xmlPartIndex >= 0) {
							// set xml part's instrument sound
							if (addSmSoundOK) {
								// A part keeps the first instrument sound it finds; later ones are
								// ignored.
								if (!xmlParts[xmlPartIndex].isInstrumentSoundFound()) {
									xmlParts[xmlPartIndex].addInstrumentSound(xmlSound);
								}
							}

							if (addLink) {
								// Each XML part gets at most one link per linked part, even when
								// several of its instruments are used.
								if (!xmlPartsLinked.contains(xmlPartIndex)) {
									xmlParts[xmlPartIndex].addLinkedPartLink(partID, saveSmz);
									xmlPartsLinked.add(xmlPartIndex);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FinaleToXml addLinkedPartData");
		}
	}

	private void addDataFromLinkedParts(boolean addSmSound, boolean addLink) {
		try {
			short oldPartID = fx.getCurrentPartID();
			// In part view only the current part is read, without links, and the current part is
			// not changed. In score view every part is visited and the score part is restored
			// afterwards.
			if (oldPartID > 0) {
				addLinkedPartData(oldPartID, addSmSound, false);
			} else {
				short partID = 0;
				while ((partID = fx.getNextPartID(partID)) > 0) {
					addLinkedPartData(partID, addSmSound, addLink);
				}
				fx.setCurrentPartID(oldPartID);
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FinaleToXml addXmlSoundsFromSmInsts");
		}
	}

	private void addXmlSoundFromSoloInst(short soloStaff, short soloInst) {
		try {
			// get sm sound from the solo instrument
			String xmlSound = SmpOptions.getSmInstXmlSound(soloInst);
			if (!xmlSound.isEmpty()) {
				// get xml part that uses the solo staff
				int xmlPartIndex = instToPart.get((int) soloStaff);

				// -1 from instToPart means the staff has no XML part.
				if (xmlPartIndex >= 0 && !xmlParts[xmlPartIndex].isInstrumentSoundFound()) {
					xmlParts[xmlPartIndex].addInstrumentSound(xmlSound);
				}
			}

		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FinaleToXml addXmlSoundFromSoloInst");
		}
	}

	private DOMImplementation initializeDOMImplementation() {
		try {
			DomTools.setXercesProperties();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespaces and validation are turned off; the DOM is only used to build output.
			factory.setNamespaceAware(false);
			factory.setValidating(false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			ErrorHandler handler = new ParserErrorHandler(errorReport, currentFilePath);
			builder.setErrorHandler(handler);
			return builder.getDOMImplementation();
		} catch (FactoryConfigurationError e) {
			errorReport.logError((short) 48, "ReinstallXml", (Object[]) null);
			return null;

		} catch (ParserConfigurationException e) {
			Object[] arguments = { e.getLocalizedMessage() };
			errorReport.logError((short) 48, "XmlParser", arguments);
			return null;

		} catch (Exception e) {
			Object[] arguments = { e.getLocalizedMessage() };
			errorReport.logError((short) 48, "XmlSetup", arguments);
			return null;
		}
	}
}
