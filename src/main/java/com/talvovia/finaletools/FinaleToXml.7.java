package com.talvovia.finaletools;
import com.talvovia.util.IntIntHashMap;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts a Finale document into a MusicXML DOM: builds one part per instrument or merged
 * multi-staff range and writes part-list, score-part, part and part-group elements under root.
 */
public final class FinaleToXml
{
    private Document doc = null;
    private Element root = null;

    private final Pdk fx;
    private short instruments = 0;                // number of instruments, including muliti-staff
    private short parts = 0;                      // number of parts, excluding multi-staff insts

    private final Version version;
    private int saveVersion = 31;

    private PartToXml[] xmlParts = null;          // XML part for each part
    private short[] partNumbers = null;           // part for each Finale instrument

    private MeasureItems[] items = null;
    private MeasureItems[][] layerItems = null;
    private final IntIntHashMap instToPart = new IntIntHashMap(-1);   // lookup to get from inst to part

    private int pickupOffset = 0;	              // number of whole notes in pickup (can be 0)

    // ------------------------ maximum limits

    private final int MAX_LAYERS;

    /**
     * Builds parts and groups in a fixed order: read instruments and groups, decide which groups
     * become multi-staff parts, count parts, create part objects, write score-parts, then insert
     * part-group start/stop elements around them. Arrays indexed by instrument are indexed by slot
     * minus one. Any exception is rethrown wrapped as a DoletRuntimeException.
     */
    private void initializeParts(boolean willBeExportingLinkedParts, boolean exportingExtraLinkedPart)
    {
        try {
            // initialize the instrument data, by reading in each Instrument Used cmper
            StaffSpec[] staffSpecs = new StaffSpec[instruments];
            short[] staves = new short[instruments];            // number of staves per instrument
            boolean[] stavesMultiStaffAdded = new boolean[instruments];   // true if added multi-staff for this partNumber
            String[] partNames = new String[instruments];
            Element[] partNameDisplays = new Element[instruments];
            String[] partAbbreviations = new String[instruments];
            Element[] partAbbreviationDisplays = new Element[instruments];
            boolean[] printPartNames = new boolean[instruments];
            partNumbers = new short[instruments];
            short[] lastGroupPerSlot = new short[instruments];  // last group number added for the slot
            items = new MeasureItems[instruments];
            layerItems = new MeasureItems[instruments][MAX_LAYERS];
            boolean[] oneLineTab = new boolean[instruments];
            boolean anyOneLineTab = false;

            // read the staff groups
            OutputGroups outputGroups = new OutputGroups(fx, version, doc, instruments);
            outputGroups.initialize();                      // read the groups

            // copy group cmpers and names to arrays
            int finaleGroups = outputGroups.getCount();
            // A negative group count is treated as no groups so the array allocations below cannot
            // fail.
            if(finaleGroups < 0) finaleGroups = 0;
            GroupSpec[] groupSpecs = new GroupSpec[finaleGroups];
            String[] groupNames = new String[finaleGroups];
            Element[] groupNameDisplays = new Element[finaleGroups];
            String[] groupAbbreviations = new String[finaleGroups];
            Element[] groupAbbreviationDisplays = new Element[finaleGroups];
            boolean[] printGroupNames = new boolean[finaleGroups];
            boolean[] exportGroup = new boolean[finaleGroups];
            boolean[] barlineOnOnly = new boolean[finaleGroups];
            boolean[] barlineOffOnly = new boolean[finaleGroups];

            // initialize the instrument info, and get the number of staves per instrument
            InstrumentUsed iu = new InstrumentUsed(fx);
            boolean result = false;
            int previousMg = 0;
            // Every instrument starts as a single staff; a later merge raises the first
            // instrument's staff count and sets the merged ones to zero.
            for (short i = 0; i < instruments; i++) {

                // read the instrument used info for this instrument
                result = iu.load((short) 0, (short) i);

                // read the staff spec for this instrument
                staffSpecs[i] = new StaffSpec(fx, version);
                staffSpecs[i].setDocument(doc);
                short staffSpecCmper = iu.getInst();
                result = staffSpecs[i].load(staffSpecCmper);

                // set number of staves for this instrument
                staves[i] = 1;

                // determine if this is a one-line tab instrument
                if(staffSpecs[i].isTabNotes() && staffSpecs[i].getLines() == 1) {
                    oneLineTab[i] = true;
                    anyOneLineTab = true;
                }

                // initialize the names
                partNames[i] = staffSpecs[i].getFullNameText();
                partAbbreviations[i] = staffSpecs[i].getAbbrvNameText();
                partNameDisplays[i] = staffSpecs[i].getFullNameDisplay();
                partAbbreviationDisplays[i] = staffSpecs[i].getAbbrvNameDisplay();
                printPartNames[i] = staffSpecs[i].isShowStaffName();
            }
            short cmper2 = 0;

            for (short i = 0; i < finaleGroups; i++) {

                // get group info
                groupSpecs[i] = outputGroups.getGroup(i);
                groupNames[i] = groupSpecs[i].getFullNameText();
                groupNameDisplays[i] = groupSpecs[i].getFullNameDisplay();
                groupAbbreviations[i] = groupSpecs[i].getAbrvNameText();
                groupAbbreviationDisplays[i] = groupSpecs[i].getAbrvNameDisplay();
                printGroupNames[i] = ! groupSpecs[i].isHideName();
            }

            // calculate the total number of multi-staff parts
            short multiStaves = 0;
            for (short i = 0; i < finaleGroups; i++) {

                // get the slot range of the group
                short firstStaff = groupSpecs[i].getStartInst();
                short lastStaff = groupSpecs[i].getEndInst();
                short firstSlot = fx.instToSlot(firstStaff);
                short lastSlot = fx.instToSlot(lastStaff);

                // determine if this is a brace (convert to multi-staff part rather than group)
                boolean pianoBrace = groupSpecs[i].getBracID() == 3;
                boolean noBracket = groupSpecs[i].getBracID() == 0;
                // A group covering one slot gets no brace or bracket unless it asks for a bracket
                // on a single staff.
                if(firstSlot == lastSlot && ! groupSpecs[i].isBracketOnSingle()) {
                    pianoBrace = false;
                    noBracket = true;
                }

                // get the name and abbreviation for the group (only as string)
                String groupDisplayName = groupNames[i];                // name for group (maybe converted)
                Element groupDisplayNameElem = groupNameDisplays[i];
                String groupDisplayAbbr = groupAbbreviations[i];        // abbrev for group (maybe converted)
                Element groupDisplayAbbrElem = groupAbbreviationDisplays[i];
                // if group should not print name, clear the display of group name
                if(! printGroupNames[i]) {
                    groupDisplayName = "";
                    groupDisplayNameElem = null;
                    groupDisplayAbbr = "";
                    groupDisplayAbbrElem = null;
                }
                // we print names on group instead of staff only if they are blank
                // on the staff and not blank on the group
                String trimmedGroupDisplayName = groupDisplayName.trim();
                String trimmedGroupDisplayAbbr = groupDisplayAbbr.trim();

                // if no staff range, don't export this group
                if(firstSlot == 0 || lastSlot == 0) exportGroup[i] = false;

                // otherwise, if there are one-line tab instruments, combine the tab staves
                // in the range into multi-staff parts
                else if(anyOneLineTab) {

                    // construct arrays of instrument ranges, all of which return TRUE from isTabNotes()

                    // determine the number of elements needed in the arrays that store the ranges
                    int[] tabStarts = new int[lastSlot - firstSlot + 1];
                    int[] tabStops = new int[lastSlot - firstSlot + 1];
                    int tabInsts = 0;
                    boolean lastInstTab = false;
                    boolean anyTabStops = false;
                    // Walks slots in the group, recording runs of consecutive one-line tab staves
                    // in tabStarts and tabStops. A run of one staff gets a start but no stop;
                    // tabInsts counts only closed runs. A percussion staff anywhere cancels all
                    // merging for this group.
                    for (int j = firstSlot - 1; j < lastSlot; j++) {	// use slot numbers

                        // if group contains a percussion instrument, don't rearrange these
                        if(staffSpecs[j].isPercussionNotes()) {
                            tabInsts = 0;
                            lastInstTab = false;
                            break;
                        }
                        // if tab notes (one line or otherwise)
                        if(oneLineTab[j]) {
                            // A second or later tab staff in a run moves the stop forward, so
                            // after staves 3,4,5 the run is start 3, stop 5.
                            if(lastInstTab) {
                                tabStops[tabInsts] = j;
                                anyTabStops = true;
                            } else {
                                tabStarts[tabInsts] = j;
                                lastInstTab = true;
                            }
                        }
                        else if(lastInstTab) {
                            tabInsts++;
                            lastInstTab = false;
                        }
                    }
                    // if tab staff as last staff in range, add in range information
                    if(lastInstTab) {
                        // Closes a run that reaches the end of the group, since no non-tab staff
                        // followed to close it.
                        tabStops[tabInsts] = lastSlot - 1;
                        anyTabStops = true;
                        tabInsts++;
                    }
                    // if no "tabStops" found, then only staff is single line tab staff, export normally
                    if(! anyTabStops) tabInsts = 0;

                    // adjust the number of staves for each staff in this instrument
                    for (int j = 0; j < tabInsts; j++) {
                        int tabStart = tabStarts[j];
                        int tabStop = tabStops[j];
                        // convert first instrument to combine all staves in the range
                        if(! stavesMultiStaffAdded[tabStart]) {
                            // For a run from index 2 to 4, staves becomes 3 and multiStaves rises
                            // by 2, the number of parts removed.
                            staves[tabStart] = (short) (tabStop - tabStart + 1);
                            multiStaves += staves[tabStart] - 1;
                            if(staves[tabStart] > 1) stavesMultiStaffAdded[tabStart] = true;
                            // for multi-staff, drop part names
                            partNames[tabStart] = "";
                            partNameDisplays[tabStart] = null;
                            partAbbreviations[tabStart] = "";
                            partAbbreviationDisplays[tabStart] = null;
                            // clear instruments that are being merged
                            for (int k = tabStart + 1; k <= tabStop; k++) staves[k] = 0;
                        }
                    }
                    // don't export this group if it is exactly one combined tab range
                    exportGroup[i] = (tabInsts != 1 ||
                                              tabStarts[0] != firstSlot - 1 ||
                                              tabStops[0] != lastSlot - 1);

                    // don't export a group with no bracket and no name or abbreviation
                    String trimmedGroupName = groupNames[i].trim();
                    String trimmedGroupAbbr = groupAbbreviations[i].trim();
                    if(exportGroup[i] && noBracket && trimmedGroupName.length() == 0 && trimmedGroupAbbr.length() == 0) {
                        exportGroup[i] = false;
                    }
                }

                // otherwise (no one-line tab instruments), handle braces and other groups
                else {
                    if(pianoBrace) {

                        // check range of each instrument for brace, and range okay
                        // also check that instrument doesn't have names as well as group

                        // do not allow brace for group with one staff
                        boolean notMultiStaff = firstSlot >= lastSlot;

                        // check that the group range is compatible
                        boolean groupMatch = true;
                        if(! notMultiStaff) {
                            groupMatch = groupSpecs[i].rangeCheck(pickupOffset);
                            notMultiStaff = ! groupMatch;
                        }

                        // name conversion
                        if(! notMultiStaff) {

                            // check each staff in the range
                            for (int j = firstSlot - 1; j < lastSlot; j++) {

                                // if instrument has names, note it
                                String partDisplayName = partNames[j];
                                Element partDisplayNameElem = partNameDisplays[j];
                                String partDisplayAbbr = partAbbreviations[j];
                                Element partDisplayAbbrElem = partAbbreviationDisplays[j];
                                if(! printPartNames[j]) {
                                    partDisplayName = "";
                                    partDisplayNameElem = null;
                                    partDisplayAbbr = "";
                                    partDisplayAbbrElem = null;
                                }
                                String trimmedPartDisplayName = partDisplayName.trim();
                                String trimmedPartDisplayAbbr = partDisplayAbbr.trim();

                                // only the first staff can support the brace
                                if(staves[j] == 0) notMultiStaff = true;

                                // don't allow instrument group with one staff and name and group with name
                                if((trimmedGroupDisplayName.length() > 0 || trimmedGroupDisplayAbbr.length() > 0) &&
                                           (trimmedPartDisplayName.length() > 0 || trimmedPartDisplayAbbr.length() > 0))
                                    notMultiStaff = true;

                                // otherwise take the staff names for the group if it has none
                                if(notMultiStaff) break;
                                else {
                                    // The first staff with a name supplies it to a nameless group;
                                    // once set, later staves cannot overwrite it.
                                    if(trimmedGroupDisplayName.length() == 0) {
                                        groupDisplayName = partDisplayName;
                                        trimmedGroupDisplayName = trimmedPartDisplayName;
                                        groupDisplayNameElem = NameDisplay.convertPartToGroup(partDisplayNameElem);
                                    }
                                    if(trimmedGroupDisplayAbbr.length() == 0) {
                                        groupDisplayAbbr = partDisplayAbbr;
                                        trimmedGroupDisplayAbbr = trimmedPartDisplayAbbr;
                                        groupDisplayAbbrElem = NameDisplay.convertPartToGroup(partDisplayAbbrElem);
                                    }
                                }
                            }
                        }

                        // convert first staff to multi-staff
                        if(! notMultiStaff) {

                            // if this staff has not yet been converted to multi-staff,
                            // add the multi-staffs to the composite
                            if(! stavesMultiStaffAdded[firstSlot - 1]) {
                                // For a brace from slot 3 to 4, slot 3 gets 2 staves and
                                // multiStaves rises by 1.
                                staves[firstSlot - 1] = (short) (lastSlot - firstSlot + 1);
                                multiStaves += staves[firstSlot - 1] - 1;
                                stavesMultiStaffAdded[firstSlot - 1] = true;
                            }

                            // if group has name, use it as the staff name
                            if(trimmedGroupDisplayName.length() > 0) {
                                partNames[firstSlot - 1] = groupDisplayName;
                                partNameDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupDisplayNameElem);
                                printPartNames[firstSlot - 1] = printGroupNames[i];
                            } else if(groupNames[i].trim().length() > 0) {
                                partNames[firstSlot - 1] = groupNames[i];
                                partNameDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupNameDisplays[i]);
                                printPartNames[firstSlot - 1] = printGroupNames[i];
                            }

                            // if group has abbreviation, use it as the staff abbreviation
                            if(trimmedGroupDisplayAbbr.length() > 0) {
                                partAbbreviations[firstSlot - 1] = groupDisplayAbbr;
                                partAbbreviationDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupDisplayAbbrElem);
                            } else if(groupAbbreviations[i].trim().length() > 0) {
                                partAbbreviations[firstSlot - 1] = groupAbbreviations[i];
                                partAbbreviationDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupAbbreviationDisplays[i]);
                            }

                            // reset the group (it has been converted to a multi-staff part)
                            for (short j = firstSlot; j < lastSlot; j++) staves[j] = 0;
                        }

                        // have group if single staff group
                        exportGroup[i] = notMultiStaff;
                    }

