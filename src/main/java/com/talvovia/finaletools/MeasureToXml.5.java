package com.talvovia.finaletools;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles all the details involved in converting a measure of Finale music
 * to measure element(s) in a MusicXML file.
 */

final class MeasureToXml {

    private final Version version;

    /** The current part. */
    private final PartToXml part;

    private final FinaleToXml exporter;

    /** DOM document being written to. */
    private final Document doc;

    /** Index of the measure being converted. */
    private final short measureIndex;

    /** XML measure element */
    private Element measure = null;

    /** Connection to Finale file. */
    private final Pdk fx;

    /** The note (if any) currently being processed. */
    private Note note = null;
    /** The entry index (if any) of the note being processed. */
    private short noteIndex = -1;

    /** useMetrics is true if size/position info is to be written out. */
    private final boolean useMetrics;

    /** True if tablature uses one staff per string. */
    private final boolean oldTab;

    /** working var for staff */
    private short staff = 0;

    /** working var for layer */
    private short layer = 0;

    /** Counts the number of layers that are visible and have entries in this measure. */
    private int visibleFrameLayers = 0;

    private final BeatChart beatChart;

    /** array of measure metrics, indexed by staff index */
    private final MeasureMetrics[] measureMetrics;

    /** Given an Finale EVPU position in the exporter's current Measure,
     *  finds the X position (in EVPUs relative to the current note) that
     *  the contents of a Expression(Dt or Do) should start at so that it looks
     *  like Finale when displayed.
     *
     *@param doOrDt           The Expression(Do) or Expression(DT) to compute
     *                                 the MusicXML horizontal relative X position for.
     *@param thisEntryMetrics         Metrics of the current entry
     *                                 (not necessarily the one that the doOrDt is attached to).
     *@param thisStaff                The current staff.
     *@return                 The MusicXML relative X position.
     */
    private double computeNoteAttachedDefaultX(final Expression doOrDt,
            final EntryMetrics thisEntryMetrics, final int thisStaff) {
        try {
            double etNoteX = 0.0;

            // Without metrics for the entry or staff no position can be derived, so the expression
            // sits at the note.
            if (thisEntryMetrics == null || measureMetrics[thisStaff] == null) {
                return 0.0;
            }

            // entryMetricsPosition is the Left/center/edge of the notehead
            // rect.
            double entryMetricsPosition = 0.0;

            // Get the x position of the notehead for the current entry
            short alignment = doOrDt.getMeasAlign();

            switch (alignment) {
            case 3:  // ALIGN_ENTRY_RIGHT
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getLeft();
                break;
            case 9: // ALIGN_ENTRY_LEFT is supposed to be at the left edge of the closest entry
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getLeft();
                break;
            case 10: // ALIGN_STEM_LEFT
                entryMetricsPosition = thisEntryMetrics.getStemRect().getLeft();
                break;
            case 11: // ALIGN_LEFT_OF_PRIMARY_NH
                entryMetricsPosition = thisEntryMetrics.getCenterOfPrimaryNotehead();
                break;
            case 12: // ALIGN_LEFT_ALL_NOTEHEADS ???
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getHorzCenter();
                break;
            case 13: // ALIGN_LEFT_NOTEHEAD
                entryMetricsPosition = thisEntryMetrics.getLeftOfPrimaryNotehead();
                break;
            case 14: // ALIGN_RIGHT_OF_ALL_NOTEHEADS
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getRight();
                break;
            // Unlisted alignments fall back to the left edge of the notehead rectangle, the same
            // as codes 3 and 9.
            default: // ALIGN_ENTRY_LEFT is supposed to be at the left edge of the closest entry
                entryMetricsPosition = thisEntryMetrics.getHeadRect().getLeft();
            }

            // epNoteX = measure-relative position
            double epNoteX = entryMetricsPosition - exporter.getMeasureLeft(measureIndex);

            // etNoteX = unscaled position
            etNoteX = epNoteX / measureMetrics[thisStaff].getXReduction();

            // Add in the adjustX value from the expression
            etNoteX += doOrDt.getMeasXadjust();

            return etNoteX;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml computeNoteAttachedDefaultX");
        }

    }

