package com.talvovia.fonttools;

final class SmuflFont extends MusicFont {
	/**
	 * Registers the bell pictograms. Run it once while the font tables are being built. Running it
	 * again rewrites the same keys with the same values, so it leaves the tables unchanged.
	 */
	private void initializeBellsPictograms() {
		try {
			// Each glyph is written into six tables in a fixed pattern: code point to descriptive
			// name, code point to parent category, descriptive name back to code point, and the
			// same three again using the SMuFL glyph name. When you add or edit a glyph, keep all
			// six in step. A glyph missing from a reverse table can be looked up by code point but
			// not by name.
			this.names.put(0xE710,"metal sleigh bells");
			this.parents.put(0xE710,"percussion");
			// The reverse tables are keyed by name. If two code points ever share a descriptive or
			// SMuFL name, the later put replaces the earlier one. The name then resolves only to
			// the last code point, while the forward tables still list both.
			this.symbols.put("metal sleigh bells",0xE710);
			this.smuflNames.put(0xE710,"pictSleighBell");
			// The descriptive tables file every glyph here under "percussion". The SMuFL tables
			// file the same glyphs under "other-notation". The two parent values are kept
			// separately on purpose, so changing one does not change the other.
			this.smuflParents.put(0xE710,"other-notation");
			this.smuflSymbols.put("pictSleighBell", 0xE710);

			// Code points within a group rise by one with no gaps, from 0xE710 to 0xE71A here. The
			// next group starts at 0xE720, leaving 0xE71B to 0xE71F unassigned.
			this.names.put(0xE711,"metal cowbell");
			this.parents.put(0xE711,"percussion");
			this.symbols.put("metal cowbell",0xE711);
			this.smuflNames.put(0xE711,"pictCowBell");
			this.smuflParents.put(0xE711,"other-notation");
			this.smuflSymbols.put("pictCowBell", 0xE711);

			this.names.put(0xE712,"metal almglocken");
			this.parents.put(0xE712,"percussion");
			this.symbols.put("metal almglocken",0xE712);
			this.smuflNames.put(0xE712,"pictAlmglocken");
			this.smuflParents.put(0xE712,"other-notation");
			this.smuflSymbols.put("pictAlmglocken", 0xE712);

			this.names.put(0xE713,"metal bell plate");
			this.parents.put(0xE713,"percussion");
			this.symbols.put("metal bell plate",0xE713);
			this.smuflNames.put(0xE713,"pictBellPlate");
			this.smuflParents.put(0xE713,"other-notation");
			this.smuflSymbols.put("pictBellPlate", 0xE713);

			this.names.put(0xE714,"metal bell");
			this.parents.put(0xE714,"percussion");
			this.symbols.put("metal bell",0xE714);
			this.smuflNames.put(0xE714,"pictBell");
			this.smuflParents.put(0xE714,"other-notation");
			this.smuflSymbols.put("pictBell", 0xE714);

			this.names.put(0xE715,"metal handbell");
			this.parents.put(0xE715,"percussion");
			this.symbols.put("metal handbell",0xE715);
			this.smuflNames.put(0xE715,"pictHandbell");
			this.smuflParents.put(0xE715,"other-notation");
			this.smuflSymbols.put("pictHandbell", 0xE715);

			this.names.put(0xE716,"metal cencerro");
			this.parents.put(0xE716,"percussion");
			this.symbols.put("metal cencerro",0xE716);
			this.smuflNames.put(0xE716,"pictCencerro");
			this.smuflParents.put(0xE716,"other-notation");
			this.smuflSymbols.put("pictCencerro", 0xE716);

			this.names.put(0xE717,"metal agogo");
			this.parents.put(0xE717,"percussion");
			this.symbols.put("metal agogo",0xE717);
			this.smuflNames.put(0xE717,"pictAgogo");
			this.smuflParents.put(0xE717,"other-notation");
			this.smuflSymbols.put("pictAgogo", 0xE717);

			this.names.put(0xE718,"metal shell bells");
			this.parents.put(0xE718,"percussion");
			this.symbols.put("metal shell bells",0xE718);
			this.smuflNames.put(0xE718,"pictShellBells");
			this.smuflParents.put(0xE718,"other-notation");
			this.smuflSymbols.put("pictShellBells", 0xE718);

			this.names.put(0xE719,"metal jingle bells");
			this.parents.put(0xE719,"percussion");
			this.symbols.put("metal jingle bells",0xE719);
			this.smuflNames.put(0xE719,"pictJingleBells");
			this.smuflParents.put(0xE719,"other-notation");
			this.smuflSymbols.put("pictJingleBells", 0xE719);

			this.names.put(0xE71A,"metal bell tree");
			this.parents.put(0xE71A,"percussion");
			this.symbols.put("metal bell tree",0xE71A);
			this.smuflNames.put(0xE71A,"pictBellTree");
			this.smuflParents.put(0xE71A,"other-notation");
			this.smuflSymbols.put("pictBellTree", 0xE71A);

		} catch (Exception e) {
			// Any failure while filling the tables is rethrown with the method name attached, so a
			// bad entry is reported as a font-setup error for this pictogram group and not as a
			// bare map exception.
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeBellsPictograms");
		}
	}

