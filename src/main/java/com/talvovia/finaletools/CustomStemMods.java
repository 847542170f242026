/*
 * Holds a shape ID plus horizontal and vertical adjustments for a custom stem modification record,
 * all starting at zero, behind plain getters and setters; each subclass supplies the Extag that
 * its parent constructor receives.
 */
package com.talvovia.finaletools;

abstract class CustomStemMods extends EntryDetailNoInci {
   private short shapeID = 0;
   private short horizAdjust = 0;
   private short vertAdjust = 0;

   CustomStemMods(Pdk fx, Extag tag) {
      super(fx, tag);
   }

   short getShapeID() {
      return shapeID;
   }

   void setShapeID(short shapeID) {
      this.shapeID = shapeID;
   }

   short getHorizAdjust() {
      return horizAdjust;
   }

   void setHorizAdjust(short horizAdjust) {
      this.horizAdjust = horizAdjust;
   }

   short getVertAdjust() {
      return vertAdjust;
   }

   void setVertAdjust(short vertAdjust) {
      this.vertAdjust = vertAdjust;
   }
}
