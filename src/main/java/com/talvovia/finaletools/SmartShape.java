/*
 * Holds one smart shape record (slur, hairpin, octave mark, line, glissando, slide, bend or lyric
 * word extension) and turns parts of it into XML elements. The record consists of a preset shape
 * number, two packed flag words, start and end terminal segments, a whole-shape control point
 * adjustment, note and lyric anchors, and a line style ID. Bit accessors read and write named
 * fields inside the flag words through masks. The start and end accessors reach into the terminal
 * segments' end points and adjustments. Static line style IDs shared by every instance supply the
 * style for glissando, tab slide and bend-curve shapes whose own style ID is 0, so they need to be
 * set before getNoteheadShapeTag runs.
 */
package com.talvovia.finaletools;

import com.talvovia.util.StringIntHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class SmartShape extends Other {

    /**
     * A Preset number; getShapeTypeName, isBendShape, isOctaveShape and the XML builders all
     * switch on it.
     */
    private short shapeType;
    /**
     * Packs the single bits and the two-bit fields listed in Flags; the is/set and get/set bit
     * accessors below are the intended way to change parts of it without disturbing the rest.
     */
    private int flag;
    /**
     * The end point of this segment is the shape's start anchor (instrument, measure, edu or
     * entry), read and written by the getStart... and setStart... accessors.
     */
    private SsTermSeg startTermSeg;
    private SsTermSeg endTermSeg;
    /**
     * Kept in step with the two segment control point adjustments by setCtrlOver, setCtrlUnder,
     * setCtrlX and setCtrlY, which write all three together.
     */
    private SsCtlPtAdj fullCtlPtAdj;
    private short startNoteID;
    private short endNoteID;
    /**
     * A value of 0 means the shape names no style of its own, and getNoteheadShapeTag then falls
     * back to the matching static default ID.
     */
    private short ssLineStyleID;
    /**
     * Holds the HIDDEN bit and the two DIR_BITS from Flags2.
     */
    private short flag2;
    /**
     * Negative lyric numbers, such as the EndLyricNum values, make createLyricEndExtend return
     * null.
     */
    private short startLyricNum;
    private short endLyricNum;
    private short startLyricTag;
    private short endLyricTag;

    /**
     * These three defaults are static, so one value is shared by every SmartShape; each stays 0
     * until its setter is called.
     */
    private static short glissandoLineID;
    private static short tabSlideLineID;
    private static short guitarBendLineID;

    /**
     * Indexed directly by shapeType, so the 40 names cover shape numbers 0 to 39 in Preset order;
     * slot 24 has no Preset constant and carries its own "Invalid (24)" text.
     */
    private static final String[] shapeTypeNames = {
            "Slur down", "Slur up", "Decresc", "Cresc", "Octave down", "Octave up",
            "Dash line up", "Dash line down", "Dash slur down", "Dash slur up",
            "Dash line", "Solid line", "Solid line down", "Solid line up",
            "Trill", "Slur auto", "Dash slur auto", "Trill ext",
            "Solid line down 2", "Solid line up 2", "Two octave down", "Two octave up", "Dash line down 2", "Dash line up 2", "Invalid (24)",
            "Glissando", "Tab slide", "Bend hat", "Bend curve", "Smart line",
            "Solid line up left", "Solid line down left",
            "Dash line up left", "Dash line down left",
            "Solid line up down", "Solid line down up",
            "Dash line up down", "Dash line down up",
            "Hyphen",
            "Word ext"
    };

    private static final StringIntHashMap bracketTypes; // map between string name and Dolet equivalent
    /**
     * Kept so that CustomLineDefinition and RawText can be built and read for this record's
     * document.
     */
    private final Pdk fx;
    private final Version version;

    static {
        // The -1 given here equals Preset.INVALID.
        bracketTypes = new StringIntHashMap(-1);

        // Keys read as bracket-{solid|dashed}-start-{none|up|down}-stop-{none|up|down}. A hook
        // only at the stop maps to the plain UP or DOWN preset, while hooks at both ends map to
        // the UP2 or DOWN2 preset.
        bracketTypes.put("bracket-solid-start-none-stop-none", Preset.SOLID_LINE);
        bracketTypes.put("bracket-solid-start-none-stop-up", Preset.SOLID_LINE_UP);
        bracketTypes.put("bracket-solid-start-none-stop-down", Preset.SOLID_LINE_DOWN);
        bracketTypes.put("bracket-solid-start-up-stop-up", Preset.SOLID_LINE_UP2);
        bracketTypes.put("bracket-solid-start-down-stop-down", Preset.SOLID_LINE_DOWN2);

        bracketTypes.put("bracket-dashed-start-none-stop-none", Preset.DASH_LINE);
        bracketTypes.put("bracket-dashed-start-none-stop-up", Preset.DASH_LINE_UP);
        bracketTypes.put("bracket-dashed-start-none-stop-down", Preset.DASH_LINE_DOWN);
        bracketTypes.put("bracket-dashed-start-up-stop-up", Preset.DASH_LINE_UP2);
        bracketTypes.put("bracket-dashed-start-down-stop-down", Preset.DASH_LINE_DOWN2);

        // Locked once all ten entries are in; no code here adds any later.
        bracketTypes.lock();

    }

    /**
     * Starts every numeric field at 0 and builds fresh segment and adjustment objects. This lets
     * the delegating start/end accessors and the setCtrl methods be used at once, without a null
     * check.
     */
    SmartShape(Pdk fx, Version version) {
        super(fx, Extag.OT_SMART_SHAPE, version);
        this.fx = fx;
        this.version = version;
        shapeType = 0;
        flag = 0;
        startTermSeg = new SsTermSeg();
        endTermSeg = new SsTermSeg();
        fullCtlPtAdj = new SsCtlPtAdj();
        startNoteID = 0;
        endNoteID = 0;
        ssLineStyleID = 0;
        flag2 = 0;
        startLyricNum = 0;
        endLyricNum = 0;
        startLyricTag = 0;
        endLyricTag = 0;
    }

    /**
     * Sets or clears only the given mask. For example, setFlagBit(Flags.ROTATE, false) on
     * 0x20008000 leaves 0x8000.
     */
    private void setFlagBit(int bit, boolean value) {
        if (value) {
            flag |= bit;
        } else {
            flag &= ~bit;
        }
    }

    private void setFlag2Bit(int bit, boolean value) {
        if (value) {
            flag2 |= bit;
        } else {
            flag2 &= ~bit;
        }
    }

    /**
     * Clears the whole field first, then ORs in only the value bits that fall inside the mask. For
     * example, bits 0x30 and value 0x20 on flag 0x8031 give 0x8001, then 0x8021; value bits
     * outside the mask are dropped.
     */
    private void setFlagBits(int bits, int value) {
        flag &= ~bits;
        flag |= (value & bits);
    }

    /**
     * Same masking as setFlagBits, applied to flag2; the compound assignments narrow the int
     * result back to short.
     */
    private void setFlag2Bits(short bits, short value) {
        flag2 &= ~bits;
        flag2 |= (value & bits);
    }

    short getEndLyricNum() {
        return endLyricNum;
    }

    void setEndLyricNum(short endLyricNum) {
        this.endLyricNum = endLyricNum;
    }

    short getEndLyricTag() {
        return endLyricTag;
    }

    void setEndLyricTag(short endLyricTag) {
        this.endLyricTag = endLyricTag;
    }

    short getEndNoteID() {
        return endNoteID;
    }

    void setEndNoteID(short endNoteID) {
        this.endNoteID = endNoteID;
    }

    SsTermSeg getEndTermSeg() {
        return endTermSeg;
    }

    void setEndTermSeg(SsTermSeg endTermSeg) {
        this.endTermSeg = endTermSeg;
    }

    short getFlag2() {
        return flag2;
    }

    void setFlag2(short flag2) {
        this.flag2 = flag2;
    }

    int getFlag() {
        return flag;
    }

    void setFlag(int flag) {
        this.flag = flag;
    }

    SsCtlPtAdj getFullCtlPtAdj() {
        return fullCtlPtAdj;
    }

    void setFullCtlPtAdj(SsCtlPtAdj fullCtlPtAdj) {
        this.fullCtlPtAdj = fullCtlPtAdj;
    }

    short getShapeType() {
        return shapeType;
    }

    void setShapeType(short shapeType) {
        this.shapeType = shapeType;
    }

    short getSsLineStyleID() {
        return ssLineStyleID;
    }

    void setSsLineStyleID(short ssLineStyleID) {
        this.ssLineStyleID = ssLineStyleID;
    }

    short getStartLyricNum() {
        return startLyricNum;
    }

    void setStartLyricNum(short startLyricNum) {
        this.startLyricNum = startLyricNum;
    }

    short getStartLyricTag() {
        return startLyricTag;
    }

    void setStartLyricTag(short startLyricTag) {
        this.startLyricTag = startLyricTag;
    }

    short getStartNoteID() {
        return startNoteID;
    }

    void setStartNoteID(short startNoteID) {
        this.startNoteID = startNoteID;
    }

    SsTermSeg getStartTermSeg() {
        return startTermSeg;
    }

    void setStartTermSeg(SsTermSeg startTermSeg) {
        this.startTermSeg = startTermSeg;
    }

    boolean isEntryBased() {
        return (flag & Flags.ENTRY_BASED) != 0;
    }

    void setEntryBased(boolean value) {
        setFlagBit(Flags.ENTRY_BASED, value);
    }

    boolean isMakeHorz() {
        return (flag & Flags.MAKE_HORZ) != 0;
    }

    void setMakeHorz(boolean value) {
        setFlagBit(Flags.MAKE_HORZ, value);
    }

    boolean isPresetShape() {
        return (flag & Flags.PRESET_SHAPE) != 0;
    }

    void setPresetShape(boolean value) {
        setFlagBit(Flags.PRESET_SHAPE, value);
    }

    boolean isPushEndStart() {
        return (flag & Flags.PUSH_END_START) != 0;
    }

    void setPushEndStart(boolean value) {
        setFlagBit(Flags.PUSH_END_START, value);
    }

    boolean isRotate() {
        return (flag & Flags.ROTATE) != 0;
    }

    void setRotate(boolean value) {
        setFlagBit(Flags.ROTATE, value);
    }

    /**
     * The field is returned in place, not shifted down. ENGRAVER_SLUR_ON therefore reads back as
     * 0x20 (32), and callers should compare against the Flags constants rather than against 0, 1
     * or 2.
     */
    int getEngraverSlur() {
        return flag & Flags.ENGRAVER_SLUR_BITS;
    }

    void setEngraverSlur(int engraverSlur) {
        setFlagBits(Flags.ENGRAVER_SLUR_BITS, engraverSlur);
    }

    /**
     * Like getEngraverSlur, the result is one of 0x0, 0x4, 0x8 or 0xC, as stored in the flag.
     */
    int getSlurAvoidAcci() {
        return flag & Flags.SLUR_AVOID_ACCI_BITS;
    }

    void setSlurAvoidAcci(int slurAvoidAcci) {
        setFlagBits(Flags.SLUR_AVOID_ACCI_BITS, slurAvoidAcci);
    }

    /**
     * Only values 0 to 3 can come back because of the two-bit mask, so YBREAK_INVALID (-1) is
     * never returned here.
     */
    int getYbreak() {
        return flag & Flags.YBREAK_TYPE_BITS;
    }

    void setYbreak(int ybreak) {
        setFlagBits(Flags.YBREAK_TYPE_BITS, ybreak);
    }

    /**
     * Yields 0, 0x1000, 0x2000 or 0x3000. Setting DIR_OVER through setDir keeps the HIDDEN bit and
     * any other flag2 bits as they were.
     */
    int getDir() {
        return flag2 & Flags2.DIR_BITS;
    }

    void setDir(short dir) {
        setFlag2Bits(Flags2.DIR_BITS, dir);
    }

    boolean isHidden() {
        return (flag2 & Flags2.HIDDEN) != 0;
    }

    void setHidden(boolean value) {
        setFlag2Bit(Flags2.HIDDEN, value);
    }

    /**
     * End-side accessors read and write the end point of endTermSeg, just as the start-side
     * accessors use startTermSeg's end point. A setter that replaced a segment with null would
     * make these throw.
     */
    short getEndInst() {
        return endTermSeg.getEndPt().getInst();
    }

    void setEndInst(short value) {
        endTermSeg.getEndPt().setInst(value);
    }

    short getEndMeas() {
        return endTermSeg.getEndPt().getMeas();
    }

    void setEndMeas(short value) {
        endTermSeg.getEndPt().setMeas(value);
    }

    int getEndEduEntry() {
        return endTermSeg.getEndPt().getEduOrEntry();
    }

    void setEndEduEntry(int value) {
        endTermSeg.getEndPt().setEduOrEntry(value);
    }

    boolean isEndEndPtAdjOn() {
        return endTermSeg.getEndPtAdj().isOn();
    }

    void setEndEndPtAdjOn(boolean value) {
        endTermSeg.getEndPtAdj().setOn(value);
    }

    boolean isEndCtlPtAdjOn() {
        return endTermSeg.getCtlPtAdj().isOn();
    }

    void setEndCtlPtAdjOn(boolean value) {
        endTermSeg.getCtlPtAdj().setOn(value);
    }

    /**
     * Unlike the start and end adjustment accessors, this one works on the whole-shape adjustment
     * held directly in fullCtlPtAdj.
     */
    boolean isFullCtlPtAdjOn() {
        return fullCtlPtAdj.isOn();
    }

    void setFullCtlPtAdjOn(boolean value) {
        fullCtlPtAdj.setOn(value);
    }

    short getStartInst() {
        return startTermSeg.getEndPt().getInst();
    }

    void setStartInst(short value) {
        startTermSeg.getEndPt().setInst(value);
    }

    short getStartMeas() {
        return startTermSeg.getEndPt().getMeas();
    }

    void setStartMeas(short value) {
        startTermSeg.getEndPt().setMeas(value);
    }

    int getStartEduEntry() {
        return startTermSeg.getEndPt().getEduOrEntry();
    }

    void setStartEduEntry(int value) {
        startTermSeg.getEndPt().setEduOrEntry(value);
    }

    boolean isStartCtlPtAdjOn() {
        return startTermSeg.getCtlPtAdj().isOn();
    }

    void setStartCtlPtAdjOn(boolean value) {
        startTermSeg.getCtlPtAdj().setOn(value);
    }

    boolean isStartEndPtAdjOn() {
        return startTermSeg.getEndPtAdj().isOn();
    }

    void setStartEndPtAdjOn(boolean value) {
        startTermSeg.getEndPtAdj().setOn(value);
    }

    /**
     * Bit layout of flag2; the direction field is two bits, with 0 meaning automatic.
     */
    private interface Flags2 {
        short HIDDEN = 1;
        short DIR_BITS = 4096 + 8192; // (0x1000 + 0x2000 )
        short DIR_OVER = 8192;  // (0x2000 )
        short DIR_UNDER = 4096; // (0x1000 )
        short DIR_AUTO = 0;
    }

    /**
     * Shape ID Constants
     */
    interface Preset {
        /**
         * There is no constant for 24, matching the "Invalid (24)" slot in shapeTypeNames.
         */
        short INVALID = -1;
        short SLUR_DOWN = 0;
        short SLUR_UP = 1;
        short DECRESC = 2;
        short CRESC = 3;
        short OCTAVE_DOWN = 4;
        short OCTAVE_UP = 5;
        short DASH_LINE_UP = 6;
        short DASH_LINE_DOWN = 7;
        short DASH_CURVE_DOWN = 8;
        short DASH_CURVE_UP = 9;
        short DASH_LINE = 10;
        short SOLID_LINE = 11;
        short SOLID_LINE_DOWN = 12;
        short SOLID_LINE_UP = 13;
        short TRILL = 14;
        short SLUR_AUTO = 15;
        short DASH_CURVE_AUTO = 16;
        short TRILL_EXT = 17;
        short SOLID_LINE_DOWN2 = 18;
        short SOLID_LINE_UP2 = 19;
        short TWO_OCTAVE_DOWN = 20;
        short TWO_OCTAVE_UP = 21;
        short DASH_LINE_DOWN2 = 22;
        short DASH_LINE_UP2 = 23;
        short GLISSANDO = 25;
        short TAB_SLIDE = 26;
        short BEND_HAT = 27;
        short BEND_CURVE = 28;
        short SMART_LINE = 29;
        short SOLID_LINE_UP_LEFT = 30;
        short SOLID_LINE_DOWN_LEFT = 31;
        short DASH_LINE_UP_LEFT = 32;
        short DASH_LINE_DOWN_LEFT = 33;
        short SOLID_LINE_UP_DOWN = 34;
        short SOLID_LINE_DOWN_UP = 35;
        short DASH_LINE_UP_DOWN = 36;
        short DASH_LINE_DOWN_UP = 37;
        short HYPHEN = 38;
        short WORD_EXT = 39;

        // Custom preset shapes
        short DASH_SLUR_DOWN = 40;
        short DASH_SLUR_UP = 41;
        short DASH_SLUR_AUTO = 42;
    }

    /**
     * Negative sentinel values that a lyric number can hold in place of a real lyric;
     * createLyricEndExtend rejects any negative number.
     */
    interface EndLyricNum {
        short WORD_EXT_DELETED_ATTACH = -1;
        short WORD_EXT_ZERO_LENGTH_ATTACH = -2;
    }

    /**
     * Flag Bits
     */
    interface Flags {
        /**
         * The top bit, so this constant is negative as an int.
         */
        int RESERVED = 0x80000000;
        int ENTRY_BASED = 0x40000000;
        int ROTATE = 0x20000000;
        int LYRIC_BASED = 0x10000000;

        int PRESET_SHAPE = 0x8000;
        int MAKE_HORZ = 0x400;   // make shape horizontal
        int PUSH_END_START = 0x200; // don't connect end to start. create space
        int MAKE_VERT = 0x100; // make shape vertical

        int ENGRAVER_SLUR_BITS = 0x30; // (16-32)
        int ENGRAVER_SLUR_AUTO = 0x0;
        int ENGRAVER_SLUR_OFF = 0x10;
        int ENGRAVER_SLUR_ON = 0x20;

        int SLUR_AVOID_ACCI_BITS = 0x0C; // (4-8)
        int SLUR_AVOID_ACCI_AUTO = 0x0;
        int SLUR_AVOID_ACCI_OFF = 0x4;
        int SLUR_AVOID_ACCI_ON = 0x8;

        int YBREAK_TYPE_BITS = 0x03; // (1-2)
        /**
         * Not a storable field value: the two-bit mask can hold only 0 to 3.
         */
        int YBREAK_INVALID = -1;
        int YBREAK_SAME = 0;
        int YBREAK_OPPOSITE = 1;
        int YBREAK_SSYS_PROP = 2;
        int YBREAK_LENGTH_PROP = 3;
    }

    /**
     * True only for BEND_HAT and BEND_CURVE; getNoteheadShapeTag treats these two differently from
     * each other.
     */
    boolean isBendShape() {
        return shapeType == Preset.BEND_HAT || shapeType == Preset.BEND_CURVE;
    }

    /**
     * Values from 0 to 39 index the name table. Any other value, negative or above 39, gives text
     * built from the number, so shapeType 41 returns "Invalid (41)".
     */
    String getShapeTypeName() {
        if (shapeType >= Preset.SLUR_DOWN && shapeType < shapeTypeNames.length) {
            return shapeTypeNames[shapeType];
        } else {
            return "Invalid (" + shapeType + ")";
        }
    }

    /**
     * Static accessors for the defaults shared by every instance; getNoteheadShapeTag reads them
     * when ssLineStyleID is 0.
     */
    static short getGlissandoLineID() {
        return glissandoLineID;
    }

    static void setGlissandoLineID(short glissandoLineID) {
        SmartShape.glissandoLineID = glissandoLineID;
    }

    static short getTabSlideLineID() {
        return tabSlideLineID;
    }

    static void setTabSlideLineID(short tabSlideLineID) {
        SmartShape.tabSlideLineID = tabSlideLineID;
    }

    static short getGuitarBendLineID() {
        return guitarBendLineID;
    }

    static void setGuitarBendLineID(short guitarBendLineID) {
        SmartShape.guitarBendLineID = guitarBendLineID;
    }

    /**
     * Compares only the fields declared in this class. The fx and version references and anything
     * held by the superclass are not part of equality.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SmartShape that = (SmartShape) o;

        if (endLyricNum != that.endLyricNum) return false;
        if (endLyricTag != that.endLyricTag) return false;
        if (endNoteID != that.endNoteID) return false;
        if (flag != that.flag) return false;
        if (flag2 != that.flag2) return false;
        if (ssLineStyleID != that.ssLineStyleID) return false;
        if (shapeType != that.shapeType) return false;
        if (startLyricNum != that.startLyricNum) return false;
        if (startLyricTag != that.startLyricTag) return false;
        if (startNoteID != that.startNoteID) return false;
        // Null-safe comparisons, so two shapes whose segment or adjustment was set to null are
        // equal on that field.
        if (endTermSeg != null ? !endTermSeg.equals(that.endTermSeg) : that.endTermSeg != null) return false;
        if (fullCtlPtAdj != null ? !fullCtlPtAdj.equals(that.fullCtlPtAdj) : that.fullCtlPtAdj != null) return false;
        return !(startTermSeg != null ? !startTermSeg.equals(that.startTermSeg) : that.startTermSeg != null);

    }

    /**
     * Combines the same fields that equals compares, with the usual multiply-by-31 chaining, so
     * equal shapes hash alike. Each short is sign-extended when cast to int.
     */
    public int hashCode() {
        int result = shapeType;
        result = 31 * result + flag;
        result = 31 * result + (startTermSeg != null ? startTermSeg.hashCode() : 0);
        result = 31 * result + (endTermSeg != null ? endTermSeg.hashCode() : 0);
        result = 31 * result + (fullCtlPtAdj != null ? fullCtlPtAdj.hashCode() : 0);
        result = 31 * result + (int) startNoteID;
        result = 31 * result + (int) endNoteID;
        result = 31 * result + (int) ssLineStyleID;
        result = 31 * result + (int) flag2;
        result = 31 * result + (int) startLyricNum;
        result = 31 * result + (int) endLyricNum;
        result = 31 * result + (int) startLyricTag;
        result = 31 * result + (int) endLyricTag;
        return result;
    }

    /**
     * True for the single and two-octave shapes in both directions (preset numbers 4, 5, 20 and
     * 21).
     */
    boolean isOctaveShape() {
        switch (shapeType) {
            case Preset.OCTAVE_DOWN:
            case Preset.OCTAVE_UP:
            case Preset.TWO_OCTAVE_DOWN:
            case Preset.TWO_OCTAVE_UP:
                return true;
            default:
                return false;
        }
    }

    /**
     * Resets the start control point adjustment, switches it on and sets its direction context.
     * The start adjustment's resulting flag word is then copied to the end and whole-shape
     * adjustments, so all three match.
     */
    void setCtrlOver() {
        try {
            SsCtlPtAdj start = startTermSeg.getCtlPtAdj();
            start.setFlag((short) 0);
            start.setOn(true);
            // setCtrlUnder differs from this method only in passing 256 here.
            start.setDirContext((short) 512);

            // Read only after setOn and setDirContext, so that whatever those calls put in the
            // flag word is what gets copied.
            short startFlag = start.getFlag();

            endTermSeg.getCtlPtAdj().setFlag(startFlag);
            fullCtlPtAdj.setFlag(startFlag);
        } catch (Exception e) {
            // Any exception, including a null segment or adjustment, is rethrown as a
            // DoletRuntimeException naming this method.
            throw new DoletRuntimeException(e, "SmartShape setCtrlOver");
        }

    }

    void setCtrlUnder() {
        try {
            SsCtlPtAdj start = startTermSeg.getCtlPtAdj();
            start.setFlag((short) 0);
            start.setOn(true);
            start.setDirContext((short) 256);

            short startFlag = start.getFlag();

            endTermSeg.getCtlPtAdj().setFlag(startFlag);
            fullCtlPtAdj.setFlag(startFlag);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "SmartShape setCtrlUnder");
        }

    }

    /**
     * Writes mirrored horizontal offsets to all three adjustments. For example, x = 24 gives x1 =
     * 24 and x2 = -24 on each of them.
     */
    void setCtrlX(short x) {
        try {
            startTermSeg.getCtlPtAdj().setX1offset(x);
            startTermSeg.getCtlPtAdj().setX2offset((short) -x);
            endTermSeg.getCtlPtAdj().setX1offset(x);
            endTermSeg.getCtlPtAdj().setX2offset((short) -x);
            fullCtlPtAdj.setX1offset(x);
            fullCtlPtAdj.setX2offset((short) -x);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "SmartShape setCtrlX");
        }

    }

    /**
     * Unlike setCtrlX, both offsets get the same value on each of the three adjustments, with no
     * sign change.
     */
    void setCtrlY(short y) {
        try {
            startTermSeg.getCtlPtAdj().setY1offset(y);
            startTermSeg.getCtlPtAdj().setY2offset(y);
            endTermSeg.getCtlPtAdj().setY1offset(y);
            endTermSeg.getCtlPtAdj().setY2offset(y);
            fullCtlPtAdj.setY1offset(y);
            fullCtlPtAdj.setY2offset(y);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "SmartShape setCtrlY");
        }

    }

    /**
     * Each one-argument form calls the superclass's two-argument form with 0 as the second key.
     */
    boolean create(short newCmper) {
        return create(newCmper, (short) 0);
    }

    boolean load(short newCmper) {
        return load(newCmper, (short) 0);
    }

    boolean previous(short newCmper) {
        return previous(newCmper, (short) 0);
    }

    boolean next(short newCmper) {
        return next(newCmper, (short) 0);
    }

    // Builds the MusicXML element for glissando, slide and bend shapes; null for other shapes
    Element getNoteheadShapeTag(Document doc, boolean stopping, FinaleToXml fnl) {
        try {
            String elementType   = "";
            // Works on a local copy, so falling back to a static default never changes the stored
            // ssLineStyleID.
            short  lineStyle = ssLineStyleID;
            switch (shapeType) {
                case SmartShape.Preset.GLISSANDO:
                    elementType = "glissando";
                    if (lineStyle == 0) {
                        lineStyle = SmartShape.getGlissandoLineID();
                    }
                    break;
                case Preset.TAB_SLIDE:
                    elementType = "slide";
                    if (lineStyle == 0) {
                        lineStyle = SmartShape.getTabSlideLineID();
                    }
                    break;
                // A bend hat returns a bare element at once, with no line style lookup, text or
                // line-type attribute.
                case SmartShape.Preset.BEND_HAT: {
                    elementType = "bend";
                    return doc.createElement(elementType);
                }
                case SmartShape.Preset.BEND_CURVE:
                    elementType = "bend";
                    if (lineStyle == 0) {
                        lineStyle = SmartShape.getGuitarBendLineID();
                    }
                    break;
                // Any shape that is not a glissando, tab slide or bend gets null.
                default:
                    return null;
            }

            Element shape = null;

            CustomLineDefinition ls = new CustomLineDefinition(fx, getVersion());
            // If the style cannot be loaded, the result is a plain element with no text and no
            // attributes.
            boolean ok = ls.load(lineStyle);
            if (!ok) {
                shape = doc.createElement(elementType);
            } else {
                String centerFullText = RawText.getParsedText(fx, version, Extag.TX_SMART_SHAPE, ls.getCenterFullTextID());

                // The style's center text goes into the element only on the starting side, and
                // never for a bend curve.
                if ((centerFullText.length() > 0) && !stopping && (shapeType != Preset.BEND_CURVE)) {
                    shape = DomTools.createTextElement(doc, elementType, centerFullText, true);
                } else {
                    shape = doc.createElement(elementType);
                }

                // putting more options in the line type attributes
                switch (ls.getLineType()) {
                    // A bend curve with a solid style gets no line-type attribute.
                    case 0:
                        if (shapeType != Preset.BEND_CURVE) {
                            shape.setAttribute("line-type", "solid");
                        }
                        break;
                    case 1:
                        shape.setAttribute("line-type", "dashed");
                        // Dash details are added only on the starting side and only when the save
                        // version is at least 30.
                        if (!stopping && fnl.getSaveVersion() >=30) {
                           ls.addDashFormatting(shape);
                        }
                        break;
                    case 2:
                        // For this line type the outcome depends on the style's line character:
                        // two values set dotted or wavy, 32 defers to the text, and any other
                        // value makes the result null.
                        switch (ls.getLineChar()) {
                            case 32:
                                // Matching is on trimmed, lower-cased text, so " H " selects
                                // hammer-on. The new element replaces the glissando, slide or bend
                                // one, and it is empty on the stopping side.
                                String testText = centerFullText.trim().toLowerCase();
                                if (testText.equals("h")) {
                                    if (stopping) {
                                        shape = doc.createElement("hammer-on");
                                    } else {
                                        shape = DomTools.createTextElement(doc, "hammer-on", centerFullText, true);
                                    }
                                } else if (testText.equals("p")) {
                                    if (stopping) {
                                        shape = doc.createElement("pull-off");
                                    } else {
                                        shape = DomTools.createTextElement(doc, "pull-off", centerFullText, true);
                                    }
                                } else {
                                    // Text other than "h" or "p" with this line character gives
                                    // null, so the caller receives nothing for the shape.
                                    shape = null;
                                }
                                break;
                            case 46:
                                shape.setAttribute("line-type", "dotted");
                                break;
                            case 126:
                                shape.setAttribute("line-type", "wavy");
                                break;
                            default:
                                shape = null;
                                break;
                        }
                        break;
                    // Other line types leave the element without a line-type attribute.
                    default:
                        break;
                }
            }
            return shape;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "SmartShape getNoteheadShapeTag");
        }
    }

    /**
     * Any lineType other than "dashed" gives a solid preset. lineEnd "up" gives the UP2 form,
     * "none" the plain line, and any other text the DOWN2 form. For example, ("solid", "down")
     * returns SOLID_LINE_DOWN2 (18). A null argument is wrapped and rethrown.
     */
    static short getStartLineType(String lineType, String lineEnd) {
        try {
            if (lineType.equals("dashed")) {
                if (lineEnd.equals("up")) {
                    return Preset.DASH_LINE_UP2;
                } else if (lineEnd.equals("none")) {
                    return Preset.DASH_LINE;
                } else {
                    return Preset.DASH_LINE_DOWN2;
                }
            } else {
                if (lineEnd.equals("up")) {
                    return Preset.SOLID_LINE_UP2;
                } else if (!lineEnd.equals("none")) {
                    return Preset.SOLID_LINE_DOWN2;
                } else {
                    return Preset.SOLID_LINE;
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "SmartShape getStartLineType");
        }
    }

    /**
     * Looks the name up in bracketTypes and narrows the int result to short. For example,
     * "bracket-dashed-start-none-stop-up" gives DASH_LINE_UP (6).
     */
    static short getEndLineType(String lineName) {
        return (short) bracketTypes.get(lineName);
    }

    // Creates a <lyric> holding a stop <extend> for lyric-based word extensions.

    //   <lyric number="1">
    // ......<extend type = "stop"/>
    //        </lyric>

    Element createLyricEndExtend(Document doc) {
        try {
            Element lyric = null;
            // Only word extension shapes produce an end extend.
            if (shapeType != Preset.WORD_EXT) {
                return null;
            }
            // Sentinel or other negative lyric numbers at either end mean there is no lyric to
            // close.
            if (endLyricNum < 0 || startLyricNum < 0) {
                return null;
            }
            lyric = doc.createElement("lyric");
            String lyricType = Lyric.lyricType(startLyricTag);
            // An empty type from Lyric.lyricType means the start tag could not be matched, and
            // null is returned without the element.
            if (lyricType.isEmpty()) {
                return null;
            }
            // The name attribute is written only when the type differs from
            // Lyric.getOnlyLyricType.
            if (!lyricType.equals(Lyric.getOnlyLyricType())) {
                lyric.setAttribute("name", lyricType);
            }
            // The number comes from the start lyric, so the stop pairs with the lyric where the
            // extension began. For example, startLyricNum 2 gives number="2".
            lyric.setAttribute("number", Short.toString(startLyricNum));
            Element extend = doc.createElement("extend");
            extend.setAttribute("type", "stop");
            lyric.appendChild(extend);

            return lyric;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "SmartShape createLyricEndExtend");
        }
    }

    /**
     * True only for a SMART_LINE whose own line style loads, is not a hammer-on or pull-off, and
     * has center text that is not blank after trimming. Unlike getNoteheadShapeTag, this method
     * uses no static default style.
     */
    boolean hasCenterFullText() {
        try {
            if (shapeType != Preset.SMART_LINE) {
                return false;
            }

            CustomLineDefinition ls = new CustomLineDefinition(fx, version);
            boolean lsOk = ls.load(ssLineStyleID);
            if (!lsOk) {
                return false;
            }
            if (ls.isHammerOnOrPullOff()) {
                return false;
            }
            return ls.getCenterFullText().trim().length() > 0;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "SmartShape hasCenterFullText");
        }

    }
}
