/*
 * Builds a single object that holds character data for the Engraver music font. The data goes into
 * maps inherited from PercussionFont. Maps keyed by an integer character code record each glyph's
 * general name and category, notehead shape and fill, chord text, accidental name, and SMuFL name
 * and category. Reverse maps take a name string back to one chosen code. The static block runs the
 * private constructor once, which fills the maps and then calls lockFontSpecificMaps as its last
 * step. getInstance only returns that object. Any exception during filling is rethrown as
 * FinaleFontRuntimeException, and that failure aborts class initialization.
 */
package com.talvovia.fonttools;

/** This class adds extra character information
 *  for the Finale Engraver music font.
 */
final class EngraverFontExtras extends PercussionFont
{
    /**
     * The only instance of the class. It is assigned once in the static block and, being final,
     * never changes after class initialization.
     */
    private static final EngraverFontExtras INSTANCE;

    /**
     * The JVM runs this block once, under its class-initialization lock, so concurrent first calls
     * to getInstance all see the same fully built object. If the constructor throws,
     * initialization fails with ExceptionInInitializerError, and later uses of the class fail with
     * NoClassDefFoundError.
     */
    static
    {
        INSTANCE = new EngraverFontExtras();
    }

    /**
     * Returns the object built during class initialization. Every call returns that same instance,
     * and no call ever constructs a new one.
     */
    public static EngraverFontExtras getInstance()
    {
        return INSTANCE;
    }

