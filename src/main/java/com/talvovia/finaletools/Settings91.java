/*
 * Identical to Settings90 except that it passes the XOT_SETTINGS_91 tag to
 * SmartShapePlacementPrefs.
 */
package com.talvovia.finaletools;

/**
 * Define XOT_SETTINGS_91.
 */
final class Settings91 extends SmartShapePlacementPrefs
{
    Settings91(Pdk fX)
    {
        super(fX, Extag.XOT_SETTINGS_91);
    }

}
