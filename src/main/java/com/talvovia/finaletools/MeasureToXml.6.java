package com.talvovia.finaletools;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * MeasureToXml handles creation of the <code>measure</code> musicXML element,
 * including the horizontal placement of musical notation (dynamics,
 * articulations, expressions, etc.) in the measure.
 * <p/>
 * Notations are attached either to the current note or to the last note
 * created, whichever lies closer to the notation's position.
 */
final class MeasureToXml {

    /**
     * The part this measure belongs to.
     */
    private final PartToXml part;

    /**
     * This member defines the XML document being generated.
     */
    private final Document doc;

    /**
     * This is the measure index into the Score class object.
     */
    private final short measureIndex;

    /**
     * The <code>measure</code> element being built.
     */
    private Element measure = null;

    /**
     * slurs defines the slur spanner marking records for the
     * entire part for the currently processing measure.
     */
    private final SlurOutputShapes slurs;

    /**
     * These are for multi-Layer support
     */
    private final int MAX_LAYERS;

    /**
     * In order to place all adjacent attachments to the correct note/rest
     * we must keep track of the position of the notes/rests we create.
     * <p/>
     * counter is the position of the current note/rest, lastCounter the
     * position of the previous one.
     */
    private int counter = 0;
    /**
     * Notations are placed by comparing their position with both counter and lastCounter.
     */
    private int lastCounter = 0;
    /**
     * Tells which voice the last note was written in, choosing between lastXmlV1 and lastXmlV2
     * when a notation goes to the last note.
     */
    private boolean wasV2 = false;

    /**
     * Current processing staff given by the current Part into the global list of staffs.
     */
    private short staff = 0;
    /**
     * Staff number used when loading measure items.
     */
    private int displayStaff = 0;

    /**
     * Index of the layer being processed, or -1 if none.
     */
    private short activeLayer = -1;


    /**
     * members
     * items: This is a class for horizontal notation items which do not
     * have layer parameters, that is, indicators that are for the entire
     * part.
     * layerItems: classes for notation items that have layer parameters since
     * they are attached to specific notes/rests
     * lastXmlV1 (lastXmlV2): the last MusicXML note/rest for voice 1 (voice 2)
     */
    private MeasureItems items;
    private MeasureItems layerItems[];
    private Element lastXmlV1 = null;
    private Element lastXmlV2 = null;

    /**
     * Measure metrics for each staff.
     */
    private final MeasureMetrics[] measureMetrics;

