package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;

import java.util.ArrayList;

/**
 * Captures the minimum and maximum EVPU positions for each EDU occurring
 * in a single measure, and uses them to update the measure's beat chart.
 * Lookups may allow a small amount of slack when an exact EDU is absent.
 * 
 */
final class InputBeatMap {

    /**
     * Rightmost EVPU position recorded with updateMeasureRight.
     */
    private int measureRight = 0;
    
    /**
     * Smallest positive EVPU position recorded at EDU 0.
     */
    private int measureLeft = 0;

    /**
     * <code>true</code> if this measure begins a system; otherwise, false
     */
    private boolean newSystem = false;

    /**
     * <code>true</code> if this measure has a new clef, time signature, etc;
     * otherwise, false
     */
    private boolean startsWithAttributes = false;
    
    /**
     * Cmper needed to retrieve beat chart information
     */
    private final short cmper;

    /**
     * Music space before the first note, used in width and position calculations
     */
    private static short musicSpaceBefore = 0;
    
    /**
     * Music space after the last note, used in width calculations
     */
    private static short musicSpaceAfter = 0;
    
    /**
     * Maps an EDU position relative to the start of the measure to the
     * smallest EVPU position recorded for it
     */
    private final IntIntHashMap minMap;

    /**
     * Maps an EDU position relative to the start of the measure to the
     * largest EVPU position recorded for it
     */
    private final IntIntHashMap maxMap;

    /**
     * Internal PDK wrapper object
     */
    private final Pdk fx;
    
    /**
     * Internal Finale version information
     */
    private final Version version;

    /**
     * Creates an empty beat map for the given measure
     */
    InputBeatMap( Pdk fx, Version version, short cmper ) {
        this.fx = fx;
        this.version = version;
        this.cmper = cmper;
        minMap = new IntIntHashMap();
        maxMap = new IntIntHashMap();
    }

    /**
     * Gets the rightmost part of this measure
     */
    int getMeasureRight() {
    	return measureRight;
    }

    /**
     * Gets the leftmost part of this measure
     */
    int getMeasureLeft() {
    	return measureLeft;
    }

    /**
     * Whether this measure begins a system.
     * 
     * @return <code>true</code> if this measure begins a system; otherwise,
     *         false
     */
    boolean isNewSystem() {
        return newSystem;
    }

    /**
     * Sets whether the measure begins a system.
     * 
     * @param newSystem
     *            Whether the measure begins a system
     */
    void setNewSystem( boolean newSystem ) {
        this.newSystem = newSystem;
    }

    /**
     * Whether this measure starts with a new clef, time signature or key
     * signature
     * 
     * @return <code>true</code> if this measure starts with attributes;
     *         otherwise, false
     */
    boolean isStartsWithAttributes() {
        return startsWithAttributes;
    }

    /**
     * Sets whether the measure starts with a new clef, time signature or key
     * signature.
     * @param startsWithAttributes whether the measure starts with attributes
     */
    void setStartsWithAttributes( boolean startsWithAttributes ) {
        this.startsWithAttributes = startsWithAttributes;
    }

    /**
     * Gets the number of EVPUs of music space before the first note.
     * 
     * @return number of EVPUs of music space before
     */
    static short getMusicSpaceBefore() {
        return musicSpaceBefore;
    }

    /**
     * Sets the number of EVPUs of music space before the first note.
     * 
     * @param musicSpaceBefore
     *            number of EVPUs of music space before
     */
    static void setMusicSpaceBefore(short musicSpaceBefore ) {
        // The music space fields are static. One set call changes width and position results for
        // every InputBeatMap, including instances already created.
        InputBeatMap.musicSpaceBefore = musicSpaceBefore;
    }

    /**
     * Gets the number of EVPUs of music space after the last note.
     * 
     * @return number of EVPUs of music space after
     */
    static short getMusicSpaceAfter() {
        return musicSpaceAfter;
    }

    /**
     * Sets the number of EVPUs of music space after the last note.
     * 
     * @param musicSpaceAfter
     *            number of EVPUs of music space after
     */
    static void setMusicSpaceAfter(short musicSpaceAfter) {
        InputBeatMap.musicSpaceAfter = musicSpaceAfter;
    }

