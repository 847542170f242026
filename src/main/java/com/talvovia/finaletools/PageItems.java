/*
 * Collects the text and graphic items placed on score pages and files each under the page it is
 * displayed on, then hands them to the export. addAll walks every page text record and, unless
 * saving to version 1, every page graphic record, shifting page numbers by the difference between
 * the exporter's maximum cover-page count and this document's own. Records with cmper 0 apply to
 * all pages and are copied onto each page their own test accepts. checkPage and loadAll then read
 * the per-page lists filled by addAll, so addAll must run first for either to find any items.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

final class PageItems {
    private final short pageCount;
    private final short coverPageCount;
    /**
     * One list per page, indexed by page number from 1 to pageCount; slot 0 exists but add never
     * fills it, since it rejects page numbers below 1.
     */
    private final ArrayList<ArrayList<PageItem>> textItems;
    private final ArrayList<ArrayList<PageItem>> graphicItems;
    private final Pdk fx;
    private final Version version;
    private final FinaleToXml exporter;
    PageItems(Pdk fx, Version version, short pageCount, short coverPageCount, FinaleToXml exporter) {
        this.fx = fx;
        this.version = version;
        this.pageCount = pageCount;
        this.coverPageCount = coverPageCount;
        this.exporter = exporter;
        // Capacity and loop both cover pageCount + 1 slots so that a page number can be used
        // directly as the list index.
        textItems = new ArrayList<ArrayList<PageItem>>(pageCount + 1);
        graphicItems = new ArrayList<ArrayList<PageItem>>(pageCount + 1);
        for (int i = 0; i <= pageCount; i++) {
            textItems.add(new ArrayList<PageItem>());
            graphicItems.add(new ArrayList<PageItem>());
        }
    }
    /**
     * Files one text item under a display page; the position is computed against that display
     * page, so an item repeated on several pages gets a separate PageItem, each with its own
     * position.
     */
    private void add(PageText pt, short displayPage) {
        try {
            // Page numbers shifted below 1 or past the last page by the cover-page adjustment are
            // dropped silently.
            if (displayPage > pageCount || displayPage < 1) return;
            ArrayList<PageItem> thisPageItems = textItems.get(displayPage);
            PageItem pi = new PageItem(fx, version, pt);
            pi.computePosition(displayPage);
            thisPageItems.add(pi);
        } catch(Exception e) {
            throw new DoletRuntimeException(e, "PageItems add text");
        }
    }
    /**
     * Copies an all-pages text item onto every page from 1 to pageCount for which assignOK, given
     * the page and the cover-page shift, returns true.
     */
    private void addMultiPage(PageText pt) {
        try {
            if (pt.getCmper() != 0) return;
            // this is a Finale "All Pages" item
            int pageAdjustment = 0;
            // The shift applies only when the exporter reports a cover-page maximum; for example,
            // a maximum of 2 against 0 cover pages here gives an adjustment of 2.
            if (exporter.getMaxCoverPages() > 0) {
                pageAdjustment = exporter.getMaxCoverPages() - coverPageCount;
            }
            for (short i = 1; i <= pageCount; i++) {
                if (pt.assignOK(i, pageAdjustment)) {
                    add(pt, i);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItems addMultiPage text");
        }
    }
    private void add(PageGraphic pg, short displayPage) {
        try {
            if (displayPage > pageCount || displayPage < 1) return;
            if (displayPage > pageCount) return;
            ArrayList<PageItem> thisPageItems = graphicItems.get(displayPage);
            PageItem pi = new PageItem(fx, version, pg);
            pi.computePosition(displayPage);
            thisPageItems.add(pi);
        } catch(Exception e) {
            throw new DoletRuntimeException(e, "PageItems add graphic");
        }
    }
    private void addMultiPage(PageGraphic pg) {
        try {
            if (pg.getCmper() != 0) return;
            // this is a Finale "All Pages" item
            int pageAdjustment = 0;
            if (exporter.getMaxCoverPages() > 0) {
                pageAdjustment = exporter.getMaxCoverPages() - coverPageCount;
            }
            for (short i = 1; i <= pageCount; i++) {
                if (pg.assignOK(i, pageAdjustment)) {
                    add(pg, i);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItems addMultiPage graphic");
        }
    }
    /**
     * Reports whether the page has any text or graphic item; a page number outside 0..pageCount
     * yields false instead of an index error.
     */
    boolean anyPageItems(short pageCmper) {
        try {
            if (pageCmper < 0 || pageCmper > pageCount) return false;
            return (!textItems.get(pageCmper).isEmpty()
                    || !graphicItems.get(pageCmper).isEmpty());
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItems anyPageItems");
        }
    }
    /**
     * Runs every text item and then every graphic item of the page against one measure of one
     * staff. Unlike anyPageItems there is no range check, so a page number outside the lists
     * raises an index error, which is rethrown wrapped.
     */
    void checkPage(short pageCmper, Element measure, int staff, double leftBarline,
            MeasureMetrics metrics, short system, BeatChart beatChart) {
        try {
            ArrayList<PageItem> textPageItems = textItems.get(pageCmper);
            int len = textPageItems.size();
            for (int i = 0; i < len; i++) {
                PageItem item = textPageItems.get(i);
                if (item != null) {
                    item.check(measure, staff, leftBarline, metrics, system, beatChart);
                }
            }
            ArrayList<PageItem> graphicPageItems = graphicItems.get(pageCmper);
            int len1 = graphicPageItems.size();
            for (int i = 0; i < len1; i++) {
                PageItem item = graphicPageItems.get(i);
                if (item != null) {
                    item.check(measure, staff, leftBarline, metrics, system, beatChart);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItems checkPage");
        }
    }
    /**
     * Fills the per-page lists from the document's page text and page graphic records; it must run
     * before checkPage or loadAll can see any items.
     */
    void addAll() {
        try {
            short cmper = 0;
            short inci = 0;
            PageText pt = new PageText(fx, version);
            PageGraphic pg = new PageGraphic(fx, version);
            // Starts at record (0, 0); if no record exists there, next moves to the first record
            // that does.
            boolean ok = pt.load(cmper, inci);
            if (!ok) ok = pt.next(cmper, inci);
            while (ok) {
                cmper = pt.getCmper();
                inci = pt.getInci();
                // A record's cmper is its page number as stored; for example, with a cover-page
                // maximum of 2 and no cover pages here, cmper 5 becomes display page 3.
                short displayPage = cmper;
                if (!pt.isAnnotation()) {
                    if (cmper == 0) {
                        /*
                         * special case: this is an "all pages" page item.
                         * add it to each page.
                         */
                        if (!exporter.isSaveToVersion1()) {
                            addMultiPage(pt);
                        }
                    } else {
                        if (exporter.getMaxCoverPages() > 0) {
                            displayPage -= exporter.getMaxCoverPages() - coverPageCount;
                        }
                        add(pt, displayPage);
                    }
                }
                // A fresh PageText is made before advancing, so the object just passed to add or
                // addMultiPage is not reloaded in place by next; cmper and inci carry the position
                // forward.
                pt = new PageText(fx, version);
                ok = pt.next(cmper, inci);
            }
            // Graphics are gathered only when not saving to version 1, and hidden graphics are
            // skipped, just as annotation texts are skipped above.
            if (!exporter.isSaveToVersion1()) {
                cmper = 0;
                inci = 0;
                short displayPage = 0;
                ok = pg.load(cmper, inci);
                if (!ok) ok = pg.next(cmper, inci);
                while (ok) {
                    cmper = pg.getCmper();
                    inci = pg.getInci();
                    displayPage = cmper;
                    if (!pg.isHidden()) {
                        if (cmper == 0) {
                            /*
                             * special case: this is an "all pages" page item.
                             * add it to each page.
                             */
                            if (!exporter.isSaveToVersion1()) {
                                addMultiPage(pg);
                            }
                        } else {
                            if (exporter.getMaxCoverPages() > 0) {
                                displayPage -= exporter.getMaxCoverPages() - coverPageCount;
                            }
                            add(pg, displayPage);
                        }
                    }
                    pg = new PageGraphic(fx, version);
                    ok = pg.next(cmper, inci);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItems addAll");
        }
    }
    /**
     * Turns each stored item into output, page by page with texts before graphics. Items that are
     * credits become nodes placed before part-list under the root; all others are loaded as
     * directions.
     */
    void loadAll(FinaleToXml exporter) {
        try {
            Element root = exporter.getRoot();
            // The part-list element is looked up only once, the first time a credit appears;
            // should the lookup give null, the DOM insertBefore call appends the credit to the end
            // of root.
            Element partList = null;
            for (short i = 1; i <= pageCount; i++) {
                ArrayList<PageItem> textPageItems = textItems.get(i);
                int len = textPageItems.size();
                for (int j = 0; j < len; j++) {
                    PageItem pi = textPageItems.get(j);
                    if (pi != null) {
                        // Only text items get this check before loading; graphic items go straight
                        // to the credit-or-direction choice.
                        pi.checkForMusicPresent();
                        if (pi.isCredit()) {
                            if (partList == null) {
                                partList = DomTools.getFirstChild(root, "part-list");
                            }
                            Node credit = pi.loadCredit(exporter, i);
                            if (credit != null) {
                                // A processing-instruction node is logged as an error but is still
                                // inserted, so the note stays in the output document.
                                if (credit.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
                                    DomTools.logError((ProcessingInstruction) credit);
                                }
                                root.insertBefore(credit, partList);
                            }
                        } else {
                            pi.loadDirection(exporter);
                        }
                    }
                }
                ArrayList<PageItem> graphicPageItems = graphicItems.get(i);
                int len1 = graphicPageItems.size();
                for (int j = 0; j < len1; j++) {
                    PageItem pi = graphicPageItems.get(j);
                    if (pi != null) {
                        if (pi.isCredit()) {
                            if (partList == null) {
                                partList = DomTools.getFirstChild(root, "part-list");
                            }
                            Node credit = pi.loadCredit(exporter, i);
                            if (credit != null) {
                                if (credit.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
                                    DomTools.logError((ProcessingInstruction) credit);
                                }
                                root.insertBefore(credit, partList);
                            }
                        } else {
                            pi.loadDirection(exporter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "PageItems loadAll");
        }
    }
}
