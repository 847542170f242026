/*
 * Builds a fixed two-way table between the character codes of a chord-suffix font and the suffix
 * text each code draws, such as 43 for "7" or 97 for "ma7". One shared instance is created when
 * the class is first initialised, and its private constructor fills the inherited chordNames (code
 * to text) and chordSymbols (text to code) maps. The constructor then calls lockFontSpecificMaps,
 * so callers only ever see the finished table. Most codes appear in both directions. A few codes
 * only decode, because another code with the same text is the one the reverse map returns.
 */
package com.talvovia.fonttools;

/**
 * JzSuf is a chord font that maps character codes to chord suffixes
 * and chord suffixes back to character codes.
 */
final class JzSuf  extends ChordFont
    {
    // singleton class, so private constructor
    private final static JzSuf INSTANCE = new JzSuf();
    /**
     * Always returns the same object, the one built in the static initialiser above. The maps are
     * filled before any caller can reach them, because INSTANCE is assigned during class
     * initialisation and that finishes before getInstance can run.
     */
    public static JzSuf getInstance() { return INSTANCE; }

    /**
     * Private, so no code outside this class can make a second table. The only call is the static
     * field initialiser. Each entry is usually a pair of puts: one from code to text in chordNames
     * and one from text back to code in chordSymbols. A code that has no chordSymbols put can
     * still be decoded, but encoding its text gives another code or nothing.
     */
    private JzSuf()
        {
        // Every put and the final lock sit inside one try. Any failure while the table is being
        // built leaves the constructor through the single rethrow below, not partway through with
        // a half-filled singleton in use.
        try
            {
            // Code 33 is the lowest code in the table. No code below it is put, so looking up 0 to
            // 32 finds no entry here.
            chordNames.put(33, "N.C.");
            chordSymbols.put("N.C.", 33);
            
            // Codes 34 to 38 are the bare quality marks. Both "m" (34) and "-" (35) are kept as
            // separate codes, and 36 and 37 hold the degree sign and the slashed o as Unicode
            // escapes. Because the text differs, "m" and "-" never resolve to each other.
            chordNames.put(34, "m");
            chordSymbols.put("m", 34);
            chordNames.put(35, "-");
            chordSymbols.put("-", 35);
            chordNames.put(36, "\u00b0");
            chordSymbols.put("\u00b0", 36);
            chordNames.put(37, "\u00f8");
            chordSymbols.put("\u00f8", 37);
            chordNames.put(38, "+");
            chordSymbols.put("+", 38);
            
            // Three spellings of the same quality each get their own code: "MA" 39, "Maj" 40 and
            // "^" 41. A caller encoding text must match the spelling exactly. For example,
            // chordSymbols gives 41 for "^" but has no entry for "maj" in lower case.
            chordNames.put(39, "MA");
            chordSymbols.put("MA", 39);
            chordNames.put(40, "Maj");
            chordSymbols.put("Maj", 40);
            chordNames.put(41, "^");
            chordSymbols.put("^", 41);
            chordNames.put(42, "6");
            chordSymbols.put("6", 42);
            chordNames.put(43, "7");
            chordSymbols.put("7", 43);
            // "7alt" (44) and "alt" (48) are different keys. Encoding "7alt" returns 44 directly
            // rather than combining 43 with 48.
            chordNames.put(44, "7alt");
            chordSymbols.put("7alt", 44);
            chordNames.put(45, "9");
            chordSymbols.put("9", 45);
            chordNames.put(46, "11");
            chordSymbols.put("11", 46);
            chordNames.put(47, "13");
            chordSymbols.put("13", 47);
            chordNames.put(48, "alt");
            chordSymbols.put("alt", 48);
            
            // Codes 49 and 50 both decode to "69", but only 50 is put in chordSymbols. A round
            // trip therefore changes the code: decoding 49 gives "69", and encoding "69" gives 50.
            // Code 49 is only reachable when reading.
            chordNames.put(49, "69");
            chordNames.put(50, "69");
            chordSymbols.put("69", 50);
            // Same pattern as 49 and 50: codes 51 and 52 both decode to "69(#11)", and encoding
            // that text gives 52 only.
            chordNames.put(51, "69(#11)");
            chordNames.put(52, "69(#11)");
            chordSymbols.put("69(#11)", 52);
            // Parenthesised additions and omissions are whole keys. "(add9omit3)" is code 54 as
            // one string, not "(add9)" plus a separate omission.
            chordNames.put(53, "(add9)");
            chordSymbols.put("(add9)", 53);
            chordNames.put(54, "(add9omit3)");
            chordSymbols.put("(add9omit3)", 54);
            chordNames.put(55, "(add#11omit3)");
            chordSymbols.put("(add#11omit3)", 55);

            // "7sus" (56) and "7sus4(add3)" (57) are distinct entries. The text is matched
            // exactly, so "7sus4" with nothing after it has no code here.
            chordNames.put(56, "7sus");
            chordSymbols.put("7sus", 56);
            chordNames.put(57, "7sus4(add3)");
            chordSymbols.put("7sus4(add3)", 57);
            chordNames.put(58, "7(b5)");
            chordSymbols.put("7(b5)", 58);
            chordNames.put(59, "7(#5)");
            chordSymbols.put("7(#5)", 59);
            chordNames.put(60, "7(b9)");
            chordSymbols.put("7(b9)", 60);
            
            // Codes 61 to 64 hold single symbols: slash, "n", sharp and flat. Each has its own
            // one-character key, so each can be encoded alone.
            chordNames.put(61, "/");
            chordSymbols.put("/", 61);
            chordNames.put(62, "n");
            chordSymbols.put("n", 62);
            chordNames.put(63, "#");
            chordSymbols.put("#", 63);
            chordNames.put(64, "b");
            chordSymbols.put("b", 64);
            // Codes 65 to 71 hold the note letters A to G, each keyed by its single capital
            // letter. For instance, chordSymbols gives 67 for "C", and chordNames gives "C" back
            // for 67.
            chordNames.put(65, "A");
            chordSymbols.put("A", 65);
            chordNames.put(66, "B");
            chordSymbols.put("B", 66);
            chordNames.put(67, "C");
            chordSymbols.put("C", 67);
            chordNames.put(68, "D");
            chordSymbols.put("D", 68);
            chordNames.put(69, "E");
            chordSymbols.put("E", 69);
            chordNames.put(70, "F");
            chordSymbols.put("F", 70);
            chordNames.put(71, "G");
            chordSymbols.put("G", 71);
            // From 72 on, combined alterations are stored as one key in a fixed order inside the
            // parentheses. "7(b9b5)" is 74, but "7(b5b9)" has no entry, so text built in a
            // different order will not encode.
            chordNames.put(72, "7sus(b9)");
            chordSymbols.put("7sus(b9)", 72);
            chordNames.put(73, "7sus4(add3)(b9)");
            chordSymbols.put("7sus4(add3)(b9)", 73);
            chordNames.put(74, "7(b9b5)");
            chordSymbols.put("7(b9b5)", 74);
            chordNames.put(75, "7(b9#5)");
            chordSymbols.put("7(b9#5)", 75);
            chordNames.put(76, "7(#9)");
            chordSymbols.put("7(#9)", 76);
            chordNames.put(77, "7(#9b5)");
            chordSymbols.put("7(#9b5)", 77);
            chordNames.put(78, "7(#9#5)");
            chordSymbols.put("7(#9#5)", 78);
            chordNames.put(79, "7(#9b9)");
            chordSymbols.put("7(#9b9)", 79);
            chordNames.put(80, "7(#11)");
            chordSymbols.put("7(#11)", 80);
            chordNames.put(81, "7(#11b9)");
            chordSymbols.put("7(#11b9)", 81);
            chordNames.put(82, "7(#11#9)");
            chordSymbols.put("7(#11#9)", 82);
            chordNames.put(83, "9sus");
            chordSymbols.put("9sus", 83);
            chordNames.put(84, "9(b5)");
            chordSymbols.put("9(b5)", 84);
            chordNames.put(85, "9(#5)");
            chordSymbols.put("9(#5)", 85);
            chordNames.put(86, "9(#11)");

            chordSymbols.put("9(#11)", 86);

            chordNames.put(87, "13sus");

            chordSymbols.put("13sus", 87);

            chordNames.put(88, "13(b5)");

            chordSymbols.put("13(b5)", 88);

            chordNames.put(89, "13(b9)");

            chordSymbols.put("13(b9)", 89);
            chordNames.put(90, "13sus(b9)");

            chordSymbols.put("13sus(b9)", 90);
            chordNames.put(91, "13(b9b5)");

            chordSymbols.put("13(b9b5)", 91);

            chordNames.put(92, "13(#9)");

            chordSymbols.put("13(#9)", 92);

            chordNames.put(93, "13(#11)");

            chordSymbols.put("13(#11)", 93);

            chordNames.put(94, "13(#11b9)");

            chordSymbols.put("13(#11b9)", 94);

            chordNames.put(95, "13(#11#9)");

            chordSymbols.put("13(#11#9)", 95);


            // Codes 96 to 111 use the "ma" spelling for the major-seventh family. The matching
            // "Maj" forms follow from 112 and the "^" forms sit later from 197. Each spelling is a
            // separate set of keys, so a chord written with one spelling never encodes to a code
            // of another.
            chordNames.put(96, "ma6");

            chordSymbols.put("ma6", 96);

            chordNames.put(97, "ma7");

            chordSymbols.put("ma7", 97);

            chordNames.put(98, "ma7sus");

            chordSymbols.put("ma7sus", 98);

            chordNames.put(99, "ma7(b5)");

            chordSymbols.put("ma7(b5)", 99);

            chordNames.put(100, "ma7sus(b5)");

            chordSymbols.put("ma7sus(b5)", 100);

            chordNames.put(101, "ma7(#5)");

            chordSymbols.put("ma7(#5)", 101);

            chordNames.put(102, "ma7(#9)");

            chordSymbols.put("ma7(#9)", 102);
            chordNames.put(103, "ma7(#11)");

            chordSymbols.put("ma7(#11)", 103);

            chordNames.put(104, "ma7(#11#9)");

            chordSymbols.put("ma7(#11#9)", 104);

            chordNames.put(105, "ma9");

            chordSymbols.put("ma9", 105);

            chordNames.put(106, "ma9(#5)");

            chordSymbols.put("ma9(#5)", 106);

            chordNames.put(107, "ma9(#11)");

            chordSymbols.put("ma9(#11)", 107);

            chordNames.put(108, "ma11");

            chordSymbols.put("ma11", 108);

            chordNames.put(109, "ma13");

            chordSymbols.put("ma13", 109);
            chordNames.put(110, "ma13(#5)");

            chordSymbols.put("ma13(#5)", 110);

            chordNames.put(111, "ma13(#11)");

            chordSymbols.put("ma13(#11)", 111);

            // The "Maj" run covers codes 112 to 126. Nothing is put for 127 to 129, so the next
            // entry is 130. From there the codes are sparse, and codes such as 138, 141 to 144 and
            // 152 have no entry in either map.
            chordNames.put(112, "Maj6");

            chordSymbols.put("Maj6", 112);

            chordNames.put(113, "Maj7");

            chordSymbols.put("Maj7", 113);

            chordNames.put(114, "Maj7sus");

            chordSymbols.put("Maj7sus", 114);

            chordNames.put(115, "Maj7(b5)");

            chordSymbols.put("Maj7(b5)", 115);

            chordNames.put(116, "Maj7sus(b5)");

            chordSymbols.put("Maj7sus(b5)", 116);

            chordNames.put(117, "Maj7(#5)");

            chordSymbols.put("Maj7(#5)", 117);

            chordNames.put(118, "Maj7(#9)");

            chordSymbols.put("Maj7(#9)", 118);

            chordNames.put(119, "Maj7(#11)");

            chordSymbols.put("Maj7(#11)", 119);

            chordNames.put(120, "Maj7(#11#9)");

            chordSymbols.put("Maj7(#11#9)", 120);

            chordNames.put(121, "Maj9");

            chordSymbols.put("Maj9", 121);

            chordNames.put(122, "Maj9(#5)");

            chordSymbols.put("Maj9(#5)", 122);

            chordNames.put(123, "Maj9(#11)");

            chordSymbols.put("Maj9(#11)", 123);

            chordNames.put(124, "Maj11");

            chordSymbols.put("Maj11", 124);

            chordNames.put(125, "Maj13");

            chordSymbols.put("Maj13", 125);

            chordNames.put(126, "Maj13(#5)");

            chordSymbols.put("Maj13(#5)", 126);

            // Above 129 the "-", "m", "ma", "Maj" and "^" spellings of minor-major and related
            // suffixes are mixed, not grouped by prefix. For example, "-(Maj7b6)" is 130,
            // "-(^7b6)" is 132 and "-(ma7b6)" is 135. Finding a suffix therefore needs a search by
            // text, not a guess at its code from its neighbours.
            chordNames.put(130, "-(Maj7b6)");

            chordSymbols.put("-(Maj7b6)", 130);

            chordNames.put(131, "-7sus(b5)");

            chordSymbols.put("-7sus(b5)", 131);

            chordNames.put(132, "-(^7b6)");

            chordSymbols.put("-(^7b6)", 132);

            chordNames.put(133, "-7(b9b5)");

            chordSymbols.put("-7(b9b5)", 133);

            chordNames.put(134, "m9(ma7)");

            chordSymbols.put("m9(ma7)", 134);

            chordNames.put(135, "-(ma7b6)");

            chordSymbols.put("-(ma7b6)", 135);

            chordNames.put(136, "+(#9ma7)");

            chordSymbols.put("+(#9ma7)", 136);

            chordNames.put(137, "\u00b07");

            chordSymbols.put("\u00b07", 137);

            chordNames.put(139, "-(Maj7b5)");

            chordSymbols.put("-(Maj7b5)", 139);

            chordNames.put(140, "-9(ma7)");

            chordSymbols.put("-9(ma7)", 140);

            chordNames.put(145, "-13");

            chordSymbols.put("-13", 145);

            chordNames.put(146, "-(ma7)");

            chordSymbols.put("-(ma7)", 146);

            chordNames.put(147, "-11");

            chordSymbols.put("-11", 147);

            chordNames.put(148, "-11(b5)");

            chordSymbols.put("-11(b5)", 148);

            chordNames.put(149, "m11(b5)");

            chordSymbols.put("m11(b5)", 149);

            chordNames.put(150, "-9(^7)");

            chordSymbols.put("-9(^7)", 150);

            chordNames.put(151, "-9(#11)");

            chordSymbols.put("-9(#11)", 151);

            chordNames.put(153, "m(^7)");

            chordSymbols.put("m(^7)", 153);

            chordNames.put(155, "-(^7b5)");

            chordSymbols.put("-(^7b5)", 155);

            chordNames.put(156, "-9(Maj7)");

            chordSymbols.put("-9(Maj7)", 156);

            chordNames.put(159, "-(ma7b5)");

            chordSymbols.put("-(ma7b5)", 159);

            chordNames.put(161, "-7");

            chordSymbols.put("-7", 161);

            chordNames.put(162, "m9(^7)");

            chordSymbols.put("m9(^7)", 162);

            chordNames.put(163, "m9(#11)");

            chordSymbols.put("m9(#11)", 163);

            chordNames.put(165, "m(^7b6)");

            chordSymbols.put("m(^7b6)", 165);

            chordNames.put(167, "m11");

            chordSymbols.put("m11", 167);

            chordNames.put(168, "m(Maj7b5)");

            chordSymbols.put("m(Maj7b5)", 168);

            chordNames.put(169, "m(Maj7)");

            chordSymbols.put("m(Maj7)", 169);

            chordNames.put(170, "-6");

            chordSymbols.put("-6", 170);

            chordNames.put(171, "-7(b6)");

            chordSymbols.put("-7(b6)", 171);

            chordNames.put(172, "-7(b5)");

            chordSymbols.put("-7(b5)", 172);

            chordNames.put(174, "m(ma7)");

            chordSymbols.put("m(ma7)", 174);

            chordNames.put(175, "+(#9Maj7)");

            chordSymbols.put("+(#9Maj7)", 175);

            chordNames.put(176, "m9(Maj7)");

            chordSymbols.put("m9(Maj7)", 176);


            chordNames.put(177, "m(Maj7b6)");

            chordSymbols.put("m(Maj7b6)", 177);

            chordNames.put(180, "m(ma7b5)");

            chordSymbols.put("m(ma7b5)", 180);

            chordNames.put(181, "-(b5)");

            chordSymbols.put("-(b5)", 181);

            chordNames.put(184, "+(#9^7)");
            

            chordSymbols.put("+(#9^7)", 184);

            // Code 186 decodes to "-69" but has no chordSymbols put. The reverse entry for "-69"
            // is made at 230, so encoding "-69" gives 230, and 186 is only reachable when
            // decoding.
            chordNames.put(186, "-69");

            chordNames.put(187, "-7(b9)");

            chordSymbols.put("-7(b9)", 187);

            chordNames.put(191, "-sus(add9)");

            chordSymbols.put("-sus(add9)", 191);

            chordNames.put(192, "-7(#11b9)");

            chordSymbols.put("-7(#11b9)", 192);

            chordNames.put(193, "+(add9)");

            chordSymbols.put("+(add9)", 193);

            chordNames.put(194, "\u00f87");

            chordSymbols.put("\u00f87", 194);

            chordNames.put(195, "-9");

            chordSymbols.put("-9", 195);

            chordNames.put(196, "ma13(#11)");

            chordSymbols.put("ma13(#11)", 196);

            // The "^" spellings of the major family sit between 197 and 234 and are interleaved
            // with "+" and "m" suffixes. For example, "^7" is 199, "+7" is 200 and "^7sus" is 201.
            chordNames.put(197, "^6");

            chordSymbols.put("^6", 197);

            chordNames.put(198, "m(^7b5)");

            chordSymbols.put("m(^7b5)", 198);

            chordNames.put(199, "^7");

            chordSymbols.put("^7", 199);

            chordNames.put(200, "+7");

            chordSymbols.put("+7", 200);

            chordNames.put(201, "^7sus");

            chordSymbols.put("^7sus", 201);

            chordNames.put(203, "+(add#9addb9)");

            chordSymbols.put("+(add#9addb9)", 203);

            chordNames.put(204, "+9");

            chordSymbols.put("+9", 204);

            chordNames.put(205, "+7(b9)");

            chordSymbols.put("+7(b9)", 205);

            chordNames.put(206, "+7(#9)");

            chordSymbols.put("+7(#9)", 206);

            chordNames.put(207, "+7(#11b9)");

            chordSymbols.put("+7(#11b9)", 207);

            chordNames.put(209, "^7(b5)");

            chordSymbols.put("^7(b5)", 209);

            chordNames.put(210, "+9(^7)"
                         );
            chordSymbols.put("+9(^7)", 210);

            chordNames.put(211, "+9(ma7)");

            chordSymbols.put("+9(ma7)", 211);

            chordNames.put(212, "+9(Maj7)");

            chordSymbols.put("+9(Maj7)", 212);

            chordNames.put(213, "-9(b5)");

            chordSymbols.put("-9(b5)", 213);

            chordNames.put(214, "^7sus(b5)");

            chordSymbols.put("^7sus(b5)", 214);

            chordNames.put(216, "m(ma7b6)");

            chordSymbols.put("m(ma7b6)", 216);

            chordNames.put(217, "+(^7)");

            chordSymbols.put("+(^7)", 217);

            chordNames.put(218, "+(ma7)");

            chordSymbols.put("+(ma7)", 218);

            chordNames.put(219, "+(Maj7)");

            chordSymbols.put("+(Maj7)", 219);

            chordNames.put(220, "^7(#5)");

            chordSymbols.put("^7(#5)", 220);

            chordNames.put(223, "m13");

            chordSymbols.put("m13", 223);

            chordNames.put(224, "^7(#11)");

            chordSymbols.put("^7(#11)", 224);

            chordNames.put(225, "^7(#9)");

            chordSymbols.put("^7(#9)", 225);

            chordNames.put(226, "^7(#11#9)");

            chordSymbols.put("^7(#11#9)", 226);

            chordNames.put(227, "^9(#5)");

            chordSymbols.put("^9(#5)", 227);

            chordNames.put(228, "^9");

            chordSymbols.put("^9", 228);

            chordNames.put(229, "^9(#11)");

            chordSymbols.put("^9(#11)", 229);

            chordNames.put(230, "-69");

            chordSymbols.put("-69", 230);

            chordNames.put(231, "^11");

            chordSymbols.put("^11", 231);

            chordNames.put(232, "^13(#5)");

            chordSymbols.put("^13(#5)", 232);

            chordNames.put(233, "^13");

            chordSymbols.put("^13", 233);

            chordNames.put(234, "^13(#11)");

            chordSymbols.put("^13(#11)", 234);

            // The "m" spellings of the minor family run from 235 to 252, alongside the "-"
            // spellings placed earlier. For instance, "m7" is 243 while "-7" is 161. Both can be
            // encoded, each to its own code.
            chordNames.put(235, "m(b5)");

            chordSymbols.put("m(b5)", 235);

            // Like 186 and 230, code 236 decodes to "m69" without a reverse put. The reverse entry
            // is made at 238, so encoding "m69" gives 238.
            chordNames.put(236, "m69");
            chordNames.put(237, "m6");

            chordSymbols.put("m6", 237);

            chordNames.put(238, "m69");

            chordSymbols.put("m69", 238);

            chordNames.put(239, "m(add9)");

            chordSymbols.put("m(add9)", 239);

            chordNames.put(241, "msus(add9)");

            chordSymbols.put("msus(add9)", 241);

            chordNames.put(242, "m7(b5)");

            chordSymbols.put("m7(b5)", 242);

            chordNames.put(243, "m7");

            chordSymbols.put("m7", 243);

            chordNames.put(244, "m7sus(b5)");

            chordSymbols.put("m7sus(b5)", 244);

            chordNames.put(245, "m7(b9)");

            chordSymbols.put("m7(b9)", 245);

            chordNames.put(246, "m7(b6)")
                         ;
            chordSymbols.put("m7(b6)", 246);

            chordNames.put(247, "-(Maj7)");

            chordSymbols.put("-(Maj7)", 247);

            chordNames.put(248, "-(add9)");

            chordSymbols.put("-(add9)", 248);

            chordNames.put(249, "m7(#11b9)");

            chordSymbols.put("m7(#11b9)", 249);

            chordNames.put(250, "m7(b9b5)");

            chordSymbols.put("m7(b9b5)", 250);

            chordNames.put(251, "m9");

            chordSymbols.put("m9", 251);

            chordNames.put(252, "m9(b5)");

            chordSymbols.put("m9(b5)", 252);

            chordNames.put(255, "-(^7)");

            chordSymbols.put("-(^7)", 255);

            // This must stay the last step, after every put. Any entry added below this call would
            // come after the maps have been handed to lockFontSpecificMaps rather than before.
            lockFontSpecificMaps();
            }
        catch (Exception e)
            {
            // The wrapped exception carries the original cause and the constructor's name. Because
            // the constructor runs from the static field initialiser, a throw here makes class
            // initialisation fail. Java then reports an ExceptionInInitializerError on first use,
            // and later uses of the class fail with NoClassDefFoundError instead of returning a
            // partly built table.
            throw new FinaleFontRuntimeException(e, "JzSuf constructor");
            }
        }
    }
