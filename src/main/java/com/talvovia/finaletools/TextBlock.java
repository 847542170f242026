package com.talvovia.finaletools;

/**
 * Text-block record holding frame size, enclosure shape, spacing and a packed 16-bit flag word.
 */
class TextBlock extends OtherNoInci {
	// base attributes
	private short textID = 0;		// TX_RawTextNumber
	private short width = 0;		// EVPU for MusicXML, but fraction of page-width for header/footer
	private short height = 0;		// EVPU for MusicXML, but fraction of page-height for header/footer
	private short shapeID = 0;		// shape for enclosure
	private short lineSpacing = 0;	// fraction of default spacing
	private short xadd = 0;			// EVPU (positive values => right, negative values => left)
	private short yadd = 0;			// EVPU (positive values => up, negative values => down)
	private short flag = 0;
	private short insetHi = 0;
	private short insetLo = 0;
	private short stdLineHi = 0;
	private short stdLineLo = 0;
	private int cornerRadius = 0;
	private short textTag = 0;		// most often TTP_TEXT_EXPRESSION
	
	// interfaces defining constant values

	/**
	 * Interface defining flag-bit values for TextBlock.
	 */
	private interface Flags {
		/**
		 * The low three bits hold one Justify value rather than independent flags; setJustiBits
		 * masks to these bits.
		 */
		static final short  JUSTI_BITS            			= (short)0x0007;
		static final short  NEW_POS						  	= (short)0x0008;
		static final short  USE_RIGHT_POS               	= (short)0x0010;	// "UseRightPosOfTextBlock" (DefaultText)
		static final short  SHOW_MAIN_SHAPE					= (short)0x0200;	// "ShowMainShape" (DefaultText)
		static final short  NO_EXPAND_SINGLE_WORD      		= (short)0x0400;	// "NoExpandSingleWord" (DefaultText if being resized)
		static final short  WORD_WRAP			  			= (short)0x0800;	// "WordWrapText" Re-word-wraps the text, if necessary
		static final short  LINE_SPACING_IS_PERCENT  		= (short)0x1000;	// Indicates whether LineSpacing is proportional or absolute
		static final short  ROUND_CORNERS            		= (short)0x2000;	// "DefaultRoundCorners" (DefaultText)
	}
	
	/**
	 * Interface defining justification values for <code>TextBlock.getJustiBits</code>.
	 */
	interface Justify {
		static final short LEFT         = (short)0x0000;	// aligned on the left edge i.e., no justification
		static final short RIGHT        = (short)0x0001;	// aligned on the right edge
		static final short CENTER       = (short)0x0002;	// centered between the margins
		static final short FULL         = (short)0x0003;	// fully justified (both sides flush, no manually justified)
		static final short FORCED_FULL  = (short)0x0004;	// fully justified (both sides flush, manually justified)
	}

	/**
	 * Interface defining horizontal-alignment values.
	 */
	interface HAlign {
		static final short LEFT		= (short)0x0000;	// aligned on the left edge
		static final short RIGHT	= (short)0x0001;	// aligned on the right edge
		static final short CENTER	= (short)0x0002;	// centered
	}

	/**
	 * Interface defining vertical-alignment values.
	 */
	interface VAlign {
		static final short TOP		= (short)0x0000;	// aligned on the top edge
		static final short BOTTOM	= (short)0x0001;	// aligned on the bottom edge
		static final short CENTER	= (short)0x0002;	// centered
	}

	TextBlock(final Pdk fx, Version version) {
		super(fx, Extag.OT_TEXT_BLOCK, version);
	}
	
	/**
	 * Sets or resets a flag-value for this object.  The bit is one of the
	 * <code>TextBlock.Flags.xxx</code> <code>short</code>-interface constants.  The
	 * <code>boolean</code> indicates whether the bit is to be set (<code>true</code>)
	 * or reset (<code>false</code>).
	 * @param bit		one of the <code>TextBlock.Flags.xxx</code> constants
	 * @param value		whether (<code>true</code>) or not (<code>false</code>)
	 * 					the flag should be set.
	 */
	private void setFlagBit(short bit, boolean value)
	{
		if (value)			// bit should be set?
			flag |= bit;	// yes: apply OR of this bit with current flag-state
		else				// bit should be reset?
			flag &= ~bit;	// yes: apply AND of this bit with current flag-state
	}

	short getTextID() { return textID; }
	void setTextID(short textID) { this.textID = textID; }

	short getWidth() { return width; }
	void setWidth(short width) { this.width = width; }

	short getHeight() { return height; }
	void setHeight(short height) { this.height = height; }

	/**
	 * Retrieves the shape-ID for this text:
	 * 0: square
	 * 1: circled
	 * 2: oval
	 * 5: triangle
	 * 6: upside-down triangle
	 * 7: diamond
	 */
	short getShapeID() { return shapeID; }
	void setShapeID(short shapeID) { this.shapeID = shapeID; }