	/**
	 * Registers the cymbal pictograms and the two cymbal stick locations.
	 */
	private void initializeCymbalsPictograms()	{
		try {
			// The cymbals group occupies 0xE720 to 0xE72A. A new code point added here must not
			// collide with another group's range, because a later put on the same key silently
			// replaces the earlier entry.
			this.names.put(0xE720,"metal crash cymbals");
			this.parents.put(0xE720,"percussion");
			this.symbols.put("metal crash cymbals",0xE720);
			this.smuflNames.put(0xE720,"pictCrashCymbals");
			this.smuflParents.put(0xE720,"other-notation");
			this.smuflSymbols.put("pictCrashCymbals", 0xE720);

			this.names.put(0xE721,"metal suspended cymbal");
			this.parents.put(0xE721,"percussion");
			this.symbols.put("metal suspended cymbal",0xE721);
			this.smuflNames.put(0xE721,"pictSuspendedCymbal");
			this.smuflParents.put(0xE721,"other-notation");
			this.smuflSymbols.put("pictSuspendedCymbal", 0xE721);

			this.names.put(0xE722,"metal hi-hat");
			this.parents.put(0xE722,"percussion");
			this.symbols.put("metal hi-hat",0xE722);
			this.smuflNames.put(0xE722,"pictHiHat");
			this.smuflParents.put(0xE722,"other-notation");
			this.smuflSymbols.put("pictHiHat", 0xE722);

			this.names.put(0xE723,"metal hi-hat cymbals");
			this.parents.put(0xE723,"percussion");
			this.symbols.put("metal hi-hat cymbals",0xE723);
			// The SMuFL name differs in wording from the descriptive name for this glyph. Lookups
			// must use the exact string stored in each table. The two names are not derived from
			// each other.
			this.smuflNames.put(0xE723,"pictHiHatOnStand");
			this.smuflParents.put(0xE723,"other-notation");
			this.smuflSymbols.put("pictHiHatOnStand", 0xE723);

			this.names.put(0xE724,"metal sizzle cymbal");
			this.parents.put(0xE724,"percussion");
			this.symbols.put("metal sizzle cymbal",0xE724);
			this.smuflNames.put(0xE724,"pictSizzleCymbal");
			this.smuflParents.put(0xE724,"other-notation");
			this.smuflSymbols.put("pictSizzleCymbal", 0xE724);

			this.names.put(0xE725,"metal Vietnamese hat");
			this.parents.put(0xE725,"percussion");
			this.symbols.put("metal Vietnamese hat",0xE725);
			this.smuflNames.put(0xE725,"pictVietnameseHat");
			this.smuflParents.put(0xE725,"other-notation");
			this.smuflSymbols.put("pictVietnameseHat", 0xE725);

			this.names.put(0xE726,"metal Chinese cymbal");
			this.parents.put(0xE726,"percussion");
			this.symbols.put("metal Chinese cymbal",0xE726);
			this.smuflNames.put(0xE726,"pictChineseCymbal");
			this.smuflParents.put(0xE726,"other-notation");
			this.smuflSymbols.put("pictChineseCymbal", 0xE726);

			this.names.put(0xE727,"metal finger cymbals");
			this.parents.put(0xE727,"percussion");
			this.symbols.put("metal finger cymbals",0xE727);
			this.smuflNames.put(0xE727,"pictFingerCymbals");
			this.smuflParents.put(0xE727,"other-notation");
			this.smuflSymbols.put("pictFingerCymbals", 0xE727);

			this.names.put(0xE728,"metal cymbal tongs");
			this.parents.put(0xE728,"percussion");
			this.symbols.put("metal cymbal tongs",0xE728);
			this.smuflNames.put(0xE728,"pictCymbalTongs");
			this.smuflParents.put(0xE728,"other-notation");
			this.smuflSymbols.put("pictCymbalTongs", 0xE728);

			// Stick-location entries share this group and its parent values even though their
			// descriptive names do not start with "metal". The group is defined by the code point
			// range, not by the name prefix.
			this.names.put(0xE729,"stick-location cymbal edge");
			this.parents.put(0xE729,"percussion");
			this.symbols.put("stick-location cymbal edge",0xE729);
			this.smuflNames.put(0xE729,"pictEdgeOfCymbal");
			this.smuflParents.put(0xE729,"other-notation");
			this.smuflSymbols.put("pictEdgeOfCymbal", 0xE729);

			this.names.put(0xE72A,"stick-location cymbal bell");
			this.parents.put(0xE72A,"percussion");
			this.symbols.put("stick-location cymbal bell",0xE72A);
			this.smuflNames.put(0xE72A,"pictBellOfCymbal");
			this.smuflParents.put(0xE72A,"other-notation");
			this.smuflSymbols.put("pictBellOfCymbal", 0xE72A);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeCymbalsPictograms");
		}
	}

