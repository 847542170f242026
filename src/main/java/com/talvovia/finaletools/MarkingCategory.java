package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;

/**
 * OtherNoInci subclass for the category data used for expressive markings.
 *
 */
final class MarkingCategory extends OtherNoInci
{
	/**
	 * Constructs an instance of this class.
	 * @param fx the Pdk in use
	 * @param version the Version of the Finale included in the pdk
	 */
	MarkingCategory(Pdk fx, Version version)
	{
		// Binds this record to the marking-category tag. The shared loading and saving code uses
		// that tag to find the record.
		super(fx, Extag.OT_MARKING_CATEGORY, version);
	}
	
	/**
	 * Sets or clears a bit in the flags field.
	 * @param bit the bit to set or clear
	 * @param value its new state
	 */
	private void setFlagBit(short bit, boolean value)
	{
		// The bitwise compound assignments narrow back to short implicitly. Bits not named in
		// "bit" keep their state.
		if (value)
			flags |= bit;
		else
			flags &= ~bit;
	}
	
	/**
	 * Returns the cat_ID field.
	 * @return the cat_ID field
	 */
	short getCatID()
	{
		return catID;
	}
	
	/**
	 * Sets the cat_ID field.
	 * @param catID the cat_ID field
	 */
	void setCatID(short catID)
	{
		this.catID = catID;
	}
	
	/**
	 * Returns the name field.
	 * @return the name field
	 */
	String getName()
	{
		return name;
	}
	
	/**
	 * Sets the name field.
	 * @param name the name field
	 */
	void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the categoryType field.
	 * @return the categoryType field
	 */
	short getCategoryType()
	{
		return categoryType;
	}
	
	/**
	 * Sets the categoryType field.
	 * @param categoryType the categoryType field
	 */
	void setCategoryType(short categoryType)
	{
		this.categoryType = categoryType;
	}
	
	/**
	 * Returns the textFont field.
	 * @return the textFont field
	 */
	short getTextFont()
	{
		return textFont;
	}
	
	/**
	 * Sets the textFont field.
	 * @param textFont the textFont field
	 */
	void setTextFont(short textFont)
	{
		this.textFont = textFont;
	}
	
	/**
	 * Returns the textFontSize field.
	 * @return the textFontSize field
	 */
	short getTextFontSize()
	{
		return textFontSize;
	}
	
	/**
	 * Sets the textFontSize field.
	 * @param textFontSize the textFontSize field
	 */
	void setTextFontSize(short textFontSize)
	{
		this.textFontSize = textFontSize;
	}
	
	/**
	 * Returns the textFontEfx field.
	 * @return the textFontEfx field
	 */
	short getTextFontEfx()
	{
		return textFontEfx;
	}
	
	/**
	 * Sets the textFontEfx field.
	 * @param textFontEfx the textFontEfx field
	 */
	void setTextFontEfx(short textFontEfx)
	{
		this.textFontEfx = textFontEfx;
	}
	
	/**
	 * Returns the musicFont field.
	 * @return the musicFont field
	 */
	short getMusicFont()
	{
		return musicFont;
	}
	
	/**
	 * Sets the musicFont field.
	 * @param musicFont the musicFont field
	 */
	void setMusicFont(short musicFont)
	{
		this.musicFont = musicFont;
	}
	
	/**
	 * Returns the musicFontSize field.
	 * @return the musicFontSize field
	 */
	short getMusicFontSize()
	{
		return musicFontSize;
	}
	
	/**
	 * Sets the musicFontSize field.
	 * @param musicFontSize the musicFontSize field
	 */
	void setMusicFontSize(short musicFontSize)
	{
		this.musicFontSize = musicFontSize;
	}
	
	/**
	 * Returns the musicFontEfx field.
	 * @return the musicFontEfx field
	 */
	short getMusicFontEfx()
	{
		return musicFontEfx;
	}
	
	/**
	 * Sets the musicFontEfx field.
	 * @param musicFontEfx the musicFontEfx field
	 */
	void setMusicFontEfx(short musicFontEfx)
	{
		this.musicFontEfx = musicFontEfx;
	}
	
	/**
	 * Returns the numberFont field.
	 * @return the numberFont field
	 */
	short getNumberFont()
	{
		return numberFont;
	}
	
	/**
	 * Sets the numberFont field.
	 * @param numberFont the numberFont field
	 */
	void setNumberFont(short numberFont)
	{
		this.numberFont = numberFont;
	}
	
