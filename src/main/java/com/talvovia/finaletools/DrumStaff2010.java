package com.talvovia.finaletools;

/**
 * Drum staff in the 2010 format.
 * DrumStaff uses a different format.
 *
 */
final class DrumStaff2010 extends DrumStaffData2010 {

  /**
   * Drum staff record in the 2010 format, tagged OT_DRUM_STAFF_2010.
   */
  DrumStaff2010(Pdk fx) {
    super(fx, Extag.OT_DRUM_STAFF_2010);
  }

}
