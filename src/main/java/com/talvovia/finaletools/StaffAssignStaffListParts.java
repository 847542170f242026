/*
 * A StaffList read from the OT_STAFF_ASSIGN_STAFF_LIST_PARTS record type.
 */
package com.talvovia.finaletools;

class StaffAssignStaffListParts extends StaffList {

  StaffAssignStaffListParts(Pdk fx) {
    super(fx, Extag.OT_STAFF_ASSIGN_STAFF_LIST_PARTS);
  }
}
