package com.talvovia.finaletools;

class StaffEnduction extends DetailNoInci {

  /**
   * Defaults to 0; no range check is made on set.
   */
  private short staffPercent; /* % of staff height at which to place enduction */

  StaffEnduction(Pdk fx) {
    super(fx, Extag.DT_STAFF_ENDUCTION);
    staffPercent = 0;
  }

  short getStaffPercent() {
    return staffPercent;
  }

  void setStaffPercent(short staffPercent) {
    this.staffPercent = staffPercent;
  }
}
