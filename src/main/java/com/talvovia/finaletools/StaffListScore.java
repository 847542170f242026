/*
 * A StaffList read from the OT_STAFF_LIST_SCORE record type.
 */
package com.talvovia.finaletools;

class StaffListScore extends StaffList {

  StaffListScore(Pdk fx) {
    super(fx, Extag.OT_STAFF_LIST_SCORE);
  }
}
