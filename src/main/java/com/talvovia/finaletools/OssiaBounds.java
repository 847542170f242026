/*
 * Holds four EVPU offsets for an ossia's bounds as an other-record tagged XOT_OSSIA_BOUNDS. The
 * accessors only read and write the fields, with no checks or conversion.
 */
package com.talvovia.finaletools;

/**
 * XOT_OSSIA_BOUNDS definition.
 * Extended data for ossia bounds.
 */
final class OssiaBounds extends OtherNoInci {

  private int topAdd = 0;		/* EVPU */
  private int leftAdd = 0;		/* EVPU */
  /**
   * rightAdd and centerPull are shorts, unlike topAdd and leftAdd, so their setters take only
   * values from -32768 to 32767.
   */
  private short rightAdd = 0;		/* EVPU */
  private short centerPull = 0;		/* EVPU */

  OssiaBounds(Pdk doc) {
    super(doc, Extag.XOT_OSSIA_BOUNDS);
  }


  int getTopAdd() {
    return topAdd;
  }

  void setTopAdd(int topAdd) {
    this.topAdd = topAdd;
  }

  int getLeftAdd() {
    return leftAdd;
  }

  void setLeftAdd(int leftAdd) {
    this.leftAdd = leftAdd;
  }

  short getRightAdd() {
    return rightAdd;
  }

  void setRightAdd(short rightAdd) {
    this.rightAdd = rightAdd;
  }

  short getCenterPull() {
    return centerPull;
  }

  void setCenterPull(short centerPull) {
    this.centerPull = centerPull;
  }
}
