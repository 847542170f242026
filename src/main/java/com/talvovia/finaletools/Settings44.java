/*
 * Exposes slots 4 and 5 of the inherited value set as the grace-note slash flag and the chord
 * horizontal alignment.
 */
package com.talvovia.finaletools;

final class Settings44 extends Settings {

    Settings44(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_44);
    }

    boolean isGraceAlwaysSlash() {
        return getValues(4) != 0;
    }
    void setGraceAlwaysSlash(boolean value) {
        setValues(4, toShort(value));
    }

    short getChordHAlign() {
        return getValues(5);
    }
    void setChordHAlign(short value) {
        setValues(5, value);
    }
}
