package com.talvovia.finaletools;

/**
 * Finale ED_BROKEN_BEAM_MODS: broken beam modification.
 */
final class BrokenBeamMods extends EntryDetailNoInci {
	private short beamDir = 0;

	/**
	 * @param fx the Finale interface to use
	 */
	BrokenBeamMods(final Pdk fx) {
		super(fx, Extag.ED_BROKEN_BEAM_MODS);
	}

	short getBeamDir() {
		return beamDir;
	}

	void setBeamDir(final short beamDir) {
		this.beamDir = beamDir;
	}

	/**
	 * These are compared against getBeamDir in Beaming; any other value is ignored there.
	 */
	interface BeamDir {
		short TO_RIGHT = 0;
		short TO_LEFT = -1;
	}
}
