/*
 * Holds one entry's duration, position, clef, a 32-bit flag word, a 16-bit extra flag word and a
 * fixed array of twelve Note objects. Each setter and bit setter marks the entry dirty. load fills
 * the fields through Pdk and then loads the first numNotes notes. save writes the entry back
 * through Pdk only when it is dirty, and always passes each of the first numNotes notes their own
 * save call. The flag accessors read and write single bits of ef or xef through the private masks,
 * and isForward and getFrozenStem combine several of those bits.
 */
package com.talvovia.finaletools;

/**
 * The ENTRY5000 record contains the note or rest data common to all entries.
 * It holds up to twelve Note records. Individual Notes can be gotten by note ID.
 */
final class Entry {
    /**
     * Sizes the notes array and gives getNote its upper bound; loops over notes use numNotes
     * instead.
     */
    static final short TGFNN = 12;      // the max number of notes attachable to an entry
    /**
     * loadPtr fills exactly one of exentry32 and exentry64 and zeroes the other, depending on
     * whether Pdk reports a 64-bit app.
     */
    private int exentry32;
    private long exentry64;
    private int entnum;
    private short dura;
    private short orgposi;
    /**
     * VALID is the sign bit 0x80000000, so ef is negative whenever the entry is marked valid.
     */
    private int ef;
    private short xef;
    private short numNotes;
    private final Note[] notes = new Note[TGFNN];
    private int elldur;
    private int actdur;
    private short clef;
    private final Pdk fx;
    /**
     * Set by every setter and bit setter, even when the value does not change, and cleared by load
     * and save; save calls fx.setEntry only while it is true.
     */
    private boolean dirty = false;

    {
        exentry32 = 0;
        exentry64 = 0;
        entnum = 0;
        dura = 0;
        orgposi = 0;
        ef = 0;
        xef = 0;
        numNotes = 0;
        elldur = 0;
        actdur = 0;
        clef = 0;
    }

    /**
     * Masks for single bits of ef; VOICE_BITS 0x30000000 is V1_CNTLR_BIT 0x20000000 combined with
     * V2_BIT 0x10000000.
     */
    private interface EfFlags {
        int VALID = 0x80000000;
        int NOTE_BIT = 0x40000000;
        int V1_CNTLR_BIT = 0x20000000;
        int V2_BIT = 0x10000000;
        int CREATED_BY_HP = 0x08000000;
        int PLAY_DISABLED_BY_HP = 0x02000000;
        int FLOAT_REST = 0x01000000;
        int GRACE_NOTE = 0x00800000;
        int NOTE_DETAIL = 0x00400000;
        int IMRK_DETAIL = 0x00200000;
        int LYRIC_DETAIL = 0x00100000;
        int TUPL_START = 0x00080000;
        int SPLIT_REST = 0x00040000;
        int PRFM_DATA = 0x00020000;
        int TREMOLO = 0x00010000;
        int IGNORE_BIT = 0x00008000;
        int BMEXT_DETAIL = 0x00004000;
        int FLIP_TIE = 0x00002000;
        int DOT_TIE_ALTS = 0x00001000;
        int BEAM_BIT = 0x00000800;
        int SEC_BEAM_BIT = 0x00000400;
        int FREEZE_STEM = 0x00000100;
        int STEM_DETAIL = 0x00000080;
        int CROSS_STAFF = 0x00000040;
        int REV_UPSTEM_BIT = 0x00000010;
        int REV_DWSTEM_BIT = 0x00000008;
        int DBL_STEM_BIT = 0x00000004;
        int SPLIT_BIT = 0x00000002;
        int UPSTEM_BIT = 0x00000001;
        int VOICE_BITS = 0x30000000;
        /**
         * Ten detail masks ORed together, so one AND against ef tests whether any of them is set.
         */
        int ENTRY_DETAILS = NOTE_DETAIL | IMRK_DETAIL | LYRIC_DETAIL | TUPL_START | PRFM_DATA
                | BMEXT_DETAIL | DOT_TIE_ALTS | SEC_BEAM_BIT | STEM_DETAIL | CROSS_STAFF;
    }

