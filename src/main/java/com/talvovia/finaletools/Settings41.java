/*
 * Keeps three rows of six short settings values in memory and moves them to and from storage
 * through the Pdk handle, one row per index 0 to 2. The accessors only read or write the array, so
 * load must run before reading and save after writing for a change to be stored. load and save
 * reuse the inherited six-slot value set as the transfer buffer for each row in turn. Row 0 holds
 * the beam style, a packed set of beam flags and a fretboard flag. Row 1 holds the fretboard
 * style, instrument and resize halves, and row 2 the capo italic flag.
 */
package com.talvovia.finaletools;

final class Settings41 extends Settings {
    /**
     * Indexed as [row][slot]. Slots with no accessor here still round-trip, because load fills and
     * save writes back all six slots of each row.
     */
    private final short[][] allValues = {{0, 0, 0, 0, 0, 0},
                                         {0, 0, 0, 0, 0, 0},
                                         {0, 0, 0, 0, 0, 0}
    };
    private final Pdk fx;
    /**
     * Number of rows that load and save walk; fixed at 3 to match the height of allValues.
     */
    private final short maxInci;

    /**
     * Values meant for setBeamStyle; the setter does not check against them.
     */
    interface BeamStyle {
        short END_NOTES = 0;
        short FLATTEN_ALL = 1;
        short FLATTEN_STANDARD = 2;
        short FLATTEN_EXTREME = 3;

    }

    /**
     * Single-bit masks within the beam flags in row 0 slot 1, combined with OR and tested with AND
     * by the accessors below.
     */
    interface BeamOptions {
        short SEC_OVER_RESTS = 0x0100;
        short PRIMARY_SPACE = 0x0080;
        short HALF_STEMS = 0x0040;
        short NO_FLOAT_RESTS = 0x0020;
        short THREE_EIGHTHS = 0x0010;
        short FOUR_EIGHTHS = 0x0008;
        short NO_REVERSE_STEM = 0x0004;
        short RESTS_IN_FOUR = 0x0002;
        short OVER_RESTS = 0x0001;
    }

    Settings41(Pdk fx, Version ver) {
        super(fx, Extag.XOT_SETTINGS_41);
        this.fx = fx;
        this.maxInci = 3;
    }

    /**
     * Reads, modifies and writes back the beam flags so every other bit keeps its state. For
     * example, flags 0x0005 with HALF_STEMS set become 0x0045, and then clearing OVER_RESTS gives
     * 0x0044.
     */
    private void setBeamOption(short beamOption, boolean value) {
        short oldFlags = getBeamFlags();
        short newFlags;
        if (value) {
            newFlags = (short)(oldFlags | beamOption);
        } else {
            newFlags = (short)(oldFlags & ~beamOption);
        }
        setBeamFlags(newFlags);
    }

    short getBeamStyle() {
        return allValues[0][0];
    }

    void setBeamStyle(short beamStyle) {
        allValues[0][0] = beamStyle;
    }

    short getBeamFlags() {
        return allValues[0][1];
    }

    void setBeamFlags(short newBeamFlags) {
        allValues[0][1] = newBeamFlags;
    }

    // 0x0100
    boolean isSecondaryBeamsOverRests() {
        // Any nonzero result of the mask means the bit is set; each flag below repeats the same
        // test.
        return (getBeamFlags() & BeamOptions.SEC_OVER_RESTS) != 0;
    }

    void setSecondaryBeamsOverRests(boolean secBeamsOverRests) {
        setBeamOption(BeamOptions.SEC_OVER_RESTS, secBeamsOverRests);
    }

    // 0x0080
    boolean isPrimarySpace() {
        return (getBeamFlags() & BeamOptions.PRIMARY_SPACE) != 0;
    }
    void setPrimarySpace(boolean primarySpace) {
        setBeamOption(BeamOptions.PRIMARY_SPACE, primarySpace);
    }

    // 0x0040
    boolean isHalfStemsOverRests() {
        return (getBeamFlags() & BeamOptions.HALF_STEMS) != 0;
    }
    void setHalfStemsOverRests(boolean halfStemsOverRests) {
        setBeamOption(BeamOptions.HALF_STEMS, halfStemsOverRests);
    }

