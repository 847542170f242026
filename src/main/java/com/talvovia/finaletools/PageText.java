package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;

/********************************************************************
* Class PageText.java
* Description: Class to handle PageText entries (text assigned to 
* particular pages)
*
********************************************************************
**/
final class PageText extends Other
{
    /** Bit mask for the fields of PageText.flags **/
    private interface Flags
    {
        /**
         * Two bit fields share one short; getters mask and shift, setters shift and mask, so
         * values must fit the field width.
         */
        short ASSIGN_BITS = 0x3;        // 2^^0 / 2^^1: Page assignment bits
        short HPOS_LP_BITS = 0xc;       // 2^^2 / 2^^3: Horizontal position for left pages bits
        short HPOS_RP_BITS = 0x30;      // 2^^4 / 2^^5: Horizontal position for right pages bits
        /**
         * Single bit flags sit between the two bit fields; bit field setters mask their input, so
         * they never change these flags.
         */
        short HPOS_PAGE_EDGE = 0x40;   // 2^^6: Horizontal position uses page edge  
        short ANNOTATION = 0x80;        // 2^^7: Annotation          
        short VPOS_BITS = 0x300;        // 2^^8 / 2^^9: Vertical position bits
        short VPOS_PAGE_EDGE = 0x400;   // 2^^10: Vertical position uses page edge
        short IND_RP_POS = 0x800;       // 2^^11: Independent right page position
    }

    /** Values for PageText.flags 2^^0 / 2^^1 - Page Assignment **/
    interface Assign
    {
        /**
         * Two assignment bits allow 0 to 3; only these three values are tested in assignOK.
         */
        short ALL = 0;
        short ODD = 1;
        short EVEN = 2;
   }

     // and now the actual Other data
    private short block = 0;        // TextBlock used for the credit
    /**
     * Display offsets are rounded and cast to short in setAlignAndPositionData, so large results
     * wrap.
     */
    private short xdisp = 0;        // X position for the text block, EVPUs
    private short ydisp = 0;        // Y position for the text block, EVPUs
    private short startPage = 0;    // First page containing the credit
    private short endPage = 0;      // Last page containing the credit
    private short flag = 0;         // Bit flags 
    private short rightpgXdisp = 0; // X position for right pages
    private short rightpgYdisp = 0; // Y position for right pages
    
    // Other Instance Variables
    private final Pdk fx;
    private final Version version;
    
    /******************************************
    Constructor PageText  
    ******************************************/
    PageText(Pdk fx, Version version)
    {
        super(fx, Extag.OT_PAGE_TEXT, version);
        // Kept so isSystemDividerText and addCredit can build TextBlock and RawText records for
        // the same document.
        this.fx = fx;
        this.version = version;
    }
    
    /******************************************
    private method setFlagBit
    ******************************************/
    private void setFlagBit(short bit, boolean value)
    {
        if (value)
            // Bit value is true
            this.flag |= bit;
        else
            // Bit value is false
            this.flag &= ~bit;
    }
    
    /******************************************
    private method setFlagBits
    ******************************************/
    private void setFlagBits(short bits, short value)
    {
        // Clears the field first, then ORs only masked bits in, so out of range input cannot spill
        // into neighbouring fields.
        this.flag &= ~bits;
        this.flag |= (value & bits);
    }
    
    /******************************************
    method getBlock
    ******************************************/
    short getBlock()
    {
        return this.block;
    }
    
    /******************************************
    method setBlock
    ******************************************/
    void setBlock(short block)
    {
        this.block = block;
    }
    
    /******************************************
    method getXdisp
    ******************************************/
    short getXdisp()
    {
        return this.xdisp;
    }
    
    /******************************************
    method setXdisp
    ******************************************/
    void setXdisp(short xdisp)
    {
        this.xdisp = xdisp;
    }
    
    /******************************************
    method getYdisp
    ******************************************/
    short getYdisp()
    {
        return this.ydisp;
    }
    
    /******************************************
    method setYdisp
    ******************************************/
    void setYdisp(short ydisp)
    {
        this.ydisp = ydisp;
    }
    
