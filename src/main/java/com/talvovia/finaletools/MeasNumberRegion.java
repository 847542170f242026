/*
 * Holds one measure number region as plain fields: a measure range, a start character, a prefix
 * and suffix, and two parallel sets of font, position, enclosure and flag settings, one for the
 * score and one for parts. Boolean accessors read and write single bits of the score and part flag
 * words through masks, so one option can change without disturbing the others. copyFrom duplicates
 * another region field by field, deleteAllButFirst walks the stored regions and deletes every one
 * after the first found, and measureNumberingText turns the chosen score or part flags into a
 * measure-numbering keyword. Errors in these three are rethrown as DoletRuntimeException carrying
 * the method's name.
 */
package com.talvovia.finaletools;

/**
 * Dolet specialized class for the Finale Measure Number Region
 * primary category = entMeasNumberRegion
 */
final class MeasNumberRegion extends OtherNoInci {

	// private local data
	private short scoreStartFont = 0;
	private short scoreStartSize = 0;
	private short scoreStartEfx = 0;
	private short scoreMultipleFont = 0;
	private short scoreMultipleSize = 0;
	private short scoreMultipleEfx = 0;
	private short scoreMmRestFont = 0;
	private short scoreMmRestSize = 0;
	private short scoreMmRestEfx = 0;
	/**
	 * The enclosures start as fresh objects rather than null because copyFrom copies into these
	 * existing instances instead of replacing them.
	 */
	private Enclosure scoreStartEnclosure = new Enclosure();
	private Enclosure scoreMultipleEnclosure = new Enclosure();
	private short scoreStartXdisp = 0;
	private short scoreStartYdisp = 0;
	private short scoreMultipleXdisp = 0;
	private short scoreMultipleYdisp = 0;
	private short scoreMmRestXdisp = 0;
	private short scoreMmRestYdisp = 0;
	private int scoreLeftMmBracketChar = 0;
	private int scoreRightMmBracketChar = 0;
	private short scoreLeftMmBracketCharNative = 0;
	private short scoreRightMmBracketCharNative = 0;
	/**
	 * Start-with and incidence are the two numbers measureNumberingText compares against the
	 * region's last measure and start measure when the multiple-of bit is set.
	 */
	private short scoreStartWith = 0;
	private short scoreIncidence = 0;
	/**
	 * Holds ScorePartFlags bits; the is/setScore... accessors below each touch one bit of this
	 * word.
	 */
	private short scoreFlags = 0;
	/**
	 * Holds ScorePartFlags2 bits; only BREAK_MMR has accessors, and the justification fields must
	 * be read by masking this word directly.
	 */
	private short scoreFlags2 = 0;
	/**
	 * The part fields mirror the score fields one for one; measureNumberingText picks one set or
	 * the other through its usingScore argument.
	 */
	private short partStartFont = 0;
	private short partStartSize = 0;
	private short partStartEfx = 0;
	private short partMultipleFont = 0;
	private short partMultipleSize = 0;
	private short partMultipleEfx = 0;
	private short partMmRestFont = 0;
	private short partMmRestSize = 0;
	private short partMmRestEfx = 0;
	private Enclosure partStartEnclosure = new Enclosure();
	private Enclosure partMultipleEnclosure = new Enclosure();
	private short partStartXdisp = 0;
	private short partStartYdisp = 0;
	private short partMultipleXdisp = 0;
	private short partMultipleYdisp = 0;
	private short partMmRestXdisp = 0;
	private short partMmRestYdisp = 0;
	private int partLeftMmBracketChar = 0;
	private int partRightMmBracketChar = 0;
	private short partLeftMmBracketCharNative = 0;
	private short partRightMmBracketCharNative = 0;
	private short partStartWith = 0;
	private short partIncidence = 0;
	private short partFlags = 0;
	private short partFlags2 = 0;
	/**
	 * measureNumberingText takes endMeas minus one as the last measure of the region, so endMeas
	 * is treated as one past the end in that calculation.
	 */
	private short startMeas = 0;
	private short endMeas = 0;
	private int startChar = 0;
	private short startCharNative = 0;
	/**
	 * Together with startMeas, offset decides isOneToOne.
	 */
	private short base = 0;
	private short offset = 0;
	/**
	 * Prefix and suffix default to empty strings, so a new region never holds null text unless a
	 * setter stores it.
	 */
	private String prefix = "";
	private String suffix = "";
	/**
	 * Holds Flags bits, changed one at a time through setFlagBit.
	 */
	private short flag = 0;
	/**
	 * Region is left out of copyFrom, so each object keeps its own value.
	 */
	private short region = 0;
	/**
	 * Holds Flags2 bits, changed one at a time through setFlag2Bit.
	 */
	private short flag2 = 0;

