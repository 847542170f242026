/*
 * Builds one shared ChordFont whose constructor fills two tables it does not declare: chordNames,
 * from a numeric code to a chord-symbol string, and chordSymbols, from a string back to a code.
 * Codes run from 33 to 255 with gaps, and each code is named at most once because the codes rise
 * strictly down the list. Many codes get a name but no reverse put, and many strings get a reverse
 * put under two codes, so the two tables are not inverses of each other. The constructor calls
 * lockFontSpecificMaps after the last entry and wraps any exception in FinaleFontRuntimeException.
 * Callers reach the tables through getInstance.
 */
package com.talvovia.fonttools;

/**
 * Package-private and final, so only code in this package can use it and nothing can extend it.
 */
final class JzMain extends ChordFont
{
    /**
     * Created eagerly during class initialization, so the whole constructor, including the lock
     * call, has run before getInstance can return. If the constructor throws, class initialization
     * fails, and later uses of the class in that class loader fail too.
     */
    private static final JzMain INSTANCE = new JzMain();

    /**
     * Returns the same object on every call. No lazy creation or locking is needed here because
     * class initialization already ran the private constructor exactly once.
     */
    public static JzMain getInstance()
    {
        return INSTANCE;
    }

    /**
     * Private, so INSTANCE is the only object of this class. Its whole job is the table setup
     * below, which ends with the lock call.
     */
    private JzMain()
    {
        // Every put and the lock call sit inside this try, so the single catch can attach a
        // constructor label to a failure from any of them.
        try
        {
            // Predefined symbol sequences

            chordNames.put(33, "13");                          // s-cs-0021
            // Entries come in pairs. The chordNames put maps a code to its string, and the
            // chordSymbols put that follows maps the same string back to the same code. Each
            // trailing tag ends in the code written as four hex digits: 33 is 0x21 and is tagged
            // s-cs-0021, and 255 is 0xff and is tagged s-cs-00ff. A code that changes needs its
            // tag changed with it.
            chordSymbols.put("13", 33);                        // s-cs-0021
            chordNames.put(34, "PED");                         // s-cs-0022
            chordSymbols.put("PED", 34);                       // s-cs-0022
            chordNames.put(35, "3");                           // s-cs-0023
            chordSymbols.put("3", 35);                         // s-cs-0023
            chordNames.put(36, "4");                           // s-cs-0024
            chordSymbols.put("4", 36);                         // s-cs-0024
            chordNames.put(37, "5");                           // s-cs-0025
            chordSymbols.put("5", 37);                         // s-cs-0025
            chordNames.put(38, "7");                           // s-cs-0026
            chordSymbols.put("7", 38);                         // s-cs-0026
            chordNames.put(39, "(PURE)");                      // s-cs-0027
            chordSymbols.put("(PURE)", 39);                    // s-cs-0027
            chordNames.put(40, "9");                           // s-cs-0028
            chordSymbols.put("9", 40);                         // s-cs-0028
            chordNames.put(41, "11");                          // s-cs-0029
            chordSymbols.put("11", 41);                        // s-cs-0029
            chordNames.put(42, "7alt");                        // s-cs-002a
            chordSymbols.put("7alt", 42);                      // s-cs-002a
            chordNames.put(43, "+");                           // s-cs-002b
            chordSymbols.put("+", 43);                         // s-cs-002b
            chordNames.put(44, "(TRIAD)");                     // s-cs-002c
            chordSymbols.put("(TRIAD)", 44);                   // s-cs-002c
            chordNames.put(45, "-");                           // s-cs-002d
            chordSymbols.put("-", 45);                         // s-cs-002d
            chordNames.put(46, "BASS");                        // s-cs-002e
            chordSymbols.put("BASS", 46);                      // s-cs-002e
            chordNames.put(47, "/");                           // s-cs-002f
            chordSymbols.put("/", 47);                         // s-cs-002f
            // "11" reaches chordSymbols a second time, now with 48 after 41 above. Which code a
            // string lookup returns depends on how that table treats a repeated key, while
            // chordNames keeps 41 and 48 as separate entries.
            chordNames.put(48, "11");                          // s-cs-0030
            chordSymbols.put("11", 48);                        // s-cs-0030
            // Codes 49 to 55 name "13", "2", "3", "4", "5", "6" and "7" again under new codes.
            // "13", "3", "4", "5" and "7" each get a second reverse put, while "2" and "6" get
            // their first and only one here.
            chordNames.put(49, "13");                          // s-cs-0031
            chordSymbols.put("13", 49);                        // s-cs-0031
            chordNames.put(50, "2");                           // s-cs-0032
            chordSymbols.put("2", 50);                         // s-cs-0032
            chordNames.put(51, "3");                           // s-cs-0033
            chordSymbols.put("3", 51);                         // s-cs-0033
            chordNames.put(52, "4");                           // s-cs-0034
            chordSymbols.put("4", 52);                         // s-cs-0034
            chordNames.put(53, "5");                           // s-cs-0035
            chordSymbols.put("5", 53);                         // s-cs-0035
            chordNames.put(54, "6");                           // s-cs-0036
            chordSymbols.put("6", 54);                         // s-cs-0036
            chordNames.put(55, "7");                           // s-cs-0037
            chordSymbols.put("7", 55);                         // s-cs-0037
            // Code 56 is named but gets no reverse put, so in chordSymbols "7alt" stays with 42.
            // Every name-only line below works the same way: the string's reverse entry, if it has
            // one, comes from a different code.
            chordNames.put(56, "7alt");                        // s-cs-0038
            chordNames.put(57, "9");                           // s-cs-0039
            chordSymbols.put("9", 57);                         // s-cs-0039
            // Codes 58 to 64 are mostly name-only. "bb", "n", "(", "x" and "2" get no reverse
            // entry here, while ")" at 62 does, and ")" is put again with 93 further down.
            chordNames.put(58, "bb");                          // s-cs-003a
            chordNames.put(59, "n");                           // s-cs-003b
            chordNames.put(60, "(");                           // s-cs-003c
            chordNames.put(61, "x");                           // s-cs-003d
            chordNames.put(62, ")");                           // s-cs-003e
            chordSymbols.put(")", 62);                         // s-cs-003e
            chordNames.put(63, "bb");                          // s-cs-003f
            chordNames.put(64, "2");                           // s-cs-0040
            chordNames.put(65, "A");                           // s-cs-0041
            chordSymbols.put("A", 65);                         // s-cs-0041
            chordNames.put(66, "B");                           // s-cs-0042
            chordSymbols.put("B", 66);                         // s-cs-0042
            chordNames.put(67, "C");                           // s-cs-0043
            chordSymbols.put("C", 67);                         // s-cs-0043
            chordNames.put(68, "D");                           // s-cs-0044
            chordSymbols.put("D", 68);                         // s-cs-0044
            chordNames.put(69, "E");                           // s-cs-0045
            chordSymbols.put("E", 69);                         // s-cs-0045
            chordNames.put(70, "F");                           // s-cs-0046
            chordSymbols.put("F", 70);                         // s-cs-0046
            chordNames.put(71, "G");                           // s-cs-0047
            chordSymbols.put("G", 71);                         // s-cs-0047
            chordNames.put(72, "b");                           // s-cs-0048
            chordSymbols.put("b", 72);                         // s-cs-0048
            chordNames.put(73, "#");                           // s-cs-0049
            chordSymbols.put("#", 73);                         // s-cs-0049
            chordNames.put(74, "n");                           // s-cs-004a
            chordSymbols.put("n", 74);                         // s-cs-004a
            chordNames.put(75, "bb");                          // s-cs-004b
            // "bb" gets its only reverse entry here, 75. Codes 58, 63 and 107 also name it, but
            // none of them adds a reverse put.
            chordSymbols.put("bb", 75);                        // s-cs-004b
            chordNames.put(76, "x");                           // s-cs-004c
            chordSymbols.put("x", 76);                         // s-cs-004c
            chordNames.put(77, "Maj");                         // s-cs-004d
            chordSymbols.put("Maj", 77);                       // s-cs-004d
            chordNames.put(78, "(N.C.)");                      // s-cs-004e
            chordSymbols.put("(N.C.)", 78);                    // s-cs-004e
            chordNames.put(79, "\u00f8");                        // s-cs-004f
            chordSymbols.put("\u00f8", 79);                      // s-cs-004f
            // Codes 80 and 81 repeat "n" and "x" as names only, so the reverse puts for those
            // strings stay at 74 and 76.
            chordNames.put(80, "n");                           // s-cs-0050
            chordNames.put(81, "x");                           // s-cs-0051
            chordNames.put(82, "H");                           // s-cs-0052
            chordSymbols.put("H", 82);                         // s-cs-0052
            chordNames.put(83, "7sus");                        // s-cs-0053
            chordSymbols.put("7sus", 83);                      // s-cs-0053
            // Space-separated strings without a parenthesis never get a reverse entry, here "b b"
            // to "# #" and below ones such as "5 5", "13 7" and "11 9". None of them can be looked
            // up from its string; each is reachable only through its code.
            chordNames.put(84, "b b");                         // s-cs-0054
            chordNames.put(85, "# b");                         // s-cs-0055
            chordNames.put(86, "b #");                         // s-cs-0056
            chordNames.put(87, "# #");                         // s-cs-0057
            chordNames.put(88, "#");                           // s-cs-0058
            chordNames.put(89, "ARP");                         // s-cs-0059
            chordSymbols.put("ARP", 89);                       // s-cs-0059
            chordNames.put(90, "b");                           // s-cs-005a
            chordNames.put(91, "(");                           // s-cs-005b
            // "(" gets its only reverse entry here, 91, although code 60 named it first and codes
            // 123 names it again below.
            chordSymbols.put("(", 91);                         // s-cs-005b
            chordNames.put(92, "ALT");                         // s-cs-005c
            chordSymbols.put("ALT", 92);                       // s-cs-005c
            chordNames.put(93, ")");                           // s-cs-005d
            chordSymbols.put(")", 93);                         // s-cs-005d
            // "6" at 94 and "69" at 96 are name-only. "6" keeps the reverse put from 54, and "69"
            // gets its reverse put only at 126 below.
            chordNames.put(94, "6");                           // s-cs-005e
            chordNames.put(95, "13(#11#9)");                   // s-cs-005f
            chordSymbols.put("13(#11#9)", 95);                 // s-cs-005f
            chordNames.put(96, "69");                          // s-cs-0060
            chordNames.put(97, "/A");                          // s-cs-0061
            // Codes 97 to 103 and 114 pair each slash string with a reverse put, and no slash
            // string is put twice, so each one maps back to a single code.
            chordSymbols.put("/A", 97);                        // s-cs-0061
            chordNames.put(98, "/B");                          // s-cs-0062
            chordSymbols.put("/B", 98);                        // s-cs-0062
            chordNames.put(99, "/C");                          // s-cs-0063
            chordSymbols.put("/C", 99);                        // s-cs-0063
            chordNames.put(100, "/D");                         // s-cs-0064
            chordSymbols.put("/D", 100);                       // s-cs-0064
            chordNames.put(101, "/E");                         // s-cs-0065
            chordSymbols.put("/E", 101);                       // s-cs-0065
            chordNames.put(102, "/F");                         // s-cs-0066
            chordSymbols.put("/F", 102);                       // s-cs-0066
            chordNames.put(103, "/G");                         // s-cs-0067
            chordSymbols.put("/G", 103);                       // s-cs-0067
            // Codes 104 to 108 repeat "b", "#", "n", "bb" and "x" as names only. Their reverse
            // puts stay at 72, 73, 74, 75 and 76.
            chordNames.put(104, "b");                          // s-cs-0068
            chordNames.put(105, "#");                          // s-cs-0069
            chordNames.put(106, "n");                          // s-cs-006a
            chordNames.put(107, "bb");                         // s-cs-006b
            chordNames.put(108, "x");                          // s-cs-006c
            chordNames.put(109, "m");                          // s-cs-006d
            chordSymbols.put("m", 109);                        // s-cs-006d
            chordNames.put(110, "N.C.");                       // s-cs-006e
            chordSymbols.put("N.C.", 110);                     // s-cs-006e
            chordNames.put(111, "\u00b0");                       // s-cs-006f
            chordSymbols.put("\u00b0", 111);                     // s-cs-006f
            chordNames.put(112, "CLUSTER");                    // s-cs-0070
            chordSymbols.put("CLUSTER", 112);                  // s-cs-0070
            chordNames.put(113, "MA");                         // s-cs-0071
            chordSymbols.put("MA", 113);                       // s-cs-0071
            chordNames.put(114, "/H");                         // s-cs-0072
            chordSymbols.put("/H", 114);                       // s-cs-0072
            chordNames.put(115, "sus");                        // s-cs-0073
            chordSymbols.put("sus", 115);                      // s-cs-0073
            // Codes 116 and 117 are skipped, so chordNames has no entry for them and 115 is
            // followed directly by 118.
            chordNames.put(118, "^");                          // s-cs-0076
            chordSymbols.put("^", 118);                        // s-cs-0076
            // Code 119 repeats the escaped string of 111 as a name only, and 121, 161 and 191 do
            // the same for the escaped strings of 79 and 111. Reverse lookups of both strings
            // therefore stay on 79 and 111.
            chordNames.put(119, "\u00b0");                       // s-cs-0077
            chordNames.put(120, "#");                          // s-cs-0078
            chordNames.put(121, "\u00f8");                       // s-cs-0079
            chordNames.put(122, "b");                          // s-cs-007a
            chordNames.put(123, "(");                          // s-cs-007b
            chordNames.put(124, "(ALT)");                      // s-cs-007c
            chordSymbols.put("(ALT)", 124);                    // s-cs-007c
            chordNames.put(125, ")");                          // s-cs-007d
            chordNames.put(126, "69");                         // s-cs-007e
            chordSymbols.put("69", 126);                       // s-cs-007e
            // After 126 the list jumps to 130. Codes 127 to 129, and later ones such as 138, 141
            // to 144, 152 and 240, have no entry at all.
            chordNames.put(130, "(#9b9)");                     // s-cs-0082
            chordSymbols.put("(#9b9)", 130);                   // s-cs-0082
            // "Maj" at 131 and "(ALT)" at 133 are name-only, so their reverse puts stay at 77 and
            // 124.
            chordNames.put(131, "Maj");                        // s-cs-0083
            chordNames.put(132, "(#11ma7)");                   // s-cs-0084
            chordSymbols.put("(#11ma7)", 132);                 // s-cs-0084
            chordNames.put(133, "(ALT)");                      // s-cs-0085
            chordNames.put(134, "(omit5omit3)");               // s-cs-0086
            chordSymbols.put("(omit5omit3)", 134);             // s-cs-0086
            chordNames.put(135, "(b9b6)");                     // s-cs-0087
            chordSymbols.put("(b9b6)", 135);                   // s-cs-0087
            chordNames.put(136, "7sus4(add3)(b9)");            // s-cs-0088
            // "7sus4(add3)(b9)" gets a reverse put here with 136 and again with 184 below.
            // "7sus4(add3)" follows the same pattern at 175 and 217. In each case the later put in
            // source order is the one that runs last.
            chordSymbols.put("7sus4(add3)(b9)", 136);          // s-cs-0088
            chordNames.put(137, "(#11Maj7)");                  // s-cs-0089
            chordSymbols.put("(#11Maj7)", 137);                // s-cs-0089
            chordNames.put(139, "(#9b5)");                     // s-cs-008b
            chordSymbols.put("(#9b5)", 139);                   // s-cs-008b
            chordNames.put(140, "(ma7)");                      // s-cs-008c
            chordSymbols.put("(ma7)", 140);                    // s-cs-008c
            chordNames.put(145, "(b13)");                      // s-cs-0091
            chordSymbols.put("(b13)", 145);                    // s-cs-0091
            chordNames.put(146, "(#5b5)");                     // s-cs-0092
            chordSymbols.put("(#5b5)", 146);                   // s-cs-0092
            chordNames.put(147, "(#9)");                       // s-cs-0093
            chordSymbols.put("(#9)", 147);                     // s-cs-0093
            chordNames.put(148, "(#11)");                      // s-cs-0094
            chordSymbols.put("(#11)", 148);                    // s-cs-0094
            chordNames.put(149, "5 5");                        // s-cs-0095
            chordNames.put(150, "(^7)");                       // s-cs-0096
            chordSymbols.put("(^7)", 150);                     // s-cs-0096
            chordNames.put(151, "(b9)");                       // s-cs-0097
            chordSymbols.put("(b9)", 151);                     // s-cs-0097
            chordNames.put(153, "9 7");                        // s-cs-0099
            chordNames.put(155, "(#9#5)");                     // s-cs-009b
            chordSymbols.put("(#9#5)", 155);                   // s-cs-009b
            chordNames.put(156, "(Maj7)");                     // s-cs-009c
            chordSymbols.put("(Maj7)", 156);                   // s-cs-009c
            chordNames.put(159, "(b9#5)");                     // s-cs-009f
            chordSymbols.put("(b9#5)", 159);                   // s-cs-009f
            chordNames.put(161, "\u00f8");                       // s-cs-00a1
            chordNames.put(162, "(omit11omit5)");              // s-cs-00a2
            chordSymbols.put("(omit11omit5)", 162);            // s-cs-00a2
            chordNames.put(163, "(omit11omit9)");              // s-cs-00a3
            chordSymbols.put("(omit11omit9)", 163);            // s-cs-00a3
            chordNames.put(165, "13 7");                       // s-cs-00a5
            chordNames.put(167, "sus(omit5)");                 // s-cs-00a7
            chordSymbols.put("sus(omit5)", 167);               // s-cs-00a7
            chordNames.put(168, "11 5");                       // s-cs-00a8
            chordNames.put(169, "9 6");                        // s-cs-00a9
            chordNames.put(170, "13 11");                      // s-cs-00aa
            chordNames.put(171, "^");                          // s-cs-00ab
            chordNames.put(172, "MA");                         // s-cs-00ac
            chordNames.put(174, "9 5");                        // s-cs-00ae
            chordNames.put(175, "7sus4(add3)");                // s-cs-00af
            chordSymbols.put("7sus4(add3)", 175);              // s-cs-00af
            chordNames.put(176, "(omit9omit5)");               // s-cs-00b0
            chordSymbols.put("(omit9omit5)", 176);             // s-cs-00b0
            chordNames.put(177, "13 5");                       // s-cs-00b1
            chordNames.put(180, "9 9");                        // s-cs-00b4
            chordNames.put(181, "13 9");                       // s-cs-00b5
            chordNames.put(184, "7sus4(add3)(b9)");            // s-cs-00b8
            chordSymbols.put("7sus4(add3)(b9)", 184);          // s-cs-00b8
            chordNames.put(186, "min");                        // s-cs-00ba
            chordSymbols.put("min", 186);                      // s-cs-00ba
            chordNames.put(187, "ALT");                        // s-cs-00bb
            chordNames.put(191, "\u00b0");                       // s-cs-00bf
            chordNames.put(192, "(b5)");                       // s-cs-00c0
            chordSymbols.put("(b5)", 192);                     // s-cs-00c0
            chordNames.put(193, "(#11b9)");                    // s-cs-00c1
            chordSymbols.put("(#11b9)", 193);                  // s-cs-00c1
            chordNames.put(194, "(#11^7)");                    // s-cs-00c2
            chordSymbols.put("(#11^7)", 194);                  // s-cs-00c2
            chordNames.put(195, "(#5)");                       // s-cs-00c3
            chordSymbols.put("(#5)", 195);                     // s-cs-00c3
            chordNames.put(196, "(add");                       // s-cs-00c4
            // "(add" has no closing parenthesis and is put again with 226. The add strings from
            // 196 to 225 each carry a reverse put.
            chordSymbols.put("(add", 196);                     // s-cs-00c4
            chordNames.put(197, "(add2)");                     // s-cs-00c5
            chordSymbols.put("(add2)", 197);                   // s-cs-00c5
            chordNames.put(198, "11 7");                       // s-cs-00c6
            chordNames.put(199, "(add3)");                     // s-cs-00c7
            chordSymbols.put("(add3)", 199);                   // s-cs-00c7
            chordNames.put(200, "(b13b9)");                    // s-cs-00c8
            chordSymbols.put("(b13b9)", 200);                  // s-cs-00c8
            chordNames.put(201, "(addb6)");                    // s-cs-00c9
            chordSymbols.put("(addb6)", 201);                  // s-cs-00c9
            chordNames.put(203, "(#11#9)");                    // s-cs-00cb
            chordSymbols.put("(#11#9)", 203);                  // s-cs-00cb
            // The bare numerals at 204, 206, 207, 211 and 212 are name-only. "9", "6", "7", "11"
            // and "13" therefore keep the reverse codes put for them above.
            chordNames.put(204, "9");                          // s-cs-00cc
            chordNames.put(205, "(b13#9)");                    // s-cs-00cd
            chordSymbols.put("(b13#9)", 205);                  // s-cs-00cd
            chordNames.put(206, "6");                          // s-cs-00ce
            chordNames.put(207, "7");                          // s-cs-00cf
            chordNames.put(209, "(add6)");                     // s-cs-00d1
            chordSymbols.put("(add6)", 209);                   // s-cs-00d1
            chordNames.put(210, "+(add#9addb9)");              // s-cs-00d2
            chordSymbols.put("+(add#9addb9)", 210);            // s-cs-00d2
            chordNames.put(211, "11");                         // s-cs-00d3
            chordNames.put(212, "13");                         // s-cs-00d4
            chordNames.put(213, "(b6)");                       // s-cs-00d5
            chordSymbols.put("(b6)", 213);                     // s-cs-00d5
            chordNames.put(214, "(addb9)");                    // s-cs-00d6
            chordSymbols.put("(addb9)", 214);                  // s-cs-00d6
            chordNames.put(216, "11 9");                       // s-cs-00d8
            chordNames.put(217, "7sus4(add3)");                // s-cs-00d9
            chordSymbols.put("7sus4(add3)", 217);              // s-cs-00d9
            chordNames.put(218, "(add9omit3)");                // s-cs-00da
            chordSymbols.put("(add9omit3)", 218);              // s-cs-00da
            chordNames.put(219, "(add#11omit3)");              // s-cs-00db
            chordSymbols.put("(add#11omit3)", 219);            // s-cs-00db
            chordNames.put(220, "(add9)");                     // s-cs-00dc
            chordSymbols.put("(add9)", 220);                   // s-cs-00dc
            chordNames.put(223, "7 5");                        // s-cs-00df
            chordNames.put(224, "(add#11)");                   // s-cs-00e0
            chordSymbols.put("(add#11)", 224);                 // s-cs-00e0
            chordNames.put(225, "(add11)");                    // s-cs-00e1
            chordSymbols.put("(add11)", 225);                  // s-cs-00e1
            chordNames.put(226, "(add");                       // s-cs-00e2
            // Codes 226 to 238 repeat most of the add strings first put between 196 and 225, each
            // again with a reverse put. For example, "(add3)" appears at 199 and 227, and "(add9)"
            // at 220 and 237. "mi" and the three "(add " strings containing a space are new here.
            chordSymbols.put("(add", 226);                     // s-cs-00e2
            chordNames.put(227, "(add3)");                     // s-cs-00e3
            chordSymbols.put("(add3)", 227);                   // s-cs-00e3
            chordNames.put(228, "(add2)");                     // s-cs-00e4
            chordSymbols.put("(add2)", 228);                   // s-cs-00e4
            chordNames.put(229, "(addb6)");                    // s-cs-00e5
            chordSymbols.put("(addb6)", 229);                  // s-cs-00e5
            chordNames.put(230, "mi");                         // s-cs-00e6
            chordSymbols.put("mi", 230);                       // s-cs-00e6
            chordNames.put(231, "(add6)");                     // s-cs-00e7
            chordSymbols.put("(add6)", 231);                   // s-cs-00e7
            chordNames.put(232, "(add Maj7)");                 // s-cs-00e8
            chordSymbols.put("(add Maj7)", 232);               // s-cs-00e8
            chordNames.put(233, "(add ma7)");                  // s-cs-00e9
            chordSymbols.put("(add ma7)", 233);                // s-cs-00e9
            chordNames.put(234, "(add ^7)");                   // s-cs-00ea
            chordSymbols.put("(add ^7)", 234);                 // s-cs-00ea
            chordNames.put(235, "(addb9)");                    // s-cs-00eb
            chordSymbols.put("(addb9)", 235);                  // s-cs-00eb
            chordNames.put(236, "(add11)");                    // s-cs-00ec
            chordSymbols.put("(add11)", 236);                  // s-cs-00ec
            chordNames.put(237, "(add9)");                     // s-cs-00ed
            chordSymbols.put("(add9)", 237);                   // s-cs-00ed
            chordNames.put(238, "(add#11)");                   // s-cs-00ee
            chordSymbols.put("(add#11)", 238);                 // s-cs-00ee
            // "(add add" at 239 is name-only, and code 240 is skipped.
            chordNames.put(239, "(add add");                   // s-cs-00ef
            chordNames.put(241, "(add9add6)");                 // s-cs-00f1
            chordSymbols.put("(add9add6)", 241);               // s-cs-00f1
            chordNames.put(242, "sus2");                       // s-cs-00f2
            chordSymbols.put("sus2", 242);                     // s-cs-00f2
            chordNames.put(243, "sus");                        // s-cs-00f3
            // "sus" receives its second reverse put here, 243 after 115 above.
            chordSymbols.put("sus", 243);                      // s-cs-00f3
            chordNames.put(244, "sus4");                       // s-cs-00f4
            chordSymbols.put("sus4", 244);                     // s-cs-00f4
            chordNames.put(245, "sus9");                       // s-cs-00f5
            chordSymbols.put("sus9", 245);                     // s-cs-00f5
            chordNames.put(246, "sus4-3");                     // s-cs-00f6
            chordSymbols.put("sus4-3", 246);                   // s-cs-00f6
            chordNames.put(247, "(b6b9)");                     // s-cs-00f7
            chordSymbols.put("(b6b9)", 247);                   // s-cs-00f7
            chordNames.put(248, "MI");                         // s-cs-00f8
            chordSymbols.put("MI", 248);                       // s-cs-00f8
            chordNames.put(249, "(omit5)");                    // s-cs-00f9
            chordSymbols.put("(omit5)", 249);                  // s-cs-00f9
            chordNames.put(250, "(omit3)");                    // s-cs-00fa
            chordSymbols.put("(omit3)", 250);                  // s-cs-00fa
            chordNames.put(251, "(omit9)");                    // s-cs-00fb
            chordSymbols.put("(omit9)", 251);                  // s-cs-00fb
            chordNames.put(252, "(omit11)");                   // s-cs-00fc
            chordSymbols.put("(omit11)", 252);                 // s-cs-00fc
            // 255 is the highest code. No code above it is named in this class.
            chordNames.put(255, "(b9b5)");                     // s-cs-00ff
            chordSymbols.put("(b9b5)", 255);                   // s-cs-00ff

            // Called once, after every put above, so any new entry for this font belongs before
            // this call.
            lockFontSpecificMaps();
        }
        catch (final Exception e)
        {
            // Catches Exception rather than Throwable, so Errors pass through unwrapped. The cause
            // is kept and the label names the constructor. The constructor declares no throws
            // clause, so this wrapper is unchecked. Because INSTANCE is built during class
            // initialization, the failure surfaces the first time the class is initialized.
            throw new FinaleFontRuntimeException(e, "JzMain constructor");
        }
    }
}
