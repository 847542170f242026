/*
 * Holds the settings of a fret-diagram style: display flags, shape and font ids, a default fret
 * count, a name and fret-number text, and a set of signed 32-bit measurements. Each measurement is
 * kept as a pair of 16-bit halves. Per measurement there are getters and setters for each half and
 * a combined int getter and setter that join or split them. The layout helpers read only the
 * combined values: whether fret-number text starts left of the frame, the frame's vertical
 * alignment, and the frame height for a given fret count. copyFrom copies every field declared
 * here from another style, so these results match the source afterwards.
 */
package com.talvovia.finaletools;

final class FretStyle extends OtherNoInci {
	
	/**
	 * Read by getFrameHeight: when false, the frame height counts one fret width fewer than the
	 * number of frets.
	 */
	private boolean  showLastFret= false;
	private boolean  rotate= false;
	private boolean  fingNumWhite= false;
	private short  fingStrShapeID= 0;
	private short  openStrShapeID= 0;
	private short  muteStrShapeID= 0;
	private short  barreShapeID= 0;
	private short  customShapeID= 0;
	
	private short defNumFrets= 0;
	
	// 32-bit values are stored as high and low 16-bit halves
	private short  stringGapHi= 0;
	private short  stringGapLo= 0;

    private short  fretGapHi= 0;
	private short  fretGapLo= 0;

    private short  stringWidthHi= 0;
	private short  stringWidthLo= 0;

    private short  fretWidthHi= 0;
	private short  fretWidthLo= 0;

    private short  nutWidthHi= 0;
	private short  nutWidthLo= 0;

    private short  vertTextOffHi= 0;
	private short  vertTextOffLo= 0;

    private short  horzTextOffHi= 0;
	private short  horzTextOffLo= 0;

    private short  horzHandleOffHi= 0;
	private short  horzHandleOffLo= 0;

    private short  vertHandleOffHi= 0;
	private short  vertHandleOffLo= 0;

    private short  whiteoutHi= 0;
	private short  whiteoutLo= 0;

    private short  fretNumFontID= 0;
	private short  fretNumFontSize= 0;
	private short  fretNumFontEfx= 0;
	
	private short  fingNumFontID= 0;
	private short  fingNumFontSize= 0;
	private short  fingNumFontEfx= 0;

    private short  horzFingNumOffHi= 0;
	private short  horzFingNumOffLo= 0;

    private short  vertFingNumOffHi= 0;
	private short  vertFingNumOffLo= 0;

	/**
	 * Both strings start empty rather than null; the setters store whatever is passed, null
	 * included, without checks.
	 */
	private String name= "";
	private String fretNumText= "";
	
	/**
	 * Passes the fixed tag Extag.XOT_FRET_STYLE to the parent along with the given objects. All
	 * fields declared here start at zero, false or the empty string.
	 */
	FretStyle (Pdk fx, Version version) {
		super(fx, Extag.XOT_FRET_STYLE, version);
	}

    String getFretNumText() {
			return fretNumText;
		}

	void setFretNumText (String fretNumText) {
			this.fretNumText= fretNumText;
		}

	boolean isShowLastFret () {
			return showLastFret;
		}

	void setShowLastFret (boolean showLastFret) {
			this.showLastFret= showLastFret;
		}

	boolean isRotate () {
			return rotate;
		}

	void setRotate (boolean rotate) {
			this.rotate= rotate;
		}

	boolean isFingNumWhite () {
			return fingNumWhite;
		}

	void setFingNumWhite (boolean fingNumWhite) {
			this.fingNumWhite= fingNumWhite;
		}

	short getFingStrShapeID () {
			return fingStrShapeID;
		}

	void setFingStrShapeID (short fingStrShapeID) {
			this.fingStrShapeID= fingStrShapeID;
		}

	short getOpenStrShapeID () {
			return openStrShapeID;
		}

	void setOpenStrShapeID (short openStrShapeID) {
			this.openStrShapeID= openStrShapeID;
		}

	short getMuteStrShapeID () {
			return muteStrShapeID;
		}

	void setMuteStrShapeID (short muteStrShapeID) {
			this.muteStrShapeID= muteStrShapeID;
		}