    /* -----------------------  flags ----------------------- */

	private interface Flags {
		/**
		 * Several masks here share a bit value (0x0020 for DOUBLE_UP and INCLUDE_HOURS, 0x0040 for
		 * NO_ZERO and SMPTE_FRAMES), so a test of one also reports the other.
		 */
		short CNT_FROM_ONE	        = 0x0080;
		short NO_ZERO		        = 0x0040;
		short DOUBLE_UP		        = 0x0020;
		short TIME			        = 0x0010;
		short INCLUDE_HOURS	        = 0x0020;
		short SMPTE_FRAMES	        = 0x0040;
		short USE_SCORE_INFO_FOR_PART        = 0x0002;
	};

	/*-------------------------  scoreFlags2 / partFlags2 -------------------------*/
	private interface ScorePartFlags2 {
		short BREAK_MMR		        = 0x0001;
		/**
		 * Each JUSTI_BITS mask covers a two-bit field; mask the word first, then compare with the
		 * LEFT, RIGHT or CENTER value. For example, 0x0008 & 0x000C equals START_CENTER_JUST,
		 * while 0x0004 equals START_RIGHT_JUST.
		 */
		short START_JUSTI_BITS 	        = 0x000C;
		short START_LEFT_JUST  	        = 0x0000;
		short START_RIGHT_JUST 	        = 0x0004;
		short START_CENTER_JUST	        = 0x0008;
		short MULTIPLE_JUSTI_BITS 	= 0x0030;
		short MULTIPLE_LEFT_JUST  	= 0x0000;
		short MULTIPLE_RIGHT_JUST 	= 0x0010;
		short MULTIPLE_CENTER_JUST	= 0x0020;
		short MMREST_JUSTI_BITS  	= 0x00C0;
		short MMREST_LEFT_JUST   	= 0x0000;
		short MMREST_RIGHT_JUST  	= 0x0040;
		short MMREST_CENTER_JUST 	= 0x0080;
	};

	private interface ScorePartFlags {
		/**
		 * The ALIGN_BITS masks work like the justification fields: 0x0003, 0x000C and 0x0030 each
		 * cover two bits whose masked value is 0 for left, the low bit for right and the high bit
		 * for center. The bits from 0x0040 upward are single on/off options.
		 */
		short START_ALIGN_BITS	    = 0x0003;
		short START_LEFT_ALIGN 	    = 0x0000;
		short START_RIGHT_ALIGN 	= 0x0001;
		short START_CENTER_ALIGN	= 0x0002;
		short MULTIPLE_ALIGN_BITS	= 0x000C;
		short MULTIPLE_LEFT_ALIGN 	= 0x0000;
		short MULTIPLE_RIGHT_ALIGN 	= 0x0004;
		short MULTIPLE_CENTER_ALIGN	= 0x0008;
		short MMREST_ALIGN_BITS 	= 0x0030;
		short MMREST_LEFT_ALIGN 	= 0x0000;
		short MMREST_RIGHT_ALIGN 	= 0x0010;
		short MMREST_CENTER_ALIGN	= 0x0020;
		short START_OF_LINE		= 0x0040;
		/**
		 * Masks at 0x8000 and above lie outside the positive short range, so they are cast; 0x8000
		 * becomes -32768, which still names just the top bit.
		 */
		short MULTIPLE_OF		= (short)0x0080;
		short EXCEPT_FIRST_MEAS		= 0x0100;
		short MMR_RANGE			= 0x0200;
		short MMR_NUMBERING_FORCE	= 0x0400;
		short USE_START_ENCL		= 0x0800;
		short USE_MULTIPLE_ENCL	        = (short)0x1000;
		short SHOW_ON_TOP		= (short)0x2000;
		short SHOW_ON_BOTTOM		= (short)0x4000;
		short EXCLUDE_OTHERS		= (short)0x8000;
	};

	/*-------------------------  flags2 -------------------------*/

	private interface Flags2 {
		/**
		 * HIDE_MASK spans four bits, of which HIDE_PAGE (0x0010) and HIDE_SCROLL (0x0020) are
		 * named; TIME_PRECISION_MASK is a separate four-bit field in the next nibble.
		 */
		short TIME_PRECISION_MASK	= 0x0F00;
		short HIDE_MASK			= 0x00F0;
		short HIDE_SCROLL		= 0x0020;
		short HIDE_PAGE			= 0x0010;
	};

	MeasNumberRegion(Pdk fx, Version version) {
		// The OT_MEAS_NUMBER_REGION tag passed to the base class ties this instance to measure
		// number region records.
		super(fx, Extag.OT_MEAS_NUMBER_REGION, version);
	}

