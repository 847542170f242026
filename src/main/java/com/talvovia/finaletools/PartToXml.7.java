package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringHashSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class PartToXml {

   private final Version version;

   private final FinaleToXml parent;

   private short finaleMeasure = 0;

   private int octave = 4;

   private boolean floatTime = false;

   private boolean pre2003Tab = false;

   private Document doc = null;

   private final KeyTime keyTime;

   private Transpose transpose = null;

   private final StringHashSet xmlInstruments = new StringHashSet();

   private int smallestDuration = 512;

   private int multiplier = 1;

   private String lastTempo = "";

   private short lastTempoMeasure = 0;

   private int lastTempoEdu = 0;

   private final StaffSpec[] staffSpecs;

   private final OctaveAdd octaveAdd;

   private final boolean[] showTextRepeats;

   private final IntIntHashMap endExtendEntries;

   private final SlurOutputShapes slurs;

   private final NoteOutputShapes glissandos;

   private final NoteOutputShapes slides;

   private final NoteOutputShapes hammerOns;

   private final NoteOutputShapes pullOffs;

   private final NoteOutputShapes guitarBends;

   private final NoteOutputShapes bendHats;

   private final OutputShapes wedges;

   private final OutputShapes brackets;

   private final OutputShapes dashes;

   private final OutputShapes octaveShifts;

   private final OutputShapes wavyLines;

   private final Pdk fx;

   private Element loadOctaveShift(SmartShape sx, boolean stopping,
         int displayStaff, MeasureMetrics measureMetrics) {
      Element direction;
      Element directionType;
      Element shape;
      int level;
      try {
         direction = doc.createElement("direction");
         directionType = doc.createElement("direction-type");
         direction.appendChild(directionType);
         shape = null;
         level = 0;
         boolean useDefaultY = false;
         int shiftSize = 0;
         String shiftType = "";
         int increment = 0;
         // Types 4 and 20 shift up by one and two octaves; types 5 and 21 shift down. The
         // increment is the opposite sign of the shift and is stored in octaveAdd for the span.
         // Any other type leaves the size at 0 and the type empty.
         switch (sx.getShapeType()) {
         case 4:
            shiftSize = 8;
            shiftType = "up";
            increment = -1;
            break;

         case 5:
            shiftSize = 8;
            shiftType = "down";
            increment = 1;
            break;

         case 20:
            shiftSize = 15;
            shiftType = "up";
            increment = -2;
            break;

         case 21:
            shiftSize = 15;
            shiftType = "down";
            increment = 2;
         }
         // An "up" shift is placed below the staff and a "down" shift above it.
         String placement = shiftType.equals("up") ? "below" : "above";
         // Display staves are 1-based, while octaveAdd state is 0-based. A staff of 0 or less maps
         // to state staff 0.
         int stateStaff = displayStaff <= 0 ? 0 : displayStaff - 1;
         double defaultY = 0.0;
         int relativeY = 0;
         double relativeX = 0;
         if (stopping) {
            shape = doc.createElement("octave-shift");
            // If the shape has no index for this staff, no element is produced.
            level = octaveShifts.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            octaveShifts.loadShapeNumber(shape, level, false);
            shape.setAttribute("type", "stop");
            // The stop size is taken from the increment still active at the shape's start, so it
            // must be read before bound closes the span. An increment of ±2 means 15; anything
            // else means 8.
            int oldOctaveAdd = octaveAdd.getAdd(stateStaff, sx.getStartMeas(),
                  sx.getStartEduEntry());
            if (oldOctaveAdd == 2 || oldOctaveAdd == -2) {
               shape.setAttribute("size", "15");
            }
            else {
               shape.setAttribute("size", "8");
            }

            // At a stop, default-y is written only when the end height rounds to a different value
            // than the start. A level shape therefore keeps the start's position. The same rule is
            // used for trills and wedges.
            if (!pre2003Tab || displayStaff <= 1) {
               double endY = Position.endDefaultY(sx, measureMetrics);
               double startY = Position.startDefaultY(sx, measureMetrics);
               if (measureMetrics != null
                  && Math.round(endY) != Math.round(startY)) {
                  useDefaultY = true;
                  defaultY = endY;
               }
            }

            relativeX = Position.endRelativeX(sx, measureMetrics);
            octaveAdd.bound(stateStaff, sx.getStartMeas(), sx
                  .getStartEduEntry(), sx.getEndMeas(), sx.getEndEduEntry());
         }
         else {
            shape = doc.createElement("octave-shift");
            level = octaveShifts.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            octaveShifts.loadShapeNumber(shape, level, false);
            shape.setAttribute("type", shiftType);
            shape.setAttribute("size", Integer.toString(shiftSize));
            relativeY = Position.startRelativeY(shape, sx, placement);
            // For pre-2003 tablature on lower staves, no measured default-y is used. Instead the
            // relative-y is lowered by 10 for each staff number, so staff 3 is lowered by 30.
            if (pre2003Tab && displayStaff > 1) {
               relativeY -= displayStaff * 10;
            }
            else {
               defaultY = Position.startDefaultY(sx, measureMetrics);
               useDefaultY = measureMetrics != null;
            }

            relativeX = Position.startRelativeX(sx, measureMetrics);
            addDashFormatting(shape);
            octaveAdd.activate(increment, stateStaff, sx.getStartMeas(), sx
                  .getStartEduEntry());
         }

         if (useDefaultY) {
            DomTools.addDefaultY(shape, defaultY);
         }
         else {
            DomTools.addRelativeY(shape, relativeY);
         }

         DomTools.addRelativeX(shape, relativeX);
         directionType.appendChild(shape);
         DomTools.appendStaff(direction, displayStaff);
         // Shape IDs are cleared after each element so that the next element's number lookup
         // starts fresh.
         octaveShifts.clearIDs();
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml loadOctaveShift");
      }

      return direction;
   }

   private Element loadTrill(SmartShape sx, boolean stopping, int edu,
         int displayStaff, MeasureMetrics measureMetrics) {
      Element notations;
      Element ornaments;
      Element wavyLine;
      int level;
      try {
         notations = doc.createElement("notations");
         ornaments = doc.createElement("ornaments");
         wavyLine = doc.createElement("wavy-line");
         level = 0;
         String placement = "";
         boolean useDefaultY = false;
         double defaultY = 0.0;
         int relativeY = 0;
         double relativeX = 0;
         boolean trillStart = false;
         if (stopping) {
            wavyLine.setAttribute("type", "stop");
            level = wavyLines.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            wavyLines.loadShapeNumber(wavyLine, level, true);
            if (!pre2003Tab || displayStaff <= 1) {
               double endY = Position.endDefaultY(sx, measureMetrics);
               double startY = Position.startDefaultY(sx, measureMetrics);
               if (measureMetrics != null
                  && Math.round(endY) != Math.round(startY)) {
                  useDefaultY = true;
                  defaultY = endY;
               }
            }

            relativeX = Position.endRelativeX(sx, measureMetrics);
         }
         else {
            if (pre2003Tab && displayStaff > 1) {
               placement = "below";
               relativeY = Position.startRelativeY(wavyLine, sx, placement);
               relativeY -= displayStaff * 10;
            }
            else {
               defaultY = Position.startDefaultY(sx, measureMetrics);
               useDefaultY = measureMetrics != null;
               placement = defaultY >= 0.0 ? "above" : "below";
            }

            relativeX = Position.startRelativeX(sx, measureMetrics);
            // Shape type 14 also gets a trill-mark ahead of the wavy line. The mark takes the
            // vertical position, and it takes the leftward offset when that applies, so the wavy
            // line below does not repeat that offset.
            if (sx.getShapeType() == 14) {
               Element trillElement = doc.createElement("trill-mark");
               if (useDefaultY) {
                  DomTools.addDefaultY(trillElement, defaultY);
               }
               else {
                  DomTools.addRelativeY(trillElement, relativeY);
               }

               if (edu == 0 && relativeX < 0.0) {
                  DomTools.addRelativeX(trillElement, relativeX);
               }

               ornaments.appendChild(trillElement);
               trillStart = true;
            }

            wavyLine.setAttribute("type", "start");
            level = wavyLines.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            wavyLines.loadShapeNumber(wavyLine, level, true);
            wavyLines.clearIDs();
         }

         if (useDefaultY) {
            DomTools.addDefaultY(wavyLine, defaultY);
         }
         else {
            DomTools.addRelativeY(wavyLine, relativeY);
         }

         // A negative relative-x is written only for a shape anchored at edu 0, and only on one
         // element. If a trill-mark already took it, the wavy line is left without it.
         if (edu == 0 && relativeX < 0.0 && !trillStart) {
            DomTools.addRelativeX(wavyLine, relativeX);
         }

         ornaments.appendChild(wavyLine);
         notations.appendChild(ornaments);
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml loadTrill");
      }

      return notations;
   }

   /**
    * Chooses between the long and short default wedge spread by comparing the wedge's horizontal
    * length with the cutoff. Before FIN_25_3, with no metrics, or when both spreads are equal, the
    * long spread is returned without measuring anything. If any needed metrics or attachment
    * cannot be loaded, it falls back to the long spread.
    */
   private double getDefaultWedgeSpread(SmartShape sx, boolean stopping,
         MeasureMetrics measureMetrics) {
      short defaultWedgeSpread;
      try {
         defaultWedgeSpread = parent.getDefaultWedgeSpread();
         if (version.LT(Version.FIN_25_3) || measureMetrics == null) {
            return defaultWedgeSpread;
         }

         short defaultShortWedgeSpread = parent
               .getDefaultShortWedgeSpread();
         if (defaultWedgeSpread == defaultShortWedgeSpread) {
            return defaultWedgeSpread;
         }

         short cutoff = parent.getDefaultWedgeSpreadCutoff();
         MeasureMetrics tempMeasureMetrics;
         // The caller's metrics describe the measure being processed. At a stop that is the end
         // measure, so the start side needs fresh metrics. At a start it is the reverse.
         if (stopping) {
            tempMeasureMetrics = new MeasureMetrics(fx, version);
         }
         else {
            tempMeasureMetrics = measureMetrics;
         }

         MeasureMetrics tempMeasureMetrics2;
         if (stopping) {
            tempMeasureMetrics2 = measureMetrics;
         }
         else {
            tempMeasureMetrics2 = new MeasureMetrics(fx, version);
         }

         boolean metricsOK = false;
         if (stopping) {
            metricsOK = tempMeasureMetrics.load(sx.getStartInst(), sx
                  .getStartMeas());
         }
         else {
            metricsOK = tempMeasureMetrics2.load(sx.getEndInst(), sx
                  .getEndMeas());
         }

         if (!metricsOK) {
            return defaultWedgeSpread;
         }

         Attachment startAttach = tempMeasureMetrics.getAttachment(sx,
               false);
         Attachment endAttach = tempMeasureMetrics2
               .getAttachment(sx, true);
         int startSystem = parent.getWhichSystem(sx.getStartMeas());
         int endSystem = parent.getWhichSystem(sx.getEndMeas());
         int sxLength = 0;
         // A wedge that crosses systems is measured only on one system. Type 2 is measured from
         // its start to the right edge of the start system; any other type is measured from the
         // left edge of the end system to its end.
         if (startSystem != endSystem) {
            if (sx.getShapeType() == 2) {
               if (startAttach == null) {
                  return defaultWedgeSpread;
               }

               short lastMeasOnFirstSystem = sx.getStartMeas();
               // Steps forward until the system changes or the end measure is passed, then steps
               // back one. For example, starting at measure 10, with 10 and 11 on one system and
               // 12 on the next, the loop stops at 12 and settles on 11.
               do {
                  ++lastMeasOnFirstSystem;
               }
               while (parent.getWhichSystem(lastMeasOnFirstSystem) == startSystem
                  && lastMeasOnFirstSystem <= sx.getEndMeas());

               --lastMeasOnFirstSystem;
               MeasureMetrics endOfSystemMetrics = new MeasureMetrics(fx,
                     version);
               metricsOK = endOfSystemMetrics.load(sx.getStartInst(),
                     lastMeasOnFirstSystem);
               if (!metricsOK) {
                  return defaultWedgeSpread;
               }

               // The right edge of the measure is its position plus its width, divided by the x
               // reduction so that it is on the same scale as the attachment x values.
               int endOfSystemX = (int) Math
                     .round((endOfSystemMetrics.getMePosAdj() + endOfSystemMetrics
                           .getMeWidth())
                        / endOfSystemMetrics.getXReduction());
               sxLength = endOfSystemX - startAttach.getX();
            }
            else {
               if (endAttach == null) {
                  return defaultWedgeSpread;
               }

               short firstMeasOnLastSystem = sx.getEndMeas();
               // This is the mirror of the forward walk: it steps back until it leaves the end
               // system or passes the start measure, then steps forward one to reach the first
               // measure on the end system.
               do {
                  --firstMeasOnLastSystem;
               }
               while (parent.getWhichSystem(firstMeasOnLastSystem) == endSystem
                  && firstMeasOnLastSystem >= sx.getStartMeas());

               ++firstMeasOnLastSystem;
               MeasureMetrics startOfSystemMetrics = new MeasureMetrics(fx,
                     version);
               metricsOK = startOfSystemMetrics.load(sx.getEndInst(),
                     firstMeasOnLastSystem);
               if (!metricsOK) {
                  return defaultWedgeSpread;
               }

               int startOfSystemX = (int) Math.round(startOfSystemMetrics
                     .getMePosAdj()
                  / startOfSystemMetrics.getXReduction());
               sxLength = endAttach.getX() - startOfSystemX;
            }

            return sxLength >= cutoff ? defaultWedgeSpread
                  : defaultShortWedgeSpread;
         }

         if (startAttach == null || endAttach == null) {
            return defaultWedgeSpread;
         }

         sxLength = endAttach.getX() - startAttach.getX();
         return sxLength >= cutoff ? defaultWedgeSpread
               : defaultShortWedgeSpread;
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml getDefaultWedgeSpread");
      }
   }

   private Element loadWedge(SmartShape sx, boolean stopping, int displayStaff,
         MeasureMetrics measureMetrics) {
      Element direction;
      Element directionType;
      Element wedge;
      int level;
      try {
         direction = doc.createElement("direction");
         directionType = doc.createElement("direction-type");
         direction.appendChild(directionType);
         wedge = null;
         level = 0;
         boolean useDefaultX = false;
         boolean useDefaultY = false;
         int relativeY = 0;
         double relativeX = 0;
         double defaultY = 0.0;
         double defaultX = 0.0;
         // A spread is needed only at the open end of the wedge. That end is the stop of a type 3
         // shape or the start of a type 2 shape, so the same flag names the start type
         // "diminuendo".
         boolean decrescendo = stopping ? sx.getShapeType() == 3 : sx
               .getShapeType() == 2;
         int tWedgeSpread = 0;
         if (decrescendo) {
            double etWedgeSpread = 0.0;
            // An explicit control-point adjustment overrides the default spread. A full-shape
            // adjustment wins over an end-specific one.
            if (sx.isFullCtlPtAdjOn()) {
               etWedgeSpread = sx.getFullCtlPtAdj().getY1offset();
            }
            else if (stopping && sx.isEndCtlPtAdjOn()) {
               etWedgeSpread = sx.getEndTermSeg().getCtlPtAdj().getY1offset();
            }
            else if (!stopping && sx.isStartCtlPtAdjOn()) {
               etWedgeSpread = sx.getStartTermSeg().getCtlPtAdj().getY1offset();
            }
            else {
               etWedgeSpread = getDefaultWedgeSpread(sx, stopping,
                     measureMetrics);
            }

            if (measureMetrics != null) {
               etWedgeSpread *= measureMetrics.getAdjustY();
            }

            // The spread is divided by 2.4 to scale it for MusicXML. For example, 24 after Y
            // adjustment becomes a spread of 10. A result of 0 or less is not written.
            final double WedgeToNoteheadMultiplier = 2.4;
            tWedgeSpread = (int) Math.round(etWedgeSpread
               / WedgeToNoteheadMultiplier);
         }

         if (stopping) {
            wedge = doc.createElement("wedge");
            level = wedges.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            wedges.loadShapeNumber(wedge, level, false);
            wedge.setAttribute("type", "stop");
            if (tWedgeSpread > 0) {
               wedge.setAttribute("spread", Integer.toString(tWedgeSpread));
            }

            if (!pre2003Tab || displayStaff <= 1) {
               double endY = Position.endDefaultY(sx, measureMetrics);
               double startY = Position.startDefaultY(sx, measureMetrics);
               if (measureMetrics != null
                  && Math.round(endY) != Math.round(startY)) {
                  useDefaultY = true;
                  defaultY = endY;
               }
            }

            relativeX = Position.endRelativeX(sx, measureMetrics);
         }
         else {
            wedge = doc.createElement("wedge");
            level = wedges.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            wedges.loadShapeNumber(wedge, level, false);
            wedge.setAttribute("type", decrescendo ? "diminuendo"
                  : "crescendo");
            if (tWedgeSpread > 0) {
               wedge.setAttribute("spread", Integer.toString(tWedgeSpread));
            }

            if (pre2003Tab && displayStaff > 1) {
               String placement = "below";
               direction.setAttribute("placement", placement);
               relativeY = Position.startRelativeY(wedge, sx, placement);
               relativeY -= displayStaff * 10;
            }
            else {
               defaultY = Position.startDefaultY(sx, measureMetrics);
               useDefaultY = measureMetrics != null;
               String placement = defaultY >= 0.0 ? "above" : "below";
               direction.setAttribute("placement", placement);
            }

            relativeX = Position.startRelativeX(sx, measureMetrics);
         }

         if (useDefaultY) {
            DomTools.addDefaultY(wedge, defaultY);
         }
         else {
            DomTools.addRelativeY(wedge, relativeY);
         }

         if (useDefaultX) {
            DomTools.addDefaultX(wedge, defaultX);
         }
         else {
            DomTools.addRelativeX(wedge, relativeX);
         }

         directionType.appendChild(wedge);
         DomTools.appendStaff(direction, displayStaff);
         wedges.clearIDs();
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml loadWedge");
      }

      return direction;
   }

   /**
    * Returns the real beat duration only when the displayed time signature differs from the one
    * used for timing. It returns null when the timing signature is composite, when the display
    * matches, or when the measure cannot be loaded. With floating time, a per-staff MeasureFloat
    * that loads replaces the measure's values.
    */
   private Duration nonDisplayTimeSigDuration(short index) {
      try {
         MeasureSpec ms = new MeasureSpec(fx);
         boolean result = ms.load(finaleMeasure);
         if (!result) {
            return null;
         }

         short durDivBeat = ms.getDivBeat();
         short dispDivBeat = ms.getDivBeat();
         boolean composite = ms.isAltDenTimeSig();
         boolean dispComposite = ms.isAltDenTimeSig();
         if (ms.isUseDisplayTimeSig()) {
            dispDivBeat = ms.getDispDivBeat();
            dispComposite = ms.isDisplayAltDenTimeSig();
         }

         if (floatTime) {
            MeasureFloat fl = new MeasureFloat(fx);
            result = fl.load(staffSpecs[index].getCmper(), finaleMeasure);
            if (result) {
               durDivBeat = fl.getDivBeat();
               dispDivBeat = fl.getDivBeat();
               composite = fl.isAltDenTimeSig();
               dispComposite = fl.isAltDenTimeSig();
               if (fl.isUseDisplayTimeSig()) {
                  dispDivBeat = fl.getDispDivBeat();
                  dispComposite = fl.isDisplayAltDenTimeSig();
               }
            }
         }

         if (composite || durDivBeat == dispDivBeat
                  && composite == dispComposite) {
            return null;
         }

         Duration dur = new Duration(fx);
         dur.parse(durDivBeat);
         return dur;
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml nonDisplayTimeSigDuration");
      }
   }

   /**
    * Resets the octave to 4, then, for a non-chromatic key transposition, shifts it by the number
    * of octave wraps the tonic step makes. For example, tonic step 1 minus interval 3 is -2, which
    * wraps to step 5 and octave 5. An unknown tonic counts as step 0.
    */
   private void setOctave() {
      try {
         octave = 4;
         if (transpose.isChromatic() || transpose.getKeyOptInterval() == 0) {
            return;
         }

         int tonicStep = Pitch.stepXmlToFinale(keyTime.getTonic());
         if (tonicStep < 0) {
            tonicStep = 0;
         }

         tonicStep -= transpose.getKeyOptInterval();
         while (tonicStep < 0) {
            ++octave;
            tonicStep += 7;
         }

         while (tonicStep > 6) {
            --octave;
            tonicStep -= 7;
         }

      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml setOctave");
      }
   }

   /**
    * Counts how many times each entry number was added; the first add stores 1.
    */
   public void addEndExtendEntry(int entryNumber) {
      int count = 1;
      if (endExtendEntries.containsKey(entryNumber)) {
         count = endExtendEntries.get(entryNumber) + 1;
      }

      endExtendEntries.put(entryNumber, count);
   }

   public void addXmlInstrument(String xmlInstrumentID) {
      if (!xmlInstruments.contains(xmlInstrumentID)) {
         xmlInstruments.add(xmlInstrumentID);
      }

   }

   public int getEndExtendEntryCount(int entryNumber) {
      return endExtendEntries.get(entryNumber);
   }

   public void removeEndExtendEntry(int entryNumber) {
      endExtendEntries.remove(entryNumber);
   }

   /**
    * Does nothing when text repeats are shown. Otherwise, endings on the chosen side of the
    * measure are hidden and their formatting attributes are dropped. Endings marked print-object
    * "yes" are left alone.
    */
   public void adjustEndings(Element measure, boolean left,
         MeasureMetrics measureMetrics) {
      try {
         if (showTextRepeats[0]) {
            return;
         }

         NodeList endings = measure.getElementsByTagName("ending");
         int len = endings.getLength();
         for (int i = 0; i < len; ++i) {
            Element ending = (Element) endings.item(i);
            Element barline = (Element) ending.getParentNode();
            String location = barline.getAttribute("location");
            // When left is true, only left barlines are affected; when left is false, only right
            // barlines are affected.
            if (left && location.equals("left") || !left
               && location.equals("right")) {
               String printObject = ending.getAttribute("print-object");
               if (printObject.equals("yes")) {
                  continue;
               }

               ending.setAttribute("print-object", "no");
               ending.removeAttribute("default-y");
               ending.removeAttribute("end-length");
               ending.removeAttribute("font-size");
               ending.removeAttribute("font-weight");
            }
         }
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml adjustEndings");
      }
   }

   /**
    * Only positive durations count toward the smallest duration. It starts at 512, so a larger
    * value never lowers it.
    */
   public void checkDuration(int dura) {
      if (dura < smallestDuration && dura > 0) {
         smallestDuration = dura;
      }

   }

   /**
    * The division multiplier becomes the least common multiple of every tuplet's actual count and
    * the odd part of its normal count. Factors of two are removed because halving is already
    * exact. For example, 3 in the time of 2 adds 3, and 5 in the time of 6 adds 5 and 3.
    */
   public void checkDuration(int dura, int actualNotes, int normalNotes) {
      try {
         checkDuration(dura);
         if (actualNotes != 0 && normalNotes != 0) {
            multiplier = leastCommonMultiple(multiplier, actualNotes);
            int timeMod = normalNotes;
            while (timeMod % 2 == 0) {
               timeMod /= 2;
            }

            multiplier = leastCommonMultiple(multiplier, timeMod);
         }
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml checkDuration");
      }
   }

   /**
    * The latest tempo by measure and then edu wins. An equal position replaces the earlier tempo,
    * so the last call at the same spot is kept.
    */
   public void checkLastTempo(String newTempo, short measure, int edu) {
      try {
         if (measure > lastTempoMeasure
            || measure == lastTempoMeasure && edu >= lastTempoEdu) {
            lastTempo = newTempo;
            lastTempoMeasure = measure;
            lastTempoEdu = edu;
         }

      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml checkLastTempo");
      }
   }

   /**
    * Ends measure-scoped state for every shape kind, including the octave additions, so that
    * nothing carries into the next measure.
    */
   public void clearShapes(short measure) {
      try {
         slurs.clearEndOfMeasure(measure);
         glissandos.clearEndOfMeasure(measure);
         slides.clearEndOfMeasure(measure);
         hammerOns.clearEndOfMeasure(measure);
         pullOffs.clearEndOfMeasure(measure);
         wedges.clearEndOfMeasure(measure);
         brackets.clearEndOfMeasure(measure);
         dashes.clearEndOfMeasure(measure);
         octaveShifts.clearEndOfMeasure(measure);
         octaveAdd.clearEndOfMeasure(measure);
         bendHats.clearEndOfMeasure(measure);
         guitarBends.clearEndOfMeasure(measure);
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml clearShapes");
      }
   }
}
