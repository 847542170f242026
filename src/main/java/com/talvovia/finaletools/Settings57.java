/*
 * Maps lyric settings onto slots of the inherited value set: slot 0 as a short, and slots 1 and 4
 * as flags written through toShort and read as true when nonzero. Slots 2, 3 and 5 have no
 * accessor here.
 */
package com.talvovia.finaletools;

final class Settings57 extends Settings {

    Settings57(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_57);
    }

    short getLyricsHyphenSystemStart() {
        return getValues(0);
    }

    void setLyricsHyphenSystemStart(short value) {
        setValues(0, value);
    }

    boolean isNoAutoWordExtWhenBlank() {
        return getValues(1) != 0;
    }

    void setNoAutoWordExtWhenBlank(boolean value) {
        setValues(1, toShort(value));
    }

    boolean isIgnoreLyricEdgePunctuation() {
        return getValues(4) != 0;
    }

    void setIgnoreLyricEdgePunctuation(boolean value) {
        setValues(4, toShort(value));
    }

}
