package com.talvovia.finaletools;

import com.talvovia.util.ShortShortHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fretboard Instructions (XDT_FRETBOARD). 
 */
final class Fretboard extends DetailNoInci
{
	/**
	 * Kept separately from the superclass's copy so this class has its own typed reference to the
	 * context passed to the constructor.
	 */
	private final Pdk fx;
	
	/* Data Fields */
	private short numFrets = 0; // # Frets
	private short fretNum = 0; // First Fret #
	private short fretFlags = 0; // Fret Flags
	private short numFretCells = 0; // Number of Cells
	private short numFretBarres = 0; // Number of Barres
	/**
	 * Parallel to cellFingItems: both are sized by setNumFretCells, and entry i of each describes
	 * the same cell.
	 */
	private short[] cellLocation = null; // Location
	private short[] cellFingItems = null; // Fing Items
	/**
	 * Parallel to barreStrings: both are sized by setNumFretBarres, and entry i of each describes
	 * the same barre.
	 */
	private short[] barreFret = null; // Barre Fret 
	private short[] barreStrings = null; // Barre Strings 

	/**
	 * Constructor. 
	 * 
	 * @param fx Reference to the FinaleXml context.
	 */
	Fretboard(Pdk fx)
	{
		super(fx, Extag.XDT_FRETBOARD);
		this.fx = fx;
	}

	@Override
	public boolean equals(Object o) 
	{
		try {
			if (this == o) {
				return true;
			}
			if ((o == null) || (getClass() != o.getClass())) {
				return false;
			}

			Fretboard fretboard = (Fretboard)o;

			// The counts are compared before the arrays, so the loops below only ever index within
			// lengths that both objects share.
			if (numFretCells != fretboard.numFretCells) {
				return false;
			}
			if (numFretBarres != fretboard.numFretBarres) {
				return false;
			}

			if (numFrets != fretboard.numFrets) {
				return false;
			}
			if (fretNum != fretboard.fretNum) {
				return false;
			}
			if (fretFlags != fretboard.fretFlags) {
				return false;
			}

			int i;
			for (i = 0; i < numFretCells; i++) {
				if (cellLocation[i] != fretboard.cellLocation[i]) {
					return false;
				}
			}
			for (i = 0; i < numFretCells; i++) {
				if (cellFingItems[i] != fretboard.cellFingItems[i]) {
					return false;
				}
			}
			for (i = 0; i < numFretBarres; i++) {
				if (barreFret[i] != fretboard.barreFret[i]) {
					return false;
				}
			}
			for (i = 0; i < numFretBarres; i++) {
				if (barreStrings[i] != fretboard.barreStrings[i]) {
					return false;
				}
			}

			return true;
		}
		catch (Exception e) {
			// Any failure, such as arrays left null while a count is nonzero, is rethrown
			// unchecked so callers need not declare it.
			throw new DoletRuntimeException(e, "Fretboard equals");
		}
	}

	@Override
	public int hashCode() 
	{
		try {

			// Hashes exactly the fields that equals compares, in the same order, so equal
			// fretboards always hash alike.
			int result = (int)numFretCells;
			result = 31 * result + (int)numFretBarres;
			result = 31 * result + (int)numFrets;
			result = 31 * result + (int)fretNum;
			result = 31 * result + (int)fretFlags;
			for (int j = 0; j < numFretCells; j++) {
				result = 31 * result + (int)cellLocation[j];
			}
			for (int j = 0; j < numFretCells; j++) {
				result = 31 * result + (int)cellFingItems[j];
			}
			for (int j = 0; j < numFretBarres; j++) {
				result = 31 * result + (int)barreFret[j];
			}
			for (int j = 0; j < numFretBarres; j++) {
				result = 31 * result + (int)barreStrings[j];
			}

			return result;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Fretboard hashCode");
		}
	}

