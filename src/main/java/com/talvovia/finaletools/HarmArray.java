/*
 * Holds a fixed-length sequence of ints whose equality and hash depend on its contents. Values
 * come either from a short array, widened to int, or from one to eight int arguments. The field is
 * assigned only in constructors, and getValues returns a copy. equals and hashCode both read every
 * element in order, so two instances with equal contents also get equal hashes.
 */
package com.talvovia.finaletools;

import java.util.Arrays;

/**
 * A fixed int array, used for harmony data.
 */

final class HarmArray {

  // *******************************************************************
  // Declare instance attributes
  // *******************************************************************

  /**
   * Holder of the array values.
   */
  private int[] values;

  // *******************************************************************
  // Define short array constructor
  // *******************************************************************

  HarmArray(short[] values) {
    // The new array matches the input length; a null input throws NullPointerException here, and
    // an empty input gives an empty array.
    this.values = new int[values.length];

    for (int i = 0; i < values.length; i++) {
      // Widening keeps the sign, so a short -1 becomes the int -1.
      this.values[i] = values[i];
    }
  }

  // *******************************************************************
  // Define Int array constructors - one for each array length 1 - 8
  // *******************************************************************

  HarmArray(int value0) {
    // Each fixed-arity constructor sizes the array to its argument count, so the length is fixed
    // from 1 to 8.
    this.values = new int[1];
    this.values[0] = value0;
  }

  HarmArray(int value0, int value1) {
    this.values = new int[2];
    this.values[0] = value0;
    this.values[1] = value1;
  }

  HarmArray(int value0, int value1, int value2) {
    this.values = new int[3];
    this.values[0] = value0;
    this.values[1] = value1;
    this.values[2] = value2;
  }

  HarmArray(int value0, int value1, int value2, int value3) {
    this.values = new int[4];
    this.values[0] = value0;
    this.values[1] = value1;
    this.values[2] = value2;
    this.values[3] = value3;
  }

  HarmArray(int value0, int value1, int value2, int value3, int value4) {
    this.values = new int[5];
    this.values[0] = value0;
    this.values[1] = value1;
    this.values[2] = value2;
    this.values[3] = value3;
    this.values[4] = value4;
  }

  HarmArray(int value0, int value1, int value2, int value3, int value4, int value5) {
    this.values = new int[6];
    this.values[0] = value0;
    this.values[1] = value1;
    this.values[2] = value2;
    this.values[3] = value3;
    this.values[4] = value4;
    this.values[5] = value5;
  }

  HarmArray(int value0, int value1, int value2, int value3, int value4, int value5, int value6) {
    this.values = new int[7];
    this.values[0] = value0;
    this.values[1] = value1;
    this.values[2] = value2;
    this.values[3] = value3;
    this.values[4] = value4;
    this.values[5] = value5;
    this.values[6] = value6;
  }

  HarmArray(int value0, int value1, int value2, int value3, int value4, int value5, int value6, int value7) {
    this.values = new int[8];
    this.values[0] = value0;
    this.values[1] = value1;
    this.values[2] = value2;
    this.values[3] = value3;
    this.values[4] = value4;
    this.values[5] = value5;
    this.values[6] = value6;
    this.values[7] = value7;
  }

  // *******************************************************************
  // Define equals and hashCode
  // *******************************************************************

  public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      HarmArray harmArray = (HarmArray) o;

      // Arrays.equals checks length and each element in order, so [1,2] differs from both [2,1]
      // and [1,2,0].
      if (!Arrays.equals(values, harmArray.values)) return false;

      return true;
  }

  public int hashCode() {
      int result;
      // Seeding with the length makes arrays of different lengths hash differently even when their
      // elements are all zero.
      result = values.length;
      // For [1,2] the result goes 2, then 29*2+1=59, then 29*59+2=1713; overflow simply wraps
      // around.
      for (int i = 0; i < values.length; i++) result = 29 * result + values[i];
      return result;
  }

  // *******************************************************************
  // Define Getter methods
  // *******************************************************************

  /**
   * Return the external value of the array
   * @return values the array values
   */
  public int[] getValues() {
    // Clone the array to avoid editing the original
    int [] harmArray = new int[values.length];
    // The fresh copy means changes to the returned array never reach the stored values.
    System.arraycopy(values, 0, harmArray, 0, values.length);
    return harmArray;
  }

} // end class HarmArray
