/*
 * Gathers repeat information from an XML score and turns it into text repeat styles, repeat
 * objects and staff-list assignments through fx. The order of calls matters. First, every bar is
 * fed through addData and addEndingData, which only record RepeatData entries and ending flags.
 * Then load builds the text repeats, marks (segno, coda) before jumps, so each jump can read its
 * mark's bar and style cmper. Next, checkRepeats runs per staff and bar to note which staves show
 * each repeat, and adjustRepeatStylesAndLists runs last to finish every staff list; all per-bar
 * arrays are indexed by bar number from 1, with slot 0 unused.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.MusicFont;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Repeats from MusicXML input.
 */
final class InputRepeats {

    private final Version version;
    /**
     * One flag per bar, set by addEndingData; the arrays are sized maxBars + 1, so bar n sits at
     * index n and index 0 is never written.
     */
    private final boolean[] startEnding;
    private final boolean[] stopEnding;
    /**
     * The segno to fine arrays hold, per bar, the getInci value of the TextRepeat created there
     * for that kind, or -1 when none was created; checkRepeats and adjustRepeatStylesAndLists test
     * for >= 0 to decide whether the bar has that kind.
     */
    private final short[] segno;
    private final short[] coda;
    private final short[] dalsegno;
    private final short[] tocoda;
    private final short[] dacapo;
    private final short[] fine;

    /**
     * True for a bar holding an ending or any created text repeat, letting checkRepeats and
     * adjustRepeatStylesAndLists skip all other bars at once.
     */
    private final boolean[] anyRepeats;
    /**
     * True only for bars where loadTextRepeat created a text repeat, so sound elements are
     * rescanned only in those bars.
     */
    private final boolean[] anyTextRepeats;

    /**
     * One repeat attribute found on a sound element, kept from addData until load builds a text
     * repeat from it; one sound can yield several records.
     */
    static final class RepeatData {
        private Element sound;
        /**
         * True for segno and coda records, which are jump targets and are built in load's first
         * pass; false for dalsegno, tocoda, dacapo and fine.
         */
        private boolean mark;
        /**
         * One of segno, coda, dalsegno, tocoda, dacapo or fine, set by the add helpers and
         * compared by load and loadTextRepeat to choose how the repeat is built.
         */
        private String type;
        /**
         * Bar in which the sound appeared; for a mark this also serves as the absolute target bar
         * of any jump that points at it.
         */
        private short measure;
        /**
         * Attribute value that links a dalsegno to its segno and a tocoda to its coda; empty for
         * dacapo and fine, which need no link.
         */
        private String xmlID;
        /**
         * Style cmper stored by loadTextRepeat once a style was created; it stays 0 if building
         * stopped earlier, and a pound-mark jump uses it as its target.
         */
        private short finaleID;
        /**
         * Pass count from time-only, raised to at least 2 for fine and tocoda and left at 0 for
         * the other types; it becomes the repeat's actuate value.
         */
        private short timeOnly;

        /**
         * Default constructor.
         */
        RepeatData() {
            sound = null;
            mark = false;
            type = "";
            measure = 0;
            xmlID = "";
            finaleID = 0;
            timeOnly = 0;
        }

        /**
         * @return the sound
         */
        Element getSound() {
            return sound;
        }

        /**
         * @param sound the sound to set
         */
        void setSound(Element sound) {
            this.sound = sound;
        }

        /**
         * @return the mark
         */
        boolean isMark() {
            return mark;
        }

        /**
         * @param mark the mark to set.
         */
        void setMark(boolean mark) {
            this.mark = mark;
        }

        /**
         * @return the type
         */
        String getType() {
            return type;
        }

        /**
         * @param type the type to set
         */
        void setType(String type) {
            this.type = type;
        }

        /**
         * @return the measure
         */
        short getMeasure() {
            return measure;
        }

        /**
         * @param measure the measure to set
         */
        void setMeasure(short measure) {
            this.measure = measure;
        }

        /**
         * @return the xmlID
         */
        String getXmlID() {
            return xmlID;
        }

        /**
         * @param xmlID the xmlID to set
         */
        void setXmlID(String xmlID) {
            this.xmlID = xmlID;
        }

        /**
         * @return the finaleID
         */
        short getFinaleID() {
            return finaleID;
        }

        /**
         * @param finaleID the finaleID to set
         */
        void setFinaleID(short finaleID) {
            this.finaleID = finaleID;
        }

        /**
         * @return the timeOnly
         */
        short getTimeOnly() {
            return timeOnly;
        }

        /**
         * @param timeOnly the timeOnly to set
         */
        void setTimeOnly(short timeOnly) {
            this.timeOnly = timeOnly;
        }

    }

