package com.talvovia.finaletools;

/**
 * Measure Specifications {@link (OtherTag) OT_MEASURE_SPEC}. Specifications unique to each
 * measure.
 * 
 */
final class MeasureSpec extends OtherNoInci {

	/**
	 * The measure position of the start of the measure as a Finale Efix EVPU
	 * offset.
	 */
	private short measpace = 0;// unsigned
	/** Bias-added key signature value. */
	private short key = 0;// unsigned
	/** <code>true</code> if no key signature. Else <code>false</code>. */
	private boolean keyless = false;
	/**
	 * <code>true</code> if the key signature is to be hidden when its value
	 * matches the previous measure. Else <code>false</code>.
	 */
	private boolean hideKeySigShowAccis = false;
	/** Time signature beat values. */
	private short beats = 0;// unsigned
	/** Time signature beat values. */
	private short divBeat = 0;// unsigned
	/** Auxilary measure flags */
	private short auxflag = 0;// unsigned
	/** General measure flags. */
	private short meflag = 0;// unsigned
	/** Displayed time signature beat values. */
	private short dispBeats = 0;// unsigned
	/** Displayed time signature divided beat values. */
	private short dispDivBeat = 0;// unsigned
	/** Additional General Measure Flags. */
	private short newflag = 0;// unsigned
	/** Custom barline characters. Valid only when <code>barline==7</code>. */
	private short customBarShape = 0;// unsigned
	/**
	 * In FORTE and better, custom left barline characters/ Valid only when
	 * <code>barline==7</code>.
	 */
	private short customLeftBarShape = 0;// unsigned
	/**
	 * Extra variation on the width/position of the measure before the
	 * divider/barline. That is, the position of the measure to the right of
	 * this one will be moved right by this amount.
	 */
	private short frontSpaceExtra = 0;
	/**
	 * Extra variation on the width/position of the measure before this one. That
	 * is, the position of the start of the measure will be moved right by this
	 * amount. This value also adds to <code>FrontSpaceExtra</code>.
	 */
	private short backSpaceExtra = 0;

	/**
	 * @param fx
	 */
	MeasureSpec(Pdk fx) {
		super(fx, Extag.OT_MEASURE_SPEC);
	}

	/**
	 * @param fx
	 */
	MeasureSpec(Pdk fx, Version version) {
		super(fx, Extag.OT_MEASURE_SPEC, version);
	}

	/**
	 * Sets or clears one flag bit of auxflag and leaves the others as they are.
	 */
	private void setAuxflagBit(short bit, boolean value) {
		if (value)
			this.auxflag |= bit;
		else
			this.auxflag &= bit ^ (-1);
	}

	private void setAuxflagBits(short bits, short value) {
		// Clears the whole field first so bits set earlier but absent from value are dropped.
		this.auxflag &= bits ^ (-1);
		// Masking value keeps it from touching bits outside the field. For example, POS_DEF_BITS
		// with value 0x0F stores only 0x07.
		this.auxflag |= value & bits;
	}

	/**
	 * Sets or clears one meflag bit. Other meflag bits, including the barline and repeat fields,
	 * keep their values.
	 */
	private void setMeflagBit(short bit, boolean value) {
		if (value)
			this.meflag |= bit;
		else
			this.meflag &= bit ^ (-1);

	}

	/**
	 * Sets or clears one newflag bit. Other newflag bits keep their values.
	 */
	private void setNewflagBit(short bit, boolean value) {
		if (value)
			this.newflag |= bit;
		else
			this.newflag &= bit ^ (-1);
	}

	/**
	 * @return the measpace
	 */
	short getMeaspace() {
		return this.measpace;
	}

	/**
	 * @param measpace
	 *            the measpace to set
	 */
	void setMeaspace(short measpace) {
		this.measpace = measpace;
	}

	/**
	 * @return the key
	 */
	short getKey() {
		return this.key;
	}

	/**
	 * @param key
	 *            the key to set
	 */
	void setKey(short key) {
		this.key = key;
	}

	/**
	 * @return the keyless
	 */
	boolean isKeyless() {
		return this.keyless;
	}

	/**
	 * @param keyless
	 *            the keyless to set
	 */
	void setKeyless(boolean keyless) {
		this.keyless = keyless;
	}

