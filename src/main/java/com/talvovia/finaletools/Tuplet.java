package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A tuplet detail record attached to an entry: the actual and normal ratio, placement offsets,
 * hook and slope geometry, and two packed flag words.
 */
class Tuplet extends EntryDetail
{
	private short tupNum = (short)0; 
	private short tupSymDur = (short)0; 
	private short refNum = (short)0; 
	private short refDur = (short)0; 
	
	/**
	 * Bit set described by TuplFlag; flag below is a separate word described by Flags, so each
	 * accessor must use the matching mask.
	 */
	private short tuplFlag = (short)0; 
    private short tupOffX = (short)0; 
    private short tupOffY = (short)0; 
    private short brackOffX = (short)0; 
    private short brackOffY = (short)0; 
    private short flag = (short)0;
    private short leftHookLen = (short)0; 
    private short leftHookExt = (short)0; 
    private short rightHookLen = (short)0; 
    private short rightHookExt = (short)0; 
    private short slope = (short)0;

    /**
     * Constants kept with the tuplet data; nothing in this class reads them.
     */
    static final short REVERSE_OFFSET_STEM = 150;
    static final short REVERSE_OFFSET_NO_STEM = 100;
    
    private final Pdk fx;
    
    /**
     * Masks for the flag word. NUM_STYLE, POS_STYLE and BRACK_STYLE are multi-bit fields holding
     * one enumerated value each; the rest are single bits.
     */
    interface Flags
    {
        static final short NUM_STYLE = 0x000F;
        static final short NUM_NONE = 0x0000;
        static final short NUM_NUMBER = 0x0001;
        static final short NUM_USE_RATIO = 0x0002;
        static final short POS_STYLE = 0x0070;
        static final short POS_MANUAL = 0x0000;
        static final short POS_BEAM_SIDE = 0x0010;
        static final short POS_NOTE_SIDE = 0x0020;
        static final short POS_ABOVE = 0x0030;
        static final short POS_BELOW = 0x0040;
        static final short ALLOW_HORZ = 0x0080;
        static final short IGNORE_GL_OFFS = 0x0100;
        static final short BREAK_BRACK = 0x0200;
        static final short MATCH_HOOKS = 0x0400;
        static final short USE_BOTTOM = 0x0800;
        static final short BRACK_STYLE = 0x3000;
        static final short BRACK_NONE = 0x0000;
        static final short BRACK_SLUR = 0x1000;
        static final short BRACK_BRACK = 0x2000;
        static final short ENGRAVER_TUPLET = 0x4000;
        /**
         * The cast is required because 0x8000 is out of range for a signed short; the stored value
         * is negative, so compare with masks rather than with ordering.
         */
        static final short AUTO_BRACK = (short)0x8000;
    }
    
    /**
     * Masks for tuplFlag, not for flag; FULL_DURA, METRIC_CENTER and AVOID_STAFF have no accessors
     * here.
     */
    interface TuplFlag
    {
        static final short FLAT = 0x0001;
        static final short FULL_DURA = 0x0002;
        static final short METRIC_CENTER = 0x0004;
        static final short AVOID_STAFF = 0x0008;
        static final short AUTO_BRACK2 = 0x0010;
        static final short HIDDEN = 0x0020;
    }
    
    Tuplet(Pdk fx, Version version)
    {
        super(fx, Extag.ED_TUPLET, version);
        this.fx = fx;
    }
    
    /**
     * Gets the tup num.
     *
     * @return the tup num
     */
    short getTupNum()
    {
        return tupNum;
    }

    /**
     * Sets the tup num.
     *
     * @param tupNum the new tup num
     */
    void setTupNum(short tupNum)
    {
        this.tupNum = tupNum;
    }

    /**
     * Gets the tup sym dur.
     *
     * @return the tup sym dur
     */
    short getTupSymDur()
    {
        return tupSymDur;
    }

    /**
     * Sets the tup sym dur.
     *
     * @param tupSymDur the new tup sym dur
     */
    void setTupSymDur(short tupSymDur)
    {
        this.tupSymDur = tupSymDur;
    }

    /**
     * Gets the ref num.
     *
     * @return the ref num
     */
    short getRefNum()
    {
        return refNum;
    }

    /**
     * Sets the ref num.
     *
     * @param refnum the new ref num
     */
    void setRefNum(short refnum)
    {
        this.refNum = refnum;
    }

    /**
     * Gets the ref dur.
     *
     * @return the ref dur
     */
    short getRefDur()
    {
        return refDur;
    }

    /**
     * Sets the ref dur.
     *
     * @param refDur the new ref dur
     */
    void setRefDur(short refDur)
    {
        this.refDur = refDur;
    }

