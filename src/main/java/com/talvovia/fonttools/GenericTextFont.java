package com.talvovia.fonttools;

/**
 * The <code>GenericTextFont</code> class provides scheme data for
 * text fonts that do not match or are not intended to match a font
 * which is exclusively used for text data e.g. Symbol, Wingdings,
 * Times, Arial. This font is included in direction data for all
 * schemes because these fonts may contain 8 bit and unicode data
 * matches.
 * <p>
 * This class is a singleton: instances are obtained through the
 * <code>getInstance()</code> class method.
 *
 */
final class GenericTextFont
        extends TextFont {

    // Singleton

    public static GenericTextFont getInstance() {

        // Returns the single shared instance built at class load.
        return INSTANCE;
    }

    // Private Constructor

    private GenericTextFont() {

        // The superclass creates the maps filled below, so it must run first.
        super();

        // Any failure is rethrown as FinaleFontRuntimeException, which fails class initialisation
        // instead of leaving partial maps.
        try {

            // Initialize symbol maps

            names.put(48, "fingering 0");
            // Codes 48 to 57 are the ASCII digits, each stored as the fingering of the same number
            // under the parent "technical".
            parents.put(48, "technical");
            symbols.put("fingering 0", 48);

            names.put(49, "fingering 1");
            parents.put(49, "technical");
            symbols.put("fingering 1", 49);

            names.put(50, "fingering 2");
            parents.put(50, "technical");
            symbols.put("fingering 2", 50);

            names.put(51, "fingering 3");
            parents.put(51, "technical");
            symbols.put("fingering 3", 51);

            names.put(52, "fingering 4");
            parents.put(52, "technical");
            symbols.put("fingering 4", 52);

            names.put(53, "fingering 5");
            parents.put(53, "technical");
            symbols.put("fingering 5", 53);

            names.put(54, "fingering 6");
            parents.put(54, "technical");
            symbols.put("fingering 6", 54);

            names.put(55, "fingering 7");
            parents.put(55, "technical");
            symbols.put("fingering 7", 55);

            names.put(56, "fingering 8");
            parents.put(56, "technical");
            symbols.put("fingering 8", 56);

            names.put(57, "fingering 9");
            parents.put(57, "technical");
            symbols.put("fingering 9", 57);

            names.put(90, "tremolo 0");
            // Code 90 gets a name and parent but no symbols entry, so the name "tremolo 0"
            // resolves to 122 only.
            parents.put(90, "ornaments");

            // The pluck letters use their own ASCII codes: a is 97, i is 105, m is 109 and p is
            // 112.
            names.put(97, "pluck a");
            parents.put(97, "technical");
            symbols.put("pluck a", 97);

            names.put(105, "pluck i");
            parents.put(105, "technical");
            symbols.put("pluck i", 105);

            names.put(109, "pluck m");
            parents.put(109, "technical");
            symbols.put("pluck m", 109);

            names.put(111, "open-string");
            parents.put(111, "technical");
            symbols.put("open-string", 111);

            names.put(112, "pluck p");
            parents.put(112, "technical");
            symbols.put("pluck p", 112);

            names.put(122, "tremolo 0");
            parents.put(122, "ornaments");
            symbols.put("tremolo 0", 122);

            names.put(176, "harmonic");
            parents.put(176, "technical");
            symbols.put("harmonic", 176);

            // Called after every entry is in place, so the maps are fixed once construction
            // completes.
            lockFontSpecificMaps();
        }
        catch (final Exception e) {

            throw new FinaleFontRuntimeException(e, "GenericTextFont constructor");
        }
    }

    /**
     * Initialised during class loading; every caller of getInstance receives this same object.
     */
    private static final GenericTextFont INSTANCE = new GenericTextFont();
}
