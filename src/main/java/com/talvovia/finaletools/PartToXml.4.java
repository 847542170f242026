package com.talvovia.finaletools;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

final class PartToXml {
	private final Version version;
	private final FinaleToXml parent;
	private MeasureToXml measureToXml = null;
	private boolean pre2003Tab = false;
	private boolean percussionStaff = false;
	private Document doc = null;
	private final String[] expressionInstruments;
	private final boolean[] showMeasureExpressions;

	private final Pdk fx;

	private Element loadMeasureText(final MeasureText mt, final int edu, final int displayStaff,
								   final MeasureMetrics measureMetrics)
	{
		try {
			final TextBlock tx = new TextBlock(fx, version);
			final boolean ok = tx.load(mt.getBlock());
			if (!ok)
				return null;

			final MusicText portions = new MusicText(fx, version);
			portions.createXml(doc, tx);
			boolean isDirection = false;
			Element dirNot = portions.getDirection();
			if (dirNot != null) {
				isDirection = true;
				// A non-negative vertical displacement places the text above the staff. A negative
				// one places it below.
				final String placement = mt.getYdisp() >= 0 ? "above" : "below";
				dirNot.setAttribute("placement", placement);
				DomTools.appendStaff(dirNot, displayStaff);
			} else
				dirNot = portions.getNotations();
			if (tx.isAutoFrame()) {
				double posadd = mt.getXdisp();
				double lineadd = mt.getYdisp();
				if (measureMetrics != null) {
					if (measureMetrics.isUseAdjustX())
						posadd *= measureMetrics.getAdjustX();
					if (measureMetrics.isUseAdjustY()) {
						lineadd *= measureMetrics.getAdjustY();
						// A fixed-size portion must keep its font size, so text is scaled only
						// when no portion is fixed.
						if (!portions.isIncludesFixedPortion())
							DomTools.scaleFontSize(dirNot, measureMetrics.getAdjustY());
					}
				}
				// EVPUs are converted to tenths at 2.4 EVPUs per tenth, so for example 24 EVPUs
				// becomes 10 tenths.
				int tRelativeX = (int) Math.round(posadd / 2.4); // EVPUs to tenths
				int tDefaultY = (int) Math.round(lineadd / 2.4); // EVPUs to tenths
				// A mid-measure item is placed by its edu offset, so the horizontal displacement
				// is dropped.
				if (edu > 0)
					tRelativeX = 0;
				if (isDirection) {
					// Both x and y are written only if a top valign could be added. Otherwise only
					// the x position is set.
					final boolean hasValign = DomTools.addDirectionValign(dirNot, "top");
					final String justify = tx.getXmlJustify();
					if (justify.length() > 0 && !justify.equals("left")) {
						DomTools.addDirectionJustify(dirNot, justify);
						DomTools.addDirectionHalign(dirNot, "left");
					}
					if (hasValign)
						DomTools.addDirectionPosition(dirNot, tRelativeX, tDefaultY, false);
					else
						DomTools.addDirectionXPosition(dirNot, tRelativeX, false);
				} else {
					final Element singleNotation = DomTools.getSingleLeaf(dirNot);
					if (singleNotation != null)
						DomTools.addRelativeX(singleNotation, posadd);
				}
			}
			// Text that yields neither a direction nor notations is logged against its measure,
			// and null is returned.
			if (dirNot == null) {
				final Element thisMeasure = getMeasure(mt.getCmper2() - 1);
				DomTools.logError(thisMeasure,
						"Unknown measure text at part " + getPartID() + ", measure "
								+ measureToXml.getMeasureNumberAttribute() + ", edu " + edu);
			}
			return dirNot;
		} catch (final Exception exc) {
			throw new DoletRuntimeException(exc, "PartToXml loadMeasureText");
		}
	}

