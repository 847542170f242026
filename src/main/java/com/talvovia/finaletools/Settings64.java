/*
 * Exposes slot 1 of the inherited value set as the grace slash thickness and slot 5 as the stem
 * thickness; the other slots have no accessor.
 */
package com.talvovia.finaletools;

final class Settings64 extends Settings {
    Settings64(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_64);
    }

    short getGraceSlashThickness() {
        return getValues(1);
    }

    void setGraceSlashThickness(short value) {
        setValues(1, value);
    }

    short getStemThickness() {
        return getValues(5);
    }

    void setStemThickness(short value) {
        setValues(5, value);
    }
}
