/*
 * A StaffList read from the OT_STAFF_ASSIGN_STAFF_LIST_FORCE_SCORE record type.
 */
package com.talvovia.finaletools;

class StaffAssignStaffListForceScore extends StaffList {

  StaffAssignStaffListForceScore(Pdk fx) {
    super(fx, Extag.OT_STAFF_ASSIGN_STAFF_LIST_FORCE_SCORE);
  }
}