	short getBarreShapeID () {
			return barreShapeID;
		}

	void setBarreShapeID (short barreShapeID) {
			this.barreShapeID= barreShapeID;
		}

	short getCustomShapeID () {
			return customShapeID;
		}

	void setCustomShapeID (short customShapeID) {
			this.customShapeID= customShapeID;
		}

	short getDefNumFrets () {
			return defNumFrets;
		}

	void setDefNumFrets (short defNumFrets) {
			this.defNumFrets= defNumFrets;
		}

    short getStringGapHi () {
        return stringGapHi;
			}

    void setStringGapHi (short stringGapHi) {
        this.stringGapHi= stringGapHi;
			}

    short getStringGapLo () {
        return stringGapLo;
			}

    void setStringGapLo (short stringGapLo) {
        this.stringGapLo= stringGapLo;
			}

    /**
     * Joins the halves into one signed int; the high half keeps its sign and the low half is
     * masked to unsigned. For example, Hi 1 and Lo -32768 give 65536 | 32768 = 98304. Without the
     * mask, Lo would sign-extend to 0xFFFF8000 and the result would be -32768. Hi -1 and Lo -1
     * give -1.
     */
    int getStringGap () {
       return ( (int) getStringGapHi() << 16) |
                   ( getStringGapLo() &0xffff);
			}

     /**
      * Splits value into halves that getStringGap joins back exactly for any int. For value -2:
      * the high part 0xFFFF0000 is shifted arithmetically to -1, and the low part 0xFFFE is cast
      * to short -2. Clearing the low bits before the shift does not change the result, since those
      * bits are shifted out anyway.
      */
     void setStringGap (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setStringGapHi(valueHi);
        setStringGapLo(valueLo);
	    }		
		
    short getFretGapHi () {
        return fretGapHi;
			}

    void setFretGapHi (short fretGapHi) {
        this.fretGapHi= fretGapHi;
			}

    short getFretGapLo () {
        return fretGapLo;
			}

    void setFretGapLo (short fretGapLo) {
        this.fretGapLo= fretGapLo;
			}

    /**
     * Read by getFrameVAlign and getFrameHeight. Setting only one half through setFretGapHi or
     * setFretGapLo changes what both of them compute.
     */
    int getFretGap () {
       return ( (int) getFretGapHi() << 16) |
                   ( getFretGapLo() &0xffff);
			}

     /**
      * Writes both halves, so a following getFretGap returns value unchanged.
      */
     void setFretGap (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setFretGapHi(valueHi);
        setFretGapLo(valueLo);
	    }		
		
    short getStringWidthHi () {
        return stringWidthHi;
			}

    void setStringWidthHi (short stringWidthHi) {
        this.stringWidthHi= stringWidthHi;
			}

    short getStringWidthLo () {
        return stringWidthLo;
			}

    void setStringWidthLo (short stringWidthLo) {
        this.stringWidthLo= stringWidthLo;
			}

    /**
     * Added to the string gap per string in isFretNumTextLeft to give the frame's width threshold.
     */
    int getStringWidth () {
       return ( (int) getStringWidthHi() << 16) |
                   ( getStringWidthLo() &0xffff);
			}

     void setStringWidth (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setStringWidthHi(valueHi);
        setStringWidthLo(valueLo);
	    }		
		
    short getFretWidthHi () {
        return fretWidthHi;
			}

    void setFretWidthHi (short fretWidthHi) {
        this.fretWidthHi= fretWidthHi;
			}

    short getFretWidthLo () {
        return fretWidthLo;
			}

    void setFretWidthLo (short fretWidthLo) {
        this.fretWidthLo= fretWidthLo;
			}

    /**
     * Counted once per shown fret in getFrameHeight.
     */
    int getFretWidth () {
       return ( (int) getFretWidthHi() << 16) |
                   ( getFretWidthLo() &0xffff);
			}

     void setFretWidth (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setFretWidthHi(valueHi);
        setFretWidthLo(valueLo);
	    }		
		
    short getNutWidthHi () {
        return nutWidthHi;
			}

    void setNutWidthHi (short nutWidthHi) {
        this.nutWidthHi= nutWidthHi;
			}

