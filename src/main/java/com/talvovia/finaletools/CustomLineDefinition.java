/*
 * Models one custom line style entry and translates it between its stored field layout and
 * MusicXML line names. On import, createFromXml parses a MusicXML name, fills the fields through
 * fillBracket, fillTrill, fillLineTypeName and fillDashSpaceLength, creates any attached text
 * entries, and then stores the entry. On export, getName, getXmlLineType, getXmlLineEnd and
 * addDashFormatting read the fields back into MusicXML terms. Several values live in different
 * fields depending on whether the version is at least FIN_2012, so callers should go through the
 * version-aware accessors rather than the raw fields. The importer also holds one shared text ID
 * for the "both" bracket mark, which the import and export paths both fill and reuse.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.MusicFont;
import com.talvovia.util.StringStringHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** represents the OT_CUSTOM_LINE_DEFINITION_2012 entry */
final class CustomLineDefinition extends OtherNoInci {
    /**
     * line styles
     */
    interface LineType {
        /**
         * Values stored in lineType; getXmlLineType maps SOLID and DASHED directly, and it decides
         * CHARACTER lines by the line character.
         */
        short SOLID = 0;
        short DASHED = 1;
        short CHARACTER = 2;
    }

    /**
     * end point styles
     */
    interface EndPoint {
        /**
         * Values for endPointStyleStart and endPointStyleEnd; for HOOK, the sign of the matching
         * point data selects "up" (positive) or "down" (negative), and zero reads back as "none".
         */
        short NONE = 0;
        short PRESET = 1;
        short CUSTOM = 2;
        short HOOK = 3;
    }

    /**
     * Single-bit masks inside the flag field, set and cleared through setFlagBit so that the other
     * bits are kept.
     */
    interface Flags {
        short LINE_ADJUST_CONT_HORIZ = 0x08;
        short LINE_ADJUST_END_HORIZ = 0x04;
        short LINE_ADJUST_START_HORIZ = 0x02;
        short HORIZONTAL = 0x01;
    }

    /**
     * in order from leftmost to rightmost
     */
    interface WhichText {
        /**
         * Selects which attached text MusicText.createXml reads; getName passes LEFT_START and
         * RIGHT_END.
         */
        int LEFT_START = 0;
        int LEFT_CONT = 1;
        int RIGHT_END = 2;
        int CENTER_FULL = 3;
        int CENTER_ABBR = 4;
    }

    /**
     * Holds one of the LineType values; unlike most fields it has no version split.
     */
    private short lineType = 0;

    /**
     * Used only when the version is at least FIN_2012; older versions keep the line character in
     * lineTypeInfo.
     */
    private int lineChar = 0;

    /**
     * Used only when the version is at least FIN_2012; older versions keep the width in
     * lineTypeInfo, shared with the line character.
     */
    private short lineWidth = 0;

    /**
     * Dash length in the same units as fillDashSpaceLength writes (tenths times 2.4 times 64);
     * used only when the version is at least FIN_2012.
     */
    private short dashOn = 0;

    private short dashOff = 0;

    /**
     * Used only when the version is at least FIN_2012; older versions keep the font in
     * fontIDLength, shared with dashOn.
     */
    private short font = 0;

    private short size = 0;

    /**
     * Pre-2012 storage shared by getLineChar and getLineWidth, so on older versions setting one of
     * them overwrites the other.
     */
    private short lineTypeInfo = 0;

    /**
     * Pre-2012 storage shared by the font and dashOn accessors; the last setter called wins.
     */
    private short fontIDLength = 0;

    /**
     * Pre-2012 storage shared by the size and dashOff accessors; the last setter called wins.
     */
    private short fontSizeSpace = 0;

    private short efx = 0;

    /**
     * 32-bit value used when the version is at least FIN_2012; older versions split it across
     * baselineAdjustHi and baselineAdjustLo.
     */
    private int baselineShiftEms = 0;

    /**
     * High 16 bits of the pre-2012 baseline shift; combined with baselineAdjustLo by
     * getBaselineShiftEms.
     */
    private short baselineAdjustHi = 0;

    private short baselineAdjustLo = 0;

    private short endPointStyleStart = 0;

    private short endPointStyleEnd = 0;

    /**
     * Start point data for FIN_2012 and later; for HOOK ends its sign gives the hook direction,
     * and for PRESET ends the import writes 1.
     */
    private int startPointData = 0;

    /**
     * Low and high halves of the pre-2012 start point data, packed the same way as the baseline
     * adjust pair.
     */
    private short startArrowDataLo = 0;

    private short startArrowDataHi = 0;

    /**
     * End point data for FIN_2012 and later; the import writes -1 for an arrow and a signed hook
     * length for hooks.
     */
    private int endPointData = 0;

    private short endArrowDataLo = 0;

    private short endArrowDataHi = 0;

    /**
     * Bit set from the Flags masks; read only through the is... methods and changed through
     * setFlagBit or setFlag.
     */
    private short flag = 0;

    /**
     * Text entry IDs for each attached text position; a value above zero is treated as "text
     * present" by the bracket code and by isHammerOnOrPullOff.
     */
    private short leftStartTextID = 0;

    private short leftContTextID = 0;

    private short rightEndTextID = 0;

    private short centerFullTextID = 0;

    private short centerAbbrTextID = 0;

    /**
     * Horizontal and vertical offsets of each attached text; the import sets only the left-start
     * and center-full vertical offsets.
     */
    private short leftStartTextHoriz = 0;

    private short leftStartTextVert = 0;

    private short leftContTextHoriz = 0;

    private short leftContTextVert = 0;

    private short rightEndTextHoriz = 0;

    private short rightEndTextVert = 0;

    private short centerFullTextHoriz = 0;

    private short centerFullTextVert = 0;

    private short centerAbbrTextHoriz = 0;

    private short centerAbbrTextVert = 0;

    /**
     * Numeric adjustment, separate from the LINE_ADJUST_START_HORIZ flag bit; the words import
     * writes 6 here and sets that bit as well.
     */
    private short lineAdjustStartHoriz = 0;

    private short lineAdjustStartVert = 0;

    private short lineAdjustEndHoriz = 0;

    private short lineAdjustEndVert = 0;

    private short lineAdjustContinueHoriz = 0;

    /**
     * Kept so that RawText and MusicText entries can be created and loaded with the same interface
     * and version as this entry.
     */
    private final Pdk fx;

    /**
     * Decides which field set each version-aware accessor reads and writes.
     */
    private final Version version;

    /** maps hammer-on / pull-off center text to the MusicXML line name */
    private static final StringStringHashMap hammerPulls = new StringStringHashMap();

    static {
        // Keys are case-sensitive and must match the trimmed center text exactly; getName looks
        // the text up here only for character lines whose line character is 32.
        hammerPulls.put("H", "hammer-on-H");
        hammerPulls.put("h", "hammer-on-h");
        hammerPulls.put("P", "pull-off-P");
        hammerPulls.put("p", "pull-off-p");
        // Locked once filled, so the table stays fixed for all instances.
        hammerPulls.lock();
    }

    /**
     * Keeps its own references to fx and version as well as passing them to the superclass with
     * the custom line tag.
     */
    CustomLineDefinition(Pdk fx, Version version) {
        super(fx, Extag.OT_CUSTOM_LINE_DEFINITION_2012, version);
        this.fx = fx;
        this.version = version;
    }