	/** 
	 * Set finger item flag bit (internal).
	 * 
	 * @param index Array index.
	 * @param bit Bit to set.
	 * @param value Value to set.
	 */
	private void setFingItemFlagBit(int index, short bit, boolean value)
	{
		if (value) {
			cellFingItems[index] |= bit;
		}
		else {
			cellFingItems[index] &= ~bit;
		}
	}

	/** 
	 * Set fret flag bit (internal).
	 * 
	 * @param bit Bit to set.
	 * @param value Value to set.
	 */
	private void setFretFlagBit(short bit, boolean value)
	{
		if (value) {
			fretFlags |= bit;
		}
		else {
			fretFlags &= ~bit;
		}
	}
	
	short getNumFrets()
	{
		return this.numFrets;
	}

	void setNumFrets(short numFrets)
	{
		this.numFrets = numFrets;
	}

	short getFretNum()
	{
		return this.fretNum;
	}

	void setFretNum(short fretNum)
	{
		this.fretNum = fretNum;
	}

	/* Fretboard Flags
	 * #define  FRET_LOCK               0x0001   Locked?
	 * #define  FRET_NO_GEN             0x0002   Generated?
	 * #define  FRET_SHOW_NUM           0x0004   Display fret number?
	 * #define  FRET_SAMPLE             0x0008   Sample?
	 */
	private interface FretFlags
	{
		short LOCK = 0x0001;
		short NO_GEN = 0x0002;
		short SHOW_NUM = 0x0004;
		short SAMPLE = 0x0008;
	}

	short getFretFlags()
	{
		return fretFlags;
	}

	void setFretFlags(short fretFlags)
	{
		this.fretFlags = fretFlags;
	}

	boolean isLock()
	{
		return ((fretFlags & FretFlags.LOCK) != 0);
	}

	void setLock(boolean lock)
	{
		setFretFlagBit(FretFlags.LOCK, lock);
	}

	boolean isNoGen()
	{
		return ((fretFlags & FretFlags.NO_GEN) != 0);
	}

	void setNoGen(boolean noGen)
	{
		setFretFlagBit(FretFlags.NO_GEN, noGen);
	}

	boolean isSample()
	{
		return ((fretFlags & FretFlags.SAMPLE) != 0);
	}

	void setSample(boolean sample)
	{
		setFretFlagBit(FretFlags.SAMPLE, sample);
	}

	boolean isShowNum()
	{
		return ((fretFlags & FretFlags.SHOW_NUM) != 0);
	}

	void setShowNum(boolean showNum)
	{
		setFretFlagBit(FretFlags.SHOW_NUM, showNum);
	}

	short getNumFretCells()
	{
		return this.numFretCells;
	}

	/**
	 * Set number of fret cells. Also allocates arrays for cellLocation and
	 * cellFingItems.
	 */
	void setNumFretCells(short numFretCells)
	{
		this.numFretCells = numFretCells;

		// Every call replaces both arrays with fresh zeroed ones, so any existing cell data is
		// discarded and must be written again afterwards.
		this.cellLocation = new short[numFretCells];
		this.cellFingItems = new short[numFretCells];
	}

	short getNumFretBarres()
	{
		return this.numFretBarres;
	}

	/**
	 * Set number of fret barres. Also allocates arrays for barreFret and
	 * barreStrings.
	 */
	void setNumFretBarres(short numFretBarres)
	{
		this.numFretBarres = numFretBarres;

		// Every call replaces both arrays with fresh zeroed ones, so any existing barre data is
		// discarded.
		this.barreFret = new short[numFretBarres];
		this.barreStrings = new short[numFretBarres];
	}

	/**
	 * String and fret share one short. For example, string 3 at fret 5 packs as (3 << 11) | 5 =
	 * 0x1805.
	 */
	private static interface LocationBits
	{
		/* Location array
		 * high-order 5 bits  = string number (0-31, for 32 strings)
		 * low-order 11 bits  = fret number
		 */
		short STRING = (short) 0xF800;
		short FRET = (short) 0x07FF;
	}
	
