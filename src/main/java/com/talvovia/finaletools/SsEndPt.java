/*
 * Holds three values, inst, meas and eduOrEntry, all zero when constructed. copyFrom overwrites
 * them from another instance. equals and hashCode compare and combine exactly these three fields,
 * so a copy compares equal to its source.
 */
package com.talvovia.finaletools;

class SsEndPt {

  private short inst;
  private short meas;
  private int eduOrEntry;

  SsEndPt() {
    inst = 0;
    meas = 0;
    eduOrEntry = 0;
  }

  int getEduOrEntry() {
    return eduOrEntry;
  }

  void setEduOrEntry(int eduOrEntry) {
    this.eduOrEntry = eduOrEntry;
  }

  short getInst() {
    return inst;
  }

  void setInst(short inst) {
    this.inst = inst;
  }

  short getMeas() {
    return meas;
  }

  void setMeas(short meas) {
    this.meas = meas;
  }

  void copyFrom(SsEndPt source) {
    inst = source.inst;
    meas = source.meas;
    eduOrEntry = source.eduOrEntry;
  }

  public String toString() {
    return "inst = " + inst + ", meas = " + meas + ", eduOrEntry = " + eduOrEntry;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SsEndPt ssEndPt = (SsEndPt) o;

    if (inst != ssEndPt.inst) return false;
    if (meas != ssEndPt.meas) return false;
    if (eduOrEntry != ssEndPt.eduOrEntry) return false;

    return true;
  }

  /**
   * Combines the fields with the 31 multiplier; inst and meas widen to int with their sign.
   */
  public int hashCode() {
    int result = (int) inst;
    result = 31 * result + (int) meas;
    result = 31 * result + eduOrEntry;
    return result;
  }
}
