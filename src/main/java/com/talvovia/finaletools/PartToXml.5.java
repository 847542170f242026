package com.talvovia.finaletools;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class PartToXml {

    private void loadScoreInstruments() {
        try {
            // A zero-staff part gets no score-instrument at all, not even the "Unknown" fallback.
            if (staves == 0) {
                return;
            }
            PlayInst pl = new PlayInst(fx, version);
            InstDefinition oc = new InstDefinition(fx, parent.getErrorReport(),
                    version);
            InstDefinitionName ocText = new InstDefinitionName(fx, version);
            new FinPatch(fx);

            // Newer files tolerate a failed load: the staff loop stops and, if nothing was
            // written, the "Unknown" placeholder is emitted. Older files return at once, leaving
            // any instruments already written.
            boolean useDummyInstName = (version.GE(Version.FIN_2012)
                    && (parent.getSaveVersion() >= 30));

            percOc = null;
            // Row MAX_LAYERS holds the expression routing; rows 0..MAX_LAYERS-1 hold the layers.
            // Zero means "not yet seen", which is why every stored value is shifted up by one.
            short[][] ocCmpers = new short[MAX_LAYERS + 1][staves];
            instrumentCount = 0;
            for (short i = 0, slot = startSlot; i < staves; i++, slot++) {
                short inst = fx.slotToInst(slot);
                boolean plOK = pl.load(inst);
                if (!plOK) {
                    if (useDummyInstName) {
                        break;
                    } else {
                        return;
                    }
                }

                // Each staff is visited MAX_LAYERS + 1 times: once per layer, then once for
                // expressions. With MAX_LAYERS = 4, j runs 0..4 and j == 4 is the expression pass.
                layer : for (int j = 0; (j <= MAX_LAYERS) && plOK; j++) {
                    // Which organization element applies?
                    short ocCmper = 0;
                    if (j == MAX_LAYERS) {
                        ocCmper = pl.getOutputRouteExpressions();
                    } else {
                        ocCmper = pl.getOutputRouteLayer(j);
                    }
                    // The shift keeps a routing of 0 distinct from the array's zero fill. A raw 0
                    // becomes cmper 1, and the same shifted value is what gets loaded and what
                    // appears in the id.
                    ++ocCmper;

                    // Has this been found before?
                    int ocFound = -1;
                    int staffFound = -1;
                    // The search covers every staff up to and including the current one, so a
                    // later layer of this staff can reuse an earlier layer's instrument. Entries
                    // not yet filled are still zero and never match, because ocCmper is at least 1
                    // unless the short wraps.
                    search : for (int k = 0; k <= i; k++) {
                        for (int m = 0; m <= MAX_LAYERS; m++) {
                            if (ocCmper == ocCmpers[m][k]) {
                                ocFound = m;
                                staffFound = k;
                                break search;
                            }
                        }
                    }

                    // This is recorded before the duplicate branch, so a reused instrument can
                    // itself be found by later staves.
                    ocCmpers[j][i] = ocCmper;
                    // A repeated routing writes no second score-instrument. The slot just points
                    // at the id that was already made, so each id appears once in the part.
                    if (ocFound >= 0) {
                        // This is a duplicate instrument
                        // Copy data from other
                        if (j == MAX_LAYERS) {
                            if (ocFound == MAX_LAYERS) {
                                expressionInstruments[i] = expressionInstruments[staffFound];
                            } else {
                                expressionInstruments[i] = layerInstruments[ocFound][staffFound];
                            }
                        } else {
                            if (ocFound == MAX_LAYERS) {
                                layerInstruments[j][i] = expressionInstruments[staffFound];
                            } else {
                                layerInstruments[j][i] = layerInstruments[ocFound][staffFound];
                            }
                        }
                        continue layer;
                    }

                    boolean ok = oc.load(ocCmper);
                    if (!ok) {
                        if (useDummyInstName) {
                            // This leaves only the layer loop. The staff loop goes on to the next
                            // staff, unlike the failed play-instrument load, which ends the staff
                            // loop.
                            break;
                        } else {
                            return;
                        }
                    }
                    String ocTextName = "";
                    ok = ocText.load(ocCmper);
                    if (ok) {
                        ocTextName = ocText.getText();
                    }
                    // An empty or missing name falls back to the shifted cmper, for example
                    // "Instrument 3" for routing 2.
                    if (ocTextName.length() == 0) {
                        ocTextName = "Instrument " + ocCmper;
                    }

                    // create instrument elements
                    int xmlBank = 0;
                    int xmlPatch = 0;
                    short virtChannel = oc.getVirtChannel();
                    // A negative virtual channel means no channel, so no midi-device or
                    // midi-instrument is written for this instrument.
                    boolean hasVirtChannel = (virtChannel >= 0);
                    oc.createXmlValues();
                    xmlBank = oc.getXmlBank();
                    xmlPatch = oc.getXmlPatch();
                    int channel = -1;
                    if (hasVirtChannel) {
                        channel = parent.getFinaleChannels().getChannel(virtChannel);
                    }

                    // The id is the part id plus "-I" and the shifted cmper, for example "P1-I3".
                    // Duplicates map back to this same string.
                    String instID = scorePart.getAttribute("id") + "-I" + ocCmper;
                    Element scoreInst = doc.createElement("score-instrument");
                    DomTools.setTextAttribute(scoreInst, "id", instID, true);
                    Element instName = DomTools.createTextElement(
                            doc, "instrument-name", ocTextName);
                    scoreInst.appendChild(instName);

                    if (version.GE(Version.FIN_2012)) {
                        // sound data
                        String uuid = InstUUID.uuidToString(staffSpecs[i].getInstUuid());

                        // The returned flag is ignored here. The score-instrument is inserted
                        // whether or not sound data was found.
                        loadInstrumentSound(scoreInst, uuid); // ignore result
                    }

                    if (parent.isVirtInstPlayback() && hasVirtChannel) {
                        // virtual instrument
                        Element virtualInstrument = doc.createElement("virtual-instrument");
                        // Channels are grouped 16 per bank, with banks counted from 1. Channel 37
                        // maps to bank 3, slot 5.
                        int viBank = (virtChannel / 16) + 1;
                        int viSlot = virtChannel % 16;
                        AriaSlot ariaSlot = new AriaSlot(fx, version);
                        boolean ariaOK = ariaSlot.query(viBank, viSlot);
                        if (ariaOK) {
                            String virtualLibraryVal
                                    = ariaSlot.getVendorName() + ' '
                                    + ariaSlot.getProductName();
                            String virtualNameVal = ariaSlot.getProgramName();
                            // A length over 1 is needed because the vendor and product are always
                            // joined by a space. Two empty names give " ", which must not count as
                            // a library.
                            if ((virtualLibraryVal.length() > 1)
                                    && (virtualNameVal.length() > 0)) {
                                Element virtualLibrary
                                        = DomTools.createTextElement(doc, "virtual-library", virtualLibraryVal);
                                Element virtualName
                                        = DomTools.createTextElement(doc, "virtual-name", virtualNameVal);
                                virtualInstrument.appendChild(virtualLibrary);
                                virtualInstrument.appendChild(virtualName);
                            }
                        } else {
                            K2Slot k2Slot = new K2Slot(fx, version);
                            boolean k2OK = k2Slot.query(viBank, viSlot);
                            if (k2OK) {
                                // The program name here is read from ariaSlot, not k2Slot.
                                String virtualNameVal = ariaSlot.getProgramName();
                                if (virtualNameVal.length() > 0) {
                                    Element virtualName
                                            = DomTools.createTextElement(doc, "virtual-name", virtualNameVal);
                                    virtualInstrument.appendChild(virtualName);
                                }
                            }
                        }
                        scoreInst.appendChild(virtualInstrument);
                    }

                    // The score-instrument must come before any midi-device or midi-instrument
                    // already in the part. If neither exists, the insert point is null, so it is
                    // appended at the end.
                    Element insertPoint = DomTools.getFirstOfAll(scorePart, "midi-device");
                    if (null == insertPoint) {
                        insertPoint = DomTools.getFirstOfAll(scorePart, "midi-instrument");
                    }
                    scorePart.insertBefore(scoreInst, insertPoint);

                    if (parent.getFinaleChannels().isMultiDevice()
                            || parent.isVirtInstPlayback()) {
                        Element midiDevice = DomTools.getFirstChild(scorePart, "midi-device");
                        // For save versions below 30, only the first midi-device is written. From
                        // 30 on, one is appended for every instrument that has a channel.
                        if ((parent.getSaveVersion() >= 30) || (null == midiDevice)) {
                            if (hasVirtChannel) {
                                String deviceName = parent.getFinaleChannels().getDeviceName(virtChannel);
                                // The port is written one-based, and only when there are multiple
                                // devices.
                                int port = parent.getFinaleChannels().getPort(virtChannel) + 1;
                                midiDevice = DomTools.createTextElement(doc, "midi-device", deviceName);
                                if (parent.getFinaleChannels().isMultiDevice()) {
                                    midiDevice.setAttribute("port", Integer.toString(port));
                                }
                                scorePart.appendChild(midiDevice);
                            }
                        }
                    }

                    if (virtChannel >= 0) {
                        Element midiInst = loadMidiInstrument(instID, channel, xmlBank,
                                xmlPatch, 0, virtChannel);
                        scorePart.appendChild(midiInst);
                    }

                    if (j == MAX_LAYERS) {
                        // The record is stored only after the elements exist, so later duplicates
                        // copy a complete id.
                        expressionInstruments[i] = instID; // expression instrument
                    } else {
                        layerInstruments[j][i] = instID;
                    }
                    instrumentCount++;
                    if (percussionStaff) {
                        // Percussion instruments are built once per staff, from layer 1's
                        // instrument. Their MIDI data reuses that instrument's channel, bank and
                        // patch, with each note's own MIDI note.
                        if (j == 0) {
                            if (oc.isPercMapValid()) {
                                percOc = new InstDefinition(oc);
                            }
                            initializePercussion();
                            Iterator<Map.Entry<Integer, Percussion>> iter;
                            // From Finale 2010 on, the notes come from the by-type map. Earlier
                            // files use the by-MIDI map. The same choice is repeated below, so
                            // both loops walk the same entries.
                            if (version.GE(Version.FIN_2010)) {
                                iter = percussionByType.entrySet().iterator();
                            } else {
                                iter = percussionByMidi.entrySet().iterator();
                            }
                            // This is looked up again because a midi-device may have been appended
                            // above. The percussion score-instruments must still come before it.
                            Element percInsert
                                    = DomTools.getFirstOfAll(scorePart, "midi-device");
                            if (null == percInsert) {
                                percInsert = DomTools.getFirstOfAll(scorePart, "midi-instrument");
                            }
                            while (iter.hasNext()) {
                                Map.Entry<Integer, Percussion> percEntry = iter.next();
                                Percussion perc = percEntry.getValue();
                                Element percInst = doc.createElement("score-instrument");
                                DomTools.setTextAttribute(percInst, "id", perc.getInstrumentID(), true);
                                Element percName = DomTools.createTextElement(doc, "instrument-name",
                                        perc.getInstrumentName(), true);
                                percInst.appendChild(percName);
                                scorePart.insertBefore(percInst, percInsert);
                            }
                            // These are cached for loadPercScoreInstrument, which adds notes found
                            // later using the same MIDI settings.
                            percMidiChannel = channel;
                            percMidiXmlBank = xmlBank;
                            percMidiXmlPatch = xmlPatch;
                            percMidiVirtChannel = virtChannel;
                            if (percMidiVirtChannel >= 0) {
                                if (version.GE(Version.FIN_2010)) {
                                    iter = percussionByType.entrySet().iterator();
                                } else {
                                    iter = percussionByMidi.entrySet().iterator();
                                }
                                while (iter.hasNext()) {
                                    Map.Entry<Integer, Percussion> percEntry = iter.next();
                                    Percussion perc = percEntry.getValue();
                                    Element percMidi = loadMidiInstrument(perc.getInstrumentID(), percMidiChannel,
                                            percMidiXmlBank, percMidiXmlPatch, perc.getMidiNote(), percMidiVirtChannel);
                                    scorePart.appendChild(percMidi);
                                }
                            }
                        } // j == 0
                    }
                }
            }
            //
            // Filling in for an instrument load failure of some sort
            //
            if ((instrumentCount == 0) && useDummyInstName) {
                Element scoreInst = doc.createElement("score-instrument");
                String instID = scorePart.getAttribute("id") + "-I0";
                DomTools.setTextAttribute(scoreInst, "id", instID, true);
                Element instName = DomTools.createTextElement(
                        doc, "instrument-name", "Unknown");
                scoreInst.appendChild(instName);
                // The sound comes from the first staff's uuid. The placeholder is kept only if
                // that sound loads, so the part may still end with no score-instrument.
                String uuid = InstUUID.uuidToString(staffSpecs[0].getInstUuid());
                boolean ok = loadInstrumentSound(scoreInst, uuid);
                if (ok) {
                    scorePart.appendChild(scoreInst);
                }
            }
        } catch (Exception exc) {
            throw new DoletRuntimeException(exc, "PartToXml "
                    + "loadScoreInstruments");
        }
    }

    /**
     * This adds one percussion instrument after the part was built. It relies on the perc MIDI
     * fields cached by loadScoreInstruments. If none were cached, percMidiVirtChannel is 0 and a
     * midi-instrument is still written.
     */
    private void loadPercScoreInstrument(Percussion perc) {
        Element percInsert;
        Element percName;
        Element percInst;
        try {
            percInsert = DomTools.getFirstOfAll(scorePart, "midi-device");
            if (null == percInsert) {
                percInsert = DomTools.getFirstOfAll(scorePart, "midi-instrument");
            }
            percInst = doc.createElement("score-instrument");
            DomTools.setTextAttribute(percInst, "id", perc.getInstrumentID(), true);
            percName = DomTools.createTextElement(doc, "instrument-name",
                    perc.getInstrumentName(), true);
            percInst.appendChild(percName);
            scorePart.insertBefore(percInst, percInsert);
            if (percMidiVirtChannel >= 0) {
                Element percMidi = loadMidiInstrument(perc.getInstrumentID(),
                        percMidiChannel, percMidiXmlBank,
                        percMidiXmlPatch, perc.getMidiNote(),
                        percMidiVirtChannel);
                scorePart.appendChild(percMidi);
            }

        } catch (Exception exc) {
            throw (new DoletRuntimeException(exc,
                    "PartToXml loadPercScoreInstrument"));
        }
    }

    private Element loadTextRepeat(TextRepeat ru, MeasureItem item, short slot,
            int displayStaff, MeasureMetrics measureMetrics) {
        try {
            // Staff numbers are one-based, and 0 means a single staff. Both 0 and 1 map to index
            // 0.
            int thisStaff = displayStaff > 0 ? displayStaff - 1 : 0;
            // A forced item is shown even when text repeats are hidden for this staff.
            if (!showTextRepeats[thisStaff] && !item.isForced()) {
                return null;
            }

            TextRepeatStyle rs = new TextRepeatStyle(fx, version);
            rs.load(ru.getRepnum());
            MusicText mtext = new MusicText(fx, version);
            mtext.createXml(doc, ru, rs, parent);
            Element dirNot = mtext.getDirection();
            boolean isDirection = false;
            if (null != dirNot) {
                // The clones keep the MusicText's elements from being moved into the measure.
                dirNot = (Element) dirNot.cloneNode(true);
                isDirection = true;
                if (displayStaff > 0) {
                    DomTools.appendStaff(dirNot, displayStaff);
                }
            } else {
                dirNot = mtext.getNotations();
                if (null != dirNot) {
                    dirNot = (Element) dirNot.cloneNode(true);
                }
            }
            int posadd = ru.getHorzPos();
            int lineadd = ru.getVertPos();
            if (ru.isIndivPlac()) {
                short inci = 0;
                boolean riOK;
                TextRepeatPlacement ri = new TextRepeatPlacement(fx);
                // This scans individual placements by increasing index until a load fails. Only
                // the first one matching this measure and this staff adds its offset.
                search : do {
                    riOK = ri.load(ru.getRepnum(), inci);
                    if (riOK) {
                        if (ru.getCmper() == ri.getMeasure()) {
                            if (slot == fx.instToSlot(ri.getInstno())) {
                                posadd += ri.getX1add();
                                lineadd += ri.getY1add();
                                break search;
                            }
                        }
                    }
                    inci++;
                } while (riOK);
            }

            boolean coda = false;
            boolean segno = false;
            String justify = "";
            short justiBits = rs.getJustiBits();
            if (isDirection) {
                coda = mtext.getName().equals("coda")
                        || mtext.getName().equals("codacoda");
                segno = mtext.getName().equals("segno")
                        || mtext.getName().equals("segnosegno");
                switch (justiBits) {
                    case 1:
                        justify = "right";
                        break;
                    case 2:
                        justify = "center";
                        break;
                }
            }

            // Placement uses the vertical offset before Y scaling, and 0 counts as above.
            String placement = lineadd >= 0 ? "above" : "below";
            boolean useDefaultX = false;
            boolean useDefaultY = false;
            int tDefaultX = 0;
            int tDefaultY = 0;
            int tRelativeY = 0;
            if (isDirection) {
                useDefaultY = !pre2003Tab;
                boolean doubleSignRightJust = false;
                if (null != measureMetrics) {
                    double epLeftBarline = parent.getMeasureLeft(ru.getCmper());
                    // A non-positive left barline means the measure position is unknown, so
                    // default-x is not used.
                    if (epLeftBarline > 0.0) {
                        double eLeftBarline = epLeftBarline / measureMetrics.getXReduction();
                        double eFipLeft = measureMetrics.getFipLeft();
                        double eFipRight = measureMetrics.getFipRight();
                        double eFipCenter = (eFipLeft + eFipRight) / 2.0;

                        useDefaultX = true; // use default if set successfully
                        double eFipOffset = 0.0;
                        switch (justiBits) {
                            case 0: {
                                eFipOffset = eFipLeft - eLeftBarline;
                                break;
                            }
                            case 1: {
                                eFipOffset = eFipRight - eLeftBarline;
                                break;
                            }
                            case 2:
                            case 3: {
                                eFipOffset = eFipCenter - eLeftBarline;
                                break;
                            }
                            default: {
                                useDefaultX = false;
                                break;
                            }
                        }

                        double eDefaultX = eFipOffset + (posadd * measureMetrics.getHorzStretch());
                        double etDefaultX = eDefaultX * measureMetrics.getAdjustX();
                        // EVPUs are turned into tenths by dividing by 2.4. An offset of 48 becomes
                        // 20 tenths.
                        tDefaultX = (int) Math.round(etDefaultX / 2.4);

                        // A right-justified coda or segno is moved 10 tenths left, and a doubled
                        // sign moves 20.
                        if ((justiBits == 1) && (coda || segno)) {
                            tDefaultX -= 10;
                            if (mtext.getName().equals("codacoda")
                                    || mtext.getName().equals("segnosegno")) {
                                doubleSignRightJust = true;
                                tDefaultX -= 10;
                            }
                        }
                    }

                    // default-x only makes sense for a direction-type with exactly one printed
                    // child. The doubled right-justified sign is the one exception.
                    if ((justiBits != 0) && (DomTools.getDirectionTypeChildCount(dirNot) != 1)
                            && !doubleSignRightJust) {
                        useDefaultX = false;//only use default-x with direction_type with exactly one printed child
                    }
                    lineadd = (int) (lineadd * measureMetrics.getAdjustY());
                }

                tDefaultY = (int) Math.round((double) lineadd / 2.4);
            } else {
                int defaultY = Position.defaultY(dirNot, placement);
                // relative-y is measured from the element's default y, so an offset equal to the
                // default gives 0.
                tRelativeY = (int) Math.round((lineadd - defaultY) / Position.getEvpuFactor());
                if (pre2003Tab) {
                    tRelativeY = 0;
                }
            }

            if (null != measureMetrics && measureMetrics.isUseAdjustY() && !mtext.isIncludesFixedPortion()) {
                DomTools.scaleFontSize(dirNot, measureMetrics.getAdjustY());
            }
            if (isDirection) {
                dirNot.setAttribute("placement", placement);

                if (useDefaultX && useDefaultY) {
                    DomTools.addDirectionPosition(dirNot, tDefaultX, tDefaultY, true);
                } else if (useDefaultY) {
                    DomTools.addDirectionPosition(dirNot, 0, tDefaultY, false);
                } else {
                    DomTools.addDirectionYPosition(dirNot, tRelativeY);
                }

                if (justify.length() > 0) {
                    Element words = DomTools.getFirstOfAll(dirNot, "words");
                    if (null != words) {
                        words.setAttribute("justify", justify);
                    }
                }
                Element sound = null;
                // A marker, or a repeat with no target, produces segno, coda or fine. Only a
                // repeat that has a target can jump.
                if (ru.isMarker() || (ru.getTarget() == 0)) {
                    if (segno) {
                        sound = doc.createElement("sound");
                        sound.setAttribute("segno", Short.toString(ru.getCmper()));
                        // Segno and coda values are the measure cmper, so divisions is fixed at
                        // 1024.
                        sound.setAttribute("divisions", "1024");
                    } else if (coda) {
                        sound = doc.createElement("sound");
                        sound.setAttribute("coda", Short.toString(ru.getCmper()));
                        sound.setAttribute("divisions", "1024");
                    } else if (ru.isStopOnActu() && (ru.getActuate() >= 2)) {
                        sound = doc.createElement("sound");
                        sound.setAttribute("fine", "yes");
                        if (ru.getActuate() > 2) { // Perform the repeat count +1 times
                            sound.setAttribute("time-only", Short.toString(ru.getActuate()));
                        }
                    }
                } else if (ru.isStopOnActu()) {
                    if (ru.getActuate() >= 2) {
                        sound = doc.createElement("sound");
                        sound.setAttribute("fine", "yes");
                    }
                } else if (ru.getTarget() != 0) {
                    if (ru.isJumpAlways() || (ru.isJumpOnActu() && !ru.isMultActuate())) {
                        int targetMeasure = ru.getTargetMeasure(parent);
                        // Jumping to measure 1 is written as da capo. A later target means to
                        // coda, and an earlier or equal one means dal segno.
                        if (targetMeasure == 1) {
                            sound = doc.createElement("sound");
                            sound.setAttribute("dacapo", "yes");
                        } else if (targetMeasure > 1) {
                            if ((ru.getActuate() == 1) || ru.isJumpAlways()) {
                                sound = doc.createElement("sound");
                                sound.setAttribute("dalsegno", Integer.toString(targetMeasure));
                            } else if (ru.getActuate() >= 2) {
                                sound = doc.createElement("sound");
                                if (targetMeasure > ru.getCmper()) {
                                    sound.setAttribute("tocoda", Integer.toString(targetMeasure));
                                    if (ru.getActuate() > 2) {
                                        sound.setAttribute("time-only", Short.toString(ru.getActuate()));
                                    }
                                } else {
                                    sound.setAttribute("dalsegno", Integer.toString(targetMeasure));
                                    if (ru.getActuate() > 1) {
                                        // perform +1 times
                                        sound.setAttribute("time-only", Short.toString(ru.getActuate()));
                                    }
                                }
                            }
                        }
                    }
                }

                if (null != sound) {
                    dirNot.appendChild(sound);
                }
            }

            // Unknown repeats are logged on the measure, and null is returned.
            if (null == dirNot) {
                Element thisMeasure = getMeasure(ru.getCmper() - 1);
                DomTools.logError(thisMeasure, "Unknown text repeat " + ru.getRepnum()
                        + " at part " + getPartID() + ", measure " + measureToXml.getMeasureNumberAttribute()
                        + ", edu " + item.getEdu());
            }
            return dirNot;
        } catch (Exception exc) {
            throw new DoletRuntimeException(exc, "PartToXml loadTextRepeat");
        }
    }

    private final Version version;
    private short startSlot = 0;
    private final short staves;
    private final FinaleToXml parent;
    private final int MAX_LAYERS;
    private short instrumentCount = 1;
    private MeasureToXml measureToXml = null;
    private boolean pre2003Tab = false;
    private boolean percussionStaff = false;

    private Document doc = null;
    private Element scorePart = null;
    private Map<Integer, Percussion> percussionByMidi = null;
    private Map<Integer, Percussion> percussionByType = null;
    // following caches data from layer 1 instrument for use with percussion
    private int percMidiChannel = 0;
    private int percMidiXmlBank = 0;
    private int percMidiXmlPatch = 0;
    private short percMidiVirtChannel = 0;
    private InstDefinition percOc = null;
    private final StaffSpec[] staffSpecs;
    private final String[][] layerInstruments; // instruments by layer and staff
    //[layer][staff]
    private final String[] expressionInstruments; // instruments by staff
    //[staff]
    private final boolean[] showTextRepeats;
    private final Pdk fx;
}
