// A plain stand-in for the host program (see Host), not the host: it only lets the code run.
package finale;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.talvovia.finaletools.Version;

import finale.Document.EntryData;
import finale.Document.Frame;
import finale.Document.FrameKey;
import finale.Document.Key;
import finale.Document.NoteData;

/**
 * A plain stand-in for the host program, not the host: the answers to Pdk's 112 native methods.
 * <p>
 * {@link Agent} gives each native of {@code com.talvovia.finaletools.Pdk} a body that calls the
 * same-named static method here. Records go to and come from the current {@link Document}; what
 * the host computes (instruments and slots, measures and their durations, entry positions and
 * tuplets, MIDI numbers, fonts by number, measure numbers) is worked out from the records that the
 * program itself wrote, and a plain layout (systems of four measures, new ones at line breaks and
 * freeze records) where the document has none.
 * The rest answers as a plain host would: nothing unlocked (full version false, demo true), no
 * menu commands, no metrics, no linked parts, alerts printed to standard error.
 */
public final class Host {

    private Host() {
    }

    // ---- documents ---------------------------------------------------------------------------

    private static Document doc = newDocument();
    private static final Map<Short, Document> open = new LinkedHashMap<>();
    private static short nextDocId = 1;

    /** Called by the agent: opens the command's document (new if the file does not exist). */
    static synchronized void start(String path) {
        if (path != null) {
            File file = new File(path);
            try {
                doc = file.exists() ? Document.read(file) : newDocument();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in: cannot read document " + path, e);
            }
            doc.path = file.getPath();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> writeBack(file)));
        }
        open.put(nextDocId++, doc);
    }

    private static synchronized void writeBack(File file) {
        try (Writer w = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            doc.write(w);
        } catch (IOException e) {
            System.err.println("stand-in: cannot write document " + file + ": " + e);
        }
    }

    /**
     * A new document holds what a host's new document holds and the program reads without ever
     * writing: the layer prefs (0..3, one per layer) with playback and spacing on. Their bits
     * are inverted ("a clear bit means no playback", LayerPrefs.isNoPlayback/isNoSpacing), and
     * the exporter makes every note of a layer without them a non-playing, non-spacing cue note.
     * <p>
     * Also its fonts: the font table's font 0, the music font "Maestro" (the program's own default
     * music font name, FontInfo), and font 1, the text font "Times New Roman", and the default
     * font prefs (0..44, one per DefaultFontPrefs.Type): the text types in font 1 at size 12, the
     * others in font 0 at size 24, all plain. Without them every DefaultFontPrefs loads no font
     * (font -1): the importer writes no text expression (InputText starts each text from the word
     * font, type 8) and no articulation (its font, type 27 or 0, finds no music font); and the
     * lyric types' fonts are the defaults' lyric-font, which FinaleToXml.cleanupLyricFonts reads
     * once a lyric is exported.
     * <p>
     * And one measure number region (cmper 1): measures 1 to the last a short holds (the end is
     * exclusive, as MeasureNumbering.nextMeasure reads it), base 10, offset 0, numbered at the
     * start of each system in score and parts. FinaleFromXml.checkRegions numbers the measures
     * (a pickup, implicit ones) through regions only when the document holds one.
     * <p>
     * And its page format prefs, for the score and the parts: a letter page (8.5 by 11 inches at
     * 288 EVPU an inch) reduced to 85%, half-inch margins (top and right held negative, as Layout
     * and PageItem read them), systems at 100% with the staff height 96 EVPU (held at 16 times).
     * The layout takes its pages from them (updateLayout); the exporter reads them for its page
     * layout and scaling (Layout, Position.computeOriginalEvpuFactor), the importer for the
     * document's scaling. Without them the pages were at 100%, where a letter page is only 1020 by
     * 1320 tenths, and page texts placed higher or further right fell off it (PageItem offPage).
     */
    private static Document newDocument() {
        Document d = new Document();
        for (int layer = 0; layer < MAX_LAYERS; layer++) {
            Map<String, Object> layerPrefs = new LinkedHashMap<>();
            layerPrefs.put("flag", (short) (0x1000 | 0x2000));   // LayerPrefs.Flags.PLAYBACK, SPACING
            d.records.put(new Key(Document.PREFS, Tags.LAYER_PREFS, layer, 0, 0), layerPrefs);
        }
        String[] fonts = { "Maestro", "Times New Roman" };
        for (int number = 0; number < fonts.length; number++) {
            Map<String, Object> font = new LinkedHashMap<>();
            font.put("fontName", fonts[number]);
            d.records.put(new Key(Document.OTHER, Tags.FONT_INFO, number, 0, 0), font);
        }
        // CHORD_SYMBOL, ENDING, TUPLET, TEXT_BLOCK, LYRIC_VERSE/CHORUS/SECTION, TABLATURE,
        // CHORD_SUFFIX, EXPR, REPEAT, MEASNUMB, STAFF_NAMES, ABRV_STAFF_NAMES, GROUP_NAMES,
        // ABRV_GROUP_NAMES, GUITAR_BEND_FULL/NUMBER/FRACTION
        List<Integer> textTypes = List.of(4, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 30, 31, 32, 33, 39, 40, 41, 42);
        for (int type = 0; type <= 44; type++) {
            Map<String, Object> fontPrefs = new LinkedHashMap<>();
            boolean text = textTypes.contains(type);
            fontPrefs.put("font", (short) (text ? 1 : 0));
            fontPrefs.put("size", (short) (text ? 12 : 24));
            fontPrefs.put("efx", (short) 0);
            d.records.put(new Key(Document.PREFS, Tags.DEFAULT_FONT_PREFS, type, 0, 0), fontPrefs);
        }
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("scoreFlags", (short) 0x0040);   // MeasNumberRegion START_OF_LINE
        region.put("partFlags", (short) 0x0040);
        region.put("startMeas", (short) 1);
        region.put("endMeas", Short.MAX_VALUE);
        region.put("base", (short) 10);
        d.records.put(new Key(Document.OTHER, Tags.MEAS_NUMBER_REGION, 1, 0, 0), region);
        Map<String, Object> pageFormat = new LinkedHashMap<>();
        for (String data : List.of("scoreData.", "partsData.")) {
            pageFormat.put(data + "pageHeight", 11 * 288);
            pageFormat.put(data + "pageWidth", (int) (8.5 * 288));
            pageFormat.put(data + "pageScaling", (short) 85);
            pageFormat.put(data + "leftTop", (short) -144);
            pageFormat.put(data + "leftLeft", (short) 144);
            pageFormat.put(data + "leftBottom", (short) 144);
            pageFormat.put(data + "leftRight", (short) -144);
            pageFormat.put(data + "sysPercent", (short) 100);
            pageFormat.put(data + "staffHeight", (short) (96 * 16));
        }
        d.records.put(new Key(Document.PREFS, Tags.PAGE_FORMAT_PREFS, 0, 0, 0), pageFormat);
        return d;
    }

    private static short idOf(Document d) {
        for (Map.Entry<Short, Document> e : open.entrySet())
            if (e.getValue() == d)
                return e.getKey();
        return 0;
    }

    public static synchronized short getCurrentEnigmaDocument() {
        return idOf(doc);
    }

    public static synchronized String getDocumentPath(short docID) {
        Document d = open.get(docID);
        return d == null ? "" : d.path;
    }

    public static synchronized short newEnigmaDocument() {
        doc = newDocument();
        short id = nextDocId++;
        open.put(id, doc);
        return id;
    }

    public static synchronized boolean closeEnigmaDocument(short finDoc) {
        Document d = open.remove(finDoc);
        if (d == null)
            return false;
        if (d == doc)
            doc = open.isEmpty() ? newDocument() : new ArrayList<>(open.values()).get(open.size() - 1);
        return true;
    }

    /**
     * Opens a stand-in document file. SMP notation data is such a file; an SMPX/MUSX container
     * (a zip) names it in META-INF/container.xml as its notation rootfile.
     */
    public static synchronized short openDocument(String docName) {
        try {
            File file = new File(docName);
            Document d;
            byte[] head = new byte[2];
            try (InputStream in = new FileInputStream(file)) {
                in.read(head);
            }
            if (head[0] == 'P' && head[1] == 'K') {
                try (ZipFile zip = new ZipFile(file)) {
                    String rootfile = notationRootfile(zip);
                    ZipEntry entry = rootfile == null ? null : zip.getEntry(rootfile);
                    if (entry == null)
                        return 0;
                    d = Document.read(zip.getInputStream(entry));
                }
                d.path = file.getPath();
            } else {
                d = Document.read(file);
            }
            doc = d;
            short id = nextDocId++;
            open.put(id, d);
            return id;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static String notationRootfile(ZipFile zip) {
        try {
            ZipEntry container = zip.getEntry("META-INF/container.xml");
            if (container == null)
                return null;
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            NodeList rootfiles = f.newDocumentBuilder().parse(zip.getInputStream(container))
                    .getElementsByTagName("rootfile");
            for (int i = 0; i < rootfiles.getLength(); i++) {
                Element r = (Element) rootfiles.item(i);
                if (r.getAttribute("media-type").equals("application/vnd.makemusic.notation.dat.1"))
                    return r.getAttribute("full-path");
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized boolean closeCurrentDocumentWindow() {
        return closeEnigmaDocument(idOf(doc));
    }

    public static synchronized boolean isEnigmaDocumentDirty(short finDoc) {
        Document d = open.get(finDoc);
        return d != null && d.dirty;
    }

    public static synchronized void setEnigmaDocumentDirty(short finDoc, boolean dirty) {
        Document d = open.get(finDoc);
        if (d != null)
            d.dirty = dirty;
    }

    // ---- edits -------------------------------------------------------------------------------

    public static synchronized int startFinaleEdit(String intro) {
        doc.edits.add(doc.copy());
        return doc.edits.size();
    }

    public static synchronized void cancelFinaleEdit() {
        if (!doc.edits.isEmpty())
            doc.restore(doc.edits.remove(doc.edits.size() - 1));
    }

    public static synchronized boolean endFinaleEdit() {
        if (doc.edits.isEmpty())
            return false;
        doc.edits.remove(doc.edits.size() - 1);
        return true;
    }

    public static int startMassEdit32(int passes) {
        return 1;
    }

    public static long startMassEdit64(int passes) {
        return 1;
    }

    /** Progress answers "go on". */
    public static boolean massEditProgress32(int handle, short pass, short totalPasses, short stepComplete, short totalSteps) {
        return true;
    }

    public static boolean massEditProgress64(long handle, short pass, short totalPasses, short stepComplete, short totalSteps) {
        return true;
    }

    public static void endMassEdit32(int handle, boolean cancel) {
    }

    public static void endMassEdit64(long handle, boolean cancel) {
    }

    // ---- tags --------------------------------------------------------------------------------

    /** Tag values of the records the stand-in reads itself, taken from the program's Extag. */
    private static final class Tags {
        static final int STAFF_SPEC = tag("OT_STAFF_SPEC");
        static final int INSTRUMENT_USED = tag("OT_INSTRUMENT_USED");
        static final int MEASURE_SPEC = tag("OT_MEASURE_SPEC");
        static final int PAGE_SPEC = tag("OT_PAGE_SPEC");
        static final int STAFF_SYSTEM_SPEC = tag("OT_STAFF_SYSTEM_SPEC");
        static final int FREEZE_MEASURES = tag("OT_FREEZE_MEASURES");
        static final int FONT_INFO = tag("OT_FONT_INFO");
        static final int CLEF_ELEMENT = tag("XOT_CLEF_ELEMENT");
        static final int TEXT_BLOCK = tag("OT_TEXT_BLOCK");
        static final int MEAS_NUMBER_REGION = tag("OT_MEAS_NUMBER_REGION");
        static final int COMPOSITE_TIME_UPPER = tag("OT_COMPOSITE_TIME_UPPER");
        static final int COMPOSITE_TIME_LOWER = tag("OT_COMPOSITE_TIME_LOWER");
        static final int GFHOLD = tag("DT_GFHOLD");
        static final int TUPLET = tag("ED_TUPLET");
        static final int SMART_SHAPE_MARK = tag("ED_SMART_SHAPE_ENT_MARK");
        static final int[] LYRICS = { tag("ED_VERSE_LYRIC_2011"), tag("ED_CHORUS_LYRIC_2011"),
                tag("ED_SECTION_LYRIC_2011") };
        static final int[] LYRIC_TEXTS = { tag("TX_VERSE_LYRIC"), tag("TX_CHORUS_LYRIC"), tag("TX_SECTION_LYRIC") };
        static final int TX_TEXT_BLOCK = tag("TX_TEXT_BLOCK");
        static final int LAYER_PREFS = tag("PF_LAYER_PREFS");
        static final int DEFAULT_FONT_PREFS = tag("PF_DEFAULT_FONT_PREFS");
        static final int PAGE_FORMAT_PREFS = tag("PF_PAGE_FORMAT_PREFS_26_2");

        private static int tag(String name) {
            try {
                Class<?> extag = Class.forName("com.talvovia.finaletools.Extag", true, Host.class.getClassLoader());
                Field value = extag.getDeclaredField("value");
                value.setAccessible(true);
                for (Object constant : extag.getEnumConstants())
                    if (((Enum<?>) constant).name().equals(name))
                        return value.getInt(constant);
                throw new IllegalStateException("no tag " + name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static int tagOf(Object record) {
        return Fields.getInt(record, "tagValue");
    }

    private static long u(short s) {
        return s & 0xFFFF;
    }

    /** Loads the stored data into the record, or leaves it as it is if there is none. */
    private static boolean loadInto(Object record, Map<String, Object> data) {
        if (data == null)
            return false;
        Fields.load(record, data);
        return true;
    }

    private static boolean store(Key key, Object record, boolean mustExist) {
        if (mustExist && !doc.records.containsKey(key))
            return false;
        doc.records.put(key, Fields.save(record));
        doc.dirty = true;
        return true;
    }

    /** Removes a record; the incis right after it (a list without gaps) move down by one. */
    private static boolean remove(Key key) {
        if (doc.records.remove(key) == null)
            return false;
        List<Key> later = new ArrayList<>();
        long inci = key.kind == Document.DETAIL ? key.c : key.b;
        for (Key k : doc.records.tailMap(key, false).keySet()) {
            boolean sameOwner = k.kind == key.kind && k.tag == key.tag && k.a == key.a
                    && (key.kind != Document.DETAIL || k.b == key.b);
            if (!sameOwner || (key.kind == Document.DETAIL ? k.c : k.b) != ++inci)
                break;
            later.add(k);
        }
        for (Key k : later) {
            Map<String, Object> data = doc.records.remove(k);
            doc.records.put(key.kind == Document.DETAIL ? new Key(k.kind, k.tag, k.a, k.b, k.c - 1)
                    : new Key(k.kind, k.tag, k.a, k.b - 1, k.c), data);
        }
        doc.dirty = true;
        return true;
    }

    // ---- Other -------------------------------------------------------------------------------

    private static Key otherKey(Object r) {
        return new Key(Document.OTHER, tagOf(r), u((Short) Fields.get(r, "cmper")), (Short) Fields.get(r, "inci"), 0);
    }

    private static void setOtherKey(Object r, Key k) {
        Fields.set(r, "cmper", (short) k.a);
        Fields.set(r, "inci", (short) k.b);
    }

    /**
     * cmper -1 (and 0 for a staff, as the importer asks for a new one) picks the next free
     * number, inci -1 the next free inci. A staff made here joins the end of the score's list.
     */
    public static synchronized boolean createOther(Object record, short cmper, short inci) {
        int tag = tagOf(record);
        boolean newCmper = cmper == -1 || (cmper == 0 && tag == Tags.STAFF_SPEC);
        long a = newCmper ? Document.nextFree(doc.range(Document.OTHER, tag), 0, 1) : u(cmper);
        long b = inci != -1 ? inci : newCmper ? 0 : Document.nextFree(doc.range(Document.OTHER, tag, a), 1, 0);
        Key key = new Key(Document.OTHER, tag, a, b, 0);
        if (doc.records.containsKey(key))
            return false;
        setOtherKey(record, key);
        if (newCmper && tag == Tags.STAFF_SPEC)
            newStaffDefaults(record);
        store(key, record, false);
        if (tag == Tags.STAFF_SPEC && instToSlot((short) a, (short) 0) == 0) {
            Map<String, Object> iu = new LinkedHashMap<>();
            iu.put("inst", (short) a);
            long slots = Document.nextFree(doc.range(Document.OTHER, Tags.INSTRUMENT_USED, 0), 1, 0);
            doc.records.put(new Key(Document.OTHER, Tags.INSTRUMENT_USED, 0, slots, 0), iu);
        }
        return true;
    }

    /**
     * What a host's new staff holds and the importer leaves as it is (PartFromXml.editStaffSpec
     * and loadStaffDetails set the rest): the standard staff of 5 lines (no top lines) at line
     * space 1536 EFIX (the importer counts a staff without staff-lines as 5 lines and scales line
     * space from 1536; the exporter treats 5 lines at 1536 as the standard staff,
     * PartToXml.computeStaffLinesAndOffsets), and rests, ties, dots, stems and beams shown
     * (StaffSpec.MoreFlags: PartFromXml.editTabStaffSpec turns these off for a tab staff only;
     * without them PartToXml.initializeWhatShows makes the exporter hide rests, tied-to notes and
     * dots, drop ties and beams, and write stems as none).
     */
    private static void newStaffDefaults(Object staff) {
        Fields.set(staff, "botLines", (short) 5);
        Fields.set(staff, "lineSpace", 1536);
        // SHOW_RESTS, SHOW_TIES, SHOW_DOTS, SHOW_STEMS, SHOW_BEAMS
        Fields.set(staff, "moreFlags", (short) ((Short) Fields.get(staff, "moreFlags") | 0x0002 | 0x0004 | 0x0008
                | 0x0010 | 0x0400));
    }

    /** The step: 0 loads the record itself, 1 the next one of its tag, -1 the previous. */
    public static synchronized boolean loadOther(Object record, short cmper, short inci, int step) {
        Key key = new Key(Document.OTHER, tagOf(record), u(cmper), inci, 0);
        if (step != 0)
            key = doc.step(key, step);
        if (key == null || !loadInto(record, doc.records.get(key)))
            return false;
        setOtherKey(record, key);
        return true;
    }

    public static synchronized boolean saveOther(Object record) {
        return store(otherKey(record), record, true);
    }

    public static synchronized boolean deleteOther(Object record) {
        Key key = otherKey(record);
        if (!remove(key))
            return false;
        if (key.tag == Tags.STAFF_SPEC) {
            short slot = instToSlot((short) key.a, (short) 0);
            if (slot > 0)
                remove(new Key(Document.OTHER, Tags.INSTRUMENT_USED, 0, slot - 1, 0));
        }
        return true;
    }

    /**
     * The staff's own record (staff styles and instrument changes are not applied), so the range
     * over which it holds is the whole piece: from measure 1 to (Short.MAX_VALUE, Integer.MAX_VALUE).
     */
    public static synchronized boolean loadCurrentStaffSpec(Object cstfOther, short staffNum, short measure, int edu) {
        if (!loadOther(cstfOther, staffNum, (short) 0, 0))
            return false;
        Fields.set(cstfOther, "rangeStartMeas", (short) 1);
        Fields.set(cstfOther, "rangeStartEdu", 0);
        Fields.set(cstfOther, "rangeEndMeas", Short.MAX_VALUE);
        Fields.set(cstfOther, "rangeEndEdu", Integer.MAX_VALUE);
        return true;
    }

    public static boolean getOtherGraphicPath(Object record) {
        return false;
    }

    // ---- Detail ------------------------------------------------------------------------------

    private static Key detailKey(Object r) {
        return new Key(Document.DETAIL, tagOf(r), u((Short) Fields.get(r, "cmper1")),
                u((Short) Fields.get(r, "cmper2")), (Short) Fields.get(r, "inci"));
    }

    private static void setDetailKey(Object r, Key k) {
        Fields.set(r, "cmper1", (short) k.a);
        Fields.set(r, "cmper2", (short) k.b);
        Fields.set(r, "inci", (short) k.c);
    }

    public static synchronized boolean createDetail(Object record, short cmper, short cmper2, short inci) {
        int tag = tagOf(record);
        long a = cmper == -1 ? Document.nextFree(doc.range(Document.DETAIL, tag), 0, 1) : u(cmper);
        long b = cmper2 == -1 ? Document.nextFree(doc.range(Document.DETAIL, tag, a), 1, 1) : u(cmper2);
        long c = inci == -1 ? Document.nextFree(doc.range(Document.DETAIL, tag, a, b), 2, 0) : inci;
        Key key = new Key(Document.DETAIL, tag, a, b, c);
        if (doc.records.containsKey(key))
            return false;
        setDetailKey(record, key);
        return store(key, record, false);
    }

    public static synchronized boolean loadDetail(Object record, short cmper, short cmper2, short inci, int step) {
        Key key = new Key(Document.DETAIL, tagOf(record), u(cmper), u(cmper2), inci);
        if (step != 0)
            key = doc.step(key, step);
        if (key == null || !loadInto(record, doc.records.get(key)))
            return false;
        setDetailKey(record, key);
        return true;
    }

    public static synchronized boolean saveDetail(Object record) {
        return store(detailKey(record), record, true);
    }

    public static synchronized boolean deleteDetail(Object record) {
        return remove(detailKey(record));
    }

    public static boolean getDetailGraphicPath(Object record) {
        return false;
    }

    // ---- EntryDetail -------------------------------------------------------------------------

    private static Key entryDetailKey(Object r) {
        return new Key(Document.ENTRY_DETAIL, tagOf(r), Fields.getInt(r, "entryNumber"), (Short) Fields.get(r, "inci"), 0);
    }

    private static void setEntryDetailKey(Object r, Key k) {
        Fields.set(r, "entryNumber", (int) k.a);
        Fields.set(r, "inci", (short) k.b);
    }

    public static synchronized boolean createEntryDetail(Object record, int entnum, short inci) {
        int tag = tagOf(record);
        long b = inci == -1 ? Document.nextFree(doc.range(Document.ENTRY_DETAIL, tag, entnum), 1, 0) : inci;
        Key key = new Key(Document.ENTRY_DETAIL, tag, entnum, b, 0);
        if (doc.records.containsKey(key))
            return false;
        setEntryDetailKey(record, key);
        return store(key, record, false);
    }

    /** The last argument is the step, as for Other: 0 this record, 1 next, -1 previous. */
    public static synchronized boolean loadEntryDetail(Object record, int entnum, short inci, int step) {
        Key key = new Key(Document.ENTRY_DETAIL, tagOf(record), entnum, inci, 0);
        if (step != 0)
            key = doc.step(key, step);
        if (key == null || !loadInto(record, doc.records.get(key)))
            return false;
        setEntryDetailKey(record, key);
        for (int i = 0; i < Tags.LYRICS.length; i++)
            if (key.tag == Tags.LYRICS[i])
                lyricSyllable(record, Tags.LYRIC_TEXTS[i], 9 + i);
        return true;
    }

    /** A caret command of a raw text, or "^^", a caret character. */
    private static final Pattern CARET_COMMAND = Pattern.compile("\\^\\^|\\^\\w+\\([^)]*\\)");

    /** A syllable: a run of the lyric text up to a space or hyphen, a caret command within it. */
    private static final Pattern SYLLABLE = Pattern.compile("((?:" + CARET_COMMAND.pattern() + "|[^ ^-])+)(-?)");

    /**
     * What a host gives with a loaded lyric: its syllable (syllStr, syllLen) is the syll-th (from
     * 1) syllable of the lyric's text rawTextNum, and hyphen tells that a hyphen follows it; its
     * font, size and effects are its type's default font (fontType, a DefaultFontPrefs.Type).
     */
    private static void lyricSyllable(Object lyric, int textTag, int fontType) {
        Map<String, Object> font = doc.records.get(new Key(Document.PREFS, Tags.DEFAULT_FONT_PREFS, fontType, 0, 0));
        if (font != null)
            for (String field : new String[] { "font", "size", "efx" })
                Fields.set(lyric, field, Document.number(font, field).shortValue());
        Map<String, Object> text = doc.records.get(new Key(Document.RAW_TEXT, textTag, u((Short) Fields.get(lyric, "rawTextNum")), 0, 0));
        Matcher m = SYLLABLE.matcher(text == null ? "" : (String) text.get("text"));
        int syll = (Short) Fields.get(lyric, "syll");
        boolean found = syll > 0;
        for (int n = 0; n < syll && found; n++)
            found = m.find();
        Fields.set(lyric, "syllStr", found ? m.group(1) : "");
        Fields.set(lyric, "syllLen", (short) (found ? m.group(1).length() : 0));
        Fields.set(lyric, "hyphen", found && !m.group(2).isEmpty());
    }

    public static synchronized boolean saveEntryDetail(Object record) {
        return store(entryDetailKey(record), record, true);
    }

    public static synchronized boolean deleteEntryDetail(Object record) {
        return remove(entryDetailKey(record));
    }

    private static boolean hasEntryDetail(int tag, int entnum) {
        return !doc.range(Document.ENTRY_DETAIL, tag, entnum).isEmpty();
    }

    // ---- Settings, Prefs, Globals, Header ----------------------------------------------------

    public static synchronized boolean loadSettings(Object settings, short settingsID) {
        return loadInto(settings, doc.records.get(new Key(Document.SETTINGS, tagOf(settings), 0, 0, 0)));
    }

    public static synchronized boolean saveSettings(Object settings, short settingsID) {
        return store(new Key(Document.SETTINGS, tagOf(settings), 0, 0, 0), settings, false);
    }

    public static synchronized boolean loadPrefs(Object prefs, short prefsID) {
        if (!loadInto(prefs, doc.records.get(new Key(Document.PREFS, tagOf(prefs), u(prefsID), 0, 0))))
            return false;
        Fields.set(prefs, "prefNumber", prefsID);
        return true;
    }

    public static synchronized boolean savePrefs(Object prefs) {
        return store(new Key(Document.PREFS, tagOf(prefs), u((Short) Fields.get(prefs, "prefNumber")), 0, 0), prefs, false);
    }

    public static synchronized boolean loadGlobals(Object globals, short globalsID) {
        if (!loadInto(globals, doc.records.get(new Key(Document.GLOBALS, tagOf(globals), u(globalsID), 0, 0))))
            return false;
        Fields.set(globals, "globalsNumber", globalsID);
        return true;
    }

    public static synchronized boolean saveGlobals(Object globals) {
        return store(new Key(Document.GLOBALS, tagOf(globals), u((Short) Fields.get(globals, "globalsNumber")), 0, 0), globals, false);
    }

    public static synchronized boolean loadHeader(Object header) {
        return loadInto(header, doc.records.get(new Key(Document.HEADER, 0, 0, 0, 0)));
    }

    public static synchronized boolean saveHeader(Object header) {
        return store(new Key(Document.HEADER, 0, 0, 0, 0), header, false);
    }

    // ---- RawText -----------------------------------------------------------------------------

    private static Key rawTextKey(Object rt) {
        return new Key(Document.RAW_TEXT, tagOf(rt), u((Short) Fields.get(rt, "rawTextNumber")), 0, 0);
    }

    /** The text's number; -1 picks the next free one. */
    public static synchronized boolean createRawText(Object rawText, short number) {
        int tag = tagOf(rawText);
        long a = number == -1 ? Document.nextFree(doc.range(Document.RAW_TEXT, tag), 0, 1) : u(number);
        Key key = new Key(Document.RAW_TEXT, tag, a, 0, 0);
        if (doc.records.containsKey(key))
            return false;
        Fields.set(rawText, "rawTextNumber", (short) a);
        return store(key, rawText, false);
    }

    /** The arguments are the text's number and the step (0 this text, 1 next, -1 previous). */
    public static synchronized boolean loadRawText(Object rawText, short number, int step) {
        Key key = new Key(Document.RAW_TEXT, tagOf(rawText), u(number), 0, 0);
        if (step != 0)
            key = doc.step(key, step);
        if (key == null || !loadInto(rawText, doc.records.get(key)))
            return false;
        Fields.set(rawText, "rawTextNumber", (short) key.a);
        return true;
    }

    public static synchronized boolean saveRawText(Object rawText) {
        return store(rawTextKey(rawText), rawText, true);
    }

    public static synchronized boolean deleteRawText(Object rawText) {
        boolean removed = doc.records.remove(rawTextKey(rawText)) != null;
        doc.dirty |= removed;
        return removed;
    }

    public static synchronized boolean anyRawText(Object rawText) {
        return !doc.range(Document.RAW_TEXT, tagOf(rawText)).isEmpty();
    }

    /**
     * Parses the caret command at the start of the text, sets the raw text's font, size, effects,
     * baseline, tracking, superscript or colour from it, and returns the text after it. "^^" is
     * a caret character (singleCaret).
     */
    public static synchronized String parseCaretCommand(Object rawText, String rawTextStr) {
        Fields.set(rawText, "singleCaret", false);
        if (rawTextStr == null || !rawTextStr.startsWith("^"))
            return rawTextStr;
        if (rawTextStr.startsWith("^^")) {
            Fields.set(rawText, "singleCaret", true);
            return rawTextStr.substring(2);
        }
        int open = rawTextStr.indexOf('(');
        int close = rawTextStr.indexOf(')');
        if (open < 0 || close < open)
            return rawTextStr.substring(1);
        String command = rawTextStr.substring(1, open);
        String[] args = rawTextStr.substring(open + 1, close).split(",", -1);
        String rest = rawTextStr.substring(close + 1);
        try {
            if (command.startsWith("font")) {
                String name = args[0].trim();
                short font;
                if (command.equals("fontid") || command.equals("fontNum"))
                    font = Short.parseShort(name);
                else if (name.equals("Font0"))
                    font = 0;
                else
                    font = fontNameToNum(name);
                Fields.set(rawText, "font", font);
            } else if (command.equals("size")) {
                Fields.set(rawText, "size", Short.parseShort(args[0].trim()));
            } else if (command.equals("nfx")) {
                Fields.set(rawText, "efx", Short.parseShort(args[0].trim()));
            } else if (command.equals("efx")) {
                short efx = (Short) Fields.get(rawText, "efx");
                for (String word : args) {
                    switch (word.trim()) {
                        case "plain": efx = 0; break;
                        case "bold": efx |= 0x01; break;
                        case "italic": efx |= 0x02; break;
                        case "underline": efx |= 0x04; break;
                        case "strikeout": efx |= 0x20; break;
                        case "absolute": efx |= 0x40; break;
                        case "hidden": efx |= 0x80; break;
                        default: break;
                    }
                }
                Fields.set(rawText, "efx", efx);
            } else if (command.equals("baseline")) {
                Fields.set(rawText, "baselineShift", Integer.parseInt(args[0].trim()));
            } else if (command.equals("tracking")) {
                Fields.set(rawText, "tracking", Integer.parseInt(args[0].trim()));
            } else if (command.equals("superscript")) {
                Fields.set(rawText, "superscript", Integer.parseInt(args[0].trim()));
            } else if (command.equals("color") && args.length >= 3) {
                Fields.set(rawText, "red", Integer.parseInt(args[0].trim()));
                Fields.set(rawText, "green", Integer.parseInt(args[1].trim()));
                Fields.set(rawText, "blue", Integer.parseInt(args[2].trim()));
            }
        } catch (NumberFormatException e) {
            // a malformed argument leaves the raw text as it was
        }
        return rest;
    }

    /**
     * The text of the text block's raw text (the stand-in numbers nothing automatically): with its
     * caret commands when the third argument is true (the callers parse that for a name display,
     * RawText.getNameDisplay), the plain name without them when it is false (StaffSpec,
     * GroupSpec, StaffStyle: the part and group names); "^^" is a caret character.
     */
    public static synchronized String autoNumberedName(short textBlockID, short staff, boolean forRehearsal) {
        Map<String, Object> block = doc.records.get(new Key(Document.OTHER, Tags.TEXT_BLOCK, u(textBlockID), 0, 0));
        if (block == null)
            return "";
        Map<String, Object> text = doc.records.get(new Key(Document.RAW_TEXT, Tags.TX_TEXT_BLOCK,
                Document.number(block, "textID").intValue() & 0xFFFF, 0, 0));
        Object s = text == null ? null : text.get("text");
        if (!(s instanceof String))
            return "";
        return forRehearsal ? (String) s : CARET_COMMAND.matcher((String) s)
                .replaceAll(command -> command.group().equals("^^") ? "^" : "");
    }

    public static String autoRehearsalInsert(short partID, short measureNum, short position) {
        return "";
    }

    // ---- fonts -------------------------------------------------------------------------------

    /** The number of the document's font of this name; a new name joins the font table. */
    public static synchronized short fontNameToNum(String nameStr) {
        Map<Key, Map<String, Object>> fonts = doc.range(Document.OTHER, Tags.FONT_INFO);
        for (Map.Entry<Key, Map<String, Object>> e : fonts.entrySet())
            if (nameStr.equals(e.getValue().get("fontName")))
                return (short) e.getKey().a;
        long number = Document.nextFree(doc.range(Document.OTHER, Tags.FONT_INFO), 0, 1);
        Map<String, Object> font = new LinkedHashMap<>();
        font.put("fontName", nameStr);
        doc.records.put(new Key(Document.OTHER, Tags.FONT_INFO, number, 0, 0), font);
        doc.dirty = true;
        return (short) number;
    }

    public static synchronized String fontNumToName(short fontNum) {
        Map<String, Object> font = doc.records.get(new Key(Document.OTHER, Tags.FONT_INFO, u(fontNum), 0, 0));
        Object name = font == null ? null : font.get("fontName");
        return name instanceof String ? (String) name : "";
    }

    public static boolean doesFontExistOnSystem(String fontName) {
        try {
            return Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .getAvailableFontFamilyNames()).contains(fontName);
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean setDefaultMusicFont(short fontID, short fontStyle, short fontSize) {
        return false;
    }

    // ---- instruments, slots, measures --------------------------------------------------------

    /** The score's staff list: the inst of each Instrument Used record of list 0, by slot. */
    private static List<Short> scoreStaves() {
        List<Short> staves = new ArrayList<>();
        for (Map<String, Object> iu : doc.range(Document.OTHER, Tags.INSTRUMENT_USED, 0).values())
            staves.add(Document.number(iu, "inst").shortValue());
        return staves;
    }

    /** Only the score: every part ID counts its staves. */
    public static synchronized short countInstruments(short partID) {
        return (short) scoreStaves().size();
    }

    /** Slots are 1-based; 0 is no slot. */
    public static synchronized short instToSlot(short instCnt, short passNum) {
        int i = scoreStaves().indexOf(instCnt);
        return (short) (i + 1);
    }

    public static synchronized short slotToInst(short slot, short pass) {
        List<Short> staves = scoreStaves();
        return slot >= 1 && slot <= staves.size() ? staves.get(slot - 1) : 0;
    }

    public static synchronized short countItems(short countID) {
        if (countID == 1)
            return (short) doc.range(Document.OTHER, Tags.MEASURE_SPEC).size();
        if (countID == 4)
            return (short) doc.range(Document.OTHER, Tags.PAGE_SPEC).size();
        return 0;
    }

    private static Map<String, Object> measureSpec(int measure) {
        return doc.records.get(new Key(Document.OTHER, Tags.MEASURE_SPEC, measure & 0xFFFF, 0, 0));
    }

    /**
     * The arguments are (staff, measure), as the callers pass them: the measure's time signature
     * (beats of divBeat EDUs; composite parts summed from the composite time records).
     */
    public static synchronized int getMeasureDuration(short staff, short measure) {
        Map<String, Object> ms = measureSpec(measure);
        if (ms == null)
            return 0;
        int beats = Document.number(ms, "beats").intValue() & 0xFFFF;
        int divBeat = Document.number(ms, "divBeat").intValue() & 0xFFFF;
        int auxflag = Document.number(ms, "auxflag").intValue();
        boolean compositeBeats = (auxflag & 0x0080) != 0;     // MeasureSpec.AuxFlags.ALT_NUM_TSIG
        boolean compositeDivBeat = (auxflag & 0x0040) != 0;   // ALT_DEN_TSIG
        if (!compositeBeats && !compositeDivBeat)
            return beats * divBeat;
        List<Double> counts = compositeBeats ? composite(Tags.COMPOSITE_TIME_UPPER, beats, 2, true) : List.of((double) beats);
        List<Double> units = compositeDivBeat ? composite(Tags.COMPOSITE_TIME_LOWER, divBeat, 3, false) : List.of((double) divBeat);
        double total = 0;
        for (int i = 0; i < counts.size() && !units.isEmpty(); i++)
            total += counts.get(i) * units.get(Math.min(i, units.size() - 1));
        return (int) Math.round(total);
    }

    /**
     * The groups of a composite time signature (each begins at a chain start): the sum of an upper
     * group's numbers (with their fractions, kept times 30720 plus 120), a lower group's first
     * division. A zero main ends the list.
     */
    private static List<Double> composite(int tag, int cmper, int perRecord, boolean upper) {
        List<Double> groups = new ArrayList<>();
        for (Map<String, Object> r : doc.range(Document.OTHER, tag, cmper).values()) {
            for (int i = 1; i <= perRecord; i++) {
                int main = Document.number(r, "main" + i).intValue();
                if (main == 0)
                    return groups;
                double value = main;
                int fraction = upper ? Document.number(r, "fraction" + i).intValue() : 0;
                if (fraction != 0)
                    value += (fraction - 120) / 30720.0;
                if (groups.isEmpty() || Boolean.TRUE.equals(r.get("chainstart" + i)))
                    groups.add(value);
                else if (upper)
                    groups.set(groups.size() - 1, groups.get(groups.size() - 1) + value);
            }
        }
        return groups;
    }

    /**
     * Inserts num measures after measure (the callers pass the measure count to append): later
     * measures, their frames and frame holds move up; a new measure takes the key, time signature
     * and width of the one before it.
     */
    public static synchronized boolean insertMeasures(short measure, short num, boolean all) {
        if (num <= 0 || measure < 0)
            return false;
        moveMeasures(measure + 1, num);
        Map<String, Object> model = measureSpec(measure);
        for (int m = measure + 1; m <= measure + num; m++) {
            Map<String, Object> ms = new LinkedHashMap<>();
            if (model != null) {
                for (String field : new String[] { "measpace", "key", "keyless", "beats", "divBeat",
                        "dispBeats", "dispDivBeat" })
                    if (model.containsKey(field))
                        ms.put(field, model.get(field));
                // the composite time signature bits: MeasureSpec.AuxFlags.ALT_NUM_TSIG, ALT_DEN_TSIG
                ms.put("auxflag", (short) (Document.number(model, "auxflag").intValue() & 0x00C0));
            }
            doc.records.put(new Key(Document.OTHER, Tags.MEASURE_SPEC, m, 0, 0), ms);
        }
        doc.dirty = true;
        return true;
    }

    /** Deletes num measures from measure on, with their frames and frame holds. */
    public static synchronized boolean deleteMeasures(short measure, short num, boolean all) {
        if (num <= 0 || measure < 1)
            return false;
        int end = measure + num;
        doc.range(Document.OTHER, Tags.MEASURE_SPEC).subMap(
                new Key(Document.OTHER, Tags.MEASURE_SPEC, measure, Long.MIN_VALUE, Long.MIN_VALUE), true,
                new Key(Document.OTHER, Tags.MEASURE_SPEC, end - 1, Long.MAX_VALUE, Long.MAX_VALUE), true).clear();
        doc.frames.keySet().removeIf(k -> k.meas >= measure && k.meas < end);
        doc.range(Document.DETAIL, Tags.GFHOLD).keySet().removeIf(k -> k.b >= measure && k.b < end);
        moveMeasures(end, -num);
        doc.dirty = true;
        return true;
    }

    /** Moves the measures from one on (their specs, frames and frame holds) by delta. */
    private static void moveMeasures(int from, int delta) {
        List<Key> specs = new ArrayList<>(doc.range(Document.OTHER, Tags.MEASURE_SPEC).tailMap(
                new Key(Document.OTHER, Tags.MEASURE_SPEC, from, Long.MIN_VALUE, Long.MIN_VALUE), true).keySet());
        List<Key> holds = new ArrayList<>();
        for (Key k : doc.range(Document.DETAIL, Tags.GFHOLD).keySet())
            if (k.b >= from)
                holds.add(k);
        List<FrameKey> frames = new ArrayList<>();
        for (FrameKey k : doc.frames.keySet())
            if (k.meas >= from)
                frames.add(k);
        Map<Key, Map<String, Object>> moved = new HashMap<>();
        for (Key k : specs)
            moved.put(new Key(k.kind, k.tag, k.a + delta, k.b, k.c), doc.records.remove(k));
        for (Key k : holds)
            moved.put(new Key(k.kind, k.tag, k.a, k.b + delta, k.c), doc.records.remove(k));
        doc.records.putAll(moved);
        Map<FrameKey, Frame> movedFrames = new HashMap<>();
        for (FrameKey k : frames)
            movedFrames.put(new FrameKey(k.inst, k.meas + delta, k.layer), doc.frames.remove(k));
        doc.frames.putAll(movedFrames);
    }

    /**
     * The measure's number as displayed: from the measure number region that holds it (its end
     * is exclusive, as the program reads and writes it); none for a measure outside every region.
     */
    public static synchronized String getMeasureNumberString(int measure, boolean isCount, boolean displayFull) {
        for (Map<String, Object> region : doc.range(Document.OTHER, Tags.MEAS_NUMBER_REGION).values()) {
            int start = Document.number(region, "startMeas").intValue();
            int end = Document.number(region, "endMeas").intValue();
            if (measure >= start && (measure < end || end <= 0))
                return Integer.toString(measure - start + 1 + Document.number(region, "offset").intValue());
        }
        return "";
    }

    /**
     * The MIDI number of a note: its tcd counts steps from the key's tonic in octave 4, its
     * alteration is relative to the key signature of the note's measure.
     */
    public static synchronized short noteToMidi(Object note, short pass) {
        long ptr = (Long) Fields.get(note, "exnote64");
        int entnum = (int) (ptr >>> 8);
        int measure = 0;
        for (Work w : work.values())
            for (EntryData e : w.entries)
                if (e.entnum == entnum)
                    measure = w.meas;
        if (measure == 0)
            for (Map.Entry<FrameKey, Frame> f : doc.frames.entrySet())
                for (EntryData e : f.getValue().entries)
                    if (e.entnum == entnum)
                        measure = f.getKey().meas;
        int key = Document.number(measureSpec(measure), "key").intValue();
        int fifths = (byte) (key & 0xFF);
        boolean minor = ((key >> 8) & 0xFF) == 1;
        if (((key >> 8) & 0xFF) > 1) {   // not a linear major or minor key
            fifths = 0;
            minor = false;
        }
        int tonic = Math.floorMod(4 * fifths + (minor ? 5 : 0), 7);
        int step = tonic + (Short) Fields.get(note, "tcd");
        int letter = Math.floorMod(step, 7);
        int octave = 4 + Math.floorDiv(step, 7);
        final int[] semitones = { 0, 2, 4, 5, 7, 9, 11 };
        final int[] sharpOrder = { 3, 0, 4, 1, 5, 2, 6 };   // F C G D A E B
        int keyAlter = 0;
        for (int i = 0; i < 7; i++) {
            if (i < fifths && sharpOrder[i] == letter) keyAlter = 1;
            if (i < -fifths && sharpOrder[6 - i] == letter) keyAlter = -1;
        }
        return (short) (12 * (octave + 1) + semitones[letter] + keyAlter + (Short) Fields.get(note, "alteration"));
    }

    // ---- frames of entries -------------------------------------------------------------------

    private static final int EF_GRACE_NOTE = 0x00800000, EF_LYRIC_DETAIL = 0x00100000,
            EF_TUPL_START = 0x00080000;
    private static final short XEF_IN_TUPLET = 0x0008, XEF_SMART_SHAPE_DETAIL = 0x0020;
    private static final int MAX_LAYERS = 4;

    /** A loaded frame: the entries being edited until saveTgf, dropped by freeTgf. */
    private static final class Work {
        final long handle;
        final int inst, meas, layer;
        final List<EntryData> entries = new ArrayList<>();

        Work(long handle, int inst, int meas, int layer) {
            this.handle = handle;
            this.inst = inst;
            this.meas = meas;
            this.layer = layer;
        }
    }

    private static final Map<Long, Work> work = new HashMap<>();
    private static long nextHandle = 1;

    private static Work work(Object tgf) {
        return work.get((Long) Fields.get(tgf, "ptr64"));
    }

    /** Positions, actual durations and tuplets of a frame's entries. */
    private static final class Timing {
        final int[] elldur, actdur;
        final boolean[] inTuplet;
        final List<int[]> tuplets = new ArrayList<>();   // stoff, enoff, inci, period, entnum
        int end;

        Timing(int n) {
            elldur = new int[n];
            actdur = new int[n];
            inTuplet = new boolean[n];
        }
    }

    /** Reads a tuplet: tupNum notes of tupSymDur in the time of refNum of refDur. */
    private static Timing timing(List<EntryData> entries) {
        Timing t = new Timing(entries.size());
        List<double[]> open = new ArrayList<>();   // symbolic total, filled, ratio, index in tuplets
        int position = 0;
        double exact = 0;
        for (int i = 0; i < entries.size(); i++) {
            EntryData e = entries.get(i);
            t.elldur[i] = position;
            if ((e.ef & EF_GRACE_NOTE) != 0)
                continue;
            for (Map.Entry<Key, Map<String, Object>> d : doc.range(Document.ENTRY_DETAIL, Tags.TUPLET, e.entnum).entrySet()) {
                Map<String, Object> tp = d.getValue();
                double symbolic = Document.number(tp, "tupNum").intValue() * (double) Document.number(tp, "tupSymDur").intValue();
                double actual = Document.number(tp, "refNum").intValue() * (double) Document.number(tp, "refDur").intValue();
                if (symbolic <= 0 || actual <= 0)
                    continue;
                t.tuplets.add(new int[] { i, i, (int) d.getKey().b, (int) actual, e.entnum });
                open.add(new double[] { symbolic, 0, actual / symbolic, t.tuplets.size() - 1 });
            }
            double ratio = 1;
            for (double[] o : open)
                ratio *= o[2];
            t.inTuplet[i] = !open.isEmpty();
            exact += e.dura * ratio;   // rounded as a running sum, so a tuplet fills its time
            t.actdur[i] = (int) Math.round(exact) - position;
            position += t.actdur[i];
            double inner = 1;
            for (int k = open.size() - 1; k >= 0; k--) {
                double[] o = open.get(k);
                o[1] += e.dura * inner;
                inner *= o[2];
                t.tuplets.get((int) o[3])[1] = i;
                if (o[1] >= o[0] - 0.5)
                    open.remove(k);
            }
        }
        t.end = position;
        return t;
    }

    /** The arguments as Tgf.load passes them: list, staff slot, measure, layer, mirror. */
    public static synchronized void loadTgf(Object tgf, short iuList, short slot, short meas, short lay, boolean mirror) {
        int inst = slotToInst(slot, (short) 0);
        Work w = new Work(nextHandle++, inst, meas, lay);
        Frame f = doc.frames.get(new FrameKey(inst, meas, lay));
        if (f != null)
            for (EntryData e : f.entries)
                w.entries.add(e.copy());
        work.put(w.handle, w);
        Fields.set(tgf, "ptr32", (int) w.handle);
        Fields.set(tgf, "ptr64", w.handle);
        Fields.set(tgf, "iuList", iuList);
        Fields.set(tgf, "staffSlot", slot);
        Fields.set(tgf, "inst", (short) inst);
        Fields.set(tgf, "meas", meas);
        Fields.set(tgf, "layer", lay);
        Fields.set(tgf, "isMirror", false);
        Fields.set(tgf, "frame", (short) (f == null ? 0 : f.number));
        Fields.set(tgf, "numEntries", (short) w.entries.size());
        Fields.set(tgf, "numTuplets", (short) timing(w.entries).tuplets.size());
    }

    public static synchronized void freeTgf(Object tgf) {
        work.remove((Long) Fields.get(tgf, "ptr64"));
    }

    public static synchronized int getTgfDuration(Object tgf) {
        Work w = work(tgf);
        return w == null ? 0 : timing(w.entries).end;
    }

    /** Inserts count new blank entries at exentry (each with a new entry number). */
    public static synchronized boolean insertExentry(Object tgf, short exentry, short count) {
        Work w = work(tgf);
        if (w == null || exentry < 0 || exentry > w.entries.size())
            return false;
        for (int i = 0; i < count; i++)
            w.entries.add(exentry + i, new EntryData(doc.nextEntnum++));
        Fields.set(tgf, "numEntries", (short) w.entries.size());
        return true;
    }

    /** Deletes count entries from exentry on. */
    public static synchronized boolean deleteExentry(Object tgf, short exentry, short count) {
        Work w = work(tgf);
        if (w == null || exentry < 0 || exentry >= w.entries.size())
            return false;
        for (int i = 0; i < count && exentry < w.entries.size(); i++)
            w.entries.remove((int) exentry);
        Fields.set(tgf, "numEntries", (short) w.entries.size());
        return true;
    }

    /**
     * Writes the frame into the document: its layer's frame in the measure's frame hold (a Gfhold
     * detail, made with the clef in force if the measure has none yet); an empty frame goes.
     */
    public static synchronized boolean saveTgf(Object tgf) {
        Work w = work(tgf);
        if (w == null)
            return false;
        FrameKey k = new FrameKey(w.inst, w.meas, w.layer);
        int number = 0;
        if (w.entries.isEmpty()) {
            doc.frames.remove(k);
        } else {
            Frame old = doc.frames.get(k);
            Frame f = new Frame(old == null ? doc.nextFrame++ : old.number);
            for (EntryData e : w.entries)
                f.entries.add(e.copy());
            doc.frames.put(k, f);
            number = f.number;
        }
        Key holdKey = new Key(Document.DETAIL, Tags.GFHOLD, w.inst, w.meas, 0);
        Map<String, Object> hold = doc.records.get(holdKey);
        if (hold == null && number != 0) {
            hold = new LinkedHashMap<>();
            hold.put("clef", clefInForce(w.inst, w.meas));
            hold.put("clefPercent", (short) 100);
        }
        if (hold != null) {
            hold = new LinkedHashMap<>(hold);
            short[] frames = new short[MAX_LAYERS];
            if (hold.get("frames") instanceof short[])
                System.arraycopy((short[]) hold.get("frames"), 0, frames, 0,
                        Math.min(MAX_LAYERS, ((short[]) hold.get("frames")).length));
            frames[w.layer] = (short) number;
            hold.put("frames", frames);
            doc.records.put(holdKey, hold);
        }
        Fields.set(tgf, "frame", (short) number);
        doc.dirty = true;
        return true;
    }

    /** The clef at the end of the last earlier measure with a frame hold, else the staff's. */
    private static short clefInForce(int inst, int meas) {
        Map.Entry<Key, Map<String, Object>> before = doc.range(Document.DETAIL, Tags.GFHOLD, inst)
                .lowerEntry(new Key(Document.DETAIL, Tags.GFHOLD, inst, meas, Long.MIN_VALUE));
        if (before != null) {
            Map<String, Object> hold = before.getValue();
            short clef = Document.number(hold, "clef").shortValue();
            if ((Document.number(hold, "flag").intValue() & 0x0400) == 0)
                return clef;
            Map.Entry<Key, Map<String, Object>> last = doc.range(Document.OTHER, Tags.CLEF_ELEMENT, clef & 0xFFFF).lastEntry();
            if (last != null)
                return Document.number(last.getValue(), "clef").shortValue();
        }
        return Document.number(doc.records.get(new Key(Document.OTHER, Tags.STAFF_SPEC, inst, 0, 0)), "clefs").shortValue();
    }

    private static long entryPointer(long handle, int entnum) {
        return (handle << 32) | (entnum & 0xFFFFFFFFL);
    }

    /** The entry an Entry object points at (its frame may have been freed since). */
    private static EntryData entryData(Object entry) {
        long ptr = (Long) Fields.get(entry, "exentry64");
        int entnum = ptr != 0 ? (int) ptr : (Integer) Fields.get(entry, "exentry32");
        List<List<EntryData>> places = new ArrayList<>();
        Work w = work.get(ptr >>> 32);
        if (w != null)
            places.add(w.entries);
        for (Work other : work.values())
            places.add(other.entries);
        for (Frame f : doc.frames.values())
            places.add(f.entries);
        for (List<EntryData> list : places)
            for (EntryData e : list)
                if (e.entnum == entnum)
                    return e;
        return null;
    }

    public static synchronized boolean getEntry(Object entry, Object tgf, short exentry) {
        Work w = work(tgf);
        if (w == null || exentry < 0 || exentry >= w.entries.size())
            return false;
        EntryData e = w.entries.get(exentry);
        Timing t = timing(w.entries);
        int ef = e.ef & ~(EF_TUPL_START | EF_LYRIC_DETAIL);
        if (hasEntryDetail(Tags.TUPLET, e.entnum))
            ef |= EF_TUPL_START;
        for (int lyric : Tags.LYRICS)
            if (hasEntryDetail(lyric, e.entnum))
                ef |= EF_LYRIC_DETAIL;
        short xef = (short) (e.xef & ~(XEF_IN_TUPLET | XEF_SMART_SHAPE_DETAIL));
        if (t.inTuplet[exentry])
            xef |= XEF_IN_TUPLET;
        if (hasEntryDetail(Tags.SMART_SHAPE_MARK, e.entnum))
            xef |= XEF_SMART_SHAPE_DETAIL;
        Fields.set(entry, "exentry32", e.entnum);
        Fields.set(entry, "exentry64", entryPointer(w.handle, e.entnum));
        Fields.set(entry, "entnum", e.entnum);
        Fields.set(entry, "dura", e.dura);
        Fields.set(entry, "orgposi", e.orgposi);
        Fields.set(entry, "ef", ef);
        Fields.set(entry, "xef", xef);
        Fields.set(entry, "numNotes", (short) e.notes.size());
        Fields.set(entry, "elldur", t.elldur[exentry]);
        Fields.set(entry, "actdur", t.actdur[exentry]);
        Fields.set(entry, "clef", (short) 0);
        return true;
    }

    /** Takes the entry's duration, position, flags and number of notes (new notes get IDs). */
    public static synchronized boolean setEntry(Object entry) {
        EntryData e = entryData(entry);
        if (e == null)
            return false;
        e.dura = (Short) Fields.get(entry, "dura");
        e.orgposi = (Short) Fields.get(entry, "orgposi");
        e.ef = (Integer) Fields.get(entry, "ef") & ~(EF_TUPL_START | EF_LYRIC_DETAIL);
        e.xef = (short) ((Short) Fields.get(entry, "xef") & ~(XEF_IN_TUPLET | XEF_SMART_SHAPE_DETAIL));
        int numNotes = Math.max(0, (Short) Fields.get(entry, "numNotes"));
        while (e.notes.size() > numNotes)
            e.notes.remove(e.notes.size() - 1);
        while (e.notes.size() < numNotes)
            e.notes.add(newNote(e));
        return true;
    }

    private static NoteData newNote(EntryData e) {
        NoteData n = new NoteData();
        short id = 0;
        for (NoteData other : e.notes)
            if (other.noteID != 31)
                id = (short) Math.max(id, other.noteID);
        n.noteID = (short) (id + 1);
        return n;
    }

    public static synchronized int getExentry32(Object tgf, short exentry) {
        Work w = work(tgf);
        return w == null || exentry < 0 || exentry >= w.entries.size() ? 0 : w.entries.get(exentry).entnum;
    }

    public static synchronized long getExentry64(Object tgf, short exentry) {
        Work w = work(tgf);
        return w == null || exentry < 0 || exentry >= w.entries.size() ? 0
                : entryPointer(w.handle, w.entries.get(exentry).entnum);
    }

    /** The note at this index of the entry. */
    public static synchronized boolean getNote(Object note, Object entry, short index) {
        EntryData e = entryData(entry);
        if (e == null || index < 0 || index >= e.notes.size())
            return false;
        NoteData n = e.notes.get(index);
        Fields.set(note, "exnote32", (e.entnum << 8) | index);
        Fields.set(note, "exnote64", ((long) e.entnum << 8) | index);
        Fields.set(note, "tcd", n.tcd);
        Fields.set(note, "alteration", n.alteration);
        Fields.set(note, "noteID", n.noteID);
        Fields.set(note, "flag", n.flag);
        return true;
    }

    /** Takes the note at this index; a note without an ID keeps (or gets) the entry's next one. */
    public static synchronized boolean setNote(Object note, Object entry, short index) {
        EntryData e = entryData(entry);
        if (e == null || index < 0 || index >= Math.max(e.notes.size(), 12))
            return false;
        while (e.notes.size() <= index)
            e.notes.add(newNote(e));
        NoteData n = e.notes.get(index);
        n.tcd = (Short) Fields.get(note, "tcd");
        n.alteration = (Short) Fields.get(note, "alteration");
        n.flag = (Integer) Fields.get(note, "flag");
        short id = (Short) Fields.get(note, "noteID");
        if (id != 0)
            n.noteID = id;
        Fields.set(note, "noteID", n.noteID);
        return true;
    }

    /** The tuplet's start and end entries in the frame, its inci and its definition. */
    public static synchronized boolean getTupletInfo(Object tupletInfo, Object tgf, short index) {
        Work w = work(tgf);
        if (w == null)
            return false;
        List<int[]> tuplets = timing(w.entries).tuplets;
        if (index < 0 || index >= tuplets.size())
            return false;
        int[] t = tuplets.get(index);
        Fields.set(tupletInfo, "stoff", (short) t[0]);
        Fields.set(tupletInfo, "enoff", (short) t[1]);
        Fields.set(tupletInfo, "logInci", (short) t[2]);
        Fields.set(tupletInfo, "tupPeriod", t[3]);
        Object definition = Fields.get(tupletInfo, "tpDef");
        Key key = new Key(Document.ENTRY_DETAIL, Tags.TUPLET, t[4], t[2], 0);
        if (definition != null && loadInto(definition, doc.records.get(key)))
            setEntryDetailKey(definition, key);
        return true;
    }

    // ---- metrics: the stand-in lays nothing out ----------------------------------------------

    public static boolean getEntryMetrics(short staff, short measure, int entnum, Object entryMetrics, Object measureMetrics, boolean emfCoordinates) {
        return false;
    }

    public static boolean getTgfEntryMetrics(Object tgf, Object[] entryMetrics, Object measureMetrics, boolean emfCoordinates) {
        return false;
    }

    public static boolean getMeasureMetrics(short staff, short measure, Object measureMetrics, boolean horzPos) {
        return false;
    }

    /**
     * A plain layout: a new system starts at measure 1, at each measure with a line break
     * (MeasureSpec.MeFlags.LINE_BREAK) that is not frozen, and where a freeze record says one
     * starts (FreezeMeasures: its cmper and its measure; the measures between stay on the system);
     * four measures a system otherwise. Systems that still fit these starts are kept; from the first
     * that does not (the import sets line breaks and freeze records after an earlier layout), the
     * measures are laid out again. A new document gets pages of six systems, with the staff height
     * 96 EVPU at 100%, on pages as its page format prefs give them: their score page size, page
     * reduction and (left page) margins, held as given (PageSpec.PageFlags.MARG_SCOPING), as
     * PageSpec.loadFromPageOrDefaults makes page 1 from them. Each new system holds the score's
     * staves: its own staff list (Instrument Used records under the system's number, which the
     * exporter reads as the staves shown in that system) copied from the score's list 0.
     */
    public static synchronized void updateLayout(short nLayout, boolean toEnd) {
        int measures = countItems((short) 1);
        boolean[] starts = new boolean[measures + 2], frozen = new boolean[measures + 2];
        starts[measures + 1] = true;
        for (Map.Entry<Key, Map<String, Object>> fm : doc.range(Document.OTHER, Tags.FREEZE_MEASURES).entrySet()) {
            int first = (int) Math.min(fm.getKey().a, measures + 1);
            int next = Math.min(Document.number(fm.getValue(), "measure").intValue() & 0xFFFF, measures + 1);
            starts[first] = starts[next] = true;
            for (int m = first + 1; m < next; m++)
                frozen[m] = true;
        }
        for (int m = 2; m <= measures; m++)
            starts[m] |= (Document.number(measureSpec(m), "meflag").intValue() & 0x8000) != 0 && !frozen[m];
        NavigableMap<Key, Map<String, Object>> systems = doc.range(Document.OTHER, Tags.STAFF_SYSTEM_SPEC);
        long number = 1;
        int m = 1;
        for (Map.Entry<Key, Map<String, Object>> e : systems.entrySet()) {
            int end = Document.number(e.getValue(), "mend").intValue();
            boolean fits = e.getKey().a == number && Document.number(e.getValue(), "mestart").intValue() == m
                    && end > m && end <= measures + 1 && !frozen[end];
            for (int inside = m + 1; fits && inside < end; inside++)
                fits = !starts[inside];
            if (!fits)
                break;
            number++;
            m = end;
        }
        for (Key k : new ArrayList<>(systems.tailMap(new Key(Document.OTHER, Tags.STAFF_SYSTEM_SPEC, number, 0, 0)).keySet())) {
            doc.records.remove(k);
            doc.range(Document.OTHER, Tags.INSTRUMENT_USED, k.a).clear();
            doc.dirty = true;
        }
        while (m <= measures) {
            int end = m + 1;
            while (!starts[end] && (frozen[end] || end - m < 4))
                end++;
            Map<String, Object> ss = new LinkedHashMap<>();
            ss.put("mestart", (short) m);
            ss.put("mend", (short) end);
            ss.put("horzPercent", 10000);
            ss.put("ssysPercent", (short) 100);
            ss.put("staffHeight", (short) (96 * 64));
            List<Map.Entry<Key, Map<String, Object>>> staves = new ArrayList<>(
                    doc.range(Document.OTHER, Tags.INSTRUMENT_USED, 0).entrySet());
            for (Map.Entry<Key, Map<String, Object>> iu : staves)
                doc.records.put(new Key(Document.OTHER, Tags.INSTRUMENT_USED, number, iu.getKey().b, 0),
                        new LinkedHashMap<>(iu.getValue()));
            doc.records.put(new Key(Document.OTHER, Tags.STAFF_SYSTEM_SPEC, number++, 0, 0), ss);
            doc.dirty = true;
            m = end;
        }
        if (doc.range(Document.OTHER, Tags.PAGE_SPEC).isEmpty()) {
            int page = 1;
            Map<String, Object> pf = doc.records.get(new Key(Document.PREFS, Tags.PAGE_FORMAT_PREFS, 0, 0, 0));
            for (long system = 1; system < number; system += 6) {
                Map<String, Object> ps = new LinkedHashMap<>();
                ps.put("height", Document.number(pf, "scoreData.pageHeight").intValue());
                ps.put("width", Document.number(pf, "scoreData.pageWidth").intValue());
                ps.put("stavestr", (short) system);
                ps.put("pageflag", (short) 2);   // PageSpec.PageFlags.MARG_SCOPING
                ps.put("margTop", Document.number(pf, "scoreData.leftTop").shortValue());
                ps.put("margLeft", Document.number(pf, "scoreData.leftLeft").shortValue());
                ps.put("margBottom", Document.number(pf, "scoreData.leftBottom").shortValue());
                ps.put("margRight", Document.number(pf, "scoreData.leftRight").shortValue());
                ps.put("percent", Document.number(pf, "scoreData.pageScaling").shortValue());
                doc.records.put(new Key(Document.OTHER, Tags.PAGE_SPEC, page++, 0, 0), ps);
                doc.dirty = true;
            }
        }
    }

    public static void scrollTo(short measureNum, short yUnits) {
    }

    public static void setCurERegion(Object eRegion) {
    }

    public static boolean executeMenuItem(int menuItemNumber) {
        return false;
    }

    public static void checkFin2012Accidentals() {
    }

    public static boolean exportSvgFromShape(short nShapeNum, String pFilePath, double dZoomMultiplier, String pExportOptions) {
        return false;
    }

    public static void allowBreak() {
    }

    // ---- parts: the score alone --------------------------------------------------------------

    private static short currentPart = 0;

    public static synchronized short getCurrentPartID() {
        return currentPart;
    }

    public static synchronized void setCurrentPartID(short partID) {
        currentPart = partID;
    }

    public static synchronized void setCurrentPartInView(short partID) {
        currentPart = partID;
    }

    public static short getNextPartID(short partID) {
        return 0;
    }

    public static String getPartName(short partID) {
        return "";
    }

    public static int countParts() {
        return 0;
    }

    public static boolean generateParts() {
        return false;
    }

    // ---- playback ----------------------------------------------------------------------------

    private static short playbackSystem = 0;

    public static synchronized short getPlaybackSystem() {
        return playbackSystem;
    }

    public static synchronized void setPlaybackSystem(short system, boolean forSaveAsDefault) {
        playbackSystem = system;
    }

    public static boolean queryK2Slot(Object k2Slot) {
        return false;
    }

    public static boolean queryAriaSlot(Object ariaSlot) {
        return false;
    }

    // ---- environment -------------------------------------------------------------------------

    public static short getPdkMaxLayers() {
        return MAX_LAYERS;
    }

    /** Nothing is unlocked by the stand-in. */
    public static boolean isPdkFullVersion() {
        return false;
    }

    public static boolean isPdkDemoVersion() {
        return true;
    }

    public static boolean isDemo() {
        return true;
    }

    public static boolean isFinaleDemo() {
        return true;
    }

    public static boolean isPdkApp64Bit() {
        return true;
    }

    public static int finaleVersion() {
        return Version.FIN_27.getValue();
    }

    public static int fxtVersion() {
        return Version.FIN_27.getValue();
    }

    public static String finalePlatform() {
        return "Windows";
    }

    /** UTF-16 little endian (Pdk.FinTextEncoding.UTF16_LE). */
    public static int getTextEncoding() {
        return 2;
    }

    /** Prints the alert to standard error and answers OK. */
    public static short alertMessage(short wtype, int helpId, String alertStr) {
        System.err.println(alertStr);
        return 1;
    }

    /** The stand-in's folder under the system temp folder; file path types name a file in it. */
    public static String getFinalePath(short pathType) {
        File folder = new File(System.getProperty("java.io.tmpdir"), "finale-stand-in");
        folder.mkdirs();
        switch (pathType) {
            case 1: return new File(folder, "Default.musx").getPath();
            case 2: return getIniFileName();
            case 14: return new File(folder, "PercNoteTypes.txt").getPath();
            default: return folder.getPath();
        }
    }

    public static String getIniFileName() {
        return new File(getFinalePath((short) 9), "Finale.ini").getPath();
    }

    /** stubs/finale in the project, found from where the stand-in's classes are. */
    private static File standInFolder() {
        try {
            File at = new File(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File f = at; f != null; f = f.getParentFile()) {
                File candidate = new File(f, "stubs/finale");
                if (new File(candidate, "timepart.xsl").exists())
                    return candidate.getAbsoluteFile();
            }
        } catch (URISyntaxException | RuntimeException e) {
            // fall back to the working folder
        }
        return new File(System.getProperty("user.dir"), "stubs/finale").getAbsoluteFile();
    }

    /** A blank placeholder: the MusicXML DTDs are not shipped. */
    public static String getPartwiseDtdPath() {
        return new File(standInFolder(), "partwise.dtd").getPath();
    }

    public static String getTimewiseDtdPath() {
        return new File(standInFolder(), "timewise.dtd").getPath();
    }

    /** The stand-in's own timewise-to-partwise stylesheet. */
    public static String getTimepartXslPath() {
        return new File(standInFolder(), "timepart.xsl").getPath();
    }

    /** Not shipped: exports to MusicXML versions before 3.1 find no stylesheet there. */
    public static String getTo10XslPath() {
        return new File(standInFolder(), "to10.xsl").getPath();
    }
}
