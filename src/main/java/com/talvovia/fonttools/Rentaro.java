/*
 * Builds the fixed character tables for the Rentaro text font once, in an eagerly created single
 * instance. The constructor first fills and locks the match lists. It then records glyph codes
 * under up to two schemes: a Finale name with its MusicXML parent (names, parents and the reverse
 * symbols map) and a SMuFL name with its parent (smuflNames, smuflParents, smuflSymbols). Last, it
 * locks textFor8BitChars and the font-specific maps. The tables and lock methods come from
 * MusicTextFont; the parent strings come from SymbolParent.
 */
package com.talvovia.fonttools;

import java.util.Arrays;

/**
 *  Finale font Rentaro mapping and information, implemented as a singleton.
 */
final class Rentaro extends MusicTextFont implements SymbolParent {

    // Singleton implementation
    private static final Rentaro INSTANCE = new Rentaro();
    /**
     * Returns the object built during class initialization, so every caller shares one set of
     * tables and construction runs once per class loader.
     */
    public static Rentaro getInstance() {
        return INSTANCE;
    }

    // Private constructor
    private Rentaro() {
        // Because this runs while the static INSTANCE field is initialized, a wrapped failure
        // surfaces as an ExceptionInInitializerError on first use of the class, not from
        // getInstance itself.
        try {
            // Add values to text8BitMatches
            Character[] asciiValues = {
                    0x09,  // ASCII tab
                    0x0D,  // ASCII carriage return
                    0x0A,  // ASCII line feed
                    0x28, 0x29, 0x2a, 0x2b, 0x2c, 0x2d, 0x2e,
                    0x2f, 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39,
                    0x3a, 0x3b, 0x3c, 0x3d, 0x3e, 0x40
            };
            // Besides tab, carriage return and line feed, the list holds 0x28 to 0x3e and 0x40;
            // 0x28 and 0x29 are the codes 40 and 41 given parenthesis names below, and 0x30 to
            // 0x39 are the digit codes 48 to 57.
            text8BitMatches.addAll(Arrays.asList(asciiValues));

            // ASCII 8-bit characters also match in unicode
            eitherMatches.addAll(Arrays.asList(eitherValues));

            // Lock the ascii and unicode list
            text8BitMatches.lock();
            // Each list is locked straight after being filled and before any name mapping is
            // added.
            eitherMatches.lock();
            // unicodeTextMatches gets no entries in this constructor before it is locked.
            unicodeTextMatches.lock();

            // ===============================================
            // Note values for the ASCII 8-bit character set
            // ===============================================
            names.put(32, "space");
            // Code 32 has a name and a parent but no symbols entry, so it is found by code but not
            // by the name "space"; it has no SMuFL entry either.
            parents.put(32, METRONOME); // only used in metronome marks

            // Codes 34 to 39 run from 32nd note to whole note. Each has a Finale name under
            // metronome and a SMuFL name starting with "met". Each also has a second smuflSymbols
            // key without that prefix. Both keys lead to one code, but smuflNames gives back only
            // the met name: note32ndUp resolves to 34, and 34 resolves to metNote32ndUp.
            names.put(34, "32nd");
            parents.put(34, METRONOME); // only used in metronome marks
            symbols.put("32nd", 34);
            smuflNames.put(34, "metNote32ndUp");
            // The two schemes file the same glyph under different parents, metronome in parents
            // and other-notation in smuflParents, so the parent a caller gets depends on which
            // table it reads.
            smuflParents.put(34, OTHER_NOTATION);
            smuflSymbols.put("metNote32ndUp", 34);
            smuflSymbols.put("note32ndUp", 34);

            names.put(35, "16th");
            parents.put(35, METRONOME); // only used in metronome marks
            symbols.put("16th", 35);
            smuflNames.put(35, "metNote16thUp");
            smuflParents.put(35, OTHER_NOTATION);
            smuflSymbols.put("metNote16thUp", 35);
            smuflSymbols.put("note16thUp", 35);

            names.put(36, "eighth");
            parents.put(36, METRONOME); // only used in metronome marks
            symbols.put("eighth", 36);
            smuflNames.put(36, "metNote8thUp");
            smuflParents.put(36, OTHER_NOTATION);
            smuflSymbols.put("metNote8thUp", 36);
            smuflSymbols.put("note8thUp", 36); // redundant

            names.put(37, "quarter");
            parents.put(37, METRONOME); // only used in metronome marks
            symbols.put("quarter", 37);
            smuflNames.put(37, "metNoteQuarterUp");
            smuflParents.put(37, OTHER_NOTATION);
            smuflSymbols.put("metNoteQuarterUp", 37);
            smuflSymbols.put("noteQuarterUp", 37); // redundant

            names.put(38, "half");
            parents.put(38, METRONOME); // only used in metronome marks
            symbols.put("half", 38);
            smuflNames.put(38, "metNoteHalfUp");
            smuflParents.put(38, OTHER_NOTATION);
            smuflSymbols.put("metNoteHalfUp", 38);
            smuflSymbols.put("noteHalfUp", 38); // redundant

            names.put(39, "whole");
            parents.put(39, METRONOME); // only used in metronome marks
            symbols.put("whole", 39);
            smuflNames.put(39, "metNoteWhole");
            smuflParents.put(39, OTHER_NOTATION);
            smuflSymbols.put("metNoteWhole", 39);
            smuflSymbols.put("noteWhole", 39); // redundant

            // left and right parentheses
            names.put(40, "left paren"); // only used in metronome marks
            // The parentheses follow the note pattern, but each has a single SMuFL key, the
            // notehead parenthesis name, with no alias.
            parents.put(40, METRONOME);
            symbols.put("left paren", 40);
            smuflNames.put(40, "noteheadParenthesisLeft");
            smuflParents.put(40, OTHER_NOTATION);
            smuflSymbols.put("noteheadParenthesisLeft", 40);

            names.put(41, "right paren"); // only used in metronome marks
            parents.put(41, METRONOME);
            symbols.put("right paren", 41);
            smuflNames.put(41, "noteheadParenthesisRight");
            smuflParents.put(41, OTHER_NOTATION);
            smuflSymbols.put("noteheadParenthesisRight", 41);

            // numbers
            names.put(48, "0"); // only used in metronome marks
            // Digits 0 to 9 sit at codes 48 to 57, so subtracting 48 gives the digit: 53 maps to
            // "5". They have Finale entries only, so a SMuFL lookup by code finds nothing.
            parents.put(48, METRONOME);
            symbols.put("0", 48);

            names.put(49, "1"); // only used in metronome marks
            parents.put(49, METRONOME);
            symbols.put("1", 49);

            names.put(50, "2"); // only used in metronome marks
            parents.put(50, METRONOME);
            symbols.put("2", 50);

            names.put(51, "3"); // only used in metronome marks
            parents.put(51, METRONOME);
            symbols.put("3", 51);

            names.put(52, "4"); // only used in metronome marks
            parents.put(52, METRONOME);
            symbols.put("4", 52);

            names.put(53, "5"); // only used in metronome marks
            parents.put(53, METRONOME);
            symbols.put("5", 53);

            names.put(54, "6"); // only used in metronome marks
            parents.put(54, METRONOME);
            symbols.put("6", 54);

            names.put(55, "7"); // only used in metronome marks
            parents.put(55, METRONOME);
            symbols.put("7", 55);

            names.put(56, "8"); // only used in metronome marks
            parents.put(56, METRONOME);
            symbols.put("8", 56);

            names.put(57, "9"); // only used in metronome marks
            parents.put(57, METRONOME);
            symbols.put("9", 57);

            // equals
            names.put(61, "equals"); // only used in metronome marks
            // Like the digits and the ca. mark at 92, the equals sign has only Finale entries,
            // under metronome.
            parents.put(61, METRONOME);
            symbols.put("equals", 61);

            // quarter rest
            names.put(63, "quarter rest");
            // Both rests, this one and 0xf7 below, are the entries filed under other-direction on
            // the Finale side, while their SMuFL entries sit under other-notation.
            parents.put(63, OTHER_DIRECTION);
            symbols.put("quarter rest", 63);
            smuflNames.put(63, "restQuarter");
            smuflParents.put(63, OTHER_NOTATION);
            smuflSymbols.put("restQuarter", 63);

            // rehearsal marks A' through Z'
            names.put(65, "rehearsal A'");
            // Codes 65 to 90 carry the primed rehearsal names A' to Z' in order, so 65 plus n
            // gives letter n counting from zero: 72 is "rehearsal H'". None has a SMuFL entry.
            parents.put(65, DIRECTION_TYPE);
            symbols.put("rehearsal A'", 65);

            names.put(66, "rehearsal B'");
            parents.put(66, DIRECTION_TYPE);
            symbols.put("rehearsal B'", 66);

            names.put(67, "rehearsal C'");
            parents.put(67, DIRECTION_TYPE);
            symbols.put("rehearsal C'", 67);

            names.put(68, "rehearsal D'");
            parents.put(68, DIRECTION_TYPE);
            symbols.put("rehearsal D'", 68);

            names.put(69, "rehearsal E'");
            parents.put(69, DIRECTION_TYPE);
            symbols.put("rehearsal E'", 69);

            names.put(70, "rehearsal F'");
            parents.put(70, DIRECTION_TYPE);
            symbols.put("rehearsal F'", 70);

            names.put(71, "rehearsal G'");
            parents.put(71, DIRECTION_TYPE);
            symbols.put("rehearsal G'", 71);

            names.put(72, "rehearsal H'");
            parents.put(72, DIRECTION_TYPE);
            symbols.put("rehearsal H'", 72);

            names.put(73, "rehearsal I'");
            parents.put(73, DIRECTION_TYPE);
            symbols.put("rehearsal I'", 73);

            names.put(74, "rehearsal J'");
            parents.put(74, DIRECTION_TYPE);
            symbols.put("rehearsal J'", 74);

            names.put(75, "rehearsal K'");
            parents.put(75, DIRECTION_TYPE);
            symbols.put("rehearsal K'", 75);

            names.put(76, "rehearsal L'");
            parents.put(76, DIRECTION_TYPE);
            symbols.put("rehearsal L'", 76);

            names.put(77, "rehearsal M'");
            parents.put(77, DIRECTION_TYPE);
            symbols.put("rehearsal M'", 77);

            names.put(78, "rehearsal N'");
            parents.put(78, DIRECTION_TYPE);
            symbols.put("rehearsal N'", 78);

            names.put(79, "rehearsal O'");
            parents.put(79, DIRECTION_TYPE);
            symbols.put("rehearsal O'", 79);

            names.put(80, "rehearsal P'");
            parents.put(80, DIRECTION_TYPE);
            symbols.put("rehearsal P'", 80);

            names.put(81, "rehearsal Q'");
            parents.put(81, DIRECTION_TYPE);
            symbols.put("rehearsal Q'", 81);

            names.put(82, "rehearsal R'");
            parents.put(82, DIRECTION_TYPE);
            symbols.put("rehearsal R'", 82);

            names.put(83, "rehearsal S'");
            parents.put(83, DIRECTION_TYPE);
            symbols.put("rehearsal S'", 83);

            names.put(84, "rehearsal T'");
            parents.put(84, DIRECTION_TYPE);
            symbols.put("rehearsal T'", 84);

            names.put(85, "rehearsal U'");
            parents.put(85, DIRECTION_TYPE);
            symbols.put("rehearsal U'", 85);

            names.put(86, "rehearsal V'");
            parents.put(86, DIRECTION_TYPE);
            symbols.put("rehearsal V'", 86);

            names.put(87, "rehearsal W'");
            parents.put(87, DIRECTION_TYPE);
            symbols.put("rehearsal W'", 87);

            names.put(88, "rehearsal X'");
            parents.put(88, DIRECTION_TYPE);
            symbols.put("rehearsal X'", 88);

            names.put(89, "rehearsal Y'");
            parents.put(89, DIRECTION_TYPE);
            symbols.put("rehearsal Y'", 89);

            names.put(90, "rehearsal Z'");
            parents.put(90, DIRECTION_TYPE);
            symbols.put("rehearsal Z'", 90);

            // instructions
            names.put(92, "ca."); // only used in metronome marks
            // Code 92 sits between the primed and unprimed rehearsal runs and, like the digits, is
            // filed under metronome.
            parents.put(92, METRONOME);
            symbols.put("ca.", 92);

            // rehearsal marks (lowercase) a through z
            names.put(97, "rehearsal A");
            // Codes 97 to 122 repeat the rehearsal names without the prime, so 104 is "rehearsal
            // H" while 72 is "rehearsal H'"; no name repeats across the two runs, so each symbols
            // key maps back to one code.
            parents.put(97, DIRECTION_TYPE);
            symbols.put("rehearsal A", 97);

            names.put(98, "rehearsal B");
            parents.put(98, DIRECTION_TYPE);
            symbols.put("rehearsal B", 98);

            names.put(99, "rehearsal C");
            parents.put(99, DIRECTION_TYPE);
            symbols.put("rehearsal C", 99);

            names.put(100, "rehearsal D");
            parents.put(100, DIRECTION_TYPE);
            symbols.put("rehearsal D", 100);

            names.put(101, "rehearsal E");
            parents.put(101, DIRECTION_TYPE);
            symbols.put("rehearsal E", 101);

            names.put(102, "rehearsal F");
            parents.put(102, DIRECTION_TYPE);
            symbols.put("rehearsal F", 102);

            names.put(103, "rehearsal G");
            parents.put(103, DIRECTION_TYPE);
            symbols.put("rehearsal G", 103);

            names.put(104, "rehearsal H");
            parents.put(104, DIRECTION_TYPE);
            symbols.put("rehearsal H", 104);

            names.put(105, "rehearsal I");
            parents.put(105, DIRECTION_TYPE);
            symbols.put("rehearsal I", 105);

            names.put(106, "rehearsal J");
            parents.put(106, DIRECTION_TYPE);
            symbols.put("rehearsal J", 106);

            names.put(107, "rehearsal K");
            parents.put(107, DIRECTION_TYPE);
            symbols.put("rehearsal K", 107);

            names.put(108, "rehearsal L");
            parents.put(108, DIRECTION_TYPE);
            symbols.put("rehearsal L", 108);

            names.put(109, "rehearsal M");
            parents.put(109, DIRECTION_TYPE);
            symbols.put("rehearsal M", 109);

            names.put(110, "rehearsal N");
            parents.put(110, DIRECTION_TYPE);
            symbols.put("rehearsal N", 110);

            names.put(111, "rehearsal O");
            parents.put(111, DIRECTION_TYPE);
            symbols.put("rehearsal O", 111);

            names.put(112, "rehearsal P");
            parents.put(112, DIRECTION_TYPE);
            symbols.put("rehearsal P", 112);

            names.put(113, "rehearsal Q");
            parents.put(113, DIRECTION_TYPE);
            symbols.put("rehearsal Q", 113);

            names.put(114, "rehearsal R");
            parents.put(114, DIRECTION_TYPE);
            symbols.put("rehearsal R", 114);

            names.put(115, "rehearsal S");
            parents.put(115, DIRECTION_TYPE);
            symbols.put("rehearsal S", 115);

            names.put(116, "rehearsal T");
            parents.put(116, DIRECTION_TYPE);
            symbols.put("rehearsal T", 116);

            names.put(117, "rehearsal U");
            parents.put(117, DIRECTION_TYPE);
            symbols.put("rehearsal U", 117);

            names.put(118, "rehearsal V");
            parents.put(118, DIRECTION_TYPE);
            symbols.put("rehearsal V", 118);

            names.put(119, "rehearsal W");
            parents.put(119, DIRECTION_TYPE);
            symbols.put("rehearsal W", 119);

            names.put(120, "rehearsal X");
            parents.put(120, DIRECTION_TYPE);
            symbols.put("rehearsal X", 120);

            names.put(121, "rehearsal Y");
            parents.put(121, DIRECTION_TYPE);
            symbols.put("rehearsal Y", 121);

            names.put(122, "rehearsal Z");
            parents.put(122, DIRECTION_TYPE);
            symbols.put("rehearsal Z", 122);

            // words tags
            names.put(123, "words Intro."); // words tag
            // The four words tags use codes 123, 125, 171 and 187, all filed under direction-type
            // rather than the WORDS constant, with no SMuFL entries.
            parents.put(123, DIRECTION_TYPE);
            symbols.put("words Intro.", 123);

            names.put(125, "words Fill-in"); // words tag
            parents.put(125, DIRECTION_TYPE);
            symbols.put("words Fill-in", 125);

            names.put(171, "words Bridge"); // words tag
            parents.put(171, DIRECTION_TYPE);
            symbols.put("words Bridge", 171);

            names.put(187, "words Chorus"); // words tag
            parents.put(187, DIRECTION_TYPE);
            symbols.put("words Chorus", 187);

            // Add barlines
            smuflNames.put(0xc4, "repeatLeft");
            // The seven barline and repeat glyphs, 0xc4 to 0xf6, exist only in the SMuFL tables,
            // so names, parents and symbols know nothing of them.
            smuflParents.put(0xc4, OTHER_NOTATION);
            smuflSymbols.put("repeatLeft", 0xc4);

            smuflNames.put(0xcb, "repeatRight");
            smuflParents.put(0xcb, OTHER_NOTATION);
            smuflSymbols.put("repeatRight", 0xcb);

            smuflNames.put(0xd6, "repeatRightLeftThick");
            smuflParents.put(0xd6, OTHER_NOTATION);
            smuflSymbols.put("repeatRightLeftThick", 0xd6);

            smuflNames.put(0xe4, "barlineSingle");
            smuflParents.put(0xe4, OTHER_NOTATION);
            smuflSymbols.put("barlineSingle", 0xe4);

            smuflNames.put(0xeb, "barlineFinal");
            smuflParents.put(0xeb, OTHER_NOTATION);
            smuflSymbols.put("barlineFinal", 0xeb);

            smuflNames.put(0xef, "barlineDouble");
            smuflParents.put(0xef, OTHER_NOTATION);
            smuflSymbols.put("barlineDouble", 0xef);

            smuflNames.put(0xf6, "barlineDashed");
            smuflParents.put(0xf6, OTHER_NOTATION);
            smuflSymbols.put("barlineDashed", 0xf6);

            // more rests
            names.put(0xf7, "eighth rest");
            // Code 0xf7, decimal 247, is the last glyph added and sits in both schemes. After it,
            // textFor8BitChars is locked with no entries added in this constructor, and
            // lockFontSpecificMaps follows. Any new glyph must therefore be added above those two
            // calls.
            parents.put(0xf7, OTHER_DIRECTION);
            symbols.put("eighth rest", 0xf7);
            smuflNames.put(0xf7, "rest8th");
            smuflParents.put(0xf7, OTHER_NOTATION);
            smuflSymbols.put("rest8th", 0xf7);

            // Lock up the high-ASCII range
            textFor8BitChars.lock();

            // Lock the maps
            lockFontSpecificMaps();
        }
        catch (Exception e) {
            // The context string names this constructor, so a wrapped failure here can be told
            // apart from those raised in the getFont and stripF000 wrappers.
            throw new FinaleFontRuntimeException(e, "Rentaro constructor");
        }
    }
}
