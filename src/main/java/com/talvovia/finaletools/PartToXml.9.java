package com.talvovia.finaletools;
import com.talvovia.util.StringHashSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

final class PartToXml {
	private final int MAX_LAYERS;
	private final int MAX_VOICES;

	private final short staves; // number of staves in this part
	private final FinaleToXml parent;

	private short finaleMeasure = 0;
	private int voices = 0;
	private boolean pre2003Tab = false;
	private short tabStaff = -1;
	private Element partNameDisplay = null;
	private Element partAbbreviationDisplay = null;
	private boolean exceptVoicesUsed = false;

	private Document doc = null;
	private Element part = null;
	private Element scorePart = null;
	private Element instruments = null;
	private final StringHashSet xmlInstruments = new StringHashSet();

	private final StaffSpec[] staffSpecs;
	private final boolean[] voicesUsed;
	private final boolean[] staffAlwaysVisible;
	private final double[] tenthsScale; // staff scaling, as a percentage

	private final String[] measureStyle;

	private final short[] staffLines;

	private final SlurOutputShapes slurs;
	private final NoteOutputShapes glissandos;
	private final NoteOutputShapes slides;
	private final NoteOutputShapes hammerOns;
	private final NoteOutputShapes pullOffs;
	private final NoteOutputShapes guitarBends;

    // Returns null for tag names that have no shape table
    public NoteOutputShapes getNoteheadShapeTable(String tagName) {
        try {
            if (tagName.equals("glissando"))
                return glissandos;
            if (tagName.equals("slide"))
                return slides;
            if (tagName.equals("hammer-on"))
                return hammerOns;
            if (tagName.equals("pull-off"))
                return pullOffs;
            // The bend test comes last, so any tag not matched here gets no shape table.
            if (!tagName.equals("bend"))
                return null;
            return guitarBends;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartToXml getNoteheadShapeTable");
        }
    }