    /**
     * Every record in the order addData met it; load walks this list twice, marks first, then
     * everything else.
     */
    private final ArrayList<RepeatData> data = new ArrayList<RepeatData>();
    private final Pdk fx;
    /**
     * sound, attr and finaleMeasure are scratch fields: addData sets them for each sound before
     * calling an add helper and clears them after its loop, and the helpers read them instead of
     * taking parameters, so they only work from inside that loop.
     */
    private Element sound = null;
    private Attr attr = null;
    /**
     * Set by load and read by loadTextRepeat for fonts and enclosure settings; it is null until
     * load runs.
     */
    private FinaleFromXml fromXml = null;
    private short finaleMeasure = 0;
    /**
     * Marks by xmlID so load can find a jump's target; a second mark with the same ID replaces the
     * first here, though both stay in data and both get built.
     */
    private final Map<String, RepeatData> segnos = new HashMap<String, RepeatData>();
    private final Map<String, RepeatData> codas = new HashMap<String, RepeatData>();
    private final DocumentTraversal traversal;
    private final int measures;
    private final int instruments;
    private boolean anyRepeatsAnywhere = false;
    /**
     * Per staff, true until a setXxxOn call turns some repeat on for it; staves still true at the
     * end get the negative-repeat flag. Index 0 is unused.
     */
    private final boolean[] alwaysOff;
    /**
     * Staff-list helpers keyed by bar number as an Integer; every lookup uses Integer.valueOf on
     * the short bar so the key widens to int, since a Short key would never match.
     */
    private final Map<Integer, InputStaffListAssign> startEndingMap = new HashMap<Integer, InputStaffListAssign>();
    private final Map<Integer, InputStaffListAssign> stopEndingMap = new HashMap<Integer, InputStaffListAssign>();
    private final Map<Integer, InputStaffListAssign> segnoMap = new HashMap<Integer, InputStaffListAssign>();
    private final Map<Integer, InputStaffListAssign> codaMap = new HashMap<Integer, InputStaffListAssign>();
    private final Map<Integer, InputStaffListAssign> dalsegnoMap = new HashMap<Integer, InputStaffListAssign>();
    private final Map<Integer, InputStaffListAssign> tocodaMap = new HashMap<Integer, InputStaffListAssign>();
    private final Map<Integer, InputStaffListAssign> dacapoMap = new HashMap<Integer, InputStaffListAssign>();
    private final Map<Integer, InputStaffListAssign> fineMap = new HashMap<Integer, InputStaffListAssign>();

    /**
     * Default constructor.
     * 
     * @param pdkFx Pdk object
     * @param xmlDoc Document object
     * @param ver Finale version
     * @param maxBars number of bars in the document
     * @param maxStaves number of staves in the document
     */
    InputRepeats(Pdk pdkFx, Document xmlDoc, Version ver, int maxBars, int maxStaves) {
        fx = pdkFx;
        traversal = (DocumentTraversal) xmlDoc;
        version = ver;
        measures = maxBars;
        instruments = maxStaves;

        // Sized maxBars + 1 so bar numbers 1 to maxBars index directly; the staff array below
        // follows the same rule.
        startEnding = new boolean[maxBars + 1];
        stopEnding = new boolean[maxBars + 1];
        segno = new short[maxBars + 1];
        coda = new short[maxBars + 1];
        dalsegno = new short[maxBars + 1];
        tocoda = new short[maxBars + 1];
        dacapo = new short[maxBars + 1];
        fine = new short[maxBars + 1];

        anyRepeats = new boolean[maxBars + 1];
        anyTextRepeats = new boolean[maxBars + 1];

        alwaysOff = new boolean[maxStaves + 1];

        // -1 means no repeat of that kind at the bar, the same value the getters return for bars
        // out of range.
        Arrays.fill(segno, (short) -1);
        Arrays.fill(coda, (short) -1);
        Arrays.fill(dalsegno, (short) -1);
        Arrays.fill(tocoda, (short) -1);
        Arrays.fill(dacapo, (short) -1);
        Arrays.fill(fine, (short) -1);

        // Every staff starts as off and is switched on by the first repeat it is found to show.
        Arrays.fill(alwaysOff, true);
    }

    /**
     * @return the version
     */
    Version getVersion() {
        return version;
    }

    /**
     * @param measure measure number
     * @return true if measure has start of ending
     */
    boolean isStartEnding(final int measure) {
        // Bars outside 1 to measures report no ending instead of reading past the array; with 40
        // bars, both bar 0 and bar 41 return false.
        if (measure <= 0 || measure > measures) {
            return false;
        }

        return startEnding[measure];
    }

    /**
     * @param measure measure number
     * @return true if measure has stop of ending
     */
    boolean isStopEnding(final int measure) {
        if (measure <= 0 || measure > measures) {
            return false;
        }

        return stopEnding[measure];
    }

    /**
     * @param measure measure number
     * @return TextRepeat cmper for segno mark, or -1 if none
     */
    short getSegno(final int measure) {
        // Out-of-range bars return -1, the same as a bar with no segno, so callers need only one
        // test.
        if (measure <= 0 || measure > measures) {
            return -1;
        }

        return segno[measure];
    }

    /**
     * @param measure measure number
     * @return TextRepeat cmper for coda mark, or -1 if none
     */
    short getCoda(final int measure) {
        if (measure <= 0 || measure > measures) {
            return -1;
        }

        return coda[measure];
    }

    /**
     * @param measure measure number
     * @return TextRepeat cmper for dal segno mark, or -1 if none
     */
    short getDalsegno(final int measure) {
        if (measure <= 0 || measure > measures) {
            return -1;
        }

        return dalsegno[measure];
    }

    /**
     * @param measure measure number
     * @return TextRepeat cmper for tocoda mark, or -1 if none
     */
    short getTocoda(final int measure) {
        if (measure <= 0 || measure > measures) {
            return -1;
        }

        return tocoda[measure];
    }

    /**
     * @param measure measure number
     * @return TextRepeat cmper for dal capo mark, or -1 if none
     */
    short getDacapo(final int measure) {
        if (measure <= 0 || measure > measures) {
            return -1;
        }

        return dacapo[measure];
    }

