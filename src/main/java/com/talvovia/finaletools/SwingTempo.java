/*
 * Builds, on first construction, one shared template shape of 49 instructions and 163 data words
 * that draws a swing tempo marking, and flags the data slots that hold a music or a text font
 * number. matches compares another shape with that template and tolerates differences only in the
 * flagged slots, as long as the font found there loads and is of the right kind. matchesXml
 * recognizes the five-element metronome XML that createXmlMetronome writes, and createXmlDirection
 * wraps that metronome in a direction. createNewExpression copies the template into a new shape
 * with the caller's fonts and creates a shape expression for it. It caches the resulting cmpers in
 * static fields keyed on the last font pair, and reset clears that cache between imports.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances only carry the two handles used when loading fonts and creating shapes. The template,
 * the font-slot flags and the expression cache are all static, so every instance and every call
 * shares them until reset runs.
 */
final class SwingTempo
{
    /**
     * Handed to every Shape, FontInfo and ShapeExpression built here, and to the tempo category
     * lookup.
     */
    private final Pdk fx;
    /**
     * Passed along with fx to FontInfo, ShapeExpression and the category lookup.
     */
    private final Version version;
    /**
     * Set once by the first constructor and then read by matches and createNewExpression, so an
     * instance must exist before either method can work.
     */
    private static Shape swingTempoShape = null;
    /**
     * Instructions are stored at indices 0 to 48, and the last one written is the terminating
     * instruction.
     */
    private static final int instructionCount = 49;
    /**
     * Data words occupy indices 0 to 162. The three trailing instructions carry no data and all
     * point at offset 163, one past the end.
     */
    private static final int dataCount = 163;
    /**
     * Stored on every created expression through setValue.
     */
    private static final short lightSwing = 768;
    /**
     * Parallel to the template's data array and indexed by data position. A true entry marks the
     * first word of a SET_FONT block that holds a music font number (22, 37, 52 and 67);
     * textFontData does the same for text fonts (100 and 159).
     */
    private static final boolean musicFontData[] = new boolean[dataCount];
    private static final boolean textFontData[] = new boolean[dataCount];

    // module static items used for optimization
    private static short swingShapeCmper = 0;
    /**
     * A cmper of 0 means nothing is cached for that slot kind. Top-slot and non-top-slot
     * expressions are cached separately because they differ in category.
     */
    private static short swingExpressionTempoCmper = 0;
    private static short swingExpressionMiscCmper = 0;
    /**
     * A value of -1 means no font pair has been recorded yet. The cached cmpers are only valid for
     * the pair held in these two fields.
     */
    private static int lastSwingMusicFont = -1;
    private static int lastSwingTextFont = -1;

    /**
     * Constructor.
     */
    SwingTempo(final Pdk fx, final Version version)
    {
        this.fx = fx;
        this.version = version;

        // Only the first instance builds the template; later instances reuse the static one.
        if (swingTempoShape == null)
        {
            initializeSwingTempoShape();
        }
    }