	/**
	 * Registers the gong pictograms, including one beater glyph that shares the range.
	 */
	private void initializeGongsPictograms() {
		try {
			// The gongs group uses 0xE730 to 0xE734. 0xE735 to 0xE73F have no entries, so lookups
			// of those code points find nothing in any of the six tables.
			this.names.put(0xE730,"metal tam tam");
			this.parents.put(0xE730,"percussion");
			this.symbols.put("metal tam tam",0xE730);
			this.smuflNames.put(0xE730,"pictTamTam");
			this.smuflParents.put(0xE730,"other-notation");
			this.smuflSymbols.put("pictTamTam", 0xE730);

			this.names.put(0xE731,"metal tam tam with beater");
			this.parents.put(0xE731,"percussion");
			this.symbols.put("metal tam tam with beater",0xE731);
			this.smuflNames.put(0xE731,"pictTamTamWithBeater");
			this.smuflParents.put(0xE731,"other-notation");
			this.smuflSymbols.put("pictTamTamWithBeater", 0xE731);

			this.names.put(0xE732,"metal gong");
			this.parents.put(0xE732,"percussion");
			this.symbols.put("metal gong",0xE732);
			this.smuflNames.put(0xE732,"pictGong");
			this.smuflParents.put(0xE732,"other-notation");
			this.smuflSymbols.put("pictGong", 0xE732);

			this.names.put(0xE733,"metal domed gong");
			this.parents.put(0xE733,"percussion");
			this.symbols.put("metal domed gong",0xE733);
			this.smuflNames.put(0xE733,"pictGongWithButton");
			this.smuflParents.put(0xE733,"other-notation");
			this.smuflSymbols.put("pictGongWithButton", 0xE733);

			// This entry describes a beater rather than a gong, but it sits in the gongs range and
			// gets the same parent values as its neighbours.
			this.names.put(0xE734,"beater slide brush on gong");
			this.parents.put(0xE734,"percussion");
			this.symbols.put("beater slide brush on gong",0xE734);
			this.smuflNames.put(0xE734,"pictSlideBrushOnGong");
			this.smuflParents.put(0xE734,"other-notation");
			this.smuflSymbols.put("pictSlideBrushOnGong", 0xE734);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeGongsPictograms");
		}
	}

