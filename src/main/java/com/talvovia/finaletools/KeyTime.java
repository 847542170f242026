package com.talvovia.finaletools;

import com.talvovia.fonttools.MusicFont;
import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringIntHashMap;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A representation of a key signature and time signature.
 * These objects take their values from the current Finale document's staff
 * and measure, or from MusicXML key and time elements.  This class is also
 * able to set up musicxml representations of the key and time signatures.
 */
final class KeyTime {

    // Properties of the object.  Their values come from a table lookup
    //  or from a computed value.

    private short                   staff = 0;
    private short                   measure = 0;
    private short                   key = 0;
    private boolean                 minorMode = false;
    private String                  tonic = "";
    private short                   beats = 4;
    private short                   divBeat = 1024;
    private boolean                 nonLinear = false; // key is non-linear
    private boolean                 keyless = false; // key is keyless
    private boolean                 hideKeySigShowAccis = false; // hide key sig and show Accidentals
    private short                   actualBeats = 0; // actual time sig beats
    private short                   actualDivBeat = 0;
    private boolean                 actualDisplay = true; // display actual time sig (not imposed prop time sig)
    private short                   xmlFifths = 0;
    private short                   xmlTonicFifths = 0;
    private String                  xmlMode = "";
    private short                   xmlBeats = 4;
    private short                   xmlBeatType = 4;
    private int                     divisions = 0; // xml-style divisions per quarter
    private int                     divisionsPerBar = 0; // xml-style divisions in bar
    private Element                 xmlKey = null; // xml-style key element

    // Properties set to true or false by the caller to perform deviations
    //  from the standard Finale behavior.

    private boolean     floatKeys = false; // we are using floating keys
    private boolean     floatTime = false; // we are using floating time

    /* These properties control certain features of key signatures only! */
    // cancel previously selected key sig when key signatures differ?
    private boolean     cancelOutgoing = false;
    // should we generate a cancel element when switching between
    // sharps and flats?
    private boolean     cancelBetweenSharpsAndFlats = false;
    // should we generate a cancel element when switching between key
    // sig type?
    private boolean     modeChange = false;

    /* These properties control certain features of time signatures only! */
    private boolean     abbreviateCommon = false;
    private boolean     abbreviateCut = false;
    private boolean     timesigSingleNumber = false;

    /* These properties are set to unexpected values when measure
     * attributes change over measures.
     */
    private boolean     useDisplayTimeSig = false;
    private boolean     abbreviate = false;
    private boolean     validKey = false;
    private boolean     validTime = false;
    private boolean     compositeBeats = false;
    private boolean     compositeDivBeat = false;

    /**
     * The version of the Finale document
     */
    private final Version       version;

    private MeasureSpec 		ms = null;
    private MeasureFloat		fl = null;
    private final Pdk 			fx;
    private final NumberFormat	formatter;

    /**
     * Cmpers at or above this value are non-linear keys; lower values pack bank and fifths.
     */
    private static final short nonLinearKeyStart = 0x4000; // we reserve a range of Cmper for keys

    /*
     * These arrays map a fifths count (modulo 7) to the tonic name
     * (C through B) of that key signature.  The sharp arrays are indexed
     * by a positive count, the flat arrays by the negated count.
     */
    private static final String[] majorSharpTonics =
        { "C", "G", "D", "A", "E", "B", "F"};
    private static final String[] minorSharpTonics =
        { "A", "E", "B", "F", "C", "G", "D"};
    private static final String[] majorFlatTonics =
        { "C", "F", "B", "E", "A", "D", "G"};
    private static final String[] minorFlatTonics =
        { "A", "D", "G", "C", "F", "B", "E"};
    /*
     * These hashmaps store cutoff points for key signature accidentals.
     * If the key signature fifths reaches the cutoff for a step,
     * that step will be sharped or flatted.
     */
    private static final StringIntHashMap sharpCutoffs = new StringIntHashMap();
    private static final StringIntHashMap flatCutoffs = new StringIntHashMap();

    /*
     * These tables map time signature denominators into their EDU
     * equivalents and back, and tonic names into tone centers.
     */
    private static final IntIntHashMap beatTypeEdus = new IntIntHashMap();
    private static final IntIntHashMap divBeatType = new IntIntHashMap();
    private static final StringIntHashMap tonicToToneCenter = new StringIntHashMap();

    /*
     * The time-relation used for interchangeable time signatures
     * ("space", "slash", or empty).
     */
    private static String timeRelation = "";

    /**
     * This is a small class to hold a formatted time
     * signature denominator, together with a triple
     * meter flag.  It is used in converting composite
     * time signatures.
     */
    private static final class TimeSigDenom {
        private final String displayValue;
        private final boolean triple;

        TimeSigDenom(String displayValue, boolean triple) {
            this.displayValue = displayValue;
            this.triple = triple;
        }
    }

    static {
        // cutoff points for sharp and flat key sig accidentals
        sharpCutoffs.put("C", 2);
        flatCutoffs.put("C", -6);
        sharpCutoffs.put("D", 4);
        flatCutoffs.put("D", -4);
        sharpCutoffs.put("E", 6);
        flatCutoffs.put("E", -2);
        sharpCutoffs.put("F", 1);
        flatCutoffs.put("F", -7);
        sharpCutoffs.put("G", 3);
        flatCutoffs.put("G", -5);
        sharpCutoffs.put("A", 5);
        flatCutoffs.put("A", -3);
        sharpCutoffs.put("B", 7);
        flatCutoffs.put("B", -1);
        // these maps will never change
        sharpCutoffs.lock();
        flatCutoffs.lock();
        // The table of time-signature-beat-type to EDUs.  If the beat type
        // is not in this list, then that time signature is not convertible.
        beatTypeEdus.put(1, 4096);
        beatTypeEdus.put(2, 2048);
        beatTypeEdus.put(4, 1024);
        beatTypeEdus.put(8, 512);
        beatTypeEdus.put(16, 256);
        beatTypeEdus.put(32, 128);
        beatTypeEdus.put(64, 64);
        beatTypeEdus.put(128, 32);
        beatTypeEdus.put(256, 16);
        beatTypeEdus.put(512, 8);
        beatTypeEdus.put(1024, 4);
        beatTypeEdus.put(2048, 2);
        beatTypeEdus.put(4096, 1);
        beatTypeEdus.lock();
        // The table below converts from finale time signature divBeat
        // values (plain or dotted) back into time signature "beat type"
        // denominators.
        divBeatType.put(4, 1024);
        divBeatType.put(8, 512);
        divBeatType.put(16, 256);
        divBeatType.put(32, 128);
        divBeatType.put(64, 64);
        divBeatType.put(128, 32);
        divBeatType.put(256, 16);
        divBeatType.put(512, 8);
        divBeatType.put(1024, 4);
        divBeatType.put(2048, 2);
        divBeatType.put(4096, 1);
        divBeatType.put(12, 1024);
        divBeatType.put(24, 512);
        divBeatType.put(48, 256);
        divBeatType.put(96, 128);
        divBeatType.put(192, 64);
        divBeatType.put(384, 32);
        divBeatType.put(768, 16);
        divBeatType.put(1536, 8);
        divBeatType.put(3072, 4);
        divBeatType.put(6144, 2);
        divBeatType.put(12288, 1);
        divBeatType.lock();

        // Just mapping tonic string to tone center number.
        tonicToToneCenter.put("C", 0);
        tonicToToneCenter.put("D", 1);
        tonicToToneCenter.put("E", 2);
        tonicToToneCenter.put("F", 3);
        tonicToToneCenter.put("G", 4);
        tonicToToneCenter.put("A", 5);
        tonicToToneCenter.put("B", 6);
        tonicToToneCenter.lock();
    }

    /**
     * Creates a KeyTime instance for use by the caller.  It
     * attaches to a Finale document for retrieving values and
     * setting up the returned key and time signatures.
     *
     * @param   fx          The Pdk interface to the document.
     * @param   version     The document version number.
     */
    KeyTime(Pdk fx, Version version) {
        this.fx = fx;
        this.version = version;
        ms = new MeasureSpec(fx, version);
        fl = new MeasureFloat(fx);
        try {
            // we sometimes use this to produce strings representing
            // mathematical values, we need to force "C" format for that
            formatter = NumberFormat.getNumberInstance(Locale.US);
            formatter.setGroupingUsed(false);
            formatter.setMaximumFractionDigits(6);
        } catch (Throwable t) {
            throw new DoletRuntimeException(t, "KeyTime constructor");
        }
    }

    // Property getters.  These are the important ones.

    /**
     * Returns the measure currently loaded.
     *
     * @return The measure (as an index beginning at 1) of the current object.
     */
    short getMeasure() {
        return measure;
    }

    /**
     * Returns the staff currently loaded.
     *
     * @return The staff (as a System Staff ID) of the current object.
     */
    short getStaff() {
        return staff;
    }

    /**
     * Indicates whether 4/4 time signatures should be
     * abbreviated using the "common" symbol.
     *
     * @return true if abbreviating
     */
    boolean isAbbreviateCommon() {
        return abbreviateCommon;
    }

    /**
     * Set the property indicating whether 4/4 time signatures
     * should be abbreviated using the "common" symbol.
     *
     * @param abbreviateCommon  true if abbreviating
     */
    void setAbbreviateCommon(boolean abbreviateCommon) {
        this.abbreviateCommon = abbreviateCommon;
    }

    /**
     * Indicates whether 2/2 time signatures should be
     * abbreviated using the "cut" symbol.
     *
     * @return true if abbreviating
     */
    boolean isAbbreviateCut() {
        return abbreviateCut;
    }

    /**
     * Set the property indicating whether 2/2 time signatures
     * should be abbreviated using the "cut" symbol.
     *
     * @param abbreviateCut  true if abbreviating
     */
    void setAbbreviateCut(boolean abbreviateCut) {
        this.abbreviateCut = abbreviateCut;
    }

    /**
     * Indicates whether time signatures should use the
     * "single-number" representation if possible.
     *
     * @return timesigSingleNumber  true if using this representation
     */
    boolean isTimesigSingleNumber() {
        return timesigSingleNumber;
    }

