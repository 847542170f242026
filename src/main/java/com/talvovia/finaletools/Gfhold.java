/*
 * Holds one staff measure's clef settings and a frame value per layer, and turns the clef data
 * into parallel lists of clefs, edu positions and clef modes. The load, previous and next methods
 * reset the list state and mark it as loaded, while create resets it as not loaded. The lists are
 * built lazily by the first getter that needs them, either from the single clef or, when the list
 * flag is set, from a chain of ClefElement records. Callers walk the lists with a cursor or ask
 * findClef for the clef at a given edu.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;

/**
 * Provides a class for the clef settings and per-layer frames of a staff measure.
 */
final class Gfhold extends DetailNoInci {
    /**
     * Bit masks within flag; CLEF_MODE covers both mode bits, since 0x0030 = 0x0010 | 0x0020.
     */
    private interface Flags {
        short CLEF_AFTER_BARLINE    = 0x0001;
        short CLEF_MODE             = 0x0030;
        short HIDE_CLEF             = 0x0010;
        short FORCE_CLEF            = 0x0020;
        short MIRROR_FRAME          = 0x0040;
        short CLEF_IS_LIST          = 0x0400;
    }

    enum ClefMode {
        NORMAL, HIDE, FORCE
    }
    private short clef = 0;
    private short flag = 0;
    private short clefPercent = 0;
    /**
     * One slot per layer, sized from fx.getMaxLayers() at construction, so an index at or beyond
     * that count throws.
     */
    private final short[] frames;
    private int maxLayers = 0;
    private int clefMax = 0;         // Number of items in the clef lists
    /**
     * The three lists are parallel: entry i of clefs, clefEdus and clefModes describe the same
     * clef, and clefMax counts the valid entries.
     */
    private final ArrayList<Clef> clefs = new ArrayList<>();
    private final ArrayList<Integer> clefEdus = new ArrayList<>();
    private final ArrayList<ClefMode> clefModes = new ArrayList<>();
    private boolean firstClefAfterBarline = false;
    private int clefIndex = 0;          // Next clef to process
    private final Pdk fx;
    /**
     * clefListsSet says the lists match the current record; clefLoaded says the record came from
     * load, previous or next, which is what lets most getters build the lists on demand.
     */
    private boolean clefListsSet = false;
    private boolean clefLoaded = false;

    Gfhold(Pdk fx, Version version) {
        super(fx, Extag.DT_GFHOLD, version);

        this.fx = fx;
        this.maxLayers = fx.getMaxLayers();
        frames = new short[maxLayers];
        for (int i = 0; i < maxLayers; i++) {
            frames[i] = 0;
        }
    }

    // === Setters and Getters methods ===

    private void setFlagBit(short bit, boolean value) {
        if (value) {
            this.flag |= bit;
        } else {
            // The cast is needed because flag & ~bit is computed as int; clearing bit 0x0010 from
            // flag 0x0031 leaves 0x0021.
            this.flag = (short) (flag & ~bit);
        }
    }

    // clef
    short getClef() {
        return clef;
    }

    void setClef(short clef) {
        this.clef = clef;
    }

    // flag
    short getFlag() {
        return flag;
    }

    void setFlag(short flag) {
        this.flag = flag;
    }

    // clefPercent
    short getClefPercent() {
        return clefPercent;
    }

    void setClefPercent(short clefPercent) {
        this.clefPercent = clefPercent;
    }

    // frame(s), read as unsigned values
    int getFrame(int index) {
        // Reads the stored short as unsigned: a stored -1 (0xFFFF) comes back as 65535, and
        // non-negative values are returned unchanged.
        if (frames[index] < 0) {
            return frames[index] & 0xFFFF;
        }
        return frames[index];
    }

    void setFrame(int index, short frame) {
        this.frames[index] = frame;
    }

