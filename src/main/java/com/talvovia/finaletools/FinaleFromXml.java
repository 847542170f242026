/*
 * Imports a MusicXML score (partwise or timewise, plain or compressed) into the current Finale
 * document through the Pdk interface. read(File) drives a fixed sequence. It parses the XML,
 * forces recalculation preferences on and reads document preferences. It then builds the part,
 * group and channel structures and sets up measures, keys, times, breaks and barlines from one
 * part. Lookup maps for articulations, expressions, chords, staff styles and custom lines are
 * built before each PartFromXml loads its music. Part classes read and write shared state through
 * the package-level getters and setters here, so the initialize methods must run before parts
 * load, and the apply methods after. Preference access is split by version: from 26.2 the named
 * preference classes are used, before it the numbered settings records.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.fonttools.MusicFont;
import com.talvovia.fonttools.PercussionFont;
import com.talvovia.mxl.MxlException;
import com.talvovia.mxl.MxlFile;
import com.talvovia.util.IntStringHashMap;
import com.talvovia.util.StringIntHashMap;
import com.talvovia.util.StringPoll;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSException;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class is part of the import pipeline. It reads a MusicXML file
 * and builds a Finale document from it.
 */
public final class FinaleFromXml {

    /**
     * Stored only through its getter and setter for other pipeline classes; this class never reads
     * it and it starts empty.
     */
    private String systemIdentifier = "";

    // Our Finale interface
    private final Pdk fx;
    /**
     * Progress tracker for the whole import: read starts it with a computed size, the setup steps
     * and parts advance it, and every exit path of read ends it, passing true only on
     * cancellation.
     */
    private final MassEdit massEdit;
    /**
     * Collects errors, warnings and the final success message; read points it at the source file,
     * and optionally at a log file, before any parsing starts.
     */
    private final ErrorReport errorReport;
    private final Version version;

    private boolean openCompressed = false;

    /**
     * Starts false and is changed only by other classes through setMismatchWarned; nothing in this
     * class reads it.
     */
    private boolean mismatchWarned = false;

    /**
     * When silenceErrorMessages is true, read suppresses dialogs, writes to logFile if it is
     * non-empty, logs success at the end and closes the log in its finally block;
     * restrictFormatting makes the import skip layout, break and many formatting preferences taken
     * from the XML.
     */
    private boolean silenceErrorMessages = false;
    private boolean restrictFormatting = false;
    private String logFile = "";

    /**
     * parts is the number of score-part elements, groups the number of part-group elements of type
     * start, and size the instrument count times the per-instrument progress steps computed in
     * read.
     */
    private short parts = 0;
    private int size = 0;
    private int groups = 0;

    /**
     * Layer count read once from Pdk in the constructor; initializeOutputChannels routes every
     * layer of each staff with it.
     */
    private final int MAX_LAYERS;

    /**
     * Static, so every importer shares them; initializeXml creates both lazily on first use and
     * later imports reuse them.
     */
    private static DOMImplementationRegistry registry = null;
    private static DOMImplementationLS lsImpl = null;
    /**
     * JAXP property names and the W3C XML Schema language URI used to switch the
     * DocumentBuilderFactory from DTD to schema validation.
     */
    private static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
    private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    /**
     * One factory per importer; initializeXml resets its namespace and validation settings before
     * every parse, and parseValidateAndClose builds a fresh parser from it each time, including
     * for linked part files.
     */
    private final DocumentBuilderFactory docFactory;

    // The map of groups appearing in the score
    private GroupData groupData[] = null;

    /**
     * Per-measure flags sized to the measure count of the first matched part and indexed from 0.
     * initializeMeasures marks key and time changes, and the same arrays go to each part in order.
     * timeSigChecked is replaced after each part by the array the part returns.
     */
    private boolean[] keyChange = null;
    private boolean[] timeChange = null;
    private boolean[] timeSigChecked = null;
    private InputBeatMap[] beatMap = null; // for each measure
    /**
     * Read from the document's time signature preferences and handed to KeyTime, so common and cut
     * time are written abbreviated only when the document already does so; both start true if the
     * preferences cannot be read.
     */
    private boolean abbreviateCommon = true, abbreviateCut = true;

    // Default global preferences

    private final DefaultFontPrefs musicFont, textFont, articulationFont;
    /**
     * Each font holder is loaded from a numbered font preference slot in initializeDocumentPrefs;
     * the text, group name, repeat and staff name fonts may then be replaced by the word font from
     * the score defaults in initializeDefaults.
     */
    private final DefaultFontPrefs groupNameFont, repeatFont, staffNameFont;
    private final DefaultFontPrefs percNoteFont, percAcciFont;
    private final DefaultFontPrefs chordFont;

    /**
     * Loaded once per import, passed to every PartFromXml, and also read for the default tuplet
     * vertical offset.
     */
    private final TupletPrefs tupletPrefs;

    /**
     * Only one of the two multimeasure rest preference holders is loaded, chosen by version, and
     * it is copied into every multimeasure rest that initializeMeasures creates.
     */
    private final Settings25 mmRestPrefs; // before 26.2

    private final MultimeasureRestPrefs mmRestPrefs_26_2; // 26.2 and later

    // Save the initial state of the recalculation flags, for later
    // restoration
    private boolean aulWasOff = false;
    /**
     * Each WasOff flag records that a recalculation preference was off before the import.
     * initializeProgramPrefs turns exactly those on, and read's finally block turns exactly those
     * off again, leaving preferences that were already on untouched.
     */
    private boolean recalcMeasuresWasOff = false;
    private boolean recalcRespaceMeasWasOff = false;
    private boolean recalcSystemsWasOff = false;
    private boolean retainLocksWasOff = false;
    /**
     * Copied from document preferences in initializeDocumentPrefs and served to other classes
     * through getters; defaultTextPos and defaultTextLine seed the Barlines helper that places
     * repeat bracket text.
     */
    private short clefPercent = 0;
    private short clefOffset = 0;
    private int defaultTextPos = 0;
    private int defaultTextLine = 0;
    private short enclosureWidth = 0;
    private short spaceBetweenDots = 0;
    private boolean smartWordExtensions = false;
    private boolean enclosureRoundedCorners = false;
    private int enclosureCornerRadius = 0;
    /**
     * Platform name from Pdk; applyNoteSpacing treats anything other than "Windows" as Mac, while
     * initializeProgramPrefs tests for "Mac" to pick the temp path.
     */
    private String platform = "";

    /**
     * Score layout shared with MusicText, RawText and Harmony through static setters in read; it
     * also holds the staff sets and input pages that cleanup empties.
     */
    private final Layout layout;

    // The charset chooser is used to analyze non-ASCII text
    // characters
    private static CharsetChooser charsetChooser = null;

    // Values to be picked up from the document
    private String fullTitle = "", fullComposer = "", fullCopyright = "";
    /**
     * The dash and space defaults are the document's smart-shape dash values multiplied by 64, so
     * a dash-on value of 18 gives 1152; wedge spread, hook length and line thickness are copied
     * unscaled.
     */
    private int defaultDashLength = 0;
    private int defaultDashSpace = 0;
    private short defaultHookLength = 0;
    private short defaultLineThickness = 0;
    private short defaultWedgeSpread = 0;
    /**
     * Line style IDs taken from smart-shape preferences in initializeCustomLines and also pushed
     * into SmartShape; the matching line type and text are captured when the custom line walk
     * reaches the same cmper.
     */
    private short glissandoLineID = 0, tabSlideLineID = 0, guitarBendLineID = 0;
    private String glissandoLineType = "";
    private String glissandoLineText = "";
    private String tabSlideLineType = "";
    /**
     * Filled by initializeCustomLines from the first custom line whose map name matches each
     * style; getLineID returns 0 while an ID is still 0.
     */
    private short solidLineID = 0, dashedLineID = 0, wavyLineID = 0, dottedLineID = 0;
    private short hammerOnID = 0, pullOffID = 0;
    private short bothBracketTextID = 0;
    /**
     * The start and start-stop IDs come from named custom lines, the change IDs from unnamed lines
     * that PedalLine recognises; each keeps its first match, and other classes may also overwrite
     * them through setters.
     */
    private short pedalStartLineID = 0, pedalStartStopLineID = 0;
    private short pedalChangeLineID = 0, pedalChangeStopLineID = 0;

    // Created on first use
    private short blankStemID = 0;

    // For finding the most common dash lengths
    private final StringPoll dashLengthPoll = new StringPoll();
    /**
     * Collect dash-length and space-length attribute values from elements of MusicXML 3.0 and
     * later; applySmartShapeSettings writes the winning values into the document.
     */
    private final StringPoll spaceLengthPoll = new StringPoll();

    // The map of part numbers to linked part MusicXML files
    // in a compressed MXL document
    private final IntStringHashMap linkedPartFiles = new IntStringHashMap();
    /**
     * Keys are 1-based score-part positions holding archive entry names; firstLinkedPartFileIndex
     * is the lowest key that has a link, or 0 when no score part carries one.
     */
    private int firstLinkedPartFileIndex = 0;

    // Working variables for the XML DOM data structure

    private Document doc = null;
    private Element root = null;
    /**
     * The root's identification element, looked up again after a timewise transform; when null,
     * software names read as empty and the header skips creators, rights and supports.
     */
    private Element rootIdentification = null;
    /**
     * importVersion is the root version attribute times ten, rounded: "3.1" gives 31 and "4.0"
     * gives 40. A version that fails to parse gives 10, and a missing attribute leaves the current
     * value.
     */
    private String musicXmlVersion = "1.0";
    private int importVersion = 10;

    // Constructor

    /**
     * Constructor.
     */
    public FinaleFromXml() {
        // The application version must be initialised before getVersion and getMaxLayers are read,
        // because every preference and font holder below is built with that version.
        fx = Pdk.getInstance();
        fx.initializeAppVersion();
        version = fx.getVersion();
        platform = fx.finalePlatform();

        MAX_LAYERS = fx.getMaxLayers();

        massEdit = new MassEdit(fx);
        errorReport = new ErrorReport(fx);

        // Font and preference data
        musicFont = new DefaultFontPrefs(fx, version);
        textFont = new DefaultFontPrefs(fx, version);
        articulationFont = new DefaultFontPrefs(fx, version);
        groupNameFont = new DefaultFontPrefs(fx, version);
        repeatFont = new DefaultFontPrefs(fx, version);
        staffNameFont = new DefaultFontPrefs(fx, version);
        percNoteFont = new DefaultFontPrefs(fx, version);
        percAcciFont = new DefaultFontPrefs(fx, version);
        chordFont = new DefaultFontPrefs(fx, version);

        generalPrefs = new GeneralPrefs(fx);
        musicCharsPrefs = new MusicCharsPrefs(fx, version);
        // One slot per layer, left empty until initializeDocumentPrefs loads each layer; cleanup
        // sets the slots back to null.
        layerPrefs = new LayerPrefs[fx.getMaxLayers()];

        // Formatting data
        tupletPrefs = new TupletPrefs(fx, version);
        mmRestPrefs = new Settings25(fx);
        mmRestPrefs_26_2 = new MultimeasureRestPrefs(fx, version);

        // Layout data
        layout = new Layout(fx, version);

        // Created once here; initializeXml sets its validation options per read rather than here.
        docFactory = DocumentBuilderFactory.newInstance();

        fx.initializePreferences();

        // The charset chooser is shared by all imports
        try {
            // The chooser is static, so only the first importer builds it; any failure, Errors
            // included, is wrapped in a runtime exception and aborts construction.
            if (charsetChooser == null) {
                charsetChooser = new CharsetChooser(fx, version);
            }
        } catch (Throwable t) {
            throw new DoletRuntimeException(t, "FinaleFromXml constructor");
        }
    }

    // Getter methods to allow other classes in the pipeline to
    // access the data that has been accumulated

    /**
     * Getter method for the articulation font.
     * 
     * @return the articulation font
     */
    DefaultFontPrefs getArticulationFont() {
        return this.articulationFont;
    }

    /**
     * Keys are articulation main names plus variant names from addVariantNames; the map is rebuilt
     * by initializeArticulations and emptied by cleanup.
     */
    Map<String, Articulation> getArticulations() {
        return articulations;
    }

    // The map of articulations appearing in the score
    private final Map<String, Articulation> articulations = new HashMap<String, Articulation>();

    /**
     * Maps chord suffix names to suffix cmper values, with the empty name mapped to 0; rebuilt by
     * initializeChords.
     */
    StringIntHashMap getChords() {
        return chords;
    }

    short getDefaultTupletOffsetY() {
        return tupletPrefs.getTupOffY();
    }

    PartLyrics getPartLyrics() {
        return partLyrics;
    }

    InputRepeats getRepeats() {
        return repeats;
    }

    // The maps of chord suffixes appearing in the score
    private final StringIntHashMap chords = new StringIntHashMap(-1);
    /**
     * Suffix objects stored by other pipeline classes and keyed by cmper; as a HashMap, it yields
     * null for a cmper never stored.
     */
    private final Map<Short, InputChordSuffix> chordSuffixes = new HashMap<Short, InputChordSuffix>();

    InputChordSuffix getChordSuffix(short cmper) {
        return chordSuffixes.get(cmper);
    }

    void putChordSuffix(short cmper, InputChordSuffix value) {
        chordSuffixes.put(cmper, value);
    }

    /**
     * Set in initializeHeader from identification supports elements of type "no"; noAccidentals
     * changes the accidental step in applyNoteSpacing, and noExtend stops
     * deleteExtraWordExtensions.
     */
    private boolean noAccidentals = false;

    private boolean noBeams = false;

    private boolean noExtend = false;

    /**
     * instruments is the total staff count across all parts, the last slot filled by
     * initializeParts; measures is the measure count of the first matched part and sizes the
     * per-measure arrays.
     */
    private short instruments = 0;

    private short measures = 0;

    /**
     * Counts set by other classes while parts load; applyPlayback uses them to choose and reset
     * the playback system.
     */
    private int instrumentSoundCount = 0;

    private int virtualInstrumentCount = 0;

    /**
     * Set in initializeMeasures: true when every system break is known present, except for the
     * newer exporter version detected there.
     */
    private boolean wavyLinesAlwaysStop = false;

    /**
     * Both flags are derived in initializeMeasures from supports elements or, without them, from
     * the exporting software names; when both are true, read also adjusts the input pages and
     * linked parts load blank pages.
     */
    private boolean allSystemBreaksPresent = false;

    private boolean allPageBreaksPresent = false;

    /**
     * Valid only between initializeDocumentPrefs and cleanup; outside that window the slot holds
     * null.
     */
    LayerPrefs getLayerPrefs(int i) {
        return layerPrefs[i];
    }

    private final LayerPrefs[] layerPrefs;

    MusicCharsPrefs getMusicCharsPrefs() {
        return musicCharsPrefs;
    }

    /**
     * Set from the Finale temp path in initializeProgramPrefs; it is null when that method fails,
     * and stays unchanged when the path is null.
     */
    private File finaleTempDir = null;

    /**
     * Non-null only while a compressed file is open; read sets it to null at its start and closes
     * it in its finally block.
     */
    private MxlFile mxlFile = null;

    private File inputFile = null;

    private final MusicCharsPrefs musicCharsPrefs;

    /**
     * Reset to "musicxml.xsd" by initializeXml and used to build the schema path and to label
     * schema errors.
     */
    private String schemaName = "musicxml.xsd";

    public short getInstruments() {
        return instruments;
    }

    short getMeasures() {
        return measures;
    }

    DefaultFontPrefs getMusicFont() {
        return musicFont;
    }

    String getSystemIdentifier() {
        return systemIdentifier;
    }

    void setSystemIdentifier(String systemIdentifier) {
        this.systemIdentifier = systemIdentifier;
    }

    boolean isAbbreviateCommon() {
        return abbreviateCommon;
    }

    boolean isAbbreviateCut() {
        return abbreviateCut;
    }

    short getClefPercent() {
        return clefPercent;
    }

    short getClefOffset() {
        return clefOffset;
    }

    short getPercussionClef() {
        return layout != null ? layout.getPercussionClef() : (short) 12;
    }

    int getDefaultDashLength() {
        return defaultDashLength;
    }

    int getDefaultDashSpace() {
        return defaultDashSpace;
    }

    short getDefaultHookLength() {
        return defaultHookLength;
    }

    short getDefaultLineThickness() {
        return defaultLineThickness;
    }

    short getDefaultWedgeSpread() {
        return defaultWedgeSpread;
    }

    short getEnclosureWidth() {
        return enclosureWidth;
    }

    short getSpaceBetweenDots() {
        return spaceBetweenDots;
    }

    boolean isSmartWordExtensions() {
        return smartWordExtensions;
    }

    boolean isEnclosureRoundedCorners() {
        return enclosureRoundedCorners;
    }

    int getEnclosureCornerRadius() {
        return enclosureCornerRadius;
    }

    short getGlissandoLineID() {
        return glissandoLineID;
    }

    String getGlissandoLineType() {
        return glissandoLineType;
    }

    String getGlissandoLineText() {
        return glissandoLineText;
    }

    short getTabSlideLineID() {
        return tabSlideLineID;
    }

    short getGuitarBendLineID() {
        return this.guitarBendLineID;
    }

    short getBothBracketTextID() {
        return bothBracketTextID;
    }

    void setBothBracketTextID(short bothBracketTextID) {
        this.bothBracketTextID = bothBracketTextID;
    }

    String getTabSlideLineType() {
        return tabSlideLineType;
    }

    short getHammerOnID() {
        return hammerOnID;
    }

    void setHammerOnID(short hammerOnID) {
        this.hammerOnID = hammerOnID;
    }

    short getPullOffID() {
        return pullOffID;
    }

    void setPullOffID(short pullOffID) {
        this.pullOffID = pullOffID;
    }

    short getPedalStartLineID() {
        return pedalStartLineID;
    }

    void setPedalStartLineID(short pedalStartLineID) {
        this.pedalStartLineID = pedalStartLineID;
    }

    short getPedalStartStopLineID() {
        return pedalStartStopLineID;
    }

    void setPedalStartStopLineID(short pedalStartStopLineID) {
        this.pedalStartStopLineID = pedalStartStopLineID;
    }

    short getPedalChangeLineID() {
        return pedalChangeLineID;
    }

    void setPedalChangeLineID(short pedalChangeLineID) {
        this.pedalChangeLineID = pedalChangeLineID;
    }

    short getPedalChangeStopLineID() {
        return pedalChangeStopLineID;
    }

    void setPedalChangeStopLineID(short pedalChangeStopLineID) {
        this.pedalChangeStopLineID = pedalChangeStopLineID;
    }

    /**
     * Creates the blank stem shape on first request. If creation fails the ID stays 0, so each
     * later call tries again and callers may receive 0.
     */
    short getBlankStemID() {
        if (blankStemID == 0)
            createBlankStem();
        return blankStemID;
    }

    public String getSchemaName() {
        return schemaName;
    }

    boolean isShowFretboards() {
        return showFretboards;
    }

    private String measureNumbering = "";

    String getMeasureNumbering() {
        return measureNumbering;
    }

    /**
     * Once a non-empty value is stored, any different later value marks numbering inconsistent.
     * The last value is always kept. For example, "system" then "measure" leaves "measure", but
     * read clears it to empty before updating the numbering regions.
     */
    void setMeasureNumbering(String measureNumbering) {
        if (measureNumbering.length() == 0 || measureNumbering.equals("none"))
            // Empty and "none" values are ignored
            return;
        if (this.measureNumbering.length() > 0 && !this.measureNumbering.equals(measureNumbering))
            // This document has inconsistent measure numbering
            measureNumberingConsistent = false;
        this.measureNumbering = measureNumbering;
    }

    boolean isMeasureNumberingOnTop() {
        return measureNumberingOnTop;
    }

    void setMeasureNumberingOnTop(boolean measureNumberingOnTop) {
        this.measureNumberingOnTop = measureNumberingOnTop;
    }

    boolean isMeasureNumberingOnBottom() {
        return measureNumberingOnBottom;
    }

    void setMeasureNumberingOnBottom(boolean measureNumberingOnBottom) {
        this.measureNumberingOnBottom = measureNumberingOnBottom;
    }

