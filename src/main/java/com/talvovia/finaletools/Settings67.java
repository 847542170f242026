/*
 * Exposes slots 0 to 4 of the inherited value set as time signature symbol offsets and as barline
 * thickness and spacing. Each is a plain short with no range check.
 */
package com.talvovia.finaletools;

final class Settings67 extends Settings {
    Settings67(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_67);
    }

    short getTimesigBottomSymbolVertScore() {
        return getValues(0);
    }

    void setTimesigBottomSymbolVertScore(short value) {
        setValues(0, value);
    }

    short getTimesigAbbrSymbolVert() {
        return getValues(1);
    }

    void setTimesigAbbrSymbolVert(short value) {
        setValues(1, value);
    }

    short getBarlineHeavyThickness() {
        return getValues(2);
    }

    void setBarlineHeavyThickness(short value) {
        setValues(2, value);
    }

    short getBarlineDblSpace() {
        return getValues(3);
    }

    void setBarlineDblSpace(short value) {
        setValues(3, value);
    }

    /**
     * Slot 5 has no accessor in this class.
     */
    short getBarlineFinalSpace() {
        return getValues(4);
    }

    void setBarlineFinalSpace(short value) {
        setValues(4, value);
    }
}
