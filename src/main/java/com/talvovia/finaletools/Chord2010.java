/*
 * Holds one chord definition as a Detail tagged DT_CHORD_2010, keeping its data in short words
 * plus one int, with every word starting at zero except the two percent fields, which start at
 * 100. Four of the words (showPlay, altBass, fbData and capoData) pack several sub-fields, and the
 * ChordDef accessors decode them with masks and shifts instead of storing them separately. The
 * plain setters replace a whole word, so calling one overwrites any sub-field written into that
 * word earlier, while the sub-field setters change only their own bits. The Pdk and Version given
 * to the constructor go both to Detail and to fields that getFx and getChordDefVersion return
 * unchanged.
 */
package com.talvovia.finaletools;

final class Chord2010 extends Detail implements ChordDef {

	/**
	 * Packs the root scale number in bits 0 to 4, the root alteration in bits 8 to 11, and the
	 * display and playback flags, including bit 14 for the fretboard.
	 */
	private short showPlay;
	/**
	 * Uses the same layout as showPlay for the alternate bass: scale number in bits 0 to 4,
	 * alteration in bits 8 to 11, plus its show and play flags.
	 */
	private short altBass;
	private short suffix;
	private short posadd;
	private short lineadd;
	private short fbPosadd;
	private short fbLineadd;
	private short fbStyleID;
	/**
	 * Bit 15 is the fret-font flag; setFretInci keeps that bit and rewrites only the bits below
	 * it.
	 */
	private short fbData;
	/**
	 * The low six bits hold the capo value and bit 6 holds the local-capo flag, as the clear masks
	 * in setCapoValue and setUseLocalCapo show.
	 */
	private short capoData;
	private int horzEdu;
	private short chPercent;
	private short fbPercent;

	private final Pdk fx;
	private final Version version;

	Chord2010(Pdk fx, Version version) {
		super(fx, Extag.DT_CHORD_2010, version);
		this.showPlay = 0;
		this.altBass = 0;
		this.suffix = 0;
		this.posadd = 0;
		this.lineadd = 0;
		this.fbPosadd = 0;
		this.fbLineadd = 0;
		this.fbStyleID = 0;
		this.fbData = 0;
		this.capoData = 0;
		this.horzEdu = 0;
		this.chPercent = 100;
		this.fbPercent = 100;
		this.fx = fx;
		this.version = version;
	}

	@Override
	public short getShowPlay() {
		return this.showPlay;
	}

	@Override
	public void setShowPlay(short showPlay) {
		this.showPlay = showPlay;
	}

	@Override
	public short getAltBass() {
		return this.altBass;
	}

	@Override
	public void setAltBass(short altBass) {
		this.altBass = altBass;
	}

	@Override
	public short getSuffix() {
		return this.suffix;
	}

	@Override
	public void setSuffix(short suffix) {
		this.suffix = suffix;
	}

	@Override
	public short getPosadd() {
		return this.posadd;
	}

	@Override
	public void setPosadd(short posadd) {
		this.posadd = posadd;
	}

	@Override
	public short getLineadd() {
		return this.lineadd;
	}

	@Override
	public void setLineadd(short lineadd) {
		this.lineadd = lineadd;
	}

	@Override
	public short getFbPosadd() {
		return this.fbPosadd;
	}

	@Override
	public void setFbPosadd(short fbPosadd) {
		this.fbPosadd = fbPosadd;
	}

	@Override
	public short getFbLineadd() {
		return this.fbLineadd;
	}

	@Override
	public void setFbLineadd(short fbLineadd) {
		this.fbLineadd = fbLineadd;
	}

	@Override
	public short getFbStyleID() {
		return this.fbStyleID;
	}

	@Override
	public void setFbStyleID(short fbStyleID) {
		this.fbStyleID = fbStyleID;
	}

	@Override
	public short getFbData() {
		return this.fbData;
	}

	@Override
	public void setFbData(short fbData) {
		this.fbData = fbData;
	}

	@Override
	public short getCapoData() {
		return this.capoData;
	}

	@Override
	public void setCapoData(short capoData) {
		this.capoData = capoData;
	}

