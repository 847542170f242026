/*
 * Declares two short constants holding the distinct single bits 1 and 2.
 */
package com.talvovia.finaletools;

interface Bookmark$Flags {
    short SCRL_HORIZ_INST = 1;
    short SCRL_VERT_STAFFSET = 2;
}
