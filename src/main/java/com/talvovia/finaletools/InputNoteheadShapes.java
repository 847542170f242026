/*
 * Keeps per-slot data for note-attached smart shapes in parallel arrays. Through load it creates
 * one entry-based SmartShape per filled slot, marks the shape's start and end entries, and adds a
 * measure mark, plus a center shape when needed, to each measure the shape spans. Callers fill a
 * slot with the setters and then call load; a negative shape type marks an empty slot. The single
 * name field is shared by all slots. checkShapeMismatch logs at most one unmatched-endpoint notice
 * per importer, using a flag kept on the importer. Only a successful load resets a slot; an empty
 * slot or a failure leaves its data in place.
 */
package com.talvovia.finaletools;

import java.util.Arrays;

final class InputNoteheadShapes
{
	/**
	 * The value -1, set by the constructor and by clear, marks an empty slot, and load returns
	 * false for any negative value.
	 */
	private final short [] shapeType ;
	private final short [] startInst ;
	private final short [] startMeas ;
	/**
	 * load passes the entry numbers straight through and marks them. checkShapeMismatch treats a
	 * value above zero as a set endpoint.
	 */
	private final int [] startEntry ;
	private final short [] startNoteID ;
	private final short [] startEvpuX ;
	private final short [] startEvpuY ;
	private final short [] endInst ;
	private final short [] endMeas ;
	private final int [] endEntry ;
	private final short [] endNoteID ;
	private final short [] endEvpuX ;
	private final short [] endEvpuY ;
	private final short [] lineStyleID ;
	/**
	 * Per-slot flag that is only read and written by callers through isDone and setDone; clear
	 * resets it to false.
	 */
	private final boolean [] done ;
    /**
     * A single name for all slots rather than one per slot. load compares it with hammer-on and
     * pull-off, so it must be set before loading the slots it should affect, and clear leaves it
     * unchanged.
     */
    private String name ;
	private final Version version ;
	private final Pdk fx ;
	private final ErrorReport errorReport ;
	private final int size ;


	InputNoteheadShapes( Pdk fxref, ErrorReport errRep, int sz, Version ver )
	{
		name = "" ;
		fx = fxref ;
		errorReport = errRep ;
		size = sz ;
		version = ver ;

		shapeType = new short[sz] ;
		startInst = new short[sz] ;
		startMeas = new short[sz] ;
		startEntry = new int[sz] ;
		startNoteID = new short[sz] ;
		startEvpuX = new short[sz] ;
		startEvpuY = new short[sz] ;
		endInst = new short[sz] ;
		endMeas = new short[sz] ;
		endEntry = new int[sz] ;
		endNoteID = new short[sz] ;
		endEvpuX = new short[sz] ;
		endEvpuY = new short[sz] ;
		lineStyleID = new short[sz] ;
		done = new boolean[sz] ;

		// Every slot starts empty; the other arrays keep Java's zero and false defaults.
		Arrays.fill( shapeType, (short)-1 ) ;
	}


	boolean isDone( int note )
	{
		return done[note] ;
	}


	void setDone( int note, boolean bool )
	{
		done[note] = bool ;
	}


	int getEndEntry( int note )
	{
		return endEntry[note] ;
	}


