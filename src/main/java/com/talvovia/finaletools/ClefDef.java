package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;

/**
 * Finale clef definition (charnum).
 * <p>
 * Note that a clef can be specified either as a font or a defined shape.
 * </p>
 * <p>
 * Instances of this class represent a single clef definition.
 * </p>
 */
final class ClefDef extends Globals {

    /**
     * Bit masks within flag; the two bits are independent and the setters touch only their own
     * bit.
     */
    private interface Flags {
        /* Bitmap flags values */
        short IS_SHAPE = 0x01;
        short USE_OWN_FONT = 0x02;
    }

    /**
     * This value is added to the character position for positioning a clef. The value
     * considers the height of the staff. A positive value shifts the clef toward the bottom
     * of the staff. A negative value shifts the clef toward the top of the staff. 0 = no
     * change. The first staff line is 0. The left A is 1 (-1 above the top line). The right
     * A is 8 (-8 above the top line).
     */
    private short adjust = 0;

    /**
     * The clef character (FINALE 2011 and earlier).  Charnum character value.
     */
    private short clefCharNative = 0;

    /**
     * The clef character (FINALE 2012+).
     */
    private int clefChar = 0;

    /**
     * Fixed y position from staff top line (EVPUs).
     */
    private short clefYdisp = 0;

    /**
     * The charnum of the shape used for shape style clefs.
     */
    private short shapeID = 0;

    /**
     * The font ID. Is a font if is_own_font set. Is a shape if is_shape set.
     */
    private short font = 0;

    /**
     * Size; sizes must be in increments of 5% (100 shown as 20).
     */
    private short size = 0;

    /**
     * Font styles.
     * <p>
     * XDCS_Symbol (0x0001) XDCS_Bold (0x0010) XDCS_Italic (0x0020) Underline (0x0040)
     * XMCS_Expanded (0x0100) XMCS_Condensed (0x0200) XVCS_Superscript (0x0010) XVCS_Subscript
     * (0x0020)
     * </p>
     */
    private short efx = 0;

    /**
     * This bitmap of flags describes properties of how the clef definition applies.
     */
    private short flag = 0;

    /**
     * The base pitch adjustment.
     */
    private short baseAdjust = 0;

    private final Pdk fx;

    private final Version version;

    /**
     * CONSTRUCTOR
     *
     * @param fx
     * @param version
     */
    ClefDef(final Pdk fx, final Version version) {
        super(fx, Extag.GB_CLEF_DEF, version);

        this.fx = fx;
        this.version = version;
        // The percussion clef shape is static and built once, by the first instance constructed;
        // later instances reuse it. The null check is not synchronized, so concurrent first
        // constructions may each build it.
        if (alfredPercussionClef == null) {
            initializeShapeClefs();
        }
    }

    /**
     * Sets or clears only the given bits and leaves the other flag bits as they were.
     */
    private void setFlagBit(final short bit, final boolean value) {
        if (value) {
            this.flag |= bit;
        } else {
            this.flag &= ~bit;
        }
    }

    /**
     * Gets the adjustment value which is added to the character position for positioning this
     * clef.
     * <p>
     * The value considers the height of the staff.
     * <br>A positive value shifts the clef toward the bottom of the staff.
     * <br>A negative value shifts the clef toward the top of the staff.
     * <br>0 = no change.
     * <br>The first staff line is 0.
     * <br>The left A is 1 (-1 above the top line).
     * <br>The right A is 8 (-8 above the top line).
     * </p>
     *
     * @return the adjust
     */
    short getAdjust() {
        return this.adjust;
    }

    /**
     * Sets the adjustment value which is added to the character position for positioning this
     * clef.
     * <p>
     * The value considers the height of the staff.
     * <br>A positive value shifts the clef toward the bottom of the staff.
     * <br>A negative value shifts the clef toward the top of the staff.
     * <br>0 = no change.
     * <br>The first staff line is 0.
     * <br>The left A is 1 (-1 above the top line).
     * <br>The right A is 8 (-8 above the top line).
     * </p>
     *
     * @param adjust the adjust to set
     */
    void setAdjust(final short adjust) {
        this.adjust = adjust;
    }

