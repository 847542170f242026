/*
 * Models an articulation definition: the main and flipped glyphs with their font, size and
 * effects, their offsets and shapes, playback start, duration and amplitude for top and bottom
 * notes, and two bit-packed flag words. Font, size and effects depend on the version. From
 * FIN_2012 on they live in separate fields; before that they are packed into sizeFont and
 * efxSymbol words through the SizeFont and EfxSymbol helpers, so each getter and its setter must
 * branch alike. Boolean accessors read and write single bits of flag1 or flag2, while the
 * multi-bit auto vertical mode and slur mode go through a masked setter. getPlacement turns the
 * auto vertical settings into a Placement.
 */
package com.talvovia.finaletools;

final class ArticulationDefinition extends OtherNoInci {

    private int charMain = 0;
    private short fontMain = 0;
    private short sizeMain = 0;
    private short efxMain = 0;
    private int charAlt = 0;
    private short fontAlt = 0;
    private short sizeAlt = 0;
    private short efxAlt = 0;
    /**
     * Before FIN_2012 the main glyph's effects share this word with its symbol, and the symbol
     * accessors use it in every version.
     */
    private short efxSymbolMain = 0;
    /**
     * Pre-FIN_2012 packed font and size for the main glyph. FIN_2012 and later use fontMain and
     * sizeMain instead, and the two forms are not kept in step.
     */
    private short sizeFontMain = 0;
    private short hhock = 0;
    /**
     * Flipped counterpart of efxSymbolMain, read by the Alt effects accessors before FIN_2012 and
     * by the flipped symbol accessors always.
     */
    private short efxSymbolFlipped = 0;
    /**
     * Flipped counterpart of sizeFontMain, used by the Alt font and size accessors before
     * FIN_2012.
     */
    private short sizeFontFlipped = 0;
    /**
     * Laid out by Flags1: the low three bits hold the auto vertical mode, bits 9 and 10 the slur
     * mode, and the other bits single options.
     */
    private short flag1 = 0;
    private short xOffsetMain = 0;
    private short yOffsetMain = 0;
    private short defVertPos = 0;
    private short flag2 = 0;
    private short xOffsetAlt = 0;
    private short yOffsetAlt = 0;
    private short mainShape = 0;
    private short flipShape = 0;
    private short startTopNote = 0;
    private short startBotNote = 0;
    private short durTopNote = 0;
    private short durBotNote = 0;
    private short ampTopNote = 0;
    private short ampBotNote = 0;
    private short distanceFromStemEnd = 0;

    private final Pdk fx;
    private final Version version;

    /**
     * Passes the OT_ARTICULATION_DEFINITION tag to OtherNoInci; every value field starts at zero.
     */
    ArticulationDefinition(Pdk fx, Version version) {
        super(fx, Extag.OT_ARTICULATION_DEFINITION, version);
        this.fx = fx;
        this.version = version;
    }

    /**
     * These values are already shifted into bit positions 9 and 10, so setSlurMode stores them
     * with no shift.
     */
    interface SlurModes {
        short NONE = 0;
        short INSIDE_SLUR = 512;
        short AVOID_SLUR = 1024;
    }

    /**
     * Values of the three low bits of flag1. The values 6 and 7 fit the mask but have no name
     * here, and getPlacement maps them to UNSPECIFIED.
     */
    interface AutoVertModes {
        short NOTE_SIDE = 0;
        short STEM_SIDE = 1;
        short ABOVE_ENTRY = 2;
        short BELOW_ENTRY = 3;
        short AUTO_NOTE_STEM = 4;
        short ALWAYS_ON_STEM = 5;
    }

    private interface Flags1 {
        /**
         * This is a mask, not a single bit: 7 covers bits 0 to 2, which are read by
         * getAutoVertMode and written by setFlag1Bits.
         */
        short AUTO_VERT_MODE = 7;
        short AUTO_VERT = 8;
        short AUTO_HORZ = 16;
        short HORZ_ITERANT = 32;
        short IMRK_ITERANT = 64;
        short USE_TOP_NOTE = 128;
        short NO_PRINT = 256;
        /**
         * 512 | 1024 = 1536, the mask over both slur bits. The int result is a constant that fits
         * in a short.
         */
        short SLUR_MODE = SlurModes.AVOID_SLUR | SlurModes.INSIDE_SLUR;
        short SLUR_NONE = SlurModes.NONE;
        short INSIDE_SLUR = SlurModes.INSIDE_SLUR;
        short AVOID_SLUR = SlurModes.AVOID_SLUR;
        short STACK = 2048;
        short OUTSIDE_STAFF = 4096;
        short ABOVE_SYMBOL = 8192;
        short BELOW_SYMBOL = 16384;
        /**
         * This is the sign bit of the short, 0x8000, which is why it is tested with != 0 rather
         * than > 0.
         */
        short CENTER_ON_STEM_WHEN_STEM_SIDE = -32768;
    }

