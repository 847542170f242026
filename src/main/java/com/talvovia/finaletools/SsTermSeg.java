/*
 * Groups one endpoint with three adjustment records: an endpoint adjustment, a control point
 * adjustment and a break adjustment. The constructor creates each of them fresh, so none starts
 * null. copyFrom copies values into the objects this segment already holds, while the setters
 * store the given reference as is. dirContextToString turns the direction bits of the adjustment
 * classes into text for their toString.
 */
package com.talvovia.finaletools;

class SsTermSeg {

  private SsEndPt endPt;
  private SsEndPtAdj endPtAdj;
  private SsCtlPtAdj ctlPtAdj;
  private SsEndPtAdj breakAdj;

  SsTermSeg() {
    endPt = new SsEndPt();
    endPtAdj = new SsEndPtAdj();
    ctlPtAdj = new SsCtlPtAdj();
    breakAdj = new SsEndPtAdj();
  }

  SsEndPtAdj getBreakAdj() {
    return breakAdj;
  }

  void setBreakAdj(SsEndPtAdj breakAdj) {
    this.breakAdj = breakAdj;
  }

  SsCtlPtAdj getCtlPtAdj() {
    return ctlPtAdj;
  }

  void setCtlPtAdj(SsCtlPtAdj ctlPtAdj) {
    this.ctlPtAdj = ctlPtAdj;
  }

  SsEndPt getEndPt() {
    return endPt;
  }

  void setEndPt(SsEndPt endPt) {
    this.endPt = endPt;
  }

  SsEndPtAdj getEndPtAdj() {
    return endPtAdj;
  }

  void setEndPtAdj(SsEndPtAdj endPtAdj) {
    this.endPtAdj = endPtAdj;
  }

  /**
   * Needs all four fields non-null here and in source; a field set to null makes this throw
   * NullPointerException. An object handed to a setter is later overwritten in place by this
   * method.
   */
  void copyFrom(SsTermSeg source) {
    endPt.copyFrom(source.endPt);
    endPtAdj.copyFrom(source.endPtAdj);
    ctlPtAdj.copyFrom(source.ctlPtAdj);
    breakAdj.copyFrom(source.breakAdj);
  }

  /**
   * Both bits set (0x0300), and any other value, fall through to none.
   */
  static String dirContextToString(short dirContext) {
    switch (dirContext) {
      case 0x0000:
        return "none";

      case 0x0200:
        return "over";

      case 0x0100:
        return "under";
    }
    return "none";
  }

  public String toString() {
    return "endPt: " + endPt.toString() + "\r\nendPtAdj: " + endPtAdj.toString() + "\r\nctlPtAdj: " + ctlPtAdj.toString() + "\r\nbreakAdj: " + breakAdj.toString();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SsTermSeg ssTermSeg = (SsTermSeg) o;

    // Fields are compared null-safely, since the setters can store null.
    if (endPt != null ? !endPt.equals(ssTermSeg.endPt) : ssTermSeg.endPt != null) return false;
    if (endPtAdj != null ? !endPtAdj.equals(ssTermSeg.endPtAdj) : ssTermSeg.endPtAdj != null) return false;
    if (ctlPtAdj != null ? !ctlPtAdj.equals(ssTermSeg.ctlPtAdj) : ssTermSeg.ctlPtAdj != null) return false;
    if (breakAdj != null ? !breakAdj.equals(ssTermSeg.breakAdj) : ssTermSeg.breakAdj != null) return false;

    return true;
  }

  public int hashCode() {
    int result = endPt != null ? endPt.hashCode() : 0;
    result = 31 * result + (endPtAdj != null ? endPtAdj.hashCode() : 0);
    result = 31 * result + (ctlPtAdj != null ? ctlPtAdj.hashCode() : 0);
    result = 31 * result + (breakAdj != null ? breakAdj.hashCode() : 0);
    return result;
  }
}
