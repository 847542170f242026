/*
 * Holds one shape record: a header of float pen positions, an integer bounding rectangle and
 * width/height percentages, then parallel arrays of path instructions and path data, where each
 * instruction reaches its operands in the data array through its data offset and operand count.
 * The instrucLen and dataLen counts drive every loop, so the arrays must be sized and filled to
 * match before comparing, hashing or dumping. Equality comes at three strictness levels built from
 * shared helpers: full, path only, and path only with line-width operands allowed to differ within
 * a range. Tag scans classify the path as a single rectangle (cached on first query) or as pure
 * text, and the text test feeds the mapping of the word TAB to a SMuFL tab clef name. Comparison,
 * query and dump methods rethrow any failure as DoletRuntimeException with a method label.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;

import java.util.HashSet;
import java.util.Set;

/**
 * Class Shape holds Finale's Etag.OT_SHAPE data structure, which stores the Shape tool's contents:
 * a header followed by lists of path instructions and path data.
 */
final class Shape extends OtherNoInci {

    /**
     * The six pen coordinates are floats compared in equalHeader with Float.compare, so 0.0 and
     * -0.0 count as different there even though hashCode folds both as 0.
     */
    private float curpntX;            /* X of current point */
    private float curpntY;             /* Y of current point */
    private float startPointX;      /* X of start point */
    private float startPointY;        /* Y of start point */
    private float startObjectX;     /* X of start of object */
    private float startObjectY;      /* Y of start of object */
    private int boundRectLeft;      /* left boundary of bound Rect */
    private int boundRectTop;        /* top boundary of bound Rect */
    private int boundRectRight; /* right boundary of bound Rect */
    private int boundRectBottom;     /* bottom boundary of bound Rect */
    private int horzPerc;              /* percent of normal width */
    private int vertPerc;               /* percent of normal height */
    /**
     * Both offsets are stored and exposed by accessors, but they take no part in equals, hashCode
     * or the copy constructor.
     */
    private int instrucOff;             /* offset (entry#) into Instruction array */
    private int dataOff;                /* offset (entry#) into Data array */
    /**
     * These counts, not the array lengths, bound every loop over pathInst and pathData, so each
     * array must hold at least that many non-null entries before any comparison, hash or dump.
     */
    private int instrucLen;             /* # of instructions */
    private int dataLen;                /* # of data elements */

    /**
     * An instruction with numData n and dataOff k owns pathData[k] through pathData[k+n-1];
     * showAll and computeSingleRectangle read operands that way.
     */
    private PathInst[] pathInst;        // variable length instruction and data lists
    private PathData[] pathData;

    /**
     * Cache for isSingleRectangle, getRectangleWidth and getRectangleHeight, filled by
     * computeSingleRectangle; rectangleComputed says whether the other three are valid yet.
     */
    private boolean singleRectangle;
    private double rectangleWidth;
    private double rectangleHeight;
    private boolean rectangleComputed;

    /**
     * Reported by the getters and both dump methods; not part of equals or hashCode.
     */
    private short shapeCmper1;
    private short shapeCmper2;

    private short floatData;


    private final Pdk fx;


    /**
     * Leaves both arrays null with zero counts, so isEmpty is true and every loop is skipped while
     * the counts stay zero.
     */
    Shape(Pdk fx) {

        super(fx, Extag.OT_SHAPE, Version.FIN_2011);

        this.fx = fx;

        curpntX = 0;
        curpntY = 0;
        startPointX = 0;
        startPointY = 0;
        startObjectX = 0;
        startObjectY = 0;
        boundRectLeft = 0;
        boundRectTop = 0;
        boundRectRight = 0;
        boundRectBottom = 0;
        horzPerc = 0;
        vertPerc = 0;
        instrucOff = 0;
        dataOff = 0;
        instrucLen = 0;
        dataLen = 0;
        pathInst = null;
        pathData = null;

        singleRectangle = false;
        rectangleWidth = 0;
        rectangleHeight = 0;
        rectangleComputed = false;

        shapeCmper1 = 0;
        shapeCmper2 = 0;
        floatData = 0;

    }   // end of Shape default constructor