    /******************************************
    method getStartPage
    ******************************************/
    short getStartPage()
    {
        return this.startPage;
    }
    
    /******************************************
    method setStartPage
    ******************************************/
    void setStartPage(short startPage)
    {
        this.startPage = startPage;
    }
    
    /******************************************
    method getEndPage
    ******************************************/
    short getEndPage()
    {
        return this.endPage;
    }
    
    /******************************************
    method setEndPage
    ******************************************/
    void setEndPage(short endPage)
    {
        this.endPage = endPage;
    }
    
    /******************************************
    method getFlag
    ******************************************/
    short getFlag()
    {
        return this.flag;
    }
    
    /******************************************
    method setFlag
    ******************************************/
    void setFlag(short flag)
    {
        this.flag = flag;
    }
    
    /******************************************
    method getRightpgXdisp
    ******************************************/
    short getRightpgXdisp()
    {
        return this.rightpgXdisp;
    }
    
    /******************************************
    method setRightpgXdisp
    ******************************************/
    void setRightpgXdisp(short rightpgXdisp)
    {
        this.rightpgXdisp = rightpgXdisp;
    }
    
    /******************************************
    method getRightpgYdisp
    ******************************************/
    short getRightpgYdisp()
    {
        return this.rightpgYdisp;
    }
    
    /******************************************
    method setRightpgYdisp
    ******************************************/
    void setRightpgYdisp(short rightpgYdisp)
    {
        this.rightpgYdisp = rightpgYdisp;
    }
    
    /******************************************
    method getAssign - cf. {@link Assign}
    ******************************************/
    short getAssign()
    {
        // Get assignment
        return (short) (this.flag & Flags.ASSIGN_BITS);
    }
    
    /******************************************
    method setAssign - cf. {@link Assign}
    ******************************************/
    void setAssign(short assign)
    {
        setFlagBits(Flags.ASSIGN_BITS, assign);
    }
    
    /******************************************
    method getHposLp
    ******************************************/
    short getHposLp()
    {
        // Get Lp Horizontal Position
        return (short) ((this.flag & Flags.HPOS_LP_BITS) >> 2);
    }
    
    /******************************************
    method setHposLp
    ******************************************/
    void setHposLp(short hposLp)
    {
        // Example: hposLp 2 becomes 0x8 inside mask 0xc; value 4 shifts to 0x10, is masked away
        // and leaves 0.
        setFlagBits(Flags.HPOS_LP_BITS, (short) (hposLp << 2));
    }
    
    /******************************************
    method getHposRp
    ******************************************/
    short getHposRp()
    {
        // Get Rp Horizontal Position
        return (short) ((this.flag & Flags.HPOS_RP_BITS) >> 4);
    }
    
    /******************************************
    method setHposRp
    ******************************************/
    void setHposRp(short hposRp)
    {
        setFlagBits(Flags.HPOS_RP_BITS, (short) (hposRp << 4));
    }
    
    /******************************************
    method getVpos
    ******************************************/
    short getVpos()
    {
        // Get Vertical Position
        return (short) ((this.flag & Flags.VPOS_BITS) >> 8);
    }
    
    /******************************************
    method setVpos
    ******************************************/
    void setVpos(short vpos)
    {
        // Vpos occupies bits 8 and 9; values above 3 are masked to their low two bits' field only.
        setFlagBits(Flags.VPOS_BITS, (short) (vpos << 8));
    }
    
    /******************************************
    method isHposPageEdge
    ******************************************/
    boolean isHposPageEdge()
    {
        return (this.flag & Flags.HPOS_PAGE_EDGE)!= 0;
    }
    
    /******************************************
    method setHposPageEdge
    ******************************************/
    void setHposPageEdge(boolean hposPageEdge)
    {
        setFlagBit(Flags.HPOS_PAGE_EDGE, hposPageEdge);
    }
    
    /******************************************
    method isVposPageEdge
    ******************************************/
    boolean isVposPageEdge()
    {
        return (this.flag & Flags.VPOS_PAGE_EDGE)!= 0;
    }
    
