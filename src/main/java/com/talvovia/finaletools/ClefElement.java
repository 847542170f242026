package com.talvovia.finaletools;

/**
 * Finale clef element (music data).
 * <p>
 * Instances of this class represent a single clef change element.
 * </p>
 */
final class ClefElement extends Other {

    private interface Flags {
        /* Bitmap flag values */
        short HIDE_CLEF = 0x0002;
        short UNLOCK_VERT = 0x0004;
        short FORCE_CLEF = 0x0008;
        /**
         * Combined mask of the hide and force bits; the two together form one three-way mode, not
         * two independent flags.
         */
        short CLEF_MODE = 0x000A; // (FORCE_CLEF | HIDE_CLEF)
        short AFTER_BARLINE = 0x0010;
    }

    /**
     * The clef code (charnum of the ClefDef).
     */
    private short clef = 0;

    /**
     * The x displacement.
     */
    private short xEduPos = 0;

    /**
     * The y displacement.
     */
    private short yEvpuPos = 0;

    /**
     * The size percentage.
     */
    private short percent = 0;

    /**
     * Horizontal offset in EVPUs from the start of the musical symbols for the entry.
     */
    private short xEvpuOffset = 0;

    /**
     * This bitmap of flags describes properties of how the clef appears.
     */
    private short flag = 0;

    /**
     * CONSTRUCTOR
     *
     * @param fx
     */
    ClefElement(final Pdk fx) {
        super(fx, Extag.XOT_CLEF_ELEMENT);
    }

    private void setFlagBit(final short bit, final boolean value) {
        if (value) {
            this.flag |= bit;
        } else {
            this.flag &= ~bit;
        }
    }

    /**
     * Gets the clef code (charnum of the ClefDef).
     *
     * @return the clef
     */
    short getClef() {
        return this.clef;
    }

    /**
     * Sets the clef code (charnum of the ClefDef).
     *
     * @param clef the clef to set
     */
    void setClef(final short clef) {
        this.clef = clef;
    }

    /**
     * Gets the x displacement.
     *
     * @return the xEduPos
     */
    short getXEduPos() {
        return this.xEduPos;
    }

    /**
     * Sets the x displacement.
     *
     * @param xEduPos the xEduPos to set
     */
    void setXEduPos(final short xEduPos) {
        this.xEduPos = xEduPos;
    }

    /**
     * Gets the y displacement.
     *
     * @return the yEvpuPos
     */
    short getYEvpuPos() {
        return this.yEvpuPos;
    }

    /**
     * Sets the y displacement.
     *
     * @param yEvpuPos the yEvpuPos to set
     */
    void setYEvpuPos(final short yEvpuPos) {
        this.yEvpuPos = yEvpuPos;
    }

    /**
     * Gets the size percentage.
     *
     * @return the percent
     */
    short getPercent() {
        return this.percent;
    }

    /**
     * Sets the size percentage.
     *
     * @param percent the percent to set
     */
    void setPercent(final short percent) {
        this.percent = percent;
    }

    /**
     * Gets the horizontal offset in EVPUs from the start of the musical symbols for the entry.
     *
     * @return the xEvpuOffset
     */
    short getXEvpuOffset() {
        return this.xEvpuOffset;
    }

    /**
     * Sets the horizontal offset in EVPUs from the start of the musical symbols for the entry.
     *
     * @param xEvpuOffset the xEvpuOffset to set
     */
    void setXEvpuOffset(final short xEvpuOffset) {
        this.xEvpuOffset = xEvpuOffset;
    }

    /**
     * Gets the flags that describe how the clef appears.
     *
     * @return the flag
     */
    short getFlag() {
        return this.flag;
    }

    /**
     * Sets the flags that describe how the clef appears.
     *
     * @param flag the flag to set
     */
    void setFlag(final short flag) {
        this.flag = flag;
    }

    /**
     * True if clef is unlocked vertically and horizontally (flag bit field).
     *
     * @return true if clef is unlocked vertically and horizontally
     */
    boolean isUnlockVert() {
        return (this.flag & Flags.UNLOCK_VERT) != 0;
    }

    /**
     * Set the clef to be unlocked vert and horiz (flag bit field).
     *
     * @param isUnlockVert if true sets the clef to be unlocked
     */
    void setUnlockVert(final boolean isUnlockVert) {
        setFlagBit(Flags.UNLOCK_VERT, isUnlockVert);
    }

    /**
     * Gets the clef mode (flag bit fields)
     *
     * @return the clef mode
     */
    Gfhold.ClefMode getClefMode() {
        // Only the hide and force bits are read; having both set is not a valid mode and reads as
        // NORMAL.
        final int bits = this.flag & Flags.CLEF_MODE;
        switch (bits) {
            case Flags.HIDE_CLEF:
                return Gfhold.ClefMode.HIDE;
            case Flags.FORCE_CLEF:
                return Gfhold.ClefMode.FORCE;
            default: // includes the case when is both hide and force which is illegal
                return Gfhold.ClefMode.NORMAL;
        }
    }

    /**
     * Set the clef mode (flag bit fields)
     *
     * @param clefMode the clef mode to use
     */
    void setClefMode(final Gfhold.ClefMode clefMode) {
        // Each mode sets both bits so that hide and force are never left set together.
        switch (clefMode) {
            case FORCE:
                setFlagBit(Flags.FORCE_CLEF, true);
                setFlagBit(Flags.HIDE_CLEF, false);
                break;
            case HIDE:
                setFlagBit(Flags.FORCE_CLEF, false);
                setFlagBit(Flags.HIDE_CLEF, true);
                break;
            case NORMAL:
                setFlagBit(Flags.FORCE_CLEF, false);
                setFlagBit(Flags.HIDE_CLEF, false);
                break;
        }
    }

    /**
     * True if clef appears after the barline (at the start of the new measure) (flag bit
     * field).
     *
     * @return true if clef appears after the barline
     */
    boolean isAfterBarline() {
        return (this.flag & Flags.AFTER_BARLINE) != 0;
    }

    /**
     * Sets the clef to appear after the barline (at the start of the new measure) (flag bit
     * field).
     *
     * @param isAfterBarline if true sets the clef to appear after the barline
     */
    void setAfterBarline(final boolean isAfterBarline) {
        setFlagBit(Flags.AFTER_BARLINE, isAfterBarline);
    }

    /**
     * Copy the data (not the key) from another instance.
     *
     * @param ce the ClefElement to copy data from
     */
    void copyFrom(final ClefElement ce) {
        // Only data fields are copied, so this instance keeps its own record key and stays bound
        // to its own location.
        this.clef = ce.clef;
        this.xEduPos = ce.xEduPos;
        this.yEvpuPos = ce.yEvpuPos;
        this.percent = ce.percent;
        this.xEvpuOffset = ce.xEvpuOffset;
        this.flag = ce.flag;
    }
}