    /**
     * @param measure measure number
     * @return TextRepeat cmper for fine mark, or -1 if none
     */
    short getFine(final int measure) {
        if (measure <= 0 || measure > measures) {
            return -1;
        }

        return fine[measure];
    }

    /**
     * @param measure measure number
     * @return true if any repeat marks
     */
    boolean isAnyRepeats(final int measure) {
        // True for any ending or text repeat at the bar; false for bars out of range.
        if (measure <= 0 || measure > measures) {
            return false;
        }
        return anyRepeats[measure];
    }

    /**
     * Called from addData, when a sound has a coda attribute.
     */
    private void addCoda() {
        try {
            // Builds a coda mark from the scratch fields and also indexes it by ID, so a tocoda
            // with the same attribute value can find it in load.
            final RepeatData t = new RepeatData();

            t.setSound(sound);
            t.setMark(true);
            t.setType("coda");
            t.setXmlID(attr.getValue());
            t.setMeasure(finaleMeasure);

            data.add(t);
            codas.put(t.getXmlID(), t);
        } catch (Exception ex) {
            // Any failure is rethrown wrapped with the method name; each helper and public method
            // follows this pattern.
            throw new DoletRuntimeException(ex, "InputRepeats addCoda");
        }
    }

    /**
     * Called from addData, when a sound has a dacapo attribute.
     */
    private void addDacapo() {
        try {
            // A dacapo always jumps to bar 1, so it keeps no ID and needs no mark to exist.
            final RepeatData t = new RepeatData();

            t.setSound(sound);
            t.setMark(false);
            t.setType("dacapo");
            t.setXmlID("");
            t.setMeasure(finaleMeasure);

            data.add(t);
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats addDacapo");
        }
    }

    /**
     * Called from addData, when a sound has a dalsegno attribute.
     */
    private void addDalsegno() {
        try {
            // The ID is the segno this jump returns to; it is matched in load's second pass.
            final RepeatData t = new RepeatData();

            t.setSound(sound);
            t.setMark(false);
            t.setType("dalsegno");
            t.setXmlID(attr.getValue());
            t.setMeasure(finaleMeasure);

            data.add(t);
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats addDalsegno");
        }
    }

    /**
     * Called from addData, when a sound has a fine attribute.
     */
    private void addFine() {
        try {
            // Fine and tocoda are the only kinds that read time-only from the sound.
            final RepeatData t = new RepeatData();

            t.setSound(sound);
            t.setMark(false);
            t.setType("fine");
            t.setXmlID("");
            t.setMeasure(finaleMeasure);

            // A time-only below 2 is raised to 2, so "1" becomes 2 and "3" stays 3; loadTextRepeat
            // uses the result as the actuate count.
            t.setTimeOnly(DomTools.getShortAttribute(sound, "time-only"));
            if (t.getTimeOnly() < 2) {
                t.setTimeOnly((short) 2);
            }

            data.add(t);
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats addFine");
        }
    }

    /**
     * Called from addData, when a sound has a segno attribute.
     */
    private void addSegno() {
        try {
            // Builds a segno mark and indexes it by ID for dalsegno jumps; a later segno with the
            // same ID wins in segnos.
            final RepeatData t = new RepeatData();

            t.setSound(sound);
            t.setMark(true);
            t.setType("segno");
            t.setXmlID(attr.getValue());
            t.setMeasure(finaleMeasure);

            data.add(t);
            segnos.put(t.getXmlID(), t);
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats addSegno");
        }
    }

    /**
     * Called from addData, when a sound has a tocoda attribute.
     */
    private void addTocoda() {
        try {
            // Records a tocoda jump whose ID names the coda it leads to; as with fine, its
            // time-only is kept at 2 or more.
            final RepeatData t = new RepeatData();

            t.setSound(sound);
            t.setMark(false);
            t.setType("tocoda");
            t.setXmlID(attr.getValue());
            t.setMeasure(finaleMeasure);

            t.setTimeOnly(DomTools.getShortAttribute(sound, "time-only"));
            if (t.getTimeOnly() < 2) {
                t.setTimeOnly((short) 2);
            }

            data.add(t);
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats addTocoda");
        }
    }

