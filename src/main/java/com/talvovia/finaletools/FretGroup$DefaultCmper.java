/*
 * Holds two default codes as short constants.
 */
package com.talvovia.finaletools;

// default GrpDftl
interface FretGroup$DefaultCmper {
	/**
	 * The cast is needed because each hex literal exceeds short range, so MAJOR stores -2 and
	 * MINOR -3.
	 */
	short MAJOR		= (short) 0xfffe;
	short MINOR		= (short) 0xfffd;
}