	private Element loadMidiInstrument(final String instID, final int channel, final int bank,
			final int program, final int unpitched, final short virtChannel) {
		try {
			final Element midiInst = doc.createElement("midi-instrument");
			DomTools.setTextAttribute(midiInst, "id", instID, true);
			if (channel > 0) {
				final Element e = DomTools.createTextElement(doc, "midi-channel", channel);
				midiInst.appendChild(e);
			}
			if (bank > 0) {
				final Element e = DomTools.createTextElement(doc, "midi-bank", bank);
				midiInst.appendChild(e);
			}
			// The written MIDI program is limited to 1-128. Zero or out-of-range values are left
			// out.
			if (program > 0 && program <= 128) { // only programs 1-128 are written
				final Element e = DomTools.createTextElement(doc, "midi-program", program);
				midiInst.appendChild(e);
			}
			if (unpitched > 0) {
				// The unpitched value is written one higher, so 0 becomes 1. Because of the > 0
				// test, an input of 0 is never written.
				final Element e = DomTools.createTextElement(doc, "midi-unpitched", unpitched + 1);
				midiInst.appendChild(e);
			}
			// add mix volume and pan unless saving to version 1
			if (!parent.isSaveToVersion1()) {
				final ChannelPlayData cp = new ChannelPlayData(fx);
				// Volume and pan are added only when the channel's play data loads. Each is
				// written only if its control is on.
				final boolean cpOK = cp.load(virtChannel);
				if (cpOK) {
					cp.createXmlValues();
					if (cp.isVolControlOn()) {
						final Element volume = DomTools.createTextElement(doc, "volume",
								cp.getXmlVolume());
						midiInst.appendChild(volume);
					}
					if (cp.isPanControlOn()) {
						final Element pan = DomTools.createTextElement(doc, "pan", cp.getXmlPan());
						midiInst.appendChild(pan);
					}
				}
			}
			return midiInst;
		}

		catch (final Exception e) {
			throw new DoletRuntimeException(e, "PartToXml loadMidiInstrument");
		}
	}

