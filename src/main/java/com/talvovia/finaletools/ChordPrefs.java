/*
 * Holds chord preference values read under PF_CHORD_PREFS as plain fields with getters and
 * setters, and does no checking or conversion. Alignment lists the codes meant for
 * defChordAlignment, and ChordStyle lists the codes meant for chordStyle. Every field starts at
 * zero or false until a setter or the Prefs base fills it.
 */
package com.talvovia.finaletools;

final class ChordPrefs extends Prefs
{
    /**
     * Stored as ints and passed through unchanged, so any range rule has to be enforced by the
     * caller.
     */
    private int fretPercent = 0;
    private int chordPercent = 0;

    /**
     * Three independent values, one per accidental kind. Each is a short that the setters store as
     * given.
     */
    private short sharpLift = 0;
    private short flatLift = 0;
    private short naturalLift = 0;

    private boolean showFretboards = false;
    private short fretStyleID = 0;
    private short fretInstID = 0;
    private boolean useFretFont = false;
    private boolean multiFretItemsPerStr = false;

    private boolean italicizeCapoChords = false;

    /**
     * Defaults to 0, which is Alignment.LEFT.
     */
    private short defChordAlignment = 0;

    /**
     * Defaults to 0, which is ChordStyle.NORMAL. The setter accepts any short, including values
     * outside the 0 to 7 codes.
     */
    private short chordStyle = 0;
    private boolean useSimpleChordSpelling = false;

    private boolean chordPlayback = false;

    /**
     * Codes 0 to 3 for defChordAlignment. Nothing here stops a value outside this range from being
     * stored.
     */
    interface Alignment
    {
        short LEFT = 0;
        short RIGHT = 1;
        short CENTER = 2;
        short FULL = 3;
    }

    /**
     * Codes 0 to 7 for chordStyle. NASHVILLE_B follows SCANDINAVIAN rather than sitting next to
     * NASHVILLE, so code 7 must stay as it is.
     */
    interface ChordStyle
    {
        short NORMAL = 0;
        short ROMAN = 1;
        short NASHVILLE = 2;
        short GERMAN = 3;
        short SOLFEGGIO = 4;
        short EUROPEAN = 5;
        short SCANDINAVIAN = 6;
        short NASHVILLE_B = 7;
    }

    /**
     * The version is passed only to the Prefs base. No field here depends on it.
     */
    ChordPrefs(final Pdk fx, final Version version)
    {
        super(fx, Extag.PF_CHORD_PREFS, version);
    }

    int getFretPercent() { return fretPercent; }
    void setFretPercent(final int fretPercent) { this.fretPercent = fretPercent; }

    int getChordPercent() { return chordPercent; }
    void setChordPercent(final int chordPercent) { this.chordPercent = chordPercent; }

    boolean isShowFretboards() { return showFretboards; }
    void setShowFretboards(final boolean showFretboards) { this.showFretboards = showFretboards; }

    short getFretStyleID() { return fretStyleID; }
    void setFretStyleID(final short fretStyleID) { this.fretStyleID = fretStyleID; }

    short getFretInstID() { return fretInstID; }
    void setFretInstID(final short fretInstID) { this.fretInstID = fretInstID; }

    boolean isUseFretFont() { return useFretFont; }
    void setUseFretFont(final boolean useFretFont) { this.useFretFont = useFretFont; }

    boolean isMultiFretItemsPerStr() { return multiFretItemsPerStr; }
    void setMultiFretItemsPerStr(final boolean multiFretItemsPerStr) { this.multiFretItemsPerStr = multiFretItemsPerStr; }

    boolean isItalicizeCapoChords() { return italicizeCapoChords; }
    void setItalicizeCapoChords(final boolean italicizeCapoChords) { this.italicizeCapoChords = italicizeCapoChords; }

    boolean isChordPlayback() { return chordPlayback; }
    void setChordPlayback(final boolean chordPlayback) { this.chordPlayback = chordPlayback; }

    short getChordStyle() { return chordStyle; }
    void setChordStyle(final short chordStyle) { this.chordStyle = chordStyle; }

    boolean isUseSimpleChordSpelling() { return useSimpleChordSpelling; }
    void setUseSimpleChordSpelling(final boolean useSimpleChordSpelling) { this.useSimpleChordSpelling = useSimpleChordSpelling; }

    short getDefChordAlignment() { return defChordAlignment; }
    void setDefChordAlignment(final short defChordAlignment) { this.defChordAlignment = defChordAlignment; }

    short getSharpLift() { return sharpLift; }
    void setSharpLift(final short sharpLift) { this.sharpLift = sharpLift; }

    short getFlatLift() { return flatLift; }
    void setFlatLift(final short flatLift) { this.flatLift = flatLift; }

    short getNaturalLift() { return naturalLift; }
    void setNaturalLift(final short naturalLift) { this.naturalLift = naturalLift; }
}
