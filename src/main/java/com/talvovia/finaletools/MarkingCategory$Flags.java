/*
 * Declares short bit-flag constants, each a distinct power of two from 1 to 1024, so several can
 * be combined into one value with bitwise OR.
 */
package com.talvovia.finaletools;

interface Flags {
        short USE_TEXT_FONT = 1;
        short USE_MUSIC_FONT = 2;
        short USE_NUMBER_FONT = 4;
        short USE_POSITIONING = 8;
        short USE_STAFF_LIST = 16;
        short USE_ENCLOSURE_DEFS = 32;
        short USE_BREAK_MM_RESTS = 64;
        short USER_CREATED = 128;
        short STAFF_LIST = 256;
        short ENCLOSURE_DEF = 512;
        short BREAK_MM_RESTS = 1024;
    }
