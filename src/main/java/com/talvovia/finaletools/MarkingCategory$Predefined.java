/*
 * Declares seven short codes, numbered 0 through 6, one for each predefined category.
 */
package com.talvovia.finaletools;

interface Predefined {
        short MISCELLANEOUS = 0;
        short DYNAMICS = 1;
        short TEMPO_MARKS = 2;
        short TEMPO_ALTERATIONS = 3;
        short EXPRESSIVE_TEXT = 4;
        short TECHNIQUE_TEXT = 5;
        short REHEARSAL_MARKS = 6;
    }
