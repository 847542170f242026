package com.talvovia.finaletools;

/**
 * Line/Curve Preferences.
 */
final class LineCurvePrefs extends Prefs {
    /**
     * Rest Leger front length (in EVPUs).
     */
    private short restLegerFrontLength = 0;
    /**
     * Rest Leger back length (in EVPUs).
     */
    private short restLegerBackLength = 0;
    /**
     * Bezier step.
     */
    private short bezierStep = 0;
    /**
     * Size of enclosure line (in EVPUs).
     */
    private short enclosureWidth = 0;
    /**
     * Enclosure corner radius (in EVPUs).
     */
    private int enclosureCornerRadius = 0;
    /**
     * Round enclosure corners.
     */
    private boolean roundEnclosureCorners = false;
    /**
     * Staff line width.
     */
    private short staffLineWidth = 0;
    /**
     * Leger line width.
     */
    private short legerLineWidth = 0;
    /**
     * Leger line front length.
     */
    private short legerFrontLength = 0;
    /**
     * Leger line back length.
     */
    private short legerBackLength = 0;
    /**
     * PSUL Depth (EVPU).
     */
    private int psUlDepth = 0;
    /**
     * PSUL Width (EVPU).
     */
    private int psUlWidth = 0;
    /**
     * tip width for vertical PathSlurs.
     */
    private int pathSlurTipWidth = 0;

    /**
     * Default constructor.
     * @param fx The required Finale interface.
     * @param version Version of this class.
     */
    LineCurvePrefs(Pdk fx, Version version) {
        // This tag picks the record version these fields are read from and written to.
        super(fx, Extag.PF_LINE_CURVE_PREFS_26_2, version);
    }
    /**
     * @return the restLegerFrontLength
     */
    short getRestLegerFrontLength() {
        // Front and back rest leger lengths are kept apart so each side can be set on its own.
        return restLegerFrontLength;
    }
    /**
     * @param restLegerFrontLength the restLegerFrontLength to set
     */
    void setRestLegerFrontLength(short restLegerFrontLength) {
        this.restLegerFrontLength = restLegerFrontLength;
    }
    /**
     * @return the restLegerBackLength
     */
    short getRestLegerBackLength() {
        return restLegerBackLength;
    }
    /**
     * @param restLegerBackLength the restLegerBackLength to set
     */
    void setRestLegerBackLength(short restLegerBackLength) {
        this.restLegerBackLength = restLegerBackLength;
    }
    /**
     * @return the bezierStep
     */
    short getBezierStep() {
        // Stored and returned as-is; nothing here checks for zero or negative values.
        return bezierStep;
    }
    /**
     * @param bezierStep the bezierStep to set
     */
    void setBezierStep(short bezierStep) {
        this.bezierStep = bezierStep;
    }
    /**
     * @return the enclosureWidth
     */
    short getEnclosureWidth() {
        return enclosureWidth;
    }
    /**
     * @param enclosureWidth the enclosureWidth to set
     */
    void setEnclosureWidth(short enclosureWidth) {
        this.enclosureWidth = enclosureWidth;
    }
    /**
     * @return the enclosureCornerRadius
     */
    int getEnclosureCornerRadius() {
        // Unlike most width fields here, the corner radius is an int, not a short.
        return enclosureCornerRadius;
    }
    /**
     * @param enclosureCornerRadius the enclosureCornerRadius to set
     */
    void setEnclosureCornerRadius(int enclosureCornerRadius) {
        this.enclosureCornerRadius = enclosureCornerRadius;
    }
    /**
     * @return the roundEnclosureCorners
     */
    boolean isRoundEnclosureCorners() {
        // Kept apart from the radius: the radius value stays stored whether or not corners are
        // rounded.
        return roundEnclosureCorners;
    }
    /**
     * @param roundEnclosureCorners the roundEnclosureCorners to set
     */
    void setRoundEnclosureCorners(boolean roundEnclosureCorners) {
        this.roundEnclosureCorners = roundEnclosureCorners;
    }
    /**
     * @return the staffLineWidth
     */
    short getStaffLineWidth() {
        // Line widths are returned unchanged, with no unit conversion at this level.
        return staffLineWidth;
    }
    /**
     * @param staffLineWidth the staffLineWidth to set
     */
    void setStaffLineWidth(short staffLineWidth) {
        this.staffLineWidth = staffLineWidth;
    }
    /**
     * @return the legerLineWidth
     */
    short getLegerLineWidth() {
        return legerLineWidth;
    }
    /**
     * @param legerLineWidth the legerLineWidth to set
     */
    void setLegerLineWidth(short legerLineWidth) {
        this.legerLineWidth = legerLineWidth;
    }
    /**
     * @return the legerFrontLength
     */
    short getLegerFrontLength() {
        // Separate from the rest leger lengths above, which apply only to rests.
        return legerFrontLength;
    }
    /**
     * @param legerFrontLength the legerFrontLength to set
     */
    void setLegerFrontLength(short legerFrontLength) {
        this.legerFrontLength = legerFrontLength;
    }
    /**
     * @return the legerBackLength
     */
    short getLegerBackLength() {
        return legerBackLength;
    }
    /**
     * @param legerBackLength the legerBackLength to set
     */
    void setLegerBackLength(short legerBackLength) {
        this.legerBackLength = legerBackLength;
    }
    /**
     * @return the psUlDepth
     */
    int getPsUlDepth() {
        // The PSUL depth and width are ints in EVPUs, like the radius.
        return psUlDepth;
    }
    /**
     * @param psUlDepth the psUlDepth to set
     */
    void setPsUlDepth(int psUlDepth) {
        this.psUlDepth = psUlDepth;
    }
    /**
     * @return the psUlWidth
     */
    int getPsUlWidth() {
        return psUlWidth;
    }
    /**
     * @param psUlWidth the psUlWidth to set
     */
    void setPsUlWidth(int psUlWidth) {
        this.psUlWidth = psUlWidth;
    }
    /**
     * @return the pathSlurTipWidth
     */
    int getPathSlurTipWidth() {
        // Used for vertical PathSlurs, per the field comment; stored as an int.
        return pathSlurTipWidth;
    }
    /**
     * @param pathSlurTipWidth the pathSlurTipWidth to set
     */
    void setPathSlurTipWidth(int pathSlurTipWidth) {
        this.pathSlurTipWidth = pathSlurTipWidth;
    }
}