    /**
     * Only the static block can call this private constructor. The body is a flat table in which
     * each group of puts describes one character code. A code can appear in several maps when one
     * glyph plays several roles. Code-keyed maps hold per-glyph facts, while name-keyed maps point
     * a name back to a single code, so which code a name resolves to depends on which puts include
     * it.
     */
    private EngraverFontExtras()
    {
        // A single try covers the whole table, so a failure at any put stops all later puts and
        // skips lockFontSpecificMaps. The failure is reported once, under the constructor's label.
        try
        {
            // Code 32 is named space in the metronome category and, as a notehead, none. It is put
            // under none in both noteheadOpen and noteheadClosed, so a none lookup returns 32
            // whichever fill is asked for.
            names.put(32, "space"); parents.put(32, "metronome");
            noteheadNames.put(32, "none"); noteheadOpen.put("none", 32); noteheadClosed.put("none", 32);

            // Notehead shapes come in open and closed pairs that share a name. For example,
            // triangle returns 33 from noteheadOpen and 49 from noteheadClosed, and the aliases
            // arrow up and do split the same way. noteheadFilled holds the string yes or no for
            // the side of the pair a code is on.
            noteheadNames.put(33, "triangle"); noteheadFilled.put(33, "no"); noteheadOpen.put("triangle", 33);
            noteheadOpen.put("arrow up", 33); noteheadOpen.put("do", 33);
            chordNames.put(33, "^"); chordSymbols.put("^", 33);
            // Both the notehead name and the shape-note name are put in smuflSymbols for 33, so a
            // lookup by either name reaches 33. smuflNames maps 33 back to the notehead name only.
            smuflNames.put(33, "noteheadTriangleUpWhite"); smuflParents.put(33, "other-notation");
            smuflSymbols.put("noteheadTriangleUpWhite", 33); smuflSymbols.put("noteShapeTriangleUpWhite", 33);
            // Code 34 gets only a notehead name, with no fill flag and no reverse entry. It can
            // therefore be described by its code but not found by a name lookup, and 39 works the
            // same way.
            noteheadNames.put(34, "circle-x tied under"); 

            noteheadNames.put(35, "diamond"); noteheadFilled.put(35, "no"); noteheadOpen.put("diamond", 35);
            // The syllable aliases follow one open and closed pattern: mi gives 35 open and 51
            // closed, do 33 and 49, re 64 and 50, fa 42 and 56, so 250 and 207, la 41 and 48, ti
            // 38 and 55.
            noteheadOpen.put("mi", 35);
            smuflNames.put(35, "noteheadDiamondWhite"); smuflParents.put(35, "other-notation");
            smuflSymbols.put("noteheadDiamondWhite", 35); smuflSymbols.put("noteShapeDiamondWhite", 35);

            noteheadNames.put(36, "fa up"); noteheadFilled.put(36, "no"); noteheadOpen.put("fa up", 36);
            smuflNames.put(36, "noteheadTriangleUpRightWhite"); smuflParents.put(36, "other-notation");
            smuflSymbols.put("noteheadTriangleUpRightWhite", 36); smuflSymbols.put("noteShapeTriangleLeftWhite", 36);

            // Codes 37 and 53 carry the name normal and a fill flag but are not put in
            // noteheadOpen or noteheadClosed. A lookup for normal therefore returns 250 when open
            // and 207 when closed. Likewise, their SMuFL names noteheadHalf and noteheadBlack map
            // back to 250 and 207.
            noteheadNames.put(37, "normal"); noteheadFilled.put(37, "no");
            smuflNames.put(37, "noteheadHalf"); smuflParents.put(37, "other-notation");

            noteheadNames.put(38, "ti"); noteheadFilled.put(38, "no"); noteheadOpen.put("ti", 38);
            smuflNames.put(38, "noteheadTriangleRoundDownWhite"); smuflParents.put(38, "other-notation");
            smuflSymbols.put("noteheadTriangleRoundDownWhite", 38); smuflSymbols.put("noteShapeTriangleRoundWhite", 38);
            noteheadNames.put(39, "circle-x tied over"); 

            noteheadNames.put(40, "left triangle"); noteheadFilled.put(40, "no"); noteheadOpen.put("left triangle", 40);
            smuflNames.put(40, "noteheadTriangleRightWhite"); smuflParents.put(40, "other-notation");
            smuflSymbols.put("noteheadTriangleRightWhite", 40);

            noteheadNames.put(41, "square"); noteheadFilled.put(41, "no"); noteheadOpen.put("square", 41);
            noteheadOpen.put("la", 41);
            smuflNames.put(41, "noteheadSquareWhite"); smuflParents.put(41, "other-notation");
            smuflSymbols.put("noteheadSquareWhite", 41); smuflSymbols.put("noteShapeSquareWhite", 41);

            noteheadNames.put(42, "fa"); noteheadFilled.put(42, "no"); noteheadOpen.put("fa", 42);
            smuflNames.put(42, "noteheadTriangleLeftWhite"); smuflParents.put(42, "other-notation");
            smuflSymbols.put("noteheadTriangleLeftWhite", 42); smuflSymbols.put("noteShapeTriangleRightWhite", 42);

            // Code 43 plays four roles: the stopped technical mark, the cross notehead, the plus
            // chord symbol, and a SMuFL glyph. As a notehead it is put under cross in both the
            // open and closed maps and gets no fill flag, so cross gives 43 either way.
            names.put(43, "stopped"); parents.put(43, "technical"); symbols.put("stopped", 43);
            noteheadNames.put(43, "cross");
            noteheadOpen.put("cross",43); noteheadClosed.put("cross",43);
            chordNames.put(43, "+"); chordSymbols.put("+", 43);
            smuflNames.put(43, "noteheadPlusBlack"); smuflParents.put(43, "other-notation");
            smuflSymbols.put("noteheadPlusBlack", 43);

            // The trill marks at 44, 46 and 60 get a general name and category but no symbols
            // entry, so no general name lookup reaches them. Their SMuFL names do map back through
            // smuflSymbols.
            names.put(44, "trill-mark sharp"); parents.put(44, "ornaments");
            smuflNames.put(44, "ornamentTrillSharpAbove"); smuflParents.put(44, "other-ornament");
            smuflSymbols.put("ornamentTrillSharpAbove", 44);
            // Code 45 is the closed side for inverted triangle and for its alias arrow down. The
            // open side is 95, put further down, so those two names give 95 open and 45 closed.
            noteheadNames.put(45, "inverted triangle"); noteheadFilled.put(45, "yes");
            noteheadClosed.put("inverted triangle", 45); noteheadClosed.put("arrow down", 45);
            smuflNames.put(45, "noteheadTriangleDownBlack"); smuflParents.put(45, "other-notation");
            smuflSymbols.put("noteheadTriangleDownBlack", 45);
            names.put(46, "trill-mark natural"); parents.put(46, "ornaments");
            smuflNames.put(46, "ornamentTrillNaturalAbove"); smuflParents.put(46, "other-ornament");
            smuflSymbols.put("ornamentTrillNaturalAbove", 46);
            noteheadNames.put(47, "slash");
            noteheadOpen.put("slash", 47); noteheadClosed.put("slash", 47);
            smuflNames.put(47, "noteheadSlashVerticalEnds"); smuflParents.put(47, "other-notation");
            smuflSymbols.put("noteheadSlashVerticalEnds", 47);

            noteheadNames.put(48, "square"); noteheadFilled.put(48, "yes");
            noteheadClosed.put("square", 48); noteheadClosed.put("la", 48);
            smuflNames.put(48, "noteheadSquareBlack"); smuflParents.put(48, "other-notation");
            smuflSymbols.put("noteheadSquareBlack", 48); smuflSymbols.put("noteShapeSquareBlack", 48);

            noteheadNames.put(49, "triangle"); noteheadFilled.put(49, "yes");
            noteheadClosed.put("triangle", 49); noteheadClosed.put("arrow up", 49); noteheadClosed.put("do", 49);
            smuflNames.put(49, "noteheadTriangleUpBlack"); smuflParents.put(49, "other-notation");
            smuflSymbols.put("noteheadTriangleUpBlack", 49); smuflSymbols.put("noteShapeTriangleUpBlack", 49);

            noteheadNames.put(50, "re"); noteheadFilled.put(50, "yes"); noteheadClosed.put("re", 50);
            smuflNames.put(50, "noteheadMoonBlack"); smuflParents.put(50, "other-notation");
            smuflSymbols.put("noteheadMoonBlack", 50); smuflSymbols.put("noteShapeMoonBlack", 50);
            
            noteheadNames.put(51, "diamond"); noteheadFilled.put(51, "yes"); noteheadClosed.put("diamond", 51);
            noteheadClosed.put("mi", 51);
            smuflNames.put(51, "noteheadDiamondBlack"); smuflParents.put(51, "other-notation");
            smuflSymbols.put("noteheadDiamondBlack", 51); smuflSymbols.put("noteShapeDiamondBlack", 51);

            noteheadNames.put(52, "fa up"); noteheadFilled.put(52, "yes"); noteheadClosed.put("fa up", 52);
            smuflNames.put(52, "noteheadTriangleUpRightBlack"); smuflParents.put(52, "other-notation");
            smuflSymbols.put("noteheadTriangleUpRightBlack", 52); smuflSymbols.put("noteShapeTriangleLeftBlack", 52);
            
            noteheadNames.put(53, "normal"); noteheadFilled.put(53, "yes");
            smuflNames.put(53, "noteheadBlack"); smuflParents.put(53, "other-notation");

            // Codes 48 and 54 share the SMuFL name noteheadSquareBlack, but only 48 is put in
            // smuflSymbols, so that name resolves to 48. A closed rectangle lookup, in contrast,
            // gives 54, and its open partner is 94.
            noteheadNames.put(54, "rectangle"); noteheadFilled.put(54, "yes"); noteheadClosed.put("rectangle", 54);
            smuflNames.put(54, "noteheadSquareBlack"); smuflParents.put(54, "other-notation");

            noteheadNames.put(55, "ti"); noteheadFilled.put(55, "yes"); noteheadClosed.put("ti", 55);
            smuflNames.put(55, "noteheadTriangleRoundDownBlack"); smuflParents.put(55, "other-notation");
            smuflSymbols.put("noteheadTriangleRoundDownBlack", 55); smuflSymbols.put("noteShapeTriangleRoundBlack", 55);

            noteheadNames.put(56, "fa"); noteheadFilled.put(56, "yes"); noteheadClosed.put("fa", 56);
            smuflNames.put(56, "noteheadTriangleLeftBlack"); smuflParents.put(56, "other-notation");
            smuflSymbols.put("noteheadTriangleLeftBlack", 56); smuflSymbols.put("noteShapeTriangleRightBlack", 56);

            noteheadNames.put(57, "left triangle"); noteheadFilled.put(57, "yes"); noteheadClosed.put("left triangle", 57);
            smuflNames.put(57, "noteheadTriangleRightBlack"); smuflParents.put(57, "other-notation");
            smuflSymbols.put("noteheadTriangleRightBlack", 57);

            // Codes 58 and 59 are both named accent staccato, and symbols records only 59. A
            // lookup by that name therefore yields 59, and 58 is reached only by its code or by
            // articAccentStaccatoBelow. The pairs 92 and 124 and 96 and 126 follow the same
            // pattern, with the symbols entry on the first code of each pair.
            names.put(58, "accent staccato"); parents.put(58, "articulations");
            smuflNames.put(58, "articAccentStaccatoBelow"); smuflParents.put(58, "other-articulation");
            smuflSymbols.put("articAccentStaccatoBelow", 58);
            names.put(59, "accent staccato"); parents.put(59, "articulations"); symbols.put("accent staccato", 59);
            smuflNames.put(59, "articAccentStaccatoAbove"); smuflParents.put(59, "other-notation");
            smuflSymbols.put("articAccentStaccatoAbove", 59);
            names.put(60, "trill-mark flat"); parents.put(60, "ornaments");
            smuflNames.put(60, "ornamentTrillFlatAbove"); smuflParents.put(60, "other-ornament");
            smuflSymbols.put("ornamentTrillFlatAbove", 60);

            // Codes named none here get no fill flag and no reverse entry. In these puts, none
            // points only to 32, so a none lookup never returns 61, 62 or any later none code.
            noteheadNames.put(61, "none");
            noteheadNames.put(62, "none");
            noteheadNames.put(63, "slash");
            smuflNames.put(63, "noteheadSlashHorizontalEnds"); smuflParents.put(63, "other-notation");
            smuflSymbols.put("noteheadSlashHorizontalEnds", 63);
            noteheadNames.put(64, "re"); noteheadFilled.put(64, "no"); noteheadOpen.put("re", 64);
            smuflNames.put(64, "noteheadMoonWhite"); smuflParents.put(64, "other-notation");
            smuflSymbols.put("noteheadMoonWhite", 64); smuflSymbols.put("noteShapeMoonWhite", 64);

            // Each accidental is written in three places: names and symbols under the
            // accidental-mark category, acciNames and acciSymbols, and the SMuFL maps. A name such
            // as flat paren therefore resolves to 65 through either symbols or acciSymbols.
            names.put(65, "flat paren"); parents.put(65, "accidental-mark"); symbols.put("flat paren", 65);
            acciNames.put(65, "flat paren"); acciSymbols.put("flat paren",65);
            smuflNames.put(65, "accidentalFlatParens"); smuflParents.put(65, "other-notation");
            smuflSymbols.put("accidentalFlatParens", 65);

            names.put(66, "quarter-flat"); parents.put(66, "accidental-mark"); symbols.put("quarter-flat", 66);
            acciNames.put(66, "quarter-flat"); acciSymbols.put("quarter-flat",66);
            smuflNames.put(66, "accidentalQuarterToneFlatStein"); smuflParents.put(66, "other-notation");
            smuflSymbols.put("accidentalQuarterToneFlatStein", 66);

            // The fretboard codes 67, 68, 99 and 100 appear only in the SMuFL maps, as do 85, 86,
            // 112, 125, 210 and 211. Only a SMuFL name or the code itself reaches them.
            smuflNames.put(67, "fretboard3String"); smuflParents.put(67, "other-notation");
            smuflSymbols.put("fretboard3String", 67);
            smuflNames.put(68, "fretboard4String"); smuflParents.put(68, "other-notation");
            smuflSymbols.put("fretboard4String", 68);

            // Parenthesized noteheads pair 69 open with 101 closed under the name normal paren.
            noteheadNames.put(69, "normal paren"); noteheadFilled.put(69, "no"); noteheadOpen.put("normal paren", 69);
            smuflNames.put(69, "noteheadHalfParens"); smuflParents.put(69, "other-notation");
            smuflSymbols.put("noteheadHalfParens", 69);
            
            // Circled noteheads pair 70 open with 102 closed. Each code has two SMuFL names in
            // smuflSymbols, the large and the plain form, and both names point to it.
            noteheadNames.put(70, "circled"); noteheadFilled.put(70, "no"); noteheadOpen.put("circled", 70);
            smuflNames.put(70, "noteheadCircledHalfLarge"); smuflParents.put(70, "other-notation");
            smuflSymbols.put("noteheadCircledHalfLarge", 70); smuflSymbols.put("noteheadCircledHalf", 70);

            noteheadNames.put(71, "slashed"); noteheadFilled.put(71, "no"); noteheadOpen.put("slashed", 71);
            smuflNames.put(71, "noteheadSlashedHalf1"); smuflParents.put(71, "other-notation");
            smuflSymbols.put("noteheadSlashedHalf1", 71);

            noteheadNames.put(72, "back slashed"); noteheadFilled.put(72, "no"); noteheadOpen.put("back slashed", 72);
            smuflNames.put(72, "noteheadSlashedHalf2"); smuflParents.put(72, "other-notation");
            smuflSymbols.put("noteheadSlashedHalf2", 72);

            names.put(73, "three-quarters-flat"); parents.put(73, "accidental-mark"); symbols.put("three-quarters-flat", 73);
            acciNames.put(73, "three-quarters-flat"); acciSymbols.put("three-quarters-flat",73);
            smuflNames.put(73, "accidentalFilledReversedFlatAndFlat"); smuflParents.put(73, "other-notation");
            smuflSymbols.put("accidentalFilledReversedFlatAndFlat", 73);

            names.put(74, "flat-down"); parents.put(74, "accidental-mark"); symbols.put("flat-down", 74);
            acciNames.put(74, "flat-down"); acciSymbols.put("flat-down",74);
            smuflNames.put(74, "accidentalThreeQuarterTonesFlatArrowDown"); smuflParents.put(74, "other-notation");
            smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", 74);

            names.put(75, "natural-down"); parents.put(75, "accidental-mark"); symbols.put("natural-down", 75);
            acciNames.put(75, "natural-down"); acciSymbols.put("natural-down",75);
            smuflNames.put(75, "accidentalQuarterToneFlatNaturalArrowDown"); smuflParents.put(75, "other-notation");
            smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", 75);

            names.put(76, "sharp-down"); parents.put(76, "accidental-mark"); symbols.put("sharp-down", 76);
            acciNames.put(76, "sharp-down"); acciSymbols.put("sharp-down",76);
            smuflNames.put(76, "accidentalQuarterToneSharpArrowDown"); smuflParents.put(76, "other-notation");
            smuflSymbols.put("accidentalQuarterToneSharpArrowDown", 76);
            
            // Code 77 is both the double-sharp accidental and a notehead named x. Because 77 is
            // not put in noteheadOpen or noteheadClosed, an x notehead lookup returns 120 instead.
            names.put(77, "double-sharp"); parents.put(77, "accidental-mark"); symbols.put("double-sharp", 77);
            acciNames.put(77, "double-sharp"); acciSymbols.put("double-sharp", 77);
            noteheadNames.put(77, "x");
            smuflNames.put(77, "accidentalDoubleSharp"); smuflParents.put(77, "other-notation");
            smuflSymbols.put("accidentalDoubleSharp", 77);
            
            names.put(78, "natural paren"); parents.put(78, "accidental-mark"); symbols.put("natural paren", 78);
            acciNames.put(78, "natural paren"); acciSymbols.put("natural paren",78);
            smuflNames.put(78, "accidentalNaturalParens"); smuflParents.put(78, "other-notation");
            smuflSymbols.put("accidentalNaturalParens", 78);

            // Code 79 gets a notehead name and fill flag but no open entry, so an open slashed
            // lookup returns 71. Its chord text ø is also mapped back through chordSymbols.
            noteheadNames.put(79, "slashed"); noteheadFilled.put(79, "no");
            chordNames.put(79, "ø"); chordSymbols.put("ø",79);
            smuflNames.put(79, "csymHalfDiminished"); smuflParents.put(79, "other-notation");
            smuflSymbols.put("csymHalfDiminished", 79);

            // Two spellings, harmon-mute and harmon-mute no, map to 80 in symbols, so the shorter
            // name resolves to this form. Code 113 handles harmon-mute half the same way.
            names.put(80, "harmon-mute no"); parents.put(80, "technical"); symbols.put("harmon-mute", 80); symbols.put("harmon-mute no", 80);
            smuflNames.put(80, "brassHarmonMuteStemOpen"); smuflParents.put(80, "other-technical");
            smuflSymbols.put("brassHarmonMuteStemOpen", 80);

            names.put(81, "harmon-mute half right"); parents.put(81, "technical"); symbols.put("harmon-mute half right", 81);
            smuflNames.put(81, "brassHarmonMuteStemHalfRight"); smuflParents.put(81, "other-technical");
            smuflSymbols.put("brassHarmonMuteStemHalfRight", 81);

            noteheadNames.put(82, "none");
            // Codes 83 and 84 repeat the SMuFL names of 47 and 35 but get no smuflSymbols entry,
            // so those names still resolve to 47 and 35.
            noteheadNames.put(83, "slash"); smuflNames.put(83, "noteheadSlashVerticalEnds"); smuflParents.put(83, "other-notation");

            noteheadNames.put(84, "diamond"); noteheadFilled.put(84, "no"); smuflNames.put(84, "noteheadDiamondWhite");
            smuflParents.put(84, "other-notation");

            smuflNames.put(85, "noteheadSlashWhiteWhole"); smuflParents.put(85, "other-notation");
            smuflSymbols.put("noteheadSlashWhiteWhole", 85);

            smuflNames.put(86, "noteheadDoubleWholeSquare"); smuflParents.put(86, "other-notation");
            smuflSymbols.put("noteheadDoubleWholeSquare", 86);

            // Breve sits in the metronome category alongside space at 32. It is the only
            // notehead-like SMuFL glyph in this table with a general name and a symbols entry.
            names.put(87, "breve"); parents.put(87, "metronome"); symbols.put("breve", 87);
            smuflNames.put(87, "noteheadDoubleWhole"); smuflParents.put(87, "other-notation");
            smuflSymbols.put("noteheadDoubleWhole", 87);

            noteheadNames.put(88, "circle-x");
            noteheadOpen.put("circle-x", 88); noteheadClosed.put("circle-x", 88); 
            smuflNames.put(88, "noteheadCircleX"); smuflParents.put(88, "other-notation");
            smuflSymbols.put("noteheadCircleX", 88);

            noteheadNames.put(89, "none");
            noteheadNames.put(90, "none");

            names.put(92, "accent tenuto"); parents.put(92, "articulations"); symbols.put("accent tenuto", 92);
            smuflNames.put(92, "articTenutoAccentAbove"); smuflParents.put(92, "other-articulation");
            smuflSymbols.put("articTenutoAccentAbove", 92);
            // Code 94 is the open rectangle and shares noteheadSquareWhite with 41. Only 41 is
            // mapped back through smuflSymbols.
            noteheadNames.put(94, "rectangle"); noteheadFilled.put(94, "no"); noteheadOpen.put("rectangle", 94);
            smuflNames.put(94, "noteheadSquareWhite"); smuflParents.put(94, "other-notation");
            noteheadNames.put(95, "inverted triangle"); noteheadFilled.put(95, "no");
            noteheadOpen.put("inverted triangle", 95); noteheadOpen.put("arrow down", 95);
            smuflNames.put(95, "noteheadTriangleDownWhite"); smuflParents.put(95, "other-notation");
            smuflSymbols.put("noteheadTriangleDownWhite", 95);

            names.put(96, "detached-legato"); parents.put(96, "articulations"); symbols.put("detached-legato", 96);
            smuflNames.put(96, "articTenutoStaccatoAbove"); smuflParents.put(96, "other-notation");
            smuflSymbols.put("articTenutoStaccatoAbove", 96);

            names.put(97, "sharp paren"); parents.put(97, "accidental-mark"); symbols.put("sharp paren", 97);
            acciNames.put(97, "sharp paren"); acciSymbols.put("sharp paren",97);
            smuflNames.put(97, "accidentalSharpParens"); smuflParents.put(97, "other-notation");
            smuflSymbols.put("accidentalSharpParens", 97);

            names.put(98, "flat"); parents.put(98, "accidental-mark"); symbols.put("flat", 98);
            acciNames.put(98, "flat"); acciSymbols.put("flat",98);
            smuflNames.put(98, "accidentalFlat"); smuflParents.put(98, "other-notation");
            smuflSymbols.put("accidentalFlat", 98);

            smuflNames.put(99, "fretboard3StringNut"); smuflParents.put(99, "other-notation");
            smuflSymbols.put("fretboard3StringNut", 99);
            smuflNames.put(100, "fretboard4StringNut"); smuflParents.put(100, "other-notation");
            smuflSymbols.put("fretboard4StringNut", 100);
            
            noteheadNames.put(101, "normal paren"); noteheadFilled.put(101, "yes"); noteheadClosed.put("normal paren", 101);
            smuflNames.put(101, "noteheadBlackParens"); smuflParents.put(101, "other-notation");
            smuflSymbols.put("noteheadBlackParens", 101);

            noteheadNames.put(102, "circled"); noteheadFilled.put(102, "yes"); noteheadClosed.put("circled", 102);
            smuflNames.put(102, "noteheadCircledBlackLarge"); smuflParents.put(102, "other-notation");
            smuflSymbols.put("noteheadCircledBlackLarge", 102); smuflSymbols.put("noteheadCircledBlack", 102);

            noteheadNames.put(103, "slashed"); noteheadFilled.put(103, "yes"); noteheadClosed.put("slashed", 103);
            smuflNames.put(103, "noteheadSlashedBlack1"); smuflParents.put(103, "other-notation");
            smuflSymbols.put("noteheadSlashedBlack1", 103);

            noteheadNames.put(104, "back slashed"); noteheadFilled.put(104, "yes"); noteheadClosed.put("back slashed", 104);
            smuflNames.put(104, "noteheadSlashedBlack2"); smuflParents.put(104, "other-notation");
            smuflSymbols.put("noteheadSlashedBlack2", 104);

            // Code 105 is named quarter-flat like 66 and 245, but only 66 is put in symbols and
            // acciSymbols. For 105, acciNames records other, so its accidental name is other while
            // its general name remains quarter-flat. Codes 194 and 245 repeat this pattern against
            // 181 and 66.
            names.put(105, "quarter-flat"); parents.put(105, "accidental-mark");
            acciNames.put(105, "other");
            smuflNames.put(105, "accidentalQuarterToneFlatFilledReversed"); smuflParents.put(105, "other-notation");
            smuflSymbols.put("accidentalQuarterToneFlatFilledReversed", 105);

            names.put(106, "flat-up"); parents.put(106, "accidental-mark"); symbols.put("flat-up", 106);
            acciNames.put(106, "flat-up"); acciSymbols.put("flat-up",106);
            smuflNames.put(106, "accidentalQuarterToneFlatArrowUp"); smuflParents.put(106, "other-notation");
            smuflSymbols.put("accidentalQuarterToneFlatArrowUp", 106);

            names.put(107, "natural-up"); parents.put(107, "accidental-mark"); symbols.put("natural-up", 107);
            acciNames.put(107, "natural-up"); acciSymbols.put("natural-up",107);
            smuflNames.put(107, "accidentalQuarterToneSharpNaturalArrowUp"); smuflParents.put(107, "other-notation");
            smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", 107);
            
            names.put(108, "sharp-up"); parents.put(108, "accidental-mark"); symbols.put("sharp-up", 108);
            acciNames.put(108, "sharp-up"); acciSymbols.put("sharp-up", 108);
            smuflNames.put(108, "accidentalThreeQuarterTonesSharpArrowUp"); smuflParents.put(108, "other-notation");
            smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", 108);

            names.put(109, "sharp"); parents.put(109, "accidental-mark"); symbols.put("sharp", 109);
            acciNames.put(109, "sharp"); acciSymbols.put("sharp",109);
            smuflNames.put(109, "accidentalSharp"); smuflParents.put(109, "other-notation");
            smuflSymbols.put("accidentalSharp", 109);
            
            names.put(110, "natural"); parents.put(110, "accidental-mark"); symbols.put("natural", 110);
            acciNames.put(110, "natural"); acciSymbols.put("natural",110);
            smuflNames.put(110, "accidentalNatural"); smuflParents.put(110, "other-notation");
            smuflSymbols.put("accidentalNatural", 110);

            names.put(111, "harmonic"); parents.put(111, "technical"); symbols.put("harmonic", 111);
            // Harmonic at 111 gets chord text ° in chordNames only. With no chordSymbols entry,
            // that text does not lead back to a code, unlike ø at 79.
            chordNames.put(111, "°");
            smuflNames.put(111, "stringsHarmonic"); smuflParents.put(111, "other-technical");
            smuflSymbols.put("stringsHarmonic", 111);

            smuflNames.put(112, "pictHalfOpen2"); smuflParents.put(112, "other-technical");
            smuflSymbols.put("pictHalfOpen2", 112);

            names.put(113, "harmon-mute half left"); parents.put(113, "technical"); symbols.put("harmon-mute half", 113); symbols.put("harmon-mute half left", 113);
            smuflNames.put(113, "brassHarmonMuteStemHalfLeft"); smuflParents.put(113, "other-technical");
            smuflSymbols.put("brassHarmonMuteStemHalfLeft", 113);

            names.put(114, "half rest"); parents.put(114, "other-direction"); symbols.put("half rest", 114);
            smuflNames.put(114, "restHalf"); smuflParents.put(114, "other-notation");
            smuflSymbols.put("restHalf", 114);

            // Codes 116 and 117 repeat the diamond shape with fill flags but no open or closed
            // entries, so diamond still gives 35 open and 51 closed. Codes 118 and 119 likewise
            // leave normal at 250 and 207, though their SMuFL names do map back to them.
            noteheadNames.put(116, "diamond"); noteheadFilled.put(116, "yes");
            smuflNames.put(116, "noteheadDiamondBlack"); smuflParents.put(116, "other-notation");
            noteheadNames.put(117, "diamond"); noteheadFilled.put(117, "no");
            smuflNames.put(117, "noteheadDiamondWhole"); smuflParents.put(117, "other-notation");
            noteheadNames.put(118, "normal"); noteheadFilled.put(118, "no");
            smuflNames.put(118, "noteheadDoubleWholeAlt"); smuflParents.put(118, "other-notation");
            smuflSymbols.put("noteheadDoubleWholeAlt", 118);
            noteheadNames.put(119, "normal"); noteheadFilled.put(119, "no");
            smuflNames.put(119, "noteheadWhole"); smuflParents.put(119, "other-notation");
            smuflSymbols.put("noteheadWhole", 119);
            noteheadNames.put(120, "x");
            noteheadOpen.put("x", 120); noteheadClosed.put("x", 120); 
            smuflNames.put(120, "noteheadXBlack"); smuflParents.put(120, "other-notation");
            smuflSymbols.put("noteheadXBlack", 120);
            noteheadNames.put(121, "none");
            noteheadNames.put(122, "none");

            names.put(124, "accent tenuto"); parents.put(124, "articulations");
            smuflNames.put(124, "articTenutoAccentBelow"); smuflParents.put(124, "other-articulation");
            smuflSymbols.put("articTenutoAccentBelow", 124);

            smuflNames.put(125, "conductorBeat2Simple"); smuflParents.put(125, "other-notation");
            smuflSymbols.put("conductorBeat2Simple", 125);

            names.put(126, "detached-legato"); parents.put(126, "articulations");
            smuflNames.put(126, "articTenutoStaccatoBelow"); smuflParents.put(126, "other-articulation");
            smuflSymbols.put("articTenutoStaccatoBelow", 126);

            noteheadNames.put(127, "none");
            noteheadNames.put(128, "none");

            // Code 129 is both a parenthesized double-sharp accidental and the x paren notehead,
            // which is open and closed alike. It is left out of symbols, so its accidental name
            // resolves only through acciSymbols. Code 140 is handled the same way and has no SMuFL
            // entry.
            names.put(129, "double-sharp paren"); parents.put(129, "accidental-mark"); 
            acciNames.put(129, "double-sharp paren"); acciSymbols.put("double-sharp paren",129);
            noteheadNames.put(129, "x paren"); noteheadOpen.put("x paren", 129); noteheadClosed.put("x paren", 129);
            noteheadNames.put(130, "none");

            // The tied noteheads from 131 to 159 have only names and fill flags: 131 to 139 are
            // filled, and 142 to 159 are open. Several codes share each name and none has a
            // reverse entry, so a name alone never picks one code.
            noteheadNames.put(131, "normal tied over"); noteheadFilled.put(131, "yes");
            noteheadNames.put(132, "normal tied under"); noteheadFilled.put(132, "yes");
            noteheadNames.put(133, "normal tied over"); noteheadFilled.put(133, "yes");
            noteheadNames.put(134, "normal tied under"); noteheadFilled.put(134, "yes");
            noteheadNames.put(135, "normal tied over"); noteheadFilled.put(135, "yes");
            noteheadNames.put(136, "normal tied under"); noteheadFilled.put(136, "yes");
            noteheadNames.put(137, "normal tied over"); noteheadFilled.put(137, "yes");
            noteheadNames.put(138, "normal tied under"); noteheadFilled.put(138, "yes");
            noteheadNames.put(139, "normal tied under"); noteheadFilled.put(139, "yes");

            names.put(140, "flat-flat paren"); parents.put(140, "accidental-mark");
            acciNames.put(140, "flat-flat paren"); acciSymbols.put("flat-flat paren", 140);

            noteheadNames.put(141, "none");
            noteheadNames.put(142, "normal tied over"); noteheadFilled.put(142, "no");
            noteheadNames.put(143, "normal tied under"); noteheadFilled.put(143, "no");
            noteheadNames.put(144, "normal tied over"); noteheadFilled.put(144, "no");
            noteheadNames.put(145, "normal tied under"); noteheadFilled.put(145, "no");
            noteheadNames.put(146, "normal tied over"); noteheadFilled.put(146, "no");
            noteheadNames.put(147, "normal tied under"); noteheadFilled.put(147, "no");
            noteheadNames.put(148, "normal tied over"); noteheadFilled.put(148, "no");
            noteheadNames.put(149, "normal tied under"); noteheadFilled.put(149, "no");
            noteheadNames.put(150, "normal tied under"); noteheadFilled.put(150, "no");
            noteheadNames.put(151, "normal tied over"); noteheadFilled.put(151, "no");
            noteheadNames.put(152, "normal tied under"); noteheadFilled.put(152, "no");
            noteheadNames.put(153, "normal tied over"); noteheadFilled.put(153, "no");
            noteheadNames.put(154, "normal tied under"); noteheadFilled.put(154, "no");
            noteheadNames.put(155, "normal tied over"); noteheadFilled.put(155, "no");
            noteheadNames.put(156, "normal tied under"); noteheadFilled.put(156, "no");
            noteheadNames.put(157, "normal tied over"); noteheadFilled.put(157, "no");
            noteheadNames.put(158, "normal tied under"); noteheadFilled.put(158, "no");
            noteheadNames.put(159, "normal tied under"); noteheadFilled.put(159, "no");
            // The x and circle-x tied variants, and the none codes up to 255, carry only a
            // notehead name with no fill flag. Each is described only when looked up by its code.
            noteheadNames.put(160, "none");
            noteheadNames.put(161, "circle-x tied under");
            noteheadNames.put(162, "x tied under");
            noteheadNames.put(163, "x tied over");
            noteheadNames.put(164, "x tied under");
            noteheadNames.put(165, "x tied under");
            noteheadNames.put(166, "x tied over");
            noteheadNames.put(167, "none");
            noteheadNames.put(168, "none");
            noteheadNames.put(169, "none");
            noteheadNames.put(170, "x tied under");
            noteheadNames.put(171, "none");
            noteheadNames.put(172, "none");
            noteheadNames.put(173, "none");
            noteheadNames.put(174, "circle-x tied under");
            noteheadNames.put(175, "none");
            noteheadNames.put(176, "x tied over");
            noteheadNames.put(177, "none");
            noteheadNames.put(178, "none");
            noteheadNames.put(179, "none");
            noteheadNames.put(180, "none");

            // Code 181 is the quarter-sharp that symbols and acciSymbols resolve to. Code 194
            // shares the general name but has its accidental name recorded as other.
            names.put(181, "quarter-sharp"); parents.put(181, "accidental-mark"); symbols.put("quarter-sharp",181);
            acciNames.put(181, "quarter-sharp"); acciSymbols.put("quarter-sharp",181);
            smuflNames.put(181, "accidentalQuarterToneSharpStein"); smuflParents.put(181, "other-notation");
            smuflSymbols.put("accidentalQuarterToneSharpStein", 181);

            // Damp-all is the only entry in the direction-type category. Half rest at 114 is the
            // only one in other-direction.
            names.put(185, "damp-all"); parents.put(185, "direction-type"); symbols.put("damp-all", 185);
            smuflNames.put(185, "pluckedDampAll"); smuflParents.put(185, "other-notation");
            smuflSymbols.put("pluckedDampAll", 185);

            names.put(186, "flat-flat"); parents.put(186, "accidental-mark"); symbols.put("flat-flat",186);
            acciNames.put(186, "flat-flat"); acciSymbols.put("flat-flat",186);
            smuflNames.put(186, "accidentalDoubleFlat"); smuflParents.put(186, "other-notation");
            smuflSymbols.put("accidentalDoubleFlat",186);
            
            noteheadNames.put(187, "x tied under");
            noteheadNames.put(188, "none");
            noteheadNames.put(189, "none");
            noteheadNames.put(190, "circle-x tied over");
            noteheadNames.put(191, "none");
            noteheadNames.put(192, "none");
            noteheadNames.put(193, "x tied over");
            names.put(194, "quarter-sharp"); parents.put(194, "accidental-mark");
            acciNames.put(194, "other"); 
            smuflNames.put(194, "accidentalQuarterToneSharp4"); smuflParents.put(194, "other-notation");
            smuflSymbols.put("accidentalQuarterToneSharp4", 194);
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
            // Code 207 is the closed target for normal and so, and the reverse target for
            // noteheadBlack and noteShapeRoundBlack, even though 53 carries the same SMuFL name.
            noteheadNames.put(207, "normal"); noteheadFilled.put(207, "yes");
            noteheadClosed.put("normal", 207); noteheadClosed.put("so", 207);
            smuflNames.put(207, "noteheadBlack"); smuflParents.put(207, "other-notation");
            smuflSymbols.put("noteheadBlack", 207); smuflSymbols.put("noteShapeRoundBlack", 207);
            noteheadNames.put(208, "none");
            noteheadNames.put(209, "none");

            smuflNames.put(210, "conductorBeat3Simple"); smuflParents.put(210, "other-notation");
            smuflSymbols.put("conductorBeat3Simple", 210);

            smuflNames.put(211, "conductorBeat4Simple"); smuflParents.put(211, "other-notation");
            smuflSymbols.put("conductorBeat4Simple", 211);
                
            noteheadNames.put(213, "none");
            noteheadNames.put(214, "none");
            noteheadNames.put(215, "none");
            noteheadNames.put(216, "none");
            noteheadNames.put(217, "none");
            noteheadNames.put(218, "circle-x tied over");
            noteheadNames.put(219, "circle-x tied under");
            noteheadNames.put(220, "circle-x tied over");
            noteheadNames.put(221, "circle-x tied under");
            noteheadNames.put(222, "circle-x tied over");
            // The codes 0xfb01 and 0xfb02 lie outside the 32 to 255 range that every other key
            // here falls in. They repeat the names given to 222 and 223, and because each key is
            // distinct, the order of these puts does not change the result.
            noteheadNames.put(0xfb01, "circle-x tied over");
            noteheadNames.put(223, "circle-x tied under");
            noteheadNames.put(0xfb02, "circle-x tied under");
            noteheadNames.put(224, "circle-x tied over");
            noteheadNames.put(225, "circle-x tied under");
            noteheadNames.put(226, "none");
            noteheadNames.put(227, "none");
            noteheadNames.put(228, "none");

            names.put(229, "three-quarters-sharp"); parents.put(229, "accidental-mark"); symbols.put("three-quarters-sharp",229);
            acciNames.put(229, "three-quarters-sharp"); acciSymbols.put("three-quarters-sharp",229);
            smuflNames.put(229, "accidentalThreeQuarterTonesSharpStein"); smuflParents.put(229, "other-notation");
            smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", 229);

            noteheadNames.put(230, "none");
            noteheadNames.put(231, "none");
            noteheadNames.put(232, "none");
            noteheadNames.put(233, "none");
            noteheadNames.put(234, "none");
            noteheadNames.put(235, "none");
            noteheadNames.put(236, "none");
            noteheadNames.put(237, "none");
            // Code 238 shares noteheadCircleX with 88 but is left out of noteheadOpen,
            // noteheadClosed and smuflSymbols. Circle-x and noteheadCircleX lookups therefore
            // return 88.
            noteheadNames.put(238, "circle-x");
            smuflNames.put(238, "noteheadCircleX"); smuflParents.put(238, "other-notation");
            noteheadNames.put(239, "none");
            noteheadNames.put(240, "none");
            noteheadNames.put(241, "none");
            noteheadNames.put(242, "none");
            noteheadNames.put(243, "none");
            noteheadNames.put(244, "none");

            names.put(245, "quarter-flat"); parents.put(245, "accidental-mark");
            acciNames.put(245, "other"); 
            smuflNames.put(245, "accidentalQuarterToneFlat4"); smuflParents.put(245, "other-notation");
            smuflSymbols.put("accidentalQuarterToneFlat4", 245);

            noteheadNames.put(246, "none");
            noteheadNames.put(247, "none");
            noteheadNames.put(248, "none");
            noteheadNames.put(249, "none");
            // Code 250 is the open target for normal and so, matching 207 on the closed side.
            // smuflSymbols maps noteheadHalf here rather than to 37.
            noteheadNames.put(250, "normal"); noteheadFilled.put(250, "no");noteheadOpen.put("normal", 250);
            noteheadOpen.put("so", 250);
            smuflNames.put(250, "noteheadHalf"); smuflParents.put(250, "other-notation");
            smuflSymbols.put("noteheadHalf", 250); smuflSymbols.put("noteShapeRoundWhite", 250);
            noteheadNames.put(251, "none");
            noteheadNames.put(252, "none");
            noteheadNames.put(253, "none");
            noteheadNames.put(254, "none");
            noteheadNames.put(255, "none");

            // This call runs only after every put above has returned. If any put throws, control
            // goes straight to the catch and this call is skipped.
            lockFontSpecificMaps();
        }
        catch (Exception ex)
        {
            // The wrapper must be unchecked, because neither a constructor without a throws clause
            // nor a static initializer may throw a checked exception. Catching Exception also
            // wraps runtime failures from the puts or from lockFontSpecificMaps. The first user of
            // the class sees the wrapper as the cause of an ExceptionInInitializerError.
            throw new FinaleFontRuntimeException(ex,"EngraverFontExtras constructor");
        }
    }
}
