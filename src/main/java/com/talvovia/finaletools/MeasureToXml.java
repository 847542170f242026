package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringHashSet;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Handles all the details involved in converting a measure of Finale music
 * to measure element(s) in a MusicXML file.
 */
final class MeasureToXml {

    private final static String PRINT_OBJECT = "print-object";
    private final static String PRINT_OBJECT_NO = "no";
    private final static String KEY = "key";
    private final static String TRANSPOSE = "transpose";
    private final static String ATTRIBUTES = "attributes";
    private final static String BACKUP = "backup";
    private final static String FORWARD = "forward";
    private final static String NOTE = "note";
    private final static String BARLINE = "barline";
    private final static String LOCATION = "location";
    private final static String RIGHT = "right";
    private final static String SOUND = "sound";
    private final static String FORWARD_REPEAT = "forward-repeat";
    private final static String YES = "yes";
    private final static String DISPLAY_STEP = "display-step";

	private final Version version;

    private final short staves;                             // number of staves
	
    /**
     * The part this measure belongs to.
     */
    private final PartToXml part;                           // enclosing part
	
    private final FinaleToXml exporter;                     // enclosing exporter
	
    /**
     * This member defines the XML document being generated.
     */
    private final Document doc;                             // XML document
	
    /**
     * This is the measure index into the Score class object.
     */
    private final short measureIndex;                       // Finale measure number
	
    /**
     * The <code>measure</code> element being built.
     */
    private Element measure = null;                         // XML measure

    /**
     * slurs defines the slur spanner marking records for the
     * entire part for the currently processing measure.
     */
    private final SlurOutputShapes slurs;                   // slur metrics at system breaks
	
    private final TimeModification timeMod;                 // time modification processing

    /** Connection to Finale file. */
	private final Pdk fx;
	
	private final MeasureSpec measureSpec;
	
    /**
     * These are for multi-Layer support
     */
	private final int MAX_LAYERS;
	
    /**
     * In order to place all adjacent attachments to the correct note/rest
     * we must keep track of the position of the notes/rests we create.
     * <p/>
     * counter is the position of the current note/rest, lastCounter the
     * position of the previous one.
     */
    private int counter = 0;                                // current edu offset
	
    /**
     * Notations are placed by comparing their position with both counter and lastCounter.
     */
    private int lastCounter = 0;                            // last edu offset
	
    private int durationV1 = 0;                             // V1 duration
	
    private int durationV2 = 0;                             // V2 duration
	
	private int maxCounter = 0;
	
    /**
     * Tells which voice the last note was written in, choosing between lastXmlV1 and lastXmlV2
     * when a notation goes to the last note.
     */
	private boolean wasV2 = false;
	
    private Gfhold gf = null;                               // grid frames
	
    private Tgf tgf = null;                                 // tabular grid frame
	
    private Entry entry = null;                             // current tabular grid frame entry
	
    private short entryIndex = -1;                          // index of current entry
	
    /** The note (if any) currently being processed. */
	private Note note = null;
	
    /** The entry index (if any) of the note being processed. */
	private short noteIndex = -1;
	
    private final Duration dur;                             // duration decoder
	
    private final Stemming stemming;                        // stemming
	
    /** useMetrics is true if size/position info is to be written out. */
	private final boolean useMetrics;
	
	private int noteheadPercent = 0;
	
    /** True if tablature uses one staff per string. */
    private final boolean oldTab;                           // true for old tab
	
    private OldTabAnalysis tab = null;                      // old tab
	
    /**
     * Current processing staff given by the current Part into the global list of staffs.
     */
    private short staff = 0;                                // 0-based staff number
	
    /**
     * Staff number used when loading measure items.
     */
    private int displayStaff = 0;                           // 1-based staff number, 0 for a single staff
	
    /** working var for layer */
    private short layer = 0;                                // current layer
	
    /**
     * Index of the layer being processed, or -1 if none.
     */
    private short activeLayer = -1;                         // active layer
	
    private short tgfInst = 0;                              // staff inst 
	
    private int frameLayers = 0;                            // # of layers with grid frames
	
    private boolean anyMeasureBasedNotation = false;        // true if measure items at the current entry carry notations
	
    /** Counts the number of layers that are visible and have entries in this measure. */
    private int visibleFrameLayers = 0;                     // # of layers with visible notes
	
	private boolean usingPercussionClef = false;
	
	private final BeatChart beatChart;
	
    private boolean frozenForArtic = false;                 // true if the stem direction is fixed for articulations
	
    /**
     * members
     * items: This is a class for horizontal notation items which do not
     * have layer parameters, that is, indicators that are for the entire
     * part.
     * layerItems: classes for notation items that have layer parameters since
     * they are attached to specific notes/rests
     * lastXmlV1 (lastXmlV2): the last MusicXML note/rest for voice 1 (voice 2)
     */
    private MeasureItems items;                             // staff items
	
    private MeasureItems[] layerItems;                      // layer items
	
    private boolean hasVoicingDef = false;                  // true if this staff has a voicingDef
	
    private VoicingDef voicingDef = null;                  // note voicing definition record
	
    // true if the notes are selected by the voicing definition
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
	
    private final Tgf[][] allTgfs; // 2 dim array of grid frames [staff][layer]
	
    private final int[] layers; // potentially active layer indexed by staff
	
    /** array of measure metrics, indexed by staff index */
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
								String index = e.getAttribute("name") + e.getAttribute("number");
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
			dummyTgf.load((short)0, slot, measureIndex, (short)0, true);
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
								Element bracket = DomTools.getFirstOfAll(second, "bracket");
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
					Element e = items.getStartDirections().get(i);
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
					Element e = layerItems[activeLayer].getStartDirections().get(i);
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
					Element e = items.getDirections().get(i);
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
					Element e = layerItems[activeLayer].getDirections().get(i);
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

