/*
 * Holds the multimeasure-rest preferences as a Prefs record tagged
 * PF_MULTIMEASURE_REST_PREFS_26_2, with the Version handed to the base. Its ten shorts feed
 * MultimeasureRest.copyFrom(MultimeasureRestPrefs), which maps them onto that class's fields under
 * different names. defAutoUpdateMMRests has no counterpart there and is reachable only through its
 * own accessors. Every field starts at zero or false.
 */
package com.talvovia.finaletools;

final class MultimeasureRestPrefs extends Prefs
{
	/**
	 * Copied to MultimeasureRest.measureWidth, while numdec feeds vertNumberAdjust and shapedef
	 * feeds shape.
	 */
	private short	measpace		= 0;
	private short	numdec			= 0;
	private short	shapedef		= 0;
	private short	numStart		= 0;
	/**
	 * Copied to MultimeasureRest.symbolMeasures; the following fields map to spaceBetween,
	 * horizNumberAdjust, adjustStartPoint and adjustEndPoint in order.
	 */
	private short	threshold		= 0;
	private short	spacing			= 0;
	private short	numAdjX			= 0;
	private short	startAdjust		= 0;
	private short	endAdjust		= 0;
	/**
	 * Copied as a whole word into MultimeasureRest.flag, where bit 0 is then read as USE_SYMBOLS.
	 */
	private short	flag			= 0;
	
	private boolean	defAutoUpdateMMRests = false;
	
	MultimeasureRestPrefs(Pdk fx, Version version)
	{
		super(fx, Extag.PF_MULTIMEASURE_REST_PREFS_26_2, version);
	}

	short getMeaspace()
    {
    	return measpace;
    }

	void setMeaspace(short measpace)
    {
    	this.measpace = measpace;
    }

	short getNumdec()
    {
    	return numdec;
    }

	void setNumdec(short numdec)
    {
    	this.numdec = numdec;
    }

	short getShapedef()
    {
    	return shapedef;
    }

	void setShapedef(short shapedef)
    {
    	this.shapedef = shapedef;
    }

	short getNumStart()
    {
    	return numStart;
    }

	void setNumStart(short numStart)
    {
    	this.numStart = numStart;
    }

	short getThreshold()
    {
    	return threshold;
    }

	void setThreshold(short threshold)
    {
    	this.threshold = threshold;
    }

	short getSpacing()
    {
    	return spacing;
    }

	void setSpacing(short spacing)
    {
    	this.spacing = spacing;
    }

	short getNumAdjX()
    {
    	return numAdjX;
    }

	void setNumAdjX(short numAdjX)
    {
    	this.numAdjX = numAdjX;
    }

	short getStartAdjust()
    {
    	return startAdjust;
    }

	void setStartAdjust(short startAdjust)
    {
    	this.startAdjust = startAdjust;
    }

	short getEndAdjust()
    {
    	return endAdjust;
    }

	void setEndAdjust(short endAdjust)
    {
    	this.endAdjust = endAdjust;
    }

	short getFlag()
    {
    	return flag;
    }

	void setFlag(short flag)
    {
    	this.flag = flag;
    }

	boolean isDefAutoUpdateMMRests()
    {
    	return defAutoUpdateMMRests;
    }

	void setDefAutoUpdateMMRests(boolean defAutoUpdateMMRests)
    {
    	this.defAutoUpdateMMRests = defAutoUpdateMMRests;
    }
}
