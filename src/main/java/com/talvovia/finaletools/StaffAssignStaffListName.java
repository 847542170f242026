/*
 * An OtherString bound to OT_STAFF_ASSIGN_STAFF_LIST_NAME for the given version.
 */
package com.talvovia.finaletools;

final class StaffAssignStaffListName extends OtherString {

  StaffAssignStaffListName(Pdk fx, Version version) {
    super(fx, Extag.OT_STAFF_ASSIGN_STAFF_LIST_NAME, version);
  }
}
