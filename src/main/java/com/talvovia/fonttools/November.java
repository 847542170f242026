/*
 * Builds, once, a lookup table for one notation font that ties each integer code to text labels
 * and ties labels back to codes. The constructor fills maps inherited from MusicFont, one code at
 * a time. A general name and category pair goes with its reverse symbol map. Narrower tables cover
 * accidentals, chord-symbol characters and noteheads, and a parallel set holds SMuFL glyph names
 * and categories. Reverse maps are written for only some codes, so several codes can share a label
 * while a lookup by that label reaches just one of them. After every entry is written, the
 * constructor calls lockFontSpecificMaps, and callers reach the finished table through
 * getInstance.
 */
package com.talvovia.fonttools;

/**
 * Final with a private constructor, so the eager instance below is the only one that can exist and
 * no subclass can run code around the constructor's entries.
 */
final class November extends MusicFont {
  /**
   * Built during class initialisation, so the whole constructor runs on first use of November. If
   * it throws, the JVM reports an ExceptionInInitializerError wrapping the
   * FinaleFontRuntimeException, and later attempts to use the class fail with
   * NoClassDefFoundError.
   */
  private static final November INSTANCE = new November();

  /**
   * Returns the same object on every call without locking, because class initialisation finishes
   * building the static final instance before any thread can read it.
   */
  public static November getInstance() {
    return INSTANCE;
  }

