package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.util.StringIntHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Internal element used for processing a single part (instrument) from
 * an XML file.
 */
final class PartFromXml {
    // data
    /** Number of this part. */
    private short number = 0;
    /** Number of levels available for each kind of smart shape. */
    private static final int SHAPE_LEVELS = 6;
    /** First slot number for the instrument. (The slot
     * number is <b>not</b> the same as the score order number
     * because the slots of later instruments are shifted down by
     * the number of staves for earlier instruments.)
     */
    private short startSlot = 0;
    /** CMPER of first staff for the instrument. */
    private short startStaff = 0;
    /** Number of staves for this instrument. */
    private final short staves;
    /** The parent (representing the XML file). */
    private final FinaleFromXml parent;
    /** MusicXML version of this file. */
    private final Version version;
    /** The divisions used for this part. */
    private int divisions = 0;
    /** XML document. */
    private Document doc = null;
    /** Element corresponding to this part in the
     * MusicXML <code>&lt;part-list&gt;</code>.
     */
    private Element scorePart = null;
    /** Element representing this part. */
    private Element part = null;
    /** Staff specifications (maps to Finale's <code>StaffSpec</code>). */
    private final StaffSpec[] staffSpecs;
    /** Clefs of the staves. */
    private final Clef[] clefs;
    /** Highest layer to import now on each staff. */
    private final short[] layers;
    /** Octave adds to process. */
    private final OctaveAdd octaveAdd;
    /** Position of XML notes relative to Finale line 0. */
    private final short[] lineOffset;
    /** Number of lines on each staff. */
    private final short[] staffLines;
    /** Measure elements of this part. */
    private NodeList measures = null;
    /** Number of measures in the <code>NodeList</code>. */
    private int measureCount = 0;
    /** Representation of the metadata {key, time} for this part. */
    private final KeyTime keyTime;
    /** <code>Transpose</code> object. */
    private final Transpose transpose;
    /** Voice information. */
    private final Voices voices;
    /** Tuplet preferences. */
    private TupletPrefs tupletPrefs = null;
    /** Index of the Finale measure currently being processed. */
    private short finaleMeasure = 0;
    /** XML measure name for the current finale measure. This may be a
     * number, such as "123", a number followed by one or more letters,
     * such as "12XYZ", or just a word, such as "Intro".
     */
    private String xmlMeasure = "";
    /** Octave number (4 is default). */
    private int octave = 4;
    /** <code>true</code> if the part has no visible time signature. */
    private boolean noTime = false;
    /** <code>true</code> if all clefs of the part are invisible. */
    private boolean noClef = false;
    /** Current page in Finale. */
    @SuppressWarnings("unused")
    private short pageNumber = 0;
    /** Current system in Finale. */
    @SuppressWarnings("unused")
    private short systemNumber = 0;
    /** <code>true</code> if all measure numbers on system para sets are turned
     *  off for <b>this</b> part. */
    @SuppressWarnings("unused")
    private boolean noMeasureNumbers = false;
    /** <code>true</code> if at least one measure number is displayed for
     * <b>this</b> part.
     */
    @SuppressWarnings("unused")
    private boolean showMeasureNumbers = false;
    /** Pitch corresponding to the staff position for each staff. */
    private final Pitch[] staffStepPitch;
    /** Pitch of the top line for each staff. */
    private final Pitch[] staffLinePitch;
    /** Percussion elements. */
    private final Map<String, Percussion> percussion;
    /** <code>true</code> if this staff is a percussion staff. */
    private boolean percussionStaff = false;
    /** Array of <code>boolean</code> values for each measure on keys that
     * have beginning-of-measure <code>key</code> elements. */
    private boolean[] keyChange = null;
    /** Array of <code>boolean</code> values for each measure of the part
     * indicating whether there is a beginning-of-measure <code>time</code>
     * element. */
    private boolean[] timeChange = null;
    /** Array of <code>boolean</code> values for each measure of the part
     * indicating whether there time signature usage has been checked. */
    private boolean[] timeSigChecked = null;
    /** Finale input measure shapes that are brackets.
     * @see InputMeasureShapes*/
    private final InputMeasureShapes brackets;
    /** Finale input measure shapes that are dashes.
     * @see InputMeasureShapes*/
    private final InputMeasureShapes dashes;
    /** Finale input measure shapes that are octave shifts.
     * @see InputMeasureShapes*/
    private final InputMeasureShapes octaveShifts;
    /** Finale input measure shapes that are pedals.
     * @see InputMeasureShapes*/
    private final InputMeasureShapes pedals;
    /** Finale input measure shapes that are wedges.
     * @see InputMeasureShapes*/
    private final InputMeasureShapes wedges;
    /** Finale input measure shapes that are wavy lines.
     * @see InputMeasureShapes*/
    private final InputMeasureShapes wavyLines;
    /** Finale input entry shapes that are slurs.
     * @see InputEntryShapes*/
    private final InputEntryShapes slurs;
    /** Finale input notehead shapes that are glissandos.
     * @see InputNoteheadShapes*/
    private final InputNoteheadShapes glissandos;
    /** Finale input notehead shapes that are slides.
     * @see InputNoteheadShapes*/
    private final InputNoteheadShapes slides;
    /** Finale input notehead shapes that are hammer-ons.
     * @see InputNoteheadShapes*/
    private final InputNoteheadShapes hammerOns;
    /** Finale input notehead shapes that are pull-offs.
     * @see InputNoteheadShapes*/
    private final InputNoteheadShapes pullOffs;
    /** Finale input measure shapes that are <b>created measure styles</b>.
     * (Not instrument change styles. See below.)
     * @see InputStaffStyleAssigns*/
    private final InputStaffStyleAssigns measureStyles;
    /** Finale input measure shapes that are <b>created</b> <code>StaffStyle</code>
     * objects corresponding to transposition changes.
     * (Not measure styles. See above.)
     * @see InputStaffStyleAssigns*/
    private final InputStaffStyleAssigns instrumentChangeStyles;
    /** Finale input measure shapes that are <b>created</b> <code>StaffStyle</code>
     * for cutaway staves. (Not measure styles. See above.)
     * @see InputStaffStyleAssigns*/
    private final InputStaffStyleAssigns cutawayStyles;
    /** Index of the tab staff of this part, or -1 if none. */
    private short tabStaff = -1;
    /** If <code>true</code>, this is a multi-staff instrument. */
    private boolean mustBeMultiStaff = false;
    /** Reference to a <code>Pdk</code> object. */
    private final Pdk fx;
    /** Set to true if we've already warned the DOLET user that a
     * <code>DoletException</code> was generated in this part. */
    private boolean doletExceptionWarned = false;

    // methods
    /** Constructor.
     * @param fx a reference to a <code>Pdk</code> object.
     * @param staves number of staves for this part
     * @param parent Finale XML object
     * @param version MusicXML version
     */
    PartFromXml(final Pdk fx, final short staves,
        final FinaleFromXml parent, final Version version) {
        super();
        this.fx = fx;
        this.staves = staves;
        this.parent = parent;
        this.version = version;
        staffSpecs = new StaffSpec[staves];
        clefs = new Clef[staves];
        layers = new short[staves];
        octaveAdd = new OctaveAdd(staves);
        lineOffset = new short[staves];
        staffLines = new short[staves];
        // Staves have 5 lines unless staff-details gives another count.
        Arrays.fill(staffLines, (short)5);
        keyTime = new KeyTime(fx, version);
        keyTime.setAbbreviateCommon(parent.isAbbreviateCommon());
        keyTime.setAbbreviateCut(parent.isAbbreviateCut());
        transpose = new Transpose(fx);
        voices = new Voices(fx, staves);
        brackets = new InputMeasureShapes(fx, SHAPE_LEVELS, version, getParent());
        dashes = new InputMeasureShapes(fx, SHAPE_LEVELS, version, getParent());
        octaveShifts = new InputMeasureShapes(fx, SHAPE_LEVELS, version, getParent());
        pedals = new InputMeasureShapes(fx, SHAPE_LEVELS, version, getParent());
        wedges = new InputMeasureShapes(fx, SHAPE_LEVELS, version, getParent());
        // Wavy lines keep one slot per staff, not per level, so each staff has at most one open
        // trill line.
        wavyLines = new InputMeasureShapes(fx, staves, version, getParent());
        slurs = new InputEntryShapes(fx, parent.getErrorReport(), SHAPE_LEVELS, version);
        glissandos = new InputNoteheadShapes(fx, parent.getErrorReport(), SHAPE_LEVELS, version);
        glissandos.setName("glissando");
        slides = new InputNoteheadShapes(fx, parent.getErrorReport(), SHAPE_LEVELS, version);
        slides.setName("slide");
        hammerOns = new InputNoteheadShapes(fx, parent.getErrorReport(), SHAPE_LEVELS, version);
        hammerOns.setName("hammer-on");
        pullOffs = new InputNoteheadShapes(fx, parent.getErrorReport(), SHAPE_LEVELS, version);
        pullOffs.setName("pull-off");
        measureStyles = new InputStaffStyleAssigns(fx, staves);
        instrumentChangeStyles = new InputStaffStyleAssigns(fx, staves);
        cutawayStyles = new InputStaffStyleAssigns(fx, staves);
        percussion = new HashMap<String, Percussion>();
        staffStepPitch = new Pitch[staves];
        staffLinePitch = new Pitch[staves];
        for (int i = 0; i < staves; i++) {
            clefs[i] = new Clef(fx, version);
            staffStepPitch[i] = new Pitch();
            staffLinePitch[i] = new Pitch();
        }
    }

    /** Accessor.
     * @param index staff index (base 0)
     * @return clefs[index]
     */
    Clef getClef(final int index) {
        return clefs[index];
    }

    /** Get <b>divisions</b> (MusicXML divisions per quarter note) for
     * this part.
     *
     * @return divisions (MusicXML divisions per quarter note)
     */
    int getDivisions() {
        return divisions;
    }

    /** Set <b>divisions</b> (MusicXML divisions per quarter note) for
     * this part.
     *
     * @param divisions
     *        divisions (MusicXML divisions per quarter note)
     */
    void setDivisions(final int divisions) {
        this.divisions = divisions;
        // KeyTime needs the same divisions for its time computations.
        keyTime.setDivisions(divisions);
    }

    /** Get highest layer to import now on a staff.
     *
     * @param index
     *        staff index (base 0)
     * @return the layer number (base 1)
     */
    short getLayers(final int index) {
        return layers[index];
    }

    /** Set highest layer to import now on a staff.
     *
     * @param index
     *        staff index (base 0)
     * @param layers
     *        layers the layer number (base 1)
     */
    void setLayers(final int index, final short layers) {
        this.layers[index] = layers;
    }

    /** Get the octave nudge.
     *
     * @param staff the staff index
     * @param measure the Finale measure number (base 1)
     * @param edu the Finale edu position (base 0)
     * @return the octave nudge
     */
    int getOctaveAdd(final int staff, final int measure, final int edu) {
        return octaveAdd.getAdd(staff, measure, edu);
    }

    /** Get the measure element of the indicated measure.
     *
     * @param i the index for the list of XML measures.
     * These are <b>not</b> the indexes that Finale uses.
     * @return the measure element corresponding to the XML index
     */
    Element getMeasure(final int i) {
        return (Element)measures.item(i);
    }

    /** Get the number of measures in the part.
     *
     * @return measureCount
     */
    int getMeasureCount() {
        return measureCount;
    }

    /** Get part number.
     *
     * @return part number
     */
    short getNumber() {
        return number;
    }

    /** Set part number.
     *
     * @param number part number
     */
    void setNumber(final short number) {
        this.number = number;
    }

    /** Get <code>octave</code> number (4 is default).
     *
     * @return octave number.
     */
    int getOctave() {
        return octave;
    }

    /** Get parent object.
     *
     * @return parent Finale XML object
     */
    FinaleFromXml getParent() {
        return parent;
    }

    /** Get <code>pageNumber</code>.
     *
     * @return page number
     */
    short getPageNumber() {
        return pageNumber;
    }

    /** Set <code>pageNumber</code>.
     *
     * @param pageNumber Finale page number
     */
    void setPageNumber(final short pageNumber) {
        this.pageNumber = pageNumber;
    }

    /** Get <code>systemNumber</code>.
     *
     * @return system number
     */
    short getSystemNumber() {
        return systemNumber;
    }

    /** Set <code>systemNumber</code>.
     *
     * @param systemNumber Finale system number
     */
    void setSystemNumber(final short systemNumber) {
        this.systemNumber = systemNumber;
    }

    /** Pitch corresponding to the staff position for a staff.
     *
     * @param index index of the indicated staff.
     * @return Returns staffStepPitch[index].
     */
    Pitch getStaffStepPitch(final int index) {
        return staffStepPitch[index];
    }

    /** Pitch of the top line for a staff.
     *
     * @param index index of the indicated staff.
     * @return Returns staffLinePitch[index].
     */
    Pitch getStaffLinePitch(final int index) {
        return staffLinePitch[index];
    }

    /** Number of lines for a staff.
     *
     * @param index index of the indicated staff.
     * @return Returns staffLines[index].
     */
    short getStaffLines(final int index) {
        return staffLines[index];
    }

    /** Get the slot of the first staff for an instrument.
     *
     * @return the slot.
     */
    short getStartSlot() {
        return startSlot;
    }

    /** Set the slot of the first staff for an instrument.
     *
     * @param layer the slot.
     */
    void setStartSlot(final short layer) {
        this.startSlot = layer;
    }

    /** Get the <code>CMPER</code> of the first staff for an instrument.
     *
     * @return the <code>CMPER</code>.
     */
    short getStartStaff() {
        return startStaff;
    }

    /** Get the number of staves for an instrument.
     *
     * @return the number of staves.
     */
    short getStaves() {
        return staves;
    }

    /** Get tab staff number, if any.
     *
     * @return tabStaff
     */
    short getTabStaff() {
        return tabStaff;
    }

    /** Get MusicXML version.
     *
     * @return the version.
     */
    Version getVersion() {
        return version;
    }

    /** Accessor method.
     * @return the element representing this part.
     */
    Element getPart() {
        return part;
    }

    /** Accessor method.
     * @param part a reference to the element representing this part.
     */
    void setPart(final Element part) {
        this.part = part;
    }

    /** Accessor method.
     * @param instID the ID of a percussion instrument.
     * @return the percussion object for the instrument ID.
     */
    Percussion getPercussion(final String instID) {
        return percussion.get(instID);
    }

    /** Accessor method.
     * @return <code>true</code> if this is a percussion staff.
     */
    boolean isPercussionStaff() {
        return percussionStaff;
    }

    /** Accessor method.
     * @param percussionStaff value to which <code>percussionStaff</code> will
     * be set.
     */
    void setPercussionStaff(final boolean percussionStaff) {
        this.percussionStaff = percussionStaff;
    }

    /** Accessor method.
     * @return a reference the element corresponding to this part that appears
     * in the the MusicXML <code>&lt;part-list&gt;</code>.
     */
    Element getScorePart() {
        return scorePart;
    }

    /** Accessor method.
     * @param scorePart a reference to the element in the MusicXML
     * <code>&lt;part-list&gt;</code>.
     */
    void setScorePart(final Element scorePart) {
        this.scorePart = scorePart;
    }

    /** Accessor method to return the current key tonic.
     * @return the key tonic (A-G).
     */
    String getTonic() {
        return keyTime.getTonic();
    }

    /** Accessor method for <code>tupletPrefs</code>.
     * @return the preferences for tuplets
     */
    TupletPrefs getTupletPrefs() {
        return tupletPrefs;
    }

    /** Accessor method.
     * @param tupletPrefs the tuplets preferences for this part.
     */
    void setTupletPrefs(final TupletPrefs tupletPrefs) {
        this.tupletPrefs = tupletPrefs;
    }

    /** Accessor method.
     * @return the Voices object for this part.
     */
    Voices getVoices() {
        return voices;
    }

    /** Get the name of the XML measure currently being processed.
     *
     * @return xmlMeasure
     */
    String getXmlMeasure() {
        return xmlMeasure;
    }

    /** Set the name of the XML measure currently being processed.
     *
     * @param xmlMeasure the name of the XML measure currently being processed.
     */
    void setXmlMeasure(final String xmlMeasure) {
        this.xmlMeasure = xmlMeasure;
    }

    /** Accessor method for <code>finaleMeasure</code>.
     * @return the Finale measure
     */
    short getFinaleMeasure() {
        return finaleMeasure;
    }

    /** Accessor method for <code>finaleMeasure</code>.
     * @param finaleMeasure value to which <code>finaleMeasure</code>
     * will be set
     */
    void setFinaleMeasure(final short finaleMeasure) {
        this.finaleMeasure = finaleMeasure;
    }

    /** Accessor method for <code>keyChange</code>.
     * @param index measure number for key (base 0)
     * @return <code>true</code> if the measure has a beginning-of-measure
     * key element
     */
    boolean isKeyChange(final int index) {
        return keyChange[index];
    }

    /** Accessor method for <code>keyChange</code>.
     * @param keyChange array of <code>boolean</code> values for each measure
     * on keys that have beginning-of-measure <code>key</code> elements.
     */
    void setKeyChange(final boolean[] keyChange) {
        this.keyChange = keyChange;
    }

    /** Return the key signature alteration of a pitch step for this part.
     *
     * @param step
     *        pitch step (A-G)
     * @return the alteration of the step in the current key signature.
     * @see com.talvovia.finaletools.KeyTime
     */
    int getKeySignatureAlter(final String step) {
        return keyTime.keySignatureAlter(step);
    }

    /** Accessor method for <code>timeChange</code>.
     * @param index measure number for time (base 0)
     * @return <code>true</code> if the measure has a beginning-of-measure
     * time element
     */
    boolean isTimeChange(final int index) {
        return timeChange[index];
    }

    /** Accessor method for <code>timeChange</code>.
     * @param timeChange array of <code>boolean</code> values for each measure
     * that has beginning-of-measure <code>time</code> elements.
     */
    void setTimeChange(final boolean[] timeChange) {
        this.timeChange = timeChange;
    }

    /** Return the flags telling which measures have had time usage checked
     *
     * @return timeSigChecked
     */
    boolean[] getTimeSigChecked() {
        return timeSigChecked;
    }

    /** Return true if time usage has been checked for the indicated measure
     *
     * @param index
     *        measure number for usage (base 0)
     * @return timeSigChecked[index]
     */
    boolean getTimeSigChecked(final int index) {
        return timeSigChecked[index];
    }

    /** Set which measures have had time usage checked
     *
     * @param timeSigChecked array of boolean values indicating which measures
     * have had time signature usage checked including multi-measure rests
     */
    void setTimeSigChecked(final boolean[] timeSigChecked) {
        this.timeSigChecked = timeSigChecked;
    }

    /** Accessor method for key transposition option key signature.
     * @return the key signature of the transposition
     * @see com.talvovia.finaletools.Transpose
     */
    short getTransposeKeyOptKeySig() {
        return transpose.getKeyOptKeySig();
    }

    /** Accessor method for key transposition accidentals.
     * @return the number of accidentals caused by transposition
     * @see com.talvovia.finaletools.Transpose
     */
    short getTransposeKeySig() {
        return transpose.getKeySig();
    }

    /** Get divisions per beat for a time signature.
     * @return the number of divisions in a beat for the time signature
     */
    short getDivBeat() {
        return keyTime.getDivBeat();
    }

    /** Accessor method.
     * @return <code>true</code> if floating keys are in use
     */
    boolean isFloatKeys() {
        return keyTime.isFloatKeys();
    }

    /** Accessor method.
     * @return <code>true</code> if floating time signatures are in use
     */
    boolean isFloatTime() {
        return keyTime.isFloatTime();
    }

    /** Accessor method for <code>measureStyles</code>.
     * @param index staff index (base 0)
     * @return <code>true</code> if we have an associated style id for the index
     * @see com.talvovia.finaletools.InputStaffStyleAssigns
     */
    boolean isValidMeasureStyle(final int index) {
        return measureStyles.getStyleID(index) >= 0;
    }

    /** Accessor method for <code>instrumentChangeStyles</code>.
     * @param index staff index (base 0)
     * @return <code>true</code> if we have an associated style id for the index
     * @see com.talvovia.finaletools.InputStaffStyleAssigns
     */
    boolean isValidInstrumentChange(final int index) {
        // Instrument-change styles are reported only from FIN_2012 on.
        if (version.GE(Version.FIN_2012)) {
            return instrumentChangeStyles.getStyleID(index) >= 0;
        }
        return false;
    }

    /** Accessor method for <code>cutawayStyles</code>.
     * @param index staff index (base 0)
     * @return <code>true</code> if we have an associated style id for the index
     * @see com.talvovia.finaletools.InputStaffStyleAssigns
     */
    boolean isValidCutaway(final int index) {
        return cutawayStyles.getStyleID(index) >= 0;
    }