	/**
	 * Returns the numberFontSize field.
	 * @return the numberFontSize field
	 */
	short getNumberFontSize()
	{
		return numberFontSize;
	}
	
	/**
	 * Sets the numberFontSize field.
	 * @param numberFontSize the numberFontSize field
	 */
	void setNumberFontSize(short numberFontSize)
	{
		this.numberFontSize = numberFontSize;
	}
	
	/**
	 * Returns the numberFontEfx field.
	 * @return the numberFontEfx field
	 */
	short getNumberFontEfx()
	{
		return numberFontEfx;
	}
	
	/**
	 * Sets the numberFontEfx field.
	 * @param numberFontEfx the numberFontEfx field
	 */
	void setNumberFontEfx(short numberFontEfx)
	{
		this.numberFontEfx = numberFontEfx;
	}
	
	/**
	 * Returns the justification field.
	 * @return the justification field
	 */
	short getJustification()
	{
		return justification;
	}
	
	/**
	 * Sets the justification field.
	 * @param justification the justification field
	 */
	void setJustification(short justification)
	{
		this.justification = justification;
	}
	
	/**
	 * Returns the horzAlign field.
	 * @return the horzAlign field
	 */
	short getHorzAlign()
	{
		return horzAlign;
	}
	
	/**
	 * Sets the horzAlign field.
	 * @param horzAlign the horzAlign field
	 */
	void setHorzAlign(short horzAlign)
	{
		this.horzAlign = horzAlign;
	}
	
	/**
	 * Returns the horzOffset field.
	 * @return the horzOffset field
	 */
	short getHorzOffset()
	{
		return horzOffset;
	}
	
	/**
	 * Sets the horzOffset field.
	 * @param horzOffset the horzOffset field
	 */
	void setHorzOffset(short horzOffset)
	{
		this.horzOffset = horzOffset;
	}
	
	/**
	 * Returns the vertAlign field.
	 * @return the vertAlign field
	 */
	short getVertAlign()
	{
		return vertAlign;
	}
	
	/**
	 * Sets the vertAlign field.
	 * @param vertAlign the vertAlign field
	 */
	void setVertAlign(short vertAlign)
	{
		this.vertAlign = vertAlign;
	}
	
	/**
	 * Returns the vertOffsetEntry field.
	 * @return the vertOffsetEntry field
	 */
	short getVertOffsetEntry()
	{
		return vertOffsetEntry;
	}
	
	/**
	 * Sets the vertOffsetEntry field.
	 * @param vertOffsetEntry the vertOffsetEntry field
	 */
	void setVertOffsetEntry(short vertOffsetEntry)
	{
		this.vertOffsetEntry = vertOffsetEntry;
	}
	
	/**
	 * Returns the vertOffsetBaseline field.
	 * @return the vertOffsetBaseline field
	 */
	short getVertOffsetBaseline()
	{
		return vertOffsetBaseline;
	}
	
	/**
	 * Sets the vertOffsetBaseline field.
	 * @param vertOffsetBaseline the vertOffsetBaseline field
	 */
	void setVertOffsetBaseline(short vertOffsetBaseline)
	{
		this.vertOffsetBaseline = vertOffsetBaseline;
	}
	
	/**
	 * Returns the enclosureDef field.
	 * @return the enclosureDef field
	 */
	short getEnclosureDef()
	{
		return enclosureDef;
	}
	
	/**
	 * Sets the enclosureDef field.
	 * @param enclosureDef the enclosureDef field
	 */
	void setEnclosureDef(short enclosureDef)
	{
		this.enclosureDef = enclosureDef;
	}
	
	/**
	 * Returns the staffList field.
	 * @return the staffList field
	 */
	short getStaffList()
	{
		return staffList;
	}
	
	/**
	 * Sets the staffList field.
	 * @param staffList the staffList field
	 */
	void setStaffList(short staffList)
	{
		this.staffList = staffList;
	}
	
	/**
	 * Returns the flags field.
	 * @return the flags field
	 */
	short getFlags()
	{
		return flags;
	}
	
	/**
	 * Sets the flags field.
	 * @param flags the flags field
	 */
	void setFlags(short flags)
	{
		this.flags = flags;
	}