    private void appendNoteheadShape(Element notations, Element shape) {
        try {
            if (notations == null || shape == null)
                return;
            // In MusicXML, hammer-on, pull-off and bend belong inside technical, while glissando
            // and slide go directly under notations. One technical element is reused per
            // notations.
            if (shape.getTagName().equals("hammer-on")
                    || shape.getTagName().equals("pull-off")
                    || shape.getTagName().equals("bend")) // these go under technical
            {
                Element technical = DomTools.getFirstChild(notations, "technical");
                if (technical == null) {
                    technical = doc.createElement("technical");
                    notations.appendChild(technical);
                }
                technical.appendChild(shape);
            } else {
                notations.appendChild(shape);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartToXml appendNoteheadShape");
        }
    }

    public Element loadNoteheadShape(
        Element notations,
        SmartShape sx,
        Element shape,
        NoteOutputShapes shapeTable,
        boolean stopping,
        int shapeIndex,
        MeasureMetrics measureMetrics) {
        try {
            boolean bendShape = sx.isBendShape();

            boolean noAppend = false;
            boolean useRelativeX = false;
            double relativeX = 0.0;
            boolean useRelativeY = false;
            double relativeY = 0.0;
            int relativeYSlack = Position.getEvpuHalfSpace();
            if (shape.getTagName().equals("glissando")) {
                useRelativeX = true;
                useRelativeY = true;
            }
            if (!bendShape) {
                shapeTable.loadShapeNumber(shape, shapeIndex, true);

                if (stopping) {
                    shape.setAttribute("type", "stop");
                    if (useRelativeX)
                        relativeX = Position.endRelativeX(sx, measureMetrics);
                    if (useRelativeY)
                        relativeY = Position.endRelativeY(sx, measureMetrics);
                } else {
                    shape.setAttribute("type", "start");
                    if (useRelativeX)
                        relativeX = Position.startRelativeX(sx, measureMetrics);
                    if (useRelativeY)
                        relativeY = Position.startRelativeY(sx, measureMetrics);
                }
                if (useRelativeX)
                    DomTools.addRelativeX(shape, relativeX);
                if (useRelativeY) {
                    // A glissando that starts and ends on the same entry gets no vertical slack,
                    // so its relative-y is written exactly. Otherwise the slack is half a staff
                    // space in EVPUs.
                    if (sx.getStartEduEntry() == sx.getEndEduEntry())
                        relativeYSlack = 0;
                    DomTools.addRelativeY(shape, relativeY, relativeYSlack);
                }
                appendNoteheadShape(notations, shape);
            } else // is bend shape
            {
                // A bend is appended once, at its start. At the stop it only feeds its data into
                // the table.
                shapeTable.addBendData(shape, shapeIndex, stopping);
                if (!stopping) // append only at the start of the bend
                    appendNoteheadShape(notations, shape);
                else {
                    if (sx.getShapeType() == 28) {
                        Element note = (Element)notations.getParentNode();
                        // A negative difference means the end pitch is lower than the start pitch,
                        // and a positive one means it is higher. The difference is only tested for
                        // its sign.
                        int side = shapeTable.getEndMidi(shapeIndex)
                                 - shapeTable.getStartMidi(shapeIndex);
                        // a missing pitch gives no bend direction
                        if (shapeTable.getEndMidi(shapeIndex) == 0
                         || shapeTable.getStartMidi(shapeIndex) == 0)
                            side = 0;

                        if (side < 0)
                        {
                            if (parent.isBendParentheses())
                            {
                                // The level element goes before the note's voice element to keep
                                // the child order, and it is skipped when the note has no voice
                                // child.
                                Element insertPoint = DomTools.getFirstChild(note, "voice");
                                if (insertPoint != null)
                                {
                                    Element level = doc.createElement("level");
                                    level.setAttribute("parentheses", "yes");
                                    note.insertBefore(level, insertPoint);
                                }
                            }
                        }
                        else if (side > 0)
                        {
                            if (parent.isBendHideNumber())
                            {
                                note.setAttribute("print-object", "no");
                            }
                        }
                    }
                    // At the stop of a bend the shape has already been appended at its start, so
                    // this element is neither appended again nor stored in the table.
                    noAppend = true; // done with shape element, do not store it
                }
            }
            // The table keeps only the first XML element for each index still open. Elements for
            // indexes marked done are returned but not stored.
            if (!shapeTable.isDone(shapeIndex) && !noAppend)
                shapeTable.setXml(shapeIndex, shape);
            return shape;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "PartToXml loadNoteheadShape");
        }
    }

