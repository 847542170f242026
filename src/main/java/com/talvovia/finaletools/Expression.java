/*
 * Holds the playback and placement data of a score expression and turns it into MusicXML sound
 * elements and default offsets. The playback type sits in the low byte of flag and decides how
 * value and auxdata1 are read. hasPlayback uses the same branches as createPlayback to predict
 * whether createPlayback will return a sound element. createPlayback also records a label in
 * playbackName as a side effect. getDefaultMeasX and getDefaultMeasY turn the alignment codes into
 * default offsets, the horizontal one using measure durations from the shared Pdk, and
 * isImportFriendly combines the alignment codes with a marking category loaded by ID.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

abstract class Expression extends OtherNoInci {
    /**
     * Playback datum whose meaning depends on the type code in the low byte of flag: a tempo for
     * TIME, an amplitude for AMPLITUDE, a zero-based channel for CHANNEL, a controller value for
     * MIDI_CONTROLLER, or patch data for MIDI_PATCH_CHANGE.
     */
    private short value = 0;
    /**
     * Second datum read alongside value: the controller number under MIDI_CONTROLLER, the bank
     * data under MIDI_PATCH_CHANGE, and a multiplier scaled by 1/1024 under TIME when USE_AUX_DATA
     * is set.
     */
    private short auxdata1 = 0;
    private short playPass = 0;
    /**
     * Packed word: the low byte (DYTYPE_BITS) holds one playback type code, and bits 0x1000 and
     * 0x2000 are the USE_AUX_DATA and VALUE_IS_EXEC switches; the helpers below change one part
     * without disturbing the others.
     */
    private short flag = 0;
    private short measAlign = 0;
    private short measExprAlign = 0;
    private short measXadjust = 0;
    private short vertMeasAlign = 0;
    private short noteYadjustBaseline = 0;
    private short noteYadjustEntry = 0;
    /**
     * Packed word: bit 15 is USE_CATEGORY_FONTS, bit 14 is USE_CATEGORY_POS, and the low 14 bits
     * hold the category ID that isImportFriendly loads.
     */
    private short category = 0;
    /**
     * Label of the last sound built by createPlayback, such as "tempo-120"; it is cleared at the
     * start of each call and is empty whenever that call returns null, so read it only after
     * createPlayback.
     */
    private String playbackName = "";
    /**
     * Kept so getDefaultMeasX, the patch lookups and isImportFriendly can reach measure durations
     * and marking categories.
     */
    private final Pdk fx;

    Expression(Pdk fx, Extag tag, Version version) {
        super(fx, tag, version);
        this.fx = fx;
        // These defaults place a new expression at the click position both ways with left text
        // alignment, which already passes the alignment checks in isImportFriendly.
        measAlign = MeasAlign.CLICK_POSITION;
        measExprAlign = ExprAlign.LEFT;
        vertMeasAlign = VertMeasAlign.CLICK_POSITION;
    }

    private void setFlagBit(short bit, boolean value) {
        // Compound assignment narrows back to short, so setting 0x2000 on flag 0x0005 yields
        // 0x2005, and clearing it again restores 0x0005.
        if (value) {
            flag |= bit;
        } else {
            flag &= (~bit);
        }
    }

    private void setCategoryBit(short bit, boolean value) {
        // Same set-or-clear logic as setFlagBit, applied to the category word; the sign bit 0x8000
        // is handled like any other bit.
        if (value) {
            category |= bit;
        } else {
            category &= (~bit);
        }
    }

    private void setCategoryBits(short bits, short value) {
        // Clears every bit under the mask, then ORs in only the bits of value that lie under it,
        // so bits of value outside the mask are dropped: with category 0x8005 and mask
        // CATEGORY_ID, value 7 gives 0x8007 and value 0x4001 gives 0x8001.
        category &= (~bits);
        category |= (value & bits);
    }
    // =========================================================================
    // CONSTANTS INTERFACES
    // =========================================================================

    interface Flags {
        /**
         * VALUE_IS_EXEC and USE_AUX_DATA are single bits, while DYTYPE_BITS masks the low byte,
         * which holds one of the type codes below as a number rather than as bit flags.
         */
        short VALUE_IS_EXEC = 0x2000;
        short USE_AUX_DATA = 0x1000;
        short DYTYPE_BITS = 0x00FF;

        short TIME = 1;
        short AMPLITUDE = 2;
        short TRANSPOSE = 3;
        short DUMP = 4;
        short CHANNEL = 5;
        short REKEY = 6;
        short START_TDIAL = 7;
        short STOP_TDIAL = 8;
        short SWING = 14;
        short SMARTMUSIC_MARKER = 15;
        short MIDI_CONTROLLER = (short) 0x00b0; // 176
        short MIDI_PATCH_CHANGE = (short) 0x00c0; // 192
        short MIDI_PRESSURE = (short) 0x00d0; // 208
        short MIDI_PITCH_WHEEL = (short) 0x00e0; // 224
    }

    interface PatchFlags {
        /**
         * Both playback methods pass PROG_CHANGE to FinPatch.createXmlValues.
         */
        short PROG_CHANGE = 0;
        short C0_C32_PROG_CHANGE = 1;
        short C0_PROG_CHANGE = 2;
        short C32_PROG_CHANGE = 3;
        short PROG_CHANGE_X2 = 4;
    }

    interface MeasAlign {
        /**
         * Horizontal anchor codes held in measAlign; getDefaultMeasX maps each one to an offset,
         * and isImportFriendly accepts only CLICK_POSITION and START_OF_TIME.
         */
        short LEFT_BARLINE = 0;
        short START_OF_TIME = 1;
        short AFTER_CLEF_KEY_TIME = 2;
        short CLICK_POSITION = 3;
        short CENTER_BARLINES = 4;
        short CENTER_MUSIC = 5;
        short RIGHT_BARLINE = 6;
        short START_OF_MUSIC = 7;
    }

    interface ExprAlign {
        short LEFT = 0;
        short CENTER = 1;
        short RIGHT = 2;
    }

    interface VertMeasAlign {
        /**
         * Vertical anchor codes held in vertMeasAlign; getDefaultMeasY also handles codes 4 to 9,
         * which have no name here.
         */
        short ABOVE_BASELINE = 0;
        short BELOW_BASELINE = 1;
        short CLICK_POSITION = 2;
        short REFERENCE_LINE = 3;
    }

    interface NoteAlign {
        short LEFT = 0;
        short CLICK_POSITION = 1;
        short STEM = 2;
        short CENTER_PRIMARY = 3;
        short CENTER = 4;
        short RIGHT = 5;
        short LEFT_PRIMARY = 6;
    }

    interface VertNoteAlign {
        short CLICK_POSITION = 0;
        short ABOVE_BASELINE = 1;
        short BELOW_BASELINE = 2;
        short TOP_NOTE = 3;
        short BOTTOM_NOTE = 4;
        short ABOVE_ENTRY = 5;
        short BELOW_ENTRY = 6;
        short ABOVE_BASELINE_ENTRY = 7;
        short BELOW_BASELINE_ENTRY = 8;
    }

    interface SmartMusicAuxdata {
        short IA_0 = 1;
        short IA_2 = 2;
        short IA_5 = 3;
        short IA_8 = 4;
        short IA_10 = 5;
        short WAIT_FOR_END_OF_NOTE = 6;
        short WAIT_FOR_NOTE_ON = 7;
        short FOOT_PEDAL = 8;
        short RESUME = 9;
        short RESET_TEMPO = 10;
        short OPT_OCT_UP = 11;
        short OPT_OCT_DOWN = 12;
        short END_OPT_OCT = 13;
        short REH_MARK = 14;
        short REPEAT = 15;
        short REPEAT_END = 16;
        short REPEAT_ENDING = 17;
        short REPEAT_DS = 18;
        short REPEAT_DC = 19;
        short USE_DESCRIPTION = 20;
        short SMALL_BREATH = 21;
        short LARGE_BREATH = 22;
        short BREATH_END = 23;
        short RESET_MEASURE_COUNTER = 24;
        short IA_1 = 25;
        short IA_3 = 26;
        short IA_4 = 27;
        short IA_6 = 28;
        short IA_7 = 29;
        short IA_9 = 30;
    }

    interface CategoryMasks {
        /**
         * The cast is needed because 0x8000 exceeds the short range, so this mask is negative as a
         * short; getCategoryID strips it with CATEGORY_ID.
         */
        short USE_CATEGORY_FONTS = (short) 0x8000;
        short USE_CATEGORY_POS = (short) 0x4000;
        short CATEGORY_ID = (short) 0x3FFF;
    }

    // =========================================================================
    // PACKAGE PUBLIC METHODS
    // =========================================================================

    final short getAuxdata1() {
        return auxdata1;
    }

    final void setAuxdata1(short auxdata1) {
        this.auxdata1 = auxdata1;
    }

    final short getFlag() {
        return flag;
    }

    final void setFlag(short flag) {
        this.flag = flag;
    }

    final short getMeasAlign() {
        return measAlign;
    }

    final void setMeasAlign(short measAlign) {
        this.measAlign = measAlign;
    }

    final short getMeasExprAlign() {
        return measExprAlign;
    }

    final void setMeasExprAlign(short measExprAlign) {
        this.measExprAlign = measExprAlign;
    }

    final short getMeasXadjust() {
        return measXadjust;
    }

    final void setMeasXadjust(short measXadjust) {
        this.measXadjust = measXadjust;
    }

    final short getNoteYadjustBaseline() {
        return noteYadjustBaseline;
    }

    final void setNoteYadjustBaseline(short noteYadjustBaseline) {
        this.noteYadjustBaseline = noteYadjustBaseline;
    }

    final short getNoteYadjustEntry() {
        return noteYadjustEntry;
    }

    final void setNoteYadjustEntry(short noteYadjustEntry) {
        this.noteYadjustEntry = noteYadjustEntry;
    }

    final short getPlayPass() {
        return playPass;
    }

    final void setPlayPass(short playPass) {
        this.playPass = playPass;
    }

    final short getValue() {
        return value;
    }

    final void setValue(short value) {
        this.value = value;
    }

    final short getVertMeasAlign() {
        return vertMeasAlign;
    }

    final void setVertMeasAlign(short vertMeasAlign) {
        this.vertMeasAlign = vertMeasAlign;
    }

    // Flag
    final short getDyTypeBits() {
        // Returns the low byte alone: flag 0x10B0 gives 0x00B0 (MIDI_CONTROLLER), and the
        // USE_AUX_DATA bit is ignored.
        return (short) (flag & Flags.DYTYPE_BITS);
    }

    final void setDyTypeBits(short value) {
        // Clearing first lets a new type replace the old one instead of merging bits: flag 0x3005
        // set to 0xB0 becomes 0x30B0, keeping both high switches.
        flag &= ~Flags.DYTYPE_BITS; // clear off
        flag |= (value & Flags.DYTYPE_BITS); // turn on given bits
    }

    final boolean isValueIsExec() {
        return ((flag & Flags.VALUE_IS_EXEC) != 0);
    }

    final void setValueIsExec(boolean value) {
        setFlagBit(Flags.VALUE_IS_EXEC, value);
    }

    final boolean isUseAuxData() {
        return ((flag & Flags.USE_AUX_DATA) != 0);
    }

    final void setUseAuxData(boolean value) {
        setFlagBit(Flags.USE_AUX_DATA, value);
    }

    // Category
    short getCategory() {
        // Returns the whole packed word, flags included; getCategoryID gives the ID alone.
        return category;
    }

    void setCategory(short category) {
        this.category = category;
    }

    short getCategoryID() {
        // Strips the two flag bits, so category 0xC012 yields ID 0x0012.
        return (short) (category & CategoryMasks.CATEGORY_ID);
    }

    void setCategoryID(short categoryID) {
        setCategoryBits(CategoryMasks.CATEGORY_ID, categoryID);
    }

    boolean isUseCategoryFont() {
        return ((category & CategoryMasks.USE_CATEGORY_FONTS) != 0);
    }

    void setUseCategoryFont(boolean useCategoryFont) {
        setCategoryBit(CategoryMasks.USE_CATEGORY_FONTS, useCategoryFont);
    }

    boolean isUseCategoryPos() {
        return ((category & CategoryMasks.USE_CATEGORY_POS) != 0);
    }

    void setUseCategoryPos(boolean useCategoryPos) {
        setCategoryBit(CategoryMasks.USE_CATEGORY_POS, useCategoryPos);
    }

    final String getPlaybackName() {
        return playbackName;
    }

    boolean isDirective() {
        try {
            // True only for START_OF_TIME; every other code, including click position, is not a
            // directive.
            return measAlign == MeasAlign.START_OF_TIME;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Expression isDirective");
        }
    }

    int getTempoFromPlaybackData() {
        try {
            if (isUseAuxData()) {
                // With USE_AUX_DATA set, auxdata1 scales value by auxdata1/1024 in double
                // arithmetic before rounding. Value 60 with auxdata1 2048 gives 120, with 512
                // gives 30, and auxdata1 1024 leaves value unchanged.
                return (int) Math.round(1.0 * value * auxdata1 / 1024);
            } else {
                return value;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Expression getTempoFromPlaybackData");
        }
    }

    /**
     * The horizontal default distance (xml default-x) in edus from the beginning of the measure,
     * as determined by finale data provided in expression properties. This differs
     * by instrument and by measure.
     */
    int getDefaultMeasX(int edu, short inst, short meas) {
        // Only the centering codes and RIGHT_BARLINE depend on the measure. Both centers return
        // half of fx.getMeasureDuration, rounded half up, so 3072 gives 1536 and 1025 gives 513.
        // RIGHT_BARLINE returns the full duration, and every other code, known or not, returns 0.
        try {
            switch (measAlign) {
                case MeasAlign.START_OF_TIME:
                    return 0;
                case MeasAlign.CLICK_POSITION:
                    return 0;
                case MeasAlign.AFTER_CLEF_KEY_TIME:
                    return 0;
                case MeasAlign.CENTER_BARLINES:
                    return (int) Math.round(fx.getMeasureDuration(inst, meas) / 2.0);
                case MeasAlign.CENTER_MUSIC:
                    return (int) Math.round(fx.getMeasureDuration(inst, meas) / 2.0);
                case MeasAlign.RIGHT_BARLINE:
                    return fx.getMeasureDuration(inst, meas);
                case MeasAlign.START_OF_MUSIC:
                    return 0;
                case MeasAlign.LEFT_BARLINE:
                    return 0;
                default:
                    return 0;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Expression getDefaultMeasX");
        }
    }

    short getDefaultMeasY() {
        try {
            // Codes 0 and 1 map to 36 and -180. Codes 4, 6 and 8 return the same 36 as
            // ABOVE_BASELINE, and codes 5, 7 and 9 the same -180 as BELOW_BASELINE. Click
            // position, reference line and any other code give 0.
            switch (vertMeasAlign) {
                case VertMeasAlign.ABOVE_BASELINE:
                    return 36;
                case VertMeasAlign.BELOW_BASELINE:
                    return -180;
                case VertMeasAlign.CLICK_POSITION:
                    return 0;
                case VertMeasAlign.REFERENCE_LINE:
                    return 0;
                case 4:
                case 6:
                case 8:
                    return 36;
                case 5:
                case 7:
                case 9:
                    return -180;
            }
            return 0;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Expression getDefaultMeasY");
        }
    }

    boolean hasPlayback(boolean saveToVersion1) {
        // Follows the branch logic of createPlayback without building DOM nodes, so for the same
        // field values it returns true exactly when createPlayback would return a non-null sound
        // element.
        try {
            // No sound element when the value is executable.
            if (isValueIsExec()) {
                return false;
            }
            // Even if flag USE_AUX_DATA is set, we use it only when it matters. In other
            // scenarios, we just use "value".
            short playbackType = getDyTypeBits();
            switch (playbackType) {
                case Flags.DUMP:
                    return false;
                case Flags.TIME:
                    return (getTempoFromPlaybackData() > 0);
                case Flags.AMPLITUDE:
                    return true;
                case Flags.CHANNEL:
                    return true;
                case Flags.MIDI_CONTROLLER:
                    // auxdata1 is the controller number here; only volume, pan and the three pedal
                    // controllers produce output, and volume is skipped for version 1 output.
                    switch (auxdata1) {
                        case 7: // channel volume
                            return (!saveToVersion1);
                        case 10: // pan
                            return true;
                        case 64: // damper pedal
                            return true;
                        case 66: // sostenuto pedal
                            return true;
                        case 67: // soft pedal
                            return true;
                        default:
                            return false;
                    }
                case Flags.MIDI_PATCH_CHANGE:
                    // A fresh FinPatch is filled from value and auxdata1 and converted as a plain
                    // program change; playback exists if either the resulting patch or the bank is
                    // positive.
                    FinPatch mp = new FinPatch(fx);
                    mp.setPatchAndPatchType(0, value);
                    mp.setBankData(0, auxdata1);
                    mp.createXmlValues(PatchFlags.PROG_CHANGE);
                    int patch = mp.getXmlPatch();
                    int bank = mp.getXmlBank();
                    return ((patch > 0) || (bank > 0));
                default:
                    return false;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Expression hasPlayback");
        }
    }

    Element createPlayback(Document doc, boolean saveToVersion1) {
        try {
            Element sound = null;
            Element midiInst = null;
            Element midiElem = null;
            // Reset before the early return, so a name from an earlier call never survives a call
            // that builds nothing.
            playbackName = "";
            // No sound element when the value is executable.
            if (isValueIsExec()) {
                return sound;
            }
            int newValue = 0;
            String xmlPedal = "";
            // Even if flag USE_AUX_DATA is set, we use it only when it matters. In other
            // scenarios, we just use "value".
            short playbackType = getDyTypeBits();
            switch (playbackType) {
                case Flags.DUMP:
                    break;
                case Flags.TIME:
                    newValue = getTempoFromPlaybackData();
                    if (newValue > 0) {
                        sound = doc.createElement("sound");
                        sound.setAttribute("tempo", Integer.toString(newValue));
                        playbackName = "tempo-" + newValue;
                    }
                    break;
                case Flags.AMPLITUDE:
                    // A Finale value of 90 maps to dynamics 100.
                    newValue = (int) Math.round(100 * value / 90.0);
                    sound = doc.createElement("sound");
                    sound.setAttribute("dynamics", Integer.toString(newValue));
                    playbackName = "dynamics-" + newValue;
                    break;
                case Flags.CHANNEL:
                    // Finale channels start at 0, MusicXML channels at 1.
                    newValue = value + 1;
                    sound = doc.createElement("sound");
                    midiInst = doc.createElement("midi-instrument");
                    midiElem = DomTools.createTextElement(doc, "midi-channel", newValue);
                    midiInst.appendChild(midiElem);
                    sound.appendChild(midiInst);
                    playbackName = "channel-" + newValue;
                    break;
                case Flags.MIDI_CONTROLLER:
                    switch (auxdata1) {
                        case 7: // channel volume
                            // Scale 0..127 to 0..100.
                            if (!saveToVersion1) {
                                // For example, value 64 gives 50 and 127 gives 100.
                                newValue = (int) Math.round((100 * value) / 127.0);
                                sound = doc.createElement("sound");
                                midiInst = doc.createElement("midi-instrument");
                                Element volume = DomTools.createTextElement(doc, "volume", newValue);
                                midiInst.appendChild(volume);
                                sound.appendChild(midiInst);
                                playbackName = "volume-" + newValue;
                            }
                            break;
                        case 10: // pan
                            // Center the value at 64 and map -64..+63 to -90..+90.
                            newValue = value - 64;
                            if (newValue < 0) {
                                if (newValue < -64) {
                                    newValue = -64;
                                }
                                newValue = (int) Math.round(90 * newValue / 64.0);
                            } else if (newValue > 0) {
                                if (newValue > 63) {
                                    newValue = 63;
                                }
                                newValue = (int) Math.round(90 * newValue / 63.0);
                            }
                            sound = doc.createElement("sound");
                            if (saveToVersion1) {
                                // Version 1 uses the pan attribute.
                                sound.setAttribute("pan", Integer.toString(newValue));
                            } else {
                                midiInst = doc.createElement("midi-instrument");
                                Element pan = DomTools.createTextElement(doc, "pan", newValue);
                                midiInst.appendChild(pan);
                                sound.appendChild(midiInst);
                            }
                            playbackName = "pan-" + newValue;
                            break;
                        case 64: // damper pedal
                            // Finale play back value is 0 to 127, mapped by xmlPedalValue.
                            xmlPedal = xmlPedalValue(value, saveToVersion1);
                            // The same pedal text goes into both the attribute and playbackName:
                            // value 64 outside version 1 gives damper-pedal="50" and the name
                            // damper-pedal-50.
                            sound = doc.createElement("sound");
                            sound.setAttribute("damper-pedal", xmlPedal);
                            playbackName = "damper-pedal-" + xmlPedal;
                            break;
                        case 66: // sostenuto pedal
                            xmlPedal = xmlPedalValue(value, saveToVersion1);
                            sound = doc.createElement("sound");
                            sound.setAttribute("sostenuto-pedal", xmlPedal);
                            playbackName = "sostenuto-pedal-" + xmlPedal;
                            break;
                        case 67: // soft pedal
                            xmlPedal = xmlPedalValue(value, saveToVersion1);
                            sound = doc.createElement("sound");
                            sound.setAttribute("soft-pedal", xmlPedal);
                            playbackName = "soft-pedal-" + xmlPedal;
                            break;
                    }
                    break;
                case Flags.MIDI_PATCH_CHANGE:
                    FinPatch mp = new FinPatch(fx);
                    mp.setPatchAndPatchType(0, value);
                    mp.setBankData(0, auxdata1);
                    // Treat the data as a plain program change.
                    mp.createXmlValues(PatchFlags.PROG_CHANGE);
                    int patch = mp.getXmlPatch();
                    int bank = mp.getXmlBank();
                    // When neither value is usable there is no sound and playbackName stays empty,
                    // matching hasPlayback.
                    if ((patch <= 0) && (bank <= 0)) {
                        break;
                    }
                    sound = doc.createElement("sound");
                    midiInst = doc.createElement("midi-instrument");
                    // Bank and program share one midi-instrument. Appending it to sound in both
                    // branches adds it only once, because appendChild on a node that is already
                    // attached moves it.
                    if (bank > 0) {
                        midiElem = DomTools.createTextElement(doc, "midi-bank", bank);
                        midiInst.appendChild(midiElem);
                        sound.appendChild(midiInst);
                        playbackName = "bank-" + bank;
                    }
                    // A patch above 128 adds no midi-program. With a positive bank only the bank
                    // is written; if the bank is not positive either, the returned sound has no
                    // child and playbackName stays empty.
                    if ((patch > 0) && (patch <= 128)) {
                        midiElem = DomTools.createTextElement(doc, "midi-program", patch);
                        midiInst.appendChild(midiElem);
                        sound.appendChild(midiInst);
                        if (bank > 0) {
                            // Bank 2 with patch 5 gives the name "bank-2-patch-5"; patch 5 alone
                            // gives "patch-5".
                            playbackName = playbackName + "-patch-" + patch;
                        } else {
                            playbackName = "patch-" + patch;
                        }
                    }
                    break;
            }
            return sound;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Expression createPlayback");
        }
    }

    private String xmlPedalValue(short finaleData, boolean saveToVersion1) {
        try {
            // Outside version 1, 127 and above is "yes", 0 and below is "no", and values in
            // between become a percentage: 64 gives "50" and 100 gives "79".
            if (!saveToVersion1) {
                if (finaleData >= 127) {
                    return "yes";
                } else if (finaleData <= 0) {
                    return "no";
                } else {
                    int xmlValue = (int) Math.round((100 * finaleData) / 127.0);
                    return Integer.toString(xmlValue);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Expression xmlPedalValue");
        }
        // Version 1 only has yes and no.
        return ((finaleData >= 64) ? "yes" : "no");
    }

    boolean isImportFriendly(Version version) {
        try {
            // Vertical alignment must be click position or reference line.
            if ((vertMeasAlign != VertMeasAlign.CLICK_POSITION) &&
                    (vertMeasAlign != VertMeasAlign.REFERENCE_LINE)) {
                return false;
            }
            // Horizontal alignment must be click position or start of time.
            if ((measAlign != MeasAlign.CLICK_POSITION) &&
                    (measAlign != MeasAlign.START_OF_TIME)) {
                return false;
            }
            // The category ID in the low 14 bits selects which marking category is loaded; a
            // failed load makes the expression unfriendly.
            MarkingCategory mc = new MarkingCategory(fx, version);
            boolean mcOK = mc.load(getCategoryID());
            if (mcOK == false) {
                return false;
            }
            // Friendly only when the category does not use a staff list.
            if (mc.isUseStaffList() == false) {
                return true;
            }
            return false;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Expression isImportFriendly");
        }
    }
}
