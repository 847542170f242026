package com.talvovia.finaletools;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class FinaleToXml {
    private final Set<Short> measGraphicMeasures = new HashSet<Short>(); // Contains the measure numbers of any measures with MeasureGraphics
	private boolean exportTempo = false; // True if tempo marks are exported, otherwise false.
    private Document doc = null; // XML Document or null if not set
    private boolean[] newSystem = null; // True if measure begins new display system
    private boolean[] newPage = null; // True if measure begins new page
    private boolean[] frozen = null; // True if measure width is "frozen"
    private int[] blankPage = null;
    private boolean[] lastMeasureOnSystem = null; // True if measure is last on system
    private double[] measureLeft = null; // Left X for each measure, -1 if unknown
    private int[] measureWidth = null; // Measure width for each measure
    private double[] rightBarlineWidth = null; // Width of right barline for each measure
    private boolean[] inMultimeasureRest = null;
    private boolean[] startsMultimeasureRest = null;
    private short[] whichSystem = null; // System number where the measure appears
    private boolean[] forwardRepeatSound = null;
    private BeatChart[] beatChart = null;
    private MeasureSpec[] measureSpec = null; // MeasureSpec record for each measure
    private final Pdk fx;
    private short instruments = 0; // Number of instruments
    private short measures = 0; // Number of measures
    private short parts = 0; // Number of parts
    private short pages = 0; // Number of pages
    private final Version version; // version info
    private int saveVersion = 31; // Version of the save file.
    private PartToXml[] xmlParts = null; // XML parts
    private short[] partNumbers = null; // XML part number where each instrument will be output
    private MeasureItems[] items = null; // All the measure-attached items
    private MeasureItems[][] layerItems = null; // All the measure-attached items, tracked by layer
    private PageItems pageItems = null; // All the page-attached items
    private boolean useMetrics = false; // if true, use layout metrics in conversion
    private final int MAX_LAYERS;
	
    private void initializeMeasureItems() {
        try {
            // Every instrument gets one shared MeasureItems list plus one per layer. All of these
            // must exist before the measure loop, because the initialize* calls below add to them.
            for (short i = 0; i < instruments; i++) {
                PartToXml part = xmlParts[partNumbers[i]];
                items[i] = new MeasureItems(fx, version, part, (short) (i + 1));
                // The items are stored by the instrument's slot relative to the part's first slot;
                // for example, instrument index 4 in a part starting at slot 3 goes to position 2.
                part.setMeasureItems(i + 1 - part.getStartSlot(), items[i]); // set the measure items pointer in the MusicXML part
                for (short j = 0; j < MAX_LAYERS; j++) {
                    layerItems[i][j] = new MeasureItems(fx, version, part, (short) (i + 1));
                    part.setLayerMeasureItems(i + 1 - part.getStartSlot(), j, layerItems[i][j]); // set the measure items pointer in the MusicXML part
                }
            }

            // create a generic MeasureSpec for determining if a smartshape, expression, or repeat is present
            MeasureSpec ms = new MeasureSpec(fx, version);
            // create a generic smart shape measure mark for reading shapes
            SmartShapeMeasMark mx = new SmartShapeMeasMark(fx);
            // create a generic measure text for reading text
            MeasureText mt = new MeasureText(fx);
            // create a generic MeasGraphic
            MeasGraphic mg = new MeasGraphic(fx, version);
            // create a generic expression for reading score expressions
            ScoreExpression dy = new ScoreExpression(fx, version);
            // create a generic text repeat for reading text repeats
            TextRepeat ru = new TextRepeat(fx, version);
            // create a generic chord for reading chords
            Chord ch = new Chord(fx, version);
            // create a generic tempo for reading tempo marks
            Tempo ac = new Tempo(fx);
            // Initialize the repeat id and graphic measure sets
            initializeRepeatIdMeasures();
            // This must run before the loop, which checks measGraphicMeasures instead of a
            // MeasureSpec flag to decide whether to read graphics.
            initializeMeasGraphicMeasures();
            // Traverse the measures
            // find the first tempo info slot and read that tempo info
            short acCmper = -1;
            // Seed the tempo cursor before the measure loop so each measure only checks whether
            // the pending record belongs to it. If there are no tempo records, acCmper stays -1
            // and the tempo block never runs.
            boolean anyAc = ac.next((short) 0, (short) 0);
            if (anyAc)
                acCmper = ac.getCmper();
            for (short i = 1; i <= measures; i++) {
                // get the measure spec info

                ms.load(i);

                // if measure contains a smartshape or any other shape using measure numbers, initialize those data structures

                if (ms.isSmartShape() || mx.load(i, (short) 0)) {
                    // Each record type is read by increasing inci from 0 until load fails, so a
                    // gap in inci ends the scan for that measure.
                    short inci = 0;
                    while (true) {
                        boolean ok = mx.load(i, inci);
                        if (!ok)
                            break;
                        initializeMeasureShape(mx);
                        inci++;
                    }
                }

                // if the measure contains score expressions, read them

                if (ms.isDynam()) {
                    short inci = 0;
                    while (true) {
                        boolean ok = dy.load(i, inci);
                        if (!ok)
                            break;
                        // beatChart is indexed by measure number, so it must hold at least
                        // measures + 1 entries.
                        initializeScoreExpression(dy, beatChart[i]);
                        inci++;
                    }
                }

                // if the measure contains measure text, read it
                if (ms.isMeasureText()) {
                    // Measure text, chords and graphics are stored per instrument, so each slot
                    // from 1 to instruments is mapped to its instrument id before loading.
                    for (short j = 1; j <= instruments; j++) {
                        short inst = fx.slotToInst(j);
                        short inci = 0;
                        while (true) {
                            boolean ok = mt.load(inst, i, inci);
                            if (!ok)
                                break;
                            initializeMeasureText(mt, beatChart[i]);
                            inci++;
                        }
                    }
                }

                // if the measure contains chords, read them
                if (ms.isChord()) {
                    for (short j = 1; j <= instruments; j++) {
                        short inst = fx.slotToInst(j);
                        short inci = 0;
                        while (true) {
                            boolean ok = ch.load(inst, i, inci);
                            if (!ok)
                                break;
                            initializeChord(ch, beatChart[i]);
                            inci++;
                        }
                    }
                }

                // if the measure contains graphics, read them
                if (measGraphicMeasures.contains(i)) {
                    for (short j = 1; j <= instruments; j++) {
                        short inst = fx.slotToInst(j);
                        short inci = 0;
                        while (true) {
                            boolean ok = mg.load(inst, i, inci);
                            if (!ok)
                                break;
                            initializeMeasGraphic(mg, beatChart[i]);
                            inci++;
                        }
                    }
                }

                // if the measure contains text repeats, read them

                if (ms.isRepeats()) {
                    short inci = 0;
                    while (true) {
                        boolean ok = ru.load(i, inci);
                        if (!ok)
                            break;
                        initializeTextRepeat(ru, beatChart[i]);
                        inci++;
                    }
                }

                // if the measure begins any tempo change

                if (exportTempo) {
                    // Tempo records are walked in storage order; several can share one measure, so
                    // keep consuming while the current record's cmper equals this measure, then
                    // advance to the next one. Once no record remains, acCmper becomes -1 and can
                    // never match a measure number, which starts at 1.
                    while (i == acCmper) {
                        initializeTempo(ac, beatChart[i]);
                        boolean ok = ac.next(acCmper, ac.getInci());
                        if (ok)
                            acCmper = ac.getCmper();
                        else
                            acCmper = -1;
                    }
                }
            }

            // sort all measure items
            for (short i = 0; i < instruments; i++) {
                items[i].sort();
                for (short j = 0; j < MAX_LAYERS; j++) {
                    layerItems[i][j].sort();
                }
            }
        } catch (Exception e) {
            // Any failure while reading is wrapped with this method's name, so no partial error
            // escapes as a checked exception.
            throw new DoletRuntimeException(e, "FinaleToXml initializeMeasureItems");
        }
    }

    /**
     * Fill any needed measure arrays with dummy values and create a dummy measure in each part.
     */

    private void initializeDummyMeasure() {
        try {
            // allocate the measure arrays
            int arraySize = 1;
            newSystem = new boolean[arraySize];
            newPage = new boolean[arraySize];
            frozen = new boolean[arraySize];
            blankPage = new int[arraySize];
            lastMeasureOnSystem = new boolean[arraySize];
            measureLeft = new double[arraySize];
            measureWidth = new int[arraySize];
            rightBarlineWidth = new double[arraySize];
            inMultimeasureRest = new boolean[arraySize];
            startsMultimeasureRest = new boolean[arraySize];
            whichSystem = new short[arraySize];
            forwardRepeatSound = new boolean[arraySize];
            measureSpec = new MeasureSpec[arraySize];
            measureSpec[0] = new MeasureSpec(fx, version);
            beatChart = new BeatChart[arraySize];
            beatChart[0] = new BeatChart(fx, version);
            // fill the arrays
            Arrays.fill(measureLeft, -1);
            fx.updateLayout((short) 0, false);
            // create a dummy measure containing some attributes in each part
            for (short j = 0; j < parts; j++) { // for each part
                Element measure = doc.createElement("measure");
                measure.setAttribute("number", "0");
                measure.setAttribute("implicit", "yes");

                Element attributes = doc.createElement("attributes");
                // With divisions set to 4, a duration of 16 below equals four quarter notes, which
                // is one whole rest.
                Element divisions = DomTools.createTextElement(doc, "divisions", "4"); // hardcoded divisions
                attributes.appendChild(divisions);

                Element staffDetails = doc.createElement("staff-details");
                staffDetails.setAttribute("print-object", "no");
                attributes.appendChild(staffDetails);

                measure.appendChild(attributes);

                Element xmlNote = doc.createElement("note");
                Element xmlRest = doc.createElement("rest");
                // Save versions below 30 leave out the measure attribute on the rest.
                if (saveVersion >= 30)
                    xmlRest.setAttribute("measure", "yes");
                // Both the staff and the rest are hidden, so the dummy measure takes part in the
                // structure but prints nothing.
                xmlNote.setAttribute("print-object", "no");
                xmlNote.appendChild(xmlRest);
                DomTools.appendDuration(xmlNote, 16); // hardcoded duration
                DomTools.appendVoice(xmlNote, 1);
                measure.appendChild(xmlNote);

                xmlParts[j].getPart().appendChild(measure);
                // Pruning runs after the measure has been appended to the part.
                xmlParts[j].pruneInstruments();
            }
            // create and add the page items
            if (useMetrics) {
                // The page items are built with no cover pages.
                short coverPages = 0;
                pageItems = new PageItems(fx, version, pages, coverPages, this);
                pageItems.addAll();
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml initializeDummyMeasure");
        }
    }
}