    /** Accessor method for <code>wavyLines</code>.
     * @param index staff index (base 0)
     * @return <code>true</code> if we have an associated shape id for the index
     * @see com.talvovia.finaletools.InputMeasureShapes
     */
    boolean isValidWavyLineShape(final int index) {
        return wavyLines.getShapeType(index) != -1;
    }

    /** Get verse <code>rawtext</code> for a part number and staff number.
     *
     * @param staff staff number (base 0)
     * @return the <code>rawtext</code> ID; -1 indicates none
     */
    short getVerseRawtext(final int staff) {
        return parent.getPartLyrics().getVerseRawtext(number, staff);
    }

    /** Get verse syllable mapping for the current staff and the staff
     * whose ID is <code>rawtext</code>.
     *
     * @param staff staff number (base 0)
     * @return the syllable ID
     */
    short getVerseSyllable(final int staff) {
        try {
            PartLyrics pl = parent.getPartLyrics();
            short thisSyll = pl.getVerseSyllable(number, staff);
            // An empty syllable mapping is taken from the last lyric part, but only when this part
            // and the one before it share the rawtext.
            if (thisSyll == 0 && number > 0) {
                if (pl.getVerseRawtext(number, staff) == pl.getVerseRawtext(number - 1, staff)) {
                    thisSyll = pl.getVerseSyllable(pl.getLastVersePart(), staff);
                }
            }
            return thisSyll;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml getVerseSyllable");
        }
    }

    /** Set verse syllable mapping for the current staff and the staff
     * whose ID is <code>rawtext</code>.
     *
     * @param staff staff number (base 0)
     * @param syllable the syllable ID
     */
    void setVerseSyllable(final int staff, final short syllable) {
        parent.getPartLyrics().setVerseSyllable(number, staff, syllable);
    }

    /** Get chorus <code>rawtext</code> for a part number and staff number.
     *
     * @param staff staff number (base 0)
     * @return the <code>rawtext</code> ID; -1 indicates none
     */
    short getChorusRawtext(final int staff) {
        return parent.getPartLyrics().getChorusRawtext(number, staff);
    }

    /** Get chorus syllable mapping for the current staff and the staff
     * whose ID is <code>rawtext</code>.
     *
     * @param staff staff number (base 0)
     * @return the syllable ID
     */
    short getChorusSyllable(final int staff) {
        try {
            PartLyrics pl = parent.getPartLyrics();
            short thisSyll = pl.getChorusSyllable(number, staff);
            if (thisSyll == 0 && number > 0) {
                if (pl.getChorusRawtext(number, staff) == pl.getChorusRawtext(number - 1, staff)) {
                    thisSyll = pl.getChorusSyllable(pl.getLastChorusPart(), staff);
                }
            }
            return thisSyll;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml getChorusSyllable");
        }
    }

    /** Set chorus syllable mapping for the current staff and the staff
     * whose ID is <code>rawtext</code>.
     *
     * @param staff staff number (base 0)
     * @param syllable the syllable ID
     */
    void setChorusSyllable(final int staff, final short syllable) {
        parent.getPartLyrics().setChorusSyllable(number, staff, syllable);
    }

    /** Get section <code>rawtext</code> for a part number and staff number.
     *
     * @param staff staff number (base 0)
     * @return the <code>rawtext</code> ID; -1 indicates none
     */
    short getSectionRawtext(final int staff) {
        return parent.getPartLyrics().getSectionRawtext(number, staff);
    }

    /** Get section syllable mapping for the current staff and the staff
     * whose ID is <code>rawtext</code>.
     *
     * @param staff staff number (base 0)
     * @return the syllable ID
     */
    short getSectionSyllable(final int staff) {
        try {
            PartLyrics pl = parent.getPartLyrics();
            short thisSyll = pl.getSectionSyllable(number, staff);
            if (thisSyll == 0 && number > 0) {
                if (pl.getSectionRawtext(number, staff) == pl.getSectionRawtext(number - 1, staff)) {
                    thisSyll = pl.getSectionSyllable(pl.getLastSectionPart(), staff);
                }
            }
            return thisSyll;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml getSectionSyllable");
        }
    }

    /** Set section syllable mapping for the current staff and the staff
     * whose ID is <code>rawtext</code>.
     *
     * @param staff staff number (base 0)
     * @param syllable the syllable ID
     */
    void setSectionSyllable(final int staff, final short syllable) {
        parent.getPartLyrics().setSectionSyllable(number, staff, syllable);
    }

    /** Accessor method.
     * @return <code>true</code> if this file has no accidentals (for a cue).
     */
    boolean isNoAccidentals() {
        return parent.isNoAccidentals();
    }

    /** Accessor method.
     * @return <code>true</code> if this file has no beams (for a cue).
     */
    boolean isNoBeams() {
        return parent.isNoBeams();
    }

    /** Accessor method.
     * @param index index of the desired staff
     * @return Fretboard instrument (if any); 0 if none
     */
    short getStaffFretInstID(final int index) {
        return staffSpecs[index].getFretInstID();
    }

    /** Get the staff scaling percent for an instrument on the current system.
     *
     * @param inst the inci of the instrument.
     * @return the staff scaling percent.
     */
    int getInstStaffPercent(final int inst) {
        try {
            ArrayList<StaffSet> staffSets = parent.getLayout().getStaffSets();
            // With no staff set for this system, or an instrument past its largest index, 100% is
            // used. inst is base 1.
            if (systemNumber >= staffSets.size()) {
                return 100;
            }
            StaffSet sset = staffSets.get(systemNumber);
            if (sset == null) {
                return 100;
            }
            if (inst > sset.getMaxInci()) {
                return 100;
            }
            return sset.getStaffPercent(inst - 1);
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml getInstStaffPercent");
        }
    }

    /** Accessor method for <code>noMeasureNumbers</code>.
     * @return <code>true</code> if all measure numbers of this part
     * are turned off.
     */
    boolean isNoMeasureNumbers() {
        return noMeasureNumbers;
    }

    /** Accessor method for <code>noMeasureNumbers</code>.
     * @param noMeasureNumbers value to which <code>noMeasureNumbers</code> will
     * be set.
     */
    void setNoMeasureNumbers(final boolean noMeasureNumbers) {
        this.noMeasureNumbers = noMeasureNumbers;
    }

    /** Accessor for <code>showMeasureNumbers</code>.
     * @return value of <code>showMeasureNumbers</code>.
     */
    boolean isShowMeasureNumbers() {
        return showMeasureNumbers;
    }

    /** Modifier for <code>showMeasureNumbers</code>.
     * @param show value to set <code>showMeasureNumbers</code>.
     */
    void setShowMeasureNumbers(final boolean show) {
        this.showMeasureNumbers = show;
    }

    /** Accessor for <code>concertKey</code>.
     * @param transposeKeySig the key signature after transposition is applied
     * @return the concert key
     */
    short getConcertKey(final short transposeKeySig) {
        return keyTime.getConcertKey(transposeKeySig);
    }

    /** Check of XML measure names against Finale measure numbers;
     * currently does nothing.
     */
    private void checkMeasureNumbering() {
        return;
    }

    /** Create percussion map.
     */
    private void createPercussionMap() {
        try {
            // Only single-staff parts get a percussion map.
            if (staves > 1) {
                return;
            }
            NodeList scoreInstruments =
                scorePart.getElementsByTagName("score-instrument");
            NodeList midiInstruments =
                scorePart.getElementsByTagName("midi-instrument");

            boolean emptyMap = (scoreInstruments.getLength() == 0);
            int unpitchedCount = 0;
            int midiChannel = 0;
            String midiName = "";
            int midiBank = 0;
            int midiProgram = 0;
            int midiInstLen = midiInstruments.getLength();
            String[] midiInstID = new String[midiInstLen];
            boolean[] midiInstUnpitched = new boolean[midiInstLen];
            short clefValue = clefs[0].getFinaleValue();
            // A one-line percussion staff has one line and a Finale clef value of 4 or 12, the
            // values editStaffSpec treats as percussion or neutral.
            boolean oneLinePercStaff = (staffLines[0] == 1) &&
                                       (clefValue == 4 ||
                                        clefValue == 12);

            // A percussion map is built only when every unpitched midi-instrument shares the same
            // channel, bank, program and name. Any mismatch returns with no map and no change to
            // the staff.
            for (int i = 0; i < midiInstLen; i++) {
                Element midiInst = (Element)midiInstruments.item(i);
                Element unpitched =
                    DomTools.getFirstChild(midiInst, "midi-unpitched");
                midiInstID[i] = midiInst.getAttribute("id");
                midiInstUnpitched[i] = (unpitched != null);

                if (midiInstUnpitched[i]) {
                    unpitchedCount++;
                    Element channel = DomTools.getFirstChild(midiInst, "midi-channel");
                    Element name = DomTools.getFirstChild(midiInst, "midi-name");
                    Element bank = DomTools.getFirstChild(midiInst, "midi-bank");
                    Element program = DomTools.getFirstChild(midiInst, "midi-program");

                    int thisChannel = DomTools.getIntText(channel);
                    String thisName = DomTools.getText(name);
                    int thisBank = DomTools.getIntText(bank);
                    int thisProgram = DomTools.getIntText(program);
                    if (unpitchedCount == 1) {
                        midiChannel = thisChannel;
                        midiName = thisName;
                        midiBank = thisBank;
                        midiProgram = thisProgram;
                        // A zero channel on the first unpitched instrument (missing or empty
                        // midi-channel) also means no map.
                        if (midiChannel == 0) {
                            return;
                        }
                    } else if ((midiChannel != thisChannel) || (midiBank != thisBank)
                        || (midiProgram != thisProgram) || (!midiName.equals(thisName))) {
                        return;
                    }
                }
            }

            // A midi-unpitched element somewhere under score-part is not enough. At least one
            // midi-instrument must have it as a direct child.
            if (unpitchedCount == 0) {
                emptyMap = true;
            }
            if (emptyMap) {
                return;
            }

            Percussion[] percs = new Percussion[unpitchedCount];
            for (int i = 0; i < unpitchedCount; i++) {
                percs[i] = new Percussion(fx, version);
            }
            int percIndex = 0;
            // A lookup of an unknown ID returns -1. That is how instruments outside the map are
            // detected further down.
            StringIntHashMap instIndex = new StringIntHashMap(-1);
            for (int i = 0; i < midiInstLen; i++) {
                if (midiInstUnpitched[i]) {
                    Element scoreInst =
                        DomTools.getFirstChildWithAttr(scorePart, "score-instrument",
                                                       "id", midiInstID[i]);
                    // Each unpitched midi-instrument needs a score-instrument with the same id. If
                    // one is missing, the whole map is dropped, even if earlier entries were
                    // already put into the percussion table.
                    if (scoreInst == null) {
                        return;
                    }
                    percs[percIndex].setInstrumentID(midiInstID[i]);
                    Element instName = DomTools.getFirstChild(scoreInst, "instrument-name");
                    if (instName == null) {
                        // Instruments without a name get a numbered placeholder, starting at 1
                        // (index 0 becomes "MusicXML Percussion 1").
                        percs[percIndex].setInstrumentName("MusicXML Percussion " +
                                                           (percIndex + 1));
                    }
                    else {
                        percs[percIndex].setInstrumentName(DomTools.getText(instName));
                    }
                    Element midiInst = (Element)midiInstruments.item(i);
                    Element unpitched =
                        DomTools.getFirstChild(midiInst, "midi-unpitched");
                    short midiNote = DomTools.getShortText(unpitched);
                    // midi-unpitched is 1-based, 1..128, and is stored 0-based. Example: 36
                    // becomes 35.
                    if (midiNote < 1 || midiNote > 128) {
                        return;
                    }
                    percs[percIndex].setMidiNote((short)(midiNote - 1));
                    percussion.put(midiInstID[i], percs[percIndex]);
                    instIndex.put(midiInstID[i], percIndex);
                    percIndex++;
                }
            }
            DefaultFontPrefs percFont = parent.getPercNoteFont();
            String percFontName = percFont.getFontName();
            NodeList insts = part.getElementsByTagName("instrument");
            boolean[] notDrumStaff = new boolean[128];
            int[] drumStaff = new int[128];
            Arrays.fill(drumStaff, -1);
            boolean[] closedNoteheadSet = new boolean[unpitchedCount];
            boolean[] openNoteheadSet = new boolean[unpitchedCount];
            boolean[] halfNoteheadSet = new boolean[unpitchedCount];
            boolean[] wholeNoteheadSet = new boolean[unpitchedCount];
            boolean[] dWholeNoteheadSet = new boolean[unpitchedCount];
            int len = insts.getLength();
            for (int i = 0; i < len; i++) {
                Element inst = (Element)insts.item(i);
                String id = inst.getAttribute("id");
                Element note = (Element)inst.getParentNode();
                Element unpitched = DomTools.getFirstChild(note, "unpitched");
                if (unpitched == null) {
                    continue;
                }
                Element displayStep =
                    DomTools.getFirstChild(unpitched, "display-step");
                // Notes whose instrument is not in the map only block MIDI slots. Their displayed
                // pitch, or 64 on a one-line staff with no display-step, is marked so the map
                // avoids it.
                int index = instIndex.get(id);
                if (index < 0) {
                    if (displayStep != null) {
                        short midiNote = Pitch.midiNote(unpitched);
                        if (midiNote >= 0 && midiNote <= 127) {
                            notDrumStaff[midiNote] = true;
                        }
                    }
                    else if (oneLinePercStaff) {
                        // 64 here matches the index given to mapped instruments on a one-line
                        // staff with no display-step, so the two cannot share a slot.
                        notDrumStaff[64] = true;
                    }
                    continue;
                }
                if (displayStep != null) {
                    // Only the first note seen for each instrument sets its staff step and MIDI
                    // index. Later notes of the same instrument cannot move it.
                    if (!percs[index].isActive()) {
                        percs[index].setActive(true);
                        short midiNote = Pitch.midiNote(unpitched);
                        Element displayOctave =
                            DomTools.getFirstChild(unpitched, "display-octave");
                        String step = DomTools.getText(displayStep);
                        int octaveVal = DomTools.getIntText(displayOctave);
                        // The staff step is counted from the top line of staff 0. This relies on
                        // editStaffSpec having set staffLinePitch[0] first.
                        int steps = staffLinePitch[0].wholeStepsTo(step, octaveVal);
                        percs[index].setStaffStep((short)steps);
                        if (midiNote >= 0 && midiNote <= 127) {
                            percs[index].setMidiIndex(midiNote);
                        }
                    }
                }
                else if (!percs[index].isActive()) {
                    percs[index].setActive(true);
                    if (oneLinePercStaff) {
                        // This local is not read; the index is set directly to 64 on the next
                        // lines.
                        short midiNote = 64;
                        percs[index].setStaffStep((short)staffLinePitch[0].wholeStepsTo("E", 4));
                        percs[index].setMidiIndex((short)64);
                    }
                }
                // Noteheads are looked at until both the closed flag and the open flag are set.
                // The open flag is never set in this method, so open-notehead notes keep being
                // checked. Each duration slot is still filled only once.
                if (!closedNoteheadSet[index] || !openNoteheadSet[index]) {
                    Element notehead = DomTools.getFirstChild(note, "notehead");
                    if (notehead == null) {
                        continue;
                    }
                    Element type = DomTools.getFirstChild(note, "type");
                    if (type == null) {
                        continue;
                    }
                    boolean isOpen = Notehead.isOpenNotehead(type);
                    if (isOpen) {
                        if (DomTools.getText(type).equals("half")) {
                            if (!halfNoteheadSet[index]) {
                                // The last argument of createFinale goes with the note type: 1024
                                // closed, 2048 half, 4096 whole, 8192 breve. A result of 0 or less
                                // leaves that slot free for a later note.
                                int value = Notehead.createFinale(fx, notehead,
                                    percFontName, 2048);
                                if (value > 0) {
                                    percs[index].setHalfNotehead(value);
                                    halfNoteheadSet[index] = true;
                                }
                            }
                        }
                        else if (DomTools.getText(type).equals("whole")) {
                            if (!wholeNoteheadSet[index]) {
                                int value = Notehead.createFinale(fx, notehead,
                                    percFontName, 4096);
                                if (value > 0) {
                                    percs[index].setWholeNotehead(value);
                                    wholeNoteheadSet[index] = true;
                                }
                            }
                        }
                        else if (DomTools.getText(type).equals("breve")) {
                            if (!dWholeNoteheadSet[index]) {
                                int value = Notehead.createFinale(fx, notehead,
                                    percFontName, 8192);
                                if (value > 0) {
                                    percs[index].setDWholeNotehead(value);
                                    dWholeNoteheadSet[index] = true;
                                }
                            }
                        }
                    }
                    else {
                        if (!closedNoteheadSet[index]) {
                            int value = Notehead.createFinale(fx, notehead,
                                percFontName, 1024);
                            if (value > 0) {
                                percs[index].setClosedNotehead(value);
                                closedNoteheadSet[index] = true;
                            }
                        }
                    }
                }
            }

            boolean overrideNoDrumStaff = false;
            boolean[] midiAssigned = new boolean[unpitchedCount];
            // First pass: each percussion instrument claims its own MIDI index on the drum map if
            // no other instrument has it and no non-map note on this staff uses it. Instruments
            // are handled in order, so on a clash the lower index wins.
            for (short i = 0; i < unpitchedCount; i++) {
                short midiIndex = percs[i].getMidiIndex();
                // midiIndex must be in 0..127 here. setMidiIndex is only called with values
                // checked to that range, or with 64.
                if (!notDrumStaff[midiIndex] && drumStaff[midiIndex] < 0) {
                    drumStaff[midiIndex] = i;
                    midiAssigned[i] = true;
                }
            }
            // Second pass: each instrument that lost a clash searches outward from its wanted
            // index, one step at a time. It tries the lower neighbour first, then the higher one.
            // Example: if 38 is taken, it tries 37, then 39, then 36, then 40, until a free slot
            // is found or both ends are passed.
            for (short i = 0; i < unpitchedCount; i++) {
                short midiIndex = percs[i].getMidiIndex();
                if (!midiAssigned[i]) {
                    short midiUp = midiIndex;
                    short midiDown = midiIndex;
                    while (!midiAssigned[i]) {
                        midiUp++;
                        midiDown--;
                        if ((midiDown >= 0) && (drumStaff[midiDown] < 0) &&
                            (!notDrumStaff[midiDown] || overrideNoDrumStaff)) {
                            drumStaff[midiDown] = i;
                            percs[i].setMidiIndex(midiDown);
                            midiAssigned[i] = true;
                        }
                        if (!midiAssigned[i] && (midiUp < 128) && (drumStaff[midiUp] < 0) &&
                            (!notDrumStaff[midiUp] || overrideNoDrumStaff)) {
                            drumStaff[midiUp] = i;
                            percs[i].setMidiIndex(midiUp);
                            midiAssigned[i] = true;
                        }
                        // Stops once the search has run below 0 and above 127, so the loop always
                        // ends even when every slot is blocked.
                        if (midiDown < 0 && midiUp > 127) {
                            break;
                        }
                    }
                    // Once set, the override stays on for all later instruments. Their outward
                    // search may then use slots that plain notes on this staff also use.
                    if (!midiAssigned[i]) { // No place to put it -- override
                        overrideNoDrumStaff = true;
                        // Last resort: take the lowest free index. If all 128 slots are already
                        // held, the instrument is left out of the map.
                        for (short j = 0; j < 128; j++) {
                            if (drumStaff[j] < 0) {
                                drumStaff[j] = i;
                                percs[i].setMidiIndex(j);
                                midiAssigned[i] = true;
                                break;
                            }
                        }
                    }
                }
            }

            Element partName = DomTools.getFirstOfAll(scorePart, "part-name");
            String percMapName = DomTools.getText(partName);
            PercussionMapTitle percussionMapTitle =
                new PercussionMapTitle(fx, version);
            percussionMapTitle.setText(percMapName);
            // The map title is created before any note definitions; the note definitions are then
            // created under its CMPER. If the title fails, nothing else is written.
            boolean ok = percussionMapTitle.create((short)-1);
            if (!ok) {
                return;
            }
            short mapCmper = percussionMapTitle.getCmper();
            int newMapCount = 0;
            PercussionNoteDef percussionNoteDef =
                new PercussionNoteDef(fx, version);
            // Walks the drum map in MIDI order, so note definitions are created in ascending MIDI
            // index order, not in score-instrument order.
            for (short i = 0; i < 128; i++) {
                int j = drumStaff[i];
                if (j < 0) {
                    continue;
                }
                percussionNoteDef.initFromPercussion(percs[j]);
                ok = percussionNoteDef.create(mapCmper, (short)-1);
                if (ok) {
                    newMapCount++;
                }
            }
            // A drum staff record is made only if at least one note definition was created. The
            // staff is still marked as a percussion staff below either way.
            if (newMapCount > 0) {
                DrumStaff drumStaffSpec = new DrumStaff(fx);
                short dsCmper = staffSpecs[0].getCmper();
                drumStaffSpec.setWhichDrumLib(mapCmper);
                ok = drumStaffSpec.create(dsCmper);
            }
            staffSpecs[0].setPercussionNotes(true);
            staffSpecs[0].setUsesMfont(true);
            staffSpecs[0].setMfont(FontInfo.fontNameToNum(fx, version, percFont.getFontName()));
            ok = staffSpecs[0].save();
            percussionStaff = true;
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml createPercussionMap");
        }
    }

