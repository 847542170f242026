package com.talvovia.finaletools;

/**
 * A part definition: name, order, copies, SmartMusic instrument and part flags.
 */
final class PartDef extends OtherNoInci
{
	/* *** INTERFACES ********************************************************************************************** */
	private interface Flags
	{
		/**
		 * Each flag is a distinct bit of the short flags field; bits 10 to 15 are unused here.
		 */
		static final short PRINT_PART = 1 << 0;
		static final short EXTRACT_PART = 1 << 1;
		static final short APPLY_FORMAT = 1 << 2;
		static final short NEEDS_RECALC = 1 << 3;
		static final short NEEDS_SPACING = 1 << 4;
		static final short IS_NEW = 1 << 5;
		static final short IS_MODIFIED = 1 << 6;
		static final short NAME_IS_DEFAULT = 1 << 7;
		static final short USE_AS_SMP_INST = 1 << 8;
		/**
		 * 1 << 9 is 512, which still fits in a short; a flag at 1 << 15 would make the short
		 * negative.
		 */
		static final short UNLINK_INSTS = 1 << 9;
	}
	
	/* *** FIELDS ************************************************************************************************** */
	private short nameID = 0;
	private short partOrder = 0;
	private short copies = 0;
	/**
	 * All ten flags start cleared; setFlags replaces the whole word, while setFlagBit changes only
	 * one bit.
	 */
	private short flags = 0;
	private short smartMusicInst = 0;
	private short defaultNameStaffOrGroup = 0;
	
	/* *** CONSTANTS *********************************************************************************************** */
	static final short SCORE_PART_ID = 0;
	
	/* *** CONSTRUCTORS ******************************************************************************************** */
	PartDef(Pdk pPdk)
	{
		// The Extag value ties this record to the part definition type in the parent's storage.
		super(pPdk, Extag.XOT_PART_DEF);
	}
	
	/* *** PRIVATE METHODS ***************************************************************************************** */
	/**
	 * Sets or clears a bit in the flags field, according to the value specified.
	 */
	private void setFlagBit(short pBit, boolean pValue)
	{
		// The compound assignments narrow the int result back to short. For example, clearing
		// APPLY_FORMAT from 7 gives 7 & ~4 = 3, and the other bits are kept.
		if (pValue)
			flags |= pBit;
		else
			flags &= ~pBit;
	}
	
	/* *** PACKAGE, PROTECTED AND PRIVATE METHODS ****************************************************************** */
	/**
	 * @return the index of the text PartName as stored in the block.
	 */
	short getNameID()
	{
		return nameID;
	}
	
	/**
	 * Sets medium length text ID for part name.
	 */
	void setNameID(short pNameID)
	{
		nameID = pNameID;
	}

	/**
	 * @return the part order
	 */
	short getPartOrder()
	{
		return partOrder;
	}
	
	/**
	 * Sets part order
	 */
	void setPartOrder(short pPartOrder)
	{
		partOrder = pPartOrder;
	}
	
	/**
	 * @return copies to play. 1 = normal.
	 */
	short getCopies()
	{
		return copies;
	}
	
	/**
	 * Sets the number of copies to play.
	 * 
	 * @param pCopies copies to play. 1 = normal.
	 */
	void setCopies(short pCopies)
	{
		copies = pCopies;
	}
	
	/**
	 * @return part flags.
	 */
	short getFlags()
	{
		return flags;
	}
	
	/**
	 * Sets part flags.
	 * 
	 * @param pFlags part flags.
	 */
	void setFlags(short pFlags)
	{
		flags = pFlags;
	}
	
	/**
	 * @return SmartMusic instrument
	 */
	short getSmartMusicInst()
	{
		return smartMusicInst;
	}
	
	/**
	 * Set SmartMusic instrument
	 * 
	 * @param pSmartMusicInst SmartMusic instrument
	 */
	void setSmartMusicInst(short pSmartMusicInst)
	{
		smartMusicInst = pSmartMusicInst;
	}
	
	/*
	 * @return defaultNameStaffOrGroup
	 */
	short getDefaultNameStaffOrGroup()
	{
		return defaultNameStaffOrGroup;
	}
	
