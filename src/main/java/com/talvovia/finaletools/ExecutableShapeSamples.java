/*
 * Stores six short sample values for an executable shape under tag OT_EXECUTABLE_SHAPE_SAMPLES.
 * Each value starts at 0 and is read or replaced through its own getter and setter, with no range
 * checks.
 */
package com.talvovia.finaletools;

final class ExecutableShapeSamples extends OtherNoInci {

	/**
	 * Any short, including a negative one, is stored exactly as given.
	 */
	private short value1 = 0;
	private short value2 = 0;
	private short value3 = 0;
	private short value4 = 0;
	private short value5 = 0;
	private short value6 = 0;

	ExecutableShapeSamples(Pdk newFx) {
		super(newFx, Extag.OT_EXECUTABLE_SHAPE_SAMPLES);
	}

	short
	getValue1() {
		return value1;
	}

	void
	setValue1(short newVal1) {
		value1 = newVal1;
	}

	short
	getValue2() {
		return value2;
	}

	void
	setValue2(short newVal1) {
		value2 = newVal1;
	}

	short
	getValue3() {
		return value3;
	}

	void
	setValue3(short newVal1) {
		value3 = newVal1;
	}

	short
	getValue4() {
		return value4;
	}

	void
	setValue4(short newVal1) {
		value4 = newVal1;
	}

	short
	getValue5() {
		return value5;
	}

	void
	setValue5(short newVal1) {
		value5 = newVal1;
	}

	short
	getValue6() {
		return value6;
	}

	void
	setValue6(short newVal1) {
		value6 = newVal1;
	}

}
