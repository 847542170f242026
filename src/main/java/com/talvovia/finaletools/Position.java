package com.talvovia.finaletools;

import com.talvovia.util.StringIntHashMap;
import com.talvovia.util.StringStringHashMap;

import org.w3c.dom.Element;

/**  The Position class converts MusicXML default-x, default-y,
 *  relative-x, relative-y to/from Finale EVPUs,
 *  and computes defaults if no values exist.
 */
final class Position
{
  // EVPUs per MusicXML tenth at the default scaling.
  static final double defaultEvpuFactor =  2.4;

  // EFIXs per MusicXML tenth at the default scaling.
  static final double defaultEfixFactor = 1536 / 10.0;

  // The EVPUs we assume will be used as the height of a
  // default staff if no HEIGHT is specified.
  static final short defaultEvpuStaffHeight = 96;

  // EVPUs we assume will be used as the default
  // quarter space, half space, space, two spaces
  // three spaces, if not specified.
  static final int defaultEvpuQuarterSpace =
                     (int) Math.round(Position.defaultEvpuFactor * 2.5);
  static final int defaultEvpuHalfSpace =
                     (int) Math.round(Position.defaultEvpuFactor * 5.0);
  static final int defaultEvpuSpace =
                     (int) Math.round(Position.defaultEvpuFactor * 10.0);
  static final int defaultEfixSpace =    // If no evpuFactor involved
                     Math.round(1536);
  static final int defaultEvpuTwoSpaces =
                     (int) Math.round(Position.defaultEvpuFactor * 20.0);
  static final int defaultEvpuThreeSpaces =
                     (int) Math.round(Position.defaultEvpuFactor * 30.0);

  // Finale's millimeters per EVPU at 100% scaling.
  static final double millimetersPerEvpuAt100Percent = 0.08819444444444444D;

  private static double evpuFactor = defaultEvpuFactor;
  private static int    evpuQuarterSpace = defaultEvpuQuarterSpace;
  private static int    evpuHalfSpace    = defaultEvpuHalfSpace;
  private static int    evpuSpace        = defaultEvpuSpace;
  private static int    evpuTwoSpaces =    defaultEvpuTwoSpaces;
  private static int    evpuThreeSpaces = defaultEvpuThreeSpaces;
  private static int    pageScaling = 100;
  private static int    systemScaling = 100;
  private static short  evpuStaffHeight = defaultEvpuStaffHeight;
  private static int    scalingPercent = Position.pageScaling *
                                         Position.systemScaling;
  private static double pageScalingFactor = 1.0D;
  private static double systemScalingFactor = 1.0D;
  private static double pageAttachedScalingFactor = 1.0D;

  // Finale's default x values appear to be 10 times what MusicXML thinks.
  // Use these for converting Finale default-x and relative-x to MusicXML.
  static final short EDU_FACTOR = 10;

  // MusicXML has tenths of spaces, but it is just a coincidence
  // when converting from EVPUs, since who knows what size space
  // was used originally.
  static final short XML_SPACE =        10;
  static final short XML_HALF_SPACE =    5;
  static final double XML_QUARTER_SPACE =
    (double) Position.XML_HALF_SPACE / 2.0D;

  // The default Finale vertical offset is 1.5 spaces above the top staff
  // line for text and expressions; below the staff for dynamics.
  // In EVPUs, those numbers are:
  static final short EXPR_ABOVE = 36;

  static final short EXPR_BELOW = -180;
  // Default offsets for words, the same as for expressions.
  private static final int WORDS_ABOVE = 36;
  private static final int WORDS_BELOW = -180;
  // Special handling of some expression categories to match Finale defaults:
  private static final int CODA_ABOVE = 60;
  private static final int CODA_BELOW = -150;
  // Images
  private static final int IMAGE_ABOVE = 0;
  private static final int IMAGE_BELOW = -96;

  private static final StringIntHashMap yAbove =
    new StringIntHashMap(Position.WORDS_ABOVE);
  private static final StringIntHashMap yBelow =
    new StringIntHashMap(Position.WORDS_BELOW);
  private static final StringStringHashMap yCheck =
    new StringStringHashMap("above");

