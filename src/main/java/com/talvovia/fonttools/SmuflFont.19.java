package com.talvovia.fonttools;

/**
 * SMuFL music font: maps SMuFL code points to names, parent categories,
 * symbols and accidental names.
 */
final class SmuflFont extends MusicFont
{	
	///////////////////////////////////////////////////////////////////////////////////////////
	// SMuFL specific section
	///////////////////////////////////////////////////////////////////////////////////////////

	private SmuflFont()
	{
		// Any failure in an initializer is rethrown with this constructor's label, so a
		// construction error carries both the failing initializer's label and this one.
		try
		{
			// The initializers run in sequence against the same maps. A later put on a code point
			// or name that is already present replaces the earlier value, so the order decides
			// which entry survives.
			initializeAscii();
			initializeStaffBracketsAndDividers();
			initializeStaves();
			initializeBarlines();
			initializeRepeats();
			initializeClefs();
			initializeTimeSignatures();
			initializeNoteheads();
			initializeSlashNoteheads();
			initializeRoundAndSquareNoteheads();
			initializeNoteClusters();
			initializeNoteNameNoteheads();
			initializeShapeNoteNoteheads();
			initializeIndividualNotes();
			initializeTremolos();
			initializeStandardAccidentals();
			initializeGouldArrowQuartertoneAccidentals();
			initializeSteinZimmermanAccidentals();
			initializeExtendedSteinZimmermanAccidentals();
			initializeSimsAccidentals();
			initializeJohnstonAccidentals();
			initializeExtendedHelmholtzEllisAccidentals();
			initializeSpartanSagittalSingleShaftAccidentals();
			initializeSpartanSagittalMultiShaftAccidentals();
			initializeWyschnegradskyAccidentals();
			initializeArelEzgiUzdilekAccidentals();
			initializeTurkishFolkMusicAccidentals();
			initializePersianAccidentals();
			initializeOtherAccidentals();
			initializeArticulation();
			initializeHoldsAndPauses();
			initializeRests();
			initializeBarRepeats();
			initializeOctaves();
			initializeDynamics();
			initializeLyrics();
			initializeCommonOrnaments();
			initializeOtherBaroqueOrnaments();
			initializePrecomposedTrillsAndMordents();

			initializeBrassTechniques();
			initializeWindTechniques();
			initializeStringTechniques();
			initializePluckedTechniques();
			initializeVocalTechniques();
			initializeKeyboardTechniques();
			initializeHarpTechniques();
			initializeTunedMalletPercussionPictograms();
			initializeChimesPictograms();
			initializeDrumsPictograms();
			initializeWoodenStruckOrScrapedPercussionPictograms();
			initializeMetallicStruckPercussionPictograms();
			initializeBellsPictograms();
			initializeCymbalsPictograms();
			initializeGongsPictograms();
			initializeShakersOrRattlesPictograms();
			initializeWhistlesAndAerophonesPictograms();
			initializeMiscellaneousPercussionInstrumentPictograms();
			initializeBeatersPictograms();
			initializePercussionPlayingTechniquesPictograms();

			initializeHandbells();
			initializeGuitar();
			initializeAnalytics();
			initializeChordSymbols();
			initializeTuplets();
			initializeConductorSymbols();
			initializeArrowsAndArrowheads();
			initializeKodalyHandSigns();
			initializeMiscellaneousSymbols();

			// The supplement initializers run after the main blocks. Their entries therefore win
			// any key collision with code earlier in the list.
			initializeTimeSignaturesSupplement();
			initializeOctavesSupplement();
			initializeShapeNoteNoteheadsSupplement();
			
			initializeFingering();
			initializeArabicAccidentals();
			initializeArticulationSupplement();
			initializeStockhausenAccidentals();
			initializeStandardAccidentalsForChordSymbols();
			initializeClefsSupplement();

			initializeFingeringSupplement();

			// This call must stay last, after every initializer has filled the maps it acts on.
			lockFontSpecificMaps();
		}
		catch(Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont constructor");
		}
	}
	
