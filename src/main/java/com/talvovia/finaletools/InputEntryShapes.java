/*
 * Collects slur endpoint data in parallel per-slot arrays, one slot per slur number, while a score
 * is read, then turns one finished slot into a smart shape with its entry, measure and center
 * marks. Setters fill a slot's start and end fields as they are found, and checkShapeMismatch logs
 * a one-time notice when a start or stop lands on a slot that already holds the other end. Once
 * both ends are set, load picks the curve direction and dash style, creates every linked record,
 * flags each spanned measure, and resets the slot for reuse.
 */
package com.talvovia.finaletools;

import java.util.Arrays;

final class InputEntryShapes {
    
    private short[] shapeType = null;
    private short[] startInst = null;
    private short[] startMeas = null;
    private int[] startEntry = null;
    private int[] startEdu = null;
    private String[] startStem = null;
    private short[] endInst = null;
    private short[] endMeas = null;
    private int[] endEntry = null;
    private int[] endEdu = null;
    private String[] endStem = null;
    private String[] placement = null;
    private String[] orientation = null;
    private boolean[] dashed = null;
    private boolean[] done = null;
    private final Version version;
    private final Pdk fx;
    private final ErrorReport errorReport; 
    /**
     * Slot count; load rejects any index outside 0 to size-1 before touching the arrays.
     */
    private final int size;
    
    InputEntryShapes (Pdk fx, ErrorReport errorReport, int size, Version version)
    {
        this.fx = fx;
        this.errorReport = errorReport;
        this.size = size;
        this.version = version;
        shapeType = new short[size];
        startInst = new short[size];
        startMeas = new short[size];
        startEntry = new int[size];
        startEdu = new int[size];
        startStem = new String[size];
        endInst = new short[size];
        endMeas = new short[size];
        endEntry = new int[size];
        endEdu = new int[size];
        endStem = new String[size];
        placement = new String[size];
        orientation = new String[size];
        dashed = new boolean[size];
        done = new boolean[size];
        // A shapeType of -1 marks an empty slot, so load returns false for slots never given a
        // type.
        Arrays.fill(shapeType, (short)-1);
        // Empty strings rather than null let load call isEmpty, length and equals on text fields
        // of untouched slots.
        Arrays.fill(startStem, "");
        Arrays.fill(endStem, "");
        Arrays.fill(placement, "");
        Arrays.fill(orientation, "");
    }
    
    boolean getDashed(int index) { return dashed[index]; }
    void setDashed(int index, boolean dashed) { this.dashed[index] = dashed; }
    
    boolean isDone(int index) { return done[index]; }
    void setDone(int index, boolean done) { this.done[index] = done; }
    
    
    int getEndEdu(int index) { return endEdu[index]; }
    void setEndEdu(int index, int endEdu) { this.endEdu[index] = endEdu; }
    
    int getEndEntry(int index) { return endEntry[index]; }
    void setEndEntry(int index, int endEntry) { this.endEntry[index] = endEntry; }
    
    short getEndInst(int index) { return endInst[index]; }
    void setEndInst(int index, short endInst) { this.endInst[index] = endInst; }
    
    short getEndMeas(int index) { return endMeas[index]; }
    void setEndMeas(int index, short endMeas) { this.endMeas[index] = endMeas; }
    
    String getEndStem(int index) { return endStem[index]; }
    void setEndStem(int index, String endStem) { this.endStem[index] = endStem; }
    
    String getOrientation(int index) { return orientation[index]; }
    void setOrientation(int index, String orientation) { this.orientation[index] = orientation; }
    
    String getPlacement(int index) { return placement[index]; }
    void setPlacement(int index, String placement) { this.placement[index] = placement; }
    
    short getShapeType(int index) { return shapeType[index]; }
    void setShapeType(int index, short shapeType) { this.shapeType[index] = shapeType; }
    
    int getStartEdu(int index) { return startEdu[index]; }
    void setStartEdu(int index, int startEdu) { this.startEdu[index] = startEdu; }
    
    int getStartEntry(int index) { return startEntry[index]; }
    void setStartEntry(int index, int startEntry) { this.startEntry[index] = startEntry; }
    
