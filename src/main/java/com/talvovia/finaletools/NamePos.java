/*
 * Base for name-position records that share a horizontal offset, a vertical offset and one flag
 * word; each subclass supplies only its Extag. The flag packs a single-bit option at the top
 * (EXPAND_SINGLE_WORD) and small fields in the low byte, with justification in the low four bits,
 * read and replaced by getJustiBits and setJustiBits.
 */
package com.talvovia.finaletools;

abstract class NamePos extends OtherNoInci
{
	interface Flags
	{
		/**
		 * 0x8000 is the sign bit of a short, hence the cast; a flag with only this bit set reads
		 * as negative.
		 */
		short EXPAND_SINGLE_WORD	= (short)0x8000;
		
		// justification and horizontal alignment bit fields
		short JUSTI_BITS			= 0x000F;
		short HALIGN_BITS			= 0x00F0;
	}
	
	private short horizAdjust	= 0;
	private short vertAdjust	= 0;
	private short flag			= 0;
	
	protected NamePos(Pdk fx, Extag tag)
	{
		super(fx, tag);
	}

	/**
	 * Sets or clears one bit and keeps the rest, so EXPAND_SINGLE_WORD can change without
	 * disturbing the justification field.
	 */
	private void setFlagBit(short bit, boolean value)
	{
		if (value)
			flag |= bit;
		else
			flag &= ~bit;
	}
	
	short getHorizAdjust()
	{
		return horizAdjust;
	}
	
	void setHorizAdjust(short horizAdjust)
	{
		this.horizAdjust = horizAdjust;
	}
	
	short getVertAdjust()
	{
		return vertAdjust;
	}
	
	void setVertAdjust(short vertAdjust)
	{
		this.vertAdjust = vertAdjust;
	}
	
	short getFlag()
	{
		return flag;
	}
	
	void setFlag(short flag)
	{
		this.flag = flag;
	}
	
	boolean isExpandSingleWord()
	{
		return (flag & Flags.EXPAND_SINGLE_WORD) != 0;
	}
	
	void setExpandSingleWord(boolean value)
	{
		setFlagBit(Flags.EXPAND_SINGLE_WORD, value);
	}
	
	short getJustiBits()
	{
		return (short)(flag & Flags.JUSTI_BITS);
	}
	
	void setJustiBits(short justiBits)
	{
		// Clears the field first and masks the input, so only the low four bits of justiBits land
		// and the other bits survive: flag 0x8025 with justiBits 0x13 becomes 0x8023.
		flag &= ~Flags.JUSTI_BITS;
		flag |= justiBits & Flags.JUSTI_BITS;
	}
}
