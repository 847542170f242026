package com.talvovia.finaletools;

/**
 * Finale composite lower time signature (divisor).
 * <p>
 * Instances of this class represent a single Finale composite lower time signature.
 * </p>
 */
final class CompositeTimeLower extends Other {

    /**
     * Lower number for first (divisor).
     */
    private short main1 = 0;

    /**
     * True if there is another segment (divisor).
     */
    private boolean chainstart1 = false;

    /**
     * Lower number for second (divisor).
     */
    private short main2 = 0;

    /**
     * True if there is another segment (divisor).
     */
    private boolean chainstart2 = false;

    /**
     * Lower number for third (divisor).
     */
    private short main3 = 0;

    /**
     * True if there is another segment (divisor).
     */
    private boolean chainstart3 = false;

    /**
     * CONSTRUCTOR
     *
     * @param fx
     */
    CompositeTimeLower(final Pdk fx) {
        super(fx, Extag.OT_COMPOSITE_TIME_LOWER);
    }

    /**
     * Gets the lower number (divisor).
     *
     * @param index 0 for the first, 1 for the second, 2 for the third
     * @return the lower number
     */
    short getMain(final int index) {
        // Indices outside 0 to 2 read as 0 and are ignored on write, so a bad index never throws.
        switch (index) {
            case 0:
                return this.main1;
            case 1:
                return this.main2;
            case 2:
                return this.main3;
            default:
                return 0;
        }
    }

    /**
     * Sets the lower number (divisor).
     *
     * @param index 0 for the first, 1 for the second, 2 for the third
     * @param main  the lower number to use
     */
    void setMain(final int index, final short main) {
        switch (index) {
            case 0:
                this.main1 = main;
                break;
            case 1:
                this.main2 = main;
                break;
            case 2:
                this.main3 = main;
                break;
            default:
                return; // silently fail
        }
    }

    /**
     * Gets the chainstart (divisor).
     *
     * @param index 0 for the first, 1 for the second, 2 for the third
     * @return the chainstart (true if there is another segment, else false)
     */
    boolean isChainstart(final int index) {
        // Indices outside 0 to 2 read as false.
        switch (index) {
            case 0:
                return this.chainstart1;
            case 1:
                return this.chainstart2;
            case 2:
                return this.chainstart3;
            default:
                return false;
        }
    }

    /**
     * Sets the chainstart (divisor).
     *
     * @param index 0 for the first, 1 for the second, 2 for the third
     * @param chainstart true if there is another segment
     */
    void setChainstart(final int index, final boolean chainstart) {
        switch (index) {
            case 0:
                this.chainstart1 = chainstart;
                break;
            case 1:
                this.chainstart2 = chainstart;
                break;
            case 2:
                this.chainstart3 = chainstart;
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
        final CompositeTimeLower other = (CompositeTimeLower) obj;
        // Compares every divisor and chain field, which makes equality match allIncisEqual;
        // hashCode uses the same fields so the two stay consistent.
        if (this.chainstart1 != other.chainstart1) {
            return false;
        }
        if (this.chainstart2 != other.chainstart2) {
            return false;
        }
        if (this.chainstart3 != other.chainstart3) {
            return false;
        }
        if (this.main1 != other.main1) {
            return false;
        }
        if (this.main2 != other.main2) {
            return false;
        }
        if (this.main3 != other.main3) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.main1;
        result = (31 * result) + (this.chainstart1 ? 1 : 0);
        result = (31 * result) + this.main2;
        result = (31 * result) + (this.chainstart2 ? 1 : 0);
        result = (31 * result) + this.main3;
        result = (31 * result) + (this.chainstart3 ? 1 : 0);
        return result;
    }

    /**
     * Returns true if the two compound lower time sigs for the cmpers passed are identical.
     * Used primarily for multimeasure rests. Returns false for cmpers that do not have the
     * same data and false if there is no data at all for either of the cmpers. (If one
     * is missing data and the other is not, returns false.)
     *
     * @param fx     the Pdk
     * @param cmper1 first cmper
     * @param cmper2 second cmper
     * @return true if equals
     */
    static boolean allIncisEqual(final Pdk fx, final short cmper1, final short cmper2) {
        short inci;
        try {
            final CompositeTimeLower tl1 =
                new CompositeTimeLower(fx);
            final CompositeTimeLower tl2 =
                new CompositeTimeLower(fx);
            // Walks incis from 0 in step on both cmpers and stops at the first inci that neither
            // has; data is taken to be consecutive from 0.
            for (inci = 0; ; inci++) {
                // A short is never above Short.MAX_VALUE, so this test is always false and does
                // not bound the loop.
                if (inci > Short.MAX_VALUE) {
                    return false;
                }
                final boolean ok1 = tl1.load(cmper1, inci);
                final boolean ok2 = tl2.load(cmper2, inci);
                if (ok1 && ok2) { // if both loaded and ... and ...
                    if (!tl1.equals(tl2)) { // ... they aren't the same
                        return false; // not all equal
                    }
                } else if (ok1 || ok2) { // else if either loaded and ... and ...
                    // One cmper having more incis than the other makes them unequal.
                    return false; // they aren't all the same (one missing)
                } else { // else neither loaded and
                    break; // we're done here
                }
            }
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "CompositeTimeLower allIncisEqual");
        }
        // Zero means neither cmper had any record, which counts as not equal.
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
            final CompositeTimeLower tl =
                new CompositeTimeLower(fx);
            // Find how many consecutive incis there are and delete all of them, from the
            // highest one to the first.
            short inci;
            // Counts the consecutive incis from 0; records after a gap are not found or deleted.
            for (inci = 0; tl.load(cmper, inci); inci++) { /* empty */ }
            while (inci > 0) { // while there are incis we haven't deleted
                // Deletes from the highest inci down, so deleting a record never shifts the
                // position of one still to be deleted.
                tl.load(cmper, --inci); // load the preceding one
                tl.delete(); // delete it
            }
        } catch (final Exception ex) {
            throw new DoletRuntimeException(ex, "CompositeTimeLower deleteAllIncis");
        }
    }

}
