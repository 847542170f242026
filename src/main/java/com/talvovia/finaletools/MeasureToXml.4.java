package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringHashSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts one measure of the source data to XML: slurs, notehead shapes, notehead scaling and the
 * X and Y positions of expressions attached to notes or measures. The current staff, layer, entry
 * and note are held in fields, so the methods act on whatever entry and note are set at the time
 * of the call.
 */
final class MeasureToXml {
	private final Version version;
	
	private final PartToXml part;
	private final FinaleToXml exporter;
	private final Document doc;
	
	private final short measureIndex;
	private final SlurOutputShapes slurs;
	
	private final Pdk fx;
	private final int MAX_LAYERS;
	private Tgf tgf = null;
	private Entry entry = null;
	private Note note = null;
	private final Stemming stemming;
	private int noteheadPercent = 0;
	private final boolean oldTab;
	private short staff = 0;
	private int displayStaff = 0;
	private boolean anyMeasureBasedNotation = false;
	private int visibleFrameLayers = 0;
	private Beaming entryBeam = null;
	private boolean initBeamNote = false;
	private final Map<Integer, ArrayList<Element>> entryAttachedUnknownScaling;
	private final Map<Integer, Double> entryScaling;
	private final Tgf[][] allTgfs;
	private final MeasureMetrics[] measureMetrics;
	private EntryMetrics entryMetrics = null;

	/**
	 * Retrieves the IDs of slurs attached to the current entry that duplicate
	 * another slur attached to the same entry.
	 *
	 * Duplicate slurs lie exactly on top of each other; only one of them is
	 * to be loaded, the others are ignored.
	 *
	 * @return			set of SmartShape IDs that are duplicate slurs
	 */
	private Set<Short> getDuplicateSlurIds() {
		try {
			Set<Short> duplicates = new HashSet<>();
			Set<SmartShape> entrySlurs = new HashSet<>();
			SmartShapeEntMark entMark = new SmartShapeEntMark(fx);
			short index = 0;
			while (true) {
				// Marks are read by rising index until the first load fails, so a gap in the index
				// sequence ends the scan.
				boolean markOk = entMark.load(entry.getEntnum(), index);
				if (!markOk)
					break;
				SmartShape smartShape = new SmartShape(fx, version);
				boolean shapeOk = smartShape.load(entMark.getShapeNum());
				if (shapeOk) {
					switch (smartShape.getShapeType())
					{
						case 0:
						case 1:
						case 8:
						case 9:
						case 15:
						case 16:
						case 40:
						case 41:
						case 42: {
							// A slur equal to one already seen on this entry, but with
							// another ID, is a duplicate.
							boolean duplicateFound = false;
							// A slur already present in the output table is kept as the reference
							// copy, so a later equal slur with another ID on this entry is the one
							// marked as duplicate.
							if (slurs.isShapePresent(smartShape.getCmper())) {
								entrySlurs.add(smartShape);
								break;
							}
							// Equality alone is not enough: a shape compared with itself or with
							// another copy of the same ID must not count, so the IDs must differ
							// as well.
							for (SmartShape entrySlur : entrySlurs)
								if (smartShape.equals(entrySlur))
									if (smartShape.getCmper() != entrySlur.getCmper()) {
										duplicateFound = true;
										break;
									}
							if (duplicateFound) {
								duplicates.add(smartShape.getCmper());
								break;
							}
							entrySlurs.add(smartShape);
							break;
						}
						default:
							break;
					}
				}
				index++;
			}
			return duplicates;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getDuplicateSlurIds");
		}
	}
	