    /**
     * Gets the clef character.
     * <p>
     * Charnum character value.
     * </p>
     *
     * @return the clefChar
     */
    int getClefChar() {
        // Files from 2012 on keep the full int character; older files keep a short whose low byte
        // alone is the character, so the mask drops sign extension, e.g. a stored (short) 0xFFA7
        // reads back as 0xA7.
        return this.version.GE(Version.FIN_2012) ? this.clefChar : this.clefCharNative & 0xff;
    }

    /**
     * Sets the clef character.
     * <p>
     * Charnum character value.
     * </p>
     *
     * @param clefChar the clef character to set
     */
    void setClefChar(final int clefChar) {
        // The field written depends on the version, so the getter must see the same version for a
        // set value to read back.
        if (this.version.GE(Version.FIN_2012)) {
            this.clefChar = clefChar;
        } else {
            // Older versions hold only a short, so values above the short range are truncated
            // here.
            this.clefCharNative = (short) clefChar;
        }
    }

    /**
     * Gets the fixed y position from staff top line (EVPUs).
     *
     * @return the clefYdisp
     */
    short getClefYdisp() {
        return this.clefYdisp;
    }

    /**
     * Sets the fixed y position from staff top line (EVPUs).
     *
     * @param clefYdisp the clefYdisp to set
     */
    void setClefYdisp(final short clefYdisp) {
        this.clefYdisp = clefYdisp;
    }

    /**
     * Gets the base pitch adjustment.
     *
     * @return the baseAdjust
     */
    short getBaseAdjust() {
        return this.baseAdjust;
    }

    /**
     * Sets the base pitch adjustment.
     *
     * @param baseAdjust the baseAdjust to set
     */
    void setBaseAdjust(final short baseAdjust) {
        this.baseAdjust = baseAdjust;
    }

    /**
     * Gets the charnum of the shape used for shape style clefs.
     *
     * @return the shapeID
     */
    short getShapeID() {
        return this.shapeID;
    }

    /**
     * Sets the charnum of the shape used for shape style clefs.
     *
     * @param shapeID the shapeID to set
     */
    void setShapeID(final short shapeID) {
        this.shapeID = shapeID;
    }

    /**
     * Gets the font ID (is a font if is_own_font set, is a shape if is_shape set).
     *
     * @return the font
     */
    short getFont() {
        return this.font;
    }

    /**
     * Sets the font ID (is a font if is_own_font set, is a shape if is_shape set).
     *
     * @param font the font to set
     */
    void setFont(final short font) {
        this.font = font;
    }

    /**
     * Gets the clef size (sizes must be in increments of 5% (100 shown as 20)).
     *
     * @return the size
     */
    short getSize() {
        return this.size;
    }

    /**
     * Sets the clef size (sizes must be in increments of 5% (100 shown as 20)).
     *
     * @param size the size to set
     */
    void setSize(final short size) {
        this.size = size;
    }

    /**
     * Gets the font styles.
     * <p>
     * XDCS_Symbol (0x0001)
     * <br>XDCS_Bold (0x0010)
     * <br>XDCS_Italic (0x0020)
     * <br>Underline (0x0040)
     * <br>XMCS_Expanded (0x0100)
     * <br>XMCS_Condensed (0x0200)
     * <br>XVCS_Superscript (0x0010)
     * <br>XVCS_Subscript (0x0020)
     * </p>
     *
     * @return the efx
     */
    short getEfx() {
        return this.efx;
    }

    /**
     * Sets the font styles.
     * <p>
     * XDCS_Symbol (0x0001)
     * <br>XDCS_Bold (0x0010)
     * <br>XDCS_Italic (0x0020)
     * <br>Underline (0x0040)
     * <br>XMCS_Expanded (0x0100)
     * <br>XMCS_Condensed (0x0200)
     * <br>XVCS_Superscript (0x0010)
     * <br>XVCS_Subscript (0x0020)
     * </p>
     *
     * @param efx the efx to set
     */
    void setEfx(final short efx) {
        this.efx = efx;
    }