	private Element loadScoreExpression(final ScoreExpression dy, final MeasureItem item,
			final short slot, final int displayStaff, final boolean soundOnly,
			final MeasureMetrics measureMetrics) {
		try {

			final int thisStaff = displayStaff > 0 ? displayStaff - 1 : 0;
			// An expression on a staff whose measure expressions are hidden is skipped unless the
			// item is forced.
			if (!showMeasureExpressions[thisStaff] && !item.isForced())
				return null;
			Element dirNot = null;
			Element sound = null;
			boolean isDirection = false;
			MusicText mtext = null;
			Expression exp = null;
			TextExpression dt = null;
			boolean wouldExportSvgIfCompressed = false;

			// SVG export needs FIN_25 or later and a compressed save that is not version 1.
			final boolean okToCreateSvg = version.GE(Version.FIN_25) && parent.isSaveCompressed()
					&& !parent.isSaveToVersion1();

			if (dy.isShapeObject()) {
				final ShapeExpression doShape = new ShapeExpression(fx, version);
				final boolean shapeOK = doShape.load(dy.getDynumber());
				if (!shapeOK)
					return null;
				if (!doShape.isNoPrint() && !item.isPlaybackOnly() && !soundOnly) {
					final Shape sd = new Shape(fx);
					final boolean sdOk = sd.load(doShape.getShapedef());
					if (sdOk) {
						if (sd.isAllText()) {
							mtext = new MusicText(fx, version);
							mtext.createShapeXml(doc, doShape, parent);
						} else {
							final SwingTempo swing = new SwingTempo(fx, version);
							final TiedShape tied = new TiedShape(fx, version);
							if (swing.matches(sd) && !parent.isSaveToVersion1()) {
								mtext = new MusicText(fx, version);
								mtext.createShapeXml(doc, doShape, parent);
							} else if (tied.matches(sd)) {
								mtext = new MusicText(fx, version);
								mtext.createShapeXml(doc, doShape, parent);
							} else {
								mtext = new MusicText(fx, version);
								mtext.createShapeXml(doc, doShape, parent);
							}
						}
						if (mtext != null)
							wouldExportSvgIfCompressed = mtext.isWouldExportSvgIfCompressed();
					}
				}
				// A shape that produces no displayable text still exports its playback sound.
				if (mtext == null)
					sound = doShape.createPlayback(doc, parent.isSaveToVersion1());
				exp = doShape;
			} else {
				dt = new TextExpression(fx, version);
				final boolean dtOK = dt.load(dy.getDynumber());
				if (!dtOK)
					return null;
				if (soundOnly)
					sound = dt.createPlayback(doc, parent.isSaveToVersion1());
				else {
					// Save text expressions in a map
					final Map<String, MusicText> textExps = parent.getMeasureTextExpressions();
					final String dyNumber = Short.toString(dy.getDynumber());
					// Text expressions are cached by expression number across measures. Those that
					// depend on the score expression are rebuilt every time and never cached.
					mtext = textExps.get(dyNumber);
					if (mtext == null) {
						mtext = new MusicText(fx, version);
						mtext.createXml(doc, dt, dy);
						if (!mtext.isScoreExpressionDependent())
							textExps.put(dyNumber, mtext);
					}
				}

				exp = dt;
			}
			if (mtext != null) {
				if (!item.isPlaybackOnly())
					dirNot = mtext.getDirection();
				sound = mtext.getSound();
				if (dirNot != null) {
					// The cached or shared elements are cloned so that the per-item attributes set
					// below do not leak into other uses.
					dirNot = (Element) dirNot.cloneNode(true);
					isDirection = true;
					DomTools.appendStaff(dirNot, displayStaff);
				} else if (!item.isPlaybackOnly()) {
					dirNot = mtext.getNotations();
					isDirection = false;
					if (dirNot != null)
						dirNot = (Element) dirNot.cloneNode(true);
				}
			}
			if (sound != null)
				sound = (Element) sound.cloneNode(true);
			if (dirNot != null) {
				// Pre-2003 tablature never gets a default-y.
				boolean useDefaultY = !pre2003Tab;
				double lineadd = dy.getVertOff();
				final short inst = fx.slotToInst(slot);
				boolean noteAligned = false;
				if (exp != null) {
					switch (exp.getVertMeasAlign()) {
					case 0:
						final ExprBaselineAbove xa = new ExprBaselineAbove(fx, version);
						lineadd += xa.getTotalOffset(parent.getSystemNumber(), inst);
						lineadd += exp.getNoteYadjustBaseline();
						break;
					case 1:
						// Vertical alignment codes 0-1 add the system's baseline offset for this
						// instrument plus the note adjustment, 2-3 add only the note adjustment,
						// and 4-9 are note aligned. Any other code leaves the position without a
						// default-y.
						final ExprBaselineBelow xb = new ExprBaselineBelow(fx, version);
						lineadd += xb.getTotalOffset(parent.getSystemNumber(), inst);
						lineadd += exp.getNoteYadjustBaseline();
						break;
					case 2:
					case 3:
						lineadd += exp.getNoteYadjustBaseline();
						break;
					case 4:
					case 5:
					case 6:
					case 7:
					case 8: // note aligned
					case 9:
						lineadd += measureToXml.getNoteAlignedDefaultY(dy, exp, thisStaff, inst);
						noteAligned = true;
						break;
					default:
						useDefaultY = false;
						break;
					}
					// Note-aligned positions are already measured from the note, so only
					// measure-aligned expressions are shifted by the distance from the frame top
					// to the top staff line.
					if (measureMetrics != null && !noteAligned)
						lineadd += measureMetrics.getFipTop() - measureMetrics.getFipTopStaffLine();
				}
				boolean useDefaultX = false;
				double posadd = dy.getHorzEvpuOff();
				boolean noPosadd = false;
				// exp is non-null whenever dirNot is set, because both branches above assign it
				// before any direction or notation can be produced.
				switch (exp.getMeasAlign()) {
				case 0:
				case 2:
				case 4:
				case 6:
				case 8:
					if (isDirection && measureMetrics != null) {
						posadd += measureToXml.getMeasAlignedDefaultX(exp, measureMetrics);
						useDefaultX = true;
					} else
						noPosadd = true;
					break;
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					if (isDirection) {
						final double noteAlignedDefaultX = measureToXml.getNoteAlignedDefaultX(dy,
								exp, thisStaff);
						// A zero note-aligned x is treated as "no position found", so relative-x
						// is written rather than a default-x of zero.
						if (noteAlignedDefaultX == 0)
							useDefaultX = false;
						else {
							posadd += noteAlignedDefaultX;
							useDefaultX = true;
						}
					} else
						noPosadd = true;
					break;
				default:
					posadd += exp.getMeasXadjust();
					break;
				}
				// For enclosed text, the enclosure margin is subtracted for left alignment and
				// added for right alignment. Center alignment is left unchanged.
				if (dt != null && dt.isEnclosed() && isDirection && !noPosadd)
					if (exp.getMeasExprAlign() == 0)
						posadd -= dt.getEnclosureXMargin();
					else if (exp.getMeasExprAlign() == 2)
						posadd += dt.getEnclosureXMargin();
				if (measureMetrics != null) {
					if (measureMetrics.isUseAdjustX())
						posadd *= measureMetrics.getAdjustX();
					if (measureMetrics.isUseAdjustY()) {
						lineadd *= measureMetrics.getAdjustY();
						if (!mtext.isIncludesFixedPortion())
							DomTools.scaleFontSize(dirNot, measureMetrics.getAdjustY());
					}
				}
				final String placement = lineadd >= 0 ? "above" : "below";
				int tRelativeX = (int) Math.round(posadd / 2.4); // EVPUs to tenths
				int tDefaultY = (int) Math.round(lineadd / 2.4); // EVPUs to tenths
				boolean alignMismatch = false;
				if (isDirection) {
					dirNot.setAttribute("placement", placement);
					final boolean isDirective = exp.isDirective() && !parent.isSaveToVersion1();
					if (isDirective)
						dirNot.setAttribute("directive", "yes");
					String halign = "";
					if (exp.getMeasExprAlign() == 0)
						halign = "left";
					else if (exp.getMeasExprAlign() == 1)
						halign = "center";
					else if (exp.getMeasExprAlign() == 2)
						halign = "right";
					// alignMismatch is true when a halign was wanted but addDirectionHalign could
					// not add it. The offset is then approximated by hand below, or the x position
					// is dropped.
					alignMismatch = halign.length() > 0 && !DomTools.addDirectionHalign(dirNot, halign);
					if (alignMismatch) {
						final Element segno = DomTools.getFirstOfAll(dirNot, "segno");
						final Element coda = DomTools.getFirstOfAll(dirNot, "coda");
						final Element dynamics = DomTools.getFirstOfAll(dirNot, "dynamics");
						final int dirTypeCount = DomTools.getDirectionTypeChildCount(dirNot);
						boolean xFormatOK = dirTypeCount == 1;
						if (!xFormatOK)
							xFormatOK = DomTools.isAllWordsAndSymbol(dirNot);
						if ((segno != null || coda != null) && xFormatOK) {
							if (halign.equals("center"))
								tRelativeX -= 18;
							else if (halign.equals("right"))
								tRelativeX -= 36;
						} else if (dynamics != null && xFormatOK) {
							// Special <other-dynamics> has no count of the number of symbols
							final Element otherDynamics = DomTools.getFirstChild(dynamics,
									"other-dynamics");
							if (otherDynamics == null) {
								// The dynamics width is estimated from the tag name lengths. For
								// example, <ff> centered gives round(12 * 2 * .75) = 18 tenths
								// shifted left, and right-aligned gives 36.
								int dynamicLength = 0;
								final NodeList dynamicChildren = dynamics.getElementsByTagName("*");
								final int dlen = dynamicChildren.getLength();
								for (int di = 0; di < dlen; di++) {
									final Element thisDynamic = (Element) dynamicChildren.item(di);
									dynamicLength += thisDynamic.getTagName().length();
								}
								if (halign.equals("center"))
									tRelativeX -= (int) Math.round(12 * dynamicLength * .75);
								else if (halign.equals("right"))
									tRelativeX -= (int) Math.round(24 * dynamicLength * .75);
							}
						} else {
							useDefaultX = false;
							tRelativeX = 0;
						}
					}
					if (useDefaultY)
						DomTools.addDirectionPosition(dirNot, tRelativeX, tDefaultY, useDefaultX);
					else
						DomTools.addDirectionXPosition(dirNot, tRelativeX, useDefaultX);
				} else {
					final Element singleNotation = DomTools.getSingleLeaf(dirNot);
					if (singleNotation != null) {
						if (useDefaultX)
							DomTools.addDefaultX(singleNotation, posadd);
						else
							DomTools.addRelativeX(singleNotation, posadd);
						if (useDefaultY)
							DomTools.addDefaultY(singleNotation, lineadd);
					}
				}
			}
			if (sound != null) {
				item.setAtStart(!dy.isPlaybackAtMeaspos() && !dy.isPlaybackAtAttach());
				item.setPlayAtOffset(dy.isPlaybackAtMeaspos());
				if (sound.hasAttribute("tempo")) {
					// The tempo is recorded only if it is at or after the last one written, so the
					// latest tempo by measure and then by edu wins. A negative edu is stored as 0.
					if (item.getMeasure() == 1 && (item.getEdu() <= 0 || item.isAtStart()))
						parent.setAnyInitialTempo(true);
					if (item.getMeasure() > lastTempoMeasure || item.getMeasure() == lastTempoMeasure
							&& item.getEdu() >= lastTempoEdu) {
						lastTempo = sound.getAttribute("tempo");
						lastTempoMeasure = item.getMeasure();
						lastTempoEdu = item.getEdu();
						if (lastTempoEdu < 0)
							lastTempoEdu = 0;
					}
				}
				final Element midiInst = DomTools.getFirstChild(sound, "midi-instrument");
				if (midiInst != null) {
					boolean removeMidiInst = false;
					// Have to turn off midi-instrument for percussion staff
					if (percussionStaff)
						removeMidiInst = true;
					else {
						final int staffIndex = displayStaff == 0 ? 0 : displayStaff - 1;
						// Only staves with an assigned expression instrument keep their
						// midi-instrument, and its id is rewritten to that instrument. A sound
						// left with no attributes or children is dropped altogether.
						if (expressionInstruments[staffIndex] == null)
							removeMidiInst = true;
						else
							DomTools.setTextAttribute(midiInst, "id", expressionInstruments[staffIndex], true);
					}
					if (removeMidiInst) {
						sound.removeChild(midiInst);
						if (!sound.hasAttributes() && !sound.hasChildNodes())
							sound = null;
					}
				}
			}
			if (dirNot == null) {
				final Element thisMeasure = getMeasure(dy.getCmper() - 1);
				final String expressionType = dy.isShapeObject() ? "shape" : "text";
				boolean isExpEmpty = false;
				// Empty text is not reported when it has no type bits or when it carries only
				// playback.
				if (!dy.isShapeObject()) {
					if (dt.isTextEmpty())
						if (dt.getDyTypeBits() == 0 || sound != null)
							isExpEmpty = true;
				}
				if (!isExpEmpty && !soundOnly) {
					ProcessingInstruction missingShapePi = null;
					// When the expression would have been exported as SVG in a compressed file, a
					// processing instruction is written in place of an error.
					if (wouldExportSvgIfCompressed) {
						final String piText = "Shape expression " + dy.getDynumber() + " not exported to uncompressed file at part "
								+ getPartID() + ", measure " + measureToXml.getMeasureNumberAttribute() + ", edu " + item.getEdu();
						missingShapePi = doc.createProcessingInstruction("DoletFinale", piText);
					}
					if (sound == null) {
						if (thisMeasure != null) {
							if (wouldExportSvgIfCompressed)
								thisMeasure.appendChild(missingShapePi);
							else
								DomTools.logError(thisMeasure,
												  "Unknown " + expressionType + " expression " + dy.getDynumber()
												  + " at part " + getPartID() + ", measure "
												  + measureToXml.getMeasureNumberAttribute() + ", edu " + item.getEdu());
						}
					} else if (sound != null) {
						if (wouldExportSvgIfCompressed)
							sound.appendChild(missingShapePi);
						else
							DomTools.logError(sound,
											  "Unknown " + expressionType + " expression " + dy.getDynumber()
											  + " associated with this sound at part " + getPartID() + ", measure "
											  + measureToXml.getMeasureNumberAttribute() + ", edu " + item.getEdu());
					}
				}
				// With no direction or notation produced, the bare sound (possibly null) is
				// returned so playback is still exported.
				return sound;
			}
			if (sound != null)
				if (isDirection)
					dirNot.appendChild(sound);
				else
					DomTools.logError(dirNot,
									  "No sound exported for notations expression " + dy.getDynumber()
									  + " at part " + getPartID() + ", measure "
									  + measureToXml.getMeasureNumberAttribute() + ", edu " + item.getEdu());
			return dirNot;
		} catch (final Exception exc) {
			throw new DoletRuntimeException(exc, "PartToXml loadScoreExpression");
		}
	}

