/*
 * Holds nine rows of six short values for one settings record and exposes the parts layout fields
 * in rows 1 to 4 as typed accessors. load fills every row in order, each after a loadSettings call
 * for that inci. save copies each row back into the base values and then calls saveSettings.
 * Accessors touch only in-memory state, so reads reflect the record only after load, and changes
 * go to Pdk only when save runs. Rows with no accessor here are still read and written back
 * unchanged.
 */
package com.talvovia.finaletools;

final class Settings77 extends Settings {

	// one row of six values per inci
	private final short allValues[][] = { 
			{ 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }, { 0,0,0,0,0,0 },
			{ 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }, { 0,0,0,0,0,0 },
			{ 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }, { 0,0,0,0,0,0 }
	};
	
	private final Pdk fx;
	/**
	 * Must equal the nine rows of allValues, since load and save use it as the row index bound.
	 */
	private final short maxInci;
	
	Settings77(Pdk fx, Version fxv) {
		super(fx, Extag.XOT_SETTINGS_77, fxv);
		this.fx = fx;
		maxInci = 9;
	}


	private int partsPageHeight = 0;

	int getPartsPageHeight() {
		return partsPageHeight;
	}

	void setPartsPageHeight(int partsPageHeight) {
		this.partsPageHeight = partsPageHeight;
	}

	private int partsPageWidth = 0;
	int getPartsPageWidth() {
		return partsPageWidth;
	}
	void setPartsPageWidth(int partsPageWidth) {
		this.partsPageWidth = partsPageWidth;
	}

	private short partsPageScaling = 0;
	short getPartsPageScaling() {
		return partsPageScaling;
	}

	void setPartsPageScaling(short partsPageScaling) {
		this.partsPageScaling = partsPageScaling;
	}

	private short partsLeftTop = 0;
	short getPartsLeftTop() {
		return partsLeftTop;
	}

	void setPartsLeftTop(short partsLeftTop) {
		this.partsLeftTop = partsLeftTop;
	}


	/**
	 * Parts margins fill the rows in order: left-page margins start at row 1 index 0, right-page
	 * margins follow, and system margins spill into row 2.
	 */
	short getPartsLeftLeft() {
		return allValues[1][0];
	}

	void setPartsLeftLeft(short value) {
		allValues[1][0] = value;
	}

	short getPartsLeftBottom() {
		return allValues[1][1];
	}

	void setPartsLeftBottom(short value) {
		allValues[1][1] = value;
	}
	
	short getPartsLeftRight() {
		return allValues[1][2];
	}

	void setPartsLeftRight(short value) {
		allValues[1][2] = value;
	}

	short getPartsRightTop() {
		return allValues[1][3];
	}

	void setPartsRightTop(short value) {
		allValues[1][3] = value;
	}

	short getPartsRightLeft() {
		return allValues[1][4];
	}

	void setPartsRightLeft(short value) {
		allValues[1][4] = value;
	}

	short getPartsRightBottom() {
		return allValues[1][5];
	}

	void setPartsRightBottom(short value) {
		allValues[1][5] = value;
	}

	/**
	 * Row 1 is full after six values, so the right-page right margin wraps to the first slot of
	 * row 2.
	 */
	short getPartsRightRight() {
		return allValues[2][0];
	}

	void setPartsRightRight(short value) {
		allValues[2][0] = value;
	}

	short getPartsSysTop() {
		return allValues[2][1];
	}

	void setPartsSysTop(short value) {
		allValues[2][1] = value;
	}

	short getPartsSysLeft() {
		return allValues[2][2];
	}

	void setPartsSysLeft(short value) {
		allValues[2][2] = value;
	}

	short getPartsSysBottom() {
		return allValues[2][3];
	}

	void setPartsSysBottom(short value) {
		allValues[2][3] = value;
	}

	short getPartsSysRight() {
		return allValues[2][4];
	}

	void setPartsSysRight(short value) {
		allValues[2][4] = value;
	}

	short getPartsSysDistBetween() {
		return allValues[2][5];
	}

	void setPartsSysDistBetween(short value) {
		allValues[2][5] = value;
	}

	boolean isPartsUseFacingPages() {
		// Any nonzero stored value reads as true.
		return allValues[3][0] != 0;
	}

	void setPartsUseFacingPages(boolean value) {
		allValues[3][0] = toShort (value);
	}

	boolean isPartsUseFirstSysMargin() {
		return allValues[3][1] != 0;
	}

	void setPartsUseFirstSysMargin(boolean value) {
		allValues[3][1] = toShort (value);
	}

	boolean isPartsUseFirstPageTop() {
		return allValues[3][2] != 0;
	}

	void setPartsUseFirstPageTop(boolean value) {
		allValues[3][2] = toShort (value);
	}
	
	short getPartsFirstPageTop() {
		return allValues[3][3];
	}

	void setPartsFirstPageTop(short value) {
		allValues[3][3] = value;
	}
	
	short getPartsFirstSysTop() {
		return allValues[3][4];
	}

	void setPartsFirstSysTop(short value) {
		allValues[3][4] = value;
	}
	
	short getPartsFirstSysLeft() {
		return allValues[3][5];
	}

	void setPartsFirstSysLeft(short value) {
		allValues[3][5] = value;
	}
	
	/**
	 * This is the only accessor in row 4; its other five slots still round-trip through load and
	 * save.
	 */
	short getPartsFirstSysDistance() {
		return allValues[4][0];
	}

	void setPartsFirstSysDistance(short value) {
		allValues[4][0] = value;
	}

	@Override
	boolean load() {
		try {
			boolean ok = false; 
			for (short inci = 0; inci < maxInci; ++inci) {
				// loadSettings fills the base values for this inci, and getValues then reads them
				// back into the matching row, so both steps must run per inci in this order.
				ok = fx.loadSettings(this, inci);
				if (!ok)
					return ok;
				for( int i = 0; i < 6; ++i ) {
					allValues[inci][i] = getValues(i);
				}
			}
			return ok;
		} catch ( Exception e) {
			// Any exception from Pdk is wrapped and rethrown unchecked, so callers see either a
			// boolean result or a runtime failure.
			throw new DoletRuntimeException(e, "Settings77 load");
		}
	}


	@Override
	boolean save() {
		try {
			boolean ok = false; 
			for (short inci = 0; inci < maxInci; ++inci) {
				for( int i = 0; i < 6; ++i ) {
					// The row is copied into the base values before saveSettings, so each call is
					// made with that inci's own six values.
					setValues(i, allValues[inci][i]);
				}
				ok = fx.saveSettings(this, inci);
				// A failed save stops at once, and later incis are not sent.
				if (!ok) return ok;
			}
			return ok;
		} catch ( Exception e) {
			throw new DoletRuntimeException(e, "Settings77 save");
		}
	}

}