    /**
     * Gets the flags that describe properties of how the ClefDef applies.
     *
     * @return the flag
     */
    short getFlag() {
        return this.flag;
    }

    /**
     * Sets the flags that describe properties of how the ClefDef applies.
     *
     * @param flag the flag to set
     */
    void setFlag(final short flag) {
        this.flag = flag;
    }

    /**
     * Returns true if this clef is shape-based, false if font-based (flag bit field).
     *
     * @return true if this clef is shape-based, false if font-based
     */
    boolean isShape() {
        return (this.flag & Flags.IS_SHAPE) != 0;
    }

    /**
     * Sets whether this clef is shape-based or font-based (flag bit field).
     *
     * @param isShape true if this is a shape-based clef and false if it is font-based
     */
    void setShape(final boolean isShape) {
        setFlagBit(Flags.IS_SHAPE, isShape);
    }

    /**
     * Returns true if clef is a font and uses a different font than the clef font in the
     * default prefs (flag bit field).
     *
     * @return true if clef is a font and uses a different font than the clef font in the
     *         default prefs
     */
    boolean isUseOwnFont() {
        return (this.flag & Flags.USE_OWN_FONT) != 0;
    }

    /**
     * Sets whether a clef is a font and uses a different font than the clef font in the
     * default prefs (flag bit field).
     *
     * @param useOwnFont true if the clef uses a different font than the default
     */
    void setUseOwnFont(final boolean useOwnFont) {
        setFlagBit(Flags.USE_OWN_FONT, useOwnFont);
    }

    // ----------------------------------------------------------------------------------------

    /**
     * Alfred percussion clef.
     */
    private static Shape alfredPercussionClef = null;