    /**
     * Set the property indicating whether time signatures should
     * use the "single-number" representation if possible.
     *
     * @param timesigSingleNumber  true if using this representation
     */
    void setTimesigSingleNumber(boolean timesigSingleNumber) {
        this.timesigSingleNumber = timesigSingleNumber;
    }

    /**
     * Returns the actual number of beats (before any display adjustment).
     *
     * @return The actual time signature beats at this point.
     */
    short getActualBeats() {
        return actualBeats;
    }

    /**
     * Returns whether a real or actual time signature is in effect at this point.
     *
     * @return  true if the real time signature is in effect.
     */
    boolean isActualDisplay() {
        return actualDisplay;
    }

    /**
     * Returns the actual divBeat (before any display adjustment).
     *
     * @return The actual time signature "beat type" in effect at this point.
     */
    short getActualDivBeat() {
        return actualDivBeat;
    }

    /**
     * Returns the current beats of this object (after any display adjustment)
     *
     * @return The current time signature beats at this point.
     */
    short getBeats() {
        return beats;
    }

    /**
     * Returns the cancel outgoing property (if set to true, a cancel element
     * is considered whenever the key signature changes).
     *
     * @return True if the cancel-outgoing property is on.
     */
    boolean isCancelOutgoing() {
        return cancelOutgoing;
    }

    /**
     * Sets the cancel outgoing property (if set to true, a cancel element
     * is considered whenever the key signature changes).
     *
     * @param cancelOutgoing true if option is active, false otherwise
     */
    void setCancelOutgoing(boolean cancelOutgoing) {
        this.cancelOutgoing = cancelOutgoing;
    }

    /**
     * Returns the cancel-between-sharps-and-flats property (if set to true, a cancel
     * element will be generated when a sharp key is replaced by a flat key or
     * vice versa).
     *
     * @return True if the cancel between sharps and flats property is true.
     */
    boolean isCancelBetweenSharpsAndFlats() {
        return cancelBetweenSharpsAndFlats;
    }

    /**
     * Sets the cancel-between-sharps-and-flats property (if set to true, a cancel
     * element will be generated when a sharp key is replaced by a flat key or
     * vice versa).
     *
     * @param cancelBetweenSharpsAndFlats  true if property is to be active, false otherwise
     */
    void setCancelBetweenSharpsAndFlats(boolean cancelBetweenSharpsAndFlats) {
        this.cancelBetweenSharpsAndFlats = cancelBetweenSharpsAndFlats;
    }

    /**
     * Returns the current divBeat of this object
     *
     * @return The current time signature kernel divBeat at this point.
     */
    short getDivBeat() {
        return divBeat;
    }

    /**
     * Returns the xml-style divisions property.  This
     * is the divisions per quarter representing
     * the xml-style duration unit.
     *
     * @return The xml-style divisions property.
     */
    int getDivisions() {
        return divisions;
    }

    /**
     * Set the xml-style divisions property.  This
     * is the divisions per quarter representing
     * the xml-style duration unit.
     *
     * @param divisions  The divisions per quarter.
     */
    void setDivisions(int divisions) {
        this.divisions = divisions;
        // A zero beat type gives 0 divisions per bar; otherwise 3/8 with 4 divisions per quarter
        // gives 4*3*4/8 = 6.
        if (xmlBeatType == 0)
            divisionsPerBar = 0;
        else
            divisionsPerBar = divisions * xmlBeats * 4 / xmlBeatType;
    }

    /**
     * Returns the state of the floatKeys property (set to true if
     * the project is being done with floating keys in mind).
     *
     * @return The float key property.
     */
    boolean isFloatKeys() {
        return floatKeys;
    }

    /**
     * Set the float key property.
     *
     * @param floatKeys true if a floating key regime is being used.
     */
    void setFloatKeys(boolean floatKeys) {
        this.floatKeys = floatKeys;
    }

    /**
     * Returns the state of the floatTime property (set to true if
     * the project is being done with floating time in mind).
     *
     * @return The float time property.
     */
    boolean isFloatTime() {
        return floatTime;
    }

    /**
     * Set the float time property.
     *
     * @param floatTime true if a floating time regime is being used.
     */
    void setFloatTime(boolean floatTime) {
        this.floatTime = floatTime;
    }

    /**
     * Returns the current key of this object; please note that
     * no equivalent getter call exists for the xmlKey property,
     * please use createXmlKey to obtain an xmlKey object.
     *
     * @return The current key at this point.
     */
    short getKey() {
        return key;
    }

    /**
     * Returns whether the current key is non linear.
     *
     * @return true if this is a non-linear key
     */
    boolean isNonLinearKey() {
        return nonLinear;
    }

    /**
     * Returns whether the current key is keyless.
     *
     * @return true if this is a keyless key
     */
    boolean isKeyless() {
        return keyless;
    }

    /**
     * Returns whether key signature should be hidden and Accidentals should be shown
     *
     * @return true if this key signature is hidden and Accidentals show
     */
    boolean isHideKeySigShowAccis() {
        return hideKeySigShowAccis;
    }


    /**
     * Sets the hide key signature/show Accis property
     *
     * @param hideKeySigShowAccis true if this key signature is hidden and Accidentals should show
     */
    void setHideKeySigShowAccis(boolean hideKeySigShowAccis) {
        this.hideKeySigShowAccis = hideKeySigShowAccis;
    }

    /**
     * Returns the concert key of the current key.
     *
     * @param transposeKeySig The key signature transposition adjustment
     * @return  The concert key of the selected staff.
     */
    short getConcertKey(short transposeKeySig) {
        // keyless key needs to negate to get concert key
        if (keyless)
            return (short) (-transposeKeySig);
        // otherwise subtract the transposition from the transposing key
        // sig to obtain the concert key sig, keeping the bank
        short bank = (short) (key & 0xFF00);
        short accis = (short) (key & 0x00FF);
        // Subtracting works on the unsigned low byte; the 0xFF mask makes the wrap consistent for
        // flat keys.
        accis -= transposeKeySig;
        return (short) (bank | (accis & 0xFF));
    }

    /**
     * Returns whether this "looks like" a keyless key, either
     * because it is, or because the hide key/show Accis property has
     * been set.
     *
     * @return True if this object "looks like" a keyless signature.
     */
    boolean looksLikeKeyless() {
        if (keyless || hideKeySigShowAccis)
            return true;
        if (nonLinear)
            return false;
        // A linear key with zero fifths in the low byte shows no accidentals, whatever its bank.
        return ((key & 0x00FF) == 0);
    }

    /**
     * Returns the mode change property.  createXmlKey uses it to
     * decide whether a mode change gets a cancel element and
     * whether the key is printed.
     *
     * @return true if this key signature status is for a mode change
     */
    boolean isModeChange() {
        return modeChange;
    }

    /**
     * Sets the mode change property, used by createXmlKey.
     * 
     * @param modeChange true if this key signature status is for a mode change
     */
    void setModeChange(boolean modeChange) {
        this.modeChange = modeChange;
    }

    /**
     * Returns the tonic name of the current key.
     *
     * @return  The tonic of the key at this point.
     */
    String getTonic() {
        return tonic;
    }

    /**
     * Returns the computed abbreviation state of the current
     * time sig.  This means common time or cut time is currently being
     * displayed.
     *
     * @return  true if abbreviating the time sig.
     */
    boolean isAbbreviate() {
        return abbreviate;
    }

    /**
     * Returns whether the display time sig is currently being used.
     *
     * @return  true if the display time signature is being used
     */
    boolean isUseDisplayTimeSig() {
        return useDisplayTimeSig;
    }

    /**
     * Returns whether the current key is valid.
     *
     * @return true if this is a valid key signature
     */
    boolean isValidKey() {
        return validKey;
    }

    /**
     * Returns whether the current time sig is valid.
     *
     * @return true if this is a valid time signature
     */
    boolean isValidTime() {
        return validTime;
    }

    /**
     * Returns whether the current time sig has a composite upper
     * portion.
     *
     * @return true if this is a composite time signature
     */
    boolean isCompositeBeats() {
        return compositeBeats;
    }

    /**
     * Returns whether the current time sig has a composite lower
     * portion.
     *
     * @return true if this is a composite time signature
     */
    boolean isCompositeDivBeat() {
        return compositeDivBeat;
    }

    /**
     * Returns the version of the Finale document being exported.
     *
     * @return Version of the Finale document being exported.
     */
    Version getVersion() {
        return version;
    }

    // Property getters for the xml-style key values.  If transposition
    //  is in effect, these are the transposed values for the part.

    /**
     * Returns the current transposing key fifths position
     * as set up by the last createXmlKey() call.
     *
     * @return The current transposing key fifths.
     */
    short getXmlFifths() {
        return xmlFifths;
    }

    /**
     * Returns the current transposing tonic fifths position
     * as set up by the last createXmlKey() call.
     *
     * @return The current transposing tonic fifths.
     */
    short getXmlTonicFifths() {
        return xmlTonicFifths;
    }

    /**
     * Returns the current transposing mode
     * as set up by the last createXmlKey() call.
     *
     * @return The key signature mode as a string.
     */
    String getXmlMode() {
        return xmlMode;
    }

    /**
     * Returns true if this KeyTime object has the same key
     * signature properties (key, keyless, hideKeyAccis) as
     * another KeyTime object.
     *
     * @param keyTime  Another KeyTime object
     * @return true if the key objects are the same
     */
    boolean equalsKey(KeyTime keyTime) {
        if (key != keyTime.key)
            return false;
        if (keyless != keyTime.keyless)
            return false;
        if (hideKeySigShowAccis != keyTime.hideKeySigShowAccis)
            return false;
        return true;
    }

    /**
     * Returns true if this KeyTime object has the same time
     * signature properties (beats, divBeat, compositeBeats,
     * compositeDivBeats, abbreviate) as another KeyTime object.
     *
     * @param keyTime  Another KeyTime object
     * @return true if the time objects are the same
     */
    boolean equalsTime(KeyTime keyTime) {
        try {
            if (compositeBeats != keyTime.compositeBeats)
                return false;
            if (compositeDivBeat != keyTime.compositeDivBeat)
                return false;
            if (abbreviate != keyTime.abbreviate)
                return false;
            if (beats != keyTime.beats) {
                // Differing values can still be equal for composites when all their incidents
                // match.
                if (!compositeBeats)
                    return false;
                if (!CompositeTimeUpper.allIncisEqual(fx, beats, keyTime.beats))
                    return false;
            }
            if (divBeat != keyTime.divBeat) {
                if (!compositeDivBeat)
                    return false;
                if (!CompositeTimeLower.allIncisEqual(fx, divBeat, keyTime.divBeat))
                    return false;
            }
            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime equalsTime");
        }
    }

