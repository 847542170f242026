/*
 * Declares three short codes, 0 to 2, for horizontal alignment.
 */
package com.talvovia.finaletools;

interface HorzExprAlign {
        short LEFT = 0;
        short CENTER = 1;
        short RIGHT = 2;
    }