    /**
     * Sets or clears the given mask bits in flag and leaves all other bits as they were. Java
     * widens both operands to int for the bit operations and the compound assignment narrows the
     * result back to short, so clearing 0x0010 gives flag & 0xFFFFFFEF, which keeps every other
     * bit.
     */
    private void setFlagBit(short bit, boolean value) {
        if (value)
            this.flag |= bit;
        else
            this.flag &= ~(bit);
    }

    /**
     * Same set-or-clear pattern applied to scoreFlags. For the top bit, ~(-32768) is 0x7FFF, so
     * clearing EXCLUDE_OTHERS keeps the lower fifteen bits intact.
     */
    private void setScoreFlagsBit(short bit, boolean value) {
        if (value)
            this.scoreFlags |= bit;
        else
            this.scoreFlags &= ~(bit);
    }

    /**
     * Same set-or-clear pattern applied to partFlags.
     */
    private void setPartFlagsBit(short bit, boolean value) {
        if (value)
            this.partFlags |= bit;
        else
            this.partFlags &= ~(bit);
    }

    /**
     * Same set-or-clear pattern applied to flag2.
     */
    private void setFlag2Bit(short bit, boolean value) {
        if (value)
            this.flag2 |= bit;
        else
            this.flag2 &= ~(bit);
    }

    /**
     * Same set-or-clear pattern applied to scoreFlags2.
     */
    private void setScoreFlags2Bit(short bit, boolean value) {
        if (value)
            this.scoreFlags2 |= bit;
        else
            this.scoreFlags2 &= ~(bit);
    }

    /**
     * Same set-or-clear pattern applied to partFlags2.
     */
    private void setPartFlags2Bit(short bit, boolean value) {
        if (value)
            this.partFlags2 |= bit;
        else
            this.partFlags2 &= ~(bit);
    }

    /* ----------------------------------------------------------------------
     * getters and setters
     * ---------------------------------------------------------------------- */

	short getScoreStartFont() {
		return scoreStartFont;
	}

	void setScoreStartFont(short scoreStartFont) {
		this.scoreStartFont = scoreStartFont;
	}

	short getScoreStartSize() {
		return scoreStartSize;
	}

	void setScoreStartSize(short scoreStartSize) {
		this.scoreStartSize = scoreStartSize;
	}

	short getScoreStartEfx() {
		return scoreStartEfx;
	}

	void setScoreStartEfx(short scoreStartEfx) {
		this.scoreStartEfx = scoreStartEfx;
	}

	short getScoreMultipleFont() {
		return scoreMultipleFont;
	}

	void setScoreMultipleFont(short scoreMultipleFont) {
		this.scoreMultipleFont = scoreMultipleFont;
	}

	short getScoreMultipleSize() {
		return scoreMultipleSize;
	}

	void setScoreMultipleSize(short scoreMultipleSize) {
		this.scoreMultipleSize = scoreMultipleSize;
	}

	short getScoreMultipleEfx() {
		return scoreMultipleEfx;
	}

	void setScoreMultipleEfx(short scoreMultipleEfx) {
		this.scoreMultipleEfx = scoreMultipleEfx;
	}

	short getScoreMmRestFont() {
		return scoreMmRestFont;
	}

	void setScoreMmRestFont(short scoreMmRestFont) {
		this.scoreMmRestFont = scoreMmRestFont;
	}

	short getScoreMmRestSize() {
		return scoreMmRestSize;
	}

	void setScoreMmRestSize(short scoreMmRestSize) {
		this.scoreMmRestSize = scoreMmRestSize;
	}

	short getScoreMmRestEfx() {
		return scoreMmRestEfx;
	}

	void setScoreMmRestEfx(short scoreMmRestEfx) {
		this.scoreMmRestEfx = scoreMmRestEfx;
	}

	/**
	 * Returns the stored object itself, so a caller who changes it changes this region.
	 */
	Enclosure getScoreStartEnclosure() {
		return scoreStartEnclosure;
	}

	/**
	 * Replaces the instance that copyFrom later copies into; storing null here would make copyFrom
	 * fail, and that failure is wrapped in DoletRuntimeException.
	 */
	void setScoreStartEnclosure(Enclosure scoreStartEnclosure) {
		this.scoreStartEnclosure = scoreStartEnclosure;
	}

	Enclosure getScoreMultipleEnclosure() {
		return scoreMultipleEnclosure;
	}

	void setScoreMultipleEnclosure(Enclosure scoreMultipleEnclosure) {
		this.scoreMultipleEnclosure = scoreMultipleEnclosure;
	}

