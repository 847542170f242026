/*
 * Builds one shared lookup table for the Finale Percussion font that links character codes to
 * readable names and categories and, where given, to SMuFL glyph names and categories. The private
 * constructor fills six inherited maps: names, parents, smuflNames and smuflParents are keyed by
 * code, while symbols and smuflSymbols are keyed by a name and point back to a code. Codes run
 * from 32 to 252 with gaps, and a code may appear only on the readable side, only on the SMuFL
 * side, or on both. Once every entry is added, lockFontSpecificMaps is called, and getInstance
 * hands out the single instance created when the class is initialized.
 */
package com.talvovia.fonttools;

/**
 * Maps the Finale Percussion font to human-readable and <a
 * href="http://www.smufl.org/">SMuFL</a> names and types.
 */
final class FinalePercussion extends SpecialFont {

	/**
	 * Created eagerly in the static initializer, so the whole table is built once, before
	 * getInstance can return it. With the constructor private, this is the only instance there is.
	 */
	private static final FinalePercussion INSTANCE = new FinalePercussion();

	/**
	 * Returns the same instance on every call. No loading happens here, because the constructor
	 * has already filled every map by the time INSTANCE is assigned.
	 */
	public static FinalePercussion getInstance() {
		return INSTANCE;
	}

	/**
	 * Entries share one pattern. names and parents hold the readable name and category for a code,
	 * and symbols maps that name back to the code. smuflNames, smuflParents and smuflSymbols do
	 * the same for the SMuFL name. For example, code 36 gets "handbell swing" under "technical",
	 * with symbols "handbell swing" giving 36, and "handbellsSwing" under "other-technical", with
	 * smuflSymbols "handbellsSwing" giving 36. Categories pair up as technical with
	 * other-technical, percussion with other-notation, and articulations with other-articulation.
	 */
	private FinalePercussion() {
		super();
		// The whole table sits inside one try block. Any exception raised by a put or by
		// lockFontSpecificMaps is therefore caught by the single handler at the end and rethrown
		// with this constructor named as its context.
		try {
			// Code 32 gets only a readable name and the parent "metronome". No symbols key is
			// added for it, so it can be found by code but not by the name "space".
			names.put(32, "space");
			parents.put(32, "metronome");
			//no SMuFL equivalent

			names.put(33, "handbell gyro");
			// Code 33 is the first entry filled in all six maps. Both its readable name and its
			// SMuFL name lead back to 33 through symbols and smuflSymbols, the full pattern that
			// most later entries repeat.
			parents.put(33, "technical");
			symbols.put("handbell gyro", 33);
			smuflNames.put(33, "handbellsGyro");
			smuflParents.put(33, "other-technical");
			smuflSymbols.put("handbellsGyro", 33);

			// Code 35 shares the readable name "handbell damp" and the SMuFL name "handbellsDamp3"
			// with code 51, but only its forward maps are filled. symbols and smuflSymbols receive
			// those names at code 51, so a lookup by either name returns 51, never 35.
			names.put(35, "handbell damp");
			parents.put(35, "technical");
			smuflNames.put(35, "handbellsDamp3");
			smuflParents.put(35, "other-technical");

			names.put(36, "handbell swing");
			parents.put(36, "technical");
			symbols.put("handbell swing", 36);
			smuflNames.put(36, "handbellsSwing");
			smuflParents.put(36, "other-technical");
			smuflSymbols.put("handbellsSwing", 36);

			// Two symbols keys point to code 37: the short "arrow southeast" and the full "arrow
			// southeast single". names keeps only the full form, so turning the code back into a
			// name never yields the short one.
			names.put(37, "arrow southeast single");
			parents.put(37, "technical");
			symbols.put("arrow southeast", 37);
			symbols.put("arrow southeast single", 37);
			smuflNames.put(37, "handbellsTableSingleBell");
			smuflParents.put(37, "other-technical");
			smuflSymbols.put("handbellsTableSingleBell", 37);

			// Code 38 gets only its full name as a symbols key. The short "arrow southeast" stays
			// with code 37, so it never resolves to the double arrow.
			names.put(38, "arrow southeast double");
			parents.put(38, "technical");
			symbols.put("arrow southeast double", 38);
			smuflNames.put(38, "handbellsTablePairBells");
			smuflParents.put(38, "other-technical");
			smuflSymbols.put("handbellsTablePairBells", 38);

			// Codes 40 and 41 are filled only in the SMuFL maps. With no names, parents or symbols
			// entry, a readable lookup of either code finds nothing in this table, while a SMuFL
			// lookup succeeds.
			smuflNames.put(40, "wiggleCircularConstant");
			smuflParents.put(40, "other-notation");
			smuflSymbols.put("wiggleCircularConstant", 40);

			smuflNames.put(41, "wiggleCircularConstantLarge");
			smuflParents.put(41, "other-notation");
			smuflSymbols.put("wiggleCircularConstantLarge", 41);

			// Code 43 is filed under "technical" with the handbell marks, not under "percussion".
			// Category strings are written out literally in each entry, so renaming a category
			// means changing every occurrence by hand.
			names.put(43, "stopped");
			parents.put(43, "technical");
			symbols.put("stopped", 43);
			smuflNames.put(43, "handbellsMalletBellSuspended");
			smuflParents.put(43, "other-technical");
			smuflSymbols.put("handbellsMalletBellSuspended", 43);

			// Code 44 is the only code that the readable name "stick-location center" reaches.
			// Code 60 is added later with SMuFL entries alone, so no readable key points to it.
			names.put(44, "stick-location center");
			parents.put(44, "percussion");
			symbols.put("stick-location center", 44);
			smuflNames.put(44, "pictCenter2");
			smuflParents.put(44, "other-notation");
			smuflSymbols.put("pictCenter2", 44); //or pictCenter3 (60)?

			// Code 45 has two SMuFL reverse keys, articTenutoAbove and articTenutoBelow, both
			// giving 45. smuflNames stores only articTenutoAbove, so going from articTenutoBelow
			// to the code and back yields articTenutoAbove.
			names.put(45, "tenuto");
			parents.put(45, "articulations");
			symbols.put("tenuto", 45);
			smuflNames.put(45, "articTenutoAbove");
			smuflParents.put(45, "other-articulation");
			smuflSymbols.put("articTenutoAbove", 45);
			smuflSymbols.put("articTenutoBelow", 45);

			// Code 46 is filed as "staccato" under "articulations" on the readable side. Its SMuFL
			// entries sit under "other-articulation", matching the tenuto entry at 45.
			names.put(46, "staccato");
			parents.put(46, "articulations");
			symbols.put("staccato", 46);
			smuflNames.put(46, "pictLeftHandCircle");
			smuflParents.put(46, "other-articulation");
			smuflSymbols.put("pictLeftHandCircle", 46);

			// Code 47 is the only code that the readable name "stick-location rim" reaches. The
			// other rim glyph, code 63, has SMuFL entries but no readable name.
			names.put(47, "stick-location rim");
			parents.put(47, "percussion");
			symbols.put("stick-location rim", 47);
			smuflNames.put(47, "pictRim2");
			smuflParents.put(47, "other-notation");
			smuflSymbols.put("pictRim2", 47); //or pictRim3 (63)?

			names.put(48, "handbell echo");
			parents.put(48, "technical");
			symbols.put("handbell echo", 48);
			smuflNames.put(48, "handbellsEcho1");
			smuflParents.put(48, "other-technical");
			smuflSymbols.put("handbellsEcho1", 48);

			// As with code 37, "arrow down" is an extra symbols key while names keeps the full
			// "arrow down single". Code 50 repeats this with "arrow up". In both cases a short or
			// a full name resolves to the same code, but only the full name comes back from a code
			// lookup.
			names.put(49, "arrow down single");
			parents.put(49, "technical");
			symbols.put("arrow down", 49);
			symbols.put("arrow down single", 49);
			smuflNames.put(49, "handbellsSwingDown");
			smuflParents.put(49, "other-technical");
			smuflSymbols.put("handbellsSwingDown", 49);

			names.put(50, "arrow up single");
			parents.put(50, "technical");
			symbols.put("arrow up", 50);
			symbols.put("arrow up single", 50);
			smuflNames.put(50, "handbellsSwingUp");
			smuflParents.put(50, "other-technical");
			smuflSymbols.put("handbellsSwingUp", 50);

			// Code 51 is where both "handbell damp" and "handbellsDamp3" resolve by reverse
			// lookup. Code 35 carries the same forward names without any reverse key.
			names.put(51, "handbell damp");
			parents.put(51, "technical");
			symbols.put("handbell damp", 51);
			smuflNames.put(51, "handbellsDamp3");
			smuflParents.put(51, "other-technical");
			smuflSymbols.put("handbellsDamp3", 51);

			// Codes 52 to 57 form an unbroken run of handbell marks. Each has one readable name,
			// one matching symbols key and one SMuFL name with its smuflSymbols key, all under
			// technical and other-technical.
			names.put(52, "handbell martellato");
			parents.put(52, "technical");
			symbols.put("handbell martellato", 52);
			smuflNames.put(52, "handbellsMartellato");
			smuflParents.put(52, "other-technical");
			smuflSymbols.put("handbellsMartellato", 52);

			names.put(53, "handbell muted martellato");
			parents.put(53, "technical");
			symbols.put("handbell muted martellato", 53);
			smuflNames.put(53, "handbellsMutedMartellato");
			smuflParents.put(53, "other-technical");
			smuflSymbols.put("handbellsMutedMartellato", 53);

			names.put(54, "handbell hand martellato");
			parents.put(54, "technical");
			symbols.put("handbell hand martellato", 54);
			smuflNames.put(54, "handbellsHandMartellato");
			smuflParents.put(54, "other-technical");
			smuflSymbols.put("handbellsHandMartellato", 54);

			names.put(55, "handbell martellato lift");
			parents.put(55, "technical");
			symbols.put("handbell martellato lift", 55);
			smuflNames.put(55, "handbellsMartellatoLift");
			smuflParents.put(55, "other-technical");
			smuflSymbols.put("handbellsMartellatoLift", 55);

			names.put(56, "handbell mallet table");
			parents.put(56, "technical");
			symbols.put("handbell mallet table", 56);
			smuflNames.put(56, "handbellsMalletBellOnTable");
			smuflParents.put(56, "other-technical");
			smuflSymbols.put("handbellsMalletBellOnTable", 56);

			names.put(57, "handbell mallet lift");
			parents.put(57, "technical");
			symbols.put("handbell mallet lift", 57);
			smuflNames.put(57, "handbellsMalletLft");
			smuflParents.put(57, "other-technical");
			smuflSymbols.put("handbellsMalletLft", 57);

			// From code 58 on, most readable entries use the parent "percussion" with the SMuFL
			// parent "other-notation". Their names start with a family word such as beater, metal,
			// wood, membrane, pitched, stick or effect. Codes 61, 64 and 120 are the exceptions in
			// category.
			names.put(58, "beater fingernail");
			parents.put(58, "percussion");
			symbols.put("beater fingernail", 58);
			smuflNames.put(58, "pictBeaterFingernails");
			smuflParents.put(58, "other-notation");
			smuflSymbols.put("pictBeaterFingernails", 58);

			names.put(59, "beater hand");
			parents.put(59, "percussion");
			symbols.put("beater hand", 59);
			smuflNames.put(59, "pictBeaterHand");
			smuflParents.put(59, "other-notation");
			smuflSymbols.put("pictBeaterHand", 59);

			// Codes 60, 62 and 63 fill only the SMuFL maps. No names, parents or symbols entry is
			// added for them, so they are reachable by SMuFL name or code but have no readable
			// name.
			smuflNames.put(60, "pictCenter3");
			smuflParents.put(60, "other-notation");
			smuflSymbols.put("pictCenter3", 60);

			// Code 61 is filed under "direction-type" rather than "percussion". Its SMuFL maps get
			// no entry, so a SMuFL lookup by 61 finds nothing, while the readable name "words ="
			// resolves normally.
			names.put(61, "words =");
			parents.put(61, "direction-type");
			symbols.put("words =", 61);
			//no SMuFL equivalent

			smuflNames.put(62, "pictNormalPosition");
			smuflParents.put(62, "other-notation");
			smuflSymbols.put("pictNormalPosition", 62);

			smuflNames.put(63, "pictRim3");
			smuflParents.put(63, "other-notation");
			smuflSymbols.put("pictRim3", 63); //or pictRim2 (47)?

			// Code 64 returns to the handbell marks among the percussion instruments, so its
			// category pair is technical and other-technical rather than percussion and
			// other-notation.
			names.put(64, "handbell pluck lift");
			parents.put(64, "technical");
			symbols.put("handbell pluck lift", 64);
			smuflNames.put(64, "handbellsPluckLift");
			smuflParents.put(64, "other-technical");
			smuflSymbols.put("handbellsPluckLift", 64);

			// The instrument run from 65 to 90 gives each code one readable name, one symbols key
			// identical to that name, and one SMuFL name with its matching smuflSymbols key. None
			// of these codes has an alias.
			names.put(65, "metal tam tam");
			parents.put(65, "percussion");
			symbols.put("metal tam tam", 65);
			smuflNames.put(65, "pictTamTam");
			smuflParents.put(65, "other-notation");
			smuflSymbols.put("pictTamTam", 65);

			names.put(66, "metal cowbell");
			parents.put(66, "percussion");
			symbols.put("metal cowbell", 66);
			smuflNames.put(66, "pictCowBell");
			smuflParents.put(66, "other-notation");
			smuflSymbols.put("pictCowBell", 66);

			names.put(67, "wood guiro");
			parents.put(67, "percussion");
			symbols.put("wood guiro", 67);
			smuflNames.put(67, "pictGuiro");
			smuflParents.put(67, "other-notation");
			smuflSymbols.put("pictGuiro", 67);

			names.put(68, "wood cabasa");
			parents.put(68, "percussion");
			symbols.put("wood cabasa", 68);
			smuflNames.put(68, "pictCabasa");
			smuflParents.put(68, "other-notation");
			smuflSymbols.put("pictCabasa", 68);

			names.put(69, "membrane tenor drum");
			parents.put(69, "percussion");
			symbols.put("membrane tenor drum", 69);
			smuflNames.put(69, "pictTenorDrum");
			smuflParents.put(69, "other-notation");
			smuflSymbols.put("pictTenorDrum", 69);

			names.put(70, "wood maraca");
			parents.put(70, "percussion");
			symbols.put("wood maraca", 70);
			smuflNames.put(70, "pictMaraca");
			smuflParents.put(70, "other-notation");
			smuflSymbols.put("pictMaraca", 70);

			names.put(71, "pitched glockenspiel");
			parents.put(71, "percussion");
			symbols.put("pitched glockenspiel", 71);
			smuflNames.put(71, "pictGlsp");
			smuflParents.put(71, "other-notation");
			smuflSymbols.put("pictGlsp", 71);

			names.put(72, "pitched vibraphone");
			parents.put(72, "percussion");
			symbols.put("pitched vibraphone", 72);
			smuflNames.put(72, "pictVib");
			smuflParents.put(72, "other-notation");
			smuflSymbols.put("pictVib", 72);

			names.put(73, "membrane bass drum on side");
			parents.put(73, "percussion");
			symbols.put("membrane bass drum on side", 73);
			smuflNames.put(73, "pictBassDrumOnSide");
			smuflParents.put(73, "other-notation");
			smuflSymbols.put("pictBassDrumOnSide", 73);

			names.put(74, "pitched xylophone");
			parents.put(74, "percussion");
			symbols.put("pitched xylophone", 74);
			smuflNames.put(74, "pictXyl");
			smuflParents.put(74, "other-notation");
			smuflSymbols.put("pictXyl", 74);

			names.put(75, "pitched marimba");
			parents.put(75, "percussion");
			symbols.put("pitched marimba", 75);
			smuflNames.put(75, "pictMar");
			smuflParents.put(75, "other-notation");
			smuflSymbols.put("pictMar", 75);

			names.put(76, "pitched mallet");
			parents.put(76, "percussion");
			symbols.put("pitched mallet", 76);
			smuflNames.put(76, "pictEmptyTrap");
			smuflParents.put(76, "other-notation");
			smuflSymbols.put("pictEmptyTrap", 76);

			names.put(77, "wood board clapper");
			parents.put(77, "percussion");
			symbols.put("wood board clapper", 77);
			smuflNames.put(77, "pictBoardClapper");
			smuflParents.put(77, "other-notation");
			smuflSymbols.put("pictBoardClapper", 77);

			names.put(78, "metal sizzle cymbal");
			parents.put(78, "percussion");
			symbols.put("metal sizzle cymbal", 78);
			smuflNames.put(78, "pictSizzleCymbal");
			smuflParents.put(78, "other-notation");
			smuflSymbols.put("pictSizzleCymbal", 78);

			names.put(79, "membrane tambourine");
			parents.put(79, "percussion");
			symbols.put("membrane tambourine", 79);
			smuflNames.put(79, "pictTambourine");
			smuflParents.put(79, "other-notation");
			smuflSymbols.put("pictTambourine", 79);

			// "timpani" carries no family prefix, unlike the instrument names around it. A symbols
			// lookup needs exactly that string; "membrane timpani" would find nothing.
			names.put(80, "timpani");
			parents.put(80, "percussion");
			symbols.put("timpani", 80);
			smuflNames.put(80, "pictTimpani");
			smuflParents.put(80, "other-notation");
			smuflSymbols.put("pictTimpani", 80);

			names.put(81, "membrane snare drum snares off");
			parents.put(81, "percussion");
			symbols.put("membrane snare drum snares off", 81);
			smuflNames.put(81, "pictSnareDrumSnaresOff");
			smuflParents.put(81, "other-notation");
			smuflSymbols.put("pictSnareDrumSnaresOff", 81);

			names.put(82, "membrane military drum");
			parents.put(82, "percussion");
			symbols.put("membrane military drum", 82);
			smuflNames.put(82, "pictSnareDrumMilitary");
			smuflParents.put(82, "other-notation");
			smuflSymbols.put("pictSnareDrumMilitary", 82);

			// The doubled word is part of the key. A symbols lookup must use exactly "wood wood
			// block" to reach 83, since "wood block" alone is not a key.
			names.put(83, "wood wood block");
			parents.put(83, "percussion");
			symbols.put("wood wood block", 83);
			smuflNames.put(83, "pictWoodBlock");
			smuflParents.put(83, "other-notation");
			smuflSymbols.put("pictWoodBlock", 83);

			names.put(84, "metal crash cymbals");
			parents.put(84, "percussion");
			symbols.put("metal crash cymbals", 84);
			smuflNames.put(84, "pictCrashCymbals");
			smuflParents.put(84, "other-notation");
			smuflSymbols.put("pictCrashCymbals", 84);

			names.put(85, "membrane bass drum");
			parents.put(85, "percussion");
			symbols.put("membrane bass drum", 85);
			smuflNames.put(85, "pictBassDrum");
			smuflParents.put(85, "other-notation");
			smuflSymbols.put("pictBassDrum", 85);

			names.put(86, "metal hi-hat");
			parents.put(86, "percussion");
			symbols.put("metal hi-hat", 86);
			smuflNames.put(86, "pictHiHat");
			smuflParents.put(86, "other-notation");
			smuflSymbols.put("pictHiHat", 86);

			names.put(87, "membrane snare drum");
			parents.put(87, "percussion");
			symbols.put("membrane snare drum", 87);
			smuflNames.put(87, "pictSnareDrum");
			smuflParents.put(87, "other-notation");
			smuflSymbols.put("pictSnareDrum", 87);

			names.put(88, "metal sleigh bells");
			parents.put(88, "percussion");
			symbols.put("metal sleigh bells", 88);
			smuflNames.put(88, "pictSleighBell");
			smuflParents.put(88, "other-notation");
			smuflSymbols.put("pictSleighBell", 88);

			names.put(89, "metal triangle");
			parents.put(89, "percussion");
			symbols.put("metal triangle", 89);
			smuflNames.put(89, "pictTriangle");
			smuflParents.put(89, "other-notation");
			smuflSymbols.put("pictTriangle", 89);

			names.put(90, "wood claves");
			parents.put(90, "percussion");
			symbols.put("wood claves", 90);
			smuflNames.put(90, "pictClaves");
			smuflParents.put(90, "other-notation");
			smuflSymbols.put("pictClaves", 90);

			// Code 91 is the "up" stick without a short alias. Only "stick yarn hard up" resolves
			// to 91, whereas most "up" sticks from code 97 onward also accept the name without
			// "up".
			names.put(91, "stick yarn hard up");
			parents.put(91, "percussion");
			symbols.put("stick yarn hard up", 91);
			smuflNames.put(91, "pictBeaterHardYarnUp");
			smuflParents.put(91, "other-notation");
			smuflSymbols.put("pictBeaterHardYarnUp", 91);

			names.put(92, "beater fist");
			parents.put(92, "percussion");
			symbols.put("beater fist", 92);
			smuflNames.put(92, "pictBeaterFist");
			smuflParents.put(92, "other-notation");
			smuflSymbols.put("pictBeaterFist", 92);

			names.put(93, "beater finger");
			parents.put(93, "percussion");
			symbols.put("beater finger", 93);
			smuflNames.put(93, "pictBeaterFinger");
			smuflParents.put(93, "other-notation");
			smuflSymbols.put("pictBeaterFinger", 93);

			// Nothing is added for code 94, just as nothing is added for 34, 39 or 42, so a lookup
			// of any of these codes finds no entry in any map.
			names.put(95, "beater triangle beater plain");
			parents.put(95, "percussion");
			symbols.put("beater triangle beater plain", 95);
			smuflNames.put(95, "pictBeaterTrianglePlain");
			smuflParents.put(95, "other-notation");
			smuflSymbols.put("pictBeaterTrianglePlain", 95);

			names.put(96, "metal flexatone");
			parents.put(96, "percussion");
			symbols.put("metal flexatone", 96);
			smuflNames.put(96, "pictFlexatone");
			smuflParents.put(96, "other-notation");
			smuflSymbols.put("pictFlexatone", 96);

			// From here, most names ending in "up" also get a second symbols key without "up". For
			// example, "stick bass drum soft" and "stick bass drum soft up" both give 97. names
			// and smuflNames still hold one value per code, so the short form never comes back
			// from a code lookup.
			names.put(97, "stick bass drum soft up");
			parents.put(97, "percussion");
			symbols.put("stick bass drum soft", 97);
			symbols.put("stick bass drum soft up", 97);
			smuflNames.put(97, "pictBeaterSoftBassDrumUp");
			smuflParents.put(97, "other-notation");
			smuflSymbols.put("pictBeaterSoftBassDrumUp", 97);

			names.put(98, "beater guiro scraper");
			parents.put(98, "percussion");
			symbols.put("beater guiro scraper", 98);
			smuflNames.put(98, "pictBeaterGuiroScraper");
			smuflParents.put(98, "other-notation");
			smuflSymbols.put("pictBeaterGuiroScraper", 98);

			names.put(99, "beater metal hammer");
			parents.put(99, "percussion");
			symbols.put("beater metal hammer", 99);
			smuflNames.put(99, "pictBeaterMetalHammer");
			smuflParents.put(99, "other-notation");
			smuflSymbols.put("pictBeaterMetalHammer", 99);

			names.put(100, "stick bass drum hard up");
			parents.put(100, "percussion");
			symbols.put("stick bass drum hard", 100);
			symbols.put("stick bass drum hard up", 100);
			smuflNames.put(100, "pictBeaterHardBassDrumUp");
			smuflParents.put(100, "other-notation");
			smuflSymbols.put("pictBeaterHardBassDrumUp", 100);

			names.put(101, "stick timpani hard up");
			parents.put(101, "percussion");
			symbols.put("stick timpani hard", 101);
			symbols.put("stick timpani hard up", 101);
			smuflNames.put(101, "pictBeaterHardTimpaniUp");
			smuflParents.put(101, "other-notation");
			smuflSymbols.put("pictBeaterHardTimpaniUp", 101);

			names.put(102, "stick double bass drum soft up");
			parents.put(102, "percussion");
			symbols.put("stick double bass drum soft", 102);
			symbols.put("stick double bass drum soft up", 102);
			smuflNames.put(102, "pictBeaterDoubleBassDrumUp");
			smuflParents.put(102, "other-notation");
			smuflSymbols.put("pictBeaterDoubleBassDrumUp", 102);

			names.put(103, "beater snare stick up");
			parents.put(103, "percussion");
			symbols.put("beater snare stick", 103);
			symbols.put("beater snare stick up", 103);
			smuflNames.put(103, "pictBeaterSnareSticksUp");
			smuflParents.put(103, "other-notation");
			smuflSymbols.put("pictBeaterSnareSticksUp", 103);

			names.put(104, "beater jazz stick up");
			parents.put(104, "percussion");
			symbols.put("beater jazz stick", 104);
			symbols.put("beater jazz stick up", 104);
			smuflNames.put(104, "pictBeaterJazzSticksUp");
			smuflParents.put(104, "other-notation");
			smuflSymbols.put("pictBeaterJazzSticksUp", 104);

			// Codes 105 and 106 end in "shaded" and "x" rather than "up", so each gets a single
			// symbols key.
			names.put(105, "stick xylophone shaded");
			parents.put(105, "percussion");
			symbols.put("stick xylophone shaded", 105);
			smuflNames.put(105, "pictBeaterWoodXylophoneUp");
			smuflParents.put(105, "other-notation");
			smuflSymbols.put("pictBeaterWoodXylophoneUp", 105);

			names.put(106, "stick xylophone x");
			parents.put(106, "percussion");
			symbols.put("stick xylophone x", 106);
			smuflNames.put(106, "pictBeaterBrassMalletsUp");
			smuflParents.put(106, "other-notation");
			smuflSymbols.put("pictBeaterBrassMalletsUp", 106);

			// Code 107 follows the "up" alias pattern, with both "beater chime hammer" and "beater
			// chime hammer up" giving 107. Its single SMuFL name is pictBeaterMallet.
			names.put(107, "beater chime hammer up");
			parents.put(107, "percussion");
			symbols.put("beater chime hammer", 107);
			symbols.put("beater chime hammer up", 107);
			smuflNames.put(107, "pictBeaterMallet");
			smuflParents.put(107, "other-notation");
			smuflSymbols.put("pictBeaterMallet", 107);

			// "beater triangle beater" is a prefix of the name at code 95, but the two are
			// separate symbols keys. This one resolves to 108, and only the full "beater triangle
			// beater plain" reaches 95.
			names.put(108, "beater triangle beater");
			parents.put(108, "percussion");
			symbols.put("beater triangle beater", 108);
			smuflNames.put(108, "pictBeaterTriangleUp");
			smuflParents.put(108, "other-notation");
			smuflSymbols.put("pictBeaterTriangleUp", 108);

			names.put(109, "beater bow");
			parents.put(109, "percussion");
			symbols.put("beater bow", 109);
			smuflNames.put(109, "pictBeaterBow");
			smuflParents.put(109, "other-notation");
			smuflSymbols.put("pictBeaterBow", 109);

			names.put(110, "beater spoon mallet");
			parents.put(110, "percussion");
			symbols.put("beater spoon mallet", 110);
			smuflNames.put(110, "pictBeaterSpoonWoodenMallet");
			smuflParents.put(110, "other-notation");
			smuflSymbols.put("pictBeaterSpoonWoodenMallet", 110);

			names.put(111, "stick yarn soft up");
			parents.put(111, "percussion");
			symbols.put("stick yarn soft", 111);
			symbols.put("stick yarn soft up", 111);
			smuflNames.put(111, "pictBeaterSoftYarnUp");
			smuflParents.put(111, "other-notation");
			smuflSymbols.put("pictBeaterSoftYarnUp", 111);

			names.put(112, "stick yarn medium up");
			parents.put(112, "percussion");
			symbols.put("stick yarn medium", 112);
			symbols.put("stick yarn medium up", 112);
			smuflNames.put(112, "pictBeaterMediumYarnUp");
			smuflParents.put(112, "other-notation");
			smuflSymbols.put("pictBeaterMediumYarnUp", 112);

			names.put(113, "stick timpani soft up");
			parents.put(113, "percussion");
			symbols.put("stick timpani soft", 113);
			symbols.put("stick timpani soft up", 113);
			smuflNames.put(113, "pictBeaterSoftTimpaniUp");
			smuflParents.put(113, "other-notation");
			smuflSymbols.put("pictBeaterSoftTimpaniUp", 113);

			names.put(114, "stick timpani shaded up");
			parents.put(114, "percussion");
			symbols.put("stick timpani shaded", 114);
			symbols.put("stick timpani shaded up", 114);
			smuflNames.put(114, "pictBeaterWoodTimpaniUp");
			smuflParents.put(114, "other-notation");
			smuflSymbols.put("pictBeaterWoodTimpaniUp", 114);

			names.put(115, "stick bass drum medium up");
			parents.put(115, "percussion");
			symbols.put("stick bass drum medium", 115);
			symbols.put("stick bass drum medium up", 115);
			smuflNames.put(115, "pictBeaterMediumBassDrumUp");
			smuflParents.put(115, "other-notation");
			smuflSymbols.put("pictBeaterMediumBassDrumUp", 115);

			names.put(116, "stick xylophone soft up");
			parents.put(116, "percussion");
			symbols.put("stick xylophone soft", 116);
			symbols.put("stick xylophone soft up", 116);
			smuflNames.put(116, "pictBeaterSoftXylophoneUp");
			smuflParents.put(116, "other-notation");
			smuflSymbols.put("pictBeaterSoftXylophoneUp", 116);

			names.put(117, "stick xylophone hard up");
			parents.put(117, "percussion");
			symbols.put("stick xylophone hard", 117);
			symbols.put("stick xylophone hard up", 117);
			smuflNames.put(117, "pictBeaterHardXylophoneUp");
			smuflParents.put(117, "other-notation");
			smuflSymbols.put("pictBeaterHardXylophoneUp", 117);

			names.put(118, "beater wire brush up");
			parents.put(118, "percussion");
			symbols.put("beater wire brush", 118);
			symbols.put("beater wire brush up", 118);
			smuflNames.put(118, "pictBeaterWireBrushesUp");
			smuflParents.put(118, "other-notation");
			smuflSymbols.put("pictBeaterWireBrushesUp", 118);

			names.put(119, "stick timpani medium up");
			parents.put(119, "percussion");
			symbols.put("stick timpani medium", 119);
			symbols.put("stick timpani medium up", 119);
			smuflNames.put(119, "pictBeaterMediumTimpaniUp");
			smuflParents.put(119, "other-notation");
			smuflSymbols.put("pictBeaterMediumTimpaniUp", 119);

			// Code 120 is filed under "direction-type" on the readable side, like 61. Unlike 61,
			// it also has SMuFL entries filed under "other-notation".
			names.put(120, "words x");
			parents.put(120, "direction-type");
			symbols.put("words x", 120);
			smuflNames.put(120, "pictRimShotOnStem");
			smuflParents.put(120, "other-notation");
			smuflSymbols.put("pictRimShotOnStem", 120); // uncertain

			// Code 121 is the last entry with the "up" alias pair, so both "stick xylophone
			// medium" and "stick xylophone medium up" give 121.
			names.put(121, "stick xylophone medium up");
			parents.put(121, "percussion");
			symbols.put("stick xylophone medium", 121);
			symbols.put("stick xylophone medium up", 121);
			smuflNames.put(121, "pictBeaterMediumXylophoneUp");
			smuflParents.put(121, "other-notation");
			smuflSymbols.put("pictBeaterMediumXylophoneUp", 121); // uncertain

			names.put(122, "beater knitting needle");
			parents.put(122, "percussion");
			symbols.put("beater knitting needle", 122);
			smuflNames.put(122, "pictBeaterKnittingNeedle");
			smuflParents.put(122, "other-notation");
			smuflSymbols.put("pictBeaterKnittingNeedle", 122);

			// Codes jump from 122 to 129. Nothing is put for 123 through 128, so those codes have
			// no readable or SMuFL entry.
			names.put(129, "wood temple block");
			parents.put(129, "percussion");
			symbols.put("wood temple block", 129);
			smuflNames.put(129, "pictTempleBlocks");
			smuflParents.put(129, "other-notation");
			smuflSymbols.put("pictTempleBlocks", 129);

			names.put(130, "metal suspended cymbal");
			parents.put(130, "percussion");
			symbols.put("metal suspended cymbal", 130);
			smuflNames.put(130, "pictSuspendedCymbal");
			smuflParents.put(130, "other-notation");
			smuflSymbols.put("pictSuspendedCymbal", 130);

			// Nothing is added for codes 131 through 139. The next entry after 130 is 140.
			names.put(140, "glass wind chimes");
			parents.put(140, "percussion");
			symbols.put("glass wind chimes", 140);
			smuflNames.put(140, "pictWindChimesGlass");
			smuflParents.put(140, "other-notation");
			smuflSymbols.put("pictWindChimesGlass", 140);

			names.put(141, "effect anvil");
			parents.put(141, "percussion");
			symbols.put("effect anvil", 141);
			smuflNames.put(141, "pictAnvil");
			smuflParents.put(141, "other-notation");
			smuflSymbols.put("pictAnvil", 141);

			// Codes 142 through 159 are left out entirely. After 141, the first code with entries
			// is 160.
			names.put(160, "effect gun shot");
			parents.put(160, "percussion");
			symbols.put("effect gun shot", 160);
			smuflNames.put(160, "pictPistolShot");
			smuflParents.put(160, "other-notation");
			smuflSymbols.put("pictPistolShot", 160);

			// Codes 162 to 166 fill only the SMuFL maps, as do 170, 193, 208 and 209 further down.
			// They have SMuFL names and categories but no readable name, parent or symbols key.
			smuflNames.put(162, "wiggleSawtoothWide");
			smuflParents.put(162, "other-notation");
			smuflSymbols.put("wiggleSawtoothWide", 162);

			smuflNames.put(163, "wiggleWavyWide");
			smuflParents.put(163, "other-notation");
			smuflSymbols.put("wiggleWavyWide", 163);

			smuflNames.put(164, "wiggleWavyNarrow");
			smuflParents.put(164, "other-notation");
			smuflSymbols.put("wiggleWavyNarrow", 164);

			smuflNames.put(165, "wiggleRandom1");
			smuflParents.put(165, "other-notation");
			smuflSymbols.put("wiggleRandom1", 165);

			smuflNames.put(166, "wiggleRandom3");
			smuflParents.put(166, "other-notation");
			smuflSymbols.put("wiggleRandom3", 166);

			// Readable entries resume at 167 with the usual percussion and other-notation pair,
			// between the SMuFL-only wiggle codes on either side.
			names.put(167, "metal bell");
			parents.put(167, "percussion");
			symbols.put("metal bell", 167);
			smuflNames.put(167, "pictBell");
			smuflParents.put(167, "other-notation");
			smuflSymbols.put("pictBell", 167);

			names.put(168, "membrane bongos");
			parents.put(168, "percussion");
			symbols.put("membrane bongos", 168);
			smuflNames.put(168, "pictBongos");
			smuflParents.put(168, "other-notation");
			smuflSymbols.put("pictBongos", 168);

			names.put(169, "effect siren");
			parents.put(169, "percussion");
			symbols.put("effect siren", 169);
			smuflNames.put(169, "pictSiren");
			smuflParents.put(169, "other-notation");
			smuflSymbols.put("pictSiren", 169);

			smuflNames.put(170, "wiggleSawtooth");
			smuflParents.put(170, "other-notation");
			smuflSymbols.put("wiggleSawtooth", 170);

			names.put(171, "metal crotale");
			parents.put(171, "percussion");
			symbols.put("metal crotale", 171);
			smuflNames.put(171, "pictCrotales");
			smuflParents.put(171, "other-notation");
			smuflSymbols.put("pictCrotales", 171);

			names.put(172, "effect police whistle");
			parents.put(172, "percussion");
			symbols.put("effect police whistle", 172);
			smuflNames.put(172, "pictPoliceWhistle");
			smuflParents.put(172, "other-notation");
			smuflSymbols.put("pictPoliceWhistle", 172);

			names.put(174, "effect bird whistle");
			parents.put(174, "percussion");
			symbols.put("effect bird whistle", 174);
			smuflNames.put(174, "pictBirdWhistle");
			smuflParents.put(174, "other-notation");
			smuflSymbols.put("pictBirdWhistle", 174);

			names.put(175, "metal brake drum");
			parents.put(175, "percussion");
			symbols.put("metal brake drum", 175);
			smuflNames.put(175, "pictBrakeDrum");
			smuflParents.put(175, "other-notation");
			smuflSymbols.put("pictBrakeDrum", 175);

			names.put(180, "metal almglocken");
			parents.put(180, "percussion");
			symbols.put("metal almglocken", 180);
			smuflNames.put(180, "pictAlmglocken");
			smuflParents.put(180, "other-notation");
			smuflSymbols.put("pictAlmglocken", 180);

			names.put(187, "metal Vietnamese hat");
			parents.put(187, "percussion");
			symbols.put("metal Vietnamese hat", 187);
			smuflNames.put(187, "pictVietnameseHat");
			smuflParents.put(187, "other-notation");
			smuflSymbols.put("pictVietnameseHat", 187);

			names.put(188, "metal finger cymbals");
			parents.put(188, "percussion");
			symbols.put("metal finger cymbals", 188);
			smuflNames.put(188, "pictFingerCymbals");
			smuflParents.put(188, "other-notation");
			smuflSymbols.put("pictFingerCymbals", 188);

			names.put(190, "pitched chimes");
			parents.put(190, "percussion");
			symbols.put("pitched chimes", 190);
			smuflNames.put(190, "pictChimes");
			smuflParents.put(190, "other-notation");
			smuflSymbols.put("pictChimes", 190);

			names.put(191, "metal gong");
			parents.put(191, "percussion");
			symbols.put("metal gong", 191);
			smuflNames.put(191, "pictGong");
			smuflParents.put(191, "other-notation");
			smuflSymbols.put("pictGong", 191);

			names.put(192, "effect wind whistle");
			parents.put(192, "percussion");
			symbols.put("effect wind whistle", 192);
			smuflNames.put(192, "pictWindWhistle");
			smuflParents.put(192, "other-notation");
			smuflSymbols.put("pictWindWhistle", 192);

			smuflNames.put(193, "wiggleWavy");
			smuflParents.put(193, "other-notation");
			smuflSymbols.put("wiggleWavy", 193);

			names.put(194, "wood ratchet");
			parents.put(194, "percussion");
			symbols.put("wood ratchet", 194);
			smuflNames.put(194, "pictRatchet");
			smuflParents.put(194, "other-notation");
			smuflSymbols.put("pictRatchet", 194);

			names.put(196, "effect slide whistle");
			parents.put(196, "percussion");
			symbols.put("effect slide whistle", 196);
			smuflNames.put(196, "pictSlideWhistle");
			smuflParents.put(196, "other-notation");
			smuflSymbols.put("pictSlideWhistle", 196);

			names.put(199, "wood slit drum");
			parents.put(199, "percussion");
			symbols.put("wood slit drum", 199);
			smuflNames.put(199, "pictSlitDrum");
			smuflParents.put(199, "other-notation");
			smuflSymbols.put("pictSlitDrum", 199);

			names.put(201, "metal sistrum");
			parents.put(201, "percussion");
			symbols.put("metal sistrum", 201);
			smuflNames.put(201, "pictSistrum");
			smuflParents.put(201, "other-notation");
			smuflSymbols.put("pictSistrum", 201);

			names.put(206, "effect thunder sheet");
			parents.put(206, "percussion");
			symbols.put("effect thunder sheet", 206);
			smuflNames.put(206, "pictThundersheet");
			smuflParents.put(206, "other-notation");
			smuflSymbols.put("pictThundersheet", 206);

			names.put(207, "membrane timbales");
			parents.put(207, "percussion");
			symbols.put("membrane timbales", 207);
			smuflNames.put(207, "pictTimbales");
			smuflParents.put(207, "other-notation");
			smuflSymbols.put("pictTimbales", 207);

			smuflNames.put(208, "wiggleCircularConstantFlipped");
			smuflParents.put(208, "other-notation");
			smuflSymbols.put("wiggleCircularConstantFlipped", 208);

			smuflNames.put(209, "wiggleCircularConstantFlippedLarge");
			smuflParents.put(209, "other-notation");
			smuflSymbols.put("wiggleCircularConstantFlippedLarge", 209);

			names.put(210, "metal bell plate");
			parents.put(210, "percussion");
			symbols.put("metal bell plate", 210);
			smuflNames.put(210, "pictBellPlate");
			smuflParents.put(210, "other-notation");
			smuflSymbols.put("pictBellPlate", 210);

			names.put(211, "metal cymbal tongs");
			parents.put(211, "percussion");
			symbols.put("metal cymbal tongs", 211);
			smuflNames.put(211, "pictCymbalTongs");
			smuflParents.put(211, "other-notation");
			smuflSymbols.put("pictCymbalTongs", 211);

			names.put(212, "beater hammer");
			parents.put(212, "percussion");
			symbols.put("beater hammer", 212);
			smuflNames.put(212, "pictBeaterHammer");
			smuflParents.put(212, "other-notation");
			smuflSymbols.put("pictBeaterHammer", 212);

			names.put(213, "effect duck call");
			parents.put(213, "percussion");
			symbols.put("effect duck call", 213);
			smuflNames.put(213, "pictDuckCall");
			smuflParents.put(213, "other-notation");
			smuflSymbols.put("pictDuckCall", 213);

			// Code 214 is distinct from code 86, "metal hi-hat". The readable names differ in
			// spelling and so do the SMuFL names, pictHiHat and pictHiHatOnStand, so each resolves
			// to its own code in both directions.
			names.put(214, "metal high-hat cymbals");
			parents.put(214, "percussion");
			symbols.put("metal high-hat cymbals", 214);
			smuflNames.put(214, "pictHiHatOnStand");
			smuflParents.put(214, "other-notation");
			smuflSymbols.put("pictHiHatOnStand", 214);

			names.put(227, "effect lions roar");
			parents.put(227, "percussion");
			symbols.put("effect lions roar", 227);
			smuflNames.put(227, "pictLionsRoar");
			smuflParents.put(227, "other-notation");
			smuflSymbols.put("pictLionsRoar", 227);

			names.put(228, "effect auto horn");
			parents.put(228, "percussion");
			symbols.put("effect auto horn", 228);
			smuflNames.put(228, "pictCarHorn");
			smuflParents.put(228, "other-notation");
			smuflSymbols.put("pictCarHorn", 228);

			names.put(229, "pitched tubular chimes");
			parents.put(229, "percussion");
			symbols.put("pitched tubular chimes", 229);
			smuflNames.put(229, "pictTubularBells");
			smuflParents.put(229, "other-notation");
			smuflSymbols.put("pictTubularBells", 229);

			names.put(231, "wood castanets");
			parents.put(231, "percussion");
			symbols.put("wood castanets", 231);
			smuflNames.put(231, "pictCastanets");
			smuflParents.put(231, "other-notation");
			smuflSymbols.put("pictCastanets", 231);

			names.put(234, "wood sandpaper blocks");
			parents.put(234, "percussion");
			symbols.put("wood sandpaper blocks", 234);
			smuflNames.put(234, "pictSandpaperBlocks");
			smuflParents.put(234, "other-notation");
			smuflSymbols.put("pictSandpaperBlocks", 234);

			// Code 235 is distinct from code 70, "wood maraca". The plural and singular are
			// separate keys in symbols, and in smuflSymbols as pictMaracas and pictMaraca.
			names.put(235, "wood maracas");
			parents.put(235, "percussion");
			symbols.put("wood maracas", 235);
			smuflNames.put(235, "pictMaracas");
			smuflParents.put(235, "other-notation");
			smuflSymbols.put("pictMaracas", 235);

			names.put(236, "membrane goblet drum");
			parents.put(236, "percussion");
			symbols.put("membrane goblet drum", 236);
			smuflNames.put(236, "pictGobletDrum");
			smuflParents.put(236, "other-notation");
			smuflSymbols.put("pictGobletDrum", 236);

			names.put(238, "effect cannon");
			parents.put(238, "percussion");
			symbols.put("effect cannon", 238);
			smuflNames.put(238, "pictCannon");
			smuflParents.put(238, "other-notation");
			smuflSymbols.put("pictCannon", 238);

			names.put(239, "wood log drum");
			parents.put(239, "percussion");
			symbols.put("wood log drum", 239);
			smuflNames.put(239, "pictLogDrum");
			smuflParents.put(239, "other-notation");
			smuflSymbols.put("pictLogDrum", 239);

			names.put(241, "effect wind machine");
			parents.put(241, "percussion");
			symbols.put("effect wind machine", 241);
			smuflNames.put(241, "pictWindMachine");
			smuflParents.put(241, "other-notation");
			smuflSymbols.put("pictWindMachine", 241);

			names.put(242, "wood vibraslap");
			parents.put(242, "percussion");
			symbols.put("wood vibraslap", 242);
			smuflNames.put(242, "pictVibraslap");
			smuflParents.put(242, "other-notation");
			smuflSymbols.put("pictVibraslap", 242);

			names.put(246, "membrane conga drum");
			parents.put(246, "percussion");
			symbols.put("membrane conga drum", 246);
			smuflNames.put(246, "pictConga");
			smuflParents.put(246, "other-notation");
			smuflSymbols.put("pictConga", 246);

			names.put(247, "metal domed gong");
			parents.put(247, "percussion");
			symbols.put("metal domed gong", 247);
			smuflNames.put(247, "pictGongWithButton");
			smuflParents.put(247, "other-notation");
			smuflSymbols.put("pictGongWithButton", 247);

			names.put(248, "effect klaxon horn");
			parents.put(248, "percussion");
			symbols.put("effect klaxon horn", 248);
			smuflNames.put(248, "pictKlaxonHorn");
			smuflParents.put(248, "other-notation");
			smuflSymbols.put("pictKlaxonHorn", 248);

			// Code 252 is the highest code in the table. Nothing above 252 is added, and this
			// entry ends the pattern-filled section.
			names.put(252, "membrane tomtom");
			parents.put(252, "percussion");
			symbols.put("membrane tomtom", 252);
			smuflNames.put(252, "pictTomTom");
			smuflParents.put(252, "other-notation");
			smuflSymbols.put("pictTomTom", 252);

			// Runs only after every entry above has been put, so it always sees the complete
			// table. New entries belong above this call and inside the try block, or they would be
			// added after it runs.
			lockFontSpecificMaps();

		} catch (Exception e) {
			// Wraps any exception from the puts or from lockFontSpecificMaps with this context
			// string. Because the constructor runs from the static INSTANCE initializer, the
			// failure surfaces when the class is first initialized, for example on the first
			// getInstance call, and no instance is ever created.
			throw new FinaleFontRuntimeException(e, "FinalePercussion constructor");
		}
	}
}
