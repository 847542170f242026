package com.talvovia.finaletools;
import java.util.Arrays;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

public final class FinaleToXml {

	private Document doc = null; // document being constructed
	private short systemCount = 0; // number of systems

	// arrays set by call to initializeMeasures():
	private boolean[] newSystem = null; // a new system starts with this measure
	private boolean[] newPage = null; // a new page starts with this measure
	private boolean[] frozen = null; // measure is frozen
	private int[] blankPage = null; // blank pages that occur with this measure
	private boolean[] lastMeasureOnSystem = null;
	private double[] measureLeft = null;
	private int[] measureWidth = null;
	private double[] rightBarlineWidth = null;
	private boolean[] inMultimeasureRest = null;
	private boolean[] startsMultimeasureRest = null;
	private short[] whichSystem = null;
	private boolean[] forwardRepeatSound = null;
	private BeatChart[] beatChart = null;
	private MeasureSpec[] measureSpec = null;

	private final Pdk fx;
	private final MassEdit massEdit;
	private short measures = 0; // the number of measures in this document
	private short parts = 0; // the number of parts in this document
	private short pages = 0; // the number of printed pages in this document
	private final Version version;
	private boolean anyTranspose = false; // transposing instruments?
	private int saveVersion = 31;
	private PartToXml[] xmlParts = null;
	private Element defaults = null;
	private short[] topInst = null; // top instruments on systems
	private short[] bottomInst = null;
	private short[] topSlot = null; // top slots on systems
	private short[] bottomSlot = null;
	private boolean abbreviateCommon = true; // abbreviate common time?
	private boolean abbreviateCut = true; // also cut signature?
	private boolean timesigSingleNumber = false;
	private boolean displayPartExpressions = false;
	private boolean keysigCancelOutgoing = false;
	private boolean keysigModeChange = false;
	private boolean keysigCancelBetweenSharpsAndFlats = false;
	private boolean autoDoubleBarlineBeforeKeyChange = false;
	private boolean finalBarline = false; // use Finale's end-of-opus barline
	private int defaultTempo = 0;
	private int pickupOffset = 0;
	private boolean linearTimeSigScaling = false; // use pseudo-EVPUs for linear positioning
	private final Layout layout; // layout spatial information
	private PageItems pageItems = null; // metrics for page items
	private boolean useMetrics = false; // collect page item metrics
	
