package com.talvovia.finaletools;

/********************************************************************
* Class PageSpec
* Description: Handles Page Specification data from Staff Editor, page tool
*
********************************************************************
**/
final class PageSpec extends OtherNoInci
{
    
    /** Page Flag Bits **/
    interface PageFlags
    {
        /**
         * Flag bits are independent masks, so a page can hold both; setPageflagBit never touches
         * the other bit.
         */
        short OSSIA = 1;            // 2^^0: Ossia
        short MARG_SCOPING = 2;     // 2^^1: Margin scoping   
    }

    // and now the actual OtherNoInci data
    private int height = 0;
    /**
     * Raw height and width as stored; computeStatics scales them by percent only when margin
     * scoping is off on every page.
     */
    private int width = 0;
    private short stavestr = 0;
    private short pageflag = 0;
    private short margTop = 0;
    private short margLeft = 0;
    private short margBottom = 0;
    private short margRight = 0;
    /**
     * Page scaling as a whole percent, so 100 means unscaled; computeStatics divides by 100.0
     * before applying it.
     */
    private short percent = 0;
    
    // Static variables to support quick reporting of doc summary data
    private static short allPercent = 0;
    /**
     * These summaries stay stale until computeStatics runs and are shared by every Pdk, so a
     * second document overwrites the first.
     */
    private static boolean allNoMargScoping = false;
    /**
     * Set to the last page cmper reached, not a counted total, so gaps in page numbering are not
     * detected.
     */
    private static short  count = 0;
    private static boolean allSameSize = false;
    private static int allHeight = 0;
    private static int allWidth = 0;
    
    /******************************************
    Constructor PageSpec
    ******************************************/
    PageSpec(Pdk fx)
    {
        
        // The base class is bound to the page spec tag; every load, next and create call goes
        // through that tag.
        super(fx, Extag.OT_PAGE_SPEC);
        
    }
    
    /******************************************
    private method setPageflagBit
    ******************************************/
    private void setPageflagBit(short bit, boolean value)
    {
        // Setting clears nothing else and clearing keeps the other bits, so calls in any order
        // leave unrelated flags intact.
        if (value)
            // Bit value is true
            this.pageflag |= bit;
        else
            // Bit value is false
            this.pageflag &= ~bit;
    }
    
    /******************************************
    method getHeight
    ******************************************/
    int getHeight()
    {
        return this.height;
    }
    
    /******************************************
    method setHeight
    ******************************************/
    void setHeight(int height)
    {
        this.height = height;
    }
    
    /******************************************
    method getWidth
    ******************************************/
    int getWidth()
    {
        return this.width;
    }
    
    /******************************************
    method setWidth
    ******************************************/
    void setWidth(int width)
    {
        this.width = width;
    }
    
    /******************************************
    method getStavestr
    ******************************************/
    short getStavestr()
    {
        return this.stavestr;
    }
    
    /******************************************
    method setStavestr
    ******************************************/
    void setStavestr(short stavestr)
    {
        this.stavestr = stavestr;
    }
    
    /******************************************
    method getPageflag
    ******************************************/
    short getPageflag()
    {
        return this.pageflag;
    }
    
    /******************************************
    method setPageflag
    ******************************************/
    void setPageflag(short pageflag)
    {
        this.pageflag = pageflag;
    }
    
    /******************************************
    method getMargTop
    ******************************************/
    short getMargTop()
    {
        return this.margTop;
    }
    
    /******************************************
    method setMargTop
    ******************************************/
    void setMargTop(short margTop)
    {
        this.margTop = margTop;
    }
    
    /******************************************
    method getMargLeft
    ******************************************/
    short getMargLeft()
    {
        return this.margLeft;
    }
    
    /******************************************
    method setMargLeft
    ******************************************/
    void setMargLeft(short margLeft)
    {
        this.margLeft = margLeft;
    }
    
    /******************************************
    method getMargBottom
    ******************************************/
    short getMargBottom()
    {
        return this.margBottom;
    }
    
    /******************************************
    method setMargBottom
    ******************************************/
    void setMargBottom(short margBottom)
    {
        this.margBottom = margBottom;
    }
    