    /**
     * Computes the vertical position of a note-attached expression.
     *
     * @param doOrDt The Expression(Do) or Expression(DT) to compute
     * @param thisEntryMetrics Entry metrics for current entry (not necessarily the one the expression is attached to).
     * @param thisEntry the current entry.
     * @param thisStaff the current staff.
     * @param thisInst the instrument used for the baseline offsets.
     * @return the vertical position, relative to the top staff line.
     */
    private double computeNoteAttachedDefaultY(final Expression doOrDt,
            final EntryMetrics thisEntryMetrics,
            final Entry thisEntry,
            final int thisStaff,
            final short thisInst) {
        try {
            double eYpos = 0.0;
            boolean baselineOffset = false;

            short systemCmper = exporter.getSystemNumber();

            ExprBaselineAbove xa = new ExprBaselineAbove(fx, version);
            ExprBaselineBelow xb = new ExprBaselineBelow(fx, version);

            double eStemTop = 0.0;
            double eStemBottom = 0.0;
            double eNotesTop = 0.0;
            double eNotesBottom = 0.0;

            int eBaselineAbove = 0;
            int eBaselineBelow = 0;
            double eNotePos = 0.0;
            double eBaselineTest = 0.0;
            double eEntryTest = 0.0;

            short alignment = doOrDt.getVertMeasAlign();

            // Without entry metrics only staff-relative baseline placements can be computed;
            // entry-based alignments fall back to 0 plus the staff offset.
            if (thisEntry == null || thisEntryMetrics == null || measureMetrics[staff] == null) {

                switch (alignment) {
                case 0: // ALIGN_BASELINE_ABOVE_STAFF
                case 8: // ALIGN_BASELINE_ABOVE_ENTRY
                    eYpos = xa.getTotalOffset(systemCmper, thisInst);
                    eYpos += doOrDt.getNoteYadjustBaseline();
                    break;
                case 1: // ALIGN_BASELINE_BELOW_STAFF
                case 9: // ALIGN_BASELINE_BELOW_ENTRY
                    eYpos = xb.getTotalOffset(systemCmper, thisInst);
                    eYpos += doOrDt.getNoteYadjustBaseline();
                    break;
                case 2: // ALIGN_BASELINE_DIRECT
                    eYpos += doOrDt.getNoteYadjustBaseline();
                    break;
                default:
                    eYpos = 0.0;
                }

                // Set the absolute position of the top of the staff
                if (measureMetrics[staff] != null) {
                    eYpos += (measureMetrics[staff].getFipTop() - measureMetrics[staff].getFipTopStaffLine());
                }

                return eYpos;
            }

            // Temporary variables for calculations, using doubles to avoid losing precision.
            double yScaling = measureMetrics[thisStaff].getYReduction();
            int eStaffTop = measureMetrics[thisStaff].getFipTopStaffLine();
            int eReferenceLine = measureMetrics[thisStaff].getFipTop();

            switch (alignment) {
            case 9: // ALIGN_BASELINE_BELOW_ENTRY
                eBaselineBelow = xb.getTotalOffset(systemCmper, thisInst);
                eStemBottom = thisEntryMetrics.getStemRect().getBottom() / yScaling;
                eNotesBottom = thisEntryMetrics.getHeadRect().getBottom() / yScaling;
                // The lowest of stem bottom and notehead bottom is taken relative to the top staff
                // line.
                eYpos = Math.min(eNotesBottom, eStemBottom) - eStaffTop;

                // We now have a position for the expression offset from the reference
                // line that is nearer the ends.  Compare against the value from the
                // expert mode baseline to see which one is closer to the entry.
                // If the cached value is closer to the position of the entry,
                // use it instead.
                eBaselineTest = eBaselineBelow + doOrDt.getNoteYadjustBaseline();
                // Both candidates are compared on the same scale by adding the reference-line
                // offset to the baseline test.
                eBaselineTest += (eReferenceLine - eStaffTop);
                eEntryTest = eYpos + doOrDt.getNoteYadjustEntry();
                // Below the entry, the baseline is used when it is the higher of the two
                // positions, which is nearer the entry.
                if (eBaselineTest < eEntryTest) {
                    eYpos = eBaselineBelow;
                    baselineOffset = true;
                }
                break;
            case 8: // ALIGN_BASELINE_ABOVE_ENTRY
                eBaselineAbove = xa.getTotalOffset(systemCmper, thisInst);
                eStemTop = thisEntryMetrics.getStemRect().getTop() / yScaling;
                eNotesTop = thisEntryMetrics.getHeadRect().getTop() / yScaling;
                // The highest of stem top and notehead top is taken relative to the top staff
                // line.
                eYpos = Math.max(eNotesTop, eStemTop) - eStaffTop;

                // We now have a position for the expression offset from the reference
                // line that is nearer the ends.  Compare against the value from the
                // expert mode baseline to see which one is closer to the entry.
                // If the cached value is closer to the position of the entry,
                // use it instead.
                eBaselineTest = eBaselineAbove + doOrDt.getNoteYadjustBaseline();
                eBaselineTest += (eReferenceLine - eStaffTop);
                eEntryTest = eYpos + doOrDt.getNoteYadjustEntry();
                // Above the entry, the baseline is used when it is the lower of the two positions,
                // which is nearer the entry.
                if (eBaselineTest > eEntryTest) {
                    eYpos = eBaselineAbove;
                    baselineOffset = true;
                }
                break;
            case 0: // ALIGN_BASELINE_ABOVE_STAFF
                eYpos = xa.getTotalOffset(systemCmper, thisInst);
                baselineOffset = true;
                break;
            case 1: // ALIGN_BASELINE_BELOW_STAFF
                eYpos = xb.getTotalOffset(systemCmper, thisInst);
                baselineOffset = true;
                break;
            case 2: // ALIGN_BASELINE_DIRECT
                baselineOffset = true;
                break;
            case 4: // ALIGN_CENTER_ENTRY
                if (thisEntry.isNote()) {
                    eNotePos = thisEntryMetrics.getTopNote();
                } else {
                    eNotePos = thisEntryMetrics.getHeadRect().getVertCenter() / yScaling;
                }
                eYpos = eNotePos - eStaffTop;
                break;
            case 5: // ALIGN_CENTER_ALL_NOTES
                if (thisEntry.isNote()) {
                    eNotePos = thisEntryMetrics.getBottomNote();
                } else {
                    eNotePos = thisEntryMetrics.getHeadRect().getVertCenter() / yScaling;
                }
                eYpos = eNotePos - eStaffTop;
                break;
            case 6: // ALIGN_TOP_OF_ENTRY
                eStemTop = thisEntryMetrics.getStemRect().getTop() / yScaling;
                eNotesTop = thisEntryMetrics.getHeadRect().getTop() / yScaling;
                eYpos = Math.max(eNotesTop, eStemTop) - eStaffTop;
                break;
            case 7: // ALIGN_BOTTOM_OF_ENTRY
                eStemBottom = thisEntryMetrics.getStemRect().getBottom() / yScaling;
                eNotesBottom = thisEntryMetrics.getHeadRect().getBottom() / yScaling;
                eYpos = Math.min(eNotesBottom, eStemBottom) - eStaffTop;
                break;
            // This alignment leaves eYpos at 0, so only the entry adjustment below is applied.
            case 3: // ALIGN_LAST_ENTRY_BASELINE
                // FIXME: We are not handling this alignment option.
                break;
            } // end switch alignment

            // We now have a position for the expression offset from the reference line.
            // If baseline placement was chosen above, use the expert mode baseline
            // offset for placement.  Otherwise, use the expert mode entry offset.

            if (baselineOffset) {
                // Add the baseline offset for this expression.
                eYpos += (eReferenceLine - eStaffTop);
                // Baseline placements are measured from the reference line, so its offset from the
                // top staff line is added back before the adjustment.
                eYpos += doOrDt.getNoteYadjustBaseline();
            } else {
                // Add the entry offset for this expression.
                eYpos += doOrDt.getNoteYadjustEntry();
            }

            return eYpos;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml computeNoteAttachedDefaultY");
        }

    }

