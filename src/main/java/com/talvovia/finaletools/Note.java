/*
 * Holds one note of an Entry as separate fields plus a 32-bit flag word of single-bit options, and
 * moves it to and from storage through Pdk. load fills the object through fx.getNote for an entry
 * and index, then clears dirty. Every setter, whether direct or through setFlagBit, marks the
 * object dirty. save writes back through fx.setNote only when something changed since the last
 * load or save, then clears dirty. A load after unsaved edits therefore replaces them, and a save
 * right after it writes nothing.
 */
package com.talvovia.finaletools;

final class Note
{
	private interface Flags
	{
		/**
		 * SET_BIT is the int sign bit, so a flag with it set is negative; the tests compare with
		 * != 0 so that this bit still reads as set.
		 */
		int										SET_BIT				= 0x80000000;
		int										TS_BIT				= 0x40000000;
		int										TE_BIT				= 0x20000000;
		
		int										CROSS_BIT			= 0x10000000;
		int										UP_SEC_BIT			= 0x08000000;
		int										DW_SEC_BIT			= 0x04000000;
		
		/**
		 * Both stem-second bits together, 0x08000000 | 0x04000000.
		 */
		int										UD_SEC_BITS			= 0x0C000000;
		
		int										UP_SP_BIT			= 0x02000000;
		int										ACCI_BIT			= 0x01000000;
		int										PAREN_ACCI			= 0x00800000;
		int										NO_PLAYBACK			= 0x00400000;
		int										NO_SPACING			= 0x00200000;
		
		/**
		 * A five-bit field occupying bits 16 to 20 of flag.
		 */
		int										TGFNID				= 0x001F0000;
		
		int										RIGHT_TREMOLO		= 0x0000001;
		int										FREEZE_ACCI			= 0x0000002;
		int										PAREN_NOTE			= 0x0000004;
		
		int										LEFT_TREMOLO		= 0x0000008;
		/**
		 * RIGHT_TREMOLO | LEFT_TREMOLO, that is 1 + 8 = 9, covering both tremolo bits.
		 */
		int										TREMOLO_BITS		= 0x0000009;
		
		int										HIDE_NOTE			= 0x0000010;
		int										LOCK_NOTE			= 0x0000020;
		int										NE_NOTE_COLOR		= 0x0000040;
		int										PLAY_DISABLED_BY_HP	= 0x0000080;
	}
	
	private int									exnote32			= 0;
	/**
	 * Stored independently of exnote32; setting one never changes the other.
	 */
	private long								exnote64			= 0;
	private short								tcd					= 0;
	private short								alteration			= 0;
	private short								noteID				= 0;
	private int									flag				= 0;
	
	final private Pdk							fx;
	/**
	 * True once any field has changed since the last load or save; save skips the Pdk write while
	 * it is false.
	 */
	private boolean								dirty				= false;
	
	static final short							REST_ID				= 31;
	
	Note(Pdk fx)
	{
		this.fx = fx;
	}
	
	/**
	 * Marks the note dirty even when the bit already had the requested value, so a redundant set
	 * still causes a write on the next save.
	 */
	private void setFlagBit(int bit, boolean value)
	{
		if (value)
			flag |= bit;
		else
			flag &= ~bit;
		dirty = true;
	}
	
	int getExnote32()
	{
		return exnote32;
	}
	
	void setExnote32(int exnote32)
	{
		this.exnote32 = exnote32;
		dirty = true;
	}
	
	long getExnote64()
	{
		return exnote64;
	}

	void setExnote64(long exnote64)
	{
		this.exnote64 = exnote64;
		dirty = true;
	}

	short getTcd()
	{
		return tcd;
	}
	
	void setTcd(short tcd)
	{
		this.tcd = tcd;
		dirty = true;
	}
	
	short getAlteration()
	{
		return alteration;
	}
	
	void setAlteration(short alteration)
	{
		this.alteration = alteration;
		dirty = true;
	}
	
	short getNoteID()
	{
		return noteID;
	}
	