    short getNutWidthLo () {
        return nutWidthLo;
			}

    void setNutWidthLo (short nutWidthLo) {
        this.nutWidthLo= nutWidthLo;
			}

    /**
     * Added exactly once to the frame height, whatever the fret count.
     */
    int getNutWidth () {
       return ( (int) getNutWidthHi() << 16) |
                   ( getNutWidthLo() &0xffff);
			}

     void setNutWidth (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setNutWidthHi(valueHi);
        setNutWidthLo(valueLo);
	    }		
		
    short getVertTextOffHi () {
        return vertTextOffHi;
			}

    void setVertTextOffHi (short vertTextOffHi) {
        this.vertTextOffHi= vertTextOffHi;
			}

    short getVertTextOffLo () {
        return vertTextOffLo;
			}

    void setVertTextOffLo (short vertTextOffLo) {
        this.vertTextOffLo= vertTextOffLo;
			}

    int getVertTextOff () {
       return ( (int) getVertTextOffHi() << 16) |
                   ( getVertTextOffLo() &0xffff);
			}

     void setVertTextOff (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setVertTextOffHi(valueHi);
        setVertTextOffLo(valueLo);
	    }		
		
    short getHorzTextOffHi () {
        return horzTextOffHi;
			}

    void setHorzTextOffHi (short horzTextOffHi) {
        this.horzTextOffHi= horzTextOffHi;
			}

    short getHorzTextOffLo () {
        return horzTextOffLo;
			}

    void setHorzTextOffLo (short horzTextOffLo) {
        this.horzTextOffLo= horzTextOffLo;
			}

    /**
     * Compared in isFretNumTextLeft, where more negative values lie further left of the frame's
     * top left point.
     */
    int getHorzTextOff () {
       return ( (int) getHorzTextOffHi() << 16) |
                   ( getHorzTextOffLo() &0xffff);
			}

     void setHorzTextOff (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setHorzTextOffHi(valueHi);
        setHorzTextOffLo(valueLo);
	    }		
		
    short getHorzHandleOffHi () {
        return horzHandleOffHi;
			}

    void setHorzHandleOffHi (short horzHandleOffHi) {
        this.horzHandleOffHi= horzHandleOffHi;
			}

    short getHorzHandleOffLo () {
        return horzHandleOffLo;
			}

    void setHorzHandleOffLo (short horzHandleOffLo) {
        this.horzHandleOffLo= horzHandleOffLo;
			}

    int getHorzHandleOff () {
       return ( (int) getHorzHandleOffHi() << 16) |
                   ( getHorzHandleOffLo() &0xffff);
			}

     void setHorzHandleOff (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setHorzHandleOffHi(valueHi);
        setHorzHandleOffLo(valueLo);
	    }		
		
    short getVertHandleOffHi () {
        return vertHandleOffHi;
			}

    void setVertHandleOffHi (short vertHandleOffHi) {
        this.vertHandleOffHi= vertHandleOffHi;
			}

    short getVertHandleOffLo () {
        return vertHandleOffLo;
			}

    void setVertHandleOffLo (short vertHandleOffLo) {
        this.vertHandleOffLo= vertHandleOffLo;
			}

    /**
     * Its sign and size relative to the fret gaps decide the result of getFrameVAlign.
     */
    int getVertHandleOff () {
       return ( (int) getVertHandleOffHi() << 16) |
                   ( getVertHandleOffLo() &0xffff);
			}

     void setVertHandleOff (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setVertHandleOffHi(valueHi);
        setVertHandleOffLo(valueLo);
	    }		
		
    short getWhiteoutHi () {
        return whiteoutHi;
			}

    void setWhiteoutHi (short whiteoutHi) {
        this.whiteoutHi= whiteoutHi;
			}

    short getWhiteoutLo () {
        return whiteoutLo;
			}

    void setWhiteoutLo (short whiteoutLo) {
        this.whiteoutLo= whiteoutLo;
			}

    int getWhiteout () {
       return ( (int) getWhiteoutHi() << 16) |
                   ( getWhiteoutLo() &0xffff);
			}

