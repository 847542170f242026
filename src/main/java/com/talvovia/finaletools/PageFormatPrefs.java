/*
 * Holds page format preference values as a Prefs subclass, keeping one complete PageFormatData set
 * for the score and a second set for the parts, plus two settings that both share. Each Score
 * accessor reads or writes only scoreData, and each Parts accessor only partsData, so a change to
 * one set never reaches the other. The four Evpu staff height methods convert between the stored
 * staff height and a value sixteen times smaller. They use the same field as the plain staff
 * height accessors, so both views always describe one number. No accessor checks its argument; any
 * int or short is stored exactly as given.
 */
package com.talvovia.finaletools;

/**
 *  Page Format Preferences
 */
final class PageFormatPrefs extends Prefs {

    /**
     * Page format values, held once for the score and once for the parts.
     */
    final class PageFormatData {

        /**
         * Page height and width are the only int values in a set; every other measurement is a
         * short, so its setter can only hold values from -32768 to 32767.
         */
        private int pageHeight = 0;
        private int pageWidth = 0;
        /**
         * Every field starts at zero or false, so a set that is never written reads back as all
         * zeros and false.
         */
        private short pageScaling = 0;
        private short leftTop = 0;
        private short leftLeft = 0;
        private short leftBottom = 0;
        private short leftRight = 0;
        private short rightTop = 0;
        private short rightLeft = 0;
        private short rightBottom = 0;
        private short rightRight = 0;
        private short sysTop = 0;
        private short sysLeft = 0;
        private short sysBottom = 0;
        private short sysRight = 0;
        private short sysDistBetween = 0;
        /**
         * The three diff flags are stored independently of the first-page and first-system values
         * below; nothing in this class links a flag to whether those values are read or written.
         */
        private boolean diffFacingPages = false;
        private boolean diffFirstSysMargin = false;
        private boolean diffFirstPageTop = false;
        private short firstPageTop = 0;
        private short firstSysTop = 0;
        private short firstSysLeft = 0;
        private short firstSysDistance = 0;
        private short sysPercent = 0;
        /**
         * staffHeight holds the stored form used by the Evpu methods at the end of the class,
         * which is sixteen times the value those methods take and return.
         */
        private short staffHeight = 0;
    };
    /**
     * Two separate instances are created, so score and parts fields never alias. Because
     * PageFormatData is an inner class rather than a static one, each instance also holds a
     * reference to this PageFormatPrefs.
     */
    private PageFormatData scoreData = new PageFormatData();
    private PageFormatData partsData = new PageFormatData();
    /**
     * These two settings sit outside PageFormatData, so there is a single value for the whole
     * preference rather than one for the score and one for the parts.
     */
    private boolean avoidSystemMarginCollisions = false;
    private short adjustPageScope = 0;

    /**
     * Only the fx handle and the version come from the caller. The tag passed to Prefs is fixed,
     * so every instance of this class is built with the same one.
     */
    PageFormatPrefs(Pdk fx, Version version) {
        super(fx, Extag.PF_PAGE_FORMAT_PREFS_26_2, version);
    }

    /**
     * The score accessors from here to setScoreStaffHeight read and write scoreData only. Each
     * getter returns the field unchanged, and each setter overwrites it with no range check.
     */
    int getScorePageHeight() {
        return scoreData.pageHeight;
    }

    void setScorePageHeight(int scorePageHeight) {
        this.scoreData.pageHeight = scorePageHeight;
    }

    int getScorePageWidth() {
        return scoreData.pageWidth;
    }

    void setScorePageWidth(int scorePageWidth) {
        this.scoreData.pageWidth = scorePageWidth;
    }

    short getScorePageScaling() {
        return scoreData.pageScaling;
    }

    void setScorePageScaling(short scorePageScaling) {
        this.scoreData.pageScaling = scorePageScaling;
    }

    short getScoreLeftTop() {
        return scoreData.leftTop;
    }

    void setScoreLeftTop(short scoreLeftTop) {
        this.scoreData.leftTop = scoreLeftTop;
    }

    short getScoreLeftLeft() {
        return scoreData.leftLeft;
    }

