package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;

import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 StaffStyle is the Finale StaffStyles Other record.
 This class uses Finale terminology for the field variable names.
 */
class StaffStyle extends OtherNoInci {
    private final Pdk fx;
    private final Version version;
    private boolean mapNameChecked = false;

    /**
     * Each mask bit says which group of fields this style applies over the staff. INST marks the
     * bits an instrument change sets, and TAB_ONLY_INST marks those added only for tablature.
     */
    private interface Mask1 {
        short FLOAT_NOTEHEAD_FONT = 1;
        short FLAT_BEAMS = 1 << 1;
        short NOTATION_STYLE = 1 << 2;
        short NEG_REHEARSAL_MARK = 1 << 3;
        short BLANK_MEASURE = 1 << 4;
        short NO_OPTIMIZE = 1 << 5;
        short DEFAULT_CLEF = 1 << 6;
        short STAFF_TYPE = 1 << 7;
        short TRANSPOSITION = 1 << 8;
        short BLINE_BREAK = 1 << 9;
        short RBAR_BREAK = 1 << 10;
        short NEG_MNUMB = 1 << 12;
        short NEG_REPEAT = 1 << 13;
        short NEG_NAME_SCORE = 1 << 14;
        short HIDE_BARLINES = (short) (1 << 15);

        // These flags comprise all flags that are set by instrument to indicate that the stylesheet contains more information than the part
        short INST = NOTATION_STYLE | DEFAULT_CLEF | STAFF_TYPE | TRANSPOSITION;
        short TAB_ONLY_INST = BLANK_MEASURE;
    }

    private interface Mask2 {
        short FULL_NAME = 1;
        short ABBRV_NAME = 1 << 1;
        short FLOAT_KEYS = 1 << 2;
        short FLOAT_TIME = 1 << 3;

        // flag to treat RPT like barlines
        short HIDE_RPT_BARS = 1 << 4;

        // flag to override negative key signatures at the staff level
        short NEG_KEY = 1 << 5;

        // flag to override negative time signatures at the staff level
        short NEG_TIME_SCORE = 1 << 6;

        // flag to override negative clef at the staff level
        short NEG_CLEF = 1 << 7;

        // force entire staff hidden
        short HIDE_STAFF = 1 << 8;
        short NO_KEY = 1 << 9;
        short FULL_NAME_POS = 1 << 10;
        short ABBRV_NAME_POS = 1 << 11;
        short ALT_NOTATION = (short) (1 << 12);
        short SHOW_TIES = (short) (1 << 13);
        short SHOW_DOTS = (short) (1 << 14);
        short SHOW_RESTS = (short) (1 << 15);

        // These flags comprise all flags that are set by instrument to indicate that the stylesheet contains more information than the part
        short INST = FULL_NAME | ABBRV_NAME;
        short TAB_ONLY_INST = NEG_KEY | NEG_TIME_SCORE | NEG_CLEF | ALT_NOTATION | SHOW_TIES | SHOW_DOTS | SHOW_RESTS;
    }

    private interface Mask3 {
        short SHOW_STEMS = 1;
        short HIDE_CHORDS = 1 << 1;
        short HIDE_FRETBOARDS = 1 << 2;
        short HIDE_LYRICS = 1 << 3;
        short SHOW_NAME_PARTS = 1 << 4;
        short SHOW_NOTE_COLORS = 1 << 5;
        short HIDE_STAFF_LINES = 1 << 6;
        short USE_NOTE_SHAPES = 1 << 7;
        short HIDE_KEYS_SHOW_ACCIS = 1 << 8;
        short REDISPLAY_ACCIS = 1 << 9;
        short NEG_TIME_PARTS = 1 << 10;

        // These comprise all flags that are set by instrument to indicate that the stylesheet contains more information than the part
        short INST_PRE_2014 =  SHOW_NOTE_COLORS;
        short INST = INST_PRE_2014 | HIDE_KEYS_SHOW_ACCIS;
        short TAB_ONLY_INST = SHOW_STEMS | HIDE_CHORDS | HIDE_FRETBOARDS | NEG_TIME_PARTS;
    }

    /**
     * These are the sfflag bits: 1 converted, 2 copyable, 4 add to menu.
     */
    private interface Sfflags {
        short CONVERTED = 1;
        short COPYABLE = 1 << 1;
        short ADD_TO_MENU = 1 << 2;
    }

    private short botBarlineOffset = 0;
    private short capoLowFret = 0;
    private short altFlag = 0;
    private short mfont = 0;
    private short sizeEfx = 0;
    private short flag = 0;
    private short clefs = 0;
    private short topLines = 0;
    private short botLines = 0;
    private short topBarlineOffset = 0;
    private short transposition = 0;
    private short instflag = 0;
    private short dwWholeRest = 0;
    private short halfOtherRest = 0;
    private short stemReversal = 0;
    private short fullName = 0;
    private short abbrvName = 0;
    private short repeatDotsOff = 0;
    private int lineSpace = 0;
    private int vertTabNumOff = 0;
    private short moreFlags = 0;
    private short fretInstID = 0;
    private int horzStemOffUp = 0;
    private int horzStemOffDown = 0;
    private int vertStemStartOffUp = 0;
    private int vertStemStartOffDown = 0;
    private int vertStemEndOffUp = 0;
    private int vertStemEndOffDown = 0;
    private short altFlag2 = 0;
    private short mask1 = 0;
    private short mask2 = 0;
    private short mask3 = 0;
    private short sfflag = 0;
    private String styleName = "";
    private byte[] instUuid = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    private short moreFlags2 = 0;
    private short moreFlags3 = 0;

    // extra fields for saving
    private String mapName = "";
    private String fullNameText = "";
    private Element fullNameDisplay = null; // used only transient
    private boolean fullNameTextFound = false;
    private String abbrvNameText = "";
    private Element abbrvNameDisplay = null;
    private boolean abbrvNameTextFound = false;
    private Document document = null;  // used when creating name-display elements inside style sheet
    private DefaultFontPrefs staffNameFont = null; // used when creating RawText for fullName and abbrvName
    private static CharsetChooser charsetChooser = null;

    /**
     * Constructor.
     *
     * @param fx pdk
     * @param version Finale version
     */
    StaffStyle(final Pdk fx, final Version version) {
        super(fx, Extag.OT_STAFF_STYLE, version);
        this.fx = fx;
        this.version = version;
        try {
            // The chooser is static and is built only by the first StaffStyle constructed. Later
            // instances reuse it with that first Pdk and Version.
            if (charsetChooser == null) charsetChooser = new CharsetChooser(fx, version);
        } catch (Throwable t) {
            // Any failure, including an Error, is rethrown unchecked, so construction fails rather
            // than leaving the chooser null.
            throw new DoletRuntimeException(t, "StaffSStyle constructor");
        }
    }

    private void setFlagBit(final short bit, final boolean value) {
        if (value) flag |= bit;
        else flag &= ~bit;
    }

    private void setAltFlagBit(final short bit, final boolean value) {
        if (value) altFlag |= bit;
        else altFlag &= ~bit;
    }

    private void setAltFlag2Bit(final short bit, final boolean value) {
        if (value) altFlag2 |= bit;
        else altFlag2 &= ~bit;
    }

    private void setInstflagBit(final short bit, final boolean value) {
        if (value) instflag |= bit;
        else instflag &= ~bit;
    }

    private void setMoreFlagBit(final short bit, final boolean value) {
        if (value) moreFlags |= bit;
        else moreFlags &= ~bit;
    }

    /**
     * This replaces only the bits selected by bits and leaves the rest of moreFlags alone. For
     * example, bits 0xC000 with value 0x4000 clears bit 15 and sets bit 14.
     */
    private void setMoreFlagBits(final short bits, final short value) {
        moreFlags &= ~bits;
        moreFlags |= value & bits;
    }

    private void setMoreFlags2Bit(final short bit, final boolean value) {
        if (value) moreFlags2 |= bit;
        else moreFlags2 &= ~bit;
    }

    private void setMoreFlags3Bit(final short bit, final boolean value) {
        if (value) moreFlags3 |= bit;
        else moreFlags3 &= ~bit;
    }

    private void setMask1Bit(final short bit, final boolean value) {
        if (value) mask1 |= bit;
        else mask1 &= ~bit;
    }

    private void setMask2Bit(final short bit, final boolean value) {
        if (value) mask2 |= bit;
        else mask2 &= ~bit;
    }

    private void setMask3Bit(final short bit, final boolean value) {
        if (value) mask3 |= bit;
        else mask3 &= ~bit;
    }

    private void setSfflagBit(final short bit, final boolean value) {
        if (value) sfflag |= bit;
        else sfflag &= ~bit;
    }

    /**
     Field abbrvName
     */
    short getAbbrvName() {
        return abbrvName;
    }

    /**
     Field abbrvName.  Should be used carefully.
     @param abbrvName the field value
     */
    void setAbbrvName(short abbrvName) {
        this.abbrvName = abbrvName;
    }

