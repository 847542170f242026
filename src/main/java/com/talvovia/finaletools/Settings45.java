/*
 * Exposes slot 1 of the inherited value set as the chord spelling simplification flag, stored
 * through toShort.
 */
package com.talvovia.finaletools;

final class Settings45 extends Settings {

    Settings45(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_45);
    }

    boolean isChordSimplifySpelling() {
        return getValues(1) != 0;
    }
    void setChordSimplifySpelling(boolean value) {
        setValues(1, toShort(value));
    }
}
