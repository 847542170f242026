package com.talvovia.finaletools;

/**
 * Lyric Entry Info tag.
 */
final class LyricEntryInfo extends EntryDetailNoInci {

    /** The flags. */
    private short flag = 0;

    /**
     * Flags bit masks for Lyric.
     */
    private interface Flags {
        /** justification bits. */
        short JUSTIFY_BITS = 0x0003;
        /** alignment bits. */
        short ALIGN_BITS = 0x0300;
    }

    /**
     * Default constructor.
     * 
     * @param fx The required Finale interface.
     */
    LyricEntryInfo(Pdk fx) {
        super(fx, Extag.ED_LYRIC_ENTRY_INFO);
    }

    /**
     * @return the flag
     */
    short getFlag() {
        return flag;
    }

    /**
     * @param flag the flag to set
     */
    void setFlag(short flag) {
        this.flag = flag;
    }

    /**
     * Set flag bits
     * 
     * @param bits The bits to change.
     * @param value The value for the bits.
     */
    private void setFlagBits(short bits,
                             short value) {
        // Clear the masked bits, then OR in only the value bits inside the mask.
        flag &= ~bits;
        flag |= (value & bits);
    }

    /**
     * @return the justification
     */
    short getJustify() {
        return (short) (flag & Flags.JUSTIFY_BITS);
    }

    /**
     * @param justify the justification
     */
    void setJustify(short justify) {
        setFlagBits(Flags.JUSTIFY_BITS, justify);
    }

    /**
     * Get the alignment.
     * @return The alignment.
     */
    short getAlign() {
        // Alignment sits in bits 8-9; shift down to get 0 to 3.
        return (short) ((flag & Flags.ALIGN_BITS) >> 8);
    }

    /**
     * Set the alignment.
     * @param align The alignment.
     */
    void setAlign(short align) {
        // Shift into bits 8-9 before masking; values over 3 lose their high bits.
        setFlagBits(Flags.ALIGN_BITS, (short) (align << 8));
    }

    /**
     * Justification and alignment position.
     */
    interface Position {
        /** Default. */
        short DEFAULT = 0;
        /** Center. */
        short CENTER = 1;
        /** Left. */
        short LEFT = 2;
        /** Right. */
        short RIGHT = 3;
    }

    /**
     * Convert position to string.
     * @param position The alignment or justification position. 
     * @return The alignment or justification position.
     */
    static String positionString(short position) {
        // DEFAULT and any value outside 1 to 3 map to "".
        switch (position) {
        case Position.CENTER:
            return "center";
        case Position.LEFT:
            return "left";
        case Position.RIGHT:
            return "right";
        default:
            return "";
        }
    }

}
