package com.talvovia.finaletools;

import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Manages output generation for shape entries that appear in more than one measure and tracks
 * whether the ending entry has been found yet.
 */
final class NoteOutputShapes implements OutputShapes
{
    /**
     * Used to access the document.
     */
    private final Pdk fx;
    
    /**
     * Size of layer.
     */
    private final int size;

    /**
     * Entry or ghost base shape number.
     */
    private final short[] sxId;
    
    /**
     * Status flag of each entry element.
     * True if the entry has been handled.
     */
    private final boolean[] done;

    /**
     * The XML Element object for each entry element.
     */
    private final Element[] xml;

    /**
     * Staff that owns the shape.
     */
    private final int[] staff;

    /**
     * True if this is Entry shape.
     */
    private final boolean[] entryBased;

    /**
     * The version of the file.
     */
    private final Version version;
    
    /**
     * Starting entry metrics for each shape.
     */
    private final EntryMetrics[] startEntryMetrics;

    /**
     * Ending entry metrics for each shape.
     */
    private final EntryMetrics[] endEntryMetrics;
    
    /**
     * Starting entry for each shape.
     */
    private final Entry[] startEntry;

    /**
     * Ending entry for each shape.
     */
    private final Entry[] endEntry;
    
    /**
     * Starting note for each shape.
     */
    private final Note[] startNote;

    /**
     * Ending  note for each shape.
     */
    private final Note[] endNote;
    
    /**
     * Starting midi value for bend shapes
     */
    private final short[] startMidi;

    /**
     * Ending midi value for bend shapes
     */
    private final short[] endMidi;

    /**
     * Constructor.
     * 
     * @param fx library reference
     * @param size the size of the sxLayer
     * @param entryBased true if this is an entry-based shape
     * @param version the version of the Finale file
     */
    NoteOutputShapes(Pdk fx, final int size, boolean entryBased, Version version)
    {
        this.fx = fx;
        this.size = size;
        this.version = version;

        this.entryBased = new boolean[size];
        this.sxId = new short[size];
        this.done = new boolean[size];
        this.xml = new Element[size];
        this.staff = new int[size];

        this.startEntryMetrics = new EntryMetrics[size];
        this.endEntryMetrics = new EntryMetrics[size];
        this.startEntry = new Entry[size];
        this.endEntry = new Entry[size];
        this.startNote = new Note[size];
        this.endNote = new Note[size];

        this.startMidi = new short[size];
        this.endMidi = new short[size];

        // -1 marks a slot with no owning staff, matching the reset value used by clearArrays.
        Arrays.fill(this.staff, -1);
        Arrays.fill(this.entryBased, entryBased);
    }

    /**
     * Returns the shape ID at the given index.
     * 
     * @param index the index of the shape
     * @return the shape ID
     */
    public short getSxId(int index)
    {
        return sxId[index];
    }

    public void setSxId(int index, short sxId)
    {
        this.sxId[index] = sxId;
    }

    /**
     * Returns true of the shape has been handled.
     * 
     * @param index the index of the shape
     * @return true of the shape has been handled
     */
    public boolean isDone(int index)
    {
        return done[index];
    }

    public void setDone(int index, boolean done)
    {
        this.done[index] = done;
    }

    /**
     * Returns the XML DOM element for the shape.
     * 
     * @param index the index of the shape
     * @return the XML DOM element for the shape
     */
    public Element getXml(int index)
    {
        return xml[index];
    }

    public void setXml(int index, Element xml)
    {
        this.xml[index] = xml;
    }

    /**
     * Returns the staff for the symbol.
     * 
     * @param index the index of the shape
     * @return the staff
     */
    public int getStaff(int index)
    {
        return staff[index];
    }

    public void setStaff(int index, final int staff)
    {
        this.staff[index] = staff;
    }

    /**
     * True if the shape is entry-based.
     * 
     * @param index the index of the shape
     * @return true if the shape is entry-based
     */
    public boolean isEntryBased(int index)
    {
        return entryBased[index];
    }

