package com.talvovia.finaletools;

/**
 * Preferences record for part extraction, loaded through the base Prefs class under the
 * PF_PART_PREFS tag. The three style fields and the transposed flag stay at zero or false until
 * load() fills them.
 */
final class PartPrefs extends Prefs {

	// PartPrefs record data members
	private boolean showTransposed = false;									// show transposed option for scrolling view preferences
	/**
	 * Each view keeps its own style value, so setting one never changes the other two.
	 */
	private short scrollViewStyleIUList = 0;								// style for scrolling view part extraction
	private short studioViewStyleIUList = 0;								// style for studio view part extraction
	private short pageViewStyleIUList = 0;									// style for page view part extraction

	/**
	 * PartPrefs constructor
	 *
	 * @param fx Pdk instance
	 * @param version The currently running version of Finale.
	 */
	PartPrefs(Pdk fx, Version version) {

		// construct base Prefs class
		super(fx, Extag.PF_PART_PREFS, version);
	}

	/**
	 * Indicates if show transposed was selected for scrolling view preferences
	 *
	 * @return Indicates if show transposed was selected for scrolling view preferences
	 */
	boolean isShowTransposed() {
		return showTransposed;
	}

	/**
	 * Sets the show transposed option for scrolling view preferences
	 *
	 * @param showTransposed Indicates if show transposed should be selected for scrolling view preferences
	 */
	void setShowTransposed(boolean showTransposed) {
		this.showTransposed = showTransposed;
	}

	/**
	 * Gets the style for scrolling view part extraction
	 *
	 * @return Returns the style for scrolling view part extraction
	 */
	short getScrollViewStyleIUList() {
		return scrollViewStyleIUList;
	}

	/**
	 * Sets the style for scrolling view part extraction
	 *
	 * @param scrollViewStyleIUList Style for scrolling view part extraction
	 */
	void setScrollViewStyleIUList(short scrollViewStyleIUList) {
		this.scrollViewStyleIUList = scrollViewStyleIUList;
	}

	/**
	 * Gets the style for studio view part extraction
	 *
	 * @return Returns the style for studio view part extraction
	 */
	short getStudioViewStyleIUList() {
		return studioViewStyleIUList;
	}

	/**
	 * Sets the style for studio view part extraction
	 *
	 * @param studioViewStyleIUList Style for studio view part extraction
	 */
	void setStudioViewStyleIUList(short studioViewStyleIUList) {
		this.studioViewStyleIUList = studioViewStyleIUList;
	}

	/**
	 * Gets the style for page view part extraction
	 *
	 * @return Returns the style for page view part extraction
	 */
	short getPageViewStyleIUList() {
		return pageViewStyleIUList;
	}

	/**
	 * Sets the style for page view part extraction
	 *
	 * @param pageViewStyleIUList Style for page view part extraction
	 */
	void setPageViewStyleIUList(short pageViewStyleIUList) {
		this.pageViewStyleIUList = pageViewStyleIUList;
	}

	/**
	 * Retrieves the part extraction data from the Prefs
	 *
	 * @return Returns whether part extraction data was successfully loaded from the Prefs record
	 */
	@Override
	boolean load() {

		// call the base Prefs class to load the part extraction data in the current document
		return load((short) -2);
	}
}
