/*
 * Holds a graphic assignment record's fields as plain shorts and adds accessors for bit groups
 * packed into three flag words. The display word holds a four-bit type group plus a hidden bit.
 * The align word and the right-page align word share one layout of horizontal and vertical groups
 * plus three single-bit options. Typed accessors go through private helpers that either set or
 * clear one bit, or clear a whole mask and then OR in new bits, so a write to one group keeps
 * every other bit. The whole-word setters replace all bits at once.
 */
package com.talvovia.finaletools;

/**
 *  Base class for graphic assignment records.
 */
abstract class OtherGraphicAssign extends Other {

    /**
     * TYPE masks the low four bits, covering ONE, ALL, ODD and EVEN; HIDDEN lies outside that
     * mask, so setType never changes the hidden bit.
     */
    interface DisplayFlags {
        short TYPE =    0x000f;
        short ONE  =    0x0001;
        short ALL  =    0x0002;
        short ODD  =    0x0004;
        short EVEN =    0x0008;
        short HIDDEN =  0x0010;
    }

    /**
     * HORIZONTAL (0x0007) spans LEFT, RIGHT and CENTER_H, and VERTICAL (0x0038) spans TOP, BOTTOM
     * and CENTER_V; MARGINS, PAPER and FIXED_PERC are single bits outside both masks and are
     * toggled one at a time.
     */
    interface AlignFlags {
        short HORIZONTAL = 0x0007;
        short LEFT =       0x01;
        short RIGHT =      0x02;
        short CENTER_H =   0x04;
        short VERTICAL =   0x0038;
        short TOP =        0x08;
        short BOTTOM =     0x10;
        short CENTER_V =   0x20;
        short MARGINS =    0x40;
        short PAPER =      0x80;
        short FIXED_PERC = 0x100;
    }

    /**
     * Starts at TGRAPHIC_VERSION rather than zero; every other field starts at 0.
     */
    private short tgraphicVersion = TGRAPHIC_VERSION;
    private short left = 0;
    private short bottom = 0;
    private short width = 0;
    private short height = 0;
    private short fDescID = 0;
    private short angle = 0;
    private short displayFlags = 0;

    /**
     * Read and written through the AlignFlags layout; rightPgAlignFlags uses the same layout but
     * has its own helpers.
     */
    private short alignFlags = 0;
    private short start = 0;
    private short end = 0;

    private short savedRecord = 0;
    private short origWidth = 0;
    private short origHeight = 0;

    private short rightPgAlignFlags = 0;
    private short rightPgLeft = 0;
    private short rightPgBottom = 0;

    private short graphicCmper = 0;

    public static final short TGRAPHIC_VERSION = 0x100;

    public OtherGraphicAssign(Pdk pdk, Extag tag) {
        super(pdk, tag);
    }

    /**
     * Compound assignment narrows the int result of ~flag back to short, so clearing needs no
     * explicit cast; all other bits are kept.
     */
    private void setDisplayFlagBit(short flag, boolean isOn) {
        if (isOn) {
            displayFlags |= flag;
        } else {
            displayFlags &= ~flag;
        }
    }

    /**
     * Clears every bit of mask first so bits left from an earlier value cannot mix with the new
     * ones; bits of the argument outside mask are dropped.
     */
    private void setDisplayFlagBits(short mask, short bits) {
        displayFlags &= ~mask; // reset bits to clear
        displayFlags |= bits & mask;
    }

    private void setAlignFlagBit(short flag, boolean isOn) {
        if (isOn) {
            alignFlags |= flag;
        } else {
            alignFlags &= ~flag;
        }
    }

    /**
     * With alignFlags 0x49 (MARGINS, TOP, LEFT), setVertical(BOTTOM) computes 0x49 & ~0x38 = 0x41,
     * then 0x41 | 0x10 = 0x51, so LEFT and MARGINS survive and TOP is replaced.
     */
    private void setAlignFlagBits(short mask, short bits) {
        alignFlags &= ~mask; // reset bits to clear
        alignFlags |= bits & mask;
    }

    private void setRightPgAlignFlagBit(short flag, boolean isOn) {
        if (isOn) {
            rightPgAlignFlags |= flag;
        } else {
            rightPgAlignFlags &= ~flag;
        }
    }

    /**
     * Works only on rightPgAlignFlags, so changes here leave alignFlags as it is.
     */
    private void setRightPgAlignFlagBits(short mask, short bits) {
        rightPgAlignFlags &= ~mask; // reset bits to clear
        rightPgAlignFlags |= bits & mask;
    }

    public short getTgraphicVersion() {
        return tgraphicVersion;
    }

    public void setTgraphicVersion(short tgraphicVersion) {
        this.tgraphicVersion = tgraphicVersion;
    }

    public short getLeft() {
        return left;
    }

    public void setLeft(short left) {
        this.left = left;
    }

    public short getBottom() {
        return bottom;
    }

