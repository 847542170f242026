package com.talvovia.finaletools;

/**
 * Staff Prefs (26,2)
 */

final class StaffPrefs extends Prefs
{
    /**
     * Space between full frame drawing bands (in staff spaces).
     */
    private int staffSepar = 0;

    /**
     * (+ or -) A value by which to increment or decrement the spacing between staves.
     */
    private int staffSeparIncr = 0;

    /**
     * When true, the separation above is meant to be adjusted automatically; this class only
     * stores the flag and applies no adjustment itself.
     */
    private boolean autoAdjustStaffSepar = false;

    /**
     * The horizontal offset (in EVPUs) to the start position of the staff name, relative to the left staff barline.
     */
    private short namePosHorzOff = 0;

    /**
     * The vertical offset (in EVPUs) of the staff name; positive values are above the top line.
     */
    private short namePosVertOff = 0;

    /**
     * Flag that indicates whether or not to show the full staff names on every system ( <= 1 ) or
     * only on the first system ( > 1 ).
     */
    private short namePosFlag = 0;

    /**
     * The horizontal offset (in EVPUs) to the start position of the abbreviated staff name, relative to the left staff barline.
     */
    private short namePosAbbrvHorzOff = 0;

    /**
     * The vertical offset (in EVPUs) of the abbreviated staff name; positive values are above the top line.
     */
    private short namePosAbbrvVertOff = 0;

    /**
     * Flag that indicates whether or not to show the abbreviated staff names on every system.
     */
    private short namePosAbbrvFlag = 0;

    /**
     * The horizontal offset (in EVPUs) to the start position of the full group label, relative to the left staff barline.
     */
    private short groupNameFullPosHorzOff = 0;

    /**
     * The vertical offset (in EVPUs) of the full group label; positive values are above the top line.
     */
    private short groupNameFullPosVertOff = 0;

    /**
     * Flag that indicates whether or not to show the full group name on every system ( <= 1 ) or
     * only on the first system ( > 1 ).
     */
    private short groupNameFullPosFlag = 0;

    /**
     * The horizontal offset (in EVPUs) to the start position of the abbreviated group label, relative to the left staff barline.
     */
    private short groupNameAbbrvPosHorzOff = 0;

    /**
     * The vertical offset (in EVPUs) of the abbreviated group label; positive values are above the top line.
     */
    private short groupNameAbbrvPosVertOff = 0;

    /**
     * Flag that indicates whether or not to show the abbreviated name on every system (always 1).
     */
    private short groupNameAbbrvPosFlag = 0;


    /**
     * Constructor.
     *
     * @param fx      The Pdk object passed by the Finale p_ScoreSettings function.
     * @param version The current Finale version.
     */
    StaffPrefs(final Pdk fx, final Version version)
    {
        // Binds this preference block to the (26,2) tag so the base class reads and writes this
        // record; the version is passed through unchanged.
        super(fx, Extag.PF_STAFF_PREFS_26_2, version);
    }

    //
    // Getters and setters.
    //

    int getStaffSepar()
    {
        return staffSepar;
    }

    /**
     * Stored as given with no range check; a negative or zero separation is kept as is.
     */
    void setStaffSepar(final int staffSepar)
    {
        this.staffSepar = staffSepar;
    }

    int getStaffSeparIncr()
    {
        return staffSeparIncr;
    }

    /**
     * The sign carries meaning here, so negative values are valid and must not be clamped or
     * rejected.
     */
    void setStaffSeparIncr(final int staffSeparIncr)
    {
        this.staffSeparIncr = staffSeparIncr;
    }

    boolean isAutoAdjustStaffSepar()
    {
        return autoAdjustStaffSepar;
    }

    void setAutoAdjustStaffSepar(final boolean autoAdjustStaffSepar)
    {
        this.autoAdjustStaffSepar = autoAdjustStaffSepar;
    }

    short getNamePosHorzOff()
    {
        return namePosHorzOff;
    }

    /**
     * Offsets are shorts in EVPUs, so a caller passing a wider int must narrow it first; values
     * beyond the short range wrap around.
     */
    void setNamePosHorzOff(final short namePosHorzOff)
    {
        this.namePosHorzOff = namePosHorzOff;
    }

    short getNamePosVertOff()
    {
        return namePosVertOff;
    }

    void setNamePosVertOff(final short namePosVertOff)
    {
        this.namePosVertOff = namePosVertOff;
    }

    short getNamePosFlag()
    {
        return namePosFlag;
    }

    /**
     * Values of 1 or less and values above 1 select different behaviours, so any value above 1
     * means the same thing as any other.
     */
    void setNamePosFlag(final short namePosFlag)
    {
        this.namePosFlag = namePosFlag;
    }

    short getNamePosAbbrvHorzOff()
    {
        return namePosAbbrvHorzOff;
    }

    void setNamePosAbbrvHorzOff(final short namePosAbbrvHorzOff)
    {
        this.namePosAbbrvHorzOff = namePosAbbrvHorzOff;
    }

    short getNamePosAbbrvVertOff()
    {
        return namePosAbbrvVertOff;
    }

    void setNamePosAbbrvVertOff(final short namePosAbbrvVertOff)
    {
        this.namePosAbbrvVertOff = namePosAbbrvVertOff;
    }

    short getNamePosAbbrvFlag()
    {
        return namePosAbbrvFlag;
    }

    /**
     * Stored as given; this class gives the value no meaning of its own and checks no range.
     */
    void setNamePosAbbrvFlag(final short namePosAbbrvFlag)
    {
        this.namePosAbbrvFlag = namePosAbbrvFlag;
    }

    short getGroupNameFullPosHorzOff()
    {
        return groupNameFullPosHorzOff;
    }

    void setGroupNameFullPosHorzOff(final short groupNameFullPosHorzOff)
    {
        this.groupNameFullPosHorzOff = groupNameFullPosHorzOff;
    }

    short getGroupNameFullPosVertOff()
    {
        return groupNameFullPosVertOff;
    }

    void setGroupNameFullPosVertOff(final short groupNameFullPosVertOff)
    {
        this.groupNameFullPosVertOff = groupNameFullPosVertOff;
    }

    short getGroupNameFullPosFlag()
    {
        return groupNameFullPosFlag;
    }

    /**
     * Uses the same threshold rule as the staff name flag: 1 or less versus greater than 1.
     */
    void setGroupNameFullPosFlag(final short groupNameFullPosFlag)
    {
        this.groupNameFullPosFlag = groupNameFullPosFlag;
    }

    short getGroupNameAbbrvPosHorzOff()
    {
        return groupNameAbbrvPosHorzOff;
    }

    void setGroupNameAbbrvPosHorzOff(final short groupNameAbbrvPosHorzOff)
    {
        this.groupNameAbbrvPosHorzOff = groupNameAbbrvPosHorzOff;
    }

    short getGroupNameAbbrvPosVertOff()
    {
        return groupNameAbbrvPosVertOff;
    }

    void setGroupNameAbbrvPosVertOff(final short groupNameAbbrvPosVertOff)
    {
        this.groupNameAbbrvPosVertOff = groupNameAbbrvPosVertOff;
    }

    short getGroupNameAbbrvPosFlag()
    {
        return groupNameAbbrvPosFlag;
    }

    /**
     * The field comment describes this value as always 1, yet the setter accepts any short without
     * a check.
     */
    void setGroupNameAbbrvPosFlag(final short groupNameAbbrvPosFlag)
    {
        this.groupNameAbbrvPosFlag = groupNameAbbrvPosFlag;
    }
}