	short getScoreStartXdisp() {
		return scoreStartXdisp;
	}

	void setScoreStartXdisp(short scoreStartXdisp) {
		this.scoreStartXdisp = scoreStartXdisp;
	}

	short getScoreStartYdisp() {
		return scoreStartYdisp;
	}

	void setScoreStartYdisp(short scoreStartYdisp) {
		this.scoreStartYdisp = scoreStartYdisp;
	}

	short getScoreMultipleXdisp() {
		return scoreMultipleXdisp;
	}

	void setScoreMultipleXdisp(short scoreMultipleXdisp) {
		this.scoreMultipleXdisp = scoreMultipleXdisp;
	}

	short getScoreMultipleYdisp() {
		return scoreMultipleYdisp;
	}

	void setScoreMultipleYdisp(short scoreMultipleYdisp) {
		this.scoreMultipleYdisp = scoreMultipleYdisp;
	}

	short getScoreMmRestXdisp() {
		return scoreMmRestXdisp;
	}

	void setScoreMmRestXdisp(short scoreMmRestXdisp) {
		this.scoreMmRestXdisp = scoreMmRestXdisp;
	}

	short getScoreMmRestYdisp() {
		return scoreMmRestYdisp;
	}

	void setScoreMmRestYdisp(short scoreMmRestYdisp) {
		this.scoreMmRestYdisp = scoreMmRestYdisp;
	}

	int getScoreLeftMmBracketChar() {
		return scoreLeftMmBracketChar;
	}

	void setScoreLeftMmBracketChar(int scoreLeftMmBracketChar) {
		this.scoreLeftMmBracketChar = scoreLeftMmBracketChar;
	}

	int getScoreRightMmBracketChar() {
		return scoreRightMmBracketChar;
	}

	void setScoreRightMmBracketChar(int scoreRightMmBracketChar) {
		this.scoreRightMmBracketChar = scoreRightMmBracketChar;
	}

	short getScoreLeftMmBracketCharNative() {
		return scoreLeftMmBracketCharNative;
	}

	void setScoreLeftMmBracketCharNative(short scoreLeftMmBracketCharNative) {
		this.scoreLeftMmBracketCharNative = scoreLeftMmBracketCharNative;
	}

	short getScoreRightMmBracketCharNative() {
		return scoreRightMmBracketCharNative;
	}

	void setScoreRightMmBracketCharNative(short scoreRightMmBracketCharNative) {
		this.scoreRightMmBracketCharNative = scoreRightMmBracketCharNative;
	}

	short getScoreStartWith() {
		return scoreStartWith;
	}

	void setScoreStartWith(short scoreStartWith) {
		this.scoreStartWith = scoreStartWith;
	}

	short getScoreIncidence() {
		return scoreIncidence;
	}

	void setScoreIncidence(short scoreIncidence) {
		this.scoreIncidence = scoreIncidence;
	}

	short getScoreFlags() {
		return scoreFlags;
	}

	/**
	 * Overwrites the whole word, including every bit set through the setScore... bit accessors
	 * below.
	 */
	void setScoreFlags(short scoreFlags) {
		this.scoreFlags = scoreFlags;
	}

	short getScoreFlags2() {
		return scoreFlags2;
	}

	/**
	 * Overwrites BREAK_MMR and all three justification fields at once.
	 */
	void setScoreFlags2(short scoreFlags2) {
		this.scoreFlags2 = scoreFlags2;
	}

	short getPartStartFont() {
		return partStartFont;
	}

	void setPartStartFont(short partStartFont) {
		this.partStartFont = partStartFont;
	}

	short getPartStartSize() {
		return partStartSize;
	}

	void setPartStartSize(short partStartSize) {
		this.partStartSize = partStartSize;
	}

	short getPartStartEfx() {
		return partStartEfx;
	}

	void setPartStartEfx(short partStartEfx) {
		this.partStartEfx = partStartEfx;
	}

	short getPartMultipleFont() {
		return partMultipleFont;
	}

	void setPartMultipleFont(short partMultipleFont) {
		this.partMultipleFont = partMultipleFont;
	}

	short getPartMultipleSize() {
		return partMultipleSize;
	}

	void setPartMultipleSize(short partMultipleSize) {
		this.partMultipleSize = partMultipleSize;
	}

	short getPartMultipleEfx() {
		return partMultipleEfx;
	}

	void setPartMultipleEfx(short partMultipleEfx) {
		this.partMultipleEfx = partMultipleEfx;
	}

	short getPartMmRestFont() {
		return partMmRestFont;
	}

	void setPartMmRestFont(short partMmRestFont) {
		this.partMmRestFont = partMmRestFont;
	}

	short getPartMmRestSize() {
		return partMmRestSize;
	}

