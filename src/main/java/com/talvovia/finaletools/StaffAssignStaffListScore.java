/*
 * A StaffList read from the OT_STAFF_ASSIGN_STAFF_LIST_SCORE record type.
 */
package com.talvovia.finaletools;

class StaffAssignStaffListScore extends StaffList {

  StaffAssignStaffListScore(Pdk fx) {
    super(fx, Extag.OT_STAFF_ASSIGN_STAFF_LIST_SCORE);
  }
}
