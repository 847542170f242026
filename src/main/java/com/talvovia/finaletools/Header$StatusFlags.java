/*
 * Distinct single-bit values, so several flags combine in one byte.
 */
package com.talvovia.finaletools;

interface Header$StatusFlags {
    byte TEXT_ENCODING_MAC = 1;
    byte CLEAN_2K1 = 2;
    byte TEXT_ENCODING_KNOWN = 4;
}
