/*
 * Holds one staff's overridable settings, starting from fixed defaults and the owning StaffSet's
 * defaultDistance; hasInitialValues tells whether all of them still match those defaults.
 */
package com.talvovia.finaletools;

final class StaffSet$InciData {
    boolean notDisplayed;

    int newDistance;

    short staffPercent;

    int staffSize;

    int staffLines;

    private final StaffSet staffSet;

    StaffSet$InciData(final StaffSet staffSet) {
        this.staffSet = staffSet;
        this.notDisplayed = false;
        this.newDistance = this.staffSet.defaultDistance;
        this.staffPercent = 100;
        this.staffSize = 100;
        this.staffLines = 5;
    }

    /**
     * Reads the owner's defaultDistance on each call, so changing that default later makes this
     * return false.
     */
    boolean hasInitialValues() {
        return !this.notDisplayed
                && this.newDistance == this.staffSet.defaultDistance
                && this.staffPercent == 100 && this.staffSize == 100
                && this.staffLines == 5;
    }
}