    /**
     * Gets the tupl flag.
     *
     * @return the tupl flag
     */
    short getTuplFlag()
    {
        return tuplFlag;
    }

    /**
     * Sets the tupl flag.
     *
     * @param tuplFlag the new tupl flag
     */
    void setTuplFlag(short tuplFlag)
    {
        this.tuplFlag = tuplFlag;
    }

    /**
     * Gets the tup off x.
     *
     * @return the tup off x
     */
    short getTupOffX()
    {
        return tupOffX;
    }

    /**
     * Sets the tup off x.
     *
     * @param tupOffX the new tup off x
     */
    void setTupOffX(short tupOffX)
    {
        this.tupOffX = tupOffX;
    }

    /**
     * Gets the tup off y.
     *
     * @return the tup off y
     */
    short getTupOffY()
    {
        return tupOffY;
    }

    /**
     * Sets the tup off y.
     *
     * @param tupOffY the new tup off y
     */
    void setTupOffY(short tupOffY)
    {
        this.tupOffY = tupOffY;
    }

    /**
     * Gets the brack off x.
     *
     * @return the brack off x
     */
    short getBrackOffX()
    {
        return brackOffX;
    }

    /**
     * Sets the brack off x.
     *
     * @param brackOffX the new brack off x
     */
    void setBrackOffX(short brackOffX)
    {
        this.brackOffX = brackOffX;
    }

    /**
     * Gets the brack off y.
     *
     * @return the brack off y
     */
    short getBrackOffY()
    {
        return brackOffY;
    }

    /**
     * Sets the brack off y.
     *
     * @param brackOffY the new brack off y
     */
    void setBrackOffY(short brackOffY)
    {
        this.brackOffY = brackOffY;
    }

    /**
     * Gets the flag.
     *
     * @return the flag
     */
    short getFlag()
    {
        return flag;
    }

    /**
     * Sets the flag.
     *
     * @param flag the new flag
     */
    void setFlag(short flag)
    {
        this.flag = flag;
    }

    /**
     * Gets the left hook len.
     *
     * @return the left hook len
     */
    short getLeftHookLen()
    {
        return leftHookLen;
    }

    /**
     * Sets the left hook len.
     *
     * @param leftHookLen the new left hook len
     */
    void setLeftHookLen(short leftHookLen)
    {
        this.leftHookLen = leftHookLen;
    }

    /**
     * Gets the left hook ext.
     *
     * @return the left hook ext
     */
    short getLeftHookExt()
    {
        return leftHookExt;
    }

    /**
     * Sets the left hook ext.
     *
     * @param leftHookExt the new left hook ext
     */
    void setLeftHookExt(short leftHookExt)
    {
        this.leftHookExt = leftHookExt;
    }

    /**
     * Gets the right hook len.
     *
     * @return the right hook len
     */
    short getRightHookLen()
    {
        return rightHookLen;
    }

    /**
     * Sets the right hook len.
     *
     * @param rightHookLen the new right hook len
     */
    void setRightHookLen(short rightHookLen)
    {
        this.rightHookLen = rightHookLen;
    }

    /**
     * Gets the right hook ext.
     *
     * @return the right hook ext
     */
    short getRightHookExt()
    {
        return rightHookExt;
    }

    /**
     * Sets the right hook ext.
     *
     * @param rightHookExt the new right hook ext
     */
    void setRightHookExt(short rightHookExt)
    {
        this.rightHookExt = rightHookExt;
    }

    /**
     * Gets the slope.
     *
     * @return the slope
     */
    short getSlope()
    {
        return slope;
    }

    /**
     * Sets the slope.
     *
     * @param slope the new slope
     */
    void setSlope(short slope)
    {
        this.slope = slope;
    }
    
    /**
     * Sets the flag bit.
     *
     * @param bit the bit
     * @param value the value
     */
    private void setFlagBit(short bit, boolean value)
    {
        // Turns one bit on or off in flag and leaves every other bit as it was.
        if (value)
        {
            flag |= bit;
        } 
        else
        {
            flag &= ~bit;
        }
    }
    
    /**
     * Sets the flag bits.
     *
     * @param bits the bits
     * @param value the value
     */
    private void setFlagBits(short bits, short value)
    {
        // Clears the whole field first so a value with fewer bits set fully replaces the old one.
        // For example, with POS_STYLE, going from POS_BELOW 0x0040 to POS_BEAM_SIDE 0x0010 leaves
        // 0x0010, not 0x0050.
        flag &= (~bits);
        // Masking the value keeps stray bits from spilling into other fields of flag.
        flag |= (value & bits);
    }