    /**
     Field altFlag
     */
    short getAltFlag() {
        return altFlag;
    }

    /**
     Field altFlag.  Should be used carefully.
     @param altFlag the field value
     */
    void setAltFlag(short altFlag) {
        this.altFlag = altFlag;
    }

    /**
     Field altFlag2
     */
    short getAltFlag2() {
        return altFlag2;
    }

    /**
     Field altFlag2.  Should be used carefully.
     @param altFlag2 the field value
     */
    void setAltFlag2(short altFlag2) {
        this.altFlag2 = altFlag2;
    }

    /**
     Field botBarlineOffset
     */
    short getBotBarlineOffset() {
        return botBarlineOffset;
    }

    /**
     Field botBarlineOffset.  Should be used carefully.
     @param botBarlineOffset the field value
     */
    void setBotBarlineOffset(short botBarlineOffset) {
        this.botBarlineOffset = botBarlineOffset;
    }

    /**
     Field botLines
     */
    short getBotLines() {
        return botLines;
    }

    /**
     Field botLines.  Should be used carefully.
     @param botLines the field value
     */
    void setBotLines(short botLines) {
        this.botLines = botLines;
    }

    /**
     Field capoLowFret
     */
    short getCapoLowFret() {
        return capoLowFret;
    }

    /**
     Field capoLowFret.  Should be used carefully.
     @param capoLowFret the field value
     */
    void setCapoLowFret(short capoLowFret) {
        this.capoLowFret = capoLowFret;
    }

    /**
     Field clefs
     */
    short getClefs() {
        return clefs;
    }

    /**
     Field clefs.  Should be used carefully.
     @param clefs the field value
     */
    void setClefs(short clefs) {
        this.clefs = clefs;
    }

    /**
     Field dwWholeRest
     */
    short getDwWholeRest() {
        return dwWholeRest;
    }

    /**
     Field dwWholeRest.  Should be used carefully.
     @param dwWholeRest the field value
     */
    void setDwWholeRest(short dwWholeRest) {
        this.dwWholeRest = dwWholeRest;
    }

    /**
     Field flag
     */
    short getFlag() {
        return flag;
    }

    /**
     Field flag.  Should be used carefully.
     @param flag the field value
     */
    void setFlag(short flag) {
        this.flag = flag;
    }

    /**
     Field fretInstID
     */
    short getFretInstID() {
        return fretInstID;
    }

    /**
     Field fretInstID.  Should be used carefully.
     @param fretInstID the field value
     */
    void setFretInstID(short fretInstID) {
        this.fretInstID = fretInstID;
    }

    /**
     Field fullName
     */
    short getFullName() {
        return fullName;
    }

    /**
     Field fullName.  Should be used carefully.
     @param fullName the field value
     */
    void setFullName(short fullName) {
        this.fullName = fullName;
    }

    /**
     Field halfOtherRest
     */
    short getHalfOtherRest() {
        return halfOtherRest;
    }

    /**
     Field halfOtherRest.  Should be used carefully.
     @param halfOtherRest the field value
     */
    void setHalfOtherRest(short halfOtherRest) {
        this.halfOtherRest = halfOtherRest;
    }

    /**
     Field horzStemOffDown
     */
    int getHorzStemOffDown() {
        return horzStemOffDown;
    }

    /**
     Field horzStemOffDown.  Should be used carefully.
     @param horzStemOffDown the field value
     */
    void setHorzStemOffDown(int horzStemOffDown) {
        this.horzStemOffDown = horzStemOffDown;
    }

    /**
     Field horzStemOffUp
     */
    int getHorzStemOffUp() {
        return horzStemOffUp;
    }

    /**
     Field horzStemOffUp.  Should be used carefully.
     @param horzStemOffUp the field value
     */
    void setHorzStemOffUp(int horzStemOffUp) {
        this.horzStemOffUp = horzStemOffUp;
    }

    /**
     Field instflag
     */
    short getInstflag() {
        return instflag;
    }

    /**
     Field instflag.  Should be used carefully.
     @param instflag the field value
     */
    void setInstflag(short instflag) {
        this.instflag = instflag;
    }

    /**
     Field lineSpace
     */
    int getLineSpace() {
        return lineSpace;
    }

    /**
     Field lineSpace.  Should be used carefully.
     @param lineSpace the field value
     */
    void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    /**
     Field mapName
     */
    String getMapName() {
        // The name is derived once per loaded record. load, next and previous clear mapNameChecked
        // so a new record is examined again. The field setters and create do not clear it.
        if (!mapNameChecked) mapName = createMapName();
        return mapName;
    }

    /**
     Field mask1
     */
    short getMask1() {
        return mask1;
    }

    /**
     Field mask1.  Should be used carefully.
     @param mask1 the field value
     */
    void setMask1(short mask1) {
        this.mask1 = mask1;
    }

    /**
     Field mask2
     */
    short getMask2() {
        return mask2;
    }

    /**
     Field mask2.  Should be used carefully.
     @param mask2 the field value
     */
    void setMask2(short mask2) {
        this.mask2 = mask2;
    }

    /**
     Field mask3
     */
    short getMask3() {
        return mask3;
    }

    /**
     Field mask3.  Should be used carefully.
     @param mask3 the field value
     */
    void setMask3(short mask3) {
        this.mask3 = mask3;
    }

    /**
     Field mfont
     */
    short getMfont() {
        return mfont;
    }

    /**
     Field mfont.  Should be used carefully.
     @param mfont the field value
     */
    void setMfont(short mfont) {
        this.mfont = mfont;
    }

    /**
     Field moreFlags
     */
    short getMoreFlags() {
        return moreFlags;
    }

    /**
     Field moreFlags.  Should be used carefully.
     @param moreFlags the field value
     */
    void setMoreFlags(short moreFlags) {
        this.moreFlags = moreFlags;
    }

    /**
     Field repeatDotsOff
     */
    short getRepeatDotsOff() {
        return repeatDotsOff;
    }

    /**
     Field repeatDotsOff.  Should be used carefully.
     @param repeatDotsOff the field value
     */
    void setRepeatDotsOff(short repeatDotsOff) {
        this.repeatDotsOff = repeatDotsOff;
    }

    /**
     Field sfflag. Bit shifted flags: 1, 2, 4 are converted, copyable, add to menu
     */
    short getSfflag() {
        return sfflag;
    }

    /**
     Field sfflag.  Should be used carefully.
     @param sfflag the field value
     */
    void setSfflag(short sfflag) {
        this.sfflag = sfflag;
    }

    /**
     Field sizeEfx
     */
    short getSizeEfx() {
        return sizeEfx;
    }

    /**
     Field sizeEfx.  Should be used carefully.
     @param sizeEfx the field value
     */
    void setSizeEfx(short sizeEfx) {
        this.sizeEfx = sizeEfx;
    }

    /**
     Field stemReversal
     */
    short getStemReversal() {
        return stemReversal;
    }

    /**
     Field stemReversal.  Should be used carefully.
     @param stemReversal the field value
     */
    void setStemReversal(short stemReversal) {
        this.stemReversal = stemReversal;
    }

    /**
     Field styleName
     */
    String getStyleName() {
        return styleName;
    }

    /**
     Field styleName.  Should be used carefully.
     @param styleName the field value
     */
    void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    /**
     Field instUuid
     */
    byte[] getInstUuid() {
        return instUuid;
    }

    /**
     Field instUuid.  Should be used carefully.
     @param instUuid the field value
     */
    void setInstUuid(byte[] instUuid) {
        this.instUuid = instUuid;
    }

    /**
     Field topBarlineOffset
     */
    short getTopBarlineOffset() {
        return topBarlineOffset;
    }

    /**
     Field topBarlineOffset.  Should be used carefully.
     @param topBarlineOffset the field value
     */
    void setTopBarlineOffset(short topBarlineOffset) {
        this.topBarlineOffset = topBarlineOffset;
    }

    /**
     Field topLines
     */
    short getTopLines() {
        return topLines;
    }

    /**
     Field topLines.  Should be used carefully.
     @param topLines the field value
     */
    void setTopLines(short topLines) {
        this.topLines = topLines;
    }

    /**
     Field transposition
     */
    short getTransposition() {
        return transposition;
    }

    /**
     Field transposition.  Should be used carefully.
     @param transposition the field value
     */
    void setTransposition(short transposition) {
        this.transposition = transposition;
    }

    /**
     Field vertStemEndOffDown
     */
    int getVertStemEndOffDown() {
        return vertStemEndOffDown;
    }

    /**
     Field vertStemEndOffDown.  Should be used carefully.
     @param vertStemEndOffDown the field value
     */
    void setVertStemEndOffDown(int vertStemEndOffDown) {
        this.vertStemEndOffDown = vertStemEndOffDown;
    }

    /**
     Field vertStemEndOffUp
     */
    int getVertStemEndOffUp() {
        return vertStemEndOffUp;
    }