	/**
	 * Is this category using a text font?
	 * @return true is using a text font
	 */
	final boolean isUseTextFont()
	{
		// Each use-flag test reads one bit of flags. Several flags can be set at the same time,
		// and setFlags replaces all of them at once.
		return (flags & Flags.USE_TEXT_FONT) != 0;
	}
	
	/**
	 * Sets whether this category uses a text font.
	 * @param value true is using a text font
	 */
	final void setUseTextFont(boolean value)
	{
		setFlagBit(Flags.USE_TEXT_FONT, value);
	}
	
	/**
	 * Is this category using a music font?
	 * @return true is using a music font
	 */
	final boolean isUseMusicFont()
	{
		return (flags & Flags.USE_MUSIC_FONT) != 0;
	}
	
	/**
	 * Sets whether this category uses a music font.
	 * @param value true is using a music font
	 */
	final void setUseMusicFont(boolean value)
	{
		setFlagBit(Flags.USE_MUSIC_FONT, value);
	}
	
	/**
	 * Is this category using a number font?
	 * @return true is using a number font
	 */
	final boolean isUseNumberFont()
	{
		return (flags & Flags.USE_NUMBER_FONT) != 0;
	}
	
	/**
	 * Sets whether this category uses a number font.
	 * @param value true is using a number font
	 */
	final void setUseNumberFont(boolean value)
	{
		setFlagBit(Flags.USE_NUMBER_FONT, value);
	}
	
	/**
	 * Is this category using positioning?
	 * @return true is using positioning
	 */
	final boolean isUsePositioning()
	{
		return (flags & Flags.USE_POSITIONING) != 0;
	}
	
	/**
	 * Sets whether this category is using positioning.
	 * @param value true is using positioning
	 */
	final void setUsePositioning(boolean value)
	{
		setFlagBit(Flags.USE_POSITIONING, value);
	}

	/**
	 * Is this category restricted to certain staves?
	 * @return true is restricted to certain staves
	 */
	final boolean isUseStaffList()
	{
		return (flags & Flags.USE_STAFF_LIST) != 0;
	}
	
	/**
	 * Sets whether this category is restricted to certain staves.
	 * @param value true is restricted to certain staves
	 */
	final void setUseStaffList(boolean value)
	{
		setFlagBit(Flags.USE_STAFF_LIST, value);
	}
	
	/**
	 * Does this category use enclosure defs?
	 * @return true it does
	 */
	final boolean isUseEnclosureDefs()
	{
		return (flags & Flags.USE_ENCLOSURE_DEFS) != 0;
	}
	
	/**
	 * Sets whether this category uses enclosure defs.
	 * @param value true it does
	 */
	final void setUseEnclosureDefs(boolean value)
	{
		setFlagBit(Flags.USE_ENCLOSURE_DEFS, value);
	}

	/**
	 * Does this category use the breakMmRests flag?
	 * @return true it does
	 */
	final boolean isUseBreakMmRests()
	{
		return (flags & Flags.USE_BREAK_MM_RESTS) != 0;
	}
	
	/**
	 * Sets whether this category uses the breakMmRests flag.
	 * @param value true it does
	 */
	final void setUseBreakMmRests(boolean value)
	{
		setFlagBit(Flags.USE_BREAK_MM_RESTS, value);
	}

	/**
	 * Was this category user created?
	 * @return true it was
	 */
	final boolean isUserCreated()
	{
		return (flags & Flags.USER_CREATED) != 0;
	}
	
	/**
	 * Sets whether this category was user created.
	 * @param value true it was
	 */
	final void setUserCreated(boolean value)
	{
		setFlagBit(Flags.USER_CREATED, value);
	}
	
	/**
	 * Breaks multimeasure rests?
	 * @return true breaks multimeasure rests
	 */
	final boolean isBreakMmRests()
	{
		// BREAK_MM_RESTS is a separate bit from USE_BREAK_MM_RESTS. One can be set while the other
		// is clear.
		return (flags & Flags.BREAK_MM_RESTS) != 0;
	}
	
	/**
	 * Sets whether this category breaks multimeasure rests.
	 * @param value true breaks multimeasure rests
	 */
	final void setBreakMmRests(boolean value)
	{
		setFlagBit(Flags.BREAK_MM_RESTS, value);
	}
	
	/**
	 * Translates a horizontal note alignment value to a horzAlign value.
	 * @param noteAlign the horizontal note alignment value
	 * @return the horzAlign value
	 */
	static short getFromNoteAlign(short noteAlign
		)
	{
		// Looks up a note-alignment code in the fixed table built below and narrows the stored int
		// back to short. What comes back for a code not in the table depends on IntIntHashMap.
		return (short) fromNoteAlign.get(noteAlign);
	}
	