    /**
     * Allocates arrays of exactly the given sizes with every slot null; each slot must be filled
     * through setPathInst and setPathData before comparing or hashing, or the null element
     * surfaces as a wrapped NullPointerException. A negative size throws from the array allocation
     * itself.
     */
    Shape(Pdk fx, int instrucLen, int dataLen) {

        super(fx, Extag.OT_SHAPE, Version.FIN_2011);

        this.fx = fx;

        curpntX = 0;
        curpntY = 0;
        startPointX = 0;
        startPointY = 0;
        startObjectX = 0;
        startObjectY = 0;
        boundRectLeft = 0;
        boundRectTop = 0;
        boundRectRight = 0;
        boundRectBottom = 0;
        horzPerc = 0;
        vertPerc = 0;
        instrucOff = 0;
        dataOff = 0;

        this.instrucLen = instrucLen;
        this.dataLen = dataLen;

        pathInst = new PathInst[instrucLen];      // create arrays, but don't fill them in
        pathData = new PathData[dataLen];

        singleRectangle = false;
        rectangleWidth = 0;
        rectangleHeight = 0;
        rectangleComputed = false;

        shapeCmper1 = 0;
        shapeCmper2 = 0;
        floatData = 0;

    }


    // construct by copying existing Shape
    Shape(Pdk fx, Shape source) {

        // Copies the header floats, bounds and percentages and builds a new PathInst and PathData
        // from each source element instead of sharing the arrays. instrucOff, dataOff,
        // shapeCmper1, shapeCmper2 and the rectangle cache are not copied and keep their Java
        // defaults, so the copy reruns the rectangle test on first query.
        super(fx, Extag.OT_SHAPE, Version.FIN_2011);

        this.fx = fx;

        try {
            instrucLen = source.instrucLen;
            dataLen = source.dataLen;

            // Arrays are sized from the source's counts, so a source whose arrays are shorter than
            // its counts, or hold nulls, fails in the loops below.
            pathInst = new PathInst[instrucLen];
            pathData = new PathData[dataLen];

            curpntX = source.curpntX;
            curpntY = source.curpntY;
            startPointX = source.startPointX;
            startPointY = source.startPointY;
            startObjectX = source.startObjectX;
            startObjectY = source.startObjectY;
            boundRectLeft = source.boundRectLeft;
            boundRectTop = source.boundRectTop;
            boundRectRight = source.boundRectRight;
            boundRectBottom = source.boundRectBottom;
            horzPerc = source.horzPerc;
            vertPerc = source.vertPerc;

            for (int i = 0; i < instrucLen; i++)
                pathInst[i] = new PathInst(source.pathInst[i]);

            for (int i = 0; i < dataLen; i++)
                pathData[i] = new PathData(source.pathData[i]);
        } catch (Exception e) {
            // Any failure, including a null source, is rethrown with the copy constructor's label.
            throw new DoletRuntimeException(e,"Shape copy constructor");
        }

    }   // end of Shape copy constructor


    float getCurpntX() {
        return curpntX;
    }


    void setCurpntX(float curpntX) {
        this.curpntX = curpntX;
    }


    float getCurpntY() {
        return curpntY;
    }


    void setCurpntY(float curpntY) {
        this.curpntY = curpntY;
    }


    float getStartPointX() {
        return startPointX;
    }


    void setStartPointX(float startPointX) {
        this.startPointX = startPointX;
    }


    float getStartPointY() {
        return startPointY;
    }


    void setStartPointY(float startPointY) {
        this.startPointY = startPointY;
    }


    float getStartObjectX() {
        return startObjectX;
    }


    void setStartObjectX(float startObjectX) {
        this.startObjectX = startObjectX;
    }


    float getStartObjectY() {
        return startObjectY;
    }


    void setStartObjectY(float startObjectY) {
        this.startObjectY = startObjectY;
    }


    int getBoundRectLeft() {
        return boundRectLeft;
    }


    void setBoundRectLeft(int boundRectLeft) {
        this.boundRectLeft = boundRectLeft;
    }


    int getBoundRectTop() {
        return boundRectTop;
    }