     /**
      * Like the other combined setters, stores both halves so that getWhiteout returns the same
      * int.
      */
     void setWhiteout (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setWhiteoutHi(valueHi);
        setWhiteoutLo(valueLo);
	    }		
		
    short getFretNumFontID () {
        return fretNumFontID;
			}

    void setFretNumFontID (short fretNumFontID) {
        this.fretNumFontID= fretNumFontID;
			}

    short getFretNumFontSize () {
        return fretNumFontSize;
			}

    void setFretNumFontSize (short fretNumFontSize) {
        this.fretNumFontSize= fretNumFontSize;
			}

    short getFretNumFontEfx () {
        return fretNumFontEfx;
			}

    void setFretNumFontEfx (short fretNumFontEfx) {
        this.fretNumFontEfx= fretNumFontEfx;
			}

    short getFingNumFontID () {
        return fingNumFontID;
			}

    void setFingNumFontID (short fingNumFontID) {
        this.fingNumFontID= fingNumFontID;
			}

    short getFingNumFontSize () {
        return fingNumFontSize;
			}

    void setFingNumFontSize (short fingNumFontSize) {
        this.fingNumFontSize= fingNumFontSize;
			}

    short getFingNumFontEfx () {
        return fingNumFontEfx;
			}

    void setFingNumFontEfx (short fingNumFontEfx) {
        this.fingNumFontEfx= fingNumFontEfx;
			}

    short getHorzFingNumOffHi () {
        return horzFingNumOffHi;
			}

    void setHorzFingNumOffHi (short horzFingNumOffHi) {
        this.horzFingNumOffHi= horzFingNumOffHi;
			}

    short getHorzFingNumOffLo () {
        return horzFingNumOffLo;
			}

    void setHorzFingNumOffLo (short horzFingNumOffLo) {
        this.horzFingNumOffLo= horzFingNumOffLo;
			}

    /**
     * Joined the same way as getStringGap, with the low half masked to avoid sign extension.
     */
    int getHorzFingNumOff () {
       return ( (int) getHorzFingNumOffHi() << 16) |
                   ( getHorzFingNumOffLo() &0xffff);
			}

     void setHorzFingNumOff (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setHorzFingNumOffHi(valueHi);
        setHorzFingNumOffLo(valueLo);
	    }		
		
    short getVertFingNumOffHi () {
        return vertFingNumOffHi;
			}

    void setVertFingNumOffHi (short vertFingNumOffHi) {
        this.vertFingNumOffHi= vertFingNumOffHi;
			}

    short getVertFingNumOffLo () {
        return vertFingNumOffLo;
			}

    void setVertFingNumOffLo (short vertFingNumOffLo) {
        this.vertFingNumOffLo= vertFingNumOffLo;
			}

    int getVertFingNumOff () {
       return ( (int) getVertFingNumOffHi() << 16) |
                   ( getVertFingNumOffLo() &0xffff);
			}

     /**
      * Split the same way as setStringGap; the high half keeps the sign of value.
      */
     void setVertFingNumOff (int value) {
        short valueHi= (short) ((value &~0x0000ffff) >> 16);
        short valueLo= (short) (value &0x0000ffff);

        setVertFingNumOffHi(valueHi);
        setVertFingNumOffLo(valueLo);
	    }		
		
	String getName () {
			return name;
		}

	void setName (String name) {
			this.name= name;
		}

	/**
	 * The threshold is the negative of strings times (gap plus width), compared strictly. With 6
	 * strings, gap 100 and width 5 the threshold is -630: an offset of -700 gives true, and an
	 * offset of exactly -630 gives false. With zero strings the threshold is 0, so any negative
	 * offset counts as left.
	 */
	boolean isFretNumTextLeft (int strings) {
		// True if the fret number text starts left of the
		// frame's top left point.
		return getHorzTextOff() < -(strings* (getStringGap()+getStringWidth()));
	}