    /**
     * Masks for xef; 0x8000 is out of short range, so the cast makes EXPANSION -32768, and
     * ENTRYDETAILS has the same value, 0x0020, as SMART_SHAPE_DETAIL.
     */
    private interface XefFlags {
        short TEMP_BIT = 0x0002;
        short CHECK_ACCIS = 0x0004;
        short IN_TUPLET = 0x0008; //8 means yes in tuplet
        short DUMMY = 0x0010;
        short SMART_SHAPE_DETAIL = 0x0020;
        short NO_LEGER = 0x0040; // no leger lines
        short ENTRY_IS_SORTED = (short) 0x0080;
        short SLASH_GRACE = (short) 0x0100;
        short FLAT_BEAM = (short) 0x0200;
        short NO_PLAYBACK = (short) 0x0400;
        short NO_SPACING = (short) 0x0800;
        short FREEZE_BEAM = (short) 0x1000;
        short GRACE_KEEP_WITH_PRIOR = (short) 0x4000;
        short EXPANSION = (short) 0x8000;
        short ENTRYDETAILS = (short) 0x0020;
    }

    /**
     * Fills all twelve slots with fresh Note objects, so getNote returns a non-null Note for any
     * index from 0 to 11 unless setNote later puts null there. It also means load and save can
     * call notes[i] directly.
     */
    Entry(Pdk fx) {
        this.fx = fx;
        for (short i = 0; i < TGFNN; i++) {
            notes[i] = new Note(fx);
        }
    }

    /**
     * OR sets the bit and AND with the complement clears it, leaving other bits alone; for
     * example, clearing UPSTEM_BIT from 0x80000001 leaves 0x80000000.
     */
    private void setEfBit(int bit, boolean value) {
        if (value) {
            ef |= bit;
        } else {
            ef &= ~bit;
        }
        dirty = true;
    }

    /**
     * The compound operators narrow the int result back to short, so clearing IN_TUPLET (0x0008)
     * from 0x000C leaves 0x0004.
     */
    private void setXefBit(short bit, boolean value) {
        if (value) {
            xef |= bit;
        } else {
            xef &= ~bit;
        }
        dirty = true;
    }

    int getExentry32() {
        return exentry32;
    }

    void setExentry32(int exentry32) {
        this.exentry32 = exentry32;
        dirty = true;
    }

    long getExentry64() {
        return exentry64;
    }

    void setExentry64(long exentry64) {
        this.exentry64 = exentry64;
        dirty = true;
    }

    int getEntnum() {
        return entnum;
    }

    void setEntnum(int entnum) {
        this.entnum = entnum;
        dirty = true;
    }

    short getDura() {
        return dura;
    }

    void setDura(short dura) {
        this.dura = dura;
        dirty = true;
    }

    short getOrgposi() {
        return orgposi;
    }

    void setOrgposi(short orgposi) {
        this.orgposi = orgposi;
        dirty = true;
    }

    int getEf() {
        return ef;
    }

    /**
     * Replaces the whole flag word at once, so every is/set bit accessor below sees the new value.
     */
    void setEf(int ef) {
        this.ef = ef;
        dirty = true;
    }

    short getXef() {
        return xef;
    }

    void setXef(short xef) {
        this.xef = xef;
        dirty = true;
    }

    /**
     * Get the number of notes in this entry.
     * Returns 0 when the entry is a rest or blank.
     *
     * @return number of notes in the entry
     */
    short getNumNotes() {
        return numNotes;
    }

    void setNumNotes(short numNotes) {
        this.numNotes = numNotes;
        dirty = true;
    }

    /**
     * Get a note in this entry.
     * noteIndex should be the array index of the desired note.
     * Return null if the index is out of range.
     *
     * @param noteIndex array index of the note to get
     * @return the note
     */
    Note getNote(int noteIndex) {
        // The range check uses the array size, not numNotes, so an index from numNotes up to 11
        // returns one of the unused Note objects rather than null.
        if (noteIndex >= 0 && noteIndex < TGFNN) {
            return notes[noteIndex];
        } else {
            return null;
        }
    }