    /******************************************
    method setVposPageEdge
    ******************************************/
    void setVposPageEdge(boolean vposPageEdge)
    {
        setFlagBit(Flags.VPOS_PAGE_EDGE, vposPageEdge);
    }
    
    /******************************************
    method isAnnotation
    ******************************************/
    boolean isAnnotation()
    {
        return (this.flag & Flags.ANNOTATION)!= 0;
    }
    
    /******************************************
    method setAnnotation
    ******************************************/
    void setAnnotation(boolean annotation)
    {
        setFlagBit(Flags.ANNOTATION, annotation);
    }
    
    /******************************************
    method isIndRpPos
    ******************************************/
    boolean isIndRpPos()
    {
        return (this.flag & Flags.IND_RP_POS)!= 0;
    }
    
    /******************************************
    method setIndRpPos
    ******************************************/
    void setIndRpPos(boolean indRpPos)
    {
        setFlagBit(Flags.IND_RP_POS, indRpPos);
    }
    
    /******************************************
    PRIVATE method setAlignAndPositionData.
    Takes raw MusicXML value and sets vpos, hpos.
    ******************************************/
    private void setAlignAndPositionData(PageSpec ps, String halign, String valign,
                    double x, double y)
    {
        try {
            // Local Variables
            double horizontal, vertical, center;
            
            // Start with alignment - these are simple
            if (halign.equals("center"))
            {
                // Alignment codes: 0 left, 1 right, 2 center; left and right pages get the same
                // value.
                setHposLp((short)2);
                setHposRp((short)2);
            }
            else if (halign.equals("right"))
            {
                setHposLp((short)1);
                setHposRp((short)1);
            }
            else
            {
                setHposLp((short)0);
                setHposRp((short)0);
            }
            
            // Vertical Alignment
            if (valign.equals("middle"))
            {
                // Vertical codes: 0 top, 1 bottom, 2 middle; unknown strings fall back to bottom.
                setVpos((short)2);
            }
            else if (valign.equals("top"))
            {
                setVpos((short)0);
            }
            else
            {
                // bottom, or something undiscernable
                setVpos((short)1);
            }
            
            // Scale the raw value by 2.4 and by the page-attached
            // scaling factor, then measure from the chosen alignment point.

            horizontal = x * 2.4;
            // The position is scaled up then divided back by the same factor, so only the
            // subtracted page offsets carry it.
            horizontal = horizontal * Position.getPageAttachedScalingFactor();
            // But now we have different formulae based on the horizontal alignment parameters
            if (getHposLp() == 1)
            {
                // Right alignment measures from page width plus right margin, as the code uses it.
                horizontal = horizontal - (ps.getWidth() + ps.getMargRight());
                // Example: x 100 gives 240; width 2000, margin 100, factor 1 gives xdisp -1860.
                this.xdisp = (short) Math.round(horizontal / Position.getPageAttachedScalingFactor());
            }
            else if (getHposLp() == 2)
            {
                // Somewhere in the middle of the page
                center = (ps.getWidth() - ps.getMargLeft() + ps.getMargRight()) / 2.0;
                // Center is half of width minus left plus right margin, then shifted by left
                // margin.
                center = center + ps.getMargLeft();
                this.xdisp = (short) Math.round((horizontal - center) / Position.getPageAttachedScalingFactor());
            }
            else
            {
                // Left align default
                horizontal = horizontal - ps.getMargLeft();
                this.xdisp = (short) Math.round(horizontal / Position.getPageAttachedScalingFactor());
            }

            vertical = y * 2.4;
            vertical = vertical * Position.getPageAttachedScalingFactor();
            // But now we have different formulae based on the vertical alignment parameters
            if (getVpos() == 0)
            {
                // Align to top - remember, negative vertical measurements mean upper
                vertical = vertical - (ps.getHeight() + ps.getMargTop());
                // Top alignment subtracts height plus top margin, giving a negative offset upward.
                this.ydisp =  (short) Math.round(vertical / Position.getPageAttachedScalingFactor());
            }
            else if (getVpos() == 2)
            {
                // Somewhere in the middle of the page
                center = (ps.getHeight() + ps.getMargTop() - ps.getMargBottom()) / 2.0;
                // Vertical center mirrors the horizontal formula using top and bottom margins.
                center = center + ps.getMargBottom();
                this.ydisp =  (short) Math.round((vertical - center) / Position.getPageAttachedScalingFactor());
            }
            else
            {
                // Bottom align default
                vertical = vertical - ps.getMargBottom();
                this.ydisp =  (short) Math.round(vertical / Position.getPageAttachedScalingFactor());
            }
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageText setAlignAndPositionData");
        }
    }
    
