/*
 * Represents one entry placed in a measure, identified by a type string, cmper and inci, with a
 * raw edu position and a targetEdu used for ordering. The full constructor can snap edu to the
 * nearest position in the exporter's beat chart and shifts positive positions in measure 1 back by
 * the pickup offset. compareTo orders items by measure, then targetEdu, then the remaining fields,
 * and uses the same field set as equals and hashCode, so it returns 0 only for equal items.
 * createForCenterText derives an item at the midpoint of a smart shape spanning at most two
 * adjacent measures on one system.
 */
package com.talvovia.finaletools;

/**
 * Holds information about custom shapes/entries that belong at
 * a certain position in a measure.
 *
 */
final class MeasureItem implements Comparable<MeasureItem> {
    private short cmper = 0;
    private short inci = 0;
    /**
     * Starts as an empty string so an item from the two-argument constructor still has a non-null
     * type for compareTo and toString.
     */
    private String type = "";
    private short measure = 0;
    private int edu = 0;
    private int evpu = 0;
    /**
     * Equals edu unless the constructor quantized it; ordering and the due test in MeasureItems
     * use this value rather than edu.
     */
    private int targetEdu= 0;
    private boolean atStart = false;
    private boolean playAtOffset = false;
    private boolean playbackOnly = false;
    private boolean forced = false;
    private final Pdk fx;
    private final Version version;

    // accessors
    boolean isAtStart() {
        return atStart;
    }
    void setAtStart(boolean atStart) {
        this.atStart = atStart;
    }

    boolean isPlayAtOffset() {
        return playAtOffset;
    }
    void setPlayAtOffset(boolean playAtOffset) {
        this.playAtOffset = playAtOffset;
    }

    short getCmper() {
        return cmper;
    }
    void setCmper(short cmper) {
        this.cmper = cmper;
    }

    int getEdu() {
        return edu;
    }
    void setEdu(int edu) {
        this.edu = edu;
    }

    boolean isForced() {
        return forced;
    }
    void setForced(boolean forced) {
        this.forced = forced;
    }

    short getInci() {
        return inci;
    }
    void setInci(short inci) {
        this.inci = inci;
    }

    String getType() {
        return type;
    }
    void setType(String type) {
        this.type = type;
    }

    short getMeasure() {
        return measure;
    }
    void setMeasure(short measure) {
        this.measure = measure;
    }

    int getEvpu() {
        return evpu;
    }
    void setEvpu(int evpu) {
        this.evpu = evpu;
    }

    int getTargetEdu() {
        return targetEdu;
    }
    void setTargetEdu(int targetEdu) {
        this.targetEdu = targetEdu;
    }

    boolean isPlaybackOnly() {
        return playbackOnly;
    }
    void setPlaybackOnly(boolean playbackOnly) {
        this.playbackOnly = playbackOnly;
    }

    Version getVersion() {
        return version;
    }

