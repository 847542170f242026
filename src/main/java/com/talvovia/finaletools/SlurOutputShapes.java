/*
 * Tracks open slurs for output in a fixed set of numbered slots, where each slot is spread across
 * parallel arrays that share the same position, and writes formatting attributes onto slur
 * elements of a DOM document. getShapeIndex hands out a slot the first time a shape id is seen and
 * marks it done when the id is seen again. The setAll methods then stamp per-instrument findings
 * onto the open slots, and clearIDs or clearEndOfMeasure free finished slots and recompute
 * lastIndexInUse. addFormatting combines the stored entry and measure metrics with the shape's own
 * adjustments to write placement, default-x/y, Bezier offsets and, for slurs that cross systems,
 * extra continue elements; slot index plus one is the number written on those elements.
 */
package com.talvovia.finaletools;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class SlurOutputShapes implements OutputShapes
{
	/**
	 * Highest slot index that still holds a shape id, or -1 when none does. The setAll loops stop
	 * here instead of scanning all size slots, so every path that fills or frees a slot must keep
	 * it current.
	 */
	private int lastIndexInUse = -1;
	
	/**
	 * Passed to each SmartShape that clearDanglingEntryShapes builds to reload a shape by its id.
	 */
	private final Pdk fx;
	/**
	 * Length of every per-slot array, which is the most slurs that can be open at once.
	 */
	private final int size;
	
	/**
	 * Shape id per slot; 0 marks a free slot, and the loops treat only positive ids as occupied.
	 */
	private final short[] sxId;
	/**
	 * Set by getShapeIndex when an id already held in a slot is seen again; clearIDs frees every
	 * slot with this flag set.
	 */
	private final boolean[] done;
	/**
	 * Element already written for the first end of the slur, so the second end can read or change
	 * its attributes and find its parent notations element.
	 */
	private final Element[] xml;
	/**
	 * Staff of the slot, -1 until set; getShapeIndex only recycles a done slot whose staff equals
	 * the requested one.
	 */
	private final int[] staff;
	/**
	 * Per-slot copy of the constructor flag; addFormatting writes nothing for a slot where it is
	 * false.
	 */
	private final boolean[] entryBased;
	private final boolean initialEntryBased;
	private final Version version;
	/**
	 * addFormatting compares the start and end systems to decide between one Bezier for the whole
	 * slur and continue elements at a system break.
	 */
	private final int[] startSystem;
	private final int[] endSystem;
	private final EntryMetrics[] startEntryMetrics;
	private final EntryMetrics[] endEntryMetrics;
	private final String[] startStem;
	private final String[] endStem;
	private final Note[] startNote;
	private final Note[] endNote;
	private final MeasureMetrics[] startMeasureMetrics;
	private final MeasureMetrics[] endMeasureMetrics;
	/**
	 * Metrics for the system where the slur starts and the one where it ends, filled by
	 * setAllFirstSystemMetrics and setAllLastSystemMetrics; a null here stops addFormatting from
	 * writing the matching continue element.
	 */
	private final MeasureMetrics[] firstSystemMetrics;
	private final MeasureMetrics[] lastSystemMetrics;
	private final boolean[] startGrace;
	private final boolean[] endGrace;
	private final boolean[] startCrossStaff;
	private final boolean[] endCrossStaff;
	private final short[] startInst;
	private final short[] endInst;
	private final short[] startLayer;
	private final short[] endLayer;
	/**
	 * These flags are set for every open slot touching an instrument through the setAll methods,
	 * while the start and end variants describe one end entry; getSlurDirection reads them to pick
	 * a direction.
	 */
	private final boolean[] multiVoiceFound;
	private final boolean[] startMultiVoice;
	private final boolean[] endMultiVoice;
	private final boolean[] upstemFound;
	private final boolean[] downstemFound;
	private final boolean[] frozenFound;
	private final boolean[] startFrozen;
	private final boolean[] endFrozen;
	private final boolean[] v2LaunchDownFound;
	private final boolean[] v2LaunchUpFound;
	private final boolean[] regularNoteFound;
	
	
	/**
	 * Every array is allocated with length size, so size must not be negative; an index outside
	 * 0..size-1 given to any accessor throws ArrayIndexOutOfBoundsException.
	 */
	SlurOutputShapes(final Pdk fx, final int size, final boolean entryBased, final Version version)
	{
		this.fx = fx;
		this.size = size;
		this.version = version;
		
		this.entryBased = new boolean[size];
		this.sxId = new short[size];
		this.done = new boolean[size];
		this.xml = new Element[size];
		this.staff = new int[size];
		// Fills staff with -1 so a fresh slot matches what clearArrays leaves behind.
		Arrays.fill(staff, -1);
		Arrays.fill(this.entryBased, entryBased);
		this.initialEntryBased = entryBased;
		this.startSystem = new int[size];
		this.endSystem = new int[size];
		this.startEntryMetrics = new EntryMetrics[size];
		this.endEntryMetrics = new EntryMetrics[size];
		this.startStem = new String[size];
		this.endStem = new String[size];
		this.startNote = new Note[size];
		this.endNote = new Note[size];
		this.startMeasureMetrics = new MeasureMetrics[size];
		this.endMeasureMetrics = new MeasureMetrics[size];
		this.firstSystemMetrics = new MeasureMetrics[size];
		this.lastSystemMetrics = new MeasureMetrics[size];
		this.startGrace = new boolean[size];
		this.endGrace = new boolean[size];
		this.startCrossStaff = new boolean[size];
		this.endCrossStaff = new boolean[size];
		this.startInst = new short[size];
		this.endInst = new short[size];
		this.startLayer = new short[size];
		this.endLayer = new short[size];
		this.multiVoiceFound = new boolean[size];
		this.startMultiVoice = new boolean[size];
		this.endMultiVoice = new boolean[size];
		this.upstemFound = new boolean[size];
		this.downstemFound = new boolean[size];
		this.frozenFound = new boolean[size];
		this.startFrozen = new boolean[size];
		this.endFrozen = new boolean[size];
		this.v2LaunchDownFound = new boolean[size];
		this.v2LaunchUpFound = new boolean[size];
		this.regularNoteFound = new boolean[size];
	}

	@Override
	public short getSxId(int index) { return sxId[index]; }
	@Override
	public void setSxId(int index, short sxId) { this.sxId[index] = sxId; }
	@Override
	public boolean isDone(int index) { return done[index]; }
	@Override
	public void setDone(int index, boolean done) { this.done[index] = done; }
	@Override
	public Element getXml(int index) { return xml[index]; }
	@Override
	public void setXml(int index, Element xml) { this.xml[index] = xml; }
	@Override
	public int getStaff(int index) { return staff[index]; }
	@Override
	public void setStaff(int index, int staff) { this.staff[index] = staff; }
	@Override
	public boolean isEntryBased(int index) { return entryBased[index]; }
	/**
	 * Not part of the interface; clearArrays sets this back to initialEntryBased, so a per-slot
	 * change lasts only until the slot is freed.
	 */
	void setEntryBased(int index, boolean entryBased) { this.entryBased[index] = entryBased; }
	@Override
	public Version getVersion() { return version; }
	int getStartSystem(int index) { return startSystem[index]; }
	void setStartSystem(int index, int startSystem) { this.startSystem[index] = startSystem; }
	int getEndSystem(int index) { return endSystem[index]; }
	void setEndSystem(int index, int endSystem) { this.endSystem[index] = endSystem; }
	EntryMetrics getStartEntryMetrics(int index) { return startEntryMetrics[index]; }
	void setStartEntryMetrics(int index, EntryMetrics startEntryMetrics) { this.startEntryMetrics[index] = startEntryMetrics; }
	EntryMetrics getEndEntryMetrics(int index) { return endEntryMetrics[index]; }
	void setEndEntryMetrics(int index, EntryMetrics endEntryMetrics) { this.endEntryMetrics[index] = endEntryMetrics; }
	String getStartStem(int index) { return startStem[index]; }
	void setStartStem(int index, String startStem) { this.startStem[index] = startStem; }
	String getEndStem(int index) { return endStem[index]; }
	void setEndStem(int index, String endStem) { this.endStem[index] = endStem; }
	Note getStartNote(int index) { return startNote[index]; }
	void setStartNote(int index, Note startNote) { this.startNote[index] = startNote; }
	Note getEndNote(int index) { return endNote[index]; }
	void setEndNote(int index, Note endNote) { this.endNote[index] = endNote; }
	MeasureMetrics getStartMeasureMetrics(int index) { return startMeasureMetrics[index]; }
	void setStartMeasureMetrics(int index, MeasureMetrics startMeasureMetrics) { this.startMeasureMetrics[index] = startMeasureMetrics; }
	MeasureMetrics getEndMeasureMetrics(int index) { return endMeasureMetrics[index]; }
	void setEndMeasureMetrics(int index, MeasureMetrics endMeasureMetrics) { this.endMeasureMetrics[index] = endMeasureMetrics; }
	MeasureMetrics getFirstSystemMetrics(int index) { return firstSystemMetrics[index]; }
	void setFirstSystemMetrics(int index, MeasureMetrics firstSystemMetrics) { this.firstSystemMetrics[index] = firstSystemMetrics; }
	MeasureMetrics getLastSystemMetrics(int index) { return lastSystemMetrics[index]; }
	void setLastSystemMetrics(int index, MeasureMetrics lastSystemMetrics) { this.lastSystemMetrics[index] = lastSystemMetrics; }
	boolean isStartGrace(int index) { return startGrace[index]; }
	void setStartGrace(int index, boolean startGrace) { this.startGrace[index] = startGrace; }
	boolean isEndGrace(int index) { return endGrace[index]; }
	void setEndGrace(int index, boolean endGrace) { this.endGrace[index] = endGrace; }
	boolean isStartCrossStaff(int index) { return startCrossStaff[index]; }
	void setStartCrossStaff(int index, boolean startCrossStaff) { this.startCrossStaff[index] = startCrossStaff; }
	boolean isEndCrossStaff(int index) { return endCrossStaff[index]; }
	void setEndCrossStaff(int index, boolean endCrossStaff) { this.endCrossStaff[index] = endCrossStaff; }
	short getStartInst(int index) { return startInst[index]; }
	void setStartInst(int index, short startInst) { this.startInst[index] = startInst; }
	short getEndInst(int index) { return endInst[index]; }
	void setEndInst(int index, short endInst) { this.endInst[index] = endInst; }
	short getStartLayer(int index) { return startLayer[index]; }
	void setStartLayer(int index, short startLayer) { this.startLayer[index] = startLayer; }
	short getEndLayer(int index) { return endLayer[index]; }
	void setEndLayer(int index, short endLayer) { this.endLayer[index] = endLayer; }
	boolean isMultiVoiceFound(int index) { return multiVoiceFound[index]; }
	void setMultiVoiceFound(int index, boolean multiVoiceFound) { this.multiVoiceFound[index] = multiVoiceFound; }
	boolean isStartMultiVoice(int index) { return startMultiVoice[index]; }
	void setStartMultiVoice(int index, boolean startMultiVoice) { this.startMultiVoice[index] = startMultiVoice; }
	boolean isEndMultiVoice(int index) { return endMultiVoice[index]; }
	void setEndMultiVoice(int index, boolean endMultiVoice) { this.endMultiVoice[index] = endMultiVoice; }
	boolean isUpstemFound(int index) { return upstemFound[index]; }
	void setUpstemFound(int index, boolean upstemFound) { this.upstemFound[index] = upstemFound; }
	boolean isDownstemFound(int index) { return downstemFound[index]; }
	void setDownstemFound(int index, boolean downstemFound) { this.downstemFound[index] = downstemFound; }
	boolean isFrozenFound(int index) { return frozenFound[index]; }
	void setFrozenFound(int index, boolean frozenFound) { this.frozenFound[index] = frozenFound; }
	boolean isStartFrozen(int index) { return startFrozen[index]; }
	void setStartFrozen(int index, boolean startFrozen) { this.startFrozen[index] = startFrozen; }
	boolean isEndFrozen(int index) { return endFrozen[index]; }
	void setEndFrozen(int index, boolean endFrozen) { this.endFrozen[index] = endFrozen; }
	boolean isV2LaunchDownFound(int index) { return v2LaunchDownFound[index]; }
	void setV2LaunchDownFound(int index, boolean v2LaunchDownFound) { this.v2LaunchDownFound[index] = v2LaunchDownFound; }
	boolean isV2LaunchUpFound(int index) { return v2LaunchUpFound[index]; }
	void setV2LaunchUpFound(int index, boolean v2LaunchUpFound) { this.v2LaunchUpFound[index] = v2LaunchUpFound; }
	boolean isRegularNoteFound(int index) { return regularNoteFound[index]; }
	void setRegularNoteFound(int index, boolean regularNoteFound) { this.regularNoteFound[index] = regularNoteFound; }
	
	
	/**
	 * Updates only slots that are open (not done, positive id) up to lastIndexInUse and whose
	 * start or end instrument equals inst. For example, with slot 0 spanning instruments 3 to 4
	 * and slot 1 on 5 only, inst 4 changes slot 0 and leaves slot 1 alone.
	 */
	void setAllMultiVoiceFound(final boolean multiVoiceFound, final short inst)
	{
		for (int i = 0; i <= lastIndexInUse; i++)
			if (!done[i] && sxId[i] > 0)
				if (startInst[i] == inst || endInst[i] == inst)
					setMultiVoiceFound(i, multiVoiceFound);
	}
	
	
	/**
	 * Same slot filter as setAllMultiVoiceFound; only the flag written differs.
	 */
	void setAllUpstemFound(final boolean upstemFound, final short inst)
	{
		for (int i = 0; i <= lastIndexInUse; i++)
			if (!done[i] && sxId[i] > 0)
				if (startInst[i] == inst || endInst[i] == inst)
					setUpstemFound(i, upstemFound);
	}
	
	
	void setAllDownstemFound(final boolean downstemFound, final short inst)
	{
		for (int i = 0; i <= lastIndexInUse; i++)
			if (!done[i] && sxId[i] > 0)
				if (startInst[i] == inst || endInst[i] == inst)
					setDownstemFound(i, downstemFound);
	}
	
	
	/**
	 * Same filter again; frozenFound is what getSlurDirection reads when all stems are up.
	 */
	void setAllFrozenFound(final boolean frozenFound, final short inst)
	{
		for (int i = 0; i <= lastIndexInUse; i++)
			if (!done[i] && sxId[i] > 0)
				if (startInst[i] == inst || endInst[i] == inst)
					setFrozenFound(i, frozenFound);
	}
	
	
	/**
	 * Same filter; the value only matters in getSlurDirection when the slot's start and end layers
	 * are equal.
	 */
	void setAllV2LaunchDownFound(final boolean v2LaunchDownFound, final short inst)
	{
		for (int i = 0; i <= lastIndexInUse; i++)
			if (!done[i] && sxId[i] > 0)
				if (startInst[i] == inst || endInst[i] == inst)
					setV2LaunchDownFound(i, v2LaunchDownFound);
	}
	
	
	void setAllV2LaunchUpFound(final boolean v2LaunchUpFound, final short inst)
	{
		for (int i = 0; i <= lastIndexInUse; i++)
			if (!done[i] && sxId[i] > 0)
				if (startInst[i] == inst || endInst[i] == inst)
					setV2LaunchUpFound(i, v2LaunchUpFound);
	}
	
	
	void setAllRegularNoteFound(final boolean regularNoteFound, final short inst)
	{
		for (int i = 0; i <= lastIndexInUse; i++)
			if (!done[i] && sxId[i] > 0)
				if (startInst[i] == inst || endInst[i] == inst)
					setRegularNoteFound(i, regularNoteFound);
	}
	
	
	/**
	 * Unlike the flag setters, both the start system and the start instrument must match, so a
	 * slur starting on another staff of the same system keeps its old metrics.
	 */
	void setAllFirstSystemMetrics(final MeasureMetrics firstSystemMetrics, final int system, final short inst)
	{
		for (int i = 0; i <= lastIndexInUse; i++)
			if (!done[i] && sxId[i] > 0)
				if (startSystem[i] == system && startInst[i] == inst)
					setFirstSystemMetrics(i, firstSystemMetrics);
	}
	
	
	/**
	 * Mirrors setAllFirstSystemMetrics using the end system and end instrument.
	 */
	void setAllLastSystemMetrics(final MeasureMetrics lastSystemMetrics, final int system, final short inst)
	{
		for (int i = 0; i <= lastIndexInUse; i++)
			if (!done[i] && sxId[i] > 0)
				if (endSystem[i] == system && endInst[i] == inst)
					setLastSystemMetrics(i, lastSystemMetrics);
	}
	
	
	// UTILITY METHODS
	
	
	/*  RESET ALL ARRAY VALUES AT THE GIVEN INDEX TO THEIR DEFAULTS.
	*/
	private void clearArrays(final int whichOne)
	{
		try {
			// Values match those the constructor leaves, so a recycled slot looks new to
			// getShapeIndex and the loops; lastIndexInUse is not touched here and is left to the
			// caller to recompute.
			sxId[whichOne] = 0;
			done[whichOne] = false;
			xml[whichOne] = null;
			staff[whichOne] = -1;
			// Reset restores entryBased to the value the constructor used.
			entryBased[whichOne] = initialEntryBased;
			startSystem[whichOne] = 0;
			endSystem[whichOne] = 0;
			startEntryMetrics[whichOne] = null;
			endEntryMetrics[whichOne] = null;
			startStem[whichOne] = null;
			endStem[whichOne] = null;
			startNote[whichOne] = null;
			endNote[whichOne] = null;
			startMeasureMetrics[whichOne] = null;
			endMeasureMetrics[whichOne] = null;
			firstSystemMetrics[whichOne] = null;
			lastSystemMetrics[whichOne] = null;
			startGrace[whichOne] = false;
			endGrace[whichOne] = false;
			startCrossStaff[whichOne] = false;
			endCrossStaff[whichOne] = false;
			startInst[whichOne] = 0;
			endInst[whichOne] = 0;
			startLayer[whichOne] = 0;
			endLayer[whichOne] = 0;
			multiVoiceFound[whichOne] = false;
			startMultiVoice[whichOne] = false;
			endMultiVoice[whichOne] = false;
			downstemFound[whichOne] = false;
			upstemFound[whichOne] = false;
			frozenFound[whichOne] = false;
			startFrozen[whichOne] = false;
			endFrozen[whichOne] = false;
			v2LaunchDownFound[whichOne] = false;
			v2LaunchUpFound[whichOne] = false;
			regularNoteFound[whichOne] = false;
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes clearArrays"); }
	}
		
		
	/**
	 * Frees open entry-based slots whose shape lies wholly at or before the given measure,
	 * removing any element already written for them from the document.
	 */
	private void clearDanglingEntryShapes(final short measure)
	{
		try {
			int newLastIndex = -1;
			
	        // CLEAR ANY SHAPES THAT HAVE ENDED
	        for (int i = 0; i < size; i++) {
	            // Only open slots are checked; a done slot was already handled by clearIDs.
	            if (!done[i] && sxId[i] > 0 && entryBased[i]) {
					// A fresh SmartShape is loaded for every open entry-based slot on each call; a
					// slot whose load fails is left alone and still counts toward newLastIndex.
					final SmartShape sx = new SmartShape(fx, version);
					final boolean ok = sx.load(sxId[i]);
					if (ok) {
						// Both ends at or before the measure means the slur can no longer be
						// completed. For measure 12, a shape from 10 to 12 is cleared while one
						// from 12 to 13 stays.
						if (sx.getStartMeas() <= measure && sx.getEndMeas() <= measure) {
							// Detaches the stored element from its parent so no half-written slur
							// stays in the output.
							if (xml[i] != null)
								xml[i].getParentNode().removeChild(xml[i]);
			                clearArrays(i);
						}
						else
							newLastIndex = i;
					}
				}
				// A slot cleared just above now has id 0 and does not count; every other open
				// slot, including one whose load failed, raises newLastIndex.
				if (!done[i] && sxId[i] > 0)
					newLastIndex = i;
			}
			// Every slot still open counts, so lastIndexInUse becomes the
			// highest such slot, or -1 when none is left.
			lastIndexInUse = newLastIndex;
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes clearDanglingEntryShapes"); }
	}
	
	
	/**
	 * Frees every done slot and sets lastIndexInUse to the highest slot still holding a positive
	 * id, or -1 if none.
	 */
	@Override
	public void clearIDs()
	{
		try {
			int newLastIndex = -1;
			
	        // CLEAR THE SHAPES THAT ARE DONE AND TRACK THE LAST ONE STILL IN USE
	        for (int i = 0; i < size; i++)
	            if (done[i])
	                clearArrays(i);
	            else
	            	if (sxId[i] > 0)
	            		newLastIndex = i;
			lastIndexInUse = newLastIndex;
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes clearIDs"); }
	}
		
		
	/**
	 * Done slots go first so the dangling check only loads shapes that are still open.
	 */
	@Override
	public void clearEndOfMeasure(final short measure)
	{
		clearIDs();
		clearDanglingEntryShapes(measure);
	}
	
	
	/**
	 * True while at least one slot holds a shape id according to lastIndexInUse.
	 */
	boolean inUse() { return lastIndexInUse >= 0; }
	
	
	/**
	 * Scans all size slots rather than stopping at lastIndexInUse; an id of 0 or less is never
	 * reported as present.
	 */
	boolean isShapePresent(final short sxId)
	{
		try {
			for (final short thisSxid : this.sxId) {
				if (thisSxid == sxId && sxId > 0)
					return true;
			}
			return false;
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes isShapePresent"); }
	}
		
    
	/*  LOOK FOR SXID IN THE ARRAYS. IF FOUND, MARK IT DONE AND RETURN ITS INDEX. IF NOT FOUND,
		TAKE AN UNUSED ENTRY OR, IF RECYCLING IS ALLOWED, A DONE ENTRY ON THE SAME STAFF.
		RETURNS -1 IF NO ENTRY IS AVAILABLE.
	*/
	int getShapeIndex(final short sxId, final int staff, final boolean allowRecycle)
	{
		try {
	        int number = -1;
			
	        int checkStaff = staff;
	        
	        // A second request for an id already in a slot marks that slot done and returns its
	        // index, so the two ends of one slur share the same number.
	        for (int i = 0 ; i < size; i++)
	        	if (this.sxId[i] == sxId) {
	                // THIS SHAPE IS ALREADY IN THE ARRAYS
					done[i] = true;
					if (this.staff[i] != checkStaff)
						checkStaff = -1;
					number = i;
	                break;
	            }
	        
	        // Because && binds tighter than ||, a slot qualifies when it is free, or when
	        // recycling is allowed and the slot is both done and on the same staff.
	        if (number < 0) {
	                // LOOK FOR AN UNUSED ENTRY, OR A DONE ENTRY ON THIS STAFF IF RECYCLING IS ALLOWED
					for (int i = 0; i < size; i++)
						if (this.sxId[i] == 0 || allowRecycle && done[i]&& this.staff[i] == checkStaff) {
							// Clears the slot first so values left by a recycled shape do not
							// carry over to the new one.
							clearArrays(i);
							this.sxId[i] = sxId;
							this.staff[i] = checkStaff;
	                        number = i;
							// A new slot beyond the tracked range widens it, so the setAll loops
							// reach it.
							if (number > lastIndexInUse)
								lastIndexInUse = number;
							return number;
						}
					// IF NO NUMBER YET, NO SPARE ENTRIES ARE AVAILABLE.
			}
			
	        // Either the index of the existing slot or -1 when no free or recyclable slot remains.
	        return number;
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes getShapeIndex"); }
	}
	
	
	/**
	 * Interface callers always allow recycling of done slots on the same staff.
	 */
	@Override
	public int getShapeIndex(short sxId, int staff)
	{
		return getShapeIndex(sxId, staff, true);
	}
	
	
	/*  HERE WE PRINT THE SHAPE'S ASSIGNED SERIAL NUMBER, IF NECESSARY. NUMBER 1 IS ONLY
		WRITTEN WHEN ADDONE IS SET.
	*/
	@Override
	public void loadShapeNumber(final org.w3c.dom.Element shape, final int shapeIndex, final boolean addOne)
	{
		try {
	        // Slot 0 gives number 1, which is written only when addOne is true; slot 2 gives
	        // number 3, which is always written.
	        final int number = shapeIndex + 1;
			if (number > 1 || number == 1 && addOne)
				shape.setAttribute("number", Integer.toString(number));
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes loadShapeIndex"); }
	}
		
		
	/**
	 * Middle-note stem findings count only when the slur stays in one instrument and one layer,
	 * and then regularNoteFound decides.
	 */
	private boolean regularNotesInvolved(final int index)
	{
		try {
			// IF EITHER STAFF OR LAYER CHANGES ALONG THE SLUR, WE CAN'T DETERMINE STEM INFO FOR THE MIDDLE NOTES
			if (startInst[index] != endInst[index]) return false;
			if (startLayer[index] != endLayer[index]) return false;
			return (regularNoteFound[index]);
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes regularNotesInvolved"); }
	}
		
		
	/*  ACROSS INSTRUMENTS, BOTH END ENTRIES MUST HAVE UP STEMS. OTHERWISE, NO DOWN STEM
		MAY HAVE BEEN FOUND ALONG THE SLUR.
	*/
	private boolean allStemsUp(final int index)
	{
		// For example, a slur from instrument 2 to 3 with stems "up" and "down" is not all up;
		// within one instrument, the result is true unless a down stem was found.
		try {
			// ACROSS INSTRUMENTS, ONLY THE END ENTRIES CAN BE CHECKED
			if (startInst[index] != endInst[index])
				return (startEntryMetrics[index].getStemDirection().equals("up") && endEntryMetrics[index].getStemDirection().equals("up"));
			return (!downstemFound[index]);
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes allStemsUp"); }
	}
		

	/**
	 * Returns 256, 512 or 0 when unknown; addFormatting turns 256 into placement "below" and 512
	 * into "above", and keeps only adjustments whose direction context equals this value.
	 */
	private short getSlurDirection(final SmartShape sx, final int index)
	{
		try {
			// THIS INITIAL BLOCK OF CODE JUST TESTS SLURS WHERE WE KNOW THE DIRECTION ALREADY
			switch (sx.getShapeType()) {
				case 0: 	// FALL THROUGH
				case 8: 	// FALL THROUGH
				case 40:
					return 256;
				case 1: 	// FALL THROUGH
				case 9: 	// FALL THROUGH
				case 41:
					return 512;
			}

			// ANY OTHER SLUR MUST TERMINATE ON ENTRIES FOR WHICH WE HAVE METRICS
			if (startEntryMetrics[index] == null || endEntryMetrics[index] == null)
				return 0;

			// BOTH ENDS MUST HAVE A KNOWN STEM DIRECTION
        	if (!((startStem[index].equals("down") || startStem[index].equals("up")) && (endStem[index].equals("down") || endStem[index].equals("up"))))
	            return 0;

			// VOICE 2 LAUNCHES ONLY COUNT WHEN BOTH ENDS ARE IN THE SAME LAYER
			final boolean v2LaunchUpTest = v2LaunchUpFound[index] && startLayer[index] == endLayer[index];
			final boolean v2LaunchDownTest = v2LaunchDownFound[index] && startLayer[index] == endLayer[index];
			final boolean testMultiVoice = startMultiVoice[index] || endMultiVoice[index] || v2LaunchUpTest || v2LaunchDownTest;
			final boolean testFrozen = startFrozen[index] || endFrozen[index];
			final boolean testStart = (startMultiVoice[index] || startFrozen[index]) && !startGrace[index];
			// Same layer and instrument with no regular notes: the stems alone decide, 256 if all
			// are up and 512 otherwise.
			if (startLayer[index] == endLayer[index] && startInst[index] == endInst[index] && !regularNotesInvolved(index))
				return (allStemsUp(index) ? (short) 256 : (short) 512);
			// Multi-voice ends, checked in order: grace notes at both ends give 256; a non-grace
			// multi-voice start then end goes opposite its stem; then the launches decide; else
			// the start stem. For example, a non-grace multi-voice start with stem "up" gives 512.
			if (testMultiVoice) {
				// CHECK IF BOTH ENDS ARE GRACE NOTES
				if (startGrace[index] && endGrace[index])
					return 256;
				// CHECK IF EITHER END (NON/GRACE NOTES) IS MULTI-VOICE
				if (startMultiVoice[index] && !startGrace[index])
					return (startStem[index].equals("up") ? (short) 512 : (short) 256);
				if (endMultiVoice[index] && !endGrace[index])
					return (endStem[index].equals("up") ? (short) 512 : (short) 256);
				// OTHERWISE LET THE V2 LAUNCHES DECIDE
				if (v2LaunchDownTest)
					return 256;
				else if (v2LaunchUpTest)
					return 512;
				else
					return (startStem[index].equals("up") ? (short) 512 : (short) 256);
			}
			// Same order as the multi-voice case, but using the frozen flags of each end.
			if (testFrozen) {
				// CHECK IF BOTH ENDS ARE GRACE NOTES
				if (startGrace[index] && endGrace[index])
					return 256;
				// CHECK IF EITHER END (NON/GRACE NOTES) IS FROZEN
				if (startFrozen[index] && !startGrace[index])
					return (startStem[index].equals("up") ? (short) 512 : (short) 256);
				if (endFrozen[index] && !endGrace[index])
						return (endStem[index].equals("up") ? (short) 512 : (short) 256);
				return (startStem[index].equals("up") ? (short) 512 : (short) 256);
			}
			// With no down stems, 256 is returned unless a frozen entry was found on the
			// instrument.
			if (allStemsUp(index))
				return (frozenFound[index] ? (short) 512 : (short) 256);
			// GRACE NOTE SLURS FOLLOW THE STEM OF THE START NOTE
			if (startGrace[index])
					return (startStem[index].equals("up") ? (short) 256 : (short) 512);
			// A start on a grace note follows its stem (up gives 256); any remaining case gives
			// 512.
			return 512;
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes getSlurDirection"); }
	}

	
	/**
	 * Returns true only when the start entry has an attachment for this shape, and then writes
	 * every start position attribute from it; false tells addFormatting to use the adjustment
	 * path.
	 */
	private boolean addStartFormattingFromAttachments(final Element slur, final SmartShape sx, final int index)
	{
		try {
			// Passes false for the start end; addStopFormattingFromAttachments passes true for the
			// stop end.
			final Attachment slurAttachStart = startEntryMetrics[index].getAttachment(sx, false);
			if (slurAttachStart == null)
				return false;

			// WHEN ATTACHMENTS ARE USED, WE AVOID ALL CODE ATTEMPTING TO GENERATE START OR STOP X AND Y VALUES

			final int epStartDefaultXoffset = startEntryMetrics[index].getNoteX(startNote[index]);
			// Makes default-x relative to the note. For example, a note x of 480 with an x
			// reduction of 2 gives an offset of 240, so an attachment at x 300 gives 60 before the
			// adjust factor is applied.
			double eStartDefaultXoffset = epStartDefaultXoffset / startMeasureMetrics[index].getXReduction();
			double etStartDefaultX = slurAttachStart.getX() - eStartDefaultXoffset;
			double etStartBezierX = slurAttachStart.getBezierX();
			// ADJUST IF REQUIRED
			etStartDefaultX *= startMeasureMetrics[index].getAdjustX();
			etStartBezierX *= startMeasureMetrics[index].getAdjustX();

			// Default-y is measured from the top staff line of the start measure.
			final int eStartStaffTop = startMeasureMetrics[index].getFipTopStaffLine();
			double etStartDefaultY = slurAttachStart.getY() - eStartStaffTop;
			double etStartBezierY = slurAttachStart.getBezierY();
			etStartDefaultY *= startMeasureMetrics[index].getAdjustY();
			etStartBezierY *= startMeasureMetrics[index].getAdjustY();

			/*  USE THE PLACEMENT FROM THE ENTRY METRICS IF AVAILABLE, OTHERWISE THE ORIENTATION FROM THE
				BEZIER POINT. DROP MATCHING VALUES FROM THE STOP ELEMENT.
			*/
			final double epSlurY = slurAttachStart.getY()*startMeasureMetrics[index].getYReduction();
			// The attachment Y is scaled by the Y reduction before the entry metrics choose a
			// placement; an empty result means they could not choose one.
			final String placement = startEntryMetrics[index].getSlurPlacement(epSlurY);
			final String orientation = (etStartBezierY < 0 ? "under" : "over");
			// With no stored element, both values are empty, so the comparisons below never remove
			// anything and no null element is touched.
			final String stopPlacement = (xml[index] == null ? "" : xml[index].getAttribute("placement"));
			final String stopOrientation = (xml[index] == null ? "" : xml[index].getAttribute("orientation"));
			// Placement wins: above equals over and below equals under, so the stored element
			// loses whichever of its attributes repeats what the start now says.
			if (!placement.isEmpty()) {
				slur.setAttribute("placement", placement);
				if (placement.equals(stopPlacement))
					xml[index].removeAttribute("placement");
				if (!stopOrientation.isEmpty()) {
					if (placement.equals("above") && stopOrientation.equals("over"))
						xml[index].removeAttribute("orientation");
					else if (placement.equals("below") && stopOrientation.equals("under"))
						xml[index].removeAttribute("orientation");
				}
			}
			else {
				// Orientation comes from the sign of the Bezier Y, negative giving "under", and
				// replaces any placement on the start element.
				slur.setAttribute("orientation", orientation);
				slur.removeAttribute("placement");
				if (orientation.equals(stopOrientation))
					xml[index].removeAttribute("orientation");
				if (!stopPlacement.isEmpty()) {
					if (stopPlacement.equals("above") && orientation.equals("over"))
						xml[index].removeAttribute("placement");
					else if (stopPlacement.equals("below") && orientation.equals("under"))
						xml[index].removeAttribute("placement");
				}
			}

			// These attributes are written only after the placement pass, whether or not a
			// placement was found.
			DomTools.addDefaultX(slur, etStartDefaultX);
			DomTools.addDefaultY(slur, etStartDefaultY);
			DomTools.addBezierX(slur, etStartBezierX);
			DomTools.addBezierY(slur, etStartBezierY);

			return true; // WE HAVE USED ATTACHMENTS
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes addStartFormattingFromAttachments"); }
	}


	/**
	 * Returns true when the end entry has an attachment for this shape, writing the stop
	 * attributes from it; false sends addFormatting to the adjustment path.
	 */
	private boolean addStopFormattingFromAttachments(final Element slur, final SmartShape sx, final int index)
	{
		try {
			final Attachment slurAttachStop = endEntryMetrics[index].getAttachment(sx, true);
			if (slurAttachStop == null)
				return false;

			// WHEN ATTACHMENTS ARE USED, WE AVOID ALL CODE ATTEMPTING TO GENERATE START OR STOP X AND Y VALUES

			final int epEndDefaultXoffset = endEntryMetrics[index].getNoteX(endNote[index]);
			double eEndDefaultXoffset = epEndDefaultXoffset / endMeasureMetrics[index].getXReduction();
			double etEndDefaultX = slurAttachStop.getX() - eEndDefaultXoffset;
			double etEndBezierX = slurAttachStop.getBezierX();
			// ADJUST IF REQUIRED
			etEndDefaultX *= endMeasureMetrics[index].getAdjustX();
			etEndBezierX *= endMeasureMetrics[index].getAdjustX();

			final int eEndStaffTop = endMeasureMetrics[index].getFipTopStaffLine();
			double etEndDefaultY = slurAttachStop.getY() - eEndStaffTop;
			double etEndBezierY = slurAttachStop.getBezierY();
			etEndDefaultY *= endMeasureMetrics[index].getAdjustY();
			etEndBezierY *= endMeasureMetrics[index].getAdjustY();

			/*  ONLY WRITE PLACEMENT OR ORIENTATION ON THE STOP ELEMENT WHEN IT DIFFERS FROM
				WHAT THE START ELEMENT ALREADY SAYS.
			*/
			final double epSlurY = slurAttachStop.getY()*endMeasureMetrics[index].getYReduction();
			final String placement = endEntryMetrics[index].getSlurPlacement(epSlurY);
			final String orientation = (etEndBezierY < 0 ? "under" : "over");
			final String startPlacement = (xml[index] == null ? "" : xml[index].getAttribute("placement"));
			final String startOrientation = (xml[index] == null ? "" : xml[index].getAttribute("orientation"));
			// The stop element carries placement only when it adds something the start element
			// does not already say.
			slur.removeAttribute("placement"); // SHOULD NORMALLY APPEAR ON THE START

			// A computed placement is written only when it differs from the start placement and
			// does not repeat the start orientation. For example, "below" is dropped when the
			// start element says orientation "under".
			if (!placement.isEmpty()) {
				if (!placement.equals(startPlacement)) {
					boolean usePlacement = true;
					if (!startOrientation.isEmpty()) {
						if (placement.equals("above") && startOrientation.equals("over"))
							usePlacement = false;
						else if (placement.equals("below") && startOrientation.equals("under"))
							usePlacement = false;
					}
					if (usePlacement)
						slur.setAttribute("placement", placement);
				}
			}
			else if (!orientation.equals(startOrientation)) {
				// Without a placement, orientation is written only when it differs from the start
				// one and is not implied by the start placement.
				boolean useOrientation = true;
				if (!startPlacement.isEmpty()) {
					if (startPlacement.equals("above") && orientation.equals("over"))
						useOrientation = false;
					else if (startPlacement.equals("below") && orientation.equals("under"))
						useOrientation = false;
				}
				if (useOrientation)
					slur.setAttribute("orientation", orientation);
			}

			// Position attributes are always written once an attachment exists.
			DomTools.addDefaultX(slur, etEndDefaultX);
			DomTools.addDefaultY(slur, etEndDefaultY);
			DomTools.addBezierX(slur, etEndBezierX);
			DomTools.addBezierY(slur, etEndBezierY);

			return true; // WE HAVE USED ATTACHMENTS
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes addStopFormattingFromAttachments"); }
	}

	
	/*  HERE WE USE METRIC- AND BEZIER-DERIVED X AND Y VALUES TO ADD FORMATTING INFO TO
		THE START AND STOP SLUR ELEMENTS, AND CONTINUE ELEMENTS FOR SLURS ACROSS SYSTEMS.
	*/
	void addFormatting(final Element slur, final SmartShape sx, final int index, final boolean stopping)
	{
		try {
			// A slot that is not entry based gets no formatting at all.
			if (!entryBased[index])
				return;

			// Each end needs both entry and measure metrics before any of its positions can be
			// computed.
			boolean haveStartMetrics = startEntryMetrics[index] != null && startMeasureMetrics[index] != null;
			boolean haveEndMetrics = endEntryMetrics[index] != null && endMeasureMetrics[index] != null;

			boolean addContinueOnly = false;
			// TRY TO USE SMARTSHAPE ATTACHMENTS FOR POSITIONING IF AVAILABLE
			if (version.GE(Version.FIN_26)) {
				// From version FIN_26 on, attachments are tried for the end being written in this
				// call: the stop end when stopping, otherwise the start end.
				if (stopping && haveEndMetrics) {
					if (addStopFormattingFromAttachments(slur, sx, index))
						addContinueOnly = true;
				}
				else {
					if (haveStartMetrics && !stopping) {
						if (addStartFormattingFromAttachments(slur, sx, index))
							addContinueOnly = true;
					}
				}
			}

			// Whether the slur starts and ends on the same system decides between one Bezier and
			// two continue elements.
			final boolean sameSystem = (startSystem[index] == endSystem[index]);
			// Attachments cover a slur within one system completely; for a slur across systems,
			// the rest of the method still runs but only adds continue elements.
			if (addContinueOnly && sameSystem) // SLURS ACROSS SYSTEMS STILL NEED CONTINUE FORMATTING
				return;

			// A cross-staff end is treated as having no metrics, which disables every adjustment
			// for that end.
			haveStartMetrics = haveStartMetrics && !startCrossStaff[index];
			haveEndMetrics = haveEndMetrics && !endCrossStaff[index];

          	// One system uses the full control point adjustment for both ends, while across
          	// systems each end uses its own terminal segment's adjustment.
          	final SsCtlPtAdj startCtlPtAdj = sameSystem ? sx.getFullCtlPtAdj() : sx.getStartTermSeg().getCtlPtAdj();
            final SsCtlPtAdj endCtlPtAdj = sameSystem ? sx.getFullCtlPtAdj() : sx.getEndTermSeg().getCtlPtAdj();
          	final SsEndPtAdj startEndPtAdj = sx.getStartTermSeg().getEndPtAdj();
          	final SsEndPtAdj endEndPtAdj = sx.getEndTermSeg().getEndPtAdj();
          	final SsEndPtAdj startBreakAdj = sx.getStartTermSeg().getBreakAdj();
          	final SsEndPtAdj endBreakAdj = sx.getEndTermSeg().getBreakAdj();

			// An adjustment is usable only when it is on and its end has metrics; the direction
			// check below narrows these flags further.
			boolean startEndPtAdjOk = startEndPtAdj.isOn() && haveStartMetrics;
			boolean endEndPtAdjOk = endEndPtAdj.isOn() && haveEndMetrics;
			boolean startCtlPtAdjOk = startCtlPtAdj.isOn() && haveStartMetrics;
			boolean endCtlPtAdjOk = endCtlPtAdj.isOn() && haveEndMetrics;
			boolean startBreakAdjOk = startBreakAdj.isOn() && haveStartMetrics;
			boolean endBreakAdjOk = endBreakAdj.isOn() && haveEndMetrics;

			// ONLY USE ADJUSTMENTS WHOSE DIRECTION CONTEXT MATCHES THE ACTUAL SLUR DIRECTION
			short actualSlurDir = getSlurDirection(sx, index);
			// An adjustment made for the other slur direction would place the curve wrongly, so it
			// is dropped.
			if (startEndPtAdjOk) startEndPtAdjOk = actualSlurDir == startEndPtAdj.getDirContext();
			if (endEndPtAdjOk) endEndPtAdjOk = actualSlurDir == endEndPtAdj.getDirContext();
			if (startCtlPtAdjOk) startCtlPtAdjOk = actualSlurDir == startCtlPtAdj.getDirContext();
			if (endCtlPtAdjOk) endCtlPtAdjOk = actualSlurDir == endCtlPtAdj.getDirContext();
			if (startBreakAdjOk) startBreakAdjOk = actualSlurDir == startBreakAdj.getDirContext();
			if (endBreakAdjOk) endBreakAdjOk = actualSlurDir == endBreakAdj.getDirContext();

			// PUT THE PLACEMENT ON THE START ELEMENT OF THE SLUR
			if (!addContinueOnly && (sx.getShapeType() == 15 || sx.getShapeType() == 16 || sx.getShapeType() == 42)) {
				// For these shape types, placement always goes on the start element, which is the
				// stored element when this call writes the stop.
				String placement = "";
				if (actualSlurDir == 256)
					placement = "below";
				else if (actualSlurDir == 512)
					placement = "above";
				if (!placement.isEmpty()) {
					if (stopping)
						xml[index].setAttribute("placement", placement);
					else
						slur.setAttribute("placement", placement);
				}
			}

			// Without a usable end point adjustment at either end there is nothing left to
			// compute.
			if (!startEndPtAdjOk && !endEndPtAdjOk)
				return;

			// Positions stay 0 for an end without metrics; the flags above keep those zeros from
			// being written.
			double eStartX = 0.0;
			double eStartY = 0.0;
			double eEndX = 0.0;
			double eEndY = 0.0;
			int eStartStaffTop = 0;
			int eEndStaffTop = 0;
			double etStartDefaultX = 0.0;
			double etEndDefaultX = 0.0;
			double etStartDefaultY = 0.0;
			double etEndDefaultY = 0.0;

			// NEGATIVE CONNECTION VALUES MEAN THE POSITION IS UNKNOWN, SO THE ADJUSTMENTS FOR THAT END ARE DROPPED
			if (haveStartMetrics) {
				// The adjustment's connection type selects which point of the start entry the slur
				// attaches to.
				final int epStartX = startEntryMetrics[index].getEntryConnectionX(startEndPtAdj.getEntCnct());
				final int epStartY = startEntryMetrics[index].getEntryConnectionY(startEndPtAdj.getEntCnct());
				// A negative coordinate means the connection point is unknown, so all three
				// adjustments for the start end are dropped.
				if (epStartX >= 0 && epStartY >= 0) {
					// For example, a connection at x 600 with an x reduction of 2 gives 300, then
					// the adjustment offset is added and the note offset is subtracted to get
					// default-x.
					eStartX = epStartX / startMeasureMetrics[index].getXReduction();
					eStartY = epStartY / startMeasureMetrics[index].getYReduction();

					final int epStartDefaultXoffset = startEntryMetrics[index].getNoteX(startNote[index]);
					double eStartDefaultXoffset = epStartDefaultXoffset / startMeasureMetrics[index].getXReduction();
					eStartX += startEndPtAdj.getXoffset();
					eStartY += startEndPtAdj.getYoffset();
					etStartDefaultX = eStartX - eStartDefaultXoffset;
					// ADJUST IF REQUIRED
					etStartDefaultX *= startMeasureMetrics[index].getAdjustX();

					eStartStaffTop = startMeasureMetrics[index].getFipTopStaffLine();
					etStartDefaultY = eStartY - eStartStaffTop;
					// ADJUST IF REQUIRED
					etStartDefaultY *= startMeasureMetrics[index].getAdjustY();
				}
				else {
					startEndPtAdjOk = false;
					startCtlPtAdjOk = false;
					startBreakAdjOk = false;
				}
			}

			if (haveEndMetrics) {
				final int epEndX = endEntryMetrics[index].getEntryConnectionX(endEndPtAdj.getEntCnct());
				int epEndY = endEntryMetrics[index].getEntryConnectionY(endEndPtAdj.getEntCnct());
				if (epEndX >= 0 && epEndY >= 0) {
					eEndX = epEndX / endMeasureMetrics[index].getXReduction();
					eEndY = epEndY / endMeasureMetrics[index].getYReduction();

					// A SLUR FROM A GRACE NOTE TO A REGULAR NOTE ENDS BELOW THE BOTTOM NOTE FOR THESE CONNECTIONS
					if (startGrace[index] && !endGrace[index]) {
						// For these connection types on a slur from a grace note to a regular
						// note, the end Y is taken 12 above the bottom note value instead of from
						// the connection point.
						if (endEndPtAdj.getEntCnct() == 3 || endEndPtAdj.getEntCnct() == 2) {
							eEndY = endEntryMetrics[index].getBottomNote() - 12;
							epEndY = (int)Math.round(eEndY * endMeasureMetrics[index].getYReduction());
						}
					}

					final int epEndDefaultXoffset = endEntryMetrics[index].getNoteX(endNote[index]);
					double eEndDefaultXoffset = epEndDefaultXoffset / endMeasureMetrics[index].getXReduction();
					eEndX += endEndPtAdj.getXoffset();
					eEndY += endEndPtAdj.getYoffset();
					etEndDefaultX = eEndX - eEndDefaultXoffset;
					// ADJUST IF REQUIRED
					etEndDefaultX *= endMeasureMetrics[index].getAdjustX();

					eEndStaffTop = endMeasureMetrics[index].getFipTopStaffLine();
					etEndDefaultY = eEndY - eEndStaffTop;
					// ADJUST IF REQUIRED
					etEndDefaultY *= endMeasureMetrics[index].getAdjustY();
				}
				else {
					endEndPtAdjOk = false;
					endCtlPtAdjOk = false;
					endBreakAdjOk = false;
				}
			}

			// When attachments already positioned the current end, default-x and default-y are not
			// written again for either end.
			if (!addContinueOnly) {
				// The element for this call is slur; the stored element holds the other end, so
				// the start and stop values swap targets by stopping.
				if (stopping) {
					if (endEndPtAdjOk) {
						DomTools.addDefaultX(slur, etEndDefaultX);
						DomTools.addDefaultY(slur, etEndDefaultY);
					}
					if (startEndPtAdjOk) {
						DomTools.addDefaultX(xml[index], etStartDefaultX);
						DomTools.addDefaultY(xml[index], etStartDefaultY);
					}
				}
				else {
					if (startEndPtAdjOk) {
						DomTools.addDefaultX(slur, etStartDefaultX);
						DomTools.addDefaultY(slur, etStartDefaultY);
					}
					if (endEndPtAdjOk) {
						DomTools.addDefaultX(xml[index], etEndDefaultX);
						DomTools.addDefaultY(xml[index], etEndDefaultY);
					}
				}
			}

			if (sameSystem) {
				// A Bezier within one system needs all four adjustments, because its offsets are
				// laid along the line between both computed end points.
				if (startCtlPtAdjOk && endCtlPtAdjOk && startEndPtAdjOk && endEndPtAdjOk) {
					// ROTATE THE CONTROL POINT OFFSETS ONTO THE LINE FROM THE START TO THE END POINT
					Point2D startPoint = new Point2D.Double(eStartX, eStartY);
					Point2D endPoint = new Point2D.Double(eEndX, eEndY);
					// The slur length scales the control point X offsets, which are in units of
					// 1/2048 of that length. For example, a length of 1024 and an X1 offset of 200
					// give 100, while the Y offsets stay as stored.
					double eSlurSize = startPoint.distance(endPoint);
					double theta = Math.atan2(eEndY - eStartY, eEndX - eStartX);
					double[] eSrcPoints = {0.0, 0.0, 0.0, 0.0};
					double[] eDstPoints = {0.0, 0.0, 0.0, 0.0};

					eSrcPoints[0] = (startCtlPtAdj.getX1offset()*eSlurSize)/2048.0;
					eSrcPoints[1] = startCtlPtAdj.getY1offset();
					eSrcPoints[2] = (endCtlPtAdj.getX2offset()*eSlurSize)/2048.0;
					eSrcPoints[3] = endCtlPtAdj.getY2offset();

					// Rotating by theta turns offsets measured along the slur into page offsets.
					// For a level slur theta is 0, so the offsets are unchanged.
					AffineTransform at = AffineTransform.getRotateInstance(theta);
					at.transform(eSrcPoints, 0, eDstPoints, 0, 2);

					// Each control point is scaled by the adjust factors of the measure at its own
					// end.
					double etStartBezierX = eDstPoints[0] * startMeasureMetrics[index].getAdjustX();
					double etStartBezierY = eDstPoints[1] * startMeasureMetrics[index].getAdjustY();
					double etEndBezierX = eDstPoints[2] * endMeasureMetrics[index].getAdjustX();
					double etEndBezierY = eDstPoints[3] * endMeasureMetrics[index].getAdjustY();

					if (stopping) {
						DomTools.addBezierX(slur, etEndBezierX);
						DomTools.addBezierY(slur, etEndBezierY);
						DomTools.addBezierX(xml[index], etStartBezierX);
						DomTools.addBezierY(xml[index], etStartBezierY);
					}
					else {
						DomTools.addBezierX(slur, etStartBezierX);
						DomTools.addBezierY(slur, etStartBezierY);
						DomTools.addBezierX(xml[index], etEndBezierX);
						DomTools.addBezierY(xml[index], etEndBezierY);
					}
				}
			}
			else if (slur != null && xml[index] != null) { // CHECK THAT WE HAVE WORKING XML TO OPERATE!
				// Across systems, continue elements are added next to the start and stop slur
				// elements, so both must exist; the notations parents are taken by which end this
				// call writes.
				Element startNotations = null;
				Element endNotations = null;

				if (stopping) {
					startNotations = (Element)xml[index].getParentNode();
					endNotations = (Element)slur.getParentNode();
				}
				else {
					startNotations = (Element)slur.getParentNode();
					endNotations = (Element)xml[index].getParentNode();
				}

				// CREATE THE CONTINUE ELEMENTS, WHICH MIGHT OR MIGHT NOT BE USED
				final Document doc = slur.getOwnerDocument();
				// Both continue elements are created up front, but each one is attached only when
				// its end has a usable break adjustment.
				final Element startContinue = doc.createElement("slur");
				final Element endContinue = doc.createElement("slur");

				// The number is always written here as slot index plus one, even for number 1,
				// which loadShapeNumber leaves out unless addOne is set.
				startContinue.setAttribute("number", Integer.toString(index + 1));
				startContinue.setAttribute("type", "continue");

				endContinue.setAttribute("number", Integer.toString(index + 1));
				endContinue.setAttribute("type", "continue");

				// PRINT A CONTINUE AT THE END OF THE FIRST SYSTEM OF A MULTI-SYSTEM SLUR
				if (firstSystemMetrics[index] != null && haveStartMetrics) {
					// MAKING A STRAIGHT LINED BASE FROM THE START POINT TO THE BREAK POINT
					Point2D startPoint = new Point2D.Double(eStartX, eStartY);

					// THE BREAK POINT IS AT THE RIGHT OF THE FIRST SYSTEM, AT THE HEIGHT OF THE START POINT
                    int eContinueX = firstSystemMetrics[index].getFipRight();
                    // The break point takes its x from the right edge of the first system and its
                    // height from the start point.
                    double eContinueY = eStartY;

					// Default-x of the continue is measured from the left of the start notehead,
					// scaled by the first system's x reduction.
					final int epContinueNoteX = startEntryMetrics[index].getHeadRect().getLeft(); // LEFT OF NOTEHEAD FOR FIRST MEASURE
					double eContinueNoteX = epContinueNoteX / firstSystemMetrics[index].getXReduction();

					double etContinueDefaultX = eContinueX - eContinueNoteX;
					double etContinueDefaultY = eContinueY - eStartStaffTop;

					// ADD ADJUSTMENT FOR BREAK ADJUST HERE
                    if (startBreakAdjOk) {
						// The break offset moves both the point used for the Bezier and the
						// written default position; only the default position gets the adjust
						// factors.
						eContinueX += startBreakAdj.getXoffset();
						eContinueY += startBreakAdj.getYoffset();
						etContinueDefaultX += startBreakAdj.getXoffset();
						etContinueDefaultY += startBreakAdj.getYoffset();

						// ADJUST IF REQUIRED
						etContinueDefaultX *= firstSystemMetrics[index].getAdjustX();
						etContinueDefaultY *= firstSystemMetrics[index].getAdjustY();

						DomTools.addDefaultX(startContinue, etContinueDefaultX);
						DomTools.addDefaultY(startContinue, etContinueDefaultY);
					}

					// The start segment's Bezier is rebuilt along the line from the start point to
					// the break point, using its terminal control point adjustment.
					if (startBreakAdjOk && startCtlPtAdjOk && startEndPtAdjOk) {
						// USE EXISTING START CONTROL POINTS
						Point2D endPoint = new Point2D.Double(eContinueX, eContinueY);

						double eSlurSize = startPoint.distance(endPoint);
						double theta = Math.atan2(eContinueY - eStartY, eContinueX - eStartX);

						double[] eSrcPoints = {0.0, 0.0, 0.0, 0.0};
						double[] eDstPoints = {0.0, 0.0, 0.0, 0.0};

						// X offsets are again in units of 1/2048 of the segment length, from the
						// start point to the break point.
						eSrcPoints[0] = (startCtlPtAdj.getX1offset()*eSlurSize)/2048.0;
						eSrcPoints[1] = startCtlPtAdj.getY1offset();
						eSrcPoints[2] = (startCtlPtAdj.getX2offset()*eSlurSize)/2048.0;
						eSrcPoints[3] = startCtlPtAdj.getY2offset();

						AffineTransform at = AffineTransform.getRotateInstance(theta);
						at.transform(eSrcPoints, 0, eDstPoints, 0, 2);

						// The second control point belongs to the break, so it goes on the start
						// continue element.
						double etEndBezierX = eDstPoints[2] * firstSystemMetrics[index].getAdjustX();
						double etEndBezierY = eDstPoints[3] * firstSystemMetrics[index].getAdjustY();

						// The first control point belongs to the start element, and it is written
						// only when attachments did not already place that end.
						if (!addContinueOnly) {
							double etStartBezierX = eDstPoints[0] * startMeasureMetrics[index].getAdjustX();
							double etStartBezierY = eDstPoints[1] * startMeasureMetrics[index].getAdjustY();

							if (stopping) {
								DomTools.addBezierX(xml[index], etStartBezierX);
								DomTools.addBezierY(xml[index], etStartBezierY);
							}
							else {
								DomTools.addBezierX(slur, etStartBezierX);
								DomTools.addBezierY(slur, etStartBezierY);
							}
						}

						DomTools.addBezierX(startContinue, etEndBezierX);
						DomTools.addBezierY(startContinue, etEndBezierY);
					}

					// Appended after the existing children of the start notations element.
					if (startBreakAdjOk) {
						if (startNotations != null)
							startNotations.appendChild(startContinue);
					}
				}

				// PRINT A CONTINUE AT THE START OF THE LAST SYSTEM OF A MULTI-SYSTEM SLUR
				if (lastSystemMetrics[index] != null && haveEndMetrics) {
					// MAKING A STRAIGHT LINED BASE FROM THE BREAK POINT TO THE END POINT
					Point2D endPoint = new Point2D.Double(eEndX, eEndY);

					// THE BREAK POINT IS AT THE LEFT OF THE LAST SYSTEM, AT THE HEIGHT OF THE END POINT
                	int eContinueX = lastSystemMetrics[index].getFipLeft();
                	// The break point takes its x from the left edge of the last system and its
                	// height from the end point.
                	double eContinueY = eEndY;

					// Default-x is measured from the left of the end notehead, scaled by the last
					// system's x reduction.
					final int epContinueNoteX = endEntryMetrics[index].getHeadRect().getLeft(); // LEFT OF NOTEHEAD FOR LAST MEASURE
					double eContinueNoteX = epContinueNoteX / lastSystemMetrics[index].getXReduction();

					double etContinueDefaultX = eContinueX - eContinueNoteX;
					double etContinueDefaultY = eContinueY - eEndStaffTop;

					if (endBreakAdjOk) {
						// As at the start break, the offset moves both the Bezier point and the
						// written default position.
						eContinueX += endBreakAdj.getXoffset();
						eContinueY += endBreakAdj.getYoffset();
						etContinueDefaultX += endBreakAdj.getXoffset();
						etContinueDefaultY += endBreakAdj.getYoffset();

						// ADJUST IF REQUIRED
						etContinueDefaultX *= lastSystemMetrics[index].getAdjustX();
						etContinueDefaultY *= lastSystemMetrics[index].getAdjustY();

						DomTools.addDefaultX(endContinue, etContinueDefaultX);
						DomTools.addDefaultY(endContinue, etContinueDefaultY);
					}

					// The end segment's Bezier runs from the break point to the end point, using
					// the end terminal control point adjustment.
					if (endBreakAdjOk && endCtlPtAdjOk && endEndPtAdjOk) {
						// USE EXISTING END CONTROL POINTS
						Point2D startPoint = new Point2D.Double(eContinueX, eContinueY);

						double eSlurSize = startPoint.distance(endPoint);
						double theta = Math.atan2(eEndY - eContinueY, eEndX - eContinueX);

						double[] eSrcPoints = {0.0, 0.0, 0.0, 0.0};
						double[] eDstPoints = {0.0, 0.0, 0.0, 0.0};

						// X offsets are in units of 1/2048 of the distance from the break point to
						// the end point.
						eSrcPoints[0] = (endCtlPtAdj.getX1offset()*eSlurSize)/2048.0;
						eSrcPoints[1] = endCtlPtAdj.getY1offset();
						eSrcPoints[2] = (endCtlPtAdj.getX2offset()*eSlurSize)/2048.0;
						eSrcPoints[3] = endCtlPtAdj.getY2offset();

						AffineTransform at = AffineTransform.getRotateInstance(theta);
						at.transform(eSrcPoints, 0, eDstPoints, 0, 2);

						// The first control point belongs to the break, which is why the end
						// continue element receives it as bezier-x2 and bezier-y2 below.
						double etStartBezierX = eDstPoints[0] * lastSystemMetrics[index].getAdjustX();
						double etStartBezierY = eDstPoints[1] * lastSystemMetrics[index].getAdjustY();

						if (!addContinueOnly) {
							double etEndBezierX = eDstPoints[2] * endMeasureMetrics[index].getAdjustX();
							double etEndBezierY = eDstPoints[3] * endMeasureMetrics[index].getAdjustY();

							if (stopping) {
								DomTools.addBezierX(slur, etEndBezierX);
								DomTools.addBezierY(slur, etEndBezierY);
							}
							else {
								DomTools.addBezierX(xml[index], etEndBezierX);
								DomTools.addBezierY(xml[index], etEndBezierY);
							}
						}

						// The second Bezier pair is used here because the continue element starts
						// the last system's segment.
						DomTools.addBezierX2(endContinue, etStartBezierX);
						DomTools.addBezierY2(endContinue, etStartBezierY);
					}

					// The end continue is attached only with a usable end break adjustment and a
					// notations parent to put it in.
					if (endBreakAdjOk)
					if (endNotations != null) {
						// INSERT BEFORE THE SLUR ELEMENT AT THE END OF THE SLUR
						final Element insertPoint = (stopping ? slur : xml[index]);
						// The end continue goes just before the stop slur element, so it comes
						// first within that notations element.
						endNotations.insertBefore(endContinue, insertPoint);
					}
				}
			}
		}
		catch (Exception e) { throw new DoletRuntimeException(e, "SlurOutputShapes addFormatting"); }
	}
}
