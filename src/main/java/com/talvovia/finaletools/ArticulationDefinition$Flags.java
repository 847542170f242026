/*
 * Short masks, each a single distinct bit except AUTO_VERT_MODE, which spans a three-bit field.
 */
package com.talvovia.finaletools;

/* Flag constants */
interface ArticulationDefinition$Flags
    {
        final short HORZ_ITERANT = 0x20;
        final short IMRK_ITERANT = 0x40;
        final short USE_TOP_NOTE = 0x80;
        final short AUTO_HORZ = 0x10;
        final short AUTO_VERT = 0x08;
        /**
         * Covers bits 0 to 2, holding values 0 to 7, enough for the AutoVertModes codes 0 to 4.
         */
        final short AUTO_VERT_MODE = 0x07;
        final short OUTSIDE_STAFF = 0x1000;
        final short ABOVE_SYMBOL = 0x2000;
        final short BELOW_SYMBOL = 0x4000;
        final short NO_PRINT = 0x100;
        final short INSIDE_SLUR = 0x200;
    }
