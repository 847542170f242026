/*
 * Fills a set of inherited lookup tables that describe one music font, then locks them and exposes
 * the result as one shared instance. Each integer key can get a readable name and parent category,
 * and, where relevant, an accidental name, chord-symbol text, notehead shape and fill, and a SMuFL
 * glyph name with its own category. Matching reverse maps (symbols, acciSymbols, chordSymbols,
 * noteheadOpen, noteheadClosed, smuflSymbols) turn those strings back into keys. All filling
 * happens once, in the private constructor that the static field runs during class initialization,
 * and lockFontSpecificMaps runs only after every put. Several keys share a forward name while only
 * one of them owns the reverse entry, so a name can lead back to a different key than the one it
 * was read from.
 */
package com.talvovia.fonttools;

/**
 * Package-private and final, so code outside the package cannot name this type and no subclass can
 * exist to add to the entries set below.
 */
final class FJHGraceNotes extends MusicFont
{
	
	
	/**
	 * Built eagerly during class initialization, so the whole constructor runs exactly once; the
	 * JVM's class-initialization locking means concurrent first callers all see the same fully
	 * built object. If the constructor throws, class initialization fails with
	 * ExceptionInInitializerError and later uses of the class fail with NoClassDefFoundError.
	 */
	private static final FJHGraceNotes INSTANCE = new FJHGraceNotes();

	
	

