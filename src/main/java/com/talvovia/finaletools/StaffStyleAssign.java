package com.talvovia.finaletools;

/**
 * Staff Style Assign Object (16,1).
 */

class StaffStyleAssign extends Other
{
    /**
     * The style type number. A style definite starts in the
     * Staff Style list (6,9).
     */
    private short style = 0;

    /**
     * The starting measure number for the staff style.
     * Systems are numbered sequentially starting at 1.
     * Measures within a system are numbered sequentially starting at
     * the left end of the system.
     */
    private short startMeas = 0;

    /**
     * The starting edu for the staff style.
     */
    private int startEdu = 0;

    /**
     * The ending measure number for the staff style.
     */
    private short endMeas = 0;

    /**
     * The ending edu for the staff style.
     */
    private int endEdu = 0;

    /**
     * Constructor.
     *
     * @param fx The Pdk object passed by the Finale p_ScoreSettings function.
     */
    StaffStyleAssign(final Pdk fx)
    {
        super(fx, Extag.OT_STAFF_STYLE_ASSIGN);
    }

    //
    // Getters and setters.
    //

    int getEndEdu()
    {
        return endEdu;
    }

    void setEndEdu(final int endEdu)
    {
        this.endEdu = endEdu;
    }

    short getEndMeas()
    {
        return endMeas;
    }

    void setEndMeas(final short endMeas)
    {
        this.endMeas = endMeas;
    }

    int getStartEdu()
    {
        return startEdu;
    }

    void setStartEdu(final int startEdu)
    {
        this.startEdu = startEdu;
    }

    short getStartMeas()
    {
        return startMeas;
    }

    void setStartMeas(final short startMeas)
    {
        this.startMeas = startMeas;
    }

    short getStyle()
    {
        return style;
    }

    void setStyle(final short style)
    {
        this.style = style;
    }

    /**
     * Deletes all Staff Style Assign (16,1) objects.
     *
     * @param fx The PDK object.
     */
    static void deleteAll(final Pdk fx)
    {
        try
        {
            // A single object is reused as both cursor and loader throughout the whole loop.
            final StaffStyleAssign sy = new StaffStyleAssign(fx);

            // Use next to loop through the (16,1) list and delete all.

            short cmper = 0;
            short lastInci = 0;
            while (true)
            {
                // Starting from cmper 0 and inci 0, each pass begins after the last inci of the
                // previous cmper. Deleted entries do not have to be revisited.
                boolean ok = sy.next(cmper, lastInci);
                if (!ok)
                {
                    return;
                }

                cmper = sy.getCmper();

                // Load the last inci with this cmper. We have to do this in a loop
                // because next requires an inci to do its work.

                do
                {
                    lastInci = sy.getInci();
                    ok = sy.next(cmper, lastInci);
                }
                while (ok && sy.getCmper() == cmper);

                // Delete all of this cmper at once.

                for (short i = lastInci; i >= 0; i--)
                {
                    ok = sy.load(cmper, i);
                    if (ok)
                    {
                        sy.delete();
                    }
                }

                // Continue with next item with next on list.
            }
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "StaffStyleAssign deleteAll");
        }
    }
}
