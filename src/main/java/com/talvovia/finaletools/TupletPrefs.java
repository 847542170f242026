/*
 * Stores tuplet preference values as plain shorts, each starting at zero, under the fixed
 * PF_TUPLET_PREFS tag passed to the Prefs base. It holds the same offset, flag, hook and slope
 * fields that Tuplet keeps, and Tuplet.setFromPrefs copies exactly those eleven values across. The
 * getters and setters store and return values unchanged, with no range checks.
 */
package com.talvovia.finaletools;

/**
 * Class TupletPrefs
 *    Contains program's TupletPrefs
 */
final class TupletPrefs extends Prefs {
    /**
     * Tuplet.setFromPrefs does not read these four ratio fields; a Tuplet takes its ratio from
     * setFromTimeMod instead.
     */
    private short tupNum = (short)0; 
    private short tupSymDur = (short)0; 
    private short refNum = (short)0; 
    private short refDur = (short)0; 
    
    /**
     * Read with the Tuplet.TuplFlag masks once copied into a Tuplet; for example 0x0021 sets both
     * FLAT and HIDDEN.
     */
    private short tuplFlag = (short)0; 
    private short tupOffX = (short)0; 
    private short tupOffY = (short)0; 
    private short brackOffX = (short)0; 
    private short brackOffY = (short)0; 
    /**
     * Packs the NUM_STYLE, POS_STYLE and BRACK_STYLE fields plus single-bit options laid out as in
     * Tuplet.Flags; for example 0x2011 decodes as NUM_NUMBER (0x0001), POS_BEAM_SIDE (0x0010) and
     * BRACK_BRACK (0x2000).
     */
    private short flag = (short)0;
    private short leftHookLen = (short)0; 
    private short leftHookExt = (short)0; 
    private short rightHookLen = (short)0; 
    private short rightHookExt = (short)0; 
    private short slope = (short)0;

    /**
     * These four values are not copied by Tuplet.setFromPrefs, since Tuplet has no fields for
     * them.
     */
    private short tupMaxSlope = (short)0;
    private short tupLineWidth = (short)0;
    private short tupNUpstemOffset = (short)0;
    private short tupNDownstemOffset = (short)0;
    
    /**
     * Instantiates a new tuplet prefs.
     *
     * @param version the version
     */
    TupletPrefs(Pdk fx, Version version)
    {
        // The tag does not depend on version, which is passed to Prefs as given.
        super(fx, Extag.PF_TUPLET_PREFS, version);
    }

    short getBrackOffX()
    {
        return brackOffX;
    }

    void setBrackOffX(short brackOffX)
    {
        this.brackOffX = brackOffX;
    }

    short getBrackOffY()
    {
        return brackOffY;
    }

    void setBrackOffY(short brackOffY)
    {
        this.brackOffY = brackOffY;
    }

    short getTuplFlag()
    {
        return tuplFlag;
    }

    void setTuplFlag(short tuplFlag)
    {
        this.tuplFlag = tuplFlag;
    }

    short getFlag()
    {
        return flag;
    }

    /**
     * Replaces the whole word; this class has no per-bit or per-field setters, so callers must
     * combine the masks themselves.
     */
    void setFlag(short flag)
    {
        this.flag = flag;
    }

    short getLeftHookExt()
    {
        return leftHookExt;
    }

    void setLeftHookExt(short leftHookExt)
    {
        this.leftHookExt = leftHookExt;
    }

    short getLeftHookLen()
    {
        return leftHookLen;
    }

    void setLeftHookLen(short leftHookLen)
    {
        this.leftHookLen = leftHookLen;
    }

    short getRefDur()
    {
        return refDur;
    }

    void setRefDur(short refDur)
    {
        this.refDur = refDur;
    }

    short getRefNum()
    {
        return refNum;
    }

    void setRefNum(short refNum)
    {
        this.refNum = refNum;
    }

    short getRightHookExt()
    {
        return rightHookExt;
    }

    void setRightHookExt(short rightHookExt)
    {
        this.rightHookExt = rightHookExt;
    }

    short getRightHookLen()
    {
        return rightHookLen;
    }

    void setRightHookLen(short rightHookLen)
    {
        this.rightHookLen = rightHookLen;
    }

    short getSlope()
    {
        return slope;
    }

    void setSlope(short slope)
    {
        this.slope = slope;
    }

    short getTupNum()
    {
        return tupNum;
    }

    void setTupNum(short tupNum)
    {
        this.tupNum = tupNum;
    }

    short getTupOffX()
    {
        return tupOffX;
    }

    void setTupOffX(short tupOffX)
    {
        this.tupOffX = tupOffX;
    }

    short getTupOffY()
    {
        return tupOffY;
    }

    void setTupOffY(short tupOffY)
    {
        this.tupOffY = tupOffY;
    }

    short getTupSymDur()
    {
        return tupSymDur;
    }

    void setTupSymDur(short tupSymDur)
    {
        this.tupSymDur = tupSymDur;
    }

    short getTupMaxSlope()
    {
        return tupMaxSlope;
    }

    void setTupMaxSlope(short tupMaxSlope)
    {
        this.tupMaxSlope = tupMaxSlope;
    }

    short getTupLineWidth()
    {
        return tupLineWidth;
    }

    void setTupLineWidth(short tupLineWidth)
    {
        this.tupLineWidth = tupLineWidth;
    }

    short getTupNUpstemOffset()
    {
        return tupNUpstemOffset;
    }

    void setTupNUpstemOffset(short tupNUpstemOffset)
    {
        this.tupNUpstemOffset = tupNUpstemOffset;
    }

    short getTupNDownstemOffset()
    {
        return tupNDownstemOffset;
    }

    void setTupNDownstemOffset(short tupNDownstemOffset)
    {
        this.tupNDownstemOffset = tupNDownstemOffset;
    }
    

}