    /**
     * Single-bit options in flag2, using bits 0 to 7.
     */
    private interface Flags2 {
        short AVOID_STAFF_LINES = 1;
        short MAIN_IS_SHAPE = 2;
        short FLIPPED_IS_SHAPE = 4;
        short AMP_IS_PERCENT = 8;
        short START_IS_PERCENT = 16;
        short DUR_IS_PERCENT = 32;
        short PLAY = 64;
        short STEM_SIDE_WHEN_MULTIPLE_LAYERS = 128;
    }

    /**
     * The compound assignment narrows the int result back to short. Clearing uses the complement,
     * so for the sign bit ~(-32768) = 32767 keeps every other bit.
     */
    private void setFlag1Bit(short bit, boolean value) {
        if (value) {
            flag1 |= bit;
        } else {
            flag1 &= ~bit;
        }
    }

    /**
     * Replaces only the bits under the mask and drops any bits of value outside it. For example,
     * with mask 7 and value 9, 9 & 7 = 1, so the mode becomes STEM_SIDE and the AUTO_VERT bit 8 is
     * left alone.
     */
    private void setFlag1Bits(short bits, short value) {
        flag1 &= ~bits;
        flag1 |= (value & bits);
    }

    private void setFlag2Bit(short bit, boolean value) {
        if (value) {
            flag2 |= bit;
        } else {
            flag2 &= ~bit;
        }
    }

    int getCharMain() {
        return this.charMain;
    }

    void setCharMain(int charMain) {
        this.charMain = charMain;
    }

    /**
     * FIN_2012 and later read the separate field; older versions unpack the font from the shared
     * sizeFont word. The setter branches the same way, so a value set under one version is not
     * seen under the other.
     */
    short getFontMain() {
        if (version.GE(Version.FIN_2012)) {
            return fontMain;
        } else {
            return SizeFont.getFont(sizeFontMain);
        }
    }

    void setFontMain(short fontMain) {
        if (version.GE(Version.FIN_2012)) {
            this.fontMain = fontMain;
        } else {
            // Rewrites only the font part of the packed word and keeps the size already there,
            // which is why the result is assigned back.
            this.sizeFontMain = SizeFont.setFont(sizeFontMain, fontMain);
        }
    }

    short getSizeMain() {
        if (version.GE(Version.FIN_2012)) {
            return sizeMain;
        } else {
            return SizeFont.getSize(sizeFontMain);
        }
    }

    void setSizeMain(short sizeMain) {
        if (version.GE(Version.FIN_2012)) {
            this.sizeMain = sizeMain;
        } else {
            this.sizeFontMain = SizeFont.setSize(sizeFontMain, sizeMain);
        }
    }

    /**
     * Before FIN_2012 the effects come from the word that also holds the main symbol.
     */
    short getEfxMain() {
        if (version.GE(Version.FIN_2012)) {
            return efxMain;
        } else {
            return EfxSymbol.getEfx(efxSymbolMain);
        }
    }

    void setEfxMain(short efxMain) {
        if (version.GE(Version.FIN_2012)) {
            this.efxMain = efxMain;
        } else {
            this.efxSymbolMain = EfxSymbol.setEfx(efxSymbolMain, efxMain);
        }
    }

    int getCharAlt() {
        return this.charAlt;
    }

    void setCharAlt(int charAlt) {
        this.charAlt = charAlt;
    }

    /**
     * Before FIN_2012 the Alt values are taken from the flipped packed words rather than the main
     * ones.
     */
    short getFontAlt() {
        if (version.GE(Version.FIN_2012)) {
            return fontAlt;
        } else {
            return SizeFont.getFont(sizeFontFlipped);
        }
    }

    void setFontAlt(short fontAlt) {
        if (version.GE(Version.FIN_2012)) {
            this.fontAlt = fontAlt;
        } else {
            this.sizeFontFlipped = SizeFont.setFont(sizeFontFlipped, fontAlt);
        }
    }

