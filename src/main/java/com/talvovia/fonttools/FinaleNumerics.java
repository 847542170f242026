/*
 * Builds the single FinaleNumerics instance, whose only data is chordNames, a map from a character
 * code in the font to the short text that the glyph stands for. The constructor fills the map
 * once, locks the font-specific maps, and wraps any failure in a FinaleFontRuntimeException.
 * getInstance hands out the object created during class initialization.
 */
package com.talvovia.fonttools;

/**
 * The <code>FinaleNumerics</code> class provides
 * specialized glyph data for the FinaleNumerics font,
 * used in Finale for defining 'Figured Bass' data.
 * <p>
 * This class is a singleton: instances are obtained through the
 * <code>getInstance()</code> class method.
 *
 */
final class FinaleNumerics
        extends SpecialFont {

    // Singleton

    public static FinaleNumerics getInstance() {

        return INSTANCE;
    }

    // Private Constructor

    private FinaleNumerics() {

        // Java runs this before the inherited chordNames map is touched below.
        super();

        try {

            // Initialize the glyph maps

            chordNames.put(33, "1");
            // Many codes share one text value; "-" alone comes from codes 109, 113, 140, 151, 156
            // and 181, so the map can only be read from code to text, not back.
            chordNames.put(35, "3");
            chordNames.put(36, "4");
            chordNames.put(37, "5");
            chordNames.put(38, "7");
            chordNames.put(40, "9");
            chordNames.put(41, "0");
            chordNames.put(42, "8");
            chordNames.put(43, "+");
            // Codes 48 to 57 map to the digit their ASCII character shows, e.g. 52 to "4"; other
            // codes, such as 33 to "1", also yield digits.
            chordNames.put(48, "0");
            chordNames.put(49, "1");
            chordNames.put(50, "2");
            chordNames.put(51, "3");
            chordNames.put(52, "4");
            chordNames.put(53, "5");
            chordNames.put(54, "6");
            chordNames.put(55, "7");
            chordNames.put(56, "8");
            chordNames.put(57, "9");
            chordNames.put(60, "b");
            chordNames.put(62, "#");
            chordNames.put(64, "2");
            chordNames.put(94, "6");
            // Values are not limited to ASCII: codes 106 and 8710 give "ø", and code 107 gives
            // "°".
            chordNames.put(106, "ø");
            chordNames.put(107, "°");
            chordNames.put(108, "+");
            chordNames.put(109, "-");
            chordNames.put(110, "n");
            chordNames.put(113, "-");
            chordNames.put(120, "#");
            chordNames.put(121, "n");
            chordNames.put(122, "b");
            chordNames.put(128, "2");
            chordNames.put(130, "0");
            chordNames.put(131, "["); // ??? B
            chordNames.put(134, "[");
            chordNames.put(135, "7");
            chordNames.put(137, ")"); // ??? 3
            chordNames.put(139, "3");
            chordNames.put(140, "-");
            chordNames.put(149, "8");
            chordNames.put(151, "-");
            chordNames.put(153, "2");
            chordNames.put(154, "4");
            chordNames.put(156, "-");
            chordNames.put(161, "1");
            chordNames.put(162, "4");
            chordNames.put(163, "3");
            chordNames.put(165, "n");
            chordNames.put(167, "6");
            chordNames.put(169, "[");
            chordNames.put(170, "9");
            chordNames.put(172, "+");
            chordNames.put(174, "("); // ??? 3
            chordNames.put(176, "8");
            chordNames.put(177, "M");
            chordNames.put(181, "-");
            chordNames.put(182, "7");
            chordNames.put(183, "9");
            chordNames.put(186, "0");
            chordNames.put(193, "m");
            chordNames.put(197, ")"); // ??? 1
            chordNames.put(199, ")");
            chordNames.put(202, "m");
            chordNames.put(203, "m");
            chordNames.put(205, "]");
            chordNames.put(206, "]");
            chordNames.put(207, "]");
            chordNames.put(211, ")");
            chordNames.put(216, ")");
            chordNames.put(229, "("); // ??? 1
            chordNames.put(231, "(");
            chordNames.put(248, "(");
            // Keys from 937 up to 64258 lie beyond 255, so a lookup must use the full int code of
            // a character, not a single byte.
            chordNames.put(937, "b");
            chordNames.put(960, "[");
            chordNames.put(8260, "1");
            chordNames.put(8706, "[");
            chordNames.put(8710, "ø");
            chordNames.put(8719, "]");
            chordNames.put(8730, "[");
            chordNames.put(8734, "5");
            chordNames.put(8747, "(");
            chordNames.put(8776, "#");
            chordNames.put(8804, "M");
            chordNames.put(8805, "M");
            chordNames.put(9674, "]");
            chordNames.put(64257, "5");
            chordNames.put(64258, "6");

            // Runs after the last put, so chordNames is complete when it is locked.
            lockFontSpecificMaps();
        }
        catch (final Exception e) {

            // A failure here aborts class initialization of FinaleNumerics; the wrapped exception
            // carries this label unless it was already a FinaleFontRuntimeException.
            throw new FinaleFontRuntimeException(e, "FinaleNumerics constructor");
        }
    }

    /**
     * Built once by the JVM during class initialization; every getInstance call returns this
     * object.
     */
    private static final FinaleNumerics INSTANCE = new FinaleNumerics();
}