    /** Computes a stem up/down/none override value for an entry.
     *@param layerPrefsStem the stem direction from the layer preferences.
     *@return            Always a string.  An empty string means "not an override".
     */
    private String computeXmlStemOverride(final String layerPrefsStem) {
        try {
            final StaffSpec sy = part.getStaffSpec(staff);

            boolean alwaysUp = sy.isStemDirAlwaysUp();
            boolean alwaysDown = sy.isStemDirAlwaysDown();

            // Alternate notation 2 is taken here as a rhythmic staff; its hidden layers follow the
            // rhythm stem setting instead of the staff's always-up or always-down flags.
            if (sy.getAltNotation() == 2 && !part.isLayerVisible(layer, staff)) {
                // invisible layers in rhythmic staves can get different stems:
                alwaysUp = sy.isRhythmStemsUp();
                alwaysDown = !alwaysUp;
            }

            // Hidden stems take priority over every direction override.
            final boolean noStems = !sy.isShowStems();
            if (noStems) {
                return "none";
            }

            if (!alwaysUp && !alwaysDown) {
                return "";
            }

            // With two or more visible layers a direction set in the layer preferences wins, so no
            // staff override is written.
            if (visibleFrameLayers >= 2 && !layerPrefsStem.equals("")) {
                return "";
            }

            if (alwaysUp) {
                return "up";
            } else if (alwaysDown) {
                return "down";
            }

            return "";
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml computeXmlStemOverride");
        }

    }

