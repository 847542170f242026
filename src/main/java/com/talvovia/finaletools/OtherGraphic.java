/*
 * Carries the placement, size, angle, page range and file reference of a graphic record. Its three
 * packed words (displayFlags, alignFlags and rightPgAlignFlags) are read through masks and written
 * through private helpers that touch only the chosen bits. Multi-bit fields are stored and
 * returned in their bit positions, not shifted down, so callers pass and receive mask-aligned
 * values such as 0x0010 for BOTTOM. The constructor zeroes every number, sets filePath to an empty
 * string and sets tgraphicVersion to TGRAPHIC_VERSION.
 */
package com.talvovia.finaletools;

/**
 * Abstract class for other records containing graphic information.
 */
abstract class OtherGraphic extends Other {

    /**
     * Value the constructor writes into tgraphicVersion; setTgraphicVersion can replace it
     * afterwards.
     */
    static final short TGRAPHIC_VERSION = 0x0100;

    /**
     * HORIZONTAL (0x0007) is the mask for LEFT, RIGHT and CENTER_H, and VERTICAL (0x0038) is the
     * mask for TOP, BOTTOM and CENTER_V. The same layout is read from both alignFlags and
     * rightPgAlignFlags.
     */
    interface AlignFlags {
        short HORIZONTAL = 0x0007;
        short  LEFT      = 0x0001;
        short  RIGHT     = 0x0002;
        short  CENTER_H  = 0x0004;
        short VERTICAL   = 0x0038;
        short  TOP       = 0x0008;
        short  BOTTOM    = 0x0010;
        short  CENTER_V  = 0x0020;
        short MARGINS    = 0x0040;    // horizontally-aligned to margins or vertically-aligned to paper
        short PAPER      = 0x0080;    // horizontally-aligned to paper or vertically-aligned to margins
        short FIXED_PERC = 0x0100;
    }

    /**
     * TYPE (0x000F) is the mask for ONE, ALL, ODD and EVEN. HIDDEN sits above it, so setting the
     * type never changes the hidden bit.
     */
    interface DisplayFlags {
        short TYPE   = 0x000F;
        short  ONE   = 0x0001;
        short  ALL   = 0x0002;
        short  ODD   = 0x0004;
        short  EVEN  = 0x0008;
        short HIDDEN = 0x0010;
    }

    private short tgraphicVersion;
    private short left;
    private short bottom;
    private short width;
    private short height;
    private short fDescID;
    private short angle;
    private short displayFlags;
    private short alignFlags;
    private short start;
    private short end;
    private short savedRecord;
    private short origWidth;
    private short origHeight;
    private short rightPgAlignFlags;
    private short rightPgLeft;
    private short rightPgBottom;
    private short graphicCmper;
    private String filePath;
    private short fileType;

    OtherGraphic(Pdk fx, Extag tag, Version version) {
        super(fx, tag, version);

        tgraphicVersion = TGRAPHIC_VERSION;
        left = 0;
        bottom = 0;
        width = 0;
        height = 0;
        fDescID = 0;
        angle = 0;
        displayFlags = 0;
        alignFlags = 0;
        start = 0;
        end = 0;
        savedRecord = 0;
        origWidth = 0;
        origHeight = 0;
        rightPgAlignFlags = 0;
        rightPgLeft = 0;
        rightPgBottom = 0;
        graphicCmper = 0;
        filePath = "";
        fileType = 0;
    }

    /**
     * Sets or clears one bit of displayFlags and leaves every other bit alone.
     */
    private void setDisplayFlagBit(short bit, boolean on) {
        if (on)	displayFlags |=  bit;
        else	displayFlags &= ~bit;
    }

    /**
     * Clears every bit under the mask, then ORs in only the masked part of shift, without shifting
     * it. Example: with displayFlags 0x0013, setType(0x0004) first gives 0x0010 and then 0x0014,
     * so HIDDEN is kept.
     */
    private void setDisplayFlagBits(short bits, short shift) {
        displayFlags &= ~bits;
        displayFlags |= shift & bits;
    }

    private void setAlignFlagBit(short bit, boolean on) {
        if (on)	alignFlags |=  bit;
        else	alignFlags &= ~bit;
    }

    /**
     * Same clear-then-OR step for alignFlags. Bits of the value outside the mask are dropped:
     * setVertical(0x0048) stores only 0x0008, and the MARGINS bit is neither set nor cleared.
     */
    private void setAlignFlagBits(short bits, short shift) {
        alignFlags &= ~bits;
        alignFlags |= shift & bits;
    }

    private void setRightPgAlignFlagBit(short bit, boolean on) {
        if (on)	rightPgAlignFlags |=  bit;
        else	rightPgAlignFlags &= ~bit;
    }

    /**
     * Same step for the right-page word, which the right-page horizontal and vertical setters use.
     */
    private void setRightPgAlignFlagBits(short bits, short shift) {
        rightPgAlignFlags &= ~bits;
        rightPgAlignFlags |= shift & bits;
    }

    short getTgraphicVersion() {
        return tgraphicVersion;
    }

