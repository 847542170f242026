package com.talvovia.finaletools;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class MeasureToXml {


	private final Version version;

	private final short staves;
	
	private final PartToXml part;
	
	private final FinaleToXml exporter;
	
	private final Document doc;
	
	private final short measureIndex;
	
	private Element measure = null;

	private final SlurOutputShapes slurs;
	
	private final TimeModification timeMod;

	private final Pdk fx;
	
	private final MeasureSpec measureSpec;
	
	private final int MAX_LAYERS;
	
	private int counter = 0;
	
	private int lastCounter = 0;
	
	private int durationV1 = 0;
	
	private int durationV2 = 0;
	
	private int maxCounter = 0;
	
	private boolean wasV2 = false;
	
	private Gfhold gf = null;
	
	private Tgf tgf = null;
	
	private Entry entry = null;
	
	private short entryIndex = -1;
	
	private Note note = null;
	
	private short noteIndex = -1;
	
	private final Duration dur;
	
	private final Stemming stemming;
	
	private final boolean useMetrics;
	
	private int noteheadPercent = 0;
	
	private final boolean oldTab;
	
	private OldTabAnalysis tab = null;
	
	private short staff = 0;
	
	private int displayStaff = 0;
	
	private short layer = 0;
	
	private short activeLayer = -1;
	
	private short tgfInst = 0;
	
	private int frameLayers = 0;
	
	private boolean anyMeasureBasedNotation = false;
	
	private int visibleFrameLayers = 0;
	
	private boolean usingPercussionClef = false;
	
	private final BeatChart beatChart;
	
	private boolean frozenForArtic = false;
	
	private MeasureItems items;
	
	private MeasureItems[] layerItems;
	
	private boolean hasVoicingDef = false;
	
	private VoicingDef voicingDef = null;
	
	private boolean useVoicingNoteSelection = false;
	
	private String printObject = "";
	
	private Element lastXmlV1 = null;
	
	private Element lastXmlV2 = null;

	private Element lastXmlGraceV1 = null;
	
	private Element lastXmlGraceV2 = null;

	private int lastEntryNumV1 = 0;
	
	private int lastEntryNumV2 = 0;

	private int lastEntryNumGraceV1 = 0;
	
	private int lastEntryNumGraceV2 = 0;

	private final Beaming beamingV1;

	private final Beaming beamingV2;

	private final Beaming beamingGraceV1;

	private final Beaming beamingGraceV2;

	private Beaming entryBeam = null;
	
	private boolean initBeamNote = false;
	
	private final Map<Integer, ArrayList<Element>> entryAttachedUnknownScaling;
	
	private final Map<Integer, Double> entryScaling;
	
	private final Tgf[][] allTgfs;
	
	private final int[] layers;
	
	private final MeasureMetrics[] measureMetrics;
	
	private EntryMetrics entryMetrics = null;
	
	private boolean entryMetricsValid = false;

	private static final NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);


	MeasureToXml(Pdk fx, PartToXml part, Document doc, short measureIndex) {
		super();
		this.fx = fx;
		this.part = part;
		this.doc = doc;
		this.measureIndex = measureIndex;
		
		MAX_LAYERS = fx.getMaxLayers();
		exporter = part.getParent();
		version = part.getVersion();
		staves = part.getStaves();
		measure = part.getMeasure(measureIndex - 1);
		slurs = part.getSlurs();
		layers = new int[staves];
		measureMetrics = new MeasureMetrics[staves];
		timeMod = new TimeModification(fx, exporter.isSaveToVersion1());
		oldTab = part.isPre2003Tab();
		beatChart = exporter.getBeatChart(measureIndex);
		
		measureSpec = exporter.getMeasureSpec(measureIndex);
		boolean alwaysSlashGrace = exporter.isAlwaysSlashGrace();
		boolean secondaryBeamsOverRest = exporter.isSecondaryBeamsOverRest();
		beamingV1 = new Beaming(fx, false, secondaryBeamsOverRest);		
		beamingV2 = new Beaming(fx, false, secondaryBeamsOverRest);
		beamingGraceV1 = new Beaming(fx, alwaysSlashGrace, secondaryBeamsOverRest);
		beamingGraceV2 = new Beaming(fx, alwaysSlashGrace, secondaryBeamsOverRest);
		
		entryAttachedUnknownScaling = new HashMap<Integer, ArrayList<Element>>();
		entryScaling = new HashMap<Integer, Double>();
		
		stemming = part.getStemming();
		
		dur = new Duration(fx);
		useMetrics = true;
		
		allTgfs = new Tgf[staves][MAX_LAYERS];
	}
	
	Version getVersion() {
		return version;
	}
	
	String getMeasureNumberAttribute() {
		// With no measure element the attribute is returned as the empty string.
		if (measure == null) {
			return "";
		}
		else {
			return measure.getAttribute("number");
		}
	}
	
	/**
	 * Groups elements by entry number, since their scaling is resolved only once that entry's
	 * scaling is known.
	 */
	void putEntryAttachedUnknownScaling(int entryNumber, Element unscaled) {
		if (entryAttachedUnknownScaling.containsKey(entryNumber)) {
			entryAttachedUnknownScaling.get(entryNumber).add(unscaled);
		}
		else {
			ArrayList<Element> oneElementArrayList = new ArrayList<Element>();
			oneElementArrayList.add(unscaled);
			entryAttachedUnknownScaling.put(entryNumber, oneElementArrayList);
		}
	}
	
	boolean containsEntryScaling(int entryNumber) {
		return entryScaling.containsKey(entryNumber);
	}
	
	/**
	 * An entry with no recorded scaling is treated as unscaled, with a factor of 1.0.
	 */
	double getEntryScaling(int entryNumber) {
		if (entryScaling.containsKey(entryNumber)) {
			return entryScaling.get(entryNumber);
		}
		else {
			return 1.0;
		}
	}
		
	/**
	 * Appends lyric end-extend elements to the note, taking at most count of them, and returns how
	 * many were made.
	 */
	private int addEndExtendLyrics(Element xmlNote, int count) {
		try {
			// A TreeMap keyed by name plus number appends the lyrics in sorted order, and a
			// repeated key replaces an earlier element.
			Map<String, Element> map = new TreeMap<String, Element>();
			SmartShapeEntMark ex = new SmartShapeEntMark(fx);
			SmartShape sx = new SmartShape(fx, version);
			boolean ok = true;
			int outputCount = 0;
			short inci = 0;
			// Walks entry-attached smart shapes until load fails. It stops early once the
			// requested number of lyric end-extends has been produced.
			while (ok) {
				ok = ex.load(entry.getEntnum(), inci);
				short shapeNum = ex.getShapeNum();
				if (ok) {
					boolean sxOk = sx.load(shapeNum);
					if (sxOk) {
						Element e = sx.createLyricEndExtend(doc);
						if (e != null) {
							String index = e.getAttribute("name") + e.getAttribute("number");
							map.put(index, e);
							if (++outputCount >= count) {
								break;
							}
						}
					}
				}
				inci++;
			}
			
			if (outputCount < count) {
				// Not all end-extends were found through entry marks: look for measure-attached
				// shapes whose ending entry is this entry.
				ok = true;
				SmartShapeMeasMark mx = new SmartShapeMeasMark(fx);
				short mxInci = 0;
				while (ok) {
					ok = mx.load(measureIndex, mxInci);
					if (ok) {
						boolean sxOk = sx.load(mx.getShapeNum());
						if (sxOk && sx.getEndEduEntry() == entry.getEntnum()) {
							Element e = sx.createLyricEndExtend(doc);
							if (e != null) {
								String index = e.getAttribute("type") + e.getAttribute("number");
								map.put(index, e);
								if (++outputCount >= count) {
									break;
								}
							}
						}
					}
					mxInci++;
				}
			}
			
			for (Map.Entry<String, Element> lyricEntry : map.entrySet()) {
				Element lyricXml = lyricEntry.getValue();
				xmlNote.appendChild(lyricXml);
			}
			// The entry is removed from the part's pending end-extend list even when fewer than
			// count were found.
			part.removeEndExtendEntry(entry.getEntnum());
			return outputCount;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml addEndExtendLyrics");
		}
	}

	/**
	 * Fills measureMetrics for a staff that has no entries in this measure. It returns false for
	 * pre-2003 tab, for staves not in the current system, or when real entries already exist.
	 */
	private boolean addMetricsViaDummyEntry(int staffIndex) {
		try {
			if (oldTab) {
				return false;
			}
			if (!part.isStaffInSystem(staffIndex, exporter.getSystemNumber())) {
				return false;
			}
			short slot = (short)(part.getStartSlot() + staffIndex);
			Tgf dummyTgf = new Tgf(fx, version);
			boolean dummyEntryAdded = false;
			// Loads the frame for this measure and slot with no entries requested, only to see
			// whether any entries already exist.
			dummyTgf.load((short)0, (short)slot, measureIndex, (short)0, true);
			if (dummyTgf.getNumEntries() > 0) {
				dummyTgf.free();
				return false; // good enough here to know we already have sufficient entries
			}
			// Metrics can only be read from a frame that holds at least one entry. A temporary
			// floating rest of 128 EDUs is inserted and saved so the metrics call has something to
			// measure.
			dummyTgf.insertEntry((short)0, (short)1);
			Entry dummyEntry = dummyTgf.getEntry(0);
			dummyEntry.setValid(true);
			dummyEntry.setEntrySorted(true);
			dummyEntry.setDura((short)128);
			dummyEntry.setFloatRest(true);
			dummyTgf.saveAndReload();
			dummyEntryAdded = true;
			EntryMetrics[] em = new EntryMetrics[1];
			em[0] = new EntryMetrics(fx, version);
			measureMetrics[staffIndex] = new MeasureMetrics(fx, version);
			fx.getTgfEntryMetrics(dummyTgf, em, measureMetrics[staffIndex], true);
			measureMetrics[staffIndex].computeReductions();
			// The temporary entry is deleted and saved again so the document's content is left as
			// it was before.
			if (dummyEntryAdded) {
				dummyTgf.deleteEntry((short)0, (short)1);
				dummyTgf.saveAndReload();
				dummyTgf.free();
			}
			return true;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml addMetricsViaDummyEntry");
		}
	}

	/**
	 * Does the same as the indexed version, but for every open slur on the given instrument.
	 */
	private void addSlurAutoDirectionDetails(String stemVal, short inst) {
		try{
			if(!entry.isGraceNote()) {
				slurs.setAllRegularNoteFound(true, inst);
			}
			if (entry.isFreezeStem()) {
				slurs.setAllFrozenFound(true, inst);
			}
			if (entry.isV1Controller()) {
				if (stemVal.equals("down")) {
					slurs.setAllV2LaunchDownFound(true, inst);
				}
				else if (stemVal.equals("up")) {
					slurs.setAllV2LaunchUpFound(true, inst);
				}
			}
			if ( (visibleFrameLayers > 1) || entry.isV2() || entry.isV1Controller()) {
				slurs.setAllMultiVoiceFound(true, inst);
			}
			if (stemVal.equals("up")) {
				slurs.setAllUpstemFound(true, inst);
			}
			else if (stemVal.equals("down")) {
				slurs.setAllDownstemFound(true, inst);
			}
			else if (stemVal.equals("double")) {
				slurs.setAllUpstemFound(true, inst);
				slurs.setAllDownstemFound(true, inst);
			}
		} catch(Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml addSlurAutoDirectionDetails all");
		}
	}
	
	/**
	 * Records stem and voice findings for one slur index, which feed the automatic slur direction.
	 * A "double" stem counts as both up and down.
	 */
	private void addSlurAutoDirectionDetails(int index, String stemVal) {
		try{
			if(!entry.isGraceNote()) {
				slurs.setRegularNoteFound(index, true);
			}
			if (entry.isFreezeStem()) {
				slurs.setFrozenFound(index, true);
			}
			if (entry.isV1Controller()) {
				if (stemVal.equals("down")) {
					slurs.setV2LaunchDownFound(index, true);
				}
				else if (stemVal.equals("up")) {
					slurs.setV2LaunchUpFound(index, true);
				}
			}
			if ( (visibleFrameLayers > 1) || entry.isV2() || entry.isV1Controller()) {
				slurs.setMultiVoiceFound(index, true);
			}
			if (stemVal.equals("up")) {
				slurs.setUpstemFound(index, true);
			}
			else if (stemVal.equals("down")) {
				slurs.setDownstemFound(index, true);
			}
			else if (stemVal.equals("double")) {
				slurs.setUpstemFound(index, true);
				slurs.setDownstemFound(index, true);
			}
		} catch(Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml addSlurAutoDirectionDetails index");
		}
	}
	
	private void addStemDefaultY(Element stem, int noteStaff) {
		try {
			// Both the note's staff and the current staff need metrics, because each supplies one
			// side of the subtraction below.
			if (measureMetrics[noteStaff] == null || measureMetrics[staff] == null) {
				return;
			}
			double eStaffTop = measureMetrics[noteStaff].getFipTopStaffLine();
			if (measureMetrics[noteStaff].isUseAdjustY()) {
				eStaffTop *= measureMetrics[noteStaff].getAdjustY();
			}
			// Stem position is scaled by this staff's y-reduction, while the staff top comes from
			// the note's own staff, so cross-staff stems measure against the staff the note sits
			// on.
			double eStemY = (double)stemming.getDefaultY() / measureMetrics[staff].getYReduction();
			if (measureMetrics[staff].isUseAdjustY()) {
				eStemY *= measureMetrics[staff].getAdjustY();
			}
			double eDefaultY = eStemY - eStaffTop;
			// units are e at this point
			double tDefaultY = eDefaultY / 2.4; // convert to tenths
			int tIntDefaultY = (int)Math.floor(tDefaultY);
			double fraction = tDefaultY - tIntDefaultY;
			// Rounds to the nearest half tenth: a fraction up to 0.25 rounds down and one of 0.75
			// or more rounds up. Anything in between becomes .5, so 12.3 gives 12 and 12.6 gives
			// 12.5.
			if (fraction <= 0.25) {
				stem.setAttribute("default-y", Integer.toString(tIntDefaultY));
			}
			else if (fraction >= 0.75) {
				stem.setAttribute("default-y", Integer.toString(tIntDefaultY + 1));
			}
			else {
				tDefaultY = tIntDefaultY + 0.5;
				// The formatter is a shared static instance, so this setting carries over to every
				// later use of it in the class. It uses the US locale so the decimal separator is
				// always a period.
				formatter.setMaximumFractionDigits(1);
				stem.setAttribute("default-y", formatter.format(tDefaultY));
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml addStemDefaultY");
		}
	}

	private void backupToStart(short index) {
		try {
			// A backup is written only if time has advanced in this pass. Resetting counter to 0
			// lets the next layer start again from the beginning of the measure, and lastCounter
			// keeps the length just written.
			if (counter > 0) {
				DomTools.appendBackup(measure, counter);
				durationV1 = 0;
				lastCounter = counter;
				counter = 0;
				// A staff style that changes in this measure is switched at the backup point, and
				// the stem override is worked out again from the layer preferences. In the first
				// measure the style starts after the pickup offset.
				if (measureIndex == part.getStyleChangeMeasure(index)) {
					int styleEdu = 0;
					if (measureIndex == 1) {
						styleEdu = exporter.getPickupOffset();
					}
					part.switchStaffStyle(measure, index, styleEdu, false);
					String layerPrefsStem = exporter.getLayerPrefs(layer).defaultStem(frameLayers, visibleFrameLayers);
					stemming.setXmlOverride(computeXmlStemOverride(layerPrefsStem));
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml backupToStart");
		}
	}
	
	/**
	 * Works out an appoggiatura length percentage from playback data, with 0 meaning none. Only a
	 * performance-data grace note directly followed by a regular note with performance data
	 * qualifies.
	 */
	private int checkAppoggiatura() {
		try {
			// Needs both this entry and the one after it, so the last entry in the frame never
			// qualifies.
			if (tgf == null || entryIndex < 0 || entryIndex >= tgf.getNumEntries() - 1) {
				return 0;
			}
			Entry graceEntry = tgf.getEntry(entryIndex);
			Entry regularEntry = tgf.getEntry(entryIndex + 1);
			if (!graceEntry.isGraceNote() || regularEntry.isGraceNote() || !graceEntry.isPerformanceData() || 
					!regularEntry.isPerformanceData() || !graceEntry.isNote() || !regularEntry.isNote() || 
					graceEntry.getNumNotes() == 0 || regularEntry.getNumNotes() == 0) {
				return 0;
			}
			short graceNoteID = graceEntry.getNote(0).getNoteID();
			short regularNoteID = regularEntry.getNote(0).getNoteID();
	        PerformanceData gracePerf = new PerformanceData(fx);
	        short inci = 0;
	        boolean ok = true;
	        while (ok) {
	        	ok = gracePerf.load(graceEntry.getEntnum(), inci);
	        	if (ok && gracePerf.getNoteID() == graceNoteID) {
	        		break;
	        	}
	        	inci++;
	        }
			// The grace note's own playback record was not found, so no ratio can be computed.
			if (!ok) {
				return 0;
			}
	        PerformanceData regularPerf = new PerformanceData(fx);
	        inci = 0;
	        while (ok) {
	        	ok = regularPerf.load(regularEntry.getEntnum(), inci);
	        	if (ok && regularPerf.getNoteID() == regularNoteID) {
	        		break;
	        	}
	        	inci++;
	        }
			if (!ok) {
				return 0;
			}
			if (gracePerf.getStartAdd() < 0) {
				return 0;
			}
			// Performance offsets within 16 EDUs are treated as the same point in time, which
			// absorbs small playback nudges.
			int EDU_DELTA = 16;
			if (gracePerf.getStartAdd() > EDU_DELTA) {
				return 0;
			}
			if (regularPerf.getEndAdd() > EDU_DELTA) {
				return 0;
			}
			int actualEdu = regularEntry.getActdur();
			int graceEdu = gracePerf.getEndAdd();
			int newStartEdu = regularPerf.getStartAdd();
			// A zero duration would divide by zero below.
			if (actualEdu == 0) {
				return 0;
			}
			double tempEdu = 0.0;
			// Returns the grace note's length as a rounded percentage of the following regular
			// note's actual duration. For example, if both onsets are 256 on a 1024 EDU note, the
			// result is 25. Any mismatch beyond the tolerance leaves 0.
			if (graceEdu == newStartEdu) {
				tempEdu = graceEdu * 100.0 / actualEdu;
			}
			else if (graceEdu < newStartEdu) {
				if (newStartEdu - graceEdu <= EDU_DELTA) {
					tempEdu = newStartEdu * 100.0 / actualEdu;
				}
			}
			else {
				if (graceEdu - newStartEdu <= EDU_DELTA) {
					tempEdu = newStartEdu * 100.0 / actualEdu;
				}
			}
			return (int)Math.round(tempEdu);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml checkAppoggiatura");
		}
	}
	
	private LayerPrefs getLayerPrefs(short layer) {
		return exporter.getLayerPrefs(layer);
	}
	
	private int getVoice() {
		try {
			boolean v2 = (entry == null) ? false : entry.isV2();
			return Voices.getExportVoiceFromLayer(layers[staff], staff, v2);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getVoice");
		}
	}

	private int getVoice(boolean v2) {
		try {
			return Voices.getExportVoiceFromLayer(layers[staff], staff, v2);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getVoice v2");
		}
	}

	private void retrofitSplitSmartShapes(Element second) {
		try {
			// Only at the start of a system: a dashed line that ran to the end of the previous
			// measure is joined with a matching bracket that starts here. Both are turned into one
			// continuing bracket.
			if (exporter.isFirstMeasureOnSystem(measureIndex) && DomTools.isBracketRetrofitCandidate(second)) {
				Element previousMeasure = DomTools.previousElementSibling(measure);
				if (previousMeasure != null) {
					NodeList dashes = previousMeasure.getElementsByTagName("dashes");
					NodeList brackets = previousMeasure.getElementsByTagName("bracket");
					// Exactly one start/stop pair of dashes and no brackets may be in the previous
					// measure, and the stop direction must be its last element.
					if (dashes.getLength() == 2 && brackets.getLength() == 0 ) {
						Element startDashes = (Element)dashes.item(0);
						Element stopDashes = (Element)dashes.item(1);
						Element stopDirection = (Element)stopDashes.getParentNode().getParentNode();
						if (startDashes.getAttribute("type").equals("start") && stopDashes.getAttribute("type").equals("stop") && 
								DomTools.nextElementSibling(stopDirection) == null) {
							String dashesNumber = startDashes.getAttribute("number");
							String stopDashesNumber = stopDashes.getAttribute("number");
							if (dashesNumber.equals(stopDashesNumber)) {
								Element bracket = (Element)DomTools.getFirstOfAll(second, "bracket");
								String firstDashLength = startDashes.getAttribute("dash-length");
								String secondDashLength = bracket.getAttribute("dash-length");
								String firstSpaceLength = startDashes.getAttribute("space-length");
								String secondSpaceLength = bracket.getAttribute("space-length");
								if (firstDashLength.equals(secondDashLength) && firstSpaceLength.equals(secondSpaceLength)) {
									int dashesStartY = DomTools.getIntAttribute(startDashes, "default-y");
									int dashesStopY = DomTools.getIntAttribute(stopDashes, "default-y", dashesStartY);
									int bracketStartY = DomTools.getIntAttribute(bracket, "default-y");
									// Vertical positions within 20 tenths are counted as the same
									// line.
									if (Math.abs(dashesStopY - bracketStartY) <= 20) {
										startDashes.setAttribute("line-type", "dashed");
										startDashes.setAttribute("line-end", "none");
										stopDashes.setAttribute("type", "continue");
										stopDashes.setAttribute("line-end", "none");
										String newBracketNumber = bracket.getAttribute("number");
										// The earlier pieces take the bracket's number so the
										// start, continue and stop parts share one number.
										if (!newBracketNumber.equals(dashesNumber)) {
											startDashes.setAttribute("number", newBracketNumber);
											stopDashes.setAttribute("number", newBracketNumber);
										}
										bracket.setAttribute("type", "continue");
										doc.renameNode(startDashes, "", "bracket");
										doc.renameNode(stopDashes, "", "bracket");
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml retrofitSplitSmartShapes");
		}
	}
	
	/**
	 * A line-style pedal change is a duplicate when the element just before it in the measure is
	 * also a line pedal change on the same staff, at an offset within one division.
	 */
	private boolean isDuplicatePedalChange(Element second) {
		try {
			Element thisPedal = DomTools.getFirstWithAttr(second, "pedal", "type", "change");
			if (thisPedal == null) {
				return false;
			}
			if (!thisPedal.getAttribute("line").equals("yes")) {
				return false;
			}
			Node previous = measure.getLastChild();
			if (previous == null || previous.getNodeType() != Node.ELEMENT_NODE) {
				return false;
			}
			Element first = (Element)previous;
			Element previousPedal = DomTools.getFirstWithAttr(first, "pedal", "type", "change");
			if (previousPedal == null) {
				return false;
			}
			if (!previousPedal.getAttribute("line").equals("yes")) {
				return false;
			}
			if (DomTools.getIntFirstOfAll(first, "staff", 1) != DomTools.getIntFirstOfAll(second, "staff", 1)) {
				return false;
			}
			int offsetDiff = DomTools.getIntFirstOfAll(second, "offset", 0) - DomTools.getIntFirstOfAll(first, "offset", 0);
			if (Math.abs(offsetDiff) > 1) {  // allow for rounding errors
				return false;
			}
			return true;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml checkForDuplicatePedalChange");
		}
	}
	
	/**
	 * Start directions are inserted before marker nodes: insert[0] for measure-wide items and
	 * insert[layer + 1] for the active layer. Other directions are appended at the end of the
	 * measure. Duplicate pedal changes are skipped.
	 */
	private void insertDirections(Element[] insert, int counterVal, boolean activeLayerOnly) {
		try {
			int len;
			if (!activeLayerOnly) {
				len = items.getStartDirections().size();
				for (int i = 0; i < len; i++) {
					Element e = (Element)items.getStartDirections().get(i);
					if (!isDuplicatePedalChange(e)) {
						measure.insertBefore(e, insert[0]);
						if (oldTab) {
							tab.add(e, counterVal);
						}
						else if (counterVal == 0) {
							retrofitSplitSmartShapes(e);
						}
					}
				}
			}
			if (activeLayer >= 0) {
				len = layerItems[activeLayer].getStartDirections().size(); 
				for (int i = 0; i < len; i++) {
					Element e = (Element)layerItems[activeLayer].getStartDirections().get(i);
					if (!isDuplicatePedalChange(e)) {
						measure.insertBefore(e, insert[layer + 1]);
						if (oldTab) {
							tab.add(e, counterVal);
						}
						else if (counterVal == 0) {
							retrofitSplitSmartShapes(e);
						}
					}
				}
			}
			if (!activeLayerOnly) {
				len = items.getDirections().size();
				for (int i = 0; i < len; i++) {
					Element e = (Element)items.getDirections().get(i);
					if (!isDuplicatePedalChange(e)) {
						measure.appendChild(e);
						if (oldTab) {
							tab.add(e, counterVal);
						}
						else if (counterVal == 0) {
							retrofitSplitSmartShapes(e);
						}
					}
				}
			}
			if (activeLayer >= 0) {
				len = layerItems[activeLayer].getDirections().size();
				for (int i = 0; i < len; i++) {
					Element e = (Element)layerItems[activeLayer].getDirections().get(i);
					if (!isDuplicatePedalChange(e)) {
						measure.appendChild(e);
						if (oldTab) {
							tab.add(e, counterVal);
						}
						else if (counterVal == 0) {
							retrofitSplitSmartShapes(e);
						}
					}
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml insertDirections");
		}
	}
	

}