    /** Computes a stem up/down override value for a rhythmic notation staff when the
     * current layer is hidden.
     * @return  "up" or "down", or an empty string if there is no override.
     */
    private String computeArticStemOverride() {
        try {
            final StaffSpec sy = part.getStaffSpec(staff);

            boolean alwaysUp = false;
            boolean alwaysDown = false;

            if (sy.getAltNotation() != 2) {
                return "";
            }

            if (part.isLayerVisible(layer, staff)) {
                return "";
            }

            alwaysUp = sy.isRhythmStemsUp();
            alwaysDown = !alwaysUp;

            if (alwaysUp) {
                return "up";
            }
            if (alwaysDown) {
                return "down";
            }
            return "";
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml computeArticStemOverride");
        }

    }

    /** Interpolates an x coordinate for an edu position between two reference points.
     * 
     * @param thisEdu the computed edu position.
     * @param ref1Edu the edu that marks the first reference point for interpolating.
     * @param ref2Edu the edu that marks the second reference point.
     * @param useRef1 set to true to measure from ref1Edu, false to measure from ref2Edu.
     * @param staff the staff to use the HorzPercent and adjustX metrics from.
     * @return the x position relative to the chosen reference point, or 0 if it can't be computed.
     */
    private double interpolateRelativeX(final int thisEdu,
            final int ref1Edu,
            final int ref2Edu,
            final boolean useRef1,
            final int staff) {
        try {
            double eRelativeX = 0.0;

            // Double check parameters.
            if (ref1Edu == ref2Edu || thisEdu < ref1Edu || thisEdu > ref2Edu) {
                return 0.0;
            }

            // default if measureMetrics[staff] is missing:
            if (measureMetrics[staff] == null) {
                return 0.0;
            }

            // double check parameters:
            if ((useRef1 && thisEdu == ref1Edu) || (!useRef1 && thisEdu == ref2Edu)) {
                return 0.0;
            }

            int startingEdu = ref1Edu;
            int endingEdu = ref2Edu;

            // A beat chart point between the references gives a tighter span, so the interpolation
            // follows the actual note spacing more closely.
            int closestEdu = beatChart.closestEdu(thisEdu);

            // Is there a better end point near the defined point?
            if (closestEdu > ref1Edu && closestEdu < ref2Edu) {
                // Only the end farther from the measuring reference is narrowed, so the result
                // stays relative to the reference point the caller asked for.
                if (useRef1 && closestEdu > thisEdu) {
                    endingEdu = closestEdu;
                } else if (!useRef1 && closestEdu < thisEdu) {
                    startingEdu = closestEdu;
                }
            }

            // Get the closest EVPUs for the start and end edus.
            int startingEvpu = beatChart.closestEvpuFromEdu(startingEdu);
            int endingEvpu = beatChart.closestEvpuFromEdu(endingEdu);

            // Compute a percentage to compute based on the percent over.
            double epercentOver = 0.0;
            if (useRef1) {
                // Fraction of the span already covered; for example thisEdu=256, startingEdu=0,
                // endingEdu=1024 gives 0.25. The earlier guard keeps endingEdu above startingEdu,
                // so the divisor is never zero.
                epercentOver = (double)(thisEdu - startingEdu)/(endingEdu - startingEdu);
            } else  {
                // Measuring back from ref2 yields a negative fraction; for example thisEdu=900,
                // endingEdu=1024, startingEdu=512 gives (900-1024)/512, about -0.24, so the result
                // lies left of the second reference point.
                epercentOver = (double)(thisEdu - endingEdu)/(endingEdu - startingEdu);
            }

            // Get the relative position and adjust it for HorzPercent.
            eRelativeX = epercentOver * (endingEvpu - startingEvpu);
            // HorzPercent is scaled by 10000, so a value of 10000 leaves the distance unchanged
            // and 5000 halves it.
            eRelativeX *= (measureMetrics[staff].getHorzPercent() / 10000.0);

            // Adjust for the measurement scale factor.
            eRelativeX *= measureMetrics[staff].getAdjustX();

            return eRelativeX;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml interpolateRelativeX");
        }
    }

