/*
 * Manages page graphics of the OT_PAGE_GRAPHIC tag in three ways: deleting every entry in bulk,
 * testing whether an entry applies to a given page, and creating a positioned graphic from a DOM
 * image element. deleteAllSinglePage walks the entries with next, then loads and deletes each inci
 * of one cmper before moving on to the next cmper. addCredit fills in this object's fields, calls
 * create, reloads the new entry, applies position and size, and saves. Each method other than the
 * constructor wraps any exception in a DoletRuntimeException named after that method.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Element;

final class PageGraphic extends OtherGraphic {

    /**
     * fx is kept in a field because addCredit needs it to build a PageSpec.
     */
    private final Pdk fx;
    private final Version version;

    PageGraphic(Pdk fx, Version version) {
        super(fx, Extag.OT_PAGE_GRAPHIC, version);
        this.fx = fx;
        this.version = version;
    }

    static void deleteAllSinglePage(Pdk nfx, Version version) {
        try {
            PageGraphic pg = new PageGraphic(nfx, version);

            boolean finished = false;
            short startCmper = 0;
            short startInci = 32767; // start searching from the highest possible instance

            // Each pass clears one cmper. The loop ends only when next finds nothing from the key
            // used last.
            while (true) {
                boolean found = pg.next(startCmper, startInci);
                if (!found) {
                    break;
                }
                startCmper = pg.getCmper();
                // first find the last Inci for this cmper
                do {
                    // startInci is updated before each step. When next then moves to another cmper
                    // or fails, startInci still holds the highest inci seen for startCmper, even
                    // though pg already holds the following entry.
                    startInci = pg.getInci();
                    found = pg.next(startCmper, startInci);
                } while (found && (pg.getCmper() == startCmper));

                // now load each entry and delete
                for (short j = startInci; j >= 0; j--) {
                    // Counts down from that inci to 0. An inci for which load fails is skipped, so
                    // gaps in the numbering are harmless.
                    found = pg.load(startCmper, j);
                    if (found) {
                        pg.delete();
                    }
                }
            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageGraphic deleteAllSinglePage");
        }
    }

    boolean assignOK(int thisPage, int adjustment) {
        try {
            // Java's % keeps the sign of the left operand, so -3 % 2 is -1 and still counts as
            // odd.
            boolean odd = (thisPage % 2 != 0);
            boolean even = (thisPage % 2 == 0);
            if (getCmper() > 0) { // force assignment
                // A positive cmper ties the graphic to one page whatever its type or range. With
                // cmper 5 and adjustment 2, it matches only page 3.
                int testPage = getCmper() - adjustment;
                return (testPage == thisPage);
            } else {
                int testStartPage = getStart() - adjustment;
                int testEndPage = getEnd() - adjustment;
                // Type 2 with a start and end of 0 matches every page.
                if ((getType() == 2) && (getStart() == 0) && (getEnd() == 0)) {
                    return true;
                } else if ((thisPage >= testStartPage || getStart() <= 0) && (thisPage <= testEndPage || getEnd() <= 0)) {
                    // Within range, type 2 matches any page, type 8 only even pages and type 4
                    // only odd ones. Any other type fails, so page 6 with type 4 returns false.
                    return ((getType() == 2) ||
                              ((getType() == 8) && even) ||
                              ((getType() == 4) && odd));
                } else {
                    return false;
                }

            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "PageGraphic assignOK");
        }
    }

    boolean addCredit(final Element image, final short page) {
        try {
            boolean ok;
            final PageSpec ps = new PageSpec(fx);
            // Returns false before any field is set when no PageSpec loads for the page.
            ok = ps.load(page);
            if (!ok) return false;

            // getAttribute yields an empty string for a missing attribute, so missing alignment
            // falls to the last branch below: 1 horizontally and 16 vertically.
            final String halign = image.getAttribute("halign");
            final String valign = image.getAttribute("valign");
            final double defaultX = DomTools.getDoubleAttribute(image, "default-x");
            final double defaultY = DomTools.getDoubleAttribute(image, "default-y");

            final boolean hasHeight = image.hasAttribute("height");
            final boolean hasWidth  = image.hasAttribute("width");
            boolean hasHeightAndWidth = hasHeight && hasWidth;
            boolean hasHeightOrWidth  = hasHeight || hasWidth;

            setFixedPerc(true);
            setDisplayFlags((short) 0x0001);

            setStart(page);
            setEnd(page);

            setPaper(true);

            if (halign.equals("center")) {
                setHorizontal((short) 4);
            } else if (halign.equals("right")) {
                setHorizontal((short) 2);
            } else {
                setHorizontal((short) 1);
            }


            if (valign.equals("middle")) {
                setVertical((short) 32);
            } else if (valign.equals("top")) {
                setVertical((short) 8);
            } else {
                setVertical((short) 16);
            }

            // offset the position by the page size according to the chosen alignment
            short xdisp = 0;
            short ydisp = 0;
            double center;
            // Positions are scaled by 2.4 and the page scaling factor, then shifted to be relative
            // to the edge or center that the alignment names. With default-x 100, factor 1 and
            // page width 2000, right alignment gives 240 - 2000 = -1760.
            double horizontal = defaultX * 2.4 * Position.getPageScalingFactor();
            if (getHorizontal() == 2) {
                horizontal -= ps.getWidth();
            } else if (getHorizontal() == 4) {
                center = ps.getWidth() / 2.0;
                horizontal -= center;
            }
            double vertical = defaultY * 2.4 * Position.getPageScalingFactor();
            if (getVertical() == 8) {
                vertical -= ps.getHeight();
            } else if (getVertical() == 32) {
                center = ps.getHeight() / 2.0;
                // Middle alignment measures from half the page height, as top alignment measures
                // from the full page height.
                vertical -= center;
            } else {
                // bottom
            }

            // Math.round returns a long, which is narrowed to short, so results outside the short
            // range wrap.
            xdisp = (short) Math.round(horizontal);
            ydisp = (short) Math.round(vertical);
            setLeft(xdisp);
            setBottom(ydisp);

            ok = create(page, (short) 0xffff);
            if (ok) {
                final short newInci = getInci();
                // The new entry is reloaded by the inci read after create, before its size is set.
                final boolean newPgOk = load(page, newInci);

                if (newPgOk) {

                    // The offsets are applied again after load so that save writes the computed
                    // values, whatever load brought in.
                    setLeft(xdisp);
                    setBottom(ydisp);
                    if (hasHeight || hasWidth) {
                        if (hasHeight) {
                            final double xmlHeight = DomTools.getDoubleAttribute(image, "height");
                            setHeight((short) Math.round(2.4 * Position.getPageScalingFactor() * xmlHeight));
                        }
                        if (hasWidth) {
                            final double xmlWidth = DomTools.getDoubleAttribute(image, "width");
                            setWidth((short) Math.round(2.4 * Position.getPageScalingFactor() * xmlWidth));
                        }
                        // So update the one not given, keeping the original aspect ratio
                        if (hasHeight && !hasWidth) {
                            if (getOrigHeight() != 0) {
                                // For example, an original of 300 wide by 200 high with a new
                                // height of 100 gives a scale of 0.5 and a width of 150. With an
                                // original height of 0, the width stays as loaded.
                                final double heightScale = 1.0 * getHeight() / getOrigHeight();
                                setWidth((short) Math.round(getOrigWidth() * heightScale));
                            }
                        } else if (hasWidth && !hasHeight) {
                            if (getOrigWidth() != 0) {
                                final double widthScale = 1.0 * getWidth() / getOrigWidth();
                                setHeight((short) Math.round(getOrigHeight() * widthScale));
                            }
                        }
                    }
                    save();
                }

            }
            // Returns the result of create, so it is true even when the reload fails and nothing
            // is saved.
            return ok;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e, "PageGraphic addCredit");
        }
    }
}
