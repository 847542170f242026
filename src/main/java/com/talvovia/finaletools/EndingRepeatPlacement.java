/*
 * Builds a SeparatePlacement record tagged for ending-repeat placement.
 */
package com.talvovia.finaletools;

final class EndingRepeatPlacement extends SeparatePlacement {

    EndingRepeatPlacement(Pdk fx) {
        super(fx, Extag.OT_SEPARATE_ENDING_REPEAT_PLACEMENT);
    }
}
