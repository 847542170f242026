/*
 * Holds one staff specification record as packed short and int fields, with accessors that read
 * and write single bits, bytes or multi-bit fields inside them. Boolean accessors go through the
 * private setXxxBit helpers, and multi-bit fields use mask-and-shift code. Some getters return
 * different answers depending on whether fx reports part ID 0 and on the record's version. The
 * full and abbreviated staff names are loaded lazily from text blocks and cached until loadCurrent
 * clears the caches. Writing a name creates a new raw text and text block and stores the new
 * block's cmper. getAlInstUuids walks the staff's successive ranges to collect instrument UUIDs,
 * and getLines counts staff lines from either a plain count or bitmasks.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;

import java.util.ArrayList;
import java.util.HashSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The packed words here (flag, instflag, altFlag, altFlag2, moreFlags, moreFlags2, moreFlags3,
 * autoNum) are each described by one of the nested constant interfaces, and every boolean accessor
 * touches only its own bits.
 */
class StaffSpec extends OtherNoInci {
  /**
   * Values stored in the low four bits of altFlag, read by getAltNotation and written by
   * setAltNotation; resetForImport returns a staff to NORMAL by clearing that nibble.
   */
  static interface Notation {
    public static final short NORMAL = 0;
    public static final short SLASH_BEATS = 1;
    public static final short RHYTHMIC = 2;
    public static final short ONE_BAR_REPEAT = 3;
    public static final short TWO_BAR_REPEAT = 4;
    public static final short BLANK_WITH_RESTS = 5;
    public static final short BLANK = 6;
  }