	short getCellString(int index)
	{
		// Masking with 0xFFFF before the unsigned shift stops sign extension, so strings 16 to 31
		// come back positive rather than negative.
		int newVal = cellLocation[index] & ~LocationBits.FRET & 0xFFFF;
		newVal >>>= 0xB;
		return (short)newVal;
	}

	void setCellString(int index, short string)
	{
		// The string is not masked, so a value above 31 overflows out of the 16 bits and is
		// truncated by the cast.
		cellLocation[index] = (short)((cellLocation[index] & LocationBits.FRET) | (string << 0xB));
	}

	short getCellFret(int index)
	{
		return (short)(cellLocation[index] & LocationBits.FRET); 
	}

	void setCellFret(int index, short fret)
	{
		// The fret is not masked, so a fret above 0x7FF spills into the string bits.
		cellLocation[index] = (short)(fret | (cellLocation[index] & ~LocationBits.FRET));
	}
	
	void setLocation(int index, short string, short fret)
	{
		cellLocation[index] = (short)(fret | (string << 0xB));
	}
	
	private short computeLocation(short string, short fret)
	{
		return (short)(fret | (string << 0xB));
	}

	short getCellLocation(int index)
	{
		return this.cellLocation[index]; 
	}

	void setCellLocation(int index, short cellLocation)
	{
		this.cellLocation[index] = cellLocation; 
	}

	short getCellFingItems(int index)
	{
		return this.cellFingItems[index]; 
	}

	void setCellFingItems(int index, short cellFingItems)
	{
		this.cellFingItems[index] = cellFingItems; 
	}

	/**
	 * Fingering packs the finger into bits 13 to 15, so it ranges 0 to 7, and the shape flags into
	 * bits 0 to 3.
	 */
	interface FingItemsFlags
	{
		/* COMP_FING_ITEMS array
		 * low-order 4 bits are comp fingering shape flags
		 * high-order 3 bits are finger for comp fingering
		 */
		short SHAPE_NONE = 0x0000;
		short SHAPE_CLOSED = 0x0001;
		short SHAPE_OPEN = 0x0002;
		short SHAPE_MUTED = 0x0004;
		short SHAPE_CUSTOM = 0x0008;
		
		short SHAPE_FLAGS = 0x000F;
		short FINGER_NUM_BITS = (short) 0xE000;
	}

	short getCellFingerNum(int index)
	{
		// The 0xFFFF mask keeps finger numbers 4 to 7 positive after the shift, despite the sign
		// bit.
		int newVal = cellFingItems[index] & FingItemsFlags.FINGER_NUM_BITS & 0xFFFF;
		newVal >>>= 0xD;
		return (short)newVal;
	}

	void setCellFingerNum(int index, short cellFingerNum)
	{
		cellFingItems[index] &= ~FingItemsFlags.FINGER_NUM_BITS;
		// The finger is masked to three bits, so only the low three bits of a larger value are
		// stored.
		cellFingItems[index] |= (cellFingerNum << 0xD) & FingItemsFlags.FINGER_NUM_BITS;
	}

	short getCellShapeFlags(int index)
	{
		return (short)(cellFingItems[index] & FingItemsFlags.SHAPE_FLAGS); 
	}

	void setCellShapeFlags(int index, short cellShapeFlags)
	{
		cellFingItems[index] &= ~FingItemsFlags.SHAPE_FLAGS;
		cellFingItems[index] |= (cellShapeFlags & FingItemsFlags.SHAPE_FLAGS); 
	}

	private short computeCellFingItems(short fingerNum, short shapeFlags)
	{
		int computed = 0;
		computed |= (fingerNum << 0xD) & FingItemsFlags.FINGER_NUM_BITS;
		computed |= (shapeFlags & FingItemsFlags.SHAPE_FLAGS);
		return (short)computed;
	}

