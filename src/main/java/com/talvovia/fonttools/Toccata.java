/*
 * Builds a fixed lookup table for one music font. It ties each glyph code to a notation name and
 * parent element and, for most codes, to a standard glyph name with its own parent. The only
 * instance is created when the class initializes, and the private constructor fills the inherited
 * tables in one pass: names and parents keyed by code, symbols mapping a name back to a code, the
 * smufl trio in the same shape, and for accidentals an extra acciNames and acciSymbols pair. Only
 * after every entry is in does the constructor call lockFontSpecificMaps. Callers reach the tables
 * through getInstance, which returns that one object on every call.
 */
package com.talvovia.fonttools;

/**
 * Declared final and given only a private constructor, so the object held in INSTANCE is the only
 * Toccata that can exist; every table it fills is an inherited field, since this class declares no
 * fields of its own.
 */
final class Toccata extends SpecialFont
{
	/**
	 * Built eagerly while the class initializes; if the constructor throws, the JVM reports it as
	 * an ExceptionInInitializerError on the first use of the class, and later uses of the class
	 * fail as well.
	 */
	private static final Toccata INSTANCE = new Toccata();

	/**
	 * Needs no locking: the field is final and set during class initialization, which the JVM
	 * completes before any thread can read it, so every caller sees the fully built tables.
	 */
	public static Toccata getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Each block repeats one pattern: code to notation name, code to parent element, name back to
	 * code, then the same three steps for the standard glyph name. A block leaves out the reverse
	 * name entry when another code shares the name, and leaves out the glyph trio when the code
	 * has no glyph name; later lookups depend on both omissions.
	 */
	private Toccata()
	{
		// Every insertion and the final lock call sit inside this block, so any exception from
		// them leaves the constructor as the one unchecked exception thrown in the catch below.
		try
		{
			// Both directions meet at the same code: names gives 34 to 'principal-voice start
			// plain', and symbols gives that text back as 34; the glyph side pairs 34 with
			// analyticsStartStimme in the same way.
			names.put(34, "principal-voice start plain");
			parents.put(34, "direction-type");
			symbols.put("principal-voice start plain", 34);
			smuflNames.put(34, "analyticsStartStimme");
			// Every glyph entry in this constructor uses other-notation as its parent, whatever
			// the notation parent is; here the notation parent is direction-type, but the glyph
			// parent is still other-notation.
			smuflParents.put(34, "other-notation");
			smuflSymbols.put("analyticsStartStimme", 34);

			names.put(35, "principal-voice stop plain");
			parents.put(35, "direction-type");
			symbols.put("principal-voice stop plain", 35);
			smuflNames.put(35, "analyticsEndStimme");
			smuflParents.put(35, "other-notation");
			// The end glyph, distinct from code 34's start glyph, so a reverse lookup of
			// analyticsEndStimme gives 35 and only 35 maps forward to it.
			smuflSymbols.put("analyticsEndStimme", 35);

			// The arpeggiate codes take notations as their parent, unlike the articulation codes
			// that follow, so the parent table decides where each code belongs and code order does
			// not.
			names.put(36, "arpeggiate down");
			parents.put(36, "notations");
			symbols.put("arpeggiate down", 36);
			smuflNames.put(36, "arpeggiatoDown");
			smuflParents.put(36, "other-notation");
			smuflSymbols.put("arpeggiatoDown", 36);

			names.put(37, "arpeggiate up");
			parents.put(37, "notations");
			symbols.put("arpeggiate up", 37);
			smuflNames.put(37, "arpeggiatoUp");
			smuflParents.put(37, "other-notation");
			smuflSymbols.put("arpeggiatoUp", 37);

			// Codes 38 and 39 share the name 'staccatissimo', and only this block adds a symbols
			// entry, so looking up 'staccatissimo' yields 38, the code whose glyph name is the
			// Above form.
			names.put(38, "staccatissimo");
			parents.put(38, "articulations");
			symbols.put("staccatissimo", 38);
			smuflNames.put(38, "articStaccatissimoWedgeAbove");
			smuflParents.put(38, "other-notation");
			smuflSymbols.put("articStaccatissimoWedgeAbove", 38);

			// No symbols put here, so 39 cannot take the reverse name entry from 38; it is reached
			// only by code, or through smuflSymbols by articStaccatissimoWedgeBelow.
			names.put(39, "staccatissimo");
			parents.put(39, "articulations");
			smuflNames.put(39, "articStaccatissimoWedgeBelow");
			smuflParents.put(39, "other-notation");
			smuflSymbols.put("articStaccatissimoWedgeBelow", 39);

			// Only the fullest form goes into names. The sixteen symbols keys below cover plop or
			// falloff, each alone or with solid, curved and medium in that fixed order, and all of
			// them resolve to 44. So 'plop curved' and 'falloff solid curved medium' both give 44,
			// while a forward lookup of 44 returns only the full falloff text.
			names.put(44, "falloff solid curved medium");
			parents.put(44, "articulations");
			symbols.put("plop", 44);
			symbols.put("plop medium", 44);
			symbols.put("plop solid", 44);
			symbols.put("plop solid medium", 44);
			symbols.put("plop curved", 44);
			symbols.put("plop curved medium", 44);
			symbols.put("plop solid curved", 44);
			symbols.put("plop solid curved medium", 44);
			symbols.put("falloff", 44);
			symbols.put("falloff medium", 44);
			symbols.put("falloff solid", 44);
			symbols.put("falloff solid medium", 44);
			symbols.put("falloff curved", 44);
			symbols.put("falloff curved medium", 44);
			symbols.put("falloff solid curved", 44);
			symbols.put("falloff solid curved medium", 44);

			// The glyph trio comes after the aliases, but each table is keyed on its own, so its
			// position among the puts doesn't change any lookup.
			smuflNames.put(44, "brassFallLipMedium");
			smuflParents.put(44, "other-notation");
			smuflSymbols.put("brassFallLipMedium", 44);

			names.put(45, "tenuto");
			parents.put(45, "articulations");
			symbols.put("tenuto", 45);
			smuflNames.put(45, "articTenutoAbove");
			smuflParents.put(45, "other-notation");
			smuflSymbols.put("articTenutoAbove", 45);

			// Uses the same scheme as 44, with scoop and doit as the two stems: sixteen symbols
			// keys such as 'scoop', 'doit medium' or 'scoop solid curved' all give 46, and names
			// returns only 'doit solid curved medium'.
			names.put(46, "doit solid curved medium");
			parents.put(46, "articulations");
			symbols.put("scoop", 46);
			symbols.put("scoop medium", 46);
			symbols.put("scoop solid", 46);
			symbols.put("scoop solid medium", 46);
			symbols.put("scoop curved", 46);
			symbols.put("scoop curved medium", 46);
			symbols.put("scoop solid curved", 46);
			symbols.put("scoop solid curved medium", 46);
			symbols.put("doit", 46);
			symbols.put("doit medium", 46);
			symbols.put("doit solid", 46);
			symbols.put("doit solid medium", 46);
			symbols.put("doit curved", 46);
			symbols.put("doit curved medium", 46);
			symbols.put("doit solid curved", 46);
			symbols.put("doit solid curved medium", 46);
			smuflNames.put(46, "brassDoitMedium");
			smuflParents.put(46, "other-notation");
			smuflSymbols.put("brassDoitMedium", 46);

			// Shares the articulations parent with tenuto and accent; its glyph name follows the
			// same Above form used by most articulation codes here.
			names.put(47, "stress");
			parents.put(47, "articulations");
			symbols.put("stress", 47);
			smuflNames.put(47, "articStressAbove");
			smuflParents.put(47, "other-notation");
			smuflSymbols.put("articStressAbove", 47);

			// Codes 48 through 57 hold string 0 to string 9, one code per string number, so the
			// code is 48 plus the number; for example, 'string 7' maps to 55, and its glyph name
			// guitarString7 also maps back to 55.
			names.put(48, "string 0");
			parents.put(48, "technical");
			symbols.put("string 0", 48);
			smuflNames.put(48, "guitarString0");
			smuflParents.put(48, "other-notation");
			smuflSymbols.put("guitarString0", 48);

			names.put(49, "string 1");
			parents.put(49, "technical");
			symbols.put("string 1", 49);
			smuflNames.put(49, "guitarString1");
			smuflParents.put(49, "other-notation");
			smuflSymbols.put("guitarString1", 49);

			names.put(50, "string 2");
			parents.put(50, "technical");
			symbols.put("string 2", 50);
			smuflNames.put(50, "guitarString2");
			smuflParents.put(50, "other-notation");
			smuflSymbols.put("guitarString2", 50);

			names.put(51, "string 3");
			parents.put(51, "technical");
			symbols.put("string 3", 51);
			smuflNames.put(51, "guitarString3");
			smuflParents.put(51, "other-notation");
			smuflSymbols.put("guitarString3", 51);

			names.put(52, "string 4");
			parents.put(52, "technical");
			symbols.put("string 4", 52);
			smuflNames.put(52, "guitarString4");
			smuflParents.put(52, "other-notation");
			smuflSymbols.put("guitarString4", 52);

			names.put(53, "string 5");
			parents.put(53, "technical");
			symbols.put("string 5", 53);
			smuflNames.put(53, "guitarString5");
			smuflParents.put(53, "other-notation");
			smuflSymbols.put("guitarString5", 53);

			names.put(54, "string 6");
			parents.put(54, "technical");
			symbols.put("string 6", 54);
			smuflNames.put(54, "guitarString6");
			smuflParents.put(54, "other-notation");
			smuflSymbols.put("guitarString6", 54);

			names.put(55, "string 7");
			parents.put(55, "technical");
			symbols.put("string 7", 55);
			smuflNames.put(55, "guitarString7");
			smuflParents.put(55, "other-notation");
			smuflSymbols.put("guitarString7", 55);

			names.put(56, "string 8");
			parents.put(56, "technical");
			symbols.put("string 8", 56);
			smuflNames.put(56, "guitarString8");
			smuflParents.put(56, "other-notation");
			smuflSymbols.put("guitarString8", 56);

			names.put(57, "string 9");
			parents.put(57, "technical");
			symbols.put("string 9", 57);
			smuflNames.put(57, "guitarString9");
			smuflParents.put(57, "other-notation");
			smuflSymbols.put("guitarString9", 57);

			// The tonguing codes use technical as their notation parent, and their glyph names are
			// the NoSlur Above forms, which map back to 58 and 59.
			names.put(58, "double-tongue");
			parents.put(58, "technical");
			symbols.put("double-tongue", 58);
			smuflNames.put(58, "doubleTongueAboveNoSlur");
			smuflParents.put(58, "other-notation");
			smuflSymbols.put("doubleTongueAboveNoSlur", 58);

			names.put(59, "triple-tongue");
			parents.put(59, "technical");
			symbols.put("triple-tongue", 59);
			smuflNames.put(59, "tripleTongueAboveNoSlur");
			smuflParents.put(59, "other-notation");
			smuflSymbols.put("tripleTongueAboveNoSlur", 59);

			// Codes 60 and 61 share 'accent tenuto' in the same way as 38 and 39: only 60, the
			// Above glyph, gets the symbols entry, so that text resolves to 60.
			names.put(60, "accent tenuto");
			parents.put(60, "articulations");
			symbols.put("accent tenuto", 60);
			smuflNames.put(60, "articTenutoAccentAbove");
			smuflParents.put(60, "other-notation");
			smuflSymbols.put("articTenutoAccentAbove", 60);

			names.put(61, "accent tenuto");
			parents.put(61, "articulations");
			smuflNames.put(61, "articTenutoAccentBelow");
			smuflParents.put(61, "other-notation");
			smuflSymbols.put("articTenutoAccentBelow", 61);

			// Accent, stress and unstress each have a single code with an Above glyph name and no
			// Below partner, so each of their names maps back without any conflict.
			names.put(62, "accent");
			parents.put(62, "articulations");
			symbols.put("accent", 62);
			smuflNames.put(62, "articAccentAbove");
			smuflParents.put(62, "other-notation");
			smuflSymbols.put("articAccentAbove", 62);

			names.put(63, "unstress");
			parents.put(63, "articulations");
			symbols.put("unstress", 63);
			smuflNames.put(63, "articUnstressAbove");
			smuflParents.put(63, "other-notation");
			smuflSymbols.put("articUnstressAbove", 63);

			// The fingering codes 65 to 69 follow number n at code 64 plus n, so 'fingering 3'
			// maps to 67; they get no glyph trio, so a glyph-name lookup finds none of them.
			names.put(65, "fingering 1");
			parents.put(65, "technical");
			symbols.put("fingering 1", 65);

			names.put(66, "fingering 2");
			parents.put(66, "technical");
			symbols.put("fingering 2", 66);

			names.put(67, "fingering 3");
			parents.put(67, "technical");
			symbols.put("fingering 3", 67);

			names.put(68, "fingering 4");
			parents.put(68, "technical");
			symbols.put("fingering 4", 68);

			names.put(69, "fingering 5");
			parents.put(69, "technical");
			symbols.put("fingering 5", 69);

			// Damp takes direction-type as its parent, unlike the other plucked technique codes,
			// and it is the only code here with a pluckedDamp glyph.
			names.put(70, "damp");
			parents.put(70, "direction-type");
			symbols.put("damp", 70);
			smuflNames.put(70, "pluckedDamp");
			smuflParents.put(70, "other-notation");
			smuflSymbols.put("pluckedDamp", 70);

			// Codes 71 and 75 appear only in the glyph tables, with no notation name, parent or
			// symbols entry, so a glyph name is the only way to reach them by name.
			smuflNames.put(71, "harpSalzedoDampLowStrings");
			smuflParents.put(71, "other-notation");
			smuflSymbols.put("harpSalzedoDampLowStrings", 71);

			// The Hauptstimme and Nebenstimme codes, 72 and 78, join 34 and 35 under the
			// principal-voice prefix; each full text, such as 'principal-voice start Hauptstimme',
			// maps back to its own code.
			names.put(72, "principal-voice start Hauptstimme");
			parents.put(72, "direction-type");
			symbols.put("principal-voice start Hauptstimme", 72);
			smuflNames.put(72, "analyticsHauptstimme");
			smuflParents.put(72, "other-notation");
			smuflSymbols.put("analyticsHauptstimme", 72);

			// Heel and toe point to the numbered pedal glyphs keyboardPedalHeel1 and
			// keyboardPedalToe2; the reverse glyph lookups give 73 and 74.
			names.put(73, "heel");
			parents.put(73, "technical");
			symbols.put("heel", 73);
			smuflNames.put(73, "keyboardPedalHeel1");
			smuflParents.put(73, "other-notation");
			smuflSymbols.put("keyboardPedalHeel1", 73);

			names.put(74, "toe");
			parents.put(74, "technical");
			symbols.put("toe", 74);
			smuflNames.put(74, "keyboardPedalToe2");
			smuflParents.put(74, "other-notation");
			smuflSymbols.put("keyboardPedalToe2", 74);

			smuflNames.put(75, "harpSalzedoDampBothHands");
			smuflParents.put(75, "other-notation");
			smuflSymbols.put("harpSalzedoDampBothHands", 75);

			// This below variant comes first without a reverse entry, and 77, the above one,
			// carries it, so 'detached-legato' resolves to 77; the block with the symbols put
			// decides which code wins, not the order of the blocks.
			names.put(76, "detached-legato");
			parents.put(76, "articulations");
			smuflNames.put(76, "articTenutoStaccatoBelow");
			smuflParents.put(76, "other-notation");
			smuflSymbols.put("articTenutoStaccatoBelow", 76);

			names.put(77, "detached-legato");
			parents.put(77, "articulations");
			symbols.put("detached-legato", 77);
			smuflNames.put(77, "articTenutoStaccatoAbove");
			smuflParents.put(77, "other-notation");
			smuflSymbols.put("articTenutoStaccatoAbove", 77);

			names.put(78, "principal-voice start Nebenstimme");
			parents.put(78, "direction-type");
			symbols.put("principal-voice start Nebenstimme", 78);
			smuflNames.put(78, "analyticsNebenstimme");
			smuflParents.put(78, "other-notation");
			smuflSymbols.put("analyticsNebenstimme", 78);

			// Snap-pizzicato and thumb-position are technical codes, each with one text key and
			// one glyph key, both pointing to the same code.
			names.put(81, "snap-pizzicato");
			parents.put(81, "technical");
			symbols.put("snap-pizzicato", 81);
			smuflNames.put(81, "pluckedSnapPizzicatoAbove");
			smuflParents.put(81, "other-notation");
			smuflSymbols.put("pluckedSnapPizzicatoAbove", 81);

			names.put(82, "thumb-position");
			parents.put(82, "technical");
			symbols.put("thumb-position", 82);
			smuflNames.put(82, "stringsThumbPositionTurned");
			smuflParents.put(82, "other-notation");
			smuflSymbols.put("stringsThumbPositionTurned", 82);

			// The bare 'fermata square' is an alias for the upright form, while the inverted form
			// needs its full text, so 'fermata square' gives 85 and 'fermata square inverted'
			// gives 86.
			names.put(85, "fermata square upright");
			parents.put(85, "notations");
			symbols.put("fermata square", 85);
			symbols.put("fermata square upright", 85);
			smuflNames.put(85, "fermataLongAbove");
			smuflParents.put(85, "other-notation");
			smuflSymbols.put("fermataLongAbove", 85);

			names.put(86, "fermata square inverted");
			parents.put(86, "notations");
			symbols.put("fermata square inverted", 86);
			smuflNames.put(86, "fermataLongBelow");
			smuflParents.put(86, "other-notation");
			smuflSymbols.put("fermataLongBelow", 86);

			// The angled pair follows the same rule as the square pair: 'fermata angled' and
			// 'fermata angled upright' both give 87, and only the full inverted text gives 88.
			names.put(87, "fermata angled upright");
			parents.put(87, "notations");
			symbols.put("fermata angled", 87);
			symbols.put("fermata angled upright", 87);
			smuflNames.put(87, "fermataShortAbove");
			smuflParents.put(87, "other-notation");
			smuflSymbols.put("fermataShortAbove", 87);

			names.put(88, "fermata angled inverted");
			parents.put(88, "notations");
			symbols.put("fermata angled inverted", 88);
			smuflNames.put(88, "fermataShortBelow");
			smuflParents.put(88, "other-notation");
			smuflSymbols.put("fermataShortBelow", 88);

			// The text without a direction defaults to the up form, so 'stick xylophone soft' and
			// 'stick xylophone soft up' both give 89.
			names.put(89, "stick xylophone soft up");
			parents.put(89, "percussion");
			symbols.put("stick xylophone soft", 89);
			symbols.put("stick xylophone soft up", 89);
			smuflNames.put(89, "pictBeaterSoftXylophoneUp");
			smuflParents.put(89, "other-notation");
			smuflSymbols.put("pictBeaterSoftXylophoneUp", 89);

			// Codes 94 and 95 share 'accent staccato'; the reverse entry sits on 95, the Above
			// glyph, as with the other shared articulation names.
			names.put(94, "accent staccato");
			parents.put(94, "articulations");
			smuflNames.put(94, "articAccentStaccatoBelow");
			smuflParents.put(94, "other-notation");
			smuflSymbols.put("articAccentStaccatoBelow", 94);

			names.put(95, "accent staccato");
			parents.put(95, "articulations");
			symbols.put("accent staccato", 95);
			smuflNames.put(95, "articAccentStaccatoAbove");
			smuflParents.put(95, "other-notation");
			smuflSymbols.put("articAccentStaccatoAbove", 95);

			// The words codes take only notation entries under direction-type and no glyph trio,
			// so each text, such as 'words dim.', resolves only through symbols.
			names.put(99, "words cresc.");
			parents.put(99, "direction-type");
			symbols.put("words cresc.", 99);

			names.put(100, "words dim.");
			parents.put(100, "direction-type");
			symbols.put("words dim.", 100);

			names.put(101, "words sempre");
			parents.put(101, "direction-type");
			symbols.put("words sempre", 101);

			// Each solid arrow gets a short key and a 'single' key for the same code. Codes 102
			// through 109 run left, northwest, up, northeast, right, southeast, down, southwest,
			// one code per 45-degree turn clockwise; for example, 'arrow up' and 'arrow up single'
			// both give 104.
			names.put(102, "arrow left single");
			parents.put(102, "technical");
			symbols.put("arrow left", 102);
			symbols.put("arrow left single", 102);
			smuflNames.put(102, "arrowBlackLeft");
			smuflParents.put(102, "other-notation");
			smuflSymbols.put("arrowBlackLeft", 102);

			names.put(103, "arrow northwest single");
			parents.put(103, "technical");
			symbols.put("arrow northwest", 103);
			symbols.put("arrow northwest single", 103);
			smuflNames.put(103, "arrowBlackUpLeft");
			smuflParents.put(103, "other-notation");
			smuflSymbols.put("arrowBlackUpLeft", 103);

			names.put(104, "arrow up single");
			parents.put(104, "technical");
			symbols.put("arrow up", 104);
			symbols.put("arrow up single", 104);
			smuflNames.put(104, "arrowBlackUp");
			smuflParents.put(104, "other-notation");
			smuflSymbols.put("arrowBlackUp", 104);

			names.put(105, "arrow northeast single");
			parents.put(105, "technical");
			symbols.put("arrow northeast", 105);
			symbols.put("arrow northeast single", 105);
			smuflNames.put(105, "arrowBlackUpRight");
			smuflParents.put(105, "other-notation");
			smuflSymbols.put("arrowBlackUpRight", 105);

			names.put(106, "arrow right single");
			parents.put(106, "technical");
			symbols.put("arrow right", 106);
			symbols.put("arrow right single", 106);
			smuflNames.put(106, "arrowBlackRight");
			smuflParents.put(106, "other-notation");
			smuflSymbols.put("arrowBlackRight", 106);

			names.put(107, "arrow southeast single");
			parents.put(107, "technical");
			symbols.put("arrow southeast", 107);
			symbols.put("arrow southeast single", 107);
			smuflNames.put(107, "arrowBlackDownRight");
			smuflParents.put(107, "other-notation");
			smuflSymbols.put("arrowBlackDownRight", 107);

			names.put(108, "arrow down single");
			parents.put(108, "technical");
			symbols.put("arrow down", 108);
			symbols.put("arrow down single", 108);
			smuflNames.put(108, "arrowBlackDown");
			smuflParents.put(108, "other-notation");
			smuflSymbols.put("arrowBlackDown", 108);

			names.put(109, "arrow southwest single");
			parents.put(109, "technical");
			symbols.put("arrow southwest", 109);
			symbols.put("arrow southwest single", 109);
			smuflNames.put(109, "arrowBlackDownLeft");
			smuflParents.put(109, "other-notation");
			smuflSymbols.put("arrowBlackDownLeft", 109);

			// As with the sticks, the text without a direction is an alias for the up form, so
			// 'beater wire brush' gives 111.
			names.put(111, "beater wire brush up");
			parents.put(111, "percussion");
			symbols.put("beater wire brush", 111);
			symbols.put("beater wire brush up", 111);
			smuflNames.put(111, "pictBeaterWireBrushesUp");
			smuflParents.put(111, "other-notation");
			smuflSymbols.put("pictBeaterWireBrushesUp", 111);

			names.put(112, "words poco");
			parents.put(112, "direction-type");
			symbols.put("words poco", 112);

			// 'stick timpani hard' and 'stick timpani hard up' both give 113, the same
			// default-to-up rule as for the xylophone stick.
			names.put(113, "stick timpani hard up");
			parents.put(113, "percussion");
			symbols.put("stick timpani hard", 113);
			symbols.put("stick timpani hard up", 113);
			smuflNames.put(113, "pictBeaterHardTimpaniUp");
			smuflParents.put(113, "other-notation");
			smuflSymbols.put("pictBeaterHardTimpaniUp", 113);

			names.put(115, "words sub.");
			parents.put(115, "direction-type");
			symbols.put("words sub.", 115);

			// The three trill-mark codes get names, parents and glyph entries but no symbols
			// entry, so a text lookup of 'trill-mark flat' finds no code here, while the glyph
			// name ornamentTrillFlatAbove gives 119.
			names.put(119, "trill-mark flat");
			parents.put(119, "ornaments");
			smuflNames.put(119, "ornamentTrillFlatAbove");
			smuflParents.put(119, "other-notation");
			smuflSymbols.put("ornamentTrillFlatAbove", 119);

			names.put(120, "trill-mark natural");
			parents.put(120, "ornaments");
			smuflNames.put(120, "ornamentTrillNaturalAbove");
			smuflParents.put(120, "other-notation");
			smuflSymbols.put("ornamentTrillNaturalAbove", 120);

			names.put(121, "trill-mark sharp");
			parents.put(121, "ornaments");
			smuflNames.put(121, "ornamentTrillSharpAbove");
			smuflParents.put(121, "other-notation");
			smuflSymbols.put("ornamentTrillSharpAbove", 121);

			names.put(122, "schleifer");
			parents.put(122, "ornaments");
			symbols.put("schleifer", 122);
			smuflNames.put(122, "ornamentSchleifer");
			smuflParents.put(122, "other-notation");
			smuflSymbols.put("ornamentSchleifer", 122);

			// From here the accidental codes also fill acciNames and acciSymbols with the same
			// text used in names, so 'quarter-sharp' resolves to 135 through both symbols and
			// acciSymbols.
			names.put(135, "quarter-sharp");
			parents.put(135, "accidental-mark");
			symbols.put("quarter-sharp", 135);
			acciNames.put(135, "quarter-sharp");
			acciSymbols.put("quarter-sharp", 135);
			smuflNames.put(135, "accidentalQuarterToneSharpStein");
			smuflParents.put(135, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpStein", 135);

			names.put(136, "three-quarters-sharp");
			parents.put(136, "accidental-mark");
			symbols.put("three-quarters-sharp", 136);
			acciNames.put(136, "three-quarters-sharp");
			acciSymbols.put("three-quarters-sharp", 136);
			smuflNames.put(136, "accidentalThreeQuarterTonesSharpStein");
			smuflParents.put(136, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", 136);

			names.put(137, "quarter-flat");
			parents.put(137, "accidental-mark");
			symbols.put("quarter-flat", 137);
			acciNames.put(137, "quarter-flat");
			acciSymbols.put("quarter-flat", 137);
			smuflNames.put(137, "accidentalQuarterToneFlatStein");
			smuflParents.put(137, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatStein", 137);

			// The text 'other' is shared by ten codes, 138, 139 and 150 to 157, so no 'other' key
			// goes into symbols or acciSymbols; these codes are reached by code or by their
			// distinct glyph names.
			names.put(138, "other");
			parents.put(138, "accidental-mark");
			acciNames.put(138, "other");
			smuflNames.put(138, "accidentalQuarterToneFlatPenderecki");
			smuflParents.put(138, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatPenderecki", 138);

			names.put(139, "other");
			parents.put(139, "accidental-mark");
			acciNames.put(139, "other");
			smuflNames.put(139, "accidentalQuarterToneFlatFilledReversed");
			smuflParents.put(139, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatFilledReversed", 139);

			// The arrowed accidentals 140 to 143 and 148 to 149 each have a distinct name, so all
			// five tables get an entry, and a text such as 'flat-down' gives 143 through both
			// reverse maps.
			names.put(140, "sharp-up");
			parents.put(140, "accidental-mark");
			symbols.put("sharp-up", 140);
			acciNames.put(140, "sharp-up");
			acciSymbols.put("sharp-up", 140);
			smuflNames.put(140, "accidentalThreeQuarterTonesSharpArrowUp");
			smuflParents.put(140, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", 140);

			names.put(141, "sharp-down");
			parents.put(141, "accidental-mark");
			symbols.put("sharp-down", 141);
			acciNames.put(141, "sharp-down");
			acciSymbols.put("sharp-down", 141);
			smuflNames.put(141, "accidentalQuarterToneSharpArrowDown");
			smuflParents.put(141, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpArrowDown", 141);

			names.put(142, "flat-up");
			parents.put(142, "accidental-mark");
			symbols.put("flat-up", 142);
			acciNames.put(142, "flat-up");
			acciSymbols.put("flat-up", 142);
			smuflNames.put(142, "accidentalQuarterToneFlatArrowUp");
			smuflParents.put(142, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatArrowUp", 142);

			names.put(143, "flat-down");
			parents.put(143, "accidental-mark");
			symbols.put("flat-down", 143);
			acciNames.put(143, "flat-down");
			acciSymbols.put("flat-down", 143);
			smuflNames.put(143, "accidentalThreeQuarterTonesFlatArrowDown");
			smuflParents.put(143, "other-notation");
			smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", 143);

			names.put(148, "natural-up");
			parents.put(148, "accidental-mark");
			symbols.put("natural-up", 148);
			acciNames.put(148, "natural-up");
			acciSymbols.put("natural-up", 148);
			smuflNames.put(148, "accidentalQuarterToneSharpNaturalArrowUp");
			smuflParents.put(148, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", 148);

			names.put(149, "natural-down");
			parents.put(149, "accidental-mark");
			symbols.put("natural-down", 149);
			acciNames.put(149, "natural-down");
			acciSymbols.put("natural-down", 149);
			smuflNames.put(149, "accidentalQuarterToneFlatNaturalArrowDown");
			smuflParents.put(149, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", 149);

			names.put(150, "other");
			parents.put(150, "accidental-mark");
			acciNames.put(150, "other");
			smuflNames.put(150, "accidentalHalfSharpArrowUp");
			smuflParents.put(150, "other-notation");
			smuflSymbols.put("accidentalHalfSharpArrowUp", 150);

			names.put(151, "other");
			parents.put(151, "accidental-mark");
			acciNames.put(151, "other");
			smuflNames.put(151, "accidentalHalfSharpArrowDown");
			smuflParents.put(151, "other-notation");
			smuflSymbols.put("accidentalHalfSharpArrowDown", 151);

			names.put(152, "other");
			parents.put(152, "accidental-mark");
			acciNames.put(152, "other");
			smuflNames.put(152, "accidentalOneAndAHalfSharpsArrowUp");
			smuflParents.put(152, "other-notation");
			smuflSymbols.put("accidentalOneAndAHalfSharpsArrowUp", 152);

			names.put(153, "other");
			parents.put(153, "accidental-mark");
			acciNames.put(153, "other");
			smuflNames.put(153, "accidentalOneAndAHalfSharpsArrowDown");
			smuflParents.put(153, "other-notation");
			smuflSymbols.put("accidentalOneAndAHalfSharpsArrowDown", 153);

			names.put(154, "other");
			parents.put(154, "accidental-mark");
			acciNames.put(154, "other");
			smuflNames.put(154, "accidentalReversedFlatArrowUp");
			smuflParents.put(154, "other-notation");
			smuflSymbols.put("accidentalReversedFlatArrowUp", 154);

			names.put(155, "other");
			parents.put(155, "accidental-mark");
			acciNames.put(155, "other");
			smuflNames.put(155, "accidentalReversedFlatArrowDown");
			smuflParents.put(155, "other-notation");
			smuflSymbols.put("accidentalReversedFlatArrowDown", 155);

			names.put(156, "other");
			parents.put(156, "accidental-mark");
			acciNames.put(156, "other");
			smuflNames.put(156, "accidentalFilledReversedFlatArrowUp");
			smuflParents.put(156, "other-notation");
			smuflSymbols.put("accidentalFilledReversedFlatArrowUp", 156);

			names.put(157, "other");
			parents.put(157, "accidental-mark");
			acciNames.put(157, "other");
			smuflNames.put(157, "accidentalFilledReversedFlatArrowDown");
			smuflParents.put(157, "other-notation");
			smuflSymbols.put("accidentalFilledReversedFlatArrowDown", 157);

			// Code 198 repeats this name with only names and parents, so 'fingernails' resolves to
			// 196, the only code of the two with a glyph entry.
			names.put(196, "fingernails");
			parents.put(196, "technical");
			symbols.put("fingernails", 196);
			smuflNames.put(196, "pluckedWithFingernails");
			smuflParents.put(196, "other-notation");
			smuflSymbols.put("pluckedWithFingernails", 196);

			names.put(198, "fingernails");
			parents.put(198, "technical");

			// The remaining words codes 216 to 224 follow the same notation-only pattern as 99 to
			// 115, each with one symbols key under direction-type.
			names.put(216, "words coll'");
			parents.put(216, "direction-type");
			symbols.put("words coll'", 216);

			names.put(221, "words [a]");
			parents.put(221, "direction-type");
			symbols.put("words [a]", 221);

			names.put(222, "words [u]");
			parents.put(222, "direction-type");
			symbols.put("words [u]", 222);

			// Repeats the name of 222 without a symbols entry, so 'words [u]' still gives 222;
			// this name is reachable only by a forward lookup from 0xfb01.
			names.put(0xfb01, "words [u]");
			parents.put(0xfb01, "direction-type");

			names.put(223, "words [m]");
			parents.put(223, "direction-type");
			symbols.put("words [m]", 223);

			// Same arrangement for 'words [m]': 0xfb02 shares the text but has no reverse entry,
			// so that text gives 223.
			names.put(0xfb02, "words [m]");
			parents.put(0xfb02, "direction-type");

			names.put(224, "words [wa]");
			parents.put(224, "direction-type");
			symbols.put("words [wa]", 224);

			// The hollow arrows have only their full keys, so 'arrow left' still gives the solid
			// 102 and only 'arrow left hollow' gives 225; neither hollow code has a glyph entry.
			names.put(225, "arrow left hollow");
			parents.put(225, "technical");
			symbols.put("arrow left hollow", 225);

			names.put(226, "arrow right hollow");
			parents.put(226, "technical");
			symbols.put("arrow right hollow", 226);

			// The three harp-pedal codes use direction-type as their parent and each has its own
			// glyph name; 'harp-pedals centered' gives 235 in both the text and glyph directions.
			names.put(234, "harp-pedals raised");
			parents.put(234, "direction-type");
			symbols.put("harp-pedals raised", 234);
			smuflNames.put(234, "harpPedalRaised");
			smuflParents.put(234, "other-notation");
			smuflSymbols.put("harpPedalRaised", 234);

			names.put(235, "harp-pedals centered");
			parents.put(235, "direction-type");
			symbols.put("harp-pedals centered", 235);
			smuflNames.put(235, "harpPedalCentered");
			smuflParents.put(235, "other-notation");
			smuflSymbols.put("harpPedalCentered", 235);

			names.put(236, "harp-pedals lowered");
			parents.put(236, "direction-type");
			symbols.put("harp-pedals lowered", 236);
			smuflNames.put(236, "harpPedalLowered");
			smuflParents.put(236, "other-notation");
			smuflSymbols.put("harpPedalLowered", 236);

			// Called after the last put, so it acts on the complete tables; any entry written
			// below this line would come after that call.
			lockFontSpecificMaps();
		}
		catch (Exception ex)
		{
			// The cause is wrapped together with the constructor's label. Because this runs while
			// INSTANCE is being initialized, callers receive it wrapped again in the JVM's
			// class-initialization error.
			throw new FinaleFontRuntimeException(ex, "Toccata constructor");
		}
	}
}
