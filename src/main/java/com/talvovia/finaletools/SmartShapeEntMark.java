package com.talvovia.finaletools;

// Entry attached piece of a smart line. See SmartShapeMeasMark for the measure attached piece of the smart line
class SmartShapeEntMark extends EntryDetail {
    /**
     * Shape number identifying the SmartShape this entry mark belongs to; 0 until set.
     */
    private short shapeNum;

    SmartShapeEntMark(Pdk fx) {
        super(fx, Extag.ED_SMART_SHAPE_ENT_MARK );
        shapeNum = (short)0;
    }

    short getShapeNum() {
        return shapeNum;
    }

    void setShapeNum(short shapeNum) {
        this.shapeNum = shapeNum;
    }
}
