package com.talvovia.finaletools;

/**
 * NOTEHEAD_MODS_2002 definition.
 * Extended data for notehead modifications.
 */
final class NoteheadMods extends EntryDetail {

  private short noteID = 0;		/* 0 means root note, 1 means first addn'l note, etc. */
  private short resizePercent = 0;		/* Percent */
  private short vertPos = 0;		/* 1/24 of a space when not defined by staff reposition rules */
  private short horizPos = 0;		/* 1/24 of a space when not defined by staff reposition rules */
  /**
   * Holds the character as a short, while fontChar holds the same kind of value as an int; the two
   * are stored separately and nothing here keeps them in step.
   */
  private short fontCharNative = 0;		/* short, must be the right font for the version */
  private int fontChar = 0;
  private short fontID = 0;
  private short fontSize = 0;
  private short efx = 0;		/* normally unused */
  private short flag = 0;

  NoteheadMods(Pdk doc, Version version) {
    super(doc, Extag.ED_NOTEHEAD_MODS_2002, version);
  }


  /**
   * Clears the bit with a bitwise complement, so a mask with several bits set toggles them all
   * together; the result is narrowed back to short by the compound operator.
   */
  private void setFlagBit(final short bit, boolean value) {
    if (value) flag |= bit;
    else flag &= ~bit;
  }


  short getNoteID() {
    return noteID;
  }

  void setNoteID(short noteID) {
    this.noteID = noteID;
  }

  short getResizePercent() {
    return resizePercent;
  }

  void setResizePercent(short resizePercent) {
    this.resizePercent = resizePercent;
  }

  short getVertPos() {
    return vertPos;
  }

  void setVertPos(short vertPos) {
    this.vertPos = vertPos;
  }

  short getHorizPos() {
    return horizPos;
  }

  void setHorizPos(short horizPos) {
    this.horizPos = horizPos;
  }

  short getFontCharNative() {
    return fontCharNative;
  }

  void setFontCharNative(short fontCharNative) { 
    this.fontCharNative = fontCharNative;
  }

  int getFontChar() {
    return fontChar;
  }

  void setFontChar(int fontChar) {
    this.fontChar = fontChar;
  }

  short getFontID() {
    return fontID;
  }

  void setFontID(short fontID) {
    this.fontID = fontID;
  }

  short getFontSize() {
    return fontSize;
  }

  void setFontSize(short fontSize) {
    this.fontSize = fontSize;
  }

  short getEfx() {
    return efx;
  }

  void setEfx(short efx) {
    this.efx = efx;
  }

  short getFlag() {
    return flag;
  }

  void setFlag(short flag) {
    this.flag = flag;
  }

  /**
   * The flag is treated as a bit set; each accessor reads one mask and leaves the other bits
   * untouched.
   */
  boolean isEnharmonic() {
    return (flag & Flags.ENHARMONIC) != 0;
  }

  void setEnharmonic(boolean value) {
    setFlagBit(Flags.ENHARMONIC, value);
  }

  boolean isVerticalPos() {
    return (flag & Flags.VERTICAL_POS) != 0;
  }

  void setVerticalPos(boolean value) {
    setFlagBit(Flags.VERTICAL_POS, value);
  }

  boolean isCustomFont() {
    return (flag & Flags.CUSTOM_FONT) != 0;
  }

  void setCustomFont(boolean value) {
    setFlagBit(Flags.CUSTOM_FONT, value);
  }


  /**
   * Masks are single bits, so ENHARMONIC, VERTICAL_POS and CUSTOM_FONT can be set in any
   * combination without overlap.
   */
  private static interface Flags {

    short ENHARMONIC = 0x0004;           /* this note is for enharmonic display only */
    short VERTICAL_POS = 0x0002;           /* if true, ignore staff repositioning when positioning this note */
    short CUSTOM_FONT = 0x0001;           /* use the custom font rather than a symbol */
  }
}
