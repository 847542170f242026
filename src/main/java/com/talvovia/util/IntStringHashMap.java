package com.talvovia.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Maps int keys to strings. get and remove return unmappedValue in place of null for absent keys.
 */
public final class IntStringHashMap {
	private String unmappedValue;
	private Map<Integer, String> map;

	/**
	 * Initializes an IntStringHashMap mapping unmappedValue to an empty string.
	 */
	public IntStringHashMap() {
		this.unmappedValue = "";
		this.map = new HashMap<Integer, String>();
	}

	/**
	 * Initializes an IntStringHashMap mapping unmappedValue which is set to <tt>unmappedValue</tt>.
	 */
	public IntStringHashMap(final String unmappedValue) {
		// unmappedValue may be null; in that case get returns null for absent keys.
		this.unmappedValue = unmappedValue;
		this.map = new HashMap<Integer, String>();
	}

	/**
	 * Initializes an IntStringHashMap with unmppaedValue being the unmappedValue of the IntStringHashMap
	 * passed as a parameter and the map being the value of the map field of the IntStringHashMap passed as a parameter.
	 */
	public IntStringHashMap(final IntStringHashMap isMap) {
		this.unmappedValue = isMap.unmappedValue;
		// Creates an independent, modifiable copy of the entries, even if the source was locked.
		this.map = new HashMap<Integer, String>(isMap.map);
	}

	/**
	 * Clears the inner map of this object, removing all entries.
	 */
	public void clear() {
		this.map.clear();
	}

	/**
	 * Returns <b>true</b> if the key passed as a parameter is contained in the IntStringHashMap.
	 * @param key the key to check for.
	 */
	public boolean containsKey(final int key) {
		return this.map.containsKey(key);
	}

	/**
	 * Returns the value mapped with the specified key. If that key is not contained in the IntStringHashMap, the method
	 * returns the unmapped value of the IntStringHashMap.
	 * @param key the key for which to return the mapped value.
	 */
	public String get(final int key) {
		final Object o = this.map.get(key);
		// A null result here also covers a key that is explicitly mapped to null, because put
		// accepts null values.
		if (o == null) {
			return this.unmappedValue;
		} else {
			return (String) o;
		}
	}

	/**
	 * Puts the <tt>value</> value in the inner map and maps it with the <tt>key</tt> key.
	 * @param key the key with which to map the mapped value.
	 * @param value the mapped value.
	 */
	public void put(final int key, final String value) {
		this.map.put(key, value);
	}

	/**
	 * Removes the mapped value assigned to the key. The method returns the unmapped value of the IntStringHashMap if there
	 * is no mapped value for the key.
	 * @param key the key for which to remove the mapped value.
	 */
	public String remove(final int key) {
		final Object o = this.map.remove(key);
		if (o == null) {
			return this.unmappedValue;
		} else {
			return (String) o;
		}
	}

	/**
	 * Returns number of entries within map.
	 */
	public int size() {
		return this.map.size();
	}

	/**
	 * Returns the unmapped value that the IntStringHashMap maps with default values.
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
		// Once locked, put, remove and clear throw UnsupportedOperationException, while get and
		// containsKey keep working.
		this.map = Collections.unmodifiableMap(this.map);
	}

	/**
	 * Returns the value under the key nearest to possibleKey, or "" for an empty map or on an
	 * exception, regardless of unmappedValue. On ties, HashMap iteration order decides which key
	 * wins.
	 */
	public String closestValueFromKey(final int possibleKey) {
		try {
			Set<Entry<Integer, String>> beatSet = this.map.entrySet();
			Iterator<Entry<Integer, String>> beatIterator = beatSet.iterator();
			Entry<Integer, String> mapEntry;
			int entryCount = 0;
			int minDiff = 0;
			String closestSoFar = "";
			int diff;
			while (beatIterator.hasNext()) {
				mapEntry = beatIterator.next();
				diff = Math.abs(mapEntry.getKey().intValue() - possibleKey);
				// The first entry always seeds minDiff. After that, only a strictly smaller
				// distance replaces the current choice.
				if (entryCount == 0 || diff < minDiff) {
					minDiff = diff;
					closestSoFar = mapEntry.getValue();
				}
				entryCount++;
				// A distance of 0 cannot be improved on, so the loop stops.
				if (minDiff == 0)
					break;
			}
			return closestSoFar;
		} catch (Exception e) {
			return "";
		}
	}

}
