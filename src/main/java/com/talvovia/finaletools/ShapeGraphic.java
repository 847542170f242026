package com.talvovia.finaletools;

/**
 * Class ShapeGraphic holds Finale's Etag.OT_SHAPE_GRAPHIC data structure, a drawing
 * made with the Shape tool.
 */
final class ShapeGraphic extends OtherGraphic {


    /**
     * Has no fields of its own; all of its data is held in OtherGraphic.
     */
    ShapeGraphic(Pdk fx, Version version) {
        super(fx, Extag.OT_SHAPE_GRAPHIC, version);
    }   // end of ShapeGraphic constructor


}    // end of class ShapeGraphic
