/*
 * Fills the symbol-lookup maps inherited from ChordFont with the character codes of the JazzCord
 * font, and exposes the result as one shared instance. The private constructor runs once, when the
 * class is initialized. For each code it puts a string into chordNames and, for all codes but two,
 * the reverse string-to-code pair into chordSymbols. The three accidentals also go into acciNames
 * and acciSymbols, and ten codes get a SMuFL glyph name in smuflNames, smuflSymbols and
 * smuflParents. After the last put it calls lockFontSpecificMaps, any exception on the way is
 * rethrown as FinaleFontRuntimeException, and callers obtain the object only through getInstance.
 */
package com.talvovia.fonttools;

/**
 * This class provides information about the various symbols in the
 * built-in JazzCord font(s).
 * 
 * JazzCord font information, in this case.
 * 
 * {@link ChordFont}
 * 
 */
//==============================================================================
final class JazzCord extends ChordFont
{
    
    /** Instance of JazzCord. */
    private static final JazzCord INSTANCE = new JazzCord();
    
    /**
     * @return  JazzCord instance. 
     */
    public static JazzCord getInstance()
    {
        // Every call returns the one object built by the static initializer of INSTANCE, so all
        // callers share the maps filled in the constructor. Java runs that initializer once, under
        // the class-initialization lock, so the constructor's puts are finished before any thread
        // can receive the instance.
        return INSTANCE;
    }
    
