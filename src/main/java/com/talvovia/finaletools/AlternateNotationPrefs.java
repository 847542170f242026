/*
 * Holds seven short lift settings for slash and two-measure notation, each zero until set, with a
 * getter and setter per value; the version given at construction goes to the Prefs base with the
 * PF_ALTERNATE_NOTATION_PREFS_26_2 tag.
 */
package com.talvovia.finaletools;

final class AlternateNotationPrefs extends Prefs {

	/**
	 * The fields are package-private, so code in this package can read or change them directly
	 * without going through the accessors below.
	 */
	short quartSlashLift      = 0;
	short halfSlashLift       = 0;
	short wholeSlashLift      = 0;
	short dblWholeSlashLift   = 0;
	short halfSlashStemLift   = 0;
	short quartSlashStemLift  = 0;
	short twoMeasNumLift      = 0;

	AlternateNotationPrefs(Pdk fx, Version version) {
		super(fx, Extag.PF_ALTERNATE_NOTATION_PREFS_26_2, version);
	}

	/**************/
	/*** Access ***/
	/**************/

	short getHalfSlashLift() {
		return halfSlashLift;
	}

	void setHalfSlashLift(short halfSlashLift) {
		this.halfSlashLift = halfSlashLift;
	}

	short getWholeSlashLift() {
		return wholeSlashLift;
	}

	void setWholeSlashLift(short wholeSlashLift) {
		this.wholeSlashLift = wholeSlashLift;
	}

	short getDblWholeSlashLift() {
		return dblWholeSlashLift;
	}

	void setDblWholeSlashLift(short dblWholeSlashLift) {
		this.dblWholeSlashLift = dblWholeSlashLift;
	}

	short getHalfSlashStemLift() {
		return halfSlashStemLift;
	}

	void setHalfSlashStemLift(short halfSlashStemLift) {
		this.halfSlashStemLift = halfSlashStemLift;
	}

	short getQuartSlashStemLift() {
		return quartSlashStemLift;
	}

	void setQuartSlashStemLift(short quartSlashStemLift) {
		this.quartSlashStemLift = quartSlashStemLift;
	}

	short getQuartSlashLift() {
		return quartSlashLift;
	}

	void setQuartSlashLift(short quartSlashLift) {
		this.quartSlashLift = quartSlashLift;
	}

	short getTwoMeasNumLift() {
		return twoMeasNumLift;
	}

	void setTwoMeasNumLift(short twoMeasNumLift) {
		this.twoMeasNumLift = twoMeasNumLift;
	}

}
