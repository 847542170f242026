/*
 * Entry detail for tag ED_SMART_SHAPE_LYR_MARK from Version.FIN_2K9 that carries a single shape
 * number, initially 0.
 */
package com.talvovia.finaletools;

/**
 * {@link Extag#ED_SMART_SHAPE_LYR_MARK ED_SmartShapeLyrMark}
 */
class SmartShapeLyrMark extends EntryDetail {

  SmartShapeLyrMark(Pdk fx) {
    super(fx, Extag.ED_SMART_SHAPE_LYR_MARK, Version.FIN_2K9);
  }

  private short shapeNum = 0;

  public short getShapeNum() {
    return shapeNum;
  }

  public void setShapeNum(short shapeNum) {
    this.shapeNum = shapeNum;
  }
}
