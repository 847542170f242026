package com.talvovia.finaletools;

/**
 * Describes an object that is attached to another object.
 *
 */
final class Attachment {
    /*
     * tag value
     * ED_ARTICULATION - to be attached to a note
     * ED_TIE_MODS_START - to be attached to a note
     * ED_TIE_MODS_END - to be attached to a note
     * OT_SCORE_EXPRESSION_2009 - to be attached to a smart shape
     * OT_SMART_SHAPE_2004 - to be attached to a smart shape
     */
    interface Tags {
        /**
         * Tag values are read from Extag once, when this interface is first initialized, so they
         * match whatever Extag reports at that time.
         */
        int ARTICULATION = Extag.ED_ARTICULATION.getValue();
        int EXPRESSION = Extag.OT_SCORE_EXPRESSION_2009.getValue();
        int SMART_SHAPE = Extag.OT_SMART_SHAPE_2004.getValue();
        int TIE_MODS_START = Extag.ED_TIE_MODS_START.getValue();
        int TIE_MODS_END = Extag.ED_TIE_MODS_END.getValue();
    }

    private int tagValue = 0;
    private int id = 0;
    private int flags = 0;
    private int x = 0;
    private int y = 0;
    private int cpx = 0;
    private int cpy = 0;

    /**
     * Accesses tag_value field.
     */
     int getTagValue() {
         return tagValue;
     }

    /**
     * Sets tag_value field.
     */
    void setTagValue(final int tagValue) {
        this.tagValue = tagValue;
    }

    // ----

    /**
     * Returns id field.
     */
    int getId() {
        return id;
    }

    /**
     * Sets id field.
     */
    void setId(final int id) {
        this.id = id;
    }

    // ----

    interface Flags {
        /**
         * Bit masks for the flags field; test them with isFlipped and isStopShape instead of
         * comparing the whole field.
         */
        int FLIPPED = 0x0001;
        int STOP_SHAPE = 0x0002;
    }

    /**
     * Returns flags field.
     */
    int getFlags() {
        return flags;
    }

    /**
     * Sets flags field.
     */
    void setFlags(final int flags) {
        this.flags = flags;
    }

    // ----

    /**
     * Returns x field.
     */
    int getX() {
        return x;
    }

    /**
     * Sets x field.
     */
    void setX(final int x) {
        this.x = x;
    }

   // ----

    /**
     * Returns y field.
     */
    int getY() {
        return y;
    }

    /**
     * Sets y field.
     */
    void setY(final int y) {
        this.y = y;
    }

    // ----

    /**
     * Returns cpx field.
     */
    int getCpx() {
        return cpx;
    }

    /**
     * Sets cpx field.
     */
    void setCpx(final int cpx) {
        this.cpx = cpx;
    }

    // ----

    void setCpy(final int cpy) {
       this.cpy = cpy;
    }

    /**
     * Returns cpy field.
     */
    int getCpy() {
        return cpy;
    }

    /**
     * True when the FLIPPED bit (0x0001) is set, whatever the other flag bits hold.
     */
    boolean isFlipped() {
    	return (flags & Flags.FLIPPED) != 0;
    }

    /**
     * True when the STOP_SHAPE bit (0x0002) is set, whatever the other flag bits hold.
     */
    boolean isStopShape() {
    	return (flags & Flags.STOP_SHAPE) != 0;
    }

	/**
	 * Control point relative to the anchor. For example, x = 10 and cpx = 40 give 30.
	 */
	int getBezierX() {
		return cpx - x;
	}

	/**
	 * Control point relative to the anchor. For example, y = 5 and cpy = -15 give -20.
	 */
	int getBezierY() {
		return cpy - y;
	}
}
