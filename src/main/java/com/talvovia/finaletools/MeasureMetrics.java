package com.talvovia.finaletools;

/**
 * Measure metrics for a measure of a staff.
 * 
 * This contains bar width, repeat widths, measure metrics percentages,
 * measure width stretching, staff top location, measure edge positions and attachments.
 */
final class MeasureMetrics {
	private short ssys = 0;
	private short iu = 0;
	private short slot = 0;
	private int horzPercent = 0;
	private short meWidth = 0;
	private short scaleWidth = 0;
	private int percent = 0;
	private int lperc = 0;
	private int ssysTop = 0;
	
	private final Version version;
	@SuppressWarnings("FieldCanBeLocal")
    private final int versionValue;

	// sub-region
	private int fipTop = 0;			// top of the region
	private int fipBottom = 0;		// bottom of the region
	private int fipTopStaffLine = 0;
	private int mePosAdj = 0;		// left of the region
	private int left = 0;
	private int right = 0;
	
	private short frontRepWidth = 0;
	private short backRepWidth = 0;
	
	private short barWidth = 0;
	private int leftEdge = 0;
	private int top = 0;
	private int bottom = 0;
	private int topStaffLine = 0;

	private Attachment[] attach = null;
	private int attachCount = 0;
	
	// reduction rate
	private double xReduction = 1.0;
	private double yReduction = 1.0;
	private double horzStretch = 1.0;
	private double adjustX = 1.0;
	private double adjustY = 1.0;
	private boolean useAdjustX = false;
	private boolean useAdjustY = false;
	
	private final Pdk fx;

	/**
	 * Allocate a MeasureMetrics element.
	 * @param pdk Pdk document that contains the measure.
	 * @param ver Finale version
	 */
    MeasureMetrics(Pdk pdk, Version ver) {
        fx = pdk;
        version = ver;
        versionValue = ver.getValue();
    }

	// getters
	short getBackRepWidth() {return backRepWidth;}
	short getBarWidth() {return barWidth;}
	int getBottom() {return bottom;}
	int getFipBottom() {return fipBottom;}
	int getFipTop() {return fipTop;}
	int getFipTopStaffLine() {return fipTopStaffLine;}
	int getFipLeft() {return mePosAdj;}
	int getFipRight() {return mePosAdj + meWidth;}
	short getFrontRepWidth() {return frontRepWidth;}
	int getHorzPercent() {return horzPercent;}
	short getIu() {return iu;}
	int getLeft() {return left;}
	int getLeftEdge() {return leftEdge;}
	int getLperc() {return lperc;}
	int getMePosAdj() {return mePosAdj;}
	short getMeWidth() {return meWidth;}
    int getPercent() {return percent;}
	int getRight() {return right;}
	short getScaleWidth() {return scaleWidth;}
	short getSlot() {return slot;}
	short getSsys() {return ssys;}
	int getSsysTop() {return ssysTop;}
    int getTop() {return top;}
    int getTopStaffLine() {return topStaffLine;}

	/**
	 * Load <code>MeasureMetrics</code> object. 
     *
     * @param inst instrument
	 * @param measNum measure number
     * @return true if the metrics were loaded
	 */
    boolean load(short inst, short measNum) {
        return fx.getMeasureMetrics(inst, measNum, this, false);
    }

    /**
     * Compute reductions.
     * The heights and widths may be reduced when the scaling percentage 
     * is set.
     */
    void computeReductions() {
        try {
            // A stored percent of 10000 means full size, so 5000 gives a factor of 0.5; zero or
            // negative falls back to 1.0.
            xReduction = (percent > 0) ? (((double)percent) / 10000.0) : 1.0;
            yReduction = (lperc > 0) ? (((double)lperc) / 10000.0) : 1.0;
            // Unlike the reductions there is no fallback here, so a zero horzPercent yields a
            // stretch of 0.0.
            horzStretch = ((double)horzPercent) / 10000.0;
            
            final int global_percent = Position.getScalingPercent();
            // Adjustment is needed only when this measure's scaling differs from the global one;
            // 7500 against 10000 gives adjustX 0.75.
            useAdjustX = (percent != global_percent) && (percent > 0);
            useAdjustY = (lperc != global_percent) && (lperc > 0);
                        
            if (useAdjustX) {
                adjustX = ((global_percent == 0) ? 0 : (double) percent / (double) global_percent);
                // A zero global percent would divide by zero, so the factor is forced to 0 and the
                // adjustment switched off instead.
                if (adjustX <= 0)
                    useAdjustX = false;
            }
            else
                adjustX = 1.0;
            
            // Same rule as the horizontal case, driven by lperc.
            if (useAdjustY) {
                adjustY = ((global_percent == 0) ? 0 : (double) lperc / (double) global_percent);
                if (adjustY <= 0)
                    useAdjustY = false;
            }
            else
                adjustY = 1.0;                                    

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureMetrics computeReductions");
        }
    }
    
    // reduction getters
    double getXReduction() {return xReduction;}
    double getYReduction() {return yReduction;} 
    double getAdjustX() {return adjustX;}
    double getAdjustY() {return adjustY;}
    boolean isUseAdjustX() {return useAdjustX;}
    boolean isUseAdjustY() {return useAdjustY;}
    double getHorzStretch() {return horzStretch;}
    
    /**
     * True if at least one value is non-zero.
     * @return true if not all values are zero
     */
    boolean isNonZero() {
        // Only the sub-region bounds are tested; a measure whose other fields are set but whose
        // region is all zero counts as empty.
        return (fipTop != 0) || (fipBottom != 0) || (mePosAdj != 0) || (meWidth != 0);
    }
    
    /**
     * Find the attachment of an expression in this measure.
     * @param dy {@link ScoreExpression} to check.
     * @return null if the expression is not here or the 
     * {@link com.talvovia.finaletools.Attachment} containing the expression position
     */
    Attachment getAttachment(ScoreExpression dy) {
        try {
            // Only the first attachCount slots are searched, and null slots are skipped rather
            // than ending the loop.
            for (int i = 0; i < attachCount; i++) {
                if ((attach[i] != null) && (attach[i].getTagValue() == Attachment.Tags.EXPRESSION)) {
                    // Expression attachments are matched on the expression's inci, not on a cmper.
                    if (attach[i].getId() == dy.getInci())
                        return attach[i];
                }
            }
            return null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureMetrics getAttachment Expression");
        }
    }
    
    /**
     * Find the attachment of a SmartShape in this measure.
     * @param sx {@link SmartShape} to check.
     * @param stop_shape true if the attachment on the "end" (false = "start")
     * @return null if the SmartShape is not here or the 
     *          {@link com.talvovia.finaletools.Attachment} containing the 
     *          SmartShape position
     */
    Attachment getAttachment(SmartShape sx, boolean stop_shape) {
        try {
            Attachment attach_expr = null;
            for (int i = 0; i < attachCount; i++) {
                if ((attach[i] != null) && (attach[i].getTagValue() == Attachment.Tags.SMART_SHAPE)) {
                	int cmper = sx.getCmper();
                    if (attach[i].getId() == cmper) {
                    	if (attach[i].isStopShape() == stop_shape) {
                    		// A start attachment returns on the first match, while a stop
                    		// attachment keeps scanning so the last matching one wins.
                    		if (stop_shape)
                    			attach_expr = attach[i]; // we may need to find the last one
                    		else return attach[i];
                    	}
                    }
                }
            }
            // Null when no attachment matched both the shape id and the start/stop side.
            return attach_expr;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureMetrics getAttachment SmartShape");
        }
    }

}