	/**
	 * Registers the shaker and rattle pictograms.
	 */
	private void initializeShakersOrRattlesPictograms() {
		try {
			// The shakers and rattles group runs from 0xE740 to 0xE748. Its entries mix "metal",
			// "wood" and "effect" prefixes, and the prefix has no effect on how the entry is
			// stored.
			this.names.put(0xE740,"metal flexatone");
			this.parents.put(0xE740,"percussion");
			this.symbols.put("metal flexatone",0xE740);
			this.smuflNames.put(0xE740,"pictFlexatone");
			this.smuflParents.put(0xE740,"other-notation");
			this.smuflSymbols.put("pictFlexatone", 0xE740);

			// The singular and plural maraca entries differ by one letter in both names. They must
			// stay distinct, or one reverse entry would overwrite the other.
			this.names.put(0xE741,"wood maraca");
			this.parents.put(0xE741,"percussion");
			this.symbols.put("wood maraca",0xE741);
			this.smuflNames.put(0xE741,"pictMaraca");
			this.smuflParents.put(0xE741,"other-notation");
			this.smuflSymbols.put("pictMaraca", 0xE741);

			this.names.put(0xE742,"wood maracas");
			this.parents.put(0xE742,"percussion");
			this.symbols.put("wood maracas",0xE742);
			this.smuflNames.put(0xE742,"pictMaracas");
			this.smuflParents.put(0xE742,"other-notation");
			this.smuflSymbols.put("pictMaracas", 0xE742);

			this.names.put(0xE743,"wood cabasa");
			this.parents.put(0xE743,"percussion");
			this.symbols.put("wood cabasa",0xE743);
			this.smuflNames.put(0xE743,"pictCabasa");
			this.smuflParents.put(0xE743,"other-notation");
			this.smuflSymbols.put("pictCabasa", 0xE743);

			this.names.put(0xE744,"effect thunder sheet");
			this.parents.put(0xE744,"percussion");
			this.symbols.put("effect thunder sheet",0xE744);
			this.smuflNames.put(0xE744,"pictThundersheet");
			this.smuflParents.put(0xE744,"other-notation");
			this.smuflSymbols.put("pictThundersheet", 0xE744);

			this.names.put(0xE745,"wood vibraslap");
			this.parents.put(0xE745,"percussion");
			this.symbols.put("wood vibraslap",0xE745);
			this.smuflNames.put(0xE745,"pictVibraslap");
			this.smuflParents.put(0xE745,"other-notation");
			this.smuflSymbols.put("pictVibraslap", 0xE745);

			this.names.put(0xE746,"metal sistrum");
			this.parents.put(0xE746,"percussion");
			this.symbols.put("metal sistrum",0xE746);
			this.smuflNames.put(0xE746,"pictSistrum");
			this.smuflParents.put(0xE746,"other-notation");
			this.smuflSymbols.put("pictSistrum", 0xE746);

			this.names.put(0xE747,"wood rainstick");
			this.parents.put(0xE747,"percussion");
			this.symbols.put("wood rainstick",0xE747);
			this.smuflNames.put(0xE747,"pictRainstick");
			this.smuflParents.put(0xE747,"other-notation");
			this.smuflSymbols.put("pictRainstick", 0xE747);

			this.names.put(0xE748,"metal chain rattle");
			this.parents.put(0xE748,"percussion");
			this.symbols.put("metal chain rattle",0xE748);
			this.smuflNames.put(0xE748,"pictChainRattle");
			this.smuflParents.put(0xE748,"other-notation");
			this.smuflSymbols.put("pictChainRattle", 0xE748);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeShakersOrRattlesPictograms");
		}
	}

