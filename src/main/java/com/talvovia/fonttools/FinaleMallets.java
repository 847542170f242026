/*
 * Builds one fixed lookup table for a Finale mallet font, tying each integer glyph code to a
 * readable Finale name and parent category and, for most codes, to a SMuFL glyph name with its own
 * parent. The private constructor fills maps declared in SpecialFont, both from code to name and
 * back from name to code, using the same integer key on the Finale and SMuFL sides so that a code
 * joins the two naming schemes. Once every entry is in place it calls lockFontSpecificMaps, and
 * only then can the object be used. A single instance is made when the class is initialized and is
 * handed out by getInstance; any failure while filling the maps is rethrown wrapped in
 * FinaleFontRuntimeException.
 */
package com.talvovia.fonttools;

/**
 * An instance of this class provides mappings from the
 * font-specific Finale mallet codes to names and
 * to the SMuFL standard.
 */
final class FinaleMallets extends SpecialFont {

	/**
	 * Created eagerly during class initialization, so the constructor runs once per class loader
	 * and getInstance needs no locking; Java's class-initialization rules make the fully built
	 * object visible to every thread that reads it. If the constructor throws, class
	 * initialization fails: the first access gets an ExceptionInInitializerError wrapping the
	 * FinaleFontRuntimeException, and later accesses get NoClassDefFoundError.
	 */
	private static final FinaleMallets INSTANCE = new FinaleMallets();

	/**
	 * Returns the single shared instance; the constructor is private and is called only to set
	 * INSTANCE, so every caller sees the same object and the same map contents.
	 */
	public static FinaleMallets getInstance() {
		return INSTANCE;
	}

