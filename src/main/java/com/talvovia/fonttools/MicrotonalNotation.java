/*
 * Builds, for one music font, tables that tie each glyph code to an accidental name with the
 * category "accidental-mark" and to a SMuFL glyph name with the category "other-notation", plus
 * reverse tables from those names back to a code. The single instance is built when the class
 * initializes, and its private constructor fills maps inherited from SpecialFont before calling
 * lockFontSpecificMaps. Every new entry therefore belongs above that call. The one object is
 * reached only through getInstance.
 */
package com.talvovia.fonttools;

/** Package-private class */

final class MicrotonalNotation extends SpecialFont
{
	/**
	 * Created eagerly when the class initializes. If the constructor throws, initialization fails
	 * with ExceptionInInitializerError and later uses of the class fail as well, so no caller can
	 * obtain a partly filled object.
	 */
	private static final MicrotonalNotation INSTANCE = new MicrotonalNotation();
	
	/**
	 * Returns the same object on every call. No locking is needed because the JVM finishes
	 * assigning INSTANCE during class initialization, before any thread can run this method.
	 */
	public static MicrotonalNotation getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Private, so INSTANCE is the only object of this class.
	 */
	private MicrotonalNotation()
	{
		// Runs the superclass's construction before any put below touches the inherited maps.
		super();
		// Any exception from the puts or the lock call is caught below and rethrown as an
		// unchecked exception, which is why this constructor can declare no checked exceptions.
		try
		{
	        // Each block uses one glyph code for up to seven puts. The forward maps names,
	        // parents, acciNames, smuflNames and smuflParents are keyed by the code, and the
	        // reverse maps acciSymbols and smuflSymbols are keyed by name. Codes 33 through 39
	        // take all seven, so acciSymbols.get("sharp") yields 33 and smuflNames.get(33) yields
	        // "accidentalSharp".
	        names.put((char)33, "sharp");
	        parents.put((char)33, "accidental-mark");
	        acciNames.put((char)33, "sharp");
	        acciSymbols.put("sharp", (char)33);
	        smuflNames.put((char)33, "accidentalSharp");
	        smuflParents.put((char)33, "other-notation");
	        smuflSymbols.put("accidentalSharp", (char)33);
	        
	        names.put((char)34, "flat");
	        parents.put((char)34, "accidental-mark");
	        acciNames.put((char)34, "flat");
	        acciSymbols.put("flat", (char)34);
	        smuflNames.put((char)34, "accidentalFlat");
	        smuflParents.put((char)34, "other-notation");
	        smuflSymbols.put("accidentalFlat", (char)34);
	        
	        names.put((char)35, "double-sharp");
	        parents.put((char)35, "accidental-mark");
	        acciNames.put((char)35, "double-sharp");
	        acciSymbols.put("double-sharp", (char)35);
	        smuflNames.put((char)35, "accidentalDoubleSharp");
	        smuflParents.put((char)35, "other-notation");
	        smuflSymbols.put("accidentalDoubleSharp", (char)35);
	        
	        names.put((char)36, "flat-flat");
	        parents.put((char)36, "accidental-mark");
	        acciNames.put((char)36, "flat-flat");
	        acciSymbols.put("flat-flat", (char)36);
	        smuflNames.put((char)36, "accidentalDoubleFlat");
	        smuflParents.put((char)36, "other-notation");
	        smuflSymbols.put("accidentalDoubleFlat", (char)36);
	        
	        names.put((char)37, "triple-sharp");
	        parents.put((char)37, "accidental-mark");
	        acciNames.put((char)37, "triple-sharp");
	        acciSymbols.put("triple-sharp", (char)37);
	        smuflNames.put((char)37, "accidentalTripleSharp");
	        smuflParents.put((char)37, "other-notation");
	        smuflSymbols.put("accidentalTripleSharp", (char)37);
	        
	        names.put((char)38, "triple-flat");
	        parents.put((char)38, "accidental-mark");
	        acciNames.put((char)38, "triple-flat");
	        acciSymbols.put("triple-flat", (char)38);
	        smuflNames.put((char)38, "accidentalTripleFlat");
	        smuflParents.put((char)38, "other-notation");
	        smuflSymbols.put("accidentalTripleFlat", (char)38);
	        
	        names.put((char)39, "natural");
	        parents.put((char)39, "accidental-mark");
	        acciNames.put((char)39, "natural");
	        acciSymbols.put("natural", (char)39);
	        smuflNames.put((char)39, "accidentalNatural");
	        smuflParents.put((char)39, "other-notation");
	        smuflSymbols.put("accidentalNatural", (char)39);
	        
	        // Codes 66 through 73 also get both reverse entries. That makes them the codes
	        // returned for the names "sharp-up" through "flat-flat-up" and for their SMuFL names,
	        // even though some of those names reappear on higher codes below.
	        names.put((char)66, "sharp-up");
	        parents.put((char)66, "accidental-mark");
	        acciNames.put((char)66, "sharp-up");
	        acciSymbols.put("sharp-up", (char)66);
	        smuflNames.put((char)66, "accidentalThreeQuarterTonesSharpArrowUp");
	        smuflParents.put((char)66, "other-notation");
	        smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowUp", (char)66);
	        
	        names.put((char)67, "flat-down");
	        parents.put((char)67, "accidental-mark");
	        acciNames.put((char)67, "flat-down");
	        acciSymbols.put("flat-down", (char)67);
	        smuflNames.put((char)67, "accidentalThreeQuarterTonesFlatArrowDown");
	        smuflParents.put((char)67, "other-notation");
	        smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowDown", (char)67);
	        
	        names.put((char)68, "sharp-down");
	        parents.put((char)68, "accidental-mark");
	        acciNames.put((char)68, "sharp-down");
	        acciSymbols.put("sharp-down", (char)68);
	        smuflNames.put((char)68, "accidentalQuarterToneSharpArrowDown");
	        smuflParents.put((char)68, "other-notation");
	        smuflSymbols.put("accidentalQuarterToneSharpArrowDown", (char)68);
	        
	        names.put((char)69, "flat-up");
	        parents.put((char)69, "accidental-mark");
	        acciNames.put((char)69, "flat-up");
	        acciSymbols.put("flat-up", (char)69);
	        smuflNames.put((char)69, "accidentalQuarterToneFlatArrowUp");
	        smuflParents.put((char)69, "other-notation");
	        smuflSymbols.put("accidentalQuarterToneFlatArrowUp", (char)69);
	        
	        names.put((char)70, "double-sharp-up");
	        parents.put((char)70, "accidental-mark");
	        acciNames.put((char)70, "double-sharp-up");
	        acciSymbols.put("double-sharp-up", (char)70);
	        smuflNames.put((char)70, "accidentalFiveQuarterTonesSharpArrowUp");
	        smuflParents.put((char)70, "other-notation");
	        smuflSymbols.put("accidentalFiveQuarterTonesSharpArrowUp", (char)70);
	        
	        names.put((char)71, "flat-flat-down");
	        parents.put((char)71, "accidental-mark");
	        acciNames.put((char)71, "flat-flat-down");
	        acciSymbols.put("flat-flat-down", (char)71);
	        smuflNames.put((char)71, "accidentalFiveQuarterTonesFlatArrowDown");
	        smuflParents.put((char)71, "other-notation");
	        smuflSymbols.put("accidentalFiveQuarterTonesFlatArrowDown", (char)71);
	        
	        names.put((char)72, "double-sharp-down");
	        parents.put((char)72, "accidental-mark");
	        acciNames.put((char)72, "double-sharp-down");
	        acciSymbols.put("double-sharp-down", (char)72);
	        smuflNames.put((char)72, "accidentalThreeQuarterTonesSharpArrowDown");
	        smuflParents.put((char)72, "other-notation");
	        smuflSymbols.put("accidentalThreeQuarterTonesSharpArrowDown", (char)72);
	        
	        names.put((char)73, "flat-flat-up");
	        parents.put((char)73, "accidental-mark");
	        acciNames.put((char)73, "flat-flat-up");
	        acciSymbols.put("flat-flat-up", (char)73);
	        smuflNames.put((char)73, "accidentalThreeQuarterTonesFlatArrowUp");
	        smuflParents.put((char)73, "other-notation");
	        smuflSymbols.put("accidentalThreeQuarterTonesFlatArrowUp", (char)73);
	        
	        // Code 196 repeats the names of 66 but adds no reverse entries, so "sharp-up" and
	        // accidentalThreeQuarterTonesSharpArrowUp still resolve to 66. Code 197 does the same
	        // with the names of 67.
	        names.put((char)196, "sharp-up");
	        parents.put((char)196, "accidental-mark");
	        acciNames.put((char)196, "sharp-up");
	        smuflNames.put((char)196, "accidentalThreeQuarterTonesSharpArrowUp");
	        smuflParents.put((char)196, "other-notation");
	        
	        names.put((char)197, "flat-down");
	        parents.put((char)197, "accidental-mark");
	        acciNames.put((char)197, "flat-down");
	        smuflNames.put((char)197, "accidentalThreeQuarterTonesFlatArrowDown");
	        smuflParents.put((char)197, "other-notation");
	        
	        // Codes 200 and 201 have names used nowhere else, so they take full entries in both
	        // directions.
	        names.put((char)200, "natural-up");
	        parents.put((char)200, "accidental-mark");
	        acciNames.put((char)200, "natural-up");
	        acciSymbols.put("natural-up", (char)200);
	        smuflNames.put((char)200, "accidentalQuarterToneSharpNaturalArrowUp");
	        smuflParents.put((char)200, "other-notation");
	        smuflSymbols.put("accidentalQuarterToneSharpNaturalArrowUp", (char)200);

	        names.put((char)201, "natural-down");
	        parents.put((char)201, "accidental-mark");
	        acciNames.put((char)201, "natural-down");
	        acciSymbols.put("natural-down", (char)201);
	        smuflNames.put((char)201, "accidentalQuarterToneFlatNaturalArrowDown");
	        smuflParents.put((char)201, "other-notation");
	        smuflSymbols.put("accidentalQuarterToneFlatNaturalArrowDown", (char)201);
	                
	        // Codes 204 and 205 repeat the names of 68 and 69 in the forward maps only, so reverse
	        // lookups of those names keep returning 68 and 69.
	        names.put((char)204, "sharp-down");
	        parents.put((char)204, "accidental-mark");
	        acciNames.put((char)204, "sharp-down");
	        smuflNames.put((char)204, "accidentalQuarterToneSharpArrowDown");
	        smuflParents.put((char)204, "other-notation");
	        
	        names.put((char)205, "flat-up");
	        parents.put((char)205, "accidental-mark");
	        acciNames.put((char)205, "flat-up");
	        smuflNames.put((char)205, "accidentalQuarterToneFlatArrowUp");
	        smuflParents.put((char)205, "other-notation");
	        
	        // Code 216 shares "quarter-sharp" and accidentalQuarterToneSharpStein with 240. Only
	        // 240 puts reverse entries, so both names resolve to 240 no matter which block runs
	        // first.
	        names.put((char)216, "quarter-sharp");
	        parents.put((char)216, "accidental-mark");
	        acciNames.put((char)216, "quarter-sharp");
	        smuflNames.put((char)216, "accidentalQuarterToneSharpStein");
	        smuflParents.put((char)216, "other-notation");
	         
	        // Code 220 has unique names and takes full entries in both directions.
	        names.put((char)220, "three-quarters-sharp");
	        parents.put((char)220, "accidental-mark");
	        acciNames.put((char)220, "three-quarters-sharp");
	        acciSymbols.put("three-quarters-sharp", (char)220);
	        smuflNames.put((char)220, "accidentalThreeQuarterTonesSharpStein");
	        smuflParents.put((char)220, "other-notation");
	        smuflSymbols.put("accidentalThreeQuarterTonesSharpStein", (char)220);
	        // position 221 is a filled slash flat
	        names.put((char)221, "slash-flat");
	        // Shares "slash-flat" and accidentalBakiyeFlat with 243 but puts no reverse entries,
	        // so both names resolve to 243.
	        parents.put((char)221, "accidental-mark");
	        acciNames.put((char)221, "slash-flat");
	        smuflNames.put((char)221, "accidentalBakiyeFlat");
	        smuflParents.put((char)221, "other-notation");
	
	        // Codes 240 and 241 carry the reverse entries for their names. For 240 this includes
	        // the names it shares with 216.
	        names.put((char)240, "quarter-sharp");
	        parents.put((char)240, "accidental-mark");
	        acciNames.put((char)240, "quarter-sharp");
	        acciSymbols.put("quarter-sharp", (char)240);
	        smuflNames.put((char)240, "accidentalQuarterToneSharpStein");
	        smuflParents.put((char)240, "other-notation");
	        smuflSymbols.put("accidentalQuarterToneSharpStein", (char)240);
	        
	        names.put((char)241, "quarter-flat");
	        parents.put((char)241, "accidental-mark");
	        acciNames.put((char)241, "quarter-flat");
	        acciSymbols.put("quarter-flat", (char)241);
	        smuflNames.put((char)241, "accidentalQuarterToneFlatStein");
	        smuflParents.put((char)241, "other-notation");
	        smuflSymbols.put("accidentalQuarterToneFlatStein", (char)241);
	        
	        // Code 242 takes the forward name "sharp" but no acciSymbols entry, so "sharp" still
	        // resolves to 33, while accidentalBakiyeSharp resolves to 242. The round trip 242 →
	        // "sharp" → 33 therefore lands on a different code.
	        names.put((char)242, "sharp");
	        parents.put((char)242, "accidental-mark");
	        acciNames.put((char)242, "sharp");
	        smuflNames.put((char)242, "accidentalBakiyeSharp");
	        smuflParents.put((char)242, "other-notation");
	        smuflSymbols.put("accidentalBakiyeSharp", (char)242);
	
	        names.put((char)243, "slash-flat");
	        parents.put((char)243, "accidental-mark");
	        acciNames.put((char)243, "slash-flat");
	        acciSymbols.put("slash-flat", (char)243);
	        smuflNames.put((char)243, "accidentalBakiyeFlat");
	        smuflParents.put((char)243, "other-notation");
	        smuflSymbols.put("accidentalBakiyeFlat", (char)243);
	        
	        // Code 244 has unique names in both maps and takes full entries.
	        names.put((char)244, "slash-quarter-sharp");
	        parents.put((char)244, "accidental-mark");
	        acciNames.put((char)244, "slash-quarter-sharp");
	        acciSymbols.put("slash-quarter-sharp", (char)244);
	        smuflNames.put((char)244, "accidentalKucukMucennebSharp");
	        smuflParents.put((char)244, "other-notation");
	        smuflSymbols.put("accidentalKucukMucennebSharp", (char)244);
	        
	        // Code 245 follows the same pattern as 242: "flat" keeps resolving to 34, while
	        // accidentalKucukMucennebFlat resolves to 245.
	        names.put((char)245, "flat");
	        parents.put((char)245, "accidental-mark");
	        acciNames.put((char)245, "flat");
	        smuflNames.put((char)245, "accidentalKucukMucennebFlat");
	        smuflParents.put((char)245, "other-notation");
	        smuflSymbols.put("accidentalKucukMucennebFlat", (char)245);
	        
	        // Codes 248 and 249 take full entries, and their SMuFL names differ from their
	        // accidental names only by prefix and case.
	        names.put((char)248, "sori");
	        parents.put((char)248, "accidental-mark");
	        acciNames.put((char)248, "sori");
	        acciSymbols.put("sori", (char)248);
	        smuflNames.put((char)248, "accidentalSori");
	        smuflParents.put((char)248, "other-notation");
	        smuflSymbols.put("accidentalSori", (char)248);
	        
	        names.put((char)249, "koron");
	        parents.put((char)249, "accidental-mark");
	        acciNames.put((char)249, "koron");
	        acciSymbols.put("koron", (char)249);
	        smuflNames.put((char)249, "accidentalKoron");
	        smuflParents.put((char)249, "other-notation");
	        smuflSymbols.put("accidentalKoron", (char)249);
	        
	        // Last entry. Across all blocks, each key in acciSymbols and smuflSymbols is put
	        // exactly once, so no later put replaces an earlier code. A new reverse entry for a
	        // name already present would, in a standard Map, replace the code it currently maps
	        // to.
	        names.put((char)255, "three-quarters-flat");
	        parents.put((char)255, "accidental-mark");
	        acciNames.put((char)255, "three-quarters-flat");
	        acciSymbols.put("three-quarters-flat", (char)255);
	        smuflNames.put((char)255, "accidentalFilledReversedFlatAndFlat");
	        smuflParents.put((char)255, "other-notation");
	        smuflSymbols.put("accidentalFilledReversedFlatAndFlat", (char)255);        

	        // Called once, after the last put, so every entry above is in place when it runs.
	        lockFontSpecificMaps(); 
		}
		
		catch (Exception e)
		{
			// Wraps the cause with a label naming this constructor. Because the constructor runs
			// while INSTANCE is initialized, this exception surfaces as the cause of the class
			// initialization failure.
			throw new FinaleFontRuntimeException(e,
					"MicrotonalNotation constructor");
		}
	}
}
