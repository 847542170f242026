/*
 * Holds the fields of one staff system spec record, with the staff height kept at 64 times its
 * EVPU value and several layout switches packed as bits in staveflag. create writes a record
 * through the superclass and then reloads it. The two fill methods seed the fields from score or
 * part page format preferences, and the scaling methods derive the reduction from the percent and
 * the EVPU height. A static scan, computeStatics, walks the records once and stores file-wide
 * summaries in static fields, and the static getters read them, so that scan must run before those
 * getters give meaningful values.
 */
package com.talvovia.finaletools;

class StaffSystemSpec extends OtherNoInci {

  private short top = 0;
  private short left = 0;
  private short right = 0;
  private short bottom = 0;
  private short mestart = 0;
  /**
   * Bit set read and written through the StaveFlags masks; setStaveflag replaces every bit at
   * once, while the Boolean setters change one bit and keep the rest.
   */
  private short staveflag = 0;
  private short mend = 0;
  private int horzPercent = 0;
  /**
   * Divided by 100 in getEvpuScaledStaffHeight and getScalingFactor, and compared with 100 in
   * isReduced.
   */
  private short ssysPercent = 0;

  private short betweenSystems = 0;
  /**
   * Raw height at 64 times the EVPU height; setEvpuStaffHeight multiplies by 64 and
   * getEvpuStaffHeight divides and rounds, so a raw value that is not a multiple of 64 loses its
   * remainder when read as EVPU.
   */
  private short staffHeight = 0;

  private short extraStartSystemSpace = 0;
  private short extraEndSystemSpace = 0;

  /**
   * File-wide summaries shared by all instances; they keep their defaults of zero and false until
   * computeStatics runs, and each later run replaces them.
   */
  private static short allEvpuStaffHeight = 0;
  private static short allPercent = 0;
  private static boolean allNoResize = false;
  private static int count = 0;

  /**
   * Kept so that the fill methods and computeTotalHeight can build other records with the same
   * arguments the superclass received.
   */
  private final Pdk fx;
  private final Version version;

  StaffSystemSpec(Pdk fx, Version version) {
    super(fx, Extag.OT_STAFF_SYSTEM_SPEC, version);
    this.fx = fx;
    this.version = version;
  }

  // ****************************************************************************************************************

  private interface StaveFlags {
    /**
     * Masks for bits of staveflag; (short) 0x8000 is the sign bit, so LINE_BREAK is negative as a
     * short, and LINE_BREAK and NO_NAMES have no Boolean accessor here, so they are reachable only
     * through getStaveflag and setStaveflag.
     */
    public static final short LINE_BREAK = (short) 0x8000;
    public static final short NO_NAMES = (short) 0x2000;
    public static final short LINE_PERC = (short) 0x400;
    public static final short END_SPACE_BEFORE_BARLINE = (short) 0x10;
    public static final short DO_SPLIT_FREEZE = (short) 4;
    public static final short RESIZE_VERT = (short) 2;
    public static final short HOLD_MARGINS = (short) 1;
  }

  // --------------------------------------------------------------------------------------------------------------

  private void setStaveflagBit(short bit, boolean value) {
    // The mask is widened to int for the ~ and the compound assignments narrow the result back to
    // short, so even the sign-bit mask clears correctly; for example, clearing HOLD_MARGINS from
    // 0x0403 leaves 0x0402.
    if (value)
      staveflag |= bit;
    else
      staveflag &= ~bit;
  }

  // ****************************************************************************************************************

  /*
   * Simple getters and setters
   */

  // --------------------------------------------------------------------------------------------------------------

  short getTop() {
    return top;
  }