    MeasureItem(Pdk fx, Version version, String type, short cmper, short inci,
            short measure, int edu, boolean quantize, FinaleToXml exporter) {
        super();
        this.fx = fx;
        this.version = version;
        try {
            this.type = type;
            this.cmper = cmper;
            this.inci = inci;
            this.measure = measure;
            this.edu = edu;
            // Quantizing happens only for measures 1 through getMeasureCount(), so getBeatChart is
            // never asked for a measure outside that range; otherwise targetEdu copies edu.
            if (quantize && measure >=1 && measure <= exporter.getMeasureCount()) {
                BeatChart chart = exporter.getBeatChart(measure);
                targetEdu = chart.closestEdu(edu);
            } else {
                targetEdu = edu;
            }
            // Only positive positions are shifted, so an item at edu 0 in measure 1 stays at 0;
            // with a pickup offset of 256, edu 512 becomes 256 and edu 100 becomes -156.
            if (measure == 1) {
                int pickupOffset = exporter.getPickupOffset();
                if (pickupOffset > 0) {
                    if (this.edu > 0) {
                        this.edu -= pickupOffset;
                    }
                    if (this.targetEdu > 0) {
                        targetEdu -= pickupOffset;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including one from the exporter, is rethrown wrapped with this context
            // text.
            throw new DoletRuntimeException(e, "MeasureItem constructor");
        }
    }

    /**
     * Leaves every value at its default, for callers that fill the item through setters.
     */
    MeasureItem(Pdk fx, Version version) {
        super();
        this.fx = fx;
        this.version = version;
    }

    @Override
    public String toString() {
        // Omits evpu, targetEdu and the boolean flags, so two unequal items can print alike.
        StringBuffer buf = new StringBuffer(type);
        buf.append(" cmper ");
        buf.append(cmper);
        buf.append(", inci ");
        buf.append(inci);
        buf.append(", measure ");
        buf.append(measure);
        buf.append(", edu ");
        buf.append(edu);
        return buf.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // fx and version are not compared, so items from different sources with equal fields are
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        MeasureItem that = (MeasureItem) o;

        if (cmper != that.cmper) return false;
        if (inci != that.inci) return false;
        if (measure != that.measure) return false;
        if (edu != that.edu) return false;
        if (evpu != that.evpu) return false;
        if (targetEdu != that.targetEdu) return false;
        if (atStart != that.atStart) return false;
        if (playAtOffset != that.playAtOffset) return false;
        if (playbackOnly != that.playbackOnly) return false;
        if (forced != that.forced) return false;
        return type != null ? type.equals(that.type) : that.type == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares, so equal items always hash alike.
        int result = (int) cmper;
        result = 31 * result + (int) inci;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (int) measure;
        result = 31 * result + edu;
        result = 31 * result + evpu;
        result = 31 * result + targetEdu;
        result = 31 * result + (atStart ? 1 : 0);
        result = 31 * result + (playAtOffset ? 1 : 0);
        result = 31 * result + (playbackOnly ? 1 : 0);
        result = 31 * result + (forced ? 1 : 0);
        return result;
    }

    /**
     * Example: two items in measure 3 with targetEdu 0 and 512 sort in that order whatever their
     * edu; only ties fall through to edu, evpu and type.
     */
    @Override
    public int compareTo(MeasureItem item) {
        if (measure < item.measure) {
            return -1;
        }
        if (measure > item.measure) {
            return 1;
        }
        if (targetEdu < item.targetEdu) {
            return -1;
        }
        if (targetEdu > item.targetEdu) {
            return 1;
        }
        if (edu < item.edu) {
            return -1;
        }
        if (edu > item.edu) {
            return 1;
        }
        if (evpu < item.evpu) {
            return -1;
        }
        if (evpu > item.evpu) {
            return 1;
        }

        // strings compare on UTF-16
        final int typeCompare = type.compareTo(item.type);
        if (typeCompare != 0) {
            return typeCompare;
        }

        if (cmper < item.cmper) {
            return -1;
        }
        if (cmper > item.cmper) {
            return 1;
        }

        if (inci < item.inci) {
            return -1;
        }
        if (inci > item.inci) {
            return 1;
        }

        // For each boolean, false sorts before true.
        if (item.atStart && !atStart) {
            return -1;
        }
        if (atStart && !item.atStart) {
            return 1;
        }

        if (item.playAtOffset && !playAtOffset) {
            return -1;
        }
        if (playAtOffset && !item.playAtOffset) {
            return 1;
        }

        if (item.playbackOnly && !playbackOnly) {
            return -1;
        }
        if (playbackOnly && !item.playbackOnly) {
            return 1;
        }

        if (item.forced && !forced) {
            return -1;
        }
        if (forced && !item.forced) {
            return 1;
        }

        return 0;
    }

    /**
     * Create a measure item for a centered text block
     *
     * @param fx Finale PDK DLL access
     * @param version PDK version
     * @param sx SmartShape text handler
     * @param exporter FinaleToXml for current document
     * @return new instance of MeasureItem
     */
    static MeasureItem createForCenterText(Pdk fx, Version version, SmartShape sx, FinaleToXml exporter) {
        try {
            if (sx.getStartInst() != sx.getEndInst()) {
                return null;        // ignore if start/end instruments differ
            }
            // measDiff must be 0 or 1; a shape ending in an earlier measure gives a negative value
            // and is rejected as well.
            final int measDiff = sx.getEndMeas()  - sx.getStartMeas();
            if (measDiff < 0 || measDiff > 1)
                return null;        // ignore if start/end more than one measure apart
            if (exporter.getWhichSystem(sx.getStartMeas()) != exporter.getWhichSystem(sx.getEndMeas()))
                return null;        // ignore if start/end on different systems

            short centerMeas = sx.getStartMeas();
            int centerEdu = 0;
            int endEdu = sx.getEndEduEntry();
            // Both the shift of the end position and the overflow test use the start measure's
            // length on the start instrument.
            final int startMeasDuration = fx.getMeasureDuration(sx.getStartInst(), sx.getStartMeas());
            if (measDiff > 0) {
                endEdu += startMeasDuration;
            }
            // Midpoint with halves rounded up: start 768 and endEdu 1280 give 1024, and an odd
            // span of 3 from 0 gives 2.
            centerEdu = sx.getStartEduEntry() + (int) Math.round((endEdu - sx.getStartEduEntry()) / 2.0);
            // Example: start measure of 1024 edu, start 768, end 512 in the next measure: endEdu
            // 1536, center 1152, moved to the end measure at 128. A center of exactly 1024 stays
            // in the start measure.
            if (measDiff > 0 && centerEdu > startMeasDuration) {
                centerMeas = sx.getEndMeas();
                centerEdu -= startMeasDuration;
            }
            // quantize is true, so the center also goes through beat snapping and the measure-1
            // pickup shift in the constructor.
            return new MeasureItem(fx, version, "SxText", sx.getCmper(), (short) 0, centerMeas, centerEdu, true, exporter);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureItem createForCenterText");
        }
    }
}
