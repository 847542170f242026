package com.talvovia.finaletools;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class PartToXml {
   private final Version version;

   private short startSlot = 0;
   private short startStaff = 0;
   private final short staves;

   private final FinaleToXml parent;

   private final int MAX_LAYERS;
   private short finaleMeasure = 0;
   private int voices = 0;
   private boolean floatKeys = false;
   private boolean floatTime = false;

   private boolean clefCanChange = true;

   private boolean pre2003Tab = false;

   private MeasureItems[] measureItems = null;
   private MeasureItems[][] layerMeasureItems = null;

   private final boolean showAllFretboards;

   private boolean exceptVoicesUsed = false;

   private Document doc = null;
   private Element part = null;
   private Element scorePart = null;
   private NodeList measures = null;
   private final KeyTime keyTime;
   private Transpose transpose = null;
   private Element instruments = null;

   private short strings = 0;

   private Map<Integer, Percussion> percussionByMidi = null;
   private Map<Integer, Percussion> percussionByType = null;
   private int lastPercInstrumentNumber = 0;
   private InstDefinition percOc = null;

   private int smallestDuration = 512;
   private int multiplier = 1;

   private boolean anyOffset = false;
   private int smallestTempoOffset = 1024;

   private final StaffSpec[] staffSpecs;
   private final VoicingDef[] voicingDefs;
   private final Clef[] clefs;
   private final boolean[] voicesUsed;

   private final Pitch[] staffStepPitch;
   private final Pitch[] staffLinePitch;

   private final double[] tenthsScale;
   private final double[] topExtra;
   private final double[] bottomExtra;

   private final boolean[] showStems;
   private final boolean[] showBeams;
   private final boolean[] showDots;
   private final boolean[] showRests;
   private final boolean[] showTies;
   private final boolean[] showTuplets;
   private final boolean[] blankMeasure;
   private final boolean[] stemsAlwaysUp;
   private final boolean[] stemsAlwaysDown;

   private final boolean[] showMeasureExpressions;
   private final boolean[] showTextRepeats;
   private final boolean[] showChords;
   private final boolean[] showFretboards;
   private final boolean[] showLyrics;
   private final boolean[] colorNoteheads;

   private final short[] alternateNotation;
   private final boolean[] alternateShowOtherNotes;

   private final short[] staffLines;
   private final short[] lineOffset;
   private final ShapeNotesData[] shapeNotes;
   private final boolean[] shapeNotesLoaded;
   private final boolean[][] layerVisible;

   private final SlurOutputShapes slurs;

   private final Pdk fx;

   public StaffSpec getStaffSpec(final int index) {
      return staffSpecs[index];
   }

   public void setStaffSpec(final int index, final StaffSpec staffSpec) {
      try {
         staffSpecs[index] = staffSpec;
         setClefFromStaff(index, true);

         // Floating key and time settings are read only from the first staff of the part.
         if (index == 0) {
            floatKeys = staffSpec.isFloatKeys();
            floatTime = staffSpec.isFloatTime();
         }
         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml setStaffSpec");
      }
   }

   public boolean hasVoicingDef(final int index) {
      return voicingDefs[index] != null;
   }

   public VoicingDef getVoicingDef(final int index) {
      return voicingDefs[index];
   }

   public Percussion getPercussionByMidi(final int midiIndex) {
      return percussionByMidi.get(midiIndex);
   }

   public Percussion getPercussionByType(final int percNoteType) {
      return percussionByType.get(percNoteType);
   }

   public int getShapeNoteNoteheadChar(final int index, final short dura, final short tcd, final int fifths,
         final boolean minorMode) {
      return shapeNotes[index].getNoteheadChar(dura, tcd, fifths, minorMode);
   }

   public int getMultiplier() {
      return multiplier;
   }

   public int getSmallestDuration() {
      return smallestDuration;
   }

   public boolean isAnyOffset() {
      return anyOffset;
   }

   public void setAnyOffset(final boolean anyOffset) {
      this.anyOffset = anyOffset;
   }

   public int getSmallestTempoOffset() {
      return smallestTempoOffset;
   }

   public void setSmallestTempoOffset(final int smallestTempoOffset) {
      this.smallestTempoOffset = smallestTempoOffset;
   }

   public Document getDocument() {
      return doc;
   }

   public void setDocument(final Document document) {
      doc = document;
   }

   public Element getMeasure(final int i) {
      return (Element) measures.item(i);
   }

   public Element getPart() {
      return part;
   }

   public void setPart(final Element part) {
      this.part = part;
      measures = this.part.getElementsByTagName("measure");

   }

   public Element getScorePart() {
      return scorePart;
   }

   public void setScorePart(final Element scorePart) {
      this.scorePart = scorePart;

   }

   public Element getInstruments() {
      return instruments;
   }

   public void setInstruments(final Element instruments) {
      this.instruments = instruments;
   }

   public boolean isTransposeChromatic() {
      return transpose.isChromatic();
   }

   public short getTransposeChromaticAlter() {
      return transpose.getChromaticAlter();
   }

   public short getTransposeChromaticInterval() {
      return transpose.getChromaticInterval();
   }

   public int getTransposeChromaticSteps() {
      return transpose.getChromaticSteps();
   }

   public short getTransposeInterval() {
      return transpose.getInterval();
   }

   public boolean isTransposeKeyOpt() {
      return transpose.isKeyOpt();
   }

   public short getTransposeKeyOptInterval() {
      return transpose.getKeyOptInterval();
   }

   public short getTransposeKeySig() {
      return transpose.getKeySig();
   }

   public int getVoices() {
      return voices;
   }

   public void setVoices(final int voices) {
      this.voices = voices;
   }

   public boolean isVoicesUsed(final int index) {
      return voicesUsed[index];
   }

   public void setVoicesUsed(final int index, final boolean voicesUsed) {
      this.voicesUsed[index] = voicesUsed;
   }

   public boolean isShowBeams(final int index) {
      return showBeams[index];
   }

   public boolean isShowChords(final int index) {
      return showChords[index];
   }

   public boolean isShowDots(final int index) {
      return showDots[index];
   }

   public boolean isShowFretboards(final int index) {
      return showAllFretboards && showFretboards[index];
   }

   public boolean isShowLyrics(final int index) {
      return showLyrics[index];
   }

   public boolean isShowMeasureExpressions(final int index) {
      return showMeasureExpressions[index];
   }

   public boolean isShowTextRepeats(final int index) {
      return showTextRepeats[index];
   }

   public boolean isShowRests(final int index) {
      return showRests[index];
   }

   public boolean isShowStems(final int index) {
      return showStems[index];
   }

   public boolean isShowTies(final int index) {
      return showTies[index];
   }

   public boolean isShowTuplets(final int index) {
      return showTuplets[index];
   }

   public boolean isBlankMeasure(final int index) {
      return blankMeasure[index];
   }

   public boolean isColorNoteheads(final int index) {
      return colorNoteheads[index];
   }

   public boolean isStemsAlwaysDown(final int index) {
      return stemsAlwaysDown[index];
   }

   public boolean isStemsAlwaysUp(final int index) {
      return stemsAlwaysUp[index];
   }

   public boolean isShapeNotesLoaded(final int index) {
      return shapeNotesLoaded[index];
   }

   public SlurOutputShapes getSlurs() {
      return slurs;
   }

   public int getInstStaffIndex(final short inst) {
      try {
         // startStaff always maps to staff 0, even before the staff specs are searched. The result
         // is -1 when no staff of this part matches.
         if (inst == startStaff) {
            return 0;
         }

         for (int i = 0; i < staves; i++) {
            if (inst == staffSpecs[i].getCmper()) {
               return i;
            }
         }
         return -1;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml getInstStaffIndex");
      }
   }

   private void computeStaffLinesAndOffsets(final int index) {
      try {
         // A staff either has no top lines (normal staff described by the bottom
         // line count), a bit mask of line positions, or falls back to 5 lines.

         short firstLine = 0;
         short secondLine = 0;

         double lineSpace = staffSpecs[index].getLineSpace();
         // Staff scale in tenths relative to the default line space of 1536 EFIX; 1536 gives
         // 100.0, 768 gives 50.0.
         tenthsScale[index] = (lineSpace * 100.0) / 1536.0;

         final int efixStaffHeight = 6144; // 96.0 * 64.0;
         // Computed here but not read later in this method.
         final int efixScaledStaffHeight = Position.getEvpuScaledStaffHeight() * 64;

         if (staffSpecs[index].getTopLines() == 0) {
            staffLines[index] = staffSpecs[index].getBotLines(); // Total number of lines
            // Line numbers run upward from the bottom line at 2 minus the count; 5 lines give a
            // top line of -3, 1 line gives 1.
            secondLine = (short) (2 - staffLines[index]); // Top staff line number
            topExtra[index] = 0.0;

            // Height of the staff from its lines; if negative then make it zero.
            double newEfixStaffHeight = (staffLines[index] - 1) * lineSpace;
            if (newEfixStaffHeight < 0) {
               newEfixStaffHeight = 0;
            }

            // Optimization for standard 5-line staff
            // If height is default and line space is default then make it zero
            if (staffLines[index] == 5 && Pdk.almostEquals(lineSpace, 1536.0)) {
               bottomExtra[index] = 0.0;
            } else {
               // Extra bottom space in EVPUs (EFIX divided by 64). With 3 lines at 1536, the
               // height is 3072, so the result is (3072 - 6144) / 64 = -48.
               bottomExtra[index] = (newEfixStaffHeight - efixStaffHeight) / 64.0;
            }

            // If less than 1 line set scale to entire staff
            if (staffLines[index] <= 1) {
               tenthsScale[index] = 100.0;
            }
         } else if (staffSpecs[index].isBitMaskLines()) {
            // The bottom mask is read from its high bit down. Bit 0x8000 marks line -15, and each
            // later bit marks the next line up, ending at line 0.
            short flag = (short) 0x8000;
            short ref = -15;
            short lines = 0;
            short highestLine = -16; // Lowest possible value
            short test = staffSpecs[index].getBotLines();

            // Track the gap between lines to detect evenly spaced lines
            int firstGap = 0;
            boolean allSameGap = true;
            short lastLine = 0;

            /* Shift through the bits and count the lines */
            for (ref = -15; ref <= 0; ref++) { /* 15 lines lower than 0 */
               // Lines are found in ascending order, so firstLine ends up as the lowest line and
               // highestLine as the highest.
               if ((test & flag) != 0) {
                  highestLine = (short) ref;
                  lines++;
                  if (lines == 1) {
                     firstLine = (short) ref;
                  } else if (lines == 2) {
                     secondLine = (short) ref;
                     // The gap between the first two lines is the reference spacing. Any later gap
                     // that differs clears allSameGap, so the scale is then left at the plain
                     // line-space value.
                     firstGap = ref - lastLine;
                  } else if (ref - lastLine != firstGap) {
                     allSameGap = false;
                  }
                  lastLine = (short) ref;
               }

               // The first step goes straight to 0x4000 because shifting the negative short 0x8000
               // after widening to int would keep the upper bits. Later masks are positive, so the
               // unsigned shift is a plain halving.
               if (ref == -15) {
                  flag = 0x4000;
               } else {
                  flag = (short) (flag >>> 1); // Unsigned shift into sign bit
               }
            }

            flag = (short) 0x8000;
            // The top mask uses the same bit order, starting again at 0x8000 for line 1 and going
            // up to line 10. The line count and gap tracking continue on from the bottom mask.
            test = staffSpecs[index].getTopLines(); // Top lines
            /* Shift through the bits and count the lines */
            for (ref = 1; ref <= 10; ref++) { /* This doesn't include the meaningless 0 line */
               if ((test & flag) != 0) {
                  lines++;
                  highestLine = (short) ref;
                  if (lines == 1) {
                     firstLine = (short) ref;
                  } else if (lines == 2) {
                     secondLine = (short) ref;
                     firstGap = ref - lastLine;
                  } else if (ref - lastLine != firstGap) {
                     allSameGap = false;
                  }
                  lastLine = (short) ref;
               }

               if (ref == 1) {
                  flag = 0x4000;
               } else {
                  flag = (short) (flag >>> 1); // Unsigned shift into sign bit
               }
            }

            staffLines[index] = lines;

            if (lines == 1) {
               // With one line there is no second line to place the top line, so the line just
               // above it is used in its place.
               secondLine = (short) (firstLine + 1);
               tenthsScale[index] = 100.0; // Don't allow scaling when one line
            } else if (lines == 0) {
               tenthsScale[index] = 100.0;
               highestLine = 0; // If staff has no lines then these are usually wrong
            } else if (allSameGap) {
               // Evenly spaced lines scale by their gap. For example, lines at -4 and -2 (gap 2)
               // with 1536 give 200.0.
               tenthsScale[index] = firstGap * lineSpace * 100.0 / 1536.0;
            }

            // Positive line numbers extend above the standard top, so the extra top space grows
            // with the highest line.
            topExtra[index] = (highestLine * lineSpace) / 64.0;
            final double efixBottom = firstLine * lineSpace;
            // A bottom line at -4 with 1536 gives (-6144 + 6144) / -64 = 0.
            bottomExtra[index] = (efixBottom + efixStaffHeight) / -64.0;
         } else {
            // Ignore the bitmask entries and use all 5 lines
            staffLines[index] = 5;
            // Plain staff: top line -3 gives a line offset of 0 below.
            secondLine = -3; // The top staff line number is always -3

            topExtra[index] = 0.0;

            // Optimization for standard 5-line staff
            // If height is default and line space is default then make it zero
            if (Pdk.almostEquals(lineSpace, 1536.0)) {
               bottomExtra[index] = 0.0;
            } else {
               final double newEfixStaffHeight = 4 * lineSpace;
               bottomExtra[index] = (newEfixStaffHeight - efixStaffHeight) / 64.0;
            }
         }

         // Record the EFIX staff position of the top line
         // Negative above top, positive below
         lineOffset[index] = (short) ((secondLine + 3) * -2);
         // Depends on staffStepPitch[index] already being set and on the offset computed just
         // above.
         staffLinePitch[index] = new Pitch(staffStepPitch[index], lineOffset[index]);

         // For pre-2003 tab groups use the distance between the first and last staves
         if (pre2003Tab) {
            if (index == 0) {
               // Slot numbers are one-based, so the first staff's entry is startSlot - 1 and the
               // last is startSlot + staves - 2.
               final short firstIuInci = (short) (startSlot - 1);
               final short lastIuInci = (short) (this.startSlot + this.staves - 2);

               // A single-staff group would divide by zero in the spacing formula, so that case
               // keeps the earlier scale.
               if (firstIuInci != lastIuInci) {
                  final InstrumentUsed firstIu = new InstrumentUsed(fx);
                  final InstrumentUsed lastIu = new InstrumentUsed(fx);
                  boolean iuOk = firstIu.load((short) 0, firstIuInci);
                  if (iuOk) {
                     iuOk = lastIu.load((short) 0, lastIuInci);
                     if (iuOk) {
                        // Take the distance between staff of first and last staff.
                        // If margins aren't equal, just uses some average value
                        lineSpace = 64.0 * (firstIu.getSepar() - lastIu.getSepar()) / (this.staves - 1.0);
                        tenthsScale[index] = (lineSpace * 100.0) / 1536.0;
                     }
                  }
               }
            } else {
               // Just leave spacing at 0.0 to be ignored in XML
               tenthsScale[index] = 0.0;
            }
         }

         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml computeStaffLinesAndOffset");
      }
   }

   private void setClefFromStaff(final int index, final boolean isStaffSpec) {
      try {
         final boolean setToClef = staffSpecs[index].isSetToClef();

         if (setToClef) { // Clef is fixed
            // A fixed clef is applied as fixed, and later clef changes are blocked.
            setFinaleClef(index, staffSpecs[index].getClefs(), true);
            clefCanChange = false;
         } else {
            // A clef is only taken from the staff spec when the staff spec itself is being set,
            // not on other refreshes.
            if (isStaffSpec) {
               setFinaleClef(index, staffSpecs[index].getClefs(), false);
            }
            // Clef could be hidden before so allow later clef change
            clefCanChange = true;
         }
         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml setClefFromStaff");
      }
   }

   public void consolidateItems() {
      try {
         if (pre2003Tab) {
            // A multi-staff TAB group is combined into one XML staff: all
            // staff and layer items are moved into the first staff and sorted.

            for (int i = 0; i < staves; i++) {
               // Staff 0's own items stay in place. The other staves' items and every layer's
               // items are moved into it and their sources cleared, so nothing is emitted twice.
               if (i > 0) {
                  measureItems[0].copyFrom(measureItems[i]);
                  measureItems[i].clear();
               }
               for (int j = 0; j < MAX_LAYERS; j++) {
                  measureItems[0].copyFrom(layerMeasureItems[i][j]);
                  layerMeasureItems[i][j].clear();
               }
            }
            // The sort runs after all merging, so items copied from several sources come out in
            // order.
            measureItems[0].sort();
         }
         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml consolidateItems");
      }
   }

   public Element createClef(final int index) {
      try {
         if (pre2003Tab) {
            if (index == 0) {
               final Element clef = doc.createElement("clef");
               final Element sign = DomTools.createTextElement(doc, "sign", "TAB");
               // The TAB clef line is the string count, at most 5
               final int lineVal = strings < 5 ? strings : 5;
               final Element line = DomTools.createTextElement(doc, "line", lineVal);
               clef.appendChild(sign);
               clef.appendChild(line);
               return clef;
            }
            // Only the first staff of a combined TAB group gets a clef. The other staves return
            // null, meaning no clef.
            return null;
         } else {
            // For normal situations return an element but for no clef return null
            return clefs[index].createXml(doc);
         }
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml createClef");
      }
   }

   public Element createPercInstrumentFromMidi(final short midiIndex) {
      try {
         Percussion perc = percussionByMidi.get((int) midiIndex);
         // An unseen MIDI note creates a Percussion on demand and caches it under the index it
         // reports, so the score instrument is loaded only once.
         if (perc == null) {
            perc = new Percussion(fx, version);
            perc.createNoMap(midiIndex, scorePart.getAttribute("id"));
            percussionByMidi.put((int) perc.getMidiIndex(), perc);

            loadPercScoreInstrument(perc);
         }

         // An empty instrument ID means the note gets no instrument element, so the caller ignores
         // it.
         if (perc.getInstrumentID().length() > 0) {
            final Element inst = doc.createElement("instrument");
            DomTools.setTextAttribute(inst, "id", perc.getInstrumentID(), true);

            addXmlInstrument(perc.getInstrumentID());
            return inst;
         }

         // return null indicates to ignore
         return null;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml createPercInstrumentFromMidi");
      }
   }

   public Element createPercInstrumentFromType(final short percNoteType, final short midiValue) {
      try {
         Percussion perc = percussionByType.get((int) percNoteType);
         if (perc == null) {
            perc = new Percussion(fx, version);
            // Each new percussion note type takes the next number, starting from 1.
            ++lastPercInstrumentNumber;
            perc.createNoLayoutMap(percNoteType, midiValue, scorePart.getAttribute("id"), lastPercInstrumentNumber,
                  percOc);
            percussionByType.put((int) perc.getPercNoteType(), perc);

            loadPercScoreInstrument(perc);
         }

         if (perc.getInstrumentID().length() > 0) {
            final Element inst = doc.createElement("instrument");
            DomTools.setTextAttribute(inst, "id", perc.getInstrumentID(), true);

            addXmlInstrument(perc.getInstrumentID());
            return inst;
         }

         // return null indicates to ignore
         return null;

      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml createPercInstrumentFromType");
      }
   }

   public Element createTranspose(final boolean noEmpty) {
      return this.transpose.createXml(doc, noEmpty);
   }

   public void setKey(final Element xmlKey, final short fifths, final short tonicFifths, final String mode) {
      // Write XML key to object
      this.keyTime.createFinaleKey(xmlKey, fifths, tonicFifths, mode);

      // Overwrite any previous key offset with the most recent key tonic fifths
      this.transpose.computeKeyOpt(this.keyTime.getXmlTonicFifths());

      setOctave();

   }

   public void setKey(final Element xmlKey) {
      this.keyTime.createFinaleKey(xmlKey);

      // KeyTime object with original key
      final KeyTime finaleKeyTime = new KeyTime(this.fx, this.version);

      // Load all the old key time properties
      finaleKeyTime.update(this.startStaff, this.finaleMeasure);

      // Key signature deltas come from the Finale key rather than the XML key
      this.transpose.computeKeyOptFromFinaleKey(finaleKeyTime.getXmlTonicFifths());

      setOctave();
   }

   public void setTranspose(final Element xmlTranspose) {
      // Overwrite any previous key offset using informational transpose offsets
      // if any
      this.transpose.computeKeyOptInterval(xmlTranspose);

      setOctave();

   }

   public String getTonic() {
      return this.keyTime.getTonic();
   }

   public int keySignatureAlter(final String step) {
      return this.keyTime.keySignatureAlter(step);
   }

   public int getXmlFifths() {
      return this.keyTime.getXmlFifths();
   }

   public String getXmlMode() {
      return this.keyTime.getXmlMode();
   }

   public boolean isNonLinearKey() {
      return this.keyTime.isNonLinearKey();
   }

   public void initializeVoicingDefs() {
      short p;
      try {
         for (p = 0; p < this.staves; p++) {
            // When the current part ID is 0, no staff gets a voicing definition.
            if (this.fx.getCurrentPartID() == 0) {
               voicingDefs[p] = null;
               continue;
            }
            this.voicingDefs[p] = new VoicingDef(this.fx);
            final boolean hasVoicingDef = this.voicingDefs[p].load(staffSpecs[p].getCmper());
            if (!hasVoicingDef) {
               this.voicingDefs[p] = null;
            }
         }
         return;
      } catch (final Exception e) {
         throw new DoletRuntimeException(e, "PartToXml initializeVoicingDefs");
      }
   }

   private void addDashFormatting(Element element) {
      try {
         // Dash formatting is added only when the save version is 30 or higher.
         if (this.parent.getSaveVersion() >= 30) {
            DomTools.addDashFormatting(element, this.parent.getDashLengthTenths(), this.parent.getSpaceLengthTenths());
         }
         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml addDashFormatting");
      }
   }

   private boolean checkDisplayChange(final short oldCmper, final short newCmper, final Element oldDisplay,
    final Element newDisplay) {
      try {
         // Display changes are only reported for a single staff with a new,
         // different display
         if (this.staves > 1 || newDisplay == null || oldCmper == newCmper) {
            return false;
         }

         // An old display equal to the new one is not a change.
         if (oldDisplay != null && oldDisplay.equals(newDisplay)) {
            return false;
         }

         // A hidden display is not a change
         return !newDisplay.getAttribute("print-object").equals("no");
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml checkDisplayChange");
      }
   }

   private Element createMeasureStyle(final short index) {
      try {
         Element style = null;
         // When notes show on other layers, slash notation lists the visible layers' voices as
         // except-voice so their notes are still printed.
         final boolean notesShowOnOtherLayers = alternateShowOtherNotes[index];
         boolean setExceptVoices = false;

         switch (alternateNotation[index]) {
            case 1: // Slashes without stems
               style = doc.createElement("slash");
               style.setAttribute("use-stems", "no");
               if (staffSpecs[index].isAltSlashDots()) {
                  style.setAttribute("use-dots", "yes");
               }
               if (notesShowOnOtherLayers) {
                  setExceptVoices = true;
               }
               // Slash-type and slash-dot are left out when saving to version 1. They are also
               // skipped when no duration can be derived.
               if (!parent.isSaveToVersion1()) {
                  final Duration dur = nonDisplayTimeSigDuration(index);
                  if (dur != null) {
                     Element e = DomTools.createTextElement(doc, "slash-type", dur.getType());
                     style.appendChild(e);
                     for (int i = 1; i <= dur.getDots(); i++) {
                        e = doc.createElement("slash-dot");
                        style.appendChild(e);
                     }
                  }
               }
               break;
            case 2: // Slashes with stems
               style = doc.createElement("slash");
               style.setAttribute("use-stems", "yes");
               if (notesShowOnOtherLayers) {
                  setExceptVoices = true;
               }
               break;
            case 3: // One-bar repeat
               style = DomTools.createTextElement(doc, "measure-repeat", 1);
               break;
            case 4: // Two-bar repeat
               style = DomTools.createTextElement(doc, "measure-repeat", 2);
               // A two-bar repeat is marked with two slashes to match its count.
               style.setAttribute("slashes", "2");
               break;
            default:
               break;
         }

         if (style != null) {
            style.setAttribute("type", "start");
            if (setExceptVoices) {
               // Both voices of each visible layer keep their notes
               exceptVoicesUsed = true;
               // Each visible layer adds two except-voice entries, one per voice of that layer.
               // Layers that are not visible add none.
               for (int layer = 0; layer < MAX_LAYERS; layer++) {
                  if (layerVisible[layer][index]) {
                     final int v1voice = Voices.getExportVoiceFromLayer(layer, index, false);
                     final Element exceptVoice1 = DomTools.createTextElement(doc, "except-voice", v1voice);
                     final int v2voice = Voices.getExportVoiceFromLayer(layer, index, true);
                     final Element exceptVoice2 = DomTools.createTextElement(doc, "except-voice", v2voice);
                     style.appendChild(exceptVoice1);
                     style.appendChild(exceptVoice2);
                  }
               }
            }
         }
         return style;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml createMeasureStyle");
      }
   }

}
