/*
 * Holds time signature preference values in plain fields that start at zero or false and change
 * only through their set methods. The tag and version go to the Prefs superclass. Nothing in this
 * class reads, checks or relates one value to another, so each get method returns exactly what was
 * last set, or the default if nothing was set.
 */
package com.talvovia.finaletools;

/**
 * Finale time signature preferences.
 */
final class TimeSignaturePrefs extends Prefs {
	private short timeUpperLift;
	private short timeFrontSepar;
	private short timeBackSepar;
	private short timeFrontSeparParts;
	private short timeBackSeparParts;
	private short timeUpperLiftParts;
	private short timeLowerLiftParts;
	private short timeAbrvLiftParts;
	/**
	 * The two abbreviation flags are independent booleans; setting one never changes the other.
	 */
	private boolean timeSigDoAbrvCommon;
	private boolean timeSigDoAbrvCut;
	/**
	 * Kept as a short with no range check, so zero or a negative count is stored as given.
	 */
	private short fractionalTimeSigDecimalPlaces;
	private boolean cautionaryTimeChanges;
	private short timeLowerLift;
	private short timeAbrvLift;

	TimeSignaturePrefs(Pdk fx, Version version) {
		// Java runs the Prefs constructor before the zeroing below, so any value stored through
		// these setters during that call would be overwritten by the defaults.
		super(fx, Extag.PF_TIME_SIGNATURE_PREFS_26_2, version);
		// initialize variables
		timeUpperLift = 0;
		timeFrontSepar = 0;
		timeBackSepar = 0;
		timeFrontSeparParts = 0;
		timeBackSeparParts = 0;
		timeUpperLiftParts = 0;
		timeLowerLiftParts = 0;
		timeAbrvLiftParts = 0;
		timeSigDoAbrvCommon = false;
		timeSigDoAbrvCut = false;
		fractionalTimeSigDecimalPlaces = 0;
		cautionaryTimeChanges = false;
		timeLowerLift = 0;
		timeAbrvLift = 0;

	}

	/**
	 * Get/Set methods
	 */
	short getTimeUpperLift() {
		return timeUpperLift;
	}

	void setTimeUpperLift(short timeUpperLift) {
		this.timeUpperLift = timeUpperLift;
	}

	short getTimeFrontSepar() {
		return timeFrontSepar;
	}

	void setTimeFrontSepar(short timeFrontSepar) {
		this.timeFrontSepar = timeFrontSepar;
	}

	short getTimeBackSepar() {
		return timeBackSepar;
	}

	void setTimeBackSepar(short timeBackSepar) {
		this.timeBackSepar = timeBackSepar;
	}

	/**
	 * The Parts fields are separate copies with their own get and set pairs; changing a score
	 * value such as timeFrontSepar leaves its Parts value alone.
	 */
	short getTimeFrontSeparParts() {
		return timeFrontSeparParts;
	}

	void setTimeFrontSeparParts(short timeFrontSeparParts) {
		this.timeFrontSeparParts = timeFrontSeparParts;
	}

	short getTimeBackSeparParts() {
		return timeBackSeparParts;
	}

	void setTimeBackSeparParts(short timeBackSeparParts) {
		this.timeBackSeparParts = timeBackSeparParts;
	}

	short getTimeUpperLiftParts() {
		return timeUpperLiftParts;
	}

	void setTimeUpperLiftParts(short timeUpperLiftParts) {
		this.timeUpperLiftParts = timeUpperLiftParts;
	}

	short getTimeLowerLiftParts() {
		return timeLowerLiftParts;
	}

	void setTimeLowerLiftParts(short timeLowerLiftParts) {
		this.timeLowerLiftParts = timeLowerLiftParts;
	}

	short getTimeAbrvLiftParts() {
		return timeAbrvLiftParts;
	}

	void setTimeAbrvLiftParts(short timeAbrvLiftParts) {
		this.timeAbrvLiftParts = timeAbrvLiftParts;
	}

	boolean isTimeSigDoAbrvCommon() {
		return timeSigDoAbrvCommon;
	}

	void setTimeSigDoAbrvCommon(boolean timeSigDoAbrvCommon) {
		this.timeSigDoAbrvCommon = timeSigDoAbrvCommon;
	}

	boolean isTimeSigDoAbrvCut() {
		return timeSigDoAbrvCut;
	}

	void setTimeSigDoAbrvCut(boolean timeSigDoAbrvCut) {
		this.timeSigDoAbrvCut = timeSigDoAbrvCut;
	}

	short getFractionalTimeSigDecimalPlaces() {
		return fractionalTimeSigDecimalPlaces;
	}

	void setFractionalTimeSigDecimalPlaces(short fractionalTimeSigDecimalPlaces) {
		this.fractionalTimeSigDecimalPlaces = fractionalTimeSigDecimalPlaces;
	}

	boolean isCautionaryTimeChanges() {
		return cautionaryTimeChanges;
	}

	void setCautionaryTimeChanges(boolean cautionaryTimeChanges) {
		this.cautionaryTimeChanges = cautionaryTimeChanges;
	}

	short getTimeLowerLift() {
		return timeLowerLift;
	}

	void setTimeLowerLift(short timeLowerLift) {
		this.timeLowerLift = timeLowerLift;
	}

	short getTimeAbrvLift() {
		return timeAbrvLift;
	}

	/**
	 * Like every setter here, this stores the value as given and has no effect on any other field.
	 */
	void setTimeAbrvLift(short timeAbrvLift) {
		this.timeAbrvLift = timeAbrvLift;
	}
}
