/*
 * Maps all six Settings slots. Slots 0 to 3 are the ScoreRight values for top, left, bottom and
 * right, slot 4 is the facing-pages switch, and slot 5 is the first page top.
 */
package com.talvovia.finaletools;

final class Settings02 extends Settings {
	Settings02(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_02);
	}

	short getScoreRightTop() {
		return getValues(0);
	}

	void setScoreRightTop(short value) {
		setValues(0, value);
	}

	short getScoreRightLeft() {
		return getValues(1);
	}

	void setScoreRightLeft(short value) {
		setValues(1, value);
	}

	short getScoreRightBottom() {
		return getValues(2);
	}

	void setScoreRightBottom(short value) {
		setValues(2, value);
	}

	short getScoreRightRight() {
		return getValues(3);
	}

	void setScoreRightRight(short value) {
		setValues(3, value);
	}

	boolean isScoreUseFacingPages() {
		// Any nonzero slot value reads as true, and the setter writes 1 or 0 through toShort.
		return (getValues(4) != 0);
	}

	void setScoreUseFacingPages(boolean value) {
		setValues(4, toShort(value));
	}

	short getScoreFirstPageTop() {
		return getValues(5);
	}

	void setScoreFirstPageTop(short value) {
		setValues(5, value);
	}
}