    short getStartInst(int index) { return startInst[index]; }
    void setStartInst(int index, short startInst) { this.startInst[index] = startInst; }
    
    short getStartMeas(int index) { return startMeas[index]; }
    void setStartMeas(int index, short startMeas) { this.startMeas[index] = startMeas; }
    
    String getStartStem(int index) { return startStem[index]; }
    void setStartStem(int index, String startStem) { this.startStem[index] = startStem; }
    
    Version getVersion() { return version; }
    
    /**
     * Restores one slot to the constructor's defaults, shapeType -1 included, so a later slur can
     * reuse the index; a bad index surfaces as DoletRuntimeException.
     */
    private void clear(int index)
    {
        try {
            shapeType[index] = -1;
            startInst[index] = 0;
            startMeas[index] = 0;
            startEntry[index] = 0;
            startEdu[index] = 0;
            startStem[index] = "";
            endInst[index] = 0;
            endMeas[index] = 0;
            endEntry[index] = 0;
            endEdu[index] = 0;
            endStem[index] = "";
            placement[index] = "";
            orientation[index] = "";
            dashed[index] = false;
            done[index] = false;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "InputEntryShapes clear");
        }
    }
    
    /**
     * The stopping flag says which end was just found. An entry number above zero counts as
     * already set, so a new stop on a slot with a set end, or a new start on a slot with a set
     * start, is reported.
     */
    void checkShapeMismatch (int index, int measure, boolean stopping, FinaleFromXml parent)
    {
        if (stopping) {
            // Logs only while the parent's warned flag is clear and then sets it, so a run of
            // mismatches yields one message.
            if ((endEntry[index] > 0) && (!parent.isMismatchWarned())) {
                // The slot is shown as index+1, so slot 0 reads as slur 1; the middle values are
                // the measure and instrument of the end already stored.
                Object[] arguments = { index + 1, (int)endMeas[index], (int)endInst[index], index + 1, measure };
                String message = errorReport.formatMessage("MismatchSlurStart", arguments) +
                                 ' ' + errorReport.formatMessage("MayOccurLater", null);
                errorReport.logInformation(message);
                parent.setMismatchWarned(true);
            }
        }   
        else {
            if ((startEntry[index] > 0) && (!parent.isMismatchWarned())) {
                Object[] arguments = { index + 1, (int)startMeas[index], (int)startInst[index], index + 1, measure };
                String message = errorReport.formatMessage("MismatchSlurStop", arguments) + 
                                 ' ' + errorReport.formatMessage("MayOccurLater", null);
                errorReport.logInformation(message);
                parent.setMismatchWarned(true);
            }
        }
    }
    
    /**
     * Returns false without creating anything for an out-of-range index or an empty slot;
     * otherwise a false result means one of the create, load or save calls failed.
     */
    boolean load(int index)
    {
        try {
            if ((index < 0) || (index >= size)) return false;
            if (shapeType[index] < 0) return false;
        
            SmartShape sx = new SmartShape (fx, version);
            boolean over = false;
        
            // Automatic direction is the default, which is also kept when orientation or placement
            // holds a value other than the two recognized ones.
            sx.setShapeType(SmartShape.Preset.SLUR_AUTO);
            // Orientation wins over placement, and placement wins over stem directions: only the
            // first non-empty source is consulted.
            if (!orientation[index].isEmpty()) {
                if (orientation[index].equals("over")) {
                    sx.setShapeType(SmartShape.Preset.SLUR_UP);
                    over = true;
                }
                else if (orientation[index].equals("under")) {
                    sx.setShapeType(SmartShape.Preset.SLUR_DOWN);
                }            
            }
            else if (!placement[index].isEmpty()) {
                if (placement[index].equals("above")) {
                    sx.setShapeType(SmartShape.Preset.SLUR_UP);
                    over = true;
                }
                else if (placement[index].equals("below")) {
                    sx.setShapeType(SmartShape.Preset.SLUR_DOWN);
                }
            }
            else if ((startStem[index].length() > 0) && (endStem[index].length() > 0)) {
                if (startStem[index].equals("up") && endStem[index].equals("up")) {
                    sx.setShapeType(SmartShape.Preset.SLUR_DOWN);
                    over = true;
                }
                else {
                    sx.setShapeType(SmartShape.Preset.SLUR_UP);
                }
            }
            else {
                sx.setShapeType(SmartShape.Preset.SLUR_AUTO);
                over = true;
            }
        
            // Dashing swaps each solid preset for its dashed twin; when the version is at least
            // FIN_25 the dashed slur presets are used, and older versions get the dashed curve
            // presets.
            if (dashed[index]) {
                switch (sx.getShapeType()) {
                    case SmartShape.Preset.SLUR_DOWN:
                        if (version.GE(Version.FIN_25)) {
                            sx.setShapeType(SmartShape.Preset.DASH_SLUR_DOWN);
                        }
                        else {
                            sx.setShapeType(SmartShape.Preset.DASH_CURVE_DOWN);
                        }
                        break;
                    case SmartShape.Preset.SLUR_UP:
                        if (version.GE(Version.FIN_25)) {
                            sx.setShapeType(SmartShape.Preset.DASH_SLUR_UP);
                        }
                        else {
                            sx.setShapeType(SmartShape.Preset.DASH_CURVE_UP);
                        }
                        break;
                    case SmartShape.Preset.SLUR_AUTO:
                        if (version.GE(Version.FIN_25)) {
                            sx.setShapeType(SmartShape.Preset.DASH_SLUR_AUTO);
                        }
                        else {
                            sx.setShapeType(SmartShape.Preset.DASH_CURVE_AUTO);
                        }
                        break;
                }
            }
        
            sx.setPresetShape(true);
            sx.setPushEndStart(true);
            sx.setEntryBased(true);
            sx.setRotate(true);
            sx.setYbreak(1);
            sx.setStartMeas(startMeas[index]);
            sx.setStartInst(startInst[index]);
            sx.setStartEduEntry(startEntry[index]);
            sx.setEndMeas(endMeas[index]);
            sx.setEndInst(endInst[index]);
            sx.setEndEduEntry(endEntry[index]);
        
            // The shape must be created first because its assigned number, read next, links every
            // mark made afterwards.
            boolean ok = sx.create((short)-1);
            if (!ok) return false;
            short sxNum = sx.getCmper();
        
            // One entry mark is created on the start entry and one on the end entry, both pointing
            // at the new shape number.
            SmartShapeEntMark ex = new SmartShapeEntMark(fx);
            ex.setShapeNum(sxNum);
            ex.create(startEntry[index], (short)-1);
            ex.create(endEntry[index], (short)-1);
    
            MeasureSpec ms = new MeasureSpec(fx, version);
            SmartShapeMeasMark mx = new SmartShapeMeasMark(fx);
            CenterShape cx = new CenterShape(fx);    
            // Decided once from the start and end measures; when needed, a fresh center shape is
            // created for each spanned measure and its number stored in that measure's mark,
            // otherwise the mark gets 0.
            boolean cxNeeded = CenterShape.isNeeded(startMeas[index], endMeas[index]);
        
            // Inclusive of both ends: a slur from measure 4 to 6 makes three measure marks and
            // updates three measure specs.
            for (short i = startMeas[index]; i <= endMeas[index]; i++) {
                mx.setShapeNum(sxNum);
                if (cxNeeded) {
                    ok = cx.create(sxNum, (short)-1);
                    if (!ok) return false;
                    mx.setCenterShapeNum(cx.getCmper2());
                }
                else {
                    mx.setCenterShapeNum((short)0);
                }
                ok = mx.create(i, (short)-1);
                if (!ok) return false;
                
                // Each spanned measure spec is loaded, flagged as holding a smart shape and saved
                // back.
                ok = ms.load(i);
                if (!ok) return false;
                ms.setSmartShape(true);
                ok = ms.save();
                if (!ok) return false;
            } 
            // Reached only after every measure succeeds, so a load that returns false early keeps
            // its slot data.
            clear(index);
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "InputEntryShapes load");
        }
        return true;
    }
}
