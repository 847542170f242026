/*
 * Five sequential short codes, 0 through 4, each naming one choice rather than a combinable bit.
 */
package com.talvovia.finaletools;

/* Auto-vert modes */
interface ArticulationDefinition$AutoVertModes
    {
        final short NOTE_SIDE = 0;
        final short STEM_SIDE = 1;
        final short ABOVE_ENTRY = 2;
        final short BELOW_ENTRY = 3;
        final short AUTO_NOTE_STEM = 4;
    }
