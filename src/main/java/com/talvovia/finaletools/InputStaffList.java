/*
 * Records which instruments, numbered from 1, a staff list should show, and creates the matching
 * staff-list records in the document on demand. Instances are equal when their instrument counts
 * and flags match. The static listCmpers cache relies on that equality, so each distinct pattern
 * is created once and later requests get the same cmper. clear empties the cache; until it runs,
 * cmpers from earlier work keep being returned.
 */
package com.talvovia.finaletools;

import java.util.HashMap;
import java.util.Map;

final class InputStaffList {

    private final int instruments;
    /**
     * Indexed 1..instruments; slot 0 is never set by setDisplayOn and stays false.
     */
    private final boolean[] displayOn;
    /**
     * Shared by all instances. A cached key must not be changed through setDisplayOn afterwards,
     * because its hashCode depends on the flags.
     */
    private static final Map<InputStaffList, Short> listCmpers = new HashMap<>();
    private final Pdk fx;
    private final Version version;

    InputStaffList(Pdk fx, Version version, int instruments) {
        this.fx = fx;
        this.version = version;
        this.instruments = instruments;
        this.displayOn = new boolean[instruments + 1];
    }

    int getInstruments() {
        return instruments;
    }

    /**
     * Out-of-range instruments read as off, and setDisplayOn ignores them.
     */
    boolean isDisplayOn(int instrument) {
        if (instrument <= 0 || instrument > instruments)
            return false;
        return displayOn[instrument];
    }

    void setDisplayOn(int instrument, boolean value) {
        if (instrument <= 0 || instrument > instruments)
            return;
        displayOn[instrument] = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InputStaffList that = (InputStaffList) o;
        return sameList(that);

    }

    /**
     * Mixes the count with flags 0 through instruments - 1; lists that are equal always hash
     * equally, because equals compares those flags and more.
     */
    @Override
    public int hashCode() {
        int result = instruments;
        for (int i = 0; i < instruments; i ++) {
            result = 31 * result + (displayOn[i] ? 1 : 0);
        }
        return result;
    }

    boolean sameList(InputStaffList list) {
        if (this.instruments != list.instruments) {
            return false;
        }
        for (int i = 0; i <= this.instruments; i++) {
            if (this.displayOn[i] != list.displayOn[i]) {
                return false;
            }
        }
        return true;
    }

    int getCount() {
        int thisCount = 0;
        for (int i = 1; i <= instruments; i++) {
            if (this.displayOn[i]) {
                thisCount++;
            }
        }
        return thisCount;
    }

    /**
     * Returns the cmper of a staff list showing the instruments that are on, creating score,
     * parts, name and force-parts records the first time a pattern is seen. Returns 0 when no
     * instrument is on or a score record fails to create.
     */
    short createStaffLists() {
        try {
            if (listCmpers.containsKey(this)) {
                return listCmpers.get(this);
            }
            short cmper = -1;
            short thisInciCount = 0;
            StaffListScore dc = null;
            StaffListParts dcParts = null;
            // Staves are written six per record. The first create passes cmper -1 and takes the
            // new cmper, and later records reuse it; for 8 instruments that are on, staves 1–6
            // fill one record and the remaining 2 a second.
            for (short i = 1; i <= instruments; i++) {
                if (this.displayOn[i]) {
                    if (thisInciCount == 0) {
                        dc = new StaffListScore(fx);
                        dcParts = new StaffListParts(fx);
                    }
                    dc.setStaves(thisInciCount, i);
                    dcParts.setStaves(thisInciCount, i);
                    thisInciCount++;
                    if (thisInciCount == 6) {
                        boolean ok = dc.create(cmper, (short) -1);
                        if (!ok) {
                            return 0;
                        }
                        cmper = dc.getCmper();
                        dcParts.create(cmper, (short) -1);
                        thisInciCount = 0;
                    }
                }
            }
            // A partial last group is created and -1 is written into the next parts slot. When the
            // count was an exact multiple of six, an extra parts record with -1 in slot 0 is
            // created instead.
            if (dc != null) {
                if (thisInciCount > 0) {
                    boolean ok = dc.create(cmper, (short) -1);
                    if (!ok) {
                        return 0;
                    }
                    cmper = dc.getCmper();
                    if (thisInciCount == 6) {
                        dcParts.create(cmper, (short) -1);
                        dcParts = new StaffListParts(fx);
                        dcParts.setStaves(0, (short) -1);
                        dcParts.create(cmper, (short) -1);
                    } else {
                        dcParts.setStaves(thisInciCount, (short) -1);
                        dcParts.create(cmper, (short) -1);
                    }
                } else if (cmper != -1) {
                    dcParts.setStaves(0, (short) -1);
                    dcParts.create(cmper, (short) -1);
                }
            }
            // Only lists that were created are cached. Each is named from the StaffListName
            // message with its cmper and given a force-parts record holding -1 in slot 0.
            if (cmper != -1) {
                listCmpers.put(this, cmper);
                StaffListName dcName = new StaffListName(fx, version);
                Object[] arguments = new Object[1];
                arguments[0] = Short.toString(cmper);
                dcName.setText(fx.formatMessage("StaffListName",arguments));
                dcName.create(cmper);
                StaffListForceParts forceParts = new StaffListForceParts(fx);
                forceParts.setStaves(0, (short) -1);
                forceParts.create(cmper,(short) -1);
            }
            return cmper == -1 ? 0 : cmper;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputStaffList createStaffLists");
        }
    }

    static void clear() {
        listCmpers.clear();
    }
}