	private void insertAllDirections(Element[] insert, int counterVal, boolean[] frameOK) {
		try {
			int len = items.getStartDirections().size();
			for (int i = 0; i < len; i++) {
				Element e = items.getStartDirections().get(i);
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
							Element e = theseLayerItems.getStartDirections().get(i);
                            if (!isDuplicatePedalChange(e)) {
                                measure.insertBefore(e, insert[j + 1]);
                                if (oldTab)
                                    tab.add(e, counterVal);
                            }
						}
					}
				}
			}

			int len1 = items.getDirections().size();
			for (int i = 0; i < len1; i++) {
				Element e = items.getDirections().get(i);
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
							Element e = theseLayerItems.getDirections().get(i);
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

	// Converts the current entry into MusicXML elements appended to the current measure.
	// Returns the first element created for the entry, or null if nothing was created.
	private Element loadEntry(boolean tiesFollowStems)
	{
		int step = 0;
		try
		{
			step = 1;

			Element xmlEntry = null;
			boolean entryNoPlayback = false;
			boolean entryNoSpacing = false;
			boolean entryLv = false;
			boolean entryLvChecked = false;

			Pitch pitch = new Pitch();

			boolean realWholeRest = false;

			// Metrics are used only when they are on and this staff's measure metrics exist.
			boolean useMetricsForEntry = useMetrics && measureMetrics[staff] != null;

			boolean convertedToRestEntry = false;
			int numVoicedNotes = entry.getNumNotes();
			if (hasVoicingDef)
				if (useVoicingNoteSelection)
				{
					numVoicedNotes = voicingDef.getNumNotes(entry);
					if (numVoicedNotes == 0)
					{
						if (entry.isGraceNote())
						{
							// Skip this entry - a grace rest would be invalid MusicXML.

							return null;
						}

						// No notes selected by the voicing: output the entry as a rest.

						else
						{
							convertedToRestEntry = true;
						}
					}
				}

			// Detect number of voices actually used.

			entryNoPlayback = entry.isNoPlayback();
			entryNoSpacing = entry.isNoSpacing();
			int voice = getVoice();

			// Each voice is counted once per part.
			if (!part.isVoicesUsed(voice))
			{
				part.setVoicesUsed(voice, true);
				part.setVoices(part.getVoices() + 1);
			}

			step = 2;
			if (entry.isForward())
			{
				// Handle time-modified rests as time-modified notes.

				Element xmlTimeMod = timeMod.loadFromFinale(doc, tgf, entry, entryIndex, version);
				boolean hasLyric = entry.isLyricDetail() && part.isExportLyrics(layer, staff);
				// A hidden rest is kept as a note when it carries a tuplet, grace or lyric, since
				// a forward element cannot hold those.
				if (xmlTimeMod != null || entry.isGraceNote() || hasLyric)
				{
					Element xmlNote = doc.createElement("note");
					xmlNote.setAttribute("print-object", "no");

					// Create rest.

					if (entry.isGraceNote())
					{
						Element grace = doc.createElement("grace");
						xmlNote.appendChild(grace);
					}

					Element rest = doc.createElement("rest");
					xmlNote.appendChild(rest);

					if (!entry.isGraceNote())
					{
						DomTools.appendDuration(xmlNote, entry.getActdur());
						part.checkDuration(entry.getDura(), timeMod.getActualNotes(), timeMod.getNormalNotes());
					}

					DomTools.appendVoice(xmlNote, voice);

					// Add type and dots.

					if (dur.isValid())
					{
						Element type = DomTools.createTextElement(doc, "type", dur.getType());
						xmlNote.appendChild(type);

						for (int j = 0; j < dur.getDots(); j++)
						{
							Element dot = doc.createElement("dot");
							xmlNote.appendChild(dot);
						}

						// Suppress display of non-rhythmic dots

						if (dur.getDots() > 0)
							xmlNote.setAttribute("print-dot", "no");
					}

					if (xmlTimeMod != null)
						xmlNote.appendChild(xmlTimeMod);

					DomTools.appendStaff(xmlNote, displayStaff);

					// Add lyric info in <lyric> tag.

					if (hasLyric)
					{
						boolean firstOnSystem = (entryIndex == 0) && exporter.isFirstMeasureOnSystem(measureIndex);
						hasLyric = Lyric.loadAll(fx, version, xmlNote, entry, part, staff, tgfInst, firstOnSystem, measureMetrics[staff]);

						// Indicate that this rest IS used at the end of an extended lyric.

						if (exporter.getSaveVersion() >= 30)
						{
							int endExtendCount = part.getEndExtendEntryCount(entry.getEntnum());
							if (endExtendCount > 0)
							{
								int lyricsCreated = addEndExtendLyrics(xmlNote, endExtendCount);
								if (!hasLyric)
									hasLyric = lyricsCreated > 0;
							}
						}

						// A hidden rest with lyrics still prints them and takes space, unless
						// print-lyric is already no.
						if (hasLyric)
							if (!(xmlNote.getAttribute("print-lyric").equals("no")))
							{
								xmlNote.setAttribute("print-lyric", "yes");

								// Lyric-only notes should have print-spacing = yes.

								xmlNote.setAttribute("print-spacing", "yes");
							}
					}

					// Append entry.

					xmlEntry = (Element) measure.appendChild(xmlNote);

					// Handle tab lines.

					if (oldTab)
						tab.add(xmlNote, entry.getElldur(), entryIndex, noteIndex);
				}
				else
				{
					// Create <forward> for a Finale rest.

					if (entry.getActdur() > 0)
					{
						Element forward = doc.createElement("forward");

						// A whole-note duration of 4096 in a layer holding only this one entry is
						// taken as a full-measure rest, so the measure's own length is written
						// instead of the entry's duration.
						realWholeRest = (entry.getDura() == 4096) && (tgf.getNumEntries() == 1);
						if (realWholeRest)
						{
							// Spanning measure rests always get spanning measure length.

							int measDuration = fx.getMeasureDuration(tgf.getInst(), tgf.getMeas());
							DomTools.appendDuration(forward, measDuration);
						}
						else
						{
							DomTools.appendDuration(forward, entry.getActdur());
						}

						DomTools.appendVoice(forward, voice);
						DomTools.appendStaff(forward, displayStaff);
						xmlEntry = (Element) measure.appendChild(forward);
					}
				}
			}
			else
			{
				// Create a note for each actual note - may generate multiple notes for a chord.

				step = 3;
				Element xmlNote = null;
				note = null;

				// For cross-staff notes, make a slot map showing which notes need <staff> tag.

				IntIntHashMap crossStaffMap;
				if (entry.isCrossStaff())
					crossStaffMap = CrossStaff.createSlotMap(fx, entry.getEntnum());
				else
					crossStaffMap = new IntIntHashMap(-1);

				double entryOffset = 0;

				entryOffset = entry.getOrgposi() / Position.getEvpuFactor();

				// A rest entry has no notes to loop over, so it takes one pass.
				short notesToCheck = (entry.isNote() ? entry.getNumNotes(): (short) 1);
				Element arpeggiate = null;
				Element nonArpeggiate = null;
				boolean doubleNoteTremolo = false;
				String tremoloType = "";
				int tremoloDots = 0;
				int tremoloDura = 0;
				short percNoteType = 0;
				int notesAdded = 0;

				TabPlacement tabPlacement = new TabPlacement(fx);
				if (staff == part.getTabStaff())
				{
					// Use the tab assignments stored with the entry. If not all notes are assigned,
					// assign strings and frets from the notes' MIDI pitches.

					boolean allNotesAssigned = tabPlacement.loadFromEntry(entry, part.getStrings());
					if (!allNotesAssigned)
					{
						for (short i = 0; i < entry.getNumNotes(); i++)
						{
							Note tabNote = entry.getNote(i);
							Element tabXmlPitch = pitch.createXmlPitch(doc, tabNote, part, staff, entry.getElldur());
							short midiPitch = Pitch.midiNote(tabXmlPitch);
							tabPlacement.setNoteMidi(i, midiPitch);
						}
						tabPlacement.loadFromPart(part);
					}
				}

				// Handle notes within entry.
				// For rests, we only get called once.

				for (short i = 0; i < notesToCheck; i++)
				{
					step = 4;

					note = null;
					if (entry.getNumNotes() > 0)
						note = entry.getNote(i);

					noteIndex = i;
					xmlNote = doc.createElement("note");

					boolean cue = false;
					boolean tieStart = false;
					boolean tieEnd = false;
					boolean tieLv = false;
					boolean tiedLvNotehead = false;
					String tiedLvOrientation = "";
					boolean noPrint = false;
					boolean reportNoteheadError = false;
					int reportNoteheadErrorNoteChar = 0;
					String reportNoteheadErrorFont = "";
					boolean reportShapeNoteNonLinearKey = false;
					Element xmlPitch = null;
					Element notehead = null;

					int xmlStaffVal = staff + 1;

					boolean atFirstNote = false;
					boolean atLastNote = false;

					boolean isRest = !entry.isNote();

					// Convert to rest if the voicing selects no notes.

					if (!isRest)
						if (hasVoicingDef)
							if (numVoicedNotes == 0)
							{
								isRest = true;

								// Hide the rest if rests are not shown on this staff.

								if (!part.isShowRests(staff))
									printObject = "no";
							}

					if (isRest)
					{
						step = 5;

						// Create <rest>.

						Element rest = null;

						// Add print-object.

						if (!printObject.equals(""))
						{
							xmlNote.setAttribute("print-object", printObject);
							noPrint = printObject.equals("no");
						}

						if (entry.isGraceNote())
						{
							Element grace = doc.createElement("grace");
							xmlNote.appendChild(grace);
						}
						// Float rests and voiced entries get a plain rest with no display
						// position.
						if (!entry.isFloatRest())
							if (!hasVoicingDef)
								if (note != null)
									rest = pitch.createXmlRest(doc, note, part, staff, entry.getElldur(), usingPercussionClef);

						if (rest == null)
							rest = doc.createElement("rest");

						xmlNote.appendChild(rest);

						// Move a print-object attribute from the rest to the note,
						// unless the note already has one.

						if (rest.hasAttribute("print-object"))
						{
							String printObjectValue = rest.getAttribute("print-object");
							rest.removeAttribute("print-object");

							if (!xmlNote.hasAttribute("print-object"))
								xmlNote.setAttribute("print-object", printObjectValue);
						}

						atFirstNote = true;
						atLastNote = true;

						// Output rest dura.

						realWholeRest = (entry.getDura() == 4096) && (tgf.getNumEntries() == 1);
						if (realWholeRest)
						{
							// Spanning measure rests always get spanning measure length.

							int measDuration = fx.getMeasureDuration(tgf.getInst(), tgf.getMeas());
							DomTools.appendDuration(xmlNote, measDuration);
						}
						else if (!entry.isGraceNote())
						{
							// Grace rests don't get durations.

							DomTools.appendDuration(xmlNote, entry.getActdur());
						}

						if (!noPrint)
						{
							// Use default-x from metrics if available, otherwise relative-x for the entry offset.

							double measureLeft = exporter.getMeasureLeft(measureIndex);

							double etRelativeX = 0;
							// A full-measure rest is not given its entry offset.
							if (!entry.isGraceNote())
								if ((tgf.getNumEntries() != 1) || (entry.getDura() < 4096))
									if (entryOffset != 0)
										etRelativeX = entryOffset;

							// Location is based on left edge of note.

							if (useMetricsForEntry && entryMetricsValid && (measureLeft >= 0))
							{
								double epNoteX = entryMetrics.getHeadRect().getLeft() - exporter.getMeasureLeft(measureIndex);
								double etNoteX = epNoteX / measureMetrics[staff].getXReduction();
								etNoteX *= measureMetrics[staff].getAdjustX();
								DomTools.addDefaultX(xmlNote, etNoteX);
							}
							else if (etRelativeX != 0)
								DomTools.addRelativeX(xmlNote, etRelativeX);
						}

						// Append entry.

						xmlEntry = (Element) measure.appendChild(xmlNote);
					}
					else
					{
						step = 6;

						// Skip notes not selected by the voicing.

						if (hasVoicingDef)
							if (useVoicingNoteSelection)
								if (!voicingDef.isNoteSelected(entry, i))
									continue;

						// Add print-object.

						if (!printObject.isEmpty())
						{
							xmlNote.setAttribute("print-object", printObject);
							noPrint = printObject.equals("no");
						}

						// Add print-spacing.

						if (entryNoSpacing || note.isNoSpacing() || getLayerPrefs(layer).isNoSpacing())
							xmlNote.setAttribute("print-spacing", "no");

						// Append entry.
						// Only the first note of a chord is returned as the entry.

						if (notesAdded == 0)
							xmlEntry = (Element) measure.appendChild(xmlNote);
						else
							measure.appendChild(xmlNote);

						notesAdded++;
						atFirstNote = (i == 0);
						atLastNote = (i == (notesToCheck - 1));

						if (hasVoicingDef)
							if (useVoicingNoteSelection)
							{
								// With voicing selection, skipped notes leave gaps in i, so first
								// and last are judged by how many notes were actually written.
								atFirstNote = (notesAdded == 1);

								int voicingNotesToCheck = voicingDef.getNumNotes(entry);
								if (voicingNotesToCheck == notesAdded)
									atLastNote = true;
							}

						step = 7;

						if (entry.isGraceNote())
						{
							Element grace = doc.createElement("grace");

							if (entry.isSlashGrace() || exporter.isAlwaysSlashGrace())
								grace.setAttribute("slash", "yes");
							else
								grace.setAttribute("slash", "no");

							// Approximate an appoggiatura with steal-time-following.

							if (entry.isPerformanceData())
							{
								int appoggiatura = checkAppoggiatura();
								if (appoggiatura > 0)
									grace.setAttribute("steal-time-following", Integer.toString(appoggiatura));
							}

							xmlNote.appendChild(grace);
						}

						// Handle cue note - entry no playback.

						if (entryNoPlayback || note.isNoPlayback() || getLayerPrefs(layer).isNoPlayback())
						{
							cue = true;

							// Before version 3.1, a non-playing grace note gets steal-time-previous instead of <cue>.

							if (exporter.getSaveVersion() < 31)
								if (entry.isGraceNote())
								{
									Element grace = DomTools.getFirstOfAll(xmlNote, "grace");
									if (grace != null)
										grace.setAttribute("steal-time-previous", "0");
								}
								else
								{
									Element xmlCue = doc.createElement("cue");
									xmlNote.appendChild(xmlCue);
								}
							else
							{
								Element xmlCue = doc.createElement("cue");
								xmlNote.appendChild(xmlCue);
							}
						}

						// Mark the remaining notes of a chord.

						if (notesAdded > 1)
						{
							Element chord = doc.createElement("chord");
							xmlNote.appendChild(chord);
						}

						// Percussion notes are unpitched, with the instrument found by note type or MIDI note.

						step = 8;
						if (part.isPercussionStaff())
						{
							percNoteType = PercNoteCode.getPercNoteType(fx, entry, note);
							Percussion perc = null;
							if (percNoteType > 0)
							{
								xmlPitch = pitch.createXmlUnpitched(doc, note, part, staff, percNoteType, false);
								perc = part.getPercussionByType(percNoteType);
							}
							else
							{
								// With no percussion note type, the instrument is found by the
								// note's MIDI number.
								short midiIndex = fx.noteToMidi(note, (short) 0);
								xmlPitch = pitch.createXmlUnpitched(doc, note, part, staff, midiIndex, true);
								perc = part.getPercussionByMidi(midiIndex);
							}

							if (perc != null)
								if (perc.isActive())
								{
									String noteheadFont = part.getNoteheadFont(staff);
									int noteheadChar = perc.getNotehead(entry.getDura());
									notehead = Notehead.createXml(fx, doc, noteheadChar, noteheadFont, entry.getDura(), false);

									if (Notehead.isLastCreateXmlUnknown())
									{
										reportNoteheadError = true;
										reportNoteheadErrorNoteChar = noteheadChar;
										reportNoteheadErrorFont = noteheadFont;
									}
								}
						}
						else
						{
							if (usingPercussionClef)
								xmlPitch = pitch.createXmlUnpitched(doc, note, part, staff, entry.getElldur());
							else
								xmlPitch = pitch.createXmlPitch(doc, note, part, staff, entry.getElldur());

							// Write shape notehead if needed.

							if (part.isShapeNotesLoaded(staff))
							{
								// Shape noteheads depend on a linear key, so under a non-linear
								// key only an error is logged.
								if (part.isNonLinearKey())
								{
									// Don't load shape notes if using non-linear key.

									reportShapeNoteNonLinearKey = true;
								}
								else
								{
									String noteheadFont = part.getNoteheadFont(staff);

									int noteheadChar = part.getShapeNoteNoteheadChar(staff, entry.getDura(), note.getTcd(), part.getXmlFifths(), part.getXmlMode().equals("minor"));

									notehead = Notehead.createXml(fx, doc, noteheadChar, noteheadFont, entry.getDura(), false);
									if (Notehead.isLastCreateXmlUnknown())
									{
										reportNoteheadError = true;
										reportNoteheadErrorNoteChar = noteheadChar;
										reportNoteheadErrorFont = noteheadFont;
									}
								}
							}
						}

						xmlNote.appendChild(xmlPitch);

						if (!entry.isGraceNote())
						{
							int xmlDurationVal = entry.getActdur();
							// An actual duration of 0 falls back to the notated duration, so every
							// non-grace note is written with a duration.
							if (xmlDurationVal == 0)
								xmlDurationVal = entry.getDura();

							DomTools.appendDuration(xmlNote, xmlDurationVal);
						}

						// Add ties. A tie that lets the note ring (lv) is not a normal tie start.

						step = 9;
						tieStart = note.isTieStart();
						tieEnd = note.isTieEnd();
						if (tieStart)
						{
							// Whether the entry rings (lv) is asked once and cached, so every tied
							// note of the chord gets the same answer.
							if (entryLvChecked)
								tieLv = entryLv;
							else
							{
								tieLv = isLvNote();
								entryLv = tieLv;
								entryLvChecked = true;
							}

							// A let-ring tie is written as its own tied element later, so it must
							// not also produce a normal tie start here.
							if (tieLv)
								tieStart = false;
						}

						// Don't add <tie> elements for cue notes.

						if (!cue)
						{
							// A tie end at the start of an ending or repeat is kept even without a matching start.

							if (tieEnd)
							{
								// The first entry of an ending or repeat bar may continue a tie
								// from a measure that does not come just before it in the file, so
								// its stop is kept with no matching start.
								boolean jumpTie = (measureSpec.isBarEnding() || measureSpec.isRepeats()) && (entryIndex == 0);

								Element matchingTie = startOfTie(xmlNote, voice);
								// A tie end with no matching start in the same voice is dropped,
								// so no stop is ever written without a start outside the jump
								// case.
								if ((!jumpTie) && (matchingTie == null))
								{
									tieEnd = false;
								}
								else
								{
									Element stopTie = doc.createElement("tie");
									stopTie.setAttribute("type", "stop");
									xmlNote.appendChild(stopTie);
								}
							}

							if (tieStart)
							{
								Element startTie = doc.createElement("tie");
								startTie.setAttribute("type", "start");
								xmlNote.appendChild(startTie);
							}
						}

						// Check for a tie continuing across the pickup offset.

						if (measureIndex == 2)
							if (entryIndex == 0)
								if (exporter.getPickupOffset() > 0)
									if (!tieEnd)
									{
										Element matchingTie = startOfTie(xmlNote, voice);
										if (matchingTie != null)
										{
											tieEnd = true;

											if (!cue)
											{
												Element stopTie = doc.createElement("tie");
												stopTie.setAttribute("type", "stop");
												xmlNote.appendChild(stopTie);
											}
										}
									}

						// Hide tied-to notes if ties aren't shown.

						if (tieEnd)
							if (!part.isShowTies(staff))
							{
								xmlNote.setAttribute("print-object", "no");
								noPrint = true;
							}

						if (!noPrint)
						{
							double measureLeft = exporter.getMeasureLeft(measureIndex);

							double etRelativeX = 0;
							if (!entry.isGraceNote())
								if (entryOffset != 0)
									etRelativeX = entryOffset;

							// Location is based on left edge of note.

							if (useMetricsForEntry && entryMetricsValid && (measureLeft >= 0))
							{
								double epNoteX = entryMetrics.getNoteX(note) - exporter.getMeasureLeft(measureIndex);
								double etNoteX = epNoteX / measureMetrics[staff].getXReduction();
								etNoteX *= measureMetrics[staff].getAdjustX();
								DomTools.addDefaultX(xmlNote, etNoteX);
							}
							else if (etRelativeX != 0)
								DomTools.addRelativeX(xmlNote, etRelativeX);

							// Report entry no-leger detail.

							if (entry.isNoLeger())
								if (exporter.getSaveVersion() >= 31)
								{
									xmlNote.setAttribute("print-leger", "no");
								}
								else
								{
									// Before version 3.1, use a processing instruction on the first note.

									if (atFirstNote)
									{
										ProcessingInstruction pi = doc.createProcessingInstruction("Finale", "leger=\"no\"");
										xmlNote.appendChild(pi);
									}
								}
						}
					}

					// Add instrument for percussion notes, or for parts with several instruments.

					step = 10;
					if (part.isPercussionStaff())
					{
						if (note != null)
						{
							short midiIndex = fx.noteToMidi(note, (short) 0);

							if (percNoteType > 0)
							{
								Element newInst = part.createPercInstrumentFromType(percNoteType, midiIndex);
								if (newInst != null)
									xmlNote.appendChild(newInst);
							}
							else
							{
								Element newInst = part.createPercInstrumentFromMidi(midiIndex);
								if (newInst != null)
									xmlNote.appendChild(newInst);
							}
						}
					}
					else if (part.getInstrumentCount() > 1)
					{
						Element newInst = doc.createElement("instrument");
						String instID = part.getLayerInstruments(layer, staff);
						// Instrument is written only when the layer maps to an instrument id.
						if ((instID != null) && (!instID.isEmpty()))
						{
							newInst.setAttribute("id", instID);
							xmlNote.appendChild(newInst);
							part.addXmlInstrument(instID);
						}
					}

					// Append voice.

					DomTools.appendVoice(xmlNote, voice);

					// Load time modification for the first note, clone it for the rest of the chord.

					Element xmlTimeMod = null;
					// Tuplet data is loaded once per entry on the first note and cloned onto the
					// rest of the chord, so all notes share the same ratio.
					if (atFirstNote)
					{
						xmlTimeMod = timeMod.loadFromFinale(doc, tgf, entry, entryIndex, version);
						doubleNoteTremolo = timeMod.isTremolo();
						tremoloType = timeMod.getTremoloType();
						tremoloDots = timeMod.getTremoloDots();
						tremoloDura = timeMod.getTremoloDura();
					}
					else
					{
						xmlTimeMod = timeMod.cloneElement(entry);
					}

					step = 11;

					// Add type, size and dots.

					if (dur.isValid() || doubleNoteTremolo)
					{
						Element type = null;
						if (doubleNoteTremolo)
							type = DomTools.createTextElement(doc, "type", tremoloType);
						else
							type = DomTools.createTextElement(doc, "type", dur.getType());

						// Full size is the default, so a size attribute is only needed on cue
						// notes, to stop them rendering small.
						if ((!entry.isNoteDetail() && !entry.isGraceNote() && ((entryBeam == null) || (entryBeam.getFirstNoteMultipliedPercent() == 10000))) || convertedToRestEntry)
						{
							if (cue)
								type.setAttribute("size", "full");
						}
						else
						{
							if (!entry.isNoteDetail() && !entry.isGraceNote())
								noteheadPercent = (int) Math.round(entryBeam.getFirstNoteMultipliedPercent() / 100.0);
							else
							{
								boolean alwaysOutput = (notehead != null);

								// Use this notehead instead of original one if present.

								Element tempNotehead = loadNoteheadMods(staff, alwaysOutput);
								if (tempNotehead != null)
								{
									notehead = tempNotehead;

									if (doubleNoteTremolo)
										notehead = null;

									reportNoteheadError = false;
									reportShapeNoteNonLinearKey = false;
								}
								else if (Notehead.isLastCreateXmlUnknown())
								{
									reportNoteheadError = true;
									reportNoteheadErrorNoteChar = Notehead.getLastCreateXmlNoteChar();
									reportNoteheadErrorFont = Notehead.getLastCreateXmlFont();
								}
								else
								{
									reportNoteheadError = false;
									reportNoteheadErrorNoteChar = 0;
									reportNoteheadErrorFont = "";
								}
							}

							// Sizes are judged against a point midway between full size and grace note size.

							int graceNoteSize = exporter.getNoteSizeGrace();
							int midwayOffset = 0;

							// Grace sizes at or below 10 or at or above 90 would give an offset
							// too small or too large to be useful, so a fixed offset of 10 is used
							// there.
							if ((graceNoteSize <= 10) || (graceNoteSize >= 90))
								midwayOffset = 10;
							else
								midwayOffset = (int) (Math.round(100 - graceNoteSize) * 1.0 / 3.0);

							if ((noteheadPercent > 0) && (noteheadPercent <= (100 - midwayOffset)))
							{
								if (!entry.isGraceNote())
									if (!cue)
										type.setAttribute("size", "cue");
							}
							else if (noteheadPercent >= (100 + midwayOffset))
							{
								type.setAttribute("size", "large");
							}
							else if (entry.isGraceNote() || cue)
							{
								type.setAttribute("size", "full");
							}
						}

						// Append type value after size attribute.

						xmlNote.appendChild(type);

						// A double-note tremolo takes its type and dots from the tremolo, not from
						// the entry's duration.
						int dots = (doubleNoteTremolo ? tremoloDots : dur.getDots());
						if (dots > 0)
						{
							boolean showDots = part.isShowDots(staff);

							for (int j = 0; j < dots; j++)
							{
								Element dot = doc.createElement("dot");

								// Don't load modded dot positions when using voicing.

								if (entry.isDotTieAlts() && showDots && !hasVoicingDef)
									loadDotMods(dot, j + 1);

								xmlNote.appendChild(dot);
							}

							if (!showDots)
								xmlNote.setAttribute("print-dot", "no");
						}
					}

					// Append <accidental> if displayed, or for chromatic transpositions before Finale 2014.

					step = 12;
					if (entry.isNote() && !convertedToRestEntry)
						if (staff != part.getTabStaff())
							if (!part.isPercussionStaff())
							{
								boolean showAccidental = false;
								// From Finale 2014 on, accidental display comes from entry
								// metrics, so with no valid metrics no accidental is shown.
								if (version.GE(Version.FIN_2014))
								{
									if (useMetricsForEntry && entryMetricsValid)
										showAccidental = entryMetrics.isAccidentalDisplayed(note);
								}
								else
								{
									showAccidental = note.isAccidental();
								}

								if (showAccidental)
								{
									String normalAccidentalValue = Accidental.fromAlter(pitch.getXmlAlter());
									Element accidental = null;

									if (entry.isNoteDetail())
									{
										accidental = loadAccidentalMods(doc, normalAccidentalValue);

										if (accidental != null)
										{
											// A quarter-tone or SMuFL accidental replaces the alter value.

											String newAlter = Accidental.getQuarterToneAlter(DomTools.getText(accidental));
											// A quarter-tone accidental is tried first, then a
											// SMuFL one; whichever gives an alter replaces the
											// pitch's alter.
											if (newAlter.isEmpty())
												newAlter = Accidental.getSmuflAcciAlter(accidental.getAttribute("smufl"));

											if (!newAlter.isEmpty())
											{
												// Remove old xml alter element.

												Element xmlAlter = DomTools.getFirstChild(xmlPitch, "alter");
												Element xmlOctave = DomTools.getFirstChild(xmlPitch, "octave");

												if (xmlAlter != null)
													xmlPitch.removeChild(xmlAlter);

												xmlAlter = DomTools.createTextElement(doc, "alter", newAlter);
												// The new alter is put back before octave, keeping
												// the step, alter, octave order MusicXML requires.
												xmlPitch.insertBefore(xmlAlter, xmlOctave);
											}
										}
									}

									if ((accidental == null) && !normalAccidentalValue.isEmpty())
									{
										accidental = DomTools.createTextElement(doc, "accidental", normalAccidentalValue);
									}

									// Add parenthesis info - if accidental is present.

									if (accidental != null)
									{
										if (note.isParenAccidental())
											accidental.setAttribute("parentheses", "yes");

										xmlNote.appendChild(accidental);
									}
								}
								else if (part.isTransposeChromatic() && (version.LT(Version.FIN_2014)))
								{
									// Save accidentals for chromatic transpositions even if Finale doesn't report one.

									if (!note.isFreezeAcci())
										if (!note.isTieEnd())
										{
											String accidental = Accidental.fromAlter(pitch.getXmlAlter());

											// A natural is not forced for chromatic transposition;
											// only notes with a nonzero alter get an accidental.
											if ((!accidental.isEmpty()) && pitch.getXmlAlter() != 0)
											{
												Element acc = DomTools.createTextElement(doc, "accidental", accidental);
												if (note.isParenAccidental())
													acc.setAttribute("parentheses", "yes");
												xmlNote.appendChild(acc);
											}
										}
								}
							}

					if (xmlTimeMod != null)
					{
						xmlNote.appendChild(xmlTimeMod);

						if (atFirstNote)
							part.checkDuration(entry.getDura(), timeMod.getActualNotes(), timeMod.getNormalNotes());
					}
					else
					{
						// For single-dotted durations, check the undotted third.

						if (atFirstNote)
						{
							int duraTest = entry.getDura();
							if (dur.isValid())
								if (dur.getDots() == 1)
									duraTest /= 3;
							part.checkDuration(duraTest);
						}
					}

					// Find the staff of cross-staff notes.

					step = 13;
					if (staves > 1)
						if (entry.isNote())
							if (note.isCrossStaff())
							{
								if (!convertedToRestEntry)
								{
									int crossSlot = crossStaffMap.get(note.getNoteID());
									if (crossSlot > 0)
										xmlStaffVal = crossSlot - part.getStartSlot() + 1;
								}
							}

					// Append <stem> for notes shorter than a whole note.

					step = 14;
					String stemVal = stemming.getXmlStem();
					int stemDura = entry.getDura();
					if (doubleNoteTremolo)
						stemDura = tremoloDura;

					if (entry.isNote())
						if (stemDura < 4096)
							if (!convertedToRestEntry)
							{
								boolean addDefaultY = false;

								// A split stem is double for one note; in a chord each note gets
								// up or down by its split side.
								if (entry.isSplitStem() && (!(stemVal.equals("none"))))
								{
									if (entry.getNumNotes() == 1)
										stemVal = "double";
									else if (note.isUpSplit())
										stemVal = "up";
									else
										stemVal = "down";
								}
								else if (atFirstNote)
									if (stemming.isMetricsOK())
										addDefaultY = true;

								if (!stemVal.isEmpty())
								{
									Element stem = DomTools.createTextElement(doc, "stem", stemVal);
									// Stem default-y is only worth computing once per chord, and
									// not for old tab or stemless notes.
									if ((notesAdded > 1) || oldTab || (stemVal.equals("none")))
										addDefaultY = false;

									int noteStaff = xmlStaffVal - 1;

									// Cross-staff notes need metrics for their own staff.

									if (addDefaultY)
									{
										// A staff index outside this part's staves cannot have
										// metrics, so default-y is dropped rather than indexing
										// measureMetrics out of range.
										if (noteStaff != staff)
											if ((noteStaff >= 0) && (noteStaff < staves))
											{
												// A cross-staff note on a staff with no metrics yet
												// gets them from a dummy entry; if that fails the
												// stem keeps no default-y.
												if (measureMetrics[noteStaff] == null)
													addDefaultY = addMetricsViaDummyEntry(noteStaff);
											}
											else
												addDefaultY = false;

										if (addDefaultY)
											addStemDefaultY(stem, noteStaff);
									}

									xmlNote.appendChild(stem);
								}
							}

					if (notehead != null)
					{
						// A "tied" attribute on the notehead marks a let-ring tie.
						// Remove mark if present.

						if (notehead.hasAttribute("tied"))
						{
							tiedLvNotehead = true;
							tiedLvOrientation = notehead.getAttribute("tied");
							notehead.removeAttribute("tied");
						}

						// A notehead with empty text is not written.
						if (!DomTools.getText(notehead).isEmpty())
							xmlNote.appendChild(notehead);
					}
					else if (reportNoteheadError && note != null)
					{
						DomTools.logError(xmlNote, "Unknown notehead " + reportNoteheadErrorNoteChar + " from font " + reportNoteheadErrorFont + " at entry " + entry.getEntnum() + ", note ID " + note.getNoteID());
					}
					else if (reportShapeNoteNonLinearKey && note != null)
					{
						DomTools.logError(xmlNote, "Unexported shape notehead in custom key signature at entry " + entry.getEntnum() + ", note ID " + note.getNoteID());
					}

					// Append <staff> tag for multi-staff parts.

					if (staves > 1)
						DomTools.appendStaff(xmlNote, xmlStaffVal);

					// Append notations at end of note

					Element notations = DomTools.getFirstChild(xmlNote, "notations");
					if (notations == null)
					{
						notations = doc.createElement("notations");
						xmlNote.appendChild(notations);
					}

					// Append <tied> elements.

					step = 15;
					if ((part.isShowTies(staff) || tiedLvNotehead) && !convertedToRestEntry)
					{
						int noteStaff = xmlStaffVal - 1;

						if (tieEnd)
						{
							Element tied = doc.createElement("tied");
							tied.setAttribute("type", "stop");

							String orientation = "";
							TieModsEnd te = new TieModsEnd(fx);
							boolean teLoaded = false;
							if (entry.isDotTieAlts() && !hasVoicingDef)
							{
								teLoaded = te.loadForNote(entry, note);
								if (teLoaded)
									orientation = te.getOrientation();
							}

							if (entry.isDotTieAlts() && !hasVoicingDef && teLoaded)
								if (te.getYstart() != 0) // don't bother with 0 offset
									if (useMetricsForEntry)
									{
										double eRelativeY = te.getYstart();
										if (measureMetrics[noteStaff].isUseAdjustY())
											eRelativeY *= measureMetrics[noteStaff].getAdjustY();
										DomTools.addRelativeY(tied, eRelativeY);
									}

							if (!orientation.isEmpty())
								tied.setAttribute("orientation", orientation);

							notations.appendChild(tied);
						}

						// Append <tied> tag for start of tie

						if (tieStart || tieLv || tiedLvNotehead)
						{
							Element tied = doc.createElement("tied");

							// Export lv as let-ring from version 3.1.

							String tiedType = "start";
							boolean exportingLv = false;
							if (exporter.getSaveVersion() >= 31)
								if (tieLv || tiedLvNotehead)
								{
									tiedType = "let-ring";
									exportingLv = true;
								}

							tied.setAttribute("type", tiedType);

							// When a note both ends a tie and starts an lv tie without let-ring,
							// number 2 keeps the lv pair apart from the stop of the real tie.
							if (tieEnd)
								if ((tieLv || tiedLvNotehead) && !exportingLv)
									tied.setAttribute("number", "2");

							String orientation = "";
							if (tiedLvNotehead)
								orientation = tiedLvOrientation;
							else
							{
								TieModsStart ts = new TieModsStart(fx);
								boolean tsLoaded = false;
								if (entry.isDotTieAlts() && !hasVoicingDef)
								{
									tsLoaded = ts.loadForNote(entry, note);
									if (tsLoaded)
										orientation = ts.getOrientation();
								}

								if (entry.isDotTieAlts() && !hasVoicingDef && tsLoaded)
									if (ts.getYstart() != 0) // don't bother with 0 offset
										if (useMetricsForEntry)
										{
											double eRelativeY = ts.getYstart();
											if (measureMetrics[noteStaff].isUseAdjustY())
												eRelativeY *= measureMetrics[noteStaff].getAdjustY();
											DomTools.addRelativeY(tied, eRelativeY);
										}
							}

							if (!orientation.isEmpty())
								tied.setAttribute("orientation", orientation);

							// Ties follow stems: over for up stems, under for down stems.

							else if (tiesFollowStems)
							{
								String tieStemVal = stemVal;
								// A stemless whole-note or longer takes the stem direction of its
								// entry for the tie.
								if (tieStemVal.isEmpty())
									if (entry.getDura() >= 4096)
										tieStemVal = stemming.getFinaleStem();

								if (!tieStemVal.isEmpty())
								{
									if (tieStemVal.equals("up"))
									{
										tied.setAttribute("orientation", "over");
										orientation = "over";
									}
									else if (tieStemVal.equals("down"))
									{
										tied.setAttribute("orientation", "under");
										orientation = "under";
									}
								}
							}

							notations.appendChild(tied);

							// Without let-ring, end the lv tie with a matching stop.

							if ((tieLv || tiedLvNotehead) && !exportingLv)
							{
								Element tiedLv = doc.createElement("tied");
								tiedLv.setAttribute("type", "stop");

								if (tieEnd)
									tiedLv.setAttribute("number", "2");

								if (!orientation.isEmpty())
									tiedLv.setAttribute("orientation", orientation);

								notations.appendChild(tiedLv);
							}
						}
					}

					if (atFirstNote)
					{
						timeMod.appendXmlTuplets(notations, tgf, entryIndex, stemming.getFinaleStem(), part, staff);

						// A beam extension is only supported as a tremolo; any other kind is
						// logged.
						if (entry.isBeamExtendDetail())
							if (DomTools.getFirstOfAll(notations, "tremolo") == null)
								DomTools.logError(xmlNote, "Unknown beam extension at entry " + entry.getEntnum() + " in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
					}

					// Handle entry shapes.

					if (entry.isSmartShapeDetail() && part.isExportSmartShapes(layer, staff))
						loadEntryShape(notations, atFirstNote, atLastNote, xmlStaffVal);

					// Slur direction follows the Finale stem when there's no usable stem value.

					if (atFirstNote && slurs.inUse())
					{
						String slurStemVal = stemVal;
						// Slurs on whole notes or stemless notes take the entry's stem direction.
						if (entry.getDura() >= 4096 || slurStemVal.equals("none") || slurStemVal.isEmpty())
							slurStemVal = stemming.getFinaleStem();
						addSlurAutoDirectionDetails(slurStemVal, tgf.getInst());
					}

					step = 16;
					boolean articStaffExprTest = atFirstNote && !convertedToRestEntry;
					if (articStaffExprTest)
						articStaffExprTest = entry.isArticulation();

					if (articStaffExprTest)
					{
						boolean exportTest = part.isExportArticulations(layer, staff);
						if (exportTest)
							if (entry.isArticulation())
							{
								String articStem = computeArticStemOverride();
								if (articStem.isEmpty())
									articStem = stemming.getFinaleStem();
								loadArticulation(notations, articStem);

								// Keep the arpeggiate and the first non-arpeggiate for the other notes of the chord.

								arpeggiate = DomTools.getFirstChild(notations, "arpeggiate");

								// Only one non-arpeggiate is exported; log and remove any others.

								NodeList nonArpeggiates = notations.getElementsByTagName("non-arpeggiate");

								int naLength = nonArpeggiates.getLength();
								// The first non-arpeggiate becomes the bottom of the chord; any
								// further ones are removed and logged, since only one pair is
								// written.
								for (int na = 0; na < naLength; na++)
								{
									Element thisNonArpeggiate = (Element) nonArpeggiates.item(na);

									if (na == 0)
									{
										nonArpeggiate = thisNonArpeggiate;
										nonArpeggiate.setAttribute("type", "bottom");
									}
									else
									{
										Element nonArpeggiateParent = (Element) thisNonArpeggiate.getParentNode();
										nonArpeggiateParent.removeChild(thisNonArpeggiate);

										DomTools.logError(nonArpeggiateParent, "Multiple non-arpeggiate symbols not exported for entry " + entry.getEntnum()
												+ " in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
									}
								}
							}
					}
					else
					{
						// Copy the arpeggiate to the other notes of the chord.

						if (arpeggiate != null)
							notations.appendChild(arpeggiate.cloneNode(true));

						// The non-arpeggiate top goes on the last note of the chord.

						if (nonArpeggiate != null)
							if (atLastNote)
							{
								Element nonArpeggiateClone = (Element) nonArpeggiate.cloneNode(true);
								nonArpeggiateClone.setAttribute("type", "top");
								notations.appendChild(nonArpeggiateClone);
							}
					}

					// Load tab for tab staves.

					if (entry.isNote())
						if (!convertedToRestEntry)
							if (oldTab || (staff == part.getTabStaff()))
								loadTab(notations, tabPlacement, Pitch.midiNote(xmlPitch));

					// Remove <notations> if it wasn't used.

					boolean hasNotations = notations.hasChildNodes();
					// An empty notations element is removed so no empty tag is written.
					if (!hasNotations)
						xmlNote.removeChild(notations);

					// Append lyric info in <lyric> tag.

					step = 17;
					boolean hasLyric = false;
					boolean exportLyric = part.isExportLyrics(layer, staff);

					if (exportLyric)
						if (!convertedToRestEntry)
						{
							if (atFirstNote)
								if (entry.isLyricDetail())
									if (exportLyric)
									{
										boolean firstOnSystem = (entryIndex == 0) && exporter.isFirstMeasureOnSystem(measureIndex);
										hasLyric = Lyric.loadAll(fx, version, xmlNote, entry, part, staff, tgfInst, firstOnSystem, measureMetrics[staff]);

										// Lyrics on hidden notes are still printed.

										if (hasLyric)
											if (xmlNote.getAttribute("print-object").equals("no"))
												if (!xmlNote.getAttribute("print-lyric").equals("no"))
												{
													xmlNote.setAttribute("print-lyric", "yes");

													// Lyric-only notes should have print-spacing equal yes.

													xmlNote.setAttribute("print-spacing", "yes");
												}
									}

							// Indicate that this note IS used at the end of an extended lyric.

							if (exporter.getSaveVersion() >= 30)
								if (atFirstNote)
								{
									int endExtendCount = part.getEndExtendEntryCount(entry.getEntnum());
									if (endExtendCount > 0)
									{
										// A note that ends an extended lyric counts as having a
										// lyric when any end lyrics were made.
										int lyricsCreated = addEndExtendLyrics(xmlNote, endExtendCount);
										if (!hasLyric)
											hasLyric = (lyricsCreated > 0);
									}
								}
						}

					// Add to old tab analysis if anything else is present.

					if (oldTab)
						if (entry.isNote() || (xmlTimeMod != null) || hasNotations || hasLyric)
							tab.add(xmlNote, entry.getElldur(), entryIndex, noteIndex);

					// Stop after one note if the voicing selected no notes.

					if (hasVoicingDef)
						if (numVoicedNotes == 0)
							return xmlEntry;
				}
			}

			return xmlEntry;
		}
		catch (Exception e)
		{
			// Every failure inside the conversion is rethrown with the last step reached and the
			// entry number, so step must be advanced before each stage for the message to point at
			// the right part of the code.
			throw (new DoletRuntimeException(e, "MeasureToXml loadEntry at step " + step + ", entry " + entry.getEntnum()));
		}
	}

	/**
	 * Retrieves the IDs of slurs attached to the current entry that duplicate
	 * another slur attached to the same entry.
	 *
	 * Duplicate slurs lie exactly on top of each other; only one of them is
	 * to be loaded, the others are ignored.
	 *
	 * @return			set of SmartShape IDs that are duplicate slurs
	 */
	private Set<Short> getDuplicateSlurIds() {
		try {
			Set<Short> duplicates = new HashSet<>();
			Set<SmartShape> entrySlurs = new HashSet<>();
			SmartShapeEntMark entMark = new SmartShapeEntMark(fx);
			short index = 0;
			while (true) {
				// Marks are read by rising index until the first load fails, so a gap in the index
				// sequence ends the scan.
				boolean markOk = entMark.load(entry.getEntnum(), index);
				if (!markOk)
					break;
				SmartShape smartShape = new SmartShape(fx, version);
				boolean shapeOk = smartShape.load(entMark.getShapeNum());
				if (shapeOk) {
					switch (smartShape.getShapeType())
					{
						case 0:
						case 1:
						case 8:
						case 9:
						case 15:
						case 16:
						case 40:
						case 41:
						case 42: {
							// A slur equal to one already seen on this entry, but with
							// another ID, is a duplicate.
							boolean duplicateFound = false;
							// A slur already present in the output table is kept as the reference
							// copy, so a later equal slur with another ID on this entry is the one
							// marked as duplicate.
							if (slurs.isShapePresent(smartShape.getCmper())) {
								entrySlurs.add(smartShape);
								break;
							}
							// Equality alone is not enough: a shape compared with itself or with
							// another copy of the same ID must not count, so the IDs must differ
							// as well.
							for (SmartShape entrySlur : entrySlurs)
								if (smartShape.equals(entrySlur))
									if (smartShape.getCmper() != entrySlur.getCmper()) {
										duplicateFound = true;
										break;
									}
							if (duplicateFound) {
								duplicates.add(smartShape.getCmper());
								break;
							}
							entrySlurs.add(smartShape);
							break;
						}
						default:
							break;
					}
				}
				index++;
			}
			return duplicates;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getDuplicateSlurIds");
		}
	}

	
	// Loads the slurs and notehead shapes attached to the current entry.
	// The first pass handles shapes that stop at this entry, the second pass those that start here.
	private void loadEntryShape(Element notations,
								 boolean atFirstNote,
								 boolean atLastNote,
								 int xmlStaff) {
		try {
			SmartShapeEntMark entMark = new SmartShapeEntMark(fx);
			SmartShape smartShape = new SmartShape(fx, version);
			IntIntHashMap shapesRelevant = new IntIntHashMap();
			StringHashSet xmlNhShapesOutput = new StringHashSet();
			ArrayList<String> shapeTags = new ArrayList<>();

			boolean anySlur = false;
			boolean anyNoteheadShape = false;

			Set<Short> duplicateSlurIds = getDuplicateSlurIds();
			boolean stopCheck = true;
			short index = 0;
			
			// The loop makes two passes over the entry's shape marks. When a load fails in the
			// first pass, the index is reset and the second pass starts; a failure in the second
			// pass ends the method. Stops are therefore handled before starts, so a shape that
			// ends here frees its slot before a shape starting here asks for one.
			while (true) {
				boolean ok = entMark.load(entry.getEntnum(), index);
				if (!ok) {
					if (!stopCheck) {
						if (!oldTab) {
							if (anySlur)
								slurs.clearIDs();
							if (anyNoteheadShape) {
								int len = shapeTags.size();
								for (int i = 0; i < len; i++) {
									OutputShapes shapes = part.getNoteheadShapeTable(shapeTags.get(i));
									if (shapes != null)
										shapes.clearIDs();
								}
							}
						}
						return;
					}
					// Restart with the second pass.
					stopCheck = false;
					// Set to -1 because the index++ at the end of the loop brings it back to 0.
					index = -1;

					// Between passes the IDs are cleared only when no measure-based notation is
					// pending, so those shapes keep their IDs until the end of the second pass.
					if (!oldTab && !anyMeasureBasedNotation) {
						if (anySlur)
							slurs.clearIDs();
						if (anyNoteheadShape) {
							int len = shapeTags.size();
							for (int i = 0; i < len; i++) {
								OutputShapes shapes = part.getNoteheadShapeTable(shapeTags.get(i));
								if (shapes != null)
									shapes.clearIDs();
							}
						}
					}

					// The per-pass bookkeeping is reset, otherwise shapes already seen in the
					// first pass would be skipped in the second.
					shapesRelevant.clear();
					xmlNhShapesOutput.clear();
					shapeTags.clear();

					anySlur = false;
					anyNoteheadShape = false;
				} else if (!shapesRelevant.containsKey(entMark.getShapeNum()) && !duplicateSlurIds.contains(entMark.getShapeNum())) {
					shapesRelevant.put(entMark.getShapeNum(), 0);
					ok = smartShape.load(entMark.getShapeNum());
					if (ok && smartShape.isEntryBased() && !smartShape.isHidden()) {
						String shapeTag = "";
						switch (smartShape.getShapeType())
						{
							case 0:
							case 1:
							case 8:
							case 9:
							case 15:
							case 16:
							case 40:
							case 41:
							case 42: {
								// Slurs are loaded only on the first note of the entry, so a chord
								// does not output the same slur once per note.
								if (atFirstNote) {
									loadSlur(smartShape, notations, stopCheck, xmlStaff);
									anySlur = true;
								}
								break;
							}
							case 25:
							case 26:
								shapeTag = loadNoteheadShape(smartShape, notations, stopCheck);
								anyNoteheadShape = true;
								break;
							case 27:
								// Shape type 27 is loaded only on the last note, in line with
								// loadNoteheadShape, which accepts it only on single-note entries.
								if (atLastNote) {
									shapeTag = loadNoteheadShape(smartShape, notations, stopCheck);
									anyNoteheadShape = true;
								}
								break;
							case 28:
								shapeTag = loadNoteheadShape(smartShape, notations, stopCheck);
								anyNoteheadShape = true;
								break;
							default:
								break;
						}
						// Each XML tag is collected once, so each notehead table has its IDs
						// cleared once at the end of the pass.
						if (!shapeTag.isEmpty())
							if (!xmlNhShapesOutput.contains(shapeTag)) {
								xmlNhShapesOutput.add(shapeTag);
								shapeTags.add(shapeTag);
							}
					}	// EO if loadable
				}	// EO if not duplicate
				index++;
			}	// EO loop SmartShapes of the Entry
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadEntryShape");
		}
	}	// EO loadEntryShape

	// Computes the notehead scaling of the current entry and note, and returns the notehead
	// element for a modified notehead character, or null.
	private Element loadNoteheadMods(int staff, boolean alwaysOutput) {
		try {
			double percent = 1.0;
			boolean percentChanged = false;
			Element result = null;
			Notehead.setLastCreateXmlUnknown(false);

			// The grace and alteration percentages are multiplied, so 10000 means unscaled. For
			// example, a 60 % grace size with an 80 % alteration gives 4800, that is 0.48.
			short gracePercent = entry.isGraceNote() ?exporter.getNoteSizeGrace() :100;
			short asPercent = 100;	// Kept at 100 % if there is no alteration or its percent is 0.
			Alter alter = new Alter(fx);
			if (alter.load(entry.getEntnum())) {
				if (alter.getPercent() > 0 )
					asPercent = alter.getPercent();
			}
			int multipliedPercent = asPercent * gracePercent;
			if (null != entryBeam)
			{
				// Notes in a beam take the scaling of the beam's first note.
				if (initBeamNote) {
					if (10000 != multipliedPercent) {
						entryBeam.setFirstNoteMultipliedPercent(multipliedPercent);
						percent = multipliedPercent / 10000.0;
						percentChanged = true;
					}
				} else if (10000 != entryBeam.getFirstNoteMultipliedPercent()) {
					percent = entryBeam.getFirstNoteMultipliedPercent() / 10000.0;
					percentChanged = true;
				}
			} else if (10000 != multipliedPercent) {
				percent = multipliedPercent / 10000.0;
				percentChanged = true;
			}
			if (percentChanged) {
				entryScaling.put(entry.getEntnum(), percent);
				// Are there directions (attached to the current note) of which we calculated fonts
				// unscaled when we found out which note to attach them to?
				if (entryAttachedUnknownScaling.containsKey(entry.getEntnum())) {
					for (Element directionToScale : entryAttachedUnknownScaling.get(entry.getEntnum())) {
						DomTools.addDirectionDefaultFontSize(directionToScale);
						DomTools.scaleFontSize(directionToScale, percent);
					}
					entryAttachedUnknownScaling.remove(entry.getEntnum());
				}
			}
			
			// Notehead modifications are stored per note, so match the note ID.
			if (null != note) {
				short tindex = 0;
				boolean done = false;
				NoteheadMods ndx = new NoteheadMods(fx, version);
				// The scan stops at the first modification whose note ID matches, or at the first
				// failed load.
				while (!done) {
					boolean ok = ndx.load(entry.getEntnum(), tindex);
					if (ok) {
						if (ndx.getNoteID() == note.getNoteID()) {
							if (ndx.getResizePercent() > 0)
								if (100 != ndx.getResizePercent()) {
									// The per-note resize multiplies the entry scaling. For
									// example, 0.48 with a 150 % resize gives 0.72.
									percent *= ndx.getResizePercent() / 100.0;
									percentChanged = true;
								}
							if (version.GE(Version.FIN_2012)) {
								if (0 != ndx.getFontChar()) {
									int fontChar = ndx.getFontChar();
									String fontName = part.getNoteheadFont(staff);
									if (ndx.isCustomFont())
										// Load custom font name here.
										fontName = fx.fontNumToName(ndx.getFontID());
									result = Notehead.createXml(fx, doc, fontChar, fontName, entry.getDura(), alwaysOutput);
								}
							} else {
								if (0 != ndx.getFontCharNative()) {
									// Before FIN_2012 only the low byte of the native character is
									// used.
									short fontChar = (short) (ndx.getFontCharNative() & 0xFF);
									String fontName = part.getNoteheadFont(staff);
									if (ndx.isCustomFont())
										fontName = fx.fontNumToName(ndx.getFontID());
									result = Notehead.createXml(fx, doc, fontChar, fontName, entry.getDura(), alwaysOutput);
								}
							}
							done = true;
						}
					} else {
						done = true;
					}
					tindex++;
				}
			}
			
			// noteheadPercent is stored rounded to whole percent: 0.72 becomes 72.
			if (percentChanged)
				noteheadPercent = (int) Math.round(percent * 100.0);
			else
				noteheadPercent = 100;
			return result;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadNoteheadMods");
		}
	}	// EO loadNoteheadMods

	
	private String loadNoteheadShape(SmartShape smartShape,
								   Element notations,
								   boolean stopCheck) {
		try {
			boolean stopping = false;
			boolean starting = false;
			String shapeTag = "";
			// Type 27 counts only on entries with exactly one note. The other types must also
			// match the note ID, unless there is no current note.
			if (27 == smartShape.getShapeType()) {
				if ((entry.getEntnum() == smartShape.getStartEduEntry())
						&& (1 == entry.getNumNotes())
						&& (tgf.getMeas() == smartShape.getStartMeas()))
					starting = true;
				if ((entry.getEntnum() == smartShape.getEndEduEntry())
						&& (1 == entry.getNumNotes())
						&& (tgf.getMeas() == smartShape.getEndMeas()))
					stopping = true;
			} else {
				if ((entry.getEntnum() == smartShape.getStartEduEntry())
						&& (tgf.getMeas() == smartShape.getStartMeas()))
					if (null == note || note.getNoteID() == smartShape.getStartNoteID())
						starting = true;
				if ((entry.getEntnum() == smartShape.getEndEduEntry())
						&& (tgf.getMeas() == smartShape.getEndMeas()))
					if (null == note || note.getNoteID() == smartShape.getEndNoteID())
						stopping = true;
			}
			if (!(starting || stopping))
				// The shape neither starts nor stops here.
				return "";
			if (stopCheck) {	// First pass: only stopping shapes.
				if (!stopping)
					return "";
			}
			else {	// Second pass: only shapes that start without stopping here.
				if (stopping || !starting)
					return "";
			}
			
			// A shape that both starts and stops here is output first as a start, then as a stop
			// below.
			boolean tagTypeStopping = stopping;
			if (starting && stopping)
				tagTypeStopping = false;
			Element shape = smartShape.getNoteheadShapeTag(doc, tagTypeStopping, exporter);
			if (null == shape)
				return "";
			shapeTag = shape.getTagName();
			NoteOutputShapes shapeTable = part.getNoteheadShapeTable(shapeTag);
			if (null == shapeTable)
				return "";
			
			int shapeIndex = shapeTable.getShapeIndex(smartShape.getCmper(), displayStaff);
			if (shapeIndex < 0)
				return "";
			
			if (starting) {
				shapeTable.setStartEntryMetrics(shapeIndex, entryMetrics);
				shapeTable.setStartEntry(shapeIndex, entry);
				shapeTable.setStartNote(shapeIndex, note);
				short newStartMidi = null == note ?0 :fx.noteToMidi(note, (short) 0);
				shapeTable.setStartMidi(shapeIndex, newStartMidi);
			}
			if (stopping) {
				shapeTable.setEndEntryMetrics(shapeIndex, entryMetrics);
				shapeTable.setEndEntry(shapeIndex, entry);
				shapeTable.setEndNote(shapeIndex, note);
				short newEndMidi = null == note ?0 :fx.noteToMidi(note, (short) 0);
				shapeTable.setEndMidi(shapeIndex, newEndMidi);
			}
			
			if (starting)
				part.loadNoteheadShape(notations, smartShape, shape, shapeTable, false, shapeIndex, measureMetrics[staff]);
			else
				part.loadNoteheadShape(notations, smartShape, shape, shapeTable, true, shapeIndex, measureMetrics[staff]);

			// The stop is output only if the table still returns the same slot for this shape
			// after the start was loaded.
			if (starting && stopping) {
				int oldShapeIndex = shapeIndex;
				shapeIndex = shapeTable.getShapeIndex(smartShape.getCmper(), displayStaff);
				if (shapeIndex < 0 || oldShapeIndex != shapeIndex)
					return "";
				// The shape starts and stops on this entry, so output the stop as well.
				shape = smartShape.getNoteheadShapeTag(doc, stopping, exporter);
				part.loadNoteheadShape(notations, smartShape, shape, shapeTable, true, shapeIndex, measureMetrics[staff]);
			}
			return shapeTag;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadNoteheadShape");
		}
	}	// EO loadNoteheadShape

	private void loadSlur(SmartShape smartShape,
						   Element notations,
						  boolean stopCheck,
						 int xmlStaff) {
		try {
			boolean stopping = false;
			boolean starting = false;
			
			if ((entry.getEntnum() == smartShape.getStartEduEntry())
					&& (tgf.getMeas() == smartShape.getStartMeas())) {
				starting = true;
				// Skip slurs whose other end lies beyond the exported measures.
				if (smartShape.getEndMeas() > exporter.getMeasureCount())
					return;
			}
			if ((entry.getEntnum() == smartShape.getEndEduEntry())
					&& (tgf.getMeas() == smartShape.getEndMeas())) {
				stopping = true;
				if (smartShape.getStartMeas() > exporter.getMeasureCount())
					return;
			}
			if (!(starting || stopping))
				// The slur neither starts nor stops here.
				return;
			if (stopCheck) {	// First pass: only stopping slurs.
				if (!stopping)
					return;
			}
			else {	// Second pass: only slurs that start without stopping here.
				if (stopping || !starting)
					return;
			}

			// Recycling slots is allowed only in oldTab mode.
			boolean allowRecycle = oldTab;
			int slurIndex = slurs.getShapeIndex(smartShape.getCmper(), displayStaff, allowRecycle);
			if (slurIndex < 0)
				return;
			String stemVal = stemming.getXmlStem();
			// Durations of 4096 or more, and entries without a usable XML stem, take the source
			// stem direction instead.
			if ((entry.getDura() >= 4096)
					|| stemVal.equals("none")
				 || stemVal.isEmpty())
				stemVal = stemming.getFinaleStem();

			if (starting) {
				slurs.setStartSystem(slurIndex, exporter.getWhichSystem(measureIndex));
				slurs.setStartInst(slurIndex, tgf.getInst());
				slurs.setStartLayer(slurIndex, tgf.getLayer());
				slurs.setStartGrace(slurIndex, entry.isGraceNote());
				slurs.setStartCrossStaff(slurIndex, entry.isCrossStaff());
				slurs.setStartEntryMetrics(slurIndex, entryMetrics);
				slurs.setStartStem(slurIndex, stemVal);
				slurs.setStartNote(slurIndex, note);
				slurs.setStartMeasureMetrics(slurIndex, measureMetrics[xmlStaff-1]);

				// With several voices the slur's layer cannot be used for comparisons.
				if ((visibleFrameLayers > 1)
						|| entry.isV2()
						|| entry.isV1Controller())
					slurs.setStartMultiVoice(slurIndex, true);
				if (entry.isFreezeStem())
					slurs.setStartFrozen(slurIndex, true);
				
				// Fill in the end instrument and system if not yet known.
				if (tgf.getInst() == smartShape.getStartInst())
					if (0 == slurs.getEndInst(slurIndex)) {
						slurs.setEndInst(slurIndex, smartShape.getEndInst());
						slurs.setEndSystem(slurIndex, exporter.getWhichSystem(smartShape.getEndMeas()));
					}
			}
			if (stopping) {
				slurs.setEndSystem(slurIndex, exporter.getWhichSystem(measureIndex));
				slurs.setEndInst(slurIndex, tgf.getInst());
				slurs.setEndLayer(slurIndex, tgf.getLayer());
				slurs.setEndGrace(slurIndex, entry.isGraceNote());
				slurs.setEndCrossStaff(slurIndex, entry.isCrossStaff());
				slurs.setEndEntryMetrics(slurIndex, entryMetrics);
				slurs.setEndStem(slurIndex, stemVal);
				slurs.setEndNote(slurIndex, note);
				slurs.setEndMeasureMetrics(slurIndex, measureMetrics[xmlStaff-1]);
				
				if ((visibleFrameLayers > 1)
						|| entry.isV2()
						|| entry.isV1Controller())
					slurs.setEndMultiVoice(slurIndex, true);
				if (entry.isFreezeStem())
					slurs.setEndFrozen(slurIndex, true);
				
				// Fill in the start instrument and system if not yet known.
				if (tgf.getInst() == smartShape.getEndInst())
					if (0 == slurs.getStartInst(slurIndex)) {
						slurs.setStartInst(slurIndex, smartShape.getStartInst());
						slurs.setStartSystem(slurIndex, exporter.getWhichSystem(smartShape.getStartMeas()));
					}
			}
			// Automatic direction details are added only once both ends are recorded.
			if (slurs.isDone(slurIndex))
				addSlurAutoDirectionDetails(slurIndex, stemVal);
			
			if (starting)
				part.loadSlur(notations, smartShape, false, slurIndex);
			else
				part.loadSlur(notations, smartShape, true, slurIndex);
			if (starting && stopping) {
				int oldSlurIndex = slurIndex;
				slurIndex = slurs.getShapeIndex(smartShape.getCmper(), displayStaff);
				if (slurIndex >= 0)
					if (oldSlurIndex == slurIndex) {	// The slur starts and stops on this entry, so output the stop as well.
						if (slurs.isDone(slurIndex))
							addSlurAutoDirectionDetails(slurIndex, stemVal);
						part.loadSlur(notations, smartShape, true, slurIndex);
					}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadSlur");
		}
	}	// EO loadSlur

	/**
	 * Finds the entry to which a score expression is assigned and attaches it, with its metrics,
	 * to the expression.
	 *
	 * @param scoreExpr			the expression to be assigned to an entry.
	 * @param staff				the staff whose layers are searched.
	 *
	 * @return					true if an entry was found and its metrics loaded, false otherwise.
	 */
	boolean findAssignedEntry(ScoreExpression scoreExpr, int staff) {
		try {
			Tgf thisTgf = null;
			Entry thisEntry = null;
			int firstLayer = 0;
			int lastLayer = MAX_LAYERS - 1;
			int expLayer = scoreExpr.getLayerAssign();
			int graceNoteCount = 0;
			// A layer assignment outside 1..MAX_LAYERS means all layers are searched.
			if ((expLayer > 0) && (expLayer <= MAX_LAYERS)) {
				// The expression is assigned to one layer: search only that one.
				firstLayer = expLayer - 1;
				lastLayer = expLayer - 1;
			}
			for (int whichLayer = firstLayer; whichLayer <= lastLayer; whichLayer++) {
				thisTgf = allTgfs[staff][whichLayer];
				if (thisTgf != null) {
					for (int whichEntryIndex=0; whichEntryIndex<thisTgf.getNumEntries(); whichEntryIndex++) {
						Entry e = thisTgf.getEntry(whichEntryIndex);
						// Entries are matched by elapsed duration. The grace count restarts at
						// each non-grace entry, so index 0 selects the main note and index n
						// selects the n-th grace note in a run.
						if (e.getElldur() == scoreExpr.getHorzEduOff()) {
							// Count grace notes at this position to match the expression's grace note index.
							if (e.isGraceNote())
								graceNoteCount++;
							else
								graceNoteCount = 0;
							if (graceNoteCount == scoreExpr.getGraceNoteIndex())
								if (!e.isIgnored()) {
									thisEntry = e;
									break;
								}
						}
					}
					if (null != thisEntry)
						break;
				}
			}
			if (null == thisEntry)
				return false;

			scoreExpr.setAttachedEntry(thisEntry);
			EntryMetrics metrics = new EntryMetrics(fx, version);
			// The entry counts as attached even if loading its metrics fails, but the method then
			// returns false.
			boolean ok = metrics.load(thisTgf.getInst(), thisTgf.getMeas(), thisEntry.getEntnum());
			if (ok) {
				scoreExpr.setAttachedEntryMetrics(metrics);
				return true;
			}
			return false;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml findAssignedEntry");
		}
	}

	/**
	 * Calculates the X position of a measure-attached expression.
	 *
	 * @param doOrDt		the expression to be considered.
	 * @param thisMeasureMetrics	the metrics of the affected measure.
	 *
	 * @return				the X position, relative to the measure's left barline.
	 */
	double getMeasAlignedDefaultX(Expression doOrDt, MeasureMetrics thisMeasureMetrics) {
		try {
			return computeMeasAttachedDefaultX(doOrDt, thisMeasureMetrics);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getMeasAlignedDefaultX");
		}
	}

	/**
	 * Calculates the X position of a note-attached expression.
	 *
	 * The attached entry and its metrics are looked up once and then kept in the expression.
	 *
	 * @param scoreExpr			the expression to be considered (to access its attached entry).
	 * @param doOrDt			the expression to be considered.
	 * @param staff				the staff to be used for note assignment.
	 * @return					the X position, or 0 if no entry could be attached.
	 */
	double getNoteAlignedDefaultX(ScoreExpression scoreExpr, Expression doOrDt, int staff) {
		try {
			Entry thisEntry = scoreExpr.getAttachedEntry();
			EntryMetrics metrics = scoreExpr.getAttachedEntryMetrics();
			if ((null != thisEntry)
					&& (null != metrics)) {
				return computeNoteAttachedDefaultX(doOrDt, metrics, staff);
			}
			// The entry is searched only when none is cached, and the result is stored in the
			// expression for later calls.
			boolean ok = findAssignedEntry(scoreExpr, staff);
			if (!ok)
				return 0;

			thisEntry = scoreExpr.getAttachedEntry();
			metrics = scoreExpr.getAttachedEntryMetrics();
			if ((null == thisEntry)
					|| (null == metrics))
				return 0;
			return computeNoteAttachedDefaultX(doOrDt, metrics, staff);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getNoteAlignedDefaultX");
		}
	}

	/**
	 * Calculates the Y position of a note-attached expression.
	 *
	 * This method determines the entry to be assigned to and retrieves its metrics,
	 * which are stored inside the expression for future calls.
	 *
	 * @param scoreExpr			the expression to be considered.
	 * @param doOrDt			the expression to be considered.
	 * @param staff				the staff to be used for note assignment.
	 * @param inst				instrument used when no entry could be attached.
	 *
	 * @return					the Y position.
	 */
	double getNoteAlignedDefaultY(ScoreExpression scoreExpr, Expression doOrDt, int staff, short inst) {
		try {
			Entry thisEntry = scoreExpr.getAttachedEntry();
			EntryMetrics metrics = scoreExpr.getAttachedEntryMetrics();
			if ((null != thisEntry)
					&& (null != metrics)) {
				return computeNoteAttachedDefaultY(doOrDt, metrics, thisEntry, staff, metrics.getLoadedInst());
			}
			else {
				boolean ok = findAssignedEntry(scoreExpr, staff);
				if (ok) {
					thisEntry = scoreExpr.getAttachedEntry();
					metrics = scoreExpr.getAttachedEntryMetrics();
					return computeNoteAttachedDefaultY(doOrDt, metrics, thisEntry, staff, metrics.getLoadedInst());
				}
				// No entry found: compute without entry metrics.
				return computeNoteAttachedDefaultY(doOrDt, null, null, staff, inst);
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getNoteAlignedDefaultY");
		}
	}

	
	private double computeMeasAttachedDefaultX(Expression doOrDt,
										   MeasureMetrics thisMeasureMetrics) {
		try {
			short alignment = doOrDt.getMeasAlign();
			// The left barline position is divided by the measure's X reduction to bring it into
			// the same units as the metrics positions.
			double etLeftBarline = exporter.getMeasureLeft(measureIndex) / thisMeasureMetrics.getXReduction();
			double etMeasMetricsPosition = etLeftBarline;
			// Any other alignment stays at the left barline.
			switch (alignment) {
				case 2:
				case 8:
					etMeasMetricsPosition = thisMeasureMetrics.getFipLeft();
					break;
				case 4:
					 // Alignment 4 is the midpoint between the left barline and the right
					 // position. For example, a barline at 100 and a right position at 500 give
					 // 300, which becomes 200 after the barline is subtracted.
					 etMeasMetricsPosition = (thisMeasureMetrics.getFipRight() + etLeftBarline) / 2;
					 break;
				case 6:
					etMeasMetricsPosition = thisMeasureMetrics.getFipRight();
					break;
			}
			double etMeasX = etMeasMetricsPosition - etLeftBarline;
			etMeasX += doOrDt.getMeasXadjust();
			return etMeasX;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml computeMeasAttachedDefaultX");
		}

	}

    /** Given an Finale EVPU position in the exporter's current Measure,
     *  finds the X position (in EVPUs relative to the current note) that
     *  the contents of a Expression(Dt or Do) should start at so that it looks
     *  like Finale when displayed.
     *
     *@param doOrDt           The Expression(Do) or Expression(DT) to compute
     *                                 the MusicXML horizontal relative X position for.
     *@param thisEntryMetrics         Metrics of the current entry
     *                                 (not necessarily the one that the doOrDt is attached to).
     *@param thisStaff                The current staff.
     *@return                 The MusicXML relative X position.
     */
    private double computeNoteAttachedDefaultX(final Expression doOrDt,
            final EntryMetrics thisEntryMetrics, final int thisStaff) {
        try {
            double etNoteX = 0.0;

            // Without metrics for the entry or staff no position can be derived, so the expression
            // sits at the note.
            if (thisEntryMetrics == null || measureMetrics[thisStaff] == null) {
                return 0.0;
            }

            // entryMetricsPosition is the Left/center/edge of the notehead
            // rect.
            double entryMetricsPosition = 0.0;

            // Get the x position of the notehead for the current entry
            short alignment = doOrDt.getMeasAlign();

            switch (alignment) {
            case 3:  // ALIGN_ENTRY_RIGHT
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getLeft();
                break;
            case 9: // ALIGN_ENTRY_LEFT is supposed to be at the left edge of the closest entry
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getLeft();
                break;
            case 10: // ALIGN_STEM_LEFT
                entryMetricsPosition = thisEntryMetrics.getStemRect().getLeft();
                break;
            case 11: // ALIGN_LEFT_OF_PRIMARY_NH
                entryMetricsPosition = thisEntryMetrics.getCenterOfPrimaryNotehead();
                break;
            case 12: // ALIGN_LEFT_ALL_NOTEHEADS ???
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getHorzCenter();
                break;
            case 13: // ALIGN_LEFT_NOTEHEAD
                entryMetricsPosition = thisEntryMetrics.getLeftOfPrimaryNotehead();
                break;
            case 14: // ALIGN_RIGHT_OF_ALL_NOTEHEADS
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getRight();
                break;
            // Unlisted alignments fall back to the left edge of the notehead rectangle, the same
            // as codes 3 and 9.
            default: // ALIGN_ENTRY_LEFT is supposed to be at the left edge of the closest entry
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getLeft();
            }

            // epNoteX = measure-relative position
            double epNoteX = entryMetricsPosition - exporter.getMeasureLeft(measureIndex);

            // etNoteX = unscaled position
            etNoteX = epNoteX / measureMetrics[thisStaff].getXReduction();

            // Add in the adjustX value from the expression
            etNoteX += doOrDt.getMeasXadjust();

            return etNoteX;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml computeNoteAttachedDefaultX");
        }

    }

    /**
     * Computes the vertical position of a note-attached expression.
     *
     * @param doOrDt The Expression(Do) or Expression(DT) to compute
     * @param thisEntryMetrics Entry metrics for current entry (not necessarily the one the expression is attached to).
     * @param thisEntry the current entry.
     * @param thisStaff the current staff.
     * @param thisInst the instrument used for the baseline offsets.
     * @return the vertical position, relative to the top staff line.
     */
    private double computeNoteAttachedDefaultY(final Expression doOrDt,
            final EntryMetrics thisEntryMetrics,
            final Entry thisEntry,
            final int thisStaff,
            final short thisInst) {
        try {
            double eYpos = 0.0;
            boolean baselineOffset = false;

            short systemCmper = exporter.getSystemNumber();

            ExprBaselineAbove xa = new ExprBaselineAbove(fx, version);
            ExprBaselineBelow xb = new ExprBaselineBelow(fx, version);

            double eStemTop = 0.0;
            double eStemBottom = 0.0;
            double eNotesTop = 0.0;
            double eNotesBottom = 0.0;

            int eBaselineAbove = 0;
            int eBaselineBelow = 0;
            double eNotePos = 0.0;
            double eBaselineTest = 0.0;
            double eEntryTest = 0.0;

            short alignment = doOrDt.getVertMeasAlign();

            // Without entry metrics only staff-relative baseline placements can be computed;
            // entry-based alignments fall back to 0 plus the staff offset.
            if (thisEntry == null || thisEntryMetrics == null || measureMetrics[staff] == null) {

                switch (alignment) {
                case 0: // ALIGN_BASELINE_ABOVE_STAFF
                case 8: // ALIGN_BASELINE_ABOVE_ENTRY
                    eYpos = xa.getTotalOffset(systemCmper, thisInst);
                    eYpos += doOrDt.getNoteYadjustBaseline();
                    break;
                case 1: // ALIGN_BASELINE_BELOW_STAFF
                case 9: // ALIGN_BASELINE_BELOW_ENTRY
                    eYpos = xb.getTotalOffset(systemCmper, thisInst);
                    eYpos += doOrDt.getNoteYadjustBaseline();
                    break;
                case 2: // ALIGN_BASELINE_DIRECT
                    eYpos += doOrDt.getNoteYadjustBaseline();
                    break;
                default:
                    eYpos = 0.0;
                }

                // Set the absolute position of the top of the staff
                if (measureMetrics[staff] != null) {
                    eYpos += (measureMetrics[staff].getFipTop() - measureMetrics[staff].getFipTopStaffLine());
                }

                return eYpos;
            }

            // Temporary variables for calculations, using doubles to avoid losing precision.
            double yScaling = measureMetrics[thisStaff].getYReduction();
            int eStaffTop = measureMetrics[thisStaff].getFipTopStaffLine();
            int eReferenceLine = measureMetrics[thisStaff].getFipTop();

            switch (alignment) {
            case 9: // ALIGN_BASELINE_BELOW_ENTRY
                eBaselineBelow = xb.getTotalOffset(systemCmper, thisInst);
                eStemBottom = thisEntryMetrics.getStemRect().getBottom() / yScaling;
                eNotesBottom = thisEntryMetrics.getHeadRect().getBottom() / yScaling;
                // The lowest of stem bottom and notehead bottom is taken relative to the top staff
                // line.
                eYpos = Math.min(eNotesBottom, eStemBottom) - eStaffTop;

                // We now have a position for the expression offset from the reference
                // line that is nearer the ends.  Compare against the value from the
                // expert mode baseline to see which one is closer to the entry.
                // If the cached value is closer to the position of the entry,
                // use it instead.
                eBaselineTest = eBaselineBelow + doOrDt.getNoteYadjustBaseline();
                // Both candidates are compared on the same scale by adding the reference-line
                // offset to the baseline test.
                eBaselineTest += (eReferenceLine - eStaffTop);
                eEntryTest = eYpos + doOrDt.getNoteYadjustEntry();
                // Below the entry, the baseline is used when it is the higher of the two
                // positions, which is nearer the entry.
                if (eBaselineTest < eEntryTest) {
                    eYpos = eBaselineBelow;
                    baselineOffset = true;
                }
                break;
            case 8: // ALIGN_BASELINE_ABOVE_ENTRY
                eBaselineAbove = xa.getTotalOffset(systemCmper, thisInst);
                eStemTop = thisEntryMetrics.getStemRect().getTop() / yScaling;
                eNotesTop = thisEntryMetrics.getHeadRect().getTop() / yScaling;
                // The highest of stem top and notehead top is taken relative to the top staff
                // line.
                eYpos = Math.max(eNotesTop, eStemTop) - eStaffTop;

                // We now have a position for the expression offset from the reference
                // line that is nearer the ends.  Compare against the value from the
                // expert mode baseline to see which one is closer to the entry.
                // If the cached value is closer to the position of the entry,
                // use it instead.
                eBaselineTest = eBaselineAbove + doOrDt.getNoteYadjustBaseline();
                eBaselineTest += (eReferenceLine - eStaffTop);
                eEntryTest = eYpos + doOrDt.getNoteYadjustEntry();
                // Above the entry, the baseline is used when it is the lower of the two positions,
                // which is nearer the entry.
                if (eBaselineTest > eEntryTest) {
                    eYpos = eBaselineAbove;
                    baselineOffset = true;
                }
                break;
            case 0: // ALIGN_BASELINE_ABOVE_STAFF
                eYpos = xa.getTotalOffset(systemCmper, thisInst);
                baselineOffset = true;
                break;
            case 1: // ALIGN_BASELINE_BELOW_STAFF
                eYpos = xb.getTotalOffset(systemCmper, thisInst);
                baselineOffset = true;
                break;
            case 2: // ALIGN_BASELINE_DIRECT
                baselineOffset = true;
                break;
            case 4: // ALIGN_CENTER_ENTRY
                if (thisEntry.isNote()) {
                    eNotePos = thisEntryMetrics.getTopNote();
                } else {
                    eNotePos = thisEntryMetrics.getHeadRect().getVertCenter() / yScaling;
                }
                eYpos = eNotePos - eStaffTop;
                break;
            case 5: // ALIGN_CENTER_ALL_NOTES
                if (thisEntry.isNote()) {
                    eNotePos = thisEntryMetrics.getBottomNote();
                } else {
                    eNotePos = thisEntryMetrics.getHeadRect().getVertCenter() / yScaling;
                }
                eYpos = eNotePos - eStaffTop;
                break;
            case 6: // ALIGN_TOP_OF_ENTRY
                eStemTop = thisEntryMetrics.getStemRect().getTop() / yScaling;
                eNotesTop = thisEntryMetrics.getHeadRect().getTop() / yScaling;
                eYpos = Math.max(eNotesTop, eStemTop) - eStaffTop;
                break;
            case 7: // ALIGN_BOTTOM_OF_ENTRY
                eStemBottom = thisEntryMetrics.getStemRect().getBottom() / yScaling;
                eNotesBottom = thisEntryMetrics.getHeadRect().getBottom() / yScaling;
                eYpos = Math.min(eNotesBottom, eStemBottom) - eStaffTop;
                break;
            // This alignment leaves eYpos at 0, so only the entry adjustment below is applied.
            case 3: // ALIGN_LAST_ENTRY_BASELINE
                // FIXME: We are not handling this alignment option.
                break;
            } // end switch alignment

            // We now have a position for the expression offset from the reference line.
            // If baseline placement was chosen above, use the expert mode baseline
            // offset for placement.  Otherwise, use the expert mode entry offset.

            if (baselineOffset) {
                // Add the baseline offset for this expression.
                eYpos += (eReferenceLine - eStaffTop);
                // Baseline placements are measured from the reference line, so its offset from the
                // top staff line is added back before the adjustment.
                eYpos += doOrDt.getNoteYadjustBaseline();
            } else {
                // Add the entry offset for this expression.
                eYpos += doOrDt.getNoteYadjustEntry();
            }

            return eYpos;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml computeNoteAttachedDefaultY");
        }

    }

    /** Computes a stem up/down/none override value for an entry.
     *@param layerPrefsStem the stem direction from the layer preferences.
     *@return            Always a string.  An empty string means "not an override".
     */
    private String computeXmlStemOverride(final String layerPrefsStem) {
        try {
            final StaffSpec sy = part.getStaffSpec(staff);

            boolean alwaysUp = sy.isStemDirAlwaysUp();
            boolean alwaysDown = sy.isStemDirAlwaysDown();

            // Alternate notation 2 is taken here as a rhythmic staff; its hidden layers follow the
            // rhythm stem setting instead of the staff's always-up or always-down flags.
            if (sy.getAltNotation() == StaffSpec.Notation.RHYTHMIC && !part.isLayerVisible(layer, staff)) {
                // invisible layers in rhythmic staves can get different stems:
                alwaysUp = sy.isRhythmStemsUp();
                alwaysDown = !alwaysUp;
            }

            // Hidden stems take priority over every direction override.
            final boolean noStems = !sy.isShowStems();
            if (noStems) {
                return "none";
            }

            if (!alwaysUp && !alwaysDown) {
                return "";
            }

            // With two or more visible layers a direction set in the layer preferences wins, so no
            // staff override is written.
            if (visibleFrameLayers >= 2 && !layerPrefsStem.equals("")) {
                return "";
            }

            if (alwaysUp) {
                return "up";
            } else if (alwaysDown) {
                return "down";
            }

            return "";
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml computeXmlStemOverride");
        }

    }

    /** Computes a stem up/down override value for a rhythmic notation staff when the
     * current layer is hidden.
     * @return  "up" or "down", or an empty string if there is no override.
     */
    private String computeArticStemOverride() {
        try {
            final StaffSpec sy = part.getStaffSpec(staff);

            boolean alwaysUp = false;
            boolean alwaysDown = false;

            if (sy.getAltNotation() != StaffSpec.Notation.RHYTHMIC) {
                return "";
            }

            if (part.isLayerVisible(layer, staff)) {
                return "";
            }

            alwaysUp = sy.isRhythmStemsUp();
            alwaysDown = !alwaysUp;

            if (alwaysUp) {
                return "up";
            }
            if (alwaysDown) {
                return "down";
            }
            return "";
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml computeArticStemOverride");
        }

    }

    /** Interpolates an x coordinate for an edu position between two reference points.
     * 
     * @param thisEdu the computed edu position.
     * @param ref1Edu the edu that marks the first reference point for interpolating.
     * @param ref2Edu the edu that marks the second reference point.
     * @param useRef1 set to true to measure from ref1Edu, false to measure from ref2Edu.
     * @param staff the staff to use the HorzPercent and adjustX metrics from.
     * @return the x position relative to the chosen reference point, or 0 if it can't be computed.
     */
    private double interpolateRelativeX(final int thisEdu,
            final int ref1Edu,
            final int ref2Edu,
            final boolean useRef1,
            final int staff) {
        try {
            double eRelativeX = 0.0;

            // Double check parameters.
            if (ref1Edu == ref2Edu || thisEdu < ref1Edu || thisEdu > ref2Edu) {
                return 0.0;
            }

            // default if measureMetrics[staff] is missing:
            if (measureMetrics[staff] == null) {
                return 0.0;
            }

            // double check parameters:
            if ((useRef1 && thisEdu == ref1Edu) || (!useRef1 && thisEdu == ref2Edu)) {
                return 0.0;
            }

            int startingEdu = ref1Edu;
            int endingEdu = ref2Edu;

            // A beat chart point between the references gives a tighter span, so the interpolation
            // follows the actual note spacing more closely.
            int closestEdu = beatChart.closestEdu(thisEdu);

            // Is there a better end point near the defined point?
            if (closestEdu > ref1Edu && closestEdu < ref2Edu) {
                // Only the end farther from the measuring reference is narrowed, so the result
                // stays relative to the reference point the caller asked for.
                if (useRef1 && closestEdu > thisEdu) {
                    endingEdu = closestEdu;
                } else if (!useRef1 && closestEdu < thisEdu) {
                    startingEdu = closestEdu;
                }
            }

            // Get the closest EVPUs for the start and end edus.
            int startingEvpu = beatChart.closestEvpuFromEdu(startingEdu);
            int endingEvpu = beatChart.closestEvpuFromEdu(endingEdu);

            // Compute a percentage to compute based on the percent over.
            double epercentOver = 0.0;
            if (useRef1) {
                // Fraction of the span already covered; for example thisEdu=256, startingEdu=0,
                // endingEdu=1024 gives 0.25. The earlier guard keeps endingEdu above startingEdu,
                // so the divisor is never zero.
                epercentOver = (double)(thisEdu - startingEdu)/(endingEdu - startingEdu);
            } else  {
                // Measuring back from ref2 yields a negative fraction; for example thisEdu=900,
                // endingEdu=1024, startingEdu=512 gives (900-1024)/512, about -0.24, so the result
                // lies left of the second reference point.
                epercentOver = (double)(thisEdu - endingEdu)/(endingEdu - startingEdu);
            }

            // Get the relative position and adjust it for HorzPercent.
            eRelativeX = epercentOver * (endingEvpu - startingEvpu);
            // HorzPercent is scaled by 10000, so a value of 10000 leaves the distance unchanged
            // and 5000 halves it.
            eRelativeX *= (measureMetrics[staff].getHorzPercent() / 10000.0);

            // Adjust for the measurement scale factor.
            eRelativeX *= measureMetrics[staff].getAdjustX();

            return eRelativeX;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml interpolateRelativeX");
        }
    }

    /** Loads string and fret information into a notations element under
     * technical.  With oldTab the staff gives the string; otherwise the
     * tab placement of the current note on the tab staff is used.
     * 
     * @param notations top-level notations element
     * @param tabPlacement specifies an entry's string number
     * @param midiNote the midi pitch of the note to load
     * @return true if string and fret information was written.
     */
    private boolean loadTab(Element notations, TabPlacement tabPlacement,
            final short midiNote) {
        try {
            // See if the note is on a tab staff
            int stringVal = 0;
            int fretVal = 0;
            boolean tabFound = false;

            // With one staff per string the staff index is the string, so staff 0 is string 1; no
            // capo is subtracted on this path.
            if (oldTab) {
                stringVal = staff+1;
                fretVal = midiNote - part.getStringTuning(stringVal-1);
                tabFound = true;
            } else if (staff == part.getTabStaff() && note != null) {
                stringVal = tabPlacement.getString(noteIndex);
                // A string number of zero or less means the note has no tab placement, and nothing
                // is written.
                if (stringVal > 0) {
                    // The fret is the distance above the open string pitch minus the capo; for
                    // example MIDI 67 on a string tuned to 64 with capo 2 gives fret 1.
                    fretVal = midiNote - part.getStringTuning(stringVal-1) - part.getCapo();
                    tabFound = true;
                }
            }

            if (tabFound) {
                // Look for a technical entry element
                Element technical = DomTools.getFirstChild(notations, "technical");
                // Adds to an existing technical element so that the notation holds only one.
                if (technical == null) {
                    technical = doc.createElement("technical");
                    notations.appendChild(technical);
                }
                // Write the string and fret information
                Element thisString = DomTools.createTextElement(doc, "string", stringVal);
                technical.appendChild(thisString);
                Element thisFret = DomTools.createTextElement(doc, "fret", fretVal);
                technical.appendChild(thisFret);
            }

            return tabFound;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadTab");
        }
    }

    /** Overwrites or creates a clef element in the <attributes> element at the beginning
     * of a measure.  Never overwrites or creates <divisions> and <key> elements.
     * 
     * @param newClef the new clef element to add to the beginning of this measure.
     * @param displayStaff the display staff to write the clef for.
     */
    private void resetInitialClef(final Element newClef, final int displayStaff) {
        try {
            if (newClef == null) {
                return;
            }

            // Does the measure have an Attributes element?
            Element attributes = DomTools.getFirstChild(measure, "attributes");
            if (attributes != null) {
                // Only use it if nothing but print elements and left barlines precede it
                Element previous = attributes;
                boolean done = false;
                while (!done) {
                    previous = DomTools.previousElementSibling(previous);
                    if (previous == null) {
                        done = true;
                    } else if (previous.getTagName().equals("print")) {
                        done = false;
                    } else if (previous.getTagName().equals("barline")) {
                        // A barline at any location other than left ends the scan and rejects the
                        // existing attributes.
                        done = !previous.getAttribute("location").equals("left");
                        if (done) {
                            attributes = null;
                        }
                    } else {
                        // need to create a new attribute...
                        attributes = null;
                        done = true;
                    }
                }
            }

            if (attributes != null) {
                // link the new clef at the right point - if the clef already exists for
                // this display staff, replace it:

                // Add/replace the clef to the attributes element
                Element oldClef = null;

                // With a positive display staff only the clef numbered for that staff is replaced;
                // otherwise the first clef of any staff is taken.
                if (displayStaff > 0) {
                    oldClef = DomTools.getFirstChildWithAttr(attributes, "clef", "number", displayStaff);
                } else {
                    oldClef = DomTools.getFirstChild(attributes, "clef");
                }

                if (oldClef != null) {
                    // Replaces the old clef for this staff
                    attributes.replaceChild(newClef, oldClef);
                } else {
                    // Add it at the clef insert point
                    Element where = DomTools.getClefInsertPoint(attributes);
                    attributes.insertBefore(newClef, where);
                }
            } else {
                attributes = doc.createElement("attributes");

                // If a barline-print pair occur at the start of the measure
                // we need to first skip past those:

                Element insertPoint = DomTools.getFirstChild(measure);
                Element leftBarline = DomTools.getFirstChildWithAttr(measure, "barline", "location", "left");
                Element print = DomTools.getFirstChild(measure, "print");

                // A left barline and a print element may lead the measure in either order, so up
                // to two leading elements are skipped before inserting the new attributes. A null
                // insert point appends at the end.
                if (insertPoint != null &&
                        (insertPoint == leftBarline || insertPoint == print)) {
                    insertPoint = DomTools.nextElementSibling(insertPoint);
                    if (insertPoint != null &&
                            (insertPoint == leftBarline || insertPoint == print)) {
                        insertPoint = DomTools.nextElementSibling(insertPoint);
                    }
                }
                measure.insertBefore(attributes, insertPoint);

                // Add the new clefElement to the attributes element
                attributes.appendChild(newClef);
            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml resetInitialClef");
        }
    }

    /** Moves a single accidental mark directly under <notations> into the
     * non-empty <ornaments> element there.
     *
     * @param element The note element holding the notations element.
     */
    private void moveAccidentalMarkToOrnaments(final Element element) {
        try {
            // make sure there is a single <accidental-mark> element in <note>
            NodeList accidentalMarkList = element.getElementsByTagName("accidental-mark");
            // The mark is moved only when the count is exactly one; zero or several marks leave
            // the note unchanged.
            if (accidentalMarkList.getLength() != 1) {
                return;
            }

            // make sure there is a single <notations> element in <note>
            NodeList notationsList = element.getElementsByTagName("notations");
            if (notationsList.getLength() != 1) {
                return;
            }

            // pull out notations element from MusicXML <note> element
            Element notations = DomTools.getFirstChild(element, "notations");

            // pull out accidental-mark and ornaments element from <notations>
            Element accidentalMark = DomTools.getFirstChild(notations, "accidental-mark");
            Element ornaments = DomTools.getFirstChild(notations, "ornaments");

            // if the ornaments element exists, the accidental mark exists, and the
            // ornaments element contains a subelement, then continue
            if (accidentalMark != null && ornaments != null && ornaments.hasChildNodes()) {

                // make sure there isn't an <accidental-mark> already inside <ornaments>
                Element ornamentsAccidentalMark = DomTools.getFirstChild(ornaments, "accidental-mark");
                // If ornaments already holds a mark, the outer one stays where it is so the
                // ornaments never gain a second mark.
                if (ornamentsAccidentalMark == null) {
                    // move <accidental-mark> to the end of <ornaments>
                    notations.removeChild(accidentalMark);
                    ornaments.appendChild(accidentalMark);
                }

            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml moveAccidentalMarkToOrnaments");
        }
    }

    /** Merges multiple ornaments elements under the given element into the first one,
     * removing notations elements left empty.
     *
     * @param element The element to merge the ornaments elements in.
     */
    private void removeDuplicateOrnaments(final Element element) {
        try {
            // check for multiple ornaments elements:
            NodeList ornaments = element.getElementsByTagName("ornaments");
            int len = ornaments.getLength();
            if (len < 2) {
                return; // nothing to merge here
            }

            // multiple ornaments elements, so merge them together in the first one encountered:
            Element o1 = null;
            Element accMark = null;
            for (int i = 0; i < len; i++) {
                if (i == 0) {
                    o1 = (Element)ornaments.item(0);
                    // An accidental mark is kept last only when it is the lone child of the first
                    // ornaments; otherwise accMark stays null and insertBefore(child, null)
                    // appends at the end.
                    if (o1.getChildNodes().getLength() == 1) {
                        accMark = DomTools.getFirstChild(o1, "accidental-mark");
                    }
                } else {
                    // the node list is live, so the next unmerged element is always at index 1
                    Element o2 = (Element)ornaments.item(1);
                    NodeList children = o2.getChildNodes();
                    int len2 = children.getLength();
                    for (int j = 0; j < len2; j++) {
                        Node child = children.item(j);
                        boolean newAccMark = false;
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            Element e = (Element)child;
                            newAccMark = e.getTagName().equals("accidental-mark");
                        }
                        if (newAccMark) {
                            // an accidental mark element, so add it last
                            o1.appendChild(child.cloneNode(true));
                        } else {
                            // not an accidental mark, so add it before the accidental mark
                            // (if one exists as a child of o1)
                            o1.insertBefore(child.cloneNode(true), accMark);
                        }
                    }

                    // o2 has now been copied to o1 so it needs deleting
                    Node parent = o2.getParentNode();
                    parent.removeChild(o2);
                    // A notations element left without children is dropped so no empty notations
                    // remains in the note.
                    if (!parent.hasChildNodes()) {
                        // empty notations, get rid of it
                        Node grandparent = parent.getParentNode();
                        grandparent.removeChild(parent);
                    }
                }
            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml removeDuplicateOrnaments");
        }

    }

    /** Calculates the measure width from measure metrics, the page and
     *  system margins, and the previous measure's right edge.
     *
     * @param staffIndex the staff whose metrics are used.
     * @return true if the width was set, false if not.  A true return
     *   means that there is a known measure width in MusicXML. 
     */
    private boolean setMeasureWidth(final int staffIndex) {
        try {
            boolean badLeft = false;
            double epLeft = 0.0;

            boolean firstOnSystem = exporter.isFirstMeasureOnSystem(measureIndex);
            boolean lastOnSystem = exporter.isLastMeasureOnSystem(measureIndex);

            // When handling mmrests, we need to set the lastOnSystem flag
            // if the mmrest ends on the last measure on a system.
            if (!lastOnSystem && exporter.isStartsMultimeasureRest(measureIndex)) {
                MultimeasureRest xi = new MultimeasureRest(fx);
                boolean xiOk = xi.load(measureIndex);
                if (xiOk && xi.getStopBefore() > 0 &&
                        exporter.isLastMeasureOnSystem(xi.getStopBefore()-1)) {
                    lastOnSystem = true;
                }
            }

            StaffSystemSpec ss = null;
            double epRight = 0.0;

            if (firstOnSystem || lastOnSystem) {

                PageSpec ps = new PageSpec(fx);
                ss = new StaffSystemSpec(fx, version);

                boolean ok = ps.load(exporter.getPageNumber());

                if (ok) {
                    // Read in the system spec information.
                    ok = ss.load(exporter.getSystemNumber());
                }

                if (firstOnSystem) {
                    if (ok) {
                        // need to scale lefthand position to account for wider staves
                        epLeft = ps.getMargLeft() + ss.getLeft()*Position.getPageScalingFactor();
                        // resetting once per system is fine (value is the same):
                        exporter.setMeasureLeft(measureIndex, epLeft);
                    } else {
                        // A failed page or system load leaves no usable left edge, so the width
                        // cannot be set.
                        epLeft = -1;
                        badLeft = true;
                    }
                }

                if (lastOnSystem && ok) {
                    epRight = ps.getWidth() + ps.getMargRight();
                    epRight += ss.getRight()*Position.getPageScalingFactor();
                }
            }

            if (!firstOnSystem) {
                epLeft = exporter.getLastMeasureRight();
                // A previous right edge of zero or less, including the -1 stored for measures of
                // unknown width, means the left edge is unknown.
                if (epLeft <= 0.0) {
                    badLeft = true;
                } else {
                    exporter.setMeasureLeft(measureIndex, epLeft);
                }
            }

            MeasureMetrics metrics = measureMetrics[staffIndex];

            // early exit: if metrics is null or XReduction is zero
            // (avoiding division by zero in either case)
            if (metrics == null || metrics.getXReduction() == 0.0) {
                return false;
            }

            // Double check what I have so far:
            if (epRight <= 0.0) {
                epRight = (metrics.getFipRight() + metrics.getBackRepWidth() +
                        exporter.getRightBarlineWidth(measureIndex))*metrics.getXReduction();
            }

            // Reset the last EPU measure right if there are entries.
            if (metrics.getMeWidth() > 0) {
                exporter.setLastMeasureRight(epRight);
            }

            if (badLeft || epRight <= 0.0) {
                return false;
            }

            // Finale's measure metrics are in EPUs, so we have to scale back down
            double etWidth = (epRight - epLeft)/metrics.getXReduction();

            etWidth *= metrics.getAdjustX();

            // Convert to the output width;
            // Return false if a zero-width measure would be required:
            int tWidth = (int)Math.round(etWidth/2.4);
            if (tWidth <= 0) {
                return false;
            }

            exporter.setMeasureWidth(measureIndex, tWidth);
            measure.setAttribute("width", Integer.toString(tWidth));
            return true;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml setMeasureWidth");
        }

    }

    /** Figures out the width of a measure without entries, from a cached width,
     * a multimeasure rest, or metrics added via a dummy entry.
     *
     * @param staffIndex the staff whose metrics are used.
     * @param slot the slot of the staff.
     * @return true if we set a width, false if we didn't have enough information to
     *   set a width.
     */
    private boolean setEmptyMeasureWidth(final int staffIndex, final short slot) {
        try {
            if (useMetrics) {
                // No entries in this measure...
                int oldWidth = exporter.getMeasureWidth(measureIndex);
                // A width already stored for this measure is reused, so empty measures keep a
                // consistent width.
                if (oldWidth > 0) {
                    measure.setAttribute("width", Integer.toString(oldWidth));
                    return true;
                }
                if (exporter.isInMultimeasureRest(measureIndex)) {
                    // a multimeasure rest, and a middle measure at that...
                    measure.setAttribute("width", "0");
                    double eLeft = exporter.getLastMeasureRight();
                    if (eLeft >= 0.0) {
                        // don't set left to a negative number
                        exporter.setMeasureLeft(measureIndex, eLeft);
                        return true;
                    }
                    return false;
                }

                if (measureMetrics[staffIndex] == null) {
                    // Missing metrics are built from a temporary dummy entry before the width can
                    // be computed.
                    boolean metricsOK = addMetricsViaDummyEntry(staffIndex);
                    if (!metricsOK) {
                        return false;
                    }
                    boolean widthOK = setMeasureWidth(staffIndex);
                    if (widthOK) {
                        return widthOK;
                    }
                    // need to also catch bad [wrong?] measure width values:
                    if (measureMetrics[staffIndex].getFipRight() > 0) {
                        return false;
                    }
                }
            }
            // -1 marks the right edge as unknown for the next measure's width calculation.
            exporter.setLastMeasureRight(-1.0);
            return false;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml setEmptyMeasureWidth");
        }
    }

    /**
     * Given a note element, finds the element that starts it's tie chain.
     *
     * @param currentNote Current note element
     * @param voice       Voice whose ties are searched
     * @return A note element that starts a tie
     */
    private Element startOfTie(Element currentNote, int voice) {
        try {
            Element note = currentNote;
            String tagType = "pitch";
            String alternateTagType = "unpitched";
            Element pitch = DomTools.getFirstChild(note, tagType);
            if (pitch == null) {
                tagType = "unpitched";
                alternateTagType = "pitch";
                pitch = DomTools.getFirstChild(note, tagType);
                if (pitch == null) {
                    return null;
                }
            }
            // Current pitch
            short currentPitch = Pitch.midiNote(pitch);
            // Filter for the ties of this voice
            TieFilter tieFilter = new TieFilter();
            tieFilter.setVoice(voice);
            DocumentTraversal traversal = (DocumentTraversal) doc;
            // Measure being searched, starting with the current one
            Element testMeasure = measure;
            final int MEASURES_TO_TEST = 2;
            // Only the current measure and the one before it are searched; a tie chain reaching
            // further back is not found and null is returned.
            for (int i = 0; i < MEASURES_TO_TEST; i++, testMeasure = DomTools.previousElementSibling(testMeasure)) {
                // Once we've reached the top, bail out now.
                if (testMeasure == null) {
                    break;
                }
                NodeIterator tieNotes = traversal.createNodeIterator(testMeasure, NodeFilter.SHOW_ELEMENT, tieFilter, true);
                // Position within measure
                int index = 0;
                // Position of the last matching tie start
                int startIndex = -1;
                // Position of the last matching tie stop
                int stopIndex = -1;
                // tie start
                Element tieStart = null;
                // Test these to see which is a tie start
                do {
                    Element tie = (Element) tieNotes.nextNode();
                    // Reached the end
                    if (tie == null) {
                        // Find other measures
                        break;
                    }
                    Element tieNote = (Element) tie.getParentNode();
                    // The tie element's parent is its note, so the pitch is read from that note,
                    // not from the tie.
                    pitch = DomTools.getFirstChild(tieNote, tagType);
                    // Try the other kind of pitch element
                    if (pitch == null) {
                        // A tie note may use the other kind of pitch element than the current
                        // note, so both kinds are compared by MIDI number.
                        pitch = DomTools.getFirstChild(tieNote, alternateTagType);
                        if (pitch == null) {
                            // Notes with neither pitch nor unpitched still advance the index so
                            // start and stop positions stay comparable.
                            index++;
                            continue;
                        }
                    }
                    short testPitch = Pitch.midiNote(pitch);
                    if (testPitch == currentPitch) {
                        Attr attr = tie.getAttributeNode("type");
                        // Later matching starts overwrite earlier ones, so tieStart is the last
                        // open start of this pitch in the measure.
                        if (attr.getValue().equals("start")) {
                            startIndex = index;
                            tieStart = tieNote;
                        } else if (attr.getValue().equals("stop")) {
                            stopIndex = index;
                        }
                    }
                    index++;
                } while (true);
                // The last tie of this pitch was stopped, so no tie is open
                if (stopIndex > startIndex) {
                    return null;
                }
                // An open tie of this pitch was found
                if (tieStart != null) {
                    return tieStart;
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure, including a cast or a missing type attribute, is wrapped with the
            // method name so the failing step can be traced.
            throw new DoletRuntimeException(e, "MeasureToXml startOfTie");
        }
    }

    /**
     * Loads the part-wide measure items and, if a layer is active, the
     * items of the active layer at the given edu.
     *
     * @param edu     edu count
     * @param loadAll load all notations
     * @return Were any items loaded?
     */
    private boolean loadMeasureItems(int edu, boolean loadAll) {
        try {
            boolean anyItemsLoaded = items.load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
            boolean anyLayerItemsLoaded = false;
            // Layer items are loaded only while a layer is active; with activeLayer -1 only
            // part-wide items count.
            if (activeLayer >= 0) {
                anyLayerItemsLoaded = layerItems[activeLayer].load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
            }
            return anyItemsLoaded || anyLayerItemsLoaded;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadMeasureItems");
        }
    }

    /**
     * This function is similar to loadMeasureItems except it iterates through all the
     * layers of the current staff.
     *
     * @param edu      edu count
     * @param loadAll  load all notations
     * @return was a notation loaded
     */
    private boolean loadAllMeasureItems(int edu, boolean loadAll) {
        try {
            boolean anyItemsLoaded = items.load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
            boolean anyLayerItemsLoaded = false;
            // Each layer's items come from the part for the current staff rather than from
            // layerItems, so all layers are loaded regardless of the active one.
            for (int i = 0; i < MAX_LAYERS; ++i) {
                MeasureItems theseItems = part.getLayerMeasureItems(staff, i);
                // The or-assignment keeps loading every layer even after one has reported items.
                anyLayerItemsLoaded |= theseItems.load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
            }
            return anyItemsLoaded || anyLayerItemsLoaded;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadAllMeasureItems");
        }
    }

    /**
     * loadLayerMeasureItems loads only the items of the active layer.
     *
     * @param edu      edu count
     * @param loadAll  Load all elements
     * @return Has any notation been loaded
     */
    private boolean loadLayerMeasureItems(int edu, boolean loadAll) {
        try {
            // This requires an active layer; with activeLayer -1 the array index is out of range
            // and the failure is rethrown as a DoletRuntimeException.
            return layerItems[activeLayer].load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadLayerMeasureItems");
        }
    }

    /**
     * loadNotations attaches the notation elements of theseItems to the
     * current note or to the last note of the active voice, whichever is
     * closer to the notation's position, and sets their horizontal position.
     * Notations without a note to attach to are skipped.
     *
     * @param theseItems items holding the notations
     * @param thisXml    the current note/rest element, may be null
     */
    private void loadNotations(MeasureItems theseItems, Element thisXml) {
        try {
            int len = theseItems.getNotations().size();
            for (int i = 0; i < len; i++) {
                Element e = theseItems.getNotations().get(i);
                int offset = DomTools.getIntAttribute(e, "offset");
                // The offset is only an input for placement and is removed before the element is
                // attached to a note.
                if (e.hasAttribute("offset")) {
                    e.removeAttribute("offset");
                }
                int location = counter + offset;

                // Because location is counter plus offset, diffNow is simply the absolute offset.
                int diffNow = Math.abs(location - counter);
                int diffLast = Math.abs(location - lastCounter);
                // Start with the current note, use the last one if it is closer.
                Element where = null;
                if (null != thisXml && thisXml.getTagName().equals("note")) {
                    where = thisXml;
                }
                Element breathMark = DomTools.getFirstOfAll(e, "breath-mark");
                Element caesura = DomTools.getFirstOfAll(e, "caesura");
                Element turn = DomTools.getFirstOfAll(e, "turn");
                // A turn lying more than 128 from the current note and at least 256 from the last
                // one becomes a delayed turn on the last note. For example, offset 200 with
                // counter 1000 and lastCounter 700 gives diffNow 200 and diffLast 500.
                boolean delayTurn = (turn != null) && (diffNow > 128) && (diffLast >= 256);
                // Breath marks and caesuras always go to the last note, since they follow a note
                // rather than precede one.
                boolean useLast = ((diffLast < diffNow) || (where == null) || (breathMark != null) || (caesura != null) || delayTurn);

                if (useLast) {
                    // The last note is taken from the voice that was last written; if it is a rest
                    // or absent, where keeps the current note or stays null.
                    if (wasV2 && (lastXmlV2 != null)) {
                        if (lastXmlV2.getTagName().equals("note")) {
                            where = lastXmlV2;
                        }
                    } else if (!wasV2 &&
                            (lastXmlV1 != null) &&
                            lastXmlV1.getTagName().equals("note")) {
                        where = lastXmlV1;
                    }
                }

                // Replace the turn by a delayed-turn element carrying
                // all it's attributes.
                if (delayTurn) {
                    Element delayedTurn = doc.createElement("delayed-turn");
                    NamedNodeMap attributes = turn.getAttributes();
                    // Attributes are moved from the end backwards because removing one from a live
                    // NamedNodeMap shifts the later indexes.
                    for (int ai = attributes.getLength() - 1; ai >= 0; ai--) {
                        Attr attr = (Attr) attributes.item(ai);
                        turn.removeAttributeNode(attr);
                        delayedTurn.setAttributeNode(attr);
                    }
                    // The delayed turn takes the turn's place, so the ornament's position among
                    // its siblings is kept.
                    turn.getParentNode().replaceChild(delayedTurn, turn);
                }

                double eRelativeX = 0;
                // interpolate the x position for e.
                eRelativeX = interpolateRelativeX(location, lastCounter, counter, useLast, staff);

                // place the x position on the single leaf of e
                Element notationChild = DomTools.getSingleLeaf(e);
                // A delayed turn receives a default-x position, other notations a relative-x
                // position.
                if (delayTurn) {
                    DomTools.addDefaultX(notationChild, eRelativeX);
                } else {
                    DomTools.addRelativeX(notationChild, eRelativeX);
                }
                // add e to the chosen note element
                if (null != where) {
                    DomTools.addNotations(where, e);
                    // Adding the notations may repeat an ornament already on the note, so
                    // duplicates are removed right after each addition.
                    removeDuplicateOrnaments(where);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadNotations");
        }
    }

    /**
        Primary load method for this class.  Fills in elements in an XML part
        object with data from one measure of a Finale document.
    */
    void load() {
        int step = 0;
        
        try {
            step = 1;
            Gfhold allGfs[] = new Gfhold[staves]; // grid frames
            boolean[] gfOK = new boolean[staves];
            
            // frameOK[staff][layer] = false suppresses the frames of layers that are not exported
            boolean [][] frameOK = new boolean[staves][MAX_LAYERS];
            
            int[] allFrameLayers = new int[staves];
            int[] allVisibleFrameLayers = new int[staves]; // number of visible layers on each staff
            int[] allVoicingFrameLayers = new int[staves]; // number of layers with voicing entries on each staff
            short[] voicingFrameLayers = new short[staves]; // number of the single voicing layer on each staff
             
            gf = null;
            tgf = null;
    
            if (measure == null) {
                // load needs an XML measure element to write into; without one it stops at once,
                // before any grid frame is read.
                throw new IllegalArgumentException();
            }
    
            // All counters are reset because one instance may load several measures, and leftover
            // edu offsets would produce wrong backup and forward durations.
            lastCounter = 0;
            counter = 0;
            maxCounter = 0;
            durationV1 = 0;
            durationV2 = 0;
            wasV2 = false;
            anyMeasureBasedNotation = false;
            int lastDuration = 0;                           // leading edu duration
            int thisDuration = 0;
 
            // clear wreckage from previous layer
            layer = 0;
            activeLayer = -1; // no layer is active until the layer loop sets one
            usingPercussionClef = false;
            printObject = "";
            
            // Slot 0 holds the staff-level element and slots 1..MAX_LAYERS hold the element of
            // each layer, so layer j is stored at j + 1.
            Element[] insert = new Element[MAX_LAYERS+1]; // staff level directions
            Element[] thisXml = new Element[MAX_LAYERS+1];
            
            if (oldTab) {
                tab = new OldTabAnalysis(fx);
            }
            step = 2;
            boolean measureWidthDone = false;
            // The measure width is written only once per measure. A later part skips it when the
            // measure already has a width, or when the measure is inside a multimeasure rest and
            // this is not part 1.
            if (exporter.getMeasureWidth(measureIndex) > 0 ||
                    (exporter.isInMultimeasureRest(measureIndex) && part.getNumber() > 1)) {
                // A non-zero width usually means that the measure width was already set.
                // Multimeasure rests of all but the first part are treated as set as well.
                measureWidthDone = true;
            }
            
             short pageNumber = exporter.getPageNumber();
             PageItems pageItems = exporter.getPageItems();
  
            
            // First pass over the staves: it loads grid frames and counts the frame layers, the
            // voicing layers and the visible layers per staff. The second pass needs these totals
            // before it writes any entry.
            for (short i = 0; i < staves; i++) {
                step = 3;

                allGfs[i] = new Gfhold(fx, version);
                short slot = (short) (part.getStartSlot() + i);
                short inst = fx.slotToInst(slot);
                
                gfOK[i] = allGfs[i].load(inst, measureIndex);

                int firstEntryNumber = 0;
                if (gfOK[i]) {
                    for (short j = 0; j < MAX_LAYERS; j++) {
                        step = 4;

                        // A frame number of 0 or less means the layer has no grid frame, and the
                        // layer is skipped in every later loop, including the freeing at the end.
                        frameOK[i][j] = allGfs[i].getFrame(j) > 0;
                        
                        if (frameOK[i][j]) {
                            allFrameLayers[i]++;
                            allTgfs[i][j] = new Tgf(fx, version);
                            allTgfs[i][j].load((short) 0, slot, measureIndex, j, true);
                            step = 11;

                            // Only layers that have entries count for voicing. voicingFrameLayers
                            // keeps the last such layer, which is used only when exactly one
                            // exists.
                            if (allTgfs[i][j].getNumEntries() > 0) {
                                allVoicingFrameLayers[i]++;
                                voicingFrameLayers[i] = j;
                                for (short k = 0; k < allTgfs[i][j].getNumEntries(); k++) {
                                    Entry testEntry = allTgfs[i][j].getEntry(k);
                                    if (firstEntryNumber <= 0) {
                                        firstEntryNumber = testEntry.getEntnum();
                                    }
                                    // One entry that is not ignored is enough to count the layer
                                    // as visible, so the scan stops there. Each layer adds at most
                                    // 1.
                                    if (!testEntry.isIgnored()) {
                                        allVisibleFrameLayers[i]++;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // the grid frame failed to load, so no layer has a frame
                    for (short j = 0; j < MAX_LAYERS; j++) {
                        frameOK[i][j] = false;
                    }
                }

   
            	// Metrics are read only for staves shown in the current system, so
            	// measureMetrics[i] stays null for hidden staves. Later code checks it before use.
            	if (useMetrics && part.isStaffInSystem(i, exporter.getSystemNumber())) {
                    step = 5;
            		measureMetrics[i] = new MeasureMetrics(fx, version);
                    EntryMetrics em = new EntryMetrics(fx, version);
                    boolean dummyEntryNeeded = false;
                    // Entry 0 gives the metrics of the whole measure. Measure metrics and
                    // reductions come from it even when the entry metrics call fails.
                    int metricsEntryNumber = 0; // entry number 0 is the first entry in a measure.
            		boolean metricsOK = fx.getEntryMetrics(inst, measureIndex, metricsEntryNumber, em, measureMetrics[i], false);
            		measureMetrics[i].computeReductions();

                    step = 6;

                    boolean measLeftOK = true;
                    // The first staff whose width is set successfully marks the width as done, and
                    // later staves reuse it.
                    if (!measureWidthDone)
                    {
                        measLeftOK = setMeasureWidth(i);
                        measureWidthDone = measLeftOK; 
                    }
                    int pageTestDisplayStaff = staves > 1 ? i + 1 : 0;
                    // Page items are placed only when the measure left is known, the staff has
                    // non-zero metrics and the page has page items. Old tab is left out because
                    // its measure is rebuilt later.
                    if (measLeftOK && !oldTab && !dummyEntryNeeded && (metricsOK || measureMetrics[i].isNonZero()) && pageItems.anyPageItems(pageNumber)) {
                        pageItems.checkPage(pageNumber, measure, pageTestDisplayStaff,
                                exporter.getMeasureLeft(measureIndex), measureMetrics[i], exporter.getSystemNumber(), exporter.getBeatChart(measureIndex));
                    }
                    
                    // At a system start the slur metrics of every staff are recorded, so slurs
                    // that cross the break can be shaped.
                    if (exporter.isFirstMeasureOnSystem(measureIndex)) {
                        slurs.setAllLastSystemMetrics(measureMetrics[i], exporter.getSystemNumber(), inst);
                    }
            	}
            }     // for i staff loop to set measure width
            
            // In a multimeasure rest the stored width is written even when this part did not
            // compute it.
            if (measureWidthDone || exporter.isInMultimeasureRest(measureIndex)) {
                int oldWidth = exporter.getMeasureWidth(measureIndex);
                measure.setAttribute("width", Integer.toString(oldWidth));
            }
            
            // Second pass over the staves: it writes clefs, keys, items, entries, beams and rests
            // into the measure in document order.
            for (short i = 0; i < staves; i++) {
                step = 7;
                
                for (short j = 0; j <= MAX_LAYERS; j++) {
                    insert[j] = null;
                }
                
 		        hasVoicingDef = part.hasVoicingDef(i);
                voicingDef = part.getVoicingDef(i);
                useVoicingNoteSelection = false;
 				
                staff = i;
                displayStaff = staves > 1 ? staff + 1 : 0;
                gf = allGfs[staff];
                frameLayers = allFrameLayers[staff];
                visibleFrameLayers = allVisibleFrameLayers[staff];
                
                short voicingLayerToUse = -1; // will NOT match any layer
                if (hasVoicingDef) {
                    // A voicing definition exports only one layer, so at most one layer counts as
                    // visible for stem and rest defaults.
                    if (visibleFrameLayers > 1) {
                        visibleFrameLayers = 1;
                    }
                    if (voicingDef.isUseSingleLayer()) {
                        voicingLayerToUse = voicingDef.getSingleLayer();
                    } else if (allVoicingFrameLayers[staff] > 1) {
                        voicingLayerToUse = voicingDef.getMultiLayer();
                    } else {
                        // if have no entries, no operative layer
                        if (allVoicingFrameLayers[staff] == 1) {
                            // use the only layer in use
                            voicingLayerToUse = voicingFrameLayers[i];
                            useVoicingNoteSelection = (voicingDef.getVoicingType() != 0);
                        }
                    }
					// If the chosen voicing layer has no frame, gfOK is cleared, so the staff is
					// written as an empty measure.
					if ( voicingLayerToUse >= 0 && voicingLayerToUse < MAX_LAYERS && gfOK[i] ) {
						// the voicing layer is used only if it has a frame
						gfOK[i] = allGfs[i].getFrame(voicingLayerToUse) > 0;
				    }
                }
                
                boolean showBeams = part.isShowBeams(i);
                beamingV1.setShowBeams(showBeams);
                beamingV2.setShowBeams(showBeams);
                beamingGraceV1.setShowBeams(showBeams);
                beamingGraceV2.setShowBeams(showBeams);

                Clef oldClef = new Clef(part.getClef(staff));
                usingPercussionClef = oldClef.getSign().equals("percussion");

                // Only measure 1 starts its style at the pickup offset. Every other measure starts
                // at edu 0.
                int styleEdu = measureIndex == 1 ? exporter.getPickupOffset() : 0;
                part.switchStaffStyle(measure, staff, styleEdu, measureIndex == 1);
                if (staff == 0) {
                    part.adjustEndings(measure, true, measureMetrics[staff]);
                }
                
                step = 8;
                
                Element xmlKey = DomTools.getFirstOfAll(measure, KEY);
                Element xmlTranspose = DomTools.getFirstOfAll(measure, TRANSPOSE);
                if (xmlKey != null) {
                    // The key is still written, but it is hidden when the part ignores keys or the
                    // staff hides key signatures.
                    if (part.isIgnoreKey() || part.getStaffSpec(i).isNegKey() || part.getStaffSpec(i).isHideKeySigsShowAccis()) {
                        xmlKey.setAttribute(PRINT_OBJECT, PRINT_OBJECT_NO);
                    }
                    
                    // A keyless key element becomes a key of 0 with mode "none". Its transposition
                    // accidentals come from the transpose element when there is one, and otherwise
                    // from the part.
                    if (KeyTime.isKeylessElement(xmlKey)) {
                        short transposeAccis = part.getTransposeKeySig();
                        if (xmlTranspose != null) {
                            Transpose keylessTranspose = new Transpose(fx);
                            keylessTranspose.createFromXml(xmlTranspose);
                            transposeAccis = keylessTranspose.getKeySig();
                        }
                        part.setKey(xmlKey, (short) 0, transposeAccis, "none");
                    } else {
                        part.setKey(xmlKey);
                    }
                }
                if (xmlTranspose != null) {
                    part.setTranspose(xmlTranspose);
                }
  
                // The octave-down transposition is added once per part: in measure 1, on staff 0,
                // and not for old tab.
                if (measureIndex == 1 && staff == 0 && (part.isOctaveUp()) && !oldTab) {
                    Transpose.addOctaveDown(measure);
                }
                
                short slot = (short) (part.getStartSlot() + i);
                tgfInst = fx.slotToInst(slot);
                
                items = part.getMeasureItems(staff);
                layerItems = new MeasureItems[MAX_LAYERS];
                for (short j = 0; j < MAX_LAYERS; j++) {
                    layerItems[j] = part.getLayerMeasureItems(staff, j);
                }
                                
                // This sound element is appended once for every staff, so a multi-staff part
                // writes it more than once.
                if (exporter.isForwardRepeatSound(measureIndex)) {
                    Element forwardRepeatSound = doc.createElement(SOUND);
                    forwardRepeatSound.setAttribute(FORWARD_REPEAT, YES);
                    measure.appendChild(forwardRepeatSound);
                }
  
                // A staff without a usable grid frame still gets a full-measure rest, so every
                // staff has the measure duration.
                if (!gfOK[staff]) {
                    // staff without a grid frame: output an empty measure
                    step = 9;
                    
                    printObject = "";
                    Node newClef = part.loadClef(null, oldClef, staff, 0);
                    Element clefElement = null;
                    // A processing instruction returned in place of a clef is not used as the
                    // initial clef. Only an element or null resets it.
                    if (newClef == null || newClef.getNodeType() == Node.ELEMENT_NODE) {
                        clefElement = (Element) newClef;
                        resetInitialClef(clefElement, displayStaff);
                        usingPercussionClef = part.getLastClefLoaded().getSign().equals("percussion");
                    }
                    
                    if (oldTab && staff == 0) {
                        tab.add(measure);
                    }
                    backupToStart(staff);   // to start of measure without an entry
                    
                    // load items according to their EduPosition
                    step = 10;
                    boolean anyItems = loadMeasureItems(0, false);
                    if (anyItems) {
                        insertDirections(insert, 0, false);
                    }
                    
                    // the rest is not printed if the staff does not show rests or the measure is blank
                    printObject = part.defaultPrintObject(layer, staff);
                    if (!part.isShowRests(staff) || part.isBlankMeasure(staff)) {
                        printObject = PRINT_OBJECT_NO;
                    }
                    // The empty measure advances the counter to durationV1, which loadEmptyMeasure
                    // is expected to fill with the measure duration.
                    thisXml[0] = loadEmptyMeasure();
                    insert[0] = thisXml[0];
                    wasV2 = false;
                    lastCounter = counter;
                    counter = durationV1;
                    if (measureIndex == part.getStyleChangeMeasure(staff)) {
                        part.switchStaffStyle(measure, staff, counter, false);
                    }
                    
                    // transfer measure's item notations to the empty measure
                    step = 11;
                    // Item notations can only be attached when the empty measure produced a note.
                    // Their offset is removed because the whole measure is one rest.
                    if (anyItems && thisXml[0] != null && thisXml[0].getTagName().equals(NOTE)) {
                        int len = items.getNotations().size();
                        for (int j = 0; j < len; j++) {
                            Element e = items.getNotations().get(j);
                            // kluge to remove offset from empty measure
                            if (e.hasAttribute("offset")) {
                                e.removeAttribute("offset");
                            }
                            DomTools.addNotations(thisXml[0], e);
                        }
                    }
                    // add measure-based items to measure
                    anyItems = loadMeasureItems(counter, true);
                    if (anyItems) {
                    	// put notations from measure items into the empty measure if there is one
                    	if (thisXml[0] != null && thisXml[0].getTagName().equals(NOTE)) {
                        	int len = items.getNotations().size();
                            for (int j = 0; j < len; j++) {
                            	Element e = items.getNotations().get(j);
                            	// kluge to remove offset from empty measure
                            	if (e.hasAttribute("offset")) {
                            		e.removeAttribute("offset");
                            	}
                            	DomTools.addNotations(thisXml[0], e);
                            }
                    	}
                        insertDirections(insert, counter, false);
                    }
                } else {                                        // gf[staff] != null
                    step = 12;
                  
                    Node newClef = part.loadClef(gf, oldClef, staff, 0);  // optional clef at 0
                    if (newClef == null || newClef.getNodeType() == Node.ELEMENT_NODE) {
                        resetInitialClef((Element) newClef, displayStaff);
                    }
                    Clef lastClef = part.getLastClefLoaded(); // to avoid duplicates
                    usingPercussionClef = lastClef.getSign().equals("percussion");
                    
                    if (oldTab && i == 0) {
                        tab.add(measure);
                    }
                   
                    for (short j = 0; j < MAX_LAYERS; j++) {
                        step = 13;
                        
                        layer = j;
                        activeLayer = j;
                        boolean layerOK = frameOK[staff][j];
                        // Under a voicing definition only the chosen voicing layer is exported,
                        // even if other layers have frames.
                        if (hasVoicingDef && layerOK) {
                            layerOK = (j == voicingLayerToUse);
                        }
                        
                        if (layerOK) {
                            step = 14;
                            
                            // Each layer starts at edu 0, so the XML backs up over whatever the
                            // previous layer wrote.
                            backupToStart(i);
                            
                            // Beam, stem and tuplet state belongs to a single layer. Leftovers
                            // from the previous layer would join beams across layers.
                            lastXmlV1 = null;
                            lastXmlV2 = null;
                            lastXmlGraceV1 = null;
                            lastXmlGraceV2 = null;
                            lastEntryNumV1 = 0;
                            lastEntryNumV2 = 0;
                            lastEntryNumGraceV1 = 0;
                            lastEntryNumGraceV2 = 0;
                            wasV2 = false;
                            
                            beamingV1.reset();
                            beamingV2.reset();
                            beamingGraceV1.reset();
                            beamingGraceV2.reset();
                            
                            stemming.reset();
                            
                            timeMod.reset();
                            entryMetricsValid = false;

                            String layerPrefsStem = exporter.getLayerPrefs(layer).defaultStem(frameLayers, visibleFrameLayers);
                            // whether ties follow the stems on this layer
                            boolean tiesFollowStems = exporter.getLayerPrefs(layer).tiesFollowStems(frameLayers, visibleFrameLayers);
                            
                            stemming.setXmlOverride(computeXmlStemOverride(layerPrefsStem));                          
                            
                            step = 15;
                            
                            tgf = allTgfs[staff][layer];
                            layers[staff] = layer;
                            int entryCount = tgf.getNumEntries();
                            
                            // if useMetrics load all metrics for grid frame -- NOT one by one
                            EntryMetrics[] em = null;
                            // All entry metrics of the frame are fetched in one call. em stays
                            // null when metrics are off or the frame is empty, and em[k] is read
                            // only when useMetrics is set.
                            if (useMetrics && entryCount > 0) {
                                step = 16;
                            
                                em = new EntryMetrics[entryCount];
                                for (int e = 0; e < entryCount; e++) {
                                    em[e] = new EntryMetrics(fx, version);
                                }
                                entryMetricsValid = fx.getTgfEntryMetrics(tgf, em, null, false);
                            }
                        
                            step = 17;
                            boolean graceBeamBitV1 = false;
                            boolean graceBeamBitV2 = false;
                            for (short k = 0; k < entryCount; k++) {
                                step = 18;
                                
                                entry = tgf.getEntry(k);
                                // A missing entry ends the layer early. The counters keep the
                                // duration written so far.
                                if (entry == null) {
                                    break;
                                }
                                entryIndex = k;
                                printObject = "";
                                // get entry metrics
                                if (useMetrics) {
                                    entryMetrics = em[k];
                                    if (entryMetrics != null) {
                                        entryMetrics.setLoaded(entry, tgf);
                                    }
                                }
                                anyMeasureBasedNotation = false;
                               
                                dur.parse(entry.getDura());
                                
                                // append backup or forward if necessary
                                if (entry.isV2() && !wasV2) {
                                    if (lastDuration > 0) {
                                        DomTools.appendBackup(measure, lastDuration);
                                        lastCounter = counter;
                                        counter -= lastDuration;
                                        durationV2 = 0;
                                    }
                                } else if (wasV2 && !entry.isV2()) {
                                    beamingV2.add(lastXmlV2, lastEntryNumV2);
                                    beamingGraceV2.add(lastXmlGraceV2, lastEntryNumGraceV2);
                                    int durationDiff = durationV2 - lastDuration;
                                    if (durationDiff > 0) {
                                        DomTools.appendBackup(measure, durationDiff);
                                    } else if (durationDiff < 0) {
                                        int forwardVoice = getVoice(wasV2);
                                        DomTools.appendForward(measure, -durationDiff, forwardVoice);
                                    }
                                    lastCounter = counter;
                                    counter -= durationDiff;
                                }

                                step = 19;
                                
                                // on a style change, append changed attributes and reset stemming                         
                                if (measureIndex == part.getStyleChangeMeasure(staff)) {
                                    part.switchStaffStyle(measure, staff, counter, false);
                                    stemming.setXmlOverride(computeXmlStemOverride(layerPrefsStem));
                                }
                                printObject = part.defaultPrintObject(layer, staff);
                                // PRINT_OBJECT_NO if must not print
                                if (entry.isIgnored()) {
                                    printObject = PRINT_OBJECT_NO;
                                } else if (!entry.isNote() && !part.isShowRests(staff)) {
                                    printObject = PRINT_OBJECT_NO;
                                }
                                
                                // Clefs of the grid frame due at the current edu are written
                                // before the entry they apply to.
                                if (gf.isMoreClefs()) { // check for new clef
                                    newClef = part.loadClef(gf, lastClef, staff, counter);
                                    if (newClef != null) {
                                        Element attributes = doc.createElement(ATTRIBUTES);
                                        attributes.appendChild(newClef);
                                        if (newClef.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
                                            DomTools.logError((ProcessingInstruction) newClef);
                                        }
                                        measure.appendChild(attributes);
                                        if (oldTab) {
                                            tab.add(attributes, counter);
                                        }
                                        lastClef = part.getLastClefLoaded();
                                        usingPercussionClef = lastClef.getSign().equals("percussion");
                                    }
                                }
                                
                                step = 20;
                                // load each item according to its EduPosition
                                boolean anyItems = false;
                                // Grace notes take no time, so items are attached to the real note
                                // at the same edu instead.
                                if (!entry.isGraceNote()) {
                                    anyItems = loadMeasureItems(counter, false);
                                }
                                if (anyItems) {
                                    insertDirections(insert, counter, false);
                                    if (!items.getNotations().isEmpty() || !layerItems[activeLayer].getNotations().isEmpty()) {
                                        anyMeasureBasedNotation = true;
                                    }
                                }

                                // use full measure duration for a whole rest that is the only entry
                                if (!entry.isNote() && entry.getDura() == 4096 && tgf.getNumEntries() == 1) {
                                    thisDuration = fx.getMeasureDuration(tgf.getInst(), measureIndex);
                                } else {
                                    thisDuration = entry.getActdur();
                                }

                                if (useMetrics) {
                                    stemming.setMetrics(entryMetrics);
                                }
                                stemming.entryStem(tgf, gf, entryIndex, staff, layerPrefsStem, false, printObject.equals(PRINT_OBJECT_NO));
                                
                                step = 21;
                                
                                if (entry.isGraceNote()) {
                                    entryBeam = entry.isV2() ? beamingGraceV2 : beamingGraceV1;
                                } else {
                                    entryBeam = entry.isV2() ? beamingV2 : beamingV1;
                                }

                                // the stem direction is fixed by a frozen stem or a layer stem preference,
                                // but never under a voicing definition
                                if (hasVoicingDef) {
                                	// Under a voicing definition the stem is never treated as
                                	// frozen for articulation placement.
                                	frozenForArtic = false; 
                                } else {
                                	frozenForArtic = entry.isFreezeStem() || !layerPrefsStem.isEmpty();
                                }

                                boolean isRest = !entry.isNote();
                                int possibleRight = 0;
                                int actualRight = 0;
                                if (dur.isValid()) {
                                    step = 22;
                                    
                                    possibleRight = dur.getBeams();
                                    
                                    // an entry that starts a beam group (beam bit or first entry) has no beams to its left
                                    if (!entry.isBeamBit() && k != 0) {
                                        actualRight = possibleRight;
                                    } else {
                                        actualRight = 0;
                                    }

                                    // A grace note that broke a beam also makes the next real note
                                    // of that voice start a new group. The flag is used once and
                                    // then cleared.
                                    if (!entry.isGraceNote()) {
                                        if (entry.isV2() && graceBeamBitV2) {
                                            actualRight = 0;
                                            graceBeamBitV2 = false;
                                        } else if (!entry.isV2() && graceBeamBitV1) {
                                            actualRight = 0;
                                            graceBeamBitV1 = false;
                                        }
                                    }

                                    // secondary beam breaks reduce the beams
                                    if ( entry.isSecondaryBeam() && actualRight > 0 ) {
                                    	actualRight = SecondaryBeamBreakMods.getBeams(fx, entry.getEntnum(), possibleRight);
                                    }
                                }                       
                                
                                step = 23;
                                
                                // Without stems, an entry that is not connected by a beam shows no
                                // flags.
                                if (!part.getStaffSpec(staff).isShowStems() && (actualRight == 0 || entryBeam.getPossible() == 0)) {
                                    possibleRight = 0;
                                }
                                
                                // A connected entry whose group has no possible beams drops the
                                // beam object, so later checks treat it as unbeamed.
                                if (actualRight > 0) {
                                    initBeamNote = false;
                                    if (entryBeam.getPossible() == 0) {
                                        entryBeam = null;
                                    }
                                } else {
                                    initBeamNote = true;
                                    entryBeam.setFirstNoteMultipliedPercent(10000);
                                }
                                
                                // The tremolo state is read before loadEntry, because loadEntry
                                // can start or end a tremolo. Beams of a tremolo are capped at its
                                // beam count.
                                boolean hadTremolo = timeMod.isTremolo();
                                int tremoloBeams = hadTremolo ? timeMod.getTremoloBeams() : 0;
 
                                step = 24;
                                
                                thisXml[layer + 1] = loadEntry(tiesFollowStems);

                                // thisXml[0] always holds the latest note or chord of any layer on
                                // this staff. insert keeps the first one.
                                if (thisXml[layer + 1] != null) { //this is a note or a chord
                                    thisXml[0] = thisXml[layer + 1];
                                }
                                if (insert[layer + 1] == null) {
                                    insert[layer + 1] = thisXml[layer + 1];
                                }
                                if (insert[0] == null) {
                                    insert[0] = thisXml[layer + 1];
                                }
                                
                                boolean haveTremolo = timeMod.isTremolo();
                                if (haveTremolo && !hadTremolo) {
                                    tremoloBeams = timeMod.getTremoloBeams();
                                }
                                if (haveTremolo || hadTremolo) {
                                    if (possibleRight > tremoloBeams) {
                                        possibleRight = tremoloBeams;
                                    }
                                    if (actualRight > tremoloBeams) {
                                        actualRight = tremoloBeams;
                                    }
                                }
                                                                              
                                step = 25;
                            
                                if (anyItems) {
                                    // staff and layer items
                                    loadNotations(items, thisXml[0]);
                                    loadNotations(layerItems[activeLayer], thisXml[activeLayer + 1]);
                                }
                                
                                step = 29;
                                
                                if (entry.isV2()) {
                                    durationV2 += thisDuration;
                                    wasV2 = true;
                                } else {
                                    durationV1 += thisDuration;
                                    // Only a V1 controller entry leaves a duration for a following
                                    // voice 2 to back up over. Other V1 entries reset it to 0.
                                    lastDuration = entry.isV1Controller() ? thisDuration : 0;
                                    wasV2 = false;
                                }
                                lastCounter = counter;
                                counter += thisDuration;
                                
                                if (counter > maxCounter) {
                                    maxCounter = counter;
                                }
                          
                                step = 30;
                                
                                Element rest = null;
                                if (thisXml[layer + 1] != null) {
                                    rest = DomTools.getFirstChild(thisXml[layer + 1], "rest");
                                }
                                // The default layer rest offset is not applied on the tab staff,
                                // and not to rests that already have a display-step.
                                if (rest != null && entry.isFloatRest() && staff != part.getTabStaff()) {
                                    // decide whether to add the default (layer prefs) rest offset
                                    step = 31;
                                    
                                    // The offset is added unless the rest lies inside a beam group:
                                    // it is added for unbeamed or long rests, for rests starting a beam group,
                                    // and where the following entries end or break the beam.
                                    boolean addLayerPrefDisplay = exporter.isNoFloatRests() 
                                            || entry.isBeamBit() || entry.getDura() >= 1024 || entryBeam == null 
                                            || entryBeam.getPossible() == 0;
                                    
                                    // A rest inside a beam still gets the offset if the beam ends
                                    // at it. The look-ahead checks up to two following entries for
                                    // a beam bit, a duration of 1024 or more, or the frame end.
                                    if (addLayerPrefDisplay == false) {
                                        if (k == entryCount - 1) {
                                            addLayerPrefDisplay = true;
                                        } else {
                                            Entry lookAhead = tgf.getEntry(k + 1);
                                            if (lookAhead.isBeamBit() || lookAhead.getDura() >= 1024) {
                                                addLayerPrefDisplay = true;
                                            } else if (lookAhead.isNote() == false) {
                                                if (k == entryCount - 2) {
                                                    addLayerPrefDisplay = true;
                                                } else {
                                                    lookAhead = tgf.getEntry(k + 2);
                                                    if (lookAhead.isBeamBit() || lookAhead.getDura() >= 1024) {
                                                        addLayerPrefDisplay = true;
                                                    } else if (lookAhead.isNote() == false && k == entryCount - 3) {
                                                        addLayerPrefDisplay = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (addLayerPrefDisplay) {
                                        Element displayStep = DomTools.getFirstOfAll(rest, DISPLAY_STEP);
                                        if (displayStep == null) {  // no display-step, add layout displacement
                                            short restOffset = exporter.getLayerPrefs(layer).defaultRestOffset(frameLayers, visibleFrameLayers);
                                            if (restOffset != 0) {
                                                Clef restClef = gf.findClef(entry.getElldur());
                                                Pitch.addDefaultRestOffset(rest, restClef, restOffset, part, staff, usingPercussionClef);
                                            }
                                        }
                                    }
                                }
                                
                                step = 32;

                                // process beams
                                if (isRest && possibleRight != 0 && actualRight != 0) {
                                    if (rest != null) {
                                        step = 35;

                                        if (entry.isV2()) {
                                            if (entry.isGraceNote()) {
                                                beamingGraceV2.setOverRest(true);
                                            } else {
                                                beamingV2.setOverRest(true);
                                            }
                                        } else {
	                                        if (entry.isGraceNote()) {
	                                            beamingGraceV1.setOverRest(true);
	                                        } else {
	                                            beamingV1.setOverRest(true);
	                                        }
                                        }
	                                }
                                } else {
	                                if (entry.isV2()) {
	                                    step = 33;
	                                    if (entry.isGraceNote()) {
	                                        beamingGraceV2.add(
	                                            lastXmlGraceV2, lastEntryNumGraceV2, actualRight, possibleRight, isRest);
	                                        lastXmlGraceV2 = thisXml[layer + 1];
	                                        lastEntryNumGraceV2 = entry.getEntnum();
	                                        graceBeamBitV2 = entry.isBeamBit();
	                                    } else {
	                                        // Adding a real note ends any pending grace-note group
	                                        // of the same voice, so grace beams never continue
	                                        // past it.
	                                        beamingV2.add(
	                                            lastXmlV2, lastEntryNumV2, actualRight, possibleRight, isRest);
	                                        lastXmlV2 = thisXml[layer + 1];
	                                        lastEntryNumV2 = entry.getEntnum();
	                                        beamingGraceV2.add(
	                                            lastXmlGraceV2, lastEntryNumGraceV2, 0, 0, isRest);
	                                        lastXmlGraceV2 = null;
	                                        lastEntryNumGraceV2 = 0;
	                                    }
	                                } else {
	                                    step = 34;
	                                    if (entry.isGraceNote()) {
	                                        beamingGraceV1.add(
	                                            lastXmlGraceV1, lastEntryNumGraceV1, actualRight, possibleRight, isRest);
	                                        lastXmlGraceV1 = thisXml[layer + 1];
	                                        lastEntryNumGraceV1 = entry.getEntnum();
	                                        graceBeamBitV1 = entry.isBeamBit();
	                                    } else {
	                                        beamingV1.add(
	                                            lastXmlV1, lastEntryNumV1, actualRight, possibleRight, isRest);
	                                        lastXmlV1 = thisXml[layer + 1];
	                                        lastEntryNumV1 = entry.getEntnum();
	                                        beamingGraceV1.add(
	                                            lastXmlGraceV1, lastEntryNumGraceV1, 0, 0, isRest);
	                                        lastXmlGraceV1 = null;
	                                        lastEntryNumGraceV1 = 0;
	                                    }
	                                }
                                }
                                
                                step = 36;
                                
                                // handle style change
                                if (measureIndex == part.getStyleChangeMeasure(i)) {
                                    part.switchStaffStyle(measure, staff, counter, false);
                                    stemming.setXmlOverride(computeXmlStemOverride(layerPrefsStem));
                                }
                            }   			// after entry loop
                            
                            // Layer items left at or after the last entry's edu are written once
                            // the entries are done.
                            boolean anyItems = loadLayerMeasureItems(counter, false);
                            if (anyItems) {
                                insertDirections(insert, counter, true);
                                loadNotations(layerItems[activeLayer], thisXml[activeLayer + 1]);
                            }

                            step = 37;
                            
                            boolean moreClefBackup = false;
                            // Clefs left after the last entry are placed by moving forward or
                            // backing up to their edu. After a backup the forward elements leave
                            // out voice and staff.
                            while (gf.isMoreClefs()) {
                                step = 38;
                                
                                int difference = gf.getClefEdus() - counter;
                                newClef = part.loadClef(gf, lastClef, staff, gf.getClefEdus());
                                lastClef = part.getLastClefLoaded();
                                usingPercussionClef = lastClef.getSign().equals("percussion");
                                if (newClef == null) {
                                    break;
                                }
                                step = 39;
                                if (difference > 0) {
                                    Element forward = doc.createElement(FORWARD);
                                    DomTools.appendDuration(forward, difference);
                                    if (moreClefBackup == false) {
                                        int forwardVoice = getVoice();
                                        DomTools.appendVoice(forward, forwardVoice);
                                        DomTools.appendStaff(forward, displayStaff);
                                    }
                                    measure.appendChild(forward);
                                    lastCounter = counter;
                                    counter += difference;
                                } else if (difference < 0) {
                                    Element backup = doc.createElement(BACKUP);
                                    DomTools.appendDuration(backup, -difference);
                                    measure.appendChild(backup);
                                    lastCounter = counter;
                                    counter += difference;
                                    moreClefBackup = true;
                                }
                                step = 40;
                                Element attributes = doc.createElement(ATTRIBUTES);
                                attributes.appendChild(newClef);
                                if (newClef.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
                                    DomTools.logError((ProcessingInstruction) newClef);
                                }
                                measure.appendChild(attributes);
                                if (oldTab) {
                                    tab.add(attributes, counter);
                                }
                                if (measureIndex == part.getStyleChangeMeasure(staff)) {
                                    part.switchStaffStyle(measure, staff, counter, false);
                                    stemming.setXmlOverride(computeXmlStemOverride(layerPrefsStem));
                                }
                            }
                            
                            step = 41;

                            // Beams still open at the end of the layer are closed with its last
                            // entries.
                            beamingV1.add(lastXmlV1, lastEntryNumV1);
                            beamingGraceV1.add(lastXmlGraceV1, lastEntryNumGraceV1);
                            beamingV2.add(lastXmlV2, lastEntryNumV2);
                            beamingGraceV2.add(lastXmlGraceV2, lastEntryNumGraceV2);

                        }       	// after layerOK
                        
                    }       		// after layer loop

                    step = 42;
                    
                    activeLayer = -1;
                    
                    // A staff with a loaded grid frame but no frame layers is still written as an
                    // empty measure, so it fills the measure duration.
                    if (frameLayers == 0) {
                        step = 43;
                        
                        if (counter > 0) {
                            backupToStart(staff);
                        }
                        boolean anyItems = loadMeasureItems(0, false);
                        if (anyItems) {
                            insertDirections(insert, 0, false);
                        }
                        
                        printObject = part.defaultPrintObject(layer, staff);
                        // PRINT_OBJECT_NO if must not print
                        if (!part.isShowRests(staff) || part.isBlankMeasure(staff)) {
                            printObject = PRINT_OBJECT_NO;
                        }
                        
                        thisXml[0] = loadEmptyMeasure();
                        insert[0] = thisXml[0];
                        wasV2 = false;
                        lastCounter = counter;
                        counter = durationV1;
                        if (measureIndex == part.getStyleChangeMeasure(staff)) {
                            part.switchStaffStyle(measure, staff, counter, false);
                        }
                        
                        // transfer measure's item notations to the empty measure
                        step = 44;
                        if (anyItems && thisXml[0] != null && thisXml[0].getTagName().equals(NOTE)) {
                            int len = items.getNotations().size();
                            for (int j = 0; j < len; j++) {
                                step = 45;
                                Element e = items.getNotations().get(j);
                                // kluge to remove offset from empty measure
                                if (e.hasAttribute("offset")) {
                                    e.removeAttribute("offset");
                                }
                                DomTools.addNotations(thisXml[0], e);
                            }
                        }
                    }
                    
                    step = 46;
                    
                    boolean anyItems = loadAllMeasureItems(counter, true);
                    if (anyItems) {             // measure based items, tack on all notes in measure

            			for (int j = 0; j <= MAX_LAYERS; j++) {
                            step = 47;         
                            // Measure-end notations go only onto note elements of exported layers.
                            // Slot 0 takes the staff items and slot j takes the items of layer j -
                            // 1.
                            if ((j > 0 && frameOK[staff][j - 1] == false) || thisXml[j] == null || thisXml[j].getTagName().equals(NOTE) == false) {
                                continue;
                            }
                            MeasureItems theseItems = (j == 0) ? items : layerItems[j - 1];
                            
                            int len = theseItems.getNotations().size();
                            for (int k = 0; k < len; k++) {
                                step = 48;
                                
                                Element e = theseItems.getNotations().get(k);
                                int offsetVal = 0;
                                if (e.hasAttribute("offset")) {
                                    offsetVal = DomTools.getIntAttribute(e, "offset");
                                    e.removeAttribute("offset");
                                }
                                
                                // sets relativeX based on position
                                step = 49;
                                
                                // The item's offset is turned into a horizontal position by
                                // interpolating between the last two counter values. Its notation
                                // is then moved onto the note.
                                double eRelativeX = interpolateRelativeX(counter + offsetVal, lastCounter, counter, true, staff);
                                Element notationChild = DomTools.getSingleLeaf(e);
                                DomTools.addRelativeX(notationChild, eRelativeX, 12);
                                // move to note notations
                                DomTools.addNotations(thisXml[j], e);
                            }
                        }
                        insertAllDirections(insert, counter, frameOK[staff]);
                    }
                    
                    step = 50;
                    
                    // At a system end the slur metrics are saved for slurs that continue into the
                    // next system.
                    if (exporter.isLastMeasureOnSystem(measureIndex) && measureMetrics[i] != null) {
                        slurs.setAllFirstSystemMetrics(measureMetrics[i], exporter.getSystemNumber(), tgfInst);
                    }
                }       			// after gf[staff] != null
                
                step = 51;
                if (staff == 0) {
                    part.adjustEndings(measure, false, measureMetrics[staff]);
                }
            }       				// after staff loop
            
            step = 52;
            
            // free grid frames
            for (short i = 0; i < staves; i++) {
                if (allFrameLayers[i] > 0) {
                    for (short j = 0; j < MAX_LAYERS; j++) {
                        if (frameOK[i][j]) {
                            allTgfs[i][j].free();
                        }
                    }
                }
            }
            // set the width of measures that did not get one above
            if (useMetrics && !measureWidthDone) {
                setEmptyMeasureWidth(0, part.getStartSlot());
                measureWidthDone = true;
            }
            part.clearShapes(measureIndex);
            
            // move the right barline to the end of the measure
            Element barline = DomTools.getFirstChildWithAttr(measure, BARLINE, LOCATION, RIGHT);
            if (barline != null) {
                Element newBarline = (Element) measure.removeChild(barline);
                measure.appendChild(newBarline);
                if (oldTab) {
                    tab.add(newBarline, Integer.MAX_VALUE);
                }
            }
            
            step = 53;
            
        	for (short i = 0; i < staves; i++) {
        		staff = i;
                displayStaff = staves > 1 ? staff + 1 : 0;
                // end-of-measure style changes
                if (measureIndex == part.getStyleChangeMeasure(staff)) {
                    // End-of-measure style changes run after every staff, at edu MAX_VALUE, and
                    // then the next style change is looked up.
                    part.switchStaffStyle(measure, staff, Integer.MAX_VALUE, false);
                    part.findNextStyleChange(staff);
                }
	        }
    
            if (oldTab) {
                step = 54;
                short inst = fx.slotToInst(part.getStartSlot());
                int measureDuration = fx.getMeasureDuration(inst, measureIndex);
                // Old tab replaces the measure element with the analysed one and keeps its
                // processing instructions, so the field points to the new node.
                Element newMeasure = tab.analyze(measure, measureDuration, part);
                DomTools.copyProcessingInstructions(measure, newMeasure);
                measure.getParentNode().replaceChild(newMeasure, measure);
                measure = newMeasure;
            }  
        } catch (Exception e) {
            // Every failure is rethrown with the last step reached, so each new phase should set
            // its own step number to keep failures traceable.
            throw new DoletRuntimeException(e, "MeasureToXml load at step " + step);
        }
    }

}
