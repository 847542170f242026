/*
 * Holds the general preferences as private fields that start at zero or false, each read and
 * written through its own getter and setter pair. The constructor ties the object to a Pdk and to
 * the PF_GENERAL_PREFS tag through the Prefs superclass, so this class itself only keeps values in
 * memory. The two nested interfaces supply named short codes, while every setter stores whatever
 * short or boolean it is given without checks.
 */
package com.talvovia.finaletools;

/**
 * Provides a class for the general preferences.
 */
final class GeneralPrefs extends Prefs {
    /**
     * Four named short codes, 0 to 3; as interface fields they are implicitly public, static and
     * final, so a caller writes GeneralPrefs.FqModes.NO_TUPLETS and gets 1.
     */
    interface FqModes {
        short OFF = 0;
        short NO_TUPLETS = 1;
        short MIX_RHYTHMS = 2;
        short SPACE_EVENLY = 3;
    }

    /**
     * Three named short codes, one of them negative: SUSPENDED is -1, so code comparing against
     * these must treat the value as signed rather than masking it to 16 bits.
     */
    interface UndoState {
        short DISABLED = 0;
        short ENABLED = 1;
        short SUSPENDED = -1;
    }

    /**
     * Every field starts at 0 or false, so a freshly constructed object reports all settings off
     * or zero until a setter changes them.
     */
    private short xpandMins = 0;
    private boolean noVoice2 = false;
    private boolean softEbeats = false;
    private boolean tdialCap = false;
    private boolean captureVelocity = false;
    private boolean captureDurations = false;
    private boolean mexprCap = false;
    /**
     * resolution, fqMode, fqTemper and splitKeyNumber are plain shorts with no range enforced
     * here; passing FqModes.SPACE_EVENLY to setFqMode stores 3 like any other number.
     */
    private short resolution = 0;
    private short fqMode = 0;
    private short fqTemper = 0;
    private short splitKeyNumber = 0;
    /**
     * rebarStopFlags is kept as one short; no method here masks or tests its bits, so any bit
     * meaning is left to callers.
     */
    private short rebarStopFlags = 0;
    private boolean rebeamOnRebar = false;
    private short unitsOfMeasurement = 0;
    /**
     * undoEnabled is a short rather than a boolean, so it can carry more than two states, for
     * example -1 as well as 0 and 1.
     */
    private short undoEnabled = 0;
    private boolean rebarWhenTimeSigChanged = false;
    private short pitchRepresentationType = 0;
    private short pitchRepresentationValue = 0;

    /**
     * The fields from here down are all booleans with the same get and set pattern as those above.
     */
    private boolean showDefaultStaffNames = false;
    private boolean showDefaultGroupNames = false;
    private boolean recalcSystems = false;
    private boolean recalcMeasures = false;
    private boolean recalcRetainFrozenMeasures = false;
    private boolean recalcRespaceMeas = false;
    private boolean recalcAuto = false;
    private boolean useFloatQuantInEntryMover = false;
    private boolean allowRedrawInterrupt = false;
    private boolean redrawActiveWindowOnly = false;
    private boolean dottedRestsAreLegalInSimpleMeter = false;
    private boolean dottedRestsAreLegalInCompoundMeter = false;

    /**
     * Passes the tag PF_GENERAL_PREFS to Prefs; no field is touched here, so all values keep their
     * zero or false defaults.
     */
    GeneralPrefs(Pdk fx) {
        super(fx, Extag.PF_GENERAL_PREFS);
    }

    /**
     * Getters return the stored field as is and setters overwrite it, with no validation or side
     * effects, so the order in which these pairs are called does not matter.
     */
    boolean isAllowRedrawInterrupt() {
        return allowRedrawInterrupt;
    }

    void setAllowRedrawInterrupt(boolean allowRedrawInterrupt) {
        this.allowRedrawInterrupt = allowRedrawInterrupt;
    }

    boolean isCaptureDurations() {
        return captureDurations;
    }

    void setCaptureDurations(boolean captureDurations) {
        this.captureDurations = captureDurations;
    }

    boolean isCaptureVelocity() {
        return captureVelocity;
    }

    void setCaptureVelocity(boolean captureVelocity) {
        this.captureVelocity = captureVelocity;
    }

    boolean isDottedRestsAreLegalInSimpleMeter() {
        return dottedRestsAreLegalInSimpleMeter;
    }

    void setDottedRestsAreLegalInSimpleMeter(boolean dottedRestsAreLegalInSimpleMeter) {
        this.dottedRestsAreLegalInSimpleMeter = dottedRestsAreLegalInSimpleMeter;
    }

    boolean isDottedRestsAreLegalInCompoundMeter() {
        return dottedRestsAreLegalInCompoundMeter;
    }

    void setDottedRestsAreLegalInCompoundMeter(boolean dottedRestsAreLegalInCompoundMeter) {
        this.dottedRestsAreLegalInCompoundMeter = dottedRestsAreLegalInCompoundMeter;
    }

    short getFqMode() {
        return fqMode;
    }

    void setFqMode(short fqMode) {
        this.fqMode = fqMode;
    }

    short getFqTemper() {
        return fqTemper;
    }

