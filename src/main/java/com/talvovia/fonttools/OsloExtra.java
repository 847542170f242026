/*
 * Builds, once, the lookup tables that tie character codes of the OsloExtra font to symbol names,
 * category names and Standard Music Font Layout (SMuFL) names, in both directions. The private
 * constructor fills tables inherited from PercussionFont: code-to-name and code-to-category
 * tables, name-to-code tables, and separate sets for accidentals, chord text and noteheads, with
 * open and closed noteheads in their own name-to-code tables. After every entry is written it
 * calls lockFontSpecificMaps, and any failure is rethrown as FinaleFontRuntimeException. A static
 * field creates the single instance, and getInstance hands it out.
 */
package com.talvovia.fonttools;

/**
 * <p>Singleton class representing the OsloExtra font.</p>
 *
 * <p>Characters are also mapped to their Standard Music Font Layout (SMuFL)
 * names.</p>
 */
final class OsloExtra extends PercussionFont
{
  /** Returns the only instance of this class */
  public static OsloExtra getInstance()
  {
    // INSTANCE is assigned during class initialization, which the JVM finishes before this static
    // method first runs, so callers always get the fully filled object. If the constructor throws,
    // the first use of the class fails with ExceptionInInitializerError instead of returning
    // anything.
    return INSTANCE;
  }

