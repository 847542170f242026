/*
 * Keeps two rows of six short settings values in memory and transfers them through the Pdk handle
 * one row at a time, row 0 and then row 1. Row 0 carries barline and staff line thicknesses in
 * slots 4 and 5, and row 1 carries the auto-numbering flags and type. The accessors touch only the
 * array, so load must come before reads and save must follow writes.
 */
package com.talvovia.finaletools;

final class Settings58 extends Settings {
    private final short[][] allValues = {{0, 0, 0, 0, 0, 0,},
                                         {0, 0, 0, 0, 0, 0,}
                                        };
    private final Pdk fx;
    /**
     * Rows walked by load and save; fixed at 2, the height of allValues.
     */
    private final short maxInci;
    Settings58(Pdk fx, Version ver) {
        super(fx, Extag.XOT_SETTINGS_58);
        this.fx = fx;
        this.maxInci = 2;
    }

    /**
     * Values meant for setAutoNumberType; the setter stores any short without checking.
     */
    interface AutoNumberType {
        short STAGGER = 0;
        short ALIGN = 1;
    }

    /**
     * Slots 0 to 3 of row 0 have no accessor but are kept from load to save.
     */
    short getBarlineThinThickness() {
        return allValues[0][4];
    }
    void setBarlineThinThickness(short value) {
        allValues[0][4] = value;
    }

    short getStaffLineThickness() {
        return allValues[0][5];
    }
    void setStaffLineThickness(short value) {
        allValues[0][5] = value;
    }

    boolean isAutoNumberVerses() {
        return allValues[1][0] != 0;
    }
    void setAutoNumberVerses(boolean value) {
        allValues[1][0] = toShort(value);
    }

    boolean isAutoNumberChoruses() {
        return allValues[1][1] != 0;
    }
    void setAutoNumberChoruses(boolean value) {
        allValues[1][1] = toShort(value);
    }

    boolean isAutoNumberSections() {
        return allValues[1][2] != 0;
    }
    void setAutoNumberSections(boolean value) {
        allValues[1][2] = toShort(value);
    }

    short getAutoNumberType() {
        return allValues[1][3];
    }
    void setAutoNumberType(short value) {
        allValues[1][3] = value;
    }

    /**
     * Uses the same row-by-row copy as the other multi-row settings. A false from loadSettings
     * ends the load and leaves later rows as they were, and exceptions are wrapped in
     * DoletRuntimeException.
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
            throw new DoletRuntimeException(ex, "Settings58 load");
        }
    }

    /**
     * Each row is staged in the inherited values before saveSettings runs. A failure stops the
     * loop early and leaves later rows unsaved.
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
            throw new DoletRuntimeException(ex, "Settings58 save");
        }
    }
}
