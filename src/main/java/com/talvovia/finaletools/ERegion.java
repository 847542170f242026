/*
 * Mutable pair of start and end music points, with equality and hashing defined over both points.
 */
package com.talvovia.finaletools;

public final class ERegion {
    private EMusicPoint start;
    private EMusicPoint end;

    public EMusicPoint getStart() {
        return start;
    }

    public void setStart(EMusicPoint start) {
        this.start = start;
    }

    public EMusicPoint getEnd() {
        return end;
    }

    public void setEnd(EMusicPoint end) {
        this.end = end;
    }

    /**
     * Both points must be set before calling this, since their own equals is called; regions match
     * only when starts and ends both match.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ERegion)) return false;
        final ERegion r = (ERegion)o;
        if (!end.equals(r.end)) return false;
        if (!start.equals(r.start)) return false;
        return true;
    }

    public int hashCode() {
        int result = start.hashCode();
        result = 29 * result + end.hashCode();
        return result;
    }
}
