/*
 * Keeps a list of octave-transposition spans for each staff and reports which add value applies at
 * a given staff, measure and edu. activate opens a span with end measure 0, meaning open-ended.
 * bound closes the first matching open span. getAdd returns the first span in insertion order that
 * covers the position, or 0 if none does. Staff numbers outside 0 to staves-1 are ignored, and
 * each method rethrows any exception wrapped with its own label.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Octave adds.
 */
final class OctaveAdd {

  private final ArrayList<LinkedList<OctaveData>> adds;
  private final int staves;


  static final class OctaveData {

    private int add = 0;
    private int startMeasure = 0;
    private int startEdu = 0;
    private int endMeasure = 0;
    private int endEdu = 0;


    OctaveData(int add, int startMeasure, int startEdu, int endMeasure, int endEdu) {
      this.add = add;
      this.startMeasure = startMeasure;
      this.startEdu = startEdu;
      this.endMeasure = endMeasure;
      this.endEdu = endEdu;
    }
  }


  OctaveAdd(int staves) {
    this.staves = staves;
    adds = new ArrayList<LinkedList<OctaveData>>(staves);
    for (int i = 0; i < staves; ++i) {
      adds.add(new LinkedList<OctaveData>());
    }
  }


  /**
   * Spans are appended, not merged, so two activations at one position give two spans, and getAdd
   * returns the add of the earlier one.
   */
  void activate(int add, int staff, int startMeasure, int startEdu) {
    try {
      if (staff < 0 || staff >= staves) return;
      final OctaveData x = new OctaveData(add, startMeasure, startEdu, 0, 0);
      adds.get(staff).add(x);
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "OctaveAdd activate");
    }
  }


  /**
   * A span matches only on its exact start measure and edu. The break leaves later duplicates
   * open, and if nothing matches the call changes nothing.
   */
  void bound(int staff, int startMeasure, int startEdu, int endMeasure, int endEdu) {
    try {
      if (staff < 0 || staff >= staves) return;
      for (OctaveData x : adds.get(staff)) {
        if (x.startMeasure == startMeasure) {
          if (x.startEdu == startEdu) {
            if (x.endMeasure == 0) {
              x.endMeasure = endMeasure;
              x.endEdu = endEdu;
              break;
            }
          }
        }
      }
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "OctaveAdd bound");
    }
  }


  /**
   * Example: a span from measure 3 edu 512 to measure 5 edu 256 gives its add at measure 3 edu
   * 600, anywhere in measure 4 and at measure 5 edu 200. It gives nothing at measure 3 edu 100 or
   * measure 5 edu 300. If the span were still open, every measure after 3 would match.
   */
  int getAdd(int staff, int measure, int edu) {
    try {
      if (staff < 0 || staff >= staves) return 0;
      if (adds.get(staff).isEmpty()) return 0;

      for (OctaveData x : adds.get(staff)) {
      
        if (measure >= x.startMeasure) {
          if (x.endMeasure == 0) {  // no end measure
          
            if (measure > x.startMeasure) {
              return x.add;
              
            } else {
              if (edu >= x.startEdu) return x.add;
            }

          } else {
            if (measure == x.startMeasure && measure < x.endMeasure) {
              if (edu >= x.startEdu) return x.add;
              
            } else if (measure == x.endMeasure && measure > x.startMeasure) {
              if (edu <= x.endEdu) return x.add;
              
            } else if (measure == x.startMeasure && measure == x.endMeasure) {
              if (edu >= x.startEdu && edu <= x.endEdu) return x.add;
              
            } else if (measure > x.startMeasure && measure < x.endMeasure) {
              return x.add;
            }
          }
        }
      }

      return 0;

    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "OctaveAdd getAdd");
    }
  }


  void clearEndOfMeasure(int measure) {
    try {
      for (int i = 0; i < staves; ++i) {
        Iterator<OctaveData> iter = adds.get(i).iterator();
        while (iter.hasNext()) {
          OctaveData x = iter.next();
          // Open spans, with endMeasure 0, are kept, and the iterator's remove allows deleting
          // while walking the list.
          if (x.endMeasure > 0 && x.endMeasure <= measure) iter.remove();
        }
      }
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "OctaveAdd clear");
    }
  }


  void clear() {
    try {
      for (int i = 0; i < staves; ++i) adds.get(i).clear();
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "OctaveAdd clearAll");
    }
  }
}
