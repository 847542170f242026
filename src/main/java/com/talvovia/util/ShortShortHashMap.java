package com.talvovia.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Maps boxed short keys to short values. get and remove return unmappedValue instead of null for
 * missing keys.
 */
public final class ShortShortHashMap {
	private short unmappedValue;
	private Map<Short, Short> map;

	/**
	 * Initializes an ShortShortHashMap mapping unmappedValue to 0.
	 */
	public ShortShortHashMap() {
		this.unmappedValue = 0;
		this.map = new HashMap<Short, Short>();
	}

	/**
	 * Initializes an ShortShortHashMap mapping unmappedValue which is set to <tt>unmappedValue</tt>.
	 */
	public ShortShortHashMap(final short unmappedValue) {
		this.unmappedValue = unmappedValue;
		this.map = new HashMap<Short, Short>();
	}

	/**
	 * Initializes an ShortShortHashMap with unmppaedValue being the unmappedValue of the ShortShortHashMap
	 * passed as a parameter and the map being the value of the map field of the ShortShortHashMap passed as a parameter.
	 */
	public ShortShortHashMap(final ShortShortHashMap ssMap) {
		this.unmappedValue = ssMap.unmappedValue;
		// The copy owns a fresh, modifiable HashMap, regardless of whether the source is locked.
		this.map = new HashMap<Short, Short>(ssMap.map);
	}

	/**
	 * Clears the inner map of this object, removing all entries.
	 */
	public void clear() {
		this.map.clear();
	}

	/**
	 * Returns <b>true</b> if the key passed as a parameter is contained in the ShortShortHashMap.
	 * @param key the key to check for.
	 */
	public boolean containsKey(final short key) {
		// The parameter is a short, so it boxes to Short and matches stored keys. An Integer would
		// never be equal to a Short key.
		return this.map.containsKey(key);
	}

	/**
	 * Returns the inner map entry set of this ShortShortHashMap.
	 */
	public Set<Entry<Short, Short>> entrySet() {
		// This is a live view of the entries. Entry.setValue changes the map directly, and the
		// view is read-only after lock().
		return this.map.entrySet();
	}

	/**
	 * Returns the value mapped with the specified key. If that key is not contained in the ShortShortHashMap, the method
	 * returns the unmapped value of the ShortShortHashMap.
	 * @param key the key for which to return the mapped value.
	 */
	public short get(final short key) {
		final Short o = this.map.get(key);
		// A null result means the key is absent. put cannot store null because its value parameter
		// is a primitive.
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
	public void put(final short key, final short value) {
		this.map.put(key, value);
	}

	/**
	 * Removes the mapped value assigned to the key. The method returns the unmapped value of the ShortShortHashMap if there
	 * is no mapped value for the key.
	 * @param key the key for which to remove the mapped value.
	 */
	public short remove(final short key) {
		final Short o = this.map.remove(key);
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
	 * Returns the unmapped value that the ShortShortHashMap maps with default values.
	 */
	public short getUnmappedValue() {
		return this.unmappedValue;
	}

	/**
	 * Sets the unmapped value to <tt>unmappedValue</tt>
	 */
	public void setUnmappedValue(final short unmappedValue) {
		this.unmappedValue = unmappedValue;
	}

	/**
	 * Calling this method locks the map which from that point on will not be modifiable. This method
	 * operates only on its first call. Further calls do not change the map in anyway.
	 */
	public void lock() {
		// After locking, mutators throw UnsupportedOperationException. The unmapped value can
		// still be changed.
		this.map = Collections.unmodifiableMap(this.map);
	}

}