	void setPartMmRestSize(short partMmRestSize) {
		this.partMmRestSize = partMmRestSize;
	}

	short getPartMmRestEfx() {
		return partMmRestEfx;
	}

	void setPartMmRestEfx(short partMmRestEfx) {
		this.partMmRestEfx = partMmRestEfx;
	}

	Enclosure getPartStartEnclosure() {
		return partStartEnclosure;
	}

	void setPartStartEnclosure(Enclosure partStartEnclosure) {
		this.partStartEnclosure = partStartEnclosure;
	}

	Enclosure getPartMultipleEnclosure() {
		return partMultipleEnclosure;
	}

	void setPartMultipleEnclosure(Enclosure partMultipleEnclosure) {
		this.partMultipleEnclosure = partMultipleEnclosure;
	}

	short getPartStartXdisp() {
		return partStartXdisp;
	}

	void setPartStartXdisp(short partStartXdisp) {
		this.partStartXdisp = partStartXdisp;
	}

	short getPartStartYdisp() {
		return partStartYdisp;
	}

	void setPartStartYdisp(short partStartYdisp) {
		this.partStartYdisp = partStartYdisp;
	}

	short getPartMultipleXdisp() {
		return partMultipleXdisp;
	}

	void setPartMultipleXdisp(short partMultipleXdisp) {
		this.partMultipleXdisp = partMultipleXdisp;
	}

	short getPartMultipleYdisp() {
		return partMultipleYdisp;
	}

	void setPartMultipleYdisp(short partMultipleYdisp) {
		this.partMultipleYdisp = partMultipleYdisp;
	}

	short getPartMmRestXdisp() {
		return partMmRestXdisp;
	}

	void setPartMmRestXdisp(short partMmRestXdisp) {
		this.partMmRestXdisp = partMmRestXdisp;
	}

	short getPartMmRestYdisp() {
		return partMmRestYdisp;
	}

	void setPartMmRestYdisp(short partMmRestYdisp) {
		this.partMmRestYdisp = partMmRestYdisp;
	}

	int getPartLeftMmBracketChar() {
		return partLeftMmBracketChar;
	}

	void setPartLeftMmBracketChar(int partLeftMmBracketChar) {
		this.partLeftMmBracketChar = partLeftMmBracketChar;
	}

	int getPartRightMmBracketChar() {
		return partRightMmBracketChar;
	}

	void setPartRightMmBracketChar(int partRightMmBracketChar) {
		this.partRightMmBracketChar = partRightMmBracketChar;
	}

	short getPartLeftMmBracketCharNative() {
		return partLeftMmBracketCharNative;
	}

	void setPartLeftMmBracketCharNative(short partLeftMmBracketCharNative) {
		this.partLeftMmBracketCharNative = partLeftMmBracketCharNative;
	}

	short getPartRightMmBracketCharNative() {
		return partRightMmBracketCharNative;
	}

	void setPartRightMmBracketCharNative(short partRightMmBracketCharNative) {
		this.partRightMmBracketCharNative = partRightMmBracketCharNative;
	}

	short getPartStartWith() {
		return partStartWith;
	}

	void setPartStartWith(short partStartWith) {
		this.partStartWith = partStartWith;
	}

	short getPartIncidence() {
		return partIncidence;
	}

	void setPartIncidence(short partIncidence) {
		this.partIncidence = partIncidence;
	}

	short getPartFlags() {
		return partFlags;
	}

	void setPartFlags(short partFlags) {
		// Overwrites the whole word, including every bit set through the setPart... bit accessors
		// below.
		this.partFlags = partFlags;
	}

	short getPartFlags2() {
		return partFlags2;
	}

	void setPartFlags2(short partFlags2) {
		this.partFlags2 = partFlags2;
	}

	short getStartMeas() {
		return startMeas;
	}

	void setStartMeas(short startMeas) {
		this.startMeas = startMeas;
	}

	short getEndMeas() {
		return endMeas;
	}

	void setEndMeas(short endMeas) {
		this.endMeas = endMeas;
	}

	int getStartChar() {
		return startChar;
	}

	void setStartChar(int startChar) {
		this.startChar = startChar;
	}

	short getStartCharNative() {
		return startCharNative;
	}

	void setStartCharNative(short startCharNative) {
		this.startCharNative = startCharNative;
	}

	short getBase() {
		return base;
	}

	void setBase(short base) {
		this.base = base;
	}

	short getOffset() {
		return offset;
	}

	void setOffset(short offset) {
		this.offset = offset;
	}

	String getPrefix() {
		return prefix;
	}

	void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	String getSuffix() {
		return suffix;
	}

