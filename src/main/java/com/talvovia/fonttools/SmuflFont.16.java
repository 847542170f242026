package com.talvovia.fonttools;

final class SmuflFont extends MusicFont {

	/**
	 * Registers the names, parent category, symbol lookups and SMuFL data of the
	 * beater pictogram glyphs.
	 */
	private void initializeBeatersPictograms() {
		// Every entry below runs inside this try, so an error on any glyph stops registration at
		// that point and rethrows it as one exception carrying the method's name. The glyphs
		// already handled stay registered.
		try {
			// Every glyph registered by this method gets this same parent, so they are all grouped
			// under one category.
			final String family = "percussion";
			// This is the only key passed to addSmuflData in this method. The SMuFL names
			// themselves are all different and carry the finer grouping.
			final String key = "other-notation";

			// Glyph codes run one after another from 59248 to 59375, and each one appears exactly
			// once in this method. A new entry should reuse the pattern: names, parents, symbols
			// and then addSmuflData, all with the same code.
			int glyph = 59248;
			// The text given to names and to symbols must match exactly for each glyph. Otherwise
			// a lookup by name would not come back to the code that owns that name.
			names.put(glyph, "stick xylophone soft up");
			parents.put(glyph, family);
			// The symbols lookup goes from name to code, the reverse of names. If a name is
			// registered twice, which code it returns depends on which put runs last.
			symbols.put("stick xylophone soft up", glyph);
			// The SMuFL name does not always follow the display name word for word. Here
			// "northeast" pairs with Right and "northwest" with Left, and the same holds for every
			// direction group below.
			addSmuflData(glyph, "pictBeaterSoftXylophoneUp", key);

			glyph = 59249;
			names.put(glyph, "stick xylophone soft down");
			parents.put(glyph, family);
			symbols.put("stick xylophone soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftXylophoneDown", key);

			glyph = 59250;
			names.put(glyph, "stick xylophone soft northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone soft northeast", glyph);
			addSmuflData(glyph, "pictBeaterSoftXylophoneRight", key);

			glyph = 59251;
			names.put(glyph, "stick xylophone soft northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone soft northwest", glyph);
			addSmuflData(glyph, "pictBeaterSoftXylophoneLeft", key);

			glyph = 59252;
			names.put(glyph, "stick xylophone medium up");
			parents.put(glyph, family);
			symbols.put("stick xylophone medium up", glyph);
			addSmuflData(glyph, "pictBeaterMediumXylophoneUp", key);

			glyph = 59253;
			names.put(glyph, "stick xylophone medium down");
			parents.put(glyph, family);
			symbols.put("stick xylophone medium down", glyph);
			addSmuflData(glyph, "pictBeaterMediumXylophoneDown", key);

			glyph = 59254;
			names.put(glyph, "stick xylophone medium northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone medium northeast", glyph);
			addSmuflData(glyph, "pictBeaterMediumXylophoneRight", key);

			glyph = 59255;
			names.put(glyph, "stick xylophone medium northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone medium northwest", glyph);
			addSmuflData(glyph, "pictBeaterMediumXylophoneLeft", key);

			glyph = 59256;
			names.put(glyph, "stick xylophone hard up");
			parents.put(glyph, family);
			symbols.put("stick xylophone hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardXylophoneUp", key);

			glyph = 59257;
			names.put(glyph, "stick xylophone hard down");
			parents.put(glyph, family);
			symbols.put("stick xylophone hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardXylophoneDown", key);

			glyph = 59258;
			names.put(glyph, "stick xylophone hard northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterHardXylophoneRight", key);

			glyph = 59259;
			names.put(glyph, "stick xylophone hard northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterHardXylophoneLeft", key);

			// The word "shaded" in the display name pairs with Wood in the SMuFL name. The timpani
			// and hammer groups follow the same rule.
			glyph = 59260;
			names.put(glyph, "stick xylophone shaded up");
			parents.put(glyph, family);
			symbols.put("stick xylophone shaded up", glyph);
			addSmuflData(glyph, "pictBeaterWoodXylophoneUp", key);

			glyph = 59261;
			names.put(glyph, "stick xylophone shaded down");
			parents.put(glyph, family);
			symbols.put("stick xylophone shaded down", glyph);
			addSmuflData(glyph, "pictBeaterWoodXylophoneDown", key);

			glyph = 59262;
			names.put(glyph, "stick xylophone shaded northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone shaded northeast", glyph);
			addSmuflData(glyph, "pictBeaterWoodXylophoneRight", key);

			glyph = 59263;
			names.put(glyph, "stick xylophone shaded northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone shaded northwest", glyph);
			addSmuflData(glyph, "pictBeaterWoodXylophoneLeft", key);

			glyph = 59264;
			names.put(glyph, "stick glockenspiel soft up");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel soft up", glyph);
			addSmuflData(glyph, "pictBeaterSoftGlockenspielUp", key);

			glyph = 59265;
			names.put(glyph, "stick glockenspiel soft down");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftGlockenspielDown", key);

			glyph = 59266;
			names.put(glyph, "stick glockenspiel soft northeast");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel soft northeast", glyph);
			addSmuflData(glyph, "pictBeaterSoftGlockenspielRight", key);

			glyph = 59267;
			names.put(glyph, "stick glockenspiel soft northwest");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel soft northwest", glyph);
			addSmuflData(glyph, "pictBeaterSoftGlockenspielLeft", key);

			glyph = 59268;
			names.put(glyph, "stick glockenspiel hard up");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardGlockenspielUp", key);

			glyph = 59269;
			names.put(glyph, "stick glockenspiel hard down");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardGlockenspielDown", key);

			glyph = 59270;
			names.put(glyph, "stick glockenspiel hard northeast");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterHardGlockenspielRight", key);

			glyph = 59271;
			names.put(glyph, "stick glockenspiel hard northwest");
			parents.put(glyph, family);
			symbols.put("stick glockenspiel hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterHardGlockenspielLeft", key);

			glyph = 59272;
			names.put(glyph, "stick timpani soft up");
			parents.put(glyph, family);
			symbols.put("stick timpani soft up", glyph);
			addSmuflData(glyph, "pictBeaterSoftTimpaniUp", key);

			glyph = 59273;
			names.put(glyph, "stick timpani soft down");
			parents.put(glyph, family);
			symbols.put("stick timpani soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftTimpaniDown", key);

			glyph = 59274;
			names.put(glyph, "stick timpani soft northeast");
			parents.put(glyph, family);
			symbols.put("stick timpani soft northeast", glyph);
			addSmuflData(glyph, "pictBeaterSoftTimpaniRight", key);

			glyph = 59275;
			names.put(glyph, "stick timpani soft northwest");
			parents.put(glyph, family);
			symbols.put("stick timpani soft northwest", glyph);
			addSmuflData(glyph, "pictBeaterSoftTimpaniLeft", key);

			glyph = 59276;
			names.put(glyph, "stick timpani medium up");
			parents.put(glyph, family);
			symbols.put("stick timpani medium up", glyph);
			addSmuflData(glyph, "pictBeaterMediumTimpaniUp", key);

			glyph = 59277;
			names.put(glyph, "stick timpani medium down");
			parents.put(glyph, family);
			symbols.put("stick timpani medium down", glyph);
			addSmuflData(glyph, "pictBeaterMediumTimpaniDown", key);

			glyph = 59278;
			names.put(glyph, "stick timpani medium northeast");
			parents.put(glyph, family);
			symbols.put("stick timpani medium northeast", glyph);
			addSmuflData(glyph, "pictBeaterMediumTimpaniRight", key);

			glyph = 59279;
			names.put(glyph, "stick timpani medium northwest");
			parents.put(glyph, family);
			symbols.put("stick timpani medium northwest", glyph);
			addSmuflData(glyph, "pictBeaterMediumTimpaniLeft", key);

			glyph = 59280;
			names.put(glyph, "stick timpani hard up");
			parents.put(glyph, family);
			symbols.put("stick timpani hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardTimpaniUp", key);

			glyph = 59281;
			names.put(glyph, "stick timpani hard down");
			parents.put(glyph, family);
			symbols.put("stick timpani hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardTimpaniDown", key);

			glyph = 59282;
			names.put(glyph, "stick timpani hard northeast");
			parents.put(glyph, family);
			symbols.put("stick timpani hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterHardTimpaniRight", key);

			glyph = 59283;
			names.put(glyph, "stick timpani hard northwest");
			parents.put(glyph, family);
			symbols.put("stick timpani hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterHardTimpaniLeft", key);

			glyph = 59284;
			names.put(glyph, "stick timpani shaded up");
			parents.put(glyph, family);
			symbols.put("stick timpani shaded up", glyph);
			addSmuflData(glyph, "pictBeaterWoodTimpaniUp", key);

			glyph = 59285;
			names.put(glyph, "stick timpani shaded down");
			parents.put(glyph, family);
			symbols.put("stick timpani shaded down", glyph);
			addSmuflData(glyph, "pictBeaterWoodTimpaniDown", key);

			glyph = 59286;
			names.put(glyph, "stick timpani shaded northeast");
			parents.put(glyph, family);
			symbols.put("stick timpani shaded northeast", glyph);
			addSmuflData(glyph, "pictBeaterWoodTimpaniRight", key);

			glyph = 59287;
			names.put(glyph, "stick timpani shaded northwest");
			parents.put(glyph, family);
			symbols.put("stick timpani shaded northwest", glyph);
			addSmuflData(glyph, "pictBeaterWoodTimpaniLeft", key);

			// Bass drum beaters only come in up and down forms, so the codes here step by two per
			// hardness instead of four.
			glyph = 59288;
			names.put(glyph, "stick bass drum soft up");
			parents.put(glyph, family);
			symbols.put("stick bass drum soft up", glyph);
			addSmuflData(glyph, "pictBeaterSoftBassDrumUp", key);

			glyph = 59289;
			names.put(glyph, "stick bass drum soft down");
			parents.put(glyph, family);
			symbols.put("stick bass drum soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftBassDrumDown", key);

			glyph = 59290;
			names.put(glyph, "stick bass drum medium up");
			parents.put(glyph, family);
			symbols.put("stick bass drum medium up", glyph);
			addSmuflData(glyph, "pictBeaterMediumBassDrumUp", key);

			glyph = 59291;
			names.put(glyph, "stick bass drum medium down");
			parents.put(glyph, family);
			symbols.put("stick bass drum medium down", glyph);
			addSmuflData(glyph, "pictBeaterMediumBassDrumDown", key);

			glyph = 59292;
			names.put(glyph, "stick bass drum hard up");
			parents.put(glyph, family);
			symbols.put("stick bass drum hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardBassDrumUp", key);

			glyph = 59293;
			names.put(glyph, "stick bass drum hard down");
			parents.put(glyph, family);
			symbols.put("stick bass drum hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardBassDrumDown", key);

			// The letter "x" in the display name pairs with Metal in the SMuFL name. The xylophone
			// and hammer groups below follow the same rule.
			glyph = 59294;
			names.put(glyph, "stick bass drum x up");
			parents.put(glyph, family);
			symbols.put("stick bass drum x up", glyph);
			addSmuflData(glyph, "pictBeaterMetalBassDrumUp", key);

			glyph = 59295;
			names.put(glyph, "stick bass drum x down");
			parents.put(glyph, family);
			symbols.put("stick bass drum x down", glyph);
			addSmuflData(glyph, "pictBeaterMetalBassDrumDown", key);

			// The display name says "soft", but the SMuFL name has no hardness in it. The display
			// name text is kept as written.
			glyph = 59296;
			names.put(glyph, "stick double bass drum soft up");
			parents.put(glyph, family);
			symbols.put("stick double bass drum soft up", glyph);
			addSmuflData(glyph, "pictBeaterDoubleBassDrumUp", key);

			glyph = 59297;
			names.put(glyph, "stick double bass drum soft down");
			parents.put(glyph, family);
			symbols.put("stick double bass drum soft down", glyph);
			addSmuflData(glyph, "pictBeaterDoubleBassDrumDown", key);

			glyph = 59298;
			names.put(glyph, "stick yarn soft up");
			parents.put(glyph, family);
			symbols.put("stick yarn soft up", glyph);
			addSmuflData(glyph, "pictBeaterSoftYarnUp", key);

			glyph = 59299;
			names.put(glyph, "stick yarn soft down");
			parents.put(glyph, family);
			symbols.put("stick yarn soft down", glyph);
			addSmuflData(glyph, "pictBeaterSoftYarnDown", key);

			glyph = 59300;
			names.put(glyph, "stick yarn soft northeast");
			parents.put(glyph, family);
			symbols.put("stick yarn soft northeast", glyph);
			addSmuflData(glyph, "pictBeaterSoftYarnRight", key);

			glyph = 59301;
			names.put(glyph, "stick yarn soft northwest");
			parents.put(glyph, family);
			symbols.put("stick yarn soft northwest", glyph);
			addSmuflData(glyph, "pictBeaterSoftYarnLeft", key);

			glyph = 59302;
			names.put(glyph, "stick yarn medium up");
			parents.put(glyph, family);
			symbols.put("stick yarn medium up", glyph);
			addSmuflData(glyph, "pictBeaterMediumYarnUp", key);

			glyph = 59303;
			names.put(glyph, "stick yarn medium down");
			parents.put(glyph, family);
			symbols.put("stick yarn medium down", glyph);
			addSmuflData(glyph, "pictBeaterMediumYarnDown", key);

			glyph = 59304;
			names.put(glyph, "stick yarn medium northeast");
			parents.put(glyph, family);
			symbols.put("stick yarn medium northeast", glyph);
			addSmuflData(glyph, "pictBeaterMediumYarnRight", key);

			glyph = 59305;
			names.put(glyph, "stick yarn medium northwest");
			parents.put(glyph, family);
			symbols.put("stick yarn medium northwest", glyph);
			addSmuflData(glyph, "pictBeaterMediumYarnLeft", key);

			glyph = 59306;
			names.put(glyph, "stick yarn hard up");
			parents.put(glyph, family);
			symbols.put("stick yarn hard up", glyph);
			addSmuflData(glyph, "pictBeaterHardYarnUp", key);

			glyph = 59307;
			names.put(glyph, "stick yarn hard down");
			parents.put(glyph, family);
			symbols.put("stick yarn hard down", glyph);
			addSmuflData(glyph, "pictBeaterHardYarnDown", key);

			glyph = 59308;
			names.put(glyph, "stick yarn hard northeast");
			parents.put(glyph, family);
			symbols.put("stick yarn hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterHardYarnRight", key);

			glyph = 59309;
			names.put(glyph, "stick yarn hard northwest");
			parents.put(glyph, family);
			symbols.put("stick yarn hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterHardYarnLeft", key);

			// The display names say "hard", but the SMuFL names for the superball beater have no
			// hardness in them.
			glyph = 59310;
			names.put(glyph, "stick superball hard up");
			parents.put(glyph, family);
			symbols.put("stick superball hard up", glyph);
			addSmuflData(glyph, "pictBeaterSuperballUp", key);

			glyph = 59311;
			names.put(glyph, "stick superball hard down");
			parents.put(glyph, family);
			symbols.put("stick superball hard down", glyph);
			addSmuflData(glyph, "pictBeaterSuperballDown", key);

			glyph = 59312;
			names.put(glyph, "stick superball hard northeast");
			parents.put(glyph, family);
			symbols.put("stick superball hard northeast", glyph);
			addSmuflData(glyph, "pictBeaterSuperballRight", key);

			glyph = 59313;
			names.put(glyph, "stick superball hard northwest");
			parents.put(glyph, family);
			symbols.put("stick superball hard northwest", glyph);
			addSmuflData(glyph, "pictBeaterSuperballLeft", key);

			// This is the plain superball glyph, with no stick or direction. Unlike its
			// neighbours, its SMuFL name has no "Beater" in it.
			glyph = 59314;
			names.put(glyph, "beater superball");
			parents.put(glyph, family);
			symbols.put("beater superball", glyph);
			addSmuflData(glyph, "pictSuperball", key);

			// The wound group lists hard before soft, while the earlier groups list soft first.
			// Code order follows the SMuFL name list, not the hardness order.
			glyph = 59315;
			names.put(glyph, "stick wound hard up");
			parents.put(glyph, family);
			symbols.put("stick wound hard up", glyph);
			addSmuflData(glyph, "pictWoundHardUp", key);

			glyph = 59316;
			names.put(glyph, "stick wound hard down");
			parents.put(glyph, family);
			symbols.put("stick wound hard down", glyph);
			addSmuflData(glyph, "pictWoundHardDown", key);

			glyph = 59317;
			names.put(glyph, "stick wound hard northeast");
			parents.put(glyph, family);
			symbols.put("stick wound hard northeast", glyph);
			addSmuflData(glyph, "pictWoundHardRight", key);

			glyph = 59318;
			names.put(glyph, "stick wound hard northwest");
			parents.put(glyph, family);
			symbols.put("stick wound hard northwest", glyph);
			addSmuflData(glyph, "pictWoundHardLeft", key);

			glyph = 59319;
			names.put(glyph, "stick wound soft up");
			parents.put(glyph, family);
			symbols.put("stick wound soft up", glyph);
			addSmuflData(glyph, "pictWoundSoftUp", key);

			glyph = 59320;
			names.put(glyph, "stick wound soft down");
			parents.put(glyph, family);
			symbols.put("stick wound soft down", glyph);
			addSmuflData(glyph, "pictWoundSoftDown", key);

			glyph = 59321;
			names.put(glyph, "stick wound soft northeast");
			parents.put(glyph, family);
			symbols.put("stick wound soft northeast", glyph);
			addSmuflData(glyph, "pictWoundSoftRight", key);

			glyph = 59322;
			names.put(glyph, "stick wound soft northwest");
			parents.put(glyph, family);
			symbols.put("stick wound soft northwest", glyph);
			addSmuflData(glyph, "pictWoundSoftLeft", key);

			glyph = 59323;
			names.put(glyph, "stick gum soft up");
			parents.put(glyph, family);
			symbols.put("stick gum soft up", glyph);
			addSmuflData(glyph, "pictGumSoftUp", key);

			glyph = 59324;
			names.put(glyph, "stick gum soft down");
			parents.put(glyph, family);
			symbols.put("stick gum soft down", glyph);
			addSmuflData(glyph, "pictGumSoftDown", key);

			glyph = 59325;
			names.put(glyph, "stick gum soft northeast");
			parents.put(glyph, family);
			symbols.put("stick gum soft northeast", glyph);
			addSmuflData(glyph, "pictGumSoftRight", key);

			glyph = 59326;
			names.put(glyph, "stick gum soft northwest");
			parents.put(glyph, family);
			symbols.put("stick gum soft northwest", glyph);
			addSmuflData(glyph, "pictGumSoftLeft", key);

			glyph = 59327;
			names.put(glyph, "stick gum medium up");
			parents.put(glyph, family);
			symbols.put("stick gum medium up", glyph);
			addSmuflData(glyph, "pictGumMediumUp", key);

			glyph = 59328;
			names.put(glyph, "stick gum medium down");
			parents.put(glyph, family);
			symbols.put("stick gum medium down", glyph);
			addSmuflData(glyph, "pictGumMediumDown", key);

			glyph = 59329;
			names.put(glyph, "stick gum medium northeast");
			parents.put(glyph, family);
			symbols.put("stick gum medium northeast", glyph);
			addSmuflData(glyph, "pictGumMediumRight", key);

			glyph = 59330;
			names.put(glyph, "stick gum medium northwest");
			parents.put(glyph, family);
			symbols.put("stick gum medium northwest", glyph);
			addSmuflData(glyph, "pictGumMediumLeft", key);

			glyph = 59331;
			names.put(glyph, "stick gum hard up");
			parents.put(glyph, family);
			symbols.put("stick gum hard up", glyph);
			addSmuflData(glyph, "pictGumHardUp", key);

			glyph = 59332;
			names.put(glyph, "stick gum hard down");
			parents.put(glyph, family);
			symbols.put("stick gum hard down", glyph);
			addSmuflData(glyph, "pictGumHardDown", key);

			glyph = 59333;
			names.put(glyph, "stick gum hard northeast");
			parents.put(glyph, family);
			symbols.put("stick gum hard northeast", glyph);
			addSmuflData(glyph, "pictGumHardRight", key);

			glyph = 59334;
			names.put(glyph, "stick gum hard northwest");
			parents.put(glyph, family);
			symbols.put("stick gum hard northwest", glyph);
			addSmuflData(glyph, "pictGumHardLeft", key);

			// These four share the display names "stick xylophone x ..." with the brass mallet
			// glyphs 59353, 59354, 59373 and 59374. Changing these names here also changes how the
			// later names relate to them.
			glyph = 59335;
			names.put(glyph, "stick xylophone x up");
			parents.put(glyph, family);
			symbols.put("stick xylophone x up", glyph);
			addSmuflData(glyph, "pictBeaterMetalUp", key);

			glyph = 59336;
			names.put(glyph, "stick xylophone x down");
			parents.put(glyph, family);
			symbols.put("stick xylophone x down", glyph);
			addSmuflData(glyph, "pictBeaterMetalDown", key);

			glyph = 59337;
			names.put(glyph, "stick xylophone x northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone x northeast", glyph);
			addSmuflData(glyph, "pictBeaterMetalRight", key);

			glyph = 59338;
			names.put(glyph, "stick xylophone x northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone x northwest", glyph);
			addSmuflData(glyph, "pictBeaterMetalLeft", key);

			glyph = 59339;
			names.put(glyph, "stick hammer shaded up");
			parents.put(glyph, family);
			symbols.put("stick hammer shaded up", glyph);
			addSmuflData(glyph, "pictBeaterHammerWoodUp", key);

			glyph = 59340;
			names.put(glyph, "stick hammer shaded down");
			parents.put(glyph, family);
			symbols.put("stick hammer shaded down", glyph);
			addSmuflData(glyph, "pictBeaterHammerWoodDown", key);

			// "soft" in the display name pairs with Plastic in the SMuFL name, for the hammer
			// only.
			glyph = 59341;
			names.put(glyph, "stick hammer soft up");
			parents.put(glyph, family);
			symbols.put("stick hammer soft up", glyph);
			addSmuflData(glyph, "pictBeaterHammerPlasticUp", key);

			glyph = 59342;
			names.put(glyph, "stick hammer soft down");
			parents.put(glyph, family);
			symbols.put("stick hammer soft down", glyph);
			addSmuflData(glyph, "pictBeaterHammerPlasticDown", key);

			glyph = 59343;
			names.put(glyph, "stick hammer x up");
			parents.put(glyph, family);
			symbols.put("stick hammer x up", glyph);
			addSmuflData(glyph, "pictBeaterHammerMetalUp", key);

			glyph = 59344;
			names.put(glyph, "stick hammer x down");
			parents.put(glyph, family);
			symbols.put("stick hammer x down", glyph);
			addSmuflData(glyph, "pictBeaterHammerMetalDown", key);

			glyph = 59345;
			names.put(glyph, "beater snare stick up");
			parents.put(glyph, family);
			symbols.put("beater snare stick up", glyph);
			addSmuflData(glyph, "pictBeaterSnareSticksUp", key);

			glyph = 59346;
			names.put(glyph, "beater snare stick down");
			parents.put(glyph, family);
			symbols.put("beater snare stick down", glyph);
			addSmuflData(glyph, "pictBeaterSnareSticksDown", key);

			glyph = 59347;
			names.put(glyph, "beater jazz stick up");
			parents.put(glyph, family);
			symbols.put("beater jazz stick up", glyph);
			addSmuflData(glyph, "pictBeaterJazzSticksUp", key);

			glyph = 59348;
			names.put(glyph, "beater jazz stick down");
			parents.put(glyph, family);
			symbols.put("beater jazz stick down", glyph);
			addSmuflData(glyph, "pictBeaterJazzSticksDown", key);

			glyph = 59349;
			names.put(glyph, "beater triangle beater up");
			parents.put(glyph, family);
			symbols.put("beater triangle beater up", glyph);
			addSmuflData(glyph, "pictBeaterTriangleUp", key);

			glyph = 59350;
			names.put(glyph, "beater triangle beater down");
			parents.put(glyph, family);
			symbols.put("beater triangle beater down", glyph);
			addSmuflData(glyph, "pictBeaterTriangleDown", key);

			glyph = 59351;
			names.put(glyph, "beater wire brush up");
			parents.put(glyph, family);
			symbols.put("beater wire brush up", glyph);
			addSmuflData(glyph, "pictBeaterWireBrushesUp", key);

			glyph = 59352;
			names.put(glyph, "beater wire brush down");
			parents.put(glyph, family);
			symbols.put("beater wire brush down", glyph);
			addSmuflData(glyph, "pictBeaterWireBrushesDown", key);

			// These two share their names with 59335 and 59336, so no symbol lookup is added
			glyph = 59353;
			names.put(glyph, "stick xylophone x up");
			parents.put(glyph, family);
			// This glyph gets a names entry but no symbols entry. A name lookup for "stick
			// xylophone x up" therefore still returns 59335.
			addSmuflData(glyph, "pictBeaterBrassMalletsUp", key);

			glyph = 59354;
			names.put(glyph, "stick xylophone x down");
			parents.put(glyph, family);
			addSmuflData(glyph, "pictBeaterBrassMalletsDown", key);

			// This glyph gets only SMuFL data, with no name, parent or symbol lookup. Anything
			// that reads names or parents by code finds no entry for it.
			glyph = 59355;
			addSmuflData(glyph, "pictBeaterSoftXylophone", key);

			glyph = 59356;
			names.put(glyph, "beater spoon mallet");
			parents.put(glyph, family);
			symbols.put("beater spoon mallet", glyph);
			addSmuflData(glyph, "pictBeaterSpoonWoodenMallet", key);

			glyph = 59357;
			names.put(glyph, "beater guiro scraper");
			parents.put(glyph, family);
			symbols.put("beater guiro scraper", glyph);
			addSmuflData(glyph, "pictBeaterGuiroScraper", key);

			glyph = 59358;
			names.put(glyph, "beater bow");
			parents.put(glyph, family);
			symbols.put("beater bow", glyph);
			addSmuflData(glyph, "pictBeaterBow", key);

			// The display name says "chime hammer", while the SMuFL name is the generic Mallet.
			// The down form is at 59372, not right after this glyph.
			glyph = 59359;
			names.put(glyph, "beater chime hammer");
			parents.put(glyph, family);
			symbols.put("beater chime hammer", glyph);
			addSmuflData(glyph, "pictBeaterMallet", key);

			glyph = 59360;
			names.put(glyph, "beater metal hammer");
			parents.put(glyph, family);
			symbols.put("beater metal hammer", glyph);
			addSmuflData(glyph, "pictBeaterMetalHammer", key);

			glyph = 59361;
			names.put(glyph, "beater hammer");
			parents.put(glyph, family);
			symbols.put("beater hammer", glyph);
			addSmuflData(glyph, "pictBeaterHammer", key);

			glyph = 59362;
			names.put(glyph, "beater knitting needle");
			parents.put(glyph, family);
			symbols.put("beater knitting needle", glyph);
			addSmuflData(glyph, "pictBeaterKnittingNeedle", key);

			glyph = 59363;
			names.put(glyph, "beater hand");
			parents.put(glyph, family);
			symbols.put("beater hand", glyph);
			addSmuflData(glyph, "pictBeaterHand", key);

			glyph = 59364;
			names.put(glyph, "beater finger");
			parents.put(glyph, family);
			symbols.put("beater finger", glyph);
			addSmuflData(glyph, "pictBeaterFinger", key);

			glyph = 59365;
			names.put(glyph, "beater fist");
			parents.put(glyph, family);
			symbols.put("beater fist", glyph);
			addSmuflData(glyph, "pictBeaterFist", key);

			glyph = 59366;
			names.put(glyph, "beater fingernail");
			parents.put(glyph, family);
			symbols.put("beater fingernail", glyph);
			addSmuflData(glyph, "pictBeaterFingernails", key);

			glyph = 59367;
			names.put(glyph, "beater coin");
			parents.put(glyph, family);
			symbols.put("beater coin", glyph);
			addSmuflData(glyph, "pictCoins", key);

			glyph = 59368;
			names.put(glyph, "beater drum stick");
			parents.put(glyph, family);
			symbols.put("beater drum stick", glyph);
			addSmuflData(glyph, "pictDrumStick", key);

			// The three glyphs from here to 59371 get only SMuFL data, with no name, parent or
			// symbol. They are marks used together with a beater pictogram rather than beaters
			// themselves.
			glyph = 59369;
			addSmuflData(glyph, "pictBeaterCombiningParentheses", key);

			glyph = 59370;
			addSmuflData(glyph, "pictBeaterCombiningDashedCircle", key);

			glyph = 59371;
			addSmuflData(glyph, "pictBeaterBox", key);

			// This down form sits apart from its up form at 59359. It uses the same naming pattern
			// with "down" added.
			glyph = 59372;
			names.put(glyph, "beater chime hammer down");
			parents.put(glyph, family);
			symbols.put("beater chime hammer down", glyph);
			addSmuflData(glyph, "pictBeaterMalletDown", key);

			// The same name was already registered for 59337, and this symbols put runs later. A
			// lookup by this name therefore returns 59373 and no longer returns 59337, while names
			// still gives this text for both codes.
			glyph = 59373;
			names.put(glyph, "stick xylophone x northeast");
			parents.put(glyph, family);
			symbols.put("stick xylophone x northeast", glyph);
			addSmuflData(glyph, "pictBeaterBrassMalletsRight", key);

			// As at 59373, this name and its symbols entry were already set for 59338. The later
			// put here decides what a name lookup returns.
			glyph = 59374;
			names.put(glyph, "stick xylophone x northwest");
			parents.put(glyph, family);
			symbols.put("stick xylophone x northwest", glyph);
			addSmuflData(glyph, "pictBeaterBrassMalletsLeft", key);

			// The word "plain" keeps this name apart from the up and down triangle beaters at
			// 59349 and 59350, so each of the three names points to its own code.
			glyph = 59375;
			names.put(glyph, "beater triangle beater plain");
			parents.put(glyph, family);
			symbols.put("beater triangle beater plain", glyph);
			addSmuflData(glyph, "pictBeaterTrianglePlain", key);

		} catch (Exception e) {
			// The cause is kept as the first argument, and the text names the failing method so it
			// can be told apart from the other initializers.
			throw new FinaleFontRuntimeException(e, "SmuflFont initializeBeatersPictograms");
		}

	}

}
