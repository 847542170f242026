package com.talvovia.finaletools;

/**
 * Finale composite upper time signature (numerator).
 * <p>
 * Instances of this class represent a single Finale composite upper time signature object.
 * </p>
 */
final class CompositeTimeUpper extends Other {

    /**
     * Upper number for first (numerator).
     */
    private short main1 = 0;

    /**
     * 0 or a note icon for first (numerator).
     */
    private short fraction1 = 0;

    /**
     * True if there is another segment (numerator).
     */
    private boolean chainstart1 = false;

    /**
     * Upper number for second (numerator).
     */
    private short main2 = 0;

    /**
     * 0 or a note icon for second (numerator).
     */
    private short fraction2 = 0;

    /**
     * True if there is another segment (numerator).
     */
    private boolean chainstart2 = false;

    /**
     * CONSTRUCTOR
     *
     * @param fx
     */
    CompositeTimeUpper(final Pdk fx) {
        super(fx, Extag.OT_COMPOSITE_TIME_UPPER);
    }

    /**
     * Gets the upper number (numerator).
     *
     * @param index 0 for the first, 1 for the second
     * @return the upper number
     */
    short getMain(final int index) {
        // Only two segments exist here; indices other than 0 and 1 read as 0 or false and are
        // ignored on write.
        switch (index) {
            case 0:
                return this.main1;
            case 1:
                return this.main2;
            default:
                return 0;
        }
    }

    /**
     * Sets the upper number (numerator).
     *
     * @param index 0 for the first, 1 for the second
     * @param main the upper number to use
     */
    void setMain(final int index, final short main) {
        switch (index) {
            case 0:
                this.main1 = main;
                break;
            case 1:
                this.main2 = main;
                break;
            default:
                return; // silently fail
        }
    }

    /**
     * Gets the fraction (numerator).
     *
     * @param index 0 for the first, 1 for the second
     * @return the fraction
     */
    short getFraction(final int index) {
        switch (index) {
            case 0:
                return this.fraction1;
            case 1:
                return this.fraction2;
            default:
                return 0;
        }
    }

    /**
     * Sets the fraction (numerator).
     *
     * @param index 0 for the first, 1 for the second
     * @param fraction the fraction to use
     */
    void setFraction(final int index, final short fraction) {
        switch (index) {
            case 0:
                this.fraction1 = fraction;
                break;
            case 1:
                this.fraction2 = fraction;
                break;
            default:
                return; // silently fail
        }
    }

    /**
     * Gets the chainstart (numerator).
     *
     * @param index 0 for the first, 1 for the second
     * @return the chainstart (true if there is another segment, else false)
     */
    boolean isChainstart(final int index) {
        switch (index) {
            case 0:
                return this.chainstart1;
            case 1:
                return this.chainstart2;
            default:
                return false;
        }
    }

    /**
     * Sets the chainstart (numerator).
     *
     * @param index 0 for the first, 1 for the second
     * @param chainstart the chainstart to set (true if there is another segment)
     */
    void setChainstart(final int index, final boolean chainstart) {
        switch (index) {
            case 0:
                this.chainstart1 = chainstart;
                break;
            case 1:
                this.chainstart2 = chainstart;
                break;
            default:
                // silently fail
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        final CompositeTimeUpper other = (CompositeTimeUpper) obj;
        // All six fields take part in equality, and hashCode mixes the same six, so equal objects
        // always hash alike.
        if (this.chainstart1 != other.chainstart1) {
            return false;
        }
        if (this.chainstart2 != other.chainstart2) {
            return false;
        }
        if (this.fraction1 != other.fraction1) {
            return false;
        }
        if (this.fraction2 != other.fraction2) {
            return false;
        }
        if (this.main1 != other.main1) {
            return false;
        }
        if (this.main2 != other.main2) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.main1;
        result = (31 * result) + this.fraction1;
        result = (31 * result) + (this.chainstart1 ? 1 : 0);
        result = (31 * result) + this.main2;
        result = (31 * result) + this.fraction2;
        result = (31 * result) + (this.chainstart2 ? 1 : 0);
        return result;
    }

    /**
     * Returns true if the two compound upper time sigs for the cmpers passed are identical.
     * Used primarily for multimeasure rests. Returns false for cmpers that do not have the
     * same data and false if there is no data at all for either of the cmpers. (If one
     * is missing data and the other is not, returns false.)
     *
     * @param fx the Pdk
     * @param cmper1 first cmper
     * @param cmper2 second cmper
     * @return true if the two compound upper time sigs for the cmpers passed are identical
     */
    static boolean allIncisEqual(final Pdk fx, final short cmper1, final short cmper2) {
        short inci;
        try {
            final CompositeTimeUpper tu1 =
                new CompositeTimeUpper(fx);
            final CompositeTimeUpper tu2 =
                new CompositeTimeUpper(fx);
            // Steps through incis on both cmpers together until neither has a record at the
            // current inci.
            for (inci = 0; ; inci++) {
                // A short is never above Short.MAX_VALUE, so this test is always false and does
                // not bound the loop.
                if (inci > Short.MAX_VALUE) {
                    return false;
                }
                final boolean ok1 = tu1.load(cmper1, inci);
                final boolean ok2 = tu2.load(cmper2, inci);
                if (ok1 && ok2) { // if both loaded and ... and ...
                    if (!tu1.equals(tu2)) { // ... they aren't the same
                        return false; // not all equal
                    }
                } else if (ok1 || ok2) { // else if either loaded and ... and ...
                    // A record present for only one cmper at some inci makes the sets unequal.
                    return false; // they aren't all the same (one missing)
                } else { // else neither loaded and
                    break; // we're done here
                }
            }
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "CompositeTimeUpper allIncisEqual");
        }
        // False when neither cmper had any record at inci 0.
        return inci > 0; // false if there is no data
    }

    /**
     * Delete all records for the specified cmper.
     *
     * @param fx the Pdk
     * @param cmper cmper to delete
     */
    static void deleteAllIncis(final Pdk fx, final short cmper) {
        try {
            final CompositeTimeUpper tu =
                new CompositeTimeUpper(fx);
            // Find how many consecutive incis there are and delete all of them, from the
            // highest one to the first.
            short inci;
            // Counts consecutive incis from 0; the first missing inci ends the count.
            for (inci = 0; tu.load(cmper, inci); inci++) { /* empty */ }
            while (inci > 0) { // while there are incis we haven't deleted
                // Deletes from the highest inci down so the lower incis keep their positions while
                // the loop runs.
                tu.load(cmper, --inci); // load the preceding one
                tu.delete(); // delete it
            }
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "CompositeTimeUpper deleteAllIncis");
        }
    }

}