    /**
     * Sets the tupl flag bit.
     *
     * @param bit the bit
     * @param value the value
     */
    private void setTuplFlagBit(short bit, boolean value)
    {
        if (value)
        {
            tuplFlag |= bit;
        } 
        else
        {
            tuplFlag &= ~bit;
        }
    }

    /**
     * Gets the num style.
     *
     * @return the num style
     */
    short getNumStyle()
    {
        // The number style sits in the low bits, so the result compares directly with the NUM_
        // constants.
        return (short) (flag & Flags.NUM_STYLE);
    }

    /**
     * Sets the num style.
     *
     * @param value the new num style
     */
    void setNumStyle(short value)
    {
        // Expects a NUM_ constant; any bits outside NUM_STYLE are dropped.
        setFlagBits(Flags.NUM_STYLE, value);
    }

    /**
     * Gets the pos style.
     *
     * @return the pos style
     */
    short getPosStyle()
    {
        // Returns the field unshifted, so compare it with the POS_ constants, such as POS_ABOVE
        // 0x0030.
        return (short) (flag & Flags.POS_STYLE);
    }

    /**
     * Sets the pos style.
     *
     * @param value the new pos style
     */
    void setPosStyle(short value)
    {
        setFlagBits(Flags.POS_STYLE, value);
    }

    /**
     * Gets the brack style.
     *
     * @return the brack style
     */
    short getBrackStyle()
    {
        // Returns the field unshifted, so compare it with the BRACK_ constants.
        return (short) (flag & Flags.BRACK_STYLE);
    }

    /**
     * Sets the brack style.
     *
     * @param value the new brack style
     */
    void setBrackStyle(short value)
    {
        setFlagBits(Flags.BRACK_STYLE, value);
    }

    /**
     * Checks if is allow horz.
     *
     * @return true, if is allow horz
     */
    boolean isAllowHorz()
    {
        return ((flag & Flags.ALLOW_HORZ) != 0);
    }

    /**
     * Sets the allow horz.
     *
     * @param value the new allow horz
     */
    void setAllowHorz(boolean value)
    {
        setFlagBit(Flags.ALLOW_HORZ, value);
    }

    /**
     * Checks if is ignore gl offs.
     *
     * @return true, if is ignore gl offs
     */
    boolean isIgnoreGlOffs()
    {
        return ((flag & Flags.IGNORE_GL_OFFS) != 0);
    }

    /**
     * Sets the ignore gl offs.
     *
     * @param value the new ignore gl offs
     */
    void setIgnoreGlOffs(boolean value)
    {
        setFlagBit(Flags.IGNORE_GL_OFFS, value);
    }

    /**
     * Checks if is break brack.
     *
     * @return true, if is break brack
     */
    boolean isBreakBrack()
    {
        return ((flag & Flags.BREAK_BRACK) != 0);
    }

    /**
     * Sets the break brack.
     *
     * @param value the new break brack
     */
    void setBreakBrack(boolean value)
    {
        setFlagBit(Flags.BREAK_BRACK, value);
    }

    /**
     * Checks if is match hooks.
     *
     * @return true, if is match hooks
     */
    boolean isMatchHooks()
    {
        return ((flag & Flags.MATCH_HOOKS) != 0);
    }

    /**
     * Sets the match hooks.
     *
     * @param value the new match hooks
     */
    void setMatchHooks(boolean value)
    {
        setFlagBit(Flags.MATCH_HOOKS, value);
    }

    /**
     * Checks if is use bottom.
     *
     * @return true, if is use bottom
     */
    boolean isUseBottom()
    {
        return ((flag & Flags.USE_BOTTOM) != 0);
    }

    /**
     * Sets the use bottom.
     *
     * @param value the new use bottom
     */
    void setUseBottom(boolean value)
    {
        setFlagBit(Flags.USE_BOTTOM, value);
    }

    /**
     * Checks if is engraver tuplet.
     *
     * @return true, if is engraver tuplet
     */
    boolean isEngraverTuplet()
    {
        return ((flag & Flags.ENGRAVER_TUPLET) != 0);
    }

    /**
     * Sets the engraver tuplet.
     *
     * @param value the new engraver tuplet
     */
    void setEngraverTuplet(boolean value)
    {
        setFlagBit(Flags.ENGRAVER_TUPLET, value);
    }

    /**
     * Checks if is auto brack.
     *
     * @return true, if is auto brack
     */
    boolean isAutoBrack()
    {
        return ((flag & Flags.AUTO_BRACK) != 0);
    }

    /**
     * Sets the auto brack.
     *
     * @param value the new auto brack
     */
    void setAutoBrack(boolean value)
    {
        setFlagBit(Flags.AUTO_BRACK, value);
    }

