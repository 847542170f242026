/*
 * Holds three stem offsets, two vertical and one horizontal, as plain fields for an entry detail
 * record, and leaves the choice of record tag to each subclass through the constructor.
 */
package com.talvovia.finaletools;

/*
 * Properties of stems.
 */
abstract class StemModsBase extends EntryDetailNoInci {

  /**
   * Each offset starts at 0 and is stored exactly as set, with no range check or unit conversion.
   */
  private short topVertAdjust = 0;
  private short downVertAdjust = 0;
  private short horizAdjust = 0;

  /**
   * The tag chosen by the subclass, such as ED_STEM_MODS in StemMods, is passed unchanged to
   * EntryDetailNoInci.
   */
  StemModsBase(Pdk fx, Extag tag) {
    super(fx, tag);
  }

  // ****************************************************************************************************************

  /*
   * Simple getters and setters
   */

  // --------------------------------------------------------------------------------------------------------------

  short getTopVertAdjust() {
    return topVertAdjust;
  }

  void setTopVertAdjust(short topVertAdjust) {
    this.topVertAdjust = topVertAdjust;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getDownVertAdjust() {
    return downVertAdjust;
  }

  void setDownVertAdjust(short downVertAdjust) {
    this.downVertAdjust = downVertAdjust;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getHorizAdjust() {
    return horizAdjust;
  }

  void setHorizAdjust(short horizAdjust) {
    this.horizAdjust = horizAdjust;
  }

}
