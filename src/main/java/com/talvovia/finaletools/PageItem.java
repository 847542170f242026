/*
 * Places one page-attached text block or graphic on its page, decides whether it becomes a
 * MusicXML credit or a direction tied to a nearby measure, and writes the matching XML. The
 * expected order is: computePosition fills the page coordinates, the alignment strings, offPage,
 * onBlankPage and hasCredit; checkForMusicPresent sets musicPresent for text items; check runs
 * once per candidate measure to keep the closest measure and the above/below flags; isCredit then
 * reads all of that state. loadCredit returns a detached credit node for the caller to place,
 * while loadDirection inserts a direction into the chosen measure itself. Every step shares the
 * instance's mutable fields, so one instance serves one item.
 */
package com.talvovia.finaletools;

import javax.imageio.IIOImage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Computes position on page and determines type (credit or direction) for a page text item.
 * Loads page text item (either credit or direction) to MusicXML stream.
 *
 */
final class PageItem {
    /**
     * Null until the first call to check; both direction loaders return false while it is still
     * null, and addOffset reads its parent node as the part element.
     */
    private Element closestMeasure = null; // closest measure horizontally, Element for MusicXML stream

    /**
     * Set only when check adopts a measure. It is 0 when there is no beat chart or the item does
     * not lie right of the measure's left edge; a value of 1 makes addOffset subtract the pickup
     * offset.
     */
    private int closestBeatChartCmper = 0; // Cmper of beat chart for closest measure
    /**
     * Staff passed to check together with the winning measure; the direction loaders write it into
     * the direction through DomTools.appendStaff.
     */
    private int displayStaff = 0; // staff for closest measure


    /**
     * Set only by computeTextPosition when the raw text holds one of the insert tags;
     * computeGraphicPosition always clears it.
     */
    private boolean hasCredit = false; // is item a credit item?

    /**
     * True when the page's stave value is -1, which makes isCredit return true no matter where
     * measures lie.
     */
    private boolean onBlankPage = false; // is item on blank page?
    /**
     * Anchor point in page coordinates with the origin at the bottom-left: bottom alignment starts
     * at 0 and top alignment at the page height, so vertical grows upward.
     */
    private double horizontal = 0.0;
    private double vertical = 0.0;
    /**
     * Edges of the current closest measure. Left comes from the caller, top and bottom are scaled
     * by the y reduction, and right includes the back-repeat width scaled by the x reduction.
     */
    private double closestLeft = 0.0;
    private double closestTop = 0.0;
    private double closestBottom = 0.0;
    private double closestRight = 0.0;
    /**
     * System of the closest measure; check compares it so that the choice does not jump to another
     * system or staff row while a nearer candidate may still come.
     */
    private short closestSystem = 0;
    /**
     * Once set it is never cleared, so after a measure contains the anchor, no later measure can
     * replace it.
     */
    private boolean withinClosest = false;

    /**
     * Beat-chart position of the anchor inside the closest measure; addOffset turns it into a
     * MusicXML offset.
     */
    private int eduOffset = 0;
    /**
     * Both start true and check can only clear them. An item that never reaches check therefore
     * still counts as entirely above and below, which leans isCredit toward credit.
     */
    private boolean alwaysBelow = true;
    private boolean alwaysAbove = true;

    /**
     * Stays false for graphics and for text blocks that fail to load, so isCredit treats both as
     * having no music.
     */
    private boolean musicPresent = false;

    /**
     * An empty string means the matching XML attribute is left out.
     */
    private String justify = "";
    private String halign = "";
    private String valign = "";

    /**
     * Tolerance in page units used by check's last horizontal branch, for a new measure whose left
     * edge lies just right of the anchor.
     */
    private static int HORIZONTAL_CHECK_SLACK = 10;

    /**
     * Set by the position methods when the anchor lies strictly outside the page rectangle; then
     * check and loadCredit do nothing, and the direction loaders fail for lack of a closest
     * measure.
     */
    private boolean offPage = false;

    private final Pdk fx;
    private final Version version;
    private final PageText pt;
    private final PageGraphic pg;
    /**
     * Chooses which of pt and pg is used; the constructors always set exactly one of them
     * non-null.
     */
    private final boolean usingGraphic;

    PageItem(final Pdk fx, final Version version, final PageText pt) {
        this.fx = fx;
        this.version = version;
        this.pt = pt;
        this.pg = null;
        this.usingGraphic = false;
    }

    PageItem(final Pdk fx, final Version version, final PageGraphic pg) {
        this.fx = fx;
        this.version = version;
        this.pt = null;
        this.pg = pg;
        this.usingGraphic = true;
    }

    PageText getPt() {
        return pt;
    }