    /**
     Field vertStemEndOffUp.  Should be used carefully.
     @param vertStemEndOffUp the field value
     */
    void setVertStemEndOffUp(int vertStemEndOffUp) {
        this.vertStemEndOffUp = vertStemEndOffUp;
    }

    /**
     Field vertStemStartOffDown
     */
    int getVertStemStartOffDown() {
        return vertStemStartOffDown;
    }

    /**
     Field vertStemStartOffDown.  Should be used carefully.
     @param vertStemStartOffDown the field value
     */
    void setVertStemStartOffDown(int vertStemStartOffDown) {
        this.vertStemStartOffDown = vertStemStartOffDown;
    }

    /**
     Field vertStemStartOffUp
     */
    int getVertStemStartOffUp() {
        return vertStemStartOffUp;
    }

    /**
     Field vertStemStartOffUp.  Should be used carefully.
     @param vertStemStartOffUp the field value
     */
    void setVertStemStartOffUp(int vertStemStartOffUp) {
        this.vertStemStartOffUp = vertStemStartOffUp;
    }

    /**
     Field vertTabNumOff
     */
    int getVertTabNumOff() {
        return vertTabNumOff;
    }

    /**
     Field vertTabNumOff.  Should be used carefully.
     @param vertTabNumOff the field value
     */
    void setVertTabNumOff(int vertTabNumOff) {
        this.vertTabNumOff = vertTabNumOff;
    }

    /**
     bit_mask_lines
     */
    boolean isBitMaskLines() {
        // Only bit 0 of topLines is a flag; the other bits of the field are left untouched by the
        // setter.
        return (topLines & 0x1) != 0;
    }

    /**
     bit_mask_lines.  Should be used carefully.
     @param value the field value
     */
    void setBitMaskLines(boolean value) {
        if (value) topLines |= 0x01;
        else topLines &= ~0x01;
    }

    /**
     capo
     */
    short getCapo() {
        // The capo is the low byte of capoLowFret and the low fret is the high byte. For example,
        // capo 3 and low fret 5 pack to 0x0503.
        return Pdk.loOneByte(capoLowFret);
    }

    /**
     capo.  Should be used carefully.
     @param capo the field value
     */
    void setCapo(short capo) {
        // Only the low byte of capo is kept; the low-fret byte is preserved.
        capoLowFret = (short)((capo & 0x00FF) | (capoLowFret & 0xFF00));
    }

    /**
     lowFret
     */
    short getLowFret() {
        return Pdk.hiOneByte(capoLowFret);
    }

    /**
     lowFret.  Should be used carefully.
     @param lowFret the field value
     */
    void setLowFret(short lowFret) {
        // The cast to short keeps only the low 8 bits of lowFret after the shift, so values above
        // 255 lose their upper bits.
        capoLowFret = (short)((capoLowFret & 0x00FF) | (lowFret << 8));
    }

    /**
     set two fields at once
     @param capo fret
     @param lowFret lowest fret
     */
    void setCapoLowFret(short capo, short lowFret) {
        // This sets both bytes at once and overwrites the whole field. For example, (3, 5) gives
        // 0x0503.
        capoLowFret = (short)((capo & 0x00FF) | (lowFret << 8));
    }

    /**
     doubleWholeRest
     */
    short getDoubleWholeRest() {
        // The double whole rest is the high byte of dwWholeRest and the whole rest is the low
        // byte.
        return Pdk.hiOneByte(dwWholeRest);
    }

    /**
     doubleWholeRest.  Should be used carefully.
     @param doubleWholeRest the field value
     */
    void setDoubleWholeRest(short doubleWholeRest) {
        // As with setLowFret, only the low 8 bits of the value survive the shift and the short
        // cast.
        dwWholeRest = (short)((dwWholeRest & 0x00FF) | (doubleWholeRest << 8));
    }

    /**
     wholeRest
     */
    short getWholeRest() {
        return Pdk.loOneByte(dwWholeRest);
    }

    /**
     wholeRest.  Should be used carefully.
     @param wholeRest the field value
     */
    void setWholeRest(short wholeRest) {
        dwWholeRest = (short)((wholeRest & 0x00FF) | (dwWholeRest & 0xFF00));
    }

    /**
     set two fields at once
     @param doubleWholeRest the high byte value
     @param wholeRest the low byte value
     */
    void setDwWholeRest(short doubleWholeRest, short wholeRest) {
        // This packs both bytes and overwrites the whole field. For example, (-4, -4) gives
        // 0xFCFC.
        dwWholeRest = (short)((wholeRest & 0x00FF) | (doubleWholeRest << 8));
    }

    /**
     flag
     */
    boolean isPercussionNotes() {
        return (flag & StaffSpec.StaffFlags.DO_PERCUSSION_NOTES) != 0;
    }

    /**
     flag.  Should be used carefully.
     @param value the field value
     */
    void setPercussionNotes(boolean value) {
        setFlagBit(StaffSpec.StaffFlags.DO_PERCUSSION_NOTES, value);
    }

    /**
     flag
     */
    boolean isBlankMeasure() {
        return (flag & StaffSpec.StaffFlags.BLANK_MEASURE) != 0;
    }

    /**
     flag.  Should be used carefully.
     @param value the field value
     */
    void setBlankMeasure(boolean value) {
        setFlagBit(StaffSpec.StaffFlags.BLANK_MEASURE, value);
    }

    /**
     flag
     */
    boolean isHideRepeatBottomDot() {
        return (flag & 0x8000) != 0;
    }

    /**
     flag.  Should be used carefully.
     @param value the field value
     */
    void setHideRepeatBottomDot(boolean value) {
        setFlagBit(StaffSpec.StaffFlags.HIDE_REPEAT_BOTTOM_DOT, value);
    }

    /**
     flag
     */
    boolean isHideRepeatTopDot() {
        return (flag & StaffSpec.StaffFlags.HIDE_REPEAT_TOP_DOT) != 0;
    }

    /**
     flag.  Should be used carefully.
     @param value the field value
     */
    void setHideRepeatTopDot(boolean value) {
        setFlagBit(StaffSpec.StaffFlags.HIDE_REPEAT_TOP_DOT, value);
    }
    /**
     flag
     */
    boolean isShapeNotes() {
        return (flag & StaffSpec.StaffFlags.DO_SHAPE_NOTES) != 0;
    }

    /**
     flag.  Should be used carefully.
     @param value the field value
     */
    void setShapeNotes(boolean value) {
        setFlagBit(StaffSpec.StaffFlags.DO_SHAPE_NOTES, value);
    }
    /**
     flag
     */
    boolean isTabNotes() {
        return (flag & StaffSpec.StaffFlags.TAB_NOTES) != 0;
    }

    /**
     flag.  Should be used carefully.
     @param value the field value
     */
    void setTabNotes(boolean value) {
        setFlagBit(StaffSpec.StaffFlags.TAB_NOTES, value);
    }
    /**
     flag
     */
    boolean isShowNameParts() {
        return (flag & StaffSpec.StaffFlags.SHOW_NAME_PARTS) != 0;
    }

    /**
     flag.  Should be used carefully.
     @param value the field value
     */
    void setShowNameParts(boolean value) {
        setFlagBit(StaffSpec.StaffFlags.SHOW_NAME_PARTS, value);
    }
    /**
     flag
     */
    boolean isShowNoteColors() {
        return (flag & StaffSpec.StaffFlags.SHOW_NOTE_COLORS) != 0;
    }

    /**
     flag.  Should be used carefully.
     @param value the field value
     */
    void setShowNoteColors(boolean value) {
        setFlagBit(StaffSpec.StaffFlags.SHOW_NOTE_COLORS, value);
    }

    boolean isHideFretboards() {
        return (flag & StaffSpec.StaffFlags.HIDE_FRETBOARDS) != 0;
    }
    void setHideFretboards(boolean value) {
        setFlagBit(StaffSpec.StaffFlags.HIDE_FRETBOARDS, value);
    }

    /**
     instflag
     */
    boolean isShowStaffLines() {
        return (instflag & StaffSpec.InstFlags.SHOW_STAFF_LINES) != 0; }

    /**
     instflag.  Should be used carefully.
     @param value the field value
     */
    void setShowStaffLines(boolean value) {
        setInstflagBit(StaffSpec.InstFlags.SHOW_STAFF_LINES, value);
    }

    boolean isHideChords() { return (instflag & StaffSpec.InstFlags.HIDE_CHORDS) != 0; }
    void setHideChords(boolean value) {
        setInstflagBit(StaffSpec.InstFlags.HIDE_CHORDS, value);
    }

    boolean isNegClef() { return (instflag & StaffSpec.InstFlags.NEG_CLEF) != 0; }
    void setNegClef(boolean value) { setInstflagBit(StaffSpec.InstFlags.NEG_CLEF, value); }

    boolean isNegKey() { return (instflag & StaffSpec.InstFlags.NEG_KEY) != 0; }
    void setNegKey(boolean value) { setInstflagBit(StaffSpec.InstFlags.NEG_KEY, value); }