	/**
	 * Code points in this font are used exactly as given. Both overloads return their argument
	 * unchanged, with no offset removed.
	 */
	@Override
	public int stripF000(int ch) { return ch; }
	@Override
	public char stripF000(char ch) { return ch; }
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Cross category section									
	//
	// Put symbols that don't neatly fit singular categories here.
	///////////////////////////////////////////////////////////////////////////////////////////

	
	private void initializeFingering()
	{
		try
		{
			//get a different glyph for a zero?
			names.put(0xed10, "fingering 0");
			parents.put(0xed10, "technical");
			symbols.put("fingering 0", 0xed10);
			addSmuflData(0xed10, "fingering0", "other-technical");	

			names.put(0xed11, "fingering 1");
			parents.put(0xed11, "technical");
			symbols.put("fingering 1", 0xed11);
			addSmuflData(0xed11, "fingering1", "other-technical");

			names.put(0xed12, "fingering 2");
			parents.put(0xed12, "technical");
			symbols.put("fingering 2", 0xed12);
			addSmuflData(0xed12, "fingering2", "other-technical");

			names.put(0xed13, "fingering 3");
			parents.put(0xed13, "technical");
			symbols.put("fingering 3", 0xed13);
			addSmuflData(0xed13, "fingering3", "other-technical");

			names.put(0xed14, "fingering 4");
			parents.put(0xed14, "technical");
			symbols.put("fingering 4", 0xed14);
			addSmuflData(0xed14, "fingering4", "other-technical");

			names.put(0xed15, "fingering 5");
			parents.put(0xed15, "technical");
			symbols.put("fingering 5", 0xed15);
			addSmuflData(0xed15, "fingering5", "other-technical");

			names.put(0xed16, "fingering T");
			parents.put(0xed16, "technical");
			symbols.put("fingering T", 0xed16);
			// The upper-case T fingering is named "fingering T", while the lower-case t glyph
			// further down is named "pluck t". Keeping the two names distinct keeps both symbols
			// entries from overwriting each other.
			addSmuflData(0xed16, "fingeringTUpper", "other-technical");

			names.put(0xed17, "pluck p");
			parents.put(0xed17, "technical");
			symbols.put("pluck p", 0xed17);
			addSmuflData(0xed17, "fingeringPLower", "other-technical");

			names.put(0xed18, "pluck t");
			parents.put(0xed18, "technical");
			symbols.put("pluck t", 0xed18);
			addSmuflData(0xed18, "fingeringTLower", "other-technical"); 

			names.put(0xed19, "pluck i");
			parents.put(0xed19, "technical");
			symbols.put("pluck i", 0xed19);
			addSmuflData(0xed19, "fingeringILower", "other-technical"); 

			names.put(0xed1a, "pluck m");
			parents.put(0xed1a, "technical");
			symbols.put("pluck m", 0xed1a);
			addSmuflData(0xed1a, "fingeringMLower", "other-technical");

			names.put(0xed1b, "pluck a");
			parents.put(0xed1b, "technical");
			symbols.put("pluck a", 0xed1b);
			addSmuflData(0xed1b, "fingeringALower", "other-technical"); 

			names.put(0xed1c, "pluck c");
			parents.put(0xed1c, "technical");
			symbols.put("pluck c", 0xed1c);
			addSmuflData(0xed1c, "fingeringCLower", "other-technical"); 

			names.put(0xed1d, "pluck x");
			parents.put(0xed1d, "technical");
			symbols.put("pluck x", 0xed1d);
			addSmuflData(0xed1d, "fingeringXLower", "other-technical"); 

			names.put(0xed1e, "pluck e");
			parents.put(0xed1e, "technical");
			symbols.put("pluck e", 0xed1e);
			addSmuflData(0xed1e, "fingeringELower", "other-technical"); 

			names.put(0xed1f, "pluck o");
			parents.put(0xed1f, "technical");
			symbols.put("pluck o", 0xed1f);
			addSmuflData(0xed1f, "fingeringOLower", "other-technical"); 

			// Substitution marks get only SMuFL data and no names, parents or symbols entries.
			// Lookups in those maps for these code points find nothing.
			addSmuflData(0xed20, "fingeringSubstitutionAbove", "other-technical"); 
			addSmuflData(0xed21, "fingeringSubstitutionBelow", "other-technical"); 
			addSmuflData(0xed22, "fingeringSubstitutionDash", "other-technical"); 
			addSmuflData(0xed23, "fingeringMultipleNotes", "other-technical"); 

			// Digits 6 to 9 sit after the substitution and multiple-note glyphs rather than next
			// to 0 to 5, so the digit code points are not one contiguous range.
			names.put(0xed24, "fingering 6");
			parents.put(0xed24, "technical");
			symbols.put("fingering 6", 0xed24);
			addSmuflData(0xed24, "fingering6", "other-technical");

			names.put(0xed25, "fingering 7");
			parents.put(0xed25, "technical");
			symbols.put("fingering 7", 0xed25);
			addSmuflData(0xed25, "fingering7", "other-technical");

			names.put(0xed26, "fingering 8");
			parents.put(0xed26, "technical");
			symbols.put("fingering 8", 0xed26);
			addSmuflData(0xed26, "fingering8", "other-technical");

			names.put(0xed27, "fingering 9");
			parents.put(0xed27, "technical");
			symbols.put("fingering 9", 0xed27);
			addSmuflData(0xed27, "fingering9", "other-technical");		

			// Parentheses, brackets and separators get SMuFL data only.
			addSmuflData(0xed28, "fingeringLeftParenthesis", "other-technical");
			addSmuflData(0xed29, "fingeringRightParenthesis", "other-technical");
			addSmuflData(0xed2a, "fingeringLeftBracket", "other-technical");
			addSmuflData(0xed2b, "fingeringRightBracket", "other-technical");
			addSmuflData(0xed2c, "fingeringSeparatorMiddleDot", "other-technical");
			addSmuflData(0xed2d, "fingeringSeparatorMiddleDotWhite", "other-technical");
			addSmuflData(0xed2e, "fingeringSeparatorSlash", "other-technical");

		}
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeFingering");
		}
	}

	/**
	 * Each Arabic accidental receives the same string in names and acciNames. The acciNames values
	 * repeat ones used by the chord-symbol accidentals, such as "flat" at 0xede2 and 0xed60, so a
	 * reverse lookup by accidental name cannot tell which glyph was meant.
	 */
	private void initializeArabicAccidentals()
	{
		try
		{
			names.put(0xede0, "flat-flat");
			parents.put(0xede0, "accidental-mark");
			acciNames.put(0xede0, "flat-flat"); 
			addSmuflData(0xede0, "accidentalDoubleFlatArabic", "other-notation");
			names.put(0xede1, "three-quarters-flat");
			parents.put(0xede1, "accidental-mark");
			acciNames.put(0xede1, "three-quarters-flat"); 
			addSmuflData(0xede1, "accidentalThreeQuarterTonesFlatArabic", "other-notation");
			names.put(0xede2, "flat");
			parents.put(0xede2, "accidental-mark");
			acciNames.put(0xede2, "flat"); 
			addSmuflData(0xede2, "accidentalFlatArabic", "other-notation");
			names.put(0xede3, "quarter-flat");
			parents.put(0xede3, "accidental-mark");
			acciNames.put(0xede3, "quarter-flat"); 
			addSmuflData(0xede3, "accidentalQuarterToneFlatArabic", "other-notation");
			names.put(0xede4, "natural");
			parents.put(0xede4, "accidental-mark");
			acciNames.put(0xede4, "natural"); 
			addSmuflData(0xede4, "accidentalNaturalArabic", "other-notation");
			names.put(0xede5, "quarter-sharp");
			parents.put(0xede5, "accidental-mark");
			acciNames.put(0xede5, "quarter-sharp"); 
			addSmuflData(0xede5, "accidentalQuarterToneSharpArabic", "other-notation");
			names.put(0xede6, "sharp");
			parents.put(0xede6, "accidental-mark");
			acciNames.put(0xede6, "sharp"); 
			addSmuflData(0xede6, "accidentalSharpArabic", "other-notation");
			names.put(0xede7, "three-quarters-sharp");
			parents.put(0xede7, "accidental-mark");
			acciNames.put(0xede7, "three-quarters-sharp"); 
			addSmuflData(0xede7, "accidentalThreeQuarterTonesSharpArabic", "other-notation");
			names.put(0xede8, "double-sharp");
			parents.put(0xede8, "accidental-mark");
			acciNames.put(0xede8, "double-sharp"); 
			addSmuflData(0xede8, "accidentalDoubleSharpArabic", "other-notation");
		}		
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeArabicAccidentals");
		}
	}

	/**
	 * Above and below forms share one name. Only the above form is entered in symbols, so looking
	 * up the name yields the above glyph.
	 */
	private void initializeArticulationSupplement()
	{
		try
		{
			names.put(0xed40, "soft-accent");
			parents.put(0xed40, "articulations");
			symbols.put("soft-accent", 0xed40);
			addSmuflData(0xed40, "articSoftAccentAbove", "other-articulation");
			names.put(0xed41, "soft-accent");
			parents.put(0xed41, "articulations");
			addSmuflData(0xed41, "articSoftAccentBelow", "other-articulation"); //below variant gets no symbols entry
			names.put(0xed42, "soft-accent staccato");
			parents.put(0xed42, "articulations");
			symbols.put("soft-accent staccato", 0xed42);
			addSmuflData(0xed42, "articSoftAccentStaccatoAbove", "other-articulation");  
			names.put(0xed43, "soft-accent staccato");
			parents.put(0xed43, "articulations");
			addSmuflData(0xed43, "articSoftAccentStaccatoBelow", "other-articulation");  //below variant gets no symbols entry
			names.put(0xed44, "soft-accent tenuto");
			parents.put(0xed44, "articulations");
			symbols.put("soft-accent tenuto", 0xed44);
			addSmuflData(0xed44, "articSoftAccentTenutoAbove", "other-articulation"); 
			names.put(0xed45, "soft-accent tenuto");
			parents.put(0xed45, "articulations");
			addSmuflData(0xed45, "articSoftAccentTenutoBelow", "other-articulation"); //below variant gets no symbols entry
			// The combined tenuto-staccato soft accents get SMuFL data only and no name.
			addSmuflData(0xed46, "articSoftAccentTenutoStaccatoAbove", "other-articulation");  
			addSmuflData(0xed47, "articSoftAccentTenutoStaccatoBelow", "other-articulation");  
		}	
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeArticulationSupplement");
		}
	}

	/**
	 * Stockhausen accidentals get acciNames and SMuFL data but no names or parents entries.
	 */
	private void initializeStockhausenAccidentals()
	{
		try
		{
			acciNames.put(0xed50, "arrow-up"); 
			addSmuflData(0xed50, "accidentalRaisedStockhausen", "other-notation");
			acciNames.put(0xed51, "arrow-down"); 
			addSmuflData(0xed51, "accidentalLoweredStockhausen", "other-notation");
			acciNames.put(0xed52, "flat-up"); 
			addSmuflData(0xed52, "accidentalFlatRaisedStockhausen", "other-notation");
			acciNames.put(0xed53, "flat-down"); 
			addSmuflData(0xed53, "accidentalFlatLoweredStockhausen", "other-notation");
			acciNames.put(0xed54, "natural-up"); 
			addSmuflData(0xed54, "accidentalNaturalRaisedStockhausen", "other-notation");
			acciNames.put(0xed55, "natural-down"); 
			addSmuflData(0xed55, "accidentalNaturalLoweredStockhausen", "other-notation");
			acciNames.put(0xed56, "sharp-up"); 
			addSmuflData(0xed56, "accidentalSharpRaisedStockhausen", "other-notation");
			acciNames.put(0xed57, "sharp-down"); 
			addSmuflData(0xed57, "accidentalSharpLoweredStockhausen", "other-notation");	
			// Several code points map to the same acciNames value "other". The value identifies a
			// group, not a single glyph.
			acciNames.put(0xed58, "other");
			addSmuflData(0xed58, "accidentalOneQuarterToneSharpStockhausen", "other-notation");
			acciNames.put(0xed59, "other");
			addSmuflData(0xed59, "accidentalOneQuarterToneFlatStockhausen", "other-notation");
			acciNames.put(0xed5a, "other");
			addSmuflData(0xed5a, "accidentalThreeQuarterTonesSharpStockhausen", "other-notation");
			acciNames.put(0xed5b, "other");
			addSmuflData(0xed5b, "accidentalFlatRepeatedSpaceStockhausen", "other-notation");
			acciNames.put(0xed5c, "other");
			addSmuflData(0xed5c, "accidentalFlatRepeatedLineStockhausen", "other-notation");
			acciNames.put(0xed5d, "other");
			addSmuflData(0xed5d, "accidentalSharpRepeatedSpaceStockhausen", "other-notation");
			acciNames.put(0xed5e, "other");
			addSmuflData(0xed5e, "accidentalSharpRepeatedLineStockhausen", "other-notation");
		}	
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeStockhausenAccidentals");
		}
	}

	/**
	 * The chord-symbol accidentals reuse the standard accidental names. They are told apart from
	 * other glyphs with the same name only by code point and SMuFL name.
	 */
	private void initializeStandardAccidentalsForChordSymbols()
	{
		try
		{
			// Chord symbol variants of the standard accidentals.
			names.put(0xed60, "flat");
			parents.put(0xed60, "accidental-mark");
			acciNames.put(0xed60, "flat"); 
			addSmuflData(0xed60, "csymAccidentalFlat", "other-notation");
			names.put(0xed61, "natural");
			parents.put(0xed61, "accidental-mark");
			acciNames.put(0xed61, "natural"); 
			addSmuflData(0xed61, "csymAccidentalNatural", "other-notation");
			names.put(0xed62, "sharp");
			parents.put(0xed62, "accidental-mark");
			acciNames.put(0xed62, "sharp"); 
			addSmuflData(0xed62, "csymAccidentalSharp", "other-notation");
			names.put(0xed63, "double-sharp");
			parents.put(0xed63, "accidental-mark");
			acciNames.put(0xed63, "double-sharp"); 
			addSmuflData(0xed63, "csymAccidentalDoubleSharp", "other-notation");
			names.put(0xed64, "flat-flat");
			parents.put(0xed64, "accidental-mark");
			acciNames.put(0xed64, "flat-flat"); 
			addSmuflData(0xed64, "csymAccidentalDoubleFlat", "other-notation");
			// Triple sharp and triple flat exist in this block as chord-symbol variants, with
			// acciNames "triple-sharp" and "triple-flat".
			names.put(0xed65, "triple-sharp");
			parents.put(0xed65, "accidental-mark");
			acciNames.put(0xed65, "triple-sharp"); 
			addSmuflData(0xed65, "csymAccidentalTripleSharp", "other-notation");
			names.put(0xed66, "triple-flat");
			parents.put(0xed66, "accidental-mark");
			acciNames.put(0xed66, "triple-flat"); 
			addSmuflData(0xed66, "csymAccidentalTripleFlat", "other-notation");
		}
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeStandardAccidentals");

		}
	}

	private void initializeClefsSupplement()
	{
		try
		{
			// This clef has SMuFL data only, so the names, parents and symbols maps have no entry
			// for it.
			addSmuflData(0xed70, "indianDrumClef", "other-notation");
		}		
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeClefsSupplement");

		}
	}

	/**
	 * Italic fingerings reuse the names of the upright fingerings, for example "fingering 0" for
	 * both 0xed10 and 0xed80. They deliberately get no symbols entry, so the name keeps resolving
	 * to the upright glyph. Adding one here would replace the upright mapping because this
	 * initializer runs later.
	 */
	private void initializeFingeringSupplement()
	{
		try
		{
			names.put(0xed80, "fingering 0");
			parents.put(0xed80, "technical");
			addSmuflData(0xed80, "fingering0Italic", "other-technical");	

			names.put(0xed81, "fingering 1");
			parents.put(0xed81, "technical");
			addSmuflData(0xed81, "fingering1Italic", "other-technical");

			names.put(0xed82, "fingering 2");
			parents.put(0xed82, "technical");
			addSmuflData(0xed82, "fingering2Italic", "other-technical");

			names.put(0xed83, "fingering 3");
			parents.put(0xed83, "technical");
			addSmuflData(0xed83, "fingering3Italic", "other-technical");

			names.put(0xed84, "fingering 4");
			parents.put(0xed84, "technical");
			addSmuflData(0xed84, "fingering4Italic", "other-technical");

			names.put(0xed85, "fingering 5");
			parents.put(0xed85, "technical");
			addSmuflData(0xed85, "fingering5Italic", "other-technical");

			names.put(0xed86, "fingering 6");
			parents.put(0xed86, "technical");
			addSmuflData(0xed86, "fingering6Italic", "other-technical");

			names.put(0xed87, "fingering 7");
			parents.put(0xed87, "technical");
			addSmuflData(0xed87, "fingering7Italic", "other-technical");

			names.put(0xed88, "fingering 8");
			parents.put(0xed88, "technical");
			addSmuflData(0xed88, "fingering8Italic", "other-technical");

			names.put(0xed89, "fingering 9");
			parents.put(0xed89, "technical");
			addSmuflData(0xed89, "fingering9Italic", "other-technical");		

			// The italic parentheses and brackets get SMuFL data only, matching their upright
			// counterparts.
			addSmuflData(0xed8a, "fingeringLeftParenthesisItalic", "other-technical");
			addSmuflData(0xed8b, "fingeringRightParenthesisItalic", "other-technical");
			addSmuflData(0xed8c, "fingeringLeftBracketItalic", "other-technical");
			addSmuflData(0xed8d, "fingeringRightBracketItalic", "other-technical");
		}		
		catch (Exception ex)
		{
			throw new FinaleFontRuntimeException(ex, "SmuflFont initializeFingeringSupplement");

		}
	}
}