  /**
   * Each group of puts below describes one code across several maps. A reverse map written twice
   * under the same key keeps the later put, as Map.put replaces the value. So where two codes
   * register one label, a lookup by that label returns whichever code comes further down here.
   */
  private November() {
    // All puts and the final lock share one try, so a failure at any step ends construction with
    // the single wrapped exception thrown at the bottom rather than leaving a partly filled table.
    try {
      // Code 32 serves both as the metronome space and as the notehead named none. Both reverse
      // notehead maps return 32 for none, because the other codes given that notehead name (58,
      // 81, 127, 128 and 173) are never written into noteheadOpen or noteheadClosed.
      names.put(32, "space");
      parents.put(32, "metronome");

      noteheadNames.put(32, "none");
      noteheadOpen.put("none", 32);
      noteheadClosed.put("none", 32);

      // One code can sit in several tables that are read independently: here the tremolo label
      // lives in names and symbols while noteheadNames calls the same code slash. Reverse lookups
      // for slash go to 243, not here, since only 243 writes that key.
      names.put(33, "tremolo 1");
      parents.put(33, "ornaments");
      symbols.put("tremolo 1", 33);

      noteheadNames.put(33, "slash");
      smuflNames.put(33,"tremolo1");
      smuflParents.put(33,"other-ornament");
      smuflSymbols.put("tremolo1",33);

      names.put(34, "caesura");
      parents.put(34, "articulations");
      // symbols can hold several labels for one code while names keeps a single one, so
      // symbols.get on either caesura form returns 34 but names.get(34) returns only the first
      // form.
      symbols.put("caesura", 34);
      symbols.put("caesura normal", 34);

      smuflNames.put(34,"caesura");
      smuflParents.put(34,"other-articulation");
      smuflSymbols.put("caesura",34);

      // Code 35 is the sharp reached through acciSymbols and through chordSymbols as #, yet
      // symbols.get for sharp returns 73, the only code that writes sharp into symbols.
      // smuflSymbols holds accidentalSharp for 35 alone, so that SMuFL name also resolves here.
      names.put(35, "sharp");
      parents.put(35, "accidental-mark");
      acciNames.put(35, "sharp");
      acciSymbols.put("sharp", 35);
      chordNames.put(35, "#");
      chordSymbols.put("#", 35);

      smuflNames.put(35,"accidentalSharp");
      smuflParents.put(35,"other-notation");
      smuflSymbols.put("accidentalSharp",35);

      // Five lines
      smuflNames.put(36,"staff5Lines");
      // Code 36, like the clef entries that follow, appears only in the three smufl maps, so
      // names, parents and symbols have no entry for it.
      smuflParents.put(36,"other-notation");
      smuflSymbols.put("staff5Lines",36);

      names.put(37, "segno");
      parents.put(37, "direction-type");
      symbols.put("segno", 37);

      smuflNames.put(37,"segno");
      smuflParents.put(37,"other-direction");
      smuflSymbols.put("segno",37);

      // Gclef
      smuflNames.put(38,"gClef");
      smuflParents.put(38,"other-notation");
      smuflSymbols.put("gClef",38);

      // Code 39 has a general name but no symbols entry, so symbols.get for spiccato returns 174.
      // Its SMuFL name is the below-staff glyph, and 174 carries the above-staff one.
      names.put(39, "spiccato");
      parents.put(39, "articulations");

      smuflNames.put(39,"articStaccatissimoBelow");
      smuflParents.put(39,"other-articulation");
      smuflSymbols.put("articStaccatissimoBelow",39);

      // Left paren
      names.put(40, "left paren");
      parents.put(40, "metronome");
      symbols.put("left paren", 40);
      chordNames.put(40, "(");
      chordSymbols.put("(", 40);

      smuflNames.put(40,"noteheadParenthesisLeft");
      smuflParents.put(40,"other-notation");
      smuflSymbols.put("noteheadParenthesisLeft",40);

      // Right paren
      names.put(41, "right paren");
      parents.put(41, "metronome");
      symbols.put("right paren", 41);
      chordNames.put(41, ")");
      chordSymbols.put(")", 41);

      smuflNames.put(41,"noteheadParenthesisRight");
      smuflParents.put(41,"other-notation");
      smuflSymbols.put("noteheadParenthesisRight",41);

      names.put(42, "pedal stop");
      parents.put(42, "direction-type");
      symbols.put("pedal stop", 42);

      smuflNames.put(42,"keyboardPedalUp");
      smuflParents.put(42,"other-direction");
      smuflSymbols.put("keyboardPedalUp",42);

      names.put(43, "stopped");
      parents.put(43, "technical");
      symbols.put("stopped", 43);
      noteheadNames.put(43, "cross");
      noteheadOpen.put("cross", 43);
      noteheadClosed.put("cross", 43);
      chordNames.put(43, "+");
      chordSymbols.put("+", 43);

      smuflNames.put(43,"brassMuteClosed");
      smuflParents.put(43,"other-technical");
      smuflSymbols.put("brassMuteClosed",43);

      names.put(44, "breath-mark");
      parents.put(44, "articulations");
      symbols.put("breath-mark", 44);
      symbols.put("breath-mark comma", 44);

      smuflNames.put(44,"breathMarkComma");
      smuflParents.put(44,"other-articulation");
      smuflSymbols.put("breathMarkComma",44);

      names.put(45, "tenuto");
      parents.put(45, "articulations");
      symbols.put("tenuto", 45);
      chordNames.put(45, "-");
      chordSymbols.put("-", 45);

      smuflNames.put(45,"articTenutoAbove");
      smuflParents.put(45,"other-articulation");
      smuflSymbols.put("articTenutoAbove",45);
      // Both the above and below SMuFL tenuto names resolve to 45, but smuflNames.get(45) gives
      // only the above form. A round trip from articTenutoBelow to a code and back therefore
      // yields articTenutoAbove; the staccato and accent groups that follow behave the same way.
      smuflSymbols.put("articTenutoBelow",45);

      names.put(46, "staccato");
      parents.put(46, "articulations");
      symbols.put("staccato", 46);

      smuflNames.put(46,"articStaccatoAbove");
      smuflParents.put(46,"other-articulation");
      smuflSymbols.put("articStaccatoAbove",46);
      smuflSymbols.put("articStaccatoBelow",46);

      // Code 47 gets a SMuFL name and category but no smuflSymbols entry, so smuflSymbols.get for
      // unpitchedPercussionClef1 returns 139, which is written further down.
      smuflNames.put(47,"unpitchedPercussionClef1");
      smuflParents.put(47,"other-notation");
      // Codes 48 to 57 run in step: the fingering digit equals the code minus 48, and the SMuFL
      // time-signature digit matches it. For example, 52 carries fingering 4 and timeSig4, and 57
      // carries fingering 9 and timeSig9.
      names.put(48, "fingering 0");
      parents.put(48, "technical");
      symbols.put("fingering 0", 48);

      smuflNames.put(48,"timeSig0");
      smuflParents.put(48,"other-notation");
      smuflSymbols.put("timeSig0",48);

      names.put(49, "fingering 1");
      parents.put(49, "technical");
      symbols.put("fingering 1", 49);

      smuflNames.put(49,"timeSig1");
      smuflParents.put(49,"other-notation");
      smuflSymbols.put("timeSig1",49);

      names.put(50, "fingering 2");
      parents.put(50, "technical");
      symbols.put("fingering 2", 50);

      smuflNames.put(50,"timeSig2");
      smuflParents.put(50,"other-notation");
      smuflSymbols.put("timeSig2",50);

      names.put(51, "fingering 3");
      parents.put(51, "technical");
      symbols.put("fingering 3", 51);

      smuflNames.put(51,"timeSig3");
      smuflParents.put(51,"other-notation");
      smuflSymbols.put("timeSig3",51);

      names.put(52, "fingering 4");
      parents.put(52, "technical");
      symbols.put("fingering 4", 52);

      smuflNames.put(52,"timeSig4");
      smuflParents.put(52,"other-notation");
      smuflSymbols.put("timeSig4",52);

      names.put(53, "fingering 5");
      parents.put(53, "technical");
      symbols.put("fingering 5", 53);

      smuflNames.put(53,"timeSig5");
      smuflParents.put(53,"other-notation");
      smuflSymbols.put("timeSig5",53);

      names.put(54, "fingering 6");
      parents.put(54, "technical");
      symbols.put("fingering 6", 54);

      smuflNames.put(54,"timeSig6");
      smuflParents.put(54,"other-notation");
      smuflSymbols.put("timeSig6",54);

      names.put(55, "fingering 7");
      parents.put(55, "technical");
      symbols.put("fingering 7", 55);

      smuflNames.put(55,"timeSig7");
      smuflParents.put(55,"other-notation");
      smuflSymbols.put("timeSig7",55);

      names.put(56, "fingering 8");
      parents.put(56, "technical");
      symbols.put("fingering 8", 56);

      smuflNames.put(56,"timeSig8");
      smuflParents.put(56,"other-notation");
      smuflSymbols.put("timeSig8",56);

      names.put(57, "fingering 9");
      parents.put(57, "technical");
      symbols.put("fingering 9", 57);

      smuflNames.put(57,"timeSig9");
      smuflParents.put(57,"other-notation");
      smuflSymbols.put("timeSig9",57);

      // Code 58 exists only as a notehead named none, and no reverse map points back to it.
      noteheadNames.put(58, "none");

      smuflNames.put(59,"graceNoteAcciaccaturaStemUp");
      smuflParents.put(59,"other-notation");
      smuflSymbols.put("graceNoteAcciaccaturaStemUp",59);

      // Code 60 has a names entry but no symbols entry; symbols.get for detached-legato returns
      // 248, the above-staff counterpart of this below-staff glyph.
      names.put(60, "detached-legato");
      parents.put(60, "articulations");

      smuflNames.put(60,"articTenutoStaccatoBelow");
      smuflParents.put(60,"other-articulation");
      smuflSymbols.put("articTenutoStaccatoBelow",60);

      // equals is filed under metronome, the category shared with the note values such as quarter,
      // half and eighth, so it sits with them when the table is filtered by parent.
      names.put(61, "equals");
      parents.put(61, "metronome");
      symbols.put("equals", 61);

      smuflNames.put(61,"timeSigEquals");
      smuflParents.put(61,"other-notation");
      smuflSymbols.put("timeSigEquals",61);

      names.put(62, "accent");
      parents.put(62, "articulations");
      symbols.put("accent", 62);

      smuflNames.put(62,"articAccentAbove");
      smuflParents.put(62,"other-articulation");
      smuflSymbols.put("articAccentAbove",62);
      smuflSymbols.put("articAccentBelow",62);

      // Fclef
      smuflNames.put(63,"fClef");
      smuflParents.put(63,"other-notation");
      smuflSymbols.put("fClef",63);

      // The tremolo labels use codes that are not in numeric order: 1 is 33, 2 is 64, 3 is 190 and
      // 4 is 189, while tremolo 0 is an extra symbols label on 122.
      names.put(64, "tremolo 2");
      parents.put(64, "ornaments");
      symbols.put("tremolo 2", 64);

      smuflNames.put(64,"tremolo2");
      smuflParents.put(64,"other-ornament");
      smuflSymbols.put("tremolo2",64);

      // Code 65 is reachable only through acciSymbols. symbols.get for flat paren returns 123, so
      // the general and accidental reverse maps resolve this label to different codes.
      names.put(65, "flat paren");
      parents.put(65, "accidental-mark");

      acciNames.put(65, "flat paren");
      acciSymbols.put("flat paren", 65);

      smuflNames.put(65,"accidentalFlatParens");
      smuflParents.put(65,"other-notation");
      smuflSymbols.put("accidentalFlatParens",65);

      // Cclef
      smuflNames.put(66,"cClef");
      smuflParents.put(66,"other-notation");
      smuflSymbols.put("cClef",66);

      smuflNames.put(67,"timeSigCutCommon");
      smuflParents.put(67,"other-notation");
      smuflSymbols.put("timeSigCutCommon",67);

      names.put(68, "trill-mark");
      parents.put(68, "ornaments");
      symbols.put("trill-mark", 68);

      smuflNames.put(68,"ornamentTrill");
      smuflParents.put(68,"other-notation");
      smuflSymbols.put("ornamentTrill",68);

      smuflNames.put(69,"chantCclef");
      smuflParents.put(69,"other-notation");
      smuflSymbols.put("chantCclef",69);

      names.put(70, "mf");
      parents.put(70, "dynamics");
      symbols.put("mf", 70);

      smuflNames.put(70,"dynamicMF");
      smuflParents.put(70,"other-dynamics");
      smuflSymbols.put("dynamicMF",70);

      smuflNames.put(71,"articStressAbove");
      smuflParents.put(71,"other-articulation");
      smuflSymbols.put("articStressAbove",71);

      smuflNames.put(72,"chantFclef");
      smuflParents.put(72,"other-notation");
      smuflSymbols.put("chantFclef",72);

      // Code 73 is the only sharp in symbols, so symbols.get for sharp returns 73 while
      // acciSymbols.get returns 35. It has no smuflSymbols entry, so the accidentalSharp name
      // resolves to 35.
      names.put(73, "sharp");
      parents.put(73, "accidental-mark");
      symbols.put("sharp", 73);
      acciNames.put(73, "sharp");

      smuflNames.put(73,"accidentalSharp");
      smuflParents.put(73,"other-notation");

      smuflNames.put(74,"flag8thDown");
      smuflParents.put(74,"other-notation");
      smuflSymbols.put("flag8thDown",74);

      smuflNames.put(75,"flagInternalUp");
      smuflParents.put(75,"other-notation");
      smuflSymbols.put("flagInternalUp",75);

      // Code 76 is what chordSymbols returns for the degree sign, because code 111 puts it only
      // into chordNames. Its smuflSymbols entry is under noteheadRoundWhite rather than the
      // stringsHarmonic name in its smuflNames; that name resolves to 111.
      names.put(76, "harmonic");
      parents.put(76, "technical");
      chordNames.put(76, "°");
      chordSymbols.put("°", 76);

      smuflNames.put(76,"stringsHarmonic");
      smuflParents.put(76,"other-technical");
      smuflSymbols.put("noteheadRoundWhite",76);

      names.put(77, "mordent");
      parents.put(77, "ornaments");
      symbols.put("mordent", 77);

      smuflNames.put(77,"ornamentMordentInverted");
      smuflParents.put(77,"other-ornament");
      smuflSymbols.put("ornamentMordentInverted",77);

      names.put(78, "natural paren");
      parents.put(78, "accidental-mark");

      acciNames.put(78, "natural paren");
      acciSymbols.put("natural paren", 78);

      smuflNames.put(78,"accidentalNaturalParens");
      smuflParents.put(78,"other-notation");
      smuflSymbols.put("accidentalNaturalParens",78);

      // noteheadFilled holds yes or no. Where a code also appears in a reverse notehead map, yes
      // codes are in noteheadClosed and no codes in noteheadOpen. Code 79 is in neither, so it is
      // found only by code.
      noteheadNames.put(79, "diamond");
      noteheadFilled.put(79, "no");

      smuflNames.put(79,"noteheadDiamondHalfWide");
      smuflParents.put(79,"other-notation");
      smuflSymbols.put("noteheadDiamondHalfWide",79);

      names.put(80, "mp");
      parents.put(80, "dynamics");
      symbols.put("mp", 80);

      smuflNames.put(80,"dynamicMP");
      smuflParents.put(80,"other-dynamics");
      smuflSymbols.put("dynamicMP",80);

      noteheadNames.put(81, "none");

      smuflNames.put(82,"flag16thDown");
      smuflParents.put(82,"other-notation");
      smuflSymbols.put("flag16thDown",82);

      names.put(83, "sf");
      parents.put(83, "dynamics");
      symbols.put("sf", 83);

      smuflNames.put(83,"dynamicSforzando1");
      smuflParents.put(83,"other-dynamics");
      smuflSymbols.put("dynamicSforzando1",83);

      names.put(84, "turn");
      parents.put(84, "ornaments");
      symbols.put("turn", 84);
      symbols.put("delayed-turn", 84);

      smuflNames.put(84,"ornamentTurn");
      smuflParents.put(84,"other-ornament");
      smuflSymbols.put("ornamentTurn",84);

      // The bare fermata label resolves to the upright form 85. The inverted form is a separate
      // code, 117, reachable only by its full label.
      names.put(85, "fermata upright");
      parents.put(85, "notations");
      symbols.put("fermata", 85);
      symbols.put("fermata upright", 85);

      smuflNames.put(85,"fermataAbove");
      smuflParents.put(85,"other-notation");
      smuflSymbols.put("fermataAbove",85);

      // Gclef8vb
      smuflNames.put(86,"gClef8vb");
      smuflParents.put(86,"other-notation");
      smuflSymbols.put("gClef8vb",86);

      names.put(87, "breve");
      parents.put(87, "metronome");
      symbols.put("breve", 87);

      smuflNames.put(87,"noteheadDoubleWhole");
      smuflParents.put(87,"other-notation");
      smuflSymbols.put("noteheadDoubleWhole",87);

      // Codes are not contiguous: 88 and 89 are skipped, and any map asked about a code not listed
      // in this constructor has no entry for it.
      names.put(90, "fz");
      parents.put(90, "dynamics");
      symbols.put("fz", 90);

      smuflNames.put(90,"dynamicForzando");
      smuflParents.put(90,"other-dynamics");
      smuflSymbols.put("dynamicForzando",90);

      // Code 91 is where symbols sends sharp paren, while acciSymbols sends the same label to 97.
      // Code 91 puts nothing into acciSymbols or smuflSymbols, so accidentalSharpParens also
      // resolves to 97.
      names.put(91, "sharp paren");
      parents.put(91, "accidental-mark");
      symbols.put("sharp paren", 91);

      acciNames.put(91, "sharp");

      smuflNames.put(91,"accidentalSharpParens");
      smuflParents.put(91,"other-notation");

      // barlineSingle
      smuflNames.put(92,"barlineSingle");
      smuflParents.put(92,"other-notation");
      smuflSymbols.put("barlineSingle",92);

      // Code 93 is the double-sharp paren in symbols and also the x paren notehead in both reverse
      // notehead maps. acciSymbols sends double-sharp paren to 129 instead.
      names.put(93, "double-sharp paren");
      parents.put(93, "accidental-mark");
      symbols.put("double-sharp paren", 93);

      acciNames.put(93, "double-sharp paren");
      noteheadNames.put(93, "x paren");
      noteheadOpen.put("x paren", 93);
      noteheadClosed.put("x paren", 93);

      names.put(94, "strong-accent up");
      parents.put(94, "articulations");
      symbols.put("strong-accent", 94);
      symbols.put("strong-accent up", 94);

      smuflNames.put(94,"articMarcatoAbove");
      smuflParents.put(94,"other-articulation");
      smuflSymbols.put("articMarcatoAbove",94);

      // Code 95 has no symbols entry, so symbols.get for down-bow returns 179, whose SMuFL name is
      // the plain down-bow rather than the turned form here.
      names.put(95, "down-bow");
      parents.put(95, "technical");

      smuflNames.put(95,"stringsDownBowTurned");
      smuflParents.put(95,"other-technical");
      smuflSymbols.put("stringsDownBowTurned",95);

      // The octave-line words entries (15b here, then 8, 15, 8a, 8b and 15a) are in names and the
      // smufl maps only, so none can be found through symbols by its words label.
      names.put(96, "words 15b");
      parents.put(96, "direction-type");

      smuflNames.put(96,"quindicesimaBassaMb");
      smuflParents.put(96,"other-notation");
      smuflSymbols.put("quindicesimaBassaMb",96);

      names.put(97, "sharp paren");
      parents.put(97, "accidental-mark");

      acciNames.put(97, "sharp paren");
      acciSymbols.put("sharp paren", 97);

      smuflNames.put(97,"accidentalSharpParens");
      smuflParents.put(97,"other-notation");
      smuflSymbols.put("accidentalSharpParens",97);

      names.put(98, "flat");
      parents.put(98, "accidental-mark");
      acciNames.put(98, "flat");
      acciSymbols.put("flat", 98);
      chordNames.put(98, "b");
      chordSymbols.put("b", 98);

      smuflNames.put(98,"accidentalFlat");
      smuflParents.put(98,"other-notation");
      smuflSymbols.put("accidentalFlat",98);

      smuflNames.put(99,"timeSigCommon");
      smuflParents.put(99,"other-notation");
      smuflSymbols.put("timeSigCommon",99);

      // Metronome note values put two SMuFL names into smuflSymbols, a plain note name and a
      // met-prefixed one, both pointing at the same code. smuflNames returns only the plain one,
      // so the met form does not survive a round trip.
      names.put(101, "eighth");
      parents.put(101, "metronome");
      symbols.put("eighth", 101);

      smuflNames.put(101,"note8thUp");
      smuflParents.put(101,"other-notation");
      smuflSymbols.put("note8thUp",101);
      smuflSymbols.put("metNote8thUp",101);

      names.put(102, "f");
      parents.put(102, "dynamics");
      symbols.put("f", 102);

      smuflNames.put(102,"dynamicForte");
      smuflParents.put(102,"other-dynamics");
      smuflSymbols.put("dynamicForte",102);

      names.put(103, "arpeggiate");
      parents.put(103, "notations");
      symbols.put("arpeggiate", 103);

      smuflNames.put(103,"wiggleArpeggiatoUp");
      smuflParents.put(103,"other-notation");
      smuflSymbols.put("wiggleArpeggiatoUp",103);

      names.put(104, "half");
      parents.put(104, "metronome");
      symbols.put("half", 104);

      smuflNames.put(104,"noteHalfUp");
      smuflParents.put(104,"other-notation");
      smuflSymbols.put("noteHalfUp",104);
      smuflSymbols.put("metNoteHalfUp",104);

      // symbols.get for flat returns 105, while acciSymbols and chordSymbols (as b) return 98. The
      // third flat code, 247, is reachable by neither.
      names.put(105, "flat");
      parents.put(105, "accidental-mark");
      symbols.put("flat", 105);
      acciNames.put(105, "flat");

      smuflNames.put(105,"accidentalFlat");
      smuflParents.put(105,"other-notation");

      smuflNames.put(106,"flag8thUp");
      smuflParents.put(106,"other-notation");
      smuflSymbols.put("flag8thUp",106);

      names.put(107, "beat-unit-dot");
      parents.put(107, "metronome");
      symbols.put("beat-unit-dot", 107);

      smuflNames.put(107,"augmentationDot");
      smuflParents.put(107,"other-notation");
      smuflSymbols.put("augmentationDot",107);

      // shake is an extra symbols label that resolves to the inverted-mordent code, 109.
      names.put(109, "inverted-mordent");
      parents.put(109, "ornaments");
      symbols.put("inverted-mordent", 109);
      symbols.put("shake", 109);

      smuflNames.put(109,"ornamentMordent");
      smuflParents.put(109,"other-ornament");
      smuflSymbols.put("ornamentMordent",109);

      // acciSymbols is written under natural here and again for 233 further down, so
      // acciSymbols.get for natural returns 233. chordSymbols.get for n still returns 110, and
      // smuflSymbols for accidentalNatural stays here because 165 and 233 never write it.
      names.put(110, "natural");
      parents.put(110, "accidental-mark");
      acciNames.put(110, "natural");
      acciSymbols.put("natural", 110);
      chordNames.put(110, "n");
      chordSymbols.put("n", 110);

      smuflNames.put(110,"accidentalNatural");
      smuflParents.put(110,"other-notation");
      smuflSymbols.put("accidentalNatural",110);

      // symbols.get for harmonic returns 111, but its chordNames entry is not mirrored in
      // chordSymbols, so the degree sign resolves to 76.
      names.put(111, "harmonic");
      parents.put(111, "technical");
      symbols.put("harmonic", 111);
      chordNames.put(111, "°");

      smuflNames.put(111,"stringsHarmonic");
      smuflParents.put(111,"other-technical");
      smuflSymbols.put("stringsHarmonic",111);

      names.put(112, "p");
      parents.put(112, "dynamics");
      symbols.put("p", 112);

      smuflNames.put(112,"dynamicPiano");
      smuflParents.put(112,"other-dynamics");
      smuflSymbols.put("dynamicPiano",112);

      names.put(113, "quarter");
      parents.put(113, "metronome");
      symbols.put("quarter", 113);

      smuflNames.put(113,"noteQuarterUp");
      smuflParents.put(113,"other-notation");
      smuflSymbols.put("noteQuarterUp",113);
      smuflSymbols.put("metNoteQuarterUp",113);

      smuflNames.put(114,"flag16thUp");
      smuflParents.put(114,"other-notation");
      smuflSymbols.put("flag16thUp",114);

      // Codes 115, 122 and 253 use other-dynamics as their parent, where the other dynamic marks
      // use dynamics. Of these, only 122 has a symbols entry.
      names.put(115, "s");
      parents.put(115,"other-dynamics");

      smuflNames.put(115,"dynamicSforzando");
      smuflParents.put(115,"other-dynamics");
      smuflSymbols.put("dynamicSforzando",115);

      smuflNames.put(116,"fClef8vb");
      smuflParents.put(116,"other-notation");
      smuflSymbols.put("fClef8vb",116);

      names.put(117, "fermata inverted");
      parents.put(117, "notations");
      symbols.put("fermata inverted", 117);

      smuflNames.put(117,"fermataBelow");
      smuflParents.put(117,"other-notation");
      smuflSymbols.put("fermataBelow",117);

      names.put(118, "strong-accent down");
      parents.put(118, "articulations");
      symbols.put("strong-accent down", 118);

      smuflNames.put(118,"articMarcatoBelow");
      smuflParents.put(118,"other-articulation");
      smuflSymbols.put("articMarcatoBelow",118);

      // The whole note is named normal with filled no, yet noteheadOpen.get for normal returns
      // 250, since only 250 writes that key.
      names.put(119, "whole");
      parents.put(119, "metronome");
      symbols.put("whole", 119);
      noteheadNames.put(119, "normal");
      noteheadFilled.put(119, "no");

      smuflNames.put(119,"noteheadWhole");
      smuflParents.put(119,"other-notation");
      smuflSymbols.put("noteheadWhole",119);
      smuflSymbols.put("metNoteWhole",119);

      names.put(120, "16th");
      parents.put(120, "metronome");
      symbols.put("16th", 120);

      smuflNames.put(120,"note16thUp");
      smuflParents.put(120,"other-notation");
      smuflSymbols.put("note16thUp",120);
      smuflSymbols.put("metNote16thUp",120);

      // Code 121 has a chordNames entry for caret but none in chordSymbols. Its open triangle
      // notehead is absent from noteheadOpen, so noteheadOpen has no triangle key; only
      // noteheadClosed does, through 209.
      noteheadNames.put(121, "triangle");
      noteheadFilled.put(121, "no");
      chordNames.put(121, "^");

      smuflNames.put(121,"noteheadTriangleUpWhite");
      smuflParents.put(121,"other-notation");
      smuflSymbols.put("noteheadTriangleUpWhite",121);

      names.put(122, "z");
      parents.put(122, "other-dynamics");
      symbols.put("z", 122);
      symbols.put("tremolo 0", 122);

      smuflNames.put(122,"dynamicZ");
      smuflParents.put(122,"other-dynamics");
      smuflSymbols.put("dynamicZ",122);

      names.put(123, "flat paren");
      parents.put(123, "accidental-mark");
      symbols.put("flat paren", 123);

      acciNames.put(123, "flat paren");

      smuflNames.put(123,"accidentalFlatParens");
      smuflParents.put(123,"other-notation");

      noteheadNames.put(124, "diamond");
      noteheadFilled.put(124, "no");

      smuflNames.put(124,"noteheadSlashDiamondWhite");
      smuflParents.put(124,"other-notation");
      smuflSymbols.put("noteheadSlashDiamondWhite",124);

      names.put(125, "words ( )");
      parents.put(125, "direction-type");
      symbols.put("words ( )", 125);

      smuflNames.put(125,"noteheadParenthesis");
      smuflParents.put(125,"other-notation");
      smuflSymbols.put("noteheadParenthesis",125);

      names.put(126, "wavy-line");
      parents.put(126, "ornaments");
      symbols.put("wavy-line", 126);

      smuflNames.put(126,"wiggleTrill");
      smuflParents.put(126,"other-notation");
      smuflSymbols.put("wiggleTrill",126);

      // Codes 127 and 128 carry only the none notehead name, and no reverse map points back to
      // them.
      noteheadNames.put(127, "none");
      noteheadNames.put(128, "none");

      names.put(129, "double-sharp paren");
      parents.put(129, "accidental-mark");

      acciNames.put(129, "double-sharp paren");
      acciSymbols.put("double-sharp paren", 129);

      names.put(130, "sfp");
      parents.put(130, "dynamics");
      symbols.put("sfp", 130);

      smuflNames.put(130,"dynamicSforzandoPiano");
      smuflParents.put(130,"other-dynamics");
      smuflSymbols.put("dynamicSforzandoPiano",130);

      names.put(131, "words 8");
      parents.put(131, "direction-type");

      smuflNames.put(131,"ottava");
      smuflParents.put(131,"other-notation");
      smuflSymbols.put("ottava",131);

      names.put(132, "words [ ]");
      parents.put(132, "direction-type");
      symbols.put("words [ ]", 132);

      names.put(133, "breath-mark tick");
      parents.put(133, "articulations");
      symbols.put("breath-mark tick", 133);

      smuflNames.put(133,"breathMarkTick");
      smuflParents.put(133,"other-articulation");
      smuflSymbols.put("breathMarkTick",133);

      names.put(134, "words 15");
      parents.put(134, "direction-type");

      smuflNames.put(134,"quindicesima");
      smuflParents.put(134,"other-notation");
      smuflSymbols.put("quindicesima",134);

      // This second breve code has no symbols entry, so symbols.get for breve stays 87. It differs
      // from 87 only in its SMuFL glyph name.
      names.put(135, "breve");
      parents.put(135, "metronome");

      smuflNames.put(135,"noteheadDoubleWholeAlt");
      smuflParents.put(135,"other-notation");
      smuflSymbols.put("noteheadDoubleWholeAlt",135);

      smuflNames.put(136,"tupletColon");
      smuflParents.put(136,"other-notation");
      smuflSymbols.put("tupletColon",136);

      // For accent tenuto only the above form, 138, is written into symbols, so the label resolves
      // there. The same split holds for staccatissimo (171 over 216) and accent staccato (249 over
      // 223).
      names.put(137, "accent tenuto");
      parents.put(137, "articulations");

      smuflNames.put(137,"articTenutoAccentBelow");
      smuflParents.put(137,"other-articulation");
      smuflSymbols.put("articTenutoAccentBelow",137);

      names.put(138, "accent tenuto");
      parents.put(138, "articulations");
      symbols.put("accent tenuto", 138);

      smuflNames.put(138,"articTenutoAccentAbove");
      smuflParents.put(138,"other-articulation");
      smuflSymbols.put("articTenutoAccentAbove",138);

      smuflNames.put(139,"unpitchedPercussionClef1");
      smuflParents.put(139,"other-notation");
      smuflSymbols.put("unpitchedPercussionClef1",139);

      // Code 140 is the flat-flat paren reachable through acciSymbols, while symbols sends that
      // label to 211 further down.
      names.put(140, "flat-flat paren");
      parents.put(140, "accidental-mark");

      acciNames.put(140, "flat-flat paren");
      acciSymbols.put("flat-flat paren", 140);

      names.put(141, "sffz");
      parents.put(141, "dynamics");
      symbols.put("sffz", 141);

      smuflNames.put(141,"dynamicSforzatoFF");
      smuflParents.put(141,"other-dynamics");
      smuflSymbols.put("dynamicSforzatoFF",141);

      // Codes 142 to 155 are accidental-only: they fill the accidental and smufl maps but have no
      // general name, parent or symbols entry.
      acciNames.put(142, "three-quarters-flat");
      acciSymbols.put("three-quarters-flat", 142);

      smuflNames.put(142,"accidentalFilledReversedFlatAndFlat");
      smuflParents.put(142,"other-notation");
      smuflSymbols.put("accidentalFilledReversedFlatAndFlat",142);

      // Code 143 shares the three-quarters-flat label with 142 but writes no acciSymbols entry, so
      // acciSymbols resolves that label to 142. Likewise quarter-flat resolves to 147, not 146.
      acciNames.put(143, "three-quarters-flat");

      smuflNames.put(143,"accidentalThreeQuarterTonesFlatZimmermann");
      smuflParents.put(143,"other-notation");
      smuflSymbols.put("accidentalThreeQuarterTonesFlatZimmermann",143);

      acciNames.put(144, "flat-down");
      acciSymbols.put("flat-down", 144);

      smuflNames.put(144,"accidentalThreeQuarterTonesFlatArrowDown");
      smuflParents.put(144,"other-notation");
      smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown",144);

      acciNames.put(145, "flat-up");
      acciSymbols.put("flat-up", 145);

      smuflNames.put(145,"accidentalQuarterToneFlatArrowUp");
      smuflParents.put(145,"other-notation");
      smuflSymbols.put("accidentalQuarterToneFlatArrowUp",145);

      acciNames.put(146, "quarter-flat");

      smuflNames.put(146,"accidentalQuarterToneFlatFilledReversed");
      smuflParents.put(146,"other-notation");
      smuflSymbols.put("accidentalQuarterToneFlatFilledReversed",146);

      acciNames.put(147, "quarter-flat");
      acciSymbols.put("quarter-flat", 147);

      smuflNames.put(147,"accidentalQuarterToneFlatStein");
      smuflParents.put(147,"other-notation");
      smuflSymbols.put("accidentalQuarterToneFlatStein",147);

      acciNames.put(148, "natural-down");
      acciSymbols.put("natural-down", 148);

      smuflNames.put(148,"accidentalQuarterToneFlatNaturalArrowDown");
      smuflParents.put(148,"other-notation");
      smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown",148);

      acciNames.put(149, "natural-up");
      acciSymbols.put("natural-up", 149);

      smuflNames.put(149,"accidentalQuarterToneSharpNaturalArrowUp");
      smuflParents.put(149,"other-notation");
      smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp",149);

      acciNames.put(150, "quarter-sharp");
      acciSymbols.put("quarter-sharp", 150);

      smuflNames.put(150,"accidentalQuarterToneSharpStein");
      smuflParents.put(150,"other-notation");
      smuflSymbols.put("accidentalQuarterToneSharpStein",150);

      acciNames.put(151, "slash-quarter-sharp");
      acciSymbols.put("slash-quarter-sharp", 151);

      smuflNames.put(151,"accidentalKucukMucennebSharp");
      smuflParents.put(151,"other-notation");
      smuflSymbols.put("accidentalKucukMucennebSharp",151);

      acciNames.put(152, "sharp-down");
      acciSymbols.put("sharp-down", 152);

      smuflNames.put(152,"accidentalQuarterToneSharpArrowDown");
      smuflParents.put(152,"other-notation");
      smuflSymbols.put("accidentalQuarterToneSharpArrowDown",152);

      acciNames.put(153, "sharp-up");
      acciSymbols.put("sharp-up", 153);

      smuflNames.put(153,"accidentalThreeQuarterTonesSharpArrowUp");
      smuflParents.put(153,"other-notation");
      smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp",153);

      acciNames.put(154, "slash-sharp");
      acciSymbols.put("slash-sharp", 154);

      smuflNames.put(154,"accidentalBuyukMucennebSharp");
      smuflParents.put(154,"other-notation");
      smuflSymbols.put("accidentalBuyukMucennebSharp",154);

      acciNames.put(155, "three-quarters-sharp");
      acciSymbols.put("three-quarters-sharp", 155);

      smuflNames.put(155,"accidentalThreeQuarterTonesSharpStein");
      smuflParents.put(155,"other-notation");
      smuflSymbols.put("accidentalThreeQuarterTonesSharpStein",155);

      // This second segno code has no symbols entry, so symbols.get for segno stays 37; it is
      // found by code or by its own SMuFL name.
      names.put(159, "segno");
      parents.put(159, "direction-type");

      smuflNames.put(159,"segnoSerpent1");
      smuflParents.put(159,"other-direction");
      smuflSymbols.put("segnoSerpent1",159);

      // gClef8va
      smuflNames.put(160,"gClef8va");
      smuflParents.put(160,"other-notation");
      smuflSymbols.put("gClef8va",160);


      names.put(161, "pedal start");
      parents.put(161, "direction-type");
      symbols.put("pedal start", 161);

      smuflNames.put(161,"keyboardPedalPed");
      smuflParents.put(161,"other-direction");
      smuflSymbols.put("keyboardPedalPed",161);

      // Like 142 to 155, code 163 is accidental-only, with no general name or category.
      acciNames.put(163, "slash-flat");
      acciSymbols.put("slash-flat", 163);

      smuflNames.put(163,"accidentalBakiyeFlat");
      smuflParents.put(163,"other-notation");
      smuflSymbols.put("accidentalBakiyeFlat",163);

      // Code 165 is a natural found only by code, because it writes no reverse map, including
      // smuflSymbols.
      names.put(165, "natural");
      parents.put(165, "accidental-mark");

      acciNames.put(165, "natural");

      smuflNames.put(165,"accidentalNatural");
      smuflParents.put(165,"other-notation");

      names.put(166, "rfz");
      parents.put(166, "dynamics");
      symbols.put("rfz", 166);

      smuflNames.put(166,"dynamicRinforzando2");
      smuflParents.put(166,"other-dynamics");
      smuflSymbols.put("dynamicRinforzando2",166);

      names.put(167, "sfz");
      parents.put(167, "dynamics");
      symbols.put("sfz", 167);

      smuflNames.put(167,"dynamicSforzato");
      smuflParents.put(167,"other-dynamics");
      smuflSymbols.put("dynamicSforzato",167);

      names.put(168, "32nd-rest");
      parents.put(168, "other-direction");
      symbols.put("32nd-rest", 168);

      smuflNames.put(168,"rest32nd");
      smuflParents.put(168,"other-notation");
      smuflSymbols.put("rest32nd",168);

      // Code 169 is a second quarter found only by code. symbols and smuflSymbols for the quarter
      // labels both resolve to 113.
      names.put(169, "quarter");
      parents.put(169, "metronome");

      smuflNames.put(169,"noteQuarterUp");
      smuflParents.put(169,"other-notation");

      smuflNames.put(170,"mensuralCclefPetrucciPosMiddle");
      smuflParents.put(170,"other-notation");
      smuflSymbols.put("mensuralCclefPetrucciPosMiddle",170);

      names.put(171, "staccatissimo");
      parents.put(171, "articulations");
      symbols.put("staccatissimo", 171);

      smuflNames.put(171,"articStaccatissimoWedgeAbove");
      smuflParents.put(171,"other-articulation");
      smuflSymbols.put("articStaccatissimoWedgeAbove",171);

      names.put(172, "strong-accent up staccato");
      parents.put(172, "articulations");
      symbols.put("strong-accent staccato", 172);
      symbols.put("strong-accent up staccato", 172);

      smuflNames.put(172,"articMarcatoStaccatoAbove");
      smuflParents.put(172,"other-articulation");
      smuflSymbols.put("articMarcatoStaccatoAbove",172);

      noteheadNames.put(173, "none");

      names.put(174, "spiccato");
      parents.put(174, "articulations");
      symbols.put("spiccato", 174);

      smuflNames.put(174,"articStaccatissimoAbove");
      smuflParents.put(174,"other-articulation");
      smuflSymbols.put("articStaccatissimoAbove",174);

      names.put(175, "pppp");
      parents.put(175, "dynamics");
      symbols.put("pppp", 175);

      smuflNames.put(175,"dynamicPPPP");
      smuflParents.put(175,"other-dynamics");
      smuflSymbols.put("dynamicPPPP",175);

      // up-bow and down-bow are both under technical with other-technical in the smufl maps, and
      // symbols resolves each label to these codes, 178 and 179.
      names.put(178, "up-bow");
      parents.put(178, "technical");
      symbols.put("up-bow", 178);

      smuflNames.put(178,"stringsUpBow");
      smuflParents.put(178,"other-technical");
      smuflSymbols.put("stringsUpBow",178);

      names.put(179, "down-bow");
      parents.put(179, "technical");
      symbols.put("down-bow", 179);

      smuflNames.put(179,"stringsDownBow");
      smuflParents.put(179,"other-technical");
      smuflSymbols.put("stringsDownBow",179);

      noteheadNames.put(180, "diamond");
      noteheadFilled.put(180, "no");

      smuflNames.put(180,"noteheadDiamondWhite");
      smuflParents.put(180,"other-notation");
      smuflSymbols.put("noteheadDiamondWhite",180);

      names.put(181, "inverted-mordent long");
      parents.put(181, "ornaments");
      symbols.put("inverted-mordent long", 181);

      smuflNames.put(181,"ornamentTremblement");
      smuflParents.put(181,"other-ornament");
      smuflSymbols.put("ornamentTremblement",181);

      names.put(182, "sfpp");
      parents.put(182, "dynamics");
      symbols.put("sfpp", 182);

      smuflNames.put(182,"dynamicSforzandoPianissimo");
      smuflParents.put(182,"other-dynamics");
      smuflSymbols.put("dynamicSforzandoPianissimo",182);

      names.put(183, "whole rest");
      parents.put(183, "other-direction");
      symbols.put("whole rest", 183);

      smuflNames.put(183,"restWhole");
      smuflParents.put(183,"other-notation");
      smuflSymbols.put("restWhole",183);

      names.put(184, "ppp");
      parents.put(184, "dynamics");
      symbols.put("ppp", 184);

      smuflNames.put(184,"dynamicPPP");
      smuflParents.put(184,"other-dynamics");
      smuflSymbols.put("dynamicPPP",184);

      names.put(185, "pp");
      parents.put(185, "dynamics");
      symbols.put("pp", 185);

      smuflNames.put(185,"dynamicPP");
      smuflParents.put(185,"other-dynamics");
      smuflSymbols.put("dynamicPP",185);

      names.put(186, "flat-flat");
      parents.put(186, "accidental-mark");
      symbols.put("flat-flat", 186);
      acciNames.put(186, "flat-flat");
      acciSymbols.put("flat-flat", 186);

      smuflNames.put(186,"accidentalDoubleFlat");
      smuflParents.put(186,"other-notation");
      smuflSymbols.put("accidentalDoubleFlat",186);

      // Codes 187 and 188 put nothing into smuflSymbols. noteheadDiamondBlack resolves to 226, and
      // noteheadDiamondWhite to 225, because 225 writes that key after 180 does.
      noteheadNames.put(187, "diamond");
      noteheadFilled.put(187, "yes");

      smuflNames.put(187,"noteheadDiamondBlack");
      smuflParents.put(187,"other-notation");

      noteheadNames.put(188, "diamond");
      noteheadFilled.put(188, "no");

      smuflNames.put(188,"noteheadDiamondWhite");
      smuflParents.put(188,"other-notation");

      names.put(189, "tremolo 4");
      parents.put(189, "ornaments");
      symbols.put("tremolo 4", 189);

      smuflNames.put(189,"tremolo4");
      smuflParents.put(189,"other-ornament");
      smuflSymbols.put("tremolo4",189);

      names.put(190, "tremolo 3");
      parents.put(190, "ornaments");
      symbols.put("tremolo 3", 190);

      smuflNames.put(190,"tremolo3");
      smuflParents.put(190,"other-ornament");
      smuflSymbols.put("tremolo3",190);

      // Code 191 is both the half-diminished chord character and a slashed notehead. Its
      // noteheadOpen entry is written again by 200 below, so noteheadOpen.get for slashed ends up
      // at 200.
      chordNames.put(191, "ø");
      chordSymbols.put("ø", 191);
      noteheadNames.put(191, "slashed");
      noteheadFilled.put(191, "no");
      noteheadOpen.put("slashed", 191);

      smuflNames.put(191,"csymHalfDiminished");
      smuflParents.put(191,"other-notation");
      smuflSymbols.put("csymHalfDiminished",191);

      // Code 192 is where both reverse notehead maps send x, while code 220, also named x, writes
      // neither.
      names.put(192, "words x");
      parents.put(192, "direction-type");

      noteheadNames.put(192, "x");
      noteheadOpen.put("x", 192);
      noteheadClosed.put("x", 192);

      smuflNames.put(192,"noteheadXBlack");
      smuflParents.put(192,"other-notation");
      smuflSymbols.put("noteheadXBlack",192);

      // This open square notehead writes no reverse entry, so noteheadOpen has no square key; only
      // noteheadClosed does, through 208.
      noteheadNames.put(194, "square");
      noteheadFilled.put(194, "no");

      smuflNames.put(194,"noteheadSquareWhite");
      smuflParents.put(194,"other-notation");

      names.put(195, "words 8a");
      parents.put(195, "direction-type");

      smuflNames.put(195,"ottavaAlta");
      smuflParents.put(195,"other-notation");
      smuflSymbols.put("ottavaAlta",195);

      names.put(196, "ff");
      parents.put(196, "dynamics");
      symbols.put("ff", 196);

      smuflNames.put(196,"dynamicFF");
      smuflParents.put(196,"other-dynamics");
      smuflSymbols.put("dynamicFF",196);

      names.put(197, "16th rest");
      parents.put(197, "other-direction");
      symbols.put("16th rest", 197);

      smuflNames.put(197,"rest16th");
      smuflParents.put(197,"other-notation");
      smuflSymbols.put("rest16th",197);

      noteheadNames.put(198, "inverted triangle");
      noteheadFilled.put(198, "no");
      noteheadOpen.put("inverted triangle", 198);

      smuflNames.put(198,"noteheadTriangleDownWhite");
      smuflParents.put(198,"other-notation");
      smuflSymbols.put("noteheadTriangleDownWhite",198);

      smuflNames.put(199,"repeat2Bars");
      smuflParents.put(199,"other-notation");
      smuflSymbols.put("repeat2Bars",199);

      noteheadNames.put(200, "slashed");
      noteheadFilled.put(200, "no");
      noteheadOpen.put("slashed", 200);

      smuflNames.put(200,"noteheadSlashedBlack1");
      smuflParents.put(200,"other-notation");
      smuflSymbols.put("noteheadSlashedBlack1",200);

      // Code 201 is marked filled yes but is not written into noteheadClosed, so noteheadClosed
      // has no slashed key and that lookup finds nothing.
      noteheadNames.put(201, "slashed");
      noteheadFilled.put(201, "yes");

      smuflNames.put(201,"noteheadSlashedHalf1");
      smuflParents.put(201,"other-notation");

      // circle-x appears only in noteheadOpen, so a closed lookup for it finds nothing.
      noteheadNames.put(202, "circle-x");
      noteheadOpen.put("circle-x", 202);

      smuflNames.put(202,"noteheadCircleXHalf");
      smuflParents.put(202,"other-notation");
      smuflSymbols.put("noteheadCircleXHalf",202);

      names.put(206, "quarter rest");
      parents.put(206, "other-direction");
      symbols.put("quarter rest", 206);

      smuflNames.put(206,"restQuarter");
      smuflParents.put(206,"other-notation");
      smuflSymbols.put("restQuarter",206);

      // Shape-note syllables are extra keys in the reverse notehead maps. so goes to 207 closed
      // and 250 open, and mi to 226 closed and 225 open, while la (208) and do (209) have only
      // closed entries.
      noteheadNames.put(207, "normal");
      noteheadFilled.put(207, "yes");
      noteheadClosed.put("normal", 207);
      noteheadClosed.put("so", 207);

      smuflNames.put(207,"noteheadBlack");
      smuflParents.put(207,"other-notation");
      smuflSymbols.put("noteheadBlack",207);
      smuflSymbols.put("noteShapeRoundBlack",207);

      noteheadNames.put(208, "square");
      noteheadFilled.put(208, "yes");
      noteheadClosed.put("square", 208);
      noteheadClosed.put("la", 208);

      smuflNames.put(208,"noteheadSquareBlack");
      smuflParents.put(208,"other-notation");
      smuflSymbols.put("noteheadSquareBlack",208);

      // Code 209 is also the closed target for arrow up, as 224 is for arrow down, so both arrow
      // labels share glyphs with the triangle shapes.
      noteheadNames.put(209, "triangle");
      noteheadFilled.put(209, "yes");
      noteheadClosed.put("triangle", 209);
      noteheadClosed.put("arrow up", 209);
      noteheadClosed.put("do", 209);

      smuflNames.put(209,"noteheadTriangleUpBlack");
      smuflParents.put(209,"other-notation");
      smuflSymbols.put("noteheadTriangleUpBlack",209);

      names.put(210, "natural paren");
      parents.put(210, "accidental-mark");
      symbols.put("natural paren", 210);

      acciNames.put(210, "natural paren");

      smuflNames.put(210,"accidentalNaturalParens");
      smuflParents.put(210,"other-notation");

      // Code 211 is the flat-flat paren that symbols returns, while acciSymbols returns 140.
      names.put(211, "flat-flat paren");
      parents.put(211, "accidental-mark");
      symbols.put("flat-flat paren", 211);

      acciNames.put(211, "flat-flat paren");

      smuflNames.put(212,"repeat1Bar");
      smuflParents.put(212,"other-notation");
      smuflSymbols.put("repeat1Bar",212);

      noteheadNames.put(213, "slash");

      smuflNames.put(213,"noteheadSlashHorizontalEnds");
      smuflParents.put(213,"other-notation");
      smuflSymbols.put("noteheadSlashHorizontalEnds",213);

      smuflNames.put(214,"unpitchedPercussionClef2");
      smuflParents.put(214,"other-notation");
      smuflSymbols.put("unpitchedPercussionClef2",214);

      names.put(215, "words 8b");
      parents.put(215, "direction-type");

      smuflNames.put(215,"ottavaBassaVb");
      smuflParents.put(215,"other-notation");
      smuflSymbols.put("ottavaBassaVb",215);

      names.put(216, "staccatissimo");
      parents.put(216, "articulations");

      smuflNames.put(216,"articStaccatissimoWedgeBelow");
      smuflParents.put(216,"other-articulation");
      smuflSymbols.put("articStaccatissimoWedgeBelow",216);

      names.put(217, "trill-mark");
      parents.put(217, "ornaments");

      smuflNames.put(217,"ornamentTrill");
      smuflParents.put(217,"other-notation");

      smuflNames.put(218,"noteheadSlashWhiteWhole");
      smuflParents.put(218,"other-notation");
      smuflSymbols.put("noteheadSlashWhiteWhole",218);

      names.put(219, "words 15a");
      parents.put(219, "direction-type");

      smuflNames.put(219,"quindicesimaAlta");
      smuflParents.put(219,"other-notation");
      smuflSymbols.put("quindicesimaAlta",219);

      // Code 220 carries the x notehead name, but the x keys in both reverse notehead maps point
      // to 192.
      names.put(220, "double-sharp");
      parents.put(220, "accidental-mark");
      symbols.put("double-sharp", 220);
      acciNames.put(220, "double-sharp");
      acciSymbols.put("double-sharp", 220);
      noteheadNames.put(220, "x");

      smuflNames.put(220,"accidentalDoubleSharp");
      smuflParents.put(220,"other-notation");
      smuflSymbols.put("accidentalDoubleSharp",220);

      smuflNames.put(221,"noteheadDoubleWholeSquare");
      smuflParents.put(221,"other-notation");
      smuflSymbols.put("noteheadDoubleWholeSquare",221);

      names.put(222, "coda");
      parents.put(222, "direction-type");
      symbols.put("coda", 222);

      smuflNames.put(222,"coda");
      smuflParents.put(222,"other-direction");
      smuflSymbols.put("coda",222);

      names.put(223, "accent staccato");
      parents.put(223, "articulations");

      smuflNames.put(223,"articAccentStaccatoBelow");
      smuflParents.put(223,"other-articulation");
      smuflSymbols.put("articAccentStaccatoBelow",223);

      // The inverted triangle resolves to 224 in noteheadClosed and to 198 in noteheadOpen.
      noteheadNames.put(224, "inverted triangle");
      noteheadFilled.put(224, "yes");
      noteheadClosed.put("inverted triangle", 224);
      noteheadClosed.put("arrow down", 224);

      smuflNames.put(224,"noteheadTriangleDownBlack");
      smuflParents.put(224,"other-notation");
      smuflSymbols.put("noteheadTriangleDownBlack",224);

      noteheadNames.put(225, "diamond");
      noteheadFilled.put(225, "no");
      noteheadOpen.put("diamond", 225);
      noteheadOpen.put("mi", 225);

      smuflNames.put(225,"noteheadDiamondWhite");
      smuflParents.put(225,"other-notation");
      smuflSymbols.put("noteheadDiamondWhite",225);
      smuflSymbols.put("noteShapeDiamondWhite", 225);

      noteheadNames.put(226, "diamond");
      noteheadFilled.put(226, "yes");
      noteheadClosed.put("diamond", 226);
      noteheadClosed.put("mi", 226);

      smuflNames.put(226,"noteheadDiamondBlack");
      smuflParents.put(226,"other-notation");
      smuflSymbols.put("noteheadDiamondBlack", 226);

      // The breve rest is also named square with filled yes, but noteheadClosed.get for square
      // returns 208.
      names.put(227, "breve rest");
      parents.put(227, "other-direction");
      symbols.put("breve rest", 227);

      noteheadNames.put(227,"square");
      noteheadFilled.put(227, "yes");

      smuflNames.put(227,"restDoubleWhole");
      smuflParents.put(227,"other-notation");
      smuflSymbols.put("restDoubleWhole",227);

      names.put(228, "eighth rest");
      parents.put(228, "other-direction");
      symbols.put("eighth rest", 228);

      smuflNames.put(228,"rest8th");
      smuflParents.put(228,"other-notation");
      smuflSymbols.put("rest8th",228);

      names.put(229, "128th rest");
      parents.put(229, "other-direction");
      symbols.put("128th rest", 229);

      smuflNames.put(229,"rest128th");
      smuflParents.put(229,"other-notation");
      smuflSymbols.put("rest128th",229);

      // Fclef8va
      smuflNames.put(230,"fClef8va");
      smuflParents.put(230,"other-notation");
      smuflSymbols.put("fClef8va",230);

      names.put(232, "strong-accent down staccato");
      parents.put(232, "articulations");
      symbols.put("strong-accent down staccato", 232);

      smuflNames.put(232,"articMarcatoStaccatoBelow");
      smuflParents.put(232,"other-notation");
      smuflSymbols.put("articMarcatoStaccatoBelow",232);

      // This later write makes both symbols.get and acciSymbols.get for natural return 233 rather
      // than 110.
      names.put(233, "natural");
      parents.put(233, "accidental-mark");
      symbols.put("natural", 233);
      acciNames.put(233, "natural");
      acciSymbols.put("natural", 233);

      smuflNames.put(233,"accidentalNatural");
      smuflParents.put(233,"other-notation");

      names.put(234, "fp");
      parents.put(234, "dynamics");
      symbols.put("fp", 234);

      smuflNames.put(234,"dynamicFortePiano");
      smuflParents.put(234,"other-dynamics");
      smuflSymbols.put("dynamicFortePiano",234);

      names.put(235, "ffff");
      parents.put(235, "dynamics");
      symbols.put("ffff", 235);

      smuflNames.put(235,"dynamicFFFF");
      smuflParents.put(235,"other-dynamics");
      smuflSymbols.put("dynamicFFFF",235);

      names.put(236, "fff");
      parents.put(236, "dynamics");
      symbols.put("fff", 236);

      smuflNames.put(236,"dynamicFFF");
      smuflParents.put(236,"other-dynamics");
      smuflSymbols.put("dynamicFFF",236);

      names.put(238, "half rest");
      parents.put(238, "other-direction");
      symbols.put("half rest", 238);

      smuflNames.put(238,"restHalf");
      smuflParents.put(238,"other-notation");
      smuflSymbols.put("restHalf",238);

      // flagInternalDown
      smuflNames.put(239,"flagInternalDown");
      smuflParents.put(239,"other-notation");
      smuflSymbols.put("flagInternalDown",239);

      // gClefReversed
      smuflNames.put(240,"gClefReversed");
      smuflParents.put(240,"other-notation");
      smuflSymbols.put("gClefReversed",240);


      // barlineDashed
      smuflNames.put(241,"barlineDashed");
      smuflParents.put(241,"other-notation");
      smuflSymbols.put("barlineDashed",241);

      names.put(242, "quarter note equals");
      parents.put(242, "metronome");
      symbols.put("quarter note equals", 242);

      // Code 243 is the only code written under slash in either reverse notehead map, although 33
      // and 213 also carry that notehead name.
      noteheadNames.put(243, "slash");
      noteheadOpen.put("slash", 243);
      noteheadClosed.put("slash", 243);

      // noteheadSlashVerticalEnds
      smuflNames.put(243,"noteheadSlashVerticalEnds");
      smuflParents.put(243,"other-notation");
      smuflSymbols.put("noteheadSlashVerticalEnds",243);

      names.put(244, "64th rest");
      parents.put(244, "other-direction");
      symbols.put("64th rest", 244);

      // rest64th
      smuflNames.put(244,"rest64th");
      smuflParents.put(244,"other-notation");
      smuflSymbols.put("rest64th",244);

      // fClef19thCentury
      smuflNames.put(245,"fClef19thCentury");
      smuflParents.put(245,"other-notation");
      smuflSymbols.put("fClef19thCentury",245);

      // A second stopped and cross code with no reverse entries, so lookups for stopped and cross
      // stay at 43.
      names.put(246, "stopped");
      parents.put(246, "technical");

      noteheadNames.put(246, "cross");

      // timeSigPlus
      smuflNames.put(246,"timeSigPlus");
      smuflParents.put(246,"other-notation");
      smuflSymbols.put("timeSigPlus",246);

      // The third flat code, with chordNames set to b but no reverse entry, so it is found only by
      // code.
      names.put(247, "flat");
      parents.put(247, "accidental-mark");
      acciNames.put(247, "flat");
      chordNames.put(247, "b");

      smuflNames.put(247,"accidentalFlat");
      smuflParents.put(247,"other-notation");

      names.put(248, "detached-legato");
      parents.put(248, "articulations");
      symbols.put("detached-legato", 248);

      smuflNames.put(248,"articTenutoStaccatoAbove");
      smuflParents.put(248,"other-notation");
      smuflSymbols.put("articTenutoStaccatoAbove",248);

      names.put(249, "accent staccato");
      parents.put(249, "articulations");
      symbols.put("accent staccato", 249);

      smuflNames.put(249,"articAccentStaccatoAbove");
      smuflParents.put(249,"other-notation");
      smuflSymbols.put("articAccentStaccatoAbove",249);

      // Code 250 is the open counterpart of 207. Its SMuFL noteShapeRoundWhite alias parallels the
      // round black alias on 207.
      noteheadNames.put(250, "normal");
      noteheadFilled.put(250, "no");
      noteheadOpen.put("normal", 250);
      noteheadOpen.put("so", 250);

      // noteheadHalf
      smuflNames.put(250,"noteheadHalf");
      smuflParents.put(250,"other-notation");
      smuflSymbols.put("noteheadHalf",250);
      smuflSymbols.put("noteShapeRoundWhite",250);


      smuflNames.put(252,"mensuralFclefPetrucci");
      smuflParents.put(252,"other-notation");
      smuflSymbols.put("mensuralFclefPetrucci",252);


      // Code 253 has a names entry but no symbols entry, so only its SMuFL name leads back to it
      // by label.
      names.put(253, "r");
      parents.put(253, "other-dynamics");

      smuflNames.put(253,"dynamicRinforzando");
      smuflParents.put(253,"other-dynamics");
      smuflSymbols.put("dynamicRinforzando",253);

      // Called once, after every entry above is written, so any new entry must be added before
      // this line to be included in what it processes.
      lockFontSpecificMaps();
    }
    catch (Exception e) {
        // The constructor label is added to whatever was thrown. Because the instance is built in
        // the static initialiser, this exception reaches callers wrapped in an
        // ExceptionInInitializerError on first use of the class.
        throw new FinaleFontRuntimeException(e, "November constructor");
    }
  }
}