    /**
     * Copies the key and time properties of another KeyTime object,
     * or all of its properties if fullCopy is set.
     *
     * @param keyTime   The object to copy from
     * @param fullCopy  true to copy all properties
     */
    void copyFrom(KeyTime keyTime, boolean fullCopy) {
        try {
            key = keyTime.key;
            keyless = keyTime.keyless;
            hideKeySigShowAccis = keyTime.hideKeySigShowAccis;
            beats = keyTime.beats;
            divBeat = keyTime.divBeat;
            abbreviate = keyTime.abbreviate;
            validKey = keyTime.validKey;
            validTime = keyTime.validTime;
            compositeBeats = keyTime.compositeBeats;
            compositeDivBeat = keyTime.compositeDivBeat;
            if (fullCopy) {
                staff = keyTime.staff;
                measure = keyTime.measure;
                minorMode = keyTime.minorMode;
                tonic = keyTime.tonic;
                nonLinear = keyTime.nonLinear;
                actualBeats = keyTime.actualBeats;
                actualDivBeat = keyTime.actualDivBeat;
                actualDisplay = keyTime.actualDisplay;
                xmlFifths = keyTime.xmlFifths;
                xmlTonicFifths = keyTime.xmlTonicFifths;
                xmlMode = keyTime.xmlMode;
                xmlBeats = keyTime.xmlBeats;
                xmlBeatType = keyTime.xmlBeatType;
                divisions = keyTime.divisions;
                divisionsPerBar = keyTime.divisionsPerBar;
                if (keyTime.xmlKey != null) {
                    // The key element is deep-cloned so later edits to one object's key do not
                    // reach the other.
                    xmlKey = (Element) keyTime.xmlKey.cloneNode(true);
                } else {
                    xmlKey = null;
                }
                floatKeys = keyTime.floatKeys;
                floatTime = keyTime.floatTime;
                cancelOutgoing = keyTime.cancelOutgoing;
                cancelBetweenSharpsAndFlats = keyTime.cancelBetweenSharpsAndFlats;
                modeChange = keyTime.modeChange;
                abbreviateCommon = keyTime.abbreviateCommon;
                abbreviateCut = keyTime.abbreviateCut;
                abbreviate = keyTime.abbreviate;
                useDisplayTimeSig = keyTime.useDisplayTimeSig;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "keyTime copyFrom");
        }
    }

    // Private helper functions.  These compute and build various
    // values for fifths, mode, etc.

    /**
     * Compute the key tone center from a key signature.
     *
     * @param fifths The key signature, in numeric form
     * @param minorMode TRUE if minor mode is desired.
     * @return The tone center, 0 for C through 6 for B.
     */
    static int computeToneCenter(int fifths, boolean minorMode) {
        try {
            String tonic = computeTonic(fifths, minorMode);
            return tonicToToneCenter.get(tonic);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime computeToneCenter");
        }
    }