	void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	short getFlag() {
		return flag;
	}

	void setFlag(short flag) {
		// Overwrites every bit that setFlagBit may have set.
		this.flag = flag;
	}

	short getRegion() {
		return region;
	}

	void setRegion(short region) {
		this.region = region;
	}

	short getFlag2() {
		return flag2;
	}

	void setFlag2(short flag2) {
		// Overwrites every bit that setFlag2Bit may have set.
		this.flag2 = flag2;
	}

	/* ----------------------------------------------------------------------
	 * convenience bit flag testers and setters
	 * ---------------------------------------------------------------------- */

	boolean isScoreStartOfLine() {
		// Each tester widens both sides to int and checks for any nonzero result. For example,
		// with scoreFlags 0x0041, 0x0041 & 0x0040 = 0x0040, so this returns true.
		return (scoreFlags & ScorePartFlags.START_OF_LINE) != 0;
	}

	void setScoreStartOfLine(boolean value) {
		setScoreFlagsBit(ScorePartFlags.START_OF_LINE, value);
	}

	boolean isScoreMultipleOf() {
		return (scoreFlags & ScorePartFlags.MULTIPLE_OF) != 0;
	}

	void setScoreMultipleOf(boolean value) {
		setScoreFlagsBit(ScorePartFlags.MULTIPLE_OF, value);
	}

	boolean isScoreExceptFirstMeas() {
		return (scoreFlags & ScorePartFlags.EXCEPT_FIRST_MEAS) != 0;
	}

	void setScoreExceptFirstMeas(boolean value) {
		setScoreFlagsBit(ScorePartFlags.EXCEPT_FIRST_MEAS, value);
	}

	boolean isScoreMmrRange() {
		return (scoreFlags & ScorePartFlags.MMR_RANGE) != 0;
	}

	void setScoreMmrRange(boolean value) {
		setScoreFlagsBit(ScorePartFlags.MMR_RANGE, value);
	}

	boolean isScoreMmrNumberingForce() {
		return (scoreFlags & ScorePartFlags.MMR_NUMBERING_FORCE) != 0;
	}

	void setScoreMmrNumberingForce(boolean value) {
		setScoreFlagsBit(ScorePartFlags.MMR_NUMBERING_FORCE, value);
	}

	boolean isScoreShowOnTop() {
		return (scoreFlags & ScorePartFlags.SHOW_ON_TOP) != 0;
	}

	void setScoreShowOnTop(boolean value) {
		setScoreFlagsBit(ScorePartFlags.SHOW_ON_TOP, value);
	}

	boolean isScoreShowOnBottom() {
		return (scoreFlags & ScorePartFlags.SHOW_ON_BOTTOM) != 0;
	}

	void setScoreShowOnBottom(boolean value) {
		setScoreFlagsBit(ScorePartFlags.SHOW_ON_BOTTOM, value);
	}

	boolean isScoreExcludeOthers() {
		// The test uses != 0 rather than > 0 because the top bit is the sign bit: with scoreFlags
		// -32768, -32768 & -32768 is -32768, which is nonzero but negative.
		return (scoreFlags & ScorePartFlags.EXCLUDE_OTHERS) != 0;
	}

	void setScoreExcludeOthers(boolean value) {
		setScoreFlagsBit(ScorePartFlags.EXCLUDE_OTHERS, value);
	}

	boolean isScoreBreakMmr() {
		// BREAK_MMR is the low bit of scoreFlags2, not of scoreFlags.
		return (scoreFlags2 & ScorePartFlags2.BREAK_MMR) != 0;
	}

	void setScoreBreakMmr(boolean value) {
		setScoreFlags2Bit(ScorePartFlags2.BREAK_MMR, value);
	}

	boolean isPartStartOfLine() {
		return (partFlags & ScorePartFlags.START_OF_LINE) != 0;
	}

	void setPartStartOfLine(boolean value) {
		setPartFlagsBit(ScorePartFlags.START_OF_LINE, value);
	}

	boolean isPartMultipleOf() {
		return (partFlags & ScorePartFlags.MULTIPLE_OF) != 0;
	}

	void setPartMultipleOf(boolean value) {
		setPartFlagsBit(ScorePartFlags.MULTIPLE_OF, value);
	}

	boolean isPartExceptFirstMeas() {
		return (partFlags & ScorePartFlags.EXCEPT_FIRST_MEAS) != 0;
	}

	void setPartExceptFirstMeas(boolean value) {
		setPartFlagsBit(ScorePartFlags.EXCEPT_FIRST_MEAS, value);
	}

	boolean isPartMmrRange() {
		return (partFlags & ScorePartFlags.MMR_RANGE) != 0;
	}