	/**
	 * @return the hideKeySigShowAccis
	 */
	boolean isHideKeySigShowAccis() {
		return this.hideKeySigShowAccis;
	}

	/**
	 * @param hideKeySigShowAccis
	 *            the hideKeySigShowAccis to set
	 */
	void setHideKeySigShowAccis(boolean hideKeySigShowAccis) {
		this.hideKeySigShowAccis = hideKeySigShowAccis;
	}

	/**
	 * @return the beats
	 */
	short getBeats() {
		return this.beats;
	}

	/**
	 * @param beats
	 *            the beats to set
	 */
	void setBeats(short beats) {
		this.beats = beats;
	}

	/**
	 * @return the divBeat
	 */
	short getDivBeat() {
		return this.divBeat;
	}

	/**
	 * @param divBeat
	 *            the divBeat to set
	 */
	void setDivBeat(short divBeat) {
		this.divBeat = divBeat;
	}

	/**
	 * @return the auxflag
	 */
	short getAuxflag() {
		return this.auxflag;
	}

	/**
	 * @param auxflag
	 *            the auxflag to set
	 */
	void setAuxflag(short auxflag) {
		this.auxflag = auxflag;
	}

	/**
	 * @return the meflag
	 */
	short getMeflag() {
		return this.meflag;
	}

	/**
	 * @param meflag
	 *            the meflag to set
	 */
	void setMeflag(short meflag) {
		this.meflag = meflag;
	}

	/**
	 * @return the dispBeats
	 */
	short getDispBeats() {
		return this.dispBeats;
	}

	/**
	 * @param dispBeats
	 *            the dispBeats to set
	 */
	void setDispBeats(short dispBeats) {
		this.dispBeats = dispBeats;
	}

	/**
	 * @return the dispDivBeat
	 */
	short getDispDivBeat() {
		return this.dispDivBeat;
	}

	/**
	 * @param dispDivBeat
	 *            the dispDivBeat to set
	 */
	void setDispDivBeat(short dispDivBeat) {
		this.dispDivBeat = dispDivBeat;
	}

	/**
	 * @return the newflag
	 */
	short getNewflag() {
		return this.newflag;
	}

	/**
	 * @param newflag
	 *            the newflag to set
	 */
	void setNewflag(short newflag) {
		this.newflag = newflag;
	}

	/**
	 * @return the customBarShape
	 */
	short getCustomBarShape() {
		return this.customBarShape;
	}

	/**
	 * @param customBarShape
	 *            the customBarShape to set
	 */
	void setCustomBarShape(short customBarShape) {
		this.customBarShape = customBarShape;
	}

	/**
	 * @return the customLeftBarShape
	 */
	short getCustomLeftBarShape() {
		return this.customLeftBarShape;
	}

	/**
	 * @param customLeftBarShape
	 *            the customLeftBarShape to set
	 */
	void setCustomLeftBarShape(short customLeftBarShape) {
		this.customLeftBarShape = customLeftBarShape;
	}

	/**
	 * @return the frontSpaceExtra
	 */
	short getFrontSpaceExtra() {
		return this.frontSpaceExtra;
	}

	/**
	 * @param frontSpaceExtra
	 *            the frontSpaceExtra to set
	 */
	void setFrontSpaceExtra(short frontSpaceExtra) {
		this.frontSpaceExtra = frontSpaceExtra;
	}

	/**
	 * @return the backSpaceExtra
	 */
	short getBackSpaceExtra() {
		return this.backSpaceExtra;
	}

	/**
	 * @param backSpaceExtra
	 *            the backSpaceExtra to set
	 */
	void setBackSpaceExtra(short backSpaceExtra) {
		this.backSpaceExtra = backSpaceExtra;
	}

	/**
	 * @return the backRepBar
	 */
	boolean isBackRepBar() {
		return (this.meflag & MeFlags.BAC_REP_BAR) != 0;
	}

	/**
	 * @param backRepBar
	 *            the backRepBar to set
	 */
	void setBackRepBar(boolean backRepBar) {
		setMeflagBit(MeFlags.BAC_REP_BAR, backRepBar);
	}

