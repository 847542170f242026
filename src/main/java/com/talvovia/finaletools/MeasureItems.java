/*
 * Buffers the MeasureItem objects for one slot of a part and turns those due at a given measure
 * and edu into XML elements through PartToXml.loadItem. Items are added through getItems or
 * copyFrom, then sort orders them and sets a cursor, made of iterator and the current item, on the
 * first; each load call consumes items from that cursor forward and never moves it back, so an
 * item passed over is not seen again. Before consuming, load runs getDuplicateSlurIds, which scans
 * ahead and rewinds the cursor to where it was. clear empties everything and requires a fresh
 * sort.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Handles MeasureItem objects for a measure/system for PartToXml.
 *
 */
final class MeasureItems {
    /**
     * Output of the latest load call, emptied at the start of each call; the getters hand out
     * these live lists.
     */
    private final ArrayList<Element> notations = new ArrayList<Element>();
    private final ArrayList<Element> directions = new ArrayList<Element>();
    private final ArrayList<Element> startDirections = new ArrayList<Element>();
    /**
     * The sorted source the cursor walks; it must be sorted again after any addition.
     */
    private ArrayList<MeasureItem> items = new ArrayList<MeasureItem>();
    /**
     * Next item not yet consumed; null before sort, after clear, or once load has passed the last
     * item.
     */
    private MeasureItem item = null;
    private final Pdk fx;
    private final Version version;
    private final PartToXml part;
    private final short slot;
    private ListIterator<MeasureItem> iterator = null;


    // accessors
    ArrayList<Element> getNotations() {
        return notations;
    }

    ArrayList<Element> getDirections() {
        return directions;
    }


    ArrayList<Element> getStartDirections() {
        return startDirections;
    }

    ArrayList<MeasureItem> getItems() {
        return items;
    }

    /**
     * Also drops the cursor, so sort must run before the next load.
     */
    void clear() {
        try {
            notations.clear();
            directions.clear();
            startDirections.clear();
            items.clear();
            iterator = null;
            item = null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureItems clear");
        }
    }

