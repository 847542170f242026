/*
 * Builds the single ChordSuf instance, which ChordFont.getFont returns and caches under the name
 * "ChordSuf". It fills two inherited tables: chordNames, which maps a font character code to the
 * text it shows, and chordSymbols, which maps text back to a code. Many codes share the same text,
 * but each text appears only once in chordSymbols, so a reverse lookup finds only the code from
 * its paired put. Both tables are filled entirely in the private constructor, and
 * lockFontSpecificMaps is called as the last step. Any exception along the way is rethrown as
 * FinaleFontRuntimeException.
 */
package com.talvovia.fonttools;

/**
 * A class for holding character mapping symbols related to the ChordSuf font.
 */
final class ChordSuf extends ChordFont {
    /**
     * Created eagerly when the class initializes, so the constructor runs exactly once. The
     * constructor declares no checked exception, so the exception it throws is unchecked, and a
     * failed build surfaces as ExceptionInInitializerError the first time the class is used.
     */
    private final static ChordSuf INSTANCE = new ChordSuf();

    /**
     * Hands out the shared instance with no null check or locking, because class initialization
     * has already built it.
     */
    public static ChordSuf getInstance() {
        return INSTANCE;
    }

    private ChordSuf() {

        try {
            // half-diminished
            chordNames.put(0x22, "\u00f8");
            // Each character that also has a chordSymbols put works in both directions: code 0x22
            // reads as ø, and ø converts back to 0x22. The inherited ChordFont.stripF000 folds
            // 0xF022 to 0xF022 & 0x0FFF = 0x22, so that form matches this table too.
            chordSymbols.put("\u00f8", 0x22);
            // sharp
            chordNames.put(0x23, "#");
            chordSymbols.put("#", 0x23);
            // open paren
            chordNames.put(0x28, "(");
            chordSymbols.put("(", 0x28);
            // close paren
            chordNames.put(0x29, ")");
            chordSymbols.put(")", 0x29);
            // plus
            chordNames.put(0x2B, "+");
            chordSymbols.put("+", 0x2B);
            // minus
            chordNames.put(0x2D, "-");
            chordSymbols.put("-", 0x2D);
            // period
            chordNames.put(0x2E, ".");
            chordSymbols.put(".", 0x2E);
            // /
            chordNames.put(0x2F, "/");
            chordSymbols.put("/", 0x2F);
            // degree
            chordNames.put(0x30, "\u00B0");
            chordSymbols.put("\u00B0", 0x30);
            // Digits 1 to 9 sit on their ASCII codes, so 0x35 gives "5" and "5" gives 0x35. There
            // is no entry for 0 because code 0x30 is used by the degree sign.
            chordNames.put(0x31, "1");
            chordSymbols.put("1", 0x31);
            chordNames.put(0x32, "2");
            chordSymbols.put("2", 0x32);
            chordNames.put(0x33, "3");
            chordSymbols.put("3", 0x33);
            chordNames.put(0x34, "4");
            chordSymbols.put("4", 0x34);
            chordNames.put(0x35, "5");
            chordSymbols.put("5", 0x35);
            chordNames.put(0x36, "6");
            chordSymbols.put("6", 0x36);
            chordNames.put(0x37, "7");
            chordSymbols.put("7", 0x37);
            chordNames.put(0x38, "8");
            chordSymbols.put("8", 0x38);
            chordNames.put(0x39, "9");
            chordSymbols.put("9", 0x39);
            // underscore
            chordNames.put(0x3A, "_");
            // Codes 0x3A, 0x3B, 0xC9 and 0xF2 all read as an underscore, but only 0x3A is stored
            // in chordSymbols, so converting "_" back always yields 0x3A.
            chordSymbols.put("_", 0x3A);
            // underscore
            chordNames.put(0x3B, "_");
            // caret
            chordNames.put(0x3C, "^");
            chordSymbols.put("^", 0x3C);

            // Uppercase Chars
            chordNames.put(0x41, "A");
            // Letters map to their own ASCII codes in both directions, here 0x41 for "A" through
            // 0x5A for "Z".
            chordSymbols.put("A", 0x41);
            chordNames.put(0x42, "B");
            chordSymbols.put("B", 0x42);
            chordNames.put(0x43, "C");
            chordSymbols.put("C", 0x43);
            chordNames.put(0x44, "D");
            chordSymbols.put("D", 0x44);
            chordNames.put(0x45, "E");
            chordSymbols.put("E", 0x45);
            chordNames.put(0x46, "F");
            chordSymbols.put("F", 0x46);
            chordNames.put(0x47, "G");
            chordSymbols.put("G", 0x47);
            chordNames.put(0x48, "H");
            chordSymbols.put("H", 0x48);
            chordNames.put(0x49, "I");
            chordSymbols.put("I", 0x49);
            chordNames.put(0x4A, "J");
            chordSymbols.put("J", 0x4A);
            chordNames.put(0x4B, "K");
            chordSymbols.put("K", 0x4B);
            chordNames.put(0x4C, "L");
            chordSymbols.put("L", 0x4C);
            chordNames.put(0x4D, "M");
            chordSymbols.put("M", 0x4D);
            chordNames.put(0x4E, "N");
            chordSymbols.put("N", 0x4E);
            chordNames.put(0x4F, "O");
            chordSymbols.put("O", 0x4F);
            chordNames.put(0x50, "P");
            chordSymbols.put("P", 0x50);
            chordNames.put(0x51, "Q");
            chordSymbols.put("Q", 0x51);
            chordNames.put(0x52, "R");
            chordSymbols.put("R", 0x52);
            chordNames.put(0x53, "S");
            chordSymbols.put("S", 0x53);
            chordNames.put(0x54, "T");
            chordSymbols.put("T", 0x54);
            chordNames.put(0x55, "U");
            chordSymbols.put("U", 0x55);
            chordNames.put(0x56, "V");
            chordSymbols.put("V", 0x56);
            chordNames.put(0x57, "W");
            chordSymbols.put("W", 0x57);
            chordNames.put(0x58, "X");
            chordSymbols.put("X", 0x58);
            chordNames.put(0x59, "Y");
            chordSymbols.put("Y", 0x59);
            chordNames.put(0x5A, "Z");
            chordSymbols.put("Z", 0x5A);

            // square brackets shown as parentheses
            chordNames.put(0x5B, "(");
            // Codes 0x5B and 0x5D get names only. "(" and ")" are already paired with 0x28 and
            // 0x29, so a text lookup never returns the bracket codes.
            chordNames.put(0x5D, ")");

            // Lowercase Chars
            chordNames.put(0x61, "a");
            chordSymbols.put("a", 0x61);
            chordNames.put(0x62, "b");
            chordSymbols.put("b", 0x62);
            chordNames.put(0x63, "c");
            chordSymbols.put("c", 0x63);
            chordNames.put(0x64, "d");
            chordSymbols.put("d", 0x64);
            chordNames.put(0x65, "e");
            chordSymbols.put("e", 0x65);
            chordNames.put(0x66, "f");
            chordSymbols.put("f", 0x66);
            chordNames.put(0x67, "g");
            chordSymbols.put("g", 0x67);
            chordNames.put(0x68, "h");
            chordSymbols.put("h", 0x68);
            chordNames.put(0x69, "i");
            chordSymbols.put("i", 0x69);
            chordNames.put(0x6A, "j");
            chordSymbols.put("j", 0x6A);
            chordNames.put(0x6B, "k");
            chordSymbols.put("k", 0x6B);
            chordNames.put(0x6C, "l");
            chordSymbols.put("l", 0x6C);
            chordNames.put(0x6D, "m");
            chordSymbols.put("m", 0x6D);
            chordNames.put(0x6E, "n");
            chordSymbols.put("n", 0x6E);
            chordNames.put(0x6F, "o");
            chordSymbols.put("o", 0x6F);
            chordNames.put(0x70, "p");
            chordSymbols.put("p", 0x70);
            chordNames.put(0x71, "q");
            chordSymbols.put("q", 0x71);
            chordNames.put(0x72, "r");
            chordSymbols.put("r", 0x72);
            chordNames.put(0x73, "s");
            chordSymbols.put("s", 0x73);
            chordNames.put(0x74, "t");
            chordSymbols.put("t", 0x74);
            chordNames.put(0x75, "u");
            chordSymbols.put("u", 0x75);
            chordNames.put(0x76, "v");
            chordSymbols.put("v", 0x76);
            chordNames.put(0x77, "w");
            chordSymbols.put("w", 0x77);
            chordNames.put(0x78, "x");
            chordSymbols.put("x", 0x78);
            chordNames.put(0x79, "y");
            chordSymbols.put("y", 0x79);
            chordNames.put(0x7A, "z");
            chordSymbols.put("z", 0x7A);

            // curly braces shown as parentheses
            chordNames.put(0x7B, "(");
            // The same applies to 0x7B and 0x7D: they display as parentheses, but parentheses
            // convert back to 0x28 and 0x29.
            chordNames.put(0x7D, ")");

            // upper-range characters, mapped to names only
            chordNames.put(0x81, "A");
            chordNames.put(0x82, "C");
            chordNames.put(0x8C, "a");
            chordNames.put(0x8D, "c");
            chordNames.put(0x8E, "e");
            chordNames.put(0x94, "i");
            chordNames.put(0x96, "n");
            chordNames.put(0x9F, "u");
            chordNames.put(0xA0, "t");
            chordNames.put(0xA1, "8");
            chordNames.put(0xA7, "s");
            chordNames.put(0xA8, "r");
            chordNames.put(0xA9, "g");
            chordNames.put(0xAB, "E");
            chordNames.put(0xAC, "U");

            chordNames.put(0xAE, "\u00F8");
            chordNames.put(0xAF, "O");

            chordNames.put(0xB1, "+");
            chordNames.put(0xB4, "y");
            chordNames.put(0xB5, "m");
            chordNames.put(0xB6, "d");
            chordNames.put(0xB7, "w");
            chordNames.put(0xB8, "P");
            chordNames.put(0xB9, "p");
            chordNames.put(0xBA, "b");
            chordNames.put(0xBD, "z");
            chordNames.put(0xBF, "o");

            // "|" is the only upper-range text with a reverse entry, since no lower code carries
            // it, so "|" converts to 0xC2.
            chordNames.put(0xC2, "|");
            chordSymbols.put("|", 0xC2);
            chordNames.put(0xC3, "v");
            chordNames.put(0xC4, "f");
            chordNames.put(0xC5, "x");
            chordNames.put(0xC6, "j");
            // underscore
            chordNames.put(0xC9, "_");

            chordNames.put(0xCE, "Q");
            chordNames.put(0xCF, "q");

            chordNames.put(0xD1, "-");

            chordNames.put(0xD7, "V");

            // Codes 0xDA to 0xE1 read as digits but are one-way, so "3" still converts to 0x33,
            // not 0xDC. There is no 8 in this run; 0xA1 reads as 8 instead.
            chordNames.put(0xDA, "1");
            chordNames.put(0xDB, "2");
            chordNames.put(0xDC, "3");
            chordNames.put(0xDD, "4");
            chordNames.put(0xDE, "5");
            chordNames.put(0xDF, "6");
            chordNames.put(0xE0, "7");
            chordNames.put(0xE1, "9");
            chordNames.put(0xE2, "\u00B0");

            chordNames.put(0xE3, "W");
            chordNames.put(0xE4, "R");
            chordNames.put(0xE5, "M");
            chordNames.put(0xE7, "Y");
            chordNames.put(0xEA, "S");
            chordNames.put(0xEB, "D");
            chordNames.put(0xEC, "F");
            chordNames.put(0xEE, "H");
            chordNames.put(0xEF, "J");
            chordNames.put(0xF0, "K");
            chordNames.put(0xF1, "L");
            // underscore
            chordNames.put(0xF2, "_");
            chordNames.put(0xF5, "B");
            chordNames.put(0xF6, "I");
            chordNames.put(0xF7, "N");

            // caret
            chordNames.put(0xF8, "^");

            chordNames.put(0xFA, "h");
            chordNames.put(0xFB, "k");
            chordNames.put(0xFC, "Z");
            chordNames.put(0xFD, "G");
            chordNames.put(0xFE, "X");
            chordNames.put(0xFF, "T");

            // Runs only after every entry above has been added, so both tables are complete when
            // it is called.
            lockFontSpecificMaps();
        } catch (Exception e) {
            // Labels any failure with the constructor's name and passes the original exception
            // along with it.
            throw new FinaleFontRuntimeException(e, "ChordSuf constructor");
        }
    }
}
