/*
 * Ties the inherited Baseline record handling to the fretboard baseline tag and a given version,
 * adding two-key shortcuts for creating, loading and stepping through records.
 */
package com.talvovia.finaletools;

/**
 * Fretboard baseline instructions (XDT_FRETBOARD_BASELINE). 
 */
final class FretboardBaseline extends Baseline
{
	FretboardBaseline(Pdk fx, Version version)
	{
		super(fx, Extag.XDT_FRETBOARD_BASELINE, version);
	}
	
	/**
	 * Each shortcut supplies zero as the third key before calling the inherited overload.
	 */
	boolean create(short newCmper1, short newCmper2)
	{
		return create(newCmper1, newCmper2, (short)0);
	}

	boolean load(short newCmper1, short newCmper2)
	{
		return load(newCmper1, newCmper2, (short)0);
	}

	boolean previous(short newCmper1, short newCmper2)
	{
		return previous(newCmper1, newCmper2, (short)0);
	}
	
	boolean next(short newCmper1, short newCmper2)
	{
		return next(newCmper1, newCmper2, (short)0);
	}
}