	// Loads the slurs and notehead shapes attached to the current entry.
	// The first pass handles shapes that stop at this entry, the second pass those that start here.
	private void loadEntryShape(Element notations,
								 boolean atFirstNote,
								 boolean atLastNote,
								 int xmlStaff) {
		try {
			SmartShapeEntMark entMark = new SmartShapeEntMark(fx);
			SmartShape smartShape = new SmartShape(fx, version);
			IntIntHashMap shapesRelevant = new IntIntHashMap();
			StringHashSet xmlNhShapesOutput = new StringHashSet();
			ArrayList<String> shapeTags = new ArrayList<>();

			boolean anySlur = false;
			boolean anyNoteheadShape = false;

			Set<Short> duplicateSlurIds = getDuplicateSlurIds();
			boolean stopCheck = true;
			short index = 0;
			
			// The loop makes two passes over the entry's shape marks. When a load fails in the
			// first pass, the index is reset and the second pass starts; a failure in the second
			// pass ends the method. Stops are therefore handled before starts, so a shape that
			// ends here frees its slot before a shape starting here asks for one.
			while (true) {
				boolean ok = entMark.load(entry.getEntnum(), index);
				if (!ok) {
					if (!stopCheck) {
						if (!oldTab) {
							if (anySlur)
								slurs.clearIDs();
							if (anyNoteheadShape) {
								int len = shapeTags.size();
								for (int i = 0; i < len; i++) {
									OutputShapes shapes = part.getNoteheadShapeTable(shapeTags.get(i));
									if (shapes != null)
										shapes.clearIDs();
								}
							}
						}
						return;
					}
					// Restart with the second pass.
					stopCheck = false;
					// Set to -1 because the index++ at the end of the loop brings it back to 0.
					index = -1;

					// Between passes the IDs are cleared only when no measure-based notation is
					// pending, so those shapes keep their IDs until the end of the second pass.
					if (!oldTab && !anyMeasureBasedNotation) {
						if (anySlur)
							slurs.clearIDs();
						if (anyNoteheadShape) {
							int len = shapeTags.size();
							for (int i = 0; i < len; i++) {
								OutputShapes shapes = part.getNoteheadShapeTable(shapeTags.get(i));
								if (shapes != null)
									shapes.clearIDs();
							}
						}
					}

					// The per-pass bookkeeping is reset, otherwise shapes already seen in the
					// first pass would be skipped in the second.
					shapesRelevant.clear();
					xmlNhShapesOutput.clear();
					shapeTags.clear();

					anySlur = false;
					anyNoteheadShape = false;
				} else if (!shapesRelevant.containsKey(entMark.getShapeNum()) && !duplicateSlurIds.contains(entMark.getShapeNum())) {
					shapesRelevant.put(entMark.getShapeNum(), 0);
					ok = smartShape.load(entMark.getShapeNum());
					if (ok && smartShape.isEntryBased() && !smartShape.isHidden()) {
						String shapeTag = "";
						switch (smartShape.getShapeType())
						{
							case 0:
							case 1:
							case 8:
							case 9:
							case 15:
							case 16:
							case 40:
							case 41:
							case 42: {
								// Slurs are loaded only on the first note of the entry, so a chord
								// does not output the same slur once per note.
								if (atFirstNote) {
									loadSlur(smartShape, notations, stopCheck, xmlStaff);
									anySlur = true;
								}
								break;
							}
							case 25:
							case 26:
								shapeTag = loadNoteheadShape(smartShape, notations, stopCheck);
								anyNoteheadShape = true;
								break;
							case 27:
								// Shape type 27 is loaded only on the last note, in line with
								// loadNoteheadShape, which accepts it only on single-note entries.
								if (atLastNote) {
									shapeTag = loadNoteheadShape(smartShape, notations, stopCheck);
									anyNoteheadShape = true;
								}
								break;
							case 28:
								shapeTag = loadNoteheadShape(smartShape, notations, stopCheck);
								anyNoteheadShape = true;
								break;
							default:
								break;
						}
						// Each XML tag is collected once, so each notehead table has its IDs
						// cleared once at the end of the pass.
						if (!shapeTag.isEmpty())
							if (!xmlNhShapesOutput.contains(shapeTag)) {
								xmlNhShapesOutput.add(shapeTag);
								shapeTags.add(shapeTag);
							}
					}	// EO if loadable
				}	// EO if not duplicate
				index++;
			}	// EO loop SmartShapes of the Entry
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadEntryShape");
		}
	}	// EO loadEntryShape

