/*
 * Converts barlines, repeats and endings in both directions between MusicXML measure elements and
 * the notation program's measure and repeat records. createForFinale reads a measure's left and
 * right barline elements, updates the MeasureSpec flags, writes EndingRepeat, EndingRepeatText and
 * BackwardRepeat records, and tallies style votes in three polls whose winners the getters expose.
 * createXml goes the other way: it rebuilds shared left and right barline elements for one
 * measure, plus per-instrument ending offsets and staff-list sets that getClonedLeft and
 * getClonedRight then apply to each instrument's copy. The static preferences loaded by
 * initializeSettings must be in place before createXml or the width calculation runs. Measures
 * must be visited in order, because the pending ending stop, the ending text and the
 * backward-repeat target carry over from one call to the next.
 */
package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.IntPoll;
import com.talvovia.util.IntStringHashMap;
import com.talvovia.util.StringIntHashMap;
import com.talvovia.util.StringPoll;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class Barlines {

    /**
     * Barline elements built by the latest createXml call. Each stays null until that call needs a
     * barline on its side, and both are reset to null at the start of every call.
     */
    private Element left = null;
    private Element right = null;
    /**
     * When set, createXml writes a light-heavy right barline, and computeRightBarWidth uses the
     * final-bar sum whatever the measure's barline bits say.
     */
    private boolean finalBarline = false;
    /**
     * Copied into every EndingRepeat that createForFinale creates for a start ending.
     */
    private short textPos = 0;
    private short textLine = 0;
    /**
     * Set by createForFinale: light-heavy for a backward repeat, the bar-style text for other
     * styled right barlines, otherwise empty.
     */
    private String rightBarStyle = "";
    /**
     * Width of the right barline from the last createXml call, as the summed preference widths
     * divided by 64.
     */
    private double rightBarWidth = 0;
    
    /**
     * True when the current measure's start or stop ending is limited to some staves. Only then do
     * getClonedLeft and getClonedRight consult the forced and regular sets, which are assigned
     * only in that case.
     */
    private boolean leftStaffList = false;
    private boolean rightStaffList = false;
    /**
     * Instruments in a forced set get print-object yes, instruments in neither set get
     * print-object no, and instruments only in the regular set keep the shared element unchanged.
     */
    private Set<Short> leftForced = null;
    private Set<Short> rightForced = null;
    private Set<Short> leftRegular = null;
    private Set<Short> rightRegular = null;
    
    /**
     * Per-instrument overrides keyed by instrument number: ending height, start-ending end-length
     * and stop-ending end-length. They are cleared and refilled for each measure that has ending
     * data.
     */
    private IntIntHashMap endingDefaultY = new IntIntHashMap();
    private IntIntHashMap startEndLength = new IntIntHashMap();
    private IntIntHashMap stopEndLength = new IntIntHashMap();
    
    private final Version version;
    
    /**
     * Numeric wing styles as stored in the preferences; the static maps translate them to and from
     * the XML winged values.
     */
    interface WingStyles {
        public static final short NONE                        = 0;
        public static final short SINGLE                      = 1;
        public static final short DOUBLE                      = 2;
        public static final short CURVED                      = 3;
    }
    
    /**
     * Back-to-back repeat styles; createXml uses the stored one to choose the bar-style text on
     * each side of a repeat.
     */
    interface BackToBackStyle {
        public static final short THIN                        = 0;
        public static final short MIXED                       = 1;
        public static final short THICK                       = 2;
    }
    
    /**
     * Measure number that the next backward repeat or stop ending jumps to, with zero meaning no
     * target. A sound element with forward-repeat sets it, a left forward repeat clears it, and it
     * is replaced once consumed.
     */
    private short backRepeatTarget = 0;
    
    /**
     * Measure whose right barline must receive a stop ending deferred by an earlier measure's
     * ending; zero when no stop is pending.
     */
    private short nextEndingStop = (short)0;
    /**
     * In createForFinale this holds the displayed ending text. In createXml it holds the
     * comma-separated pass list used as the number attribute, which deferred stops on later
     * measures reuse.
     */
    private String endingText = "";
    /**
     * Front hook length of the last start ending, compared with the back hook length when deciding
     * whether a stop needs its own end-length.
     */
    private int endingLength = 0;
      
    private final Pdk fx;
    
    /**
     * Votes gathered across measures by createForFinale on the wing style and on the bar-styles of
     * backward and forward repeats, read back through the poll getters.
     */
    private final IntPoll wingPoll = new IntPoll(0);
    private final StringPoll backRepeatPoll = new StringPoll("light-heavy");
    private final StringPoll forwardRepeatPoll = new StringPoll("heavy-light");
    
    private static final Pattern endingNumberStrip;

    /**
     * Shared by all instances and filled by initializeSettings. The version decides whether
     * barlinePrefs or s58 and s67 are loaded, and the width getters below branch on the same
     * version test, so they read whichever was filled.
     */
    private static DefaultFontPrefs endingRepeatFont = null; 
    private static Settings58 s58 = null;
    private static Settings67 s67 = null;
    private static BarlinePrefs barlinePrefs = null;
    
    private static int defaultBackHookLength = 0;  // Finale's default back hook length.
    /**
     * Default front hook length and bracket height; createXml adds each ending's own offsets to
     * these to get its end-length and default-y.
     */
    private static int defaultFrontHookLength = 0;
    private static int defaultEndingBracketHeight = 0;
    private static short repeatWingStyle = (short)0;
    /**
     * XML winged value for repeatWingStyle, or empty when that style has no mapping, in which case
     * no winged attribute is written.
     */
    private static String repeatWingXml = "";
    private static short backToBackStyle = (short)0;
    
    /**
     * The two maps are not inverses: double-curved is read as DOUBLE, and DOUBLE is written as
     * double-straight, so a double-curved wing comes back as double-straight.
     */
    private static final IntStringHashMap wingFinaleToXml = new IntStringHashMap();
    private static final StringIntHashMap wingXmlToFinale = new StringIntHashMap();
    
    static {
        endingNumberStrip = Pattern.compile("[^0-9 ,\\-]");
        
        wingFinaleToXml.put(WingStyles.NONE,                "none");
        wingFinaleToXml.put(WingStyles.SINGLE,              "straight");
        wingFinaleToXml.put(WingStyles.DOUBLE,              "double-straight");
        wingFinaleToXml.put(WingStyles.CURVED,              "curved");
        wingFinaleToXml.lock();
        
        wingXmlToFinale.put("none",                         WingStyles.NONE);
        wingXmlToFinale.put("straight",                     WingStyles.SINGLE);
        wingXmlToFinale.put("curved",                       WingStyles.CURVED);
        wingXmlToFinale.put("double-straight",              WingStyles.DOUBLE);
        wingXmlToFinale.put("double-curved",                WingStyles.DOUBLE);
        wingXmlToFinale.lock();

    }
    
    /**
     * Only instance state is set here; the static preferences come from initializeSettings alone.
     */
    Barlines (Pdk fx, Version version) {
        this.fx = fx;
        this.version = version;
        backRepeatTarget = 0;
    }
    
    boolean isFinalBarline () {
        return finalBarline;
    }
    
    void setFinalBarline (boolean finalBarline) {
        this.finalBarline = finalBarline;
    }
    
    Element getLeft () {
        return left;
    }
    
    Element getRight () {
        return right;
    }
    
    short getTextLine () {
        return textLine;
    }
    
    void setTextLine (short textLine) {
        this.textLine = textLine;
    }
    
    short getTextPos () {
        return textPos;
    }
    
    void setTextPos (short textPos) {
        this.textPos = textPos;
    }
    
    String getRightBarStyle() {
        return rightBarStyle;
    }
    
    double getRightBarWidth() {
        return rightBarWidth;
    }
    
    Version getVersion() {
        return version;
    }
    
    /**
     * Wing style that won the votes createForFinale cast for every repeat element it read; a
     * repeat without a winged attribute votes NONE.
     */
    short getWingPollWinner() {
        return (short)wingPoll.getWinner();
    }
    
    boolean isWingPollUsed() {
        return wingPoll.getEntries() > 0;
    }
    
    /**
     * Maps the two repeat polls to a back-to-back style. A winning heavy-heavy backward bar gives
     * THICK. A winning light-heavy backward bar, together with a forward poll won by none (no
     * bar-style), gives MIXED. Every other combination gives THIN.
     */
    short getBackToBackPollWinner() {
        if (backRepeatPoll.getWinner().equals("heavy-heavy")) {
            return BackToBackStyle.THICK;
        }
        else if (backRepeatPoll.getWinner().equals("light-heavy") && forwardRepeatPoll.getWinner().equals("none")) {
            return BackToBackStyle.MIXED;
        }
        else {
            return BackToBackStyle.THIN;
        }
    }
    
    /**
     * Needs votes in both polls, since getBackToBackPollWinner reads both sides of the repeat.
     */
    boolean isBackToBackPollUsed() {
        return ((backRepeatPoll.getEntries() > 0) && (forwardRepeatPoll.getEntries() > 0));
    }
    
    private boolean hasEndingDefaultY(int inst) {
        return endingDefaultY.containsKey(inst);
    }

    private int getEndingDefaultY(int inst) {
        return endingDefaultY.get(inst);
    }
    
    private boolean hasStartEndLength(int inst) {
        return startEndLength.containsKey(inst);
    }

    private int getStartEndLength(int inst) {
        return startEndLength.get(inst);
    }
    
    private boolean hasStopEndLength(int inst) {
        return stopEndLength.containsKey(inst);
    }

    /**
     * Tells getClonedRight whether this instrument's stop length must be written: only when a stop
     * length exists and either no start length was recorded or the two differ. Example: start 40
     * and stop 40 give false; stop 40 with no start gives true.
     */
    private boolean hasDifferentStopEndLength(int inst) {
        if (! hasStopEndLength(inst)) { return false; }
        if (hasStartEndLength(inst)) {
            return (getStartEndLength(inst) != getStopEndLength(inst));
        }
        else {
            return true;  // stop ending has a length and no start length to compare.
        }
    }
    
    private int getStopEndLength(int inst) {
        return stopEndLength.get(inst);
    }
    
    /**
     * Creates the element only once per createXml call, so several later steps can append their
     * children to the same barline.
     */
    private void initLeft(Document doc) {
        if (left == null) {
            left = doc.createElement("barline");
            left.setAttribute("location", "left");
        }
    }
    
    private void initRight(Document doc) {
        if (right == null) {
            right = doc.createElement("barline");
            right.setAttribute("location", "right");
        }
    }
    
    /**
     * FIN_26_2 and later read BarlinePrefs; older versions read the numbered settings records. The
     * three getters below follow the same split, matching what initializeSettings loaded.
     */
    private short getBarlineWidth() {
        if (version.GE(Version.FIN_26_2)) {
            return barlinePrefs.getBarlineWidth();
        }
        else {
            return s58.getBarlineThinThickness();
        }
    }
    
    private short getThickBarlineWidth() {
        if (version.GE(Version.FIN_26_2)) {
            return barlinePrefs.getThickBarlineWidth();
        }
        else {
            return s67.getBarlineHeavyThickness();
        }
    }
    
    private short getDoubleBarlineSpace() {
        if (version.GE(Version.FIN_26_2)) {
            return barlinePrefs.getDoubleBarlineSpace();
        }
        else {
            return s67.getBarlineDblSpace();
        }
    }
    
    private short getFinalBarlineSpace() {
        if (version.GE(Version.FIN_26_2)) {
            return barlinePrefs.getFinalBarlineSpace();
        }
        else {
            return s67.getBarlineFinalSpace();
        }
    }

    /**
     * Returns a deep copy of the shared left barline adjusted for one instrument, or null when the
     * measure has none. With a staff list, a forced instrument gets print-object yes, an
     * instrument in neither set gets print-object no and loses its position and font attributes,
     * and a regular-only instrument keeps the element as built. Visible endings then receive this
     * instrument's height and end-length overrides, if createXml recorded any.
     */
    Element getClonedLeft (short inst) {
        try {
            boolean noPrint;
            Element cloned;
            Element ending;
            if (left == null) { return null; }
            // Cloning leaves the shared element untouched, so each instrument's edits stay
            // separate from the others.
            cloned = (Element)left.cloneNode(true);
            ending = DomTools.getFirstChildWithAttr(cloned, "ending", "type", "start");
            noPrint = false;
            if (ending != null) {
                if (leftStaffList) {
                    if (leftForced.contains(inst)) {
                        ending.setAttribute("print-object", "yes");
                    }
                    else if (! leftRegular.contains(inst)) {
                        ending.setAttribute("print-object", "no");
                        noPrint = true;
                    }
                }
                if (noPrint) {
                    ending.removeAttribute("default-y");
                    ending.removeAttribute("end-length");
                    ending.removeAttribute("font-size");
                    ending.removeAttribute("font-weight");
                }
                else {
                    if (hasEndingDefaultY(inst)) {
                        DomTools.addDefaultY(ending, getEndingDefaultY(inst));
                    }
                    if (hasStartEndLength(inst)) {
                        DomTools.addEndLength(ending, getStartEndLength(inst));
                    }
                }
            }
            return cloned;
        } catch (Exception e) {
        throw new DoletRuntimeException(e, "Barlines getClonedLeft");
        }
    }
    
    /**
     * Same as getClonedLeft for the stop ending on the right barline. A hidden stop loses only its
     * end-length, and a visible one gets this instrument's stop length when
     * hasDifferentStopEndLength allows.
     */
    Element getClonedRight (short inst) {
        try {
            boolean noPrint;
            Element cloned;
            Element ending;
            if (right == null) { return null; }
            cloned = (Element)right.cloneNode(true);
            ending = DomTools.getFirstChildWithAttr(cloned, "ending", "type", "stop");
            noPrint = false;
            if (ending != null) {
                if (rightStaffList) {
                    if (rightForced.contains(inst)) {
                        ending.setAttribute("print-object", "yes");
                    }
                    else if (! rightRegular.contains(inst)) {
                        ending.setAttribute("print-object", "no");
                        noPrint = true;
                    }
                }
                if (noPrint) {
                    ending.removeAttribute("end-length");
                }
                else if (hasDifferentStopEndLength(inst)) {
                    DomTools.addEndLength(ending, getStopEndLength(inst));
                }
            }
            return cloned;
        } catch (Exception e) {
        throw new DoletRuntimeException(e, "Barlines getClonedRight");
        }
    }

    /**
     * Scans the measure's ending elements in document order and answers from the first that
     * matches. A stop gives cmper+1, a discontinue gives 0, a start (only when lookForStart) gives
     * cmper, and no match gives -1. cmper is always the measure in ms, not the scanned one, so
     * findNextEnd can subtract it back out.
     */
    private short endValue (Element measure, MeasureSpec ms, boolean lookForStart) {
        try {
            String etype;
            short cmper = ms.getCmper();
            Element e;
            NodeList endings = measure.getElementsByTagName("ending");
            for (int i=0, len=endings.getLength(); i<len; i++) {
                e = (Element)endings.item(i);
                etype = e.getAttribute("type");
                if      (etype.equals("stop")) {
                    return (short)(cmper+1);
                }
                else if (etype.equals("discontinue")) {
                    return 0;
                }
                else if (lookForStart && etype.equals("start")) {
                    return cmper;
                }
            }
            return -1;
        } catch (Exception e) {
        throw new DoletRuntimeException(e, "Barlines endValue");
        }
    }

    /**
     * Counts how many measures ahead the ending starting in this measure ends, or returns 0 when
     * it is discontinued or no end turns up. It checks this measure for a stop, then walks up to 8
     * following measure siblings, where a stop in sibling i gives i+1 and a new start gives i.
     * Example: from cmper 10 with the stop two measures later, 11-10+2 = 3; a start in the next
     * measure gives 1.
     */
    private short findNextEnd (Element measure, MeasureSpec ms) {
        try {
            // Starts are ignored here, because this measure's own start is the ending being
            // measured.
            short thisMeas = endValue(measure, ms, false);
            if (thisMeas > 0)  { return (short)(thisMeas - ms.getCmper()); }
            if (thisMeas == 0) { return 0; }
            Element nextMeas = measure;
            for (short i=1; i<=8; i++) {
                nextMeas = DomTools.nextElementSibling(nextMeas);
                if (nextMeas == null) { return 0; }
                // Leaving the run of measure siblings ends the search with no end found.
                if (! nextMeas.getTagName().equals("measure")) { return 0; }
                thisMeas = endValue(nextMeas, ms, true);
                if (thisMeas > 0)  { return (short)(thisMeas - ms.getCmper() + i); }
                if (thisMeas == 0) { return 0; }
            }
            return 0;
        } catch (Exception e) {
        throw new DoletRuntimeException(e, "Barlines findNextEnd");
        }
    }

    /**
     * Reads one XML measure's barlines into the measure record and the repeat records, and returns
     * whether the MeasureSpec changed and needs saving. Forward repeats, start endings, backward
     * repeats, styled right barlines and stop endings each set that flag, and each repeat element
     * casts poll votes. backRepeatTarget links a sound forward-repeat seen in an earlier measure
     * to the jump written here, so measures must come in order.
     */
    boolean createForFinale (Element measure, MeasureSpec ms, InputRepeats repeats) {
        try {
            Element ending;
            Element barStyle;
            Element rightBarline;
            Element soundForwardRepeat;
            Element repeat;
            String[] endingTokens;
            short cmper = ms.getCmper();
            short endingCount;
            short[] endings;
            boolean saveMeasure = false;
            short nextBackRepeatTarget = 0;
            // Barline and repeat bits are cleared first, so only what this measure's XML declares
            // survives into the saved record.
            if (ms.getBarlineBits() != MeasureSpec.BarlineFlags.NORMAL_BAR) { ms.setBarlineBits(MeasureSpec.BarlineFlags.NORMAL_BAR); }
            if (ms.getReptBits() != 0)     { ms.setReptBits((short)0); }

            soundForwardRepeat = DomTools.getFirstChildWithAttr(measure, "sound", "forward-repeat", "yes");
            // A sound forward-repeat makes this measure the jump target for the next backward
            // repeat or stop ending.
            if (soundForwardRepeat != null) {
                backRepeatTarget = cmper;
            }

            Element leftBarline = DomTools.getFirstChildWithAttr(measure, "barline", "location", "left");
            if (leftBarline != null) {
                repeat = DomTools.getFirstChild(leftBarline, "repeat");
                if (repeat != null) {
                    if (repeat.getAttribute("direction").equals("forward")) {
                        ms.setForRepBar(true);
                        backRepeatTarget = (short)0;
                        saveMeasure = true;
                        barStyle = DomTools.getFirstChild(leftBarline, "bar-style");
                        if (barStyle == null) {
                            // A missing bar-style counts as a vote for none, which
                            // getBackToBackPollWinner needs for the MIXED style.
                            forwardRepeatPoll.addVote("none");
                        }
                        else {
                            forwardRepeatPoll.addVote(DomTools.getText(barStyle).trim());
                        }
                    }
                    if (repeat.hasAttribute("winged")) {
                        wingPoll.addVote(wingXmlToFinale.get(repeat.getAttribute("winged")));
                    }
                    else {
                        wingPoll.addVote(WingStyles.NONE);
                    }
                }
                ending = DomTools.getFirstChild(leftBarline, "ending");
                if ((ending != null) && (ending.getAttribute("type").equals("start"))) {

                    endingText = DomTools.getText(ending);
                    String endingNumberText = ending.getAttribute("number");
                    // An empty ending text falls back to the number attribute, which is later
                    // compared with the standard form.
                    if (endingText.trim().length() == 0) {
                        endingText = endingNumberText;
                    }


                    endingCount = 0;
                    endings = new short[256];
                    endingTokens = endingNumberText.split("[ ,;\\.]");  // Split on spaces, commas, semicolons, and periods.
                    StringBuffer standardText = new StringBuffer();
                    // Example: number '1, 2' splits into '1', '' and '2'; the empty token is
                    // skipped, endings holds 1 and 2, and standardText becomes '1, 2.'.
                    for (int i=0, len=endingTokens.length; i<len; i++) {
                        if (endingTokens[i].length() != 0) {
                            short thisEnding = 0;
                            boolean isNumeric = true;
                            try {
                                thisEnding = Short.parseShort(endingTokens[i]);
                            } catch (NumberFormatException nfe) {
                                // Tokens that are not numbers are dropped from both the pass list
                                // and the standard text.
                                isNumeric = false;
                            }
                            if (isNumeric) {
                                endings[endingCount] = thisEnding;
                                endingCount++;
                                if (endingCount > 1) { standardText.append(", "); }  // Commas between numbers, but no trailing comma.
                                standardText.append(endingTokens[i]);
                            }
                        }
                    }
                    // With the period, number '1' yields '1.', which matches an ending text of
                    // '1.' and so needs no separate text record.
                    standardText.append('.');
                    
                    ms.setBarEnding(true);
                    EndingRepeat es = new EndingRepeat(fx, version);
                    
                    if (endingCount < 1) { 
                        endingCount = 1;   // Defaults to first ending when no number present.
                        endings[0] = 1;
                    }
                    
                    es.setNumTotalPasses(endingCount);
                    // Multiple actuation is set only when more than one pass number was read.
                    es.setMultActuate(endingCount > 1);

                    for (int i=0; i<endingCount; i++) {
                        es.setMultiTotalPasses(i, endings[i]);
                    }
                    es.setJumpOnActu(true);
                    es.setTextPos(textPos);
                    es.setTextLine(textLine);
                    es.setIndivPlac(true);

                    short nextEnd = findNextEnd(measure, ms);
                    es.setNextEnd(nextEnd);
                    // Example: a third ending with no end found has nextEnd 0 and first pass 3, so
                    // it gets repeat action 1; a pass list starting with 1 always gets 0.
                    if ((nextEnd > 0) || (endings[0] == 1)) {
                        es.setRepeatAction((short)0);
                    }
                    else {
                        es.setRepeatAction((short)1); // followed by nothing, and not the first ending, so doesn't repeat.
                    }
                    
                    boolean esOK = es.create(cmper);
                    if (esOK) { repeats.addEndingData(cmper, true); }  // Ending repeat (open | bracket) in measure.
                    
                    if (! (endingText.equals(standardText.toString()))) {    // If the ending text differs from the standard numbering ...
                        EndingRepeatText et = new EndingRepeatText(fx, version);
                        et.setText(endingText);
                        et.create(cmper);
                    }

                    saveMeasure = true;
                }
            }
            
            // Cleared on each call, so getRightBarStyle reflects only the current measure.
            rightBarStyle = "";
            rightBarline = DomTools.getFirstChildWithAttr(measure, "barline", "location", "right");
            short times = 0;
            if (rightBarline != null) {
                repeat = DomTools.getFirstChild(rightBarline, "repeat");
                barStyle = DomTools.getFirstChild(rightBarline, "bar-style");
                if (repeat != null) {
                    if (repeat.getAttribute("direction").equals("backward")) {
                        ms.setBackRepBar(true);
                        saveMeasure = true;
                        rightBarStyle = "light-heavy";
                        if (barStyle == null) {
                            backRepeatPoll.addVote("none");
                        }
                        else {
                            backRepeatPoll.addVote(DomTools.getText(barStyle).trim());
                        }
                    }
                    if (repeat.hasAttribute("winged")) {
                        wingPoll.addVote(wingXmlToFinale.get(repeat.getAttribute("winged")));
                    }
                    else {
                        wingPoll.addVote(WingStyles.NONE);
                    }
                    times = DomTools.getShortAttribute(repeat, "times");
                }
                
                boolean breakRest = false;
                // Bar-style is kept only for barlines that are not backward repeats, which already
                // fixed rightBarStyle to light-heavy. A light-light style also marks the measure
                // to break rests.
                if (! ms.isBackRepBar()) {
                    if (barStyle != null) {
                        rightBarStyle = DomTools.getText(barStyle);
                        ms.setXmlBarline(rightBarStyle);
                        if (rightBarStyle.equals("light-light")) {
                            breakRest = true;
                        }
                        if (breakRest) { ms.setBreakRest(true); }
                        saveMeasure = true;
                    }
                }
                ending = DomTools.getFirstChild(rightBarline, "ending");
                // A BackwardRepeat is prepared for every right barline, but it is written only for
                // a stop ending or for a backward repeat with no ending.
                BackwardRepeat br = new BackwardRepeat(fx, version);
                    br.setIndivPlac(true);
                    if (backRepeatTarget > 0) {
                        // Example: target 5 seen from measure 8 gives -3.
                        br.setTarget((short)(backRepeatTarget - cmper)); // Relative to current measure.
                        br.setJumpRelative(true);
                    }
                    else {
                        br.setRepeatAction((short)0);  // No backward repeat action if no target.
                    }
                    // The target is used by at most one backward repeat or stop ending; other right
                    // barlines keep it. nextBackRepeatTarget is always 0 here, so a later backward
                    // repeat needs a new forward marker first.
                    if (ms.isBackRepBar() || ((ending != null) && ending.getAttribute("type").equals("stop"))) {
                        backRepeatTarget = nextBackRepeatTarget;
                    }
                if (ending != null) {
                    if (ending.getAttribute("type").equals("stop")) {
                        ms.setBarEnding(true);
                        br.setActuate((short)0);           // always jumps to target.
                        br.setJumpAlways(true);
                        boolean brOK = br.create(cmper);
                        if (brOK) { repeats.addEndingData(cmper, false); }  // Ending repeat end (close | hook) in measure.
                    }
                }
                else {
                    if (ms.isBackRepBar()) {
                        // Example: times 3 writes 3 passes; times 1 or 2 writes 2.
                        br.setActuate((times > 2) ? times : 2);  // At least 2 passes.
                        br.setRepUntilAct(true);
                        br.create(cmper);
                    }
                }
            }
            return saveMeasure;            
        } catch (Exception e) {
        throw new DoletRuntimeException(e, "Barlines createForFinale");
        }
        
    }

    /**
     * Builds the left and right barline elements for one measure from its MeasureSpec and stored
     * repeat records, discarding those from the previous call. The right bar-style comes from the
     * final-barline flag, else a backward repeat, else the stored XML barline text. Endings add
     * start, stop or discontinue elements and per-instrument offsets, and repeat elements are
     * appended last. getClonedLeft and getClonedRight then read what this call leaves behind.
     */
    void createXml (Document doc, MeasureSpec ms, Layout layout, boolean displayPart, short firstInst, short lastInst) {
        try {
            Element repeat;
            short cmper;
            String endingType;
            EndingRepeat es;
            EndingRepeatText et;
            BackwardRepeat br;
            boolean hasBr;
            boolean hasEt;
            String endingContent;
            Element style;
            Element ending;
            int endingStartHeight;
            int endingFrontHookLength;
            int endingBackHookLength;
            int sepEndingStartHeight;
            int sepEndingFrontHookLength;
            int sepEndingBackHookLength;
            int sepEndingBackHookLength2;
            int sepEndingFrontHookLength2;
            short liInci;
            boolean hasEs;
            short eiInci;
            left = null;
            right = null;
            leftStaffList = false;
            rightStaffList = false;
            cmper = ms.getCmper();
            StringBuffer endingBuf = new StringBuffer("");
            String rightStyle = ms.getXmlBarline();
            // Computed for every measure, so getRightBarWidth matches the measure just built.
            rightBarWidth = computeRightBarWidth(ms);

            String backwardStyle = "light-heavy";
            String forwardStyle = "heavy-light";
                // With MIXED the left forward repeat gets no bar-style. With THICK the backward
                // side becomes heavy-heavy and the forward side also gets none.
                switch (backToBackStyle) {
                    case BackToBackStyle.MIXED:
                        forwardStyle = "";   // backward style is already "light-heavy", so no change there.
                        break;
                    case BackToBackStyle.THICK:
                        backwardStyle = "heavy-heavy";
                        forwardStyle = "";
                        break;
                    default: break;          // THIN, default values.
                }

            // Only one right bar-style is written: the final barline wins over a backward repeat,
            // which wins over the stored style.
            if (finalBarline) {
                initRight(doc);
                style = DomTools.createTextElement(doc, "bar-style", "light-heavy");
                right.appendChild(style);
            }
            else if (ms.isBackRepBar()) {
                initRight(doc);
                style = DomTools.createTextElement(doc, "bar-style", backwardStyle);
                right.appendChild(style);
            }
            else if (rightStyle.length() > 0) {
                initRight(doc);
                style = DomTools.createTextElement(doc, "bar-style", rightStyle);
                right.appendChild(style);
            }
            
            if (ms.isForRepBar()) {
                initLeft(doc);
                // An empty forwardStyle leaves the left barline with only the repeat element.
                if (forwardStyle.length() > 0) {
                    style = DomTools.createTextElement(doc, "bar-style", forwardStyle);
                    left.appendChild(style);
                }
            }
            if (ms.isBarEnding()) {
                es = new EndingRepeat(fx, version);
                et = new EndingRepeatText(fx, version);
                br = new BackwardRepeat(fx, version);

                hasEs = es.load(cmper);
                hasEt = et.load(cmper);
                hasBr = br.load(cmper);
                
                endingStartHeight = 0;
                endingFrontHookLength = 0;
                endingBackHookLength = 0;
                // This state is reset only for measures with ending data, so a stop still pending
                // from an earlier measure is dropped when this measure has its own ending.
                nextEndingStop = (short)0;
                endingDefaultY.clear();
                startEndLength.clear();
                stopEndLength.clear();

                endingContent = "";
                if (hasEt) { endingContent = et.getText(); }

                if (hasEs) {
                    // Example: passes 1 and 2 give the number '1, 2'. endingBuf is created on each
                    // call, so it starts empty.
                    for (int i=0, len=es.getNumTotalPasses(); i<len; i++) {
                        endingBuf.append(es.getMultiTotalPasses(i));
                        if (i < len-1) { endingBuf.append(", "); }
                    }
                    endingText = endingBuf.toString();
                    initLeft(doc);
                    if (hasEt) { 
                        ending = DomTools.createTextElement(doc, "ending", endingContent); 
                    }
                    else {
                        ending = doc.createElement("ending");
                    }
                    ending.setAttribute("type", "start");
                    DomTools.setTextAttribute(ending, "number", endingText, true);
                    
                    if (endingRepeatFont != null) {
                        double scaling = Position.getPageAndSystemScalingFactor();
                        layout.getWordFont().addFontAttributes(ending, scaling, endingRepeatFont);
                    }
                    
                    endingStartHeight = defaultEndingBracketHeight + es.getLine2();
                    endingFrontHookLength = defaultFrontHookLength - es.getLine() + es.getLine2();
                    endingBackHookLength  = defaultBackHookLength  - es.getEndLine() + es.getLine2();
                    endingLength = endingFrontHookLength;    // Kept for later comparison with "stop" endings on the right barline.
                    
                    // Placement records are read by increasing index until load fails, one per
                    // instrument. Each adds y2add to height and to both hook lengths and subtracts
                    // y1add from the front hook. Height and front length are stored only when they
                    // differ from the shared values, but every instrument with a record gets a
                    // stop length.
                    if (es.isIndivPlac()) {
                        eiInci = (short)0;
                        EndingRepeatPlacement ei = new EndingRepeatPlacement(fx);
                        while (ei.load(cmper, eiInci)) {
                            sepEndingStartHeight = endingStartHeight + ei.getY2add();
                            sepEndingFrontHookLength = endingFrontHookLength - ei.getY1add() + ei.getY2add();
                            sepEndingBackHookLength = endingBackHookLength + ei.getY2add();
                            if (sepEndingStartHeight != endingStartHeight) {
                                endingDefaultY.put(ei.getInstno(), sepEndingStartHeight);
                            }
                            if (sepEndingFrontHookLength != endingFrontHookLength) {
                                startEndLength.put(ei.getInstno(), sepEndingFrontHookLength);
                            }
                            stopEndLength.put(ei.getInstno(), sepEndingBackHookLength);
                            eiInci++;
                        }

                        liInci = (short)0;
                        // Text placement records then lower the stop length by their y2add; the
                        // result is stored only when it differs from that instrument's start
                        // length.
                        EndingRepeatTextPlacement li = new EndingRepeatTextPlacement(fx);
                        while (li.load(cmper, liInci)) {
                            sepEndingBackHookLength2 = stopEndLength.get(li.getInstno()) - li.getY2add();
                            sepEndingFrontHookLength2 = startEndLength.get(li.getInstno());
                            if (sepEndingBackHookLength2 != sepEndingFrontHookLength2) {
                                stopEndLength.put(li.getInstno(), sepEndingBackHookLength2);
                            }
                            liInci++;
                        }
                    }
                    
                    // The shared element carries the default values; per-instrument overrides are
                    // applied later to the clones.
                    DomTools.addDefaultY(ending, endingStartHeight);
                    DomTools.addEndLength(ending, endingFrontHookLength);
                    left.appendChild(ending);
                    
                    // Top-staff-only forces the first instrument and leaves the regular set empty,
                    // so getClonedLeft hides the ending on every other instrument.
                    if (es.isTopStaffOnly()) {
                        leftStaffList = true;
                        leftForced = new HashSet<Short>();
                        leftRegular = new HashSet<Short>();
                        leftForced.add(firstInst);
                    }
                    else if (es.getStaffList() > 0) {
                        leftStaffList = true;
                        StaffListParts dc;
                        StaffListScore dc2;
                        // Parts and score keep separate staff lists, so displayPart selects which
                        // pair of lists supplies the regular and forced instrument sets.
                        if (displayPart) {
                            dc = new StaffListParts(fx);
                            leftRegular = dc.getInstSet(es.getStaffList(), firstInst, lastInst);
                            StaffListForceParts io = new StaffListForceParts(fx);
                            leftForced = io.getInstSet(es.getStaffList(), firstInst, lastInst);
                        }
                        else {
                            dc2 = new StaffListScore(fx);
                            leftRegular = dc2.getInstSet(es.getStaffList(), firstInst, lastInst);
                            StaffListForceScore io = new StaffListForceScore(fx);
                            leftForced = io.getInstSet(es.getStaffList(), firstInst, lastInst);
                        }
                    }
                }
                // A BackwardRepeat record in this measure closes the ending here with a stop.
                if (hasBr) {
                    initRight(doc);
                    ending = doc.createElement("ending");
                    ending.setAttribute("type", "stop");
                    DomTools.setTextAttribute(ending, "number", endingText, true);
                    right.appendChild(ending);
                    if (br.isTopStaffOnly()) {
                        rightStaffList = true;
                        rightForced = new HashSet<Short>();
                        rightRegular = new HashSet<Short>();
                        rightForced.add(firstInst);
                    }
                    else if (br.getStaffList() > 0) {
                        rightStaffList = true;
                        StaffListParts dc;
                        StaffListScore dc2;
                        if (displayPart) {
                            dc = new StaffListParts(fx);
                            rightRegular = dc.getInstSet(br.getStaffList(), firstInst, lastInst);
                            StaffListForceParts io = new StaffListForceParts(fx);
                            rightForced = io.getInstSet(br.getStaffList(), firstInst, lastInst);
                        }
                        else {
                            dc2 = new StaffListScore(fx);
                            rightRegular = dc2.getInstSet(br.getStaffList(), firstInst, lastInst);
                            StaffListForceScore io = new StaffListForceScore(fx);
                            rightForced = io.getInstSet(br.getStaffList(), firstInst, lastInst);
                        }
                    }
                }
                else if (hasEs) {
                    // Without a BackwardRepeat record, the graphical next end decides. 0 closes
                    // the ending on this measure, cmper+1 also ends it here, and anything later
                    // defers the stop to measure nextEnd-1 through nextEndingStop.
                    short nextEnd = es.getGraphicalNextEnd();
                    if (nextEnd == 0) {
                        initRight(doc);
                        ending = doc.createElement("ending");
                        endingType = "discontinue";
                        // A stop is written only when pos2 is at most 24 and the back hook exceeds
                        // 12. Example: pos2 20 with back hook 30 gives stop; back hook 10 gives
                        // discontinue.
                        if ((es.getPos2() <= 24) && (endingBackHookLength > 12)) {
                            endingType = "stop";
                        }
                        ending.setAttribute("type", endingType);
                        // The stop's end-length is written only when it differs from the start's
                        // front hook length kept in endingLength.
                        if (endingType.equals("stop") && (endingBackHookLength != endingLength)) {
                            DomTools.addEndLength(ending, endingBackHookLength);
                        }
                        DomTools.setTextAttribute(ending, "number", endingText, true);
                        right.appendChild(ending);
                    }
                    else if (nextEnd == cmper + 1) {
                        initRight(doc);
                        ending = doc.createElement("ending");
                        ending.setAttribute("type", "stop");
                        DomTools.setTextAttribute(ending, "number", endingText, true);
                        right.appendChild(ending);
                    }
                    else if (nextEnd > cmper + 1) {
                        // Example: in measure 10 with next end 13, the stop is written when
                        // measure 12 is processed.
                        nextEndingStop = (short)(nextEnd - 1);
                    }
                }
            }
            else if (nextEndingStop == cmper) {
                initRight(doc);
                ending = doc.createElement("ending");
                ending.setAttribute("type", "stop");
                DomTools.setTextAttribute(ending, "number", endingText, true);
                right.appendChild(ending);
                nextEndingStop = (short)0;
            }
            
            if (ms.isForRepBar()) {
                initLeft(doc);
                repeat = doc.createElement("repeat");
                repeat.setAttribute("direction", "forward");
                // The wing comes from the document preference, so every forward and backward
                // repeat gets the same one.
                if (repeatWingXml.length() > 0) {
                    repeat.setAttribute("winged", repeatWingXml);
                }
                left.appendChild(repeat);
            }
            if (ms.isBackRepBar()) {
                initRight(doc);
                repeat = doc.createElement("repeat");
                    repeat.setAttribute("direction", "backward");
                    if (repeatWingXml.length() > 0) {
                        repeat.setAttribute("winged", repeatWingXml);
                    }
                // Measures with endings skip the times lookup, so their backward repeat carries no
                // times attribute.
                if (ms.isBarEnding()) {
                    // Loaded data previously.
                }
                else {
                    br = new BackwardRepeat(fx, version);
                    hasBr = br.load(cmper);
                    if (hasBr && br.isRepUntilAct()) {
                        // A pass count of 2 is left implicit; only higher counts are written as
                        // times.
                        if (br.getActuate() > 2) {
                            repeat.setAttribute("times", Short.toString(br.getActuate()));
                        }
                    }
                }
                right.appendChild(repeat);
            }
        } catch (Exception e) {
        throw new DoletRuntimeException(e, "Barlines createXml");
        }
    }
    
    /**
     * Sums the preference widths for the right barline's style and divides by 64. finalBarline
     * overrides the barline bits. A double bar is two thin lines plus their gap, a final bar is
     * thin plus gap plus thick, a solid bar is one thick line, no barline is 0, and every other
     * value counts one thin line. Example: thin 128, gap 256 and thick 320 give a final-bar width
     * of 704/64 = 11.0.
     */
    private double computeRightBarWidth (MeasureSpec ms) {
        
        int efixWidth = 0;
        
        try {
            if (finalBarline) {
                efixWidth = getBarlineWidth()
                          + getFinalBarlineSpace()
                          + getThickBarlineWidth();
                return efixWidth / 64.0;
            }
            else {
                short barlineBits = ms.getBarlineBits();
                switch (barlineBits) {
                    case MeasureSpec.BarlineFlags.NO_BARLINE:
                        return 0.0;
                    case MeasureSpec.BarlineFlags.DBL_BAR:
                        efixWidth = (getBarlineWidth() * 2) +
                                    getDoubleBarlineSpace();
                        break;
                    case MeasureSpec.BarlineFlags.SOLID_BAR:
                        efixWidth = getThickBarlineWidth();
                        break;
                    case MeasureSpec.BarlineFlags.FINAL_BAR:
                        efixWidth = getBarlineWidth()
                                  + getFinalBarlineSpace()
                                  + getThickBarlineWidth();
                        break;
                    case MeasureSpec.BarlineFlags.NORMAL_BAR:
                    case MeasureSpec.BarlineFlags.DASH_BAR:
                    case MeasureSpec.BarlineFlags.PARTIAL_BAR:
                        efixWidth = getBarlineWidth();
                        break;
                    default:
                        efixWidth = getBarlineWidth();
                        break;
                    }
                }
        } catch (Exception e) {
        throw new DoletRuntimeException(e, "Barlines computeRightBarWidth");
        }
        return efixWidth / 64.0;
    }
    
    /**
     * Loads the document-wide preferences into the static fields before any instance builds XML,
     * since every instance reads them. FIN_26_2 and later read everything from RepeatPrefs and
     * BarlinePrefs. Older versions read a separate numbered settings record for each value.
     * Because the fields are static, the last call sets the values that all instances use.
     */
    static void initializeSettings(Pdk fx, Version version) {
        try {
            endingRepeatFont = new DefaultFontPrefs(fx, version);
            endingRepeatFont.load((short)6);
            
            RepeatPrefs repeatPrefs = new RepeatPrefs(fx, version);
            // RepeatPrefs is loaded only for newer versions, and its getters are used only in the
            // matching branches below.
            if (version.GE(Version.FIN_26_2)) {
                repeatPrefs.load();
            }
            
            if (version.GE(Version.FIN_26_2)) {
                defaultEndingBracketHeight = repeatPrefs.getBracketHeight();
            }
            else {
                Settings05 s05 = new Settings05(fx);
                s05.load();
                defaultEndingBracketHeight = s05.getEndingBracketHeight();
            }

            if (version.GE(Version.FIN_26_2)) {
                barlinePrefs = new BarlinePrefs(fx, version);
                barlinePrefs.load();
            }
            else {
                s58 = new Settings58(fx, version);
                s58.load();
                s67 = new Settings67(fx);
                s67.load();
            }
            
            if (version.GE(Version.FIN_26_2)) {
                backToBackStyle = repeatPrefs.getBackToBackStyle();
            }
            else {
                Settings70 s70 = new Settings70(fx);
                s70.load();
                backToBackStyle = s70.getRepeatBackToBackStyle();
            }
            
            if (version.GE(Version.FIN_26_2)) {
                repeatWingStyle = repeatPrefs.getWingStyle();
            }
            else {
                Settings71 s71 = new Settings71(fx);
                s71.load();
                repeatWingStyle = s71.getRepeatWingStyle();
            }
            
            // A wing style with no XML mapping becomes empty, so createXml writes no winged
            // attribute.
            if (wingFinaleToXml.containsKey(repeatWingStyle)) {
                repeatWingXml = wingFinaleToXml.get(repeatWingStyle);
            }
            else {
                repeatWingXml = "";
            }
            
            if (version.GE(Version.FIN_26_2)) {
                defaultFrontHookLength = repeatPrefs.getBracketHookLen();
            }
            else {
                Settings72 s72 = new Settings72(fx, version);
                s72.load();
                defaultFrontHookLength = s72.getFrontHookLength();
            }
            
            if (version.GE(Version.FIN_26_2)) {
                defaultBackHookLength = repeatPrefs.getBracketEndHookLen();
            }
            else {
                Settings76 s76 = new Settings76(fx);
                s76.load();
                defaultBackHookLength = s76.getBackHookLength();
            }
            
        } catch (Exception e) {
        throw new DoletRuntimeException(e, "Barlines initializeSettings");
        }
    }
        
}
