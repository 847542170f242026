/*
 * Records an octave shift amount together with the measure and edu positions where it starts and
 * ends, as plain package-visible fields filled by the constructor.
 */
package com.talvovia.finaletools;

/*
 * holds the start/end measure/edu of an octave change
 */
final class OctaveAdd$OctaveData {

    /**
     * The zero initializers are always overwritten, because the only constructor assigns all five
     * fields.
     */
    int add = 0;
    int startMeasure = 0;
    int startEdu = 0;
    int endMeasure = 0;
    int endEdu = 0;

    /**
     * Constructor.
     */
    OctaveAdd$OctaveData(int add, int startMeasure, int startEdu, int endMeasure, int endEdu) {
        this.add = add;
        this.startMeasure = startMeasure;
        this.startEdu = startEdu;
        this.endMeasure = endMeasure;
        this.endEdu = endEdu;
    }

}
