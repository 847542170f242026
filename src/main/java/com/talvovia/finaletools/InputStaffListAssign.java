/*
 * Collects which instruments a repeat or ending mark applies to, then points that mark at a
 * matching staff list. A caller sets flags through setDisplayOn and then calls assignStaffList.
 * The mark is identified by type, cmper and inci, and the staff list comes from the wrapped
 * InputStaffList and its shared cache.
 */
package com.talvovia.finaletools;

/**
 * Used to assign staff lists to any type of instrument-related marks,
 * such as repeats and volta marks that span instruments.
 */
final class InputStaffListAssign {

    private final String type;
    private final short cmper;
    private final short inci;
    private final Pdk fx;
    private final Version version;
    private final InputStaffList list;

    InputStaffListAssign(Pdk fx, Version version, String type, short cmper, short inci, int instruments) {
        this.type = type;
        this.cmper = cmper;
        this.inci = inci;
        this.fx = fx;
        this.version = version;
        this.list = new InputStaffList(fx, version, instruments);
    }

    String getType() {
        return type;
    }

    short getCmper() {
        return cmper;
    }

    short getInci() {
        return inci;
    }

    int getCount() {
        return list.getCount();
    }

    boolean isDisplayOn(int instrument) {
        return list.isDisplayOn(instrument);
    }

    void setDisplayOn(int instrument, boolean value) {
        list.setDisplayOn(instrument, value);
    }

    /**
     * With no instrument on, nothing happens; with one, the mark becomes top-staff-only with staff
     * list 0. Otherwise a staff list is created only if offCount is nonzero or the list count
     * differs from onCount. When every instrument is on (offCount 0, count equal to onCount),
     * dcCmper stays 0 and the mark is left unchanged, as it is when creation fails.
     */
    void assignStaffList(int onCount, int offCount) {
        try {
            int listCount = list.getCount();
            if (listCount == 0) {
                return;
            }
            // top staff only
            boolean setTopStaffOnly = listCount == 1;
            short dcCmper = 0;
            if (!setTopStaffOnly) {
                if (offCount != 0 || listCount != onCount) {
                    dcCmper = list.createStaffLists();
                }
                if (dcCmper <= 0) {
                    return;
                }
            }
            // The type string selects the record class: RU is loaded by cmper and inci, BR and ES
            // by cmper alone, and other types are ignored. The result of save is not checked.
            if (type.equals("RU")) {
                TextRepeat ru = new TextRepeat(fx, version);
                boolean ok = ru.load(cmper, inci);
                if (ok) {
                    if (setTopStaffOnly) {
                        ru.setTopStaffOnly(true);
                        ru.setStaffList((short) 0);
                    } else {
                        ru.setStaffList(dcCmper);
                        ru.setTopStaffOnly(false);
                    }
                    ru.save();
                }
            } else if (type.equals("BR")) {
                BackwardRepeat br = new BackwardRepeat(fx, version);
                boolean ok = br.load(cmper);
                if (ok) {
                    if (setTopStaffOnly) {
                        br.setTopStaffOnly(true);
                        br.setStaffList((short) 0);
                    } else {
                        br.setStaffList(dcCmper);
                        br.setTopStaffOnly(false);
                    }
                    br.save();
                }
            } else if (type.equals("ES")) {
                EndingRepeat es = new EndingRepeat(fx, version);
                boolean ok = es.load(cmper);
                if (ok) {
                    if (setTopStaffOnly) {
                        es.setTopStaffOnly(true);
                        es.setStaffList((short) 0);
                    } else {
                        es.setStaffList(dcCmper);
                        es.setTopStaffOnly(false);
                    }
                    es.save();
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputStaffListAssign assignStaffList");
        }
    }
}
