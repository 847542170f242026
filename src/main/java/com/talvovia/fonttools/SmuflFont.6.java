package com.talvovia.fonttools;

/*
 * Registers tremolo, standard accidental, Gould arrow quartertone and Stein-Zimmermann accidental
 * glyphs with their names, parents, symbols and SMuFL data.
 */
final class SmuflFont extends MusicFont {

    /**
     * Fills the tremolo and roll entries. Tremolos 1-3 and fingered tremolos 1-3 each have a
     * private-use code point plus a 0x1D16x duplicate; 4 and 5 have only the private-use one. A
     * maintainer adding a pair must keep the symbol maps pointing at one member only.
     */
    private void initializeTremolos() {
        try {

            // tremolos (1-5)
            names.put(0x0000E220, "tremolo 1");
            parents.put(0x0000E220, "ornaments");
            // Only the E-range code point is added to symbols: a reverse lookup by name must
            // resolve to one code point, so the 0x1D167 duplicate below is registered for name
            // lookup only.
            symbols.put("tremolo 1", 0x0000E220);
            smuflNames.put(0x0000E220, "tremolo1");
            smuflParents.put(0x0000E220, "other-ornament");
            smuflSymbols.put("tremolo1", 0x0000E220);

            // Second code point for the same glyph. It gets names, parents and SmuflNames so
            // either code point resolves to "tremolo 1", but no symbols or smuflSymbols entry,
            // which would overwrite the E220 mapping for the same key.
            names.put(0x0001D167, "tremolo 1");
            parents.put(0x0001D167, "ornaments");
            smuflNames.put(0x0001D167, "tremolo1");
            smuflParents.put(0x0001D167, "other-ornament");

            names.put(0x0000E221, "tremolo 2");
            parents.put(0x0000E221, "ornaments");
            symbols.put("tremolo 2", 0x0000E221);
            smuflNames.put(0x0000E221, "tremolo2");
            smuflParents.put(0x0000E221, "other-ornament");
            smuflSymbols.put("tremolo2", 0x0000E221);

            names.put(0x0001D168, "tremolo 2");
            parents.put(0x0001D168, "ornaments");
            smuflNames.put(0x0001D168, "tremolo2");
            smuflParents.put(0x0001D168, "other-ornament");

            names.put(0x0000E222, "tremolo 3");
            parents.put(0x0000E222, "ornaments");
            symbols.put("tremolo 3", 0x0000E222);
            smuflNames.put(0x0000E222, "tremolo3");
            smuflParents.put(0x0000E222, "other-ornament");
            smuflSymbols.put("tremolo3", 0x0000E222);

            names.put(0x0001D169, "tremolo 3");
            parents.put(0x0001D169, "ornaments");
            smuflNames.put(0x0001D169, "tremolo3");
            smuflParents.put(0x0001D169, "other-ornament");

            names.put(0x0000E223, "tremolo 4");
            parents.put(0x0000E223, "ornaments");
            symbols.put("tremolo 4", 0x0000E223);
            smuflNames.put(0x0000E223, "tremolo4");
            smuflParents.put(0x0000E223, "other-ornament");
            smuflSymbols.put("tremolo4", 0x0000E223);

            names.put(0x0000E224, "tremolo 5");
            parents.put(0x0000E224, "ornaments");
            symbols.put("tremolo 5", 0x0000E224);
            smuflNames.put(0x0000E224, "tremolo5");
            smuflParents.put(0x0000E224, "other-ornament");
            smuflSymbols.put("tremolo5", 0x0000E224);

            // tremolo fingered (1-5)
            names.put(0x0000E225, "tremolo 1");
            parents.put(0x0000E225, "ornaments");
            smuflNames.put(0x0000E225, "tremoloFingered1");
            smuflParents.put(0x0000E225, "other-ornament");
            smuflSymbols.put("tremoloFingered1", 0x0000E225);

            names.put(0x0001D16A, "tremolo 1");
            parents.put(0x0001D16A, "ornaments");
            smuflNames.put(0x0001D16A, "tremoloFingered1");
            smuflParents.put(0x0001D16A, "other-ornament");

            names.put(0x0000E226, "tremolo 2");
            parents.put(0x0000E226, "ornaments");
            smuflNames.put(0x0000E226, "tremoloFingered2");
            smuflParents.put(0x0000E226, "other-ornament");
            smuflSymbols.put("tremoloFingered2", 0x0000E226);

            names.put(0x0001D16B, "tremolo 2");
            parents.put(0x0001D16B, "ornaments");
            smuflNames.put(0x0001D16B, "tremoloFingered2");
            smuflParents.put(0x0001D16B, "other-ornament");

            names.put(0x0000E227, "tremolo 3");
            parents.put(0x0000E227, "ornaments");
            smuflNames.put(0x0000E227, "tremoloFingered3");
            smuflParents.put(0x0000E227, "other-ornament");
            smuflSymbols.put("tremoloFingered3", 0x0000E227);

            names.put(0x0001D16C, "tremolo 3");
            parents.put(0x0001D16C, "ornaments");
            smuflNames.put(0x0001D16C, "tremoloFingered3");
            smuflParents.put(0x0001D16C, "other-ornament");

            names.put(0x0000E228, "tremolo 4");
            parents.put(0x0000E228, "ornaments");
            smuflNames.put(0x0000E228, "tremoloFingered4");
            smuflParents.put(0x0000E228, "other-ornament");
            smuflSymbols.put("tremoloFingered4", 0x0000E228);

            names.put(0x0000E229, "tremolo 5");
            parents.put(0x0000E229, "ornaments");
            smuflNames.put(0x0000E229, "tremoloFingered5");
            smuflParents.put(0x0000E229, "other-ornament");
            smuflSymbols.put("tremoloFingered5", 0x0000E229);

            // buzzRoll
            names.put(0x0000E22A, "tremolo 0");
            parents.put(0x0000E22A, "ornaments");
            symbols.put("tremolo 0 buzzRoll", 0x0000E22A);
            smuflNames.put(0x0000E22A, "buzzRoll");
            smuflParents.put(0x0000E22A, "other-ornament");
            smuflSymbols.put("buzzRoll", 0x0000E22A);

            // pendereckiTremolo
            names.put(0x0000E22B, "tremolo 0");
            parents.put(0x0000E22B, "ornaments");
            symbols.put("tremolo 0 pendereckiTremolo", 0x0000E22B);
            smuflNames.put(0x0000E22B, "pendereckiTremolo");
            smuflParents.put(0x0000E22B, "other-ornament");
            smuflSymbols.put("pendereckiTremolo", 0x0000E22B);

            // unmeasuredTremolo
            names.put(0x0000E22C, "tremolo 0");
            parents.put(0x0000E22C, "ornaments");
            symbols.put("tremolo 0 unmeasuredTremolo", 0x0000E22C);
            smuflNames.put(0x0000E22C, "unmeasuredTremolo");
            smuflParents.put(0x0000E22C, "other-ornament");
            smuflSymbols.put("unmeasuredTremolo", 0x0000E22C);

            // unmeasuredTremoloSimple
            names.put(0x0000E22D, "tremolo 0");
            parents.put(0x0000E22D, "ornaments");
            symbols.put("tremolo 0 unmeasuredTremoloSimple", 0x0000E22D);
            smuflNames.put(0x0000E22D, "unmeasuredTremoloSimple");
            smuflParents.put(0x0000E22D, "other-ornament");
            smuflSymbols.put("unmeasuredTremoloSimple", 0x0000E22D);

            // divisi dots, the first two also mapped to tonguing marks
            names.put(0x0000E22E, "double-tongue");
            parents.put(0x0000E22E, "technical");
            smuflNames.put(0x0000E22E, "tremoloDivisiDots2");
            smuflParents.put(0x0000E22E, "other-ornament");
            smuflSymbols.put("tremoloDivisiDots2", 0x0000E22E);

            names.put(0x0000E22F, "triple-tongue");
            parents.put(0x0000E22F, "technical");
            smuflNames.put(0x0000E22F, "tremoloDivisiDots3");
            smuflParents.put(0x0000E22F, "other-ornament");
            smuflSymbols.put("tremoloDivisiDots3", 0x0000E22F);

            // The four- and six-dot glyphs have no names or parents entry, so they are reachable
            // only through the SMuFL maps.
            smuflNames.put(0x0000E230, "tremoloDivisiDots4");
            smuflParents.put(0x0000E230, "other-ornament");
            smuflSymbols.put("tremoloDivisiDots4", 0x0000E230);

            smuflNames.put(0x0000E231, "tremoloDivisiDots6");
            smuflParents.put(0x0000E231, "other-ornament");
            smuflSymbols.put("tremoloDivisiDots6", 0x0000E231);

            // stockhausenTremolo
            names.put(0x0000E232, "tremolo 0");
            parents.put(0x0000E232, "ornaments");
            symbols.put("tremolo 0 stockhausenTremolo", 0x0000E232);
            smuflNames.put(0x0000E232, "stockhausenTremolo");
            smuflParents.put(0x0000E232, "other-ornament");
            smuflSymbols.put("stockhausenTremolo", 0x0000E232);

            // oneHandedRollStevens
            names.put(0x0000E233, "tremolo 0");
            parents.put(0x0000E233, "ornaments");
            symbols.put("tremolo 0 oneHandedRollStevens", 0x0000E233);
            smuflNames.put(0x0000E233, "oneHandedRollStevens");
            smuflParents.put(0x0000E233, "other-ornament");
            smuflSymbols.put("oneHandedRollStevens", 0x0000E233);

            // doubleLateralRollStevens
            names.put(0x0000E234, "tremolo 0");
            parents.put(0x0000E234, "ornaments");
            symbols.put("tremolo 0 doubleLateralRollStevens", 0x0000E234);
            smuflNames.put(0x0000E234, "doubleLateralRollStevens");
            smuflParents.put(0x0000E234, "other-ornament");
            smuflSymbols.put("doubleLateralRollStevens", 0x0000E234);
        } catch (Exception e) {
            // Any failure in the map updates is rethrown wrapped with the method name, so the
            // failing group can be identified; entries already added before the failure stay in
            // the maps.
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeTremolos");
        }
    }

