/*
 * Single-bit masks for the three lowest bits of a second alternate-notation flags word.
 */
package com.talvovia.finaletools;

interface StaffSpec$AltFlags2 {

    short SHOW_OTHER_LYRICS = (short) 0x0001;

    short SHOW_OTHER_SMARTSHAPES = (short) 0x0002;

    short SHOW_OTHER_EXPRESSIONS = (short) 0x0004;
}
