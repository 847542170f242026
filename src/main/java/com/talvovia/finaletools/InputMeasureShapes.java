/*
 * Turns each filled slot of a set of parallel per-slot arrays into a measure-attached smart shape
 * in the document reached through the Pdk handle. Callers fill a slot through the setters, which
 * all index the same slot number, and then call load for it. load builds a SmartShape from the
 * slot and creates it. It then adds a measure mark, plus a center shape when needed, to every
 * measure the shape spans, and flags each of those measures. A negative shape type marks an empty
 * slot, and every return from load after the range check resets the slot to that empty state.
 */
package com.talvovia.finaletools;

import java.util.Arrays;

final class InputMeasureShapes
{
	/**
	 * One entry per slot. The value -1, set by the constructor and by clear, marks the slot as
	 * empty, and load skips any negative value.
	 */
	private final short [] shapeType ;
	private final short [] startInst ;
	private final short [] startMeas ;
	/**
	 * Start position within the start measure. load sends a negative value as entry 0, and a value
	 * above zero lets a negative X offset through.
	 */
	private final int [] startEdu ;
	private final short [] startEvpuX ;
	private final short [] startEvpuY ;
	private final short [] endInst ;
	private final short [] endMeas ;
	private final int [] endEdu ;
	private final short [] endEvpuX ;
	private final short [] endEvpuY ;
	/**
	 * Y1 control-point offset, used only for the crescendo and decrescendo presets; zero means no
	 * curvature change.
	 */
	private final short [] height1 ;
	private final short [] lineStyleID ;
	private final String[] lineName ;
	/**
	 * When true the shape is made horizontal; when false load sets a Y break of 1 instead.
	 */
	private final boolean [] makeHorz ;
	private final Version version ;
	/**
	 * load asks it which system a measure falls on, to tell a shape on one system from one that
	 * spans systems.
	 */
	private final FinaleFromXml importer ;
	private final Pdk fx ;
	private final int size ;


	InputMeasureShapes( Pdk fxref, int sz, Version ver, FinaleFromXml caller )
	{
		fx = fxref ;
		size = sz ;
		version = ver ;
		importer = caller ;

		shapeType = new short[sz] ;
		startInst = new short[sz] ;
		startMeas = new short[sz] ;
		startEdu = new int[sz] ;
		startEvpuX = new short[sz] ;
		startEvpuY = new short[sz] ;
		endInst = new short[sz] ;
		endMeas = new short[sz] ;
		endEdu = new int[sz] ;
		endEvpuX = new short[sz] ;
		endEvpuY = new short[sz] ;
		height1 = new short[sz] ;
		lineStyleID = new short[sz] ;
		lineName = new String[sz] ;
		makeHorz = new boolean[sz] ;

		// Marks every slot empty, so load skips any slot that was never filled; line names start
		// as empty strings rather than null.
		Arrays.fill( shapeType, (short)-1 ) ;
		Arrays.fill( lineName, "" ) ;
	}


	/**
	 * Each accessor reads or writes one slot by index with no range check, so an index outside 0
	 * to size-1 throws ArrayIndexOutOfBoundsException.
	 */
	int getEndEdu( int note )
	{
		return endEdu[note] ;
	}


	void setEndEdu( int note, int edu )
	{
		endEdu[note] = edu ;
	}


	short getEndEvpuX( int note )
	{
		return endEvpuX[note] ;
	}


	void setEndEvpuX( int note, short evpuX )
	{
		endEvpuX[note] = evpuX ;
	}


	short getEndEvpuY( int note )
	{
		return endEvpuY[note] ;
	}


	void setEndEvpuY( int note, short evpuY )
	{
		endEvpuY[note] = evpuY ;
	}


	short getEndInst( int note )
	{
		return endInst[note] ;
	}


	void setEndInst( int note, short inst )
	{
		endInst[note] = inst ;
	}


	short getEndMeas( int note )
	{
		return endMeas[note] ;
	}


	void setEndMeas( int note, short meas )
	{
		endMeas[note] = meas ;
	}


	short getHeight1( int note )
	{
		return height1[note] ;
	}


	void setHeight1( int note, short height )
	{
		height1[note] = height ;
	}


	String getLineName( int note )
	{
		return lineName[note] ;
	}


	void setLineName( int note, String name )
	{
		lineName[note] = name ;
	}


	short getLineStyleID( int note )
	{
		return lineStyleID[note] ;
	}


	void setLineStyleID( int note, short ID )
	{
		lineStyleID[note] = ID ;
	}


	boolean getMakeHorz( int note )
	{
		return makeHorz[note] ;
	}


	void setMakeHorz( int note, boolean horz )
	{
		makeHorz[note] = horz ;
	}


