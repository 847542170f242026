package com.talvovia.finaletools;

/**
 * An extended implementation of the {@link OtherGraphicAssign}.
 */
final class ShapeGraphicAssign extends OtherGraphicAssign
{
    /**
     * Make a tag in the given Pdk.
     * @param pdk - the Pdk this tag is in
     */
    public ShapeGraphicAssign(final Pdk pdk)
    {
        super(pdk, Extag.XOT_SHAPE_GRAPHIC_ASSIGN);
    }
}