	/**
	 * Translates a vertNoteAlign value to a vertAlign value.
	 * @param vertNoteAlign the vertNoteAlign value
	 * @return the vertAlign value
	 */
	static short getFromVertNoteAlign(short vertNoteAlign)
	{
		// Same lookup as getFromNoteAlign, but for vertical codes in the fromVertNoteAlign table.
		return (short) fromVertNoteAlign.get(vertNoteAlign);
	}
	
	/**
	 * Predefined types within MarkingCategory.
	 *
	 */
	interface Predefined
	{
		/** Miscellaneous. */
		short MISCELLANEOUS = 0;
		/** Dynamics. */
		short DYNAMICS = 1;
		/** Tempo marks. */
		short TEMPO_MARKS = 2;
		/** Tempo alterations. */
		short TEMPO_ALTERATIONS = 3;
		/** Expressive text. */
		short EXPRESSIVE_TEXT = 4;
		/** Technique text. */
		short TECHNIQUE_TEXT = 5;
		/** Rehearsal marks. */
		short REHEARSAL_MARKS = 6;
	}
	
	/**
	 * Vertical measurement alignments.
	 *
	 */
	interface VertMeasAlign
	{
		/** Above staff. */
		short ABOVE_STAFF = 0;
		/** Below staff. */
		short BELOW_STAFF = 1;
		/** Manual. */
		short MANUAL = 2;
		/** Reference line. */
		short REF_LINE = 3;
		/** Top note. */
		short TOP_NOTE = 4;
		/** Bottom note. */
		short BOTTOM_NOTE = 5;
		/** Above entry. */
		short ABOVE_ENTRY = 6;
		/** Below entry. */
		short BELOW_ENTRY = 7;
		/** Above staff or entry. */
		short ABOVE_STAFF_OR_ENTRY = 8;
		/** Below staff or entry. */
		short BELOW_STAFF_OR_ENTRY = 9;
	}
	
	/**
	 * Horizontal measurement alignments.
	 *
	 */
	interface HorzMeasAlign
	{
		/** Left edge. */
		short LEFT_EDGE = 0;
		/** Start time signature. */
		short START_TIME_SIG = 1;
		/** After clef key time. */
		short AFTER_CLEF_KEY_TIME = 2;
		/** Manual. */
		short MANUAL = 3;
		/** Center over barlines. */
		short CENTER_OVER_BARLINES = 4;
		/** Center over music. */
		short CENTER_OVER_MUSIC = 5;
		/** Right edge. */
		short RIGHT_EDGE = 6;
		/** Start of music. */
		short START_OF_MUSIC = 7;
		/** After clef key time. */
		short AFTER_CLEF_KEY_TIME2 = 8;
		/** Left of all noteheads. */
		short LEFT_OF_ALL_NOTEHEADS = 9;
		/** Stem. */
		short STEM = 10;
		/** Center primary notehead. */
		short CENTER_PRIMARY_NOTEHEAD = 11;
		/** Center all noteheads. */
		short CENTER_ALL_NOTEHEADS = 12;
		/** Left of primary notehead. */
		short LEFT_OF_PRIMARY_NOTEHEAD = 13;
		/** Right of all noteheads. */
		short RIGHT_OF_ALL_NOTEHEADS = 14;
	}
	
	/**
	 * Horizontal expression alignments.
	 *
	 */
	interface HorzExprAlign
	{
		/** Left. */
		short LEFT = 0;
		/** Center. */
		short CENTER = 1;
		/** Right. */
		short RIGHT = 2;
	}
	
	/**
	 * Category flags.
	 *
	 */
	interface Flags
	{
		/** Use the text font. */
		short USE_TEXT_FONT = 0x0001;
		/** Use the music font. */
		short USE_MUSIC_FONT = 0x0002;
		/** Use the number font. */
		short USE_NUMBER_FONT = 0x0004;
		/** Use positioning. */
		short USE_POSITIONING = 0x0008;
		/** Use StaffList. */
		short USE_STAFF_LIST = 0x0010;
		/** Use EnclosureDefs. */
		short USE_ENCLOSURE_DEFS = 0x0020;
		/** Use breakMmRests flag. */
		short USE_BREAK_MM_RESTS = 0x0040;
		/** User created. */
		short USER_CREATED = 0x0080;
		/** breakMmRests flag. */
		short BREAK_MM_RESTS = 0x0400;
	}
	