    /**
     * Fills the standard accidentals. Each glyph also goes into acciNames and acciSymbols. Where a
     * second code point exists (0x266D-0x266F, 0x1D12A, 0x1D12B), it is added to names, parents
     * and acciNames only, so name lookups keep returning the E-range code point.
     */
    private void initializeStandardAccidentals() {
        try {
            // these will get put into the accidental-mark
            names.put(0x0000E260, "flat");
            parents.put(0x0000E260, "accidental-mark");
            symbols.put("flat", 0x0000E260);

            // The accidental maps mirror names and symbols for entries whose parent is
            // "accidental-mark"; the parentheses and brackets below have a different parent and
            // are left out.
            acciNames.put(0x0000E260, "flat");
            acciSymbols.put("flat", 0x0000E260);

            // addSmuflData carries the SMuFL name and parent for this code point, replacing the
            // three separate smufl* puts used in initializeTremolos.
            addSmuflData(0x0000E260, "accidentalFlat", "other-notation");

            // No symbols or acciSymbols entry here: "flat" must keep resolving to 0xE260.
            names.put(0x0000266D, "flat");
            parents.put(0x0000266D, "accidental-mark");

            acciNames.put(0x0000266D, "flat");

            addSmuflData(0x0000266D, "accidentalFlat", "other-notation");

            names.put(0x0000E261, "natural");
            parents.put(0x0000E261, "accidental-mark");
            symbols.put("natural", 0x0000E261);

            acciNames.put(0x0000E261, "natural");
            acciSymbols.put("natural", 0x0000E261);

            addSmuflData(0x0000E261, "accidentalNatural", "other-notation");

            names.put(0x0000266E, "natural");
            parents.put(0x0000266E, "accidental-mark");

            acciNames.put(0x0000266E, "natural");

            addSmuflData(0x0000266E, "accidentalNatural", "other-notation");

            names.put(0x0000E262, "sharp");
            parents.put(0x0000E262, "accidental-mark");
            symbols.put("sharp", 0x0000E262);

            acciNames.put(0x0000E262, "sharp");
            acciSymbols.put("sharp", 0x0000E262);

            addSmuflData(0x0000E262, "accidentalSharp", "other-notation");

            names.put(0x0000266F, "sharp");
            parents.put(0x0000266F, "accidental-mark");

            acciNames.put(0x0000266F, "sharp");

            addSmuflData(0x0000266F, "accidentalSharp", "other-notation");

            names.put(0x0000E263, "double-sharp");
            parents.put(0x0000E263, "accidental-mark");
            symbols.put("double-sharp", 0x0000E263);

            acciNames.put(0x0000E263, "double-sharp");
            acciSymbols.put("double-sharp", 0x0000E263);

            addSmuflData(0x0000E263, "accidentalDoubleSharp", "other-notation");

            names.put(0x0001D12A, "double-sharp");
            parents.put(0x0001D12A, "accidental-mark");

            acciNames.put(0x0001D12A, "double-sharp");

            addSmuflData(0x0001D12A, "accidentalDoubleSharp", "other-notation");

            names.put(0x0000E264, "flat-flat");
            parents.put(0x0000E264, "accidental-mark");
            symbols.put("flat-flat", 0x0000E264);

            acciNames.put(0x0000E264, "flat-flat");
            acciSymbols.put("flat-flat", 0x0000E264);

            addSmuflData(0x0000E264, "accidentalDoubleFlat", "other-notation");

            names.put(0x0001D12B, "flat-flat");
            parents.put(0x0001D12B, "accidental-mark");

            acciNames.put(0x0001D12B, "flat-flat");

            addSmuflData(0x0001D12B, "accidentalDoubleFlat", "other-notation");

            names.put(0x0000E265, "triple-sharp");
            parents.put(0x0000E265, "accidental-mark");
            symbols.put("triple-sharp", 0x0000E265);

            acciNames.put(0x0000E265, "triple-sharp");
            acciSymbols.put("triple-sharp", 0x0000E265);

            addSmuflData(0x0000E265, "accidentalTripleSharp", "other-notation");

            names.put(0x0000E266, "triple-flat");
            parents.put(0x0000E266, "accidental-mark");
            symbols.put("triple-flat", 0x0000E266);

            acciNames.put(0x0000E266, "triple-flat");
            acciSymbols.put("triple-flat", 0x0000E266);

            addSmuflData(0x0000E266, "accidentalTripleFlat", "other-notation");

            names.put(0x0000E267, "natural-flat");
            parents.put(0x0000E267, "accidental-mark");
            symbols.put("natural-flat", 0x0000E267);

            acciNames.put(0x0000E267, "natural-flat");
            acciSymbols.put("natural-flat", 0x0000E267);

            addSmuflData(0x0000E267, "accidentalNaturalFlat", "other-notation");

            names.put(0x0000E268, "natural-sharp");
            parents.put(0x0000E268, "accidental-mark");
            symbols.put("natural-sharp", 0x0000E268);

            acciNames.put(0x0000E268, "natural-sharp");
            acciSymbols.put("natural-sharp", 0x0000E268);

            addSmuflData(0x0000E268, "accidentalNaturalSharp", "other-notation");

            names.put(0x0000E269, "sharp-sharp");
            parents.put(0x0000E269, "accidental-mark");
            symbols.put("sharp-sharp", 0x0000E269);

            acciNames.put(0x0000E269, "sharp-sharp");
            acciSymbols.put("sharp-sharp", 0x0000E269);

            addSmuflData(0x0000E269, "accidentalSharpSharp", "other-notation");

            // accidental parentheses and brackets
            names.put(0x0000E26A, "left paren");
            parents.put(0x0000E26A, "metronome");

            addSmuflData(0x0000E26A, "accidentalParensLeft", "other-notation");

            names.put(0x0000E26B, "right paren");
            parents.put(0x0000E26B, "metronome");

            addSmuflData(0x0000E26B, "accidentalParensRight", "other-notation");

            names.put(0x0000E26C, "left bracket");
            parents.put(0x0000E26C, "metronome");

            addSmuflData(0x0000E26C, "accidentalBracketLeft", "other-notation");

            names.put(0x0000E26D, "right bracket");
            parents.put(0x0000E26D, "metronome");

            addSmuflData(0x0000E26D, "accidentalBracketRight", "other-notation");
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeStandardAccidentals");
        }
    }

