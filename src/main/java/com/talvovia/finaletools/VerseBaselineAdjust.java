/*
 * Builds a LyricBaseline always tagged XDT_VERSE_BASELINE_ADJUST_2007.
 */
package com.talvovia.finaletools;

final class VerseBaselineAdjust extends LyricBaseline
{
    VerseBaselineAdjust(Pdk fx, Version version)
    {
        super(fx, Extag.XDT_VERSE_BASELINE_ADJUST_2007, version);
    }

}