	boolean isShapeMuted(int index)
	{
		return ((this.cellFingItems[index] & FingItemsFlags.SHAPE_MUTED) != 0);
	}

	void setShapeMuted(int index, boolean shapeMuted)
	{
		setFingItemFlagBit(index, FingItemsFlags.SHAPE_MUTED, shapeMuted);
	}

	boolean isShapeOpen(int index)
	{
		return ((this.cellFingItems[index] & FingItemsFlags.SHAPE_OPEN) != 0);
	}

	void setShapeOpen(int index, boolean shapeOpen)
	{
		setFingItemFlagBit(index, FingItemsFlags.SHAPE_OPEN, shapeOpen);
	}

	short getBarreFret(int index)
	{
		return this.barreFret[index]; 
	}

	void setBarreFret(int index, short barreFret)
	{
		this.barreFret[index] = barreFret; 
	}

	short getBarreStrings(int index)
	{
		return this.barreStrings[index]; 
	}

	void setBarreStrings(int index, short barreStrings)
	{
		this.barreStrings[index] = barreStrings; 
	}

	/**
	 * Barre strings pack as start string in the high byte and end string in the low byte. For
	 * example, start 1 and end 6 gives 0x0106.
	 */
	private static interface BarreBits
	{
		short START_STRING = (short) 0xFF00;
		short END_STRING = (short) 0x00FF;
	}
	
	short getBarreStartString(int index)
	{
		// The 0xFFFF mask prevents sign extension when the start string is 128 or more.
		int newVal = barreStrings[index] & ~BarreBits.END_STRING & 0xFFFF;
		newVal >>>= 0x8;
		return (short)newVal;
	}

	void setBarreStartString(int index, short barreStartString)
	{
		barreStrings[index] = (short)((barreStrings[index] & BarreBits.END_STRING) |
										(barreStartString << 0x8));
	}

	private short computeBarreStartString(short current, short barreStartString)
	{
		return (short)((current & BarreBits.END_STRING) |
						(barreStartString << 0x8));
	}

	short getBarreEndString(int index)
	{
		return (short)(barreStrings[index] & BarreBits.END_STRING); 
	}

	void setBarreEndString(int index, short barreEndString)
	{
		// The end string is not masked, so a value above 0xFF overwrites the start string.
		barreStrings[index] = (short)(barreEndString | (barreStrings[index] & ~BarreBits.END_STRING));
	}

	private short computeBarreEndString(short current, short barreEndString)
	{
		return (short)(barreEndString | (current & ~BarreBits.END_STRING));
	}

	void setBarreStrings(int index, short barreStartString, short barreEndString)
	{
		barreStrings[index] = (short)(barreEndString | (barreStartString << 0x8));
	}
	
	/**
	 * Calculate number of frets needed to visually draw the Fretboard.
	 * 
	 * @return Number of frets needed.
	 */
	short fretsNeeded()
	{
		// without a displayed fret number the board starts at fret 1

		short first = (isShowNum() ? fretNum : 1);
		// For example, 4 frets shown starting at fret 5 need 4 + 5 - 1 = 8 frets; with no fret
		// number shown, 4 frets need 4.
		return (short)(numFrets + first - 1);
	}

