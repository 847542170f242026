package com.talvovia.finaletools;

import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Manage voice assignments
 *
 */
final class Voices {

    // two voices per layer
    private static final short VOICES_PER_LAYER = 2;

    // NEVER use a value above 100!
    private static final int PERCENT_ON_ONE_STAFF = 85;

    private final Pdk fx;

    // total number of voices for this part
    private final short max;

    // Total number of staves
    private final short staves;

    /**
     * Maximum voice number used in the part
     */
    private short maxUsed = (short) -1;

    /**
     * number of voices used in the part
     */
    private short count = 0;

    /**
     * assignments successfully completed (by assign)
     */
    private boolean assigned = false;

    /**
     * indicates whether specific voice numbers are used
     */
    private final boolean[] used;

    /**
     * Assigned staff (0 based) for each voice.
     */
    private final short[] staff;

    /**
     * Assigned layer for each voice.
     */
    private final short[] layer;

    /**
     * Taken once from the shared Pdk instance; assign instead checks against the fx passed in.
     */
    private static final int maxLayers = Pdk.getInstance().getMaxLayers();

    Voices (Pdk fx, short staves) {

        this.fx = fx;
        this.staves = staves;
        // Two voices per layer on every staff, e.g. 4 layers and 2 staves give 16 voice slots.
        max = (short) (maxLayers * VOICES_PER_LAYER * staves);

        used = new boolean [max];
        staff = new short [max];
        layer = new short [max];
        Arrays.fill(layer, (short) -1);

    }

    /**
     * @return true if bars and notes successfully assigned to voices and layers
     */
    boolean getAssigned() { return assigned; }

    /**
     * @return voices (and layers) expected to be on this part
     */
    short getCount() { return count; }

    /**
     * @param index (internal) voice number assigned to a Finale layer
     * @return Finale layer (0 based)
     */
    short getLayer (int index) { return layer[index]; }

    /**
     * @return maximum number of voices permitted in part
     */
    short getMax() { return max; }

    /**
     * @return number of last (highest numbered) voice used
     */
    short getMaxUsed() { return maxUsed; }

    /**
     * @param index (internal) voice number
     * @return staff index
     */
    short getStaff (int index) { return staff[index]; }

    /**
     * @return used voices (staves)
     */
    boolean getUsed(int index) { return used[index]; }

    /**
     * In-line calculation of local XML voice number (1-based) from layer and staff.
     *
     * @param layer 0 based layer number
     * @param staff 0 based staff number
     * @param secondHalf true for the second voice of the layer
     * @return local MusicXML voice number (1 based) for this layer and staff in this part
     */
    static int getExportVoiceFromLayer (
        final int layer,
        final int staff,
        final boolean secondHalf) {

        try {

            // Voice = layer + 1, plus maxLayers for the second half, plus 2 * maxLayers per staff.
            // With 4 layers: layer 1, staff 1, second half gives 2 + 4 + 8 = 14.
            int voice = layer + 1;

            //  second voice of the layer
            if (secondHalf) { voice += maxLayers; }

            if (staff > 0) { voice += maxLayers * VOICES_PER_LAYER * staff; }

            return voice;

        } catch (Exception e) {
            throw new DoletRuntimeException (e, "Voices getExportVoiceFromLayer");
        }
    }

