package com.talvovia.finaletools;

// Measure attached piece of a smart line, referring to SmartShape records by number
class SmartShapeMeasMark extends Other {

    /**
     * shapeNum and centerShapeNum are SmartShape record numbers. Both stay 0 until set.
     */
    private short shapeNum;
    private short centerShapeNum;

    SmartShapeMeasMark(Pdk fx) {
        super(fx,  Extag.OT_SMART_SHAPE_MEAS_MARK);
        shapeNum = (short)0;
        centerShapeNum = (short)0;
    }

    short getCenterShapeNum() {
        return centerShapeNum;
    }

    void setCenterShapeNum(short centerShapeNum) {
        this.centerShapeNum = centerShapeNum;
    }

    short getShapeNum() {
        return shapeNum;
    }

    void setShapeNum(short shapeNum) {
        this.shapeNum = shapeNum;
    }
}
