package com.talvovia.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps strings to booleans. A missing key reads as unmappedValue, which is false by default.
 */
public final class StringBooleanHashMap {
	private boolean unmappedValue;
	private Map<String, Boolean> map;

	/**
	 * Initializes an StringBooleanHashMap mapping unmappedValue to false.
	 */
	public StringBooleanHashMap() {
		this.unmappedValue = false;
		this.map = new HashMap<String, Boolean>();
	}

	/**
	 * Initializes an StringBooleanHashMap mapping unmappedValue which is set to <tt>unmappedValue</tt>.
	 */
	public StringBooleanHashMap(final boolean unmappedValue) {
		this.unmappedValue = unmappedValue;
		this.map = new HashMap<String, Boolean>();
	}

	/**
	 * Initializes an StringBooleanHashMap with unmappedValue being the unmappedValue of the StringBooleanHashMap
	 * passed as a parameter and the map being the value of the map field of the StringBooleanHashMap passed as a parameter.
	 */
	public StringBooleanHashMap(final StringBooleanHashMap sbMap) {
		this.unmappedValue = sbMap.unmappedValue;
		// This gives an independent, modifiable copy of the source entries.
		this.map = new HashMap<String, Boolean>(sbMap.map);
	}

	/**
	 * Clears the inner map of this object, removing all entries.
	 */
	public void clear() {
		this.map.clear();
	}

	/**
	 * Returns <b>true</b> if the key passed as a parameter is contained in the StringBooleanHashMap.
	 * @param key the key to check for.
	 */
	public boolean containsKey(final String key) {
		// Use this check to tell an absent key from one that is stored with the same value as
		// unmappedValue.
		return this.map.containsKey(key);
	}

	/**
	 * Returns the value mapped with the specified key.<br>If that key is not contained in the StringBooleanHashMap, the method
	 * returns the unmapped value of the StringBooleanHashMap.
	 * @param key the key for which to return the mapped value.
	 */
	public boolean get(final String key) {
		final Boolean o = this.map.get(key);
		// put stores only boxed primitives, so null can only mean the key is absent.
		if (o == null) {
			return this.unmappedValue;
		} else {
			return o;
		}
	}

	/**
	 * Puts the <tt>value</> value in the inner map and maps it with the <tt>key</tt> key.
	 * @param key the key with which to map the mapped value.
	 * @param value the mapped value.
	 */
	public void put(final String key, final boolean value) {
		this.map.put(key, value);
	}

	/**
	 * Removes the mapped value assigned to the key. The method returns the unmapped
	 * value if there
	 * is no mapped value for the key.
	 * @param key the key for which to remove the mapped value.
	 */
	public boolean remove(final String key) {
		// Returns unmappedValue when nothing was removed, so a true or false result alone does not
		// show whether the key existed.
		final Boolean o = this.map.remove(key);
		if (o == null) {
			return this.unmappedValue;
		} else {
			return o;
		}
	}

	/**
	 * Returns number of entries within map.
	 */
	public int size() {
		return this.map.size();
	}

	/**
	 * Returns the unmapped value that the StringBooleanHashMap maps with default values.
	 */
	public boolean getUnmappedValue() {
		return this.unmappedValue;
	}

	/**
	 * Sets the unmapped value to <tt>unmappedValue</tt>
	 */
	public void setUnmappedValue(final boolean unmappedValue) {
		this.unmappedValue = unmappedValue;
	}

	/**
	 * Calling this method locks the map which from that point on will not be modifiable. This method
	 * operates only on its first call. Further calls do not change the map in anyway.
	 */
	public void lock() {
		// After this call, put, remove and clear throw UnsupportedOperationException. Reads still
		// work.
		this.map = Collections.unmodifiableMap(this.map);
	}

}
