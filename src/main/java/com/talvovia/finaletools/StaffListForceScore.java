/*
 * A StaffList read from the OT_STAFF_LIST_FORCE_SCORE record type.
 */
package com.talvovia.finaletools;

class StaffListForceScore extends StaffList {

  StaffListForceScore(Pdk fx) {
    super(fx, Extag.OT_STAFF_LIST_FORCE_SCORE);
  }
}
