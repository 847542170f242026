package com.talvovia.finaletools;

/**
 * Misc Prefs {@link (PrefsTag) PF_MISC_PREFS_26_2}. <br/>
 * Lacks official documentation. Undocumented.
 * 
 */
final class MiscPrefs extends Prefs {
	/** The measure offset for pickup measure numbering. */
	private int pickupValue = 0;
	/** Show repeats in part scores. */
	private boolean showRepeatsForParts = false;
	/** Retain transposition of octave in concert pitch. */
	private boolean retainOctaveTransInConcertPitch = false;
	/**
	 * Layer display option with no doc comment. It is stored as given.
	 */
	private boolean showCurrentLayerOnly = false;
	private boolean combineRestsAcrossLayers = false;
	/**
	 * Dash on and off lengths, stored without validation. Zero is kept as it is.
	 */
	private int sdDashOn = 0;
	private int sdDashOff = 0;
	/** Fudge Factor for rests (based on preference) */
	private short restWidthAdjust = 0;
	/**
	 * Adjustment stored as a signed short, so negative values are allowed.
	 */
	private short dblWholeVertAdjust = 0;

	/**
	 * @param fx
	 */
	MiscPrefs(Pdk fx, Version version) {
		super(fx, Extag.PF_MISC_PREFS_26_2, version);
	}

	/**
	 * @return the pickupValue
	 */
	int getPickupValue() {
		return this.pickupValue;
	}

	/**
	 * @param pickupValue
	 *            the pickupValue to set
	 */
	void setPickupValue(int pickupValue) {
		this.pickupValue = pickupValue;
	}

	/**
	 * @return the showRepeatsForParts
	 */
	boolean isShowRepeatsForParts() {
		return this.showRepeatsForParts;
	}

	/**
	 * @param showRepeatsForParts
	 *            the showRepeatsForParts to set
	 */
	void setShowRepeatsForParts(boolean showRepeatsForParts) {
		this.showRepeatsForParts = showRepeatsForParts;
	}

	/**
	 * @return the retainOctaveTransInConcertPitch
	 */
	boolean isRetainOctaveTransInConcertPitch() {
		return this.retainOctaveTransInConcertPitch;
	}

	/**
	 * @param retainOctaveTransInConcertPitch
	 *            the retainOctaveTransInConcertPitch to set
	 */
	void setRetainOctaveTransInConcertPitch(
			boolean retainOctaveTransInConcertPitch) {
		this.retainOctaveTransInConcertPitch = retainOctaveTransInConcertPitch;
	}

	/**
	 * @return the showCurrentLayerOnly
	 */
	boolean isShowCurrentLayerOnly() {
		return this.showCurrentLayerOnly;
	}

	/**
	 * @param showCurrentLayerOnly
	 *            the showCurrentLayerOnly to set
	 */
	void setShowCurrentLayerOnly(boolean showCurrentLayerOnly) {
		this.showCurrentLayerOnly = showCurrentLayerOnly;
	}

	/**
	 * @return the combineRestsAcrossLayers
	 */
	boolean isCombineRestsAcrossLayers() {
		return this.combineRestsAcrossLayers;
	}

	/**
	 * @param combineRestsAcrossLayers
	 *            the combineRestsAcrossLayers to set
	 */
	void setCombineRestsAcrossLayers(boolean combineRestsAcrossLayers) {
		this.combineRestsAcrossLayers = combineRestsAcrossLayers;
	}

	/**
	 * @return the sdDashOn
	 */
	int getSdDashOn() {
		return this.sdDashOn;
	}

	/**
	 * @param sdDashOn
	 *            the sdDashOn to set
	 */
	void setSdDashOn(int sdDashOn) {
		this.sdDashOn = sdDashOn;
	}

	/**
	 * @return the sdDashOff
	 */
	int getSdDashOff() {
		return this.sdDashOff;
	}

	/**
	 * @param sdDashOff
	 *            the sdDashOff to set
	 */
	void setSdDashOff(int sdDashOff) {
		this.sdDashOff = sdDashOff;
	}

	/**
	 * @return the restWidthAdjust
	 */
	short getRestWidthAdjust() {
		return this.restWidthAdjust;
	}

	/**
	 * @param restWidthAdjust
	 *            the restWidthAdjust to set
	 */
	void setRestWidthAdjust(short restWidthAdjust) {
		this.restWidthAdjust = restWidthAdjust;
	}

	/**
	 * @return the dblWholeVertAdjust
	 */
	short getDblWholeVertAdjust() {
		return this.dblWholeVertAdjust;
	}

	/**
	 * @param dblWholeVertAdjust
	 *            the dblWholeVertAdjust to set
	 */
	void setDblWholeVertAdjust(short dblWholeVertAdjust) {
		this.dblWholeVertAdjust = dblWholeVertAdjust;
	}
}