    public Version getVersion()
    {
        return version;
    }

    public EntryMetrics getStartEntryMetrics(int index)
    {
        return startEntryMetrics[index];
    }

    public void setStartEntryMetrics(int index, EntryMetrics startEntryMetrics)
    {
        this.startEntryMetrics[index] = startEntryMetrics;
    }

    public EntryMetrics getEndEntryMetrics(int index)
    {
        return endEntryMetrics[index];
    }

    public void setEndEntryMetrics(int index, EntryMetrics endEntryMetrics)
    {
        this.endEntryMetrics[index] = endEntryMetrics;
    }

    public Entry getStartEntry(int index)
    {
        return startEntry[index];
    }

    public void setStartEntry(int index, Entry startEntry)
    {
        this.startEntry[index] = startEntry;
    }

    public Entry getEndEntry(int index)
    {
        return endEntry[index];
    }

    public void setEndEntry(int index, Entry endEntry)
    {
        this.endEntry[index] = endEntry;
    }

    public Note getStartNote(int index)
    {
        return startNote[index];
    }

    public void setStartNote(int index, Note startNote)
    {
        this.startNote[index] = startNote;
    }

    public Note getEndNote(int index)
    {
        return endNote[index];
    }

    public void setEndNote(int index, Note endNote)
    {
        this.endNote[index] = endNote;
    }

    public short getStartMidi(int index)
    {
        return startMidi[index];
    }

    public void setStartMidi(int index, short startMidi)
    {
        this.startMidi[index] = startMidi;
    }

    public short getEndMidi(int index)
    {
        return endMidi[index];
    }

    public void setEndMidi(int index, short endMidi)
    {
        this.endMidi[index] = endMidi;
    }

    /**
     * Clears out the arrays at index.
     */
    private void clearArrays(int index)
    {
        sxId[index] = 0;
        done[index] = false;
        xml[index] = null;
        staff[index] = -1;
        startEntryMetrics[index] = null;
        endEntryMetrics[index] = null;
        startEntry[index] = null;
        endEntry[index] = null;
        startNote[index] = null;
        endNote[index] = null;
        startMidi[index] = 0;
        endMidi[index] = 0;
    }
    /**
     * Clears all dangling entry shapes that are not done and still marked
     * entry-based, but whose start and end measures are not after the given measure.
     * 
     * @param measure the measure number just written
     */
    private void clearDanglingEntryShapes(short measure)
    {
        try
        {
            for (int i = 0; i < size; i++)
            {
                // Only open, occupied, entry-based slots are examined; a slot whose sxId is zero
                // is free.
                if (! done[i] && sxId[i] > 0 && entryBased[i])
                {
                    //should we delete the shape?
                    SmartShape sx = new SmartShape(fx, version);
                    boolean ok = sx.load(sxId[i]);
                    // A slot is dropped only when both its start and end measures are at or before
                    // the measure just written, so shapes continuing later keep their slot; a
                    // failed load leaves the slot alone.
                    if (ok && sx.getStartMeas() <= measure && sx.getEndMeas() <= measure)
                    {
                        // The partly written element is removed from its parent before the slot is
                        // cleared, because the shape never found its ending entry.
                        if (xml[i] != null)
                        	xml[i].getParentNode().removeChild(xml[i]);
                        clearArrays(i);
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "NoteOutputShapes clearDanglingEntryShapes");
        }
    } 

    /**
     * Clears all entries that are done, returning them to their
     * initial state. Used to reset for next measure.
     */
    public void clearIDs()
    {
        try
        {
            for (int i = 0; i < size; i++)
                if (done[i])
                    clearArrays(i);
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "NoteOutputShapes clearIDs");
        }
    } 

    /**
     * Called when there are no more voices in the current measure.
     */
    public void clearEndOfMeasure(short measure)
    {
    	// Done slots are freed first so the dangling scan sees only shapes still waiting for an
    	// end.
    	clearIDs();
    	
        //clear dangling entry shapes whose ending measures have already been passed
        clearDanglingEntryShapes(measure);
    } 

    /**
     * Gets the index of the elements arrays based on the shape ID.
     * 
     * @param sxId base shape number
     * @param staff number of staff containing this measure
     * @return the index of the elements dealt with currently
     */
    public int getShapeIndex(short sxId, int staff)
    {
        try
        {
        	int checkStaff = staff;
        	
            //do we already have an index?
            int number = -1;
            for (int i = 0; i < size; i++)
            {
                if (this.sxId[i] == sxId)
                {
                    // Finding an existing slot marks it done, so the second lookup for a shape ID
                    // is treated as its ending entry.
                    done[i] = true;
                    
                    //check for shapes spanning multiple staves
                    if (this.staff[i] != checkStaff)
                    	checkStaff = -1;
                    
                    number = i;
                    break;
                }
            }
            
            if (number < 0)
            {
                for (int j = 0; j < size; j++)
                {
                	// A new shape takes the first empty slot, or else a done slot owned by the
                	// same staff; if none qualifies the result is -1 and callers must check for
                	// it.
                	if (this.sxId[j] == 0 || (done[j] && this.staff[j] == checkStaff))
                    {
                        clearArrays(j);
                        this.sxId[j] = sxId;
                        this.staff[j] = checkStaff;
                        number = j;
                        break;
                    }
                }
            }
            return number;
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "NoteOutputShapes getShapeIndex");
        }
    } 
    
