/*
 * Converts page, system, staff, scaling and default-font layout in both directions between a
 * notation document's stored preferences and MusicXML defaults, print layouts and staff details.
 * On export, createDefaults builds the defaults element and fills the page, margin, system and
 * staff-distance fields. createPageLayout, createSystemLayout and addStaffLayouts later compare
 * against those fields, so only layouts that differ from the defaults are written. On import,
 * loadFromScoreDefaults or loadFromPartDefaults first applies scaling to the shared Position
 * factors. The computeFrom* methods then turn each MusicXML section into EVPU fields plus change
 * flags, and the load* methods write only the flagged values into the preferences and into
 * existing page and system specs. Per-page and per-system imports go through InputPage and
 * StaffSet lists that grow on demand, and one NumberFormat is shared by every writer.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.fonttools.MusicFont;
import com.talvovia.util.IntIntHashMap;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class Layout {

    // layout characteristics

    private int pageHeight = 0;
    private int pageWidth = 0;
    private boolean useFacingPages = false;
    /**
     * The page margins come in two sets. The left* fields serve every page when facing pages are
     * off, and even pages otherwise; the right* fields serve odd pages when facing pages are on.
     * On export they hold preference values as read, so right and top keep their stored sign. On
     * import computeFromPageMargins fills them from MusicXML with positive right and top, and
     * every writer negates those two when storing.
     */
    private int leftLeft = 0;
    private int leftRight = 0;
    private int leftTop = 0;
    private int leftBottom = 0;
    private int rightLeft = 0;
    private int rightRight = 0;
    private int rightTop = 0;
    private int rightBottom = 0;
    /**
     * System margins and spacing, in EVPU. On export sysBottom is the stored bottom plus 96, and
     * on import it is written back as -(sysBottom + 96). sysTopDistance and sysDistance are the
     * first-on-page and between-systems totals that createDefaultSystemLayout writes and
     * createSystemLayout compares against.
     */
    private int sysLeft = 0;
    private int sysRight = 0;
    private int sysTop = 0;
    private int sysBottom = 0;
    private int sysDistance = 0;
    private int sysTopDistance = 0;
    /**
     * Staff height in EVPU. It enters the combined factor systemScaling/100 × pageScaling/100 ×
     * evpuStaffHeight/96, so 96 contributes a factor of one.
     */
    private int evpuStaffHeight = 0;
    /**
     * Most common distance in EVPU from the bottom of one staff to the top of the next. New
     * StaffSets start from it, and addStaffLayouts writes a staff-layout only for staves whose
     * distance differs from it.
     */
    private int defaultDistance = 0;
    /**
     * Percent values where 100 means unscaled. The get*PageAndSystemScaling methods reset and
     * reread them; computeFromScaling sets them from the MusicXML scaling element when formatting
     * is not restricted.
     */
    private int systemScaling = 100;
    private int pageScaling = 100;
    /**
     * Note sizes cached on first use. Zero means not yet resolved, so the getters below fill these
     * once and return the cached value afterwards.
     */
    private short noteSizeCue = 0;
    private short noteSizeGrace = 0;
    /**
     * Top-of-staff to top-of-staff spacing, stored as a negative value. computeFromStaffLayout
     * computes it and loadStaffSettings writes it.
     */
    private int topToTopStaffDistance = 0;
    /**
     * Default font preferences for music, word text and the three lyric kinds. createDefaults
     * loads them from fixed font slots for export, and loadFontSettings(Element, double) overrides
     * and saves them on import.
     */
    private final DefaultFontPrefs musicFont;
    private final DefaultFontPrefs wordFont;
    private final DefaultFontPrefs verseFont;
    private final DefaultFontPrefs chorusFont;
    private final DefaultFontPrefs sectionFont;
    /**
     * Delegate for note sizes, percussion clef, multiple-rest flags and the appearance element. It
     * receives its own copy of the save version through setSaveVersion.
     */
    private final Appearance appearance;
    /**
     * Set by loadFontSettings(Element, double) to record which parts of the default music and word
     * fonts the MusicXML defaults changed. Callers read them through the is*Changed getters.
     */
    private boolean musicFontNumChanged = false;
    private boolean wordFontNumChanged = false;
    private boolean wordFontSizeChanged = false;
    private boolean wordFontEfxChanged = false;
    /**
     * True only after swapOddEvenFacingPages has saved swapped margins. While it is set,
     * currentInputPage inverts its odd/even margin choice.
     */
    private boolean oddEvenPagesSwapped = false;
    private boolean allBreaksPresent = false;
    // staff height in millimeters at 100% scaling
    private static final double millimetersPerStaffAt100Percent = 8.466666666666665;
    /**
     * Target MusicXML save version. A value of 10 makes addStaffLayouts, createDefaults,
     * createPageLayout and createSystemLayout produce nothing, and values above 10 add the
     * appearance element to defaults.
     */
    private int saveVersion = 30;
    /**
     * One StaffSet per system, indexed by system number, grown on demand by currentStaffSet.
     */
    private final ArrayList<StaffSet> staffSets = new ArrayList<StaffSet>();
    /**
     * Pages in order: element i holds page number i + 1. currentInputPage grows the list on
     * demand.
     */
    private final ArrayList<InputPage> inputPages = new ArrayList<InputPage>();

    // connections

    private final Pdk fx;
    private final Version version;

    // for converting Finale integer to MusicXML decimal
    private final NumberFormat formatter;

    // for choosing encodings of text font names
    private static CharsetChooser charsetChooser = null;

    // for loading from parts and then saving to score
    private boolean pageLayoutChanged = false;
    /**
     * Each flag records that an import found the matching MusicXML values, so the load* writers
     * and the reset loops touch only those preferences. A null or incomplete section clears its
     * group's flags and leaves the fields as they were.
     */
    private boolean pageLeftMarginsChanged = false;
    private boolean pageRightMarginsChanged = false;
    private boolean useFacingPagesChanged = false;
    private boolean scalingChanged = false;
    private boolean sysLayoutChanged = false;
    private boolean sysMarginsChanged = false;
    private boolean sysDistanceChanged = false;
    private boolean sysTopDistanceChanged = false;
    private boolean staffDistanceChanged = false;

    // right margin position of the current page, used for system layouts
    private int pageRightMarginX = 0;

    // standard page sizes
    private static final IntIntHashMap standardPageSizes = new IntIntHashMap(0);

    static {
        // Maps page dimensions in EVPU that lie within a few units of a canonical value onto that
        // value, so small rounding differences from the tenths conversion collapse onto one size.
        // For example, a parsed height of 1583 becomes 1584 and 2379 becomes 2381, while any value
        // not listed is kept as it is.
        standardPageSizes.put(1582, 1584);
        standardPageSizes.put(1583, 1584);
        standardPageSizes.put(1585, 1584);
        standardPageSizes.put(1586, 1584);
        standardPageSizes.put(1654, 1656);
        standardPageSizes.put(1655, 1656);
        standardPageSizes.put(1657, 1656);
        standardPageSizes.put(1658, 1656);
        standardPageSizes.put(1676, 1678);
        standardPageSizes.put(1677, 1678);
        standardPageSizes.put(1679, 1678);
        standardPageSizes.put(1680, 1678);
        standardPageSizes.put(1942, 1944);
        standardPageSizes.put(1943, 1944);
        standardPageSizes.put(1945, 1944);
        standardPageSizes.put(1946, 1944);
        standardPageSizes.put(1993, 1996);
        standardPageSizes.put(1994, 1996);
        standardPageSizes.put(1995, 1996);
        standardPageSizes.put(1997, 1996);
        standardPageSizes.put(1998, 1996);
        standardPageSizes.put(2158, 2160);
        standardPageSizes.put(2159, 2160);
        standardPageSizes.put(2161, 2160);
        standardPageSizes.put(2162, 2160);
        standardPageSizes.put(2374, 2376);
        standardPageSizes.put(2375, 2376);
        standardPageSizes.put(2377, 2376);
        standardPageSizes.put(2378, 2381);
        standardPageSizes.put(2379, 2381);
        standardPageSizes.put(2380, 2381);
        standardPageSizes.put(2382, 2381);
        standardPageSizes.put(2383, 2381);
        standardPageSizes.put(2446, 2448);
        standardPageSizes.put(2447, 2448);
        standardPageSizes.put(2449, 2448);
        standardPageSizes.put(2450, 2448);
        standardPageSizes.put(2590, 2592);
        standardPageSizes.put(2591, 2592);
        standardPageSizes.put(2593, 2592);
        standardPageSizes.put(2594, 2592);
        standardPageSizes.put(2833, 2835);
        standardPageSizes.put(2834, 2835);
        standardPageSizes.put(2836, 2835);
        standardPageSizes.put(2837, 2835);
        standardPageSizes.put(2878, 2880);
        standardPageSizes.put(2879, 2880);
        standardPageSizes.put(2881, 2880);
        standardPageSizes.put(2882, 2880);
        standardPageSizes.put(2918, 2920);
        standardPageSizes.put(2919, 2920);
        standardPageSizes.put(2921, 2920);
        standardPageSizes.put(2922, 2920);
        standardPageSizes.put(3022, 3024);
        standardPageSizes.put(3023, 3024);
        standardPageSizes.put(3025, 3024);
        standardPageSizes.put(3026, 3024);
        standardPageSizes.put(3108, 3110);
        standardPageSizes.put(3109, 3110);
        standardPageSizes.put(3111, 3110);
        standardPageSizes.put(3112, 3110);
        standardPageSizes.put(3166, 3168);
        standardPageSizes.put(3167, 3168);
        standardPageSizes.put(3169, 3168);
        standardPageSizes.put(3170, 3168);
        standardPageSizes.put(3365, 3368);
        standardPageSizes.put(3366, 3368);
        standardPageSizes.put(3367, 3368);
        standardPageSizes.put(3369, 3368);
        standardPageSizes.put(3370, 3368);
        standardPageSizes.put(3371, 3368);
        standardPageSizes.put(3454, 3456);
        standardPageSizes.put(3455, 3456);
        standardPageSizes.put(3457, 3456);
        standardPageSizes.put(3458, 3456);
        standardPageSizes.put(3742, 3744);
        standardPageSizes.put(3743, 3744);
        standardPageSizes.put(3745, 3744);
        standardPageSizes.put(3746, 3744);
        standardPageSizes.put(4001, 4003);
        standardPageSizes.put(4002, 4003);
        standardPageSizes.put(4004, 4003);
        standardPageSizes.put(4005, 4003);
        standardPageSizes.put(4030, 4032);
        standardPageSizes.put(4031, 4032);
        standardPageSizes.put(4033, 4032);
        standardPageSizes.put(4034, 4032);
        standardPageSizes.put(4125, 4127);
        standardPageSizes.put(4126, 4127);
        standardPageSizes.put(4128, 4127);
        standardPageSizes.put(4129, 4127);
        standardPageSizes.put(4760, 4762);
        standardPageSizes.put(4761, 4762);
        standardPageSizes.put(4763, 4762);
        standardPageSizes.put(4764, 4762);
        standardPageSizes.put(4894, 4896);
        standardPageSizes.put(4895, 4896);
        standardPageSizes.put(4897, 4896);
        standardPageSizes.put(4898, 4896);
        standardPageSizes.lock();
    }

    // constructor

    Layout(final Pdk fx, final Version version) {
        // Builds the NumberFormat, the Appearance and the five font preference objects. Any
        // failure, including an Error, is rethrown as DoletRuntimeException.
        this.fx = fx;
        this.version = version;
        try {
            // The US locale keeps a period as the decimal separator, and turning off grouping
            // keeps 1234 from being written as 1,234 in the MusicXML text.
            formatter = NumberFormat.getNumberInstance(Locale.US);
            formatter.setGroupingUsed(false);
            appearance = new Appearance(fx, version);
            musicFont = new DefaultFontPrefs(fx, version);
            wordFont = new DefaultFontPrefs(fx, version);
            verseFont = new DefaultFontPrefs(fx, version);
            chorusFont = new DefaultFontPrefs(fx, version);
            sectionFont = new DefaultFontPrefs(fx, version);
            // charsetChooser is static, so the first Layout constructed creates it and every later
            // instance reuses that same object.
            if (charsetChooser == null) {
                charsetChooser = new CharsetChooser(fx, version);
            }
        } catch (final Throwable t) {
            throw new DoletRuntimeException(t, "Layout constructor");
        }
    }

    // layout characteristics getters

    int getPageHeight() {
        return pageHeight;
    }

    int getPageWidth() {
        return pageWidth;
    }

    boolean isUseFacingPages() {
        return useFacingPages;
    }

    int getLeftLeft() {
        return leftLeft;
    }

    int getLeftRight() {
        return leftRight;
    }

    int getLeftTop() {
        return leftTop;
    }

    int getLeftBottom() {
        return leftBottom;
    }

    int getRightLeft() {
        return rightLeft;
    }

    int getRightRight() {
        return rightRight;
    }

    int getRightTop() {
        return rightTop;
    }

    int getRightBottom() {
        return rightBottom;
    }

    int getSysLeft() {
        return sysLeft;
    }

    int getSysRight() {
        return sysRight;
    }

    int getSysDistance() {
        return sysDistance;
    }

    int getSysTopDistance() {
        return sysTopDistance;
    }

    int getEvpuStaffHeight() {
        return evpuStaffHeight;
    }

    int getDefaultDistance() {
        return defaultDistance;
    }

    int getSystemScaling() {
        return systemScaling;
    }

    int getPageScaling() {
        return pageScaling;
    }

    ArrayList<StaffSet> getStaffSets() {
        return staffSets;
    }

    ArrayList<InputPage> getInputPages() {
        return inputPages;
    }

    DefaultFontPrefs getMusicFont() {
        return musicFont;
    }

    DefaultFontPrefs getWordFont() {
        return wordFont;
    }

    DefaultFontPrefs getVerseFont() {
        return verseFont;
    }

    DefaultFontPrefs getChorusFont() {
        return chorusFont;
    }

    DefaultFontPrefs getSectionFont() {
        return sectionFont;
    }

    /**
     * With facing pages on, odd pages use the right* set; otherwise the single left* set serves
     * every page. The three getters below follow the same rule.
     */
    int getOddLeft() {
        return useFacingPages ? rightLeft : leftLeft;
    }

    int getOddRight() {
        return useFacingPages ? rightRight : leftRight;
    }

    int getOddTop() {
        return useFacingPages ? rightTop : leftTop;
    }

    int getOddBottom() {
        return useFacingPages ? rightBottom : leftBottom;
    }

    boolean isSaveToVersion10() {
        return saveVersion == 10;
    }

    boolean isSaveToVersion1() {
        return saveVersion < 20;
    }

    boolean isSaveToVersion20() {
        return saveVersion == 20;
    }

    int getSaveVersion() {
        return saveVersion;
    }

    // layout characteristics setters

    void setSaveVersion(final int saveVersion) {
        // Appearance keeps its own save version, so both are updated together to keep their output
        // consistent.
        this.saveVersion = saveVersion;
        appearance.setSaveVersion(saveVersion);
    }

    boolean isMusicFontNumChanged() {
        return musicFontNumChanged;
    }

    boolean isWordFontNumChanged() {
        return wordFontNumChanged;
    }

    boolean isWordFontSizeChanged() {
        return wordFontSizeChanged;
    }

    boolean isWordFontEfxChanged() {
        return wordFontEfxChanged;
    }

    // helpers (getters)

    int getNoteSizeCue() {
        // Resolves the cue size once, taking the first nonzero value from this chain: appearance
        // cue size, appearance grace size, the stored grace percentage, then 65. For example, a
        // cue size of 0 and a grace size of 70 yields 70. The result is cached in noteSizeCue, so
        // later calls skip every lookup until the field is zero again.
        try {
            if (noteSizeCue == 0) {
                short newCue = (short) appearance.getNoteSizeCue();
                if (newCue == 0) {
                    newCue = (short) appearance.getNoteSizeGrace();
                }
                if (newCue == 0) {
                    // Newer versions keep the grace percentage in GraceNotePrefs and older ones in
                    // Settings23. A failed load leaves the value at zero, so the fixed fallback
                    // below applies.
                    if (version.GE(Version.FIN_26_2)) {
                        final GraceNotePrefs graceNotePrefs = new GraceNotePrefs(fx, version);
                        final boolean ok = graceNotePrefs.load();
                        if (ok) {
                            newCue = graceNotePrefs.getGracePerc();
                        }
                    } else {
                        final Settings23 s23 = new Settings23(fx);
                        final boolean ok = s23.load();
                        if (ok) {
                            newCue = s23.getGraceNoteSize();
                        }
                    }
                }
                // Last-resort size used when every source reported zero.
                if (newCue == 0) {
                    newCue = 65;
                }
                noteSizeCue = newCue;
            }
            return noteSizeCue;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Appearance getNoteSizeCue");
        }
    }

    /**
     * Same chain as getNoteSizeCue without the cue step, cached separately in noteSizeGrace. The
     * two sizes can therefore differ when the appearance cue size is nonzero.
     */
    short getNoteSizeGrace() {
        try {
            if (noteSizeGrace == 0) {
                short newGrace = (short) appearance.getNoteSizeGrace();
                if (newGrace == 0) {
                    if (version.GE(Version.FIN_26_2)) {
                        final GraceNotePrefs graceNotePrefs = new GraceNotePrefs(fx, version);
                        final boolean ok = graceNotePrefs.load();
                        if (ok) {
                            newGrace = graceNotePrefs.getGracePerc();
                        }
                    } else {
                        final Settings23 s23 = new Settings23(fx);
                        final boolean ok = s23.load();
                        if (ok) {
                            newGrace = s23.getGraceNoteSize();
                        }
                    }
                }
                if (newGrace == 0) {
                    newGrace = 65;
                }
                noteSizeGrace = newGrace;
            }
            return noteSizeGrace;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Appearance getNoteSizeGrace");
        }
    }

    int getNoteSizeGraceCue() {
        return appearance.getNoteSizeGraceCue();
    }

    int getNoteSizeLarge() {
        return appearance.getNoteSizeLarge();
    }

    short getPercussionClef() {
        return appearance.getPercussionClef();
    }

    boolean isMultipleRestNumberPresent() {
        return appearance.isMultipleRestNumberPresent();
    }

    boolean isMultipleRestNumberValue() {
        return appearance.isMultipleRestNumberValue();
    }

    boolean isMultipleRestRangePresent() {
        return appearance.isMultipleRestRangePresent();
    }

    boolean isMultipleRestRangeValue() {
        return appearance.isMultipleRestRangeValue();
    }

    // helpers

    private void fillPageHeightWidth(final Element pageLayout, final double height, final double width) {
        // Converts EVPU to tenths by dividing by the EVPU factor and then the page scaling factor,
        // rounded to whole tenths. With factors 2.4 and 1.0, a height of 2376 becomes 990. Height
        // is appended before width, matching the MusicXML page-layout sequence.
        try {
            // createScaling leaves the shared formatter at four fraction digits, so every writer
            // resets it to whole numbers before formatting.
            formatter.setMaximumFractionDigits(0);
            final double pageHeightTenths = height / Position.getEvpuFactor() / Position.getPageScalingFactor();
            final double pageWidthTenths = width / Position.getEvpuFactor() / Position.getPageScalingFactor();
            final Document doc = pageLayout.getOwnerDocument();
            final Element pageHeightXml = DomTools.createTextElement(doc, "page-height", formatter.format(pageHeightTenths));
            final Element pageWidthXml = DomTools.createTextElement(doc, "page-width", formatter.format(pageWidthTenths));
            pageLayout.appendChild(pageHeightXml);
            pageLayout.appendChild(pageWidthXml);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout fillPageHeightWidth");
        }
    }

    /**
     * Writes the four page margins in tenths in left, right, top, bottom order. Right and top are
     * divided by the negated factor, so a stored right margin of -48 with factors 2.4 and 1.0
     * becomes 20. A zero is kept as 0.0 rather than divided, so it never formats as a negative
     * zero.
     */
    private void fillPageMargins(final Element margins, final double left,
                                              final double right, final double top, final double bottom) {
        try {
            formatter.setMaximumFractionDigits(0);
            final double leftLeftTenths = left / Position.getEvpuFactor() / Position.getPageScalingFactor();
            final double leftRightTenths = right == 0.0
                    ? 0.0
                    : right / -Position.getEvpuFactor() / Position.getPageScalingFactor();
            final double leftTopTenths = top == 0.0
                    ? 0.0 : top / -Position.getEvpuFactor() / Position.getPageScalingFactor();
            final double leftBottomTenths = bottom / Position.getEvpuFactor() / Position.getPageScalingFactor();
            final Document doc = margins.getOwnerDocument();
            final Element leftMargin = DomTools.createTextElement(doc, "left-margin", formatter.format(leftLeftTenths));
            final Element rightMargin = DomTools.createTextElement(doc, "right-margin", formatter.format(leftRightTenths));
            final Element topMargin = DomTools.createTextElement(doc, "top-margin", formatter.format(leftTopTenths));
            final Element bottomMargin = DomTools.createTextElement(doc, "bottom-margin", formatter.format(leftBottomTenths));
            margins.appendChild(leftMargin);
            margins.appendChild(rightMargin);
            margins.appendChild(topMargin);
            margins.appendChild(bottomMargin);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout fillPageMargins");
        }
    }

    /**
     * Negates the EVPU distance and converts it to tenths without page scaling; for example, -240
     * at factor 2.4 gives 100. newPage selects top-system-distance for the first system on a page
     * and system-distance otherwise.
     */
    private void fillSystemDistance(final Element systemLayout, final double distance, final boolean newPage) {
        try {
            formatter.setMaximumFractionDigits(0);
            final double distanceTenths = distance == 0.0 ? 0.0 : distance / -Position.getEvpuFactor();
            final Document doc = systemLayout.getOwnerDocument();
            if (newPage) {
                final Element topSystemDistance = DomTools.createTextElement(doc, "top-system-distance", formatter
                        .format(distanceTenths));
                systemLayout.appendChild(topSystemDistance);
            } else {
                final Element systemDistance = DomTools.createTextElement(doc, "system-distance", formatter
                        .format(distanceTenths));
                systemLayout.appendChild(systemDistance);
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout fillSystemDistance");
        }
    }

    /**
     * System margins use only the EVPU factor, not page scaling. The right margin is negated like
     * the page right margin, and a zero stays unsigned.
     */
    private void fillSystemMargins(final Element systemMargins, final double left, final double right) {
        try {
            formatter.setMaximumFractionDigits(0);
            final double sysLeftTenths = left / Position.getEvpuFactor();
            final double sysRightTenths = right == 0.0 ? 0.0 : right / -Position.getEvpuFactor();
            formatter.setMaximumFractionDigits(0);
            final Document doc = systemMargins.getOwnerDocument();
            final Element leftMargin = DomTools.createTextElement(doc, "left-margin", formatter.format(sysLeftTenths));
            final Element rightMargin = DomTools.createTextElement(doc, "right-margin", formatter.format(sysRightTenths));
            systemMargins.appendChild(leftMargin);
            systemMargins.appendChild(rightMargin);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout fillSystemMargins");
        }
    }

    // creators

    private Element createDefaultPageLayout(final Document doc, final boolean firstPageEven) {
        // Reads the score page size and margins from PageFormatPrefs on newer versions, or from
        // Settings14, 15, 16 and 02 on older ones. They are stored in the page fields for later
        // per-page comparison. Returns the page-layout element, or null when the size settings
        // fail to load.
        try {

            final Element pageLayout = doc.createElement("page-layout");

            if (version.GE(Version.FIN_26_2)) {
                final PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
                final boolean ok = pageFormatPrefs.load();
                if (!ok) {
                    return null;
                }
                // When PageSpec reports that all pages share one size, that size overrides the
                // size stored in the preferences.
                if (PageSpec.isAllSameSize()) {
                    pageHeight = PageSpec.getAllHeight();
                    pageWidth = PageSpec.getAllWidth();
                } else {
                    pageHeight = pageFormatPrefs.getScorePageHeight();
                    pageWidth = pageFormatPrefs.getScorePageWidth();
                }
                fillPageHeightWidth(pageLayout, pageHeight, pageWidth);
                final Element margins1 = doc.createElement("page-margins");
                Element margins2 = null;
                useFacingPages = pageFormatPrefs.isScoreDiffFacingPages();
                // With different facing pages, two page-margins elements are written and
                // firstPageEven decides which one is labelled odd. Otherwise a single element of
                // type both covers every page.
                if (useFacingPages) {
                    margins1.setAttribute("type", firstPageEven ? "odd" : "even");
                    margins2 = doc.createElement("page-margins");
                    margins2.setAttribute("type", firstPageEven ? "even" : "odd");
                } else {
                    margins1.setAttribute("type", "both");
                }
                leftLeft = pageFormatPrefs.getScoreLeftLeft();
                leftRight = pageFormatPrefs.getScoreLeftRight();
                leftTop = pageFormatPrefs.getScoreLeftTop();
                leftBottom = pageFormatPrefs.getScoreLeftBottom();
                fillPageMargins(margins1, leftLeft, leftRight, leftTop, leftBottom);
                pageLayout.appendChild(margins1);
                // The right* fields are refreshed only when facing pages are on; otherwise they
                // keep whatever values they held before.
                if (margins2 != null) {
                    rightLeft = pageFormatPrefs.getScoreRightLeft();
                    rightRight = pageFormatPrefs.getScoreRightRight();
                    rightTop = pageFormatPrefs.getScoreRightTop();
                    rightBottom = pageFormatPrefs.getScoreRightBottom();
                    fillPageMargins(margins2, rightLeft, rightRight, rightTop, rightBottom);
                    pageLayout.appendChild(margins2);
                }
            } else {

                final Settings14 s14 = new Settings14(fx);
                final Settings15 s15 = new Settings15(fx);
                boolean ok = s14.load();
                if (ok) {
                    ok = s15.load();
                }
                if (!ok) {
                    return null;
                }
                if (PageSpec.isAllSameSize()) {
                    pageHeight = PageSpec.getAllHeight();
                    pageWidth = PageSpec.getAllWidth();
                } else {
                    pageHeight = s14.getScorePageHeight();
                    pageWidth = s15.getScorePageWidth();
                }
                fillPageHeightWidth(pageLayout, pageHeight, pageWidth);

                final Settings16 s16 = new Settings16(fx);
                final Settings02 s02 = new Settings02(fx);
                ok = s16.load();
                if (ok) {
                    ok = s02.load();
                }
                // In the older path, a failure to load the margin settings still returns the
                // element, with its size but without page-margins, and the margin fields are left
                // untouched.
                if (ok) {
                    final Element margins1 = doc.createElement("page-margins");
                    Element margins2 = null;
                    useFacingPages = s02.isScoreUseFacingPages();
                    if (useFacingPages) {
                        margins1.setAttribute("type", firstPageEven ? "odd" : "even");
                        margins2 = doc.createElement("page-margins");
                        margins2.setAttribute("type", firstPageEven ? "even" : "odd");
                    } else {
                        margins1.setAttribute("type", "both");
                    }
                    leftLeft = s16.getScoreLeftLeft();
                    leftRight = s16.getScoreLeftRight();
                    leftTop = s16.getScoreLeftTop();
                    leftBottom = s16.getScoreLeftBottom();
                    fillPageMargins(margins1, leftLeft, leftRight, leftTop, leftBottom);
                    pageLayout.appendChild(margins1);
                    if (margins2 != null) {
                        rightLeft = s02.getScoreRightLeft();
                        rightRight = s02.getScoreRightRight();
                        rightTop = s02.getScoreRightTop();
                        rightBottom = s02.getScoreRightBottom();
                        fillPageMargins(margins2, rightLeft, rightRight, rightTop, rightBottom);
                        pageLayout.appendChild(margins2);
                    }
                }
            }

            return pageLayout;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout createDefaultPageLayout");
        }
    }

    /**
     * Fixes the staff height at 96 and asks InstrumentUsed for the most common distance among the
     * document-default staves; a result of zero or less means no staff-layout is written. The EVPU
     * distance is scaled by the system factor, so 156 at system factor 1.0 and EVPU factor 2.4
     * becomes 65 tenths.
     */
    private Element createDefaultStaffLayout(final Document doc) {
        try {

            evpuStaffHeight = 96; // no scaling in defaults element
            defaultDistance = InstrumentUsed.mostCommonDistance(fx, (short) 0, evpuStaffHeight);
            if (defaultDistance <= 0) {
                return null;
            }

            final double distanceTenths = defaultDistance * Position.getSystemScalingFactor() / Position.getEvpuFactor();
            formatter.setMaximumFractionDigits(0);
            final Element staffLayout = doc.createElement("staff-layout");
            final Element staffDistance = DomTools
                    .createTextElement(doc, "staff-distance", formatter.format(distanceTenths));
            staffLayout.appendChild(staffDistance);
            return staffLayout;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout createDefaultStaffLayout");
        }
    }

    /**
     * Builds the defaults system-layout from the score system margins and spacing. sysBottom adds
     * 96 to the stored bottom, and sysTopDistance is top plus distance-between plus the first
     * staff separation. sysDistance is sysTopDistance plus sysBottom. Example: top -48, between
     * -96, separation 0 and bottom -144 give sysTopDistance -144 and sysDistance -192, written as
     * 60 and 80 tenths at 2.4.
     */
    private Element createDefaultSystemLayout(final Document doc) {
        try {

            if (version.GE(Version.FIN_26_2)) {
                final PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
                final boolean ok = pageFormatPrefs.load();
                if (!ok) {
                    return null;
                }
                sysLeft = pageFormatPrefs.getScoreSysLeft();
                sysRight = pageFormatPrefs.getScoreSysRight();
                sysTop = pageFormatPrefs.getScoreSysTop();
                sysBottom = pageFormatPrefs.getScoreSysBottom() + 96; // no scaling
                // in MusicXML
                // defaults
                sysTopDistance = sysTop + pageFormatPrefs.getScoreSysDistBetween()
                        + InstrumentUsed.getFirstSepar(fx, (short) 0);
                sysDistance = sysTopDistance + sysBottom;
            } else {

                final Settings01 s01 = new Settings01(fx);
                final Settings17 s17 = new Settings17(fx);
                boolean ok = s01.load();
                if (ok) {
                    ok = s17.load();
                }
                if (!ok) {
                    return null;
                }
                sysLeft = s17.getScoreSysLeft();
                sysRight = s17.getScoreSysRight();
                sysTop = s17.getScoreSysTop();
                sysBottom = s17.getScoreSysBottom() + 96; // no scaling in
                // MusicXML defaults
                sysTopDistance = sysTop + s01.getScoreSysDistBetween() + InstrumentUsed.getFirstSepar(fx, (short) 0);
                sysDistance = sysTopDistance + sysBottom;
            }

            // Children are appended as system-margins, then system-distance, then
            // top-system-distance, which is the sequence the MusicXML system-layout element
            // expects.
            final Element systemLayout = doc.createElement("system-layout");
            final Element systemMargins = doc.createElement("system-margins");
            fillSystemMargins(systemMargins, sysLeft, sysRight);
            systemLayout.appendChild(systemMargins);
            fillSystemDistance(systemLayout, sysDistance, false);
            fillSystemDistance(systemLayout, sysTopDistance, true);
            return systemLayout;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout createDefaultSystemLayout");
        }
    }

    // create absolute scaling value in millimeters - do not output page and system separately
    private Element createScaling(final Document doc) {
        // Writes one absolute millimeter value for 40 tenths, built from the EVPU and page scaling
        // factors with up to four decimals; system scaling is left out. With factors 2.4 and 1.0
        // the product is about 8.46667, written as 8.4667, which equals the 100 percent staff
        // height used on import.
        try {
            // millimeters per EVPU, 40 tenths per staff
            final double millimeterValue = Position.getEvpuFactor() * Position.getPageScalingFactor() * 0.08819444444444444
                    * 40.0;
            formatter.setMaximumFractionDigits(4);
            final String millimeterText = formatter.format(millimeterValue);
            final Element scaling = doc.createElement("scaling");
            final Element millimeters = DomTools.createTextElement(doc, "millimeters", millimeterText);
            scaling.appendChild(millimeters);
            final Element tenths = DomTools.createTextElement(doc, "tenths", "40");
            scaling.appendChild(tenths);
            return scaling;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout createScaling");
        }
    }

    /**
     * Resets the three scaling fields to 100, 100 and 96, rereads them from the score preferences
     * and returns their combined factor. A failed first load returns 1.0 with the defaults left in
     * place. With checkExisting, a positive all-pages percent from PageSpec takes precedence over
     * the preference. Example: system 80, page 100 and staff height 120 give 0.8 × 1.0 × 1.25 =
     * 1.0.
     */
    double getScorePageAndSystemScaling(final boolean checkExisting) {
        try {
            systemScaling = 100;
            pageScaling = 100;
            evpuStaffHeight = 96;

            if (version.GE(Version.FIN_26_2)) {
                final PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
                final boolean ok = pageFormatPrefs.load();
                if (!ok) {
                    return 1.0;
                }
                if (checkExisting) {
                    pageScaling = PageSpec.getAllPercent();
                    if (pageScaling <= 0) {
                        pageScaling = pageFormatPrefs.getScorePageScaling();
                    }
                } else {
                    pageScaling = pageFormatPrefs.getScorePageScaling();
                }
                systemScaling = pageFormatPrefs.getScoreSysPercent();
                evpuStaffHeight = pageFormatPrefs.getScoreEvpuStaffHeight();
            } else {
                final Settings39 s39 = new Settings39(fx);
                final boolean ok = s39.load();
                if (!ok) {
                    return 1.0;
                }
                if (checkExisting) {
                    pageScaling = PageSpec.getAllPercent();
                    if (pageScaling <= 0) {
                        pageScaling = s39.getScorePageScaling();
                    }
                } else {
                    pageScaling = s39.getScorePageScaling();
                }

                // On older versions, system scaling and staff height live in separate settings.
                // Each failed load keeps the default set above, and staff height is read only when
                // Settings76 loaded.
                final Settings76 s76 = new Settings76(fx);
                final boolean ok76 = s76.load();
                if (ok76) {
                    systemScaling = s76.getScoreSystemScaling();
                    final Settings93 s93 = new Settings93(fx);
                    final boolean ok93 = s93.load();
                    if (ok93) {
                        evpuStaffHeight = s93.getScoreEvpuStaffHeight();
                    }
                }
            }
            return (systemScaling / 100.0) * (pageScaling / 100.0) * evpuStaffHeight / 96.0;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout getScorePageAndSystemScaling");
        }
    }

    /**
     * Same as getScorePageAndSystemScaling but reads the parts preferences. Calling it therefore
     * leaves the parts values, not the score values, in the shared scaling fields.
     */
    private double getPartsPageAndSystemScaling(final boolean checkExisting) {
        try {
            systemScaling = 100;
            pageScaling = 100;
            evpuStaffHeight = 96;

            if (version.GE(Version.FIN_26_2)) {
                final PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
                final boolean ok = pageFormatPrefs.load();
                if (!ok) {
                    return 1.0;
                }
                if (checkExisting) {
                    pageScaling = PageSpec.getAllPercent();
                    if (pageScaling <= 0) {
                        pageScaling = pageFormatPrefs.getPartsPageScaling();
                    }
                } else {
                    pageScaling = pageFormatPrefs.getPartsPageScaling();
                }
                systemScaling = pageFormatPrefs.getPartsSysPercent();
                evpuStaffHeight = pageFormatPrefs.getPartsEvpuStaffHeight();
            } else {
                final Settings77 s77 = new Settings77(fx, version);
                final boolean ok = s77.load();
                if (!ok) {
                    return 1.0;
                }
                if (checkExisting) {
                    pageScaling = PageSpec.getAllPercent();
                    if (pageScaling <= 0) {
                        pageScaling = s77.getPartsPageScaling();
                    }
                } else {
                    pageScaling = s77.getPartsPageScaling();
                }

                final Settings76 s76 = new Settings76(fx);
                final boolean ok76 = s76.load();
                if (ok76) {
                    systemScaling = s76.getPartsSystemScaling();
                    final Settings93 s93 = new Settings93(fx);
                    final boolean ok93 = s93.load();
                    if (ok93) {
                        evpuStaffHeight = s93.getPartsEvpuStaffHeight();
                    }
                }
            }
            return (systemScaling / 100.0) * (pageScaling / 100.0) * evpuStaffHeight / 96.0;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout getPartsPageAndSystemScaling");
        }
    }

    // for loading from parts and then saving to score

    private void computeFromPageLayout(final Element pageLayout) {
        // Turns a defaults page-layout into EVPU fields and change flags. A missing element, or a
        // missing height or width, clears all four page flags and returns before any margin is
        // read. Otherwise the size is converted, snapped through standardPageSizes and marked
        // changed; for example, 990 tenths at factors 2.4 and 1.0 gives 2376.
        try {

            if (pageLayout == null) {
                pageLayoutChanged = false;
                pageLeftMarginsChanged = false;
                pageRightMarginsChanged = false;
                useFacingPagesChanged = false;
                return;
            }

            final Element pageHeightXml = DomTools.getFirstOfAll(pageLayout, "page-height");
            final Element pageWidthXml = DomTools.getFirstOfAll(pageLayout, "page-width");
            if ((pageHeightXml == null) || (pageWidthXml == null)) {
                pageLayoutChanged = false;
                pageLeftMarginsChanged = false;
                pageRightMarginsChanged = false;
                useFacingPagesChanged = false;
                return;
            }

            // The second page-margins element is taken as the next element sibling of the first,
            // so it is read only when the two are adjacent.
            final Element pageMarginsXml1 = DomTools.getFirstOfAll(pageLayout, "page-margins");
            Element pageMarginsXml2 = null;
            if (pageMarginsXml1 != null) {
                pageMarginsXml2 = DomTools.nextElementSibling(pageMarginsXml1);
            }

            final int newHeight = (int) Math.round(DomTools.getDoubleText(pageHeightXml) * Position.getEvpuFactor() * Position.getPageScalingFactor());
            final int newWidth = (int) Math.round(DomTools.getDoubleText(pageWidthXml) * Position.getEvpuFactor() * Position.getPageScalingFactor());
            // Sizes listed in the table are replaced by their canonical value; any other value is
            // stored unchanged.
            if (standardPageSizes.containsKey(newHeight)) {
                pageHeight = standardPageSizes.get(newHeight);
            } else {
                pageHeight = newHeight;
            }
            if (standardPageSizes.containsKey(newWidth)) {
                pageWidth = standardPageSizes.get(newWidth);
            } else {
                pageWidth = newWidth;
            }
            pageLayoutChanged = true;

            if (pageMarginsXml1 != null) {
                computeFromPageMargins(pageMarginsXml1);
                if (pageMarginsXml2 != null) {
                    computeFromPageMargins(pageMarginsXml2);
                }
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout computeFromPageLayout");
        }
    }

    /**
     * Reads one page-margins element into EVPU values, for example a right-margin of 20 tenths at
     * factors 2.4 and 1.0 gives 48. A missing type counts as both. Type odd fills the right* set
     * and turns facing pages on. Type even fills only the left* set and leaves the facing flag
     * untouched. Type both fills the left* set and turns facing pages off.
     */
    private void computeFromPageMargins(final Element pageMargins) {
        try {
            String marginsType = pageMargins.getAttribute("type"); // xsd default
            // is both
            if (marginsType.length() == 0) {
                marginsType = "both";
            }

            final Element leftXml = DomTools.getFirstOfAll(pageMargins, "left-margin");
            final Element rightXml = DomTools.getFirstOfAll(pageMargins, "right-margin");
            final Element topXml = DomTools.getFirstOfAll(pageMargins, "top-margin");
            final Element bottomXml = DomTools.getFirstOfAll(pageMargins, "bottom-margin");
            final int leftVal = (int) Math.round(DomTools.getDoubleText(leftXml) * Position.getEvpuFactor() * Position.getPageScalingFactor());
            final int rightVal = (int) Math.round(DomTools.getDoubleText(rightXml) * Position.getEvpuFactor() * Position.getPageScalingFactor());
            final int topVal = (int) Math.round(DomTools.getDoubleText(topXml) * Position.getEvpuFactor() * Position.getPageScalingFactor());
            final int bottomVal = (int) Math.round(DomTools.getDoubleText(bottomXml) * Position.getEvpuFactor() * Position.getPageScalingFactor());

            if (marginsType.equals("odd")) {
                useFacingPages = true;
                rightLeft = leftVal;
                rightRight = rightVal;
                rightTop = topVal;
                rightBottom = bottomVal;
                pageRightMarginsChanged = true;
                useFacingPagesChanged = true;
            } else { // even or both
                leftLeft = leftVal;
                leftRight = rightVal;
                leftTop = topVal;
                leftBottom = bottomVal;
                pageLeftMarginsChanged = true;
                if (marginsType.equals("both")) {
                    useFacingPages = false;
                    useFacingPagesChanged = true;
                }
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout computeFromPageMargins");
        }
    }

    /**
     * Example: a staff-distance of 65 tenths at factor 2.4 gives defaultDistance 156 and
     * topToTopStaffDistance -252. A null element clears staffDistanceChanged, while an element
     * without staff-distance leaves the flag as it was.
     */
    private void computeFromStaffLayout(final Element staffLayout) {
        try {
            if (staffLayout == null) {
                staffDistanceChanged = false;
                return;
            }

            final Element staffDistance = DomTools.getFirstOfAll(staffLayout, "staff-distance");
            if (staffDistance != null) {
                // bottom of top staff to top of bottom staff
                defaultDistance = (int) Math.round(DomTools.getDoubleText(staffDistance) * Position.getEvpuFactor());
                // top of top staff to top of bottom staff (inverse sign)
                topToTopStaffDistance = -(defaultDistance + 96);
                staffDistanceChanged = true;
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout computeFromStaffLayout");
        }
    }

    /**
     * Converts a defaults system-layout to EVPU without page scaling. System margins set both
     * sysMarginsChanged and sysLayoutChanged, while each distance sets only its own flag.
     */
    private void computeFromSystemLayout(final Element systemLayout) {
        try {

            if (systemLayout == null) {
                sysLayoutChanged = false;
                sysMarginsChanged = false;
                sysDistanceChanged = false;
                sysTopDistanceChanged = false;
                return;
            }

            final Element marginsXml = DomTools.getFirstOfAll(systemLayout, "system-margins");
            final Element distanceXml = DomTools.getFirstOfAll(systemLayout, "system-distance");
            final Element topDistanceXml = DomTools.getFirstOfAll(systemLayout, "top-system-distance");

            Element leftXml = null;
            Element rightXml = null;
            if (marginsXml != null) {
                leftXml = DomTools.getFirstOfAll(marginsXml, "left-margin");
                rightXml = DomTools.getFirstOfAll(marginsXml, "right-margin");
                sysLeft = (int) Math.round(DomTools.getDoubleText(leftXml) * Position.getEvpuFactor());
                sysRight = (int) Math.round(DomTools.getDoubleText(rightXml) * Position.getEvpuFactor());
                sysMarginsChanged = true;
                sysLayoutChanged = true;
            }

            if (topDistanceXml != null) {
                sysTop = (int) Math.round(DomTools.getDoubleText(topDistanceXml) * Position.getEvpuFactor());
                sysTopDistanceChanged = true;
            }

            if (distanceXml != null) {

                if (sysTopDistanceChanged) {
                    // top-system-distance has already computed sysTop
                    final int distance = (int) Math.round(DomTools.getDoubleText(distanceXml) * Position.getEvpuFactor());
                    // Subtracting twice sysTop tests whether the distance leaves room for a bottom
                    // equal to the top. With top 168 and distance 400 the result is 64, so
                    // sysBottom becomes 168 and sysDistance 64. With distance 288 the result is
                    // -48, whose magnitude is under 168, so sysBottom becomes 120 and sysDistance
                    // 0.
                    final int tempFinaleDistance = distance - (2 * sysTop);
                    if (tempFinaleDistance > 0) {
                        sysBottom = sysTop;
                        sysDistance = tempFinaleDistance;
                    } else if (-tempFinaleDistance < sysTop) {
                        sysBottom = distance - sysTop;
                        sysDistance = 0;
                    } else {
                        sysBottom = 0;
                        sysDistance = distance - sysTop;
                    }
                } else {
                    // no top-system-distance: split the distance between top, bottom and between systems
                    final double distance = DomTools.getDoubleText(distanceXml) * Position.getEvpuFactor();
                    // For example, 100 tenths at factor 2.4 is 240 EVPU, giving sysTop 60,
                    // sysBottom 60 and sysDistance 120.
                    sysTop = (int) Math.round(distance / 4.0);
                    sysBottom = (int) Math.round(distance / 4.0);
                    sysDistance = (int) Math.round(distance / 2.0);
                }
                sysDistanceChanged = true;

                // sysTopDistance is derived from whichever values the branch above just set.
                sysTopDistance = sysDistance - sysBottom;
            }

        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout computeFromSystemLayout");
        }
    }

    // only works for absolute reductions, not differential
    private void computeFromScaling(final Element scaling, final boolean restrictFormatting, final boolean fromScore) {
        // Derives a percent from millimeters per tenths. The value is normalized to 40 tenths and
        // divided by the 100 percent staff height; for example, 7 mm for 40 tenths gives 7 /
        // 8.46667 × 100 ≈ 82.68. A null element rereads the current preference scaling without
        // marking a change.
        try {
            if (scaling == null) {
                if (fromScore) {
                    getScorePageAndSystemScaling(false); // get current scaling percent to lock into place
                } else {
                    getPartsPageAndSystemScaling(false); // get current scaling percent to lock into place
                }
                scalingChanged = false;
                return;
            }

            final Element millimeters = DomTools.getFirstOfAll(scaling, "millimeters");
            final Element tenths = DomTools.getFirstOfAll(scaling, "tenths");
            final double millimetersValue = DomTools.getDoubleText(millimeters);
            final double tenthsValue = DomTools.getDoubleText(tenths);
            // A zero millimeters or tenths value returns without touching any scaling field,
            // Position factor or flag.
            if ((millimetersValue == 0.0) || (tenthsValue == 0.0)) {
                return;
            }
            final double toFortyTenths = tenthsValue / 40.0;
            final double mmStaffHeight = millimetersValue / toFortyTenths;
            final double reduction = mmStaffHeight * 100.0 / millimetersPerStaffAt100Percent;

            // Restricted formatting keeps the document's own percents. The MusicXML value is
            // applied only as the page-attached Position factor, so no scaling preference is
            // rewritten later.
            if (restrictFormatting) {
                if (fromScore) {
                    getScorePageAndSystemScaling(false); // get current scaling percent to lock into place
                } else {
                    getPartsPageAndSystemScaling(false); // get current scaling percent to lock into place
                }
                Position.setPageAttachedScalingFactor(reduction / 100.0); // convert MusicXML
                // absolute reduction to scaling value to be applied to existing scaling factor
                scalingChanged = false;
            } else {
                // Unrestricted import rebases everything on the MusicXML value: staff height 96,
                // system percent 100 and the page percent rounded from the reduction (83 in the
                // example). The Position factors are reset to match, so every later conversion in
                // this import uses the new scale.
                evpuStaffHeight = 96;
                Position.setEvpuFactor(2.4); // reset EVPU conversion factor
                pageScaling = (int) Math.round(reduction);
                systemScaling = 100;
                Position.setPageScalingFactor(reduction / 100.0); // set Position scaling
                // factor (total) from MusicXML absolute reduction
                Position.setPageAttachedScalingFactor(reduction / 100.0);
                Position.setSystemScalingFactor(1.0);
                scalingChanged = true;
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout computeFromScaling");
        }
    }

    /**
     * Returns the StaffSet for the part's system, first creating every missing set up to that
     * system number with defaultDistance. For example, an empty list and system 3 creates sets 0
     * through 3. defaultDistance should therefore hold its intended value before the first call.
     */
    private StaffSet currentStaffSet(final PartFromXml part) {
        try {
            final short systemNumber = part.getSystemNumber();
            final short instruments = part.getParent().getInstruments();
            if (staffSets.isEmpty()) {
                final StaffSet iu0 = new StaffSet(fx, version, (short) 0, instruments, defaultDistance);
                staffSets.add(iu0);
            }
            if (systemNumber >= staffSets.size()) {
                for (short iu = (short) staffSets.size(); iu <= systemNumber; iu++) {
                    final StaffSet newSet = new StaffSet(fx, version, iu, instruments, defaultDistance);
                    staffSets.add(newSet);
                }
            }
            return staffSets.get(systemNumber);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout currentStaffSet");
        }
    }

    /**
     * pageNumber is one-based. Missing pages up to it are created with the current page size, page
     * percent and margins, with right and top negated. For example, an empty list and page 3 adds
     * pages 1, 2 and 3; with facing pages on, pages 1 and 3 take the right* margins unless the
     * swap flag is set.
     */
    private InputPage currentInputPage(final short pageNumber) {
        try {
            if (pageNumber > inputPages.size()) {
                for (short pageCmper = (short) inputPages.size(); pageCmper < pageNumber; pageCmper++) {
                    final InputPage inputPage = new InputPage(fx, version, (short) (pageCmper + 1));
                    inputPage.setHeight(pageHeight);
                    inputPage.setWidth(pageWidth);
                    inputPage.setPercent((short) pageScaling);
                    boolean useRightPage = false;
                    if (useFacingPages) {
                        // pageCmper is zero-based, so an even pageCmper is an odd page number.
                        // That page uses the right-hand margins unless the odd/even swap is in
                        // effect.
                        useRightPage = pageCmper % 2 == 0; // odd
                        if (oddEvenPagesSwapped) {
                            useRightPage = !useRightPage;
                        }
                    }
                    if (useRightPage) {
                        inputPage.setMargLeft((short) rightLeft);
                        inputPage.setMargRight((short) -rightRight);
                        inputPage.setMargTop((short) -rightTop);
                        inputPage.setMargBottom((short) rightBottom);
                    } else {
                        inputPage.setMargLeft((short) leftLeft);
                        inputPage.setMargRight((short) -leftRight);
                        inputPage.setMargTop((short) -leftTop);
                        inputPage.setMargBottom((short) leftBottom);
                    }
                    inputPages.add(inputPage);
                }
            }
            return inputPages.get(pageNumber - 1);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout currentInputPage");
        }
    }

    /**
     * Reloads the five default fonts, then applies music-font, word-font and lyric-font from the
     * MusicXML defaults. Font sizes are divided by the combined page and system scaling, so 20
     * points at 0.8 becomes 25, and a scaling of zero or less skips every size. Each text font is
     * saved only when its family, size or effects changed.
     */
    private void loadFontSettings(final Element defaults, final double pageSystemScaling) {
        try {
            loadFontSettings();

            final Element xmlMusicFont = DomTools.getFirstOfAll(defaults, "music-font");
            final Element xmlWordFont = DomTools.getFirstOfAll(defaults, "word-font");

            if (xmlMusicFont != null) {
                short finaleFontSize = 0;
                // The music font's new size is not saved here. overrideMusicFontFamily reads it
                // from musicFont and passes it on when it sets the default music font.
                if (xmlMusicFont.hasAttribute("font-size") && (pageSystemScaling > 0.0)) {
                    final double xmlFontSize = DomTools.getDoubleAttribute(xmlMusicFont, "font-size");
                    finaleFontSize = (short) Math.round(xmlFontSize / pageSystemScaling);
                    musicFont.setSize(finaleFontSize);
                }
                if (xmlMusicFont.hasAttribute("font-family")) {
                    musicFontNumChanged = overrideMusicFontFamily(xmlMusicFont, musicFont);
                }
            }

            if (xmlWordFont != null) {
                if (xmlWordFont.hasAttribute("font-size") && (pageSystemScaling > 0.0)) {
                    final double xmlFontSize = DomTools.getDoubleAttribute(xmlWordFont, "font-size");
                    final short finaleFontSize = (short) Math.round(xmlFontSize / pageSystemScaling);
                    wordFont.setSize(finaleFontSize);
                    wordFontSizeChanged = true;
                }
                // Effects are checked before the family, and the word font is saved once if any of
                // the three changes occurred.
                wordFontEfxChanged = overrideFontEfx(xmlWordFont, wordFont);
                wordFontNumChanged = overrideTextFontFamily(xmlWordFont, wordFont);
                if (wordFontNumChanged || wordFontSizeChanged || wordFontEfxChanged) {
                    wordFont.save();
                }
            }

            // getElementsByTagName finds lyric-font elements at any depth under defaults, in
            // document order.
            final NodeList xmlLyricFonts = defaults.getElementsByTagName("lyric-font");
            boolean sectionFontFound = false;
            boolean chorusFontFound = false;
            boolean verseFontFound = false;
            boolean generalFontFound = false;

            // Each named kind applies only its first matching element. The first unnamed
            // lyric-font applies to every kind not yet seen earlier in the list, and a named
            // element later in the list still overrides it. A size that rounds to zero is ignored,
            // and names other than verse, section and chorus are skipped.
            for (int i = 0, len = xmlLyricFonts.getLength(); i < len; i++) {

                final Element xmlLyricFont = (Element) xmlLyricFonts.item(i);
                final boolean hasFontSize = xmlLyricFont.hasAttribute("font-size");
                short finaleFontSize = 0;
                if (hasFontSize && (pageSystemScaling > 0.0)) {
                    final double xmlFontSize = DomTools.getDoubleAttribute(xmlLyricFont, "font-size");
                    finaleFontSize = (short) Math.round(xmlFontSize / pageSystemScaling);
                }

                if (xmlLyricFont.hasAttribute("name")) {
                    final String lyricName = xmlLyricFont.getAttribute("name");
                    boolean lyricFontNumChanged = false;
                    boolean lyricFontSizeChanged = false;
                    boolean lyricFontEfxChanged = false;

                    if (lyricName.equals("verse")) {
                        if (!verseFontFound) {
                            verseFontFound = true;
                            if (hasFontSize && (finaleFontSize > 0)) {
                                verseFont.setSize(finaleFontSize);
                                lyricFontSizeChanged = true;
                            }
                            lyricFontEfxChanged = overrideFontEfx(xmlLyricFont, verseFont);
                            lyricFontNumChanged = overrideTextFontFamily(xmlLyricFont, verseFont);
                            if (lyricFontNumChanged || lyricFontSizeChanged || lyricFontEfxChanged) {
                                verseFont.save();
                            }
                        }
                    } else if (lyricName.equals("section")) {
                        if (!sectionFontFound) {
                            sectionFontFound = true;
                            if (hasFontSize && (finaleFontSize > 0)) {
                                sectionFont.setSize(finaleFontSize);
                                lyricFontSizeChanged = true;
                            }
                            lyricFontEfxChanged = overrideFontEfx(xmlLyricFont, sectionFont);
                            lyricFontNumChanged = overrideTextFontFamily(xmlLyricFont, sectionFont);
                            if (lyricFontNumChanged || lyricFontSizeChanged || lyricFontEfxChanged) {
                                sectionFont.save();
                            }
                        }
                    } else if (lyricName.equals("chorus")) {
                        if (!chorusFontFound) {
                            chorusFontFound = true;
                            if (hasFontSize && (finaleFontSize > 0)) {
                                chorusFont.setSize(finaleFontSize);
                                lyricFontSizeChanged = true;
                            }
                            lyricFontEfxChanged = overrideFontEfx(xmlLyricFont, chorusFont);
                            lyricFontNumChanged = overrideTextFontFamily(xmlLyricFont, chorusFont);
                            if (lyricFontNumChanged || lyricFontSizeChanged || lyricFontEfxChanged) {
                                chorusFont.save();
                            }
                        }
                    }
                } else if (!generalFontFound) {
                    generalFontFound = true;

                    if (!verseFontFound) {
                        boolean verseFontNumChanged = false;
                        boolean verseFontSizeChanged = false;
                        boolean verseFontEfxChanged = false;

                        if (hasFontSize && (finaleFontSize > 0)) {
                            verseFont.setSize(finaleFontSize);
                            verseFontSizeChanged = true;
                        }
                        verseFontEfxChanged = overrideFontEfx(xmlLyricFont, verseFont);
                        verseFontNumChanged = overrideTextFontFamily(xmlLyricFont, verseFont);
                        if (verseFontNumChanged || verseFontSizeChanged || verseFontEfxChanged) {
                            verseFont.save();
                        }
                    }

                    if (!sectionFontFound) {
                        boolean sectionFontNumChanged = false;
                        boolean sectionFontSizeChanged = false;
                        boolean sectionFontEfxChanged = false;

                        if (hasFontSize && (finaleFontSize > 0)) {
                            sectionFont.setSize(finaleFontSize);
                            sectionFontSizeChanged = true;
                        }
                        sectionFontEfxChanged = overrideFontEfx(xmlLyricFont, sectionFont);
                        sectionFontNumChanged = overrideTextFontFamily(xmlLyricFont, sectionFont);
                        if (sectionFontNumChanged || sectionFontSizeChanged || sectionFontEfxChanged) {
                            sectionFont.save();
                        }
                    }

                    if (!chorusFontFound) {
                        boolean chorusFontNumChanged = false;
                        boolean chorusFontSizeChanged = false;
                        boolean chorusFontEfxChanged = false;

                        if (hasFontSize && (finaleFontSize > 0)) {
                            chorusFont.setSize(finaleFontSize);
                            chorusFontSizeChanged = true;
                        }
                        chorusFontEfxChanged = overrideFontEfx(xmlLyricFont, chorusFont);
                        chorusFontNumChanged = overrideTextFontFamily(xmlLyricFont, chorusFont);
                        if (chorusFontNumChanged || chorusFontSizeChanged || chorusFontEfxChanged) {
                            chorusFont.save();
                        }
                    }
                }
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadFontSettings private");
        }
    }

    /**
     * Sets all four effect flags from the element, so an absent font-weight or font-style clears
     * bold or italic rather than leaving it as it was. Returns whether the effect bits changed;
     * for example, a bold font read from an element without font-weight returns true.
     */
    private boolean overrideFontEfx(final Element element, final DefaultFontPrefs fontPrefs) {
        try {
            final short oldEfx = fontPrefs.getEfx();
            short efx = oldEfx;

            if (element.getAttribute("font-weight").equals("bold")) {
                efx = Efx.setBold(efx, true);
            } else {
                efx = Efx.setBold(efx, false);
            }
            if (element.getAttribute("font-style").equals("italic")) {
                efx = Efx.setItalic(efx, true);
            } else {
                efx = Efx.setItalic(efx, false);
            }
            if (DomTools.getIntAttribute(element, "underline") > 0) {
                efx = Efx.setUnderline(efx, true);
            } else {
                efx = Efx.setUnderline(efx, false);
            }
            if (DomTools.getIntAttribute(element, "line-through") > 0) {
                efx = Efx.setStrikeout(efx, true);
            } else {
                efx = Efx.setStrikeout(efx, false);
            }
            fontPrefs.setEfx(efx);

            return (efx != oldEfx);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout overrideFontEfx");
        }
    }

    /**
     * Maps the font-family to a music font name, accepts only built-in music fonts, and finds the
     * font in the document or adds it. Every failure before the default font is set returns false
     * with fontPrefs unchanged. On success fontPrefs takes the new number and name, and the return
     * value is whether the default music font was set.
     */
    private boolean overrideMusicFontFamily(final Element element, final DefaultFontPrefs fontPrefs) {
        try {

            if (!element.hasAttribute("font-family")) {
                return false;
            }

            final String newFontName = FontInfo.newMusicFontName(fx, element.getAttribute("font-family"));
            if (newFontName.length() <= 0) {
                return false;
            }

            if (!FinaleFont.isBuiltinMusicFont(newFontName)) {
                return false;
            }

            // not in document if not positive
            short newFontNumber = FontInfo.getDocumentFont(newFontName);

            // add new font to Finale document
            if (newFontNumber <= 0) {
                // A music font missing from the document is added with the ISO8859_1 encoding.
                newFontNumber = FontInfo.createNewFont(fx, version, newFontName, "ISO8859_1", fontPrefs.getFont());
            }
            if (newFontNumber <= 0) {
                return false;
            }

            final short newSize = fontPrefs.getSize();
            final short newEfx = fontPrefs.getEfx();

            // The size and effects already in fontPrefs, including any size loadFontSettings just
            // set, go into the new default music font.
            final boolean fontSetOK = fx.setDefaultMusicFont(newFontNumber, newSize, newEfx);
            if (fontSetOK) {
                fontPrefs.setFont(newFontNumber);
                fontPrefs.setFontName(newFontName);
                // Font slot 5 is resized to three quarters of the music size, for example 24
                // becomes 18, and saved only if it loads.
                final short threeQuartersSize = (short) Math.round(0.75 * newSize);

                final DefaultFontPrefs chordAlterFont = new DefaultFontPrefs(fx, version);
                final boolean acciOK = chordAlterFont.load((short) 5);
                if (acciOK) {
                    chordAlterFont.setSize(threeQuartersSize);
                    chordAlterFont.save();
                }

                if (!MusicFont.isMaestroCompatible(newFontName) && !(newFontName.equals("Broadway Copyist"))) {
                    // for a music font that is not compatible with Maestro,
                    // change the default percussion clef to an
                    // alternate character (139 -> 47)
                    final ClefDef perc2Clef = new ClefDef(fx, version);
                    final boolean clefLoadOK = perc2Clef.load((short) 12);
                    if (clefLoadOK) {
                        if (perc2Clef.getClefChar() == 139) {
                            perc2Clef.setClefChar(47);
                            perc2Clef.save();
                        }
                    }
                }
            }

            return fontSetOK;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout overrideTextFontFamily");
        }
    }

    /**
     * Resolves the font-family to a text font name, sized by the current fontPrefs size. It
     * rejects an empty result and the excluded family below, finds or adds the font, then stores
     * its number and name in fontPrefs. Returns true only when a positive font number was
     * obtained.
     */
    private boolean overrideTextFontFamily(final Element element, final DefaultFontPrefs fontPrefs) {
        try {

            if (!element.hasAttribute("font-family")) {
                return false;
            }

            final String newFontName = FontInfo.newTextFontName(fx, element.getAttribute("font-family"),
                    fontPrefs.getSize(), true);
            if (newFontName.length() <= 0) {
                return false;
            }

            if (FinaleFont.isSibeliusFont(newFontName)) {
                // Sibelius fonts are not used as text fonts
                return false;
            }

            // Before Version.FIN_2012, the font is matched by name plus charset. The charset comes
            // from the shared charsetChooser, or is forced to ISO8859_1 for ASCII-only fonts. From
            // that version on the encoding stays empty and the plain name is the search key.
            String encoding = "";
            if (version.LT(Version.FIN_2012)) {
                encoding = charsetChooser.getEncoding(newFontName);
            }

            String fontSearchKey = newFontName;

            if (version.LT(Version.FIN_2012)) {
                if (FinaleFont.isAsciiOnlyFont(newFontName)) {
                    encoding = "ISO8859_1";
                }
            }

            if (encoding.length() > 0) {
                // add charset and OS to search key
                fontSearchKey += FontInfo.findCharsetAndOS(encoding);
            }

            // not in document if not positive
            short newFontNumber = FontInfo.getDocumentFont(fontSearchKey);

            // add new font to Finale document
            if (newFontNumber <= 0) {
                newFontNumber = FontInfo.createNewFont(fx, version, newFontName, encoding, fontPrefs.getFont());
            }
            if (newFontNumber <= 0) {
                return false;
            }

            fontPrefs.setFont(newFontNumber);
            fontPrefs.setFontName(newFontName);

            return true;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout overrideTextFontFamily");
        }
    }

    // load functions

    private void loadScorePageSettings() {
        // Writes the flagged page fields into the score page preferences, negating right and top
        // margins, then calls resetAllPageScaling so existing page specs follow. Newer versions
        // save one PageFormatPrefs only when scaling or layout changed; older versions spread the
        // values over Settings39, 13, 14, 15, 16 and 02. Margins are written only when the page
        // layout changed.
        try {
            if (version.GE(Version.FIN_26_2)) {
                final PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
                final boolean ok = pageFormatPrefs.load();
                if (ok) {
                    if (scalingChanged) {
                        pageFormatPrefs.setScorePageScaling((short) pageScaling);
                    }
                    if (pageLayoutChanged) {
                        pageFormatPrefs.setScorePageHeight(pageHeight);
                        pageFormatPrefs.setScorePageWidth(pageWidth);
                        // Whenever the page layout is imported, the separate first-page top margin
                        // is switched off, so the first page uses the same margins as every other
                        // page.
                        pageFormatPrefs.setScoreDiffFirstPageTop(false);
                        if (pageLeftMarginsChanged) {
                            pageFormatPrefs.setScoreLeftLeft((short) leftLeft);
                            pageFormatPrefs.setScoreLeftRight((short) -leftRight);
                            pageFormatPrefs.setScoreLeftTop((short) -leftTop);
                            pageFormatPrefs.setScoreLeftBottom((short) leftBottom);
                        }
                        if (useFacingPagesChanged) {
                            pageFormatPrefs.setScoreDiffFacingPages(useFacingPages);
                        }
                        if (pageRightMarginsChanged) {
                            pageFormatPrefs.setScoreRightLeft((short) rightLeft);
                            pageFormatPrefs.setScoreRightRight((short) -rightRight);
                            pageFormatPrefs.setScoreRightTop((short) -rightTop);
                            pageFormatPrefs.setScoreRightBottom((short) rightBottom);
                        }
                    }
                    if (scalingChanged || pageLayoutChanged) {
                        pageFormatPrefs.save();
                    }

                }
            } else {

                if (scalingChanged) {
                    final Settings39 s39 = new Settings39(fx);
                    boolean ok = s39.load();
                    if (ok) {
                        s39.setScorePageScaling((short) pageScaling);
                        ok = s39.save();
                    }
                }
                // On older versions each setting is loaded, changed and saved on its own. One
                // failed load skips only that setting, not the rest.
                if (pageLayoutChanged) {
                    final Settings13 s13 = new Settings13(fx);
                    final Settings14 s14 = new Settings14(fx);
                    final Settings15 s15 = new Settings15(fx);
                    boolean ok = s14.load();
                    if (ok) {
                        s14.setScorePageHeight((short) pageHeight);
                        ok = s14.save();
                    }
                    ok = s15.load();
                    if (ok) {
                        s15.setScorePageWidth((short) pageWidth);
                        ok = s15.save();
                    }
                    ok = s13.load();
                    if (ok) {
                        s13.setScoreUseFirstPageTop(false);
                        ok = s13.save();
                    }
                    if (pageLeftMarginsChanged) {
                        final Settings16 s16 = new Settings16(fx);
                        ok = s16.load();
                        if (ok) {
                            s16.setScoreLeftLeft((short) leftLeft);
                            s16.setScoreLeftRight((short) -leftRight);
                            s16.setScoreLeftTop((short) -leftTop);
                            s16.setScoreLeftBottom((short) leftBottom);
                            ok = s16.save();
                        }
                    }
                    // Settings02 holds both the facing-pages switch and the right-page margins, so
                    // it is loaded when either one changed and then saved once.
                    if (useFacingPagesChanged || pageRightMarginsChanged) {
                        final Settings02 s02 = new Settings02(fx);
                        ok = s02.load();
                        if (ok) {
                            if (useFacingPagesChanged) {
                                s02.setScoreUseFacingPages(useFacingPages);
                            }
                            if (pageRightMarginsChanged) {
                                s02.setScoreRightLeft((short) rightLeft);
                                s02.setScoreRightRight((short) -rightRight);
                                s02.setScoreRightTop((short) -rightTop);
                                s02.setScoreRightBottom((short) rightBottom);
                            }
                            ok = s02.save();
                        }
                    }
                }
            }
            resetAllPageScaling(); // resets all pages
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadScorePageSettings");
        }
    }

    /**
     * Parts counterpart of loadScorePageSettings: the same flags and sign rules, written to the
     * parts preferences, with no reset of existing page specs afterwards.
     */
    private void loadPartsPageDefaultSettings() {
        try {
            if (version.GE(Version.FIN_26_2)) {
                final PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
                boolean ok = pageFormatPrefs.load();
                if (!ok) {
                    return;
                }
                if (scalingChanged) {
                    pageFormatPrefs.setPartsPageScaling((short) pageScaling);
                }
                if (pageLayoutChanged) {
                    pageFormatPrefs.setPartsPageHeight(pageHeight);
                    pageFormatPrefs.setPartsPageWidth(pageWidth);
                    pageFormatPrefs.setPartsDiffFirstPageTop(false);
                    if (pageLeftMarginsChanged) {
                        pageFormatPrefs.setPartsLeftLeft((short) leftLeft);
                        pageFormatPrefs.setPartsLeftRight((short) -leftRight);
                        pageFormatPrefs.setPartsLeftTop((short) -leftTop);
                        pageFormatPrefs.setPartsLeftBottom((short) leftBottom);
                    }
                    if (useFacingPagesChanged) {
                        pageFormatPrefs.setPartsDiffFacingPages(useFacingPages);
                    }
                    if (pageRightMarginsChanged) {
                        pageFormatPrefs.setPartsRightLeft((short) rightLeft);
                        pageFormatPrefs.setPartsRightRight((short) -rightRight);
                        pageFormatPrefs.setPartsRightTop((short) -rightTop);
                        pageFormatPrefs.setPartsRightBottom((short) rightBottom);
                    }
                }
                if (!scalingChanged && !pageLayoutChanged) { // no changes
                    return;
                }
                pageFormatPrefs.save();

            } else {

                final Settings77 s77 = new Settings77(fx, version);
                boolean ok = s77.load();
                boolean anyChanges = false;

                if (ok) {
                    if (scalingChanged) {
                        anyChanges = true;
                        s77.setPartsPageScaling((short) pageScaling);
                    }
                    if (pageLayoutChanged) {
                        anyChanges = true;
                        s77.setPartsPageHeight((short) pageHeight);
                        s77.setPartsPageWidth((short) pageWidth);
                        s77.setPartsUseFirstPageTop(false);
                        if (pageLeftMarginsChanged) {
                            s77.setPartsLeftLeft((short) leftLeft);
                            s77.setPartsLeftRight((short) -leftRight);
                            s77.setPartsLeftTop((short) -leftTop);
                            s77.setPartsLeftBottom((short) leftBottom);
                        }
                        if (useFacingPagesChanged) {
                            s77.setPartsUseFacingPages(useFacingPages);
                        }
                        if (pageRightMarginsChanged) {
                            s77.setPartsRightLeft((short) rightLeft);
                            s77.setPartsRightRight((short) -rightRight);
                            s77.setPartsRightTop((short) -rightTop);
                            s77.setPartsRightBottom((short) rightBottom);
                        }
                    }
                    if (anyChanges) {
                        // only true if either scalingChanged or pageLayoutChanged
                        ok = s77.save();
                    }
                }
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadPartsPageDefaultSettings");
        }
    }

    /**
     * Exchanges the left* and right* margin sets and writes them back as score preferences, so the
     * odd and even roles flip. The left set is always written, the right set only when
     * pageRightMarginsChanged. Without facing pages it turns useFacingPages off and returns false.
     * The result is stored in oddEvenPagesSwapped and is true only if the saves succeed.
     */
    boolean swapOddEvenFacingPages() {
        try {
            if (version.GE(Version.FIN_26_2)) {
                final PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
                final boolean ok = pageFormatPrefs.load();
                if (ok) {
                    if (!pageFormatPrefs.isScoreDiffFacingPages()) {
                        useFacingPages = false;
                        oddEvenPagesSwapped = false;
                    } else {
                        int oldRightLeft = rightLeft;
                        int oldRightRight = rightRight;
                        int oldRightTop = rightTop;
                        int oldRightBottom = rightBottom;
                        rightLeft = leftLeft;
                        rightRight = leftRight;
                        rightTop = leftTop;
                        rightBottom = leftBottom;
                        leftLeft = oldRightLeft;
                        leftRight = oldRightRight;
                        leftTop = oldRightTop;
                        leftBottom = oldRightBottom;

                        if (pageRightMarginsChanged) {
                            pageFormatPrefs.setScoreRightLeft((short) rightLeft);
                            pageFormatPrefs.setScoreRightRight((short) -rightRight);
                            pageFormatPrefs.setScoreRightTop((short) -rightTop);
                            pageFormatPrefs.setScoreRightBottom((short) rightBottom);
                        }
                        pageFormatPrefs.setScoreLeftLeft((short) leftLeft);
                        pageFormatPrefs.setScoreLeftRight((short) -leftRight);
                        pageFormatPrefs.setScoreLeftTop((short) -leftTop);
                        pageFormatPrefs.setScoreLeftBottom((short) leftBottom);
                        oddEvenPagesSwapped = pageFormatPrefs.save();
                    }
                } else {
                    oddEvenPagesSwapped = false;
                }
            } else {

                final Settings02 s02 = new Settings02(fx);
                final Settings16 s16 = new Settings16(fx);
                boolean ok = s02.load();

                if (ok) {
                    ok = s16.load();
                }
                if (ok) {
                    if (!s02.isScoreUseFacingPages()) {
                        useFacingPages = false;
                        oddEvenPagesSwapped = false;
                    } else {
                        int oldRightLeft = rightLeft;
                        int oldRightRight = rightRight;
                        int oldRightTop = rightTop;
                        int oldRightBottom = rightBottom;
                        rightLeft = leftLeft;
                        rightRight = leftRight;
                        rightTop = leftTop;
                        rightBottom = leftBottom;
                        leftLeft = oldRightLeft;
                        leftRight = oldRightRight;
                        leftTop = oldRightTop;
                        leftBottom = oldRightBottom;

                        if (pageRightMarginsChanged) {
                            s02.setScoreRightLeft((short) rightLeft);
                            s02.setScoreRightRight((short) -rightRight);
                            s02.setScoreRightTop((short) -rightTop);
                            s02.setScoreRightBottom((short) rightBottom);
                        }
                        final boolean ok1 = s02.save();
                        s16.setScoreLeftLeft((short) leftLeft);
                        s16.setScoreLeftRight((short) -leftRight);
                        s16.setScoreLeftTop((short) -leftTop);
                        s16.setScoreLeftBottom((short) leftBottom);
                        final boolean ok2 = s16.save();
                        // On older versions both saves must succeed for the swap to count.
                        oddEvenPagesSwapped = ok1 && ok2;
                    }
                } else {
                    oddEvenPagesSwapped = false;
                }
            }

            return oddEvenPagesSwapped;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout swapOddEvenFacingPages");
        }
    }

    /**
     * Acts only after computeFromStaffLayout found a staff-distance. It writes
     * topToTopStaffDistance, a negative value such as -252, as the default staff separation.
     */
    private void loadStaffSettings() {
        try {
            if (staffDistanceChanged) {
                if (version.GE(Version.FIN_26_2)) {
                    final StaffPrefs staffPrefs = new StaffPrefs(fx, version);
                    final boolean ok = staffPrefs.load();
                    if (ok) {
                        staffPrefs.setStaffSepar(topToTopStaffDistance);
                        staffPrefs.save();
                    }

                } else {
                    final Settings97 s97 = new Settings97(fx, version);
                    final boolean ok = s97.load();
                    if (ok) {
                        s97.setStavesDefaultDistance((short) topToTopStaffDistance);
                        s97.save();
                    }

                }
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadStaffSettings");
        }
    }

    /**
     * Writes flagged system values into the score preferences with right margin, top, bottom and
     * distance-between negated, and with 96 added to bottom first, so a sysBottom of 120 is stored
     * as -216. Changing margins turns off a separate first-system margin, and changing distance
     * zeroes the first-system distance. resetAllSystemScaling then pushes the values into existing
     * systems.
     */
    private void loadScoreSystemSettings() {
        try {
            if (version.GE(Version.FIN_26_2)) {
                final PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
                final boolean ok = pageFormatPrefs.load();
                if (ok) {

                    if (scalingChanged) {
                        pageFormatPrefs.setScoreSysPercent((short) systemScaling);
                        pageFormatPrefs.setScoreEvpuStaffHeight((short) evpuStaffHeight);
                    }
                    if (sysMarginsChanged) {
                        pageFormatPrefs.setScoreSysLeft((short) sysLeft);
                        pageFormatPrefs.setScoreSysRight((short) -sysRight);
                        pageFormatPrefs.setScoreDiffFirstSysMargin(false);
                    }
                    if (sysTopDistanceChanged) {
                        pageFormatPrefs.setScoreSysTop((short) -sysTop);
                    }

                    if (sysDistanceChanged) {
                        pageFormatPrefs.setScoreSysBottom((short) -(sysBottom + 96)); // no scaling in
                        // MusicXML defaults
                        pageFormatPrefs.setScoreSysDistBetween((short) -sysDistance);
                        pageFormatPrefs.setScoreFirstSysDistance((short) 0);
                    }

                    if (scalingChanged || sysMarginsChanged || sysTopDistanceChanged || sysDistanceChanged) {
                        pageFormatPrefs.save();
                    }

                }
            } else {

                if (scalingChanged) {
                    final Settings76 s76 = new Settings76(fx);
                    final Settings93 s93 = new Settings93(fx);
                    boolean ok = s76.load();
                    if (ok) {
                        s76.setScoreSystemScaling((short) systemScaling);
                        ok = s76.save();
                    }
                    ok = s93.load();
                    if (ok) {
                        s93.setScoreEvpuStaffHeight((short) evpuStaffHeight);
                        ok = s93.save();
                    }
                }
                // On older versions, Settings17 is saved once after any margin or distance change,
                // while Settings13 and Settings01 are saved inside their own branches.
                if (sysMarginsChanged || sysTopDistanceChanged || sysDistanceChanged) {
                    final Settings17 s17 = new Settings17(fx);
                    boolean ok = s17.load();
                    if (ok) {
                        if (sysMarginsChanged) {
                            s17.setScoreSysLeft((short) sysLeft);
                            s17.setScoreSysRight((short) -sysRight);
                            final Settings13 s13 = new Settings13(fx);
                            ok = s13.load();
                            if (ok) {
                                s13.setScoreUseFirstSysMargin(false);
                                ok = s13.save();
                            }
                        }
                        if (sysTopDistanceChanged) {
                            s17.setScoreSysTop((short) -sysTop);
                        }
                        if (sysDistanceChanged) {
                            s17.setScoreSysBottom((short) -(sysBottom + 96)); // no scaling in
                            // MusicXML defaults
                            final Settings01 s01 = new Settings01(fx);
                            ok = s01.load();
                            if (ok) {
                                s01.setScoreSysDistBetween((short) -sysDistance);
                                s01.setScoreFirstSysDistance((short) 0);
                                ok = s01.save();
                            }
                        }
                        ok = s17.save();
                    }
                }
            }
            resetAllSystemScaling(); // resets all systems
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadScoreSystemSettings");
        }
    }

    /**
     * Parts counterpart of loadScoreSystemSettings, using the parts preferences (Settings76, 93
     * and 77 on older versions). Existing system specs are not touched.
     */
    private void loadPartsSystemDefaultSettings() {
        try {
            if (version.GE(Version.FIN_26_2)) {
                final PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
                final boolean ok = pageFormatPrefs.load();
                if (ok) {

                    if (scalingChanged) {
                        pageFormatPrefs.setPartsSysPercent((short) systemScaling);
                        pageFormatPrefs.setPartsEvpuStaffHeight((short) evpuStaffHeight);
                    }
                    if (sysMarginsChanged) {
                        pageFormatPrefs.setPartsSysLeft((short) sysLeft);
                        pageFormatPrefs.setPartsSysRight((short) -sysRight);
                        pageFormatPrefs.setPartsDiffFirstSysMargin(false);
                    }
                    if (sysTopDistanceChanged) {
                        pageFormatPrefs.setPartsSysTop((short) -sysTop);
                    }

                    if (sysDistanceChanged) {
                        pageFormatPrefs.setPartsSysBottom((short) -(sysBottom + 96)); // no scaling in
                        // MusicXML defaults
                        pageFormatPrefs.setPartsSysDistBetween((short) -sysDistance);
                        pageFormatPrefs.setPartsFirstSysDistance((short) 0);
                    }

                    if (scalingChanged || sysMarginsChanged || sysTopDistanceChanged || sysDistanceChanged) {
                        pageFormatPrefs.save();
                    }

                }
            } else {

                if (scalingChanged) {
                    final Settings76 s76 = new Settings76(fx);
                    final Settings93 s93 = new Settings93(fx);
                    boolean ok = s76.load();
                    if (ok) {
                        s76.setPartsSystemScaling((short) systemScaling);
                        ok = s76.save();
                    }
                    ok = s93.load();
                    if (ok) {
                        s93.setPartsEvpuStaffHeight((short) evpuStaffHeight);
                        ok = s93.save();
                    }
                }
                if (sysMarginsChanged || sysTopDistanceChanged || sysDistanceChanged) {
                    final Settings77 s77 = new Settings77(fx, version);
                    boolean ok = s77.load();
                    if (ok) {
                        if (sysMarginsChanged) {
                            s77.setPartsSysLeft((short) sysLeft);
                            s77.setPartsSysRight((short) -sysRight);
                            s77.setPartsUseFirstSysMargin(false);
                        }
                        if (sysTopDistanceChanged) {
                            s77.setPartsSysTop((short) -sysTop);
                        }
                        if (sysDistanceChanged) {
                            s77.setPartsSysBottom((short) -(sysBottom + 96)); // no scaling in
                            // MusicXML defaults
                            s77.setPartsSysDistBetween((short) -sysDistance);
                            s77.setPartsFirstSysDistance((short) 0);
                        }
                        ok = s77.save();
                    }
                }
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadPartsSystemDefaultSettings");
        }
    }

    // apply changed page settings to every existing page spec
    private void resetAllPageScaling() {
        // Walks page specs from 1 upward and stops at the first one that fails to load or to save.
        // It applies the imported percent, size and margins to each spec and turns margin scoping
        // on. Odd-numbered specs take the right* set when facing pages are on and those margins
        // changed, otherwise the left* set if it changed. Even-numbered specs take only the left*
        // set.
        try {
            if (!scalingChanged && !pageLayoutChanged) {
                return;
            }
            boolean ok = true;
            final PageSpec ps = new PageSpec(fx);
            short psCmper = 1;
            while (ok) {
                ok = ps.load(psCmper);
                if (ok) {
                    // Margin scoping is turned on for every visited spec. By the rule noted in
                    // createPageLayout, the values stored here are then read without multiplying
                    // by the spec's percent.
                    ps.setMargScoping(true);
                    if (scalingChanged) {
                        ps.setPercent((short) pageScaling);
                    }
                    if (pageLayoutChanged) {
                        ps.setHeight((short) pageHeight);
                        ps.setWidth((short) pageWidth);
                        if (psCmper % 2 != 0) {
                            if (useFacingPages && pageRightMarginsChanged) {
                                ps.setMargLeft((short) rightLeft);
                                ps.setMargRight((short) -rightRight);
                                ps.setMargTop((short) -rightTop);
                                ps.setMargBottom((short) rightBottom);
                            } else if (pageLeftMarginsChanged) {
                                ps.setMargLeft((short) leftLeft);
                                ps.setMargRight((short) -leftRight);
                                ps.setMargTop((short) -leftTop);
                                ps.setMargBottom((short) leftBottom);
                            }
                        } else {
                            if (pageLeftMarginsChanged) {
                                ps.setMargLeft((short) leftLeft);
                                ps.setMargRight((short) -leftRight);
                                ps.setMargTop((short) -leftTop);
                                ps.setMargBottom((short) leftBottom);
                            }
                        }
                    }
                    ok = ps.save();
                }
                psCmper++;
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout resetAllPageScaling");
        }
    }

    // apply changed system settings to every existing staff system spec
    private void resetAllSystemScaling() {
        // Walks staff system specs from 1 upward and stops at the first one that fails to load or
        // to save. Scaling sets each spec's percent and staff height. Margins and distances are
        // applied only when sysLayoutChanged is on, which computeFromSystemLayout sets only when
        // system-margins was present. Signs and the 96 added to bottom follow
        // loadScoreSystemSettings.
        try {
            if (!scalingChanged && !sysLayoutChanged) {
                return;
            }
            boolean ok = true;
            final StaffSystemSpec ss = new StaffSystemSpec(fx, version);
            short ssCmper = 1;
            while (ok) {
                ok = ss.load(ssCmper);
                if (ok) {
                    if (scalingChanged) {
                        ss.setSsysPercent((short) systemScaling);
                        ss.setEvpuStaffHeight((short) evpuStaffHeight);
                    }
                    if (sysLayoutChanged) {
                        if (sysMarginsChanged) {
                            ss.setLeft((short) sysLeft);
                            ss.setRight((short) -sysRight);
                        }
                        if (sysTopDistanceChanged) {
                            ss.setTop((short) -sysTop);
                        }
                        if (sysDistanceChanged) {
                            ss.setBottom((short) -(sysBottom + 96)); // no scaling in
                            // MusicXML defaults
                            ss.setBetweenSystems((short) -sysDistance);
                        }
                    }
                    ok = ss.save();
                }
                ssCmper++;
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout resetAllSystemScaling");
        }
    }

    // export functions

    int addStaffLayouts(final Element parent, final StaffSystemSpec ss, final PartToXml part, final double prevBottomExtra,
            final boolean firstVisiblePart) {
        // Writes a numbered staff-layout for each staff of the part whose distance differs from
        // defaultDistance, and returns how many it wrote. A cmper of 0, used when no system spec
        // is given, takes the part's global distances; any other takes that system's distances.
        try {

            if (saveVersion == 10) {
                return 0;
            }

            short iuCmper = 0; // document defaults
            if (ss != null) {
                iuCmper = ss.getCmper();
            }

            int layoutCount = 0;
            formatter.setMaximumFractionDigits(0);
            final Document doc = parent.getOwnerDocument();

            // only output one staff-layout for pre-2003 tab staves
            int staffDistanceCount = part.getStaves();
            if ((part.getStaves() > 0) && part.isPre2003Tab()) {
                staffDistanceCount = 1;
            }
            for (int i = 0; i < staffDistanceCount; i++) {
                double distance = defaultDistance;
                if (iuCmper == 0) {
                    distance = part.getGlobalDistance(i);
                } else {
                    distance = part.getSystemDistance(i);
                }

                // The staff's top extra and the previous staff's bottom extra are taken out of the
                // distance. For the first staff of any part after the first, the caller's
                // prevBottomExtra stands in. Example: distance 180 with top extra 12 and bottom
                // extra 12 at scaling 1.0 gives 156, which equals a default of 156, so nothing is
                // written.
                distance -= part.getTopExtra(i);

                double thisBottomExtra = 0.0;
                if (i > 0) {
                    thisBottomExtra = part.getBottomExtra(i - 1);
                } else if (part.getNumber() > 1) {
                    thisBottomExtra = prevBottomExtra;
                }
                distance -= thisBottomExtra;

                double localSystemScaling = Position.getSystemScalingFactor();
                if (ss != null) {
                    localSystemScaling = ss.getScalingFactor(); // scaling factor for this system
                }

                // The comparison scales by this system's factor relative to the global one. The
                // output is in tenths at the system's own factor, without page scaling.
                final double localDistance = distance * localSystemScaling / Position.getSystemScalingFactor();
                if (Math.round(localDistance) != defaultDistance) {
                    // no staff-layout for the first staff of the first visible part
                    if (!firstVisiblePart || (i > 0)) {
                        final double distanceTenths = distance * localSystemScaling / Position.getEvpuFactor();
                        final Element staffLayout = doc.createElement("staff-layout");
                        staffLayout.setAttribute("number", Integer.toString(i + 1)); // one-based
                        final Element staffDistance = DomTools.createTextElement(doc, "staff-distance", formatter
                                .format(distanceTenths));
                        staffLayout.appendChild(staffDistance);
                        parent.appendChild(staffLayout);
                        layoutCount++;
                    }
                }
            }
            return layoutCount;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout addStaffLayouts");
        }
    }

    /**
     * Builds the defaults element for export. The creators run in scaling, page, system and staff
     * order, which is the MusicXML sequence and also fills the fields that createPageLayout,
     * createSystemLayout and addStaffLayouts later compare against. A section whose settings fail
     * to load is left out. Fonts are sized with the combined score scaling, which also leaves the
     * score values in the scaling fields.
     */
    Element createDefaults(final Document doc, final boolean firstPageEven) {
        try {

            if (saveVersion == 10) {
                return null;
            }

            final Element defaults = doc.createElement("defaults");

            final Element scaling = createScaling(doc);
            if (scaling != null) {
                defaults.appendChild(scaling);
            }
            final Element pageLayout = createDefaultPageLayout(doc, firstPageEven);
            if (pageLayout != null) {
                defaults.appendChild(pageLayout);
            }
            final Element systemLayout = createDefaultSystemLayout(doc);
            if (systemLayout != null) {
                defaults.appendChild(systemLayout);
            }
            final Element staffLayout = createDefaultStaffLayout(doc);
            if (staffLayout != null) {
                defaults.appendChild(staffLayout);
            }

            final double pageAndSystemScaling = getScorePageAndSystemScaling(false);

            if (saveVersion > 10) {
                final Element xmlAppearance = appearance.createElement(doc);
                if (xmlAppearance != null) {
                    defaults.appendChild(xmlAppearance);
                }
            }

            boolean ok = musicFont.load((short) 0);
            if (ok) {
                final Element defaultFont = musicFont.createXmlDefault(doc, pageAndSystemScaling, saveVersion);
                if (defaultFont != null) {
                    defaults.appendChild(defaultFont);
                    // A music font name that MusicFont does not recognize maps to the generic
                    // font, and that is logged into defaults as an error.
                    final MusicFont thisFont = MusicFont.getFont(musicFont.getFontName());
                    if (thisFont == MusicFont.getGeneric()) {
                        DomTools.logError(defaults, "Using generic font for unrecognized default music font "
                                + musicFont.getFontName());
                    }
                }
            }

            // The word font falls back from slot 8 to 15 to 31 for as long as each slot loads a
            // music font. If all three hold music fonts, slot 8 is reloaded and written anyway.
            ok = wordFont.load((short) 8);
            if (ok) {
                // look for a word font that is not a music font
                if (FontInfo.isMusicFont(fx, wordFont.getFontName())) {
                    ok = wordFont.load((short) 15);
                    if (ok && FontInfo.isMusicFont(fx, wordFont.getFontName())) {
                        ok = wordFont.load((short) 31);
                        if (FontInfo.isMusicFont(fx, wordFont.getFontName())) {
                            // go back to the plain word font
                            wordFont.load((short) 8);
                        }
                    }
                }
                final Element defaultFont = wordFont.createXmlDefault(doc, pageAndSystemScaling, saveVersion);
                if (defaultFont != null) {
                    defaults.appendChild(defaultFont);
                }
            }

            // Each lyric font is written only when the document has lyrics of that kind.
            if (VerseLyric.any(fx, version)) {
                ok = verseFont.load((short) 9);
                if (ok) {
                    final Element defaultFont = verseFont.createXmlDefault(doc, pageAndSystemScaling, saveVersion);
                    if (defaultFont != null) {
                        defaults.appendChild(defaultFont);
                    }
                }
            }

            if (ChorusLyric.any(fx, version)) {
                ok = chorusFont.load((short) 10);
                if (ok) {
                    final Element defaultFont = chorusFont.createXmlDefault(doc, pageAndSystemScaling, saveVersion);
                    if (defaultFont != null) {
                        defaults.appendChild(defaultFont);
                    }
                }
            }

            if (SectionLyric.any(fx, version)) {
                ok = sectionFont.load((short) 11);
                if (ok) {
                    final Element defaultFont = sectionFont.createXmlDefault(doc, pageAndSystemScaling, saveVersion);
                    if (defaultFont != null) {
                        defaults.appendChild(defaultFont);
                    }
                }
            }

            return defaults;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout createDefaults");
        }
    }

    /**
     * Returns a page-layout only when this page differs from the defaults stored by
     * createDefaultPageLayout; before that runs, every page compares against zeros. Differing
     * margins write the size plus margins, and a differing size alone writes only the size.
     * Without margin scoping, a percent other than 100 first scales the spec's values, so percent
     * 80 turns a 100 EVPU margin into 80.
     */
    Element createPageLayout(final Document doc, final PageSpec ps) {
        try {

            if (saveVersion == 10) {
                return null;
            }

            // PageSpec values are multiplied by its percent unless margScoping is on

            boolean needMargins = false;
            boolean needLayout = false;

            // get current Layout settings for this page
            int defaultLeft = leftLeft;
            int defaultRight = leftRight;
            int defaultTop = leftTop;
            int defaultBottom = leftBottom;
            if (useFacingPages) {
                // With facing pages on, odd page spec numbers compare against the right* set.
                if ((ps.getCmper() % 2) != 0) {
                    defaultLeft = rightLeft;
                    defaultRight = rightRight;
                    defaultTop = rightTop;
                    defaultBottom = rightBottom;
                }
            }

            int newLeft = ps.getMargLeft();
            int newRight = ps.getMargRight();
            int newTop = ps.getMargTop();
            int newBottom = ps.getMargBottom();
            int newHeight = ps.getHeight();
            int newWidth = ps.getWidth();

            if (!ps.isMargScoping() && (ps.getPercent() != 100)) {
                final double psPercent = 1.0 * (ps.getPercent()) / 100.0;
                newLeft = (int) Math.round(psPercent * newLeft);
                newRight = (int) Math.round(psPercent * newRight);
                newTop = (int) Math.round(psPercent * newTop);
                newBottom = (int) Math.round(psPercent * newBottom);
                newHeight = (int) Math.round(psPercent * newHeight);
                newWidth = (int) Math.round(psPercent * newWidth);
            }

            pageRightMarginX = newWidth + newRight; // save for system layout since it already includes scaling

            // Any margin difference also forces the size to be written, because page-layout always
            // carries height and width.
            if ((defaultLeft != newLeft) || (defaultRight != newRight) || (defaultTop != newTop) || (defaultBottom != newBottom)) {
                needMargins = true;
                needLayout = true;
            } else if ((pageHeight != newHeight) || (pageWidth != newWidth)) {
                needLayout = true;
            }

            if (!needLayout) {
                return null;
            }

            final Element pageLayout = doc.createElement("page-layout");
            fillPageHeightWidth(pageLayout, newHeight, newWidth);
            if (needMargins) {
                final Element pageMargins = doc.createElement("page-margins");
                fillPageMargins(pageMargins, newLeft, newRight, newTop, newBottom);
                pageLayout.appendChild(pageMargins);
            }
            return pageLayout;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout createPageLayout");
        }
    }

    // thisTopExtra and lastBottomExtra are the extra space above this system and below the previous one

    Element createSystemLayout(final Document doc, final PageSpec ps, final StaffSystemSpec ss, final boolean newPage,
            final double thisTopExtra, final double lastBottomExtra) {
        // Returns a system-layout only for margins or a distance that differ from the defaults
        // computed by createDefaultSystemLayout. The first system on a page uses its top plus
        // between-systems plus the scaled first staff separation and top extra. Later systems also
        // add the previous system's bottom, plus its bottom extra and 96, scaled by that system's
        // factor.
        try {

            if (saveVersion == 10) {
                return null;
            }

            boolean needMargins = false;
            boolean needDistance = false;
            double newTopDistance = 0.0;
            double newDistance = 0.0;

            double newLeft = ss.getLeft();
            double newRight = ss.getRight();

            // A null page spec falls back to the global page scaling factor; otherwise the spec's
            // own percent is used.
            final double pageFactor = ps == null ? Position.getPageScalingFactor() : ps.getPercent() / 100.0;

            // For a reduced system whose margins are not held, the right margin is recomputed in
            // page terms. Right -48, factor 0.5, page factor 1.0 and pageRightMarginX 2000 give
            // (-24 - 1000) / 1.0 = -1024.
            if (ss.isReduced() && !ss.isHoldMargins()) {
                // need to recompute right margin
                newRight = (ss.getRight() * ss.getScalingFactor() * pageFactor) - (pageRightMarginX * (1.0 - ss.getScalingFactor()));
                newRight /= pageFactor; // undo adjust by current page factor since this is relative to the page
            }

            if ((sysLeft != (int) Math.round(newLeft)) || (sysRight != (int) Math.round(newRight))) {
                needMargins = true;
            }

            final int iuTopStaffSepar = InstrumentUsed.getFirstSepar(fx, ss.getCmper());
            newTopDistance = ss.getTop() + ss.getBetweenSystems() + ((iuTopStaffSepar + thisTopExtra) * ss.getScalingFactor());

            if (newPage) {
                if (sysTopDistance != (int) Math.round(newTopDistance)) {
                    needDistance = true;
                }
            } else {
                // If the previous system fails to load, needDistance stays false, so only
                // differing margins can produce output.
                final StaffSystemSpec previousSystem = new StaffSystemSpec(fx, version);
                final boolean ok = previousSystem.load((short) (ss.getCmper() - 1));
                if (ok) {
                    double previousBottomDistance = (previousSystem.getBottom() + 96 + lastBottomExtra)
                            * previousSystem.getScalingFactor();

                    // A reduced previous system that is not resized vertically also gets its last
                    // staff separation, scaled by one minus its factor, added in page terms.
                    if (previousSystem.isReduced() && !previousSystem.isResizeVert()) {
                        final double iuLastSepar = InstrumentUsed.getLastSepar(fx, previousSystem.getCmper());
                        previousBottomDistance = (previousBottomDistance * pageFactor) + (iuLastSepar * (1.0 - previousSystem.getScalingFactor()));
                        previousBottomDistance /= pageFactor; // undo adjust by current page factor
                        // since this is relative to the page
                    }
                    newDistance = newTopDistance + previousBottomDistance;
                    if (sysDistance != (int) Math.round(newDistance)) {
                        needDistance = true;
                    }
                }
            }

            if (!needMargins && !needDistance) {
                return null;
            }

            final Element systemLayout = doc.createElement("system-layout");

            if (needMargins) {
                final Element systemMargins = doc.createElement("system-margins");
                fillSystemMargins(systemMargins, newLeft, newRight);
                systemLayout.appendChild(systemMargins);
            }

            if (needDistance) {
                if (newPage) {
                    fillSystemDistance(systemLayout, newTopDistance, true);
                } else {
                    fillSystemDistance(systemLayout, newDistance, false);
                }
            }

            return systemLayout;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout createSystemLayout");
        }
    }

    // helper functions

    boolean isTopSlot(final PartFromXml part, final short slot) {
        // A null part or a slot of zero or less returns false without touching the staff sets.
        // Otherwise the part's system set is created if needed and asked.
        try {
            if ((part == null) || (slot <= 0)) {
                return false;
            }
            final StaffSet staffSet = currentStaffSet(part);
            return staffSet.isTopSlot(slot);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout isTopSlot");
        }
    }


    // load functions

    void loadFontSettings() {
        // Loads the same fixed slots that createDefaults reads (0, 8, 9, 10 and 11), without the
        // word-font fallbacks. This gives each font a document starting value before MusicXML
        // overrides are applied.
        try {
            musicFont.load((short) 0);
            wordFont.load((short) 8);
            verseFont.load((short) 9);
            chorusFont.load((short) 10);
            sectionFont.load((short) 11);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadFontSettings public");
        }
    }

    /**
     * Import entry for score defaults. Scaling comes first because it can reset the Position
     * factors that every later conversion to EVPU uses, and with restrictFormatting nothing after
     * scaling is read. The compute steps fill fields and flags, and the load steps store them.
     * Fonts are sized with the percents left by computeFromScaling, so 100, 83 and 96 give 0.83.
     */
    void loadFromScoreDefaults(final Element defaults, final boolean restrictFormatting) {
        try {
            final Element scaling = DomTools.getFirstChild(defaults, "scaling");
            computeFromScaling(scaling, restrictFormatting, true);
            if (restrictFormatting) {
                return;
            }

            final Element pageLayout = DomTools.getFirstChild(defaults, "page-layout");
            computeFromPageLayout(pageLayout);

            final Element systemLayout = DomTools.getFirstChild(defaults, "system-layout");
            computeFromSystemLayout(systemLayout);

            final Element staffLayout = DomTools.getFirstChild(defaults, "staff-layout");
            computeFromStaffLayout(staffLayout);

            loadScorePageSettings();
            loadScoreSystemSettings();
            loadStaffSettings();

            final Element xmlAppearance = DomTools.getFirstChild(defaults, "appearance");
            final double pageSystemScaling = (systemScaling / 100.0) * (pageScaling / 100.0) * evpuStaffHeight / 96.0;
            appearance.loadFromDefaults(xmlAppearance);
            loadFontSettings(defaults, pageSystemScaling);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadFromScoreDefaults");
        }
    }

    /**
     * Follows the same order as loadFromScoreDefaults but writes to the parts preferences. The
     * staff distance is computed but not stored here, and appearance and fonts are not read.
     */
    void loadFromPartDefaults(final Element defaults, final boolean restrictFormatting) {
        try {
            final Element scaling = DomTools.getFirstChild(defaults, "scaling");
            computeFromScaling(scaling, restrictFormatting, false);
            if (restrictFormatting) {
                return;
            }

            final Element pageLayout = DomTools.getFirstChild(defaults, "page-layout");
            computeFromPageLayout(pageLayout);

            final Element systemLayout = DomTools.getFirstChild(defaults, "system-layout");
            computeFromSystemLayout(systemLayout);

            final Element staffLayout = DomTools.getFirstChild(defaults, "staff-layout");
            computeFromStaffLayout(staffLayout);

            loadPartsPageDefaultSettings();
            loadPartsSystemDefaultSettings();
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadFromPartDefaults");
        }
    }

    /**
     * Copies each of the part's staves from the previous system's set into the current one.
     * currentStaffSet runs first so that set exists, and the part's system number must be at least
     * 1. Slots are one-based: start slot 3 with 2 staves copies indices 2 and 3.
     */
    void loadFromPreviousSystem(final PartFromXml part) {
        try {
            final StaffSet currentSet = currentStaffSet(part);
            final StaffSet previousSet = staffSets.get((short) (part.getSystemNumber() - 1));
            for (short inci = part.getStartSlot(); inci < (part.getStartSlot() + part.getStaves()); inci++) {
                currentSet.loadFromPreviousSet(previousSet, inci - 1); // zero-based into set
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadFromPreviousSystem");
        }
    }

    /**
     * Sets defaultDistance from the document. If defaults has a staff-distance, that value
     * overrides it and every document-default staff is respaced evenly until a staff fails to
     * load. For example, 65 tenths at 2.4 gives 156, so staff 0 gets separation 0, staff 1 gets
     * -252 and staff 2 gets -504.
     */
    void loadGlobalInstrumentList(final Element defaults) {
        try {
            defaultDistance = InstrumentUsed.mostCommonDistance(fx, (short) 0, 96); // no scaling in MusicXML
            if (defaults == null) {
                return;
            }
            final Element staffDistance = DomTools.getFirstOfAll(defaults, "staff-distance");
            if (staffDistance != null) {
                // bottom of top staff to top of bottom staff
                defaultDistance = (int) Math.round(DomTools.getDoubleText(staffDistance) * Position.getEvpuFactor());
                // top of top staff to top of bottom staff
                final int topToTopDistance = defaultDistance + 96;
                boolean ok = true;
                final InstrumentUsed iu = new InstrumentUsed(fx);
                short inci = 0;
                while (ok) { // until no more staves can be loaded
                    ok = iu.load((short) 0, inci); // document defaults, i.e., cmper = 0
                    if (ok) {
                        if (inci == 0) {
                            iu.setSepar(0);
                        } else {
                            iu.setSepar(-topToTopDistance * inci);
                        }
                        iu.save();
                    }
                    inci++;
                }
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadGlobalInstrumentList");
        }
    }

    /**
     * Marks a page that has no system yet as blank, with stavestr -1 on both the InputPage and its
     * PageSpec, creating the spec if needed. A page that already records a system is left alone.
     */
    void loadBlankPage(final short pageNumber) {
        try {
            final InputPage inputPage = currentInputPage(pageNumber);
            if (inputPage.getStavestr() <= 0) {
                inputPage.setBlankPage(true);
                inputPage.setStavestr((short) -1);
                inputPage.setFirstMeasure((short) 0);
                final PageSpec ps = new PageSpec(fx);
                boolean ok = ps.load(pageNumber);
                if (!ok) {
                    ok = ps.create(pageNumber);
                    if (!ok) {
                        return;
                    }
                }
                ps.getStavestr();
                ps.setStavestr((short) -1);
                ps.save();
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadBlankPage");
        }
    }

    /**
     * Records the first system and measure for a page only if none is recorded yet, so the first
     * call for a page wins.
     */
    void loadNewPage(final short pageNumber, final short systemNumber, final short measureNumber) {
        try {
            final InputPage inputPage = currentInputPage(pageNumber);
            if (inputPage.getStavestr() <= 0) {
                inputPage.setBlankPage(false);
                inputPage.setStavestr(systemNumber);
                inputPage.setFirstMeasure(measureNumber);
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadNewPage");
        }
    }

    // pageNumber is one-based
    // can load from both Score page layout and Part page layout
    void loadFromPageLayout(final Element pageLayout, final short pageNumber, final short systemNumber, final short measureNumber) {
        // Applies a print page-layout to one page. The PageSpec is loaded or created, and a new
        // one gets margin scoping and the current page percent. The InputPage records the first
        // system and measure. Both height and width are needed for a size, which is converted and
        // snapped like the defaults size.
        try {
            final Element pageHeightXml = DomTools.getFirstOfAll(pageLayout, "page-height");
            final Element pageWidthXml = DomTools.getFirstOfAll(pageLayout, "page-width");
            final Element pageMarginsXml = DomTools.getFirstOfAll(pageLayout, "page-margins");

            if ((pageHeightXml == null) && (pageWidthXml == null) && (pageMarginsXml == null)) {
                return;
            }

            final PageSpec ps = new PageSpec(fx);
            boolean ok = ps.load(pageNumber);
            if (!ok) {
                ok = ps.create(pageNumber);
                if (!ok) {
                    return;
                }
                ps.setMargScoping(true);
                ps.setPercent((short) pageScaling); // overall page scaling percent
            }

            final InputPage inputPage = currentInputPage(pageNumber);

            final boolean pageWasBlank = ((ps.getStavestr() == -1) && (systemNumber > 0));

            // stavestr is overwritten even when the page was earlier marked blank with -1.
            ps.setStavestr(systemNumber); // first systemNumber associated with page
            inputPage.setStavestr(systemNumber);
            inputPage.setFirstMeasure(measureNumber);

            if ((pageHeightXml != null) && (pageWidthXml != null)) {
                int newHeight = (int) Math.round(DomTools.getDoubleText(pageHeightXml) * Position.getEvpuFactor()
                        * Position.getPageScalingFactor());
                int newWidth = (int) Math.round(DomTools.getDoubleText(pageWidthXml) * Position.getEvpuFactor()
                        * Position.getPageScalingFactor());
                if (standardPageSizes.containsKey(newHeight)) {
                    newHeight = standardPageSizes.get(newHeight);
                }
                if (standardPageSizes.containsKey(newWidth)) {
                    newWidth = standardPageSizes.get(newWidth);
                }

                ps.setHeight(newHeight);
                ps.setWidth(newWidth);

                inputPage.setHeight(newHeight);
                inputPage.setWidth(newWidth);
            }

            // Margins are stored with right and top negated, so a 20-tenth right margin at factors
            // 2.4 and 1.0 becomes -48 on both the spec and the InputPage.
            if (pageMarginsXml != null) {

                final Element leftXml = DomTools.getFirstOfAll(pageMarginsXml, "left-margin");
                final Element rightXml = DomTools.getFirstOfAll(pageMarginsXml, "right-margin");
                final Element topXml = DomTools.getFirstOfAll(pageMarginsXml, "top-margin");
                final Element bottomXml = DomTools.getFirstOfAll(pageMarginsXml, "bottom-margin");

                final short newLeft = (short) Math.round(DomTools.getDoubleText(leftXml) * Position.getEvpuFactor()
                        * Position.getPageScalingFactor());
                final short newRight = (short) Math.round(-DomTools.getDoubleText(rightXml)
                        * Position.getEvpuFactor() * Position.getPageScalingFactor());
                final short newTop = (short) Math.round(-DomTools.getDoubleText(topXml) * Position.getEvpuFactor()
                        * Position.getPageScalingFactor());
                final short newBottom = (short) Math.round(DomTools.getDoubleText(bottomXml) * Position.getEvpuFactor()
                        * Position.getPageScalingFactor());

                ps.setMargLeft(newLeft);
                ps.setMargRight(newRight);
                ps.setMargTop(newTop);
                ps.setMargBottom(newBottom);

                inputPage.setMargLeft(newLeft);
                inputPage.setMargRight(newRight);
                inputPage.setMargTop(newTop);
                inputPage.setMargBottom(newBottom);
            }
            ps.save();

        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadFromPageLayout");
        }
    }

    // edus used only to set cutaway staff styles by part
    void loadFromStaffDetails(final Element staffDetails, final int edus, final PartFromXml part) {
        // Applies staff-details for one staff of a part to its system's StaffSet; number defaults
        // to 1 and must lie within the part's staves. print-object no with print-spacing yes loads
        // a cutaway staff style and still counts as displayed. Yes loads the non-cutaway style,
        // and any other value marks the staff hidden.
        try {
            int staffNumber = DomTools.getIntAttribute(staffDetails, "number", 1);
            if ((staffNumber < 1) || (staffNumber > part.getStaves())) {
                return;
            }

            // For example, start slot 1 and staff 1 give index 0, and start slot 3 and staff 2
            // give 3.
            final int staffSetInci = part.getStartSlot() + staffNumber - 2; // zero-based index (unlike staffNumber)
            final StaffSet iuList = currentStaffSet(part);

            if (staffDetails.hasAttribute("print-object")) {
                final String printObject = staffDetails.getAttribute("print-object");
                final String printSpacing = staffDetails.getAttribute("print-spacing");
                short printSpacingStaffNumber = DomTools.getShortAttribute(staffDetails, "number");

                boolean displayed = printObject.equals("yes");
                if (printObject.equals("no") && printSpacing.equals("yes")) {
                    part.loadCutawayStaffStyle(edus, printSpacingStaffNumber, true);
                    displayed = true;
                } else if (printObject.equals("yes")) {
                    part.loadCutawayStaffStyle(edus, printSpacingStaffNumber, false);
                }
                iuList.setNotDisplayed(staffSetInci, !displayed);
            }

            // lines stays 5 when staff-lines is absent and becomes -1 when getIntText falls back
            // to its default. A value of -1 skips both setStaffLines and the five-line check
            // below.
            final Element staffLines = DomTools.getFirstOfAll(staffDetails, "staff-lines");
            int lines = 5;
            if (staffLines != null) {
                lines = DomTools.getIntText(staffLines, -1);
                if (lines >= 0) {
                    iuList.setStaffLines(staffSetInci, lines);
                }
            }

            final Element staffSize = DomTools.getFirstOfAll(staffDetails, "staff-size");
            final Element staffType = DomTools.getFirstOfAll(staffDetails, "staff-type");

            // staff-size wins over staff-type. Cue and ossia staves without a size get 75 percent,
            // and any other staff type sets nothing.
            if ((staffSize != null) || (staffType != null)) {
                short staffPercent = 100;
                boolean useStaffPercent = false;
                if (staffSize != null) {
                    staffPercent = DomTools.getShortText(staffSize, (short) 100);
                    useStaffPercent = true;
                } else if (staffType != null) {
                    final String staffTypeText = DomTools.getText(staffType);
                    if (staffTypeText.equals("cue") || staffTypeText.equals("ossia")) {
                        staffPercent = 75;
                        useStaffPercent = true;
                    }
                }
                if (useStaffPercent) {
                    iuList.setStaffSize(staffSetInci, staffPercent);
                    // keep the staff percent for five-line staves that are not tab staves
                    if (part.getTabStaff() < 0) {
                        if (lines == 5) {
                            iuList.setStaffPercent(staffSetInci, staffPercent);
                        }
                    }
                }
            }

        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadFromStaffDetails");
        }
    }

    /**
     * Stores one print staff-distance, converted to EVPU without page scaling, as the new distance
     * for that staff in the current system's set. Staff numbers outside the part are ignored.
     */
    void loadFromStaffLayout(final Element staffLayout, final PartFromXml part) {
        try {
            final int staffNumber = DomTools.getIntAttribute(staffLayout, "number", 1);
            if ((staffNumber < 1) || (staffNumber > part.getStaves())) {
                return;
            }
            final Element staffDistance = DomTools.getFirstOfAll(staffLayout, "staff-distance");
            if (staffDistance != null) {
                final int distance = (int) Math.round(DomTools.getDoubleText(staffDistance) * Position.getEvpuFactor());

                final int staffSetInci = part.getStartSlot() + staffNumber - 2; // zero-based index (unlike staffNumber)
                final StaffSet iuList = currentStaffSet(part);
                iuList.setNewDistance(staffSetInci, distance);
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadFromStaffLayout");
        }
    }

    /**
     * Applies a print system-layout to one system spec, creating it from the parts or score
     * preferences when it does not exist. Margins use only the EVPU factor, with right negated. A
     * top-system-distance in the element, or failing that one taken from the defaults, sets top
     * and clears between-systems.
     */
    void loadFromSystemLayout(final Element systemLayout, final short systemNumber, final boolean fromParts) {
        try {
            final StaffSystemSpec ss = new StaffSystemSpec(fx, version);
            boolean ok = ss.load(systemNumber);
            if (!ok) {
                ok = ss.create(systemNumber);
                if (!ok) {
                    return;
                }
                if (fromParts) {
                    ss.fillFromPartPrefs();
                } else {
                    ss.fillFromScorePrefs();
                }
            }

            final Element marginsXml = DomTools.getFirstOfAll(systemLayout, "system-margins");
            if (marginsXml != null) {
                final Element leftXml = DomTools.getFirstOfAll(marginsXml, "left-margin");
                final Element rightXml = DomTools.getFirstOfAll(marginsXml, "right-margin");
                ss.setLeft((short) Math.round(DomTools.getDoubleText(leftXml) * Position.getEvpuFactor()));
                ss.setRight((short) Math.round(-DomTools.getDoubleText(rightXml) * Position.getEvpuFactor()));
            }

            final Element distanceXml = DomTools.getFirstOfAll(systemLayout, "system-distance");
            final Element topDistanceXml = DomTools.getFirstOfAll(systemLayout, "top-system-distance");
            if (topDistanceXml != null) {
                ss.setTop((short) Math.round(-DomTools.getDoubleText(topDistanceXml) * Position.getEvpuFactor())); // positive values down
                ss.setBetweenSystems((short) 0);
            } else if (sysTopDistanceChanged) {
                ss.setTop((short) -sysTop); // positive values down
                ss.setBetweenSystems((short) 0);
            }

            // distance between previous bottom and this top
            if (distanceXml != null) {
                StaffSystemSpec prevSystem = new StaffSystemSpec(fx, version);
                ok = prevSystem.load((short) (ss.getCmper() - 1));
                int lastBottom = 0;
                if (ok) {
                    lastBottom = prevSystem.getBottom() + 96; // no scaling
                } else {
                    lastBottom = ss.getBottom() + 96; // no scaling
                }
                // Between-systems absorbs the difference so the spec's total matches the MusicXML
                // distance. Top -100, a last bottom of -200 + 96 = -104 and between 0 give 204; a
                // distance of 240 then changes between to -36, making the total 240. When the
                // previous spec does not load, this spec's own bottom stands in.
                final int xmlDistance = (int) Math.round(DomTools.getDoubleText(distanceXml) * Position.getEvpuFactor());
                final int finDistance = -(ss.getTop() + lastBottom + ss.getBetweenSystems());
                final int distanceDiff = finDistance - xmlDistance;
                if (distanceDiff != 0) {
                    // adjust betweenSystems to match the MusicXML distance
                    ss.setBetweenSystems((short) (ss.getBetweenSystems() + distanceDiff));
                }
            }
            ss.save();
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "Layout loadFromSystemLayout");
        }
    }
}