    boolean isNegTimeScore() { return (instflag & StaffSpec.InstFlags.NEG_TIME_SCORE) != 0; }
    void setNegTimeScore(boolean value) { setInstflagBit(StaffSpec.InstFlags.NEG_TIME_SCORE, value); }

    boolean isAltDottedSlash() { return (altFlag & StaffSpec.AltFlags.SLASH_DOTS) != 0; }
    void setAltDottedSlash(boolean value) { setAltFlagBit(StaffSpec.AltFlags.SLASH_DOTS, value); }

    /**
     * The alternate layer sits in bits 4 to 7 of altFlag. For example, altFlag 0x1031 gives layer
     * 3, notation 1 and the dotted-slash bit.
     */
    short getAltLayer() { return (short)((altFlag & StaffSpec.AltFlags.LAYER) >>> 4); }
    void setAltLayer(short value) {
        altFlag &= ~StaffSpec.AltFlags.LAYER;
        // The shifted value is masked, so a layer above 15 cannot spill into the notation bits or
        // higher bits.
        altFlag |= ((value << 4) & StaffSpec.AltFlags.LAYER);
    }

    /**
     * The alternate notation is the low nibble of altFlag. createMapName knows only 1 to 4 (slash,
     * slash with stems, one-bar and two-bar repeat).
     */
    short getAltNotation() { return (short)(altFlag & StaffSpec.AltFlags.NOTATION); }
    void setAltNotation(short value) {
        altFlag &= ~StaffSpec.AltFlags.NOTATION;
        altFlag |= (value & StaffSpec.AltFlags.NOTATION);
    }

    boolean isAltShowArtics() { return (altFlag & StaffSpec.AltFlags.SHOW_ARTICS) != 0; }
    void setAltShowArtics(boolean value) { setAltFlagBit(StaffSpec.AltFlags.SHOW_ARTICS, value); }

    boolean isAltShowExpressions() { return (altFlag & 0x8000) != 0; }
    void setAltShowExpressions(boolean value) { setAltFlagBit(StaffSpec.AltFlags.SHOW_EXPRESSIONS, value); }

    boolean isAltShowLyrics() { return (altFlag & StaffSpec.AltFlags.SHOW_LYRICS) != 0; }
    void setAltShowLyrics(boolean value) { setAltFlagBit(StaffSpec.AltFlags.SHOW_LYRICS, value); }

    boolean isAltShowSmartShapes() { return (altFlag & StaffSpec.AltFlags.SHOW_SMARTSHAPES) != 0; }
    void setAltShowSmartShapes(boolean value) { setAltFlagBit(StaffSpec.AltFlags.SHOW_SMARTSHAPES, value); }

    boolean isAltShowOtherArtics() { return (altFlag & StaffSpec.AltFlags.SHOW_OTHER_ARTICS) != 0; }
    void setAltShowOtherArtics(boolean value) { setAltFlagBit(StaffSpec.AltFlags.SHOW_OTHER_ARTICS, value); }

    boolean isAltShowOtherExpressions() { return (altFlag2 & StaffSpec.AltFlags2.SHOW_OTHER_EXPRESSIONS) != 0; }
    void setAltShowOtherExpressions(boolean value) { setAltFlag2Bit(StaffSpec.AltFlags2.SHOW_OTHER_EXPRESSIONS, value); }

    boolean isAltShowOtherLyrics() { return (altFlag2 & StaffSpec.AltFlags2.SHOW_OTHER_LYRICS) != 0; }
    void setAltShowOtherLyrics(boolean value) { setAltFlag2Bit(StaffSpec.AltFlags2.SHOW_OTHER_LYRICS, value); }

    boolean isAltShowOtherNotes() { return (altFlag & StaffSpec.AltFlags.SHOW_OTHER_NOTES) != 0; }
    void setAltShowOtherNotes(boolean value) { setAltFlagBit(StaffSpec.AltFlags.SHOW_OTHER_NOTES, value); }

    boolean isAltShowOtherSmartShapes() { return (altFlag2 & StaffSpec.AltFlags2.SHOW_OTHER_SMARTSHAPES) != 0; }
    void setAltShowOtherSmartShapes(boolean value) { setAltFlag2Bit(StaffSpec.AltFlags2.SHOW_OTHER_SMARTSHAPES, value); }