    /******************************************
    method getMargRight
    ******************************************/
    short getMargRight()
    {
        return this.margRight;
    }
    
    /******************************************
    method setMargRight
    ******************************************/
    void setMargRight(short margRight)
    {
        this.margRight = margRight;
    }
    
    /******************************************
    method getPercent
    ******************************************/
    short getPercent()
    {
        return this.percent;
    }
    
    /******************************************
    method setPercent
    ******************************************/
    void setPercent(short percent)
    {
        this.percent = percent;
    }
    
    /******************************************
    method isOssia
    ******************************************/
    boolean isOssia()
    {
        // Any nonzero masked value counts as set, so the result does not depend on the other flag
        // bit.
        return (this.pageflag & PageFlags.OSSIA)!= 0;
    }
    
    /******************************************
    method setOssia
    ******************************************/
    void setOssia(boolean ossia)
    {
        setPageflagBit(PageFlags.OSSIA, ossia);
    }
    
    /******************************************
    method isMargScoping
    ******************************************/
    boolean isMargScoping()
    {
        return (this.pageflag & PageFlags.MARG_SCOPING) != 0;
    }
    
    /******************************************
    method setMargScoping
    ******************************************/
    void setMargScoping(boolean margScoping)
    {
        setPageflagBit(PageFlags.MARG_SCOPING, margScoping);
    }
    
    /******************************************
    method getAllPercent
    ******************************************/
    static short getAllPercent()
    {
        return allPercent;
    }   
    
    /******************************************
    method isAllNoMargScoping
    ******************************************/
    static boolean isAllNoMargScoping()
    {
        return allNoMargScoping;
    }   
    
    /******************************************
    method isAllSameSize
    ******************************************/
    static boolean isAllSameSize()
    {
        return allSameSize;
    } 
    
    /******************************************
    method getAllHeight
    ******************************************/
    static int getAllHeight()
    {
        return allHeight;
    } 

    /******************************************
    method getAllWidth
    ******************************************/
    static int getAllWidth()
    {
        return allWidth;
    } 

    
    /******************************************
    method getCount
    ******************************************/
    static short getCount()
    {
        return count;
    } 
    
    /******************************************
    Method create
    ******************************************/
    @Override
    boolean create(short newCmper, short newInci) 
    {
        // Create base class first
        boolean result = super.create(newCmper, newInci);
        // Error check return codes
        if (!result) 
            return result;
        
        // Once an entry is created, 
        // no need to set any defaults
        // Just marker with Cmper
        
        // Now load actual data
        return load(getCmper(), getInci());
        
    }
    
    /******************************************
    Method create
    ******************************************/
    @Override
    boolean create(short newCmper) 
    {
        // Just pass through
        return create(newCmper, (short)0);
    }
    
