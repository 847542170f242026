package com.talvovia.finaletools;

import java.util.ArrayList;

/**
 * Cache Measure Numbering information.
 * This brings all the pieces together and caches all needed information.  
 */
final class MeasureNumbering {	
	private String number = "";
	private String textAttributeValue = "";
	private boolean implicit = false;
	private short regionCount = 0;
    private String measureNumberingText = "";
    private String topMeasureNumberingText = "";
    private String bottomMeasureNumberingText = "";
    private boolean hasTopOverride = false;
    private boolean hasBottomOverride = false;
    private boolean oneToOne = false;
    private boolean allRegionsSameMmrNumber = false; // whether all regions have same multiple measure rest numbering force
    private boolean firstMmrNumber = false;		 // multi-measure rest numbering setting for first region
    private boolean allRegionsSameMmrRange = false;	 // whether all regions have same multiple measure rest range setting
    private boolean firstMmrRange = false;			 // multi-measure rest range setting for first region
	private boolean inRegion = false;

	private final Pdk fx;
	private final Version version;
	private int lastXmlMeasure = 0;
    private int lastImplicitMeasure = 0;
	private int lastFinaleMeasure = 0;
    private boolean usingScore = true;
	private short lastRegion = -1;
    private int measureCount = 0;   // number of measures
	private final ArrayList<MeasNumberRegion> regions = new ArrayList<MeasNumberRegion>();
	
	/**
	 * Allocate a MeasureNumbering instance
     *
	 * @param pdk Pdk document associated with this work
	 * @param ver Finale version
	 */
    MeasureNumbering(Pdk pdk, Version ver) {
        fx = pdk;
        version = ver;
    }
	
	/**
	 * @return the measureNumberingText
	 */
	String getMeasureNumberingText() {
		return measureNumberingText;
	}

	/**
	 * @return the topMeasureNumberingText
	 */
	String getTopMeasureNumberingText() {
		return topMeasureNumberingText;
	}

	/**
	 * @return the bottomMeasureNumberingText
	 */
	String getBottomMeasureNumberingText() {
		return bottomMeasureNumberingText;
	}

	/**
	 * @return the hasTopOverride
	 */
	boolean isHasTopOverride() {
		return hasTopOverride;
	}

	/**
	 * @return the hasBottomOverride
	 */
	boolean isHasBottomOverride() {
		return hasBottomOverride;
	}

	/**
	 * @return the number
	 */
	String getNumber() {
		return number;
	}

	/**
	 * @return the textAttributeValue
	 */
	String getTextAttributeValue() {
		return textAttributeValue;
	}

	/**
	 * @return the implicit
	 */
	boolean isImplicit() {
		return implicit;
	}

	/**
	 * @return the regionCount
	 */
	short getRegionCount() {
		return regionCount;
	}
	
	/**
	 * @return TRUE if all the regions have the same multiple measure rest 
	 * numbering force settings
	 */
	boolean isAllRegionsSameMmrNumber() {
		return allRegionsSameMmrNumber;
	}
	
	/**
	 * @return multi-measure rest numbering setting of the first region
	 */
	boolean isFirstMmrNumber() {
		return firstMmrNumber;
	}

	/**
	 * @return TRUE if all the regions have the same multi-measure rest range settings
	 */
	boolean isAllRegionsSameMmrRange() {
		return allRegionsSameMmrRange;
	}

	/**
	 * @return multi-measure rest range setting of the first region
	 */
	boolean isFirstMmrRange() {
		return firstMmrRange;
	}

	/**
	 * @param index Region number (0-n)
	 * @return region base
	 */
	short getBase(int index) {
		MeasNumberRegion mn = regions.get(index);
		return mn.getBase();
	}

	/**
	 * @param index Region number (0-n)
	 * @return region offset
	 */
	short getOffset(int index) {
		MeasNumberRegion mn = regions.get(index);
		return mn.getOffset();
	}

	/**
	 * @param index Region number (0-n)
	 * @return region end point
	 */
	short getEndMeas(int index) {
		MeasNumberRegion mn = regions.get(index);
		return mn.getEndMeas();
	}

	/**
	 * @param index Region number (0-n)
	 * @return start point of region
	 */
	short getStartMeas(int index) {
		MeasNumberRegion mn = regions.get(index);
		return mn.getStartMeas();
	}

