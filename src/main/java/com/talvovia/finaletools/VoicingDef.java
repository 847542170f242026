/*
 * Holds a voicing definition as three short values. Of these, voicingFlags packs the voicing type,
 * an enable bit, a single-layer mode, per-note selection bits and two options, read and written
 * through masks in the nested constant interfaces. setFlagBit and setFlagBits change only their
 * own bits, so the typed setters can be called in any order without disturbing each other.
 * getNumNotes and isNoteSelected combine the type and the single-layer mode to decide how many and
 * which notes of an Entry are taken, and for any flag setting the count equals the number of
 * indexes selected.
 */
package com.talvovia.finaletools;

/**
 * Finale: Voicing definition.
 *
 */
final class VoicingDef extends OtherNoInci {

    /**
     * Bits: 0-1 voicing type, 2 enabled, 3-5 single-layer mode, 6-10 select notes one to five, 12
     * single-note passages, 13 count positions from the bottom.
     */
    private short voicingFlags = (short) 0x0000;

    private short singleLayer = (short) 0x0000;

    private short multiLayer = (short) 0x0000;

    VoicingDef(Pdk fx) {

        super(fx, Extag.XOT_VOICING_DEF);

    }

    private void setFlagBit(short bit, boolean value) {

        if (value) {
            voicingFlags |= bit;
        } else {
            // The int result of ~bit is narrowed back to short by the compound assignment, so only
            // the low 16 bits matter.
            voicingFlags &= ~bit;
        }
    }

    private void setFlagBits(short bits, short value) {

        // Clears the whole masked field before ORing, and bits of value outside the mask are
        // dropped. Example: setVoicingType(1) on 0x0006 clears to 0x0004, then gives 0x0005.
        voicingFlags &= ~bits;
        voicingFlags |= (value & bits);
    }

    short getVoicingFlags() {

        return voicingFlags;
    }

    void setVoicingFlags(short voicingFlags) {

        this.voicingFlags = voicingFlags;
    }

    short getSingleLayer() {

        return singleLayer;
    }

    void setSingleLayer(short singleLayer) {

        this.singleLayer = singleLayer;
    }

    short getMultiLayer() {

        return multiLayer;
    }

    void setMultiLayer(short multiLayer) {

        this.multiLayer = multiLayer;
    }

    boolean isEnabled() {

        return (voicingFlags & VoicingDef.Flags.ENABLED) != 0;
    }

    void setEnabled(boolean value) {

        setFlagBit(VoicingDef.Flags.ENABLED, value);
    }

    short getVoicingType() {

        return (short) (voicingFlags & VoicingDef.Flags.USE_MASK);
    }

    void setVoicingType(short voicingType) {

        setFlagBits(VoicingDef.Flags.USE_MASK, voicingType);
    }

    short getSingleVoiceType() {

        // Returned unshifted, so it compares directly with the SingleLayer constants; flags 0x0018
        // give SELECT.
        return (short) (voicingFlags & VoicingDef.SingleLayer.MASK);
    }

    void setSingleVoiceType(short singleVoiceType) {

        setFlagBits(VoicingDef.SingleLayer.MASK, singleVoiceType);
    }

    /**
     * @param note - 1 based [1,5]
     */
    boolean isSelectSingleLayerNote(int note) {

        switch (note) {
        case 1:
            return (voicingFlags & VoicingDef.SingleLayer.SELECT_1ST) != 0;
        case 2:
            return (voicingFlags & VoicingDef.SingleLayer.SELECT_2ND) != 0;
        case 3:
            return (voicingFlags & VoicingDef.SingleLayer.SELECT_3RD) != 0;
        case 4:
            return (voicingFlags & VoicingDef.SingleLayer.SELECT_4TH) != 0;
        case 5:
            return (voicingFlags & VoicingDef.SingleLayer.SELECT_5TH) != 0;
        // Positions outside 1 to 5 have no bit and are never selected; isNoteSelected relies on
        // this for entries of six or more notes.
        default:
            return false;
        }
    }

    /**
     * @param note - 1 based [1,5]
     * @param selectSingleLayer
     */
    void setSelectSingleLayerNote(int note, boolean selectSingleLayer) {

        // Any note outside 1 to 5 leaves the flags unchanged.
        switch (note) {
        case 1:
            setFlagBit(VoicingDef.SingleLayer.SELECT_1ST, selectSingleLayer);
            break;
        case 2:
            setFlagBit(VoicingDef.SingleLayer.SELECT_2ND, selectSingleLayer);
            break;
        case 3:
            setFlagBit(VoicingDef.SingleLayer.SELECT_3RD, selectSingleLayer);
            break;
        case 4:
            setFlagBit(VoicingDef.SingleLayer.SELECT_4TH, selectSingleLayer);
            break;
        case 5:
            setFlagBit(VoicingDef.SingleLayer.SELECT_5TH, selectSingleLayer);
            break;
        }
    }

    boolean isSelectSingleNotePassages() {

        return (voicingFlags & VoicingDef.SingleLayer.SELECT_SINGLE_NOTE) != 0;
    }

