/*
 * A StaffList read from the OT_STAFF_LIST_PARTS record type.
 */
package com.talvovia.finaletools;

class StaffListParts extends StaffList {

  StaffListParts(Pdk fx) {
    super(fx, Extag.OT_STAFF_LIST_PARTS);
  }
}