    void setScoreLeftLeft(short scoreLeftLeft) {
        this.scoreData.leftLeft = scoreLeftLeft;
    }

    short getScoreLeftBottom() {
        return scoreData.leftBottom;
    }

    void setScoreLeftBottom(short scoreLeftBottom) {
        this.scoreData.leftBottom = scoreLeftBottom;
    }

    short getScoreLeftRight() {
        return scoreData.leftRight;
    }

    void setScoreLeftRight(short scoreLeftRight) {
        this.scoreData.leftRight = scoreLeftRight;
    }

    short getScoreRightTop() {
        return scoreData.rightTop;
    }

    void setScoreRightTop(short scoreRightTop) {
        this.scoreData.rightTop = scoreRightTop;
    }

    short getScoreRightLeft() {
        return scoreData.rightLeft;
    }

    void setScoreRightLeft(short scoreRightLeft) {
        this.scoreData.rightLeft = scoreRightLeft;
    }

    short getScoreRightBottom() {
        return scoreData.rightBottom;
    }

    void setScoreRightBottom(short scoreRightBottom) {
        this.scoreData.rightBottom = scoreRightBottom;
    }

    short getScoreRightRight() {
        return scoreData.rightRight;
    }

    void setScoreRightRight(short scoreRightRight) {
        this.scoreData.rightRight = scoreRightRight;
    }

    short getScoreSysTop() {
        return scoreData.sysTop;
    }

    void setScoreSysTop(short scoreSysTop) {
        this.scoreData.sysTop = scoreSysTop;
    }

    short getScoreSysLeft() {
        return scoreData.sysLeft;
    }

    void setScoreSysLeft(short scoreSysLeft) {
        this.scoreData.sysLeft = scoreSysLeft;
    }

    short getScoreSysBottom() {
        return scoreData.sysBottom;
    }

    void setScoreSysBottom(short scoreSysBottom) {
        this.scoreData.sysBottom = scoreSysBottom;
    }

    short getScoreSysRight() {
        return scoreData.sysRight;
    }

    void setScoreSysRight(short scoreSysRight) {
        this.scoreData.sysRight = scoreSysRight;
    }

    short getScoreSysDistBetween() {
        return scoreData.sysDistBetween;
    }

    void setScoreSysDistBetween(short scoreSysDistBetween) {
        this.scoreData.sysDistBetween = scoreSysDistBetween;
    }

    boolean isScoreDiffFacingPages() {
        return scoreData.diffFacingPages;
    }

    void setScoreDiffFacingPages(boolean scoreDiffFacingPages) {
        this.scoreData.diffFacingPages = scoreDiffFacingPages;
    }

    boolean isScoreDiffFirstSysMargin() {
        return scoreData.diffFirstSysMargin;
    }

    void setScoreDiffFirstSysMargin(boolean scoreDiffFirstSysMargin) {
        this.scoreData.diffFirstSysMargin = scoreDiffFirstSysMargin;
    }

    boolean isScoreDiffFirstPageTop() {
        return scoreData.diffFirstPageTop;
    }

    void setScoreDiffFirstPageTop(boolean scoreDiffFirstPageTop) {
        this.scoreData.diffFirstPageTop = scoreDiffFirstPageTop;
    }

    short getScoreFirstPageTop() {
        return scoreData.firstPageTop;
    }

    void setScoreFirstPageTop(short scoreFirstPageTop) {
        this.scoreData.firstPageTop = scoreFirstPageTop;
    }

    short getScoreFirstSysTop() {
        return scoreData.firstSysTop;
    }

    void setScoreFirstSysTop(short scoreFirstSysTop) {
        this.scoreData.firstSysTop = scoreFirstSysTop;
    }

    short getScoreFirstSysLeft() {
        return scoreData.firstSysLeft;
    }

    void setScoreFirstSysLeft(short scoreFirstSysLeft) {
        this.scoreData.firstSysLeft = scoreFirstSysLeft;
    }

    short getScoreFirstSysDistance() {
        return scoreData.firstSysDistance;
    }