    /**
     * Sets or clears one bit and leaves the rest; for example flag 0x01 with setFlagBit(0x04,
     * true) gives 0x05, and a later setFlagBit(0x01, false) gives 0x04.
     */
    private void setFlagBit(short bit, boolean value) {
        if (value) this.flag |= bit;
        else flag &= ~bit;
    }

    int getBaselineShiftEms() {
        // For older versions the result is rebuilt from two shorts; the low half is masked with
        // 0xffff so its sign does not fill the high bits: hi -1 and lo -88 give 0xFFFF0000 |
        // 0x0000FFA8, which is -88 again.
        if (version.GE(Version.FIN_2012)) return this.baselineShiftEms;
        else return ((this.baselineAdjustHi << 16) | (this.baselineAdjustLo & 0xffff));
    }

    void setBaselineShiftEms(int baselineShiftEms) {
        if (version.GE(Version.FIN_2012)) this.baselineShiftEms = baselineShiftEms;
        else {
            // Splits the int into halves; for -88 the masked high part 0xFFFF0000 shifted right by
            // 16 gives -1 and the low half 0xFFA8 casts to the short -88, which the getter joins
            // back into -88.
            this.baselineAdjustHi = (short) ((baselineShiftEms & ~0xffff) >> 16);
            this.baselineAdjustLo = (short) (baselineShiftEms & 0xffff);
        }
    }

    /** @return the centerAbbrTextHoriz */
    short getCenterAbbrTextHoriz() {
        return centerAbbrTextHoriz;
    }

    /** @param centerAbbrTextHoriz the centerAbbrTextHoriz to set */
    void setCenterAbbrTextHoriz(short centerAbbrTextHoriz) {
        this.centerAbbrTextHoriz = centerAbbrTextHoriz;
    }

    /** @return the centerAbbrTextID */
    short getCenterAbbrTextID() {
        return centerAbbrTextID;
    }

    /** @param centerAbbrTextID the centerAbbrTextID to set */
    void setCenterAbbrTextID(short centerAbbrTextID) {
        this.centerAbbrTextID = centerAbbrTextID;
    }

    /** @return the centerAbbrTextVert */
    short getCenterAbbrTextVert() {
        return centerAbbrTextVert;
    }

    /** @param centerAbbrTextVert the centerAbbrTextVert to set */
    void setCenterAbbrTextVert(short centerAbbrTextVert) {
        this.centerAbbrTextVert = centerAbbrTextVert;
    }

    /** @return the centerFullTextHoriz */
    short getCenterFullTextHoriz() {
        return centerFullTextHoriz;
    }

    /** @param centerFullTextHoriz the centerFullTextHoriz to set */
    void setCenterFullTextHoriz(short centerFullTextHoriz) {
        this.centerFullTextHoriz = centerFullTextHoriz;
    }

    /** @return the centerFullTextID  : short      */
    short getCenterFullTextID() {
        return centerFullTextID;
    }

    /** @param centerFullTextID the centerFullTextID to set */
    void setCenterFullTextID(short centerFullTextID) {
        this.centerFullTextID = centerFullTextID;
    }

    /** @return the centerFullTextVert */
    short getCenterFullTextVert() {
        return centerFullTextVert;
    }

    /**
     * get value of center full text
     * @return the center full text or an empty string if it cannot be loaded
     */
    String getCenterFullText() {
        // Loads the smart-shape text whose number is centerFullTextID; a failed load gives "" and
        // any thrown exception is rethrown wrapped with this method's name.
        try {
            RawText centerText = new RawText(fx, version, Extag.TX_SMART_SHAPE);
            boolean ok = centerText.load(centerFullTextID);
            if (!ok) return "";
            return centerText.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition getCenterFullText");
        }
    }

    /** @param centerFullTextVert the centerFullTextVert to set */
    void setCenterFullTextVert(short centerFullTextVert) {
        this.centerFullTextVert = centerFullTextVert;
    }

    /** @return the dashOn */
    short getDashOn() {
        // On older versions this reads fontIDLength, the same field getFont returns, so dash
        // length and font cannot differ there.
        if (version.GE(Version.FIN_2012)) return dashOn;
        else return fontIDLength;
    }

    /** @param dashOn the dashOn to set */
    void setDashOn(short dashOn) {
        // On older versions this writes fontIDLength and so also changes what getFont returns.
        if (version.GE(Version.FIN_2012)) this.dashOn = dashOn;
        else this.fontIDLength = dashOn;
    }

    /** @return the dashOff */
    short getDashOff() {
        // On older versions this reads fontSizeSpace, the same field getSize returns.
        if (version.GE(Version.FIN_2012)) return dashOff;
        else return fontSizeSpace;
    }

    /** @param dashOff the dashOff to set */
    void setDashOff(short dashOff) {
        // On older versions this writes fontSizeSpace and so also changes what getSize returns.
        if (version.GE(Version.FIN_2012)) this.dashOff = dashOff;
        else this.fontSizeSpace = dashOff;
    }

    /** @return the efx */
    short getEfx() {
        return efx;
    }

    /** @param efx the efx to set */
    void setEfx(short efx) {
        this.efx = efx;
    }

    /** @return the endPointData */
    int getEndPointData() {
        // Same packing as getBaselineShiftEms: the older high and low halves are joined into one
        // int, keeping the sign of the high half.
        if (version.GE(Version.FIN_2012)) return this.endPointData;
        else return ((this.endArrowDataHi << 16) | (this.endArrowDataLo & 0xffff));
    }

    /** @param endPointData the endPointData to set */
    void setEndPointData(int endPointData) {
        if (version.GE(Version.FIN_2012)) this.endPointData = endPointData;
        else {
            // Splits into halves as in setBaselineShiftEms; an arrow value of -1 becomes hi -1 and
            // lo -1.
            this.endArrowDataHi = (short) ((endPointData & ~0xffff) >> 16);
            this.endArrowDataLo = (short) (endPointData & 0xffff);
        }
    }

    /** @return the endPointStyleEnd */
    short getEndPointStyleEnd() {
        return endPointStyleEnd;
    }

    /** @param endPointStyleEnd the endPointStyleEnd to set */
    void setEndPointStyleEnd(short endPointStyleEnd) {
        this.endPointStyleEnd = endPointStyleEnd;
    }

    /** @return the endPointStyleStart */
    short getEndPointStyleStart() {
        return endPointStyleStart;
    }

    /** @param endPointStyleStart the endPointStyleStart to set */
    void setEndPointStyleStart(short endPointStyleStart) {
        this.endPointStyleStart = endPointStyleStart;
    }

    /** @return the flag */
    short getFlag() {
        return flag;
    }

    /** @param flag the flag to set */
    void setFlag(short flag) {
        this.flag = flag;
    }

    /** @return the font */
    short getFont() {
        // On older versions this shares fontIDLength with getDashOn.
        if (version.GE(Version.FIN_2012)) return font;
        else return fontIDLength;
    }

    /** @param font the font to set */
    void setFont(short font) {
        // On older versions this overwrites the dash length as well.
        if (version.GE(Version.FIN_2012)) this.font = font;
        else this.fontIDLength = font;
    }

    /** @return the leftContTextHoriz */
    short getLeftContTextHoriz() {
        return leftContTextHoriz;
    }

    /** @param leftContTextHoriz the leftContTextHoriz to set */
    void setLeftContTextHoriz(short leftContTextHoriz) {
        this.leftContTextHoriz = leftContTextHoriz;
    }

