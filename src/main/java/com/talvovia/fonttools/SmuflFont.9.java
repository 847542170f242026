package com.talvovia.fonttools;

/**
 * Font subclass whose init methods fill the shared lookup maps. names and parents go from code
 * point to name and category, and symbols goes from name back to one code point. The smufl* maps
 * hold the parallel glyph-name tables.
 */
final class SmuflFont extends MusicFont {

	/**
	 * initializes the articulation lookup tables
	 */
	private void initializeArticulation() {
		// Any failure while filling the tables is rethrown as FinaleFontRuntimeException, so a
		// half-built table never goes unnoticed.
		try {
			// ## ARTICULATION ##

	  		// accent
	  		names.put(0xE4A0, "accent");
	  		parents.put(0xE4A0, "articulations");
	  		// Only the first code point of each group gets a symbols entry. The 0x1D1xx and Below
	  		// variants get names only, so a name lookup always resolves to this preferred glyph
	  		// while every variant can still be named.
	  		symbols.put("accent", 0xE4A0);
	  		addSmuflData(0xE4A0, "articAccentAbove", "other-articulation");

	  		// Second code point for the same mark. Both map to "accent", which is why names cannot
	  		// be inverted without the explicit symbols table.
	  		names.put(0x1D17B, "accent");
	  		parents.put(0x1D17B, "articulations");
	  		addSmuflData(0x1D17B, "articAccentAbove", "other-articulation");

	  		names.put(0xE4A1, "accent");
	  		parents.put(0xE4A1, "articulations");
	  		addSmuflData(0xE4A1, "articAccentAbove", "other-articulation");

	  		// These direct puts run after addSmuflData for the same code point, so their values
	  		// are the ones left in smuflNames and smuflParents. Moving them above that call would
	  		// change the outcome.
	  		smuflNames.put(0xE4A1, "articAccentBelow");
	  		smuflParents.put(0xE4A1, "other-articulation");
	  		smuflSymbols.put("articAccentBelow", 0xE4A1);

	  		// staccato
	  		names.put(0xE4A2, "staccato");
	  		parents.put(0xE4A2, "articulations");
	  		symbols.put("staccato", 0xE4A2);
	  		addSmuflData(0xE4A2, "articStaccatoAbove", "other-articulation");

	  		names.put(0x1D17C, "staccato");
	  		parents.put(0x1D17C, "articulations");
	  		addSmuflData(0x1D17C, "articStaccatoAbove", "other-articulation");

	  		names.put(0xE4A3, "staccato");
	  		parents.put(0xE4A3, "articulations");
	  		addSmuflData(0xE4A3, "articStaccatoBelow", "other-articulation");

	  		// tenuto
	  		names.put(0xE4A4, "tenuto");
	  		parents.put(0xE4A4, "articulations");
	  		symbols.put("tenuto", 0xE4A4);
	  		addSmuflData(0xE4A4, "articTenutoAbove", "other-articulation");

	  		names.put(0x1D17D, "tenuto");
	  		parents.put(0x1D17D, "articulations");
	  		addSmuflData(0x1D17D, "articTenutoAbove", "other-articulation");

	  		names.put(0xE4A5, "tenuto");
	  		parents.put(0xE4A5, "articulations");
	  		addSmuflData(0xE4A5, "articTenutoBelow", "other-articulation");

	  		// staccatissimo
	  		names.put(0xE4A6, "staccatissimo");
	  		parents.put(0xE4A6, "articulations");
	  		symbols.put("staccatissimo", 0xE4A6);
	  		addSmuflData(0xE4A6, "articStaccatissimoAbove", "other-articulation");

	  		names.put(0x1D17E, "staccatissimo");
	  		parents.put(0x1D17E, "articulations");
	  		addSmuflData(0x1D17E, "articStaccatissimoAbove", "other-articulation");

	  		names.put(0xE4A7, "staccatissimo");
	  		parents.put(0xE4A7, "articulations");
	  		addSmuflData(0xE4A7, "articStaccatissimoBelow", "other-articulation");

	  		names.put(0xE4A8, "staccatissimo");
	  		parents.put(0xE4A8, "articulations");
	  		addSmuflData(0xE4A8, "articStaccatissimoWedgeAbove", "other-articulation");

	  		names.put(0xE4A9, "staccatissimo");
	  		parents.put(0xE4A9, "articulations");
	  		addSmuflData(0xE4A9, "articStaccatissimoWedgeBelow", "other-articulation");

	  		names.put(0xE4AA, "spiccato");
	  		parents.put(0xE4AA, "articulations");
	  		symbols.put("spiccato", 0xE4AA);
	  		addSmuflData(0xE4AA, "articStaccatissimoStrokeAbove", "other-articulation");

	  		names.put(0xE4AB, "spiccato");
	  		parents.put(0xE4AB, "articulations");
	  		addSmuflData(0xE4AB, "articStaccatissimoStrokeBelow", "other-articulation");

	  		// strong-accent
	  		names.put(0xE4AC, "strong-accent up");
	  		parents.put(0xE4AC, "articulations");
	  		symbols.put("strong-accent", 0xE4AC);
	  		symbols.put("strong-accent up", 0xE4AC);
	  		addSmuflData(0xE4AC, "articMarcatoAbove", "other-articulation");

	  		names.put(0x1D17F, "strong-accent up");
	  		parents.put(0x1D17F, "articulations");
	  		addSmuflData(0x1D17F, "articMarcatoAbove", "other-articulation");

	  		names.put(0xE4AD, "strong-accent");
	  		// Re-puts the bare name with the same value, so "strong-accent" stays on the above
	  		// glyph even after the down variant is added. Only "strong-accent down" reaches
	  		// 0xE4AD.
	  		symbols.put("strong-accent", 0xE4AC);
	  		symbols.put("strong-accent down", 0xE4AD);
	  		addSmuflData(0xE4AD, "articMarcatoBelow", "other-articulation");


	  		names.put(0xE4AE, "strong-accent up staccato");
	  		parents.put(0xE4AE, "articulations");
	  		// The short "strong-accent staccato" is an alias of the up form, following the same
	  		// rule as the plain strong-accent.
	  		symbols.put("strong-accent staccato", 0xE4AE);
	  		symbols.put("strong-accent up staccato", 0xE4AE);
	  		addSmuflData(0xE4AE, "articMarcatoStaccatoAbove", "other-articulation");

	  		names.put(0x1D180, "strong-accent up staccato");
	  		parents.put(0x1D180, "articulations");
	  		addSmuflData(0x1D180, "articMarcatoStaccatoAbove", "other-articulation");

	  		names.put(0xE4AF, "strong-accent down staccato");
	  		parents.put(0xE4AF, "articulations");
	  		symbols.put("strong-accent down staccato", 0xE4AF);
	  		addSmuflData(0xE4AF, "articMarcatoStaccatoBelow", "other-articulation");


	  		names.put(0xE4B0, "accent staccato");
	  		parents.put(0xE4B0, "articulations");
	  		symbols.put("accent staccato", 0xE4B0);
	  		addSmuflData(0xE4B0, "articAccentStaccatoAbove", "other-articulation");

	  		names.put(0x1D181, "accent staccato");
	  		parents.put(0x1D181, "articulations");
	  		addSmuflData(0x1D181, "articAccentStaccatoAbove", "other-articulation");

	  		names.put(0xE4B1, "accent staccato");
	  		parents.put(0xE4B1, "articulations");
	  		addSmuflData(0xE4B1, "articAccentStaccatoBelow", "other-articulation");


	  		names.put(0xE4B2, "detached-legato");
	  		parents.put(0xE4B2, "articulations");
	  		symbols.put("detached-legato", 0xE4B2);
	  		addSmuflData(0xE4B2, "articTenutoStaccatoAbove", "other-articulation");

	  		names.put(0x1D182, "detached-legato");
	  		parents.put(0x1D182, "articulations");
	  		addSmuflData(0x1D182, "articTenutoStaccatoAbove", "other-articulation");

	  		names.put(0xE4B3, "detached-legato");
	  		parents.put(0xE4B3, "articulations");
	  		addSmuflData(0xE4B3, "articTenutoStaccatoBelow", "other-articulation");


	  		names.put(0xE4B4, "accent tenuto");
	  		parents.put(0xE4B4, "articulations");
	  		symbols.put("accent tenuto", 0xE4B4);
	  		addSmuflData(0xE4B4, "articTenutoAccentAbove", "other-articulation");

	  		names.put(0xE4B5, "accent tenuto");
	  		parents.put(0xE4B5, "articulations");
	  		addSmuflData(0xE4B5, "articTenutoAccentBelow", "other-articulation");


	  		names.put(0xE4B6, "stress");
	  		parents.put(0xE4B6, "articulations");
	  		symbols.put("stress", 0xE4B6);
	  		addSmuflData(0xE4B6, "articStressAbove", "other-articulation");

	  		names.put(0xE4B7, "stress");
	  		parents.put(0xE4B7, "articulations");
	  		addSmuflData(0xE4B7, "articStressBelow", "other-articulation");


	  		names.put(0xE4B8, "unstress");
	  		parents.put(0xE4B8, "articulations");
	  		symbols.put("unstress", 0xE4B8);
	  		addSmuflData(0xE4B8, "articUnstressAbove", "other-articulation");

	  		names.put(0xE4B9, "unstress");
	  		parents.put(0xE4B9, "articulations");
	  		addSmuflData(0xE4B9, "articUnstressBelow", "other-articulation");


			// Laissez vibrer glyphs get SMuFL data only, with no names or symbols entries. A
			// lookup by name or code point in those maps finds nothing for 0xE4BA/0xE4BB.
			addSmuflData(0xE4BA, "articLaissezVibrerAbove", "other-notation");
			addSmuflData(0xE4BB, "articLaissezVibrerBelow", "other-notation");


	  		names.put(0xE4BC, "strong-accent up tenuto");
	  		parents.put(0xE4BC, "articulations");
	  		// The undirected "strong-accent tenuto" is an alias of the up form, as with the other
	  		// strong-accent combinations.
	  		symbols.put("strong-accent tenuto", 0xE4BC);
	  		symbols.put("strong-accent up tenuto", 0xE4BC);
	  		addSmuflData(0xE4BC, "articMarcatoTenutoAbove", "other-articulation");

	  		names.put(0xE4BD, "strong-accent down tenuto");
	  		parents.put(0xE4BD, "articulations");
	  		symbols.put("strong-accent down tenuto", 0xE4BD);
	  		addSmuflData(0xE4BD, "articMarcatoTenutoBelow", "other-articulation");


		} catch (Exception e) {
			// The message names the method so a failure can be traced to this table.
			throw new FinaleFontRuntimeException(e, "SmuflFont initializeArticulation");
		}
	}