    void setScoreFirstSysDistance(short scoreFirstSysDistance) {
        this.scoreData.firstSysDistance = scoreFirstSysDistance;
    }

    short getScoreSysPercent() {
        return scoreData.sysPercent;
    }

    void setScoreSysPercent(short scoreSysPercent) {
        this.scoreData.sysPercent = scoreSysPercent;
    }

    /**
     * Returns the raw stored staff height. When the height was last set through
     * setScoreEvpuStaffHeight, this is sixteen times the value passed there.
     */
    short getScoreStaffHeight() {
        return scoreData.staffHeight;
    }

    void setScoreStaffHeight(short scoreStaffHeight) {
        this.scoreData.staffHeight = scoreStaffHeight;
    }

    /**
     * The parts accessors mirror the score ones field by field but target partsData, so they can
     * be changed without affecting any score value.
     */
    int getPartsPageHeight() {
        return partsData.pageHeight;
    }

    void setPartsPageHeight(int partsPageHeight) {
        this.partsData.pageHeight = partsPageHeight;
    }

    int getPartsPageWidth() {
        return partsData.pageWidth;
    }

    void setPartsPageWidth(int partsPageWidth) {
        this.partsData.pageWidth = partsPageWidth;
    }

    short getPartsPageScaling() {
        return partsData.pageScaling;
    }

    void setPartsPageScaling(short partsPageScaling) {
        this.partsData.pageScaling = partsPageScaling;
    }

    short getPartsLeftTop() {
        return partsData.leftTop;
    }

    void setPartsLeftTop(short partsLeftTop) {
        this.partsData.leftTop = partsLeftTop;
    }

    short getPartsLeftLeft() {
        return partsData.leftLeft;
    }

    void setPartsLeftLeft(short partsLeftLeft) {
        this.partsData.leftLeft = partsLeftLeft;
    }

    short getPartsLeftBottom() {
        return partsData.leftBottom;
    }

    void setPartsLeftBottom(short partsLeftBottom) {
        this.partsData.leftBottom = partsLeftBottom;
    }

    short getPartsLeftRight() {
        return partsData.leftRight;
    }

    void setPartsLeftRight(short partsLeftRight) {
        this.partsData.leftRight = partsLeftRight;
    }

    short getPartsRightTop() {
        return partsData.rightTop;
    }

    void setPartsRightTop(short partsRightTop) {
        this.partsData.rightTop = partsRightTop;
    }

    short getPartsRightLeft() {
        return partsData.rightLeft;
    }

    void setPartsRightLeft(short partsRightLeft) {
        this.partsData.rightLeft = partsRightLeft;
    }

    short getPartsRightBottom() {
        return partsData.rightBottom;
    }

    void setPartsRightBottom(short partsRightBottom) {
        this.partsData.rightBottom = partsRightBottom;
    }

    short getPartsRightRight() {
        return partsData.rightRight;
    }

    void setPartsRightRight(short partsRightRight) {
        this.partsData.rightRight = partsRightRight;
    }

    short getPartsSysTop() {
        return partsData.sysTop;
    }

    void setPartsSysTop(short partsSysTop) {
        this.partsData.sysTop = partsSysTop;
    }

    short getPartsSysLeft() {
        return partsData.sysLeft;
    }

    void setPartsSysLeft(short partsSysLeft) {
        this.partsData.sysLeft = partsSysLeft;
    }

    short getPartsSysBottom() {
        return partsData.sysBottom;
    }

    void setPartsSysBottom(short partsSysBottom) {
        this.partsData.sysBottom = partsSysBottom;
    }

    short getPartsSysRight() {
        return partsData.sysRight;
    }

    void setPartsSysRight(short partsSysRight) {
        this.partsData.sysRight = partsSysRight;
    }

    short getPartsSysDistBetween() {
        return partsData.sysDistBetween;
    }

    void setPartsSysDistBetween(short partsSysDistBetween) {
        this.partsData.sysDistBetween = partsSysDistBetween;
    }

    boolean isPartsDiffFacingPages() {
        return partsData.diffFacingPages;
    }

