/*
 * A LyricBaseline that always uses the XDT_CHORUS_BASELINE_ADJUST_2007 tag.
 */
package com.talvovia.finaletools;

final class ChorusBaselineAdjust extends LyricBaseline
{
    ChorusBaselineAdjust(final Pdk fx, final Version version)
    {
        super(fx, Extag.XDT_CHORUS_BASELINE_ADJUST_2007, version);
    }
}
