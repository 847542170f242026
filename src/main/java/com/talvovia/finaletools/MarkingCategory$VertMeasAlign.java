/*
 * Declares ten short codes, numbered 0 through 9, for vertical alignment.
 */
package com.talvovia.finaletools;

interface VertMeasAlign {
        short ABOVE_STAFF = 0;
        short BELOW_STAFF = 1;
        short MANUAL = 2;
        short REF_LINE = 3;
        short TOP_NOTE = 4;
        short BOTTOM_NOTE = 5;
        short ABOVE_ENTRY = 6;
        short BELOW_ENTRY = 7;
        /**
         * The last two codes name the staff and the entry together in one option.
         */
        short ABOVE_STAFF_OR_ENTRY = 8;
        short BELOW_STAFF_OR_ENTRY = 9;
    }