    /**
     * Compute the key signature tonic from a key signature (expressed as a
     * fifths count).
     *
     * @param fifths  The key signature, in numeric form
     * @param minorMode True if minor mode is desired.
     * @return The tonic string; C, D, E, F, G, A, or B.
     */
    private static String computeTonic(int fifths, boolean minorMode) {
        try {
            // Java's % keeps the sign of the dividend, so -9 gives -2 and indexes the flat arrays
            // at 2; 9 gives 2 and indexes the sharp arrays.
            int index = fifths % 7;
            if (index >= 0) {
                return minorMode ? minorSharpTonics[index] : majorSharpTonics[index];
            } else {
                return minorMode ? minorFlatTonics[-index] : majorFlatTonics[-index];
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime computeTonic");
        }
    }

    /**
     * Derives a tonic from a Finale non-linear key format.
     *
     * @param fx    Pdk reference to Finale document
     * @param finaleKey The non-linear key Cmper
     * @return Key Tonic string (C through B)
     */
    private static String computeNonLinearTonic(Pdk fx, short finaleKey) {
        try {
            ToneCenter tp = new ToneCenter(fx);
            boolean ok = tp.load(finaleKey, (short) 0);
            if (!ok)
                return "C";
            return Pitch.stepFinaleToXml(tp.getTcent(0));
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime computeNonLinearTonic");
        }
    }

    /**
     * Compute the number of EDUs (1024 per quarter) for a given
     * beat type.  Throws an exception if the given beatType
     * is not found in the table of convertible beat types set up
     * above.
     *
     * @param beatType  The time signature beat type.
     * @return The EDUs for that beat type.
     * @throws IllegalArgumentException if the given beatType is not
     *  in the table of known values.
     */
    private short edusPerBeatType(int beatType)
    throws IllegalArgumentException {
        try {
            if (beatTypeEdus.containsKey(beatType))
                return (short) beatTypeEdus.get(beatType);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime edusPerBeatType");
        }
        throw new IllegalArgumentException();
    }

    /**
     * Compares musicxml key signature elements to see if they
     * represent the same key signature.
     *
     * @param key1  First key signature
     * @param key2  Second key signature
     * @return TRUE if they are the same, otherwise FALSE
     */
    private boolean xmlKeyMatch(Element key1, Element key2) {
        try {
            if (key1 == null || key2 == null)
                return false;
            if (!key1.getTagName().equals("key"))
                return false;
            if (!key2.getTagName().equals("key"))
                return false;
            NodeList nodes1 = key1.getElementsByTagName("*");
            NodeList nodes2 = key2.getElementsByTagName("*");
            int len = nodes1.getLength();
            if (len != nodes2.getLength())
                return false;
            for (int i = 0; i < len; i++) {
                Element e1 = (Element) nodes1.item(i);
                Element e2 = (Element) nodes2.item(i);
                // If tags not equal then not equal
                if (!e1.getTagName().equals(e2.getTagName()))
                    return false;
                String t1 = DomTools.getText(e1).trim();
                String t2 = DomTools.getText(e2).trim();
                if (!t1.equals(t2))
                    return false;
            }
            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime xmlKeyMatch");
        }
    }

    /**
     * Sets up the time-relation used for interchangeable time
     * signatures, from the character used as the time signature plus.
     *
     * @param timePlusFont     The time signature plus font
     * @param musicCharsPrefs  The Finale symbol table
     * @param version          The document version
     */
    static void computeTimeRelation(DefaultFontPrefs timePlusFont, MusicCharsPrefs musicCharsPrefs, Version version) {
        try {
            timeRelation = "";
            if (timePlusFont == null || musicCharsPrefs == null)
                return;
            int timePlusChar = 0;
            // Finale 2012 and later keep the plus symbol in a different field.
            if (version.GE(Version.FIN_2012))
                timePlusChar = (musicCharsPrefs.getSymPlusForTimeSig() & 0xff);
            else
                timePlusChar = (musicCharsPrefs.getSymNativePlusForTimeSig() & 0xff);
            if (timePlusChar == 32)
                timeRelation = "space";
            else if (timePlusChar == 203) {
                String fontName = timePlusFont.getFontName();
                // Code 32 is a space; 203 means slash only for Maestro-compatible fonts or that
                // copyist font.
                if (MusicFont.isMaestroCompatible(fontName)
                || fontName.equals("Broadway Copyist"))
                    timeRelation = "slash";
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime computeTimeRelation");
        }
    }

    /**
     * Returns the currently active time relationship.
     *
     * @return Finale time/plus relationship ("", "space", or "slash")
     */
    static String getTimeRelation() {
        return timeRelation;
    }

    /**
     * Computes an actual time signature from a given number of divisions
     * bounded by the measure.  The number of divisions are compared with
     * the divisions per measure, and if that matches, then there is no
     * actual time signature, and <code>false</code> is returned, otherwise
     * true is returned with an actual time signature.
     *
     * @param howManyDivisions  The number of divisions for the measure
     * @return True if an actual time signature is being generated
     */
    boolean computeActualTimeSignature(int howManyDivisions) {
        try {
            actualBeats = beats;
            actualDivBeat = divBeat;
            actualDisplay = true;
            // if it matches divisions per bar, no adjustments
            if (howManyDivisions == divisionsPerBar)
                return false;
            // find out whether this time signature is triple, and
            // then look for a time that fits the divisions
            short tempBeats = 0;
            short tempBeatType = xmlBeatType;
            short tempDivBeat = divBeat;
            boolean tripleMeter = false;
            boolean computed = false;
            try {
                // Triple meter means a dotted beat: 4 quarters become divBeat 1024 and 3 times
                // that, 3072, is dotted.
                tripleMeter = (tempDivBeat == edusPerBeatType(tempBeatType) * 3);
            } catch (IllegalArgumentException e) {
                return false;
            }
            // now the trick is to see if the number of divisions
            // can be made equal to the number of beatDivs times
            // some integer "beats" value
            while (true) {
                // if we reach a point where the beat type is higher
                // than the xml-style divisions per whole, we have
                // failed and we can break out of this loop
                if (tempBeatType > divisions * 4)
                    break;
                // if we reach a point where the xml-style divisions
                // per whole value is not evenly divisible by the
                // tempBeatType, then we know we have failed
                if ((divisions * 4) % tempBeatType != 0)
                    break;
                // the number of divisions in one beat of this beat type
                int divisionsPerBeatType = divisions * 4 / tempBeatType;
                try {
                    // Example: with divisions 2, beat type 4 gives 2 per beat; 3 divisions do not
                    // divide, so beat type 8 gives 1 per beat and 3/8 is chosen.
                    if (howManyDivisions % divisionsPerBeatType != 0) {
                        tempBeatType *= 2;
                        tempDivBeat = edusPerBeatType(tempBeatType);
                        continue;
                    } else {
                        tempBeats = (short) (howManyDivisions / divisionsPerBeatType);
                        tempDivBeat = edusPerBeatType(tempBeatType);
                        computed = true;
                        break;
                    }
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }
            if (computed) {
                // for triple meter, use 1/3 of the tempBeats and
                // 3 times the tempDivBeat
                if (tripleMeter && (tempBeats % 3 == 0)) {
                    tempBeats /= 3;
                    tempDivBeat *= 3;
                }
                actualBeats = tempBeats;
                actualDivBeat = tempDivBeat;
                actualDisplay = false;
            }
            return computed;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime computeActualTimeSignature");
        }
    }

    /**
     * Determine if a given Element represents a keyless key
     * signature.
     *
     * @param xmlKey    The key signature
     * @return true if a the key is keyless
     */
    static boolean isKeylessElement(Element xmlKey) {
        try {
            if (xmlKey == null)
                return false;
            Element fifths = DomTools.getFirstChild(xmlKey, "fifths");
            if (fifths == null)
                return false;
            if (DomTools.getShortText(fifths) != 0)
                return false;
            Element mode = DomTools.getFirstChild(xmlKey, "mode");
            if (mode == null)
                return false;
            return DomTools.getText(mode).trim().equals("none");
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime isKeylessElement");
        }
    }

    /**
     * Converts an externally supplied MusicXML key (fifths, tonic-fifths,
     * mode) into a Finale 16-bit key signature data element.
     *
     * @param xmlKey       The MusicXML key element.
     * @param fifths       The key fifths
     * @param tonicFifths  The tonic fifths
     * @param mode         The key mode
     * @return true
     */
    boolean createFinaleKey(Element xmlKey, short fifths, short tonicFifths, String mode) {
        try {
            validKey = false;
            this.xmlKey = xmlKey;
            xmlFifths = fifths;
            xmlTonicFifths = tonicFifths;
            xmlMode = mode;
            resetKey(xmlFifths, xmlTonicFifths, xmlMode);
            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createFinaleKey extended");
        }
    }

    /**
     * Converts an externally supplied MusicXML key down to
     * a Finale 16-bit key signature data element.
     *
     * @param xmlKey    The new external MusicXML key
     * @return True if a key was created from the element
     * @throws IllegalArgumentException  if the given Element does not have
     *  a valid key tag.
     */
    boolean createFinaleKey(Element xmlKey)
    throws IllegalArgumentException {
        try {
            validKey = false;
            if (xmlKey != null) {
                if (!xmlKey.getTagName().equals("key"))
                    throw new IllegalArgumentException("KeyTime.createFinaleKey needs key, not " + xmlKey.getTagName());
                this.xmlKey = xmlKey;
                // find out if this is a linear key
                Element fifths = DomTools.getFirstChild(xmlKey, "fifths");
                // if not, we'll have to find out the cmper of its nonLinear key
                if (fifths == null) {
                    nonLinear = true;
                    xmlFifths = 0;
                    xmlTonicFifths = 0;
                    xmlMode = "";
                    minorMode = false;
                    key = createFinaleNonLinearKey(xmlKey);
                    // A zero or negative Cmper means no non-linear key was made, so the key falls
                    // back to C with no accidentals.
                    if (key > 0) {
                        tonic = computeNonLinearTonic(fx, key);
                        return true;
                    }
                    resetKey(xmlFifths, xmlTonicFifths, xmlMode);
                    return false;
                }
                // if it is a linear key process it
                xmlFifths = DomTools.getShortText(fifths);
                // A linear key from MusicXML uses the same value for fifths and tonic-fifths.
                xmlTonicFifths = xmlFifths; // these will be the same!
                Element mode = DomTools.getFirstChild(xmlKey, "mode");
                if (mode != null)
                    xmlMode = DomTools.getText(mode).trim();
                else
                    xmlMode = "";
                resetKey(xmlFifths, xmlTonicFifths, xmlMode);
                return true;
            }
            xmlFifths = 0;
            xmlTonicFifths = 0;
            xmlMode = "";
            resetKey(xmlFifths, xmlTonicFifths, xmlMode);
            return false;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createFinaleKey");
        }
    }

    /**
     * Converts an externally supplied MusicXML key into a Finale
     * non-linear key signature, and returns its Cmper.
     *
     * @param xmlKey    The external xmlKey element.
     * @return  The Cmper of the non-linear key signature.
     */
    private short createFinaleNonLinearKey(Element xmlKey) {
        int apCount;  // number of Accidental Structures needed
        try {
            // Before going any further, make sure this is not already a match for an
            // existing Finale Nonlinear key. To do this, we travel through the complete
            // list of previously allocated nonLinear keyCmpers and check them all.
            Document doc = xmlKey.getOwnerDocument();
            // check the existing keys
            boolean done = false;
            short cmper = nonLinearKeyStart;
            // Non-linear keys live at consecutive Cmpers from nonLinearKeyStart; the scan stops at
            // the first gap, so the new key is created in that gap and a key stored after it is
            // never matched.
            while (!done) {
                if (!hasNonLinearKey(cmper)) {
                    done = true;
                    break;
                }
                Element testKey = createXmlNonLinearKey(doc, cmper);
                if (xmlKeyMatch(xmlKey, testKey))
                    return cmper;
                cmper++;
            }
            // set up new key format for the 12 note scale
            KeyFormat kf = new KeyFormat(fx);
            kf.setSemiTones((short) 12);
            kf.setScaleTones((short) 7);
            // The format record must exist at the chosen Cmper before the key maps and accidental
            // lists are attached to it.
            kf.create(cmper);
            // set up a diatonic map to keep track of chromatic scale positions
            // that wind up with diatonic note names after having accidentals applied
            int[] chromatic = { 0, 2, 4, 5, 7, 9, 11 };
            // we compute a number of accidental structures from the key-step
            // entries in the non-linear MusicXML key, six steps per structure,
            // and split them into amount and order objects
            NodeList keySteps = xmlKey.getElementsByTagName("key-step");
            int len = keySteps.getLength();
            // One structure holds six steps, so seven key-steps need two structures; exactly six
            // also allocates a second, empty structure because of the +1.
            apCount = len / 6 + 1;
            AcciAmount[] ap = new AcciAmount[apCount];
            AcciOrder[] op = new AcciOrder[apCount];
            for (int i = 0; i < apCount; i++) {
                ap[i] = new AcciAmount(fx);
                op[i] = new AcciOrder(fx);
            }
            for (int i = 0; i < len; i++) {
                int apInci = i / 6;
                int apIndex = i % 6;
                Element keyStep = (Element) keySteps.item(i);
                // The key-alter is taken as the element right after each key-step, so the input
                // must keep step/alter pairs adjacent.
                Element keyAlter = DomTools.nextElementSibling(keyStep);
                short acci = (short) Pitch.stepXmlToFinale(DomTools.getText(keyStep));
                short amount = DomTools.getShortText(keyAlter);
                ap[apInci].setAmount(apIndex, amount);
                op[apInci].setAcci(apIndex, acci);
                // Here we update the chromatic position of the diatonic step
                // to reflect the shift effected by this amount
                chromatic[acci] += amount;
                if (chromatic[acci] < 0)
                    chromatic[acci] += 12;
                if (chromatic[acci] > 11)
                    chromatic[acci] -= 12;
            }
            // with the diatonic map properly set, we can create and set up the four
            // Key Map objects from it, and write them out
            KeyMap[] km = new KeyMap[4];
            for (int i = 0; i < 4; i++)
                km[i] = new KeyMap(fx);
            for (int i = 0; i < 7; i++) {
                // Each chromatic position 0..11 maps to one of four key map records, three
                // semitones per record: position 7 goes to record 2, slot 1.
                int kmInci = chromatic[i] / 3;
                int kmIndex = chromatic[i] % 3;
                km[kmInci].setKeych(kmIndex, i);
                km[kmInci].setDiatonic(kmIndex, true);
            }
            for (short i = 0; i < 4; i++) {
                km[i].create(cmper, (short) - 1);
            }
            // and finally write out the Accidental and Order object lists,
            // which make up the body of the non-linear key signature
            for (short i = 0; i < apCount; i++)
                op[i].create(cmper, (short) - 1);
            for (short i = 0; i < apCount; i++)
                ap[i].create(cmper, (short) - 1);
            return cmper;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createFinaleNonLinearKey");
        }
    }

    /**
     * Computes a musicxml-style element representing a key signature,
     * comparing the current object to an old one.  It can
     * return null if a non-linear key cannot be converted.
     *
     * @param doc   Document from which to create new musicxml elements
     * @param old   Old keytime object
     * @param part  External data about this part (transposition data, etc.)
     * @param spec  Measure specifications (key delta status, etc.)
     * @return The key element
     */
    Element createXmlKey(Document doc, KeyTime old, PartToXml part, MeasureSpec spec) {
        try {
            validKey = false;
            // Cmpers from nonLinearKeyStart upward are reserved for non-linear keys; anything
            // lower is a bank byte plus a signed fifths byte.
            if (key < nonLinearKeyStart) {
                nonLinear = false;
                short bank = 0;
                short accis = 0;
                short xmlAccis = 0;
                // don't get bogged down in accis if we are ignoring the keys
                if (!part.isIgnoreKey()) {
                    // keyless keys only take the transposition
                    if (!keyless) {
                        bank = (short) (key >> 8);
                        accis = (short) (key & 0xff);
                        // The low byte holds the fifths as a signed byte; values 128 and up are
                        // flats and are sign-extended, so 0xFD becomes -3.
                        if (accis >= 128)
                            accis |= 0xff00;
                        accis += part.getTransposeKeySig();
                    } else {
                        accis += part.getTransposeKeySig();
                    }
                    // if the transposed key is beyond 7 sharps or flats,
                    // move it by 12 fifths to its enharmonic equivalent
                    if (part.isTransposeKeyOpt() && part.getTransposeKeySig() != 0) {
                        if (accis <= -7) {
                            if (accis >= -14)
                                accis += 12;
                        } else if (accis >= 7 && accis <= 14) {
                            accis -= 12;
                        }
                    }
                    // keyless keys keep zero fifths, others
                    // remember their transposing fifths
                    if (!keyless) {
                        xmlAccis = accis;
                    }
                }
                boolean cancelKey = false;
                short oldKey = old.getKey();
                short oldBank = 0;
                short oldAccis = 0;
                // The old key goes through the same sign extension and enharmonic shift as the new
                // one, so both fifths counts can be compared directly.
                if (oldKey < nonLinearKeyStart && !part.isIgnoreKey()) {
                    oldBank = (short) (oldKey >> 8);
                    oldAccis = (short) (oldKey & 0xff);
                    if (oldAccis >= 128)
                        oldAccis |= 0xff00;
                    oldAccis += part.getTransposeKeySig();
                    if (part.isTransposeKeyOpt() && part.getTransposeKeySig() != 0) {
                        if (oldAccis <= -7) {
                            if (oldAccis >= -14)
                                oldAccis += 12;
                        } else if (oldAccis >= 7 && oldAccis <= 14) {
                            oldAccis -= 12;
                        }
                    }
                }
                // To get cancelKey, current object should have cancelOutgoing or
                // must have no accidentals, key sigs must be different,
                // old and new must not both be keyless, and old key sig
                // must have had accidentals
                if ((cancelOutgoing || accis == 0) && oldKey != key
                    && (!old.isKeyless() || !keyless) && oldAccis != 0) {
                    // if old and new keys have the same accidentals, we have
                    // detected a mode change, and we consider the
                    // mode change flag to determine whether to cancel
                    if (oldAccis == accis) {
                        cancelKey = modeChange;
                    }
                    // if old and new keys are opposite accidental keys
                    // or if the new key is zero, we consider the
                    // cancelBetweenSharpsAndFlats flag to see whether to cancel
                    else if ((oldAccis < 0 && accis >= 0) || (oldAccis > 0 && accis <= 0)) {
                        if (accis == 0)
                            cancelKey = true;
                        else
                            cancelKey = cancelBetweenSharpsAndFlats;
                    }
                    // both keys have flats: cancel if the new key has fewer flats
                    else if (oldAccis < 0) {
                        cancelKey = oldAccis < accis;
                    }
                    // both keys have sharps: cancel if the new key has fewer sharps
                    else {
                        cancelKey = oldAccis > accis;
                    }
                }
                // now that we know whether to cancel, let's create the xml
                xmlKey = doc.createElement("key");
                // The order of these branches sets priority: a hidden key on the measure wins over
                // a change of the hide flag, which wins over the delta-key flag.
                if (spec.isIgnoreKey())
                    xmlKey.setAttribute("print-object", "no");
                // if keys changed, act on the hide-key-sig/show Accis property
                else if (hideKeySigShowAccis != old.isHideKeySigShowAccis()) {
                    xmlKey.setAttribute("print-object", (hideKeySigShowAccis)? "no" : "yes");
                }
                // otherwise if the delta key flag is set, show it
                else if (spec.isDeltaKey() && !hideKeySigShowAccis) {
                    xmlKey.setAttribute("print-object", "yes");
                }
                // finally hide a change of bank only, unless the mode-change property is set
                else if (!modeChange) {
                    // A change of bank alone, such as major to minor with the same fifths, is
                    // hidden unless the mode change property is set.
                    if (oldBank != bank && accis == oldAccis && keyless == old.isKeyless())
                        xmlKey.setAttribute("print-object", "no");
                }
                // cancel element is created here if we have cancelKey
                if (cancelKey) {
                    Element cancel = DomTools.createTextElement(doc, "cancel", oldAccis);
                    xmlKey.appendChild(cancel);
                }
                // always store fifths (0 for keyless, actual fifths otherwise)
                // and always store tonic-fifths (actual tonic)
                Element fifths = DomTools.createTextElement(doc, "fifths", xmlAccis);
                xmlFifths = xmlAccis;
                xmlTonicFifths = accis;
                xmlKey.appendChild(fifths);
                // store the mode for keyless, major and minor keys
                if (keyless) {
                    xmlMode = "none";
                    Element mode = DomTools.createTextElement(doc, "mode", xmlMode);
                    xmlKey.appendChild(mode);
                } else if (bank < 0 || bank > 1) {
                    xmlMode = "";
                } else {
                    xmlMode = (bank == 0) ? "major" : "minor";
                    Element mode = DomTools.createTextElement(doc, "mode", xmlMode);
                    xmlKey.appendChild(mode);
                }
                validKey = true;
            } else {
                nonLinear = true;
                xmlKey = createXmlNonLinearKey(doc, key);
            }
            return xmlKey;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createXmlKey");
        }
    }

    /**
     * Determines if a non-linear key exists for the given Cmper
     * (there are order and amount entries).
     *
     * @param keyCmper  The Cmper.
     * @return true if this a non-linear key Cmper.
     */
    private boolean hasNonLinearKey(short keyCmper) {
        try {
            AcciOrder op = new AcciOrder(fx);
            AcciAmount ap = new AcciAmount(fx);
            boolean ok = op.load(keyCmper, (short) 0);
            if (!ok)
                return false;
            ok = ap.load(keyCmper, (short) 0);
            return ok;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime hasNonLinearKey");
        }
    }

    /**
     * Converts an non-linear key signature in Finale into an
     * internal MusicXML key signature Element, or NULL if it
     * is unable to do so.
     *
     * @param doc       The document for the new elements
     * @param keyCmper  The Cmper of the key we are creating
     * @return The Element of this key, if successful, or else NULL
     */
    private Element createXmlNonLinearKey(Document doc, short keyCmper) {
        try {
            KeyFormat kf = new KeyFormat(fx);
            boolean kfOk = kf.load(keyCmper);
            // if there is a key format, it must be a 12-tone, 7-step
            // scale (or 0,0)
            if (kfOk && (kf.getSemiTones() != 12 || kf.getScaleTones() != 7)
                && (kf.getSemiTones() != 0 || kf.getScaleTones() != 0))
                return null;
            AcciAmount ap = new AcciAmount(fx);
            AcciOrder op = new AcciOrder(fx);
            KeySigAttrib ka = new KeySigAttrib(fx);
            KeySymbolList ks = new KeySymbolList(fx, version);
            int lastScaleTone = -1; // last step covered by the loaded incidents
            short inci = 0; // key data incident number
            Element newKey = doc.createElement("key");
            // Each incident holds six steps, so steps 0..5 use incident 0 and step 6 loads
            // incident 1.
            for (int i = 0; i < 7; i++) {
                // load the next incident when the current one is used up
                if (lastScaleTone < i) {
                    boolean ok = ap.load(keyCmper, inci);
                    if (ok)
                        ok = op.load(keyCmper, inci);
                    if (!ok) {
                        // if not present and if at inci zero, see if keyFormat was OK
                        if (inci == 0 && !kfOk)
                            return null;
                        break;
                    }
                    inci++;
                    lastScaleTone += 6;
                }
                int index = i % 6; // index within current key incident
                short amount = ap.getAmount(index);
                // A zero amount ends the accidental list.
                if (amount == 0)
                    break;
                short acci = op.getAcci(index);
                String keyAccidentalValue = "";
                boolean kaOK = ka.load(keyCmper);
                if (kaOK && ka.getASymbolList() > 0) {
                    boolean ksOK = ks.load(ka.getASymbolList(), amount);
                    if (!ksOK)
                        break;
                    String acciSymbolList = ks.getString();
                    if (acciSymbolList != null && acciSymbolList.length() == 1) {
                        int acciSymbol = acciSymbolList.codePointAt(0);
                        String acciFontName = fx.fontNumToName(ka.getAFontSym());
                        keyAccidentalValue = Accidental.getXmlValue(acciSymbol, acciFontName);
                        // we do not output key-accidental if it is the same as the default for the alter
                        if (keyAccidentalValue.equals(Accidental.fromAlter(amount)))
                            keyAccidentalValue = "";
                    }
                }
                // we create the key-step and key-alter elements, with
                // key-accidental element included if it was our decision to make one
                String newStep = Pitch.stepFinaleToXml(acci);
                Element keyStep = DomTools.createTextElement(doc, "key-step", newStep);
                Element keyAlter = DomTools.createTextElement(doc, "key-alter", amount);
                newKey.appendChild(keyStep);
                newKey.appendChild(keyAlter);
                if (keyAccidentalValue.length() > 0) {
                    Element keyAccidental = DomTools.createTextElement(doc, "key-accidental", keyAccidentalValue);
                    newKey.appendChild(keyAccidental);
                }
            }
            if (newKey.hasChildNodes())
                return newKey;
            return null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createXmlNonLinearKey");
        }
    }

    // Time signature conversion (Finale to xml and xml to Finale)

    /**
     * Converts an externally supplied MusicXML time element to
     * an internal Finale TimeSignature object.  If the time
     * element contains composite parts, a composite time
     * signature is created in Finale.
     *
     * @param xmlTime   The MusicXML time tag
     * @return TRUE on success, FALSE if an error occurred.
     */
    boolean createFinaleTime(Element xmlTime) {
        try {
            validTime = false;
            // these will be set to true if the time sig is composite
            compositeBeats = false;
            compositeDivBeat = false;
            // the supplied element must be a time element
            if (!xmlTime.getTagName().equals("time"))
                return false;
            Element senza = DomTools.getFirstChild(xmlTime, "senza-misura");
            if (senza != null)
                return false;
            Element[] beatsElements = DomTools.getChildren(xmlTime, "beats");
            Element[] beatTypeElements = DomTools.getChildren(xmlTime, "beat-type");
            // Only the first beats and beat-type are read for a simple time; unequal list lengths
            // go to the composite path.
            if (beatsElements == null || beatTypeElements == null)
                return false;
            Element firstBeats = beatsElements[0];
            Element firstBeatType = beatTypeElements[0];
            String beatVal = DomTools.getText(firstBeats);
            String beatTypeVal = DomTools.getText(firstBeatType);
            boolean needBeatsComposite = false;
            boolean needDivBeatComposite = false;
            // first just see whether this time sig has simple or complex beats or type
            if (beatsElements.length > 1) {
                needBeatsComposite = true;
                needDivBeatComposite = true;
            } else if (beatVal.contains("+") || beatVal.contains(".")) {
                needBeatsComposite = true;
            } else if (beatTypeVal.contains("+")) {
                needDivBeatComposite = true;
            }
            // now create Finale composite time signature objects if needed
            if (needBeatsComposite || needDivBeatComposite) {
                boolean compOK = createFinaleCompositeTime(beatsElements, beatTypeElements,
                                                           needBeatsComposite, needDivBeatComposite);
                // If composite creation fails, the code falls through to plain parsing, which
                // throws NumberFormatException on text like "3+2" and returns false.
                if (compOK) {
                    divisionsPerBar = 0;
                    abbreviate = false;
                    useDisplayTimeSig = false;
                    validTime = true;
                    return true;
                }
            }
            // otherwise handle it as a regular time signature
            xmlBeats = Short.parseShort(beatVal);
            xmlBeatType = Short.parseShort(beatTypeVal);
            if (xmlBeatType == 0)
                divisionsPerBar = 0;
            else
                divisionsPerBar = divisions * xmlBeats * 4 / xmlBeatType;
            // obtain divBeat and use it to adjust beats if needed
            try {
                divBeat = edusPerBeatType(xmlBeatType);
            } catch (IllegalArgumentException e) {
                // the beat type can't be converted
                return false;
            }
            beats = xmlBeats;
            // if the beats are above 3 and divisible by 3, use a dotted
            // divBeat (3 times larger) with a third of the beats
            if (beats > 3 && beats % 3 == 0) {
                beats /= 3;
                divBeat *= 3;
            }
            String symbol = xmlTime.getAttribute("symbol");
            // we need to know if common or cut time is being used
            if (xmlBeats == 4 && xmlBeatType == 4 && !compositeBeats) {
                if (symbol.equals("common")) {
                    abbreviate = true;
                    // The display time sig is used when the symbol requested differs from the
                    // abbreviate-common preference.
                    useDisplayTimeSig = !abbreviateCommon;
                } else {
                    abbreviate = false;
                    useDisplayTimeSig = abbreviateCommon;
                }
            } else if (xmlBeats == 2 && xmlBeatType == 2 && !compositeBeats) {
                if (symbol.equals("cut")) {
                    abbreviate = true;
                    useDisplayTimeSig = !abbreviateCut;
                } else {
                    abbreviate = false;
                    useDisplayTimeSig = abbreviateCut;
                }
            } else {
                abbreviate = false;
                useDisplayTimeSig = false;
            }
            validTime = true;
            return true;
        } catch (NumberFormatException e) {
            validTime = false;
            return false;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createFinaleTime");
        }
    }

    /**
     * Converts an externally supplied MusicXML time element to
     * an internal Finale Composite TimeSignature object, creating
     * upper and/or lower composite objects as needed and setting
     * beats and divBeat.
     *
     * @param beatsElements  An array of MusicXML "beats" elements
     * @param beatTypeElements  An array of MusicXML "beat-type" elements
     * @param needUpperComposite    Set to true if we have composite beats
     * @param needLowerComposite    Set to true if we have composite beat-type
     * @return true if we created all needed time objects
     */
    private boolean createFinaleCompositeTime(Element[] beatsElements, Element[] beatTypeElements,
                                              boolean needUpperComposite, boolean needLowerComposite) {
        try {
            if (needUpperComposite) {
                int tuCount = 0; // number of numerators seen
                short tuCmper = -1; // Cmper of the composite upper objects
                int tuIndex = 0; // Location index (0 or 1) for incident
                // create a composite time upper object which we will
                // reference from the beats value for the time signature
                CompositeTimeUpper tu = new CompositeTimeUpper(fx);
                int len = beatsElements.length;
                for (int i = 0; i < len; i++) {
                    String thisNum = DomTools.getText(beatsElements[i]);
                    StringTokenizer tokens = new StringTokenizer(thisNum, " +");
                    int tlen = tokens.countTokens();
                    for (int j = 0; j < tlen; j++) {
                        String newToken = tokens.nextToken();
                        int decimal = newToken.indexOf(".");
                        double fraction = 0; // fractional portion of tokens
                        short numerator = 0; // Finale numerator value
                        // Decimal can be -1, zero, or positive.
                        // If -1, then the whole number is this numerator.
                        // If zero, then just a fraction.
                        // Finally, we could have integral.fraction.
                        if (decimal < 0)
                            numerator = Short.parseShort(newToken);
                        else if (decimal == 0)
                            fraction = Double.parseDouble(newToken);
                        else {
                            numerator = Short.parseShort(newToken.substring(0, decimal));
                            fraction = Double.parseDouble(newToken.substring(decimal));
                        }
                        // Finale stores the fraction scaled by 30720 with
                        // an offset of 120
                        if (decimal >= 0)
                            fraction = fraction * 30720 + 120;
                        // Each upper record holds two numerators and each lower record three; a
                        // record is written when full, and later records chain to the Cmper
                        // returned by the first.
                        tuIndex = tuCount % 2;
                        tu.setMain(tuIndex, numerator);
                        if (decimal >= 0)
                            tu.setFraction(tuIndex, (short) Math.round(fraction));
                        // Chainstart marks the first token of each beats element, so "3+2" becomes
                        // one chained group and a new element starts a new group.
                        tu.setChainstart(tuIndex, j == 0);
                        // if we have filled up the CompositeTimeUpper record,
                        // then write it out and start a new one
                        if ((++tuCount) % 2 == 0) {
                            boolean ok = tu.create(tuCmper, (short) - 1);
                            if (!ok)
                                return false;
                            tuCmper = tu.getCmper();
                            tu = new CompositeTimeUpper(fx);
                        }
                    }
                }
                // if tuCount was odd, then we have an unwritten record
                tuIndex = tuCount % 2;
                // An odd count leaves a half-filled record; a zero main marks the end of the data
                // for the readers.
                if (tuIndex != 0) {
                    tu.setMain(tuIndex, (short) 0);
                    tu.setFraction(tuIndex, (short) 0);
                    tu.setChainstart(tuIndex, false);
                    boolean ok = tu.create(tuCmper, (short) - 1);
                    if (!ok)
                        return false;
                    tuCmper = tu.getCmper();
                }
                compositeBeats = true;
                // For composites, beats and divBeat hold the Cmper of the composite records, not a
                // count.
                beats = tuCmper;
            } else {
                String beatVal = DomTools.getText(beatsElements[0]);
                xmlBeats = Short.parseShort(beatVal);
                beats = xmlBeats;
                compositeBeats = false;
            }
            if (needLowerComposite) {
                int tlCount = 0; // number of Main divs seen
                short tlCmper = -1; // Cmper of the composite lower objects
                int tlIndex = 0; // Location index (0 or 1 or 2) for incident
                // create a composite time lower object which we will
                // reference from the divBeat value for the time signature
                CompositeTimeLower tl = new CompositeTimeLower(fx);
                int len = beatTypeElements.length;
                for (int i = 0; i < len; i++) {
                    String thisNum = DomTools.getText(beatTypeElements[i]);
                    StringTokenizer tokens = new StringTokenizer(thisNum, " +");
                    int tlen = tokens.countTokens();
                    for (int j = 0; j < tlen; j++) {
                        String newToken = tokens.nextToken();
                        short denominator = Short.parseShort(newToken);
                        short thisDivBeat = 0;
                        try {
                            thisDivBeat = edusPerBeatType(denominator);
                        } catch (IllegalArgumentException e) {
                            return false;
                        }
                        // Go ahead and set both Main and Chainstart!
                        tlIndex = tlCount % 3;
                        tl.setMain(tlIndex, thisDivBeat);
                        tl.setChainstart(tlIndex, j == 0);
                        // if we have filled up the Lower Composite Time record,
                        // then write it out and start a new one
                        if ((++tlCount) % 3 == 0) {
                            boolean ok = tl.create(tlCmper, (short) - 1);
                            if (!ok)
                                return false;
                            tlCmper = tl.getCmper();
                            tl = new CompositeTimeLower(fx);
                        }
                    }
                }
                // if tlCount is not a multiple of 3, then we have an unwritten record
                tlIndex = tlCount % 3;
                if (tlIndex != 0) {
                    tl.setMain(tlIndex, (short) 0);
                    tl.setChainstart(tlIndex, false);
                    boolean ok = tl.create(tlCmper, (short) - 1);
                    if (!ok)
                        return false;
                    tlCmper = tl.getCmper();
                }
                compositeDivBeat = true;
                divBeat = tlCmper;
            } else {
                String beatTypeVal = DomTools.getText(beatTypeElements[0]);
                xmlBeatType = Short.parseShort(beatTypeVal);
                try {
                    divBeat = edusPerBeatType(xmlBeatType);
                } catch (IllegalArgumentException e) {
                    return false;
                }
                compositeDivBeat = false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createFinaleCompositeTime");
        }
    }

    /**
     * Returns a boolean value indicating whether this
     * Key/Time object has the same time signature as the
     * display time signature of a measure.
     *
     * @param ms    A MeasureSpec obtained from the Finale document.
     * @return TRUE if the time signatures "look" equal.
     */
    boolean equivalentTime(MeasureSpec ms) {
        try {
            // if composite/non composite state differs, we can return
            // not equal, otherwise they could be.
            if (compositeBeats != ms.isCompositeBeats() ||
            compositeDivBeat != ms.isCompositeDivBeat())
                return false;
            if (compositeBeats) {
                if (!CompositeTimeUpper.allIncisEqual(fx, beats, ms.getDispBeats()))
                    return false;
            } else {
                if (beats != ms.getDispBeats())
                    return false;
            }
            // now we are through with beats and on to divBeat
            if (compositeDivBeat) {
                if (!CompositeTimeLower.allIncisEqual(fx, divBeat, ms.getDispDivBeat()))
                    return false;
            } else {
                if (divBeat != ms.getDispDivBeat())
                    return false;
            }
            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime equivalentTime");
        }
    }

    /**
     * Checks a measure to see if its composite time signature
     * matches the composites of this object.  If so, this object
     * takes over the measure's composites and deletes its own.
     *
     * @param ms    The measure whose signature we are to conform.
     */
    void checkRedundantComposites(MeasureSpec ms) {
        try {
            // check full composite condition, see if all incidents are equal
            if (compositeBeats == true
            && ms.isAltNumTimeSig() == true
            && CompositeTimeUpper.allIncisEqual(fx, beats, ms.getBeats())) {
                short oldTUCmper = beats;
                beats = ms.getBeats();
                // the old composite is no longer needed
                CompositeTimeUpper.deleteAllIncis(fx, oldTUCmper);
            }
            // now we are through with beats and on to divBeat
            if (compositeDivBeat == true
            && ms.isAltDenTimeSig() == true
            && CompositeTimeLower.allIncisEqual(fx, divBeat, ms.getDivBeat())) {
                short oldTLCmper = divBeat;
                divBeat = ms.getDivBeat();
                // the old composite is no longer needed
                CompositeTimeLower.deleteAllIncis(fx, oldTLCmper);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime checkRedundantComposites");
        }
    }

    /**
     * Given a string of numerators, create a triple equivalent.
     * Tokens that are not numbers are dropped.
     *
     * @param oldNumerators The string of old numerators to be tripled.
     * @return A string of numerators tripled.
     */
    private String tripleNumerators(String oldNumerators) {
        try {
            StringTokenizer tokens = new StringTokenizer(oldNumerators, " +");
            StringBuffer newNumerators = new StringBuffer("");
            int len = tokens.countTokens();
            for (int i = 0; i < len; i++) {
                String newToken = tokens.nextToken();
                int intVal = 0;
                double doubleVal = 0.0;
                boolean isFraction = (newToken.contains("."));
                boolean numberOK = true;
                if (isFraction) {
                    try {
                        doubleVal = Double.parseDouble(newToken);
                        // Fractional numerators are printed in US format without grouping, so 1.5
                        // becomes "4.5" in any locale.
                        doubleVal = doubleVal * 3;
                    } catch (NumberFormatException e) {
                        numberOK = false;
                    }
                } else {
                    try {
                        intVal = Integer.parseInt(newToken);
                        intVal *= 3;
                    } catch (NumberFormatException e) {
                        numberOK = false;
                    }
                }
                if (numberOK) {
                    if (newNumerators.length() > 0)
                        newNumerators.append(" + ");
                    newNumerators.append(isFraction ?
                                         formatter.format(doubleVal) : Integer.toString(intVal));
                }
            }
            return newNumerators.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime tripleNumerators");
        }
    }

    /**
     * Create a MusicXML composite time signature Element from the
     * KeyTime beats, divBeat, actualBeats, and actualDivBeats
     * members.  This method is only called if one or more of the
     * time signature values is composite.
     *
     * @param doc  The document.
     * @return The fully set up <code>time</code> element, or null.
     */
    private Element createCompositeTimeSignature(Document doc) {
        try {
            TimeSigDenom[] denominators = null;
            String[] numerators = null;
            // get the denominators for the composite lower
            if (compositeDivBeat) {
                denominators = createTimeLower(divBeat);
            } else {
                // A zero from the table means this divBeat has no beat-type, and the signature
                // cannot be written.
                short newBeatType = (short) divBeatType.get(divBeat);
                if (newBeatType <= 0)
                    return null;
                xmlBeatType = newBeatType;
                // will be triple if divBeat is a multiple of 3
                boolean triple = ( (divBeat % 3) == 0);
                denominators = new TimeSigDenom[1];
                denominators[0] = new TimeSigDenom(Short.toString(xmlBeatType), triple);
            }
            // get the numerators for the composite upper
            if (compositeBeats) {
                numerators = createTimeUpper(beats);
            } else {
                numerators = new String[1];
                numerators[0] = Short.toString(beats);
            }
            if (denominators == null || numerators == null)
                return null;
            // Extra numerators or denominators beyond the shorter list are dropped.
            int pairCount = Math.min(denominators.length, numerators.length);
            if (pairCount <= 0)
                return null;
            // See if one of two simple pairs matches the actual time
            // signature; if so, the pairs are interchangeable
            boolean useInterchangeable = false;
            // Only two single pairs where one equals the actual time are written as
            // interchangeable; the second pair goes inside that element.
            if (compositeBeats && compositeDivBeat
            && numerators.length == 2 && denominators.length == 2) {
                for (int i = 0; i < 2; i++) {
                    short testNum = 0;
                    short testDenom = 0;
                    try {
                        testNum = Short.parseShort(numerators[i]);
                        testDenom = Short.parseShort(denominators[i].displayValue);
                    } catch (NumberFormatException e) {
                        useInterchangeable = false;
                        continue;
                    }
                    if (testNum == actualBeats
                    && testDenom == divBeatType.get(actualDivBeat))
                        useInterchangeable = true;
                }
            }
            // create the time element
            Element time = doc.createElement("time");
            Element beatsParent = time;
            for (int i = 0; i < pairCount; i++) {
                // we need triple time if indicated
                String newNum = numerators[i];
                if (denominators[i].triple)
                    newNum = tripleNumerators(newNum);
                // add the beats element
                Element beatsElement = DomTools.createTextElement(doc, "beats", newNum);
                beatsParent.appendChild(beatsElement);
                // add the matching beat-type element
                Element beatTypeElement = DomTools.createTextElement(doc, "beat-type",
                                                                     denominators[i].displayValue);
                beatsParent.appendChild(beatTypeElement);
                // the second pair goes into the interchangeable element
                if (useInterchangeable && i == 0) {
                    Element interchangeable = doc.createElement("interchangeable");
                    if (timeRelation.length() > 0) {
                        Element newTimeRelation = DomTools.createTextElement(doc, "time-relation",
                                                                             timeRelation);
                        interchangeable.appendChild(newTimeRelation);
                    }
                    time.appendChild(interchangeable);
                    beatsParent = interchangeable;
                }
            }
            return time;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createCompositeTimeSignature");
        }
    }

    /**
     * Create a MusicXML time signature Element from the KeyTime
     * beats and divBeat values, when neither of them is composite.
     *
     * @param doc  The document
     * @return The fully set up <code>time</code> Element, or
     * null if error
     */
    private Element createRegularTimeSignature(Document doc) {
        try {
            // first calculate the xmlBeats and xml Beat-Type values
            xmlBeats = beats;
            xmlBeatType = (short) divBeatType.get(divBeat);
            // if the divBeat is a multiple of 3, triple the beats value
            if ( (divBeat % 3) == 0)
                xmlBeats *= 3;
            // compose the Element we will return
            if (xmlBeatType == 0)
                return null;
            Element time = doc.createElement("time");
            Element beatsElement = DomTools.createTextElement(doc, "beats", xmlBeats);
            time.appendChild(beatsElement);
            Element beatType = DomTools.createTextElement(doc, "beat-type", xmlBeatType);
            time.appendChild(beatType);
            return time;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createRegularTimeSignature");
        }
    }

    /**
     * Compose MusicXML beat-type list strings from a Finale
     * composite beat-type list.
     *
     * @param cmper    The Cmper of the Finale composite beat-type list.
     * @return The MusicXML beat-type denominators, or null
     */
    private TimeSigDenom[] createTimeLower(short cmper) {
        try {
            boolean done = false;
            ArrayList<TimeSigDenom> denomList = new ArrayList<TimeSigDenom>();
            CompositeTimeLower tl = new CompositeTimeLower(fx);
            short inci = 0;
            int len = 0;
            while (!done) {
                boolean ok = tl.load(cmper, inci);
                int newDenom = 0;
                if (!ok) {
                    done = true;
                } else {
                    for (int i = 0; i < 3; i++) {
                        // if we get zero-valued main, then we hit end of all data
                        if (tl.getMain(i) == 0) {
                            done = true;
                        } else {
                            newDenom = divBeatType.get(tl.getMain(i));
                            // this may be a triple meter denominator
                            boolean triple = ( (tl.getMain(i) % 3) == 0);
                            // zero means the value is not in the table
                            if (newDenom == 0)
                                return null;
                            if (tl.isChainstart(i)) {
                                TimeSigDenom newTs = new TimeSigDenom(Integer.toString(newDenom), triple);
                                denomList.add(newTs);
                                len++;
                            } else {
                                // A non-chainstart entry is joined to the previous group with " +
                                // "; the group is triple only if every member is.
                                TimeSigDenom oldTs = denomList.get(len-1);
                                String listValue = oldTs.displayValue + " + " + Integer.toString(newDenom);
                                triple = triple && oldTs.triple;
                                TimeSigDenom newTs = new TimeSigDenom(listValue, triple);
                                denomList.set(len-1, newTs);
                            }
                        }
                    }
                }
                inci++;
            }
            TimeSigDenom[] denoms = new TimeSigDenom[len];
            for (int i = 0; i < len; i++)
                denoms[i] = denomList.get(i);
            return denoms;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createTimeLower");
        }
    }

    /**
     * Compose MusicXML beats list strings from a Finale composite beats list.
     *
     * @param cmper    The Cmper of the Finale composite beats list.
     * @return The MusicXML beats list strings
     */
    private String[] createTimeUpper(short cmper) {
        try {
            boolean done = false;
            ArrayList<String> numList = new ArrayList<String>();
            CompositeTimeUpper tu = new CompositeTimeUpper(fx);
            short inci = 0;
            int len = 0;
            while (!done) {
                boolean ok = tu.load(cmper, inci);
                int newNum = 0;
                if (!ok) {
                    done = true;
                } else {
                    for (int i = 0; i < 2; i++) {
                        // if we get zero-valued main, then we hit end of all data
                        if (tu.getMain(i) == 0) {
                            done = true;
                        } else {
                            newNum = tu.getMain(i);
                            int newFrac = tu.getFraction(i);
                            String newNumVal = Integer.toString(newNum);
                            if (newFrac > 0) {
                                // Example: main 1 with fraction 15480 gives 1 + 15360/30720 = 1.5.
                                double fracVal = newNum + (double) (newFrac - 120) / 30720;
                                newNumVal = formatter.format(fracVal);
                            }
                            if (tu.isChainstart(i)) {
                                numList.add(newNumVal);
                                len++;
                            } else {
                                String listValue = numList.get(len-1) + " + " + newNumVal;
                                numList.set(len-1, listValue);
                            }
                        }
                    }
                }
                inci++;
            }
            String[] nums = new String[len];
            for (int i = 0; i < len; i++)
                nums[i] = numList.get(i);
            return nums;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createTimeUpper");
        }
    }

    /**
     * Returns the Fifths number for a given Finale KeySignature
     * Cmper number (or zero if it is Non-linear).
     *
     * @param key   Finale Key Signature Cmper.
     * @return        The fifths of the key
     */
    static short getXmlFifths(short key) {
        short xmlFifths = 0;
        if (key < nonLinearKeyStart) {
            xmlFifths = (short) (key & 0x00FF);
            // Here any low byte above 63 counts as negative, unlike the 128 threshold used
            // elsewhere in this class.
            if (xmlFifths > 63)
                xmlFifths |= 0xFF00; // sign extension for flat keys
        }
        return xmlFifths;
    }

    /**
     * Returns the xml mode for a given Finale KeySignature
     * Cmper number; xml mode will be "minor" or "major" only.
     *
     * @param key   Finale Key Signature Cmper.
     * @return        The mode of the key
     */
    static String getXmlMode(short key) {
        short bank = (short)(key >> 8);
        return bank == 1 ? "minor" : "major";
    }

    /**
     * Returns a MusicXML "time" Element for the time signature of
     * this object, or null if it cannot be converted.
     *
     * @param doc The XML document.
     * @return The musicxml Element for the matching time signature, or null
     */
    Element createXmlTime(Document doc) {
        try {
            validTime = false;
            Element time = null;
            // if this is a regular time sig, create it quickly and serve it
            if (!compositeBeats && !compositeDivBeat) {
                time = createRegularTimeSignature(doc);
                if (time != null) {
                    if (abbreviate) {
                        if (beats == 4 && divBeat == 1024)
                            time.setAttribute("symbol", "common");
                        else if (beats == 2 && divBeat == 2048)
                            time.setAttribute("symbol", "cut");
                    } else if (timesigSingleNumber) {
                        time.setAttribute("symbol", "single-number");
                    }
                }
            } else {
                time = createCompositeTimeSignature(doc);
            }
            if (time != null)
                validTime = true;
            return time;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createXmlTime");
        }
    }

    /**
     * Returns a MusicXML "time" Element for a senza misura time
     *
     * @param doc The XML document.
     * @return The musicxml Element for the matching time signature
     */
    static Element createXmlTimeSenzaMisura(Document doc) {
        try {
            Element time = doc.createElement("time");
            time.setAttribute("print-object", "no");
            Element senzaMisura = doc.createElement("senza-misura");
            time.appendChild(senzaMisura);
            return time;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime createXmlTimeSenzaMisura");
        }
    }

    /**
     * Returns an integer value for the MusicXML key signature
     * alter for a given key-step value ("A" to "G").<p>
     *
     * For linear keys, the value is computed from the tonic fifths,
     * and may be +1, +2, -1, -2, or zero.<p>
     *
     * For non-linear keys, the key-alter of the matching key-step
     * in the key element is returned, or zero if there is none.
     *
     * @param step  The string identifier.
     * @return The key alter, from -2 to +2.
     */
    int keySignatureAlter(String step) {
        try {
            // if being constructed non-linearly, we will look for a key
            // step element and return its key-alter value
            if (nonLinear) {
                NodeList keySteps = xmlKey.getElementsByTagName("key-step");
                int len = keySteps.getLength();
                for (int i = 0; i < len; i++) {
                    Element keyStep = (Element) keySteps.item(i);
                    if (DomTools.getText(keyStep).trim().equals(step)) {
                        Element keyAlter = DomTools.nextElementSibling(keyStep);
                        return DomTools.getIntText(keyAlter);
                    }
                }
                return 0;
            }
            // beyond 7 sharps or flats, steps get a double accidental
            // once the cutoff plus 7 is reached
            int cutoff = 0;
            // Zero fifths takes the flat branch, where every cutoff is negative, so all steps
            // return 0.
            if (xmlTonicFifths > 0) {
                cutoff = sharpCutoffs.get(step);
                // Beyond seven sharps, a step is double-sharped once the fifths reach its cutoff
                // plus 7: with 9 sharps F (cutoff 1) gets +2, while D (cutoff 4) gets +1.
                if (xmlTonicFifths > 7)
                    return (xmlTonicFifths >= (cutoff + 7)) ? 2 : 1;
                return xmlTonicFifths >= cutoff ? 1 : 0;
            }
            cutoff = flatCutoffs.get(step);
            // Beyond seven flats the same rule runs downward: with -9 fifths B (cutoff -1) gets
            // -2, while E (cutoff -2) gets -1.
            if (xmlTonicFifths < -7)
                return (xmlTonicFifths <= (cutoff - 7)) ? -2 : -1;
            return xmlTonicFifths <= cutoff ? -1 : 0;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime keySignatureAlter");
        }
    }

    /**
     * Sets up a linear key from a fifths count, a tonic fifths
     * count and a mode, computing the Finale key and the tonic.
     *
     * @param fifths       Displayed fifths number
     * @param tonicFifths  Tonic fifths number
     * @param mode         key mode string
     */
    void resetKey(short fifths, short tonicFifths, String mode) {
        try {
            validKey = false;
            nonLinear = false;
            xmlFifths = fifths;
            xmlTonicFifths = tonicFifths;
            xmlMode = mode;
            // minor keys use bank 1
            short bank = 0;
            if (xmlMode.toLowerCase().equals("minor"))
                bank = 256;
            // from Finale 2014 on, keyless keys are supported
            if (version.GE(Version.FIN_2014))
                keyless = (fifths == 0 && xmlMode.toLowerCase().equals("none"));
            // Only the low byte of fifths is stored; minor keys set bank 1 (256).
            key = (short) (bank | (fifths & 0xFF));
            minorMode = (bank == 256);
            tonic = computeTonic(xmlTonicFifths, minorMode);
            validKey = true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime resetKey");
        }
    }

    /**
     * Updates the key and time signature from the measure
     * specification, and from the measure float if floating
     * keys or time are in use.
     *
     * @param staff     Staff number
     * @param measure  Measure number
     */
    void update(short staff, short measure) {
        try {
            validKey = false;
            validTime = false;
            // An unreadable measure clears key and time but leaves validKey and validTime false.
            boolean result = ms.load(measure);
            if (!result) {
                key = 0;
                keyless = false;
                hideKeySigShowAccis = false;
                beats = 0;
                divBeat = 0;
                tonic = "";
                compositeBeats = false;
                compositeDivBeat = false;
                return;
            }
            key = ms.getKey();
            if (version.GE(Version.FIN_2014)) { // get keyless and hide KeySig/show Accis true/false on
                keyless = ms.isKeyless();
                hideKeySigShowAccis = ms.isHideKeySigShowAccis();
            }
            // if a display time sig is in place, the real time sig is
            // kept as the actual time sig and the display time sig is used
            beats = ms.getBeats();
            divBeat = ms.getDivBeat();
            compositeBeats = ms.isAltNumTimeSig();
            compositeDivBeat = ms.isAltDenTimeSig();
            abbreviate = false;
            // With a display time sig, the real time is kept as the actual time and the display
            // values become current.
            if (ms.isUseDisplayTimeSig()) {
                actualBeats = beats;
                actualDivBeat = divBeat;
                beats = ms.getDispBeats();
                divBeat = ms.getDispDivBeat();
                compositeBeats = ms.isDisplayAltNumTimeSig();
                compositeDivBeat = ms.isDisplayAltDenTimeSig();
                if (!compositeBeats && !compositeDivBeat)
                    abbreviate = ms.isAbbrvTime();
            } else if (!compositeBeats && !compositeDivBeat) {
                if (beats == 4 && divBeat == 1024) {
                    abbreviate = abbreviateCommon;
                } else if (beats == 2 && divBeat == 2048) {
                    abbreviate = abbreviateCut;
                }
            }
            // if float key or float time is in effect, then go ahead and set
            // them using floating key and time objects
            if (floatKeys || floatTime) {
                MeasureFloat thisFl = new MeasureFloat(fx);
                result = thisFl.load(staff, measure);
                if (result) {
                    if (thisFl.isHasKey()) {
                        key = thisFl.getKey();
                        if (version.GE(Version.FIN_2014)) {
                            keyless = thisFl.isKeyless();
                            hideKeySigShowAccis = thisFl.isHideKeySigShowAccis();
                        }
                    }
                    if (thisFl.isHasTime()) {
                        if (thisFl.isUseDisplayTimeSig()) {
                            beats = thisFl.getDispBeats();
                            divBeat = thisFl.getDispDivBeat();
                            compositeBeats = thisFl.isDisplayAltNumTimeSig();
                            compositeDivBeat = thisFl.isDisplayAltDenTimeSig();
                            if (!compositeBeats && !compositeDivBeat)
                                abbreviate = thisFl.isAbbrvTime();
                        } else {
                            beats = thisFl.getBeats();
                            divBeat = thisFl.getDivBeat();
                            compositeBeats = thisFl.isAltNumTimeSig();
                            compositeDivBeat = thisFl.isAltDenTimeSig();
                            if (!compositeBeats && !compositeDivBeat)
                                if (beats == 4 && divBeat == 1024) {
                                    abbreviate = abbreviateCommon;
                                } else if (beats == 2 && divBeat == 2048) {
                                    abbreviate = abbreviateCut;
                                }
                        }
                    }
                }
            }
            // we need the mode to correctly compute the actual tonic name
            if (key < nonLinearKeyStart) {
                short bank = (short)(key >> 8);
                short accis = (short) (key & 0xff);
                if (accis >= 128)
                    accis |= 0xff00;
                // Keyless keys always get C major for their tonic.
                if (keyless) {
                    xmlFifths = 0;
                    xmlTonicFifths = 0;
                    minorMode = false;
                } else {
                    xmlFifths = accis;
                    xmlTonicFifths = accis;
                    minorMode = (bank == 1);
                }
                tonic = computeTonic(xmlTonicFifths, minorMode);
            } else {
                xmlFifths = 0;
                xmlTonicFifths = 0;
                minorMode = false;
                tonic = computeNonLinearTonic(fx, key);
            }
            validKey = true;
            validTime = true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "KeyTime update");
        }
    }
} // end of class
