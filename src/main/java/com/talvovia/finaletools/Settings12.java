/*
 * Holds the settings of one document tag in a two-row table, with one row of six shorts per
 * incidence, and exposes seven of those slots through typed accessors that touch only the table.
 * load asks fx to load each incidence and then copies the base class's six value slots into that
 * incidence's row. save does the reverse, so setter changes reach the document only when save
 * runs. The number of incidences read or written depends on the version given to the constructor.
 */
package com.talvovia.finaletools;

/**
 * Settings12 -- represents the Document tag which contains the settings
 * below, stored in one or two incidences depending on the version.
 */
final class Settings12 extends Settings {
	// one row of values per incidence of the tag
	private final short[][] allValues = { { 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0 } };
	private final Pdk fx;
	private final short maxInci;

	Settings12(Pdk fx, Version version) {
		super(fx, Extag.XOT_SETTINGS_12);
		this.fx = fx;
		// A version at or above FIN_25_4 gives 2 incidences and any earlier one gives 1, in which
		// case row 1 is neither loaded nor saved.
		maxInci = (short) (version.GE(Version.FIN_25_4) ? 2 : 1);
	}

	boolean isDisplayTransposed() {
		// Any nonzero slot reads as true, so a stored 2 also counts as set.
		return (allValues[0][0] != 0);
	}

	void setDisplayTransposed(boolean value) {
		allValues[0][0] = toShort(value);
	}

	boolean isKeysigCancelOutgoing() {
		return (allValues[0][1] != 0);
	}

	void setKeysigCancelOutgoing(boolean value) {
		allValues[0][1] = toShort(value);
	}

	boolean isKeysigNaturalsInC() {
		return (allValues[0][2] != 0);
	}

	void setKeysigNaturalsInC(boolean value) {
		allValues[0][2] = toShort(value);
	}

	boolean isKeysigModeChange() {
		return (allValues[0][3] != 0);
	}

	void setKeysigModeChange(boolean value) {
		allValues[0][3] = toShort(value);
	}

	boolean isCrossStaffInOriginal() {
		return (allValues[0][4] != 0);
	}

	void setCrossStaffInOriginal(boolean value) {
		allValues[0][4] = toShort(value);
	}

	short getSymbol8va() {
		return allValues[0][5];
	}

	void setSymbol8va(short value) {
		allValues[0][5] = value;
	}

	boolean isKeysigCancelBetweenSharpsAndFlats() {
		return (allValues[1][0] != 0);
	}

	void setKeysigCancelBetweenSharpsAndFlats(boolean value) {
		allValues[1][0] = toShort(value);
	}

	@Override
	boolean load() {
		try {
			boolean ok = false;
			for (short inci = 0; inci < maxInci; inci++) {
				// A failed incidence stops the loop and returns false; rows copied before it keep
				// their new values.
				ok = fx.loadSettings(this, inci);
				if (!ok)
					break;
				for (int i = 0; i < 6; i++) {
					allValues[inci][i] = getValues(i);
				}
			}
			// without a second incidence, mirror the cancel-outgoing value
			if (maxInci == 1) {
				// This runs after the loop whatever the load result, so after a failed first load
				// it copies the slot's previous value.
				allValues[1][0] = allValues[0][1];
			}
			return ok;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Settings12 load");
		}
	}

	@Override
	boolean save() {
		try {
			boolean ok = false;
			for (short inci = 0; inci < maxInci; inci++) {
				for (int i = 0; i < 6; i++) {
					setValues(i, allValues[inci][i]);
				}
				// With one incidence only row 0 is written, so the sharps-and-flats value set here
				// stays in memory.
				ok = fx.saveSettings(this, inci);
				if (!ok)
					break;
			}
			return ok;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Settings12 save");
		}
	}

}
