package com.talvovia.finaletools;

/**
 * Text record for the Ending Repeat object.
 */
final class EndingRepeatText extends OtherString {

    /**
     * The text is stored under the ending repeat text tag.
     */
    EndingRepeatText(Pdk fx, Version version) {
        super(fx, Extag.OT_ENDING_REPEAT_TEXT, version);
    }
}
