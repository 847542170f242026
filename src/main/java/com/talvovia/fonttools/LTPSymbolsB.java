/*
 * Builds a fixed lookup between character codes 65 to 73 of a symbol font and named musical marks.
 * For each code, names holds its display name, parents its category, and symbols the name text
 * back to the code. Some codes are also entered in the smufl maps under a second name and
 * category. The single instance fills these maps in its private constructor and then calls
 * lockFontSpecificMaps.
 */
package com.talvovia.fonttools;

final class LTPSymbolsB extends SpecialFont
    {
    // singleton class, so private constructor
    private final static LTPSymbolsB INSTANCE = new LTPSymbolsB();
    /**
     * Returns the one instance that is built, maps included, during class initialisation.
     */
    public static LTPSymbolsB getInstance() { return INSTANCE; }

    private LTPSymbolsB()
        {
        try
            {
            // Codes 65 and 67 are put only in the plain maps. A lookup for them in the smufl maps
            // finds nothing.
            names.put(65, "metronome");
            parents.put(65, "other-direction");
            symbols.put("metronome", 65);

            names.put(66, "pick");
            parents.put(66, "other-direction");
            symbols.put("pick", 66);
            // The smufl maps take a second name for the same code. For example, "pluckedPlectrum"
            // and "pick" both encode to 66.
            smuflNames.put(66, "pluckedPlectrum");
            smuflParents.put(66, "other-direction");
            smuflSymbols.put("pluckedPlectrum", 66);

            names.put(67, "voice");
            parents.put(67, "other-direction");
            symbols.put("voice", 67);

            names.put(68, "hand");
            parents.put(68, "other-direction");
            symbols.put("hand", 68);
            smuflNames.put(68, "pictBeaterHand");
            smuflParents.put(68, "other-direction");
            smuflSymbols.put("pictBeaterHand", 68);

            // The symbols map gets all eight forms made from "falloff" plus any subset of "wavy",
            // "straight" and "medium", always in that order. Each form returns 69, but only the
            // full form is put in names. Plop, scoop and doit below follow the same pattern with
            // their own words.
            names.put(69, "falloff wavy straight medium");
            parents.put(69, "articulations");
            symbols.put("falloff", 69);
            symbols.put("falloff medium", 69);
            symbols.put("falloff wavy", 69);
            symbols.put("falloff wavy medium", 69);
            symbols.put("falloff straight", 69);
            symbols.put("falloff straight medium", 69);
            symbols.put("falloff wavy straight", 69);
            symbols.put("falloff wavy straight medium", 69);
            smuflNames.put(69, "brassFallRoughMedium");
            // The plain parent here is "articulations", while the smufl parent is
            // "other-articulation". The category text depends on which map is read.
            smuflParents.put(69, "other-articulation");
            smuflSymbols.put("brassFallRoughMedium", 69);

            names.put(70, "plop solid straight medium");
            parents.put(70, "articulations");
            symbols.put("plop", 70);
            symbols.put("plop medium", 70);
            symbols.put("plop solid", 70);
            symbols.put("plop solid medium", 70);
            symbols.put("plop straight", 70);
            symbols.put("plop straight medium", 70);
            symbols.put("plop solid straight", 70);
            symbols.put("plop solid straight medium", 70);
            smuflNames.put(70, "brassFallSmoothMedium");
            smuflParents.put(70, "other-articulation");
            smuflSymbols.put("brassFallSmoothMedium", 70);

            names.put(71, "scoop solid straight medium");
            parents.put(71, "articulations");
            symbols.put("scoop", 71);
            symbols.put("scoop medium", 71);
            symbols.put("scoop solid", 71);
            symbols.put("scoop solid medium", 71);
            symbols.put("scoop straight", 71);
            symbols.put("scoop straight medium", 71);
            symbols.put("scoop solid straight", 71);
            symbols.put("scoop solid straight medium", 71);
            smuflNames.put(71, "brassLiftSmoothMedium");
            smuflParents.put(71, "other-articulation");
            smuflSymbols.put("brassLiftSmoothMedium", 71);

            names.put(72, "doit wavy straight medium");
            parents.put(72, "articulations");
            symbols.put("doit", 72);
            symbols.put("doit medium", 72);
            symbols.put("doit wavy", 72);
            symbols.put("doit wavy medium", 72);
            symbols.put("doit straight", 72);
            symbols.put("doit straight medium", 72);
            symbols.put("doit wavy straight", 72);
            symbols.put("doit wavy straight medium", 72);
            smuflNames.put(72, "brassLiftMedium");
            smuflParents.put(72, "other-articulation");
            smuflSymbols.put("brassLiftMedium", 72);

            names.put(73, "rake");
            parents.put(73, "other-technical");
            symbols.put("rake", 73);
            smuflNames.put(73, "guitarStrumUp");
            smuflParents.put(73, "other-technical");
            smuflSymbols.put("guitarStrumUp", 73);

            // Kept as the final step, after every put.
            lockFontSpecificMaps();
            }
        catch (Exception e)
            {
            // A failure here is rethrown during class initialisation, so the class fails to load.
            throw new FinaleFontRuntimeException(e, "LTPSymbolsB constructor");
            }
        }
    }