    /**
     * Checks if is flat.
     *
     * @return true, if is flat
     */
    boolean isFlat()
    {
        return ((tuplFlag & TuplFlag.FLAT) != 0);
    }

    /**
     * Sets the flat.
     *
     * @param value the new flat
     */
    void setFlat(boolean value)
    {
        setTuplFlagBit(TuplFlag.FLAT, value);
    }

    /**
     * Checks if is auto brack2.
     *
     * @return true, if is auto brack2
     */
    boolean isAutoBrack2()
    {
        return ((tuplFlag & TuplFlag.AUTO_BRACK2) != 0);
    }

    /**
     * Sets the auto brack2.
     *
     * @param value the new auto brack2
     */
    void setAutoBrack2(boolean value)
    {
        setTuplFlagBit(TuplFlag.AUTO_BRACK2, value);
    }

    /**
     * Checks if is hidden.
     *
     * @return true, if is hidden
     */
    boolean isHidden()
    {
        return ((tuplFlag & TuplFlag.HIDDEN) != 0);
    }

    /**
     * Sets the hidden.
     *
     * @param value the new hidden
     */
    void setHidden(boolean value)
    {
        setTuplFlagBit(TuplFlag.HIDDEN, value);
    }
    
    /**
     * Checks if is show tuplet.
     *
     * @return true, if is show tuplet
     */
    boolean isShowTuplet()
    {
        // Visible only if the tuplet is not hidden and shows at least a bracket or a number;
        // BRACK_NONE together with NUM_NONE counts as not shown.
        return !isHidden() && (getBrackStyle() != Flags.BRACK_NONE || getNumStyle() != Flags.NUM_NONE);
    }
    
    /**
     * Copies the ratio from the time modification. Only the entry at the given index is read.
     */
    void setFromTimeMod(TimeModification tm, int index)
    {
        tupNum = tm.getTupNum(index);
        tupSymDur = tm.getTupSymDur(index);
        refNum = tm.getRefNum(index);
        refDur = tm.getRefDur(index);
    }

    /**
     * Copies placement and flags from the preferences. The ratio fields tupNum, tupSymDur, refNum
     * and refDur are left unchanged.
     */
    void setFromPrefs(TupletPrefs tp)
    {
        tuplFlag = tp.getTuplFlag();
        tupOffX = tp.getTupOffX();
        tupOffY = tp.getTupOffY();
        brackOffX = tp.getBrackOffX();
        brackOffY = tp.getBrackOffY();
        leftHookLen = tp.getLeftHookLen();
        rightHookLen = tp.getRightHookLen();
        leftHookExt = tp.getLeftHookExt();
        rightHookExt = tp.getRightHookExt();
        slope = tp.getSlope();
        flag = tp.getFlag();        
    }
    
    /**
     * Adds tuplet-actual and then tuplet-normal children to the given element. If either duration
     * cannot be parsed, nothing is added.
     */
    void fillXml(Element tuplet)
    {
        try
        {
            Duration sym = new Duration(fx);
            Duration ref = new Duration(fx);
            boolean ok = sym.parse(tupSymDur);
            // The reference duration is parsed only if the symbol duration parsed.
            if(ok) ok = ref.parse(refDur);
            
            if(!ok) return;

            Document doc = tuplet.getOwnerDocument();
            Element actual = doc.createElement("tuplet-actual");
            Element e = DomTools.createTextElement(doc, "tuplet-number", tupNum);
            actual.appendChild(e);
            e = DomTools.createTextElement(doc, "tuplet-type", sym.getType());
            actual.appendChild(e);
            
            // One tuplet-dot element is written for each dot; zero dots writes none.
            for(int i = 1; i <= sym.getDots(); i++)
            {
                e = doc.createElement("tuplet-dot");
                actual.appendChild(e);                
            }
            
            // The actual part is appended before the normal part, and that order is kept in the
            // output.
            tuplet.appendChild(actual);
            
            Element normal = doc.createElement("tuplet-normal");
            e = DomTools.createTextElement(doc, "tuplet-number", refNum);
            normal.appendChild(e);
            e = DomTools.createTextElement(doc, "tuplet-type", ref.getType());
            normal.appendChild(e);

            for(int i = 1; i <= ref.getDots(); i++)
            {
                e = doc.createElement("tuplet-dot");
                normal.appendChild(e);                
            }            
            tuplet.appendChild(normal);
        }
        catch(Exception exc)
        {
            // Any failure, including one from DOM building, is rethrown unchecked with context;
            // children added before the failure stay attached.
            throw new DoletRuntimeException(exc, "Tuplet fillXml");
        }
    }

}
