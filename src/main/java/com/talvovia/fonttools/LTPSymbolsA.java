package com.talvovia.fonttools;

/**
 * LTP Symbols
 * <p>
 * LTP SymbolsA has the bow marks that are used for the Bowed
 * Glyph technical elements.
 */
final class LTPSymbolsA extends SpecialFont
    {
    // singleton class, so private constructor
    private final static LTPSymbolsA INSTANCE = new LTPSymbolsA();
    /**
     * Returns the one shared instance created when the class initializes.
     */
    public static LTPSymbolsA getInstance() { return INSTANCE; }

    /**
     * Registers the two bow marks. Each code gets a display name, the parent element "technical",
     * and a reverse entry from the name to the code.
     */
    private LTPSymbolsA()
        {
        try
            {

            names.put(117, "up-bow");
            parents.put(117, "technical");
            symbols.put("up-bow", 117);

            names.put(125, "down-bow");
            parents.put(125, "technical");
            symbols.put("down-bow", 125);

            // Called only after both entries are in place. New marks go above this call.
            lockFontSpecificMaps();
            }
        catch (Exception e)
            {
            throw new FinaleFontRuntimeException(e, "LTPSymbolsA constructor");
            }
        }
    }