    /******************************************
    Method loadFromPageOrDefaults
    ******************************************/
    boolean loadFromPageOrDefaults(Pdk fx, short newCmper) 
    {
        // Local variables
        boolean ok;
        
        // Try to load actual
        ok = load(newCmper);

        // Was ok?
        if (ok)
            return true;
        
        // Now, Finale will guess on non-existent pages.  For
        // page 1, it looks in key places for the simple scorewide data
        // that used to be stored there.  Do that.  (But don't do this 
        // for any other page.  There isn't any non-custom-page-specific
        // data from which to extrapolate.)
        
        if (newCmper != 1)
            return false;
            
        // Now we're looking for page 1.  First gather the data we need.
        // Start with some simple defaults for things we can't get.
        // Stavestr is always "-1" for page 1.
        this.stavestr = -1;
            // Margin scoping defaults to "on".
        this.setMargScoping(true);

        // Now, what preferences regime do we need?
        Version version = fx.getVersion();
        // Newer files keep page format in one preferences record; older files spread it over
        // several numbered settings records loaded below.
        if (version.GE(Version.FIN_26_2))
        {
            // Page format prefs
            PageFormatPrefs pageFormatPrefs = new PageFormatPrefs(fx, version); 
            // A failed preferences load returns false with stavestr and margin scoping already
            // changed, so callers must not use a failed result.
            ok = pageFormatPrefs.load();
            if (!ok)
                return false;
            // Now place the data.
            this.height = pageFormatPrefs.getScorePageHeight();
            this.width = pageFormatPrefs.getScorePageWidth();
            // Because facing pages simply overrules, we need to do that logic
            // here.  
            this.percent = pageFormatPrefs.getScorePageScaling();
            // With different facing pages, page 1 takes the right page margins; otherwise the left
            // margins apply.
            boolean facingPages = pageFormatPrefs.isScoreDiffFacingPages();
            if (facingPages)
            {
                this.margLeft = pageFormatPrefs.getScoreRightLeft();
                this.margRight = pageFormatPrefs.getScoreRightRight();
                this.margTop = pageFormatPrefs.getScoreRightTop();
                this.margBottom = pageFormatPrefs.getScoreRightBottom();
            }
            else
            {
                this.margLeft = pageFormatPrefs.getScoreLeftLeft();
                this.margRight = pageFormatPrefs.getScoreLeftRight();
                this.margTop = pageFormatPrefs.getScoreLeftTop();
                this.margBottom = pageFormatPrefs.getScoreLeftBottom();
            }  
        }
        else
        {
            // Old style
            // Page height
            Settings14 s14 = new Settings14(fx);
            ok = s14.load();
            if (!ok)
                return false;
            // Each settings record is loaded and checked before use; any failure aborts with the
            // fields filled so far left in place.
            this.height = s14.getScorePageHeight();
            
            // Page Width
            Settings15 s15 = new Settings15(fx);
            ok = s15.load();
            if (!ok)
                return false;
            this.width = s15.getScorePageWidth();

            // Page Scaling Percentage
            Settings39 s39 = new Settings39(fx);
            ok = s39.load();
            if (!ok)
                return false;
            this.percent = s39.getScorePageScaling();
            
            // Facing Pages
            Settings02 s02 = new Settings02(fx);
            ok = s02.load();
            if (!ok)
                return false;
            boolean facingPages = s02.isScoreUseFacingPages();
            
            // Facing pages read right page margins from the same record; only the left page branch
            // needs a separate record.
            if (facingPages)
            {
                // Use the right page margin settings
                this.margLeft = s02.getScoreRightLeft();
                this.margRight = s02.getScoreRightRight();
                this.margTop = s02.getScoreRightTop();
                this.margBottom = s02.getScoreRightBottom();
            }
            else
            {
                // Use the left page margin settings
                Settings16 s16 = new Settings16(fx);
                ok = s16.load();
                if (!ok)
                    return false;
                this.margLeft = s16.getScoreLeftLeft();
                this.margRight = s16.getScoreLeftRight();
                this.margTop = s16.getScoreLeftTop();
                this.margBottom = s16.getScoreLeftBottom();
            }
        
        }
        
        // If we got here, we had all good data
        return true;
        
    }
    
    /******************************************
    static method checkSystems
    
    Walks all the pages and looks at the staff system each page
    starts with.  Returns an array indexed by system number; for each
    system that starts a page (other than system 1 on the first page
    with no blank pages before it) the value is 1 plus the number of
    preceding blank (system-less) pages.  Returns null if there are
    no systems.
    ******************************************/
    static int[] checkSystems(Pdk fx) 
    {
        // Any exception in the page walk is wrapped in DoletRuntimeException, so callers see one
        // unchecked type.
        try
        {
            boolean ok;
            boolean done;
            PageSpec ps = new PageSpec(fx);
            int systemCount;
            int newPage[] = null;
            int startPage;
            int blankPages;
            
            systemCount = StaffSystemSpec.getCount();
            // Zero or negative system count returns null rather than an empty array; callers must
            // check for null.
            if (systemCount <= 0)
                // no systems at all!
                return newPage;
                
            // create an index one larger so that we don't need to play games
            // with system 0
            newPage = new int[systemCount+1];
            
            done = false;
            short cmper = 0;
            blankPages = 0;
            while (!done)
            {
                // next takes the previous cmper and moves to the following page entry, starting
                // from 0 to get the first page.
                ok = ps.next(cmper);
                if (ok)
                {
                    startPage = ps.getStavestr();
                    // A start system beyond the system count ends the walk, which also keeps the
                    // array index in bounds.
                    if (startPage > systemCount)
                    {
                        // Can a staff system span a page?  All bets off past this point.
                        done = true;
                    }
                    else if (startPage == -1)
                    {
                        // Increase cover page count, since this was a blank page (no system)
                        blankPages ++;
                    }
                    else if ((startPage > 1) || (blankPages > 0))
                    {
                        // Example: two blank pages then a page starting at system 5 stores 3 at
                        // index 5; the counter then resets.
                        newPage[startPage] = 1 + blankPages;
                        blankPages = 0;
                    }
                    // Advancing from the current cmper keeps the walk moving forward and ends it
                    // when next fails.
                    cmper = ps.getCmper();
                }
                else
                    done = true;
            }

            return newPage;
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageSpec checkSystems");
        }
        
    }
    