    short getSizeAlt() {
        if (version.GE(Version.FIN_2012)) {
            return sizeAlt;
        } else {
            return SizeFont.getSize(sizeFontFlipped);
        }
    }

    void setSizeAlt(short sizeAlt) {
        if (version.GE(Version.FIN_2012)) {
            this.sizeAlt = sizeAlt;
        } else {
            this.sizeFontFlipped = SizeFont.setSize(sizeFontFlipped, sizeAlt);
        }
    }

    short getEfxAlt() {
        if (version.GE(Version.FIN_2012)) {
            return efxAlt;
        } else {
            return EfxSymbol.getEfx(efxSymbolFlipped);
        }
    }

    void setEfxAlt(short efxAlt) {
        if (version.GE(Version.FIN_2012)) {
            this.efxAlt = efxAlt;
        } else {
            this.efxSymbolFlipped = EfxSymbol.setEfx(efxSymbolFlipped, efxAlt);
        }
    }

    short getAmpBotNote() {
        return this.ampBotNote;
    }

    void setAmpBotNote(short ampBotNote) {
        this.ampBotNote = ampBotNote;
    }

    short getAmpTopNote() {
        return this.ampTopNote;
    }

    void setAmpTopNote(short ampTopNote) {
        this.ampTopNote = ampTopNote;
    }

    short getDefVertPos() {
        return this.defVertPos;
    }

    void setDefVertPos(short defVertPos) {
        this.defVertPos = defVertPos;
    }

    short getDurBotNote() {
        return this.durBotNote;
    }

    void setDurBotNote(short durBotNote) {
        this.durBotNote = durBotNote;
    }

    short getDurTopNote() {
        return this.durTopNote;
    }

    void setDurTopNote(short durTopNote) {
        this.durTopNote = durTopNote;
    }

    /**
     * Raw access to the whole flag word; setting it replaces every bit that the named accessors
     * below manage.
     */
    short getFlag2() {
        return this.flag2;
    }

    void setFlag2(short flag2) {
        this.flag2 = flag2;
    }

    short getFlag1() {
        return this.flag1;
    }

    void setFlag1(short flag1) {
        this.flag1 = flag1;
    }

    short getFlipShape() {
        return this.flipShape;
    }

    void setFlipShape(short flipShape) {
        this.flipShape = flipShape;
    }

    short getHhock() {
        return this.hhock;
    }

    void setHhock(short hhock) {
        this.hhock = hhock;
    }

    short getMainShape() {
        return this.mainShape;
    }

    void setMainShape(short mainShape) {
        this.mainShape = mainShape;
    }

    short getStartBotNote() {
        return this.startBotNote;
    }

    void setStartBotNote(short startBotNote) {
        this.startBotNote = startBotNote;
    }

    short getStartTopNote() {
        return this.startTopNote;
    }

    void setStartTopNote(short startTopNote) {
        this.startTopNote = startTopNote;
    }

    short getXOffsetAlt() {
        return this.xOffsetAlt;
    }

    void setXOffsetAlt(short xOffsetAlt) {
        this.xOffsetAlt = xOffsetAlt;
    }

    short getXOffsetMain() {
        return this.xOffsetMain;
    }

    void setXOffsetMain(short xOffsetMain) {
        this.xOffsetMain = xOffsetMain;
    }

    short getYOffsetAlt() {
        return this.yOffsetAlt;
    }

    void setYOffsetAlt(short yOffsetAlt) {
        this.yOffsetAlt = yOffsetAlt;
    }

    short getYOffsetMain() {
        return this.yOffsetMain;
    }

    void setYOffsetMain(short yOffsetMain) {
        this.yOffsetMain = yOffsetMain;
    }

    boolean isAboveSymbol() {
        return (flag1 & Flags1.ABOVE_SYMBOL) != 0;
    }

    void setAboveSymbol(boolean aboveSymbol) {
        setFlag1Bit(Flags1.ABOVE_SYMBOL, aboveSymbol);
    }

    boolean isAmpPercent() {
        return (flag2 & Flags2.AMP_IS_PERCENT) != 0;
    }

    void setAmpPercent(boolean ampPercent) {
        setFlag2Bit(Flags2.AMP_IS_PERCENT, ampPercent);
    }

    boolean isAutoHorz() {
        return (flag1 & Flags1.AUTO_HORZ) != 0;
    }

    void setAutoHorz(boolean autoHorz) {
        setFlag1Bit(Flags1.AUTO_HORZ, autoHorz);
    }