    void setFqTemper(short fqTemper) {
        this.fqTemper = fqTemper;
    }

    boolean isMexprCap() {
        return mexprCap;
    }

    void setMexprCap(boolean mexprCap) {
        this.mexprCap = mexprCap;
    }

    boolean isNoVoice2() {
        return noVoice2;
    }

    void setNoVoice2(boolean noVoice2) {
        this.noVoice2 = noVoice2;
    }

    short getPitchRepresentationType() {
        return pitchRepresentationType;
    }

    void setPitchRepresentationType(short pitchRepresentationType) {
        this.pitchRepresentationType = pitchRepresentationType;
    }

    short getPitchRepresentationValue() {
        return pitchRepresentationValue;
    }

    void setPitchRepresentationValue(short pitchRepresentationValue) {
        this.pitchRepresentationValue = pitchRepresentationValue;
    }

    short getRebarStopFlags() {
        return rebarStopFlags;
    }

    void setRebarStopFlags(short rebarStopFlags) {
        this.rebarStopFlags = rebarStopFlags;
    }

    boolean isRebarWhenTimeSigChanged() {
        return rebarWhenTimeSigChanged;
    }

    void setRebarWhenTimeSigChanged(boolean rebarWhenTimeSigChanged) {
        this.rebarWhenTimeSigChanged = rebarWhenTimeSigChanged;
    }

    boolean isRebeamOnRebar() {
        return rebeamOnRebar;
    }

    void setRebeamOnRebar(boolean rebeamOnRebar) {
        this.rebeamOnRebar = rebeamOnRebar;
    }

    boolean isRecalcAuto() {
        return recalcAuto;
    }

    void setRecalcAuto(boolean recalcAuto) {
        this.recalcAuto = recalcAuto;
    }

    boolean isRecalcMeasures() {
        return recalcMeasures;
    }

    void setRecalcMeasures(boolean recalcMeasures) {
        this.recalcMeasures = recalcMeasures;
    }

    boolean isRecalcRespaceMeas() {
        return recalcRespaceMeas;
    }

    void setRecalcRespaceMeas(boolean recalcRespaceMeas) {
        this.recalcRespaceMeas = recalcRespaceMeas;
    }

    boolean isRecalcRetainFrozenMeasures() {
        return recalcRetainFrozenMeasures;
    }

    void setRecalcRetainFrozenMeasures(boolean recalcRetainFrozenMeasures) {
        this.recalcRetainFrozenMeasures = recalcRetainFrozenMeasures;
    }

    boolean isRecalcSystems() {
        return recalcSystems;
    }

    void setRecalcSystems(boolean recalcSystems) {
        this.recalcSystems = recalcSystems;
    }

    boolean isRedrawActiveWindowOnly() {
        return redrawActiveWindowOnly;
    }

    void setRedrawActiveWindowOnly(boolean redrawActiveWindowOnly) {
        this.redrawActiveWindowOnly = redrawActiveWindowOnly;
    }

    short getResolution() {
        return resolution;
    }

    void setResolution(short resolution) {
        this.resolution = resolution;
    }

    boolean isShowDefaultGroupNames() {
        return showDefaultGroupNames;
    }

    void setShowDefaultGroupNames(boolean showDefaultGroupNames) {
        this.showDefaultGroupNames = showDefaultGroupNames;
    }

    boolean isShowDefaultStaffNames() {
        return showDefaultStaffNames;
    }

    void setShowDefaultStaffNames(boolean showDefaultStaffNames) {
        this.showDefaultStaffNames = showDefaultStaffNames;
    }

    boolean isSoftEbeats() {
        return softEbeats;
    }

    void setSoftEbeats(boolean softEbeats) {
        this.softEbeats = softEbeats;
    }

    short getSplitKeyNumber() {
        return splitKeyNumber;
    }

    void setSplitKeyNumber(short splitKeyNumber) {
        this.splitKeyNumber = splitKeyNumber;
    }

    boolean isTdialCap() {
        return tdialCap;
    }

    void setTdialCap(boolean tdialCap) {
        this.tdialCap = tdialCap;
    }

    short getUndoEnabled() {
        return undoEnabled;
    }

    /**
     * Any short is accepted, including values outside UndoState; a later getUndoEnabled returns
     * exactly what was passed.
     */
    void setUndoEnabled(short undoEnabled) {
        this.undoEnabled = undoEnabled;
    }

    short getUnitsOfMeasurement() {
        return unitsOfMeasurement;
    }

    void setUnitsOfMeasurement(short unitsOfMeasurement) {
        this.unitsOfMeasurement = unitsOfMeasurement;
    }

    boolean isUseFloatQuantInEntryMover() {
        return useFloatQuantInEntryMover;
    }

    void setUseFloatQuantInEntryMover(boolean useFloatQuantInEntryMover) {
        this.useFloatQuantInEntryMover = useFloatQuantInEntryMover;
    }

    short getXpandMins() {
        return xpandMins;
    }

    /**
     * Stores the value unchanged; a negative short stays negative, since no unsigned masking is
     * done here, unlike Gfhold.getFrame.
     */
    void setXpandMins(short xpandMins) {
        this.xpandMins = xpandMins;
    }
}