    /** Edit the <code>StaffSpec</code> for a staff.
     *
     * @param index index of the indicated staff number (base 0)
     */
    private void editStaffSpec(final short index) {
        try {
            if (part == null) {
                return;
            }
            // Instrument sound and counts are only used from FIN_2012. A missing instrument-sound
            // uses the default instrument, but does not count.
            if (version.GE(Version.FIN_2012)) {
                if (scorePart != null) {
                    Element instrumentSound =
                        DomTools.getFirstOfAll(scorePart, "instrument-sound");
                    boolean ensemble =
                        (DomTools.getFirstOfAll(scorePart, "ensemble") != null);
                    byte[] instUuid = null;
                    if (instrumentSound != null) {
                        String xmlInstSound = DomTools.getText(instrumentSound);
                        instUuid =
                            InstUUID.uuidFromXml(xmlInstSound, ensemble);
                    }
                    else {
                        instUuid =
                            InstUUID.uuidDefaultInstrument();
                    }
                    if (instUuid != null) {
                        staffSpecs[index].setInstUuid(instUuid);
                        if (instrumentSound != null) {
                            parent.setInstrumentSoundCount
                                       (parent.getInstrumentSoundCount() + 1);
                            // Only an instrument-sound that names a multi-staff instrument marks a
                            // single-staff part for a multi-staff group.
                            mustBeMultiStaff =
                                InstUUID.isMultiStaffInst(instUuid);
                        }
                    }
                    Element virtualInstrument =
                        DomTools.getFirstOfAll(scorePart, "virtual-instrument");
                    if (virtualInstrument != null) {
                        parent.setVirtualInstrumentCount
                                   (parent.getVirtualInstrumentCount() + 1);
                    }
                }
            }
            Element measure = DomTools.getFirstOfAll(part, "measure");
            String sPrintKey = "";
            if (measure != null) {
                Element firstClef = null;
                if (staves == 1) {
                    firstClef = DomTools.getFirstWithNumberOrNone(measure, "clef",
                                                                  index + 1);
                }
                else {
                    firstClef = DomTools.getFirstWithAttr(measure, "clef",
                                                          "number", index + 1);
                }
                if (firstClef != null) {
                    // With the GoldenAgeMusic font, percussion clefs use clef value 4; other fonts
                    // use the parent's setting.
                    if (parent.getMusicFont().getFontName().equals("GoldenAgeMusic")) {
                        clefs[index].setPercussionDefault((short)4);
                    } else {
                        clefs[index].setPercussionDefault(parent.getPercussionClef());
                    }
                    short clefValue = clefs[index].createFinale(firstClef);
                    staffSpecs[index].setClefs(clefValue);
                    // percussion or neutral clef: hide the key
                    if (clefValue == 4 ||
                            clefValue == 12) {
                        staffSpecs[index].setNegKey(true);
                    }
                    // The pitch tables are set from the first clef. The percussion map and
                    // line-count changes rely on them.
                    staffStepPitch[index] = clefs[index].staffStepReference();
                    staffLinePitch[index] = new Pitch(staffStepPitch[index],
                            lineOffset[index]);
                }
                Element firstKey = DomTools.getFirstWithNumberOrNone(measure, "key",
                                                                     index + 1);
                if (firstKey != null) {
                    sPrintKey = firstKey.getAttribute("print-object");
                }
            }
            String newName = "";
            String newAbbr = "";
            if (staves == 1) {
                Element partName = DomTools.getFirstChild(scorePart, "part-name");
                Element partNameDisplay = DomTools.getFirstChild(scorePart,
                                                                 "part-name-display");
                if (partNameDisplay != null) {
                    String thisName = NameDisplay.toFinaleString(partNameDisplay);
                    if (thisName.length() > 0) {
                        // "MusicXML Part" is treated as no name.
                        if (!thisName.equals("MusicXML Part")) {
                            newName = thisName;
                        }
                    }
                    // print-object="no" on the name hides it in score and parts.
                    if (partNameDisplay.getAttribute("print-object").equals("no")) {
                        staffSpecs[index].setNegNameScore(true);
                        staffSpecs[index].setShowNameParts(false);
                    }
                }
                if (newName.length() == 0) {
                    if (partName != null) {
                        String thisName = DomTools.getText(partName);
                        if (!thisName.equals("MusicXML Part")) {
                            newName = thisName;
                        }
                        if (partName.getAttribute("print-object").equals("no")) {
                            staffSpecs[index].setNegNameScore(true);
                            staffSpecs[index].setShowNameParts(false);
                        }
                    }
                }
                Element partAbbr =
                    DomTools.getFirstChild(scorePart, "part-abbreviation");
                Element partAbbrDisplay =
                    DomTools.getFirstChild(scorePart, "part-abbreviation-display");
                if (partAbbrDisplay != null) {
                    String thisAbbr = NameDisplay.toFinaleString(partAbbrDisplay);
                    if (thisAbbr.length() > 0) {
                        if (!thisAbbr.equals("MusicXML Part")) {
                            newAbbr = thisAbbr;
                        }
                    }
                    // A hidden abbreviation hides the name when there is no full name. Otherwise
                    // it only clears the abbreviation, unless the name is already hidden.
                    if (partAbbrDisplay.getAttribute("print-object").equals("no")) {
                        if (newName.length() == 0) {
                            staffSpecs[index].setNegNameScore(true);
                            staffSpecs[index].setShowNameParts(false);
                        }
                        else if (!staffSpecs[index].isNegNameScore()) {
                            newAbbr = "";
                        }
                    }
                }
                if (newAbbr.length() == 0) {
                    if (partAbbr != null) {
                        String thisAbbr = DomTools.getText(partAbbr);
                        if (!thisAbbr.equals("MusicXML Part")) {
                            newAbbr = thisAbbr;
                        }
                        if (partAbbr.getAttribute("print-object").equals("no")) {
                            if (newName.length() == 0) {
                                staffSpecs[index].setNegNameScore(true);
                                staffSpecs[index].setShowNameParts(false);
                            }
                            else if (!staffSpecs[index].isNegNameScore()) {
                                newAbbr = "";
                            }
                        }
                    }
                }
            }
            staffSpecs[index].setFullNameText(newName);
            staffSpecs[index].setAbbrvNameText(newAbbr);
            if (measure != null) {
                loadStaffDetails(measure, index);
            }
            if (tabStaff == index) {
                editTabStaffSpec(index);
            }
            if (noTime) {
                staffSpecs[index].setNegTimeScore(true);
                staffSpecs[index].setNegTimeParts(true);
            }
            if (noClef) {
                staffSpecs[index].setNegClef(true);
            }
            if (sPrintKey.length() > 0) {
                if (sPrintKey.equals("no")) {
                    staffSpecs[index].setNegKey(true);
                }
                else if (sPrintKey.equals("yes")) {
                    staffSpecs[index].setNegKey(false);
                }
            }

            // set defaults for new items
            staffSpecs[index].setAltShowOtherNotes(true);
            staffSpecs[index].setAltShowArtics(true);
            staffSpecs[index].setAltShowExpressions(true);
            staffSpecs[index].setAltShowLyrics(true);
            staffSpecs[index].setAltShowSmartShapes(true);
            staffSpecs[index].setAltShowOtherArtics(true);
            staffSpecs[index].setAltShowOtherExpressions(true);
            staffSpecs[index].setAltShowOtherLyrics(true);
            staffSpecs[index].setAltShowOtherSmartShapes(true);

            Element measureNumbering =
                DomTools.getFirstOfAll(measure, "measure-numbering");
            // Only the part's first staff takes measure numbering from the first measure. All
            // other cases hide measure numbers on the staff.
            if (measureNumbering != null && index == 0) {
                String measureNumberingText = DomTools.getText(measureNumbering);
                if (measureNumberingText.equals("system")
                    || measureNumberingText.equals("measure")) {
                    parent.setMeasureNumbering(measureNumberingText);
                    showMeasureNumbers = true;
                    staffSpecs[index].setNegMnumb(false);
                    if (number == parent.getFirstMeasureTopPartNumber()) {
                        parent.setMeasureNumberingOnTop(true);
                    }
                    else if (number == parent.getFirstMeasureBottomPartNumber()
                             && staves == 1) {
                        parent.setMeasureNumberingOnBottom(true);
                    }
                }
                else if (measureNumberingText.equals("none")) {
                    noMeasureNumbers = true;
                    staffSpecs[index].setNegMnumb(true);
                    if (number == parent.getFirstMeasureTopPartNumber()) {
                        parent.setMeasureNumberingOnTop(false);
                    }
                    if (number == parent.getFirstMeasureBottomPartNumber()) {
                        parent.setMeasureNumberingOnBottom(false);
                    }
                }
            }
            else {
                staffSpecs[index].setNegMnumb(true);
            }

            DefaultFontPrefs fontPrefs =
                new DefaultFontPrefs(fx, version);
            // The font preference record depends on staff kind and Finale version.
            if (tabStaff == index) {
                if (version.GE(Version.FIN_2012)) {
                    fontPrefs.load((short)13);
                }
                else {
                    fontPrefs.load((short)28);
                }
            }
            else if (percussionStaff) {
                if (version.GE(Version.FIN_2012)) {
                    fontPrefs.load((short)28);
                }
                else {
                    fontPrefs.load((short)24);
                }
            }
            else {
                fontPrefs.load((short)24);
            }
            staffSpecs[index].setMfont(fontPrefs.getFont());
            short sizeEfx = SizeEfx.set(fontPrefs.getSize(), fontPrefs.getEfx());
            staffSpecs[index].setSizeEfx(sizeEfx);
            // Repeat marks are hidden on every staff after the first.
            if (index > 0) {
                staffSpecs[index].setNegRepeat(true);
            }
            Element firstTranspose =
                DomTools.getFirstOfAll(measure, "transpose");
            if (firstTranspose != null) {
                transpose.createFromXml(firstTranspose);
                staffSpecs[index].setTransposition(transpose.getFinaleValue());
            }
            staffSpecs[index].save();
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml editStaffSpec");
        }
    }

    /** Edit a tab staff.
     *
     * @param index index of the indicated staff number (base 0)
     */
    private void editTabStaffSpec(final short index) {
        try {
            staffSpecs[index].setClefFirstSysOnly(true);
            staffSpecs[index].setStemsFixedStart(true);
            staffSpecs[index].setStemsFixedEnd(true);
            staffSpecs[index].setStemStartFromStaff(true);
            staffSpecs[index].setShowRests(false);
            staffSpecs[index].setShowTies(false);
            staffSpecs[index].setNegKey(true);
            staffSpecs[index].setNegTimeScore(true);
            staffSpecs[index].setNegTimeParts(true);
            staffSpecs[index].setShowStems(false);
            staffSpecs[index].setShowBeams(false);
            staffSpecs[index].setShowDots(false);
            staffSpecs[index].setShowTuplets(false);
            staffSpecs[index].setRepeatDotsOff((short)-519);
            staffSpecs[index].setLineSpace(2304);
            staffSpecs[index].setVertTabNumOff(-1024);
            staffSpecs[index].setHorzStemOffUp(0);
            staffSpecs[index].setHorzStemOffDown(0);
            staffSpecs[index].setVertStemStartOffUp(1600);
            staffSpecs[index].setVertStemStartOffDown(-1600);
            staffSpecs[index].setVertStemEndOffUp(7360);
            staffSpecs[index].setVertStemEndOffDown(-7360);
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml editTabStaffSpec");
        }
    }

    /** Find a fretboard instrument matching a staff-tuning. If we can't
     * find one, create one.
     *
     * @param tuning the set of staff-tuning elements.
     * @return the CMPER of a fretboard instrument, or zero if none can be found
     * or created.
     */
    private short findFretInst(final NodeList tuning) {
        try {
            // The number of bottom lines is the string count. The default tuning below fills six
            // entries, so it needs at least six strings.
            short strings = staffSpecs[tabStaff].getBotLines();
            short[] tuningData = new short[strings];
            if (tuning == null) {
                tuningData[0] = (short)64;
                tuningData[1] = (short)59;
                tuningData[2] = (short)55;
                tuningData[3] = (short)50;
                tuningData[4] = (short)45;
                tuningData[5] = (short)40;
            }
            else {
                for (int i = 0; i < strings; i++) {
                    Element e = (Element)tuning.item(i);
                    int line = DomTools.getIntAttribute(e, "line");
                    if (line < 1 || line > strings) {
                        continue;
                    }
                    // Tuning line 1 is stored last. Example: with 6 strings, line 1 goes to index
                    // 5 and line 6 to index 0. Lines out of range are skipped and their entry
                    // stays 0.
                    tuningData[strings - line] = Pitch.midiNote(e);
                }
            }
            // An existing fretboard instrument with the same tuning is reused. A new one is
            // created only when no match exists.
            short cmper = FretInstrument.findMatch(fx, version, tuningData);
            if (cmper > 0) {
                return cmper;
            }
            FretInstrument fi = new FretInstrument(fx, version);
            fi.setNoOfStrings(strings);
            // startStaff must already be set. initializeStaffSpecs sets it before the first
            // editStaffSpec call.
            Object[] arguments = { (int)startStaff };
            String fiName = fx.formatMessage("FretInstrumentName", arguments);
            fi.setName(fiName);
            fi.setNoOfFrets((short)30);
            fi.setSpeedyClef((short)5);
            for (int i = 0; i < strings; i++) {
                fi.setStringPitch(i, tuningData[i]);
            }
            boolean ok = fi.create((short)-1);
            // 0 means no fretboard instrument could be found or created.
            return ok ? fi.getCmper() : (short)0;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml findFretInst");
        }
    }

    /** Initialize a multi-staff inst group.
     *
     * @param groupCmper2 CMPER2 of the <code>GroupSpec</code> for the part.
     * @return true if we created one successfully.
     */
    private boolean initializeMultiStaffInstGroup(final short groupCmper2) {
        try {
            // At most three staves can be stored, so larger parts get no record.
            if (staves > 3) {
                // there's no place to store this
                return false;
            }
            MultiStaffInstGroup mg = new MultiStaffInstGroup(fx);
            mg.setStaffNum1(startStaff);
            if (staves > 1) {
                mg.setStaffNum2((short)(startStaff + 1));
                if (staves > 2) {
                    mg.setStaffNum3((short)(startStaff + 2));
                }
            }
            mg.setStaffGroupID(groupCmper2);
            return mg.create((short)-1);
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml initializeMultiStaffInstGroup");
        }
    }

    /** Creates a <code>GroupSpec</code> for a multi-staff inst.
     *
     * @return the <code>CMPER2</code> of the created <code>GroupSpec</code>
     */
    private short initializeGroupSpec() {
        try {
            GroupSpec ng = new GroupSpec(fx, version);
            ng.setGroupNameFont(parent.getGroupNameFont());
            ng.setStartInst(startStaff);
            // The group covers this part's staves. Example: 2 staves from CMPER 5 cover 5..6, from
            // measure 1 through 32767.
            ng.setEndInst((short)(startStaff + staves - 1));
            ng.setBracID((short)3);
            if (version.GE(Version.FIN_26_2)) {
                PianoBraceBracketPrefs pianoBraceBracketPrefs =
                    new PianoBraceBracketPrefs(fx, version);
                if (pianoBraceBracketPrefs.load()) {
                    ng.setBracPos(pianoBraceBracketPrefs.getDefBracketPos());
                }
            }
            else {
                Settings14 s14 = new Settings14(fx);
                if (s14.load()) {
                    ng.setBracPos(s14.getGroupBracketDistance());
                }
            }
            ng.setStartMeas((short)1);
            ng.setEndMeas((short)32767);
            ng.setBarlineStyle((short)0x0400);
            ng.setOptRemoveWhenAllEmpty(true);

            Element xmlPartName = DomTools.getFirstChild(scorePart, "part-name");
            Element xmlPartAbrv =
                DomTools.getFirstChild(scorePart, "part-abbreviation");
            if (xmlPartName != null) {
                String partName = DomTools.getText(xmlPartName);
                if (!partName.equals("MusicXML Part")) {
                    ng.setFullNameText(partName);
                    if (version.GE(Version.FIN_26_2)) {
                        StaffPrefs staffPrefs = new StaffPrefs(fx, version);
                        staffPrefs.load();
                        ng.setFullNameXadj(staffPrefs.getGroupNameFullPosHorzOff());
                        ng.setFullNameYadj(staffPrefs.getGroupNameFullPosVertOff());
                    }
                    else {
                        Settings79 s79 = new Settings79(fx);
                        s79.load();
                        ng.setFullNameXadj(s79.getGroupFullHorizAdjust());
                        ng.setFullNameYadj(s79.getGroupFullVertAdjust());
                    }
                }
                if (xmlPartName.getAttribute("print-object").equals("no")) {
                    ng.setHideName(true);
                }
            }
            if (xmlPartAbrv != null) {
                String partAbrv = DomTools.getText(xmlPartAbrv);
                if (!partAbrv.equals("MusicXML Part")) {
                    ng.setAbrvNameText(partAbrv);
                    if (version.GE(Version.FIN_26_2)) {
                        StaffPrefs staffPrefs = new StaffPrefs(fx, version);
                        staffPrefs.load();
                        ng.setAbrvNameXadj(staffPrefs.getGroupNameAbbrvPosHorzOff());
                        ng.setAbrvNameYadj(staffPrefs.getGroupNameAbbrvPosVertOff());
                    }
                    else {
                        Settings80 s80 = new Settings80(fx);
                        s80.load();
                        ng.setAbrvNameXadj(s80.getGroupAbrvHorizAdjust());
                        ng.setAbrvNameYadj(s80.getGroupAbrvVertAdjust());
                    }
                }
                // A hidden abbreviation hides the group name only when there is no full name.
                // Otherwise it clears the abbreviation unless the name is already hidden.
                if (xmlPartAbrv.getAttribute("print-object").equals("no")) {
                    if (xmlPartName == null) {
                        ng.setHideName(true);
                    }
                    else if (!ng.isHideName()) {
                        ng.setAbrvNameText("");
                    }
                }
            }
            boolean ngOK = ng.create((short)0, (short)-1);
            if (!ngOK) {
                return 0;
            }
            return ng.getCmper2();
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml initializeGroupSpec");
        }
    }

    /** Builds a name encoding the formatting of a <code>words</code> element,
     * used to identify custom lines.
     *
     * @param direction XML <code>words</code> object.
     * @return a <code>String</code> with the name of the words object.
     */
    private String getWordsName(final Element direction) {
        try {
            if (direction == null) {
                return "";
            }
            if (!direction.getTagName().equals("words")) {
                return "";
            }
            // Example: bold italic underlined "cresc." gives "wordsbiu-cresc.-endwords". From
            // FIN_2012, "n" plus the font number is added before the dash when the font is known.
            StringBuffer words = new StringBuffer("words");
            String attr = direction.getAttribute("font-weight");
            if (attr.equals("bold")) {
                words.append('b');
            }
            attr = direction.getAttribute("font-style");
            if (attr.equals("italic")) {
                words.append('i');
            }
            if (DomTools.getIntAttribute(direction, "underline") > 0) {
                words.append('u');
            }
            if (DomTools.getIntAttribute(direction, "line-through") > 0) {
                words.append('t');
            }
            if (version.GE(Version.FIN_2012)) {
                String fontFamily =
                    FontInfo.newFontName
                             (direction.getAttribute("font-family"), false);
                // Sibelius font names are left out, so such words share a line with those in the
                // default font.
                if (FinaleFont.isSibeliusFont(fontFamily)) {
                    // do not use Sibelius font names
                    fontFamily = "";
                }
                if (!fontFamily.isEmpty()) {
                    FontInfo fn = new FontInfo(fx, version);
                    boolean fontOK =
                        fn.loadFontNameEncoding
                           (fontFamily, fx.getUnicodeEncoding());
                    if (fontOK) {
                        short newFontNumber = fn.getCmper();
                        if (newFontNumber > 0) {
                            words.append("n");
                            words.append(newFontNumber);
                        }
                    }
                }
            }
            words.append('-');
            words.append(DomTools.getText(direction));
            words.append("-endwords");
            return words.toString();
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml getWordsName");
        }
    }