	/**
	 * Retrieves the inter-line spacing value.  When
	 * <code>isLineSpacingIsPercent()</code> returns <code>true</code>, it is
	 * a percentage of normal spacing.
	 */
	short getLineSpacing() { return lineSpacing; }
	void setLineSpacing(short lineSpacing) { this.lineSpacing = lineSpacing; }

	/**
	 * Retrieves the horizontal-adjustment value.
	 */
	short getXadd() { return xadd; }
	void setXadd(short xadd) { this.xadd = xadd; }

	/**
	 * Retrieves the vertical-adjustment value.
	 */
	short getYadd() { return yadd; }
	void setYadd(short yadd) { this.yadd = yadd; }

	/**
	 * Retrieves the flag16 integer value for this object.  See <code>setFlag</code>
	 * for instructions on what it is used for.
	 * @see #setFlag(short)
	 * @return flag16 raw value
	 */
	short getFlag() { return flag; }

	/**
	 * Sets the flag16 value for this object.  Use the <code>setFlagBit</code>
	 * for changing individual properties.  Use <code>getFlag</code> and
	 * <code>setFlag</code> for saving an retrieving the value externally.
	 */
	void setFlag(short flag) { this.flag = flag; }

	/**
	 * Retrieves the high 16 bits of the inset value.
	 */
	short getInsetHi() { return insetHi; }
	void setInsetHi(short insetHi) { this.insetHi = insetHi; }

	/**
	 * Retrieves the low 16 bits of the inset value.
	 */
	short getInsetLo() { return insetLo; }
	void setInsetLo(short insetLo) { this.insetLo = insetLo; }

	/**
	 * Retrieves the inset between the text and the enclosure.
	 */
	int getInset() {
		// Low half is masked to 16 bits so its sign does not smear over the high half; hi 1, lo -1
		// gives 0x1FFFF.
		return (getInsetHi() << 16) | (getInsetLo() & 0xFFFF);
	}
	void setInset(int value) {
		// Keeps the top 16 bits and shifts them down; with an arithmetic shift a negative value
		// keeps its sign in the high half.
		short valueHi = (short)((value & ~0xFFFF) >> 16);
		short valueLo = (short)(value & 0xFFFF);
		setInsetHi(valueHi);
		setInsetLo(valueLo);
	}

	short getStdLineHi() { return stdLineHi; }
	void setStdLineHi(short stdLineHi) { this.stdLineHi = stdLineHi; }

	short getStdLineLo() { return stdLineLo; }
	void setStdLineLo(short stdLineLo) { this.stdLineLo = stdLineLo; }

	/**
	 * Retrieves the line-thickness value used when drawing enclosures,
	 * combined from its high and low 16-bit halves.
	 */
	int getStdLine() {
		// Same packing as getInset: the low half is masked so a negative low short does not
		// overwrite the high half.
		return (getStdLineHi() << 16) | (getStdLineLo() & 0xFFFF);
	}
	
	/**
	 * Sets the line-thickness value used when drawing enclosures,
	 * splitting it into its high and low 16-bit halves.
	 */
	void setStdLine(int value) {
		short valueHi = (short)((value & ~0xFFFF) >> 16);
		short valueLo = (short)(value & 0xFFFF);
		setStdLineHi(valueHi);
		setStdLineLo(valueLo);
	}
	
	int getCornerRadius() { return cornerRadius; }
	void setCornerRadius(int cornerRadius) { this.cornerRadius = cornerRadius; }

	/** 
	 * Retrieves the text tag identifying which kind of text this block
	 * belongs to, typically TTP_TEXT_EXPRESSION.
	 */
	short getTextTag() { return textTag; }
	void setTextTag(short textTag) { this.textTag = textTag; }
	
	/**
	 * Retrieves whether or not the object is set to use a fixed position
	 * (as shown) or whether its position is relative to the stem of its
	 * nearest chord.
	 */
	boolean isNewPos() { return (flag & Flags.NEW_POS) != 0; }
	
	/**
	 * Sets whether or not the object is set to use a fixed position
	 * (as shown) or whether its position is relative to the stem of its
	 * nearest chord.
	 */
	void setNewPos(boolean value) { setFlagBit(Flags.NEW_POS, value); }
	
	/**
	 * Retrieves whether or not the object is set to use a fixed X position
	 * (as shown) or whether its position is relative to the right edge of
	 * the last measure (as if the position were an arbitrary negative value).
	 */
	boolean isUseRightPos() { return (flag & Flags.USE_RIGHT_POS) != 0; }
	
	/**
	 * Sets whether or not the object is set to use a fixed X position
	 * (as shown) or whether its position is relative to the right edge of
	 * the last measure (as if the position were an arbitrary negative value).
	 */
	void setUseRightPos(boolean value) { setFlagBit(Flags.USE_RIGHT_POS, value); }