    /** @return the leftContTextID */
    short getLeftContTextID() {
        return leftContTextID;
    }

    /** @param leftContTextID the leftContTextID to set */
    void setLeftContTextID(short leftContTextID) {
        this.leftContTextID = leftContTextID;
    }

    /** @return the leftContTextVert */
    short getLeftContTextVert() {
        return leftContTextVert;
    }

    /** @param leftContTextVert the leftContTextVert to set */
    void setLeftContTextVert(short leftContTextVert) {
        this.leftContTextVert = leftContTextVert;
    }

    /** @return the leftStartTextHoriz */
    short getLeftStartTextHoriz() {
        return leftStartTextHoriz;
    }

    /** @param leftStartTextHoriz the leftStartTextHoriz to set */
    void setLeftStartTextHoriz(short leftStartTextHoriz) {
        this.leftStartTextHoriz = leftStartTextHoriz;
    }

    /** @return the leftStartTextID */
    short getLeftStartTextID() {
        return leftStartTextID;
    }

    /** @param leftStartTextID the leftStartTextID to set */
    void setLeftStartTextID(short leftStartTextID) {
        this.leftStartTextID = leftStartTextID;
    }

    /** @return the leftStartTextVert */
    short getLeftStartTextVert() {
        return leftStartTextVert;
    }

    /** @param leftStartTextVert the leftStartTextVert to set */
    void setLeftStartTextVert(short leftStartTextVert) {
        this.leftStartTextVert = leftStartTextVert;
    }

    /** @return the lineAdjustContinueHoriz */
    short getLineAdjustContinueHoriz() {
        return lineAdjustContinueHoriz;
    }

    /** @param lineAdjustContinueHoriz the lineAdjustContinueHoriz to set */
    void setLineAdjustContinueHoriz(short lineAdjustContinueHoriz) {
        this.lineAdjustContinueHoriz = lineAdjustContinueHoriz;
    }

    /** @return the lineAdjustEndHoriz */
    short getLineAdjustEndHoriz() {
        return lineAdjustEndHoriz;
    }

    /** @param lineAdjustEndHoriz the lineAdjustEndHoriz to set */
    void setLineAdjustEndHoriz(short lineAdjustEndHoriz) {
        this.lineAdjustEndHoriz = lineAdjustEndHoriz;
    }

    /** @return the lineAdjustEndVert */
    short getLineAdjustEndVert() {
        return lineAdjustEndVert;
    }

    /** @param lineAdjustEndVert the lineAdjustEndVert to set */
    void setLineAdjustEndVert(short lineAdjustEndVert) {
        this.lineAdjustEndVert = lineAdjustEndVert;
    }

    /** @return the lineAdjustStartHoriz */
    short getLineAdjustStartHoriz() {
        return lineAdjustStartHoriz;
    }

    /** @param lineAdjustStartHoriz the lineAdjustStartHoriz to set */
    void setLineAdjustStartHoriz(short lineAdjustStartHoriz) {
        this.lineAdjustStartHoriz = lineAdjustStartHoriz;
    }

    /** @return the lineAdjustStartVert */
    short getLineAdjustStartVert() {
        return lineAdjustStartVert;
    }

    /** @param lineAdjustStartVert the lineAdjustStartVert to set */
    void setLineAdjustStartVert(short lineAdjustStartVert) {
        this.lineAdjustStartVert = lineAdjustStartVert;
    }

    /** @return the lineChar */
    int getLineChar() {
        // On older versions the line character comes from lineTypeInfo, which getLineWidth also
        // returns.
        if (version.GE(Version.FIN_2012)) return lineChar;
        else return lineTypeInfo;
    }

    /** @param lineChar the lineChar to set */
    void setLineChar(int lineChar) {
        // On older versions the int is cast to short, so only values that fit in 16 bits are kept
        // unchanged; the character codes written by this class (32, 46, 126) all fit.
        if (version.GE(Version.FIN_2012)) this.lineChar = lineChar;
        else this.lineTypeInfo = (short) lineChar;
    }

    /** @return the lineType : short */
    short getLineType() {
        return lineType;
    }

    /** @param lineType the lineType to set */
    void setLineType(short lineType) {
        this.lineType = lineType;
    }

    /** @return the lineWidth */
    short getLineWidth() {
        // On older versions this returns lineTypeInfo, the same value as getLineChar.
        if (version.GE(Version.FIN_2012)) return lineWidth;
        else return lineTypeInfo;
    }

    /** @param lineWidth the lineWidth to set */
    void setLineWidth(short lineWidth) {
        // On older versions this overwrites the stored line character too.
        if (version.GE(Version.FIN_2012)) this.lineWidth = lineWidth;
        else this.lineTypeInfo = lineWidth;
    }

    /** @return the rightEndTextHoriz */
    short getRightEndTextHoriz() {
        return rightEndTextHoriz;
    }

    /** @param rightEndTextHoriz the rightEndTextHoriz to set */
    void setRightEndTextHoriz(short rightEndTextHoriz) {
        this.rightEndTextHoriz = rightEndTextHoriz;
    }

    /** @return the rightEndTextID */
    short getRightEndTextID() {
        return rightEndTextID;
    }

    /** @param rightEndTextID the rightEndTextID to set */
    void setRightEndTextID(short rightEndTextID) {
        this.rightEndTextID = rightEndTextID;
    }

    /** @return the rightEndTextVert */
    short getRightEndTextVert() {
        return rightEndTextVert;
    }

    /** @param rightEndTextVert the rightEndTextVert to set */
    void setRightEndTextVert(short rightEndTextVert) {
        this.rightEndTextVert = rightEndTextVert;
    }

    /** @return the size */
    short getSize() {
        // On older versions this shares fontSizeSpace with getDashOff.
        if (version.GE(Version.FIN_2012)) return size;
        else return fontSizeSpace;
    }

    /** @param size the size to set */
    void setSize(short size) {
        // On older versions this overwrites the dash spacing as well.
        if (version.GE(Version.FIN_2012)) this.size = size;
        else this.fontSizeSpace = size;
    }

    /** @return the startPointData */
    int getStartPointData() {
        // Same hi/lo join as the end and baseline values for older versions.
        if (version.GE(Version.FIN_2012)) return this.startPointData;
        else return ((this.startArrowDataHi << 16) | (this.startArrowDataLo & 0xffff));
    }

    /** @param startPointData the startPointData to set */
    void setStartPointData(int startPointData) {
        // Splits into halves on older versions; a hook value of 64 times the hook length keeps its
        // sign in the high half.
        if (version.GE(Version.FIN_2012)) this.startPointData = startPointData;
        else {
            this.startArrowDataHi = (short) ((startPointData & ~0xffff) >> 16);
            this.startArrowDataLo = (short) (startPointData & 0xffff);
        }
    }

    /**
     * determine whether this line horizontal or diagonal
     *
     * @return true, if horizontal
     */
    boolean isHorizontal() {
        // True when bit 0x01 is set, whatever the other flag bits hold.
        return ((this.flag & Flags.HORIZONTAL) != 0);
    }

    /**
     * Sets whether this line is horizontal.
     *
     * @param horizontal true, if horizontal
     */
    void setHorizontal(boolean horizontal) {
        setFlagBit(Flags.HORIZONTAL, horizontal);
    }

    /** @return true if lineAdjustContHoriz flag is on */
    boolean isLineAdjustContHoriz() {
        return ((this.flag & Flags.LINE_ADJUST_CONT_HORIZ) != 0);
    }