    void setTgraphicVersion(short i) {
        tgraphicVersion = i;
    }

    short getLeft() {
        return left;
    }

    void setLeft(short i) {
        left = i;
    }

    short getBottom() {
        return bottom;
    }

    void setBottom(short i) {
        bottom = i;
    }

    short getWidth() {
        return width;
    }

    void setWidth(short i) {
        width = i;
    }

    short getHeight() {
        return height;
    }

    void setHeight(short i) {
        height = i;
    }

    short getFDescID() {
        return fDescID;
    }

    void setFDescID(short i) {
        fDescID = i;
    }

    short getAngle() {
        return angle;
    }

    void setAngle(short i) {
        angle = i;
    }

    short getDisplayFlags() {
        return displayFlags;
    }

    void setDisplayFlags(short i) {
        displayFlags = i;
    }

    short getAlignFlags() {
        return alignFlags;
    }

    void setAlignFlags(short i) {
        alignFlags = i;
    }

    short getStart() {
        return start;
    }

    void setStart(short i) {
        start = i;
    }

    short getEnd() {
        return end;
    }

    void setEnd(short i) {
        end = i;
    }

    short getSavedRecord() {
        return savedRecord;
    }

    void setSavedRecord(short i) {
        savedRecord = i;
    }

    short getOrigWidth() {
        return origWidth;
    }

    void setOrigWidth(short i) {
        origWidth = i;
    }

    short getOrigHeight() {
        return origHeight;
    }

    void setOrigHeight(short i) {
        origHeight = i;
    }

    short getRightPgAlignFlags() {
        return rightPgAlignFlags;
    }

    void setRightPgAlignFlags(short i) {
        rightPgAlignFlags = i;
    }

    short getRightPgLeft() {
        return rightPgLeft;
    }

    void setRightPgLeft(short i) {
        rightPgLeft = i;
    }

    short getRightPgBottom() {
        return rightPgBottom;
    }

    void setRightPgBottom(short i) {
        rightPgBottom = i;
    }

    short getGraphicCmper() {
        return graphicCmper;
    }

    void setGraphicCmper(short i) {
        graphicCmper = i;
    }

    String getFilePath() {
        return filePath;
    }

    void setFilePath(String s) {
        filePath = s;
    }

    short getFileType() {
        return fileType;
    }

    void setFileType(short i) {
        fileType = i;
    }

    /**
     * Returns the type bits in place. With displayFlags 0x0014 the result is 0x0004 (ODD), not a
     * shifted index.
     */
    short getType() {
        return (short) (displayFlags & DisplayFlags.TYPE);
    }

    void setType(short i) {
        setDisplayFlagBits(DisplayFlags.TYPE, i);
    }

    boolean isHidden() {
        return (displayFlags & DisplayFlags.HIDDEN) != 0;
    }

    void setHidden(boolean on) {
        setDisplayFlagBit(DisplayFlags.HIDDEN, on);
    }

    /**
     * Isolates the low three bits of alignFlags. With 0x0091 the result is 0x0001 (LEFT); PAPER
     * and TOP are masked out.
     */
    short getHorizontal() {
        return (short) (alignFlags & AlignFlags.HORIZONTAL);
    }

    void setHorizontal(short i) {
        setAlignFlagBits(AlignFlags.HORIZONTAL, i);
    }

    /**
     * Same mask, applied to the separate right-page word, so left and right pages can align
     * differently.
     */
    short getRightPageHorizontal() {
        return (short) (rightPgAlignFlags & AlignFlags.HORIZONTAL);
    }

    void setRightPageHorizontal(short i) {
        setRightPgAlignFlagBits(AlignFlags.HORIZONTAL, i);
    }

    /**
     * Returns 0x0008, 0x0010 or 0x0020 for a single set bit, in place rather than shifted down by
     * three.
     */
    short getVertical() {
        return (short) (alignFlags & AlignFlags.VERTICAL);
    }

    void setVertical(short i) {
        setAlignFlagBits(AlignFlags.VERTICAL, i);
    }

    short getRightPageVertical() {
        return (short) (rightPgAlignFlags & AlignFlags.VERTICAL);
    }

    void setRightPageVertical(short i) {
        setRightPgAlignFlagBits(AlignFlags.VERTICAL, i);
    }

    /**
     * MARGINS, PAPER and FIXED_PERC are read only from alignFlags; the right-page word has no
     * boolean accessors here.
     */
    boolean isMargins() {
        return (alignFlags & AlignFlags.MARGINS) != 0;
    }

    void setMargins(boolean on) {
        setAlignFlagBit(AlignFlags.MARGINS, on);
    }

    boolean isPaper() {
        return (alignFlags & AlignFlags.PAPER) != 0;
    }

    void setPaper(boolean on) {
        setAlignFlagBit(AlignFlags.PAPER, on);
    }

    boolean isFixedPerc() {
        return (alignFlags & AlignFlags.FIXED_PERC) != 0;
    }

    void setFixedPerc(boolean on) {
        setAlignFlagBit(AlignFlags.FIXED_PERC, on);
    }
}