    /** Handle a <code>bracket</code> start or stop element.
     *
     * @param element a <code>&lt;bracket&gt;</code> homonymous element.
     * @param wordsElement <code>words</code> element for underlying expression;
     * may be null.
     * @param staff staff number of element (base 0)
     * @param edus position of element in measure.
     * @param placement placement attribute inherited from <code>direction</code>.
     * @param offset offset inherited from <code>direction</code>.
     */
    private void loadBracket(final Element element,
                             final Element wordsElement,
                             final short staff, final int edus,
                             final String placement, final int offset) {
        try {
            String type = element.getAttribute("type");
            // number is base 1 in XML, default 1, and becomes level 0..5. Anything outside that
            // range is ignored.
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level < 0 || level >= SHAPE_LEVELS) {
                return;
            }
            short inst = fx.slotToInst((short) (startSlot + staff));
            int staffPercent = getInstStaffPercent(inst);
            String lineEnd = element.getAttribute("line-end");
            String dashLength = "";
            String spaceLength = "";
            // Dash and space lengths become part of the name only for import version 30 and later,
            // so older imports share one line per style.
            if (parent.getImportVersion() >= 30) {
                dashLength = element.getAttribute("dash-length");
                spaceLength = element.getAttribute("space-length");
            }
            if (type.equals("start")) {
                String lineType =
                    DomTools.getAttributeWithDefault(element, "line-type", "solid");
                String words = getWordsName(wordsElement);
                brackets.setShapeType(level, SmartShape.getStartLineType(lineType, lineEnd));
                brackets.setStartMeas(level, finaleMeasure);
                brackets.setStartInst(level, inst);
                brackets.setStartEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                brackets.setStartEvpuX(level, (short)0);
                brackets.setStartEvpuY(
                        level,
                        Position.getFinaleY(element, placement,
                                            staffPercent, staffLines[staff]));
                brackets.setEndMeas(level, (short)0);
                brackets.setEndInst(level, (short)0);
                brackets.setEndEdu(level, 0);
                brackets.setEndEvpuX(level, (short)0);
                brackets.setEndEvpuY(level, (short)0);
                brackets.setHeight1(level, (short)0);
                StringBuffer lineName = new StringBuffer("");
                if (words.length() > 0) {
                    lineName.append(words);
                    lineName.append('-');
                }
                lineName.append("bracket-");
                lineName.append(lineType);
                if (dashLength.length() > 0) {
                    lineName.append("-dash");
                    lineName.append(dashLength);
                }
                if (spaceLength.length() > 0) {
                    lineName.append("-space");
                    lineName.append(spaceLength);
                }
                lineName.append("-start-");
                lineName.append(lineEnd);
                brackets.setLineName(level, lineName.toString());
            }
            else if (type.equals("stop")) {
                brackets.setEndMeas(level, finaleMeasure);
                brackets.setEndInst(level, inst);
                brackets.setEndEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                if (Position.hasFinaleY(element)) {
                    brackets.setEndEvpuY(
                            level,
                            Position.getFinaleY(element, placement,
                                                staffPercent, staffLines[staff]));
                    // A stop with its own height is horizontal only when both ends match. Without
                    // one, it takes the start height.
                    brackets.setMakeHorz(level, (brackets.getStartEvpuY(level) == brackets.getEndEvpuY(level)));
                }
                else {
                    brackets.setEndEvpuY(level, brackets.getStartEvpuY(level));
                    brackets.setMakeHorz(level, true);
                }
                // Example full name: "wordsb-rit.-endwords-bracket-dashed-start-down-stop-up".
                // This string is the key for built-in types and for the custom-line table.
                brackets.setLineName(level, brackets.getLineName(level) + "-stop-" + lineEnd);
                String lineName = brackets.getLineName(level);
                brackets.setShapeType(level, SmartShape.getEndLineType(lineName));
                if (brackets.getShapeType(level) == -1) {
                    // Custom lines are created once per name and cached in the parent. A shape
                    // type of -1 is kept when no line can be made.
                    short lsCmper = (short) parent.getCustomLines().get(lineName);
                    CustomLineDefinition ls = null;
                    if (lsCmper <= 0) {
                        ls = CustomLineDefinition.createFromXml(fx, lineName, parent);
                        if (ls != null) {
                            lsCmper = ls.getCmper();
                            parent.getCustomLines().put(lineName, lsCmper);
                        }
                    }
                    if (lsCmper > 0) {
                        brackets.setShapeType(level, (short) 29);
                        brackets.setLineStyleID(level, lsCmper);
                    } else {
                        brackets.setShapeType(level, (short) -1);
                    }
                }
                brackets.load(level);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadBracket");
        }
    }

    /** Handle a <code>dashes</code> start or stop element.
     *
     * @param element a <code>&lt;dashes&gt;</code> homonymous element.
     * @param wordsElement <code>words</code> element for underlying expression;
     * may be null.
     * @param staff staff number of element (base 0)
     * @param edus position of element in measure.
     * @param placement placement attribute inherited from <code>direction</code>.
     * @param offset offset inherited from <code>direction</code>.
     */
    private void loadDashes(final Element element,
                            final Element wordsElement,
                            final short staff, final int edus,
                            final String placement, final int offset) {
        try {
            String type = element.getAttribute("type");
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level < 0 || level >= SHAPE_LEVELS) {
                return;
            }
            short inst = fx.slotToInst((short) (startSlot + staff));
            int staffPercent = getInstStaffPercent(inst);
            String words = getWordsName(wordsElement);
            String dashLength = "";
            String spaceLength = "";
            if (parent.getImportVersion() >= 30) {
                dashLength = element.getAttribute("dash-length");
                spaceLength = element.getAttribute("space-length");
            }
            if (type.equals("start")) {
                dashes.setShapeType(level, (short) 10);
                dashes.setStartMeas(level, finaleMeasure);
                dashes.setStartInst(level, inst);
                dashes.setStartEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                dashes.setStartEvpuX(level, (short) 0);
                dashes.setStartEvpuY(
                        level,
                        Position.getFinaleY(element, placement,
                                            staffPercent, staffLines[staff]));
                dashes.setEndMeas(level, (short) 0);
                dashes.setEndInst(level, (short) 0);
                dashes.setEndEdu(level, 0);
                dashes.setEndEvpuX(level, (short) 0);
                dashes.setEndEvpuY(level, (short) 0);
                dashes.setHeight1(level, (short) 0);
                // With no words and no lengths, the name stays empty and the dashes keep the plain
                // shape type 10.
                StringBuffer lineName = new StringBuffer("");
                if (words.length() > 0) {
                    lineName.append(words);
                    lineName.append("-dashes");
                }
                if (dashLength.length() > 0) {
                    if (lineName.length() == 0) {
                        lineName.append("dashes");
                    }
                    lineName.append("-dash");
                    lineName.append(dashLength);
                }
                if (spaceLength.length() > 0) {
                    if (lineName.length() == 0) {
                        lineName.append("dashes");
                    }
                    lineName.append("-space");
                    lineName.append(spaceLength);
                }
                dashes.setLineName(level, lineName.toString());
            }
            else if (type.equals("stop")) {
                dashes.setEndMeas(level, finaleMeasure);
                dashes.setEndInst(level, inst);
                dashes.setEndEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                if (Position.hasFinaleY(element)) {
                    dashes.setEndEvpuY(
                            level,
                            Position.getFinaleY(element, placement,
                                                staffPercent, staffLines[staff]));
                    dashes.setMakeHorz(level, (dashes.getStartEvpuY(level) == dashes.getEndEvpuY(level)));
                }
                else {
                    dashes.setEndEvpuY(level, dashes.getStartEvpuY(level));
                    dashes.setMakeHorz(level, true);
                }
                String lineName = dashes.getLineName(level);
                if (lineName.length() > 0) {
                    short lsCmper = (short) parent.getCustomLines().get(lineName);
                    CustomLineDefinition ls = null;
                    if (lsCmper <= 0) {
                        ls = CustomLineDefinition.createFromXml(fx, lineName, parent);
                        if (ls != null) {
                            lsCmper = ls.getCmper();
                            parent.getCustomLines().put(lineName, lsCmper);
                        }
                    }
                    if (lsCmper > 0) {
                        dashes.setShapeType(level, (short) 29);
                        dashes.setLineStyleID(level, lsCmper);
                    } else {
                        dashes.setShapeType(level, (short) -1);
                    }
                }
                dashes.load(level);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadDashes");
        }
    }

    /** Handle an <code>octave-shift</code> element.
     *
     * @param element an <code>&lt;octave-shift&gt;</code> homonymous element.
     * @param staff staff number of element (base 0)
     * @param edus position of element in measure.
     * @param placement placement attribute inherited from <code>direction</code>.
     * @param offset offset inherited from <code>direction</code>.
     */
    private void loadOctaveShift(final Element element,
                                 final short staff, final int edus,
                                 final String placement, final int offset) {
        try {
            String type = element.getAttribute("type");
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level < 0 || level >= SHAPE_LEVELS) {
                return;
            }
            short inst = fx.slotToInst((short) (startSlot + staff));
            int staffPercent = getInstStaffPercent(inst);
            int size = DomTools.getIntAttribute(element, "size");
            if (type.equals("stop")) {
                octaveShifts.setEndMeas(level, finaleMeasure);
                octaveShifts.setEndInst(level, inst);
                octaveShifts.setEndEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                octaveShifts.setEndEvpuY(level, octaveShifts.getStartEvpuY(level));
                octaveShifts.setMakeHorz(level, true);
                // Notes between the start and the stop get the octave adjustment. Both ends come
                // from the shape so they match what is drawn.
                octaveAdd.bound(staff, octaveShifts.getStartMeas(level), octaveShifts.getStartEdu(level),
                                octaveShifts.getEndMeas(level), octaveShifts.getEndEdu(level));
                octaveShifts.load(level);
            }
            else {
                int thisAdd = 0;
                if (type.equals("down")) {
                    // Only sizes 8 and 15 map to shapes, as ±1 and ±2 octaves. Any other size or
                    // type gives no shape and no adjustment.
                    if (size == 8) {
                        octaveShifts.setShapeType(level, (short) 5);
                        thisAdd = -1;
                    } else if (size == 15) {
                        octaveShifts.setShapeType(level, (short) 21);
                        thisAdd = -2;
                    } else {
                        octaveShifts.setShapeType(level, (short) -1);
                        thisAdd = 0;
                    }
                } else if (type.equals("up")) {
                    if (size == 8) {
                        octaveShifts.setShapeType(level, (short) 4);
                        thisAdd = +1;
                    } else if (size == 15) {
                        octaveShifts.setShapeType(level, (short) 20);
                        thisAdd = 2;
                    } else {
                        octaveShifts.setShapeType(level, (short) -1);
                        thisAdd = 0;
                    }
                } else {
                    octaveShifts.setShapeType(level, (short) -1);
                    thisAdd = 0;
                }
                octaveShifts.setStartMeas(level, finaleMeasure);
                octaveShifts.setStartInst(level, inst);
                octaveShifts.setStartEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                octaveShifts.setStartEvpuX(level, (short)0);
                octaveShifts.setStartEvpuY(
                        level,
                        Position.getFinaleY(element, placement,
                                            staffPercent, staffLines[staff]));
                octaveShifts.setEndMeas(level, (short) 0);
                octaveShifts.setEndInst(level, (short) 0);
                octaveShifts.setEndEdu(level, 0);
                octaveShifts.setEndEvpuX(level, (short) 0);
                octaveShifts.setEndEvpuY(level, (short) 0);
                octaveShifts.setHeight1(level, (short) 0);
                parent.addDashSpaceLengthVotes(element);
                // The adjustment starts at the start EDU and stays in force until bound() is
                // called for the stop.
                octaveAdd.activate(thisAdd, staff, finaleMeasure, octaveShifts.getStartEdu(level));
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadOctaveShift");
        }
    }

    /** Handle a <code>pedal</code> start or stop element.
     *
     * @param element a <code>&lt;pedal&gt;</code> homonymous element.
     * @param staff staff number of element (base 0)
     * @param edus position of element in measure.
     * @param placement placement attribute inherited from <code>direction</code>.
     * @param offset offset inherited from <code>direction</code>.
     */
    private void loadPedal(final Element element, final short staff,
                           final int edus, final String placement, final int offset) {
        try {
            String type = element.getAttribute("type");
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level < 0 || level >= SHAPE_LEVELS) {
                return;
            }
            short relativeX = DomTools.getShortAttribute(element, "relative-x", (short)0);
            relativeX = (short)(relativeX * Position.getEvpuFactor());
            short inst = fx.slotToInst((short) (startSlot + staff));
            int staffPercent = getInstStaffPercent(inst);
            if (type.equals("start")) {
                pedals.setShapeType(level, (short) 29);
                // Pedal line styles are made once per file and kept in the parent. If creation
                // fails, the pedal is dropped.
                if (parent.getPedalStartLineID() <= 0) {
                    PedalLine pedalLine = PedalLine.createNewLine(fx, version, 1, 0);
                    short pedalStartLineID = pedalLine.getCustomLineCmper();
                    if (pedalStartLineID <= 0) {
                        // we failed to create a pedal line
                        return;
                    }
                    parent.setPedalStartLineID(pedalStartLineID);
                }
                pedals.setLineStyleID(level, parent.getPedalStartLineID());
                pedals.setStartMeas(level, finaleMeasure);
                pedals.setStartInst(level, inst);
                pedals.setStartEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                pedals.setStartEvpuX(level, relativeX);
                pedals.setStartEvpuY(
                        level,
                        Position.getFinaleY(element, placement,
                                            staffPercent, staffLines[staff]));
                pedals.setEndMeas(level, (short) 0);
                pedals.setEndInst(level, (short) 0);
                pedals.setEndEdu(level, 0);
                pedals.setEndEvpuX(level, (short) 0);
                pedals.setEndEvpuY(level, (short) 0);
                pedals.setHeight1(level, (short) 0);
            }
            else if (type.equals("change")) {
                pedals.setEndMeas(level, finaleMeasure);
                pedals.setEndInst(level, inst);
                pedals.setEndEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                // end the previous line slightly left of the change
                pedals.setEndEvpuX(level, (short)(relativeX - 12));
                if (!Position.hasFinaleY(element) ||
                    (pedals.getStartMeas(level) != pedals.getEndMeas(level))) {
                    pedals.setEndEvpuY(
                            level, pedals.getStartEvpuY(level));
                    pedals.setMakeHorz(level, true);
                }
                else {
                    pedals.setEndEvpuY(
                            level, Position.getFinaleY(element, placement, staffPercent, staffLines[staff]));
                    pedals.setMakeHorz(level, (pedals.getStartEvpuY(level) == pedals.getEndEvpuY(level)));
                }
                // The start height is taken before load(), so a change with no vertical position
                // keeps the old height.
                short oldStartEvpuY = pedals.getStartEvpuY(level);
                // The old segment is saved here. The same level is then reused for the segment
                // that starts at the change.
                pedals.load(level);
                pedals.setShapeType(level, (short) 29);
                if (parent.getPedalChangeLineID() <= 0) {
                    PedalLine pedalLine = PedalLine.createNewLine(fx, version, 2, 0);
                    short pedalChangeLineID = pedalLine.getCustomLineCmper();
                    if (pedalChangeLineID <= 0) {
                        // we failed to create a pedal line
                        return;
                    }
                    parent.setPedalChangeLineID(pedalChangeLineID);
                }
                pedals.setLineStyleID(level, parent.getPedalChangeLineID());
                pedals.setStartMeas(level, finaleMeasure);
                pedals.setStartInst(level, inst);
                pedals.setStartEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                pedals.setStartEvpuX(level, relativeX);
                if (Position.hasFinaleY(element)) {
                    pedals.setStartEvpuY(
                            level, Position.getFinaleY(element, placement, staffPercent, staffLines[staff]));
                }
                else {
                    pedals.setStartEvpuY(
                            level, oldStartEvpuY);
                }
                pedals.setEndMeas(level, (short) 0);
                pedals.setEndInst(level, (short) 0);
                pedals.setEndEdu(level, 0);
                pedals.setEndEvpuX(level, (short) 0);
                pedals.setEndEvpuY(level, (short) 0);
            }
            else if (type.equals("stop")) {
                // The style ID has to be compared before it is replaced: a start line becomes a
                // start/stop line and a change line becomes a change/stop line.
                if (pedals.getLineStyleID(level) == parent.getPedalStartLineID()) {
                    // apply pedal start / stop line
                    if (parent.getPedalStartStopLineID() == 0) {
                        PedalLine pedalLine =
                            PedalLine.createNewLine(fx, version, 1, 3);
                        short pedalStartStopLineID =
                            pedalLine.getCustomLineCmper();
                        if (pedalStartStopLineID <= 0) {
                            // we failed to create a custom line
                            return;
                        }
                        parent.setPedalStartStopLineID(pedalStartStopLineID);
                    }
                    pedals.setLineStyleID(level, parent.getPedalStartStopLineID());
                }
                else if (pedals.getLineStyleID(level) == parent.getPedalChangeLineID()) {
                    // apply pedal change / stop line
                    if (parent.getPedalChangeStopLineID() == 0) {
                        PedalLine pedalLine =
                            PedalLine.createNewLine(fx, version, 2, 3);
                        short pedalChangeStopLineID =
                            pedalLine.getCustomLineCmper();
                        if (pedalChangeStopLineID <= 0) {
                            // we failed to create a custom line
                            return;
                        }
                        parent.setPedalChangeStopLineID(pedalChangeStopLineID);
                    }
                    pedals.setLineStyleID(level, parent.getPedalChangeStopLineID());
                }
                pedals.setEndMeas(level, finaleMeasure);
                pedals.setEndInst(level, inst);
                pedals.setEndEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                pedals.setEndEvpuX(level, relativeX);
                if (!Position.hasFinaleY(element) ||
                    (pedals.getStartMeas(level) != pedals.getEndMeas(level))) {
                    pedals.setEndEvpuY(
                            level, pedals.getStartEvpuY(level));
                    pedals.setMakeHorz(level, true);
                }
                else {
                    pedals.setEndEvpuY(
                        level, Position.getFinaleY(element, placement, staffPercent, staffLines[staff]));
                    pedals.setMakeHorz(level, (pedals.getStartEvpuY(level) == pedals.getEndEvpuY(level)));
                }
                pedals.load(level);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadPedal");
        }
    }

