package com.talvovia.finaletools;

/**
 * Describes preference data for dot offset for augmentation dots.<br>
 * PF_AUGMENTATION_DOT_PREFS_26_2
 *
 */
final class AugmentationDotPrefs extends Prefs {
	/**
	 * Offsets are shorts, so values outside -32768 to 32767 cannot be stored.
	 */
	private short dotUpFlagOffset = 0;
	private short dotOffset = 0;
	private boolean doDotDownAdjust = false;
	private short dotFirstOffset = 0;
	private short dotLift = 0;

	/**
	 * There is only one tag for this class, so the version is passed on but not used to pick the
	 * tag.
	 */
	AugmentationDotPrefs(final Pdk fx, final Version version) {
		super(fx, Extag.PF_AUGMENTATION_DOT_PREFS_26_2, version);
	}

    /**
     * Returns dot_up_flag_offset field.
     */
    short getDotUpFlagOffset() {
        return dotUpFlagOffset;
    }

    /**
     * Sets dot_up_flag_offset field.
     */
    void setDotUpFlagOffset(final short dotUpFlagOffset) {
        this.dotUpFlagOffset = dotUpFlagOffset;
    }

    // ----

    /**
     * Returns dot_offset field.
     */
    short getDotOffset() {
        return dotOffset;
    }

    /**
     * Sets dot_offset field.
     */
    void setDotOffset(final short dotOffset) {
        this.dotOffset = dotOffset;
    }

    // ----

    /**
     * Returns do_dot_down_adjust field.
     */
    boolean isDoDotDownAdjust() {
        return doDotDownAdjust;
    }

    /**
     * Sets do_dot_down_adjust field.
     */
    void setDoDotDownAdjust(final boolean doDotDownAdjust) {
        this.doDotDownAdjust = doDotDownAdjust;
    }

    // ----

    /**
     * Returns dot_first_offset field.
     */
    short getDotFirstOffset() {
        return dotFirstOffset;
    }

    /**
     * Sets dot_first_offset field.
     */
    void setDotFirstOffset(final short dotFirstOffset) {
        this.dotFirstOffset = dotFirstOffset;
    }

    // ----

    /**
     * Returns dot_lift field.
     */
    short getDotLift() {
        return dotLift;
    }

    /**
     * Sets dot_lift field.
     */
    void setDotLift(final short dotLift) {
        this.dotLift = dotLift;
    }
}
