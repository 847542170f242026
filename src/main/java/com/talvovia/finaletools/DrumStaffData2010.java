package com.talvovia.finaletools;

/**
 * Finale Utility staff class for staffs that contain percussion data
 * in the 2010 format.
 */
abstract class DrumStaffData2010 extends OtherNoInci {

  /**
   * Drum library selector stored in the 2010-format staff record.
   */
  private short whichDrumLib = 0;

  DrumStaffData2010(Pdk fx, Extag tag) {
    super(fx, tag);
  }

  public short getWhichDrumLib() {
    return whichDrumLib;
  }

  public void setWhichDrumLib(short whichDrumLib) {
    this.whichDrumLib = whichDrumLib;
  }

}