    boolean isBreakTabLinesAtNotes() { return (moreFlags & StaffSpec.MoreFlags.BREAK_TAB_LINES_AT_NOTES) != 0; }
    void setBreakTabLinesAtNotes(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.BREAK_TAB_LINES_AT_NOTES, value); }

    boolean isClefFirstSysOnly() { return (moreFlags & StaffSpec.MoreFlags.CLEF_FIRST_SYS_ONLY) != 0; }
    void setClefFirstSysOnly(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.CLEF_FIRST_SYS_ONLY, value); }

    /**
     * The hide state is the two top bits of moreFlags, returned in place and not shifted, so the
     * possible values are 0, 0x4000, (short)0x8000 and (short)0xC000.
     */
    short getHideFlags() { return (short)(moreFlags & 0xC000); }
    /**
     * Only bits 14 and 15 are replaced; any other bits in hideFlags are ignored.
     */
    void setHideFlags(short hideFlags) { setMoreFlagBits(StaffSpec.MoreFlags.HIDE_FLAGS, hideFlags); }

    boolean isShowBeams() { return (moreFlags & StaffSpec.MoreFlags.SHOW_BEAMS) != 0; }
    void setShowBeams(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.SHOW_BEAMS, value); }

    boolean isShowDots() { return (moreFlags & StaffSpec.MoreFlags.SHOW_DOTS) != 0; }
    void setShowDots(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.SHOW_DOTS, value); }

    boolean isShowRests() { return (moreFlags & StaffSpec.MoreFlags.SHOW_RESTS) != 0; }
    void setShowRests(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.SHOW_RESTS, value); }

    boolean isShowStems() { return (moreFlags & StaffSpec.MoreFlags.SHOW_STEMS) != 0; }
    void setShowStems(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.SHOW_STEMS, value); }

    boolean isShowTies() { return (moreFlags & StaffSpec.MoreFlags.SHOW_TIES) != 0; }
    void setShowTies(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.SHOW_TIES, value); }

    boolean isShowTuplets() { return (moreFlags & StaffSpec.MoreFlags.SHOW_TUPLETS) != 0; }
    void setShowTuplets(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.SHOW_TUPLETS, value); }

    boolean isStemDirAlwaysDown() { return (moreFlags & StaffSpec.MoreFlags.STEM_DIR_ALWAYS_DOWN) != 0; }
    void setStemDirAlwaysDown(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.STEM_DIR_ALWAYS_DOWN, value); }

    boolean isStemDirAlwaysUp() { return (moreFlags & StaffSpec.MoreFlags.STEM_DIR_ALWAYS_UP) != 0; }
    void setStemDirAlwaysUp(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.STEM_DIR_ALWAYS_UP, value); }

    boolean isStemStartFromStaff() { return (moreFlags & StaffSpec.MoreFlags.STEM_START_FROM_STAFF) != 0; }
    void setStemStartFromStaff(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.STEM_START_FROM_STAFF, value); }

    boolean isStemsFixedEnd() { return (moreFlags & StaffSpec.MoreFlags.STEMS_FIXED_END) != 0; }
    void setStemsFixedEnd(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.STEMS_FIXED_END, value); }

    boolean isStemsFixedStart() { return (moreFlags & StaffSpec.MoreFlags.STEMS_FIXED_START) != 0; }
    void setStemsFixedStart(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.STEMS_FIXED_START, value); }

    boolean isUseTabLetters() { return (moreFlags & StaffSpec.MoreFlags.USE_TAB_LETTERS) != 0; }
    void setUseTabLetters(boolean value) { setMoreFlagBit(StaffSpec.MoreFlags.USE_TAB_LETTERS, value); }

    boolean isNegNameScore() { return (instflag & StaffSpec.InstFlags.NEG_NAME_SCORE) != 0; }
    void setNegNameScore(boolean value) { setInstflagBit(StaffSpec.InstFlags.NEG_NAME_SCORE, value); }

    boolean isShowStaffName() {
        // Part ID 0 is the score, which uses the negated score bit in instflag. Any other part
        // uses the show-in-parts bit in flag, so the two settings are independent.
        if (fx.getCurrentPartID() == 0) return !isNegNameScore();
        else return isShowNameParts();
    }

    boolean isCutawayStaff() {
        // Both bits 14 and 15 must be set. HIDE_CUTAWAY is a negative short, as getHideFlags
        // returns when bit 15 is set.
        return (getHideFlags() == StaffSpec.MoreFlags.HIDE_CUTAWAY);
    }
    void setCutawayStaff(boolean value) {
        setHideFlags(StaffSpec.MoreFlags.HIDE_CUTAWAY);
    }

    boolean isHideStaff() {
        // Hide means exactly one of bits 14 and 15 is set; both set counts as cutaway instead.
        // HIDE_SCORE_AND_PARTS is negative, like the sign-extended short it is compared with.
        return ((getHideFlags() == StaffSpec.MoreFlags.HIDE_SCORE) || (getHideFlags() == StaffSpec.MoreFlags.HIDE_SCORE_AND_PARTS));
    }
    void setHideStaff(boolean value) {
        setHideFlags(StaffSpec.MoreFlags.HIDE_SCORE);
    }

    /**
     only in 2014 and later
     */
    boolean isHideKeySigsShowAccis() {
        // Before 2014 this reads false whatever moreFlags2 holds. The setter is not gated, so a
        // stored bit can differ from what this returns.
        if (getVersion().GE(Version.FIN_2014)) return (moreFlags2 & StaffSpec.MoreFlags2.HIDE_KEYSIG_SHOW_ACCIS) != 0;
        else return false;
    }
    void setHideKeySigsShowAccis(boolean value) {
        setMoreFlags2Bit(StaffSpec.MoreFlags2.HIDE_KEYSIG_SHOW_ACCIS, value);
    }

    /**
     only in 2014 and later
     */
    boolean isRedisplayLayerAccis() {
        // Before 2014 this reads false whatever moreFlags3 holds. The setter is not gated.
        if (getVersion().GE(Version.FIN_2014)) return (moreFlags3 & StaffSpec.MoreFlags3.REDISPLAY_LAYER_ACCIS) != 0;
        else return false;
    }
    void setRedisplayLayerAccis(boolean value) {
        setMoreFlags3Bit(StaffSpec.MoreFlags3.REDISPLAY_LAYER_ACCIS, value);
    }

    /**
     only in 25 and later
     */
    boolean isNegTimeParts() {
        // Before Finale 25 this reads false. The same moreFlags3 field holds the 2014 accidentals
        // bit in bit 0.
        if (getVersion().GE(Version.FIN_25)) return (moreFlags3 & StaffSpec.MoreFlags3.NEG_TIME_PARTS) != 0;
        else return false;
    }

    /**
     score setting for the score, parts setting for the parts
     */
    boolean isNegTime() {
        // Part ID 0 is the score; every other part reads the parts setting. The parts setting
        // reads false before Finale 25.
        if (fx.getCurrentPartID() == 0) return isNegTimeScore();
        else return isNegTimeParts();
    }
    void setNegTimeParts(boolean value) {
        setMoreFlags3Bit(StaffSpec.MoreFlags3.NEG_TIME_PARTS, value);
    }

    /**
     Font information used to create fullNameText and abbrvNameText fields.
     For internal use when setting fullName or abbrvName.
     For some Finale versions, used to create fullNameDisplay and abbrvNameDisplay fields.
     Should be used carefully.
     @return the field value
     */
    DefaultFontPrefs getStaffNameFont() {
        return staffNameFont;
    }

    /**
     Font information used to create fullNameText and abbrvNameText fields.
     For internal use when setting fullName or abbrvName.
     For some Finale versions, used to create fullNameDisplay and abbrvNameDisplay fields.
     Should be used carefully.
     @param staffNameFont the field value
     */
    void setStaffNameFont(DefaultFontPrefs staffNameFont) {
        this.staffNameFont = staffNameFont;
    }

    /**
     The Document used to create name-display Elements inside StaffStyle.
     It is used to create fullNameDisplay and abbrvNameDisplay Elements that are valid for the Document.
     For internal use when setting fullName or abbrvName.
     Should be used carefully.
     @return the field value
     */
    Document getDocument() {
        return document;
    }

    /**
     The Document used to create name-display Elements inside StaffStyle.
     It is used to create fullNameDisplay and abbrvNameDisplay Elements that are valid for the Document.
     For internal use when setting fullName or abbrvName.
     Should be used carefully.
     @param document the field value
     */
    void setDocument(Document document) {
        this.document = document;
    }

    ///////////////////////////////  OtherNoInci methods   ///////////////////////////


    @Override
    boolean previous(final short newCmper, final short newInci) {
        // This clears the cached map name because the record contents are about to change.
        mapNameChecked = false;
        fullNameTextFound = abbrvNameTextFound = false;
        return super.previous(newCmper, newInci);
    }

    @Override
    boolean load(final short newCmper, final short newInci) {
        // This clears the cached map name because the record contents are about to change.
        mapNameChecked = false;
        fullNameTextFound = abbrvNameTextFound = false;
        return super.load(newCmper, newInci);
    }

    @Override
    boolean next(final short newCmper, final short newInci) {
        // This clears the cached map name because the record contents are about to change.
        mapNameChecked = false;
        fullNameTextFound = abbrvNameTextFound = false;
        return super.next(newCmper, newInci);
    }

    @Override
    boolean create(final short newCmper) {
        // Staff styles have no incidence, so the single-argument forms always pass inci 0.
        return create(newCmper, (short)0);
    }

    @Override
    boolean load(final short newCmper) {
        return load(newCmper, (short)0);
    }

    @Override
    boolean previous(final short newCmper) {
        return previous(newCmper, (short)0);
    }

    @Override
    boolean next(final short newCmper) {
        return next(newCmper, (short)0);
    }

    private boolean isAltNotationOnly() {
        // This matches when only ALT_NOTATION 0x1000 is set in mask2 and mask1 is clear. mask3 may
        // hold only bits below 8 (SHOW_STEMS, HIDE_CHORDS, HIDE_FRETBOARDS). Because mask3 is a
        // signed short, any value with bit 15 set is also below 8 and passes this test.
        return mask2 == Mask2.ALT_NOTATION && mask1 == 0 && mask3 < 8;
    }

    private boolean isTranspositionOnly() {
        // 0x0100 in mask1 is TRANSPOSITION; every other mask bit must be clear.
        return mask1 == Mask1.TRANSPOSITION && mask2 == 0 && mask3 == 0;
    }

    private boolean isCutawayOnly() {
        // 0x0100 in mask2 is HIDE_STAFF. The hide flags must also be exactly 0xC000, so this test
        // and isHideOnly never both match.
        return mask2 == Mask2.HIDE_STAFF && mask1 == 0 && mask3 == 0 && isCutawayStaff();
    }

    private boolean isHideOnly() {
        // This uses the same mask test as isCutawayOnly but requires exactly one of the two hide
        // bits.
        return mask2 == Mask2.HIDE_STAFF && mask1 == 0 && mask3 == 0 && isHideStaff();
    }

    /**
     compares the record fields
     @param o other staffStyle
     @return true if equal
     */
    @Override
    public boolean equals(Object o) {
        // Only the stored record fields are compared. styleName, mapName, the name texts and their
        // display elements, document and staffNameFont are ignored, so styles differing only in
        // name compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StaffStyle that = (StaffStyle)o;

        if (abbrvName != that.abbrvName) return false;
        if (altFlag != that.altFlag) return false;
        if (altFlag2 != that.altFlag2) return false;
        if (botBarlineOffset != that.botBarlineOffset) return false;
        if (botLines != that.botLines) return false;
        if (capoLowFret != that.capoLowFret) return false;
        if (clefs != that.clefs) return false;
        if (dwWholeRest != that.dwWholeRest) return false;
        if (flag != that.flag) return false;
        if (fretInstID != that.fretInstID) return false;
        if (fullName != that.fullName) return false;
        if (halfOtherRest != that.halfOtherRest) return false;
        if (horzStemOffDown != that.horzStemOffDown) return false;
        if (horzStemOffUp != that.horzStemOffUp) return false;
        if (instflag != that.instflag) return false;
        if (lineSpace != that.lineSpace) return false;
        if (mask1 != that.mask1) return false;
        if (mask2 != that.mask2) return false;
        if (mask3 != that.mask3) return false;
        if (mfont != that.mfont) return false;
        if (moreFlags != that.moreFlags) return false;
        if (repeatDotsOff != that.repeatDotsOff) return false;
        if (sfflag != that.sfflag) return false;
        if (sizeEfx != that.sizeEfx) return false;
        if (stemReversal != that.stemReversal) return false;
        if (topBarlineOffset != that.topBarlineOffset) return false;
        if (topLines != that.topLines) return false;
        if (transposition != that.transposition) return false;
        if (vertStemEndOffDown != that.vertStemEndOffDown) return false;
        if (vertStemEndOffUp != that.vertStemEndOffUp) return false;
        if (vertStemStartOffDown != that.vertStemStartOffDown) return false;
        if (vertStemStartOffUp != that.vertStemStartOffUp) return false;
        if (vertTabNumOff != that.vertTabNumOff) return false;
        if (moreFlags2 != that.moreFlags2) return false;
        if (moreFlags3 != that.moreFlags3) return false;
        // The UUID is compared by content, not by reference.
        if (!Arrays.equals(instUuid, that.instUuid)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The short fields are sign-extended into the int, matching the field set used by equals.
        int result = botBarlineOffset;
        result = 31 * result + capoLowFret;
        result = 31 * result + altFlag;
        result = 31 * result + mfont;
        result = 31 * result + sizeEfx;
        result = 31 * result + flag;
        result = 31 * result + clefs;
        result = 31 * result + topLines;
        result = 31 * result + botLines;
        result = 31 * result + topBarlineOffset;
        result = 31 * result + transposition;
        result = 31 * result + instflag;
        result = 31 * result + dwWholeRest;
        result = 31 * result + halfOtherRest;
        result = 31 * result + stemReversal;
        result = 31 * result + fullName;
        result = 31 * result + abbrvName;
        result = 31 * result + repeatDotsOff;
        result = 31 * result + lineSpace;
        result = 31 * result + vertTabNumOff;
        result = 31 * result + moreFlags;
        result = 31 * result + fretInstID;
        result = 31 * result + horzStemOffUp;
        result = 31 * result + horzStemOffDown;
        result = 31 * result + vertStemStartOffUp;
        result = 31 * result + vertStemStartOffDown;
        result = 31 * result + vertStemEndOffUp;
        result = 31 * result + vertStemEndOffDown;
        result = 31 * result + altFlag2;
        result = 31 * result + (int)mask1;
        result = 31 * result + (int)mask2;
        result = 31 * result + (int)mask3;
        result = 31 * result + sfflag;
        result = 31 * result + moreFlags2;
        result = 31 * result + moreFlags3;
        // Arrays.hashCode returns 0 for null as well, so the explicit check gives the same result.
        result = 31 * result + (instUuid != null ? Arrays.hashCode(instUuid) : 0);
        return result;
    }

    ///////////////////////////////  Additional methods   ///////////////////////////

    private String createMapName() {
        try {
            // The flag is set before any test, so a style that matches no pattern caches "" and is
            // not examined again until the next load, next or previous.
            mapNameChecked = true; // mark as if we used cached, so only try once.
            if (isAltNotationOnly()) {
                // Any other notation value leaves the switch and falls through to an empty map
                // name.
                switch (getAltNotation()) {
                    case StaffSpec.Notation.SLASH_BEATS:
                        return isAltDottedSlash() ? "measure-style-slash-dots" : "measure-style-slash-nodots";
                    case StaffSpec.Notation.RHYTHMIC: return "measure-style-slash-stems";
                    case StaffSpec.Notation.ONE_BAR_REPEAT: return "measure-style-measure-repeat-1";
                    case StaffSpec.Notation.TWO_BAR_REPEAT: return "measure-style-measure-repeat-2";
                }
            } else if (isTranspositionOnly())
                return "transpose-" + transposition;
            else if (isCutawayOnly())
                return "cutaway";
            else if (isHideOnly())
                return "hide";

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffStyle createMapName");
        }
        return "";
    }

    private void fillFullName() {
        try {
            TextBlock textBlock = new TextBlock(fx, version);
            boolean ok = textBlock.load(fullName);
            if (ok) {
                if (version.GE(Version.FIN_2012)) {
                    // From 2012 the plain text comes from the auto-numbered name. If the block's
                    // single font is ASCII-only, its music characters are mapped to ordinary text.
                    fullNameText = fx.autoNumberedName(fullName, getCmper(), false);
                    String singleFontName = RawText.singleFontName(fx, version, textBlock.getTextTag(), textBlock.getTextID());
                    if (FinaleFont.isAsciiOnlyFont(singleFontName))
                        fullNameText = MusicText.convertMusicTextToText(fullNameText, singleFontName);
                    // document must already be set, because the display element is created in that
                    // Document.
                    fullNameDisplay = RawText.getNameDisplay(fx, version, document, "part-name-display",
                            textBlock.getTextTag(), textBlock.getTextID(),
                            fullName, getCmper());
                } else {
                    // Before 2012 the text is derived from the display element, so the two always
                    // agree.
                    fullNameDisplay = RawText.getNameDisplay(fx, version, document, "part-name-display",
                            textBlock.getTextTag(), textBlock.getTextID());
                    fullNameText = NameDisplay.toXmlString(fullNameDisplay);
                }
            } else {
                fullNameDisplay = null;
                fullNameText = "";
            }
            fullNameTextFound = true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffSpec fillFullName");
        }
    }

    Element getFullNameDisplay() {
        try {
            // The name text and display are filled lazily and only once. Changing fullName through
            // setFullName does not clear this cache.
            if (!fullNameTextFound)
                fillFullName();
            return fullNameDisplay;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffSpec getFullNameDisplay");
        }
    }

    String getFullNameText() {
        try {
            if (!fullNameTextFound)
                fillFullName();
            return fullNameText;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffSpec getFullNameText");
        }
    }

    void setFullNameText(String fullNameText) {
        try {
            // This does nothing if the same text is already cached, so repeated imports of one
            // name do not create duplicate text blocks.
            if (!fullNameTextFound || !this.fullNameText.equals(fullNameText)) {
                // Empty text sets the reference to 0 but leaves the FULL_NAME mask bit as it was.
                if (fullNameText.length() > 0) {
                    RawText text = new RawText(fx, version, Extag.TX_TEXT_BLOCK);
                    String carets = "";
                    // Before 2012 the text may need a font chosen for its encoding. If a different
                    // font record matches the name and encoding, its carets prefix the text;
                    // otherwise the staff-name font's carets are used.
                    if (version.LT(Version.FIN_2012)) {
                        String encoding = charsetChooser.getEncoding(fullNameText);
                        FontInfo fontInfo = new FontInfo(fx, version);
                        boolean newFont = false;
                        if (encoding.length() > 0) {
                            // staffNameFont must be set before any non-empty name is stored, or
                            // this dereferences null. createFromXml sets it before calling here.
                            fontInfo.load(staffNameFont.getFont());
                            boolean fontOK = fontInfo.loadFontNameEncoding(staffNameFont.getFontName(), encoding);
                            if (fontOK) newFont = staffNameFont.getFont() != fontInfo.getCmper();
                        }
                        text.setEncoding(encoding);
                        if (newFont)
                            carets = fontInfo.carets(false, staffNameFont.getSize(), staffNameFont.getEfx());
                        else carets = staffNameFont.carets();
                    }
                    else carets = staffNameFont.carets();
                    text.setText(carets + fullNameText);
                    // The raw text is created first so that its number exists when the text block
                    // refers to it.
                    text.create((short)-1);
                    TextBlock textBlock = new TextBlock(fx, version);
                    textBlock.setImportDefaults();
                    textBlock.setTextID(text.getRawTextNumber());
                    textBlock.setTextTag(Extag.TX_TEXT_BLOCK.getLowValue());
                    textBlock.create((short)-1);
                    // The new text block's cmper becomes the name reference, and the FULL_NAME bit
                    // makes the style apply it.
                    fullName = textBlock.getCmper();
                    setMask2Bit(Mask2.FULL_NAME, true);
                } else fullName = 0;
                // The cache stores the text as given, without the carets, so later comparisons
                // match the caller's text.
                this.fullNameText = fullNameText;
                fullNameTextFound = true;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffSpec setFullNameText");
        }
    }

    private void fillAbbrvName() {
        try {
            TextBlock textBlock = new TextBlock(fx, version);
            boolean ok = textBlock.load(abbrvName);
            if (ok) {
                if (version.GE(Version.FIN_2012)) {
                    // From 2012 the plain text comes from the auto-numbered name. If the block's
                    // single font is ASCII-only, its music characters are mapped to ordinary text.
                    abbrvNameText = fx.autoNumberedName(abbrvName, getCmper(), false);
                    String singleFontName = RawText.singleFontName(fx, version, textBlock.getTextTag(), textBlock.getTextID());
                    if (FinaleFont.isAsciiOnlyFont(singleFontName))
                        abbrvNameText = MusicText.convertMusicTextToText(abbrvNameText, singleFontName);
                    abbrvNameDisplay = RawText.getNameDisplay(fx, version, document, "part-abbreviation-display",
                            textBlock.getTextTag(), textBlock.getTextID(),
                            abbrvName, getCmper());
                } else {
                    abbrvNameDisplay = RawText.getNameDisplay(fx, version, document, "part-abbreviation-display",
                            textBlock.getTextTag(), textBlock.getTextID());
                    abbrvNameText = NameDisplay.toXmlString(abbrvNameDisplay);
                }
            } else {
                abbrvNameDisplay = null;
                abbrvNameText = "";
            }
            abbrvNameTextFound = true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffSpec fillAbbrvName");
        }
    }

    Element getAbbrvNameDisplay() {
        try {
            // The abbreviated name text and display are filled lazily and only once. setAbbrvName
            // does not clear this cache.
            if (!abbrvNameTextFound)
                fillAbbrvName();
            return abbrvNameDisplay;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffSpec getAbbrvNameDisplay");
        }
    }

    String getAbbrvNameText() {
        try {
            if (!abbrvNameTextFound)
                fillAbbrvName();
            return abbrvNameText;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffSpec getAbbrvNameText");
        }
    }


    void setAbbrvNameText(String abbrvNameText) {
        try {
            // This does nothing if the same text is already cached, so an unchanged abbreviation
            // creates no new blocks.
            if (!abbrvNameTextFound ||
                    !this.abbrvNameText.equals(abbrvNameText)) {
                // Empty text sets the reference to 0 but leaves the ABBRV_NAME mask bit as it was.
                if (abbrvNameText.length() > 0) {
                    RawText text = new RawText(fx, version, Extag.TX_TEXT_BLOCK);
                    String carets = "";
                    if (version.LT(Version.FIN_2012)) {
                        String encoding = charsetChooser.getEncoding(abbrvNameText);
                        FontInfo fontInfo = new FontInfo(fx, version);
                        boolean newFont = false;
                        if (encoding.length() > 0) {
                            // staffNameFont must be set before a non-empty abbreviation is stored.
                            fontInfo.load(staffNameFont.getFont());
                            boolean fontOK = fontInfo.loadFontNameEncoding(staffNameFont.getFontName(), encoding);
                            if (fontOK) newFont = staffNameFont.getFont() != fontInfo.getCmper();
                        }
                        text.setEncoding(encoding);
                        if (newFont)
                            carets = fontInfo.carets(false, staffNameFont.getSize(), staffNameFont.getEfx());
                        else carets = staffNameFont.carets();
                    }
                    else carets = staffNameFont.carets();
                    text.setText(carets + abbrvNameText);
                    // The raw text must exist before the text block can take its number.
                    text.create((short)-1);
                    TextBlock textBlock = new TextBlock(fx, version);
                    textBlock.setImportDefaults();
                    textBlock.setTextID(text.getRawTextNumber());
                    textBlock.setTextTag(Extag.TX_TEXT_BLOCK.getLowValue());
                    textBlock.create((short)-1);
                    abbrvName = textBlock.getCmper();
                    setMask2Bit(Mask2.ABBRV_NAME, true);
                } else abbrvName = 0;
                // The cache stores the caret-free text for later comparisons.
                this.abbrvNameText = abbrvNameText;
                abbrvNameTextFound = true;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffSpec setAbbrvNameText");
        }
    }

    static StaffStyle createFromXml(final Pdk fx, final Version version,
                                    final Element element, final short layerToApplyWhileOtherNotesOn) {
        try {
            if (element == null) return null;

            StaffStyle style = new StaffStyle(fx, version);
            boolean readyToCreate = false;

            // Defaults
            style.botLines = 5;
            // Both bytes are 0xFC, so the double whole rest in the high byte and the whole rest in
            // the low byte get the same value. The whole short reads as -772.
            style.dwWholeRest = (short) 0xFCFC; // -772
            // This gives the half and other rest field the same two-byte default.
            style.halfOtherRest = style.dwWholeRest;
            style.stemReversal = (short) 0xFFFC;  // -4
            style.setSfflagBit(Sfflags.ADD_TO_MENU, true);
            style.setSfflagBit(Sfflags.CONVERTED, true);

            String tag = element.getTagName();
            if (tag.equals("measure-repeat")) {
                int howMany = DomTools.getIntText(element);
                if (howMany <= 0) return null;  // error in data
                // Counts above 2 fold by parity: 4 becomes 2, 3 and 5 become 1. Zero or negative
                // counts were rejected just above.
                if (howMany > 2) howMany = (howMany % 2 == 0) ? 2 : 1; // reduce to 1 or 2

                style.setMask2Bit(Mask2.ALT_NOTATION, true);
                if (howMany == 2) {
                    style.setAltNotation(StaffSpec.Notation.TWO_BAR_REPEAT);
                    style.styleName = fx.formatMessage("StaffStyleTwoBarRepeat", null);
                } else {
                    style.setAltNotation(StaffSpec.Notation.ONE_BAR_REPEAT);
                    style.styleName = fx.formatMessage("StaffStyleOneBarRepeat", null);
                }
                style.setSfflagBit(Sfflags.COPYABLE, true);
                // Presetting mapName and mapNameChecked stops getMapName from deriving the name
                // again from the masks.
                style.mapName = "measure-style-measure-repeat-" + howMany;
                style.mapNameChecked = true;
                readyToCreate = true;
            } else if (tag.equals("beat-repeat") || tag.equals("slash")) {
                boolean useStems = element.getAttribute("use-stems").equals("yes");
                boolean useDots = false;
                // Dots are read only without stems; with use-stems="yes" the use-dots attribute is
                // ignored.
                if (!useStems)
                    useDots = element.getAttribute("use-dots").equals("yes");
                style.setMask2Bit(Mask2.ALT_NOTATION, true);
                if (useStems) {
                    style.setAltNotation(StaffSpec.Notation.RHYTHMIC);
                    style.mapName = "measure-style-slash-stems";
                } else {
                    style.setAltNotation(StaffSpec.Notation.SLASH_BEATS);
                    if (useDots) {
                        style.setAltDottedSlash(true);
                        style.mapName = "measure-style-slash-dots";
                    } else {
                        style.mapName = "measure-style-slash-nodots";
                    }
                }
                // A negative layer means the style applies to all layers. For layer 2 with dots
                // the map name becomes "measure-style-slash-dots-only-layer-2", so each layer gets
                // its own map entry.
                if (layerToApplyWhileOtherNotesOn >= 0) {
                    // setAltLayer keeps only the low 4 bits of the layer, so values above 15 wrap.
                    style.setAltLayer(layerToApplyWhileOtherNotesOn);
                    style.setAltShowOtherNotes(true);
                    style.setAltShowOtherArtics(true);
                    style.mapName += "-only-layer-" + layerToApplyWhileOtherNotesOn;
                }
                style.mapNameChecked = true;
                // slash also shows expressions and lyrics; with stems it additionally shows
                // articulations and smart shapes. beat-repeat sets none of these.
                if (tag.equals("slash")) {
                    style.setAltShowExpressions(true);
                    style.setAltShowLyrics(true);
                    if (useStems) {
                        style.setAltShowArtics(true);
                        style.setAltShowSmartShapes(true);
                    }
                }
                if (useDots) style.styleName = fx.formatMessage("StaffStyleDottedSlash", null);
                else style.styleName = fx.formatMessage("StaffStyleSlash", null);
                style.setSfflagBit(Sfflags.COPYABLE, true);
                readyToCreate = true;
            }

            // Any tag other than measure-repeat, beat-repeat or slash yields null.
            if (!readyToCreate) return null;

            return style;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffStyle createFromXml measure-style");
        }
    }

    static StaffStyle createFromXml(final Pdk fx, final Version version,
                                    final Transpose transpose, final Element print,
                                    final StaffSpec staffSpec,
                                    final FinaleFromXml importer) {
        try {
            StaffStyle style = new StaffStyle(fx, version);
            if (version.GE(Version.FIN_2012)) {
                // From 2012 an instrument change copies everything from the staff spec, so without
                // one no style is built.
                if (staffSpec == null) return null; // no staff spec to reference
                style.fillInstrumentChange(staffSpec, staffSpec.isTabNotes());
            } else {
                // transposition only, showing the other notes and markings
                style.mask1 = Mask1.TRANSPOSITION; // transposition
                style.setAltShowOtherNotes(true);
                style.setAltShowOtherArtics(true);
                style.setAltShowOtherExpressions(true);
                style.setAltShowOtherLyrics(true);
                style.setAltShowOtherSmartShapes(true);
                style.setAltShowArtics(true);
                style.setAltShowExpressions(true);
                style.setAltShowLyrics(true);
                style.setAltShowSmartShapes(true);
            }

            // The transposition is written after fillInstrumentChange, so the imported transpose
            // replaces the value copied from the staff spec.
            style.transposition = transpose.getFinaleValue();
            Element partNameDisplay = null;
            Element partAbbrDisplay = null;

            if (print != null) {
                // document and the staff-name font must be set before setFullNameText and
                // setAbbrvNameText, which use both.
                style.setDocument(print.getOwnerDocument());
                style.setStaffNameFont(importer.getStaffNameFont());
                String partName = "";
                partNameDisplay = DomTools.getFirstChild(print, "part-name-display");
                if (partNameDisplay != null) {
                    partName = NameDisplay.toFinaleString(partNameDisplay);
                    // A hidden full name hides the staff name in both the score and the parts.
                    if (partNameDisplay.getAttribute("print-object").equals("no")) {
                        style.setNegNameScore(true);
                        style.setShowNameParts(false);
                    }
                    if (partName.length() > 0)
                        style.setFullNameText(partName);
                }
                partAbbrDisplay = DomTools.getFirstChild(print, "part-abbreviation-display");
                if (partAbbrDisplay != null) {
                    String partAbbr = NameDisplay.toFinaleString(partAbbrDisplay);
                    if (partAbbrDisplay.getAttribute("print-object").equals("no")) {
                        // A hidden abbreviation with no full name also hides the staff name. If
                        // the full name is present and already hidden, the abbreviation is dropped
                        // instead.
                        if (partName.length() == 0) {
                            // hidden abbreviation and no full name: hide the staff name
                            style.setNegNameScore(true);
                            style.setShowNameParts(false);
                        } else if (style.isNegNameScore())
                            // hidden abbreviation and hidden full name: leave abbreviated name empty
                            partAbbr = "";
                    }
                    if (partAbbr.length() > 0)
                        style.setAbbrvNameText(partAbbr);
                }
            }

            // check for styleName
            boolean styleNameSet = false;
            StringBuilder mapName = new StringBuilder();
            String nameText = "";
            String abbrText = "";
            if (print != null) {
                nameText = NameDisplay.toXmlString(partNameDisplay);
                abbrText = NameDisplay.toXmlString(partAbbrDisplay);
                if (!nameText.isEmpty()) {
                    Object[] arguments = { nameText };
                    style.styleName = fx.formatMessage("StaffStyleInstrument", arguments);
                    styleNameSet = true;
                }
                // The abbreviation names the style only when the full-name display gives no text.
                if (!abbrText.isEmpty() && !styleNameSet) {
                    Object[] arguments = { abbrText };
                    style.styleName = fx.formatMessage("StaffStyleInstrument", arguments);
                    styleNameSet = true;
                }
            }
            // With no usable name, the style is named from the interval and key-signature change.
            if (!styleNameSet) {
                Object[] arguments = {(int)transpose.getInterval(), (int)(transpose.getKeySig())};
                style.styleName = fx.formatMessage("StaffStyleTranspose", arguments);
                styleNameSet = true;
            }
            // For example, names "Flute" and "Fl." with transposition 2 give
            // "full-name-Flute-abbr-name-Fl.-transpose-2". Without a print element both names are
            // empty.
            mapName.append("full-name-").append(nameText).append("-abbr-name-").append(abbrText).append('-');
            mapName.append("transpose-").append(style.transposition);
            style.mapName = mapName.toString();
            style.mapNameChecked = true;

            return style;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffStyle createFromXml transpose");
        }
    }

    /**
     * use for the cutaway staff option
     * @param fx pdk
     * @param version Finale version
     * @return new StaffStyle for name = cutaway
     */
    static StaffStyle createCutaway(final Pdk fx, final Version version) {
        try {
            StaffStyle style = new StaffStyle(fx, version);
            // 0x0100 in mask2 is HIDE_STAFF, the only bit set, so getMapName would also derive
            // "cutaway".
            style.mask2 = Mask2.HIDE_STAFF;
            // This writes 0xC000 to the hide flags whatever the argument is.
            style.setCutawayStaff(true);
            style.styleName = fx.formatMessage("StaffStyleCutaway", null);
            style.mapName = "cutaway";
            style.mapNameChecked = true;
            boolean ok = style.create((short)-1);
            // A failed create gives null rather than a style without a record.
            return ok ? style : null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffStyle createCutaway");
        }
    }

    /**
     * use for the hide staff option
     * @param fx pdk
     * @param version Finale version
     * @return new StaffStyle for name = hide
     */
    static StaffStyle createHide(final Pdk fx, final Version version) {
        try {
            StaffStyle style = new StaffStyle(fx, version);
            // 0x0100 in mask2 is HIDE_STAFF, the only bit set, so getMapName would also derive
            // "hide".
            style.mask2 = Mask2.HIDE_STAFF;
            // This writes 0x4000 to the hide flags whatever the argument is.
            style.setHideStaff(true);
            style.styleName = fx.formatMessage("StaffStyleHide", null);
            style.mapName = "hide";
            style.mapNameChecked = true;
            boolean ok = style.create((short)-1);
            return ok ? style : null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffStyle createHide");
        }
    }

    private void fillInstrumentChange(StaffSpec staffSpec, boolean tabChange) {
        try {
            boolean atLeast2014 = version.GE(Version.FIN_2014);

            // Mask1.INST is NOTATION_STYLE 0x4, DEFAULT_CLEF 0x40, STAFF_TYPE 0x80 and TRANSPOSITION
            // 0x100, 0x01C4 in all.
            mask1 = Mask1.INST;
            // only instrument changes as if all of these mask1 bits are selected
            setTabNotes(staffSpec.isTabNotes());
            setPercussionNotes(staffSpec.isPercussionNotes());
            clefs = staffSpec.getClefs();
            topBarlineOffset = staffSpec.getTopBarlineOffset();
            botBarlineOffset = staffSpec.getBotBarlineOffset();
            setHideRepeatBottomDot(staffSpec.isHideRepeatBottomDot());
            setHideRepeatTopDot(staffSpec.isHideRepeatTopDot());
            dwWholeRest = staffSpec.getDwWholeRest();
            halfOtherRest = staffSpec.getHalfOtherRest();
            repeatDotsOff = staffSpec.getRepeatDotsOff();
            stemReversal = staffSpec.getStemReversal();
            lineSpace = staffSpec.getLineSpace();
            topLines = staffSpec.getTopLines();
            botLines = staffSpec.getBotLines();
            transposition = staffSpec.getTransposition();

            // only instrument changes as if all of these mask2 bits are selected
            mask2 = Mask2.INST;
            fullName = staffSpec.getFullName();
            abbrvName = staffSpec.getAbbrvName();

            // Before 2014 only the note-colors bit is applied; from 2014 the hide-keys,
            // show-accidentals bit is added.
            mask3 = atLeast2014 ? Mask3.INST : Mask3.INST_PRE_2014;
            // only instrument changes as if these mask3 bits are selected
            setShowNoteColors(staffSpec.isShowNoteColors());
            if (atLeast2014) {
                setHideKeySigsShowAccis(staffSpec.isHideKeySigsShowAccis());
            }

            // Tablature settings are copied and masked only for a tab change. Otherwise the tab
            // bits stay clear and those fields are not applied.
            if (tabChange) {
                // tablature settings
                mask1 |= Mask1.TAB_ONLY_INST;
                setFretInstID(staffSpec.getFretInstID());
                setVertTabNumOff(staffSpec.getVertTabNumOff());
                setCapoLowFret(staffSpec.getCapoLowFret());
                setUseTabLetters(staffSpec.isUseTabLetters());
                setBreakTabLinesAtNotes(staffSpec.isBreakTabLinesAtNotes());
                setShowTuplets(staffSpec.isShowTuplets());
                setClefFirstSysOnly(staffSpec.isClefFirstSysOnly());
                setBlankMeasure(staffSpec.isBlankMeasure());

                // Mask2.TAB_ONLY_INST is NEG_KEY, NEG_TIME_SCORE, NEG_CLEF, ALT_NOTATION, SHOW_TIES,
                // SHOW_DOTS and SHOW_RESTS, 0xF0E0 in all; the short is negative, so the compound
                // assignment ORs in just those bits.
                mask2 |= Mask2.TAB_ONLY_INST;
                setNegTimeScore(staffSpec.isNegTimeScore());
                setNegClef(staffSpec.isNegClef());
                setNegKey(staffSpec.isNegKey());
                setShowTies(staffSpec.isShowTies());
                setShowDots(staffSpec.isShowDots());
                setShowRests(staffSpec.isShowRests());
                // altFlag and altFlag2 are copied whole, including the alternate notation and
                // layer nibbles.
                setAltFlag(staffSpec.getAltFlag());
                setAltFlag2(staffSpec.getAltFlag2());

                // Mask3.TAB_ONLY_INST is SHOW_STEMS, HIDE_CHORDS, HIDE_FRETBOARDS and NEG_TIME_PARTS,
                // 0x0407 in all.
                mask3 |= Mask3.TAB_ONLY_INST; // includes show stems
                setShowStems(staffSpec.isShowStems());
                setHideChords(staffSpec.isHideChords());
                setHideFretboards(staffSpec.isHideFretboards());
                setNegTimeParts(staffSpec.isNegTimeParts());
                // The stem direction, beam and offset fields are copied only when the staff spec
                // shows stems. Otherwise they keep their current values, which are zero for a
                // newly constructed style.
                if (staffSpec.isShowStems()) {
                    setStemDirAlwaysDown(staffSpec.isStemDirAlwaysDown());
                    setStemDirAlwaysUp(staffSpec.isStemDirAlwaysUp());
                    setShowBeams(staffSpec.isShowBeams());
                    setStemsFixedStart(staffSpec.isStemsFixedStart());
                    setStemsFixedEnd(staffSpec.isStemsFixedEnd());
                    setStemStartFromStaff(staffSpec.isStemStartFromStaff());

                    setHorzStemOffDown(staffSpec.getHorzStemOffDown());
                    setHorzStemOffUp(staffSpec.getHorzStemOffUp());
                    setVertStemStartOffUp(staffSpec.getVertStemStartOffUp());
                    setVertStemStartOffDown(staffSpec.getVertStemStartOffDown());
                    setVertStemEndOffUp(staffSpec.getVertStemEndOffUp());
                    setVertStemEndOffDown(staffSpec.getVertStemEndOffDown());
                }
            }
            instUuid = staffSpec.getInstUuid();

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "StaffStyle fillInstrumentChange");
        }
    }

}
