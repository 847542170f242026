/*
 * Exposes slot 5 of the inherited value set as the engraver slur flag; any nonzero value reads as
 * true.
 */
package com.talvovia.finaletools;

final class Settings51 extends Settings {
    Settings51(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_51);
    }

    boolean isEngraverSlur() {
        return getValues(5) != 0;
    }

    void setEngraverSlur(boolean value) {
        setValues(5, toShort(value));
    }
}