	/**
	 * Retrieves whether or not the enclosure-shape should be drawn.
	 * Only when it is true should the enclosure element be generated.
	 */
	boolean isShowMainShape() { return (flag & Flags.SHOW_MAIN_SHAPE) != 0; }
	
	/**
	 * Sets whether or not the enclosure-shape should be drawn.
	 * Only when it is true should the enclosure element be generated.
	 */
	void setShowMainShape(boolean value) { setFlagBit(Flags.SHOW_MAIN_SHAPE, value); }
	
    /**
     * Retrieves a value indicating that text containing only one word
     * is not to be expanded using font-tracking.
     */
	boolean isNoExpandSingleWord() { return (flag & Flags.NO_EXPAND_SINGLE_WORD) != 0; }

    /**
     * Sets a value indicating that text containing only one word
     * is not to be expanded using font-tracking.
     */
	void setNoExpandSingleWord(boolean value) { setFlagBit(Flags.NO_EXPAND_SINGLE_WORD, value); }

	/**
	 * Retrieves whether or not the text is to be auto-wrapped.
	 */
	boolean isWordWrap() { return (flag & Flags.WORD_WRAP) != 0; }
	
	/**
	 * Sets whether or not the text is to be auto-wrapped.
	 */
	void setWordWrap(boolean value) { setFlagBit(Flags.WORD_WRAP, value); }
	
	/**
	 * Retrieves whether or not the lineSpacing-value is conventional
	 * fraction of a normal spacing (common) or a percentage.
	 */
	boolean isLineSpacingIsPercent() { return (flag & Flags.LINE_SPACING_IS_PERCENT) != 0; }
	
	/**
	 * Sets whether or not the lineSpacing-value is conventional
	 * fraction of a normal spacing (common) or a percentage.
	 */
	void setLineSpacingIsPercent(boolean value) { setFlagBit(Flags.LINE_SPACING_IS_PERCENT, value); }

	/**
	 * Retrieves whether or not rectangular enclosure-corners are to be rounded.
	 */
	boolean isRoundCorners() { return (flag & Flags.ROUND_CORNERS) != 0; }
	
	/**
	 * Sets whether or not rectangular enclosure-corners are to be rounded.
	 */
	void setRoundCorners(boolean value) { setFlagBit(Flags.ROUND_CORNERS, value); }

	/**
	 * Retrieves the justification-bits value for this object.
	 */
	short getJustiBits() { return (short)(flag & Flags.JUSTI_BITS); }
	
	/**
	 * Sets the justification-bits value for this object.
	 * @param justiBits	a justification-bits value to set
	 */
	void setJustiBits(short justiBits) { flag &= ~Flags.JUSTI_BITS; flag |= (justiBits & Flags.JUSTI_BITS); }

	/**
	 * Retrieves the MusicXML horizontal-justification value (<code>left</code>,
	 * <code>right</code>, or <code>center</code>) based on this object's
	 * semantic property.
	 * @return	MusicXML value for horizontal justification
	 */
	String getXmlJustify() {
		try {
			// FULL and FORCED_FULL have no MusicXML equivalent here, so they fall through to the
			// empty result like any unknown value.
			switch (getJustiBits()) {
				case Justify.LEFT:
					return "left";
				case Justify.RIGHT:
					return "right";
				case Justify.CENTER:
					return "center";
				case Justify.FULL:
				case Justify.FORCED_FULL:
				default:
			}
			return "";
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "TextBlock getXmlJustify");
		}
	}

	/**
	 * Retrieves the MusicXML enclosure value (empty or
	 * <code>rectangle</code>) based on this object's
	 * semantic property.
	 * @return	MusicXML value for enclosure
	 */
	String getXmlEnclosure() {
		try {
			// Only a visible square shape with a line of at least 64 maps to a MusicXML rectangle;
			// anything else yields empty.
			if ((getStdLine() < 64) ||		// line too thin?
				!isShowMainShape() ||		// don't show shape?
				(shapeID != 0))				// not a square/rectangle?
				return "";
			return "rectangle";
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "TextBlock getXmlEnclosure");
		}
	}
	
	/**
	 * Sets the values for a free-standing text-block used for imports.
	 */
	void setImportDefaults() {
		// Percent mode needs a value; 100 means normal spacing.
		lineSpacing = 100;			// set proportional spacing to 100%
		setLineSpacingIsPercent(true);	// set spacing to proportional
		setWordWrap(true);			// set indicator that word-wrap will be needed
		setNewPos(true);			// set indicator that position is fixed
		setShowMainShape(true);		// indicate that shape will be shown
	}

	/**
	 * Indicates whether this is an auto-position/-frame text-expression or not.
	 * An auto-position frame is free-flowing with no special dimensions.
	 */
	boolean isAutoFrame() {
		// True only when every size and shape field is zero and the position is fixed; any nonzero
		// inset excludes it.
		return (shapeID == 0) && (width == 0) && (height == 0) && (getInset() == 0) && isNewPos();
	}
}
