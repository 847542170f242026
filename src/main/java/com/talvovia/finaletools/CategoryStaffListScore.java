package com.talvovia.finaletools;

/**
 * Finale OT_CATEGORY_STAFF_LIST_SCORE: staff list info associated with a category object (score view)
 */
class CategoryStaffListScore extends StaffList {
	/**
	 * @param fx the Finale interface to use
	 */
	CategoryStaffListScore(final Pdk fx) {
		// Only the extag separates this from the other staff list classes.
		super(fx, Extag.OT_CATEGORY_STAFF_LIST_SCORE);
	}
}
