package com.talvovia.finaletools;

/**
 * Finale OT_CATEGORY_STAFF_LIST_NAME: name associated with a category object
 */
final class CategoryStaffListName extends OtherString {
	/**
	 * @param fx the Finale interface to use
	 * @param version the Finale version
	 */
	CategoryStaffListName(final Pdk fx, final Version version) {
		// Only binds the tag and version; string handling comes from OtherString.
		super(fx, Extag.OT_CATEGORY_STAFF_LIST_NAME, version);
	}
}
