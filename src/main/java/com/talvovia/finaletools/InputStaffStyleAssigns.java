/*
 * Holds a fixed number of staff style assignments as parallel arrays that share one index, one
 * slot per assignment. Callers fill a slot with the setters; load then writes it to the document
 * as a StaffStyleAssign and stores the returned inci back in the slot. clear resets a slot for
 * reuse, and the done flag lets the caller mark slots it has handled.
 */
package com.talvovia.finaletools;

import java.util.Arrays;

/**
 * A long list of staff style assignments.
 */
final class InputStaffStyleAssigns {

    /**
     * Every array has length size, so any index outside 0..size-1 throws from the getters and
     * setters.
     */
    private short[] inst = null;
    private short[] startMeas = null;
    private int[] startEdu = null;
    private short[] endMeas = null;
    private int[] endEdu = null;
    private short[] styleID = null;
    private short[] inci = null;
    private boolean[] done = null;
    private final Pdk fx;
    private final int size;

    InputStaffStyleAssigns(Pdk fx, int size) {
        this.fx = fx;
        this.size = size;
        this.inst = new short[size];
        this.startMeas = new short[size];
        this.startEdu = new int[size];
        this.endMeas = new short[size];
        this.endEdu = new int[size];
        this.styleID = new short[size];
        this.inci = new short[size];
        this.done = new boolean[size];
        // styleID -1 marks an empty slot, which load rejects.
        Arrays.fill(styleID, (short)-1);
    }

    boolean isDone(int index) {
        return done[index];
    }

    void setDone(int index, boolean done) {
        this.done[index] = done;
    }

    int getEndEdu(int index) {
        return endEdu[index];
    }

    void setEndEdu(int index, int endEdu) {
        this.endEdu[index] = endEdu;
    }

    short getEndMeas(int index) {
        return endMeas[index];
    }

    void setEndMeas(int index, short endMeas) {
        this.endMeas[index] = endMeas;
    }

    short getInci(int index) {
        return inci[index];
    }

    void setInci(int index, short inci) {
        this.inci[index] = inci;
    }

    short getInst(int index) {
        return inst[index];
    }

    void  setInst(int index, short inst) {
        this.inst[index] = inst;
    }

    int getStartEdu(int index) {
        return startEdu[index];
    }

    void setStartEdu(int index, int startEdu) {
        this.startEdu[index] = startEdu;
    }

    short  getStartMeas(int index) {
        return startMeas[index];
    }

    void setStartMeas(int index, short startMeas) {
        this.startMeas[index] = startMeas;
    }

    short getStyleID(int index) {
        return styleID[index];
    }

    void  setStyleID(int index, short styleID) {
        this.styleID[index] = styleID;
    }

    /**
     * Restores a slot to the constructor's defaults, including styleID -1 and done false.
     */
    void clear(int index) {
        try {
            this.inst[index] = 0;
            this.startMeas[index] = 0;
            this.startEdu[index] = 0;
            this.endMeas[index] = 0;
            this.endEdu[index] = 0;
            this.styleID[index] = -1;
            this.inci[index] = 0;
            this.done[index] = false;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputStaffStyleAssigns clear");
        }
    }

    /**
     * A slot needs a styleID and an inst of at least 1; otherwise nothing is created and false is
     * returned. On success the new record's inci is stored, so getInci then reflects the document.
     */
    boolean load(int index) {
        try {
            if (styleID[index] < 1) return false;
            if (inst[index] < 1) return false;
            StaffStyleAssign styleAssign = new StaffStyleAssign(fx);
            styleAssign.setStyle(styleID[index]);
            styleAssign.setStartMeas(startMeas[index]);
            styleAssign.setStartEdu(startEdu[index]);
            styleAssign.setEndMeas(endMeas[index]);
            styleAssign.setEndEdu(endEdu[index]);
            boolean ok = styleAssign.create(inst[index], (short)-1);
            if (ok) {
                inci[index] = styleAssign.getInci();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputStaffStyleAssigns load");
        }
    }
}
