/*
 * Keeps the fret groups created under one chord suffix, named by its cmper, and finds a group for
 * each part's fretboard: a group whose fretboard matches, else one with no fretboard for that
 * part, else a newly created group, into which a fretboard is then added by inci.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;

final class InputChordSuffix
{
	InputChordSuffix(Pdk inFx, Version inVersion, short inCmper)
	{
		cmper = inCmper;
		fx = inFx;
		version = inVersion;
	}
	// accessor
	short getCmper() { return cmper; }
	// logic
	short getMatchingGroupInci(Fretboard fb, int partInci)
	{
		try
		{
			int len = fbGroups.size();
			// Groups are scanned in creation order, so the earliest match wins; -1 means none
			// matched.
			for (int i = 0; i < len; ++i)
			{
				InputFretGroup fg = fbGroups.get(i);
				if (fg.matches(partInci, fb))
					return fg.getInci();
			}
			return -1;
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "InputChordSuffix getMatchingGroupInci");
		}
	}
	short getEmptyGroupInci(int partInci)
	{
		try
		{
			int len = fbGroups.size();
			for (int i = 0; i < len; ++i)
			{
				InputFretGroup fg = fbGroups.get(i);
				if (fg.getFretboard(partInci) == null)
					return fg.getInci();
			}
			return -1;
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "InputChordSuffix getEmptyGroupInci");
		}
	}
	short createNewGroup(short instrumentId)
	{
		try
		{
			FretGroup fg = new FretGroup(fx, version);
			fg.setFretInstID(instrumentId);
			fg.setName(fx.formatMessage("ImportedFrom", null));
			// On failure -1 is returned and nothing is added to fbGroups.
			boolean ok = fg.create(cmper, (short)-1);
			if (ok == false)
				return -1;
			InputFretGroup ifg = new InputFretGroup(fx, fg.getCmper(), fg.getInci());
			fbGroups.add(ifg);
			return fg.getInci();
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "InputChordSuffix createNewGroup");
		}
	}
	boolean createNewFretboard(int fgInci, int partInci, Fretboard fb)
	{
		InputFretGroup ifg = null;
		int len = fbGroups.size();
		// ifg is reset to null on each miss, so after the loop it is non-null only if a group with
		// fgInci was found.
		for (int i = 0; i < len; ++i)
		{
			ifg = fbGroups.get(i);
			if (ifg.getInci() == fgInci)
				break;
			else
				ifg = null;
		}
		if (ifg == null) // should never happen
			return false;
		return ifg.createFretboard(partInci, fb);
	}
	// data
	private final short							cmper;
	private final ArrayList<InputFretGroup>		fbGroups = new ArrayList<InputFretGroup>();
	private final Pdk							fx;
	private final Version						version;
}
