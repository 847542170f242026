/*
 * A Lyric for chorus text. Its static any method reports whether any raw chorus lyric text exists,
 * using a RawText on TX_CHORUS_LYRIC.
 */
package com.talvovia.finaletools;

final class ChorusLyric extends Lyric
{
    ChorusLyric(final Pdk fx, final Extag tag, final Version version)
    {
        super(fx, tag, version);
    }

    static boolean any(final Pdk fx, final Version version)
    {
        final RawText chorus = new RawText(fx, version, Extag.TX_CHORUS_LYRIC);
        return chorus.any();
    }
}