    /**
     * Called from load.
     * 
     * @param r RepeatData object
     * @param ts associated target RepeatData object, or null
     */
    private void loadTextRepeat(final RepeatData r, RepeatData ts) {
        try {
            // Only a sound whose parent is a direction element gets a text repeat; checkRepeats
            // applies the same test, so both sides agree on which sounds count.
            final Element direction = (Element) r.getSound().getParentNode();
            if (!direction.getTagName().equals("direction")) {
                return;
            }

            // Targets stay 0 when no mark is given, as for dacapo and fine, which set their own
            // target or none.
            short finaleTarget = 0;
            short finalePoundTarget = 0;
            // ts.getFinaleID holds a cmper only if ts was built in load's first pass; otherwise it
            // is still 0.
            if (ts != null) {
                finaleTarget = ts.getMeasure();
                finalePoundTarget = ts.getFinaleID();
            }

            // Collect the direction's elements
            final DirectionFilter filter = new DirectionFilter();
            final ArrayList<Element> directions = new ArrayList<Element>();
            final NodeIterator ni = traversal.createNodeIterator(direction, NodeFilter.SHOW_ELEMENT, filter,
                    true);
            while (true) {
                final Element e = (Element) ni.nextNode();
                if (e == null) {
                    break;
                }
                directions.add(e);
            }
            ni.detach();

            // The text and its style flags are built by how many elements were collected: one,
            // two, or any other count.
            final StringBuffer dirText = new StringBuffer();
            boolean bold = false;
            boolean italic = false;
            boolean underline = false;
            boolean strikeout = false;
            boolean musicFont = false;
            boolean enclosed = false;
            boolean pound = false;
            if (directions.size() == 1) {
                // A single words or rehearsal element gives its text with its own bold, italic,
                // underline and line-through; a single coda or segno becomes that symbol's code
                // point from the generic music font and needs a music font.
                Element e1 = directions.get(0);
                final String tag = e1.getTagName();
                enclosed = tag.equals("rehearsal");
                if (tag.equals("words") || enclosed) {
                    dirText.append(DomTools.getText(e1));

                    bold = e1.getAttribute("font-weight").equals("bold");
                    italic = e1.getAttribute("font-style").equals("italic");
                    // Underline and line-through count as set for any positive value, as in
                    // underline="1".
                    underline = (DomTools.getIntAttribute(e1, "underline") > 0);
                    strikeout = (DomTools.getIntAttribute(e1, "line-through") > 0);
                } else {
                    if (tag.equals("coda") || tag.equals("segno")) {
                        final MusicFont mf = MusicFont.getGeneric();
                        final int symbol = mf.getSymbol(tag);
                        dirText.append(new String(Character.toChars(symbol)));

                        musicFont = true;
                    }
                }
            } else if (directions.size() == 2) {
                Element e1 = directions.get(0);
                Element e2 = directions.get(1);
                final String tag1 = e1.getTagName();
                final String tag2 = e2.getTagName();
                // With two elements of the same kind, the texts are joined and each style is on if
                // either element has it; two coda or segno symbols give the symbol twice.
                if (tag1.equals(tag2)) {
                    // e.g. <direction><words>This </words><words>is text</words></direction>
                    enclosed = tag1.equals("rehearsal");
                    if (tag1.equals("words") || enclosed) {
                        dirText.append(DomTools.getText(e1));
                        dirText.append(DomTools.getText(e2));

                        bold = e1.getAttribute("font-weight").equals("bold")
                                || e2.getAttribute("font-weight").equals("bold");
                        italic = e1.getAttribute("font-style").equals("italic")
                                || e2.getAttribute("font-style").equals("italic");
                        underline = (DomTools.getIntAttribute(e1, "underline") > 0)
                                || (DomTools.getIntAttribute(e2, "underline") > 0);
                        strikeout = (DomTools.getIntAttribute(e1, "line-through") > 0)
                                || (DomTools.getIntAttribute(e2, "line-through") > 0);
                    } else {
                        if (tag1.equals("coda") || tag1.equals("segno")) {
                            final MusicFont mf = MusicFont.getGeneric();
                            final int symbol = mf.getSymbol(tag1);
                            dirText.append(new String(Character.toChars(symbol)));
                            dirText.append(new String(Character.toChars(symbol)));

                            musicFont = true;
                        }
                    }
                } else if ((tag1.equals("words") || tag1.equals("rehearsal"))
                        && (tag2.equals("coda") || tag2.equals("segno"))) {
                    enclosed = tag1.equals("rehearsal");
                    dirText.append(DomTools.getText(e1));

                    if (!r.isMark()) {
                        dirText.append(" #");
                        pound = true;
                    }

                    bold = e1.getAttribute("font-weight").equals("bold");
                    italic = e1.getAttribute("font-style").equals("italic");
                    underline = (DomTools.getIntAttribute(e1, "underline") > 0);
                    strikeout = (DomTools.getIntAttribute(e1, "line-through") > 0);
                } else if ((tag2.equals("words") || tag2.equals("rehearsal"))
                        && (tag1.equals("coda") || tag1.equals("segno"))) {
                    enclosed = tag2.equals("rehearsal");
                    if (!r.isMark()) {
                        dirText.append("# ");
                        pound = true;
                    }
                    dirText.append(DomTools.getText(e2));

                    bold = e2.getAttribute("font-weight").equals("bold");
                    italic = e2.getAttribute("font-style").equals("italic");
                    underline = (DomTools.getIntAttribute(e2, "underline") > 0);
                    strikeout = (DomTools.getIntAttribute(e2, "line-through") > 0);
                }
            } else {
                // With zero or three or more elements, all words and rehearsal texts are joined
                // with their styles OR'd, and for a jump the first coda or segno adds " #" once.
                // For example, words "D.S.", a segno and words " al Fine" give "D.S. # al Fine".
                // This branch leaves enclosed false.
                final int len = directions.size();
                for (int i = 0; i < len; i++) {
                    final Element e1 = directions.get(i);
                    final String tag = e1.getTagName();
                    if (tag.equals("words") || tag.equals("rehearsal")) {
                        dirText.append(DomTools.getText(e1));

                        if (e1.getAttribute("font-weight").equals("bold")) {
                            bold = true;
                        }
                        if (e1.getAttribute("font-style").equals("italic")) {
                            italic = true;
                        }
                        if ((DomTools.getIntAttribute(e1, "underline") > 0)) {
                            underline = true;
                        }
                        if ((DomTools.getIntAttribute(e1, "line-through") > 0)) {
                            strikeout = true;
                        }
                    } else {
                        if (tag.equals("coda") || tag.equals("segno")) {
                            if (!r.isMark() && !pound) {
                                dirText.append(" #");
                                pound = true;
                            }
                        }
                    }
                }
            }

            // Nothing to show, so no style or repeat is made and r keeps finaleID 0; a jump that
            // targets this mark then gets 0 as its pound target.
            if (dirText.length() == 0) {
                return;
            }

            // Symbols must be drawn in a music font and words in a text font, so the repeat font
            // is swapped whenever it is of the wrong kind.
            DefaultFontPrefs repFont = fromXml.getRepeatFont();
            if (musicFont) {
                if (!FontInfo.isMusicFont(fx, repFont.getFontName())) {
                    repFont = fromXml.getMusicFont();
                }
            } else {
                if (FontInfo.isMusicFont(fx, repFont.getFontName())) {
                    repFont = fromXml.getTextFont();
                }
            }
            // Make the repeat style
            final TextRepeatStyle rs = new TextRepeatStyle(fx, version);
            rs.setFont(repFont.getFont());
            rs.setSize(repFont.getSize());
            // Text effects are applied only to word text; music-font symbols keep the style's
            // default effects.
            if (!musicFont) {
                rs.setEfx(Efx.setBold(rs.getEfx(), bold));
                rs.setEfx(Efx.setItalic(rs.getEfx(), italic));
                rs.setEfx(Efx.setUnderline(rs.getEfx(), underline));
                rs.setEfx(Efx.setStrikeout(rs.getEfx(), strikeout));
            }
            if (pound) {
                rs.setPoundMark(true);
            }
            // Jumps are right-justified; marks keep the default justification.
            if (!r.isMark()) {
                rs.setJustiBits(TextRepeatStyle.Flags.RIGHT_JUST);
            }
            if (enclosed) {
                rs.setNewEnclosure(true);
            }

            // create(-1) gives the style a new cmper; if it fails, nothing else is built for this
            // record and its finaleID stays 0.
            boolean ok = rs.create((short) -1);
            if (!ok) {
                return;
            }
            // This one cmper keys the style's text, its enclosure and the repeat that uses the
            // style.
            final short rsCmper = rs.getCmper();

            final TextRepeatStyleText rt = new TextRepeatStyleText(fx, version);
            // The encoding is set on the text only when the style's font has a known encoding.
            final String encoding = FontInfo.findEncoding(fx, version, rs.getFont());
            if (!FontInfo.isUnknownEncoding(rs.getFont())) {
                rt.setEncoding(encoding);
            }
            rt.setText(dirText.toString());

            ok = rt.create(rsCmper);

            // Optional enclosure with defaults.

            if (enclosed) {
                final RepeatEnclosure rx = new RepeatEnclosure(fx, version);
                final Enclosure enc = rx.getEnclosure();
                enc.setLineWidth(fromXml.getEnclosureWidth());
                enc.setXMargin((short) 18);
                enc.setYMargin((short) 18);
                enc.setNotTall(true);
                enc.setSides(Enclosure.Flags.RECTANGLE);

                if (version.GE(Version.FIN_25_4)) {
                    enc.setRoundCorners(fromXml.isEnclosureRoundedCorners());
                    enc.setCornerRadius(fromXml.getEnclosureCornerRadius());
                }

                ok = rx.create(rsCmper);
            }

            // Now make the repeat object

            final TextRepeat ru = new TextRepeat(fx, version);
            ru.setRepnum(rsCmper);
            // whichArray and whichMap pick the per-type tables that are filled once the repeat
            // exists; each of the six types chooses one pair.
            short[] whichArray = null;
            Map<Integer, InputStaffListAssign> whichMap = null;
            if (r.getType().equals("segno")) {
                ru.setMarker(true);
                whichArray = segno;
                whichMap = segnoMap;
            } else if (r.getType().equals("coda")) {
                ru.setMarker(true);
                whichArray = coda;
                whichMap = codaMap;
            } else if (r.getType().equals("dalsegno")) {
                // With a pound mark, the target is the mark's style cmper and the jump goes to
                // that mark. Otherwise the target is the mark's bar, as an absolute, auto-updating
                // jump. For a segno in bar 5 whose style got cmper 12, the dalsegno targets 12 in
                // the first case and bar 5 in the second.
                if (pound) {
                    ru.setTarget(finalePoundTarget);
                    ru.setJumpToMark(true);
                } else {
                    ru.setTarget(finaleTarget);
                    ru.setJumpAbsolute(true);
                    ru.setAutoUpdate(true);
                }
                ru.setJumpOnActu(true);
                // A dalsegno acts on the first pass.
                ru.setActuate((short) 1);
                whichArray = dalsegno;
                whichMap = dalsegnoMap;
            } else if (r.getType().equals("tocoda")) {
                if (pound) {
                    ru.setTarget(finalePoundTarget);
                    ru.setJumpToMark(true);
                } else {
                    ru.setTarget(finaleTarget);
                    ru.setJumpAbsolute(true);
                    ru.setAutoUpdate(true);
                }
                ru.setJumpOnActu(true);
                // A tocoda acts on the pass given by time-only, which is always 2 or more.
                ru.setActuate(r.getTimeOnly());
                whichArray = tocoda;
                whichMap = tocodaMap;
            } else if (r.getType().equals("dacapo")) {
                // Da capo always jumps to bar 1, absolutely, on the first pass.
                ru.setTarget((short) 1);
                ru.setJumpAbsolute(true);
                ru.setJumpOnActu(true);
                ru.setActuate((short) 1);
                whichArray = dacapo;
                whichMap = dacapoMap;
            } else if (r.getType().equals("fine")) {
                // Fine uses stop-on-actuate, with the time-only pass, at least 2, as its actuate
                // count.
                ru.setStopOnActu(true);
                ru.setActuate(r.getTimeOnly());
                whichArray = fine;
                whichMap = fineMap;
            }
            // Every text repeat sits at vertical position 36; create places it in the record's
            // bar.
            ru.setVertPos((short) 36);
            ok = ru.create(r.getMeasure(), (short) -1);

            // Set the measure repeats bit
            if (ok) {
                final MeasureSpec ms = new MeasureSpec(fx, version);
                ok = ms.load(r.getMeasure());
                if (ok) {
                    ms.setRepeats(true);
                    ms.save();
                }

                if (whichArray != null) {
                    // Storing the inci makes the getters and checkRepeats treat the bar as having
                    // this kind; a second repeat of the same kind in one bar overwrites the first.
                    whichArray[r.getMeasure()] = ru.getInci();
                    anyRepeats[r.getMeasure()] = true;
                    anyTextRepeats[r.getMeasure()] = true;
                    anyRepeatsAnywhere = true;
                }
                if (whichMap != null) {
                    // An RU assignment for this repeat: checkRepeats switches staves on in it, and
                    // adjustRepeatStylesAndLists finishes it; a later repeat of the same kind in
                    // the bar replaces it.
                    whichMap.put((int) r.getMeasure(), new InputStaffListAssign(fx, version, "RU", ru
                            .getCmper(), ru.getInci(), instruments));
                }

            }

            // Reached for every record that got a style, even if the repeat itself failed; a later
            // jump reads this value as its pound target.
            r.setFinaleID(rsCmper);
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats loadTextRepeat");
        }
    }