                    else {

                        // export group if if has a bracket or name
                        if(noBracket) {

                            // export group if it has a barline different from the norm
                            boolean noName = ! printGroupNames[i] || (groupNames[i].trim().length() == 0 &&
                                                                              groupAbbreviations[i].trim().length() == 0);
                            boolean normalBarline = groupSpecs[i].getBarlineStyle() == 0;
                            // A nameless, unbracketed group with a normal barline, or on one
                            // staff, has nothing to show. The normal-barline case is marked so a
                            // matching group with a special barline can be dropped below.
                            if(noName && (normalBarline || firstSlot == lastSlot)) {
                                exportGroup[i] = false;
                                if(normalBarline) barlineOffOnly[i] = true;
                            }

                            // if single staff, move name and abbreviation to the staff,
                            // if staff doesn't have a name or abbreviation
                            else if(firstSlot == lastSlot) {
                                String partDisplayName = partNames[firstSlot - 1];
                                Element partDisplayNameElem = partNameDisplays[firstSlot - 1];
                                String partDisplayAbbr = partAbbreviations[firstSlot - 1];
                                Element partDisplayAbbrElem = partAbbreviationDisplays[firstSlot - 1];
                                if(! staffSpecs[firstSlot - 1].isShowStaffName()) {
                                    partDisplayName = "";
                                    partDisplayNameElem = null;
                                    partDisplayAbbr = "";
                                    partDisplayAbbrElem = null;
                                }
                                // if staff doesn't have a name or abbreviation
                                if(partDisplayName.trim().length() == 0 && partDisplayAbbr.trim().length() == 0) {
                                    if(trimmedGroupDisplayName.length() > 0) {
                                        partNames[firstSlot - 1] = groupDisplayName;
                                        partNameDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupDisplayNameElem);
                                        printPartNames[firstSlot - 1] = printGroupNames[i];
                                        if(trimmedGroupDisplayAbbr.length() > 0) {
                                            partAbbreviations[firstSlot - 1] = groupDisplayAbbr;
                                            partAbbreviationDisplays[firstSlot - 1] = NameDisplay.convertGroupToPart(groupDisplayAbbrElem);
                                        }

                                        exportGroup[i] = false;
                                    } else {
                                        exportGroup[i] = true;
                                    }
                                } else {
                                    exportGroup[i] = true;
                                }
                            } else {
                                exportGroup[i] = true;
                                // Marks a nameless, unbracketed group that exists only for its
                                // special barline.
                                if(noName && ! normalBarline) barlineOnOnly[i] = true;
                            }

                        } else exportGroup[i] = true;
                    }
                }
            }

            // if group has a barline which only appears in some sections
            // as calculated on the fly, AND it is a simple barline, AND it occurs for the
            // same staff range as another group which has a typical barline (always on)
            // then do not export the barline of this group
            for (short i = 0; i < finaleGroups; i++) {

                // if group is being exported and it has a simple barline
                // control and normalize the barline displays
                if(exportGroup[i] && barlineOnOnly[i]) {
                    for (short j = 0; j < finaleGroups; j++) {

                        // if this group is a simple barline type, and the group
                        // ranges are the same, then remove this barline
                        if(barlineOffOnly[j] && groupSpecs[i].getStartInst() == groupSpecs[j].getStartInst() &&
                                                   groupSpecs[i].getEndInst() == groupSpecs[j].getEndInst())
                            exportGroup[i] = false;
                    }
                }
            }

            // calculate the total number of parts
            parts = (short) (instruments - multiStaves);

            // create the parts, use staff specs to set the initial state of the parts
            xmlParts = new PartToXml[parts];
            short j = 0;
            // j walks slots while i walks parts; j jumps by each part's staff count so merged
            // slots are skipped.
            for (short i = 0; i < parts; i++) {

                // create an XML Part object for this part
                xmlParts[i] = new PartToXml(fx, staves[j], this);
                xmlParts[i].setDocument(doc);

                // initialize the external map of instrument to part, and the internal part info
                xmlParts[i].setNumber((short) (i + 1));
                xmlParts[i].setStartSlot((short) (j + 1));
                xmlParts[i].setStartStaff(fx.slotToInst((short) (j + 1)));
                // Every part starts at Finale measure 1 and MusicXML measure "1".
                xmlParts[i].setFinaleMeasure((short) 1);
                xmlParts[i].setXmlMeasure("1");
                xmlParts[i].setPre2003Tab(oneLineTab[j]);

                for (short k = 0; k < staves[j]; k++) {

                    // Maps every slot, merged ones included, to its part so group boundaries can
                    // find a score-part.
                    partNumbers[j + k] = i;
                    instToPart.put(staffSpecs[j + k].getCmper(), i);

                    // load the staff style for the first measure
                    staffSpecs[j + k].loadCurrent(staffSpecs[j + k].getCmper(), (short) 1, pickupOffset);

                    // set the staff spec for this staff
                    xmlParts[i].setStaffSpec(k, staffSpecs[j + k]);

                    // initialize the XML staff details from this staff spec
                    xmlParts[i].initializeFromStaffStyle(k, pickupOffset);

                    // find the next staff change (must be done AFTER setting initial staff style)
                    xmlParts[i].findNextStyleChange(k, pickupOffset);
                }

                // initialize the voicing defs
                xmlParts[i].initializeVoicingDefs();

                // go to next slot and next part
                j += staves[j];
            }
            initializeStaffDistances( (short) 0);

            // create part-list element, to hold score-part and part-group elements
            Element partList = doc.createElement("part-list");
            root.appendChild(partList);

            // add comment as separator
            Comment comment = doc.createComment("=========================================================");
            // One comment node is created and cloned after each part so the parts are visibly
            // separated.
            root.appendChild(comment);


            // write the score-part and part elements for each part (if okay to write it)
            boolean allInstrumentSoundsFound = true;
            for (short i = 0; i < parts; i++) {

                // use the name and abbreviation from the first staff of the instrument
                short firstSlot = fx.instToSlot(xmlParts[i].getStartStaff());
                // Slot 0 means the start staff is not in the score, so the part gets empty names.
                if(firstSlot > 0) {
                    String partName = partNames[firstSlot - 1].trim();
                    Element partNameDisplay = partNameDisplays[firstSlot - 1];
                    String partAbbreviation = partAbbreviations[firstSlot - 1].trim();
                    Element partAbbreviationDisplay = partAbbreviationDisplays[firstSlot - 1];
                    xmlParts[i].initializeXml(partName, partAbbreviation,
                            partNameDisplay, partAbbreviationDisplay,
                            printPartNames[firstSlot - 1]);
                } else xmlParts[i].initializeXml("", "",
                        null, null, false);
                if(! xmlParts[i].isInstrumentSoundFound())
                    allInstrumentSoundsFound = false;

                // get the score-part and part elements, and add to the document
                partList.appendChild(xmlParts[i].getScorePart());
                root.appendChild(xmlParts[i].getPart());
                root.appendChild(comment.cloneNode(true));
            }

            // if user has requested it, or if some instruments do not have an instrument sound
            // add instrument sound and link information each from SoundManager & linked parts
            if(! exportingExtraLinkedPart && (willBeExportingLinkedParts || ! allInstrumentSoundsFound)) {

                // read the Sound Manager Options record (SMP)
                SmpOptions smpOptions = new SmpOptions(fx, version);
                boolean smpOK = smpOptions.load((short) 1);

                // if SMP read ok, add the link/sound information to each instrument
                boolean addSmSound = false;
                if(smpOK) {

                    // check if there are any linked parts
                    boolean anyLinkedParts = fx.getNextPartID((short) 0) > 0;

                    // if using linked parts option
                    if(smpOptions.isUseLinkedPartsForSMInsts() && anyLinkedParts) {

                        // set flag to initialize instrument sounds from Sound Manager
                        addSmSound = true;
                    }

                    // otherwise, if a default instrument #1 has been set for the file
                    else if(smpOptions.getSoloStaff() > 0 && smpOptions.getSoloInst() > 0) {
                        addXmlSoundFromSoloInst(smpOptions.getSoloStaff(), smpOptions.getSoloInst());
                    }
                }

                // add the link/sound information to each instrument
                // (as determined by previous step)
                addDataFromLinkedParts(addSmSound, willBeExportingLinkedParts);
            }

            // write the part-group information, setting part-group number when required
            for (short i = 0; i < finaleGroups; i++) {

                // if group is being exported
                if(exportGroup[i]) {

                    // determine its number from the slots it covers
                    short firstSlot = fx.instToSlot(groupSpecs[i].getStartInst());
                    short lastSlot = fx.instToSlot(groupSpecs[i].getEndInst());
                    short groupNumber = 0;
                    // Number is one more than the highest number already used on any slot in the
                    // range, so nested or overlapping groups get distinct numbers; groups on
                    // disjoint ranges can reuse 1.
                    for (short k = (short) (firstSlot - 1); k < lastSlot; k++)
                        if(lastGroupPerSlot[k] > groupNumber)
                            groupNumber = lastGroupPerSlot[k];
                    // set last group number, and increment number plus 1
                    groupNumber++;
                    for (short k = (short) (firstSlot - 1); k < lastSlot; k++)
                        lastGroupPerSlot[k] = groupNumber;

                    // create start element for the group and add to the part list
                    Element insertRef = xmlParts[partNumbers[(short) (firstSlot - 1)]].getScorePart();
                    Element partGroup = doc.createElement("part-group");
                    partGroup.setAttribute("type", "start");
                    partGroup.setAttribute("number", Integer.toString(groupNumber));

                    if(groupNames[i].length() > 0  && printGroupNames[i]) {
                        Element groupName = DomTools.createTextElement(doc, "group-name", groupNames[i], true);
                        partGroup.appendChild(groupName);
                        // do not write the same name ( without markup ) again.
                        if(groupNameDisplays[i] != null && ! groupNames[i].equals(NameDisplay.toFinaleString(groupNameDisplays[i]))) {
                            partGroup.appendChild(groupNameDisplays[i]);
                        }
                    }
                    if(groupAbbreviations[i].length() > 0 && printGroupNames[i]) {
                        Element groupAbbr = DomTools.createTextElement(doc, "group-abbreviation", groupAbbreviations[i], true);
                        partGroup.appendChild(groupAbbr);
                        if(groupAbbreviationDisplays[i] != null &&
                                   ! groupAbbreviations[i].equals(NameDisplay.toFinaleString(groupAbbreviationDisplays[i])))
                            partGroup.appendChild(groupAbbreviationDisplays[i]);
                    }
                    if(groupSpecs[i].getBracID() > 0) {
                        String symbolVal = "";
                        switch(groupSpecs[i].getBracID()) {
                            case 1:
                                symbolVal = "line";
                                break;
                            case 3:
                                symbolVal = "brace";
                                break;
                            case 5:
                                symbolVal = "brace";
                                break;
                            case 8:
                                // Save versions 30 and later map these bracket ids to "square";
                                // older ones to "bracket".
                                symbolVal = (saveVersion >= 30) ? "square" : "bracket";
                                break;
                            case 9:
                                symbolVal = (saveVersion >= 30) ? "square" : "bracket";
                                break;
                            default:
                                symbolVal = "bracket";
                                break;
                        }
                        Element groupSymbol = DomTools.createTextElement(doc, "group-symbol", symbolVal);
                        // Bracket position is divided by 2.4 and rounded, so 24 becomes default-x
                        // 2.
                        long groupX = Math.round(groupSpecs[i].getBracPos() / 2.4);
                        groupSymbol.setAttribute("default-x", Long.toString(groupX));
                        partGroup.appendChild(groupSymbol);
                    }
                    short barlineStyle = groupSpecs[i].getBarlineStyle();
                    String barlineVal = "";
                    switch(barlineStyle) {
                        case 0:
                            barlineVal = "no";
                            break;
                        case 1024:
                            barlineVal = "yes";

                            break;
                        case 2048:
                            barlineVal = "Mensurstrich";

                            break;
                    }
                    if(barlineVal.length() > 0) {

                        // if group barline is "yes," but all instruments in group have
                        // "barline break" set, then make barline "no"
                        if(barlineVal.equals("yes")) {
                            // A one-slot group is never treated as all barline breaks. The loop
                            // checks slots after the first, from index firstSlot to lastSlot - 1.
                            boolean allBlineBreaks = firstSlot != lastSlot;
                            for (short k = firstSlot; k < lastSlot; k++) {
                                if(! staffSpecs[k].isBlineBreak()) {
                                    allBlineBreaks = false;
                                    break;
                                }
                            }
                            if(allBlineBreaks) barlineVal = "no";
                        }
                        Element groupBarline = DomTools.createTextElement(doc, "group-barline", barlineVal);
                        partGroup.appendChild(groupBarline);
                    }
                    partList.insertBefore(partGroup, insertRef);

                    // now create stop element for the group and add to the part list
                    insertRef = xmlParts[partNumbers[(short) (lastSlot - 1)]].getScorePart();
                    // The stop goes after the last slot's score-part; if that is the last child,
                    // insertBefore with a null reference appends it.
                    insertRef = (Element) insertRef.getNextSibling();
                    partGroup = doc.createElement("part-group");
                    partGroup.setAttribute("type", "stop");
                    partGroup.setAttribute("number", Integer.toString(groupNumber));
                    partList.insertBefore(partGroup, insertRef);
                }
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml initializeParts");
        }
    }
}