  static
  {
    Position.yAbove.put("coda", Position.CODA_ABOVE);
    Position.yBelow.put("coda", Position.CODA_BELOW);
    Position.yCheck.put("coda", "below");
    Position.yAbove.put("segno", Position.CODA_ABOVE);
    Position.yBelow.put("segno", Position.CODA_BELOW);
    Position.yCheck.put("segno", "below");
    Position.yAbove.put("directive", Position.CODA_ABOVE);
    Position.yBelow.put("directive", Position.CODA_BELOW);
    Position.yCheck.put("directive", "below");
    Position.yAbove.put("eyeglasses", Position.CODA_ABOVE);
    Position.yBelow.put("eyeglasses", Position.CODA_BELOW);
    Position.yCheck.put("eyeglasses", "below");

    //noinspection MagicNumber
    Position.yAbove.put("image", Position.IMAGE_ABOVE);
    Position.yBelow.put("image", Position.IMAGE_BELOW);
    Position.yCheck.put("image", "below");

    // These tags have a default "below".
    Position.yCheck.put("trill-mark", "below");
    Position.yCheck.put("wavy-line", "below");

    // Without an element the tag is an empty ("") string,
    // and the default is below.
    Position.yCheck.put("", "below");

    // Octave shifts down default to below.
    Position.yCheck.put("octave-shift down", "below");

    // Locked after setup so the tables stay fixed for the rest of the run.
    Position.yAbove.lock();
    Position.yBelow.lock();
    Position.yCheck.lock();
  }

  private Position() { }

