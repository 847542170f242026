/*
 * A LyricBaseline for chorus lyrics that passes its given tag through unchanged.
 */
package com.talvovia.finaletools;

final class ChorusBaseline extends LyricBaseline
{
    ChorusBaseline(final Pdk fx, final Extag tag, final Version version)
    {
        super(fx, tag, version);
    }
}
