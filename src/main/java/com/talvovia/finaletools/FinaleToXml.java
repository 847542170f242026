package com.talvovia.finaletools;

import com.talvovia.mxl.MxlContainer;
import com.talvovia.mxl.MxlException;
import com.talvovia.mxl.MxlOutputStream;
import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.PseudoRandom;
import com.talvovia.util.StringPoll;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.ErrorHandler;

/**
 * FinaleToXml converts the Finale document to a MusicXML DOM representation in
 * memory.
 *
 * Converts a Finale document into a MusicXML DOM: builds one part per instrument or merged
 * multi-staff range and writes part-list, score-part, part and part-group elements under root.
 *
 * This class provides a framework for the conversion from
 * Finale to MusicXML.
 */
public final class FinaleToXml {

    private String systemIdentifier = "";
    private final Map<String, Articulation> articulations = new HashMap<>();
    private final Map<String, MusicText> measureTextExpressions = new HashMap<>();
    private final Map<String, MusicText> noteTextExpressions = new HashMap<>();
    private final IntIntHashMap repeatIdMeasures = new IntIntHashMap(-1); // map from exp.getRepnum to measureCmper
    private final Set<Short> measGraphicMeasures = new HashSet<Short>(); // Contains the measure numbers of any measures with MeasureGraphics
    private boolean exportSuccess = false;
    private boolean anyInitialTempo = false;
    private boolean exportTempo = false; // True if tempo marks are exported, otherwise false.
    private Document doc = null; // XML Document or null if not set
    private Element root = null; // Document element
    private short pageNumber = 0; // incremented in updatePageSystemCount()
    private short systemNumber = 0; // incremented in updatePageSystemCount()
    private short systemCount = 0; // number of systems
    private double lastMeasureRight = 0;
    // arrays set by call to initializeMeasures():
    private boolean[] newSystem = null; // True if measure begins new display system
    private boolean[] newPage = null; // True if measure begins new page
    private boolean[] frozen = null; // True if measure width is "frozen"
    private int[] blankPage = null; // blank pages that occur with this measure
    private boolean[] lastMeasureOnSystem = null; // True if measure is last on system
    private double[] measureLeft = null; // Left X for each measure, -1 if unknown
    private int[] measureWidth = null; // Measure width for each measure
    private double[] rightBarlineWidth = null; // Width of right barline for each measure
    private boolean[] inMultimeasureRest = null;
    private boolean[] startsMultimeasureRest = null;
    // This is used to determine which system each measure is on
    private short[] whichSystem = null; // System number where the measure appears
    private boolean[] forwardRepeatSound = null;
    private BeatChart[] beatChart = null;
    private MeasureSpec[] measureSpec = null; // MeasureSpec record for each measure

    private final Pdk fx;                 // PDK
    private final MassEdit massEdit;
    private final ErrorReport errorReport;

    private short instruments = 0; // Number of instruments
    private short measures = 0; // Number of measures
    private short parts = 0; // Number of parts
    private int size = 0;

    private short pages = 0; // Number of pages
    private final Version version;        // Finale version
    private final Application application;

    private boolean anyTranspose = false; // transposing instruments?
    private short maxCoverPages = 0;
    private boolean numberingWarned = false;
    private int saveVersion = 31; // Version of the save file.
    private boolean saveCompressed = false;
    private boolean saveSmz = false;
    private boolean includeLinkedParts = false;
    private boolean silenceErrorMessages = false;
    private String logFile = "";

    private MxlOutputStream mxlOut = null;
    private PartToXml[] xmlParts = null; // XML parts
    private short[] partNumbers = null; // XML part number where each instrument will be output
    private MeasureItems[] items = null;          // [instruments]
    private MeasureItems[][] layerItems = null; // All the measure-attached items, tracked by layer

    private String platform = "";

    private final Set<Short> sxItems = new HashSet<>();
    private final IntIntHashMap instToPart = new IntIntHashMap(-1); // inst to xml part index, -1 if none
    private PageNumbering pageNumbering = null;
    private Element titleElement = null; // title element
    private Element composerElement = null; // composer element
    private Element rightsElement = null;
    private Element lyricistElement = null;
    private Element arrangerElement = null;
    private Element defaults = null;

    private static TransformerFactory transFactory = null;
    private static Transformer identity = null;

    private short[] topInst = null; // top instruments on systems
    private short[] bottomInst = null; // for each system cmper
    private short[] topSlot = null; // top slots on systems
    private short[] bottomSlot = null; // for each system cmper

    private boolean abbreviateCommon = true; // abbreviate common time?
    private boolean abbreviateCut = true; // also cut signature?
    private boolean timesigSingleNumber = false;
    private boolean alwaysSlashGrace = false;
    private boolean displayPartExpressions = false;
    private boolean displayTransposed = true;
    private boolean keysigCancelOutgoing = false;
    private boolean keysigModeChange = false;
    private boolean keysigCancelBetweenSharpsAndFlats = false;
    private boolean autoDoubleBarlineBeforeKeyChange = false;
    private boolean secondaryBeamsOverRest = false;
    private boolean noFloatRests = false;
    private boolean finalBarline = false; // use Finale's end-of-opus barline

    private boolean showFretboards = false;
    private boolean smartWordExtensions = false;
    private boolean autoNumberVerses = false;
    private boolean autoNumberChoruses = false;
    private boolean autoNumberSections = false;
    private boolean autoNumberAlign = false;

    private int defaultTempo = 0;

    private short defaultWedgeSpread = 0;
    private short defaultShortWedgeSpread = 0;
    private short defaultWedgeSpreadCutoff = 0;

    private short chordHAlign = 2;

    private boolean chordItalicizeCapo = false;
    private boolean chordSimplifySpelling = true;

    private boolean bendParentheses = true;
    private boolean bendHideNumber = true;

    private int pickupOffset = 0;	              // number of whole notes in pickup (can be 0)
    private double dashLengthTenths = 0;
    private double spaceLengthTenths = 0;
    private boolean linearTimeSigScaling = false; // use pseudo-EVPUs for linear positioning

    private short playbackSystem = 0;
    private boolean virtInstPlayback = false;

    private final LayerPrefs[] layerPrefs;
    private final TupletPrefs tupletPrefs;
    private final DefaultFontPrefs noteheadFont;
    private final DefaultFontPrefs percussionFont;
    private final DefaultFontPrefs tabFont;
    private final DefaultFontPrefs acciFont;
    private final DefaultFontPrefs chordFont;
    private final DefaultFontPrefs timePlusFont;
    private final MusicCharsPrefs musicCharsPrefs;
    private final LyricSyllPosStyle lyricSyllPosStyle;
    private final Layout layout; // layout spatial information

    private final StringPoll lyricFontFamilyPoll = new StringPoll();
    private final StringPoll lyricFontSizePoll = new StringPoll();

    private String currentFilePath = ""; /*
                                          * = current file being exported
                                          * (error messages)
                                          */
    private short currentPartNumber = -1;
    private PageItems pageItems = null; // All the page-attached items
    private boolean useMetrics = false; // if true, use layout metrics in conversion

    private final FinaleChannels finaleChannels;

    // ------------------------ maximum limits
    private final int MAX_LAYERS;

    private final short errorReportFlags = 48;

    /*------------------------------------------------------------------------------*/
    public FinaleToXml() {
        fx = Pdk.getInstance();
        fx.initializeAppVersion();
        version = fx.getVersion();
        application = fx.getApplication();
        platform = fx.finalePlatform();
        MAX_LAYERS = fx.getMaxLayers();
        massEdit = new MassEdit(fx);
        errorReport = new ErrorReport(fx);
        layerPrefs = new LayerPrefs[MAX_LAYERS];
        tupletPrefs = new TupletPrefs(fx, version);
        noteheadFont = new DefaultFontPrefs(fx, version);
        percussionFont = new DefaultFontPrefs(fx, version);
        tabFont = new DefaultFontPrefs(fx, version);
        acciFont = new DefaultFontPrefs(fx, version);
        chordFont = new DefaultFontPrefs(fx, version);
        timePlusFont = new DefaultFontPrefs(fx, version);
        musicCharsPrefs = new MusicCharsPrefs(fx, version);
        layout = new Layout(fx, version);
        lyricSyllPosStyle = new LyricSyllPosStyle();
        finaleChannels = new FinaleChannels(fx, version);

        useMetrics = true;
        fx.initializePreferences();
    }

    Map<String, Articulation> getArticulations() {
        return articulations;
    }

    boolean isAlwaysSlashGrace() {
        return alwaysSlashGrace;
    }

    String getAcciFontName() {
        return acciFont.getFontName();
    }

    boolean isAnyInitialTempo() {
        return anyInitialTempo;
    }

    void setAnyInitialTempo(boolean anyInitialTempo) {
        this.anyInitialTempo = anyInitialTempo;
    }

    short getDefaultTupletOffsetY() {
        return tupletPrefs.getTupOffY();
    }

    boolean isDisplayTransposed() {
        return displayTransposed;
    }

    boolean isShowFretboards() {
        return showFretboards;
    }

    boolean isSmartWordExtensions() {
        return smartWordExtensions;
    }

    boolean isAutoNumberVerses() {
        return autoNumberVerses;
    }

    boolean isAutoNumberChoruses() {
        return autoNumberChoruses;
    }

    boolean isAutoNumberSections() {
        return autoNumberSections;
    }

    boolean isAutoNumberAlign() {
        return autoNumberAlign;
    }

    String getNoteheadFontName() {
        return noteheadFont.getFontName();
    }

    String getPercussionFontName() {
        return percussionFont.getFontName();
    }

    String getTabFontName() {
        return tabFont.getFontName();
    }

    boolean isSecondaryBeamsOverRest() {
        return secondaryBeamsOverRest;
    }

    boolean isNoFloatRests() {
        return noFloatRests;
    }

    String getSystemIdentifier() {
        return systemIdentifier;
    }

    void setSystemIdentifier(String systemIdentifier) {
        this.systemIdentifier = systemIdentifier;
    }

    short getDefaultWedgeSpread() {
        return defaultWedgeSpread;
    }

    short getDefaultShortWedgeSpread() {
        return defaultShortWedgeSpread;
    }

    short getDefaultWedgeSpreadCutoff() {
        return defaultWedgeSpreadCutoff;
    }

    short getChordHAlign() {
        return chordHAlign;
    }

    boolean isChordItalicizeCapo() {
        return chordItalicizeCapo;
    }

    boolean isChordSimplifySpelling() {
        return chordSimplifySpelling;
    }

    boolean isBendParentheses() {
        return bendParentheses;
    }

    boolean isBendHideNumber() {
        return bendHideNumber;
    }

    int getPickupOffset() {
        return pickupOffset;
    }

    double getDashLengthTenths() {
        return dashLengthTenths;
    }

    double getSpaceLengthTenths() {
        return spaceLengthTenths;
    }

    LayerPrefs getLayerPrefs(int index) {
        return layerPrefs[index];
    }

    LyricSyllPosStyle getLyricSyllPosStyle() {
        return lyricSyllPosStyle;
    }

    boolean isNumberingWarned() {
        return numberingWarned;
    }

    void setNumberingWarned(boolean numberingWarned) {
        this.numberingWarned = numberingWarned;
    }

    Map<String, MusicText> getMeasureTextExpressions() {
        return measureTextExpressions;
    }

    Map<String, MusicText> getNoteTextExpressions() {
        return noteTextExpressions;
    }

    IntIntHashMap getRepeatIdMeasures() {
        return repeatIdMeasures;
    }

    PageItems getPageItems() {
        return pageItems;
    }

    FinaleChannels getFinaleChannels() {
        return finaleChannels;
    }

    boolean isUseMetrics() {
        return useMetrics;
    }

    boolean isSaveToVersion10() {
        return saveVersion == 10;
    }

    boolean isSaveToVersion1() {
        return saveVersion < 20;
    }

    short getMaxCoverPages() {
        return maxCoverPages;
    }

    int getSaveVersion() {
        return saveVersion;
    }

    boolean isSaveCompressed() {
        return saveCompressed;
    }

    void setSaveCompressed(boolean saveCompressed) {
        this.saveCompressed = saveCompressed;
    }

    boolean isSaveSmz() {
        return saveSmz;
    }

    void setSaveSmz(boolean saveSmz) {
        this.saveSmz = saveSmz;
    }

    Version getVersion() {
        return version;
    }

    MxlOutputStream getMxlOut() {
        return mxlOut;
    }

    public Document getDocument() {
        return doc;
    }

    public Element getRoot() {
        return root;
    }

    short getMeasureCount() {
        return measures;
    }

    short getPageNumber() {
        return pageNumber;
    }

    short getSystemNumber() {
        return systemNumber;
    }

    double getLastMeasureRight() {
        return lastMeasureRight;
    }

    void setLastMeasureRight(double lastMeasureRight) {
        this.lastMeasureRight = lastMeasureRight;
    }

    boolean isFirstMeasureOnSystem(int index) {
        return newSystem[index] || index == 1;
    }

    boolean isLastMeasureOnSystem(int index) {
        return lastMeasureOnSystem[index];
    }

    boolean isNewPage(int index) {
        return newPage[index];
    }

    double getMeasureLeft(int index) {
        return measureLeft[index];
    }

    void setMeasureLeft(int index, double left) {
        measureLeft[index] = left;
    }

    int getMeasureWidth(int index) {
        return measureWidth[index];
    }

    void setMeasureWidth(int index, int width) {
        measureWidth[index] = width;
    }

    double getRightBarlineWidth(int index) {
        return rightBarlineWidth[index];
    }

    int getWhichSystem(int index) {
        return whichSystem[index];
    }

    boolean isForwardRepeatSound(int index) {
        return forwardRepeatSound[index];
    }

    boolean isInMultimeasureRest(int index) {
        return inMultimeasureRest[index];
    }

    boolean isStartsMultimeasureRest(int index) {
        return startsMultimeasureRest[index];
    }

    short getPlaybackSystem() {
        return playbackSystem;
    }

    boolean isVirtInstPlayback() {
        return virtInstPlayback;
    }

    BeatChart getBeatChart(int index) {
        return beatChart[index];
    }

    MeasureSpec getMeasureSpec(int index) {
        return measureSpec[index];
    }

    short getNoteSizeGrace() {
        return layout.getNoteSizeGrace();
    }

    ErrorReport getErrorReport() {
        return errorReport;
    }

    short getPartCount() {
        return parts;
    }

    boolean isSilenceErrorMessages() {
        return silenceErrorMessages;
    }

    void setSilenceErrorMessages(boolean silenceErrorMessages) {
        this.silenceErrorMessages = silenceErrorMessages;
    }

    boolean isExportSuccess() {
        return exportSuccess;
    }

    String getCurrentFilePath() {
        return currentFilePath;
    }

    /**
     * Apply XSLT to make the document compatible with an older MusicXML version
     *
     * @return the document converted to the requested export version, or null if
     *         no stylesheet location is configured.
     */
    private Document applyXslt() {
        try {
            Document toSave = doc;

            // Documents already at save version 31 or higher are returned unchanged; every lower
            // version is reached by chaining downgrade stylesheets, one step per MusicXML version,
            // starting from the in-memory document.
            if (saveVersion >= 31) {
                return toSave;
            }

            String xslt10 = fx.getPreferences().get("To10Xsl", "");

            if (xslt10.isEmpty()) {
                // The severity value 48 matches errorReportFlags. Returning null signals to
                // callers that no downgraded document could be produced.
                errorReport.logError((short) 48, "NoXslt10ExportFound", null);
                return null;
            }
            // The other stylesheet paths are derived by replacing the trailing "to10.xsl" of the
            // configured path, so all four files must sit in one directory. If the preference
            // value does not contain "to10.xsl", lastIndexOf returns -1, substring throws, and the
            // failure is wrapped below.
            int toXslStart = xslt10.lastIndexOf("to10.xsl");

            // Make the document compatible with 3.0
            String xslt30 = xslt10.substring(0, toXslStart) + "to30.xsl";
            Source xsl30 = new StreamSource(xslt30);
            // transFactory is a static field that this method never assigns, so it must be
            // initialized before any export that targets a version below 31.
            Transformer stylesheet30 = transFactory.newTransformer(xsl30);
            stylesheet30.setErrorListener(new TransformErrorListener(errorReport));
            DOMSource version31 = new DOMSource(doc);
            DOMResult version30 = new DOMResult();
            // The transform runs on the original doc rather than toSave, which is equivalent
            // because toSave still equals doc at this point.
            stylesheet30.transform(version31, version30);
            toSave = (Document) version30.getNode();
            // The steps are nested so that each downgrade runs on the previous step's output. For
            // example, a save version of 20 runs only to30 and then to20, and a save version of 10
            // runs all four stylesheets in order.
            if (saveVersion < 30) {
                // Make the document compatible with 2.0
                String xslt20 = xslt10.substring(0, toXslStart) + "to20.xsl";
                Source xsl20 = new StreamSource(xslt20);
                Transformer stylesheet20 = transFactory.newTransformer(xsl20);
                stylesheet20.setErrorListener(new TransformErrorListener(errorReport));
                DOMSource version30Input = new DOMSource(toSave);
                DOMResult version20 = new DOMResult();
                stylesheet20.transform(version30Input, version20);
                toSave = (Document) version20.getNode();
                if (saveVersion < 20) {
                    // Make the document compatible with 1.1
                    String xslt11 = xslt10.substring(0, toXslStart) + "to11.xsl";
                    Source xsl11 = new StreamSource(xslt11);
                    Transformer stylesheet11 = transFactory.newTransformer(xsl11);
                    stylesheet11.setErrorListener(new TransformErrorListener(errorReport));
                    DOMSource version20Input = new DOMSource(toSave);
                    DOMResult version11 = new DOMResult();
                    stylesheet11.transform(version20Input, version11);
                    toSave = (Document) version11.getNode();
                    // A save version of 11 stops after the 1.1 step. The 1.0 step uses the
                    // configured path itself rather than a derived one.
                    if (saveVersion == 10) {
                        // Make the document compatible with 1.0
                        Source xsl10 = new StreamSource(xslt10);
                        Transformer stylesheet10 = transFactory.newTransformer(xsl10);
                        stylesheet10.setErrorListener(new TransformErrorListener(errorReport));
                        DOMSource version11Input = new DOMSource(toSave);
                        DOMResult version10 = new DOMResult();
                        stylesheet10.transform(version11Input, version10);
                        toSave = (Document) version10.getNode();
                    }
                }
            }
            return toSave;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml applyXslt");
        }
    }