    void setBoundRectTop(int boundRectTop) {
        this.boundRectTop = boundRectTop;
    }


    int getBoundRectRight() {
        return boundRectRight;
    }


    void setBoundRectRight(int boundRectRight) {
        this.boundRectRight = boundRectRight;
    }


    int getBoundRectBottom() {
        return boundRectBottom;
    }


    void setBoundRectBottom(int boundRectBottom) {
        this.boundRectBottom = boundRectBottom;
    }


    int getHorzPerc() {
        return horzPerc;
    }


    void setHorzPerc(int horzPerc) {
        this.horzPerc = horzPerc;
    }


    int getVertPerc() {
        return vertPerc;
    }


    void setVertPerc(int vertPerc) {
        this.vertPerc = vertPerc;
    }


    int getInstrucOff() {
        return instrucOff;
    }


    void setInstrucOff(int instrucOff) {
        this.instrucOff = instrucOff;
    }


    int getDataOff() {
        return dataOff;
    }


    void setDataOff(int dataOff) {
        this.dataOff = dataOff;
    }


    int getInstrucLen() {
        return instrucLen;
    }


    /**
     * Changes only the count; the array is not resized, so the new value must not exceed the array
     * allocated by the constructor or later loops index past its end.
     */
    void setInstrucLen(int instrucLen) {
        this.instrucLen = instrucLen;
    }


    int getDataLen() {
        return dataLen;
    }


