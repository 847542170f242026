package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

final class PartToXml {
  private final Version version;
  private String partID = "";
  private final short staves;
  private final FinaleToXml parent;
  private short finaleMeasure = 0;

  // CLEFS
  private boolean clefCanChange = true;

  // TABLATURE
  private boolean pre2003Tab = false;

  // PERCUSSION, TABLATURE and SHAPE NOTES
  private Clef lastClefLoaded = null;
  private boolean percussionStaff = false;
  private boolean shapeNoteStaff = false;
  private short tabStaff = -1;
  private short capo = 0;
  private short lowestFret = 0;
  private boolean useTabLetters = false;

  // TIME
  private boolean showTime = true;

  // KEY
  private boolean showKey = true;
  private boolean ignoreKey = false;

  // FONTS
  private final String defaultNoteheadFont;
  private final String defaultPercussionFont;
  private final String defaultTabFont;
  private final String defaultAcciFont;

  // XML MUSIC
  private Element partNameDisplay = null;
  private Element partAbbreviationDisplay = null;
  private Document doc = null;
  private Element part = null;
  private Element scorePart = null;
  private NodeList measures = null;

  // METADATA
  private final KeyTime keyTime;

  // TRANSPOSE
  private Transpose transpose = null;

  // for duration conversion after xml creation
  private int smallestDuration = 512;
  private int multiplier = 1;
  private boolean anyOffset = false;
  private int smallestTempoOffset = 1024;

  // STATIC FINALE DATA
  private final StaffSpec[] staffSpecs;
  private final Clef[] clefs;

  private final short[] alternateNotation;
  private final short[] alternateLayer;
  private final boolean[] alternateShowOtherNotes;

  // STATIC XML MUSIC DATA
  private final String[] noteheadFont;
  private final String[] accidentalFont;

  private final boolean[] shapeNotesLoaded;
  private final boolean[][] layerVisible;
  private final boolean[][] exportEntryDetails;
  private final boolean[][] exportArticulations;
  private final boolean[][] exportExpressions;
  private final boolean[][] exportLyrics;
  private final boolean[][] exportSmartShapes;

  // STYLE INITIALIZATION DATA
  private final short[] styleChangeMeasure;
  private final int[] styleChangeEdu;

  // GENERAL
  private final Pdk fx;

