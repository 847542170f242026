/*
 * Works out the printed page number of each page from all-pages text blocks that contain a
 * page-number insert with an offset. initialize scans the all-pages text records by increasing
 * inci until a load fails, reads each text, parses the offset after the insert and assigns page
 * plus offset to every page in the record's range that assignOK accepts. When two texts claim one
 * page, the size of each text decides which wins or whether both are dropped. Afterwards page 1
 * may be numbered from page 2, and the parity of page 1 sets firstPageEven, which isFirstPageEven
 * reports.
 */
package com.talvovia.finaletools;

final class PageNumbering {
    /**
     * The arrays are indexed by page from 1 to size; slot 0 is unused.
     */
    private final int [] number;
    private final boolean [] numbered;
    private final int [] numberTextSize;
    private boolean firstPageEven = false;
    private final int size;
    private final Pdk fx;
    private final Version version;
    private final FinaleToXml exporter;
    private static final String pageInsert = "^page(";
    PageNumbering(final Pdk fx, final Version version, final FinaleToXml exporter, final int size) {
        this.fx = fx;
        this.version = version;
        this.exporter = exporter;
        this.size = size;
        number = new int [this.size + 1];
        numbered = new boolean [this.size + 1];
        numberTextSize = new int [this.size + 1];
    }
    boolean isFirstPageEven() { return firstPageEven; }
    /**
     * Returns 0 both for an index outside 1..size and for a page that got no number.
     */
    int getNumber(final int index) {
        if (index < 1 || index > size) return 0;
        return number[index];
    }
    boolean isNumbered(final int index) {
        if (index < 1 || index > size) return false;
        return numbered[index];
    }
    void initialize() {
        try {
            boolean ok = true;
            short inci = 0;
            short zero = 0;
            PageText pt = new PageText(fx, version);
            final TextBlock tx = new TextBlock(fx, version);
            // Marks pages where two texts of the same size class clashed; once set, no later text
            // can number that page.
            final boolean [] conflict = new boolean [size + 1];
            int numberedCount = 0;
            firstPageEven = false;
            // Texts of this length or less count as short; a short text outranks a long one on the
            // same page.
            int sizeCutoff = 5;
            int pageAdjustment = 0;
            short coverPages = PageSpec.countCoverPages(fx);
            if (exporter.getMaxCoverPages() > 0) {
                pageAdjustment = exporter.getMaxCoverPages() - coverPages;
            }
            while (ok) {
                ok = pt.load(zero, inci);
                boolean hasPageOffset = false;
                int pageOffset = 0;
                if (ok && !pt.isAnnotation()) {
                    boolean txOk = tx.load(pt.getBlock());
                    if (txOk) {
                        final RawText rawText = new RawText(fx, version, tx.getTextTag());
                        boolean rtOk = rawText.load(tx.getTextID());
                        if (rtOk) {
                            if (version.LT(Version.FIN_2012)) {
                                rawText.checkEncoding();
                            }
                            // For a text such as ^page(-2), the offset is -2 and page i is
                            // numbered i - 2. A missing ")" or a ")" before the offset start makes
                            // substring throw, and non-numeric text fails parseInt; either way the
                            // record is ignored.
                            int pageIndex = rawText.getText().indexOf(pageInsert);
                            int rpIndex;
                            int textSize = rawText.toString().length();
                            if (pageIndex >= 0) {
                                rpIndex = rawText.getText().indexOf(")", pageIndex);
                                try {
                                    String pageOffsetText = rawText.getText().substring(pageIndex + pageInsert.length(), rpIndex);
                                    pageOffset = Integer.parseInt(pageOffsetText);
                                    hasPageOffset = true;
                                } catch (IndexOutOfBoundsException e) {
                                    hasPageOffset = false;
                                } catch (NumberFormatException e) {
                                    hasPageOffset = false;
                                }
                            }
                            if (hasPageOffset) {
                                int startPage = pt.getStartPage();
                                // A start of 0 or less means from the first page and an end of 0
                                // or less means to the last; other values are shifted by the
                                // cover-page adjustment and clamped to 1..size, so the loop never
                                // indexes outside the arrays.
                                if (startPage <= 0) {
                                    startPage = 1;
                                }
                                else {
                                    startPage -= pageAdjustment;
                                    if (startPage < 1) startPage = 1;
                                }
                                int endPage = pt.getEndPage();
                                if (endPage <= 0) {
                                    endPage = size;
                                }
                                else {
                                    endPage -= pageAdjustment;
                                    if (endPage > size) endPage = size;
                                }
                                for (int i = startPage; i <= endPage; i++) {
                                    if (pt.assignOK(i, pageAdjustment) && !conflict[i]) {
                                        // Both short, or both long, is a conflict that clears the
                                        // page. A short text replaces an earlier long one, keeping
                                        // the count unchanged, and a long text arriving after a
                                        // short one is ignored.
                                        if (numbered[i]) {
                                            // there is already something on this page
                                            if (numberTextSize[i] > sizeCutoff && textSize <= sizeCutoff) {
                                                // small text replaces the larger text already there
                                                number[i] = i + pageOffset;
                                                numberTextSize[i] = textSize;
                                            } else if (numberTextSize[i] > sizeCutoff || textSize <= sizeCutoff) {
                                                // conflict of texts of the same size class
                                                // makes both items meaningless, so remove both
                                                number[i] = 0;
                                                numbered[i] = false;
                                                conflict[i] = true;
                                                numberedCount--;
                                            }
                                        } else {
                                            number[i] = i + pageOffset;
                                            numbered[i] = true;
                                            numberTextSize[i] = textSize;
                                            numberedCount++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                inci++;
            }
            // if all pages are numbered except page 1 and page 2 is numbered
            // above 1, number page 1 one less than page 2
            if (size > 0) {
                // For example, with 4 pages where pages 2 to 4 read 3, 4 and 5, the count is 3 =
                // size - 1 and number[2] is 3, so page 1 becomes 2 and firstPageEven is true. The
                // count is not updated here because it is not read again.
                if (size > 1 && numberedCount == size - 1 && !numbered[1] && number[2] > 1) {
                    numbered[1] = true;
                    number[1] = number[2] - 1;
                }
                if (numbered[1]) {
                    firstPageEven = number[1] % 2 == 0;
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException (e, "PageNumbering initialize");
        }
    }
}
