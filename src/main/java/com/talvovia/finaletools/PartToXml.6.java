package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class PartToXml
{
	private final Version version;
	private final short staves;
	private final FinaleToXml parent;

	// pre-2003 tablature preference setting
	private boolean pre2003Tab = false;

	// XML
	private Document doc = null;

	private final NoteOutputShapes hammerOns;
	private final NoteOutputShapes pullOffs;
	private final OutputShapes brackets;
	private final OutputShapes dashes;
	private final OutputShapes wavyLines;
	private final Pdk fx;

	private Element loadBracket(SmartShape sx, boolean stopping, int displayStaff, MeasureMetrics measureMetrics) {

		try {
			Element direction = doc.createElement("direction");
			Element directionType = doc.createElement("direction-type");
			direction.appendChild(directionType);

			Element shape = doc.createElement("bracket");
			String placement = "";
			double relativeX = 0;
			int relativeY = 0;
			double defaultY = 0;
			boolean useDefaultY = false;
			String lineType = "";
			String startLineEnd = "none";
			String endLineEnd = "none";

			switch (sx.getShapeType()) {
			case 11:
				lineType = "solid";
				break;
			case 18:
				lineType = "solid";
				endLineEnd = "down";
				startLineEnd = "down";
				break;
			case 19:
				lineType = "solid";
				endLineEnd = "up";
				startLineEnd = "up";
				break;
			case 12:
				lineType = "solid";
				endLineEnd = "down";
				break;
			case 13:
				lineType = "solid";
				endLineEnd = "up";
				break;
			case 22:
				lineType = "dashed";
				endLineEnd = "down";
				startLineEnd = "down";
				break;
			case 23:
				lineType = "dashed";
				endLineEnd = "up";
				startLineEnd = "up";
				break;
			case 7:
				lineType = "dashed";
				endLineEnd = "down";
				break;
			case 6:
				lineType = "dashed";
				endLineEnd = "up";
				break;
			default:
				break;
			}

			// A negative level means no shape number is free or known for this cmper on this
			// staff, and the shape is dropped.
			int level = brackets.getShapeIndex(sx.getCmper(), displayStaff);
			if (level < 0)
				return null;
			// The shape number has to be loaded before the type and line-end attributes are set on
			// the same element.
			brackets.loadShapeNumber(shape, level, true);

			if (stopping) {
				shape.setAttribute("type", "stop");
				shape.setAttribute("line-end", endLineEnd);
				// Under the pre-2003 tablature preference, lower staves are always placed below
				// and shifted up by 10 per staff number, so staff 3 subtracts 30.
				if (pre2003Tab && displayStaff > 1) {
					placement = "below";
					direction.setAttribute("placement", placement);
					relativeY = Position.endRelativeY(shape, sx, placement);
					relativeY -= displayStaff * 10;
				} else {
					defaultY = Position.endDefaultY(sx, measureMetrics);
					double startDefaultY = Position.startDefaultY(sx, measureMetrics);
					// Don't bother writing both if not needed
					useDefaultY = measureMetrics != null && Math.round(defaultY) != Math.round(startDefaultY);
					placement = (defaultY >= 0) ? "above" : "below";
					direction.setAttribute("placement", placement);
				}
				relativeX = Position.endRelativeX(sx, measureMetrics);
			} else {
				shape.setAttribute("type", "start");
				shape.setAttribute("line-type", lineType);
				shape.setAttribute("line-end", startLineEnd);

				if (pre2003Tab && displayStaff > 1) {
					placement = "below";
					direction.setAttribute("placement", placement);
					relativeY = Position.startRelativeY(shape, sx, placement);
					relativeY -= displayStaff * 10;
				} else {
					defaultY = Position.startDefaultY(sx, measureMetrics);
					useDefaultY = measureMetrics != null;
					placement = (defaultY >= 0) ? "above" : "below";
					direction.setAttribute("placement", placement);
				}
				relativeX = Position.startRelativeX(sx, measureMetrics);

				if (lineType.equals("dashed"))
					addDashFormatting(shape);
			}
			if (useDefaultY)
				DomTools.addDefaultY(shape, defaultY);
			else
				DomTools.addRelativeY(shape, relativeY);
			DomTools.addRelativeX(shape, relativeX);

			directionType.appendChild(shape);
			DomTools.appendStaff(direction, displayStaff);

			// Shape IDs are cleared only after a successful bracket, so an early null return
			// leaves them as they were.
			brackets.clearIDs();
			return direction;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml loadBracket");
		}
	}

	/**
	 * Handles chord symbols.
	 */
	private Element loadChord(Chord2010 ch, int displayStaff, MeasureMetrics measureMetrics) {
		try {
			// Italic capo chords are never used when saving to version 1, and unplayed chords are
			// saved only from save version 30 on.
			boolean italicize = parent.isChordItalicizeCapo() && !parent.isSaveToVersion1();
			boolean simplify = parent.isChordSimplifySpelling();
			boolean saveUnplayed = (parent.getSaveVersion() >= 30);

			return Chord.createXml(ch, doc, this, ch.getCmper1(), displayStaff,
					saveUnplayed, measureMetrics, simplify, italicize, version);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml loadChord");
		}
	}

	private Element loadCustomLine(SmartShape sx, boolean stopping, int edu, int displayStaff, MeasureMetrics measureMetrics) {

		try {
			CustomLineDefinition ls = new CustomLineDefinition(fx, version);
			boolean ok = ls.load(sx.getSsLineStyleID());
			if (!ok)
				return null;

			Element direction = doc.createElement("direction");
			Element directionType = doc.createElement("direction-type");
			direction.appendChild(directionType);

			boolean solid = false;
			boolean bracket = false;
			Element shape = null;
			String placement = "";
			double relativeX = 0;
			int relativeY = 0;
			double defaultY = 0;
			int tRelativeX = 0;
			int tDefaultY = 0;
			boolean useDefaultY = false;
			String lineEnd = "";
			boolean pedal = false;
			boolean emptyLine = false;
			boolean hasText = false;

			switch (ls.getLineType()) {
			case 0:
				solid = true;
				// Pedal lines are only looked for on staff 0, staff 2 or the last staff, and never
				// with the pre-2003 tablature preference.
				if (pre2003Tab == false
						&& (displayStaff == 0 || displayStaff == 2 || displayStaff == staves)) {
					PedalLine pedalLine = new PedalLine(fx);
					pedal = pedalLine.evaluate(ls);
					if (pedal) {
						if (stopping)
							switch (pedalLine.getLineEndType()) {
							case 2:
								shape = doc.createElement("pedal");
								shape.setAttribute("line", "yes");
								shape.setAttribute("type", "change");
								break;
							case 3:
								shape = doc.createElement("pedal");
								shape.setAttribute("line", "yes");
								shape.setAttribute("type", "stop");
								break;
							default:
								break;
							}
						else
							switch (pedalLine.getLineStartType()) {
							case 1:
								shape = doc.createElement("pedal");
								shape.setAttribute("line", "yes");
								shape.setAttribute("type", "start");
								break;
							case 2:
								shape = doc.createElement("pedal");
								shape.setAttribute("line", "yes");
								shape.setAttribute("type", "change");
								break;
							default:
								break;
							}
						// A recognised pedal whose start or end type has no pedal element yields
						// null, which consumes the shape without output.
						if (shape == null)
							// don't know what to do with it
							// consume it, return
							return null;
					}
				}
				// dropping through, line [0] + check doesn't fit
				bracket = (pedal == false);
				//$FALL-THROUGH$
			case 1: {
				String leftStartText = "";
				String rightEndText = "";
				if (bracket == false && pedal == false) {
					// End point styles 1 and 3, or a "|" as start or end text, turn a plain line
					// into a bracket.
					if (ls.getEndPointStyleStart() == 1
							|| ls.getEndPointStyleStart() == 3
							|| ls.getEndPointStyleEnd() == 1
							|| ls.getEndPointStyleEnd() == 3)
						bracket = true;
					else {
						leftStartText = RawText.getParsedText(fx, version, Extag.TX_SMART_SHAPE, ls.getLeftStartTextID());
						rightEndText = RawText.getParsedText(fx, version, Extag.TX_SMART_SHAPE, ls.getRightEndTextID());
						if (leftStartText.equals("|") || rightEndText.equals("|"))
							bracket = true;
					}
				}

				// A zero line width makes the line empty even when its ends marked it as a
				// bracket, so no bracket or dashes element is created.
				if (ls.getLineWidth() == 0) {
					emptyLine = true;
					bracket = false;
				}

				if (bracket)
					shape = doc.createElement("bracket");
				else if (!pedal && !emptyLine)
					shape = doc.createElement("dashes");

				boolean notHorizontal = (sx.isMakeHorz() == false);
				int level = -1;
				if (bracket) {
					level = brackets.getShapeIndex(sx.getCmper(), displayStaff);
					if (level < 0)
						return null;
					brackets.loadShapeNumber(shape, level, true);
				} else if (!pedal && !emptyLine) {
					level = dashes.getShapeIndex(sx.getCmper(), displayStaff);
					if (level < 0)
						return null;
					dashes.loadShapeNumber(shape, level, true);
				}
				if (stopping) {
					if (!pedal && !emptyLine) {
						shape.setAttribute("type", "stop");
						if (bracket) {
							lineEnd = ls.getXmlLineEnd(stopping, rightEndText);
							shape.setAttribute("line-end", lineEnd);
						}
					}
					if (notHorizontal) {
						if (pre2003Tab && displayStaff > 1) {
							placement = "below"; // force
							if (pedal == false)
								direction.setAttribute("placement", placement);
							relativeY = Position.endRelativeY(shape, sx, placement);
							relativeY -= displayStaff * 10;
						} else {
							defaultY = Position.endDefaultY(sx, ls.getLineAdjustEndVert(), measureMetrics);
							double startDefaultY = Position.startDefaultY(sx, ls.getLineAdjustStartVert(), measureMetrics);
							// Don't bother writing both if not needed
							useDefaultY = measureMetrics != null && Math.round(defaultY) != Math.round(startDefaultY);
							// When start and end heights round to the same value, no vertical is
							// written at the stop, so the line is treated as horizontal.
							if (useDefaultY == false)
								notHorizontal = false;
							placement = (defaultY >= 0) ? "above" : "below";
							if (pedal == false)
								direction.setAttribute("placement", placement);
						}
						relativeX = Position.endRelativeX(sx, measureMetrics);
					}
				} else {
					if (!pedal && !emptyLine) {
						shape.setAttribute("type", "start");
						if (bracket) {
							if (solid == false)
								shape.setAttribute("line-type", "dashed");
							lineEnd = ls.getXmlLineEnd(stopping, leftStartText);
							shape.setAttribute("line-end", lineEnd);
						}
						if (parent.getSaveVersion() >= 30)
							ls.addDashFormatting(shape);
					}
					if (pre2003Tab && displayStaff > 1) {
						placement = "below"; // force
						if (pedal == false)
							direction.setAttribute("placement", placement);
						relativeY = Position.startRelativeY(shape, sx, placement);
						relativeY -= displayStaff * 10;
					} else {
						defaultY = Position.startDefaultY(sx, ls.getLineAdjustStartVert(), measureMetrics);
						useDefaultY = measureMetrics != null;
						placement = (defaultY >= 0) ? "above" : "below";
						if (pedal == false)
							direction.setAttribute("placement", placement);
					}
					relativeX = Position.startRelativeX(sx, measureMetrics);
				}
				if (useDefaultY == false && notHorizontal)
					DomTools.addRelativeY(shape, relativeY);

				if (shape != null)
					directionType.appendChild(shape);

				if (lineEnd.equals("both") == false
						&& (pedal == false)) {
					// Add text if there is any
					MusicText portions = new MusicText(fx, version);
					portions.createXml(doc, ls, stopping ? 2 : 0);
					Element textDirection = portions.getDirection();
					if (textDirection != null) {
						if (useDefaultY) {
							double eTextDefaultY = 0.0;
							if (stopping)
								eTextDefaultY = Position.endDefaultY(sx, ls.getRightEndTextVert(), measureMetrics);
							else
								eTextDefaultY = Position.startDefaultY(sx, ls.getLeftStartTextVert(), measureMetrics);
							// Text default-y uses the same 2.4 divisor as the line position, so a
							// text vertical of 48.0 is written as 20.
							int tTextDefaultY = (int) Math.round(eTextDefaultY / 2.4);
							DomTools.addDirectionPosition(textDirection, 0, tTextDefaultY, false);
						}
						NodeList children = textDirection.getChildNodes();
						// Start text is inserted before the line's direction-type so it reads
						// ahead of the line, while stop text (insertBefore with null) is appended
						// after it.
						Node insertPoint = stopping ? null : directionType;
						int len = children.getLength();
						for (int i = 0; i < len; i++) {
							Node n = children.item(i);
							// Children are cloned rather than moved, because moving a node would
							// shrink the live NodeList while len stays fixed.
							direction.insertBefore(n.cloneNode(true), insertPoint);
							hasText = true;
						}
					}
				}
				// Converts the accumulated position by dividing by 2.4 before writing it on the
				// direction, so a relativeX of 24.0 becomes 10 and a defaultY of -60.0 becomes
				// -25.
				tRelativeX = (int) Math.round(relativeX / 2.4);
				tDefaultY = (int) Math.round(defaultY / 2.4);
				if (useDefaultY)
					DomTools.addDirectionPosition(direction, tRelativeX, tDefaultY, false);
				else
					DomTools.addDirectionXPosition(direction, tRelativeX, false);
				DomTools.appendStaff(direction, displayStaff);

				if (bracket) {
					brackets.clearIDs();
				} else if (pedal == false && emptyLine == false)
					dashes.clearIDs();

				// Direction-type is kept only when it holds a shape, so pedal lines and empty
				// lines with no element still return when text was added.
				if (directionType.hasChildNodes())
					return direction;
				// An empty direction-type is removed so the direction carries only the copied text
				// elements.
				direction.removeChild(directionType);
				if (hasText) {
					return direction;
				}
				// Falls out of the switch with no shape and no text, so only empty lines reach the
				// hammer-on and pull-off handling below.
				break;
			}
			case 2:
				// A space as the line character means an invisible line, so only its text is
				// output, as a direction.
				if (ls.getLineChar() == 0x20) // space
				{
					emptyLine = true;
					MusicText portions = new MusicText(fx, version);
					portions
							.createXml(doc, ls, stopping ? 2
									: 0);
					direction = portions.getDirection();
					if (direction != null) {
						if (stopping) {
							if (pre2003Tab == false || displayStaff <= 1) {
								defaultY = Position.endDefaultY(sx, ls.getRightEndTextVert(), measureMetrics);
								useDefaultY = measureMetrics != null;
							}
							relativeX = Position.endRelativeX(sx, measureMetrics);
						}
						else {
							if (pre2003Tab == false || displayStaff <= 1) {
								defaultY = Position.startDefaultY(sx, ls.getLeftStartTextVert(), measureMetrics);
								useDefaultY = measureMetrics != null;
							}
							relativeX = Position.startRelativeX(sx, measureMetrics);
						}
						if (useDefaultY) {
							placement = (defaultY >= 0) ? "above" : "below";
							direction.setAttribute("placement", placement);
							tRelativeX = (int) Math.round(relativeX / 2.4);
							tDefaultY = (int) Math.round(defaultY / 2.4);
							DomTools.addDirectionPosition(direction, tRelativeX, tDefaultY, false);
						}
						DomTools.appendStaff(direction, displayStaff);
						return direction;
					}
				} else if (ls.getLineChar() == 0x7E) { // tilde

					// A tilde line becomes a wavy-line inside ornaments and is returned as
					// notations instead of a direction.
					Element notations = doc.createElement("notations");
					Element ornaments = doc.createElement("ornaments");
					shape = doc.createElement("wavy-line");
					boolean trillStart = false;
					if (stopping) {
						shape.setAttribute("type", "stop");
						int level = wavyLines.getShapeIndex(sx.getCmper(), displayStaff);
						if (level < 0)
							return null;
						wavyLines.loadShapeNumber(shape, level, true);
						if (pre2003Tab == false || displayStaff <= 1) {
							defaultY = Position.endDefaultY(sx, ls.getLineAdjustEndVert(), measureMetrics);
							double startDefaultY = Position.startDefaultY(sx, ls.getLineAdjustStartVert(), measureMetrics);
							// Don't bother writing both if not needed
							useDefaultY = measureMetrics != null && Math.round(defaultY) != Math.round(startDefaultY);
						}
						relativeX = Position.endRelativeX(sx, measureMetrics);
						notations.appendChild(ornaments);
					} else {
						if (pre2003Tab && displayStaff > 1) {
							placement = "below"; // force
							relativeY = Position.startRelativeY(shape, sx, placement);
							relativeY -= displayStaff * 10;
						} else {
							defaultY = Position.startDefaultY(sx, ls.getLineAdjustStartVert(), measureMetrics);
							useDefaultY = measureMetrics != null;
							placement = (defaultY >= 0) ? "above" : "below";
						}
						relativeX = Position.startRelativeX(sx, measureMetrics);
						// Add trill-mark to notations if it is there
						MusicText portions = new MusicText(fx, version);
						portions.createXml(doc, ls, stopping ? 2 : 0);
						if (portions.getNotations() != null) {
							// Cloned trill notations come first, so the wavy line is appended to
							// the ornaments that already hold the trill-mark.
							notations = (Element) portions.getNotations().cloneNode(true);
							ornaments = DomTools.getFirstChild(notations, "ornaments");
							if (ornaments == null) {
								ornaments = doc.createElement("ornaments");
								notations.appendChild(ornaments);
							} else {
								Element trill = DomTools.getFirstOfAll(ornaments, "trill-mark");
								// getFirstOfAll may return null when the ornaments hold no
								// trill-mark.
								if (useDefaultY)
									DomTools.addDefaultY(trill, defaultY);
								else
									DomTools.addRelativeY(trill, relativeY);

								// Relative-x is written only for shapes at edu 0, on the
								// trill-mark when there is one, so it is never written twice.
								if (edu == 0)
									DomTools.addRelativeX(trill, relativeX);
								trillStart = true;
							}
						} else {
							notations.appendChild(ornaments);
						}

						shape.setAttribute("type", "start");
						int level = wavyLines.getShapeIndex(sx.getCmper(), displayStaff);
						if (level < 0)
							return null;
						wavyLines.loadShapeNumber(shape, level, true);
					}
					if (useDefaultY)
						DomTools.addDefaultY(shape, defaultY);
					else
						DomTools.addRelativeY(shape, relativeY);
					// At edu 0 only a negative x offset is written on the wavy line.
					if (edu == 0 && relativeX < 0.0)
						if (trillStart == false) // trill-mark already has the X
							DomTools.addRelativeX(shape, relativeX);

					ornaments.appendChild(shape);
					return notations;
				}
				break;
			default:
				return null;
			}

			if (emptyLine == false)
				return null;

			// Only get this far for empty lines.
			// Have something, even if only an empty line to work with.
			OutputShapes shapeTable = null;
			String hammerOnOrPullOff = ls.getTextHammerOnOrPullOff();
			// Only a hammer-on or pull-off text gives a shape table; any other text leaves
			// shapeTable null.
			if (hammerOnOrPullOff.length() > 0) {
				if (hammerOnOrPullOff.equals("hammer-on"))
					shapeTable = hammerOns;
				else if (hammerOnOrPullOff.equals("pull-off"))
					shapeTable = pullOffs;
				if (stopping) {
					shape = doc.createElement(hammerOnOrPullOff);
					shape.setAttribute("type", "stop");
				} else {
					String elementText = RawText.getParsedText(fx, version, Extag.TX_SMART_SHAPE, ls.getCenterFullTextID());
					shape = DomTools.createTextElement(doc, hammerOnOrPullOff, elementText);
					shape.setAttribute("type", "start");
					// Vertical position is written only at the start, and not for lower staves
					// under the pre-2003 tablature preference.
					if (shape != null) {
						if (pre2003Tab == false || displayStaff <= 1) {
							defaultY = Position.centerDefaultY(sx, ls, measureMetrics);
							DomTools.addDefaultY(shape, defaultY);
						}
					}
				}
			}
			if (shape == null)
				return null;
			// The notations wrapper is built only after a valid shape level, so an unassigned
			// hammer-on or pull-off yields null.
			int shapeLevel = shapeTable.getShapeIndex(sx.getCmper(), displayStaff);
			if (shapeLevel < 0)
				return null;
			shapeTable.loadShapeNumber(shape, shapeLevel, true);

			Element notations = doc.createElement("notations");
			Element technical = doc.createElement("technical");
			technical.appendChild(shape);
			notations.appendChild(technical);
			shapeTable.clearIDs();
			return notations;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml loadCustomLine");
		}
	}

	private Element loadDashes(SmartShape sx, boolean stopping, int displayStaff, MeasureMetrics measureMetrics) {
		try {
			Element direction = doc.createElement("direction");
			Element directionType = doc.createElement("direction-type");
			direction.appendChild(directionType);

			Element shape = doc.createElement("dashes");
			String placement = "";
			double relativeX = 0;
			int relativeY = 0;
			double defaultY = 0;
			boolean useDefaultY = false;
			boolean notHorizontal = (sx.isMakeHorz() == false);

			int level = dashes.getShapeIndex(sx.getCmper(), displayStaff);

			if (level < 0)
				return null;
			dashes.loadShapeNumber(shape, level, true);
			if (stopping) {
				shape.setAttribute("type", "stop");
				if (pre2003Tab && displayStaff > 1) {
					placement = "below";
					direction.setAttribute("placement", placement);
					relativeY = Position.endRelativeY(shape, sx, placement);
					relativeY -= displayStaff * 10;
				} else {
					defaultY = Position.endDefaultY(sx, measureMetrics);
					double startDefaultY = Position.startDefaultY(sx, measureMetrics);
					// Don't bother writing both if not needed
					useDefaultY = measureMetrics != null && Math.round(defaultY) != Math.round(startDefaultY);
					// As with custom lines, stop dashes with matching start and end heights get no
					// relative-y.
					if (!useDefaultY)
						notHorizontal = false;
					placement = (defaultY >= 0) ? "above" : "below";
					direction.setAttribute("placement", placement);
				}
				relativeX = Position.endRelativeX(sx, measureMetrics);
			} else // start
			{
				shape.setAttribute("type", "start");
				if (pre2003Tab && displayStaff > 1) {
					placement = "below";
					direction.setAttribute("placement", placement);
					relativeY = Position.startRelativeY(shape, sx, placement);
					relativeY -= displayStaff * 10;
				} else {
					defaultY = Position.startDefaultY(sx, measureMetrics);
					useDefaultY = measureMetrics != null;
					placement = (defaultY >= 0) ? "above" : "below";
					direction.setAttribute("placement", placement);
				}
				relativeX = Position.startRelativeX(sx, measureMetrics);
				// Dash formatting is added only on the start element.
				addDashFormatting(shape);
			}
			// Relative-y is written only for sloped dashes, while brackets always get one vertical
			// position.
			if (useDefaultY)
				DomTools.addDefaultY(shape, defaultY);
			else if (notHorizontal)
				DomTools.addRelativeY(shape, relativeY);
			DomTools.addRelativeX(shape, relativeX);

			directionType.appendChild(shape);
			DomTools.appendStaff(direction, displayStaff);

			dashes.clearIDs();
			return direction;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml loadDashes");
		}
	}
}