    /**
     * Given a note element, finds the element that starts it's tie chain.
     *
     * @param currentNote Current note element
     * @param voice       Voice whose ties are searched
     * @return A note element that starts a tie
     */
    private Element startOfTie(Element currentNote, int voice) {
        try {
            Element note = currentNote;
            String tagType = "pitch";
            String alternateTagType = "unpitched";
            Element pitch = DomTools.getFirstChild(note, tagType);
            if (pitch == null) {
                tagType = "unpitched";
                alternateTagType = "pitch";
                pitch = DomTools.getFirstChild(note, tagType);
                if (pitch == null) {
                    return null;
                }
            }
            // Current pitch
            short currentPitch = Pitch.midiNote(pitch);
            // Filter for the ties of this voice
            TieFilter tieFilter = new TieFilter();
            tieFilter.setVoice(voice);
            DocumentTraversal traversal = (DocumentTraversal) doc;
            // Measure being searched, starting with the current one
            Element testMeasure = measure;
            final int MEASURES_TO_TEST = 2;
            // Only the current measure and the one before it are searched; a tie chain reaching
            // further back is not found and null is returned.
            for (int i = 0; i < MEASURES_TO_TEST; i++, testMeasure = DomTools.previousElementSibling(testMeasure)) {
                // Once we've reached the top, bail out now.
                if (testMeasure == null) {
                    break;
                }
                NodeIterator tieNotes = traversal.createNodeIterator(testMeasure, NodeFilter.SHOW_ELEMENT, tieFilter, true);
                // Position within measure
                int index = 0;
                // Position of the last matching tie start
                int startIndex = -1;
                // Position of the last matching tie stop
                int stopIndex = -1;
                // tie start
                Element tieStart = null;
                // Test these to see which is a tie start
                do {
                    Element tie = (Element) tieNotes.nextNode();
                    // Reached the end
                    if (tie == null) {
                        // Find other measures
                        break;
                    }
                    Element tieNote = (Element) tie.getParentNode();
                    // The tie element's parent is its note, so the pitch is read from that note,
                    // not from the tie.
                    pitch = DomTools.getFirstChild(tieNote, tagType);
                    // Try the other kind of pitch element
                    if (pitch == null) {
                        // A tie note may use the other kind of pitch element than the current
                        // note, so both kinds are compared by MIDI number.
                        pitch = DomTools.getFirstChild(tieNote, alternateTagType);
                        if (pitch == null) {
                            // Notes with neither pitch nor unpitched still advance the index so
                            // start and stop positions stay comparable.
                            index++;
                            continue;
                        }
                    }
                    short testPitch = Pitch.midiNote(pitch);
                    if (testPitch == currentPitch) {
                        Attr attr = tie.getAttributeNode("type");
                        // Later matching starts overwrite earlier ones, so tieStart is the last
                        // open start of this pitch in the measure.
                        if (attr.getValue().equals("start")) {
                            startIndex = index;
                            tieStart = tieNote;
                        } else if (attr.getValue().equals("stop")) {
                            stopIndex = index;
                        }
                    }
                    index++;
                } while (true);
                // The last tie of this pitch was stopped, so no tie is open
                if (stopIndex > startIndex) {
                    return null;
                }
                // An open tie of this pitch was found
                if (tieStart != null) {
                    return tieStart;
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure, including a cast or a missing type attribute, is wrapped with the
            // method name so the failing step can be traced.
            throw new DoletRuntimeException(e, "MeasureToXml startOfTie");
        }
    }

    /**
     * Loads the part-wide measure items and, if a layer is active, the
     * items of the active layer at the given edu.
     *
     * @param edu     edu count
     * @param loadAll load all notations
     * @return Were any items loaded?
     */
    private boolean loadMeasureItems(int edu, boolean loadAll) {
        try {
            boolean anyItemsLoaded = items.load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
            boolean anyLayerItemsLoaded = false;
            // Layer items are loaded only while a layer is active; with activeLayer -1 only
            // part-wide items count.
            if (activeLayer >= 0) {
                anyLayerItemsLoaded = layerItems[activeLayer].load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
            }
            return anyItemsLoaded || anyLayerItemsLoaded;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadMeasureItems");
        }
    }

    /**
     * This function is similar to loadMeasureItems except it iterates through all the
     * layers of the current staff.
     *
     * @param edu      edu count
     * @param loadAll  load all notations
     * @return was a notation loaded
     */
    private boolean loadAllMeasureItems(int edu, boolean loadAll) {
        try {
            boolean anyItemsLoaded = items.load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
            boolean anyLayerItemsLoaded = false;
            // Each layer's items come from the part for the current staff rather than from
            // layerItems, so all layers are loaded regardless of the active one.
            for (int i = 0; i < MAX_LAYERS; ++i) {
                MeasureItems theseItems = part.getLayerMeasureItems(staff, i);
                // The or-assignment keeps loading every layer even after one has reported items.
                anyLayerItemsLoaded |= theseItems.load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
            }
            return anyItemsLoaded || anyLayerItemsLoaded;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadAllMeasureItems");
        }
    }

    /**
     * loadLayerMeasureItems loads only the items of the active layer.
     *
     * @param edu      edu count
     * @param loadAll  Load all elements
     * @return Has any notation been loaded
     */
    private boolean loadLayerMeasureItems(int edu, boolean loadAll) {
        try {
            // This requires an active layer; with activeLayer -1 the array index is out of range
            // and the failure is rethrown as a DoletRuntimeException.
            return layerItems[activeLayer].load(measureIndex, edu, displayStaff, measureMetrics[staff], slurs, loadAll);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadLayerMeasureItems");
        }
    }

    /**
     * loadNotations attaches the notation elements of theseItems to the
     * current note or to the last note of the active voice, whichever is
     * closer to the notation's position, and sets their horizontal position.
     * Notations without a note to attach to are skipped.
     *
     * @param theseItems items holding the notations
     * @param thisXml    the current note/rest element, may be null
     */
    private void loadNotations(MeasureItems theseItems, Element thisXml) {
        try {
            int len = theseItems.getNotations().size();
            for (int i = 0; i < len; i++) {
                Element e = (Element) theseItems.getNotations().get(i);
                int offset = DomTools.getIntAttribute(e, "offset");
                // The offset is only an input for placement and is removed before the element is
                // attached to a note.
                if (e.hasAttribute("offset")) {
                    e.removeAttribute("offset");
                }
                int location = counter + offset;

                // Because location is counter plus offset, diffNow is simply the absolute offset.
                int diffNow = Math.abs(location - counter);
                int diffLast = Math.abs(location - lastCounter);
                // Start with the current note, use the last one if it is closer.
                Element where = null;
                if (null != thisXml && thisXml.getTagName().equals("note")) {
                    where = thisXml;
                }
                Element breathMark = DomTools.getFirstOfAll(e, "breath-mark");
                Element caesura = DomTools.getFirstOfAll(e, "caesura");
                Element turn = DomTools.getFirstOfAll(e, "turn");
                // A turn lying more than 128 from the current note and at least 256 from the last
                // one becomes a delayed turn on the last note. For example, offset 200 with
                // counter 1000 and lastCounter 700 gives diffNow 200 and diffLast 500.
                boolean delayTurn = (turn != null) && (diffNow > 128) && (diffLast >= 256);
                // Breath marks and caesuras always go to the last note, since they follow a note
                // rather than precede one.
                boolean useLast = ((diffLast < diffNow) || (where == null) || (breathMark != null) || (caesura != null) || delayTurn);

                if (useLast) {
                    // The last note is taken from the voice that was last written; if it is a rest
                    // or absent, where keeps the current note or stays null.
                    if (wasV2 && (lastXmlV2 != null)) {
                        if (lastXmlV2.getTagName().equals("note")) {
                            where = lastXmlV2;
                        }
                    } else if (!wasV2 &&
                            (lastXmlV1 != null) &&
                            lastXmlV1.getTagName().equals("note")) {
                        where = lastXmlV1;
                    }
                }

                // Replace the turn by a delayed-turn element carrying
                // all it's attributes.
                if (delayTurn) {
                    Element delayedTurn = doc.createElement("delayed-turn");
                    NamedNodeMap attributes = turn.getAttributes();
                    // Attributes are moved from the end backwards because removing one from a live
                    // NamedNodeMap shifts the later indexes.
                    for (int ai = attributes.getLength() - 1; ai >= 0; ai--) {
                        Attr attr = (Attr) attributes.item(ai);
                        turn.removeAttributeNode(attr);
                        delayedTurn.setAttributeNode(attr);
                    }
                    // The delayed turn takes the turn's place, so the ornament's position among
                    // its siblings is kept.
                    turn.getParentNode().replaceChild(delayedTurn, turn);
                }

                double eRelativeX = 0;
                // interpolate the x position for e.
                eRelativeX = interpolateRelativeX(location, lastCounter, counter, useLast, staff);

                // place the x position on the single leaf of e
                Element notationChild = DomTools.getSingleLeaf(e);
                // A delayed turn receives a default-x position, other notations a relative-x
                // position.
                if (delayTurn) {
                    DomTools.addDefaultX(notationChild, eRelativeX);
                } else {
                    DomTools.addRelativeX(notationChild, eRelativeX);
                }
                // add e to the chosen note element
                if (null != where) {
                    DomTools.addNotations(where, e);
                    // Adding the notations may repeat an ornament already on the note, so
                    // duplicates are removed right after each addition.
                    removeDuplicateOrnaments(where);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadNotations");
        }
    }

}