    /**
     * Called from load on repeats with no associated target.
     * 
     * @param r RepeatData object
     */
    private void loadTextRepeat(final RepeatData r) {
        loadTextRepeat(r, null);
    }

    /**
     * Collect repeat data from a measure.
     * 
     * @param measure measure Element
     * @param finaleMeasure Finale bar number
     */
    void addData(final Element measure, final short finaleMeasure) {
        try {
            // The add helpers read these shared fields, so they are set before each helper call
            // and cleared once the loop ends.
            this.finaleMeasure = finaleMeasure;

            // All sound descendants of the measure, in document order, not only its direct
            // children.
            final NodeList list = measure.getElementsByTagName("sound");
            final int len = list.getLength();
            for (int i = 0; i < len; i++) {
                sound = (Element) list.item(i);
                // Each attribute is tested on its own, so a sound carrying both segno and dalsegno
                // makes two records, in this fixed order.
                attr = sound.getAttributeNode("segno");
                if (attr != null) {
                    addSegno();
                }
                attr = sound.getAttributeNode("coda");
                if (attr != null) {
                    addCoda();
                }
                attr = sound.getAttributeNode("dalsegno");
                if (attr != null) {
                    addDalsegno();
                }
                attr = sound.getAttributeNode("tocoda");
                if (attr != null) {
                    addTocoda();
                }
                attr = sound.getAttributeNode("dacapo");
                if (attr != null) {
                    addDacapo();
                }
                attr = sound.getAttributeNode("fine");
                if (attr != null) {
                    addFine();
                }
            }
            // Cleared so no helper can see a stale sound after this measure.
            sound = null;
            attr = null;
            this.finaleMeasure = 0;
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats addData");
        }
    }

