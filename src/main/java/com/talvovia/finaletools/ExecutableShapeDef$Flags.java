package com.talvovia.finaletools;

interface Flags {

    // ***** Flag definitions
    short LOG_ALL              = 0x0800;            // Always log
    short LIST                 = 0x0400;            // force a listl during loading
    short QUIT_AT_END          = 0x0100;            // force 'quitl' at end of Program

} // Flags
