/*
 * A StaffList read from the OT_STAFF_ASSIGN_STAFF_LIST_FORCE_PARTS record type.
 */
package com.talvovia.finaletools;

class StaffAssignStaffListForceParts extends StaffList {

  StaffAssignStaffListForceParts(Pdk fx) {
    super(fx, Extag.OT_STAFF_ASSIGN_STAFF_LIST_FORCE_PARTS);
  }
}