    /** Load staff details from an XML <code>&lt;staff-details&gt;</code>
     *  element, if present.
     * @param measure XML measure element to which this information applies
     * @param index staff index (base 0)
     */
    private void loadStaffDetails(final Element measure, final short index) {
        try {

            // initially set default values
            NodeList tuning = null;
            short lines = 0; // line count
            short capo = 0;
            int staffSize = 0;
            String staffType = "";
            boolean tabInXml = false;
            boolean tabInFinale = false;
            boolean letterFrets = false;

            NodeList allDetails = measure.getElementsByTagName("staff-details");
            int len = allDetails.getLength();
            for (int i = 0; i < len; i++) {
                Element details = (Element)allDetails.item(i);
                // On a multi-staff part, only staff-details whose number matches this staff (base
                // 1) count. On a single-staff part, all of them do.
                if ((staves > 1) && (DomTools.getIntAttribute(details, "number") != index + 1)) {
                    continue;
                }
                // For each setting, the first staff-details that has it wins. show-frets is the
                // exception: the last staff-details decides it.
                if (tuning == null || tuning.getLength() == 0) {
                    tuning = details.getElementsByTagName("staff-tuning");
                    if (tuning.getLength() == 0) {
                        tuning = null;
                    }
                }
                if (capo == 0) {
                    Element e = DomTools.getFirstChild(details, "capo");
                    if (e != null) {
                        capo = DomTools.getShortText(e);
                    }
                }
                if (lines == 0) {
                    Element e = DomTools.getFirstChild(details, "staff-lines");
                    if (e != null) {
                        lines = DomTools.getShortText(e);
                    }
                }
                if (staffSize == 0) {
                    Element e = DomTools.getFirstChild(details, "staff-size");
                    if (e != null) {
                        staffSize = DomTools.getIntText(e);
                    }
                }
                if (staffType.length() == 0) {
                    Element e = DomTools.getFirstChild(details, "staff-type");
                    if (e != null) {
                        staffType = DomTools.getText(e);
                    }
                }
                String showFrets = details.getAttribute("show-frets");
                letterFrets = showFrets.equals("letters");
            }
            // Cue and ossia staves with no explicit size become 75%.
            if (staffSize == 0 && (staffType.equals("cue") || staffType.equals("ossia"))) {
                // set cue size
                staffSize = 75;
            }
            // Only the first staff found to be tab becomes the part's tab staff.
            if (tabStaff < 0) {
                short possibleTabClef = staffSpecs[index].getClefs();
                if (tuning != null || possibleTabClef == 16 ||
                    possibleTabClef == 17) {
                    if (tuning != null) {
                        // XML tab needs one staff-tuning per line. Finale tab also needs a clef
                        // value of 15, 16 or 17. Without tuning, a tab clef (16 or 17) with 6
                        // lines is taken as tab.
                        tabInXml = (tuning.getLength() == lines);
                        tabInFinale = tabInXml &&
                                      (possibleTabClef == 16 ||
                                       possibleTabClef == 17 ||
                                       possibleTabClef == 15);
                    }
                    else if (lines == 6) {
                        tabInXml = true;
                        tabInFinale = true;
                    }
                }
                if (tabInFinale) {
                    tabStaff = index;
                    staffLines[index] = lines;
                    staffSpecs[index].setTabNotes(true);
                    staffSpecs[index].setTopLines((short)0);
                    staffSpecs[index].setBotLines(lines);
                    staffSpecs[index].setFretInstID(findFretInst(tuning));
                    if (staffSize > 0 && staffSize != 100) {
                        // Line spacing is scaled from 1536. Example: staff-size 75 gives 1152.
                        int newLineSpace =
                            (int)Math.round(1536 * staffSize / 100.0);
                        staffSpecs[index].setLineSpace(newLineSpace);
                    }
                    if (capo > 0) {
                        staffSpecs[index].setCapo(capo);
                    }
                    if (letterFrets) {
                        staffSpecs[index].setUseTabLetters(true);
                    }
                }
            }
            // A non-tab staff with a line count other than 5 gets a special line layout. lines = 0
            // means staff-lines was not given.
            if (!tabInXml && lines > 0 && lines != 5) {
                switch (lines) {
                   // not tab, but still a special line count
                   case 1:
                       // set single line
                       staffSpecs[index].setTopLines((short)1);
                       staffSpecs[index].setBotLines((short)4);
                       staffSpecs[index].setTopBarlineOffset((short)48);
                       staffSpecs[index].setBotBarlineOffset((short)-48);
                       staffSpecs[index].setDwWholeRest((short)-6, (short)-5);
                       lineOffset[index] = (short)-4;
                       break;
                   case 2:
                       staffSpecs[index].setTopLines((short)1);
                       staffSpecs[index].setBotLines((short)10);
                       lineOffset[index] = (short)-3;
                       break;
                   case 3:
                       staffSpecs[index].setTopLines((short)1);
                       staffSpecs[index].setBotLines((short)14);
                       lineOffset[index] = (short)-2;
                       break;
                   default:
                       staffSpecs[index].setTopLines((short)0);
                       staffSpecs[index].setBotLines(lines);
                       // Example: 6 lines give an offset of 2, 4 lines give -2.
                       lineOffset[index] = (short)((lines - 5) * 2);
                       break;
                }
                // The top-line pitch is recomputed from the new line offset so note placement
                // follows the line count.
                staffLinePitch[index] =
                    new Pitch(staffStepPitch[index], lineOffset[index]);
                staffLines[index] = lines;
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadStaffDetails");
        }
    }

    /** Load trill lines.
     *
     * @param element the element in question (<code>null</code> for
     * "wavy-line")
     * @param accidentalElement an <code>accidental-mark</code> element
     * (may be null)
     * @param staff index of the applicable staff
     * @param edus position in EDUs at which the directive occurs
     * @param placement placement specification
     * @param offset "sound" offset from notated duration in divisions
     * @param dura the duration of the note in ticks
     */
    private void loadTrill(final Element element,
                           final Element accidentalElement,
                           final short staff, final int edus,
                           final String placement, final int offset,
                           final int dura) {
        try {
            String type = "";
            boolean trillMark = false;
            if (element == null) {
                // indicates a stop candidate
                type = "stop";
            } else {
                if (element.getTagName().equals("trill-mark")) {
                    // indicates a start candidate
                    type = "start";
                    trillMark = true;
                } else {
                    type = element.getAttribute("type");
                }
            }
            short inst = fx.slotToInst((short) (startSlot + staff));
            int staffPercent = getInstStaffPercent(inst);
            if (type.equals("start")) {
                // A start while a plain trill line is still pending saves that line first, so each
                // staff holds at most one open wavy line.
                if (wavyLines.getShapeType(staff) == 14) {
                    wavyLines.load(staff);
                }
                if (trillMark) {
                    if (accidentalElement == null) {
                        wavyLines.setShapeType(staff, (short) 14);
                    } else if (accidentalElement.getTagName().equals("accidental-mark")) {
                        // Example line name: an accidental-mark "sharp" with no placement gives
                        // "trill-above-sharp". The name is also the key in the parent's
                        // custom-line table.
                        StringBuffer lineNameBuf = new StringBuffer("trill-");
                        String accPlacement = accidentalElement.getAttribute("placement");
                        if (accPlacement.length() > 0) {
                            lineNameBuf.append(accPlacement);
                        } else {
                            lineNameBuf.append("above");
                        }
                        lineNameBuf.append('-');
                        lineNameBuf.append(DomTools.getText(accidentalElement));
                        String lineName = lineNameBuf.toString();
                        wavyLines.setLineName(staff, lineName);
                        short lsCmper = (short) parent.getCustomLines().get(lineName);
                        CustomLineDefinition ls = null;
                        if (lsCmper <= 0) {
                            ls = CustomLineDefinition.createFromXml(fx, lineName, parent);
                            if (ls != null) {
                                lsCmper = ls.getCmper();
                                parent.getCustomLines().put(lineName, lsCmper);
                            }
                        }
                        if (lsCmper > 0) {
                            wavyLines.setShapeType(staff, (short) 29);
                            wavyLines.setLineStyleID(staff, lsCmper);
                        }
                        else {
                            wavyLines.setShapeType(staff, (short) 14);
                        }
                    } else {
                        wavyLines.setShapeType(staff, (short) 14);
                    }
                }
                else {
                    wavyLines.setShapeType(staff, (short) 17);
                }
                wavyLines.setStartMeas(staff, finaleMeasure);
                wavyLines.setStartInst(staff, inst);
                wavyLines.setStartEdu(
                        staff, Position.getFinaleX(element, edus, offset, divisions));
                wavyLines.setStartEvpuX(staff, (short)0);
                wavyLines.setStartEvpuY(
                        staff,
                        Position.getFinaleY(element, placement,
                                            staffPercent, staffLines[staff]));
                // below-trill lines without an explicit position are shifted up
                if (!element.hasAttribute("default-y") &&
                    (!element.hasAttribute("relative-y")) &&
                    (wavyLines.getLineName(staff).startsWith("trill-below"))) {
                    wavyLines.setStartEvpuY(staff, (short)(wavyLines.getStartEvpuY(staff) + 20));
                }
                // A start always makes a line within one measure. A later stop or continue can
                // extend it.
                wavyLines.setEndMeas(staff, wavyLines.getStartMeas(staff)); // single-measure
                wavyLines.setEndInst(staff, wavyLines.getStartInst(staff));
                // The trill line is first made to end 48 EDUs before the end of the note, but
                // never before its start. Example: note at 0 lasting 1024 ends at 976. A note
                // lasting 32 ends at its start.
                int duraEndEdu = edus + dura - 48;
                wavyLines.setEndEdu(staff, Math.max(wavyLines.getStartEdu(staff), duraEndEdu));
                wavyLines.setEndEvpuX(staff, (short)0);
                wavyLines.setEndEvpuY(staff, wavyLines.getStartEvpuY(staff));
                wavyLines.setMakeHorz(staff, true);
                wavyLines.setHeight1(staff, (short) 0);
            }
            else if (type.equals("stop")) {
                // A null element is the stop made by load() for lines still open at the end of the
                // part. It keeps the end already computed.
                if (element != null) { // element not fake
                    // A stop in a later measure either ends exactly at the stop, when the parent
                    // asks wavy lines to always stop, or only reaches the start of the next
                    // measure after the current end.
                    if (finaleMeasure > wavyLines.getEndMeas(staff)) {
                        if (parent.isWavyLinesAlwaysStop()) {
                            wavyLines.setEndMeas(staff, finaleMeasure);
                            wavyLines.setEndEdu(
                                    staff, Position.getFinaleX(element, edus, offset, divisions));
                        } else {
                            // wavy line extends from one measure to another.
                            wavyLines.setEndMeas(staff, (short) (wavyLines.getEndMeas(staff) + 1));
                            wavyLines.setEndEdu(staff, 0);
                        }
                    } else if (edus > wavyLines.getEndEdu(staff) + 48) {
                        int x = Position.getFinaleX(element, edus, offset, divisions);
                        if (x == 0) {
                            int oldEnd = wavyLines.getEndEdu(staff);
                            // With no horizontal offset, the end moves 60% of the way toward the
                            // stop. Example: current end 976, stop at 1536 gives 976 + 560 × 0.6 =
                            // 1312.
                            wavyLines.setEndEdu(staff, (int) Math.round(oldEnd + (edus - oldEnd) * 0.6));
                        } else {
                            wavyLines.setEndEdu(staff, edus + x);
                        }
                    }
                }
                wavyLines.load(staff);
            }
            else if (type.equals("continue")) {
                wavyLines.setEndMeas(staff, finaleMeasure);
                wavyLines.setEndEdu(
                        staff, Position.getFinaleX(element, edus, offset, divisions));
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadTrill");
        }
    }

    /** Handle a <code>wedge</code> start or stop element.
     *
     * @param element a <code>&lt;wedge&gt;</code> homonymous element.
     * @param staff staff number of element (base 0)
     * @param edus position of element in measure.
     * @param placement placement attribute inherited from <code>direction</code>.
     * @param offset offset inherited from <code>direction</code>.
     */
    private void loadWedge(final Element element, final short staff,
                           final int edus, final String placement, final int offset) {
        try {
            String type = element.getAttribute("type");
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level < 0 || level >= SHAPE_LEVELS) {
                return;
            }
            short relativeX = DomTools.getShortAttribute(element, "relative-x", (short)0);
            relativeX = (short)(relativeX * Position.getEvpuFactor());
            short inst = fx.slotToInst((short) (startSlot + staff));
            int staffPercent = getInstStaffPercent(inst);
            if (type.equals("crescendo")) {
                wedges.setShapeType(level, (short) 3);
                wedges.setStartMeas(level, finaleMeasure);
                wedges.setStartInst(level, inst);
                wedges.setStartEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                wedges.setStartEvpuX(level, relativeX);
                wedges.setStartEvpuY(
                        level,
                        Position.getFinaleY(element, placement,
                                            staffPercent, staffLines[staff]));
                wedges.setEndMeas(level, (short) 0);
                wedges.setEndInst(level, (short) 0);
                wedges.setEndEdu(level, 0);
                wedges.setEndEvpuX(level, (short) 0);
                wedges.setEndEvpuY(level, (short) 0);
                wedges.setHeight1(level, (short) 0);
            }
            else if (type.equals("diminuendo")) {
                wedges.setShapeType(level, (short) 2);
                wedges.setStartMeas(level, finaleMeasure);
                wedges.setStartInst(level, inst);
                wedges.setStartEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                wedges.setStartEvpuX(level, relativeX);
                wedges.setStartEvpuY(
                        level,
                        Position.getFinaleY(element, placement,
                                            staffPercent, staffLines[staff]));
                wedges.setEndMeas(level, (short) 0);
                wedges.setEndInst(level, (short) 0);
                wedges.setEndEdu(level, 0);
                wedges.setEndEvpuX(level, (short) 0);
                wedges.setEndEvpuY(level, (short) 0);
                wedges.setHeight1(level, (short) 0);
                double wedgeHeight =
                    DomTools.getDoubleAttribute(element, "spread");
                if (wedgeHeight > 0) {
                    // spread is multiplied by 2.4 and, if the staff is scaled, divided by its
                    // percent. Example: spread 15 gives 36; at 75% staff size, 48.
                    wedgeHeight *= 2.4;
                    if (staffPercent > 0 && staffPercent != 100) {
                        wedgeHeight = (wedgeHeight * 100) / staffPercent;
                    }
                    // A custom opening is stored only when it differs from the parent's default by
                    // at least a quarter space. Otherwise the height stays 0.
                    if (Math.abs(wedgeHeight - parent.getDefaultWedgeSpread()) >= Position.getEvpuQuarterSpace()) {
                        wedges.setHeight1(level, (short)(Math.round(wedgeHeight)));
                    }
                }
            }
            else if (type.equals("stop")) {
                wedges.setEndMeas(level, finaleMeasure);
                wedges.setEndInst(level, inst);
                wedges.setEndEdu(level, Position.getFinaleX(element, edus, offset, divisions));
                wedges.setEndEvpuX(level, relativeX);
                // The end keeps the start height, and the line is made horizontal, when the stop
                // has no vertical position or lies in another measure. Otherwise it is horizontal
                // only if both heights match.
                if (!Position.hasFinaleY(element) ||
                    (wedges.getStartMeas(level) != wedges.getEndMeas(level))) {
                    wedges.setEndEvpuY(
                            level, wedges.getStartEvpuY(level));
                    wedges.setMakeHorz(level, true);
                }
                else {
                    wedges.setEndEvpuY(
                        level, Position.getFinaleY(element, placement, staffPercent, staffLines[staff]));
                    wedges.setMakeHorz(level, (wedges.getStartEvpuY(level) == wedges.getEndEvpuY(level)));
                }
                // At the stop only the crescendo shape (type 3) takes its opening from the stop
                // element. The diminuendo took it at the start.
                if (wedges.getShapeType(level) == 3) {
                    // check for wedge opening
                    double wedgeHeight =
                        DomTools.getDoubleAttribute(element, "spread");
                    if (wedgeHeight > 0) {
                        wedgeHeight *= 2.4;
                        if (staffPercent > 0 && staffPercent != 100) {
                            wedgeHeight = (wedgeHeight * 100) / staffPercent;
                        }
                        if (Math.abs(wedgeHeight - parent.getDefaultWedgeSpread()) >= Position.getEvpuQuarterSpace()) {
                            wedges.setHeight1(level, (short)(Math.round(wedgeHeight)));
                        }
                    }
                }
                wedges.load(level);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e,"PartFromXml loadWedge");
        }
    }

    /** Compute octave from the key tonic and the transposition interval.
     */
    private void setOctave() {
        try {
            octave = 4;
            // Chromatic transposition, or a zero key interval, keeps the default octave 4.
            if (transpose.isChromatic() || transpose.getKeyOptInterval() == 0) {
                return;
            }
            int tonicStep = Pitch.stepXmlToFinale(keyTime.getTonic());
            // An unknown tonic is counted as step 0.
            if (tonicStep < 0) {
                tonicStep = 0;
            }
            // The octave is moved so the tonic minus the interval lands in steps 0..6. Example:
            // tonic step 1 with interval 3 gives -2, so +7 gives 5 and octave 5. Tonic step 2 with
            // interval -6 gives 8, so -7 gives 1 and octave 3.
            tonicStep = tonicStep - transpose.getKeyOptInterval();
            while (tonicStep < 0) {
                octave++;
                tonicStep += 7;
            }
            while (tonicStep > 6) {
                octave--;
                tonicStep -= 7;
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml setOctave");
        }
   }

    /** Process glissandos and portamentos.
     * @param element XML element for the glissando or portamento
     * @param entry Finale entry corresponding to the notehead
     * @param note Finale note corresponding to the notehead
     * @param staff staff number (base 0) for <code>entry</code>
     */
    private void loadGlissando(final Element element,
                               final Entry entry, final Note note,
                               final short staff) {
        try {
            String type = element.getAttribute("type");
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level < 0 || level >= SHAPE_LEVELS) {
                return;
            }
            short relativeX = DomTools.getShortAttribute(element, "relative-x", (short)0);
            relativeX = (short)(relativeX * Position.getEvpuFactor());
            short relativeY = DomTools.getShortAttribute(element, "relative-y", (short)0);
            relativeY = (short)(relativeY * Position.getEvpuFactor());
            short inst = fx.slotToInst((short) (startSlot + staff));
            if (type.equals("start")) {
                // The mismatch check is made before this end's data is written. The shape is saved
                // only once both start and stop are known, in either order.
                glissandos.checkShapeMismatch(level, finaleMeasure, false, parent);
                glissandos.setShapeType(level, (short) 25);
                glissandos.setStartInst(level, inst);
                glissandos.setStartMeas(level, finaleMeasure);
                glissandos.setStartEntry(level, entry.getEntnum());
                glissandos.setStartNoteID(level, note.getNoteID());
                glissandos.setStartEvpuX(level, relativeX);
                glissandos.setStartEvpuY(level, relativeY);
                String lineType = DomTools.getAttributeWithDefault(element, "line-type", "wavy");
                String lineText = DomTools.getText(element);
                glissandos.setLineStyleID(level, parent.getGlissandoLineID());
                // The parent's default glissando line is used unless the type or text differs. In
                // that case a matching line is looked up or created as
                // "glissando-<type>[-<text>]".
                if (!lineType.equals(parent.getGlissandoLineType()) ||
                    !lineText.equals(parent.getGlissandoLineText())) {
                    short lineID = parent.getGlissandoLineID(lineType, lineText);
                    if (lineID == 0) {
                        String lineName = "glissando-" + lineType;
                        if (lineText.length() > 0) {
                            lineName = lineName + '-' + lineText.trim();
                        }
                        CustomLineDefinition ls =
                            CustomLineDefinition.createFromXml(fx, lineName, parent);
                        if (ls != null) {
                            lineID = ls.getCmper();
                            parent.getCustomLines().put(lineName, lineID);
                        }
                    }
                    if (lineID > 0) {
                        glissandos.setLineStyleID(level, lineID);
                    }
                }
                if (glissandos.getEndEntry(level) > 0) {
                    glissandos.setDone(level, true);
                }
            } else if (type.equals("stop")) {
                glissandos.checkShapeMismatch(level, finaleMeasure, true, parent);
                glissandos.setEndInst(level, inst);
                glissandos.setEndMeas(level, finaleMeasure);
                glissandos.setEndEntry(level, entry.getEntnum());
                glissandos.setEndNoteID(level, note.getNoteID());
                glissandos.setEndEvpuX(level, relativeX);
                glissandos.setEndEvpuY(level, relativeY);
                if (glissandos.getStartEntry(level) > 0) {
                    glissandos.setDone(level, true);
                }
            }
            if (glissandos.isDone(level)) {
                glissandos.load(level);
            }
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadGlissando");
        }
    }

    /** Process slides.
     *
     * @param element XML element for the slide
     * @param entry Finale entry corresponding to the notehead
     * @param note Finale note corresponding to the notehead
     * @param staff staff number (base 0) for <code>entry</code>
     */
    private void loadSlide(final Element element,
                           final Entry entry, final Note note,
                           final short staff) {
        try {
            String type = element.getAttribute("type");
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level < 0 || level >= SHAPE_LEVELS) {
                return;
            }
            short relativeX = DomTools.getShortAttribute(element, "relative-x", (short)0);
            relativeX = (short)(relativeX * Position.getEvpuFactor());
            short relativeY = DomTools.getShortAttribute(element, "relative-y", (short)0);
            relativeY = (short)(relativeY * Position.getEvpuFactor());
            short inst = fx.slotToInst((short) (startSlot + staff));
            String lineType = DomTools.getAttributeWithDefault(element, "line-type", "solid");
            if (type.equals("start")) {
                slides.checkShapeMismatch(level, finaleMeasure, false, parent);
                slides.setShapeType(level, (short) 26);
                slides.setStartInst(level, inst);
                slides.setStartMeas(level, finaleMeasure);
                slides.setStartEntry(level, entry.getEntnum());
                slides.setStartNoteID(level, note.getNoteID());
                slides.setStartEvpuX(level, relativeX);
                slides.setStartEvpuY(level, relativeY);
                slides.setLineStyleID(level, parent.getTabSlideLineID());
                if (!lineType.equals(parent.getTabSlideLineType())) {
                    short lineID = parent.getLineID(lineType);
                    if (lineID > 0) {
                        slides.setLineStyleID(level, lineID);
                    }
                }
                if (slides.getEndEntry(level) > 0) {
                    slides.setDone(level, true);
                }
            } else if (type.equals("stop")) {
                slides.checkShapeMismatch(level, finaleMeasure, true, parent);
                slides.setEndInst(level, inst);
                slides.setEndMeas(level, finaleMeasure);
                slides.setEndEntry(level, entry.getEntnum());
                slides.setEndNoteID(level, note.getNoteID());
                slides.setEndEvpuX(level, relativeX);
                slides.setEndEvpuY(level, relativeY);
                if (slides.getStartEntry(level) > 0) {
                    slides.setDone(level, true);
                }
            }
            if (slides.isDone(level)) {
                slides.load(level);
            }
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadSlide");
        }
    }