  // -----
  // convert all the duration values in this score part to standardized divisions
  public void convertDurations() {
    try {
      // smallestDuration must divide 1024 evenly (or be at least 1024)
      if (smallestDuration == 0)
        return;
      // If 1024 is not a whole multiple of the unit, divisions would not be an integer.
      if (smallestDuration < 1024 && 1024 % smallestDuration != 0)
        return;

      // If the multiplier is at least the smallest duration, the ratio is 1 or more and no coarser
      // unit is gained, so the values are left alone.
      if (multiplier >= smallestDuration)
        return;
      // Tempo offsets finer than 128 EDUs cannot be kept in these divisions, so the conversion is
      // skipped and the raw EDU values remain.
      if (smallestTempoOffset < 128)
        return;

      // with offsets present, use a finer base unit for the new divisions value
      if (anyOffset && smallestDuration > 128 && multiplier < 8)
      {
        smallestDuration = 128;
      }
      // New divisions per quarter: 1024 EDUs per quarter divided by the smallest duration, times
      // the multiplier. Example: smallestDuration 256 and multiplier 3 give 1024/256*3 = 12.
      double durVal = 1024.0 / smallestDuration * multiplier;
      String newDivisions = Long.toString(Math.round(durVal));

      DocumentTraversal traversal = (DocumentTraversal) doc;
      DurationFilter durFilter = new DurationFilter();
      // Duration, divisions, sound and offset elements are all rewritten in one pass, so the whole
      // part stays on a single divisions value.
      NodeIterator iterator = traversal.createNodeIterator(part, NodeFilter.SHOW_ELEMENT, durFilter, true);
      Element old;
      while ((old = (Element) iterator.nextNode()) != null) {
        Element parentNode = (Element) old.getParentNode();
        String tag = old.getTagName();
        if (tag.equals("duration")) {
          Element timeMod = DomTools.getFirstOfAll(parentNode, "time-modification");
          int oldDurVal = DomTools.getIntText(old);
          // Each duration scales the same way as divisions, so 768 EDUs with smallestDuration 256
          // and multiplier 3 becomes 9.
          durVal = (double) oldDurVal / smallestDuration * multiplier;
          int newDurVal = (int) Math.round(durVal);
          if (timeMod != null) {
            // offset all integer roundoff errors
            Element type = DomTools.getFirstOfAll(parentNode, "type");
            if (type != null) {
              String typeVal = DomTools.getText(type);
              NodeList dots = parentNode.getElementsByTagName("dot");
              // Inside a tuplet, the scaled raw EDU value can carry rounding error, so the
              // duration is rebuilt from the notated type and dots, then scaled.
              newDurVal = Duration.symbolicEdus(typeVal, dots.getLength());
              newDurVal = (int) Math.round((double) newDurVal / smallestDuration * multiplier);

              // now get normal notes and actual notes out of the time modification
              Element normalNotes = DomTools.getFirstOfAll(timeMod, "normal-notes");
              Element actualNotes = DomTools.getFirstOfAll(timeMod, "actual-notes");
              int normalNoteVal = DomTools.getIntText(normalNotes);
              int actualNoteVal = DomTools.getIntText(actualNotes);
              // An equal ratio changes nothing. A zero count is skipped so the division cannot be
              // by zero.
              if (normalNoteVal != actualNoteVal && actualNoteVal != 0 && normalNoteVal != 0) {
                // Multiply before dividing so the tuplet ratio is applied to the larger integer.
                // For a triplet, normal 2 and actual 3 turn 12 into 8.
                newDurVal *= normalNoteVal;
                newDurVal = (int) Math.round((double) newDurVal / actualNoteVal);
              }
            }
          }

          boolean nodeRemoved = false;
          // A zero result means the value is shorter than one new division and cannot be written.
          if (newDurVal == 0) {
            // process note durations rounded to 0 because it cannot be expressed in divisions
            String parentTag = parentNode.getTagName();
            // A forward or backup of zero length moves nothing, so it is dropped. A note of zero
            // length would change the music, so it stays and is logged.
            if (parentTag.equals("forward") || parentTag.equals("backup")) {
              Element grandparentNode = (Element) parentNode.getParentNode();
              grandparentNode.removeChild(parentNode);
              nodeRemoved = true;
            } else {
              DomTools.logError(parentNode, "Invalid duration 0 note exported");
            }
          }
          // The removed forward or backup still holds this duration, so it is not rewritten.
          if (!nodeRemoved) {
            DomTools.replaceText(old, newDurVal);
          }
        } // replace duration
        else if (tag.equals("divisions")) {
          DomTools.replaceText(old, newDivisions);
        } else if (tag.equals("sound")) {
          // Only sound elements that already carry a divisions attribute are changed. No attribute
          // is added.
          if (old.hasAttribute("divisions")) {
            old.setAttribute("divisions", newDivisions);
          }
        } else if (tag.equals("offset")) {
          int oldVal = DomTools.getIntText(old);
          // A zero offset scales to zero, so it is left as it is.
          if (oldVal != 0) {
            int newVal = (int) Math.round((double) oldVal / smallestDuration * multiplier);
            if (newVal == 0) {
              // An offset that rounds to zero is removed. Its position is kept, where it is large
              // enough, as a horizontal shift in layout units.
              parentNode.removeChild(old);
              // Adjust initial x position of smart shapes, dynamics, etc
              // that begin at fractional EDUs.
              int relX = (int) Math.round(oldVal * Position.getEvpuFactor() / 10.0);
              // Shifts smaller than a quarter space are dropped without any compensation.
              if (Math.abs(relX) >= Position.getEvpuQuarterSpace()) {
                DirectionFilter dirFilter = new DirectionFilter();
                NodeIterator di = traversal.createNodeIterator(parentNode, NodeFilter.SHOW_ELEMENT, dirFilter, true);
                Element dir;
                int xCount = 0;
                // if multiple children have relative-x, shift them all
                while ((dir = (Element) di.nextNode()) != null) {
                  if (dir.hasAttribute("relative-x")) {
                    int oldX = DomTools.getIntAttribute(dir, "relative-x");
                    // relX accumulates, so each later relative-x also takes the shift already
                    // given to the elements before it.
                    relX += oldX;
                    dir.setAttribute("relative-x", Integer.toString(relX));
                    xCount++;
                  } else if (xCount == 0) {
                    dir.setAttribute("relative-x", Integer.toString(relX));
                    xCount++;
                  }
                }
              }
            } else {
              DomTools.replaceText(old, newVal);
            }
          }
        } // replace offset
      }
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "ToXml convertDurations");
    }
  }

  // -----
  //
  /**
   * returns the default print-object value (depends on layer visibility)
   */
  public String defaultPrintObject(int layer, int staff) {
    try {
      String result = "";
      // Alternate notation values 0, 5 and 6 default to printed, so only hidden layers are marked
      // "no". All other values default to hidden, so only visible layers are marked "yes". An
      // empty result means no attribute is needed.
      switch (alternateNotation[staff]) {
        case 0:
        case 5:
        case 6:
          if (!layerVisible[layer][staff])
            result = "no";
          break;
        default:
          if (layerVisible[layer][staff])
            result = "yes";
          break;
      }
      return result;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml defaultPrintObject");
    }
  }

  // -----
  //
  public void findNextStyleChange(short index) {
    try {
      // The search uses Integer.MAX_VALUE as the EDU, so it finds the style range that covers the
      // end of the current measure.
      boolean ok = staffSpecs[index].loadCurrent(staffSpecs[index].getCmper(), finaleMeasure, Integer.MAX_VALUE);
      if (!ok) {
        // When no style is found, the next change is set to measure 1, EDU 0.
        styleChangeMeasure[index] = 1;
        styleChangeEdu[index] = 0;
      } else {
        styleChangeMeasure[index] = staffSpecs[index].getRangeEndMeas();
        // A range that runs to the end of its last measure changes at the start of the next
        // measure.
        if (staffSpecs[index].getRangeEndEdu() == Integer.MAX_VALUE) {
          // Measure numbers are shorts, so 32767 cannot be incremented. It wraps to 1 instead of
          // overflowing.
          if (styleChangeMeasure[index] < 32767)
            styleChangeMeasure[index]++;
          else
            styleChangeMeasure[index] = 1;
          styleChangeEdu[index] = 0;
        }
      }
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml findNextStyleChange");
    }
  }

  // -----
  //
  public void initializeFromStaffStyle(short index, int edu) {
    try {
      boolean ok = staffSpecs[index].loadCurrent(staffSpecs[index].getCmper(), finaleMeasure, edu);
      if (!ok)
        return;

      setClefFromStaff(index, false);

      ignoreKey = staffSpecs[index].isNoKey();
      percussionStaff = staffSpecs[index].isPercussionNotes();
      // A tab staff needs a fret instrument. Percussion takes precedence over tab.
      if (!percussionStaff && staffSpecs[index].isTabNotes() && (staffSpecs[index].getFretInstID() > 0)) {
        tabStaff = index;
        capo = staffSpecs[index].getCapo();
        lowestFret = staffSpecs[index].getLowFret();
        useTabLetters = staffSpecs[index].isUseTabLetters();
      }
      shapeNoteStaff = staffSpecs[index].isShapeNotes();
      // set boolean arrays
      alternateNotation[index] = staffSpecs[index].getAltNotation();
      alternateLayer[index] = staffSpecs[index].getAltLayer();

      // From 2010 the setting shows other notes. Before 2010 it shows other layers.
      if (version.GE(Version.FIN_2010))
        alternateShowOtherNotes[index] = staffSpecs[index].isAltShowOtherNotes();
      else
        alternateShowOtherNotes[index] = staffSpecs[index].isAltShowOtherLayers();

      // Layer-visibility rows exist for every layer up to the maximum layer count, indexed
      // [layer][staff].
      int maxLayer = fx.getMaxLayers();
      for (int i = 0; i < maxLayer; i++) {
        // The alternate-notation layer is visible only when the alternate notation is 0 (none).
        // All other layers follow the show-other setting.
        if (i == alternateLayer[index]) {
          layerVisible[i][index] = (alternateNotation[index] == 0);
          if (version.GE(Version.FIN_2010)) {
            exportArticulations[i][index] = staffSpecs[index].isAltShowArtics();
            exportExpressions[i][index] = staffSpecs[index].isAltShowExpressions();
            exportLyrics[i][index] = staffSpecs[index].isAltShowLyrics();
            exportSmartShapes[i][index] = staffSpecs[index].isAltShowSmartShapes();
          } else
            exportEntryDetails[i][index] = staffSpecs[index].isAltShowDetails();
        } else {
          layerVisible[i][index] = alternateShowOtherNotes[index];
          if (version.GE(Version.FIN_2010)) {
            exportArticulations[i][index] = staffSpecs[index].isAltShowOtherArtics();
            exportExpressions[i][index] = staffSpecs[index].isAltShowOtherExpressions();
            exportLyrics[i][index] = staffSpecs[index].isAltShowOtherLyrics();
            exportSmartShapes[i][index] = staffSpecs[index].isAltShowOtherSmartShapes();
          } else
            exportEntryDetails[i][index] = staffSpecs[index].isAltShowOtherDetails();
        }
      }

      // set notehead font here
      if (staffSpecs[index].isUsesMfont()) {
        noteheadFont[index] = fx.fontNumToName(staffSpecs[index].getMfont());
      } else if (staffSpecs[index].isPercussionNotes()) {
        noteheadFont[index] = defaultPercussionFont;
      } else if (staffSpecs[index].isTabNotes()) {
        noteheadFont[index] = defaultTabFont;
      } else {
        noteheadFont[index] = defaultNoteheadFont;
      }

      accidentalFont[index] = defaultAcciFont;

      computeStaffLinesAndOffsets(index);

      // now go through the staves and see if any is using the opposite key or time setting
      // tally up the staves using the negated version
      short negTimeSigs = 0;
      short negKeySigs = 0;
      // Staves with no loaded spec are not counted, but the total staff count is still the
      // comparison, so they count as showing.
      for (int i = 0; i < staves; i++) {
        if (staffSpecs[i] != null) {
          if (staffSpecs[i].isNegTime()) {
            negTimeSigs++;
          }
          if (staffSpecs[i].isNegKey() || staffSpecs[i].isHideKeySigsShowAccis())
          {
            negKeySigs++;
          }
        }
      }
      // hide only if all of them are using the negated version
      showTime = (negTimeSigs < staves);
      showKey = (negKeySigs < staves);

      // and do all important transposition
      transpose.createFromFinale(staffSpecs[index].getTransposition());
      // The key is optimised after the transposition is loaded, because it needs the new interval.
      transpose.computeKeyOpt(keyTime.getXmlTonicFifths());

      // The octave depends on the transposition just computed.
      setOctave(); // after transposition

      // string tuning
      if (pre2003Tab) {
        // Before 2003, string tuning is set once, for the last staff.
        if (index == staves - 1)
          initializePre2003TabStringTuning();
      } else {
        initializeStringTuning();
      }

      // Shape notes are read only from 2012 onwards. Earlier files get a logged error in
      // initializeXml.
      if (staffSpecs[index].isShapeNotes() && version.GE(Version.FIN_2012))
        shapeNotesLoaded[index] = initializeShapeNotes(index);
      else
        shapeNotesLoaded[index] = false;

      initializeWhatShows(index);

    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml initializeFromStaffStyle");
    }
  }

  // -----
  //
  public void initializeXml(
      String partName, String partAbbreviation,
      Element partNameDisplay, Element partAbbreviationDisplay, boolean printPartName) {
    try {
      scorePart = doc.createElement("score-part");
      scorePart.setAttribute("id", partID);
      boolean addPrintObjectNo = !printPartName;
      String checkPartName = partName;
      // MusicXML requires a part-name, so an empty name is replaced with a placeholder that is not
      // printed.
      if (checkPartName.length() == 0) {
        checkPartName = "MusicXML Part";
        addPrintObjectNo = true;
      }
      Element pn = DomTools.createTextElement(doc, "part-name", checkPartName, true);
      if (addPrintObjectNo)
        pn.setAttribute("print-object", "no");
      scorePart.appendChild(pn);
      // When the name is hidden, the display element stays unattached. It is only marked "no" and
      // kept in the field.
      if (partNameDisplay != null) {
        if (addPrintObjectNo) {
          partNameDisplay.setAttribute("print-object", "no");
        } else {
          // append the element, unless it simply duplicates part-name
          // and has no formatting
          if (!partName.equals(NameDisplay.toFinaleString(partNameDisplay))
              || NameDisplay.hasFormatting(partNameDisplay)) {
            scorePart.appendChild(partNameDisplay);
          }
        }
      }
      if (partAbbreviation.length() > 0) {
        Element pa = DomTools.createTextElement(doc, "part-abbreviation", partAbbreviation, true);
        if (addPrintObjectNo)
          pa.setAttribute("print-object", "no");
        scorePart.appendChild(pa);
      }
      if (partAbbreviationDisplay != null) {
        if (addPrintObjectNo) {
          partAbbreviationDisplay.setAttribute("print-object", "no");
        } else {
          // append the element, unless it simply duplicates part-abbreviation
          // and has no formatting
          if (!partAbbreviation.equals(NameDisplay.toFinaleString(partAbbreviationDisplay))
              || NameDisplay.hasFormatting(partAbbreviationDisplay)) {
            scorePart.appendChild(partAbbreviationDisplay);
          }
        }
      }

      if (version.LT(Version.FIN_2012)) {
        // check for shape note staves
        for (int i = 0; i < staves; i++) {
          if (staffSpecs[i] != null) {
            if (staffSpecs[i].isShapeNotes()) {
              if (staves > 1) {
                DomTools.logError(scorePart,
                        "Unhandled shape note staff " + (i + 1) + " at start of part " + partID);
              } else {
                DomTools.logError(scorePart,
                        "Unhandled shape note staff at start of part " + partID);
              }
            }
          }
        } // for each index to see if there are shape note staves
      }

      this.partNameDisplay = partNameDisplay;
      this.partAbbreviationDisplay = partAbbreviationDisplay;
      loadScoreInstruments();

      part = doc.createElement("part");
      part.setAttribute("id", partID);

      // This is a live NodeList, so it picks up measures as they are appended to the part.
      measures = part.getElementsByTagName("measure");
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml initializeXml");
    }
  }

  // -----
  //
  /**
   * returns a clef element, or null if there is no new clef to write
   * if edu > 0 this edu is in the middle of a measure
   * <p>
   * Ignores alt-notation
   */
  public Element loadClef(Gfhold gf, Clef oldClef, short staff, int edu) {
    try {
      lastClefLoaded = clefs[staff]; // default to this unless it's in the gfhold and has changed
      int clefEdu = 0;
      boolean useGfClef = false;

      // A staff whose clef can change takes its clef only from the gfhold. Without a gfhold, no
      // clef is written.
      if (clefCanChange && (gf != null)) {
        if (!gf.isMoreClefs())
          return null; // nothing to process: causes early exit
        // get the current clef from the gfhold
        lastClefLoaded = gf.getClefs();
        clefEdu = gf.getClefEdus();
        useGfClef = true;
      } else if ((gf == null) && clefCanChange) {
        return null;
      }

      Element newClef = null;

      // No clef is written when it comes before this EDU, matches the previous clef, or is on
      // pre-2003 tab. At the start of a measure, the first gfhold clef is still consumed so the
      // index moves past it.
      if (edu < clefEdu || lastClefLoaded.equals(oldClef) || pre2003Tab) {
        // no clef if not at a clef specified in the gfhold
        // this prevents redundant clefs
        // this also prevents Tab-only "Tab" staff clefs created from moving the lowercase 't' above the staff as a text clef
        // at the start of the measure, still step past the first gfhold clef
        if (gf != null && edu == 0 && gf.getClefIndex() == 0)
          gf.setClefIndex(gf.getClefIndex() + 1);
      }
      else {
        newClef = lastClefLoaded.createXml(doc);
        // returns null if tag unrecognized
        if (newClef == null)
          return null;
        // The clef number is 1-based and is needed only when the part has several staves.
        if (staves > 1)
          newClef.setAttribute("number", Integer.toString(staff + 1));
        // Only a clef taken from the gfhold advances the gfhold clef index.
        if (useGfClef)
          gf.setClefIndex(gf.getClefIndex() + 1);
      } // created explicitly

      // mark the clef as after the barline if clefAfterBarline is set
      if (newClef != null) {
        if (gf != null && edu == 0 && gf.isClefAfterBarline()
                && parent.getSaveVersion() >= 30) {
          newClef.setAttribute("after-barline", "yes");
        }

        setFinaleClef(staff, lastClefLoaded.getFinaleValue());
      }

      return newClef;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml loadClef");
    }
  }

  // -----
  //
  /**
   * Adds an instrument-sound element, and a solo or ensemble element,
   * for the instrument with the given Finale uuid.
   */
  boolean loadInstrumentSound(Element scoreInst, String uuid) {
    try {
      // A missing element or an empty uuid adds nothing and returns false.
      if (scoreInst == null || uuid.length() == 0)
        return false;

      // solo
      boolean soloInst = InstUUID.isSoloUuid(uuid);
      if (soloInst) {
        String xmlSoloSound = InstUUID.xmlFromUuidSolo(uuid);
        if (xmlSoloSound.length() > 0) {
          Element instSound = DomTools.createTextElement(doc, "instrument-sound", xmlSoloSound);
          scoreInst.appendChild(instSound);
          // A solo instrument with an ensemble sound is marked as solo.
          if (InstUUID.isEnsembleXml(xmlSoloSound)) {
            // an ensemble sound played by a solo instrument
            Element solo = doc.createElement("solo");
            scoreInst.appendChild(solo);
          }
          return true;
        }
        return false;
      }

      // ensemble
      boolean ensembleInst = InstUUID.isEnsembleUuid(uuid);
      if (!ensembleInst)
        return false;

      String xmlEnsembleSound = InstUUID.xmlFromUuidEnsemble(uuid);
      // An ensemble uuid with no MusicXML sound returns false without adding any element.
      if (xmlEnsembleSound.length() <= 0)
        return false;

      Element instSound = DomTools.createTextElement(doc, "instrument-sound", xmlEnsembleSound);
      scoreInst.appendChild(instSound);
      Element ensemble = doc.createElement("ensemble");
      scoreInst.appendChild(ensemble);

      return true;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml loadInstrumentSound");
    }
  }

  // -----
  // return a single element because it has to be added anyway
  public Element loadItem(
      MeasureItem item, short measure, short slot, int edu, int displayStaff, MeasureMetrics measureMetrics) {
    try {
      item.setAtStart(false);
      item.setPlayAtOffset(false);
      boolean inMultimeasureRest = parent.isInMultimeasureRest(measure);

      // ----- Smart Shape ------
      if (item.getType().equals("Sx")) {
        SmartShape sx = new SmartShape(fx, version);
        boolean ok = sx.load(item.getCmper());
        // A nonzero inci marks the stopping end of the smart shape.
        boolean stopping = item.getInci() > 0;
        if (ok) {
          return loadMeasureShape(sx, stopping, edu, displayStaff, measureMetrics);
        }
      } // end smartshape

      // ----- Dynamic Expression ------
      else if (item.getType().equals("DY")) {
        ScoreExpression dy = new ScoreExpression(fx, version);
        boolean ok = dy.load(item.getCmper(), item.getInci());
        if (ok) {
          return loadScoreExpression(dy, item, slot, displayStaff, inMultimeasureRest, measureMetrics);
        }
      } // end expression

      // ----- Chord ------
      else if (item.getType().equals("Ch")) {
        Chord2010 ch = new Chord2010(fx, version);
        boolean ok = ch.load(item.getCmper(), item.getMeasure(), item.getInci());
        if (ok) {
          return loadChord(ch, displayStaff, measureMetrics);
        }
      } // end Chord

      // ----- Repeat Text  ------
      else if (item.getType().equals("RU")) {
        TextRepeat ru = new TextRepeat(fx, version);
        boolean ok = ru.load(item.getCmper(), item.getInci());
        if (ok) {
          return loadTextRepeat(ru, item, slot, displayStaff, measureMetrics);
        }
      } // end Repeat Text

      // ----- MeasureText ------
      else if (item.getType().equals("mt")) {
        // Measure text, graphics and shape text are not exported inside multimeasure rests.
        if (inMultimeasureRest)
          return null;
        MeasureText mt = new MeasureText(fx);
        boolean ok = mt.load(item.getCmper(), item.getMeasure(), item.getInci());
        if (ok) {
          return loadMeasureText(mt, edu, displayStaff, measureMetrics);
        }
      } // End MeasureText

      // ----- MeasureGraphic ------
      else if (item.getType().equals("mg")) {
        if (inMultimeasureRest)
          return null;
        if (!parent.isSaveToVersion1()) {
          MeasGraphic mg = new MeasGraphic(fx, version);
          boolean ok = mg.load(item.getCmper(), item.getMeasure(), item.getInci());
          if (ok) {
            return loadMeasGraphic(mg, displayStaff, measureMetrics);
          }
        }
      } // End MeasureGraphic

      // ----- Tempo marker ------
      else if (item.getType().equals("AC")) {
        Tempo ac = new Tempo(fx);
        boolean ok = ac.load(item.getCmper(), item.getInci());
        if (ok) {
          return loadTempo(ac, item, displayStaff, 0);
        }
      } // End tempo marker

      // ----- Measure (Smart) Shape Text ------
      else if (item.getType().equals("SxText")) {
        if (inMultimeasureRest)
          return null;
        if (version.GE(Version.FIN_2K9A) && (measureMetrics != null)) {
          SmartShape sx = new SmartShape(fx, version);
          boolean sxOK = sx.load(item.getCmper());
          // Only shape type 29 is handled here, and only from 2K9A onward with measure metrics
          // available.
          if (sxOK && sx.getShapeType() == 29) {
            CustomLineDefinition ls = new CustomLineDefinition(fx, version);
            boolean lsOK = ls.load(sx.getSsLineStyleID());
            if (lsOK) {
              MeasureMetrics startMeasureMetrics = new MeasureMetrics(fx, version);
              MeasureMetrics endMeasureMetrics = new MeasureMetrics(fx, version);
              // The given metrics are reused for the measure being processed. Other start and end
              // measures load their own.
              if (item.getMeasure() == sx.getStartMeas())
                startMeasureMetrics = measureMetrics;
              else
                startMeasureMetrics.load(sx.getStartInst(), sx.getStartMeas());
              if (item.getMeasure() == sx.getEndMeas())
                endMeasureMetrics = measureMetrics;
              else
                endMeasureMetrics.load(sx.getEndInst(), sx.getEndMeas());
              return loadMeasureShapeText(sx, ls, item.getMeasure(), displayStaff, startMeasureMetrics,
                      endMeasureMetrics);
            }
          }
        }
      }
      // Unknown item types, and items that fail to load, produce no element.
      return null;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml loadItem");
    }
  }

}
