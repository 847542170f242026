/*
 * Holds one multimeasure-rest record, keyed by the cmper inherited from OtherNoInci, with its
 * layout values kept as shorts and a flag word whose USE_SYMBOLS bit is read and written through
 * setFlagBit. The fields are filled either from a Settings25 or MultimeasureRestPrefs object, or
 * from another MultimeasureRest, through the copyFrom overloads. inRest tests whether a measure
 * number falls strictly inside the span this record covers. deleteAll uses one scratch instance as
 * a cursor, stepping through records of this tag with the inherited next call and deleting each
 * record it lands on.
 */
package com.talvovia.finaletools;

final class MultimeasureRest extends OtherNoInci
{
	private interface Flags
	{
		/**
		 * USE_SYMBOLS is bit 0 of flag; the other bits stay as they were set and change only
		 * through setFlag or copyFrom.
		 */
		short USE_SYMBOLS	= 1;
	}
	
	private short measureWidth		= 0;
	/**
	 * Exclusive upper bound of the span tested by inRest; the two preference copyFrom overloads
	 * don't assign it, so it keeps its earlier value there.
	 */
	private short stopBefore		= 0;

	private short vertNumberAdjust	= 0;
	private short shape				= 0;
	private short startNumbering	= 0;
	private short symbolMeasures	= 0;
	private short spaceBetween		= 0;
	private short horizNumberAdjust	= 0;
	private short adjustStartPoint	= 0;
	private short adjustEndPoint	= 0;
	private short flag				= 0;
	
	MultimeasureRest(Pdk fx)
	{
		super(fx, Extag.OT_MULTIMEASURE_REST);
	}
	
	/**
	 * ORs the bit in to set it, or ANDs with its complement to clear it, leaving the other bits
	 * alone; e.g. flag 0x0006 with setUseSymbols(true) becomes 0x0007, and false turns 0x0007 back
	 * into 0x0006.
	 */
	private void setFlagBit(short bit, boolean value)
	{
		if (value)
			flag |= bit;
		else
			flag &= ~bit;
	}
	
	short getAdjustEndPoint()
	{
		return adjustEndPoint;
	}
	
	void setAdjustEndPoint(short adjustEndPoint)
	{
		this.adjustEndPoint = adjustEndPoint;
	}
	
	short getAdjustStartPoint()
	{
		return adjustStartPoint;
	}
	
	void setAdjustStartPoint(short adjustStartPoint)
	{
		this.adjustStartPoint = adjustStartPoint;
	}
	
	short getFlag()
	{
		return flag;
	}
	
	void setFlag(short flag)
	{
		this.flag = flag;
	}
	
	short getHorizNumberAdjust()
	{
		return horizNumberAdjust;
	}
	
	void setHorizNumberAdjust(short horizNumberAdjust)
	{
		this.horizNumberAdjust = horizNumberAdjust;
	}
	
	short getMeasureWidth()
	{
		return measureWidth;
	}
	
	void setMeasureWidth(short measureWidth)
	{
		this.measureWidth = measureWidth;
	}
	
	short getShape()
	{
		return shape;
	}
	
	void setShape(short shape)
	{
		this.shape = shape;
	}
	
	short getSpaceBetween()
	{
		return spaceBetween;
	}
	
	void setSpaceBetween(short spaceBetween)
	{
		this.spaceBetween = spaceBetween;
	}
	
	short getStartNumbering()
	{
		return startNumbering;
	}
	
	void setStartNumbering(short startNumbering)
	{
		this.startNumbering = startNumbering;
	}
	
	short getStopBefore()
	{
		return stopBefore;
	}
	
	void setStopBefore(short stopBefore)
	{
		this.stopBefore = stopBefore;
	}
	
	short getSymbolMeasures()
	{
		return symbolMeasures;
	}
	
	void setSymbolMeasures(short symbolMeasures)
	{
		this.symbolMeasures = symbolMeasures;
	}
	
	short getVertNumberAdjust()
	{
		return vertNumberAdjust;
	}
	
	void setVertNumberAdjust(short vertNumberAdjust)
	{
		this.vertNumberAdjust = vertNumberAdjust;
	}
	
