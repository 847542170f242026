package com.talvovia.finaletools;

/**
 * The note/rest preferences.
 *
 */
final class NoteRestPrefs extends Prefs
{
    /**
     * The number of semi-tones, which sizes the note color arrays.
     */
    private static final short NOTE_REST_NUM_SEMITONES = 12;

    /**
     * Returns the number of semi-tones.
     * 
     * @return the semi-tones defined
     */
    static short getNoteRestNumSemitones()
    {
        // The twelve semitones size each per-semitone color array, one entry per pitch class.
        return NOTE_REST_NUM_SEMITONES;
    }

    /**
     * True to use shape notes.
     */
    private boolean doShapeNotes = false;

    /**
     * Determines if cross-staff notes are handled.
     */
    private boolean doCrossStaff = false;

    /**
     * Determines whether manual positioning adjustments are scaled.
     */
    private boolean scaleManualPositioning = false;

    /** 
     * The drop 8th rest setting.
     */
    private short drop8thRest = 0;

    /** 
     * The drop 16th rest setting.
     */
    private short drop16thRest = 0;

    /** 
     * The drop 32nd rest setting.
     */
    private short drop32ndRest = 0;

    /** 
     * The drop 64th rest setting.
     */
    private short drop64thRest = 0;

    /** 
     * The drop 128th rest setting.
     */
    private short drop128thRest = 0;
    
    /**
     * Determines whether to show a notehead outline.
     */
    private boolean drawOutline = false;

    /**
     * Makes it possible to trade in default note colors for user colors.
     * This member stores the red component for each semitone.
     */
    private short noteColorsRed[] = new short[NOTE_REST_NUM_SEMITONES];

    /**
     * Makes it possible to trade in default note colors for user colors.
     * This member stores the green component for each semitone.
     */
    private short noteColorsGreen[] = new short[NOTE_REST_NUM_SEMITONES];
    
    /**
     * Makes it possible to trade in default note colors for user colors.
     * This member stores the blue component for each semitone.
     */
    private short noteColorsBlue[] = new short[NOTE_REST_NUM_SEMITONES];

    /**
     * Note/rest preferences constructor.
     */
    NoteRestPrefs(Pdk fx, Version version)
    {
        // The preference record tag is fixed, so every instance reads and writes the same record
        // type.
        super(fx, Extag.PF_NOTE_REST_PREFS_26_2, version);
    }

    boolean isDoShapeNotes()
    {
        return doShapeNotes;
    }

    void setDoShapeNotes(boolean doShapeNotes)
    {
        this.doShapeNotes = doShapeNotes;
    }

    boolean isDoCrossStaff()
    {
        return doCrossStaff;
    }

    void setDoCrossStaff(boolean doCrossStaff)
    {
        this.doCrossStaff = doCrossStaff;
    }

    /**
     * @return the scale manual positioning flag
     */
    boolean isScaleManualPositioning()
    {
        return scaleManualPositioning;
    }

    /**
     * @param scaleManualPositioning the scale manual positioning flag to set
     */
    void setScaleManualPositioning(boolean scaleManualPositioning)
    {
        this.scaleManualPositioning = scaleManualPositioning;
    }

    /**
     * @return the drop 8th rest flag
     */
    short getDrop8thRest()
    {
        // The drop rest values are shorts, not booleans, so callers must compare against zero
        // rather than treat them as flags.
        return drop8thRest;
    }

    /**
     * @param drop8thRest the drop 8th rest flag to set
     */
    void setDrop8thRest(short drop8thRest)
    {
        this.drop8thRest = drop8thRest;
    }

    /**
     * @return the drop 16th rest flag
     */
    short getDrop16thRest()
    {
        return drop16thRest;
    }

    /**
     * @param drop16thRest the drop 16th rest flag to set
     */
    void setDrop16thRest(short drop16thRest)
    {
        this.drop16thRest = drop16thRest;
    }

    /**
     * @return the drop 32nd rest flag
     */
    short getDrop32ndRest()
    {
        return drop32ndRest;
    }

    /**
     * @param drop32ndRest the drop 32nd rest flag to set
     */
    void setDrop32ndRest(short drop32ndRest)
    {
        this.drop32ndRest = drop32ndRest;
    }

    /**
     * @return the drop 64th rest flag
     */
    short getDrop64thRest()
    {
        return drop64thRest;
    }

    /**
     * @param drop64thRest the drop 64th rest flag to set
     */
    void setDrop64thRest(short drop64thRest)
    {
        this.drop64thRest = drop64thRest;
    }

    /**
     * @return the drop 128th rest flag
     */
    short getDrop128thRest()
    {
        return drop128thRest;
    }

    /**
     * @param drop128thRest the drop 128th rest flag to set
     */
    void setDrop128thRest(short drop128thRest)
    {
        this.drop128thRest = drop128thRest;
    }

    /**
     * Returns true of notehead outlines should be drawn.
     * 
     * @return true of notehead outlines should be drawn
     */
    boolean isDrawOutline()
    {
        return drawOutline;
    }

    /**
     * Determines if notehead outlines should be drawn.
     * 
     * @param drawOutline true of notehead outlines should be drawn
     */
    void setDrawOutline(boolean drawOutline)
    {
        this.drawOutline = drawOutline;
    }

    /**
     * @return the noteColorsRed
     */
    short[] getNoteColorsRed()
    {
        return noteColorsRed;
    }

    /**
     * @param noteColorsRed the noteColorsRed to set
     */
    void setNoteColorsRed(short[] noteColorsRed)
    {
        // The array is stored by reference rather than copied, so callers sharing it see later
        // changes; it should keep twelve entries to match the other color arrays.
        this.noteColorsRed = noteColorsRed;
    }

    /**
     * @return the noteColorsGreen
     */
    short[] getNoteColorsGreen()
    {
        return noteColorsGreen;
    }

    /**
     * @param noteColorsGreen the noteColorsGreen to set
     */
    void setNoteColorsGreen(short[] noteColorsGreen)
    {
        this.noteColorsGreen = noteColorsGreen;
    }

    /**
     * @return the noteColorsBlue
     */
    short[] getNoteColorsBlue()
    {
        return noteColorsBlue;
    }

    /**
     * @param noteColorsBlue the noteColorsBlue to set
     */
    void setNoteColorsBlue(short[] noteColorsBlue)
    {
        this.noteColorsBlue = noteColorsBlue;
    }
}