	void setNoteID(short noteID)
	{
		this.noteID = noteID;
		dirty = true;
	}
	
	int getFlag()
	{
		return flag;
	}
	
	void setFlag(int flag)
	{
		this.flag = flag;
		dirty = true;
	}
	
	boolean isSetBit()
	{
		return (flag & Flags.SET_BIT) != 0;
	}
	
	void setSetBit(boolean value)
	{
		setFlagBit(Flags.SET_BIT, value);
	}
	
	boolean isTieStart()
	{
		return (flag & Flags.TS_BIT) != 0;
	}
	
	void setTieStart(boolean value)
	{
		setFlagBit(Flags.TS_BIT, value);
	}
	
	boolean isTieEnd()
	{
		return (flag & Flags.TE_BIT) != 0;
	}
	
	void setTieEnd(boolean value)
	{
		setFlagBit(Flags.TE_BIT, value);
	}
	
	boolean isCrossStaff()
	{
		return (flag & Flags.CROSS_BIT) != 0;
	}
	
	void setCrossStaff(boolean value)
	{
		setFlagBit(Flags.CROSS_BIT, value);
	}
	
	boolean isUpstemSecond()
	{
		return (flag & Flags.UP_SEC_BIT) != 0;
	}
	
	void setUpstemSecond(boolean value)
	{
		setFlagBit(Flags.UP_SEC_BIT, value);
	}
	
	boolean isDownstemSecond()
	{
		return (flag & Flags.DW_SEC_BIT) != 0;
	}
	
	void setDownstemSecond(boolean value)
	{
		setFlagBit(Flags.DW_SEC_BIT, value);
	}
	
	boolean isUpSplit()
	{
		return (flag & Flags.UP_SP_BIT) != 0;
	}
	
	void setUpSplit(boolean value)
	{
		setFlagBit(Flags.UP_SP_BIT, value);
	}
	
	boolean isAccidental()
	{
		return (flag & Flags.ACCI_BIT) != 0;
	}
	
	void setAccidental(boolean value)
	{
		setFlagBit(Flags.ACCI_BIT, value);
	}
	
	boolean isParenAccidental()
	{
		return (flag & Flags.PAREN_ACCI) != 0;
	}
	
	void setParenAccidental(boolean value)
	{
		setFlagBit(Flags.PAREN_ACCI, value);
	}
	
	boolean isNoPlayback()
	{
		return (flag & Flags.NO_PLAYBACK) != 0;
	}
	
	void setNoPlayback(boolean value)
	{
		setFlagBit(Flags.NO_PLAYBACK, value);
	}
	
	boolean isNoSpacing()
	{
		return (flag & Flags.NO_SPACING) != 0;
	}
	
	void setNoSpacing(boolean value)
	{
		setFlagBit(Flags.NO_SPACING, value);
	}
	
	boolean isFreezeAcci()
	{
		return (flag & Flags.FREEZE_ACCI) != 0;
	}
	
	void setFreezeAcci(boolean value)
	{
		setFlagBit(Flags.FREEZE_ACCI, value);
	}
	
	boolean isHideNote()
	{
		return (flag & Flags.HIDE_NOTE) != 0;
	}
	
	void setHideNote(boolean value)
	{
		setFlagBit(Flags.HIDE_NOTE, value);
	}
	
	boolean isPlayDisabledByHP()
	{
		return (flag & Flags.PLAY_DISABLED_BY_HP) != 0;
	}
	
	void setPlayDisabledByHP(boolean value)
	{
		setFlagBit(Flags.PLAY_DISABLED_BY_HP, value);
	}
	
	void load(Entry entry, short index)
	{
		fx.getNote(this, entry, index);
		// Cleared after getNote has filled the fields, so whatever getNote stored counts as the
		// clean state even if it went through the setters.
		dirty = false;
	}
	
	void save(Entry entry, short index)
	{
		// No Pdk call when nothing changed. If setNote throws, the reset below is skipped and
		// dirty stays true, so a later save tries again.
		if (dirty)
		{
			fx.setNote(this, entry, index);
		}
		dirty = false;
	}
}
