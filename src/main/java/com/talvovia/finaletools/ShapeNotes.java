package com.talvovia.finaletools;

final class ShapeNotes extends ShapeNotesData {


    /**
     * Uses the DT_SHAPE_NOTES tag with the shared layout in ShapeNotesData.
     */
    ShapeNotes(Pdk fx, Version version) {
        super(fx, Extag.DT_SHAPE_NOTES, version);
    }   // end of ShapeNotes constructor


}    // end of class ShapeNotes