	/**
	 * All content is loaded by direct puts, one block per font code in ascending order. Most
	 * blocks make six puts: Finale name, Finale parent and the reverse name-to-code entry, then
	 * SMuFL name, SMuFL parent and the reverse SMuFL-name-to-code entry, all keyed by the same
	 * code.
	 */
	private FinaleMallets() {

		// Any exception from a put or from lockFontSpecificMaps goes to the catch below, so the
		// constructor either finishes with the whole table or throws, and no half-filled instance
		// is ever assigned to INSTANCE.
		try {

			// Code 32 gets only a name and the parent metronome. It has no reverse entry in
			// symbols and no SMuFL entries, so a lookup of "space" by name, or of a SMuFL name for
			// 32, finds nothing in these maps.
			names.put(32, "space");
			parents.put(32, "metronome");

			// Worked path through the shared code: the name "stick timpani soft northeast"
			// resolves through symbols to 33, and smuflNames.get(33) gives
			// pictBeaterSoftTimpaniRight. The reverse path goes from the SMuFL name through
			// smuflSymbols back to 33 and then to names. For every stick entry, northeast pairs
			// with the SMuFL suffix Right, northwest with Left, and down and up with Down and Up.
			names.put(33, "stick timpani soft northeast");
			parents.put(33, "percussion");
			symbols.put("stick timpani soft northeast", 33);

			// SMuFL parents here are always other-notation, while the Finale parent for the same
			// code is percussion, so a code's category depends on which set of maps is asked.
			smuflNames.put(33, "pictBeaterSoftTimpaniRight");
			smuflParents.put(33, "other-notation");
			smuflSymbols.put("pictBeaterSoftTimpaniRight", 33);

			names.put(35, "stick timpani hard northeast");
			parents.put(35, "percussion");
			symbols.put("stick timpani hard northeast", 35);

			smuflNames.put(35, "pictBeaterHardTimpaniRight");
			smuflParents.put(35, "other-notation");
			smuflSymbols.put("pictBeaterHardTimpaniRight", 35);

			names.put(36, "stick timpani shaded northeast");
			parents.put(36, "percussion");
			symbols.put("stick timpani shaded northeast", 36);

			// The hardness words soft, medium and hard carry across unchanged, but shaded becomes
			// Wood in the SMuFL name, as here and in every other shaded timpani or xylophone
			// entry.
			smuflNames.put(36, "pictBeaterWoodTimpaniRight");
			smuflParents.put(36, "other-notation");
			smuflSymbols.put("pictBeaterWoodTimpaniRight", 36);

			names.put(37, "stick xylophone soft northeast");
			parents.put(37, "percussion");
			symbols.put("stick xylophone soft northeast", 37);

			smuflNames.put(37, "pictBeaterSoftXylophoneRight");
			smuflParents.put(37, "other-notation");
			smuflSymbols.put("pictBeaterSoftXylophoneRight", 37);

			names.put(38, "stick xylophone hard northeast");
			parents.put(38, "percussion");
			symbols.put("stick xylophone hard northeast", 38);

			smuflNames.put(38, "pictBeaterHardXylophoneRight");
			smuflParents.put(38, "other-notation");
			smuflSymbols.put("pictBeaterHardXylophoneRight", 38);

			// Medium timpani northeast sits at 64, apart from the other northeast timpani codes
			// 33, 35 and 36; its northwest counterpart is 50.
			names.put(40, "stick yarn soft northeast");
			parents.put(40, "percussion");
			symbols.put("stick yarn soft northeast", 40);

			smuflNames.put(40, "pictBeaterSoftYarnRight");
			smuflParents.put(40, "other-notation");
			smuflSymbols.put("pictBeaterSoftYarnRight", 40);

			names.put(41, "stick yarn medium northeast");
			parents.put(41, "percussion");
			symbols.put("stick yarn medium northeast", 41);

			smuflNames.put(41, "pictBeaterMediumYarnRight");
			smuflParents.put(41, "other-notation");
			smuflSymbols.put("pictBeaterMediumYarnRight", 41);

			names.put(42, "stick xylophone shaded northeast");
			parents.put(42, "percussion");
			symbols.put("stick xylophone shaded northeast", 42);

			smuflNames.put(42, "pictBeaterWoodXylophoneRight");
			smuflParents.put(42, "other-notation");
			smuflSymbols.put("pictBeaterWoodXylophoneRight", 42);

			// Codes 43, 45 and 61 are words under the parent direction-type and have no SMuFL
			// entries, so any SMuFL lookup for them finds nothing. Unlike code 32, they do have a
			// reverse entry in symbols.
			names.put(43, "words +");
			parents.put(43, "direction-type");
			symbols.put("words +", 43);

			names.put(45, "words -");
			parents.put(45, "direction-type");
			symbols.put("words -", 45);

			// Codes are not contiguous: 34, 39, 44, 46, 47 and some others get no block at all, so
			// every map lookup for them comes back empty. The northwest stick codes start here at
			// 48 and run through 59.
			names.put(48, "stick yarn medium northwest");
			parents.put(48, "percussion");
			symbols.put("stick yarn medium northwest", 48);

			smuflNames.put(48, "pictBeaterMediumYarnLeft");
			smuflParents.put(48, "other-notation");
			smuflSymbols.put("pictBeaterMediumYarnLeft", 48);

			names.put(49, "stick timpani soft northwest");
			parents.put(49, "percussion");
			symbols.put("stick timpani soft northwest", 49);

			smuflNames.put(49, "pictBeaterSoftTimpaniLeft");
			smuflParents.put(49, "other-notation");
			smuflSymbols.put("pictBeaterSoftTimpaniLeft", 49);

			names.put(50, "stick timpani medium northwest");
			parents.put(50, "percussion");
			symbols.put("stick timpani medium northwest", 50);

			smuflNames.put(50, "pictBeaterMediumTimpaniLeft");
			smuflParents.put(50, "other-notation");
			smuflSymbols.put("pictBeaterMediumTimpaniLeft", 50);

			names.put(51, "stick timpani hard northwest");
			parents.put(51, "percussion");
			symbols.put("stick timpani hard northwest", 51);

			smuflNames.put(51, "pictBeaterHardTimpaniLeft");
			smuflParents.put(51, "other-notation");
			smuflSymbols.put("pictBeaterHardTimpaniLeft", 51);

			names.put(52, "stick timpani shaded northwest");
			parents.put(52, "percussion");
			symbols.put("stick timpani shaded northwest", 52);

			smuflNames.put(52, "pictBeaterWoodTimpaniLeft");
			smuflParents.put(52, "other-notation");
			smuflSymbols.put("pictBeaterWoodTimpaniLeft", 52);

			names.put(53, "stick xylophone soft northwest");
			parents.put(53, "percussion");
			symbols.put("stick xylophone soft northwest", 53);

			smuflNames.put(53, "pictBeaterSoftXylophoneLeft");
			smuflParents.put(53, "other-notation");
			smuflSymbols.put("pictBeaterSoftXylophoneLeft", 53);

			names.put(54, "stick xylophone medium northwest");
			parents.put(54, "percussion");
			symbols.put("stick xylophone medium northwest", 54);

			smuflNames.put(54, "pictBeaterMediumXylophoneLeft");
			smuflParents.put(54, "other-notation");
			smuflSymbols.put("pictBeaterMediumXylophoneLeft", 54);

			names.put(55, "stick xylophone hard northwest");
			parents.put(55, "percussion");
			symbols.put("stick xylophone hard northwest", 55);

			smuflNames.put(55, "pictBeaterHardXylophoneLeft");
			smuflParents.put(55, "other-notation");
			smuflSymbols.put("pictBeaterHardXylophoneLeft", 55);

			names.put(56, "stick xylophone shaded northwest");
			parents.put(56, "percussion");
			symbols.put("stick xylophone shaded northwest", 56);

			smuflNames.put(56, "pictBeaterWoodXylophoneLeft");
			smuflParents.put(56, "other-notation");
			smuflSymbols.put("pictBeaterWoodXylophoneLeft", 56);

			names.put(57, "stick yarn soft northwest");
			parents.put(57, "percussion");
			symbols.put("stick yarn soft northwest", 57);

			smuflNames.put(57, "pictBeaterSoftYarnLeft");
			smuflParents.put(57, "other-notation");
			smuflSymbols.put("pictBeaterSoftYarnLeft", 57);

			// Code 58 is a northeast code placed among the northwest ones, so direction cannot be
			// told from a code's numeric range; only the name and its SMuFL suffix Right mark it.
			names.put(58, "stick yarn hard northeast");
			parents.put(58, "percussion");
			symbols.put("stick yarn hard northeast", 58);

			smuflNames.put(58, "pictBeaterHardYarnRight");
			smuflParents.put(58, "other-notation");
			smuflSymbols.put("pictBeaterHardYarnRight", 58);

			names.put(59, "stick yarn hard northwest");
			parents.put(59, "percussion");
			symbols.put("stick yarn hard northwest", 59);

			smuflNames.put(59, "pictBeaterHardYarnLeft");
			smuflParents.put(59, "other-notation");
			smuflSymbols.put("pictBeaterHardYarnLeft", 59);

			names.put(61, "words =");
			parents.put(61, "direction-type");
			symbols.put("words =", 61);

			names.put(64, "stick timpani medium northeast");
			parents.put(64, "percussion");
			symbols.put("stick timpani medium northeast", 64);

			smuflNames.put(64, "pictBeaterMediumTimpaniRight");
			smuflParents.put(64, "other-notation");
			smuflSymbols.put("pictBeaterMediumTimpaniRight", 64);

			// From 65 on come the down and up drum and beater glyphs. In most pairs the up form is
			// 32 above the down form: soft bass drum is 65 down and 97 up, snare stick 71 and 103,
			// chime hammer 75 and 107.
			names.put(65, "stick bass drum soft down");
			parents.put(65, "percussion");
			symbols.put("stick bass drum soft down", 65);

			smuflNames.put(65, "pictBeaterSoftBassDrumDown");
			smuflParents.put(65, "other-notation");
			smuflSymbols.put("pictBeaterSoftBassDrumDown", 65);

			// Of the two triangle codes, 66 "beater triangle beater plain" maps to
			// pictBeaterTrianglePlain, while 108, with the shorter name "beater triangle beater",
			// maps to pictBeaterTriangleUp.
			names.put(66, "beater triangle beater plain");
			parents.put(66, "percussion");
			symbols.put("beater triangle beater plain", 66);

			smuflNames.put(66, "pictBeaterTrianglePlain");
			smuflParents.put(66, "other-notation");
			smuflSymbols.put("pictBeaterTrianglePlain", 66);

			names.put(67, "beater spoon mallet");
			parents.put(67, "percussion");
			symbols.put("beater spoon mallet", 67);

			smuflNames.put(67, "pictBeaterSpoonWoodenMallet");
			smuflParents.put(67, "other-notation");
			smuflSymbols.put("pictBeaterSpoonWoodenMallet", 67);

			names.put(68, "stick bass drum hard down");
			parents.put(68, "percussion");
			symbols.put("stick bass drum hard down", 68);

			smuflNames.put(68, "pictBeaterHardBassDrumDown");
			smuflParents.put(68, "other-notation");
			smuflSymbols.put("pictBeaterHardBassDrumDown", 68);

			names.put(69, "stick timpani hard down");
			parents.put(69, "percussion");
			symbols.put("stick timpani hard down", 69);

			smuflNames.put(69, "pictBeaterHardTimpaniDown");
			smuflParents.put(69, "other-notation");
			smuflSymbols.put("pictBeaterHardTimpaniDown", 69);

			// The Finale name keeps the word soft, but pictBeaterDoubleBassDrumDown has no
			// hardness word; the up form 102 is built the same way.
			names.put(70, "stick double bass drum soft down");
			parents.put(70, "percussion");
			symbols.put("stick double bass drum soft down", 70);

			smuflNames.put(70, "pictBeaterDoubleBassDrumDown");
			smuflParents.put(70, "other-notation");
			smuflSymbols.put("pictBeaterDoubleBassDrumDown", 70);

			// Code 71 is also registered in symbols under the short alias "beater snare stick".
			// symbols then holds two keys for this code, while names holds only the full name.
			names.put(71, "beater snare stick down");
			parents.put(71, "percussion");
			// This alias is put again for code 103 further down. In a map that replaces on put,
			// the later block decides which code the alias finally returns, so reordering the
			// blocks would change it.
			symbols.put("beater snare stick", 71);
			symbols.put("beater snare stick down", 71);

			smuflNames.put(71, "pictBeaterSnareSticksDown");
			smuflParents.put(71, "other-notation");
			smuflSymbols.put("pictBeaterSnareSticksDown", 71);

			// Same pattern as the snare stick: a short alias plus the full name, with the down
			// form 72 and the up form 104.
			names.put(72, "beater jazz stick down");
			parents.put(72, "percussion");
			// The key is put again for 104 later, so the same ordering rule as for the snare-stick
			// alias decides where it ends up.
			symbols.put("beater jazz stick", 72);
			symbols.put("beater jazz stick down", 72);

			smuflNames.put(72, "pictBeaterJazzSticksDown");
			smuflParents.put(72, "other-notation");
			smuflSymbols.put("pictBeaterJazzSticksDown", 72);

			names.put(73, "stick xylophone shaded down");
			parents.put(73, "percussion");
			symbols.put("stick xylophone shaded down", 73);

			smuflNames.put(73, "pictBeaterWoodXylophoneDown");
			smuflParents.put(73, "other-notation");
			smuflSymbols.put("pictBeaterWoodXylophoneDown", 73);

			// The x kind of xylophone stick maps to BrassMallets in SMuFL, for the down, up,
			// northeast and northwest codes 74, 106, 78 and 110.
			names.put(74, "stick xylophone x down");
			parents.put(74, "percussion");
			symbols.put("stick xylophone x down", 74);

			smuflNames.put(74, "pictBeaterBrassMalletsDown");
			smuflParents.put(74, "other-notation");
			smuflSymbols.put("pictBeaterBrassMalletsDown", 74);

			// Unlike the snare and jazz sticks, the down chime hammer gets no short alias; "beater
			// chime hammer" is registered only for the up code 107.
			names.put(75, "beater chime hammer down");
			parents.put(75, "percussion");
			symbols.put("beater chime hammer down", 75);

			// This SMuFL name has the Down suffix, while its up counterpart at 107 is the plain
			// pictBeaterMallet with no Up suffix.
			smuflNames.put(75, "pictBeaterMalletDown");
			smuflParents.put(75, "other-notation");
			smuflSymbols.put("pictBeaterMalletDown", 75);

			names.put(76, "beater guiro scraper");
			parents.put(76, "percussion");
			symbols.put("beater guiro scraper", 76);

			smuflNames.put(76, "pictBeaterGuiroScraper");
			smuflParents.put(76, "other-notation");
			smuflSymbols.put("pictBeaterGuiroScraper", 76);

			// No short alias here either; "beater wire brush" is registered only for the up code
			// 109, so the short name reaches 109 and never 77.
			names.put(77, "beater wire brush down");
			parents.put(77, "percussion");
			symbols.put("beater wire brush down", 77);

			smuflNames.put(77, "pictBeaterWireBrushesDown");
			smuflParents.put(77, "other-notation");
			smuflSymbols.put("pictBeaterWireBrushesDown", 77);

			names.put(78, "stick xylophone x northeast");
			parents.put(78, "percussion");
			symbols.put("stick xylophone x northeast", 78);

			smuflNames.put(78, "pictBeaterBrassMalletsRight");
			smuflParents.put(78, "other-notation");
			smuflSymbols.put("pictBeaterBrassMalletsRight", 78);

			names.put(79, "stick yarn soft down");
			parents.put(79, "percussion");
			symbols.put("stick yarn soft down", 79);

			smuflNames.put(79, "pictBeaterSoftYarnDown");
			smuflParents.put(79, "other-notation");
			smuflSymbols.put("pictBeaterSoftYarnDown", 79);

			names.put(80, "stick yarn medium down");
			parents.put(80, "percussion");
			symbols.put("stick yarn medium down", 80);

			smuflNames.put(80, "pictBeaterMediumYarnDown");
			smuflParents.put(80, "other-notation");
			smuflSymbols.put("pictBeaterMediumYarnDown", 80);

			names.put(81, "stick timpani soft down");
			parents.put(81, "percussion");
			symbols.put("stick timpani soft down", 81);

			smuflNames.put(81, "pictBeaterSoftTimpaniDown");
			smuflParents.put(81, "other-notation");
			smuflSymbols.put("pictBeaterSoftTimpaniDown", 81);

			names.put(82, "stick timpani shaded down");
			parents.put(82, "percussion");
			symbols.put("stick timpani shaded down", 82);

			smuflNames.put(82, "pictBeaterWoodTimpaniDown");
			smuflParents.put(82, "other-notation");
			smuflSymbols.put("pictBeaterWoodTimpaniDown", 82);

			names.put(83, "stick bass drum medium down");
			parents.put(83, "percussion");
			symbols.put("stick bass drum medium down", 83);

			smuflNames.put(83, "pictBeaterMediumBassDrumDown");
			smuflParents.put(83, "other-notation");
			smuflSymbols.put("pictBeaterMediumBassDrumDown", 83);

			names.put(84, "stick xylophone soft down");
			parents.put(84, "percussion");
			symbols.put("stick xylophone soft down", 84);

			smuflNames.put(84, "pictBeaterSoftXylophoneDown");
			smuflParents.put(84, "other-notation");
			smuflSymbols.put("pictBeaterSoftXylophoneDown", 84);

			names.put(85, "stick xylophone hard down");
			parents.put(85, "percussion");
			symbols.put("stick xylophone hard down", 85);

			smuflNames.put(85, "pictBeaterHardXylophoneDown");
			smuflParents.put(85, "other-notation");
			smuflSymbols.put("pictBeaterHardXylophoneDown", 85);

			names.put(87, "stick timpani medium down");
			parents.put(87, "percussion");
			symbols.put("stick timpani medium down", 87);

			smuflNames.put(87, "pictBeaterMediumTimpaniDown");
			smuflParents.put(87, "other-notation");
			smuflSymbols.put("pictBeaterMediumTimpaniDown", 87);

			// Hammers, knitting needle, finger, hand, coin, fingernail and fist have no direction
			// word and no alias: each code gets one Finale name and one SMuFL name.
			names.put(88, "beater metal hammer");
			parents.put(88, "percussion");
			symbols.put("beater metal hammer", 88);

			smuflNames.put(88, "pictBeaterMetalHammer");
			smuflParents.put(88, "other-notation");
			smuflSymbols.put("pictBeaterMetalHammer", 88);

			names.put(89, "stick xylophone medium down");
			parents.put(89, "percussion");
			symbols.put("stick xylophone medium down", 89);

			smuflNames.put(89, "pictBeaterMediumXylophoneDown");
			smuflParents.put(89, "other-notation");
			smuflSymbols.put("pictBeaterMediumXylophoneDown", 89);

			names.put(90, "beater knitting needle");
			parents.put(90, "percussion");
			symbols.put("beater knitting needle", 90);

			smuflNames.put(90, "pictBeaterKnittingNeedle");
			smuflParents.put(90, "other-notation");
			smuflSymbols.put("pictBeaterKnittingNeedle", 90);

			// Hard yarn breaks the plus-32 pairing: the up form is at 91 and the down form at 123,
			// so the pairing cannot be used to work out one code from the other.
			names.put(91, "stick yarn hard up");
			parents.put(91, "percussion");
			symbols.put("stick yarn hard up", 91);

			smuflNames.put(91, "pictBeaterHardYarnUp");
			smuflParents.put(91, "other-notation");
			smuflSymbols.put("pictBeaterHardYarnUp", 91);

			names.put(92, "beater finger");
			parents.put(92, "percussion");
			symbols.put("beater finger", 92);

			smuflNames.put(92, "pictBeaterFinger");
			smuflParents.put(92, "other-notation");
			smuflSymbols.put("pictBeaterFinger", 92);

			names.put(93, "beater hand");
			parents.put(93, "percussion");
			symbols.put("beater hand", 93);

			smuflNames.put(93, "pictBeaterHand");
			smuflParents.put(93, "other-notation");
			smuflSymbols.put("pictBeaterHand", 93);

			// Medium xylophone northeast sits at 94, away from the other northeast xylophone codes
			// 37, 38 and 42; its northwest counterpart is 54.
			names.put(94, "stick xylophone medium northeast");
			parents.put(94, "percussion");
			symbols.put("stick xylophone medium northeast", 94);

			smuflNames.put(94, "pictBeaterMediumXylophoneRight");
			smuflParents.put(94, "other-notation");
			smuflSymbols.put("pictBeaterMediumXylophoneRight", 94);

			names.put(97, "stick bass drum soft up");
			parents.put(97, "percussion");
			symbols.put("stick bass drum soft up", 97);

			smuflNames.put(97, "pictBeaterSoftBassDrumUp");
			smuflParents.put(97, "other-notation");
			smuflSymbols.put("pictBeaterSoftBassDrumUp", 97);

			names.put(100, "stick bass drum hard up");
			parents.put(100, "percussion");
			symbols.put("stick bass drum hard up", 100);

			smuflNames.put(100, "pictBeaterHardBassDrumUp");
			smuflParents.put(100, "other-notation");
			smuflSymbols.put("pictBeaterHardBassDrumUp", 100);

			names.put(101, "stick timpani hard up");
			parents.put(101, "percussion");
			symbols.put("stick timpani hard up", 101);

			smuflNames.put(101, "pictBeaterHardTimpaniUp");
			smuflParents.put(101, "other-notation");
			smuflSymbols.put("pictBeaterHardTimpaniUp", 101);

			names.put(102, "stick double bass drum soft up");
			parents.put(102, "percussion");
			symbols.put("stick double bass drum soft up", 102);

			smuflNames.put(102, "pictBeaterDoubleBassDrumUp");
			smuflParents.put(102, "other-notation");
			smuflSymbols.put("pictBeaterDoubleBassDrumUp", 102);

			names.put(103, "beater snare stick up");
			parents.put(103, "percussion");
			// Second put of the alias first put for 71. Because this block comes later, a map that
			// replaces on put leaves "beater snare stick" resolving to 103, the up form.
			symbols.put("beater snare stick", 103);
			symbols.put("beater snare stick up", 103);

			smuflNames.put(103, "pictBeaterSnareSticksUp");
			smuflParents.put(103, "other-notation");
			smuflSymbols.put("pictBeaterSnareSticksUp", 103);

			names.put(104, "beater jazz stick up");
			parents.put(104, "percussion");
			symbols.put("beater jazz stick", 104);
			// Second put of the jazz-stick alias first put for 72; by the same ordering, a
			// replacing map ends with the alias on 104.
			symbols.put("beater jazz stick up", 104);

			smuflNames.put(104, "pictBeaterJazzSticksUp");
			smuflParents.put(104, "other-notation");
			smuflSymbols.put("pictBeaterJazzSticksUp", 104);

			names.put(105, "stick xylophone shaded up");
			parents.put(105, "percussion");
			symbols.put("stick xylophone shaded up", 105);

			smuflNames.put(105, "pictBeaterWoodXylophoneUp");
			smuflParents.put(105, "other-notation");
			smuflSymbols.put("pictBeaterWoodXylophoneUp", 105);

			names.put(106, "stick xylophone x up");
			parents.put(106, "percussion");
			symbols.put("stick xylophone x up", 106);

			smuflNames.put(106, "pictBeaterBrassMalletsUp");
			smuflParents.put(106, "other-notation");
			smuflSymbols.put("pictBeaterBrassMalletsUp", 106);

			names.put(107, "beater chime hammer up");
			parents.put(107, "percussion");
			// The chime hammer alias is put only here, so no other block competes for it and the
			// short name always leads to 107.
			symbols.put("beater chime hammer", 107);
			symbols.put("beater chime hammer up", 107);

			// No Up suffix on this SMuFL name, even though the Finale name says up; the down form
			// at 75 is pictBeaterMalletDown.
			smuflNames.put(107, "pictBeaterMallet");
			smuflParents.put(107, "other-notation");
			smuflSymbols.put("pictBeaterMallet", 107);

			names.put(108, "beater triangle beater");
			parents.put(108, "percussion");
			symbols.put("beater triangle beater", 108);

			smuflNames.put(108, "pictBeaterTriangleUp");
			smuflParents.put(108, "other-notation");
			smuflSymbols.put("pictBeaterTriangleUp", 108);

			names.put(109, "beater wire brush up");
			parents.put(109, "percussion");
			// The only put of the wire brush alias, so the short name leads to 109 alone.
			symbols.put("beater wire brush", 109);
			symbols.put("beater wire brush up", 109);

			smuflNames.put(109, "pictBeaterWireBrushesUp");
			smuflParents.put(109, "other-notation");
			smuflSymbols.put("pictBeaterWireBrushesUp", 109);

			names.put(110, "stick xylophone x northwest");
			parents.put(110, "percussion");
			symbols.put("stick xylophone x northwest", 110);

			smuflNames.put(110, "pictBeaterBrassMalletsLeft");
			smuflParents.put(110, "other-notation");
			smuflSymbols.put("pictBeaterBrassMalletsLeft", 110);

			names.put(111, "stick yarn soft up");
			parents.put(111, "percussion");
			symbols.put("stick yarn soft up", 111);

			smuflNames.put(111, "pictBeaterSoftYarnUp");
			smuflParents.put(111, "other-notation");
			smuflSymbols.put("pictBeaterSoftYarnUp", 111);

			names.put(112, "stick yarn medium up");
			parents.put(112, "percussion");
			symbols.put("stick yarn medium up", 112);

			smuflNames.put(112, "pictBeaterMediumYarnUp");
			smuflParents.put(112, "other-notation");
			smuflSymbols.put("pictBeaterMediumYarnUp", 112);

			names.put(113, "stick timpani soft up");
			parents.put(113, "percussion");
			symbols.put("stick timpani soft up", 113);

			smuflNames.put(113, "pictBeaterSoftTimpaniUp");
			smuflParents.put(113, "other-notation");
			smuflSymbols.put("pictBeaterSoftTimpaniUp", 113);

			names.put(114, "stick timpani shaded up");
			parents.put(114, "percussion");
			symbols.put("stick timpani shaded up", 114);

			smuflNames.put(114, "pictBeaterWoodTimpaniUp");
			smuflParents.put(114, "other-notation");
			smuflSymbols.put("pictBeaterWoodTimpaniUp", 114);

			names.put(115, "stick bass drum medium up");
			parents.put(115, "percussion");
			symbols.put("stick bass drum medium up", 115);

			smuflNames.put(115, "pictBeaterMediumBassDrumUp");
			smuflParents.put(115, "other-notation");
			smuflSymbols.put("pictBeaterMediumBassDrumUp", 115);

			names.put(116, "stick xylophone soft up");
			parents.put(116, "percussion");
			symbols.put("stick xylophone soft up", 116);

			smuflNames.put(116, "pictBeaterSoftXylophoneUp");
			smuflParents.put(116, "other-notation");
			smuflSymbols.put("pictBeaterSoftXylophoneUp", 116);

			names.put(117, "stick xylophone hard up");
			parents.put(117, "percussion");
			symbols.put("stick xylophone hard up", 117);

			smuflNames.put(117, "pictBeaterHardXylophoneUp");
			smuflParents.put(117, "other-notation");
			smuflSymbols.put("pictBeaterHardXylophoneUp", 117);

			names.put(119, "stick timpani medium up");
			parents.put(119, "percussion");
			symbols.put("stick timpani medium up", 119);

			smuflNames.put(119, "pictBeaterMediumTimpaniUp");
			smuflParents.put(119, "other-notation");
			smuflSymbols.put("pictBeaterMediumTimpaniUp", 119);

			names.put(120, "beater hammer");
			parents.put(120, "percussion");
			symbols.put("beater hammer", 120);

			smuflNames.put(120, "pictBeaterHammer");
			smuflParents.put(120, "other-notation");
			smuflSymbols.put("pictBeaterHammer", 120);

			names.put(121, "stick xylophone medium up");
			parents.put(121, "percussion");
			symbols.put("stick xylophone medium up", 121);

			smuflNames.put(121, "pictBeaterMediumXylophoneUp");
			smuflParents.put(121, "other-notation");
			smuflSymbols.put("pictBeaterMediumXylophoneUp", 121);

			names.put(122, "beater coin");
			parents.put(122, "percussion");
			symbols.put("beater coin", 122);

			// Code 122 has the SMuFL name pictCoins, the one SMuFL entry in this table that does
			// not begin with pictBeater.
			smuflNames.put(122, "pictCoins");
			smuflParents.put(122, "other-notation");
			smuflSymbols.put("pictCoins", 122);

			names.put(123, "stick yarn hard down");
			parents.put(123, "percussion");
			symbols.put("stick yarn hard down", 123);

			smuflNames.put(123, "pictBeaterHardYarnDown");
			smuflParents.put(123, "other-notation");
			smuflSymbols.put("pictBeaterHardYarnDown", 123);

			names.put(124, "beater fingernail");
			parents.put(124, "percussion");
			symbols.put("beater fingernail", 124);

			smuflNames.put(124, "pictBeaterFingernails");
			smuflParents.put(124, "other-notation");
			smuflSymbols.put("pictBeaterFingernails", 124);

			// Last block: 125 is the highest code in the table, and it is followed directly by the
			// call that locks the maps.
			names.put(125, "beater fist");
			parents.put(125, "percussion");
			symbols.put("beater fist", 125);

			smuflNames.put(125, "pictBeaterFist");
			smuflParents.put(125, "other-notation");
			smuflSymbols.put("pictBeaterFist", 125);

			// Called once, after every put, so it works on the complete table; any new code needs
			// its puts added above this line.
			lockFontSpecificMaps();

		} catch (Exception e) {
			// Wraps any Exception, checked or not, with a label naming this constructor; Errors
			// are not caught. The constructor declares no checked exceptions, so this wrapper must
			// be unchecked, and it escapes through the static initialization of INSTANCE.
			throw new FinaleFontRuntimeException(e, "FinaleMallets constructor");
		}
	}
}
