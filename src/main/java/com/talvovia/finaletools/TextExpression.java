package com.talvovia.finaletools;

/**
 * Text expression whose text, block and enclosure are stored in separate records linked by key and
 * cmper.
 */
class TextExpression extends Expression {
	private short textIDKey = 0;			// TEXTBLOCK key for object

	/**
	 * Category-specific value; for rehearsal marks, one of the
	 * <code>Rehearsal</code> constants.
	 */
	private short categorySpecific = 0;

	/**
	 * User custom descriptive text.  When empty at creation, the
	 * imported-from description is used.
	 */
	private String descText = "";

	/**
	 * The text-expression's actual string.
	 */
	private String text = "";
	
	private final Pdk fx;
	private final Version version;
	/**
	 * Shared across instances; filled once from the first constructor call and used as the
	 * fallback description.
	 */
	private static String IMPORT_DESCRIPTION = "";
	private static boolean importDescNeeded = true;
	
	//----------------------------------------------------------
	// constructor

	/**
	 * Creates a new <code>TextExpression</code> container with
	 * default values for the Finale object.
	 */
	TextExpression(final Pdk fx, Version version) {
		super(fx, Extag.OT_TEXT_EXPRESSION, version);
		this.fx = fx;
		this.version = version;
		// The message lookup runs once per class load; later instances reuse the cached text.
		if (importDescNeeded) {
			IMPORT_DESCRIPTION = fx.formatMessage("ImportedFrom", null);
			importDescNeeded = false;
		}
	}
	
	/**
	 * Sets or resets a flag-value for this object.  Flags indicate various
	 * boolean properties of a TextExpression but are actually stored as 16-bit
	 * integers.  The Flag indicates which bit is affected, and the <code>boolean</code>
	 * value indicates whether the flag-bit is to be set (<code>true</code>) of
	 * reset (<code>false</code>).
	 * @param bit		one of the <code>TextExpression.Flags.xxx</code>
	 * 					constants
	 * @param value		whether (<code>true</code>) or not (<code>false</code>)
	 * 					the flag should be set.
	 */
	private void setFlagBit(short bit, boolean value)
	{
		// The flag lives in the superclass, so it is read, changed and written back rather than
		// edited in place.
		short flag = getFlag();
		if (value)			// bit should be set?
			flag |= bit;	// yes: apply OR of this bit with current flag-state
		else				// bit should be reset?
			flag &= ~bit;	// yes: apply AND of this bit with current flag-state
		setFlag(flag);
	}

	/** Retrieves the category-specific value. */
	short getCategorySpecific() { return categorySpecific; }

	/** Sets the category-specific value. */
	void setCategorySpecific(short categorySpecific) { this.categorySpecific = categorySpecific; }

	/** Retrieves the user custom descriptive text. */
	String getDescText() { return descText; }
	
	/** Sets the user custom descriptive text. */
	void setDescText(String descText) { this.descText = descText; }
	
	/** Retrieves the text expression's actual string. */
	String getText() { return text; }
		
	/** Sets the text expression's actual string. */
	void setText(String text) { this.text = text; }
	
	short getTextIDKey() { return textIDKey; }
	void setTextIDKey(short textIDKey) { this.textIDKey = textIDKey; }
	
	/**
	 * Retrieves the indication that a stylistically pre-set enclosure
	 * should be applied to this object.  When false, no enclosure will be used.
	 */
	boolean isNewEnclosure() { return (getFlag() & Flags.NEW_ENCLOSURE) != 0; }
	
	/**
	 * Sets the indication that a stylistically pre-set enclosure
	 * should be applied to this object.
	 */
	void setNewEnclosure(boolean value) { setFlagBit(Flags.NEW_ENCLOSURE, value); }

	/**
	 * Indicates that this text expression is a non-printing expression.
	 */
	boolean isNoPrint() { return (getFlag() & Flags.NO_PRINT) != 0; }

	/**
	 * Sets the indication that this text expression is a non-printing expression.
	 * @param value	Finale-state indicator
	 */
	void setNoPrint(boolean value) { setFlagBit(Flags.NO_PRINT, value); }

