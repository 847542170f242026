/*
 * Maps a font name to a shared PercussionFont object, caching each answer, and folds F000-range
 * code points. getFont checks the class-wide fontMappings cache first. For names in the inherited
 * percussionFonts set, it picks a dedicated singleton by exact name or by isEngraverFontExtras.
 * Any other name gets the generic percussion singleton. Each result is stored, so a repeated name
 * returns the same object without repeating the tests. The two stripF000 overloads apply one range
 * test and mask to int and char input.
 */
package com.talvovia.fonttools;

import java.util.HashMap;

/**
 * PercussionFont is the base class for any class dealing with percussion fonts.
 *
 */
public abstract class PercussionFont extends FinaleFont {

    /**
     * Keyed by the exact name string passed in, so two spellings are cached separately even when
     * they reach the same singleton; the map is private and nothing here removes entries.
     */
    private final static HashMap<String, PercussionFont> fontMappings = new HashMap<String, PercussionFont>();

    // Get a PercussionFont by name
    public static PercussionFont getFont(String fontName) {
        // Any exception, including one from a getInstance call, is rethrown as
        // FinaleFontRuntimeException tagged "PercussionFont getFont"; it must be unchecked, since
        // this method declares no throws clause.
        try {
            PercussionFont ff;

            // Check the map
            if (fontMappings.containsKey(fontName)) {
                return fontMappings.get(fontName);
            }

            // Check for percussion fonts
            if (percussionFonts.contains(fontName)) {
                // The name tests run in order and the first match wins; a name in percussionFonts
                // that matches none of them still gets the generic font, the same result as a name
                // outside the set.
                if (fontName.equals("Maestro Percussion")) {
                    ff = MaestroPercussion.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("JazzPerc")) {
                    ff = JazzPerc.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                // The only branch decided by a helper call rather than an equals test.
                if (isEngraverFontExtras(fontName)) {
                    ff = EngraverFontExtras.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Tamburo")) {
                    ff = Tamburo.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Kousaku Percussion")) {
                    ff = KousakuPercussion.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Broadway Copyist Perc")) {
                    ff = BroadwayCopyistPerc.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Oslo-extra")) {
                    ff = OsloExtra.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("StockholmPlate-Extra")) {
                    ff = StockholmPlateExtra.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                ff = GenericPercussionFont.getInstance();
                fontMappings.put(fontName, ff);
                return ff;
            }

            // Finally, just create a generic font
            ff = GenericPercussionFont.getInstance();
            fontMappings.put(fontName, ff);
            return ff;
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "PercussionFont getFont");
        }
    }

    /**
     * ****************************************************************
     * stripF000 converts from an F000-style code point into a standard 00
     * or 000-style value. If it is already a standard value, the value is unchanged.
     *****************************************************************
     */
    @Override
    public int stripF000(int input) {
        try {
            int test = input;
            // Only 0xF000 to 0xF0FF is folded: clearing the 0xF000 bits leaves the low byte, so
            // 0xF0E4 becomes 0x00E4, while 0xF100 or 0x0041 is returned unchanged.
            if (test >= 0xF000 && test <= 0xF0FF) {
                test &= ~0xf000; // strip off high-order byte
            }
            return test;
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "MusicFont stripF000 int");
        }
    }

    @Override
    public char stripF000(char input) {
        try {
            char test = input;
            // Same test with the bounds swapped; the compound &= narrows the int result back to
            // char without a cast.
            if (test <= 0xF0FF && test >= 0xF000) {
                test &= ~0xf000; // strip off high-order byte
            }
            return test;
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "MusicFont stripF000 char");
        }
    }
}
