/*
 * Exposes all six slots of the inherited value set as repeat settings: upper and lower vertical
 * adjustments, the wing style, and spacing after the clef, key and time signature. Each setter
 * writes its slot directly with no range check, and a getter returns exactly what its paired
 * setter last stored.
 */
package com.talvovia.finaletools;

final class Settings71 extends Settings {
    Settings71(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_71);
    }

    short getRepeatUpperVertAdjust() {
        return getValues(0);
    }

    void setRepeatUpperVertAdjust(short value) {
        setValues(0, value);
    }

    short getRepeatLowerVertAdjust() {
        return getValues(1);
    }

    void setRepeatLowerVertAdjust(short value) {
        setValues(1, value);
    }

    short getRepeatWingStyle() {
        return getValues(2);
    }

    void setRepeatWingStyle(short value) {
        setValues(2, value);
    }

    short getRepeatAfterClefSpace() {
        return getValues(3);
    }

    void setRepeatAfterClefSpace(short value) {
        setValues(3, value);
    }

    short getRepeatAfterKeySpace() {
        return getValues(4);
    }

    void setRepeatAfterKeySpace(short value) {
        setValues(4, value);
    }

    short getRepeatAfterTimeSpace() {
        return getValues(5);
    }

    void setRepeatAfterTimeSpace(short value) {
        setValues(5, value);
    }
}