	/**
	 * @return the barEnding
	 */
	boolean isBarEnding() {
		return (this.meflag & MeFlags.BAR_ENDING) != 0;
	}

	/**
	 * @param barEnding
	 *            the barEnding to set
	 */
	void setBarEnding(boolean barEnding) {
		setMeflagBit(MeFlags.BAR_ENDING, barEnding);
	}

	/**
	 * @return the breakRest
	 */
	boolean isBreakRest() {
		return (this.meflag & MeFlags.BREAK_REST) != 0;
	}

	/**
	 * @param breakRest
	 *            the breakRest to set
	 */
	void setBreakRest(boolean breakRest) {
		setMeflagBit(MeFlags.BREAK_REST, breakRest);
	}

	/**
	 * @return the noMeasNum
	 */
	boolean isNoMeasNum() {
		return (this.meflag & MeFlags.NO_MEAS_NUM) != 0;
	}

	/**
	 * @param noMeasNum
	 *            the noMeasNum to set
	 */
	void setNoMeasNum(boolean noMeasNum) {
		setMeflagBit(MeFlags.NO_MEAS_NUM, noMeasNum);
	}

	boolean isDeltaKey() {
		return (this.meflag & MeFlags.DELTA_KEY) != 0;
	}

	void setDeltaKey(boolean deltakey) {
		setMeflagBit(MeFlags.DELTA_KEY, deltakey);
	}

	boolean isDeltaTime() {
		return (this.meflag & MeFlags.DELTA_TIME) != 0;
	}

	void setDeltaTime(boolean deltatime) {
		setMeflagBit(MeFlags.DELTA_TIME, deltatime);
	}

	/**
	 * @return the forRepBar
	 */
	boolean isForRepBar() {
		return (this.meflag & MeFlags.FOR_REP_BAR) != 0;
	}

	/**
	 * @param forRepBar
	 *            the forRepBar to set
	 */
	void setForRepBar(boolean forRepBar) {
		setMeflagBit(MeFlags.FOR_REP_BAR, forRepBar);
	}

	/**
	 * @return the lineBreak
	 */
	boolean isLineBreak() {
		return (this.meflag & MeFlags.LINE_BREAK) != 0;
	}

	/**
	 * @param lineBreak
	 *            the lineBreak to set
	 */
	void setLineBreak(boolean lineBreak) {
		setMeflagBit(MeFlags.LINE_BREAK, lineBreak);
	}

	/**
	 * @return the pageBreak
	 */
	boolean isPageBreak() {
		return (this.newflag & NewFlags.PAGE_BREAK) != 0;
	}

	/**
	 * @param pageBreak
	 *            the pageBreak to set
	 */
	void setPageBreak(boolean pageBreak) {
		setNewflagBit(NewFlags.PAGE_BREAK, pageBreak);
	}

	/**
	 * @return the ignoreKey
	 */
	boolean isIgnoreKey() {
		return (this.auxflag & AuxFlags.IGNORE_KEY) != 0;
	}

	/**
	 * @param ignoreKey
	 *            the ignoreKey to set
	 */
	void setIgnoreKey(boolean ignoreKey) {
		setAuxflagBit(AuxFlags.IGNORE_KEY, ignoreKey);
	}

	/**
	 * @return the ignoreTime
	 */
	boolean isIgnoreTime() {
		return (this.auxflag & AuxFlags.IGNORE_TIME) != 0;
	}

	/**
	 * @param ignoreTime
	 *            the ignoreTime to set
	 */
	void setIgnoreTime(boolean ignoreTime) {
		setAuxflagBit(AuxFlags.IGNORE_TIME, ignoreTime);
	}

	/**
	 * @return the indivPosDef
	 */
	boolean isIndivPosDef() {
		return (this.auxflag & AuxFlags.INDIV_POS_DEF) != 0;
	}

	/**
	 * @param indivPosDef
	 *            the indivPosDef to set
	 */
	void setIndivPosDef(boolean indivPosDef) {
		setAuxflagBit(AuxFlags.INDIV_POS_DEF, indivPosDef);
	}

