package com.talvovia.fonttools;

/*
 * This file shows part of the class SmuflFont. It deals with initializing the
 * extended accidental glyph data, such as Stein-Zimmermann, Sims, Johnston,
 * Helmholtz-Ellis, and Spartan Sagittal accidentals.
 *
 * Members used by this part but declared elsewhere in the class:
 *
 * acciNames
 * names
 * parents
 * void addSmuflData(int, String, String)
 */
final class SmuflFont extends MusicFont
{
    /**
     * Category string given to every glyph in this part. Changing it moves all of them at once,
     * because no call here passes a different category.
     */
    private static final String OTHER_NOTATION_CATEGORY = "other-notation";

	    /**
	     * method which adds extended Stein-Zimmermann accidental SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeExtendedSteinZimmermanAccidentals()
	    {
	        try
	        {
	            // Every glyph registered below goes into acciNames before addSmuflData is called
	            // for the same code point. The keys are code points in the Unicode private use
	            // area that SMuFL uses.
	            acciNames.put(0xE290,"other"); // Extended Stein-Zimmermann accidentals
				// The generic "other" tag means this glyph has no specific accidental name of its
				// own in acciNames.
				addSmuflData(0xE290, "accidentalReversedFlatArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE291,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE291, "accidentalReversedFlatArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE292,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE292, "accidentalFilledReversedFlatArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE293,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE293, "accidentalFilledReversedFlatArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE294,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE294, "accidentalReversedFlatAndFlatArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE295,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE295, "accidentalReversedFlatAndFlatArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE296,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE296, "accidentalFilledReversedFlatAndFlat", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE297,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE297, "accidentalFilledReversedFlatAndFlatArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE298,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE298, "accidentalFilledReversedFlatAndFlatArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE299,"other"); // Extended Stein-Zimmermann accidentals
				// The half-sharp and one-and-a-half-sharp glyphs follow the reversed-flat glyphs
				// in the same range, as up/down pairs from 0xE299 to 0xE29C.
				addSmuflData(0xE299, "accidentalHalfSharpArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE29A,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE29A, "accidentalHalfSharpArrowDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE29B,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE29B, "accidentalOneAndAHalfSharpsArrowUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE29C,"other"); // Extended Stein-Zimmermann accidentals
				addSmuflData(0xE29C, "accidentalOneAndAHalfSharpsArrowDown", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// Any exception from the puts or from addSmuflData is wrapped with this method's
	    		// name, so a failure can be traced to this block. Entries added before the failing
	    		// line are not rolled back, so the maps may be left partly filled.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeExtendedSteinZimmermanAccidentals");
	        }
	    }

	    /**
	     * method which adds Sims accidental SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeSimsAccidentals()
	    {
	        try
	        {
	            // The Sims glyphs run from 0xE2A0 to 0xE2A5: the three "Down" variants first, then
	            // the three "Up" variants in the same 12, 6, 4 order.
	            acciNames.put(0xE2A0,"other"); // Sims accidentals
				addSmuflData(0xE2A0, "accidentalSims12Down", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A1,"other"); // Sims accidentals
				addSmuflData(0xE2A1, "accidentalSims6Down", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A2,"other"); // Sims accidentals
				addSmuflData(0xE2A2, "accidentalSims4Down", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A3,"other"); // Sims accidentals
				addSmuflData(0xE2A3, "accidentalSims12Up", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A4,"other"); // Sims accidentals
				addSmuflData(0xE2A4, "accidentalSims6Up", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2A5,"other"); // Sims accidentals
				addSmuflData(0xE2A5, "accidentalSims4Up", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the Sims block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeSimsAccidentals");
	        }
	    }

	    /**
	     * method which adds Johnston accidental SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeJohnstonAccidentals()
	    {
	        try
	        {
	            // The Johnston glyphs fill 0xE2B0 to 0xE2B7 with no gaps, and all of them are
	            // tagged "other".
	            acciNames.put(0xE2B0,"other"); // Johnston accidentals
				addSmuflData(0xE2B0, "accidentalJohnstonPlus", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B1,"other"); // Johnston accidentals
				addSmuflData(0xE2B1, "accidentalJohnstonMinus", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B2,"other"); // Johnston accidentals
				addSmuflData(0xE2B2, "accidentalJohnstonEl", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B3,"other"); // Johnston accidentals
				addSmuflData(0xE2B3, "accidentalJohnstonSeven", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B4,"other"); // Johnston accidentals
				addSmuflData(0xE2B4, "accidentalJohnstonUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B5,"other"); // Johnston accidentals
				addSmuflData(0xE2B5, "accidentalJohnstonDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B6,"other"); // Johnston accidentals
				addSmuflData(0xE2B6, "accidentalJohnston13", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2B7,"other"); // Johnston accidentals
				addSmuflData(0xE2B7, "accidentalJohnston31", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the Johnston
	    		// block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeJohnstonAccidentals");
	        }
	    }

	    /**
	     * method which adds extended Helmholtz-Ellis SMuFL data, including
	     * the name tags, the acciNames tags, and the "other-notation" category
	     */
	    private void initializeExtendedHelmholtzEllisAccidentals()
	    {
	        try
	        {
	            // Helmholtz-Ellis: single-arrow accidentals, also given names and parents

	            names.put(0xE2C0,"flat-flat-down");
	            // All ten single-arrow glyphs share the parent "accidental-mark", which groups
	            // them with other accidental marks rather than the "other" group.
	            parents.put(0xE2C0,"accidental-mark");
	            acciNames.put(0xE2C0,"flat-flat-down");
				addSmuflData(0xE2C0, "accidentalDoubleFlatOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C1,"flat-down");
	            parents.put(0xE2C1,"accidental-mark");
	            acciNames.put(0xE2C1,"flat-down");
				addSmuflData(0xE2C1, "accidentalFlatOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C2,"natural-down");
	            parents.put(0xE2C2,"accidental-mark");
	            acciNames.put(0xE2C2,"natural-down");
				addSmuflData(0xE2C2, "accidentalNaturalOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C3,"sharp-down");
	            parents.put(0xE2C3,"accidental-mark");
	            acciNames.put(0xE2C3,"sharp-down");
				addSmuflData(0xE2C3, "accidentalSharpOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C4,"double-sharp-down");
	            parents.put(0xE2C4,"accidental-mark");
	            acciNames.put(0xE2C4,"double-sharp-down");
				addSmuflData(0xE2C4, "accidentalDoubleSharpOneArrowDown", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C5,"flat-flat-up");
	            parents.put(0xE2C5,"accidental-mark");
	            acciNames.put(0xE2C5,"flat-flat-up");
				addSmuflData(0xE2C5, "accidentalDoubleFlatOneArrowUp", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C6,"flat-up");
	            parents.put(0xE2C6,"accidental-mark");
	            acciNames.put(0xE2C6,"flat-up");
				addSmuflData(0xE2C6, "accidentalFlatOneArrowUp", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C7,"natural-up");
	            parents.put(0xE2C7,"accidental-mark");
	            acciNames.put(0xE2C7,"natural-up");
				addSmuflData(0xE2C7, "accidentalNaturalOneArrowUp", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C8,"sharp-up");
	            parents.put(0xE2C8,"accidental-mark");
	            acciNames.put(0xE2C8,"sharp-up");
				addSmuflData(0xE2C8, "accidentalSharpOneArrowUp", OTHER_NOTATION_CATEGORY);
	            names.put(0xE2C9,"double-sharp-up");
	            parents.put(0xE2C9,"accidental-mark");
	            acciNames.put(0xE2C9,"double-sharp-up");
				addSmuflData(0xE2C9, "accidentalDoubleSharpOneArrowUp", OTHER_NOTATION_CATEGORY);

	            // Helmholtz-Ellis: extended arrowheads

	            acciNames.put(0xE2CA,"other"); // Extended Helmholtz-Ellis accidentals
				// The two-arrow and three-arrow glyphs repeat the same five-step order as the
				// single-arrow block. Down runs come before up, each run is five code points long,
				// and all of them are tagged "other". For example, flat with two arrows down is
				// 0xE2CB, and flat with two arrows up is 0xE2D0.
				addSmuflData(0xE2CA, "accidentalDoubleFlatTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CB,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CB, "accidentalFlatTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CC,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CC, "accidentalNaturalTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CD,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CD, "accidentalSharpTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CE,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CE, "accidentalDoubleSharpTwoArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2CF,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2CF, "accidentalDoubleFlatTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D0,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D0, "accidentalFlatTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D1,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D1, "accidentalNaturalTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D2,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D2, "accidentalSharpTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D3,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D3, "accidentalDoubleSharpTwoArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D4,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D4, "accidentalDoubleFlatThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D5,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D5, "accidentalFlatThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D6,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D6, "accidentalNaturalThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D7,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D7, "accidentalSharpThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D8,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D8, "accidentalDoubleSharpThreeArrowsDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2D9,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2D9, "accidentalDoubleFlatThreeArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DA,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DA, "accidentalFlatThreeArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DB,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DB, "accidentalNaturalThreeArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DC,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DC, "accidentalSharpThreeArrowsUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DD,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DD, "accidentalDoubleSharpThreeArrowsUp", OTHER_NOTATION_CATEGORY);

	            // The comma, quartertone and schisma glyphs come in lower/raise pairs. The lower
	            // glyph is on the even code point, for example 0xE2DE lower and 0xE2DF raise.
	            acciNames.put(0xE2DE,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DE, "accidentalLowerOneSeptimalComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2DF,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2DF, "accidentalRaiseOneSeptimalComma", OTHER_NOTATION_CATEGORY);

	            acciNames.put(0xE2E0,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E0, "accidentalLowerTwoSeptimalCommas", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E1,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E1, "accidentalRaiseTwoSeptimalCommas", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E2,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E2, "accidentalLowerOneUndecimalQuartertone", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E3,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E3, "accidentalRaiseOneUndecimalQuartertone", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E4,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E4, "accidentalLowerOneTridecimalQuartertone", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E5,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E5, "accidentalRaiseOneTridecimalQuartertone", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E6,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E6, "accidentalCombiningLower17Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E7,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E7, "accidentalCombiningRaise17Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E8,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E8, "accidentalCombiningLower19Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2E9,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2E9, "accidentalCombiningRaise19Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EA,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2EA, "accidentalCombiningLower23Limit29LimitComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EB,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2EB, "accidentalCombiningRaise23Limit29LimitComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EC,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2EC, "accidentalCombiningLower31Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2ED,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2ED, "accidentalCombiningRaise31Schisma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EE,"other"); // Extended Helmholtz-Ellis accidentals
				// The curly braces at 0xE2EE and 0xE2EF are registered as accidentals with the
				// same "other" tag, even though they are brackets rather than pitch alterations.
				addSmuflData(0xE2EE, "accidentalCombiningOpenCurlyBrace", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2EF,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2EF, "accidentalCombiningCloseCurlyBrace", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F0,"other"); // Extended Helmholtz-Ellis accidentals
				// The equal-tempered glyphs from 0xE2F0 to 0xE2F4 keep the double-flat to
				// double-sharp order used above. The quarter-tone forms follow them at 0xE2F5 and
				// 0xE2F6.
				addSmuflData(0xE2F0, "accidentalDoubleFlatEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F1,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F1, "accidentalFlatEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F2,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F2, "accidentalNaturalEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F3,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F3, "accidentalSharpEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F4,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F4, "accidentalDoubleSharpEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F5,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F5, "accidentalQuarterFlatEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F6,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F6, "accidentalQuarterSharpEqualTempered", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F7,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F7, "accidentalCombiningLower53LimitComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F8,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2F8, "accidentalCombiningRaise53LimitComma", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2F9,"other"); // Extended Helmholtz-Ellis accidentals
				// The three enharmonic glyphs close the Helmholtz-Ellis range at 0xE2FB.
				addSmuflData(0xE2F9, "accidentalEnharmonicTilde", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2FA,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2FA, "accidentalEnharmonicAlmostEqualTo", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE2FB,"other"); // Extended Helmholtz-Ellis accidentals
				addSmuflData(0xE2FB, "accidentalEnharmonicEquals", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the
	    		// Helmholtz-Ellis block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeExtendedHelmholtzEllisAccidentals");
	        }
	    }

	    /**
	     * method which adds single-shaft Spartan Sagittal SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeSpartanSagittalSingleShaftAccidentals()
	    {
	        try
	        {
				acciNames.put(0xE300,"other"); // Spartan Sagittal accidental
				// Single-shaft glyphs come in up/down pairs on consecutive code points from 0xE300
				// to 0xE30F. The up glyph is always on the even code point.
				addSmuflData(0xE300, "accSagittal5v7KleismaUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE301,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE301, "accSagittal5v7KleismaDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE302,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE302, "accSagittal5CommaUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE303,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE303, "accSagittal5CommaDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE304,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE304, "accSagittal7CommaUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE305,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE305, "accSagittal7CommaDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE306,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE306, "accSagittal25SmallDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE307,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE307, "accSagittal25SmallDiesisDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE308,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE308, "accSagittal35MediumDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE309,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE309, "accSagittal35MediumDiesisDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30A,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30A, "accSagittal11MediumDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30B,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30B, "accSagittal11MediumDiesisDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30C,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30C, "accSagittal11LargeDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30D,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30D, "accSagittal11LargeDiesisDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30E,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30E, "accSagittal35LargeDiesisUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE30F,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE30F, "accSagittal35LargeDiesisDown", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the
	    		// single-shaft block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeSpartanSagittalSingleShaftAccidentals");
	        }
	    }

	    /**
	     * method which adds multi-shaft Spartan Sagittal SMuFL data, including
	     * the acciNames tags and the "other-notation" category
	     */
	    private void initializeSpartanSagittalMultiShaftAccidentals()
	    {
	        try
	        {
				acciNames.put(0xE310,"other"); // Spartan Sagittal accidental
				// Sharp and flat glyphs alternate on consecutive code points, and each pair uses
				// opposite arrow directions. For example, Sharp25SDown is at 0xE310 and Flat25SUp
				// is at 0xE311. The down-sharp run, 0xE310 to 0xE317, mirrors the up-sharp run,
				// 0xE31C to 0xE323, in reverse order.
				addSmuflData(0xE310, "accSagittalSharp25SDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE311,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE311, "accSagittalFlat25SUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE312,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE312, "accSagittalSharp7CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE313,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE313, "accSagittalFlat7CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE314,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE314, "accSagittalSharp5CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE315,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE315, "accSagittalFlat5CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE316,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE316, "accSagittalSharp5v7kDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE317,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE317, "accSagittalFlat5v7kUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE318,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE318, "accSagittalSharp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE319,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE319, "accSagittalFlat", OTHER_NOTATION_CATEGORY);
				// Code points 0xE31A and 0xE31B are skipped, so this method adds no entry for
				// them. The run continues at 0xE31C with the up and down counterparts of the
				// glyphs registered above.
				acciNames.put(0xE31C,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE31C, "accSagittalSharp5v7kUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE31D,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE31D, "accSagittalFlat5v7kDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE31E,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE31E, "accSagittalSharp5CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE31F,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE31F, "accSagittalFlat5CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE320,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE320, "accSagittalSharp7CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE321,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE321, "accSagittalFlat7CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE322,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE322, "accSagittalSharp25SUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE323,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE323, "accSagittalFlat25SDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE324,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE324, "accSagittalSharp35MUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE325,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE325, "accSagittalFlat35MDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE326,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE326, "accSagittalSharp11MUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE327,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE327, "accSagittalFlat11MDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE328,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE328, "accSagittalSharp11LUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE329,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE329, "accSagittalFlat11LDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32A,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32A, "accSagittalSharp35LUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32B,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32B, "accSagittalFlat35LDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32C,"other"); // Spartan Sagittal accidental
				// The double-sharp and double-flat glyphs follow the same alternating pattern,
				// from 0xE32C to 0xE335. They end with the plain double sharp and double flat,
				// just as the single run ends with the plain sharp and flat at 0xE318 and 0xE319.
				addSmuflData(0xE32C, "accSagittalDoubleSharp25SDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32D,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32D, "accSagittalDoubleFlat25SUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32E,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32E, "accSagittalDoubleSharp7CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE32F,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE32F, "accSagittalDoubleFlat7CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE330,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE330, "accSagittalDoubleSharp5CDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE331,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE331, "accSagittalDoubleFlat5CUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE332,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE332, "accSagittalDoubleSharp5v7kDown", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE333,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE333, "accSagittalDoubleFlat5v7kUp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE334,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE334, "accSagittalDoubleSharp", OTHER_NOTATION_CATEGORY);
				acciNames.put(0xE335,"other"); // Spartan Sagittal accidental
				addSmuflData(0xE335, "accSagittalDoubleFlat", OTHER_NOTATION_CATEGORY);
	        }
	        catch (Exception e)
	        {
	    		// The wrapper names this method so that a failure can be traced to the multi-shaft
	    		// block.
	    		throw new FinaleFontRuntimeException(e, "SmuflFont initializeSpartanSagittalMultiShaftAccidentals");
	        }
	    }
}