    /**
     * Takes an index and a Note, unlike the setNote(boolean) overload, which sets NOTE_BIT. The
     * index is not checked, so a value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
     */
    void setNote(int index, Note TGF) {
        notes[index] = TGF;
        dirty = true;
    }
        
    Note getNoteWithID(short NoteID) {
        try {
            // Fast path for the case where note IDs run 1..numNotes in array order: ID 3 with
            // numNotes 4 checks notes[2] first. The ID > 0 test keeps NoteID - 1 from going
            // negative.
            if (NoteID > 0 && NoteID <= numNotes && notes[NoteID - 1].getNoteID() == NoteID) {
                return notes[NoteID - 1];
            }
            // Falls back to a linear scan of the first numNotes notes, for example when notes[2]
            // holds ID 5; it returns null if no note has the ID.
            for (int i = 0; i < numNotes; i++) {
                if (notes[i].getNoteID() == NoteID) {
                    return notes[i];
                }
            }
            return null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Entry getNoteWithID");
        }
    }

    int getElldur() {
        return elldur;
    }

    int getActdur() {
        return actdur;
    }

    short getClef() {
        return clef;
    }

    boolean isValid() {
        return (ef & EfFlags.VALID) != 0;
    }

    void setValid(boolean value) {
        setEfBit(EfFlags.VALID, value);
    }

    /**
     * Reads NOTE_BIT, the same bit that setNote(boolean) writes.
     */
    boolean isNote() {
        return (ef & EfFlags.NOTE_BIT) != 0;
    }

    void setNote(boolean value) {
        setEfBit(EfFlags.NOTE_BIT, value);
    }

    boolean isV1Controller() {
        return (ef & EfFlags.V1_CNTLR_BIT) != 0;
    }

    void setV1Controller(boolean value) {
        setEfBit(EfFlags.V1_CNTLR_BIT, value);
    }

    boolean isV2() {
        return (ef & EfFlags.V2_BIT) != 0;
    }

    void setV2(boolean value) {
        setEfBit(EfFlags.V2_BIT, value);
    }

    boolean isCreatedByHP() {
        return (ef & EfFlags.CREATED_BY_HP) != 0;
    }

    void setCreatedByHP(boolean value) {
        setEfBit(EfFlags.CREATED_BY_HP, value);
    }

    boolean isPlayDisabledByHP() {
        return (ef & EfFlags.PLAY_DISABLED_BY_HP) != 0;
    }

    void setPlayDisabledByHP(boolean value) {
        setEfBit(EfFlags.PLAY_DISABLED_BY_HP, value);
    }

    boolean isFloatRest() {
        return (ef & EfFlags.FLOAT_REST) != 0;
    }

    void setFloatRest(boolean value) {
        setEfBit(EfFlags.FLOAT_REST, value);
    }

    boolean isGraceNote() {
        return (ef & EfFlags.GRACE_NOTE) != 0;
    }

    void setGraceNote(boolean value) {
        setEfBit(EfFlags.GRACE_NOTE, value);
    }

    boolean isNoteDetail() {
        return (ef & EfFlags.NOTE_DETAIL) != 0;
    }

    void setNoteDetail(boolean value) {
        setEfBit(EfFlags.NOTE_DETAIL, value);
    }

    boolean isArticulation() {
        return (ef & EfFlags.IMRK_DETAIL) != 0;
    }

    void setArticulation(boolean value) {
        setEfBit(EfFlags.IMRK_DETAIL, value);
    }

    boolean isLyricDetail() {
        return (ef & EfFlags.LYRIC_DETAIL) != 0;
    }

    void setLyricDetail(boolean value) {
        setEfBit(EfFlags.LYRIC_DETAIL, value);
    }

    boolean isTupletStart() {
        return (ef & EfFlags.TUPL_START) != 0;
    }