	/**
	 * @return the posDef
	 */
	short getPosDef() {
		// The result is the raw field value 0 to 7 without shifting, so it can be compared with
		// AuxFlags.SCALE_POSITS and the related constants.
		return (short) (this.auxflag & AuxFlags.POS_DEF_BITS);
	}

	/**
	 * @param posDef
	 *            the posDef to set
	 */
	void setPosDef(short posDef) {
		setAuxflagBits(AuxFlags.POS_DEF_BITS, posDef);
	}

	/**
	 * @return the altNumTimeSig
	 */
	boolean isAltNumTimeSig() {
		return (this.auxflag & AuxFlags.ALT_NUM_TSIG) != 0;
	}

	/**
	 * @param altNumTimeSig
	 *            the altNumTimeSig to set
	 */
	void setAltNumTimeSig(boolean altNumTimeSig) {
		setAuxflagBit(AuxFlags.ALT_NUM_TSIG, altNumTimeSig);
	}

	/**
	 * @return the altDenTimeSig
	 */
	boolean isAltDenTimeSig() {
		return (this.auxflag & AuxFlags.ALT_DEN_TSIG) != 0;
	}

	/**
	 * @param altDenTimeSig
	 *            the altDenTimeSig to set
	 */
	void setAltDenTimeSig(boolean altDenTimeSig) {
		setAuxflagBit(AuxFlags.ALT_DEN_TSIG, altDenTimeSig);
	}

	/**
	 * @return the smartShape
	 */
	boolean isSmartShape() {
		return (this.auxflag & AuxFlags.SMART_SHAPE_BIT) != 0;
	}

	/**
	 * @param smartShape
	 *            the smartShape to set
	 */
	void setSmartShape(boolean smartShape) {
		setAuxflagBit(AuxFlags.SMART_SHAPE_BIT, smartShape);
	}

	/**
	 * @return the showFullNames
	 */
	boolean isShowFullNames() {
		return (this.auxflag & AuxFlags.SHOW_FULL_NAMES) != 0;
	}

	/**
	 * @param showFullNames
	 *            the showFullNames to set
	 */
	void setShowFullNames(boolean showFullNames) {
		setAuxflagBit(AuxFlags.SHOW_FULL_NAMES, showFullNames);
	}

	/**
	 * @return the useDisplayTimeSig
	 */
	boolean isUseDisplayTimeSig() {
		return (this.newflag & NewFlags.USE_DISPLAY_TIMESIG) != 0;
	}

	/**
	 * @param useDisplayTimeSig
	 *            the useDisplayTimeSig to set
	 */
	void setUseDisplayTimeSig(boolean useDisplayTimeSig) {
		setNewflagBit(NewFlags.USE_DISPLAY_TIMESIG, useDisplayTimeSig);
	}

	/**
	 * @return the chord
	 */
	boolean isChord() {
		return (this.newflag & NewFlags.CHORD_BIT) != 0;
	}

	/**
	 * @param chord
	 *            the chord to set
	 */
	void setChord(boolean chord) {
		setNewflagBit(NewFlags.CHORD_BIT, chord);
	}

	/**
	 * @return the abbrvTime
	 */
	boolean isAbbrvTime() {
		return (this.newflag & NewFlags.ABBRV_TIME) != 0;
	}

	/**
	 * @param abbrvTime
	 *            the abbrvTime to set
	 */
	void setAbbrvTime(boolean abbrvTime) {
		setNewflagBit(NewFlags.ABBRV_TIME, abbrvTime);
	}

	/**
	 * @return the displayAltNumTimeSig
	 */
	boolean isDisplayAltNumTimeSig() {
		return (this.newflag & NewFlags.DISPLAY_ALT_NUM_TSIG) != 0;
	}

	/**
	 * @param displayAltNumTimeSig
	 *            the displayAltNumTimeSig to set
	 */
	void setDisplayAltNumTimeSig(boolean displayAltNumTimeSig) {
		setNewflagBit(NewFlags.DISPLAY_ALT_NUM_TSIG, displayAltNumTimeSig);
	}

	/**
	 * @return the displayAltDenTimeSig
	 */
	boolean isDisplayAltDenTimeSig() {
		return (this.newflag & NewFlags.DISPLAY_ALT_DEN_TSIG) != 0;
	}

