/*
 * Holds two x/y offset pairs plus a 16-bit flag word. The flag word packs an on bit (0x4000), a
 * two-bit direction context (0x0300) and a connection index in the low byte (SsEntCnct.MASK).
 * Accessors read and write each part by masking, and copyFrom duplicates all five fields. equals
 * and hashCode both use all five shorts, so two instances match only when every offset and every
 * flag bit agree.
 */
package com.talvovia.finaletools;

class SsCtlPtAdj {

  interface Flags {

    short ON = (short) 0x4000;
    /**
     * Covers both the direction context bits and the connection index byte, leaving out the on
     * bit.
     */
    short CONTEXT_MASK = 0x03ff;
  }
  private short x1offset;
  private short y1offset;
  private short x2offset;
  private short y2offset;
  private short flag;

  SsCtlPtAdj() {
    x1offset = 0;
    y1offset = 0;
    x2offset = 0;
    y2offset = 0;
    flag = 0;
  }

  private void setFlagBit(short bit, boolean value) {
    if (value) {
      flag |= bit;
    }
    else {
      flag &= ~bit;
    }
  }

  /**
   * Clears the masked bits, then ORs in the value limited to that mask. Bits of value outside the
   * mask are dropped, and flag bits outside it survive. For example, with flag 0x4105,
   * setEntCnct(2) gives 0x4102.
   */
  private void setFlagBits(short bits, short value) {
    flag &= ~bits;
    flag |= (value & bits);
  }

  short getFlag() {
    return flag;
  }

  void setFlag(short flag) {
    this.flag = flag;
  }

  short getX1offset() {
    return x1offset;
  }

  void setX1offset(short x1offset) {
    this.x1offset = x1offset;
  }

  short getX2offset() {
    return x2offset;
  }

  void setX2offset(short x2offset) {
    this.x2offset = x2offset;
  }

  short getY1offset() {
    return y1offset;
  }

  void setY1offset(short y1offset) {
    this.y1offset = y1offset;
  }

  short getY2offset() {
    return y2offset;
  }

  void setY2offset(short y2offset) {
    this.y2offset = y2offset;
  }

  boolean isOn() {
    return (flag & Flags.ON) != 0;
  }

  void setOn(boolean value) {
    setFlagBit(Flags.ON, value);
  }

  // direction context bits: 0x0100 = under, 0x0200 = over
  short getDirContext() {
    return (short) (flag & 0x0300);
  }

  /**
   * Expects the value already in position (0x0100 or 0x0200), not shifted down. Passing 1 clears
   * both bits, because 1 & 0x0300 is 0.
   */
  void setDirContext(short value) {
    setFlagBits((short) 0x0300, value);
  }

  short getEntCnct() {
    return (short) (flag & SsEntCnct.MASK);
  }

  void setEntCnct(short value) {
    setFlagBits(SsEntCnct.MASK, value);
  }

  void copyFrom(SsCtlPtAdj source) {
    x1offset = source.x1offset;
    x2offset = source.x2offset;
    y1offset = source.y1offset;
    y2offset = source.y2offset;
    flag = source.flag;
  }

  /**
   * An entCnct value of 22 or more indexes past STRING_VAL. The resulting exception is rethrown as
   * DoletRuntimeException.
   */
  public String toString() {
    try {
      return "X1 offset = " + x1offset + ", Y1 offset = " + y1offset + ", X2 offset = " + x2offset + ", Y2 offset = " + y2offset + ", isOn = " + isOn() + ", entCnct = " + SsEntCnct.STRING_VAL[getEntCnct()] + ", dirContext = " + SsTermSeg.dirContextToString(getDirContext());
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "SsCtlPtAdj toString");
    }
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SsCtlPtAdj that = (SsCtlPtAdj) o;

    if (x1offset != that.x1offset) return false;
    if (y1offset != that.y1offset) return false;
    if (x2offset != that.x2offset) return false;
    if (y2offset != that.y2offset) return false;
    if (flag != that.flag) return false;

    return true;
  }

  /**
   * Each short widens to int with its sign, so negative offsets add negative terms to the 31-based
   * hash.
   */
  public int hashCode() {
    int result = (int) x1offset;
    result = 31 * result + (int) y1offset;
    result = 31 * result + (int) x2offset;
    result = 31 * result + (int) y2offset;
    result = 31 * result + (int) flag;
    return result;
  }
}
