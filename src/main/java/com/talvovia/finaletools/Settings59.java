package com.talvovia.finaletools;

/**
 * Exposes slots 0 to 2 of the inherited value set as the ledger line thickness and its left and
 * right halves; slots 3 to 5 have no accessor here.
 */
final class Settings59 extends Settings {

    Settings59(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_59);
    }

    short getLedgerThickness() {
        return getValues(0);
    }
    void setLedgerThickness(short value) {
        setValues(0, value);
    }

    short getLedgerLeftHalf() {
        return getValues(1);
    }
    void setLedgerLeftHalf(short value) {
        setValues(1, value);
    }

    short getLedgerRightHalf() {
        return getValues(2);
    }
    void setLedgerRightHalf(short value) {
        setValues(2, value);
    }
}