    /**
     * Create a JazzCord object.
     * 
     */
    private JazzCord()
    {
        // All the puts and the final lockFontSpecificMaps call sit in one try, so any exception
        // thrown while filling or locking the tables is rethrown by the catch below instead of
        // escaping as itself.
        try
        {
            // Each accidental code is written to three sets of maps: acciNames and acciSymbols map
            // the code to a word and back, chordNames and chordSymbols map it to a short chord
            // string and back, and smuflNames, smuflSymbols and smuflParents give its SMuFL name,
            // the reverse and a parent label. Code 33, for example, reads as "flat", "b" and
            // "accidentalFlat".
            acciNames.put(33, "flat");
            acciSymbols.put("flat", 33);
            chordNames.put(33, "b");
            chordSymbols.put("b", 33);
            smuflNames.put(33, "accidentalFlat");
            smuflParents.put(33, "other-notation");
            smuflSymbols.put("accidentalFlat", 33);
            // Code 34 puts "n" into chordSymbols, and code 110 further down puts "n" again with
            // the value 110, so which code a lookup of "n" returns depends on how chordSymbols
            // handles a repeated key.
            acciNames.put(34, "natural");
            acciSymbols.put("natural", 34);
            chordNames.put(34, "n");
            chordSymbols.put("n", 34);
            smuflNames.put(34, "accidentalNatural");
            smuflParents.put(34, "other-notation");
            smuflSymbols.put("accidentalNatural", 34);
            // Code 35 is the last code written to acciNames and acciSymbols, so those maps hold
            // only the keys 33, 34 and 35.
            acciNames.put(35, "sharp");
            acciSymbols.put("sharp", 35);
            chordNames.put(35, "#");
            chordSymbols.put("#", 35);
            smuflNames.put(35, "accidentalSharp");
            smuflParents.put(35, "other-notation");
            smuflSymbols.put("accidentalSharp", 35);
            // Codes 40 and 41 are the only codes entered in chordSymbols for "(" and ")". Codes 60
            // and 62 below reuse the same strings in chordNames but get no chordSymbols entry, so
            // a reverse lookup of "(" yields 40.
            chordNames.put(40, "(");
            chordSymbols.put("(", 40);
            chordNames.put(41, ")");
            chordSymbols.put(")", 41);
            // Codes 43 and 45 also carry SMuFL names. Keys 42 and 44 get no entry in any map.
            chordNames.put(43, "+");
            chordSymbols.put("+", 43);
            smuflNames.put(43, "csymAugmented");
            smuflParents.put(43, "other-notation");
            smuflSymbols.put("csymAugmented", 43);
            chordNames.put(45, "-");
            chordSymbols.put("-", 45);
            smuflNames.put(45, "csymMinor");
            smuflParents.put(45, "other-notation");
            smuflSymbols.put("csymMinor", 45);
            chordNames.put(47, "/");
            chordSymbols.put("/", 47);
            // Keys 48 to 57 equal the character codes of the digits "0" to "9" they map to, but
            // the run stops there: keys 58 and 59 map to the two-character strings "11" and "13".
            chordNames.put(48, "0");
            chordSymbols.put("0", 48);
            chordNames.put(49, "1");
            chordSymbols.put("1", 49);
            chordNames.put(50, "2");
            chordSymbols.put("2", 50);
            chordNames.put(51, "3");
            chordSymbols.put("3", 51);
            chordNames.put(52, "4");
            chordSymbols.put("4", 52);
            chordNames.put(53, "5");
            chordSymbols.put("5", 53);
            chordNames.put(54, "6");
            chordSymbols.put("6", 54);
            chordNames.put(55, "7");
            chordSymbols.put("7", 55);
            chordNames.put(56, "8");
            chordSymbols.put("8", 56);
            chordNames.put(57, "9");
            chordSymbols.put("9", 57);
            chordNames.put(58, "11");
            chordSymbols.put("11", 58);
            chordNames.put(59, "13");
            chordSymbols.put("13", 59);
            // The tall parentheses share their chordNames text with 40 and 41, and a string finds
            // them only through smuflSymbols: "csymParensLeftTall" gives 60.
            chordNames.put(60, "(");
            smuflNames.put(60, "csymParensLeftTall");
            smuflParents.put(60, "other-notation");
            smuflSymbols.put("csymParensLeftTall", 60);
            chordNames.put(62, ")");
            smuflNames.put(62, "csymParensRightTall");
            smuflParents.put(62, "other-notation");
            smuflSymbols.put("csymParensRightTall", 62);
            // Code 64, "^", is tied to the SMuFL glyph csymMajorSeventh. The same caret begins
            // many of the multi-character strings from 73 on, such as "^7(#11)" at 78.
            chordNames.put(64, "^");
            chordSymbols.put("^", 64);
            smuflNames.put(64, "csymMajorSeventh");
            smuflParents.put(64, "other-notation");
            smuflSymbols.put("csymMajorSeventh", 64);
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
            // From code 72 on, one code stands for a whole suffix string, so looking up "^7(#11)"
            // in chordSymbols gives the single code 78 rather than codes for its separate
            // characters. The string is the key, so it must match character for character,
            // parentheses and sharp or flat signs included.
            chordNames.put(72, "69");
            chordSymbols.put("69", 72);
            chordNames.put(73, "^6");
            chordSymbols.put("^6", 73);
            chordNames.put(74, "^7");
            chordSymbols.put("^7", 74);
            chordNames.put(75, "^9");
            chordSymbols.put("^9", 75);
            chordNames.put(76, "^13");
            chordSymbols.put("^13", 76);
            chordNames.put(77, "^69");
            chordSymbols.put("^69", 77);
            chordNames.put(78, "^7(#11)");
            chordSymbols.put("^7(#11)", 78);
            chordNames.put(79, "^9(#11)");
            chordSymbols.put("^9(#11)", 79);
            chordNames.put(80, "^69(#11)");
            chordSymbols.put("^69(#11)", 80);
            chordNames.put(81, "69(#11)");
            chordSymbols.put("69(#11)", 81);
            chordNames.put(82, "^13(#11)");
            chordSymbols.put("^13(#11)", 82);
            chordNames.put(83, "^7(b5)");
            chordSymbols.put("^7(b5)", 83);
            chordNames.put(84, "^7(#5)");
            chordSymbols.put("^7(#5)", 84);
            chordNames.put(85, "^9(b5)");
            chordSymbols.put("^9(b5)", 85);
            chordNames.put(86, "^9(#5)");
            chordSymbols.put("^9(#5)", 86);
            chordNames.put(87, "sus");
            chordSymbols.put("sus", 87);
            chordNames.put(88, "sus4");
            chordSymbols.put("sus4", 88);
            chordNames.put(89, "sus4(b9)");
            chordSymbols.put("sus4(b9)", 89);
            chordNames.put(90, "7sus");
            chordSymbols.put("7sus", 90);
            chordNames.put(91, "9sus");
            chordSymbols.put("9sus", 91);
            chordNames.put(92, "7sus4");
            chordSymbols.put("7sus4", 92);
            chordNames.put(93, "7sus4(b9)");
            chordSymbols.put("7sus4(b9)", 93);
            chordNames.put(94, "7sus4(b9)(add3)");
            chordSymbols.put("7sus4(b9)(add3)", 94);
            chordNames.put(95, "sus2");
            chordSymbols.put("sus2", 95);
            chordNames.put(96, "lydian");
            chordSymbols.put("lydian", 96);
            // Keys 97 to 122 hold "a" to "z", equal to their character codes, just as 65 to 71
            // hold "A" to "G". This run sits between "lydian" at 96 and the minus-chord strings at
            // 130.
            chordNames.put(97, "a");
            chordSymbols.put("a", 97);
            // The string "b" was already put into chordSymbols for code 33, so a lookup of "b"
            // depends on how chordSymbols treats this second put. chordNames is not affected,
            // since 33 and 98 are separate keys.
            chordNames.put(98, "b");
            chordSymbols.put("b", 98);
            chordNames.put(99, "c");
            chordSymbols.put("c", 99);
            chordNames.put(100, "d");
            chordSymbols.put("d", 100);
            chordNames.put(101, "e");
            chordSymbols.put("e", 101);
            chordNames.put(102, "f");
            chordSymbols.put("f", 102);
            chordNames.put(103, "g");
            chordSymbols.put("g", 103);
            chordNames.put(104, "h");
            chordSymbols.put("h", 104);
            chordNames.put(105, "i");
            chordSymbols.put("i", 105);
            chordNames.put(106, "j");
            chordSymbols.put("j", 106);
            chordNames.put(107, "k");
            chordSymbols.put("k", 107);
            chordNames.put(108, "l");
            chordSymbols.put("l", 108);
            chordNames.put(109, "m");
            chordSymbols.put("m", 109);
            chordNames.put(110, "n");
            chordSymbols.put("n", 110);
            chordNames.put(111, "o");
            chordSymbols.put("o", 111);
            chordNames.put(112, "p");
            chordSymbols.put("p", 112);
            chordNames.put(113, "q");
            chordSymbols.put("q", 113);
            chordNames.put(114, "r");
            chordSymbols.put("r", 114);
            chordNames.put(115, "s");
            chordSymbols.put("s", 115);
            chordNames.put(116, "t");
            chordSymbols.put("t", 116);
            chordNames.put(117, "u");
            chordSymbols.put("u", 117);
            chordNames.put(118, "v");
            chordSymbols.put("v", 118);
            chordNames.put(119, "w");
            chordSymbols.put("w", 119);
            chordNames.put(120, "x");
            chordSymbols.put("x", 120);
            chordNames.put(121, "y");
            chordSymbols.put("y", 121);
            chordNames.put(122, "z");
            chordSymbols.put("z", 122);
            // Keys 123 to 129 get no entry. Codes 130 to 147 spell minor chords with a leading
            // "-", while 229 to 248 use "mi"; these are separate strings, so "-7" gives 132 and
            // "mi7" gives 233.
            chordNames.put(130, "-6");
            chordSymbols.put("-6", 130);
            chordNames.put(131, "-69");
            chordSymbols.put("-69", 131);
            chordNames.put(132, "-7");
            chordSymbols.put("-7", 132);
            chordNames.put(133, "-9");
            chordSymbols.put("-9", 133);
            chordNames.put(134, "-11");
            chordSymbols.put("-11", 134);
            chordNames.put(135, "-13");
            chordSymbols.put("-13", 135);
            chordNames.put(136, "-7(b5)");
            chordSymbols.put("-7(b5)", 136);
            chordNames.put(137, "-9(b5)");
            chordSymbols.put("-9(b5)", 137);
            chordNames.put(138, "-11(b5)");
            chordSymbols.put("-11(b5)", 138);
            chordNames.put(139, "-13(#11)");
            chordSymbols.put("-13(#11)", 139);
            chordNames.put(140, "-7(b9b5)");
            chordSymbols.put("-7(b9b5)", 140);
            chordNames.put(141, "-11(b9b5)");
            chordSymbols.put("-11(b9b5)", 141);
            chordNames.put(142, "-(^7)");
            chordSymbols.put("-(^7)", 142);
            chordNames.put(143, "-9(^7)");
            chordSymbols.put("-9(^7)", 143);
            chordNames.put(144, "-11(^7)");
            chordSymbols.put("-11(^7)", 144);
            chordNames.put(145, "-9(^7#11)");
            chordSymbols.put("-9(^7#11)", 145);
            chordNames.put(146, "-69(#11)");
            chordSymbols.put("-69(#11)", 146);
            chordNames.put(147, "-(add2)");
            chordSymbols.put("-(add2)", 147);
            chordNames.put(148, "+7(b9)");
            chordSymbols.put("+7(b9)", 148);
            chordNames.put(149, "7(b9)");
            chordSymbols.put("7(b9)", 149);
            chordNames.put(150, "7(#9)");
            chordSymbols.put("7(#9)", 150);
            chordNames.put(151, "7(b9b13)");
            chordSymbols.put("7(b9b13)", 151);
            chordNames.put(152, "7(#9b13)");
            chordSymbols.put("7(#9b13)", 152);
            chordNames.put(153, "7(b5)");
            chordSymbols.put("7(b5)", 153);
            chordNames.put(154, "7(#11)");
            chordSymbols.put("7(#11)", 154);
            chordNames.put(155, "7(#5)");
            chordSymbols.put("7(#5)", 155);
            chordNames.put(156, "7(b9b5)");
            chordSymbols.put("7(b9b5)", 156);
            chordNames.put(157, "7(#9b5)");
            chordSymbols.put("7(#9b5)", 157);
            chordNames.put(158, "7(#9b9)");
            chordSymbols.put("7(#9b9)", 158);
            chordNames.put(159, "7(#11b9)");
            chordSymbols.put("7(#11b9)", 159);
            chordNames.put(160, "7(#11#9)");
            chordSymbols.put("7(#11#9)", 160);
            chordNames.put(161, "9(b5)");
            chordSymbols.put("9(b5)", 161);
            chordNames.put(162, "9(#11)");
            chordSymbols.put("9(#11)", 162);
            chordNames.put(163, "9(#5)");
            chordSymbols.put("9(#5)", 163);
            chordNames.put(164, "13(b5)");
            chordSymbols.put("13(b5)", 164);
            chordNames.put(165, "13(b9)");
            chordSymbols.put("13(b9)", 165);
            chordNames.put(166, "13(#9)");
            chordSymbols.put("13(#9)", 166);
            chordNames.put(167, "13(b9b5)");
            chordSymbols.put("13(b9b5)", 167);
            chordNames.put(168, "13(#11)");
            chordSymbols.put("13(#11)", 168);
            chordNames.put(169, "7(#9#5)");
            chordSymbols.put("7(#9#5)", 169);
            chordNames.put(170, "+7(#9)");
            chordSymbols.put("+7(#9)", 170);
            chordNames.put(171, "+7");
            chordSymbols.put("+7", 171);
            chordNames.put(172, "+9");
            chordSymbols.put("+9", 172);
            chordNames.put(173, "+(^7)");
            chordSymbols.put("+(^7)", 173);
            chordNames.put(174, "+(^9)");
            chordSymbols.put("+(^9)", 174);
            chordNames.put(175, "aug");
            chordSymbols.put("aug", 175);
            // "7(#11#9)" was already used for 160, so chordNames shows the same text for 160 and
            // 176, while chordSymbols has a single key for both codes.
            chordNames.put(176, "7(#11#9)");
            chordSymbols.put("7(#11#9)", 176);
            // Keys 177 and 178 are skipped. The diminished chords start at 179, with "dim" and
            // "dim7" as plain text.
            chordNames.put(179, "dim");
            chordSymbols.put("dim", 179);
            chordNames.put(180, "dim7");
            chordSymbols.put("dim7", 180);
            // Codes 181 and 187 use the non-ASCII characters "°" and "ø", so javac must read this
            // source in the encoding it was saved in, or these keys will not equal the same
            // strings built elsewhere.
            chordNames.put(181, "°");
            chordSymbols.put("°", 181);
            smuflNames.put(181, "csymDiminished");
            smuflParents.put(181, "other-notation");
            smuflSymbols.put("csymDiminished", 181);
            chordNames.put(182, "°7");
            chordSymbols.put("°7", 182);
            chordNames.put(183, "°7(b9)");
            chordSymbols.put("°7(b9)", 183);
            chordNames.put(184, "°7(#9)");
            chordSymbols.put("°7(#9)", 184);
            chordNames.put(185, "dim(^7)");
            chordSymbols.put("dim(^7)", 185);
            chordNames.put(186, "°(^7)");
            chordSymbols.put("°(^7)", 186);
            // csymHalfDiminished at 187 is the last SMuFL entry. Like the nine before it, its
            // parent is "other-notation".
            chordNames.put(187, "ø");
            chordSymbols.put("ø", 187);
            smuflNames.put(187, "csymHalfDiminished");
            smuflParents.put(187, "other-notation");
            smuflSymbols.put("csymHalfDiminished", 187);
            chordNames.put(188, "ø7");
            chordSymbols.put("ø7", 188);
            // Key 189 is skipped. Codes 190 and 191 use words with a space, so a caller must pass
            // "major triad" exactly to get 190.
            chordNames.put(190, "major triad");
            chordSymbols.put("major triad", 190);
            chordNames.put(191, "major triad(b5)");
            chordSymbols.put("major triad(b5)", 191);
            chordNames.put(192, "ped");
            chordSymbols.put("ped", 192);
            chordNames.put(193, "7alt");
            chordSymbols.put("7alt", 193);
            chordNames.put(194, "(omit 5)");
            chordSymbols.put("(omit 5)", 194);
            chordNames.put(195, "(omit 3)");
            chordSymbols.put("(omit 3)", 195);
            chordNames.put(197, "(b9)");
            chordSymbols.put("(b9)", 197);
            chordNames.put(199, "(^7)");
            chordSymbols.put("(^7)", 199);
            chordNames.put(200, "(b5)");
            chordSymbols.put("(b5)", 200);
            chordNames.put(201, "(#5)");
            chordSymbols.put("(#5)", 201);
            chordNames.put(203, "(#9)");
            chordSymbols.put("(#9)", 203);
            chordNames.put(204, "(#11)");
            chordSymbols.put("(#11)", 204);
            chordNames.put(205, "(b9b5)");
            chordSymbols.put("(b9b5)", 205);
            chordNames.put(206, "(#9b5)");
            chordSymbols.put("(#9b5)", 206);
            chordNames.put(207, "(b9b13)");
            chordSymbols.put("(b9b13)", 207);
            chordNames.put(208, "(#9b13)");
            chordSymbols.put("(#9b13)", 208);
            chordNames.put(209, "(#9b9)");
            chordSymbols.put("(#9b9)", 209);
            chordNames.put(210, "(#11b9)");
            chordSymbols.put("(#11b9)", 210);
            chordNames.put(211, "(#11#9)");
            chordSymbols.put("(#11#9)", 211);
            chordNames.put(212, "(^7#11)");
            chordSymbols.put("(^7#11)", 212);
            // Codes 213 to 227 give major chords in the "ma" spelling, which exists alongside the
            // caret spelling as separate keys: "ma7(#11)" gives 220 and "^7(#11)" gives 78. Key
            // 228 is skipped.
            chordNames.put(213, "maj");
            chordSymbols.put("maj", 213);
            chordNames.put(214, "ma");
            chordSymbols.put("ma", 214);
            chordNames.put(215, "ma6");
            chordSymbols.put("ma6", 215);
            chordNames.put(216, "ma7");
            chordSymbols.put("ma7", 216);
            chordNames.put(217, "ma9");
            chordSymbols.put("ma9", 217);
            chordNames.put(218, "ma13");
            chordSymbols.put("ma13", 218);
            chordNames.put(219, "ma69");
            chordSymbols.put("ma69", 219);
            chordNames.put(220, "ma7(#11)");
            chordSymbols.put("ma7(#11)", 220);
            chordNames.put(221, "ma9(#11)");
            chordSymbols.put("ma9(#11)", 221);
            chordNames.put(222, "ma69(#11)");
            chordSymbols.put("ma69(#11)", 222);
            chordNames.put(223, "ma13(#11)");
            chordSymbols.put("ma13(#11)", 223);
            chordNames.put(224, "ma7(b5)");
            chordSymbols.put("ma7(b5)", 224);
            chordNames.put(225, "ma7(#5)");
            chordSymbols.put("ma7(#5)", 225);
            chordNames.put(226, "ma9(b5)");
            chordSymbols.put("ma9(b5)", 226);
            chordNames.put(227, "ma9(#5)");
            chordSymbols.put("ma9(#5)", 227);
            chordNames.put(229, "min");
            chordSymbols.put("min", 229);
            chordNames.put(230, "mi");
            chordSymbols.put("mi", 230);
            chordNames.put(231, "mi6");
            chordSymbols.put("mi6", 231);
            chordNames.put(232, "mi69");
            chordSymbols.put("mi69", 232);
            chordNames.put(233, "mi7");
            chordSymbols.put("mi7", 233);
            chordNames.put(234, "mi9");
            chordSymbols.put("mi9", 234);
            chordNames.put(235, "mi11");
            chordSymbols.put("mi11", 235);
            chordNames.put(236, "mi13");
            chordSymbols.put("mi13", 236);
            chordNames.put(237, "mi7(b5)");
            chordSymbols.put("mi7(b5)", 237);
            chordNames.put(238, "mi9(b5)");
            chordSymbols.put("mi9(b5)", 238);
            chordNames.put(239, "mi11(b5)");
            chordSymbols.put("mi11(b5)", 239);
            chordNames.put(240, "mi13(#11)");
            chordSymbols.put("mi13(#11)", 240);
            chordNames.put(241, "mi7(b9b5)");
            chordSymbols.put("mi7(b9b5)", 241);
            chordNames.put(242, "mi11(b9b5)");
            chordSymbols.put("mi11(b9b5)", 242);
            chordNames.put(243, "mi(^7)");
            chordSymbols.put("mi(^7)", 243);
            chordNames.put(244, "mi9(^7)");
            chordSymbols.put("mi9(^7)", 244);
            chordNames.put(245, "mi11(^7)");
            chordSymbols.put("mi11(^7)", 245);
            chordNames.put(246, "mi9(^7#11)");
            chordSymbols.put("mi9(^7#11)", 246);
            chordNames.put(247, "mi69(#11)");
            chordSymbols.put("mi69(#11)", 247);
            chordNames.put(248, "mi(add2)");
            chordSymbols.put("mi(add2)", 248);
            // Code 254 is the highest key used, so every code written in this constructor lies
            // between 33 and 254.
            chordNames.put(249, "add2");
            chordSymbols.put("add2", 249);
            chordNames.put(250, "add3");
            chordSymbols.put("add3", 250);
            chordNames.put(251, "add9");
            chordSymbols.put("add9", 251);
            chordNames.put(252, "add11");
            chordSymbols.put("add11", 252);
            chordNames.put(253, "(no 3rd)");
            chordSymbols.put("(no 3rd)", 253);
            chordNames.put(254, "(no 5th)");
            chordSymbols.put("(no 5th)", 254);
            // This call follows the last put, so any new code must be added above it.
            lockFontSpecificMaps();
        }
        catch (Exception e)
        {
            // The cause and a string naming the constructor are passed on. The constructor runs
            // from the static initializer of INSTANCE, so a throw here fails class initialization:
            // the first access reports it through ExceptionInInitializerError, if the exception is
            // unchecked, and later uses of JazzCord get NoClassDefFoundError.
            throw new FinaleFontRuntimeException(e, "JazzCord constructor");
        }
    }
    
}
