package com.talvovia.fonttools;

/**
 * A class for holding character mapping symbols related to the BroadwayCopyist text fonts.
 */
final class BroadwayCopyistTextExt extends TextFont {
    /**
     * Built eagerly when the class initializes, so a failure in the constructor surfaces as a
     * class-initialization error on first use.
     */
    private final static BroadwayCopyistTextExt INSTANCE = new BroadwayCopyistTextExt();

    public static BroadwayCopyistTextExt getInstance() {
        return INSTANCE;
    }

    private BroadwayCopyistTextExt() {
        try {
            // Text-font extension entries only fill the code-to-name map, so no symbol maps back
            // to these codes.
            chordNames.put(0x7B, "(");
            chordNames.put(0x7C, "\u00F8");
            chordNames.put(0x7D, ")");

            // Called only after every entry is put.
            lockFontSpecificMaps();
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "BroadwayCopyistTextExt constructor");
        }
    }
}
