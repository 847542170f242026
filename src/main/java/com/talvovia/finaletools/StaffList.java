/*
 * Reads staff lists stored as chains of records addressed by cmper and an incrementing inci, each
 * record showing six entries in staves. getSlots, getInstSet and isTopStaffOnly load inci 0, 1, 2
 * and so on, and read staves after each load. They stop at the first 0 entry or when load fails.
 * Positive entries are mapped through fx.instToSlot or collected directly. TOP_STAFF and
 * BOTTOM_STAFF are resolved from caller values, and other negative entries such as ALL_STAVES are
 * skipped. Any failure is rethrown as DoletRuntimeException.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

abstract class StaffList extends Other {

  /**
   * Indexes 0 to 5; the accessors below rely on the array's own bounds check.
   */
  private final short[] staves = {0, 0, 0, 0, 0, 0}; // six staff entries per record; 0 ends the list
  private final Pdk fx;
  static final short TOP_STAFF = -1;
  static final short BOTTOM_STAFF = -2;
  static final short ALL_STAVES = -3;

  StaffList(Pdk fx, Extag tag) {
    super(fx, tag);
    this.fx = fx;
  }

  final short getStaves(int index) {
    return staves[index];
  }

  final void setStaves(int index, short staff) {
    staves[index] = staff;
  }

  /**
   * Duplicates are kept in scan order. For example, with entries {3, -1, -3, 0}, instToSlot(3)
   * returning 5 and topSlot 1, the result is {5, 1}. If the first load fails, the result is empty.
   */
  short[] getSlots(short cmper, short topSlot, short bottomSlot) {
    try {
      ArrayList<Short> list = new ArrayList<Short>();
      short inci = 0;
      outerloop:
      while (true) {
        boolean ok = load(cmper, inci);
        if (!ok) {
          break;
        }
        boolean zeroFound = false;
        for (int i = 0; i < 6; i++) {
          short inst = staves[i];
          short slot = 0;
          if (inst == 0) {
            zeroFound = true;
            break;
          }
          if (inst > 0) {
            slot = fx.instToSlot(inst);
          }
          else if (inst == TOP_STAFF) {
            slot = topSlot;
          }
          else if (inst == BOTTOM_STAFF) {
            slot = bottomSlot;
          }
          // ALL_STAVES and unknown negatives leave slot at 0, and non-positive slots are dropped.
          if (slot > 0) {
            list.add(slot);
          }
        }
        // A 0 in any record ends the whole scan. A record with six nonzero entries moves on to the
        // next inci.
        if (zeroFound) {
          break outerloop;
        }
        inci++;
      }
      int len = list.size();
      short[] array = new short[len];
      for (int i = 0; i < len; i++) {
        array[i] = list.get(i);
      }
      return array;
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "StaffList getSlots");
    }
  }

  /**
   * Same scan as getSlots, but it returns instrument numbers without duplicates and without order.
   * Placeholders that resolve to zero or a negative are dropped.
   */
  Set<Short> getInstSet(short cmper, short topInst, short bottomInst) {
    try {
      Set<Short> newSet = new HashSet<Short>();
      short inci = 0;
      outerloop:
      while (true) {
        boolean ok = load(cmper, inci);
        if (!ok) {
          break;
        }
        boolean zeroFound = false;
        for (int i = 0; i < 6; i++) {
          short inst = staves[i];
          if (inst == 0) {
            zeroFound = true;
            break;
          }
          if (inst == TOP_STAFF) {
            inst = topInst;
          }
          else if (inst == BOTTOM_STAFF) {
            inst = bottomInst;
          }
          if (inst > 0) {
            if (!newSet.contains(inst)) {
              newSet.add(inst);
            }
          }
        }
        if (zeroFound) {
          break outerloop;
        }
        inci++;
      }
      return newSet;
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "StaffList getInstSet");
    }
  }

  /**
   * Uses the current cmper. It is true only if at least one entry precedes the first 0 and every
   * such entry is TOP_STAFF. For example, {-1, 0} gives true, {-1, 4, 0} gives false and {0} gives
   * false.
   */
  boolean isTopStaffOnly() {
    try {
      short inci = 0;
      boolean topStaffFound = false;
      while (true) {
        boolean ok = load(getCmper(), inci);
        if (!ok) {
          break;
        }
        for (int i = 0; i < 6; i++) {
          if (staves[i] == 0) {
            return topStaffFound;
          }
          if (staves[i] == TOP_STAFF) {
            topStaffFound = true;
          }
          else {
            return false;
          }
        }
        inci++;
      }
      return topStaffFound;
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "StaffList isTopStaffOnly");
    }
  }

  /**
   * Advances cs with next from cmper 0, bounded by 32767, and uses each found cmper as the next
   * start. It returns the first cmper whose score list and inci 0 parts list are both
   * top-staff-only, or -1 if none is found.
   */
  static short getCategoryTopStaffOnlyCmper(Pdk fx) {
    try {
      CategoryStaffListScore cs = new CategoryStaffListScore(fx);
      CategoryStaffListParts cp = new CategoryStaffListParts(fx);
      short scoreCmper = 0;
      while (cs.next(scoreCmper, (short) 32767)) {
        scoreCmper = cs.getCmper();
        if (cs.isTopStaffOnly()) {
          boolean ok = cp.load(scoreCmper, (short) 0);
          if (ok && cp.isTopStaffOnly()) {
            return scoreCmper;
          }
        }
      }
      return -1;
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "StaffList getCategoryTopStaffOnlyCmper");
    }
  }
}
