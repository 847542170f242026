/*
 * Holds the settings of one document tag across three incidences in a three-row table of six
 * shorts, and exposes ten slots from rows 0 and 1 through accessors that touch only the table.
 * load has fx fetch each incidence and then copies the base class's six value slots into that row.
 * save copies each row back into those slots before asking fx to write that incidence. Slots with
 * no accessor, including all of row 2, are still read in and written back as they were.
 */
package com.talvovia.finaletools;

/**
 * Settings18 -- represents the Document tag which contains the settings
 * below, stored in three incidences.
 */
final class Settings18 extends Settings {
	// one row of values per incidence of the tag
	private final short[][] allValues = { { 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 } };
	private final Pdk fx;
	private final short maxInci;

	Settings18(Pdk fx, Version version) {
		super(fx, Extag.XOT_SETTINGS_18);
		this.fx = fx;
		// The count is fixed at three whatever the version.
		maxInci = (short) 3;
	}

	short getKeysigSpaceBefore() {
		return allValues[0][0];
	}

	void setKeysigSpaceBefore(short value) {
		allValues[0][0] = value;
	}

	short getKeysigSpaceAfterCancel() {
		return allValues[0][1];
	}

	void setKeysigSpaceAfterCancel(short value) {
		allValues[0][1] = value;
	}

	short getKeysigSpaceAfter() {
		return allValues[0][2];
	}

	void setKeysigSpaceAfter(short value) {
		allValues[0][2] = value;
	}

	short getTimesigSpaceBeforeScore() {
		return allValues[0][3];
	}

	void setTimesigSpaceBeforeScore(short value) {
		allValues[0][3] = value;
	}

	short getTimesigSpaceAfterScore() {
		return allValues[0][4];
	}

	void setTimesigSpaceAfterScore(short value) {
		allValues[0][4] = value;
	}

	short getTimesigTopSymbolVertScore() {
		return allValues[0][5];
	}

	void setTimesigTopSymbolVertScore(short value) {
		allValues[0][5] = value;
	}

	short getTimesigTopSymbolVertPart() {
		return allValues[1][0];
	}

	void setTimesigTopSymbolVertPart(short value) {
		allValues[1][0] = value;
	}

	short getTimesigBottomSymbolVertPart() {
		return allValues[1][1];
	}

	void setTimesigBottomSymbolVertPart(short value) {
		allValues[1][1] = value;
	}

	short getTimesigSpaceBeforePart() {
		return allValues[1][3];
	}

	void setTimesigSpaceBeforePart(short value) {
		allValues[1][3] = value;
	}

	short getTimesigSpaceAfterPart() {
		return allValues[1][4];
	}

	void setTimesigSpaceAfterPart(short value) {
		allValues[1][4] = value;
	}

	@Override
	boolean load() {
		try {
			boolean ok = false;
			for (short inci = 0; inci < maxInci; inci++) {
				// A failed incidence stops the loop with false; earlier rows keep their new values
				// and later rows keep their old ones.
				ok = fx.loadSettings(this, inci);
				if (!ok)
					break;
				for (int i = 0; i < 6; i++) {
					allValues[inci][i] = getValues(i);
				}
			}
			return ok;
		} catch (Exception e) {
			// Any exception is rethrown wrapped and labelled, so callers never see false for a
			// thrown failure.
			throw new DoletRuntimeException(e, "Settings18 load");
		}
	}

	@Override
	boolean save() {
		try {
			boolean ok = false;
			for (short inci = 0; inci < maxInci; inci++) {
				for (int i = 0; i < 6; i++) {
					// All six slots are overwritten for each incidence before the save call, so
					// afterwards the base class's slots hold the last row attempted.
					setValues(i, allValues[inci][i]);
				}
				ok = fx.saveSettings(this, inci);
				if (!ok)
					break;
			}
			return ok;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Settings18 save");
		}
	}

}
