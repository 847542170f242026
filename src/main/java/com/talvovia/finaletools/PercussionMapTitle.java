package com.talvovia.finaletools;

/**
 * Holds the title for the percussion layout maps. Extended from OtherString.
 */
final class PercussionMapTitle extends OtherString {
	PercussionMapTitle(final Pdk fx, final Version verArg) {
		// Stored under the OT_PERCUSSION_MAP_TITLE tag.
		super(fx, Extag.OT_PERCUSSION_MAP_TITLE, verArg);
	}
}
