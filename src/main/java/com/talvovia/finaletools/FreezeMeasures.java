package com.talvovia.finaletools;

/**
	Wrapper for Finale OT_FREEZE_MEASURES records.
*/

final class FreezeMeasures extends OtherNoInci
	{
	private short measure = 0;
	private short mode = 1;
	
	FreezeMeasures(Pdk fx)
		{
		super(fx, Extag.OT_FREEZE_MEASURES);
		}

	short getMeasure() { return measure; }
	void setMeasure(short measure) { this.measure = measure; }
		
	/**
		marks each record's cmper and measure as true, up to measureCount;
		measure 1 is always false
		
		@return boolean[measures + 1], or null if measureCount is not positive
	*/
	static boolean[] checkMeasures(Pdk fx, int measureCount)
		{
		try
			{
			FreezeMeasures fm = new FreezeMeasures(fx);
			boolean[] newSystem = null;
			// A non-positive count returns null before any record is read.
			if ( measureCount <= 0 )
				return newSystem;
			// The size is measureCount + 1 so measure numbers can index the array directly; slot 0
			// is never used as a measure.
			newSystem = new boolean[measureCount + 1]; // default false
			boolean done = false;
			short cmper = 0;
			while (!done)
				{
				// Each call asks for the record after the last cmper seen, so the records are
				// walked in order.
				boolean result = fm.next(cmper);
				// stop when no more available
				if (!result)
					{
					done = true;
					continue;
					}
				cmper = fm.getCmper();
				// stop if higher than the number of measures
				if (cmper > measureCount)
					{
					done = true;
					continue;
					}
				newSystem[fm.getCmper()] = true;
				// stop if higher than the number of measures
				if (fm.getMeasure() > measureCount)
					{
					done = true;
					continue;
					}
				newSystem[fm.getMeasure()] = true;
				}
			// Always true here, because non-positive counts returned earlier.
			if (measureCount > 0)
				newSystem[1] = false;	// measure 1 is never marked
			return newSystem;
			}
		catch ( Exception e )
			{
			throw new DoletRuntimeException(e, "FreezeMeasures checkMeasures");
			}
		}
	
	/**
		marks the measures after each record's cmper and before its measure as frozen;
		measure 1 is never frozen
		
		@return boolean[measures + 1], or null if measureCount is not positive
	*/
	static boolean[] frozenMeasures(Pdk fx, int measureCount)
		{
		try
			{
			FreezeMeasures fm = new FreezeMeasures(fx);
			boolean[] frozen = null;
			if ( measureCount <= 0 )
				return frozen;
			frozen = new boolean[measureCount + 1]; // default false
			boolean done = false;
			short cmper = 0;
			short inci = 0;
			while (!done)
				{
				// Unlike checkMeasures, the walk is keyed on both cmper and inci.
				boolean result = fm.next(cmper, inci);
				if (!result)
					{
					done = true;
					continue;
					}
				// stop if the same record was returned again
				if ( cmper == fm.getCmper() && inci == fm.getInci() )
					{
					done = true;
					continue;
					}
				// remember cmper and inci
				cmper = fm.getCmper();
				inci = fm.getInci();
				// stop if higher than the number of measures
				if ( cmper > measureCount )
					{
					done = true;
					continue;
					}
				// Only records with a positive cmper and inci 0 mark frozen measures; other incis
				// only move the walk along.
				if ( fm.getCmper() > 0 && fm.getInci() == 0 )
					{
					// mark each measure between cmper and the record's measure as frozen
					for (int i = cmper + 1; i < fm.getMeasure(); i++)
						{
						if ( i > measureCount )
							{ done = true; break; }
						frozen[i] = true;
						}
					// A measure beyond the score means no later record can matter, so the walk
					// ends.
					if ( fm.getMeasure() > measureCount )
						{ done = true; continue; }
					}
				}
			return frozen;
			}
		catch ( Exception e )
			{
			throw new DoletRuntimeException(e, "FreezeMeasures frozenMeasures");
			}
		}
	
	/**
		delete all OT_FREEZE_MEASURES records
	*/
	static void deleteAll(Pdk fx)
		{
		try
			{
			FreezeMeasures fm = new FreezeMeasures(fx);
			short cmper = 0;
			while (true)
				{
				// The walk resumes after the cmper just deleted, so deleting does not disturb the
				// next lookup.
				boolean ok = fm.next(cmper);
				if ( !ok )
					break;
				cmper = fm.getCmper();
				fm.delete();
				}
			}
		catch ( Exception e )
			{
			throw new DoletRuntimeException(e, "FreezeMeasures deleteAll");
			}
		}
	}