    void setPartsDiffFacingPages(boolean partsDiffFacingPages) {
        this.partsData.diffFacingPages = partsDiffFacingPages;
    }

    boolean isPartsDiffFirstSysMargin() {
        return partsData.diffFirstSysMargin;
    }

    void setPartsDiffFirstSysMargin(boolean partsDiffFirstSysMargin) {
        this.partsData.diffFirstSysMargin = partsDiffFirstSysMargin;
    }

    boolean isPartsDiffFirstPageTop() {
        return partsData.diffFirstPageTop;
    }

    void setPartsDiffFirstPageTop(boolean partsDiffFirstPageTop) {
        this.partsData.diffFirstPageTop = partsDiffFirstPageTop;
    }

    short getPartsFirstPageTop() {
        return partsData.firstPageTop;
    }

    void setPartsFirstPageTop(short partsFirstPageTop) {
        this.partsData.firstPageTop = partsFirstPageTop;
    }

    short getPartsFirstSysTop() {
        return partsData.firstSysTop;
    }

    void setPartsFirstSysTop(short partsFirstSysTop) {
        this.partsData.firstSysTop = partsFirstSysTop;
    }

    short getPartsFirstSysLeft() {
        return partsData.firstSysLeft;
    }

    void setPartsFirstSysLeft(short partsFirstSysLeft) {
        this.partsData.firstSysLeft = partsFirstSysLeft;
    }

    short getPartsFirstSysDistance() {
        return partsData.firstSysDistance;
    }

    void setPartsFirstSysDistance(short partsFirstSysDistance) {
        this.partsData.firstSysDistance = partsFirstSysDistance;
    }

    short getPartsSysPercent() {
        return partsData.sysPercent;
    }

    void setPartsSysPercent(short partsSysPercent) {
        this.partsData.sysPercent = partsSysPercent;
    }

    short getPartsStaffHeight() {
        return partsData.staffHeight;
    }

    void setPartsStaffHeight(short partsStaffHeight) {
        this.partsData.staffHeight = partsStaffHeight;
    }

    /**
     * Shared by score and parts, unlike every value held in PageFormatData.
     */
    boolean isAvoidSystemMarginCollisions() {
        return avoidSystemMarginCollisions;
    }

    void setAvoidSystemMarginCollisions(boolean avoidSystemMarginCollisions) {
        this.avoidSystemMarginCollisions = avoidSystemMarginCollisions;
    }

    /**
     * Held as a plain short with no bounds; this class gives no meaning to particular values.
     */
    short getAdjustPageScope() {
        return adjustPageScope;
    }

    void setAdjustPageScope(short adjustPageScope) {
        this.adjustPageScope = adjustPageScope;
    }

    /**
     *
     * @return score staff height divided by 16
     */
    short getScoreEvpuStaffHeight() {
        // Integer division truncates toward zero, so any remainder is lost: a stored height of
        // 1530 gives 95, and -17 gives -1. A value stored with setScoreStaffHeight therefore comes
        // back unchanged through the Evpu pair only when it is a multiple of 16.
        return (short) (scoreData.staffHeight / 16);
    }

    /**
     *
     * @param staffHeight score staff height, stored multiplied by 16
     */
    void setScoreEvpuStaffHeight(short staffHeight) {
        // The product is computed as an int and then narrowed to short. Inputs from -2048 to 2047
        // are stored exactly, so 96 stores 1536. An input of 2048 gives 32768, which narrows to
        // -32768.
        scoreData.staffHeight = (short) (staffHeight * 16);
    }

    /**
     *
     * @return parts staff height divided by 16
     */
    short getPartsEvpuStaffHeight() {
        // Uses the same truncating division as the score version, applied to partsData.
        return (short) (partsData.staffHeight / 16);
    }

    /**
     *
     * @param staffHeight parts staff height, stored multiplied by 16
     */
    void setPartsEvpuStaffHeight(short staffHeight) {
        // Narrows the same way as the score setter. Only partsData changes, so the score staff
        // height is left untouched.
        partsData.staffHeight = (short) (staffHeight * 16);
    }
}
