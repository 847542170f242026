/*
 * Holds stem preference values as plain fields, bound to the PF_STEM_PREFS_26_2 tag, with the
 * version handed to Prefs. Each setter stores its argument as given, with no range check, no
 * conversion and no link between fields, so any relation such as half stem length versus stem
 * length is not enforced here.
 */
package com.talvovia.finaletools;

final class StemPrefs extends Prefs {

  /**
   * Each value defaults to 0 or false until set; stemLift alone is an int, and every other numeric
   * field is a short, so values are limited to the short range.
   */
  private short halfStemLength = 0;
  private short stemLength = 0;
  private short secondaryStemLength = 0;
  private short revStemAdj = 0;
  /**
   * A plain flag; setting it changes neither revStemAdj nor any of the stem lengths.
   */
  private boolean noReverseStems = false;
  private short stemWidth = 0;
  private int stemLift = 0;
  private boolean useStemConnections = false;

  /**
   * The tag is fixed here, while the version is passed on to Prefs unchanged.
   */
  StemPrefs(Pdk fx, Version version) {
    super(fx, Extag.PF_STEM_PREFS_26_2, version);
  }

  // ****************************************************************************************************************

  /*
   * Simple getters and setters
   */
  // --------------------------------------------------------------------------------------------------------------

  short getHalfStemLength() {
    return halfStemLength;
  }

  void setHalfStemLength(short halfStemLength) {
    this.halfStemLength = halfStemLength;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getStemLength() {
    return stemLength;
  }

  void setStemLength(short stemLength) {
    this.stemLength = stemLength;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getSecondaryStemLength() {
    return secondaryStemLength;
  }

  void setSecondaryStemLength(short secondaryStemLength) {
    this.secondaryStemLength = secondaryStemLength;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getRevStemAdj() {
    return revStemAdj;
  }

  void setRevStemAdj(short revStemAdj) {
    this.revStemAdj = revStemAdj;
  }

  // --------------------------------------------------------------------------------------------------------------

  boolean isNoReverseStems() {
    return noReverseStems;
  }

  void setNoReverseStems(boolean noReverseStems) {
    this.noReverseStems = noReverseStems;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getStemWidth() {
    return stemWidth;
  }

  void setStemWidth(short stemWidth) {
    this.stemWidth = stemWidth;
  }

  // --------------------------------------------------------------------------------------------------------------

  int getStemLift() {
    // Returned as an int, unlike the other lengths, so callers that store it in a short field must
    // narrow it themselves.
    return stemLift;
  }

  void setStemLift(int stemLift) {
    this.stemLift = stemLift;
  }

  // --------------------------------------------------------------------------------------------------------------

  boolean isUseStemConnections() {
    return useStemConnections;
  }

  void setUseStemConnections(boolean useStemConnections) {
    this.useStemConnections = useStemConnections;
  }
}