	/** cat_ID field. */
	private short catID = 0;
	/** name field. */
	private String name = "";
	/** categoryType field. */
	private short categoryType = 0;
	/** textFont field. */
	private short textFont = 0;
	/** textFontSize field. */
	private short textFontSize = 0;
	/** textFontEfx field. */
	private short textFontEfx = 0;
	/** musicFont field. */
	private short musicFont = 0;
	/** musicFontSize field. */
	private short musicFontSize = 0;
	/** musicFontEfx field. */
	private short musicFontEfx = 0;
	/** numberFont field. */
	private short numberFont = 0;
	/** numberFontSize field. */
	private short numberFontSize = 0;
	/** numberFontEfx field. */
	private short numberFontEfx = 0;
	/** justification field. */
	private short justification = 0;
	/** horzAlign field. */
	private short horzAlign = 0;
	/** horzOffset field. */
	private short horzOffset = 0;
	/** vertAlign field. */
	private short vertAlign = 0;
	/** vertOffsetEntry field. */
	private short vertOffsetEntry = 0;
	/** vertOffsetBaseline field. */
	private short vertOffsetBaseline = 0;
	/** enclosureDef field. */
	private short enclosureDef = 0;
	/** staffList field. */
	private short staffList = 0;
	/** flags field. */
	private short flags = 0;
	
	/**
	 * Keys are horizontal note-alignment codes 0 to 6, and each maps to one HorzMeasAlign value.
	 * For example, 2 maps to STEM (10) and 4 maps to CENTER_ALL_NOTEHEADS (12).
	 */
	private static final IntIntHashMap fromNoteAlign = new IntIntHashMap(3);
	static
	{
		fromNoteAlign.put(4, HorzMeasAlign.CENTER_ALL_NOTEHEADS);
		fromNoteAlign.put(3, HorzMeasAlign.CENTER_PRIMARY_NOTEHEAD);
		fromNoteAlign.put(1, HorzMeasAlign.MANUAL);
		fromNoteAlign.put(0, HorzMeasAlign.LEFT_OF_ALL_NOTEHEADS);
		fromNoteAlign.put(6, HorzMeasAlign.LEFT_OF_PRIMARY_NOTEHEAD);
		fromNoteAlign.put(5, HorzMeasAlign.RIGHT_OF_ALL_NOTEHEADS);
		fromNoteAlign.put(2, HorzMeasAlign.STEM);
		// Every pair has to be put before lock is called, so any new mapping belongs above this
		// line.
		fromNoteAlign.lock();
	}
	
	/**
	 * Keys are vertical note-alignment codes 0 to 8, and each maps to one VertMeasAlign value. For
	 * example, 0 maps to MANUAL (2) and 7 maps to ABOVE_STAFF_OR_ENTRY (8).
	 */
	private static final IntIntHashMap fromVertNoteAlign = new IntIntHashMap(2);
	static
	{
		fromVertNoteAlign.put(1, VertMeasAlign.ABOVE_STAFF);
		fromVertNoteAlign.put(7, VertMeasAlign.ABOVE_STAFF_OR_ENTRY);
		fromVertNoteAlign.put(5, VertMeasAlign.ABOVE_ENTRY);
		fromVertNoteAlign.put(2, VertMeasAlign.BELOW_STAFF);
		fromVertNoteAlign.put(8, VertMeasAlign.BELOW_STAFF_OR_ENTRY);
		fromVertNoteAlign.put(6, VertMeasAlign.BELOW_ENTRY);
		fromVertNoteAlign.put(4, VertMeasAlign.BOTTOM_NOTE);
		fromVertNoteAlign.put(0, VertMeasAlign.MANUAL);
		fromVertNoteAlign.put(3, VertMeasAlign.TOP_NOTE);
		// Every pair has to be put before lock is called, so any new mapping belongs above this
		// line.
		fromVertNoteAlign.lock();
	}
	