    /**
     * Records an EVPU position for an EDU position, keeping the minimum and
     * maximum. If <code>edpos</code> is 0, also updates
     * <code>measureLeft</code> with the smallest positive position.
     * 
     * @param edpos
     *            a rhythmic position in the measure, in EDUs
     * @param evpos
     *            the position in EVPUs of a note with this rhythmic position
     */
    void updateMap(int edpos, int evpos) {
        try {
            // Update the minimum.
            if (minMap.containsKey(edpos)) {
                // Only a strictly smaller position replaces the stored minimum, so duplicate
                // positions keep the first entry.
                if (evpos < minMap.get(edpos)) {
                    minMap.put(edpos, evpos);
                }
            } else {
                minMap.put(edpos, evpos);
            }

            // Update the maximum.
            if (maxMap.containsKey(edpos)) {
                if (evpos > maxMap.get(edpos)) {
                    maxMap.put(edpos, evpos);
                }
            } else {
                maxMap.put(edpos, evpos);
            }
            // Save measure left information.
            if (edpos == 0) {
                // Zero and negative positions at EDU 0 are ignored. A measureLeft of 0 therefore
                // means nothing positive was recorded yet.
                if(evpos > 0 && (measureLeft == 0 || evpos < measureLeft)) {
                	measureLeft = evpos;
                }
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputBeatMap updateMap");
        }
    }

    /**
     * Records the position representing the right edge of the measure,
     * keeping the largest value seen.
     * @param evpos the position passed
     */
    void updateMeasureRight(int evpos) {
        // Keeps the largest value seen. Because the field starts at 0, negative positions never
        // register.
        if (evpos > measureRight) {
            measureRight = evpos;
        }

    }
    
    /**
     * Gets the measure width based on <code>measureRight</code> and the
     * music space. Returns 0 unless EDU position 0 has been recorded and
     * <code>measureRight</code> is set.
     * @return the beat map width
     */
    int getWidth() {
        try {
            // The width needs both a right edge and a recorded EDU 0, because the system-start
            // formula below reads minMap.get(0).
            if (minMap.size() == 0 || measureRight == 0 || !minMap.containsKey(0)) {
                return 0;
            } else if (newSystem || startsWithAttributes) {
                // At a system start or after attributes, the width runs from the EDU 0 note. With
                // right 900, start 60, before 20 and after 30, the result is 900 - 60 + 50 = 890.
                return measureRight - minMap.get(0)
                        + musicSpaceBefore + musicSpaceAfter;
            } else {
                // Otherwise the music space is taken off instead. With the same numbers, 900 - 20
                // - 30 = 850.
                return measureRight- musicSpaceBefore - musicSpaceAfter;
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputBeatMap getWidth");
        }
    }

    /**
     * A passthrough to the embedded minMap object's containsKey method.
     * 
     * @param key
     *            a mapping key
     * @return <code>true</code> if this mapping contains <code>key</code>;
     *         otherwise, false
     * @see com.talvovia.util.IntIntHashMap#containsKey(int)
     */
    boolean containsKey(int key) {
        return minMap.containsKey(key);
    }

    /**
     * A passthrough to the embedded minMap object's get method.
     * 
     * @param edpos
     *            a mapping key
     * @return the value mapped by edpos
     */
    int getMin(int edpos) {
        return minMap.get(edpos);
    }

    /**
     * A passthrough to the embedded maxMap object's get method.
     * 
     * @param edpos
     *            a mapping key
     * @return the value mapped by edpos
     */
    int getMax(int edpos) {
        return maxMap.get(edpos);
    }

    /**
     * Given an edpos and a maximum key difference, gets the value set by the
     * closest key to edpos present in the map if the difference between is less
     * than or equal the given slack.
     * 
     * @param edpos
     *            a mapping key
     * @param slack
     *            a key difference
     * @return the mapped value if slack abs(edpos - correspondingKey) <= slack;
     *         otherwise, -1
     */
    int getMin(int edpos, int slack) {
        try {
            int newEdpos = minMap.closestKeyFromKey(edpos);
            // Keys farther than slack are refused with -1. For edpos 480 and slack 2, a nearest
            // key of 481 is used, while 483 gives -1.
            if (Math.abs(edpos - newEdpos) > slack) {
                return -1;
            } else {
                return minMap.get(newEdpos);
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputBeatMap getMin");
        }
    }

    /**
     * Given an edpos and a maximum key difference, gets the value set by the
     * closest key to edpos present in the map if the difference between is less
     * than or equal the given slack.
     * 
     * @param edpos
     *            a mapping key
     * @param slack
     *            a key difference
     * @return the mapped value if slack abs(edpos - correspondingKey) <= slack;
     *         otherwise, -1
     */
    int getMax(int edpos, int slack) {
        try {
            int newEdpos = maxMap.closestKeyFromKey(edpos);
            if (Math.abs(edpos - newEdpos) > slack) {
                return -1;
            } else {
                return maxMap.get(newEdpos);
            }
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputBeatMap getMax");
        }
    }
    
    /**
     * Updates the measure's beat chart: the first entry gets the measure
     * width, the others get their current, next and minimum positions from
     * this map. All entries are then saved.
     * @return <code>true</code>, if successful
     */
    boolean updateBeatChart() {
        try {
            if (minMap.size() == 0
                    || maxMap.size() == 0 || getWidth() <= 0) {
                return false;
            }

            // Collect all present beat charts.
            final ArrayList<BeatChart> beatChart = new ArrayList<BeatChart>();
            BeatChart bc = null;
            boolean bcOk = true;
            short inci = 0;
            // Entries are loaded from incidence 0 upward until the first failure, so anything
            // after a gap is not collected.
            while (bcOk) {
                bc = new BeatChart( fx, version );
                bcOk = bc.load( cmper, inci );
                if (bcOk) {
                    beatChart.add(bc);
                }
                inci++;
            }

            // If there is nothing in the beat chart, no updating is possible.
            final int len = beatChart.size();
            if (len == 0) {
                return false;
            }

            // Update the initial beat chart to have correct information.
            bc = beatChart.get(0);
            // Entry 0 holds the measure width in its position fields.
            final short oldWidth = bc.getPosi();
            final short newWidth = (short) getWidth();
            final short widthDiff = (short) (newWidth - oldWidth);
            bc.setPosi(newWidth);

            bc.setMinPos(newWidth);
            // The next position is only raised to the new width, never lowered.
            if (bc.getNextPosi() < newWidth) {
                bc.setNextPosi(newWidth);
            }

            // Update all other beat charts.
            BeatChart nextBc = null;
            boolean lastInci = false;
            for (int index = 1; index < len; index++) {
                bc = beatChart.get(index);
                lastInci = (index == len - 1);
                // The last entry wraps to entry 0, and its next position becomes the measure
                // width.
                if (lastInci) {
                    nextBc = beatChart.get(0);
                } else {
                    nextBc = beatChart.get(index + 1);
                }

                // Compute all the needed position information.
                final int thisEdu = bc.getDura();
                final int nextEdu = nextBc.getDura();
                int thisEvpu = 0;
                int nextEvpu = 0;
                int minEvpu = 0;

                if (containsKey(thisEdu)) {
                    thisEvpu = getMax(thisEdu);
                    minEvpu = getMin(thisEdu);
                } else {
                    // When no exact EDU match exists, a slack of 2 EDUs is allowed. A failure
                    // returns before any save, so no partial chart is written.
                    thisEvpu = getMax(thisEdu, 2);
                    minEvpu = getMin(thisEdu, 2);
                    if (thisEvpu <= 0) {
                        return false;
                    }
                }

                if (lastInci) {
                    // The width is already in measure coordinates, so it is excluded from the
                    // shifts below.
                    nextEvpu = newWidth;
                } else if (containsKey(nextEdu)) {
                    nextEvpu = getMax(nextEdu);
                } else {
                    nextEvpu = getMax(nextEdu, 2);
                    if (nextEvpu <= 0) {
                        return false;
                    }
                }
                if (!newSystem && !startsWithAttributes) {
                    // Outside a system start, positions are moved left by the music space. A
                    // position of 300 with 20 before becomes 280.
                    thisEvpu -= musicSpaceBefore;
                    if (!lastInci) {
                        nextEvpu -= musicSpaceBefore;
                    }
                    minEvpu -= musicSpaceBefore;
                } else {
                    // At a system start, positions are rebased so the EDU 0 note sits at
                    // musicSpaceBefore. With start 60, before 20 and position 300, the result is
                    // 300 - 60 + 20 = 260.
                    final int startEvpu = minMap.get(0);
                    thisEvpu -= startEvpu;
                    if (!lastInci) {
                        nextEvpu -= startEvpu;
                    }
                    minEvpu -= startEvpu;

                    thisEvpu += musicSpaceBefore;
                    if (!lastInci) {
                        nextEvpu += musicSpaceBefore;
                    }
                    minEvpu += musicSpaceBefore;
                }

                // Set the information in the beat chart object.
                bc.setPosi((short) thisEvpu);
                bc.setNextPosi((short) nextEvpu);
                bc.setMinPos((short) minEvpu);
            }

            // Save all the beat charts, finishing the update.
            for (BeatChart bcToSave : beatChart) {
                // Save results are not checked; the method returns true whenever it gets this far.
                bcToSave.save();
            }

            return true;
        } catch (Exception ex) {
            throw new DoletRuntimeException(ex, "InputBeatMap updateBeatChart");
        }
    }
}
