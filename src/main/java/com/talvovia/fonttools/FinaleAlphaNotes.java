/*
 * Builds, once per class load, fixed lookup tables that tie the numeric character codes of one
 * note font to notehead names, a filled flag, glyph names and a parent category, plus reverse
 * tables from names back to codes. The static field creates the single instance and getInstance
 * hands it out, while the private constructor does all the work as a run of puts into maps
 * declared outside this file. Codes 33 to 47 hold five syllable glyphs in whole, half and black
 * forms, 48 to 117 hold lettered glyphs with sharps and flats, and 119, 207 and 250 hold the
 * noteEmpty glyphs, while many higher codes are only named none. After the last put the
 * constructor calls lockFontSpecificMaps, and any exception in the run is rethrown wrapped with
 * the constructor's name.
 */
package com.talvovia.fonttools;

/**
 * Final and with only a private constructor, so the object in INSTANCE is the only one built
 * through normal code; apart from getInstance the class declares no methods, and all its content
 * is the data the constructor puts.
 */
final class FinaleAlphaNotes extends SpecialFont {
  /**
   * Created eagerly during class initialization, which the JVM runs once under its own lock, so
   * every thread calling getInstance sees the same fully built object without further
   * synchronization. Because the constructor runs here, a failure inside it surfaces as
   * ExceptionInInitializerError on first use of the class and as NoClassDefFoundError on later
   * uses.
   */
  private final static FinaleAlphaNotes INSTANCE = new FinaleAlphaNotes();
  
  /**
   * Returns the shared object built at class load; it never builds a second one and never returns
   * null once class initialization has succeeded.
   */
  public static FinaleAlphaNotes getInstance() {
    return INSTANCE;
  }