	/**
	 * Initialize for processing measure numbering regions.
	 * This will process all measure numbering regions in the given score/part and
	 * prepare measure regions for easier access.
	 *
	 * @param measureCount Number of measures in the score/part
	 */
    void initialize(int measureCount) {
        try {
            regionCount = 0;
            regions.clear();
            lastXmlMeasure = 0;
            lastImplicitMeasure = 0;
            lastFinaleMeasure = 0;
            lastRegion = -1;
            inRegion = false;
            this.measureCount = measureCount;
            oneToOne = true;
            allRegionsSameMmrNumber = true;
            allRegionsSameMmrRange = true;
            firstMmrNumber = false;
            firstMmrRange = false;
            boolean first_mrn_region_set = false;
            usingScore = fx.getCurrentPartID() == 0;
            short cmper = 0;
			short inci = 0;
			boolean mn_done = false;
			boolean non_numeric = false;
			// Regions are walked by handing back the cmper and inci of the previous one; next
			// returns false when none remain.
			while (!mn_done) {
				MeasNumberRegion mn = new MeasNumberRegion(fx, version);
				boolean ok = mn.next(cmper, inci);
				if (ok) {
					cmper = mn.getCmper();
					inci = mn.getInci();
					// Regions starting past the last measure are dropped and never counted in
					// regionCount.
					if (mn.getStartMeas() <= measureCount) {
        				regionCount++;
    					// Any base other than 10 marks the numbering as non-decimal, which later
    					// forces one-to-one numbering.
    					if (mn.getBase() != 10)
    						non_numeric = true;
    					if (!mn.isOneToOne())
    						oneToOne = false;
        				// Score and part keep separate multi-measure rest settings; the current
        				// part ID picks which set is compared.
        				boolean this_number_mmr = usingScore ? mn.isScoreMmrNumberingForce() : mn.isPartMmrNumberingForce();
        				boolean this_range_mmr = usingScore ? mn.isScoreMmrRange() : mn.isPartMmrRange();
        				if (first_mrn_region_set) {
        					if (this_number_mmr != firstMmrNumber)
        						allRegionsSameMmrNumber = false;
        					if (this_range_mmr != firstMmrRange)
        						allRegionsSameMmrRange = false;
        				}
        				else {
        					firstMmrNumber = this_number_mmr;
        					firstMmrRange = this_range_mmr;
        					first_mrn_region_set = true;
        				}
        			
        				// find correct ordering insertion spot by sorting
        				boolean region_added = false;
        				// Insertion sort keeps regions ordered by start measure; a region with the
        				// same start as an existing one goes after it.
        				for (int this_region = 0; this_region < regions.size(); this_region++) {
        					MeasNumberRegion region = regions.get(this_region);
        					if (mn.getStartMeas() < region.getStartMeas()) {
        						regions.add(this_region, mn);
        						region_added = true;
        						break;
        					}
        				}
        				if (!region_added)
        					regions.add(mn);
        			}
            } else
                mn_done = true;
            }
			// With no regions there is no first region to agree with, so both "all same" flags are
			// cleared.
			if (regionCount == 0) {
				allRegionsSameMmrNumber = false;
				allRegionsSameMmrRange = false;
			}
			
			// non-decimal numbering is treated as one-to-one
			if (non_numeric)
			oneToOne = true;

			// check for top or bottom override location (first instance is used)
			hasTopOverride = false;
			topMeasureNumberingText = "";
			hasBottomOverride = false;
			bottomMeasureNumberingText = "";
			if (regionCount > 0) {
				boolean only_excludes = true;
				measureNumberingText = "";
				// Only regions starting at measure 1 or 2 decide the numbering text; the loop
				// stops at the first later one since the list is sorted.
				for (int this_region = 0; this_region < regionCount; this_region++) {
					MeasNumberRegion mn = regions.get(this_region);
					if (mn.getStartMeas() <= 2) {
    					String numbering_text = mn.measureNumberingText(usingScore, measureCount);
    					if (usingScore) {
    						// The first region that does not exclude others supplies the text; top
    						// and bottom overrides likewise take their first occurrence.
    						if (measureNumberingText.isEmpty() && !mn.isScoreExcludeOthers())
    							measureNumberingText = numbering_text;
    						if (mn.isScoreShowOnTop() && !hasTopOverride) {
    							hasTopOverride = true;
    							topMeasureNumberingText = numbering_text;
    						}
    						if (mn.isScoreShowOnBottom() && !hasBottomOverride) {
    							hasBottomOverride = true;
    							bottomMeasureNumberingText = numbering_text;
    						}
    						if (!mn.isScoreExcludeOthers())
    							only_excludes = false;
    					}
    					else {
    						if (measureNumberingText.isEmpty() && !mn.isPartExcludeOthers())
    							measureNumberingText = numbering_text;
    						if (mn.isPartShowOnTop() && !hasTopOverride) {
    							hasTopOverride = true;
    							topMeasureNumberingText = numbering_text;
    						}
    						if (mn.isPartShowOnBottom() && !hasBottomOverride) {
    							hasBottomOverride = true;
    							bottomMeasureNumberingText = numbering_text;
    						}
    						if (!mn.isPartExcludeOthers())
    							only_excludes = false;
    					}
					} else {
						// If even the first region starts after measure 2, no region applies and
						// the text must not become "none".
						if (this_region == 0)
						only_excludes = false;
						break;
					}
				}
				// "none" is used when every applying region excludes others, or when there are no
				// regions at all.
				if (only_excludes)
				measureNumberingText = "none";
			} else
				measureNumberingText = "none";
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasNumberRegion initialize");
        }
	}
	
