/*
 * Channel-switch codes, each a value from 0 to 6 shifted left four bits, e.g. TO_CHORD 80 = 5 <<
 * 4.
 */
package com.talvovia.finaletools;

interface ScoreExpression$ChannelSwitch
{
    static final short DEFAULT = 0;
    static final short TO_L1 = 16;
    static final short TO_L2 = 32;
    static final short TO_L3 = 48;
    static final short TO_L4 = 64;
    static final short TO_CHORD = 80;
    static final short TO_DYN = 96;
}
