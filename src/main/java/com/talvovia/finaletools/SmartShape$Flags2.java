/*
 * Direction is bits 13-12 of a short flag word, read by masking with DIR_BITS.
 */
package com.talvovia.finaletools;

/**
 * Flag2 bit masks
 */
interface SmartShape$Flags2
{
	short DIR_BITS  = (short)0x3000;
	short DIR_OVER  = (short)0x2000;
	short DIR_UNDER = (short)0x1000;
	short DIR_AUTO  = (short)0x0000;
}
