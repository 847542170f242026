package com.talvovia.finaletools;

/**
 * Finale OT_CATEGORY_STAFF_LIST_FORCE_PARTS: force staff list info associated with a category object (parts view)
 */
class CategoryStaffListForceParts extends StaffList {
	/**
	 * @param fx the Finale interface to use
	 */
	CategoryStaffListForceParts(final Pdk fx) {
		// Differs from the score variant only by the extag passed in.
		super(fx, Extag.OT_CATEGORY_STAFF_LIST_FORCE_PARTS);
	}
}