    /** @param lineAdjustContHoriz set the lineAdjustContHoriz flag */
    void setLineAdjustContHoriz(boolean lineAdjustContHoriz) {
        setFlagBit(Flags.LINE_ADJUST_CONT_HORIZ, lineAdjustContHoriz);
    }

    /** @return true if lineAdjustEndHoriz flag is on */
    boolean isLineAdjustEndHoriz() {
        return ((this.flag & Flags.LINE_ADJUST_END_HORIZ) != 0);
    }

    /** @param lineAdjustEndHoriz set the lineAdjustEndHoriz flag */
    void setLineAdjustEndHoriz(boolean lineAdjustEndHoriz) {
        setFlagBit(Flags.LINE_ADJUST_END_HORIZ, lineAdjustEndHoriz);
    }

    /** @return true if lineAdjustStartHoriz flag is on */
    boolean isLineAdjustStartHoriz() {
        return ((this.flag & Flags.LINE_ADJUST_START_HORIZ) != 0);
    }

    /** @param lineAdjustStartHoriz set the lineAdjustStartHoriz flag */
    void setLineAdjustStartHoriz(boolean lineAdjustStartHoriz) {
        setFlagBit(Flags.LINE_ADJUST_START_HORIZ, lineAdjustStartHoriz);
    }

    /**
     * fill in the line type info
     *
     * @param lineTypeName MusicXML line type name
     * @param importer MusicXML import info
     */
    private void fillLineTypeName(String lineTypeName, FinaleFromXml importer) {
        try {
            // Unknown names fall to the final else and become a solid line, so a bad type name
            // never leaves lineType unset.
            if (lineTypeName.equals("solid")) {
                this.lineType = LineType.SOLID;
                // Solid lines take only a width from the importer; no dash values are written.
                this.setLineWidth(importer.getDefaultLineThickness());
            } else if (lineTypeName.equals("dashed")) {
                this.lineType = LineType.DASHED;
                this.setLineWidth(importer.getDefaultLineThickness());
                // Importer defaults are cast to short; fillDashSpaceLength may later replace them
                // with lengths taken from the line name.
                this.setDashOn((short) importer.getDefaultDashLength());
                this.setDashOff((short) importer.getDefaultDashSpace());
            } else if (lineTypeName.equals("wavy")) {
                // Wavy lines are drawn with character 126 at the music font's size; getXmlLineType
                // maps 126 back to "wavy".
                this.lineType = LineType.CHARACTER;
                this.setLineChar(126);
                this.setSize(importer.getMusicFont().getSize());
            } else if (lineTypeName.equals("dotted")) {
                this.lineType = LineType.CHARACTER;
                // Dotted lines use character 46, which getXmlLineType maps back to "dotted".
                this.setLineChar(46);
                this.setSize(importer.getMusicFont().getSize());
            } else {
                this.lineType = LineType.SOLID;
                this.setLineWidth(importer.getDefaultLineThickness());
            }
        } catch (Exception e) {
            // Any failure, including a null line type name, is rethrown wrapped with this method's
            // name.
            throw new DoletRuntimeException(e, "CustomLineDefinition fillLineTypeName");
        }
    }

    /**
     * fill in the bracket information
     *
     * @param fullLineTypeName name containing both line type and dash information
     * @param lineEndStart methods of terminating the start of the line
     * @param lineEndStop methods of terminating the end of the line
     * @param words extra text to be placed at the start of the line
     * @param importer MusicXML import info
     * @return true=success : boolean
     */
    private boolean fillBracket(String fullLineTypeName, String lineEndStart, String lineEndStop, String words,
            FinaleFromXml importer) {
        try {
            boolean ok = true;

            // Strips optional "-dash" and "-space" suffixes, space first; "dashed-dash12-space8"
            // gives spaceLength "8", then dashLength "12", leaving "dashed".
            String lineTypeName = fullLineTypeName;
            String dashLength = "";
            String spaceLength = "";
            // Because "-space" is cut first, a space suffix written before the dash suffix would
            // end up inside dashLength.
            int spaceStart = lineTypeName.indexOf("-space");
            if (spaceStart >= 0) {
                spaceLength = lineTypeName.substring(spaceStart + 6);
                lineTypeName = lineTypeName.substring(0, spaceStart);
            }
            int dashStart = lineTypeName.indexOf("-dash");
            if (dashStart >= 0) {
                dashLength = lineTypeName.substring(dashStart + 5);
                lineTypeName = lineTypeName.substring(0, dashStart);
            }

            // Must run before fillDashSpaceLength, which only acts once lineType is DASHED.
            fillLineTypeName(lineTypeName, importer);

            if (lineEndStart.equals("none")) this.endPointStyleStart = EndPoint.NONE;
            else if (lineEndStart.equals("arrow")) {
                this.endPointStyleStart = EndPoint.PRESET;
                // A preset start end gets point data 1, while a preset stop end gets -1.
                this.setStartPointData(1);
            } else if (lineEndStart.equals("up")) {
                this.endPointStyleStart = EndPoint.HOOK;
                // Hook length is scaled by 64 and the sign sets the direction; with a hook length
                // of 3, "up" stores 192 and "down" stores -192.
                this.setStartPointData(64 * importer.getDefaultHookLength());
            } else if (lineEndStart.equals("down")) {
                this.endPointStyleStart = EndPoint.HOOK;
                this.setStartPointData(-64 * importer.getDefaultHookLength());
            } else if (lineEndStart.equals("both")) {
                this.endPointStyleStart = EndPoint.NONE;
                short bracketTextID = importer.getBothBracketTextID();
                // Reuses the importer's cached bar text when one exists, so every "both" bracket
                // shares a single text entry.
                if (bracketTextID > 0) this.leftStartTextID = bracketTextID;
                else {
                    RawText rt = new RawText(fx, version, Extag.TX_SMART_SHAPE);
                    // The bar text is prefixed with the importer's text font carets so it is drawn
                    // in that font.
                    rt.setText(importer.getTextFont().carets() + '|');
                    ok = rt.create((short) -1);
                    if (ok) {
                        bracketTextID = rt.getRawTextNumber();
                        this.leftStartTextID = bracketTextID;
                        // Caches the new ID on the importer so later brackets, and the stop side
                        // of this one, reuse it.
                        importer.setBothBracketTextID(bracketTextID);
                    }
                }
                // Offsets are applied only when a text ID was obtained; if creation failed the
                // start stays a plain NONE end.
                if (this.leftStartTextID > 0) {
                    this.leftStartTextVert = -8;
                    this.setLineAdjustStartHoriz(true);
                }
            } else this.endPointStyleStart = EndPoint.NONE;

            if (lineEndStop.equals("none")) this.endPointStyleEnd = EndPoint.NONE;
            else if (lineEndStop.equals("arrow")) {
                this.endPointStyleEnd = EndPoint.PRESET;
                // Negative data for the stop arrow mirrors the positive 1 used at the start.
                this.setEndPointData(-1);
            } else if (lineEndStop.equals("up")) {
                this.endPointStyleEnd = EndPoint.HOOK;
                this.setEndPointData(64 * importer.getDefaultHookLength());
            } else if (lineEndStop.equals("down")) {
                this.endPointStyleEnd = EndPoint.HOOK;
                this.setEndPointData(-64 * importer.getDefaultHookLength());
            } else if (lineEndStop.equals("both")) {
                this.endPointStyleEnd = EndPoint.NONE;
                short bracketTextID = importer.getBothBracketTextID();
                // When the start side already created the bar text, the cache is filled and this
                // branch only copies the ID.
                if (bracketTextID > 0) this.rightEndTextID = bracketTextID;
                else {
                    RawText rt = new RawText(fx, version, Extag.TX_SMART_SHAPE);
                    rt.setText(importer.getTextFont().carets() + "|");
                    // The text is created only while every earlier step has succeeded; after a
                    // failure ok stays false and the method returns false.
                    if (ok) {
                        ok = rt.create((short) -1);
                        if (ok) {
                            bracketTextID = rt.getRawTextNumber();
                            this.rightEndTextID = bracketTextID;
                            importer.setBothBracketTextID(bracketTextID);
                        }
                    }
                }
                if (this.rightEndTextID > 0) {
                    this.rightEndTextVert = -8;
                    this.setLineAdjustEndHoriz(true);
                }
            } else this.endPointStyleEnd = EndPoint.NONE;

            // Dash and space suffixes are applied only for import version 30 or later; older
            // imports keep the importer defaults set by fillLineTypeName.
            if ((dashLength.length() > 0 || spaceLength.length() > 0) && importer.getImportVersion() >= 30) {
                this.fillDashSpaceLength(dashLength, spaceLength);
            }

            // Words are placed as the left-start text; if a "both" bar is already there, "  |" is
            // appended so one text holds both, and the earlier ID is replaced.
            if (words.length() > 0) {
                String newLeftText = words;
                if (this.leftStartTextID > 0) newLeftText += "  |";
                RawText rt = new RawText(fx, version, Extag.TX_SMART_SHAPE);
                rt.setText(newLeftText);
                // As with the stop-side bar, the words text is created only if nothing before it
                // failed.
                if (ok) {
                    ok = rt.create((short) -1);
                    if (ok) {
                        this.leftStartTextID = rt.getRawTextNumber();
                        this.leftStartTextVert = -4;
                        // Sets both the numeric start adjustment (6) and the
                        // LINE_ADJUST_START_HORIZ flag bit, the same pair createFromXml writes for
                        // dashed lines with words.
                        this.lineAdjustStartHoriz = 3 * 2;
                        this.setLineAdjustStartHoriz(true);
                    }
                }
            }

            // False if any text creation failed; the caller then skips storing this entry.
            return ok;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition fillBracket");
        }
    }

