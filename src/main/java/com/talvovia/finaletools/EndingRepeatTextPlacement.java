/*
 * Builds a SeparatePlacement record tagged for ending-repeat text placement.
 */
package com.talvovia.finaletools;

final class EndingRepeatTextPlacement extends SeparatePlacement {

    EndingRepeatTextPlacement(Pdk fx) {
        super(fx, Extag.OT_SEPARATE_ENDING_REPEAT_TEXT_PLACEMENT);
    }
}
