package com.talvovia.finaletools;

/**
 * Lyricist Layout Preferences baseline. This abstract class extends Baseline with lyric-number-specific
 * processing for subclasses. 
 */
abstract class LyricBaseline extends Baseline {

    /** The Finale interface. */
    private final Pdk fx;
    /** The extended tag. */
    private final Extag tag;
    /** The version. */
    private final Version version;
    /** The lyric number. */
    private short lyricNumber = 0;

    /**
     * Default constructor.
     * 
     * @param fx The required Finale interface.
     * @param tag The tag for this extended field.
     * @param version Version of this class.
     */
    LyricBaseline(Pdk fx, Extag tag, Version version) {
        // Kept here as well because getOffset needs fx, tag and version to build staff-level
        // adjust objects.
        super(fx, tag, version);
        this.fx = fx;
        this.tag = tag;
        this.version = version;
    }

    /**
     * @return the lyric number
     */
    short getLyricNumber() {
        return lyricNumber;
    }

    /**
     * @param lyricNumber the lyric number to set
     */
    void setLyricNumber(short lyricNumber) {
        this.lyricNumber = lyricNumber;
    }

    /**
     * Get one lyric offset. This is an intermediate function to obtain the offset of a lyric number at one
     * preferences level. If the specified prefs do not exist, 0 is returned.
     * @param newLyricNumber New lyric number.
     * @param system Preferences system.
     * @param inst Staff instrument value or 0 for general value.
     * @return The offset for the specified lyric number at this level, or 0 if not found.
     */
    private int getOffset(short newLyricNumber,
                          short system,
                          short inst) {
        try {
            int newOffset = 0;
            // Reset first so a level with no matching record yields 0, not a stale value.
            setOffset(0);
            short inci = 0;
            boolean ok = false;
            LyricBaseline newBaseline = this;
            // Only a staff-and-system lookup uses the matching Adjust subclass; other levels read
            // through this object.
            if ((system > 0) && (inst > 0)) {
                if (tag == Extag.XDT_VERSE_BASELINE_2006) {
                    newBaseline = new VerseBaselineAdjust(fx, version);
                } else if (tag == Extag.XDT_CHORUS_BASELINE_2006) {
                    newBaseline = new ChorusBaselineAdjust(fx, version);
                } else if (tag == Extag.XDT_SECTION_BASELINE_2006) {
                    newBaseline = new SectionBaselineAdjust(fx, version);
                }
            }
            // retrieve lyric number
            do {
                // Records are scanned by inci until load fails or the lyric number matches.
                ok = newBaseline.load(system, inst, inci);
                if (!ok) {
                    break;
                }
                if (newBaseline.getLyricNumber() == newLyricNumber) {
                    /* found entry with desired lyric number */
                    newOffset = newBaseline.getOffset();
                    break;
                }
            } while (++inci < 32767);
            return newOffset;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "LyricBaseline getOffset");
        }
    }

    /**
     * Get the total of all qualified offsets for a specified lyric number. This function retrieves the offsets
     * at the document, staff, and system levels of a lyric number and obtains the total for a specified lyric.
     * @param lyricNumber Lyric number.
     * @param system Staff or 0 for system-level (not specific to a staff).
     * @param inst Staff's instrument value or 0 for document.
     * @return The total of offsets.
     */
    int getTotalOffset(short lyricNumber,
                       short system,
                       short inst) {
        try {
            // The sum starts from a fixed -48 base; the three levels are added to it.
            int total = -48;
            // Sets the lyric number on this object before the level lookups run.
            setLyricNumber(lyricNumber);
            // Sums three levels in turn, document, staff and staff-in-system; a level with no
            // record adds 0.
            total += getOffset(lyricNumber, (short) 0, (short) 0);
            total += getOffset(lyricNumber, (short) 0, inst);
            total += getOffset(lyricNumber, system, inst);
            return total;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "LyricBaseline getTotalOffset");
        }
    }

}
