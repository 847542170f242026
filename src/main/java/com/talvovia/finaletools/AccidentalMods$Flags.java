/*
 * Two short masks on separate low bits, combinable with bitwise OR.
 */
package com.talvovia.finaletools;

/* Flag constants */
interface AccidentalMods$Flags
    {
        final short VERTICAL_POS = 0x2;
        final short CUSTOM_FONT = 0x1;
    }
