package com.talvovia.fonttools;

/**
 *  Finale font MetTimes mapping and information, implemented as a singleton.
 */
final class MetTimes extends MusicTextFont {

    // Singleton implementation
    private static final MetTimes INSTANCE = new MetTimes();
    public static MetTimes getInstance() {
        return INSTANCE;
    }

    // Private constructor
    private MetTimes() {
        try {
            lockFontSpecificMaps();
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "MetTimes constructor");
        }
    }
}
