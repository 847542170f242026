package com.talvovia.finaletools;

final class ShapeNotesStyle extends ShapeNotesData {


    /**
     * Uses the DT_SHAPE_NOTES_STYLE tag with the same layout as ShapeNotes.
     */
    ShapeNotesStyle(Pdk fx, Version version) {
        super(fx, Extag.DT_SHAPE_NOTES_STYLE, version);
    }   // end of ShapeNotesStyle constructor


}    // end of class ShapeNotesStyle