    /******************************************
    static method computeStatics
    ******************************************/
    static void computeStatics(Pdk fx, String filePath) 
    {
        try
        {
            // One reused instance walks all pages; each next call overwrites its fields.
            PageSpec ps = new PageSpec(fx);
            short cmper;
            short thisScale = 0;
            boolean allScaleSame = false;
            boolean allScopingSame = true;
            boolean ok = true;
            boolean thisScoping = false;
            boolean sameSize = true;
            int thisHeight = 0;
            int thisWidth = 0;
            
            cmper = 0;
            // Walk all the first entries
            while (ok)
            {
            
                ok = ps.next(cmper);
                if (ok)
                {
                    // Cmper 0 means this is the first page found, so its values become the
                    // reference for later comparisons.
                    if (cmper == 0)
                    {
                        // Initialize
                        thisScale = ps.getPercent();
                        allScaleSame = true;
                        thisScoping = ps.isMargScoping();
                        thisHeight = ps.height;
                        thisWidth = ps.width;
                    }
                    else
                    {
                        // Check to see if this is the same
                        if (thisScale != ps.getPercent())
                            // It ain't
                            allScaleSame = false;
                        if (thisScoping != ps.isMargScoping())
                            // It ain't
                            allScopingSame = false;
                        // Once a size mismatch is found no more comparisons are made; sameSize
                        // never returns to true.
                        if (sameSize)
                        {    
                            if ((ps.height != thisHeight)
                               || (ps.width != thisWidth))
                                sameSize = false;
                        }
                    }
                    // update cmper to current cmper value
                    cmper = ps.getCmper();
                 }
            }   // next page
            
            // cmper is now the number of the last page
            count = cmper;

            // Set the static variables
            
            // Percent
            if (allScaleSame)
                allPercent = thisScale;
            else
                allPercent = 0;
            
            // All No Marg Scoping
            allNoMargScoping = allScopingSame && (!thisScoping);
            
            // Same size (same height and width)
            // There are only two situations in which the pages will
            // all be same size.  1) all marg scoping and 2) same
            // percent scaling.
            
            // Figure out also if we need to adjust
            boolean resizeAllHeightWidth = false;
            // Pages look the same size only with the same raw size and the same scoping on all
            // pages; mixed scoping rules it out.
            if (sameSize && (allScopingSame))
            {
                
                // One further wrinkle: if unscoped, then must
                // have same scaling too
                if (thisScoping)
                    // scoped case, we are in good shape
                    allSameSize = true;
                else if (allScaleSame)
                {
                    // unscoped, but same scale.  All pages appear same size
                    allSameSize = true;
                    // Unscoped pages show scaled, so the shared raw size must be scaled before it
                    // is reported.
                    resizeAllHeightWidth = true;
                }
                else
                    // unscoped, different scales.  No hope
                    allSameSize = false;
            }
            else
                allSameSize = false;
            
            // Now, we may need to adjust all by scaling
            if (allSameSize)
            {
                if (resizeAllHeightWidth)
                {
                    // Example: scale 50 with height 3000 gives 0.5 * 3000 = 1500 for allHeight.
                    double psPercent = 1.0 * (double) thisScale / 100.0;
                    allHeight = (int) Math.round(psPercent * thisHeight);
                    allWidth = (int) Math.round(psPercent * thisWidth);
                }
                else
                {
                    allHeight = thisHeight;
                    allWidth = thisWidth;
                }
            }
            else
            {
                // Zero signals no common page size, just as allPercent 0 means no common scaling.
                allHeight = 0;
                allWidth = 0;
            }
            
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageSpec computeStatics");
        }
    }
    
