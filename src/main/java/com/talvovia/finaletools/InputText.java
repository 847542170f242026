/*
 * Converts MusicXML text markings and page credits into Finale text expressions or page texts. A
 * createAllText overload, or adjustCreditForPart, resets the cursor fields and calls nextText
 * repeatedly. Each call walks the input's descendant elements and merges consecutive nodes into
 * one caret-formatted string until a change of position, alignment, enclosure, encoding or caret
 * use forces a new block. createFinaleText then turns each block into a page credit, or into a
 * reused or new text expression placed in a measure. Marking categories, their staff lists and
 * recorded credit positions are static fields shared by every instance, and only clear() resets
 * them.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.fonttools.MusicFont;
import com.talvovia.fonttools.MusicTextFont;
import com.talvovia.fonttools.SpecialFont;
import com.talvovia.util.StringIntHashMap;
import com.talvovia.util.StringStringHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads text input from MusicXML.
 *
 */
final class InputText {
    /**
     * The credit, direction or single element being read. nextText reads its directive attribute
     * for every node, and the element constructors take staff, page and sound from its children.
     */
    private final Element input;
    private final Pdk fx;
    private final Version version;
    private final FinaleFromXml importer;
    private final Layout layout;
    /**
     * When true, nextText reads input itself instead of nodeList items. The single-element
     * constructor sets nodeList to null and nodeListLength to 1 (0 for a sound element), so the
     * node loop runs at most once.
     */
    private final boolean singleElement;
    private final boolean isCredit;
    /**
     * Every descendant element of input in document order, as returned by
     * getElementsByTagName("*"). Nested elements such as the children of dynamics or metronome are
     * in it too, and nextText skips any whose parent is not direction-type or credit.
     */
    private final NodeList nodeList;
    /**
     * Cached length of nodeList and the upper bound for thisNodeIndex; isDone compares the cursor
     * against it.
     */
    private final int nodeListLength;
    private final InputSound sound;
    /**
     * Whether formatting carets are emitted; false only when an element constructor gets a null
     * input. When false, nextText emits no font, size, style or tracking carets and requests a new
     * block for every node after the first of a block.
     */
    private final boolean useCarets;
    /**
     * Zero-based staff index that getSlot adds to the part's start slot. The element constructor
     * takes it from the staff child minus one, so staff 2 becomes 1.
     */
    private final int staff;
    private final FontInfo fn;
    /**
     * Measure, EDU position, part and entry of the current createAllText call. The page and
     * adjustCreditForPart paths reset them to zero and null, which makes getSlot return 0.
     */
    private short finaleMeasure = 0;
    private int edus = 0;
    private PartFromXml part = null;
    private Entry entry = null;
    /**
     * Font number, size and effects of the last node appended. The constructors seed them from the
     * layout word font, and nextText compares each node's new values against them so that it emits
     * only the carets that changed.
     */
    private short fontNumber = 0;
    private short fontSize = 0;
    private short fontEfx = 0;
    /**
     * Family used when a text node or a square rehearsal mark gives no usable font-family.
     */
    private String defaultFontName = "";
    /**
     * Scratch font numbers written by createFinaleDynamics and createFromSmufl when they find a
     * glyph in another font. nextText reads them right after the call to switch the node's font.
     */
    private short dynamicsFontNumber = 0;
    private short fromSmuflFontNumber = 0;
    /**
     * Alignment strings carried from block to block, written into the expression key and passed to
     * addDirection or addCredit. halign also takes justify's value when an element has justify but
     * no halign.
     */
    private String justify = "";
    private String valign = "";
    private String halign = "";
    /**
     * "yes" or "no" for each node, depending on the input's directive attribute; part of the text
     * expression key.
     */
    private String directive = "";
    /**
     * Category of the last node of a block, from findMarkingCategory or, for directives, from the
     * tempo-marks category.
     */
    private short categoryID = 0;
    /**
     * Position values from the MusicXML attributes. They persist across blocks and calls, so a
     * later block without default-x keeps the earlier value, and the has flags record whether a
     * value was ever read.
     */
    private double defaultX = 0;
    private double defaultY = 0;
    private boolean hasDefaultX = false;
    private boolean hasDefaultY = false;
    private double relativeX = 0;
    private double relativeY = 0;
    private boolean hasRelativeX = false;
    private boolean hasRelativeY = false;
    /**
     * Set for a non-directive rehearsal mark whose default-x plus relative-x lies within 6 of
     * zero; passed on to addDirection.
     */
    private boolean leftBarlineAlign = false;
    /**
     * Credit page number, read from the page attribute with a default of 1. It stays 0 in the
     * single-element constructor when the attribute is absent.
     */
    private short page = 0;
    /**
     * Encoding of the current block. From 2012 on it is the Unicode encoding; before that it is
     * the last non-empty encoding chosen by charsetChooser or forced to ISO8859_1.
     */
    private String encoding = "";
    /**
     * Caret-formatted text of the last block read; it stays empty until nextText appends text.
     */
    private String output = "";
    /**
     * Enclosure of the current block: "none", the MusicXML enclosure value, "square" by default
     * for rehearsal marks, or "circle" for string numbers.
     */
    private String enclosure = "none";
    /**
     * Text of the first node of a part-name credit, which nextText replaces in output with the
     * ^partname() insert.
     */
    private String partNameText = "";
    /**
     * Index of the next nodeList entry to read. When a node forces a split, nextText leaves the
     * cursor on it so the next call starts there.
     */
    private int thisNodeIndex = 0;
    /**
     * Number of blocks produced in the current pass; createFinaleText attaches sound only when it
     * is 1.
     */
    private int outputIndex = 0;
    /**
     * Number of nodes consumed in the current pass; requests for a new block are ignored while it
     * is 0.
     */
    private int inputIndex = 0;
    /**
     * True when the input has a sound element that parsed successfully; it lets an empty first
     * block still create an expression.
     */
    private boolean useSound = false;
    /**
     * placement and offset come from the single-element constructor or from the direction in
     * createScoreExpression. percussionFont is the family in which createFinalePercussion found
     * the glyph.
     */
    private String placement = "";
    private String percussionFont = "";
    private int offset = 0;
    /**
     * Category numbers resolved by checkMarkingCategoryAndStaffList. -1 means not yet resolved and
     * 0 a failed top-staff category that is retried on the next call. Any positive value is a
     * cached category shared by every instance until clear().
     */
    private static short categoryDynamics = -1;
    private static short categoryTempoMarks = -1;
    /**
     * Staff lists of the top-staff-only categories, taken from the resolved category and given to
     * score expressions whose category matches.
     */
    private static short staffListTempoMarks = 0;
    private static short categoryTempoAlterations = -1;
    private static short staffListTempoAlterations = 0;
    private static short categoryExpressiveText = -1;
    private static short categoryTechniqueText = -1;
    private static short categoryRehearsalMarks = -1;
    private static short staffListRehearsalMarks = 0;
    /**
     * Created by the first constructor call and then shared. Before 2012 it picks an encoding for
     * each text string.
     */
    private static CharsetChooser charsetChooser = null;
    /**
     * Maps a harp pedal step letter to its position in the eight-character pedal string. No step
     * maps to position 3, which createFinaleHarpPedals fills itself, and the code ignores any
     * index outside 0 to 7.
     */
    private static final StringIntHashMap harpPedalStepIndex =
        new StringIntHashMap(-1);
    /**
     * Maps compound dynamic names to character sequences. createFinaleDynamics uses it when no
     * font has a single glyph for the name.
     */
    private static final StringStringHashMap compoundDynamics =
        new StringStringHashMap();
    /**
     * Maps a MusicXML direction-type tag to a predefined marking category; findMarkingCategory
     * treats a 0 result as no match.
     */
    private static final StringIntHashMap tagToCategoryID =
        new StringIntHashMap(0);
    /**
     * Maps an exact words text to a predefined category. It is checked before the tempo-sound and
     * font-style fallbacks.
     */
    private static final StringIntHashMap wordsToCategoryID =
        new StringIntHashMap(0);
    /**
     * Character sequences that the static initializer stores in compoundDynamics under the
     * matching dynamic name.
     */
    private static final char[] pppppp = new char[] {'\u00B8', '\u00B8' };
    private static final char[] ppppp = new char[] {'\u00B8', '\u00B9' };
    private static final char[] ffffff = new char[] {'\u00EC', '\u00EC' };
    private static final char[] fffff = new char[] {'\u00EC', '\u00C4' };
    private static final char[] rfz = new char[] {'\u008E', 'Z' };
    private static final char[] rf = new char[] {'\u008E', 'f' };
    private static final char[] sff = new char[] {'S', 'f' };
    private static final char[] ffz = new char[] {'f', 'Z' };
    private static final char[] sfff = new char[] {'S', '\u00C4' };
    private static final char[] fffz = new char[] {'\u00C4', 'Z' };
    private static final char[] sfffz = new char[] {'S', 'f', 'Z'};
    private static final char[] pf = new char[] {'p', 'f' };
    private static final char[] sfzp = new char[] {'\u00A7', 'p' };
    private static final char[] mfp = new char[] {'F', 'p' };
    private static final char[] sffzpp = new char[] {'\u008D', '\u00B9'};

    /**
     * Value key for a credit written to a page: the page plus the text, encoding, alignment and
     * enclosure that nextText produced. Because keys built in createFinaleText and
     * adjustCreditForPart compare equal, the later call can find the page text made earlier.
     */
    private static final class CreditScoreIdentifier {
        private final short page;
        private final String output;
        private final String encoding;
        private final String justify;
        private final String halign;
        private final String valign;
        private final String enclosure;

        CreditScoreIdentifier(short page, String output, String encoding,
            String justify, String halign,
            String valign, String enclosure) {
            this.page = page;
            this.output = output;
            this.encoding = encoding;
            this.justify = justify;
            this.halign = halign;
            this.valign = valign;
            this.enclosure = enclosure;
        }

        /**
         * Compares all seven fields one by one and treats nulls as equal to nulls, so two credits
         * with the same text and format on the same page compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CreditScoreIdentifier that = (CreditScoreIdentifier) o;

            if (page != that.page) return false;
            if (output != null ? !output.equals(that.output) : that.output != null) return false;
            if (encoding != null ? !encoding.equals(that.encoding) : that.encoding != null) return false;
            if (justify != null ? !justify.equals(that.justify) : that.justify != null) return false;
            if (halign != null ? !halign.equals(that.halign) : that.halign != null) return false;
            if (valign != null ? !valign.equals(that.valign) : that.valign != null) return false;
            return enclosure != null ? enclosure.equals(that.enclosure) : that.enclosure == null;
        }

        /**
         * Combines the same seven fields with the multiplier 31, so keys that are equal hash
         * alike, as HashMap requires.
         */
        @Override
        public int hashCode() {
            int result = (int) page;
            result = 31 * result + (output != null ? output.hashCode() : 0);
            result = 31 * result + (encoding != null ? encoding.hashCode() : 0);
            result = 31 * result + (justify != null ? justify.hashCode() : 0);
            result = 31 * result + (halign != null ? halign.hashCode() : 0);
            result = 31 * result + (valign != null ? valign.hashCode() : 0);
            result = 31 * result + (enclosure != null ? enclosure.hashCode() : 0);
            return result;
        }
    }

    /**
     * Where a credit's page text was stored: the page-text cmper and inci used to reload it, and
     * the displacements it was created with.
     */
    private static final class CreditScorePosition {
        private final short page;
        private final short inci;
        private final short xdisp;
        private final short ydisp;

        CreditScorePosition(short page, short inci, short xdisp, short ydisp) {
            this.page = page;
            this.inci = inci;
            this.xdisp = xdisp;
            this.ydisp = ydisp;
        }

        short getPage() {
            return page;
        }