    /**
     * fill in the dash and space lengths
     *
     * @param dashLength dash length
     * @param spaceLength space length
     * @return true=success, else false (but it's still probably OK)
     */
    private boolean fillDashSpaceLength(String dashLength, String spaceLength) {
        try {
            // Returns false without changes for non-dashed lines, so a solid or character line
            // keeps its own settings even when the name carried dash suffixes.
            if (lineType != LineType.DASHED) return false;

            double dashLengthValue = 0.0;
            double spaceLengthValue = 0.0;

            if (dashLength.length() > 0) {
                try {
                    // Text that is not a number counts as 0 and so leaves the matching dash value
                    // unchanged.
                    dashLengthValue = Double.parseDouble(dashLength);
                } catch (NumberFormatException nfe) {
                    dashLengthValue = 0.0;
                }
            }
            if (spaceLength.length() > 0) {
                try {
                    spaceLengthValue = Double.parseDouble(spaceLength);
                } catch (NumberFormatException nfe) {
                    spaceLengthValue = 0.0;
                }
            }

            // convert from tenths to efix
            short dashLengthEfix = (short) Math.round(dashLengthValue * 2.4 * 64.0);
            // Tenths become stored units through 2.4 * 64 = 153.6; 12 tenths gives 1843. Results
            // past 32767 (about 213 tenths) wrap in the short cast and may come out non-positive.
            short spaceLengthEfix = (short) Math.round(spaceLengthValue * 2.4 * 64.0);

            boolean dashOrSpaceSet = false;
            // Only positive results are stored, so a zero, negative or wrapped value keeps the
            // default already in place.
            if (dashLengthEfix > 0) {
                this.setDashOn(dashLengthEfix);
                dashOrSpaceSet = true;
            }
            if (spaceLengthEfix > 0) {
                this.setDashOff(spaceLengthEfix);
                dashOrSpaceSet = true;
            }

            // True if at least one of the two values was stored; createFromXml uses this to decide
            // whether a words-free dashed line is worth creating.
            return dashOrSpaceSet;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition fillDashSpaceLength");
        }
    }

    /**
     * fill in the trill information
     *
     * @param above above trill symbol
     * @param below below trill symbol
     * @param fromXml MusicXML import info
     * @return true=success : boolean
     */
    private boolean fillTrill(String above, String below, FinaleFromXml fromXml) {
        try {
            // The trill text is drawn in the importer's music font, starting with that font's
            // carets.
            DefaultFontPrefs musicFont = fromXml.getMusicFont();

            StringBuffer trillText = new StringBuffer(musicFont.carets());

            MusicFont mf = MusicFont.getFont(musicFont.getFontName());
            // Symbols are looked up by name in the MusicFont matching the music font name; the
            // trill mark symbol goes into every variant.
            int trillSymbol = mf.getSymbol("trill-mark");
            short vertical = 0;

            // With an "above" symbol, the text gets a first line holding that symbol at baseline
            // -96, then a line break, then the trill mark raised to baseline 108.
            if (above.length() > 0) {
                int symbol = 0;
                symbol = mf.getSymbol(above);
                // If the above name has no symbol in this font, that first line is left out but
                // the trill mark is still raised to 108.
                if (symbol > 0) {
                    trillText.append("  ^baseline(-96)");
                    trillText.append(new String(Character.toChars(symbol)));
                    trillText.append("^baseline(0)");
                    trillText.append("\r\n");
                    vertical = 117;
                }
                trillText.append("^baseline(108)");
                trillText.append(new String(Character.toChars(trillSymbol)));
            } else if (below.length() > 0) {
                trillText.append("^baseline(-96)");
                trillText.append(new String(Character.toChars(trillSymbol)));
            } else trillText.append(new String(Character.toChars(trillSymbol)));

            // The below symbol goes on a new line after the trill mark: at baseline 300 when an
            // above line exists, else at 108.
            if (below.length() > 0) {
                int symbol = 0;
                symbol = mf.getSymbol(below);
                if (symbol > 0) {
                    trillText.append("^baseline(0)");
                    trillText.append("\r\n");
                    if (above.length() > 0) trillText.append("  ^baseline(300)");
                    else trillText.append("  ^baseline(108)");
                    trillText.append(new String(Character.toChars(symbol)));
                    // When both symbols are present this 88 replaces the 117 set for the above
                    // case, so the below value wins.
                    vertical = 88;
                }
            }

            RawText rt = new RawText(fx, version, Extag.TX_SMART_SHAPE);
            rt.setText(trillText.toString());
            boolean ok = rt.create((short) -1);
            if (ok) {
                // The line after the trill text reuses the wavy settings (CHARACTER with character
                // 126 at the music font size).
                this.lineType = LineType.CHARACTER;
                this.setLineChar(126);
                this.setSize(musicFont.getSize());
                this.leftStartTextID = rt.getRawTextNumber();
                this.setLineAdjustStartHoriz(true);
                this.setHorizontal(true);
                // Writes -88 through the version-aware setter, which splits it into hi -1 and lo
                // -88 on older versions.
                this.setBaselineShiftEms(-88);
                // vertical stays 0 unless an above or below symbol was found.
                this.leftStartTextVert = vertical;
            }
            return ok;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition fillTrill");
        }
    }

