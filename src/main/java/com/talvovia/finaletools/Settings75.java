/*
 * Keeps up to two rows of six shorts and exposes the notehead values in row 1 as ints, each spread
 * over two adjacent slots. Rows move through the Pdk handle one at a time in load and save, as in
 * the other multi-row settings. Before Version.FIN_2012 only row 0 is transferred, so the notehead
 * getters return 0 and values set through the notehead setters are not written by save.
 */
package com.talvovia.finaletools;

final class Settings75 extends Settings {
    private final short[][] allValues = {{0, 0, 0, 0, 0, 0,},
                                         {0, 0, 0, 0, 0, 0,}
                                        };
    private final Pdk fx;
    private final short maxInci;

    Settings75(Pdk fx, Version ver) {
        super(fx, Extag.XOT_SETTINGS_75);
        this.fx = fx;
        this.maxInci = (short)(ver.GE(Version.FIN_2012) ? 2 : 1);
    }

    /**
     * Takes the low half from index and the high half from index + 1. The low short is masked with
     * 0xFFFF to stop sign extension, while the high one keeps its sign after the shift. For
     * example, slots 0x2345 and 0x0001 give 0x00012345, and two slots of -1 give -1.
     */
    private int getFourbyteValue(int inci, int index) {
        return (allValues[inci][index + 1] << 16) | (allValues[inci][index] & 0xFFFF);
    }
    /**
     * Splits an int the same way: 0x00012345 stores 0x2345 at index and 0x0001 at index + 1.
     */
    private void setFourbyteValue(int inci, int index, int value) {
        short valueHi = (short)((value & 0xFFFF0000) >> 16);
        short valueLo = (short)(value & 0xFFFF);
        allValues[inci][index] = valueLo;
        allValues[inci][index + 1] = valueHi;
    }

    /**
     * All three notehead values live in row 1 and use slot pairs 0 to 1, 2 to 3 and 4 to 5, so row
     * 0 has no accessor here.
     */
    int getNoteheadQuarter() {
        return getFourbyteValue(1, 0);
    }
    void setNoteheadQuarter(int value) {
        setFourbyteValue(1, 0, value);
    }

    int getNoteheadHalf() {
        return getFourbyteValue(1, 2);
    }
    void setNoteheadHalf(int value) {
        setFourbyteValue(1, 2, value);
    }

    int getNoteheadWhole() {
        return getFourbyteValue(1, 4);
    }
    void setNoteheadWhole(int value) {
        setFourbyteValue(1, 4, value);
    }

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
            throw new DoletRuntimeException(ex, "Settings75 load");
        }
    }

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
            throw new DoletRuntimeException(ex, "Settings75 save");
        }
    }
}