	/**
	 * @param displayAltDenTimeSig
	 *            the displayAltDenTimeSig to set
	 */
	void setDisplayAltDenTimeSig(boolean displayAltDenTimeSig) {
		setNewflagBit(NewFlags.DISPLAY_ALT_DEN_TSIG, displayAltDenTimeSig);
	}

	boolean isDynam() {
		return (this.meflag & MeFlags.DYNAM_BIT) != 0;
	}

	void setDynam(boolean dynam) {
		setMeflagBit(MeFlags.DYNAM_BIT, dynam);
	}

	boolean isMeasureText() {
		return (this.meflag & MeFlags.MEASURE_TEXT) != 0;
	}

	void setMeasureText(boolean measuretext) {
		setMeflagBit(MeFlags.MEASURE_TEXT, measuretext);
	}

	/**
	 * @return the repeats
	 */
	boolean isRepeats() {
		return (this.meflag & MeFlags.REPEATS) != 0;
	}

	/**
	 * @param repeats
	 *            the repeats to set
	 */
	void setRepeats(boolean repeats) {
		setMeflagBit(MeFlags.REPEATS, repeats);
	}

	short getBarlineBits() {
		return (short) (this.meflag & MeFlags.BARLINE_BITS);
	}

	void setBarlineBits(short bitBarlineBits) {
		// Replaces the barline field (bits 4 to 7) as a whole. Input bits outside the field are
		// ignored, so callers pass already shifted values such as BarlineFlags.DBL_BAR (0x20), not
		// 2.
		this.meflag &= MeFlags.BARLINE_BITS ^ (-1);
		this.meflag |= bitBarlineBits & MeFlags.BARLINE_BITS;
	}

	short getReptBits() {
		return (short) (this.meflag & MeFlags.REPT_BITS);
	}

	void setReptBits(short bitReptBits) {
		// Replaces the four low repeat bits as a whole. This also overwrites FOR_REP_BAR,
		// BAC_REP_BAR, BAR_ENDING and REPEATS, which share these bits.
		this.meflag &= MeFlags.REPT_BITS ^ (-1);
		this.meflag |= bitReptBits & MeFlags.REPT_BITS;
	}

	short getLeftBarlineBits() {
		return (short) (this.newflag & NewFlags.LEFT_BARLINE_BITS);
	}

	void setLeftBarlineBits(short bitLeftBarlineBits) {
		// Replaces left barline bits 4 to 7 of newflag. The values take the same shifted form as
		// BarlineFlags.
		this.newflag &= NewFlags.LEFT_BARLINE_BITS ^ (-1);
		this.newflag |= bitLeftBarlineBits & NewFlags.LEFT_BARLINE_BITS;
	}

	/**
	 * When the display time signature is in use, its own alternate numerator flag decides.
	 * Otherwise the flag for the actual signature decides.
	 */
	boolean isCompositeBeats() {
		if (isUseDisplayTimeSig())
			return isDisplayAltNumTimeSig();
		else
			return isAltNumTimeSig();
	}

	/**
	 * Uses the same choice as isCompositeBeats, applied to the denominator flags.
	 */
	boolean isCompositeDivBeat() {
		if (isUseDisplayTimeSig())
			return isDisplayAltDenTimeSig();
		else
			return isAltDenTimeSig();
	}

	/**
	 * Configures the structure data page to be written to the pdk contents
	 * table as a new record, then loads it.
	 * 
	 * @param newCmper
	 *            the class number for the newly written data
	 * @param newInci
	 *            the instance number for the newly written data
	 * @return <code>true</code> if successful. Else <code>false</code> is
	 *         returned.
	 */
	@Override
	boolean create(short newCmper, short newInci) {
		// Reloads after a successful create so the fields hold the record as stored. If create
		// fails, load is never tried.
		boolean result = super.create(newCmper, newInci);
		if (!result)
			return result;
		// Uses getCmper and getInci, not the arguments, so the reload reads whatever record the
		// superclass set up.
		return load(getCmper(), getInci());
	}