    void setTupletStart(boolean value) {
        setEfBit(EfFlags.TUPL_START, value);
    }

    boolean isSplitRest() {
        return (ef & EfFlags.SPLIT_REST) != 0;
    }

    void setSplitRest(boolean value) {
        setEfBit(EfFlags.SPLIT_REST, value);
    }

    boolean isPerformanceData() {
        return (ef & EfFlags.PRFM_DATA) != 0;
    }

    void setPerformanceData(boolean value) {
        setEfBit(EfFlags.PRFM_DATA, value);
    }

    /**
     * Together with isNote, this feeds isForward.
     */
    boolean isIgnored() {
        return (ef & EfFlags.IGNORE_BIT) != 0;
    }

    void setIgnored(boolean value) {
        setEfBit(EfFlags.IGNORE_BIT, value);
    }

    boolean isBeamExtendDetail() {
        return (ef & EfFlags.BMEXT_DETAIL) != 0;
    }

    void setBeamExtendDetail(boolean value) {
        setEfBit(EfFlags.BMEXT_DETAIL, value);
    }

    boolean isFlipTie() {
        return (ef & EfFlags.FLIP_TIE) != 0;
    }

    void setFlipTie(boolean value) {
        setEfBit(EfFlags.FLIP_TIE, value);
    }

    boolean isDotTieAlts() {
        return (ef & EfFlags.DOT_TIE_ALTS) != 0;
    }

    void setDotTieAlts(boolean value) {
        setEfBit(EfFlags.DOT_TIE_ALTS, value);
    }

    boolean isBeamBit() {
        return (ef & EfFlags.BEAM_BIT) != 0;
    }

    void setBeamBit(boolean value) {
        setEfBit(EfFlags.BEAM_BIT, value);
    }

    boolean isSecondaryBeam() {
        return (ef & EfFlags.SEC_BEAM_BIT) != 0;
    }

    void setSecondaryBeam(boolean value) {
        setEfBit(EfFlags.SEC_BEAM_BIT, value);
    }

    boolean isFreezeStem() {
        return (ef & EfFlags.FREEZE_STEM) != 0;
    }

    void setFreezeStem(boolean value) {
        setEfBit(EfFlags.FREEZE_STEM, value);
    }

    boolean isStemDetail() {
        return (ef & EfFlags.STEM_DETAIL) != 0;
    }

    void setStemDetail(boolean value) {
        setEfBit(EfFlags.STEM_DETAIL, value);
    }

    boolean isCrossStaff() {
        return (ef & EfFlags.CROSS_STAFF) != 0;
    }

    void setCrossStaff(boolean value) {
        setEfBit(EfFlags.CROSS_STAFF, value);
    }

    boolean isReverseUpstem() {
        return (ef & EfFlags.REV_UPSTEM_BIT) != 0;
    }

    void setReverseUpstem(boolean value) {
        setEfBit(EfFlags.REV_UPSTEM_BIT, value);
    }

    boolean isReverseDownstem() {
        return (ef & EfFlags.REV_DWSTEM_BIT) != 0;
    }

    void setReverseDownstem(boolean value) {
        setEfBit(EfFlags.REV_DWSTEM_BIT, value);
    }

    boolean isDoubleStem() {
        return (ef & EfFlags.DBL_STEM_BIT) != 0;
    }

    void setDoubleStem(boolean value) {
        setEfBit(EfFlags.DBL_STEM_BIT, value);
    }

    boolean isSplitStem() {
        return (ef & EfFlags.SPLIT_BIT) != 0;
    }

    void setSplitStem(boolean value) {
        setEfBit(EfFlags.SPLIT_BIT, value);
    }

    boolean isUpstemBit() {
        return (ef & EfFlags.UPSTEM_BIT) != 0;
    }

    void setUpstemBit(boolean value) {
        setEfBit(EfFlags.UPSTEM_BIT, value);
    }

