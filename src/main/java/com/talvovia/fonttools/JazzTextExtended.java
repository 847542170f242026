package com.talvovia.fonttools;

/**
 *  Finale font JazzText Extended mapping and information, implemented as a singleton.
 */
final class JazzTextExtended extends MusicTextFont {

    // Singleton implementation
    private static final JazzTextExtended INSTANCE = new JazzTextExtended();
    public static JazzTextExtended getInstance() {
        return INSTANCE;
    }

    // Private constructor
    private JazzTextExtended() {
        try {
            lockFontSpecificMaps();
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "JazzTextExtended constructor");
        }
    }
}