	// Computes the notehead scaling of the current entry and note, and returns the notehead
	// element for a modified notehead character, or null.
	private Element loadNoteheadMods(int staff, boolean alwaysOutput) {
		try {
			double percent = 1.0;
			boolean percentChanged = false;
			Element result = null;
			Notehead.setLastCreateXmlUnknown(false);

			// The grace and alteration percentages are multiplied, so 10000 means unscaled. For
			// example, a 60 % grace size with an 80 % alteration gives 4800, that is 0.48.
			short gracePercent = entry.isGraceNote() ?exporter.getNoteSizeGrace() :100;
			short asPercent = 100;	// Kept at 100 % if there is no alteration or its percent is 0.
			Alter alter = new Alter(fx);
			if (alter.load(entry.getEntnum())) {
				if (alter.getPercent() > 0 )
					asPercent = alter.getPercent();
			}
			int multipliedPercent = asPercent * gracePercent;
			if (null != entryBeam)
			{
				// Notes in a beam take the scaling of the beam's first note.
				if (initBeamNote) {
					if (10000 != multipliedPercent) {
						entryBeam.setFirstNoteMultipliedPercent(multipliedPercent);
						percent = multipliedPercent / 10000.0;
						percentChanged = true;
					}
				} else if (10000 != entryBeam.getFirstNoteMultipliedPercent()) {
					percent = entryBeam.getFirstNoteMultipliedPercent() / 10000.0;
					percentChanged = true;
				}
			} else if (10000 != multipliedPercent) {
				percent = multipliedPercent / 10000.0;
				percentChanged = true;
			}
			if (percentChanged) {
				entryScaling.put(entry.getEntnum(), percent);
				// Are there directions (attached to the current note) of which we calculated fonts
				// unscaled when we found out which note to attach them to?
				if (entryAttachedUnknownScaling.containsKey(entry.getEntnum())) {
					for (Element directionToScale : entryAttachedUnknownScaling.get(entry.getEntnum())) {
						DomTools.addDirectionDefaultFontSize(directionToScale);
						DomTools.scaleFontSize(directionToScale, percent);
					}
					entryAttachedUnknownScaling.remove(entry.getEntnum());
				}
			}
			
			// Notehead modifications are stored per note, so match the note ID.
			if (null != note) {
				short tindex = 0;
				boolean done = false;
				NoteheadMods ndx = new NoteheadMods(fx, version);
				// The scan stops at the first modification whose note ID matches, or at the first
				// failed load.
				while (!done) {
					boolean ok = ndx.load(entry.getEntnum(), tindex);
					if (ok) {
						if (ndx.getNoteID() == note.getNoteID()) {
							if (ndx.getResizePercent() > 0)
								if (100 != ndx.getResizePercent()) {
									// The per-note resize multiplies the entry scaling. For
									// example, 0.48 with a 150 % resize gives 0.72.
									percent *= ndx.getResizePercent() / 100.0;
									percentChanged = true;
								}
							if (version.GE(Version.FIN_2012)) {
								if (0 != ndx.getFontChar()) {
									int fontChar = ndx.getFontChar();
									String fontName = part.getNoteheadFont(staff);
									if (ndx.isCustomFont())
										// Load custom font name here.
										fontName = fx.fontNumToName(ndx.getFontID());
									result = Notehead.createXml(fx, doc, fontChar, fontName, entry.getDura(), alwaysOutput);
								}
							} else {
								if (0 != ndx.getFontCharNative()) {
									// Before FIN_2012 only the low byte of the native character is
									// used.
									short fontChar = (short) (ndx.getFontCharNative() & 0xFF);
									String fontName = part.getNoteheadFont(staff);
									if (ndx.isCustomFont())
										fontName = fx.fontNumToName(ndx.getFontID());
									result = Notehead.createXml(fx, doc, fontChar, fontName, entry.getDura(), alwaysOutput);
								}
							}
							done = true;
						}
					} else {
						done = true;
					}
					tindex++;
				}
			}
			
			// noteheadPercent is stored rounded to whole percent: 0.72 becomes 72.
			if (percentChanged)
				noteheadPercent = (int) Math.round(percent * 100.0);
			else
				noteheadPercent = 100;
			return result;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadNoteheadMods");
		}
	}	// EO loadNoteheadMods
	