    boolean isAutoVert() {
        return (flag1 & Flags1.AUTO_VERT) != 0;
    }

    void setAutoVert(boolean autoVert) {
        setFlag1Bit(Flags1.AUTO_VERT, autoVert);
    }

    /**
     * Returns only the three mode bits, 0 to 7. AUTO_VERT is not checked, so a mode can be read
     * even while auto vertical placement is off.
     */
    short getAutoVertMode() {
        return (short) (flag1 & Flags1.AUTO_VERT_MODE);
    }

    /**
     * Storing any mode also turns on AUTO_VERT. A later setAutoVert(false) keeps the mode bits but
     * disables them.
     */
    void setAutoVertMode(short autoVertMode) {
        setAutoVert(true);
        setFlag1Bits(Flags1.AUTO_VERT_MODE, autoVertMode);
    }

    /**
     * True only when AUTO_VERT is set and the mode is 4.
     */
    boolean isAutoNoteStem() {
        return isAutoVert() && getAutoVertMode() == AutoVertModes.AUTO_NOTE_STEM;
    }

    boolean isAvoidStaffLines() {
        return (flag2 & Flags2.AVOID_STAFF_LINES) != 0;
    }

    void setAvoidStaffLines(boolean avoidStaffLines) {
        setFlag2Bit(Flags2.AVOID_STAFF_LINES, avoidStaffLines);
    }

    boolean isBelowSymbol() {
        return (flag1 & Flags1.BELOW_SYMBOL) != 0;
    }

    void setBelowSymbol(boolean belowSymbol) {
        setFlag1Bit(Flags1.BELOW_SYMBOL, belowSymbol);
    }

    boolean isCenterOnStemWhenStemSide() {
        return (flag1 & Flags1.CENTER_ON_STEM_WHEN_STEM_SIDE) != 0;
    }

    void setCenterOnStemWhenStemSide(boolean centerOnStemWhenStemSide) {
        setFlag1Bit(Flags1.CENTER_ON_STEM_WHEN_STEM_SIDE, centerOnStemWhenStemSide);
    }

    boolean isDurPercent() {
        return (flag2 & Flags2.DUR_IS_PERCENT) != 0;
    }

    void setDurPercent(boolean durPercent) {
        setFlag2Bit(Flags2.DUR_IS_PERCENT, durPercent);
    }

    boolean isFlippedIsShape() {
        return (flag2 & Flags2.FLIPPED_IS_SHAPE) != 0;
    }

    void setFlippedIsShape(boolean flippedIsShape) {
        setFlag2Bit(Flags2.FLIPPED_IS_SHAPE, flippedIsShape);
    }

    boolean isHorzIterant() {
        return (flag1 & Flags1.HORZ_ITERANT) != 0;
    }

    void setHorzIterant(boolean horzIterant) {
        setFlag1Bit(Flags1.HORZ_ITERANT, horzIterant);
    }

    boolean isImrkIterant() {
        return (flag1 & Flags1.IMRK_ITERANT) != 0;
    }

    void setImrkIterant(boolean imrkIterant) {
        setFlag1Bit(Flags1.IMRK_ITERANT, imrkIterant);
    }

    boolean isMainIsShape() {
        return (flag2 & Flags2.MAIN_IS_SHAPE) != 0;
    }

    void setMainIsShape(boolean mainIsShape) {
        setFlag2Bit(Flags2.MAIN_IS_SHAPE, mainIsShape);
    }

    short getDistanceFromStemEnd() {
        return this.distanceFromStemEnd;
    }

    void setDistanceFromStemEnd(short distanceFromStemEnd) {
        this.distanceFromStemEnd = distanceFromStemEnd;
    }

    boolean isNoPrint() {
        return (flag1 & Flags1.NO_PRINT) != 0;
    }

    void setNoPrint(boolean noPrint) {
        setFlag1Bit(Flags1.NO_PRINT, noPrint);
    }

    boolean isOutsideStaff() {
        return (flag1 & Flags1.OUTSIDE_STAFF) != 0;
    }

    void setOutsideStaff(boolean outsideStaff) {
        setFlag1Bit(Flags1.OUTSIDE_STAFF, outsideStaff);
    }

    boolean isPlay() {
        return (flag2 & Flags2.PLAY) != 0;
    }

    void setPlay(boolean play) {
        setFlag2Bit(Flags2.PLAY, play);
    }

    /**
     * Returns 0, 512 or 1024, or 1536 when both bits are set.
     */
    short getSlurMode() {
        return (short) (flag1 & Flags1.SLUR_MODE);
    }