	/**
	 * Registers the whistle, horn and other aerophone pictograms.
	 */
	private void initializeWhistlesAndAerophonesPictograms() {
		try {
			// The whistles and aerophones group runs from 0xE750 to 0xE75A. This is the same
			// eleven-slot span as the bells and cymbals groups.
			this.names.put(0xE750,"effect slide whistle");
			this.parents.put(0xE750,"percussion");
			this.symbols.put("effect slide whistle",0xE750);
			this.smuflNames.put(0xE750,"pictSlideWhistle");
			this.smuflParents.put(0xE750,"other-notation");
			this.smuflSymbols.put("pictSlideWhistle", 0xE750);

			this.names.put(0xE751,"effect bird whistle");
			this.parents.put(0xE751,"percussion");
			this.symbols.put("effect bird whistle",0xE751);
			this.smuflNames.put(0xE751,"pictBirdWhistle");
			this.smuflParents.put(0xE751,"other-notation");
			this.smuflSymbols.put("pictBirdWhistle", 0xE751);

			this.names.put(0xE752,"effect police whistle");
			this.parents.put(0xE752,"percussion");
			this.symbols.put("effect police whistle",0xE752);
			this.smuflNames.put(0xE752,"pictPoliceWhistle");
			this.smuflParents.put(0xE752,"other-notation");
			this.smuflSymbols.put("pictPoliceWhistle", 0xE752);

			this.names.put(0xE753,"effect siren");
			this.parents.put(0xE753,"percussion");
			this.symbols.put("effect siren",0xE753);
			this.smuflNames.put(0xE753,"pictSiren");
			this.smuflParents.put(0xE753,"other-notation");
			this.smuflSymbols.put("pictSiren", 0xE753);

			this.names.put(0xE754,"effect wind machine");
			this.parents.put(0xE754,"percussion");
			this.symbols.put("effect wind machine",0xE754);
			this.smuflNames.put(0xE754,"pictWindMachine");
			this.smuflParents.put(0xE754,"other-notation");
			this.smuflSymbols.put("pictWindMachine", 0xE754);

			this.names.put(0xE755,"effect auto horn");
			this.parents.put(0xE755,"percussion");
			this.symbols.put("effect auto horn",0xE755);
			// The descriptive and SMuFL names for this glyph use different words. A lookup by one
			// name will not succeed with the other table.
			this.smuflNames.put(0xE755,"pictCarHorn");
			this.smuflParents.put(0xE755,"other-notation");
			this.smuflSymbols.put("pictCarHorn", 0xE755);

			this.names.put(0xE756,"effect klaxon horn");
			this.parents.put(0xE756,"percussion");
			this.symbols.put("effect klaxon horn",0xE756);
			this.smuflNames.put(0xE756,"pictKlaxonHorn");
			this.smuflParents.put(0xE756,"other-notation");
			this.smuflSymbols.put("pictKlaxonHorn", 0xE756);

			this.names.put(0xE757,"effect duck call");
			this.parents.put(0xE757,"percussion");
			this.symbols.put("effect duck call",0xE757);
			this.smuflNames.put(0xE757,"pictDuckCall");
			this.smuflParents.put(0xE757,"other-notation");
			this.smuflSymbols.put("pictDuckCall", 0xE757);

			this.names.put(0xE758,"effect wind whistle");
			this.parents.put(0xE758,"percussion");
			this.symbols.put("effect wind whistle",0xE758);
			this.smuflNames.put(0xE758,"pictWindWhistle");
			this.smuflParents.put(0xE758,"other-notation");
			this.smuflSymbols.put("pictWindWhistle", 0xE758);

			this.names.put(0xE759,"effect megaphone");
			this.parents.put(0xE759,"percussion");
			this.symbols.put("effect megaphone",0xE759);
			this.smuflNames.put(0xE759,"pictMegaphone");
			this.smuflParents.put(0xE759,"other-notation");
			this.smuflSymbols.put("pictMegaphone", 0xE759);

			this.names.put(0xE75A,"effect lotus flute");
			this.parents.put(0xE75A,"percussion");
			this.symbols.put("effect lotus flute",0xE75A);
			this.smuflNames.put(0xE75A,"pictLotusFlute");
			this.smuflParents.put(0xE75A,"other-notation");
			this.smuflSymbols.put("pictLotusFlute", 0xE75A);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeWhistlesAndAerophonesPictograms");
		}
	}

