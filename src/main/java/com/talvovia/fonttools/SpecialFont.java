/*
 * Maps a font name to one of a fixed set of special-font singletons, caching each match, and folds
 * F000-range code points like the percussion fonts. getFont checks the class-wide fontMappings
 * cache first. The name must then be in the inherited specialFonts set and equal one of the listed
 * names exactly. Anything else yields null rather than a generic font.
 */
package com.talvovia.fonttools;

import java.util.HashMap;

/**
 * SpecialFont is the base class for any class dealing with special fonts.
 *
 */
public abstract class SpecialFont extends FinaleFont {

    /**
     * Only names that matched a font are stored; nothing is put for an unknown name, so it is
     * re-tested on every call.
     */
    private final static HashMap<String, SpecialFont> fontMappings = new HashMap<String, SpecialFont>();

    /**
     * Get a SpecialFont by name
     * Returns null if the specified font is not a defined special font
     */
    public static SpecialFont getFont(String fontName) {
        try {
            SpecialFont ff;

            // Check the map
            if (fontMappings.containsKey(fontName)) {
                return fontMappings.get(fontName);
            }

            // Check for special fonts
            if (specialFonts.contains(fontName)) {
                // A name must pass both the specialFonts test and one exact comparison below; a
                // name in the set that equals none of them falls through to null, as one outside
                // the set does.
                if (fontName.equals("Finale Percussion")) {
                    ff = FinalePercussion.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Finale Mallets")) {
                    ff = FinaleMallets.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Finale Numerics")) {
                    ff = FinaleNumerics.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Finale AlphaNotes")) {
                    ff = FinaleAlphaNotes.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Toccata")) {
                    ff = Toccata.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("NovemberExtra")) {
                    ff = NovemberExtra.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                // "Opus Special" and "Opus Special Std" are cached as separate keys, but both hold
                // the OpusSpecial instance; the Extra pair below works the same way.
                if (fontName.equals("Opus Special") || fontName.equals("Opus Special Std")) {
                    ff = OpusSpecial.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Opus Special Extra") || fontName.equals("Opus Special Extra Std")) {
                    ff = OpusSpecialExtra.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("LTP Symbols A")) {
                    ff = LTPSymbolsA.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("LTP Symbols B")) {
                    ff = LTPSymbolsB.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Microtonal Notation")) {
                    ff = MicrotonalNotation.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
                if (fontName.equals("Gtmf2000")) {
                    ff = Gtmf2000.getInstance();
                    fontMappings.put(fontName, ff);
                    return ff;
                }
            }
            // Callers must handle null here, unlike PercussionFont.getFont and TextFont.getFont,
            // which fall back to a generic font.
            return null;
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SpecialFont getFont");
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
            // For 0xF0C4, clearing the 0xF000 bits returns 0x00C4; values outside 0xF000 to
            // 0xF0FF, such as 0xF100, pass through unchanged.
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
            // When the range test passes, the masked char is always below 0x0100, since only the
            // low byte can remain set.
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
