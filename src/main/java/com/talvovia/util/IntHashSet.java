/*
 * Stores a set of ints by boxing each into a raw HashSet; after lock, the backing set is an
 * unmodifiable view, so add, remove and clear throw UnsupportedOperationException.
 */
package com.talvovia.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final public class IntHashSet {

  /*
   *
   * initialize
   * contains
   * add
   * remove
   * clear
   * size
   * lock
   *
   */

  public IntHashSet() {
    set = new HashSet();
  }

  public IntHashSet(final IntHashSet intHashSet) {
    // Copies the source's elements, so the new set is modifiable even when the source was locked.
    set = new HashSet(intHashSet.set);
  }

  public void clear() {
    set.clear();
  }

  public boolean contains(int i) {
    return set.contains(new Integer(i));
  }

  public void add(int i) {
    set.add(new Integer(i));
  }

  public boolean remove(int i) {
    return set.remove(new Integer(i));
  }

  public int size() {
    return set.size();
  }

  public void lock() {
    set = Collections.unmodifiableSet(set);
  }

  private Set set;
}
