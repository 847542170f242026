package com.talvovia.util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A thin wrapper over a HashSet of strings that can be made read-only with lock().
 */
public final class StringHashSet {
	private Set<String> set;

	/**
	 * Initializes a StringHashSet.
	 */
	public StringHashSet() {
		this.set = new HashSet<String>();
	}

	/**
	 * Initializes a StringHashSet, and adds all the
	 * elements from an existing StringHashSet.
	 */
	public StringHashSet(final StringHashSet sset) {
		// Copies the elements into a new set, which stays modifiable even if the source set was
		// locked.
		this.set = new HashSet<String>(sset.set);
	}

	/**
	 * Clears this set removing all the contained values.
	 */
	public void clear() {
		this.set.clear();
	}

	/**
	 * Returns true if the specified value is contained in this set.
	 */
	public boolean contains(final String value) {
		return this.set.contains(value);
	}

	/**
	 * Adds the specified value in this set.
	 */
	public void add(final String value) {
		// Adding a duplicate leaves the set unchanged, and the add result is not reported to the
		// caller.
		this.set.add(value);
	}

	/**
	 * Adds all specified values in this set.
	 */
	public void addAll(final Collection<String> collection) {
		this.set.addAll(collection);
	}

	/**
	 * Removes the specified value. Return true if value is successfully removed.
	 */
	public boolean remove(final String value) {
		return this.set.remove(value);
	}

	/**
	 * Returns number of entries within this set.
	 */
	public int size() {
		return this.set.size();
	}

	/**
	 * After locking, add, addAll, remove and clear throw UnsupportedOperationException, while
	 * contains and size still work.
	 */
	public void lock() {
		this.set = Collections.unmodifiableSet(this.set);
	}

}
