/*
 * Abstract base for placement records that pair instno and measure with two coordinate
 * adjustments, x1add/y1add and x2add/y2add. Every accessor is final and reads or writes one field
 * without checks. Subclasses differ only in the tag they pass to Other, and no version is passed.
 */
package com.talvovia.finaletools;

abstract class SeparatePlacement extends Other {
	private short instno = 0;
	private short measure = 0;
	private short x1add = 0;
	private short y1add = 0;
	private short x2add = 0;
	private short y2add = 0;

	SeparatePlacement(Pdk fx, Extag tag) {
		super(fx, tag);
	}

	final short getInstno() {
		return instno;
	}

	final void setInstno(short instno) {
		this.instno = instno;
	}

	final short getMeasure() {
		return measure;
	}

	final void setMeasure(short measure) {
		this.measure = measure;
	}

	final short getX1add() {
		return x1add;
	}

	final void setX1add(short x1add) {
		this.x1add = x1add;
	}

	final short getX2add() {
		return x2add;
	}

	final void setX2add(short x2add) {
		this.x2add = x2add;
	}

	final short getY1add() {
		return y1add;
	}

	final void setY1add(short y1add) {
		this.y1add = y1add;
	}

	final short getY2add() {
		return y2add;
	}

	final void setY2add(short y2add) {
		this.y2add = y2add;
	}

}