    public void setBottom(short bottom) {
        this.bottom = bottom;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public short getFDescID() {
        return fDescID;
    }

    public void setFDescID(short fDescID) {
        this.fDescID = fDescID;
    }

    public short getAngle() {
        return angle;
    }

    public void setAngle(short angle) {
        this.angle = angle;
    }

    public short getDisplayFlags() {
        return displayFlags;
    }

    /**
     * Replaces all sixteen bits, including the type group and the hidden bit.
     */
    public void setDisplayFlags(short flags) {
        this.displayFlags = flags;
    }

    public short getAlignFlags() {
        return alignFlags;
    }

    public void setAlignFlags(short alignFlags) {
        this.alignFlags = alignFlags;
    }

    public short getStart() {
        return start;
    }

    public void setStart(short start) {
        this.start = start;
    }

    public short getEnd() {
        return end;
    }

    public void setEnd(short end) {
        this.end = end;
    }

    public short getSavedRecord() {
        return savedRecord;
    }

    public void setSavedRecord(short savedRecord) {
        this.savedRecord = savedRecord;
    }

    public short getOrigWidth() {
        return origWidth;
    }

    public void setOrigWidth(short origWidth) {
        this.origWidth = origWidth;
    }

    public short getOrigHeight() {
        return origHeight;
    }

    public void setOrigHeight(short origHeight) {
        this.origHeight = origHeight;
    }

    public short getRightPgAlignFlags() {
        return rightPgAlignFlags;
    }

    public void setRightPgAlignFlags(short rightPgAlignFlags) {
        this.rightPgAlignFlags = rightPgAlignFlags;
    }

    public short getRightPgLeft() {
        return rightPgLeft;
    }

    public void setRightPgLeft(short rightPgLeft) {
        this.rightPgLeft = rightPgLeft;
    }

    public short getRightPgBottom() {
        return rightPgBottom;
    }

    public void setRightPgBottom(short rightPgBottom) {
        this.rightPgBottom = rightPgBottom;
    }

    public short getGraphicCmper() {
        return graphicCmper;
    }

    public void setGraphicCmper(short graphicCmper) {
        this.graphicCmper = graphicCmper;
    }

    /**
     * Returns the raw masked bits, not an index; for example, displayFlags 0x0014 yields 0x0004,
     * which equals DisplayFlags.ODD.
     */
    public short getType() {
      return (short) (displayFlags & DisplayFlags.TYPE);
    }

    /**
     * With displayFlags 0x0011, setType(DisplayFlags.EVEN) clears the low four bits to get 0x0010
     * and then ORs in 0x0008, giving 0x0018 with the hidden bit kept.
     */
    public void setType(short type) {
      setDisplayFlagBits(DisplayFlags.TYPE, type);
    }

    public boolean isHidden() {
      return(displayFlags & DisplayFlags.HIDDEN) != 0;
    }

    public void setHidden(boolean hidden) {
      setDisplayFlagBit(DisplayFlags.HIDDEN, hidden);
    }

    /**
     * The result is not shifted, so compare it with LEFT, RIGHT or CENTER_H rather than with small
     * counts.
     */
    public short getHorizontal() {
      return (short) (alignFlags & AlignFlags.HORIZONTAL);
    }

    public void setHorizontal(short horizontal) {
      setAlignFlagBits(AlignFlags.HORIZONTAL, horizontal);
    }

    public short getRightPageHorizontal() {
      return (short) (rightPgAlignFlags & AlignFlags.HORIZONTAL);
    }

    public void setRightPageHorizontal(short horizontal) {
      setRightPgAlignFlagBits(AlignFlags.HORIZONTAL, horizontal);
    }

    /**
     * Also not shifted: a BOTTOM setting reads back as 0x10, not as 2.
     */
    public short getVertical() {
      return (short) (alignFlags & AlignFlags.VERTICAL);
    }

    public void setVertical(short vertical) {
      setAlignFlagBits(AlignFlags.VERTICAL, vertical);
    }

    public short getRightPageVertical()  {
      return (short) (rightPgAlignFlags & AlignFlags.VERTICAL);
    }

    public void setRightPageVertical(short vertical) {
      setRightPgAlignFlagBits(AlignFlags.VERTICAL, vertical);
    }

    public boolean isMargins() {
      return (alignFlags & AlignFlags.MARGINS) != 0;
    }

    public void setMargins(boolean on) {
      setAlignFlagBit(AlignFlags.MARGINS, on);
    }

    public boolean isPaper()  {
      return (alignFlags & AlignFlags.PAPER) != 0;
    }

    public void setPaper(boolean on) {
      setAlignFlagBit(AlignFlags.PAPER, on);
    }

    public boolean isFixedPerc() {
      return (alignFlags & AlignFlags.FIXED_PERC) != 0;
    }

    public void setFixedPerc(boolean on) {
      setAlignFlagBit(AlignFlags.FIXED_PERC, on);
    }

}