    /**
     * add appropriate formatting for the Dash line-type
     * only if the line type is DASHED
     * @param element the formatting element, such as an octave-shift or glissando
     */
    void addDashFormatting(Element element) {
        try {
            if (this.lineType == LineType.DASHED) {
                // Reverses the import conversion: 1843 stored units / 64 / 2.4 gives about 12.0
                // tenths. Non-dashed lines add nothing to the element.
                double dashTenths = this.getDashOn() / 64.0 / 2.4;
                double spaceTenths = this.getDashOff() / 64.0 / 2.4;
                DomTools.addDashFormatting(element, dashTenths, spaceTenths);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition addDashFormatting");
        }
    }

    /**
     * get the MusicXML line type,
     * based on the line type and line character
     * @return line type appropriate for MusicXML
     */
    String getXmlLineType() {
        try {
            switch (this.lineType) {
                // Character lines are named by their line character; any other character, or an
                // unknown line type, gives "" and getName then leaves the type out.
                case LineType.SOLID:
                    return "solid";
                case LineType.DASHED:
                    return "dashed";
                case LineType.CHARACTER:
                    switch (this.getLineChar()) {
                        case 46:
                            return "dotted";
                        // Character 32 is what createFromXml writes for hammer-on and pull-off
                        // lines, so it maps to "none".
                        case 32:
                            return "none";
                        case 126:
                            return "wavy";
                        default:
                            return "";
                    }
                default:
                    return "";
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition getXmlLineType");
        }
    }

    /**
     * get the MusicXML line end,
     * based on the end point style
     * @param stopping True if getting the stopping line-end (right end) name
     * @param text The text attached to the appropriate (left or right) end
     * @return line end appropriate for MusicXML
     */
    String getXmlLineEnd(boolean stopping, String text) {
        try {
            if (stopping) {
                // A NONE end counts as "both" only when the caller passes the exact bar text "|";
                // the caller must pass the text of the matching end.
                switch (endPointStyleEnd) {
                    case EndPoint.NONE:
                        return text.equals("|") ? "both" : "none";
                    case EndPoint.HOOK:
                        // Hook direction comes from the sign of the version-aware point data; zero
                        // length means no visible hook, so "none".
                        if (this.getEndPointData() == 0) return "none";
                        return (this.getEndPointData() < 0) ? "down" : "up";
                    case EndPoint.PRESET:
                        return "arrow";
                    // Custom end styles have no MusicXML name here and report "none".
                    case EndPoint.CUSTOM:
                        return "none";
                    default:
                        return "none";
                }
            } else {
                switch (endPointStyleStart) {
                    case EndPoint.NONE:
                        return text.equals("|") ? "both" : "none";
                    case EndPoint.HOOK:
                        if (this.getStartPointData() == 0) return "none";
                        return (this.getStartPointData() < 0) ? "down" : "up";
                    case EndPoint.PRESET:
                        return "arrow";
                    case EndPoint.CUSTOM:
                        return "none";
                    default:
                        return "none";
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition getXmlLineEnd");
        }
    }

    /**
     * get the custom line style name
     *
     * @param fromXml : info about MusicXML
     * @param doc : the XML document we're working on
     * @return the name of this line style : String
     */
    String getName(FinaleFromXml fromXml, Document doc) {
        try {
            StringBuffer name = new StringBuffer();

            // Three separate text objects load the left, center and right texts; a failed load
            // leaves the matching has... flag false.
            RawText leftText = new RawText(fx, version, Extag.TX_SMART_SHAPE);
            RawText centerText = new RawText(fx, version, Extag.TX_SMART_SHAPE);
            RawText rightText = new RawText(fx, version, Extag.TX_SMART_SHAPE);

            boolean hasLeftText = false;
            boolean hasCenterText = false;
            boolean hasRightText = false;
            boolean leftBoth = false;
            boolean rightBoth = false;

            boolean ok = leftText.load(this.leftStartTextID);
            if (ok) hasLeftText = (leftText.getText().length() > 0);
            ok = centerText.load(this.centerFullTextID);
            if (ok) hasCenterText = (centerText.getText().length() > 0);
            ok = rightText.load(this.rightEndTextID);
            if (ok) hasRightText = (rightText.getText().length() > 0);

            // A left text that is only "|" on a NONE start is the "both" bar mark, not real text,
            // so it is cleared from hasLeftText and named as "-start-both" instead.
            if (hasLeftText && (this.endPointStyleStart == EndPoint.NONE)
                    && (leftText.toString().equals("|"))) {
                leftBoth = true;
                hasLeftText = false;
                // The first bar text found while reading is cached on fromXml so a later import of
                // a "both" bracket can reuse it.
                if (fromXml.getBothBracketTextID() == 0) fromXml.setBothBracketTextID(this.leftStartTextID);
            }

            if (hasRightText && (this.endPointStyleEnd == EndPoint.NONE)
                    && (rightText.toString().equals("|"))) {
                rightBoth = true;
                hasRightText = false;
                if (fromXml.getBothBracketTextID() == 0) fromXml.setBothBracketTextID(this.rightEndTextID);
            }

            // Without center text the name is built as "bracket-<type>-start-<end>-stop-<end>"; a
            // custom end style at either side leaves the name empty.
            if (!hasCenterText)
            {
                if ((this.endPointStyleStart != EndPoint.CUSTOM) && (this.endPointStyleEnd != EndPoint.CUSTOM)) {
                    // non-special format : simple bracket with hooks
                    name.append("bracket");

                    String xmlLineType = this.getXmlLineType();
                    // An empty line type adds no segment, so a character line with an unmapped
                    // character gives "bracket-start-...".
                    if (xmlLineType.length() > 0) {
                        name.append('-');
                        name.append(xmlLineType);
                    }

                    switch (this.endPointStyleStart) {
                        case EndPoint.NONE:
                            if (leftBoth) name.append("-start-both");
                            else name.append("-start-none");
                            break;
                        case EndPoint.PRESET:
                            name.append("-start-arrow");
                            break;
                        case EndPoint.HOOK:
                            // The first else belongs to the inner "if (leftBoth)": zero data gives
                            // "-start-both" or "-start-none", negative gives "-start-down",
                            // positive gives "-start-up".
                            if (this.getStartPointData() == 0) if (leftBoth) name.append("-start-both");
                            else name.append("-start-none");
                            else if (this.getStartPointData() < 0) name.append("-start-down");
                            else name.append("-start-up");
                            break;
                        default:
                            break;
                    }

                    switch (this.endPointStyleEnd) {
                        case EndPoint.NONE:
                            if (rightBoth) name.append("-stop-both");
                            else name.append("-stop-none");
                            break;
                        case EndPoint.PRESET:
                            name.append("-stop-arrow");
                            break;
                        case EndPoint.HOOK:
                            // Same nesting as the start side: zero data picks both or none, then
                            // the sign picks down or up.
                            if (this.getEndPointData() == 0) if (rightBoth) name.append("-stop-both");
                            else name.append("-stop-none");
                            else if (this.getEndPointData() < 0) name.append("-stop-down");
                            else name.append("-stop-up");
                            break;
                        default:
                            break;
                    }

                    // A dashed bracket with no ends at all is exported under the shorter name
                    // "dashes", which createFromXml also reads.
                    if (name.toString().equals("bracket-dashed-start-none-stop-none")) name = new StringBuffer(
                            "dashes");
                }
            } else if (!hasLeftText && !hasRightText) {
                // Center text alone on a line drawn with character 32 is read as hammer-on or
                // pull-off, using the exact-case table above.
                if ((this.lineType == LineType.CHARACTER) && (this.getLineChar() == 32)) { // hammer-on / pull-off
                    String hammerPull = centerText.toString().trim();
                    name.append(hammerPulls.get(hammerPull));
                } else {
                    String lineText = centerText.toString().trim();
                    String xmlLineType = this.getXmlLineType();
                    // Otherwise center text starting with "gliss" (any case) on a named line type
                    // gives, for example, "glissando-wavy-gliss."; any other center text leaves
                    // the name empty.
                    if (lineText.toLowerCase().startsWith("gliss") && (xmlLineType.length() > 0)) {
                        name.append("glissando-");
                        name.append(xmlLineType);
                        name.append('-');
                        name.append(lineText);
                    }
                }
            }

            // Left and right texts are named by MusicText; if either one has no name, the whole
            // style name is dropped to empty.
            if (name.length() > 0) {
                if (hasLeftText) {
                    MusicText portions = new MusicText(fx, this.getVersion());
                    portions.createXml(doc, this, WhichText.LEFT_START);
                    // A wavy bracket with no ends whose left text is a trill is named by the trill
                    // text alone, undoing the layout fillTrill builds.
                    if (!hasRightText && portions.getName().startsWith("trill")
                            && name.toString().equals("bracket-wavy-start-none-stop-none"))
                    name = new StringBuffer(portions.getName());
                    else if (portions.getName().length() > 0) {
                        // Otherwise the left text name is put in front, as in
                        // "<left>-bracket-...".
                        name.insert(0, '-');
                        name.insert(0, portions.getName());
                    } else name = new StringBuffer();
                }

                if (hasRightText) {
                    MusicText portions = new MusicText(fx, this.getVersion());
                    portions.createXml(doc, this, WhichText.RIGHT_END);
                    if (portions.getName().length() > 0) {
                        name.append('-');
                        name.append(portions.getName());
                    } else name = new StringBuffer();
                }
            }

            // An empty result means this line style has no MusicXML name here.
            return name.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition getName");
        }
    }

    /**
     * Creates custom line style from MusicXML line style name
     *
     * @param fx dolet interface
     * @param name MusicXML line style name
     * @param importer MusicXML import info
     * @return A custom line style : CustomLineDefinition
     */
    static CustomLineDefinition createFromXml(Pdk fx, String name, FinaleFromXml importer) {
        try {
            // Reads the name from left to right: an optional words prefix first, then one of
            // hammer-on, pull-off, dashes, bracket, trill or glissando; a name matching none of
            // these returns null.
            String right = name;
            String words = "";
            String nameData = "";

            DefaultFontPrefs textFont = importer.getTextFont();
            Version thisVersion = importer.getVersion();

            // Words prefix: "words", optional effect letters in the fixed order b, i, u, t, an
            // optional "n" font number, then the text up to "-endwords-". For example
            // "wordsbi-Rit.-endwords-dashes" gives bold italic "Rit." and leaves "dashes".
            if (right.startsWith("words")) {
                right = right.substring(5);
                DefaultFontPrefs newPrefs = new DefaultFontPrefs(fx, thisVersion);
                // The effects are set on a copy, so the importer's text font keeps its own
                // settings.
                newPrefs.copyFrom(textFont);

                // Plain is set first, then each letter turns on one more effect.
                newPrefs.setEfx(Efx.setPlain(newPrefs.getEfx(), true));

                if (right.startsWith("b")) {
                    right = right.substring(1);
                    newPrefs.setEfx(Efx.setBold(newPrefs.getEfx(), true));
                }
                if (right.startsWith("i")) {
                    right = right.substring(1);
                    newPrefs.setEfx(Efx.setItalic(newPrefs.getEfx(), true));
                }
                if (right.startsWith("u")) {
                    right = right.substring(1);
                    newPrefs.setEfx(Efx.setUnderline(newPrefs.getEfx(), true));
                }
                if (right.startsWith("t")) {
                    right = right.substring(1);
                    newPrefs.setEfx(Efx.setStrikeout(newPrefs.getEfx(), true));
                }
                if (right.startsWith("n")) {
                    right = right.substring(1);
                    // The font number must be followed by "-"; without one indexOf gives -1,
                    // substring throws, and the exception is rethrown wrapped by this method.
                    int afterDigits = right.indexOf("-");
                    String fontNumberText = right.substring(0, afterDigits);
                    try {
                        // A font number that does not parse is ignored and the copied font is
                        // kept.
                        short fontNumber = Short.parseShort(fontNumberText);
                        newPrefs.setFont(fontNumber);
                    } catch (NumberFormatException nfe) {
                    }
                    right = right.substring(afterDigits);
                }
                if (right.startsWith("-")) right = right.substring(1);

                int next = right.indexOf("-endwords-");
                // Words are prefixed with the styled font's carets; "-endwords-" right at the
                // start leaves words empty and only strips the marker.
                if (next > 0) {
                    words = newPrefs.carets() + right.substring(0, next);
                    right = right.substring(next + 10);
                } else if (next == 0) right = right.substring(10);
            }

            // Hammer-on and pull-off are recognised only when there are no words; "hammer-on-h"
            // gives "h", and plain "hammer-on" gives "H".
            if (words.length() == 0) {
                if (right.startsWith("hammer-on")) {
                    if (right.length() > 10) nameData = right.substring(10);
                    else nameData = "H";
                } else if (right.startsWith("pull-off")) {
                    // "pull-off" is one letter shorter, so its text starts at index 9:
                    // "pull-off-p" gives "p", plain "pull-off" gives "P".
                    if (right.length() > 9) nameData = right.substring(9);
                    else nameData = "P";
                }
            }

            String dashLength = null;
            String spaceLength = null;
            // dashLength and spaceLength stay null unless this branch runs; the dashes branch
            // below is reached only after it, so it never sees null.
            if (nameData.length() == 0 && right.startsWith("dashes")) {
                dashLength = "";
                spaceLength = "";
                // Suffixes are split as in fillBracket, "-space" before "-dash";
                // "dashes-dash12-space8" gives dash "12" and space "8". Below import version 30
                // the suffixes stay in the name.
                if (importer.getImportVersion() >= 30) {
                    int spaceStart = right.indexOf("-space");
                    if (spaceStart >= 0) {
                        spaceLength = right.substring(spaceStart + 6);
                        right = right.substring(0, spaceStart);
                    }
                    int dashStart = right.indexOf("-dash");
                    if (dashStart >= 0) {
                        dashLength = right.substring(dashStart + 5);
                        right = right.substring(0, dashStart);
                    }
                }
            }

            if (nameData.length() > 0) {
                RawText rt = new RawText(fx, thisVersion, Extag.TX_SMART_SHAPE);
                rt.setText(textFont.carets() + nameData);
                boolean ok = rt.create((short) -1);
                if (ok) {
                    CustomLineDefinition ls = new CustomLineDefinition(fx, thisVersion);
                    // The hammer/pull line is a character line using character 32, the value
                    // getXmlLineType and isHammerOnOrPullOff test for, with the letter as center
                    // text.
                    ls.lineType = LineType.CHARACTER;
                    ls.setLineChar(32);
                    ls.setSize(importer.getMusicFont().getSize());
                    ls.centerFullTextID = rt.getRawTextNumber();
                    ls.centerFullTextVert = 7;
                    ls.setBaselineShiftEms(-88);
                    // Both the text entry and the line entry must be created; failure at either
                    // step returns null.
                    ok = ls.create((short) -1);
                    if (ok) return ls;
                }
                return null;
            } else if (right.startsWith("dashes")
                    && (words.length() > 0 || dashLength.length() > 0 || spaceLength.length() > 0)) {
                CustomLineDefinition ls = new CustomLineDefinition(fx, thisVersion);
                ls.lineType = LineType.DASHED;
                ls.setLineWidth(importer.getDefaultLineThickness());
                ls.setDashOn((short) importer.getDefaultDashLength());
                ls.setDashOff((short) importer.getDefaultDashSpace());

                boolean dashOrSpaceSet = false;
                boolean rtOK = false;
                // Dash lengths are read only for import version 30 or later; below that, a name
                // without words has nothing to set and returns null.
                if (importer.getImportVersion() >= 30) dashOrSpaceSet = ls.fillDashSpaceLength(dashLength, spaceLength);
                if (words.length() > 0) {
                    RawText rt = new RawText(fx, thisVersion, Extag.TX_SMART_SHAPE);
                    rt.setText(words);
                    rtOK = rt.create((short) -1);
                    if (rtOK) {
                        ls.leftStartTextID = rt.getRawTextNumber();
                        ls.leftStartTextVert = -4;
                        ls.lineAdjustStartHoriz = 3 * 2;
                        ls.setLineAdjustStartHoriz(true);
                        ls.setHorizontal(true);
                    }
                }
                // The entry is stored only if the words text was created or a length was set;
                // otherwise null.
                if (rtOK || dashOrSpaceSet) {
                    boolean lsOK = ls.create((short) -1);
                    if (lsOK) return ls;
                }
                return null;
            } else if (right.startsWith("bracket")) {
                // substring(8) skips "bracket-"; "bracket-dashed-start-up-stop-down" gives type
                // "dashed", start "up" and stop "down".
                right = right.substring(8);

                String lineTypeName = "";
                String lineEndStart = "";
                String lineEndStop = "";

                int next = right.indexOf("-start-");
                if (next >= 0) {
                    lineTypeName = right.substring(0, next);
                    right = right.substring(next + 7);
                    next = right.indexOf("-stop-");
                    if (next >= 0) {
                        lineEndStart = right.substring(0, next);
                        lineEndStop = right.substring(next + 6);
                    }
                }

                // All three parts must be non-empty, otherwise null.
                if (lineTypeName.length() > 0 && lineEndStart.length() > 0 && lineEndStop.length() > 0) {
                    CustomLineDefinition ls = new CustomLineDefinition(fx, thisVersion);
                    // Words parsed above are passed on so they become the left-start text, joined
                    // with a bar when the start is "both".
                    boolean ok = ls.fillBracket(lineTypeName, lineEndStart, lineEndStop, words, importer);
                    if (ok) {
                        ok = ls.create((short) -1);
                        if (ok) return ls;
                    }
                }
                return null;
            } else if (words.length() == 0 && right.startsWith("trill")) {
                String above = "";
                int next = right.indexOf("-above-");
                if (next >= 0) {
                    String trillData = right.substring(next + 7);
                    next = trillData.indexOf("-");
                    if (next >= 0) above = trillData.substring(0, next);
                    else above = trillData;
                }
                String below = "";
                next = right.indexOf("-below-");
                if (next >= 0) {
                    String trillData = right.substring(next + 7);
                    next = trillData.indexOf("-");
                    if (next >= 0) below = trillData.substring(0, next);
                    else below = trillData;
                }
                CustomLineDefinition ls = new CustomLineDefinition(fx, thisVersion);
                boolean ok = ls.fillTrill(above, below, importer);
                if (ok) {
                    ok = ls.create((short) -1);
                    if (ok) return ls;
                }
                return null;
            } else if (right.startsWith("glissando") && (words.length() == 0)) {
                // substring(10) skips "glissando-"; "glissando-wavy-gliss." gives type "wavy" and
                // text "gliss.", and a trailing hyphen leaves the text empty.
                String glissLineType = right.substring(10);
                String glissLineText = "";
                int next = glissLineType.indexOf("-");
                if (next >= 0) {
                    if (next < glissLineType.length() - 1) glissLineText = glissLineType.substring(next + 1);
                    glissLineType = glissLineType.substring(0, next);
                }

                CustomLineDefinition ls = new CustomLineDefinition(fx, thisVersion);
                // Unknown glissando types fall back to a solid line inside fillLineTypeName.
                ls.fillLineTypeName(glissLineType, importer);
                boolean ok = true;
                if (glissLineText.length() > 0) {
                    RawText rt = new RawText(fx, thisVersion, Extag.TX_SMART_SHAPE);
                    // Italic is set on a copy of the text font, so the importer's shared text
                    // font keeps its own effects for later texts.
                    DefaultFontPrefs glissFont = new DefaultFontPrefs(fx, thisVersion);
                    glissFont.copyFrom(textFont);
                    short efx = glissFont.getEfx();
                    efx = Efx.setItalic(efx, true);
                    glissFont.setEfx(efx);
                    rt.setText(glissFont.carets() + glissLineText);
                    ok = rt.create((short) -1);
                    if (ok) {
                        ls.centerFullTextID = rt.getRawTextNumber();
                        // The center text is created only when the name has text after the type;
                        // otherwise the line is stored without one.
                        ls.centerFullTextVert = 12;
                    }
                }
                // A failed text creation returns null before the line entry is stored.
                if (!ok) return null;
                ok = ls.create((short) -1);
                if (!ok) return null;
                return ls;
            } else return null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition createFromXml");
        }
    }

    /**
     * Gets the text hammer-on or pull-off.
     *
     * @return the text hammer-on or pull-off
     */
    String getTextHammerOnOrPullOff() {
        try {
            // Uses the parsed text of the center entry, trimmed and lower-cased, so "H" and " p "
            // both count; any other text gives "".
            String centerFullText = RawText.getParsedText(fx, version, Extag.TX_SMART_SHAPE, this.centerFullTextID);
            String testText = centerFullText.trim().toLowerCase();
            if (testText.equals("h")) return "hammer-on";
            else if (testText.equals("p")) return "pull-off";
            else return "";
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition isTextHammerOnOrPullOff");
        }
    }

    /**
     * Is this a hammer-on / pull-off?
     *
     * @return True if hammer-on or pull-off
     */
    boolean isHammerOnOrPullOff() {
        try {
            // Solid or dashed lines qualify only with zero or negative width; character lines only
            // with character 32; any other type is rejected.
            switch (this.lineType) {
                case LineType.SOLID:
                case LineType.DASHED:
                    if (this.getLineWidth() > 0) return false;
                    break;
                case LineType.CHARACTER:
                    if (this.getLineChar() != 32) return false;
                    break;
                default:
                    return false;
            }

            // Text at either end means the line is not a hammer-on or pull-off, even with a
            // matching center letter.
            if (this.leftStartTextID > 0 || this.rightEndTextID > 0) return false;

            // The final test is the center text, so a line passing the checks above still needs
            // "h" or "p" there.
            return (this.getTextHammerOnOrPullOff().length() > 0);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "CustomLineDefinition isHammerOnOrPullOff");
        }
    }

}