        short getInci() {
            return inci;
        }

        short getXdisp() {
            return xdisp;
        }

        short getYdisp() {
            return ydisp;
        }
    }

    /**
     * Filled by createFinaleText for credits from 26.1 on and read by adjustCreditForPart. The
     * first credit for a key is kept, and only clear() empties the map.
     */
    private static Map<CreditScoreIdentifier, CreditScorePosition> creditScoreMap = new HashMap<>();

    static {
        // Builds the lookup tables once and locks each one after filling it; the sequences are the
        // char arrays declared above.
        compoundDynamics.put("ffffff", new String(ffffff));
        compoundDynamics.put("fffff", new String(fffff));
        compoundDynamics.put("pppppp", new String(pppppp));
        compoundDynamics.put("ppppp", new String(ppppp));
        compoundDynamics.put("rfz", new String(rfz));
        compoundDynamics.put("rf", new String(rf));
        compoundDynamics.put("sff", new String(sff));
        compoundDynamics.put("ffz", new String(ffz));
        compoundDynamics.put("sfff", new String(sfff));
        compoundDynamics.put("fffz", new String(fffz));
        compoundDynamics.put("sfffz", new String(sfffz));
        compoundDynamics.put("pf", new String(pf));
        compoundDynamics.put("sfzp", new String(sfzp));
        compoundDynamics.put("mfp", new String(mfp));
        compoundDynamics.put("sffzpp", new String(sffzpp));
        compoundDynamics.lock();
        // Pedal positions in string order are D, C and B, a gap at 3, then E, F, G and A.
        harpPedalStepIndex.put("D", 0);
        harpPedalStepIndex.put("C", 1);
        harpPedalStepIndex.put("B", 2);
        harpPedalStepIndex.put("E", 4);
        harpPedalStepIndex.put("F", 5);
        harpPedalStepIndex.put("G", 6);
        harpPedalStepIndex.put("A", 7);
        harpPedalStepIndex.lock();
        // Tags missing from this table fall through to the italic or plain default in
        // findMarkingCategory.
        tagToCategoryID.put("accordion-registration", MarkingCategory.Predefined.TECHNIQUE_TEXT);
        tagToCategoryID.put("damp", MarkingCategory.Predefined.TECHNIQUE_TEXT);
        tagToCategoryID.put("damp-all", MarkingCategory.Predefined.TECHNIQUE_TEXT);
        tagToCategoryID.put("directive", MarkingCategory.Predefined.TEMPO_MARKS);
        tagToCategoryID.put("dynamics", MarkingCategory.Predefined.DYNAMICS);
        tagToCategoryID.put("eyeglasses", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        tagToCategoryID.put("fermata", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        tagToCategoryID.put("harp-pedals", MarkingCategory.Predefined.TECHNIQUE_TEXT);
        tagToCategoryID.put("metronome", MarkingCategory.Predefined.TEMPO_MARKS);
        tagToCategoryID.put("principal-voice", MarkingCategory.Predefined.TECHNIQUE_TEXT);
        tagToCategoryID.put("rehearsal", MarkingCategory.Predefined.REHEARSAL_MARKS);
        tagToCategoryID.put("pedal", MarkingCategory.Predefined.TECHNIQUE_TEXT);
        tagToCategoryID.put("staff-divide", MarkingCategory.Predefined.TECHNIQUE_TEXT);
        tagToCategoryID.put("string", MarkingCategory.Predefined.TECHNIQUE_TEXT);
        tagToCategoryID.put("string-mute", MarkingCategory.Predefined.TECHNIQUE_TEXT);
        tagToCategoryID.lock();
        // Variants with and without a trailing period are listed separately, because the whole
        // words text is looked up as a single key.
        wordsToCategoryID.put("accel", MarkingCategory.Predefined.TEMPO_ALTERATIONS);
        wordsToCategoryID.put("accel.", MarkingCategory.Predefined.TEMPO_ALTERATIONS);
        wordsToCategoryID.put("accelerando", MarkingCategory.Predefined.TEMPO_ALTERATIONS);
        wordsToCategoryID.put("cantabile", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        wordsToCategoryID.put("cresc", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        wordsToCategoryID.put("cresc.", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        wordsToCategoryID.put("crescendo", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        wordsToCategoryID.put("dim", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        wordsToCategoryID.put("dim.", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        wordsToCategoryID.put("diminuendo", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        wordsToCategoryID.put("dolce", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        wordsToCategoryID.put("espressivo", MarkingCategory.Predefined.EXPRESSIVE_TEXT);
        wordsToCategoryID.put("rit", MarkingCategory.Predefined.TEMPO_ALTERATIONS);
        wordsToCategoryID.put("rit.", MarkingCategory.Predefined.TEMPO_ALTERATIONS);
        wordsToCategoryID.put("ritard", MarkingCategory.Predefined.TEMPO_ALTERATIONS);
        wordsToCategoryID.put("ritard.", MarkingCategory.Predefined.TEMPO_ALTERATIONS);
        wordsToCategoryID.put("ritardando", MarkingCategory.Predefined.TEMPO_ALTERATIONS);
        wordsToCategoryID.lock();
    }


    /**
     * Determine whether all available text elements have been processed.
     *
     * @return true if no more text is available
     */
    boolean isDone() {
        // True once the cursor has passed every node. With nodeListLength 0 it is true at once, so
        // createAllFinaleText makes nothing.
        return thisNodeIndex >= nodeListLength;
    }


    /**
     * Get finale slot
     *
     * @return the finale slot
     */
    private short getSlot() {
        // Slot of this text's staff: the part's start slot plus the zero-based staff. For example,
        // start slot 3 and staff 1 give 4. Without a part the result is 0.
        if (part == null)
            return 0;
        return (short)(part.getStartSlot() + staff);
    }


    /**
     * Get staff list for rehearsal marks
     */
    static short getStaffListRehearsalMarks() {
        // Zero until a top-staff rehearsal-marks category has been resolved.
        return staffListRehearsalMarks;
    }


    /**
     * Get staff list for tempo alterations
     */
    static short getStaffListTempoAlterations() {
        // Zero until a top-staff tempo-alterations category has been resolved.
        return staffListTempoAlterations;
    }


    /**
     * Get staff list for tempo marks
     */
    static short getStaffListTempoMarks() {
        // Zero until a top-staff tempo-marks category has been resolved.
        return staffListTempoMarks;
    }


    /**
     * Checks whether a marking category is a shareable expression and if so copies the marking category as a new shareable expression.
     *
     * @param originalCategory existing shareable expression category identifier
     * @param onTopStaff whether this category applies to the top staff
     * @param fx interface to call
     * @param version version of plug-in being used
     * @return a category identifier based on the original category
     */
    private static short checkMarkingCategoryAndStaffList(short originalCategory, boolean onTopStaff, Pdk fx, Version version) {
        // Resolves a predefined category once per file and caches the result statically, so later
        // texts of the same kind reuse it. Single-staff kinds (expressive, technique, dynamics)
        // fall back to the original category when no copy is returned. Top-staff-only kinds (tempo
        // alterations, rehearsal marks, tempo marks) also record the staff list and return 0 for
        // texts not on the top staff.
        try {
            switch (originalCategory) {
                case MarkingCategory.Predefined.EXPRESSIVE_TEXT:
                    // A cached value of 0 or -1 counts as unresolved, so resolution happens on
                    // first use.
                    if (categoryExpressiveText <= 0) {
                        MarkingCategory newCategory = MarkingCategory.useOrCopyForSingleStaffImport(originalCategory, fx, version);
                        if (newCategory != null) {
                            categoryExpressiveText = newCategory.getCmper();
                        }
                        else {
                            categoryExpressiveText = originalCategory;
                        }
                    }
                    return categoryExpressiveText;
                case MarkingCategory.Predefined.TECHNIQUE_TEXT:
                    if (categoryTechniqueText <= 0) {
                        MarkingCategory newCategory = MarkingCategory.useOrCopyForSingleStaffImport(originalCategory, fx, version);
                        if (newCategory != null) {
                            categoryTechniqueText = newCategory.getCmper();
                        }
                        else {
                            categoryTechniqueText = originalCategory;
                        }
                    }
                    return categoryTechniqueText;
                case MarkingCategory.Predefined.TEMPO_ALTERATIONS:
                    // Top-staff-only categories are never given to texts on other staves. This
                    // early 0 leaves the cache untouched.
                    if (!onTopStaff) {
                        return 0;
                    }
                    if (categoryTempoAlterations <= 0) {
                        MarkingCategory newCategory = MarkingCategory.useOrCopyForTopStaffOnlyImport(originalCategory, fx, version);
                        if (newCategory != null) {
                            categoryTempoAlterations = newCategory.getCmper();
                            staffListTempoAlterations = newCategory.getStaffList();
                        }
                        else {
                            // Storing 0 keeps the test above true, so a failed resolution is tried
                            // again for the next top-staff text.
                            categoryTempoAlterations = 0;
                        }
                    }
                    return categoryTempoAlterations;
                case MarkingCategory.Predefined.REHEARSAL_MARKS:
                    if (!onTopStaff) {
                        return 0;
                    }
                    if (categoryRehearsalMarks <= 0) {
                        MarkingCategory newCategory = MarkingCategory.useOrCopyForTopStaffOnlyImport(originalCategory, fx, version);
                        if (newCategory != null) {
                            categoryRehearsalMarks = newCategory.getCmper();
                            staffListRehearsalMarks = newCategory.getStaffList();
                        }
                        else {
                            categoryRehearsalMarks = 0;
                        }
                    }
                    return categoryRehearsalMarks;
                case MarkingCategory.Predefined.TEMPO_MARKS:
                    if (!onTopStaff) {
                        return 0;
                    }
                    if (categoryTempoMarks <= 0) {
                        MarkingCategory newCategory = MarkingCategory.useOrCopyForTopStaffOnlyImport(originalCategory, fx, version);
                        if (newCategory != null) {
                            categoryTempoMarks = newCategory.getCmper();
                            staffListTempoMarks = newCategory.getStaffList();
                        }
                        else {
                            categoryTempoMarks = 0;
                        }
                    }
                    return categoryTempoMarks;
                case MarkingCategory.Predefined.DYNAMICS:
                    if (categoryDynamics <= 0) {
                        MarkingCategory newCategory = MarkingCategory.useOrCopyForSingleStaffImport(originalCategory, fx, version);
                        if (newCategory != null) {
                            categoryDynamics = newCategory.getCmper();
                        }
                        else {
                            categoryDynamics = originalCategory;
                        }
                    }
                    return categoryDynamics;
                // Any other category passes through unchanged and is not cached.
                default:
                    return originalCategory;
            }
        } catch (Exception e) {
            // Wraps any failure with the method name, as every method in this class does.
            throw new DoletRuntimeException(e, "InputText checkMarkingCategoryAndStaffList");
        }
    }


    /**
     * Checks whether a marking category is a shareable expression and if so copies the marking category as a new shareable expression.
     *
     * @param originalCategory existing shareable expression category identifier
     * @return a category identifier based on the original category
     */
    private short getImportMarkingCategory(short originalCategory) {
        try {
            // Only the three top-staff-only kinds need the layout's top-slot check. Every other
            // kind passes false, which the callee ignores for those kinds.
            boolean onTopStaff = false;
            switch (originalCategory) {
                case MarkingCategory.Predefined.TEMPO_ALTERATIONS:
                case MarkingCategory.Predefined.REHEARSAL_MARKS:
                case MarkingCategory.Predefined.TEMPO_MARKS:
                    onTopStaff = layout.isTopSlot(part, getSlot());
                    break;
                default:
                    break;
            }
            return checkMarkingCategoryAndStaffList(originalCategory, onTopStaff, fx, version);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText getImportMarkingCategory");
        }
    }


    /**
     * Checks whether a marking category is a shareable expression and if so copies the marking category as a new shareable expression.
     *
     * @param originalCategory existing shareable expression category identifier
     * @param onTopStaff whether this category applies to the top staff
     * @param fx interface to call
     * @param version version of plug-in being used
     * @return a category identifier based on the original category
     */
    static short getImportMarkingCategory(short originalCategory, boolean onTopStaff, Pdk fx, Version version) {
        // Same resolution for callers without an instance, who decide onTopStaff themselves.
        return checkMarkingCategoryAndStaffList(originalCategory, onTopStaff, fx, version);
    }


    /**
     * Finds the marking category.
     *
     * @param element text XML element
     * @return the marking category number
     */
    private short findMarkingCategory(Element element) {
        try {
            if (element == null)
                return 0;
            short newCategory = 0;
            String tag = element.getTagName();
            String words = "";
            // A words element is classed by its full text first, then by a tempo sound on its
            // direction. For example, bold words with a tempo sound become tempo marks, and
            // non-bold words with one become tempo alterations.
            if (tag.equals("words")) {
                words = DomTools.getText(element);
                newCategory = (short)wordsToCategoryID.get(words);
                if (newCategory == 0) {
                    // Climbs from words to direction-type to direction, then looks for a sound
                    // element carrying a tempo attribute.
                    Element directionType = (Element)element.getParentNode();
                    if (directionType != null) {
                        Element direction = (Element)directionType.getParentNode();
                        if (direction != null) {
                            Element sound = DomTools.getFirstWithAttr(direction, "sound", "tempo");
                            if (sound != null) {
                                if (element.getAttribute("font-weight").equals("bold"))
                                    newCategory = MarkingCategory.Predefined.TEMPO_MARKS;
                                else
                                    newCategory = MarkingCategory.Predefined.TEMPO_ALTERATIONS;
                            }
                        }
                    }
                }
            }
            else {
                // Other elements are classed by tag; for example, metronome gives tempo marks and
                // pedal gives technique text.
                newCategory = (short)tagToCategoryID.get(tag);
            }
            if (newCategory == 0) {
                // default is expressive text if italic, otherwise technique text
                if (element.getAttribute("font-style").equals("italic"))
                    newCategory = MarkingCategory.Predefined.EXPRESSIVE_TEXT;
                else
                    newCategory = MarkingCategory.Predefined.TECHNIQUE_TEXT;
            }
            // The chosen predefined kind is then mapped to this file's import category, which may
            // be 0 for a top-staff-only kind off the top staff.
            return getImportMarkingCategory(newCategory);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText findMarkingCategory");
        }
    }


    /**
     * Read next text element.
     *
     * @return true if a text element was read.
     */
    private boolean nextText() {
        try {
            // Clears the previous block first, so a call that fails leaves output empty.
            output = "";
            if (input == null || thisNodeIndex >= nodeListLength)
                return false;
            // Loads the running font number into fn before reading; if that fails, no text is
            // produced.
            boolean ok = fn.load(fontNumber);
            if (!ok)
                return false;
            StringBuffer buf = new StringBuffer("");
            String newEncoding = "";
            // From 2012 on every node starts with the Unicode encoding. Before that, each node
            // picks its own encoding below.
            if (version.GE(Version.FIN_2012))
                newEncoding = fx.getUnicodeEncoding();
            int firstNodeIndex = thisNodeIndex;
            String previousTag = "";
            boolean hasDirective = false;
            // The first text node of every block gets full carets, because each block becomes a
            // separate text.
            boolean firstTextNode = true;
            boolean anyTextAppended = false;
            // Font state at the start of this block. If the block is split, these values are
            // restored so the next call compares against them.
            short origFontNumber = fontNumber;
            short origFontSize = fontSize;
            short origFontEfx = fontEfx;
            // hasUrl and urlTextBlock carry a link's text block number from a link element to the
            // next text node.
            boolean hasUrl = false;
            short urlTextBlock = 0;
            // Set by a credit-type of "part name"; the first text of such a credit becomes the
            // part-name insert.
            boolean isPartName = false;
            // Walks the nodes from the cursor. Each consumed node moves thisNodeIndex past itself,
            // and a node that needs a new block breaks out of the loop with the cursor left on it.
            for (int i = firstNodeIndex; i < nodeListLength; ++i) {
                Element element = null;
                // In single-element mode the loop body sees input itself, and a nodeListLength of
                // 1 limits this to one pass.
                if (singleElement) {
                    element = input;
                }
                else {
                    element = (Element)nodeList.item(i);
                }
                String tag = element.getTagName();
                Element parentElement = (Element)element.getParentNode();
                String parentTag = parentElement.getTagName();
                // Only direct children of direction-type or credit, and directive elements, are
                // read. Deeper nodes such as the children of dynamics are stepped over because
                // their parent element produces the text.
                if (parentTag.equals("direction-type") || parentTag.equals("credit") || tag.equals("directive") || singleElement) {
                    // credit-type carries no text. It only flags the part-name case and is
                    // consumed.
                    if (tag.equals("credit-type")) {
                        if (DomTools.getText(element).equals("part name")) {
                            isPartName = true;
                        }
                        thisNodeIndex = i + 1;
                        continue;
                    }
                    if (tag.equals("bookmark")) {
                        thisNodeIndex = i + 1;
                        continue;
                    }
                    // Links become text only in credits and only from 2012 on; otherwise the
                    // element is just stepped over.
                    if (tag.equals("link")) {
                        if (isCredit && version.GE(Version.FIN_2012)) {
                            // Stores the href, preceded by the current font's carets, in a text
                            // block of its own. hasUrl stays set only if create succeeds and
                            // returns a non-zero block number.
                            String urlText = fn.carets(false) + element.getAttribute("xlink:href");
                            RawText rtUrl = new RawText(fx, version, Extag.TX_TEXT_BLOCK);
                            rtUrl.setText(urlText);
                            hasUrl = rtUrl.create((short)-1);
                            if (hasUrl) {
                                urlTextBlock = rtUrl.getRawTextNumber();
                                if (urlTextBlock == 0)
                                    hasUrl = false;
                            }
                        }
                        thisNodeIndex = i + 1;
                        continue;
                    }
                    // Values this node would introduce. They are copied to the fields only after
                    // it is known that the node joins the current block.
                    boolean needNewText = false;
                    boolean hasNewDefaultX = false;
                    boolean hasNewDefaultY = false;
                    boolean hasNewRelativeX = false;
                    boolean hasNewRelativeY = false;
                    boolean hasNewJustify = false;
                    boolean hasNewHalign = false;
                    boolean hasNewValign = false;
                    double newDefaultX = 0;
                    double newDefaultY = 0;
                    double newRelativeX = 0;
                    double newRelativeY = 0;
                    String newJustify = "";
                    String newHalign = "";
                    String newValign = "";
                    // Starts from the running font, so a node without its own font keeps the
                    // previous one.
                    short newSize = fontSize;
                    short newEfx = fontEfx;
                    short newFontNumber = fontNumber;
                    boolean newFontNumberSet = false;
                    String newEnclosure = "none";
                    boolean hasNewEnclosure = false;
                    String fontFamily = FontInfo.newFontName(element.getAttribute("font-family"), false);
                    if (FinaleFont.isSibeliusFont(fontFamily)) { // discard Sibelius defaults
                        fontFamily = "";
                    }
                    // These five tags carry literal text set in a text font. Every other tag is
                    // turned into symbol text below.
                    boolean newTextElement =
                        tag.equals("words") ||
                        tag.equals("credit-words") ||
                        tag.equals("rehearsal") ||
                        tag.equals("directive") ||
                        tag.equals("string");
                    String thisText = "";
                    if (newTextElement) {
                        thisText = DomTools.getText(element);
                        // Only the first text of a part-name credit is replaced: its text is saved
                        // in partNameText, and output gets ^partname() instead.
                        if (isPartName && !anyTextAppended) {
                            partNameText = thisText;
                            thisText = "^partname()";
                        }
                        // Before 2012 the encoding is chosen from the text itself.
                        if (version.LT(Version.FIN_2012)) {
                            newEncoding = charsetChooser.getEncoding(thisText);
                        }
                        // Rehearsal marks default to a square enclosure when the element gives
                        // none.
                        if (tag.equals("rehearsal")) {
                            if (element.hasAttribute("enclosure")) {
                                newEnclosure = element.getAttribute("enclosure");
                            }
                            else {
                                newEnclosure = "square";
                            }
                            hasNewEnclosure = true;
                            if (newEnclosure.equals("square")) {
                                // A square rehearsal mark in the first rehearsal font tested here
                                // is cut to one character with no enclosure. For example, "B'"
                                // keeps "B", while "B" or "BC" becomes "b".
                                String rehearsalFontFamily = (fontFamily.length() > 0) ? fontFamily : defaultFontName;
                                if (rehearsalFontFamily.equals("Rentaro")) {
                                    boolean prime = false;
                                    if (thisText.length() > 1 && thisText.charAt(1) == '\'') {
                                        prime = true;
                                    }
                                    if (prime)
                                        thisText = thisText.substring(0, 1);
                                    else
                                        thisText = thisText.substring(0, 1).toLowerCase();
                                    newEnclosure = "none";
                                    hasNewEnclosure = true;
                                    if (version.LT(Version.FIN_2012)) {
                                        newEncoding = "ISO8859_1";
                                    }
                                }
                                else if (rehearsalFontFamily.equals("JazzText")) {
                                    // In the second font tested, a single capital letter is
                                    // shifted up by 151 code points, so A to Z become 216 to 241,
                                    // and its enclosure is dropped. Other text keeps the square.
                                    if (thisText.length() == 1) {
                                        char c = thisText.charAt(0);
                                        if (c >= 'A' && c <= 'Z') {
                                            c += 151;
                                            thisText = String.valueOf(c);
                                            newEnclosure = "none";
                                            hasNewEnclosure = true;
                                        }
                                    }
                                    if (version.LT(Version.FIN_2012)) {
                                        newEncoding = "ISO8859_1";
                                    }
                                }
                            }
                        }
                        else if (tag.equals("string")) {
                            newEnclosure = "circle";
                            hasNewEnclosure = true;
                        }
                        else {
                            // Words, credit words and directives set enclosure "none", which
                            // replaces an enclosure carried from an earlier node.
                            newEnclosure = "none";
                        }
                    }
                    else if (version.LT(Version.FIN_2012)) {
                        // assume that MusicXML text is ISO 8859-1 unless it is a Finale symbol
                        if (tag.equals("metronome") || tag.equals("harp-pedals")) {
                            newEncoding = "";
                        }
                        else {
                            newEncoding = "ISO8859_1";
                        }
                    }
                    // A change of encoding inside a block needs a new block. An empty choice
                    // inherits the block's encoding.
                    if (version.LT(Version.FIN_2012)) {
                        if (newEncoding.length() > 0 && encoding.length() > 0 && !newEncoding.equals(encoding)) {
                            // Every request for a new block has the same guard. No split happens
                            // before any node has been consumed in this pass, or on the node where
                            // this call began.
                            needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                        }
                        else if (newEncoding.length() == 0) {
                            newEncoding = encoding;
                        }
                    }
                    // Without carets, every node after the first in a block starts a new block.
                    if (!useCarets) {
                        needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                    }
                    // Any explicit position attribute starts a new block, even if its value is
                    // unchanged, because position and alignment apply to a whole block.
                    if (element.hasAttribute("default-x")) {
                        hasNewDefaultX = true;
                        newDefaultX = DomTools.getDoubleAttribute(element, "default-x");
                        needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                    }
                    if (element.hasAttribute("default-y")) {
                        hasNewDefaultY = true;
                        newDefaultY = DomTools.getDoubleAttribute(element, "default-y");
                        needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                    }
                    if (element.hasAttribute("relative-x")) {
                        hasNewRelativeX = true;
                        newRelativeX = DomTools.getDoubleAttribute(element, "relative-x");
                        needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                    }
                    if (element.hasAttribute("relative-y")) {
                        hasNewRelativeY = true;
                        newRelativeY = DomTools.getDoubleAttribute(element, "relative-y");
                        needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                    }
                    // justify, halign and valign split the block only when they differ from the
                    // current value.
                    if (element.hasAttribute("justify")) {
                        hasNewJustify = true;
                        newJustify = element.getAttribute("justify");
                        if (!justify.equals(newJustify))
                            needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                    }
                    if (element.hasAttribute("halign")) {
                        hasNewHalign = true;
                        newHalign = element.getAttribute("halign");
                        if (!halign.equals(newHalign))
                            needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                    }
                    else {
                        // MusicXML treats "justify" as a synonym for "halign"
                        // transfer justify to halign if necessary
                        if (element.hasAttribute("justify")) {
                            // Uses the newJustify read above; for example, justify="right" with no
                            // halign also sets halign to right.
                            if (!halign.equals(newJustify)) {
                                hasNewHalign = true;
                                newHalign = newJustify;
                                needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                            }
                        }
                    }
                    if (element.hasAttribute("valign")) {
                        hasNewValign = true;
                        newValign = element.getAttribute("valign");
                        if (!valign.equals(newValign))
                            needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                    }
                    // Compares the node's enclosure, from the attribute or from the tag rules
                    // above, with the current one. hasNewEnclosure ends true only for a real
                    // change.
                    if (element.hasAttribute("enclosure") || hasNewEnclosure) {
                        if (!hasNewEnclosure)
                            newEnclosure = element.getAttribute("enclosure");
                        if (!enclosure.equals(newEnclosure)) {
                            needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                            hasNewEnclosure = true;
                        }
                        else {
                            hasNewEnclosure = false;
                        }
                    }
                    // The directive flag comes from input, not from the node, so every node of a
                    // directive direction is treated as a directive.
                    hasDirective = input.getAttribute("directive").equals("yes");
                    // For example, default-x -3 with no relative-x gives 3, which is below 6, so
                    // the mark aligns to the left barline; default-x 10 does not.
                    leftBarlineAlign = !hasDirective && tag.equals("rehearsal") && hasNewDefaultX && Math.abs(newDefaultX + newRelativeX) < 6;
                    boolean usingTextFont = newTextElement;
                    boolean useFromSmuflFont = false;
                    // Symbol tags start from the layout's music font and size, and each branch
                    // below builds the node's text.
                    if (!usingTextFont) {
                        newFontNumber = layout.getMusicFont().getFont();
                        newSize = layout.getMusicFont().getSize();
                        // A dynamic is named from its children, for example "dynamics-sfz", and
                        // converted to glyphs. If no glyph is found, the name without its prefix
                        // is set in the text font.
                        if (tag.equals("dynamics")) {
                            String name = createSymbolName(element);
                            dynamicsFontNumber = newFontNumber;
                            thisText = createFinaleDynamics(name);
                            if (thisText.isEmpty()) {
                                usingTextFont = true;
                                thisText = name.substring(9); // skip "dynamics-"
                            }
                        }
                        else if (tag.equals("metronome")) {
                            thisText = createFinaleMetronome(element, true);
                        }
                        else if (tag.equals("harp-pedals")) {
                            thisText = createFinaleHarpPedals(element);
                        }
                        else if (tag.equals("percussion")) {
                            thisText = createFinalePercussion(element);
                        }
                        else if (tag.startsWith("other-") || tag.equals("symbol") || tag.equals("credit-symbol")) {
                            String otherText = DomTools.getText(element);
                            if (tag.equals("other-direction") &&
                                    (otherText.endsWith("note") || otherText.endsWith("rest") || otherText.endsWith("equals"))) {
                                MusicFont mf = MusicFont.getGeneric();
                                int symbol = mf.getSymbol(otherText);
                                if (symbol > 0)
                                    thisText = new String(Character.toChars(symbol));
                            }
                            if (thisText.isEmpty()) {
                                String smuflGlyph = "";
                                if (tag.equals("symbol") || tag.equals("credit-symbol")) {
                                    smuflGlyph = otherText;
                                }
                                else if (element.hasAttribute("smufl")) {
                                    smuflGlyph = element.getAttribute("smufl");
                                }
                                // createFromSmufl starts its search from fromSmuflFontNumber, so
                                // it is set to the music font before the call.
                                if (!smuflGlyph.isEmpty()) {
                                    fromSmuflFontNumber = newFontNumber;
                                    thisText = createFromSmufl(smuflGlyph);
                                    useFromSmuflFont = !thisText.isEmpty();
                                }
                            }
                            if (thisText.isEmpty()) {
                                usingTextFont = true;
                                thisText = otherText;
                                if (tag.equals("other-notation"))
                                    thisText = element.getAttribute("type") + ' ' + thisText;
                            }
                        }
                        else {
                            // Other tags, such as pedal, fermata or coda, are named by
                            // createSymbolName and looked up first in the generic music font, then
                            // in any font that has the symbol. A font other than the layout's
                            // music font is loaded or created, and its number is used.
                            String name = createSymbolName(element);
                            MusicFont mf = MusicFont.getGeneric();
                            int symbol = mf.getSymbol(name);
                            if (symbol > 0) {
                                thisText = new String(Character.toChars(symbol));
                            }
                            else {
                                String defaultMusicFontName = layout.getMusicFont().getFontName();
                                String foundFontName = FinaleFont.findFontForSymbol(name, defaultMusicFontName);
                                if (!foundFontName.isEmpty()) {
                                    FinaleFont foundFont = FinaleFont.findFont(foundFontName, false, true); // match music font and size
                                    int foundSymbol = foundFont.getSymbol(name);
                                    boolean loadOk = true;
                                    if (foundSymbol > 0) {
                                        if (!foundFontName.equals(defaultMusicFontName)) {
                                            FontInfo foundFn = new FontInfo(fx, version);
                                            loadOk = foundFn.loadFont(foundFontName, true); // create if needed
                                            if (loadOk) {
                                                newFontNumber = foundFn.getCmper();
                                                newFontNumberSet = true;
                                            }
                                        }
                                        if (loadOk) {
                                            thisText = new String(Character.toChars(foundSymbol));
                                        }
                                    }
                                }
                            }
                        }
                        // Metronome and harp-pedal text uses an engraver text font at the word
                        // font's size. It is the element's own family if that is one; otherwise it
                        // is matched to the layout word font.
                        if (tag.equals("metronome") || tag.equals("harp-pedals")) {
                            FontInfo newFn = new FontInfo(fx, version);
                            if (FinaleFont.isEngraverText(fontFamily)) {
                                ok = newFn.loadFont(fontFamily, true);
                            }
                            else {
                                ok = newFn.loadEngraverText(layout.getWordFont().getFontName(), true);
                            }
                            if (ok) {
                                newFontNumber = newFn.getCmper();
                                newFontNumberSet = true;
                                newSize = layout.getWordFont().getSize();
                            }
                        }
                        else if (useFromSmuflFont) {
                            if (fromSmuflFontNumber != newFontNumber) {
                                newFontNumber = fromSmuflFontNumber;
                                newFontNumberSet = true;
                            }
                        }
                        else if (tag.equals("dynamics") && !usingTextFont) {
                            if (dynamicsFontNumber != newFontNumber) {
                                newFontNumber = dynamicsFontNumber;
                                newFontNumberSet = true;
                            }
                        }
                        else if (tag.equals("percussion")) {
                            boolean percFontFound = fn.loadFont(percussionFont, true);
                            if (percFontFound) {
                                newFontNumber = fn.getCmper();
                                newFontNumberSet = true;
                                newSize = layout.getMusicFont().getSize();
                            }
                        }
                        else if (tag.equals("eyeglasses")) {
                            // try Golden Age Music for eyeglasses
                            boolean glassesFontFound = false;
                            // Eyeglasses are tried in GoldenAgeMusic when either the element or
                            // the layout uses it. Otherwise the Jazz font is used with the text
                            // built earlier. newFontNumber is taken from newFn, which is loaded
                            // in whichever branch finds the font.
                            FontInfo newFn = new FontInfo(fx, version);
                            if (fontFamily.equals("GoldenAgeMusic") || layout.getMusicFont().getFontName().equals("GoldenAgeMusic")) {
                                glassesFontFound = newFn.loadFont("GoldenAgeMusic", false);
                                if (glassesFontFound) {
                                    thisText = Character.toString('\u00DA');
                                }
                            }
                            if (!glassesFontFound)
                                glassesFontFound = newFn.loadFont("Jazz", true);
                            if (glassesFontFound) {
                                newFontNumber = newFn.getCmper();
                                newFontNumberSet = true;
                                newSize = layout.getMusicFont().getSize();
                            }
                        }
                        else if (usingTextFont) {
                            newFontNumber = layout.getWordFont().getFont();
                            newSize = layout.getWordFont().getSize();
                        }
                        // check for unicode symbols
                        if (version.LT(Version.FIN_2012) && usingTextFont) {
                            newEncoding = charsetChooser.getEncoding(thisText);
                            if (newEncoding.length() > 0 && encoding.length() > 0 && !newEncoding.equals(encoding)) {
                                needNewText |= (inputIndex > 0 && i > firstNodeIndex);
                            }
                            else if (newEncoding.length() == 0) {
                                newEncoding = encoding;
                            }
                        }
                    }
                    // The block ends before this node: the cursor stays on the node, and the font
                    // state returns to its values at block start. Text already in buf is kept and
                    // becomes this call's output.
                    if (needNewText) {
                        thisNodeIndex = i;
                        fontNumber = origFontNumber;
                        fontSize = origFontSize;
                        fontEfx = origFontEfx;
                        break;
                    }
                    // The node joins the block, so its position, alignment, enclosure and encoding
                    // now become the block's values.
                    if (hasNewDefaultX) {
                        hasDefaultX = true;
                        defaultX = newDefaultX;
                    }
                    if (hasNewDefaultY) {
                        hasDefaultY = true;
                        defaultY = newDefaultY;
                    }
                    if (hasNewRelativeX) {
                        hasRelativeX = true;
                        relativeX = newRelativeX;
                    }
                    if (hasNewRelativeY) {
                        hasRelativeY = true;
                        relativeY = newRelativeY;
                    }
                    if (hasNewJustify) {
                        justify = newJustify;
                    }
                    if (hasNewHalign) {
                        halign = newHalign;
                    }
                    if (hasNewValign) {
                        valign = newValign;
                    }
                    if (hasNewEnclosure) {
                        enclosure = newEnclosure;
                    }
                    if (version.LT(Version.FIN_2012)) {
                        if (newEncoding.length() > 0) {
                            encoding = newEncoding;
                        }
                    }
                    // Directives get the tempo-marks category from 25.3 on. Earlier versions and
                    // non-directives are classed by findMarkingCategory.
                    boolean categoryFound = false;
                    if (hasDirective) {
                        directive = "yes";
                        if (version.GE(Version.FIN_25_3)) {
                            categoryID = getImportMarkingCategory(MarkingCategory.Predefined.TEMPO_MARKS);
                            categoryFound = true;
                        }
                    }
                    else {
                        directive = "no";
                    }
                    if (!categoryFound) {
                        categoryID = findMarkingCategory(element);
                        categoryFound = true;
                    }
                    if (usingTextFont) {
                        // For text fonts, a font is loaded by family and encoding when there is a
                        // named family, a known encoding or a metronome as the previous node;
                        // otherwise the running font number stays.
                        if (fontFamily.length() > 0 || encoding.length() > 0 || previousTag.equals("metronome")) {
                            if (fontFamily.length() == 0)
                                fontFamily = defaultFontName;
                            boolean fontOK = fn.loadFontNameEncoding(fontFamily, encoding);
                            if (fontOK) {
                                newFontNumber = fn.getCmper();
                            }
                        }
                        // A credit without default-x is centered horizontally, and one without
                        // default-y vertically, unless the element gave its own alignment. These
                        // defaults are computed again for each block, because the has flags stay
                        // false.
                        if (isCredit) {
                            if (!(hasDefaultX && hasDefaultY)) {
                                if (!hasDefaultX) {
                                    defaultX = layout.getPageWidth() /
                                            (Position.getEvpuFactor() * Position.getPageScalingFactor() * 2);
                                    if (!hasNewJustify && !hasNewHalign) {
                                        justify = "center";
                                        halign = "center";
                                    }
                                }
                                if (!hasDefaultY) {
                                    defaultY = layout.getPageHeight() /
                                            (Position.getEvpuFactor() * Position.getPageScalingFactor() * 2);
                                    if (!hasNewValign)
                                        valign = "middle";
                                    if (hasRelativeY) {
                                        // Keeps relative-y within 60% of the vertical midpoint.
                                        // For example, with a midpoint of 500, a relative-y of 400
                                        // becomes 300 and -350 becomes -300.
                                        if (relativeY > defaultY * .6) {
                                            relativeY = defaultY * .6;
                                        }
                                        else if (relativeY < defaultY * -.6) {
                                            relativeY = defaultY * -.6;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // Symbol nodes load their chosen font number into fn before the carets
                        // below are built.
                        fn.load(newFontNumber);
                    }
                    // Picks whichever rounding of the XML size is closer to an integer: the size
                    // itself, marked absolute, or the size divided by the page scaling factor, as
                    // a regular size. With 12 and factor 1.1, 10.909 is off by 0.091 and 12 by 0,
                    // so the result is 12 absolute; with factor 1.2 both are exact, and the tie
                    // goes to regular 10.
                    if (element.hasAttribute("font-size")) {
                        double xmlFontSize = DomTools.getDoubleAttribute(element, "font-size");
                        double pageScaledFontSize = xmlFontSize / Position.getPageScalingFactor();
                        short finaleRegularSize = (short) Math.round(pageScaledFontSize);
                        short finaleAbsoluteSize = (short) Math.round(xmlFontSize);
                        double absoluteRemainder = Math.abs(xmlFontSize - finaleAbsoluteSize);
                        double pageScaledRemainder = Math.abs(pageScaledFontSize - finaleRegularSize);
                        if (absoluteRemainder < pageScaledRemainder) {
                            newSize = finaleAbsoluteSize;
                            newEfx = Efx.setAbsolute(newEfx, true);
                        }
                        else {
                            newSize = finaleRegularSize;
                            newEfx = Efx.setAbsolute(newEfx, false);
                        }
                    }
                    // Each style attribute present sets or clears its effect bit; attributes that
                    // are absent keep the running effects.
                    if (element.hasAttribute("font-style")) {
                        if (element.getAttribute("font-style").equals("italic"))
                            newEfx = Efx.setItalic(newEfx, true);
                        else
                            newEfx = Efx.setItalic(newEfx, false);
                    }
                    if (element.hasAttribute("font-weight")) {
                        if (element.getAttribute("font-weight").equals("bold"))
                            newEfx = Efx.setBold(newEfx, true);
                        else
                            newEfx = Efx.setBold(newEfx, false);
                    }
                    if (element.hasAttribute("underline")) {
                        if (DomTools.getIntAttribute(element, "underline") > 0)
                            newEfx = Efx.setUnderline(newEfx, true);
                        else
                            newEfx = Efx.setUnderline(newEfx, false);
                    }
                    if (element.hasAttribute("line-through")) {
                        if (DomTools.getIntAttribute(element, "line-through") > 0)
                            newEfx = Efx.setStrikeout(newEfx, true);
                        else
                            newEfx = Efx.setStrikeout(newEfx, false);
                    }
                    // letter-spacing is multiplied by 1000, so 0.05 gives ^tracking(50); it is
                    // emitted only when carets are on.
                    String letterSpacingCarets = "";
                    if (useCarets && element.hasAttribute("letter-spacing")) {
                        int tracking = (int)Math.round(DomTools.getDoubleAttribute(element, "letter-spacing") * 1000);
                        letterSpacingCarets = "^tracking(" + tracking + ")";
                    }
                    // print-object="no" marks the node's effects as hidden.
                    if (element.getAttribute("print-object").equals("no")) {
                        newEfx = Efx.setHidden(newEfx, true);
                    }
                    // The first node of a block gets full font, size and effect carets. Later
                    // nodes add carets only for what changed; for example, a bold word after plain
                    // text adds only effect carets.
                    if (useCarets) {
                        if (firstTextNode) {
                            buf.append(fn.carets(!isCredit, newSize, newEfx));
                        } else {
                            if (newFontNumber != fontNumber) {
                                buf.append(fn.carets(!isCredit));
                            }
                            if (newSize != fontSize) {
                                buf.append(SizeFont.sizeCarets(newSize));
                            }
                            if (newEfx != fontEfx) {
                                buf.append(Efx.carets(newEfx));
                            }
                        }
                        if (letterSpacingCarets.length() > 0)
                            buf.append(letterSpacingCarets);
                    }
                    // The link's block number is inserted as ^url(n) before the first node of a
                    // credit. The pending link is then cleared either way, so it is used at most
                    // once.
                    if (hasUrl) {
                        if (isCredit && firstTextNode) {
                            buf.append("^url(");
                            buf.append(urlTextBlock);
                            buf.append(")");
                        }
                        hasUrl = false;
                        urlTextBlock = 0;
                    }
                    // Only non-empty text counts, so a block made only of symbols with no glyph
                    // produces no output.
                    if (!thisText.isEmpty()) {
                        buf.append(thisText);
                        anyTextAppended = true;
                    }
                    // Commits the node's font state as the base for the next node's caret
                    // comparison, and moves the cursor and node counter forward.
                    previousTag = tag;
                    fontSize = newSize;
                    fontEfx = newEfx;
                    fontNumber = newFontNumber;
                    thisNodeIndex = i + 1;
                    ++inputIndex;
                    firstTextNode = false;
                } else {
                    thisNodeIndex = i + 1;
                }
            }
            // A call that appended nothing returns false, which ends the loop in
            // createAllFinaleText even if nodes remain.
            if (anyTextAppended) {
                output = buf.toString();
                ++outputIndex;
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText nextText");
        }
    }


    /**
     * Create Finale text for dynamics.
     *
     * @param name symbol name
     * @return Finale text carets for name
     */
    private String createFinaleDynamics(String name) {
        // Converts the part after "dynamics-" piece by piece. Delimiters are copied as they are,
        // and each piece is tried as a glyph in the generic music font, then in another font that
        // has it, and last as a compound sequence.
        try {
            String text = "";
            String dynName = name.substring(9); // skip "dynamics-"
            // A bare "dynamics-", from a dynamics element with no child elements, gives empty
            // text, which nextText replaces with the plain name.
            if (dynName.length() == 0)
                return "";
            String musicFontName = layout.getMusicFont().getFontName();
            MusicFont mf = MusicFont.getGeneric();
            // Splits on hyphens and spaces and returns the delimiters too, so "p-f" yields p, -
            // and f, and the hyphen is copied literally.
            StringTokenizer tokenizer = new StringTokenizer(dynName, "- ", true);
            while (tokenizer.hasMoreTokens()) {
                String thisDynamic = tokenizer.nextToken();
                if (thisDynamic.equals("-") || thisDynamic.equals(" ")) {
                    text += thisDynamic;
                }
                else {
                    int dynChar = mf.getSymbol(thisDynamic);
                    // Loading the other font records its number in dynamicsFontNumber, which
                    // nextText then uses for the whole node. When pieces come from different
                    // fonts, the last font found wins.
                    if (dynChar == 0) {
                        String dynamicFontName = FinaleFont.findFontForSymbol(thisDynamic, musicFontName);
                        if (!dynamicFontName.isEmpty()) {
                            MusicFont dynamicFont = MusicFont.getFont(dynamicFontName);
                            if (dynamicFont != null) {
                                dynChar = dynamicFont.getSymbol(thisDynamic);
                                FontInfo foundFn = new FontInfo(fx, version);
                                boolean loadOk = foundFn.loadFont(dynamicFontName, true);
                                if (loadOk) {
                                    dynamicsFontNumber = foundFn.getCmper();
                                }
                            }
                        }
                    }
                    if (dynChar > 0) {
                        text += new String(Character.toChars(dynChar));
                    }
                    else {
                        // For example, "sfzp" with no single glyph in any font takes its
                        // two-character sequence from compoundDynamics.
                        text += compoundDynamics.get(thisDynamic);
                    }
                }
            }
            return text;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createFinaleDynamics");
        }
    }


    /**
     * Create Finale text for percussion.
     *
     * @param percussion Element
     * @return Finale text carets
     */
    private String createFinalePercussion(Element percussion) {
        try {
            // Tries fonts in a fixed order: two percussion special fonts, then the preferred SMuFL
            // font if one is set. percussionFont records the family of the first match so nextText
            // can load it; empty text and an empty family mean no glyph was found.
            percussionFont = "";
            String lookupName = createSymbolName(percussion);
            SpecialFont sf = SpecialFont.getFont("Finale Percussion");
            int symbol = sf.getSymbol(lookupName);
            if (symbol > 0) {
                percussionFont = "Finale Percussion";
                return new String(Character.toChars(symbol));
            }
            sf = SpecialFont.getFont("Finale Mallets");
            symbol = sf.getSymbol(lookupName);
            if (symbol > 0) {
                percussionFont = "Finale Mallets";
                return new String(Character.toChars(symbol));
            }
            String preferredSmuflFont = MusicFont.getPreferredSmuflFont();
            if (preferredSmuflFont.isEmpty())
                return "";
            FinaleFont ff = FinaleFont.getSmuflFont();
            symbol = ff.getSymbol(lookupName);
            if (symbol > 0) {
                percussionFont = preferredSmuflFont;
                return new String(Character.toChars(symbol));
            }
            return "";
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createFinalePercussion");
        }
    }


    /**
     * Create Finale text for harp pedals.
     *
     * @param harpPedals Element
     * @return Finale text carets
     */
    private String createFinaleHarpPedals(Element harpPedals) {
        try {
            // Pedal string in step order D, C, B, position 3, E, F, G, A. Position 3 is preset and
            // counts as set, and the other positions start with the character that alter 0 leaves
            // in place.
            char[] pedalChars = {'O', 'O', 'O', 'P', 'O', 'O', 'O', 'O' };
            boolean[] pedalSet = {false, false, false, true, false, false, false, false };
            NodeList pedalTunings = harpPedals.getChildNodes();
            int len = pedalTunings.getLength();
            for (int i = 0; i < len; ++i) {
                Node child = pedalTunings.item(i);
                // Only element children (node type 1) are read as pedal tunings, so whitespace
                // text nodes are skipped.
                if (child.getNodeType() == 1) {
                    Element pedalTuning = (Element)child;
                    Element pedalStep = DomTools.getFirstOfAll(pedalTuning, "pedal-step");
                    Element pedalAlter = DomTools.getFirstOfAll(pedalTuning, "pedal-alter");
                    String step = DomTools.getText(pedalStep);
                    // A missing pedal-alter reads as -2, which the checks below reject by
                    // returning empty text.
                    int alter = DomTools.getIntText(pedalAlter, -2);
                    int stepIndex = harpPedalStepIndex.get(step);
                    // Alter -1 and 1 switch the position to lowercase 'o' and 'p', 0 keeps the
                    // preset, and any other value abandons the whole diagram.
                    if (stepIndex >= 0 && stepIndex < 8) {
                        if (alter == -1) pedalChars[stepIndex] = 'o';
                        else if (alter == 1) pedalChars[stepIndex] = 'p';
                        else if (alter != 0) return "";
                        pedalSet[stepIndex] = true;
                    }
                }
            }
            // All seven steps must appear. Six tunings without A leave position 7 unset and give
            // empty text, while all seven at alter 0 give "OOOPOOOO".
            for (int i = 0; i < 8; ++i) {
                if (!pedalSet[i])
                    return "";
            }
            return new String(pedalChars);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createFinaleHarpPedals");
        }
    }


    /**
     * Create Finale text for metronomes.
     *
     * @param metronome Element
     * @param asciiOnly whether only ASCII symbols should be used
     * @return Finale text carets
     */
    private String createFinaleMetronome(Element metronome, boolean asciiOnly) {
        try {
            // The metronome-note form produces no text.
            Element metronomeNote = DomTools.getFirstChild(metronome, "metronome-note");
            if (metronomeNote != null) {
                // "metronome-note" not supported
                return "";
            }
            MusicTextFont mtFont = MusicTextFont.getFont("EngraverTextT"); // music text font that should have all characters.
            // All descendants in document order, such as beat-unit, beat-unit-dot and per-minute.
            // Each beat-unit after the first is preceded by " = " for the note-equals-note form.
            NodeList list = metronome.getElementsByTagName("*");
            Element perMinute = DomTools.getFirstChild(metronome, "per-minute");
            String perMinuteText = "";
            if (perMinute != null)
                perMinuteText = DomTools.getText(perMinute).trim();
            int listLength = list.getLength();
            int perMinuteLength = perMinuteText.length();
            // One slot per descendant, plus the per-minute characters, plus five. For example, a
            // beat-unit with per-minute "80" gives 2 + 2 + 5 = 9 slots.
            int charLength = listLength + perMinuteLength + 5; // room for metronomes such as 'quarter note = ca.80' without beat unit dot and parentheses.
            int data[] = new int[charLength];
            int index = 0;
            // A parenthesis is kept only when the font has the symbol; a zero lookup leaves the
            // slot to be overwritten.
            boolean paren = metronome.getAttribute("parentheses").equals("yes");
            if (paren) {
                data[index] = mtFont.getSymbol("left paren");
                if (data[index] > 0)
                    ++index;
            }
            boolean firstBeatUnitFound = false;
            for (int i = 0; i < listLength; ++i) {
                Element e = (Element)list.item(i);
                String tag = e.getTagName();
                if (tag.equals("beat-unit")) {
                    if (firstBeatUnitFound) {
                        data[index] = ' ';
                        ++index;
                        data[index] = '=';
                        ++index;
                        data[index] = ' ';
                        ++index;
                    }
                    // A beat unit with no symbol is left out, and its slot is reused.
                    data[index] = mtFont.getSymbol(DomTools.getText(e));
                    if (data[index] > 0)
                        ++index;
                    firstBeatUnitFound = true;
                }
                else if (tag.equals("beat-unit-dot")) {
                    data[index] = mtFont.getSymbol(tag);
                    if (data[index] > 0)
                        ++index;
                }
                else {
                    data[index] = ' ';
                    ++index;
                    data[index] = '=';
                    ++index;
                    data[index] = ' ';
                    ++index;
                    boolean isNumeric = true;
                    // A plain integer such as "120" is copied digit by digit; any other text is
                    // scanned for circa and M.M. forms.
                    try {
                        Integer.parseInt(perMinuteText);
                    }
                    catch (NumberFormatException exc) {
                        isNumeric = false;
                    }
                    if (isNumeric) {
                        for (int j = 0; j < perMinuteLength; ++j) {
                            data[index] = perMinuteText.charAt(j);
                            ++index;
                        }
                    }
                    else {
                        for (int j = 0; j < perMinuteLength; ) {
                            char symbol = perMinuteText.charAt(j);
                            if (symbol == 'c') {
                                boolean circaFound = false;
                                // "ca." and "ca" become the font's circa symbol ("c." when
                                // asciiOnly), "c." becomes a bare c, and "circa" is replaced by
                                // the same symbol as "ca.". For example, "ca. 80" starts with one
                                // symbol in place of "ca.".
                                if (perMinuteText.length() >= j + 3 && perMinuteText.substring(j, j + 3).equals("ca.")) {
                                    data[index] = mtFont.getSymbol(asciiOnly ? "c." : "ca.");
                                    if (data[index] > 0) {
                                        ++index;
                                        j += 3;
                                        circaFound = true;
                                    }
                                }
                                else if (perMinuteText.length() >= j + 2 && perMinuteText.substring(j, j + 2).equals("ca")) {
                                    data[index] = mtFont.getSymbol(asciiOnly ? "c." : "ca.");
                                    if (data[index] > 0) {
                                        ++index;
                                        j += 2;
                                        circaFound = true;
                                    }
                                }
                                else if (perMinuteText.length() >= j + 2 && perMinuteText.substring(j, j + 2).equals("c.")) {
                                    data[index] = 'c';
                                    ++index;
                                    j += 2;
                                    circaFound = true;
                                }
                                else if (perMinuteText.length() >= j + 5 && perMinuteText.substring(j, j + 5).equals("circa")) {
                                    data[index] = mtFont.getSymbol(asciiOnly ? "c." : "ca.");
                                    ++index;
                                    j += 5;
                                    circaFound = true;
                                }
                                if (!circaFound) {
                                    data[index] = 'c';
                                    ++index;
                                    ++j;
                                }
                            }
                            else if (symbol == 'M') {
                                boolean mmFound = false;
                                if (perMinuteText.length() >= j + 4 && perMinuteText.substring(j, j + 4).equals("M.M.")) {
                                    data[index] = mtFont.getSymbol("M.M.");
                                    if (data[index] > 0) {
                                        ++index;
                                        j += 4;
                                        mmFound = true;
                                    }
                                }
                                if (!mmFound) {
                                    ++j;
                                }
                            }
                            else if (mtFont.hasName(symbol)) {
                                data[index] = symbol;
                                ++index;
                                ++j;
                            }
                            else {
                                ++j;
                            }
                        }
                    }
                }
            }
            if (paren) {
                data[index] = mtFont.getSymbol("right paren");
                if (data[index] > 0)
                    ++index;
            }
            // Only the filled slots become the string.
            return new String(data, 0, index);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createFinaleMetronome");
        }
    }


    /**
     * Create Finale text for SMuFL glyph
     *
     * @param smuflGlyph SMuFL or symbol name
     * @return Finale text, empty if failed
     */
    private String createFromSmufl(String smuflGlyph) {
        try {
            FinaleFont musicTextFont;
            FinaleFont fromSmuflFont;
            FinaleFont currentFont;
            FontInfo currentFn;
            int fromSmuflChar = 0;
            String text = "";
            String fromSmuflFontName = "";
            boolean currentFontIsMusicFont = false;
            // Starts from the font in fromSmuflFontNumber: a non-music font that already has the
            // glyph is used as it is. Otherwise the search tries a music text font chosen to suit
            // the music font, then a default music text font, then any font with the glyph.
            // fromSmuflFontNumber changes only when a newly found font loads.
            currentFn = new FontInfo(fx, version);
            currentFn.load(fromSmuflFontNumber);
            currentFontIsMusicFont = FinaleFont.isMusicFont(currentFn.getFontName());
            if (!currentFontIsMusicFont) {
                currentFont = FinaleFont.findFont(currentFn.getFontName(), true, false); // music text and any size
                if (currentFont != null)
                    fromSmuflChar = currentFont.getSmuflSymbol(smuflGlyph);
            }
            if (fromSmuflChar > 0) { // the SMuFL symbol may be in the font already specified if not music
                text = new String(Character.toChars(fromSmuflChar));
            }
            else {
                // use a MusicText or a Text font
                String musicFontName = "";
                // The music font that guides the search is the current font if it is a music font,
                // and the layout's music font otherwise.
                if (currentFontIsMusicFont) {
                    musicFontName = currentFn.getFontName();
                }
                else {
                    musicFontName = layout.getMusicFont().getFontName();
                }
                String musicTextFontName = "MaestroTimes";
                // Handwritten music fonts choose a handwritten music text font first.
                if (FinaleFont.isHandwrittenFont(musicFontName)) {
                    musicTextFontName = "JazzText";
                }
                musicTextFont = FinaleFont.findFont(musicTextFontName, true, false); // music text and any size
                if (musicTextFont != null) {
                    fromSmuflChar = musicTextFont.getSmuflSymbol(smuflGlyph);
                    // If the first choice lacks the glyph, the default music text font is
                    // searched, even when it was already the first choice.
                    if (fromSmuflChar == 0) {
                        // did not find symbol in MaestroTimes or JazzText, look at MaestroTimes
                        musicTextFontName = "MaestroTimes";
                        musicTextFont = FinaleFont.findFont(musicTextFontName, true, false); // music text and any size
                        if (musicTextFont != null) {
                            fromSmuflChar = musicTextFont.getSmuflSymbol(smuflGlyph);
                        }
                    }
                }
                if (fromSmuflChar > 0) {
                    fromSmuflFontName = musicTextFontName;
                }
                else {
                    // no music text found, look for another font with the SMuFL glyph
                    fromSmuflFontName = FinaleFont.findFontForSmuflGlyph(smuflGlyph, musicFontName);
                    if (!fromSmuflFontName.isEmpty()) {
                        fromSmuflFont = FinaleFont.findFont(fromSmuflFontName, true, false); // music text and any size
                        if (fromSmuflFont != null) {
                            fromSmuflChar = fromSmuflFont.getSmuflSymbol(smuflGlyph);
                        }
                    }
                }
                // Empty text is returned when the found font cannot be loaded, even though a glyph
                // was found.
                if (fromSmuflChar > 0 && !fromSmuflFontName.isEmpty()) {
                    FontInfo foundFn = new FontInfo(fx, version);
                    boolean loadOk = foundFn.loadFont(fromSmuflFontName, true); // create if needed
                    if (loadOk) {
                        fromSmuflFontNumber = foundFn.getCmper();
                        text = new String(Character.toChars(fromSmuflChar));
                    }
                }
            }
            return text;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createFromSmufl");
        }
    }


    /**
     * Create a symbol name.
     *
     * @param e Element to convert to name.
     * @return the name or an empty string if conversion was unsuccessful.
     */
    private String createSymbolName(Element e) {
        try {
            String tagName = "";
            StringBuilder mtName = new StringBuilder("");
            // Builds the lookup name used by the font tables, for example "dynamics-sfzp" from an
            // sf element followed by other-dynamics text "zp". Tags not handled below give an
            // empty name.
            if (e == null)
                return "";
            tagName = e.getTagName();
            if (tagName.equals("dynamics")) {
                mtName.append("dynamics-");
                NodeList children = e.getChildNodes();
                int len = children.getLength();
                for (int i = 0; i < len; ++i) {
                    Node n = children.item(i);
                    if (n.getNodeType() == 1) {
                        Element dyn = (Element)n;
                        if (dyn.getTagName().equals("other-dynamics")) {
                            mtName.append(DomTools.getText(dyn));
                        } else {
                            mtName.append(dyn.getTagName());
                        }
                    }
                }
            } else if (tagName.equals("pedal")) {
                mtName.append("pedal ");
                mtName.append(e.getAttribute("type"));
                if (e.getAttribute("abbreviated").equals("yes")) {
                    mtName.append(" abbreviated");
                }
            } else if (tagName.equals("fermata")) {
                mtName.append("fermata ");
                String fermataText = DomTools.getText(e);
                if (!fermataText.isEmpty()) {
                    mtName.append(fermataText);
                    mtName.append(' ');
                }
                Attr type = e.getAttributeNode("type");
                if (type == null) {
                    // position is unspecified, use "upright"
                    mtName.append("upright");
                }
                else {
                    mtName.append(e.getAttribute("type"));
                }
            } else if (tagName.equals("coda") || tagName.equals("segno")) {
                mtName.append(tagName);
            } else if (tagName.equals("eyeglasses") || tagName.equals("damp-all")) {
                mtName.append(tagName);
            } else if (tagName.equals("percussion")) {
                Element percChild = DomTools.getFirstChild(e);
                if (percChild != null) {
                    String percChildTag = percChild.getTagName();
                    mtName.append(percChildTag);
                    if (!percChildTag.equals("timpani"))
                        mtName.append(' ');
                    if (percChildTag.equals("stick")) {
                        Element stickType = DomTools.getFirstChild(percChild, "stick-type");
                        Element stickMaterial = DomTools.getFirstChild(percChild, "stick-material");
                        mtName.append(DomTools.getText(stickType));
                        mtName.append(' ');
                        mtName.append(DomTools.getText(stickMaterial));
                    }
                    else {
                        mtName.append(DomTools.getText(percChild));
                    }
                    if (percChild.hasAttribute("tip")) {
                        mtName.append(' ');
                        mtName.append(percChild.getAttribute("tip"));
                    }
                }
            } else if (tagName.equals("principal-voice")) {
                mtName.append("principal-voice ");
                mtName.append(e.getAttribute("type"));
                mtName.append(' ');
                mtName.append(e.getAttribute("symbol"));
            } else if (tagName.equals("staff-divide") || tagName.equals("string-mute")) {
                mtName.append(tagName);
                mtName.append(' ');
                mtName.append(e.getAttribute("type"));
            }
            return mtName.toString();
        } catch (Exception e1) {
            throw new DoletRuntimeException(e1, "InputText createSymbolName");
        }
    }


    /**
     * Check whether a text expression is in a top-staff-only category
     *
     * @param doOrDt the text expression
     * @return true if the text expression is attached to a top staff only
     */
    private boolean isTopStaffOnlyExpression(Expression doOrDt) {
        try {
            short expCategoryID = doOrDt.getCategoryID();
            // Compares against the cached top-staff categories. A category of 0 or less never
            // matches, and an unresolved cache of -1 cannot equal a positive category.
            return (expCategoryID > 0 && (expCategoryID == categoryRehearsalMarks ||
                    expCategoryID == categoryTempoAlterations || expCategoryID == categoryTempoMarks));
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText isTopStaffOnlyExpression");
        }
    }


    /**
     * Create score text expression.
     *
     * @param dt the text expression to be assigned
     * @return true if created successfully
     */
    private boolean createScoreExpression(TextExpression dt) {
        try {
            // An expression without a number cannot be placed.
            if (dt.getCmper() == 0)
                return false;
            int playbackOffset = 0;
            // Multi-node directions read placement and offset from the direction, while
            // single-element instances keep the values their constructor received. An offset
            // marked sound="yes" also moves playback.
            if (!singleElement) {
                placement = input.getAttribute("placement");
                Element xmlOffset = DomTools.getFirstChild(input, "offset");
                offset = 0;
                if (xmlOffset != null) {
                    offset = DomTools.getIntText(xmlOffset);
                    if (xmlOffset.getAttribute("sound").equals("yes")) {
                        playbackOffset = offset;
                    }
                }
            }
            ScoreExpression dy = new ScoreExpression(fx, version);
            dy.setDynumber(dt.getCmper());
            dy.setShapeObject(false);
            // Converts the slot to the staff number used both for assignment and for the staff
            // percent.
            short staffListNum = fx.slotToInst(getSlot());
            // Top-staff-only texts are assigned with -1 and the category's staff list instead of a
            // single staff.
            if (isTopStaffOnlyExpression(dt)) {
                dy.setStaffAssign((short)-1);
                short expCategoryID = dt.getCategoryID();
                if (expCategoryID == categoryRehearsalMarks) {
                    dy.setStaffList(staffListRehearsalMarks);
                }
                else if (expCategoryID == categoryTempoAlterations) {
                    dy.setStaffList(staffListTempoAlterations);
                }
                else if (expCategoryID == categoryTempoMarks) {
                    dy.setStaffList(staffListTempoMarks);
                }
            }
            else {
                dy.setStaffAssign(staffListNum);
            }
            // Playback flags are set only when edus is at least 48. A sounding offset then plays
            // at the measure position, and anything else plays at the attachment point.
            if (edus >= 48) {
                if (playbackOffset != 0) {
                    dy.setPlaybackAtMeaspos(true);
                }
                else {
                    dy.setPlaybackAtAttach(true);
                }
            }
            int staffPercent = part.getInstStaffPercent(staffListNum);
            // Vertical offset from default-y, relative-y and placement, scaled by the staff
            // percent and the number of staff lines.
            short lineadd = Position.getFinaleY(
                hasDefaultY, defaultY, relativeY, placement, staffPercent, part.getStaffLines(staff));
            // Horizontal EDU offset from the text's EDU position plus the MusicXML offset,
            // converted using the part's divisions.
            int eduOff = Position.getFinaleHorzEduOff(edus, offset, part.getDivisions());
            dy.setHorzEduOff(eduOff);
            // relative-x is applied as an EVPU offset only when there is no default-x.
            if (hasRelativeX && !hasDefaultX) {
                short evpuOff = Position.getFinaleHorzEvpuOff(0.0, relativeX);
                dy.setHorzEvpuOff(evpuOff);
            }
            dy.setVertOff(lineadd);
            // After a successful create, the measure is flagged as having expressions.
            boolean ok = dy.create(finaleMeasure, (short)-1);
            if (ok) {
                MeasureSpec ms = new MeasureSpec(fx, version);
                ms.load(finaleMeasure);
                ms.setDynam(true);
                ms.save();
            }
            return ok;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createScoreExpression");
        }
    }


    /**
     * Create a single Finale text expression.
     *
     * @return true if successful or if optional and not found.
     */
    private boolean createFinaleText() {
        try {
            boolean ok;
            // A credit becomes page text at default plus relative position; credits do not reuse
            // expressions.
            if (isCredit) {
                if (output.isEmpty())
                    return false;
                PageText pt = new PageText(fx, version);
                boolean ptOK = pt.addCredit(output, encoding, defaultX + relativeX, defaultY + relativeY,
                    justify, halign, valign, enclosure, page);
                // From 26.1 on, the created page text's location is recorded under its content key
                // so that adjustCreditForPart can find it.
                if (ptOK && version.GE(Version.FIN_26_1)) {
                    // add the position data to the map
                    CreditScoreIdentifier mapID = new CreditScoreIdentifier(page, output, encoding,
                        justify, halign, valign, enclosure);
                    CreditScorePosition mapData = new CreditScorePosition(pt.getCmper(), pt.getInci(), pt.getXdisp(), pt.getYdisp());
                    // Only the first credit with a given key is recorded, so two identical credits
                    // on one page share one entry.
                    if (!creditScoreMap.containsKey(mapID))
                        creditScoreMap.put(mapID, mapData);
                }
                return ptOK;
            }
            // An empty first block still creates an expression when the direction has a parsed
            // sound, giving a sound-only expression. Other empty blocks are skipped.
            if (output.isEmpty() && (outputIndex > 1 || !useSound)) {
                return false;
            }
            TextExpression dt = new TextExpression(fx, version);
            String name = toString();
            // Expressions are shared through the importer's map keyed by toString(), so identical
            // text, format, sound and category reuse an existing number. Only a positive result
            // counts as a match.
            short cmper = (short)importer.getTextExpressions().get(name);
            ok = false;
            if (cmper > 0) {
                ok = dt.load(cmper);
            }
            else {
                dt.setText(output);
                // Sound is attached only to the first block of the input, so a direction split
                // into two blocks plays its sound once.
                if (outputIndex == 1) {
                    ok = dt.addDirection(encoding, sound, enclosure, justify, halign, directive, leftBarlineAlign, categoryID,
                            importer);
                }
                else {
                    ok = dt.addDirection(encoding, null, enclosure, justify, halign, directive, leftBarlineAlign, categoryID,
                            importer);
                }
                if (ok) {
                    importer.getTextExpressions().put(name, dt.getCmper());
                }
            }
            if (ok) {
                // Both new and reused expressions are placed in the measure.
                ok = createScoreExpression(dt);
            }
            return ok;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createFinaleText");
        }
    }


    /**
     * Create all Finale text for a single measure or page of text.
     */
    private void createAllFinaleText() {
        try {
            // Resets the pass counters and the cursor so the instance can be run again. The result
            // of parsing the sound decides how an empty first block is handled.
            useSound = (sound != null && sound.parse());
            inputIndex = 0;
            outputIndex = 0;
            thisNodeIndex = 0;
            // Stops at the first nextText call that yields nothing; a failure in createFinaleText
            // does not stop the loop.
            while (!isDone()) {
                boolean ok = nextText();
                if (!ok)
                    return;
                createFinaleText();
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createAllFinaleText");
        }
    }


    /**
     * Create all Finale text for a single page of credits.
     */
    void createAllText() {
        try {
            // Credit path: no measure, part or entry, so getSlot returns 0.
            entry = null;
            finaleMeasure = 0;
            edus = 0;
            part = null;
            createAllFinaleText();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createAllText page");
        }
    }


    /**
     * Create all Finale text for a single measure.
     *
     * @param finaleMeasure Finale measure number
     * @param edus EDUs from the measure start of this text.
     * @param part working part
     */
    void createAllText(short finaleMeasure, int edus, PartFromXml part) {
        try {
            entry = null;
            // Measure path: edus counts from the start of the measure.
            this.finaleMeasure = finaleMeasure;
            this.edus = edus;
            this.part = part;
            createAllFinaleText();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createAllText measure");
        }
    }


    /**
     * Create Finale text for an entry.
     *
     * @param entry Finale entry
     * @param part  working part
     */
    void createAllText(Entry entry, PartFromXml part) {
        try {
            this.entry = entry;
            // Entry path: the measure comes from the part and edus from the entry's getElldur.
            this.finaleMeasure = part.getFinaleMeasure();
            this.edus = entry.getElldur();
            this.part = part;
            createAllFinaleText();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText createAllText entry");
        }
    }

    /**
     * Adjust position of credit text for a part.
     */
    void adjustCreditForPart() {
        try {
            // Reads the credits again exactly as createAllText did, so each block yields the same
            // key. It finds entries only after credits were created at 26.1 or later, since
            // otherwise the map is empty.
            entry = null;
            finaleMeasure = 0;
            edus = 0;
            part = null;
            useSound = (sound != null && sound.parse());
            inputIndex = 0;
            outputIndex = 0;
            thisNodeIndex = 0;
            while (!isDone()) {
                boolean ok = nextText();
                if (!ok)
                    return;
                if (isCredit) {
                    CreditScoreIdentifier mapID = new CreditScoreIdentifier(page, output, encoding,
                        justify, halign, valign, enclosure);
                    CreditScorePosition mapData = creditScoreMap.get(mapID);
                    if (mapData != null) {
                        PageText dataPt = new PageText(fx, version);
                        dataPt.fillPositionData(page, defaultX + relativeX, defaultY + relativeY, halign, valign);
                        // Recomputes the displacements for the current layout. If they differ from
                        // the stored ones, it reloads the page text by the stored page and inci
                        // and saves the new displacements; the map entry keeps the old values.
                        if (mapData.getXdisp() != dataPt.getXdisp() || mapData.getYdisp() != dataPt.getYdisp()) {
                            PageText pt = new PageText(fx, version);
                            boolean ptOK = pt.load(mapData.getPage(), mapData.getInci());
                            if (ptOK) {
                                pt.setXdisp(dataPt.getXdisp());
                                pt.setYdisp(dataPt.getYdisp());
                                pt.save();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText adjustCreditForPart");
        }
    }


    /**
     * Convert to string for unique text identifier.
     *
     * @return string identifier.
     */
    @Override
    public String toString() {
        // Key for the importer's expression map. It lists output, sound, encoding, enclosure,
        // justify, halign, directive and category, but not valign or positions, so texts that
        // differ only in those share one expression.
        try {
            StringBuffer buf = new StringBuffer("");
            buf.append("Output = \"");
            buf.append(output);
            buf.append("\"");
            buf.append("\", sound = \"");
            if (sound != null)
                buf.append(sound.toString());
            buf.append("\", encoding = \"");
            buf.append(encoding);
            buf.append("\", enclosure = \"");
            buf.append(enclosure);
            buf.append("\", justify = \"");
            buf.append(justify);
            buf.append("\", halign = \"");
            buf.append(halign);
            buf.append("\", directive = \"");
            buf.append(directive);
            buf.append("\", category = \"");
            buf.append(categoryID);
            buf.append("\"");
            return buf.toString();
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "InputText toString");
        }
    }


    /**
     * Convert to string for unique text expression identifier.
     *
     * @param fx Finale PDK interface.
     * @param version Finale PDK plug-in version.
     * @param dt Finale text expression.
     * @return string identifier.
     */
    static String toString(Pdk fx, Version version, TextExpression dt) {
        // Builds a key in the same field order from an existing expression: its raw text and
        // encoding, its sound, enclosure shape, alignment, directive flag and category.
        try {
            StringBuilder buf = new StringBuilder("");
            String thisEncoding = "";
            buf.append("Output = \"");
            String output = "";
            // Text and encoding stay empty if the text block or the raw text cannot be loaded.
            TextBlock tx = new TextBlock(fx, dt.getVersion());
            boolean ok = tx.load(dt.getTextIDKey());
            if (ok) {
                RawText rawText = new RawText(fx, dt.getVersion(), tx.getTextTag());
                ok = rawText.load(tx.getTextID());
                if (ok) {
                    output = rawText.getText();
                    thisEncoding = rawText.getEncoding();
                }
            }
            buf.append(output);
            buf.append("\"");
            buf.append(", sound = \"");
            buf.append(InputSound.toString(fx, dt));
            buf.append("\", encoding = \"");
            buf.append(thisEncoding);
            String enclosure = "none";
            // Without a separate enclosure the value stays "none". Equal-aspect rectangles and
            // ellipses become square and circle, side counts from 3 to 10 name polygons, and
            // anything else gives "unknown".
            if (dt.isNewEnclosure()) {
                TextExpEnclosure de = new TextExpEnclosure(fx, version);
                boolean deOk = de.load(dt.getCmper());
                if (deOk) {
                    Enclosure enc = de.getEnclosure();
                    switch (enc.getSides()) {
                        case Enclosure.Flags.RECTANGLE:
                            enclosure = (enc.isEqualAspect()) ? "square" : "rectangle";
                            break;
                        case Enclosure.Flags.ELLIPSE:
                            enclosure = (enc.isEqualAspect()) ? "circle" : "oval";
                            break;
                        case 3:
                            enclosure = "triangle";
                            break;
                        case 4:
                            enclosure = "diamond";
                            break;
                        case 5:
                            enclosure = "pentagon";
                            break;
                        case 6:
                            enclosure = "hexagon";
                            break;
                        case 7:
                            enclosure = "heptagon";
                            break;
                        case 8:
                            enclosure = "octagon";
                            break;
                        case 9:
                            enclosure = "nonagon";
                            break;
                        case 10:
                            enclosure = "decagon";
                            break;
                        default:
                            enclosure = "unknown";
                            break;

                    }
                }
            }
            buf.append("\", enclosure = \"");
            buf.append(enclosure);
            String justify = "unknown";
            String halign = "unknown";
            // Alignment values 0, 1 and 2 map to left, center and right for both justify and
            // halign; any other value gives "unknown".
            if (dt.getMeasExprAlign() == 0) {
                justify = "left";
                halign = "left";
            }
            else if (dt.getMeasExprAlign() == 1) {
                justify = "center";
                halign = "center";
            }
            else if (dt.getMeasExprAlign() == 2) {
                justify = "right";
                halign = "right";
            }
            buf.append("\", justify = \"");
            buf.append(justify);
            buf.append("\", halign = \"");
            buf.append(halign);
            String directive = (dt.isDirective()) ? "yes" : "no";
            buf.append("\", directive = \"");
            buf.append(directive);
            buf.append("\", category = ");
            buf.append(dt.getCategoryID());
            buf.append("\"");
            return buf.toString();
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText toString TextExpression");
        }
    }


    /**
     * Clear static values for a file.
     */
    static void clear() {
        // Returns every cached category to unresolved and every staff list to 0, and empties the
        // credit position map.
        categoryDynamics = -1;
        categoryTempoMarks = -1;
        staffListTempoMarks = 0;
        categoryTempoAlterations = -1;
        staffListTempoAlterations = 0;
        categoryExpressiveText = -1;
        categoryTechniqueText = -1;
        categoryRehearsalMarks = -1;
        staffListRehearsalMarks = 0;
        creditScoreMap.clear();
    }


    /**
     * Create input text.
     *
     * @param input XML element or null if it is to be created.
     * @param importer Finale importer interface.
     */
    InputText(Element input, FinaleFromXml importer, Pdk fx, Version version) {
        // For credit or direction elements: reads all descendants, takes staff from the staff
        // child and, for credits, page from the page attribute with a default of 1.
        try {
            this.input = input;
            this.importer = importer;
            this.fx = fx;
            this.version = version;
            singleElement = false;
            // From 2012 on, the encoding is fixed to the Unicode encoding for every block.
            if (version.GE(Version.FIN_2012)) {
                encoding = fx.getUnicodeEncoding();
            }
            if (importer != null) {
                layout = importer.getLayout();
            }
            else {
                layout = null;
            }
            fn = new FontInfo(fx, version);
            // The running font starts as the layout word font; without a layout or word font the
            // font fields stay 0.
            if (layout != null && layout.getWordFont() != null) {
                fontNumber = layout.getWordFont().getFont();
                fontSize = layout.getWordFont().getSize();
                fontEfx = layout.getWordFont().getEfx();
                defaultFontName = layout.getWordFont().getFontName();
            }
            if (input != null) {
                isCredit = input.getTagName().equals("credit");
                useCarets = true;
                if (isCredit) {
                    page = DomTools.getShortAttribute(input, "page", (short)1);
                }
                nodeList = input.getElementsByTagName("*");
                nodeListLength = nodeList.getLength();
                // The sound child, or null when there is none, is wrapped for parsing later.
                sound = new InputSound(DomTools.getFirstChild(input, "sound"), fx, version);
                Element xmlStaff = DomTools.getFirstChild(input, "staff");
                if (xmlStaff != null) {
                    // MusicXML staves count from 1, so staff 1 becomes index 0.
                    staff = DomTools.getIntText(xmlStaff) - 1;
                }
                else {
                    staff = 0;
                }
            }
            else {
                // A null input gives an empty instance with no carets, for which isDone is true at
                // once.
                nodeList = null;
                nodeListLength = 0;
                sound = new InputSound(null, fx, version);
                useCarets = false;
                isCredit = false;
                staff = 0;
            }
            try {
                // The shared charsetChooser is created only once. Any Throwable from it, errors
                // included, is wrapped.
                if (charsetChooser == null)
                    charsetChooser = new CharsetChooser(fx, version);
            }
            catch (Throwable t) {
                throw new DoletRuntimeException(t, "InputText CharsetChooser constructor");
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText constructor");
        }
    }


    /**
     * Create input text from an single element.
     * Note that the input node list only contains the input element.
     *
     * @param input XML element or null if it is to be created.
     * @param placement MusicXML placement attribute
     * @param offset MusicXML total offset time
     * @param importer Finale importer interface.
     * @param staff MusicXML staff number
     */
    InputText(Element input, String placement, int offset, int staff, FinaleFromXml importer, Pdk fx, Version version) {
        try {
            this.input = input;
            this.importer = importer;
            this.fx = fx;
            this.version = version;
            // Single element: nextText reads input directly, and placement, offset and staff come
            // from the caller instead of a direction.
            singleElement = true;
            if (version.GE(Version.FIN_2012)) {
                encoding = fx.getUnicodeEncoding();
            }
            this.placement = placement;
            this.offset = offset;
            this.staff = staff;
            if (importer != null) {
                layout = importer.getLayout();
            }
            else {
                layout = null;
            }
            fn = new FontInfo(fx, version);
            if (layout != null && layout.getWordFont() != null) {
                fontNumber = layout.getWordFont().getFont();
                fontSize = layout.getWordFont().getSize();
                fontEfx = layout.getWordFont().getEfx();
                defaultFontName = layout.getWordFont().getFontName();
            }
            if (input != null) {
                isCredit = input.getTagName().equals("credit");
                useCarets = true;
                // page is set only when the attribute exists; otherwise it stays 0.
                if (isCredit && input.hasAttribute("page")) {
                    page = DomTools.getShortAttribute(input, "page", (short)1);
                }
                // A sound element gives no text nodes, only sound. Any other element gives one
                // node and no sound.
                if (input.getTagName().equals("sound")) {
                    nodeList = null;
                    nodeListLength = 0;
                    sound = new InputSound(input, fx, version);
                }
                else {
                    nodeList = null;
                    nodeListLength = 1;
                    sound = null;
                }
            }
            else {
                nodeList = null;
                nodeListLength = 0;
                sound = new InputSound(null, fx, version);
                useCarets = false;
                isCredit = false;
            }
            try {
                if (charsetChooser == null)
                    charsetChooser = new CharsetChooser(fx, version);
            }
            catch (Throwable t) {
                throw new DoletRuntimeException(t, "InputText CharsetChooser constructor");
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText constructor");
        }
    }


    /**
     * Create input text from a node list without a part.
     *
     * @param nodeList of XML elements
     * @param importer Finale importer interface.
     */
    InputText(NodeList nodeList, FinaleFromXml importer, Pdk fx, Version version) {
        try {
            // No input element: staff, page and enclosure keep their defaults, and the sound is
            // empty.
            this.input = null;
            this.importer = importer;
            this.fx = fx;
            this.version = version;
            singleElement = false;
            staff = 0;
            if (version.GE(Version.FIN_2012)) {
                encoding = fx.getUnicodeEncoding();
            }
            if (importer != null) {
                layout = importer.getLayout();
            }
            else {
                layout = null;
            }
            fn = new FontInfo(fx, version);
            if (layout != null && layout.getWordFont() != null) {
                fontNumber = layout.getWordFont().getFont();
                fontSize = layout.getWordFont().getSize();
                fontEfx = layout.getWordFont().getEfx();
                defaultFontName = layout.getWordFont().getFontName();
            }
            // The caller's list is used as it is, and nextText casts every item to Element.
            this.nodeList = nodeList;
            nodeListLength = nodeList.getLength();
            sound = new InputSound(null, fx, version);
            useCarets = true;
            isCredit = false;
            try {
                if (charsetChooser == null)
                    charsetChooser = new CharsetChooser(fx, version);
            }
            catch (Throwable t) {
                throw new DoletRuntimeException(t, "InputText CharsetChooser constructor");
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputText constructor");
        }
    }
}