    private String computeSlurSxAttributes(Element shape, SmartShape sx, boolean stopping)
	{
		try {
			String placement = "";
			String lineType = "";
			    switch (sx.getShapeType()) {
			    case 0:
		        	placement = "below";
		        	break;
		        case 1:
		        	placement = "above";
		        	break;
		        case 8:
		        case 40:
		        	placement = "below";
		        	lineType = "dashed";
		        	break;
		        case 9:
		        case 41:
		        	placement = "above";
		        	lineType = "dashed";
		        	break;
		        case 15:
		        	// For these shape types, placement is set only for the pre-2003 tablature
		        	// layout. In other cases the placement attribute is left off.
		        	if (pre2003Tab)
		        		placement = "above";
		        	break;
		        case 16:
		        case 42:
		        	lineType = "dashed";
		        	if (pre2003Tab)
		        		placement = "above";
		        	break;
		        default:
		        	break;
			    }
			    
		    // The placement is returned whether or not the shape is stopping, but the attributes
		    // are written only on a start element, so stop elements carry only type and number.
		    if (!stopping) {
		    	if (placement.length() > 0)
		    		shape.setAttribute("placement", placement);
		    	if (lineType.length() > 0)
		    		shape.setAttribute("line-type", lineType);
		    }
		    return placement;
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "PartToXml computeSlurSxAttributes");
		}
	}


    // slur attached to a note entry
    public void loadSlur(
        Element notations, SmartShape sx, boolean stopping, int shapeIndex) {
        try {
            Element shape = doc.createElement("slur");

            String placement = "";

            slurs.loadShapeNumber(shape, shapeIndex, true);

            if (stopping) {
                shape.setAttribute("type", "stop");
            } else {
                shape.setAttribute("type", "start");
                placement = computeSlurSxAttributes(shape, sx, stopping);
                if (shape.getAttribute("line-type").equals("dashed"))
                    addDashFormatting(shape);
            }
            notations.appendChild(shape);

            // Slur formatting is left out when saving to version 1.0.
            if (!parent.isSaveToVersion10())
            	slurs.addFormatting(shape, sx, shapeIndex, stopping);

            // A negative index means no slur number could be assigned. The warning is logged once
            // per conversion through the parent's flag, and the shape is not stored.
            if (shapeIndex < 0) {
                if (!parent.isNumberingWarned()) {
                    ErrorReport errorReport = parent.getErrorReport();
                    Object[] arguments = { Integer.valueOf(sx.getCmper()) };
                    String message =
                        errorReport.formatMessage("NoSlurNumber", arguments)
                            + ' '
                            + errorReport.formatMessage(
                                "MayOccurLater",
                                null
                            );
                    errorReport.logInformation(message);
                    parent.setNumberingWarned(true);
                }
            } else if (!slurs.isDone(shapeIndex))
                slurs.setXml(shapeIndex, shape);

        } catch (Exception e) {
            throw new DoletRuntimeException(
                e,
                "PartToXml loadSlur note attached"
            );
        }
    }

    private Element loadSlur(
        SmartShape sx,
        boolean stopping,
        int edu,
        int displayStaff,
        MeasureMetrics measureMetrics) {
        try {
            Element notations = doc.createElement("notations");
            Element shape = doc.createElement("slur");
            String placement = "";

            double relativeX = 0;
            int relativeY = 0;
            double defaultY = 0.0;
            boolean useDefaultY = false;
            // In the pre-2003 tablature layout, slur numbers may be reused when an index is looked
            // up.
            boolean allowRecycle = isPre2003Tab();

            if (stopping) {
                shape.setAttribute("type", "stop");
                int level =
                    slurs.getShapeIndex(
                        sx.getCmper(),
                        displayStaff,
                        allowRecycle
                    );
                // When no level is available for this cmper and staff, no notations element is
                // produced and the caller receives null.
                if (level < 0)
                    return null;
                slurs.loadShapeNumber(shape, level, true);
                slurs.setEntryBased(level, false);

                placement = computeSlurSxAttributes(shape, sx, stopping);
                // In the pre-2003 tablature layout, a slur on a display staff below the first gets
                // a relative-y that is shifted down by 10 per display staff. A slur on display
                // staff 3 is moved 30 lower.
                if (pre2003Tab && displayStaff > 1) {
                    relativeY = Position.endRelativeY(shape, sx, placement); 
                    relativeY -= displayStaff * 10;
                } else {
                    defaultY = Position.endDefaultY(sx, measureMetrics);
                    // default-y is used only when measure metrics are present; otherwise the
                    // relative-y is written, which stays 0 when not computed.
                    useDefaultY = (measureMetrics != null);
                }
                relativeX = Position.endRelativeX(sx, measureMetrics);
            } else {
                shape.setAttribute("type", "start");
                int level =
                    slurs.getShapeIndex(
                        sx.getCmper(),
                        displayStaff,
                        allowRecycle
                    );
                if (level < 0)
                    return null;

                slurs.loadShapeNumber(shape, level, true);
                slurs.setEntryBased(level, false);

                placement = computeSlurSxAttributes(shape, sx, stopping);
                if (shape.getAttribute("line-type").equals("dashed"))
                    addDashFormatting(shape);
                
                if (pre2003Tab && displayStaff > 1) {
                    relativeY = Position.startRelativeY(shape, sx, placement);
                    relativeY -= displayStaff * 10;
                } else {
                    defaultY = Position.startDefaultY(sx, measureMetrics);
                    useDefaultY = (measureMetrics != null);
                }
                relativeX = Position.startRelativeX(sx, measureMetrics);
            }
            if (useDefaultY) 
                DomTools.addDefaultY(shape, defaultY);
            else
                DomTools.addRelativeY(shape, relativeY);
            // The horizontal offset is written only for a slur at the start of the measure, at edu
            // 0.
            if (edu == 0) {
                DomTools.addRelativeX(shape, relativeX, 6);
            }

            notations.appendChild(shape);
            return notations;

        } catch (Exception e) {
            throw new DoletRuntimeException(
                e,
                "PartToXml loadSlur measureAttached"
            );
        }
    }

	/**
	 * Renumbers the voices in the XML sequentially, starting at 1, over the voices actually used.
     */
    public void optimizeVoices() {
		try {
			if (this.part == null) {
					return ;
			}
			if (voices <= 0)
				return;

			// Index i is the old voice number and the value is its new sequential number, counting
			// only used voices. If voices 1, 3 and 5 are used, they become 1, 2 and 3.
			int[] newVoices = new int[MAX_VOICES + 1];
			int voice = 1;
			for (int i = 0; i <= MAX_VOICES; i++) {
				if (voicesUsed[i]) {
					newVoices[i] = voice;
					voice++;
				}
			}
			boolean voice1Staff1VoicesChanged = false;

			// re-map Finale voices to sequential voices used
	    	NodeList voiceElements = this.part.getElementsByTagName("voice");
			int len = voiceElements.getLength();
	    	for (int i = 0; i < len; i++) { 
	    		Element e = (Element)voiceElements.item(i);
	    		int oldVoice = DomTools.getIntText(e);
				// Each voice text is used as an index into newVoices, so it must lie between 0 and
				// MAX_VOICES; voices that were never marked in voicesUsed map to 0.
				if (oldVoice != newVoices[oldVoice]) {
					DomTools.replaceText(e, newVoices[oldVoice]);
					// Only old voice numbers up to MAX_LAYERS count as layer voices for the
					// SmartMusic mapping below; renumbering a higher voice alone adds no
					// processing instructions.
					if (oldVoice <= MAX_LAYERS)
						voice1Staff1VoicesChanged = true;
				}
			}
	    	if (exceptVoicesUsed) {
		    	NodeList exceptVoiceElements = this.part.getElementsByTagName("except-voice");
				int except_len = exceptVoiceElements.getLength();
				// This walks backwards because getElementsByTagName returns a live list, so
				// removing an element shifts the later indexes. except-voice entries for unused
				// voices are dropped before renumbering, since such voices would map to 0.
				for (int i = except_len - 1; i >= 0; i--) {
					Element e = (Element)exceptVoiceElements.item(i);
		    		int oldVoice = DomTools.getIntText(e);
					if (!voicesUsed[oldVoice]) {
						e.getParentNode().removeChild(e);
					}
				}
	
		    	// The list is fetched again after the removals, and the remaining except-voice
		    	// numbers are then remapped with the same table as the voice elements.
		    	exceptVoiceElements = this.part.getElementsByTagName("except-voice");
				len = exceptVoiceElements.getLength();
		    	for (int i = 0; i < len; i++) { 
		    		Element e = (Element)exceptVoiceElements.item(i);
		    		int oldVoice = DomTools.getIntText(e);
					if (oldVoice != newVoices[oldVoice]) {
						DomTools.replaceText(e, newVoices[oldVoice]);
					}
				}
	
	    	}
	    	// The voice-to-layer instructions are written only for a single-staff part in a
	    	// single-part score. There each layer number can be recorded against the voice it was
	    	// renumbered to.
	    	if (voice1Staff1VoicesChanged && this.staves == 1 && this.parent.getPartCount() == 1) {
	    		// record the voice to layer mapping before the first measure
	    		Element insertPoint = DomTools.getFirstChild(this.part, "measure");
		    	for (int i = 1; i <= MAX_LAYERS; i++) {
		    	    if (voicesUsed[i]) {
		    	    	String pi_data = "voice="+newVoices[i]+" layer="+i;
		    	    	ProcessingInstruction pi = this.doc.createProcessingInstruction("SmartMusic", pi_data);
		    	    	// If the part has no measure, insertPoint is null and insertBefore appends
		    	    	// the instructions at the end of the part.
		    	    	this.part.insertBefore(pi, insertPoint);
		    	    }
		    	}
	    	}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "PartToXml optimizeVoices");
		}
	}
	
    /**
     * Removes score instruments and their midi instruments that the part does not use.
     */
    public void pruneInstruments() {
    	try {
	    	NodeList scoreInstruments = this.scorePart.getElementsByTagName("score-instrument");
	    	int scoreInstLen = scoreInstruments.getLength();
	    	// With at most one score-instrument, the instruments count element says nothing useful
	    	// and is removed.
	    	if (scoreInstLen <= 1) {
	    		if (this.instruments != null) {
		    		this.instruments.getParentNode().removeChild(this.instruments);
	    			instruments = null;
	    		}
	    		return;
	    	}
	    	boolean instInPart = (this.xmlInstruments.size() > 0);
	    	if (!instInPart) {
	    		Element midiInstrument = DomTools.getFirstOfAll(this.part, "midi-instrument");
	    		if (midiInstrument != null)
	    			instInPart = true;
		    	else {
			    	// keep the first instrument, but delete all other instruments without a sound
			    	for (int i = scoreInstLen - 1; i > 0; i--) {
			    		Element scoreInst = (Element)scoreInstruments.item(i);
			    		Element instSound = DomTools.getFirstChild(scoreInst, "instrument-sound");
			    		if (instSound == null) {
			    			String id = scoreInst.getAttribute("id");
			    			Element midiInst = DomTools.getFirstChildWithAttr(this.scorePart, "midi-instrument", "id", id);
			    			this.scorePart.removeChild(scoreInst);
			    			this.scorePart.removeChild(midiInst);
			    		}
			    	}
		    	}
	    	} 
	    	if (instInPart) {
	    		// check each score-instrument to make sure it is used
	    		for (int i = scoreInstLen - 1; i >= 0; i--) {
		    		Element scoreInst = (Element)scoreInstruments.item(i);
		    		Element instSound = DomTools.getFirstChild(scoreInst, "instrument-sound");
		    		if (instSound == null) {
		    			String id = scoreInst.getAttribute("id");
		    			if (!this.xmlInstruments.contains(id)) {
		    				Element midiInst = DomTools.getFirstChildWithAttr(this.scorePart, "midi-instrument", "id", id);
				    		this.scorePart.removeChild(scoreInst);
				    		if (midiInst != null)
				    			this.scorePart.removeChild(midiInst);
		    			}
		    		}
		    	}
	    	}
	    	if (this.instruments != null) {
	    		int oldInstCount = DomTools.getIntText(this.instruments);
	    		int newInstCount = this.xmlInstruments.size();
	    		// A used count of 0 or 1 removes the instruments element, and otherwise its text
	    		// is updated to the number of instruments used.
	    		if (newInstCount <= 1) {
		    		this.instruments.getParentNode().removeChild(this.instruments);
	    			this.instruments = null;
	    		}
	    		else if (newInstCount != oldInstCount)
	    			DomTools.replaceText(instruments, newInstCount);
	    	}

    	} catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml pruneInstruments");
		}
	}

	public void switchStaffStyle(
	    Element measure,
		short index,
		int edu,
		boolean atStartOfPart)
	{
		try {
			// Outside the start of the part, the staff style is reloaded only when the measure and
			// edu fall outside the current spec's range.
			if (!atStartOfPart && !staffSpecs[index].outOfRange(finaleMeasure, edu))
				return;
			// The old values are saved before initializeFromStaffStyle overwrites the spec. Each
			// change flag below compares the old value with the new one.
			short oldFretInstID = this.staffSpecs[index].getFretInstID();
			short oldAltFlag = this.staffSpecs[index].getAltFlag();
			short oldStaffLines = this.staffLines[index];
			// At the start of the part the old hide flags count as 0, so any hide flag set there
			// shows up as a change.
			short oldHideStaff = atStartOfPart? 0: this.staffSpecs[index].getHideFlags();
			short oldFullName = this.staffSpecs[index].getFullName();
			short oldAbbrvName = this.staffSpecs[index].getAbbrvName();

			this.initializeFromStaffStyle(index, edu);

		    boolean changeHideStaff = false;
			boolean changeStaffDetails = false;
		    boolean changeAlternateNotation = false;
			boolean changePartNameDisplay = false;
			boolean changePartAbbreviationDisplay = false;
			Element fullNameDisplay = null;
			Element abbrvNameDisplay = null;
	        
			// A hide change is reported only for staves marked always visible.
			changeHideStaff = this.staffAlwaysVisible[index]
			    && (oldHideStaff != this.staffSpecs[index].getHideFlags());

            if (atStartOfPart)
			{
        		// At the start of the part, staff-details is written whenever anything differs
        		// from the defaults: tablature, a line count other than 5, or a scale that rounds
        		// to something other than 100 percent.
        		changeStaffDetails = pre2003Tab || index == tabStaff
		        	|| changeHideStaff
        		    || staffLines[index] != 5
	        		|| Math.round(tenthsScale[index]) != 100;
	        		
		        changeAlternateNotation = true;
			}
			else
			{
				changeStaffDetails = changeHideStaff || oldFretInstID != this.staffSpecs[index].getFretInstID()
					|| oldStaffLines != this.staffLines[index];
				changeAlternateNotation = oldAltFlag != this.staffSpecs[index].getAltFlag();
				
				fullNameDisplay = this.staffSpecs[index].getFullNameDisplay();
				if (!this.staffSpecs[index].isShowStaffName() && fullNameDisplay != null)
			    	fullNameDisplay.setAttribute("print-object", "no");
                
				changePartNameDisplay = checkDisplayChange(
						oldFullName,this.staffSpecs[index].getFullName(),
						this.partNameDisplay, fullNameDisplay);
				
				abbrvNameDisplay = this.staffSpecs[index].getAbbrvNameDisplay();
    			if (!this.staffSpecs[index].isShowStaffName() && abbrvNameDisplay != null)
					abbrvNameDisplay.setAttribute("print-object", "no");
    			changePartAbbreviationDisplay = checkDisplayChange(
						oldAbbrvName,this.staffSpecs[index].getAbbrvName(),
						this.partAbbreviationDisplay, abbrvNameDisplay);
			}
			if (changePartNameDisplay || changePartAbbreviationDisplay) 
			{
			    Element print = null;
			    boolean printFound = false;
			    Element firstMeasElement = null;
			    // At edu 0 an existing leading print element is reused. A new print element goes
			    // before the first child, and mid-measure it is appended at the end.
			    if (edu == 0) 
			    {
			        firstMeasElement = DomTools.getFirstChild(measure);
    			    if (firstMeasElement != null
    			     && firstMeasElement.getTagName().equals("print")) 
    			    {
    			        print = firstMeasElement;
    			        printFound = true;
    			    }
			    }
			    if (print == null)
			        print = this.doc.createElement("print");
			    if (changePartNameDisplay)
			    {
			        print.appendChild(fullNameDisplay);
			        partNameDisplay = fullNameDisplay;
			    }
				if (changePartAbbreviationDisplay)
				{
				    print.appendChild(abbrvNameDisplay);
				    partAbbreviationDisplay = abbrvNameDisplay;
				}
				if (!printFound)
				{
				    if (edu == 0)
				        measure.insertBefore(print, firstMeasElement);
				    else
				        measure.appendChild(print);
				}
			}
			
			if ((changeStaffDetails || changeAlternateNotation)
			 	&& (index == 0 || !pre2003Tab))
			{
				Element attributes = null;
				boolean attributesFound = false;
				// An existing attributes element is reused only at the start of the part.
				// Elsewhere a new one is built and appended only if it gets children.
				if (atStartOfPart)
					attributes = DomTools.getFirstChild(measure, "attributes");
				if (attributes == null)
				{
					attributes = this.doc.createElement("attributes");
					attributesFound = false;
				}
				else
					attributesFound = true;
					
				if (changeStaffDetails)
				{
				    Element oldStaffDetails = null;
				    if (this.staves > 1) 
						oldStaffDetails = DomTools.getFirstWithAttr(attributes, "staff-details", "number", index + 1);
				    else
						oldStaffDetails = DomTools.getFirstOfAll(attributes, "staff-details");
    				int oldStaffSize = 100;
    				if (oldStaffDetails != null)
    				{
    				    Element staffSize = DomTools.getFirstOfAll(oldStaffDetails, "staff-size");
    				    if (staffSize != null) 
    				        oldStaffSize = DomTools.getIntText(staffSize, 100);
    				}
    				Element staffDetails = null;
					if (atStartOfPart)
					{
						staffDetails = createStaffDetails(index, oldStaffSize, 5, oldHideStaff);
					}
					else
						staffDetails = createStaffDetails(index, oldStaffSize, oldStaffLines, oldHideStaff);
					if (staffDetails != null) 
					{
				    	// An empty staff-details is replaced and keeps its print-object value.
				    	// Otherwise the new one is inserted at the position DomTools gives for it.
				    	if (oldStaffDetails != null && !oldStaffDetails.hasChildNodes())
				    	{
				    	    // replace empty staff-details
				    	    if (oldStaffDetails.hasAttribute("print-object"))
				    	        staffDetails.setAttribute("print-object", oldStaffDetails.getAttribute("print-object"));
				    	    attributes.replaceChild(staffDetails, oldStaffDetails);
				    	}
				    	else
							attributes.insertBefore(staffDetails, DomTools.getStaffDetailsInsertPoint(attributes));
					}
				}
				if (changeAlternateNotation)
				{
				    // A non-empty measureStyle names the style still open on this staff, which
				    // must be stopped before the new one starts. An empty string means none is
				    // open.
				    if (this.measureStyle[index].length() > 0) 
					{
						Element style = this.doc.createElement("measure-style");
						if (this.staves > 1 && !pre2003Tab)
							style.setAttribute("number", Integer.toString(index+1));
						Element oldStyle = this.doc.createElement(this.measureStyle[index]);
						oldStyle.setAttribute("type", "stop");
						style.appendChild(oldStyle);
						attributes.appendChild(style);
					}

				    Element newStyle = createMeasureStyle(index);
                    if (newStyle == null)
					    this.measureStyle[index] = "";
					else
					{
				    	this.measureStyle[index] = newStyle.getTagName();
						Element style = this.doc.createElement("measure-style");
                        if (this.staves > 1 && !pre2003Tab)
							style.setAttribute("number", Integer.toString(index+1));
						style.appendChild(newStyle);
						attributes.appendChild(style);
					}
				}
				if (!attributesFound && attributes.hasChildNodes())
					measure.appendChild(attributes);
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "PartToXml switchStaffStyle");
		}
	}
}