    /**
     * Collect repeat data from an ending.
     * 
     * @param finaleMeasure Finale bar number
     * @param start true if this is a start ending
     */
    void addEndingData(final short finaleMeasure, final boolean start) {
        try {
            // There is no bounds check: finaleMeasure must be between 1 and measures, or the array
            // write fails and is rethrown as a DoletRuntimeException.
            if (start) {
                startEnding[finaleMeasure] = true;
                // ES for a start and BR for a stop, with the bar as cmper and inci 0; a second
                // call for the same bar and kind replaces the earlier assignment.
                startEndingMap.put((int) finaleMeasure, new InputStaffListAssign(fx, version, "ES",
                        finaleMeasure, (short) 0, instruments));
            } else {
                stopEnding[finaleMeasure] = true;
                stopEndingMap.put((int) finaleMeasure, new InputStaffListAssign(fx, version, "BR",
                        finaleMeasure, (short) 0, instruments));
            }
            anyRepeats[finaleMeasure] = true;
            anyRepeatsAnywhere = true;
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats addEndingData");
        }
    }

    /**
     * Load repeat data.
     * 
     * @param ffxml FinaleFromXml object
     */
    void load(final FinaleFromXml ffxml) {
        try {
            // Must be set before loadTextRepeat runs, which reads fonts and enclosure settings
            // from it.
            fromXml = ffxml;

            // The first pass builds only marks, so their bar and finaleID are known before any
            // jump needs them.
            int len = data.size();
            for (int i = 0; i < len; i++) {
                final RepeatData r = data.get(i);
                if (r.isMark()) {
                    loadTextRepeat(r);
                }
            }

            // now do the indirect ones corresponding to the previous individual marks
            len = data.size();
            for (int i = 0; i < len; i++) {
                final RepeatData r = data.get(i);
                if (!r.isMark()) {
                    // A dalsegno with no segno of the same ID is dropped, and so is a tocoda with
                    // no matching coda; dalsegno="A" without any segno="A" makes nothing.
                    if (r.getType().equals("dalsegno")) {
                        final RepeatData thisSegno = segnos.get(r.getXmlID());
                        if (thisSegno != null) {
                            loadTextRepeat(r, thisSegno);
                        }
                    } else {
                        if (r.getType().equals("tocoda")) {
                            final RepeatData thisCoda = codas.get(r.getXmlID());
                            if (thisCoda != null) {
                                loadTextRepeat(r, thisCoda);
                            }
                        } else {
                            // Dacapo and fine need no target mark.
                            loadTextRepeat(r);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats load");
        }
    }

    /**
     * Set measure repeat starting ending on for a particular instrument.
     * 
     * @param measure measure number
     * @param instrument instrument number
     */
    private void setStartEndingOn(final short measure, final short instrument) {
        try {
            // Staff numbers outside 1 to instruments are ignored, which keeps alwaysOff in range.
            if (instrument <= 0 || instrument > instruments) {
                return;
            }

            // No assignment at this bar means no start ending was recorded there, so the staff is
            // left as it was.
            final InputStaffListAssign s = startEndingMap.get(Integer.valueOf(measure));
            if (s != null) {
                s.setDisplayOn(instrument, true);
                // Showing any repeat once is enough to keep this staff from being marked as having
                // no repeats.
                alwaysOff[instrument] = false;
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats setStartEndingOn");
        }
    }

    /**
     * Set measure repeat stopping ending on for a particular instrument.
     * 
     * @param measure measure number
     * @param instrument instrument number
     */
    private void setStopEndingOn(final short measure, final short instrument) {
        try {
            if (instrument <= 0 || instrument > instruments) {
                return;
            }

            // Works like setStartEndingOn, but on the stop-ending assignments.
            final InputStaffListAssign s = stopEndingMap.get(Integer.valueOf(measure));
            if (s != null) {
                s.setDisplayOn(instrument, true);
                alwaysOff[instrument] = false;
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats setStopEndingOn");
        }
    }

    /**
     * Set measure segno text repeat on for a particular staff.
     * 
     * @param measure measure number
     * @param instrument instrument number
     */
    private void setSegnoOn(final short measure, final short instrument) {
        try {
            if (instrument <= 0 || instrument > instruments) {
                return;
            }

            // The remaining setters repeat this pattern, each on its own per-bar map.
            final InputStaffListAssign s = segnoMap.get(Integer.valueOf(measure));
            if (s != null) {
                s.setDisplayOn(instrument, true);
                alwaysOff[instrument] = false;
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats setSegnoOn");
        }
    }

    /**
     * Set measure coda text repeat on for a particular staff.
     * 
     * @param measure measure number
     * @param instrument instrument number
     */
    private void setCodaOn(final short measure, final short instrument) {
        try {
            if (instrument <= 0 || instrument > instruments) {
                return;
            }

            final InputStaffListAssign s = codaMap.get(Integer.valueOf(measure));
            if (s != null) {
                s.setDisplayOn(instrument, true);
                alwaysOff[instrument] = false;
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats setCodaOn");
        }
    }

    /**
     * Set measure dalsegno text repeat on for a particular staff.
     * 
     * @param measure measure number
     * @param instrument instrument number
     */
    private void setDalsegnoOn(final short measure, final short instrument) {
        try {
            if (instrument <= 0 || instrument > instruments) {
                return;
            }

            final InputStaffListAssign s = dalsegnoMap.get(Integer.valueOf(measure));
            if (s != null) {
                s.setDisplayOn(instrument, true);
                alwaysOff[instrument] = false;
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats setDalsegnoOn");
        }
    }

    /**
     * Set measure tocoda text repeat on for a particular staff.
     * 
     * @param measure measure number
     * @param instrument instrument number
     */
    private void setTocodaOn(final short measure, final short instrument) {
        try {
            if (instrument <= 0 || instrument > instruments) {
                return;
            }

            final InputStaffListAssign s = tocodaMap.get(Integer.valueOf(measure));
            if (s != null) {
                s.setDisplayOn(instrument, true);
                alwaysOff[instrument] = false;
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats setTocodaOn");
        }
    }

    /**
     * Set measure dacapo text repeat on for a particular staff.
     * 
     * @param measure measure number
     * @param instrument instrument number
     */
    private void setDacapoOn(final short measure, final short instrument) {
        try {
            if (instrument <= 0 || instrument > instruments) {
                return;
            }

            final InputStaffListAssign s = dacapoMap.get(Integer.valueOf(measure));
            if (s != null) {
                s.setDisplayOn(instrument, true);
                alwaysOff[instrument] = false;
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats setDacapoOn");
        }
    }

    /**
     * Set measure fine text repeat on for a particular staff.
     * 
     * @param measure measure number
     * @param instrument instrument number
     */
    private void setFineOn(final short measure, final short instrument) {
        try {
            if (instrument <= 0 || instrument > instruments) {
                return;
            }

            final InputStaffListAssign s = fineMap.get(Integer.valueOf(measure));
            if (s != null) {
                s.setDisplayOn(instrument, true);
                alwaysOff[instrument] = false;
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats setFineOn");
        }
    }

    /**
     * Check if repeats are displayed for a subject measure.
     * 
     * @param measure measure Element
     * @param measureIndex subject measure number
     * @param instrument instrument number
     */
    void checkRepeats(final Element measure, final short measureIndex, final short instrument) {
        try {
            // Precondition: measureIndex is between 1 and measures, as it indexes the arrays
            // unchecked; bars with no ending or text repeat return at once.
            if (!anyRepeats[measureIndex]) {
                return;
            }

            if (startEnding[measureIndex] || stopEnding[measureIndex]) {
                final NodeList endings = measure.getElementsByTagName("ending");
                final int len = endings.getLength();
                for (int i = 0; i < len; i++) {
                    final Element ending = (Element) endings.item(i);
                    // A bar with both a start and a stop ending tests every ending element against
                    // both, matching on the type attribute.
                    if (startEnding[measureIndex] && ending.getAttribute("type").equals("start")) {
                        // An ending with print-object=no is not displayed.
                        if (!ending.getAttribute("print-object").equals("no")) {
                            setStartEndingOn(measureIndex, instrument);
                        }
                    }
                    if (stopEnding[measureIndex] && ending.getAttribute("type").equals("stop")) {
                        // An ending with print-object=no is not displayed.
                        if (!ending.getAttribute("print-object").equals("no")) {
                            setStopEndingOn(measureIndex, instrument);
                        }
                    }
                }
            }

            if (anyTextRepeats[measureIndex]) {
                final NodeList sounds = measure.getElementsByTagName("sound");
                final int len = sounds.getLength();
                for (int i = 0; i < len; i++) {
                    final Element thisSound = (Element) sounds.item(i);

                    // check if it is within a direction
                    Element parent = (Element) thisSound.getParentNode();
                    // Only sounds inside a direction got text repeats in loadTextRepeat, so any
                    // other sound is skipped.
                    if (!parent.getTagName().equals("direction")) {
                        continue;
                    }

                    // A kind counts only if a repeat of it was created at this bar and this sound
                    // carries its attribute.
                    if (segno[measureIndex] >= 0) {
                        if (thisSound.hasAttribute("segno")) {
                            setSegnoOn(measureIndex, instrument);
                        }
                    }

                    if (coda[measureIndex] >= 0) {
                        if (thisSound.hasAttribute("coda")) {
                            setCodaOn(measureIndex, instrument);
                        }
                    }

                    if (dalsegno[measureIndex] >= 0) {
                        if (thisSound.hasAttribute("dalsegno")) {
                            setDalsegnoOn(measureIndex, instrument);
                        }
                    }

                    if (tocoda[measureIndex] >= 0) {
                        if (thisSound.hasAttribute("tocoda")) {
                            setTocodaOn(measureIndex, instrument);
                        }
                    }

                    if (dacapo[measureIndex] >= 0) {
                        if (thisSound.hasAttribute("dacapo")) {
                            setDacapoOn(measureIndex, instrument);
                        }
                    }

                    if (fine[measureIndex] >= 0) {
                        if (thisSound.hasAttribute("fine")) {
                            setFineOn(measureIndex, instrument);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats checkRepeats");
        }
    }

    /**
     * Adjust chosen staff lists and negative repeats.
     */
    void adjustRepeatStylesAndLists() {
        try {
            // Nothing was recorded anywhere, so staves and staff lists are left untouched.
            if (!anyRepeatsAnywhere) {
                return;
            }

            int onCount = 0;
            int offCount = 0;

            // Go through staffs and adjust the ones that have no repeats
            for (short i = 1; i <= instruments; i++) {
                if (alwaysOff[i]) {
                    offCount++;

                    final StaffSpec is = new StaffSpec(fx, version);
                    boolean ok = is.load(i);
                    if (ok) {
                        is.setNegRepeat(true);
                        is.save();
                    }
                } else {
                    onCount++;
                }
            }

            // Now update all the staff lists if necessary.

            for (short i = 1; i <= measures; i++) {
                if (anyRepeats[i]) {
                    if (startEnding[i]) {
                        final InputStaffListAssign s = startEndingMap.get(Integer.valueOf(i));
                        if (s != null) {
                            s.assignStaffList(onCount, offCount);
                        }
                    }
                    if (stopEnding[i]) {
                        final InputStaffListAssign s = stopEndingMap.get(Integer.valueOf(i));
                        if (s != null) {
                            s.assignStaffList(onCount, offCount);
                        }
                    }
                    if (anyTextRepeats[i]) {
                        if (segno[i] >= 0) {
                            final InputStaffListAssign s = segnoMap.get(Integer.valueOf(i));
                            if (s != null) {
                                s.assignStaffList(onCount, offCount);
                            }
                        }
                        if (coda[i] >= 0) {
                            final InputStaffListAssign s = codaMap.get(Integer.valueOf(i));
                            if (s != null) {
                                s.assignStaffList(onCount, offCount);
                            }
                        }
                        if (dalsegno[i] >= 0) {
                            final InputStaffListAssign s = dalsegnoMap.get(Integer.valueOf(i));
                            if (s != null) {
                                s.assignStaffList(onCount, offCount);
                            }
                        }
                        if (tocoda[i] >= 0) {
                            final InputStaffListAssign s = tocodaMap.get(Integer.valueOf(i));
                            if (s != null) {
                                s.assignStaffList(onCount, offCount);
                            }
                        }
                        if (dacapo[i] >= 0) {
                            final InputStaffListAssign s = dacapoMap.get(Integer.valueOf(i));
                            if (s != null) {
                                s.assignStaffList(onCount, offCount);
                            }
                        }
                        if (fine[i] >= 0) {
                            final InputStaffListAssign s = fineMap.get(Integer.valueOf(i));
                            if (s != null) {
                                s.assignStaffList(onCount, offCount);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputRepeats adjustRepeatStylesAndLists");
        }
    }
}
