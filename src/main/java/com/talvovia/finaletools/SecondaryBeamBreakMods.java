/*
 * Keeps nine break flags for one entry. getBeams reads them back as a beam count, and add writes
 * them from a break level before marking the entry.
 */
package com.talvovia.finaletools;

final class SecondaryBeamBreakMods extends EntryDetailNoInci {
	private static final int MAX_BREAKS = 9;
	private final boolean[] breaks = new boolean[MAX_BREAKS];

	SecondaryBeamBreakMods(Pdk fx) {
		super(fx, Extag.ED_SECONDARY_BEAM_BREAK_MODS);
	}

	boolean getBreaks(int index) {
		return breaks[index];
	}

	void setBreaks(int index, boolean breaks) {
		this.breaks[index] = breaks;
	}

	static int getBeams(Pdk fx, int entryNumber, int maxBeams) {
		try {
			SecondaryBeamBreakMods sb = new SecondaryBeamBreakMods(
					fx);
			boolean ok = sb.load(entryNumber);
			if (ok) {
				// Returns one more than the first set index. For example, with breaks[1] set and
				// maxBeams 4 it returns 2; with no break or no record it returns maxBeams.
				for (int i = 0; i < maxBeams - 1; i++) {
					if (sb.breaks[i])
						return i + 1;
				}
				return maxBeams;
			} else
				return maxBeams;
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"SecondaryBeamBreakMods getBeams");
		}
	}

	static void add(Pdk fx, Entry entry, int breakLevel) {
		try {
			SecondaryBeamBreakMods sb = new SecondaryBeamBreakMods(
					fx);
			for (int i = 0; i < MAX_BREAKS; i++) {
				// A breakLevel of 2 leaves breaks[0] false and sets indexes 1 to 8.
				sb.breaks[i] = (i >= (breakLevel - 1)) ? true : false;
			}
			sb.create(entry.getEntnum());
			entry.setSecondaryBeam(true);
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"SecondaryBeamBreaks add");
		}
	}
}
