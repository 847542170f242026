package com.talvovia.finaletools;

final class VerseLyric extends Lyric
{
    
    /**
     * Instantiates a new verse lyric.
     *
     * @param fx the fx
     * @param tag the tag
     * @param version the version
     */
    VerseLyric(Pdk fx, Extag tag, Version version)
    {
        super(fx, tag, version);
    }

    /**
     * Reports whether any verse lyric text exists, without building a VerseLyric.
     */
    static boolean any(Pdk fx, Version version)
    {
        RawText verse = new RawText(fx, version, Extag.TX_VERSE_LYRIC);
        return verse.any();
    }
}
