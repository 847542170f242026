/*
 * Pairs the inherited SmartShapePlacementPrefs behavior with the XOT_SETTINGS_90 tag for a given
 * Pdk.
 */
package com.talvovia.finaletools;

/**
 * Define XOT_SETTINGS_90.
 */
final class Settings90 extends SmartShapePlacementPrefs
{
    Settings90(Pdk fX)
    {
        super(fX, Extag.XOT_SETTINGS_90);
    }

}