	void setPartMmrRange(boolean value) {
		setPartFlagsBit(ScorePartFlags.MMR_RANGE, value);
	}

	boolean isPartMmrNumberingForce() {
		return (partFlags & ScorePartFlags.MMR_NUMBERING_FORCE) != 0;
	}

	void setPartMmrNumberingForce(boolean value) {
		setPartFlagsBit(ScorePartFlags.MMR_NUMBERING_FORCE, value);
	}

	boolean isPartShowOnTop() {
		return (partFlags & ScorePartFlags.SHOW_ON_TOP) != 0;
	}

	void setPartShowOnTop(boolean value) {
		setPartFlagsBit(ScorePartFlags.SHOW_ON_TOP, value);
	}

	boolean isPartShowOnBottom() {
		return (partFlags & ScorePartFlags.SHOW_ON_BOTTOM) != 0;
	}

	void setPartShowOnBottom(boolean value) {
		setPartFlagsBit(ScorePartFlags.SHOW_ON_BOTTOM, value);
	}

	boolean isPartExcludeOthers() {
		return (partFlags & ScorePartFlags.EXCLUDE_OTHERS) != 0;
	}

	void setPartExcludeOthers(boolean value) {
		setPartFlagsBit(ScorePartFlags.EXCLUDE_OTHERS, value);
	}

	boolean isPartBreakMmr() {
		// BREAK_MMR is the low bit of partFlags2, not of partFlags.
		return (partFlags2 & ScorePartFlags2.BREAK_MMR) != 0;
	}

	void setPartBreakMmr(boolean value) {
		setPartFlags2Bit(ScorePartFlags2.BREAK_MMR, value);
	}

	/**
	 * copy all from old
	 */
	void copyFrom(MeasNumberRegion old) {
		// Copies every field except region. A failure while copying, such as null in old or in one
		// of its enclosures, is rethrown as DoletRuntimeException.
		try {

			scoreStartFont = old.scoreStartFont;
			scoreStartSize = old.scoreStartSize;
			scoreStartEfx = old.scoreStartEfx;
			scoreMultipleFont = old.scoreMultipleFont;
			scoreMultipleSize = old.scoreMultipleSize;
			scoreMultipleEfx = old.scoreMultipleEfx;
			scoreMmRestFont = old.scoreMmRestFont;
			scoreMmRestSize = old.scoreMmRestSize;
			scoreMmRestEfx = old.scoreMmRestEfx;
			// The enclosure is copied into this object's own instance, so afterwards the two
			// regions do not share an Enclosure.
			scoreStartEnclosure.copyFrom(old.scoreStartEnclosure);
			scoreMultipleEnclosure.copyFrom(old.scoreMultipleEnclosure);
			scoreStartXdisp = old.scoreStartXdisp;
			scoreStartYdisp = old.scoreStartYdisp;
			scoreMultipleXdisp = old.scoreMultipleXdisp;
			scoreMultipleYdisp = old.scoreMultipleYdisp;
			scoreMmRestXdisp = old.scoreMmRestXdisp;
			scoreMmRestYdisp = old.scoreMmRestYdisp;
			scoreLeftMmBracketChar = old.scoreLeftMmBracketChar;
			scoreRightMmBracketChar = old.scoreRightMmBracketChar;
			scoreLeftMmBracketCharNative = old.scoreLeftMmBracketCharNative;
			scoreRightMmBracketCharNative = old.scoreRightMmBracketCharNative;
			// region is not copied here, so it keeps this object's current value.
			scoreStartWith = old.scoreStartWith;
			scoreIncidence = old.scoreIncidence;
			scoreFlags = old.scoreFlags;
			scoreFlags2 = old.scoreFlags2;
			partStartFont = old.partStartFont;
			partStartSize = old.partStartSize;
			partStartEfx = old.partStartEfx;
			partMultipleFont = old.partMultipleFont;
			partMultipleSize = old.partMultipleSize;
			partMultipleEfx = old.partMultipleEfx;
			partMmRestFont = old.partMmRestFont;
			partMmRestSize = old.partMmRestSize;
			partMmRestEfx = old.partMmRestEfx;
			partStartEnclosure.copyFrom(old.partStartEnclosure);
			partMultipleEnclosure.copyFrom(old.partMultipleEnclosure);
			partStartXdisp = old.partStartXdisp;
			partStartYdisp = old.partStartYdisp;
			partMultipleXdisp = old.partMultipleXdisp;
			partMultipleYdisp = old.partMultipleYdisp;
			partMmRestXdisp = old.partMmRestXdisp;
			partMmRestYdisp = old.partMmRestYdisp;
			partLeftMmBracketChar = old.partLeftMmBracketChar;
			partRightMmBracketChar = old.partRightMmBracketChar;
			partLeftMmBracketCharNative = old.partLeftMmBracketCharNative;
			partRightMmBracketCharNative = old.partRightMmBracketCharNative;
			partStartWith = old.partStartWith;
			partIncidence = old.partIncidence;
			partFlags = old.partFlags;
			partFlags2 = old.partFlags2;
			startMeas = old.startMeas;
			endMeas = old.endMeas;
			startChar = old.startChar;
			startCharNative = old.startCharNative;
			base = old.base;
			offset = old.offset;
			// Strings are immutable, so sharing the reference with old is enough to copy the text.
			prefix = old.prefix;
			suffix = old.suffix;
			flag = old.flag;
			flag2 = old.flag2;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasNumberRegion copyFrom");
		}
	}

