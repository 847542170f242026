/*
 * Holds one learned chord's detail record as ten raw short words and exposes them two ways: as
 * whole-word getters and setters required by ChordDef, and as decoded views of the bit fields
 * packed inside reg, altBass, fbData and capoData. Each decoded setter does a read-modify-write
 * that clears its own mask and then ORs in the masked value, so fields sharing a word can be set
 * in any order without disturbing one another. A whole-word setter, by contrast, replaces every
 * field packed into that word at once.
 */
package com.talvovia.finaletools;

/**
 * Learned Chord detail data.
 */
final class LearnedChord extends Detail implements ChordDef {

    /**
     * Packed word behind getShowPlay: root scale number (SCALE_NUM), root alteration (RLBITS, read
     * from bit 8 up), show/play flags, bit 0x4000 for the fretboard and bit 15 for lowercase.
     */
    private short reg = 0;
    /**
     * Packed word: scale number in the low five bits, a signed 4-bit alteration in bits 8 to 11,
     * plus the AltBass show/play flags.
     */
    private short altBass = 0;
    private short suffix = 0;
    private short posadd = 0;
    private short lineadd = 0;
    private short fbPosadd = 0;
    private short fbLineadd = 0;
    private short fbStyleID = 0;
    /**
     * Fret increment in the FRET_INCI bits; any other set bit reads as using the fret font.
     */
    private short fbData = 0;
    private short capoData = 0;
    
    /**
     * Kept only to answer getFx and getChordDefVersion for ChordDef callers.
     */
    private final Pdk fx;
    private final Version version;