	/**
	 * initializes the holds and pauses lookup tables
	 */
	private void initializeHoldsAndPauses() {
		// This section writes the smufl maps directly instead of through addSmuflData, so each put
		// here is the final value for that code point.
		try {
			// ## HOLDS AND PAUSES ##

	  		names.put(0xE4C0, "fermata upright");
	  		// Fermatas are filed under "notations"/"other-notation", unlike breath marks and
	  		// caesuras below, which sit under "articulations".
	  		parents.put(0xE4C0, "notations");
	  		// The bare name is an alias for the upright form. Each fermata shape follows this
	  		// pattern: the shape name alone means upright, and "inverted" must be stated.
	  		symbols.put("fermata", 0xE4C0);
	  		symbols.put("fermata upright", 0xE4C0);
	  		smuflNames.put(0xE4C0, "fermataAbove");
	  		smuflParents.put(0xE4C0, "other-notation");
	  		smuflSymbols.put("fermataAbove", 0xE4C0);

	  		// Alternate code point for the same fermata. It gets smuflNames but no smuflSymbols
	  		// entry, so "fermataAbove" keeps resolving to 0xE4C0.
	  		names.put(0x1D110, "fermata upright");
	  		parents.put(0x1D110, "notations");
			smuflNames.put(0x1D110, "fermataAbove");
	  		smuflParents.put(0x1D110, "other-notation");

	  		names.put(0xE4C1, "fermata inverted");
	  		parents.put(0xE4C1, "notations");
	  		symbols.put("fermata inverted", 0xE4C1);
	  		smuflNames.put(0xE4C1, "fermataBelow");
	  		smuflParents.put(0xE4C1, "other-notation");
	  		smuflSymbols.put("fermataBelow", 0xE4C1);

	  		// Alternate code point for the inverted fermata. It is left out of smuflSymbols for
	  		// the same reason, so "fermataBelow" stays on 0xE4C1.
	  		names.put(0x1D111, "fermata inverted");
	  		parents.put(0x1D111, "notations");
		  	smuflNames.put(0x1D111, "fermataBelow");
	  		smuflParents.put(0x1D111, "other-notation");

	  		names.put(0xE4C2, "fermata double-angled upright");
	  		parents.put(0xE4C2, "notations");
	  		symbols.put("fermata double-angled", 0xE4C2);
	  		symbols.put("fermata double-angled upright", 0xE4C2);
	  		smuflNames.put(0xE4C2, "fermataVeryShortAbove");
	  		smuflParents.put(0xE4C2, "other-notation");
	  		smuflSymbols.put("fermataVeryShortAbove", 0xE4C2);

	  		names.put(0xE4C3, "fermata double-angled inverted");
	  		parents.put(0xE4C3, "notations");
	  		symbols.put("fermata double-angled inverted", 0xE4C3);
	  		smuflNames.put(0xE4C3, "fermataVeryShortBelow");
	  		smuflParents.put(0xE4C3, "other-notation");
	  		smuflSymbols.put("fermataVeryShortBelow", 0xE4C3);

	  		names.put(0xE4C4, "fermata angled upright");
	  		parents.put(0xE4C4, "notations");
	  		symbols.put("fermata angled", 0xE4C4);
	  		symbols.put("fermata angled upright", 0xE4C4);
	  		smuflNames.put(0xE4C4, "fermataShortAbove");
	  		smuflParents.put(0xE4C4, "other-notation");
	  		smuflSymbols.put("fermataShortAbove", 0xE4C4);

	  		names.put(0xE4C5, "fermata angled inverted");
	  		parents.put(0xE4C5, "notations");
	  		symbols.put("fermata angled inverted", 0xE4C5);
	  		smuflNames.put(0xE4C5, "fermataShortBelow");
	  		smuflParents.put(0xE4C5, "other-notation");
	  		smuflSymbols.put("fermataShortBelow", 0xE4C5);

	  		names.put(0xE4C6, "fermata square upright");
	  		parents.put(0xE4C6, "notations");
	  		symbols.put("fermata square", 0xE4C6);
	  		symbols.put("fermata square upright", 0xE4C6);
	  		smuflNames.put(0xE4C6, "fermataLongAbove");
	  		smuflParents.put(0xE4C6, "other-notation");
	  		smuflSymbols.put("fermataLongAbove", 0xE4C6);

	  		names.put(0xE4C7, "fermata square inverted");
	  		parents.put(0xE4C7, "notations");
	  		symbols.put("fermata square inverted", 0xE4C7);
	  		smuflNames.put(0xE4C7, "fermataLongBelow");
	  		smuflParents.put(0xE4C7, "other-notation");
	  		smuflSymbols.put("fermataLongBelow", 0xE4C7);

	  		names.put(0xE4C8, "fermata double-square upright");
	  		parents.put(0xE4C8, "notations");
	  		symbols.put("fermata double-square", 0xE4C8);
	  		symbols.put("fermata double-square upright", 0xE4C8);
	  		smuflNames.put(0xE4C8, "fermataVeryLongAbove");
	  		smuflParents.put(0xE4C8, "other-notation");
	  		smuflSymbols.put("fermataVeryLongAbove", 0xE4C8);

	  		names.put(0xE4C9, "fermata double-square inverted");
	  		parents.put(0xE4C9, "notations");
	  		symbols.put("fermata double-square inverted", 0xE4C9);
	  		smuflNames.put(0xE4C9, "fermataVeryLongBelow");
	  		smuflParents.put(0xE4C9, "other-notation");
	  		smuflSymbols.put("fermataVeryLongBelow", 0xE4C9);

	  		names.put(0xE4CA, "fermata double-dot upright");
	  		parents.put(0xE4CA, "notations");
	  		symbols.put("fermata double-dot", 0xE4CA);
	  		symbols.put("fermata double-dot upright", 0xE4CA);
	  		smuflNames.put(0xE4CA, "fermataLongHenzeAbove");
	  		smuflParents.put(0xE4CA, "other-notation");
	  		smuflSymbols.put("fermataLongHenzeAbove", 0xE4CA);

	  		names.put(0xE4CB, "fermata double-dot inverted");
	  		parents.put(0xE4CB, "notations");
	  		symbols.put("fermata double-dot inverted", 0xE4CB);
	  		smuflNames.put(0xE4CB, "fermataLongHenzeBelow");
	  		smuflParents.put(0xE4CB, "other-notation");
	  		smuflSymbols.put("fermataLongHenzeBelow", 0xE4CB);

	  		names.put(0xE4CC, "fermata half-curve upright");
	  		parents.put(0xE4CC, "notations");
	  		symbols.put("fermata half-curve", 0xE4CC);
	  		symbols.put("fermata half-curve upright", 0xE4CC);
	  		smuflNames.put(0xE4CC, "fermataShortHenzeAbove");
	  		smuflParents.put(0xE4CC, "other-notation");
	  		smuflSymbols.put("fermataShortHenzeAbove", 0xE4CC);

	  		names.put(0xE4CD, "fermata half-curve inverted");
	  		parents.put(0xE4CD, "notations");
	  		symbols.put("fermata half-curve inverted", 0xE4CD);
	  		smuflNames.put(0xE4CD, "fermataShortHenzeBelow");
	  		smuflParents.put(0xE4CD, "other-notation");
	  		smuflSymbols.put("fermataShortHenzeBelow", 0xE4CD);

	  		names.put(0xE4CE, "breath-mark comma");
	  		parents.put(0xE4CE, "articulations");
	  		// The bare "breath-mark" resolves to the comma shape.
	  		symbols.put("breath-mark", 0xE4CE);
	  		symbols.put("breath-mark comma", 0xE4CE);
	  		smuflNames.put(0xE4CE, "breathMarkComma");
	  		smuflParents.put(0xE4CE, "other-articulation");
	  		smuflSymbols.put("breathMarkComma", 0xE4CE);

	  		// Named plain "breath-mark", not "breath-mark comma", and given no symbols entry. The
	  		// name lookup still lands on 0xE4CE.
	  		names.put(0x1D112, "breath-mark");
	  		parents.put(0x1D112, "articulations");
	  		smuflNames.put(0x1D112, "breathMarkComma");
	  		smuflParents.put(0x1D112, "other-articulation");

	  		names.put(0xE4CF, "breath-mark tick");
	  		parents.put(0xE4CF, "articulations");
	  		symbols.put("breath-mark tick", 0xE4CF);
	  		smuflNames.put(0xE4CF, "breathMarkTick");
	  		smuflParents.put(0xE4CF, "other-articulation");
	  		smuflSymbols.put("breathMarkTick", 0xE4CF);

	  		names.put(0xE4D0, "breath-mark upbow");
	  		parents.put(0xE4D0, "articulations");
	  		symbols.put("breath-mark upbow", 0xE4D0);
	  		smuflNames.put(0xE4D0, "breathMarkUpbow");
	  		smuflParents.put(0xE4D0, "other-articulation");
	  		smuflSymbols.put("breathMarkUpbow", 0xE4D0);

	  		names.put(0xE4D1, "caesura normal");
	  		parents.put(0xE4D1, "articulations");
	  		symbols.put("caesura", 0xE4D1);
	  		symbols.put("caesura normal", 0xE4D1);
	  		// Here the SMuFL name equals the plain name "caesura". The two strings live in
	  		// separate maps (symbols vs smuflSymbols), so they do not collide.
	  		smuflNames.put(0xE4D1, "caesura");
	  		smuflParents.put(0xE4D1, "other-articulation");
	  		smuflSymbols.put("caesura", 0xE4D1);

			// Alternate code point for the normal caesura. Without a symbols entry, "caesura"
			// stays mapped to 0xE4D1.
			names.put(0x1D113, "caesura");
	  		parents.put(0x1D113, "articulations");
			smuflNames.put(0x1D113, "caesura");
	  		smuflParents.put(0x1D113, "other-articulation");

	  		names.put(0xE4D2, "caesura thick");
	  		parents.put(0xE4D2, "articulations");
	  		symbols.put("caesura thick", 0xE4D2);
	  		smuflNames.put(0xE4D2, "caesuraThick");
	  		smuflParents.put(0xE4D2, "other-articulation");
	  		smuflSymbols.put("caesuraThick", 0xE4D2);

	  		names.put(0xE4D3, "caesura short");
	  		parents.put(0xE4D3, "articulations");
	  		symbols.put("caesura short", 0xE4D3);
	  		smuflNames.put(0xE4D3, "caesuraShort");
	  		smuflParents.put(0xE4D3, "other-articulation");
	  		smuflSymbols.put("caesuraShort", 0xE4D3);

	  		names.put(0xE4D4, "caesura curved");
	  		parents.put(0xE4D4, "articulations");
	  		symbols.put("caesura curved", 0xE4D4);
	  		smuflNames.put(0xE4D4, "caesuraCurved");
	  		smuflParents.put(0xE4D4, "other-articulation");
	  		smuflSymbols.put("caesuraCurved", 0xE4D4);

	  		names.put(0xE4D5, "breath-mark salzedo");
	  		parents.put(0xE4D5, "articulations");
	  		symbols.put("breath-mark salzedo", 0xE4D5);
	  		smuflNames.put(0xE4D5, "breathMarkSalzedo");
	  		smuflParents.put(0xE4D5, "other-articulation");
	  		smuflSymbols.put("breathMarkSalzedo", 0xE4D5);

	  		// The curlew sign is filed as a fermata under "notations", not with the breath marks
	  		// around it.
	  		names.put(0xE4D6, "fermata curlew");
	  		parents.put(0xE4D6, "notations");
	  		symbols.put("fermata curlew", 0xE4D6);
	  		smuflNames.put(0xE4D6, "curlewSign");
	  		smuflParents.put(0xE4D6, "other-notation");
	  		smuflSymbols.put("curlewSign", 0xE4D6);

		} catch (Exception e) {
			// Wraps any failure the same way as the articulation table, with this method's name in
			// the message.
			throw new FinaleFontRuntimeException(e, "SmuflFont initializeHoldsAndPauses");
		}
	}

	
}