	/**
	 * Configures the structure data page to be written to the pdk contents
	 * table as a new record, using instance number 0.
	 * 
	 * @param newCmper
	 *            the class number for the newly written data
	 * @return <code>true</code> if successful. Else <code>false</code> is
	 *         returned.
	 */
	@Override
	boolean create(short newCmper) {
		// Delegates with instance 0, so the reload also happens here.
		return create(newCmper, (short) 0);
	}

	/**
	 * Maps the barline field to a MusicXML bar-style string. The empty string covers the normal
	 * barline, CUSTOM, and any value without a case.
	 */
	String getXmlBarline() {
		try {
			//
			// Read the barline.
			//
			final short barlineBits = (short) (this.meflag & MeFlags.BARLINE_BITS);
			// Each case compares against the whole masked field, so the constants must stay within
			// BARLINE_BITS.
			switch (barlineBits) {
			case BarlineFlags.NO_BARLINE:
				return "none";
			case BarlineFlags.NORMAL_BAR:
				return "";
			case BarlineFlags.DBL_BAR:
				return "light-light";
			case BarlineFlags.DASH_BAR:
				return "dashed";
			case BarlineFlags.SOLID_BAR:
				return "heavy";
			case BarlineFlags.FINAL_BAR:
				return "light-heavy";
			case BarlineFlags.PARTIAL_BAR:
				return "tick";
			case BarlineFlags.CUSTOM:
				break;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"MeasureSpec getXmlBarline");
		}
		return "";
	}