	short getShapeType( int note )
	{
		return shapeType[note] ;
	}


	void setShapeType( int note, short type )
	{
		shapeType[note] = type ;
	}


	int getStartEdu( int note )
	{
		return startEdu[note] ;
	}


	void setStartEdu( int note, int edu )
	{
		startEdu[note] = edu ;
	}


	short getStartEvpuX( int note )
	{
		return startEvpuX[note] ;
	}


	void setStartEvpuX( int note, short evpuX )
	{
		startEvpuX[note] = evpuX ;
	}


	short getStartEvpuY( int note )
	{
		return startEvpuY[note] ;
	}


	void setStartEvpuY( int note, short evpuY )
	{
		startEvpuY[note] = evpuY ;
	}


	short getStartInst( int note )
	{
		return startInst[note] ;
	}


	void setStartInst( int note, short inst )
	{
		startInst[note] = inst ;
	}


	short getStartMeas( int note )
	{
		return startMeas[note] ;
	}


	void setStartMeas( int note, short meas )
	{
		startMeas[note] = meas ;
	}


	Version getVersion()
	{
		return version ;
	}


	/**
	 * Restores one slot to the constructor's state (type -1, numbers zero, name empty, not
	 * horizontal), so a later load of this index returns false until the slot is filled again.
	 */
	private void clear( int item )
	{
		try
		{
			shapeType[item] = -1 ;

			startInst[item] = 0 ;
			startMeas[item] = 0 ;
			startEdu[item] = 0 ;
			startEvpuX[item] = 0 ;
			startEvpuY[item] = 0 ;
			endInst[item] = 0 ;
			endMeas[item] = 0 ;
			endEdu[item] = 0 ;
			endEvpuX[item] = 0 ;
			endEvpuY[item] = 0 ;
			height1[item] = 0 ;
			lineStyleID[item] = 0 ;
			lineName[item] = "" ;
			makeHorz[item] = false ;
		}
		catch( Exception ex )
		{
			throw new DoletRuntimeException( ex, "InputEntryShapes clear" ) ;
		}
	}