    /**
     * Clears both slur bits first, so switching from INSIDE_SLUR to AVOID_SLUR leaves only 1024,
     * and passing NONE clears the field.
     */
    void setSlurMode(short slurMode) {
        setFlag1Bits(Flags1.SLUR_MODE, slurMode);
    }

    boolean isStack() {
        return (flag1 & Flags1.STACK) != 0;
    }

    void setStack(boolean stack) {
        setFlag1Bit(Flags1.STACK, stack);
    }

    boolean isStartPercent() {
        return (flag2 & Flags2.START_IS_PERCENT) != 0;
    }

    void setStartPercent(boolean startPercent) {
        setFlag2Bit(Flags2.START_IS_PERCENT, startPercent);
    }

    boolean isStemSideWhenMultipleLayers() {
        return (flag2 & Flags2.STEM_SIDE_WHEN_MULTIPLE_LAYERS) != 0;
    }

    void setStemSideWhenMultipleLayers(boolean stemSideWhenMultipleLayers) {
        setFlag2Bit(Flags2.STEM_SIDE_WHEN_MULTIPLE_LAYERS,
                stemSideWhenMultipleLayers);
    }

    boolean isUseTopNote() {
        return (flag1 & Flags1.USE_TOP_NOTE) != 0;
    }

    void setUseTopNote(boolean useTopNote) {
        setFlag1Bit(Flags1.USE_TOP_NOTE, useTopNote);
    }

    /**
     * Uses efxSymbolMain in every version, unlike getEfxMain, which switches to efxMain from
     * FIN_2012.
     */
    short getMainSymbol() {
        return EfxSymbol.getSymbol(efxSymbolMain);
    }

    void setMainSymbol(short sym) {
        efxSymbolMain = EfxSymbol.setSymbol(efxSymbolMain, sym);
    }

    short getFlippedSymbol() {
        return EfxSymbol.getSymbol(efxSymbolFlipped);
    }

    void setFlippedSymbol(short sym) {
        efxSymbolFlipped = EfxSymbol.setSymbol(efxSymbolFlipped, sym);
    }

    /**
     * Maps the mode to a placement only when AUTO_VERT is set and otherwise returns UNSPECIFIED.
     * AUTO_NOTE_STEM has no case here and falls to default, giving UNSPECIFIED; the overload
     * resolves it. Any exception is rethrown as DoletRuntimeException.
     */
    public Placement getPlacement() {
        try {
            if (isAutoVert()) {
                switch (getAutoVertMode()) {
                    case AutoVertModes.NOTE_SIDE:
                        return Placement.NOTE;
                    case AutoVertModes.STEM_SIDE:
                        return Placement.STEM;
                    case AutoVertModes.ABOVE_ENTRY:
                        return Placement.ABOVE;
                    case AutoVertModes.BELOW_ENTRY:
                        return Placement.BELOW;
                    case AutoVertModes.ALWAYS_ON_STEM:
                        return Placement.STEM;
                    default:
                        return Placement.UNSPECIFIED;
                }
            }
            return Placement.UNSPECIFIED;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "ArticulationDefinition getPlacement");
        }
    }

    /**
     * Same mapping as getPlacement(), except that AUTO_NOTE_STEM gives STEM when frozenForArtic is
     * true and NOTE otherwise. Example: flag1 = 8 | 4 = 12 sets AUTO_VERT with mode 4, giving STEM
     * or NOTE; flag1 = 4 alone gives UNSPECIFIED.
     */
    public Placement getPlacement(boolean frozenForArtic) {
        try {
            if (isAutoVert()) {
                switch (getAutoVertMode()) {
                    case AutoVertModes.NOTE_SIDE:
                        return Placement.NOTE;
                    case AutoVertModes.STEM_SIDE:
                        return Placement.STEM;
                    case AutoVertModes.ABOVE_ENTRY:
                        return Placement.ABOVE;
                    case AutoVertModes.BELOW_ENTRY:
                        return Placement.BELOW;
                    case AutoVertModes.AUTO_NOTE_STEM:
                        return frozenForArtic ? Placement.STEM : Placement.NOTE;
                    case AutoVertModes.ALWAYS_ON_STEM:
                        return Placement.STEM;
                    default:
                        return Placement.UNSPECIFIED;
                }
            }
            return Placement.UNSPECIFIED;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "ArticulationDefinition getPlacement");
        }
    }

}