    /** Loads string and fret information into a notations element under
     * technical.  With oldTab the staff gives the string; otherwise the
     * tab placement of the current note on the tab staff is used.
     * 
     * @param notations top-level notations element
     * @param tabPlacement specifies an entry's string number
     * @param midiNote the midi pitch of the note to load
     * @return true if string and fret information was written.
     */
    private boolean loadTab(Element notations, TabPlacement tabPlacement,
            final short midiNote) {
        try {
            // See if the note is on a tab staff
            int stringVal = 0;
            int fretVal = 0;
            boolean tabFound = false;

            // With one staff per string the staff index is the string, so staff 0 is string 1; no
            // capo is subtracted on this path.
            if (oldTab) {
                stringVal = staff+1;
                fretVal = midiNote - part.getStringTuning(stringVal-1);
                tabFound = true;
            } else if (staff == part.getTabStaff() && note != null) {
                stringVal = tabPlacement.getString(noteIndex);
                // A string number of zero or less means the note has no tab placement, and nothing
                // is written.
                if (stringVal > 0) {
                    // The fret is the distance above the open string pitch minus the capo; for
                    // example MIDI 67 on a string tuned to 64 with capo 2 gives fret 1.
                    fretVal = midiNote - part.getStringTuning(stringVal-1) - part.getCapo();
                    tabFound = true;
                }
            }

            if (tabFound) {
                // Look for a technical entry element
                Element technical = DomTools.getFirstChild(notations, "technical");
                // Adds to an existing technical element so that the notation holds only one.
                if (technical == null) {
                    technical = doc.createElement("technical");
                    notations.appendChild(technical);
                }
                // Write the string and fret information
                Element thisString = DomTools.createTextElement(doc, "string", stringVal);
                technical.appendChild(thisString);
                Element thisFret = DomTools.createTextElement(doc, "fret", fretVal);
                technical.appendChild(thisFret);
            }

            return tabFound;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml loadTab");
        }
    }