    /******************************************
    static method getAllPageScaling.  0 if not all pages are the same
    ******************************************/
    static short getAllPageScaling(Pdk fx) 
    {
        try
        {
            boolean ok;
            boolean done;
            PageSpec ps = new PageSpec(fx);
            short cmper;
            short thisScale = 0;
            done = false;
            cmper = 0;
            // Walk all the first entries
            while (!done)
            {
                ok = ps.next(cmper);
                if (ok)
                {
                    // Returns at the first mismatch; with no pages at all the result is the
                    // initial 0.
                    if (cmper == 0)
                        // Initialize
                        thisScale = ps.getPercent();
                    else
                    {
                        // Check to see if this is the same
                        if (thisScale != ps.getPercent())
                            // It ain't
                            return 0;
                    }
                    // update cmper
                    cmper = ps.getCmper();
                 }
                 else
                    done = true;
            }   // next page

            // If we got here, all were the same
            return thisScale;
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageSpec getAllPageScaling");
        }
    }
    
    /******************************************
    static method getAllNoMargScoping.
    ******************************************/
    static boolean getAllNoMargScoping(Pdk fx) 
    {
        short cmper;
        try
        {
            boolean ok;
            PageSpec ps = new PageSpec(fx);
            cmper = 0;
            ok = true;
            // Walk all the first entries
            while (ok)
            {
                // Returns false at the first page that scopes, so later pages are not read.
                ok = ps.next(cmper);
                if (ok)
                {
                    // keep walking
                    if (ps.isMargScoping())
                        // somebody scopes, 
                        return false;
                    // Cmper stays 0 when there are no pages, which makes the final result false.
                    cmper = ps.getCmper();
                 }
                 else
                    ok = false;
            }   // next page
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageSpec getAllNoMargScoping");
        }
        // If we got here, we never found somebody who scopes.
        // return true if we found any pages.
        return (cmper > 0);
    }

    /******************************************
    static method countAll.
    ******************************************/
    static short countAll(Pdk fx) 
    {
        try
        {
            boolean ok;
            PageSpec ps = new PageSpec(fx);
            short cmper;
            boolean done;
            
            cmper = 0;
            done = false;
            // Walk all the first entries
            while (!done)
            {
                // The last cmper reached is returned; no pages gives 0.
                ok = ps.next(cmper);
                if (ok)
                    // just update cmper
                    cmper = ps.getCmper();
                else
                    done = true;
            }   // next page

            // the last cmper found is the page count
            return cmper;
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageSpec countAll");
        }
    }
    
    /******************************************
    static method countCoverPages.  This counts page
    starting from page 1 that have blank (non-system 
    containing) staffs assigned.  Theory is, this
    tells you how many front cover pages there are before
    page 1.
    ******************************************/
    static short countCoverPages(Pdk fx) 
    {
        try
        {
            boolean ok;
            PageSpec ps = new PageSpec(fx);
            short cmper;
            short coverPages = 0;
            
            // Walk all the first entries
            cmper = 0;
            ok = true;
            while (ok)
            {
                ok = ps.next(cmper);
                if (ok)
                {
                    // Counting stops at the first page with a system, so blank pages later in the
                    // score are not counted.
                    if (ps.getStavestr() == -1)
                    {
                        // Increase cover page count, since this was a blank page (no system)
                        coverPages ++;
                        // keep walking
                        cmper = ps.getCmper();
                    }
                    else
                    //We ran out of cover pages!
                    return coverPages;
                 }
                 else
                    ok = false;
            }   // next page
            
            // If we got here: we never found any systems!
            return coverPages;
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "PageSpec countCoverPages");
        }
    }
    
}
