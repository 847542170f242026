/*
 * Placement record for text repeats, built by handing the separate text repeat placement tag to
 * SeparatePlacement.
 */
package com.talvovia.finaletools;

final class TextRepeatPlacement extends SeparatePlacement {

	TextRepeatPlacement(Pdk fx) {
		super(fx, Extag.XOT_SEPARATE_TEXT_REPEAT_PLACEMENT);
	}
}
