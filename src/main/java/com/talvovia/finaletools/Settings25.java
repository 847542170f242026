/*
 * Holds the settings of one document tag across two incidences in a two-row table of six shorts,
 * and exposes ten slots through accessors that touch only that table. load copies the base class's
 * six value slots into a row after fx loads each incidence. save copies each row back before fx
 * saves it, so setter changes reach the document only on save. The accessors are not in slot
 * order: row 0 holds measure width, vert number adjust, shape, start numbering and symbol
 * measures, and row 1 holds the rest.
 */
package com.talvovia.finaletools;

/**
 * Settings25 -- represents the Document tag which contains the settings
 * below, stored in two incidences.
 */
final class Settings25 extends Settings {
	// one row of values per incidence of the tag
	private final short[][] allValues = { { 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0 } };
	private final Pdk fx;
	/**
	 * The count is static and fixed, so it never depends on the version.
	 */
	private final static short maxInci = 2;

	Settings25(Pdk fx) {
		super(fx, Extag.XOT_SETTINGS_25);
		this.fx = fx;
	}

	short getAdjustEndPoint() {
		return allValues[1][3];
	}

	void setAdjustEndPoint(short value) {
		allValues[1][3] = value;
	}

	short getAdjustStartPoint() {
		return allValues[1][2];
	}

	void setAdjustStartPoint(short value) {
		allValues[1][2] = value;
	}

	short getFlag() {
		return allValues[1][5];
	}

	void setFlag(short value) {
		allValues[1][5] = value;
	}

	short getHorizNumberAdjust() {
		return allValues[1][1];
	}

	void setHorizNumberAdjust(short value) {
		allValues[1][1] = value;
	}

	short getMeasureWidth() {
		return allValues[0][0];
	}

	void setMeasureWidth(short value) {
		allValues[0][0] = value;
	}

	short getShape() {
		return allValues[0][3];
	}

	void setShape(short value) {
		allValues[0][3] = value;
	}

	short getSpaceBetween() {
		return allValues[1][0];
	}

	void setSpaceBetween(short value) {
		allValues[1][0] = value;
	}

	short getStartNumbering() {
		return allValues[0][4];
	}

	void setStartNumbering(short value) {
		allValues[0][4] = value;
	}

	short getSymbolMeasures() {
		return allValues[0][5];
	}

	void setSymbolMeasures(short value) {
		allValues[0][5] = value;
	}

	short getVertNumberAdjust() {
		return allValues[0][2];
	}

	void setVertNumberAdjust(short value) {
		allValues[0][2] = value;
	}

	@Override
	boolean load() {
		try {
			boolean ok = false;
			for (short inci = 0; inci < maxInci; inci++) {
				// A failure on incidence 1 returns false with row 0 already refreshed and row 1
				// unchanged.
				ok = fx.loadSettings(this, inci);
				if (!ok)
					break;
				for (int i = 0; i < 6; i++) {
					// Row slots 0,1 and 1,4 have no accessor but are still copied here, so save
					// writes them back as loaded.
					allValues[inci][i] = getValues(i);
				}
			}
			return ok;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Settings25 load");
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
				ok = fx.saveSettings(this, inci);
				if (!ok)
					break;
			}
			return ok;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Settings25 save");
		}
	}

}
