package com.talvovia.finaletools;

/**
 * Class ShapeNotesData holds Finale's shape note data: the notehead characters used
 * for each scale tone and duration.
 */
abstract class ShapeNotesData extends DetailNoInci {


    /**
     * Only indexes 0 through 6 are read by getNoteheadChar.
     */
    final static short MAX_SHAPE_NOTES = 101;


    private final int[] d = new int[MAX_SHAPE_NOTES];    /* breve shape note heads */
    private final int[] w = new int[MAX_SHAPE_NOTES];    /* whole note shape note heads */
    private final int[] h = new int[MAX_SHAPE_NOTES];    /* half note shape note heads */
    private final int[] q = new int[MAX_SHAPE_NOTES];    /* quarter and shorter shape note heads */

    private boolean arrangedByPitch;


    ShapeNotesData(Pdk fx, Extag extag, Version version) {

        super(fx, extag, version);

        arrangedByPitch = false;

    }


    /**
     * Loads the records with cmper2 values 0 through 4 for the given cmper1.
     * Fails if any of the records 0 through 3 can't be loaded; the result for record 4 is ignored.
     */
    boolean loadAllCmper2(short newCmper1) {

        boolean ok = load(newCmper1, (short) 0);
        if (!ok)
            return false;

        ok = load(newCmper1, (short) 1);
        if (!ok)
            return false;

        ok = load(newCmper1, (short) 2);
        if (!ok)
            return false;

        ok = load(newCmper1, (short) 3);
        if (!ok)
            return false;

        load(newCmper1, (short) 4);     // result ignored

        return true;

    }   // end of loadAllCmper2


    /**
     * Returns the notehead character for a note of the given duration and scale tone.
     * When arranged by pitch, the scale tone is shifted by the key's tone center.
     */
    int getNoteheadChar(short dura, short tcd, int fifths, boolean minorMode) {

        int scaleTone = (int) tcd;

        if (arrangedByPitch)
            // # of steps above 'C', tonal center
            scaleTone += KeyTime.computeToneCenter(fifths, minorMode);

        // reduce to a step of the diatonic scale, 0 through 6

        scaleTone = scaleTone % 7;

        if (scaleTone < 0)
            scaleTone += 7;

        // pick the table by duration

        if (dura >= 8192)
            return d[scaleTone];
        else if (dura >= 4096)
            return w[scaleTone];
        else if (dura >= 2048)
            return h[scaleTone];
        else
            return q[scaleTone];

    }   // end of getNoteheadChar


}    // end of class ShapeNotesData
