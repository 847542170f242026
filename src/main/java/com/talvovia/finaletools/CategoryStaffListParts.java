package com.talvovia.finaletools;

/**
 * Finale OT_CATEGORY_STAFF_LIST_PARTS: staff list info associated with a category object (part view)
 */
class CategoryStaffListParts extends StaffList {
	/**
	 * @param fx the Finale interface to use
	 */
	CategoryStaffListParts(final Pdk fx) {
		// Only the extag separates this from the other staff list classes.
		super(fx, Extag.OT_CATEGORY_STAFF_LIST_PARTS);
	}
}