    /**
     * Same rule as setInstrucLen: the data array keeps its allocated size.
     */
    void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }


    /**
     * The index is used as is, with no check against dataLen; outside the array it throws
     * ArrayIndexOutOfBoundsException.
     */
    PathData getPathData(int index) {
        return pathData[index];
    }


    /**
     * Does not reset the single-rectangle cache, so data should be in place before the first
     * rectangle query.
     */
    void setPathData(int index, PathData pathData) {
        this.pathData[index] = pathData;
    }


    PathInst getPathInst(int index) {
        return pathInst[index];
    }


    /**
     * Like setPathData, this leaves the cached rectangle answer untouched.
     */
    void setPathInst(int index, PathInst pathInst) {
        this.pathInst[index] = pathInst;
    }


    short getShapeCmper1() {
        return shapeCmper1;
    }


    short getShapeCmper2() {
        return shapeCmper2;
    }


    // utility methods


    boolean isEmpty() {
        // True only when both counts are zero, whatever the arrays hold.
        return instrucLen == 0 && dataLen == 0;
    }


    // Is this Shape composed of a single rectangle, with no contents?
    boolean isSingleRectangle() {

        // The first query computes and caches; later queries reuse the cached answer.
        if (!rectangleComputed)
            computeSingleRectangle();

        return singleRectangle;
    }


    double getRectangleWidth() {

        if (!rectangleComputed)
            computeSingleRectangle();

        return rectangleWidth;
    }


    double getRectangleHeight() {

        if (!rectangleComputed)
            computeSingleRectangle();

        return rectangleHeight;
    }


    @Override
    public boolean equals(Object o) {

        try {

            if (this == o)
                return true;
            // Requires the exact same class, so a null or any other type is unequal.
            if (o == null || getClass() != o.getClass())
                return false;

            Shape shape = (Shape) o;

            // Immediately done checks

            if (!equalHeader(shape))
                return false;

            // equalHeader already required equal counts, so both shapes are walked over the same
            // number of instructions and data entries.
            if (!equalInstructions(shape))
                return false;

            // Data values

            for (int i = 0; i < dataLen; i++)
                if (!pathData[i].equals(shape.pathData[i]))
                    return false;

            return true;

        } catch (Exception e) {
            throw new DoletRuntimeException(e,"Shape equals");
        }
    }    // end of equals


    // Can use like equals() where don't want to compare header elements.
    boolean equalsExceptHeader(Shape shape) {

        try {

            if (this == shape)
                return true;
            // From the header only the two counts are checked, so shapes with the same path but
            // different positions, bounds or scale compare equal.
            if (shape == null)
                return false;

            // Immediately done checks

            if (!equalLengths(shape))
                return false;

            if (!equalInstructions(shape))
                return false;

            // Data values

            for (int i = 0; i < dataLen; i++)
                if (!pathData[i].equals(shape.pathData[i]))
                    return false;

            return true;

        } catch (Exception e) {
            throw new DoletRuntimeException(e,"Shape equalsExceptHeader");
        }
    }     // end of equalsExceptHeader


    /**
     * Compares like equalsExceptHeader(), except that data values used by line-width
     * instructions may differ, as long as both values are within the given range.
     *
     * @param shape     the shape to compare with
     * @param lowWidth  low end of the allowed line-width range
     * @param highWidth high end of the allowed line-width range
     * @return true if the shapes match apart from line widths within the range
     */
    boolean equalsWithinLineWidthRange(Shape shape, int lowWidth, int highWidth) {

        // No separate null check is needed: equalLengths returns false for a null shape.
        try {

            // Immediately done checks

            if (!equalLengths(shape))
                return false;

            // Only line-widths should be different.

            Set<Integer> lineWidthData = new HashSet<Integer>();

            // Instructions must match exactly; each ST_LINE_WIDTH instruction marks only the datum
            // at its dataOff as a line width that may differ, even if it carries more operands.
            for (int i = 0; i < instrucLen; i++) {
                if (!pathInst[i].equals(shape.pathInst[i]))
                    return false;

                Etag thisInst = Etag.getShapeTag(pathInst[i].getTag());
                if (thisInst == Etag.ST_LINE_WIDTH)
                    // the data offset is the datum that is the line width
                    lineWidthData.add((int) pathInst[i].getDataOff());
            }

            // Data values

            for (int i = 0; i < dataLen; i++)
                if (!pathData[i].equals(shape.pathData[i]))
                    if (!lineWidthData.contains(i))
                        return false;
                    else {
                        // differing line widths must both be in range
                        if (!pathData[i].withinRange(lowWidth, highWidth) || !shape.pathData[i].withinRange(lowWidth, highWidth))
                            return false;
                    }

            // The else pairs with the inner if, so it runs only for a differing datum that is a
            // marked line width, and then both values must pass withinRange. Example: with range
            // 50..200 and a line-width instruction whose dataOff is 3, if withinRange accepts 100
            // and 150 then data 100 against 150 at index 3 still matches, while any difference at
            // index 2 returns false.
            return true;

        } catch (Exception e) {
            throw new DoletRuntimeException(e,"Shape equalsWithinLineWidthRange");
        }

    }     // end of equalsWithinLineWidthRange


    /**
     * Checks the counts first, then the six floats, then bounds and percentages; offsets,
     * shapeCmper1, shapeCmper2 and the rectangle cache are ignored.
     */
    boolean equalHeader(Shape shape) {

        try {

            if (shape == null)
                return false;

            // Immediately done checks

            if (instrucLen != shape.instrucLen)
                return false;

            if (dataLen != shape.dataLen)
                return false;

            // Float.compare treats two NaN values as equal and 0.0 and -0.0 as different.
            if (Float.compare(shape.curpntX, curpntX) != 0)
                return false;

            if (Float.compare(shape.curpntY, curpntY) != 0)
                return false;

            if (Float.compare(shape.startPointX, startPointX) != 0)
                return false;

            if (Float.compare(shape.startPointY, startPointY) != 0)
                return false;

            if (Float.compare(shape.startObjectX, startObjectX) != 0)
                return false;

            if (Float.compare(shape.startObjectY, startObjectY) != 0)
                return false;

            if (boundRectLeft != shape.boundRectLeft)
                return false;

            if (boundRectTop != shape.boundRectTop)
                return false;

            if (boundRectRight != shape.boundRectRight)
                return false;

            if (boundRectBottom != shape.boundRectBottom)
                return false;

            if (horzPerc != shape.horzPerc)
                return false;

            if (vertPerc != shape.vertPerc)
                return false;

            return true;

        } catch (Exception e) {
            throw new DoletRuntimeException(e,"Shape equalHeader");
        }

    }     // end of equalHeader


    /**
     * Null-tolerant count check shared by equalsExceptHeader and equalsWithinLineWidthRange.
     */
    boolean equalLengths(Shape shape) {

        try {

            if (shape == null)
                return false;

            // Immediately done checks

            if (instrucLen != shape.instrucLen)
                return false;

            if (dataLen != shape.dataLen)
                return false;

            return true;

        } catch (Exception e) {
            throw new DoletRuntimeException(e,"Shape equalLengths");
        }

    }     // end of equalLengths


    /**
     * Walks only this shape's instrucLen, so callers check equalLengths or equalHeader first.
     */
    boolean equalInstructions(Shape shape) {

        try {
            if (shape == null)
                return false;

            for (int i = 0; i < instrucLen; i++)
                if (!pathInst[i].equals(shape.pathInst[i]))
                    return false;

            return true;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Shape equalInstructions");
        }
    }    // end of equalInstructions


    // multiply-and-add over all fields, with zero floats adding 0
    @Override
    public int hashCode() {

        try {

            // Folds the same fields equals compares, in the same order, with multiplier 29,
            // letting int overflow wrap. Example: counts 2 and 3 give 29*2+3 = 61 before the
            // floats are folded.
            int result = instrucLen;

            result = 29 * result + dataLen;

            // -0.0 != 0 is false, so negative zero also adds 0 here.
            result = 29 * result + (curpntX != 0 ? Float.floatToIntBits(curpntX) : 0);
            result = 29 * result + (curpntY != 0 ? Float.floatToIntBits(curpntY) : 0);
            result = 29 * result + (startPointX != 0 ? Float.floatToIntBits(startPointX) : 0);
            result = 29 * result + (startPointY != 0 ? Float.floatToIntBits(startPointY) : 0);
            result = 29 * result + (startObjectX != 0 ? Float.floatToIntBits(startObjectX) : 0);
            result = 29 * result + (startObjectY != 0 ? Float.floatToIntBits(startObjectY) : 0);

            result = 29 * result + boundRectLeft;
            result = 29 * result + boundRectTop;
            result = 29 * result + boundRectRight;
            result = 29 * result + boundRectBottom;
            result = 29 * result + horzPerc;
            result = 29 * result + vertPerc;

            // A null slot within the counts throws here and is rethrown with the hashCode label.
            for (int i = 0; i < instrucLen; i++)
                result = 29 * result + pathInst[i].hashCode();

            for (int i = 0; i < dataLen; i++)
                result = 29 * result + pathData[i].hashCode();

            return result;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Shape hashCode");
        }

    }    // end of hashCode


    private void computeSingleRectangle() {

        try {

            // Resets the cached values first, so an early return below leaves singleRectangle
            // false and both dimensions 0.
            rectangleComputed = false;
            singleRectangle = false;
            rectangleHeight = 0;
            rectangleWidth = 0;

            int rectangles = 0;
            double lastWidth = 0;
            double lastHeight = 0;

            // Any tag outside ST_RECTANGLE and the allowed list ends the scan with a cached false.
            for (int i = 0; i < instrucLen; i++) {

                Etag thisInst = Etag.getShapeTag(pathInst[i].getTag());

                if (thisInst == Etag.ST_RECTANGLE) {
                    rectangles++;

                    // Width and height are the two data entries the rectangle instruction points
                    // at; a rectangle with another operand count is still counted but leaves its
                    // size at 0, and with several rectangles the last sized one wins.
                    if (pathInst[i].getNumData() == 2) {
                        lastWidth = pathData[pathInst[i].getDataOff()].getData();
                        lastHeight = pathData[pathInst[i].getDataOff() + 1].getData();
                    }
                }

                // Known and "allowed" instructions; anything else, it's not a single rectangle
                else if (thisInst == Etag.ST_START_OBJECT || thisInst == Etag.ST_STROKE || thisInst == Etag.ST_LINE_WIDTH
                        || thisInst == Etag.ST_SET_DASH || thisInst == Etag.ST_START_GROUP
                        || thisInst == Etag.ST_END_GROUP || thisInst == Etag.ZERO)
                    ;       // one of the "allowed", empty instructions
                else {
                    // Marks the cache valid before returning, so the negative answer is not
                    // recomputed.
                    rectangleComputed = true;
                    return;
                }
            }    // end of for ( i )

            // Example: START_OBJECT, RECTANGLE with numData 2 and dataOff 0, then STROKE, over
            // data 120 and 80, gives one rectangle with width 120 and height 80; no rectangle or
            // two rectangles give false with 0 dimensions.
            if (rectangles == 1) {
                singleRectangle = true;
                rectangleHeight = lastHeight;
                rectangleWidth = lastWidth;
            }

            rectangleComputed = true;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Shape isSingleRectangle");
        }

    }   // end of computeSingleRectangle


    // Does this Shape consist of all text?
    boolean isAllText() {
        try {

            // Stays false unless an ST_DRAW_CHAR appears, so an empty shape, or one with only
            // font, move and grouping tags, is not text.
            boolean anyDrawChar = false;

            for (int i = 0; i < instrucLen; i++) {

                Etag thisInst = Etag.getShapeTag(pathInst[i].getTag());

                // ST_LINE_WIDTH and ST_SET_DASH, allowed by the rectangle test, are not allowed
                // here and make the result false.
                if (thisInst == Etag.ST_DRAW_CHAR)
                    anyDrawChar = true;

                    // Known and "allowed" instructions; anything else, not only text
                else if (thisInst == Etag.ST_SET_FONT || thisInst == Etag.ST_START_OBJECT || thisInst == Etag.ST_STROKE
                        || thisInst == Etag.ST_RMOVE_TO || thisInst == Etag.ST_START_GROUP
                        || thisInst == Etag.ST_END_GROUP || thisInst == Etag.ZERO)
                    ;         // one of the "allowed", empty instructions
                else
                    return false;
            }


            return anyDrawChar;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Shape isAllText");
        }

    }   // end of isAllText


    // Returns the SMuFL name of a tab clef if this Shape is the text "TAB", otherwise an empty string.
    String getTabClefSmuflName() {

        try {

            // An empty result means the shape is not the word TAB.
            String smuflName = "";

            // isAllText limits the tags to draw-char, font, move and grouping ones, so the loop
            // only needs to gather characters and fonts.
            if (isAllText()) {
                // -1 means no font seen yet; the first ST_SET_FONT records its number and sets
                // allSameFont, and any later different number clears it for good.
                short fontNumber = -1;
                StringBuilder contents = new StringBuilder();
                boolean allSameFont = false;

                for (int i = 0; i < instrucLen; i++) {
                    PathInst pi = getPathInst(i);
                    // Instructions without operands are skipped, so a draw-char or set-font tag
                    // with numData 0 adds nothing.
                    if (pi.getNumData() > 0) {
                        Etag thisInst = Etag.getShapeTag(pi.getTag());

                        if (thisInst == Etag.ST_DRAW_CHAR) {
                            PathData pd = getPathData(pi.getDataOff());
                            // The character is the low 16 bits of the datum at the instruction's
                            // dataOff.
                            char thisChar = (char) pd.getL();
                            contents.append(thisChar);
                        } else if (thisInst == Etag.ST_SET_FONT) {
                            PathData pd = getPathData(pi.getDataOff());

                            if (fontNumber < 0) {
                                fontNumber = (short) pd.getL();
                                allSameFont = true;
                            } else {
                                if (fontNumber != (short) pd.getL())
                                    allSameFont = false;
                            }
                        }
                    }
                }


                // A serif text font selects the serif variant of the clef.

                if (contents.toString().trim().equals("TAB")) {
                    // Example: characters " TAB" in one font trim to "TAB" and give this plain
                    // name, switched to the serif variant when that font's name is a serif text
                    // font; with no ST_SET_FONT or mixed fonts the plain name stays, and "Tab"
                    // does not match because the test is case-sensitive.
                    smuflName = "6stringTabClef";

                    if (allSameFont) {
                        // The font number is resolved to a name through the Pdk given at
                        // construction.
                        String fontName = fx.fontNumToName(fontNumber);
                        if (FinaleFont.isSerifTextFont(fontName))
                            smuflName = "6stringTabClefSerif";
                    }
                }
            }

            return smuflName;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Shape getTabClefSmuflName");
        }

    }     // end of getTabClefSmuflName


    void showInstructions() {

        try {
            // Caps the listing at 50 tags; example: 60 instructions print "instruction count = 60;
            // first 50:" and then 50 names.
            int MAX_INSTRUCT = 50;
            StringBuffer buf = new StringBuffer("");


            buf.append("Shape cmper 1 = ");
            buf.append(shapeCmper1);
            buf.append(", shape cmper 2 = ");
            buf.append(shapeCmper2);
            buf.append(", instruction count = ");
            buf.append(instrucLen);
            int instructToPrint = Math.min(instrucLen, MAX_INSTRUCT);
            if (instrucLen > MAX_INSTRUCT) {
                buf.append("; first ");
                buf.append(MAX_INSTRUCT);
            }
            buf.append(":\r\n");

            for (int i = 0; i < instructToPrint; i++) {
                // Tags that getShapeTag maps to null are printed as their raw tag value.
                Etag thisInst = Etag.getShapeTag(pathInst[i].getTag());

                if (thisInst == null)
                    buf.append(pathInst[i].getTag());
                else
                    buf.append(thisInst.toString());

                // Spaces go only between names, none after the last.
                if (i < instructToPrint - 1)
                    buf.append(' ');
            }

            // The listing is written straight to standard output.
            System.out.println(buf.toString());

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Shape showInstructions");
        }

    }   // end of showInstructions


    /**
     * Prints what showInstructions does plus the header fields and data count, with each
     * instruction on its own line followed by its operand values.
     */
    void showAll() {

        try {

            final int MAX_INSTRUCT = 50;
            StringBuilder buf = new StringBuilder("");


            buf.append("SD(");
            buf.append(getCmper());
            buf.append("), curpntX = " + curpntX + ", curpntY = " + curpntY + ", startPointX = " + startPointX +
                    ", startPointY = " + startPointY + ", startObjectX = " + startObjectX + ", startObjectY = " +
                    startObjectY + ", boundRectLeft = " + boundRectLeft + ", boundRectTop = " + boundRectTop +
                    ", boundRectRight = " + boundRectRight + ", boundRectBottom = " + boundRectBottom + ", horzPerc = " +
                    horzPerc + ", vertPerc = " + vertPerc + "\r\n");



            buf.append("Shape cmper 1 = ");
            buf.append(shapeCmper1);
            buf.append(", shape cmper 2 = ");
            buf.append(shapeCmper2);
            buf.append(", instruction count = ");
            buf.append(instrucLen);
            buf.append(", data count = ");
            buf.append(dataLen);


            int instructToPrint = Math.min(instrucLen, MAX_INSTRUCT);
            if (instrucLen > MAX_INSTRUCT) {
                buf.append("; first ");
                buf.append(MAX_INSTRUCT);
            }
            buf.append(":\r\n");

            for (int i = 0; i < instructToPrint; i++) {
                Etag thisInst = Etag.getShapeTag(pathInst[i].getTag());

                if (thisInst == null)
                    buf.append(pathInst[i].getTag());
                else
                    buf.append(thisInst.toString());


                buf.append(", numData = ");
                buf.append(pathInst[i].getNumData());
                buf.append(", data off = ");
                buf.append(pathInst[i].getDataOff());

                buf.append(':');

                // Now, show data
                for (int j = 0; j < pathInst[i].getNumData(); j++) {
                    // Operands are read from dataOff onward, and each is printed as float or int
                    // according to its own isFloatData flag.
                    PathData pd = pathData[pathInst[i].getDataOff() + j];
                    buf.append(' ');
                    if (pd.isFloatData())
                        buf.append(Float.toString(pd.getF()));
                    else
                        buf.append(Integer.toString(pd.getL()));
                }

                // CRLF goes between instruction lines but not after the last, since println ends
                // the text.
                if (i < instructToPrint - 1)
                    buf.append("\r\n");
            }

            System.out.println(buf.toString());

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Shape showAll");
        }

    }   // end of showAll


}    // end of class Shape