	/**
	 * Calculate number of strings needed to visually draw the Fretboard.
	 * 
	 * @return Number of strings needed.
	 */
	short stringsNeeded()
	{
		try {
			// Returns the highest string number used by any cell, or 0 when there are no cells.
			short maxStrings = 0;
			for (int i = 0; i < numFretCells; i++) {
				short newString = getCellString(i);
				if (newString > maxStrings) {
					maxStrings = newString;
				}
			}
			return maxStrings;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Fretboard stringsNeeded");
		}
	}

	
	/**
	 * Creates &lt;frame-note&gt;s with the information in this fretboard.
	 * 
	 * @param frame The &lt;fret&gt; or &lt;string-grid&gt; that should have
	 * the &lt;frame-note&gt; appended.
	 * @param strings Number of strings in this fretboard. 
	 * @param saveUnplayed Whether to store "unplayed" attributes.
	 * @return True if notes were created.
	 */
	boolean createFrameNotes(Element frame, int strings, boolean saveUnplayed)
	{
		try {
			/* Create a list of fret values which indexed by string.
			 * A value of zero means an open string.
			 */
			int[] fretVals = new int[strings + 1]; // string 1 is index 1
			int[] fingerVals = new int[strings + 1]; // string 1 is index 1
			boolean[] unplayed = new boolean[strings + 1]; // string 1 is index 1
			boolean[] assigned = new boolean[strings + 1]; // string 1 is index 1
			Element[] fingerNotes = new Element[strings + 1]; // string 1 is index 1

			short first = 1; // display fret one if display showed none
			if (isShowNum()) {
				first = this.fretNum;
			}
			int i;
			boolean displaysMutedShape = false;
			// Every string starts out unplayed, and only a cell that is not muted clears that.
			Arrays.fill(unplayed, true);
			if (numFretCells == 0) {
				return false;
			}
			for (i = 0; i < numFretCells; i++) {
				int thisString = getCellString(i);
				// getCellString is never negative, so in practice only strings above the given
				// count are skipped here.
				if (thisString < 0 || thisString > strings) {
					// skip strings which are out of range
					continue;
				}
				if (!assigned[thisString]) {
					// The string fret has not been encountered before
					if (getCellFret(i) == 0) {
						fretVals[thisString] = 0; 
					}
					else {
						// Cell frets are relative to the displayed first fret. For example, cell
						// fret 2 with first fret 5 becomes absolute fret 6.
						fretVals[thisString] = getCellFret(i) + (first - 1);
					}
					fingerVals[thisString] = getCellFingerNum(i);
					unplayed[thisString] = isShapeMuted(i);
					if (unplayed[thisString]) {
						displaysMutedShape = true;
					}
					// in case there is another pitch later on the same string
					assigned[thisString] = true;
				}
				else {
					// the pitch for the string was already found
					// comp fingers and display frets must override main fret if any
					if (getCellFingerNum(i) > 0) {
						fingerVals[thisString] = getCellFingerNum(i);
						unplayed[thisString] = false;
					}
					// A later cell replaces a fret lying beyond the drawn board, but only with a
					// cell fret that is inside the board.
					if (fretVals[thisString] > numFrets + first - 1 &&
						(getCellFret(i) <= numFrets && getCellFret(i) > 0)) {
						fretVals[thisString] = getCellFret(i) + (first - 1);
						unplayed[thisString] = false;
					}
				}
			}
			Document doc = frame.getOwnerDocument();
			int unplayedCount = 0;
			for (i = 1; i <= strings; i++) {
				// array indexed from 1
				if (!unplayed[i]) {
					fingerNotes[i] = doc.createElement("frame-note");
					Element string = DomTools.createTextElement(doc, "string", i);
					fingerNotes[i].appendChild(string);
					Element fret = DomTools.createTextElement(doc, "fret", fretVals[i]);
					fingerNotes[i].appendChild(fret);
					Element finger = null;
					if (fingerVals[i] > 0) {
						finger = DomTools.createTextElement(doc, "fingering", fingerVals[i]);
						fingerNotes[i].appendChild(finger);
					}
				}
				else {
					unplayedCount++;
				}
			}
			for (i = 0; i < numFretBarres; i++) {
				// create barres
				Element barreStart = doc.createElement("barre");
				barreStart.setAttribute("type", "start");
				Element barreStop = doc.createElement("barre");
				barreStop.setAttribute("type", "stop");
				// the barre's end string gets the start marker, its start string the stop marker
				int stopString = getBarreStartString(i);
				int startString = getBarreEndString(i);
				// A barre marker is attached only to a string that actually produced a frame note.
				if (startString >= 1 && startString <= strings && fingerNotes[startString] != null && !unplayed[startString]) {
					fingerNotes[startString].appendChild(barreStart);
				}
				if (stopString >= 1 && stopString <= strings && fingerNotes[stopString] != null && !unplayed[stopString]) {
					fingerNotes[stopString].appendChild(barreStop);
				}
			}
			// frame notes are written from the highest string down
			int numFrameNotes = 0;
			for (i = strings; i >= 1; i--) {
				if (fingerNotes[i] != null)	{
					frame.appendChild(fingerNotes[i]);
					numFrameNotes++;
				}
			}
			if (saveUnplayed && (unplayedCount > 0)) {
				// An empty value is written when none of the unplayed strings came from a muted
				// shape; loadFromFrame reads an empty value as hiding the mute markers.
				frame.setAttribute("unplayed", (displaysMutedShape ? "x" : ""));
			}
			return (numFrameNotes > 0);
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Fretboard createFrameNotes");
		}
	}

