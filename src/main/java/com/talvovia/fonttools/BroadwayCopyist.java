/*
 * Builds the lookup tables that tie character codes of one music font to notation names, and makes
 * exactly one object that holds them. The private constructor fills tables it inherits rather than
 * declares: names and parents give each code a plain name and a category, acciNames, chordNames
 * and noteheadNames add role-specific names, and noteheadFilled marks a head as hollow ("no") or
 * filled ("yes"). smuflNames and smuflParents give a second name and category. The reverse tables
 * (symbols, acciSymbols, chordSymbols, noteheadOpen, noteheadClosed, smuflSymbols) go from a name
 * back to a code, and several keys may lead to one code. The static instance is built when the
 * class is initialised and getInstance hands it out, so the filling runs once.
 * lockFontSpecificMaps is the last step, and any Exception raised while filling is rethrown as
 * FinaleFontRuntimeException.
 */
package com.talvovia.fonttools;

/**
 * Glyph mappings for the Broadway Copyist music font.
 */
final class BroadwayCopyist extends MusicFont {

	// class variables used to implement singleton pattern
	private static final BroadwayCopyist instance = new BroadwayCopyist();

	/**
	 * get the single instance
	 * 
	 * @return	the single instance
	 */
	
	public static BroadwayCopyist getInstance()
	{
		// Returns the object built by the static field's initializer. Because the field is static
		// final, every call yields the same reference and no call runs the constructor again. If
		// the constructor threw, class initialisation failed, and the JVM reports that failure on
		// first use of the class, before this method runs.
		return instance;
	}

	/**
	 * class constructor
	 */
	
