package com.talvovia.finaletools;

/**
 * XOT_OSSIA_HEADER definition.
 * Extended data for ossia region header.
 */
final class OssiaHeader extends OtherNoInci {

  private short clef = 0;		/* A .eclef. If -1, don't change clef */
  private short key = 0;		/* A .EKeyDef. If -1, don't change key */
  private short beats = 0;		/* A .ETimeDef. If 0 or -1, don't change TimeSig */
  private short divBeat = 0;		/* If 0 or -1, don't change TimeSig */
  private short group = 0;		/* -1 or 0, if you don't want the bars grouped. */
  private short flag = 0;

  OssiaHeader(Pdk doc) {
    super(doc, Extag.XOT_OSSIA_HEADER);
  }


  private void setFlagBit(final short bit, boolean value) {
    if (value) flag |= bit;
    else flag &= ~bit;
  }

  /**
   * Replaces a multi-bit field: it clears the masked bits, then keeps only the value bits inside
   * the mask, so stray value bits never reach other flags.
   */
  private void setFlagBits(final short bits, short value) {
    flag &= ~bits;
    flag |= (value & bits);
  }


  short getClef() {
    return clef;
  }

  void setClef(short clef) {
    this.clef = clef;
  }

  short getKey() {
    return key;
  }

  void setKey(short key) {
    this.key = key;
  }

  short getBeats() {
    return beats;
  }

  void setBeats(short beats) {
    this.beats = beats;
  }

  short getDivBeat() {
    return divBeat;
  }

  void setDivBeat(short divBeat) {
    this.divBeat = divBeat;
  }

  short getGroup() {
    return group;
  }

  void setGroup(short group) {
    this.group = group;
  }

  short getFlag() {
    return flag;
  }

  void setFlag(short flag) {
    this.flag = flag;
  }

  boolean isAltNumTimeSig() {
    return (flag & Flags.ALT_NUM_TSIG) != 0;
  }

  void setAltNumTimeSig(boolean value) {
    setFlagBit(Flags.ALT_NUM_TSIG, value);
  }

  boolean isAltDenTimeSig() {
    return (flag & Flags.ALT_DEN_TSIG) != 0;
  }

  void setAltDenTimeSig(boolean value) {
    setFlagBit(Flags.ALT_DEN_TSIG, value);
  }

  /**
   * Returns the masked bits still in their shifted position, not moved down to zero, and
   * setBarline expects the value in the same position.
   */
  short getBarline() {
    return (short) (flag & Flags.BARLINE_BITS);
  }

  void setBarline(short value) {
    setFlagBits(Flags.BARLINE_BITS, value);
  }


  /**
   * BARLINE_BITS spans bits 4 to 7 and does not overlap the two time signature bits.
   */
  private static interface Flags {

    short ALT_NUM_TSIG = 0x0400;
    short ALT_DEN_TSIG = 0x0200;
    short BARLINE_BITS = 0x00f0;
  }
}
