package com.talvovia.finaletools;

/**
 * Ossia music record.
 */
final class OssiaMusic extends OtherNoInci {    
	private short percent;   
	private short bounds;    
	private short header;    
	private short qinst;     
	private short qmeasure;  
	private short flag;		
	/**
	 * Masks over the one flag word; each setter changes only its own bits.
	 */
	private interface Flags {
	    short NEG_LEFT_LINE = 0x4000;  // -1 means symbols suppressed on left line of system or maintained if they slip off
	    short NEG_KEY       = 0x2000;  // -1 means key signature suppressed or maintained if it slips off
	    short NEG_TIME      = 0x1000;  // -1 means time signature suppressed or maintained if it slips off
	    short NEG_DYNAMIC   = 0x0800;  // -1 means dynamic suppressed or maintained if it slips off
	    short NEG_STAFF     = 0x0400;  // -1 means staff suppressed or maintained if it slips off
	    short NEG_REPEAT    = 0x0200;  // -1 means Rpt-L & R start/end suppressed or maintained if they slip off
	    short NEG_CLEF      = 0x0100;  // -1 means clef suppressed or maintained if it slips off
	    short TYPE_BITS     = 0x00E0;  // bits 5-7			-1 notation, 0 blank, 1 tablature
	    short DYNAM_BIT     = 0x0010;  // bit 4 			-1 label, 0 no label
	}
	
	/**
	 * Sets or clears one flag bit and leaves every other bit of the word as it was.
	 */
	private void setFlagBit( short bit, boolean on ) {
		if (on)	flag |=  bit;
		else	flag &= ~bit;
	}
	
	/**
	 * Clears the whole field, then stores only the bits of the value that fall inside the mask.
	 * The value must already sit at the field's bit position, so with TYPE_BITS 0x00E0 a value of
	 * 0x0020 is kept but 1 is dropped to 0.
	 */
	private void setFlagBits( short bits, short shift ) {
		flag &= ~bits;
		flag |= shift & bits;
	}
	
	short getPercent()					{	return percent;		}
	void setPercent( short percent )	{	this.percent = percent;		}
	short getBounds()					{	return bounds;		}
	void setBounds( short bounds )		{	this.bounds = bounds;		}
	short getHeader()					{	return header;		}
	void setHeader( short header )		{	this.header = header;		}
	short getQinst()					{	return qinst;		}
	void setQinst( short qinst )		{	this.qinst = qinst;		}
	short getQmeasure()					{	return qmeasure;	}
	void setQmeasure( short qmeasure )	{	this.qmeasure = qmeasure;		}
	short getFlag()						{	return flag;		}
	void setFlag( short flag )			{	this.flag = flag;	}
	boolean isNegLeftLine()				{   return (flag & Flags.NEG_LEFT_LINE) != 0;	}
	void setNegLeftLine( boolean on )	{   setFlagBit( Flags.NEG_LEFT_LINE, on );	}
	boolean isNegKey()					{   return (flag & Flags.NEG_KEY) != 0;	}
	void setNegKey( boolean on )		{   setFlagBit( Flags.NEG_KEY, on );	}
	boolean isNegTime()					{   return (flag & Flags.NEG_TIME) != 0;	}
	void setNegTime( boolean on )		{   setFlagBit( Flags.NEG_TIME, on );	}
	boolean isNegDynamic()				{   return (flag & Flags.NEG_DYNAMIC) != 0;	}
	void setNegDynamic( boolean on )	{   setFlagBit( Flags.NEG_DYNAMIC, on );	}
	boolean isNegStaff()				{   return (flag & Flags.NEG_STAFF) != 0;	}
	void setNegStaff( boolean on )		{   setFlagBit( Flags.NEG_STAFF, on );	}
	boolean isNegRepeat()				{   return (flag & Flags.NEG_REPEAT) != 0;	}
	void setNegRepeat( boolean on )		{   setFlagBit( Flags.NEG_REPEAT, on );	}
	boolean isNegClef()					{   return (flag & Flags.NEG_CLEF) != 0;	}
	void setNegClef( boolean on )		{   setFlagBit( Flags.NEG_CLEF, on );	}
	/**
	 * Returns the type field still in place at bits 5-7, so a stored 1 in that field reads back as
	 * 0x0020, not 1.
	 */
	short getType()						{   return (short) (flag & Flags.TYPE_BITS);	}
	void setType( short type )			{   setFlagBits( Flags.TYPE_BITS, type );	}
	boolean isDynam()					{   return (flag & Flags.DYNAM_BIT) != 0;	}
	void setDynam( boolean on )			{   setFlagBit( Flags.DYNAM_BIT, on );	}
	
	/**
	 * Always tagged as an ossia music record, using the default version chosen by the base class.
	 */
	OssiaMusic(Pdk fx) {
		super(fx, Extag.XOT_OSSIA_MUSIC);		
	}	
}