    /**
     * Loads a shape's sequence number based on the shape index. A sequence (number) 
     * attribute is added only for numbers greater than one unless addOne is 
     * requested and the number is one.
     * 
     * @param shape the XML shape element
     * @param shapeIndex index of the slur by Finale ID
     * @param addOne if true, also adds the number when it is one
     */
    public void loadShapeNumber(Element shape, int shapeIndex, boolean addOne)
    {
        try
        {
            // Slot indexes are zero-based while the number attribute is one-based: index 0 gives
            // 1, omitted unless addOne; index 2 gives "3".
            int number = shapeIndex + 1;
            if (number > 1 || (number == 1 && addOne))
                shape.setAttribute("number", Integer.toString(number));
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "NoteOutputShapes loadShapeIndex");
        }
    } 

    /**
     * Adds bend data to bend shape.
     * 
     * @param shape the XML shape to add the bend data to
     * @param index index of the slur by Finale ID
     * @param stopping true if stopping bend notation
     */
    public void addBendData(Element shape, int index, boolean stopping)
    {
    	try
    	{
    		// Bend data is written only once the shape is done, that is, once its ending entry has
    		// been seen.
    		if (! done[index])
    			return;
    		
    		// Zero marks an unset MIDI value, so both pitches and both entries must be present
    		// before a bend can be computed.
    		if (startEntry[index] == null || endEntry[index] == null ||
    				startMidi[index] == 0 || endMidi[index] == 0)
    		{
    			//bail because the start and end entries and pitches are required
    			if (xml[index] != null)
                	xml[index].getParentNode().removeChild(xml[index]);
    			return;
    		}

            // The alter is the pitch difference in semitones: start 60, end 62 gives 2; end 58
            // gives -2, which also adds a release.
            int alterValue = endMidi[index] - startMidi[index];
            Document doc = shape.getOwnerDocument();
            Element bendAlter = DomTools.createTextElement(doc, "bend-alter", alterValue);
            // A stopping bend writes into the stored start element rather than the current shape
            // element.
            if (stopping)
                xml[index].appendChild(bendAlter);
            else
            	shape.appendChild(bendAlter);
                    
            //release is only valid with a drop
            if (alterValue < 0)
            {
            	Element release = doc.createElement("release");
                if (stopping)
                    xml[index].appendChild(release);
                else
                    shape.appendChild(release);
            }
    	}
    	catch (Exception e)
        {
            throw new DoletRuntimeException(e, "NoteOutputShapes addBendData");
        }
    }

};
