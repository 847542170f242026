/*
 * Looks up each listed font name with FinaleFont.findFont and checks the simple name of the class
 * it returns. An unknown name gives null when both flags are true and a GenericTextFont when both
 * are false.
 */
package com.talvovia.fonttools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class FontsTest {

	@Test
	void eachListedFontFindsItsOwnGlyphTable() {
		// Each pair is a font name and its expected class. "Bravura" maps to SmuflFont and "Oslo"
		// to Maestro.
		String[][] fonts = {
				{ "Sonata", "Sonata" }, { "Rentaro", "Rentaro" }, { "JazzText", "JazzText" },
				{ "JazzText Extended", "JazzTextExtended" }, { "MetTimes", "MetTimes" },
				{ "MaestroTimes", "MaestroTimes" }, { "Finale Copyist Text", "FinaleCopyistText" },
				{ "Broadway Copyist Text", "BroadwayCopyistText" }, { "Bravura", "SmuflFont" },
				{ "Oslo", "Maestro" } };
		for (String[] font : fonts)
			assertEquals(font[1], FinaleFont.findFont(font[0], true, true).getClass().getSimpleName(), font[0]);
		assertNull(FinaleFont.findFont("No Such Font", true, true));
		assertEquals("GenericTextFont", FinaleFont.findFont("No Such Font", false, false).getClass().getSimpleName());
	}
}