    /**
     * Updates the Voices object to contain the assignments for a particular part.
     *
     * Only applies if each voice has at least 85% of its notes on a single staff.
     *
     * @param part (document) part to assign voices
     */
    void assign(PartFromXml part) {

        try {

            // Everything is reset before any early return, so a failed or skipped call never
            // leaves an earlier part's assignments behind.
            assigned = false;

            count = (short) 0;
            maxUsed = (short) 0;

            Arrays.fill(used, false);
            Arrays.fill(staff, (short) 0);
            Arrays.fill(layer, (short) -1);

            if (part == null) {
                return;
            }

            // The counting arrays are sized by this object's staves, so a part with a different
            // staff count is left unassigned.
            if (part.getStaves() != staves) {
                return;
            }

            Element xmlPart = part.getPart();
            if (xmlPart == null) {
                return;
            }

            Document doc = xmlPart.getOwnerDocument();
            DocumentTraversal traversal = (DocumentTraversal) doc;

            NoteForwardFilter filter = new NoteForwardFilter();

            final int[][] elemCount = new int [max][staves];
            final int[] totalCount = new int [max];

            // Consecutive layers may not be used, so track last assigned for each staff
            // -1 means no layer assigned yet on that staff
            short [] lastLayer = new short [staves];
            Arrays.fill(lastLayer, (short) -1);

            boolean assignError = false;

            NodeIterator ni = traversal.createNodeIterator(
                xmlPart,
                NodeFilter.SHOW_ELEMENT,
                filter, true);

            // Scanning stops at the first error. Counts gathered so far still feed count and
            // maxUsed below.
            while (!assignError) {

                Element e = (Element) ni.nextNode(); // only elements are shown

                if (e == null) {
                    break;
                }

                String tag = e.getTagName();
                Element xmlVoice = DomTools.getFirstChild (e, "voice");
                if (xmlVoice == null) {
                    // A note with no voice makes the whole part unassignable; other elements
                    // without one are skipped.
                    if (tag.equals("note")) {
                        assignError = true;
                        continue;
                    }
                    continue; // probably a direction
                }

                final int voice = DomTools.getIntText (xmlVoice);
                if (voice <= 0 || voice > max) {
                    assignError = true; // invalid voice number in input file
                    continue;
                }
                // Marks voices seen in the input. They are cleared again if any error is found
                // later.
                used [voice - 1] = true;

                if (staves > 1) {

                    // staff defaults to 1 if there is no staff element
                    int xmlStaffVal = 1;
                    Element xmlStaff = DomTools.getFirstChild (e, "staff");
                    if (xmlStaff != null)
                        xmlStaffVal = DomTools.getIntText (xmlStaff, 1);

                    if (xmlStaffVal < 1 || xmlStaffVal > staves) {
                        assignError = true; // invalid staff number in input file
                        continue;
                    }
                    elemCount [voice - 1] [xmlStaffVal - 1]++;
                    totalCount[voice - 1]++;
                } else {

                    totalCount[voice - 1]++;

                }

            }
            ni.detach();

            // Voices are handled in ascending number, so on each staff the lowest-numbered voice
            // takes layer 0, the next layer 1, and so on.
            for (short i = 0; i < max; i++) {

                int maxStaffCount = 0;

                if (totalCount[i] > 0) {

                    count++; // a way to calculate the number of voices used in the piece
                    maxUsed = (short) (i + 1); // highest numbered voice (which is i+1) used in the piece

                    if (!assignError) {
                        short whichStaff = 0; // default for single staff piece

                        if (staves > 1) {
                            for (short j = 0; j < staves; j++) {

                                // Strict comparison: on a tie the lower-numbered staff wins.
                                if (elemCount[i][j] > maxStaffCount) {

                                    maxStaffCount = elemCount[i][j];
                                    whichStaff = j;

                                }
                            }

                            // Integer division: 17 of 20 notes (85%) passes, 16 of 20 (80%) fails
                            // the whole assignment.
                            final int staffPercent = maxStaffCount * 100 / totalCount[i];
                            if (staffPercent < PERCENT_ON_ONE_STAFF) {

                                assignError = true;
                                break;
                            }

                        }

                        lastLayer[whichStaff]++;
                        // More voices on one staff than there are layers cannot be mapped.
                        if (lastLayer[whichStaff] >= fx.getMaxLayers()) {
                            assignError = true;
                            break;
                        }

                        layer[i] = lastLayer[whichStaff];
                        staff[i] = whichStaff;
                        used[i] = true;

                    }

                }

            }

            if (assignError) {

                // On error the per-voice tables are cleared, but count and maxUsed keep the values
                // reached before the break.
                Arrays.fill(used, false);
                Arrays.fill(layer, (short) -1);
                Arrays.fill(staff, (short) 0);
                return;

            }

            assigned = true;
            return;
        } catch (Exception e) {
            throw new DoletRuntimeException (e, "Voices assign");
        }
    }

    /**
     * Choose a layer to apply notation while other notes show in measure
     *
     * A measure style that applies some of its notation while other notes show is exported as <except-voice>, which
     * does not have a layer or staff attribute. So choose an unused layer.
     *
     * @param measureStyle measure style being exported
     * @return relative layer number (0 based) on its own staff in this part
     */
    short layerToApplyWhileOtherNotesShow (Element measureStyle) {

        try {

            final short errorReturn = -1;

            // With one staff, or no number attribute, staff 1 is assumed.
            int staffNumber = 1; // local, base 1
            if (staves > 1 && measureStyle.hasAttribute("number")) {
                staffNumber = DomTools.getIntAttribute(measureStyle, "number");
                if (staffNumber <= 0) {
                    return -1;
                }
            }

            NodeList exceptVoices = measureStyle.getElementsByTagName("except-voice");
            int listLength = exceptVoices.getLength();
            if (listLength == 0) {
                return -1;
            }

            boolean[] layersShowing = new boolean[maxLayers];

            // Every except-voice must sit on this staff and carry a valid layer from assign; any
            // mismatch returns -1.
            staffNumber--; // base 0 for easy compare
            // Mark all the layers being shown
            for ( int i = 0; i < listLength; ++i ) {
                Element e = (Element) exceptVoices.item(i);

                int voice = DomTools.getIntText(e) - 1;
                if ((voice < 0) || (voice >= max)) {
                    return errorReturn; // shouldn't happen

                }
                // Before a successful assign every layer is -1, so this method then returns -1.
                int thisLayer = layer[voice];
                int thisStaff = staff[voice];

                if (thisLayer < 0 || thisLayer >= maxLayers) {
                    return -1;
                }
                if (thisStaff < 0 || thisStaff >= staves) {
                    return -1;
                }
                if (thisStaff != staffNumber) {
                    return -1;
                }
                layersShowing[thisLayer] = true;
            }

            // Find the first layer not being shown
            for (short whichLayer = 0; whichLayer < maxLayers; whichLayer++) {
                // Lowest free layer wins. If every layer is shown there is none to use, and -1 is
                // returned.
                if (!layersShowing[whichLayer]) {
                    return whichLayer;
                }
            }

            return -1;
        } catch (Exception e) {
            throw new DoletRuntimeException (e, "Voices layerToApplyWhileOtherNotesShow");
        }
    }

}
