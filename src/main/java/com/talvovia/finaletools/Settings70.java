/*
 * Exposes all six slots of the inherited value set as repeat barline settings: line thicknesses,
 * the space between lines, the back-to-back style, and forward and backward spacing. Each accessor
 * passes a short straight through with no range check. The getter and setter of each pair share
 * one slot index.
 */
package com.talvovia.finaletools;

final class Settings70 extends Settings {
    Settings70(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_70);
    }

    short getRepeatHeavyLine() {
        return getValues(0);
    }

    void setRepeatHeavyLine(short value) {
        setValues(0, value);
    }

    short getRepeatThinLine() {
        return getValues(1);
    }

    void setRepeatThinLine(short value) {
        setValues(1, value);
    }

    short getRepeatSpaceBetweenLines() {
        return getValues(2);
    }

    void setRepeatSpaceBetweenLines(short value) {
        setValues(2, value);
    }

    short getRepeatBackToBackStyle() {
        return getValues(3);
    }

    void setRepeatBackToBackStyle(short value) {
        setValues(3, value);
    }

    short getRepeatForwardSpace() {
        return getValues(4);
    }

    void setRepeatForwardSpace(short value) {
        setValues(4, value);
    }

    short getRepeatBackwardSpace() {
        return getValues(5);
    }

    void setRepeatBackwardsSpace(short value) {
        setValues(5, value);
    }
}