	private String loadNoteheadShape(SmartShape smartShape,
								   Element notations,
								   boolean stopCheck) {
		try {
			boolean stopping = false;
			boolean starting = false;
			String shapeTag = "";
			// Type 27 counts only on entries with exactly one note. The other types must also
			// match the note ID, unless there is no current note.
			if (27 == smartShape.getShapeType()) {
				if ((entry.getEntnum() == smartShape.getStartEduEntry())
						&& (1 == entry.getNumNotes())
						&& (tgf.getMeas() == smartShape.getStartMeas()))
					starting = true;
				if ((entry.getEntnum() == smartShape.getEndEduEntry())
						&& (1 == entry.getNumNotes())
						&& (tgf.getMeas() == smartShape.getEndMeas()))
					stopping = true;
			} else {
				if ((entry.getEntnum() == smartShape.getStartEduEntry())
						&& (tgf.getMeas() == smartShape.getStartMeas()))
					if (null == note || note.getNoteID() == smartShape.getStartNoteID())
						starting = true;
				if ((entry.getEntnum() == smartShape.getEndEduEntry())
						&& (tgf.getMeas() == smartShape.getEndMeas()))
					if (null == note || note.getNoteID() == smartShape.getEndNoteID())
						stopping = true;
			}
			if (!(starting || stopping))
				// The shape neither starts nor stops here.
				return "";
			if (stopCheck) {	// First pass: only stopping shapes.
				if (!stopping)
					return "";
			}
			else {	// Second pass: only shapes that start without stopping here.
				if (stopping || !starting)
					return "";
			}
			
			// A shape that both starts and stops here is output first as a start, then as a stop
			// below.
			boolean tagTypeStopping = stopping;
			if (starting && stopping)
				tagTypeStopping = false;
			Element shape = smartShape.getNoteheadShapeTag(doc, tagTypeStopping, exporter);
			if (null == shape)
				return "";
			shapeTag = shape.getTagName();
			NoteOutputShapes shapeTable = part.getNoteheadShapeTable(shapeTag);
			if (null == shapeTable)
				return "";
			
			int shapeIndex = shapeTable.getShapeIndex(smartShape.getCmper(), displayStaff);
			if (shapeIndex < 0)
				return "";
			
			if (starting) {
				shapeTable.setStartEntryMetrics(shapeIndex, entryMetrics);
				shapeTable.setStartEntry(shapeIndex, entry);
				shapeTable.setStartNote(shapeIndex, note);
				short newStartMidi = null == note ?0 :fx.noteToMidi(note, (short) 0);
				shapeTable.setStartMidi(shapeIndex, newStartMidi);
			}
			if (stopping) {
				shapeTable.setEndEntryMetrics(shapeIndex, entryMetrics);
				shapeTable.setEndEntry(shapeIndex, entry);
				shapeTable.setEndNote(shapeIndex, note);
				short newEndMidi = null == note ?0 :fx.noteToMidi(note, (short) 0);
				shapeTable.setEndMidi(shapeIndex, newEndMidi);
			}
			
			if (starting)
				part.loadNoteheadShape(notations, smartShape, shape, shapeTable, false, shapeIndex, measureMetrics[staff]);
			else
				part.loadNoteheadShape(notations, smartShape, shape, shapeTable, true, shapeIndex, measureMetrics[staff]);

			// The stop is output only if the table still returns the same slot for this shape
			// after the start was loaded.
			if (starting && stopping) {
				int oldShapeIndex = shapeIndex;
				shapeIndex = shapeTable.getShapeIndex(smartShape.getCmper(), displayStaff);
				if (shapeIndex < 0 || oldShapeIndex != shapeIndex)
					return "";
				// The shape starts and stops on this entry, so output the stop as well.
				shape = smartShape.getNoteheadShapeTag(doc, stopping, exporter);
				part.loadNoteheadShape(notations, smartShape, shape, shapeTable, true, shapeIndex, measureMetrics[staff]);
			}
			return shapeTag;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadNoteheadShape");
		}
	}	// EO loadNoteheadShape