	public int getHorzEdu() {
		return this.horzEdu;
	}

	public void setHorzEdu(int horzEdu) {
		this.horzEdu = horzEdu;
	}

	public short getChPercent() {
		return this.chPercent;
	}

	public void setChPercent(short chPercent) {
		this.chPercent = chPercent;
	}

	public short getFbPercent() {
		return this.fbPercent;
	}

	public void setFbPercent(short fbPercent) {
		this.fbPercent = fbPercent;
	}

	@Override
	public Pdk getFx() {
		return this.fx;
	}

	@Override
	public Version getChordDefVersion() {
		return this.version;
	}

	/**
	 * Shared by the showPlay flag setters; a false value clears only the given bit and leaves the
	 * rest of the word as it was.
	 */
	private void setShowPlayBit(short bit, boolean value) {
		int[] flag = Version.getTable();
		if (value) {
			this.showPlay = (short) (this.showPlay | bit);
			if (flag == null) {
				return;
			}
		}

		this.showPlay = (short) (this.showPlay & (~bit));
	}

	private void setAltBassBit(short bit, boolean value) {
		int[] flag = Version.getTable();
		if (value) {
			this.altBass = (short) (this.altBass | bit);
			if (flag == null) {
				return;
			}
		}
		this.altBass = (short) (this.altBass & (~bit));
	}

	@Override
	public short getRootScaleNum() {
		return (short) (this.showPlay & ShowPlay.SCALE_NUM);
	}

	@Override
	public void setRootScaleNum(short scaleNum) {
		// The int mask 0xFFFFFFE0 narrows to a short with its upper bits still set, so only bits 0
		// to 4 are cleared before the new number goes in.
		this.showPlay = (short) (this.showPlay & 0xFFFFFFE0);
		// & binds tighter than |, so scaleNum is masked to SCALE_NUM first, and a value wider than
		// the field is cut off instead of spilling into the flag bits.
		this.showPlay = (short) (this.showPlay | scaleNum & ShowPlay.SCALE_NUM);
	}

	@Override
	public short getRootAlter() {
		short alter = (short) ((this.showPlay & ShowPlay.RLBITS) >> 8);
		// The field is a four-bit two's complement value: stored values 8 to 15 become -8 to -1 by
		// filling the upper twelve bits, so a stored 0xF reads back as -1.
		if (alter >= 0x8) {
			alter = (short) (alter | 0xFFF0); // sign-extend the bits
		}
		return alter;
	}

	@Override
	public void setRootAlter(short alter) {
		this.showPlay = (short) (this.showPlay & 0xFFFFF0FF);
		// Shifting before masking keeps only the bits of alter that fall under RLBITS, which is
		// how a negative alteration fits the field.
		this.showPlay = (short) (this.showPlay | alter << 8 & ShowPlay.RLBITS);
	}

	@Override
	public short getAltBassScaleNum() {
		return (short) (this.altBass & 0x1F);
	}

	@Override
	public void setAltBassScaleNum(short scaleNum) {
		this.altBass = (short) (this.altBass & 0xFFFFFFE0);
		this.altBass = (short) (this.altBass | scaleNum & 0x1F);
	}

	@Override
	public short getAltBassAlter() {
		// Reads bits 8 to 11 as a signed value in the range -8 to 7.
		short alter = (short) ((this.altBass & 0xF00) >> 8);
		if (alter >= 0x8) {
			alter = (short) (alter | 0xFFF0); // sign-extend the bits
		}
		return alter;
	}

	@Override
	public void setAltBassAlter(short alter) {
		this.altBass = (short) (this.altBass & 0xFFFFF0FF);
		// For alter = -1, shifting gives 0xFFFFFF00 and masking with 0xF00 leaves 0xF00;
		// getAltBassAlter then reads 0xF and extends it back to -1.
		this.altBass = (short) (this.altBass | alter << 8 & 0xF00);
	}

	@Override
	public boolean isPlayAltBass() {
		return (this.altBass & AltBass.PLAY_ALT_BASS) != 0;
	}

