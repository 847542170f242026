package com.talvovia.finaletools;

import java.util.Arrays;

/**
 * This class details information about the clef to use in the lowest 6 possible staves for
 * an entry with octave.
 * <p>
 * Instances of this class represent detail information for octave clefs.
 * </p>
 */
final class ClefOctave extends Detail {

    /**
     * For each of the lowest 6 staves in a system, the octave for clef to use (0 = regular clef).
     */
    private final short[] ocadds = {0, 0, 0, 0, 0, 0};

    /**
     * CONSTRUCTOR
     *
     * @param fx
     */
    ClefOctave(final Pdk fx) {
        super(fx, Extag.XDT_CLEF_OCTAVE);
    }

    /**
     * Gets the octave for clef to use for this staff (0 = regular clef).
     *
     * @param index the index of the ocadds to get
     * @return the ocadds
     */
    short getOcadds(final int index) {
        // Valid indices are 0 to 5; any other index throws ArrayIndexOutOfBoundsException.
        return this.ocadds[index];
    }

    /**
     * Sets the octave for clef to use (0 = regular clef).
     *
     * @param index  the index of the ocadds to set
     * @param ocadds the value to set
     */
    void setOcadds(final int index, final short ocadds) {
        this.ocadds[index] = ocadds;
    }

    /**
     * Clear all ocadds to 0.
     */
    void clear() {
        // Resets every staff to the regular clef without replacing the array.
        Arrays.fill(this.ocadds, (short) 0);
    }

}
