/*
 * Turns a chord suffix record into display text. getString first emits any prefix and number
 * flags, then maps the symbol through the record's font. For Finale 2012 and later, symbol, size
 * and font live in separate fields. Earlier versions use symbolNative and the packed sizeFont
 * value, so every size and font accessor branches on version. computeAllInci loads each inci of a
 * cmper in turn, joins their strings into allInciString, and records whether all of them share one
 * font.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;

final class ChordSuffix extends Other
{
    /**
     * symbolNative is used only before Finale 2012, and only its low byte counts. The int symbol
     * is used from 2012 on.
     */
    private short symbolNative = 0;
    private int symbol = 0;

    private short xdisp = 0;
    private short ydisp = 0;

    /**
     * Packs font and size together for pre-2012 versions. SizeFont reads and writes each part, so
     * setSize and setFont each change only their own part.
     */
    private short sizeFont = 0;

    private short font = 0;
    private short size = 0;

    private short efx = 0;

    private short flag = 0;

    private boolean allFontsMatch = false;

    /**
     * Bits within flag. getString checks the prefixes in the order flat, sharp, minus, plus, so
     * when several are set only the first one found is printed.
     */
    interface Flags
    {
        short IS_NUMBER = 0x0800;

        short PRE_FLAT = 0x0080;
        short PRE_SHARP = 0x0040;
        short PRE_PLUS = 0x0020;
        short PRE_MINUS = 0x0010;
    }

    /**
     * Sets or clears the given bit and leaves every other bit of flag unchanged.
     */
    private void setFlagBit(final short bit, final boolean value)
    {
        if (value)
            flag |= bit;
        else
            flag &= ~bit;
    }

    private String allInciString = "";

    private final Pdk fx;
    private final Version version;

    private boolean allInciComputed = false;

    ChordSuffix(final Pdk fx, final Version version)
    {
        super(fx, Extag.OT_CHORD_SUFFIX, version);
        this.fx = fx;
        this.version = version;
    }

    short getSymbolNative() { return symbolNative; }
    void setSymbolNative(final short symbolNative) { this.symbolNative = symbolNative; }

    int getSymbol() { return symbol; }
    void setSymbol(final int symbol) { this.symbol = symbol; }

    short getXdisp() { return xdisp; }
    void setXdisp(final short xdisp) { this.xdisp = xdisp; }

    short getYdisp() { return ydisp; }
    void setYdisp(final short ydisp) { this.ydisp = ydisp; }

    /**
     * Reads the separate size field from 2012 on. Before that it unpacks sizeFont, so the unused
     * field in each mode is ignored.
     */
    short getSize()
    {
        if (version.GE(Version.FIN_2012))
            return size;
        else
            return SizeFont.getSize(sizeFont);
    }
    void setSize(final short size)
    {
        if (version.GE(Version.FIN_2012))
            this.size = size;
        else
            sizeFont = SizeFont.setSize(sizeFont, size);
    }

    short getFont()
    {
        if (version.GE(Version.FIN_2012))
            return font;
        else
            return SizeFont.getFont(sizeFont);
    }
    void setFont(final short font)
    {
        if (version.GE(Version.FIN_2012))
            this.font = font;
        else
            sizeFont = SizeFont.setFont(sizeFont, font);
    }

    short getEfx() { return efx; }
    void setEfx(final short efx) { this.efx = efx; }

    short getFlag() { return flag; }
    void setFlag(final short flag) { this. flag = flag; }

    boolean isNumber() { return (flag & Flags.IS_NUMBER) != 0; }
    void setNumber(final boolean value) { setFlagBit(Flags.IS_NUMBER, value); }

    boolean isPreFlat() { return (flag & Flags.PRE_FLAT) != 0; }
    void setPreFlat(final boolean value) { setFlagBit(Flags.PRE_FLAT, value); }

    boolean isPreSharp() { return (flag & Flags.PRE_SHARP) != 0; }
    void setPreSharp(final boolean value) { setFlagBit(Flags.PRE_SHARP, value); }

    boolean isPrePlus() { return (flag & Flags.PRE_PLUS) != 0; }
    void setPrePlus(final boolean value) { setFlagBit(Flags.PRE_PLUS, value); }

    boolean isPreMinus() { return (flag & Flags.PRE_MINUS) != 0; }
    void setPreMinus(final boolean value) { setFlagBit(Flags.PRE_MINUS, value); }

    /**
     * Recomputes from the incis on every call rather than reusing an earlier result.
     */
    String getAllInciString(final short cmper)
    {
        computeAllInci(cmper);
        return allInciString;
    }

    String getAllInciString()
    {
        computeAllInci(getCmper());
        return allInciString;
    }

    /**
     * Runs computeAllInci first, so the flag always reflects a fresh pass over the current cmper.
     */
    boolean isAllFontsMatch() {
        computeAllInci(getCmper());
        return allFontsMatch;
    }

    /**
     * Example for 2012 or later with flag = PRE_SHARP | IS_NUMBER and symbol = 9: no flat, so '#'
     * is added, then "9" is added, and the method returns "#9" without looking up any font.
     */
    String getString()
    {
        try
        {
        final StringBuilder buf = new StringBuilder();

        if (flag != 0)
        {
            if (isPreFlat())
                buf.append('b');
            else if (isPreSharp())
                buf.append('#');
            else if (isPreMinus())
                buf.append('-');
            else if (isPrePlus())
                buf.append('+');

            if (isNumber())
            {
                if (version.GE(Version.FIN_2012))
                    buf.append(Integer.toString(symbol));
                else
                    buf.append(Short.toString(symbolNative));
                return buf.toString();
            }
        }

        // If the font fails to load, the result is just the prefix character, or an empty string
        // when there is no prefix.
        final FontInfo fontInfo = new FontInfo(fx, getVersion());
        boolean ok;

        ok = fontInfo.load(getFont());

        if (ok)
        {
            if (version.GE(Version.FIN_2012))
            {
                // A ChordChar mapping wins first. After that, a standard text font uses the raw
                // code point and a music text font is converted to text. Any other font that is
                // not a chord font gets the raw code point, and an unmapped chord font adds
                // nothing.
                final String chordCharResult = ChordChar.fromFont(fx, symbol, fontInfo.getFontName());
                if (!chordCharResult.isEmpty())
                    buf.append(chordCharResult);
                else if (fontInfo.isStandardTextFont())
                    buf.append(Character.toChars(symbol));
                else if (fontInfo.isMusicTextFont())
                {
                    final String toStrip = new String(Character.toChars(symbol));
                    buf.append(MusicText.convertMusicTextToText(toStrip, fontInfo.getFontName()));
                }
                else if (!FinaleFont.isChordFont(fontInfo.getFontName()))
                    buf.append(Character.toChars(symbol));
            }
            else
            {
                // Only the low byte is used, so a symbolNative of 0x0141 yields the char 0x41.
                final char thisChar = (char)(symbolNative & 0xff);
                if (fontInfo.isStandardTextFont())
                    buf.append(thisChar);
                else if (fontInfo.isAsciiOnlyFont())
                    buf.append(MusicText.convertMusicTextToText(Character.toString(thisChar), fontInfo.getFontName()));
                else
                {
                    final String result = ChordChar.fromFont(fx, thisChar, fontInfo.getFontName());
                    if (result.length() > 0)
                        buf.append(result);
                    else if (!FinaleFont.isChordFont(fontInfo.getFontName()))
                        buf.append(thisChar);
                }
            }
        }

        return buf.toString();
        }
        catch (final Exception e)
        {
            throw new DoletRuntimeException(e, "ChordSuffix getString");
        }
    }

    /**
     * Loads inci 0, 1, 2 and so on until load fails, appending getString for each. Every inci's
     * font is compared with the font of inci 0.
     */
    void computeAllInci(final short cmper)
    {
        try
        {
        final StringBuilder buf = new StringBuilder();

        boolean ok = true;
        short inci = 0;

        // Stays true when no inci or only one inci loads.
        allFontsMatch = true;
        short firstFont = 0;

        while (ok)
        {
            ok = load(cmper, inci);

            if (ok)
            {
                final String suf = getString();
                buf.append(suf);

                if (inci == 0)
                    firstFont = getFont();
                else
                {
                    if (getFont() != firstFont)
                        allFontsMatch = false;
                }

                ++inci;
            }
        }

        allInciString = buf.toString();
        allInciComputed = true;
        }
        catch (final Exception e)
        {
            throw new DoletRuntimeException(e, "Chord allInciString");
        }
    }
}
