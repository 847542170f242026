package com.talvovia.finaletools;

/**
 * Finale OT_CATEGORY_STAFF_LIST_FORCE_SCORE: force staff list info associated with a category object (score view)
 */
class CategoryStaffListForceScore extends StaffList {
	/**
	 * @param fx the Finale interface to use
	 */
	CategoryStaffListForceScore(final Pdk fx) {
		// Differs from the parts variant only by the extag passed in.
		super(fx, Extag.OT_CATEGORY_STAFF_LIST_FORCE_SCORE);
	}
}