	/**
	 * Registers the remaining percussion pictograms that fall outside the groups above.
	 */
	private void initializeMiscellaneousPercussionInstrumentPictograms() {
		try {
			// The miscellaneous group runs from 0xE760 to 0xE767. The descriptive and SMuFL names
			// are again independent strings, as with 0xE760 here.
			this.names.put(0xE760,"effect gun shot");
			this.parents.put(0xE760,"percussion");
			this.symbols.put("effect gun shot",0xE760);
			this.smuflNames.put(0xE760,"pictPistolShot");
			this.smuflParents.put(0xE760,"other-notation");
			this.smuflSymbols.put("pictPistolShot", 0xE760);

			this.names.put(0xE761,"effect cannon");
			this.parents.put(0xE761,"percussion");
			this.symbols.put("effect cannon",0xE761);
			this.smuflNames.put(0xE761,"pictCannon");
			this.smuflParents.put(0xE761,"other-notation");
			this.smuflSymbols.put("pictCannon", 0xE761);

			this.names.put(0xE762,"wood sandpaper blocks");
			this.parents.put(0xE762,"percussion");
			this.symbols.put("wood sandpaper blocks",0xE762);
			this.smuflNames.put(0xE762,"pictSandpaperBlocks");
			this.smuflParents.put(0xE762,"other-notation");
			this.smuflSymbols.put("pictSandpaperBlocks", 0xE762);

			this.names.put(0xE763,"effect lions roar");
			this.parents.put(0xE763,"percussion");
			this.symbols.put("effect lions roar",0xE763);
			this.smuflNames.put(0xE763,"pictLionsRoar");
			this.smuflParents.put(0xE763,"other-notation");
			this.smuflSymbols.put("pictLionsRoar", 0xE763);

			// The repeated word in this descriptive name is stored exactly as written. Reverse
			// lookups must match it character for character.
			this.names.put(0xE764,"glass glass harp");
			this.parents.put(0xE764,"percussion");
			this.symbols.put("glass glass harp",0xE764);
			this.smuflNames.put(0xE764,"pictGlassHarp");
			this.smuflParents.put(0xE764,"other-notation");
			this.smuflSymbols.put("pictGlassHarp", 0xE764);

			this.names.put(0xE765,"glass glass harmonica");
			this.parents.put(0xE765,"percussion");
			this.symbols.put("glass glass harmonica",0xE765);
			this.smuflNames.put(0xE765,"pictGlassHarmonica");
			this.smuflParents.put(0xE765,"other-notation");
			this.smuflSymbols.put("pictGlassHarmonica", 0xE765);

			this.names.put(0xE766,"metal musical saw");
			this.parents.put(0xE766,"percussion");
			this.symbols.put("metal musical saw",0xE766);
			this.smuflNames.put(0xE766,"pictMusicalSaw");
			this.smuflParents.put(0xE766,"other-notation");
			this.smuflSymbols.put("pictMusicalSaw", 0xE766);

			this.names.put(0xE767,"metal jaw harp");
			this.parents.put(0xE767,"percussion");
			this.symbols.put("metal jaw harp",0xE767);
			this.smuflNames.put(0xE767,"pictJawHarp");
			this.smuflParents.put(0xE767,"other-notation");
			this.smuflSymbols.put("pictJawHarp", 0xE767);

		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e,
					"SmuflFont initializeMiscellaneousPercussionInstrumentPictograms");
		}
	}
}
