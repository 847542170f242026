/*
 * Exposes four slots of the inherited value set as start and stop points: slots 1 and 3 in EDUs,
 * and slots 4 and 5 for repeats.
 */
package com.talvovia.finaletools;

final class Settings47 extends Settings {

    Settings47(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_47);
    }

    /**
     * Slots 0 and 2 have no accessor in this class.
     */
    short getStartAtEdu() {
        return getValues(1);
    }

    void setStartAtEdu(short value) {
        setValues(1, value);
    }

    short getStopAtEdu() {
        return getValues(3);
    }
    void setStopAtEdu(short value) {
        setValues(3, value);
    }

    short getStartAtRepeat() {
        return getValues(4);
    }
    void setStartAtRepeat(short value) {
        setValues(4, value);
    }

    short getStopAtRepeat() {
        return getValues(5);
    }
    void setStopAtRepeat(short value) {
        setValues(5, value);
    }
}