    /**
     * Initialize Shape clef definitions.
     */
    private void initializeShapeClefs() {

        try {
            // The numbers are shape path instructions and their data slots; each instruction names
            // a data count and a starting data index, so instruction and data indices must stay in
            // step if any entry is added or moved.
            alfredPercussionClef =
                new Shape(this.fx, 13, 36);
            alfredPercussionClef.setPathInst(0x0000,
                new PathInst(Etag.ST_START_OBJECT.getValue(),
                    0x000b, 0x0000));
            alfredPercussionClef.setPathData(0x0000, new PathData(0x0002));
            alfredPercussionClef.setPathData(0x0001, new PathData(0x0030));
            alfredPercussionClef.setPathData(0x0002, new PathData(-2));
            alfredPercussionClef.setPathData(0x0003, new PathData(0x0034));
            alfredPercussionClef.setPathData(0x0004, new PathData(0x0006));
            alfredPercussionClef.setPathData(0x0005, new PathData(-4));
            alfredPercussionClef.setPathData(0x0006, new PathData(0x03e8));
            alfredPercussionClef.setPathData(0x0007, new PathData(0x03e8));
            alfredPercussionClef.setPathData(0x0008, new PathData(0x0000));
            alfredPercussionClef.setPathData(0x0009, new PathData(0x0000));
            alfredPercussionClef.setPathData(0x000a, new PathData(0x0000));
            alfredPercussionClef.setPathInst(0x0001,
                new PathInst(Etag.ST_RMOVE_TO.getValue(),
                    0x0002, 0x000b));
            alfredPercussionClef.setPathData(0x000b, new PathData(0x0000));
            alfredPercussionClef.setPathData(0x000c, new PathData(0x0000));
            alfredPercussionClef.setPathInst(0x0002,
                new PathInst(Etag.ST_LINE_WIDTH.getValue(),
                    0x0001, 0x000d));
            alfredPercussionClef.setPathData(0x000d, new PathData(0x0100));
            alfredPercussionClef.setPathInst(0x0003,
                new PathInst(Etag.ST_SET_DASH.getValue(),
                    0x0002, 0x000e));
            alfredPercussionClef.setPathData(0x000e, new PathData(0x0012));
            alfredPercussionClef.setPathData(0x000f, new PathData(0x0000));
            alfredPercussionClef.setPathInst(0x0004,
                new PathInst(Etag.ST_RLINE_TO.getValue(),
                    0x0002, 0x0010));
            alfredPercussionClef.setPathData(0x0010, new PathData(0x0000));
            alfredPercussionClef.setPathData(0x0011, new PathData(-48));
            alfredPercussionClef.setPathInst(0x0005,
                new PathInst(Etag.ST_STROKE.getValue(),
                    0x0000, 0x0012));
            alfredPercussionClef.setPathInst(0x0006,
                new PathInst(Etag.ST_START_OBJECT.getValue(),
                    0x000b, 0x0012));
            alfredPercussionClef.setPathData(0x0012, new PathData(0x000c));
            alfredPercussionClef.setPathData(0x0013, new PathData(0x0030));
            alfredPercussionClef.setPathData(0x0014, new PathData(0x000a));
            alfredPercussionClef.setPathData(0x0015, new PathData(0x0034));
            alfredPercussionClef.setPathData(0x0016, new PathData(0x0012));
            alfredPercussionClef.setPathData(0x0017, new PathData(-4));
            alfredPercussionClef.setPathData(0x0018, new PathData(0x03e8));
            alfredPercussionClef.setPathData(0x0019, new PathData(0x03e8));
            alfredPercussionClef.setPathData(0x001a, new PathData(0x0000));
            alfredPercussionClef.setPathData(0x001b, new PathData(0x0000));
            alfredPercussionClef.setPathData(0x001c, new PathData(0x0000));
            alfredPercussionClef.setPathInst(0x0007,
                new PathInst(Etag.ST_RMOVE_TO.getValue(),
                    0x0002, 0x001d));
            alfredPercussionClef.setPathData(0x001d, new PathData(0x0002));
            alfredPercussionClef.setPathData(0x001e, new PathData(0x0000));
            alfredPercussionClef.setPathInst(0x0008,
                new PathInst(Etag.ST_LINE_WIDTH.getValue(),
                    0x0001, 0x001f));
            alfredPercussionClef.setPathData(0x001f, new PathData(0x0100));
            alfredPercussionClef.setPathInst(0x0009,
                new PathInst(Etag.ST_SET_DASH.getValue(),
                    0x0002, 0x0020));
            alfredPercussionClef.setPathData(0x0020, new PathData(0x0012));
            alfredPercussionClef.setPathData(0x0021, new PathData(0x0000));
            alfredPercussionClef.setPathInst(0x000a,
                new PathInst(Etag.ST_RLINE_TO.getValue(),
                    0x0002, 0x0022));
            alfredPercussionClef.setPathData(0x0022, new PathData(0x0000));
            alfredPercussionClef.setPathData(0x0023, new PathData(-48));
            alfredPercussionClef.setPathInst(0x000b,
                new PathInst(Etag.ST_STROKE.getValue(),
                    0x0000, 0x0024));
            alfredPercussionClef.setPathInst(0x000c,
                new PathInst(Etag.ZERO.getValue(),
                    0x0000, 0x0024));
        } catch (final Exception ex) {
            // Any failure while building the shape leaves the static field set to a partly built
            // shape, and the failure is rethrown as a runtime exception.
            throw new DoletRuntimeException(ex, "ClefDef initializeShapeClefs");
        }
    }