	/**
	 * Returns "top", "bottom" or the empty string when the offset lies strictly between the two
	 * limits. Any exception is rethrown wrapped in DoletRuntimeException labelled with this
	 * method.
	 */
	String getFrameVAlign(int frets) {
		try {
			int offset= getVertHandleOff();
			// The bottom limit is the fret gap times the number of frets. For fret gap 200 and 4
			// frets it is 800: an offset of -300 gives "", and -800 or lower gives "bottom".
			int offNearBottom= getFretGap()*frets;
			String align= "";
			// Top is tested first, so when the bottom limit is 0 (no frets) an offset of 0 yields
			// "top" and any negative offset yields "bottom".
			if (offset >= 0) {
				align= "top";
			} else if (offset <= -offNearBottom) {
				align= "bottom";
			}

			return align;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FretStyle getFrameVAlign");
		}
	}

	/**
	 * Adds the gaps for all frets, the widths of the shown frets and one nut width. Exceptions are
	 * wrapped in the same way as in getFrameVAlign.
	 */
	int getFrameHeight(int frets) {
		try {
			int frameHeight;
			// The fret width of the last fret is not counted
			// when the last fret is not shown.
			int fretWidthFactor= frets;
			if (!showLastFret) {
				fretWidthFactor--;
			}
			// With 4 frets, gap 200, width 10 and nut 30, the result is 800 + 30 + 30 = 860 when
			// the last fret is hidden and 800 + 40 + 30 = 870 when it is shown. With 0 frets and
			// the last fret hidden, the factor is -1, so one fret width is subtracted from the nut
			// width.
			frameHeight= frets* getFretGap()+
			fretWidthFactor* getFretWidth()+
                    getNutWidth();

			return frameHeight;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FretStyle getFrameHeight");
		}
	}
	
/**
 * Copies only the fields declared in this class; state held by the parent class is left untouched.
 * Halves are copied directly rather than through the combined setters, so every measurement
 * matches ft bit for bit. The two strings are shared by reference, which is harmless because Java
 * strings are immutable. A null ft throws NullPointerException at the first field read, before
 * anything is changed. Passing this object itself leaves it unchanged.
 */
void copyFrom(FretStyle ft)
{ 
	showLastFret= ft.showLastFret;
	rotate= ft.rotate;
	fingNumWhite= ft.fingNumWhite;
	fingStrShapeID= ft.fingStrShapeID;
	openStrShapeID= ft.openStrShapeID;
	muteStrShapeID= ft.muteStrShapeID;
	barreShapeID= ft.barreShapeID;
	customShapeID= ft.customShapeID;
	defNumFrets= ft.defNumFrets;
    stringGapHi= ft.stringGapHi;
    stringGapLo= ft.stringGapLo;
    fretGapHi= ft.fretGapHi;
	fretGapLo= ft.fretGapLo;
    stringWidthHi= ft.stringWidthHi;
	stringWidthLo= ft.stringWidthLo;
    fretWidthHi= ft.fretWidthHi;
	fretWidthLo= ft.fretWidthLo;
    nutWidthHi= ft.nutWidthHi;
	nutWidthLo= ft.nutWidthLo;
    vertTextOffHi= ft.vertTextOffHi;
	vertTextOffLo= ft.vertTextOffLo;
    horzTextOffHi= ft.horzTextOffHi;
	horzTextOffLo= ft.horzTextOffLo;
    horzHandleOffHi= ft.horzHandleOffHi;
	horzHandleOffLo= ft.horzHandleOffLo;
    vertHandleOffHi= ft.vertHandleOffHi;
	vertHandleOffLo= ft.vertHandleOffLo;
    whiteoutHi= ft.whiteoutHi;
	whiteoutLo= ft.whiteoutLo;
    fretNumFontID= ft.fretNumFontID;
	fretNumFontSize= ft.fretNumFontSize;
	fretNumFontEfx= ft.fretNumFontEfx;
	fingNumFontID= ft.fingNumFontID;
	fingNumFontSize= ft.fingNumFontSize;
	fingNumFontEfx= ft.fingNumFontEfx;
    horzFingNumOffHi= ft.horzFingNumOffHi;
	horzFingNumOffLo= ft.horzFingNumOffLo;
    vertFingNumOffHi= ft.vertFingNumOffHi;
	vertFingNumOffLo= ft.vertFingNumOffLo;
	name= ft.name;
	fretNumText= ft.fretNumText;
	
    }	
}
