package com.talvovia.finaletools;

/**
 * Determines which instruments are displayed and allows for staff scaling and size changes.
 */

final class StaffSet
{
    /**
     * The PDK object.
     */
    private final Pdk fx;

    /**
     * The current Finale version.
     */
    private final Version version;

    /**
     * The cmper of this staff set. Will be a Staff Group (79,0) for 1 or more staves or
     * a Staff System (6,2) if the group is the first in its source system.
     */
    private final short cmper;

    /**
     * The number of incis in the source system (and staff group).
     */
    private final short maxInci;

    /**
     * The default distance between staves in this set.
     */
    private final int defaultDistance;

    /**
     * True if this staff set differs from the global settings.
     */
    private boolean changedFromGlobal = false;

    /**
     * The maximum number of layers supported by the PDK.
     */
    private final int MAX_LAYERS;

    /**
     * Holds the data for each inci in this system or group.
     */
    private final InciData[] incis;

    /**
     * A data container class for one inci.
     */
    private final class InciData
    {
        /**
         * true if item should not be displayed.
         */
        private boolean notDisplayed = false;

        /**
         * Separation between top line of this inci and the preceding inci.
         */
        private int newDistance = defaultDistance;

        /**
         * The percent of the default staff height.
         */
        private short staffPercent = 100;

        /**
         * The actual staff height.
         */
        private int staffSize = 100;

        /**
         * Number of lines on this staff.
         */
        private int staffLines = 5;

        /**
         * Returns true if this instance contains its initial values.
         *
         * @return true if at initial values and no action needed.
         */
        private boolean hasInitialValues()
        {
            // An inci counts as untouched only if every field still equals its initial value. The
            // defaults here must match those in the field initializers, or create() will misjudge
            // whether any work is needed.
            return !notDisplayed
                && newDistance == defaultDistance
                && staffPercent == 100
                && staffSize == 100
                && staffLines == 5;
        }
    }

    /**
     * Constructor.
     *
     * @param fx              The PDK object.
     * @param version         The Finale version.
     * @param cmper           The cmper of the system or group this staff set corresponds to.
     * @param maxInci         The number of staves.
     * @param defaultDistance The default interval between staff top lines (in quarter spaces).
     */
    StaffSet(final Pdk fx, final Version version, final short cmper, final short maxInci, final int defaultDistance)
    {
        this.fx = fx;
        this.version = version;
        this.cmper = cmper;
        this.maxInci = maxInci;
        this.defaultDistance = defaultDistance;

        // Initialize the incis array.

        incis = new InciData[maxInci];
        // Read once at construction time; isRemovable uses this value to bound its scan over the
        // frame layers.
        MAX_LAYERS = fx.getMaxLayers();

        // Every slot is filled, so later index lookups never meet null. With a maxInci of 0 the
        // array is empty and every inci lookup throws.
        for (int i = 0; i < maxInci; i++)
        {
            incis[i] = new InciData();
        }
    }

    //
    // Getters and setters.
    //

    short getCmper()
    {
        return cmper;
    }

    short getMaxInci()
    {
        return maxInci;
    }

    boolean isChangedFromGlobal()
    {
        return changedFromGlobal;
    }

    /**
     * Returns true if program should not display this inci.
     *
     * @param inci The instrument/inci index (0-based).
     * @return true if inci should not be displayed.
     */
    boolean isNotDisplayed(final int inci)
    {
        return incis[inci].notDisplayed;
    }

    /**
     * Setting this flag marks the set as changed, but clearing it never resets changedFromGlobal;
     * only create() does that.
     */
    void setNotDisplayed(final int inci, final boolean notDisplayed)
    {
        incis[inci].notDisplayed = notDisplayed;
        if (notDisplayed)
        {
            changedFromGlobal = true;
        }
    }

    /**
     * Returns the new interval between this staff line and the previous staff line (in quarter spaces).
     *
     * @param inci The instrument/inci index (0-based).
     * @return The new interval.
     */
    int getNewDistance(final int inci)
    {
        return incis[inci].newDistance;
    }

    /**
     * Any value other than defaultDistance marks the set as changed. Setting the value back to the
     * default does not unmark it.
     */
    void setNewDistance(final int inci, final int newDistance)
    {
        incis[inci].newDistance = newDistance;
        if (newDistance != defaultDistance)
        {
            changedFromGlobal = true;
        }
    }

    /**
     * Returns the percent of the default staff height for this inci.
     *
     * @param inci The instrument/inci index (0-based).
     * @return The staff percent.
     */
    short getStaffPercent(final int inci)
    {
        return incis[inci].staffPercent;
    }

    /**
     * Unlike the visibility and distance setters, this one does not mark the set as changed.
     * createEnductions reads the value whatever that flag says.
     */
    void setStaffPercent(final int inci, final short staffPercent)
    {
        incis[inci].staffPercent = staffPercent;
    }