    // === Flags ===
    boolean isClefAfterBarline() {
        return (flag & Flags.CLEF_AFTER_BARLINE) != 0;
    }

    void setClefAfterBarline(boolean value) {
        setFlagBit(Flags.CLEF_AFTER_BARLINE, value);
    }

    boolean isClefList() {
        return (flag & Flags.CLEF_IS_LIST) != 0;
    }

    void setClefList(boolean value) {
        setFlagBit(Flags.CLEF_IS_LIST, value);
    }

    ClefMode getClefMode() {
        ClefMode cmode = ClefMode.HIDE;

        // Only the two mode bits are examined: 0x0010 gives HIDE, 0x0020 gives FORCE, and both
        // clear or both set fall to NORMAL.
        switch (flag & Flags.CLEF_MODE) {
            case Flags.HIDE_CLEF:
                cmode = ClefMode.HIDE;
                break;
            case Flags.FORCE_CLEF:
                cmode = ClefMode.FORCE;
                break;
            default:
                cmode = ClefMode.NORMAL;
                break;
        }
        return cmode;
    }

    void setClefMode(ClefMode clefMode) {
        switch (clefMode) {
            case FORCE:
                setFlagBit(Flags.FORCE_CLEF, true);
                setFlagBit(Flags.HIDE_CLEF, false);
                break;
            case HIDE:
                setFlagBit(Flags.FORCE_CLEF, false);
                setFlagBit(Flags.HIDE_CLEF, true);
                break;
            case NORMAL:
                setFlagBit(Flags.FORCE_CLEF, false);
                setFlagBit(Flags.HIDE_CLEF, false);
                break;
        }
    }

    int getClefEdus() {
        int edus = -1;

        // Past the last entry this returns -1 instead of throwing.
        if (clefLoaded && !clefListsSet) {
            setClefLists();
        }
        if (clefIndex < clefMax) {
            edus = clefEdus.get(clefIndex);
        }
        return edus;
    }

    int getClefEdus(int index) {
        if (clefLoaded && !clefListsSet) {
            setClefLists();
        }
        return clefEdus.get(index);
    }

    ClefMode getClefModes() {
        ClefMode clefMode = ClefMode.NORMAL;

        if (clefLoaded && !clefListsSet) {
            setClefLists();
        }
        if (clefIndex < clefMax) {
            clefMode = clefModes.get(clefIndex);
        }
        return clefMode;
    }

    ClefMode getClefModes(int index) {
        if (clefLoaded && !clefListsSet) {
            setClefLists();
        }
        return clefModes.get(index);
    }

    boolean isFirstClefAfterBarline() {
        if (clefLoaded && !clefListsSet) {
            setClefLists();
        }
        return firstClefAfterBarline;
    }

    int getClefMax() {
        // Unlike the other getters, this builds the lists whenever they are not set, even for a
        // created record, so a created record with CLEF_IS_LIST clear reports 1.
        if (!clefListsSet) {
            setClefLists();
        }
        return clefMax;
    }

    Clef getClefs() {
        Clef lclef = null;
        if (clefLoaded && !clefListsSet) {
            setClefLists();
        }
        if (clefIndex < clefMax) {
            lclef = clefs.get(clefIndex);
        }
        return lclef;
    }

    Clef getClefs(int index) {
        if (clefLoaded && !clefListsSet) {
            setClefLists();
        }
        return clefs.get(index);
    }

    int getClefIndex() {
        return clefIndex;
    }

    void setClefIndex(int clefIndex) {
        this.clefIndex = clefIndex;
    }

    boolean isMoreClefs() {
        if (clefLoaded && !clefListsSet) {
            setClefLists();
        }
        // A walk over the clefs: while isMoreClefs(), read getClefs(), getClefEdus() and
        // getClefModes(), then call setClefIndex(getClefIndex() + 1).
        return clefIndex < clefMax;
    }

    // === Database manipulation methods ===

