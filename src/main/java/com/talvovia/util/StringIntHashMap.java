package com.talvovia.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Maps strings to ints. The ordered flag, fixed at construction, picks a LinkedHashMap so that
 * entrySet follows insertion order.
 */
public final class StringIntHashMap {
	private int unmappedValue;
	/**
	 * This flag is final and decides both the map type and the type of any copy made with the copy
	 * constructor.
	 */
	private final boolean ordered;
	private Map<String, Integer> map;

	/**
	 * Initializes an StringIntHashMap mapping unmappedValue to 0. <br>The inner map implementation is a HashMap.
	 */
	public StringIntHashMap() {
		this.unmappedValue = 0;
		this.ordered = false;
		this.map = new HashMap<String, Integer>();
	}

	/**
	 * Initializes an StringIntHashMap mapping unmappedValue which is set to <tt>unmappedValue</tt>.<br>The
	 * inner map implementation is a HashMap.
	 */
	public StringIntHashMap(final int unmappedValue) {
		this.unmappedValue = unmappedValue;
		this.ordered = false;
		this.map = new HashMap<String, Integer>();
	}

	/**
	 * Initializes an StringIntHashMap mapping unmappedValue to 0. <br>The
	 * ordering of the entries is preserved depending of the value of <tt>ordered</tt>.
	 */
	public StringIntHashMap(final boolean ordered) {
		this.unmappedValue = 0;
		this.ordered = ordered;
		if (this.ordered) {
			// With LinkedHashMap, re-putting an existing key keeps that key's original position.
			this.map = new LinkedHashMap<String, Integer>();
		} else {
			this.map = new HashMap<String, Integer>();
		}
	}

	/**
	 * Initializes an StringIntHashMap mapping unmappedValue which is set to <tt>unmappedValue</tt>. <br>The
	 * ordering of the entries is preserved depending of the value of <tt>ordered</tt>.
	 */
	public StringIntHashMap(final int unmappedValue, final boolean ordered) {
		this.unmappedValue = unmappedValue;
		this.ordered = ordered;
		if (this.ordered) {
			this.map = new LinkedHashMap<String, Integer>();
		} else {
			this.map = new HashMap<String, Integer>();
		}
	}

	/**
	 * Initializes an StringIntHashMap with unmppaedValue being the unmappedValue of the StringIntHashMap
	 * passed as a parameter and the map being the value of the map field of the StringIntHashMap passed as a parameter.
	 * The ordering of the entries is kept as long as the one provided.
	 */
	public StringIntHashMap(final StringIntHashMap siMap) {
		this.unmappedValue = siMap.unmappedValue;
		this.ordered = siMap.ordered;
		if (this.ordered) {
			// The copy keeps the source's ordering mode. An ordered source is iterated in
			// insertion order during the copy, so that order carries over.
			this.map = new LinkedHashMap<String, Integer>(siMap.map);
		} else {
			this.map = new HashMap<String, Integer>(siMap.map);
		}
	}

	/**
	 * Clears the inner map of this object, removing all entries.
	 */
	public void clear() {
		this.map.clear();
	}

	/**
	 * Returns <b>true</b> if the key passed as a parameter is contained in the StringIntHashMap.
	 * @param key the key to check for.
	 */
	public boolean containsKey(final String key) {
		return this.map.containsKey(key);
	}

	/**
	 * Returns the inner map entry set of this StringIntHashMap.
	 */
	public Set<Entry<String, Integer>> entrySet() {
		// This is a live view, iterated in insertion order only when ordered is true.
		// Entry.setValue writes through to the map.
		return this.map.entrySet();
	}

	/**
	 * Returns the value mapped with the specified key. If that key is not contained in the StringIntHashMap, the method
	 * returns the unmapped value of the StringIntHashMap.
	 * @param key the key for which to return the mapped value.
	 */
	public int get(final String key) {
		final Integer o = this.map.get(key);
		// null means the key is absent, since values are always boxed ints.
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
	public void put(final String key, final int value) {
		this.map.put(key, value);
	}

	/**
	 * Removes the mapped value assigned to the key. The method returns the unmapped value of the StringIntHashMap if there
	 * is no mapped value for the key.
	 * @param key the key for which to remove the mapped value.
	 */
	public int remove(final String key) {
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
	 * Returns the unmapped value that the StringIntHashMap maps with default values.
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
	 * Returns the ordering status.
	 */
	public boolean isOrdered() {
		return this.ordered;
	}

	/**
	 * Calling this method locks the map which from that point on will not be modifiable. This method
	 * operates only on its first call. Further calls do not change the map in anyway.
	 */
	public void lock() {
		// After locking, put, remove and clear throw UnsupportedOperationException. The ordering
		// of entries is unaffected.
		this.map = Collections.unmodifiableMap(this.map);
	}

}