    /**
     * The xef accessors below go through setXefBit, which marks the entry dirty just as the ef
     * setters do.
     */
    boolean isInTuplet() {
        return (xef & XefFlags.IN_TUPLET) != 0;
    }

    void setInTuplet(boolean value) {
        setXefBit(XefFlags.IN_TUPLET, value);
    }

    boolean isSmartShapeDetail() {
        return (xef & XefFlags.SMART_SHAPE_DETAIL) != 0;
    }

    void setSmartShapeDetail(boolean value) {
        setXefBit(XefFlags.SMART_SHAPE_DETAIL, value);
    }

    boolean isNoLeger() {
        return (xef & XefFlags.NO_LEGER) != 0;
    }

    void setNoLeger(boolean value) {
        setXefBit(XefFlags.NO_LEGER, value);
    }

    boolean isEntrySorted() {
        return (xef & XefFlags.ENTRY_IS_SORTED) != 0;
    }

    void setEntrySorted(boolean value) {
        setXefBit(XefFlags.ENTRY_IS_SORTED, value);
    }

    boolean isSlashGrace() {
        return (xef & XefFlags.SLASH_GRACE) != 0;
    }

    void setSlashGrace(boolean value) {
        setXefBit(XefFlags.SLASH_GRACE, value);
    }

    boolean isNoPlayback() {
        return (xef & XefFlags.NO_PLAYBACK) != 0;
    }

    void setNoPlayback(boolean value) {
        setXefBit(XefFlags.NO_PLAYBACK, value);
    }

    boolean isNoSpacing() {
        return (xef & XefFlags.NO_SPACING) != 0;
    }

    void setNoSpacing(boolean value) {
        setXefBit(XefFlags.NO_SPACING, value);
    }

    /**
     * True for ignored non-note entries and for note entries without notes.
     */
    boolean isForward() {
        // Examples: an ignored rest gives true, a note entry with numNotes 0 gives true, and an
        // ignored note entry with two notes gives false.
        return ((isIgnored() && !isNote()) || (isNote() && numNotes == 0));
    }

    /**
     * Load this entry's fields and the fields of its children Notes.
     *
     * @param tgf   The file this entry is loaded from.
     * @param entry cmper of the entry
     */
    void load(Tgf tgf, short entry) {
        // fx.getEntry fills this object first, so the loop below reads the freshly loaded numNotes
        // and loads each note with its array index.
        fx.getEntry(this, tgf, entry);
        for (short i = 0; i < numNotes; i++) {
            notes[i].load(this, i);
        }
        // Cleared after loading because the fields now match the file.
        dirty = false;
    }

    /**
     * Load the pointer to this entry, as a 64-bit value in a 64-bit app
     * and as a 32-bit value otherwise.
     *
     * @param tgf   The file this entry is loaded from.
     * @param entry cmper of the entry
     */
    void loadPtr(Tgf tgf, short entry) {
        // Leaves dirty untouched, so loading the pointer never causes a later save to write the
        // entry.
        if (fx.isApp64Bit()) {
            exentry32 = 0;
            exentry64 = fx.getExentry64(tgf, entry);
        } else {
            exentry32 = fx.getExentry32(tgf, entry);
            exentry64 = 0;
        }
    }

    void save() {
        // The entry itself is written only when changed, but each note's save is called
        // regardless, so a note can be written while its entry is clean.
        if (dirty) {
            fx.setEntry(this);
        }
        for (short i = 0; i < numNotes; i++) {
            notes[i].save(this, i);
        }
        dirty = false;
    }

    String getFrozenStem() {
        // UPSTEM_BIT picks the base direction, and only the reverse bit for that direction flips
        // it. For example, UPSTEM_BIT with REV_UPSTEM_BIT gives "down"; no UPSTEM_BIT with
        // REV_DWSTEM_BIT gives "up"; REV_DWSTEM_BIT is ignored when UPSTEM_BIT is set.
        if (isUpstemBit()) {
            return (isReverseUpstem()) ? "down" : "up";
        } else {
            return (isReverseDownstem()) ? "up" : "down";
        }
    }
}
