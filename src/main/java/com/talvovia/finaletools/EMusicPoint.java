/*
 * Mutable holder for a music time position (iuList, iuSlot, a measure and a duraPos offset), all
 * zero on creation and after clear. Equality and hashing read all four fields, so changing a point
 * through its setters while it sits in a hash-based collection changes the bucket it belongs in.
 */
package com.talvovia.finaletools;

/**
 * Data structure used for storing music time position pointers. This replicates the data structure used by the
 * Finale formats.
 */
public final class EMusicPoint {
	private short iuList = 0;
	private short iuSlot = 0;
	private short meas = 0;
	private int duraPos = 0;

	public EMusicPoint() {
	}

	public short getIuList() {
		return iuList;
	}

	public void setIuList(short iuList) {
		this.iuList = iuList;
	}

	public short getIuSlot() {
		return iuSlot;
	}

	public void setIuSlot(short iuSlot) {
		this.iuSlot = iuSlot;
	}

	public short getMeas() {
		return meas;
	}

	public void setMeas(short meas) {
		this.meas = meas;
	}

	public int getDuraPos() {
		return duraPos;
	}

	public void setDuraPos(int duraPos) {
		this.duraPos = duraPos;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		EMusicPoint that = (EMusicPoint) o;

		if (duraPos != that.duraPos) {
			return false;
		}
		if (iuList != that.iuList) {
			return false;
		}
		if (iuSlot != that.iuSlot) {
			return false;
		}
		if (meas != that.meas) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order with multiplier 31; iuList 1, iuSlot 2, meas 3,
		// duraPos 0 gives ((1*31+2)*31+3)*31 = 31806.
		int result = iuList;
		result = 31 * result + iuSlot;
		result = 31 * result + meas;
		result = 31 * result + duraPos;
		return result;
	}

	public void clear() {
		iuList = 0;
		iuSlot = 0;
		meas = 0;
		duraPos = 0;
	}
}