    /**
     * The index is a 1-based Finale measure. An unset array, an index out of range or a measure
     * never assigned a system all give 0.
     */
    int getWhichSystem(int finaleMeasure) {
        try {
            return whichSystem[finaleMeasure];
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Loads the chord preference record for the version and saves the new flag only when it
     * differs. The field and the baseline changes follow only a successful save, so an unchanged
     * or failed setting changes nothing else.
     */
    void setShowFretboards(boolean showFretboards) {
        try {
            boolean togglingOn = false;
            boolean togglingOff = false;

            boolean loadOK = false;
            boolean saveOK = false;
            if (version.GE(Version.FIN_26_2)) {
                ChordPrefs chordPrefs = new ChordPrefs(fx, version);
                loadOK = chordPrefs.load();
                if (loadOK) {
                    boolean oldShowFretboards = chordPrefs.isShowFretboards();
                    if (oldShowFretboards != showFretboards) {
                        chordPrefs.setShowFretboards(showFretboards);
                        saveOK = chordPrefs.save();
                    }
                }
            } else {
                Settings41 s41 = new Settings41(fx, version);
                loadOK = s41.load();
                if (loadOK) {
                    boolean oldShowFretboards = s41.isShowFretboards();
                    if (oldShowFretboards != showFretboards) {
                        s41.setShowFretboards(showFretboards);
                        saveOK = s41.save();
                    }
                }
            }
            if (saveOK) {
                this.showFretboards = showFretboards;
                if (showFretboards)
                    togglingOn = true;
                else
                    togglingOff = true;
            }

            // Turning fretboards on raises the chord baseline by 144 and puts the fretboard
            // baseline 42 below the new value: from an offset of 0 that gives 144 and 102.
            if (togglingOn || togglingOff) {
                ChordBaseline chordBaseline = new ChordBaseline(fx, version);
                boolean clOK = chordBaseline.load((short) 0, (short) 0);
                int oldChordBaseline = 0;
                int newChordBaseline = 0;
                int newFbBaseline = 0;
                if (clOK) {
                    if (togglingOn) {
                        oldChordBaseline = chordBaseline.getOffset();
                        newChordBaseline = oldChordBaseline + 144;
                        newFbBaseline = newChordBaseline - 42;
                        chordBaseline.setOffset(newChordBaseline);
                        chordBaseline.save();
                        FretboardBaseline gl = new FretboardBaseline(fx, version);
                        boolean glOK = gl.load((short) 0, (short) 0);
                        if (glOK) {
                            if (gl.getOffset() != newFbBaseline) {
                                gl.setOffset(newFbBaseline);
                                gl.save();
                            }
                        } else {
                            // Without an existing fretboard baseline record at 0,0, one is created
                            // there with the computed offset.
                            gl.setOffset(newFbBaseline);
                            gl.create((short) 0, (short) 0);
                        }
                    } else if (togglingOff && !anyChordDefaultY) {
                        // Turning fretboards off lowers the chord baseline by 144 again, but only
                        // when no imported chord carried a default-y position.
                        oldChordBaseline = chordBaseline.getOffset();
                        newChordBaseline = oldChordBaseline - 144;
                        chordBaseline.setOffset(newChordBaseline);
                        chordBaseline.save();
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml setShowFretboards");
        }
    }

    boolean isAnyXmlFretboards() {
        return anyXmlFretboards;
    }

    void setAnyXmlFretboards(boolean anyXmlFretboards) {
        this.anyXmlFretboards = anyXmlFretboards;
    }

    int getFirstMeasureTopPartNumber() {
        return firstMeasureTopPartNumber;
    }

    int getFirstMeasureBottomPartNumber() {
        return firstMeasureBottomPartNumber;
    }

    boolean isKeyChanged() {
        return keyChanged;
    }

    void setKeyChanged(boolean keyChanged) {
        this.keyChanged = keyChanged;
    }

    boolean isKeyCancelled() {
        return keyCancelled;
    }

    void setKeyCancelled(boolean keyCancelled) {
        this.keyCancelled = keyCancelled;
    }

    boolean isKeyCancelledBetweenSharpsAndFlats() {
        return keyCancelledBetweenSharpsAndFlats;
    }

    void setKeyCancelledBetweenSharpsAndFlats(boolean keyCancelledBetweenSharpsAndFlats) {
        this.keyCancelledBetweenSharpsAndFlats = keyCancelledBetweenSharpsAndFlats;
    }

    boolean isUnslashedFlaggedGraceNotePresent() {
        return unslashedFlaggedGraceNotePresent;
    }

    void setUnslashedFlaggedGraceNotePresent(boolean unslashedFlaggedGraceNotePresent) {
        this.unslashedFlaggedGraceNotePresent = unslashedFlaggedGraceNotePresent;
    }

    short getFretStyleID() {
        return fretStyleID;
    }

    /**
     * As with fretboards, the field changes only after the preference record loaded and saved;
     * otherwise it keeps its previous value.
     */
    void setFretStyleID(short fretStyleID) {
        try {
            boolean chordOK = false;
            if (version.GE(Version.FIN_26_2)) {
                ChordPrefs chordPrefs = new ChordPrefs(fx, version);
                chordOK = chordPrefs.load();
                if (chordOK) {
                    chordPrefs.setFretStyleID(fretStyleID);
                    chordOK = chordPrefs.save();
                }
            } else {
                Settings41 s41 = new Settings41(fx, version);
                chordOK = s41.load();
                if (chordOK) {
                    s41.setFretStyleID(fretStyleID);
                    chordOK = s41.save();
                }
            }

            if (chordOK)
                this.fretStyleID = fretStyleID;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml setFretStyleID");
        }
    }

    short getFretInstID() {
        return fretInstID;
    }

    DefaultFontPrefs getTextFont() {
        return textFont;
    }

    DefaultFontPrefs getGroupNameFont() {
        return groupNameFont;
    }

    DefaultFontPrefs getRepeatFont() {
        return repeatFont;
    }

    DefaultFontPrefs getStaffNameFont() {
        return staffNameFont;
    }

    DefaultFontPrefs getPercAcciFont() {
        return percAcciFont;
    }

    DefaultFontPrefs getPercNoteFont() {
        return percNoteFont;
    }

    Layout getLayout() {
        return layout;
    }

    Version getVersion() {
        return version;
    }

    int getImportVersion() {
        return this.importVersion;
    }

    int getChordLeftAlign() {
        return this.chordLeftAlign;
    }

    void setChordLeftAlign(int chordLeftAlign) {
        this.chordLeftAlign = chordLeftAlign;
    }

    int getChordCenterAlign() {
        return this.chordCenterAlign;
    }

    void setChordCenterAlign(int chordCenterAlign) {
        this.chordCenterAlign = chordCenterAlign;
    }

    boolean isAnyChordDefaultY() {
        return this.anyChordDefaultY;
    }

    void setAnyChordDefaultY(boolean anyChordDefaultY) {
        this.anyChordDefaultY = anyChordDefaultY;
    }

    boolean isAnyGermanChordStyle() {
        return anyGermanChordStyle;
    }

    void setAnyGermanChordStyle(boolean anyGermanChordStyle) {
        this.anyGermanChordStyle = anyGermanChordStyle;
    }

    boolean isAnyScandinavianChordStyle() {
        return anyScandinavianChordStyle;
    }

    void setAnyScandinavianChordStyle(boolean anyScandinavianChordStyle) {
        this.anyScandinavianChordStyle = anyScandinavianChordStyle;
    }

    int getInstrumentSoundCount() {
        return this.instrumentSoundCount;
    }

    void setInstrumentSoundCount(int instrumentSoundCount) {
        this.instrumentSoundCount = instrumentSoundCount;
    }

    int getVirtualInstrumentCount() {
        return this.virtualInstrumentCount;
    }

    void setVirtualInstrumentCount(int virtualInstrumentCount) {
        this.virtualInstrumentCount = virtualInstrumentCount;
    }

    public ErrorReport getErrorReport() {
        return this.errorReport;
    }

    /**
     * Registers the articulation under extra keys built from its main name and its line-type,
     * line-shape and line-length attributes, joined by spaces and always starting with the main
     * name. For example, type "solid" with length "long" adds "name solid", "name long" and "name
     * solid long". When overwrite is false, keys already present keep their articulation.
     */
    private void addVariantNames(Articulation artic, boolean overwrite) {
        try {
            String lineType = artic.getMainElement().getAttribute("line-type");
            String lineShape = artic.getMainElement().getAttribute("line-shape");
            String lineLength = artic.getMainElement().getAttribute("line-length");

            boolean hasLineType = !lineType.isEmpty();
            boolean hasLineShape = !lineShape.isEmpty();
            boolean hasLineLength = !lineLength.isEmpty();

            // With none of the three attributes there are no variants, and the map is left
            // unchanged.
            if (!hasLineType && !hasLineShape && !hasLineLength)
                return;

            // With a line type, the type key is always built; a shape then adds shape and
            // type-shape keys, and a length adds every combination ending in the length.
            if (hasLineType) {
                String nameT = artic.getMainName() + ' ' + lineType;
                if (overwrite)
                    articulations.put(nameT, artic);
                else if (articulations.get(nameT) == null)
                    articulations.put(nameT, artic);

                if (hasLineShape) {
                    String nameS = artic.getMainName() + ' ' + lineShape;
                    String nameTs = nameT + ' ' + lineShape;
                    if (overwrite) {
                        articulations.put(nameS, artic);
                        articulations.put(nameTs, artic);
                    } else {
                        if (articulations.get(nameS) == null)
                            articulations.put(nameS, artic);
                        if (articulations.get(nameTs) == null)
                            articulations.put(nameTs, artic);
                    }

                    if (hasLineLength) {
                        String nameL = artic.getMainName() + ' ' + lineLength;
                        String nameTl = nameT + ' ' + lineLength;
                        String nameSl = nameS + ' ' + lineLength;
                        String nameTsl = nameTs + ' ' + lineLength;
                        if (overwrite) {
                            articulations.put(nameL, artic);
                            articulations.put(nameTl, artic);
                            articulations.put(nameSl, artic);
                            articulations.put(nameTsl, artic);
                        } else {
                            if (articulations.get(nameL) == null)
                                articulations.put(nameL, artic);
                            if (articulations.get(nameTl) == null)
                                articulations.put(nameTl, artic);
                            if (articulations.get(nameSl) == null)
                                articulations.put(nameSl, artic);
                            if (articulations.get(nameTsl) == null)
                                articulations.put(nameTsl, artic);
                        }
                    }
                } else if (hasLineLength) {
                    // Type and length without shape add the length key and the type-length key.
                    String nameL = artic.getMainName() + ' ' + lineLength;
                    String nameTl = nameT + ' ' + lineLength;
                    if (overwrite) {
                        articulations.put(nameL, artic);
                        articulations.put(nameTl, artic);
                    } else {
                        if (articulations.get(nameL) == null)
                            articulations.put(nameL, artic);
                        if (articulations.get(nameTl) == null)
                            articulations.put(nameTl, artic);
                    }
                }
            } else if (hasLineShape) {
                // Shape without type adds the shape key and, with a length, the length key and the
                // shape-length key.
                String nameS = artic.getMainName() + ' ' + lineShape;
                articulations.put(nameS, artic);
                if (hasLineLength) {
                    String nameL = artic.getMainName() + ' ' + lineLength;
                    String nameSl = nameS + ' ' + lineLength;
                    if (overwrite) {
                        articulations.put(nameL, artic);
                        articulations.put(nameSl, artic);
                    } else {
                        if (articulations.get(nameL) == null)
                            articulations.put(nameL, artic);
                        if (articulations.get(nameSl) == null)
                            articulations.put(nameSl, artic);
                    }
                }

            } else if (hasLineLength) {
                // A length alone adds only the main name followed by the length.
                String nameL = artic.getMainName() + ' ' + lineLength;
                if (overwrite)
                    articulations.put(nameL, artic);
                else if (articulations.get(nameL) == null)
                    articulations.put(nameL, artic);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml addVariantNames");
        }
    }

    /**
     * Apply chord suffix settings if required.
     */
    private void applyChordSettings() {
        // Chord preferences are loaded only if some chord alignment was counted or a German or
        // Scandinavian chord style was seen while parts loaded.
        try {
            boolean anyChordSetting = chordLeftAlign > 0 || chordCenterAlign > 0;
            if (!anyChordSetting)
                anyChordSetting = anyGermanChordStyle || anyScandinavianChordStyle;

            if (anyChordSetting) {
                boolean cpOk = false;
                ChordPrefs cp = new ChordPrefs(fx, version);
                cpOk = cp.load();
                if (cpOk) {
                    boolean needSave = false;
                    // Alignment 2 is set when centred chords exceed twice the left-aligned ones
                    // (left 1, centre 3). Alignment 0 is set when there are no centred chords, or
                    // left ones exceed twice the centred (left 5, centre 1). In between (left 3,
                    // centre 2) the preference is left as it was.
                    if (chordCenterAlign != 0 && chordLeftAlign <= 2 * chordCenterAlign) {
                        if (chordLeftAlign == 0 || chordCenterAlign > 2 * chordLeftAlign) {
                            cp.setDefChordAlignment((short) 2);
                            needSave = true;
                        }
                    } else {
                        cp.setDefChordAlignment((short) 0);
                        needSave = true;
                    }
                    // German style takes precedence when both styles were seen.
                    if (anyGermanChordStyle) {
                        cp.setChordStyle((short) 3);
                        needSave = true;
                    } else if (anyScandinavianChordStyle) {
                        cp.setChordStyle((short) 6);
                        needSave = true;
                    }
                    if (needSave)
                        cp.save();
                }
            }
            // Fretboards that are shown by the document's defaults are turned off when the XML
            // contained none; this runs even when no chord setting was needed.
            if (showFretboards && !anyXmlFretboards)
                setShowFretboards(false);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml applyChordSettings");
        }
    }

    /**
     * Apply key signature cancellation settings.
     */
    private void applyKeySignatureCancelSettings() {
        // Nothing changes under restricted formatting or when the score had no key change or
        // cancellation. If cancellation is on and keys changed with no cancellation seen,
        // cancellation is turned off entirely. If it is on and cancellation was seen, only the
        // sharps-to-flats flag is updated. If it is off, it is turned on only when cancellation
        // was seen.
        try {
            if (!restrictFormatting && (keyCancelled || keyChanged)) {
                if (version.GE(Version.FIN_26_2)) {
                    KeySignaturePrefs keySigPrefs = new KeySignaturePrefs(fx, version);
                    if (keySigPrefs.load()) {
                        if (keySigPrefs.isDoKeyCancel()) {
                            if (keyChanged && !keyCancelled) {
                                keySigPrefs.setDoKeyCancel(false);
                                keySigPrefs.setDoKeyCancelBetweenSharpsFlats(false);
                                keySigPrefs.save();
                            } else {
                                keySigPrefs.setDoKeyCancelBetweenSharpsFlats(keyCancelledBetweenSharpsAndFlats);
                                keySigPrefs.save();
                            }
                        } else {
                            if (keyCancelled) {
                                keySigPrefs.setDoKeyCancel(true);
                                keySigPrefs.setDoKeyCancelBetweenSharpsFlats(keyCancelledBetweenSharpsAndFlats);
                                keySigPrefs.save();
                            }
                        }
                    }
                } else {
                    Settings12 s12 = new Settings12(fx, version);
                    if (s12.load()) {
                        if (s12.isKeysigCancelOutgoing()) {
                            if (keyChanged && !keyCancelled) {
                                s12.setKeysigCancelOutgoing(false);
                                s12.setKeysigCancelBetweenSharpsAndFlats(false);
                                s12.save();
                            } else {
                                s12.setKeysigCancelBetweenSharpsAndFlats(keyCancelledBetweenSharpsAndFlats);
                                s12.save();
                            }
                        } else {
                            if (keyCancelled) {
                                s12.setKeysigCancelOutgoing(true);
                                s12.setKeysigCancelBetweenSharpsAndFlats(keyCancelledBetweenSharpsAndFlats);
                                s12.save();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml applyKeySignatureCancelSettings");
        }
    }

    /**
     * Apply note spacing to the inputted document.
     * 
     * @return the result of the last menu command executed
     */
    private boolean applyNoteSpacing() {
        // Runs a fixed sequence of menu commands chosen by platform and version, then resets the
        // current edit region. From 2014 on, the accidental check runs unless accidentals are
        // marked unsupported; before 2014 an extra command runs only when they are unsupported.
        // The result is that of the last command executed, so earlier failures are not reported.
        try {
            boolean result = false;

            if (platform.equals("Windows")) {
                if (version.GE(Version.FIN_2014)) {
                    result = fx.executeMenuItem(33000);
                    result = fx.executeMenuItem(10515);
                    result = fx.executeMenuItem(12122);
                    if (!noAccidentals)
                        fx.checkFin2012Accidentals();
                    result = fx.executeMenuItem(12106);
                    fx.setCurERegion(new ERegion());
                } else {
                    result = fx.executeMenuItem(33000);
                    result = fx.executeMenuItem(10515);
                    result = fx.executeMenuItem(12122);
                    if (noAccidentals)
                        result = fx.executeMenuItem(12120);
                    result = fx.executeMenuItem(12106);
                    fx.setCurERegion(new ERegion());
                }
            } else { // Macintosh
                if (version.GE(Version.FIN_2014)) {
                    // On the Mac, menu commands are identified by four-character codes converted
                    // by Pdk rather than by numeric IDs.
                    result = fx.executeMenuItem(Pdk.fourCharCode("TOSe"));
                    result = fx.executeMenuItem(Pdk.fourCharCode("sall"));
                    result = fx.executeMenuItem(Pdk.fourCharCode("MUTi"));
                    if (!noAccidentals)
                        fx.checkFin2012Accidentals();
                    result = fx.executeMenuItem(Pdk.fourCharCode("MSpN"));
                    fx.setCurERegion(new ERegion());
                } else {
                    result = fx.executeMenuItem(Pdk.fourCharCode("TOSe"));
                    result = fx.executeMenuItem(Pdk.fourCharCode("sall"));
                    result = fx.executeMenuItem(Pdk.fourCharCode("MUTi"));
                    if (noAccidentals)
                        result = fx.executeMenuItem(Pdk.fourCharCode("MUAc"));
                    result = fx.executeMenuItem(Pdk.fourCharCode("MSpN"));
                    fx.setCurERegion(new ERegion());
                }
            }

            // Layout is updated once after the whole command sequence, for every platform and
            // version.
            fx.updateLayout((short) 0, false);
            return result;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml applyNoteSpacing");
        }
    }

    /**
     * Apply playback settings for the inputted document.
     */
    private void applyPlayback() {
        // Versions before 2012 keep their playback settings, and nothing changes when no
        // instrument sound was counted.
        try {
            if (version.LT(Version.FIN_2012)) {
                return;
            }

            // Any virtual instrument forces playback system 4 with sounds reset.
            if (instrumentSoundCount > 0) {
                if (virtualInstrumentCount > 0)
                    fx.setPlaybackSystem((short) 4, true);
                else {
                    short defaultPlaybackSystem = fx.getPlaybackSystem();
                    // A default playback system of 0 leaves playback untouched.
                    if (defaultPlaybackSystem == 0)
                        return;

                    boolean resetSounds = true;
                    // Sounds are kept when some part uses zero-based channel 9, or when at least
                    // half the parts have channels and the default system is not 4. For example, 3
                    // of 5 parts gives 6 ≥ 5, so sounds are kept. Otherwise the default system is
                    // applied again with a reset.
                    if (anyGmPercussionChannel || (partsWithChannels * 2 >= parts && defaultPlaybackSystem != 4))
                        resetSounds = false;
                    fx.setPlaybackSystem(defaultPlaybackSystem, resetSounds);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml applyPlayback");
        }
    }

    /**
     * When a flagged grace note without a slash was imported and formatting is not restricted, the
     * document option that slashes flagged grace notes is turned off if it was on.
     */
    private void applyGraceNoteSettings() {
        try {
            if (unslashedFlaggedGraceNotePresent && !restrictFormatting) {
                if (version.GE(Version.FIN_26_2)) {
                    GraceNotePrefs graceNotePrefs = new GraceNotePrefs(fx, version);
                    boolean ok = graceNotePrefs.load();
                    if (ok && graceNotePrefs.isSlashFlaggedGraceNotes()) {
                        graceNotePrefs.setSlashFlaggedGraceNotes(false);
                        graceNotePrefs.save();
                    }
                } else {
                    Settings44 s44 = new Settings44(fx);
                    boolean ok = s44.load();
                    if (ok && s44.isGraceAlwaysSlash()) {
                        s44.setGraceAlwaysSlash(false);
                        s44.save();
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml applyGraceNoteSettings");
        }
    }

    /**
     * Writes the most common dash and space lengths from the polls as the document's smart-shape
     * dash values; with no votes in either poll it returns at once.
     */
    private void applySmartShapeSettings() {
        try {
            String dashLengthWinner = dashLengthPoll.getWinner();
            String spaceLengthWinner = spaceLengthPoll.getWinner();

            if (dashLengthWinner.length() <= 0 && spaceLengthWinner.length() <= 0)
                return;

            double dashLength = 0.0;
            double spaceLength = 0.0;

            // A winner that fails to parse counts as 0 and is then not written.
            if (dashLengthWinner.length() > 0) {
                try {
                    dashLength = Double.parseDouble(dashLengthWinner);
                } catch (NumberFormatException e) {
                    dashLength = 0.0;
                }
            }
            if (spaceLengthWinner.length() > 0) {
                try {
                    spaceLength = Double.parseDouble(spaceLengthWinner);
                } catch (NumberFormatException e) {
                    spaceLength = 0.0;
                }
            }

            // Lengths are scaled by 2.4 into EVPUs and rounded: a winning dash length of "7.5"
            // gives 18, while "0.1" gives 0 and is skipped. Only positive results are written.
            int dashLengthEvpus = (int) Math.round(dashLength * 2.4);
            int spaceLengthEvpus = (int) Math.round(spaceLength * 2.4);

            if (dashLengthEvpus <= 0 && spaceLengthEvpus <= 0)
                return;

            if (version.GE(Version.FIN_26_2)) {
                SmartShapePrefs smartShapePrefs = new SmartShapePrefs(fx, version);
                if (smartShapePrefs.load()) {
                    if (dashLengthEvpus > 0)
                        smartShapePrefs.setSmartDashOn(dashLengthEvpus);
                    if (spaceLengthEvpus > 0)
                        smartShapePrefs.setSmartDashOff(spaceLengthEvpus);
                    smartShapePrefs.save();
                }
            } else {
                // Before 26.2 the dash values live in field-info record 12, with the dash at
                // four-byte index 0 and the space at index 2.
                FieldInfo fi12 = new FieldInfo(fx);
                boolean ok = fi12.load((short) 12); // Dash Settings
                if (ok) {
                    if (dashLengthEvpus > 0)
                        fi12.setFourbyteValue(0, dashLengthEvpus);
                    if (spaceLengthEvpus > 0)
                        fi12.setFourbyteValue(2, spaceLengthEvpus);
                    fi12.save();
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml applySmartShapeSettings");
        }
    }

    /**
     * Check whether we should use measure number regions in our Finale document. We do so when
     * all existing regions use base 10 numbering, the non-implicit measures are numbered
     * consecutively, and at least half of the measures are not implicit.
     * 
     * @param measureList NodeList of measures
     * @return whether we should use measure number regions in the Finale document
     */
    private boolean checkRegions(NodeList measureList) {
        // Numbering regions must exist and all use base 10. Each non-implicit measure needs a
        // number; it must follow the last one by exactly 1, or after an implicit measure by at
        // least 1. Example: measures implicit, 1, 2, 3 give 3 non-implicit of 4, and 6 ≥ 4 returns
        // true; numbers 1 then 3 with no implicit measure between return false.
        try {
            int len = measureList.getLength();
            MeasureNumbering numbering = new MeasureNumbering(fx, version);
            numbering.initialize(len);
            if (numbering.getRegionCount() == 0)
                return false;
            for (int i = 0; i < numbering.getRegionCount(); i++)
                if (numbering.getBase(i) != 10)
                    return false;

            // firstNumber lets the first non-implicit measure start at any number; lastNumber
            // ignores implicit measures.
            boolean firstNumber = true;
            boolean wasImplicit = false;
            int lastNumber = 0;
            int nonImplicit = 0;
            for (int i = 0; i < len; i++) {
                Element measure = (Element) measureList.item(i);
                boolean implicit = measure.getAttribute("implicit").equals("yes");
                int number = DomTools.getIntAttribute(measure, "number", -1);
                if (!implicit) {
                    nonImplicit++;
                    if (number < 0)
                        return false; // unnumbered measure
                    if (firstNumber)
                        firstNumber = false;
                    else if (wasImplicit) {
                        if (number < lastNumber + 1) {
                            return false; // measure numbering goes backwards
                        }
                    } else if (number != lastNumber + 1)
                        return false;
                    lastNumber = number;
                }
                wasImplicit = implicit;
            }
            // Half or more of the measures must be non-implicit: 2 of 4 passes, 1 of 3 fails.
            return nonImplicit * 2 >= len;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml checkRegions");
        }
    }

    /**
     * Cleanup after reading.
     */
    private void cleanup() {
        // Empties the maps and static caches filled during the import and drops the part, group,
        // layer and beat map references so they can be reclaimed. The loops rely on parts, groups
        // and measures still matching their arrays' sizes.
        try {
            // Delete all our arrays, hashmaps, etc.
            articulations.clear();
            textExpressions.clear();
            customLines.clear();
            staffStyles.clear();
            chords.clear();
            layout.getStaffSets().clear();
            layout.getInputPages().clear();
            InputGraphic.clear();
            InputStaffList.clear();
            InputText.clear();
            lyricNoExtends.clear();

            linkedPartFiles.clear();

            // Only the slots counted for this import are cleared; the arrays themselves are kept
            // until the next read replaces them.
            for (int i = 0; i < parts; i++)
                xmlParts[i] = null;

            for (int i = 0; i < groups; i++)
                groupData[i] = null;

            for (int i = 0; i < fx.getMaxLayers(); i++)
                layerPrefs[i] = null;

            for (int i = 0; i < measures; i++)
                beatMap[i] = null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml cleanup");
        }
    }

    /**
     * Compute the number of staves for a part.
     * 
     * @param part the part to evaluate
     * @return the number of staves for the part
     */
    private short computeStaves(Element part) {
        // Takes the largest staves value anywhere in the part, with a floor of 1: values 1 and 2
        // give 2, and a part with no staves elements or a null part gives 1. Text that is not a
        // number ends the import through a runtime exception.
        try {
            short largest = 1;
            if (part != null) {
                final NodeList allStaves = part.getElementsByTagName("staves");
                final int len = allStaves.getLength();
                for (int i = 0; i < len; i++) {
                    short thisStaves = DomTools.getShortText(allStaves.item(i));
                    if (thisStaves > largest)
                        largest = thisStaves;
                }
            }
            return largest;
        } catch (NumberFormatException e) {
            throw new DoletRuntimeException(e, "FinaleFromXml computeStaves");
        }
    }

    /**
     * Deletes the word extensions of lyrics that were marked as having none.
     */
    private void deleteExtraWordExtensions() {
        try {
            // Runs only when the document uses smart word extensions and the XML did not declare
            // extend unsupported; each recorded lyric deletes its own extension.
            if (smartWordExtensions && !noExtend) {
                final int len = lyricNoExtends.size();
                for (int i = 0; i < len; i++) {
                    LyricNoExtend lyricNoExtend = lyricNoExtends.get(i);
                    lyricNoExtend.deleteExtension(fx, version);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml deleteExtraWordExtensions");
        }
    }

    /**
     * Get the software names from the identification element, separated by spaces.
     * 
     * @return the software name
     */
    private String getSoftware() {
        // Joins the trimmed text of every software element with single spaces, empty ones
        // included. read tests the result with case-sensitive substring checks to recognise the
        // exporting program, and initializeMeasures uses it to decide whether breaks are complete.
        try {
            if (rootIdentification == null)
                return "";

            final NodeList list = rootIdentification.getElementsByTagName("software");
            final StringBuffer softwareText = new StringBuffer();

            for (int i = 0, len = list.getLength(); i < len; i++) {
                Element sw = (Element) list.item(i);
                if (i > 0)
                    softwareText.append(" ");
                softwareText.append(DomTools.getText(sw).trim());
            }
            return softwareText.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml getSoftware");
        }
    }

    /**
     * Get the first non-empty software name.
     * 
     * @return firstSoftware
     */
    private String getFirstSoftware() {
        // Looks up identification again from the root and returns the first non-empty trimmed
        // software text, or an empty string; initializeHeader puts this name into the file
        // description.
        try {
            final Element id = DomTools.getFirstChild(root, "identification", true);
            if (id != null) {
                final NodeList list = id.getElementsByTagName("software");
                String softwareText;
                for (int i = 0, len = list.getLength(); i < len; i++) {
                    Element sw = (Element) list.item(i);
                    softwareText = DomTools.getText(sw).trim();
                    if (softwareText.length() > 0)
                        return softwareText;
                }
                return "";
            }
            return "";
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml getFirstSoftware");
        }
    }

    /**
     * Create a blank stem shape.
     */
    private void createBlankStem() {
        // Creates a new shape record and keeps its cmper only when creation succeeds, so a failure
        // leaves the ID at 0.
        try {
            Shape blankShape = new Shape(fx);
            boolean ok = blankShape.create((short) -1);
            if (ok)
                blankStemID = blankShape.getCmper();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml createBlankStem");
        }
    }

    /**
     * Adjust pages and systems after adding all pages and systems from score and parts.
     */
    private void adjustInputPages() {
        // Each page is adjusted against the first non-blank page after it. When every later page
        // is blank, the last of them is passed; the final page receives null.
        try {
            ArrayList<InputPage> inputPages = layout.getInputPages();
            for (short i = 0; i < inputPages.size(); i++) {
                InputPage inputPage = inputPages.get(i);
                InputPage nextPage = null;
                for (int nextPageIndex = i + 1; nextPageIndex < inputPages.size(); nextPageIndex++) {
                    nextPage = inputPages.get(nextPageIndex);
                    if (!nextPage.isBlankPage())
                        break;
                }
                inputPage.adjustSystemsAndPages(nextPage);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml adjustInputPages");
        }
    }

    /**
     * Create staff sets for parts.
     */
    private void createStaffSets() {
        // Staff set 0 is never created here, and a layout with at most one set is left alone.
        // Later sets are created only when they differ from the global settings. A set that
        // creates enductions has the staff system spec with the same index marked for line
        // percentage.
        try {
            ArrayList<StaffSet> staffSets = layout.getStaffSets();
            int staffSetsSize = staffSets.size();
            if (staffSetsSize <= 1)
                return;

            fx.updateLayout((short) 0, false);
            GroupSpec.countAll(fx, version);
            new GroupSpec(fx, version);
            // The loop index doubles as the staff system spec number loaded for enductions.
            for (short i = 1; i < staffSetsSize; i++) {
                StaffSet staffSet = staffSets.get(i);
                if ((staffSet != null) && (staffSet.isChangedFromGlobal())) {
                    staffSet.create(this);
                }
                // A null staff set neither creates a set nor enductions.
                boolean enductionsCreated = (staffSet != null) && (staffSet.createEnductions());
                if (enductionsCreated) {
                    StaffSystemSpec ss = new StaffSystemSpec(fx, version);
                    boolean ssOk = ss.load(i);
                    if (ssOk) {
                        ss.setLinePerc(true);
                        ss.save();
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml createStaffSets");
        }
    }

    /**
     * Initialize articulations map.
     */
    private void initializeArticulations() {
        // Walks every articulation definition by cmper, loading each into an Articulation built
        // against the parsed document, until next reports no more.
        try {
            articulations.clear();

            short cmper = 0;
            boolean done = false;

            ArticulationDefinition articulationDef = new ArticulationDefinition(fx, version);

            while (!done) {
                boolean result = articulationDef.next(cmper);
                if (!result) {
                    done = true;
                    continue;
                }

                cmper = articulationDef.getCmper();
                Articulation artic = new Articulation(fx, version);
                artic.loadFromFinale(doc, cmper, null);
                // Only articulations whose flipped form has the same name
                // and which are not copied horizontally are mapped
                if ((artic.getMainElement() != null) && (artic.getFlippedElement() != null)
                        && (artic.getMainName().length() > 0) && (artic.getFlippedName().length() > 0)
                        && artic.getMainName().equals(artic.getFlippedName())
                        && !artic.isCopyHorizontal()) {

                    // On a name clash, the existing entry stays only when it is preferred for
                    // import over the new one. doPut also decides whether the new articulation's
                    // variant names may overwrite existing keys.
                    Articulation oldArtic = articulations.get(artic.getMainName());
                    boolean doPut = (oldArtic == null);
                    if (!doPut)
                        doPut = !oldArtic.isPreferredForImportOver(artic);
                    if (doPut)
                        articulations.put(artic.getMainName(), artic);

                    if (artic.hasVariantNames())
                        addVariantNames(artic, doPut);
                }
            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeArticulations");
        }
    }
    
    // The map of custom line definitions appearing in the score
    private final StringIntHashMap customLines = new StringIntHashMap();
    
    StringIntHashMap getCustomLines() {
        return customLines;
    }

    // Map of all staff styles that have friendly names

    private final StringIntHashMap staffStyles = new StringIntHashMap();

    StringIntHashMap getStaffStyles() {
        return staffStyles;
    }

    /**
     * Votes are counted only for MusicXML 3.0 and later (importVersion ≥ 30), and only for
     * attributes actually present, so missing attributes never vote.
     */
    void addDashSpaceLengthVotes(Element element) {
        try {
            if (this.importVersion >= 30) {
                if (element.hasAttribute("dash-length"))
                    dashLengthPoll.addVote(element.getAttribute("dash-length"));
                if (element.hasAttribute("space-length"))
                    spaceLengthPoll.addVote(element.getAttribute("space-length"));
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml addDashSpaceLengthVotes");
        }
    }

    /**
     * Resets the line map and pedal state, then reads the glissando, tab slide and guitar bend
     * style IDs from the version's preference record before walking every custom line definition.
     */
    private void initializeCustomLines() {
        try {
            customLines.clear();
            PedalLine.reset();

            // If the preference record fails to load, the three IDs and the SmartShape copies keep
            // their previous values.
            if (version.GE(Version.FIN_26_2)) {
                SmartShapePrefs smartShapePrefs = new SmartShapePrefs(fx, version);
                if (smartShapePrefs.load()) {
                    glissandoLineID = smartShapePrefs.getSsLineStyleCmp_Glissando();
                    tabSlideLineID = smartShapePrefs.getSsLineStyleCmp_TabSlide();
                    guitarBendLineID = smartShapePrefs.getSsLineStyleCmp_TabBendCurve();

                    SmartShape.setGlissandoLineID(glissandoLineID);
                    SmartShape.setTabSlideLineID(tabSlideLineID);
                    SmartShape.setGuitarBendLineID(guitarBendLineID);
                }
            } else {
                Settings92 s92 = new Settings92(fx);
                boolean ok = s92.load();
                if (ok) {
                    glissandoLineID = s92.getGlissandoStyle();
                    tabSlideLineID = s92.getTabSlideStyle();
                    guitarBendLineID = s92.getGuitarBendStyle();

                    SmartShape.setGlissandoLineID(glissandoLineID);
                    SmartShape.setTabSlideLineID(tabSlideLineID);
                    SmartShape.setGuitarBendLineID(guitarBendLineID);
                }
            }

            // Both cursors start at 0; next advances them, and only cmper is fed back from the
            // loaded definition.
            short cmper = 0;
            short inci = 0;

            CustomLineDefinition lineDefinition = new CustomLineDefinition(fx, version);
            PedalLine pedalLine = new PedalLine(fx);

            boolean ok = true;
            while (ok) {
                ok = lineDefinition.next(cmper, inci);
                if (!ok)
                    break;
                // Named lines go into the map. A name matching one of the known styles also sets
                // that ID, but only the first time; hammer-on and pull-off match by prefix.
                cmper = lineDefinition.getCmper();
                String name = lineDefinition.getName(this, doc);
                if (name.length() > 0) {
                    customLines.put(name, cmper);
                    if (name.equals("bracket-solid-start-none-stop-none")) {
                        if (solidLineID == 0)
                            solidLineID = cmper;
                    } else if (name.equals("dashes")) {
                        if (dashedLineID == 0)
                            dashedLineID = cmper;
                    } else if (name.equals("bracket-wavy-start-none-stop-none")) {
                        if (wavyLineID == 0)
                            wavyLineID = cmper;
                    } else if (name.equals("bracket-dotted-start-none-stop-none")) {
                        if (dottedLineID == 0)
                            dottedLineID = cmper;
                    } else if (name.indexOf("hammer-on") == 0) {
                        if (hammerOnID == 0)
                            hammerOnID = cmper;
                    } else if (name.indexOf("pull-off") == 0) {
                        if (pullOffID == 0)
                            pullOffID = cmper;
                    } else if (name.equals("bracket-solid-start-up-stop-none")) {
                        if (pedalStartLineID == 0)
                            pedalStartLineID = cmper;
                    } else if (name.equals("bracket-solid-start-up-stop-up")) {
                        if (pedalStartStopLineID == 0)
                            pedalStartStopLineID = cmper;
                    }
                } else if (pedalLine.evaluate(lineDefinition)) {
                    // Unnamed lines are tested as pedal lines. A start type of 2 with end type 3
                    // supplies the change-stop ID, and with end type 0 the change ID.
                    if (pedalLine.getLineStartType() == 2) {
                        if (pedalLine.getLineEndType() == 3) {
                            if (pedalChangeStopLineID == 0)
                                pedalChangeStopLineID = cmper;
                        } else if (pedalLine.getLineEndType() == 0) {
                            if (pedalChangeLineID == 0)
                                pedalChangeLineID = cmper;
                        }
                    }
                }
                // When the walk reaches the glissando or tab slide style, its XML line type is
                // recorded, and for glissando also its trimmed centre text.
                if (cmper == glissandoLineID) {
                    glissandoLineType = lineDefinition.getXmlLineType();
                    glissandoLineText = lineDefinition.getCenterFullText().trim();
                }
                if (cmper == tabSlideLineID)
                    tabSlideLineType = lineDefinition.getXmlLineType();
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeCustomLines");
        }
    }
    
    // The map of text expression definitions appearing in the score
    private final StringIntHashMap textExpressions = new StringIntHashMap();
    
    StringIntHashMap getTextExpressions() {
        return textExpressions;
    }
    
    boolean isAllSystemBreaksPresent() {
        return allSystemBreaksPresent;
    }

    boolean isAllPageBreaksPresent() {
        return allPageBreaksPresent;
    }

    boolean isWavyLinesAlwaysStop() {
        return wavyLinesAlwaysStop;
    }

    MassEdit getMassEdit() {
        return massEdit;
    }

    void addLyricNoExtend(LyricNoExtend lyricNoExtend) {
        lyricNoExtends.add(lyricNoExtend);
    }

    /**
     * Returns the symbol for the accidental in the percussion accidental font. The font's number
     * is resolved only when a symbol above 0 is found and the number is still negative, as set
     * when the font was not found at load time.
     */
    int getPercussionAccidentalChar(String xmlAccidental) {
        try {
            PercussionFont pf = PercussionFont.getFont(percAcciFont.getFontName());
            int symbol = pf.getAcciSymbol(xmlAccidental);
            // Resolve the font number once a symbol is actually used
            if (symbol > 0 && percAcciFont.getFont() < 0)
                percAcciFont.setFont(FontInfo.fontNameToNum(fx, version, percAcciFont.getFontName()));
            return symbol;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml getPercussionAccidentalChar");
        }
    }

    /**
     * Returns 0 when no preferred SMuFL font is set or the font is not found. A non-empty glyph
     * name takes precedence over the accidental name.
     */
    int getSmuflAccidentalChar(String xmlAccidental, String smuflGlyph) {
        try {
            int symbol = 0;
            String smuflFont = MusicFont.getPreferredSmuflFont();
            if (!smuflFont.isEmpty()) {
                FinaleFont mf = FinaleFont.findFont(smuflFont, true, false);
                if (mf != null) {
                    if (smuflGlyph.isEmpty())
                        symbol = mf.getAcciSymbol(xmlAccidental);
                    else
                        symbol = mf.getSmuflSymbol(smuflGlyph);
                }
            }
            return symbol;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml getSmuflAccidentalChar");
        }
    }

    /**
     * Maps solid, dashed, wavy and dotted to the IDs found by initializeCustomLines; any other
     * style, or a style whose ID is still 0, gives 0.
     */
    short getLineID(String lineStyle) {
        try {
            if (lineStyle.equals("solid")) {
                if (solidLineID > 0)
                    return solidLineID;
                return 0;
            }
            if (lineStyle.equals("dashed")) {
                if (dashedLineID > 0)
                    return dashedLineID;
                return 0;
            }
            if (lineStyle.equals("wavy")) {
                if (wavyLineID > 0)
                    return wavyLineID;
                return 0;
            }
            if (!lineStyle.equals("dotted") || dottedLineID <= 0)
                return 0;
            return dottedLineID;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml getLineID");
        }
    }

    /**
     * Builds a map key such as "glissando-wavy", or "glissando-solid-gliss." when text is given,
     * and returns the custom line mapped to it, narrowed to short.
     */
    short getGlissandoLineID(String lineType, String lineText) {
        try {
            String lineName = "glissando-" + lineType;
            if (lineText.length() > 0)
                lineName = lineName + "-" + lineText.trim();
            return (short) customLines.get(lineName);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml getGlissandoLineID");
        }
    }

    /**
     * Walks the root's direct child elements and turns each credit into a page graphic or page
     * text.
     */
    private void initializeCredits() {
        try {
            final NodeList children = root.getChildNodes();
            int creditCount = 0;
            for (int i = 0, len = children.getLength(); i < len; i++) {
                Node n = children.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) n;
                    if (e.getTagName().equals("credit")) {
                        // Only the first credit deletes all single-page text and graphics, so a
                        // score without credits keeps what the document already had.
                        if (creditCount == 0) {
                            PageText.deleteAllSinglePage(fx, version);
                            PageGraphic.deleteAllSinglePage(fx, version);
                        }
                        creditCount++;

                        // Credits without a page attribute go to page 1; an image credit becomes a
                        // page graphic and any other becomes text.
                        final short page = DomTools.getShortAttribute(e, "page", (short) 1);
                        Element creditImage = DomTools.getFirstChild(e, "credit-image");
                        if (creditImage != null) {
                            InputGraphic ig = new InputGraphic(creditImage, this, fx, version);
                            ig.createPageGraphic(page);
                        } else {
                            InputText it = new InputText(e, this, fx, version);
                            it.createAllText();
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeCredits");
        }
    }

    /**
     * Only text credits are adjusted for the part in view; image credits are skipped.
     */
    private void adjustCreditsForPart(Element partRoot) {
        try {
            final NodeList children = partRoot.getChildNodes();
            for (int i = 0, len = children.getLength(); i < len; i++) {
                Node n = children.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) n;
                    if (e.getTagName().equals("credit")) {
                        Element creditImage = DomTools.getFirstChild(e, "credit-image");
                        if (creditImage == null) {
                            InputText it = new InputText(e, this, fx, version);
                            it.adjustCreditForPart();
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml adjustCreditsForPart");
        }
    }

    /**
     * Score defaults load into the layout even under restricted formatting, with the flag passed
     * along; font changes only propagate when formatting is not restricted.
     */
    private void initializeDefaults() {
        try {
            Element defaults = DomTools.getFirstChild(root, "defaults");
            if (defaults != null)
                layout.loadFromScoreDefaults(defaults, restrictFormatting);

            // The word font from defaults replaces the font, size and style of the text, group
            // name, repeat and staff name fonts, each aspect only when it changed.
            if (defaults != null && !restrictFormatting) {
                if (layout.isWordFontNumChanged()) {
                    textFont.setFont(layout.getWordFont().getFont());
                    textFont.setFontName(layout.getWordFont().getFontName());
                    groupNameFont.setFont(layout.getWordFont().getFont());
                    groupNameFont.setFontName(layout.getWordFont().getFontName());
                    repeatFont.setFont(layout.getWordFont().getFont());
                    repeatFont.setFontName(layout.getWordFont().getFontName());
                    staffNameFont.setFont(layout.getWordFont().getFont());
                    staffNameFont.setFontName(layout.getWordFont().getFontName());
                }

                if (layout.isWordFontSizeChanged()) {
                    textFont.setSize(layout.getWordFont().getSize());
                    groupNameFont.setSize(layout.getWordFont().getSize());
                    repeatFont.setSize(layout.getWordFont().getSize());
                    staffNameFont.setSize(layout.getWordFont().getSize());
                }

                if (layout.isWordFontEfxChanged()) {
                    textFont.setEfx(layout.getWordFont().getEfx());
                    groupNameFont.setEfx(layout.getWordFont().getEfx());
                    repeatFont.setEfx(layout.getWordFont().getEfx());
                    staffNameFont.setEfx(layout.getWordFont().getEfx());
                }

                if (layout.isMusicFontNumChanged()) {
                    // reset document font list
                    FontInfo.initializeDocumentFonts(fx, version);
                    // reset preferences to get new music font number
                    initializeMusicFontPrefs();
                }

            } else {
                // Without defaults, or under restricted formatting, the layout takes its font
                // settings from the document instead.
                layout.loadFontSettings();
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeDefaults");
        }
    }

    /**
     * Under restricted formatting the global instrument list is loaded with null defaults.
     */
    private void initializeGlobalInstrumentList() {
        try {
            Element defaults = restrictFormatting ? null : DomTools.getFirstChild(root, "defaults");
            layout.loadGlobalInstrumentList(defaults);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeGlobalInstrumentList");
        }
    }

    /**
     * Loads the music, articulation and percussion fonts from their preference slots, and records
     * the music font name as FontInfo's default when it is non-empty.
     */
    private void initializeMusicFontPrefs() {
        try {
            musicFont.load((short) 0);
            articulationFont.load((short) 27);

            if (musicFont.getFontName().length() > 0)
                FontInfo.setDefaultMusicFontName(musicFont.getFontName());

            // An articulation font that is not a music font is replaced by the slot 0 font.
            if (!FontInfo.isMusicFont(fx, articulationFont.getFontName()))
                articulationFont.load((short) 0);

            percNoteFont.load((short) 24);
            percAcciFont.load((short) 19);

            // Each percussion font name is replaced by the matching percussion font, and its
            // number is set from the document font list, or -1 when the font is not found.
            percNoteFont.setFontName(FinaleFont.matchingPercussionFont(fx, percNoteFont.getFontName()));
            percAcciFont.setFontName(FinaleFont.matchingPercussionFont(fx, percAcciFont.getFontName()));

            FontInfo fn = FontInfo.findFont(fx, version, percNoteFont.getFontName());
            if (fn != null)
                percNoteFont.setFont(fn.getCmper());
            else
                percNoteFont.setFont((short) -1);
            fn = FontInfo.findFont(fx, version, percAcciFont.getFontName());
            if (fn != null)
                percAcciFont.setFont(fn.getCmper());
            else
                percAcciFont.setFont((short) -1);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeMusicFontPrefs");
        }
    }

    /**
     * Before 25.3 no SMuFL font is preferred. From 25.3, three system fonts are checked: a
     * handwritten music font picks the third font if installed. Otherwise the first wins when the
     * second is absent or the music font is the first itself. Failing that, the second and then
     * the third fill in if present.
     */
    private void initializePreferredSmuflFont() {
        try {
            String preferredSmuflFont = "";
            if (version.GE(Version.FIN_25_3)) {
                boolean finaleMaestroPresent = fx.doesFontExistOnSystem("FinaleMaestro");
                boolean bravuraPresent = fx.doesFontExistOnSystem("Bravura");
                boolean petalumaPresent = fx.doesFontExistOnSystem("Petaluma");
                String musicFontName = musicFont.getFontName();
                if (MusicFont.isHandwrittenFont(musicFontName) && petalumaPresent)
                    preferredSmuflFont = "Petaluma";
                else if (finaleMaestroPresent
                        && (!bravuraPresent || musicFontName.equals("FinaleMaestro")))
                    preferredSmuflFont = "FinaleMaestro";

                if (bravuraPresent && preferredSmuflFont.isEmpty())
                    preferredSmuflFont = "Bravura";
                if (petalumaPresent && preferredSmuflFont.isEmpty())
                    preferredSmuflFont = "Petaluma";
            }
            MusicFont.setPreferredSmuflFont(preferredSmuflFont);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializePreferredSmuflFont");
        }
    }

    /**
     * Turn on the recalculation preferences needed for import, and locate the Finale temp
     * directory (path 10 on the Mac, 9 otherwise).
     */
    private void initializeProgramPrefs() {
        // Reads the general preferences, forces on every recalculation option that was off
        // (remembering which), and locates the temp directory.
        String tempPath = "";

        try {
            // Get general preferences

            generalPrefs.load();

            // Set automatic update layout, measure recalculation, and system
            // layout recalculation flags. The original values are restored
            // at the end of read()
            aulWasOff = !generalPrefs.isRecalcAuto();
            recalcMeasuresWasOff = !generalPrefs.isRecalcMeasures();
            recalcRespaceMeasWasOff = !generalPrefs.isRecalcRespaceMeas();
            recalcSystemsWasOff = !generalPrefs.isRecalcSystems();
            retainLocksWasOff = !generalPrefs.isRecalcRetainFrozenMeasures();
            // Preferences are saved only when at least one option had to change.
            if (aulWasOff || retainLocksWasOff || recalcMeasuresWasOff || recalcRespaceMeasWasOff || recalcSystemsWasOff) {
                if (aulWasOff)
                    generalPrefs.setRecalcAuto(true);
                if (recalcMeasuresWasOff)
                    generalPrefs.setRecalcMeasures(true);
                if (recalcRespaceMeasWasOff)
                    generalPrefs.setRecalcRespaceMeas(true);
                if (recalcSystemsWasOff)
                    generalPrefs.setRecalcSystems(true);
                if (retainLocksWasOff)
                    generalPrefs.setRecalcRetainFrozenMeasures(true);
                generalPrefs.save();
            }

            // Locate the temp directory
            short whichPath = platform.equals("Mac") ? (short) 10 : (short) 9;
            // Path 10 is used when the platform is exactly "Mac", path 9 otherwise.
            tempPath = fx.getFinalePath(whichPath);
            if (tempPath != null)
                finaleTempDir = new File(tempPath);
        } catch (Exception e) {
            // Any failure clears the temp directory before the exception is wrapped and rethrown.
            finaleTempDir = null;
            throw new DoletRuntimeException(e, "FinaleFromXml initializeProgramPrefs");
        }
    }

    /**
     * Initialize document preferences.
     */
    private void initializeDocumentPrefs() {
        // Resets static caches, sets the EVPU factor and page scaling, then reads or overrides
        // document preferences. Each block uses the named preference class from 26.2 on and the
        // numbered settings record before it.
        try {
            boolean ok = false;

            // FontInfo and Chord statics must be reset before any font preference below is loaded,
            // so values from an earlier import are not reused.
            FontInfo.resetStatics(fx, version);
            Chord.resetStatics();
            Position.setEvpuFactor(2.4);
            // Page-attached positions and font sizes are at the document's own page scaling, until
            // a MusicXML scaling sets another (Layout.computeFromScaling).
            layout.getScorePageAndSystemScaling(false);
            // Both scaling factors are the page scaling as a fraction: 80 percent gives 0.8.
            Position.setPageScalingFactor(layout.getPageScaling() / 100.0);
            Position.setPageAttachedScalingFactor(layout.getPageScaling() / 100.0);

            // Initialize some default fonts and other settings

            musicCharsPrefs.load();

            // Layers are loaded by zero-based index into the array built in the constructor.
            short len = fx.getMaxLayers();
            for (short i = 0; i < len; i++) {
                layerPrefs[i] = new LayerPrefs(fx, version);
                layerPrefs[i].load(i);
            }

            initializeMusicFontPrefs();

            // Text-based font holders load from their own slots; the chord font is also handed to
            // Harmony.
            textFont.load((short) 8);
            groupNameFont.load((short) 33);
            repeatFont.load((short) 16);
            staffNameFont.load((short) 31);
            chordFont.load((short) 14);
            Harmony.setChordFont(chordFont);

            // Barlines reads its own static settings before any measure is processed.
            Barlines.initializeSettings(fx, version);

            if (version.GE(Version.FIN_26_2)) {
                MiscPrefs miscPrefs = new MiscPrefs(fx, version);
                // A non-zero pickup value is reset to 0 and saved.
                if (miscPrefs.load() && miscPrefs.getPickupValue() != 0) {
                    miscPrefs.setPickupValue(0);
                    miscPrefs.save();
                }
            } else {
                Settings17 s17 = new Settings17(fx);
                if (s17.load() && s17.getPickupMeasure() != 0) {
                    s17.setPickupMeasure((short) 0);
                    s17.save();
                }
            }

            // Clef size and offset values are only read here, not changed; they keep their
            // previous values if loading fails.
            if (version.GE(Version.FIN_26_2)) {
                ClefPrefs clefPrefs = new ClefPrefs(fx, version);
                if (clefPrefs.load()) {
                    clefPercent = clefPrefs.getEndMeasClefPercent();
                    clefOffset = clefPrefs.getEndMeasClefPosAdd();
                }
            } else {
                Settings13 s13 = new Settings13(fx);
                if (s13.load()) {
                    clefPercent = s13.getClefPercent();
                    clefOffset = s13.getClefOffset();
                }
            }

            // The flag is cleared only when set, so an unchanged record is not saved.
            if (version.GE(Version.FIN_26_2)) {
                MiscPrefs miscPrefs = new MiscPrefs(fx, version);
                if (miscPrefs.load() && miscPrefs.isShowRepeatsForParts()) {
                    miscPrefs.setShowRepeatsForParts(false);
                    miscPrefs.save();
                }
            } else {
                Settings16 s16 = new Settings16(fx);
                if (s16.load() && s16.isDisplayPartExpressions()) {
                    s16.setDisplayPartExpressions(false);
                    s16.save();
                }
            }

            if (version.GE(Version.FIN_26_2)) {
                TimeSignaturePrefs timeSignaturePrefs = new TimeSignaturePrefs(fx, version);
                ok = timeSignaturePrefs.load();
                if (ok) {
                    abbreviateCommon = timeSignaturePrefs.isTimeSigDoAbrvCommon();
                    abbreviateCut = timeSignaturePrefs.isTimeSigDoAbrvCut();
                }
            } else {
                Settings19 s19 = new Settings19(fx);
                ok = s19.load();
                if (ok) {
                    abbreviateCommon = s19.isAbbrCommon();
                    abbreviateCut = s19.isAbbrCut();
                }
            }

            // Secondary beam separation and beam thickness go into BeamMods statics; before 26.2
            // they come from two separate records.
            if (version.GE(Version.FIN_26_2)) {
                BeamPrefs beamPrefs = new BeamPrefs(fx, version);
                ok = beamPrefs.load();
                if (ok) {
                    BeamMods.setSecondaryBeamSepar(beamPrefs.getBeamSeparation());
                    BeamMods.setBeamThickness(beamPrefs.getBeamWidth());
                }
            } else {
                Settings20 s20 = new Settings20(fx);
                ok = s20.load();
                if (ok)
                    BeamMods.setSecondaryBeamSepar(s20.getBeamSecondarySepar());
                Settings62 s62 = new Settings62(fx);
                ok = s62.load();
                if (ok)
                    BeamMods.setBeamThickness(s62.getBeamThickness());
            }

            // The gap between augmentation dots is served to other classes through
            // getSpaceBetweenDots.
            if (version.GE(Version.FIN_26_2)) {
                AugmentationDotPrefs augmentationDotPrefs = new AugmentationDotPrefs(fx, version);
                ok = augmentationDotPrefs.load();
                if (ok)
                    spaceBetweenDots = augmentationDotPrefs.getDotOffset();
            } else {
                Settings21 s21 = new Settings21(fx);
                ok = s21.load();
                if (ok)
                    spaceBetweenDots = s21.getSpaceBetweenDots();
            }

            // From 2014.5 on, double barlines drawn before key changes are turned off if on.
            if (version.GE(Version.FIN_2014_5)) {
                if (version.GE(Version.FIN_26_2)) {
                    BarlinePrefs barlinePrefs = new BarlinePrefs(fx, version);
                    if (barlinePrefs.load() && barlinePrefs.isDrawDoubleBarlineBeforeKeyChanges()) {
                        barlinePrefs.setDrawDoubleBarlineBeforeKeyChanges(false);
                        barlinePrefs.save();
                    }
                } else {
                    Settings22 s22 = new Settings22(fx);
                    if (s22.load() && s22.isDrawDoubleBarlineBeforeKeyChanges()) {
                        s22.setDrawDoubleBarlineBeforeKeyChanges(false);
                        s22.save();
                    }
                }
            }

            // Before 26.2, rounded enclosure corners and their radius are read only from 25.4 on;
            // older versions keep the defaults.
            if (version.GE(Version.FIN_26_2)) {
                LineCurvePrefs lineCurvePrefs = new LineCurvePrefs(fx, version);
                if (lineCurvePrefs.load()) {
                    enclosureWidth = lineCurvePrefs.getEnclosureWidth();
                    enclosureRoundedCorners = lineCurvePrefs.isRoundEnclosureCorners();
                    enclosureCornerRadius = lineCurvePrefs.getEnclosureCornerRadius();
                }
                LyricPrefs lyricPrefs = new LyricPrefs(fx, version);
                if (lyricPrefs.load())
                    smartWordExtensions = lyricPrefs.isUseSmartWordExtensions();
            } else {
                Settings27 s27 = new Settings27(fx);
                if (s27.load())
                    enclosureWidth = s27.getEnclosureThickness();
                Settings34 s34 = new Settings34(fx);
                boolean s34ok = s34.load();
                if (s34ok) {
                    smartWordExtensions = s34.isSmartWordExtensions();
                    if (version.GE(Version.FIN_25_4)) {
                        enclosureRoundedCorners = s34.isRoundEnclosureCorners();
                        enclosureCornerRadius = s34.getEnclosureCornerRadius();
                    }
                }
            }

            // Fretboard display, style and instrument are remembered, and primary beam spacing is
            // switched on and saved.
            if (version.GE(Version.FIN_26_2)) {
                ChordPrefs chordPrefs = new ChordPrefs(fx, version);
                ok = chordPrefs.load();
                if (ok) {
                    showFretboards = chordPrefs.isShowFretboards();
                    fretStyleID = chordPrefs.getFretStyleID();
                    fretInstID = chordPrefs.getFretInstID();
                }

                BeamPrefs beamPrefs = new BeamPrefs(fx, version);
                ok = beamPrefs.load();
                if (ok) {
                    beamPrefs.setPrimarySpace(true);
                    beamPrefs.save();
                }
            } else {
                Settings41 s41 = new Settings41(fx, version);
                ok = s41.load();
                if (ok) {
                    showFretboards = s41.isShowFretboards();
                    fretStyleID = s41.getFretStyleID();
                    fretInstID = s41.getFretInstID();
                    s41.setPrimarySpace(true);
                    s41.save();
                }
            }
            anyXmlFretboards = false; // Until we find one in XML

            // Engraver slurs are forced on. Repeat bracket text positions are read for Barlines,
            // and bracket ends are anchored to the thin line from 25.1 on (always from 26.2).
            if (version.GE(Version.FIN_26_2)) {
                SmartShapePrefs smartShapePrefs = new SmartShapePrefs(fx, version);
                ok = smartShapePrefs.load();
                if (ok && !smartShapePrefs.isUseEngraverSlurs()) {
                    smartShapePrefs.setUseEngraverSlurs(true);
                    smartShapePrefs.save();
                }
                RepeatPrefs repeatPrefs = new RepeatPrefs(fx, version);
                ok = repeatPrefs.load();
                if (ok) {
                    defaultTextPos = repeatPrefs.getBracketTextHPos();
                    defaultTextLine = repeatPrefs.getBracketTextVPos();
                    if (!repeatPrefs.isBracketEndAnchorThinLine()) {
                        repeatPrefs.setBracketEndAnchorThinLine(true);
                        repeatPrefs.save();
                    }
                }
            } else {
                Settings51 s51 = new Settings51(fx);
                ok = s51.load();
                if (ok && !s51.isEngraverSlur()) {
                    s51.setEngraverSlur(true);
                    s51.save();
                }
                Settings72 s72 = new Settings72(fx, version);
                ok = s72.load();
                if (ok) {
                    defaultTextPos = s72.getTextPos();
                    defaultTextLine = s72.getTextLine();
                    if (version.GE(Version.FIN_25_1) && !s72.isBracketEndAnchorThinLine()) {
                        s72.setBracketEndAnchorThinLine(true);
                        s72.save();
                    }
                }
            }
            // For imports whose software string marks this exporter, chord playback is turned off
            // if on.
            if (importFromSmartMusic) {
                if (version.GE(Version.FIN_26_2)) {
                    ChordPrefs chordPrefs = new ChordPrefs(fx, version);
                    ok = chordPrefs.load();
                    if (ok && chordPrefs.isChordPlayback()) {
                        chordPrefs.setChordPlayback(false);
                        chordPrefs.save();
                    }
                } else {
                    Settings76 s76 = new Settings76(fx);
                    ok = s76.load();
                    if (ok && s76.isChordPlayback()) {
                        s76.setChordPlayback(false);
                        s76.save();
                    }
                }
            }

            tupletPrefs.load();

            // Wedge spread, hook length and line width are copied, and the maximum short hairpin
            // length is set to the long hairpin opening width; if loading fails the defaults
            // become 0.
            if (version.GE(Version.FIN_26_2)) {
                SmartShapePrefs smartShapePrefs = new SmartShapePrefs(fx, version);
                if (smartShapePrefs.load()) {
                    defaultWedgeSpread = smartShapePrefs.getLongHairpinOpeningWidth();
                    defaultHookLength = smartShapePrefs.getHookLength();
                    defaultLineThickness = smartShapePrefs.getSmartLineWidth();
                    defaultDashLength = smartShapePrefs.getSmartDashOn() * 64;
                    defaultDashSpace = smartShapePrefs.getSmartDashOff() * 64;
                    smartShapePrefs.setMaximumShortHairpinLength(defaultWedgeSpread);
                    smartShapePrefs.save();
                } else {
                    defaultWedgeSpread = 0;
                    defaultHookLength = 0;
                    defaultLineThickness = 0;
                    defaultDashLength = 0;
                    defaultDashSpace = 0;
                }
            } else {
                FieldInfo fi = new FieldInfo(fx);
                ok = fi.load((short) 11);
                // The long wedge spread is copied before record 12 is loaded into the same object,
                // so from 25.3 on it can be written into record 12.
                short longWedgeSpread = fi.getValues(0);
                if (ok) {
                    defaultWedgeSpread = longWedgeSpread;
                    defaultHookLength = fi.getValues(2);
                    defaultLineThickness = fi.getValues(4);
                } else {
                    defaultWedgeSpread = 0;
                    defaultHookLength = 0;
                    defaultLineThickness = 0;
                }

                ok = fi.load((short) 12); // Dash Settings
                if (ok) {
                    defaultDashLength = fi.getFourbyteValue(0) * 64;
                    defaultDashSpace = fi.getFourbyteValue(2) * 64;
                    // From 25.3, value slot 5 of record 12 receives the long wedge spread before
                    // saving.
                    if (version.GE(Version.FIN_25_3)) {
                        // In Finale 25.3, the value of the short wedge
                        // spread is stored here
                        fi.setValues(5, longWedgeSpread);
                        fi.save();
                    }
                } else {
                    defaultDashLength = 0;
                    defaultDashSpace = 0;
                }
            }

            // Only the record matching the version is loaded; the other holder stays at its
            // defaults.
            if (version.GE(Version.FIN_26_2))
                mmRestPrefs_26_2.load();
            else
                mmRestPrefs.load();

            // Use centered lyric defaults for MusicXML versions after 1.0
            if (importVersion > 10) {
                if (version.GE(Version.FIN_26_2))
                    LyricPrefs.setCenterDefaults(fx, version);
                else
                    Settings87.setCenterDefaults(fx);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeDocumentPrefs");
        }
    }

    /**
     * Resets swing tempo state, then maps each import-friendly text expression by its text form to
     * its cmper; expressions whose text form is empty are skipped.
     */
    private void initializeExpressions() {
        try {
            textExpressions.clear();
            SwingTempo.reset();

            short cmper = 0;
            TextExpression textExpr = new TextExpression(fx, version);

            boolean result = true;
            while (result) {
                result = textExpr.next(cmper);
                if (!result)
                    break;

                cmper = textExpr.getCmper();
                // Skip expressions that are not suitable for import matching
                if (!textExpr.isImportFriendly(version))
                    continue;

                String mapName = InputText.toString(fx, version, textExpr);
                if (mapName.length() > 0)
                    textExpressions.put(mapName, cmper);
            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeExpressions");
        }
    }

    private void initializeGroups() {
        try {
            Settings79 s79 = new Settings79(fx);
            Settings80 s80 = new Settings80(fx);
            StaffPrefs staffPrefs = new StaffPrefs(fx, version);
            // Both staff preference sources are built, but only the one matching the version is
            // loaded and read below.
            if (version.GE(Version.FIN_26_2))
                staffPrefs.load();
            else {
                s79.load();
                s80.load();
            }

            for (short i = 0; i < groups; i++) {
                // Groups without both start and end slots are skipped, for example a start never
                // closed by a matching stop.
                if (groupData[i].getStartSlot() > 0 && groupData[i].getEndSlot() > 0) {
                    GroupSpec ng = new GroupSpec(fx, version);
                    ng.setStartInst(fx.slotToInst(groupData[i].getStartSlot()));
                    ng.setEndInst(fx.slotToInst(groupData[i].getEndSlot()));
                    ng.setBracID(groupData[i].getBracket());
                    ng.setBarlineStyle(groupData[i].getBarlineStyle());
                    ng.setBracPos(groupData[i].getBracPos());
                    ng.setGroupNameFont(groupNameFont);
                    // Every group spans measures 1 to 32767, and its slots are converted to
                    // instruments through Pdk.
                    ng.setStartMeas((short) 1);
                    ng.setEndMeas((short) (32767));

                    // Sibelius groups, and single-staff groups with a bracket,
                    // show their bracket on single staves
                    if (importFromSibelius || ((ng.getStartInst() == ng.getEndInst()) && (ng.getBracID() > 0)))
                        ng.setBracketOnSingle(true);

                    // A group name or abbreviation gets the document's default name offsets;
                    // without one the offsets are not set.
                    if (groupData[i].getName().length() > 0) {
                        ng.setFullNameText(groupData[i].getName());

                        if (version.GE(Version.FIN_26_2)) {
                            ng.setFullNameXadj(staffPrefs.getGroupNameFullPosHorzOff());
                            ng.setFullNameYadj(staffPrefs.getGroupNameFullPosVertOff());
                        } else {
                            ng.setFullNameXadj(s79.getGroupFullHorizAdjust());
                            ng.setFullNameYadj(s79.getGroupFullVertAdjust());
                        }
                    }
                    if (groupData[i].getAbbreviation().length() > 0) {
                        ng.setAbrvNameText(groupData[i].getAbbreviation());

                        if (version.GE(Version.FIN_26_2)) {
                            ng.setAbrvNameXadj(staffPrefs.getGroupNameAbbrvPosHorzOff());
                            ng.setAbrvNameYadj(staffPrefs.getGroupNameAbbrvPosVertOff());
                        } else {
                            ng.setAbrvNameXadj(s80.getGroupAbrvHorizAdjust());
                            ng.setAbrvNameYadj(s80.getGroupAbrvVertAdjust());
                        }
                    }
                    // Each group is created as a new record; GroupSpec.deleteAll in read has
                    // already removed the old ones.
                    ng.create((short) 0, (short) -1);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeGroups");
        }
    }

    /**
     * Initialize document header information.
     */
    private void initializeHeader() {
        try {
            fullTitle = "";
            fullComposer = "";
            fullCopyright = "";

            // Get the full title
            Element titleNode = DomTools.getFirstChild(root, "movement-title", true);
            if (titleNode != null)
                fullTitle = DomTools.getText(titleNode).trim();
            // A work-title is used only when the root's first child element is work.
            if (fullTitle.length() == 0) {
                Element work = DomTools.getFirstChild(root);
                if (work.getTagName().equals("work")) {
                    titleNode = DomTools.getFirstChild(work, "work-title");
                    if (titleNode != null)
                        fullTitle = DomTools.getText(titleNode).trim();
                }
            }

            // Construct the new description
            String newDescription = "";
            // The description names the first software through a message chosen by whether the
            // application is the full version.
            if (fx.isFullVersion()) {
                Object[] arguments = { firstSoftware };
                newDescription = fx.formatMessage("ImportDolet", arguments);
            } else {
                Object[] arguments = { firstSoftware, fx.getApplication().getName() };
                newDescription = fx.formatMessage("ImportFinale", arguments);
            }

            final Calendar now = Calendar.getInstance();
            boolean noEncodingDate = true;
            String arranger = "", lyricist = "", subtitle = "";

            if (rootIdentification != null) {
                Element creator;

                // Creators are matched by type attribute, and only the first of each type is used.
                creator = DomTools.getFirstWithAttr(rootIdentification, "creator", "type", "composer");
                fullComposer = DomTools.getText(creator).trim();

                creator = DomTools.getFirstWithAttr(rootIdentification, "creator", "type", "arranger");
                arranger = DomTools.getText(creator).trim();

                creator = DomTools.getFirstWithAttr(rootIdentification, "creator", "type", "lyricist");
                lyricist = DomTools.getText(creator).trim();

                final Element rights = DomTools.getFirstOfAll(rootIdentification, "rights");
                fullCopyright = DomTools.getText(rights).trim();

                // A supports element for beams sets noBeams only when present; otherwise noBeams
                // keeps its value.
                Element beamSupport = DomTools.getFirstWithAttr(rootIdentification, "supports", "element", "beam");
                if (beamSupport != null)
                    noBeams = beamSupport.getAttribute("type").equals("no");

                // Without an accidental supports element, accidentals count as unsupported when
                // the software string marked this exporter.
                Element acciSupport = DomTools.getFirstWithAttr(rootIdentification, "supports", "element", "accidental");
                if (acciSupport != null)
                    noAccidentals = acciSupport.getAttribute("type").equals("no");
                else if (importFromSibelius)
                    noAccidentals = true;

                // Unlike beams, a missing extend supports element resets noExtend to false.
                Element extendSupport = DomTools.getFirstWithAttr(rootIdentification, "supports", "element", "extend");
                if (extendSupport != null)
                    noExtend = extendSupport.getAttribute("type").equals("no");
                else
                    noExtend = false;
            }

            // Search the credits for additional header sources

            final NodeList children = root.getChildNodes();
            for (int i = 0, len = children.getLength(); i < len; i++) {
                Node n = children.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) n;

                    if (e.getTagName().equals("credit")) {
                        final Element firstChild = DomTools.getFirstChild(e);
                        // Only credits whose first child is credit-type count. Each missing title,
                        // composer, arranger, lyricist or rights value takes the first matching
                        // credit, while subtitle takes the last.
                        if (firstChild.getTagName().equals("credit-type")) {
                            String creditType = DomTools.getText(firstChild);
                            if (creditType.equals("title")) {
                                if (fullTitle.length() == 0)
                                    fullTitle = DomTools.getCreditText(e);
                            } else if (creditType.equals("subtitle"))
                                subtitle = DomTools.getCreditText(e);
                            else if (creditType.equals("composer")) {
                                if (fullComposer.length() == 0)
                                    fullComposer = DomTools.getCreditText(e);
                            } else if (creditType.equals("arranger")) {
                                if (arranger.length() == 0)
                                    arranger = DomTools.getCreditText(e);
                            } else if (creditType.equals("lyricist")) {
                                if (lyricist.length() == 0)
                                    lyricist = DomTools.getCreditText(e);
                            } else if (creditType.equals("rights")) {
                                if (fullCopyright.length() == 0)
                                    fullCopyright = DomTools.getCreditText(e);
                            }
                        }
                    }
                }
            }

            // Store them all in the file info
            if (fullTitle.length() > 0) {
                // Each non-empty field goes to its own file info index, with an encoding the
                // charset chooser picks from its characters.
                String encoding = charsetChooser.getEncoding(fullTitle);
                RawText.createFileInfo(fx, version, (short) 1, fullTitle, encoding);
            }
            if (fullComposer.length() > 0) {
                String encoding = charsetChooser.getEncoding(fullComposer);
                RawText.createFileInfo(fx, version, (short) 2, fullComposer, encoding);
            }
            if (fullCopyright.length() > 0) {
                String encoding = charsetChooser.getEncoding(fullCopyright);
                RawText.createFileInfo(fx, version, (short) 3, fullCopyright, encoding);
            }
            if (lyricist.length() > 0) {
                String encoding = charsetChooser.getEncoding(lyricist);
                RawText.createFileInfo(fx, version, (short) 5, lyricist, encoding);
            }
            if (arranger.length() > 0) {
                String encoding = charsetChooser.getEncoding(arranger);
                RawText.createFileInfo(fx, version, (short) 6, arranger, encoding);
            }
            if (subtitle.length() > 0) {
                String encoding = charsetChooser.getEncoding(subtitle);
                RawText.createFileInfo(fx, version, (short) 7, subtitle, encoding);
            }
            // The description is always written, with an empty encoding.
            RawText.createFileInfo(fx, version, (short) 4, newDescription, "");
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeHeader");
        }
    }

    // System number of each measure, filled in when all system breaks are present
    private int[] whichSystem = null;
    /**
     * Counts of time elements with no symbol attribute and with symbol single-number; when
     * single-number wins, time signature positions are changed.
     */
    private int timesigSingleNumber = 0;
    private int timesigNormal = 0;

    /**
     * Set by other classes and passed to the numbering region update at the end of read.
     */
    private boolean measureNumberingOnTop = true;
    private boolean measureNumberingOnBottom = false;

    /**
     * Builds the measure structure from one part. It decides whether breaks are complete, clears
     * measure-level objects and matches the measure count. Per measure it writes key, time, system
     * breaks, barlines, repeats, numbering regions and multimeasure rests. Afterwards it applies
     * settings from polls and counts and freezes the last system.
     */
    private void initializeMeasures(PartFromXml xmlPart) throws DoletCancelledException {
        try {
            // Both flags start false for each import and can only be raised below.
            allSystemBreaksPresent = false;
            allPageBreaksPresent = false;

            // Identifies the newer exporter version from the joined software names.
            boolean dolet2 = software.contains("Dolet for Finale 2");
            boolean hasNewSystemSupports = false, hasNewPageSupports = false;

            // Under restricted formatting the break flags stay false.
            if (!restrictFormatting) {

                if (rootIdentification != null) {
                    final NodeList supportsList = rootIdentification.getElementsByTagName("supports");
                    for (int i = 0, len = supportsList.getLength(); i < len; i++) {
                        Element thisSupports = (Element) supportsList.item(i);
                        String thisSupportsElement = thisSupports.getAttribute("element");
                        String thisSupportsAttribute = thisSupports.getAttribute("attribute");
                        String thisSupportsValue = thisSupports.getAttribute("value");
                        // A supports element for print new-system or new-page with an empty value
                        // or "yes" means the exporter declares such breaks; type "yes" then means
                        // every break is present.
                        if (thisSupportsElement.equals("print")) {
                            if (thisSupportsAttribute.equals("new-system")
                                    && (thisSupportsValue.length() == 0 || thisSupportsValue.equals("yes"))) {
                                hasNewSystemSupports = true;
                                if (thisSupports.getAttribute("type").equals("yes"))
                                    allSystemBreaksPresent = true;
                            }
                            if (thisSupportsAttribute.equals("new-page")
                                    && (thisSupportsValue.length() == 0 || thisSupportsValue.equals("yes"))) {
                                hasNewPageSupports = true;
                                if (thisSupports.getAttribute("type").equals("yes"))
                                    allPageBreaksPresent = true;
                            }
                        }
                    }

                }

                // Without supports elements, decide from the exporting software
                if (!hasNewSystemSupports && !hasNewPageSupports && software.length() > 0) {
                    // Without supports elements, the exporting software decides: some programs
                    // imply both kinds of break are complete, one group only system breaks, and an
                    // older exporter version is not counted.
                    if (software.contains("Finale")) {
                        // Older Dolet for Finale versions are not trusted here
                        if (!software.contains("Dolet for Finale") || dolet2) {
                            allSystemBreaksPresent = true;
                            allPageBreaksPresent = true;
                        }
                    } else if (software.contains("PrintMusic") || software.contains("Allegro")
                            || software.contains("Finale SongWriter") || software.contains("Finale NotePad")) {
                        allSystemBreaksPresent = true;
                        allPageBreaksPresent = true;
                    } else if (software.contains("SharpEye")
                            || software.contains("CapToMusic")
                            || software.toUpperCase().contains("PDFTOMUSIC")
                            || software.contains("Notation Composer")) {
                        allSystemBreaksPresent = true;
                        allPageBreaksPresent = true;
                    } else if (software.toUpperCase().contains("ABC2XML")
                            || software.contains("Neuratron PhotoScore")) {
                        allSystemBreaksPresent = true; // But not page breaks
                    }
                }

            }

            // Wavy lines always stop only when all system breaks are present, except for the newer
            // exporter version.
            wavyLinesAlwaysStop = allSystemBreaksPresent && !dolet2;

            // anyFm records whether a system was frozen, so the last system is frozen too.
            boolean anyFm = false;
            FreezeMeasures fm = new FreezeMeasures(fx);
            // Freezes, multimeasure rests, score expressions, measure text, staff style
            // assignments and all three kinds of lyric text are removed before measures are
            // rebuilt.
            FreezeMeasures.deleteAll(fx);
            MultimeasureRest.deleteAll(fx);
            ScoreExpression.deleteAll(fx, version);
            MeasureText.deleteAll(fx);
            StaffStyleAssign.deleteAll(fx);
            RawText.deleteAll(fx, version, Extag.TX_VERSE_LYRIC);
            RawText.deleteAll(fx, version, Extag.TX_CHORUS_LYRIC);
            RawText.deleteAll(fx, version, Extag.TX_SECTION_LYRIC);
            MeasureSpec lastMeasureSpec = new MeasureSpec(fx, version);

            // Current Finale measure count, before it is matched to the XML.
            short finaleMeasures = fx.countItems((short) 1);

            final NodeList measureElements = xmlPart.getPart().getElementsByTagName("measure");
            // Regions are checked before all but the first are deleted; the first region is reused
            // as the template.
            boolean useRegions = checkRegions(measureElements);
            MeasNumberRegion.deleteAllButFirst(fx, version);
            MeasNumberRegion firstRegion = null, thisRegion = null;
            if (useRegions) {
                firstRegion = new MeasNumberRegion(fx, version);
                boolean ok = firstRegion.next((short) 0);
                if (!ok)
                    useRegions = false;
                else {
                    // The following tags only come into play when we use
                    // regions, so are only set here
                    if (layout.isMultipleRestNumberPresent()) {
                        // The multiple rest numbering and range settings are applied to score and
                        // parts alike.
                        firstRegion.setScoreMmrNumberingForce(layout.isMultipleRestNumberValue());
                        firstRegion.setPartMmrNumberingForce(layout.isMultipleRestNumberValue());
                    }
                    if (layout.isMultipleRestRangePresent()) {
                        firstRegion.setScoreMmrRange(layout.isMultipleRestRangeValue());
                        firstRegion.setPartMmrRange(layout.isMultipleRestRangeValue());
                    }
                }
            }
            // regionCount counts regions opened, and prevEndMeas carries the last closed region's
            // old end into the next copy.
            short regionCount = 0;
            short prevEndMeas = 0;

            MeasureSpec ms = new MeasureSpec(fx, version);
            KeyTime kt = new KeyTime(fx, version);
            // One KeyTime carries key and time state from measure to measure.
            kt.setAbbreviateCommon(abbreviateCommon);
            kt.setAbbreviateCut(abbreviateCut);
            // lastNewSystem is the zero-based index of the last measure with a system print;
            // lastConcertKey and lastKeyless carry the key forward.
            short lastNewSystem = 0;
            short lastConcertKey = 0;
            boolean lastKeyless = false;

            Barlines barlines = new Barlines(fx, version);
            // Repeat bracket text uses the document's default positions read in
            // initializeDocumentPrefs.
            barlines.setTextPos((short) defaultTextPos);
            barlines.setTextLine((short) defaultTextLine);

            // Facing pages are swapped when the first page number is even or the first blank-page
            // count is odd, but not both. Page 2 alone swaps; page 2 with one blank page does not;
            // page 1 with one blank page swaps.
            short xmlMeasures = (short) measureElements.getLength();
            if (!restrictFormatting) {
                // Swap odd and even facing pages if the first page is numbered differently

                Element firstMeasure = null;
                Element print;
                int pageNumber, blankPage;

                if (xmlMeasures > 0)
                    firstMeasure = (Element) measureElements.item(0);
                if (firstMeasure != null) {
                    // Only a print with a page-number above 0 triggers the check.
                    print = DomTools.getFirstChildWithAttr(firstMeasure, "print", "page-number");
                    if (print != null) {
                        pageNumber = DomTools.getIntAttribute(print, "page-number", 0);
                        if (pageNumber > 0) {
                            Element firstBlankPage = DomTools.getFirstChildWithAttr(firstMeasure, "print", "blank-page");
                            blankPage = 0;
                            if (firstBlankPage != null)
                                blankPage = DomTools.getIntAttribute(firstBlankPage, "blank-page", 0);
                            boolean firstPageEven = ((pageNumber % 2) == 0);
                            boolean blankPageOdd = ((blankPage % 2) != 0);
                            if ((firstPageEven || blankPageOdd) && !(firstPageEven && blankPageOdd)) {
                                layout.swapOddEvenFacingPages();
                            }
                        }
                    }
                }
            }

            // Measures are inserted after the last or deleted from the end so the counts match: 10
            // XML against 4 inserts 6, and 4 XML against 10 deletes measures 5 to 10.
            if (xmlMeasures > finaleMeasures)
                fx.insertMeasures(finaleMeasures, (short) (xmlMeasures - finaleMeasures), false);
            else if (xmlMeasures < finaleMeasures)
                fx.deleteMeasures((short) (xmlMeasures + 1), (short) (finaleMeasures - xmlMeasures), false);
            finaleMeasures = xmlMeasures;

            // One entry per 1-based measure, with slot 0 unused.
            whichSystem = new int[finaleMeasures + 1];
            // printSysCount counts measures that began with a system print, plus measure 1.
            int printSysCount = 0;
            timesigSingleNumber = 0;
            timesigNormal = 0;
            int whichSystemCount = 0;

            for (short i = 0; i < xmlMeasures; i++) {
                final Element measure = (Element) measureElements.item(i);
                Element key;
                Element print;
                Element newSystemElement;

                if (i >= finaleMeasures)
                    ms.create((short) -1);
                ms.load((short) (i + 1));
                boolean saveMeasure = false;

                // The first key anywhere in the measure sets its key.
                key = DomTools.getFirstOfAll(measure, "key");
                boolean setKey = key != null;
                if (setKey) {
                    boolean result = kt.createFinaleKey(key);
                    if (result) {
                        // From 2014, a keyless key sets the keyless flag instead of a concert key;
                        // otherwise the concert key accounts for the part's transposition.
                        if (version.GE(Version.FIN_2014) && kt.isKeyless())
                            ms.setKeyless(true);
                        else
                            ms.setKey(kt.getConcertKey(xmlPart.getTransposeKeyOptKeySig()));
                        // keyChange is indexed from 0, so measure 1 is slot 0.
                        keyChange[i] = true;
                        saveMeasure = true;
                    }
                } else if ((i < finaleMeasures) && kt.isValidKey()) {
                    // Without a key element, the previous measure's key, or its keyless state, is
                    // written again once KeyTime holds a valid key.
                    if (version.GE(Version.FIN_2014) && lastKeyless)
                        ms.setKeyless(true);
                    else
                        ms.setKey(lastConcertKey);
                    saveMeasure = true;
                }

                final Element time = DomTools.getFirstOfAll(measure, "time");
                boolean setTime = false;
                final String timeSymbol;
                // Time elements without a symbol count as normal and single-number ones as single;
                // other symbols count toward neither.
                if (time != null) {
                    setTime = kt.createFinaleTime(time);
                    timeSymbol = time.getAttribute("symbol");

                    if (timeSymbol.length() == 0)
                        timesigNormal++;
                    else if (timeSymbol.equals("single-number"))
                        timesigSingleNumber++;
                } else
                    setTime = i < finaleMeasures;
                // Without a time element, the time last held in KeyTime is written again to this
                // measure.
                if (setTime) {
                    ms.setBeats(kt.getBeats());
                    ms.setDivBeat(kt.getDivBeat());
                    ms.setDispBeats(kt.getBeats());
                    ms.setDispDivBeat(kt.getDivBeat());
                    ms.setUseDisplayTimeSig(kt.isUseDisplayTimeSig());
                    ms.setAbbrvTime(kt.isAbbreviate());
                    ms.setAltNumTimeSig(kt.isCompositeBeats());
                    ms.setDisplayAltNumTimeSig(kt.isCompositeBeats());
                    ms.setAltDenTimeSig(kt.isCompositeDivBeat());
                    ms.setDisplayAltDenTimeSig(kt.isCompositeDivBeat());
                    // timeChange marks every measure whose time was written.
                    timeChange[i] = true;
                    saveMeasure = true;
                }

                if (!restrictFormatting) {
                    // A new-page print is looked for first, then a new-system one.
                    print = DomTools.getFirstChildWithAttr(measure, "print", "new-page", "yes");
                    if (print == null)
                        print = DomTools.getFirstChildWithAttr(measure, "print", "new-system", "yes");

                    if (print != null) {
                        printSysCount++;
                        // A system is frozen only past the last break, and only if all breaks are
                        // known present or every measure so far began with a system print.
                        // Example: breaks at indices 0 and 4 freeze measures 1 to 4 and mark them
                        // system 1 when all breaks are present.
                        if (i > lastNewSystem && (allSystemBreaksPresent || printSysCount == i + 1)) {
                            fm.setMeasure((short) (i + 1));
                            fm.create((short) (lastNewSystem + 1));
                            anyFm = true;
                            if (allSystemBreaksPresent) {
                                whichSystemCount++;
                                // whichSystem uses 1-based measures: lastNewSystem + 1 through i
                                // are the measures from the last break up to, but not including,
                                // this one.
                                for (int j = lastNewSystem + 1; j <= i; j++)
                                    whichSystem[j] = whichSystemCount;
                            }
                            // The first measure of the frozen system loses its line break, since
                            // the freeze now defines the system.
                            lastMeasureSpec.load((short) (lastNewSystem + 1));
                            // Clear any line break on the first measure of the frozen system
                            if (lastMeasureSpec.isLineBreak()) {
                                lastMeasureSpec.setLineBreak(false);
                                lastMeasureSpec.save();
                            }
                        } else {
                            // Otherwise mark the line break on this measure
                            ms.setLineBreak(true);
                            // A break that cannot be frozen becomes a line break on this measure.
                            saveMeasure = true;
                        }
                        // Every system print moves lastNewSystem, frozen or not.
                        lastNewSystem = i;
                    } else {
                        // A print carrying any new-system value, or measure 1, still counts; so
                        // printSysCount equals i + 1 only when every measure so far began with
                        // such a print.
                        newSystemElement = DomTools.getFirstChildWithAttr(measure, "print", "new-system");
                        if ((newSystemElement != null) || (i == 0))
                            printSysCount++;
                    }
                } // restrict formatting

                // Barlines may change the measure spec, and the repeats object collects repeat
                // data for later loading.
                boolean saveBarlines = barlines.createForFinale(measure, ms, repeats);
                if (saveBarlines)
                    saveMeasure = true;

                // Repeat data is stored with the 1-based measure number.
                repeats.addData(measure, (short) (i + 1));

                // The spec is saved only when key, time, break or barline data changed it.
                if (saveMeasure)
                    ms.save();

                // Synchronize measure number regions
                if (useRegions) {
                    // An implicit measure closes the open region at this 1-based measure. The next
                    // non-implicit measure opens a region: the first reuses the document's first
                    // region, and later ones copy it, ending where the previous region ended
                    // before being closed.
                    boolean implicit = measure.getAttribute("implicit").equals("yes");
                    if (implicit && thisRegion != null) {
                        prevEndMeas = thisRegion.getEndMeas();
                        thisRegion.setEndMeas((short) (i + 1));
                        thisRegion.save();
                        thisRegion = null;
                    } else if (!implicit && thisRegion == null) {
                        // Copied regions show numbers on their first measures in score and parts.
                        regionCount++;
                        if (regionCount == 1)
                            thisRegion = firstRegion;
                        else {
                            thisRegion = new MeasNumberRegion(fx, version);
                            thisRegion.create((short) -1);
                            thisRegion.copyFrom(firstRegion);
                            thisRegion.setEndMeas(prevEndMeas);
                            thisRegion.setScoreExceptFirstMeas(false);
                            thisRegion.setPartExceptFirstMeas(false);
                        }
                        thisRegion.setStartMeas((short) (i + 1));
                        // The offset is the XML number minus 1: measure number 3 gives 2.
                        short newNumber = DomTools.getShortAttribute(measure, "number");
                        thisRegion.setOffset((short) (newNumber - 1));
                    }
                } // regions check

                // create multimeasure rests
                if (parts == 1) {
                    // Multimeasure rests are created only when the score has a single part.
                    final Element multipleRest = DomTools.getFirstOfAll(measure, "multiple-rest");
                    if (multipleRest != null) {
                        short restSize = DomTools.getShortText(multipleRest);
                        if (restSize > 0) {
                            boolean useSymbols = multipleRest.getAttribute("use-symbols").equals("yes");
                            MultimeasureRest multiRest = new MultimeasureRest(fx);
                            // The rest stops before measure restSize + i + 1: at zero-based index
                            // 4 with a size of 3 it stops before measure 8, covering measures 5 to
                            // 7.
                            multiRest.setStopBefore((short) (restSize + i + 1));
                            // The defaults are different in Finale 26.2 and later,
                            // ensure that we get the right ones.
                            if (version.GE(Version.FIN_26_2))
                                multiRest.copyFrom(mmRestPrefs_26_2);
                            else
                                multiRest.copyFrom(mmRestPrefs);
                            // With symbols the symbol count is size plus 1, otherwise the size
                            // itself; numbering never starts above the size.
                            if (useSymbols) {
                                multiRest.setUseSymbols(true);
                                multiRest.setSymbolMeasures((short) (restSize + 1));
                            } else {
                                multiRest.setUseSymbols(false);
                                multiRest.setSymbolMeasures(restSize);
                            }
                            if (restSize < multiRest.getStartNumbering())
                                multiRest.setStartNumbering(restSize);
                            multiRest.create((short) (i + 1));
                        }
                    }
                }

                // The saved key of this measure becomes the one carried forward to the next.
                if (i < finaleMeasures) {
                    lastConcertKey = ms.getKey();
                    if (version.GE(Version.FIN_2014)) {
                        lastKeyless = ms.isKeyless();
                    }
                }

                // Progress is reported at measures 1, 101, 201 and so on.
                if (i % 100 == 0)
                    massEdit.progress((short) 1, (short) 0, (short) (i + 1), (short) -1);

            }

            // If the XML file did not explicitly call for a final light-heavy barline, turn off the default final barline.
            if (!barlines.getRightBarStyle().equals("light-heavy")) {
                // The final barline preference is turned off only when it is on.
                if (version.GE(Version.FIN_26_2)) {
                    BarlinePrefs barlinePrefs = new BarlinePrefs(fx, version);
                    boolean prefsOK = barlinePrefs.load();
                    if (prefsOK && barlinePrefs.isDrawFinalBarlineOnLastMeas()) {
                        barlinePrefs.setDrawFinalBarlineOnLastMeas(false);
                        barlinePrefs.save();
                    }
                } else {
                    Settings09 s09 = new Settings09(fx);
                    boolean settingsOK = s09.load();
                    if (settingsOK && s09.isFinalBarline()) {
                        s09.setFinalBarline(false);
                        s09.save();
                    }
                }
            }

            if (!restrictFormatting) {
                if (timesigSingleNumber > timesigNormal) {
                    // Most time signatures use the single-number symbol,
                    // so adjust the time signature positions
                    if (version.GE(Version.FIN_26_2)) {
                        TimeSignaturePrefs timeSignaturePrefs = new TimeSignaturePrefs(fx, version);
                        boolean prefsOK = timeSignaturePrefs.load();
                        if (prefsOK) {
                            timeSignaturePrefs.setTimeLowerLift((short) 32767);
                            timeSignaturePrefs.setTimeUpperLift((short) -24);
                            timeSignaturePrefs.setTimeLowerLiftParts((short) 32767);
                            timeSignaturePrefs.setTimeUpperLiftParts((short) -24);
                            timeSignaturePrefs.save();
                        }
                    } else {
                        Settings67 s67 = new Settings67(fx);
                        Settings18 s18 = new Settings18(fx, version);
                        s67.load();
                        s18.load();
                        s67.setTimesigBottomSymbolVertScore((short) 32767);
                        s18.setTimesigTopSymbolVertScore((short) -24);
                        s18.setTimesigBottomSymbolVertPart((short) 32767);
                        s18.setTimesigTopSymbolVertPart((short) -24);
                        s67.save();
                        s18.save();
                    }
                }
                // Back-to-back and wing repeat styles are taken from the barline polls only when a
                // poll was used and its winner differs from the current setting.
                if (barlines.isBackToBackPollUsed() || barlines.isWingPollUsed()) {
                    if (version.GE(Version.FIN_26_2)) {
                        RepeatPrefs repeatPrefs = new RepeatPrefs(fx, version);
                        repeatPrefs.load();
                        boolean needSave = false;
                        if (barlines.isBackToBackPollUsed()) {
                            if (repeatPrefs.getBackToBackStyle() != barlines.getBackToBackPollWinner()) {
                                repeatPrefs.setBackToBackStyle(barlines.getBackToBackPollWinner());
                                needSave = true;
                            }
                        }
                        if (barlines.isWingPollUsed()) {
                            if (repeatPrefs.getWingStyle() != barlines.getWingPollWinner()) {
                                repeatPrefs.setWingStyle(barlines.getWingPollWinner());
                                needSave = true;
                            }
                        }
                        if (needSave)
                            repeatPrefs.save();
                    } else {
                        if (barlines.isBackToBackPollUsed()) {
                            Settings70 s70 = new Settings70(fx);
                            s70.load();
                            if (s70.getRepeatBackToBackStyle() != barlines.getBackToBackPollWinner()) {
                                s70.setRepeatBackToBackStyle(barlines.getBackToBackPollWinner());
                                s70.save();
                            }
                        }
                        if (barlines.isWingPollUsed()) {
                            Settings71 s71 = new Settings71(fx);
                            s71.load();
                            if (s71.getRepeatWingStyle() != barlines.getWingPollWinner()) {
                                s71.setRepeatWingStyle(barlines.getWingPollWinner());
                                s71.save();
                            }
                        }
                    }
                }

                // Closes the last system from the measure after the last break to the end: with 8
                // measures and the last break at index 4, measures 5 to 8 are frozen and, when all
                // breaks are present, given the next system number.
                if ((anyFm || allSystemBreaksPresent) && xmlMeasures > lastNewSystem
                        && (allSystemBreaksPresent || printSysCount == xmlMeasures)) {
                    fm.setMeasure((short) (xmlMeasures + 1));
                    fm.create((short) (lastNewSystem + 1));
                    if (allSystemBreaksPresent) {
                        whichSystemCount++;
                        for (int j = lastNewSystem + 1; j <= xmlMeasures; j++)
                            whichSystem[j] = whichSystemCount;
                    }
                    lastMeasureSpec.load((short) (lastNewSystem + 1));
                    // Clear any line break on the first measure of the frozen system
                    if (lastMeasureSpec.isLineBreak()) {
                        lastMeasureSpec.setLineBreak(false);
                        lastMeasureSpec.save();
                    }
                }
            }
            // Repeats are loaded only after every measure's repeat data has been added.
            repeats.load(this);
            // The region still open at the end is extended to one past the last measure when it
            // ends earlier, then saved.
            if (useRegions && thisRegion != null) {
                if (xmlMeasures > thisRegion.getEndMeas()) {
                    thisRegion.setEndMeas((short) (xmlMeasures + 1));
                }
                thisRegion.save();
            }

        } catch (DoletCancelledException e) {
            throw e;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeMeasures");
        }
    }

    /**
     * Reset per import by initializeOutputChannels and read by applyPlayback.
     */
    private boolean anyGmPercussionChannel = false;
    private short partsWithChannels = 0;

    /**
     * Creates one instrument definition per part, with channel, bank and program from the
     * score-part, routes every staff of the part to it, and creates channel playback data once per
     * channel.
     */
    private void initializeOutputChannels() {
        try {
            anyGmPercussionChannel = false;
            partsWithChannels = 0;

            // Without a part-list nothing is created, and both playback flags stay reset.
            Element partList = DomTools.getFirstChild(root, "part-list");
            if (partList == null)
                return;

            FinaleChannels finaleChannels = new FinaleChannels(fx, version);
            finaleChannels.initialize(false);

            short defaultOC = 0;
            InstDefinitionName.deleteAfter(fx, version, defaultOC);
            InstDefinition.deleteAfter(fx, errorReport, version, defaultOC);
            PlayInst.deleteAfter(fx, version, defaultOC);

            // Prepare the input data structure
            Element[] scoreParts = new Element[parts];
            // The channel map reads each part's score-part element in part order.
            for (int i = 0; i < parts; i++)
                scoreParts[i] = xmlParts[i].getScorePart();

            // Initialize the channel mapper
            InputChannelMap channelMap = new InputChannelMap(fx, version, parts);
            channelMap.initialize(scoreParts);
            // cpSet marks channels 0 to 127 that already have playback data, so only the first
            // part on a channel sets its volume and pan.
            boolean[] cpSet = new boolean[128];
            final String DEFAULT_INST_NAME = "MusicXML Default";

            // partsWithChannels is the number of channels the map reports, compared against parts
            // in applyPlayback.
            partsWithChannels = (short) channelMap.getChannelCount();

            short mpInci = 0;
            int mpIndex = 0;

            for (int i = 0; i < parts; i++) {
                String ocName = "";
                Element instrumentName = DomTools.getFirstOfAll(scoreParts[i], "instrument-name");
                if (instrumentName != null)
                    ocName = DomTools.getText(instrumentName);
                // Parts without an instrument name get "MusicXML Default" and their 1-based
                // number, such as "MusicXML Default 3".
                if (ocName.length() == 0) {
                    ocName = DEFAULT_INST_NAME + ' ' + (i + 1);
                }
                InstDefinitionName ocText = new InstDefinitionName(fx, version);
                ocText.setText(ocName);
                boolean ocTextOK = ocText.create((short) -1);
                // If a name cannot be created, the remaining parts are left without definitions.
                if (!ocTextOK)
                    return; // Nothing more we can do
                short ocCmper = ocText.getCmper();
                InstDefinition instDef = new InstDefinition(fx, errorReport, version);
                boolean ocOK = instDef.load(ocCmper);
                // The map's channel is reduced by 1: channel 10 gives 9, which sets the percussion
                // flag.
                short virtChannel = (short) (channelMap.getVirtualChannel(i) - 1);
                if (virtChannel == 9)
                    anyGmPercussionChannel = true;
                instDef.setVirtChannel(virtChannel);
                short bank = channelMap.getMidiBank(i);
                short program = channelMap.getMidiProgram(i);
                // Programs of 0 or less become 1.
                if (program <= 0)
                    program = 1;
                short patchType = 0;
                if (bank > 0)
                    patchType = 1;
                // A positive bank sets patch type 1 and is stored as (bank - 1) / 128 × 256 +
                // (bank - 1) % 128: bank 130 gives 129, then 1 × 256 + 1 = 257.
                if (bank > 0) {
                    bank--;
                    instDef.setBankData((short) ((bank / 128) * 256 + (bank % 128)));
                } else
                    instDef.setBankData((short) 0);
                // The patch is program - 1 plus 256 for a banked patch: program 1 with a bank
                // gives 256.
                instDef.setPatchAndPatchType((short) ((program - 1) + patchType * 256));
                if (ocOK)
                    ocOK = instDef.save();
                else
                    ocOK = instDef.create(ocCmper);

                // Playback routing uses the value one below the new name's cmper.
                ocCmper--;

                // Each staff of the part is routed on every layer, and for expressions and chords;
                // a failed save or create stops the method.
                for (int j = 0; j < xmlParts[i].getStaves(); j++) {
                    PlayInst playInst = new PlayInst(fx, version);
                    short inst = fx.instToSlot((short) (xmlParts[i].getStartSlot() + j));
                    boolean plOK = playInst.load(inst);
                    for (int k = 0; k < MAX_LAYERS; k++)
                        playInst.setOutputRouteLayer(k, ocCmper);
                    playInst.setOutputRouteExpressions(ocCmper);
                    playInst.setOutputRouteChords(ocCmper);
                    playInst.setEverythingPlays();
                    if (plOK)
                        plOK = playInst.save();
                    else
                        plOK = playInst.create(inst);
                    if (!plOK)
                        return; // Nothing more we can do
                }

                if (virtChannel >= 0 && virtChannel < 128 && !cpSet[virtChannel]) {
                    ChannelPlayData channelPlay = new ChannelPlayData(fx);
                    // Without volume, the volume level is set to 101 with control off; without
                    // pan, the level is 64; reverb is off.
                    if (channelMap.isHasVolume(i)) {
                        channelPlay.setXmlVolume(channelMap.getMidiVolume(i));
                        channelPlay.setVolControlOn(true);
                        channelPlay.setVolControlRelative(true);
                    } else {
                        channelPlay.setVolControlLevel((short) 101);
                    }
                    if (channelMap.isHasPan(i)) {
                        channelPlay.setXmlPan(channelMap.getMidiPan(i));
                        channelPlay.setPanControlOn(true);
                        channelPlay.setPanControlAbsolute(true);
                    } else {
                        channelPlay.setPanControlLevel((short) 64);
                    }
                    channelPlay.setRevControlLevel((short) 0);
                    channelPlay.setRevControlOn(false);
                    channelPlay.setRevControlAbsolute(true);
                    boolean cpOK = channelPlay.create(virtChannel);
                    if (cpOK)
                        cpSet[virtChannel] = true;
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeOutputChannels");
        }
    }

    /**
     * Parses the score parts and initializes global data structures for all parts.
     * 
     * @return -1 if no score part has a matching part; otherwise the first part number that does
     */
    private short initializeParts() {
        try {
            // Get all the score-parts and their corresponding parts
            Element partList = DomTools.getFirstChild(root, "part-list");
            // A missing part-list makes this lookup throw, which read reports as an import error.
            NodeList nodes = partList.getElementsByTagName("score-part");
            parts = (short) nodes.getLength();
            Element scoreParts[] = new Element[parts];
            Element regularParts[] = new Element[parts];
            StringIntHashMap idIndex = new StringIntHashMap();
            idIndex.setUnmappedValue(-1);
            short staves[] = new short[parts];
            xmlParts = new PartFromXml[parts];

            // Determine whether and which part files are linked to.
            firstLinkedPartFileIndex = 0;
            // Score parts are indexed by id so parts can be matched regardless of order.
            for (short i = 0; i < parts; i++) {
                scoreParts[i] = (Element) nodes.item(i);
                String id = scoreParts[i].getAttribute("id");
                idIndex.put(id, i);
                // The link is stored in a Finale processing instruction
                // under the score part element
                ProcessingInstruction pi = DomTools.getFirstProcessingInstruction(scoreParts[i]);
                if (pi != null && pi.getTarget().equals("Finale")) {
                    // After trimming, the processing instruction's first five characters are
                    // dropped, then one pair of surrounding quotes if present.
                    String thisLinkedPartFile = pi.getData().trim().substring(5);
                    if (thisLinkedPartFile.startsWith("\"") && thisLinkedPartFile.endsWith("\"")) {
                        // remove surrounding quotes
                        thisLinkedPartFile = thisLinkedPartFile.substring(1, thisLinkedPartFile.length() - 1);
                    }
                    // Links are stored under 1-based score-part positions.
                    linkedPartFiles.put(i + 1, thisLinkedPartFile);
                    if (firstLinkedPartFileIndex == 0)
                        firstLinkedPartFileIndex = i + 1;
                }
            }
            // Every part element in the document is matched by id.
            nodes = root.getElementsByTagName("part");
            int len = nodes.getLength();
            for (int i = 0; i < len; i++) {
                Element part = (Element) nodes.item(i);
                String id = part.getAttribute("id");
                // Parts whose id matches no score-part are ignored; a score-part without a part
                // keeps a null part and 0 staves.
                int index = idIndex.get(id);
                if (index >= 0) {
                    regularParts[index] = part;
                    staves[index] = computeStaves(part);
                }
            }

            // determine first nonnull part
            short firstPart = -1;

            // Create all the part objects
            for (short i = 0; i < parts; i++) {
                // A PartFromXml is created even for score-parts without a matching part; read only
                // advances progress for those.
                xmlParts[i] = new PartFromXml(fx, staves[i], this, version);
                xmlParts[i].setNumber(i);
                xmlParts[i].setScorePart(scoreParts[i]);
                xmlParts[i].setPart(regularParts[i]);
                xmlParts[i].setTupletPrefs(tupletPrefs);
                // firstPart is the first index with both a score-part and a part; it stays -1 when
                // none match.
                if (firstPart < 0 && scoreParts[i] != null && regularParts[i] != null)
                    firstPart = i;

                // Track the top and bottom parts visible in the first measure
                boolean firstMeasureVisible = xmlParts[i].startsVisible();
                // The top number is set once, at the first visible part; the bottom follows each
                // visible part and ends at the last.
                if (firstMeasureVisible) {
                    firstMeasureBottomPartNumber = i;
                    if (firstMeasureTopPartNumber < 0)
                        firstMeasureTopPartNumber = i;
                }
            }

            // Count the number of groups
            nodes = partList.getElementsByTagName("part-group");
            // Only part-group elements of type start are counted, so each group needs exactly one
            // start.
            groups = 0;
            int len1 = nodes.getLength();
            for (int i = 0; i < len1; i++) {
                Element partGroup = (Element) nodes.item(i);
                if (partGroup.getAttribute("type").equals("start"))
                    groups++;
            }
            // Initialize and fill the group data array
            if (groups > 0) {
                groupData = new GroupData[groups];

                for (int i = 0; i < groups; i++)
                    groupData[i] = new GroupData();
            }

            nodes = partList.getChildNodes();
            // Slots are 1-based and advance by each part's staves: parts of 2 and 1 staves start
            // at 1 and 3, and instruments ends at 3.
            short slot = 1;
            short group = 0;
            short scorePart = 0;
            short defaultGroupBracPos = 0;
            double groupSymX;
            // The default bracket position comes from the version's preference record, or 0 if it
            // fails to load.
            if (version.GE(Version.FIN_26_2)) {
                PianoBraceBracketPrefs pianoBraceBracketPrefs = new PianoBraceBracketPrefs(fx, version);
                if (pianoBraceBracketPrefs.load())
                    defaultGroupBracPos = pianoBraceBracketPrefs.getDefBracketPos();
            } else {
                Settings14 s14 = new Settings14(fx);
                if (s14.load())
                    defaultGroupBracPos = s14.getGroupBracketDistance();
            }
            int len2 = nodes.getLength();
            for (int i = 0; i < len2; i++) {
                Node n = nodes.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) n;

                    if (e.getTagName().equals("score-part")) {
                        // score-part elements are met in the same order as the earlier list, so
                        // the counter lines up with xmlParts.
                        xmlParts[scorePart].setStartSlot(slot);
                        slot += staves[scorePart];
                        scorePart++;
                    } else if (e.getTagName().equals("part-group")) {
                        // We are assuming that part lists are properly enclosed
                        if (e.getAttribute("type").equals("start")) {
                            // A new group starts at the current slot with barline style 1024 and
                            // the default bracket position until its children override them.
                            groupData[group].setNumber(e.getAttribute("number"));
                            groupData[group].setStartSlot(slot);
                            groupData[group].setBarlineStyle((short) (1024));
                            groupData[group].setBracPos(defaultGroupBracPos);
                            NodeList groupList = e.getChildNodes();
                            for (int j = 0; j < groupList.getLength(); j++) {
                                Node groupNode = groupList.item(j);
                                if (groupNode.getNodeType() == Node.ELEMENT_NODE) {
                                    Element groupChild = (Element) groupNode;
                                    String groupText = DomTools.getText(groupChild).trim();
                                    if (groupChild.getTagName().equals("group-name"))
                                        groupData[group].setName(groupText);
                                    else if (groupChild.getTagName().equals("group-name-display"))
                                        groupData[group].setName(NameDisplay.toFinaleString(groupChild));
                                    else if (groupChild.getTagName().equals("group-abbreviation"))
                                        groupData[group].setAbbreviation(groupText);
                                    else if (groupChild.getTagName().equals("group-abbreviation-display"))
                                        groupData[group].setAbbreviation(NameDisplay.toFinaleString(groupChild));
                                    else if (groupChild.getTagName().equals("group-symbol")) {
                                        // Symbol text maps to fixed bracket values; other text
                                        // leaves the bracket unset.
                                        if (groupText.equals("brace"))
                                            groupData[group].setBracket((short) (3));
                                        else if (groupText.equals("line"))
                                            groupData[group].setBracket((short) (1));
                                        else if (groupText.equals("square"))
                                            groupData[group].setBracket((short) (8));
                                        else if (groupText.equals("bracket"))
                                            groupData[group].setBracket((short) (6));
                                        // default-x is scaled by 2.4 and rounded: -10 gives -24.
                                        if (groupChild.hasAttribute("default-x")) {
                                            groupSymX = DomTools.getDoubleAttribute(groupChild, "default-x");
                                            // convert to EVPUs if default X is supplied
                                            groupSymX *= 2.4;
                                            groupData[group].setBracPos((short) Math.round(groupSymX));
                                        }
                                    } else if (groupChild.getTagName().equals("group-barline")) {
                                        // group-barline text "yes", "no" and "Mensurstrich" select
                                        // barline styles 1024, 0 and 2048.
                                        if (groupText.equals("yes"))
                                            groupData[group].setBarlineStyle((short) (1024));
                                        else if (groupText.equals("no"))
                                            groupData[group].setBarlineStyle((short) (0));
                                        else if (groupText.equals("Mensurstrich"))
                                            groupData[group].setBarlineStyle((short) (2048));
                                    }
                                }
                            }
                            group++;
                        } else if (e.getAttribute("type").equals("stop")) {
                            // A stop closes the most recent group with the same number and no end
                            // slot yet, ending at the last slot filled.
                            for (int j = group - 1; j >= 0; j--) {
                                if (groupData[j].getNumber().equals(e.getAttribute("number")) && groupData[j].getEndSlot() == 0) {
                                    groupData[j].setEndSlot((short) (slot - 1));
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // This is our count of the instruments in the score
            instruments = (short) (slot - 1);
            // The first matched part, or -1, as documented above.
            return firstPart;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeParts");
        }
    }

    /**
     * Finds the part in a linked part document that belongs to the first score part of the main
     * document having one.
     * 
     * @param partRoot the root element of the linked part document
     * @return the matching part element, or null if there is none
     */
    private Element getPartForFirstScorePart(Element partRoot) {
        // The score-part list comes from the main document, while the part elements come from the
        // linked part document. Returns the part whose id matches the earliest score-part that has
        // a match, or null when none does.
        try {
            // Get all the score-parts and their corresponding parts
            Element partList = DomTools.getFirstChild(root, "part-list");
            NodeList nodes = partList.getElementsByTagName("score-part");
            short partParts = (short) nodes.getLength();
            Element scoreParts[] = new Element[partParts];
            Element regularParts[] = new Element[partParts];
            StringIntHashMap idIndex = new StringIntHashMap();
            idIndex.setUnmappedValue(-1);

            for (short i = 0; i < partParts; i++) {
                scoreParts[i] = (Element) nodes.item(i);
                String id = scoreParts[i].getAttribute("id");
                idIndex.put(id, i);
            }
            nodes = partRoot.getElementsByTagName("part");
            int len = nodes.getLength();
            for (int i = 0; i < len; i++) {
                Element part = (Element) nodes.item(i);
                String id = part.getAttribute("id");
                int index = idIndex.get(id);
                if (index >= 0) {
                    regularParts[index] = part;
                }
            }

            // determine first nonnull part
            short firstPart = -1;

            for (short i = 0; i < partParts; i++) {
                if (firstPart < 0 && scoreParts[i] != null && regularParts[i] != null)
                    return regularParts[i];
            }
            return null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeParts");
        }
    }

    /**
     * Resets the map and alignment counters, then walks every chord suffix, keeping only the first
     * cmper for each suffix name.
     */
    private void initializeChords() {
        try {
            chords.clear();
            chordLeftAlign = 0;
            chordCenterAlign = 0;

            ChordSuffix chordSuffix = new ChordSuffix(fx, version);
            Harmony harmony = new Harmony(fx, version);

            boolean ok = true;
            while (true) {
                // Each call advances from the cmper and inci of the suffix last loaded; the loop
                // ends when next fails.
                ok = chordSuffix.next(chordSuffix.getCmper(), chordSuffix.getInci());
                if (!ok)
                    break;
                ok = harmony.loadFromFinale(chordSuffix);
                // A suffix whose harmony fails to load, or whose name is already mapped, is
                // skipped.
                if (ok && !chords.containsKey(harmony.getSuffixName())) {
                    chords.put(harmony.getSuffixName(), chordSuffix.getCmper());
                }
            }

            // Map the empty suffix name to 0
            chords.put("", 0);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeChords");
        }
    }

    /**
     * Maps every staff style with a non-empty map name to its cmper.
     */
    private void initializeStaffStyles() {
        try {
            staffStyles.clear();

            short cmper = 0;
            boolean result = true;
            StaffStyle staffStyle = new StaffStyle(fx, version);
            while (result) {
                result = staffStyle.next(cmper);
                if (!result)
                    break;

                cmper = staffStyle.getCmper();
                // Walks every staff style by cmper until next fails.
                String name = staffStyle.getMapName();

                if (name.length() > 0)
                    staffStyles.put(name, cmper);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml initializeStaffStyles");
        }
    }

    // Methods to handle the XML document itself

    private boolean initializeXml() {
        // Opens the input, parses it, records the MusicXML version and identification, and turns a
        // timewise score into a partwise one. Every failure is logged and returns false, which
        // stops read.
        String filePath = "";
        String fileName = "";
        short flags = 48;
        boolean useSchema = false;
        useSchema = validateAgainstSchema;
        // The schema name is reset for every read.
        schemaName = "musicxml.xsd";
        InputStream is = null;
        try {
            filePath = inputFile.getCanonicalPath();
            fileName = inputFile.getName();

            boolean readingMxl = false;
            // Names ending in .musicxml or .xml are read directly as XML.
            if (fileName.endsWith(".musicxml") || fileName.endsWith(".xml")) {
                FileInputStream fi = new FileInputStream(inputFile);
                BufferedInputStream bi = new BufferedInputStream(fi);
                is = bi;
            } else {
                // Any other name is tried as a compressed archive; if it is not a zip or not a
                // valid archive, it is read as plain XML instead.
                try {
                    mxlFile = new MxlFile(inputFile, fx, errorReport);
                    is = mxlFile.getInputStream();
                    readingMxl = true;
                } catch (ZipException e) {
                    FileInputStream fi = new FileInputStream(inputFile);
                    BufferedInputStream bi = new BufferedInputStream(fi);
                    is = bi;
                } catch (MxlException e) {
                    FileInputStream fi = new FileInputStream(inputFile);
                    BufferedInputStream bi = new BufferedInputStream(fi);
                    is = bi;
                }
            }

            try {
                // The registry and LS implementation are static and built only once per process.
                if (registry == null) {
                    DomTools.setXercesProperties();
                    registry = DOMImplementationRegistry.newInstance();
                }
                if (lsImpl == null)
                    lsImpl = (DOMImplementationLS) registry.getDOMImplementation("LS 3.0");
            } catch (Exception e) {
                // If we can't get this registry, nothing else will work
                String message = fx.formatMessage("ReinstallXml", null);
                throw new DoletException(message);
            }

            // Parse the document
            docFactory.setNamespaceAware(useSchema);
            // Validation is always requested, which without the schema settings below means DTD
            // validation.
            docFactory.setValidating(true);
            boolean useExternalValidator = false;
            // A parser that rejects the schema property switches to an external Validator after
            // parsing, with built-in validation off.
            if (useSchema) {
                try {
                    docFactory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
                } catch (IllegalArgumentException argExc) {
                    // The parser does not support schema validation
                    useExternalValidator = true;
                    docFactory.setValidating(false);
                }
            }
            String schemaLocation = "";
            if (useSchema) {
                // The schema path replaces everything from the last "partwise.dtd" in the stored
                // path with the schema name, so ".../schema/partwise.dtd" becomes
                // ".../schema/musicxml.xsd". A path without "partwise.dtd" makes substring throw,
                // which is logged as a setup error.
                schemaLocation = fx.getPreferences().get("PartwiseDtd", "");
                int partwiseStartIndex = schemaLocation.lastIndexOf("partwise.dtd");
                String partwiseStart = schemaLocation.substring(0, partwiseStartIndex);
                schemaLocation = partwiseStart + schemaName;
                if (!useExternalValidator) {
                    try {
                        docFactory.setAttribute(JAXP_SCHEMA_SOURCE, schemaLocation);
                    } catch (IllegalArgumentException argExc) {
                        // The parser does not support schema validation
                        useExternalValidator = true;
                        docFactory.setValidating(false);
                    }
                }
            }

            // parseValidateAndClose always closes the stream, so it is cleared here to stop
            // finally closing it again.
            doc = parseValidateAndClose(is, useExternalValidator, schemaLocation, filePath);
            is = null;
            // A null document means errors were already logged during parsing.
            if (doc == null)
                return false;

            root = doc.getDocumentElement();
            // Only a present version attribute changes importVersion.
            if (root.hasAttribute("version")) {
                musicXmlVersion = (root.getAttribute("version"));
                try {
                    double mxv = Double.valueOf(musicXmlVersion);
                    importVersion = (int) (Math.round(mxv * 10.0));

                } catch (NumberFormatException e) {
                    importVersion = 10;
                }
            }
            // The identification element is located among the root's children.
            rootIdentification = DomTools.getFirstChild(root, "identification", true);

            // Convert a timewise file to partwise

            final String rootTag = root.getTagName();
            if (rootTag.equals("score-partwise"))
                return true;
            else if (rootTag.equals("score-timewise")) {
                // The transform stylesheet path comes from a preference; without it the import
                // stops with an error.
                TransformerFactory xsltFactory = TransformerFactory.newInstance();
                final String xslt = fx.getPreferences().get("TimepartXsl", "");
                if (xslt.length() == 0) {
                    errorReport.logError((short) 48, "NoXsltExportFound", null);
                    return false;
                }
                Source xsl = new StreamSource(xslt);
                Transformer stylesheet = xsltFactory.newTransformer(xsl);

                DOMSource timewise = new DOMSource(doc);
                DOMResult partwise = new DOMResult();
                // The partwise result replaces the document, root and identification.
                stylesheet.transform(timewise, partwise);
                doc = (Document) partwise.getNode();
                root = doc.getDocumentElement();
                rootIdentification = DomTools.getFirstChild(root, "identification", true);
                return true;
            } else {
                // A root that is neither partwise nor timewise is reported as not MusicXML.
                Object[] arguments = { fileName, rootTag };
                errorReport.logError("NotMusicXML", arguments);
                return false;
            }

        } catch (FactoryConfigurationError e) {
            // Each kind of failure is logged under its own message key.
            Object[] arguments = { e.getLocalizedMessage() };
            errorReport.logError((short) 48, "XmlFactory", arguments);
            return false;
        } catch (IOException e) {
            Object[] arguments = { filePath, e.toString() };
            errorReport.logError((short) 48, "XmlRead", arguments);
            return false;
        } catch (LSException e) {
            // LS parse errors return false without a further message.
            if (e.code == LSException.PARSE_ERR) {
                return false;
            }
            Object[] arguments = { e.toString() };
            errorReport.logError((short) 48, "XmlLS", arguments);
            return false;
        } catch (DoletException e) {
            errorReport.logError((short) 48, e.getMessage());
            return false;
        } catch (Exception e) {
            Object[] arguments = { e.getLocalizedMessage() };
            errorReport.logError((short) 48, "XmlSetup", arguments);
            return false;
        } finally {
            // The stream is closed here only when parsing never took ownership of it.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Always closes the stream. Returns null when the builder cannot be made or parsing fails.
     * Because the parsed document is stored before external validation, a failure during
     * validation still returns it, with errors logged.
     */
    private Document parseValidateAndClose(InputStream is, boolean useExternalValidator, String schemaLocation, String filePath) {
        Document parsedDoc = null;
        short flags = 48;
        try {
            DocumentBuilder parser = docFactory.newDocumentBuilder();
            // Parse errors go to an error handler that names the file, and external entities are
            // resolved through Pdk.
            ErrorHandler peh = new ParserErrorHandler(errorReport, filePath);
            EntityResolver er = new ParserEntityResolver(fx);
            parser.setErrorHandler(peh);
            parser.setEntityResolver(er);
            parsedDoc = parser.parse(is);

            // The external validator builds the schema with its own error handler labelled by the
            // schema name and resolves resources through LS.
            if (useExternalValidator) {
                SchemaFactory schemaFactory = null;
                Schema schema = null;
                Validator validator = null;

                LSResourceResolver lsRr = new LSParserResourceResolver(fx, lsImpl);

                schemaFactory = SchemaFactory.newInstance(W3C_XML_SCHEMA);
                ErrorHandler seh = new ParserErrorHandler(errorReport, schemaName);
                schemaFactory.setErrorHandler(seh);
                schemaFactory.setResourceResolver(lsRr);
                final Source schemaSource = new StreamSource(schemaLocation);
                schema = schemaFactory.newSchema(schemaSource);

                validator = schema.newValidator();
                validator.setResourceResolver(lsRr);
                ErrorHandler veh = new ParserErrorHandler(errorReport, filePath);
                validator.setErrorHandler(veh);

                // The already parsed DOM is validated, so the stream is not read twice.
                validator.validate(new DOMSource(parsedDoc));
            }
        } catch (ParserConfigurationException e) {
            Object[] arguments = { e.getLocalizedMessage() };
            errorReport.logError((short) 48, "XmlParser", arguments);
        } catch (SAXParseException e) {
            // Reported through the error handler
        } catch (SAXException e) {
            Object[] arguments = { e.toString() };
            errorReport.logError((short) 48, "XmlSAX", arguments);
        } catch (IOException e) {
            Object[] arguments = { filePath, e.toString() };
            errorReport.logError((short) 48, "XmlRead", arguments);
        } catch (Exception e) {
            Object[] arguments = { e.getLocalizedMessage() };
            errorReport.logError((short) 48, "XmlSetup", arguments);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }

        // Null unless parsing succeeded.
        return parsedDoc;
    }

    /**
     * Returns null when the part document has no defaults.
     */
    private Layout loadDefaultPartLayout(Element partRoot) {
        try {
            Layout partLayout = new Layout(fx, version);
            Element defaults = DomTools.getFirstChild(partRoot, "defaults");
            if (defaults == null)
                return null;
            partLayout.loadFromPartDefaults(defaults, restrictFormatting);
            return partLayout;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml loadDefaultPartLayout");
        }
    }

    /**
     * Reads one linked part file from the archive for the part now in view. It redoes system
     * freezes and line breaks from its print elements, loads page and system layout into
     * partLayout, and adjusts the text credits. A missing archive entry is skipped.
     */
    private void processLinkedPartFile(String linkedPartFile, String filePath, Layout partLayout) {
        InputStream is = null;
        try {
            is = mxlFile.getInputStream(linkedPartFile);
        } catch (MxlException e) {
            return;
        }

        try {
            Document partDoc = parseValidateAndClose(is, false, "", filePath);
            if (partDoc == null)
                return;
            Element partRoot = partDoc.getDocumentElement();

            // The part matched to the first score-part drives all breaks for the part view.
            Element firstPart = getPartForFirstScorePart(partRoot);
            NodeList measureElements = firstPart.getElementsByTagName("measure");
            short xmlMeasures = (short) measureElements.getLength();
            boolean anyFm = false;
            short lastNewSystem = 0;
            short printSysCount = 0, pageNumber = 0, systemNumber = 0;
            FreezeMeasures fm = new FreezeMeasures(fx);
            MeasureSpec ms = new MeasureSpec(fx, version);
            // Existing freezes in this view are removed before rebuilding.
            FreezeMeasures.deleteAll(fx);

            for (short i = 0; i < xmlMeasures; i++) {
                final Element measure = (Element) measureElements.item(i);
                Element print = null;
                boolean newPage = false;

                short measureIndex = (short) (i + 1);
                // The first measure's first print starts a page whatever its attributes; later
                // measures prefer a new-page print over a new-system one.
                if (measureIndex == 1) {
                    print = DomTools.getFirstChild(measure, "print");
                    newPage = true;
                } else {
                    print = DomTools.getFirstChildWithAttr(measure, "print", "new-page", "yes");
                    if (print != null)
                        newPage = true;
                    else
                        print = DomTools.getFirstChildWithAttr(measure, "print", "new-system", "yes");
                }

                if (print != null) {
                    // Blank pages are loaded only when the page counter is 1, or when all page and
                    // system breaks are present.
                    int blankPages = DomTools.getIntAttribute(print, "blank-page", 0);
                    if (blankPages > 0) {
                        boolean loadBlankPages = (pageNumber == 1) ? true : (allPageBreaksPresent && allSystemBreaksPresent);
                        if (loadBlankPages)
                            for (int blankPage = 0; blankPage < blankPages; blankPage++) {
                                partLayout.loadBlankPage(pageNumber);
                                pageNumber++;
                            }
                    }
                    // Page and system counters advance before layout is loaded, so the first page
                    // and system are both numbered 1.
                    if (newPage)
                        pageNumber++;
                    systemNumber++;
                    printSysCount++;

                    // The freeze rule matches initializeMeasures: past the last break, and with
                    // all breaks present or every measure so far starting a system.
                    if (i > lastNewSystem && (allSystemBreaksPresent || printSysCount == measureIndex)) {
                        fm.setMeasure(measureIndex);
                        fm.create((short) (lastNewSystem + 1));
                        anyFm = true;
                        boolean msOK = ms.load((short) (lastNewSystem + 1));
                        if (msOK) {
                            if (ms.isLineBreak()) {
                                ms.setLineBreak(false);
                                ms.save();
                            }
                        }
                    } else {
                        // Otherwise the break becomes a line break on this measure, except on
                        // measure 1.
                        if (i > 0) {
                            boolean msOK = ms.load(measureIndex);
                            if (msOK) {
                                ms.setLineBreak(true);
                                ms.save();
                            }
                        }
                    }
                    // Every print moves lastNewSystem, frozen or not.
                    lastNewSystem = i;

                    // Page and system layout from the print element are recorded under the current
                    // page and system numbers.
                    Element pageLayout = DomTools.getFirstOfAll(print, "page-layout");
                    Element systemLayout = DomTools.getFirstOfAll(print, "system-layout");
                    if (pageLayout != null || systemLayout != null) {
                        if (pageLayout != null)
                            partLayout.loadFromPageLayout(pageLayout, pageNumber, systemNumber, measureIndex);
                        if (systemLayout != null)
                            partLayout.loadFromSystemLayout(systemLayout, systemNumber, true);
                    }
                }
            } // for measures

            // Freeze the last system

            if ((anyFm || allSystemBreaksPresent) && xmlMeasures > lastNewSystem
                    && (allSystemBreaksPresent || printSysCount == xmlMeasures)) {
                // Freezes the final system through the last measure, with the same conditions as
                // the score.
                fm.setMeasure((short) (xmlMeasures + 1));
                fm.create((short) (lastNewSystem + 1));
                boolean msOK = ms.load((short) (lastNewSystem + 1));
                if (msOK) {
                    if (ms.isLineBreak()) {
                        ms.setLineBreak(false);
                        ms.save();
                    }
                }
            }
            adjustCreditsForPart(partRoot);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml processLinkedPartFile");
        }
    }

    /**
     * Visits every part ID Pdk reports and applies the linked file stored for it, advancing
     * progress by one per applied file up to the instrument count.
     */
    private void processLinkedPartFiles(String filePath, Layout partLayout) {
        try {
            short partID = 0;
            short instrumentsAdded = 0;
            // The loop ends at the first part ID of 0 or less.
            while ((partID = fx.getNextPartID(partID)) > 0) {
                String partLink = linkedPartFiles.get(partID);
                if (!partLink.isEmpty()) {
                    fx.setCurrentPartInView(partID);
                    processLinkedPartFile(partLink, filePath, partLayout);
                    instrumentsAdded++;
                    if (instrumentsAdded <= instruments)
                        massEdit.progress((short) (1));
                }
            }
            // Progress is topped up so the total is the instrument count: 5 instruments and 3
            // applied files give 3 single steps and then 2.
            if (instrumentsAdded < instruments)
                massEdit.progress((short) (instruments - instrumentsAdded));

            // Part 0 is put back in view afterwards.
            fx.setCurrentPartInView((short) 0);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml processLinkedPartFiles");
        }
    }

    /**
     * Only the first linked file supplies the layout defaults used for every generated part; null
     * means none.
     */
    private Layout setLinkedPartDocumentDefaults(String filePath) {
        try {
            String linkedPartFile = linkedPartFiles.get(firstLinkedPartFileIndex);
            if (linkedPartFile.isEmpty())
                return null;
            return setDocumentDefaultsFromPart(linkedPartFile, filePath);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml setLinkedPartDocumentDefaults");
        }
    }

    /**
     * Returns null when the archive entry is missing, parsing fails or the file has no defaults.
     */
    private Layout setDocumentDefaultsFromPart(String linkedPartFile, String filePath) {
        InputStream is = null;
        try {
            is = mxlFile.getInputStream(linkedPartFile);

        } catch (MxlException e) {
            return null;
        }

        try {
            Document partDoc = parseValidateAndClose(is, false, "", filePath);
            if (partDoc == null)
                return null;
            Element partRoot = partDoc.getDocumentElement();
            return loadDefaultPartLayout(partRoot);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleFromXml setDocumentDefaultsFromPart");
        }
    }

    /**
     * Lyrics that other classes mark as having no word extension; their extensions are deleted
     * after all parts load.
     */
    private final ArrayList<LyricNoExtend> lyricNoExtends = new ArrayList<LyricNoExtend>();

    /**
     * Counts of chords seen with left and centre alignment, filled by other classes and reset in
     * initializeChords.
     */
    private int chordLeftAlign = 0;

    private int chordCenterAlign = 0;

    /**
     * Set by other classes; it stops applyChordSettings lowering the chord baseline when
     * fretboards are turned off.
     */
    private boolean anyChordDefaultY = false;

    /**
     * Set by other classes; either one makes applyChordSettings change the document chord style.
     */
    private boolean anyGermanChordStyle = false;

    private boolean anyScandinavianChordStyle = false;

    /**
     * showFretboards starts from the document preference, while anyXmlFretboards is reset per
     * import and raised when the XML holds a fretboard.
     */
    private boolean showFretboards = false;

    /**
     * Reset in initializeDocumentPrefs and raised by other classes when fretboards appear in the
     * XML.
     */
    private boolean anyXmlFretboards = false;

    private short fretStyleID = 0;

    private short fretInstID = 0;

    /**
     * Beat charts are not updated on import.
     */
    private void updateBeatCharts() {
    }

    /**
     * Zero-based part indices set in initializeParts; -1 means no part starts visible.
     */
    private int firstMeasureTopPartNumber = -1;

    private int firstMeasureBottomPartNumber = -1;

    /**
     * Raised by other classes while parts load and read by applyKeySignatureCancelSettings.
     */
    private boolean keyChanged = false;
    private boolean keyCancelled = false;
    private boolean keyCancelledBetweenSharpsAndFlats = false;
    /**
     * Raised by other classes; it makes applyGraceNoteSettings turn off slashing of flagged grace
     * notes.
     */
    private boolean unslashedFlaggedGraceNotePresent = false;

    boolean isMismatchWarned() {
        return mismatchWarned;
    }

    void setMismatchWarned(boolean b) {
        mismatchWarned = b;
    }

    File getInputFile() {
        return inputFile;
    }

    MxlFile getMxlFile() {
        return mxlFile;
    }

    File getFinaleTempDir() {
        return finaleTempDir;
    }

    boolean isOpenCompressed() {
        return openCompressed;
    }

    public boolean isRestrictFormatting() {
        return restrictFormatting;
    }

    boolean isNoAccidentals() {
        return this.noAccidentals;
    }

    boolean isNoBeams() {
        return this.noBeams;
    }

    boolean isNoExtend() {
        return this.noExtend;
    }

    /**
     * Read a MusicXML Document into a Finale document.
     * 
     * @param fileName the name of the file to read
     * @return whether the operation was successful
     */
    public boolean read(String fileName) {
        short flags = 48;
        try {
            // Any throwable from building the File or reading it is shown as an alert with its
            // message and gives false.
            File f = new File(fileName);
            return read(f);
        } catch (Throwable t) {
            fx.alertMessage((short) 48, t.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Read a MusicXML Document into a Finale document.
     * 
     * @param f the file to read
     * @return whether the operation was successful
     */
    public boolean read(File f) {
        // partNumber records the part being loaded so a failure can name it; undoStarted tracks
        // whether the undoable edit still has to be ended.
        boolean doletWarned = false;
        short flags = 48;
        String filePath = "";
        boolean undoStarted = false;
        short partNumber = -1;
        // Clearing mxlFile here keeps a previous import's archive from being closed or used again.
        mxlFile = null;
        inputFile = f;
        String outOfMemoryString = "";
        boolean useDebugMessage = false;

        try {
            // Run a dummy parse and reclaim memory before the real import
            DummyParse dp = new DummyParse(fx, errorReport);
            dp.run();
            // Garbage collection runs after the warm-up parse and before the real one.
            System.gc();

            filePath = f.getCanonicalPath();
            Object[] outOfMemoryArguments = { filePath };
            // The out-of-memory message is formatted before the import, so it is ready when memory
            // runs out.
            outOfMemoryString = fx.formatMessage("OutOfMemoryImport", outOfMemoryArguments);
            errorReport.setSourceFile(filePath);

            // No dialogs when error messages are silenced
            errorReport.setNoDialogs(silenceErrorMessages);

            // Silenced error messages go to the log file if there is one

            if (silenceErrorMessages && logFile.length() > 0) {
                // Silenced messages go to the log file only when one is named.
                errorReport.setUseFile(true);
                errorReport.setLogFile(logFile);
                errorReport.openFile();
            } else
                errorReport.setUseFile(false);

            // A file that cannot be set up as MusicXML is the only case where read(File) returns
            // false; every later failure is logged and still returns true.
            boolean result = initializeXml();
            if (!result)
                return false;

            // The software names must be read before the exporter flags and before
            // initializeHeader and initializeMeasures use them.
            software = getSoftware();
            firstSoftware = getFirstSoftware();

            importFromSibelius = software.contains("Sibelius");

            importFromSmartMusic = software.contains("SmartMusic");

            // Make the import undoable
            String undoName = fx.formatMessage("ImportUndo", null);
            // Everything from here on is one undoable edit, ended in the catch blocks or in
            // finally.
            fx.startFinaleEdit(undoName);
            undoStarted = true;

            // Text, raw text and harmony helpers share this layout through static setters; clef
            // state is reset for the new import.
            MusicText.setLayout(layout);
            RawText.setLayout(layout);
            Harmony.setLayout(layout);
            Clef.resetAll();

            // Instrument UUID maps are loaded from the document's existing instruments.
            MusicText.setSaveVersion(31);
            InstUUID.initializeMaps(fx, errorReport, version); // get existing IDs

            // Initialize preferences

            initializeProgramPrefs();
            initializeDocumentPrefs();

            // Header and defaults run after the document preferences, since defaults may replace
            // fonts those preferences loaded.
            initializeHeader();
            initializeDefaults();
            initializePreferredSmuflFont();

            // Parts must exist before measures are counted and staff specs, groups and channels
            // are built.
            short firstPart = initializeParts();
            if (firstPart < 0) {
                // No score part has a matching part
                errorReport.logError("PartMismatch", null);
                // A part mismatch is logged but still counts as a finished read; the undo edit is
                // ended in finally.
                return true;
            }

            // Count measures in the first part
            Element part = xmlParts[firstPart].getPart();
            // The measure count comes from the first matched part.
            NodeList nodes = part.getElementsByTagName("measure");
            measures = (short) (nodes.getLength());

            // Progress is counted per 100 measures of each instrument
            int progressMeasures = (measures / 100) + 1;
            // A whole hundred needs no extra step: 250 measures give 3 steps, 200 give 2.
            if ((measures % 100) == 0)
                progressMeasures -= 1;
            size = (int) instruments * progressMeasures;

            // The total is the per-instrument measure steps, the measure steps, and one per staff:
            // 4 instruments and 250 measures give 12 + 3 + 4 = 19.
            int massEditSize = size + progressMeasures + instruments;
            // From 26.1, part generation adds one step per instrument: 23 in the example.
            if (version.GE(Version.FIN_26_1)) {
                massEditSize += instruments; // add in part generation
            }

            massEdit.startEdit(massEditSize);

            // Per-measure key and time signature data
            keyChange = new boolean[measures];
            // All per-measure arrays are indexed from 0.
            timeChange = new boolean[measures];
            timeSigChecked = new boolean[measures];
            beatMap = new InputBeatMap[measures];

            // Each beat map is built with its 1-based measure number in the zero-based slot.
            for (short i = 1; i <= measures; i++)
                beatMap[i - 1] = new InputBeatMap(fx, version, i);

            // Repeats are sized by measures and instruments and filled in initializeMeasures.
            repeats = new InputRepeats(fx, doc, version, measures, instruments);

            // All old groups are removed before the new ones are created.
            GroupSpec.deleteAll(fx, version);
            for (short i = 0; i < parts; i++) {
                if (xmlParts[i] != null)
                    xmlParts[i].initializeStaffSpecs();
                // Progress advances by the part's staff count.
                massEdit.progress(xmlParts[i].getStaves());
            }

            // Instrument records beyond the new instrument count are removed before groups, the
            // instrument list and channels are set.
            InstrumentUsed.deleteUnused(fx, instruments);
            initializeGroups();
            initializeGlobalInstrumentList();
            initializeOutputChannels();

            // The first non-transposing part from firstPart on supplies the measures; if there is
            // none, firstPart stays as found by initializeParts.
            for (short i = firstPart; i < parts; i++) {
                if (xmlParts[i] != null && xmlParts[i].nonTransposing()) {
                    firstPart = i;
                    break;
                }
            }

            // Set up the measures from the first non-transposing part

            initializeMeasures(xmlParts[firstPart]);

            // Prior to reading the parts, collect all the articulations

            initializeArticulations();

            // Import the text expressions for later matching

            initializeExpressions();

            // Create a map of chord names for later mapping to note mods
            initializeChords();

            // Create a map of staff style names for later mapping to staff mods
            initializeStaffStyles();

            // Create a map of custom line names and initialization data
            initializeCustomLines();

            // Initialize the part lyrics

            partLyrics = new PartLyrics(fx, parts, version);
            // Part lyrics are prepared for all parts from the document and the layout.
            partLyrics.initialize(doc, layout);

            // Read our parts into the document

            for (short i = 0; i < parts; i++) {
                if (xmlParts[i] != null) {

                    partNumber = i;
                    // Every part shares the same key and time change arrays filled by
                    // initializeMeasures.
                    xmlParts[i].setKeyChange(keyChange);
                    xmlParts[i].setTimeChange(timeChange);
                    xmlParts[i].setTimeSigChecked(timeSigChecked);

                    try {
                        // A part without XML music still advances progress for its measures.
                        if (xmlParts[i].getPart() != null)
                            xmlParts[i].load();
                        else
                            massEdit.progress((short) (measures / 100), xmlParts[i].getStartStaff(), measures, (short) -1);
                    } catch (DoletCancelledException e) {
                        throw e;
                    } catch (DoletException e) {
                        // Only the first such exception from any part is logged, as information;
                        // loading continues with the next part.
                        if (!doletWarned) {
                            // Report only the first message of this type
                            errorReport.logInformation((short) 48, e.getMessage());
                            doletWarned = true;
                        }
                    }

                    // Each part returns the time signature checks it made, and the next part
                    // continues from them.
                    timeSigChecked = xmlParts[i].getTimeSigChecked();
                }
            }

            // These steps use data gathered while parts loaded, such as staff sets, chord and
            // grace flags and key cancellation, so they must follow the part loop.
            createStaffSets();
            repeats.adjustRepeatStylesAndLists();
            applyChordSettings();
            applyGraceNoteSettings();
            applyKeySignatureCancelSettings();

            // Inconsistent numbering is cleared before the regions are updated.
            if (!measureNumberingConsistent)
                measureNumbering = "";

            MeasureNumbering.updateImportRegions(fx, version, measureNumbering, measureNumberingOnTop, measureNumberingOnBottom);

            // Dash polling only collected votes for MusicXML 3.0 and later, so smart-shape
            // settings are only applied then.
            if (importVersion >= 30)
                applySmartShapeSettings();

            // Adjust system definitions now.
            if (allPageBreaksPresent && allSystemBreaksPresent)
                adjustInputPages();

            // Note spacing runs after all music and settings are in place, and before word
            // extensions are deleted and credits placed.
            applyNoteSpacing();

            deleteExtraWordExtensions();
            // Credits are placed after spacing so page text is added to the final pages.
            initializeCredits();

            // Playback is chosen after all parts reported their sound counts.
            applyPlayback();

            // From 26.1 the linked part layout is read before parts are generated and applied
            // afterwards. Without linked files, or under restricted formatting, progress simply
            // advances by the instrument count.
            if (version.GE(Version.FIN_26_1)) {
                boolean importLinkedPartData = false;
                Layout partLayout = null;
                importLinkedPartData = (mxlFile != null && linkedPartFiles.size() > 0);
                // Get the linked part layout before the parts are generated
                if (importLinkedPartData && !restrictFormatting) {
                    partLayout = setLinkedPartDocumentDefaults(filePath);
                }

                // Parts are generated whether or not linked files exist.
                fx.generateParts();

                if (importLinkedPartData && !restrictFormatting && partLayout != null) {
                    // Apply the settings in the linked part files
                    // to the generated parts
                    processLinkedPartFiles(filePath, partLayout);
                } else {
                    massEdit.progress(instruments);
                }
            }

            // The progress edit ends before cleanup drops the import data.
            massEdit.endEdit(false);
            // Cleanup runs only on this success path.
            cleanup();

            if (silenceErrorMessages)
                errorReport.logSuccess();

            return true;

        } catch (DoletCancelledException e) {
            // Cleanup and successful return value
            massEdit.endEdit(true);
            return true;
        } catch (Exception e) {
            // The undo edit is ended here and undoStarted cleared, so finally does not end it
            // again. A wrapped OutOfMemoryError gives the memory message. Otherwise the error
            // names the file and, while a part was loading, its 1-based number and Finale measure.
            // The raw exception text is added only when messages are silenced.
            if (massEdit.isStarted())
                massEdit.endEdit(false);

            if (undoStarted) {
                fx.endFinaleEdit();
                undoStarted = false;
            }

            if (e.getCause() instanceof OutOfMemoryError) {
                errorReport.logError((short) 48, outOfMemoryString);
                return true;
            }

            if (partNumber >= 0) {
                Object[] arguments = { filePath, Integer.toString(partNumber + 1),
                        Integer.toString(xmlParts[partNumber].getFinaleMeasure()) };
                errorReport.logError((short) 48, "ImportErrorWhere", arguments);
            } else {
                Object[] arguments = { filePath };
                errorReport.logError((short) 48, "ImportError", arguments);
            }
            if ((!silenceErrorMessages) && !useDebugMessage)
                return true;

            errorReport.logError((short) 48, e.toString());
            return true;

        } catch (OutOfMemoryError e) {
            // A direct OutOfMemoryError is not an Exception, so it is handled here with the
            // prepared memory message.
            if (massEdit.isStarted())
                massEdit.endEdit(false);

            if (undoStarted) {
                fx.endFinaleEdit();
                undoStarted = false;
            }
            errorReport.logError((short) 48, outOfMemoryString);
            return true;
        } catch (Throwable t) {
            // Other throwables are reported like exceptions, with the localized message as the raw
            // text.
            if (massEdit.isStarted())
                massEdit.endEdit(false);

            if (undoStarted) {
                fx.endFinaleEdit();
                undoStarted = false;
            }
            if (partNumber >= 0) {
                Object[] arguments = { filePath, Integer.toString(partNumber + 1),
                        Integer.toString(xmlParts[partNumber].getFinaleMeasure()) };
                errorReport.logError((short) 48, "ImportErrorWhere", arguments);
            } else {
                Object[] arguments = { filePath };
                errorReport.logError((short) 48, "ImportError", arguments);
            }
            if ((!silenceErrorMessages) && !useDebugMessage)
                return true;

            errorReport.logError((short) 48, t.getLocalizedMessage());
            return true;

        } finally {
            // The archive is closed on every path, success or failure.
            if (mxlFile != null) {
                try {
                    mxlFile.close();
                } catch (IOException e) {
                }
            }

            // Only the recalculation options this import turned on are turned off again.
            if (aulWasOff || recalcMeasuresWasOff || recalcRespaceMeasWasOff || recalcSystemsWasOff || retainLocksWasOff) {
                if (aulWasOff)
                    generalPrefs.setRecalcAuto(false);
                if (recalcMeasuresWasOff)
                    generalPrefs.setRecalcMeasures(false);
                if (recalcRespaceMeasWasOff)
                    generalPrefs.setRecalcRespaceMeas(false);
                if (recalcSystemsWasOff)
                    generalPrefs.setRecalcSystems(false);
                if (retainLocksWasOff)
                    generalPrefs.setRecalcRetainFrozenMeasures(false);
                generalPrefs.save();
            }

            // The undoable edit is ended here on success and on the early returns.
            if (undoStarted)
                fx.endFinaleEdit();

            // The log file is closed only when silenced messages may have opened it.
            if (silenceErrorMessages)
                errorReport.closeFile();
        }

    }

    /**
     * Both are set at the start of read: the joined software names and the first non-empty one.
     */
    private String software = "";

    private String firstSoftware = "";

    private final GeneralPrefs generalPrefs;

    /**
     * Set from substrings of the joined software names at the start of read.
     */
    private boolean importFromSibelius = false;

    private boolean importFromSmartMusic = false;
    /**
     * Cleared by setMeasureNumbering when two different non-empty values appear.
     */
    private boolean measureNumberingConsistent = true;

    /**
     * Copied into useSchema by initializeXml; when false, only DTD validation is requested.
     */
    private boolean validateAgainstSchema = false;

    /**
     * Index i is zero-based, holding the beat map for measure i + 1.
     */
    InputBeatMap getBeatMap(int i) {
        return beatMap[i];
    }

    private PartLyrics partLyrics = null;
    /**
     * Created in read for the current measure and instrument counts and loaded at the end of
     * initializeMeasures.
     */
    private InputRepeats repeats = null;

    // Data for each part
    private PartFromXml[] xmlParts = null;
}
