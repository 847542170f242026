/*
 * Maps the six inherited value slots onto three pairs: underline depth, underline thickness and
 * beam thickness. Each pair can be read as two shorts or as one int.
 */
package com.talvovia.finaletools;

final class Settings62 extends Settings {
    Settings62(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_62);
    }

    short getPsUnderlineDepthHi() {
        return getValues(0);
    }
    void setPsUnderlineDepthHi(short value) {
        setValues(0, value);
    }

    short getPsUnderlineDepthLo() {
        return getValues(1);
    }
    void setPsUnderlineDepthLo(short value) {
        setValues(1, value);
    }

    /**
     * Combines slots 0 and 1 into one int through the inherited getFourbyteValueHiLo. Setting the
     * int rewrites both shorts seen by the Hi and Lo accessors above.
     */
    int getPsUnderlineDepth() {
        return getFourbyteValueHiLo(0);
    }
    void setPsUnderlineDepth(int value) {
        setFourbyteValueHiLo(0, value);
    }

    short getPsUnderlineThicknessHi() {
        return getValues(2);
    }
    void setPsUnderlineThicknessHi(short value) {
        setValues(2, value);
    }

    short getPsUnderlineThicknessLo() {
        return getValues(3);
    }
    void setPsUnderlineThicknessLo(short value) {
        setValues(3, value);
    }

    /**
     * Uses the same pairing for slots 2 and 3.
     */
    int getPsUnderlineThickness() {
        return getFourbyteValueHiLo(2);
    }
    void setPsUnderlineThickness(int value) {
        setFourbyteValueHiLo(2, value);
    }

    short getBeamThicknessHi() {
        return getValues(4);
    }
    void setBeamThicknessHi(short value) {
        setValues(4, value);
    }

    short getBeamThicknessLo() {
        return getValues(5);
    }
    void setBeamThicknessLo(short value) {
        setValues(5, value);
    }

    /**
     * Uses the same pairing for slots 4 and 5, the last pair in the value set.
     */
    int getBeamThickness() {
        return getFourbyteValueHiLo(4);
    }
    void setBeamThickness(int value) {
        setFourbyteValueHiLo(4, value);
    }
}