	/**
	 * Retrieves the enclosure-applicability from the TextExpEnclEntr list.
	 * @return whether or not the expression is enclosed
	 */
	boolean isEnclosed() {
		try {
			if (!isNewEnclosure())	// enclosure-based on style?
				return false;		// no: doesn't have external enclosure

			// at this point, enclosure should be in TextExpEnclEntr list...
			//   get enclosure record

			TextExpEnclosure de = new TextExpEnclosure(fx, version);
			// The enclosure record shares this expression's cmper; a missing record means no
			// enclosure.
			boolean ok = de.load(getCmper());	// DP_object via cmper
			if (!ok)
				return false;

			// return whether or not it has a desired enclosure
			return de.getEnclosure().getLineWidth() > 0;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "TextExpression isEnclosed");
		}
	}
	
	/**
	 * Retrieves the X-margin for an enclosed expression.  This is a composite value
	 * derived from lineWidth + xMargin.
	 * @return Expression-enclosure X-margin value in EVPU
	 */
	int getEnclosureXMargin() {
		try {
			if (!isNewEnclosure())	// enclosure-based on style?
				return 0;			// no: doesn't have external enclosure value
			// at this point, enclosure should be in TextExpEnclEntr list...
			//   get enclosure record
			TextExpEnclosure de = new TextExpEnclosure(fx, version);
			boolean ok = de.load(getCmper());	// DP_object via cmper
			if (!ok)
				return 0;		// enclosure value not found --> no enclosure
			// at this point, enclosure value exists
			Enclosure enc = de.getEnclosure();
			//   used composite value (line width + x-margin)
			int lineWidth = enc.isLineWidthIsShape() ? 0 : (int)Math.round(enc.getLineWidth() / 64.0); 
			return enc.isFixedSize() ? 0 : (enc.getXMargin() + lineWidth);
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "TextExpression getEnclosureXMargin");
		}
	}

	/**
	 * Retrieves the MusicXML enclosure value (<code>none</code>,
	 * <code>circle</code>, etc.) based on this object's semantic
	 * shape and flag properties.
	 * @return	MusicXML value for enclosure
	 */
	String getXmlEnclosure() {
		try {
			if (!isNewEnclosure())
				return "none";
			// at this point, enclosure should be in TextExpEnclEntr list...
			//   get enclosure record
			TextExpEnclosure de = new TextExpEnclosure(fx, version);
			boolean ok = de.load(getCmper());	// DP_object via cmper
			if (!ok)
				return "none";		// enclosure value not found --> no enclosure
			return de.getEnclosure().getXmlEnclosure();
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "TextExpression getXmlEnclosure");
		}
	}

	/**
	 * Indicates whether the visible text of this expression is empty.
	 * @return	indication of whether or not text is empty
	 */
	boolean isTextEmpty() {
		try {
			TextBlock tx = new TextBlock(fx, version);		// textBlock access
			boolean txOK = tx.load(textIDKey);	// get textBlock record
			if (!txOK)							// none?
				return true;					// yes: text is empty by default
			// An unset tag would select the wrong raw-text kind, so text-expression is assumed.
			if (tx.getTextTag() == 0)			// text-expression not linked?
				tx.setTextTag((short)Etag.TTP_TEXT_EXPRESSION.getValue());	// yes: indicate that a text-expression will be attached
			RawText rawText = new RawText(fx, version, tx.getTextTag());	// create raw-text access
			boolean rtOK = rawText.load(tx.getTextID());	// get raw-text record
			if (!rtOK)							// none?
				return true;					// yes: text is empty by default
			// Leading format carets are not visible text, so text holding only them counts as
			// empty.
			return rawText.stripInitialFormatCarets().isEmpty();	// test if visible text is empty
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "TextExpression isTextEmpty");
		}
	}
	
	//----------------------------------------------------------
	// utilities
	
	@Override
	boolean create(short newCmper, short newInci) {
		try {
			// An empty description is replaced by the shared imported-from text before the record
			// is written.
			if (descText.length() == 0)
				descText = IMPORT_DESCRIPTION;
			return super.create(newCmper, newInci);
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "TextExpression create");
		}
	}
	
	@Override
	boolean create(short newCmper) {
		return create(newCmper, (short)0);
	}

	boolean addDirection(String encoding, InputSound sound, String enclosure,
			String justify, String halign, String directive, boolean leftBarlineAlign,
			short categoryID, FinaleFromXml importer) {
		try {
			RawText rt = new RawText(fx, version, Extag.TX_TEXT_EXPRESSION);
			rt.setText(text);
			if (version.LT(Version.FIN_2012))
				rt.setEncoding(encoding);
			// The raw text must exist first, since the text block stores its number and the
			// expression stores the block's key.
			boolean rtOk = rt.create((short)(-1));	// create raw-text
			if (rtOk) {
				TextBlock tx = new TextBlock(fx, version);
				tx.setImportDefaults();
				tx.setTextTag((short)Etag.TTP_TEXT_EXPRESSION.getValue());
				tx.setTextID(rt.getRawTextNumber());
				rtOk = tx.create((short)(-1));		// create text block
				if (rtOk)
					textIDKey = tx.getCmper();
			}
			if (!rtOk)
				return false;			// break out on failure
			else {						// set several expression attributes
				setCategoryID(categoryID);
				setUseCategoryFont(importer.isRestrictFormatting());
				setUseCategoryPos(importer.isRestrictFormatting());
				// A directive forces measure alignment 1 and takes precedence over
				// leftBarlineAlign.
				if (directive.equals("yes"))
					setMeasAlign((short)1);
				else if (leftBarlineAlign)
					setMeasAlign((short)0);
				// justify wins over halign; unknown values leave the alignment unchanged.
				if (justify.length() > 0) {
					if (justify.equals("left"))
						setMeasExprAlign((short)0);
					else if (justify.equals("center"))
						setMeasExprAlign((short)1);
					else if (justify.equals("right"))
						setMeasExprAlign((short)2);
				} else if (halign.length() > 0) {
					if (halign.equals("left"))
						setMeasExprAlign((short)0);
					else if (halign.equals("center"))
						setMeasExprAlign((short)1);
					else if (halign.equals("right"))
						setMeasExprAlign((short)2);
				}
			}
			if (sound != null)			// sound associated with this expression?
					sound.addPlayback(this);
			// Set before create so the stored flag already marks the enclosure.
			if ((enclosure.length() > 0) && !enclosure.equals("none"))
				setNewEnclosure(true);
			// The expression must exist before the enclosure, which is keyed by this expression's
			// cmper.
			boolean createOk = create((short)(-1));

			if (createOk && isNewEnclosure()) {
				TextExpEnclosure de = new TextExpEnclosure(fx, version);
				Enclosure enc = de.getEnclosure();
				enc.setLineWidth(importer.getEnclosureWidth());
				enc.setXMargin((short)9);
				enc.setYMargin((short)9);
				// Ovals and circles use sides 2 and skip the corner settings; unrecognised names
				// fall back to sides 1.
				if (enclosure.equals("oval") || enclosure.equals("circle"))
					enc.setSides((short)2);
				else {
					if (enclosure.equals("triangle")) {
						enc.setSides((short)3);
						// Triangles and diamonds get larger margins, 36 and 18, than the default
						// 9.
						enc.setXMargin((short)36);
						enc.setYMargin((short)36);
					} else if (enclosure.equals("diamond")) {
						enc.setSides((short)4);
						enc.setXMargin((short)18);
						enc.setYMargin((short)18);
					} else if (enclosure.equals("pentagon"))
						enc.setSides((short)5);
					else if (enclosure.equals("hexagon"))
						enc.setSides((short)6);
					else if (enclosure.equals("heptagon"))
						enc.setSides((short)7);
					else if (enclosure.equals("octagon"))
						enc.setSides((short)8);
					else if (enclosure.equals("nonagon"))
						enc.setSides((short)9);
					else if (enclosure.equals("decagon"))
						enc.setSides((short)10);
					else
						enc.setSides((short)1);
					// rounded corners for non-oval enclosures, where the file version supports them
					if (version.GE(Version.FIN_25_4)) {
						enc.setRoundCorners(importer.isEnclosureRoundedCorners());
						enc.setCornerRadius(importer.getEnclosureCornerRadius());
					}
				}
				// adjustments for specific enclosures
				if (enclosure.equals("circle") || enclosure.equals("square") ||
					enclosure.equals("triangle")) {
					enc.setEqualAspect(true);
					enc.setNotTall(false);
				} else {
					enc.setEqualAspect(false);
					enc.setNotTall(true);
				}
				// The result is ignored; the return value reports only whether the expression was
				// created.
				de.create(getCmper());
			}
			return createOk;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "TextExpression addDirection");
		}
	}
	
	//----------------------------------------------------------
	// interfaces and inner classes

	interface Rehearsal {
		static final short MANUAL     	= (short)0x0000;
		static final short LETTERS      = (short)0x0001;
		static final short LETNUM       = (short)0x0002;
		static final short LETTERS_LC	= (short)0x0003;
		static final short LETNUM_LC	= (short)0x0004;
		static final short NUMBERS     	= (short)0x0005;
		static final short MEASNUM     	= (short)0x0006;
	};

	/**
	 * Interface defining flag-bit values TextExpression.
	 */
	interface Flags {
		static final short NEW_ENCLOSURE	= (short)0x0800; // "UseNewStyleEnclosure" (DefaultText)
		static final short NO_PRINT			= (short)0x0200; // "NoExprtPrtText" (TextExprt)
		static final short BREAK_MMREST		= (short)0x0400; // "BreakMeasNumsForMMRest"
	}
}
