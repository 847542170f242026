/*
 * Exposes six settings of one document tag, one per base class value slot 0 to 5. Slots 0 to 2
 * hold flags, read as true for any nonzero value and written through toShort. Slots 3 to 5 hold
 * shorts for enclosure thickness, grace playback duration and grace note spacing.
 */
package com.talvovia.finaletools;

final class Settings27 extends Settings {
	Settings27(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_27);
	}

	boolean isDotAdjustForMultipleVoices() {
		return (getValues(0) != 0);
	}

	void setDotAdjustForMultipleVoices(boolean value) {
		setValues(0, toShort(value));
	}

	boolean isClefOnlyOnFirstSys() {
		return (getValues(1) != 0);
	}

	void setClefOnlyOnFirstSys(boolean value) {
		setValues(1, toShort(value));
	}

	boolean isKeysigOnlyOnFirstSys() {
		return (getValues(2) != 0);
	}

	void setKeysigOnlyOnFirstSys(boolean value) {
		setValues(2, toShort(value));
	}

	short getEnclosureThickness() {
		return getValues(3);
	}

	void setEnclosureThickness(short value) {
		setValues(3, value);
	}

	short getGracePlaybackDur() {
		return getValues(4);
	}

	void setGracePlaybackDur(short value) {
		setValues(4, value);
	}

	short getGraceNoteSpacing() {
		return getValues(5);
	}

	void setGraceNoteSpacing(short value) {
		setValues(5, value);
	}
}