  private static double getFinaleX(final double defaultX, final double relativeX,
                                   final int edus, final int offset,
                                   final int divisions)
  {
    try
    {
      double x = edus;
      if (offset != 0)
      {
        x += Duration.getEdus(offset, divisions);
      }
      // MusicXML tenths become EDUs at 10 per tenth, e.g. default-x 12.5 adds 125.
      x += (relativeX + defaultX) * Position.EDU_FACTOR;
      // A negative position is converted into EVPUs instead, scaling the EDU total by evpuFactor /
      // 10, e.g. -50 EDUs gives -12 EVPUs at 2.4.
      if (x < 0.0D)
      {
        x *= Position.evpuFactor / Position.EDU_FACTOR;
      }
      return x;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getFinaleX values"); }
  }

  /**
   * Clamps to the short range before rounding, so values outside it saturate rather than wrap.
   */
  private static short roundToShort(final double data)
  {
    if (data > (double) Short.MAX_VALUE)
    {
      return Short.MAX_VALUE;
    }
    if (data < (double) Short.MIN_VALUE)
    {
      return Short.MIN_VALUE;
    }
    return (short) Math.round(data);
  }

  static double getEvpuFactor()
  {
    return Position.evpuFactor;
  }

  /**
   * Change the derived values: Space, Quarter space, Half space,
   * Two Spaces and Three Spaces whenever the evpuFactor changes.
   */
  static void setEvpuFactor(final double factor)
  {
    Position.evpuFactor = factor;
    Position.evpuSpace = (int) Math.round(Position.evpuFactor * 10.0D);
    Position.evpuTwoSpaces = (int) Math.round(Position.evpuFactor * 20.0D);
    Position.evpuThreeSpaces = (int) Math.round(Position.evpuFactor * 30.0D);
    Position.evpuHalfSpace = (int) Math.round(Position.evpuFactor * 5.0D);
    Position.evpuQuarterSpace = (int) Math.round(Position.evpuFactor * 2.5D);
  }

  static double getPageScalingFactor()
  {
    return Position.pageScalingFactor;
  }

  /**
   * Right now, the page scaling is set first and does not
   * impact the MusicXML scaling factors, which are a page
   * scaling multiplied by a system scaling.
   */
  static void setPageScalingFactor(final double factor)
  {
    Position.pageScalingFactor = factor;
    // The system percent is rescaled by how far the staff height differs from the 96 EVPU default,
    // e.g. a 120 EVPU staff at 100% gives 125.
    double systemScaling = (Position.evpuStaffHeight * Position.systemScaling)
                           / (double) Position.defaultEvpuStaffHeight;
    // Only the combined percent is refreshed here; the system scaling factor and evpuFactor keep
    // their current values.
    Position.scalingPercent = (int) Math.round(Position.pageScaling *
                                               systemScaling);
  }

  static double getPageAttachedScalingFactor()
  {
    return Position.pageAttachedScalingFactor;
  }

  static void setPageAttachedScalingFactor(final double factor)
  {
    Position.pageAttachedScalingFactor = factor;
  }

  static double getSystemScalingFactor()
  {
    return Position.systemScalingFactor;
  }

  static void setSystemScalingFactor(final double factor)
  {
    Position.systemScalingFactor = factor;
    Position.evpuStaffHeight =
      Position.defaultEvpuStaffHeight;
    // Store the system scaling as a whole percentage.
    int percent2Digits =
      (int) Math.round(Position.systemScalingFactor * 100.0D);
    Position.systemScaling = (short) percent2Digits;
    // The scaling percent is page percent times system percent, so 100% page and 100% system give
    // 10000.
    Position.scalingPercent = (int) Math.round(Position.pageScaling *
                                               Position.systemScalingFactor *
                                               100.0D);
  }

  static double getPageAndSystemScalingFactor()
  {
    return Position.pageScalingFactor * Position.systemScalingFactor;
  }

  static int getScalingPercent()
  {
    return Position.scalingPercent;
  }

  static short getEvpuScaledStaffHeight()
  {
    return (short)
      Math.round(Position.systemScalingFactor *
                 Position.defaultEvpuStaffHeight);
  }

  static void computeOriginalEvpuFactor(final Pdk fx, final Version ver)
  {
    try
    {
      // Reset to 100% scaling first, so an early return below leaves default values rather than
      // those of a previous document.
      Position.evpuStaffHeight = Position.defaultEvpuStaffHeight;
      Position.systemScaling = 100;
      Position.pageScaling = 100;
      Position.pageScalingFactor = 1.0D;
      // 10000 is 100% page times 100% system.
      Position.scalingPercent = 10000;

      if (ver.GE(Version.FIN_26_2))
      {
        PageFormatPrefs pfPrefs = new PageFormatPrefs(fx, ver);
        boolean isOk = pfPrefs.load();

        // A page percent set for all pages takes precedence over the prefs.
        short pageScale = PageSpec.getAllPercent();
        if (pageScale > 0)
        {
          Position.pageScaling = pageScale;
        }
        else
        {
          if (isOk)
          {
            Position.pageScaling = pfPrefs.getScorePageScaling();
          }
          else
          { // can't do anything, so return
            // The returns leave the defaults above, with evpuFactor unchanged from its last
            // setting.
            return;
          }
        }
        Position.pageScalingFactor = Position.pageScaling / 100.0D;
        short allStaffHeight = StaffSystemSpec.getAllEvpuStaffHeight();
        short sysPercent = StaffSystemSpec.getAllPercent();
        // Staff height and percent set for all systems are used only when both are positive;
        // otherwise the prefs supply them.
        if (allStaffHeight > 0 && sysPercent > 0)
        {
          Position.evpuStaffHeight = allStaffHeight;
          Position.systemScaling = sysPercent;
        }
        else
        {
          // If the prefs failed to load, the default 96 EVPU height and 100% system scaling stay
          // in effect.
          if (isOk)
          {
            Position.evpuStaffHeight = pfPrefs.getScoreEvpuStaffHeight();
            Position.systemScaling = pfPrefs.getScoreSysPercent();
          }
        }
      }
      else // older versions keep the scaling in separate settings
      {
        Settings39 preFinale16Prefs = new Settings39(fx);
        Settings76 system76Prefs = new Settings76(fx);
        Settings93 staff93Prefs = new Settings93(fx);

        // A page percent set for all pages takes precedence over the prefs.
        short pageScale = PageSpec.getAllPercent();
        if (pageScale > 0)
        {
          Position.pageScaling = pageScale;
        }
        else
        {
          boolean isOk = preFinale16Prefs.load();
          if (!isOk)      // can't do anything, so return
          {
            return;
          }
          Position.pageScaling = preFinale16Prefs.getScorePageScaling();
        }
        Position.pageScalingFactor =
          Position.pageScaling / 100.0D;
        short allStaffHeight = StaffSystemSpec.getAllEvpuStaffHeight();
        short sysPercent = StaffSystemSpec.getAllPercent();
        if (allStaffHeight > 0 && sysPercent > 0)
        {
          Position.evpuStaffHeight = allStaffHeight;
          Position.systemScaling = sysPercent;
        }
        else
        {
          // Both older settings must load before either value is used, so height and percent
          // always come from the same source.
          boolean isOk = staff93Prefs.load();
          if (isOk)
          {
            isOk = system76Prefs.load();
          }
          if (isOk)
          {
            Position.evpuStaffHeight = staff93Prefs.getScoreEvpuStaffHeight();
            Position.systemScaling = system76Prefs.getScoreSystemScaling();
          }
        }
      }
      double systemScaling = (Position.evpuStaffHeight * Position.systemScaling)
                             / (double) Position.defaultEvpuStaffHeight;
      Position.systemScalingFactor = systemScaling / 100.0D;
      // Page percent times the height-adjusted system percent, e.g. 100 * 125 = 12500 for a 120
      // EVPU staff at 100%.
      Position.scalingPercent = (int) Math.round(
        Position.pageScaling * systemScaling);

      // EVPUs per tenth: the staff height in EVPUs scaled by the system
      // percent, divided by 40 tenths per staff and by 100 percent.
      setEvpuFactor(Position.evpuStaffHeight * Position.systemScaling /
                    4000.0D);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position computeEvpuFactor"); }
  }

  static int getEvpuQuarterSpace()
  {
    return Position.evpuQuarterSpace;
  }

  static int getEvpuHalfSpace()
  {
    return Position.evpuHalfSpace;
  }

  static int getEvpuSpace()
  {
    return Position.evpuSpace;
  }

  static int getEvpuTwoSpaces()
  {
    return Position.evpuTwoSpaces;
  }

  static int getEvpuThreeSpaces()
  {
    return Position.evpuThreeSpaces;
  }

  static int defaultX(final Element element, final String placement)
  {
    return 0;
  }


  /**
   * Returns the default vertical offset in EVPUs for the element's tag and placement; unmapped
   * tags use the words offsets 36 and -180.
   */
  static int defaultY(final Element element, final String placement)
  {
    try
    {
      String tag = "";
      if (element != null)
      {
        tag = element.getTagName();
        // A downward octave shift gets its own key so it defaults below the staff.
        if (tag.equals("octave-shift") && element.getAttribute("type").equals(
          "down"))
        {
          tag += " down";
        }
      }
      // yCheck names the placement each tag defaults to; unmapped tags default to "above".
      String check = Position.yCheck.get(tag);
      // For an "above" tag the above offset applies only when placement is "above"; any other
      // placement, including an empty one, selects the below offset.
      if (check.equals("above"))
      {
        return (placement.equals(check)) ? Position.yAbove.get(tag) :
          Position.yBelow.get(tag);
      }
      // For a "below" tag the below offset applies only when placement is exactly "below";
      // anything else gets the above offset.
      return (placement.equals(check)) ?
             Position.yBelow.get(tag) :
             Position.yAbove.get(tag);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position defaultY"); }
  }


  static int endRelativeY(final Element element, final SmartShape sx,
                          final String placement)
  {
    int defaultY = Position.defaultY(element, placement);
    int finaleY = sx.getEndTermSeg().getEndPtAdj()
                    .getYoffset();
    // The Finale offset minus the placement default, converted to tenths at the fixed 2.4 factor,
    // not the document's evpuFactor.
    return (int) Math.round((finaleY - defaultY) / Position.defaultEvpuFactor);
  }

  static int startRelativeY(final Element element, final SmartShape sx,
                            final String placement)
  {
    int defaultY =
      Position.defaultY(element, placement);
    int finaleY = sx.getStartTermSeg().getEndPtAdj()
                    .getYoffset();
    return (int) Math.round((finaleY - defaultY) / Position.defaultEvpuFactor);
  }

  static double endRelativeX(final SmartShape sx, final MeasureMetrics metrics)
  {
    try
    {
      double finaleX =
        sx.getEndTermSeg().getEndPtAdj().getXoffset();
      if ((metrics != null) && metrics.isUseAdjustX())
      {
        finaleX *= metrics.getAdjustX();
      }
      return finaleX;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position endRelativeX SmartShape"); }
  }

  static double startRelativeX(final SmartShape sx,
                               final MeasureMetrics metrics)
  {
    try
    {
      double finaleX = sx.getStartTermSeg().getEndPtAdj().getXoffset();
      if ((metrics != null) && metrics.isUseAdjustX())
      {
        finaleX *= metrics.getAdjustX();
      }
      return finaleX;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position startRelativeX SmartShape"); }
  }

  static double endRelativeY(final SmartShape sx,
                             final MeasureMetrics metrics)
  {
    try
    {
      double finaleY = sx.getEndTermSeg().getEndPtAdj()
                         .getYoffset();
      if ((metrics != null) && metrics.isUseAdjustY())
      {
        finaleY *= metrics.getAdjustY();
      }
      return finaleY;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position endRelativeY SmartShape"); }
  }

  static double startRelativeY(final SmartShape sx,
                               final MeasureMetrics metrics)
  {
    try
    {
      double finaleY = sx.getStartTermSeg().getEndPtAdj()
                         .getYoffset();
      if ((metrics != null) && metrics.isUseAdjustY())
      {
        finaleY *= metrics.getAdjustY();
      }
      return finaleY;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position startRelativeY SmartShape"); }
  }

  static double adjustDefaultY(final double initY,
                               final MeasureMetrics metrics,
                               final boolean useTop)
  {
    try
    {
      double newY = initY;
      // With no metrics or all-zero metrics the value is returned unchanged.
      if ((metrics != null) && metrics.isNonZero())
      {
        if (useTop)
        {
          // Shifts the value by the gap between the frame top and the top staff line before any
          // scaling.
          newY += metrics.getFipTop() -
                  metrics.getFipTopStaffLine();
        }
        if (metrics.isUseAdjustY())
        {
          newY *= metrics.getAdjustY();
        }
      }
      return newY;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position adjustDefaultY"); }
  }

  static double endDefaultY(final SmartShape sx, final MeasureMetrics metrics)
  {
    try
    {
      double finaleY = sx.getEndTermSeg().getEndPtAdj().getYoffset();
      finaleY = Position.adjustDefaultY(finaleY, metrics, false);
      return finaleY;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position endDefaultY SmartShape"); }
  }

  static double startDefaultY(final SmartShape sx,
                              final MeasureMetrics metrics)
  {
    try
    {
      double finaleY = sx.getStartTermSeg().getEndPtAdj().getYoffset();
      finaleY = Position.adjustDefaultY(finaleY, metrics, false);
      return finaleY;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position startDefaultY SmartShape"); }
  }

  static double endDefaultY(final SmartShape sx, final int verticalOffset,
                            final MeasureMetrics metrics)
  {
    try
    {
      double finaleY = sx.getEndTermSeg().getEndPtAdj().getYoffset() +
                       verticalOffset;
      finaleY = Position.adjustDefaultY(finaleY, metrics, false);
      return finaleY;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position endDefaultY CustomLineDefinition"); }
  }

  static double startDefaultY(final SmartShape sx, final int verticalOffset,
                              final MeasureMetrics metrics)
  {
    try
    {
      double finaleY = sx.getStartTermSeg().getEndPtAdj().getYoffset() +
                       verticalOffset;
      finaleY = Position.adjustDefaultY(finaleY, metrics, false);
      return finaleY;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position startDefaultY CustomLineDefinition"); }
  }

  static double centerDefaultY(final SmartShape sx,
                               final CustomLineDefinition def,
                               final MeasureMetrics metrics)
  {
    try
    {
      double finaleY =
        (sx.getStartTermSeg().getEndPtAdj().getYoffset() +
         sx.getEndTermSeg().getEndPtAdj()
           .getYoffset()) / 2.0D;
      // The midpoint of the two end offsets, raised or lowered by the line's centered text offset.
      finaleY += def.getCenterFullTextVert();
      finaleY = Position.adjustDefaultY(finaleY, metrics, false);
      return finaleY;
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position centerDefaultY"); }
  }


  static int getFinaleX(final Element element, final int edus, final int offset,
                        final int divisions)
  {
    try
    {
      if (element == null)
      {
        return 0;
      }

      double x = edus;
      double defaultX = 0.0D;
      double relativeX = 0.0D;
      if (offset != 0)
      {
        x += Duration.getEdus(offset, divisions);
      }
      defaultX = DomTools.getDoubleAttribute(element,
        "default-x");
      relativeX = DomTools.getDoubleAttribute(element,
        "relative-x");
      // Horizontal position in EDUs: the note's EDUs, plus the offset duration, plus tenths times
      // 10.
      double newX = x + ((relativeX + defaultX) * Position.EDU_FACTOR);
      int intX = (int) Math.round(newX);
      // Zero is kept in EDUs; only a negative value switches to EVPUs.
      if (intX >= 0)
      {
        return intX;
      }
      // If X is less than 0, use evpu instead of edu
      return (int) Math.round(newX * Position.evpuFactor / Position.EDU_FACTOR);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getFinaleX element"); }
  }

  static short getFinalePosadd(final Element element, final int edus,
                               final int offset,
                               final int divisions)
  {
    try
    {
      double posadd = Position.getFinaleX(element, edus, offset, divisions);
      return Position.roundToShort(posadd);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getFinalePosadd element"); }
  }

  static short getFinalePosadd(final double defaultX, final double relativeX,
                               final int edus, final int offset,
                               final int divisions)
  {
    try
    {
      double posadd = Position.getFinaleX(defaultX, relativeX, edus, offset,
                                          divisions);
      return Position.roundToShort(posadd);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getFinalePosadd values"); }
  }

  static int getFinaleHorzEduOff(final int edus, final int offset,
                                 final int divisions)
  {
    final int x;
    try
    {
      // A negative total is clamped to 0 before returning.
      x = ((offset != 0) ? edus + Duration.getEdus(offset, divisions) : edus);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getFinaleHorzEduOff"); }
    return ((x < 0) ? 0 : x);
  }

  static short getFinaleHorzEvpuOff(final double defaultX,
                                    final double relativeX)
  {
    try
    {
      double x = (defaultX + relativeX) * Position.evpuFactor;
    return Position.roundToShort(x);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getFinaleHorzEvpuOff"); }
  }

  static short getFinalePosaddEvpu(final Element element, final int edus,
                                   final int offset, final int divisions)
  {
    try
    {
      if (element == null)
      {
        return 0;
      }

      double x = edus;
      double defaultX = 0.0D;
      double relativeX = 0.0D;
      if (offset != 0)
      {
        // The offset EDUs are divided by 10 so they add as tenths alongside default-x and
        // relative-x before the EVPU conversion.
        x += Duration.getEdus(offset, divisions) /
                 (double) Position.EDU_FACTOR;
      }
      defaultX = DomTools.getDoubleAttribute(element,
        "default-x");
      relativeX = DomTools.getDoubleAttribute(element,
        "relative-x");
      x += relativeX + defaultX;
      x *= Position.evpuFactor;
      return Position.roundToShort(x);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getFinalePosaddEvpu"); }
  }


  static short getEvpusRelativeX(final Element element)
  {
    try
    {
      double x = DomTools.getDoubleAttribute(element, "relative-x");
      x *= Position.evpuFactor;

      return Position.roundToShort(x);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getEvpusRelativeX"); }
  }

  static short getEvpusRelativeY(final Element element)
  {
    try
    {
      double y = DomTools.getDoubleAttribute(element, "relative-y");
      y *= Position.evpuFactor;

      return Position.roundToShort(y);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getEvpusRelativeY"); }
  }


  /**
   * True only for a non-null element with a default-y or relative-y attribute.
   */
  static boolean hasFinaleY(final Element element)
  {
    try
    {
      if (element == null)
      {
        return false;
      }

      if (element.hasAttribute("default-y"))
      {
        return true;
      }

      // return true if the default-y or relative-y attribute exists.
      return element.hasAttribute("relative-y");
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position hasFinaleY"); }
  }

  /**
   * Get the y position in Finale EVPUs, either using:
   * The MusicXML default-y (if it exists):
   *     default-y * 2.4
   * Or using the default-y derived from the placement:
   *     defaultY( element, placement )
   * Plus the relative-y (if it exists):
   *     relative-y * 2.4
   * Adjusted by the percentage for that expression
   *
   *
   * @param element   The XML element
   * @param placement The default placement
   * @param percent    Adjustment percentage Finale uses in convertUnits().
   *                  Most often found in expressions in
   *                  a Finale staff-attached or multistaff category.
   * @param staffLines The number of staff lines; a one-line staff is
   *                  shifted down by two spaces
   * @return the y value in FInale Evpus
   */
  static short getFinaleY(final Element element, final String placement,
                          final int percent, final int staffLines)
  {
    try
    {
      if (element == null)
      {
        return (short) Position.defaultY(element, placement);
      }

      double y = 0.0D;
      double defaultY = 0.0D;
      double relativeY = 0.0D;

      if (element.hasAttribute("default-y"))
      {
        defaultY = DomTools.getDoubleAttribute(element,
        "default-y");
        // default-y uses the fixed 2.4 factor, so a default-y of 20 gives 48 EVPUs regardless of
        // the document scaling.
        y = defaultY * Position.defaultEvpuFactor;
      }
      else
      {
          // The placement default is already in EVPUs, so it is not multiplied.
          y = (short) Position.defaultY(element, placement);
      }
      relativeY = DomTools.getDoubleAttribute(element,
                                                "relative-y");
      y += relativeY * Position.defaultEvpuFactor;

      // A percent of 0, a negative one or 100 leaves y unchanged; otherwise y is divided by it,
      // e.g. 48 at 50% becomes 96.
      if ((percent > 0) && (percent != 100))
      {
        y = (y * 100.0D) / (double) percent;
      }

      // A one-line staff is shifted down by two spaces, 48 EVPUs.
      if (staffLines == 1)
      {
        y -= Position.defaultEvpuTwoSpaces;
      }

      return Position.roundToShort(y);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getFinaleY element"); }
  }

    /**
     * Get the y position in Finale EVPUs from already read values.
     *
     * @param hasY         whether a default-y value is given
     * @param valDefaultY  the MusicXML default-y
     * @param valRelativeY the MusicXML relative-y
     * @param placement    the default placement
     * @param percentage   adjustment percentage
     * @param staffLines   the number of staff lines
     * @return the y value in Finale Evpus
     */
  static short getFinaleY(final boolean hasY,
          final double valDefaultY, final double valRelativeY,
          final String placement, final int percentage,
          final int staffLines)
  {
    try
    {
      double y = 0.0D;

      if (hasY)
      {
        y = valDefaultY * Position.defaultEvpuFactor;
      }
      else
      {
          // With no element, the tag is empty, so the default follows the empty-tag entry.
          y = (short) Position.defaultY(null, placement);
      }
      y += valRelativeY * Position.defaultEvpuFactor;

      if ((percentage > 0) && (percentage != 100))
      {
        y = (y * 100.0D) / percentage;
      }

      if (staffLines == 1)
      {
        y -= Position.defaultEvpuTwoSpaces;
      }

      return Position.roundToShort(y);
    }
    catch (Exception e) { throw new DoletRuntimeException(e,
      "Position getFinaleY values"); }
  }


  /**
   * Get the y position in Finale EVPUs for a five-line staff,
   * either using:
   * The MusicXML default-y (if it exists):
   *     default-y * 2.4
   * Or using the default-y derived from the placement:
   *     defaultY( element, placement )
   * Plus the relative-y (if it exists):
   *     relative-y * 2.4
   *
   * @param element   The XML element
   * @param placement The default placement
   * @param percentage Adjustment percentage
   * @return the y value in FInale Evpus
   */
  static short getFinaleY(final Element element, final String placement,
                          final int percentage)
  {
    return Position.getFinaleY(element, placement, percentage, 5);
  }

  /**
   * Get the y position in Finale EVPUs for a five-line staff at 100%,
   * either using:
   * The MusicXML default-y (if it exists):
   *     default-y * 2.4
   * Or using the default-y derived from the placement:
   *     defaultY( element, placement )
   * Plus the relative-y (if it exists):
   *     relative-y * 2.4
   *
   * @param element   The XML element
   * @param placement The default placement
   * @return the y value in FInale Evpus
   */
  static short getFinaleY(final Element element, final String placement)
  {
    return Position.getFinaleY(element, placement, 100, 5);
  }

}
