package com.talvovia.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Maps int keys to int values. get and remove return unmappedValue instead of null for absent
 * keys, so a stored value equal to unmappedValue looks the same as a missing key; use containsKey
 * to tell them apart.
 */
public final class IntIntHashMap {
	private int unmappedValue;
	private Map<Integer, Integer> map;

	/**
	 * Initializes an IntIntHashMap mapping unmappedValue to 0.
	 */
	public IntIntHashMap() {
		this.unmappedValue = 0;
		this.map = new HashMap<Integer, Integer>();
	}

	/**
	 * Initializes an IntIntHashMap mapping unmappedValue which is set to <tt>unmappedValue</tt>.
	 */
	public IntIntHashMap(final int unmappedValue) {
		this.unmappedValue = unmappedValue;
		this.map = new HashMap<Integer, Integer>();
	}

	/**
	 * Initializes an IntIntHashMap with unmppaedValue being the unmappedValue of the IntIntHashMap
	 * passed as a parameter and the map being the value of the map field of the IntIntHashMap passed as a parameter.
	 */
	public IntIntHashMap(final IntIntHashMap iiMap) {
		this.unmappedValue = iiMap.unmappedValue;
		// The copy gets its own modifiable HashMap, even when the source has been locked.
		this.map = new HashMap<Integer, Integer>(iiMap.map);
	}

	/**
	 * Clears the inner map of this object, removing all entries.
	 */
	public void clear() {
		this.map.clear();
	}

	/**
	 * Returns <b>true</b> if the key passed as a parameter is contained in the IntIntHashMap.
	 * @param key the key to check for.
	 */
	public boolean containsKey(final int key) {
		return this.map.containsKey(key);
	}

	/**
	 * Returns the inner map entry set of this IntIntHashMap.
	 */
	public Set<Entry<Integer, Integer>> entrySet() {
		// This is a live view, not a copy. Entry.setValue writes through to the map, and the view
		// becomes read-only once lock() has run.
		return this.map.entrySet();
	}