	/**
	 * Unknown styles fall back to NORMAL_BAR. "dotted" maps to DASH_BAR and "short" to
	 * PARTIAL_BAR, so these two do not round-trip through getXmlBarline. A null barStyle ends up
	 * as DoletRuntimeException.
	 */
	void setXmlBarline(String barStyle) {
		try {
			// The default covers "regular" and any unmatched style.
			int flag = BarlineFlags.NORMAL_BAR;
			if (barStyle.equals("light-heavy")) {
				flag = BarlineFlags.FINAL_BAR;
			} else if (barStyle.equals("light-light")) {
				flag = BarlineFlags.DBL_BAR;
			} else if (barStyle.equals("heavy")) {
				flag = BarlineFlags.SOLID_BAR;
			} else if (barStyle.equals("dashed")
					|| barStyle.equals("dotted")) {
				flag = BarlineFlags.DASH_BAR;
			} else if (barStyle.equals("tick")
					|| barStyle.equals("short")) {
				flag = BarlineFlags.PARTIAL_BAR;
			} else if (barStyle.equals("none")) {
				flag = BarlineFlags.NO_BARLINE;
			}
			setBarlineBits((short) flag);
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"MeasureSpec setXmlBarline");
		}

	}

	/**
	 * PAGE_BREAK is bit 11. Bit 10 and bits 12 to 15 are not named here.
	 */
	private interface NewFlags {
		/** Time signatures in parentheses. */
		static final short PAREN_TIME = (1 << 0);
		/** Time signatures abbreviated. */
		static final short ABBRV_TIME = (1 << 1);
		/** When used, override the time signature "use forte in files" option. */
		static final short USE_DISPLAY_TIMESIG = (1 << 2);
		/**
		 * When combined with <code>NO_BAR_FLAGS</code> creates a grace note.
		 */
		static final short CHORD_BIT = (1 << 3);
		/** Left barline characters. Valid only when <code>barlnChar==7</code>. */
		static final short LEFT_BARLINE_BITS = (1 << 7) | (1 << 6)
				| (1 << 5) | (1 << 4);
		/** Display alternate numerator. */
		static final short DISPLAY_ALT_NUM_TSIG = (1 << 8);
		/** Display alternate denominator. */
		static final short DISPLAY_ALT_DEN_TSIG = (1 << 9);
		static final short PAGE_BREAK = (1 << 11);
	}

	/**
	 * These are field values already placed in bits 4 to 7 for BARLINE_BITS and LEFT_BARLINE_BITS.
	 * They are not bit flags and must not be OR-ed together.
	 */
	interface BarlineFlags {
		/** No barline */
		static final short NO_BARLINE = (0x00);
		/** Normal measure bar (default) */
		static final short NORMAL_BAR = (0x10);
		/** Double measure bar. */
		static final short DBL_BAR = (0x20);
		/** Dashed line. */
		static final short DASH_BAR = (0x30);
		/** Solid line. */
		static final short SOLID_BAR = (0x40);
		/** Final barline. */
		static final short FINAL_BAR = (0x50);
		/** Partial barline. */
		static final short PARTIAL_BAR = (0x60);
		/** Use a custom barline character. */
		static final short CUSTOM = (0xE0);
	}

	interface AuxFlags {
		/**
		 * The cast is needed because bit 15 overflows positive short. The value is negative as a
		 * signed short.
		 */
		static final short BREAK_SMART_WORD_EXT = ((short) (1 << 15));
		static final short HIDE_CAUTION = (1 << 14);
		/** Bit 13, if <code>true</code>, creates a measure-level smartshape. */
		static final short SMART_SHAPE_BIT = (1 << 13);
		/** "Ignore Group Barlines Starting Here" bit. */
		static final short GRP_BARLINE_OVERRIDE = (1 << 12);
		/** If <code>true</code>, group names and initials will display at this
		 * measure. "Show Full Group Names at This Measure" bit.
		 */
		static final short SHOW_FULL_NAMES = (1 << 11);
		/** (Placement of measure numbers on timesig change) */
		static final short MN_SEP_PLACE = (1 << 10);
		/** (Slurs split at start of measure) */
		static final short POS_SPLIT = (1 << 8);
		/** Use alternate numerator. */
		static final short ALT_NUM_TSIG = (1 << 7);
		/** Use alternate denominator. */
		static final short ALT_DEN_TSIG = (1 << 6);
		/** "Ignore Key Signature Here" bit. */
		static final short IGNORE_KEY = (1 << 5);
		/** "Ignore Time Signature Here" bit. */
		static final short IGNORE_TIME = (1 << 4);
		/** "Indiv Beatchart or Music Offset Settings for this Meas" bit. */
		static final short INDIV_POS_DEF = (1 << 3);
		/** Bits 2,1,0: Default music positioning and Beatchart use. */
		static final short POS_DEF_BITS = (1 << 2) | (1 << 1) | (1 << 0);
		/** Scale positions to music size, ignore beatchart. */
		static final short SCALE_POSITS = 0;
		/** Use time signature. */
		static final short USE_TIMESIG = 1;
		/** Use Beat Chart */
		static final short USE_BEAT_CHART = 2;
		/** Positions are offsets from center of system. */
		static final short POS_ARE_OFFSETS = 4;
		/** Positions are absolute, not offsets. */
		static final short POS_ARE_ABSOLUTE = 5;
		/** Beat chart plus position. */
		static final short BEAT_CHART_PLUS_POS = 6;
	}

	/**
	 * The high flags and the two four-bit fields share one short, so each bit position is used by
	 * exactly one group.
	 */
	interface MeFlags {
		/** Force line break. */
		static final short LINE_BREAK = ((short) (1 << 15));
		static final short DYNAM_BIT = (1 << 14);
		/** Put Break Rest Here */
		static final short BREAK_REST = (1 << 13);
		/** Invisible Measure Numbers */
		static final short NO_MEAS_NUM = (1 << 12);
		static final short DELTA_KEY = (1 << 11);
		static final short DELTA_TIME = (1 << 10);
		static final short MS_ARBITMUSIC = (1 << 9);
		/** Has Note Mover text */
		static final short MEASURE_TEXT = (1 << 8);
		/** Measure barlines */
		static final short BARLINE_BITS = ((1 << 7) | (1 << 6) | (1 << 5) | (1 << 4));
		/**
		 * REPT_BITS covers the same four bits as the single repeat flags below, so setReptBits
		 * writes all of them.
		 */
		static final short REPT_BITS = (1 << 3) | (1 << 2) | (1 << 1) | (1 << 0);
		/** Forward repeat barline */
		static final short FOR_REP_BAR = (1 << 3);
		/**
		 * back repeat barline
		 */static final short BAC_REP_BAR = (1 << 2);
		/** this measure is first bar of multibar ending */
		static final short BAR_ENDING = (1 << 1);
		/** non-zero 'reach' for repeat */
		static final short REPEATS = (1 << 0);

		/** 0 repeats */
		static final short NO_REPEATS = (0);
	}
}
