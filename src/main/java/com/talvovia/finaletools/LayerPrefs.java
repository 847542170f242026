package com.talvovia.finaletools;

/**
 * Layer Preferences.
 */
final class LayerPrefs extends Prefs {
    /** flag. */
    private short flag = 0;
    /** Layer flags. */
    private interface Flags {
        /** FALSE:block notes from hidden staff. */
        short HIDDEN_IGNORE = 0x0001;
        /** FALSE:hidden staff not displayed in staff list. */
        short HIDE_INACTIVE = 0x0002;
        /** FREEZE layer stems. */
        short FREEZE_LAYER = 0x0800;
        /** Position layers upward (else downward). */
        short FREEZE_LAYUP = 0x0400;
        /** Use rest position offset. */
        short USE_RESTOFF = 0x0200;
        /** Position layers up-down, left-right. */
        short FLOAT_LAYER = 0x0100;
        /** Flip ties on stem flip. */
        short FLIP_TIES = 0x0080;
        /** Playback. */
        short PLAYBACK = 0x1000;
        /** Spacing. */
        short SPACING = 0x2000;
        /** Ignore hidden notes for float/freeze purposes. */
        short IGNORE_HIDDEN_NOTES = 0x4000;
    }
    /**
     * Rest Offset.
     */
    private short restOffset = 0;

    /**
     * Default constructor.
     * @param fx The required Finale interface.
     * @param version Version of this class.
     */
    LayerPrefs(Pdk fx, Version version) {
        // The tag fixes which preference record this object maps to.
        super(fx, Extag.PF_LAYER_PREFS, version);
    }
    /**
     * Get flags.
     * @return Flags.
     */
    short getFlag() {
        return flag;
    }
    /**
     * Set flags.
     * @param flag Flags.
     */
    void setFlag(short flag) {
        this.flag = flag;
    }
    /**
     * @return the restOffset
     */
    short getRestOffset() {
        return restOffset;
    }
    /**
     * @param restOffset the restOffset to set
     */
    void setRestOffset(short restOffset) {
        this.restOffset = restOffset;
    }
    /**
     * Whether this layer has no playback.
     * @return boolean value.
     */
    boolean isNoPlayback() {
        // PLAYBACK is inverted: a clear bit means no playback, so a flag of 0 reports no playback.
        return (flag & Flags.PLAYBACK) == 0;
    }
    /**
     * Whether this layer has no spacing.
     * @return boolean value.
     */
    boolean isNoSpacing() {
        // SPACING is inverted like PLAYBACK: a clear bit means no spacing.
        return (flag & Flags.SPACING) == 0;
    }
    /**
     * Whether this layer is frozen.
     * @return boolean value.
     */
    boolean isFreezeLayer() {
        return (flag & Flags.FREEZE_LAYER) != 0;
    }
    /**
     * Whether this layer is frozen up.
     * @return boolean value.
     */
    boolean isFreezeLayerUp() {
        return (flag & Flags.FREEZE_LAYUP) != 0;
    }
    /**
     * Whether to use rest position offset.
     * @return boolean value.
     */
    boolean isUseRestoff() {
        return (flag & Flags.USE_RESTOFF) != 0;
    }
    /**
     * Whether to flip ties.
     * @return boolean value.
     */
    boolean isFlipTies() {
        return (flag & Flags.FLIP_TIES) != 0;
    }
    /**
     * Whether this is a floating layer.
     * @return boolean value.
     */
    boolean isFloatLayer() {
        return (flag & Flags.FLOAT_LAYER) != 0;
    }
    /**
     * Whether hidden notes are ignored in floats/freezes.
     * @return boolean value.
     */
    boolean isIgnoreHiddenNotes() {
        return (flag & Flags.IGNORE_HIDDEN_NOTES) != 0;
    }
    /**
     * Get default rest offset.
     * @param frameLayers The number of layers in this frame.
     * @param visibleFrameLayers The number of visible layers in this frame.
     * @return The rest offset value: normally restOffset, 0 if not used or if a floating layer is alone in the frame
     */
    short defaultRestOffset(int frameLayers,
                            int visibleFrameLayers) {
        try {
            // Without the rest-offset bit the offset is always 0, whatever the stored restOffset
            // holds.
            if (!isUseRestoff()) {
                return 0;
            }
            if (isFloatLayer()) {
                // With IGNORE_HIDDEN_NOTES set, only visible layers count, so a float layer next
                // to hidden layers only acts as if alone.
                int testLayers = (isIgnoreHiddenNotes()) ? visibleFrameLayers : frameLayers;
                // A floating layer gets the offset only when it shares the frame; with 0 or 1
                // counted layers it returns 0.
                if (testLayers > 1) {
                    return restOffset;
                }
                return 0;
            }
            return restOffset;
        } catch (Exception e) {
            // Any failure is rethrown unchecked, tagged with the method name.
            throw new DoletRuntimeException(e, "LayerPrefs defaultRestOffset");
        }
    }
    /**
     * Get default note stem direction.
     * @param frameLayers The number of layers in this frame.
     * @param visibleFrameLayers The number of visible layers in this frame.
     * @return The stem direction in a String: "up", "down", or "" for none
     */
    String defaultStem(int frameLayers,
                       int visibleFrameLayers) {
        try {
            // Stems are only forced when the freeze bit is set; "" leaves direction to the caller.
            if (!isFreezeLayer()) {
                return "";
            }
            // Same float rule as defaultRestOffset: a lone floating layer gets no forced stem.
            if (isFloatLayer()) {
                int testLayers = (isIgnoreHiddenNotes()) ? visibleFrameLayers : frameLayers;
                if (testLayers > 1) {
                    return (isFreezeLayerUp()) ? "up" : "down";
                }
                return "";
            }
            return (isFreezeLayerUp()) ? "up" : "down";
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "LayerPrefs defaultStem");
        }
    }
    /**
     * Whether ties follow stems.
     * @param frameLayers The number of layers in this frame.
     * @param visibleFrameLayers The number of visible layers in this frame.
     * @return boolean value.
     */
    boolean tiesFollowStems(int frameLayers,
                            int visibleFrameLayers) {
        try {
            // Ties follow stems only when both freeze and flip-ties bits are set.
            if (!isFreezeLayer() || !isFlipTies()) {
                return false;
            }
            if (!isFloatLayer()) {
                return true;
            }
            // Non-floating layers returned true above; a floating one needs more than one counted
            // layer.
            int testLayers = (isIgnoreHiddenNotes()) ? visibleFrameLayers : frameLayers;
            return testLayers > 1;
        } catch (Exception e) {
            // The message names defaultTieOrientation, not this method, so search logs by that
            // text.
            throw new DoletRuntimeException(e, "LayerPrefs defaultTieOrientation");
        }
    }
}