	void setEndEntry( int note, int entry )
	{
		endEntry[note] = entry ;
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


	short getEndNoteID( int note )
	{
		return endNoteID[note] ;
	}


	void setEndNoteID( int note, short noteID )
	{
		endNoteID[note] = noteID ;
	}


	short getLineStyleID( int note )
	{
		return lineStyleID[note] ;
	}


	void setLineStyleID( int note, short ID )
	{
		lineStyleID[note] = ID ;
	}


	String getName()
	{
		return name ;
	}


	void setName( String nme )
	{
		name = nme ;
	}


	short getShapeType( int note )
	{
		return shapeType[note] ;
	}


	void setShapeType( int note, short type )
	{
		shapeType[note] = type ;
	}


	int getStartEntry( int note )
	{
		return startEntry[note] ;
	}


	void setStartEntry( int note, int entry )
	{
		startEntry[note] = entry ;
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


	short getStartNoteID( int note )
	{
		return startNoteID[note] ;
	}


	void setStartNoteID( int note, short noteID )
	{
		startNoteID[note] = noteID ;
	}


	Version getVersion()
	{
		return version ;
	}


	/**
	 * Resets one slot to the constructor's state, including its done flag, so load treats the slot
	 * as empty; the shared name is left as it is.
	 */
	private void clear( int item )
	{
		try
		{
			shapeType[item] = -1 ;

			startInst[item] = 0 ;
			startMeas[item] = 0 ;
			startEntry[item] = 0 ;
			startNoteID[item] = 0 ;
			startEvpuX[item] = 0 ;
			startEvpuY[item] = 0 ;
			endInst[item] = 0 ;
			endMeas[item] = 0 ;
			endEntry[item] = 0 ;
			endNoteID[item] = 0 ;
			endEvpuX[item] = 0 ;
			endEvpuY[item] = 0 ;
			lineStyleID[item] = 0 ;
			done[item] = false ;
		}
		catch( Exception ex )
		{
			throw new DoletRuntimeException( ex, "InputNoteheadShapes clear" ) ;
		}
	}


	// Logs a one-time warning when a shape endpoint has no matching counterpart.
	void checkShapeMismatch( int item, int num, boolean end, FinaleFromXml caller )
	{
		// Any failure while formatting or logging is rethrown wrapped with this method's label.
		try
		{
			// With end set, a slot whose end entry is above zero is reported with the
			// MismatchShapeStart text and its end measure and instrument. Otherwise the start
			// entry, the MismatchShapeStop text and the start position are used.
			if( end )
			{
				if( (endEntry[item] > 0) && !(caller.isMismatchWarned()) )
				{
					// Slot numbers are shown 1-based, and the slot number fills two places. For
					// example, item 2 with end measure 7, end instrument 3 and num 5 gives the
					// arguments {3, 7, 3, 3, 5}.
					Object [] messageArguments = { item + 1, (int)endMeas[item], (int)endInst[item], item + 1, num } ;

					String message = errorReport.formatMessage( "MismatchShapeStart", messageArguments )
						+ ' ' + errorReport.formatMessage( "MayOccurLater", null ) ;

					errorReport.logInformation( message ) ;

					// Setting the importer's flag stops any later call, for any slot or either
					// side, from logging again.
					caller.setMismatchWarned( true ) ;
				}
			}
			else
			{
				if( (startEntry[item] > 0) && !(caller.isMismatchWarned()) )
				{
					Object [] messageArguments = { item + 1, (int)startMeas[item], (int)startInst[item], item + 1, num } ;

					String message = errorReport.formatMessage( "MismatchShapeStop", messageArguments )
						+ ' ' + errorReport.formatMessage( "MayOccurLater", null ) ;

					errorReport.logInformation( message ) ;

					caller.setMismatchWarned( true ) ;
				}
			}
		}
		catch( Exception ex )
		{
			throw new DoletRuntimeException( ex, "InputNoteheadShapes checkShapeMismatch" ) ;
		}
	}


    boolean load( int item )
    {
		try
		{
			// An index outside 0 to size-1 returns false with no slot touched.
			if( (item < 0) || (item >= size) )
			{
				return false ;
			}

            // An empty slot is returned as it is, without being cleared.
            if( shapeType[item] < 0 )
            {
                return false ; // false just means nothing to process.
            }

            SmartShape sx = new SmartShape( fx, version ) ;
            sx.setShapeType( shapeType[item] ) ;
            sx.setPresetShape( true ) ;
            sx.setPushEndStart( true ) ;
            // Marks the shape entry-based; its ends are then given as entry numbers and note IDs
            // below.
            sx.setEntryBased( true ) ;

            if( name.equals( "hammer-on" ) || name.equals( "pull-off" ) )
            {
                sx.setMakeHorz( true ) ; // hammer-on and pull-off lines are drawn horizontal
            }

			sx.setStartMeas( startMeas[item] ) ;
			sx.setStartInst( startInst[item] ) ;
            sx.setStartEduEntry( startEntry[item] ) ;
            sx.setStartNoteID( startNoteID[item] ) ;

            // Any nonzero start offset of either sign switches the adjustment on and connects it
            // to the note's right center. The end point below uses the left center instead.
            if( startEvpuX[item] != 0 )
            {
                sx.getStartTermSeg().getEndPtAdj().setXoffset( startEvpuX[item] ) ;
                sx.getStartTermSeg().getEndPtAdj().setOn( true ) ;
                sx.getStartTermSeg().getEndPtAdj().setEntCnct( SsEntCnct.NOTE_RIGHT_CENTER ) ;
            }

            if( startEvpuY[item] != 0 )
            {
                sx.getStartTermSeg().getEndPtAdj().setYoffset( startEvpuY[item] ) ;
                sx.getStartTermSeg().getEndPtAdj().setOn( true ) ;
                sx.getStartTermSeg().getEndPtAdj().setEntCnct( SsEntCnct.NOTE_RIGHT_CENTER ) ;
            }

            sx.setEndMeas( endMeas[item] ) ;
            sx.setEndInst( endInst[item] ) ;
            sx.setEndEduEntry( endEntry[item] ) ;
            sx.setEndNoteID( endNoteID[item] ) ;

            if( endEvpuX[item] != 0 )
            {
                sx.getEndTermSeg().getEndPtAdj().setXoffset( endEvpuX[item] ) ;
                sx.getEndTermSeg().getEndPtAdj().setOn( true ) ;
                sx.getEndTermSeg().getEndPtAdj().setEntCnct( SsEntCnct.NOTE_LEFT_CENTER ) ;
            }

            if( endEvpuY[item] != 0 )
            {
                sx.getEndTermSeg().getEndPtAdj().setYoffset( endEvpuY[item] ) ;
                sx.getEndTermSeg().getEndPtAdj().setOn( true ) ;
                sx.getEndTermSeg().getEndPtAdj().setEntCnct( SsEntCnct.NOTE_LEFT_CENTER ) ;
            }

            sx.setSsLineStyleID( lineStyleID[item] ) ;

            // If create fails, false is returned and the slot keeps its data, so a later load of
            // the same index builds the shape again.
            boolean result = sx.create( (short)-1 ) ;

            if( !result )
            {
                return false ;
            }

			short sxNum = sx.getCmper() ;

            // Add entry points

            SmartShapeEntMark ex = new SmartShapeEntMark( fx ) ;
            ex.setShapeNum( sxNum ) ;
            // The start entry is always marked, and the end entry only when it differs, so a shape
            // on one entry gets a single mark.
            ex.create( startEntry[item], (short)-1 ) ;

            if( startEntry[item] != endEntry[item] ) // don't mark the same entry twice
            {
                ex.create( endEntry[item], (short)-1 ) ;
            }

            MeasureSpec ms = new MeasureSpec( fx, version ) ;
            SmartShapeMeasMark mx = new SmartShapeMeasMark( fx ) ;
			CenterShape cx = new CenterShape( fx ) ;

			// Decided once for the whole span. For example, measures 3 to 5 give three passes, and
			// each pass creates a new center shape when one is needed.
			boolean cxNeeded = CenterShape.isNeeded( startMeas[item], endMeas[item] ) ;

            for( short j = startMeas[item] ; j <= endMeas[item] ; j++ )
            {
                mx.setShapeNum( sxNum ) ;

                if( cxNeeded )
                {
					result = cx.create( sxNum, (short)-1 ) ;

					// Any failure in the loop returns false without clearing the slot; the shape,
					// its entry marks and the measures already processed are not undone here.
					if( !result )
					{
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
                    return false ;
                }

                result = ms.load( j ) ;

                if( !result )
                {
                    return false ;
                }

                ms.setSmartShape( true ) ;

                result = ms.save() ;

                if( !result )
                {
                    return false ;
                }
            } // End loop through measures in shape.

			// This is the only place load clears the slot, so a successful load cannot be repeated
			// for this index until the slot is filled again.
			clear( item ) ;

            return true ;
		}
		catch( Exception ex )
		{
			throw new DoletRuntimeException( ex, "InputNoteheadShapes load" ) ;
		}
    } // End load( item )
}