	/**
	 * Updates this fretboard with the information in the input
	 * &lt;frame&gt; element.
	 * 
	 * @param frame The frame.
	 * @param strings Number of strings in this fretboard instruction.
	 * @param checkUnplayed Whether to take action based upon the unplayed attribute.
	 */
	void loadFromFrame(Element frame, int strings, boolean checkUnplayed)
	{
		try {
			Element frameFrets = DomTools.getFirstChild(frame, "frame-frets");
			short frameFretsVal = DomTools.getShortText(frameFrets);
			this.numFrets = frameFretsVal;
			/* check for "first-fret" element which indicates first fret once numbered */
			Element firstFret = DomTools.getFirstChild(frame, "first-fret");
			if (firstFret != null) {
				// The text is read with a default of 1.
				this.fretNum = DomTools.getShortText(firstFret, (short)1);
				/* first-fret may or may not display */
				if (firstFret.hasAttribute("text")) {
					String firstFretText = firstFret.getAttribute("text");
					// When a text attribute is present, it decides on its own whether the fret
					// number is shown, whatever the fret number is.
					setShowNum(firstFretText.length() > 0);
							/* an empty text attribute hides the first fret number */
				}
				else {
					setShowNum(fretNum > 1);
				}
			}
			else {
				/* without a first-fret element, the note frame starts at 1 */
				this.fretNum = 1;
			}
					
			boolean[] unplayed = new boolean[strings + 1];
			boolean hasUnplayed = false;
			int i;
			// Since strings + 1 is at least 1 here, this loop always runs, so hasUnplayed always
			// ends up true.
			for (i = 0; i <= strings; i++) {
				unplayed[i] = true;
				hasUnplayed = true;
			}
					
			ArrayList<Short> xmlCellLocation = new ArrayList<Short>();
			ArrayList<Short> xmlCellFingItems = new ArrayList<Short>();
			ShortShortHashMap xmlBarreItems = new ShortShortHashMap(); // key is fret, value is strings
			
			NodeList frameNotes = frame.getElementsByTagName("frame-note");
			int len = frameNotes.getLength();
			for (i = 0; i < len; i++) {
				
				Element frameNote = (Element)frameNotes.item(i);
				Element xmlString = DomTools.getFirstChild(frameNote, "string");
				short stringVal = DomTools.getShortText(xmlString);
				if (stringVal > 0 && stringVal <= strings) {
					unplayed[stringVal] = false;
				}
				Element xmlFret = DomTools.getFirstChild(frameNote, "fret");

				// Converts the absolute fret to one relative to the board. For example, fret 7
				// with first fret 5 becomes 3. A result of 0 means an open string.
				short fretVal = (short)(DomTools.getShortText(xmlFret) - fretNum + 1); // subtract the MusicXML-based first fret
				if (fretVal < 0) {
					/* indicate that the note was outside the range of the fretboard */					
					fretVal = 0;
				}

				// The string is packed even when it is out of range, so such a cell still gets
				// stored.
				short thisLocation = computeLocation(stringVal, fretVal);
				Element xmlFingering = DomTools.getFirstChild(frameNote, "fingering");
				short fingerVal = 0;
				boolean hasFingerVal = false;
				short shapeFlags = 0;
				if (xmlFingering != null) {
					hasFingerVal = true;
					fingerVal = DomTools.getShortText(xmlFingering);
				}
				short thisFingItems = 0;
				if (hasFingerVal) {
					thisFingItems = computeCellFingItems(fingerVal, (short)0);
				}
				else {
					if (fretVal == 0) {
						shapeFlags = FingItemsFlags.SHAPE_OPEN;
					}
					else {
						shapeFlags = FingItemsFlags.SHAPE_CLOSED;
					}
					thisFingItems = computeCellFingItems((short)0, shapeFlags);
				}
				xmlCellLocation.add(thisLocation);
				xmlCellFingItems.add(thisFingItems);

				Element xmlBarre = DomTools.getFirstChild(frameNote, "barre");
				if (xmlBarre != null) {
					// add to barres
					String barreType = xmlBarre.getAttribute("type");
					short barreVal = 0;
					// Barres are keyed by fret minus 1, so a start and a stop marker at the same
					// fret merge into a single barre entry.
					short barreFretVal = (short)(fretVal - 1);
					if (barreType.equals("start")) {
						if (xmlBarreItems.containsKey(barreFretVal)) {
							barreVal = xmlBarreItems.get(barreFretVal);
						}
						// A "start" marker fills the end-string byte, mirroring the swap in
						// createFrameNotes.
						barreVal = computeBarreEndString(barreVal, stringVal);
						xmlBarreItems.put(barreFretVal, barreVal);
					}
					else if (barreType.equals("stop")) {
						if (xmlBarreItems.containsKey(barreFretVal)) {
							barreVal = xmlBarreItems.get(barreFretVal);
						}
						barreVal = computeBarreStartString(barreVal, stringVal);
						xmlBarreItems.put(barreFretVal, barreVal);
					}
				}
			}
			if (hasUnplayed) {
				boolean showUnplayed = true;
				if (checkUnplayed && frame.hasAttribute("unplayed")) {
					String unplayedAttribute = frame.getAttribute("unplayed");
					if (unplayedAttribute.length() == 0) {
						// An empty unplayed attribute hides the markers for unplayed strings.
						showUnplayed = false;
					}
				}				
				if (showUnplayed) {
					// add mute markers for unplayed strings
					for (short unplayedString = 1; unplayedString <= strings; unplayedString++) {
						if (unplayed[unplayedString]) {
							short thisLocation = computeLocation(unplayedString, (short)0);
							short thisFingItems = computeCellFingItems((short)0, FingItemsFlags.SHAPE_MUTED);
							xmlCellLocation.add(thisLocation);
							xmlCellFingItems.add(thisFingItems);
						}
					}
				}
			}

			/* now actually change the object */
			setNumFretCells((short)xmlCellLocation.size());
			setNumFretBarres((short)xmlBarreItems.size());
			for (i = 0; i < numFretCells; i++) {
				setCellLocation(i, xmlCellLocation.get(i));
				setCellFingItems(i, (short)xmlCellFingItems.get(i));
			}
			Iterator<Map.Entry<Short, Short>> barreIter = xmlBarreItems.entrySet().iterator();
			int barreIndex = 0;
			while (barreIter.hasNext()) {
				Map.Entry<Short, Short> barreEntry = barreIter.next();
				// The order of barres follows the map's iteration order, not the document order.
				short thisBarreFret = barreEntry.getKey();
				short thisBarreStrings = barreEntry.getValue();
				setBarreFret(barreIndex, thisBarreFret);
				setBarreStrings(barreIndex, thisBarreStrings);
				barreIndex += 1;
			}
			// A fretboard loaded from a frame is always marked as locked.
			setLock(true);
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Fretboard loadFromFrame");
		}
	}
	
}
