/*
 * Three single-bit short flags (1, 2 and 4), combinable by bitwise OR.
 */
package com.talvovia.finaletools;

interface StaffStyle$Sfflags {
    short CONVERTED = 1;
    short COPYABLE = 2;
    short ADD_TO_MENU = 4;
}
