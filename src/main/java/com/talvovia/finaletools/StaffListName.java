/*
 * An OtherString bound to OT_STAFF_LIST_NAME for the given version.
 */
package com.talvovia.finaletools;

final class StaffListName extends OtherString {

  StaffListName(Pdk fx, Version version) {
    super(fx, Extag.OT_STAFF_LIST_NAME, version);
  }
}