  void setTop(short top) {
    this.top = top;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getLeft() {
    return left;
  }

  void setLeft(short left) {
    this.left = left;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getRight() {
    return right;
  }

  void setRight(short right) {
    this.right = right;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getBottom() {
    return bottom;
  }

  void setBottom(short bottom) {
    this.bottom = bottom;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getMestart() {
    return mestart;
  }

  void setMestart(short mestart) {
    this.mestart = mestart;
  }

  // --------------------------------------------------------------------------------------------------------------

  /*
   * staveflag has many fields within it. Some are encapsulated into their own Boolean accessors.
   */
  short getStaveflag() {
    return staveflag;
  }

  void setStaveflag(short staveflag) {
    this.staveflag = staveflag;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getMend() {
    return mend;
  }

  void setMend(short mend) {
    this.mend = mend;
  }

  // --------------------------------------------------------------------------------------------------------------

  int getHorzPercent() {
    return horzPercent;
  }

  void setHorzPercent(int horzPercent) {
    this.horzPercent = horzPercent;
  }

  // --------------------------------------------------------------------------------------------------------------

  /*
   * SsysPercent is the system vertical percent, with 100 = 100%.
   */
  short getSsysPercent() {
    return ssysPercent;
  }

  void setSsysPercent(short ssysPercent) {
    this.ssysPercent = ssysPercent;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getBetweenSystems() {
    return betweenSystems;
  }

  void setBetweenSystems(short betweenSystems) {
    this.betweenSystems = betweenSystems;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getStaffHeight() {
    return staffHeight;
  }

  void setStaffHeight(short staffHeight) {
    this.staffHeight = staffHeight;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getEvpuStaffHeight() {
    // Rounds to the nearest whole value: a raw height of 6144 gives 96, 6175 gives 96.48 and so
    // 96, and 6176 gives 96.5 and so 97.
    return (short) (Math.round(staffHeight / 64.0));
  }

  void setEvpuStaffHeight(short evpuStaffHeight) {
    // The product is cast to short, so only EVPU heights from -512 to 511 are stored without
    // wrapping; 96 is stored as 6144.
    staffHeight = (short) (evpuStaffHeight * 64);
  }

  // --------------------------------------------------------------------------------------------------------------

  short getEvpuScaledStaffHeight() {
    // Scales the rounded EVPU height by the vertical percent: 96 at 75 percent gives 72.0, and 96
    // at 110 percent gives 105.6, which rounds to 106.
    return (short) (Math.round(getEvpuStaffHeight() * ssysPercent / 100.0));
  }

  // --------------------------------------------------------------------------------------------------------------

  short getExtraStartSystemSpace() {
    return extraStartSystemSpace;
  }

  void setExtraStartSystemSpace(short extraStartSystemSpace) {
    this.extraStartSystemSpace = extraStartSystemSpace;
  }

  // --------------------------------------------------------------------------------------------------------------

  short getExtraEndSystemSpace() {
    return extraEndSystemSpace;
  }

  void setExtraEndSystemSpace(short extraEndSystemSpace) {
    this.extraEndSystemSpace = extraEndSystemSpace;
  }

  // --------------------------------------------------------------------------------------------------------------

  boolean isLinePerc() {
    return (staveflag & StaveFlags.LINE_PERC) != 0;
  }

  void setLinePerc(boolean value) {
    setStaveflagBit(StaveFlags.LINE_PERC, value);
  }

  // --------------------------------------------------------------------------------------------------------------

  boolean isDoSplitFreeze() {
    return (staveflag & StaveFlags.DO_SPLIT_FREEZE) != 0;
  }

  void setDoSplitFreeze(boolean value) {
    setStaveflagBit(StaveFlags.DO_SPLIT_FREEZE, value);
  }

  // --------------------------------------------------------------------------------------------------------------

  boolean isEndSpaceBeforeBarline() {
    return (staveflag & StaveFlags.END_SPACE_BEFORE_BARLINE) != 0;
  }

  void setEndSpaceBeforeBarline(boolean value) {
    setStaveflagBit(StaveFlags.END_SPACE_BEFORE_BARLINE, value);
  }

  // --------------------------------------------------------------------------------------------------------------

  boolean isHoldMargins() {
    return (staveflag & StaveFlags.HOLD_MARGINS) != 0;
  }

  void setHoldMargins(boolean value) {
    setStaveflagBit(StaveFlags.HOLD_MARGINS, value);

  }

  // --------------------------------------------------------------------------------------------------------------

  boolean isResizeVert() {
    return (staveflag & StaveFlags.RESIZE_VERT) != 0;
  }

  void setResizeVert(boolean value) {
    setStaveflagBit(StaveFlags.RESIZE_VERT, value);
  }

  // --------------------------------------------------------------------------------------------------------------

  /*
   * Overall reduction is the product of SsysPercent/100 and evpu height/ 96.
   */
  boolean isReduced() {
    // Both tests use the rounded EVPU height, so a raw height of 6150 at 100 percent still counts
    // as not reduced.
    return ssysPercent != 100 || getEvpuStaffHeight() != 96;
  }

  double getScalingFactor() {
    // 9600 is 100 times 96, so 75 percent with height 96 gives 0.75, and 100 percent with height
    // 48 gives 0.5.
    return (ssysPercent * getEvpuStaffHeight()) / 9600.0;
  }

  // --------------------------------------------------------------------------------------------------------------

  /*
   * After creating the record, load it back in.
   */
  @Override
  boolean create(short newCmper, short newInci) {
    boolean result = super.create(newCmper, newInci);
    // A false result from the superclass is returned at once, and nothing is loaded.
    if (!result)
      return result;
    // Reloads by the record's own cmper and inci, so the fields reflect what was stored rather
    // than what they held before the call.
    return load(getCmper(), getInci());
  }

  // --------------------------------------------------------------------------------------------------------------

  @Override
  boolean create(short newCmper) {
    // Delegates with inci 0, so this form also reloads the record after creating it.
    return create(newCmper, (short) 0);
  }

  // --------------------------------------------------------------------------------------------------------------

  int computeTotalHeight() {
    try {
      // Adds up the spacing amounts and negates the sum; for example, betweenSystems 10, top 20,
      // bottom 30 and a last separation of 40 give -100.
      int totalHeight = -(betweenSystems + top + bottom);
      short iuCmper = getCmper();
      // This record's cmper is the key passed to InstrumentUsed.getLastSepar.
      totalHeight -= InstrumentUsed.getLastSepar(fx, iuCmper);
      return totalHeight;
    } catch (Exception e) {
      // Any exception, including one from getLastSepar, is rethrown wrapped with this method's
      // name as context.
      throw (new DoletRuntimeException(e, "StaffSystemSpec computeTotalHeight"));
    }
  }

  // --------------------------------------------------------------------------------------------------------------

  static int getCount() {
    // Zero until computeStatics runs, and zero again after a run that finds no records.
    return count;
  }

  /*
   * allEvpuStaffHeight may be zero
   */
  static short getAllEvpuStaffHeight() {
    return allEvpuStaffHeight;
  }

  /*
   * allPercent may be zero
   */
  static short getAllPercent() {
    return allPercent;
  }

  /*
   * The value of allNoResize is false unless every staff system spec has its resize vertical off.
   */
  static boolean isAllNoResize() {
    return allNoResize;
  }

  /*
   * Go through the records. count is the last cmper found (0 if there are no records). The evpu height and percent
   * are kept only if every record has the same value, otherwise they are zero.
   */
  static void computeStatics(Pdk fx, Version version, String filePath) {
    try {
      // One instance is reused for every record the loop visits; the loop passes the cmper reached
      // so far to next and stops at the first false result.
      StaffSystemSpec ss = new StaffSystemSpec(fx, version);
      short cmper = 0;
      short thisHeight = 0;
      short thisPercent = 0;
      // All three flags start false, so with no records the height and percent become zero and
      // allNoResize stays false.
      boolean allHeightSame = false;
      boolean allPercentSame = false;
      boolean allResizeOff = false;
      boolean ok = true;

      while (ok) {
        ok = ss.next(cmper);
        if (ok) {
          // cmper is 0 before any record has been read, so this branch seeds the comparison values
          // from the first record; later records can only clear the flags.
          if (cmper == 0) {
            thisHeight = ss.getEvpuStaffHeight();
            thisPercent = ss.getSsysPercent();
            allHeightSame = true;
            allPercentSame = true;
            allResizeOff = !ss.isResizeVert();
          } else {
            // Each record is compared with the first record, not with the previous one; heights of
            // 96, 96 and 80 clear allHeightSame and leave allEvpuStaffHeight at 0.
            if (thisHeight != ss.getEvpuStaffHeight()) {
              allHeightSame = false;
            }
            if (thisPercent != ss.getSsysPercent()) {
              allPercentSame = false;
            }
            // A single record with resize vertical on is enough to make allNoResize false.
            if (ss.isResizeVert()) {
              allResizeOff = false;
            }

          }
          // Updating cmper is what moves the loop forward, and its final value becomes count.
          cmper = ss.getCmper();
        }
      }
      // The statics are assigned only after the loop finishes, so an exception thrown during the
      // scan leaves the previous values in place.
      count = cmper;
      allEvpuStaffHeight = allHeightSame ? thisHeight : (short) 0;
      allPercent = allPercentSame ? thisPercent : (short) 0;
      allNoResize = allResizeOff;

    } catch (Exception e) {
      throw (new DoletRuntimeException(e, "StaffSystemSpec computeStatics"));
    }
  }

  // --------------------------------------------------------------------------------------------------------------

  /*
   * Fill values from the page format preferences for score pages. In Finale 26.2 and later, the preferences are in
   * the PageFormatPrefs record. In previous versions, they are in several preference records.
   */
  void fillFromScorePrefs() {
    try {
      if (version.GE(Version.FIN_26_2)) {

        PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
        boolean ok = pageFormatPrefs.load();
        // When the load fails, every field keeps its previous value; this method never touches
        // mestart, mend, horzPercent, staveflag or the extra system spaces.
        if (ok) {
          betweenSystems = pageFormatPrefs.getScoreSysDistBetween();
          top = pageFormatPrefs.getScoreSysTop();
          left = pageFormatPrefs.getScoreSysLeft();
          right = pageFormatPrefs.getScoreSysRight();
          bottom = pageFormatPrefs.getScoreSysBottom();
          ssysPercent = pageFormatPrefs.getScoreSysPercent();
          // Goes through setEvpuStaffHeight, so staffHeight ends up at 64 times the preference
          // value.
          setEvpuStaffHeight(pageFormatPrefs.getScoreEvpuStaffHeight());
        }
      } else {
        Settings01 s01 = new Settings01(fx);
        Settings17 s17 = new Settings17(fx);
        Settings76 s76 = new Settings76(fx);
        Settings93 s93 = new Settings93(fx);
        // Each record is loaded and applied independently, so a failed load leaves only its own
        // fields unchanged while the others still update.
        boolean ok = s01.load();
        if (ok) {
          betweenSystems = s01.getScoreSysDistBetween();
        }
        ok = s17.load();
        if (ok) {
          top = s17.getScoreSysTop();
          left = s17.getScoreSysLeft();
          right = s17.getScoreSysRight();
          bottom = s17.getScoreSysBottom();
        }
        ok = s76.load();
        if (ok) {
          ssysPercent = s76.getScoreSystemScaling();
        }
        ok = s93.load();
        if (ok) {
          setEvpuStaffHeight(s93.getScoreEvpuStaffHeight());
        }
      }
    } catch (Exception e) {
      throw (new DoletRuntimeException(e, "StaffSystemSpec fillFromScorePrefs"));
    }

  }

  // --------------------------------------------------------------------------------------------------------------

  /*
   * Fill values from the page format preferences for part pages. In Finale 26.2 and later, the preferences are in
   * the PageFormatPrefs record. In previous versions, they are in several preference records.
   */
  void fillFromPartPrefs() {
    try {
      if (version.GE(Version.FIN_26_2)) {
        PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version);
        boolean ok = pageFormatPrefs.load();
        if (ok) {
          betweenSystems = pageFormatPrefs.getPartsSysDistBetween();
          top = pageFormatPrefs.getPartsSysTop();
          left = pageFormatPrefs.getPartsSysLeft();
          right = pageFormatPrefs.getPartsSysRight();
          bottom = pageFormatPrefs.getPartsSysBottom();
          ssysPercent = pageFormatPrefs.getPartsSysPercent();
          setEvpuStaffHeight(pageFormatPrefs.getPartsEvpuStaffHeight());
        }
      } else {
        Settings76 s76 = new Settings76(fx);
        Settings77 s77 = new Settings77(fx, version);
        Settings93 s93 = new Settings93(fx);
        // This one record supplies the between-system distance together with all four margins,
        // whereas the score path reads them from two separate records.
        boolean ok = s77.load();
        if (ok) {
          betweenSystems = s77.getPartsSysDistBetween();
          top = s77.getPartsSysTop();
          left = s77.getPartsSysLeft();
          right = s77.getPartsSysRight();
          bottom = s77.getPartsSysBottom();
        }
        // Uses the same Settings76 and Settings93 records as the score path, but reads their parts
        // values.
        ok = s76.load();
        if (ok) {
          ssysPercent = s76.getPartsSystemScaling();
        }
        ok = s93.load();
        if (ok) {
          setEvpuStaffHeight(s93.getPartsEvpuStaffHeight());
        }
      }
    } catch (Exception e) {
      throw (new DoletRuntimeException(e, "StaffSystemSpec fillFromPartPrefs"));
    }
  }
}
