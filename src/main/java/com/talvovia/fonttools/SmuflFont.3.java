package com.talvovia.fonttools;

/**
 * SmuflFont fills the inherited lookup maps, keyed by code point, for SMuFL notehead glyphs.
 * smuflSymbols maps each SMuFL name back to one code point. smuflNames, smuflParents and
 * noteheadNames map code points forward.
 */
final class SmuflFont extends MusicFont {

    /**
     * This method registers the slash and muted-slash notehead range. Any exception thrown while
     * filling the maps is wrapped in a FinaleFontRuntimeException, so callers see one unchecked
     * type that names the method.
     */
    private void initializeSlashNoteheads() {
        try {
            int code;

            // slash noteheads

            code = 0xe100;
            noteheadNames.put(code+0x00, "slash");
            smuflNames.put(code+0x00, "noteheadSlashVerticalEnds");
            smuflParents.put(code+0x00, "other-notation");
            smuflSymbols.put("noteheadSlashVerticalEnds", code+0x00);

            noteheadNames.put(code+0x01, "slash");
            smuflNames.put(code+0x01, "noteheadSlashHorizontalEnds");
            smuflParents.put(code+0x01, "other-notation");
            smuflSymbols.put("noteheadSlashHorizontalEnds", code+0x01);
            // alt
            noteheadNames.put(0x1d10d, "slash");
            smuflNames.put(0x1d10d, "noteheadSlashHorizontalEnds");
            smuflParents.put(0x1d10d, "other-notation");

            noteheadNames.put(code+0x02, "slash");
            // The noteheadFilled values used here are the strings "yes" and "no". Code points that
            // get no entry, such as code+0x00 and code+0x01, have no fill state recorded.
            noteheadFilled.put(code+0x02, "no");
            smuflNames.put(code+0x02, "noteheadSlashWhiteWhole");
            smuflParents.put(code+0x02, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteWhole", code+0x02);

            noteheadNames.put(code+0x03, "slash");
            noteheadFilled.put(code+0x03, "no");
            smuflNames.put(code+0x03, "noteheadSlashWhiteHalf");
            smuflParents.put(code+0x03, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteHalf", code+0x03);

            // This code point lies in the slash range, but it is named "diamond" rather than
            // "slash". Anything that groups glyphs by noteheadName will place it with the diamond
            // noteheads.
            noteheadNames.put(code+0x04, "diamond");
            noteheadFilled.put(code+0x04, "no");
            smuflNames.put(code+0x04, "noteheadSlashDiamondWhite");
            smuflParents.put(code+0x04, "other-notation");
            smuflSymbols.put("noteheadSlashDiamondWhite", code+0x04);

            noteheadNames.put(code+0x05, "slash");
            smuflNames.put(code+0x05, "noteheadSlashVerticalEndsSmall");
            smuflParents.put(code+0x05, "other-notation");
            smuflSymbols.put("noteheadSlashVerticalEndsSmall", code+0x05);

            // x noteheads

            noteheadNames.put(code+0x06, "x");
            smuflNames.put(code+0x06, "noteheadSlashX");
            smuflParents.put(code+0x06, "other-notation");
            smuflSymbols.put("noteheadSlashX", code+0x06);

            noteheadNames.put(code+0x07, "x");
            smuflNames.put(code+0x07, "noteheadSlashVerticalEndsMuted");
            smuflParents.put(code+0x07, "other-notation");
            smuflSymbols.put("noteheadSlashVerticalEndsMuted", code+0x07);

            noteheadNames.put(code+0x08, "x");
            smuflNames.put(code+0x08, "noteheadSlashHorizontalEndsMuted");
            smuflParents.put(code+0x08, "other-notation");
            smuflSymbols.put("noteheadSlashHorizontalEndsMuted", code+0x08);

            // Although the SMuFL name says Muted, this glyph is recorded as "slash" and not "x",
            // unlike code+0x07 and code+0x08.
            noteheadNames.put(code+0x09, "slash");
            smuflNames.put(code+0x09, "noteheadSlashWhiteMuted");
            smuflParents.put(code+0x09, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteMuted", code+0x09);

            noteheadNames.put(code+0x0a, "slash");
            smuflNames.put(code+0x0a, "noteheadSlashWhiteDoubleWhole");
            smuflParents.put(code+0x0a, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteDoubleWhole", code+0x0a);

        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeSlashNoteheads");
        }
    }

    /**
     * This method registers the round and square notehead range starting at 0xe110. Several glyphs
     * have only SMuFL entries and no noteheadName. A lookup by notehead name therefore cannot
     * reach them, but a lookup by SMuFL name can.
     */
    private void initializeRoundAndSquareNoteheads() {

        try {
            int code;

            // round and square noteheads

            code = 0xe110;

            // only available in SMuFL
            smuflNames.put(code+0x00, "noteheadRoundBlackLarge");
            smuflParents.put(code+0x00, "other-notation");
            smuflSymbols.put("noteheadRoundBlackLarge", code+0x00);

            // only available in SMuFL
            smuflNames.put(code+0x01, "noteheadRoundWhiteLarge");
            smuflParents.put(code+0x01, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteLarge", code+0x01);

            noteheadNames.put(code+0x02, "circle dot");
            smuflNames.put(code+0x02, "noteheadRoundWhiteWithDotLarge");
            smuflParents.put(code+0x02, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteWithDotLarge", code+0x02);

            // The plain round black and white glyphs likewise get no noteheadName and no fill
            // state.
            smuflNames.put(code+0x03, "noteheadRoundBlack");
            smuflParents.put(code+0x03, "other-notation");
            smuflSymbols.put("noteheadRoundBlack", code+0x03);

            smuflNames.put(code+0x04, "noteheadRoundWhite");
            smuflParents.put(code+0x04, "other-notation");
            smuflSymbols.put("noteheadRoundWhite", code+0x04);

            noteheadNames.put(code+0x05, "circle dot");
            // noteheadOpen and noteheadClosed are keyed by notehead name, so the same circle-dot
            // glyph serves both the open and the closed form. If a later put used the "circle dot"
            // key, it would overwrite this entry. The large variant at code+0x02 is deliberately
            // not put here.
            noteheadOpen.put("circle dot", code+0x05);
            noteheadClosed.put("circle dot", code+0x05);
            smuflNames.put(code+0x05, "noteheadRoundWhiteWithDot");
            smuflParents.put(code+0x05, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteWithDot", code+0x05);

            // Both the filled and the open slashed forms share the name "slashed". Only
            // noteheadFilled tells them apart.
            noteheadNames.put(code+0x06, "slashed");
            noteheadFilled.put(code+0x06, "yes");
            smuflNames.put(code+0x06, "noteheadRoundBlackSlashedLarge");
            smuflParents.put(code+0x06, "other-notation");
            smuflSymbols.put("noteheadRoundBlackSlashedLarge", code+0x06);

            noteheadNames.put(code+0x07, "slashed");
            noteheadFilled.put(code+0x07, "no");
            smuflNames.put(code+0x07, "noteheadRoundWhiteSlashedLarge");
            smuflParents.put(code+0x07, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteSlashedLarge", code+0x07);

            noteheadNames.put(code+0x08, "slashed");
            noteheadFilled.put(code+0x08, "yes");
            smuflNames.put(code+0x08, "noteheadRoundBlackSlashed");
            smuflParents.put(code+0x08, "other-notation");
            smuflSymbols.put("noteheadRoundBlackSlashed", code+0x08);

            noteheadNames.put(code+0x09, "slashed");
            noteheadFilled.put(code+0x09, "no");
            smuflNames.put(code+0x09, "noteheadRoundWhiteSlashed");
            smuflParents.put(code+0x09, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteSlashed", code+0x09);

            // Both square glyphs share the name "square". Which one is which is carried only by
            // noteheadFilled: code+0x0a is yes and code+0x0b is no.
            noteheadNames.put(code+0x0a, "square");
            noteheadFilled.put(code+0x0a, "yes");
            smuflNames.put(code+0x0a, "noteheadSquareBlackLarge");
            smuflParents.put(code+0x0a, "other-notation");
            smuflSymbols.put("noteheadSquareBlackLarge", code+0x0a);

            noteheadNames.put(code+0x0b, "square");
            noteheadFilled.put(code+0x0b, "no");
            smuflNames.put(code+0x0b, "noteheadSquareBlackWhite");
            smuflParents.put(code+0x0b, "other-notation");
            smuflSymbols.put("noteheadSquareBlackWhite", code+0x0b);

            // The double-slashed glyphs, like the plain round ones above, have SMuFL entries only.
            smuflNames.put(code+0x0c, "noteheadRoundBlackDoubleSlashed");
            smuflParents.put(code+0x0c, "other-notation");
            smuflSymbols.put("noteheadRoundBlackDoubleSlashed", code+0x0c);

            smuflNames.put(code+0x0d, "noteheadRoundWhiteDoubleSlashed");
            smuflParents.put(code+0x0d, "other-notation");
            smuflSymbols.put("noteheadRoundWhiteDoubleSlashed", code+0x0d);

        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeRoundAndSquareNoteheads");
        }
    }

    /**
     * This method registers the cluster range starting at 0xe120, with offsets running up to 0x27,
     * which gives 0xe147. Every glyph is named "cluster", so the notehead name alone cannot
     * distinguish them. Fill state and SMuFL name carry the difference.
     */
    private void initializeNoteClusters() {

        try {
            int code;

            // note clusters

            code = 0xe120;

            noteheadNames.put(code+0x00, "cluster");
            noteheadFilled.put(code+0x00, "no");
            // Only the first square cluster glyph becomes the open "cluster" glyph. The many other
            // cluster code points below share the name "cluster" but never touch noteheadOpen,
            // because a repeated key would replace this value.
            noteheadOpen.put("cluster", code+0x00);
            smuflNames.put(code+0x00, "noteheadClusterSquareWhite");
            smuflParents.put(code+0x00, "other-notation");
            smuflSymbols.put("noteheadClusterSquareWhite", code+0x00);
            // alt white square cluster
            noteheadNames.put(0x1d15a, "cluster");
            noteheadFilled.put(0x1d15a, "no");
            smuflNames.put(0x1d15a, "noteheadClusterSquareWhite");
            smuflParents.put(0x1d15a, "other-notation");

            noteheadNames.put(code+0x01, "cluster");
            noteheadFilled.put(code+0x01, "yes");
            // The closed "cluster" glyph is the black square at 0xe121. Like the open entry, this
            // map holds one glyph per name.
            noteheadClosed.put("cluster", code+0x01);
            smuflNames.put(code+0x01, "noteheadClusterSquareBlack");
            smuflParents.put(code+0x01, "other-notation");
            smuflSymbols.put("noteheadClusterSquareBlack", code+0x01);
            // alt black square cluster
            noteheadNames.put(0x1d15b, "cluster");
            noteheadFilled.put(0x1d15b, "yes");
            smuflNames.put(0x1d15b, "noteheadClusterSquareBlack");
            smuflParents.put(0x1d15b, "other-notation");

            noteheadNames.put(code+0x02, "cluster");
            noteheadFilled.put(code+0x02, "no");
            smuflNames.put(code+0x02, "noteheadClusterRoundWhite");
            smuflParents.put(code+0x02, "other-notation");
            smuflSymbols.put("noteheadClusterRoundWhite", code+0x02);

            noteheadNames.put(code+0x03, "cluster");
            noteheadFilled.put(code+0x03, "yes");
            smuflNames.put(code+0x03, "noteheadClusterRoundBlack");
            smuflParents.put(code+0x03, "other-notation");
            smuflSymbols.put("noteheadClusterRoundBlack", code+0x03);

            noteheadNames.put(code+0x04, "cluster");
            noteheadFilled.put(code+0x04, "no");
            smuflNames.put(code+0x04, "noteheadClusterDoubleWhole2nd");
            smuflParents.put(code+0x04, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWhole2nd", code+0x04);

            noteheadNames.put(code+0x05, "cluster");
            noteheadFilled.put(code+0x05, "no");
            smuflNames.put(code+0x05, "noteheadClusterWhole2nd");
            smuflParents.put(code+0x05, "other-notation");
            smuflSymbols.put("noteheadClusterWhole2nd", code+0x05);

            noteheadNames.put(code+0x06, "cluster");
            noteheadFilled.put(code+0x06, "no");
            smuflNames.put(code+0x06, "noteheadClusterHalf2nd");
            smuflParents.put(code+0x06, "other-notation");
            smuflSymbols.put("noteheadClusterHalf2nd", code+0x06);

            // Quarter clusters are marked filled, while the double-whole, whole and half clusters
            // are marked unfilled.
            noteheadNames.put(code+0x07, "cluster");
            noteheadFilled.put(code+0x07, "yes");
            smuflNames.put(code+0x07, "noteheadClusterQuarter2nd");
            smuflParents.put(code+0x07, "other-notation");
            smuflSymbols.put("noteheadClusterQuarter2nd", code+0x07);

            noteheadNames.put(code+0x08, "cluster");
            noteheadFilled.put(code+0x08, "no");
            smuflNames.put(code+0x08, "noteheadClusterDoubleWhole3rd");
            smuflParents.put(code+0x08, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWhole3rd", code+0x08);

            noteheadNames.put(code+0x09, "cluster");
            noteheadFilled.put(code+0x09, "no");
            smuflNames.put(code+0x09, "noteheadClusterWhole3rd");
            smuflParents.put(code+0x09, "other-notation");
            smuflSymbols.put("noteheadClusterWhole3rd", code+0x09);

            noteheadNames.put(code+0x0a, "cluster");
            noteheadFilled.put(code+0x0a, "no");
            smuflNames.put(code+0x0a, "noteheadClusterHalf3rd");
            smuflParents.put(code+0x0a, "other-notation");
            smuflSymbols.put("noteheadClusterHalf3rd", code+0x0a);

            noteheadNames.put(code+0x0b, "cluster");
            noteheadFilled.put(code+0x0b, "yes");
            smuflNames.put(code+0x0b, "noteheadClusterQuarter3rd");
            smuflParents.put(code+0x0b, "other-notation");
            smuflSymbols.put("noteheadClusterQuarter3rd", code+0x0b);

            // The Top, Middle and Bottom glyphs are separate pieces of one cluster shape. All of
            // them map to "cluster", with the fill state matching their duration.
            noteheadNames.put(code+0x0c, "cluster");
            noteheadFilled.put(code+0x0c, "no");
            smuflNames.put(code+0x0c, "noteheadClusterDoubleWholeTop");
            smuflParents.put(code+0x0c, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWholeTop", code+0x0c);

            noteheadNames.put(code+0x0d, "cluster");
            noteheadFilled.put(code+0x0d, "no");
            smuflNames.put(code+0x0d, "noteheadClusterDoubleWholeMiddle");
            smuflParents.put(code+0x0d, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWholeMiddle", code+0x0d);

            noteheadNames.put(code+0x0e, "cluster");
            noteheadFilled.put(code+0x0e, "no");
            smuflNames.put(code+0x0e, "noteheadClusterDoubleWholeBottom");
            smuflParents.put(code+0x0e, "other-notation");
            smuflSymbols.put("noteheadClusterDoubleWholeBottom", code+0x0e);

            noteheadNames.put(code+0x0f, "cluster");
            noteheadFilled.put(code+0x0f, "no");
            smuflNames.put(code+0x0f, "noteheadClusterWholeTop");
            smuflParents.put(code+0x0f, "other-notation");
            smuflSymbols.put("noteheadClusterWholeTop", code+0x0f);

            noteheadNames.put(code+0x10, "cluster");
            noteheadFilled.put(code+0x10, "no");
            smuflNames.put(code+0x10, "noteheadClusterWholeMiddle");
            smuflParents.put(code+0x10, "other-notation");
            smuflSymbols.put("noteheadClusterWholeMiddle", code+0x10);

            noteheadNames.put(code+0x11, "cluster");
            noteheadFilled.put(code+0x11, "no");
            smuflNames.put(code+0x11, "noteheadClusterWholeBottom");
            smuflParents.put(code+0x11, "other-notation");
            smuflSymbols.put("noteheadClusterWholeBottom", code+0x11);

            noteheadNames.put(code+0x12, "cluster");
            noteheadFilled.put(code+0x12, "no");
            smuflNames.put(code+0x12, "noteheadClusterHalfTop");
            smuflParents.put(code+0x12, "other-notation");
            smuflSymbols.put("noteheadClusterHalfTop", code+0x12);

            noteheadNames.put(code+0x13, "cluster");
            noteheadFilled.put(code+0x13, "no");
            smuflNames.put(code+0x13, "noteheadClusterHalfMiddle");
            smuflParents.put(code+0x13, "other-notation");
            smuflSymbols.put("noteheadClusterHalfMiddle", code+0x13);

            noteheadNames.put(code+0x14, "cluster");
            noteheadFilled.put(code+0x14, "no");
            smuflNames.put(code+0x14, "noteheadClusterHalfBottom");
            smuflParents.put(code+0x14, "other-notation");
            smuflSymbols.put("noteheadClusterHalfBottom", code+0x14);

            noteheadNames.put(code+0x15, "cluster");
            noteheadFilled.put(code+0x15, "yes");
            smuflNames.put(code+0x15, "noteheadClusterQuarterTop");
            smuflParents.put(code+0x15, "other-notation");
            smuflSymbols.put("noteheadClusterQuarterTop", code+0x15);

            noteheadNames.put(code+0x16, "cluster");
            noteheadFilled.put(code+0x16, "yes");
            smuflNames.put(code+0x16, "noteheadClusterQuarterMiddle");
            smuflParents.put(code+0x16, "other-notation");
            smuflSymbols.put("noteheadClusterQuarterMiddle", code+0x16);

            noteheadNames.put(code+0x17, "cluster");
            noteheadFilled.put(code+0x17, "yes");
            smuflNames.put(code+0x17, "noteheadClusterQuarterBottom");
            smuflParents.put(code+0x17, "other-notation");
            smuflSymbols.put("noteheadClusterQuarterBottom", code+0x17);

            // In the diamond and rectangular cluster glyphs, the fill state follows the White or
            // Black in the SMuFL name rather than a duration.
            noteheadNames.put(code+0x18, "cluster");
            noteheadFilled.put(code+0x18, "no");
            smuflNames.put(code+0x18, "noteheadDiamondClusterWhite2nd");
            smuflParents.put(code+0x18, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhite2nd", code+0x18);

            noteheadNames.put(code+0x19, "cluster");
            noteheadFilled.put(code+0x19, "yes");
            smuflNames.put(code+0x19, "noteheadDiamondClusterBlack2nd");
            smuflParents.put(code+0x19, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlack2nd", code+0x19);

            noteheadNames.put(code+0x1a, "cluster");
            noteheadFilled.put(code+0x1a, "no");
            smuflNames.put(code+0x1a, "noteheadDiamondClusterWhite3rd");
            smuflParents.put(code+0x1a, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhite3rd", code+0x1a);

            noteheadNames.put(code+0x1b, "cluster");
            noteheadFilled.put(code+0x1b, "yes");
            smuflNames.put(code+0x1b, "noteheadDiamondClusterBlack3rd");
            smuflParents.put(code+0x1b, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlack3rd", code+0x1b);

            noteheadNames.put(code+0x1c, "cluster");
            noteheadFilled.put(code+0x1c, "no");
            smuflNames.put(code+0x1c, "noteheadDiamondClusterWhiteTop");
            smuflParents.put(code+0x1c, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhiteTop", code+0x1c);

            noteheadNames.put(code+0x1d, "cluster");
            noteheadFilled.put(code+0x1d, "no");
            smuflNames.put(code+0x1d, "noteheadDiamondClusterWhiteMiddle");
            smuflParents.put(code+0x1d, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhiteMiddle", code+0x1d);

            noteheadNames.put(code+0x1e, "cluster");
            noteheadFilled.put(code+0x1e, "no");
            smuflNames.put(code+0x1e, "noteheadDiamondClusterWhiteBottom");
            smuflParents.put(code+0x1e, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterWhiteBottom", code+0x1e);

            noteheadNames.put(code+0x1f, "cluster");
            noteheadFilled.put(code+0x1f, "yes");
            smuflNames.put(code+0x1f, "noteheadDiamondClusterBlackTop");
            smuflParents.put(code+0x1f, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlackTop", code+0x1f);

            noteheadNames.put(code+0x20, "cluster");
            noteheadFilled.put(code+0x20, "yes");
            smuflNames.put(code+0x20, "noteheadDiamondClusterBlackMiddle");
            smuflParents.put(code+0x20, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlackMiddle", code+0x20);

            noteheadNames.put(code+0x21, "cluster");
            noteheadFilled.put(code+0x21, "yes");
            smuflNames.put(code+0x21, "noteheadDiamondClusterBlackBottom");
            smuflParents.put(code+0x21, "other-notation");
            smuflSymbols.put("noteheadDiamondClusterBlackBottom", code+0x21);

            noteheadNames.put(code+0x22, "cluster");
            noteheadFilled.put(code+0x22, "yes");
            smuflNames.put(code+0x22, "noteheadRectangularClusterBlackTop");
            smuflParents.put(code+0x22, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterBlackTop", code+0x22);

            noteheadNames.put(code+0x23, "cluster");
            noteheadFilled.put(code+0x23, "yes");
            smuflNames.put(code+0x23, "noteheadRectangularClusterBlackMiddle");
            smuflParents.put(code+0x23, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterBlackMiddle", code+0x23);

            noteheadNames.put(code+0x24, "cluster");
            noteheadFilled.put(code+0x24, "yes");
            smuflNames.put(code+0x24, "noteheadRectangularClusterBlackBottom");
            smuflParents.put(code+0x24, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterBlackBottom", code+0x24);

            noteheadNames.put(code+0x25, "cluster");
            noteheadFilled.put(code+0x25, "no");
            smuflNames.put(code+0x25, "noteheadRectangularClusterWhiteTop");
            smuflParents.put(code+0x25, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterWhiteTop", code+0x25);

            noteheadNames.put(code+0x26, "cluster");
            noteheadFilled.put(code+0x26, "no");
            smuflNames.put(code+0x26, "noteheadRectangularClusterWhiteMiddle");
            smuflParents.put(code+0x26, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterWhiteMiddle", code+0x26);

            noteheadNames.put(code+0x27, "cluster");
            noteheadFilled.put(code+0x27, "no");
            smuflNames.put(code+0x27, "noteheadRectangularClusterWhiteBottom");
            smuflParents.put(code+0x27, "other-notation");
            smuflSymbols.put("noteheadRectangularClusterWhiteBottom", code+0x27);

        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeNoteClusters");
        }
    }

}