	/**
	 * Called for every measure to update the measure numbering.
	 * We call this for every measure so we do not need to count measures.
	 * @param ignoreMeasureNumber Make the measure implicit given a measure use
	 * implicit numbering force
	 * @param saveVersion Finale save version
	 * @param hasPickup Is there a pickup
	 */
    void nextMeasure(boolean ignoreMeasureNumber, int saveVersion, boolean hasPickup) {
        try {
        	boolean firstMeasure = (lastFinaleMeasure == 0);
        	// Measure text attributes are written only when both the Finale version and the file's
        	// save version are new enough.
        	boolean canExportMeasureText =  version.GE(Version.FIN_25_5) && (saveVersion >= 31);
            boolean couldBeImplicit = false;
            lastFinaleMeasure++;
            if (ignoreMeasureNumber) {
            	// An ignored first measure is numbered "0" as a pickup; later ignored measures get
            	// "X1", "X2" and so on from their own counter.
            	if (firstMeasure)
            		number = "0";
                else {
					lastImplicitMeasure++;
					number = "X" + lastImplicitMeasure;
                }
                implicit = true;
            }
            else if (oneToOne) {
                lastXmlMeasure++;
                number = Integer.toString(lastXmlMeasure);
                implicit = false;
            }
            else if (lastRegion < 0) {
				// Before any region is entered, measures ahead of the first region's start are
				// implicit.
				MeasNumberRegion mn = regions.get(0);
                if (lastFinaleMeasure < mn.getStartMeas()) {
                	// A first measure is taken as a pickup when the caller reports one or when
                	// numbering only begins at measure 2.
                	if (firstMeasure && (hasPickup || (mn.getStartMeas() == 2))) {
    					number = "0";
    					implicit = true;
                	}
                	else {
    					lastImplicitMeasure++;
    					number = "X" + lastImplicitMeasure;
    					implicit = !canExportMeasureText;
                        couldBeImplicit = true;
                	}
                }
                else {
                	lastRegion = 0;
                	// Entering a region maps the Finale measure onto the region's numbering: start
                	// 3 and offset 0 make measure 3 become "1".
                	int measure = lastFinaleMeasure + (mn.getOffset() + 1) - mn.getStartMeas();
                    lastXmlMeasure = measure;
                    number = Integer.toString(lastXmlMeasure);
                    implicit = false;
                }
			}
			else {
			MeasNumberRegion mn_old = regions.get(lastRegion);
                // The last region has no successor, so once entered it simply counts upward for
                // the rest of the piece.
                if ((lastFinaleMeasure < mn_old.getEndMeas()) || (lastRegion == regionCount - 1)) {
                    lastXmlMeasure++;
                    number = Integer.toString(lastXmlMeasure);
                    implicit = false;
                }
                else {
				MeasNumberRegion mn_new = regions.get(lastRegion + 1);
                	if (lastFinaleMeasure >= mn_new.getStartMeas()) {
            			boolean except_first = false;
                		// The except-first setting only matters on the exact measure where the new
                		// region begins.
                		if (lastFinaleMeasure == mn_new.getStartMeas())
                			except_first = usingScore ? mn_new.isScoreExceptFirstMeas() : mn_new.isPartExceptFirstMeas();
                		lastRegion++;
						int measure = lastFinaleMeasure + mn_new.getOffset() + 1 - mn_new.getStartMeas();
                		// A region whose number would not exceed the previous one would repeat or
                		// go backward, so the measure gets an "X" label instead.
                		if (measure > lastXmlMeasure) {
                    		lastXmlMeasure = measure;
                        	number = Integer.toString(lastXmlMeasure);
                        	implicit = except_first;
                    	}
						else {
							lastImplicitMeasure++;
							number = "X" + lastImplicitMeasure;
							implicit = except_first || !canExportMeasureText;
                            couldBeImplicit = true;
						}
                    }
                	else {
                		// Measures between the end of one region and the start of the next are
                		// labelled as implicit.
                		lastImplicitMeasure++;
						number = "X" + lastImplicitMeasure;
						implicit = !canExportMeasureText;
                        couldBeImplicit = true;
                	}
                }
            }
        	if (implicit)
        		textAttributeValue = "";
        	else {
        		if (canExportMeasureText) {
        			// A non-implicit measure takes its displayed number from the document; if that
        			// is empty it falls back to whether it could have been implicit.
        			textAttributeValue = fx.getMeasureNumberString(lastFinaleMeasure, false, true);
                    if ((textAttributeValue == null) || textAttributeValue.isEmpty()) {
                        textAttributeValue = "";
                        implicit = couldBeImplicit;
                    }
        		}
        		else
        			textAttributeValue = "";
        	}
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureNumbering nextMeasure");
        }
    }
    