    /**
     * Fills the arrow quartertone accidentals. The 0x1D12C-0x1D131 duplicates get names, parents
     * and acciNames only; the E-range code point stays the one reached by name.
     */
    private void initializeGouldArrowQuartertoneAccidentals() {
        try {
            // these will get put into the accidental-mark
            names.put(0x0000E270, "flat-up");
            parents.put(0x0000E270, "accidental-mark");
            symbols.put("flat-up", 0x0000E270);

            acciNames.put(0x0000E270, "flat-up");
            acciSymbols.put("flat-up", 0x0000E270);

            addSmuflData(0x0000E270, "accidentalQuarterToneFlatArrowUp", "other-notation");

            // The order of these puts differs from the other duplicate entries, but the maps are
            // independent, so the order has no effect.
            names.put(0x0001D12C, "flat-up");
            acciNames.put(0x0001D12C, "flat-up");
            parents.put(0x0001D12C, "accidental-mark");

            addSmuflData(0x0001D12C, "accidentalQuarterToneFlatArrowUp", "other-notation");

            names.put(0x0000E271, "flat-down");
            parents.put(0x0000E271, "accidental-mark");
            symbols.put("flat-down", 0x0000E271);

            acciNames.put(0x0000E271, "flat-down");
            acciSymbols.put("flat-down", 0x0000E271);

            addSmuflData(0x0000E271, "accidentalThreeQuarterTonesFlatArrowDown", "other-notation");

            names.put(0x0001D12D, "flat-down");
            parents.put(0x0001D12D, "accidental-mark");
            acciNames.put(0x0001D12D, "flat-down");

            addSmuflData(0x0001D12D, "accidentalThreeQuarterTonesFlatArrowDown", "other-notation");

            names.put(0x0000E272, "natural-up");
            parents.put(0x0000E272, "accidental-mark");
            symbols.put("natural-up", 0x0000E272);

            acciNames.put(0x0000E272, "natural-up");
            acciSymbols.put("natural-up", 0x0000E272);

            addSmuflData(0x0000E272, "accidentalQuarterToneSharpNaturalArrowUp", "other-notation");

            names.put(0x0001D12E, "natural-up");
            parents.put(0x0001D12E, "accidental-mark");
            acciNames.put(0x0001D12E, "natural-up");

            addSmuflData(0x0001D12E, "accidentalQuarterToneSharpNaturalArrowUp", "other-notation");

            names.put(0x0000E273, "natural-down");
            parents.put(0x0000E273, "accidental-mark");
            symbols.put("natural-down", 0x0000E273);

            acciNames.put(0x0000E273, "natural-down");
            acciSymbols.put("natural-down", 0x0000E273);

            addSmuflData(0x0000E273, "accidentalQuarterToneFlatNaturalArrowDown", "other-notation");

            names.put(0x0001D12F, "natural-down");
            parents.put(0x0001D12F, "accidental-mark");
            acciNames.put(0x0001D12F, "natural-down");

            addSmuflData(0x0001D12F, "accidentalQuarterToneFlatNaturalArrowDown", "other-notation");

            names.put(0x0000E274, "sharp-up");
            parents.put(0x0000E274, "accidental-mark");
            symbols.put("sharp-up", 0x0000E274);

            acciNames.put(0x0000E274, "sharp-up");
            acciSymbols.put("sharp-up", 0x0000E274);

            addSmuflData(0x0000E274, "accidentalThreeQuarterTonesSharpArrowUp", "other-notation");

            names.put(0x0001D130, "sharp-up");
            parents.put(0x0001D130, "accidental-mark");
            acciNames.put(0x0001D130, "sharp-up");

            addSmuflData(0x0001D130, "accidentalThreeQuarterTonesSharpArrowUp", "other-notation");

            names.put(0x0000E275, "sharp-down");
            parents.put(0x0000E275, "accidental-mark");
            symbols.put("sharp-down", 0x0000E275);

            acciNames.put(0x0000E275, "sharp-down");
            acciSymbols.put("sharp-down", 0x0000E275);

            addSmuflData(0x0000E275, "accidentalQuarterToneSharpArrowDown", "other-notation");

            names.put(0x0001D131, "sharp-down");
            parents.put(0x0001D131, "accidental-mark");
            acciNames.put(0x0001D131, "sharp-down");

            addSmuflData(0x0001D131, "accidentalQuarterToneSharpArrowDown", "other-notation");

            // Some names here do not follow their SMuFL names literally, for example
            // "double-sharp-down" maps to accidentalThreeQuarterTonesSharpArrowDown. Lookups use
            // the name strings as written, so a renamed string would no longer match.
            names.put(0x0000E276, "double-sharp-up");
            parents.put(0x0000E276, "accidental-mark");
            symbols.put("double-sharp-up", 0x0000E276);

            acciNames.put(0x0000E276, "double-sharp-up");
            acciSymbols.put("double-sharp-up", 0x0000E276);

            addSmuflData(0x0000E276, "accidentalFiveQuarterTonesSharpArrowUp", "other-notation");

            names.put(0x0000E277, "double-sharp-down");
            parents.put(0x0000E277, "accidental-mark");
            symbols.put("double-sharp-down", 0x0000E277);

            acciNames.put(0x0000E277, "double-sharp-down");
            acciSymbols.put("double-sharp-down", 0x0000E277);

            addSmuflData(0x0000E277, "accidentalThreeQuarterTonesSharpArrowDown", "other-notation");

            names.put(0x0000E278, "flat-flat-up");
            parents.put(0x0000E278, "accidental-mark");
            symbols.put("flat-flat-up", 0x0000E278);

            acciNames.put(0x0000E278, "flat-flat-up");
            acciSymbols.put("flat-flat-up", 0x0000E278);

            addSmuflData(0x0000E278, "accidentalThreeQuarterTonesFlatArrowUp", "other-notation");

            names.put(0x0000E279, "flat-flat-down");
            parents.put(0x0000E279, "accidental-mark");
            symbols.put("flat-flat-down", 0x0000E279);

            acciNames.put(0x0000E279, "flat-flat-down");
            acciSymbols.put("flat-flat-down", 0x0000E279);

            addSmuflData(0x0000E279, "accidentalFiveQuarterTonesFlatArrowDown", "other-notation");

            names.put(0x0000E27A, "arrow-up");
            parents.put(0x0000E27A, "accidental-mark");
            symbols.put("arrow-up", 0x0000E27A);

            acciNames.put(0x0000E27A, "arrow-up");
            acciSymbols.put("arrow-up", 0x0000E27A);

            addSmuflData(0x0000E27A, "accidentalArrowUp", "other-notation");

            names.put(0x0000E27B, "arrow-down");
            parents.put(0x0000E27B, "accidental-mark");
            symbols.put("arrow-down", 0x0000E27B);

            acciNames.put(0x0000E27B, "arrow-down");
            acciSymbols.put("arrow-down", 0x0000E27B);

            addSmuflData(0x0000E27B, "accidentalArrowDown", "other-notation");
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeGouldArrowQuartertoneAccidentals");
        }
    }

