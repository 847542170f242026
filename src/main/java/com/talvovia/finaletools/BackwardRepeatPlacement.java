package com.talvovia.finaletools;

/**
 * Describes separate placement information for backward repeats.<br>
 * OT_SEPARATE_BACKWARD_REPEAT_PLACEMENT
 *
 */
final class BackwardRepeatPlacement extends SeparatePlacement {
	/**
	 * Chooses the separate backward repeat placement tag, with no dependence on version.
	 */
	BackwardRepeatPlacement(final Pdk fx) {
		super(fx, Extag.OT_SEPARATE_BACKWARD_REPEAT_PLACEMENT);
	}
}