    /**
     * Update the measure number regions.
     * @param pdk Doc to use
     * @param xmlVers Finale version
     * @param measureNumbering rule for generating measure number (none, system, measure)
     * @param top Place at top of staff
     * @param bottom Place at bottom of staff
     */
    static void updateImportRegions(Pdk pdk, Version xmlVers,
                String measureNumbering, boolean top, boolean bottom) {
        try {
            // Any value other than "system" or "measure" leaves the multiple and start-of-line
            // settings untouched.
            final boolean start_of_the_line = measureNumbering.equals("system");
            final boolean everyMeasure = measureNumbering.equals("measure");
                // measureNumbering=none and measureNumbering=firstMeasure
                // are handled in the same way
            boolean mn_done = false;
            short cmper = 0;
            short inci = 0;
            while (!mn_done) {
                MeasNumberRegion mn = new MeasNumberRegion(pdk, xmlVers);
                boolean valid = mn.next(cmper, inci);
                if (valid) {
                    cmper = mn.getCmper();
                    inci = mn.getInci();
                    // Every-measure numbering is a multiple of 1 starting at 0, applied to both
                    // score and part so the two agree.
                    if (everyMeasure) {
                        mn.setScoreStartOfLine(false);
                        mn.setScoreMultipleOf(true);
                        mn.setScoreIncidence((short)1);
                        mn.setScoreStartWith((short)0);
                        mn.setScoreExceptFirstMeas(false);
                        mn.setPartStartOfLine(false);
                        mn.setPartMultipleOf(true);
                        mn.setPartIncidence((short)1);
                        mn.setPartStartWith((short)0);
                        mn.setPartExceptFirstMeas(false);
                    }
                    else if (start_of_the_line) {
                        mn.setScoreMultipleOf(false);
                        mn.setScoreStartOfLine(true);
                        mn.setScoreExceptFirstMeas(true);
                        mn.setPartMultipleOf(false);
                        mn.setPartStartOfLine(true);
                        mn.setPartExceptFirstMeas(true);
                    }
                    // Placement and exclude-others are reset on every region whatever the
                    // numbering rule, and each region is saved before the next is fetched.
                    mn.setScoreShowOnTop(top);
                    mn.setScoreShowOnBottom(bottom);
                    mn.setScoreExcludeOthers(false);
                    mn.setPartShowOnTop(top);
                    mn.setPartShowOnBottom(bottom);
                    mn.setPartExcludeOthers(false);
                    mn.save();
                } else
                    mn_done = true;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureNumbering updateImportRegions");
        }
    }
	
}