    boolean load( int item )
    {
		try
		{
			// An out-of-range index returns false before any slot is touched.
			if( (item < 0) || (item >= size) )
			{
				return false ;
			}

            // An empty slot is still cleared, which discards any fields that were set without a
            // shape type.
            if( shapeType[item] < 0 )
            {
				clear( item ) ;
				return false ; // false just means nothing to process.
            }

            SmartShape sx = new SmartShape( fx, version ) ;
            sx.setShapeType( shapeType[item] ) ;
            sx.setPresetShape( true ) ;
            sx.setPushEndStart( true ) ;

            if( makeHorz[item] )
            {
                sx.setMakeHorz( true ) ;
            }
            else
            {
                sx.setYbreak( 1 ) ;
            }

			sx.setStartMeas( startMeas[item] ) ;
			sx.setStartInst( startInst[item] ) ;

            // A negative start such as -1 is sent as entry 0; values of 0 and above pass
            // unchanged.
            if( startEdu[item] < 0 )
            {
                sx.setStartEduEntry( 0 ) ; // first entry
            }
            else
            {
                sx.setStartEduEntry( startEdu[item] ) ;
            }

            if( startEvpuX[item] != 0 )
            {
                // With startEdu 0 and startEvpuX -12 the offset is dropped. With startEdu 256 and
                // -12, or with startEdu 0 and 12, the offset is applied and the adjustment is
                // switched on.
                if( (startEdu[item] > 0) || (startEvpuX[item] > 0) ) // evpuX does not have to be positive
                {                                          // if start point is attached to a note,
													// but is positive for measure-attached start points.
                    sx.getStartTermSeg().getEndPtAdj().setXoffset( startEvpuX[item] ) ;
                    sx.getStartTermSeg().getEndPtAdj().setOn( true ) ;
                }
            }

            // The Y offset has no such test, so any nonzero value of either sign is applied.
            if( startEvpuY[item] != 0 )
            {
                sx.getStartTermSeg().getEndPtAdj().setYoffset( startEvpuY[item] ) ;
                sx.getStartTermSeg().getEndPtAdj().setOn( true ) ;
            }

            sx.setEndMeas( endMeas[item] ) ;
            sx.setEndInst( endInst[item] ) ;

            if( endEdu[item] < 0 )
            {
                sx.setEndEduEntry( 0 ) ; // first entry
            }
            else
            {
                sx.setEndEduEntry( endEdu[item] ) ;
            }

            if( endEvpuX[item] != 0 )
            {
                // Same rule as for the start point: for example, endEdu 0 with endEvpuX -8 leaves
                // the end X offset unset.
                if( (endEdu[item] > 0) || (endEvpuX[item] > 0) ) // evpuX does not have to be positive
                {                                        // if end point is attached to a note,
                                                    // but is positive for measure-attached end points.
                    sx.getEndTermSeg().getEndPtAdj().setXoffset( endEvpuX[item] ) ;
                    sx.getEndTermSeg().getEndPtAdj().setOn( true ) ;
                }
            }

            if( endEvpuY[item] != 0 )
            {
                sx.getEndTermSeg().getEndPtAdj().setYoffset( endEvpuY[item] ) ;
                sx.getEndTermSeg().getEndPtAdj().setOn( true ) ;
            }

            // height1 matters only for the crescendo and decrescendo presets; for any other shape
            // type it is read but ignored.
            if( height1[item] != 0 )
            {
				// true when the shape starts and ends on different systems
				boolean isScss = (importer.getWhichSystem( sx.getStartMeas() ) != importer.getWhichSystem( sx.getEndMeas() )) ;

                // When the shape spans systems, a crescendo adjusts its end segment and a
                // decrescendo its start segment. On a single system both use the full-shape
                // adjustment.
                if( shapeType[item] == SmartShape.Preset.CRESC )
                {
					if( isScss )
					{
						// make end-point curvature adjustment
						sx.getEndTermSeg().getCtlPtAdj().setY1offset( height1[item] ) ;
						sx.setEndCtlPtAdjOn( true ) ;
					}
					else
					{
						// make full segment adjustment
						sx.getFullCtlPtAdj().setY1offset( height1[item] ) ;
						sx.setFullCtlPtAdjOn( true ) ;
					}
                }
                else if( shapeType[item] == SmartShape.Preset.DECRESC )
                {
					if( isScss )
					{
						// make start-point curvature adjustment
						sx.getStartTermSeg().getCtlPtAdj().setY1offset( height1[item] ) ;
						sx.setStartCtlPtAdjOn( true ) ;
					}
					else
					{
						// make full segment adjustment
						sx.getFullCtlPtAdj().setY1offset( height1[item] ) ;
						sx.setFullCtlPtAdjOn( true ) ;
					}
                }
            }

            sx.setSsLineStyleID( lineStyleID[item] ) ;

            // If create fails, the slot is cleared and false is returned, so no measure marks are
            // made.
            boolean result = sx.create( (short)-1 ) ;

            if( !result )
            {
				clear( item ) ;
                return false ;
            }

			// Number of the new shape; each measure mark and center shape below is tied to it.
			short sxNum = sx.getCmper() ;
            MeasureSpec ms = new MeasureSpec( fx, version ) ;
            SmartShapeMeasMark mx = new SmartShapeMeasMark( fx ) ;
			CenterShape cx = new CenterShape( fx ) ;

			// Decided once from the start and end measures, and the decision applies to every pass
			// of the loop.
			boolean cxNeeded = CenterShape.isNeeded( startMeas[item], endMeas[item] ) ;

            // The range is inclusive: a shape from measure 4 to 6 gets three measure marks and
            // three flagged measures. If endMeas is below startMeas the loop does not run, yet the
            // slot is cleared and true is returned.
            for( short j = startMeas[item] ; j <= endMeas[item] ; j++ )
            {
                mx.setShapeNum( sxNum ) ;

                if( cxNeeded )
                {
					// When needed, a new center shape is created on every pass and its number goes
					// into that measure's mark; otherwise the mark carries 0.
					result = cx.create( sxNum, (short)-1 ) ;

					// Like the other failures in this loop, this path clears the slot before
					// returning.
					if( !result )
					{
						clear( item ) ;
						return false ;
					}
                    mx.setCenterShapeNum( cx.getCmper2() ) ;
                }
				else
				{
                    mx.setCenterShapeNum( (short)0 ) ;
				}

                result = mx.create( j, (short)-1 ) ;

                if( !result )
                {
					clear( item ) ;
                    return false ;
                }

                // The measure record is loaded, flagged as holding a smart shape, and saved. If
                // either the load or the save fails, the slot is cleared and false is returned;
                // measures already processed are not undone here.
                result = ms.load( j ) ;

                if( !result )
                {
					clear( item ) ;
                    return false ;
                }

                ms.setSmartShape( true ) ;

                result = ms.save() ;

                if( !result )
                {
					clear( item ) ;
                    return false ;
                }
            } // End loop through measures in shape.

			// Success also clears the slot, so a second load of this index returns false.
			clear( item ) ;

            return true ;
		}
		catch( Exception ex )
		{
			// Any exception, including the wrapped one thrown by clear, is rewrapped with this
			// method's label.
			throw new DoletRuntimeException( ex, "InputMeasureShapes load" ) ;
		}
    } // End load( item )
}