    /** Overwrites or creates a clef element in the <attributes> element at the beginning
     * of a measure.  Never overwrites or creates <divisions> and <key> elements.
     * 
     * @param newClef the new clef element to add to the beginning of this measure.
     * @param displayStaff the display staff to write the clef for.
     */
    private void resetInitialClef(final Element newClef, final int displayStaff) {
        try {
            if (newClef == null) {
                return;
            }

            // Does the measure have an Attributes element?
            Element attributes = DomTools.getFirstChild(measure, "attributes");
            if (attributes != null) {
                // Only use it if nothing but print elements and left barlines precede it
                Element previous = attributes;
                boolean done = false;
                while (!done) {
                    previous = DomTools.previousElementSibling(previous);
                    if (previous == null) {
                        done = true;
                    } else if (previous.getTagName().equals("print")) {
                        done = false;
                    } else if (previous.getTagName().equals("barline")) {
                        // A barline at any location other than left ends the scan and rejects the
                        // existing attributes.
                        done = !previous.getAttribute("location").equals("left");
                        if (done) {
                            attributes = null;
                        }
                    } else {
                        // need to create a new attribute...
                        attributes = null;
                        done = true;
                    }
                }
            }

            if (attributes != null) {
                // link the new clef at the right point - if the clef already exists for
                // this display staff, replace it:

                // Add/replace the clef to the attributes element
                Element oldClef = null;

                // With a positive display staff only the clef numbered for that staff is replaced;
                // otherwise the first clef of any staff is taken.
                if (displayStaff > 0) {
                    oldClef = DomTools.getFirstChildWithAttr(attributes, "clef", "number", displayStaff);
                } else {
                    oldClef = DomTools.getFirstChild(attributes, "clef");
                }

                if (oldClef != null) {
                    // Replaces the old clef for this staff
                    attributes.replaceChild(newClef, oldClef);
                } else {
                    // Add it at the clef insert point
                    Element where = DomTools.getClefInsertPoint(attributes);
                    attributes.insertBefore(newClef, where);
                }
            } else {
                attributes = doc.createElement("attributes");

                // If a barline-print pair occur at the start of the measure
                // we need to first skip past those:

                Element insertPoint = DomTools.getFirstChild(measure);
                Element leftBarline = DomTools.getFirstChildWithAttr(measure, "barline", "location", "left");
                Element print = DomTools.getFirstChild(measure, "print");

                // A left barline and a print element may lead the measure in either order, so up
                // to two leading elements are skipped before inserting the new attributes. A null
                // insert point appends at the end.
                if (insertPoint != null &&
                        (insertPoint == leftBarline || insertPoint == print)) {
                    insertPoint = DomTools.nextElementSibling(insertPoint);
                    if (insertPoint != null &&
                            (insertPoint == leftBarline || insertPoint == print)) {
                        insertPoint = DomTools.nextElementSibling(insertPoint);
                    }
                }
                measure.insertBefore(attributes, insertPoint);

                // Add the new clefElement to the attributes element
                attributes.appendChild(newClef);
            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml resetInitialClef");
        }
    }

    /** Moves a single accidental mark directly under <notations> into the
     * non-empty <ornaments> element there.
     *
     * @param element The note element holding the notations element.
     */
    private void moveAccidentalMarkToOrnaments(final Element element) {
        try {
            // make sure there is a single <accidental-mark> element in <note>
            NodeList accidentalMarkList = element.getElementsByTagName("accidental-mark");
            // The mark is moved only when the count is exactly one; zero or several marks leave
            // the note unchanged.
            if (accidentalMarkList.getLength() != 1) {
                return;
            }

            // make sure there is a single <notations> element in <note>
            NodeList notationsList = element.getElementsByTagName("notations");
            if (notationsList.getLength() != 1) {
                return;
            }

            // pull out notations element from MusicXML <note> element
            Element notations = DomTools.getFirstChild(element, "notations");

            // pull out accidental-mark and ornaments element from <notations>
            Element accidentalMark = DomTools.getFirstChild(notations, "accidental-mark");
            Element ornaments = DomTools.getFirstChild(notations, "ornaments");

            // if the ornaments element exists, the accidental mark exists, and the
            // ornaments element contains a subelement, then continue
            if (accidentalMark != null && ornaments != null && ornaments.hasChildNodes()) {

                // make sure there isn't an <accidental-mark> already inside <ornaments>
                Element ornamentsAccidentalMark = DomTools.getFirstChild(ornaments, "accidental-mark");
                // If ornaments already holds a mark, the outer one stays where it is so the
                // ornaments never gain a second mark.
                if (ornamentsAccidentalMark == null) {
                    // move <accidental-mark> to the end of <ornaments>
                    notations.removeChild(accidentalMark);
                    ornaments.appendChild(accidentalMark);
                }

            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml moveAccidentalMarkToOrnaments");
        }
    }

    /** Merges multiple ornaments elements under the given element into the first one,
     * removing notations elements left empty.
     *
     * @param element The element to merge the ornaments elements in.
     */
    private void removeDuplicateOrnaments(final Element element) {
        try {
            // check for multiple ornaments elements:
            NodeList ornaments = element.getElementsByTagName("ornaments");
            int len = ornaments.getLength();
            if (len < 2) {
                return; // nothing to merge here
            }

            // multiple ornaments elements, so merge them together in the first one encountered:
            Element o1 = null;
            Element accMark = null;
            for (int i = 0; i < len; i++) {
                if (i == 0) {
                    o1 = (Element)ornaments.item(0);
                    // An accidental mark is kept last only when it is the lone child of the first
                    // ornaments; otherwise accMark stays null and insertBefore(child, null)
                    // appends at the end.
                    if (o1.getChildNodes().getLength() == 1) {
                        accMark = DomTools.getFirstChild(o1, "accidental-mark");
                    }
                } else {
                    // the node list is live, so the next unmerged element is always at index 1
                    Element o2 = (Element)ornaments.item(1);
                    NodeList children = o2.getChildNodes();
                    int len2 = children.getLength();
                    for (int j = 0; j < len2; j++) {
                        Node child = children.item(j);
                        boolean newAccMark = false;
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            Element e = (Element)child;
                            newAccMark = e.getTagName().equals("accidental-mark");
                        }
                        if (newAccMark) {
                            // an accidental mark element, so add it last
                            o1.appendChild(child.cloneNode(true));
                        } else {
                            // not an accidental mark, so add it before the accidental mark
                            // (if one exists as a child of o1)
                            o1.insertBefore(child.cloneNode(true), accMark);
                        }
                    }

                    // o2 has now been copied to o1 so it needs deleting
                    Node parent = o2.getParentNode();
                    parent.removeChild(o2);
                    // A notations element left without children is dropped so no empty notations
                    // remains in the note.
                    if (!parent.hasChildNodes()) {
                        // empty notations, get rid of it
                        Node grandparent = parent.getParentNode();
                        grandparent.removeChild(parent);
                    }
                }
            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml removeDuplicateOrnaments");
        }

    }

    /** Calculates the measure width from measure metrics, the page and
     *  system margins, and the previous measure's right edge.
     *
     * @param staffIndex the staff whose metrics are used.
     * @return true if the width was set, false if not.  A true return
     *   means that there is a known measure width in MusicXML. 
     */
    private boolean setMeasureWidth(final int staffIndex) {
        try {
            boolean badLeft = false;
            double epLeft = 0.0;

            boolean firstOnSystem = exporter.isFirstMeasureOnSystem(measureIndex);
            boolean lastOnSystem = exporter.isLastMeasureOnSystem(measureIndex);

            // When handling mmrests, we need to set the lastOnSystem flag
            // if the mmrest ends on the last measure on a system.
            if (!lastOnSystem && exporter.isStartsMultimeasureRest(measureIndex)) {
                MultimeasureRest xi = new MultimeasureRest(fx);
                boolean xiOk = xi.load(measureIndex);
                if (xiOk && xi.getStopBefore() > 0 &&
                        exporter.isLastMeasureOnSystem(xi.getStopBefore()-1)) {
                    lastOnSystem = true;
                }
            }

            StaffSystemSpec ss = null;
            double epRight = 0.0;

            if (firstOnSystem || lastOnSystem) {

                PageSpec ps = new PageSpec(fx);
                ss = new StaffSystemSpec(fx, version);

                boolean ok = ps.load(exporter.getPageNumber());

                if (ok) {
                    // Read in the system spec information.
                    ok = ss.load(exporter.getSystemNumber());
                }

                if (firstOnSystem) {
                    if (ok) {
                        // need to scale lefthand position to account for wider staves
                        epLeft = ps.getMargLeft() + ss.getLeft()*Position.getPageScalingFactor();
                        // resetting once per system is fine (value is the same):
                        exporter.setMeasureLeft(measureIndex, epLeft);
                    } else {
                        // A failed page or system load leaves no usable left edge, so the width
                        // cannot be set.
                        epLeft = -1;
                        badLeft = true;
                    }
                }

                if (lastOnSystem && ok) {
                    epRight = ps.getWidth() + ps.getMargRight();
                    epRight += ss.getRight()*Position.getPageScalingFactor();
                }
            }

            if (!firstOnSystem) {
                epLeft = exporter.getLastMeasureRight();
                // A previous right edge of zero or less, including the -1 stored for measures of
                // unknown width, means the left edge is unknown.
                if (epLeft <= 0.0) {
                    badLeft = true;
                } else {
                    exporter.setMeasureLeft(measureIndex, epLeft);
                }
            }

            MeasureMetrics metrics = measureMetrics[staffIndex];

            // early exit: if metrics is null or XReduction is zero
            // (avoiding division by zero in either case)
            if (metrics == null || metrics.getXReduction() == 0.0) {
                return false;
            }

            // Double check what I have so far:
            if (epRight <= 0.0) {
                epRight = (metrics.getFipRight() + metrics.getBackRepWidth() +
                        exporter.getRightBarlineWidth(measureIndex))*metrics.getXReduction();
            }

            // Reset the last EPU measure right if there are entries.
            if (metrics.getMeWidth() > 0) {
                exporter.setLastMeasureRight(epRight);
            }

            if (badLeft || epRight <= 0.0) {
                return false;
            }

            // Finale's measure metrics are in EPUs, so we have to scale back down
            double etWidth = (epRight - epLeft)/metrics.getXReduction();

            etWidth *= metrics.getAdjustX();

            // Convert to the output width;
            // Return false if a zero-width measure would be required:
            int tWidth = (int)Math.round(etWidth/2.4);
            if (tWidth <= 0) {
                return false;
            }

            exporter.setMeasureWidth(measureIndex, tWidth);
            measure.setAttribute("width", Integer.toString(tWidth));
            return true;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml setMeasureWidth");
        }

    }

    /** Figures out the width of a measure without entries, from a cached width,
     * a multimeasure rest, or metrics added via a dummy entry.
     *
     * @param staffIndex the staff whose metrics are used.
     * @param slot the slot of the staff.
     * @return true if we set a width, false if we didn't have enough information to
     *   set a width.
     */
    private boolean setEmptyMeasureWidth(final int staffIndex, final short slot) {
        try {
            if (useMetrics) {
                // No entries in this measure...
                int oldWidth = exporter.getMeasureWidth(measureIndex);
                // A width already stored for this measure is reused, so empty measures keep a
                // consistent width.
                if (oldWidth > 0) {
                    measure.setAttribute("width", Integer.toString(oldWidth));
                    return true;
                }
                if (exporter.isInMultimeasureRest(measureIndex)) {
                    // a multimeasure rest, and a middle measure at that...
                    measure.setAttribute("width", "0");
                    double eLeft = exporter.getLastMeasureRight();
                    if (eLeft >= 0.0) {
                        // don't set left to a negative number
                        exporter.setMeasureLeft(measureIndex, eLeft);
                        return true;
                    }
                    return false;
                }

                if (measureMetrics[staffIndex] == null) {
                    // Missing metrics are built from a temporary dummy entry before the width can
                    // be computed.
                    boolean metricsOK = addMetricsViaDummyEntry(staffIndex);
                    if (!metricsOK) {
                        return false;
                    }
                    boolean widthOK = setMeasureWidth(staffIndex);
                    if (widthOK) {
                        return widthOK;
                    }
                    // need to also catch bad [wrong?] measure width values:
                    if (measureMetrics[staffIndex].getFipRight() > 0) {
                        return false;
                    }
                }
            }
            // -1 marks the right edge as unknown for the next measure's width calculation.
            exporter.setLastMeasureRight(-1.0);
            return false;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MeasureToXml setEmptyMeasureWidth");
        }
    }

}
