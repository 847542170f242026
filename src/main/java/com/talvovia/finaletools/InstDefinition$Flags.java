/*
 * Single-bit masks for a short flag word; PLAY is the top bit, so its value is negative.
 */
package com.talvovia.finaletools;

public interface InstDefinition$Flags
{
    short PLAY = (short)0x8000;
    short SOLO = (short)0x4000;
}
