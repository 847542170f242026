/*
 * Holds barline preference values for the PF_BARLINE_PREFS_26_2 record as plain fields with
 * getters and setters. The constructor passes that tag and the version to Prefs, and the fields
 * start at false or zero. Each getter returns exactly what the last setter stored, or the default
 * if the setter was never called. No setter checks its argument or relates one field to another,
 * so any consistency between, for example, the single-staff and multiple-staves left-barline
 * switches is left to the caller.
 */
package com.talvovia.finaletools;

/**
 * Describes preference data for various barlines.<br>
 * PF_BARLINE_PREFS_26_2
 *
 */
final class BarlinePrefs extends Prefs {
    /**
     * The eight boolean switches are independent; setting one never changes another, and a freshly
     * built object reports all of them as false.
     */
    private boolean drawCloseSystemBarline = false;
    private boolean drawCloseFinalBarline = false;
    private boolean drawFinalBarlineOnLastMeas = false;
    private boolean leftBarlineUsePrevStyle = false;
    private boolean drawLeftBarlineSingleStaff = false;
    private boolean drawLeftBarlineMultipleStaves = false;
    private boolean drawBarlines = false;
    private boolean drawDoubleBarlineBeforeKeyChanges = false;
    /**
     * The four width and space values are shorts, so callers holding int values must cast, and
     * anything outside -32768..32767 wraps.
     */
    private short barlineWidth = 0;
    private short thickBarlineWidth = 0;
    private short doubleBarlineSpace = 0;
    private short finalBarlineSpace = 0;
    /**
     * The dash lengths are ints, unlike the width and space values above, so they accept the full
     * int range without a cast.
     */
    private int barlineDashOn = 0;
    private int barlineDashOff = 0;

    /**
     * Creates a new BarlinePrefs.
     */
    BarlinePrefs(final Pdk fx, final Version version) {
        // The record tag is fixed here, so every BarlinePrefs refers to the 26.2 barline
        // preference record whatever version is passed.
        super(fx, Extag.PF_BARLINE_PREFS_26_2, version);
    }

    /**
     * Returns draw_close_system_barline field.
     */
    boolean isDrawCloseSystemBarline() {
        return drawCloseSystemBarline;
    }

    /**
     * Sets draw_close_system_barline field.
     */
    void setDrawCloseSystemBarline(final boolean drawCloseSystemBarline) {
        // Stored without validation; the same holds for every setter in this class.
        this.drawCloseSystemBarline = drawCloseSystemBarline;
    }

    // ----

    /**
     * Returns draw_close_final_barline field.
     */
    boolean isDrawCloseFinalBarline() {
        return drawCloseFinalBarline;
    }

    /**
     * Sets draw_close_final_barline field.
     */
    void setDrawCloseFinalBarline(final boolean drawCloseFinalBarline) {
        this.drawCloseFinalBarline = drawCloseFinalBarline;
    }

    // ----

    /**
     * Returns draw_final_barline_on_last_meas field.
     */
    boolean isDrawFinalBarlineOnLastMeas() {
        return drawFinalBarlineOnLastMeas;
    }

    /**
     * Sets draw_final_barline_on_last_meas field.
     */
    void setDrawFinalBarlineOnLastMeas(final boolean drawFinalBarlineOnLastMeas) {
        this.drawFinalBarlineOnLastMeas = drawFinalBarlineOnLastMeas;
    }

    // ----

    /**
     * Returns left_barline_use_prev_style field.
     */
    boolean isLeftBarlineUsePrevStyle() {
        return leftBarlineUsePrevStyle;
    }

    /**
     * Sets left_barline_use_prev_style field.
     */
    void setLeftBarlineUsePrevStyle(final boolean leftBarlineUsePrevStyle) {
        this.leftBarlineUsePrevStyle = leftBarlineUsePrevStyle;
    }

    // ----

    /**
     * Returns draw_left_barline_single_staff field.
     */
    boolean isDrawLeftBarlineSingleStaff() {
        return drawLeftBarlineSingleStaff;
    }

    /**
     * Sets draw_left_barline_single_staff field.
     */
    void setDrawLeftBarlineSingleStaff(final boolean drawLeftBarlineSingleStaff) {
        this.drawLeftBarlineSingleStaff = drawLeftBarlineSingleStaff;
    }

    // ----

    /**
     * Returns draw_left_barline_multiple_staves field.
     */
    boolean isDrawLeftBarlineMultipleStaves() {
        return drawLeftBarlineMultipleStaves;
    }

    /**
     * Sets draw_left_barline_multiple_staves field.
     */
    void setDrawLeftBarlineMultipleStaves(final boolean drawLeftBarlineMultipleStaves) {
        this.drawLeftBarlineMultipleStaves = drawLeftBarlineMultipleStaves;
    }

    // ----

    /**
     * Returns draw_barlines field.
     */
    boolean isDrawBarlines() {
        return drawBarlines;
    }

    /**
     * Sets draw_barlines field.
     */
    void setDrawBarlines(final boolean drawBarlines) {
        this.drawBarlines = drawBarlines;
    }

    // ----

    /**
     * Returns draw_double_barline_before_key_changes field.
     */
    boolean isDrawDoubleBarlineBeforeKeyChanges() {
        return drawDoubleBarlineBeforeKeyChanges;
    }

    /**
     * Sets draw_double_barline_before_key_changes field.
     */
    void setDrawDoubleBarlineBeforeKeyChanges(final boolean drawDoubleBarlineBeforeKeyChanges) {
        this.drawDoubleBarlineBeforeKeyChanges = drawDoubleBarlineBeforeKeyChanges;
    }

    // ----

    /**
     * Returns barline_width field.
     */
    short getBarlineWidth() {
        return barlineWidth;
    }

    /**
     * Sets barline_width field.
     */
    void setBarlineWidth(final short barlineWidth) {
        // Negative or zero widths are kept as given, because nothing here range-checks them.
        this.barlineWidth = barlineWidth;
    }

    // ----

    /**
     * Returns thick_barline_width field.
     */
    short getThickBarlineWidth() {
        return thickBarlineWidth;
    }

    /**
     * Sets thick_barline_width field.
     */
    void setThickBarlineWidth(final short thickBarlineWidth) {
        this.thickBarlineWidth = thickBarlineWidth;
    }

    // ----

    /**
     * Returns double_barline_space field.
     */
    short getDoubleBarlineSpace() {
        return doubleBarlineSpace;
    }

    /**
     * Sets double_barline_space field.
     */
    void setDoubleBarlineSpace(final short doubleBarlineSpace) {
        this.doubleBarlineSpace = doubleBarlineSpace;
    }

    // ----

    /**
     * Returns final_barline_space field.
     */
    short getFinalBarlineSpace() {
        return finalBarlineSpace;
    }

    /**
     * Sets final_barline_space field.
     */
    void setFinalBarlineSpace(final short finalBarlineSpace) {
        this.finalBarlineSpace = finalBarlineSpace;
    }

    // ----

    /**
     * Returns barline_dash_on field.
     */
    int getBarlineDashOn() {
        return barlineDashOn;
    }

    /**
     * Sets barline_dash_on field.
     */
    void setBarlineDashOn(final int barlineDashOn) {
        this.barlineDashOn = barlineDashOn;
    }

    // ----

    /**
     * Returns barline_dash_off field.
     */
    int getBarlineDashOff() {
        return barlineDashOff;
    }

    /**
     * Sets barline_dash_off field.
     */
    void setBarlineDashOff(final int barlineDashOff) {
        this.barlineDashOff = barlineDashOff;
    }
}
