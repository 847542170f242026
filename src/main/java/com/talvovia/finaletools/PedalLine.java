/*
 * Recognizes custom line definitions that form piano pedal lines, and builds new ones. Six
 * template arrow shapes (three start variants and three mirrored end variants) live in static
 * fields; the first constructor call builds them and every instance shares them. evaluate first
 * resets the instance and rejects definitions with a nonzero line type or attached text. It then
 * compares each end's stored shape with the templates, or checks for a hook with positive length,
 * to set pedal and the start and end types. createNewLine goes the other way: it writes start or
 * end variant 3 as a shape when needed, caches that shape's cmper in static fields until reset is
 * called, and creates a matching definition. Failures inside the shape builders, the tests,
 * evaluate and createNewLine are rethrown as a DoletRuntimeException naming the method.
 */
package com.talvovia.finaletools;

/**
 * PedalLine defines a Finale "line" that represents the "pedal line" used in piano music.
 *
 */
final class PedalLine {
    /**
     * Values for the line start and line end.
     */
    interface PedalType {
        /**
         * These are the line end kinds shared by evaluate and createNewLine. NONE is the zero
         * default for both type fields. START is accepted only as a start type and STOP only as an
         * end type, because createNewLine's switches send them to default at the other end.
         */
        final int NONE = 0;
        final int START = 1;
        final int CHANGE = 2;
        final int STOP = 3;
    }

    /**
     * These hold the result of the last evaluate or createNewLine call; they start false, NONE and
     * 0, so a fresh instance reports no pedal line.
     */
    private boolean pedal = false;
    private int lineStartType = PedalType.NONE;
    private int lineEndType = PedalType.NONE;
    /**
     * evaluate sets this before any test, so it holds the input's cmper even when the line is
     * rejected.
     */
    private short customLineCmper = 0;
    
    /**
     * The templates are static, built once by the first constructor and shared by every instance;
     * evaluate accepts a stored arrow that matches any one of the three variants in a group.
     */
    private static Shape pedalChangeStartArrow1 = null;
    private static Shape pedalChangeEndArrow1 = null;
    
    private static Shape pedalChangeStartArrow2 = null;
    private static Shape pedalChangeEndArrow2 = null;
    
    private static Shape pedalChangeStartArrow3 = null;
    private static Shape pedalChangeEndArrow3 = null;
    
    /**
     * Cmpers of shapes createNewLine has already written, cached so that later lines reuse one
     * shape instead of creating a new one on each call; 0 means none yet, and reset returns them
     * to that state.
     */
    private static short pedalChangeStartShapeCmper = 0;
    private static short pedalChangeEndShapeCmper = 0;
    
    /**
     * This length is written as point data for START and STOP ends; evaluate only requires hook
     * data above 0, so any positive length is recognized.
     */
    private static final int defaultHookLength = 1536;
    /**
     * These widths are set into the three template variants, and createNewLine also uses
     * defaultThickness3 as the width of a new line.
     */
    private static final short defaultThickness1 = 224;
    private static final short defaultThickness2 = 147;
    private static final short defaultThickness3 = 115;
    /**
     * These bounds are passed to equalsWithinLineWidthRange, so a stored arrow whose width falls
     * anywhere from 95 to 225 can still match a template; the three defaults 224, 147 and 115 all
     * lie in this range.
     */
    private static final short minThickness = 95;
    private static final short maxThickness = 225;
    
    /**
     * Every Shape built here receives this value; because the templates are static, they keep the
     * fx of whichever instance first built them.
     */
    private final Pdk fx;
    
    PedalLine(Pdk fx) {
        this.fx = fx;
        
        // Only arrow1 is tested because each initializer assigns all three variants together;
        // createNewLine relies on this constructor running first so that pedalChangeStartArrow3
        // and pedalChangeEndArrow3 exist.
        if (pedalChangeStartArrow1 == null) {
            initializePedalChangeStartArrow();
        }
        if (pedalChangeEndArrow1 == null) {
            initializePedalChangeEndArrow();
        }
    }
    
    /**
     * Tests whether this line setting represents a pedal line or not.
     * @return true if this line setting represents a pedal line
     */
    boolean isPedal() {
        // Reports only the outcome of the most recent evaluate, or true for objects made by
        // createNewLine.
        return pedal;
    }
    