    // 0x0020
    boolean isNoFloatRests() {
        return (getBeamFlags() & BeamOptions.NO_FLOAT_RESTS) != 0;
    }
    void setNoFloatRests(boolean noFloatRests) {
        setBeamOption(BeamOptions.NO_FLOAT_RESTS, noFloatRests);
    }

    // 0x0010
    boolean isBeamThreeEighths() {
        return (getBeamFlags() & BeamOptions.THREE_EIGHTHS) != 0;
    }
    void setBeamThreeEighths(boolean beamThreeEights) {
        setBeamOption(BeamOptions.THREE_EIGHTHS, beamThreeEights);
    }

    // 0x0008
    boolean isBeamFourEighths() {
        return (getBeamFlags() & BeamOptions.FOUR_EIGHTHS) != 0;
    }
    void setBeamFourEighths(boolean beamFourEights) {
        setBeamOption(BeamOptions.FOUR_EIGHTHS, beamFourEights);
    }

    // 0x0004
    boolean isNoReverseStem() {
        return (getBeamFlags() & BeamOptions.NO_REVERSE_STEM) != 0;
    }
    void setNoReverseStem(boolean noReverseStem) {
        setBeamOption(BeamOptions.NO_REVERSE_STEM, noReverseStem);
    }

    // 0x0002
    boolean isRestsInFour() {
        return (getBeamFlags() & BeamOptions.RESTS_IN_FOUR) != 0;
    }
    void setRestsInFour(boolean restsInFour) {
        setBeamOption(BeamOptions.RESTS_IN_FOUR, restsInFour);
    }

    // 0x0001
    boolean isBeamsOverRests() {
        return (getBeamFlags() & BeamOptions.OVER_RESTS) != 0;
    }
    void setBeamsOverRests(boolean beamsOverRests) {
        setBeamOption(BeamOptions.OVER_RESTS, beamsOverRests);
    }

    short getFretboardFlag() {
        return allValues[0][2];
    }
    void setFretboardFlag(short value) {
        allValues[0][2] = value;
    }

    /**
     * Any nonzero value counts as shown, including values written through setFretboardFlag.
     */
    boolean isShowFretboards() {
        return allValues[0][2] != 0;
    }
    /**
     * Turning the flag on writes 12 rather than 1, so getFretboardFlag afterwards returns 12.
     */
    void setShowFretboards(boolean value) {
        if (value) {
            allValues[0][2] = 12;
        } else {
            allValues[0][2] = 0;
        }
    }

    short getFretStyleID() {
        return allValues[1][0];
    }
    void setFretStyleID(short value) {
        allValues[1][0] = value;
    }

    short getFretInstID() {
        return allValues[1][1];
    }
    void setFretInstID(short value) {
        allValues[1][1] = value;
    }

    /**
     * Hi and Lo are kept as two separate shorts in slots 3 and 4 of row 1; no accessor in this
     * class joins them.
     */
    short getFretboardResizeHi() {
        return allValues[1][3];
    }
    void setFretboardResizeHi(short value) {
        allValues[1][3] = value;
    }

    short getFretboardResizeLo() {
        return allValues[1][4];
    }
    void setFretboardResizeLo(short value) {
        allValues[1][4] = value;
    }

    /**
     * Stored through toShort and read back as true for any nonzero slot value.
     */
    boolean isChordItalicizeCapo() {
        return allValues[2][0] != 0;
    }
    void setChordItalicizeCapo(boolean value) {
        allValues[2][0] = toShort(value);
    }

    /**
     * Loads row by row, and each successful loadSettings call is followed by copying the six
     * inherited values into that row. The first false stops the loop and is returned, which leaves
     * earlier rows updated and later rows with their previous contents. Any exception is wrapped
     * in DoletRuntimeException.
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
            throw new DoletRuntimeException(ex, "Settings41 load");
        }
    }

    /**
     * Mirrors load: each row is copied into the inherited values before saveSettings writes it. A
     * false result stops the loop, so rows before it are already saved and rows after it are not.
     * Exceptions are wrapped in DoletRuntimeException.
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
            throw new DoletRuntimeException(ex, "Settings41 save");
        }
    }
}
