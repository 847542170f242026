package com.talvovia.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Maps strings to strings. get and remove return unmappedValue, "" by default, instead of null for
 * absent keys.
 */
public final class StringStringHashMap {
	private String unmappedValue;
	private Map<String, String> map;

	/**
	 * Initializes an StringStringHashMap mapping unmappedValue to an empty string.
	 */
	public StringStringHashMap() {
		this.unmappedValue = "";
		this.map = new HashMap<String, String>();
	}

	/**
	 * Initializes an StringStringHashMap mapping unmappedValue which is set to <tt>unmappedValue</tt>.
	 */
	public StringStringHashMap(final String unmappedValue) {
		this.unmappedValue = unmappedValue;
		this.map = new HashMap<String, String>();
	}

	/**
	 * Initializes an StringStringHashMap with unmppaedValue being the unmappedValue of the StringStringHashMap
	 * passed as a parameter and the map being the value of the map field of the StringStringHashMap passed as a parameter.
	 */
	public StringStringHashMap(final StringStringHashMap ssMap) {
		this.unmappedValue = ssMap.unmappedValue;
		// The copy owns a new, modifiable HashMap even when the source map is locked.
		this.map = new HashMap<String, String>(ssMap.map);
	}

	/**
	 * Clears the inner map of this object, removing all entries.
	 */
	public void clear() {
		this.map.clear();
	}

	/**
	 * Returns <b>true</b> if the key passed as a parameter is contained in the StringStringHashMap.
	 * @param key the key to check for.
	 */
	public boolean containsKey(final String key) {
		return this.map.containsKey(key);
	}

	/**
	 * Returns the inner map entry set of this StringStringHashMap.
	 */
	public Set<Entry<String, String>> entrySet() {
		// This is a live entry view. Entry.setValue changes the map, and the view is read-only
		// after lock().
		return this.map.entrySet();
	}

	/**
	 * Returns the value mapped with the specified key. If that key is not contained in the StringStringHashMap, the method
	 * returns the unmapped value of the StringStringHashMap.
	 * @param key the key for which to return the mapped value.
	 */
	public String get(final String key) {
		final String o = this.map.get(key);
		// A key explicitly mapped to null also comes back as unmappedValue, so use containsKey to
		// tell the two cases apart.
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
	public void put(final String key, final String value) {
		this.map.put(key, value);
	}

	/**
	 * Removes the mapped value assigned to the key. The method returns the unmapped value of the StringStringHashMap if there
	 * is no mapped value for the key.
	 * @param key the key for which to remove the mapped value.
	 */
	public String remove(final String key) {
		final String o = this.map.remove(key);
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
	 * Returns the unmapped value that the StringStringHashMap maps with default values.
	 */
	public String getUnmappedValue() {
		return this.unmappedValue;
	}

	/**
	 * Sets the unmapped value to <tt>unmappedValue</tt>
	 */
	public void setUnmappedValue(final String unmappedValue) {
		this.unmappedValue = unmappedValue;
	}

	/**
	 * Calling this method locks the map which from that point on will not be modifiable. This method
	 * operates only on its first call. Further calls do not change the map in anyway.
	 */
	public void lock() {
		// After locking, put, remove and clear throw UnsupportedOperationException, while get,
		// containsKey and setUnmappedValue still work.
		this.map = Collections.unmodifiableMap(this.map);
	}

}