    /**
     * Reads state left by computePosition, checkForMusicPresent and check, so it must run after
     * them. A negative cmper on a page with staves always yields false.
     */
    boolean isCredit() {
        short cmper;
        if (usingGraphic) {
            cmper = pg.getCmper();
        } else {
            cmper = pt.getCmper();
        }
        // Determine whether a page text item is a credit or not.
        //
        // Criteria for credits:
        //
        //  Cmper == 0, always credits.
        //
        //  Must be greater than 0
        //
        //  Music must not be present
        //
        //  Either are credits:
        //    1) Derived from TextBlocks: Contain one of standard identifiers: ^title, ^composer, etc.
        //    2) Item entirely above or below measure
        //    3) Unattached item (from FinalArchitect) entirely above or below measure
        //
        //  Item on blank page
        //
        //  It's better to (wrongly) treat an item as credit--it can probably fit in lots of places--than
        //  it is to wrongly treat an item as direction.
        return (cmper == 0 || onBlankPage || (cmper >= 1 && !musicPresent && (hasCredit || alwaysBelow || alwaysAbove)));
    }

    /**
     * Works out the text anchor from the page's size, margins and percent, plus the item's
     * alignment codes and displacements. It also flags off-page placement and credit insert tags.
     */
    private void computeTextPosition(final short pageCmper) {
        try {
            // Page 0 leaves every position field at its earlier value, and it leaves offPage
            // false.
            if (pageCmper == 0) {
                return;
            }

            final TextBlock tx = new TextBlock(fx, version);
            tx.load(pt.getBlock());

            final PageSpec ps = new PageSpec(fx);
            // When the page spec cannot be loaded, the position stays unchanged and hasCredit
            // keeps its earlier value.
            final boolean ok = ps.loadFromPageOrDefaults(fx, pageCmper);
            if (!ok) {
                return;
            }

            onBlankPage = (ps.getStavestr() == -1);

            boolean useRpValues = false;
            // Odd page numbers count as right pages. Only the horizontal code and the two
            // displacements switch to right-page values; the vertical code is shared by both
            // pages.
            if (pt.isIndRpPos() && pageCmper % 2 != 0) {
                useRpValues = true;
            }

            final int pageHeight = ps.getHeight();
            final int pageWidth = ps.getWidth();

            final short hpos = useRpValues ? pt.getHposRp() : pt.getHposLp();
            final boolean horizFromEdge = pt.isHposPageEdge();
            // Codes other than 0, 1 and 2 leave horizontal, halign and justify as they were.
            switch (hpos) {
                case 0: // left
                    if (horizFromEdge) {
                        horizontal = 0; // page is not shifted in pdf world (0 is really left edge of page)
                    } else {
                        horizontal = ps.getMargLeft();
                    }
                    halign = "left";
                    justify = "left";
                    break;
                case 1: // right
                    if (horizFromEdge) {
                        horizontal = pageWidth;
                    } else {
                        horizontal = pageWidth + ps.getMargRight();
                    }
                    halign = "right";
                    justify = "right";
                    break;
                case 2: // center
                    if (horizFromEdge) {
                        horizontal = pageWidth / 2.0;
                    } else {
                        // With width 2000, left margin 100 and right margin 0, this gives (2000 +
                        // 0 - 100) / 2 = 950, and adding the left margin gives 1050.
                        horizontal = (pageWidth + ps.getMargRight() - ps.getMargLeft()) / 2.0;
                        horizontal += ps.getMargLeft();
                    }
                    halign = "center";
                    justify = "center";
                    break;
            }

            final short vpos = pt.getVpos();
            final boolean vertFromEdge = pt.isVposPageEdge();
            // Codes other than 0, 1 and 2 leave vertical and valign unchanged.
            switch (vpos) {
                case 0: // top (baseline)
                    if (vertFromEdge) {
                        vertical = pageHeight;
                    } else {
                        vertical = pageHeight + ps.getMargTop();
                    }
                    valign = "top";
                    break;
                case 1: // bottom (baseline)
                    if (vertFromEdge) {
                        vertical = 0;
                    } else {
                        vertical = ps.getMargBottom();
                    }
                    valign = "bottom";
                    break;
                case 2: // center
                    if (vertFromEdge) {
                        vertical = pageHeight / 2.0;
                    } else {
                        vertical = (pageHeight + ps.getMargTop() - ps.getMargBottom()) / 2.0;
                        vertical += ps.getMargBottom();
                    }
                    valign = "middle";
                    break;
            }

            // The displacements are held in doubles, so the percent scaling below keeps fractions:
            // xdisp 300 at 80 percent adds 240.0.
            double horzValue = pt.getXdisp();
            if (useRpValues) {
                horzValue = pt.getRightpgXdisp();
            }
            double vertValue = pt.getYdisp();
            if (useRpValues) {
                vertValue = pt.getRightpgYdisp();
            }
            vertValue = vertValue * ps.getPercent() / 100; // take into account reduction/enlargement of page
            horzValue = horzValue * ps.getPercent() / 100;
            vertical += vertValue; // adjust position based on "up from baseline/down from top" values
            horizontal += horzValue; // adjust position based on "right from left" value

            // The shape only counts when the block names one and it loads as a single rectangle;
            // its size then stands in for the block's size.
            final Shape sd = new Shape(fx);
            boolean sdOK = false;
            if (tx.getShapeID() > 0) {
                sdOK = sd.load(tx.getShapeID());
                if (sdOK) {
                    sdOK = sd.isSingleRectangle();
                }
            }

            // Only for left-positioned blocks with justification bits 1. A block with no shape
            // uses its own width; a shaped block uses the rectangle width, or nothing when the
            // shape did not qualify.
            if ((hpos == 0) && (tx.getJustiBits() == 1)) {
                // justification "right" combined with position "left":
                // move the anchor over by the block's width so it sits at the block's right edge.
                double blockWidth = 0.0;
                if (tx.getShapeID() == 0) {
                    blockWidth = tx.getWidth();
                } else if (sdOK) {
                    blockWidth = sd.getRectangleWidth();
                }
                if (blockWidth > 0) {
                    // The scaled width is rounded to a whole unit before being added: width 250 at
                    // 85 percent gives 212.5, which rounds to 213.
                    blockWidth = (int) Math.round(blockWidth * ps.getPercent() / 100); // take into account reduction/enlargement of page
                    horizontal += blockWidth;
                    halign = "right";
                    justify = "right";
                }
            }

            if (sdOK && (vpos == 1)) {
                // vertical position "bottom" combined with non-trivial shape indicates:
                //
                // move the whole tx block down until shape's top edge coincides with the original baseline.
                // The fact of moving down is already taken care of in the MusicXML "Default y" position,
                // but we also need to remember to use the correct align value "top".
                final double blockHeight = sd.getRectangleHeight();
                if (blockHeight > 0) {
                    valign = "top";
                }
            }

            // The edges count as on the page, so an anchor at exactly 0 or at the full page width
            // is still placed.
            offPage = vertical < 0 || vertical > pageHeight || horizontal < 0 || horizontal > pageWidth;

            final RawText rt = new RawText(fx, version, tx.getTextTag());
            final boolean rtOk = rt.load(tx.getTextID());
            // Cleared before the lookup, so a block whose raw text fails to load is never tagged
            // as a credit.
            hasCredit = false;
            if (rtOk) {
                final String unparsedText = rt.getText();
                // A plain substring test on the unparsed text. A tag anywhere in the block, even
                // beside other text, marks the whole item as a credit.
                if (unparsedText.contains("^title()")
                        || unparsedText.contains("^composer()")
                        || unparsedText.contains("^copyright()")
                        || unparsedText.contains("^subtitle()")
                        || unparsedText.contains("^arranger()")
                        || unparsedText.contains("^lyricist()")
                        || unparsedText.contains("^partname()")) {
                    hasCredit = true;
                }
            }
        } catch (Exception e) {
            // Every failure, including null or lookup errors, comes out as a DoletRuntimeException
            // labelled with this method.
            throw new DoletRuntimeException(e, "PageItem computeTextPosition");
        }
    }

