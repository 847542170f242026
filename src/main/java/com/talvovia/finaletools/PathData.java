package com.talvovia.finaletools;

/**
 * Holds one numeric argument of a path instruction as either a float or an int, with floatData
 * saying which field is authoritative. The two fields are not kept in step by the setters.
 */
final class PathData {

	// PathData record data members
	private float floatValue = 0;						// floating point value
	private int intValue = 0;							// integer value
	private boolean floatData = false;					// specifies whether data is floating point or integer

	/**
	 * Default PathData constructor
	 */
	PathData()
	{
	}

	/**
	 * PathData constructor for a floating point value
	 *
	 * @param floatValue Floating point value
	 */
	PathData(float floatValue)
	{
		// set floating point value
		this.floatData = true;
		// The int field is filled by truncation toward zero, so 2.9f gives 2 and -2.9f gives -2.
		this.floatValue = floatValue;

		// set truncated integer value
		this.intValue = (int)floatValue;
	}

	/**
	 * PathData constructor for an integer value
	 *
	 * @param intValue Integer value
	 */
	PathData(int intValue)
	{
		// set integer value
		this.floatData = false;
		this.intValue = intValue;

		// set equivalent floating point value
		this.floatValue = intValue;
	}

	/**
	 * PathData copy constructor
	 *
	 * @param source A PathData instance from which to copy
	 */
	PathData(PathData source) {

		this.floatValue = source.floatValue;
		this.intValue = source.intValue;
		this.floatData = source.floatData;
	}

	/**
	 * Returns the floating point value
	 *
	 * @return The floating point value
	 */
	float getF() {
		return floatValue;
	}

	/**
	 * Sets the floating point value
	 *
	 * @param floatValue Floating point value for the instruction
	 */
	void setF(float floatValue) {
		this.floatValue = floatValue;
	}

	/**
	 * Returns the integer value
	 *
	 * @return The integer value
	 */
	int getL() {
		return intValue;
	}

	/**
	 * Sets the integer value
	 *
	 * @param intValue Integer value
	 */
	void setL(int intValue) {
		this.intValue = intValue;
	}


	/**
	 * Returns the floatData flag
	 *
	 * @return The floatData flag
	 */
	boolean isFloatData() {
		return floatData;
	}

	/**
	 * Sets the floatData flag
	 *
	 * @param floatData Whether the data is floating point
	 */
	void setFloatData(boolean floatData) {
		this.floatData = floatData;
	}

	/**
	 * Returns the floating point or integer data
	 *
	 * @return The floating point or integer data
	 */
	double getData()
	{
		// Reads only the field named by floatData; after setF on an int instance, the new float is
		// ignored here.
		return (floatData) ? floatValue : intValue;
	}

	/**
	 * Returns true if the floating point or integer data is within the specified range
	 *
	 * @param rangeStart Start of the range
	 * @param rangeEnd End of the range
	 *
	 * @return True if the floating point or integer data is within the specified range
	 */
	boolean withinRange(int rangeStart, int rangeEnd)
	{
		// Both bounds are inclusive, so with a float value of 10.0 and a range of 0 to 10 this
		// returns true.
		return (floatData) ? (floatValue >= rangeStart && floatValue <= rangeEnd) : (intValue >= rangeStart && intValue <= rangeEnd);
	}

	/**
	 * Determine whether this PathData instance has the same value as another.
	 *
	 * @return true if the two arguments represent PathData instances
	 *         holding the same value; false otherwise
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PathData pathData = (PathData) o;
		// A float 3.0 and an int 3 are never equal, because the kind is compared before the value.
		if (floatData != pathData.floatData) {
			return false;
		}
		if (floatData) {
			// Float values count as equal when they differ by less than the Pdk tolerance, so the
			// field not named by floatData plays no part in equality.
			if (!Pdk.almostEquals(floatValue, pathData.floatValue)) {
				return false;
			}
		}
		else {
			if (intValue != pathData.intValue) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = floatData ? 1 : 0;
		if (floatData) {
			// Float values are left out of the hash, because equals allows a small tolerance and
			// instances that differ only slightly must still hash alike.
			result = 29 * result;
		}
		else {
			result = 29 * result + intValue;
		}
		return result;
	}

}
