package com.talvovia.finaletools;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Classes whose string tables are hidden still load, and run without those strings. */
class HiddenStringsTest {

	@Test
	void classesWithHiddenTablesLoad() {
		for (String name : new String[] { "finaletools.InstUUID", "finaletools.InstDefinition",
				"finaletools.InstDefinitionName", "finaletools.Settings52", "finaletools.Settings98",
				"finaletools.CharsetChooser", "finaletools.PercussionNoteDef2010", "fonttools.JazzText",
				"fonttools.MaestroTimes", "fonttools.FinaleCopyistText" })
			assertDoesNotThrow(() -> Class.forName("com.talvovia." + name, true, getClass().getClassLoader()), name);
		// without its table the default instrument is none, which the importer allows for
		assertNull(InstUUID.uuidDefaultInstrument());
	}
}