    /**
     * Graphic counterpart of computeTextPosition. It uses its own alignment codes, one paper-edge
     * flag for both axes, and the graphic's left and bottom values as displacements; it never
     * consults right-page settings.
     */
    private void computeGraphicPosition(final short pageCmper) {
        try {
            if (pageCmper == 0) {
                return;
            }

            // Graphics never carry a justify value, so one left over from earlier is cleared.
            justify = "";

            final PageSpec ps = new PageSpec(fx);
            final boolean ok = ps.loadFromPageOrDefaults(fx, pageCmper);
            if (!ok) {
                return;
            }

            onBlankPage = (ps.getStavestr() == -1);

            final int pageHeight = ps.getHeight();
            final int pageWidth = ps.getWidth();

            final short hpos = pg.getHorizontal();
            final boolean horizFromEdge = pg.isPaper();
            // Horizontal codes here are 1, 2 and 4; any other value leaves horizontal and halign
            // unchanged.
            switch (hpos) {
                case 1: // left
                    if (horizFromEdge) {
                        horizontal = 0; // page is not shifted in pdf world (0 is really left edge of page)
                    } else {
                        horizontal = ps.getMargLeft();
                    }
                    halign = "left";
                    break;
                case 2: // right
                    if (horizFromEdge) {
                        horizontal = pageWidth;
                    } else {
                        horizontal = pageWidth + ps.getMargRight();
                    }
                    halign = "right";
                    break;
                case 4: // center (Graphic says 4, not 3)
                    if (horizFromEdge) {
                        horizontal = pageWidth / 2.0;
                    } else {
                        horizontal = (pageWidth + ps.getMargRight() - ps.getMargLeft()) / 2.0;
                        horizontal += ps.getMargLeft();
                    }
                    halign = "center";
                    break;
            }

            final short vpos = pg.getVertical();
            final boolean vertFromEdge = pg.isPaper();
            // Vertical codes are 8, 16 and 32; other values leave vertical and valign unchanged.
            switch (vpos) {
                case 8: // top
                    if (vertFromEdge) {
                        vertical = pageHeight;
                    } else {
                        vertical = pageHeight + ps.getMargTop();
                    }
                    valign = "top";
                    break;
                case 16: // bottom
                    if (vertFromEdge) {
                        vertical = 0;
                    } else {
                        vertical = ps.getMargBottom();
                    }
                    valign = "bottom";
                    break;
                case 32: // middle
                    if (vertFromEdge) {
                        vertical = pageHeight / 2.0;
                    } else {
                        vertical = (pageHeight + ps.getMargTop() - ps.getMargBottom()) / 2.0;
                        vertical += ps.getMargBottom();
                    }
                    valign = "middle";
                    break;
            }

            double horzValue = pg.getLeft();
            double vertValue = pg.getBottom();
            // A fixed-percent graphic keeps its offsets at full size whatever the page reduction;
            // otherwise a left of 400 at 50 percent adds 200.
            if (!pg.isFixedPerc()) {
                vertValue = vertValue * ps.getPercent() / 100; // take into account reduction/enlargement of page
                horzValue = horzValue * ps.getPercent() / 100;
            }
            vertical += vertValue; // adjust position based on "up from baseline/down from top" values
            horizontal += horzValue; // adjust position based on "right from left" value

            offPage = vertical < 0 || vertical > pageHeight || horizontal < 0 || horizontal > pageWidth;

            // Graphics are never tagged as credits through insert tags; they become credits only
            // through the other criteria in isCredit.
            hasCredit = false;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItem computeGraphicPosition");
        }
    }