	/**
	 * Uses a category if it is only for the top staff or creates a copy that is for
	 * the top staff only.
	 * @param category the original category
	 * @param fx the Pdk in use
	 * @param version the version of the Finale in use
	 * @return the category to be used or null
	 */
	static MarkingCategory useOrCopyForTopStaffOnlyImport(short category,
		Pdk fx, Version version)
	{
		boolean ok;
		MarkingCategory mc;
		short newStaffList;
		CategoryStaffListScore cs;
		CategoryStaffListParts cp;
		boolean csOK, cpOK;
		boolean makeCopy;
		
		try
		{
			// Versions older than FIN_2014B always get null, and nothing is loaded or created for
			// them.
			if (version.LT(Version.FIN_2014B))
				return null;
			mc = new MarkingCategory(fx, version);
			// If the load fails, ok stays false and the method returns null without creating a
			// copy.
			ok = mc.load(category);
			if (ok)
			{
				// A copy is needed when the category has no staff list, or when the list id is
				// zero or negative. Otherwise the list still has to be checked.
				makeCopy = !mc.isUseStaffList() || mc.getStaffList() <= 0;
				if (!makeCopy)
				{
					cs = new CategoryStaffListScore(fx);
					cp = new CategoryStaffListParts(fx);
					newStaffList = mc.getStaffList();
					// The category is reused only if both the score staff list and the parts staff
					// list load and both are top-staff-only. Failing to load either one also
					// forces a copy.
					csOK = cs.load(newStaffList, (short) 0);
					cpOK = cp.load(newStaffList, (short) 0);
					if (csOK && cpOK)
						makeCopy = !cs.isTopStaffOnly() || !cp.isTopStaffOnly();
					else
						makeCopy = true;
				}
					
				// From here on, ok means the copy was created. The original category loaded
				// earlier is never returned when a copy was needed.
				if (makeCopy)
				{
					ok = false;
					// Copies can only be made on FIN_25_3 or later. On older versions this path
					// returns null.
					if (version.GE(Version.FIN_25_3))
					{
						newStaffList = StaffList.getCategoryTopStaffOnlyCmper(fx);
						// A staff-list id of zero or below means no top-staff-only list is
						// available, so no copy is made and the result is null.
						if (newStaffList > 0)
						{
							mc.setUseStaffList(true);
							mc.setStaffList(newStaffList);
							// The copy is marked as user created and renamed through the
							// "MarkingCategoryName" message, which wraps the original name. This
							// keeps it apart from the category it was copied from.
							mc.setUserCreated(true);
							Object[] arguments = {mc.getName()};
							String mcName = fx.formatMessage(
								"MarkingCategoryName", arguments);
							mc.setName(mcName);
							// Passing -1 to create asks for a new record. The result of create
							// decides whether mc or null is returned.
							ok = mc.create((short) -1);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure, whether loading, formatting the name or creating the record, is
			// rethrown unchecked, with the method name added for context.
			throw new DoletRuntimeException(e,
				"MarkingCategory useOrCopyForTopStaffOnlyImport");
		}
		return ok ? mc : null;
	}
	
	/**
	 * Uses a category if it is for all staves or creates a copy that is for
	 * all staves.
	 * @param originalCategory the original category
	 * @param fx the Pdk in use
	 * @param version the version of the Finale in use
	 * @return the category to be used or null
	 */
	static MarkingCategory useOrCopyForSingleStaffImport(short originalCategory,
		Pdk fx, Version version)
	{
		boolean ok;
		MarkingCategory mc;
		boolean makeCopy;
		
		try
		{
			mc = new MarkingCategory(fx, version);
			// Unlike the top-staff variant, there is no minimum-version check before the load. If
			// the load fails, the result is null.
			ok = mc.load(originalCategory);
			if (ok)
			{
				// Any category that uses a staff list is copied, whatever list it points to. A
				// category without a staff list is returned as loaded.
				makeCopy = mc.isUseStaffList();
				if (makeCopy)
				{
					ok = false;
					if (version.GE(Version.FIN_25_3))
					{
						// The copy drops the staff restriction completely. The flag is cleared and
						// the id is reset to 0 so the two stay consistent.
						mc.setUseStaffList(false);
						mc.setStaffList((short) 0);
						mc.setUserCreated(true);
						Object[] arguments = {mc.getName()};
						String mcName = fx.formatMessage(
							"MarkingCategoryName", arguments);
						mc.setName(mcName);
						// A new record is created with -1. Returns null if creation fails or the
						// version is older than FIN_25_3.
						ok = mc.create((short) -1);
					}
				}
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e,
				"MarkingCategory useOrCopyForSingleStaffImport");
		}
		return ok ? mc : null;
	}
}