	/**
	 * Create the per-measure arrays and the measure elements of all parts.
	 */
	private void initializeMeasures() throws DoletCancelledException {

		// step records how far the method got, so a wrapped failure names the stage that threw;
		// keep the assignments in order when moving code.
		int step = 0;
		try {
			step = 1;

			// Arrays are sized measures + 1 and indexed by Finale measure number, so index 0 is
			// never a real measure; a score with zero measures still gets one-element arrays.
			newSystem = new boolean[measures + 1];
			newPage = new boolean[measures + 1];
			frozen = new boolean[measures + 1];
			blankPage = new int[measures + 1];
			lastMeasureOnSystem = new boolean[measures + 1];
			measureLeft = new double[measures + 1];
			measureWidth = new int[measures + 1];
			rightBarlineWidth = new double[measures + 1];
			inMultimeasureRest = new boolean[measures + 1];
			startsMultimeasureRest = new boolean[measures + 1];
			whichSystem = new short[measures + 1];
			forwardRepeatSound = new boolean[measures + 1];
			measureSpec = new MeasureSpec[measures + 1];

			// -1 marks a measure whose left position has not been set yet, since 0 is a valid
			// position.
			Arrays.fill(measureLeft, -1);

			// oldKeyTime holds each part's key and time from the previous measure; comparing it
			// with keyTime decides whether a new key or time element is written.
			KeyTime[] oldKeyTime = new KeyTime[parts];
			KeyTime[] keyTime = new KeyTime[parts];
			step = 2;
			for (int j = 0; j < parts; j++) {
				oldKeyTime[j] = new KeyTime(fx, version);
				keyTime[j] = new KeyTime(fx, version);
				keyTime[j].setFloatKeys(xmlParts[j].isFloatKeys());
				keyTime[j].setFloatTime(xmlParts[j].isFloatTime());
				keyTime[j].setCancelOutgoing(keysigCancelOutgoing);
				keyTime[j].setCancelBetweenSharpsAndFlats(keysigCancelBetweenSharpsAndFlats);
				keyTime[j].setModeChange(keysigModeChange);
				keyTime[j].setAbbreviateCommon(abbreviateCommon);
				keyTime[j].setAbbreviateCut(abbreviateCut);
				keyTime[j].setTimesigSingleNumber(timesigSingleNumber);
			}

			MeasureNumbering measureNumbering = new MeasureNumbering(fx, version);
			measureNumbering.initialize(measures);

			MultimeasureRest multimeasureRest = new MultimeasureRest(fx);
			MultimeasureRest oldMultimeasureRest = new MultimeasureRest(fx);
			// Measure 0 is passed to fetch the first multimeasure rest in the document; when there
			// is none, nextMultimeasureRest stays 0, which never equals a measure number in the
			// loop.
			boolean ok = multimeasureRest.next((short) 0);
			short nextMultimeasureRest = ok ? multimeasureRest.getCmper() : 0;
			// Copy multimeasure rest number treatment flags to
			//	DOM document as global appearance settings:
			if ((nextMultimeasureRest > 0) && (defaults != null)) {
				Element appearance = DomTools.getFirstChild(defaults, "appearance");
				if (appearance != null) {
					if (measureNumbering.isAllRegionsSameMmrNumber()) {
						String s = measureNumbering.isFirstMmrNumber() ? "yes" : "no";
						Element mmrNumber = DomTools.createTextElement(doc, "other-appearance", s);
						mmrNumber.setAttribute("type", "multiple-rest-number-always");
						appearance.appendChild(mmrNumber);
					}
					if (measureNumbering.isAllRegionsSameMmrRange()) {
						String s = measureNumbering.isFirstMmrRange() ? "yes" : "no";
						Element mmrRange = DomTools.createTextElement(doc, "other-appearance", s);
						mmrRange.setAttribute("type", "multiple-rest-number-range");
						appearance.appendChild(mmrRange);
					}
				}
			}

			short[] transposeIntervals = new short[parts];
			short[] transposeKeySigs = new short[parts];
			short[] transposeKeyOptIntervals = new short[parts];
			short thisTransposeKeyOptInterval = 0;

			boolean transposeChange = false;
			Barlines barlines = new Barlines(fx, version);
			step = 3;

			// Update the layout:
			fx.updateLayout((short) 0, false);

			// Check for changes in staff system memberships for any measure.
			//	This synchronizes our list of system-starting measures with
			//	the one Finale uses.
			checkStaffSystemMeasures();

			// Build the top & bottom instrument/slot list, used later
			//	to control printing of measure numbers:
			initializeTopBottomInstSlot();

			// Find which pages start with which measures:
			step = 4;
			// systemPage is indexed by system number; a value above 0 means that system starts a
			// page, and a value n above 1 means n - 1 blank pages come before it.
			int[] systemPage = PageSpec.checkSystems(fx);
			int thisSystemCount = 1;
			// thisSystemCount starts at 1 for the first system and is raised at each later
			// newSystem measure, so it is the system number of measure j; measure 1 is checked
			// even when newSystem[1] is false.
			for (int j = 1; j <= measures; ++j) {
				if (newSystem[j]) {
					++thisSystemCount;
				}
				if (newSystem[j] || (j == 1)) {
					// System numbers past the end of systemPage are skipped rather than read, so a
					// layout with fewer entries than systems marks no page break.
					if (thisSystemCount < systemPage.length) {
						if (systemPage[thisSystemCount] > 0) {
							newPage[j] = true;
							if (systemPage[thisSystemCount] > 1) {
								blankPage[j] = systemPage[thisSystemCount] - 1;
							}
						}
					}
				}
			}

			// Insert default system dividers:
			if (saveVersion >= 30) {
				addDefaultSystemDividers(systemPage);
			}

			step = 5;
			int j;
			short i;
			short psCmper = 0;
			short ssCmper = 0;
			StaffSystemSpec ss = new StaffSystemSpec(fx, version);
			PageSpec ps = new PageSpec(fx);
			double lastBottomExtra = 0;

			boolean psOK;
			boolean ssOK;
			boolean systemCheck;
			boolean prevSystemInstList = false;
			boolean needPseudoMap;
			beatChart = new BeatChart[measures + 1];
			beatChart[0] = new BeatChart(fx, version);

			// Set up freeze measure array:
			frozen = FreezeMeasures.frozenMeasures(fx, measures);

			// for scaled {layout,multimeasure rest} symbol positioning:
			double systemScalingFactor = Position.getSystemScalingFactor();
			double pageScalingFactor = Position.getPageScalingFactor();
			double pageAndSystemScalingFactor = Position.getPageAndSystemScalingFactor();
			double pageAndSystemResize = 1.00;

			step = 6;
			measureSpec[0] = new MeasureSpec(fx, version);
			// i is a short, so a measure count near Short.MAX_VALUE would wrap the counter;
			// measures is itself a short, which limits the loop to that range.
			for (i = 1; i <= measures; ++i) {
				step = 7;
				measureSpec[i] = new MeasureSpec(fx, version);
				boolean result = measureSpec[i].load(i);
				if (!result) {
					// A measure that fails to load ends the loop early, and later measures keep
					// null or default entries in every per-measure array.
					break;
				}
				
				if (i > 1) {
					//	look for cancellation every 100 measures
					//	(check not needed in Measure #1):
					if ((i % 100) == 1) {
						massEdit.progress((short) 1);
					}
				}

				// A line break starts a new system unless the
				//   measure is frozen:
				if (i < newSystem.length) {
					if (!newSystem[i]) {
						// A measure already marked by checkStaffSystemMeasures keeps its system
						// start; only unmarked measures take the line-break flag, and a frozen
						// measure ignores it.
						newSystem[i] = measureSpec[i].isLineBreak() && !frozen[i];
					}
				}

				// Does a new staff system start with this measure?
				//   page-start implies system-start:
				systemCheck = false;
				boolean firstMeasure = (i == 1);
				// oldMultimeasureRest is the rest most recently started, so this asks whether
				// measure i lies inside that rest; it only advances when a rest begins, further
				// down.
				inMultimeasureRest[i] = oldMultimeasureRest.inRest(i);
				if (newPage[i] || firstMeasure) {
					// Inhibit newPage bit if measure is
					//   scanned to inside multimeasure rest:
					if (inMultimeasureRest[i]) {
						// A page or system cannot start inside a multimeasure rest, so the flag is
						// cleared and the page and system counters do not advance.
						newPage[i] = false;
					} else {
						// psCmper and ssCmper count pages and systems from 1 and end up as the
						// numbers used to load the page and system specs; measure 1 always
						// advances both unless it is inside a rest.
						++psCmper;
						++ssCmper;
						if (blankPage[i] > 0) {
							// Account for pages with no systems:
							psCmper += blankPage[i];
						}
						systemCheck = true;
					}
				} else if (newSystem[i]) {
					// Inhibit newSystem bit if measure is
					//   scanned to inside multimeasure rest:
					if (inMultimeasureRest[i]) {
						newSystem[i] = false;
					} else {
						++ssCmper;
						systemCheck = true;
					}
				}
				// Measures before any system start keep system 0, which selects the fallback
				// entries topInst[0] and bottomInst[0] below.
				whichSystem[i] = ssCmper;

				if (finalBarline) {
					// Get the end-of-opus flag from the Finale document:
					if (i == measures) {
						// Check the last measure's barline bits:
						if (measureSpec[i].getBarlineBits() == 16) {
							barlines.setFinalBarline(true);
						}
					}
				}

				// Record any measure that starts a sound that can be
				//	associated with a repeated ending:
				if (measureSpec[i].isBackRepBar()) {
					BackwardRepeat br = new BackwardRepeat(fx, version);
					boolean hasBr = br.load(i);
					if (hasBr) {
						int target = 0;
						if (br.isJumpAbsolute()) {
							target = br.getTarget();
						} else if (br.isJumpRelative()) {
							if (br.getTarget() < 0) {
								// A relative jump counts back from the repeat measure: a target of
								// -3 at measure 10 gives measure 7. Forward relative jumps leave
								// target at 0 and are ignored.
								target = i + br.getTarget();
							}
						}
						// The target must be a real measure no later than the repeat, and a
						// measure already drawn with a forward repeat bar is not flagged again.
						if (target > 0 && target <= i
								&& !measureSpec[target].isForRepBar()) {
							forwardRepeatSound[target] = true;
						}
					}
				}

				step = 8;
				short firstInst = topInst[0];
				short lastInst = bottomInst[0];
				// ssCmper is checked against systemCount before indexing, so a system number
				// outside the list falls back to entry 0.
				if (ssCmper > 0 && ssCmper <= systemCount) {
					firstInst = topInst[ssCmper];
					lastInst = bottomInst[ssCmper];
				}

				// Construct barline DOM objects, which will be transplanted
				//	and then cloned as needed (for any part):
				barlines.createXml(doc, measureSpec[i], layout, displayPartExpressions, firstInst, lastInst);
				// The right barline width is kept per measure for later layout use.
				rightBarlineWidth[i] = barlines.getRightBarWidth();

				// Construct the beat chart for this measure:
				beatChart[i] = new BeatChart(fx, version);
				beatChart[i].createMap(i, measureSpec[i].getMeaspace());

				// A measure without a beat chart gets a pseudo map:
				if (beatChart[i].isPresent()) {
					needPseudoMap = false;
				} else {
					needPseudoMap = true;
					short posDef = measureSpec[i].getPosDef();
					// Pseudo EVPUs are used only with linear time-signature scaling and only when
					// posDef is 1 or 4.
					boolean usePseudoEvpus = linearTimeSigScaling
						&& ((posDef == 1)
							|| (posDef == 4));
					beatChart[i].setUsePseudoEvpu(usePseudoEvpus);
				}
				boolean ignoreMeasureNumber = measureSpec[i].isNoMeasNum();
				measureNumbering.nextMeasure(ignoreMeasureNumber, this.saveVersion, pickupOffset > 0);
				String measureNumber = measureNumbering.getNumber();
				boolean implicit = measureNumbering.isImplicit();
				String measureText = measureNumbering.getTextAttributeValue();

				step = 9;
				if (systemCheck) {
					ssOK = ss.load(ssCmper);
					if (ssOK) {
						initializeStaffDistances(ssCmper);
						prevSystemInstList = true;
						// The distances in the parts are initialized
						//	to the system's distances.
						systemScalingFactor = ss.getScalingFactor();
					} else {
						// the system's spatial information is undefined
						systemScalingFactor = Position.getSystemScalingFactor();
					}
					if (newPage[i] || firstMeasure) {
						psOK = ps.load(psCmper);
						if (psOK) {
							// The page percent is a whole number, so 85 becomes a factor of 0.85.
							pageScalingFactor = ps.getPercent() / 100.0;
						} else {
							// no page spec: use the default page scaling
							pageScalingFactor = Position.getPageScalingFactor();
						}
					}
					// Combine the scaling factors:
					pageAndSystemScalingFactor = systemScalingFactor * pageScalingFactor;
					// pageAndSystemResize is this system's combined scale relative to the default
					// scale: a system at 0.9 on a page at 0.8, with a default of 0.72, gives 1.0.
					pageAndSystemResize = pageAndSystemScalingFactor / Position.getPageAndSystemScalingFactor();
				}
				int transposeCount = 0;
				double staffBottomExtra = 0;
				double systemTopExtra;

				step = 10;
				int firstVisible = firstVisiblePart();
				// The text attribute is written only when the displayed text differs from the
				// measure number, and never for implicit measures or before save version 31.
				boolean addTextAttribute = (saveVersion >= 31)
					&& !implicit
					&& !measureText.isEmpty()
					&& !measureNumber.equals(measureText);
				for (j = 0; j < parts; ++j) {
					step = 11;
					short startStaff = xmlParts[j].getStartStaff();
					short numStaves = xmlParts[j].getStaves();
					// One flag per staff; it stays false on measures that do not start a system,
					// so no staff-size is written there.
					boolean[] staffPercentChanged = new boolean[numStaves];
					boolean handleVisibleKeyChange = false;

					xmlParts[j].setFinaleMeasure(i);
					Element measure = doc.createElement("measure");
					measure.setAttribute("number", measureNumber);
					if (implicit) {
						measure.setAttribute("implicit", "yes");
					}
					if (addTextAttribute) {
						measure.setAttribute("text", measureText);
					}

					// Set the staff percentages for a new system:
					if (systemCheck) {
						StaffEnduction staffEnduction = new StaffEnduction(fx);
						for (int k = 0; k < numStaves; ++k) {
							short staffOnlyPercent = (short)100; // default
							int oldStaffPercent = xmlParts[j].getStaffPercent(k);
							if (ss.isLinePerc()) {
								short inst = fx
										.slotToInst((short) (xmlParts[j]
												.getStartSlot() + k));
								boolean enductionOk = staffEnduction.load(
										ssCmper, inst);
								if (enductionOk) {
									staffOnlyPercent = staffEnduction
											.getStaffPercent();
								}
							}
							// A staff at 80 percent with a resize of 1.25 becomes 100; the rounded
							// value is compared with the part's previous value to decide whether
							// staff-details is written.
							int staffPercent = (int)Math.round(pageAndSystemResize * staffOnlyPercent);
							staffPercentChanged[k] = staffPercent != oldStaffPercent;
							// if it did change, the new percentage is output later
							// as a "staff-details" element
							xmlParts[j].setStaffPercent(k, staffPercent);
							xmlParts[j].setStaffOnlyPercent(k, staffOnlyPercent);
						}
					}
					// Write the <print></print> element:
					step = 12;
					systemTopExtra = 0;
					// Only the first visible part carries the system's top margin and the previous
					// system's bottom margin; other parts take the bottom margin of the part
					// above.
					if (j == firstVisible) {
						systemTopExtra = topExtra();
						staffBottomExtra = lastBottomExtra;
					}
					// createPrint runs before bottomExtra() so the margin saved in lastBottomExtra
					// is the one used by the next system.
					Element print = createPrint(i, j, ps, ss, systemTopExtra, staffBottomExtra);
					if (print != null) {
						// Insert the print node into the measure
						//	before the first child element
						//	(proper MusicXML order):
						Element insertPoint = DomTools
								.getFirstChild(measure);
						// print goes before the first child, as MusicXML requires; with no child
						// yet the insert point is null and print is appended.
						measure.insertBefore(print, insertPoint);
					}
					if (j == firstVisible) {
						lastBottomExtra = bottomExtra();
					}

					// Save bottom margin for staff distance calculation:
					if (xmlParts[j].isVisible()) {
						int visStaff = xmlParts[j].getLastVisibleStaff();
						staffBottomExtra = xmlParts[j].getBottomExtra(visStaff);
					}
					// Check for changes to style elements (print, clef,
					//	time, key):
					step = 13;
					for (short k = 0; k < xmlParts[j].getStaves(); ++k) {
						// When this measure is the staff's next style-change measure, the style is
						// applied and the following change is looked up, so each change fires
						// once.
						if (xmlParts[j].getFinaleMeasure() == xmlParts[j]
								.getStyleChangeMeasure(k)) {
							// Two changes could occur in same measure:
							//	the style change and a percentage change
							//	relative to the staff's current state.
							xmlParts[j].initializeFromStaffStyle(k, 0);
							xmlParts[j].findNextStyleChange(k);
						}
					}

					// Handle measure-number:
					if (firstMeasure) {
						boolean isTop = false;
						boolean isBottom = false;
						boolean allowsNumbering = false;
						int thisSlot = xmlParts[j].getStartSlot();
						// For measure 1 the top slot is the highest among up to three systems from
						// the first one, so a part on top in any of them counts as the top part.
						short thisTopSlot = topSlot[whichSystem[1]];
						if (systemCount > whichSystem[1]) {
							if (topSlot[whichSystem[1] + 1] < thisTopSlot) {
								thisTopSlot = topSlot[whichSystem[1] + 1];
							}
							if (systemCount > (whichSystem[1] + 1)) {
								if (topSlot[whichSystem[1] + 2] < thisTopSlot) {
									thisTopSlot = topSlot[whichSystem[1] + 2];
								}
							}
						}
						for (int k = 0; k < numStaves; ++k) {
							if (thisTopSlot == (thisSlot + k)) {
								isTop = true;
							}
							if (bottomSlot[whichSystem[1]] == (thisSlot + k)) {
								isBottom = true;
							}
							if (!xmlParts[j].getStaffSpec(k).isNegMnumb()) {
								allowsNumbering = true;
							}
						}
						String measureNumberingText = "";
						boolean overrideUsed = false;
						// When one part is both top and bottom, both overrides apply; a blank top
						// override, a "none" top override, or "system" over "measure" hands
						// control to the bottom override.
						if (isTop && isBottom) {
							if (measureNumbering.isHasTopOverride() || measureNumbering.isHasBottomOverride()) {
								// store the above/below override values so we can handle them separately
								String topMeasureNumberingText = "";
								String bottomMeasureNumberingText = "";
								overrideUsed = true;
								if (measureNumbering.isHasTopOverride()) {
									topMeasureNumberingText = measureNumbering.getTopMeasureNumberingText();
								}
								if (measureNumbering.isHasBottomOverride()) {
									bottomMeasureNumberingText = measureNumbering.getBottomMeasureNumberingText();
								}
								if (measureNumbering.isHasTopOverride() && !measureNumbering.isHasBottomOverride()) {
									// only the top (above) override is defined
									measureNumberingText = topMeasureNumberingText;
								} else if (measureNumbering.isHasBottomOverride() && !measureNumbering.isHasTopOverride()) {
									// only the bottom (below) override is defined
									measureNumberingText = bottomMeasureNumberingText;
								} else if (topMeasureNumberingText.isEmpty()) {
									// both overrides are defined, but the top one is blank
									measureNumberingText = bottomMeasureNumberingText;
								} else if (!bottomMeasureNumberingText.isEmpty()) {
									// both the top (above) and the bottom (below) measure numbers overrides are defined
									if (topMeasureNumberingText.equals("none")) {
										// the top (above) override says "none", so the below override takes effect
										measureNumberingText = bottomMeasureNumberingText;
									} else if (topMeasureNumberingText.equals("system") && bottomMeasureNumberingText.equals("measure")) {
										// in Finale, "measure" takes precedence - so just for that special case, use the below override
										measureNumberingText = bottomMeasureNumberingText;
									} else {
										// no special case - measureNumberingText follows the top (above) override as usual 
										measureNumberingText = topMeasureNumberingText;
									}
								}
							} else {
								// no overrides
								measureNumberingText = measureNumbering.getMeasureNumberingText();
							}
						} else if (isTop) {
							if (measureNumbering.isHasTopOverride()) {
								measureNumberingText = measureNumbering.getTopMeasureNumberingText();
								overrideUsed = true;
							} else {
								measureNumberingText = measureNumbering.getMeasureNumberingText();
							}
						} else if (isBottom) {
							if (measureNumbering.isHasBottomOverride()) {
								measureNumberingText = measureNumbering.getBottomMeasureNumberingText();
								overrideUsed = true;
							} else {
								measureNumberingText = measureNumbering.getMeasureNumberingText();
							}
						} else {
							measureNumberingText = measureNumbering.getMeasureNumberingText();
						}

						// An override wins even when every staff of the part suppresses numbers;
						// otherwise such a part gets "none".
						if (!overrideUsed && !allowsNumbering) {
							// all staves of the part indexed by j
							//	suppress measure numbers,
							//	so there is no measure number to print.
							measureNumberingText = "none";
						}
						// An empty text adds nothing; when createPrint returned null, a print
						// element is made here and placed first in the measure.
						if (!measureNumberingText.isEmpty()) {
							Element measureNumberingElement = DomTools.createTextElement(doc, "measure-numbering", measureNumberingText); 
							if (print == null) {
								// Create the top-level "print" element:
								print = doc.createElement("print");
								print.appendChild(measureNumberingElement);
								Element insertPoint = DomTools.getFirstChild(measure);
								measure.insertBefore(print, insertPoint);
							} else {
								// re-use the existing "print" element:
								print.appendChild(measureNumberingElement);
							}
						}
					}

					step = 14;
					Element attributes = doc.createElement("attributes");
					
					keyTime[j].update(startStaff, i);
					if (firstMeasure) {
						Element divisions = DomTools.createTextElement(doc,
								"divisions", "1024");
						attributes.appendChild(divisions);

						KeyTime initialKey = new KeyTime(fx, version);		
						// initialKey is a copy of the current key, so the first key is compared
						// against itself and is not reported as a change.
						initialKey.copyFrom(keyTime[j], true); // so we can diagnose false key changes
						initialKey.setHideKeySigShowAccis(false); // for diagnosing real key change
						Element key = keyTime[j].createXmlKey(doc, initialKey, xmlParts[j], measureSpec[i]);
						xmlParts[j].setKey(key, keyTime[j].getXmlFifths(),
							keyTime[j].getXmlTonicFifths(), keyTime[j].getXmlMode());
						if (key != null) {
							attributes.appendChild(key);
						}
					} else {
						short thisTransposeInterval;
						short thisTransposeKeySig;
						thisTransposeInterval =	xmlParts[j].getTransposeInterval();
						thisTransposeKeySig = xmlParts[j].getTransposeKeySig();
						thisTransposeKeyOptInterval = xmlParts[j].getTransposeKeyOptInterval();
						// A change in transposition interval or key forces a new key element and,
						// through transposeChange, a new transpose element.
						if ((thisTransposeInterval != transposeIntervals[j])
						 || (thisTransposeKeySig != transposeKeySigs[j])) {
							transposeIntervals[j] = thisTransposeInterval;
							transposeKeySigs[j] = thisTransposeKeySig;
							transposeKeyOptIntervals[j] = thisTransposeKeyOptInterval;
							transposeChange = true;
						} else {
							transposeChange = false;
						}
						boolean keyIsChanging = !keyTime[j].equalsKey(oldKeyTime[j]);
						if (keyIsChanging || transposeChange || measureSpec[i].isDeltaKey()) {
							Element key = keyTime[j].createXmlKey(doc, oldKeyTime[j], xmlParts[j], measureSpec[i]);
							xmlParts[j].setKey(key, keyTime[j].getXmlFifths(),
								keyTime[j].getXmlTonicFifths(), keyTime[j].getXmlMode());
							if (key != null) {
								attributes.appendChild(key);
								if (autoDoubleBarlineBeforeKeyChange) {
									// may want to add double barline at that point:
									//	The following condition ensures
									//	that it is added only when the key
									//	signature ought to be displayed:
									handleVisibleKeyChange =
										keyIsChanging &&
										!(key.getAttribute("print-object")).equals("no");
								}
							}
							thisTransposeKeyOptInterval = xmlParts[j].getTransposeKeyOptInterval();
						}
					}

					step = 15;
					if (firstMeasure || measureSpec[i].isDeltaTime()
							|| !keyTime[j].equalsTime(oldKeyTime[j])) {
						// Changed time signature:
						Element time = keyTime[j].createXmlTime(doc);
						if (time != null) {
							// Without a printed time signature only measure 1 still writes one:
							// hidden on tab staves, senza-misura elsewhere.
							if (xmlParts[j].isShowTime() && !measureSpec[i].isIgnoreTime()) {
								// Normal time signature:
								if (measureSpec[i].isDeltaTime()) {
									time.setAttribute("print-object", "yes");
								}
								attributes.appendChild(time);

								if (!keyTime[j].isCompositeDivBeat()) {
									// Duration is checked only for a simple beat; composite beats
									// skip it.
									xmlParts[j].checkDuration(keyTime[j].getDivBeat());
								}
							} else if (firstMeasure) {
								// No normal time signature: hide it on tab
								//	staves, otherwise use "senza-misura":
								boolean tabStaff = xmlParts[j].isPre2003Tab() || ((numStaves == 1) && (xmlParts[j].getTabStaff() == 0));
								if (tabStaff) {
									time.setAttribute("print-object", "no");
								} else {
									time = KeyTime.createXmlTimeSenzaMisura(doc);
								}
								if (time != null) {
									attributes.appendChild(time);
								}
							}
						}
					}

					Element transpose = null;
					Element tempo = null;
					if (firstMeasure) {
						step = 16;
						if ((numStaves > 1) && !xmlParts[j].isPre2003Tab()) {
							Element staves = DomTools.createTextElement(doc,
									"staves", numStaves);
							attributes.appendChild(staves);
						}
						short numInstruments = xmlParts[j].getInstrumentCount();
						Element xmlInstruments = DomTools.createTextElement(doc,
								"instruments", numInstruments);
						attributes.appendChild(xmlInstruments);
						xmlParts[j].setInstruments(xmlInstruments);

						if (numStaves == 1) {
							Node clef = xmlParts[j].createClef((short)0);
							if (clef != null) {
								attributes.appendChild(clef);
								if (clef.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
									DomTools.logError((ProcessingInstruction)clef);
								}
							}
						} else {
							for (short k = 0; k < numStaves; ++k) {
								Node clef = xmlParts[j].createClef(k);
								if (clef != null) {
									if (!xmlParts[j].isPre2003Tab()
											&& (clef.getNodeType() == Node.ELEMENT_NODE)) {
										((Element)clef).setAttribute("number", Integer.toString((k + 1)));
									}
									attributes.appendChild(clef);
									if (clef.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
										DomTools.logError((ProcessingInstruction)clef);
									}
								}
							}
						}

						step = 17;
						transposeIntervals[j] = xmlParts[j].getTransposeInterval();
						transposeKeySigs[j] = xmlParts[j].getTransposeKeySig();
						transpose = xmlParts[j].createTranspose(true);
						if (transpose != null) {
							attributes.appendChild(transpose);
							++transposeCount;
						}
						transposeKeyOptIntervals[j] = xmlParts[j].getTransposeKeyOptInterval();

						// No transposition on a pre-2003 tab part:
						if (transposeCount == 0) {
							if (xmlParts[j].isPre2003Tab()) {
								// Mark the part to disable octave up
								//	transposition later...
								xmlParts[j].setOctaveUp(true);
								// ...and mark the previous part as well:
								if (j > 0) {
									// The part before a pre-2003 tab part is marked too, since the
									// two are handled together later.
									xmlParts[j - 1].setOctaveUp(true);
								}
							}
						}

						if (defaultTempo > 0) {
							// Add the default tempo:
							tempo = doc.createElement("sound");
							// The attribute is written as "xtempo".
							tempo.setAttribute("xtempo", Integer.toString(defaultTempo));
						}
					} else {
						step = 18;
						// Create <transpose> only if thisTransposeKeyOptInterval has
						//	changed relative to transposeKeyOptIntervals[] array:
						if (transposeChange || (thisTransposeKeyOptInterval != transposeKeyOptIntervals[j])) {
							transpose = xmlParts[j].createTranspose(false);
							if (transpose != null) {
								attributes.appendChild(transpose);
							}
							transposeKeyOptIntervals[j] = xmlParts[j].getTransposeKeyOptInterval();
						}
					}
					if (transposeCount > 0) {
						anyTranspose = true;
					}

					step = 19;
					if (systemCheck) {
						int staffMax = xmlParts[j].getStaves();
						if (xmlParts[j].isPre2003Tab()) {
							staffMax = 1;
						}
						for (int k = 0; k < staffMax; ++k) {
							Element staffDetails = null;
							boolean visibleChanged = xmlParts[j]
									.isVisibleChanged(k);
							int staffPercent = xmlParts[j].getStaffPercent(k);
							if (visibleChanged || staffPercentChanged[k]) {
								// One or more instruments on the staff has
								//	changed visibility or percentage.
								// Write the <staff-details number="xx"></staff-details> element:
								if (attributes == null) {
									attributes = doc.createElement("attributes");
								}
								staffDetails = doc
										.createElement("staff-details");
								if (staffMax > 1) {
									staffDetails.setAttribute("number",
											Integer.toString((k + 1)));
								}
								if (visibleChanged) {
									String staffVisible = xmlParts[j]
											.isStaffVisible(k) ? "yes" : "no";
									staffDetails.setAttribute("print-object",
											staffVisible);
								}
								if (staffPercentChanged[k]) {
									Element staffSize = DomTools
											.createTextElement(doc,
													"staff-size", staffPercent);
									staffDetails.appendChild(staffSize);
								}
								// staff-details goes before transpose to keep MusicXML order; with
								// no transpose, the null insert point appends it.
								attributes.insertBefore(staffDetails, transpose);
							}
						}
					}

					step = 20;
					// Add multimeasure rest:
					if (i == nextMultimeasureRest) {
						boolean createMultipleRest = true;
						int restMeasures = multimeasureRest.getStopBefore()
								- multimeasureRest.getCmper();
						// A one-measure span is skipped when symbols are used and the start number
						// shows a larger count.
						if (restMeasures == 1) {
							// If we think there is only one measure
							//	and we plan to use symbols and the number
							//	of measures in the rest appears to be a
							//	real count (i.e., NOT 0 and NOT 1), then
							//	skip creating the MusicXML <multiple-rest>
							//	element:
							if (multimeasureRest.isUseSymbols() && (multimeasureRest.getStartNumbering() > 1)) {
								createMultipleRest = false;
							}
						}
						if (createMultipleRest) {
							Element measureStyle = doc
									.createElement("measure-style");
							Element multipleRest = DomTools
									.createTextElement(doc, "multiple-rest",
											restMeasures);
							if (multimeasureRest.isUseSymbols()
									&& (restMeasures < multimeasureRest
											.getSymbolMeasures())) {
								multipleRest.setAttribute("use-symbols", "yes");
							}
							measureStyle.appendChild(multipleRest);
							if (attributes == null) {
								attributes = doc.createElement("attributes");
							}
							attributes.appendChild(measureStyle);
						}

						// Only part 0 advances the rest, so every part in measure i reads the same
						// rest before it moves on.
						if (j == 0) {
							// record that this measure starts the rest
							startsMultimeasureRest[i] = true;
							// step forward to the next rest
							oldMultimeasureRest.copyFrom(multimeasureRest);
							ok = multimeasureRest.next(nextMultimeasureRest);
							nextMultimeasureRest = ok ? multimeasureRest.getCmper() : 0;
						}
					}
					if (needPseudoMap) {
						// Load all of the staff slots of the part into
						//	the pseudo metrics map of this measure:
						for (short k = 0; k < xmlParts[j].getStaves(); ++k) {
							short slot = (short)(xmlParts[j].getStartSlot() + k);
							beatChart[i].addToPseudoMap(i, slot);
						}
					}

					// Insert <barline></barline> element:
					step = 21;
					if (barlines.getLeft() != null) {
						measure.appendChild(barlines.getClonedLeft(xmlParts[j]
								.getStartStaff()));
					}
					// Insert <attribute></attribute> elements:
					if ((attributes != null) && attributes.hasChildNodes()) {
						measure.appendChild(attributes);
					}
					if (tempo != null) {
						measure.appendChild(tempo);
					}
					
					step = 22;
					// Insert <barline></barline> element:
					if (barlines.getRight() != null) {
						measure.appendChild(barlines.getClonedRight(xmlParts[j]
								.getStartStaff()));
					}
					// Comment separators are placed between measures, never before the first.
					if (i > 1) {
						Comment comment = doc
								.createComment("=======================================================");
						xmlParts[j].getPart().appendChild(comment);
					}
					// Order within measure is print, left barline, attributes, sound, right
					// barline.
					xmlParts[j].getPart().appendChild(measure);
					
					step = 23;
					if (handleVisibleKeyChange) {
						// The key in this measure is visible, and it is
						//	a different key signature from the previous.
						//	Force the previous measure to include at least
						//	a right barline (if it has none) so that the
						//	automatic MusicXML double barline is displayed.
						Element prevMeasure = DomTools.previousElementSibling(measure);
						if (prevMeasure != null) {
							Element rightBarline = DomTools.getFirstWithAttr(prevMeasure, "barline", "location", "right");
							if (rightBarline == null) {
								// right barline did NOT exist - create one:
								Element newRightBarline = doc.createElement("barline");
								newRightBarline.setAttribute("location", "right");
								Element newBarStyle = DomTools.createTextElement(doc, "bar-style", "light-light");
								newRightBarline.appendChild(newBarStyle);
								prevMeasure.appendChild(newRightBarline);
							}
						}
					}

					// Loop back for next part:
					oldKeyTime[j].copyFrom(keyTime[j], false); // save old key/time
				}

				if (needPseudoMap) {
					// Finish off creation of the pseudo-EVPU mapping:
					beatChart[i].lockPseudoMap();
				}
			}

			// Collect page item metrics:
			step = 24;			
			if (useMetrics) {
				short coverPages = PageSpec.countCoverPages(fx);
				pageItems = new PageItems(fx, version, pages, coverPages, this);
				pageItems.addAll();
			}
			
			// Reset xmlParts to their initial state after the measure loop:
			for (j = 0; j < parts; ++j) {
				// Parts go back to measure 1 and their first style changes, now offset by the
				// pickup, because later passes walk the measures again from the start.
				xmlParts[j].setFinaleMeasure((short) 1);
				for (short k = 0; k < xmlParts[j].getStaves(); ++k) {
					xmlParts[j].initializeFromStaffStyle(k, this.pickupOffset);
					xmlParts[j].findNextStyleChange(k, this.pickupOffset);
				}
			}

			// at end of loop, report last 100
			if ((measures % 100) == 1) {
				massEdit.progress((short) 1);
			}

		} catch (DoletCancelledException e) {
			// Cancellation passes through unchanged; any other error is wrapped with the step
			// number.
			throw e;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "FinaleToXml initializeMeasures at step " + step);
		}
	}
}