    @Override
    boolean create(short newCmper1, short newCmper2, short newInci) {
        // Runs before the superclass call, so counts from the previous record are cleared; marked
        // not loaded, the cursor getters find clefMax 0 unless getClefMax builds the lists.
        resetClefList(false);
        return super.create(newCmper1, newCmper2, newInci);
    }

    @Override
    boolean load(short newCmper1, short newCmper2, short newInci) {
        // The reset happens even if the load then fails, and the lists are rebuilt from the newly
        // read clef and flag on next use.
        resetClefList(true);
        return super.load(newCmper1, newCmper2, newInci);
    }

    @Override
    boolean previous(short newCmper1, short newCmper2, short newInci) {
        resetClefList(true);
        return super.previous(newCmper1, newCmper2, newInci);
    }

    @Override
    boolean next(short newCmper1, short newCmper2, short newInci) {
        resetClefList(true);
        return super.next(newCmper1, newCmper2, newInci);
    }

    @Override
    boolean create(short newCmper1, short newCmper2) {
        return create(newCmper1, newCmper2, (short) 0);
    }

    @Override
    boolean load(short newCmper1, short newCmper2) {
        return load(newCmper1, newCmper2, (short) 0);
    }

    @Override
    boolean previous(short newCmper1, short newCmper2) {
        return previous(newCmper1, newCmper2, (short) 0);
    }

    @Override
    boolean next(short newCmper1, short newCmper2) {
        return next(newCmper1, newCmper2, (short) 0);
    }

    // === Helper methods ===

    private void resetClefList(boolean loaded) {
        clefListsSet = false;
        clefLoaded = loaded;
        firstClefAfterBarline = false;
        clefMax = 0;
        clefIndex = 0;
    }

    private void setClefLists() {
        try {
            this.clefs.clear();
            this.clefEdus.clear();
            this.clefModes.clear();

            clefMax = 0;
            clefIndex = 0;

            // Reads ClefElement entries inci 0, 1, 2 and so on until load returns false, so three
            // stored elements give clefMax 3; only element 0 sets firstClefAfterBarline.
            if (isClefList()) {
                short inci = 0;

                ClefElement ce = new ClefElement(fx);

                while (ce.load(clef, inci)) {
                    clefs.add(new Clef(fx, getVersion(), ce.getClef()));
                    clefEdus.add((int) ce.getXEduPos());
                    clefModes.add(ce.getClefMode());
                    if (inci == 0) {
                        firstClefAfterBarline = ce.isAfterBarline();
                    }
                    inci++;
                    clefMax = inci;
                }
            } else {
                // A single clef becomes a one-entry list at edu 0 using this record's own mode
                // bits and CLEF_AFTER_BARLINE, so callers treat both cases alike.
                clefMax = 1;
                clefs.add(new Clef(fx, getVersion(), clef));
                clefEdus.add(0);
                clefModes.add(getClefMode());
                firstClefAfterBarline = isClefAfterBarline();
            }
            clefListsSet = true;
        } catch (Exception e) {
            // clefListsSet stays false when this throws, so the next getter that checks it tries
            // the build again.
            throw new DoletRuntimeException(e, "Gfhold setClefLists");
        }
    }

    /**
     * Find clef
     *
     * @param duration the duration in edus from the beginning of the measure
     * @return the clef object found
     */
    Clef findClef(int duration) {
        // Relies on the lists having been built by an earlier getter; with one clef, that clef is
        // returned for any duration.
        if (clefMax == 1) {
            return clefs.get(0);
        }
        // Scans from the last clef back and returns the first whose edu is at or before duration:
        // with edus 0, 512 and 1024, duration 700 gives the clef at 512. If every edu is after
        // duration, or clefMax is 0, the result is null.
        for (int i = clefMax - 1; i >= 0; i--) {
             if (duration >= clefEdus.get(i)) {
                 return clefs.get(i);
             }
        }
        return null;
    }
}