    /**
     * Default constructor.
     * @param fx The required Finale interface.
     * @param version Version of the data.
     */
    LearnedChord(Pdk fx, Version version) {
        // The superclass receives only the interface and tag, so the version is stored locally
        // here.
        super(fx, Extag.DT_LEARNED_CHORD);
        this.fx = fx;
        this.version = version;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getAltBass()
     */
    @Override
    public short getAltBass() {
        return altBass;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setAltBass(short)
     */
    @Override
    public void setAltBass(short altBass) {
        this.altBass = altBass;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getCapoData()
     */
    @Override
    public short getCapoData() {
        return capoData;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setCapoData(short)
     */
    @Override
    public void setCapoData(short capoData) {
        this.capoData = capoData;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getFbData()
     */
    @Override
    public short getFbData() {
        return fbData;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setFbData(short)
     */
    @Override
    public void setFbData(short fbData) {
        this.fbData = fbData;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getFbLineadd()
     */
    @Override
    public short getFbLineadd() {
        return fbLineadd;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setFbLineadd(short)
     */
    @Override
    public void setFbLineadd(short fbLineadd) {
        this.fbLineadd = fbLineadd;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getFbPosadd()
     */
    @Override
    public short getFbPosadd() {
        return fbPosadd;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setFbPosadd(short)
     */
    @Override
    public void setFbPosadd(short fbPosadd) {
        this.fbPosadd = fbPosadd;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getFbStyleID()
     */
    @Override
    public short getFbStyleID() {
        return fbStyleID;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setFbStyleID(short)
     */
    @Override
    public void setFbStyleID(short fbStyleID) {
        this.fbStyleID = fbStyleID;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getLineadd()
     */
    @Override
    public short getLineadd() {
        return lineadd;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setLineadd(short)
     */
    @Override
    public void setLineadd(short lineadd) {
        this.lineadd = lineadd;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getPosadd()
     */
    @Override
    public short getPosadd() {
        return posadd;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setPosadd(short)
     */
    @Override
    public void setPosadd(short posadd) {
        this.posadd = posadd;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getShowPlay()
     */
    @Override
    public short getShowPlay() {
        return reg;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setShowPlay(short)
     */
    @Override
    public void setShowPlay(short reg) {
        // Replaces the whole word, including root scale number, root alteration and every flag, so
        // set this before the decoded setters, not after.
        this.reg = reg;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#getSuffix()
     */
    @Override
    public short getSuffix() {
        return suffix;
    }
    /* (non-Javadoc)
     * @see com.talvovia.finaletools.ChordDef#setSuffix(short)
     */
    @Override
    public void setSuffix(short suffix) {
        this.suffix = suffix;
    }
    
    @Override
    public Pdk getFx() {
        return fx;
    }
    @Override
    public Version getChordDefVersion() {
        return version;
    }
    /**
     * Set reg bit value.
     * @param bit The bit to change.
     * @param value The value: true or false.
     */
    private void setRegBit(short bit, boolean value) {
        if (value) {
            // The int result of OR is narrowed back to short by the compound assignment, so bit 15
            // (the lowercase bit) survives as a negative value.
            reg |= bit;
        } else {
            // ~bit clears only the requested bit; all other flags and packed fields in reg stay as
            // they were.
            reg &= ~bit;
        }
    }
    /**
     * Set altBass bit value.
     * @param bit The bit to change.
     * @param value The value: true or false.
     */
    private void setAltBassBit(short bit, boolean value) {
        if (value) {
            altBass |= bit;
        } else {
            altBass &= ~bit;
        }
    }
    @Override
    public short getRootScaleNum() {
        return (short) (reg & ShowPlay.SCALE_NUM);
    }
    @Override
    public void setRootScaleNum(short scaleNum) {
        // Clearing first keeps leftover bits of an earlier scale number from merging with the new
        // one.
        reg &= ~ShowPlay.SCALE_NUM;
        reg |= scaleNum & ShowPlay.SCALE_NUM;
    }
    @Override
    public short getRootAlter() {
        // Shifts the alteration field down so its lowest bit becomes bit 0 before sign extension.
        short alter = (short) ((reg & ShowPlay.RLBITS) >> 8);
        // sign-extend the 4-bit alteration
        if (alter >= 8) {
            // Turns a stored nibble of 8 to 15 into -8 to -1. For example, nibble 14 becomes 14 |
            // 0xfff0 = 0xfffe, which is -2 as a short.
            alter |= 0xfff0;
        }
        return alter;
    }
    @Override
    public void setRootAlter(short alter) {
        reg &= ~ShowPlay.RLBITS;
        // A negative alteration keeps only its low bits after masking. For example, -2 << 8 is
        // 0xfffffe00, which masks to 0xe00 if RLBITS covers bits 8 to 11.
        reg |= (alter << 8) & ShowPlay.RLBITS;
    }
    @Override
    public short getAltBassScaleNum() {
        // Allows values 0 to 31 only.
        return (short) (altBass & 0x1f);
    }
    @Override
    public void setAltBassScaleNum(short scaleNum) {
        altBass &= ~0x1f;
        // Higher bits are dropped silently. For example, 33 is stored and read back as 1.
        altBass |= scaleNum & 0x1f;
    }
    @Override
    public short getAltBassAlter() {
        short alter = (short) ((altBass & 0xf00) >> 8);
        // sign-extend the 4-bit alteration
        if (alter >= 8) {
            // Same sign extension as the root: altBass 0xe00 reads back as -2.
            alter |= 0xfff0;
        }
        return alter;
    }
    @Override
    public void setAltBassAlter(short alter) {
        altBass &= ~0xf00;
        // Round trip of -2: (-2 << 8) & 0xf00 = 0xe00, which getAltBassAlter decodes as -2.
        altBass |= (alter << 8) & 0xf00;
    }
    @Override
    public boolean isPlayAltBass() {
        return (altBass & AltBass.PLAY_ALT_BASS) != 0;
    }
    @Override
    public void setPlayAltBass(boolean playAltBass) {
        setAltBassBit(AltBass.PLAY_ALT_BASS, playAltBass);

    }
    @Override
    public boolean isPlayChord() {
        return (reg & ShowPlay.PLAY_CHORD) != 0;
    }
    @Override
    public void setPlayChord(boolean playChord) {
        setRegBit(ShowPlay.PLAY_CHORD, playChord);
    }
    @Override
    public boolean isPlayRoot() {
        return (reg & ShowPlay.PLAY_ROOT) != 0;
    }
    @Override
    public void setPlayRoot(boolean playRoot) {
        setRegBit(ShowPlay.PLAY_ROOT, playRoot);
    }
    @Override
    public boolean isShowAltBass() {
        return (altBass & AltBass.SHOW_ALT_BASS) != 0;
    }
    @Override
    public void setShowAltBass(boolean showAltBass) {
        setAltBassBit(AltBass.SHOW_ALT_BASS, showAltBass);
    }
    @Override
    public boolean isShowFretboard() {
        return (reg & 0x4000) != 0;
    }
    @Override
    public void setShowFretboard(boolean showFretboard) {
        setRegBit((short) 0x4000, showFretboard);
    }
    @Override
    public boolean isShowRoot() {
        return (reg & ShowPlay.SHOW_ROOT) != 0;
    }
    @Override
    public void setShowRoot(boolean showRoot) {
        setRegBit(ShowPlay.SHOW_ROOT, showRoot);
    }
    @Override
    public boolean isShowSuffix() {
        return (reg & ShowPlay.SHOW_SUFFIX) != 0;
    }
    @Override
    public void setShowSuffix(boolean showSuffix) {
        setRegBit(ShowPlay.SHOW_SUFFIX, showSuffix);
    }
    @Override
    public boolean isLowercase() {
        // reg is sign-extended to int and ~0x7fff is 0xffff8000, so the test is true exactly when
        // bit 15 is set, that is, when reg is negative.
        return (reg & ~0x7fff) != 0;
    }
    @Override
    public void setLowercase(boolean lowercase) {
        // -32768 is 0x8000 as a short, the same bit isLowercase tests.
        setRegBit((short) -32768, lowercase);
    }
    @Override
    public short getFretInci() {
        return (short) (fbData & FbData.FRET_INCI);
    }
    @Override
    public void setFretInci(short fretInci) {
        fbData &= ~FbData.FRET_INCI;
        fbData |= fretInci & FbData.FRET_INCI;
    }
    @Override
    public boolean isUseFretFont() {
        // True if any bit outside the fret increment is set, not just the bit that setUseFretFont
        // turns on.
        return (fbData & ~FbData.FRET_INCI) != 0;
    }
    @Override
    public void setUseFretFont(boolean useFretFont) {
        if (useFretFont) {
            // The compound assignment narrows 0xffff8000 to short, so this sets only bit 15 of
            // fbData.
            fbData |= 0xffff8000;
        } else {
            // Clears every bit outside FRET_INCI, including any bits other than 15, keeping only
            // the fret increment.
            fbData &= FbData.FRET_INCI;
        }
    }
    @Override
    public short getCapoValue() {
        // The capo value is masked out so the USE_LOCAL_CAPO flag in the same word does not leak
        // into it.
        return (short) (capoData & CapoData.CAPO_VALUE);
    }
    @Override
    public void setCapoValue(short capoValue) {
        capoData &= ~CapoData.CAPO_VALUE;
        // Values wider than CAPO_VALUE are truncated by the mask, leaving the local-capo flag
        // untouched.
        capoData |= capoValue & CapoData.CAPO_VALUE;
    }
    @Override
    public boolean isUseLocalCapo() {
        return (capoData & CapoData.USE_LOCAL_CAPO) != 0;
    }
    @Override
    public void setUseLocalCapo(boolean useLocalCapo) {
        if (useLocalCapo) {
            // Only the local-capo flag changes; the capo value bits in the same word are
            // preserved.
            capoData |= CapoData.USE_LOCAL_CAPO;
        } else {
            capoData &= ~CapoData.USE_LOCAL_CAPO;
        }
    }
}