	// Location and value of the last tempo mark written
	private String lastTempo = "";
	private short lastTempoMeasure = 0;
	private int lastTempoEdu = 0;

	private Element loadTempo(final Tempo ac, final MeasureItem item, final int displayStaff, int oldTempo) {
		try {
			final int thisStaff = displayStaff > 0 ? displayStaff - 1 : 0;
			// Tempo marks are written only for the first staff. For any other staff, null is
			// returned so the tempo is not duplicated.
			if (thisStaff > 0)
				return null;
			final Element newTempo = ac.createPlayback(doc, oldTempo);
			if (newTempo == null)
				return null;
			// Only a tempo at measure 1, edu 0 counts as an initial tempo here. Score expressions
			// also accept a negative edu or an at-start item.
			if (item.getMeasure() == 1 && item.getEdu() == 0)
				parent.setAnyInitialTempo(true);
			if (item.getMeasure() > lastTempoMeasure || item.getMeasure() == lastTempoMeasure
					&& item.getEdu() >= lastTempoEdu) {
				// A tempo at the exact position already recorded, or one with the same value as
				// the last tempo, is skipped. Older positions pass through without updating the
				// tracking fields.
				if (item.getMeasure() == lastTempoMeasure && item.getEdu() == lastTempoEdu)
					return null;                                                 // don't process twice
				final String newTempoValue = newTempo.getAttribute("tempo");
				if (lastTempo.equals(newTempoValue)) // skip an unchanged tempo
					return null;
				lastTempo = newTempoValue;
				lastTempoMeasure = item.getMeasure();
				lastTempoEdu = item.getEdu();
			}
			item.setPlayAtOffset(true);
			return newTempo;
		} catch (final Exception exc) {
			throw new DoletRuntimeException(exc, "PartToXml loadTempo");
		}
	}
}