	private void loadSlur(SmartShape smartShape,
						   Element notations,
						  boolean stopCheck,
						 int xmlStaff) {
		try {
			boolean stopping = false;
			boolean starting = false;
			
			if ((entry.getEntnum() == smartShape.getStartEduEntry())
					&& (tgf.getMeas() == smartShape.getStartMeas())) {
				starting = true;
				// Skip slurs whose other end lies beyond the exported measures.
				if (smartShape.getEndMeas() > exporter.getMeasureCount())
					return;
			}
			if ((entry.getEntnum() == smartShape.getEndEduEntry())
					&& (tgf.getMeas() == smartShape.getEndMeas())) {
				stopping = true;
				if (smartShape.getStartMeas() > exporter.getMeasureCount())
					return;
			}
			if (!(starting || stopping))
				// The slur neither starts nor stops here.
				return;
			if (stopCheck) {	// First pass: only stopping slurs.
				if (!stopping)
					return;
			}
			else {	// Second pass: only slurs that start without stopping here.
				if (stopping || !starting)
					return;
			}

			// Recycling slots is allowed only in oldTab mode.
			boolean allowRecycle = oldTab;
			int slurIndex = slurs.getShapeIndex(smartShape.getCmper(), displayStaff, allowRecycle);
			if (slurIndex < 0)
				return;
			String stemVal = stemming.getXmlStem();
			// Durations of 4096 or more, and entries without a usable XML stem, take the source
			// stem direction instead.
			if ((entry.getDura() >= 4096)
					|| stemVal.equals("none")
				 || stemVal.isEmpty())
				stemVal = stemming.getFinaleStem();

			if (starting) {
				slurs.setStartSystem(slurIndex, exporter.getWhichSystem(measureIndex));
				slurs.setStartInst(slurIndex, tgf.getInst());
				slurs.setStartLayer(slurIndex, tgf.getLayer());
				slurs.setStartGrace(slurIndex, entry.isGraceNote());
				slurs.setStartCrossStaff(slurIndex, entry.isCrossStaff());
				slurs.setStartEntryMetrics(slurIndex, entryMetrics);
				slurs.setStartStem(slurIndex, stemVal);
				slurs.setStartNote(slurIndex, note);
				slurs.setStartMeasureMetrics(slurIndex, measureMetrics[xmlStaff-1]);

				// With several voices the slur's layer cannot be used for comparisons.
				if ((visibleFrameLayers > 1)
						|| entry.isV2()
						|| entry.isV1Controller())
					slurs.setStartMultiVoice(slurIndex, true);
				if (entry.isFreezeStem())
					slurs.setStartFrozen(slurIndex, true);
				
				// Fill in the end instrument and system if not yet known.
				if (tgf.getInst() == smartShape.getStartInst())
					if (0 == slurs.getEndInst(slurIndex)) {
						slurs.setEndInst(slurIndex, smartShape.getEndInst());
						slurs.setEndSystem(slurIndex, exporter.getWhichSystem(smartShape.getEndMeas()));
					}
			}
			if (stopping) {
				slurs.setEndSystem(slurIndex, exporter.getWhichSystem(measureIndex));
				slurs.setEndInst(slurIndex, tgf.getInst());
				slurs.setEndLayer(slurIndex, tgf.getLayer());
				slurs.setEndGrace(slurIndex, entry.isGraceNote());
				slurs.setEndCrossStaff(slurIndex, entry.isCrossStaff());
				slurs.setEndEntryMetrics(slurIndex, entryMetrics);
				slurs.setEndStem(slurIndex, stemVal);
				slurs.setEndNote(slurIndex, note);
				slurs.setEndMeasureMetrics(slurIndex, measureMetrics[xmlStaff-1]);
				
				if ((visibleFrameLayers > 1)
						|| entry.isV2()
						|| entry.isV1Controller())
					slurs.setEndMultiVoice(slurIndex, true);
				if (entry.isFreezeStem())
					slurs.setEndFrozen(slurIndex, true);
				
				// Fill in the start instrument and system if not yet known.
				if (tgf.getInst() == smartShape.getEndInst())
					if (0 == slurs.getStartInst(slurIndex)) {
						slurs.setStartInst(slurIndex, smartShape.getStartInst());
						slurs.setStartSystem(slurIndex, exporter.getWhichSystem(smartShape.getStartMeas()));
					}
			}
			// Automatic direction details are added only once both ends are recorded.
			if (slurs.isDone(slurIndex))
				addSlurAutoDirectionDetails(slurIndex, stemVal);
			
			if (starting)
				part.loadSlur(notations, smartShape, false, slurIndex);
			else
				part.loadSlur(notations, smartShape, true, slurIndex);
			if (starting && stopping) {
				int oldSlurIndex = slurIndex;
				slurIndex = slurs.getShapeIndex(smartShape.getCmper(), displayStaff);
				if (slurIndex >= 0)
					if (oldSlurIndex == slurIndex) {	// The slur starts and stops on this entry, so output the stop as well.
						if (slurs.isDone(slurIndex))
							addSlurAutoDirectionDetails(slurIndex, stemVal);
						part.loadSlur(notations, smartShape, true, slurIndex);
					}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml loadSlur");
		}
	}	// EO loadSlur

	/**
	 * Finds the entry to which a score expression is assigned and attaches it, with its metrics,
	 * to the expression.
	 *
	 * @param scoreExpr			the expression to be assigned to an entry.
	 * @param staff				the staff whose layers are searched.
	 *
	 * @return					true if an entry was found and its metrics loaded, false otherwise.
	 */
	boolean findAssignedEntry(ScoreExpression scoreExpr, int staff) {
		try {
			Tgf thisTgf = null;
			Entry thisEntry = null;
			int firstLayer = 0;
			int lastLayer = MAX_LAYERS - 1;
			int expLayer = scoreExpr.getLayerAssign();
			int graceNoteCount = 0;
			// A layer assignment outside 1..MAX_LAYERS means all layers are searched.
			if ((expLayer > 0) && (expLayer <= MAX_LAYERS)) {
				// The expression is assigned to one layer: search only that one.
				firstLayer = expLayer - 1;
				lastLayer = expLayer - 1;
			}
			for (int whichLayer = firstLayer; whichLayer <= lastLayer; whichLayer++) {
				thisTgf = allTgfs[staff][whichLayer];
				if (thisTgf != null) {
					for (int whichEntryIndex=0; whichEntryIndex<thisTgf.getNumEntries(); whichEntryIndex++) {
						Entry e = thisTgf.getEntry(whichEntryIndex);
						// Entries are matched by elapsed duration. The grace count restarts at
						// each non-grace entry, so index 0 selects the main note and index n
						// selects the n-th grace note in a run.
						if (e.getElldur() == scoreExpr.getHorzEduOff()) {
							// Count grace notes at this position to match the expression's grace note index.
							if (e.isGraceNote())
								graceNoteCount++;
							else
								graceNoteCount = 0;
							if (graceNoteCount == scoreExpr.getGraceNoteIndex())
								if (!e.isIgnored()) {
									thisEntry = e;
									break;
								}
						}
					}
					if (null != thisEntry)
						break;
				}
			}
			if (null == thisEntry)
				return false;

			scoreExpr.setAttachedEntry(thisEntry);
			EntryMetrics metrics = new EntryMetrics(fx, version);
			// The entry counts as attached even if loading its metrics fails, but the method then
			// returns false.
			boolean ok = metrics.load(thisTgf.getInst(), thisTgf.getMeas(), thisEntry.getEntnum());
			if (ok) {
				scoreExpr.setAttachedEntryMetrics(metrics);
				return true;
			}
			return false;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml findAssignedEntry");
		}
	}

	/**
	 * Calculates the X position of a measure-attached expression.
	 *
	 * @param doOrDt		the expression to be considered.
	 * @param thisMeasureMetrics	the metrics of the affected measure.
	 *
	 * @return				the X position, relative to the measure's left barline.
	 */
	double getMeasAlignedDefaultX(Expression doOrDt, MeasureMetrics thisMeasureMetrics) {
		try {
			return computeMeasAttachedDefaultX(doOrDt, thisMeasureMetrics);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getMeasAlignedDefaultX");
		}
	}

	/**
	 * Calculates the X position of a note-attached expression.
	 *
	 * The attached entry and its metrics are looked up once and then kept in the expression.
	 *
	 * @param scoreExpr			the expression to be considered (to access its attached entry).
	 * @param doOrDt			the expression to be considered.
	 * @param staff				the staff to be used for note assignment.
	 * @return					the X position, or 0 if no entry could be attached.
	 */
	double getNoteAlignedDefaultX(ScoreExpression scoreExpr, Expression doOrDt, int staff) {
		try {
			Entry thisEntry = scoreExpr.getAttachedEntry();
			EntryMetrics metrics = scoreExpr.getAttachedEntryMetrics();
			if ((null != thisEntry)
					&& (null != metrics)) {
				return computeNoteAttachedDefaultX(doOrDt, metrics, staff);
			}
			// The entry is searched only when none is cached, and the result is stored in the
			// expression for later calls.
			boolean ok = findAssignedEntry(scoreExpr, staff);
			if (!ok)
				return 0;

			thisEntry = scoreExpr.getAttachedEntry();
			metrics = scoreExpr.getAttachedEntryMetrics();
			if ((null == thisEntry)
					|| (null == metrics))
				return 0;
			return computeNoteAttachedDefaultX(doOrDt, metrics, staff);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getNoteAlignedDefaultX");
		}
	}

	/**
	 * Calculates the Y position of a note-attached expression.
	 *
	 * This method determines the entry to be assigned to and retrieves its metrics,
	 * which are stored inside the expression for future calls.
	 *
	 * @param scoreExpr			the expression to be considered.
	 * @param doOrDt			the expression to be considered.
	 * @param staff				the staff to be used for note assignment.
	 * @param inst				instrument used when no entry could be attached.
	 *
	 * @return					the Y position.
	 */
	double getNoteAlignedDefaultY(ScoreExpression scoreExpr, Expression doOrDt, int staff, short inst) {
		try {
			Entry thisEntry = scoreExpr.getAttachedEntry();
			EntryMetrics metrics = scoreExpr.getAttachedEntryMetrics();
			if ((null != thisEntry)
					&& (null != metrics)) {
				return computeNoteAttachedDefaultY(doOrDt, metrics, thisEntry, staff, metrics.getLoadedInst());
			}
			else {
				boolean ok = findAssignedEntry(scoreExpr, staff);
				if (ok) {
					thisEntry = scoreExpr.getAttachedEntry();
					metrics = scoreExpr.getAttachedEntryMetrics();
					return computeNoteAttachedDefaultY(doOrDt, metrics, thisEntry, staff, metrics.getLoadedInst());
				}
				// No entry found: compute without entry metrics.
				return computeNoteAttachedDefaultY(doOrDt, null, null, staff, inst);
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml getNoteAlignedDefaultY");
		}
	}
	
	private double computeMeasAttachedDefaultX(Expression doOrDt,
										   MeasureMetrics thisMeasureMetrics) {
		try {
			short alignment = doOrDt.getMeasAlign();
			// The left barline position is divided by the measure's X reduction to bring it into
			// the same units as the metrics positions.
			double etLeftBarline = exporter.getMeasureLeft(measureIndex) / thisMeasureMetrics.getXReduction();
			double etMeasMetricsPosition = etLeftBarline;
			// Any other alignment stays at the left barline.
			switch (alignment) {
				case 2:
				case 8:
					etMeasMetricsPosition = thisMeasureMetrics.getFipLeft();
					break;
				case 4:
					 // Alignment 4 is the midpoint between the left barline and the right
					 // position. For example, a barline at 100 and a right position at 500 give
					 // 300, which becomes 200 after the barline is subtracted.
					 etMeasMetricsPosition = (thisMeasureMetrics.getFipRight() + etLeftBarline) / 2;
					 break;
				case 6:
					etMeasMetricsPosition = thisMeasureMetrics.getFipRight();
					break;
			}
			double etMeasX = etMeasMetricsPosition - etLeftBarline;
			etMeasX += doOrDt.getMeasXadjust();
			return etMeasX;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MeasureToXml computeMeasAttachedDefaultX");
		}

	}
}
