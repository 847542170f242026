/*
 * Builds a LyricBaseline under whatever tag the caller supplies.
 */
package com.talvovia.finaletools;

final class VerseBaseline extends LyricBaseline
{

    VerseBaseline(Pdk fx, Extag tag, Version version)
    {
        super(fx, tag, version);
    }

}
