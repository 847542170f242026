package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;

/**
 * Finale cross staff entry detail (cmper = entry number).
 * <p>
 * Instances of this class represent a single record for Finale cross staff entry detail.
 * </p>
 * <p>
 * Note that an entry may have many cross staff records, one per cross staff note.
 * </p>
 */
final class CrossStaff extends EntryDetail {

    /**
     * The note id.
     */
    private short noteID = 0;

    /**
     * The instrument (staff) of the note.
     */
    private short instrument = 0;

    /**
     * CONSTRUCTOR
     *
     * @param fx
     */
    CrossStaff(final Pdk fx) {
        super(fx, Extag.ED_CROSS_STAFF);
    }

    /**
     * Gets the instrument (staff) of the note.
     *
     * @return the instrument
     */
    short getInstrument() {
        return this.instrument;
    }

    /**
     * Sets the instrument (staff) of the note.
     *
     * @param instrument the instrument to set
     */
    void setInstrument(final short instrument) {
        this.instrument = instrument;
    }

    /**
     * Gets the note id.
     *
     * @return the noteID
     */
    short getNoteID() {
        return this.noteID;
    }

    /**
     * Sets the note id.
     *
     * @param noteID the noteID to set
     */
    void setNoteID(final short noteID) {
        this.noteID = noteID;
    }

    /**
     * Create a map of cross staff note IDs to slots for an entry.
     * <p>
     * Notes without a cross staff record are not in the map (the map's default is -1).
     * </p>
     *
     * @param fx the Pdk to use
     * @param entryNum the cross-staff note Entry number
     * @return a map of cross staff note IDs to slot numbers
     */
    static IntIntHashMap createSlotMap(final Pdk fx, final int entryNum) {
        // Notes with no cross staff record look up as -1, the map default.
        final IntIntHashMap map = new IntIntHashMap(-1);
        short inci = 0;
        final CrossStaff cd = new CrossStaff(fx);
        while (true) {
            final boolean ok = cd.load(entryNum, inci);
            if (!ok) {
                break;
            }
            // A note id that appears in more than one record keeps the slot from the last one
            // read.
            map.put(cd.noteID, fx.instToSlot(cd.instrument));
            inci++;
        }
        return map;
    }

    /**
     * Create a cross staff record on entry for note, instrument is the other staff.
     *
     * @param entry the Entry to add the record to
     * @param crossStaffInst the other staff
     * @param note the cross staff note
     */
    static void add(final Pdk fx, final Entry entry,
                    final short crossStaffInst, final Note note) {
        try {
            // A null note creates no record and leaves the entry's flags unchanged.
            if (note == null) { // silently fail if no note
                return;
            }
            final CrossStaff cd = new CrossStaff(fx);
            cd.noteID = note.getNoteID();
            cd.instrument = crossStaffInst;
            // Inci -1 is passed to create for a new record on this entry.
            cd.create(entry.getEntnum(), (short) -1);
            // The entry flags are set only after the record is created, so a failed create leaves
            // the entry unchanged.
            entry.setSecondaryBeam(true);
            entry.setCrossStaff(true);
            note.setCrossStaff(true);
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "CrossStaff add");
        }
    }
}
