package com.talvovia.util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Wraps a set of boxed Character values so callers pass and receive plain char. After lock() the
 * instance stays read-only.
 */
public final class CharacterHashSet {
	private Set<Character> set;

	/**
	 * Initializes a CharacterHashSet.
	 */
	public CharacterHashSet() {
		// The field is not final because lock() replaces it with a read-only view.
		this.set = new HashSet<Character>();
	}

	/**
	 * Initializes a CharacterHashSet, and adds all the
	 * elements from an existing CharacterHashSet.
	 */
	public CharacterHashSet(final CharacterHashSet sset) {
		// Copies the source's elements, so the new set is independent and modifiable even if the
		// source was locked.
		this.set = new HashSet<Character>(sset.set);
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
	public boolean contains(final char value) {
		return this.set.contains(value);
	}

	/**
	 * Adds the specified value in this set.
	 */
	public void add(final char value) {
		this.set.add(value);
	}

	/**
	 * Adds all specified values in this set.
	 */
	public void addAll(final Collection<Character> collection) {
		this.set.addAll(collection);
	}

	/**
	 * Removes the specified value. Return true if value is successfully removed.
	 */
	public boolean remove(final char value) {
		return this.set.remove(value);
	}

	/**
	 * Returns number of entries within this set.
	 */
	public int size() {
		return this.set.size();
	}

	/**
	 * After this call, add, addAll, remove and clear throw UnsupportedOperationException, while
	 * contains and size still work. A second call wraps the view again and changes nothing
	 * visible.
	 */
	public void lock() {
		this.set = Collections.unmodifiableSet(this.set);
	}

}
