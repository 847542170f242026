/*
 * A LyricBaseline whose tag is fixed and whose version comes from the caller.
 */
package com.talvovia.finaletools;

final class SectionBaselineAdjust extends LyricBaseline {

	SectionBaselineAdjust(Pdk fx, Version version) {
		super(fx, Extag.XDT_SECTION_BASELINE_ADJUST_2007, version);
	}

}
