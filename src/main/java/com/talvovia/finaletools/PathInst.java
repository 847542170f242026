package com.talvovia.finaletools;

/**
 * Header for one path instruction, giving its identifier, how many PathData entries follow it and
 * the offset used on save.
 */
final class PathInst {

	// PathInst record data members
	private short tag = 0;								// path instruction identifier
	/**
	 * New instructions start at revision 2 unless a setter or copy changes it.
	 */
	private short revNum = 2;							// revision number
	private short numData = 0;							// number of pathData entries
	private short dataOff = 0;							// offset value needed for save
	private short flag = 0;								// flags

	/**
	 * Default PathInst constructor
	 */
	PathInst()
	{
	}

	/**
	 * PathInst constructor
	 *
	 * @param tag Path instruction identifier
	 * @param numData Number of pathData entries
	 * @param dataOff Offset value needed for save
	 */
	PathInst(int tag, int numData, int dataOff) {

		// The int arguments are narrowed to short, so any value outside -32768 to 32767 wraps;
		// 40000, for example, is stored as -25536.
		this.tag = (short)tag;
		this.numData = (short)numData;
		this.dataOff = (short)dataOff;
	}

	/**
	 * PathInst copy constructor
	 *
	 * @param source A PathInst instance from which to copy
	 */
	PathInst(PathInst source) {

		this.tag = source.tag;
		this.revNum = source.revNum;
		this.numData = source.numData;
		this.dataOff = source.dataOff;
		this.flag = source.flag;
	}

	/**
	 * Returns the path instruction identifier
	 *
	 * @return The path instruction identifier
	 */
	short getTag() {
		return tag;
	}

	/**
	 * Sets the path instruction identifier
	 *
	 * @param tag Path instruction identifier
	 */
	void setTag(short tag) {
		this.tag = tag;
	}

	/**
	 * Returns the revision number
	 *
	 * @return The revision number
	 */
	short getRevNum() {
		return revNum;
	}

	/**
	 * Sets the revision number
	 *
	 * @param revNum Revision number
	 */
	void setRevNum(short revNum) {
		this.revNum = revNum;
	}

	/**
	 * Returns the number of pathData entries
	 *
	 * @return The number of pathData entries
	 */
	short getNumData() {
		return numData;
	}

	/**
	 * Sets the number of pathData entries
	 *
	 * @param numData Number of pathData entries
	 */
	void setNumData(short numData) {
		this.numData = numData;
	}

	/**
	 * Returns the offset value needed for save
	 *
	 * @return The offset value needed for save
	 */
	short getDataOff() {
		return dataOff;
	}

	/**
	 * Sets the offset value needed for save
	 *
	 * @param dataOff Offset value needed for save
	 */
	void setDataOff(short dataOff) {
		this.dataOff = dataOff;
	}

	/**
	 * Returns the flags
	 *
	 * @return The flags
	 */
	short getFlag() {
		return flag;
	}

	/**
	 * Sets the flags
	 *
	 * @param flag Flags
	 */
	void setFlag(short flag) {
		this.flag = flag;
	}

	/**
	 * Determine whether this PathInst instance has the same tag, data count and data offset as another.
	 *
	 * @return true if the two arguments represent PathInst instances
	 *         holding the same tag, data count and data offset; false otherwise
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PathInst pathInst = (PathInst) o;
		// Equality and hashing use only tag, numData and dataOff; revNum and flag are ignored, so
		// instructions that differ only in those count as equal.
		if (tag != pathInst.tag) {
			return false;
		}
		if (numData != pathInst.numData) {
			return false;
		}
		if (dataOff != pathInst.dataOff) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = tag;
		result = 31 *result + numData;
		result = 31 *result + dataOff;
		return result;
	}
}