    /**
     * Returns the staff size for this inci.
     *
     * @param inci The instrument/inci index (0-based).
     * @return The staff size.
     */
    int getStaffSize(final int inci)
    {
        return incis[inci].staffSize;
    }

    /**
     * Any value other than 100 marks the set as changed. Setting the value back to the default
     * does not unmark it.
     */
    void setStaffSize(final int inci, final int staffSize)
    {
        incis[inci].staffSize = staffSize;
        if (staffSize != 100)
        {
            changedFromGlobal = true;
        }
    }

    /**
     * Returns the number of lines on the inci.
     *
     * @param inci The instrument/inci index (0-based).
     * @return The line number.
     */
    int getStaffLines(final int inci)
    {
        return incis[inci].staffLines;
    }

    void setStaffLines(final int inci, final int staffLines)
    {
        incis[inci].staffLines = staffLines;
        if (staffLines != 5)
        {
            changedFromGlobal = true;
        }
    }

    //
    // Other methods.
    //

    /**
     * Returns true if the staff can be deleted. A staff can be deleted if there is no music or
     * lyrics on it in any measure except if all of its measure content is lower layers than
     * the first visible layer.
     *
     * @param inst The inst for the visible staff.
     * @param ss   The StaffSystemSpec object loaded from the system.
     * @return True if the inci can be deleted.
     */
    private boolean isRemovable(final short inst, final StaffSystemSpec ss)
    {
        try
        {
            final short startMeas = ss.getMestart();
            final short endMeas = ss.getMend();

            // Get the slot of the underlying instrument.
            final short slot = fx.instToSlot(inst);

            final Gfhold gf = new Gfhold(fx, version);

            final Tgf tgf = new Tgf(fx, version);

            final Chord ch = new Chord(fx, version);

            // The end measure is exclusive, which matches applyHiddenStaffStyle using getMend() -
            // 1 as the last measure.
            for (short meas = startMeas; meas < endMeas; ++meas)
            {
                boolean gfOk = gf.load(inst, meas);
                if (gfOk)
                {
                    for (short layer = 0; layer < MAX_LAYERS; layer++)
                    {
                        // A frame cmper of 0 or less means this layer has no frame in this
                        // measure, so the layer is skipped.
                        int cmper = gf.getFrame(layer);
                        if (cmper > 0)
                        {
                            // Does this layer have music?
                            tgf.load((short) 0, slot, meas, layer, false);
                            // The load result is not checked; the tgf is freed on every path
                            // before a possible early return.
                            boolean removable = tgf.isRemovable();
                            tgf.free();
                            if (!removable)
                            {
                                return false;
                            }
                        }
                    }
                }

                // Chords do not have layers. If there is one, return false.

                boolean chOk = ch.load(inst, meas, (short) 0);
                if (chOk)
                {
                    return false;
                }
            }

            // All clear.

            return true;
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "StaffSet isRemovable");
        }
    }

    /**
     * Applies a hide staff style to the indicated inst/inci.
     *
     * @param inst     The inst of the staff to hide.
     * @param ss       The StaffSystemSpec object loaded from the system.
     * @param importer The FinaleFromXml object (for the staff style list).
     */
    private void applyHiddenStaffStyle(final short inst, final StaffSystemSpec ss, final FinaleFromXml importer)
    {
        try
        {
            // Get the cmper from the style list.

            short syCmper = (short) importer.getStaffStyles().get("hide");
            // A zero cmper marks a missing "hide" style. The new style is cached under its map
            // name so later calls reuse it.
            if (syCmper == 0)
            {
                // No style called "hide" exists yet, so try to make one.

                final StaffStyle sy = StaffStyle.createHide(fx, version);
                if (sy != null)
                {
                    syCmper = sy.getCmper();
                    importer.getStaffStyles().put(sy.getMapName(), syCmper);
                }
            }

            // If the style could not be created, the staff stays visible and no assignment is
            // made.
            if (syCmper == 0)
            {
                return;
            }

            // Apply the style to the staff.

            final StaffStyleAssign sy = new StaffStyleAssign(fx);
            sy.setStyle(syCmper);
            sy.setStartMeas(ss.getMestart());
            sy.setStartEdu(0);
            sy.setEndMeas((short) (ss.getMend() - 1));
            // Runs from edu 0 of the first measure to the largest edu of the last measure, so the
            // style covers the whole of every measure in the system.
            sy.setEndEdu(Integer.MAX_VALUE);
            // The inci of -1 is passed straight to create().
            sy.create(inst, (short) -1);
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "StaffSet applyHiddenStaffStyle");
        }
    }

    /**
     * Loads this set's data for the indicated inci from a previous set.
     * The previous set must already have been loaded.
     *
     * @param previousSet The previous staff set.
     * @param inci        The index to load.
     */
    void loadFromPreviousSet(final StaffSet previousSet, final int inci)
    {
        // The distance is left alone on purpose, so each set keeps its own spacing while
        // visibility and size carry over.
        try
        {
            incis[inci].notDisplayed = previousSet.incis[inci].notDisplayed;
            incis[inci].staffPercent = previousSet.incis[inci].staffPercent;
            incis[inci].staffSize = previousSet.incis[inci].staffSize;
            incis[inci].staffLines = previousSet.incis[inci].staffLines;

            // if changedFromGlobal was just turned to true in this layer and it also
            // got turned to true earlier (in previousSet), we want to leave it true.

            if (!changedFromGlobal)
            {
                changedFromGlobal = previousSet.changedFromGlobal;
            }
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "StaffSet loadFromPreviousSet");
        }
    }

    /**
     * Modifies the staves to match the contents of this staff set.
     * This function is normally preceded by a create of one of the StaffGr objects,
     * either an existing layer 2 StaffGr, or a new StaffGr created in layer 2.
     *
     * @param importer The importer object.
     * @return True if create made at least one entry in a Finale list (CAUTION: may still be no.
     * difference between this layer and global layer in appearance if there was a mistake!).
     */
    boolean create(final FinaleFromXml importer)
    {
        try
        {
            // Skips all work unless a setter or loadFromPreviousSet has flagged a change.
            if (!changedFromGlobal)
            {
                return false;
            }

            // Check for the easy case that all data == initial values. Return false if so, but
            // don't forget to reset changedFromGlobal so we don't do it again in a later layer.

            boolean allInitialValues = true;
            for (short i = 0; i < maxInci; i++)
            {
                if (!incis[i].hasInitialValues())
                {
                    allInitialValues = false;
                    break;
                }
            }
            if (allInitialValues)
            {
                // Clears the flag so a later call, or a set loaded from this one, does not redo
                // this check.
                changedFromGlobal = false;
                return false;
            }

            // Delete all entries in Instrument Used (9,4) for a fresh start (needed to
            // accommodate hidden staves, which other instruments count as staff scaling). Be
            // certain the calling routine does not reference the Inst Used objects after calling
            // this method or it will fail!

            InstrumentUsed.deleteAllIncis(fx, cmper);

            // Load this StaffSystemSpec.

            final StaffSystemSpec ss = new StaffSystemSpec(fx, version);
            boolean ssOk = ss.load(cmper);

            // Process each inci.

            short inci = 0;
            // separ accumulates the offset from the top line of the first visible staff.
            // lastStaffHeight is 96 EVPUs, which is 4 spaces × 24 for a default five-line staff.
            int separ = 0;
            int lastStaffHeight = 24 * 4; // start with default 5-line staff height
            for (short i = 0; i < maxInci; i++)
            {
                final short inst = (short) (i + 1);

                // If the system spec failed to load, hidden staves are neither removed nor styled;
                // they are simply left out of the list below.
                if (incis[i].notDisplayed && ssOk)
                {
                    // Check to see if it is safe to delete this staff.

                    final boolean removable = isRemovable(inst, ss);

                    // If the staff is not removable or this is the only staff in the system,
                    // hide it with a staff style.

                    if (!removable || maxInci == 1)
                    {
                        // Resetting the flag lets the staff fall through to the visible path
                        // below, so it keeps its entry and its space.
                        incis[i].notDisplayed = false;
                        applyHiddenStaffStyle(inst, ss, importer);
                    }

                    // If the staff is not removable (contains music or lyrics in the
                    // visible layer), give up on trying to reclaim its space. Entry still
                    // exists in list and incis[i].notDisplayed is false so the code below
                    // will handle it properly. TODO: What about lyric assignments in other layers?
                }

                if (!incis[i].notDisplayed)
                {
                    // Keep some scalars for later.

                    if (inci > 0)
                    {
                        // The first visible staff adds nothing. For example, a distance of -96
                        // plus a height of 96 gives a separ of 0.
                        separ += incis[i].newDistance + lastStaffHeight;
                    }

                    if (incis[i].staffLines == 5 && incis[i].staffSize == 100)
                    {
                        // Default staff height uses Instrument Used standard size.
                        lastStaffHeight = 24 * 4;
                    }
                    else
                    {
                        // Changed height, assume top line doesn't change and compensate below.
                        double staffFactor = 0.0;
                        if (incis[i].staffLines > 1)
                        {
                            // Height in spaces is (lines - 1) × size%. For example, 5 lines at 75%
                            // gives 3.0 spaces, or 72 EVPUs; a staff of one line or fewer gets a
                            // height of 0.
                            staffFactor = (incis[i].staffLines - 1) * incis[i].staffSize / 100.0;
                        }

                        // Staff range is 24 evpu's per space.
                        lastStaffHeight = (int) Math.round((staffFactor * 24.0));
                    }

                    // Always create/modify an entry in the Instrument Used list because the staff
                    // scaling could have changed, causing the inst to be off the bottom of the page.
                    // Passing -separ changes the Y position of the inst in the system, keeping it
                    // on the staff.

                    InstrumentUsed iu = new InstrumentUsed(fx);
                    // inci counts only visible staves, so entries stay packed even when staves are
                    // removed.
                    final boolean ok = iu.create(cmper, inci);

                    if (ok)
                    {
                        iu.setInst(inst);
                        // The offset is stored as a negative value because the staff lies below
                        // the top of the system.
                        iu.setSepar(-separ);
                        iu.save();
                    }

                    inci++;
                }
            }

            // Finished creating Instrument Used entries. Adjust barlines if staff heights changed.

            if (ssOk)
            {
                // Calculate difference between bottom of last staff and default 5-line staff height.
                // If there is a difference, bump ss.bottom so barlines line up correctly.

                final int bottomDifference = (24 * 4) - lastStaffHeight;
                if (bottomDifference != 0)
                {
                    ss.setBottom((short) (ss.getBottom() + bottomDifference));
                }

                // Save changed StaffSystemSpec.

                ss.save();
            }

            // Tell calling routine we made something.

            return true;
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "StaffSet create");
        }
    }

    /**
     * Creates staff enductions for the current group when staff percent is other than 100.
     *
     * @return True if a staff enduction change was made.
     */
    boolean createEnductions()
    {
        try
        {
            boolean lpCreated = false;

            // Process each inci.

            for (short i = 0; i < maxInci; i++)
            {
                final short staffPercent = incis[i].staffPercent;
                // Zero and negative percentages are skipped along with 100, so no enduction is
                // written for them.
                if (staffPercent != 100 && staffPercent > 0)
                {
                    final StaffEnduction lp = new StaffEnduction(fx);
                    lp.setStaffPercent(staffPercent);
                    // Uses i + 1 as the inst, the same numbering create() assumes.
                    lp.create(cmper, (short) (i + 1));
                    lpCreated = true;
                }
            }

            return lpCreated;
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "StaffSet createEnductions");
        }
    }

    /**
     * Returns the inst number of the first visible staff in the set between startInst and endInst.
     *
     * @param startInst First staff to look at
     * @param endInst   Last staff to look at
     * @return The inst of the first visible staff in the set or 0 if none found.
     */
    short firstVisibleInst(final short startInst, final short endInst)
    {
        try
        {
            // 1-based slot numbers. Note: incis is 0-based. See InciData class.

            short startSlot = this.fx.instToSlot(startInst);
            short endSlot = this.fx.instToSlot(endInst);

            // The bounds are inclusive. If a slot maps outside 1..maxInci, the array access
            // throws, and the exception is wrapped.
            for (short i = startSlot; i <= endSlot; i++)
            {
                // Get inst of the first visible slot, if info.notDisplayed is false.

                if (!incis[i - 1].notDisplayed)
                {
                    return this.fx.slotToInst(i);
                }
            }

            return (short) 0;
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "StaffSet firstVisibleInst");
        }
    }

    /**
     * Returns the inst number of the last visible staff in the set between startInst and endInst.
     *
     * @param startInst First staff to look at
     * @param endInst   Last staff to look at
     * @return The inst of the last visible staff in the set or 0 if none found.
     */
    short lastVisibleInst(final short startInst, final short endInst)
    {
        try
        {
            // 1-based slot numbers. Note: incis is 0-based. See InciData class.

            short startSlot = this.fx.instToSlot(startInst);
            short endSlot = this.fx.instToSlot(endInst);

            for (short i = endSlot; i >= startSlot; i--)
            {
                // Get inst of the last visible slot in the set (bottom up), if info.notDisplayed is false.

                if (!incis[i - 1].notDisplayed)
                {
                    return this.fx.slotToInst(i);
                }
            }

            // None found.

            return (short) 0;
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "StaffSet lastVisibleInst");
        }
    }

    /**
     * Returns true if the slot is at top of the visible list of staves in the system or group.
     *
     * @param slot The slot number to verify (1-based).
     * @return True if the slot is the top of the list.
     */
    boolean isTopSlot(final short slot)
    {
        try
        {
            // CAUTION: slot numbers are 1-based. Incis are 0-based!

            for (int i = 0; i < slot - 1; i++)
            {
                if (!incis[i].notDisplayed)
                {
                    return false;
                }
            }

            return !incis[slot - 1].notDisplayed;
        }
        catch (Exception ex)
        {
            return false;
        }
    }
}