    /**
     * If the shape is a TAB clef, return its SMuFL name.
     *
     * @param shapeNumber the number of the shape
     * @return the SMuFL name of the TAB clef if the shape is a TAB clef, otherwise an empty
     *         string
     */
    private String getTabClefSmuflName(final short shapeNumber) {

        try {
            final Shape shape = new Shape(this.fx);

            // A shape number that does not load is treated as not a TAB clef rather than as an
            // error.
            final boolean ok = shape.load(shapeNumber);
            if (!ok) { // if can't load shape...
                return ""; // return not found
            }

            return shape.getTabClefSmuflName();
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "ClefDef getTabClefSmuflName");
        }
    }

    /**
     * Returns true if this clef shape number is the shape for the Alfred percussion clef.
     *
     * @param shapeNumber the number of the shape to test
     * @return return true if the shape is the Alfred percussion clef
     */
    private boolean isAlfredPercussionClef(final short shapeNumber) {

        try {
            final Shape shape = new Shape(this.fx);

            // if we couldn't load this shape, return false
            final boolean ok = shape.load(shapeNumber);
            // A shape that does not load never matches, so an unknown shape number gives false,
            // not an exception.
            if (!ok) {
                return false;
            }

            // The header is ignored so only the drawing path is compared against the built-in
            // percussion clef.
            return alfredPercussionClef.equalsExceptHeader(shape);
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "ClefDef isAlfredPercussionClef");
        }
    }

    /**
     * Get the name of the font used for this clef.
     * <p>
     * If it is a shape, return an empty string.
     * <br>If it has its own font (useOwnFont), return that.
     * <br>Otherwise return the clef font from default font prefs.
     * </p>
     *
     * @return the font name
     */
    String getFontName() {

        try {
            String fontName = "";

            // Shape clefs have no font, so the empty string is returned for them.
            if (!isShape()) {
                if (isUseOwnFont()) {
                    fontName = this.fx.fontNumToName(this.font);
                } else {
                    final DefaultFontPrefs clefFont =
                        new DefaultFontPrefs(this.fx, this.version);
                    // Index 2 of the default font prefs is the clef font; if it cannot be loaded
                    // the name stays empty.
                    final boolean ok = clefFont.load((short) 2); // clef font
                    if (ok) {
                        fontName = clefFont.getFontName();
                    }
                }
            }
            return fontName;
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "ClefDef getFontName");
        }
    }

    /**
     * Returns the SMuFL name for a Finale font/shape number.
     * <p>
     * If it is a shape, that is a TAB clef or the Alfred percussion clef, then the result
     * will be based on that shape.
     * <br>
     * Otherwise it will be based on the font and character.
     * <br>
     * If the shape is not recognized, or the character in the font is not a SMuFL character,
     * then return an empty string.
     * </p>
     *
     * @return the SMuFL Unicode name (aka glyphname) or an empty string if the font/shape
     *         does not map to a SMuFL character.
     */
    String getSmuflName() {

        try {
            String smuflName = "";

            if (isShape()) {
                // See if shape is a TAB clef
                smuflName = getTabClefSmuflName(this.shapeID);
                // The percussion check is tried only when the shape is not a TAB clef, so a TAB
                // match takes precedence.
                if (smuflName.isEmpty() && isAlfredPercussionClef(this.shapeID)) {
                    smuflName = "unpitchedPercussionClef1";
                }
            } else {
                // If not a shape, use clefChar and font
                // to look up SMuFL name
                final FinaleFont finaleFont = FinaleFont.findFont(getFontName(), false, true);
                // A font not known to FinaleFont yields an empty name rather than an exception.
                if (finaleFont != null) {
                    // The 0xF000 private-use offset is removed before lookup, so characters stored
                    // with or without it map to the same SMuFL name.
                    final int testChar = finaleFont.stripF000(getClefChar());
                    smuflName = finaleFont.getSmuflName(testChar);
                }
            }

            return smuflName;
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "ClefDef getSmuflName");
        }
    }

    /**
     * Compute the Musicxml sign value for this clef.
     * <p>
     * This is the sign of the clef as determined from its y position.
     * </p>
     *
     * @return the musicxml computed sign
     */
    String computeSign() {

        try {
            // bring into the range -7 to 7 staff steps
            int clefDiff = this.adjust - this.clefYdisp;
            // Folds the difference into the range -7 to 7 by whole octaves of 7 staff steps; for
            // example adjust 10 with clefYdisp 0 gives 10, folded to 3, which maps to "G".
            for (; clefDiff < -7; clefDiff += 7) { /* empty */ }
            for (; clefDiff > 7; clefDiff -= 7) { /* empty */ }

            // Only differences of 0, 3, -4 and 4 after folding name a sign; any other position,
            // including -7 and 7, gives an empty string.
            switch (clefDiff) {
                case 0:
                    return "C";
                case 3:
                case -4:
                    return "G";
                case 4:
                    return "F";
                default:
                    return "";
            }
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "ClefDef computeSign");
        }
    }
}
