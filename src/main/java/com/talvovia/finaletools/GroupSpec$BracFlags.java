package com.talvovia.finaletools;

/**
 * Constants values for <B>bracketFlags</B>.
 */
interface GroupSpec$BracFlags {
	short BRACKET_ON_SINGLE = 0x0001;
}