	/**
	 * Set defaultNameStaffOrGroup
	 * 
	 * @param pDefaultNameStaffOrGroup defaultNameStaffOrGroup
	 */
	void setDefaultNameStaffOrGroup(short pDefaultNameStaffOrGroup)
	{
		defaultNameStaffOrGroup = pDefaultNameStaffOrGroup;
	}
	
	/**
	 * @return the Print this Part flag
	 */
	boolean isPrintPart()
	{
		// Each getter tests a single bit, so other bits set through setFlags do not change its
		// result.
		return (flags & Flags.PRINT_PART) != 0;
	}
	
	/**
	 * Sets the PrintPart flag
	 */
	void setPrintPart(boolean pValue)
	{
		setFlagBit(Flags.PRINT_PART, pValue);
	}
	
	/**
	 * @return the Extract Part flag
	 */
	boolean isExtractPart()
	{
		return (flags & Flags.EXTRACT_PART) != 0;
	}
	
	/**
	 * Set the Extract Part flag
	 */
	void setExtractPart(boolean pValue)
	{
		setFlagBit(Flags.EXTRACT_PART, pValue);
	}
	
	/**
	 * @return the Apply Part Format flag
	 */
	boolean isApplyFormat()
	{
		return (flags & Flags.APPLY_FORMAT) != 0;
	}
	
	/**
	 * Set the Apply Part Format flag
	 */
	void setApplyFormat(boolean pValue)
	{
		setFlagBit(Flags.APPLY_FORMAT, pValue);
	}
	
	/**
	 * @return the Needs Recalculation flag
	 */
	boolean isNeedsRecalc()
	{
		return (flags & Flags.NEEDS_RECALC) != 0;
	}
	
	/**
	 * Sets the Needs Recalculation flag
	 */
	void setNeedsRecalc(boolean pValue)
	{
		setFlagBit(Flags.NEEDS_RECALC, pValue);
	}
	
	/**
	 * @return the Needs Spacing flag
	 */
	boolean isNeedsSpacing()
	{
		return (flags & Flags.NEEDS_SPACING) != 0;
	}
	
	/**
	 * Sets the Needs Spacing flag
	 */
	void setNeedsSpacing(boolean pValue)
	{
		setFlagBit(Flags.NEEDS_SPACING, pValue);
	}
	
	/**
	 * @return the New part flag
	 */
	boolean isNew()
	{
		return (flags & Flags.IS_NEW) != 0;
	}
	
	/**
	 * Sets the New part flag
	 */
	void setNew(boolean pValue)
	{
		setFlagBit(Flags.IS_NEW, pValue);
	}
	
	/**
	 * @return the Modified part flag
	 */
	boolean isModified()
	{
		return (flags & Flags.IS_MODIFIED) != 0;
	}
	
	/**
	 * Sets the Modified part flag
	 */
	void setModified(boolean pValue)
	{
		setFlagBit(Flags.IS_MODIFIED, pValue);
	}
	
	/**
	 * @return the Name is Default flag
	 */
	boolean isNameIsDefault()
	{
		return (flags & Flags.NAME_IS_DEFAULT) != 0;
	}
	
	/**
	 * Sets the Name is Default flag
	 */
	void setNameIsDefault(boolean pValue)
	{
		setFlagBit(Flags.NAME_IS_DEFAULT, pValue);
	}
	
	/**
	 * @return the Use as SMP Inst flag
	 */
	boolean isUseAsSmpInst()
	{
		return (flags & Flags.USE_AS_SMP_INST) != 0;
	}
	
	/**
	 * Sets the Use as SMP Inst flag
	 */
	void setUseAsSmpInst(boolean pUseAsSmpInst)
	{
		setFlagBit(Flags.USE_AS_SMP_INST, pUseAsSmpInst);
	}
	
	/**
	 * @return the Unlink Instruments in Multitrack Scores flag
	 */
	boolean isUnlinkInsts()
	{
		return (flags & Flags.UNLINK_INSTS) != 0;
	}
	
	/**
	 * Sets the "Unlink Instruments in Multitrack Scores" flag
	 */
	void setUnlinkInsts(boolean pValue)
	{
		setFlagBit(Flags.UNLINK_INSTS, pValue);
	}
}