    /**
     * Fills the Stein-Zimmermann accidentals. 0xE280-0xE283 are the glyphs reached by name.
     */
    private void initializeSteinZimmermanAccidentals() {
        try {
            // these will get put into the accidental-mark
            names.put(0x0000E280, "quarter-flat");
            parents.put(0x0000E280, "accidental-mark");
            symbols.put("quarter-flat", 0x0000E280);

            acciNames.put(0x0000E280, "quarter-flat");
            acciSymbols.put("quarter-flat", 0x0000E280);

            addSmuflData(0x0000E280, "accidentalQuarterToneFlatStein", "other-notation");

            names.put(0x0000E281, "three-quarters-flat");
            parents.put(0x0000E281, "accidental-mark");
            symbols.put("three-quarters-flat", 0x0000E281);

            acciNames.put(0x0000E281, "three-quarters-flat");
            acciSymbols.put("three-quarters-flat", 0x0000E281);

            addSmuflData(0x0000E281, "accidentalThreeQuarterTonesFlatZimmermann", "other-notation");

            names.put(0x0000E282, "quarter-sharp");
            parents.put(0x0000E282, "accidental-mark");
            symbols.put("quarter-sharp", 0x0000E282);

            acciNames.put(0x0000E282, "quarter-sharp");
            acciSymbols.put("quarter-sharp", 0x0000E282);

            addSmuflData(0x0000E282, "accidentalQuarterToneSharpStein", "other-notation");

            names.put(0x0000E283, "three-quarters-sharp");
            parents.put(0x0000E283, "accidental-mark");
            symbols.put("three-quarters-sharp", 0x0000E283);

            acciNames.put(0x0000E283, "three-quarters-sharp");
            acciSymbols.put("three-quarters-sharp", 0x0000E283);

            addSmuflData(0x0000E283, "accidentalThreeQuarterTonesSharpStein", "other-notation");

            // 0xE284 and 0xE285 reuse the names "quarter-flat" and "three-quarters-flat" with no
            // symbols or acciSymbols entry, so those names keep resolving to 0xE280 and 0xE281
            // while these code points still report the shared name.
            names.put(0x0000E284, "quarter-flat");
            parents.put(0x0000E284, "accidental-mark");
            acciNames.put(0x0000E284, "quarter-flat");
            addSmuflData(0x0000E284, "accidentalNarrowReversedFlat", "other-notation");

            names.put(0x0000E285, "three-quarters-flat");
            parents.put(0x0000E285, "accidental-mark");
            acciNames.put(0x0000E285, "three-quarters-flat");
            addSmuflData(0x0000E285, "accidentalNarrowReversedFlatAndFlat", "other-notation");
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeSteinZimmermanAccidentals");
        }
    }
}
