/*
 * Bracket style codes 0 to 9, each a whole value rather than a bit, so a group has one style at a
 * time.
 */
package com.talvovia.finaletools;

/**
 * Bracket styles.
 */
interface GroupSpec$Bracket {
	short NONE = 0x00;
	short PLAIN = 0x01;
	short CHORUS = 0x02;
	short PIANO = 0x03;
	short REV_CHORUS = 0x04;
	short REV_PIANO = 0x05;
	short CURVE_CHORUS = 0x06;
	short REV_CURVE_CHORUS = 0x07;
	short DESK = 0x08;
	short REV_DESK = 0x09;
}