  /**
   * Fills every table in one pass, one group of puts per code: noteheadNames and noteheadFilled,
   * then noteheadOpen or noteheadClosed for half and black forms only, then smuflNames,
   * smuflParents and smuflSymbols. Within a group the order is free, but every group comes before
   * the call to lockFontSpecificMaps.
   */
  private FinaleAlphaNotes() {
    
    // Wraps the whole run, including lockFontSpecificMaps, so any Exception from a put or from
    // that call reaches the single handler at the end; Errors are not caught.
    try {
      // Codes 33 to 37 are the whole forms of the Re, Mi, So, La and Ti glyphs, 38 to 42 the half
      // forms and 43 to 47 the black forms, so a syllable's half code is its whole code plus 5 and
      // its black code its whole code plus 10; Re, for example, is 33, 38 and 43.
      noteheadNames.put(33, "text-R");
      // The filled flag is the string yes or no, not a boolean; throughout the constructor whole
      // and half forms get no and black forms get yes.
      noteheadFilled.put(33, "no");
      smuflNames.put(33, "noteReWhole");
      // Every code given a glyph name here gets the parent other-notation; no other parent value
      // appears.
      smuflParents.put(33, "other-notation");
      // smuflSymbols is keyed by glyph name and points back to the code, but it holds six extra
      // alias keys for Do and Fa, so it has six more entries than smuflNames and is not a
      // one-to-one inverse of it.
      smuflSymbols.put("noteReWhole", 33);
      noteheadNames.put(34, "text-M");
      noteheadFilled.put(34, "no");
      smuflNames.put(34, "noteMiWhole");
      smuflParents.put(34, "other-notation");
      smuflSymbols.put("noteMiWhole", 34);
      noteheadNames.put(35, "text-S");
      noteheadFilled.put(35, "no");
      smuflNames.put(35, "noteSoWhole");
      smuflParents.put(35, "other-notation");
      smuflSymbols.put("noteSoWhole", 35);
      noteheadNames.put(36, "text-L");
      noteheadFilled.put(36, "no");
      smuflNames.put(36, "noteLaWhole");
      smuflParents.put(36, "other-notation");
      smuflSymbols.put("noteLaWhole", 36);
      noteheadNames.put(37, "text-T");
      noteheadFilled.put(37, "no");
      smuflNames.put(37, "noteTiWhole");
      smuflParents.put(37, "other-notation");
      smuflSymbols.put("noteTiWhole", 37);
      // Half forms, unlike the whole forms above, also go into noteheadOpen under their notehead
      // name, so an open lookup of text-R returns 38, while 33 carries the same name in
      // noteheadNames but cannot be reached from any name table except smuflSymbols.
      noteheadNames.put(38, "text-R");
      noteheadFilled.put(38, "no");
      noteheadOpen.put("text-R", 38);
      smuflNames.put(38, "noteReHalf");
      smuflParents.put(38, "other-notation");
      smuflSymbols.put("noteReHalf", 38);
      noteheadNames.put(39, "text-M");
      noteheadFilled.put(39, "no");
      noteheadOpen.put("text-M", 39);
      smuflNames.put(39, "noteMiHalf");
      smuflParents.put(39, "other-notation");
      smuflSymbols.put("noteMiHalf", 39);
      noteheadNames.put(40, "text-S");
      noteheadFilled.put(40, "no");
      noteheadOpen.put("text-S", 40);
      smuflNames.put(40, "noteSoHalf");
      smuflParents.put(40, "other-notation");
      smuflSymbols.put("noteSoHalf", 40);
      noteheadNames.put(41, "text-L");
      noteheadFilled.put(41, "no");
      noteheadOpen.put("text-L", 41);
      smuflNames.put(41, "noteLaHalf");
      smuflParents.put(41, "other-notation");
      smuflSymbols.put("noteLaHalf", 41);
      noteheadNames.put(42, "text-T");
      noteheadFilled.put(42, "no");
      noteheadOpen.put("text-T", 42);
      smuflNames.put(42, "noteTiHalf");
      smuflParents.put(42, "other-notation");
      smuflSymbols.put("noteTiHalf", 42);
      // Black forms go into noteheadClosed, so text-R resolves to 38 when open and 43 when closed,
      // and the whole form 33 is reached only by its code or its glyph name.
      noteheadNames.put(43, "text-R");
      noteheadFilled.put(43, "yes");
      noteheadClosed.put("text-R", 43);
      smuflNames.put(43, "noteReBlack");
      smuflParents.put(43, "other-notation");
      smuflSymbols.put("noteReBlack", 43);
      noteheadNames.put(44, "text-M");
      noteheadFilled.put(44, "yes");
      noteheadClosed.put("text-M", 44);
      smuflNames.put(44, "noteMiBlack");
      smuflParents.put(44, "other-notation");
      smuflSymbols.put("noteMiBlack", 44);
      noteheadNames.put(45, "text-S");
      noteheadFilled.put(45, "yes");
      noteheadClosed.put("text-S", 45);
      smuflNames.put(45, "noteSoBlack");
      smuflParents.put(45, "other-notation");
      smuflSymbols.put("noteSoBlack", 45);
      noteheadNames.put(46, "text-L");
      noteheadFilled.put(46, "yes");
      noteheadClosed.put("text-L", 46);
      smuflNames.put(46, "noteLaBlack");
      smuflParents.put(46, "other-notation");
      smuflSymbols.put("noteLaBlack", 46);
      noteheadNames.put(47, "text-T");
      noteheadFilled.put(47, "yes");
      noteheadClosed.put("text-T", 47);
      smuflNames.put(47, "noteTiBlack");
      smuflParents.put(47, "other-notation");
      smuflSymbols.put("noteTiBlack", 47);
      // Codes 48 to 68 are the whole forms of letters A to G, each in the order natural, sharp,
      // flat, so the code is 48 + 3 × letter index + accidental index with A as 0 and natural,
      // sharp, flat as 0, 1, 2; C sharp, for example, is 48 + 6 + 1 = 55. Like the syllable whole
      // forms they get no open or closed entry.
      noteheadNames.put(48, "text-A");
      noteheadFilled.put(48, "no");
      smuflNames.put(48, "noteAWhole");
      smuflParents.put(48, "other-notation");
      smuflSymbols.put("noteAWhole", 48);
      noteheadNames.put(49, "text-A#");
      noteheadFilled.put(49, "no");
      smuflNames.put(49, "noteASharpWhole");
      smuflParents.put(49, "other-notation");
      smuflSymbols.put("noteASharpWhole", 49);
      noteheadNames.put(50, "text-Ab");
      noteheadFilled.put(50, "no");
      smuflNames.put(50, "noteAFlatWhole");
      smuflParents.put(50, "other-notation");
      smuflSymbols.put("noteAFlatWhole", 50);
      noteheadNames.put(51, "text-B");
      noteheadFilled.put(51, "no");
      smuflNames.put(51, "noteBWhole");
      smuflParents.put(51, "other-notation");
      smuflSymbols.put("noteBWhole", 51);
      noteheadNames.put(52, "text-B#");
      noteheadFilled.put(52, "no");
      smuflNames.put(52, "noteBSharpWhole");
      smuflParents.put(52, "other-notation");
      smuflSymbols.put("noteBSharpWhole", 52);
      noteheadNames.put(53, "text-Bb");
      noteheadFilled.put(53, "no");
      smuflNames.put(53, "noteBFlatWhole");
      smuflParents.put(53, "other-notation");
      smuflSymbols.put("noteBFlatWhole", 53);
      noteheadNames.put(54, "text-C");
      noteheadFilled.put(54, "no");
      smuflNames.put(54, "noteCWhole");
      smuflParents.put(54, "other-notation");
      smuflSymbols.put("noteCWhole", 54);
      noteheadNames.put(55, "text-C#");
      noteheadFilled.put(55, "no");
      smuflNames.put(55, "noteCSharpWhole");
      smuflParents.put(55, "other-notation");
      smuflSymbols.put("noteCSharpWhole", 55);
      noteheadNames.put(56, "text-Cb");
      noteheadFilled.put(56, "no");
      smuflNames.put(56, "noteCFlatWhole");
      smuflParents.put(56, "other-notation");
      smuflSymbols.put("noteCFlatWhole", 56);
      noteheadNames.put(57, "text-D");
      noteheadFilled.put(57, "no");
      smuflNames.put(57, "noteDWhole");
      smuflParents.put(57, "other-notation");
      smuflSymbols.put("noteDWhole", 57);
      // A second glyph name, noteDoWhole, points to the D code 57, while smuflNames keeps only
      // noteDWhole for 57, so noteDoWhole can be looked up but never comes out of smuflNames.
      smuflSymbols.put("noteDoWhole", 57);
      noteheadNames.put(58, "text-D#");
      noteheadFilled.put(58, "no");
      smuflNames.put(58, "noteDSharpWhole");
      smuflParents.put(58, "other-notation");
      smuflSymbols.put("noteDSharpWhole", 58);
      noteheadNames.put(59, "text-Db");
      noteheadFilled.put(59, "no");
      smuflNames.put(59, "noteDFlatWhole");
      smuflParents.put(59, "other-notation");
      smuflSymbols.put("noteDFlatWhole", 59);
      noteheadNames.put(60, "text-E");
      noteheadFilled.put(60, "no");
      smuflNames.put(60, "noteEWhole");
      smuflParents.put(60, "other-notation");
      smuflSymbols.put("noteEWhole", 60);
      noteheadNames.put(61, "text-E#");
      noteheadFilled.put(61, "no");
      smuflNames.put(61, "noteESharpWhole");
      smuflParents.put(61, "other-notation");
      smuflSymbols.put("noteESharpWhole", 61);
      noteheadNames.put(62, "text-Eb");
      noteheadFilled.put(62, "no");
      smuflNames.put(62, "noteEFlatWhole");
      smuflParents.put(62, "other-notation");
      smuflSymbols.put("noteEFlatWhole", 62);
      noteheadNames.put(63, "text-F");
      noteheadFilled.put(63, "no");
      smuflNames.put(63, "noteFWhole");
      smuflParents.put(63, "other-notation");
      smuflSymbols.put("noteFWhole", 63);
      // The same aliasing maps noteFaWhole to the F code 63; the half and black blocks repeat it
      // for D and F.
      smuflSymbols.put("noteFaWhole", 63);
      noteheadNames.put(64, "text-F#");
      noteheadFilled.put(64, "no");
      smuflNames.put(64, "noteFSharpWhole");
      smuflParents.put(64, "other-notation");
      smuflSymbols.put("noteFSharpWhole", 64);
      noteheadNames.put(65, "text-Fb");
      noteheadFilled.put(65, "no");
      smuflNames.put(65, "noteFFlatWhole");
      smuflParents.put(65, "other-notation");
      smuflSymbols.put("noteFFlatWhole", 65);
      noteheadNames.put(66, "text-G");
      noteheadFilled.put(66, "no");
      smuflNames.put(66, "noteGWhole");
      smuflParents.put(66, "other-notation");
      smuflSymbols.put("noteGWhole", 66);
      noteheadNames.put(67, "text-G#");
      noteheadFilled.put(67, "no");
      smuflNames.put(67, "noteGSharpWhole");
      smuflParents.put(67, "other-notation");
      smuflSymbols.put("noteGSharpWhole", 67);
      noteheadNames.put(68, "text-Gb");
      noteheadFilled.put(68, "no");
      smuflNames.put(68, "noteGFlatWhole");
      smuflParents.put(68, "other-notation");
      smuflSymbols.put("noteGFlatWhole", 68);
      // Codes 69 to 89 are the half forms in the same letter and accidental order, each 21 above
      // its whole code (A natural 48 becomes 69, G flat 68 becomes 89), and each goes into
      // noteheadOpen under its name.
      noteheadNames.put(69, "text-A");
      noteheadFilled.put(69, "no");
      noteheadOpen.put("text-A", 69);
      smuflNames.put(69, "noteAHalf");
      smuflParents.put(69, "other-notation");
      smuflSymbols.put("noteAHalf", 69);
      noteheadNames.put(70, "text-A#");
      noteheadFilled.put(70, "no");
      noteheadOpen.put("text-A#", 70);
      smuflNames.put(70, "noteASharpHalf");
      smuflParents.put(70, "other-notation");
      smuflSymbols.put("noteASharpHalf", 70);
      noteheadNames.put(71, "text-Ab");
      noteheadFilled.put(71, "no");
      noteheadOpen.put("text-Ab", 71);
      smuflNames.put(71, "noteAFlatHalf");
      smuflParents.put(71, "other-notation");
      smuflSymbols.put("noteAFlatHalf", 71);
      noteheadNames.put(72, "text-B");
      noteheadFilled.put(72, "no");
      noteheadOpen.put("text-B", 72);
      smuflNames.put(72, "noteBHalf");
      smuflParents.put(72, "other-notation");
      smuflSymbols.put("noteBHalf", 72);
      noteheadNames.put(73, "text-B#");
      noteheadFilled.put(73, "no");
      noteheadOpen.put("text-B#", 73);
      smuflNames.put(73, "noteBSharpHalf");
      smuflParents.put(73, "other-notation");
      smuflSymbols.put("noteBSharpHalf", 73);
      noteheadNames.put(74, "text-Bb");
      noteheadFilled.put(74, "no");
      noteheadOpen.put("text-Bb", 74);
      smuflNames.put(74, "noteBFlatHalf");
      smuflParents.put(74, "other-notation");
      smuflSymbols.put("noteBFlatHalf", 74);
      noteheadNames.put(75, "text-C");
      noteheadFilled.put(75, "no");
      noteheadOpen.put("text-C", 75);
      smuflNames.put(75, "noteCHalf");
      smuflParents.put(75, "other-notation");
      smuflSymbols.put("noteCHalf", 75);
      noteheadNames.put(76, "text-C#");
      noteheadFilled.put(76, "no");
      noteheadOpen.put("text-C#", 76);
      smuflNames.put(76, "noteCSharpHalf");
      smuflParents.put(76, "other-notation");
      smuflSymbols.put("noteCSharpHalf", 76);
      noteheadNames.put(77, "text-Cb");
      noteheadFilled.put(77, "no");
      noteheadOpen.put("text-Cb", 77);
      smuflNames.put(77, "noteCFlatHalf");
      smuflParents.put(77, "other-notation");
      smuflSymbols.put("noteCFlatHalf", 77);
      noteheadNames.put(78, "text-D");
      noteheadFilled.put(78, "no");
      noteheadOpen.put("text-D", 78);
      smuflNames.put(78, "noteDHalf");
      smuflParents.put(78, "other-notation");
      smuflSymbols.put("noteDHalf", 78);
      // Half-form Do alias onto the D half code 78, matching the whole-form alias.
      smuflSymbols.put("noteDoHalf", 78);
      noteheadNames.put(79, "text-D#");
      noteheadFilled.put(79, "no");
      noteheadOpen.put("text-D#", 79);
      smuflNames.put(79, "noteDSharpHalf");
      smuflParents.put(79, "other-notation");
      smuflSymbols.put("noteDSharpHalf", 79);
      noteheadNames.put(80, "text-Db");
      noteheadFilled.put(80, "no");
      noteheadOpen.put("text-Db", 80);
      smuflNames.put(80, "noteDFlatHalf");
      smuflParents.put(80, "other-notation");
      smuflSymbols.put("noteDFlatHalf", 80);
      noteheadNames.put(81, "text-E");
      noteheadFilled.put(81, "no");
      noteheadOpen.put("text-E", 81);
      smuflNames.put(81, "noteEHalf");
      smuflParents.put(81, "other-notation");
      smuflSymbols.put("noteEHalf", 81);
      noteheadNames.put(82, "text-E#");
      noteheadFilled.put(82, "no");
      noteheadOpen.put("text-E#", 82);
      smuflNames.put(82, "noteESharpHalf");
      smuflParents.put(82, "other-notation");
      smuflSymbols.put("noteESharpHalf", 82);
      noteheadNames.put(83, "text-Eb");
      noteheadFilled.put(83, "no");
      noteheadOpen.put("text-Eb", 83);
      smuflNames.put(83, "noteEFlatHalf");
      smuflParents.put(83, "other-notation");
      smuflSymbols.put("noteEFlatHalf", 83);
      noteheadNames.put(84, "text-F");
      noteheadFilled.put(84, "no");
      noteheadOpen.put("text-F", 84);
      smuflNames.put(84, "noteFHalf");
      smuflParents.put(84, "other-notation");
      smuflSymbols.put("noteFHalf", 84);
      // Half-form Fa alias onto the F half code 84.
      smuflSymbols.put("noteFaHalf", 84);
      noteheadNames.put(85, "text-F#");
      noteheadFilled.put(85, "no");
      noteheadOpen.put("text-F#", 85);
      smuflNames.put(85, "noteFSharpHalf");
      smuflParents.put(85, "other-notation");
      smuflSymbols.put("noteFSharpHalf", 85);
      noteheadNames.put(86, "text-Fb");
      noteheadFilled.put(86, "no");
      noteheadOpen.put("text-Fb", 86);
      smuflNames.put(86, "noteFFlatHalf");
      smuflParents.put(86, "other-notation");
      smuflSymbols.put("noteFFlatHalf", 86);
      noteheadNames.put(87, "text-G");
      noteheadFilled.put(87, "no");
      noteheadOpen.put("text-G", 87);
      smuflNames.put(87, "noteGHalf");
      smuflParents.put(87, "other-notation");
      smuflSymbols.put("noteGHalf", 87);
      noteheadNames.put(88, "text-G#");
      noteheadFilled.put(88, "no");
      noteheadOpen.put("text-G#", 88);
      smuflNames.put(88, "noteGSharpHalf");
      smuflParents.put(88, "other-notation");
      smuflSymbols.put("noteGSharpHalf", 88);
      noteheadNames.put(89, "text-Gb");
      noteheadFilled.put(89, "no");
      noteheadOpen.put("text-Gb", 89);
      smuflNames.put(89, "noteGFlatHalf");
      smuflParents.put(89, "other-notation");
      smuflSymbols.put("noteGFlatHalf", 89);
      // Codes 90 to 92 hold the H letter in the order black, half, whole, unlike the whole, half,
      // black order of the blocks around it, and there are no sharp or flat H codes.
      noteheadNames.put(90, "text-H");
      noteheadFilled.put(90, "yes");
      noteheadClosed.put("text-H", 90);
      smuflNames.put(90, "noteHBlack");
      smuflParents.put(90, "other-notation");
      smuflSymbols.put("noteHBlack", 90);
      noteheadNames.put(91, "text-H");
      noteheadFilled.put(91, "no");
      noteheadOpen.put("text-H", 91);
      smuflNames.put(91, "noteHHalf");
      smuflParents.put(91, "other-notation");
      smuflSymbols.put("noteHHalf", 91);
      // The whole H at 92 gets neither an open nor a closed entry, so text-H resolves to 91 when
      // open and 90 when closed.
      noteheadNames.put(92, "text-H");
      noteheadFilled.put(92, "no");
      smuflNames.put(92, "noteHWhole");
      smuflParents.put(92, "other-notation");
      smuflSymbols.put("noteHWhole", 92);
      // Codes 97 to 117 are the black letter forms, each 49 above its whole code and 28 above its
      // half code, so C sharp is 55, 76 and 104; each is filled yes and goes into noteheadClosed.
      // Codes 93 to 96, between the H group and this block, get no entry in any table.
      noteheadNames.put(97, "text-A");
      noteheadFilled.put(97, "yes");
      noteheadClosed.put("text-A", 97);
      smuflNames.put(97, "noteABlack");
      smuflParents.put(97, "other-notation");
      smuflSymbols.put("noteABlack", 97);
      noteheadNames.put(98, "text-A#");
      noteheadFilled.put(98, "yes");
      noteheadClosed.put("text-A#", 98);
      smuflNames.put(98, "noteASharpBlack");
      smuflParents.put(98, "other-notation");
      smuflSymbols.put("noteASharpBlack", 98);
      noteheadNames.put(99, "text-Ab");
      noteheadFilled.put(99, "yes");
      noteheadClosed.put("text-Ab", 99);
      smuflNames.put(99, "noteAFlatBlack");
      smuflParents.put(99, "other-notation");
      smuflSymbols.put("noteAFlatBlack", 99);
      noteheadNames.put(100, "text-B");
      noteheadFilled.put(100, "yes");
      noteheadClosed.put("text-B", 100);
      smuflNames.put(100, "noteBBlack");
      smuflParents.put(100, "other-notation");
      smuflSymbols.put("noteBBlack", 100);
      noteheadNames.put(101, "text-B#");
      noteheadFilled.put(101, "yes");
      noteheadClosed.put("text-B#", 101);
      smuflNames.put(101, "noteBSharpBlack");
      smuflParents.put(101, "other-notation");
      smuflSymbols.put("noteBSharpBlack", 101);
      noteheadNames.put(102, "text-Bb");
      noteheadFilled.put(102, "yes");
      noteheadClosed.put("text-Bb", 102);
      smuflNames.put(102, "noteBFlatBlack");
      smuflParents.put(102, "other-notation");
      smuflSymbols.put("noteBFlatBlack", 102);
      noteheadNames.put(103, "text-C");
      noteheadFilled.put(103, "yes");
      noteheadClosed.put("text-C", 103);
      smuflNames.put(103, "noteCBlack");
      smuflParents.put(103, "other-notation");
      smuflSymbols.put("noteCBlack", 103);
      noteheadNames.put(104, "text-C#");
      noteheadFilled.put(104, "yes");
      noteheadClosed.put("text-C#", 104);
      smuflNames.put(104, "noteCSharpBlack");
      smuflParents.put(104, "other-notation");
      smuflSymbols.put("noteCSharpBlack", 104);
      noteheadNames.put(105, "text-Cb");
      noteheadFilled.put(105, "yes");
      noteheadClosed.put("text-Cb", 105);
      smuflNames.put(105, "noteCFlatBlack");
      smuflParents.put(105, "other-notation");
      smuflSymbols.put("noteCFlatBlack", 105);
      noteheadNames.put(106, "text-D");
      noteheadFilled.put(106, "yes");
      noteheadClosed.put("text-D", 106);
      smuflNames.put(106, "noteDBlack");
      smuflParents.put(106, "other-notation");
      smuflSymbols.put("noteDBlack", 106);
      // Black-form Do alias onto the D black code 106.
      smuflSymbols.put("noteDoBlack", 106);
      noteheadNames.put(107, "text-D#");
      noteheadFilled.put(107, "yes");
      noteheadClosed.put("text-D#", 107);
      smuflNames.put(107, "noteDSharpBlack");
      smuflParents.put(107, "other-notation");
      smuflSymbols.put("noteDSharpBlack", 107);
      noteheadNames.put(108, "text-Db");
      noteheadFilled.put(108, "yes");
      noteheadClosed.put("text-Db", 108);
      smuflNames.put(108, "noteDFlatBlack");
      smuflParents.put(108, "other-notation");
      smuflSymbols.put("noteDFlatBlack", 108);
      noteheadNames.put(109, "text-E");
      noteheadFilled.put(109, "yes");
      noteheadClosed.put("text-E", 109);
      smuflNames.put(109, "noteEBlack");
      smuflParents.put(109, "other-notation");
      smuflSymbols.put("noteEBlack", 109);
      noteheadNames.put(110, "text-E#");
      noteheadFilled.put(110, "yes");
      noteheadClosed.put("text-E#", 110);
      smuflNames.put(110, "noteESharpBlack");
      smuflParents.put(110, "other-notation");
      smuflSymbols.put("noteESharpBlack", 110);
      noteheadNames.put(111, "text-Eb");
      noteheadFilled.put(111, "yes");
      noteheadClosed.put("text-Eb", 111);
      smuflNames.put(111, "noteEFlatBlack");
      smuflParents.put(111, "other-notation");
      smuflSymbols.put("noteEFlatBlack", 111);
      noteheadNames.put(112, "text-F");
      noteheadFilled.put(112, "yes");
      noteheadClosed.put("text-F", 112);
      smuflNames.put(112, "noteFBlack");
      smuflParents.put(112, "other-notation");
      smuflSymbols.put("noteFBlack", 112);
      // Black-form Fa alias onto the F black code 112.
      smuflSymbols.put("noteFaBlack", 112);
      noteheadNames.put(113, "text-F#");
      noteheadFilled.put(113, "yes");
      noteheadClosed.put("text-F#", 113);
      smuflNames.put(113, "noteFSharpBlack");
      smuflParents.put(113, "other-notation");
      smuflSymbols.put("noteFSharpBlack", 113);
      noteheadNames.put(114, "text-Fb");
      noteheadFilled.put(114, "yes");
      noteheadClosed.put("text-Fb", 114);
      smuflNames.put(114, "noteFFlatBlack");
      smuflParents.put(114, "other-notation");
      smuflSymbols.put("noteFFlatBlack", 114);
      noteheadNames.put(115, "text-G");
      noteheadFilled.put(115, "yes");
      noteheadClosed.put("text-G", 115);
      smuflNames.put(115, "noteGBlack");
      smuflParents.put(115, "other-notation");
      smuflSymbols.put("noteGBlack", 115);
      noteheadNames.put(116, "text-G#");
      noteheadFilled.put(116, "yes");
      noteheadClosed.put("text-G#", 116);
      smuflNames.put(116, "noteGSharpBlack");
      smuflParents.put(116, "other-notation");
      smuflSymbols.put("noteGSharpBlack", 116);
      noteheadNames.put(117, "text-Gb");
      noteheadFilled.put(117, "yes");
      noteheadClosed.put("text-Gb", 117);
      smuflNames.put(117, "noteGFlatBlack");
      smuflParents.put(117, "other-notation");
      smuflSymbols.put("noteGFlatBlack", 117);
      // Code 119 is the only whole form named normal and, like the other whole forms, it is in
      // neither noteheadOpen nor noteheadClosed; code 118 gets no entry at all.
      noteheadNames.put(119, "normal");
      noteheadFilled.put(119, "no");
      smuflNames.put(119, "noteEmptyWhole");
      smuflParents.put(119, "other-notation");
      smuflSymbols.put("noteEmptyWhole", 119);
      // Codes named none get only a noteheadNames entry, with no filled flag, glyph name or
      // reverse entry, so they can be recognised by code but not found by name. Codes 120 to 126,
      // 128 to 150 and 152 are left out of every table.
      noteheadNames.put(127, "none");
      noteheadNames.put(151, "none");
      noteheadNames.put(153, "none");
      noteheadNames.put(154, "none");
      noteheadNames.put(155, "none");
      noteheadNames.put(156, "none");
      noteheadNames.put(157, "none");
      noteheadNames.put(158, "none");
      noteheadNames.put(159, "none");
      noteheadNames.put(160, "none");
      noteheadNames.put(161, "none");
      noteheadNames.put(162, "none");
      noteheadNames.put(163, "none");
      noteheadNames.put(164, "none");
      noteheadNames.put(165, "none");
      noteheadNames.put(166, "none");
      noteheadNames.put(167, "none");
      noteheadNames.put(168, "none");
      noteheadNames.put(169, "none");
      noteheadNames.put(170, "none");
      noteheadNames.put(171, "none");
      noteheadNames.put(172, "none");
      noteheadNames.put(173, "none");
      noteheadNames.put(174, "none");
      noteheadNames.put(175, "none");
      noteheadNames.put(176, "none");
      noteheadNames.put(177, "none");
      noteheadNames.put(178, "none");
      noteheadNames.put(179, "none");
      noteheadNames.put(180, "none");
      noteheadNames.put(181, "none");
      noteheadNames.put(182, "none");
      noteheadNames.put(183, "none");
      noteheadNames.put(184, "none");
      noteheadNames.put(185, "none");
      noteheadNames.put(186, "none");
      noteheadNames.put(187, "none");
      noteheadNames.put(188, "none");
      noteheadNames.put(189, "none");
      noteheadNames.put(190, "none");
      noteheadNames.put(191, "none");
      noteheadNames.put(192, "none");
      noteheadNames.put(193, "none");
      noteheadNames.put(194, "none");
      noteheadNames.put(195, "none");
      noteheadNames.put(196, "none");
      noteheadNames.put(197, "none");
      noteheadNames.put(198, "none");
      noteheadNames.put(199, "none");
      noteheadNames.put(200, "none");
      noteheadNames.put(201, "none");
      noteheadNames.put(202, "none");
      noteheadNames.put(203, "none");
      noteheadNames.put(204, "none");
      noteheadNames.put(205, "none");
      noteheadNames.put(206, "none");
      // Code 207 breaks the none run as the filled normal head, glyph noteEmptyBlack, and is the
      // closed target for two names.
      noteheadNames.put(207, "normal");
      noteheadFilled.put(207, "yes");
      noteheadClosed.put("normal", 207);
      // The key so shares 207 with normal in noteheadClosed; so never appears as a value in
      // noteheadNames, so it works only as a lookup key.
      noteheadClosed.put("so", 207);
      smuflNames.put(207, "noteEmptyBlack");
      smuflParents.put(207, "other-notation");
      smuflSymbols.put("noteEmptyBlack", 207);
      noteheadNames.put(208, "none");
      noteheadNames.put(209, "none");
      noteheadNames.put(210, "none");
      noteheadNames.put(211, "none");
      noteheadNames.put(212, "none");
      noteheadNames.put(213, "none");
      noteheadNames.put(214, "none");
      noteheadNames.put(215, "none");
      noteheadNames.put(216, "none");
      noteheadNames.put(217, "none");
      noteheadNames.put(218, "none");
      noteheadNames.put(219, "none");
      noteheadNames.put(220, "none");
      noteheadNames.put(221, "none");
      noteheadNames.put(222, "none");
      noteheadNames.put(223, "none");
      noteheadNames.put(224, "none");
      noteheadNames.put(225, "none");
      noteheadNames.put(226, "none");
      noteheadNames.put(227, "none");
      noteheadNames.put(228, "none");
      noteheadNames.put(229, "none");
      noteheadNames.put(230, "none");
      noteheadNames.put(231, "none");
      noteheadNames.put(232, "none");
      noteheadNames.put(233, "none");
      noteheadNames.put(234, "none");
      noteheadNames.put(235, "none");
      noteheadNames.put(236, "none");
      noteheadNames.put(237, "none");
      noteheadNames.put(238, "none");
      noteheadNames.put(239, "none");
      noteheadNames.put(240, "none");
      noteheadNames.put(241, "none");
      noteheadNames.put(242, "none");
      noteheadNames.put(243, "none");
      // Code 244 is skipped, so it gets no entry, unlike the neighbours on either side, which are
      // named none.
      noteheadNames.put(245, "none");
      noteheadNames.put(246, "none");
      noteheadNames.put(247, "none");
      noteheadNames.put(248, "none");
      noteheadNames.put(249, "none");
      // Code 250 is the unfilled normal head, glyph noteEmptyHalf, and the open counterpart of
      // 207, so both normal and so give 250 when open and 207 when closed.
      noteheadNames.put(250, "normal");
      noteheadFilled.put(250, "no");

      noteheadOpen.put("normal", 250);
      noteheadOpen.put("so", 250);
      smuflNames.put(250, "noteEmptyHalf");
      smuflParents.put(250, "other-notation");
      smuflSymbols.put("noteEmptyHalf", 250);
      // The none codes end at 255, the top of the single-byte range; nothing above 255 is
      // registered.
      noteheadNames.put(251, "none");
      noteheadNames.put(252, "none");
      noteheadNames.put(253, "none");
      noteheadNames.put(254, "none");
      noteheadNames.put(255, "none");
      // Called once, after the final put, so every mapping above is in place when it runs; new
      // entries for this font belong above this call.
      lockFontSpecificMaps();
    } catch (Exception e) {
      // The constructor declares no throws clause, so this exception type is unchecked; thrown
      // during the class initialization that builds INSTANCE, it leaves the class unusable, and
      // getInstance never returns.
      throw new FinaleFontRuntimeException(e, "FinaleAlphaNotes constructor");
    }
  }
}
