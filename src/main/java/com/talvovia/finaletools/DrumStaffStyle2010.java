package com.talvovia.finaletools;

/**
 * Drum staff style in the 2010 format.
 * DrumStaffStyle uses a different format.
 *
 */
final class DrumStaffStyle2010 extends DrumStaffData2010 {

  /**
   * Drum staff style record in the 2010 format, tagged OT_DRUM_STAFF_STYLE_2010.
   */
  DrumStaffStyle2010(Pdk fx) {
    super(fx, Extag.OT_DRUM_STAFF_STYLE_2010);
  }

}