	boolean isUseSymbols()
	{
		return (flag & Flags.USE_SYMBOLS) != 0;
	}
	
	void setUseSymbols(boolean value)
	{
		setFlagBit(Flags.USE_SYMBOLS, value);
	}
	
	/**
	 * Copies the ten values the preferences carry; stopBefore is not among them. An exception from
	 * any getter is rethrown as a DoletRuntimeException that names the source type.
	 */
	void copyFrom(Settings25 prefs)
	{
		try
		{
			measureWidth = prefs.getMeasureWidth();
			vertNumberAdjust = prefs.getVertNumberAdjust();
			shape = prefs.getShape();
			startNumbering = prefs.getStartNumbering();
			symbolMeasures = prefs.getSymbolMeasures();
			spaceBetween = prefs.getSpaceBetween();
			horizNumberAdjust = prefs.getHorizNumberAdjust();
			adjustStartPoint = prefs.getAdjustStartPoint();
			adjustEndPoint = prefs.getAdjustEndPoint();
			flag = prefs.getFlag();
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "MultimeasureRest copyFrom Settings25");
		}
	}
	
	/**
	 * Same ten fields under the preferences' own names: measpace goes to measureWidth, numdec to
	 * vertNumberAdjust, shapedef to shape, threshold to symbolMeasures and numAdjX to
	 * horizNumberAdjust.
	 */
	void copyFrom(MultimeasureRestPrefs prefs)
	{
		try
		{
			measureWidth = prefs.getMeaspace();
			vertNumberAdjust = prefs.getNumdec();
			shape = prefs.getShapedef();
			startNumbering = prefs.getNumStart();
			symbolMeasures = prefs.getThreshold();
			spaceBetween = prefs.getSpacing();
			horizNumberAdjust = prefs.getNumAdjX();
			adjustStartPoint = prefs.getStartAdjust();
			adjustEndPoint = prefs.getEndAdjust();
			flag = prefs.getFlag();
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "MultimeasureRest copyFrom MultimeasureRestPrefs");
		}
	}

	/**
	 * Copies all eleven values including stopBefore, unlike the two preference overloads; the
	 * inherited cmper is not touched, so this object keeps its own key.
	 */
	void copyFrom(MultimeasureRest oldXi)
	{
		try
		{
			measureWidth = oldXi.getMeasureWidth();
			stopBefore = oldXi.getStopBefore();
			vertNumberAdjust = oldXi.getVertNumberAdjust();
			shape = oldXi.getShape();
			startNumbering = oldXi.getStartNumbering();
			symbolMeasures = oldXi.getSymbolMeasures();
			spaceBetween = oldXi.getSpaceBetween();
			horizNumberAdjust = oldXi.getHorizNumberAdjust();
			adjustStartPoint = oldXi.getAdjustStartPoint();
			adjustEndPoint = oldXi.getAdjustEndPoint();
			flag = oldXi.getFlag();
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "MultimeasureRest copyFrom MultimeasureRest");
		}
	}
	
	/**
	 * Both ends are strict: with cmper 5 and stopBefore 9, measures 6, 7 and 8 give true, while 5
	 * and 9 give false. If stopBefore is at most cmper + 1, no measure is in the rest.
	 */
	boolean inRest(short measureCmper)
	{
		return (measureCmper > this.getCmper()) &&
		       (measureCmper < this.stopBefore);
	}
	
	/**
	 * Starts the search at cmper 0 and asks next for the record after the last cmper seen; the
	 * loop ends when next returns false.
	 */
	static void deleteAll(Pdk fx)
	{
		try
		{
			MultimeasureRest					xi;
			boolean								ok;
			short								cmper;
			
			xi = new MultimeasureRest(fx);
			cmper = 0;
	
			for (;;)
			{
				ok = xi.next(cmper);
				if (ok == false)
					break;
				
				// The cmper is read before delete so that the following next call continues past
				// the record just removed.
				cmper = xi.getCmper();
				xi.delete();
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "MultimeasureRest deleteAll");
		}
	}
}