	/**
	 * delete all measure number regions except the first
	 * @param fx	Finale document
	 */
	static void deleteAllButFirst(Pdk fx, Version version) {
		try {
			// One object serves as the cursor for the whole walk; each next call loads the
			// following stored region into it.
			MeasNumberRegion extr = new MeasNumberRegion(fx, version);
			// Zero is the starting cursor value; after each hit the loop passes the found record's
			// cmper back to next.
			short cmper = 0;
			boolean ok;
			boolean first = true;
			do {
				ok = extr.next(cmper);
				if (ok) {
					// The cmper is read before delete, so the cursor comes from the record that
					// was just found even when that record is then removed.
					cmper = extr.getCmper();
					// The first region found is kept and every later one is deleted. If next finds
					// nothing, the loop ends and nothing is deleted.
					if (first) {
						first = false;
					}
					else {
						extr.delete();
					}
				}
			} while (ok);
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasNumberRegion deleteAllButFirst");
		}
	}

	/**
	 * determine if one-to-one mapping between measures and numbers
	 * @return	true if one-to-one mapping
	 */
	boolean isOneToOne() {
		// The short fields widen to int before the addition, so offset 32767 cannot wrap. For
		// example, startMeas 5 with offset 4 gives 5 == 5, true, while startMeas 1 with offset 0
		// also gives true.
		return this.startMeas == this.offset + 1;
	}

	/**
	 * calculate measure numbering text according to Finale's scheme in use
	 * @param usingScore	whether the score or the part scheme is used
	 * @param measureCount	number of measures in the document
	 * @return				measure numbering scheme
	 */
	String measureNumberingText(boolean usingScore, int measureCount) {
		try {
			// Stays true only if neither the start-of-line bit nor the multiple-of bit of the
			// chosen flag word is set; only then does the final check supply "none".
			boolean noNumberingUsed = true;
			String xmlValue = "";
			// Caps the last measure by both the document length and the region end. For example,
			// measureCount 40 with endMeas 33 gives min(40, 32) = 32.
			int lastMeasure = Math.min(measureCount, this.endMeas-1);
			/*
				measure-numbering is set to the following values if the appropriate option is checked in the Measure Numbers Palette
				Start of System					system
				System Change of Measure Numbering 	measure
				No Numbering						none
			*/
			if (usingScore) {
				// The start-of-line check runs first, so a multiple-of result below can overwrite
				// "system" with "none" or "measure".
				if (isScoreStartOfLine()) {
					xmlValue = "system";
					noNumberingUsed = false;
				}
				if (isScoreMultipleOf()) {
					noNumberingUsed = false;
					// Numbering that begins after the last measure never shows. For example,
					// scoreStartWith 50 with lastMeasure 32 yields "none", even when "system" was
					// already chosen.
					if (this.scoreStartWith > lastMeasure)
						xmlValue = "none";
					else if (this.scoreIncidence == 1 && this.scoreStartWith <= this.startMeas+1)
						xmlValue = "measure";
				}
			}
			else {
				// The part branch follows the same steps as the score branch, using the part
				// flags, start-with and incidence.
				if (isPartStartOfLine()) {
					xmlValue = "system";
					noNumberingUsed = false;
				}
				if (isPartMultipleOf()) {
					noNumberingUsed = false;
					if (this.partStartWith > lastMeasure)
						xmlValue = "none";
					else if (this.partIncidence == 1 && this.partStartWith <= this.startMeas+1)
						xmlValue = "measure";
				}
			}
			// If multiple-of is set but neither inner case matches, such as incidence 2 with no
			// start-of-line bit, noNumberingUsed is false and the method returns an empty string
			// instead of "none".
			if (xmlValue.isEmpty() && noNumberingUsed)
				xmlValue = "none";
			return xmlValue;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasNumberRegion measureNumberingText");
		}
	}
}
