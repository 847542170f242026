package com.talvovia.finaletools;

/*
 * normal notehead characters by duration
 */
interface Notehead$Normal {

    short CLOSED = (short) 0xCF;		// shorter than half
    short OPEN = (short) 0xFA;			// half
    short HALF = (short) 0xFA;			// same as open
    short WHOLE = (short) 0x77;			// whole
    short DWHOLE = (short) 0x57;			// double whole and longer
}