    /**
     * Returns the start type for a pedal line.  One of the values in {@link PedalType}
     * @return the start type; one of PedalType.NONE, PedalType.START, PedalType.CHANGE;
     *  will always be PedalType.NONE if isPedal() returns false
     */
    int getLineStartType() {
        return lineStartType;
    }
    
    /**
     * Returns the end type for a pedal line.  One of the values in {@link PedalType}
     * @return the end type; one of PedalType.NONE, PedalType.CHANGE, PedalType.STOP;
     *  will always be PedalType.NONE if isPedal() returns false
     */
    int getLineEndType() {
        return lineEndType;
    }
    
    /**
     * Returns the custom line definition cmper.
     * @return the custom line definition cmper
     */
    short getCustomLineCmper() {
        // This is 0 when createNewLine did not create a definition, for example when a needed
        // arrow shape could not be created.
        return customLineCmper;
    }
    
    /*
     ********************************************
     * Graphic definitions for pedal line shapes.
     ********************************************
     */
    private void initializePedalChangeStartArrow() {
        try {
            // Each Shape is sized for the 9 path instructions and 22 data values set below. Every
            // PathInst gives its tag, how many data values it takes and the index where they
            // begin, so the counts and offsets must stay contiguous, as in 0+11=11, 11+1=12 and
            // 12+2=14.
            pedalChangeStartArrow1 = new Shape(fx, 9, 22);
            
            pedalChangeStartArrow1.setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
            pedalChangeStartArrow1.setPathData(0, new PathData(-12));
            pedalChangeStartArrow1.setPathData(1, new PathData(0));
            pedalChangeStartArrow1.setPathData(2, new PathData(-12));
            pedalChangeStartArrow1.setPathData(3, new PathData(0));
            pedalChangeStartArrow1.setPathData(4, new PathData(12));
            pedalChangeStartArrow1.setPathData(5, new PathData(-24));
            pedalChangeStartArrow1.setPathData(6, new PathData(1000));
            pedalChangeStartArrow1.setPathData(7, new PathData(1000));
            pedalChangeStartArrow1.setPathData(8, new PathData(0));
            pedalChangeStartArrow1.setPathData(9, new PathData(0));
            pedalChangeStartArrow1.setPathData(10, new PathData(0));
            
            // Variant 2 differs from this one only by issuing the relative move before the line
            // width, and by its width value.
            pedalChangeStartArrow1.setPathInst(1, new PathInst(Etag.ST_LINE_WIDTH.getValue(), 1, 11));
            pedalChangeStartArrow1.setPathData(11, new PathData(defaultThickness1));
            pedalChangeStartArrow1.setPathInst(2, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 12));
            pedalChangeStartArrow1.setPathData(12, new PathData(0));
            pedalChangeStartArrow1.setPathData(13, new PathData(0));
            pedalChangeStartArrow1.setPathInst(3, new PathInst(Etag.ST_SET_DASH.getValue(), 2, 14));
            pedalChangeStartArrow1.setPathData(14, new PathData(18));
            pedalChangeStartArrow1.setPathData(15, new PathData(0));
            // The three relative lines run (0,0), then (12,-24), then (12,24). The path ends 24
            // units to the right at the starting height, so the strokes form a V whose apex sits
            // 24 units off that line.
            pedalChangeStartArrow1.setPathInst(4, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 16));
            pedalChangeStartArrow1.setPathData(16, new PathData(0));
            pedalChangeStartArrow1.setPathData(17, new PathData(0));
            pedalChangeStartArrow1.setPathInst(5, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 18));
            pedalChangeStartArrow1.setPathData(18, new PathData(12));
            pedalChangeStartArrow1.setPathData(19, new PathData(-24));
            pedalChangeStartArrow1.setPathInst(6, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 20));
            pedalChangeStartArrow1.setPathData(20, new PathData(12));
            pedalChangeStartArrow1.setPathData(21, new PathData(24));
            pedalChangeStartArrow1.setPathInst(7, new PathInst(Etag.ST_STROKE.getValue(), 0, 22));
            
            // Closing entry with no data; its offset of 22 points just past the last data value.
            pedalChangeStartArrow1.setPathInst(8, new PathInst(Etag.ZERO.getValue(), 0, 22));
            
            
            // Variant 2 repeats variant 1's object header and path, but sets the move before the
            // line width and uses defaultThickness2.
            pedalChangeStartArrow2 = new Shape(fx, 9, 22);
            
            pedalChangeStartArrow2.setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
            pedalChangeStartArrow2.setPathData(0, new PathData(-12));
            pedalChangeStartArrow2.setPathData(1, new PathData(0));
            pedalChangeStartArrow2.setPathData(2, new PathData(-12));
            pedalChangeStartArrow2.setPathData(3, new PathData(0));
            pedalChangeStartArrow2.setPathData(4, new PathData(12));
            pedalChangeStartArrow2.setPathData(5, new PathData(-24));
            pedalChangeStartArrow2.setPathData(6, new PathData(1000));
            pedalChangeStartArrow2.setPathData(7, new PathData(1000));
            pedalChangeStartArrow2.setPathData(8, new PathData(0));
            pedalChangeStartArrow2.setPathData(9, new PathData(0));
            pedalChangeStartArrow2.setPathData(10, new PathData(0));
            
            pedalChangeStartArrow2.setPathInst(1, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 11));
            pedalChangeStartArrow2.setPathData(11, new PathData(0));
            pedalChangeStartArrow2.setPathData(12, new PathData(0));
            pedalChangeStartArrow2.setPathInst(2, new PathInst(Etag.ST_LINE_WIDTH.getValue(), 1, 13));
            pedalChangeStartArrow2.setPathData(13, new PathData(defaultThickness2));
            pedalChangeStartArrow2.setPathInst(3, new PathInst(Etag.ST_SET_DASH.getValue(), 2, 14));
            pedalChangeStartArrow2.setPathData(14, new PathData(18));
            pedalChangeStartArrow2.setPathData(15, new PathData(0));
            pedalChangeStartArrow2.setPathInst(4, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 16));
            pedalChangeStartArrow2.setPathData(16, new PathData(0));
            pedalChangeStartArrow2.setPathData(17, new PathData(0));
            pedalChangeStartArrow2.setPathInst(5, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 18));
            pedalChangeStartArrow2.setPathData(18, new PathData(12));
            pedalChangeStartArrow2.setPathData(19, new PathData(-24));
            pedalChangeStartArrow2.setPathInst(6, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 20));
            pedalChangeStartArrow2.setPathData(20, new PathData(12));
            pedalChangeStartArrow2.setPathData(21, new PathData(24));
            pedalChangeStartArrow2.setPathInst(7, new PathInst(Etag.ST_STROKE.getValue(), 0, 22));
            pedalChangeStartArrow2.setPathInst(8, new PathInst(Etag.ZERO.getValue(), 0, 22));
            
            
            // Variant 3 keeps variant 1's instruction order and path, but changes the header
            // values to -14, 2, 14 and -26 and uses defaultThickness3; createNewLine writes this
            // variant when it needs a new start arrow.
            pedalChangeStartArrow3 = new Shape(fx, 9, 22);
            
            pedalChangeStartArrow3.setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
            pedalChangeStartArrow3.setPathData(0, new PathData(-12));
            pedalChangeStartArrow3.setPathData(1, new PathData(0));
            pedalChangeStartArrow3.setPathData(2, new PathData(-14));
            pedalChangeStartArrow3.setPathData(3, new PathData(2));
            pedalChangeStartArrow3.setPathData(4, new PathData(14));
            pedalChangeStartArrow3.setPathData(5, new PathData(-26));
            pedalChangeStartArrow3.setPathData(6, new PathData(1000));
            pedalChangeStartArrow3.setPathData(7, new PathData(1000));
            pedalChangeStartArrow3.setPathData(8, new PathData(0));
            pedalChangeStartArrow3.setPathData(9, new PathData(0));
            pedalChangeStartArrow3.setPathData(10, new PathData(0));
            
            pedalChangeStartArrow3.setPathInst(1, new PathInst(Etag.ST_LINE_WIDTH.getValue(), 1, 11));
            pedalChangeStartArrow3.setPathData(11, new PathData(defaultThickness3));
            pedalChangeStartArrow3.setPathInst(2, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 12));
            pedalChangeStartArrow3.setPathData(12, new PathData(0));
            pedalChangeStartArrow3.setPathData(13, new PathData(0));
            pedalChangeStartArrow3.setPathInst(3, new PathInst(Etag.ST_SET_DASH.getValue(), 2, 14));
            pedalChangeStartArrow3.setPathData(14, new PathData(18));
            pedalChangeStartArrow3.setPathData(15, new PathData(0));
            pedalChangeStartArrow3.setPathInst(4, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 16));
            pedalChangeStartArrow3.setPathData(16, new PathData(0));
            pedalChangeStartArrow3.setPathData(17, new PathData(0));
            pedalChangeStartArrow3.setPathInst(5, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 18));
            pedalChangeStartArrow3.setPathData(18, new PathData(12));
            pedalChangeStartArrow3.setPathData(19, new PathData(-24));
            pedalChangeStartArrow3.setPathInst(6, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 20));
            pedalChangeStartArrow3.setPathData(20, new PathData(12));
            pedalChangeStartArrow3.setPathData(21, new PathData(24));
            pedalChangeStartArrow3.setPathInst(7, new PathInst(Etag.ST_STROKE.getValue(), 0, 22));
            pedalChangeStartArrow3.setPathInst(8, new PathInst(Etag.ZERO.getValue(), 0, 22));
        }
        catch(Exception ex) {
            // Any failure while building the templates is rethrown unchecked with the method name
            // as context, so the constructor that triggered it fails.
            throw new DoletRuntimeException(ex, "PedalLine initializePedalChangeStartArrow");
        }
    }
    
    // same shapes as the start arrows with the y coordinates mirrored
    private void initializePedalChangeEndArrow() {
        try {
            pedalChangeEndArrow1 = new Shape(fx, 9, 22);
            
            pedalChangeEndArrow1.setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
            pedalChangeEndArrow1.setPathData(0, new PathData(-12));
            pedalChangeEndArrow1.setPathData(1, new PathData(0));
            pedalChangeEndArrow1.setPathData(2, new PathData(-12));
            // The header y values flip from the start arrow's 0 and -24 to 24 and 0, matching the
            // mirrored path below.
            pedalChangeEndArrow1.setPathData(3, new PathData(24));
            pedalChangeEndArrow1.setPathData(4, new PathData(12));
            pedalChangeEndArrow1.setPathData(5, new PathData(0));
            pedalChangeEndArrow1.setPathData(6, new PathData(1000));
            pedalChangeEndArrow1.setPathData(7, new PathData(1000));
            pedalChangeEndArrow1.setPathData(8, new PathData(0));
            pedalChangeEndArrow1.setPathData(9, new PathData(0));
            pedalChangeEndArrow1.setPathData(10, new PathData(0));
            
            pedalChangeEndArrow1.setPathInst(1, new PathInst(Etag.ST_LINE_WIDTH.getValue(), 1, 11));
            pedalChangeEndArrow1.setPathData(11, new PathData(defaultThickness1));
            pedalChangeEndArrow1.setPathInst(2, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 12));
            pedalChangeEndArrow1.setPathData(12, new PathData(0));
            pedalChangeEndArrow1.setPathData(13, new PathData(0));
            pedalChangeEndArrow1.setPathInst(3, new PathInst(Etag.ST_SET_DASH.getValue(), 2, 14));
            pedalChangeEndArrow1.setPathData(14, new PathData(18));
            pedalChangeEndArrow1.setPathData(15, new PathData(0));
            pedalChangeEndArrow1.setPathInst(4, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 16));
            pedalChangeEndArrow1.setPathData(16, new PathData(0));
            pedalChangeEndArrow1.setPathData(17, new PathData(0));
            pedalChangeEndArrow1.setPathInst(5, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 18));
            // The mirrored path runs (12,24) then (12,-24), so it also returns to the starting
            // height 24 units to the right, with the apex on the opposite side.
            pedalChangeEndArrow1.setPathData(18, new PathData(12));
            pedalChangeEndArrow1.setPathData(19, new PathData(24));
            pedalChangeEndArrow1.setPathInst(6, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 20));
            pedalChangeEndArrow1.setPathData(20, new PathData(12));
            pedalChangeEndArrow1.setPathData(21, new PathData(-24));
            pedalChangeEndArrow1.setPathInst(7, new PathInst(Etag.ST_STROKE.getValue(), 0, 22));
            
            pedalChangeEndArrow1.setPathInst(8, new PathInst(Etag.ZERO.getValue(), 0, 22));
            
            
            // End variant 2 mirrors start variant 2, including its move-before-width order and
            // defaultThickness2.
            pedalChangeEndArrow2 = new Shape(fx, 9, 22);
            
            pedalChangeEndArrow2.setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
            pedalChangeEndArrow2.setPathData(0, new PathData(-12));
            pedalChangeEndArrow2.setPathData(1, new PathData(0));
            pedalChangeEndArrow2.setPathData(2, new PathData(-12));
            pedalChangeEndArrow2.setPathData(3, new PathData(24));
            pedalChangeEndArrow2.setPathData(4, new PathData(12));
            pedalChangeEndArrow2.setPathData(5, new PathData(0));
            pedalChangeEndArrow2.setPathData(6, new PathData(1000));
            pedalChangeEndArrow2.setPathData(7, new PathData(1000));
            pedalChangeEndArrow2.setPathData(8, new PathData(0));
            pedalChangeEndArrow2.setPathData(9, new PathData(0));
            pedalChangeEndArrow2.setPathData(10, new PathData(0));
            
            pedalChangeEndArrow2.setPathInst(1, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 11));
            pedalChangeEndArrow2.setPathData(11, new PathData(0));
            pedalChangeEndArrow2.setPathData(12, new PathData(0));
            pedalChangeEndArrow2.setPathInst(2, new PathInst(Etag.ST_LINE_WIDTH.getValue(), 1, 13));
            pedalChangeEndArrow2.setPathData(13, new PathData(defaultThickness2));
            pedalChangeEndArrow2.setPathInst(3, new PathInst(Etag.ST_SET_DASH.getValue(), 2, 14));
            pedalChangeEndArrow2.setPathData(14, new PathData(18));
            pedalChangeEndArrow2.setPathData(15, new PathData(0));
            pedalChangeEndArrow2.setPathInst(4, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 16));
            pedalChangeEndArrow2.setPathData(16, new PathData(0));
            pedalChangeEndArrow2.setPathData(17, new PathData(0));
            pedalChangeEndArrow2.setPathInst(5, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 18));
            pedalChangeEndArrow2.setPathData(18, new PathData(12));
            pedalChangeEndArrow2.setPathData(19, new PathData(24));
            pedalChangeEndArrow2.setPathInst(6, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 20));
            pedalChangeEndArrow2.setPathData(20, new PathData(12));
            pedalChangeEndArrow2.setPathData(21, new PathData(-24));
            pedalChangeEndArrow2.setPathInst(7, new PathInst(Etag.ST_STROKE.getValue(), 0, 22));
            pedalChangeEndArrow2.setPathInst(8, new PathInst(Etag.ZERO.getValue(), 0, 22));
            
            
            // End variant 3 mirrors start variant 3, with header y values 26 and -2 in place of 2
            // and -26; createNewLine writes this variant for a new end arrow.
            pedalChangeEndArrow3 = new Shape(fx, 9, 22);
            
            pedalChangeEndArrow3.setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
            pedalChangeEndArrow3.setPathData(0, new PathData(-12));
            pedalChangeEndArrow3.setPathData(1, new PathData(0));
            pedalChangeEndArrow3.setPathData(2, new PathData(-14));
            pedalChangeEndArrow3.setPathData(3, new PathData(26));
            pedalChangeEndArrow3.setPathData(4, new PathData(14));
            pedalChangeEndArrow3.setPathData(5, new PathData(-2));
            pedalChangeEndArrow3.setPathData(6, new PathData(1000));
            pedalChangeEndArrow3.setPathData(7, new PathData(1000));
            pedalChangeEndArrow3.setPathData(8, new PathData(0));
            pedalChangeEndArrow3.setPathData(9, new PathData(0));
            pedalChangeEndArrow3.setPathData(10, new PathData(0));
            
            pedalChangeEndArrow3.setPathInst(1, new PathInst(Etag.ST_LINE_WIDTH.getValue(), 1, 11));
            pedalChangeEndArrow3.setPathData(11, new PathData(defaultThickness3));
            pedalChangeEndArrow3.setPathInst(2, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 12));
            pedalChangeEndArrow3.setPathData(12, new PathData(0));
            pedalChangeEndArrow3.setPathData(13, new PathData(0));
            pedalChangeEndArrow3.setPathInst(3, new PathInst(Etag.ST_SET_DASH.getValue(), 2, 14));
            pedalChangeEndArrow3.setPathData(14, new PathData(18));
            pedalChangeEndArrow3.setPathData(15, new PathData(0));
            pedalChangeEndArrow3.setPathInst(4, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 16));
            pedalChangeEndArrow3.setPathData(16, new PathData(0));
            pedalChangeEndArrow3.setPathData(17, new PathData(0));
            pedalChangeEndArrow3.setPathInst(5, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 18));
            pedalChangeEndArrow3.setPathData(18, new PathData(12));
            pedalChangeEndArrow3.setPathData(19, new PathData(24));
            pedalChangeEndArrow3.setPathInst(6, new PathInst(Etag.ST_RLINE_TO.getValue(), 2, 20));
            pedalChangeEndArrow3.setPathData(20, new PathData(12));
            pedalChangeEndArrow3.setPathData(21, new PathData(-24));
            pedalChangeEndArrow3.setPathInst(7, new PathInst(Etag.ST_STROKE.getValue(), 0, 22));
            pedalChangeEndArrow3.setPathInst(8, new PathInst(Etag.ZERO.getValue(), 0, 22));
        }
        catch(Exception ex) {
            throw new DoletRuntimeException(ex, "PedalLine initializePedalChangeEndArrow");
        }
    }
    
    /*
     ********************************************
     * Tests for pedal line definitions.
     ********************************************
     */
    
    private boolean isPedalChangeStart(CustomLineDefinition ls) {
        try {
            if (ls.getEndPointStyleStart() != 2) {   // can only be CHANGE pedal-line
                return false;
            }
            
            // The start point data of a style 2 end is loaded as a shape cmper into a fresh Shape;
            // a failed load means there is no arrow to compare, so the test returns false rather
            // than throwing.
            Shape sd = new Shape(fx);
            short sdCmper = (short)ls.getStartPointData();
            boolean sdOK = sd.load(sdCmper);
            if (!sdOK) {
                return false;
            }
            
            // Any one of the three start variants may match, with line width allowed anywhere from
            // minThickness to maxThickness; the templates must already exist, which the
            // constructor ensures.
            return sd.equalsWithinLineWidthRange(pedalChangeStartArrow1, PedalLine.minThickness, PedalLine.maxThickness) ||
                sd.equalsWithinLineWidthRange(pedalChangeStartArrow2, PedalLine.minThickness, PedalLine.maxThickness) ||
                sd.equalsWithinLineWidthRange(pedalChangeStartArrow3, PedalLine.minThickness, PedalLine.maxThickness);
        }
        catch(Exception ex) {
            throw new DoletRuntimeException(ex, "PedalLine isPedalChangeStart");
        }
    }
    
    /**
     * Mirror of isPedalChangeStart for the end point: the end style must be 2, the end point data
     * is loaded as a shape cmper, and the shape must match any of the three end arrow templates.
     */
    private boolean isPedalChangeEnd(CustomLineDefinition ls) {
        try {
            if (ls.getEndPointStyleEnd() != 2) {   // can only be CHANGE pedal-line
                return false;
            }
            
            Shape sd = new Shape(fx);
            short sdCmper = (short)ls.getEndPointData();
            boolean sdOK = sd.load(sdCmper);
            if (!sdOK) {
                return false;
            }
            
            return sd.equalsWithinLineWidthRange(pedalChangeEndArrow1, PedalLine.minThickness, PedalLine.maxThickness) ||
                sd.equalsWithinLineWidthRange(pedalChangeEndArrow2, PedalLine.minThickness, PedalLine.maxThickness) ||
                sd.equalsWithinLineWidthRange(pedalChangeEndArrow3, PedalLine.minThickness, PedalLine.maxThickness);
        }
        catch(Exception ex) {
            throw new DoletRuntimeException(ex, "PedalLine isPedalChangeEnd");
        }
    }
    
    /**
     * Evaluates whether or not the specified definition represents a pedal line and, if so,
     * what style the line is.
     * @param ls the line information
     * @return true if the specified line is a pedal line
     */
    boolean evaluate(CustomLineDefinition ls) {
        try {
            // All results are cleared first, so a rejected definition leaves the object reporting
            // no pedal line with NONE at both ends, never values left from an earlier call.
            pedal = false;
            lineStartType = PedalType.NONE;
            lineEndType = PedalType.NONE;
            customLineCmper = ls.getCmper();
            
            // omit lines of other types and those which have text attached
            if (ls.getLineType() != 0 || ls.getLeftStartTextID() != 0 ||  ls.getRightEndTextID() != 0 || ls.getCenterFullTextID() != 0) {
                // A rejection here returns false with both types NONE, but customLineCmper still
                // holds the input's cmper.
                return pedal;
            }
            
            // Both tests run before any decision because both flags are needed again when the
            // types are set below; a matched arrow at either end alone is enough to make the line
            // a pedal line.
            boolean pedalChangeStart = isPedalChangeStart(ls);
            boolean pedalChangeEnd = isPedalChangeEnd(ls);
            
            // Example: start style 2 with a matching arrow and end style 3 with data 1536 is
            // accepted here, giving CHANGE and STOP. If that start arrow fails to match, none of
            // the hook cases apply, because the start style is 2 rather than 0 or 3, so the line
            // is rejected.
            if (pedalChangeStart || pedalChangeEnd) {
                // everything flows from the directed pedal symbol
                pedal = true;
            }
            else if (ls.getEndPointStyleStart() == 3 && ls.getEndPointStyleEnd() == 0) {
                // START must be a hook and no STOP
                pedal = (ls.getStartPointData() > 0);
            }
            else if (ls.getEndPointStyleStart() == 0 && ls.getEndPointStyleEnd() == 3) {
                // STOP must be a hook and no START
                pedal = (ls.getEndPointData() > 0);
            }
            else if (ls.getEndPointStyleStart() == 3 && ls.getEndPointStyleEnd() == 3) {
                // hooks at both ends; both must have a length
                pedal = (ls.getStartPointData() > 0 && ls.getEndPointData() > 0);
            }

            // Each end is typed independently, and an end that is neither a matched arrow nor a
            // style 3 hook with positive data stays NONE. Start style 3 with data 1536 and end
            // style 0 gives START and NONE, while a matched start arrow with an end hook of length
            // 0 gives CHANGE and NONE.
            if (pedal) {
                // we now have a pedal line; define start and end types
                
                // start types are hooks and directed pedal symbols
                if (pedalChangeStart) {
                    lineStartType = PedalType.CHANGE;
                }
                else if (ls.getEndPointStyleStart() == 3 && ls.getStartPointData() > 0) {
                    lineStartType = PedalType.START;
                }
                
                // end types are hooks and directed pedal symbols
                if (pedalChangeEnd) {
                    lineEndType = PedalType.CHANGE;
                }
                else if (ls.getEndPointStyleEnd() == 3 && ls.getEndPointData() > 0) {
                    lineEndType = PedalType.STOP;
                }
            }
            
            return pedal;
        }
        catch(Exception ex) {
            throw new DoletRuntimeException(ex, "PedalLine evaluate");
        }
    }
    
    /**
     * Factory method to create a PedalLine object from the values specified for the start and
     * end type.  These values must come from interface {@link PedalType}.  Creates any custom
     * line and shape definitions necessary to implement the new line.
     * @param fx the persistence interface to use
     * @param version the Finale document version to use for file IO
     * @param lineStartType one of PedalType.NONE, PedalType.START, PedalType.CHANGE
     * @param lineEndType one of PedalType.NONE, PedalType.CHANGE, PedalType.STOP
     * @return the new PedalLine object
     */
    static PedalLine createNewLine(Pdk fx, Version version, int lineStartType, int lineEndType) {
        try {
            // Constructing the instance first ensures the static templates exist before arrow3 is
            // written below.
            PedalLine pedalLine = new PedalLine(fx);
            
            // save new Shape cmpers in case more than one line needs this definition
            if (lineStartType == PedalType.CHANGE && pedalChangeStartShapeCmper == 0) {
                // The shape is created only while the cache is empty, so repeated calls share one
                // stored arrow until reset; if creation fails, the cache stays 0 and the next call
                // tries again.
                boolean shapeOK = pedalChangeStartArrow3.create((short)-1);
                if (shapeOK) {
                    pedalChangeStartShapeCmper = pedalChangeStartArrow3.getCmper();
                }
            }
            // The end arrow is cached the same way, built from end variant 3.
            if (lineEndType == PedalType.CHANGE && pedalChangeEndShapeCmper == 0) {
                boolean shapeOK = pedalChangeEndArrow3.create((short)-1);
                if (shapeOK) {
                    pedalChangeEndShapeCmper = pedalChangeEndArrow3.getCmper();
                }
            }
            
            // These are set even if no definition gets created, so the returned object can report
            // a pedal line with the requested types while customLineCmper remains 0.
            pedalLine.pedal = true;
            pedalLine.lineStartType = lineStartType;
            pedalLine.lineEndType = lineEndType;

            CustomLineDefinition ls = new CustomLineDefinition(fx, version);
            
            boolean okToCreate = true;
            
            // Line type 0 is the only type evaluate accepts, so the created line can be recognized
            // again.
            ls.setLineType((short)0);
            ls.setLineWidth(PedalLine.defaultThickness3);
            ls.setHorizontal(true);
            
            // Start types map to the style and data that evaluate looks for: NONE to style 0 with
            // data 0, START to hook style 3 with defaultHookLength, and CHANGE to style 2 with the
            // cached arrow cmper. STOP or any other value falls to default and blocks creation.
            switch(lineStartType) {
                case PedalType.NONE:
                    ls.setEndPointStyleStart((short)0);
                    ls.setStartPointData(0);
                    break;
                case PedalType.START:
                    ls.setEndPointStyleStart((short)3);
                    ls.setStartPointData(PedalLine.defaultHookLength);
                    break;
                case PedalType.CHANGE:
                    ls.setEndPointStyleStart((short)2);
                    ls.setStartPointData(pedalChangeStartShapeCmper);

                    // A cached cmper of 0 means the arrow shape could not be created, so the line
                    // would refer to no shape and is not created.
                    if (pedalChangeStartShapeCmper == 0) {
                        okToCreate = false;
                    }
                    break;
                default:
                    okToCreate = false;
            }
            // End types mirror the start switch, except that STOP rather than START is the hook
            // case, so passing START as an end type blocks creation. Example: START with STOP
            // gives style 3 at both ends, each with data 1536.
            switch(lineEndType) {
                case PedalType.NONE:
                    ls.setEndPointStyleEnd((short)0);
                    ls.setEndPointData(0);
                    break;
                case PedalType.CHANGE:
                    ls.setEndPointStyleEnd((short)2);
                    ls.setEndPointData(pedalChangeEndShapeCmper);

                    if (pedalChangeEndShapeCmper == 0) {
                        okToCreate = false;
                    }
                    break;
                case PedalType.STOP:
                    ls.setEndPointStyleEnd((short)3);
                    ls.setEndPointData(PedalLine.defaultHookLength);
                    break;
                default:
                    okToCreate = false;
            }
            
            // The definition is created only when both ends were valid; if create fails,
            // customLineCmper stays 0.
            if (okToCreate) {
                boolean lsOK = ls.create((short)-1);
                if (lsOK) {
                    pedalLine.customLineCmper = ls.getCmper();
                }
            }
            
            return pedalLine;
        }
        catch(Exception ex) {
            throw new DoletRuntimeException(ex, "PedalLine createNewLine");
        }
    }
    
    /*
     * Clears the cached shape cmpers.
     */
    static void reset() {
        // After this, the next createNewLine that needs a change arrow creates a fresh shape; the
        // template shapes themselves are left unchanged.
        pedalChangeStartShapeCmper = 0;
        pedalChangeEndShapeCmper = 0;
    }
}