    /**
     * Mark the measures that start and end each staff system
     */
    private void checkStaffSystemMeasures() {
        try {
            StaffSystemSpec ss = new StaffSystemSpec(fx, version);
            // Returning early when there are no measures keeps the loop below from indexing the
            // per-measure arrays, which may have no valid measure slots.
            if (measures <= 0) {
                return;
            }

            boolean done = false;
            short cmper = 0;
            short lastCmper = 0;
            while (!done) {
                // next(cmper) is expected to fetch the system that follows cmper, so seeding with
                // 0 yields the first system. Feeding each result's cmper back in walks every
                // system until next reports false.
                boolean ok = ss.next(cmper); // get next staff system
                if (ok) {
                    int startMeas = ss.getMestart(); // (1...number of meas)
                    // Measure 1 is never flagged here. isFirstMeasureOnSystem treats index 1 as a
                    // system start on its own.
                    if (startMeas > 1) // if start system with a meas other than
                    // 1...
                    {
                        newSystem[startMeas] = true; // mark this measure as the
                        // first on a new system
                    }

                    // getMend appears to be one past the system's last measure. For example, a
                    // system covering measures 5 through 8 reports an end of 9 and marks measure
                    // 8. A result of 0 or less is skipped so that no slot below measure 1 is
                    // written.
                    int lastMeas = ss.getMend() - 1; // meas at end of system
                    if (lastMeas > 0) {
                        lastMeasureOnSystem[lastMeas] = true; // mark this
                        // measure as the
                        // last on the
                        // system
                    }
                    lastCmper = ss.getCmper(); // remember as highest staff
                    // system number
                    cmper = ss.getCmper(); // increment for next staff system
                } else {
                    done = true;
                }
            }
            // The count is taken from the cmper of the last system visited, which assumes systems
            // are numbered consecutively from 1. If no system was found, the count stays 0.
            systemCount = lastCmper;
            for (int i = 0; i < parts; i++) {
                xmlParts[i].setSystemCount(systemCount);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml checkStaffSystemMeasures");
        }
    }

    /**
     * Completely frees all in-memory representation of the Finale document.
     */
    private void cleanup() {
        try {
            articulations.clear();
            measureTextExpressions.clear();
            noteTextExpressions.clear();
            repeatIdMeasures.clear();
            measGraphicMeasures.clear();
            sxItems.clear();
            instToPart.clear();
            OutputGraphic.clear();
            lyricFontFamilyPoll.clear();
            lyricFontSizePoll.clear();

            // These loops rely on parts, instruments and measures still holding the sizes used to
            // allocate the arrays. The measure arrays are indexed from 0 through measures
            // inclusive, so they need measures + 1 slots.
            for (int i = 0; i < parts; i++) {
                xmlParts[i] = null;
            }

            for (int i = 0; i < instruments; i++) {

                items[i] = null;
                for (int j = 0; j < MAX_LAYERS; j++) {
                    layerItems[i][j] = null;
                }
            }

            for (int i = 0; i <= measures; i++) {
                measureSpec[i] = null;
                beatChart[i] = null;
            }

            for (int i = 0; i < MAX_LAYERS; i++) {
                layerPrefs[i] = null;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml cleanup");
        }
    }

    /**
     * Remove lyric font from all <text> elements that match the default
     */
    private void cleanupLyricFonts() {
        try {
            // An empty poll means no lyric text voted, so there is nothing to normalize.
            if (lyricFontFamilyPoll.getTotalCount() == 0) {
                return;
            }
            String familyWinner = lyricFontFamilyPoll.getWinner();
            // The family winner needs at least a 90 percent vote before it is treated as the
            // default. The size check below uses a strict greater-than-90 threshold instead.
            if (lyricFontFamilyPoll.getVotePercent(familyWinner) < 90) {
                return; // the font choices are not consistent enough to justify
            }
            // that any particular one is truly the "default"

            String sizeWinner = lyricFontSizePoll.getWinner();

            // This assumes that initializeDefaults has already written a defaults element
            // containing a lyric-font element. If either is missing, the null is dereferenced and
            // the failure is wrapped below.
            Element defaults = DomTools.getFirstChild(root, "defaults");
            Element lyricFont = DomTools.getFirstChild(defaults, "lyric-font");
            if (lyricFont.hasAttribute("type")) {
                return; // we default on a per-type basis, so removing a text
            }
            // element's font is not valid
            String defaultFontFamily = lyricFont.getAttribute("font-family");
            String defaultFontSize = lyricFont.getAttribute("font-size");

            boolean replaceFamily = !defaultFontFamily.equals(familyWinner);
            boolean replaceSize = !defaultFontSize.equals(sizeWinner)
                    && lyricFontSizePoll.getVotePercent(sizeWinner) > 90;

            if (replaceFamily || replaceSize) {
                if (replaceFamily) {
                    lyricFont.setAttribute("font-family", familyWinner);
                }
                if (replaceSize) {
                    lyricFont.setAttribute("font-size", sizeWinner);
                }
                // getElementsByTagName returns a live list, but only attributes change here, so
                // the length and indexes stay stable during the loop.
                NodeList texts = root.getElementsByTagName("text");
                int len = texts.getLength();
                for (int i = 0; i < len; i++) {
                    Element e = (Element) texts.item(i);
                    if (replaceFamily) {
                        if (e.hasAttribute("font-family")) {
                            if (e.getAttribute("font-family").equals(familyWinner)) {
                                e.removeAttribute("font-family");
                            }
                        } else {
                            e.setAttribute("font-family", defaultFontFamily);
                        }
                    }
                    if (replaceSize) {
                        if (e.hasAttribute("font-size")) {
                            if (e.getAttribute("font-size").equals(sizeWinner)) {
                                e.removeAttribute("font-size");
                            }
                        } else {
                            e.setAttribute("font-size", defaultFontSize);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml cleanupLyricFonts");
        }
    }

    /**
     * Resolve the xtempo attribute on the first measure of each part: drop the
     * sound element if any initial tempo exists, otherwise turn it into a tempo
     * attribute.
     */
    private void cleanupInitialTempo() {
        try {
            for (int i = 0; i < parts; i++) {
                // The first child of a part may be a whitespace or text node, so the code steps to
                // the next element sibling to reach the first measure.
                Node node = xmlParts[i].getPart().getFirstChild();
                Element measure = null;
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    measure = (Element) node;
                } else {
                    measure = DomTools.nextElementSibling(node);
                }
                Element tempo = DomTools.getFirstChildWithAttr(measure, "sound", "xtempo");
                if (tempo != null) {
                    // When any part already has an initial tempo, the placeholder sound element is
                    // removed entirely. Otherwise xtempo is renamed to tempo, and a value of "0"
                    // is dropped so that no zero tempo is emitted.
                    if (anyInitialTempo) {
                        measure.removeChild(tempo);
                    } else {
                        String tempoVal = tempo.getAttribute("xtempo");
                        tempo.removeAttribute("xtempo");
                        if (!tempoVal.equals("0")) {
                            tempo.setAttribute("tempo", tempoVal);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml cleanupInitialTempo");
        }
    }

    /**
     * Handle the whole process of taking the Finale document via the in-memory
     * representation and build an XML DOM.
     *
     * @param progressInstruments a number used to report progress during export
     *                            time.
     *
     * @throws DoletCancelledException if the export is cancelled.
     *
     * @return true if everything worked
     */
    private boolean exportToDOM(DOMImplementation domImpl, short progressInstruments,
            boolean willBeExportingLinkedParts, boolean exportingExtraLinkedPart) throws DoletCancelledException {
        try {
            // An item count of 4 is passed as Pdk's own selector. A document with no measures and
            // no pages is still given one page so that page numbering has something to work with.
            pages = fx.countItems((short) 4);
            if (measures == 0 && pages == 0) {
                pages = 1;
            }
            RawText.setPageCount(pages);
            pageNumbering = new PageNumbering(fx, version, this, pages);
            pageNumbering.initialize();

            // These collections are cleared at the start because they persist across exports on
            // the same instance, for example when linked parts are exported one after another.
            articulations.clear();
            measureTextExpressions.clear();
            noteTextExpressions.clear();
            lyricFontFamilyPoll.clear();
            lyricFontSizePoll.clear();
            sxItems.clear();
            Clef.resetPoll();
            // Preferences are read before the DOM is created because initializeXml,
            // initializeHeader and the part builders depend on them.
            initializeDocumentPrefs();
            finaleChannels.initialize(virtInstPlayback);
            Lyric.findOnlyLyricType(fx, version);
            boolean xmlOK = initializeXml(domImpl);
            if (!xmlOK) {
                return false;
            }
            initializeHeader();
            initializeDefaults();

            // With no instruments or no measures, a dummy part or dummy measure is emitted in
            // place of real content.
            if (instruments > 0) {
                initializeParts(willBeExportingLinkedParts, exportingExtraLinkedPart);
            } else {
                initializeDummyPart();
            }

            massEdit.progress(progressInstruments);

            if (measures > 0) {
                initializeMeasures();
                initializeMeasureItems();

                // Now populate the <part> and <measure> sections
                for (short i = 0; i < parts; i++) {
                    currentPartNumber = i;
                    loadPart(i);
                }
            } else {
                initializeDummyMeasure();
            }

            if (useMetrics) {
                pageItems.loadAll(this);
            }

            // These post-passes run only after every part is loaded, because decisions such as
            // anyInitialTempo and the lyric font polls depend on votes gathered across all parts.
            recheckHeaderTextElements();
            cleanupInitialTempo();
            cleanupLyricFonts();
            setDefaultGlyphs();
            warnAboutTranspositionsInConcertPitch();

            return true;
        } catch (DoletCancelledException dce) {
            throw dce;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml exportToDOM");
        }
    }

    private void setDefaultGlyphs()
    {
        try {
            // The percussion clef glyph is written only when votes exist, the winner is non-empty
            // and it holds at least 75 percent of them.
            if (Clef.getPercussionClefPollTotalCount() == 0) return;
            String clefWinner = Clef.getPercussionClefPollWinner();
            if (Clef.getPercussionClefPollVotePercent(clefWinner) < 75 || clefWinner.isEmpty()) return;

            // insert percussion clef glyph into <defaults>
            Element defaults = DomTools.getFirstChild(root, "defaults");
            if (defaults != null) {
                Element appearance = DomTools.getFirstChild(defaults, "appearance");
                if (appearance != null) {
                    Element insertRef = DomTools.getFirstChild(appearance,"other-appearance");
                    Element glyphPercussionClef = DomTools.createTextElement(doc, "glyph", clefWinner);
                    glyphPercussionClef.setAttribute("type", "percussion-clef");
                    // The glyph goes before <other-appearance>, keeping the child order of
                    // <appearance>. If that child is absent, insertRef is null and the glyph is
                    // appended at the end.
                    appearance.insertBefore(glyphPercussionClef, insertRef);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml setDefaultGlyphs");
        }
    }
    
    private void warnAboutTranspositionsInConcertPitch()
    {
        try {
            // The warning matters only when some part is transposed and the document shows concert
            // pitch.
            if (!anyTranspose) return;
            PartPrefs pg = new PartPrefs(fx, version);
            boolean ok = pg.load();
            if (ok && !pg.isShowTransposed()) {
                Element defaults = DomTools.getFirstChild(root, "defaults");
                if (defaults != null) {
                    Element appearance = DomTools.getFirstChild(defaults, "appearance");
                    if (appearance != null)
                        DomTools.logError(appearance, "Transposed music displayed in concert pitch during export");
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml warnAboutTranspositionsInConcertPitch");
        }
    }
    
    private Element createPrint(int measureIndex, int partIndex, PageSpec ps, StaffSystemSpec ss,
        double thisTopExtra, double lastBottomExtra)
    {
        try {
            // With no page or system break and no page or system spec for this measure, no <print>
            // is needed at all.
            if (!newPage[measureIndex] && !newSystem[measureIndex] &&
                ps == null && ss == null) return null;

            int firstVisible = firstVisiblePart();

            Element print = doc.createElement("print");

            if (newPage[measureIndex]) {
                print.setAttribute("new-page", "yes");
                // blank-page is written only for a positive count of blank pages, and only with
                // new-page.
                if (blankPage[measureIndex] > 0)
                    print.setAttribute("blank-page", Integer.toString(blankPage[measureIndex]));
            }

            else if (newSystem[measureIndex]) {
                print.setAttribute("new-system", "yes");
            }

            // Page layout goes only on the part at index 0, and only at a new page or at measure 1
            // (the first measure, since measure 0 is a pickup slot). A ps supplied for any other
            // measure adds nothing.
            if ((newPage[measureIndex] || (measureIndex == 1)) && ps != null) {
                if (partIndex == 0) {
                    Element pageLayout = layout.createPageLayout(doc, ps);
                    if (pageLayout != null) {
                        print.appendChild(pageLayout);
                    }
                }
            }

            if ((newPage[measureIndex] || newSystem[measureIndex] || (measureIndex == 1)) && ss != null) {
                if (partIndex == firstVisible) {
                    // A system whose cmper is 1 is treated as the start of a page even when
                    // newPage is false, so the first system always gets page-level system layout
                    // and a page number.
                    boolean atNewPage = newPage[measureIndex] || (ss.getCmper() == 1);
                    if (atNewPage) {
                        if (ps != null) {
                            // if we had a PageSpec, get the page number from that
                            if (pageNumbering.isNumbered(ps.getCmper())) {
                                print.setAttribute("page-number",
                                    Integer.toString(pageNumbering.getNumber(ps.getCmper())));
                            }
                        }
                        else if (ss.getCmper() == 1) {
                            // first system is on page 1
                            if (pageNumbering.isNumbered(1)) {
                                print.setAttribute("page-number",
                                    Integer.toString(pageNumbering.getNumber(1)));
                            }
                        }
                    }
                    Element systemLayout = layout.createSystemLayout(doc, ps, ss, atNewPage,
                        thisTopExtra, lastBottomExtra);
                    if (systemLayout != null) {
                        print.appendChild(systemLayout);
                    }
                }

                // in any case (including first visible part), call addStaffLayouts when a new system begins
                PartToXml distancePart = xmlParts[partIndex];
                if (distancePart.isVisible()) {
                    boolean isFirstVisiblePart = (partIndex == firstVisible);
                    layout.addStaffLayouts(print, ss, distancePart, lastBottomExtra, isFirstVisiblePart);

                }
            }

            // discard <print> if it's empty
            if (print.hasAttributes() || print.hasChildNodes())
                return print;
            else
                return null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml createPrint");
        }
    }
    
    private int getDefaultTempo()
    {
        try {
            // tempo = Settings13.metBeat * Settings39.metSpeed / 1024

            int qtempo = 0;

            if (version.GE(Version.FIN_26_2)) {
                PlaybackPrefs playbackPrefs = new PlaybackPrefs(fx, version);
                boolean ok = playbackPrefs.load();
                if (ok) qtempo = playbackPrefs.getQuarterNoteTempo();
            } else {
                // get Settings13.metBeat and Settings39.metSpeed from PDK
                Settings13 s13 = new Settings13(fx);
                Settings39 s39 = new Settings39(fx);
                boolean ok = s13.load();
                if (ok) ok = s39.load();

                // The metronome speed and beat are scaled by 1024, so the product is divided by
                // 1024.0 and rounded. For example, speed 120 and beat 1024 give a tempo of 120. If
                // either settings load fails, the tempo stays 0.
                if (ok) qtempo = (int) Math.round(s39.getMetronomeSpeed() * s13.getMetronomeBeat() / 1024.0);
            }
            return qtempo;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml getDefaultTempo");
        }
    }
    
    private void initializeChord(Chord ch, BeatChart bc)
    {
        try {
            MeasureItem item = new MeasureItem(fx, version, "Ch", ch.getCmper1(),
                ch.getInci(), ch.getCmper2(), ch.getHorzEdu(), true, this);

            short slot = fx.instToSlot(ch.getCmper1());
            // Slots are 1-based. A chord whose instrument maps to slot 0 or past the instrument
            // count is dropped, which keeps items[slot-1] within bounds.
            if (slot > 0 && slot <= instruments)
                items[slot-1].getItems().add(item);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml initializeChord");
        }
    }
    
    private void initializeDefaults()
    {
        try {
            // The defaults need to know whether the first page is even, so pageNumbering must be
            // set before this call.
            defaults = layout.createDefaults(doc, pageNumbering.isFirstPageEven());
            if (defaults != null) {
                root.appendChild(defaults);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml initializeDefaults");
        }
    }
    
    private void initializeDocumentPrefs()
    {
        try {
            // The shared static state of FontInfo, Chord, PageSpec, StaffSystemSpec and Position
            // is reset here, before any per-document value is read, so nothing carries over from a
            // previously exported file.
            FontInfo.resetStatics(fx, version);
            Chord.resetStatics();

            PageSpec.computeStatics(fx, currentFilePath);
            StaffSystemSpec.computeStatics(fx, version, currentFilePath);

            // compute the original EVPU factor
            Position.computeOriginalEvpuFactor(fx, version);
            
            playbackSystem = fx.getPlaybackSystem();
            virtInstPlayback = (playbackSystem == 4);

            // Every layer index from 0 to MAX_LAYERS-1 gets a fresh LayerPrefs, so the array must
            // hold at least MAX_LAYERS entries.
            for (short i = 0; i < MAX_LAYERS; i++) {
                // load the preferences of each layer
                layerPrefs[i] = new LayerPrefs(fx, version);
                layerPrefs[i].load(i);
            }

            tupletPrefs.load();

            LyricPrefs lyricPrefs = new LyricPrefs(fx, version);
            // lyricPrefs is loaded only in the 26.2-and-later branch. Smart word extensions and
            // auto-number settings later read it only when this flag is true, so they keep their
            // defaults if that load failed.
            boolean lyricPrefsOK = false;

            // get lyric alignment and justification from Settings87
            if (version.GE(Version.FIN_26_2)) {
                lyricPrefsOK = lyricPrefs.load();
                lyricSyllPosStyle.load(lyricPrefs);
            }
            else {
                Settings87 lyricAlignJustiPrefs = new Settings87(fx); // lyric Align and Justification
                lyricAlignJustiPrefs.load();
                lyricSyllPosStyle.load(lyricAlignJustiPrefs);
            }

            // get Settings09 final barline
            if (version.GE(Version.FIN_26_2)) {
                BarlinePrefs barlinePrefs = new BarlinePrefs(fx, version);
                if (barlinePrefs.load())
                    finalBarline = barlinePrefs.isDrawFinalBarlineOnLastMeas();
            }
            else {
                Settings09 s09 = new Settings09(fx);
                if (s09.load())
                    finalBarline = s09.isFinalBarline();
            }

            // get Settings16 display Part Expressions
            if (version.GE(Version.FIN_26_2)) {
                MiscPrefs miscPrefs = new MiscPrefs(fx, version);
                if (miscPrefs.load())
                    displayPartExpressions = miscPrefs.isShowRepeatsForParts();
            }
            else {
                Settings16 s16 = new Settings16(fx);
                if (s16.load())
                    displayPartExpressions = s16.isDisplayPartExpressions();
            }

            // get pickup measure from Settings17
            if (version.GE(Version.FIN_26_2)) {
                MiscPrefs miscPrefs = new MiscPrefs(fx, version);
                if (miscPrefs.load())
                    pickupOffset = miscPrefs.getPickupValue();
            }
            else {
                Settings17 s17 = new Settings17(fx);
                if (s17.load())
                    pickupOffset = s17.getPickupMeasure();
            }
            // A positive pickup value is turned into an offset: the full duration of measure 1
            // minus the pickup value. For example, a 4096-EDU measure with a 1024 pickup gives
            // 3072. A zero or negative value means no pickup.
            if (pickupOffset > 0)
                pickupOffset = fx.getMeasureDuration((short) 0, (short) 1) - pickupOffset;
            else
                pickupOffset = 0;

            // get Settings19 abbreviate common and abbreviate cut and settings67.vertScore flag
            short timeSignatureLowerLift = 0;
            if (version.GE(Version.FIN_26_2)) {
                TimeSignaturePrefs timeSignaturePrefs = new TimeSignaturePrefs(fx, version);
                if (timeSignaturePrefs.load()) {
                    abbreviateCommon = timeSignaturePrefs.isTimeSigDoAbrvCommon();
                    abbreviateCut = timeSignaturePrefs.isTimeSigDoAbrvCut();
                    timeSignatureLowerLift = timeSignaturePrefs.getTimeLowerLift();
                }
            }
            else {
                Settings19 s19 = new Settings19(fx);
                s19.load();
                abbreviateCommon = s19.isAbbrCommon();
                abbreviateCut = s19.isAbbrCut();
                Settings67 s67 = new Settings67(fx);
                s67.load();
                timeSignatureLowerLift = s67.getTimesigBottomSymbolVertScore();
            }
            // The flag is cleared first so it never carries over from a previous call; it is set
            // only when the lift exceeds the cutoff.
            timesigSingleNumber = false;
            short timesigSingleNumberCutoff = 32000;
            // A lower-lift magnitude of 32000 or more marks a time signature shown as a single
            // number. Values near the short limit of 32767 act as a flag rather than a real
            // offset.
            if (Math.abs(timeSignatureLowerLift) >= timesigSingleNumberCutoff)
                timesigSingleNumber = true;

            if (version.GE(Version.FIN_26_2)) {
                ChordPrefs chordPrefs = new ChordPrefs(fx, version);
                boolean ok = chordPrefs.load();
                if (ok) chordHAlign = chordPrefs.getDefChordAlignment();

                GraceNotePrefs graceNotePrefs = new GraceNotePrefs(fx, version);
                ok = graceNotePrefs.load();
                if (ok) alwaysSlashGrace = graceNotePrefs.isSlashFlaggedGraceNotes();
            }
            else {
                // get Settings44 chord alignment and "always slash grace notes" flag
                Settings44 s44 = new Settings44(fx);
                s44.load();
                chordHAlign = s44.getChordHAlign();
                alwaysSlashGrace = s44.isGraceAlwaysSlash();
            }
            // Save versions before 20 get alignment -1 for both Harmony and Chord. Whatever
            // chordHAlign was read above is ignored for them.
            if (saveVersion < 20) {
                // older save versions: use a fixed horizontal chord alignment
                Harmony.setChordHAlign((short) -1);
                Chord.setChordHAlign((short) -1);
            }
            else {
                Harmony.setChordHAlign(chordHAlign);
                Chord.setChordHAlign(chordHAlign);
            }

            // get displayTransposed from PartPrefs
            PartPrefs pg = new PartPrefs(fx, version);
            if (pg.load())
                displayTransposed = pg.isShowTransposed();

            if (version.GE(Version.FIN_26_2)) {
                KeySignaturePrefs keySigPrefs = new KeySignaturePrefs(fx, version);
                if (keySigPrefs.load()) {
                    keysigCancelOutgoing = keySigPrefs.isDoKeyCancel();
                    keysigModeChange = keySigPrefs.isDoBankDiff();
                    keysigCancelBetweenSharpsAndFlats = keySigPrefs.isDoKeyCancelBetweenSharpsFlats();
                }
            }
            else {
                // get Settings12 key signature preferences
                Settings12 s12 = new Settings12(fx, version);
                if (s12.load()) {
                    keysigCancelOutgoing = s12.isKeysigCancelOutgoing();
                    keysigModeChange = s12.isKeysigModeChange();
                    keysigCancelBetweenSharpsAndFlats = s12.isKeysigCancelBetweenSharpsAndFlats();
                }
            }

            // Auto Double-Barline before key changes is read from Finale 2014.5 on; off for older versions
            if (version.GE(Version.FIN_2014_5)) {
                if (version.GE(Version.FIN_26_2)) {
                    BarlinePrefs barlinePrefs = new BarlinePrefs(fx, version);
                    barlinePrefs.load();
                    autoDoubleBarlineBeforeKeyChange = barlinePrefs.isDrawDoubleBarlineBeforeKeyChanges();
                }
                else {
                    Settings22 s22 = new Settings22(fx);
                    s22.load();
                    autoDoubleBarlineBeforeKeyChange = s22.isDrawDoubleBarlineBeforeKeyChanges();
                }
            }
            else {
                autoDoubleBarlineBeforeKeyChange = false;
            }

            // get smartWordExtensions from Settings34
            if (version.GE(Version.FIN_26_2)) {
                if (lyricPrefsOK)
                    smartWordExtensions = lyricPrefs.isUseSmartWordExtensions();
            }
            else {
                Settings34 s34 = new Settings34(fx);
                s34.load();
                smartWordExtensions = s34.isSmartWordExtensions();
            }
            
            // get beam settings and chord preferences
            if (version.GE(Version.FIN_26_2)) {
                BeamPrefs beamPrefs = new BeamPrefs(fx, version);
                boolean ok = beamPrefs.load();
                if (ok) {
                    secondaryBeamsOverRest = beamPrefs.isSecondaryBeamsOverRests();
                    noFloatRests = beamPrefs.isNoFloatRests();
                }

                ChordPrefs chordPrefs = new ChordPrefs(fx, version);
                ok = chordPrefs.load();
                if (ok) {
                    showFretboards = chordPrefs.isShowFretboards();
                    chordItalicizeCapo = chordPrefs.isItalicizeCapoChords();
                    chordSimplifySpelling = chordPrefs.isUseSimpleChordSpelling();
                }
            }
            else {
                Settings41 s41 = new Settings41(fx, version);
                s41.load();

                secondaryBeamsOverRest = s41.isSecondaryBeamsOverRests();
                noFloatRests = s41.isNoFloatRests();
                showFretboards = s41.isShowFretboards();
                chordItalicizeCapo = s41.isChordItalicizeCapo();

                Settings45 s45 = new Settings45(fx);
                s45.load();
                chordSimplifySpelling = s45.isChordSimplifySpelling();
            }

            // get lyrics auto-number preferences
            if (version.GE(Version.FIN_26_2)) {
                if (lyricPrefsOK) {
                    autoNumberVerses = lyricPrefs.isAutoNumberVerses();
                    autoNumberChoruses = lyricPrefs.isAutoNumberChoruses();
                    autoNumberSections = lyricPrefs.isAutoNumberSections();
                    autoNumberAlign = lyricPrefs.getLyricAutoNumType() == 1;
                }
            }
            else {
                Settings58 s58 = new Settings58(fx, version);
                s58.load();

                autoNumberVerses = s58.isAutoNumberVerses();
                autoNumberChoruses = s58.isAutoNumberChoruses();
                autoNumberSections = s58.isAutoNumberSections();
                autoNumberAlign = s58.getAutoNumberType() == 1;
            }

            // get wedge spreads and dash lengths
            if (version.GE(Version.FIN_26_2)) {

                SmartShapePrefs smartShapePrefs = new SmartShapePrefs(fx, version);
                dashLengthTenths = 0;
                spaceLengthTenths = 0;
                if (smartShapePrefs.load()) {
                    defaultWedgeSpread = smartShapePrefs.getLongHairpinOpeningWidth();

                    defaultWedgeSpreadCutoff = smartShapePrefs.getMaximumShortHairpinLength();
                    defaultShortWedgeSpread = smartShapePrefs.getShortHairpinOpeningWidth();

                    if (saveVersion >= 30) {
                        // compute dash and space length in tenths from SmartLineDashOn and SmartLineDashOff
                        dashLengthTenths = smartShapePrefs.getSmartDashOn() / 2.4;
                        spaceLengthTenths = smartShapePrefs.getSmartDashOff() / 2.4;
                    }
                }
                else {
                    defaultWedgeSpread = 0;
                    defaultWedgeSpreadCutoff = 0;
                    defaultShortWedgeSpread = 0;
                }

            }
            else {
                FieldInfo fi11 = new FieldInfo(fx);
                boolean ok = fi11.load((short) 11);
                if (ok) defaultWedgeSpread = fi11.getValues(0);
                else defaultWedgeSpread = 0;

                FieldInfo fi12 = new FieldInfo(fx);
                boolean fi12ok = fi12.load((short) 12);
                dashLengthTenths = 0;
                spaceLengthTenths = 0;
                if (saveVersion >= 30 && fi12ok) {
                    // compute dash and space length in tenths from SmartLineDashOn and SmartLineDashOff
                    dashLengthTenths = fi12.getFourbyteValue(0) / 2.4;
                    spaceLengthTenths = fi12.getFourbyteValue(2) / 2.4;
                }
                if (version.GE(Version.FIN_25_3)) {
                    // get cutoff for setting default wedgeSpread of short wedges
                    if (fi12ok) defaultWedgeSpreadCutoff = fi12.getValues(5);
                    else defaultWedgeSpreadCutoff = 0;
                    // get default wedgeSpread of short wedges (if enabled)
                    FieldInfo fi13 = new FieldInfo(fx);
                    boolean fi13ok = fi13.load((short) 13);
                    if (fi13ok) defaultShortWedgeSpread = fi13.getValues(0);
                    else defaultShortWedgeSpread = 0;
                }
                else {
                    // Before version 25.3 there is no separate short-wedge setting, so short
                    // wedges use the long spread and the cutoff is 0.
                    defaultShortWedgeSpread = defaultWedgeSpread;
                    defaultWedgeSpreadCutoff = 0;
                }
            }
            noteheadFont.load((short) 24);
            // From Finale 2012 on, the percussion and tab fonts come from slots 28 and 13. Older
            // files use slots 24 and 28. Swapping these would load the wrong fonts.
            if (version.GE(Version.FIN_2012)) {
                percussionFont.load((short) 28);
                tabFont.load((short) 13);
            }
            else {
                percussionFont.load((short) 24);
                tabFont.load((short) 28);
            }
            acciFont.load((short) 19);
            chordFont.load((short) 4);
            timePlusFont.load((short) 26);
            Harmony.setChordFont(chordFont);

            // get music character preferences
            musicCharsPrefs.load();
            KeyTime.computeTimeRelation(timePlusFont, musicCharsPrefs, version);

            // get default music font name
            DefaultFontPrefs musicFont = new DefaultFontPrefs(fx, version);
            musicFont.load((short) 0);
            // The default music font name is replaced only when a non-empty name was loaded.
            if (musicFont.getFontName().length() > 0)
                FontInfo.setDefaultMusicFontName(musicFont.getFontName());

            // getDefaultTempo reads its own preferences, so its result does not depend on the
            // order of the earlier loads.
            defaultTempo = getDefaultTempo();

            // we can only export tempo if not human playback
            {
                boolean tempoOK = true;
                // Tempo is exported only from save version 20 on, when the playback data allows
                // tempo changes, and when human playback style is 1. A failed load leaves the
                // previous check's result in place.
                if (saveVersion < 20) exportTempo = false;
                else {
                    PlaybackDataPrefs pd = new PlaybackDataPrefs(fx, version);
                    boolean ok = pd.load((short) 0);
                    if (ok) tempoOK = pd.isTempoChanges();

                    if (tempoOK) {
                        HumanPlayback hp = new HumanPlayback(fx);
                        ok = hp.load((short) 1);
                        if (ok) tempoOK = (hp.getStyle() == 1);
                    }

                    exportTempo = tempoOK;
                }
            }

            Barlines.initializeSettings(fx, version);

            // set line styles for glissando, tab slide and guitar bend shapes
            if (version.GE(Version.FIN_26_2)) {
                SmartShapePrefs smartShapePrefs = new SmartShapePrefs(fx, version);
                if (smartShapePrefs.load()) {
                    SmartShape.setGlissandoLineID(smartShapePrefs.getSsLineStyleCmp_Glissando());
                    SmartShape.setTabSlideLineID(smartShapePrefs.getSsLineStyleCmp_TabSlide());
                    SmartShape.setGuitarBendLineID(smartShapePrefs.getSsLineStyleCmp_TabBendCurve());
                    bendParentheses = smartShapePrefs.isGuitarBendUseParens();
                    bendHideNumber = smartShapePrefs.isGuitarBendHideBendTo();
                }

                MusicSpacingPrefs musicSpacingPrefs = new MusicSpacingPrefs(fx, version);
                boolean ok = musicSpacingPrefs.load();
                // Linear time-signature scaling applies only when the scaling factor is exactly
                // 20000 and allotment tables are off. The same rule holds in both version
                // branches.
                if (ok) linearTimeSigScaling = (musicSpacingPrefs.getScalingFactor() == 20000) &&
                    !musicSpacingPrefs.isUseAllotmentTables();
            }
            else {
                Settings92 s92 = new Settings92(fx);
                boolean ok = s92.load();
                if (ok) {
                    SmartShape.setGlissandoLineID(s92.getGlissandoStyle());
                    SmartShape.setTabSlideLineID(s92.getTabSlideStyle());
                    SmartShape.setGuitarBendLineID(s92.getGuitarBendStyle());
                }

                Settings94 s94 = new Settings94(fx);
                ok = s94.load();
                if (ok) {
                    // Linear Time Signature scaling is automatically applied if the Metronome Measure
                    // Allotment Table scaling factor is set to 20000 and the Use Allotment Tables flag
                    // is off.
                    linearTimeSigScaling = (s94.getScalingFactor() == 20000) && !s94.isUseAllotmentTables();
                }

                Settings97 s97 = new Settings97(fx, version);
                ok = s97.load();
                if (ok) {
                    bendParentheses = s97.isBendParentheses();
                    bendHideNumber = s97.isBendHideNumber();
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml initializeDocumentPrefs");
        }
    }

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
			int systemsPerPage = 1;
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

	/**
	 * Create the per-measure arrays and the measure elements of all parts.
	 */
	private void initializeMeasures() throws DoletCancelledException {

		// step records how far the method got, so a wrapped failure names the stage that threw;
		// keep the assignments in order when moving code.
		int step = 0;
		try {
			step = 1;

			// Arrays are sized measures + 1 and indexed by Finale measure number, so index 0 is
			// never a real measure; a score with zero measures still gets one-element arrays.
			newSystem = new boolean[measures + 1];
			newPage = new boolean[measures + 1];
			frozen = new boolean[measures + 1];
			blankPage = new int[measures + 1];
			lastMeasureOnSystem = new boolean[measures + 1];
			measureLeft = new double[measures + 1];
			measureWidth = new int[measures + 1];
			rightBarlineWidth = new double[measures + 1];
			inMultimeasureRest = new boolean[measures + 1];
			startsMultimeasureRest = new boolean[measures + 1];
			whichSystem = new short[measures + 1];
			forwardRepeatSound = new boolean[measures + 1];
			measureSpec = new MeasureSpec[measures + 1];

			// -1 marks a measure whose left position has not been set yet, since 0 is a valid
			// position.
			Arrays.fill(measureLeft, -1);

			// oldKeyTime holds each part's key and time from the previous measure; comparing it
			// with keyTime decides whether a new key or time element is written.
			KeyTime[] oldKeyTime = new KeyTime[parts];
			KeyTime[] keyTime = new KeyTime[parts];
			step = 2;
			for (int j = 0; j < parts; j++) {
				oldKeyTime[j] = new KeyTime(fx, version);
				keyTime[j] = new KeyTime(fx, version);
				keyTime[j].setFloatKeys(xmlParts[j].isFloatKeys());
				keyTime[j].setFloatTime(xmlParts[j].isFloatTime());
				keyTime[j].setCancelOutgoing(keysigCancelOutgoing);
				keyTime[j].setCancelBetweenSharpsAndFlats(keysigCancelBetweenSharpsAndFlats);
				keyTime[j].setModeChange(keysigModeChange);
				keyTime[j].setAbbreviateCommon(abbreviateCommon);
				keyTime[j].setAbbreviateCut(abbreviateCut);
				keyTime[j].setTimesigSingleNumber(timesigSingleNumber);
			}

			MeasureNumbering measureNumbering = new MeasureNumbering(fx, version);
			measureNumbering.initialize(measures);

			MultimeasureRest multimeasureRest = new MultimeasureRest(fx);
			MultimeasureRest oldMultimeasureRest = new MultimeasureRest(fx);
			// Measure 0 is passed to fetch the first multimeasure rest in the document; when there
			// is none, nextMultimeasureRest stays 0, which never equals a measure number in the
			// loop.
			boolean ok = multimeasureRest.next((short) 0);
			short nextMultimeasureRest = ok ? multimeasureRest.getCmper() : 0;
			// Copy multimeasure rest number treatment flags to
			//	DOM document as global appearance settings:
			if ((nextMultimeasureRest > 0) && (defaults != null)) {
				Element appearance = DomTools.getFirstChild(defaults, "appearance");
				if (appearance != null) {
					if (measureNumbering.isAllRegionsSameMmrNumber()) {
						String s = measureNumbering.isFirstMmrNumber() ? "yes" : "no";
						Element mmrNumber = DomTools.createTextElement(doc, "other-appearance", s);
						mmrNumber.setAttribute("type", "multiple-rest-number-always");
						appearance.appendChild(mmrNumber);
					}
					if (measureNumbering.isAllRegionsSameMmrRange()) {
						String s = measureNumbering.isFirstMmrRange() ? "yes" : "no";
						Element mmrRange = DomTools.createTextElement(doc, "other-appearance", s);
						mmrRange.setAttribute("type", "multiple-rest-number-range");
						appearance.appendChild(mmrRange);
					}
				}
			}

			short[] transposeIntervals = new short[parts];
			short[] transposeKeySigs = new short[parts];
			short[] transposeKeyOptIntervals = new short[parts];
			short thisTransposeKeyOptInterval = 0;

			boolean transposeChange = false;
			Barlines barlines = new Barlines(fx, version);
			step = 3;

			// Update the layout:
			fx.updateLayout((short) 0, false);

			// Check for changes in staff system memberships for any measure.
			//	This synchronizes our list of system-starting measures with
			//	the one Finale uses.
			checkStaffSystemMeasures();

			// Build the top & bottom instrument/slot list, used later
			//	to control printing of measure numbers:
			initializeTopBottomInstSlot();

			// Find which pages start with which measures:
			step = 4;
			// systemPage is indexed by system number; a value above 0 means that system starts a
			// page, and a value n above 1 means n - 1 blank pages come before it.
			int[] systemPage = PageSpec.checkSystems(fx);
			int thisSystemCount = 1;
			// thisSystemCount starts at 1 for the first system and is raised at each later
			// newSystem measure, so it is the system number of measure j; measure 1 is checked
			// even when newSystem[1] is false.
			for (int j = 1; j <= measures; ++j) {
				if (newSystem[j]) {
					++thisSystemCount;
				}
				if (newSystem[j] || (j == 1)) {
					// System numbers past the end of systemPage are skipped rather than read, so a
					// layout with fewer entries than systems marks no page break.
					if (thisSystemCount < systemPage.length) {
						if (systemPage[thisSystemCount] > 0) {
							newPage[j] = true;
							if (systemPage[thisSystemCount] > 1) {
								blankPage[j] = systemPage[thisSystemCount] - 1;
							}
						}
					}
				}
			}

			// Insert default system dividers:
			if (saveVersion >= 30) {
				addDefaultSystemDividers(systemPage);
			}

			step = 5;
			int j;
			short i;
			short psCmper = 0;
			short ssCmper = 0;
			StaffSystemSpec ss = new StaffSystemSpec(fx, version);
			PageSpec ps = new PageSpec(fx);
			double lastBottomExtra = 0;

			boolean psOK;
			boolean ssOK;
			boolean systemCheck;
			boolean prevSystemInstList = false;
			boolean needPseudoMap;
			beatChart = new BeatChart[measures + 1];
			beatChart[0] = new BeatChart(fx, version);

			// Set up freeze measure array:
			frozen = FreezeMeasures.frozenMeasures(fx, measures);

			// for scaled {layout,multimeasure rest} symbol positioning:
			double systemScalingFactor = Position.getSystemScalingFactor();
			double pageScalingFactor = Position.getPageScalingFactor();
			double pageAndSystemScalingFactor = Position.getPageAndSystemScalingFactor();
			double pageAndSystemResize = 1.00;

			step = 6;
			measureSpec[0] = new MeasureSpec(fx, version);
			// i is a short, so a measure count near Short.MAX_VALUE would wrap the counter;
			// measures is itself a short, which limits the loop to that range.
			for (i = 1; i <= measures; ++i) {
				step = 7;
				measureSpec[i] = new MeasureSpec(fx, version);
				boolean result = measureSpec[i].load(i);
				if (!result) {
					// A measure that fails to load ends the loop early, and later measures keep
					// null or default entries in every per-measure array.
					break;
				}
				
				if (i > 1) {
					//	look for cancellation every 100 measures
					//	(check not needed in Measure #1):
					if ((i % 100) == 1) {
						massEdit.progress((short) 1);
					}
				}

				// A line break starts a new system unless the
				//   measure is frozen:
				if (i < newSystem.length) {
					if (!newSystem[i]) {
						// A measure already marked by checkStaffSystemMeasures keeps its system
						// start; only unmarked measures take the line-break flag, and a frozen
						// measure ignores it.
						newSystem[i] = measureSpec[i].isLineBreak() && !frozen[i];
					}
				}

				// Does a new staff system start with this measure?
				//   page-start implies system-start:
				systemCheck = false;
				boolean firstMeasure = (i == 1);
				// oldMultimeasureRest is the rest most recently started, so this asks whether
				// measure i lies inside that rest; it only advances when a rest begins, further
				// down.
				inMultimeasureRest[i] = oldMultimeasureRest.inRest(i);
				if (newPage[i] || firstMeasure) {
					// Inhibit newPage bit if measure is
					//   scanned to inside multimeasure rest:
					if (inMultimeasureRest[i]) {
						// A page or system cannot start inside a multimeasure rest, so the flag is
						// cleared and the page and system counters do not advance.
						newPage[i] = false;
					} else {
						// psCmper and ssCmper count pages and systems from 1 and end up as the
						// numbers used to load the page and system specs; measure 1 always
						// advances both unless it is inside a rest.
						++psCmper;
						++ssCmper;
						if (blankPage[i] > 0) {
							// Account for pages with no systems:
							psCmper += blankPage[i];
						}
						systemCheck = true;
					}
				} else if (newSystem[i]) {
					// Inhibit newSystem bit if measure is
					//   scanned to inside multimeasure rest:
					if (inMultimeasureRest[i]) {
						newSystem[i] = false;
					} else {
						++ssCmper;
						systemCheck = true;
					}
				}
				// Measures before any system start keep system 0, which selects the fallback
				// entries topInst[0] and bottomInst[0] below.
				whichSystem[i] = ssCmper;

				if (finalBarline) {
					// Get the end-of-opus flag from the Finale document:
					if (i == measures) {
						// Check the last measure's barline bits:
						if (measureSpec[i].getBarlineBits() == MeasureSpec.BarlineFlags.NORMAL_BAR) {
							barlines.setFinalBarline(true);
						}
					}
				}

				// Record any measure that starts a sound that can be
				//	associated with a repeated ending:
				if (measureSpec[i].isBackRepBar()) {
					BackwardRepeat br = new BackwardRepeat(fx, version);
					boolean hasBr = br.load(i);
					if (hasBr) {
						int target = 0;
						if (br.isJumpAbsolute()) {
							target = br.getTarget();
						} else if (br.isJumpRelative()) {
							if (br.getTarget() < 0) {
								// A relative jump counts back from the repeat measure: a target of
								// -3 at measure 10 gives measure 7. Forward relative jumps leave
								// target at 0 and are ignored.
								target = i + br.getTarget();
							}
						}
						// The target must be a real measure no later than the repeat, and a
						// measure already drawn with a forward repeat bar is not flagged again.
						if (target > 0 && target <= i
								&& !measureSpec[target].isForRepBar()) {
							forwardRepeatSound[target] = true;
						}
					}
				}

				step = 8;
				short firstInst = topInst[0];
				short lastInst = bottomInst[0];
				// ssCmper is checked against systemCount before indexing, so a system number
				// outside the list falls back to entry 0.
				if (ssCmper > 0 && ssCmper <= systemCount) {
					firstInst = topInst[ssCmper];
					lastInst = bottomInst[ssCmper];
				}

				// Construct barline DOM objects, which will be transplanted
				//	and then cloned as needed (for any part):
				barlines.createXml(doc, measureSpec[i], layout, displayPartExpressions, firstInst, lastInst);
				// The right barline width is kept per measure for later layout use.
				rightBarlineWidth[i] = barlines.getRightBarWidth();

				// Construct the beat chart for this measure:
				beatChart[i] = new BeatChart(fx, version);
				beatChart[i].createMap(i, measureSpec[i].getMeaspace());

				// A measure without a beat chart gets a pseudo map:
				if (beatChart[i].isPresent()) {
					needPseudoMap = false;
				} else {
					needPseudoMap = true;
					short posDef = measureSpec[i].getPosDef();
					// Pseudo EVPUs are used only with linear time-signature scaling and only when
					// posDef is 1 or 4.
					boolean usePseudoEvpus = linearTimeSigScaling
						&& ((posDef == 1)
							|| (posDef == 4));
					beatChart[i].setUsePseudoEvpu(usePseudoEvpus);
				}
				boolean ignoreMeasureNumber = measureSpec[i].isNoMeasNum();
				measureNumbering.nextMeasure(ignoreMeasureNumber, this.saveVersion, pickupOffset > 0);
				String measureNumber = measureNumbering.getNumber();
				boolean implicit = measureNumbering.isImplicit();
				String measureText = measureNumbering.getTextAttributeValue();

				step = 9;
				if (systemCheck) {
					ssOK = ss.load(ssCmper);
					if (ssOK) {
						initializeStaffDistances(ssCmper);
						prevSystemInstList = true;
						// The distances in the parts are initialized
						//	to the system's distances.
						systemScalingFactor = ss.getScalingFactor();
					} else {
						// the system's spatial information is undefined
						systemScalingFactor = Position.getSystemScalingFactor();
					}
					if (newPage[i] || firstMeasure) {
						psOK = ps.load(psCmper);
						if (psOK) {
							// The page percent is a whole number, so 85 becomes a factor of 0.85.
							pageScalingFactor = ps.getPercent() / 100.0;
						} else {
							// no page spec: use the default page scaling
							pageScalingFactor = Position.getPageScalingFactor();
						}
					}
					// Combine the scaling factors:
					pageAndSystemScalingFactor = systemScalingFactor * pageScalingFactor;
					// pageAndSystemResize is this system's combined scale relative to the default
					// scale: a system at 0.9 on a page at 0.8, with a default of 0.72, gives 1.0.
					pageAndSystemResize = pageAndSystemScalingFactor / Position.getPageAndSystemScalingFactor();
				}
				int transposeCount = 0;
				double staffBottomExtra = 0;
				double systemTopExtra;

				step = 10;
				int firstVisible = firstVisiblePart();
				// The text attribute is written only when the displayed text differs from the
				// measure number, and never for implicit measures or before save version 31.
				boolean addTextAttribute = (saveVersion >= 31)
					&& !implicit
					&& !measureText.isEmpty()
					&& !measureNumber.equals(measureText);
				for (j = 0; j < parts; ++j) {
					step = 11;
					short startStaff = xmlParts[j].getStartStaff();
					short numStaves = xmlParts[j].getStaves();
					// One flag per staff; it stays false on measures that do not start a system,
					// so no staff-size is written there.
					boolean[] staffPercentChanged = new boolean[numStaves];
					boolean handleVisibleKeyChange = false;

					xmlParts[j].setFinaleMeasure(i);
					Element measure = doc.createElement("measure");
					measure.setAttribute("number", measureNumber);
					if (implicit) {
						measure.setAttribute("implicit", "yes");
					}
					if (addTextAttribute) {
						measure.setAttribute("text", measureText);
					}

					// Set the staff percentages for a new system:
					if (systemCheck) {
						StaffEnduction staffEnduction = new StaffEnduction(fx);
						for (int k = 0; k < numStaves; ++k) {
							short staffOnlyPercent = (short)100; // default
							int oldStaffPercent = xmlParts[j].getStaffPercent(k);
							if (ss.isLinePerc()) {
								short inst = fx
										.slotToInst((short) (xmlParts[j]
												.getStartSlot() + k));
								boolean enductionOk = staffEnduction.load(
										ssCmper, inst);
								if (enductionOk) {
									staffOnlyPercent = staffEnduction
											.getStaffPercent();
								}
							}
							// A staff at 80 percent with a resize of 1.25 becomes 100; the rounded
							// value is compared with the part's previous value to decide whether
							// staff-details is written.
							int staffPercent = (int)Math.round(pageAndSystemResize * staffOnlyPercent);
							staffPercentChanged[k] = staffPercent != oldStaffPercent;
							// if it did change, the new percentage is output later
							// as a "staff-details" element
							xmlParts[j].setStaffPercent(k, staffPercent);
							xmlParts[j].setStaffOnlyPercent(k, staffOnlyPercent);
						}
					}
					// Write the <print></print> element:
					step = 12;
					systemTopExtra = 0;
					// Only the first visible part carries the system's top margin and the previous
					// system's bottom margin; other parts take the bottom margin of the part
					// above.
					if (j == firstVisible) {
						systemTopExtra = topExtra();
						staffBottomExtra = lastBottomExtra;
					}
					// createPrint runs before bottomExtra() so the margin saved in lastBottomExtra
					// is the one used by the next system.
					Element print = createPrint(i, j, ps, ss, systemTopExtra, staffBottomExtra);
					if (print != null) {
						// Insert the print node into the measure
						//	before the first child element
						//	(proper MusicXML order):
						Element insertPoint = DomTools
								.getFirstChild(measure);
						// print goes before the first child, as MusicXML requires; with no child
						// yet the insert point is null and print is appended.
						measure.insertBefore(print, insertPoint);
					}
					if (j == firstVisible) {
						lastBottomExtra = bottomExtra();
					}

					// Save bottom margin for staff distance calculation:
					if (xmlParts[j].isVisible()) {
						int visStaff = xmlParts[j].getLastVisibleStaff();
						staffBottomExtra = xmlParts[j].getBottomExtra(visStaff);
					}
					// Check for changes to style elements (print, clef,
					//	time, key):
					step = 13;
					for (short k = 0; k < xmlParts[j].getStaves(); ++k) {
						// When this measure is the staff's next style-change measure, the style is
						// applied and the following change is looked up, so each change fires
						// once.
						if (xmlParts[j].getFinaleMeasure() == xmlParts[j]
								.getStyleChangeMeasure(k)) {
							// Two changes could occur in same measure:
							//	the style change and a percentage change
							//	relative to the staff's current state.
							xmlParts[j].initializeFromStaffStyle(k, 0);
							xmlParts[j].findNextStyleChange(k);
						}
					}

					// Handle measure-number:
					if (firstMeasure) {
						boolean isTop = false;
						boolean isBottom = false;
						boolean allowsNumbering = false;
						int thisSlot = xmlParts[j].getStartSlot();
						// For measure 1 the top slot is the highest among up to three systems from
						// the first one, so a part on top in any of them counts as the top part.
						short thisTopSlot = topSlot[whichSystem[1]];
						if (systemCount > whichSystem[1]) {
							if (topSlot[whichSystem[1] + 1] < thisTopSlot) {
								thisTopSlot = topSlot[whichSystem[1] + 1];
							}
							if (systemCount > (whichSystem[1] + 1)) {
								if (topSlot[whichSystem[1] + 2] < thisTopSlot) {
									thisTopSlot = topSlot[whichSystem[1] + 2];
								}
							}
						}
						for (int k = 0; k < numStaves; ++k) {
							if (thisTopSlot == (thisSlot + k)) {
								isTop = true;
							}
							if (bottomSlot[whichSystem[1]] == (thisSlot + k)) {
								isBottom = true;
							}
							if (!xmlParts[j].getStaffSpec(k).isNegMnumb()) {
								allowsNumbering = true;
							}
						}
						String measureNumberingText = "";
						boolean overrideUsed = false;
						// When one part is both top and bottom, both overrides apply; a blank top
						// override, a "none" top override, or "system" over "measure" hands
						// control to the bottom override.
						if (isTop && isBottom) {
							if (measureNumbering.isHasTopOverride() || measureNumbering.isHasBottomOverride()) {
								// store the above/below override values so we can handle them separately
								String topMeasureNumberingText = "";
								String bottomMeasureNumberingText = "";
								overrideUsed = true;
								if (measureNumbering.isHasTopOverride()) {
									topMeasureNumberingText = measureNumbering.getTopMeasureNumberingText();
								}
								if (measureNumbering.isHasBottomOverride()) {
									bottomMeasureNumberingText = measureNumbering.getBottomMeasureNumberingText();
								}
								if (measureNumbering.isHasTopOverride() && !measureNumbering.isHasBottomOverride()) {
									// only the top (above) override is defined
									measureNumberingText = topMeasureNumberingText;
								} else if (measureNumbering.isHasBottomOverride() && !measureNumbering.isHasTopOverride()) {
									// only the bottom (below) override is defined
									measureNumberingText = bottomMeasureNumberingText;
								} else if (topMeasureNumberingText.isEmpty()) {
									// both overrides are defined, but the top one is blank
									measureNumberingText = bottomMeasureNumberingText;
								} else if (!bottomMeasureNumberingText.isEmpty()) {
									// both the top (above) and the bottom (below) measure numbers overrides are defined
									if (topMeasureNumberingText.equals("none")) {
										// the top (above) override says "none", so the below override takes effect
										measureNumberingText = bottomMeasureNumberingText;
									} else if (topMeasureNumberingText.equals("system") && bottomMeasureNumberingText.equals("measure")) {
										// in Finale, "measure" takes precedence - so just for that special case, use the below override
										measureNumberingText = bottomMeasureNumberingText;
									} else {
										// no special case - measureNumberingText follows the top (above) override as usual 
										measureNumberingText = topMeasureNumberingText;
									}
								}
							} else {
								// no overrides
								measureNumberingText = measureNumbering.getMeasureNumberingText();
							}
						} else if (isTop) {
							if (measureNumbering.isHasTopOverride()) {
								measureNumberingText = measureNumbering.getTopMeasureNumberingText();
								overrideUsed = true;
							} else {
								measureNumberingText = measureNumbering.getMeasureNumberingText();
							}
						} else if (isBottom) {
							if (measureNumbering.isHasBottomOverride()) {
								measureNumberingText = measureNumbering.getBottomMeasureNumberingText();
								overrideUsed = true;
							} else {
								measureNumberingText = measureNumbering.getMeasureNumberingText();
							}
						} else {
							measureNumberingText = measureNumbering.getMeasureNumberingText();
						}

						// An override wins even when every staff of the part suppresses numbers;
						// otherwise such a part gets "none".
						if (!overrideUsed && !allowsNumbering) {
							// all staves of the part indexed by j
							//	suppress measure numbers,
							//	so there is no measure number to print.
							measureNumberingText = "none";
						}
						// An empty text adds nothing; when createPrint returned null, a print
						// element is made here and placed first in the measure.
						if (!measureNumberingText.isEmpty()) {
							Element measureNumberingElement = DomTools.createTextElement(doc, "measure-numbering", measureNumberingText); 
							if (print == null) {
								// Create the top-level "print" element:
								print = doc.createElement("print");
								print.appendChild(measureNumberingElement);
								Element insertPoint = DomTools.getFirstChild(measure);
								measure.insertBefore(print, insertPoint);
							} else {
								// re-use the existing "print" element:
								print.appendChild(measureNumberingElement);
							}
						}
					}

					step = 14;
					Element attributes = doc.createElement("attributes");
					
					keyTime[j].update(startStaff, i);
					if (firstMeasure) {
						Element divisions = DomTools.createTextElement(doc,
								"divisions", "1024");
						attributes.appendChild(divisions);

						KeyTime initialKey = new KeyTime(fx, version);		
						// initialKey is a copy of the current key, so the first key is compared
						// against itself and is not reported as a change.
						initialKey.copyFrom(keyTime[j], true); // so we can diagnose false key changes
						initialKey.setHideKeySigShowAccis(false); // for diagnosing real key change
						Element key = keyTime[j].createXmlKey(doc, initialKey, xmlParts[j], measureSpec[i]);
						xmlParts[j].setKey(key, keyTime[j].getXmlFifths(),
							keyTime[j].getXmlTonicFifths(), keyTime[j].getXmlMode());
						if (key != null) {
							attributes.appendChild(key);
						}
					} else {
						short thisTransposeInterval;
						short thisTransposeKeySig;
						thisTransposeInterval =	xmlParts[j].getTransposeInterval();
						thisTransposeKeySig = xmlParts[j].getTransposeKeySig();
						thisTransposeKeyOptInterval = xmlParts[j].getTransposeKeyOptInterval();
						// A change in transposition interval or key forces a new key element and,
						// through transposeChange, a new transpose element.
						if ((thisTransposeInterval != transposeIntervals[j])
						 || (thisTransposeKeySig != transposeKeySigs[j])) {
							transposeIntervals[j] = thisTransposeInterval;
							transposeKeySigs[j] = thisTransposeKeySig;
							transposeKeyOptIntervals[j] = thisTransposeKeyOptInterval;
							transposeChange = true;
						} else {
							transposeChange = false;
						}
						boolean keyIsChanging = !keyTime[j].equalsKey(oldKeyTime[j]);
						if (keyIsChanging || transposeChange || measureSpec[i].isDeltaKey()) {
							Element key = keyTime[j].createXmlKey(doc, oldKeyTime[j], xmlParts[j], measureSpec[i]);
							xmlParts[j].setKey(key, keyTime[j].getXmlFifths(),
								keyTime[j].getXmlTonicFifths(), keyTime[j].getXmlMode());
							if (key != null) {
								attributes.appendChild(key);
								if (autoDoubleBarlineBeforeKeyChange) {
									// may want to add double barline at that point:
									//	The following condition ensures
									//	that it is added only when the key
									//	signature ought to be displayed:
									handleVisibleKeyChange =
										keyIsChanging &&
										!(key.getAttribute("print-object")).equals("no");
								}
							}
							thisTransposeKeyOptInterval = xmlParts[j].getTransposeKeyOptInterval();
						}
					}

					step = 15;
					if (firstMeasure || measureSpec[i].isDeltaTime()
							|| !keyTime[j].equalsTime(oldKeyTime[j])) {
						// Changed time signature:
						Element time = keyTime[j].createXmlTime(doc);
						if (time != null) {
							// Without a printed time signature only measure 1 still writes one:
							// hidden on tab staves, senza-misura elsewhere.
							if (xmlParts[j].isShowTime() && !measureSpec[i].isIgnoreTime()) {
								// Normal time signature:
								if (measureSpec[i].isDeltaTime()) {
									time.setAttribute("print-object", "yes");
								}
								attributes.appendChild(time);

								if (!keyTime[j].isCompositeDivBeat()) {
									// Duration is checked only for a simple beat; composite beats
									// skip it.
									xmlParts[j].checkDuration(keyTime[j].getDivBeat());
								}
							} else if (firstMeasure) {
								// No normal time signature: hide it on tab
								//	staves, otherwise use "senza-misura":
								boolean tabStaff = xmlParts[j].isPre2003Tab() || ((numStaves == 1) && (xmlParts[j].getTabStaff() == 0));
								if (tabStaff) {
									time.setAttribute("print-object", "no");
								} else {
									time = KeyTime.createXmlTimeSenzaMisura(doc);
								}
								if (time != null) {
									attributes.appendChild(time);
								}
							}
						}
					}

					Element transpose = null;
					Element tempo = null;
					if (firstMeasure) {
						step = 16;
						if ((numStaves > 1) && !xmlParts[j].isPre2003Tab()) {
							Element staves = DomTools.createTextElement(doc,
									"staves", numStaves);
							attributes.appendChild(staves);
						}
						short numInstruments = xmlParts[j].getInstrumentCount();
						Element xmlInstruments = DomTools.createTextElement(doc,
								"instruments", numInstruments);
						attributes.appendChild(xmlInstruments);
						xmlParts[j].setInstruments(xmlInstruments);

						if (numStaves == 1) {
							Node clef = xmlParts[j].createClef((short)0);
							if (clef != null) {
								attributes.appendChild(clef);
								if (clef.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
									DomTools.logError((ProcessingInstruction)clef);
								}
							}
						} else {
							for (short k = 0; k < numStaves; ++k) {
								Node clef = xmlParts[j].createClef(k);
								if (clef != null) {
									if (!xmlParts[j].isPre2003Tab()
											&& (clef.getNodeType() == Node.ELEMENT_NODE)) {
										((Element)clef).setAttribute("number", Integer.toString((k + 1)));
									}
									attributes.appendChild(clef);
									if (clef.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
										DomTools.logError((ProcessingInstruction)clef);
									}
								}
							}
						}

						step = 17;
						transposeIntervals[j] = xmlParts[j].getTransposeInterval();
						transposeKeySigs[j] = xmlParts[j].getTransposeKeySig();
						transpose = xmlParts[j].createTranspose(true);
						if (transpose != null) {
							attributes.appendChild(transpose);
							++transposeCount;
						}
						transposeKeyOptIntervals[j] = xmlParts[j].getTransposeKeyOptInterval();

						// No transposition on a pre-2003 tab part:
						if (transposeCount == 0) {
							if (xmlParts[j].isPre2003Tab()) {
								// Mark the part to disable octave up
								//	transposition later...
								xmlParts[j].setOctaveUp(true);
								// ...and mark the previous part as well:
								if (j > 0) {
									// The part before a pre-2003 tab part is marked too, since the
									// two are handled together later.
									xmlParts[j - 1].setOctaveUp(true);
								}
							}
						}

						if (defaultTempo > 0) {
							// Add the default tempo:
							tempo = doc.createElement("sound");
							// The attribute is written as "xtempo".
							tempo.setAttribute("xtempo", Integer.toString(defaultTempo));
						}
					} else {
						step = 18;
						// Create <transpose> only if thisTransposeKeyOptInterval has
						//	changed relative to transposeKeyOptIntervals[] array:
						if (transposeChange || (thisTransposeKeyOptInterval != transposeKeyOptIntervals[j])) {
							transpose = xmlParts[j].createTranspose(false);
							if (transpose != null) {
								attributes.appendChild(transpose);
							}
							transposeKeyOptIntervals[j] = xmlParts[j].getTransposeKeyOptInterval();
						}
					}
					if (transposeCount > 0) {
						anyTranspose = true;
					}

					step = 19;
					if (systemCheck) {
						int staffMax = xmlParts[j].getStaves();
						if (xmlParts[j].isPre2003Tab()) {
							staffMax = 1;
						}
						for (int k = 0; k < staffMax; ++k) {
							Element staffDetails = null;
							boolean visibleChanged = xmlParts[j]
									.isVisibleChanged(k);
							int staffPercent = xmlParts[j].getStaffPercent(k);
							if (visibleChanged || staffPercentChanged[k]) {
								// One or more instruments on the staff has
								//	changed visibility or percentage.
								// Write the <staff-details number="xx"></staff-details> element:
								if (attributes == null) {
									attributes = doc.createElement("attributes");
								}
								staffDetails = doc
										.createElement("staff-details");
								if (staffMax > 1) {
									staffDetails.setAttribute("number",
											Integer.toString((k + 1)));
								}
								if (visibleChanged) {
									String staffVisible = xmlParts[j]
											.isStaffVisible(k) ? "yes" : "no";
									staffDetails.setAttribute("print-object",
											staffVisible);
								}
								if (staffPercentChanged[k]) {
									Element staffSize = DomTools
											.createTextElement(doc,
													"staff-size", staffPercent);
									staffDetails.appendChild(staffSize);
								}
								// staff-details goes before transpose to keep MusicXML order; with
								// no transpose, the null insert point appends it.
								attributes.insertBefore(staffDetails, transpose);
							}
						}
					}

					step = 20;
					// Add multimeasure rest:
					if (i == nextMultimeasureRest) {
						boolean createMultipleRest = true;
						int restMeasures = multimeasureRest.getStopBefore()
								- multimeasureRest.getCmper();
						// A one-measure span is skipped when symbols are used and the start number
						// shows a larger count.
						if (restMeasures == 1) {
							// If we think there is only one measure
							//	and we plan to use symbols and the number
							//	of measures in the rest appears to be a
							//	real count (i.e., NOT 0 and NOT 1), then
							//	skip creating the MusicXML <multiple-rest>
							//	element:
							if (multimeasureRest.isUseSymbols() && (multimeasureRest.getStartNumbering() > 1)) {
								createMultipleRest = false;
							}
						}
						if (createMultipleRest) {
							Element measureStyle = doc
									.createElement("measure-style");
							Element multipleRest = DomTools
									.createTextElement(doc, "multiple-rest",
											restMeasures);
							if (multimeasureRest.isUseSymbols()
									&& (restMeasures < multimeasureRest
											.getSymbolMeasures())) {
								multipleRest.setAttribute("use-symbols", "yes");
							}
							measureStyle.appendChild(multipleRest);
							if (attributes == null) {
								attributes = doc.createElement("attributes");
							}
							attributes.appendChild(measureStyle);
						}

						// Only part 0 advances the rest, so every part in measure i reads the same
						// rest before it moves on.
						if (j == 0) {
							// record that this measure starts the rest
							startsMultimeasureRest[i] = true;
							// step forward to the next rest
							oldMultimeasureRest.copyFrom(multimeasureRest);
							ok = multimeasureRest.next(nextMultimeasureRest);
							nextMultimeasureRest = ok ? multimeasureRest.getCmper() : 0;
						}
					}
					if (needPseudoMap) {
						// Load all of the staff slots of the part into
						//	the pseudo metrics map of this measure:
						for (short k = 0; k < xmlParts[j].getStaves(); ++k) {
							short slot = (short)(xmlParts[j].getStartSlot() + k);
							beatChart[i].addToPseudoMap(i, slot);
						}
					}

					// Insert <barline></barline> element:
					step = 21;
					if (barlines.getLeft() != null) {
						measure.appendChild(barlines.getClonedLeft(xmlParts[j]
								.getStartStaff()));
					}
					// Insert <attribute></attribute> elements:
					if ((attributes != null) && attributes.hasChildNodes()) {
						measure.appendChild(attributes);
					}
					if (tempo != null) {
						measure.appendChild(tempo);
					}
					
					step = 22;
					// Insert <barline></barline> element:
					if (barlines.getRight() != null) {
						measure.appendChild(barlines.getClonedRight(xmlParts[j]
								.getStartStaff()));
					}
					// Comment separators are placed between measures, never before the first.
					if (i > 1) {
						Comment comment = doc
								.createComment("=======================================================");
						xmlParts[j].getPart().appendChild(comment);
					}
					// Order within measure is print, left barline, attributes, sound, right
					// barline.
					xmlParts[j].getPart().appendChild(measure);
					
					step = 23;
					if (handleVisibleKeyChange) {
						// The key in this measure is visible, and it is
						//	a different key signature from the previous.
						//	Force the previous measure to include at least
						//	a right barline (if it has none) so that the
						//	automatic MusicXML double barline is displayed.
						Element prevMeasure = DomTools.previousElementSibling(measure);
						if (prevMeasure != null) {
							Element rightBarline = DomTools.getFirstWithAttr(prevMeasure, "barline", "location", "right");
							if (rightBarline == null) {
								// right barline did NOT exist - create one:
								Element newRightBarline = doc.createElement("barline");
								newRightBarline.setAttribute("location", "right");
								Element newBarStyle = DomTools.createTextElement(doc, "bar-style", "light-light");
								newRightBarline.appendChild(newBarStyle);
								prevMeasure.appendChild(newRightBarline);
							}
						}
					}

					// Loop back for next part:
					oldKeyTime[j].copyFrom(keyTime[j], false); // save old key/time
				}

				if (needPseudoMap) {
					// Finish off creation of the pseudo-EVPU mapping:
					beatChart[i].lockPseudoMap();
				}
			}

			// Collect page item metrics:
			step = 24;			
			if (useMetrics) {
				short coverPages = PageSpec.countCoverPages(fx);
				pageItems = new PageItems(fx, version, pages, coverPages, this);
				pageItems.addAll();
			}
			
			// Reset xmlParts to their initial state after the measure loop:
			for (j = 0; j < parts; ++j) {
				// Parts go back to measure 1 and their first style changes, now offset by the
				// pickup, because later passes walk the measures again from the start.
				xmlParts[j].setFinaleMeasure((short) 1);
				for (short k = 0; k < xmlParts[j].getStaves(); ++k) {
					xmlParts[j].initializeFromStaffStyle(k, this.pickupOffset);
					xmlParts[j].findNextStyleChange(k, this.pickupOffset);
				}
			}

			// at end of loop, report last 100
			if ((measures % 100) == 1) {
				massEdit.progress((short) 1);
			}

		} catch (DoletCancelledException e) {
			// Cancellation passes through unchanged; any other error is wrapped with the step
			// number.
			throw e;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FinaleToXml initializeMeasures at step " + step);
		}
	}

    /**
     * Each measure-based smart shape is turned into items at its start and end measures, and at
     * most once per shape number.
     */
    private void initializeMeasureShape(SmartShapeMeasMark mx) {
    	try {
            short sxCmper = mx.getShapeNum();

            // Check for duplicates
            if (sxItems.contains(sxCmper)) {
                return;
            }

            SmartShape sx = new SmartShape(fx,version);
            boolean ok = sx.load(mx.getShapeNum());
            if (!ok) return;
            if (sx.isEntryBased()) return; // only create items for measure-based shapes
            // Shapes that start or end past the last measure are dropped whole, so no item is ever
            // created for only one end of a shape.
            if (sx.getStartMeas() > measures) return;
            if (sx.getEndMeas() > measures) return;
            if (sx.isHidden()) return;

            MeasureItem item = new MeasureItem(fx,version,"Sx",sxCmper,(short)0,
                    sx.getStartMeas(),sx.getStartEduEntry(),!sx.isOctaveShape(),this);
            short inst = sx.getStartInst();
            short slot = fx.instToSlot(inst);
            // Slots outside 1..instruments have no entry in items and are skipped quietly. The
            // same check guards every item added in this class.
            if (slot > 0 && slot <= instruments) items[slot-1].getItems().add(item);

            // The center text item is attached to the start slot only, so it is created only when
            // the shape begins and ends on one instrument.
            if (sx.hasCenterFullText() && sx.getStartInst() == sx.getEndInst()) { // only when the shape stays on one instrument
                if (slot > 0 && slot <= instruments) {
                    item = MeasureItem.createForCenterText(fx,version,sx,this);
                    if (item != null) items[slot-1].getItems().add(item);
                }
            }

            // Inci 0 marks the start item and inci 1 the end item of the same shape number.
            item = new MeasureItem(fx,version,"Sx",sxCmper,(short)1,
                    sx.getEndMeas(),sx.getEndEduEntry(),!sx.isOctaveShape(),this);
            inst = sx.getEndInst();
            slot = fx.instToSlot(inst);
            if (slot > 0 && slot <= instruments) items[slot-1].getItems().add(item);

            // The shape is recorded only after both ends are processed. Shapes rejected above are
            // not recorded, so a later mark for the same shape loads and checks it again.
            sxItems.add(sxCmper);
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeMeasureShape");
    	}
    }

    private void initializeMeasureText(MeasureText mt, BeatChart bc) {
    	try {
            if (mt.isAnnotation()) return;

            MeasureItem item = new MeasureItem(fx,version,"mt",mt.getCmper1(),mt.getInci(),
                    mt.getCmper2(),mt.getXdisp(),true,this);
            short inst = mt.getCmper1();
            short slot = fx.instToSlot(inst);
            if (slot > 0 && slot <= instruments) items[slot-1].getItems().add(item);
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeMeasureText");
    	}
    }
    
    private void initializeMeasGraphic(MeasGraphic mg, BeatChart bc) {
    	try {
            if (mg.isHidden()) return;
            short thisMeasure = mg.getCmper2();

            // Used when the system can't be loaded, in place of the system's horizontal percent. A
            // loaded value is stored in hundredths of a percent, so 15000 becomes a factor of 1.5.
            double horzPercent = 1.5; // fallback when the system can't be loaded
            StaffSystemSpec ss = new StaffSystemSpec(fx,version);
            // whichSystem is indexed directly by measure number, so it must be filled and sized
            // past the highest measure a graphic refers to.
            boolean ssOK = ss.load(whichSystem[thisMeasure]);
            if (ssOK) horzPercent = ss.getHorzPercent()/10000.0;

            int thisEdu = 0;
            // The graphic's left offset is scaled by the system's horizontal percent before it is
            // mapped to a beat position. With a left of 200 and a factor of 1.5, the evpu is 300.
            int thisEvpu = (int) Math.round(mg.getLeft()*horzPercent);
            int targetEdu = bc.closestEduFromEvpu(thisEvpu);

            MeasureItem item = new MeasureItem(fx,version);
            item.setCmper(mg.getCmper1());
            item.setType("mg");
            item.setMeasure(thisMeasure);
            item.setInci(mg.getInci());
            item.setEdu(thisEdu);
            item.setTargetEdu(targetEdu);
            item.setEvpu(thisEvpu);

            short inst = mg.getCmper1();
            short slot = fx.instToSlot(inst);
            if (slot > 0 && slot <= instruments) items[slot-1].getItems().add(item);
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeMeasGraphic");
    	}
    }
    
    private void initializeMeasGraphicMeasures() {
    	try {
            short mgCmper1 = 0;
            short mgCmper2 = 0;
            short mgInci = 0;
            
            // Collect the measures that hold measure graphics
                
            MeasGraphic mg = null;
            boolean ok = true;
            mg = new MeasGraphic(fx,version);
            while (ok) {
                // Each call continues the iteration from the last keys seen, so the three keys
                // must be updated from the current record before the next call.
                ok = mg.next(mgCmper1,mgCmper2,mgInci);
                if (ok) {
                    mgCmper1 = mg.getCmper1();
                    mgCmper2 = mg.getCmper2();
                    mgInci = mg.getInci();
                    if (! measGraphicMeasures.contains(mgCmper2)) {
                        measGraphicMeasures.add(mgCmper2);
                    }
                }
            }
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeMeasGraphicMeasures");
    	}
    }
    
    private void initializeRepeatIdMeasures() {
    	try {
            short ruCmper = 0;
            short ruInci = 0;
            
            // Map each repeat number to the first measure that has it
                
            TextRepeat ru = null;
            boolean ok = true;
            ru = new TextRepeat(fx,version);
            while (ok) {
                // Iteration is keyed on cmper and inci, which must be copied back from each
                // record. Because records come in iteration order, the first measure kept per
                // repeat number depends on that order.
                ok = ru.next(ruCmper,ruInci);
                if (ok) {
                    ruCmper = ru.getCmper();
                    ruInci = ru.getInci();
                    if (! repeatIdMeasures.containsKey(ru.getRepnum())) { // keep only first repeat for each repeat number
                        repeatIdMeasures.put(ru.getRepnum(),ruCmper);
                    }
                }
            }
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeRepeatIdMeasures");
    	}
    }
    
    private void initializeScoreExpression(ScoreExpression dy, BeatChart bc) {
    	try {
            Expression thisExp;
            if (dy.isShapeObject()) thisExp = new ShapeExpression(fx,version);
            else thisExp = new TextExpression(fx,version);
            thisExp.load(dy.getDynumber());
            
            // Skip hidden expressions that have no playback
            if (dy.isAssignHide() && !thisExp.hasPlayback(saveVersion < 20)) return;

            int thisEdu;
            // One item is built per instrument slot, so index i stands for slot i+1.
            // addItemsViaStaffAssign then decides which slots actually receive one.
            MeasureItem[] dyItems = new MeasureItem[instruments];
            short cmper = dy.getCmper();
            for (int i = 0; i < instruments; ++i) {
                thisEdu = dy.getHorzEduOff();
                // A measure alignment of 0 pins the item to the start of the measure. Alignment 6
                // replaces the horizontal offset with the default position. Any other alignment
                // adds the default position to the offset.
                if (thisExp.getMeasAlign() == 0) {
                    thisEdu = 0;
                }
                else if (thisExp.getMeasAlign() == 6) {
                    thisEdu = thisExp.getDefaultMeasX(thisEdu,fx.slotToInst((short)(i+1)),cmper);
                }
                else {
                    thisEdu += thisExp.getDefaultMeasX(thisEdu,fx.slotToInst((short)(i+1)),cmper);
                }
                dyItems[i] = new MeasureItem(fx,version,"DY",cmper,dy.getInci(),cmper,thisEdu,true,this);
                dyItems[i].setPlaybackOnly(dy.isAssignHide());
            }

            addItemsViaStaffAssign(dyItems,cmper,dy);
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeScoreExpression");
    	}
    }

    private void initializeDummyPart() {
    	try {
            int arraySize = 1;
            // Partition 0 is the dummy part, and instrument 0 maps to it through instToPart.
            partNumbers = new short[arraySize]; // MusicXML part number-- 0 is dummy part
            items = new MeasureItems[arraySize];
            layerItems = new MeasureItems[arraySize][MAX_LAYERS];
            parts = 1;
            xmlParts = new PartToXml[parts];
            xmlParts[0] = new PartToXml(fx,(short)0,this); // 0 is dummy slot
            xmlParts[0].setDocument(doc);
            xmlParts[0].setNumber((short)1);
            xmlParts[0].setStartSlot((short)0);
            xmlParts[0].setStartStaff((short)0);
            xmlParts[0].setFinaleMeasure((short)1);
            xmlParts[0].setXmlMeasure("1");
            xmlParts[0].setPre2003Tab(false);
            partNumbers[0] = 0;
            instToPart.put(0,0);

            Element partList = doc.createElement("part-list");
            root.appendChild(partList);
            // The same separator comment is placed before the part and, cloned, after it. The
            // clone is needed because a DOM node can only have one parent.
            Comment comment = doc.createComment("=========================================================");
            root.appendChild(comment);
            
            String partName = "";
            // Part names are only read from 2012 and later versions. Older versions leave the name
            // empty.
            if (version.GE(Version.FIN_2012)) partName = fx.getPartName(fx.getCurrentPartID());
            xmlParts[0].initializeXml(partName, "", null, null, false); // this is the dummy part
            partList.appendChild(xmlParts[0].getScorePart());
            root.appendChild(xmlParts[0].getPart());
            root.appendChild(comment.cloneNode(true));
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeDummyPart");
    	}
    }

    /**
     * Builds parts and groups in a fixed order: read instruments and groups, decide which groups
     * become multi-staff parts, count parts, create part objects, write score-parts, then insert
     * part-group start/stop elements around them. Arrays indexed by instrument are indexed by slot
     * minus one. Any exception is rethrown wrapped as a DoletRuntimeException.
     */
    private void initializeParts(boolean willBeExportingLinkedParts, boolean exportingExtraLinkedPart)
    {
        try {
            // initialize the instrument data, by reading in each Instrument Used cmper
            StaffSpec[] staffSpecs = new StaffSpec[instruments];
            short[] staves = new short[instruments];            // number of staves per instrument
            boolean[] stavesMultiStaffAdded = new boolean[instruments];   // true if added multi-staff for this partNumber
            String[] partNames = new String[instruments];
            Element[] partNameDisplays = new Element[instruments];
            String[] partAbbreviations = new String[instruments];
            Element[] partAbbreviationDisplays = new Element[instruments];
            boolean[] printPartNames = new boolean[instruments];
            partNumbers = new short[instruments];
            short[] lastGroupPerSlot = new short[instruments];  // last group number added for the slot
            items = new MeasureItems[instruments];
            layerItems = new MeasureItems[instruments][MAX_LAYERS];
            boolean[] oneLineTab = new boolean[instruments];
            boolean anyOneLineTab = false;

            // read the staff groups
            OutputGroups outputGroups = new OutputGroups(fx, version, doc, instruments);
            outputGroups.initialize();                      // read the groups

            // copy group cmpers and names to arrays
            int finaleGroups = outputGroups.getCount();
            // A negative group count is treated as no groups so the array allocations below cannot
            // fail.
            if(finaleGroups < 0) finaleGroups = 0;
            GroupSpec[] groupSpecs = new GroupSpec[finaleGroups];
            String[] groupNames = new String[finaleGroups];
            Element[] groupNameDisplays = new Element[finaleGroups];
            String[] groupAbbreviations = new String[finaleGroups];
            Element[] groupAbbreviationDisplays = new Element[finaleGroups];
            boolean[] printGroupNames = new boolean[finaleGroups];
            boolean[] exportGroup = new boolean[finaleGroups];
            boolean[] barlineOnOnly = new boolean[finaleGroups];
            boolean[] barlineOffOnly = new boolean[finaleGroups];

            // initialize the instrument info, and get the number of staves per instrument
            InstrumentUsed iu = new InstrumentUsed(fx);
            boolean result = false;
            int previousMg = 0;
            // Every instrument starts as a single staff; a later merge raises the first
            // instrument's staff count and sets the merged ones to zero.
            for (short i = 0; i < instruments; i++) {

                // read the instrument used info for this instrument
                result = iu.load((short) 0, i);

                // read the staff spec for this instrument
                staffSpecs[i] = new StaffSpec(fx, version);
                staffSpecs[i].setDocument(doc);
                short staffSpecCmper = iu.getInst();
                result = staffSpecs[i].load(staffSpecCmper);

                // set number of staves for this instrument
                staves[i] = 1;

                // determine if this is a one-line tab instrument
                if(staffSpecs[i].isTabNotes() && staffSpecs[i].getLines() == 1) {
                    oneLineTab[i] = true;
                    anyOneLineTab = true;
                }

                // initialize the names
                partNames[i] = staffSpecs[i].getFullNameText();
                partAbbreviations[i] = staffSpecs[i].getAbbrvNameText();
                partNameDisplays[i] = staffSpecs[i].getFullNameDisplay();
                partAbbreviationDisplays[i] = staffSpecs[i].getAbbrvNameDisplay();
                printPartNames[i] = staffSpecs[i].isShowStaffName();
            }
            short cmper2 = 0;

            for (short i = 0; i < finaleGroups; i++) {

                // get group info
                groupSpecs[i] = outputGroups.getGroup(i);
                groupNames[i] = groupSpecs[i].getFullNameText();
                groupNameDisplays[i] = groupSpecs[i].getFullNameDisplay();
                groupAbbreviations[i] = groupSpecs[i].getAbrvNameText();
                groupAbbreviationDisplays[i] = groupSpecs[i].getAbrvNameDisplay();
                printGroupNames[i] = ! groupSpecs[i].isHideName();
            }

            // calculate the total number of multi-staff parts
            short multiStaves = 0;
            for (short i = 0; i < finaleGroups; i++) {

                // get the slot range of the group
                short firstStaff = groupSpecs[i].getStartInst();
                short lastStaff = groupSpecs[i].getEndInst();
                short firstSlot = fx.instToSlot(firstStaff);
                short lastSlot = fx.instToSlot(lastStaff);

                // determine if this is a brace (convert to multi-staff part rather than group)
                boolean pianoBrace = groupSpecs[i].getBracID() == GroupSpec.Bracket.PIANO;
                boolean noBracket = groupSpecs[i].getBracID() == GroupSpec.Bracket.NONE;
                // A group covering one slot gets no brace or bracket unless it asks for a bracket
                // on a single staff.
                if(firstSlot == lastSlot && ! groupSpecs[i].isBracketOnSingle()) {
                    pianoBrace = false;
                    noBracket = true;
                }

                // get the name and abbreviation for the group (only as string)
                String groupDisplayName = groupNames[i];                // name for group (maybe converted)
                Element groupDisplayNameElem = groupNameDisplays[i];
                String groupDisplayAbbr = groupAbbreviations[i];        // abbrev for group (maybe converted)
                Element groupDisplayAbbrElem = groupAbbreviationDisplays[i];
                // if group should not print name, clear the display of group name
                if(! printGroupNames[i]) {
                    groupDisplayName = "";
                    groupDisplayNameElem = null;
                    groupDisplayAbbr = "";
                    groupDisplayAbbrElem = null;
                }
                // we print names on group instead of staff only if they are blank
                // on the staff and not blank on the group
                String trimmedGroupDisplayName = groupDisplayName.trim();
                String trimmedGroupDisplayAbbr = groupDisplayAbbr.trim();

                // if no staff range, don't export this group
                if(firstSlot == 0 || lastSlot == 0) exportGroup[i] = false;

                // otherwise, if there are one-line tab instruments, combine the tab staves
                // in the range into multi-staff parts
                else if(anyOneLineTab) {

                    // construct arrays of instrument ranges, all of which return TRUE from isTabNotes()

                    // determine the number of elements needed in the arrays that store the ranges
                    int[] tabStarts = new int[lastSlot - firstSlot + 1];
                    int[] tabStops = new int[lastSlot - firstSlot + 1];
                    int tabInsts = 0;
                    boolean lastInstTab = false;
                    boolean anyTabStops = false;
                    // Walks slots in the group, recording runs of consecutive one-line tab staves
                    // in tabStarts and tabStops. A run of one staff gets a start but no stop;
                    // tabInsts counts only closed runs. A percussion staff anywhere cancels all
                    // merging for this group.
                    for (int j = firstSlot - 1; j < lastSlot; j++) {	// use slot numbers

                        // if group contains a percussion instrument, don't rearrange these
                        if(staffSpecs[j].isPercussionNotes()) {
                            tabInsts = 0;
                            lastInstTab = false;
                            break;
                        }
                        // if tab notes (one line or otherwise)
                        if(oneLineTab[j]) {
                            // A second or later tab staff in a run moves the stop forward, so
                            // after staves 3,4,5 the run is start 3, stop 5.
                            if(lastInstTab) {
                                tabStops[tabInsts] = j;
                                anyTabStops = true;
                            } else {
                                tabStarts[tabInsts] = j;
                                lastInstTab = true;
                            }
                        }
                        else if(lastInstTab) {
                            tabInsts++;
                            lastInstTab = false;
                        }
                    }
                    // if tab staff as last staff in range, add in range information
                    if(lastInstTab) {
                        // Closes a run that reaches the end of the group, since no non-tab staff
                        // followed to close it.
                        tabStops[tabInsts] = lastSlot - 1;
                        anyTabStops = true;
                        tabInsts++;
                    }
                    // if no "tabStops" found, then only staff is single line tab staff, export normally
                    if(! anyTabStops) tabInsts = 0;

                    // adjust the number of staves for each staff in this instrument
                    for (int j = 0; j < tabInsts; j++) {
                        int tabStart = tabStarts[j];
                        int tabStop = tabStops[j];
                        // convert first instrument to combine all staves in the range
                        if(! stavesMultiStaffAdded[tabStart]) {
                            // For a run from index 2 to 4, staves becomes 3 and multiStaves rises
                            // by 2, the number of parts removed.
                            staves[tabStart] = (short) (tabStop - tabStart + 1);
                            multiStaves += staves[tabStart] - 1;
                            if(staves[tabStart] > 1) stavesMultiStaffAdded[tabStart] = true;
                            // for multi-staff, drop part names
                            partNames[tabStart] = "";
                            partNameDisplays[tabStart] = null;
                            partAbbreviations[tabStart] = "";
                            partAbbreviationDisplays[tabStart] = null;
                            // clear instruments that are being merged
                            for (int k = tabStart + 1; k <= tabStop; k++) staves[k] = 0;
                        }
                    }
                    // don't export this group if it is exactly one combined tab range
                    exportGroup[i] = (tabInsts != 1 ||
                                              tabStarts[0] != firstSlot - 1 ||
                                              tabStops[0] != lastSlot - 1);

                    // don't export a group with no bracket and no name or abbreviation
                    String trimmedGroupName = groupNames[i].trim();
                    String trimmedGroupAbbr = groupAbbreviations[i].trim();
                    if(exportGroup[i] && noBracket && trimmedGroupName.length() == 0 && trimmedGroupAbbr.length() == 0) {
                        exportGroup[i] = false;
                    }
                }

                // otherwise (no one-line tab instruments), handle braces and other groups
                else {
                    if(pianoBrace) {

                        // check range of each instrument for brace, and range okay
                        // also check that instrument doesn't have names as well as group

                        // do not allow brace for group with one staff
                        boolean notMultiStaff = firstSlot >= lastSlot;

                        // check that the group range is compatible
                        boolean groupMatch = true;
                        if(! notMultiStaff) {
                            groupMatch = groupSpecs[i].rangeCheck(pickupOffset);
                            notMultiStaff = ! groupMatch;
                        }

                        // name conversion
                        if(! notMultiStaff) {

                            // check each staff in the range
                            for (int j = firstSlot - 1; j < lastSlot; j++) {

                                // if instrument has names, note it
                                String partDisplayName = partNames[j];
                                Element partDisplayNameElem = partNameDisplays[j];
                                String partDisplayAbbr = partAbbreviations[j];
                                Element partDisplayAbbrElem = partAbbreviationDisplays[j];
                                if(! printPartNames[j]) {
                                    partDisplayName = "";
                                    partDisplayNameElem = null;
                                    partDisplayAbbr = "";
                                    partDisplayAbbrElem = null;
                                }
                                String trimmedPartDisplayName = partDisplayName.trim();
                                String trimmedPartDisplayAbbr = partDisplayAbbr.trim();

                                // only the first staff can support the brace
                                if(staves[j] == 0) notMultiStaff = true;

                                // don't allow instrument group with one staff and name and group with name
                                if((trimmedGroupDisplayName.length() > 0 || trimmedGroupDisplayAbbr.length() > 0) &&
                                           (trimmedPartDisplayName.length() > 0 || trimmedPartDisplayAbbr.length() > 0))
                                    notMultiStaff = true;

                                // otherwise take the staff names for the group if it has none
                                if(notMultiStaff) break;
                                else {
                                    // The first staff with a name supplies it to a nameless group;
                                    // once set, later staves cannot overwrite it.
                                    if(trimmedGroupDisplayName.length() == 0) {
                                        groupDisplayName = partDisplayName;
                                        trimmedGroupDisplayName = trimmedPartDisplayName;
                                        groupDisplayNameElem = NameDisplay.convertPartToGroup(partDisplayNameElem);
                                    }
                                    if(trimmedGroupDisplayAbbr.length() == 0) {
                                        groupDisplayAbbr = partDisplayAbbr;
                                        trimmedGroupDisplayAbbr = trimmedPartDisplayAbbr;
                                        groupDisplayAbbrElem = NameDisplay.convertPartToGroup(partDisplayAbbrElem);
                                    }
                                }
                            }
                        }

                        // convert first staff to multi-staff
                        if(! notMultiStaff) {

                            // if this staff has not yet been converted to multi-staff,
                            // add the multi-staffs to the composite
                            if(! stavesMultiStaffAdded[firstSlot - 1]) {
                                // For a brace from slot 3 to 4, slot 3 gets 2 staves and
                                // multiStaves rises by 1.
                                staves[firstSlot - 1] = (short) (lastSlot - firstSlot + 1);
                                multiStaves += staves[firstSlot - 1] - 1;
                                stavesMultiStaffAdded[firstSlot - 1] = true;
                            }

                            // if group has name, use it as the staff name
                            if(trimmedGroupDisplayName.length() > 0) {
                                partNames[firstSlot - 1] = groupDisplayName;
                                partNameDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupDisplayNameElem);
                                printPartNames[firstSlot - 1] = printGroupNames[i];
                            } else if(groupNames[i].trim().length() > 0) {
                                partNames[firstSlot - 1] = groupNames[i];
                                partNameDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupNameDisplays[i]);
                                printPartNames[firstSlot - 1] = printGroupNames[i];
                            }

                            // if group has abbreviation, use it as the staff abbreviation
                            if(trimmedGroupDisplayAbbr.length() > 0) {
                                partAbbreviations[firstSlot - 1] = groupDisplayAbbr;
                                partAbbreviationDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupDisplayAbbrElem);
                            } else if(groupAbbreviations[i].trim().length() > 0) {
                                partAbbreviations[firstSlot - 1] = groupAbbreviations[i];
                                partAbbreviationDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupAbbreviationDisplays[i]);
                            }

                            // reset the group (it has been converted to a multi-staff part)
                            for (short j = firstSlot; j < lastSlot; j++) staves[j] = 0;
                        }

                        // have group if single staff group
                        exportGroup[i] = notMultiStaff;
                    }

                    else {

                        // export group if if has a bracket or name
                        if(noBracket) {

                            // export group if it has a barline different from the norm
                            boolean noName = ! printGroupNames[i] || (groupNames[i].trim().length() == 0 &&
                                                                              groupAbbreviations[i].trim().length() == 0);
                            boolean normalBarline = groupSpecs[i].getBarlineStyle() == 0;
                            // A nameless, unbracketed group with a normal barline, or on one
                            // staff, has nothing to show. The normal-barline case is marked so a
                            // matching group with a special barline can be dropped below.
                            if(noName && (normalBarline || firstSlot == lastSlot)) {
                                exportGroup[i] = false;
                                if(normalBarline) barlineOffOnly[i] = true;
                            }

                            // if single staff, move name and abbreviation to the staff,
                            // if staff doesn't have a name or abbreviation
                            else if(firstSlot == lastSlot) {
                                String partDisplayName = partNames[firstSlot - 1];
                                Element partDisplayNameElem = partNameDisplays[firstSlot - 1];
                                String partDisplayAbbr = partAbbreviations[firstSlot - 1];
                                Element partDisplayAbbrElem = partAbbreviationDisplays[firstSlot - 1];
                                if(! staffSpecs[firstSlot - 1].isShowStaffName()) {
                                    partDisplayName = "";
                                    partDisplayNameElem = null;
                                    partDisplayAbbr = "";
                                    partDisplayAbbrElem = null;
                                }
                                // if staff doesn't have a name or abbreviation
                                if(partDisplayName.trim().length() == 0 && partDisplayAbbr.trim().length() == 0) {
                                    if(trimmedGroupDisplayName.length() > 0) {
                                        partNames[firstSlot - 1] = groupDisplayName;
                                        partNameDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupDisplayNameElem);
                                        printPartNames[firstSlot - 1] = printGroupNames[i];
                                        if(trimmedGroupDisplayAbbr.length() > 0) {
                                            partAbbreviations[firstSlot - 1] = groupDisplayAbbr;
                                            partAbbreviationDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupDisplayAbbrElem);
                                        }

                                        exportGroup[i] = false;
                                    } else {
                                        exportGroup[i] = true;
                                    }
                                } else {
                                    exportGroup[i] = true;
                                }
                            } else {
                                exportGroup[i] = true;
                                // Marks a nameless, unbracketed group that exists only for its
                                // special barline.
                                if(noName && ! normalBarline) barlineOnOnly[i] = true;
                            }

                        } else exportGroup[i] = true;
                    }
                }
            }

            // if group has a barline which only appears in some sections
            // as calculated on the fly, AND it is a simple barline, AND it occurs for the
            // same staff range as another group which has a typical barline (always on)
            // then do not export the barline of this group
            for (short i = 0; i < finaleGroups; i++) {

                // if group is being exported and it has a simple barline
                // control and normalize the barline displays
                if(exportGroup[i] && barlineOnOnly[i]) {
                    for (short j = 0; j < finaleGroups; j++) {

                        // if this group is a simple barline type, and the group
                        // ranges are the same, then remove this barline
                        if(barlineOffOnly[j] && groupSpecs[i].getStartInst() == groupSpecs[j].getStartInst() &&
                                                   groupSpecs[i].getEndInst() == groupSpecs[j].getEndInst())
                            exportGroup[i] = false;
                    }
                }
            }

            // calculate the total number of parts
            parts = (short) (instruments - multiStaves);

            // create the parts, use staff specs to set the initial state of the parts
            xmlParts = new PartToXml[parts];
            short j = 0;
            // j walks slots while i walks parts; j jumps by each part's staff count so merged
            // slots are skipped.
            for (short i = 0; i < parts; i++) {

                // create an XML Part object for this part
                xmlParts[i] = new PartToXml(fx, staves[j], this);
                xmlParts[i].setDocument(doc);

                // initialize the external map of instrument to part, and the internal part info
                xmlParts[i].setNumber((short) (i + 1));
                xmlParts[i].setStartSlot((short) (j + 1));
                xmlParts[i].setStartStaff(fx.slotToInst((short) (j + 1)));
                // Every part starts at Finale measure 1 and MusicXML measure "1".
                xmlParts[i].setFinaleMeasure((short) 1);
                xmlParts[i].setXmlMeasure("1");
                xmlParts[i].setPre2003Tab(oneLineTab[j]);

                for (short k = 0; k < staves[j]; k++) {

                    // Maps every slot, merged ones included, to its part so group boundaries can
                    // find a score-part.
                    partNumbers[j + k] = i;
                    instToPart.put(staffSpecs[j + k].getCmper(), i);

                    // load the staff style for the first measure
                    staffSpecs[j + k].loadCurrent(staffSpecs[j + k].getCmper(), (short) 1, pickupOffset);

                    // set the staff spec for this staff
                    xmlParts[i].setStaffSpec(k, staffSpecs[j + k]);

                    // initialize the XML staff details from this staff spec
                    xmlParts[i].initializeFromStaffStyle(k, pickupOffset);

                    // find the next staff change (must be done AFTER setting initial staff style)
                    xmlParts[i].findNextStyleChange(k, pickupOffset);
                }

                // initialize the voicing defs
                xmlParts[i].initializeVoicingDefs();

                // go to next slot and next part
                j += staves[j];
            }
            initializeStaffDistances( (short) 0);

            // create part-list element, to hold score-part and part-group elements
            Element partList = doc.createElement("part-list");
            root.appendChild(partList);

            // add comment as separator
            Comment comment = doc.createComment("=========================================================");
            // One comment node is created and cloned after each part so the parts are visibly
            // separated.
            root.appendChild(comment);


            // write the score-part and part elements for each part (if okay to write it)
            boolean allInstrumentSoundsFound = true;
            for (short i = 0; i < parts; i++) {

                // use the name and abbreviation from the first staff of the instrument
                short firstSlot = fx.instToSlot(xmlParts[i].getStartStaff());
                // Slot 0 means the start staff is not in the score, so the part gets empty names.
                if(firstSlot > 0) {
                    String partName = partNames[firstSlot - 1].trim();
                    Element partNameDisplay = partNameDisplays[firstSlot - 1];
                    String partAbbreviation = partAbbreviations[firstSlot - 1].trim();
                    Element partAbbreviationDisplay = partAbbreviationDisplays[firstSlot - 1];
                    xmlParts[i].initializeXml(partName, partAbbreviation,
                            partNameDisplay, partAbbreviationDisplay,
                            printPartNames[firstSlot - 1]);
                } else xmlParts[i].initializeXml("", "",
                        null, null, false);
                if(! xmlParts[i].isInstrumentSoundFound())
                    allInstrumentSoundsFound = false;

                // get the score-part and part elements, and add to the document
                partList.appendChild(xmlParts[i].getScorePart());
                root.appendChild(xmlParts[i].getPart());
                root.appendChild(comment.cloneNode(true));
            }

            // if user has requested it, or if some instruments do not have an instrument sound
            // add instrument sound and link information each from SoundManager & linked parts
            if(! exportingExtraLinkedPart && (willBeExportingLinkedParts || ! allInstrumentSoundsFound)) {

                // read the Sound Manager Options record (SMP)
                SmpOptions smpOptions = new SmpOptions(fx, version);
                boolean smpOK = smpOptions.load((short) 1);

                // if SMP read ok, add the link/sound information to each instrument
                boolean addSmSound = false;
                if(smpOK) {

                    // check if there are any linked parts
                    boolean anyLinkedParts = fx.getNextPartID((short) 0) > 0;

                    // if using linked parts option
                    if(smpOptions.isUseLinkedPartsForSMInsts() && anyLinkedParts) {

                        // set flag to initialize instrument sounds from Sound Manager
                        addSmSound = true;
                    }

                    // otherwise, if a default instrument #1 has been set for the file
                    else if(smpOptions.getSoloStaff() > 0 && smpOptions.getSoloInst() > 0) {
                        addXmlSoundFromSoloInst(smpOptions.getSoloStaff(), smpOptions.getSoloInst());
                    }
                }

                // add the link/sound information to each instrument
                // (as determined by previous step)
                addDataFromLinkedParts(addSmSound, willBeExportingLinkedParts);
            }

            // write the part-group information, setting part-group number when required
            for (short i = 0; i < finaleGroups; i++) {

                // if group is being exported
                if(exportGroup[i]) {

                    // determine its number from the slots it covers
                    short firstSlot = fx.instToSlot(groupSpecs[i].getStartInst());
                    short lastSlot = fx.instToSlot(groupSpecs[i].getEndInst());
                    short groupNumber = 0;
                    // Number is one more than the highest number already used on any slot in the
                    // range, so nested or overlapping groups get distinct numbers; groups on
                    // disjoint ranges can reuse 1.
                    for (short k = (short) (firstSlot - 1); k < lastSlot; k++)
                        if(lastGroupPerSlot[k] > groupNumber)
                            groupNumber = lastGroupPerSlot[k];
                    // set last group number, and increment number plus 1
                    groupNumber++;
                    for (short k = (short) (firstSlot - 1); k < lastSlot; k++)
                        lastGroupPerSlot[k] = groupNumber;

                    // create start element for the group and add to the part list
                    Element insertRef = xmlParts[partNumbers[(short) (firstSlot - 1)]].getScorePart();
                    Element partGroup = doc.createElement("part-group");
                    partGroup.setAttribute("type", "start");
                    partGroup.setAttribute("number", Integer.toString(groupNumber));

                    if(groupNames[i].length() > 0  && printGroupNames[i]) {
                        Element groupName = DomTools.createTextElement(doc, "group-name", groupNames[i], true);
                        partGroup.appendChild(groupName);
                        // do not write the same name ( without markup ) again.
                        if(groupNameDisplays[i] != null && ! groupNames[i].equals(NameDisplay.toFinaleString(groupNameDisplays[i]))) {
                            partGroup.appendChild(groupNameDisplays[i]);
                        }
                    }
                    if(groupAbbreviations[i].length() > 0 && printGroupNames[i]) {
                        Element groupAbbr = DomTools.createTextElement(doc, "group-abbreviation", groupAbbreviations[i], true);
                        partGroup.appendChild(groupAbbr);
                        if(groupAbbreviationDisplays[i] != null &&
                                   ! groupAbbreviations[i].equals(NameDisplay.toFinaleString(groupAbbreviationDisplays[i])))
                            partGroup.appendChild(groupAbbreviationDisplays[i]);
                    }
                    if(groupSpecs[i].getBracID() > 0) {
                        String symbolVal = "";
                        switch(groupSpecs[i].getBracID()) {
                            case GroupSpec.Bracket.PLAIN:
                                symbolVal = "line";
                                break;
                            case GroupSpec.Bracket.PIANO:
                                symbolVal = "brace";
                                break;
                            case GroupSpec.Bracket.REV_PIANO:
                                symbolVal = "brace";
                                break;
                            case GroupSpec.Bracket.DESK:
                                // Save versions 30 and later map these bracket ids to "square";
                                // older ones to "bracket".
                                symbolVal = (saveVersion >= 30) ? "square" : "bracket";
                                break;
                            case GroupSpec.Bracket.REV_DESK:
                                symbolVal = (saveVersion >= 30) ? "square" : "bracket";
                                break;
                            default:
                                symbolVal = "bracket";
                                break;
                        }
                        Element groupSymbol = DomTools.createTextElement(doc, "group-symbol", symbolVal);
                        // Bracket position is divided by 2.4 and rounded, so 24 becomes default-x
                        // 2.
                        long groupX = Math.round(groupSpecs[i].getBracPos() / 2.4);
                        groupSymbol.setAttribute("default-x", Long.toString(groupX));
                        partGroup.appendChild(groupSymbol);
                    }
                    short barlineStyle = groupSpecs[i].getBarlineStyle();
                    String barlineVal = "";
                    switch(barlineStyle) {
                        case GroupSpec.Flags.NORMAL_BARLINES:
                            barlineVal = "no";
                            break;
                        case GroupSpec.Flags.GROUP_BARLINES:
                            barlineVal = "yes";

                            break;
                        case GroupSpec.Flags.MENSURSTRICHE:
                            barlineVal = "Mensurstrich";

                            break;
                    }
                    if(barlineVal.length() > 0) {

                        // if group barline is "yes," but all instruments in group have
                        // "barline break" set, then make barline "no"
                        if(barlineVal.equals("yes")) {
                            // A one-slot group is never treated as all barline breaks. The loop
                            // checks slots after the first, from index firstSlot to lastSlot - 1.
                            boolean allBlineBreaks = firstSlot != lastSlot;
                            for (short k = firstSlot; k < lastSlot; k++) {
                                if(! staffSpecs[k].isBlineBreak()) {
                                    allBlineBreaks = false;
                                    break;
                                }
                            }
                            if(allBlineBreaks) barlineVal = "no";
                        }
                        Element groupBarline = DomTools.createTextElement(doc, "group-barline", barlineVal);
                        partGroup.appendChild(groupBarline);
                    }
                    partList.insertBefore(partGroup, insertRef);

                    // now create stop element for the group and add to the part list
                    insertRef = xmlParts[partNumbers[(short) (lastSlot - 1)]].getScorePart();
                    // The stop goes after the last slot's score-part; if that is the last child,
                    // insertBefore with a null reference appends it.
                    insertRef = (Element) insertRef.getNextSibling();
                    partGroup = doc.createElement("part-group");
                    partGroup.setAttribute("type", "stop");
                    partGroup.setAttribute("number", Integer.toString(groupNumber));
                    partList.insertBefore(partGroup, insertRef);
                }
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml initializeParts");
        }
    }

	/**
	 * Initialize a <code>TextRepeat</code> item,
	 * creating one measure item per instrument.
	 */
	private void initializeTextRepeat(TextRepeat ru, BeatChart bc)
	{
		try
		{
			MeasureItem[] ruItems = new MeasureItem [instruments];
			short cmper = ru.getCmper();
			TextRepeatStyle rs = new TextRepeatStyle(fx, version);
			rs.load(ru.getRepnum());

			int rsEdu = 0;
			// Justification codes 2 and 3 both map to half the measure's maximum duration; 0 and
			// any unlisted code leave rsEdu at 0.
			switch (rs.getJustiBits())
			{
			case TextRepeatStyle.Flags.LEFT_JUST: rsEdu = 0; break;
			case TextRepeatStyle.Flags.RIGHT_JUST: rsEdu = bc.getMaxDura(); break;
			case TextRepeatStyle.Flags.CENTERED: rsEdu = bc.getMaxDura() / 2; break;
			case TextRepeatStyle.Flags.FULL_JUST: rsEdu = bc.getMaxDura() / 2; break;
			}
			// Used when the system spec cannot be loaded; otherwise the stored percentage is
			// scaled by 10000, so a stored 7500 gives 0.75.
			double horzPercent = 1.5;
			StaffSystemSpec ss = new StaffSystemSpec(fx, version);
			boolean ssOK = ss.load(whichSystem[cmper]);
			if (ssOK) horzPercent = ss.getHorzPercent() / 10000.0;
			int initEvpu = bc.closestEvpuFromEdu(rsEdu);
			short posadd = ru.getHorzPos();
			// The horizontal offset is scaled by the system's horizontal percentage before being
			// added, so an offset of 40 at 0.75 adds 30 EVPU.
			initEvpu += (int)Math.round((double)posadd * horzPercent);
			// The target EDU is recomputed from the shifted EVPU position, so it can differ from
			// rsEdu whenever the offset is nonzero.
			int targetEdu = bc.closestEduFromEvpu(initEvpu);
			for (short i=0; i<instruments; ++i)
			{
				ruItems[i] = new MeasureItem(fx, version);
				ruItems[i].setCmper(cmper);
				ruItems[i].setInci(ru.getInci());
				ruItems[i].setType("RU");
				ruItems[i].setMeasure(cmper);
				ruItems[i].setEdu(0);
				ruItems[i].setTargetEdu(targetEdu);
				ruItems[i].setEvpu(initEvpu);
			}

			// get special data for individual measures, if any
			if (ru.isIndivPlac())
			{
				short inci = 0;
				TextRepeatPlacement ri = new TextRepeatPlacement(fx);
				// Placement records are read at increasing inci until the first load fails;
				// records for other measures are skipped but still advance inci.
				while (true)
				{
					boolean ok = ri.load(ru.getRepnum(), inci);
					if (!ok) break;
					if (ru.getCmper() == ri.getMeasure())
					{
						// Slots are 1-based, so slot 0 or below and any slot past the instrument
						// count are skipped and never index outside ruItems.
						short slot = fx.instToSlot(ri.getInstno());
						if (slot > 0)
						{
							if (slot <= instruments)
							{
								// Individual placement offsets are measured from initEvpu and not
								// from a position set by an earlier placement record.
								int newEvpu = initEvpu
									+ (int)Math.round(
										(double)ri.getX1add() * horzPercent);
								int newTargetEdu =	bc.closestEduFromEvpu(newEvpu);
								ruItems[slot-1].setTargetEdu(newTargetEdu);
								ruItems[slot-1].setEvpu(newEvpu);
							}
						}
					}
					inci++;
				}
			}

			// add items to the list(s), based on Finale "Staff List" property
			short listNum = 0;
			boolean isListInst = false;
			if (ru.isTopStaffOnly())
			{
				isListInst = true;
				// This relies on initializeTopBottomInstSlot having already filled topInst and on
				// whichSystem covering this measure.
				listNum = topInst[whichSystem[cmper]];
			}
			else listNum = ru.getStaffList();
			addItemsViaStaffList(ruItems, cmper, listNum, isListInst);
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeTextRepeat");
		}
	}

	/**
	 * Assemble lists of instruments / slots that appear
	 * at top and bottom of systems.
	 */
	private void initializeTopBottomInstSlot()
	{
		try
		{
			// Sized systemCount + 1 so index 0 holds the all-staffs record and indexes
			// 1..systemCount match system cmpers directly.
			topInst = new short [systemCount + 1];
			topSlot = new short [systemCount + 1];
			bottomSlot = new short [systemCount + 1];
			bottomInst = new short [systemCount + 1];

			InstrumentUsed iu = new InstrumentUsed(fx);
			iu.computeFirstLast((short)0);
			topInst[0] = iu.getFirstInst();
			topSlot[0] = fx.instToSlot(topInst[0]);
			bottomInst[0] = iu.getLastInst();
			bottomSlot[0] = fx.instToSlot(bottomInst[0]);

			for (short cmper=1; cmper<=systemCount; ++cmper)
			{
				StaffSystemSpec ss = new StaffSystemSpec(fx, version);
				short iuCmper = 0;
				boolean ssOK = ss.load(cmper);
				if (ssOK) iuCmper = ss.getCmper();
				// A system spec that fails to load or has a zero cmper falls back to the
				// all-staffs values in entry 0.
				if (iuCmper == 0)
				{
					// this system uses all staffs
					topInst[cmper] = topInst[0];
					topSlot[cmper] = topSlot[0];
					bottomInst[cmper] = bottomInst[0];
					bottomSlot[cmper] = bottomSlot[0];
				}
				else
				{
					iu = new InstrumentUsed(fx);
					iu.computeFirstLast(iuCmper);
					// Each system with its own staff list gets top and bottom entries from that
					// list, so text repeats marked top-staff-only land on that system's own first
					// staff.
					topInst[cmper] = iu.getFirstInst();
					topSlot[cmper] = fx.instToSlot(topInst[cmper]);
					bottomInst[cmper] = iu.getLastInst();
					bottomSlot[cmper] = fx.instToSlot(bottomInst[cmper]);
				}
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeTopBottomInstSlot");
		}
	}

	/**
	 * Defines distances between staffs.
	 * Record 0 specifies the "global" distances, which are
	 * passed to each PartToXml instance.
	 * Other records may have forced distances in that system.
	 * @param iuCmper <code>short</code> contains cmper of
	 * <code>InstrumentsUsed</code> record describing
	 * distances (or record 0 for all staffs, everywhere)
	 */
	private void initializeStaffDistances(short iuCmper)
	{
		try
		{
			InstrumentUsed iu = new InstrumentUsed(fx);
			StaffSystemSpec ss = new StaffSystemSpec(fx, version);
			boolean ok = true;
			if (iuCmper > 0) ok = ss.load(iuCmper);
			int previousBottom = 0;

			// first set staffs visible in this system according to iu cmper
			// except if iuCmper == 0, then change all staffs visible === true
			boolean visDefault = iuCmper == 0;
			for (int i=0; i<parts; ++i)
			{
				PartToXml visPart = xmlParts[i];
				// The backup staff is forced visible only while the flags are reset, then hidden
				// again.
				visPart.setBackupStaffVisible(true);
				for (int j=0; j<visPart.getStaves(); ++j)
				{
					visPart.setStaffVisible(j, visDefault);
					if (iuCmper != 0)
					{
						visPart.setStaffInSystem(j, iuCmper, visDefault);
					}
				}
				visPart.setBackupStaffVisible(false);
			}

			// distance settings
			short inci = 0;
			while (ok)
			{
				ok = iu.load(iuCmper, inci);
				if (ok)
				{
					short inst = iu.getInst();
					int whichPart = instToPart.get(inst);
					// getSepar is negated so the staff top increases downward; the next distance
					// is measured from this top plus 96.
					int newTop = -iu.getSepar();
					// The first staff listed has no staff above it, so its distance is always 0.
					int distance = inci == 0? 0 : newTop - previousBottom;
					// For example, with tops of 0 and 200, the second staff gets a distance of 200
					// - (0 + 96) = 104.
					previousBottom = newTop + 96;
					// Instruments with no part mapping get -1 from instToPart and are skipped, but
					// they still move previousBottom.
					if (whichPart >= 0 && whichPart < parts)
					{
						PartToXml instPart = xmlParts[whichPart];
						int instStaff = instPart.getInstStaffIndex(inst);
						if (instStaff >= 0)
						{
							if (iuCmper == 0)
							{
								// this is distance in the absence of override
								instPart.setGlobalDistance(instStaff, distance);
							}
							else
							{
								instPart.setSystemDistance(instStaff, distance);
								// make it visible in this system
								instPart.setStaffVisible(instStaff, true);
								instPart.setStaffInSystem(instStaff, iuCmper, true);
							}
						}
					}
				}
				// The loop stops after the first failed load, so records must be numbered with no
				// gaps from inci 0.
				inci++;
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeStaffDistances");
		}
	}

	/**
	 * Initialize a <code>Tempo</code> item,
	 * adding one measure item per instrument.
	 */
	private void initializeTempo(Tempo ac, BeatChart bc)
	{
		try
		{
			MeasureItem[] acItems = new MeasureItem [instruments];
			short cmper = ac.getCmper();
			for (short i=0; i<instruments; ++i)
			{
				acItems[i] = new MeasureItem(fx, version);
				acItems[i].setCmper(cmper);
				acItems[i].setInci(ac.getInci());
				acItems[i].setType("AC");
				acItems[i].setMeasure(cmper);
				int thisEdu = ac.getEldur();
				// Each instrument copy keeps the raw EDU and also gets a target snapped to the
				// nearest beat-chart EDU.
				int targetEdu = bc.closestEdu(thisEdu);
				acItems[i].setEdu(thisEdu);
				acItems[i].setTargetEdu(targetEdu);
				// Unlike text repeats, tempo items go straight into each instrument's list in
				// order, with no staff list filtering.
				items[i].getItems().add(acItems[i]);
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeTempo");
		}
	}

	/**
	 * Create a singleton instance of <code>Transformer</code> class
	 * to convert document to form suitable for writing as a file
	 */
	private boolean initializeTransformer(Pdk fx)
	{
		try
		{
			// only needs to be done once
			if (transFactory == null)
			{
				transFactory = TransformerFactory.newInstance();
				transFactory.setErrorListener(new TransformErrorListener(errorReport));
			}
			if (identity == null)
			{
				identity = transFactory.newTransformer();
				identity.setErrorListener(new TransformErrorListener(errorReport));
				identity.setOutputProperty(OutputKeys.INDENT, "yes");
				identity.setOutputProperty(OutputKeys.METHOD, "xml");
	            // This indent-amount key is read by Xalan-based transformers; other
	            // TransformerFactory implementations can ignore it.
	            identity.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeTransformer");
		}
		return true; // all went well
	}

	/**
	 * Create an XML <code>Document</code> that will become
	 * an exported .xml document at end of conversion process
	 * @return <code>boolean</code> true if succeeded
	 */
	private boolean initializeXml(DOMImplementation impl)
	{
		try
		{
			DocumentType doctype = null;
			if (saveVersion == 30)
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 3.0 Partwise//EN",
					"http://www.musicxml.org/dtds/3.0/partwise.dtd");
			}
			else if (saveVersion == 20)
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 2.0 Partwise//EN",
					"http://www.musicxml.org/dtds/2.0/partwise.dtd");
			}
			else if (saveVersion == 11)
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 1.1 Partwise//EN",
					"http://www.musicxml.org/dtds/1.1/partwise.dtd");
			}
			else if (saveVersion == 10)
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 1.0 Partwise//EN",
					"http://www.musicxml.org/dtds/1.0/partwise.dtd");
			}
			else
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 3.1 Partwise//EN",
					"http://www.musicxml.org/dtds/partwise.dtd");
			}
			doc = impl.createDocument(null, "score-partwise", doctype);
			root = doc.getDocumentElement();
			// Version 1.0 documents get no version attribute; each other saveVersion gets the same
			// version number as its DOCTYPE.
			if (saveVersion > 10)
			{
				if (saveVersion == 30)
				{
					root.setAttribute("version", "3.0");
				}
				else if (saveVersion == 20)
				{
					root.setAttribute("version", "2.0");
				}
				else if (saveVersion == 11)
				{
					root.setAttribute("version", "1.1");
				}
				else
				{
					root.setAttribute("version", "3.1");
				}
			}
			return true; // succeeded
		}
		catch (DOMException e)
		{
			Object[] arguments = { e.getLocalizedMessage() };
			errorReport.logError((short) 48,
				"XmlDOM", arguments);
			return false;
		}
		catch (Exception e)
		{
			Object[] arguments = { e.getLocalizedMessage() };
			errorReport.logError((short) 48,
				"XmlSetup", arguments);
			return false;
		}
	}

	/**
	 * Load one Finale "part" of score as a MusicXML "part"
	 * @param index short containing 0-based index of part to load
	 */
	private void loadPart(short index) throws DoletCancelledException
	{
		try
		{
			// Items are consolidated before any measure is built, so the MeasureToXml instances
			// below see the merged lists.
			xmlParts[index].consolidateItems();
			// Page and system counters restart for each part, because every part walks through the
			// same measures from the start.
			pageNumber = 0;
			systemNumber = 0;
			lastMeasureRight = 0;
			for (short i=1; i<=measures; ++i)
			{
				xmlParts[index].setFinaleMeasure(i);
				// The counters are updated before the measure is loaded, so the measure reads the
				// page and system it begins.
				updatePageSystemCount(index, i);
				MeasureToXml measure =
					new MeasureToXml(fx, xmlParts[index], doc, i);
				xmlParts[index].setMeasureToXml(measure);
				measure.load();
				// Progress is reported on measures 1, 101, 201 and so on.
				if ((i % 100) == 1) // just handle progress
				{
					massEdit.progress(xmlParts[index].getStaves(),
						xmlParts[index].getStartStaff(), i, (short)-1);
				}
			}
			// Durations, voices and instrument pruning run only after every measure of the part is
			// loaded, because they work across the whole part.
			xmlParts[index].convertDurations();
			xmlParts[index].optimizeVoices();
			xmlParts[index].pruneInstruments();
		}
		catch (DoletCancelledException e) { throw e; }
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml loadPart");
		}
	}

	/**
	 * Returns the highest part that has any visible staffs
	 * @return int index of first part that has any visible staffs,
	 * or -1 if there is none
	 */
	private int firstVisiblePart()
	{
		for (int i=0; i<parts; ++i)
		{
			if (xmlParts[i].isVisible()) return i;
		}
		return -1;
	}

	/**
	 * Returns the lowest part that has any visible staffs
	 * @return int index of last part that has any visible staffs,
	 * or -1 if there is none
	 */
	private int lastVisiblePart()
	{
		for (int i=parts-1; i>=0; --i)
		{
			if (xmlParts[i].isVisible()) return i;
		}
		return -1;
	}

	/**
	 * returns extra space above the first visible staff
	 * @return <code>double</code> with system extra
	 */
	private double topExtra()
	{
		for (int i=0; i<parts; ++i)
		{
			int visStaff = xmlParts[i].getFirstVisibleStaff();
			if (visStaff >= 0) return xmlParts[i].getTopExtra(visStaff);
		}
		return 0; // no staffs
	}

	/**
	 * returns extra space below the last visible staff
	 * @return <code>double</code> with system extra
	 */
	private double bottomExtra()
	{
		for (int i=parts-1; i>=0; --i)
		{
			int visStaff = xmlParts[i].getLastVisibleStaff();
			if (visStaff >= 0) return xmlParts[i].getBottomExtra(visStaff);
		}
		return 0; // no staffs
	}

	/**
	 * If title or composer or copyright has changed, then
	 * rebuild title or composer or copyright tag to match the
	 * new text in RawText object
	 */
	private void recheckHeaderTextElements()
	{
		try
		{
			// set the titles, comparing against element previously set
			String newTitleText = RawText.getTitleText();
			String newComposerText = RawText.getComposerText();
			String newCopyrightText = RawText.getCopyrightText();
			// An empty new text leaves the existing element unchanged; a non-empty text requires
			// the earlier element to be present already and attached to a parent.
			if (newTitleText.length() > 0)
			{
				String oldTitleText = DomTools.getText(titleElement);
				if (!newTitleText.equals(oldTitleText))
				{
					Element newTitle = DomTools.createTextElement(
						doc, "movement-title", newTitleText, true);
					titleElement.getParentNode().replaceChild(newTitle, titleElement);
					titleElement = newTitle;
				}
			}
			if (newComposerText.length() > 0)
			{
				String oldComposerText = DomTools.getText(composerElement);
				if (!newComposerText.equals(oldComposerText))
				{
					Element newComposer = DomTools.createTextElement(
						doc, "creator", newComposerText, true);
					newComposer.setAttribute("type", "composer");
					composerElement.getParentNode().replaceChild(newComposer, composerElement);
					composerElement = newComposer;
				}
			}
			if (newCopyrightText.length() > 0)
			{
				String oldCopyrightText = DomTools.getText(rightsElement);
				if (!newCopyrightText.equals(oldCopyrightText))
				{
					Element newRights = DomTools.createTextElement(
						doc, "rights", newCopyrightText, true);
					rightsElement.getParentNode().replaceChild(newRights, rightsElement);
					rightsElement = newRights;
				}
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml recheckHeaderTextElements");
		}
	}

	/**
	 * After all MXL has been created, write it to the .xml file.
	 * @param xo - XML will be written to this stream, which usually
	 *  will point to a new .xml file.
	 */
	private void serialize(Document toSave, OutputStream xo)
	{
		try
		{
			Source input = new DOMSource(toSave);
			Result output = new StreamResult(xo);
			// The DOCTYPE is taken from the field doc, not from toSave, so the saved document gets
			// this converter's DOCTYPE.
			identity.setOutputProperty(
				OutputKeys.DOCTYPE_PUBLIC, doc.getDoctype().getPublicId());
			identity.setOutputProperty(
				OutputKeys.DOCTYPE_SYSTEM, doc.getDoctype().getSystemId());
			identity.transform(input, output);
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml serialize");
		}
	}

	/**
	 * Update total page count and per-page system count.
	 * @param partIndex <code>short</code> with 0-based part index
	 * @param measureIndex <code>short</code> with 1-based measure number
	 */
	private void updatePageSystemCount(short partIndex, short measureIndex)
	{
		try
		{
			Element measureXml = xmlParts[partIndex].getMeasure(measureIndex-1);
			Element print = DomTools.getFirstChild(measureXml, "print");
			short blankPagesToAdd = 0;
			if (print != null)
			{
				// A blank-page count is read only when a print element exists; with no print
				// element it stays 0.
				blankPagesToAdd = DomTools.getShortAttribute(print, "blank-page");
			}
			if (measureIndex == 1)
			{
				// Measure 1 always starts system 1, and its page number moves past any leading
				// blank pages.
				pageNumber = (short)(1 + blankPagesToAdd);
				systemNumber = 1;
			}
			else if (print != null)
			{
				// check for new-page before checking new-system
				if (print.getAttribute("new-page").equals("yes"))
				{
					++pageNumber;
					// For example, on page 3 a new page with blank-page 2 moves the count to page
					// 6.
					pageNumber += blankPagesToAdd;
					++systemNumber;
				}
				else if (print.getAttribute("new-system").equals("yes"))
				{
					++systemNumber;
				}
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml updatePageSystemCount");
		}
	}

	/**
	 * Accumulates votes for lyric font family and font size.
	 */
	void addLyricFontPollVotes(String familyVote, String sizeVote)
	{
		lyricFontFamilyPoll.addVote(familyVote);
		lyricFontSizePoll.addVote(sizeVote);
	}

	//------------------------------public interface---------------------------

	/**
	 * After score has been loaded and converted to MusicXML form,
	 * write the score to a file with the given name.
	 * @param fileName - Name of the file to write.
	 */
	public boolean write(String fileName)
	{
		try
		{
			File f = new File(fileName);
			// The canonical form resolves relative paths and dot segments before the file is
			// written.
			return write(f.getCanonicalFile());
		}
		catch (Throwable t)
		{
			fx.alertMessage((short) 48, t.getLocalizedMessage());
		}
		return false;
	}

    public boolean write(File f) {

        // initialize settings for write
        currentFilePath = "";
        currentPartNumber = -1;
        anyTranspose = false;
        mxlOut = null;
        exportSuccess = false;

        boolean undoStarted = false;
        FileOutputStream fo = null;
        String outOfMemoryString = "";
        boolean useDebugMessage = false; // change to 'true' to force debug
                                         // info
        try {
            // Check if we have enough memory.
            // Do first, before we start a large Finale Edit.
            DummyParse dp = new DummyParse(fx, errorReport);
            dp.run();
            dp = null;
            System.gc();

            currentFilePath = f.getCanonicalPath();

            Object[] outOfMemoryArguments = { currentFilePath };
            // The message is formatted now, while memory is still available, so the
            // OutOfMemoryError handler only has to log an existing string.
            outOfMemoryString = fx.formatMessage(
                    "OutOfMemoryExport", outOfMemoryArguments); //$NON-NLS-1$

            errorReport.setSourceFile(currentFilePath);
            errorReport.setNoDialogs(silenceErrorMessages);
            // A log file is only used when dialogs are suppressed and a log path was given. In
            // every other case file logging is turned off for this run.
            if (silenceErrorMessages && logFile.length() > 0) {
                errorReport.setUseFile(true);
                errorReport.setLogFile(logFile);
                errorReport.openFile();
            } else
                errorReport.setUseFile(false);

            DomTools.resetProcessingInstructionCount();

            fo = new FileOutputStream(f);

            String undoName = fx.formatMessage("ExportUndo", null); 
            fx.startFinaleEdit(undoName);
            // From here on, every exit path must cancel this edit. The catch blocks check this
            // flag because the failure may happen before the edit is started.
            undoStarted = true;

            // set progress meter size
            instruments = fx.countInstruments((short) 0);
            if (instruments <= 0)
                measures = (short) 0;
            else
                measures = fx.countItems((short) 1);
            // The progress unit is one step per hundred measures, plus one. For example, 250
            // measures give 3 steps. A value that is an exact multiple of 100 is reduced by one,
            // so 9 950 measures give 100, which becomes 99.
            int progressMeasures = (measures / 100) + 1;
            // A score with no instruments still counts as one, so size never becomes zero.
            short progressInstruments = (instruments > 0) ? instruments : 1;
            if (measures <= 0)
                progressMeasures = 1;
            else {
                if (progressMeasures % 100 == 0)
                    --progressMeasures;
            }
            // For example, 4 instruments and 250 measures give 4 * 3 = 12.
            size = progressInstruments * progressMeasures;

            int numPartsToExport = 0;
            short oldPartID = fx.getCurrentPartID();
            // Linked parts are only exported into a compressed, non-gzip container, from a version
            // at least FIN_26_1, and only while part 0 is in view. Part 0 is also the starting
            // point for getNextPartID in the loop below.
            boolean exportingLinkedParts = includeLinkedParts && saveCompressed
                    && !saveSmz && version.GE(Version.FIN_26_1)
                    && (oldPartID == 0);
            if (exportingLinkedParts)
                numPartsToExport = fx.countParts();
            // If there are no parts to iterate, the flag is cleared, so the loop below is skipped
            // and the edit size counts only the score.
            if (numPartsToExport == 0)
                exportingLinkedParts = false;

            // TODO - gather accurate statistics of measures to export
            // for part
            final int massEditSize = (size + progressMeasures + progressInstruments)
                    * (numPartsToExport + 1);
            massEdit.startEdit(massEditSize);

            // These settings are static, so they affect every later export until they are set
            // again. They must be set before exportToDOM runs.
            layout.setSaveVersion(saveVersion);
            MusicText.setSaveVersion(saveVersion);
            MusicChar.setSaveVersion(saveVersion);
            RawText.setSaveVersion(saveVersion);
            Notehead.setSaveVersion(saveVersion);
            OutputMetronome.setSaveVersion(saveVersion);
            MusicText.setLayout(layout);
            RawText.setLayout(layout);
            Harmony.setLayout(layout);
            Lyric.setLayout(layout);

            if (saveCompressed) {
                // The mimetype and container entries are written before any content entry, and in
                // that order.
                MxlContainer mxc = MxlContainer.create(f, saveSmz);
                mxlOut = new MxlOutputStream(fo, mxc, saveSmz);
                mxlOut.putMimetypeEntry();
                mxlOut.putContainerEntry();
            }

            // The following code, up to the comment
            // "end of main comment", performs the XML export when the
            // user selects the full score.  The code inside the if statement
            // that follows performs the export for each part when the
            // user exports the full score in compressed MusicXML (mxl)
            // format.

            InstUUID.initializeMaps(fx, errorReport, version);

            DOMImplementation domImpl = initializeDOMImplementation();
            // Each early return ends the mass edit with true and cancels the edit. The output file
            // has already been opened at this point.
            if (domImpl == null) {
                massEdit.endEdit(true);
                fx.cancelFinaleEdit();
                return false;
            }

            initializeTransformer(fx);
            Clef.resetAll();
            boolean exportOK = exportToDOM(domImpl, progressInstruments,
                    exportingLinkedParts, false);
            if (!exportOK) {
                massEdit.endEdit(true);
                fx.cancelFinaleEdit();
                return false;
            }

            Document toSave = applyXslt();
            if (toSave == null) {
                massEdit.endEdit(true);
                fx.cancelFinaleEdit();
                return false;
            }

            OutputStream xo = null;
            ByteArrayOutputStream bo = new ByteArrayOutputStream(1000);
            GZIPOutputStream gzOut = null;
            if (saveCompressed) {
                // In the container case, the score goes into the root entry, either masked gzip
                // data or plain XML written straight to mxlOut.
                mxlOut.putRootEntry();
                if (saveSmz) {
                    gzOut = new GZIPOutputStream(bo);
                    xo = gzOut;
                } else
                    xo = mxlOut;
            } else
                xo = new BufferedOutputStream(fo);

            serialize(toSave, xo);

            // For the compressed variant, the XML is gzipped into memory first, and the whole
            // buffer is masked before it reaches the container entry. The gzip stream must be
            // closed before toByteArray, or its trailer is missing.
            if (saveSmz) {
                gzOut.close();
                byte[] gzipData = bo.toByteArray();
                // The mask sequence restarts from this fixed seed for every entry, so each gzip
                // stream is masked with the same byte sequence from its first byte. Readers must
                // regenerate it the same way, and changing the seed or the range breaks
                // compatibility with existing files.
                PseudoRandom random = new PseudoRandom(6140975L);
                int len = gzipData.length;
                byte xorFlag;
                for (int i = 0; i < len; ++i) {
                    // Each mask byte lies in 0..127, so the top bit of every data byte is left
                    // unchanged.
                    xorFlag = (byte) random.next(0, 127);
                    gzipData[i] ^= xorFlag;
                }
                mxlOut.write(gzipData);
            }

            if (saveCompressed) {
                mxlOut.flush();
                mxlOut.closeEntry();
            }

            /*
             * End of main comment.  The following code provides the 
             * export of the parts within a full score file.
             */
            if (exportingLinkedParts) {
                short partID = oldPartID;
                // This walks the parts after oldPartID until getNextPartID returns 0 or less,
                // switching the view for each one. The original view is restored after the loop.
                while ((partID = fx.getNextPartID(partID)) > 0) {
                    fx.setCurrentPartInView(partID);

                    // set progress meter size for part to export
                    instruments = fx.countInstruments((short) 0);
                    if (instruments <= 0)
                        measures = (short) 0;
                    else
                        measures = fx.countItems((short) 1);
                    int progressPartMeasures = (measures / 100) + 1;
                    short progressPartInstruments = (instruments > 0) ? instruments
                            : 1;
                    if (measures <= 0)
                        progressPartMeasures = 1;
                    else {
                        if (progressPartMeasures % 100 == 0)
                            --progressPartMeasures;
                    }
                    // This recomputes size for the part using the same rounding rule as for the
                    // full score.
                    size = progressPartInstruments * progressPartMeasures;

                    boolean exportPartOK = exportToDOM(domImpl,
                            progressPartInstruments, false, true);
                    if (!exportPartOK) {
                        massEdit.endEdit(true);
                        fx.cancelFinaleEdit();
                        return false;
                    }

                    Document partToSave = applyXslt();
                    if (partToSave == null) {
                        massEdit.endEdit(true);
                        fx.cancelFinaleEdit();
                        return false;
                    }

                    // Each part gets its own zip entry, whose name depends on the part ID and on
                    // saveSmz.
                    String partFileName = PartToXml.getLinkedPartFileName(
                            partID, saveSmz);
                    mxlOut.putNextEntry(new ZipEntry(partFileName));

                    ByteArrayOutputStream partBo = new ByteArrayOutputStream(
                            1000);
                    // Without saveSmz, xo is still mxlOut from the score pass, so the part XML is
                    // written straight into the new entry.
                    if (saveSmz) {
                        gzOut = new GZIPOutputStream(partBo);
                        xo = gzOut;
                    }

                    serialize(partToSave, xo);

                    if (saveSmz) {
                        gzOut.close();
                        byte[] gzipData = partBo.toByteArray();
                        PseudoRandom random = new PseudoRandom(6140975L);
                        int len = gzipData.length;
                        byte xorFlag;
                        for (int i = 0; i < len; ++i) {
                            xorFlag = (byte) random.next(0, 127);
                            gzipData[i] ^= xorFlag;
                        }
                        mxlOut.write(gzipData);
                    }

                    mxlOut.flush();
                    mxlOut.closeEntry();
                }
                fx.setCurrentPartInView(oldPartID);
            }

            // When xo is mxlOut, closing it also closes the container. When xo is the buffered
            // file stream, closing it closes fo. In the gzip case xo is already closed, so the
            // container is closed directly instead.
            if (!saveSmz) {
                xo.flush();
                xo.close();
            } else
                mxlOut.close();

            // Even after a successful export, the edit is cancelled, so the document changes made
            // during export are rolled back.
            massEdit.endEdit(false);
            fx.cancelFinaleEdit();

            cleanup();

            if (silenceErrorMessages) {
                errorReport.logProcessingInstructions();
                errorReport.logSuccess();
            }

            exportSuccess = true;
        } catch (DoletCancelledException e) {
            // On cancellation, the mass edit is ended with true, which is the same value the
            // failure returns above use.
            massEdit.endEdit(true);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
        } catch (IOException e) {
            // isStarted guards against failures that happen before startEdit, such as in the
            // memory check or while opening the file.
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            Object[] arguments = { currentFilePath, e.getLocalizedMessage() };
            errorReport.logError((short) 48, "XmlWrite", arguments); 
        } catch (MxlException e) {
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            Object[] arguments = { currentFilePath };
            errorReport.logError((short) 48,
                    "ExportCompressedError", arguments); 
            if (silenceErrorMessages || useDebugMessage) {
                errorReport.logError((short) 48, e.toString());
            }
        } catch (Exception e) {
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            // An out-of-memory condition may arrive wrapped in another exception, so its cause is
            // checked as well.
            if (e.getCause() instanceof OutOfMemoryError) {
                errorReport.logError((short) 48, outOfMemoryString);
            } else {
                // The location is only reported when currentPartNumber indexes a non-null entry in
                // xmlParts. Otherwise the generic message is used.
                if (currentPartNumber >= 0 && xmlParts != null
                        && xmlParts.length > currentPartNumber
                        && xmlParts[currentPartNumber] != null) {
                    Object[] arguments = {
                            currentFilePath,
                            Integer.toString(currentPartNumber + 1),
                            Integer.toString(xmlParts[currentPartNumber]
                                    .getFinaleMeasure()) };
                    errorReport.logError((short) 48,
                            "ExportErrorWhere", arguments); 
                } else {
                    Object[] arguments = { currentFilePath };
                    errorReport.logError((short) 48, "ExportError",
                            arguments); 
                }
                if (silenceErrorMessages || useDebugMessage) {
                    errorReport.logError((short) 48, e.toString());
                }
            }
        } catch (OutOfMemoryError e) {
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            errorReport.logError((short) 48, outOfMemoryString);
        } catch (Throwable t) {
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            if (currentPartNumber >= 0 && xmlParts != null
                    && xmlParts.length > currentPartNumber
                    && xmlParts[currentPartNumber] != null) {
                Object[] arguments = {
                        currentFilePath,
                        Integer.toString(currentPartNumber + 1),
                        Integer.toString(xmlParts[currentPartNumber]
                                .getFinaleMeasure()) };
                errorReport.logError((short) 48,
                        "ExportErrorWhere", arguments); 
            } else {
                Object[] arguments = { currentFilePath };
                errorReport.logError((short) 48, "ExportError",
                        arguments); 
            }
            if (silenceErrorMessages || useDebugMessage) {
                errorReport.logError((short) 48, t.toString());
            }
        } finally {
            // The log file is only opened when silenceErrorMessages is set, so it is closed under
            // the same condition on every path.
            if (silenceErrorMessages) {
                errorReport.closeFile();
            }
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                }
            }
        }
        return exportSuccess;
    }

}
