/*
 * Seven masks filling bits 0 through 6 of a short, one bit each, so any combination stays
 * unambiguous.
 */
package com.talvovia.finaletools;

/* Flag2 constants */
interface ArticulationDefinition$Flags2
    {
        final short AVOID_STAFF_LINES = 0x1;
        final short MAIN_IS_SHAPE = 0x2;
        final short FLIPPED_IS_SHAPE = 0x4;
        final short AMP_IS_PERCENT = 0x8;
        final short START_IS_PERCENT = 0x10;
        final short DUR_IS_PERCENT = 0x20;
        final short PLAY = 0x40;
    }
