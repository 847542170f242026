package com.talvovia.finaletools;

/**
 * Flag masks for CmperCategoryDef extags
 */
                                                                  interface Expression$CategoryMasks {
	short OVERRIDE_CATEGORY_FONTS = (short) 0x8000;    // Allow font overriding in this category
	short OVERRIDE_CATEGORY_POS = (short) 0x4000;      // Allow positioning overriding in this category
	short CATEGORY_ID = (short) 0x3FFF;
}
