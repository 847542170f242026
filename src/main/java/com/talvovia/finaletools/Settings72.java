/*
 * Keeps up to two rows of six short settings values in memory and transfers them one row at a time
 * through the Pdk handle. Row 0 carries ending bracket geometry and text placement, and row 1 the
 * bracket end anchor, the top-staff-only flag and the staff list number. Before Version.FIN_25_1
 * only row 0 is transferred, so row 1 keeps its zero defaults and its accessors read false or 0.
 * Accessors touch only the array, so load before reading and save after writing.
 */
package com.talvovia.finaletools;

final class Settings72 extends Settings {
    private final short[][] allValues = {{0, 0, 0, 0, 0, 0,},
                                         {0, 0, 0, 0, 0, 0,}
                                        };
    private final Pdk fx;
    private final short maxInci;

    Settings72(Pdk fx, Version ver) {
        super(fx, Extag.XOT_SETTINGS_72);
        this.fx = fx;
        // The version sets the row count: 2 for FIN_25_1 or later, 1 otherwise. allValues always
        // has two rows, so the row 1 accessors stay in bounds either way.
        this.maxInci = (short)(ver.GE(Version.FIN_25_1) ? 2 : 1);
    }

    short getFrontHookLength() {
        return allValues[0][0];
    }
    void setFrontHookLength(short value) {
        allValues[0][0] = value;
    }

    short getEndingLineThickness() {
        return allValues[0][1];
    }
    void setEndingLineThickness(short value) {
        allValues[0][1] = value;
    }

    short getEndingInsetStart() {
        return allValues[0][2];
    }
    void setEndingInsetStart(short value) {
        allValues[0][2] = value;
    }

    short getEndingInsetEnd() {
        return allValues[0][3];
    }
    void setEndingInsetEnd(short value) {
        allValues[0][3] = value;
    }

    short getTextPos() {
        return allValues[0][4];
    }
    void setTextPos(short value) {
        allValues[0][4] = value;
    }

    short getTextLine() {
        return allValues[0][5];
    }
    void setTextLine(short value) {
        allValues[0][5] = value;
    }

    boolean isBracketEndAnchorThinLine() {
        return allValues[1][0] != 0;
    }
    void setBracketEndAnchorThinLine(boolean value) {
        allValues[1][0] = toShort(value);
    }

    boolean isRepeatTopStaffOnly() {
        return allValues[1][1] != 0;
    }
    void  setRepeatTopStaffOnly(boolean value) {
        allValues[1][1] = toShort(value);
    }

    /**
     * Slots 3 to 5 of row 1 have no accessor but still round-trip when two rows are transferred.
     */
    short getRepeatStaffListNum() {
        return allValues[1][2];
    }
    void setRepeatStaffListNum(short value) {
        allValues[1][2] = value;
    }

    /**
     * Copies each loaded row into allValues. A false from loadSettings stops the loop early and is
     * returned, and exceptions are wrapped in DoletRuntimeException.
     */
    @Override
    boolean load() {
        try {
            boolean ok = false;
            for (short inci = 0; inci < maxInci; ++inci) {
                ok = fx.loadSettings(this, inci);
                if (!ok) {
                    return ok;
                }
                for (int i = 0; i < 6; ++i) {
                    allValues[inci][i] = getValues(i);
                }
            }
            return ok;
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "Settings72 load");
        }
    }

    /**
     * Stages each row in the inherited values before saveSettings runs, and stops at the first
     * failure.
     */
    @Override
    boolean save() {
        try {
            boolean ok = false;
            for (short inci = 0; inci < maxInci; ++inci) {
                for (int i = 0; i < 6; ++i) {
                   setValues(i, allValues[inci][i]);
                }
                ok =  fx.saveSettings(this, inci);
                if (!ok) {
                    return ok;
                }
            }
            return ok;
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "Settings72 save");
        }
    }
}
