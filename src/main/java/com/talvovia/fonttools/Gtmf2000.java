/*
 * Builds one shared table that maps the character codes of a music font's accidental glyphs to
 * names, and maps names back to codes. The private constructor fills maps inherited from
 * SpecialFont. For every code it writes a font name, an accidental name and a SMuFL glyph name,
 * together with their parent categories. Only some codes also get reverse entries from name to
 * code, so several codes can share one name while a reverse lookup resolves to a single code.
 * After the last entry the maps are locked, and callers reach the table through getInstance.
 */
package com.talvovia.fonttools;

/**
 * Glyph mappings for the accidentals of the Gtmf2000 font.
 */
final class Gtmf2000 extends SpecialFont 
{
    /**
     * Created eagerly during class initialization, which the JVM runs once under its own lock.
     * Every getInstance call therefore sees the same fully built and locked instance without extra
     * synchronization.
     */
    private final static Gtmf2000 INSTANCE = new Gtmf2000();

    /**
     * Returns the same object on every call. No null check or lazy creation is needed because
     * INSTANCE is assigned before any static method of the class can run.
     */
    public static Gtmf2000 getInstance(){ return INSTANCE; }

    /**
     * Private, so INSTANCE is the only object. Each block below writes one glyph code into the
     * forward maps and, only when that code should be the answer to a name lookup, into the
     * matching reverse maps.
     */
    private Gtmf2000() 
    {
        // One try covers every put and the final lock, so any exception abandons the whole table
        // rather than skipping a single entry.
        try 
        {
            // Block pattern: names and acciNames give the font-level names, and parents files the
            // code under accidental-mark. smuflNames and smuflParents give the SMuFL glyph name
            // under other-notation. The symbols, acciSymbols and smuflSymbols puts invert those
            // names so a lookup by name returns this code.
            names.put(0x0021, "flat-flat");
            parents.put(0x0021, "accidental-mark");
            symbols.put("flat-flat", 0x0021);
            acciNames.put(0x0021, "flat-flat");
            acciSymbols.put("flat-flat", 0x0021);
            smuflNames.put(0x0021, "accidentalDoubleFlat");
            smuflParents.put(0x0021, "other-notation");
            smuflSymbols.put("accidentalDoubleFlat", 0x0021);

            // 0x0023 is the only code put into symbols, acciSymbols and smuflSymbols for sharp.
            // The later sharp codes 0x0038, 0x0049 and 0x005f add no symbols or acciSymbols entry,
            // so a lookup of sharp in those maps returns this code.
            names.put(0x0023, "sharp");
            parents.put(0x0023, "accidental-mark");
            symbols.put("sharp", 0x0023);
            acciNames.put(0x0023, "sharp");
            acciSymbols.put("sharp", 0x0023);
            smuflNames.put(0x0023, "accidentalSharp");
            smuflParents.put(0x0023, "other-notation");
            smuflSymbols.put("accidentalSharp", 0x0023);

            // The digit in the font name matches the comma count in the SMuFL name. For example,
            // flat-2 pairs with accidental2CommaFlat, and further down sharp-5 pairs with
            // accidental5CommaSharp.
            names.put(0x0025, "flat-2");
            parents.put(0x0025, "accidental-mark");
            symbols.put("flat-2", 0x0025);
            acciNames.put(0x0025, "flat-2");
            acciSymbols.put("flat-2", 0x0025);
            smuflNames.put(0x0025, "accidental2CommaFlat");
            smuflParents.put(0x0025, "other-notation");
            smuflSymbols.put("accidental2CommaFlat", 0x0025);

            names.put(0x0026, "flat-1");
            parents.put(0x0026, "accidental-mark");
            symbols.put("flat-1", 0x0026);
            acciNames.put(0x0026, "flat-1");
            acciSymbols.put("flat-1", 0x0026);
            smuflNames.put(0x0026, "accidental1CommaFlat");
            smuflParents.put(0x0026, "other-notation");
            smuflSymbols.put("accidental1CommaFlat", 0x0026);

            names.put(0x0027, "flat");
            parents.put(0x0027, "accidental-mark");
            symbols.put("flat", 0x0027);
            acciNames.put(0x0027, "flat");
            acciSymbols.put("flat", 0x0027);
            smuflNames.put(0x0027, "accidentalFlat");
            smuflParents.put(0x0027, "other-notation");
            smuflSymbols.put("accidentalFlat", 0x0027);

            names.put(0x0028, "sharp-1");
            parents.put(0x0028, "accidental-mark");
            symbols.put("sharp-1", 0x0028);
            acciNames.put(0x0028, "sharp-1");
            acciSymbols.put("sharp-1", 0x0028);
            smuflNames.put(0x0028, "accidental1CommaSharp");
            smuflParents.put(0x0028, "other-notation");
            smuflSymbols.put("accidental1CommaSharp", 0x0028);

            names.put(0x0029, "sharp-2");
            parents.put(0x0029, "accidental-mark");
            symbols.put("sharp-2", 0x0029);
            acciNames.put(0x0029, "sharp-2");
            acciSymbols.put("sharp-2", 0x0029);
            smuflNames.put(0x0029, "accidental2CommaSharp");
            smuflParents.put(0x0029, "other-notation");
            smuflSymbols.put("accidental2CommaSharp", 0x0029);

            // 0x002a is the reverse target for double-sharp and accidentalDoubleSharp. The codes
            // 0x0044 and 0x0064 repeat these names only in the forward maps.
            names.put(0x002a, "double-sharp");
            parents.put(0x002a, "accidental-mark");
            symbols.put("double-sharp", 0x002a);
            acciNames.put(0x002a, "double-sharp");
            acciSymbols.put("double-sharp", 0x002a);
            smuflNames.put(0x002a, "accidentalDoubleSharp");
            smuflParents.put(0x002a, "other-notation");
            smuflSymbols.put("accidentalDoubleSharp", 0x002a);

            names.put(0x002b, "flat-3");
            parents.put(0x002b, "accidental-mark");
            symbols.put("flat-3", 0x002b);
            acciNames.put(0x002b, "flat-3");
            acciSymbols.put("flat-3", 0x002b);
            smuflNames.put(0x002b, "accidental3CommaFlat");
            smuflParents.put(0x002b, "other-notation");
            smuflSymbols.put("accidental3CommaFlat", 0x002b);

            names.put(0x002f, "natural");
            parents.put(0x002f, "accidental-mark");
            symbols.put("natural", 0x002f);
            acciNames.put(0x002f, "natural");
            acciSymbols.put("natural", 0x002f);
            smuflNames.put(0x002f, "accidentalNatural");
            smuflParents.put(0x002f, "other-notation");
            smuflSymbols.put("accidentalNatural", 0x002f);

            // From here the font names and SMuFL names use different wording. For example,
            // slash-sharp pairs with accidentalBuyukMucennebSharp and quarter-flat with
            // accidentalKomaFlat, so neither family of names can be derived from the other.
            names.put(0x0030, "slash-sharp");
            parents.put(0x0030, "accidental-mark");
            symbols.put("slash-sharp", 0x0030);
            acciNames.put(0x0030, "slash-sharp");
            acciSymbols.put("slash-sharp", 0x0030);
            smuflNames.put(0x0030, "accidentalBuyukMucennebSharp");
            smuflParents.put(0x0030, "other-notation");
            smuflSymbols.put("accidentalBuyukMucennebSharp", 0x0030);

            // A second double-flat code that gets only forward entries. A lookup of flat-flat or
            // accidentalDoubleFlat by name still yields 0x0021.
            names.put(0x0031, "flat-flat");
            parents.put(0x0031, "accidental-mark");
            acciNames.put(0x0031, "flat-flat");
            smuflNames.put(0x0031, "accidentalDoubleFlat");
            smuflParents.put(0x0031, "other-notation");

            names.put(0x0032, "double-slash-flat");
            parents.put(0x0032, "accidental-mark");
            symbols.put("double-slash-flat", 0x0032);
            acciNames.put(0x0032, "double-slash-flat");
            acciSymbols.put("double-slash-flat", 0x0032);
            smuflNames.put(0x0032, "accidentalBuyukMucennebFlat");
            smuflParents.put(0x0032, "other-notation");
            smuflSymbols.put("accidentalBuyukMucennebFlat", 0x0032);

            // Shares the font name flat with 0x0027 but has its own SMuFL name, so only
            // smuflSymbols points here. The symbols and acciSymbols entries for flat stay at
            // 0x0027.
            names.put(0x0033, "flat");
            parents.put(0x0033, "accidental-mark");
            acciNames.put(0x0033, "flat");
            smuflNames.put(0x0033, "accidentalKucukMucennebFlat");
            smuflParents.put(0x0033, "other-notation");
            smuflSymbols.put("accidentalKucukMucennebFlat", 0x0033);


            names.put(0x0034, "slash-flat");
            parents.put(0x0034, "accidental-mark");
            symbols.put("slash-flat", 0x0034);
            acciNames.put(0x0034, "slash-flat");
            acciSymbols.put("slash-flat", 0x0034);
            // accidentalBuyukMucennebFlat was already put into smuflSymbols for 0x0032. This put
            // for 0x0034 comes later, so a map that keeps the last value per key resolves that
            // SMuFL name to 0x0034.
            smuflNames.put(0x0034, "accidentalBuyukMucennebFlat");
            smuflParents.put(0x0034, "other-notation");
            smuflSymbols.put("accidentalBuyukMucennebFlat", 0x0034);

            names.put(0x0035, "quarter-flat");
            parents.put(0x0035, "accidental-mark");
            symbols.put("quarter-flat", 0x0035);
            acciNames.put(0x0035, "quarter-flat");
            acciSymbols.put("quarter-flat", 0x0035);
            smuflNames.put(0x0035, "accidentalKomaFlat");
            smuflParents.put(0x0035, "other-notation");
            smuflSymbols.put("accidentalKomaFlat", 0x0035);

            // Another natural with only forward entries. The acciSymbols and smuflSymbols entries
            // for natural are written only in the 0x002f block, and the symbols entry for natural
            // is written again for 0x00c8 further down.
            names.put(0x0036, "natural");
            parents.put(0x0036, "accidental-mark");
            acciNames.put(0x0036, "natural");
            smuflNames.put(0x0036, "accidentalNatural");
            smuflParents.put(0x0036, "other-notation");

            names.put(0x0037, "quarter-sharp");
            parents.put(0x0037, "accidental-mark");
            symbols.put("quarter-sharp", 0x0037);
            acciNames.put(0x0037, "quarter-sharp");
            acciSymbols.put("quarter-sharp", 0x0037);
            smuflNames.put(0x0037, "accidentalKomaSharp");
            smuflParents.put(0x0037, "other-notation");
            smuflSymbols.put("accidentalKomaSharp", 0x0037);

            // Uses the font name sharp but a SMuFL name of its own, so only its smuflSymbols entry
            // points here.
            names.put(0x0038, "sharp");
            parents.put(0x0038, "accidental-mark");
            acciNames.put(0x0038, "sharp");
            smuflNames.put(0x0038, "accidentalBakiyeSharp");
            smuflParents.put(0x0038, "other-notation");
            smuflSymbols.put("accidentalBakiyeSharp", 0x0038);

            names.put(0x0039, "slash-quarter-sharp");
            parents.put(0x0039, "accidental-mark");
            symbols.put("slash-quarter-sharp", 0x0039);
            acciNames.put(0x0039, "slash-quarter-sharp");
            acciSymbols.put("slash-quarter-sharp", 0x0039);
            smuflNames.put(0x0039, "accidentalKucukMucennebSharp");
            smuflParents.put(0x0039, "other-notation");
            smuflSymbols.put("accidentalKucukMucennebSharp", 0x0039);

            names.put(0x003d, "sharp-3");
            parents.put(0x003d, "accidental-mark");
            symbols.put("sharp-3", 0x003d);
            acciNames.put(0x003d, "sharp-3");
            acciSymbols.put("sharp-3", 0x003d);
            smuflNames.put(0x003d, "accidental3CommaSharp");
            smuflParents.put(0x003d, "other-notation");
            smuflSymbols.put("accidental3CommaSharp", 0x003d);

            names.put(0x003f, "sharp-5");
            parents.put(0x003f, "accidental-mark");
            symbols.put("sharp-5", 0x003f);
            acciNames.put(0x003f, "sharp-5");
            acciSymbols.put("sharp-5", 0x003f);
            smuflNames.put(0x003f, "accidental5CommaSharp");
            smuflParents.put(0x003f, "other-notation");
            smuflSymbols.put("accidental5CommaSharp", 0x003f);

            // Put into acciSymbols and smuflSymbols for its names but not into symbols. The
            // symbols entry for flat paren is written only by the 0x007b block.
            names.put(0x0041, "flat paren");
            parents.put(0x0041, "accidental-mark");
            acciNames.put(0x0041, "flat paren");
            acciSymbols.put("flat paren", 0x0041);
            smuflNames.put(0x0041, "accidentalFlatParens");
            smuflParents.put(0x0041, "other-notation");
            smuflSymbols.put("accidentalFlatParens", 0x0041);

            // Forward entries only, so every reverse lookup of double-sharp or
            // accidentalDoubleSharp still returns 0x002a.
            names.put(0x0044, "double-sharp");
            parents.put(0x0044, "accidental-mark");
            acciNames.put(0x0044, "double-sharp");
            smuflNames.put(0x0044, "accidentalDoubleSharp");
            smuflParents.put(0x0044, "other-notation");

            // Forward entries only, as for 0x005f below, so reverse lookups of sharp and
            // accidentalSharp return 0x0023.
            names.put(0x0049, "sharp");
            parents.put(0x0049, "accidental-mark");
            acciNames.put(0x0049, "sharp");
            smuflNames.put(0x0049, "accidentalSharp");
            smuflParents.put(0x0049, "other-notation");

            names.put(0x004e, "natural paren");
            parents.put(0x004e, "accidental-mark");
            symbols.put("natural paren", 0x004e);
            acciNames.put(0x004e, "natural paren");
            acciSymbols.put("natural paren", 0x004e);
            smuflNames.put(0x004e, "accidentalNaturalParens");
            smuflParents.put(0x004e, "other-notation");
            smuflSymbols.put("accidentalNaturalParens", 0x004e);

            names.put(0x005b, "sharp paren");
            parents.put(0x005b, "accidental-mark");
            symbols.put("sharp paren", 0x005b);
            // The accidental name is plain sharp while acciSymbols is keyed by sharp paren. For
            // this code the two accidental maps therefore do not invert each other, and
            // acciSymbols lookups of sharp still return 0x0023.
            acciNames.put(0x005b, "sharp");
            acciSymbols.put("sharp paren", 0x005b);
            smuflNames.put(0x005b, "accidentalSharpParens");
            smuflParents.put(0x005b, "other-notation");
            smuflSymbols.put("accidentalSharpParens", 0x005b);

            // symbols maps double-sharp paren to this code. Its acciNames value is double-sharp,
            // and it gets no acciSymbols or smuflSymbols entry; those reverse entries for the
            // parenthesized double sharp are written for 0x00c5.
            names.put(0x005d, "double-sharp paren");
            parents.put(0x005d, "accidental-mark");
            symbols.put("double-sharp paren", 0x005d);
            acciNames.put(0x005d, "double-sharp");
            smuflNames.put(0x005d, "accidentalDoubleSharpParens");
            smuflParents.put(0x005d, "other-notation");

            names.put(0x005e, "flat-4");
            parents.put(0x005e, "accidental-mark");
            symbols.put("flat-4", 0x005e);
            acciNames.put(0x005e, "flat-4");
            acciSymbols.put("flat-4", 0x005e);
            smuflNames.put(0x005e, "accidental4CommaFlat");
            smuflParents.put(0x005e, "other-notation");
            smuflSymbols.put("accidental4CommaFlat", 0x005e);

            names.put(0x005f, "sharp");
            parents.put(0x005f, "accidental-mark");
            acciNames.put(0x005f, "sharp");
            smuflNames.put(0x005f, "accidentalSharp");
            smuflParents.put(0x005f, "other-notation");

            // Like 0x0069 below, this shares the SMuFL name of 0x0033 through forward entries
            // only, so smuflSymbols resolves accidentalKucukMucennebFlat to 0x0033.
            names.put(0x0062, "flat");
            parents.put(0x0062, "accidental-mark");
            acciNames.put(0x0062, "flat");
            smuflNames.put(0x0062, "accidentalKucukMucennebFlat");
            smuflParents.put(0x0062, "other-notation");


            names.put(0x0064, "double-sharp");
            parents.put(0x0064, "accidental-mark");
            acciNames.put(0x0064, "double-sharp");
            smuflNames.put(0x0064, "accidentalDoubleSharp");
            smuflParents.put(0x0064, "other-notation");

            names.put(0x0069, "flat");
            parents.put(0x0069, "accidental-mark");
            acciNames.put(0x0069, "flat");
            smuflNames.put(0x0069, "accidentalKucukMucennebFlat");
            smuflParents.put(0x0069, "other-notation");

            // Forward entries only; the acciSymbols and smuflSymbols lookups of natural and
            // accidentalNatural stay with 0x002f.
            names.put(0x006e, "natural");
            parents.put(0x006e, "accidental-mark");
            acciNames.put(0x006e, "natural");
            smuflNames.put(0x006e, "accidentalNatural");
            smuflParents.put(0x006e, "other-notation");

            names.put(0x007b, "flat paren");
            parents.put(0x007b, "accidental-mark");
            // The only symbols entry for flat paren. acciSymbols and smuflSymbols for the
            // parenthesized flat still resolve to 0x0041.
            symbols.put("flat paren", 0x007b);
            acciNames.put(0x007b, "flat paren");
            smuflNames.put(0x007b, "accidentalFlatParens");
            smuflParents.put(0x007b, "other-notation");

            // Takes the acciSymbols and smuflSymbols entries for the parenthesized double sharp.
            // The symbols entry for double-sharp paren stays at 0x005d.
            names.put(0x00c5, "double-sharp paren");
            parents.put(0x00c5, "accidental-mark");
            acciNames.put(0x00c5, "double-sharp paren");
            acciSymbols.put("double-sharp paren", 0x00c5);
            smuflNames.put(0x00c5, "accidentalDoubleSharpParens");
            smuflParents.put(0x00c5, "other-notation");
            smuflSymbols.put("accidentalDoubleSharpParens", 0x00c5);

            names.put(0x00c8, "natural");
            parents.put(0x00c8, "accidental-mark");
            // natural was already put into symbols for 0x002f. This later put means a map that
            // keeps the last value per key returns 0x00c8 from symbols, while acciSymbols still
            // returns 0x002f.
            symbols.put("natural", 0x00c8);
            acciNames.put(0x00c8, "natural");
            smuflNames.put(0x00c8, "accidentalNatural");
            smuflParents.put(0x00c8, "other-notation");

            // Full set of forward and reverse entries; no other code uses these parenthesized
            // double-flat names.
            names.put(0x00e5, "flat-flat paren");
            parents.put(0x00e5, "accidental-mark");
            symbols.put("flat-flat paren", 0x00e5);
            acciNames.put(0x00e5, "flat-flat paren");
            acciSymbols.put("flat-flat paren", 0x00e5);
            smuflNames.put(0x00e5, "accidentalDoubleFlatParens");
            smuflParents.put(0x00e5, "other-notation");
            smuflSymbols.put("accidentalDoubleFlatParens", 0x00e5);

            // Runs only after the last put, so every entry above is in place before the maps are
            // locked. Any new entry has to be added above this call.
            lockFontSpecificMaps();	// lock the contents so they can't be changed
        }
        catch (final Exception e)
        {
            // Adds a context label to the failure. The constructor has no throws clause, so the
            // wrapper is unchecked. Because the constructor runs while INSTANCE is being
            // initialized, the JVM surfaces the error as ExceptionInInitializerError, and later
            // uses of the class fail with NoClassDefFoundError.
            throw new FinaleFontRuntimeException(e, "MicrotonalNotation constructor");
        }
    }
}
