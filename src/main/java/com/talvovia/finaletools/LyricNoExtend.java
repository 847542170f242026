package com.talvovia.finaletools;

/**
 * Backup lyric not to extend details.
 */
final class LyricNoExtend {

    /**
     * The entry number.
     */
    private final int entryNumber;
    /**
     * The lyric number.
     */
    private final short lyricNum;
    /**
     * The lyric tag.
     */
    private final short lyricTag;

    /**
     * Default constructor.
     * @param entryNumber The entry number.
     * @param lyricNum The lyric number.
     * @param lyricTag The lyric tag.
     */
    LyricNoExtend(int entryNumber,
                  short lyricNum,
                  short lyricTag) {
        // Holds a lyric's identity: entry, lyric number and tag, all final.
        this.entryNumber = entryNumber;
        this.lyricNum = lyricNum;
        this.lyricTag = lyricTag;
    }

    /**
     * Get the lyric's entry number to extend.
     * @return the entryNumber.
     */
    int getEntryNumber() {
        return entryNumber;
    }

    /**
     * Get the lyric number.
     * @return the lyricNum.
     */
    short getLyricNum() {
        return lyricNum;
    }

    /**
     * Get the lyric tag.
     * @return the lyricTag.
     */
    short getLyricTag() {
        return lyricTag;
    }

    /**
     * Delete a lyric's extension line. Set the end EDU and lyric to the lyric itself. If there is no extension line 
     * then return without further action. If the line already ends on this lyric's entry, then set only the end lyric number
     * to -1. Otherwise the beginning portion of the line will be kept, and 
     * the line shape's end measure, end EDU, end lyric and end lyric tag set to this lyric. In this case the line shape is changed, the end mark
     * of the old end entry is deleted, all measure marks after the start measure up to the old end measure are deleted, and a new end mark
     * is written referencing this lyric's entry.
     * @param fx EnigmaXml interface
     * @param version Version of this program.
     */
    void deleteExtension(Pdk fx,
                         Version version) {
        try {
            SmartShapeEntMark ex = new SmartShapeEntMark(fx);
            SmartShape sx = new SmartShape(fx, version);
            boolean markOK = true;
            boolean sxOK = true;
            short inci = 0;
            short shapeNum = 0;
            short sxCmper = 0;
            do {
                // Read shapeNum after load; it is only used when load succeeded.
                markOK = ex.load(entryNumber, inci);
                shapeNum = ex.getShapeNum();
                if (!markOK) {
                    break;
                }
                sxOK = sx.load(shapeNum);
                // The shape must start on this entry with the same lyric number and tag, else the
                // next mark is tried.
                if (sxOK && (sx.getStartEduEntry() == entryNumber) && (sx.getStartLyricNum() == lyricNum)
                        && (sx.getStartLyricTag() == lyricTag)) {
                    /* line start to lyric has been successfully found */
                    sxCmper = sx.getCmper();
                    break;
                }
            } while (++inci < 32767);
            // A cmper of 0 means no matching extension line, so nothing changes.
            if (sxCmper == 0) {
                return;
            }
            if (sx.getEndEduEntry() == entryNumber) {
                /* line already ends on this lyric; just set lyric number to -1 */
                if (sx.getEndLyricNum() != -1) {
                    sx.setEndLyricNum((short) -1);
                    sx.save();
                }
                return;
            }
            /* line end is somewhere else, so restructure end shape and entry marks */
            short startMeasure = sx.getStartMeas();
            short endMeasure = sx.getEndMeas();
            // Keep the old end entry before it is overwritten; its end mark is removed below.
            int endEntryNumber = sx.getEndEduEntry();
            // The line is cut back to end in its start measure at this lyric's entry.
            sx.setEndMeas(startMeasure);
            sx.setEndEduEntry(entryNumber);
            sx.setEndLyricNum((short) -1);
            sx.setEndLyricTag(lyricTag);
            sx.save();

            SmartShapeEntMark endEx = new SmartShapeEntMark(fx);
            inci = 0;
            do {
                boolean endExOK = endEx.load(endEntryNumber, inci);
                if (!endExOK) {
                    break;
                }
                // Only the mark for this shape is deleted, the first match.
                if (endEx.getShapeNum() == sxCmper) {
                    endEx.delete();
                    break;
                }
            } while (++inci < 32767);

            SmartShapeMeasMark mx = new SmartShapeMeasMark(fx);
            // Measure marks after the start measure through the old end go; the start measure
            // keeps its mark.
            for (short measure = (short) (startMeasure + 1); measure <= endMeasure; measure++) {
                inci = 0;
                do {
                    boolean mxOK = mx.load(measure, inci);
                    if (!mxOK) {
                        break;
                    }
                    if (mx.getShapeNum() == sxCmper) {
                        mx.delete();
                        break;
                    }
                } while (++inci < 32767);
            }
            
            SmartShapeEntMark newEx = new SmartShapeEntMark(fx);
            newEx.setShapeNum(sxCmper);
            // A new end mark ties the shortened line to this lyric's entry.
            newEx.create(entryNumber, (short) -1);
            
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "LyricNoExtend deleteExtension");
        }
    }

}
