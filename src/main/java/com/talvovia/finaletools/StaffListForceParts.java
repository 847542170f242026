/*
 * A StaffList read from the OT_STAFF_LIST_FORCE_PARTS record type.
 */
package com.talvovia.finaletools;

class StaffListForceParts extends StaffList {

  StaffListForceParts(Pdk fx) {
    super(fx, Extag.OT_STAFF_LIST_FORCE_PARTS);
  }
}