	/**
	 * Returns the same object on every call with no lazy check, because construction already
	 * finished when the class was initialized.
	 */
	public static FJHGraceNotes getInstance() 
	{
		return INSTANCE;
	}

	

				
	/**
	 * Private so that INSTANCE is the only object. The body is a run of put calls grouped by key:
	 * usually the plain maps (names, parents, symbols) come first, then accidental, chord or
	 * notehead maps, then the SMuFL maps. Several groups reuse a name or symbol string from
	 * another key, so which key owns a reverse entry depends on which groups put it.
	 */
	private FJHGraceNotes() 
	{
		
	
		// The try spans every put and the lock, so any exception raised while filling the maps
		// comes out through the single wrapper below with the constructor named as its context.
		try {
		
		// Key 32 is put as the "none" notehead in both noteheadOpen and noteheadClosed, so asking
		// for a "none" notehead of either fill gives 32; the many later "none" keys have no such
		// reverse entry.
		names.put(32, "space");
		parents.put(32, "metronome");
		noteheadNames.put(32, "none");
		noteheadOpen.put("none", 32);
		noteheadClosed.put("none", 32);
		
		// Key 33 only gets forward entries: no symbols or smuflSymbols put points back to it. Key
		// 94 carries the same name and SMuFL name and does register the reverse entries, so
		// "strong-accent up" and "articMarcatoAbove" both lead back to 94, not 33.
		names.put(33, "strong-accent up");
		parents.put(33, "articulations");
		
		smuflNames.put(33, "articMarcatoAbove");
		smuflParents.put(33, "other-articulation");
		
		// Two symbol strings, "caesura" and "caesura normal", reverse to key 34, while names holds
		// a single string for the key; several aliases per key is the pattern throughout.
		names.put(34, "caesura");
		parents.put(34, "articulations");
		symbols.put("caesura", 34);
		symbols.put("caesura normal", 34);

		smuflNames.put(34, "caesura");
		smuflParents.put(34, "other-articulation");
		smuflSymbols.put("caesura", 34);
		
		// The sharp is split across two keys. Key 35 owns the accidental, chord ("#") and SMuFL
		// reverse entries, while the plain symbols entry for "sharp" is put at key 73. So
		// acciSymbols gives 35 for "sharp" but symbols gives 73, and names holds "sharp" for both.
		names.put(35, "sharp");
		parents.put(35, "accidental-mark");
		acciNames.put(35, "sharp");
		acciSymbols.put("sharp", 35);
		chordNames.put(35, "#");
		chordSymbols.put("#", 35);
		
		smuflNames.put(35, "accidentalSharp");
		smuflParents.put(35, "other-notation");
		smuflSymbols.put("accidentalSharp", 35);
		
		// Keys 36 and 37 both carry the name "segno", but only 37 registers the plain "segno"
		// symbol; 36 is reachable in reverse only through its SMuFL name segnoSerpent2.
		names.put(36, "segno");
		parents.put(36, "direction-type");
		
		smuflNames.put(36, "segnoSerpent2");
		smuflParents.put(36, "other-direction");
		smuflSymbols.put("segnoSerpent2", 36);
		
		names.put(37, "segno");
		parents.put(37, "direction-type");
		symbols.put("segno", 37);
		
		smuflNames.put(37, "segno");
		smuflParents.put(37, "other-direction");
		smuflSymbols.put("segno", 37);
		
		// Key 38 has SMuFL entries only, with nothing in names or parents, so it is known solely
		// through the SMuFL maps; keys 61, 63, 66, 67, 92, 99 and others below follow the same
		// pattern.
		smuflNames.put(38, "gClef");
		smuflParents.put(38, "other-notation");
		smuflSymbols.put("gClef", 38);

		// Keys 39 and 174 share the name "staccatissimo"; only 174 puts the plain symbol, so that
		// string leads to 174, and 39 is reached in reverse only by its below-staff SMuFL wedge
		// name.
		names.put(39, "staccatissimo");
		parents.put(39, "articulations");
		
		smuflNames.put(39, "articStaccatissimoWedgeBelow");
		smuflParents.put(39, "other-articulation");
		smuflSymbols.put("articStaccatissimoWedgeBelow", 39);
		
		
		// The left parenthesis is known in three vocabularies: plain symbol, chord text "(", and a
		// SMuFL notehead-parenthesis name. All three reverse entries point at 40, and key 41
		// mirrors this for the right parenthesis.
		names.put(40, "left paren");
		parents.put(40, "metronome");
		symbols.put("left paren", 40);
		
		chordNames.put(40, "(");
		chordSymbols.put("(", 40);
		
		smuflNames.put(40, "noteheadParenthesisLeft");
		smuflParents.put(40, "other-notation");
		smuflSymbols.put("noteheadParenthesisLeft", 40);
		
	
		names.put(41, "right paren");
		parents.put(41, "metronome");
		symbols.put("right paren", 41);
		
		chordNames.put(41, ")");
		chordSymbols.put(")", 41);
		
		smuflNames.put(41, "noteheadParenthesisRight");
		smuflParents.put(41, "other-notation");
		smuflSymbols.put("noteheadParenthesisRight", 41);					
		
		
		// Key 42 pairs with key 161 further down: "pedal stop" here and "pedal start" there, each
		// with its own SMuFL pedal glyph.
		names.put(42, "pedal stop");
		parents.put(42, "direction-type");
		symbols.put("pedal stop", 42);
		
		smuflNames.put(42, "keyboardPedalUp");
		smuflParents.put(42, "other-direction");
		smuflSymbols.put("keyboardPedalUp", 42);						
		
		
		// Key 43 puts "cross" in noteheadNames but has no noteheadOpen or noteheadClosed entry, so
		// only the forward notehead map knows it; its chord text "+" does reverse to 43.
		names.put(43, "stopped");
		parents.put(43, "technical");
		symbols.put("stopped", 43);
		
		noteheadNames.put(43, "cross");
		
		chordNames.put(43, "+");
		chordSymbols.put("+", 43);

		smuflNames.put(43, "brassMuteClosed");
		smuflParents.put(43, "other-technical");
		smuflSymbols.put("brassMuteClosed", 43);						
		
		
		// As with the caesura, the bare "breath-mark" and the more specific "breath-mark comma"
		// both resolve to key 44.
		names.put(44, "breath-mark");
		parents.put(44, "articulations");
		symbols.put("breath-mark", 44);
		symbols.put("breath-mark comma", 44);

		smuflNames.put(44, "breathMarkComma");
		smuflParents.put(44, "other-articulation");
		smuflSymbols.put("breathMarkComma", 44);
		
		// The SMuFL reverse map sends both the above and the below tenuto name to key 45, while
		// smuflNames keeps only the above form. A round trip from "articTenutoBelow" to 45 and
		// back therefore yields "articTenutoAbove"; keys 46 and 62 behave the same way.
		names.put(45, "tenuto");
		parents.put(45, "articulations");
		symbols.put("tenuto", 45);

		chordNames.put(45, "-");
		chordSymbols.put("-", 45);
		
		smuflNames.put(45, "articTenutoAbove");
		smuflParents.put(45, "other-articulation");
		smuflSymbols.put("articTenutoAbove", 45);
		smuflSymbols.put("articTenutoBelow", 45);
		
		names.put(46, "staccato");
		parents.put(46, "articulations");
		symbols.put("staccato", 46);

		smuflNames.put(46, "articStaccatoAbove");
		smuflParents.put(46, "other-articulation");
		smuflSymbols.put("articStaccatoAbove", 46);
		smuflSymbols.put("articStaccatoBelow", 46);
		
		
		// Key 47 has a notehead name and SMuFL entries but no names or parents entry and no open
		// or closed notehead entry; key 124 below is also named "slash" in noteheadNames.
		noteheadNames.put(47, "slash");
		
		smuflNames.put(47, "noteheadSlashHorizontalEnds");
		smuflParents.put(47, "other-notation");
		smuflSymbols.put("noteheadSlashHorizontalEnds", 47);
		
		// Keys 48 to 57 run in step: key 48 + n is named "fingering n" with parent "technical" and
		// carries the SMuFL name "timeSig" followed by n. For example, key 52 is "fingering 4" and
		// timeSig4, and key 57 is "fingering 9" and timeSig9.
		names.put(48, "fingering 0");
		parents.put(48, "technical");
		symbols.put("fingering 0", 48);						
		
		smuflNames.put(48, "timeSig0");
		smuflParents.put(48, "other-notation");
		smuflSymbols.put("timeSig0", 48);

		names.put(49, "fingering 1");
		parents.put(49, "technical");
		symbols.put("fingering 1", 49);						
		
		smuflNames.put(49, "timeSig1");
		smuflParents.put(49, "other-notation");
		smuflSymbols.put("timeSig1", 49);

		names.put(50, "fingering 2");
		parents.put(50, "technical");
		symbols.put("fingering 2", 50);						
		
		smuflNames.put(50, "timeSig2");
		smuflParents.put(50, "other-notation");
		smuflSymbols.put("timeSig2", 50);

		names.put(51, "fingering 3");
		parents.put(51, "technical");
		symbols.put("fingering 3", 51);						
		
		smuflNames.put(51, "timeSig3");
		smuflParents.put(51, "other-notation");
		smuflSymbols.put("timeSig3", 51);

		names.put(52, "fingering 4");
		parents.put(52, "technical");
		symbols.put("fingering 4", 52);						
		
		smuflNames.put(52, "timeSig4");
		smuflParents.put(52, "other-notation");
		smuflSymbols.put("timeSig4", 52);

		names.put(53, "fingering 5");
		parents.put(53, "technical");
		symbols.put("fingering 5", 53);						
		
		smuflNames.put(53, "timeSig5");
		smuflParents.put(53, "other-notation");
		smuflSymbols.put("timeSig5", 53);

		names.put(54, "fingering 6");
		parents.put(54, "technical");
		symbols.put("fingering 6", 54);						
		
		smuflNames.put(54, "timeSig6");
		smuflParents.put(54, "other-notation");
		smuflSymbols.put("timeSig6", 54);

		names.put(55, "fingering 7");
		parents.put(55, "technical");
		symbols.put("fingering 7", 55);						
		
		smuflNames.put(55, "timeSig7");
		smuflParents.put(55, "other-notation");
		smuflSymbols.put("timeSig7", 55);

		names.put(56, "fingering 8");
		parents.put(56, "technical");
		symbols.put("fingering 8", 56);						
		
		smuflNames.put(56, "timeSig8");
		smuflParents.put(56, "other-notation");
		smuflSymbols.put("timeSig8", 56);

		names.put(57, "fingering 9");
		parents.put(57, "technical");
		symbols.put("fingering 9", 57);						
		
		smuflNames.put(57, "timeSig9");
		smuflParents.put(57, "other-notation");
		smuflSymbols.put("timeSig9", 57);
		
		// Key 60 names "detached-legato" with no plain symbol; key 248 owns that symbol, so the
		// string leads to 248, and 60 is reached in reverse only by its below-staff SMuFL name.
		names.put(60, "detached-legato");
		parents.put(60, "articulations");

		smuflNames.put(60, "articTenutoStaccatoBelow");
		smuflParents.put(60, "other-articulation");
		smuflSymbols.put("articTenutoStaccatoBelow", 60);
		
		smuflNames.put(61, "staff5Lines");
		smuflParents.put(61, "other-notation");
		smuflSymbols.put("staff5Lines", 61);
		
		names.put(62, "accent");
		parents.put(62, "articulations");
		symbols.put("accent", 62);
		
		smuflNames.put(62, "articAccentAbove");
		smuflParents.put(62, "other-articulation");
		smuflSymbols.put("articAccentAbove", 62);
		smuflSymbols.put("articAccentBelow", 62);
		
		smuflNames.put(63, "fClef");
		smuflParents.put(63, "other-notation");
		smuflSymbols.put("fClef", 63);
		
		// Quarter-tone accidentals (64 here and 245 below) put the generic "other" in acciNames
		// and nothing in acciSymbols, so the accidental maps cannot lead back to them; their SMuFL
		// names are the only reverse route.
		names.put(64, "quarter-sharp");
		parents.put(64, "accidental-mark");
		acciNames.put(64, "other");
		
		smuflNames.put(64, "accidentalQuarterToneSharp4");
		smuflParents.put(64, "other-notation");
		smuflSymbols.put("accidentalQuarterToneSharp4", 64);
		
		// The parenthesised accidentals (65, 78, 97, 129, 140) use one string in symbols,
		// acciNames and acciSymbols, so the plain and accidental reverse lookups agree on the key,
		// unlike the split sharp, flat and natural.
		names.put(65, "flat paren");
		parents.put(65, "accidental-mark");
		symbols.put("flat paren", 65);
		acciNames.put(65, "flat paren");
		acciSymbols.put("flat paren", 65);
		
		smuflNames.put(65, "accidentalFlatParens");
		smuflParents.put(65, "other-notation");
		smuflSymbols.put("accidentalFlatParens", 65);
				
		smuflNames.put(66, "cClef");
		smuflParents.put(66, "other-notation");
		smuflSymbols.put("cClef", 66);
		
		smuflNames.put(67, "timeSigCutCommon");
		smuflParents.put(67, "other-notation");
		smuflSymbols.put("timeSigCutCommon", 67);
		
		// Key 68 is a metronome entry with no SMuFL name at all; keys 96 and 100 below follow the
		// same pattern.
		names.put(68, "half note equals");  
		parents.put(68, "metronome");
		symbols.put("half note equals", 68);
		
		// Metronome note glyphs register both the note name and its "met"-prefixed SMuFL name, and
		// both reverse to the same key, while smuflNames keeps only the first; for example,
		// "metNote8thDown" gives 69 and 69 gives back "note8thDown".
		smuflNames.put(69, "note8thDown");
		smuflParents.put(69, "other-notation");
		smuflSymbols.put("note8thDown", 69);
		smuflSymbols.put("metNote8thDown", 69);
		
		names.put(70, "mf"); 
		parents.put(70, "dynamics");
		symbols.put("mf", 70);
		
		smuflNames.put(70 , "dynamicMF") ;
		smuflParents.put(70, "other-dynamics");
		smuflSymbols.put("dynamicMF", 70);
		
		smuflNames.put(71, "articStressAbove");
		smuflParents.put(71, "other-articulation");
		smuflSymbols.put("articStressAbove", 71);
		
		
		smuflNames.put(72, "noteHalfDown");
		smuflParents.put(72, "other-notation");
		smuflSymbols.put("noteHalfDown", 72);
		smuflSymbols.put("metNoteHalfDown", 72);
		

		// Key 73 is the second sharp. It owns symbols "sharp" and shares the acciNames value with
		// 35, but it puts no acciSymbols or smuflSymbols entry, so the accidental and SMuFL
		// reverse lookups still land on 35.
		names.put(73, "sharp");
		parents.put(73, "accidental-mark");
		symbols.put("sharp", 73);
		acciNames.put(73, "sharp");

		smuflNames.put(73, "accidentalSharp");
		smuflParents.put(73, "other-notation");

		
		smuflNames.put(74, "flag8thDown");
		smuflParents.put(74, "other-notation");
		smuflSymbols.put("flag8thDown", 74);


		smuflNames.put(75, "cClefFrench20C");
		smuflParents.put(75, "other-notation");
		smuflSymbols.put("cClefFrench20C", 75);
		
		
		// Harmonic is split across keys 76 and 111. Key 76 owns the chord-symbol "°" reverse
		// entry, and its SMuFL reverse entry is filed under noteheadRoundWhite rather than its
		// forward name. So "stringsHarmonic" reverses to 111, and "harmonic" in symbols also gives
		// 111.
		names.put(76, "harmonic");
		parents.put(76, "technical");
		chordNames.put(76, "°");
		chordSymbols.put("°", 76);
		
		smuflNames.put(76, "stringsHarmonic");
		smuflParents.put(76, "other-technical");
		smuflSymbols.put("noteheadRoundWhite", 76);
		
		// Plain and SMuFL names are paired by key, not by wording: "mordent" and
		// "ornamentMordentInverted" both reverse to 77, while "inverted-mordent" and
		// "ornamentMordent" both reverse to 109.
		names.put(77, "mordent");
		parents.put(77, "ornaments");
		symbols.put("mordent", 77);
		
		smuflNames.put(77, "ornamentMordentInverted");
		smuflParents.put(77, "other-ornament");
		smuflSymbols.put("ornamentMordentInverted", 77);
		
		names.put(78, "natural paren");
		parents.put(78, "accidental-mark");
		symbols.put("natural paren", 78);
		acciNames.put(78, "natural paren");
		acciSymbols.put("natural paren", 78);
		
		smuflNames.put(78, "accidentalNaturalParens");
		smuflParents.put(78, "other-notation");
		smuflSymbols.put("accidentalNaturalParens", 78);
		
		// Key 79 is one of three open diamond noteheads (79, 190, 225) marked filled "no", but
		// only 225 is put in noteheadOpen, so an open-diamond request by shape gives 225.
		noteheadNames.put(79, "diamond");
		noteheadFilled.put(79, "no");
		smuflNames.put(79, "noteheadDiamondHalfWide");
		smuflParents.put(79, "other-notation");
		smuflSymbols.put("noteheadDiamondHalfWide", 79);
	
		
		names.put(80, "mp");
		parents.put(80, "dynamics");
		symbols.put("mp", 80);
		
		smuflNames.put(80, "dynamicMP");
		smuflParents.put(80, "other-dynamics");
		smuflSymbols.put("dynamicMP", 80);
			
		smuflNames.put(81, "noteQuarterDown");
		smuflParents.put(81, "other-notation");
		smuflSymbols.put("noteQuarterDown", 81);
		smuflSymbols.put("metNoteQuarterDown", 81);
		
		// The two-letter dynamics "rf" (82) and "sf" (83) are separate keys from the single
		// letters "r" (114) and "s" (115), each with its own SMuFL name.
		names.put(82, "rf");
		parents.put(82, "dynamics");
		symbols.put("rf", 82);
		
		smuflNames.put(82, "dynamicRinforzando1");
		smuflParents.put(82, "other-dynamics");
		smuflSymbols.put("dynamicRinforzando1", 82);
		
		names.put(83, "sf");
		parents.put(83, "dynamics");
		symbols.put("sf", 83);
		
		smuflNames.put(83, "dynamicSforzando1");
		smuflParents.put(83, "other-dynamics");
		smuflSymbols.put("dynamicSforzando1", 83);
			
		// "turn" and "delayed-turn" share key 84; key 181 does the same for the inverted forms.
		names.put(84, "turn");
		parents.put(84, "ornaments");
		symbols.put("turn", 84);
		symbols.put("delayed-turn", 84);
		
		smuflNames.put(84, "ornamentTurn");
		smuflParents.put(84, "other-ornament");
		smuflSymbols.put("ornamentTurn", 84);
		
		
		// The bare "fermata" symbol resolves to the upright form at 85; the inverted form at 117
		// is reachable only by its full name "fermata inverted".
		names.put(85, "fermata upright");
		
		parents.put(85, "notations");
		symbols.put("fermata", 85);
		symbols.put("fermata upright", 85);
		
		smuflNames.put(85, "fermataAbove");
		smuflParents.put(85, "other-notation");
		smuflSymbols.put("fermataAbove", 85);
		
		
		smuflNames.put(86, "gClef8vb");
		smuflParents.put(86, "other-notation");
		smuflSymbols.put("gClef8vb", 86);
			
		// Metronome duration names (breve 87, eighth 101, half 104, quarter 113, whole 119, 16th
		// 120) each reverse from the same string that names holds, so a plain duration word maps
		// directly to its key.
		names.put(87, "breve");
		parents.put(87, "metronome");
		symbols.put("breve", 87);
		
		smuflNames.put(87, "noteheadDoubleWhole");
		smuflParents.put(87, "other-notation");
		smuflSymbols.put("noteheadDoubleWhole", 87);
		
		smuflNames.put(88, "note16thDown");
		smuflParents.put(88, "other-notation");
		smuflSymbols.put("note16thDown", 88);
		smuflSymbols.put("metNote16thDown", 88);
		
		// Fourteen symbol strings reverse to key 89. "falloff" takes every combination of wavy,
		// straight and short, but only the plop strings that include wavy or straight are listed;
		// for example, "plop wavy short" gives 89 while "plop short" has no entry here.
		names.put(89, "falloff wavy straight short");
		parents.put(89, "articulations");
		symbols.put("falloff", 89);
		symbols.put("falloff wavy", 89);
		symbols.put("falloff short", 89);
		symbols.put("falloff straight", 89);
		symbols.put("falloff wavy short", 89);
		symbols.put("falloff straight short", 89);
		symbols.put("falloff wavy straight", 89);
		symbols.put("falloff wavy straight short", 89);
		symbols.put("plop wavy", 89);
		symbols.put("plop straight", 89);
		symbols.put("plop wavy short", 89);
		symbols.put("plop straight short", 89);
		symbols.put("plop wavy straight", 89);
		symbols.put("plop wavy straight short", 89);
		
		smuflNames.put(89, "brassFallRoughShort");
		smuflParents.put(89, "other-articulation");
		smuflSymbols.put("brassFallRoughShort", 89);


		names.put(90, "fz");
		parents.put(90, "dynamics");
		symbols.put("fz", 90);
		
		smuflNames.put(90, "dynamicForzando");
		smuflParents.put(90, "other-dynamics");
		smuflSymbols.put("dynamicForzando", 90);
			
		
		smuflNames.put(92, "barlineSingle");
		smuflParents.put(92, "other-notation");
		smuflSymbols.put("barlineSingle", 92);
		
		names.put(93, "arrow up single");
		parents.put(93, "technical");
		symbols.put("arrow up", 93);
		symbols.put("arrow up single", 93);
		
		smuflNames.put(93, "arrowBlackUp");
		smuflParents.put(93, "other-technical");
		smuflSymbols.put("arrowBlackUp", 93);
		
		

		// Key 94 is the upright strong accent that owns both the bare "strong-accent" symbol and
		// the full "strong-accent up"; its downward counterpart is key 118.
		names.put(94, "strong-accent up");
		parents.put(94, "articulations");
		symbols.put("strong-accent", 94);
		symbols.put("strong-accent up", 94);
		
		smuflNames.put(94, "articMarcatoAbove");
		smuflParents.put(94, "other-articulation");
		smuflSymbols.put("articMarcatoAbove", 94);
		
		smuflNames.put(95, "legerLine");
		smuflParents.put(95, "other-notation");
		smuflSymbols.put("legerLine", 95);
		
		names.put(96, "eighth note equals");
		parents.put(96, "metronome");
		symbols.put("eighth note equals", 96);
			
		// Key 97 follows the parenthesised-accidental pattern described at 65, here with its own
		// SMuFL name.
		names.put(97, "sharp paren");
		parents.put(97, "accidental-mark");
		symbols.put("sharp paren", 97);
		acciNames.put(97, "sharp paren");
		acciSymbols.put("sharp paren", 97);
		
		smuflNames.put(97, "accidentalSharpParens");
		smuflParents.put(97, "other-notation");
		smuflSymbols.put("accidentalSharpParens", 97);
				

		// Key 98 mirrors the sharp at 35: it owns the accidental, chord-text "b" and SMuFL reverse
		// entries for flat, while symbols "flat" is put at key 105.
		names.put(98, "flat");
		parents.put(98, "accidental-mark");
		acciNames.put(98, "flat");
		acciSymbols.put("flat", 98);			
		
		chordNames.put(98, "b");
		chordSymbols.put("b", 98);
		
		smuflNames.put(98, "accidentalFlat");
		smuflParents.put(98, "other-notation");
		smuflSymbols.put("accidentalFlat", 98);
		
		smuflNames.put(99, "timeSigCommon");
		smuflParents.put(99, "other-notation");
		smuflSymbols.put("timeSigCommon", 99);
		
		names.put(100, "quarter note equals");
		parents.put(100, "metronome");
		symbols.put("quarter note equals", 100);
			
		names.put(101, "eighth");
		parents.put(101, "metronome");
		symbols.put("eighth", 101);
		
		smuflNames.put(101, "note8thUp");
		smuflParents.put(101, "other-notation");
		smuflSymbols.put("note8thUp", 101);
		smuflSymbols.put("metNote8thUp", 101);
				

		names.put(102, "f");
		parents.put(102, "dynamics");
		symbols.put("f", 102);
		
		smuflNames.put(102, "dynamicForte");
		smuflParents.put(102, "other-dynamics");
		smuflSymbols.put("dynamicForte", 102);
		
		
		// Key 103 is registered under parent "notations" like the fermatas, not under "ornaments".
		names.put(103, "arpeggiate");
		parents.put(103, "notations");
		symbols.put("arpeggiate", 103);
		
		smuflNames.put(103, "wiggleArpeggiatoUp");
		smuflParents.put(103, "other-notation");
		smuflSymbols.put("wiggleArpeggiatoUp", 103);
		
		
		names.put(104, "half");
		parents.put(104, "metronome");
		symbols.put("half", 104);
		
		smuflNames.put(104, "noteHalfUp");
		smuflParents.put(104, "other-notation");
		smuflSymbols.put("noteHalfUp", 104);
		smuflSymbols.put("metNoteHalfUp", 104);

						
		// Key 105 is the second flat: it owns symbols "flat" and repeats the acciNames and
		// smuflNames values of 98 without their reverse entries, so the accidental and SMuFL
		// lookups still lead to 98.
		names.put(105, "flat");
		parents.put(105, "accidental-mark");
		symbols.put("flat", 105);
		acciNames.put(105, "flat");
		
		smuflNames.put(105, "accidentalFlat");
		smuflParents.put(105, "other-notation");
			
							
		smuflNames.put(106, "flag8thUp");
		smuflParents.put(106, "other-notation");
		smuflSymbols.put("flag8thUp", 106);							
	
				
		// The dot for dotted metronome units has its own key, separate from the note keys it is
		// drawn next to.
		names.put(107, "beat-unit-dot");
		parents.put(107, "metronome");
		symbols.put("beat-unit-dot", 107);
		
		smuflNames.put(107, "augmentationDot");
		smuflParents.put(107, "other-notation");
		smuflSymbols.put("augmentationDot", 107);
		
		// "inverted-mordent" and "shake" share key 109.
		names.put(109, "inverted-mordent");
		parents.put(109, "ornaments");
		symbols.put("inverted-mordent", 109);
		symbols.put("shake", 109);
		
		smuflNames.put(109, "ornamentMordent");
		smuflParents.put(109, "other-ornament");
		smuflSymbols.put("ornamentMordent", 109);			
		
		// Key 110 mirrors 35 and 98: it owns the accidental, chord-text "n" and SMuFL reverse
		// entries for natural, while symbols "natural" is put at key 233.
		names.put(110, "natural");
		parents.put(110, "accidental-mark");
		acciNames.put(110, "natural");
		acciSymbols.put("natural", 110);
		chordNames.put(110, "n");
		chordSymbols.put("n", 110);
		
		smuflNames.put(110, "accidentalNatural");
		smuflParents.put(110, "other-notation");
		smuflSymbols.put("accidentalNatural", 110);
				
		
		// Key 111 owns the plain "harmonic" symbol and the "stringsHarmonic" SMuFL reverse entry.
		// It puts "°" only in chordNames, so a chord-text lookup of "°" still gives 76.
		names.put(111, "harmonic");
		parents.put(111, "technical");
		symbols.put("harmonic", 111);
		chordNames.put(111, "°");
		
		smuflNames.put(111, "stringsHarmonic");
		smuflParents.put(111, "other-technical");
		smuflSymbols.put("stringsHarmonic", 111);			
	
	
		names.put(112, "p");
		parents.put(112, "dynamics");
		symbols.put("p", 112);
		
		smuflNames.put(112, "dynamicPiano");
		smuflParents.put(112, "other-dynamics");
		smuflSymbols.put("dynamicPiano", 112);
		
		
		names.put(113, "quarter");
		parents.put(113, "metronome");
		symbols.put("quarter", 113);
		
	    smuflNames.put(113, "noteQuarterUp");
		smuflParents.put(113, "other-notation");
		smuflSymbols.put("noteQuarterUp", 113);
		smuflSymbols.put("metNoteQuarterUp", 113);
	
		// Keys 114, 115 and 189 hold single letters under "other-dynamics" with no symbols entry,
		// so the letter alone cannot be looked up; only their SMuFL names lead back to them. Key
		// 122 differs because it does put its letter in symbols.
		names.put(114, "r"); 
		parents.put(114, "other-dynamics");
				
	    smuflNames.put(114, "dynamicRinforzando");
		smuflParents.put(114, "other-dynamics");
		smuflSymbols.put("dynamicRinforzando", 114);
		
		names.put(115, "s"); 
		parents.put(115, "other-dynamics");
				
	    smuflNames.put(115, "dynamicSforzando");
		smuflParents.put(115, "other-dynamics");
		smuflSymbols.put("dynamicSforzando", 115);
		
		
		smuflNames.put(116, "fClef8vb");
		smuflParents.put(116, "other-notation");
		smuflSymbols.put("fClef8vb", 116);			
	
	
		names.put(117, "fermata inverted");
		
		parents.put(117, "notations");
		symbols.put("fermata inverted", 117);
		
		smuflNames.put(117, "fermataBelow");
		smuflParents.put(117, "other-notation");
		smuflSymbols.put("fermataBelow", 117);
		

		// Key 118 is the only key for the downward strong accent, and it owns both its plain and
		// SMuFL reverse entries.
		names.put(118, "strong-accent down");
		parents.put(118, "articulations");
		symbols.put("strong-accent down", 118);
		
		smuflNames.put(118, "articMarcatoBelow");
		smuflParents.put(118, "other-articulation");
		smuflSymbols.put("articMarcatoBelow", 118);
		
		// Key 119 is both the metronome whole note and an open "normal" notehead, but noteheadOpen
		// "normal" is put at 250, so an open-normal request gives 250, not 119.
		names.put(119, "whole");
		parents.put(119, "metronome");
		symbols.put("whole", 119);
		
		noteheadNames.put(119, "normal");
		noteheadFilled.put(119, "no");
		smuflNames.put(119, "noteheadWhole");
		smuflParents.put(119, "other-notation");
		smuflSymbols.put("noteheadWhole", 119);
		smuflSymbols.put("metNoteWhole", 119);

			
		names.put(120, "16th");
		parents.put(120, "metronome");
		symbols.put("16th", 120);
		
		smuflNames.put(120, "note16thUp");
		smuflParents.put(120, "other-notation");
		smuflSymbols.put("note16thUp", 120);
		smuflSymbols.put("metNote16thUp", 120);
	
		// Fourteen strings reverse to key 121, mirroring key 89: every doit combination of wavy,
		// straight and short, plus the scoop forms that include wavy or straight. The bare "doit"
		// gives 121, but the bare "scoop" goes to 194.
		names.put(121, "doit wavy straight short");
		parents.put(121, "articulations");
		symbols.put("doit", 121);
		symbols.put("doit wavy", 121);
		symbols.put("doit short", 121);
		symbols.put("doit straight", 121);
		symbols.put("doit wavy short", 121);
		symbols.put("doit straight short", 121);
		symbols.put("doit wavy straight", 121);
		symbols.put("doit wavy straight short", 121);
		symbols.put("scoop wavy", 121);
		symbols.put("scoop straight", 121);
		symbols.put("scoop wavy short", 121);
		symbols.put("scoop straight short", 121);
		symbols.put("scoop wavy straight", 121);
		symbols.put("scoop wavy straight short", 121);
		
		smuflNames.put(121, "brassLiftShort");
		smuflParents.put(121, "other-articulation");
		smuflSymbols.put("brassLiftShort", 121);

		
		// Key 122 also answers to "tremolo 0", while tremolo 1 to 4 sit at keys 124, 199, 200 and
		// 230 under parent "ornaments". For example, "tremolo 0" gives 122 and "tremolo 3" gives
		// 200.
		names.put(122, "z");
		parents.put(122, "other-dynamics");
		symbols.put("z", 122);
		symbols.put("tremolo 0", 122);
		
		smuflNames.put(122, "dynamicZ");
		smuflParents.put(122, "other-dynamics");
		smuflSymbols.put("dynamicZ", 122);
		

		// Key 124 is also named "slash" in noteheadNames, like key 47, and neither is in the open
		// or closed notehead maps.
		names.put(124, "tremolo 1");
		parents.put(124, "ornaments");
		symbols.put("tremolo 1", 124);
		noteheadNames.put(124, "slash");
		
		smuflNames.put(124, "tremolo1");
		smuflParents.put(124, "other-ornament");
		smuflSymbols.put("tremolo1", 124);					

					
		// Keys 125 and 211 share the name "arrow down single"; only 125 registers the reverse
		// entries, as 93 does for 210.
		names.put(125, "arrow down single");
		parents.put(125, "technical");
		symbols.put("arrow down", 125);
		symbols.put("arrow down single", 125);

		smuflNames.put(125, "arrowBlackDown");
		smuflParents.put(125, "other-technical");
		smuflSymbols.put("arrowBlackDown", 125);
		
		// Both 126 and 247 put "wavy-line" into symbols and "wiggleTrill" into smuflSymbols. Which
		// key a lookup returns depends on how those maps treat a repeated key, so changing either
		// group or their order can change the result.
		names.put(126, "wavy-line");
		parents.put(126, "ornaments");
		symbols.put("wavy-line", 126);
		
		smuflNames.put(126, "wiggleTrill");
		smuflParents.put(126, "other-notation");
		smuflSymbols.put("wiggleTrill", 126);
		
		// These keys exist only in noteheadNames as "none"; since only key 32 is in the open and
		// closed maps for "none", they are known solely through the forward notehead map. The
		// later runs up to 255 work the same way.
		noteheadNames.put(127, "none");
		noteheadNames.put(128, "none");
		
		// Key 129 follows the parenthesised-accidental pattern but has no SMuFL entries, so it
		// cannot be reached from a SMuFL name; key 140 is the same.
		names.put(129, "double-sharp paren");
		parents.put(129, "accidental-mark");
		symbols.put("double-sharp paren", 129);
		acciNames.put(129, "double-sharp paren");
		acciSymbols.put("double-sharp paren", 129);

		
		names.put(130, "sfp"); 
		parents.put(130, "dynamics");
		symbols.put("sfp", 130);
		
		smuflNames.put(130, "dynamicSforzandoPiano");
		smuflParents.put(130, "other-dynamics");
		smuflSymbols.put("dynamicSforzandoPiano", 130);
		

		noteheadNames.put(131, "none");
		noteheadNames.put(132, "none");
		noteheadNames.put(133, "none");
		noteheadNames.put(134, "none");
		noteheadNames.put(135, "none");
		noteheadNames.put(136, "none");
		noteheadNames.put(137, "none");
		noteheadNames.put(138, "none");
		noteheadNames.put(139, "none");
		
		names.put(140, "flat-flat paren");
		parents.put(140, "accidental-mark");
		symbols.put("flat-flat paren", 140);
		acciNames.put(140, "flat-flat paren");
		acciSymbols.put("flat-flat paren", 140);
					
		names.put(141, "sffz"); 
		parents.put(141, "dynamics");
		symbols.put("sffz", 141);
		
		smuflNames.put(141, "dynamicSforzatoFF");
		smuflParents.put(141, "other-dynamics");
		smuflSymbols.put("dynamicSforzatoFF", 141);
		
		
		noteheadNames.put(142, "none");
		noteheadNames.put(143, "none");
		noteheadNames.put(144, "none");
		noteheadNames.put(145, "none");
		noteheadNames.put(146, "none");
		noteheadNames.put(147, "none");
		noteheadNames.put(148, "none");
		noteheadNames.put(149, "none");
		noteheadNames.put(150, "none");
		noteheadNames.put(151, "none");
		noteheadNames.put(152, "none");
		noteheadNames.put(153, "none");
		
		names.put(154, "words © 1990 JANE MORROW");
		parents.put(154, "direction-type");
		symbols.put("words © 1990 JANE MORROW", 154);

		noteheadNames.put(155, "none");
		noteheadNames.put(156, "none");
		noteheadNames.put(157, "none");
		noteheadNames.put(158, "none");
		noteheadNames.put(159, "none");
		
		smuflNames.put(160, "unpitchedPercussionClef1");
		smuflParents.put(160, "other-notation");
		smuflSymbols.put("unpitchedPercussionClef1", 160);
		
		names.put(161, "pedal start");
		parents.put(161, "direction-type");
		symbols.put("pedal start", 161);
						
		smuflNames.put(161, "keyboardPedalPed");
		smuflParents.put(161, "other-direction");
		smuflSymbols.put("keyboardPedalPed", 161);					

		
		// Tuplet digits are spread over keys 162 to 166, 170, 176, 187, 188 and 193, each named by
		// one digit under "metronome" with SMuFL "tuplet" followed by that digit. Their order does
		// not follow the digits: 162 is "4", 163 is "3", 188 is "0" and 193 is "1".
		names.put(162, "4");
		parents.put(162, "metronome");
		symbols.put("4", 162);
		
		smuflNames.put(162, "tuplet4");
		smuflParents.put(162, "other-notation");
		smuflSymbols.put("tuplet4", 162);
		

		names.put(163, "3");
		parents.put(163, "metronome");
		symbols.put("3", 163);
		
		smuflNames.put(163, "tuplet3");
		smuflParents.put(163, "other-notation");
		smuflSymbols.put("tuplet3", 163);		

		
		names.put(164, "6");
		parents.put(164, "metronome");
		symbols.put("6", 164);
		
		smuflNames.put(164, "tuplet6");
		smuflParents.put(164, "other-notation");
		smuflSymbols.put("tuplet6", 164);
		
		names.put(165, "8");
		parents.put(165, "metronome");
		symbols.put("8", 165);
		
		smuflNames.put(165, "tuplet8");
		smuflParents.put(165, "other-notation");
		smuflSymbols.put("tuplet8", 165);			

		names.put(166, "7");
		parents.put(166, "metronome");
		symbols.put("7", 166);
		
		smuflNames.put(166, "tuplet7");
		smuflParents.put(166, "other-notation");
		smuflSymbols.put("tuplet7", 166);
		
		
		names.put(167, "sfz"); 
		parents.put(167, "dynamics");
		symbols.put("sfz", 167);
		
		smuflNames.put(167, "dynamicSforzato");
		smuflParents.put(167, "other-dynamics");
		smuflSymbols.put("dynamicSforzato", 167);
		
	
		// Rest symbol strings are matched exactly and are not uniform: this one uses a hyphen
		// ("32nd-rest") while the others use a space, such as "16th rest", "eighth rest" and
		// "whole rest".
		names.put(168, "32nd-rest");
		parents.put(168, "other-direction");
		symbols.put("32nd-rest", 168);

		smuflNames.put(168, "rest32nd");
		smuflParents.put(168, "other-notation");
		smuflSymbols.put("rest32nd", 168);
		
		names.put(169, "inverted-mordent long");
		parents.put(169, "ornaments");
		symbols.put("inverted-mordent long", 169);
		
		smuflNames.put(169, "ornamentTremblement");
		smuflParents.put(169, "other-ornament");
		smuflSymbols.put("ornamentTremblement", 169);			
		

		names.put(170, "2");
		parents.put(170, "metronome");
		symbols.put("2", 170);
		
		smuflNames.put(170, "tuplet2");
		smuflParents.put(170, "other-notation");
		smuflSymbols.put("tuplet2", 170);			
	
	
		// Key 171 is forward-only: it shares the name "words x", notehead "x" and SMuFL name with
		// key 192, which owns the open, closed and SMuFL reverse entries.
		names.put(171, "words x");
		parents.put(171, "direction-type");
		noteheadNames.put(171, "x");
		
		smuflNames.put(171, "noteheadXBlack");
		smuflParents.put(171, "other-notation");
		
		names.put(172, "strong-accent up staccato");
		parents.put(172, "articulations");
		symbols.put("strong-accent staccato", 172);
		symbols.put("strong-accent up staccato", 172);
		
		smuflNames.put(172, "articMarcatoStaccatoAbove");
		smuflParents.put(172, "other-articulation");
		smuflSymbols.put("articMarcatoStaccatoAbove", 172);
	
				
		// The xylophone stick pictograms (173 soft, 208 hard) use parent "percussion" while their
		// SMuFL parent is the general "other-notation".
		names.put(173, "stick xylophone soft northeast");
		parents.put(173, "percussion");
		symbols.put("stick xylophone soft northeast", 173);
		
		smuflNames.put(173, "pictBeaterSoftXylophoneRight");
		smuflParents.put(173, "other-notation");
		smuflSymbols.put("pictBeaterSoftXylophoneRight", 173);
				
		
		names.put(174, "staccatissimo");
		parents.put(174, "articulations");
		symbols.put("staccatissimo", 174);
		
		smuflNames.put(174, "articStaccatissimoWedgeAbove");
		smuflParents.put(174, "other-articulation");
		smuflSymbols.put("articStaccatissimoWedgeAbove", 174);
		
		
		names.put(175, "pppp");
		parents.put(175, "dynamics");
		symbols.put("pppp", 175);
		
		smuflNames.put(175, "dynamicPPPP");
		smuflParents.put(175, "other-dynamics");
		smuflSymbols.put("dynamicPPPP", 175);
		
		names.put(176, "5");
		parents.put(176, "metronome");
		symbols.put("5", 176);
		
		smuflNames.put(176, "tuplet5");
		smuflParents.put(176, "other-notation");
		smuflSymbols.put("tuplet5", 176);		

		// Key 177 is the open triangle notehead, reachable through noteheadOpen by "triangle",
		// "arrow up" or "do", and through chord text "^". Its closed twin is 209, so "do" gives
		// 177 from noteheadOpen and 209 from noteheadClosed.
		noteheadNames.put(177, "triangle");
		noteheadFilled.put(177, "no");
		noteheadOpen.put("triangle", 177);
		noteheadOpen.put("arrow up", 177);
		noteheadOpen.put("do", 177);
		chordNames.put(177, "^");
		chordSymbols.put("^", 177);
		
		smuflNames.put(177, "noteheadTriangleUpWhite");
		smuflParents.put(177, "other-notation");
		smuflSymbols.put("noteheadTriangleUpWhite", 177);
		smuflSymbols.put("noteShapeTriangleUpWhite", 177);
		
		names.put(178, "up-bow");
		parents.put(178, "technical");
		symbols.put("up-bow", 178);
		
		smuflNames.put(178, "stringsUpBow");
		smuflParents.put(178, "other-technical");
		smuflSymbols.put("stringsUpBow", 178);
		
		
		names.put(179, "down-bow");
		parents.put(179, "technical");
		symbols.put("down-bow", 179);
		
		smuflNames.put(179, "stringsDownBow");
		smuflParents.put(179, "other-technical");
		smuflSymbols.put("stringsDownBow", 179);
		
		// Key 180 has SMuFL entries only, filed under "other-ornament".
		smuflNames.put(180, "wiggleVibratoLargeSlowest");
		smuflParents.put(180, "other-ornament");
		smuflSymbols.put("wiggleVibratoLargeSlowest", 180);			
		

		names.put(181, "inverted-turn");
		parents.put(181, "ornaments");
		symbols.put("inverted-turn", 181);
		symbols.put("delayed-inverted-turn", 181);
		
		smuflNames.put(181, "ornamentTurnInverted");
		smuflParents.put(181, "other-ornament");
		smuflSymbols.put("ornamentTurnInverted", 181);
		

		names.put(183, "whole rest");
		parents.put(183, "other-direction");
		symbols.put("whole rest", 183);
		
		smuflNames.put(183, "restWhole");
		smuflParents.put(183, "other-notation");
		smuflSymbols.put("restWhole", 183);
		
		
		names.put(184, "ppp");
		parents.put(184, "dynamics");
		symbols.put("ppp", 184);
		
		smuflNames.put(184, "dynamicPPP");
		smuflParents.put(184, "other-dynamics");
		smuflSymbols.put("dynamicPPP", 184);
		
		names.put(185, "pp");
		parents.put(185, "dynamics");
		symbols.put("pp", 185);
		
		smuflNames.put(185, "dynamicPP");
		smuflParents.put(185, "other-dynamics");
		smuflSymbols.put("dynamicPP", 185);
	
			
		// Unlike the single flat, the double flat at 186 owns both the plain and the accidental
		// reverse entries.
		names.put(186, "flat-flat");
		parents.put(186, "accidental-mark");
		symbols.put("flat-flat", 186);
		acciNames.put(186, "flat-flat");
		acciSymbols.put("flat-flat", 186);			
		
		smuflNames.put(186, "accidentalDoubleFlat");
		smuflParents.put(186, "other-notation");
		smuflSymbols.put("accidentalDoubleFlat", 186);
		
		names.put(187, "9");
		parents.put(187, "metronome");
		symbols.put("9", 187);
		
		smuflNames.put(187, "tuplet9");
		smuflParents.put(187, "other-notation");
		smuflSymbols.put("tuplet9", 187);		
		

		names.put(188, "0");
		parents.put(188, "metronome");
		symbols.put("0", 188);
		
		smuflNames.put(188, "tuplet0");
		smuflParents.put(188, "other-notation");
		smuflSymbols.put("tuplet0", 188);
		
		
		names.put(189, "m");
		parents.put(189, "other-dynamics");
		
		smuflNames.put(189, "dynamicMezzo");
		smuflParents.put(189, "other-dynamics");
		smuflSymbols.put("dynamicMezzo", 189);
	
		// Key 190 is a second forward-only open diamond; see the note at 79.
		noteheadNames.put(190, "diamond");
		noteheadFilled.put(190, "no");
		smuflNames.put(190, "noteheadSlashDiamondWhite");
		smuflParents.put(190, "other-notation");
		smuflSymbols.put("noteheadSlashDiamondWhite", 190);
		
		// Key 191 exists only in the chord and SMuFL maps, with no names or parents entry.
		chordNames.put(191, "ø");
		chordSymbols.put("ø", 191);
		
		smuflNames.put(191, "csymHalfDiminished");
		smuflParents.put(191, "other-notation");
		smuflSymbols.put("csymHalfDiminished", 191);
		
		
		// Key 192 owns the reverse entries for the x notehead: both noteheadOpen and
		// noteheadClosed give 192 for "x", although 171 and 220 also hold "x" in noteheadNames.
		names.put(192, "words x");
		parents.put(192, "direction-type");
		noteheadNames.put(192, "x");
		noteheadOpen.put("x", 192);
		noteheadClosed.put("x", 192);
	
		smuflNames.put(192, "noteheadXBlack");
		smuflParents.put(192, "other-notation");
		smuflSymbols.put("noteheadXBlack", 192);
		
		names.put(193, "1");
		parents.put(193, "metronome");
		symbols.put("1", 193);
		
		smuflNames.put(193, "tuplet1");
		smuflParents.put(193, "other-notation");
		smuflSymbols.put("tuplet1", 193);			
		
		// Key 194 takes the bare "scoop" and every scoop combination of solid, curved and short,
		// plus the doit forms that include solid or curved. For example, "doit solid" gives 194
		// while "doit" alone gives 121.
		names.put(194, "scoop solid curved short");
		parents.put(194, "articulations");
		symbols.put("scoop", 194);
		symbols.put("scoop short", 194);
		symbols.put("scoop solid", 194);
		symbols.put("scoop solid short", 194);
		symbols.put("scoop curved", 194);
		symbols.put("scoop curved short", 194);
		symbols.put("scoop solid curved", 194);
		symbols.put("scoop solid curved short", 194);
		symbols.put("doit solid", 194);
		symbols.put("doit solid short", 194);
		symbols.put("doit curved", 194);
		symbols.put("doit curved short", 194);
		symbols.put("doit solid curved", 194);
		symbols.put("doit solid curved short", 194);
		
		smuflNames.put(194, "brassScoop");
		smuflParents.put(194, "other-articulation");
		smuflSymbols.put("brassScoop", 194);
		
		// The octave-line words (195, 215, 219) put no symbols entry, so they are reachable in
		// reverse only by their SMuFL ottava or quindicesima names.
		names.put(195, "words 8va");
		parents.put(195, "direction-type");

		smuflNames.put(195, "ottavaAlta");
		smuflParents.put(195, "other-notation");
		smuflSymbols.put("ottavaAlta", 195);			
		
		
		names.put(196, "ff"); 
		parents.put(196, "dynamics");
		symbols.put("ff", 196);
		
		smuflNames.put(196, "dynamicFF");
		smuflParents.put(196, "other-dynamics");
		smuflSymbols.put("dynamicFF", 196);
		
	
		names.put(197, "16th rest");
		parents.put(197, "other-direction");
		symbols.put("16th rest", 197);
		
		smuflNames.put(197, "rest16th");
		smuflParents.put(197, "other-notation");
		smuflSymbols.put("rest16th", 197);
		
				
		names.put(199, "tremolo 2");
		parents.put(199, "ornaments");
		symbols.put("tremolo 2", 199);
		
		smuflNames.put(199, "tremolo2");
		smuflParents.put(199, "other-ornament");
		smuflSymbols.put("tremolo2", 199);					
		
	
		names.put(200, "tremolo 3");
		parents.put(200, "ornaments");
		symbols.put("tremolo 3", 200);
		
		smuflNames.put(200, "tremolo3");
		smuflParents.put(200, "other-ornament");
		smuflSymbols.put("tremolo3", 200);

		
		// The two acciaccatura glyphs are split by stem direction: up at 201, down at 242, both
		// SMuFL-only.
		smuflNames.put(201, "graceNoteAcciacaturaStemUp");
		smuflParents.put(201, "other-notation");
		smuflSymbols.put("graceNoteAcciacaturaStemUp", 201);					
		
		noteheadNames.put(202, "none");
		noteheadNames.put(203, "none");
		noteheadNames.put(204, "none");
		noteheadNames.put(205, "none");

		
		names.put(206, "quarter rest");
		parents.put(206, "other-direction");
		symbols.put("quarter rest", 206);
		
		smuflNames.put(206, "restQuarter");
		smuflParents.put(206, "other-notation");
		smuflSymbols.put("restQuarter", 206);
		

		
	
		// Key 207 is the closed "normal" notehead, also reachable as "so"; its open twin is 250.
		noteheadNames.put(207, "normal");
		noteheadFilled.put(207, "yes");
		noteheadClosed.put("normal", 207);
		noteheadClosed.put("so", 207);
		smuflNames.put(207, "noteheadBlack");
		smuflParents.put(207, "other-notation");
		smuflSymbols.put("noteheadBlack", 207);
		smuflSymbols.put("noteShapeRoundBlack", 207);
			
		names.put(208, "stick xylophone hard northeast");
		parents.put(208, "percussion");
		symbols.put("stick xylophone hard northeast", 208);
		
		smuflNames.put(208, "pictBeaterHardXylophoneRight");
		smuflParents.put(208, "other-notation");
		smuflSymbols.put("pictBeaterHardXylophoneRight", 208);
				
		
		// Key 209 is the closed triangle notehead, filed under the same three strings that 177
		// uses for the open map.
		noteheadNames.put(209, "triangle");
		noteheadFilled.put(209, "yes");
		noteheadClosed.put("triangle", 209);
		noteheadClosed.put("arrow up", 209);
		noteheadClosed.put("do", 209);
	
		smuflNames.put(209, "noteheadTriangleUpBlack");
		smuflParents.put(209, "other-notation");
		smuflSymbols.put("noteheadTriangleUpBlack", 209);
				
		
		// Keys 210 and 211 are forward-only copies of the arrows at 93 and 125, with no symbol or
		// SMuFL reverse entry of their own.
		names.put(210, "arrow up single");
		parents.put(210, "technical");

		smuflNames.put(210, "arrowBlackUp");
		smuflParents.put(210, "other-technical");
		
		names.put(211, "arrow down single");
		parents.put(211, "technical");

		smuflNames.put(211, "arrowBlackDown");
		smuflParents.put(211, "other-technical");
		
		smuflNames.put(212, "repeat1Bar");
		smuflParents.put(212, "other-notation");
		smuflSymbols.put("repeat1Bar", 212);				

		smuflNames.put(213, "repeat2Bars");
		smuflParents.put(213, "other-notation");
		smuflSymbols.put("repeat2Bars", 213);				

		smuflNames.put(214, "unpitchedPercussionClef2");
		smuflParents.put(214, "other-notation");
		smuflSymbols.put("unpitchedPercussionClef2", 214);				
		

		names.put(215, "words 8vb");
		parents.put(215, "direction-type");

		smuflNames.put(215, "ottavaBassaVb");
		smuflParents.put(215, "other-notation");
		smuflSymbols.put("ottavaBassaVb", 215);						
			
		noteheadNames.put(216, "none");
	
		names.put(217, "trill-mark");
		parents.put(217, "ornaments");
		symbols.put("trill-mark", 217);
		
		smuflNames.put(217, "ornamentTrill");
		smuflParents.put(217, "other-notation");
		smuflSymbols.put("ornamentTrill", 217);
		

		names.put(218, "unstress");
		parents.put(218, "articulations");
		symbols.put("unstress", 218);
		
		smuflNames.put(218, "articUnstressAbove");
		smuflParents.put(218, "other-articulation");
		smuflSymbols.put("articUnstressAbove", 218);
		
		
		names.put(219, "words 15ma");
		parents.put(219, "direction-type");

		smuflNames.put(219, "quindicesimaAlta");
		smuflParents.put(219, "other-notation");
		smuflSymbols.put("quindicesimaAlta", 219);		
		
		
		// Key 220 is both the double sharp and an "x" notehead, but it has no noteheadOpen or
		// noteheadClosed entry, so requests for an x notehead by fill give 192.
		names.put(220, "double-sharp");
		parents.put(220, "accidental-mark");
		symbols.put("double-sharp", 220);
		acciNames.put(220, "double-sharp");
		acciSymbols.put("double-sharp", 220);
				
		noteheadNames.put(220, "x");  // the double-sharp glyph also serves as the x notehead
						
		smuflNames.put(220, "accidentalDoubleSharp");
		smuflParents.put(220, "other-notation");
		smuflSymbols.put("accidentalDoubleSharp", 220);
		

		smuflNames.put(221, "noteheadDoubleWholeSquare");
		smuflParents.put(221, "other-notation");
		smuflSymbols.put("noteheadDoubleWholeSquare", 221);
						
		
		names.put(222, "coda");
		parents.put(222, "direction-type");
		symbols.put("coda", 222);
		
		smuflNames.put(222, "coda");
		smuflParents.put(222, "other-direction");
		smuflSymbols.put("coda", 222);						
				
		
		// Key 223 names "accent staccato" without a plain symbol; key 249 owns that symbol, so the
		// string leads to 249, and 223 is reached only by its below-staff SMuFL name.
		names.put(223, "accent staccato");
		parents.put(223, "articulations");
		
		smuflNames.put(223, "articAccentStaccatoBelow");
		smuflParents.put(223, "other-articulation");
		smuflSymbols.put("articAccentStaccatoBelow", 223);
		
		
		smuflNames.put(224, "noteheadSlashWhiteWhole");
		smuflParents.put(224, "other-notation");
		smuflSymbols.put("noteheadSlashWhiteWhole", 224);
		

		// Keys 225 and 226 are the open and closed diamond noteheads, each also filed under "mi",
		// so "mi" gives 225 from noteheadOpen and 226 from noteheadClosed.
		noteheadNames.put(225, "diamond");
		noteheadFilled.put(225, "no");
		noteheadOpen.put("diamond", 225);
		noteheadOpen.put("mi", 225);
		smuflNames.put(225, "noteheadDiamondWhite");
		smuflParents.put(225, "other-notation");
		smuflSymbols.put("noteheadDiamondWhite", 225);		
		smuflSymbols.put("noteShapeDiamondWhite", 225);
			
		
		noteheadNames.put(226, "diamond");
		noteheadFilled.put(226, "yes");
		noteheadClosed.put("diamond", 226);
		noteheadClosed.put("mi", 226);
		smuflNames.put(226, "noteheadDiamondBlack");
		smuflParents.put(226, "other-notation");
		smuflSymbols.put("noteheadDiamondBlack", 226);
		
		// Key 227 doubles as the breve rest and a filled "square" notehead; there is no open or
		// closed entry for "square".
		names.put(227, "breve rest");
		parents.put(227, "other-direction");
		symbols.put("breve rest", 227);

		noteheadNames.put(227, "square");
		noteheadFilled.put(227, "yes");
		
		smuflNames.put(227, "restDoubleWhole");
		smuflParents.put(227, "other-notation");
		smuflSymbols.put("restDoubleWhole", 227);		
		
		
		names.put(228, "eighth rest");
		parents.put(228, "other-direction");
		symbols.put("eighth rest", 228);
		
		smuflNames.put(228, "rest8th");
		smuflParents.put(228, "other-notation");
		smuflSymbols.put("rest8th", 228);		
		
		names.put(229, "128th rest");
		parents.put(229, "other-direction");
		symbols.put("128th rest", 229);
		
		smuflNames.put(229, "rest128th");
		smuflParents.put(229, "other-notation");
		smuflSymbols.put("rest128th", 229);			
		
		
		names.put(230, "tremolo 4");
		parents.put(230, "ornaments");
		symbols.put("tremolo 4", 230);
		
		smuflNames.put(230, "tremolo4");
		smuflParents.put(230, "other-ornament");
		smuflSymbols.put("tremolo4", 230);			
		
		
		names.put(232, "strong-accent down staccato");
		parents.put(232, "articulations");
		symbols.put("strong-accent down staccato", 232);
		
		smuflNames.put(232, "articMarcatoStaccatoBelow");
		smuflParents.put(232, "other-notation");
		smuflSymbols.put("articMarcatoStaccatoBelow", 232);		
						
		
		// Key 233 is the second natural, mirroring 73 and 105: it owns symbols "natural" only,
		// while the accidental, chord and SMuFL reverse entries stay with 110.
		names.put(233, "natural");
		parents.put(233, "accidental-mark");
		symbols.put("natural", 233);
		acciNames.put(233, "natural");
				
		smuflNames.put(233, "accidentalNatural");
		smuflParents.put(233, "other-notation"); 
			
		
		names.put(234, "fp"); 
		parents.put(234, "dynamics");
		symbols.put("fp", 234);
		
		smuflNames.put(234, "dynamicFortePiano");
		smuflParents.put(234, "other-dynamics");
		smuflSymbols.put("dynamicFortePiano", 234);
		

		names.put(235, "ffff");
		parents.put(235, "dynamics");
		symbols.put("ffff", 235);
		
		smuflNames.put(235, "dynamicFFFF");
		smuflParents.put(235, "other-dynamics");
		smuflSymbols.put("dynamicFFFF", 235);
		
		names.put(236, "fff");
		parents.put(236, "dynamics");
		symbols.put("fff", 236);
		
		smuflNames.put(236, "dynamicFFF");
		smuflParents.put(236, "other-dynamics");
		smuflSymbols.put("dynamicFFF", 236);
		
		
		names.put(237, "damp");
		parents.put(237, "direction-type");
		symbols.put("damp", 237);
		
		smuflNames.put(237, "pluckedDamp");
		smuflParents.put(237, "other-direction");
		smuflSymbols.put("pluckedDamp", 237);	
		
	
		names.put(238, "half rest");
		parents.put(238, "other-direction");
		symbols.put("half rest", 238);
		
		smuflNames.put(238, "restHalf");
		smuflParents.put(238, "other-notation");
		smuflSymbols.put("restHalf", 238);
		
			
		// Keys 240 and 251 have forward SMuFL names but no smuflSymbols entries, so the internal
		// flag glyphs cannot be found from their names.
		smuflNames.put(240, "flagInternalDown");
		smuflParents.put(240, "other-notation");
	
	
		smuflNames.put(241, "barlineDashed");
		smuflParents.put(241, "other-notation");
		smuflSymbols.put("barlineDashed", 241);
		
		smuflNames.put(242, "graceNoteAcciacaturaStemDown");
		smuflParents.put(242, "other-notation");
		smuflSymbols.put("graceNoteAcciacaturaStemDown", 242);					
		

		names.put(243, "snap-pizzicato");
		parents.put(243, "technical");
		symbols.put("snap-pizzicato", 243);
		
		smuflNames.put(243, "pluckedSnapPizzicatoAbove");
		smuflParents.put(243, "other-technical");
		smuflSymbols.put("pluckedSnapPizzicatoAbove", 243);
		
		
		names.put(244, "64th rest");
		parents.put(244, "other-direction");
		symbols.put("64th rest", 244);

		smuflNames.put(244, "rest64th");
		smuflParents.put(244, "other-notation");
		smuflSymbols.put("rest64th", 244);			
	
			
		// Second quarter-tone accidental; see the note at 64.
		names.put(245, "quarter-flat");
		parents.put(245, "accidental-mark");
		acciNames.put(245, "other");
			
		smuflNames.put(245, "accidentalQuarterToneFlat4");
		smuflParents.put(245, "other-notation"); 
		smuflSymbols.put("accidentalQuarterToneFlat4", 245);
		
		// Key 246 has no SMuFL entry, so it is reachable only through symbols "words =".
		names.put(246, "words =");
		parents.put(246, "direction-type");
		symbols.put("words =", 246);
	
		names.put(247, "wavy-line");
		parents.put(247, "ornaments");
		symbols.put("wavy-line", 247);
		
		smuflNames.put(247, "wiggleTrill");
		smuflParents.put(247, "other-notation");
		smuflSymbols.put("wiggleTrill", 247);
		
		// Key 248 owns "detached-legato" in symbols; its below-staff counterpart 60 is
		// forward-only for that name.
		names.put(248, "detached-legato");
		parents.put(248, "articulations");
		symbols.put("detached-legato", 248);

		smuflNames.put(248, "articTenutoStaccatoAbove");
		smuflParents.put(248, "other-notation");
		smuflSymbols.put("articTenutoStaccatoAbove", 248);

		names.put(249, "accent staccato");
		parents.put(249, "articulations");
		symbols.put("accent staccato", 249);

		smuflNames.put(249, "articAccentStaccatoAbove");
		smuflParents.put(249, "other-notation");
		smuflSymbols.put("articAccentStaccatoAbove", 249);

		// Key 250 is the open "normal" notehead, also filed under "so"; it pairs with 207 for the
		// closed fill.
		noteheadNames.put(250, "normal");
		noteheadFilled.put(250, "no");
		noteheadOpen.put("normal", 250);
		noteheadOpen.put("so", 250);
				
		smuflNames.put(250, "noteheadHalf");
		smuflParents.put(250, "other-notation");
		smuflSymbols.put("noteheadHalf", 250);
		smuflSymbols.put("noteShapeRoundWhite", 250);			

		smuflNames.put(251, "flagInternalUp");
		smuflParents.put(251, "other-notation");
		
	
		
		
		// The final run of "none" noteheads closes the key range at 255, the largest key used.
		noteheadNames.put(252, "none");
		noteheadNames.put(253, "none");
		noteheadNames.put(254, "none");
		noteheadNames.put(255, "none");
		
		
		// Runs only after every put above, so all entries are in place first; any new entry
		// belongs above this call.
		this.lockFontSpecificMaps();
		}
		catch (Exception e) 
		{
			// The constructor declares no checked exceptions, so this wrapper is unchecked; thrown
			// from the static INSTANCE initializer, it surfaces as ExceptionInInitializerError.
			throw new FinaleFontRuntimeException(e, "FJHGraceNotes constructor");
		}
	} 
	
}