	/**
	 * Returns the value mapped with the specified key. If that key is not contained in the IntIntHashMap, the method
	 * returns the unmapped value of the IntIntHashMap.
	 * @param key the key for which to return the mapped value.
	 */
	public int get(final int key) {
		// A null here means the key is absent, because put only ever stores boxed ints, never
		// null.
		final Integer o = this.map.get(key);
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
	public void put(final int key, final int value) {
		this.map.put(key, value);
	}

	/**
	 * Removes the mapped value assigned to the key. The method returns the unmapped value of the IntIntHashMap if there
	 * is no mapped value for the key.
	 * @param key the key for which to remove the mapped value.
	 */
	public int remove(final int key) {
		final Integer o = this.map.remove(key);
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
	 * Returns the unmapped value that the IntIntHashMap maps with default values.
	 */
	public int getUnmappedValue() {
		return this.unmappedValue;
	}

	/**
	 * Sets the unmapped value to <tt>unmappedValue</tt>
	 */
	public void setUnmappedValue(final int unmappedValue) {
		this.unmappedValue = unmappedValue;
	}

	/**
	 * Calling this method locks the map which from that point on will not be modifiable. This method
	 * operates only on its first call. Further calls do not change the map in anyway.
	 */
	public void lock() {
		// After locking, put, remove and clear throw UnsupportedOperationException.
		// setUnmappedValue still works because it does not touch the map.
		this.map = Collections.unmodifiableMap(this.map);
	}
	
	/**
	 * Returns the stored key nearest to possibleKey by absolute difference, or -1 for an empty
	 * map. A -1 result cannot be told apart from a real key of -1. On a tie, the first key met in
	 * HashMap iteration order wins, and that order is unspecified. For example, keys {2, 6} with
	 * possibleKey 4 can return either key.
	 */
	public int closestKeyFromKey(final int possibleKey) {
		try {
			Set<Entry<Integer, Integer>> beatSet = this.map.entrySet();
			Iterator<Entry<Integer, Integer>> beatIterator = beatSet.iterator();
			Entry<Integer, Integer> mapEntry;
			int entryCount = 0;
			int minDiff = 0;
			int closestSoFar = -1;
			int thisKey;
			int diff;
			while (beatIterator.hasNext()) {
				mapEntry = beatIterator.next();
				thisKey = mapEntry.getKey().intValue();
				diff = Math.abs(thisKey - possibleKey);
				// entryCount == 0 seeds minDiff from the first entry, so the initial 0 in minDiff
				// is never compared against.
				if (entryCount == 0 || diff < minDiff) {
					minDiff = diff;
					closestSoFar = thisKey;
				}
				entryCount++;
				// An exact match cannot be beaten, so the scan stops early.
				if (minDiff == 0)
					break;
			}
			return closestSoFar;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Compares stored values against possibleValue but returns the key of the nearest one. Returns
	 * -1 when the map is empty or any exception occurs.
	 */
	public int closestKeyFromValue(final int possibleValue) {
		try {
			Set<Entry<Integer, Integer>> beatSet = this.map.entrySet();
			Iterator<Entry<Integer, Integer>> beatIterator = beatSet.iterator();
			Entry<Integer, Integer> mapEntry;
			int entryCount = 0;
			int minDiff = 0;
			int closestSoFar = -1;
			int storedValue;
			int diff;
			while (beatIterator.hasNext()) {
				mapEntry = beatIterator.next();
				storedValue = mapEntry.getValue().intValue();
				diff = Math.abs(storedValue - possibleValue);
				if (entryCount == 0 || diff < minDiff) {
					minDiff = diff;
					closestSoFar = mapEntry.getKey().intValue();
				}
				entryCount++;
				if (minDiff == 0)
					break;
			}
			return closestSoFar;
		} catch (Exception e) {
			return -1;
		}
	}


	/**
	 * Returns the value stored under the nearest key. Unlike its siblings, this method returns 0,
	 * not -1, for an empty map or on an exception.
	 */
	public int closestValueFromKey(final int possibleKey) {
		try {
			Set<Entry<Integer, Integer>> beatSet = this.map.entrySet();
			Iterator<Entry<Integer, Integer>> beatIterator = beatSet.iterator();
			Entry<Integer, Integer> mapEntry;
			int entryCount = 0;
			int minDiff = 0;
			int closestSoFar = 0;
			int thisKey;
			int diff;
			while (beatIterator.hasNext()) {
				mapEntry = beatIterator.next();
				thisKey = mapEntry.getKey().intValue();
				diff = Math.abs(thisKey - possibleKey);
				if (entryCount == 0 || diff < minDiff) {
					minDiff = diff;
					closestSoFar = mapEntry.getValue().intValue();
				}
				entryCount++;
				if (minDiff == 0)
					break;
			}
			return closestSoFar;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Returns the stored value nearest to possibleValue. For example, values {10, 20} with
	 * possibleValue 14 give 10. Returns -1 when empty.
	 */
	public int closestValueFromValue(final int possibleValue) {
		try {
			Set<Entry<Integer, Integer>> beatSet = this.map.entrySet();
			Iterator<Entry<Integer, Integer>> beatIterator = beatSet.iterator();
			Entry<Integer, Integer> mapEntry;
			int entryCount = 0;
			int minDiff = 0;
			int closestSoFar = -1;
			int storedValue;
			int diff;
			while (beatIterator.hasNext()) {
				mapEntry = beatIterator.next();
				storedValue = mapEntry.getValue().intValue();
				diff = Math.abs(storedValue - possibleValue);
				if (entryCount == 0 || diff < minDiff) {
					minDiff = diff;
					closestSoFar = storedValue;
				}
				entryCount++;
				if (minDiff == 0)
					break;
			}
			return closestSoFar;
		} catch (Exception e) {
			return -1;
		}
	}

}
