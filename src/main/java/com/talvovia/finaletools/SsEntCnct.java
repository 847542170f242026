/*
 * Names the connection indexes 0 through 20 that the adjustment classes keep in the low byte of
 * their flag words. STRING_VAL gives a label at each index. INDEX_DEFAULT and HEAD_LEFT_TOP share
 * 0, so a zeroed flag reads as Head Left Top.
 */
package com.talvovia.finaletools;

interface SsEntCnct {

  short INDEX_DEFAULT = 0;
  short HEAD_LEFT_TOP = 0;
  short HEAD_RIGHT_TOP = 1;
  short HEAD_RIGHT_BOTTOM = 2;
  short HEAD_LEFT_BOTTOM = 3;
  short STEM_LEFT_TOP = 4;
  short STEM_RIGHT_TOP = 5;
  short STEM_RIGHT_BOTTOM = 6;
  short STEM_LEFT_BOTTOM = 7;
  short NOTE_LEFT_TOP = 8;
  short NOTE_RIGHT_TOP = 9;
  short NOTE_RIGHT_BOTTOM = 10;
  short NOTE_LEFT_BOTTOM = 11;
  short NOTE_LEFT_CENTER = 12;
  short NOTE_RIGHT_CENTER = 13;
  short LYRIC_RIGHT_CENTER = 14;
  short LYRIC_LEFT_CENTER = 15;
  short LYRIC_RIGHT_BOTTOM = 16;
  short HEAD_RIGHT_LYR_BASELINE = 17;
  short DURATION_LYR_BASELINE = 18;
  short SYSTEM_LEFT = 19;
  short SYSTEM_RIGHT = 20;
  short NUM_CONNECTIONS = 21;
  /**
   * Selects the low byte. Stored values 22 to 255 pass the mask but have no STRING_VAL label.
   */
  short MASK = 255;
  /**
   * Has 22 entries, one per constant from 0 to 21, and must stay in the same order as those
   * constants.
   */
  static final String[] STRING_VAL = {"Head Left Top", "Head Right Top", "Head Right Bottom", "Head Left Bottom", "Stem Left Top", "Stem Right Top", "Stem Right Bottom", "Stem Left Bottom", "Note Left Top", "Note Right Top", "Note Right Bottom", "Note Left Bottom", "Note Left Center", "Note Right Center", "Lyric Right Center", "Lyric Left Center", "Lyric Right Bottom", "Head Right Lyric Baseline", "Duration Lyric Baseline", "System Left", "System Right", "Num Connections"};
}