    void sort() {
        try {
            Collections.sort(items);
            // The iterator stands just after item, the position the rewind in getDuplicateSlurIds
            // relies on; with an empty list item keeps its old value, which is null after
            // construction or clear.
            iterator = items.listIterator();
            if (iterator.hasNext()) {
                item = iterator.next();
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureItems sort");
        }
    }

    void copyFrom(MeasureItems oldItems) {
        try {
            // Appends the same MeasureItem references, not copies, and leaves the cursor where it
            // was.
            for (MeasureItem item : oldItems.items) {
                items.add(item);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureItems copyFrom");
        }
    }

    /**
     * Walks every item from the cursor up to those due at measure and edu, or the whole measure
     * when loadAll is set, and among this measure's Sx items whose loaded shape type is one of the
     * listed values finds duplicates. A shape that slurs already holds is always kept, a later
     * shape equal to a kept one under a different cmper is reported, and any other becomes kept;
     * the cursor is restored before returning.
     */
    private Set<Short> getDuplicateSlurIds(SlurOutputShapes slurs, short measure,
                                           int edu, boolean loadAll) {
        try {
            Set<Short> duplicates = new HashSet<Short>();
            Set<Short> nonDuplicates = new HashSet<Short>();
            Set<SmartShape> measureSlurs = new HashSet<SmartShape>();
            // With no current item the result is empty.
            if (item != null) {
                int numberToBackup = 0;
                while ((item.getMeasure() < measure)
                        || ((item.getMeasure() == measure) && (loadAll || edu >= item.getTargetEdu()))) {
                    if ((item.getMeasure() == measure) && item.getType().equals("Sx")) {
                        SmartShape sx = new SmartShape(fx, version);
                        boolean sxOk = sx.load(item.getCmper());
                        if (sxOk) {
                            switch (sx.getShapeType()) {
                            case 0:
                            case 1:
                            case 8:
                            case 9:
                            case 15:
                            case 16:
                            case 40:
                            case 41:
                            case 42:
                                boolean duplicateFound = false;
                                if (slurs.isShapePresent(sx.getCmper())) {
                                    measureSlurs.add(sx);
                                    nonDuplicates.add(sx.getCmper());
                                } else {
                                    // A cmper already kept is not tested again, so a shape listed
                                    // twice is never counted as its own duplicate.
                                    if (!nonDuplicates.contains(sx.getCmper())) {
                                        for (SmartShape measureSlur : measureSlurs) {
                                            if (sx.equals(measureSlur) && sx.getCmper() != measureSlur.getCmper()) {
                                                duplicateFound = true;
                                                break;
                                            }
                                        }
                                        if (duplicateFound) {
                                            duplicates.add(sx.getCmper());
                                        } else {
                                            measureSlurs.add(sx);
                                            nonDuplicates.add(sx.getCmper());
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    if (iterator.hasNext()) {
                        item = iterator.next();
                        // numberToBackup counts how far the cursor moved so it can be put back.
                        ++numberToBackup;
                    } else {
                        // Rewind: with A current and the cursor advanced through B to C, the count
                        // is 2; three previous calls return C, B and A, and one next returns A
                        // with the iterator just after it, as sort left it.
                        if (numberToBackup > 0) {
                            for (int backup = 0; backup <= numberToBackup; ++backup) {
                                if (iterator.hasPrevious()) {
                                    item = iterator.previous();
                                }
                            }
                            if (iterator.hasNext()) {
                                item = iterator.next();
                            }
                        }
                        return duplicates;
                    }
                }
                if (numberToBackup > 0) {
                    for (int backup = 0; backup <= numberToBackup; ++backup) {
                        if (iterator.hasPrevious()) {
                            item = iterator.previous();
                        }
                    }
                    if (iterator.hasNext()) {
                        item = iterator.next();
                    }
                }
            }

            return duplicates;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureItems getDuplicateSlurIds");
        }
    }

    /**
     * Returns true when at least one element was stored in notations, directions or
     * startDirections. Items of earlier measures are skipped unloaded, each due item is consumed
     * whether or not it yields an element, and the first item of a later measure or with targetEdu
     * above edu stops the walk and stays current for the next call.
     */
    boolean load(short measure, int edu, int displayStaff,
                 MeasureMetrics measureMetrics, SlurOutputShapes slurs,
                 boolean loadAll) {
        try {
            notations.clear();
            directions.clear();
            startDirections.clear();
            boolean anyLoaded = false;
            // Duplicates are found first because that scan needs the cursor in its current
            // position and restores it.
            Set<Short> duplicateSlurIds = getDuplicateSlurIds(slurs, measure, edu, loadAll);
            if (item != null) {
                while (true) {
                    if ((item.getMeasure() == measure) && (loadAll || edu >= item.getTargetEdu())) {
                        boolean isDuplicateSlur = false;
                        if (item.getType().equals("Sx")) {
                            isDuplicateSlur = duplicateSlurIds.contains(item.getCmper());
                        }
                        Element e = null;
                        // Sx items reported as duplicates are skipped; a null element from
                        // loadItem is skipped the same way.
                        if (!isDuplicateSlur) {
                            e = part.loadItem(item, measure, slot, edu, displayStaff, measureMetrics);
                        }
                        if (e != null) {
                            boolean measureAttached = false;
                            final String tagName = e.getTagName();
                            // Elements with these tags go to the direction lists, notations go to
                            // notations, and any other tag is dropped.
                            if (tagName.equals("direction") || tagName.equals("harmony") || tagName.equals("sound")) {
                                measureAttached = true;
                            }
                            if (measureAttached) {
                                Element link = null;
                                boolean addOffset = true;
                                // RU items, and Ch items when the part's parent saves to version
                                // 10, never get an offset.
                                if (item.getType().equals("RU")) {
                                    addOffset = false;
                                } else if (item.getType().equals("Ch") && part.getParent().isSaveToVersion10()) {
                                    addOffset = false;
                                } else if (item.getType().equals("mt")) {
                                    MeasureText mt = new MeasureText(fx);
                                    boolean ok = mt.load(item.getCmper(), item.getMeasure(), item.getInci());
                                    if (ok) {
                                        TextBlock tx = new TextBlock(fx, version);
                                        ok = tx.load(mt.getBlock());
                                        if (ok) {
                                            MusicText portions = new MusicText(fx, version);
                                            portions.createXml(e.getOwnerDocument(), tx);
                                            String url = portions.getUrl();
                                            if (!url.isEmpty()) {
                                                link = DomTools.createLink(e.getOwnerDocument(), url);
                                            }
                                        }
                                    }
                                }
                                int offset = 0;
                                if (addOffset) {
                                    // At-start items use their own edu as the offset only when it
                                    // is above 48. Other items use the gap between their edu and
                                    // the current edu, dropped when under 48 in size except for AC
                                    // items; with edu 480, an item at 500 gets 0 and one at 600
                                    // gets 120, while an item at edu 0 never gets an offset.
                                    if (item.isAtStart()) {
                                        if (item.getEdu() > 48) {
                                            offset = item.getEdu();
                                        }
                                    } else {
                                        if (item.getEdu() > 0) {
                                            offset = item.getEdu() - edu;
                                            if (Math.abs(offset) < 48) {
                                                if (!item.getType().equals("AC")) {     // for metronome mark rounding is smallest offset we can represent
                                                    offset = 0;
                                                }
                                            }
                                        }
                                    }
                                    if (offset != 0) {
                                        DomTools.insertOffset(e, offset, item.isPlayAtOffset(), part);
                                        if (item.getType().equals("AC")) {
                                            // The part keeps the smallest AC offset size seen;
                                            // zero offsets never reach this point.
                                            final int absOffset = Math.abs(offset);
                                            if (absOffset < part.getSmallestTempoOffset()) {
                                                part.setSmallestTempoOffset(absOffset);
                                            }
                                        }
                                    }
                                }
                                if (item.isAtStart()) {
                                    if (link != null) {
                                        startDirections.add(link);
                                    }
                                    startDirections.add(e);
                                } else {
                                    if (link != null) {
                                        directions.add(link);
                                    }
                                    directions.add(e);
                                }
                                anyLoaded = true;
                            } else if (e.getTagName().equals("notations")) {
                                // Notations use the same gap and threshold with no exception by
                                // type, written straight into an offset attribute; a gap of -47 is
                                // dropped and -48 kept.
                                int offset = 0;
                                if (item.getEdu() > 0) {
                                    offset = item.getEdu() - edu;
                                    if (offset > -48 && offset < 48) {
                                        offset = 0;
                                    }
                                    if (offset != 0) {
                                        e.setAttribute("offset", Integer.toString(offset));
                                    }
                                }
                                notations.add(e);
                                anyLoaded = true;
                            }
                        }
                        // Reaching the end sets item to null, so later calls return false at once.
                        if (iterator.hasNext()) {
                            item = iterator.next();
                        } else {
                            item = null;
                            return anyLoaded;
                        }
                    } else {
                        if (item.getMeasure() < measure) {
                            if (iterator.hasNext()) {
                                item = iterator.next();
                            } else {
                                item = null;
                                return anyLoaded;
                            }
                        } else {
                            // This item is for a later measure or not yet due; it stays current
                            // without being consumed.
                            return anyLoaded;
                        }
                    }
                }
            }
            return anyLoaded;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureItems load");
        }
    }

    /**
     * Output lists start empty and the cursor stays null until sort.
     */
    MeasureItems(Pdk fx, Version version, PartToXml part, short slot) {
        this.fx = fx;
        this.version = version;
        this.part = part;
        this.slot = slot;

    }
}
