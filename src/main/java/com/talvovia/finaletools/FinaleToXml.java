package com.talvovia.finaletools;

import com.talvovia.mxl.MxlOutputStream;
import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringPoll;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * FinaleToXml converts the Finale document to a MusicXML DOM representation in
 * memory.
 */
public final class FinaleToXml {

    private String systemIdentifier = "";
    private final Map<String, Articulation> articulations = new HashMap<>();
    private final Map<String, MusicText> measureTextExpressions = new HashMap<>();
    private final Map<String, MusicText> noteTextExpressions = new HashMap<>();
    private final IntIntHashMap repeatIdMeasures = new IntIntHashMap(-1);
    private final Set<Short> measGraphicMeasures = new HashSet<>();
    private boolean exportSuccess = false;
    private boolean anyInitialTempo = false;
    private boolean exportTempo = false;
    private Document doc = null;
    private Element root = null;
    private short pageNumber = 0;
    private short systemNumber = 0;
    private short systemCount = 0;
    private double lastMeasureRight = 0;
    private boolean[] newSystem = null;
    private boolean[] newPage = null;
    private boolean[] frozen = null;
    private int[] blankPage = null;
    private boolean[] lastMeasureOnSystem = null;
    private double[] measureLeft = null;
    private int[] measureWidth = null;
    private double[] rightBarlineWidth = null;
    private boolean[] inMultimeasureRest = null;
    private boolean[] startsMultimeasureRest = null;
    private short[] whichSystem = null;
    private boolean[] forwardRepeatSound = null;
    private BeatChart[] beatChart = null;
    private MeasureSpec[] measureSpec = null;

    private final Pdk fx;
    private final MassEdit massEdit;
    private final ErrorReport errorReport;

    private short instruments = 0;
    private short measures = 0;
    private short parts = 0;
    private int size = 0;

    private short pages = 0;
    private final Version version;
    private final Application application;

    private boolean anyTranspose = false;
    private short maxCoverPages = 0;
    private boolean numberingWarned = false;
    private int saveVersion = 31;
    private boolean saveCompressed = false;
    private boolean saveSmz = false;
    private boolean includeLinkedParts = false;
    private boolean silenceErrorMessages = false;
    private String logFile = "";

    private MxlOutputStream mxlOut = null;
    private PartToXml[] xmlParts = null;
    private short[] partNumbers = null;
    private MeasureItems[] items = null;
    private MeasureItems[][] layerItems = null;

    private String platform = "";

    private final Set<Short> sxItems = new HashSet<>();
    private final IntIntHashMap instToPart = new IntIntHashMap(-1);
    private PageNumbering pageNumbering = null;
    private Element titleElement = null;
    private Element composerElement = null;
    private Element rightsElement = null;
    private Element lyricistElement = null;
    private Element arrangerElement = null;
    private Element defaults = null;

    private static TransformerFactory transFactory = null;
    private static Transformer identity = null;

    private short[] topInst = null;
    private short[] bottomInst = null;
    private short[] topSlot = null;
    private short[] bottomSlot = null;

    private boolean abbreviateCommon = true;
    private boolean abbreviateCut = true;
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
    private boolean finalBarline = false;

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

    private int pickupOffset = 0;
    private double dashLengthTenths = 0;
    private double spaceLengthTenths = 0;
    private boolean linearTimeSigScaling = false;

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
    private final Layout layout;

    private final StringPoll lyricFontFamilyPoll = new StringPoll();
    private final StringPoll lyricFontSizePoll = new StringPoll();

    private String currentFilePath = "";
    private short currentPartNumber = -1;
    private PageItems pageItems = null;
    private boolean useMetrics = false;

    private final FinaleChannels finaleChannels;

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

}
