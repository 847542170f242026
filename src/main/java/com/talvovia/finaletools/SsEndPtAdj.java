/*
 * Holds one x/y offset pair and a 16-bit flag word. The word packs an on bit (0x4000), a direction
 * context (0x0300) and a connection index in its low byte, using the same layout as SsCtlPtAdj.
 * Masked accessors edit one part of the word without disturbing the rest. equals and hashCode use
 * all three shorts.
 */
package com.talvovia.finaletools;

class SsEndPtAdj {

  interface Flags {

    short ON = (short) 0x4000;
    short CONTEXT_MASK = 0x03ff;
  }
  private short xoffset;
  private short yoffset;
  private short flag;

  SsEndPtAdj() {
    xoffset = 0;
    yoffset = 0;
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
   * Only the masked bits change. For example, with flag 0x0203, setDirContext((short) 0x0100)
   * clears 0x0300 to get 0x0003, then sets 0x0100, giving 0x0103.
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

  short getXoffset() {
    return xoffset;
  }

  void setXoffset(short xoffset) {
    this.xoffset = xoffset;
  }

  short getYoffset() {
    return yoffset;
  }

  void setYoffset(short yoffset) {
    this.yoffset = yoffset;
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
   * A value with both bits set (0x0300) is stored as is, but dirContextToString reports it as
   * none.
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

  void copyFrom(SsEndPtAdj source) {
    xoffset = source.xoffset;
    yoffset = source.yoffset;
    flag = source.flag;
  }

  /**
   * Connection indexes above 21 have no STRING_VAL entry. The out-of-range exception is wrapped in
   * DoletRuntimeException.
   */
  public String toString() {
    try {
      return "X offset = " + xoffset + ", Y offset = " + yoffset + ", isOn = " + isOn() + ", entCnct = " + SsEntCnct.STRING_VAL[getEntCnct()] + ", dirContext = " + SsTermSeg.dirContextToString(getDirContext());
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "SsEndPtAdj toString");
    }
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SsEndPtAdj that = (SsEndPtAdj) o;

    if (xoffset != that.xoffset) return false;
    if (yoffset != that.yoffset) return false;
    if (flag != that.flag) return false;

    return true;
  }

  /**
   * Uses the same 31-multiplier scheme as SsCtlPtAdj, with one offset pair fewer.
   */
  public int hashCode() {
    int result = (int) xoffset;
    result = 31 * result + (int) yoffset;
    result = 31 * result + (int) flag;
    return result;
  }
}