	@Override
	public void setPlayAltBass(boolean value) {
		setAltBassBit(AltBass.PLAY_ALT_BASS, value);
	}

	@Override
	public boolean isPlayChord() {
		return (this.showPlay & ShowPlay.PLAY_CHORD) != 0;
	}

	@Override
	public void setPlayChord(boolean value) {
		setShowPlayBit(ShowPlay.PLAY_CHORD, value);
	}

	@Override
	public boolean isPlayRoot() {
		return (this.showPlay & ShowPlay.PLAY_ROOT) != 0;
	}

	@Override
	public void setPlayRoot(boolean value) {
		setShowPlayBit(ShowPlay.PLAY_ROOT, value);
	}

	@Override
	public boolean isShowAltBass() {
		return (this.altBass & AltBass.SHOW_ALT_BASS) != 0;
	}

	@Override
	public void setShowAltBass(boolean value) {
		setAltBassBit(AltBass.SHOW_ALT_BASS, value);
	}

	@Override
	public boolean isShowFretboard() {
		return (this.showPlay & 0x4000) != 0;
	}

	@Override
	public void setShowFretboard(boolean value) {
		// 16384 is 0x4000, the same bit that isShowFretboard tests.
		setShowPlayBit((short) 16384, value);
	}

	@Override
	public boolean isShowRoot() {
		return (this.showPlay & ShowPlay.SHOW_ROOT) != 0;
	}

	@Override
	public void setShowRoot(boolean value) {
		setShowPlayBit(ShowPlay.SHOW_ROOT, value);
	}

	@Override
	public boolean isShowSuffix() {
		return (this.showPlay & ShowPlay.SHOW_SUFFIX) != 0;
	}

	@Override
	public void setShowSuffix(boolean value) {
		setShowPlayBit(ShowPlay.SHOW_SUFFIX, value);
	}

	@Override
	public boolean isLowercase() {
		return (this.showPlay & 0x8000) != 0;
	}

	@Override
	public void setLowercase(boolean value) {
		setShowPlayBit(ShowPlay.LOWERCASE, value);
	}

	@Override
	public short getFretInci() {
		return (short) (this.fbData & FbData.FRET_INCI);
	}

	@Override
	public void setFretInci(short inci) {
		// 0xFFFF8000 narrows to 0x8000 as a short, so only the fret-font bit survives before inci
		// is ORed in.
		this.fbData = (short) (this.fbData & 0xFFFF8000);
		this.fbData = (short) (this.fbData | inci & FbData.FRET_INCI);
	}

	@Override
	public boolean isUseFretFont() {
		return (this.fbData & 0x8000) != 0;
	}

	@Override
	public void setUseFretFont(boolean value) {
		int[] flag = Version.getTable();
		if (value) {
			this.fbData = (short) (this.fbData | FbData.USE_FRET_FONT);
			if (flag == null) {
				return;
			}
		}
		// Clearing keeps only the FRET_INCI bits of fbData, so any bit outside that mask is
		// dropped along with the fret-font flag.
		this.fbData = (short) (this.fbData & FbData.FRET_INCI);
	}

	@Override
	public short getCapoValue() {
		return (short) (this.capoData & CapoData.CAPO_VALUE);
	}

	@Override
	public void setCapoValue(short value) {
		// Clears bits 0 to 5 and keeps the local-capo flag and all higher bits; value is masked by
		// CAPO_VALUE before it is ORed in.
		this.capoData = (short) (this.capoData & 0xFFFFFFC0);
		this.capoData = (short) (this.capoData | value & CapoData.CAPO_VALUE);
	}

	@Override
	public boolean isUseLocalCapo() {
		return (this.capoData & CapoData.USE_LOCAL_CAPO) != 0;
	}

	@Override
	public void setUseLocalCapo(boolean value) {
		int[] flag = Version.getTable();
		if (value) {
			this.capoData = (short) (this.capoData | CapoData.USE_LOCAL_CAPO);
			if (flag == null) {
				return;
			}
		}
		// 0xFFFFFFBF clears bit 6 alone and leaves the capo value untouched.
		this.capoData = (short) (this.capoData & 0xFFFFFFBF);
	}
}