  /**
   * Constructs the singleton
   */
  private OsloExtra()
  {
    // The try block covers every table write and the final lock call, so a failure at any step
    // leaves the constructor through the single wrapped exception below.
    try
    {
      // Code 0x20 is the "none" notehead. noteheadFilled marks it "no", and both the open and the
      // closed name-to-code tables resolve "none" to this same code, so either table gives the
      // same answer for an invisible head.
      noteheadNames.put(0x20, "none");
      noteheadFilled.put(0x20, "no");
      noteheadOpen.put("none", 0x20);
      noteheadClosed.put("none", 0x20);

      // Every glyph follows one pattern. names and parents give the symbol name and category for a
      // code, and symbols gives the code back from a name. The SMuFL block after it repeats this
      // with smuflNames, smuflParents and smuflSymbols. A glyph left out of one set is not
      // registered in that set.
      names.put(0x21, "soft-accent");
      parents.put(0x21, "articulations");
      symbols.put("soft-accent", 0x21);

      // Forward lookup of 0x21 yields only the "Above" SMuFL name, while the reverse table also
      // accepts the "Below" name for the same glyph.
      smuflNames.put(0x21, "articSoftAccentAbove");
      smuflParents.put(0x21, "other-articulation");
      smuflSymbols.put("articSoftAccentAbove", 0x21);
      smuflSymbols.put("articSoftAccentBelow", 0x21);

      names.put(0x22, "inverted-mordent long");
      parents.put(0x22, "ornaments");
      symbols.put("inverted-mordent long", 0x22);

      smuflNames.put(0x22, "ornamentTremblement");
      smuflParents.put(0x22, "other-ornament");
      smuflSymbols.put("ornamentTremblement", 0x22);

      // The turn slash name is registered in symbols only here; code 0x96 later gets the same
      // forward name without a reverse entry, so a name lookup leads to 0x2B.
      names.put(0x2B, "turn slash");
      parents.put(0x2B, "ornaments");
      symbols.put("turn slash", 0x2B);

      smuflNames.put(0x2B, "ornamentTurnSlash");
      smuflParents.put(0x2B, "other-ornament");
      smuflSymbols.put("ornamentTurnSlash", 0x2B);

      // Each arrowhead is reachable by a short name and by the same name with "filled" appended.
      // The forward table stores only the longer form, so "arrowhead up" maps to 0x2D, but 0x2D
      // maps back to "arrowhead up filled".
      names.put(0x2D, "arrowhead up filled");
      parents.put(0x2D, "technical");
      symbols.put("arrowhead up", 0x2D);
      symbols.put("arrowhead up filled", 0x2D);

      smuflNames.put(0x2D, "arrowheadBlackUp");
      smuflParents.put(0x2D, "other-technical");
      smuflSymbols.put("arrowheadBlackUp", 0x2D);

      names.put(0x2F, "arrowhead down filled");
      parents.put(0x2F, "technical");
      symbols.put("arrowhead down", 0x2F);
      symbols.put("arrowhead down filled", 0x2F);

      smuflNames.put(0x2F, "arrowheadBlackDown");
      smuflParents.put(0x2F, "other-technical");
      smuflSymbols.put("arrowheadBlackDown", 0x2F);

      names.put(0x30, "arrowhead left filled");
      parents.put(0x30, "technical");
      symbols.put("arrowhead left", 0x30);
      symbols.put("arrowhead left filled", 0x30);

      smuflNames.put(0x30, "arrowheadBlackLeft");
      smuflParents.put(0x30, "other-technical");
      smuflSymbols.put("arrowheadBlackLeft", 0x30);

      names.put(0x31, "arrowhead right filled");
      parents.put(0x31, "technical");
      symbols.put("arrowhead right", 0x31);
      symbols.put("arrowhead right filled", 0x31);

      smuflNames.put(0x31, "arrowheadBlackRight");
      smuflParents.put(0x31, "other-technical");
      smuflSymbols.put("arrowheadBlackRight", 0x31);

      // "caesura normal" is an extra reverse alias; forward lookup of 0x33 returns plain
      // "caesura".
      names.put(0x33, "caesura");
      parents.put(0x33, "articulations");
      symbols.put("caesura", 0x33);
      symbols.put("caesura normal", 0x33);

      smuflNames.put(0x33, "caesura");
      smuflParents.put(0x33, "other-articulation");
      smuflSymbols.put("caesura", 0x33);

      // The curved caesura has its own distinct name, so the bare "caesura" never resolves to this
      // code.
      names.put(0x34, "caesura curved");
      parents.put(0x34, "articulations");
      symbols.put("caesura curved", 0x34);

      smuflNames.put(0x34, "caesuraCurved");
      smuflParents.put(0x34, "other-articulation");
      smuflSymbols.put("caesuraCurved", 0x34);

      // The pedal release glyph is filed under the "direction-type" category in the general tables
      // but under "other-direction" in the SMuFL tables.
      names.put(0x35, "pedal stop");
      parents.put(0x35, "direction-type");
      symbols.put("pedal stop", 0x35);

      smuflNames.put(0x35, "keyboardPedalUp");
      smuflParents.put(0x35, "other-direction");
      smuflSymbols.put("keyboardPedalUp", 0x35);

      // Codes 0x36 to 0x39 have no general names or parents entries, so they can only be found
      // through the SMuFL tables.
      smuflNames.put(0x36, "6stringTabClef");
      smuflParents.put(0x36, "other-notation");
      smuflSymbols.put("6stringTabClef", 0x36);

      smuflNames.put(0x37, "unpitchedPercussionClef1");
      smuflParents.put(0x37, "other-notation");
      smuflSymbols.put("unpitchedPercussionClef1", 0x37);

      smuflNames.put(0x38, "4stringTabClef");
      smuflParents.put(0x38, "other-notation");
      smuflSymbols.put("4stringTabClef", 0x38);

      // 0x39 carries the same SMuFL name as 0x37 but gets no reverse entry, so looking up that
      // SMuFL name goes through the single registration made for 0x37.
      smuflNames.put(0x39, "unpitchedPercussionClef1");
      smuflParents.put(0x39, "other-notation");

      names.put(0x3F, "coda");
      parents.put(0x3F, "direction-type");
      symbols.put("coda", 0x3F);

      smuflNames.put(0x3F, "coda");
      smuflParents.put(0x3F, "other-direction");
      smuflSymbols.put("coda", 0x3F);

      // 0x40 shares the forward name "coda" with 0x3F but is not written to symbols. Looking up
      // "coda" by name therefore reaches 0x3F, and 0x40 can be reached by name only through its
      // SMuFL name codaSquare.
      names.put(0x40, "coda");
      parents.put(0x40, "direction-type");

      smuflNames.put(0x40, "codaSquare");
      smuflParents.put(0x40, "other-direction");
      smuflSymbols.put("codaSquare", 0x40);

      // Accidentals are written twice: once in the general tables and again in acciNames and
      // acciSymbols, so an accidental lookup and a general lookup agree on the code. Their general
      // category is "accidental-mark", while the SMuFL category is "other-notation".
      names.put(0x41, "flat paren");
      parents.put(0x41, "accidental-mark");
      symbols.put("flat paren", 0x41);
      acciNames.put(0x41, "flat paren");
      acciSymbols.put("flat paren", 0x41);

      smuflNames.put(0x41, "accidentalFlatParens");
      smuflParents.put(0x41, "other-notation");
      smuflSymbols.put("accidentalFlatParens", 0x41);

      // The reverse entry for "quarter-flat" is made here only. The second quarter-flat glyph at
      // 0x49 is forward-only, so a name lookup resolves to 0x42.
      names.put(0x42, "quarter-flat");
      parents.put(0x42, "accidental-mark");
      symbols.put("quarter-flat", 0x42);
      acciNames.put(0x42, "quarter-flat");
      acciSymbols.put("quarter-flat", 0x42);

      smuflNames.put(0x42, "accidentalQuarterToneFlatStein");
      smuflParents.put(0x42, "other-notation");
      smuflSymbols.put("accidentalQuarterToneFlatStein", 0x42);

      // The upright fermatas accept both the bare shape name and the name with "upright" appended.
      // The inverted forms at 0x46 to 0x48 register only their full names, so for example "fermata
      // angled" resolves to 0x43, never to 0x46.
      names.put(0x43, "fermata angled upright");
      parents.put(0x43, "notations");
      symbols.put("fermata angled", 0x43);
      symbols.put("fermata angled upright", 0x43);

      smuflNames.put(0x43, "fermataShortAbove");
      smuflParents.put(0x43, "other-notation");
      smuflSymbols.put("fermataShortAbove", 0x43);

      names.put(0x44, "fermata square upright");
      parents.put(0x44, "notations");
      symbols.put("fermata square", 0x44);
      symbols.put("fermata square upright", 0x44);

      smuflNames.put(0x44, "fermataLongAbove");
      smuflParents.put(0x44, "other-notation");
      smuflSymbols.put("fermataLongAbove", 0x44);

      names.put(0x45, "fermata double-square upright");
      parents.put(0x45, "notations");
      symbols.put("fermata double-square", 0x45);
      symbols.put("fermata double-square upright", 0x45);

      smuflNames.put(0x45, "fermataVeryLongAbove");
      smuflParents.put(0x45, "other-notation");
      smuflSymbols.put("fermataVeryLongAbove", 0x45);

      names.put(0x46, "fermata angled inverted");
      parents.put(0x46, "notations");
      symbols.put("fermata angled inverted", 0x46);

      smuflNames.put(0x46, "fermataShortBelow");
      smuflParents.put(0x46, "other-notation");
      smuflSymbols.put("fermataShortBelow", 0x46);

      names.put(0x47, "fermata square inverted");
      parents.put(0x47, "notations");
      symbols.put("fermata square inverted", 0x47);

      smuflNames.put(0x47, "fermataLongBelow");
      smuflParents.put(0x47, "other-notation");
      smuflSymbols.put("fermataLongBelow", 0x47);

      names.put(0x48, "fermata double-square inverted");
      parents.put(0x48, "notations");
      symbols.put("fermata double-square inverted", 0x48);

      smuflNames.put(0x48, "fermataVeryLongBelow");
      smuflParents.put(0x48, "other-notation");
      smuflSymbols.put("fermataVeryLongBelow", 0x48);

      // 0x49 appears only in the forward tables (names, acciNames, smuflNames), giving the same
      // names as 0x42. It can be identified from its code but is never the result of a name
      // lookup.
      names.put(0x49, "quarter-flat");
      parents.put(0x49, "accidental-mark");
      acciNames.put(0x49, "quarter-flat");

      smuflNames.put(0x49, "accidentalQuarterToneFlatStein");
      smuflParents.put(0x49, "other-notation");

      // The arrow accidentals pair plain names like "flat-down" with SMuFL names that state the
      // exact tone step. This gives the translation a caller gets when it converts one naming
      // scheme to the other through the code.
      names.put(0x4A, "flat-down");
      parents.put(0x4A, "accidental-mark");
      symbols.put("flat-down", 0x4A);
      acciNames.put(0x4A, "flat-down");
      acciSymbols.put("flat-down", 0x4A);

      smuflNames.put(0x4A, "accidentalThreeQuarterTonesFlatArrowDown");
      smuflParents.put(0x4A, "other-notation");
      smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", 0x4A);

      names.put(0x4B, "natural-down");
      parents.put(0x4B, "accidental-mark");
      symbols.put("natural-down", 0x4B);
      acciNames.put(0x4B, "natural-down");
      acciSymbols.put("natural-down", 0x4B);

      smuflNames.put(0x4B, "accidentalQuarterToneFlatNaturalArrowDown");
      smuflParents.put(0x4B, "other-notation");
      smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", 0x4B);

      names.put(0x4C, "sharp-down");
      parents.put(0x4C, "accidental-mark");
      symbols.put("sharp-down", 0x4C);
      acciNames.put(0x4C, "sharp-down");
      acciSymbols.put("sharp-down", 0x4C);

      smuflNames.put(0x4C, "accidentalQuarterToneSharpArrowDown");
      smuflParents.put(0x4C, "other-notation");
      smuflSymbols.put("accidentalQuarterToneSharpArrowDown", 0x4C);

      // 0x4D is also listed as an "x" notehead in the forward notehead table, but it is not put
      // into noteheadOpen or noteheadClosed. Those tables map "x" to 0xB0 and 0xB1 instead. The
      // same general, accidental and SMuFL names are written again for 0x7A further down.
      names.put(0x4D, "double-sharp");
      parents.put(0x4D, "accidental-mark");
      symbols.put("double-sharp", 0x4D);
      acciNames.put(0x4D, "double-sharp");
      acciSymbols.put("double-sharp", 0x4D);
      noteheadNames.put(0x4D, "x");

      smuflNames.put(0x4D, "accidentalDoubleSharp");
      smuflParents.put(0x4D, "other-notation");
      smuflSymbols.put("accidentalDoubleSharp", 0x4D);

      names.put(0x4E, "natural paren");
      parents.put(0x4E, "accidental-mark");
      symbols.put("natural paren", 0x4E);
      acciNames.put(0x4E, "natural paren");
      acciSymbols.put("natural paren", 0x4E);

      smuflNames.put(0x4E, "accidentalNaturalParens");
      smuflParents.put(0x4E, "other-notation");
      smuflSymbols.put("accidentalNaturalParens", 0x4E);

      names.put(0x51, "slash-flat");
      parents.put(0x51, "accidental-mark");
      symbols.put("slash-flat", 0x51);
      acciNames.put(0x51, "slash-flat");
      acciSymbols.put("slash-flat", 0x51);

      smuflNames.put(0x51, "accidentalBakiyeFlat");
      smuflParents.put(0x51, "other-notation");
      smuflSymbols.put("accidentalBakiyeFlat", 0x51);

      names.put(0x53, "double-slash-flat");
      parents.put(0x53, "accidental-mark");
      symbols.put("double-slash-flat", 0x53);
      acciNames.put(0x53, "double-slash-flat");
      acciSymbols.put("double-slash-flat", 0x53);

      smuflNames.put(0x53, "accidentalBuyukMucennebFlat");
      smuflParents.put(0x53, "other-notation");
      smuflSymbols.put("accidentalBuyukMucennebFlat", 0x53);

      names.put(0x54, "three-quarters-flat");
      parents.put(0x54, "accidental-mark");
      symbols.put("three-quarters-flat", 0x54);
      acciNames.put(0x54, "three-quarters-flat");
      acciSymbols.put("three-quarters-flat", 0x54);

      smuflNames.put(0x54, "accidentalThreeQuarterTonesFlatZimmermann");
      smuflParents.put(0x54, "other-notation");
      smuflSymbols.put("accidentalThreeQuarterTonesFlatZimmermann", 0x54);

      // Like the soft accent, tenuto has one glyph for both placements. Reverse SMuFL lookup
      // accepts "Above" and "Below", and forward lookup reports "Above".
      names.put(0x56, "tenuto");
      parents.put(0x56, "articulations");
      symbols.put("tenuto", 0x56);

      smuflNames.put(0x56, "articTenutoAbove");
      smuflParents.put(0x56, "other-articulation");
      smuflSymbols.put("articTenutoAbove", 0x56);
      smuflSymbols.put("articTenutoBelow", 0x56);

      // "pedal start" and "pedal start abbreviated" both reach 0x57, and forward lookup reports
      // the abbreviated name.
      names.put(0x57, "pedal start abbreviated");
      parents.put(0x57, "direction-type");
      symbols.put("pedal start", 0x57);
      symbols.put("pedal start abbreviated", 0x57);

      smuflNames.put(0x57, "keyboardPedalP");
      smuflParents.put(0x57, "other-direction");
      smuflSymbols.put("keyboardPedalP", 0x57);

      // 0x58 and 0x59 are SMuFL-only pedal letters, with no general name or category.
      smuflNames.put(0x58, "keyboardPedalD");
      smuflParents.put(0x58, "other-direction");
      smuflSymbols.put("keyboardPedalD", 0x58);

      smuflNames.put(0x59, "keyboardPedalE");
      smuflParents.put(0x59, "other-direction");
      smuflSymbols.put("keyboardPedalE", 0x59);

      names.put(0x5A, "snap-pizzicato");
      parents.put(0x5A, "technical");
      symbols.put("snap-pizzicato", 0x5A);

      smuflNames.put(0x5A, "pluckedSnapPizzicatoAbove");
      smuflParents.put(0x5A, "other-technical");
      smuflSymbols.put("pluckedSnapPizzicatoAbove", 0x5A);

      names.put(0x5F, "slash-sharp");
      parents.put(0x5F, "accidental-mark");
      symbols.put("slash-sharp", 0x5F);
      acciNames.put(0x5F, "slash-sharp");
      acciSymbols.put("slash-sharp", 0x5F);

      smuflNames.put(0x5F, "accidentalBuyukMucennebSharp");
      smuflParents.put(0x5F, "other-notation");
      smuflSymbols.put("accidentalBuyukMucennebSharp", 0x5F);

      names.put(0x61, "sharp paren");
      parents.put(0x61, "accidental-mark");
      symbols.put("sharp paren", 0x61);
      acciNames.put(0x61, "sharp paren");
      acciSymbols.put("sharp paren", 0x61);

      smuflNames.put(0x61, "accidentalSharpParens");
      smuflParents.put(0x61, "other-notation");
      smuflSymbols.put("accidentalSharpParens", 0x61);

      // Worked example: "flat" in symbols or acciSymbols gives 0x62. Going back, 0x62 gives name
      // "flat", category "accidental-mark" and SMuFL name accidentalFlat.
      names.put(0x62, "flat");
      parents.put(0x62, "accidental-mark");
      symbols.put("flat", 0x62);
      acciNames.put(0x62, "flat");
      acciSymbols.put("flat", 0x62);

      smuflNames.put(0x62, "accidentalFlat");
      smuflParents.put(0x62, "other-notation");
      smuflSymbols.put("accidentalFlat", 0x62);

      // The rests are filed under "other-direction" in the general category table but under
      // "other-notation" in the SMuFL table.
      names.put(0x63, "maxima rest");
      parents.put(0x63, "other-direction");
      symbols.put("maxima rest", 0x63);

      smuflNames.put(0x63, "restMaxima");
      smuflParents.put(0x63, "other-notation");
      smuflSymbols.put("restMaxima", 0x63);

      names.put(0x64, "long rest");
      parents.put(0x64, "other-direction");
      symbols.put("long rest", 0x64);

      smuflNames.put(0x64, "restLonga");
      smuflParents.put(0x64, "other-notation");
      smuflSymbols.put("restLonga", 0x64);

      names.put(0x65, "breve rest");
      parents.put(0x65, "other-direction");
      symbols.put("breve rest", 0x65);

      smuflNames.put(0x65, "restDoubleWhole");
      smuflParents.put(0x65, "other-notation");
      smuflSymbols.put("restDoubleWhole", 0x65);

      names.put(0x66, "quarter rest");
      parents.put(0x66, "other-direction");
      symbols.put("quarter rest", 0x66);

      smuflNames.put(0x66, "restQuarterOld");
      smuflParents.put(0x66, "other-notation");
      smuflSymbols.put("restQuarterOld", 0x66);

      // 0x67 and 0x68 are SMuFL-only rest glyphs.
      smuflNames.put(0x67, "restHalfLegerLine");
      smuflParents.put(0x67, "other-notation");
      smuflSymbols.put("restHalfLegerLine", 0x67);

      smuflNames.put(0x68, "restWholeLegerLine");
      smuflParents.put(0x68, "other-notation");
      smuflSymbols.put("restWholeLegerLine", 0x68);

      names.put(0x69, "slash-quarter-sharp");
      parents.put(0x69, "accidental-mark");
      symbols.put("slash-quarter-sharp", 0x69);
      acciNames.put(0x69, "slash-quarter-sharp");
      acciSymbols.put("slash-quarter-sharp", 0x69);

      smuflNames.put(0x69, "accidentalKucukMucennebSharp");
      smuflParents.put(0x69, "other-notation");
      smuflSymbols.put("accidentalKucukMucennebSharp", 0x69);

      names.put(0x6A, "flat-up");
      parents.put(0x6A, "accidental-mark");
      symbols.put("flat-up", 0x6A);
      acciNames.put(0x6A, "flat-up");
      acciSymbols.put("flat-up", 0x6A);

      smuflNames.put(0x6A, "accidentalQuarterToneFlatArrowUp");
      smuflParents.put(0x6A, "other-notation");
      smuflSymbols.put("accidentalQuarterToneFlatArrowUp", 0x6A);

      names.put(0x6B, "natural-up");
      parents.put(0x6B, "accidental-mark");
      symbols.put("natural-up", 0x6B);
      acciNames.put(0x6B, "natural-up");
      acciSymbols.put("natural-up", 0x6B);

      smuflNames.put(0x6B, "accidentalQuarterToneSharpNaturalArrowUp");
      smuflParents.put(0x6B, "other-notation");
      smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", 0x6B);

      names.put(0x6C, "sharp-up");
      parents.put(0x6C, "accidental-mark");
      symbols.put("sharp-up", 0x6C);
      acciNames.put(0x6C, "sharp-up");
      acciSymbols.put("sharp-up", 0x6C);

      smuflNames.put(0x6C, "accidentalThreeQuarterTonesSharpArrowUp");
      smuflParents.put(0x6C, "other-notation");
      smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", 0x6C);

      names.put(0x6D, "sharp");
      parents.put(0x6D, "accidental-mark");
      symbols.put("sharp", 0x6D);
      acciNames.put(0x6D, "sharp");
      acciSymbols.put("sharp", 0x6D);

      smuflNames.put(0x6D, "accidentalSharp");
      smuflParents.put(0x6D, "other-notation");
      smuflSymbols.put("accidentalSharp", 0x6D);

      names.put(0x6E, "natural");
      parents.put(0x6E, "accidental-mark");
      symbols.put("natural", 0x6E);
      acciNames.put(0x6E, "natural");
      acciSymbols.put("natural", 0x6E);

      smuflNames.put(0x6E, "accidentalNatural");
      smuflParents.put(0x6E, "other-notation");
      smuflSymbols.put("accidentalNatural", 0x6E);

      // Each long mordent or trill variant gets a distinct descriptive name built from the base
      // ornament plus an approach or departure qualifier. Each name is paired with one SMuFL
      // precomposed-ornament name.
      names.put(0x6F, "mordent long");
      parents.put(0x6F, "ornaments");
      symbols.put("mordent long", 0x6F);

      smuflNames.put(0x6F, "ornamentPrecompTrillWithMordent");
      smuflParents.put(0x6F, "other-ornament");
      smuflSymbols.put("ornamentPrecompTrillWithMordent", 0x6F);

      names.put(0x70, "inverted-mordent long approach below");
      parents.put(0x70, "ornaments");
      symbols.put("inverted-mordent long approach below", 0x70);

      smuflNames.put(0x70, "ornamentPrecompSlideTrillDAnglebert");
      smuflParents.put(0x70, "other-ornament");
      smuflSymbols.put("ornamentPrecompSlideTrillDAnglebert", 0x70);

      names.put(0x71, "mordent long approach below");
      parents.put(0x71, "ornaments");
      symbols.put("mordent long approach below", 0x71);

      smuflNames.put(0x71, "ornamentPrecompSlideTrillBach");
      smuflParents.put(0x71, "other-ornament");
      smuflSymbols.put("ornamentPrecompSlideTrillBach", 0x71);

      names.put(0x72, "inverted-mordent long departure below");
      parents.put(0x72, "ornaments");
      symbols.put("inverted-mordent long departure below", 0x72);

      smuflNames.put(0x72, "ornamentPrecompTrillLowerSuffix");
      smuflParents.put(0x72, "other-ornament");
      smuflSymbols.put("ornamentPrecompTrillLowerSuffix", 0x72);

      names.put(0x73, "inverted-mordent long approach above");
      parents.put(0x73, "ornaments");
      symbols.put("inverted-mordent long approach above", 0x73);

      smuflNames.put(0x73, "ornamentPrecompMordentUpperPrefix");
      smuflParents.put(0x73, "other-ornament");
      smuflSymbols.put("ornamentPrecompMordentUpperPrefix", 0x73);

      names.put(0x74, "mordent long approach above");
      parents.put(0x74, "ornaments");
      symbols.put("mordent long approach above", 0x74);

      smuflNames.put(0x74, "ornamentPrecompInvertedMordentUpperPrefix");
      smuflParents.put(0x74, "other-ornament");
      smuflSymbols.put("ornamentPrecompInvertedMordentUpperPrefix", 0x74);

      names.put(0x75, "inverted-mordent long departure above");
      parents.put(0x75, "ornaments");
      symbols.put("inverted-mordent long departure above", 0x75);

      smuflNames.put(0x75, "ornamentPrecompTrillSuffixDandrieu");
      smuflParents.put(0x75, "other-ornament");
      smuflSymbols.put("ornamentPrecompTrillSuffixDandrieu", 0x75);

      // 0x76 reuses the general name of 0x73 without a reverse entry, so "inverted-mordent long
      // approach above" resolves to 0x73. Only its SMuFL name, which is registered in reverse,
      // leads to 0x76.
      names.put(0x76, "inverted-mordent long approach above");
      parents.put(0x76, "ornaments");

      smuflNames.put(0x76, "ornamentPrecompAppoggTrill");
      smuflParents.put(0x76, "other-ornament");
      smuflSymbols.put("ornamentPrecompAppoggTrill", 0x76);

      // The black diamond is marked filled and registered only in the closed table. No open
      // "diamond" entry is written for this font.
      noteheadNames.put(0x77, "diamond");
      noteheadFilled.put(0x77, "yes");
      noteheadClosed.put("diamond", 0x77);

      smuflNames.put(0x77, "noteheadDiamondBlack");
      smuflParents.put(0x77, "other-notation");
      smuflSymbols.put("noteheadDiamondBlack", 0x77);

      names.put(0x78, "harmonic");
      parents.put(0x78, "technical");
      chordNames.put(0x78, "\u00B0");
      chordSymbols.put("\u00B0", 0x78);

      smuflNames.put(0x78, "stringsHarmonic");
      smuflParents.put(0x78, "other-technical");
      smuflSymbols.put("stringsHarmonic", 0x78);

      // The general category here is "technical", but the SMuFL category is "other-notation", not
      // "other-technical" as for the other technical marks.
      names.put(0x79, "thumb-position");
      parents.put(0x79, "technical");
      symbols.put("thumb-position", 0x79);

      smuflNames.put(0x79, "stringsThumbPositionTurned");
      smuflParents.put(0x79, "other-notation");
      smuflSymbols.put("stringsThumbPositionTurned", 0x79);

      // This repeats every name written for 0x4D, including the "x" notehead name and the
      // double-sharp keys in symbols, acciSymbols and smuflSymbols. The same keys are therefore
      // written a second time with 0x7A as the value.
      names.put(0x7A, "double-sharp");
      parents.put(0x7A, "accidental-mark");
      symbols.put("double-sharp", 0x7A);
      acciNames.put(0x7A, "double-sharp");
      acciSymbols.put("double-sharp", 0x7A);
      noteheadNames.put(0x7A, "x");

      smuflNames.put(0x7A, "accidentalDoubleSharp");
      smuflParents.put(0x7A, "other-notation");
      smuflSymbols.put("accidentalDoubleSharp", 0x7A);

      // 0x7D and 0x7E are forward-only copies of the maxima and long rests. Name lookups go to
      // 0x63 and 0x64.
      names.put(0x7D, "maxima rest");
      parents.put(0x7D, "other-direction");

      smuflNames.put(0x7D, "restMaxima");
      smuflParents.put(0x7D, "other-notation");

      names.put(0x7E, "long rest");
      parents.put(0x7E, "other-direction");

      smuflNames.put(0x7E, "restLonga");
      smuflParents.put(0x7E, "other-notation");

      // 0x81 serves both as a bracketed accidental and as the "x paren" notehead. The open and
      // closed tables both point "x paren" at it.
      names.put(0x81, "double-sharp paren");
      parents.put(0x81, "accidental-mark");
      symbols.put("double-sharp paren", 0x81);
      acciNames.put(0x81, "double-sharp paren");
      acciSymbols.put("double-sharp paren", 0x81);
      noteheadNames.put(0x81, "x paren");
      noteheadOpen.put("x paren", 0x81);
      noteheadClosed.put("x paren", 0x81);

      // 0x83 has the general name "staccatissimo" but no reverse entry, so that name resolves to
      // 0x84. The SMuFL names keep the two apart as the Below and Above wedges.
      names.put(0x83, "staccatissimo");
      parents.put(0x83, "articulations");

      smuflNames.put(0x83, "articStaccatissimoWedgeBelow");
      smuflParents.put(0x83, "other-articulation");
      smuflSymbols.put("articStaccatissimoWedgeBelow", 0x83);

      names.put(0x84, "staccatissimo");
      parents.put(0x84, "articulations");
      symbols.put("staccatissimo", 0x84);

      smuflNames.put(0x84, "articStaccatissimoWedgeAbove");
      smuflParents.put(0x84, "other-articulation");
      smuflSymbols.put("articStaccatissimoWedgeAbove", 0x84);

      // One staccato glyph serves both SMuFL placements, in the same way as tenuto.
      names.put(0x85, "staccato");
      parents.put(0x85, "articulations");
      symbols.put("staccato", 0x85);

      smuflNames.put(0x85, "articStaccatoAbove");
      smuflParents.put(0x85, "other-articulation");
      smuflSymbols.put("articStaccatoAbove", 0x85);
      smuflSymbols.put("articStaccatoBelow", 0x85);

      // The flag glyphs are SMuFL-only and are filed under "other-articulation". Their codes
      // continue after the accidental at 0x8C, which is interleaved in code order.
      smuflNames.put(0x86, "flag8thDown");
      smuflParents.put(0x86, "other-articulation");
      smuflSymbols.put("flag8thDown", 0x86);

      smuflNames.put(0x87, "flag8thUp");
      smuflParents.put(0x87, "other-articulation");
      smuflSymbols.put("flag8thUp", 0x87);

      smuflNames.put(0x88, "flag16thDown");
      smuflParents.put(0x88, "other-articulation");
      smuflSymbols.put("flag16thDown", 0x88);

      smuflNames.put(0x89, "flag16thUp");
      smuflParents.put(0x89, "other-articulation");
      smuflSymbols.put("flag16thUp", 0x89);

      smuflNames.put(0x8A, "flag32ndDown");
      smuflParents.put(0x8A, "other-articulation");
      smuflSymbols.put("flag32ndDown", 0x8A);

      smuflNames.put(0x8B, "flag32ndUp");
      smuflParents.put(0x8B, "other-articulation");
      smuflSymbols.put("flag32ndUp", 0x8B);

      // 0x8C is registered in the general and accidental tables only. No SMuFL entry is written
      // for it.
      names.put(0x8C, "flat-flat paren");
      parents.put(0x8C, "accidental-mark");
      symbols.put("flat-flat paren", 0x8C);
      acciNames.put(0x8C, "flat-flat paren");
      acciSymbols.put("flat-flat paren", 0x8C);

      smuflNames.put(0x8D, "flag64thDown");
      smuflParents.put(0x8D, "other-articulation");
      smuflSymbols.put("flag64thDown", 0x8D);

      smuflNames.put(0x8E, "flag64thUp");
      smuflParents.put(0x8E, "other-articulation");
      smuflSymbols.put("flag64thUp", 0x8E);

      smuflNames.put(0x90, "flag128thDown");
      smuflParents.put(0x90, "other-articulation");
      smuflSymbols.put("flag128thDown", 0x90);

      smuflNames.put(0x91, "flag128thUp");
      smuflParents.put(0x91, "other-articulation");
      smuflSymbols.put("flag128thUp", 0x91);

      // 0x92 is a forward-only second flag16thDown; the reverse SMuFL entry stays with 0x88.
      smuflNames.put(0x92, "flag16thDown");
      smuflParents.put(0x92, "other-articulation");

      names.put(0x93, "turn");
      parents.put(0x93, "ornaments");
      symbols.put("turn", 0x93);

      smuflNames.put(0x93, "ornamentTurn");
      smuflParents.put(0x93, "other-ornament");
      smuflSymbols.put("ornamentTurn", 0x93);

      // As with 0x2B, only the forward tables know 0x96, so a name lookup of "turn slash" leads to
      // 0x2B.
      names.put(0x96, "turn slash");
      parents.put(0x96, "ornaments");

      smuflNames.put(0x96, "ornamentTurnSlash");
      smuflParents.put(0x96, "other-ornament");

      // Heel and toe each have two glyphs. The reverse general entry is "heel" to 0xA3 and "toe"
      // to 0xA6, so 0xA4 and 0xA5 can be named from their code only. Each glyph keeps its own
      // SMuFL name in both directions.
      names.put(0xA3, "heel");
      parents.put(0xA3, "technical");
      symbols.put("heel", 0xA3);

      smuflNames.put(0xA3, "keyboardPedalHeel1");
      smuflParents.put(0xA3, "other-notation");
      smuflSymbols.put("keyboardPedalHeel1", 0xA3);

      names.put(0xA4, "heel");
      parents.put(0xA4, "technical");

      smuflNames.put(0xA4, "keyboardPedalHeel2");
      smuflParents.put(0xA4, "other-notation");
      smuflSymbols.put("keyboardPedalHeel2", 0xA4);

      names.put(0xA5, "toe");
      parents.put(0xA5, "technical");

      smuflNames.put(0xA5, "keyboardPedalToe1");
      smuflParents.put(0xA5, "other-notation");
      smuflSymbols.put("keyboardPedalToe1", 0xA5);

      names.put(0xA6, "toe");
      parents.put(0xA6, "technical");
      symbols.put("toe", 0xA6);

      smuflNames.put(0xA6, "keyboardPedalToe2");
      smuflParents.put(0xA6, "other-notation");
      smuflSymbols.put("keyboardPedalToe2", 0xA6);

      // The three "x" heads split by table. 0xAF is forward-only, 0xB0 is the open lookup and 0xB1
      // is the closed lookup, so the notehead tables never return 0xAF for "x".
      noteheadNames.put(0xAF, "x");

      smuflNames.put(0xAF, "noteheadXWhole");
      smuflParents.put(0xAF, "other-notation");
      smuflSymbols.put("noteheadXWhole", 0xAF);

      noteheadNames.put(0xB0, "x");
      noteheadOpen.put("x", 0xB0);

      smuflNames.put(0xB0, "noteheadXHalf");
      smuflParents.put(0xB0, "other-notation");
      smuflSymbols.put("noteheadXHalf", 0xB0);

      noteheadNames.put(0xB1, "x");
      noteheadClosed.put("x", 0xB1);

      smuflNames.put(0xB1, "noteheadXBlack");
      smuflParents.put(0xB1, "other-notation");
      smuflSymbols.put("noteheadXBlack", 0xB1);

      // Circle-x has a single glyph, registered in both the open and the closed table.
      noteheadNames.put(0xB2, "circle-x");
      noteheadOpen.put("circle-x", 0xB2);
      noteheadClosed.put("circle-x", 0xB2);

      smuflNames.put(0xB2, "noteheadCircleX");
      smuflParents.put(0xB2, "other-notation");
      smuflSymbols.put("noteheadCircleX", 0xB2);

      // Slash heads follow the "x" split: 0xB3 is forward-only, 0xB4 is open and 0xB6 is closed.
      noteheadNames.put(0xB3, "slash");

      smuflNames.put(0xB3, "noteheadSlashWhiteWhole");
      smuflParents.put(0xB3, "other-notation");
      smuflSymbols.put("noteheadSlashWhiteWhole", 0xB3);

      noteheadNames.put(0xB4, "slash");
      noteheadOpen.put("slash", 0xB4);

      smuflNames.put(0xB4, "noteheadSlashWhiteHalf");
      smuflParents.put(0xB4, "other-notation");
      smuflSymbols.put("noteheadSlashWhiteHalf", 0xB4);

      // This accidental sits among the notehead entries because entries are written in ascending
      // code order.
      names.put(0xB5, "quarter-sharp");
      parents.put(0xB5, "accidental-mark");
      symbols.put("quarter-sharp", 0xB5);
      acciNames.put(0xB5, "quarter-sharp");
      acciSymbols.put("quarter-sharp", 0xB5);

      smuflNames.put(0xB5, "accidentalQuarterToneSharpStein");
      smuflParents.put(0xB5, "other-notation");
      smuflSymbols.put("accidentalQuarterToneSharpStein", 0xB5);

      noteheadNames.put(0xB6, "slash");
      noteheadClosed.put("slash", 0xB6);

      smuflNames.put(0xB6, "noteheadSlashHorizontalEnds");
      smuflParents.put(0xB6, "other-notation");
      smuflSymbols.put("noteheadSlashHorizontalEnds", 0xB6);

      names.put(0xBA, "flat-flat");
      parents.put(0xBA, "accidental-mark");
      symbols.put("flat-flat", 0xBA);
      acciNames.put(0xBA, "flat-flat");
      acciSymbols.put("flat-flat", 0xBA);

      smuflNames.put(0xBA, "accidentalDoubleFlat");
      smuflParents.put(0xBA, "other-notation");
      smuflSymbols.put("accidentalDoubleFlat", 0xBA);

      // 0xCA is a second forward-only "none" notehead; both the open and closed lookups for "none"
      // stay at 0x20.
      noteheadNames.put(0xCA, "none");

      // The accordion register glyphs at 0xCF, 0xF5 and 0xFA are SMuFL-only.
      smuflNames.put(0xCF, "accdnCombRH3RanksEmpty");
      smuflParents.put(0xCF, "other-notation");
      smuflSymbols.put("accdnCombRH3RanksEmpty", 0xCF);

      smuflNames.put(0xF5, "accdnCombLH2RanksEmpty");
      smuflParents.put(0xF5, "other-notation");
      smuflSymbols.put("accdnCombLH2RanksEmpty", 0xF5);

      names.put(0xF7, "three-quarters-sharp");
      parents.put(0xF7, "accidental-mark");
      symbols.put("three-quarters-sharp", 0xF7);
      acciNames.put(0xF7, "three-quarters-sharp");
      acciSymbols.put("three-quarters-sharp", 0xF7);

      smuflNames.put(0xF7, "accidentalThreeQuarterTonesSharpStein");
      smuflParents.put(0xF7, "other-notation");
      smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", 0xF7);

      smuflNames.put(0xFA, "accdnCombRH4RanksEmpty");
      smuflParents.put(0xFA, "other-notation");
      smuflSymbols.put("accdnCombRH4RanksEmpty", 0xFA);

      // The lock comes after the last table write. Any entry added below this call would fall
      // outside whatever lockFontSpecificMaps fixes.
      lockFontSpecificMaps();
    }
    catch (Exception ex)
    {
      // The label names the constructor so the wrapped cause can be traced. The constructor runs
      // from the static initializer and declares no checked exception, so this unchecked exception
      // reaches callers as ExceptionInInitializerError, and no partly filled instance becomes
      // reachable.
      throw new FinaleFontRuntimeException(ex, "OsloExtra constructor");
    }
  }

  /** The only instance of this class */
  private static final OsloExtra INSTANCE = new OsloExtra();
}