	private BroadwayCopyist() 
	{
		// Runs the MusicFont constructor before any put. Java would insert this call implicitly,
		// but writing it out makes clear that whatever the superclass does to the inherited tables
		// happens before the first entry below.
		super();
		// Every put and the final lock call share one try, so the first exception stops the
		// filling at that point and goes to the catch below. The tables never reach a caller in
		// that case, because the object is never handed out.
		try
		{
			// Code 0x0020 shows the pattern used throughout: names and parents give a code its
			// display name and category, and extra tables are filled only for the roles a glyph
			// plays. Here "none" is put in both noteheadOpen and noteheadClosed, so either table
			// returns 0x0020 for that shape.
			names.put(0x0020	, "space");
			parents.put(0x0020	, "metronome");
			noteheadNames.put(0x0020, "none");
			noteheadOpen.put("none", 0x0020);
			noteheadClosed.put("none", 0x0020);
			// 0x0021 has a forward name and a symbols key, so "tremolo 1" and 0x0021 can be
			// reached from either side. It is also named a "slash" notehead, but the reverse
			// notehead tables send "slash" to 0x00f3, not here.
			names.put(0x0021	, "tremolo 1");
			parents.put(0x0021	, "ornaments");
			symbols.put("tremolo 1", 0x0021);
			noteheadNames.put(0x0021, "slash");
			
			// smuflNames gives the code's name in the second scheme, smuflParents its category
			// there, and smuflSymbols leads from that name back to the code. All three tables are
			// keyed and filled the same way as the general ones.
			smuflNames.put(0x0021, "tremolo1");
			smuflParents.put(0x0021, "other-ornament");
			smuflSymbols.put("tremolo1", 0x0021);
			// One code can take several reverse keys. Both "caesura" and "caesura normal" in
			// symbols lead to 0x0022, while names keeps the single forward name "caesura".
			names.put(0x0022	, "caesura");
			parents.put(0x0022	, "articulations");
			symbols.put("caesura", 0x0022);
			symbols.put("caesura normal", 0x0022);
			smuflNames.put(0x0022, "caesura");
			smuflParents.put(0x0022, "other-articulation");
			smuflSymbols.put("caesura", 0x0022);
			// 0x0023 is listed in the general, accidental, chord-symbol and smufl tables together.
			// The name "sharp" splits: acciSymbols leads to 0x0023, while symbols gets "sharp"
			// only for 0x0049 further down. The code a caller gets therefore depends on which
			// reverse table it reads.
			names.put(0x0023	, "sharp");
			parents.put(0x0023	, "accidental-mark");
			acciNames.put(0x0023, "sharp");
			acciSymbols.put("sharp", 0x0023);
			chordNames.put(0x0023, "#");
			chordSymbols.put("#", 0x0023);
			smuflNames.put(0x0023, "accidentalSharp");
			smuflParents.put(0x0023, "other-notation");
			smuflSymbols.put("accidentalSharp", 0x0023);
			// 0x0024 has the generic accidental name "other" and no symbols or acciSymbols key.
			// From a name, it can be reached only through smuflSymbols with
			// "accidentalQuarterToneSharp4".
			names.put(0x0024	, "quarter-sharp");
			parents.put(0x0024	, "accidental-mark");
			acciNames.put(0x0024, "other");
			
			smuflNames.put(0x0024, "accidentalQuarterToneSharp4");
			smuflParents.put(0x0024, "other-notation");
			smuflSymbols.put("accidentalQuarterToneSharp4", 0x0024);
			// The one string "segno" serves as the plain name, the symbols key and the smufl name,
			// so both symbols and smuflSymbols resolve it to 0x0025.
			names.put(0x0025	, "segno");
			parents.put(0x0025	, "direction-type");
			symbols.put("segno", 0x0025);
			smuflNames.put(0x0025, "segno");
			smuflParents.put(0x0025, "other-direction");
			smuflSymbols.put("segno", 0x0025);
			
			// 0x0026 is named only in the smufl tables. This constructor gives it nothing in
			// names, parents or symbols, so the general tables know it only if something outside
			// this constructor adds it.
			smuflNames.put(0x0026, "gClef");
			smuflParents.put(0x0026, "other-notation");
			smuflSymbols.put("gClef", 0x0026);
			// 0x0027 is named "spiccato", but the symbols key "spiccato" is put for 0x00ae. A name
			// lookup through symbols therefore reaches 0x00ae, and 0x0027 can be reached by name
			// only through smuflSymbols "articStaccatissimoBelow".
			names.put(0x0027	, "spiccato");
			parents.put(0x0027	, "articulations");
			
			smuflNames.put(0x0027, "articStaccatissimoBelow");
			smuflParents.put(0x0027, "other-articulation");
			smuflSymbols.put("articStaccatissimoBelow", 0x0027);
			// The parentheses at 0x0028 and 0x0029 each carry a plain name with a symbols key, a
			// one-character chord symbol and a smufl notehead name. Each of those names leads back
			// to its own code.
			names.put(0x0028	, "left paren");
			parents.put(0x0028	, "metronome");
			symbols.put("left paren", 0x0028);
			chordNames.put(0x0028, "(");
			chordSymbols.put("(", 0x0028);
			
			smuflNames.put(0x0028, "noteheadParenthesisLeft");
			smuflParents.put(0x0028, "other-notation");
			smuflSymbols.put("noteheadParenthesisLeft", 0x0028);
			names.put(0x0029	, "right paren");
			parents.put(0x0029	, "metronome");
			symbols.put("right paren", 0x0029);
			chordNames.put(0x0029, ")");
			chordSymbols.put(")", 0x0029);
			
			smuflNames.put(0x0029, "noteheadParenthesisRight");
			smuflParents.put(0x0029, "other-notation");
			smuflSymbols.put("noteheadParenthesisRight", 0x0029);
			// 0x002a and 0x00a1 form a pair under "direction-type", "pedal stop" and "pedal
			// start", with the smufl names keyboardPedalUp and keyboardPedalPed.
			names.put(0x002a	, "pedal stop");
			parents.put(0x002a	, "direction-type");
			symbols.put("pedal stop", 0x002a);
			
			smuflNames.put(0x002a, "keyboardPedalUp");
			smuflParents.put(0x002a, "other-direction");
			smuflSymbols.put("keyboardPedalUp", 0x002a);
			// 0x002b is named "stopped", with chord symbol "+" and the notehead name "cross". The
			// reverse notehead tables give "cross" as 0x0084. "stopped" is also the forward name
			// of 0x0084 and 0x00f6, but only 0x002b holds the symbols key.
			names.put(0x002b	, "stopped");
			parents.put(0x002b	, "technical");
			symbols.put("stopped", 0x002b);
			noteheadNames.put(0x002b, "cross");
			chordNames.put(0x002b, "+");
			chordSymbols.put("+", 0x002b);
			
			smuflNames.put(0x002b, "brassMuteClosed");
			smuflParents.put(0x002b, "other-technical");
			smuflSymbols.put("brassMuteClosed", 0x002b);
			// "breath-mark" and "breath-mark comma" both lead to 0x002c. 0x0085 shares the forward
			// name "breath-mark" but is reached by "breath-mark upbow".
			names.put(0x002c	, "breath-mark");
			parents.put(0x002c	, "articulations");
			symbols.put("breath-mark", 0x002c);
			symbols.put("breath-mark comma", 0x002c);
			
			smuflNames.put(0x002c, "breathMarkComma");
			smuflParents.put(0x002c, "other-articulation");
			smuflSymbols.put("breathMarkComma", 0x002c);
			// smuflSymbols gives both "articTenutoAbove" and "articTenutoBelow" to 0x002d, while
			// smuflNames holds only the Above form. The staccato at 0x002e and the accent at
			// 0x003e follow the same pattern.
			names.put(0x002d	, "tenuto");
			parents.put(0x002d	, "articulations");
			symbols.put("tenuto", 0x002d);
			chordNames.put(0x002d, "-");
			chordSymbols.put("-", 0x002d);
			
			smuflNames.put(0x002d, "articTenutoAbove");
			smuflParents.put(0x002d, "other-articulation");
			smuflSymbols.put("articTenutoAbove", 0x002d);
			smuflSymbols.put("articTenutoBelow", 0x002d);
			names.put(0x002e	, "staccato");
			parents.put(0x002e	, "articulations");
			symbols.put("staccato", 0x002e);
			
			smuflNames.put(0x002e, "articStaccatoAbove");
			smuflParents.put(0x002e, "other-articulation");
			smuflSymbols.put("articStaccatoAbove", 0x002e);
			smuflSymbols.put("articStaccatoBelow", 0x002e);
			
			// 0x002f has a smufl name and category but no smuflSymbols key. That key,
			// "unpitchedPercussionClef1", is put for 0x008b, which carries the same smufl name.
			smuflNames.put(0x002f, "unpitchedPercussionClef1");
			smuflParents.put(0x002f, "other-notation");
			// Codes 0x0030 to 0x0039 run in step: code 0x0030 + n is "fingering n" in the general
			// tables and "timeSign" in the smufl tables, for n from 0 to 9. For example, 0x0035 is
			// "fingering 5" and "timeSig5".
			names.put(0x0030	, "fingering 0");
			parents.put(0x0030	, "technical");
			symbols.put("fingering 0", 0x0030);
			
			smuflNames.put(0x0030, "timeSig0");
			smuflParents.put(0x0030, "other-notation");
			smuflSymbols.put("timeSig0", 0x0030);
			names.put(0x0031	, "fingering 1");
			parents.put(0x0031	, "technical");
			symbols.put("fingering 1", 0x0031);
			
			smuflNames.put(0x0031, "timeSig1");
			smuflParents.put(0x0031, "other-notation");
			smuflSymbols.put("timeSig1", 0x0031);
			names.put(0x0032	, "fingering 2");
			parents.put(0x0032	, "technical");
			symbols.put("fingering 2", 0x0032);
			
			smuflNames.put(0x0032, "timeSig2");
			smuflParents.put(0x0032, "other-notation");
			smuflSymbols.put("timeSig2", 0x0032);
			names.put(0x0033	, "fingering 3");
			parents.put(0x0033	, "technical");
			symbols.put("fingering 3", 0x0033);
			
			smuflNames.put(0x0033, "timeSig3");
			smuflParents.put(0x0033, "other-notation");
			smuflSymbols.put("timeSig3", 0x0033);
			names.put(0x0034	, "fingering 4");
			parents.put(0x0034	, "technical");
			symbols.put("fingering 4", 0x0034);
			
			smuflNames.put(0x0034, "timeSig4");
			smuflParents.put(0x0034, "other-notation");
			smuflSymbols.put("timeSig4", 0x0034);
			names.put(0x0035	, "fingering 5");
			parents.put(0x0035	, "technical");
			symbols.put("fingering 5", 0x0035);
			
			smuflNames.put(0x0035, "timeSig5");
			smuflParents.put(0x0035, "other-notation");
			smuflSymbols.put("timeSig5", 0x0035);
			names.put(0x0036	, "fingering 6");
			parents.put(0x0036	, "technical");
			symbols.put("fingering 6", 0x0036);
			
			smuflNames.put(0x0036, "timeSig6");
			smuflParents.put(0x0036, "other-notation");
			smuflSymbols.put("timeSig6", 0x0036);
			names.put(0x0037	, "fingering 7");
			parents.put(0x0037	, "technical");
			symbols.put("fingering 7", 0x0037);
			
			smuflNames.put(0x0037, "timeSig7");
			smuflParents.put(0x0037, "other-notation");
			smuflSymbols.put("timeSig7", 0x0037);
			names.put(0x0038	, "fingering 8");
			parents.put(0x0038	, "technical");
			symbols.put("fingering 8", 0x0038);
			
			smuflNames.put(0x0038, "timeSig8");
			smuflParents.put(0x0038, "other-notation");
			smuflSymbols.put("timeSig8", 0x0038);
			// Last of the ten digit codes. With n = 9, 0x0030 + 9 gives 0x0039, matching
			// "fingering 9" and "timeSig9".
			names.put(0x0039	, "fingering 9");
			parents.put(0x0039	, "technical");
			symbols.put("fingering 9", 0x0039);
			
			smuflNames.put(0x0039, "timeSig9");
			smuflParents.put(0x0039, "other-notation");
			smuflSymbols.put("timeSig9", 0x0039);
			// 0x003a and 0x003b each play a single role: "flip" under "technical" and "eyeglasses"
			// under "direction-type". Each has its own symbols and smuflSymbols key.
			names.put(0x003a	, "flip");
			parents.put(0x003a	, "technical");
			symbols.put("flip", 0x003a);
			
			smuflNames.put(0x003a, "brassFlip");
			smuflParents.put(0x003a, "other-technical");
			smuflSymbols.put("brassFlip", 0x003a);
			names.put(0x003b	, "eyeglasses");
			parents.put(0x003b	, "direction-type");
			symbols.put("eyeglasses", 0x003b);
			
			smuflNames.put(0x003b, "miscEyeglasses");
			smuflParents.put(0x003b, "other-direction");
			smuflSymbols.put("miscEyeglasses", 0x003b);
			// 0x003c is named "detached-legato" but gets no symbols key. That key is put for
			// 0x00f8, whose smufl name is the Above form, while this code's smufl name is the
			// Below form.
			names.put(0x003c	, "detached-legato");
			parents.put(0x003c	, "articulations");
			
			smuflNames.put(0x003c, "articTenutoStaccatoBelow");
			smuflParents.put(0x003c, "other-articulation");
			smuflSymbols.put("articTenutoStaccatoBelow", 0x003c);
			// 0x003d reuses the forward name "right paren" from 0x0029. Only 0x0029 holds the
			// symbols key, so this code is reached by name only through smuflSymbols
			// "timeSigParensRight".
			names.put(0x003d	, "right paren");
			parents.put(0x003d	, "metronome");
			
			smuflNames.put(0x003d, "timeSigParensRight");
			smuflParents.put(0x003d, "other-articulation");
			smuflSymbols.put("timeSigParensRight", 0x003d);
			names.put(0x003e	, "accent");
			parents.put(0x003e	, "articulations");
			symbols.put("accent", 0x003e);
			
			smuflNames.put(0x003e, "articAccentAbove");
			smuflParents.put(0x003e, "other-notation");
			smuflSymbols.put("articAccentAbove", 0x003e);
			smuflSymbols.put("articAccentBelow", 0x003e);
			
			// 0x003f, 0x0042 and 0x0043 are known only by smufl names (fClef, cClef,
			// timeSigCutCommon). The general tables receive nothing for them.
			smuflNames.put(0x003f, "fClef");
			smuflParents.put(0x003f, "other-notation");
			smuflSymbols.put("fClef", 0x003f);
			// Continues the tremolo names begun at 0x0021 ("tremolo 1"). "tremolo 3" is at 0x00be,
			// and the symbols key "tremolo 0" is given to 0x007a.
			names.put(0x0040	, "tremolo 2");
			parents.put(0x0040	, "ornaments");
			symbols.put("tremolo 2", 0x0040);
			
			smuflNames.put(0x0040, "tremolo2");
			smuflParents.put(0x0040, "other-ornament");
			smuflSymbols.put("tremolo2", 0x0040);
			// Accidentals in parentheses come in pairs of codes, with acciSymbols pointing to one
			// and symbols to the other. For "flat paren" these are 0x0041 and 0x007b; for "sharp
			// paren", 0x0061 and 0x005b; for "natural paren", 0x004e and 0x00d2; for "double-sharp
			// paren", 0x0081 and 0x005d; for "flat-flat paren", 0x008c and 0x00d3.
			names.put(0x0041	, "flat paren");
			parents.put(0x0041	, "accidental-mark");
			acciNames.put(0x0041, "flat paren");
			acciSymbols.put("flat paren", 0x0041);
			
			smuflNames.put(0x0041, "accidentalFlatParens");
			smuflParents.put(0x0041, "other-notation");
			smuflSymbols.put("accidentalFlatParens", 0x0041);
			
			smuflNames.put(0x0042, "cClef");
			smuflParents.put(0x0042, "other-notation");
			smuflSymbols.put("cClef", 0x0042);
			
			smuflNames.put(0x0043, "timeSigCutCommon");
			smuflParents.put(0x0043, "other-notation");
			smuflSymbols.put("timeSigCutCommon", 0x0043);
			// 0x0044 is named "wavy-line" but has no reverse key and no smufl entries. The symbols
			// key "wavy-line" belongs to 0x007e.
			names.put(0x0044	, "wavy-line");
			parents.put(0x0044	, "ornaments");
			
			// Notes come in Down and Up codes that differ by 0x20. Each gets two smuflSymbols
			// keys, the note name and its met-prefixed form. For example, "note8thDown" and
			// "metNote8thDown" lead to 0x0045, and 0x0045 + 0x20 = 0x0065 is note8thUp.
			smuflNames.put(0x0045, "note8thDown");
			smuflParents.put(0x0045, "other-notation");
			smuflSymbols.put("note8thDown", 0x0045);
			smuflSymbols.put("metNote8thDown", 0x0045);
			// Dynamic marks use the same short string for names and the symbols key, with parents
			// "dynamics" and smuflParents "other-dynamics". The single letters at 0x0073, 0x007a,
			// 0x008e and 0x00bd use parents "other-dynamics" instead.
			names.put(0x0046	, "mf");
			parents.put(0x0046	, "dynamics");
			symbols.put("mf", 0x0046);
			
			smuflNames.put(0x0046, "dynamicMF");
			smuflParents.put(0x0046, "other-dynamics");
			smuflSymbols.put("dynamicMF", 0x0046);
			
			// 0x0047 is known only by its smufl name and category. No plain name or reverse key in
			// the general tables points here.
			smuflNames.put(0x0047, "articStressAbove");
			smuflParents.put(0x0047, "other-articulation");
			smuflSymbols.put("articStressAbove", 0x0047);
			
			smuflNames.put(0x0048, "noteHalfDown");
			smuflParents.put(0x0048, "other-notation");
			smuflSymbols.put("noteHalfDown", 0x0048);
			smuflSymbols.put("metNoteHalfDown", 0x0048);
			// 0x0049 is the second "sharp". It takes the symbols key and an acciNames entry, but
			// its smufl name gets no smuflSymbols key, so "accidentalSharp" in smuflSymbols still
			// leads to 0x0023.
			names.put(0x0049	, "sharp");
			parents.put(0x0049	, "accidental-mark");
			symbols.put("sharp", 0x0049);
			acciNames.put(0x0049, "sharp");
			
			smuflNames.put(0x0049, "accidentalSharp");
			smuflParents.put(0x0049, "other-notation");
			
			// Flags follow the same 0x20 step between the Down and Up forms: flag8thDown 0x004a
			// and flag8thUp 0x006a, flag16thDown 0x0052 and flag16thUp 0x0072.
			smuflNames.put(0x004a, "flag8thDown");
			smuflParents.put(0x004a, "other-notation");
			smuflSymbols.put("flag8thDown", 0x004a);
			
			smuflNames.put(0x004b, "flagInternalUp");
			smuflParents.put(0x004b, "other-notation");
			smuflSymbols.put("flagInternalUp", 0x004b);
			// 0x004c and 0x006f are both named "harmonic" with chord name "°". Only 0x006f gets
			// the symbols key "harmonic" and the smuflSymbols key "stringsHarmonic". 0x004c is
			// reached through the smuflSymbols key "noteheadRoundWhite", which differs from its
			// smuflNames value.
			names.put(0x004c	, "harmonic");
			parents.put(0x004c	, "technical");
			chordNames.put(0x004c, "°");
			// chordSymbols receives "°" here and again for 0x00f7 further down. Where a table
			// keeps one code per key, the later put decides which code a lookup returns, so moving
			// either line changes the result.
			chordSymbols.put("°", 0x004c);
			
			smuflNames.put(0x004c, "stringsHarmonic");
			smuflParents.put(0x004c, "other-technical");
			smuflSymbols.put("noteheadRoundWhite", 0x004c);
			// Mordent names cross between the two schemes. "mordent" at 0x004d has smufl name
			// ornamentMordentInverted, while "inverted-mordent" at 0x006d has ornamentMordent.
			// Callers must pick the scheme they mean.
			names.put(0x004d    , "mordent");
			parents.put(0x004d  , "ornaments");
			symbols.put("mordent", 0x004d);
			
			smuflNames.put(0x004d, "ornamentMordentInverted");
			smuflParents.put(0x004d, "other-ornament");
			smuflSymbols.put("ornamentMordentInverted", 0x004d);
			names.put(0x004e	, "natural paren");
			parents.put(0x004e	, "accidental-mark");
			acciNames.put(0x004e, "natural paren");
			acciSymbols.put("natural paren", 0x004e);
			
			smuflNames.put(0x004e, "accidentalNaturalParens");
			smuflParents.put(0x004e, "other-notation");
			smuflSymbols.put("accidentalNaturalParens", 0x004e);
			// 0x004f is a hollow "diamond" (filled "no") with no noteheadOpen entry. A shape
			// lookup for "diamond" returns 0x00e1, and 0x004f is reachable only through
			// smuflSymbols.
			noteheadNames.put(0x004f, "diamond");
			noteheadFilled.put(0x004f, "no");
			
			smuflNames.put(0x004f, "noteheadDiamondHalfWide");
			smuflParents.put(0x004f, "other-notation");
			smuflSymbols.put("noteheadDiamondHalfWide", 0x004f);
			names.put(0x0050	, "mp");
			parents.put(0x0050	, "dynamics");
			symbols.put("mp", 0x0050);
			
			smuflNames.put(0x0050, "dynamicMP");
			smuflParents.put(0x0050, "other-dynamics");
			smuflSymbols.put("dynamicMP", 0x0050);
			
			smuflNames.put(0x0051, "noteQuarterDown");
			smuflParents.put(0x0051, "other-notation");
			smuflSymbols.put("noteQuarterDown", 0x0051);
			smuflSymbols.put("metNoteQuarterDown", 0x0051);
			
			smuflNames.put(0x0052, "flag16thDown");
			smuflParents.put(0x0052, "other-notation");
			smuflSymbols.put("flag16thDown", 0x0052);
			names.put(0x0053	, "sf");
			parents.put(0x0053	, "dynamics");
			symbols.put("sf", 0x0053);
			
			smuflNames.put(0x0053, "dynamicSforzando1");
			smuflParents.put(0x0053, "other-dynamics");
			smuflSymbols.put("dynamicSforzando1", 0x0053);
			// Both "turn" and "delayed-turn" in symbols resolve to 0x0054, while names keeps only
			// "turn".
			names.put(0x0054	, "turn");
			parents.put(0x0054	, "ornaments");
			symbols.put("turn", 0x0054);
			symbols.put("delayed-turn", 0x0054);
			
			smuflNames.put(0x0054, "ornamentTurn");
			smuflParents.put(0x0054, "other-ornament");
			smuflSymbols.put("ornamentTurn", 0x0054);
			// 0x0055 takes both "fermata" and "fermata upright", so a request that gives no
			// direction gets this code. 0x0075 is reached only by "fermata inverted".
			names.put(0x0055	, "fermata upright");
			parents.put(0x0055	, "notations");
			symbols.put("fermata", 0x0055);
			symbols.put("fermata upright", 0x0055);
			
			smuflNames.put(0x0055, "fermataAbove");
			smuflParents.put(0x0055, "other-notation");
			smuflSymbols.put("fermataAbove", 0x0055);
			
			// 0x0056, 0x0074, 0x00a0 and 0x00e6 are clef variants suffixed 8vb or 8va, known only
			// by smufl names. The later codes 0x00fc and 0x00fd repeat two of these names with no
			// reverse key.
			smuflNames.put(0x0056, "gClef8vb");
			smuflParents.put(0x0056, "other-notation");
			smuflSymbols.put("gClef8vb", 0x0056);
			// 0x0057 is the metronome "breve" and the smufl noteheadDoubleWhole. Related
			// double-whole heads at 0x0087 and 0x00dd carry only smufl names.
			names.put(0x0057	, "breve");
			parents.put(0x0057	, "metronome");
			symbols.put("breve", 0x0057);
			
			smuflNames.put(0x0057, "noteheadDoubleWhole");
			smuflParents.put(0x0057, "other-notation");
			smuflSymbols.put("noteheadDoubleWhole", 0x0057);
			
			smuflNames.put(0x0058, "note16thDown");
			smuflParents.put(0x0058, "other-notation");
			smuflSymbols.put("note16thDown", 0x0058);
			smuflSymbols.put("metNote16thDown", 0x0058);
			// 0x0059 is a hollow head keyed by "re" in noteheadNames and noteheadOpen.
			// noteheadClosed gets no "re" entry in this constructor, so a filled lookup for "re"
			// finds nothing here.
			noteheadNames.put(0x0059, "re");
			noteheadFilled.put(0x0059, "no");
			noteheadOpen.put("re", 0x0059);
			
			smuflNames.put(0x0059, "noteheadMoonWhite");
			smuflParents.put(0x0059, "other-notation");
			smuflSymbols.put("noteheadMoonWhite", 0x0059);
			names.put(0x005a	, "fz");
			parents.put(0x005a	, "dynamics");
			symbols.put("fz", 0x005a);
			
			smuflNames.put(0x005a, "dynamicForzando");
			smuflParents.put(0x005a, "other-dynamics");
			smuflSymbols.put("dynamicForzando", 0x005a);
			// 0x005b carries the symbols key and acciNames value "sharp paren" but no smuflSymbols
			// key. The reverse key for its smufl name is given to 0x0061.
			names.put(0x005b	, "sharp paren");
			parents.put(0x005b	, "accidental-mark");
			symbols.put("sharp paren", 0x005b);
			acciNames.put(0x005b, "sharp paren");
			
			smuflNames.put(0x005b, "accidentalSharpParens");
			smuflParents.put(0x005b, "other-notation");
			// 0x005c, 0x0092 and 0x0094 share the name "falloff wavy straight medium" and the
			// smufl name brassFallRoughMedium, but only 0x0094 gets symbols and smuflSymbols keys.
			// The doit codes 0x0064, 0x0093 and 0x0095 follow the same pattern.
			names.put(0x005c	, "falloff wavy straight medium");
			parents.put(0x005c	, "articulations");
			
			smuflNames.put(0x005c, "brassFallRoughMedium");
			smuflParents.put(0x005c, "other-articulation");
			// 0x005d holds two roles: the accidental "double-sharp paren" and the notehead shape
			// "x paren". The shape is put in both noteheadOpen and noteheadClosed, as shapes with
			// no filled flag are throughout this constructor.
			names.put(0x005d	, "double-sharp paren");
			parents.put(0x005d	, "accidental-mark");
			symbols.put("double-sharp paren", 0x005d);
			acciNames.put(0x005d, "double-sharp paren");
			noteheadNames.put(0x005d, "x paren");
			noteheadOpen.put("x paren", 0x005d);
			noteheadClosed.put("x paren", 0x005d);
			// Both "strong-accent" and "strong-accent up" lead to 0x005e, so the plain key gets
			// the up form. The down form at 0x0076 has only its explicit key.
			names.put(0x005e	, "strong-accent up");
			parents.put(0x005e	, "articulations");
			symbols.put("strong-accent", 0x005e);
			symbols.put("strong-accent up", 0x005e);
			
			smuflNames.put(0x005e, "articMarcatoAbove");
			smuflParents.put(0x005e, "other-articulation");
			smuflSymbols.put("articMarcatoAbove", 0x005e);
			
			smuflNames.put(0x005f, "legerLine");
			smuflParents.put(0x005f, "other-notation");
			smuflSymbols.put("legerLine", 0x005f);
			// The digit-suffixed words names (8, 8va, 8vb, 15, 15ma, 15mb) at 0x0060, 0x0083,
			// 0x00c3, 0x00d7, 0x0086 and 0x00db have no symbols key. They are reached by name only
			// through their ottava or quindicesima smufl keys.
			names.put(0x0060	, "words 15mb");
			parents.put(0x0060	, "direction-type");
			
			smuflNames.put(0x0060, "quindicesimaBassaMb");
			smuflParents.put(0x0060, "other-notation");
			smuflSymbols.put("quindicesimaBassaMb", 0x0060);
			names.put(0x0061	, "sharp paren");
			parents.put(0x0061	, "accidental-mark");
			acciNames.put(0x0061, "sharp paren");
			acciSymbols.put("sharp paren", 0x0061);
			
			smuflNames.put(0x0061, "accidentalSharpParens");
			smuflParents.put(0x0061, "other-notation");
			smuflSymbols.put("accidentalSharpParens", 0x0061);
			// 0x0062 is the accidental and chord-symbol flat, reached by acciSymbols "flat" and
			// chordSymbols "b". The symbols key "flat" is given to 0x0069 further down.
			names.put(0x0062	, "flat");
			parents.put(0x0062	, "accidental-mark");
			acciNames.put(0x0062, "flat");
			acciSymbols.put("flat", 0x0062);
			chordNames.put(0x0062, "b");
			chordSymbols.put("b", 0x0062);
			
			smuflNames.put(0x0062, "accidentalFlat");
			smuflParents.put(0x0062, "other-notation");
			smuflSymbols.put("accidentalFlat", 0x0062);
			
			// 0x0063 is known only by its smufl name, like the cut-time glyph at 0x0043.
			smuflNames.put(0x0063, "timeSigCommon");
			smuflParents.put(0x0063, "other-notation");
			smuflSymbols.put("timeSigCommon", 0x0063);
			names.put(0x0064	, "doit wavy straight medium");
			parents.put(0x0064	, "articulations");
			
			smuflNames.put(0x0064, "brassLiftMedium");
			smuflParents.put(0x0064, "other-articulation");
			// The Up note forms 0x0065, 0x0068, 0x0071 and 0x0078 also carry the metronome names
			// "eighth", "half", "quarter" and "16th", which the Down forms lack.
			names.put(0x0065	, "eighth");
			parents.put(0x0065	, "metronome");
			symbols.put("eighth", 0x0065);
			
			smuflNames.put(0x0065, "note8thUp");
			smuflParents.put(0x0065, "other-notation");
			smuflSymbols.put("note8thUp", 0x0065);
			smuflSymbols.put("metNote8thUp", 0x0065);
			names.put(0x0066	, "f");
			parents.put(0x0066	, "dynamics");
			symbols.put("f", 0x0066);
			
			smuflNames.put(0x0066, "dynamicForte");
			smuflParents.put(0x0066, "other-dynamics");
			smuflSymbols.put("dynamicForte", 0x0066);
			names.put(0x0067	, "arpeggiate");
			parents.put(0x0067	, "notations");
			symbols.put("arpeggiate", 0x0067);
			
			smuflNames.put(0x0067, "wiggleArpeggiatoUp");
			smuflParents.put(0x0067, "other-notation");
			smuflSymbols.put("wiggleArpeggiatoUp", 0x0067);
			names.put(0x0068	, "half");
			parents.put(0x0068	, "metronome");
			symbols.put("half", 0x0068);
			
			smuflNames.put(0x0068, "noteHalfUp");
			smuflParents.put(0x0068, "other-notation");
			smuflSymbols.put("noteHalfUp", 0x0068);
			smuflSymbols.put("metNoteHalfUp", 0x0068);
			names.put(0x0069	, "flat");
			parents.put(0x0069	, "accidental-mark");
			symbols.put("flat", 0x0069);
			acciNames.put(0x0069, "flat");
			
			smuflNames.put(0x0069, "accidentalFlat");
			smuflParents.put(0x0069, "other-notation");
			
			smuflNames.put(0x006a, "flag8thUp");
			smuflParents.put(0x006a, "other-notation");
			smuflSymbols.put("flag8thUp", 0x006a);
			// 0x006b pairs the metronome key "beat-unit-dot" with the smufl key "augmentationDot".
			// Each reverse table reaches the same code.
			names.put(0x006b	, "beat-unit-dot");
			parents.put(0x006b	, "metronome");
			symbols.put("beat-unit-dot", 0x006b);
			
			smuflNames.put(0x006b, "augmentationDot");
			smuflParents.put(0x006b, "other-notation");
			smuflSymbols.put("augmentationDot", 0x006b);
			// 0x006c is a hollow head whose noteheadNames and noteheadOpen key is "left triangle".
			// No closed counterpart is put in this constructor.
			noteheadNames.put(0x006c, "left triangle");
			noteheadFilled.put(0x006c, "no");
			noteheadOpen.put("left triangle", 0x006c);
			
			smuflNames.put(0x006c, "noteheadTriangleRightWhite");
			smuflParents.put(0x006c, "other-notation");
			smuflSymbols.put("noteheadTriangleRightWhite", 0x006c);
			// Both "inverted-mordent" and "shake" in symbols lead to 0x006d.
			names.put(0x006d	, "inverted-mordent");
			parents.put(0x006d	, "ornaments");
			symbols.put("inverted-mordent", 0x006d);
			symbols.put("shake", 0x006d);
			
			smuflNames.put(0x006d, "ornamentMordent");
			smuflParents.put(0x006d, "other-ornament");
			smuflSymbols.put("ornamentMordent", 0x006d);
			// acciSymbols "natural" and chordSymbols "n" lead here. The symbols key "natural" goes
			// to 0x00e9, matching the split seen for "sharp" and "flat".
			names.put(0x006e	, "natural");
			parents.put(0x006e	, "accidental-mark");
			acciNames.put(0x006e, "natural");
			acciSymbols.put("natural", 0x006e);
			chordNames.put(0x006e, "n");
			chordSymbols.put("n", 0x006e);
			
			smuflNames.put(0x006e, "accidentalNatural");
			smuflParents.put(0x006e, "other-notation");
			smuflSymbols.put("accidentalNatural", 0x006e);
			names.put(0x006f	, "harmonic");
			parents.put(0x006f	, "technical");
			symbols.put("harmonic", 0x006f);
			// chordNames gives "°" to 0x006f without a chordSymbols put, so "°" resolves to 0x004c
			// or 0x00f7 instead.
			chordNames.put(0x006f, "°");
			
			smuflNames.put(0x006f, "stringsHarmonic");
			smuflParents.put(0x006f, "other-technical");
			smuflSymbols.put("stringsHarmonic", 0x006f);
			names.put(0x0070	, "p");
			parents.put(0x0070	, "dynamics");
			symbols.put("p", 0x0070);
			
			smuflNames.put(0x0070, "dynamicPiano");
			smuflParents.put(0x0070, "other-dynamics");
			smuflSymbols.put("dynamicPiano", 0x0070);
			names.put(0x0071	, "quarter");
			parents.put(0x0071	, "metronome");
			symbols.put("quarter", 0x0071);
			
			smuflNames.put(0x0071, "noteQuarterUp");
			smuflParents.put(0x0071, "other-notation");
			smuflSymbols.put("noteQuarterUp", 0x0071);
			smuflSymbols.put("metNoteQuarterUp", 0x0071);
			
			smuflNames.put(0x0072, "flag16thUp");
			smuflParents.put(0x0072, "other-notation");
			smuflSymbols.put("flag16thUp", 0x0072);
			// "s" at 0x0073 has no symbols key and is reached by name only through smuflSymbols
			// "dynamicSforzando". The same is true of "m" at 0x00bd and "r" at 0x008e.
			names.put(0x0073	, "s");
			parents.put(0x0073	, "other-dynamics");
			
			smuflNames.put(0x0073, "dynamicSforzando");
			smuflParents.put(0x0073, "other-dynamics");
			smuflSymbols.put("dynamicSforzando", 0x0073);
			
			smuflNames.put(0x0074, "fClef8vb");
			smuflParents.put(0x0074, "other-notation");
			smuflSymbols.put("fClef8vb", 0x0074);
			names.put(0x0075	, "fermata inverted");
			parents.put(0x0075	, "notations");
			symbols.put("fermata inverted", 0x0075);
			
			smuflNames.put(0x0075, "fermataBelow");
			smuflParents.put(0x0075, "other-notation");
			smuflSymbols.put("fermataBelow", 0x0075);
			names.put(0x0076	, "strong-accent down");
			parents.put(0x0076	, "articulations");
			symbols.put("strong-accent down", 0x0076);
			
			smuflNames.put(0x0076, "articMarcatoBelow");
			smuflParents.put(0x0076, "other-articulation");
			smuflSymbols.put("articMarcatoBelow", 0x0076);
			// 0x0077 is both the metronome "whole" and a hollow "normal" head. noteheadOpen sends
			// "normal" to 0x00fa, so as a notehead this code is reached by name through
			// smuflSymbols "noteheadWhole" or "metNoteWhole".
			names.put(0x0077	, "whole");
			parents.put(0x0077	, "metronome");
			symbols.put("whole", 0x0077);
			noteheadNames.put(0x0077, "normal");
			noteheadFilled.put(0x0077, "no");
			
			smuflNames.put(0x0077, "noteheadWhole");
			smuflParents.put(0x0077, "other-notation");
			smuflSymbols.put("noteheadWhole", 0x0077);
			smuflSymbols.put("metNoteWhole", 0x0077);
			names.put(0x0078	, "16th");
			parents.put(0x0078	, "metronome");
			symbols.put("16th", 0x0078);
			
			smuflNames.put(0x0078, "note16thUp");
			smuflParents.put(0x0078, "other-notation");
			smuflSymbols.put("note16thUp", 0x0078);
			smuflSymbols.put("metNote16thUp", 0x0078);
			// 0x0079 and 0x00b1 both carry the hollow "triangle" shape, chord name "^" and
			// smuflSymbols key "noteheadTriangleUpWhite". noteheadOpen and chordSymbols point only
			// at 0x00b1, and its smuflSymbols put comes later, so with one code per key 0x00b1 is
			// what these keys return.
			noteheadNames.put(0x0079, "triangle");
			noteheadFilled.put(0x0079, "no");
			
			chordNames.put(0x0079, "^");
			
			smuflNames.put(0x0079, "noteheadTriangleUpWhite");
			smuflParents.put(0x0079, "other-notation");
			smuflSymbols.put("noteheadTriangleUpWhite", 0x0079);
			// 0x007a takes both "z" and "tremolo 0" as symbols keys, so the tremolo series from 0
			// to 3 is 0x007a, 0x0021, 0x0040, 0x00be.
			names.put(0x007a	, "z");
			parents.put(0x007a	, "other-dynamics");
			symbols.put("z", 0x007a);
			symbols.put("tremolo 0", 0x007a);
			
			smuflNames.put(0x007a, "dynamicZ");
			smuflParents.put(0x007a, "other-dynamics");
			smuflSymbols.put("dynamicZ", 0x007a);
			names.put(0x007b	, "flat paren");
			parents.put(0x007b	, "accidental-mark");
			symbols.put("flat paren", 0x007b);
			acciNames.put(0x007b, "flat paren");
			
			smuflNames.put(0x007b, "accidentalFlatParens");
			smuflParents.put(0x007b, "other-notation");
			// Four codes are hollow "diamond" heads: 0x004f, 0x007c, 0x00b4 and 0x00e1. Only
			// 0x00e1 is in noteheadOpen; 0x007c is reached by name through smuflSymbols
			// "noteheadSlashDiamondWhite".
			noteheadNames.put(0x007c, "diamond");
			noteheadFilled.put(0x007c, "no");
			
			smuflNames.put(0x007c, "noteheadSlashDiamondWhite");
			smuflParents.put(0x007c, "other-notation");
			smuflSymbols.put("noteheadSlashDiamondWhite", 0x007c);
			// The name "words ( )" is used as both the forward name and the symbols key. Unlike
			// the digit-suffixed words entries, it gets a symbols key.
			names.put(0x007d	, "words ( )");
			parents.put(0x007d	, "direction-type");
			symbols.put("words ( )", 0x007d);
			
			smuflNames.put(0x007d, "noteheadParenthesis");
			smuflParents.put(0x007d, "other-notation");
			smuflSymbols.put("noteheadParenthesis", 0x007d);
			// 0x007e holds the symbols key "wavy-line". 0x0044 and 0x008f share that forward name
			// but are not reached by it.
			names.put(0x007e	, "wavy-line");
			parents.put(0x007e	, "ornaments");
			symbols.put("wavy-line", 0x007e);
			
			smuflNames.put(0x007e, "wiggleTrill");
			smuflParents.put(0x007e, "other-notation");
			smuflSymbols.put("wiggleTrill", 0x007e);
			// 0x007f, 0x009c, 0x00a9, 0x00ca, 0x00f0, 0x00fe and 0x00ff each get only the notehead
			// name "none". The reverse "none" entries stay with 0x0020.
			noteheadNames.put(0x007f, "none");
			names.put(0x0080	, "unstress");
			parents.put(0x0080	, "articulations");
			symbols.put("unstress", 0x0080);
			
			smuflNames.put(0x0080, "articUnstressAbove");
			smuflParents.put(0x0080, "other-articulation");
			smuflSymbols.put("articUnstressAbove", 0x0080);
			// 0x0081 appears only in the general and accidental tables, with no smufl entries.
			// acciSymbols sends "double-sharp paren" here.
			names.put(0x0081	, "double-sharp paren");
			parents.put(0x0081	, "accidental-mark");
			acciNames.put(0x0081, "double-sharp paren");
			acciSymbols.put("double-sharp paren", 0x0081);
			names.put(0x0082	, "sfp");
			parents.put(0x0082	, "dynamics");
			symbols.put("sfp", 0x0082);
			
			smuflNames.put(0x0082, "dynamicSforzandoPiano");
			smuflParents.put(0x0082, "other-dynamics");
			smuflSymbols.put("dynamicSforzandoPiano", 0x0082);
			names.put(0x0083	, "words 8");
			parents.put(0x0083	, "direction-type");
			
			smuflNames.put(0x0083, "ottava");
			smuflParents.put(0x0083, "other-notation");
			smuflSymbols.put("ottava", 0x0083);
			// 0x0084 is the "cross" head that noteheadOpen and noteheadClosed return. 0x002b and
			// 0x00f6 also carry "cross" and "stopped" but no notehead reverse key.
			names.put(0x0084	, "stopped");
			parents.put(0x0084	, "technical");
			noteheadNames.put(0x0084, "cross");
			noteheadOpen.put("cross", 0x0084);
			noteheadClosed.put("cross", 0x0084);
			
			smuflNames.put(0x0084, "noteheadPlusBlack");
			smuflParents.put(0x0084, "other-notation");
			smuflSymbols.put("noteheadPlusBlack", 0x0084);
			// 0x0085 shares the name "breath-mark" with 0x002c but is reached by "breath-mark
			// upbow" and "breathMarkUpbow".
			names.put(0x0085	, "breath-mark");
			parents.put(0x0085	, "articulations");
			symbols.put("breath-mark upbow", 0x0085);
			
			smuflNames.put(0x0085, "breathMarkUpbow");
			smuflParents.put(0x0085, "other-articulation");
			smuflSymbols.put("breathMarkUpbow", 0x0085);
			names.put(0x0086	, "words 15");
			parents.put(0x0086	, "direction-type");
			
			smuflNames.put(0x0086, "quindicesima");
			smuflParents.put(0x0086, "other-notation");
			smuflSymbols.put("quindicesima", 0x0086);
			
			// 0x0087 and 0x0088 are known only by smufl names.
			smuflNames.put(0x0087, "noteheadDoubleWholeAlt");
			smuflParents.put(0x0087, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeAlt", 0x0087);
			
			smuflNames.put(0x0088, "tupletColon");
			smuflParents.put(0x0088, "other-notation");
			smuflSymbols.put("tupletColon", 0x0088);
			// "accent tenuto" names both 0x0089 (smufl Below form) and 0x008a (Above form). The
			// symbols key goes to 0x008a, so the plain name gives the Above form.
			names.put(0x0089	, "accent tenuto");
			parents.put(0x0089	, "articulations");
			
			smuflNames.put(0x0089, "articTenutoAccentBelow");
			smuflParents.put(0x0089, "other-articulation");
			smuflSymbols.put("articTenutoAccentBelow", 0x0089);
			names.put(0x008a	, "accent tenuto");
			parents.put(0x008a	, "articulations");
			symbols.put("accent tenuto", 0x008a);
			
			smuflNames.put(0x008a, "articTenutoAccentAbove");
			smuflParents.put(0x008a, "other-articulation");
			smuflSymbols.put("articTenutoAccentAbove", 0x008a);
			
			// 0x008b holds the smuflSymbols key "unpitchedPercussionClef1", so that name resolves
			// here and not to 0x002f.
			smuflNames.put(0x008b, "unpitchedPercussionClef1");
			smuflParents.put(0x008b, "other-notation");
			smuflSymbols.put("unpitchedPercussionClef1", 0x008b);
			names.put(0x008c	, "flat-flat paren");
			parents.put(0x008c	, "accidental-mark");
			acciNames.put(0x008c, "flat-flat paren");
			acciSymbols.put("flat-flat paren", 0x008c);
			names.put(0x008d	, "sffz");
			parents.put(0x008d	, "dynamics");
			symbols.put("sffz", 0x008d);
			
			smuflNames.put(0x008d, "dynamicSforzatoFF");
			smuflParents.put(0x008d, "other-dynamics");
			smuflSymbols.put("dynamicSforzatoFF", 0x008d);
			names.put(0x008e	, "r");
			parents.put(0x008e	, "other-dynamics");
			
			smuflNames.put(0x008e, "dynamicRinforzando");
			smuflParents.put(0x008e, "other-dynamics");
			smuflSymbols.put("dynamicRinforzando", 0x008e);
			// 0x008f is named "wavy-line" with smufl name ornamentTremblement but no reverse keys.
			// That smufl key is given to 0x00b5.
			names.put(0x008f	, "wavy-line");
			parents.put(0x008f	, "ornaments");
			
			smuflNames.put(0x008f, "ornamentTremblement");
			smuflParents.put(0x008f, "other-ornament");
			// Reverse keys for falls and lifts are built from a verb ("falloff", "plop", "doit",
			// "scoop"), with optional "wavy" or "solid", "straight" or "curved", and "short" or
			// "medium". A shorter key resolves to the code picked for it. For example, "falloff
			// wavy" gives 0x0090, "falloff straight" 0x0096, and "falloff" alone 0x0098.
			names.put(0x0090	, "falloff wavy straight short");
			parents.put(0x0090	, "articulations");
			symbols.put("falloff wavy", 0x0090);
			symbols.put("falloff wavy short", 0x0090);
			symbols.put("falloff wavy straight", 0x0090);
			symbols.put("falloff wavy straight short", 0x0090);
			symbols.put("plop wavy", 0x0090);
			symbols.put("plop wavy short", 0x0090);
			symbols.put("plop wavy straight", 0x0090);
			symbols.put("plop wavy straight short", 0x0090);
			
			smuflNames.put(0x0090, "brassFallRoughShort");
			smuflParents.put(0x0090, "other-articulation");
			smuflSymbols.put("brassFallRoughShort", 0x0090);
			// 0x0091 mirrors 0x0090 for the wavy short doit, taking eight keys that start with
			// "doit wavy" or "scoop wavy".
			names.put(0x0091	, "doit wavy straight short");
			parents.put(0x0091	, "articulations");
			symbols.put("doit wavy", 0x0091);
			symbols.put("doit wavy short", 0x0091);
			symbols.put("doit wavy straight", 0x0091);
			symbols.put("doit wavy straight short", 0x0091);
			symbols.put("scoop wavy", 0x0091);
			symbols.put("scoop wavy short", 0x0091);
			symbols.put("scoop wavy straight", 0x0091);
			symbols.put("scoop wavy straight short", 0x0091);
			
			smuflNames.put(0x0091, "brassLiftShort");
			smuflParents.put(0x0091, "other-articulation");
			smuflSymbols.put("brassLiftShort", 0x0091);
			names.put(0x0092	, "falloff wavy straight medium");
			parents.put(0x0092	, "articulations");
			
			smuflNames.put(0x0092, "brassFallRoughMedium");
			smuflParents.put(0x0092, "other-articulation");
			names.put(0x0093	, "doit wavy straight medium");
			parents.put(0x0093	, "articulations");
			
			smuflNames.put(0x0093, "brassLiftMedium");
			smuflParents.put(0x0093, "other-articulation");
			names.put(0x0094	, "falloff wavy straight medium");
			parents.put(0x0094	, "articulations");
			symbols.put("falloff wavy medium", 0x0094);
			symbols.put("falloff wavy straight medium", 0x0094);
			
			smuflNames.put(0x0094, "brassFallRoughMedium");
			smuflParents.put(0x0094, "other-articulation");
			smuflSymbols.put("brassFallRoughMedium", 0x0094);
			names.put(0x0095	, "doit wavy straight medium");
			parents.put(0x0095	, "articulations");
			symbols.put("doit wavy medium", 0x0095);
			symbols.put("doit wavy straight medium", 0x0095);
			
			smuflNames.put(0x0095, "brassLiftMedium");
			smuflParents.put(0x0095, "other-articulation");
			smuflSymbols.put("brassLiftMedium", 0x0095);
			// 0x0096 takes the plain and solid straight falloff keys, "medium" or not, plus "plop
			// straight medium". Plain "plop straight" resolves to 0x009a instead.
			names.put(0x0096	, "falloff solid straight medium");
			parents.put(0x0096	, "articulations");
			symbols.put("falloff straight", 0x0096);
			symbols.put("falloff straight medium", 0x0096);
			symbols.put("falloff solid straight", 0x0096);
			symbols.put("falloff solid straight medium", 0x0096);
			symbols.put("plop straight medium", 0x0096);
			symbols.put("plop solid straight medium", 0x0096);
			
			smuflNames.put(0x0096, "brassFallSmoothMedium");
			smuflParents.put(0x0096, "other-articulation");
			smuflSymbols.put("brassFallSmoothMedium", 0x0096);
			// 0x0097 mirrors 0x0096 for doit and scoop. "doit straight" comes here, while "doit
			// straight short" goes to 0x009b.
			names.put(0x0097	, "doit solid straight medium");
			parents.put(0x0097	, "articulations");
			symbols.put("doit straight", 0x0097);
			symbols.put("doit straight medium", 0x0097);
			symbols.put("doit solid straight", 0x0097);
			symbols.put("doit solid straight medium", 0x0097);
			symbols.put("scoop straight medium", 0x0097);
			symbols.put("scoop solid straight medium", 0x0097);
			
			smuflNames.put(0x0097, "brassLiftSmoothMedium");
			smuflParents.put(0x0097, "other-articulation");
			smuflSymbols.put("brassLiftSmoothMedium", 0x0097);
			// 0x0098 and 0x0099 take sixteen symbols keys each: "falloff" or "plop" (or "doit" or
			// "scoop"), each with optional "solid", optional "curved" and optional "short". That
			// gives 2 × 2 × 2 × 2 = 16 keys.
			names.put(0x0098	, "falloff solid curved short");
			parents.put(0x0098	, "articulations");
			symbols.put("falloff", 0x0098);
			symbols.put("falloff short", 0x0098);
			symbols.put("falloff solid", 0x0098);
			symbols.put("falloff solid short", 0x0098);
			symbols.put("falloff curved", 0x0098);
			symbols.put("falloff curved short", 0x0098);
			symbols.put("falloff solid curved", 0x0098);
			symbols.put("falloff solid curved short", 0x0098);
			symbols.put("plop", 0x0098);
			symbols.put("plop short", 0x0098);
			symbols.put("plop solid", 0x0098);
			symbols.put("plop solid short", 0x0098);
			symbols.put("plop curved", 0x0098);
			symbols.put("plop curved short", 0x0098);
			symbols.put("plop solid curved", 0x0098);
			symbols.put("plop solid curved short", 0x0098);
			
			// Two smuflSymbols keys, brassFallLipShort and brassPlop, lead to 0x0098. 0x0099
			// likewise takes brassDoitShort and brassScoop.
			smuflNames.put(0x0098, "brassFallLipShort");
			smuflParents.put(0x0098, "other-articulation");
			smuflSymbols.put("brassFallLipShort", 0x0098);
			smuflSymbols.put("brassPlop", 0x0098);
			names.put(0x0099	, "doit solid curved short");
			parents.put(0x0099	, "articulations");
			symbols.put("doit", 0x0099);
			symbols.put("doit short", 0x0099);
			symbols.put("doit solid", 0x0099);
			symbols.put("doit solid short", 0x0099);
			symbols.put("doit curved", 0x0099);
			symbols.put("doit curved short", 0x0099);
			symbols.put("doit solid curved", 0x0099);
			symbols.put("doit solid curved short", 0x0099);
			symbols.put("scoop", 0x0099);
			symbols.put("scoop short", 0x0099);
			symbols.put("scoop solid", 0x0099);
			symbols.put("scoop solid short", 0x0099);
			symbols.put("scoop curved", 0x0099);
			symbols.put("scoop curved short", 0x0099);
			symbols.put("scoop solid curved", 0x0099);
			symbols.put("scoop solid curved short", 0x0099);
			
			smuflNames.put(0x0099, "brassDoitShort");
			smuflParents.put(0x0099, "other-articulation");
			smuflSymbols.put("brassDoitShort", 0x0099);
			smuflSymbols.put("brassScoop", 0x0099);
			// 0x009a and 0x009b take the short straight keys. "plop straight" and "falloff
			// straight short" both reach 0x009a, and "scoop straight" and "doit straight short"
			// both reach 0x009b.
			names.put(0x009a	, "plop solid straight short");
			parents.put(0x009a	, "articulations");
			symbols.put("plop straight", 0x009a);
			symbols.put("plop straight short", 0x009a);
			symbols.put("plop solid straight", 0x009a);
			symbols.put("plop solid straight short", 0x009a);
			symbols.put("falloff straight short", 0x009a);
			symbols.put("falloff solid straight short", 0x009a);
			
			smuflNames.put(0x009a, "brassFallSmoothShort");
			smuflParents.put(0x009a, "other-articulation");
			smuflSymbols.put("brassFallSmoothShort", 0x009a);
			names.put(0x009b	, "scoop solid straight short");
			parents.put(0x009b	, "articulations");
			symbols.put("scoop straight", 0x009b);
			symbols.put("scoop straight short", 0x009b);
			symbols.put("scoop solid straight", 0x009b);
			symbols.put("scoop solid straight short", 0x009b);
			symbols.put("doit straight short", 0x009b);
			symbols.put("doit solid straight short", 0x009b);
			
			smuflNames.put(0x009b, "brassLiftSmoothShort");
			smuflParents.put(0x009b, "other-articulation");
			smuflSymbols.put("brassLiftSmoothShort", 0x009b);
			noteheadNames.put(0x009c, "none");
			// "x tied over" and "circle-x tied over" are forward-only notehead names. No reverse
			// table receives them, so they cannot be found from a shape name.
			noteheadNames.put(0x009d, "x tied over");
			noteheadNames.put(0x009e, "circle-x tied over");
			// "circle-x" goes into both noteheadOpen and noteheadClosed, like the other shapes
			// given no noteheadFilled value.
			noteheadNames.put(0x009f, "circle-x");
			noteheadOpen.put("circle-x", 0x009f);
			noteheadClosed.put("circle-x", 0x009f);
			
			smuflNames.put(0x009f, "noteheadCircleX");
			smuflParents.put(0x009f, "other-notation");
			smuflSymbols.put("noteheadCircleX", 0x009f);
			
			smuflNames.put(0x00a0, "gClef8va");
			smuflParents.put(0x00a0, "other-notation");
			smuflSymbols.put("gClef8va", 0x00a0);
			names.put(0x00a1	, "pedal start");
			parents.put(0x00a1	, "direction-type");
			symbols.put("pedal start", 0x00a1);
			
			smuflNames.put(0x00a1, "keyboardPedalPed");
			smuflParents.put(0x00a1, "other-direction");
			smuflSymbols.put("keyboardPedalPed", 0x00a1);
			// The tuplet digits are not in code order. Each uses the digit as names and symbols
			// key under "metronome" and "tupletN" as its smufl name. For example, "4" is 0x00a2
			// and "tuplet4", while "0" is 0x00bc and "1" is 0x00c1.
			names.put(0x00a2	, "4");
			parents.put(0x00a2	, "metronome");
			symbols.put("4", 0x00a2);
			
			smuflNames.put(0x00a2, "tuplet4");
			smuflParents.put(0x00a2, "other-notation");
			smuflSymbols.put("tuplet4", 0x00a2);
			names.put(0x00a3	, "3");
			parents.put(0x00a3	, "metronome");
			symbols.put("3", 0x00a3);
			
			smuflNames.put(0x00a3, "tuplet3");
			smuflParents.put(0x00a3, "other-notation");
			smuflSymbols.put("tuplet3", 0x00a3);
			names.put(0x00a4	, "6");
			parents.put(0x00a4	, "metronome");
			symbols.put("6", 0x00a4);
			
			smuflNames.put(0x00a4, "tuplet6");
			smuflParents.put(0x00a4, "other-notation");
			smuflSymbols.put("tuplet6", 0x00a4);
			names.put(0x00a5	, "8");
			parents.put(0x00a5	, "metronome");
			symbols.put("8", 0x00a5);
			
			smuflNames.put(0x00a5, "tuplet8");
			smuflParents.put(0x00a5, "other-notation");
			smuflSymbols.put("tuplet8", 0x00a5);
			names.put(0x00a6	, "7");
			parents.put(0x00a6	, "metronome");
			symbols.put("7", 0x00a6);
			
			smuflNames.put(0x00a6, "tuplet7");
			smuflParents.put(0x00a6, "other-notation");
			smuflSymbols.put("tuplet7", 0x00a6);
			names.put(0x00a7	, "sfz");
			parents.put(0x00a7	, "dynamics");
			symbols.put("sfz", 0x00a7);
			
			smuflNames.put(0x00a7, "dynamicSforzato");
			smuflParents.put(0x00a7, "other-dynamics");
			smuflSymbols.put("dynamicSforzato", 0x00a7);
			// Rests use parents "other-direction" in the general tables and "other-notation" in
			// smufl. The same split holds for 0x00b7, 0x00c5, 0x00ce, 0x00e3, 0x00e4, 0x00e5,
			// 0x00ee and 0x00f4.
			names.put(0x00a8	, "32nd-rest");
			parents.put(0x00a8	, "other-direction");
			symbols.put("32nd-rest", 0x00a8);
			
			smuflNames.put(0x00a8, "rest32nd");
			smuflParents.put(0x00a8, "other-notation");
			smuflSymbols.put("rest32nd", 0x00a8);
			noteheadNames.put(0x00a9, "none");
			names.put(0x00aa	, "2");
			parents.put(0x00aa	, "metronome");
			symbols.put("2", 0x00aa);
			
			smuflNames.put(0x00aa, "tuplet2");
			smuflParents.put(0x00aa, "other-notation");
			smuflSymbols.put("tuplet2", 0x00aa);
			names.put(0x00ab	, "staccatissimo");
			parents.put(0x00ab	, "articulations");
			symbols.put("staccatissimo", 0x00ab);
			
			smuflNames.put(0x00ab, "articStaccatissimoWedgeAbove");
			smuflParents.put(0x00ab, "other-articulation");
			smuflSymbols.put("articStaccatissimoWedgeAbove", 0x00ab);
			// "strong-accent staccato" and "strong-accent up staccato" both reach 0x00ac. The down
			// form 0x00e8 has only its explicit key.
			names.put(0x00ac	, "strong-accent up staccato");
			parents.put(0x00ac	, "articulations");
			symbols.put("strong-accent staccato", 0x00ac);
			symbols.put("strong-accent up staccato", 0x00ac);
			
			smuflNames.put(0x00ac, "articMarcatoStaccatoAbove");
			smuflParents.put(0x00ac, "other-articulation");
			smuflSymbols.put("articMarcatoStaccatoAbove", 0x00ac);
			// 0x00ad is the hollow "square" in noteheadOpen, also keyed "la". The filled
			// counterpart 0x00d0 carries the same two keys in noteheadClosed.
			noteheadNames.put(0x00ad, "square");
			noteheadFilled.put(0x00ad, "no");
			noteheadOpen.put("square", 0x00ad);
			noteheadOpen.put("la", 0x00ad);
			
			smuflNames.put(0x00ad, "noteheadSquareWhite");
			smuflParents.put(0x00ad, "other-notation");
			smuflSymbols.put("noteheadSquareWhite", 0x00ad);
			// 0x00ae holds the "spiccato" symbols key, so the general name resolves here rather
			// than to 0x0027.
			names.put(0x00ae	, "spiccato");
			parents.put(0x00ae	, "articulations");
			symbols.put("spiccato", 0x00ae);
			
			smuflNames.put(0x00ae, "articStaccatissimoAbove");
			smuflParents.put(0x00ae, "other-articulation");
			smuflSymbols.put("articStaccatissimoAbove", 0x00ae);
			names.put(0x00af	, "pppp");
			parents.put(0x00af	, "dynamics");
			symbols.put("pppp", 0x00af);
			
			smuflNames.put(0x00af, "dynamicPPPP");
			smuflParents.put(0x00af, "other-dynamics");
			smuflSymbols.put("dynamicPPPP", 0x00af);
			names.put(0x00b0	, "5");
			parents.put(0x00b0	, "metronome");
			symbols.put("5", 0x00b0);
			
			smuflNames.put(0x00b0, "tuplet5");
			smuflParents.put(0x00b0, "other-notation");
			smuflSymbols.put("tuplet5", 0x00b0);
			// 0x00b1 is the hollow "triangle" in noteheadOpen, also keyed "arrow up" and "do".
			// 0x00d1 takes the same three keys in noteheadClosed.
			noteheadNames.put(0x00b1, "triangle");
			noteheadFilled.put(0x00b1, "no");
			noteheadOpen.put("triangle", 0x00b1);
			noteheadOpen.put("arrow up", 0x00b1);
			noteheadOpen.put("do", 0x00b1);
			chordNames.put(0x00b1, "^");
			chordSymbols.put("^", 0x00b1);
			
			smuflNames.put(0x00b1, "noteheadTriangleUpWhite");
			smuflParents.put(0x00b1, "other-notation");
			smuflSymbols.put("noteheadTriangleUpWhite", 0x00b1);
			// Up-bow and down-bow take adjacent codes, 0x00b2 and 0x00b3, each named the same way
			// in both schemes.
			names.put(0x00b2	, "up-bow");
			parents.put(0x00b2	, "technical");
			symbols.put("up-bow", 0x00b2);
			
			smuflNames.put(0x00b2, "stringsUpBow");
			smuflParents.put(0x00b2, "other-technical");
			smuflSymbols.put("stringsUpBow", 0x00b2);
			names.put(0x00b3	, "down-bow");
			parents.put(0x00b3	, "technical");
			symbols.put("down-bow", 0x00b3);
			
			smuflNames.put(0x00b3, "stringsDownBow");
			smuflParents.put(0x00b3, "other-technical");
			smuflSymbols.put("stringsDownBow", 0x00b3);
			noteheadNames.put(0x00b4, "diamond");
			noteheadFilled.put(0x00b4, "no");
			
			smuflNames.put(0x00b4, "noteheadDiamondWhite");
			smuflParents.put(0x00b4, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 0x00b4);
			// 0x00b5 holds the smuflSymbols key "ornamentTremblement", so that name resolves here,
			// not to 0x008f.
			names.put(0x00b5	, "inverted-mordent long");
			parents.put(0x00b5	, "ornaments");
			symbols.put("inverted-mordent long", 0x00b5);
			
			smuflNames.put(0x00b5, "ornamentTremblement");
			smuflParents.put(0x00b5, "other-ornament");
			smuflSymbols.put("ornamentTremblement", 0x00b5);
			names.put(0x00b6	, "sfpp");
			parents.put(0x00b6	, "dynamics");
			symbols.put("sfpp", 0x00b6);
			
			smuflNames.put(0x00b6, "dynamicSforzandoPianissimo");
			smuflParents.put(0x00b6, "other-dynamics");
			smuflSymbols.put("dynamicSforzandoPianissimo", 0x00b6);
			names.put(0x00b7	, "whole rest");
			parents.put(0x00b7	, "other-direction");
			symbols.put("whole rest", 0x00b7);
			
			smuflNames.put(0x00b7, "restWhole");
			smuflParents.put(0x00b7, "other-notation");
			smuflSymbols.put("restWhole", 0x00b7);
			names.put(0x00b8	, "ppp");
			parents.put(0x00b8	, "dynamics");
			symbols.put("ppp", 0x00b8);
			
			smuflNames.put(0x00b8, "dynamicPPP");
			smuflParents.put(0x00b8, "other-dynamics");
			smuflSymbols.put("dynamicPPP", 0x00b8);
			names.put(0x00b9	, "pp");
			parents.put(0x00b9	, "dynamics");
			symbols.put("pp", 0x00b9);
			
			smuflNames.put(0x00b9, "dynamicPP");
			smuflParents.put(0x00b9, "other-dynamics");
			smuflSymbols.put("dynamicPP", 0x00b9);
			// Here symbols and acciSymbols both send "flat-flat" to 0x00ba, unlike the single
			// accidentals, where the two tables point to different codes.
			names.put(0x00ba	, "flat-flat");
			parents.put(0x00ba	, "accidental-mark");
			symbols.put("flat-flat", 0x00ba);
			acciNames.put(0x00ba, "flat-flat");
			acciSymbols.put("flat-flat", 0x00ba);
			
			smuflNames.put(0x00ba, "accidentalDoubleFlat");
			smuflParents.put(0x00ba, "other-notation");
			smuflSymbols.put("accidentalDoubleFlat", 0x00ba);
			names.put(0x00bb	, "9");
			parents.put(0x00bb	, "metronome");
			symbols.put("9", 0x00bb);
			
			smuflNames.put(0x00bb, "tuplet9");
			smuflParents.put(0x00bb, "other-notation");
			smuflSymbols.put("tuplet9", 0x00bb);
			names.put(0x00bc	, "0");
			parents.put(0x00bc	, "metronome");
			symbols.put("0", 0x00bc);
			
			smuflNames.put(0x00bc, "tuplet0");
			smuflParents.put(0x00bc, "other-notation");
			smuflSymbols.put("tuplet0", 0x00bc);
			names.put(0x00bd	, "m");
			parents.put(0x00bd	, "other-dynamics");
			
			smuflNames.put(0x00bd, "dynamicMezzo");
			smuflParents.put(0x00bd, "other-dynamics");
			smuflSymbols.put("dynamicMezzo", 0x00bd);
			names.put(0x00be	, "tremolo 3");
			parents.put(0x00be	, "ornaments");
			symbols.put("tremolo 3", 0x00be);
			
			smuflNames.put(0x00be, "tremolo3");
			smuflParents.put(0x00be, "other-ornament");
			smuflSymbols.put("tremolo3", 0x00be);
			
			// 0x00bf is a chord-symbol glyph, "ø", with no plain name or category in this
			// constructor.
			chordNames.put(0x00bf, "ø");
			chordSymbols.put("ø", 0x00bf);
			
			smuflNames.put(0x00bf, "csymHalfDiminished");
			smuflParents.put(0x00bf, "other-notation");
			smuflSymbols.put("csymHalfDiminished", 0x00bf);
			// 0x00c0 is named "words x" in the general tables but takes the "x" shape in both
			// notehead reverse tables. 0x00dc also has notehead name "x" but no notehead reverse
			// key.
			names.put(0x00c0	, "words x");
			parents.put(0x00c0	, "direction-type");
			noteheadNames.put(0x00c0, "x");
			noteheadOpen.put("x", 0x00c0);
			noteheadClosed.put("x", 0x00c0);
			
			smuflNames.put(0x00c0, "noteheadXBlack");
			smuflParents.put(0x00c0, "other-notation");
			smuflSymbols.put("noteheadXBlack", 0x00c0);
			names.put(0x00c1	, "1");
			parents.put(0x00c1	, "metronome");
			symbols.put("1", 0x00c1);
			
			smuflNames.put(0x00c1, "tuplet1");
			smuflParents.put(0x00c1, "other-notation");
			smuflSymbols.put("tuplet1", 0x00c1);
			// 0x00c2 takes the hollow "rectangle" key. Its smufl name duplicates that of 0x00ad
			// but gets no smuflSymbols key.
			noteheadNames.put(0x00c2, "rectangle");
			noteheadFilled.put(0x00c2, "no");
			noteheadOpen.put("rectangle", 0x00c2);
			
			smuflNames.put(0x00c2, "noteheadSquareWhite");
			smuflParents.put(0x00c2, "other-notation");
			names.put(0x00c3	, "words 8va");
			parents.put(0x00c3	, "direction-type");
			
			smuflNames.put(0x00c3, "ottavaAlta");
			smuflParents.put(0x00c3, "other-notation");
			smuflSymbols.put("ottavaAlta", 0x00c3);
			names.put(0x00c4	, "ff");
			parents.put(0x00c4	, "dynamics");
			symbols.put("ff", 0x00c4);
			
			smuflNames.put(0x00c4, "dynamicFF");
			smuflParents.put(0x00c4, "other-dynamics");
			smuflSymbols.put("dynamicFF", 0x00c4);
			names.put(0x00c5	, "16th rest");
			parents.put(0x00c5	, "other-direction");
			symbols.put("16th rest", 0x00c5);
			
			smuflNames.put(0x00c5, "rest16th");
			smuflParents.put(0x00c5, "other-notation");
			smuflSymbols.put("rest16th", 0x00c5);
			// "inverted triangle" and "arrow down" in noteheadOpen lead to 0x00c6. The filled pair
			// 0x00e0 holds the same keys in noteheadClosed.
			noteheadNames.put(0x00c6, "inverted triangle");
			noteheadFilled.put(0x00c6, "no");
			noteheadOpen.put("inverted triangle", 0x00c6);
			noteheadOpen.put("arrow down", 0x00c6);
			
			smuflNames.put(0x00c6, "noteheadTriangleDownWhite");
			smuflParents.put(0x00c6, "other-notation");
			smuflSymbols.put("noteheadTriangleDownWhite", 0x00c6);
			
			// 0x00c7 and 0x00d4 are the repeat-bar glyphs, known only by smufl names (repeat2Bars,
			// repeat1Bar).
			smuflNames.put(0x00c7, "repeat2Bars");
			smuflParents.put(0x00c7, "other-notation");
			smuflSymbols.put("repeat2Bars", 0x00c7);
			names.put(0x00c8	, "equals");
			parents.put(0x00c8	, "metronome");
			symbols.put("equals", 0x00c8);
			
			smuflNames.put(0x00c8, "timeSigEquals");
			smuflParents.put(0x00c8, "other-notation");
			smuflSymbols.put("timeSigEquals", 0x00c8);
			
			smuflNames.put(0x00c9, "graceNoteAcciacaturaStemUp");
			smuflParents.put(0x00c9, "other-notation");
			smuflSymbols.put("graceNoteAcciacaturaStemUp", 0x00c9);
			noteheadNames.put(0x00ca, "none");
			// 0x00cb and 0x00d5 carry the notehead name "slash" and one smufl name, with
			// smuflSymbols pointing only at 0x00cb. The notehead reverse tables send "slash" to
			// 0x00f3.
			noteheadNames.put(0x00cb, "slash");
			
			smuflNames.put(0x00cb, "noteheadSlashHorizontalEnds");
			smuflParents.put(0x00cb, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", 0x00cb);
			names.put(0x00cc	, "rfz");
			parents.put(0x00cc	, "dynamics");
			symbols.put("rfz", 0x00cc);
			
			smuflNames.put(0x00cc, "dynamicRinforzando2");
			smuflParents.put(0x00cc, "other-dynamics");
			smuflSymbols.put("dynamicRinforzando2", 0x00cc);
			// 0x00cd and 0x00ce are both "quarter rest", but only 0x00ce gets the symbols and
			// smuflSymbols keys.
			names.put(0x00cd	, "quarter rest");
			parents.put(0x00cd	, "other-direction");
			
			smuflNames.put(0x00cd, "restQuarter");
			smuflParents.put(0x00cd, "other-notation");
			names.put(0x00ce	, "quarter rest");
			parents.put(0x00ce	, "other-direction");
			symbols.put("quarter rest", 0x00ce);
			
			smuflNames.put(0x00ce, "restQuarter");
			smuflParents.put(0x00ce, "other-notation");
			smuflSymbols.put("restQuarter", 0x00ce);
			// noteheadFilled "yes" goes with noteheadClosed, and "no" with noteheadOpen. For
			// "normal", noteheadClosed gives 0x00cf and noteheadOpen gives 0x00fa. "so" is an
			// extra key on both.
			noteheadNames.put(0x00cf, "normal");
			noteheadFilled.put(0x00cf, "yes");
			noteheadClosed.put("normal", 0x00cf);
			noteheadClosed.put("so", 0x00cf);
			
			// Two smuflSymbols keys, noteheadBlack and noteShapeRoundBlack, reach 0x00cf. 0x00fa
			// gets noteheadHalf and noteShapeRoundWhite the same way.
			smuflNames.put(0x00cf, "noteheadBlack");
			smuflParents.put(0x00cf, "other-notation");
			smuflSymbols.put("noteheadBlack", 0x00cf);
			smuflSymbols.put("noteShapeRoundBlack", 0x00cf);
			noteheadNames.put(0x00d0, "square");
			noteheadFilled.put(0x00d0, "yes");
			noteheadClosed.put("square", 0x00d0);
			noteheadClosed.put("la", 0x00d0);
			
			smuflNames.put(0x00d0, "noteheadSquareBlack");
			smuflParents.put(0x00d0, "other-notation");
			smuflSymbols.put("noteheadSquareBlack", 0x00d0);
			noteheadNames.put(0x00d1, "triangle");
			noteheadFilled.put(0x00d1, "yes");
			noteheadClosed.put("triangle", 0x00d1);
			noteheadClosed.put("arrow up", 0x00d1);
			noteheadClosed.put("do", 0x00d1);
			
			smuflNames.put(0x00d1, "noteheadTriangleUpBlack");
			smuflParents.put(0x00d1, "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", 0x00d1);
			// 0x00d2 holds the symbols key "natural paren". acciSymbols gives that name to 0x004e.
			names.put(0x00d2	, "natural paren");
			parents.put(0x00d2	, "accidental-mark");
			acciNames.put(0x00d2, "natural paren");
			symbols.put("natural paren", 0x00d2);
			
			smuflNames.put(0x00d2, "accidentalNaturalParens");
			smuflParents.put(0x00d2, "other-notation");
			// 0x00d3 gets no smufl entries; it is reached by name only through symbols "flat-flat
			// paren".
			names.put(0x00d3	, "flat-flat paren");
			parents.put(0x00d3	, "accidental-mark");
			symbols.put("flat-flat paren", 0x00d3);
			acciNames.put(0x00d3, "flat-flat paren");
			
			smuflNames.put(0x00d4, "repeat1Bar");
			smuflParents.put(0x00d4, "other-notation");
			smuflSymbols.put("repeat1Bar", 0x00d4);
			noteheadNames.put(0x00d5, "slash");
			
			smuflNames.put(0x00d5, "noteheadSlashHorizontalEnds");
			smuflParents.put(0x00d5, "other-notation");
			
			smuflNames.put(0x00d6, "unpitchedPercussionClef2");
			smuflParents.put(0x00d6, "other-notation");
			smuflSymbols.put("unpitchedPercussionClef2", 0x00d6);
			names.put(0x00d7	, "words 8vb");
			parents.put(0x00d7	, "direction-type");
			
			smuflNames.put(0x00d7, "ottavaBassaVb");
			smuflParents.put(0x00d7, "other-notation");
			smuflSymbols.put("ottavaBassaVb", 0x00d7);
			// 0x00d8 is the Below staccatissimo. Its plain name has no symbols key (that belongs
			// to 0x00ab), so by name it is reached through smuflSymbols alone.
			names.put(0x00d8	, "staccatissimo");
			parents.put(0x00d8	, "articulations");
			
			smuflNames.put(0x00d8, "articStaccatissimoWedgeBelow");
			smuflParents.put(0x00d8, "other-articulation");
			smuflSymbols.put("articStaccatissimoWedgeBelow", 0x00d8);
			names.put(0x00d9	, "trill-mark");
			parents.put(0x00d9	, "ornaments");
			symbols.put("trill-mark", 0x00d9);
			
			smuflNames.put(0x00d9, "ornamentTrill");
			smuflParents.put(0x00d9, "other-notation");
			smuflSymbols.put("ornamentTrill", 0x00d9);
			
			smuflNames.put(0x00da, "noteheadSlashWhiteWhole");
			smuflParents.put(0x00da, "other-notation");
			smuflSymbols.put("noteheadSlashWhiteWhole", 0x00da);
			names.put(0x00db	, "words 15ma");
			parents.put(0x00db	, "direction-type");
			
			smuflNames.put(0x00db, "quindicesimaAlta");
			smuflParents.put(0x00db, "other-notation");
			smuflSymbols.put("quindicesimaAlta", 0x00db);
			// 0x00dc is the "double-sharp" accidental in both symbols and acciSymbols, and it also
			// carries the forward notehead name "x".
			names.put(0x00dc	, "double-sharp");
			parents.put(0x00dc	, "accidental-mark");
			symbols.put("double-sharp", 0x00dc);
			acciNames.put(0x00dc, "double-sharp");
			acciSymbols.put("double-sharp", 0x00dc);
			noteheadNames.put(0x00dc, "x");
			
			smuflNames.put(0x00dc, "accidentalDoubleSharp");
			smuflParents.put(0x00dc, "other-notation");
			smuflSymbols.put("accidentalDoubleSharp", 0x00dc);
			
			smuflNames.put(0x00dd, "noteheadDoubleWholeSquare");
			smuflParents.put(0x00dd, "other-notation");
			smuflSymbols.put("noteheadDoubleWholeSquare", 0x00dd);
			names.put(0x00de	, "coda");
			parents.put(0x00de	, "direction-type");
			symbols.put("coda", 0x00de);
			
			smuflNames.put(0x00de, "coda");
			smuflParents.put(0x00de, "other-direction");
			smuflSymbols.put("coda", 0x00de);
			// 0xfb01 and 0xfb02 lie outside the 0x0020–0x00ff range used by every other code here.
			// They copy the forward names of 0x00de ("coda") and 0x00df ("accent staccato") but
			// get no reverse keys, so name lookups set up here lead elsewhere.
			names.put(0xfb01	, "coda");
			parents.put(0xfb01	, "direction-type");
			
			smuflNames.put(0xfb01, "coda");
			smuflParents.put(0xfb01, "other-direction");
			names.put(0x00df	, "accent staccato");
			parents.put(0x00df	, "articulations");
			
			smuflNames.put(0x00df, "articAccentStaccatoBelow");
			smuflParents.put(0x00df, "other-articulation");
			smuflSymbols.put("articAccentStaccatoBelow", 0x00df);
			names.put(0xfb02	, "accent staccato");
			parents.put(0xfb02	, "articulations");
			
			smuflNames.put(0xfb02, "articAccentStaccatoBelow");
			smuflParents.put(0xfb02, "other-articulation");
			// 0x00e0 is the filled counterpart of 0x00c6, taking "inverted triangle" and "arrow
			// down" in noteheadClosed.
			noteheadNames.put(0x00e0, "inverted triangle");
			noteheadFilled.put(0x00e0, "yes");
			noteheadClosed.put("inverted triangle", 0x00e0);
			noteheadClosed.put("arrow down", 0x00e0);
			
			smuflNames.put(0x00e0, "noteheadTriangleDownBlack");
			smuflParents.put(0x00e0, "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", 0x00e0);
			// 0x00e1 and 0x00e2 are the hollow and filled "diamond" heads in noteheadOpen and
			// noteheadClosed, each also keyed "mi".
			noteheadNames.put(0x00e1, "diamond");
			noteheadFilled.put(0x00e1, "no");
			noteheadOpen.put("diamond", 0x00e1);
			noteheadOpen.put("mi", 0x00e1);
			
			smuflNames.put(0x00e1, "noteheadDiamondWhite");
			smuflParents.put(0x00e1, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 0x00e1);
			noteheadNames.put(0x00e2, "diamond");
			noteheadFilled.put(0x00e2, "yes");
			noteheadClosed.put("diamond", 0x00e2);
			noteheadClosed.put("mi", 0x00e2);
			
			smuflNames.put(0x00e2, "noteheadDiamondBlack");
			smuflParents.put(0x00e2, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", 0x00e2);
			// 0x00e3 is both "breve rest" and a filled "square" head, but noteheadClosed "square"
			// points to 0x00d0.
			names.put(0x00e3	, "breve rest");
			parents.put(0x00e3	, "other-direction");
			symbols.put("breve rest", 0x00e3);
			noteheadNames.put(0x00e3, "square");
			noteheadFilled.put(0x00e3, "yes");
			
			smuflNames.put(0x00e3, "restDoubleWhole");
			smuflParents.put(0x00e3, "other-notation");
			smuflSymbols.put("restDoubleWhole", 0x00e3);
			names.put(0x00e4	, "eighth rest");
			parents.put(0x00e4	, "other-direction");
			symbols.put("eighth rest", 0x00e4);
			
			smuflNames.put(0x00e4, "rest8th");
			smuflParents.put(0x00e4, "other-notation");
			smuflSymbols.put("rest8th", 0x00e4);
			names.put(0x00e5	, "128th rest");
			parents.put(0x00e5	, "other-direction");
			symbols.put("128th rest", 0x00e5);
			
			smuflNames.put(0x00e5, "rest128th");
			smuflParents.put(0x00e5, "other-notation");
			smuflSymbols.put("rest128th", 0x00e5);
			
			smuflNames.put(0x00e6, "fClef8va");
			smuflParents.put(0x00e6, "other-notation");
			smuflSymbols.put("fClef8va", 0x00e6);
			
			smuflNames.put(0x00e7, "noteheadTriangleLeftWhite");
			smuflParents.put(0x00e7, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftWhite", 0x00e7);
			names.put(0x00e8	, "strong-accent down staccato");
			parents.put(0x00e8	, "articulations");
			symbols.put("strong-accent down staccato", 0x00e8);
			
			smuflNames.put(0x00e8, "articMarcatoStaccatoBelow");
			smuflParents.put(0x00e8, "other-notation");
			smuflSymbols.put("articMarcatoStaccatoBelow", 0x00e8);
			// symbols "natural" is put here, so a general name lookup gets 0x00e9, while
			// acciSymbols "natural" gets 0x006e.
			names.put(0x00e9	, "natural");
			parents.put(0x00e9	, "accidental-mark");
			symbols.put("natural", 0x00e9);
			acciNames.put(0x00e9, "natural");
			
			smuflNames.put(0x00e9, "accidentalNatural");
			smuflParents.put(0x00e9, "other-notation");
			names.put(0x00ea	, "fp");
			parents.put(0x00ea	, "dynamics");
			symbols.put("fp", 0x00ea);
			
			smuflNames.put(0x00ea, "dynamicFortePiano");
			smuflParents.put(0x00ea, "other-dynamics");
			smuflSymbols.put("dynamicFortePiano", 0x00ea);
			names.put(0x00eb	, "ffff");
			parents.put(0x00eb	, "dynamics");
			symbols.put("ffff", 0x00eb);
			
			smuflNames.put(0x00eb, "dynamicFFFF");
			smuflParents.put(0x00eb, "other-dynamics");
			smuflSymbols.put("dynamicFFFF", 0x00eb);
			names.put(0x00ec	, "fff");
			parents.put(0x00ec	, "dynamics");
			symbols.put("fff", 0x00ec);
			
			smuflNames.put(0x00ec, "dynamicFFF");
			smuflParents.put(0x00ec, "other-dynamics");
			smuflSymbols.put("dynamicFFF", 0x00ec);
			
			// 0x00ed, 0x00f1 and 0x00fb repeat the clef names fClef and gClef with no smuflSymbols
			// key, so those keys still lead to 0x003f and 0x0026.
			smuflNames.put(0x00ed, "fClef");
			smuflParents.put(0x00ed, "other-notation");
			names.put(0x00ee	, "half rest");
			parents.put(0x00ee	, "other-direction");
			symbols.put("half rest", 0x00ee);
			
			smuflNames.put(0x00ee, "restHalf");
			smuflParents.put(0x00ee, "other-notation");
			smuflSymbols.put("restHalf", 0x00ee);
			
			smuflNames.put(0x00ef, "flagInternalDown");
			smuflParents.put(0x00ef, "other-notation");
			smuflSymbols.put("flagInternalDown", 0x00ef);
			noteheadNames.put(0x00f0, "none");
			
			smuflNames.put(0x00f1, "gClef");
			smuflParents.put(0x00f1, "other-notation");
			
			// 0x00f2 is known only by its smufl name, filed under "other-dynamics".
			smuflNames.put(0x00f2, "brassMuteHalfClosed");
			smuflParents.put(0x00f2, "other-dynamics");
			smuflSymbols.put("brassMuteHalfClosed", 0x00f2);
			// 0x00f3 is the code both notehead reverse tables return for "slash". 0x0021, 0x00cb
			// and 0x00d5 carry that name only in the forward direction.
			noteheadNames.put(0x00f3, "slash");
			noteheadOpen.put("slash", 0x00f3);
			noteheadClosed.put("slash", 0x00f3);
			
			smuflNames.put(0x00f3, "noteheadSlashVerticalEnds");
			smuflParents.put(0x00f3, "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", 0x00f3);
			names.put(0x00f4	, "64th rest");
			parents.put(0x00f4	, "other-direction");
			symbols.put("64th rest", 0x00f4);
			
			smuflNames.put(0x00f4, "rest64th");
			smuflParents.put(0x00f4, "other-notation");
			smuflSymbols.put("rest64th", 0x00f4);
			// 0x00f5, like 0x0024, has acciNames "other" and is reached only through its
			// smuflSymbols key.
			names.put(0x00f5	, "quarter-flat");
			parents.put(0x00f5	, "accidental-mark");
			acciNames.put(0x00f5, "other");
			
			smuflNames.put(0x00f5, "accidentalQuarterToneFlat4");
			smuflParents.put(0x00f5, "other-notation");
			smuflSymbols.put("accidentalQuarterToneFlat4", 0x00f5);
			// 0x00f6 is "stopped" and "cross" in the forward tables, but it is reached by name
			// only through smuflSymbols "timeSigPlus".
			names.put(0x00f6	, "stopped");
			parents.put(0x00f6	, "technical");
			noteheadNames.put(0x00f6, "cross");
			
			smuflNames.put(0x00f6, "timeSigPlus");
			smuflParents.put(0x00f6, "other-notation");
			smuflSymbols.put("timeSigPlus", 0x00f6);
			// The chordSymbols put for "°" here is the later of two, after the one for 0x004c.
			names.put(0x00f7	, "harmonic");
			parents.put(0x00f7	, "technical");
			chordNames.put(0x00f7, "°");
			chordSymbols.put("°", 0x00f7);
			
			smuflNames.put(0x00f7, "csymDiminished");
			smuflParents.put(0x00f7, "other-notation");
			smuflSymbols.put("csymDiminished", 0x00f7);
			// 0x00f8 holds the symbols key "detached-legato", so the plain name resolves to the
			// Above form rather than 0x003c.
			names.put(0x00f8	, "detached-legato");
			parents.put(0x00f8	, "articulations");
			symbols.put("detached-legato", 0x00f8);
			
			smuflNames.put(0x00f8, "articTenutoStaccatoAbove");
			smuflParents.put(0x00f8, "other-notation");
			smuflSymbols.put("articTenutoStaccatoAbove", 0x00f8);
			// symbols "accent staccato" leads to 0x00f9, the Above form. 0x00df and 0xfb02 carry
			// that name in the forward direction only.
			names.put(0x00f9	, "accent staccato");
			parents.put(0x00f9	, "articulations");
			symbols.put("accent staccato", 0x00f9);
			
			smuflNames.put(0x00f9, "articAccentStaccatoAbove");
			smuflParents.put(0x00f9, "other-notation");
			smuflSymbols.put("articAccentStaccatoAbove", 0x00f9);
			// 0x00fa is the hollow "normal" head, with "so" as a second key in noteheadOpen.
			noteheadNames.put(0x00fa, "normal");
			noteheadFilled.put(0x00fa, "no");
			noteheadOpen.put("normal", 0x00fa);
			noteheadOpen.put("so", 0x00fa);
			
			smuflNames.put(0x00fa, "noteheadHalf");
			smuflParents.put(0x00fa, "other-notation");
			smuflSymbols.put("noteheadHalf", 0x00fa);
			smuflSymbols.put("noteShapeRoundWhite", 0x00fa);
			
			// 0x00fb, 0x00fc and 0x00fd repeat the names gClef, gClef8va and gClef8vb without
			// reverse keys, so those names lead to 0x0026, 0x00a0 and 0x0056.
			smuflNames.put(0x00fb, "gClef");
			smuflParents.put(0x00fb, "other-notation");
			
			smuflNames.put(0x00fc, "gClef8va");
			smuflParents.put(0x00fc, "other-notation");
			
			smuflNames.put(0x00fd, "gClef8vb");
			smuflParents.put(0x00fd, "other-notation");
			noteheadNames.put(0x00fe, "none");
			noteheadNames.put(0x00ff, "none");
			// Runs only after the last put and inside the try, so it sees every entry this
			// constructor makes, and an exception from it is wrapped like one from a put.
			lockFontSpecificMaps();
		}
		catch (Exception e)
		{
			// Wraps any Exception with a label naming this constructor; Errors are not caught.
			// Because the constructor runs from the static field's initializer, this throw fails
			// class initialisation. The JVM then reports ExceptionInInitializerError, with this
			// exception as cause, unless the thrown type is itself an Error.
			throw new FinaleFontRuntimeException(e, "BroadwayCopyist constructor");
		}
	}
}
