package com.talvovia.finaletools;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/*
    Extracts the data of one Finale measure and writes it into an XML measure
    element: grid frames and entries of every staff and layer, clefs, keys,
    measure items, beams, stems and measure widths.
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
    private final PartToXml part;                           // enclosing part
    private final FinaleToXml exporter;                     // enclosing exporter
    private final Document doc;                             // XML document
    private final short measureIndex;                       // Finale measure number
    private Element measure = null;                         // XML measure
    private final SlurOutputShapes slurs;                   // slur metrics at system breaks
    private final TimeModification timeMod;                 // time modification processing
    
    private final Pdk fx;
    private final int MAX_LAYERS;
    private int counter = 0;                                // current edu offset
    private int lastCounter = 0;                            // last edu offset
    private int durationV1 = 0;                             // V1 duration
    private int durationV2 = 0;                             // V2 duration
    private int maxCounter = 0;
    private boolean wasV2 = false;
    private Gfhold gf = null;                               // grid frames
    private Tgf tgf = null;                                 // tabular grid frame
    private Entry entry = null;                             // current tabular grid frame entry
    private short entryIndex = -1;                          // index of current entry
    private final Duration dur;                             // duration decoder
    private final Stemming stemming;                        // stemming
    private final boolean useMetrics;
    private final boolean oldTab;                           // true for old tab
    private OldTabAnalysis tab = null;                      // old tab
    private short staff = 0;                                // 0-based staff number
    private int displayStaff = 0;                           // 1-based staff number, 0 for a single staff
    private short layer = 0;                                // current layer
    private short activeLayer = -1;                         // active layer
    private short tgfInst = 0;                              // staff inst 
    private int frameLayers = 0;                            // # of layers with grid frames
    private boolean anyMeasureBasedNotation = false;        // true if measure items at the current entry carry notations
    private int visibleFrameLayers = 0;                     // # of layers with visible notes
    private boolean usingPercussionClef = false;
    private boolean frozenForArtic = false;                 // true if the stem direction is fixed for articulations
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
    
    private final Tgf[][] allTgfs; // 2 dim array of grid frames [staff][layer]
    
    private final int[] layers; // potentially active layer indexed by staff
    
    private final MeasureMetrics[] measureMetrics;
    private EntryMetrics entryMetrics = null;
    private boolean entryMetricsValid = false;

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
                            Element e = (Element) items.getNotations().get(j);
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
                            	Element e = (Element) items.getNotations().get(j);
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
                                Element e = (Element) items.getNotations().get(j);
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
                                
                                Element e = (Element) theseItems.getNotations().get(k);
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
                if (gfOK[i]) {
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