    /** Process hammer ons.
     *
     * @param element XML element for the hammer on
     * @param entry Finale entry corresponding to the notehead
     * @param note Finale note corresponding to the notehead
     * @param staff staff number (base 0) for <code>entry</code>
     */
    private void loadHammerOn(final Element element,
                              final Entry entry, final Note note,
                              final short staff) {
        try {
            String type = element.getAttribute("type");
            String text = DomTools.getText(element).trim();
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level < 0 || level >= SHAPE_LEVELS) {
                return;
            }
            short inst = fx.slotToInst((short) (startSlot + staff));
            if (type.equals("start")) {
                hammerOns.checkShapeMismatch(level, finaleMeasure, false, parent);
                hammerOns.setShapeType(level, (short) 26);
                hammerOns.setStartInst(level, inst);
                hammerOns.setStartMeas(level, finaleMeasure);
                hammerOns.setStartEntry(level, entry.getEntnum());
                hammerOns.setStartNoteID(level, note.getNoteID());
                // The first hammer-on creates the default line, "hammer-on-H" when there is no
                // text. Later plain hammer-ons reuse it. Each text gets its own line, with the
                // default as fallback.
                if (parent.getHammerOnID() == 0) {
                    CustomLineDefinition ls = null;
                    String lineName = "hammer-on-";
                    if (text.length() == 0) {
                        lineName = lineName + "H";
                    }
                    else {
                        lineName = lineName + text;
                    }
                    ls = CustomLineDefinition.createFromXml(fx, lineName, parent);
                    if (ls != null) {
                        parent.setHammerOnID(ls.getCmper());
                        // The custom-line table entry is keyed by the bare text, not by the full
                        // line name.
                        parent.getCustomLines().put(text, ls.getCmper());
                        hammerOns.setLineStyleID(level, ls.getCmper());
                    }
                    else {
                        // If even the default line cannot be made, the shape type becomes -1.
                        hammerOns.setShapeType(level, (short) -1);
                    }
                }
                else {
                    if (text.length() == 0) {
                        hammerOns.setLineStyleID(level, parent.getHammerOnID());
                    }
                    else {
                        String lineName = "hammer-on-" + text;
                        CustomLineDefinition ls =
                            CustomLineDefinition.createFromXml(fx, lineName, parent);
                        if (ls != null) {
                            parent.getCustomLines().put(text, ls.getCmper());
                            hammerOns.setLineStyleID(level, ls.getCmper());
                        }
                        else {
                            hammerOns.setLineStyleID(level, parent.getHammerOnID());
                        }
                    }
                }
                if (hammerOns.getEndEntry(level) > 0) {
                    hammerOns.setDone(level, true);
                }
            } else if (type.equals("stop")) {
                hammerOns.checkShapeMismatch(level, finaleMeasure, true, parent);
                hammerOns.setEndInst(level, inst);
                hammerOns.setEndMeas(level, finaleMeasure);
                hammerOns.setEndEntry(level, entry.getEntnum());
                hammerOns.setEndNoteID(level, note.getNoteID());
                if (hammerOns.getStartEntry(level) > 0) {
                    hammerOns.setDone(level, true);
                }
            }
            if (hammerOns.isDone(level)) {
                hammerOns.load(level);
            }
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadHammerOn");
        }
    }

    /** Process pull-offs.
     *
     * @param element XML element for the pull-off
     * @param entry Finale entry corresponding to the notehead
     * @param note Finale note corresponding to the notehead
     * @param staff staff number (base 0) for <code>entry</code>
     */
    private void loadPullOff(final Element element,
                             final Entry entry, final Note note,
                             final short staff) {
        try {
            String type = element.getAttribute("type");
            String text = DomTools.getText(element).trim();
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level < 0 || level >= SHAPE_LEVELS) {
                return;
            }
            short inst = fx.slotToInst((short) (startSlot + staff));
            if (type.equals("start")) {
                pullOffs.checkShapeMismatch(level, finaleMeasure, false, parent);
                pullOffs.setShapeType(level, (short) 26);
                pullOffs.setStartInst(level, inst);
                pullOffs.setStartMeas(level, finaleMeasure);
                pullOffs.setStartEntry(level, entry.getEntnum());
                pullOffs.setStartNoteID(level, note.getNoteID());
                if (parent.getPullOffID() == 0) {
                    CustomLineDefinition ls = null;
                    String lineName = "pull-off-";
                    if (text.length() == 0) {
                        // A pull-off with no text uses the name "pull-off-P" for its default line.
                        lineName = lineName + "P";
                    }
                    else {
                        lineName = lineName + text;
                    }
                    ls = CustomLineDefinition.createFromXml(fx, lineName, parent);
                    if (ls != null) {
                        parent.setPullOffID(ls.getCmper());
                        parent.getCustomLines().put(text, ls.getCmper());
                        pullOffs.setLineStyleID(level, ls.getCmper());
                    }
                    else {
                        pullOffs.setShapeType(level, (short) -1);
                    }
                }
                else {
                    if (text.length() == 0) {
                        pullOffs.setLineStyleID(level, parent.getPullOffID());
                    }
                    else {
                        String lineName = "pull-off-" + text;
                        CustomLineDefinition ls =
                            CustomLineDefinition.createFromXml(fx, lineName, parent);
                        if (ls != null) {
                            parent.getCustomLines().put(text, ls.getCmper());
                            pullOffs.setLineStyleID(level, ls.getCmper());
                        }
                        else {
                            pullOffs.setLineStyleID(level, parent.getPullOffID());
                        }
                    }
                }
                if (pullOffs.getEndEntry(level) > 0) {
                    pullOffs.setDone(level, true);
                }
            }
            else if (type.equals("stop")) {
                pullOffs.checkShapeMismatch(level, finaleMeasure, true, parent);
                pullOffs.setEndInst(level, inst);
                pullOffs.setEndMeas(level, finaleMeasure);
                pullOffs.setEndEntry(level, entry.getEntnum());
                pullOffs.setEndNoteID(level, note.getNoteID());
                if (pullOffs.getStartEntry(level) > 0) {
                    pullOffs.setDone(level, true);
                }
            }
            if (pullOffs.isDone(level)) {
                pullOffs.load(level);
            }
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadPullOff");
        }
    }

    /** Accessor method.
     * @param staffIndex index of staff on which percussion attribute is
     * to be tested
     * @return <code>true</code> if staff is PERCUSSION for Finale.
     */
    boolean canTreatAsPercussion(final short staffIndex) {
        try {
            boolean asPercussion = isPercussionStaff();
            if (!asPercussion) {
                short clefValue = getClef(staffIndex).getFinaleValue();
                asPercussion = (clefValue == 4) ||
                               (clefValue == 12);
            }
            return asPercussion;
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml canTreatAsPercussion");
        }
    }

    /** Accessor method.
     * @return <code>true</code> if all staves are PERCUSSION for Finale.
     */
    boolean canTreatAsPercussion() {
        // A part with no staves is not percussion.
        boolean treatAsPercussion = staves > 0;
        for (short i = 0; i < staves; i++) {
            if (!canTreatAsPercussion(i)) {
                treatAsPercussion = false;
                break;
            }
        }
        return treatAsPercussion;
    }

    /** Check whether we need floating time signature or key signature
     * and handle if so.
     *
     * @param checkKey <code>true</code> if a check of <code>key</code>
     * values is indicated
     * @param checkTime <code>true</code> if a check of <code>time</code>
     * values is indicated.
     */
    void checkFloat(final boolean checkKey, final boolean checkTime) {
        try {
            MeasureSpec ms = new MeasureSpec(fx, version);
            MeasureFloat[] fl = new MeasureFloat[staves];
            boolean[] changed = new boolean[staves];
            boolean ok = ms.load(finaleMeasure);
            if (!ok) {
                return;
            }
            for (int i = 0; i < staves; i++) {
                fl[i] = new MeasureFloat(fx);
                changed[i] = false;
            }
            if (checkKey) {
                short thisKey = keyTime.getConcertKey(transpose.getKeyOptKeySig());
                boolean differentKeys = (thisKey != ms.getKey());
                // From FIN_2014, two keyless keys count as equal. A keyless key against a keyed
                // one always differs. A traditional key with zero XML fifths is not treated as a
                // change.
                if (version.GE(Version.FIN_2014)) {
                    if (differentKeys) {
                        // need to check keyless cases
                        if (keyTime.isKeyless() && ms.isKeyless()) {
                            // both keyless (pass the test)
                            differentKeys = false;
                        }
                        else {
                            // one or both is not keyless
                            short xmlFifths = keyTime.getXmlFifths();
                            if (xmlFifths == 0 && !keyTime.isNonLinearKey()) {
                                // for traditional keys, leave it at that
                                differentKeys = false;
                            }
                        }
                    }
                    else {
                        if (keyTime.isKeyless() != ms.isKeyless()) {
                            // one is keyless but not the other (fail the test)
                            differentKeys = true;
                        }
                    }
                }
                if (differentKeys) {
                    // The first floating key turns on floating keys for every staff of the part
                    // and recomputes the key option and octave. Later changes only add floats.
                    if (!keyTime.isFloatKeys()) {
                        for (int i = 0; i < staves; i++) {
                            staffSpecs[i].setFloatKeys(true);
                            staffSpecs[i].save();
                        }
                        keyTime.setFloatKeys(true);
                        transpose.computeKeyOpt(keyTime.getXmlTonicFifths());
                        setOctave();
                    }
                    for (int i = 0; i < staves; i++) {
                        if (keyTime.isKeyless()) {
                            fl[i].setKeyless(true);
                        }
                        else {
                            fl[i].setKey(thisKey);
                        }
                        fl[i].setHasKey(true);
                        changed[i] = true;
                    }
                }
            }
            if (checkTime && keyTime.isValidTime()) {
                // A difference in display-time use counts only for measures whose time signature
                // has already been checked. That needs timeSigChecked to be set and finaleMeasure
                // to be at least 1.
                if (!keyTime.equivalentTime(ms) ||
                    ((keyTime.isUseDisplayTimeSig() != ms.isUseDisplayTimeSig()) &&
                      timeSigChecked[finaleMeasure - 1]) ||
                    (keyTime.isAbbreviate() != ms.isAbbrvTime())) {
                    if (!keyTime.isFloatTime()) {
                        for (int i = 0; i < staves; i++) {
                            staffSpecs[i].setFloatTime(true);
                            staffSpecs[i].save();
                        }
                        keyTime.setFloatTime(true);
                    }
                    for (int i = 0; i < staves; i++) {
                        fl[i].setBeats(keyTime.getBeats());
                        fl[i].setDivBeat(keyTime.getDivBeat());
                        fl[i].setDispBeats(keyTime.getBeats());
                        fl[i].setDispDivBeat(keyTime.getDivBeat());
                        fl[i].setHasTime(true);
                        fl[i].setUseDisplayTimeSig(keyTime.isUseDisplayTimeSig());
                        fl[i].setAbbrvTime(keyTime.isAbbreviate());
                        if (keyTime.isCompositeBeats()) {
                            fl[i].setAltNumTimeSig(true);
                            fl[i].setDisplayAltNumTimeSig(true);
                        }
                        if (keyTime.isCompositeDivBeat()) {
                            fl[i].setAltDenTimeSig(true);
                            fl[i].setDisplayAltDenTimeSig(true);
                        }
                        changed[i] = true;
                    }
                }
            }
            // Per-staff float records are created only for staves that were changed.
            for (int i = 0; i < staves; i++) {
                if (changed[i]) {
                    fl[i].create(fx.slotToInst((short)(startSlot + i)), finaleMeasure);
                }
            }
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml checkFloat");
        }
    }

    /** Check whether a regular time signature can be used.
     *
     * @param maxDivisions largest reported value of the <b>divisions</b>
     * element for the import. Any beat or <b>divisions</b> value higher
     * than this is not in the time signature and must be included in the
     * display.
     */
    void checkTimeSig(final int maxDivisions) {
        try {
            // A zero or negative maximum means divisions are unknown, so nothing is changed.
            if (maxDivisions <= 0) {
                return;
            }
            if (keyTime.isCompositeBeats() || keyTime.isCompositeDivBeat()) {
                return;
            }
            MeasureSpec ms = new MeasureSpec(fx, version);
            boolean ok = ms.load(finaleMeasure);
            if (!ok) {
                return;
            }
            KeyTime kt = new KeyTime(fx, version);
            kt.copyFrom(keyTime, true);
            kt.computeActualTimeSignature(maxDivisions);
            // When the actual time signature differs from the display, the measure plays the
            // actual one and shows the display one, and matching floating records follow. This
            // measure is then not flagged as checked.
            if (!kt.isActualDisplay()) {
                ms.setBeats(kt.getActualBeats());
                ms.setDivBeat(kt.getActualDivBeat());
                ms.setAltNumTimeSig(false);
                ms.setAltDenTimeSig(false);
                ms.setUseDisplayTimeSig(true);
                ms.save();
                if (kt.isFloatTime()) {
                    MeasureFloat[] fl = new MeasureFloat[staves];
                    for (int i = 0; i < staves; i++) {
                        fl[i] = new MeasureFloat(fx);
                        ok = fl[i].load(fx.slotToInst((short)(startSlot + i)), finaleMeasure);
                        if (ok && fl[i].isHasTime()) {
                            fl[i].setBeats(kt.getActualBeats());
                            fl[i].setDivBeat(kt.getActualDivBeat());
                            fl[i].setUseDisplayTimeSig(true);
                            fl[i].save();
                        }
                    }
                }
            }
            else {
                if (ms.isUseDisplayTimeSig()) {
                    ms.setBeats(kt.getBeats());
                    ms.setDivBeat(kt.getDivBeat());
                    ms.setUseDisplayTimeSig(kt.isUseDisplayTimeSig());
                    ms.setAltNumTimeSig(kt.isCompositeBeats());
                    ms.setDisplayAltNumTimeSig(kt.isCompositeBeats());
                    ms.setAltDenTimeSig(kt.isCompositeDivBeat());
                    ms.setDisplayAltDenTimeSig(kt.isCompositeDivBeat());
                    ms.save();
                }
                // Set only on this path. checkFloat reads it when comparing display-time use.
                timeSigChecked[finaleMeasure - 1] = true;
            }
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml checkTimeSig");
        }
    }

    /** Clears the octave add indicator for the specified measure.
     *
     * @param measure the measure to clear
     */
    void clearOctaveAdds(final int measure) {
        octaveAdd.clearEndOfMeasure(measure);
    }

    /** Tests whether the part is visible in its first measure.
     *
     * @return <code>false</code> if the part appears set to be hidden in its
     * first measure or there is no part.
     */
    boolean startsVisible() {
        try {
            if (part == null) {
                return false;
            }
            Element measure = DomTools.getFirstChild(part, "measure");
            Element staffDetails = DomTools.getFirstOfAll(measure, "staff-details");
            if (staffDetails == null) {
                return true;
            }
            // The part starts hidden only if staff-details has print-object="no" and
            // print-spacing="yes".
            if (!staffDetails.hasAttribute("print-object")) {
                return true;
            }
            String printSpacing = staffDetails.getAttribute("print-spacing");
            if (!printSpacing.equals("yes")) {
                return true;
            }
            return !staffDetails.getAttribute("print-object").equals("no");
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml startsVisible");
        }
    }

    /** Initialize the staff specs for this part and associated metadata.
     */
    void initializeStaffSpecs() {
        try {
            if (part == null) {
                return;
            }
            noTime = !DomTools.hasVisibleTimeSignature(part);
            noClef = DomTools.hasAllElementsInvisible(part, "clef");
            for (short i = 0; i < staves; i++) {
                staffSpecs[i] = new StaffSpec(fx, version);
                staffSpecs[i].setStaffNameFont(parent.getStaffNameFont());
                short inst = fx.slotToInst((short)(startSlot + i));
                // Slot instrument 0 means a new staff. Otherwise the existing staff is reused and
                // reset, and a new one is created if loading it fails.
                if (inst == 0) {
                    // new instrument
                    staffSpecs[i].create((short)0);
                }
                else {
                    // existing instrument
                    boolean result = staffSpecs[i].loadCurrent(inst, (short)1, 0);
                    if (result) {
                        staffSpecs[i].resetForImport();
                    }
                    else {
                        // loading the existing instrument failed
                        staffSpecs[i].create((short)0);
                    }
                }
                // startStaff is set before editStaffSpec, which may build a fretboard instrument
                // named from it.
                if (i == 0) {
                    startStaff = staffSpecs[0].getCmper();
                }
                editStaffSpec(i);
            }
            if (staves == 1) {
                Element unpitched =
                    DomTools.getFirstOfAll(scorePart, "midi-unpitched");
                if (unpitched != null) {
                    // The percussion map is built after the staff spec so the clef, line count and
                    // pitch of staff 0 are already set.
                    createPercussionMap();
                }
            }
            // Multi-staff parts get a group. The multi-staff instrument record is added only from
            // FIN_2012 and only if the group was made.
            if (staves > 1) {
                short ngCmper2 = initializeGroupSpec();
                if (version.GE(Version.FIN_2012) && ngCmper2 > 0) {
                    initializeMultiStaffInstGroup(ngCmper2);
                }
            }
            else if (mustBeMultiStaff) {
                initializeMultiStaffInstGroup((short)0);
            }
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml initializeStaffSpecs");
        }
    }

   /** Handle a chord definition.
    * @param harmony a MusicXML <code>&lt;harmony&gt;</code> element.
    * @param chDef chord definition object (for placement within <code>Entry</code>)
    * @param staff corresponding staff
    * @param edus position of element within measure (base 0)
    * @return <code>true</code> if the chord was successfully created.
    */
   boolean loadChordDef(final Element harmony, final ChordDef chDef,
                        final short staff, final int edus) {
       try {
           if (harmony == null) {
               return false;
           }
           Element root = DomTools.getFirstChild(harmony, "root");
           if (root == null) {
               return false;
           }
           String name = Harmony.computeSuffixString(harmony, 1);
           short ikCmper = (short)parent.getChords().get(name);
           if (ikCmper < 0) {
               // "ø" and "^" on their own are also looked up with a "7" added.
               if (name.equals("ø") || name.equals("^")) {
                   ikCmper = (short) parent.getChords().get(name + '7');
               } else if (name.startsWith("^")) {
                   if (name.startsWith("^(") || name.startsWith("^#") || name.startsWith("^b")) {
                       ikCmper = (short) parent.getChords().get("^7" + name.substring(1));
                   }
               }
           }
           if (ikCmper < 0) {
               // A suffix is created only when none is found, and its playback is set up once when
               // it is made.
               ikCmper = Harmony.createSuffix(fx, harmony, version);
               if (ikCmper < 0) {
                   return false;
               }
               parent.getChords().put(name, ikCmper);
               HarmonyPlayback.createChordPlayback(fx, ikCmper, harmony);
           }
           chDef.setSuffix(ikCmper);
           Pitch pitch = new Pitch();
           pitch.createFinalePitch(root, this, staff, finaleMeasure, edus);
           chDef.setRootScaleNum(pitch.getTcd());
           chDef.setRootAlter(pitch.getFinaleAlteration());
           boolean showRoot = true;
           Element rootStep = DomTools.getFirstChild(root, "root-step");
           if (rootStep.hasAttribute("text")) {
               String sRootStepText = rootStep.getAttribute("text");
               // An empty root-step text hides the root, and the root then does not play either.
               if (sRootStepText.length() == 0) {
                   showRoot = false;
               } else if (Harmony.isScandinavianStyle(sRootStepText)) {
                   parent.setAnyScandinavianChordStyle(true);
               } else if (Harmony.isGermanStyle(sRootStepText)) {
                    parent.setAnyGermanChordStyle(true);
               }
           }
           chDef.setShowRoot(showRoot);
           chDef.setShowSuffix(true);
           boolean playChord = !name.startsWith("none");
           chDef.setPlayChord(playChord);
           chDef.setPlayRoot(showRoot);
           Element bass = DomTools.getFirstChild(harmony, "bass");
           if (bass != null) {
               pitch.createFinalePitch(bass, this, staff, finaleMeasure, edus);
               chDef.setAltBassScaleNum(pitch.getTcd());
               chDef.setAltBassAlter(pitch.getFinaleAlteration());
               chDef.setShowAltBass(true);
               chDef.setPlayAltBass(true);
               Element bassStep = DomTools.getFirstChild(bass, "bass-step");
               String sBassStepText = bassStep.getAttribute("text");
               if (sBassStepText.length() > 0) {
                   if (Harmony.isScandinavianStyle(sBassStepText)) {
                       parent.setAnyScandinavianChordStyle(true);
                   } else if (Harmony.isGermanStyle(sBassStepText)) {
                       parent.setAnyGermanChordStyle(true);
                   }
               }
           }
           chDef.setUseLocalCapo(false);
           Element frame = DomTools.getFirstChild(harmony, "frame");
           String printFrame = harmony.getAttribute("print-frame");
           boolean showFrame = (frame != null);
           if (showFrame) {
               if (printFrame.equals("no")) {
                   showFrame = false;
               }
           }
           else {
               if (printFrame.equals("yes")) {
                   showFrame = true;
               }
           }
           FretStyle ft = new FretStyle(fx, version);
           boolean ftOK = false;
           int numFrets = 0;
           short fbPosadd = 0;
           chDef.setShowFretboard(showFrame);
           // The first shown XML frame turns fretboards on for the whole file.
           if (showFrame && !parent.isAnyXmlFretboards()) {
               parent.setAnyXmlFretboards(true);
               if (!parent.isShowFretboards()) {
                   parent.setShowFretboards(true);
               }
           }
           if (frame != null) {
               chDef.setUseFretFont(false);
               Element frameStrings =
                   DomTools.getFirstChild(frame, "frame-strings");
               int strings = DomTools.getIntText(frameStrings);
               short fretInst = 0;
               FretInstrument fi = new FretInstrument(fx, version);
               short testFretInst = getStaffFretInstID(staff);
               boolean fiOK = false;
               // The frame's fretboard instrument is searched in this order: the staff's own, the
               // parent's current one, then a search by frame.
               if (testFretInst > 0) {
                   fiOK = fi.load(testFretInst);
                   if (fiOK && fi.matchesXmlFrame(frame)) {
                       fretInst = fi.getCmper();
                   }
               }
               if (fretInst <= 0) {
                   testFretInst = parent.getFretInstID();
                   if (testFretInst > 0) {
                       fiOK = fi.load(testFretInst);
                       if (fiOK && fi.matchesXmlFrame(frame)) {
                           fretInst = fi.getCmper();
                       }
                   }
               }
               if (fretInst <= 0) {
                   fretInst = FretInstrument.findXmlFrameMatch
                       (fx, version, frame);
               }
               if (fretInst > 0) {
                   Fretboard fb = new Fretboard(fx);
                   boolean checkUnplayed = false;
                   if (parent.getImportVersion() >= 30) {
                       checkUnplayed = true;
                   }
                   fb.loadFromFrame(frame, strings, checkUnplayed);
                   numFrets = fb.getNumFrets();
                   short fretboardIndex =
                       Chord.getFretboardIndex(root);
                   // A suffix CMPER of 0 is kept in the parent's suffix table under -2.
                   short suffixCmper = (ikCmper == 0 ? (short)-2 : ikCmper);
                   InputChordSuffix ics = parent.getChordSuffix(suffixCmper);
                   if (ics == null) {
                       ics = new InputChordSuffix(fx, version, suffixCmper);
                       parent.putChordSuffix(suffixCmper, ics);
                   }
                   // An existing fretboard group that matches is reused. Otherwise an empty group,
                   // or failing that a new one, gets the fretboard.
                   short fgInci = ics.getMatchingGroupInci(fb, fretboardIndex);
                   if (fgInci < 0) {
                       fgInci = ics.getEmptyGroupInci(fretboardIndex);
                       if (fgInci < 0) {
                           fgInci = ics.createNewGroup(fretInst);
                       }
                       boolean fgOK =
                           ics.createNewFretboard(fgInci, fretboardIndex, fb);
                       if (fgOK) {
                           chDef.setFbData(fgInci);
                       }
                   }
                   else {
                       chDef.setFretInci(fgInci);
                   }
                   chDef.setFbStyleID(parent.getFretStyleID());
                   ftOK = ft.load(chDef.getFbStyleID());
                   Element firstFret =
                       DomTools.getFirstChild(frame, "first-fret");
                   if (firstFret != null && firstFret.hasAttribute("text")) {
                       String xmlFirstFretText =
                           firstFret.getAttribute("text");
                       String fbFirstFretText = "";
                       if (fb.isShowNum()) {
                           if (ftOK) {
                               fbFirstFretText =
                                   fb.getFretNum() + ft.getFretNumText();
                           }
                           // When the first-fret text differs from Finale's, it should start with
                           // the fret number. The rest becomes a new fret style, made the parent's
                           // default. Example: fret 3 and "3fr." give the suffix "fr.".
                           if (!xmlFirstFretText.equals(fbFirstFretText)) {
                               String firstFretNum =
                                   Integer.toString(fb.getFretNum());
                               String xmlFirstFretNum =
                                   xmlFirstFretText.substring
                                       (0, firstFretNum.length());
                               if (firstFretNum.equals(xmlFirstFretNum)) {
                                   String newFtText =
                                       xmlFirstFretText.substring
                                           (firstFretNum.length());
                                   FretStyle newFt =
                                       new FretStyle(fx, version);
                                   newFt.copyFrom(ft);
                                   newFt.setFretNumText(newFtText);
                                   newFt.setName(fx.formatMessage("ImportedFrom", null));
                                   boolean newFtOK = newFt.create((short) -1);
                                   if (newFtOK) {
                                       chDef.setFbStyleID(newFt.getCmper());
                                       parent.setFretStyleID(newFt.getCmper());
                                       ft = newFt;
                                   }
                               }
                           }
                       }
                   }
               }
               short frameRelX =
                   (short)Math.round
                   (DomTools.getIntAttribute(frame, "relative-x") *
                    Position.getEvpuFactor());
               fbPosadd = frameRelX;
           }
           else {
               chDef.setFbStyleID(parent.getFretStyleID());
           }
           chDef.setPosadd((short)0);
           chDef.setFbPosadd(fbPosadd);

           // vertical adjustment when XML and Finale frame alignments differ
           int frameAlignAdjustEvpu = 0;
           boolean hasFrameDefaultY =
               (frame != null && frame.hasAttribute("default-y"));
           boolean hasHarmonyDefaultY = harmony.hasAttribute("default-y");
           if (hasFrameDefaultY && frame.hasAttribute("valign") && ftOK && numFrets > 0) {
               String valignXml = frame.getAttribute("valign");
               String valignFinale = ft.getFrameVAlign(numFrets);
               if (valignXml.length() > 0 && valignFinale.length() > 0 &&
                   !valignXml.equals(valignFinale)) {
                   int frameHeight = ft.getFrameHeight(numFrets);
                   if (valignXml.equals("bottom") &&
                       valignFinale.equals("top")) {
                       // Frame height is divided by 64 to get EVPUs. Example: 1536 gives 24. The
                       // sign depends on which way the alignments differ.
                       frameAlignAdjustEvpu =
                           (int)Math.round((double)frameHeight / 64.0);
                   }
                   else if (valignXml.equals("top") &&
                            valignFinale.equals("bottom")) {
                       frameAlignAdjustEvpu =
                           (int)Math.round(-(double)frameHeight / 64.0);
                   }
               }
           }

           short inst = fx.slotToInst((short)(startSlot + staff));
           int staffPercent = getInstStaffPercent(inst);
           short fbLineadd = 0;
           int harmonyEvpu = 0;
           ChordBaseline cl = new ChordBaseline(fx, version);
           int baseline = cl.getTotalOffset(systemNumber, inst);
           FretboardBaseline gl = new FretboardBaseline(fx, version);
           int frameBaseline = gl.getTotalOffset(systemNumber, inst);

           short baselineDiff = (short)(baseline - frameBaseline);
           // if it isn't clipped, we get some baselines that are very different
           if (baselineDiff > 48) {
               baselineDiff = 48;
           }
           if (hasHarmonyDefaultY || hasFrameDefaultY) {
               if (hasHarmonyDefaultY) {
                  harmonyEvpu =
                      Position.getFinaleY
                      (harmony, harmony.getAttribute("placement"),
                       staffPercent, getStaffLines(staff));
                  chDef.setLineadd((short)(harmonyEvpu - baseline));
               }
               if (hasFrameDefaultY) {
                   int frameEvpu =
                       Position.getFinaleY
                          (frame, harmony.getAttribute("placement"),
                           staffPercent, getStaffLines(staff));
                   frameEvpu += frameAlignAdjustEvpu;
                   // With only the frame height given, the chord height is taken from the frame
                   // plus the baseline gap. With only the chord height given, the frame goes the
                   // same gap below.
                   if (!hasHarmonyDefaultY) {
                       harmonyEvpu = frameEvpu + baselineDiff;
                       chDef.setLineadd((short)(harmonyEvpu - baseline));
                   }
                   fbLineadd =
                       (short)(frameEvpu - (frameBaseline + chDef.getLineadd()));
                   chDef.setFbLineadd(fbLineadd);
               }
               else {
                   int frameEvpu = harmonyEvpu - baselineDiff;
                   fbLineadd = (short)(frameEvpu - (frameBaseline + chDef.getLineadd()));
                   chDef.setFbLineadd(fbLineadd);
               }
               parent.setAnyChordDefaultY(true);
           }

           Element kind = DomTools.getFirstChild(harmony, "kind");
           // Alignment counts are collected for the parent, which settles chord alignment from
           // them.
           if (kind != null && kind.hasAttribute("halign")) {
               String halign = kind.getAttribute("halign");
               if (halign.equals("left")) {
                   parent.setChordLeftAlign(parent.getChordLeftAlign() + 1);
               }
               else if (halign.equals("center")) {
                  parent.setChordCenterAlign(parent.getChordCenterAlign() + 1);
               }
           }
           if (frame != null && frame.hasAttribute("halign")) {
               String halign = frame.getAttribute("halign");
               if (halign.equals("left")) {
                   parent.setChordLeftAlign(parent.getChordLeftAlign() + 1);
               }
               else if (halign.equals("center")) {
                  parent.setChordCenterAlign(parent.getChordCenterAlign() + 1);
               }
           }
           return true;
       }
       catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadChordDef");
       }
   }

    /** Determine whether we have a Finale custom line here.
     * @param directionTypes an XML <code>direction-type</code> list
     * @param staff corresponding staff
     * @param edus position of element within measure (base 0)
     * @param placement placement specification
     * @param offset "sound" offset from notated duration in divisions
     * @return <code>true</code> if the indicated expression was successfully
     * created as a <code>Finale</code> custom line.
     */
    boolean loadCustomLine(final NodeList directionTypes, final short staff,
                           final int edus, final String placement,
                           final int offset) {
        try {
            Element directionType1 = (Element)directionTypes.item(0);
            Element directionType2 = (Element)directionTypes.item(1);

            if (directionType1 != null) {
                // Each of the first two direction-types must hold exactly one element, otherwise
                // it is not a custom line.
                if (DomTools.getElementChildCount(directionType1) == 1) {
                    directionType1 =
                        DomTools.getFirstChild(directionType1);
                } else {
                    directionType1 = null;
                }
            }
            if (directionType2 != null) {
                if (DomTools.getElementChildCount(directionType2) == 1) {
                    directionType2 =
                        DomTools.getFirstChild(directionType2);
                }
                else {
                    directionType2 = null;
                }
            }
            // A custom line is words followed by dashes or bracket; the words become part of the
            // line name.
            if (directionType1 == null || directionType2 == null ||
                    !directionType1.getTagName().equals("words") ||
                    (!directionType2.getTagName().equals("dashes") &&
                     !directionType2.getTagName().equals("bracket"))) {
                return false;
            }
            loadMeasureShape(directionType2, directionType1, staff, edus, placement, offset, 0);
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadCustomLine");
        }
        return true;
    }

    /** Convert a MusicXML <code>direction</code> to a Finale expression.
     *
     * @param xmlDirection a MusicXML <code>direction</code> element.
     * @param staff corresponding staff
     * @param edus position of element within measure (base 0)
     */
    void loadDirection(final Element xmlDirection, final short staff,
                       final int edus) {
        try {
            String placement = xmlDirection.getAttribute("placement");
            Element sound = DomTools.getFirstChild(xmlDirection, "sound");
            Element xmlOffset = DomTools.getFirstChild(xmlDirection, "offset");
            int offset = 0;
            int playbackOffset = 0;
            if (xmlOffset != null) {
                offset = DomTools.getIntText(xmlOffset);
                if (xmlOffset.getAttribute("sound").equals("yes")) {
                    playbackOffset = offset;
                }
            }
            Direction direction = new Direction(xmlDirection, version);
            direction.analyze();
            NodeList children = direction.getChildren();
            boolean smartLineDirections = false;
            // Only a direction with two types and no sound is tried as a custom line. Otherwise
            // text and shapes are handled one by one.
            if (direction.getTypeCount() == 2 && sound == null) {
                smartLineDirections =
                    loadCustomLine(children, staff, edus, placement, offset);
            }
            if (!smartLineDirections) {
                if (direction.getTextCount() > 0) {
                    InputText it = new InputText(xmlDirection, parent, fx, version);
                    it.createAllText(finaleMeasure, edus, this);
                }
                if (direction.getSmartShapeCount() > 0
                    || direction.getGraphicCount() > 0
                    || direction.getShapeCount() > 0) {
                    for (int i = 0, len = children.getLength(); i < len; i++) {
                        boolean smartShapeTag;
                        boolean graphicTag;
                        Element type = (Element)children.item(i);
                        Element child = DomTools.getFirstChild(type);
                        String tag = child.getTagName();
                        smartShapeTag = Direction.isSmartShapeTag(tag);
                        graphicTag = Direction.isGraphicTag(tag);
                        // A pedal counts as a smart shape only when line="yes".
                        if (!smartShapeTag && tag.equals("pedal")) {
                            smartShapeTag =
                                child.getAttribute("line").equals("yes");
                        }
                        if (tag.equals("metronome")) {
                            Element metronomeNote =
                                DomTools.getFirstChild(child, "metronome-note");
                            if (metronomeNote != null) {
                                loadSwingTempo(child, staff, edus, placement,
                                               offset, playbackOffset);
                            }
                        }
                        if (smartShapeTag) {
                            loadMeasureShape(child, null, staff, edus,
                                             placement, offset, 0);
                        }
                        else if (graphicTag) {
                            loadMeasGraphic(child, staff, edus,
                                            placement, offset);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadDirection");
        }
    }

    /** Convert a MusicXML <code>&lt;barline&gt;</code> for fermata, coda,
     * and segno.
     *
     * @param barline a MusicXML <code>&lt;barline&gt;</code> element.
     * @param edus pulse position within measure (base 0)
     * @param measureLength EDUs in the measure
     */
    void loadBarline(final Element barline, final int edus,
                     final int measureLength) {
        try {
            if (barline == null || measureLength <= 0) {
                return;
            }
            String location = barline.getAttribute("location");
            int expressionEdu = edus;
            // A left barline puts its marks at EDU 0 and a right barline at the measure length.
            // Other locations use the given EDU.
            if (location.equals("left")) {
                expressionEdu = 0;
            } else if (location.equals("right")) {
                expressionEdu = measureLength;
            }
            NodeList list = barline.getChildNodes();
            for (int i = 0, len = list.getLength(); i < len; i++) {
                Node n = list.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element)n;
                    String tag = e.getTagName();
                    if (tag.equals("fermata") ||
                        tag.equals("coda") ||
                        tag.equals("segno")) {
                        String placement = "above";
                        short expressionStaff = 0;
                        // An inverted fermata goes below the last staff of the part; other marks
                        // go above the first.
                        if (tag.equals("fermata") &&
                            e.getAttribute("type").equals("inverted")) {
                            placement = "below";
                            expressionStaff = (short)(staves - 1);
                        }
                        InputText inputText =
                            new InputText(e, placement, 0, expressionStaff, parent, fx, version);
                        inputText.createAllText(finaleMeasure, expressionEdu, this);
                   }
                }
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadBarline");
        }
    }

    /** Interpret the content of a measure <code>&lt;direction-type&gt;</code>
     * element, if possible.
     * @param image XML element for the measure graphic's direction-type
     * @param staff staff number (base 0) for <code>entry</code>
     * @param edus pulse position within measure (base 0)
     * @param placement text placement ("above" or "below" -- may be blank)
     * @param offset sound offset in divisions
     */
    private void loadMeasGraphic(final Element image,
            final short staff, final int edus,
            final String placement, final int offset) {
        try {
            InputGraphic ig = new InputGraphic(image, parent, fx, version);
            short inst = fx.slotToInst((short) (startSlot + staff));
            ig.createMeasGraphic(inst, staff, finaleMeasure, edus,
                    placement, offset, this);
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadMeasGraphic");
        }
    }

    /** Determine whether we have a swing tempo and convert it if so.
     * @param element the <code>&lt;metronome&gt;</code> element.
     * @param staff corresponding staff
     * @param edus position of element within measure (base 0)
     * @param placement placement specification
     * @param offset offset in divisions
     * @param playbackOffset <code>sound</code> offset in divisions
     */
    void loadSwingTempo(final Element element,
                        final short staff, final int edus,
                        final String placement, final int offset, int playbackOffset) {
        try {
            SwingTempo swingTempo = new SwingTempo(fx, version);
            if (!swingTempo.matchesXml(element)) {
                return;
            }
            short staffSlot = (short)(startSlot + staff);
            boolean isTopSlot = parent.getLayout().isTopSlot(this, staffSlot);
            short doShapeCmper =
                swingTempo.createNewExpression(0, element, parent, isTopSlot);
            if (doShapeCmper <= 0) {
                return;
            }
            ScoreExpression dy = new ScoreExpression(fx, version);
            dy.setDynumber(doShapeCmper);
            dy.setShapeObject(true);
            short staffInst = fx.slotToInst(staffSlot);
            // A tempo on the top slot is assigned to the tempo staff list, if there is one,
            // instead of a single staff.
            if (isTopSlot) {
                dy.setStaffAssign((short)-1);
                short swingStaffList = InputText.getStaffListTempoMarks();
                if (swingStaffList > 0) {
                    dy.setStaffList(swingStaffList);
                }
            }
            else {
                dy.setStaffAssign(staffInst);
            }
            // Playback placement is set only for marks at or after EDU 48. It follows the measure
            // position when a sound offset was given, and the attachment otherwise.
            if (edus >= 48) {
                if (playbackOffset != 0) {
                    dy.setPlaybackAtMeaspos(true);
                }
                else {
                   dy.setPlaybackAtAttach(true);
                }
            }
            double defaultX = 0;
            double relativeX = 0;
            double defaultY = 0;
            double relativeY = 0;
            boolean hasDefaultY = false;
            if (element.hasAttribute("default-x")) {
                defaultX = DomTools.getDoubleAttribute(element, "default-x");
            }
            if (element.hasAttribute("default-y")) {
                hasDefaultY = true;
                defaultY = DomTools.getDoubleAttribute(element, "default-y");
            }
            if (element.hasAttribute("relative-x")) {
                relativeX = DomTools.getDoubleAttribute(element, "relative-x");
            }
            if (element.hasAttribute("relative-y")) {
                relativeY = DomTools.getDoubleAttribute(element, "relative-y");
            }
            int staffPercent = getInstStaffPercent(staffInst);
            short lineadd =
                Position.getFinaleY
                         (hasDefaultY, defaultY, relativeY,
                          placement,
                          staffPercent, staffLines[staff]);
            int eduOff = Position.getFinaleHorzEduOff(edus, offset, divisions);
            short evpuOff = Position.getFinaleHorzEvpuOff(defaultX, relativeX);
            dy.setHorzEduOff(eduOff);
            dy.setHorzEvpuOff(evpuOff);
            dy.setVertOff(lineadd);
            boolean ok = dy.create(finaleMeasure, (short)-1);
            // The measure is flagged as having expressions only after the expression is created.
            if (ok) {
                MeasureSpec ms = new MeasureSpec(fx, version);
                ms.load(finaleMeasure);
                ms.setDynam(true);
                ms.save();
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadSwingTempo");
        }
    }

    /** Process measure shapes.
     *
     * @param element the element in question (<code>null</code> indicates
     * a "wavy-line" element has been passed to close a wavy line for the
     * staff)
     * @param wordsElement <code>words</code> element for underlying expression;
     * may be null.
     * @param staff index of the applicable staff
     * @param edus position in EDUs at which the directive occurs
     * @param placement placement specification
     * @param offset "sound" offset from notated duration in divisions
     * @param dura the duration of the element (important only for
     * "trill-mark")
     */
    void loadMeasureShape(final Element element, final Element wordsElement,
                          final short staff, final int edus,
                          final String placement, final int offset,
                          final int dura) {
        try {
            String tag = "";
            if (element == null) {
                // indicates a stop candidate
                tag = "wavy-line";
            } else {
                tag = element.getTagName();
            }
            if (tag.equals("wedge")) {
                loadWedge(element, staff, edus, placement, offset);
            }
            else if (tag.equals("trill-mark") || tag.equals("wavy-line")) {
                loadTrill(element, wordsElement, staff, edus, placement, offset, dura);
            }
            else if (tag.equals("octave-shift")) {
                loadOctaveShift(element, staff, edus, placement, offset);
            }
            else if (tag.equals("bracket")) {
                loadBracket(element, wordsElement, staff, edus, placement, offset);
            }
            else if (tag.equals("dashes")) {
                loadDashes(element, wordsElement, staff, edus, placement, offset);
            }
            else if (tag.equals("pedal")) {
                loadPedal(element, staff, edus, placement, offset);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadMeasureShape");
        }
    }

    /** Start or stop the cutaway staff style.
     * @param edu the edu at which the style starts or stops.
     * @param number the staff number to change (base 1); 0 for all staves
     * @param startStyle <code>true</code> to start the cutaway style,
     * <code>false</code> to end it.
     */
    void loadCutawayStaffStyle(final int edu, final short number,
                               final boolean startStyle) {
       try {
           short startingStaff = 1;
           short endingStaff = staves;
           short cmper = 0;
           // number is base 1; 0 means all staves. Out-of-range numbers are ignored.
           if (number < 0 || number > staves) {
               return;
           }
           if (number > 0) {
               startingStaff = number;
               endingStaff = number;
           }
           boolean stopOK = false;
           // A stop does nothing unless at least one of the staves has an open cutaway style.
           if (!startStyle) {
               for (int i = startingStaff - 1; i < endingStaff; i++) {
                   if (cutawayStyles.getStyleID(i) > 0) {
                       stopOK = true;
                   }
               }
               if (!stopOK) {
                   return;
               }
           }
           cmper = (short)parent.getStaffStyles().get("cutaway");
           if (cmper == 0) {
               StaffStyle sy = StaffStyle.createCutaway(fx, version);
               if (sy != null) {
                   cmper = sy.getCmper();
                   parent.getStaffStyles().put(sy.getMapName(), cmper);
               }
           }
           if (cmper == 0) {
               return;
           }
           for (int i = startingStaff - 1; i < endingStaff; i++) {
               if (startStyle) {
                   cutawayStyles.setInst(i, fx.slotToInst((short)(startSlot + i)));
                   cutawayStyles.setStartMeas(i, finaleMeasure);
                   cutawayStyles.setStartEdu(i, edu);
                   cutawayStyles.setEndMeas(i, (short)0);
                   cutawayStyles.setEndEdu(i, 0);
                   cutawayStyles.setStyleID(i, cmper);
               }
               else {
                   // A stop at EDU 0 ends the style at the end of the previous measure.
                   // Integer.MAX_VALUE means the end of this measure. Any other EDU ends one EDU
                   // before it, so the style does not cover the stop point.
                   if (edu == 0) {
                       cutawayStyles.setEndMeas(i, (short)(finaleMeasure - 1));
                       cutawayStyles.setEndEdu(i, Integer.MAX_VALUE);
                   }
                   else {
                       cutawayStyles.setEndMeas(i, finaleMeasure);
                       if (edu == Integer.MAX_VALUE) {
                           cutawayStyles.setEndEdu(i, Integer.MAX_VALUE);
                       }
                       else {
                           cutawayStyles.setEndEdu(i, edu - 1);
                       }
                   }
                   cutawayStyles.load(i);
                   // The slot is cleared after saving so a later start begins with no old data.
                   cutawayStyles.clear(i);
               }
           }
       }
       catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadCutawayStaffStyle");
       }
    }

    /** Process a measure style.
     * @param element the MusicXML <code>measure-style</code> element.
     * @param edu the edu at which the style starts.
     */
    void loadMeasureStyle(final Element element, final int edu) {
        try {
            short startingStaff = 1;
            short endingStaff = staves;
            String type = "stop";
            boolean wholeMeasureOnly = false;
            short cmper = 0;
            // A null element is the final close made by load(): it stops the styles on all staves
            // at the end of the last measure.
            if (element != null) {
                Element style = DomTools.getFirstOfAll(element, "*");
                if (style == null) {
                    return;
                }
                String tag = style.getTagName();
                if (element.hasAttribute("number")) {
                    short numberVal =
                        DomTools.getShortAttribute(element, "number");
                    // The number attribute must be between 1 and the staff count, or the style is
                    // ignored.
                    if (numberVal < 1 || numberVal > staves) {
                        return;
                    } else if (numberVal > 0) {
                        startingStaff = numberVal;
                        endingStaff = numberVal;
                    }
                }
                type = style.getAttribute("type");
                String styleName = "";
                wholeMeasureOnly = false;
                short layerToApplyWhileOtherNotesOn = -1;
                if (tag.equals("measure-repeat")) {
                    int repeat = DomTools.getIntText(style, 1);
                    // Only 1 or 2 measure repeats are supported. Larger even values become 2 and
                    // larger odd values become 1 (4 → 2, 3 → 1).
                    if (repeat > 2) {
                        repeat = (repeat % 2) == 0 ? 2 : 1;
                    }
                    // must be 1 or 2
                    styleName = "measure-style-measure-repeat-" + repeat;
                    wholeMeasureOnly = true;
                }
                else if (tag.equals("slash") || tag.equals("beat-repeat")) {
                    if (style.getAttribute("use-stems").equals("yes")) {
                        styleName = "measure-style-slash-stems";
                    }
                    else if (style.getAttribute("use-dots").equals("yes")) {
                        styleName = "measure-style-slash-dots";
                    }
                    else {
                        styleName = "measure-style-slash-nodots";
                    }
                    layerToApplyWhileOtherNotesOn =
                        voices.layerToApplyWhileOtherNotesShow(element);
                    if (layerToApplyWhileOtherNotesOn >= 0) {
                        styleName +=
                            "-only-layer-" + layerToApplyWhileOtherNotesOn;
                    }
                }
                if (styleName.length() == 0) {
                    return;
                }
                cmper = (short) parent.getStaffStyles().get(styleName);
                if (cmper == 0) {
                    StaffStyle sy =
                        StaffStyle.createFromXml(fx, version, style,
                                                 layerToApplyWhileOtherNotesOn);
                    if (sy != null) {
                        boolean ok = sy.create((short)-1);
                        if (ok) {
                            cmper = sy.getCmper();
                            parent.getStaffStyles().put(sy.getMapName(), cmper);
                        }
                    }
                }
                if (cmper == 0) {
                    return;
                }
            }
            for (int i = startingStaff - 1; i < endingStaff; i++) {
                if (type.equals("start")) {
                    measureStyles.setInst(i, fx.slotToInst((short)(startSlot + i)));
                    measureStyles.setStartMeas(i, finaleMeasure);
                    // Whole-measure styles always start at EDU 0 and end at the end of the
                    // measure, whatever EDU is given.
                    measureStyles.setStartEdu(i, (wholeMeasureOnly ? 0 : edu));
                    measureStyles.setEndMeas(i, (short)0);
                    measureStyles.setEndEdu(i, 0);
                    measureStyles.setStyleID(i, cmper);
                }
                else if (type.equals("stop")) {
                    if (edu == 0) {
                        measureStyles.setEndMeas(i, (short)(finaleMeasure - 1));
                        measureStyles.setEndEdu(i, Integer.MAX_VALUE);
                    } else {
                        measureStyles.setEndMeas(i, finaleMeasure);
                        if (wholeMeasureOnly || edu == Integer.MAX_VALUE) {
                            measureStyles.setEndEdu(i, Integer.MAX_VALUE);
                        }
                        else {
                            measureStyles.setEndEdu(i, edu - 1);
                        }
                    }
                    measureStyles.load(i);
                    measureStyles.clear(i);
                }
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml loadMeasureStyle");
        }
    }

    /** Process notehead shapes: glissandos, slides, hammer-ons and pull-offs.
     * @param element XML element for the shape
     * @param entry Finale entry corresponding to the notehead that has the notation
     * @param note Finale note corresponding to the notehead that has the notation
     * @param staff staff number (base 0) for <code>entry</code>
     */
    void loadNoteheadShape(final Element element,
                           final Entry entry,
                           final Note note,
                           final short staff) {
        try {
            if (entry.isFloatRest()) {
                return;
            }
            String tag = element.getTagName();
            if (tag.equals("glissando")) {
                loadGlissando(element, entry, note, staff);
            }
            else if (tag.equals("slide")) {
                loadSlide(element, entry, note, staff);
            }
            else if (tag.equals("hammer-on")) {
                loadHammerOn(element, entry, note, staff);
            }
            else if (tag.equals("pull-off")) {
                loadPullOff(element, entry, note, staff);
            }
            entry.setSmartShapeDetail(true);
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadNoteheadShape");
        }
    }

    /** Process slurs.
     *
     * @param element XML element for the slur
     * @param entry Finale entry
     * @param staff staff number (base 0) for <code>entry</code>
     * @param stem direction of stem. If the stem is up, should be
     * "U"; if a stem is down, should be "D"
     */
    void loadSlur(final Element element,
                  final Entry entry, final short staff, final String stem) {
        try {
            String type = element.getAttribute("type");
            int level = DomTools.getIntAttribute(element, "number", 1) - 1;
            if (level > (SHAPE_LEVELS - 1) || level < 0) {
                return;
            }
            short inst = fx.slotToInst((short) (startSlot + staff));
            String placement = element.getAttribute("placement");
            String orientation = element.getAttribute("orientation");
            String lineType = element.getAttribute("line-type");
            boolean dashed = lineType.equals("dashed") || lineType.equals("dotted");
            if (type.equals("start")) {
                slurs.checkShapeMismatch(level, finaleMeasure, false, parent);
                slurs.setShapeType(level, (short) 15);
                slurs.setStartMeas(level, finaleMeasure);
                slurs.setStartInst(level, inst);
                slurs.setStartEntry(level, entry.getEntnum());
                slurs.setStartEdu(level, entry.getElldur());
                // Stem direction is left blank, so it follows the note, unless the stem is frozen
                // or the duration is at least 4096.
                if (!entry.isFreezeStem() && entry.getDura() < 4096) {
                    slurs.setStartStem(level, "");
                }
                else {
                    slurs.setStartStem(level, stem);
                }
                if (!placement.isEmpty()) {
                    slurs.setPlacement(level, placement);
                }
                if (!orientation.isEmpty()) {
                    slurs.setOrientation(level, orientation);
                }
                if (dashed) {
                    slurs.setDashed(level, true);
                    // Dash votes are counted once per dashed slur, at its start.
                    parent.addDashSpaceLengthVotes(element);
                }
                if (slurs.getEndEntry(level) > 0) {
                    slurs.setDone(level, true);
                }
            } else if (type.equals("stop")) {
                slurs.checkShapeMismatch(level, finaleMeasure, true, parent);
                slurs.setEndMeas(level, finaleMeasure);
                slurs.setEndInst(level, inst);
                slurs.setEndEntry(level, entry.getEntnum());
                slurs.setEndEdu(level, entry.getElldur());
                if (!entry.isFreezeStem() && entry.getDura() < 4096) {
                    slurs.setEndStem(level, "");
                }
                else {
                    slurs.setEndStem(level, stem);
                }
                // On a stop, placement and orientation are taken only if the start left them
                // empty, so start values win.
                if (!placement.isEmpty() && slurs.getPlacement(level).isEmpty()) {
                    slurs.setPlacement(level, placement);
                }
                if (!orientation.isEmpty() && slurs.getOrientation(level).isEmpty()) {
                    slurs.setOrientation(level, orientation);
                }
                if (dashed) {
                    slurs.setDashed(level, true);
                }
                if (slurs.getStartEntry(level) > 0) {
                    slurs.setDone(level, true);
                }
            }
            entry.setSmartShapeDetail(true);
            if (slurs.isDone(level)) {
                slurs.load(level);
            }
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadSlur");
        }
    }

    /** Handle an instrument change: update the transposition and assign
     * a staff style from this measure on.
     *
     * @param transpose the XML <code>transpose</code> element
     * @param print the XML <code>print</code> element
     * @param currentStaffSpec the current staff spec
     */
    void loadInstrumentChange(
            final Element transpose,
            final Element print,
            final StaffSpec currentStaffSpec) {
        try {
            // change transposition now
            this.transpose.createFromXml(transpose);
            // The new transposition is applied even in the first measure; only the staff style is
            // skipped there.
            if (finaleMeasure <= 1) {
                // no instrument change style in the first measure
                return;
            }
            StaffStyle style =
                StaffStyle.createFromXml
                    (fx, version, this.transpose, print,
                     currentStaffSpec, parent);
            short cmper = (short)parent.getStaffStyles().get(style.getMapName());
            if (cmper == 0) {
                boolean ok = style.create((short)-1);
                if (ok) {
                    cmper = style.getCmper();
                    if (style.getMapName().length() > 0) {
                        parent.getStaffStyles().put(style.getMapName(), cmper);
                    }
                }
            }
            for (int i = 0; i < staves; i++) {
                // 32767 (Short.MAX_VALUE) marks a style left open at the previous change. That
                // style is closed at the end of the previous measure before the new one starts.
                if (instrumentChangeStyles.getEndMeas(i) == 32767) {
                    // end the previous instrument change before this measure
                    StaffStyleAssign sy = new StaffStyleAssign(fx);
                    sy.load(instrumentChangeStyles.getInst(i), instrumentChangeStyles.getInci(i));
                    sy.setEndMeas((short) (finaleMeasure - 1));
                    sy.setEndEdu(Integer.MAX_VALUE);
                    sy.save();
                }
                if (cmper > 0) {
                    instrumentChangeStyles.setInst(i, fx.slotToInst((short)(startSlot + i)));
                    instrumentChangeStyles.setStartMeas(i, finaleMeasure);
                    instrumentChangeStyles.setStartEdu(i, 0); // instrument is changed at start of measure
                    // Left open so the next instrument change can find and close it.
                    instrumentChangeStyles.setEndMeas(i, Short.MAX_VALUE); // *until* it changes again, if so
                    instrumentChangeStyles.setEndEdu(i, Integer.MAX_VALUE);
                    instrumentChangeStyles.setStyleID(i, cmper);
                    instrumentChangeStyles.load(i);
                    instrumentChangeStyles.setDone(i, true);
                }
            }
            // The key option and octave depend on the new transposition, so they are recomputed
            // after it changes.
            this.transpose.computeKeyOpt(keyTime.getXmlTonicFifths());
            setOctave();
        }
        catch (Exception e) {
           throw new DoletRuntimeException(e, "PartFromXml loadTranspose");
        }
    }

    /** Returns whether this part is a non-transposing part.
     *
     * @return true if the part has no instances of the XML <transpose>
     * element and has no percussion clef.
     */
    boolean nonTransposing() {
        try {
            if (part == null) {
                return false;
            }
            NodeList transposes = part.getElementsByTagName("transpose");
            // Any transpose element means the part transposes. Without one, a percussion clef (any
            // case) also counts as transposing.
            if (transposes.getLength() == 0) {
                NodeList clefElements = part.getElementsByTagName("clef");
                boolean percussionClef = false;
                int len = clefElements.getLength();
                for (int i = 0; i < len; i++) {
                    if (DomTools.getText(clefElements.item(i)).equalsIgnoreCase("percussion")) {
                        percussionClef = true;
                        break;
                    }
                }
                return !percussionClef;
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml nonTransposing");
        }
        return false;
    }

    /** Loads this instrument from the XML file.
     *
     * @throws DoletException the first exception from loading a measure,
     * rethrown after all measures are loaded.
     */
    void load() throws DoletException {
        // A failure in one measure does not stop the import. The first DoletException is rethrown
        // after all measures are done.
        DoletException doletError = null;
        try {
            finaleMeasure = 0;
            keyTime.resetKey((short)0, (short)0, "major");
            voices.assign(this);
            measures = part.getElementsByTagName("measure");
            measureCount = measures.getLength();
            MassEdit m = parent.getMassEdit();
            pageNumber = 1;
            systemNumber = 1;
            for (int i = 0; i < measureCount; i++) {
                Element thisMeasure = (Element)measures.item(i);
                // Finale measures are counted from 1. The count goes up before the measure is
                // built, so it equals the list index plus one.
                finaleMeasure++;
                MeasureFromXml measure =
                    new MeasureFromXml(fx, this, thisMeasure, finaleMeasure);
                try {
                    measure.load();
                }
                catch (DoletException e) {
                    // keep the first exception and continue with the next measure
                    if (doletError == null) {
                        doletError = e;
                    }
                }
                // Progress is reported at measures 1, 101, 201 and so on.
                if (finaleMeasure % 100 == 1) {
                    m.progress(staves, startStaff, finaleMeasure, (short)-1);
                }
            }
            // finish anything that didn't get closed
            for (short i = 0; i < staves; i++) {
                if (isValidWavyLineShape(i)) {
                    short inst = fx.slotToInst((short)(startSlot + i));
                    int measureEdu = fx.getMeasureDuration(inst, (short)(measures.getLength()));
                    loadMeasureShape(null, null, i, measureEdu, "", 0, 0);
                }
            }
            // These calls close any measure style and cutaway style left open at the end of the
            // part.
            loadMeasureStyle(null, Integer.MAX_VALUE);
            loadCutawayStaffStyle(Integer.MAX_VALUE, (short)0, false);
        }
        catch (DoletCancelledException e) {
            throw e;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartFromXml load");
        }
        if (doletError != null) {
            throw doletError;
        }
    }

    /** Set the key signature.
     *
     * @param key the key element
     * @param fifths the key fifths (major layout)
     * @param tonicFifths the tonic fifths as read from XML
     * @param mode the key mode
     */
    void setKey(final Element key, final short fifths,
                final short tonicFifths, final String mode) {
        keyTime.createFinaleKey(key, fifths, tonicFifths, mode);
        transpose.computeKeyOpt(keyTime.getXmlTonicFifths());
        setOctave();
    }

    /** Set the key signature.
     *
     * @param key the key element
     */
    void setKey(final Element key) {
        keyTime.createFinaleKey(key);
        transpose.computeKeyOpt(keyTime.getXmlTonicFifths());
        setOctave();
    }

    /** Set the time signature.
     *
     * @param time the time element
     */
    void setTime(final Element time) {
        keyTime.createFinaleTime(time);
    }

    /** Hide the key signature and show accidentals in the current measure
     * (Finale 2014 and later) when a linear or non-linear key differs from
     * the measure key.
     *
     * @param key the <code>key</code> element.
     * @param transpose includes transposition data if present
     * @return <code>true</code> if the key signature is hidden for
     * this measure.
     */
    boolean hideKeySigAndShowAccisIfNeeded(final Element key,
                                           final Element transpose) {
        // Before FIN_2014, key signatures are never hidden this way.
        if (version.LT(Version.FIN_2014)) {
            return false;
        }
        boolean hidden = false;
        MeasureSpec ms = new MeasureSpec(fx, version);
        boolean ok = ms.load(finaleMeasure);
        if (ok) {
            // need to compute transposition value
            short transposeKeyOptKeySig = 0;
            if (transpose != null) {
                Transpose testTranspose = new Transpose(fx);
                testTranspose.createFromXml(transpose);
                transposeKeyOptKeySig = testTranspose.getKeyOptKeySig();
            }
            short thisKey = getConcertKey(transposeKeyOptKeySig);
            short msKey = ms.getKey();
            if (thisKey != msKey) {
                // Rule out traditional keys
                short xmlFifths = keyTime.getXmlFifths();
                // Traditional keys are left alone, so only linear or non-linear XML keys are
                // hidden.
                if (xmlFifths == 0 && !keyTime.isNonLinearKey()) {
                    // not xml-linear or non-linear
                    return false;
                }
                // for xml-linear or non-linear keys, we need to proceed
                short transposeAccis =
                    Transpose.getTransposeAccis(fx, this, transpose);
                // The tonic fifths come from the measure's key plus the transposition accidentals,
                // so the displayed accidentals match the concert key already on the measure.
                short xmlTonicFifths =
                    (short)(KeyTime.getXmlFifths(msKey) + transposeAccis);
                setKey(key, xmlFifths, xmlTonicFifths,
                       KeyTime.getXmlMode(msKey));
                keyTime.setHideKeySigShowAccis(true);
                for (int i = 0; i < staves; i++) {
                    staffSpecs[i].setHideKeySigsShowAccis(true);
                    staffSpecs[i].save();
                }
                hidden = true;
            }
        }
        return hidden;
    }
}