    /**
     * Fills the template in drawing order. In every setPathInst call, the third argument equals
     * the previous call's third argument plus its second. For example, instruction 0 takes 11
     * words at 0, so instruction 1 starts at 11, and instruction 2 takes 3 words at 22, so
     * instruction 3 starts at 25. The pair therefore reads as a word count and a start index into
     * the data, and any edit must keep this chain and the two counts consistent.
     */
    private void initializeSwingTempoShape()
    {
        try
        {
            // LOTS of binary data!
            swingTempoShape = new Shape(fx, instructionCount, dataCount);

            // The outer group instruction comes first and is closed by END_GROUP at instruction
            // 47. Each drawing object inside it begins with an 11-word START_OBJECT block and ends
            // with STROKE.
            swingTempoShape.setPathInst(0, new PathInst(Etag.ST_START_GROUP.getValue(), 11, 0));
            swingTempoShape.setPathData(0, new PathData(96));
            swingTempoShape.setPathData(1, new PathData(-16));
            swingTempoShape.setPathData(2, new PathData(0));
            swingTempoShape.setPathData(3, new PathData(104));
            swingTempoShape.setPathData(4, new PathData(240));
            swingTempoShape.setPathData(5, new PathData(-73));
            swingTempoShape.setPathData(6, new PathData(1000));
            swingTempoShape.setPathData(7, new PathData(1000));
            swingTempoShape.setPathData(8, new PathData(0));
            swingTempoShape.setPathData(9, new PathData(0));
            swingTempoShape.setPathData(10, new PathData(0));
            // Four objects in a row (instructions 1, 5, 9 and 13) each set a music font and draw
            // one character. They differ only in their START_OBJECT position words and in the last
            // character drawn.
            swingTempoShape.setPathInst(1, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 11));
            swingTempoShape.setPathData(11, new PathData(-96));
            swingTempoShape.setPathData(12, new PathData(14));
            swingTempoShape.setPathData(13, new PathData(0));
            swingTempoShape.setPathData(14, new PathData(103));
            swingTempoShape.setPathData(15, new PathData(24));
            swingTempoShape.setPathData(16, new PathData(-73));
            swingTempoShape.setPathData(17, new PathData(1000));
            swingTempoShape.setPathData(18, new PathData(1000));
            swingTempoShape.setPathData(19, new PathData(0));
            swingTempoShape.setPathData(20, new PathData(0));
            swingTempoShape.setPathData(21, new PathData(0));
            swingTempoShape.setPathInst(2, new PathInst(Etag.ST_SET_FONT.getValue(), 3, 22));
            // The flag is set at the first word of this SET_FONT block. That word is the one
            // matches allows to differ and the one createNewExpression overwrites with the real
            // music font.
            musicFontData[22] = true;
            swingTempoShape.setPathData(22, new PathData(0));
            swingTempoShape.setPathData(23, new PathData(18));
            swingTempoShape.setPathData(24, new PathData(0));
            swingTempoShape.setPathInst(3, new PathInst(Etag.ST_DRAW_CHAR.getValue(), 1, 25));
            swingTempoShape.setPathData(25, new PathData(113));
            swingTempoShape.setPathInst(4, new PathInst(Etag.ST_STROKE.getValue(), 0, 26));
            swingTempoShape.setPathInst(5, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 26));
            swingTempoShape.setPathData(26, new PathData(-40));
            swingTempoShape.setPathData(27, new PathData(14));
            swingTempoShape.setPathData(28, new PathData(56));
            swingTempoShape.setPathData(29, new PathData(103));
            swingTempoShape.setPathData(30, new PathData(80));
            swingTempoShape.setPathData(31, new PathData(-73));
            swingTempoShape.setPathData(32, new PathData(1000));
            swingTempoShape.setPathData(33, new PathData(1000));
            swingTempoShape.setPathData(34, new PathData(0));
            swingTempoShape.setPathData(35, new PathData(0));
            swingTempoShape.setPathData(36, new PathData(0));
            swingTempoShape.setPathInst(6, new PathInst(Etag.ST_SET_FONT.getValue(), 3, 37));
            musicFontData[37] = true;
            swingTempoShape.setPathData(37, new PathData(0));
            swingTempoShape.setPathData(38, new PathData(18));
            swingTempoShape.setPathData(39, new PathData(0));
            swingTempoShape.setPathInst(7, new PathInst(Etag.ST_DRAW_CHAR.getValue(), 1, 40));
            swingTempoShape.setPathData(40, new PathData(113));
            swingTempoShape.setPathInst(8, new PathInst(Etag.ST_STROKE.getValue(), 0, 41));
            swingTempoShape.setPathInst(9, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 41));
            swingTempoShape.setPathData(41, new PathData(38));
            swingTempoShape.setPathData(42, new PathData(14));
            swingTempoShape.setPathData(43, new PathData(134));
            swingTempoShape.setPathData(44, new PathData(103));
            swingTempoShape.setPathData(45, new PathData(158));
            swingTempoShape.setPathData(46, new PathData(-73));
            swingTempoShape.setPathData(47, new PathData(1000));
            swingTempoShape.setPathData(48, new PathData(1000));
            swingTempoShape.setPathData(49, new PathData(0));
            swingTempoShape.setPathData(50, new PathData(0));
            swingTempoShape.setPathData(51, new PathData(0));
            swingTempoShape.setPathInst(10, new PathInst(Etag.ST_SET_FONT.getValue(), 3, 52));
            musicFontData[52] = true;
            swingTempoShape.setPathData(52, new PathData(0));
            swingTempoShape.setPathData(53, new PathData(18));
            swingTempoShape.setPathData(54, new PathData(0));
            swingTempoShape.setPathInst(11, new PathInst(Etag.ST_DRAW_CHAR.getValue(), 1, 55));
            swingTempoShape.setPathData(55, new PathData(113));
            swingTempoShape.setPathInst(12, new PathInst(Etag.ST_STROKE.getValue(), 0, 56));
            swingTempoShape.setPathInst(13, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 56));
            swingTempoShape.setPathData(56, new PathData(101));
            swingTempoShape.setPathData(57, new PathData(14));
            swingTempoShape.setPathData(58, new PathData(197));
            swingTempoShape.setPathData(59, new PathData(103));
            swingTempoShape.setPathData(60, new PathData(237));
            swingTempoShape.setPathData(61, new PathData(-73));
            swingTempoShape.setPathData(62, new PathData(1000));
            swingTempoShape.setPathData(63, new PathData(1000));
            swingTempoShape.setPathData(64, new PathData(0));
            swingTempoShape.setPathData(65, new PathData(0));
            swingTempoShape.setPathData(66, new PathData(0));
            swingTempoShape.setPathInst(14, new PathInst(Etag.ST_SET_FONT.getValue(), 3, 67));
            musicFontData[67] = true;
            swingTempoShape.setPathData(67, new PathData(0));
            swingTempoShape.setPathData(68, new PathData(18));
            swingTempoShape.setPathData(69, new PathData(0));
            swingTempoShape.setPathInst(15, new PathInst(Etag.ST_DRAW_CHAR.getValue(), 1, 70));
            swingTempoShape.setPathData(70, new PathData(101));
            swingTempoShape.setPathInst(16, new PathInst(Etag.ST_STROKE.getValue(), 0, 71));
            swingTempoShape.setPathInst(17, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 71));
            swingTempoShape.setPathData(71, new PathData(-75));
            swingTempoShape.setPathData(72, new PathData(111));
            swingTempoShape.setPathData(73, new PathData(23));
            swingTempoShape.setPathData(74, new PathData(66));
            swingTempoShape.setPathData(75, new PathData(78));
            swingTempoShape.setPathData(76, new PathData(66));
            swingTempoShape.setPathData(77, new PathData(1000));
            swingTempoShape.setPathData(78, new PathData(1000));
            swingTempoShape.setPathData(79, new PathData(0));
            swingTempoShape.setPathData(80, new PathData(0));
            swingTempoShape.setPathData(81, new PathData(0));
            // This object draws a single dashed line with no font: a line width, a relative move,
            // a dash setting, one relative line, then the stroke.
            swingTempoShape.setPathInst(18, new PathInst(Etag.ST_LINE_WIDTH.getValue(), 1, 82));
            swingTempoShape.setPathData(82, new PathData(774));
            swingTempoShape.setPathInst(19, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 83));
            swingTempoShape.setPathData(83, new PathData(2));
            swingTempoShape.setPathData(84, new PathData(-29));
            swingTempoShape.setPathInst(20, new PathInst(Etag.ST_SET_DASH.getValue(), 2, 85));
            swingTempoShape.setPathData(85, new PathData(18));
            swingTempoShape.setPathData(86, new PathData(0));
            swingTempoShape.setPathInst(21, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 87));
            swingTempoShape.setPathData(87, new PathData(55));
            swingTempoShape.setPathData(88, new PathData(0));
            swingTempoShape.setPathInst(22, new PathInst(Etag.ST_STROKE.getValue(), 0, 89));
            swingTempoShape.setPathInst(23, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 89));
            swingTempoShape.setPathData(89, new PathData(81));
            swingTempoShape.setPathData(90, new PathData(91));
            swingTempoShape.setPathData(91, new PathData(177));
            swingTempoShape.setPathData(92, new PathData(104));
            swingTempoShape.setPathData(93, new PathData(193));
            swingTempoShape.setPathData(94, new PathData(68));
            swingTempoShape.setPathData(95, new PathData(1000));
            swingTempoShape.setPathData(96, new PathData(1000));
            swingTempoShape.setPathData(97, new PathData(0));
            swingTempoShape.setPathData(98, new PathData(0));
            swingTempoShape.setPathData(99, new PathData(0));
            swingTempoShape.setPathInst(24, new PathInst(Etag.ST_SET_FONT.getValue(), 3, 100));
            // First text-font slot. The two words after it are not flagged, so they must match the
            // template exactly in matches.
            textFontData[100] = true;
            swingTempoShape.setPathData(100, new PathData(2));
            swingTempoShape.setPathData(101, new PathData(8));
            swingTempoShape.setPathData(102, new PathData(3));
            swingTempoShape.setPathInst(25, new PathInst(Etag.ST_DRAW_CHAR.getValue(), 1, 103));
            swingTempoShape.setPathData(103, new PathData(51));
            swingTempoShape.setPathInst(26, new PathInst(Etag.ST_STROKE.getValue(), 0, 104));
            // This object and the one at instruction 35 each draw a three-segment line. They share
            // the same step sequence and differ in their position words and the sign of the final
            // horizontal step (48 here, -48 there).
            swingTempoShape.setPathInst(27, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 104));
            swingTempoShape.setPathData(104, new PathData(32));
            swingTempoShape.setPathData(105, new PathData(90));
            swingTempoShape.setPathData(106, new PathData(128));
            swingTempoShape.setPathData(107, new PathData(86));
            swingTempoShape.setPathData(108, new PathData(172));
            swingTempoShape.setPathData(109, new PathData(74));
            swingTempoShape.setPathData(110, new PathData(917));
            swingTempoShape.setPathData(111, new PathData(1000));
            swingTempoShape.setPathData(112, new PathData(0));
            swingTempoShape.setPathData(113, new PathData(0));
            swingTempoShape.setPathData(114, new PathData(0));
            swingTempoShape.setPathInst(28, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 115));
            swingTempoShape.setPathData(115, new PathData(0));
            swingTempoShape.setPathData(116, new PathData(0));
            swingTempoShape.setPathInst(29, new PathInst(Etag.ST_LINE_WIDTH.getValue(), 1, 117));
            swingTempoShape.setPathData(117, new PathData(118));
            swingTempoShape.setPathInst(30, new PathInst(Etag.ST_SET_DASH.getValue(), 2, 118));
            swingTempoShape.setPathData(118, new PathData(18));
            swingTempoShape.setPathData(119, new PathData(0));
            swingTempoShape.setPathInst(31, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 120));
            swingTempoShape.setPathData(120, new PathData(0));
            swingTempoShape.setPathData(121, new PathData(0));
            swingTempoShape.setPathInst(32, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 122));
            swingTempoShape.setPathData(122, new PathData(0));
            swingTempoShape.setPathData(123, new PathData(12));
            swingTempoShape.setPathInst(33, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 124));
            swingTempoShape.setPathData(124, new PathData(48));
            swingTempoShape.setPathData(125, new PathData(0));
            swingTempoShape.setPathInst(34, new PathInst(Etag.ST_STROKE.getValue(), 0, 126));
            swingTempoShape.setPathInst(35, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 126));
            swingTempoShape.setPathData(126, new PathData(144));
            swingTempoShape.setPathData(127, new PathData(90));
            swingTempoShape.setPathData(128, new PathData(196));
            swingTempoShape.setPathData(129, new PathData(86));
            swingTempoShape.setPathData(130, new PathData(240));
            swingTempoShape.setPathData(131, new PathData(74));
            swingTempoShape.setPathData(132, new PathData(917));
            swingTempoShape.setPathData(133, new PathData(1000));
            swingTempoShape.setPathData(134, new PathData(0));
            swingTempoShape.setPathData(135, new PathData(0));
            swingTempoShape.setPathData(136, new PathData(0));
            swingTempoShape.setPathInst(36, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 137));
            swingTempoShape.setPathData(137, new PathData(0));
            swingTempoShape.setPathData(138, new PathData(0));
            swingTempoShape.setPathInst(37, new PathInst(Etag.ST_LINE_WIDTH.getValue(), 1, 139));
            swingTempoShape.setPathData(139, new PathData(118));
            swingTempoShape.setPathInst(38, new PathInst(Etag.ST_SET_DASH.getValue(), 2, 140));
            swingTempoShape.setPathData(140, new PathData(18));
            swingTempoShape.setPathData(141, new PathData(0));
            swingTempoShape.setPathInst(39, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 142));
            swingTempoShape.setPathData(142, new PathData(0));
            swingTempoShape.setPathData(143, new PathData(0));
            swingTempoShape.setPathInst(40, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 144));
            swingTempoShape.setPathData(144, new PathData(0));
            swingTempoShape.setPathData(145, new PathData(12));
            swingTempoShape.setPathInst(41, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 146));
            swingTempoShape.setPathData(146, new PathData(-48));
            swingTempoShape.setPathData(147, new PathData(0));
            swingTempoShape.setPathInst(42, new PathInst(Etag.ST_STROKE.getValue(), 0, 148));
            swingTempoShape.setPathInst(43, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 148));
            swingTempoShape.setPathData(148, new PathData(5));
            swingTempoShape.setPathData(149, new PathData(29));
            swingTempoShape.setPathData(150, new PathData(101));
            swingTempoShape.setPathData(151, new PathData(49));
            swingTempoShape.setPathData(152, new PathData(124));
            swingTempoShape.setPathData(153, new PathData(4));
            swingTempoShape.setPathData(154, new PathData(1000));
            swingTempoShape.setPathData(155, new PathData(1000));
            swingTempoShape.setPathData(156, new PathData(0));
            swingTempoShape.setPathData(157, new PathData(0));
            swingTempoShape.setPathData(158, new PathData(0));
            swingTempoShape.setPathInst(44, new PathInst(Etag.ST_SET_FONT.getValue(), 3, 159));
            // Second and last text-font slot. This object sets a text font and draws one
            // character, like the one at instruction 24.
            textFontData[159] = true;
            swingTempoShape.setPathData(159, new PathData(2));
            swingTempoShape.setPathData(160, new PathData(10));
            swingTempoShape.setPathData(161, new PathData(0));
            swingTempoShape.setPathInst(45, new PathInst(Etag.ST_DRAW_CHAR.getValue(), 1, 162));
            swingTempoShape.setPathData(162, new PathData(61));
            swingTempoShape.setPathInst(46, new PathInst(Etag.ST_STROKE.getValue(), 0, 163));
            // Closes the group opened by instruction 0. Neither this nor the following terminator
            // consumes data, so both keep offset 163.
            swingTempoShape.setPathInst(47, new PathInst(Etag.ST_END_GROUP.getValue(), 0, 163));
            swingTempoShape.setPathInst(48, new PathInst(Etag.ZERO.getValue(), 0, 163));
        }
        catch(Exception e)
        {
            // Any failure while building the template is rethrown unchecked, so the constructor
            // call that triggered it fails.
            throw new DoletRuntimeException(e, "SwingTempo initializeSwingTempo");
        }
    }

    /**
     * Checks if the input shape matches the swingTempoShape.
     * Data differences are accepted only in font slots, and only if the
     * font there is a valid music or text font respectively.
     *
     * @param shape - the shape to check.
     * @return true if the input shape matches.
     */
    boolean matches(final Shape shape)
    {
        try
        {
            // A null shape never matches.
            if (shape == null)
            {
                return false;
            }

            // Fast path for an identical shape, so no font lookups are needed.
            if (swingTempoShape.equals(shape))
            {
                return true;
            }

            // do all this only if there are differences
            if (!swingTempoShape.equalLengths(shape))
            {
                // Shapes of different size are rejected before any index-by-index work. The loop
                // below also indexes the 163-element flag arrays with the shape's data positions.
                return false;
            }

            // check out the instructions
            if (!swingTempoShape.equalInstructions(shape))
            {
                // Once instructions are equal, the only remaining differences can be in data
                // words.
                return false;
            }

            // if we get here all the data differences are font differences
            short lastMusicFont = -1; // set -1 or realfont #
            short lastTextFont = -1; // set -1 or realfont #
            // One FontInfo is reused for every lookup in this call; each load replaces what it
            // held.
            final FontInfo fn = new FontInfo(fx, version);
            // Slots whose data equals the template are never font-checked, so a slot still holding
            // the template's value passes without a lookup.
            for (int i = 0; i < shape.getDataLen(); ++i)
            {
                // compare data - we know shape length and instruction length are equal
                if (!swingTempoShape.getPathData(i).equals(shape.getPathData(i)))
                {
                    // not matching; if it isn't a font check, bail out now
                    if (!musicFontData[i] && !textFontData[i])
                    {
                        // Any difference outside a flagged font slot means this is not the swing
                        // tempo shape.
                        return false;
                    }

                    // a font # is never float data, so a float here is a mismatch
                    if (shape.getPathData(i).isFloatData())
                    {
                        return false;
                    }

                    // The integer value is narrowed to a short, so only its low 16 bits are
                    // compared and loaded. For example, 65541 becomes 5.
                    final short fontNum = (short)shape.getPathData(i).getL();
                    //
                    // check for music font
                    if (musicFontData[i])
                    {
                        // check if we have a valid last check for this font
                        if (lastMusicFont < 0 || fontNum != lastMusicFont)
                        {
                            // not good, check the new one
                            final boolean ok = fn.load(fontNum);

                            // if load of fontinfo fails, not valid
                            if (!ok)
                            {
                                return false;
                            }

                            // if font is not valid it's not a good swing tempo
                            if (!fn.isMusicFont())
                            {
                                return false;
                            }

                            // Recorded only after both checks pass, so a rejected number is never
                            // remembered.
                            lastMusicFont = fontNum; // set new lastvalidfont
                        }
                    }
                    // check for text font
                    else if (textFontData[i])
                    {
                        // check if we have a valid last check for this font
                        if (lastTextFont < 0 || fontNum != lastTextFont)
                        {
                            // not good, check the new one
                            final boolean ok = fn.load(fontNum);

                            // if load of fontinfo fails, not valid
                            if (!ok)
                            {
                                return false;
                            }

                            // if font is not valid it's not a good swing tempo
                            if (!fn.isTextFont())
                            {
                                return false;
                            }

                            // Same bookkeeping as for music fonts, against the text cache.
                            lastTextFont = fontNum; // set new lastvalidfont
                        }
                    }
                }
            }

            // if we get here all is good
            return true;
        }
        catch(Exception e)
        {
            // Unexpected errors during comparison, including font loading, surface as an unchecked
            // exception rather than a false result.
            throw new DoletRuntimeException(e, "SwingTempo matches");
        }
    }

    /**
     * Matches the input swing metronome XML to the swing tempo concept.
     *
     * @param metronome - the metronome XML element.
     * @return true if the input XML represents a swing tempo.
     */
    boolean matchesXml(final Element metronome)
    {
        try
        {
            // Child nodes include whitespace text and other non-element nodes, so only element
            // nodes are counted and checked below.
            final NodeList nodes = metronome.getChildNodes();

            int elements = 0;
            Element note1 = null;
            Element note2 = null;
            Element relation = null;
            Element note3 = null;
            Element note4 = null;
            // Records up to five child elements by position and checks each tag name as soon as it
            // is seen. The required order is note, note, relation, note, note.
            for (int i = 0, len = nodes.getLength(); i < len; ++i)
            {
                final Node n = nodes.item(i);

                if (n.getNodeType() == Node.ELEMENT_NODE)
                {
                    ++elements;
                    // A sixth element rejects immediately, before its tag is inspected.
                    if (elements > 5)
                    {
                        return false; // too many elements in input XML
                    }
                    switch(elements)
                    {
                        case 1:
                            note1 = (Element)n;
                            if (!note1.getTagName().equals("metronome-note"))
                            {
                                return false; // wrong tag name
                            }
                            break;

                        case 2:
                            note2 = (Element)n;
                            if (!note2.getTagName().equals("metronome-note"))
                            {
                                return false; // wrong tag name
                            }
                            break;

                        case 3:
                            relation = (Element)n;
                            if (!relation.getTagName().equals("metronome-relation"))
                            {
                                return false; // wrong tag name
                            }
                            break;

                        case 4:
                            note3 = (Element)n;
                            if (!note3.getTagName().equals("metronome-note"))
                            {
                                return false; // wrong tag name
                            }
                            break;

                        case 5:
                            note4 = (Element)n;
                            if (!note4.getTagName().equals("metronome-note"))
                            {
                                return false; // wrong tag name
                            }
                            break;

                        default:
                            break;
                    }
                }
            }

            // An empty relation text is accepted. Any other text must be exactly equals.
            final String relationValue = DomTools.getText(relation);
            if (!relationValue.isEmpty())
            {
                if (!relationValue.equals("equals"))
                {
                    return false; // bad relationship value
                }
            }

            // there should be 5 element nodes
            if (elements < 5)
            {
                return false;
            }

            // the first note is a beamed eighth
            final Element type1 = DomTools.getFirstChild(note1, "metronome-type");
            final Element beam1 = DomTools.getFirstChild(note1, "metronome-beam");
            if (type1 == null || beam1 == null)
            {
                return false; // first note doesn't have needed child elements
            }

            // The first note must be an eighth that begins a beam, and the second an eighth that
            // ends it.
            if (!DomTools.getText(type1).equals("eighth") || !DomTools.getText(beam1).equals("begin"))
            {
                return false; // first note has bad children data
            }

            // the second note is a beamed eighth
            final Element type2 = DomTools.getFirstChild(note2, "metronome-type");
            final Element beam2 = DomTools.getFirstChild(note2, "metronome-beam");
            if (type2 == null || beam2 == null)
            {
                return false; // second note doesn't have needed child elements
            }

            if (!DomTools.getText(type2).equals("eighth") || !DomTools.getText(beam2).equals("end"))
            {
                return false; // second note has bad children data
            }

            // the third note is an unbeamed quarter starting a tuplet, uses eighth notes to
            // make triplet division of swing tempo
            final Element type3 = DomTools.getFirstChild(note3, "metronome-type");
            final Element tuplet3 = DomTools.getFirstChild(note3, "metronome-tuplet");
            if (type3 == null || tuplet3 == null)
            {
                return false; // third note doesn't have needed child elements
            }
            if (!DomTools.getText(type3).equals("quarter"))
            {
                return false;
            }

            // the fourth note is an unbeamed eighth ending a tuplet, uses eighth notes to
            // make triplet division of a quarter note in swing tempo
            final Element type4 = DomTools.getFirstChild(note4, "metronome-type");
            final Element tuplet4 = DomTools.getFirstChild(note4, "metronome-tuplet");
            if (type4 == null || tuplet4 == null)
            {
                return false; // fourth note doesn't have needed child elements
            }
            if (!DomTools.getText(type4).equals("eighth"))
            {
                return false;
            }

            // If we get here, this is a swing metronome
            return true;
        }
        catch(Exception e)
        {
            throw new DoletRuntimeException(e, "SwingTempo matchesXml");
        }
    }

    /**
     * Creates a "swing metronome" outside of a direction.
     *
     * @param doc - target XML document.
     * @return A metronome element representing a swung tempo.
     */
    static Element createXmlMetronome(final Document doc)
    {
        try
        {
            // DOM createElement returns an unattached node. The caller, such as
            // createXmlDirection, must append the result.
            final Element metronome = doc.createElement("metronome");

            // first beamed eighth note
            final Element note1 = doc.createElement("metronome-note");
            final Element type1 = DomTools.createTextElement(doc, "metronome-type", "eighth");
            final Element beam1 = DomTools.createTextElement(doc, "metronome-beam", "begin");
            // Both beam elements use number 1, so the begin and end belong to the same beam.
            beam1.setAttribute("number", "1");
            note1.appendChild(type1);
            note1.appendChild(beam1);

            // second beamed eighth note
            final Element note2 = doc.createElement("metronome-note");
            final Element type2 = DomTools.createTextElement(doc, "metronome-type", "eighth");
            final Element beam2 = DomTools.createTextElement(doc, "metronome-beam", "end");
            beam2.setAttribute("number", "1");
            note2.appendChild(type2);
            note2.appendChild(beam2);

            final Element relation = DomTools.createTextElement(doc, "metronome-relation", "equals");

            // unbeamed quarter note starting a triplet
            final Element note3 = doc.createElement("metronome-note");
            final Element type3 = DomTools.createTextElement(doc, "metronome-type", "quarter");
            final Element tuplet3 = doc.createElement("metronome-tuplet");
            // Both tuplets describe 3 actual notes in the time of 2 normal eighths. The quarter
            // plus the eighth together fill that triplet.
            final Element actual3 = DomTools.createTextElement(doc, "actual-notes", 3);
            final Element normal3 = DomTools.createTextElement(doc, "normal-notes", 2);
            final Element normalType3 = DomTools.createTextElement(doc, "normal-type", "eighth");
            // Only the starting tuplet carries the bracket and show-number attributes; the
            // stopping one at 596 sets just its type.
            tuplet3.setAttribute("type", "start");
            tuplet3.setAttribute("bracket", "yes");
            tuplet3.setAttribute("show-number", "actual");
            tuplet3.appendChild(actual3);
            tuplet3.appendChild(normal3);
            tuplet3.appendChild(normalType3);
            note3.appendChild(type3);
            note3.appendChild(tuplet3);

            // unbeamed eighth note ending the triplet
            final Element note4 = doc.createElement("metronome-note");
            final Element type4 = DomTools.createTextElement(doc, "metronome-type", "eighth");
            final Element tuplet4 = doc.createElement("metronome-tuplet");
            final Element actual4 = DomTools.createTextElement(doc, "actual-notes", 3);
            final Element normal4 = DomTools.createTextElement(doc, "normal-notes", 2);
            final Element normalType4 = DomTools.createTextElement(doc, "normal-type", "eighth");
            tuplet4.setAttribute("type", "stop");
            tuplet4.appendChild(actual4);
            tuplet4.appendChild(normal4);
            tuplet4.appendChild(normalType4);
            note4.appendChild(type4);
            note4.appendChild(tuplet4);

            // now put it all together
            metronome.appendChild(note1);
            metronome.appendChild(note2);
            metronome.appendChild(relation);
            metronome.appendChild(note3);
            metronome.appendChild(note4);

            return metronome;
        }
        catch(Exception e)
        {
            throw new DoletRuntimeException(e, "SwingTempo createXmlMetronome");
        }
    }

    /**
     * Creates a metronome direction for a swung tempo.
     *
     * @param doc - output document.
     * @return a direction element.
     */
    static Element createXmlDirection(final Document doc)
    {
        try
        {
            // Builds direction, then direction-type, then the metronome, nested in that order. The
            // direction itself is returned unattached.
            final Element direction = doc.createElement("direction");
            final Element directionType = doc.createElement("direction-type");
            final Element metronome = createXmlMetronome(doc);
            directionType.appendChild(metronome);
            direction.appendChild(directionType);

            return direction;
        }
        catch(Exception e)
        {
            throw new DoletRuntimeException(e, "SwingTempo createXmlDirection");
        }
    }

    /**
     * Creates a new swing expression as a swing start tempo marking.
     *
     * @param musicFont - the score's music font.
     * @param directionType - element carrying the "directive" attribute.
     * @param importer - the running import, supplies the text font and formatting options.
     * @param isTopSlot - true if this is a top slot expression.
     * @return the cmper of the swing shape expression (reused if already created
     * with the same fonts). Returns 0 if creation fails.
     */
    short createNewExpression(final int musicFont,
                              final Element directionType,
                              final FinaleFromXml importer,
                              final boolean isTopSlot)
    {
        try
        {
            // The text font comes from the importer and is not passed in. It is half of the cache
            // key below.
            final int textFont = importer.getTextFont().getFont();

            // DOM getAttribute returns an empty string for a missing attribute, so only the exact
            // value yes turns on measure alignment below.
            final String directive = directionType.getAttribute("directive"); // "no" or "yes"

            // check the module statics
            final short cmperToUse = isTopSlot ? swingExpressionTempoCmper : swingExpressionMiscCmper;
            if (cmperToUse > 0)
            {
                // A cached cmper is reused only when both fonts equal the last recorded pair. The
                // directive attribute and the importer's restrict-formatting option are not part
                // of this key.
                if (lastSwingMusicFont == musicFont && lastSwingTextFont == textFont)
                {
                    return cmperToUse;
                }
            }

            // else we need a new shape
            final Shape swingShape = new Shape(fx, swingTempoShape);

            // update fonts as needed
            for (int i = 0; i < swingShape.getDataLen(); ++i)
            {
                // Every flagged slot receives the caller's font number, music slots from the
                // argument and text slots from the importer. All other data words keep the
                // template values.
                if (musicFontData[i])
                {
                    swingShape.setPathData(i, new PathData(musicFont));
                }
                else if (textFontData[i])
                {
                    swingShape.setPathData(i, new PathData(textFont));
                }
            }

            // create the shape
            final boolean sdOK = swingShape.create((short)-1);
            // If the shape cannot be created, 0 is returned and the static cache is left as it
            // was.
            if (!sdOK)
            {
                return 0;  // serious error here
            }
            // Records the cmper of the newest swing shape; reset clears it again.
            swingShapeCmper = swingShape.getCmper();

            final ShapeExpression doShape = new ShapeExpression(fx, version);
            // The expression refers to the shape by cmper, so the shape must be created before
            // this step.
            doShape.setShapedef(swingShapeCmper);
            doShape.setLockDown(true);
            doShape.setMasterShape(true);
            // Whether category positioning is used follows the importer's restrict-formatting
            // option.
            doShape.setUseCategoryPos(importer.isRestrictFormatting());

            // Measure alignment is set only for the exact directive value yes; any other value,
            // including empty, leaves the default.
            if (directive.equals("yes"))
            {
                doShape.setMeasAlign((short)1); // alignment to this
            }

            // Only top-slot expressions go into the category returned by the marking-category
            // lookup. Others get category 0.
            if (isTopSlot)
            {
                // get the Tempo category
                final short tempoCategory = InputText.getImportMarkingCategory((short)2, isTopSlot, fx, version);
                doShape.setCategoryID(tempoCategory);
            }
            else
            {
                doShape.setCategoryID((short)0);
            }

            doShape.setDyTypeBits((short)14);
            doShape.setValue(lightSwing); // assume "light" swing

            final boolean doShapeOK = doShape.create((short)-1);
            // A failed expression creation also returns 0 and leaves the cache untouched.
            if (!doShapeOK)
            {
                return 0; // serious error here
            }

            // remember the cmper; a change of fonts drops both cached expressions
            if (lastSwingMusicFont != musicFont || lastSwingTextFont != textFont)
            {
                swingExpressionTempoCmper = 0;
                swingExpressionMiscCmper = 0;
            }
            if (isTopSlot)
            {
                swingExpressionTempoCmper = doShape.getCmper();
            }
            else
            {
                swingExpressionMiscCmper = doShape.getCmper();
            }
            // The pair is recorded after the caches are updated, so the next call compares against
            // these fonts.
            lastSwingMusicFont = musicFont;
            lastSwingTextFont = textFont;

            // and return it!
            return doShape.getCmper();
        }
        catch(Exception e)
        {
            // Errors from font lookup, shape creation or expression creation are rethrown
            // unchecked instead of returning 0.
            throw new DoletRuntimeException(e, "SwingTempo createNewExpression");
        }
    }

    /**
     * Resets the static data in between imports.
     */
    static void reset()
    {
        // Clears the created-shape cmper and both cached expression cmpers and forgets the font
        // pair. Without this, the next import could receive cmpers created in the previous one.
        // The template shape and the font-slot flags are kept, since they do not depend on the
        // import.
        swingShapeCmper = 0;
        swingExpressionTempoCmper = 0;
        swingExpressionMiscCmper = 0;
        lastSwingMusicFont = -1;
        lastSwingTextFont = -1;
    }
}
