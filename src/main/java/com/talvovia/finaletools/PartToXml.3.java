package com.talvovia.finaletools;
import java.util.Map;

import javax.imageio.IIOImage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class PartToXml {
	private final Version version;
	private final short staves;
	private final FinaleToXml parent;

	private short instrumentCount = 1;

	private boolean octaveUp = false;

	private boolean pre2003Tab = false;
	private short tabStaff = -1;

	private short capo = 0;
	private boolean useTabLetters = false;

	private Document doc = null;
	private Element scorePart = null;

	private short frets = 0;
	private short strings = 0;
	private boolean diatonicFrets = false;
	private short[] stringTuning = null;

	private Map<Integer, Percussion> percussionByMidi = null;
	private Map<Integer, Percussion> percussionByType = null;
	private int lastPercInstrumentNumber = 0;
	private InstDefinition percOc = null;

	private final StaffSpec[] staffSpecs;
	private final boolean[] staffAlwaysVisible;
	private final double[] tenthsScale;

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

	private final short[] staffLines;

	private final ShapeNotesData[] shapeNotes;

	private final Pdk fx;

	private Element createStaffDetails(short index, int oldStaffSize, int oldStaffLines, short oldHideStaff) {
		try {
			// Set staff lines
			Element details = doc.createElement("staff-details"); //$NON-NLS-1$
			// The number attribute is written only when the part has several staves; pre-2003 tab
			// spreads its strings over separate staves and writes none.
			if (staves > 1 && !pre2003Tab) {
				details.setAttribute("number", Integer.toString(index + 1)); //$NON-NLS-1$
			}
			if (useTabLetters) {
				details.setAttribute("show-frets", "letters"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			short newHideStaff = staffSpecs[index].getHideFlags();
			// Visibility changes are written only for staves marked always visible, and only when
			// the hide flags differ from those already written.
			boolean changeHideStaff = staffAlwaysVisible[index] && oldHideStaff != newHideStaff;
			if (changeHideStaff) {
				if (newHideStaff != 0) {
					details.setAttribute("print-object", "no"); //$NON-NLS-1$ //$NON-NLS-2$
					// The 0xC000 flag value keeps the staff's spacing when the whole part is not
					// hidden; moving away from that value turns the spacing back off.
					if (newHideStaff == (short) 0xC000 && !staffSpecs[index].isWholePart()) {
						details.setAttribute("print-spacing", "yes"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					else { 
						if (oldHideStaff == (short) 0xC000) {
							details.setAttribute("print-spacing", "no"); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
				else {
					details.setAttribute("print-object", "yes"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			// Ordinary staves write staff-lines only when the count differs from the previous one.
			// The tab staff, or any staff in pre-2003 tab, always writes the string count, tuning
			// and capo.
			if (index != tabStaff && !pre2003Tab) {
				if (oldStaffLines != staffLines[index]) {
					Element lines = DomTools.createTextElement(doc, "staff-lines", staffLines[index]); //$NON-NLS-1$
					details.appendChild(lines);
				}
			}
			else {
				// Set staff-lines and staff-tuning for standard tuned
				// instruments.
				Element lines = DomTools.createTextElement(doc, "staff-lines", strings); //$NON-NLS-1$
				details.appendChild(lines);

				// Put strings in reverse order, per line order, in file
				for (int i = strings - 1; i >= 0; i--) {
					Element tuning = createStaffTuning(stringTuning[i]);
					if (tuning != null) {
						tuning.setAttribute("line", Integer.toString(strings - i)); //$NON-NLS-1$
						details.appendChild(tuning);
					}
				}
				if (capo > 0) {
					Element e = DomTools.createTextElement(doc, "capo", capo); //$NON-NLS-1$
					details.appendChild(e);
				}
			}
			if (oldStaffSize != 100 || Math.round(tenthsScale[index]) != 100) {
				// Pre-2003 tab output always scales from 100 and ignores the staff size passed in.
				int newStaffSize = (pre2003Tab ? 100 : oldStaffSize);
				// Both scales are percentages: a staff size of 80 with a tenths scale of 125 gives
				// round(80 * 125 / 100) = 100, and no staff-size element is written.
				newStaffSize = (int) Math.round((newStaffSize) * tenthsScale[index] / 100);
				if (newStaffSize != 100) {
					Element staffSize = DomTools.createTextElement(doc, "staff-size", newStaffSize); //$NON-NLS-1$
					details.appendChild(staffSize);
				}
			}
			return details;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml createStaffDetails"); //$NON-NLS-1$
		}
	}

	private Element createStaffTuning(short midiNote) {
		try {
			// MIDI note 60 gives octave 60/12 - 1 = 4 and tone 0, so step C, octave 4; 61 gives C
			// with alter 1. Negative notes would index the tables out of range.
			int stringOctave = (midiNote / 12);
			stringOctave -= 1;

			int tone = midiNote % 12;
			String stringStep = MIDI_STRING_STEP[tone];
			int stringAlter = MIDI_STRING_ALTER[tone];

			Element tuning = doc.createElement("staff-tuning"); //$NON-NLS-1$

			Element e = DomTools.createTextElement(doc, "tuning-step", stringStep); //$NON-NLS-1$
			tuning.appendChild(e);
			if (stringAlter != 0) {
				e = DomTools.createTextElement(doc, "tuning-alter", stringAlter); //$NON-NLS-1$
				tuning.appendChild(e);
			}
			e = DomTools.createTextElement(doc, "tuning-octave", stringOctave); //$NON-NLS-1$
			tuning.appendChild(e);
			return tuning;
		}
		catch (Exception e1) {
			throw new DoletRuntimeException(e1, "PartToXml createStaffTuning"); //$NON-NLS-1$
		}
	}

	private void initializePercussion() {
		try {
			String instrumentPrefix = scorePart.getAttribute("id"); //$NON-NLS-1$
			percussionByMidi.clear();
			percussionByType.clear();
			short dsCmper = staffSpecs[0].getDrumStaffCmper();
			// The number is saved first so that the instrument count grows only by the percussion
			// instruments this call adds.
			int oldLastPercInstrumentNumber = lastPercInstrumentNumber;
			if (version.GE(Version.FIN_2010)) {
				DrumStaff2010 ds = new DrumStaff2010(fx);
				boolean ok = ds.load(dsCmper);
				if (!ok) {
					return;
				}
				short diCmper = ds.getWhichDrumLib();
				PercussionNoteDef2010 di = new PercussionNoteDef2010(fx, version);
				int j = lastPercInstrumentNumber;
				short inci = 0;
				// If there is no entry at inci 0, the first following entry is used, but only if
				// it belongs to the same drum library.
				ok = di.load(diCmper, inci);
				if (!ok) {
					ok = di.next(diCmper, inci);
					if (ok) {
						ok = (diCmper == di.getCmper());
						if (ok) {
							ok = (inci != di.getInci());
						}
					}
				}
				while (ok) {
					j += 1;
					Percussion perc = new Percussion(fx, version);
					perc.createFromLayoutMap(di, instrumentPrefix, j, percOc);
					// A later definition with the same note type replaces the earlier one in the
					// map, but the instrument number is still used up.
					percussionByType.put((int) perc.getPercNoteType(), perc);
					inci = di.getInci();
					// The loop stops at the end of the library, on the next library's cmper, or
					// when the inci stops advancing, which prevents an endless loop.
					ok = di.next(diCmper, inci);
					if (ok) {
						ok = (diCmper == di.getCmper());
						if (ok) {
							ok = (inci != di.getInci());
						}
					}
				}
				lastPercInstrumentNumber = j;
			}
			else {
				DrumStaff ds = new DrumStaff(fx);
				boolean ok = ds.load(dsCmper);
				short dfCmper = ds.getPercMap();
				PercussionNoteDef df = new PercussionNoteDef(fx);
				PercussionNoteName dn = new PercussionNoteName(fx);
				int j = lastPercInstrumentNumber;
				// MIDI notes 0 to 126 are scanned. The instrument number increases for every
				// played note even when its definition is missing, so numbering stays tied to the
				// play map.
				for (short i = 0; i < 127; ++i) {
					boolean noteFound = false;
					if (ds.isPlayMap(i)) {
						j += 1;
						noteFound = df.load(dfCmper, i);
						ok = dn.load(dfCmper, i);
						if (!ok) {
							// Without a stored name, the fallback name counts from 1, so MIDI note
							// 35 is labelled "Note 36".
							dn.setText("MusicXML Note " + Integer.toString(i + 1)); //$NON-NLS-1$
						}
						if (noteFound) {
							Percussion perc = new Percussion(fx, version);
							perc.createFromMap(df, dn, i, instrumentPrefix, j);
							percussionByMidi.put((int) perc.getMidiIndex(), perc);
						}
					}
				}
				lastPercInstrumentNumber = j;
			}
			instrumentCount += lastPercInstrumentNumber - oldLastPercInstrumentNumber;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml initializePercussion"); //$NON-NLS-1$
		}
	}

	private void initializePre2003TabStringTuning() {
		try {
			frets = 0;
			diatonicFrets = false;
			// Pre-2003 tab uses one staff per string, so each staff's fret instrument gives the
			// pitch of its first string. A failed load leaves that string at 0.
			strings = staves;
			stringTuning = new short[strings];
			FretInstrument fi = new FretInstrument(fx, version);
			for (int i = 0; i < staves; ++i) {
				boolean ok = fi.load(staffSpecs[i].getFretInstID());
				if (ok) {
					stringTuning[i] = fi.getStringPitch(0);
				}
			}
			// Octave-up instruments are written one octave lower so the tuning matches the
			// sounding pitch.
			if (octaveUp) {
				for (int i = 0; i < staves; ++i) {
					stringTuning[i] -= 12;
				}
			}
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml initializePre2003StringTuning"); //$NON-NLS-1$
		}
	}

	private void initializeStringTuning() {
		try {
			if (pre2003Tab) {
				return;
			}
			// An index outside 0..staves-1 means there is no tab staff, so the previous tuning is
			// kept.
			if (tabStaff < 0 || tabStaff >= staves) {
				return;
			}
			FretInstrument fi = new FretInstrument(fx, version);
			boolean ok = fi.load(staffSpecs[tabStaff].getFretInstID());
			if (!ok) {
				return;
			}
			frets = fi.getNoOfFrets();
			strings = fi.getNoOfStrings();
			// Frets count as diatonic when either diatonic step bound is non-zero.
			diatonicFrets = fi.getDiatonicStepsLo() != 0 || fi.getDiatonicStepsHi() != 0;
			stringTuning = new short[strings];
			if (strings > 0) {
				for (int i = 0; i < strings; ++i) {
					stringTuning[i] = fi.getStringPitch(i);
				}
			}
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml initializeStringTuning"); //$NON-NLS-1$
		}
	}

	private boolean initializeShapeNotes(short index) {
		try {
			short shapeNotesCmper = staffSpecs[index].getShapeNoteCmper();
			short shapeNotesTag = staffSpecs[index].getShapeNoteTag();
			// Zero or a negative cmper means the staff has no shape notes; shapeNotes[index] is
			// left unchanged.
			if (shapeNotesCmper <= 0) {
				return false;
			}
			if (shapeNotesTag == Etag.SHAPE_NOTE.getValue()) {
				shapeNotes[index] = new ShapeNotes(fx, version);
			}
			else if (shapeNotesTag == Etag.SHAPE_NOTE_STYLE.getValue()) {
				shapeNotes[index] = new ShapeNotesStyle(fx, version);
			}
			else {
				return false;
			}
			boolean ok = shapeNotes[index].loadAllCmper2(shapeNotesCmper);
			return ok;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml initializeShapeNotes"); //$NON-NLS-1$
		}
	}

	private void initializeWhatShows(short index) {
		try {
			showMeasureExpressions[index] = true;
			showTextRepeats[index] = !staffSpecs[index].isNegRepeat();
			showStems[index] = staffSpecs[index].isShowStems();
			// Beams are shown only when stems are shown.
			if (showStems[index]) {
				showBeams[index] = staffSpecs[index].isShowBeams();
			}
			else {
				showBeams[index] = false;
			}
			showDots[index] = staffSpecs[index].isShowDots();

			showRests[index] = staffSpecs[index].isShowRests();
			showTies[index] = staffSpecs[index].isShowTies();
			blankMeasure[index] = staffSpecs[index].isBlankMeasure();
			// Only tab-note staves use the staff's tuplet setting; every other staff shows
			// tuplets.
			if (staffSpecs[index].isTabNotes()) {
				showTuplets[index] = staffSpecs[index].isShowTuplets();
			}
			else {
				showTuplets[index] = true;
			}
			stemsAlwaysUp[index] = staffSpecs[index].isStemDirAlwaysUp();
			stemsAlwaysDown[index] = staffSpecs[index].isStemDirAlwaysDown();

			showChords[index] = !staffSpecs[index].isHideChords();
			showFretboards[index] = !staffSpecs[index].isHideFretboards();
			showLyrics[index] = !staffSpecs[index].isHideLyrics();
			colorNoteheads[index] = staffSpecs[index].isShowNoteColors();
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml initializeWhatShows"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns 0 when both inputs are 0. m1 * m2 is an int product and can overflow before the
	 * division; for example, 4 and 6 give GCD 2 and 24 / 2 = 12.
	 */
	private int leastCommonMultiple(int m1, int m2) {
		try {
			int a = m1;
			int z = 0;
			int b = m2;
			// Modulo with Euclid method.
			while (b != 0) {
				z = a % b;
				a = b;
				b = z;
			}
			if (a == 0) {
				return 0;
			}

			// This is the LCM after dividing both numbers by their GCD.
			// But m1 and m2 are guaranteed to be divisible by the GCD.
			// And the algorithm ends with that GCD in a.
			return ((m1 * m2) / a);

		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml leastCommonMultiple"); //$NON-NLS-1$
		}
	}

	private Element loadMeasGraphic(MeasGraphic mg, int displayStaff, MeasureMetrics measureMetrics) {
		try {
			OutputGraphic graphic = new OutputGraphic(fx, version, mg);
			boolean ok = graphic.load();
			if (!ok) {
				return null;
			}
			Element direction = doc.createElement("direction"); //$NON-NLS-1$
			Element directionType = doc.createElement("direction-type"); //$NON-NLS-1$
			direction.appendChild(directionType);
			Element image = doc.createElement("image"); //$NON-NLS-1$
			String filePath = graphic.getFilePath();
			// Save version 31 and later write the image height and width. Older versions instead
			// get the image itself rescaled when it is saved compressed.
			boolean exportHeightWidth = parent.getSaveVersion() >= 31;

			if (parent.isSaveCompressed()) {
				boolean imageAddDone = false;
				if (!exportHeightWidth) {
					boolean needsScaling = graphic.checkForScaling(mg, measureMetrics);
					if (needsScaling) {
						IIOImage scaledImage = graphic.computeScaledImage();
						if (scaledImage != null) {
							filePath = graphic.addImage(parent.getMxlOut(), scaledImage);
							// An empty path from a scaled add falls back to adding the image
							// unscaled.
							imageAddDone = (filePath.length() > 0);
						}
					}
				}
				if (!imageAddDone) {
					filePath = graphic.addImage(parent.getMxlOut());
				}
				if (filePath.isEmpty()) {
					return null;
				}
			}
			else {
				// An uncompressed save can only refer to an external file, so embedded graphics
				// are dropped.
				if (graphic.isEmbedded()) {
					return null;
				}
				if (filePath.isEmpty()) {
					return null;
				}
			}
			image.setAttribute("source", filePath); //$NON-NLS-1$
			image.setAttribute("type", graphic.getMimeType()); //$NON-NLS-1$
			directionType.appendChild(image);
			int lineadd = mg.getBottom();
			int posadd = mg.getLeft();
			// A bottom at or above zero places the image above the staff; a negative bottom places
			// it below.
			String placement = (lineadd >= 0 ? "above" : "below"); //$NON-NLS-1$ //$NON-NLS-2$
			image.setAttribute("halign", "left"); //$NON-NLS-1$ //$NON-NLS-2$
			image.setAttribute("valign", "bottom"); //$NON-NLS-1$ //$NON-NLS-2$
			boolean useDefaultX = false;
			boolean useDefaultY = false;
			int tDefaultX = 0;
			int tDefaultY = 0;
			int tRelativeY = 0;
			if (measureMetrics != null) {
				double epLeftBarline = parent.getMeasureLeft(mg.getCmper2());
				// Default-x is used only when the measure's left barline position is known and
				// positive.
				if (epLeftBarline > 0) {
					double eLeftBarline = epLeftBarline / measureMetrics.getXReduction();
					double eFipLeft = measureMetrics.getFipLeft();
					useDefaultX = true;
					double eFipOffset = 0.0;
					eFipOffset = (eFipLeft - eLeftBarline);
					double eDefaultX = (eFipOffset + posadd * measureMetrics.getHorzStretch());
					double etDefaultX = (eDefaultX * measureMetrics.getAdjustX());
					// The 2.4 divisor turns EVPU into tenths; an offset of 240 EVPU gives
					// default-x 100.
					tDefaultX = (int) Math.round(etDefaultX / 2.4);
				}
				lineadd = (int) (lineadd * measureMetrics.getAdjustY());
				// Force default y/default x
				tDefaultY = (int) Math.round(lineadd / 2.4);
				// Pre-2003 tab never gets a default-y; it also skips relative-y below.
				useDefaultY = !pre2003Tab;
			}
			else {
				// Without metrics, the offset is written relative to the default y for the chosen
				// placement.
				int defaultY = Position.defaultY(direction, placement);
				tRelativeY = (int) Math.round((lineadd - defaultY) / Position.getEvpuFactor());
			}
			direction.setAttribute("placement", placement); //$NON-NLS-1$
			if ((useDefaultX && useDefaultY)) {
				DomTools.addDirectionPosition(direction, tDefaultX, tDefaultY, true);
			}
			else if (useDefaultY) {
				DomTools.addDirectionPosition(direction, 0, tDefaultY, false);
			}
			else if (!pre2003Tab) {
				DomTools.addDirectionYPosition(direction, tRelativeY);
			}
			if (exportHeightWidth) {
				int tHeight = 0;
				int tWidth = 0;
				if (measureMetrics != null) {
					double eHeight = measureMetrics.getAdjustY() * (mg.getHeight());
					double eWidth = measureMetrics.getAdjustX() * (mg.getWidth());
					tHeight = (int) Math.round(eHeight / 2.4);
					tWidth = (int) Math.round(eWidth / 2.4);
				}
				else {
					tHeight = (int) Math.round((mg.getHeight()) / Position.getEvpuFactor());
					tWidth = (int) Math.round((mg.getWidth()) / Position.getEvpuFactor());
				}
				image.setAttribute("height", Integer.toString(tHeight)); //$NON-NLS-1$
				image.setAttribute("width", Integer.toString(tWidth)); //$NON-NLS-1$
			}
			DomTools.appendStaff(direction, displayStaff);
			return direction;
		}
		catch (Exception exc) {
			throw new DoletRuntimeException(exc, "PartToXml loadMeasGraphic"); //$NON-NLS-1$
		}
	}

	private Element loadMeasureShape(SmartShape sx, boolean stopping, int edu, int displayStaff,
			MeasureMetrics measureMetrics) {
		try {
			// Shape types are grouped by the MusicXML element each one becomes. Types 25, 27, 28
			// and every unlisted type return null, so callers must handle a missing element.
			switch (sx.getShapeType()) {
				case 0:
				case 1:
				case 8:
				case 9:
				case 15:
				case 16:
				case 40:
				case 41:
				case 42: {
					return loadSlur(sx, stopping, edu, displayStaff, measureMetrics);
				}

				case 2:
				case 3: {
					return loadWedge(sx, stopping, displayStaff, measureMetrics);
				}

				case 4:
				case 5:
				case 20:
				case 21: {
					return loadOctaveShift(sx, stopping, displayStaff, measureMetrics);
				}

				case 6:
				case 7:
				case 11:
				case 12:
				case 13:
				case 18:
				case 19:
				case 22:
				case 23: {
					return loadBracket(sx, stopping, displayStaff, measureMetrics);
				}

				case 10: {
					return loadDashes(sx, stopping, displayStaff, measureMetrics);
				}

				case 14:
				case 17: {
					return loadTrill(sx, stopping, edu, displayStaff, measureMetrics);
				}

				case 25: {
					return null;
				}

				case 27:
				case 28: {
					return null;
				}

				case 29: {
					return loadCustomLine(sx, stopping, edu, displayStaff, measureMetrics);
				}

				default: { // ignore unsupported function shape by returning a
							// null
							// Element
				}
			}
			return null;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml loadMeasureShape"); //$NON-NLS-1$
		}
	}

	private Element loadMeasureShapeText(SmartShape sx, CustomLineDefinition ls, short measure, int displayStaff,
			MeasureMetrics startMeasureMetrics, MeasureMetrics endMeasureMetrics) {
		try {
			double rotation;

			MusicText portions = new MusicText(fx, version);
			int labelType = 3;
			portions.createXml(doc, ls, labelType);
			Element textDirection = portions.getDirection();
			if (textDirection == null) {
				return null;
			}
			DomTools.addDirectionJustify(textDirection, "center"); //$NON-NLS-1$
			DomTools.appendStaff(textDirection, displayStaff);

			// If either end has no attachment, the text is still returned, centred but with no
			// rotation or offset.
			Attachment startAttach = startMeasureMetrics.getAttachment(sx, false);
			Attachment endAttach = endMeasureMetrics.getAttachment(sx, true);
			if (startAttach == null || endAttach == null) {
				return textDirection;
			}
			double theta = Math.atan2(endAttach.getY() - startAttach.getY(), endAttach.getX() - startAttach.getX());
			// Screen y grows downward, so the angle is negated; a line rising 10 at 10 across
			// gives theta 45° and rotation -45.
			rotation = -theta * 180.0 / Math.PI;
			double yOffset = (sx.getStartTermSeg().getEndPtAdj().getYoffset() + sx.getEndTermSeg().getEndPtAdj()
					.getYoffset()) / 2.0;
			// Rotates the label's centre offset by the line's angle, so the text stays centred
			// along the sloped line.
			double textXOffset = ls.getCenterFullTextHoriz() * Math.cos(theta) - ls.getCenterFullTextVert()
					* Math.sin(theta);
			double textYOffset = ls.getCenterFullTextVert() * Math.cos(theta) + ls.getCenterFullTextHoriz()
					* Math.sin(theta);
			double xOffset = textXOffset;
			// The measure being written picks the metrics: the start measure uses the start
			// metrics, and any other measure uses the end metrics.
			MeasureMetrics whichMetrics = (measure == sx.getStartMeas() ? startMeasureMetrics : endMeasureMetrics);
			if (whichMetrics.isUseAdjustX()) {
				xOffset *= whichMetrics.getAdjustX();
			}
			yOffset = Position.adjustDefaultY(yOffset + textYOffset, whichMetrics, false);

			Element words = DomTools.getFirstOfAll(textDirection, "words"); //$NON-NLS-1$
			if (words != null) {
				words.setAttribute("rotation", Long.toString(Math.round(rotation))); //$NON-NLS-1$
			}

			DomTools.addDirectionPositionFromEvpus(textDirection, xOffset, yOffset, false);
			return textDirection;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml loadMeasureShapeText"); //$NON-NLS-1$
		}
	}

	/**
	 * Indexed by MIDI pitch class 0 to 11. Black keys are spelled as the lower step plus an alter
	 * of 1 in MIDI_STRING_ALTER, so both tables must stay aligned.
	 */
	static final String[] MIDI_STRING_STEP = { "C", "C", "D", "D", "E", "F", "F", "G", "G", "A", "A", "B" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$

	static final int[] MIDI_STRING_ALTER = { 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0 };

}
