/*
 * Declares short bit constants, plus one mask over several bits.
 */
package com.talvovia.finaletools;

interface ChannelPlayData$saveFlags {
    short CONTROL_ON = 1;
    /**
     * 240 is 0xF0, which covers both 16 and 32.
     */
    short FUNCTION_FLAGS = 240;
    short FUNCTION_ABSOLUTE = 16;
    short FUNCTION_RELATIVE = 32;
    short USE_ALT_CONTROLLER = 16384;
    short MASTER_CONTROL = -32768;  // (int 0x8000)
}
