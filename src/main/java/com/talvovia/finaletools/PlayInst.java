/*
 * Play-instrument record under the XOT_PLAY_INST_2006 tag, with a helper that deletes records
 * after a given instrument number.
 */
package com.talvovia.finaletools;

final class PlayInst extends PlayInstData {
	PlayInst(final Pdk fx, final Version version) {
		super(fx, Extag.XOT_PLAY_INST_2006, version);
	}

	static void deleteAfter(final Pdk fx, final Version version, final short inst) {
		try {
			final PlayInst pl = new PlayInst(fx, version);

			boolean done = false;
			boolean result;
			short cmper = inst;
			// Each found record's cmper seeds the next search before that record is deleted, and
			// the loop stops once next returns false.
			while (!done) {
				result = pl.next(cmper);
				if (!result) {
					done = true;
				} else {
					cmper = pl.getCmper();
					pl.delete();
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "PlayInst deleteAfter");
		}
	}
}