    void setSelectSingleNotePassages(boolean selectSingleNotePassages) {

        setFlagBit(VoicingDef.SingleLayer.SELECT_SINGLE_NOTE, selectSingleNotePassages);
    }

    boolean isSingleLayerFromBottom() {

        return (voicingFlags & VoicingDef.SingleLayer.SELECT_FROM_BOTTOM) != 0;
    }

    void setSingleLayerFromBottom(boolean singleLayerFromBottom) {

        setFlagBit(VoicingDef.SingleLayer.SELECT_FROM_BOTTOM, singleLayerFromBottom);
    }

    /**
     * @return true if the voicing type is the single layer type
     */
    boolean isUseSingleLayer() {

        return getVoicingType() == VoicingDef.Flags.USE_SINGLE_LAYER;
    }

    /**
     * @return true if the voicing type is the multiple layer type
     */
    boolean isUseMultiLayer() {

        return getVoicingType() == VoicingDef.Flags.USE_MULTI_LAYER;
    }

    /**
     * @param entry
     * @return number of the entry's notes that are exported
     */
    int getNumNotes(Entry entry) {

        try {

            if (entry.getNumNotes() == 0)
                return 0;

            // The single-layer type takes every note; only other types fall through to the
            // single-layer mode below, as in isNoteSelected.
            if (isUseSingleLayer())
                return entry.getNumNotes();

            short numNotes;

            switch (getSingleVoiceType()) {
            case SingleLayer.ALL:
                return entry.getNumNotes();
            case SingleLayer.TOP:
            case SingleLayer.BOTTOM:
                return 1;
            case SingleLayer.SELECT:
                int numNotes1 = 0;
                // Counts selected positions from 1 up to the smaller of the note count and 5.
                // Example: three notes with SELECT_1ST and SELECT_5TH set give 1, because position
                // 5 does not exist. The count is the same whichever end isNoteSelected counts
                // positions from.
                for (short i = 1; i <= entry.getNumNotes() && i <= 5; i++) {
                    if (isSelectSingleLayerNote(i)) {
                        ++numNotes1;
                    }
                }
                // Example: a single-note entry whose note is not selected still counts one note
                // when the single-note-passage flag is set.
                if ((numNotes1 == 0) && entry.getNumNotes() == 1 && isSelectSingleNotePassages()) {
                    numNotes1 = 1;
                }
                return numNotes1;
            // Mode values 0x0020, 0x0028, 0x0030 and 0x0038 land here and take every note, as
            // isNoteSelected does.
            default:
                numNotes = entry.getNumNotes();
                return numNotes;
            }

        } catch (Exception e) {
            throw new DoletRuntimeException (e, "VoicingDef getNumNotes");
        }

    }

    /**
     * @param entry
     * @param noteIndex index to the note of interest within entry's notes, 0 based
     * @return true if the note is part of the (single) layer being exported
     */
    boolean isNoteSelected(Entry entry, int noteIndex) {

        try {

            // this is used for all entry types
            if (isUseSingleLayer()) {
                return true;
            }

            switch (getSingleVoiceType()) {
            case SingleLayer.ALL:
                return true;
            case SingleLayer.TOP:
                // Notes are indexed from the bottom, so the top note has the last index.
                return noteIndex == (entry.getNumNotes() - 1);
            case SingleLayer.BOTTOM:
                return noteIndex == 0;
            case SingleLayer.SELECT:
                // When single-note passages are selected, a one-note entry is taken whatever its
                // selection bits are.
                if (entry.getNumNotes() == 1 && isSelectSingleNotePassages()) {
                    return true;
                }

                if (isSingleLayerFromBottom()) {
                    return isSelectSingleLayerNote(noteIndex + 1);
                } else {
                    // Counting from the top, the position is the note count minus the index: with
                    // four notes, index 3 is position 1 and index 0 is position 4.
                    return isSelectSingleLayerNote(entry.getNumNotes() - noteIndex);
                }
            default:
                return true;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException (e, "VoicingDef isNoteSelected");
        }
    }

    /**
     * which notes are used on a single layer
     */
    interface SingleLayer {

        public static final short ALL = 0;
        public static final short TOP = 0x0008;
        public static final short BOTTOM = 0x0010;
        /**
         * SELECT is the TOP and BOTTOM bits together, so testing either bit alone would also match
         * SELECT; the code therefore compares the whole masked field.
         */
        public static final short SELECT = 0x0018;
        public static final short MASK = 0x0038;
        public static final short SELECT_1ST = 0x0040;
        public static final short SELECT_2ND = 0x0080;
        public static final short SELECT_3RD = 0x0100;
        public static final short SELECT_4TH = 0x0200;
        public static final short SELECT_5TH = 0x0400;
        public static final short SELECT_SINGLE_NOTE = 0x1000;
        public static final short SELECT_FROM_BOTTOM = 0x2000;

    }

    /**
     * voicing type and enable flag bits
     */
    interface Flags {

        public static final short USE_SINGLE_LAYER = 0;
        public static final short USE_MULTI_LAYER = 1;
        /**
         * The type is two bits wide, of which only the values 0 and 1 are named here.
         */
        public static final short USE_MASK = 0x0003;
        public static final short ENABLED = 0x0004;

    }

}