    /**
     * Builds a credit element for the text block and sets its page, alignment, default position
     * and enclosure. It returns null when the item is off the page, when the export is restricted
     * to version 1 and this is not page 1, or when the block fails to load.
     */
    private Node loadTextCredit(final FinaleToXml exporter, final short pageCmper) {
        try {
            if (offPage) {
                return null;
            }

            if (exporter.isSaveToVersion1() && pageCmper != 1) {
                return null;
            }

            final TextBlock tx = new TextBlock(fx, version);
            boolean ok = tx.load(pt.getBlock());
            if (!ok) {
                return null;
            }

            // The block's own XML justification replaces the one set in computeTextPosition, while
            // halign keeps the value worked out from the page position.
            justify = tx.getXmlJustify();
            final String enclosure = tx.getXmlEnclosure();

            final MusicText portions = new MusicText(fx, version);
            portions.setPageAttached(true);

            final Document doc = exporter.getDocument();
            portions.createXmlCredit(doc, tx, pageCmper);
            final Node creditNode = portions.getCredit();
            // A missing or non-element result is handed back unchanged, with no page or position
            // attributes added.
            if (creditNode == null || creditNode.getNodeType() != Node.ELEMENT_NODE) {
                return creditNode;
            }
            final Element credit = (Element) creditNode;
            if (!exporter.isSaveToVersion1()) {
                credit.setAttribute("page", Short.toString(pageCmper));
            }

            // Page units are divided by the unit factor and then the page scaling factor, then
            // rounded; the anchor is absolute on the page, not relative to a measure.
            final int tDefaultX = (int) Math.round((horizontal / Position.getEvpuFactor()) / Position.getPageScalingFactor());
            final int tDefaultY = (int) Math.round((vertical / Position.getEvpuFactor()) / Position.getPageScalingFactor());
            final NodeList creditChildList = credit.getChildNodes();
            final int len = creditChildList.getLength();
            for (int i = 0; i < len; ++i) {
                final Node childNode = creditChildList.item(i);
                if (childNode.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                final Element childElement = (Element) childNode;
                // Only the first credit-words or credit-symbol child gets the attributes, because
                // the loop breaks after it.
                if (childElement.getTagName().equals("credit-words")
                        || childElement.getTagName().equals("credit-symbol")) {
                    // A left justification is left implicit, and halign is written only when it
                    // differs from justify, so a left-positioned block justified right gets
                    // justify right and no halign.
                    if (justify.length() > 0 && !justify.equals("left")) {
                        childElement.setAttribute("justify", justify);
                    }
                    if (halign.length() > 0 && !halign.equals(justify)) {
                        childElement.setAttribute("halign", halign);
                    }
                    if (valign.length() > 0) {
                        childElement.setAttribute("valign", valign);
                    }
                    // The values are already integers, so this drops positions from -2 to 2 and
                    // writes 3 or more in either direction.
                    if (Math.abs(tDefaultX) > 2.5) {
                        childElement.setAttribute("default-x", Integer.toString(tDefaultX));
                    }
                    if (Math.abs(tDefaultY) > 2.5) {
                        childElement.setAttribute("default-y", Integer.toString(tDefaultY));
                    }
                    if (enclosure.length() > 0) {
                        childElement.setAttribute("enclosure", enclosure);
                    }
                    break;
                }
            }

            return creditNode;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItem loadTextCredit");
        }
    }

    /**
     * Builds a detached credit holding a credit-image. It is refused on page-off items, on
     * version-1 exports, on graphics that fail to load, and whenever no usable file path comes
     * out.
     */
    private Node loadGraphicCredit(final FinaleToXml exporter, final short pageCmper) {
        try {
            if (offPage) {
                return null;
            }

            if (exporter.isSaveToVersion1()) {
                return null;
            }

            final Document doc = exporter.getDocument();
            final Element credit = doc.createElement("credit");
            final Element creditImage = doc.createElement("credit-image");
            credit.setAttribute("page", Short.toString(pageCmper));

            final OutputGraphic graphic = new OutputGraphic(fx, version, pg);

            boolean ok = graphic.load();
            if (!ok) {
                return null;
            }

            String filePath = graphic.getFilePath();
            // At save version 31 and above the image keeps its pixels and gets height and width
            // attributes; below that, a compressed export may embed a rescaled copy instead.
            final boolean exportHeightWidth = exporter.getSaveVersion() >= 31;
            // In a compressed export the image is written into the archive, and the source becomes
            // the path returned by addImage. If the scaled copy is missing or yields an empty
            // path, the unscaled image is added as a fallback.
            if (exporter.isSaveCompressed()) {
                boolean imageAddDone = false;
                if (!exportHeightWidth) {
                    final boolean needsScaling = graphic.checkForScaling(pg, pageCmper);
                    if (needsScaling) {
                        final IIOImage scaledImage = graphic.computeScaledImage();
                        if (scaledImage != null) {
                            filePath = graphic.addImage(exporter.getMxlOut(), scaledImage);
                            imageAddDone = filePath.length() > 0;
                        }
                    }
                }
                if (!imageAddDone) {
                    filePath = graphic.addImage(exporter.getMxlOut());
                }
                if (filePath.isEmpty()) {
                    return null;
                }
            } else {
                // Without an archive, embedded images have no file to refer to, so only graphics
                // with a non-empty external path are exported.
                if (graphic.isEmbedded()) {
                    return null;
                }
                if (filePath.isEmpty()) {
                    return null;
                }
            }

            creditImage.setAttribute("source", filePath);
            creditImage.setAttribute("type", graphic.getMimeType());

            if (halign.length() > 0) {
                creditImage.setAttribute("halign", halign);
            }
            if (valign.length() > 0) {
                creditImage.setAttribute("valign", valign);
            }

            // Unlike text credits, both positions are always written, even when they round to
            // zero.
            final int tDefaultX = (int) Math.round((horizontal / Position.getEvpuFactor()) / Position.getPageScalingFactor());
            final int tDefaultY = (int) Math.round((vertical / Position.getEvpuFactor()) / Position.getPageScalingFactor());
            creditImage.setAttribute("default-x", Integer.toString(tDefaultX));
            creditImage.setAttribute("default-y", Integer.toString(tDefaultY));

            // The size follows the page percent unless the graphic is fixed-percent: height 500 at
            // 50 percent becomes 250 before the unit conversion. A percent of 0 or less, or
            // exactly 100, leaves the factor at 1.
            if (exportHeightWidth) {
                double currentPageScalingFactor = 1.0;
                if (!pg.isFixedPerc()) {
                    final PageSpec ps = new PageSpec(fx);
                    // Uses a plain load of this page, with no fallback to defaults; when it fails,
                    // the size is written unscaled.
                    boolean pageOK = ps.load(pageCmper);
                    if (pageOK) {
                        final short pagePercent = ps.getPercent();
                        if (pagePercent > 0 && pagePercent != 100) {
                            currentPageScalingFactor *= (double) pagePercent / 100.0;
                        }
                    }
                }
                final int tHeight = (int) Math.round((currentPageScalingFactor * pg.getHeight() / Position.getEvpuFactor()) / Position.getPageScalingFactor());
                final int tWidth = (int) Math.round((currentPageScalingFactor * pg.getWidth() / Position.getEvpuFactor()) / Position.getPageScalingFactor());
                creditImage.setAttribute("height", Integer.toString(tHeight));
                creditImage.setAttribute("width", Integer.toString(tWidth));
            }

            credit.appendChild(creditImage);
            return credit;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItem loadGraphicCredit");
        }
    }

    /**
     * Turns the text block into a direction, places it relative to the closest measure found by
     * check, and inserts it at the measure's direction insert point. It returns false when there
     * is no closest measure, when the block fails to load, or when no direction is produced.
     */
    private boolean loadTextDirection(final FinaleToXml exporter) {
        try {
            if (closestMeasure == null) {
                return false;
            }

            final TextBlock tx = new TextBlock(fx, version);
            boolean ok = tx.load(pt.getBlock());
            if (!ok) {
                return false;
            }

            justify = tx.getXmlJustify();
            final String enclosure = tx.getXmlEnclosure();

            final MusicText portions = new MusicText(fx, version);
            portions.setPageAttached(true);

            final Document doc = closestMeasure.getOwnerDocument();
            portions.createXml(doc, tx);
            final Element direction = portions.getDirection();
            if (direction == null) {
                return false;
            }
            DomTools.appendStaff(direction, displayStaff);
            // Both offsets are relative to the measure's left edge and top staff line; an anchor
            // at vertical 900 under a top of 1000 gives -100 before unit conversion, so it sits
            // below the top line.
            final int tDefaultX = (int) Math.round(((horizontal - closestLeft) / Position.getEvpuFactor()) / Position.getPageScalingFactor());
            final int tDefaultY = (int) Math.round(((vertical - closestTop) / Position.getEvpuFactor()) / Position.getPageScalingFactor());
            final NodeList wordsList = direction.getElementsByTagName("words");
            final int len = wordsList.getLength();
            for (int i = 0; i < len; ++i) {
                final Element words = (Element) wordsList.item(i);
                if (justify.length() > 0 && !justify.equals("left")) {
                    words.setAttribute("justify", justify);
                }
                if (halign.length() > 0 && !halign.equals(justify)) {
                    words.setAttribute("halign", halign);
                }
                if (valign.length() > 0) {
                    words.setAttribute("valign", valign);
                }
                // All words elements get the alignment attributes, but only the first gets the
                // position and enclosure, so the later ones follow it.
                if (i == 0) { // only one offset: attach to first words element
                    words.setAttribute("default-x", Integer.toString(tDefaultX));
                    words.setAttribute("default-y", Integer.toString(tDefaultY));
                    if (enclosure.length() > 0) {
                        words.setAttribute("enclosure", enclosure);
                    }
                }
            }

            // The offset must be added before insertion, while the direction is still detached and
            // addOffset can find the part through closestMeasure.
            addOffset(direction, exporter.getPickupOffset());

            // The link is inserted first at the same insert point, so it ends up directly before
            // the direction.
            final Element insertPoint = DomTools.getDirectionInsertPoint(closestMeasure);
            final String url = portions.getUrl();
            if (!url.isEmpty()) {
                final Element link = DomTools.createLink(doc, portions.getUrl());
                closestMeasure.insertBefore(link, insertPoint);

            }
            closestMeasure.insertBefore(direction, insertPoint);

            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItem loadTextDirection");
        }
    }

    /**
     * Wraps the graphic in a direction with an image element and inserts it into the closest
     * measure. It returns false when there is no closest measure, the graphic fails to load, or no
     * usable file path results.
     */
    private boolean loadGraphicDirection(final FinaleToXml exporter) {
        try {
            if (closestMeasure == null) {
                return false;
            }

            final OutputGraphic graphic = new OutputGraphic(fx, version, pg);
            boolean ok = graphic.load();
            if (!ok) {
                return false;
            }

            final Document doc = closestMeasure.getOwnerDocument();
            final Element direction = doc.createElement("direction");
            final Element directionType = doc.createElement("direction-type");
            direction.appendChild(directionType);
            final Element image = doc.createElement("image");

            String filePath = graphic.getFilePath();
            final boolean exportHeightWidth = exporter.getSaveVersion() >= 31;
            if (exporter.isSaveCompressed()) {
                boolean imageAddDone = false;
                if (!exportHeightWidth) {
                    // Unlike loadGraphicCredit, the scaling check here is made without a page
                    // number.
                    final boolean needsScaling = graphic.checkForScaling(pg);
                    if (needsScaling) {
                        final IIOImage scaledImage = graphic.computeScaledImage();
                        if (scaledImage != null) {
                            filePath = graphic.addImage(exporter.getMxlOut(), scaledImage);
                            imageAddDone = !filePath.isEmpty();
                        }
                    }
                }
                if (!imageAddDone) {
                    filePath = graphic.addImage(exporter.getMxlOut());
                }
                if (filePath.isEmpty()) {
                    return false;
                }
            } else {
                if (graphic.isEmbedded()) {
                    return false;
                }
                if (filePath.isEmpty()) {
                    return false;
                }
            }
            image.setAttribute("source", filePath);
            image.setAttribute("type", graphic.getMimeType());

            DomTools.appendStaff(direction, displayStaff);

            if (halign.length() > 0) {
                image.setAttribute("halign", halign);
            }
            if (valign.length() > 0) {
                image.setAttribute("valign", valign);
            }

            // The percent comes from the page spec loaded with the graphic's own cmper, and
            // fixed-percent graphics stay at a factor of 1.
            double pageScalingFactor = 1.0;
            if (!pg.isFixedPerc()) {
                final PageSpec ps = new PageSpec(fx);
                final boolean pageOK = ps.load(pg.getCmper());
                if (pageOK) {
                    final short pagePercent = ps.getPercent();
                    if (pagePercent > 0 && pagePercent != 100) {
                        pageScalingFactor *= (double) pagePercent / 100.0;
                    }
                }
            }

            // Here the absolute page anchor is scaled by the page percent and divided only by the
            // unit factor; it is not made relative to the measure, and the page scaling factor is
            // not applied.
            final int tDefaultX = (int) Math.round((pageScalingFactor * horizontal) / Position.getEvpuFactor());
            final int tDefaultY = (int) Math.round((pageScalingFactor * vertical) / Position.getEvpuFactor());
            image.setAttribute("default-x", Integer.toString(tDefaultX));
            image.setAttribute("default-y", Integer.toString(tDefaultY));

            if (exportHeightWidth) {
                final int tHeight = (int) Math.round((pageScalingFactor * pg.getHeight()) / Position.getEvpuFactor());
                final int tWidth = (int) Math.round((pageScalingFactor * pg.getWidth()) / Position.getEvpuFactor());
                image.setAttribute("height", Integer.toString(tHeight));
                image.setAttribute("width", Integer.toString(tWidth));
            }

            directionType.appendChild(image);

            addOffset(direction, exporter.getPickupOffset());

            final Element insertPoint = DomTools.getDirectionInsertPoint(closestMeasure);
            closestMeasure.insertBefore(direction, insertPoint);

            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItem loadGraphicDirection");
        }
    }

    /**
     * Converts eduOffset into a division-based offset for the direction, using the divisions value
     * of the first measure in the closest measure's part.
     */
    void addOffset(final Element direction, final int pickupOffset) {
        try {
            int testOffset = eduOffset;
            if (pickupOffset > 0) {
                // The pickup length is removed only for the beat chart with cmper 1, so an anchor
                // inside the pickup, where eduOffset does not exceed pickupOffset, gets no offset.
                if (closestBeatChartCmper == 1) {
                    testOffset -= pickupOffset;
                }
            }

            if (testOffset <= 0) {
                return;
            }

            // The measure's parent is cast to Element, so the part must be an element node.
            final Element part = (Element) closestMeasure.getParentNode();
            if (part == null) {
                return;
            }
            final Element firstMeasure = DomTools.getFirstChild(part, "measure", true);
            if (firstMeasure == null) {
                return;
            }
            final Element divisions = DomTools.getFirstOfAll(firstMeasure, "divisions");
            if (divisions == null) {
                return;
            }
            final int divisionsValue = DomTools.getIntText(divisions);
            if (divisionsValue > 0) {
                // Divisions 2 with an offset of 1536 gives round(3072 / 1024.0) = 3. An offset of
                // 100 gives 0.195, which rounds to 0, so nothing is inserted.
                final int offsetValue = (int) Math.round((divisionsValue * testOffset) / 1024.0);
                if (offsetValue > 0) {
                    DomTools.insertOffsetForPageItem(direction, offsetValue);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItem addOffset");
        }
    }

    /**
     * Loads the text block again and asks MusicText whether it holds music; when the block fails
     * to load, musicPresent becomes false.
     */
    void checkForMusicPresent() {
        try {
            final MusicText portions = new MusicText(fx, version);

            final TextBlock tx = new TextBlock(fx, version);
            final boolean ok = tx.load(pt.getBlock());
            if (ok) {
                musicPresent = portions.musicPresent(tx);
            } else {
                musicPresent = false;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItem checkForMusicPresent");
        }
    }

    /**
     * Must run before check and isCredit, since both read the anchor and offPage that this sets.
     */
    void computePosition(final short pageCmper) {
        if (usingGraphic) {
            computeGraphicPosition(pageCmper);
        } else {
            computeTextPosition(pageCmper);
        }
    }

    /**
     * Called once per candidate measure. Each call narrows alwaysAbove and alwaysBelow and may
     * make this measure the closest one. When that happens, it recomputes eduOffset from the
     * measure's metrics and beat chart.
     */
    void check(final Element measure, final int newStaff, final double newLeft, final MeasureMetrics metrics, final short newSystem, final BeatChart beatChart) {
        try {
            if (offPage) {
                return;
            }

            // Top and bottom are taken in page units through the y reduction, so they compare
            // directly with vertical.
            final double newTop = metrics.getFipTopStaffLine() * metrics.getYReduction();
            final double newBottom = metrics.getFipBottom() * metrics.getYReduction();

            final double newRight = (metrics.getFipRight() + metrics.getBackRepWidth()) * metrics.getXReduction();
            // Values within 0.01 count as equal, so an anchor exactly on a top staff line clears
            // alwaysAbove.
            if (newTop > vertical || Math.abs(newTop - vertical) < 0.01) {
                alwaysAbove = false;
            }
            if (newBottom < vertical || Math.abs(newBottom - vertical) < 0.01) {
                alwaysBelow = false;
            }

            // Compare the closest measure to the new measure:
            //
            // Modify the closest measure's metrics if the new measure:
            //
            //  (a) Contains horizontal and vertical coordinates of page item within its 4 edges, or
            //  (b) Conforms more closely to the horizontal and vertical coordinates of page item
            //
            boolean updateEduOffset = false;
            // The first measure seen is always adopted, whatever its distance.
            if (closestMeasure == null) {
                closestMeasure = measure;
                closestLeft = newLeft;
                closestTop = newTop;
                closestBottom = newBottom;
                closestRight = newRight;
                closestSystem = newSystem;
                if (horizontal >= closestLeft && horizontal <= closestRight && vertical <= closestTop && vertical >= closestBottom) {
                    withinClosest = true;
                }
                displayStaff = newStaff;
                updateEduOffset = true;
            } else {
                // When the tops match, the left edges decide. If both lie left of the anchor, the
                // larger one wins; if both lie right, the smaller one wins; if the new one is left
                // and the old one right, the nearer one wins. A closest left equal to the anchor
                // keeps the current measure.
                boolean useNewMeasure = false;

                if (withinClosest) {
                    // no change
                } else if (!Pdk.almostEquals(closestTop, newTop) && (!(newStaff < displayStaff && closestSystem == newSystem))) {
                    // The staff/system condition ensures we don't jump to a new row of instruments
                    // if there is any possibility of staying within the current row of instruments.
                    //
                    if (newSystem > closestSystem && vertical > closestBottom && vertical > newTop) {
                        // keep closest, since it is in the current or next system
                    } else if (Pdk.almostEquals(closestLeft, newLeft) && Pdk.almostEquals(closestRight, newRight)) {
                        // Best top measure; on a tie the current closest measure is kept.
                        final double oldDistanceTop = Math.abs(closestTop - vertical);
                        final double newDistanceTop = Math.abs(newTop - vertical);
                        useNewMeasure = newDistanceTop < oldDistanceTop;
                    } else if (horizontal >= newLeft && horizontal <= newRight && vertical <= newTop && vertical >= newBottom) {
                        useNewMeasure = true; // new is within
                    } else if (closestTop > newTop && closestSystem == newSystem && closestLeft < horizontal && closestRight > horizontal && newTop < vertical
                            && Math.abs(closestTop - vertical) < Math.abs(vertical - newTop)) {
                        // keep closest: it spans the item horizontally and its top is vertically nearer
                    } else {
                        // Best measure by distance from the item to the measure's top-left corner;
                        // on a tie the current closest measure is kept.
                        final double oldDistanceLeft = (Math.pow(closestLeft - horizontal, 2) + Math.pow(closestTop - vertical, 2)) / 2;
                        // With the anchor at (250, 900), the closest at left 100, top 1000 scores
                        // (22500 + 10000) / 2 = 16250, and a new one at left 300, top 950 scores
                        // 2500, so the new one wins. Halving does not change the comparison.
                        final double newDistanceLeft = (Math.pow(newLeft - horizontal, 2) + Math.pow(newTop - vertical, 2)) / 2;
                        useNewMeasure = newDistanceLeft < oldDistanceLeft;
                    }
                } else if (closestLeft < horizontal && newLeft < horizontal) {
                    // lefts are to left
                    useNewMeasure = (newLeft > closestLeft);
                } else if (closestLeft > horizontal && newLeft > horizontal) {
                    // lefts are to right
                    useNewMeasure = (newLeft < closestLeft);
                } else if (closestLeft > horizontal && newLeft < horizontal) {
                    // new is to left
                    useNewMeasure = ((closestLeft - horizontal) > (horizontal - newLeft));
                } else if (closestLeft < horizontal && horizontal > (newLeft - HORIZONTAL_CHECK_SLACK)) {
                    // This branch is reached only when the new left lies in the range from the
                    // anchor up to the slack past it. Only items left-aligned on both pages may
                    // switch here: with the anchor at 500, a closest left of 300 and a new left of
                    // 505, 200 > 5 and the new measure wins.
                    boolean leftAligned = false;
                    if (pt != null) {
                        leftAligned = (pt.getHposLp() == 0) && (pt.getHposRp() == 0);
                    } else if (pg != null) {
                        leftAligned = (pg.getHorizontal() == 1) && (pg.getRightPageHorizontal() == 1);
                    }
                    // Next does winning calculation only for left-aligned items
                    if (leftAligned) {
                        useNewMeasure = (horizontal - closestLeft) > (newLeft - horizontal);
                    }
                }

                // Adopting a measure replaces all its edges, system and staff together, so they
                // always describe the same measure.
                if (useNewMeasure) {
                    closestMeasure = measure;
                    closestLeft = newLeft;
                    closestTop = newTop;
                    closestBottom = newBottom;
                    closestRight = newRight;
                    closestSystem = newSystem;
                    if (horizontal >= closestLeft && horizontal <= closestRight && vertical <= closestTop && vertical >= closestBottom) {
                        withinClosest = true;
                    }
                    displayStaff = newStaff;
                    updateEduOffset = true;
                }
            }

            if (updateEduOffset) {
                // With the anchor 150 units right of the measure's left edge, a width of 600 and a
                // beat chart whose max position is 1200, the value passed on is 300. A width of 0
                // or less leaves the offset unscaled.
                final double metricsXOffset = horizontal - (metrics.getFipLeft() * metrics.getXReduction());
                final double metricsWidth = metrics.getMeWidth() * metrics.getXReduction();
                if (metricsXOffset > 0 && beatChart != null) {
                    double bcXOffset = metricsXOffset;
                    if (metricsWidth > 0) {
                        bcXOffset = bcXOffset * beatChart.getMaxPosi() / metricsWidth;
                    }
                    this.eduOffset = beatChart.closestEduFromEvpu((int) Math.round(bcXOffset));
                    this.closestBeatChartCmper = beatChart.getCmper();
                } else {
                    // An anchor at or left of the measure's left edge, or a missing beat chart,
                    // resets the offset so that addOffset adds nothing.
                    this.eduOffset = 0;
                    this.closestBeatChartCmper = 0;
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItem check");
        }
    }

    /**
     * Returns a credit that is not yet attached to the document, or null; any placement is left to
     * the caller.
     */
    Node loadCredit(final FinaleToXml exporter, final short pageCmper) {
        if (usingGraphic) {
            return loadGraphicCredit(exporter, pageCmper);
        } else {
            return loadTextCredit(exporter, pageCmper);
        }
    }

    /**
     * Inserts into the closest measure directly and reports with its return value whether a
     * direction was added.
     */
    boolean loadDirection(final FinaleToXml exporter) {
        if (usingGraphic) {
            return loadGraphicDirection(exporter);
        } else {
            return loadTextDirection(exporter);
        }
    }
}
