package com.talvovia.finaletools;

/**
 * Finale clef preferences (prefsid = 26, prefsnum = 2).
 * <p>
 * Instances of this class represent the clef preferences and defaults.
 * </p>
 */
final class ClefPrefs extends Prefs {

    /**
     * The default clef to use when adding a new staff.
     */
    private short defaultClef = 0;

    /**
     * If this or greater the final bar is treated like a double and clef must be shown.
     */
    private short endMeasClefPercent = 0;

    /**
     * When creating a new clef at the end of measure, move it right by this EVPUs.
     */
    private short endMeasClefPosAdd = 0;

    /**
     * This space in EDUs is placed before a clef following the barline.
     */
    private short clefFrontSepar = 0;

    /**
     * This space is placed before a cautionary clef preceding the barline.
     */
    private short clefBackSepar = 0;

    /**
     * If true, only show clef on first system.
     */
    private boolean showClefFirstSystemOnly = false;

    /**
     * Horizontal distance to place a cautionary clef after a key change with cautionary prefs.
     */
    private short clefKeySepar = 0;

    /**
     * Horizontal distance to place a cautionary clef after a time change with cautionary
     * preferences.
     */
    private short clefTimeSepar = 0;

    /**
     * If true, add cautionary clefs according to prefs.
     */
    private boolean cautionaryClefChanges = false;

    /**
     * CONSTRUCTOR
     *
     * @param fx
     */
    ClefPrefs(final Pdk fx, final Version version) {
        super(fx, Extag.PF_CLEF_PREFS_26_2, version);
    }

    /**
     * Gets the default clef to use when adding a new staff.
     *
     * @return the defaultClef
     */
    short getDefaultClef() {
        return this.defaultClef;
    }

    /**
     * Sets the default clef to use when adding a new staff.
     *
     * @param defaultClef the defaultClef to set
     */
    void setDefaultClef(final short defaultClef) {
        this.defaultClef = defaultClef;
    }

    /**
     * Gets the end measure clef percent.
     * <p>
     * If this or greater the final bar is treated like a double and clef must be shown.
     * </p>
     *
     * @return the endMeasClefPercent
     */
    short getEndMeasClefPercent() {
        return this.endMeasClefPercent;
    }

    /**
     * Sets the end measure clef percent.
     * <p>
     * If this or greater the final bar is treated like a double and clef must be shown.
     * </p>
     *
     * @param endMeasClefPercent the endMeasClefPercent to set
     */
    void setEndMeasClefPercent(final short endMeasClefPercent) {
        this.endMeasClefPercent = endMeasClefPercent;
    }

    /**
     * Gets the end measure clef position add.
     * <p>
     * When creating a new clef at the end of measure, move it right by this EVPUs
     * </p>
     *
     * @return the endMeasClefPosAdd
     */
    short getEndMeasClefPosAdd() {
        return this.endMeasClefPosAdd;
    }

    /**
     * Sets the end measure clef position add.
     * <p>
     * When creating a new clef at the end of measure, move it right by this EVPUs
     * </p>
     *
     * @param endMeasClefPosAdd the endMeasClefPosAdd to set
     */
    void setEndMeasClefPosAdd(final short endMeasClefPosAdd) {
        this.endMeasClefPosAdd = endMeasClefPosAdd;
    }

    /**
     * Gets the clef separation in front of a clef following the barline.
     * <p>
     * This space in EDUs is placed before a clef following the barline.
     * </p>
     *
     * @return the clefFrontSepar
     */
    short getClefFrontSepar() {
        return this.clefFrontSepar;
    }

    /**
     * Sets the clef separation in front of a clef following the barline.
     * <p>
     * This space in EDUs is placed before a clef following the barline.
     * </p>
     *
     * @param clefFrontSepar the clefFrontSepar to set
     */
    void setClefFrontSepar(final short clefFrontSepar) {
        this.clefFrontSepar = clefFrontSepar;
    }

    /**
     * Gets the clef separation behind a cautionary clef preceding the barline.
     * <p>
     * This space is placed before a cautionary clef preceding the barline.
     * </p>
     *
     * @return the clefBackSepar
     */
    short getClefBackSepar() {
        return this.clefBackSepar;
    }

    /**
     * Sets the clef separation behind a cautionary clef preceding the barline.
     * <p>
     * This space is placed before a cautionary clef preceding the barline.
     * </p>
     *
     * @param clefBackSepar the clefBackSepar to set
     */
    void setClefBackSepar(final short clefBackSepar) {
        this.clefBackSepar = clefBackSepar;
    }

    /**
     * Gets whether clef is shown only on the first system.
     *
     * @return the showClefFirstSystemOnly
     */
    boolean isShowClefFirstSystemOnly() {
        return this.showClefFirstSystemOnly;
    }

    /**
     * Sets whether clef is shown only on the first system.
     *
     * @param showClefFirstSystemOnly the showClefFirstSystemOnly to set
     */
    void setShowClefFirstSystemOnly(final boolean showClefFirstSystemOnly) {
        this.showClefFirstSystemOnly = showClefFirstSystemOnly;
    }

    /**
     * Gets the clef separation distance after a key change with cautionary preferences.
     *
     * @return the clef separation after a key change with cautionary preferences
     */
    short getClefKeySepar() {
        return this.clefKeySepar;
    }

    /**
     * Sets the clef separation distance after a key change with cautionary preferences.
     *
     * @param clefKeySepar the clef separation after a key change with cautionary preferences
     */
    void setClefKeySepar(final short clefKeySepar) {
        this.clefKeySepar = clefKeySepar;
    }

    /**
     * Gets the clef separation distance after a time change with cautionary preferences.
     *
     * @return the clef separation after a time change with cautionary preferences
     */
    short getClefTimeSepar() {
        return this.clefTimeSepar;
    }

    /**
     * Sets the clef separation distance after a time change with cautionary preferences.
     *
     * @param clefTimeSepar the clef separation after a time change with cautionary preferences
     */
    void setClefTimeSepar(final short clefTimeSepar) {
        this.clefTimeSepar = clefTimeSepar;
    }

    /**
     * Gets whether to add cautionary clefs according to prefs.
     * <p>
     * If true, add cautionary clefs according to prefs.
     * </p>
     *
     * @return the cautionaryClefChanges
     */
    boolean isCautionaryClefChanges() {
        return this.cautionaryClefChanges;
    }

    /**
     * Sets whether to add cautionary clefs according to prefs.
     * <p>
     * If true, add cautionary clefs according to prefs.
     * </p>
     *
     * @param cautionaryClefChanges the cautionaryClefChanges to set
     */
    void setCautionaryClefChanges(final boolean cautionaryClefChanges) {
        this.cautionaryClefChanges = cautionaryClefChanges;
    }
}
