package com.talvovia.finaletools;

/**
 * This class contains a percussion note name. Extended from DetailString.
 */
final class PercussionNoteName extends DetailString {
	PercussionNoteName(final Pdk fx) {
		// Stored under the DT_PERCUSSION_NOTE_NAME tag.
		super(fx, Extag.DT_PERCUSSION_NOTE_NAME);
	}
}
