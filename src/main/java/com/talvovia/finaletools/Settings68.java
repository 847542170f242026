/*
 * Exposes slots 0 and 1 of the inherited value set as dot spacing shorts. It joins slots 2 and 3,
 * and slots 4 and 5, into ints for the barline dash length and dash spacing.
 */
package com.talvovia.finaletools;

final class Settings68 extends Settings {
    Settings68(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_68);
    }

    short getDotNoteSpace() {
        return getValues(0);
    }

    void setDotNoteSpace(short value) {
        setValues(0, value);
    }

    short getDotVerticalAdjust() {
        return getValues(1);
    }

    void setDotVerticalAdjust(short value) {
        setValues(1, value);
    }

    /**
     * Reads two slots through getFourbyteValueHiLo, so the setter changes both slots 2 and 3.
     */
    int getBarlineDashLength() {
        return getFourbyteValueHiLo(2);
    }

    void setBarlineDashLength(int value) {
        setFourbyteValueHiLo(2, value);
    }

    int getBarlineDashSpace() {
        return getFourbyteValueHiLo(4);
    }

    void setBarlineDashSpace(int value) {
        setFourbyteValueHiLo(4, value);
    }
}