    /******************************************
    Method PageText.assignOK - tests to see if this page text is
    assigned to the desired page.  This is a pretty a complicated thing -- 
    there are three different possibilities: either the text is
    assigned to a single page, or to a series of pages (all, even, odd);
    (hopefully) this test should work for all these possibilities.
    ******************************************/
    boolean assignOK(int thisPage, int adjustment) 
    {
        try 
        {
            // local variables
            int testStartPage;
            int testEndPage;
            boolean evenPage;

            // Parity uses the page number as passed, before any adjustment.
            evenPage = ((thisPage % 2) == 0);

            // adjust the ranges to the actual page numbering system
            if (this.getCmper() > 0)
            {
                // We have a single page assignment on this text. 
                testStartPage = this.getCmper() - adjustment;
                // Is it true?
                return (testStartPage == thisPage);
            }
            else
            {
                // We have a range, from which we may check the desired page
                testStartPage = this.startPage - adjustment;
                // Adjustment shifts stored page numbers into the caller's numbering; zero bounds
                // are tested unadjusted.
                testEndPage = this.endPage - adjustment;

                // If the assignment value is 0 and both start and end are 
                // unassigned, we take this to mean "all pages".  Otherwise, and
                // range has the potential to be evil and stupid.
                if ((this.getAssign() == Assign.ALL)
                   && (this.startPage == 0)
                   && (this.endPage == 0))
                   return true;

                // If we got here, it means something screwy is up.  We'll have
                // to sort out what to do.  First check the outer limits: false return
                // if thisPage is out of bounds of the defined page range.  This rule only holds
                // unless one or more ends of the range is undefined.
                if (((thisPage < testStartPage) && (this.startPage > 0))
                     || ((thisPage > testEndPage) && (this.endPage > 0)))
                    return false;
                    
                // Okay, now we do the check for assignment categories
                return ((this.getAssign() == Assign.ALL)
                         || ((this.getAssign() == Assign.EVEN) && evenPage)
                         || ((this.getAssign() == Assign.ODD) && !evenPage));
            }
        } 
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "PageText assignOK");
        }
    }
    
    /******************************************
    Method PageText.isSystemDividerText
    ******************************************/
    boolean isSystemDividerText() 
    {
        try 
        {
            // Local Variables
            boolean ok;
            TextBlock tx;
            RawText rt;
            String textContent;
            String fontName;
            FinaleFont ff;
            
            // Load the text block
            tx = new TextBlock(fx, version);
            // Any failed load returns false rather than throwing, so missing text reads as not a
            // divider.
            ok = tx.load(this.block);
            if (!ok)
                return false;
            
            rt = new RawText(fx, version, tx.getTextTag());
            ok = rt.load(tx.getTextID());
            if (!ok)
                return false;
                
            textContent = rt.toString();
            // Only single character texts can match a named glyph.
            if (textContent.length() != 1)
                return false;

            fontName = fx.fontNumToName(rt.getFont());
            
            // Null means the font is unknown to FinaleFont, treated as not a divider.
            ff = FinaleFont.findFont(fontName, true, false);
            if (ff == null)
                return false;
            
            return ff.getName(textContent.charAt(0)).equals("system-dividers");
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageText isSystemDividerText");
        }
            
    }
    
    /******************************************
    Method PageText.deleteAllSinglePage - delete all the page texts
    assigned to single pages
    ******************************************/
    static void deleteAllSinglePage(Pdk nfx, Version version) 
    {
        try 
        {
            PageText pt;

            boolean done;
            boolean ok;
            short cmper;
            short inci;
            short lastInci;

            // local variables
            pt = new PageText(nfx, version);

            done = false;
            cmper = 0;
            // 32767 is the short maximum, used as the starting inci for next.
            lastInci = 32767;
                
            while (!done)
            {
                ok = pt.next(cmper, lastInci);
                if (!ok)
                    // since this is called multiple times per document,
                    // it is not an error.  This could happen if the score
                    // has no PageText entries at all.
                    return;
                    
                cmper = pt.getCmper();
                // Walks forward through the incis of this cmper to find the last one.
                do 
                {
                    // get the current inci in the valid range
                    lastInci = pt.getInci();
                    ok = pt.next(cmper, lastInci);
                    // if the cmper doesn't match, or next failed, we stop searching
                } while ((ok) && (pt.getCmper() == cmper));

                // now, we walk down deleting the stuff that matches this cmper
                // no error checks beyond this call
                for (inci = lastInci; inci >= 0; inci--)
                {
                    ok = pt.load(cmper, inci);
                    if (ok)
                        pt.delete();
                }
            }     
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageText deleteAllSinglePage");
        }
    }
    
    /****************************************************
    METHOD PageText.fillPositionData
    ****************************************************/
    boolean fillPositionData(short page, double x, double y, String halign, String valign) 
    {
        try 
        {
        // Make and load page spec
        // local variables
        boolean ok;
        PageSpec ps = new PageSpec(fx);
        
        // start load the page spec
        ok = ps.load(page);
        
        if (ok) 
        {
            setAlignAndPositionData(ps, halign, valign, x, y);
        }
        
        return ok;
    
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageText fillPositionData");
        }
    }   
 
    /****************************************************
    METHOD PageText.addCredit.
    ****************************************************/
    boolean addCredit(String rawTextContent, String encoding, double x, double y, String justify, String halign,
                        String valign, String enclosure, short page) 
    {
        try 
        {
        // local variables
        boolean ok;
        RawText rt;
        PageSpec ps;
        TextBlock tx;
        
        
        // Check to make sure the page is valid
        ps = new PageSpec(fx);
        // An unloadable page aborts before any raw text is created, so nothing is left orphaned.
        ok = ps.load(page);
 
        if (!ok) 
        {
            return false;
        }
        
        // Do the RawText and instantiate a TextBlock
        rt = new RawText(fx, version, Extag.TX_TEXT_BLOCK);
        rt.setText(rawTextContent);
        
        // Encoding is set only for versions before 2012.
        if (version.LT(Version.FIN_2012))
        {
            rt.setEncoding(encoding);
        }
        
        // Create the actual RawText
        ok = rt.create((short) -1); 
        if (ok) 
        {   
            tx = new TextBlock(fx, version);
            tx.setTextTag((short) Etag.TTP_TEXT_BLOCK.getValue());
            tx.setTextID(rt.getRawTextNumber());
            
            // Position flag
            tx.setNewPos(true);
            
            // Horizontal Alignment
            if (justify.equals("center")) 
            {
                tx.setJustiBits((short) 2);
            } 
            else if (justify.equals("right")) 
            {
                // Justification codes match alignment: 0 left, 1 right, 2 center.
                tx.setJustiBits((short) 1);
            } 
            else 
            {
                //left justify, default 
                tx.setJustiBits((short) 0);
            }
            
            // Enclosure style
            if (enclosure.equals("rectangle"))
            {
                tx.setShowMainShape(true);
                tx.setShapeID((short) 0);
                // Only "rectangle" sets an enclosure; other values leave the block's defaults.
                tx.setStdLine(64);
            }
            
            
            // create the text block
            ok = tx.create((short) -1);
            // If the text block create fails, the raw text already created is kept.
            if (ok) 
            {
                // Create the PageText overhead
                this.setBlock(tx.getCmper());
                this.setStartPage(page);
                // Start and end equal the page, and create uses the page as cmper, making a single
                // page credit.
                this.setEndPage(page);
                
                // Just set the raw positioning data.
                setAlignAndPositionData(ps, halign, valign, x, y);
                
                // Create the page text, we have all data we need
                ok = this.create(page, (short) -1);
            }
        }
        
        return ok;
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageText addCredit");
        }
    }

}