  /**
   * Bit layout of altFlag: NOTATION and LAYER are four-bit fields and the rest are single bits, so
   * SHOW_DETAILS and SHOW_ARTICS (and the next two pairs) name the same bit and are read by
   * separate getters.
   */
  static interface AltFlags {
    public static final short NOTATION = 0xF; // mask for 4 bits
    public static final short LAYER = 0xF0; // mask for 4 bits
    // before 2010 the next three bits held the details and other layers settings
    public static final short SHOW_DETAILS = 0x100;
    public static final short SHOW_OTHER_LAYERS = 0x200;
    public static final short SHOW_OTHER_DETAILS = 0x400;
    public static final short SHOW_ARTICS = 0x100;
    public static final short SHOW_LYRICS = 0x200;
    public static final short SHOW_SMARTSHAPES = 0x400;
    public static final short RHYTHM_STEMS_UP = 0x800;
    public static final short SLASH_DOTS = 0x1000;
    public static final short SHOW_OTHER_NOTES = 0x2000;
    public static final short SHOW_OTHER_ARTICS = 0x4000;
    /**
     * The cast is needed because 0x8000 is outside the short range and becomes the sign bit.
     */
    public static final short SHOW_EXPRESSIONS = (short) 0x8000;
  }
  /**
   * Bit layout of altFlag2, which carries the "other layers" switches for lyrics, smart shapes and
   * expressions.
   */
  static interface AltFlags2 {
    public static final short SHOW_OTHER_LYRICS = 0x1;
    public static final short SHOW_OTHER_SMARTSHAPES = 0x2;
    public static final short SHOW_OTHER_EXPRESSIONS = 0x4;
  }
  /**
   * Bit layout of flag; 0x2 has no constant here and is left alone by every accessor.
   */
  static interface StaffFlags {
    public static final short HIDE_REPEAT_BOTTOM_DOT = (short) 0x8000;
    public static final short FLAT_BEAMS = 0x4000;
    public static final short DO_PERCUSSION_NOTES = 0x2000;
    public static final short HAS_STYLES = 0x1000;
    public static final short HIDE_FRETBOARDS = 0x800;
    public static final short NEG_REHEARSAL_MARK = 0x400;
    public static final short TAB_NOTES = 0x200;
    public static final short BLANK_MEASURE = 0x100;
    public static final short DO_SHAPE_NOTES = 0x80;
    public static final short HIDE_REPEAT_TOP_DOT = 0x40;
    public static final short USES_MFONT = 0x20;
    public static final short HIDE_LYRICS = 0x10;
    public static final short SHOW_NAME_PARTS = 0x8;
    public static final short SHOW_NOTE_COLORS = 0x4;
    public static final short NO_OPTIMIZE = 0x1;
  }
  /**
   * Bit layout of instflag; 0x800 has no constant here, and resetForImport clears five of these
   * bits while keeping the rest.
   */
  static interface InstFlags {
    public static final short FLOAT_KEYS = (short) 0x8000;
    public static final short FLOAT_TIME = 0x4000;
    public static final short BLINE_BREAK = 0x2000;
    public static final short RBAR_BREAK = 0x1000;
    public static final short NEG_MNUMB = 0x400;
    public static final short NEG_REPEAT = 0x200;
    public static final short NEG_NAME_SCORE = 0x100;
    public static final short HIDE_BARLINES = 0x80;
    public static final short HIDE_RPT_BARS = 0x40;
    public static final short NEG_KEY = 0x20;
    public static final short NEG_TIME_SCORE = 0x10;
    public static final short NEG_CLEF = 0x8;
    public static final short SHOW_STAFF_LINES = 0x4;
    public static final short HIDE_CHORDS = 0x2;
    public static final short NO_KEY = 0x1;
  }
  /**
   * Bit layout of moreFlags; STEM_DIR_MASK and HIDE_FLAGS are two-bit fields whose values below
   * are compared as whole fields, not bit by bit.
   */
  static interface MoreFlags {
    public static final short CLEF_FIRST_SYS_ONLY = 0x1;
    public static final short SHOW_RESTS = 0x2;
    public static final short SHOW_TIES = 0x4;
    public static final short SHOW_DOTS = 0x8;
    public static final short SHOW_STEMS = 0x10;
    public static final short STEM_DIR_MASK = 0x60; // mask for 2 bits
    public static final short STEM_DIR_ALWAYS_UP = 0x40; // all notes stems always
    // up if value is 2 (binary 10)
    public static final short STEM_DIR_ALWAYS_DOWN = 0x20; // all notes stems
    // always down if value
    // is 1 (binary 01)
    public static final short STEM_DIR_DEFAULT = 0x0; // direction to use
    // ("smart") if value is
    // 0 (binary 00)
    public static final short STEM_START_FROM_STAFF = 0x80;
    public static final short STEMS_FIXED_END = 0x100;
    public static final short USE_TAB_LETTERS = 0x200;
    public static final short SHOW_BEAMS = 0x400;
    public static final short BREAK_TAB_LINES_AT_NOTES = 0x800;
    public static final short STEMS_FIXED_START = 0x1000;
    public static final short SHOW_TUPLETS = 0x2000;
    /**
     * Example: moreFlags 0x8412 gives getHideFlags() 0x8000, which is HIDE_SCORE_AND_PARTS;
     * HIDE_CUTAWAY is both bits set.
     */
    public static final short HIDE_FLAGS = (short) 0xC000; // mask for 2 bits
    public static final short HIDE_NONE = 0x0;
    public static final short HIDE_SCORE = 0x4000;
    public static final short HIDE_SCORE_AND_PARTS = (short) 0x8000;
    public static final short HIDE_CUTAWAY = (short) 0xC000;
  }
  /**
   * The getter for this bit reports it only at FIN_2014 or later; the setter stores it regardless
   * of version.
   */
  static interface MoreFlags2 {
    short HIDE_KEYSIG_SHOW_ACCIS = 0x0001;
  }
  /**
   * REDISPLAY_LAYER_ACCIS is reported only at FIN_2014 or later and NEG_TIME_PARTS only at FIN_25
   * or later; earlier versions read as false whatever is stored.
   */
  static interface MoreFlags3 {
    short REDISPLAY_LAYER_ACCIS = 0x0001;
    short NEG_TIME_PARTS = 0x0002;
  }
  /**
   * autoNum keeps a 15-bit numbering type under AUTONUM_TYPE_MASK and an on/off flag in the sign
   * bit; the four type values fit in the low two bits.
   */
  static interface AutoNumFlags {
    short ARABIC_SUFFIX = 0x0;
    short ROMAN_SUFFIX = 0x1;
    short ORDINAL_PREFIX = 0x2;
    short ALPHA_SUFFIX = 0x3;
    short AUTONUM_TYPE_MASK = 0x7FFF;
    short USE_AUTONUM_MASK = (short) 0x8000;
  }
  /**
   * Many of these shorts pack two record items, as the trailing names show; the byte accessors
   * below split and join them.
   */
  private short botBarlineOffset = 0; // STFF_START_Y, STFF_HORIZ_MARGIN
  /**
   * Capo in the low byte and low fret in the high byte, as written by setCapo and setLowFret.
   */
  private short capoLowFret = 0; // STFF_CAPO, STFF_LOW_FRET
  private short altFlag = 0; // STFF_NPORLoBITS
  private short mfont = 0; // STFF_MFONT_NO
  private short sizeEfx = 0; // STFF_SIZE, STFF_EFX
  /**
   * Bits described by StaffFlags.
   */
  private short flag = 0;
  private short clefs = 0; // STFF_CLEF, STFF_BACKUP_KEY, STFF_HIDE_BARLINES
  /**
   * Bit 0 marks bitmask mode for getLines; in that mode the upper ten bits are line bits.
   */
  private short topLines = 0; // STFF_TOP_LINE, STFF_TOPPERCENT_SIZE
  /**
   * Either a plain line count (when topLines is 0) or a 16-bit bitmask of lower lines; see
   * getLines.
   */
  private short botLines = 0;
  private short topBarlineOffset = 0; // STFF_STOP_Y, STFF_MNUMB_HORIZ_ADJ
  private short transposition = 0; // STFF_TRAN_CHROMATICALLY, STFF_TRANSPOS
  /**
   * Bits described by InstFlags.
   */
  private short instflag = 0;
  /**
   * Double-whole rest adjustment in the high byte and whole rest adjustment in the low byte.
   */
  private short dwWholeRest = 0; // STFF_DWHOLE_REST_HORIZ_ADJ, STFF_WHOLE_REST_HORIZ_ADJ
  private short halfOtherRest = 0; // STFF_HALF_REST_HORIZ_ADJ, STFF_OTHER_REST_HORIZ_ADJ
  private short stemReversal = 0;
  /**
   * Cmper of the text block holding the full name; setFullNameText stores 0 for an empty name.
   */
  private short fullName = 0;
  private short abbrvName = 0;
  private short repeatDotsOff = 0; // STFF_REPEAT_DOT_HORIZ_ADJ, STFF_REPEAT_DOT_HORIZ_ADJ_BEAT_ADJ
  private int lineSpace = 0;
  private int vertTabNumOff = 0; // STFF_VERT_OFFSET, STFF_TAB_DOT_HORIZ_ADJ
  /**
   * Bits described by MoreFlags.
   */
  private short moreFlags = 0;
  private short fretInstID = 0;
  private int horzStemOffUp = 0; // STFF_HORZ_STEM_OFF_UP, STFF_HORZ_STEM_OFF_UP_MANUAL
  private int horzStemOffDown = 0; // STFF_HORZ_STEM_OFF_DOWN, STFF_HORZ_STEM_OFF_DOWN_MANUAL
  private int vertStemStartOffUp = 0; // STFF_VERT_STEM_START_OFF_UP, STFF_VERT_STEM_START_OFF_UP_MANUAL
  private int vertStemStartOffDown = 0; // STFF_VERT_STEM_START_OFF_DOWN, STFF_VERT_STEM_START_OFF_DOWN_MANUAL
  private int vertStemEndOffUp = 0; // STFF_VERT_STEM_END_OFF_UP, STFF_VERT_STEM_END_OFF_UP_MANUAL
  private int vertStemEndOffDown = 0; // STFF_VERT_STEM_END_OFF_DOWN, STFF_VERT_STEM_END_OFF_DOWN_MANUAL
  private short altFlag2 = 0; // STFF_NPORHiBITS
  /**
   * This field and the tag/cmper and range fields below have getters but no setters in this class.
   */
  private short staffID = 0; // STFF_STAFF_ID
  private short shapeNoteTag = 0; // STFF_SHAPE_NOTE_TAG
  private short shapeNoteCmper = 0; // STFF_SHAPE_NOTE_CMPER
  private short drumStaffTag = 0; // STFF_DRUM_STAFF_TAG
  private short drumStaffCmper = 0; // STFF_DRUM_STAFF_CMPER
  private short fullNamePosTag = 0; // STFF_FULL_POS_TAG
  private short fullNamePosCmper = 0; // STFF_FULL_POS_CMPER
  private short abbrvNamePosTag = 0; // STFF_ABBRV_POS_TAG
  private short abbrvNamePosCmper = 0; // STFF_ABBRV_POS_CMPER
  /**
   * The range is inclusive at both ends; an end of Short.MAX_VALUE and Integer.MAX_VALUE means it
   * runs to the end, as isWholePart and getAlInstUuids rely on.
   */
  private short rangeStartMeas = 0;
  private int rangeStartEdu = 0;
  private short rangeEndMeas = 0;
  private int rangeEndEdu = 0;
  /**
   * The getter returns this array itself and the setter keeps the passed reference, so changes
   * made through either alias change this object.
   */
  private byte[] instUuid = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
  private short autoNum = 0;
  private short moreFlags2 = 0;
  private short moreFlags3 = 0;
  /**
   * The name text, its display element and the found flag form one cache that fillFullName fills
   * on first use.
   */
  private String fullNameText = "";
  private Element fullNameDisplay = null;
  /**
   * Stays true after a failed load too, so a missing block is not looked up again until
   * loadCurrent clears the flag.
   */
  private boolean fullNameTextFound = false;
  private String abbrvNameText = "";
  private Element abbrvNameDisplay = null;
  private boolean abbrvNameTextFound = false;
  /**
   * Passed to RawText.getNameDisplay when a name display is built, so it should be set before the
   * first name lookup.
   */
  private Document document = null;
  /**
   * Dereferenced on every path that stores a non-empty name, so it must be set before
   * setFullNameText or setAbbrvNameText gets one.
   */
  private DefaultFontPrefs staffNameFont = null;
  /**
   * Static, so every instance shares the chooser built from the first instance's fx and version.
   */
  private static CharsetChooser charsetChooser = null; // created by the first constructor call
  private final Pdk fx;
  private final Version version;
  /**
   * Sets or clears one bit and leaves the others; the compound assignment narrows the int result
   * back to short.
   */
  private void setFlagBit(short bit, boolean value) {
    if (value) flag |= bit;
    else flag &= ~bit;
  }
  private void setAltFlagBit(short bit, boolean value) {
    if (value) altFlag |= bit;
    else altFlag &= ~bit;
  }
  private void setAltFlag2Bit(short bit, boolean value) {
    if (value) altFlag2 |= bit;
    else altFlag2 &= ~bit;
  }
  private void setInstflagBit(short bit, boolean value) {
    if (value) instflag |= bit;
    else instflag &= ~bit;
  }
  private void setMoreFlagBit(short bit, boolean value) {
    if (value) moreFlags |= bit;
    else moreFlags &= ~bit;
  }
  /**
   * Clears the whole field, then ORs in value masked to it, so bits of value outside the mask are
   * dropped; e.g. bits 0xC000 and value 0x4000 turn moreFlags 0x8010 into 0x4010.
   */
  private void setMoreFlagBits(short bits, short value) {
    moreFlags &= ~bits;
    moreFlags |= value & bits;
  }
  private void setAutoNumBit(short bit, boolean value) {
    if (value) autoNum |= bit;
    else autoNum &= ~bit;
  }
  /**
   * Example: setAutoNumType(ALPHA_SUFFIX) on autoNum 0x8001 gives 0x8003, keeping the use flag.
   */
  private void setAutoNumBits(short bits, short value) {
    autoNum &= ~bits;
    autoNum |= value & bits;
  }
  private void setMoreFlags2Bit(short bit, boolean value) {
    if (value) moreFlags2 |= bit;
    else moreFlags2 &= ~bit;
  }
  private void setMoreFlags3Bit(short bit, boolean value) {
    if (value) moreFlags3 |= bit;
    else moreFlags3 &= ~bit;
  }
  /**
   * Any Throwable from building the shared chooser, errors included, is rethrown as
   * DoletRuntimeException.
   */
  StaffSpec(Pdk fx, Version version) {
    super(fx, Extag.OT_STAFF_SPEC, version);
    this.fx = fx;
    this.version = version;
    try {
      // Only the first construction builds the chooser; later ones reuse it even when they are
      // given another version.
      if (charsetChooser == null) charsetChooser = new CharsetChooser(fx, version);
    } catch (final Throwable t) {
      throw new DoletRuntimeException(t, "StaffSpec constructor");
    }
  }
  short getBotBarlineOffset() {
    return botBarlineOffset;
  }
  void setBotBarlineOffset(short botBarlineOffset) {
    this.botBarlineOffset
        = botBarlineOffset;
  }
  /**
   * Masks the nibble, then shifts it down; altFlag 0x0135 gives layer 3.
   */
  short getAltLayer() {
    return (short) ((altFlag & AltFlags.LAYER) >>> 4);
  }
  /**
   * Values wider than four bits are truncated: setAltLayer(17) shifts to 0x110, masks to 0x10 and
   * stores layer 1.
   */
  void setAltLayer(short value) {
    altFlag &= ~AltFlags.LAYER; // AltFlags.LAYER value is 0xF0
    altFlag |= (value << 4) & AltFlags.LAYER;
  }
  short getAltNotation() {
    return (short) (altFlag & AltFlags.NOTATION);
  }
  /**
   * Other bits are kept; e.g. SLASH_BEATS on altFlag 0x0136 gives 0x0131.
   */
  void setAltNotation(short value) {
    altFlag &= ~AltFlags.NOTATION; // AltFlags.NOTATION value is 0xF
    altFlag |= value & AltFlags.NOTATION;
  }
  short getCapoLowFret() {
    return capoLowFret;
  }
  void setCapoLowFret(short capoLowFret) {
    this.capoLowFret = capoLowFret;
  }
  short getAltFlag() {
    return altFlag;
  }
  /**
   * Replaces the whole word, including the notation and layer fields.
   */
  void setAltFlag(short altFlag) {
    this.altFlag = altFlag;
  }
  short getMfont() {
    return mfont;
  }
  void setMfont(short mfont) {
    this.mfont = mfont;
  }
  short getSizeEfx() {
    return sizeEfx;
  }
  void setSizeEfx(short sizeEfx) {
    this.sizeEfx = sizeEfx;
  }
  short getFlag() {
    return flag;
  }
  void setFlag(short flag) {
    this.flag = flag;
  }
  short getClefs() {
    return clefs;
  }
  void setClefs(short clefs) {
    this.clefs = clefs;
  }
  short getTopLines() {
    return topLines;
  }
  void setTopLines(short topLines) {
    this.topLines = topLines;
  }
  short getBotLines() {
    return botLines;
  }
  void setBotLines(short botLines) {
    this.botLines = botLines;
  }
  short getTopBarlineOffset() {
    return topBarlineOffset;
  }
  void setTopBarlineOffset(short topBarlineOffset) {
    this.topBarlineOffset = topBarlineOffset;
  }
  short getTransposition() {
    return transposition;
  }
  void setTransposition(short transposition) {
    this.transposition = transposition;
  }
  short getInstflag() {
    return instflag;
  }
  void setInstflag(short instflag) {
    this.instflag = instflag;
  }
  short getDwWholeRest() {
    return dwWholeRest;
  }
  void setDwWholeRest(short dwWholeRest) {
    this.dwWholeRest = dwWholeRest;
  }
  short getHalfOtherRest() {
    return halfOtherRest;
  }
  void setHalfOtherRest(short halfOtherRest) {
    this.halfOtherRest = halfOtherRest;
  }
  short getStemReversal() {
    return stemReversal;
  }
  void setStemReversal(short stemReversal) {
    this.stemReversal
        = stemReversal;
  }
  short getFullName() {
    return fullName;
  }
  void setFullName(short fullName) {
    this.fullName = fullName;
  }
  short getAbbrvName() {
    return abbrvName;
  }
  void setAbbrvName(short abbrvName) {
    this.abbrvName = abbrvName;
  }
  short getRepeatDotsOff() {
    return repeatDotsOff;
  }
  void setRepeatDotsOff(short repeatDotsOff) {
    this.repeatDotsOff = repeatDotsOff;
  }
  int getLineSpace() {
    return lineSpace;
  }
  void setLineSpace(int lineSpace) {
    this.lineSpace
        = lineSpace;
  }
  int getVertTabNumOff() {
    return vertTabNumOff;
  }
  void setVertTabNumOff(int vertTabNumOff) {
    this.vertTabNumOff = vertTabNumOff;
  }
  short getMoreFlags() {
    return moreFlags;
  }
  void setMoreFlags(short moreFlags) {
    this.moreFlags = moreFlags;
  }
  short getFretInstID() {
    return fretInstID;
  }
  void setFretInstID(short fretInstID) {
    this.fretInstID = fretInstID;
  }
  int getHorzStemOffUp() {
    return horzStemOffUp;
  }
  void setHorzStemOffUp(int horzStemOffUp) {
    this.horzStemOffUp = horzStemOffUp;
  }
  int getHorzStemOffDown() {
    return horzStemOffDown;
  }
  void setHorzStemOffDown(int horzStemOffDown) {
    this.horzStemOffDown = horzStemOffDown;
  }
  int getVertStemStartOffUp() {
    return vertStemStartOffUp;
  }
  void setVertStemStartOffUp(int vertStemStartOffUp) {
    this.vertStemStartOffUp = vertStemStartOffUp;
  }
  int getVertStemStartOffDown() {
    return vertStemStartOffDown;
  }
  void setVertStemStartOffDown(int vertStemStartOffDown) {
    this.vertStemStartOffDown = vertStemStartOffDown;
  }
  int getVertStemEndOffUp() {
    return vertStemEndOffUp;
  }
  void setVertStemEndOffUp(int vertStemEndOffUp) {
    this.vertStemEndOffUp = vertStemEndOffUp;
  }
  int getVertStemEndOffDown() {
    return vertStemEndOffDown;
  }
  void setVertStemEndOffDown(int vertStemEndOffDown) {
    this.vertStemEndOffDown = vertStemEndOffDown;
  }
  short getAltFlag2() {
    return altFlag2;
  }
  void setAltFlag2(short altFlag2) {
    this.altFlag2 = altFlag2;
  }
  short getStaffID() {
    return staffID;
  }
  short getShapeNoteTag() {
    return shapeNoteTag;
  }
  short getShapeNoteCmper() {
    return shapeNoteCmper;
  }
  short getDrumStaffTag() {
    return drumStaffTag;
  }
  short getDrumStaffCmper() {
    return drumStaffCmper;
  }
  short getFullNamePosTag() {
    return fullNamePosTag;
  }
  short getFullNamePosCmper() {
    return fullNamePosCmper;
  }
  short getAbbrvNamePosTag() {
    return abbrvNamePosTag;
  }
  short getAbbrvNamePosCmper() {
    return abbrvNamePosCmper;
  }
  short getRangeStartMeas() {
    return rangeStartMeas;
  }
  int getRangeStartEdu() {
    return this.rangeStartEdu;
  }
  short getRangeEndMeas() {
    return this.rangeEndMeas;
  }
  int getRangeEndEdu() {
    return this.rangeEndEdu;
  }
  byte[] getInstUuid() {
    return instUuid;
  }
  void setInstUuid(byte[] instUuid) {
    this.instUuid = instUuid;
  }
  short getAutoNum() {
    return autoNum;
  }
  void setAutoNum(short autoNum) {
    this.autoNum = autoNum;
  }
  short getMoreFlags2() {
    return moreFlags2;
  }
  void setMoreFlags2(short moreFlags2) {
    this.moreFlags2 = moreFlags2;
  }
  short getMoreFlags3() {
    return moreFlags3;
  }
  void setMoreFlags3(short moreFlags3) {
    this.moreFlags3
        = moreFlags3;
  }
  DefaultFontPrefs getStaffNameFont() {
    return staffNameFont;
  }
  void setStaffNameFont(DefaultFontPrefs staffNameFont) {
    this.staffNameFont = staffNameFont;
  }
  Document getDocument() {
    return document;
  }
  void setDocument(Document document) {
    this.document = document;
  }
  /**
   * Selects between the bitmask and default branches of getLines when topLines is non-zero.
   */
  boolean isBitMaskLines() {
    return (topLines & 1) != 0; // 1 does not conflict with STFF_TOPPERCENT_SIZE
  }
  void setBitMaskLines(boolean value) {
    if (value) topLines |= 0x1;
    else topLines &= ~0x1;
  }
  /**
   * Reads the low byte, the one setCapo writes.
   */
  short getCapo() {
    return Pdk.loOneByte(capoLowFret);
  }
  void setCapo(short capo) {
    // The 0xFF00 mask widens to an int with the upper bits set, so bits 8 to 15 of capoLowFret
    // survive; capoLowFret 0x0500 with capo 3 gives 0x0503.
    capoLowFret = (short) ((capo & (short) 0xFF) | (capoLowFret & (short) 0xFF00));
  }
  short getLowFret() {
    return Pdk.hiOneByte(capoLowFret);
  }
  void setLowFret(short lowFret) {
    // Bits of lowFret above the eighth are lost to the short cast: lowFret 0x105 shifts to 0x10500
    // and stores 0x0500 plus the kept capo byte.
    capoLowFret = (short) ((capoLowFret & (short) 0xFF) | (lowFret << 8));
  }
  /**
   * Writes both bytes at once: capo 3 and lowFret 5 give 0x0503.
   */
  void setCapoLowFret(short capo, short lowFret) {
    capoLowFret = (short) ((capo & (short) 0xFF) | (lowFret << 8));
  }
  /**
   * The double-whole value lives in the high byte, the whole value in the low byte.
   */
  short getDoubleWholeRest() {
    return Pdk.hiOneByte(dwWholeRest);
  }
  void setDoubleWholeRest(short doubleWholeRest) {
    dwWholeRest = (short) ((dwWholeRest & (short) 0xFF) | (doubleWholeRest << 8));
  }
  short getWholeRest() {
    return Pdk.loOneByte(dwWholeRest);
  }
  void setWholeRest(short wholeRest) {
    dwWholeRest
        = (short) ((wholeRest & (short) 0xFF) | (dwWholeRest & (short) 0xFF00));
  }
  /**
   * doubleWholeRest 2 and wholeRest 7 give 0x0207.
   */
  void setDwWholeRest(short doubleWholeRest, short wholeRest) {
    dwWholeRest = (short) ((wholeRest & (short) 0xFF) | (doubleWholeRest << 8));
  }
  boolean isShowNameParts() {
    return (flag & StaffFlags.SHOW_NAME_PARTS) != 0;
  }
  void setShowNameParts(boolean value) {
    setFlagBit(StaffFlags.SHOW_NAME_PARTS, value);
  }
  boolean isShowNoteColors() {
    return (flag & StaffFlags.SHOW_NOTE_COLORS) != 0;
  }
  void setShowNoteColors(boolean value) {
    setFlagBit(StaffFlags.SHOW_NOTE_COLORS, value);
  }
  boolean isFloatKeys() {
    return (instflag & InstFlags.FLOAT_KEYS) != 0;
  }
  void setFloatKeys(boolean value) {
    setInstflagBit(InstFlags.FLOAT_KEYS, value);
  }
  boolean isFloatTime() {
    return (instflag & InstFlags.FLOAT_TIME) != 0;
  }
  void setFloatTime(boolean value) {
    setInstflagBit(InstFlags.FLOAT_TIME, value);
  }
  boolean isBlineBreak() {
    return (instflag & InstFlags.BLINE_BREAK) != 0;
  }
  void setBlineBreak(boolean value) {
    setInstflagBit(InstFlags.BLINE_BREAK, value);
  }
  boolean isRbarBreak() {
    return (instflag & InstFlags.RBAR_BREAK) != 0;
  }
  void setRbarBreak(boolean value) {
    setInstflagBit(InstFlags.RBAR_BREAK, value);
  }
  boolean isShowStaffLines() {
    return (instflag & InstFlags.SHOW_STAFF_LINES) != 0;
  }
  void setShowStaffLines(boolean value) {
    setInstflagBit(InstFlags.SHOW_STAFF_LINES, value);
  }
  boolean isHideChords() {
    return (instflag & InstFlags.HIDE_CHORDS) != 0;
  }
  void setHideChords(boolean value) {
    setInstflagBit(InstFlags.HIDE_CHORDS, value);
  }
  boolean isNegClef() {
    return (instflag & InstFlags.NEG_CLEF) != 0;
  }
  void setNegClef(boolean value) {
    setInstflagBit(InstFlags.NEG_CLEF, value);
  }
  boolean isNegKey() {
    return (instflag & InstFlags.NEG_KEY) != 0;
  }
  void setNegKey(boolean value) {
    setInstflagBit(InstFlags.NEG_KEY, value);
  }
  boolean isHideFretboards() {
    return (flag & StaffFlags.HIDE_FRETBOARDS) != 0;
  }
  void setHideFretboards(boolean value) {
    setFlagBit(StaffFlags.HIDE_FRETBOARDS, value);
  }
  boolean isHideLyrics() {
    return (flag & StaffFlags.HIDE_LYRICS) != 0;
  }
  void setHideLyrics(boolean value) {
    setFlagBit(StaffFlags.HIDE_LYRICS, value);
  }
  boolean isNegMnumb() {
    return (instflag & InstFlags.NEG_MNUMB) != 0;
  }
  void setNegMnumb(boolean value) {
    setInstflagBit(InstFlags.NEG_MNUMB, value);
  }
  boolean isNegNameScore() {
    return (instflag & InstFlags.NEG_NAME_SCORE) != 0;
  }
  void setNegNameScore(boolean value) {
    setInstflagBit(InstFlags.NEG_NAME_SCORE, value);
  }
  boolean isNegRepeat() {
    return (instflag & InstFlags.NEG_REPEAT) != 0;
  }
  void setNegRepeat(boolean value) {
    setInstflagBit(InstFlags.NEG_REPEAT, value);
  }
  boolean isNegTimeScore() {
    return (instflag & InstFlags.NEG_TIME_SCORE) != 0;
  }
  void setNegTimeScore(boolean value) {
    setInstflagBit(InstFlags.NEG_TIME_SCORE, value);
  }
  boolean isNoKey() {
    return (instflag & InstFlags.NO_KEY) != 0;
  }
  void setNoKey(boolean value) {
    setInstflagBit(InstFlags.NO_KEY, value);
  }
  /**
   * Bit 0x2000 of transposition; there is no setter here, and resetForImport clears it with the
   * rest of the word.
   */
  boolean isTranspositionChromatic() {
    return (transposition & 0x2000) != 0;
  }
  /**
   * In the score view the bit is a hide switch and in a part view a show switch, so one staff can
   * answer differently in the two views.
   */
  boolean isShowStaffName() {
    if (fx.getCurrentPartID() == 0) // full document view
    return (!this.isNegNameScore());
    else {
      return isShowNameParts(); // part view
    }
  }
  /**
   * The score view reads NEG_TIME_SCORE in instflag, and a part view reads NEG_TIME_PARTS in
   * moreFlags3, which is false before FIN_25.
   */
  boolean isNegTime() {
    if (fx.getCurrentPartID() == 0) { // full document view
      return isNegTimeScore();
    }
    // part view
    else {
      return isNegTimeParts();
    }
  }
  /**
   * True only when both hide bits are set; HIDE_SCORE or HIDE_SCORE_AND_PARTS alone do not count.
   */
  boolean isCutawayStaff() {
    return (getHideFlags() == MoreFlags.HIDE_CUTAWAY);
  }
  /**
   * True sets the hide bits to the cutaway value. False clears them if the staff is a cutaway staff.
   */
  void setCutawayStaff(boolean value) {
    // Passing false to a staff hidden with HIDE_SCORE leaves it hidden, since only the cutaway
    // value is cleared.
    if (value) setHideFlags(MoreFlags.HIDE_CUTAWAY);
    else if (isCutawayStaff()) setHideFlags(MoreFlags.HIDE_NONE);
  }
  /**
   * True for either hide value but false for a cutaway staff.
   */
  boolean isHideStaff() {
    return (getHideFlags() == MoreFlags.HIDE_SCORE || getHideFlags() == MoreFlags.HIDE_SCORE_AND_PARTS);
  }
  /**
   * True sets the hide bits to HIDE_SCORE. False clears them if the staff is hidden.
   */
  void setHideStaff(boolean value) {
    // True always writes HIDE_SCORE, so a staff at HIDE_SCORE_AND_PARTS or cutaway is narrowed to
    // HIDE_SCORE.
    if (value) setHideFlags(MoreFlags.HIDE_SCORE);
    else if (isHideStaff()) setHideFlags(MoreFlags.HIDE_NONE);
  }
  boolean isAltSlashDots() {
    return (altFlag & AltFlags.SLASH_DOTS) != 0;
  }
  void setAltSlashDots(boolean value) {
    setAltFlagBit(AltFlags.SLASH_DOTS, value);
  }
  boolean isRhythmStemsUp() {
    return (altFlag & AltFlags.RHYTHM_STEMS_UP) != 0;
  }
  void setRhythmStemsUp(boolean value) {
    setAltFlagBit(AltFlags.RHYTHM_STEMS_UP, value);
  }
  /**
   * Reads the same bit as isAltShowArtics; these three older-meaning getters have no setters here.
   */
  boolean isAltShowDetails() {
    return (altFlag & AltFlags.SHOW_DETAILS) != 0;
  }
  boolean isAltShowOtherLayers() {
    return (altFlag & AltFlags.SHOW_OTHER_LAYERS) != 0;
  }
  boolean isAltShowOtherDetails() {
    return (altFlag & AltFlags.SHOW_OTHER_DETAILS) != 0;
  }
  boolean isAltShowArtics() {
    return (altFlag & AltFlags.SHOW_ARTICS) != 0;
  }
  void setAltShowArtics(boolean value) {
    setAltFlagBit(AltFlags.SHOW_ARTICS, value);
  }
  boolean isAltShowExpressions() {
    return (altFlag & AltFlags.SHOW_EXPRESSIONS) != 0;
  }
  void setAltShowExpressions(boolean value) {
    setAltFlagBit(AltFlags.SHOW_EXPRESSIONS, value);
  }
  boolean isAltShowLyrics() {
    return (altFlag & AltFlags.SHOW_LYRICS) != 0;
  }
  void setAltShowLyrics(boolean value) {
    setAltFlagBit(AltFlags.SHOW_LYRICS, value);
  }
  boolean isAltShowSmartShapes() {
    return (altFlag & AltFlags.SHOW_SMARTSHAPES) != 0;
  }
  void setAltShowSmartShapes(boolean value) {
    setAltFlagBit(AltFlags.SHOW_SMARTSHAPES, value);
  }
  boolean isAltShowOtherArtics() {
    return (altFlag & AltFlags.SHOW_OTHER_ARTICS) != 0;
  }
  void setAltShowOtherArtics(boolean value) {
    setAltFlagBit(AltFlags.SHOW_OTHER_ARTICS, value);
  }
  /**
   * These three "other" switches are kept in altFlag2, not altFlag.
   */
  boolean isAltShowOtherExpressions() {
    return (altFlag2 & AltFlags2.SHOW_OTHER_EXPRESSIONS) != 0;
  }
  void setAltShowOtherExpressions(boolean value) {
    setAltFlag2Bit(AltFlags2.SHOW_OTHER_EXPRESSIONS, value);
  }
  boolean isAltShowOtherLyrics() {
    return (altFlag2 & AltFlags2.SHOW_OTHER_LYRICS) != 0;
  }
  void setAltShowOtherLyrics(boolean value) {
    setAltFlag2Bit(AltFlags2.SHOW_OTHER_LYRICS, value);
  }
  boolean isAltShowOtherNotes() {
    return (altFlag & AltFlags.SHOW_OTHER_NOTES) != 0;
  }
  void setAltShowOtherNotes(boolean value) {
    setAltFlagBit(AltFlags.SHOW_OTHER_NOTES, value);
  }
  boolean isAltShowOtherSmartShapes() {
    return (altFlag2 & AltFlags2.SHOW_OTHER_SMARTSHAPES) != 0;
  }
  void setAltShowOtherSmartShapes(boolean value) {
    setAltFlag2Bit(AltFlags2.SHOW_OTHER_SMARTSHAPES, value);
  }
  boolean isPercussionNotes() {
    return (flag & StaffFlags.DO_PERCUSSION_NOTES) != 0;
  }
  void setPercussionNotes(boolean value) {
    setFlagBit(StaffFlags.DO_PERCUSSION_NOTES, value);
  }
  boolean isBlankMeasure() {
    return (flag & StaffFlags.BLANK_MEASURE) != 0;
  }
  void setBlankMeasure(boolean value) {
    setFlagBit(StaffFlags.BLANK_MEASURE, value);
  }
  boolean isHideRepeatBottomDot() {
    return (flag & StaffFlags.HIDE_REPEAT_BOTTOM_DOT) != 0;
  }
  void setHideRepeatBottomDot(boolean value) {
    setFlagBit(StaffFlags.HIDE_REPEAT_BOTTOM_DOT, value);
  }
  boolean isHideRepeatTopDot() {
    return (flag & StaffFlags.HIDE_REPEAT_TOP_DOT) != 0;
  }
  void setHideRepeatTopDot(boolean value) {
    setFlagBit(StaffFlags.HIDE_REPEAT_TOP_DOT, value);
  }
  boolean isShapeNotes() {
    return (flag & StaffFlags.DO_SHAPE_NOTES) != 0;
  }
  void setShapeNotes(boolean value) {
    setFlagBit(StaffFlags.DO_SHAPE_NOTES, value);
  }
  boolean isTabNotes() {
    return (flag & StaffFlags.TAB_NOTES) != 0;
  }
  void setTabNotes(boolean value) {
    setFlagBit(StaffFlags.TAB_NOTES, value);
  }
  boolean isUsesMfont() {
    return (flag & StaffFlags.USES_MFONT) != 0;
  }
  void setUsesMfont(boolean value) {
    setFlagBit(StaffFlags.USES_MFONT, value);
  }
  /**
   * The sign bit of transposition; clearing with 0x7FFF keeps the other transposition bits,
   * including the chromatic bit.
   */
  boolean isSetToClef() {
    return (transposition & 0x8000) != 0;
  }
  void setSetToClef(boolean value) {
    if (value) transposition |= (short) 0x8000;
    else transposition &= 0x7FFF;
  }
  boolean isBreakTabLinesAtNotes() {
    return (moreFlags & MoreFlags.BREAK_TAB_LINES_AT_NOTES) != 0;
  }
  void setBreakTabLinesAtNotes(boolean value) {
    setMoreFlagBit(MoreFlags.BREAK_TAB_LINES_AT_NOTES, value);
  }
  boolean isClefFirstSysOnly() {
    return (moreFlags & MoreFlags.CLEF_FIRST_SYS_ONLY) != 0;
  }
  void setClefFirstSysOnly(boolean value) {
    setMoreFlagBit(MoreFlags.CLEF_FIRST_SYS_ONLY, value);
  }
  /**
   * The field is returned in place, not shifted, so it compares directly with the MoreFlags HIDE_
   * constants.
   */
  short getHideFlags() {
    return (short) (moreFlags & MoreFlags.HIDE_FLAGS);
  }
  void setHideFlags(short hideFlags) {
    setMoreFlagBits(MoreFlags.HIDE_FLAGS, hideFlags);
  }
  boolean isShowBeams() {
    return (moreFlags & MoreFlags.SHOW_BEAMS) != 0;
  }
  void setShowBeams(boolean value) {
    setMoreFlagBit(MoreFlags.SHOW_BEAMS, value);
  }
  boolean isShowDots() {
    return (moreFlags & MoreFlags.SHOW_DOTS) != 0;
  }
  void setShowDots(boolean value) {
    setMoreFlagBit(MoreFlags.SHOW_DOTS, value);
  }
  boolean isShowRests() {
    return (moreFlags & MoreFlags.SHOW_RESTS) != 0;
  }
  void setShowRests(boolean value) {
    setMoreFlagBit(MoreFlags.SHOW_RESTS, value);
  }
  boolean isShowStems() {
    return (moreFlags & MoreFlags.SHOW_STEMS) != 0;
  }
  void setShowStems(boolean value) {
    setMoreFlagBit(MoreFlags.SHOW_STEMS, value);
  }
  boolean isShowTies() {
    return (moreFlags & MoreFlags.SHOW_TIES) != 0;
  }
  void setShowTies(boolean value) {
    setMoreFlagBit(MoreFlags.SHOW_TIES, value);
  }
  boolean isShowTuplets() {
    return (moreFlags & MoreFlags.SHOW_TUPLETS) != 0;
  }
  void setShowTuplets(boolean value) {
    setMoreFlagBit(MoreFlags.SHOW_TUPLETS, value);
  }
  /**
   * Each stem-direction setter touches only its own bit, so switching direction also needs the
   * other bit cleared; both clear is STEM_DIR_DEFAULT.
   */
  boolean isStemDirAlwaysDown() {
    return (moreFlags & MoreFlags.STEM_DIR_ALWAYS_DOWN) != 0;
  }
  void setStemDirAlwaysDown(boolean value) {
    setMoreFlagBit(MoreFlags.STEM_DIR_ALWAYS_DOWN, value);
  }
  boolean isStemDirAlwaysUp() {
    return (moreFlags & MoreFlags.STEM_DIR_ALWAYS_UP) != 0;
  }
  void setStemDirAlwaysUp(boolean value) {
    setMoreFlagBit(MoreFlags.STEM_DIR_ALWAYS_UP, value);
  }
  boolean isStemStartFromStaff() {
    return (moreFlags & MoreFlags.STEM_START_FROM_STAFF) != 0;
  }
  void setStemStartFromStaff(boolean value) {
    setMoreFlagBit(MoreFlags.STEM_START_FROM_STAFF, value);
  }
  boolean isStemsFixedEnd() {
    return (moreFlags & MoreFlags.STEMS_FIXED_END) != 0;
  }
  void setStemsFixedEnd(boolean value) {
    setMoreFlagBit(MoreFlags.STEMS_FIXED_END, value);
  }
  boolean isStemsFixedStart() {
    return (moreFlags & MoreFlags.STEMS_FIXED_START) != 0;
  }
  void setStemsFixedStart(boolean value) {
    setMoreFlagBit(MoreFlags.STEMS_FIXED_START, value);
  }
  boolean isUseTabLetters() {
    return (moreFlags & MoreFlags.USE_TAB_LETTERS) != 0;
  }
  void setUseTabLetters(boolean value) {
    setMoreFlagBit(MoreFlags.USE_TAB_LETTERS, value);
  }
  boolean isUseAutoNum() {
    return (autoNum & AutoNumFlags.USE_AUTONUM_MASK) != 0;
  }
  void setUseAutoNum(boolean value) {
    setAutoNumBit(AutoNumFlags.USE_AUTONUM_MASK, value);
  }
  /**
   * Returns up to fifteen bits, without the use flag.
   */
  short getAutoNumType() {
    return (short) (autoNum & AutoNumFlags.AUTONUM_TYPE_MASK);
  }
  void setAutoNumType(short value) {
    setAutoNumBits(AutoNumFlags.AUTONUM_TYPE_MASK, value);
  }
  /**
   * The version comes from getVersion(), and older versions read as false whatever moreFlags2
   * holds.
   */
  boolean isHideKeySigsShowAccis() {
    if (getVersion().GE(Version.FIN_2014)) return ((moreFlags2 & MoreFlags2.HIDE_KEYSIG_SHOW_ACCIS) != 0);
    return false;
  }
  /**
   * Stores the bit at any version, though the getter only reports it at FIN_2014 or later.
   */
  void setHideKeySigsShowAccis(boolean value) {
    setMoreFlags2Bit(MoreFlags2.HIDE_KEYSIG_SHOW_ACCIS, value);
  }
  boolean isRedisplayLayerAccis() {
    if (getVersion().GE(Version.FIN_2014)) return ((moreFlags3 & MoreFlags3.REDISPLAY_LAYER_ACCIS) != 0);
    return false;
  }
  void setRedisplayLayerAccis(boolean value) {
    setMoreFlags3Bit(MoreFlags3.REDISPLAY_LAYER_ACCIS, value);
  }
  boolean isNegTimeParts() {
    if (getVersion().GE(Version.FIN_25)) return ((moreFlags3 & MoreFlags3.NEG_TIME_PARTS) != 0);
    return false;
  }
  void setNegTimeParts(boolean value) {
    setMoreFlags3Bit(MoreFlags3.NEG_TIME_PARTS, value);
  }
  /**
   * Fills both name caches from the text block numbered by fullName, building the text from the
   * block at FIN_2012 or later and from the display element before that.
   */
  private void fillFullName() {
    try {
      final TextBlock tx = new TextBlock(fx, version);
      final boolean ok = tx.load(fullName);
      if (ok) {
        if (version.GE(Version.FIN_2012)) {
          // The text comes from fx.autoNumberedName for the block and this staff's cmper, not from
          // the raw text directly.
          fullNameText = fx.autoNumberedName(fullName, getCmper(), false);
          final String singleFontName
              = RawText
              .singleFontName(fx, version, tx.getTextTag(), tx.getTextID());
          // When the block's single font passes FinaleFont.isAsciiOnlyFont, its characters are
          // converted with MusicText so the name reads as ordinary text.
          if (FinaleFont.isAsciiOnlyFont(singleFontName))
            fullNameText
                = MusicText.convertMusicTextToText(fullNameText, singleFontName);
          fullNameDisplay
              = RawText
              .getNameDisplay(
                  fx,
                  version,
                  document,
                  "part-name-display",
                  tx.getTextTag(),
                  tx.getTextID(),
                  fullName,
                  getCmper());
        } else {
          // Older versions build the display from tag and ID only, and the text is the display
          // serialized with NameDisplay.toXmlString.
          fullNameDisplay
              = RawText
              .getNameDisplay(
                  fx, version, document, "part-name-display", tx.getTextTag(), tx
                  .getTextID());
          fullNameText = NameDisplay.toXmlString(fullNameDisplay);
        }
      } else {
        // A failed load caches an empty name and a null display.
        fullNameDisplay = null;
        fullNameText = "";
      }
      // Set on both branches, so a failed load is cached as well.
      fullNameTextFound = true;
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec fillFullName");
    }
  }
  /**
   * Builds the caches on first call and returns the cached element, which is null when no block
   * loaded.
   */
  Element getFullNameDisplay() {
    try {
      if (!fullNameTextFound) fillFullName();
      return fullNameDisplay;
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec getFullNameDisplay");
    }
  }
  /**
   * Returns the cached text, "" when no block loaded.
   */
  String getFullNameText() {
    try {
      if (!fullNameTextFound) fillFullName();
      return fullNameText;
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec getFullNameText");
    }
  }
  /**
   * Stores a new full name by creating a raw text with the staff name font prefix, then a text
   * block that points at it, and finally storing that block's cmper in fullName.
   */
  void setFullNameText(String fullNameText) {
    try {
      // Skips all work when the cached name already equals the new one; a null argument reaches
      // length() and ends as DoletRuntimeException.
      if (!fullNameTextFound || !this.fullNameText.equals(fullNameText)) {
        // either the full name field has not been set to a text block yet or the full name has been
        // updated, so update the text block
        if (fullNameText.length() > 0) {
          final RawText text = new RawText(fx, version, Extag.TX_TEXT_BLOCK);
          String carets = "";
          // Before FIN_2012 the chooser picks an encoding for the name and a font record with the
          // staff font's name in that encoding is searched.
          if (version.LT(Version.FIN_2012)) { // change specified staff name font to correct encoding
            final String encoding = charsetChooser.getEncoding(fullNameText);
            final FontInfo fn = new FontInfo(fx, version);
            boolean newFont = false;
            // An empty encoding skips the search, so the staff font's own carets are used.
            if (encoding.length() > 0) {
              fn.load(staffNameFont.getFont());
              final boolean fontOK
                  = fn.loadFontNameEncoding(staffNameFont.getFontName(), encoding);
              // A different font is used only when the search succeeds and finds another record
              // than the staff font.
              if (fontOK) newFont = (staffNameFont.getFont() != fn.getCmper());
            }
            text.setEncoding(encoding);
            // The found font takes the staff font's size and effects, so only the font changes.
            if (newFont) carets = fn.carets(false, staffNameFont.getSize(), staffNameFont.getEfx());
            else carets = staffNameFont.carets();
          } else {
            carets = staffNameFont.carets();
          }
          text.setText(carets + fullNameText);
          // The raw text is created first because the text block needs its number.
          text.create((short) -1);
          final TextBlock tx = new TextBlock(fx, version);
          tx.setImportDefaults();
          tx.setTextID(text.getRawTextNumber());
          tx.setTextTag(Extag.TX_TEXT_BLOCK.getLowValue());
          tx.create((short) -1);
          // The name now points at the newly created text block.
          fullName = tx.getCmper();
        } else fullName = 0;
        this.fullNameText = fullNameText;
        fullNameTextFound = true;
      }
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec setFullNameText");
    }
  }
  /**
   * Same steps as fillFullName for abbrvName, with "part-abbreviation-display" as the element
   * name.
   */
  private void fillAbbrvName() {
    try {
      final TextBlock tx = new TextBlock(fx, version);
      final boolean ok = tx.load(abbrvName);
      if (ok) {
        if (version.GE(Version.FIN_2012)) {
          // The text comes from fx.autoNumberedName for the block and this staff's cmper.
          abbrvNameText = fx.autoNumberedName(abbrvName, getCmper(), false);
          final String singleFontName
              = RawText
              .singleFontName(fx, version, tx.getTextTag(), tx.getTextID());
          if (FinaleFont.isAsciiOnlyFont(singleFontName))
            abbrvNameText
                = MusicText.convertMusicTextToText(abbrvNameText, singleFontName);
          abbrvNameDisplay
              = RawText
              .getNameDisplay(
                  fx,
                  version,
                  document,
                  "part-abbreviation-display",
                  tx.getTextTag(),
                  tx.getTextID(),
                  abbrvName,
                  getCmper());
        } else {
          // Older versions build the display from tag and ID, and the text is its XML form.
          abbrvNameDisplay
              = RawText
              .getNameDisplay(
                  fx,
                  version,
                  document,
                  "part-abbreviation-display",
                  tx.getTextTag(),
                  tx.getTextID());
          abbrvNameText = NameDisplay.toXmlString(abbrvNameDisplay);
        }
      } else {
        abbrvNameDisplay = null;
        abbrvNameText = "";
      }
      // Set after a failed load too, so the empty result stays cached.
      abbrvNameTextFound = true;
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec fillAbbrvName");
    }
  }
  /**
   * Builds the abbreviation caches on first call and returns the element, null when no block
   * loaded.
   */
  Element getAbbrvNameDisplay() {
    try {
      if (!abbrvNameTextFound) fillAbbrvName();
      return abbrvNameDisplay;
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec getAbbrvNameDisplay");
    }
  }
  /**
   * Returns the cached abbreviation, "" when no block loaded.
   */
  String getAbbrvNameText() {
    try {
      if (!abbrvNameTextFound) fillAbbrvName();
      return abbrvNameText;
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec getAbbrvNameText");
    }
  }
  /**
   * Same steps as setFullNameText for abbrvName; staffNameFont must be set for a non-empty value,
   * and null ends as DoletRuntimeException.
   */
  void setAbbrvNameText(String abbrvNameText) {
    try {
      if (!abbrvNameTextFound || !this.abbrvNameText.equals(abbrvNameText)) {
        // either the name has not been set to a text block yet or the abbrvname has been
        // updated, so update the text block
        if (abbrvNameText.length() > 0) {
          final RawText text = new RawText(fx, version, Extag.TX_TEXT_BLOCK);
          String carets = "";
          if (version.LT(Version.FIN_2012)) { // change specified staff name font to correct encoding
            // Before FIN_2012 the encoding picked for the abbreviation decides which font's carets
            // prefix it.
            final String encoding = charsetChooser.getEncoding(abbrvNameText);
            final FontInfo fn = new FontInfo(fx, version);
            boolean newFont = false;
            if (encoding.length() > 0) {
              fn.load(staffNameFont.getFont());
              final boolean fontOK
                  = fn.loadFontNameEncoding(staffNameFont.getFontName(), encoding);
              if (fontOK) newFont = (staffNameFont.getFont() != fn.getCmper());
            }
            text.setEncoding(encoding);
            if (newFont) carets = fn.carets(false, staffNameFont.getSize(), staffNameFont.getEfx());
            else carets = staffNameFont.carets();
          } else {
            carets = staffNameFont.carets();
          }
          text.setText(carets + abbrvNameText);
          text.create((short) -1);
          final TextBlock tx = new TextBlock(fx, version);
          tx.setImportDefaults();
          tx.setTextID(text.getRawTextNumber());
          tx.setTextTag(Extag.TX_TEXT_BLOCK.getLowValue());
          tx.create((short) -1);
          // The abbreviation now points at the newly created text block; an empty value stores 0
          // instead.
          abbrvName = tx.getCmper();
        } else abbrvName = 0;
        this.abbrvNameText = abbrvNameText;
        abbrvNameTextFound = true;
      }
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec setAbbrvNameText");
    }
  }
  @Override
  boolean create(short newCmper, short newInci) {
    // After a successful superclass create, the record is loaded back at the resulting cmper and
    // inci, and that load's result is returned.
    final boolean result = super.create(newCmper, newInci);
    if (!result) return (result);
    return load(this.getCmper(), this.getInci());
  }
  @Override
  boolean create(short newCmper) {
    // The one-argument create, load, previous and next forms all fix inci to 0.
    return create(newCmper, (short) 0);
  }
  @Override
  boolean load(short newCmper) {
    return load(newCmper, (short) 0);
  }
  @Override
  boolean previous(short newCmper) {
    return previous(newCmper, (short) 0);
  }
  @Override
  boolean next(short newCmper) {
    return next(newCmper, (short) 0);
  }
  /**
   * Fills this object through fx.loadCurrentStaffSpec for the staff, measure and edu position
   * given.
   */
  boolean loadCurrent(short staffNum, short measNum, int eduPos) {
    final boolean ok = fx.loadCurrentStaffSpec(this, staffNum, measNum, eduPos);
    // Both name caches are cleared, even when the load fails, because fullName and abbrvName may
    // now name other text blocks.
    fullNameTextFound = false;
    abbrvNameTextFound = false;
    return ok;
  }
  /**
   * Walks every range of this staff from measure 1, edu pickupOffset, and returns each distinct
   * instrument UUID string in the order first met; it stops at the first failed load or at the
   * range that runs to Short.MAX_VALUE.
   */
  ArrayList<String> getAlInstUuids(int pickupOffset) {
    try {
      // A separate StaffSpec is loaded at each step so this object's fields and caches are left as
      // they were.
      final StaffSpec staffSpec = new StaffSpec(fx, version);
      final ArrayList<String> uuids = new ArrayList<String>();
      final HashSet<String> distinctUuids = new HashSet<String>();
      short nextMeas = 1;
      int nextEdu = pickupOffset;
      boolean stillChecking = true;
      do {
        final boolean ok = staffSpec.loadCurrent(getCmper(), nextMeas, nextEdu);
        if (!ok) {
          stillChecking = false;
        } else {
          final String uuid = InstUUID.uuidToString(staffSpec.getInstUuid());
          // The set gives fast duplicate checks, while the list keeps first-seen order.
          if (!distinctUuids.contains(uuid)) {
            uuids.add(uuid);
            distinctUuids.add(uuid);
          }
          nextMeas = staffSpec.getRangeEndMeas();
          nextEdu = staffSpec.getRangeEndEdu();
          // A range ending at Integer.MAX_VALUE runs to the end of its measure, so e.g. an end of
          // measure 4 moves the walk to measure 5 at edu 0.
          if (nextEdu == Integer.MAX_VALUE) {
            if (nextMeas == Short.MAX_VALUE) {
              stillChecking = false;
            } else {
              ++nextMeas;
              nextEdu = 0;
            }
          } else {
            // Otherwise the walk resumes one edu past the end, e.g. an end of measure 8, edu 1023
            // moves it to measure 8, edu 1024.
            ++nextEdu;
          }
        }
      } while (stillChecking);
      return uuids;
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec getAllInstUuids");
    }
  }
  /**
   * Counts lines in three ways: the plain count in botLines when topLines is 0, set bits in both
   * bitmasks when bit 0 of topLines is set, and 5 otherwise.
   */
  int getLines() {
    try {
      short testFlag;
      short ref;
      short test;
      short lines = 0;
      if (topLines == 0) lines = botLines;
      else if (isBitMaskLines()) {
        testFlag = (short) 0x8000;
        test = botLines;
        // Checks all 16 bits of botLines from 0x8000 down to 0x0001; botLines 0x001F with topLines
        // 0x0001 gives 5.
        for (ref = -15; ref <= 0; ++ref) {
          if ((test & testFlag) != 0) ++lines;
          // The second mask is written as a literal because shifting the negative short 0x8000
          // would give 0xC000 after the cast.
          if (ref == -15) testFlag = 0x4000;
          else testFlag = (short) (testFlag >>> 1);
        }
        testFlag = (short) 0x8000;
        test = topLines;
        // Checks the ten bits from 0x8000 down to 0x0040, so the bit 0 marker and bits 1 to 5 are
        // never counted.
        for (ref = 1; ref <= 10; ++ref) {
          if ((test & testFlag) != 0) ++lines;
          if (ref == 1) testFlag = 0x4000;
          else testFlag = (short) (testFlag >>> 1);
        }
      } else {
        // A non-zero topLines without the bitmask bit gives the default of 5.
        lines = 5;
      }
      return lines;
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec getLines");
    }
  }
  /**
   * Both ends are inclusive: with a range from measure 3, edu 512 to measure 7, edu 0, measure 3
   * at edu 100 and measure 7 at edu 1 are outside, and any edu in measure 5 is inside.
   */
  boolean outOfRange(final short measure, final int edu) {
    if ((measure < rangeStartMeas) || (measure > rangeEndMeas)) return true;
    if (measure == rangeStartMeas) {
      if (edu < rangeStartEdu) return true;
    }
    return (measure == rangeEndMeas) && (edu > rangeEndEdu);
  }
  /**
   * Compares against the range that starts at measure 1, edu 0 and runs to the maximum measure and
   * edu.
   */
  boolean isWholePart() {
    return (rangeStartMeas == 1)
        && (rangeStartEdu == 0)
        && (rangeEndMeas == Short.MAX_VALUE)
        && (rangeEndEdu == Integer.MAX_VALUE);
  }
  /**
   * Clears notation-style, font, clef, transposition and some key/time/clef settings before
   * import, and leaves layer, show, hide and other bits as they were.
   */
  void resetForImport() {
    try {
      // Clearing the nibble sets notation to NORMAL; the layer and show bits of altFlag are kept.
      altFlag &= ~AltFlags.NOTATION;
      flag &= ~(StaffFlags.DO_PERCUSSION_NOTES
                | StaffFlags.DO_SHAPE_NOTES
                | StaffFlags.TAB_NOTES
                | StaffFlags.USES_MFONT);
      mfont = 0;
      clefs = 0;
      // Zeroing the word also clears the set-to-clef and chromatic bits.
      transposition = 0;
      // Line-break, measure-number, repeat, name, barline, staff-line, chord and no-key bits stay
      // as they were.
      instflag
          &= ~(InstFlags.FLOAT_KEYS | InstFlags.FLOAT_TIME | InstFlags.NEG_KEY
               | InstFlags.NEG_TIME_SCORE | InstFlags.NEG_CLEF);
    } catch (final Exception e) {
      throw new DoletRuntimeException(e, "StaffSpec resetForImport");
    }
  }
}
