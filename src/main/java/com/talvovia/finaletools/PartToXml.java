package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringBooleanHashMap;
import com.talvovia.util.StringHashSet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Write Part and other part-related MusicXML elements.
 *
 */
final class PartToXml
{
	private static final int SHAPE_LEVELS = 6;
	private final Version version;
	// part number
	private short number = 0;
	// part ID, "P" followed by the part number
	private String partID = "";
	// starting slot of the part
	private short startSlot = 0;
	// starting staff of the part
	private short startStaff = 0;

	// number of staves in part
	private final short staves;
	
	private final FinaleToXml parent;
	private final int MAX_LAYERS;
	private final int MAX_VOICES;
	private short instrumentCount = 1;
	// Finale's measure number
	private short finaleMeasure = 0;
	// the currently active MeasureToXml object
	private MeasureToXml measureToXml = null;
	private int voices = 0;

	// standard octave is 4
	private int octave = 4;

	private boolean floatKeys = false;
	private boolean floatTime = false;
	private boolean clefCanChange = true;
	private boolean octaveUp = false;
	// True for pre-2003 tab staves
	private boolean pre2003Tab = false;
	private Clef lastClefLoaded = null;
	// measure items per staff
	private MeasureItems[] measureItems = null;
	// measure items per staff and layer
	private MeasureItems[][] layerMeasureItems = null;
	// stem reconstruction
	private Stemming stemming = null;
	private double systemScalingFactor = 1.0;
	private int systemCount = 0;
	private boolean percussionStaff = false;
	private boolean shapeNoteStaff = false;
	// tab staff number or -1
	private short tabStaff = -1;
	private short capo = 0;
	private short lowestFret = 0;
	private boolean useTabLetters = false;
	// false if time symbol should not be displayed
	private boolean showTime = true;
	// false if key symbol should not be displayed
	private boolean showKey = true;
	// ignore the key signature
	private boolean ignoreKey = false;
	private String xmlMeasure = "";
	// default notehead, percussion, tab and accidental fonts from the parent
	private final String defaultNoteheadFont;
	private final String defaultPercussionFont;
	private final String defaultTabFont;
	private final String defaultAcciFont;
	private final boolean showAllFretboards;
	// part name display element
	private Element partNameDisplay = null;
	// part abbreviation display element
	private Element partAbbreviationDisplay = null;
	private boolean exceptVoicesUsed = false;

	private Document doc = null;
	// <part> element
	private Element part = null;
	// <score-part> element
	private Element scorePart = null;
	// measure node list
	private NodeList measures = null;

	private final KeyTime keyTime;
	// part default transposition
	private Transpose transpose = null;
	// scorePart instrument element
	private Element instruments = null;
	private short frets = 0;
	private short strings = 0;
	private boolean diatonicFrets = false;
	private short[] stringTuning = null;
    private Map<Integer, Percussion> percussionByMidi = null;
	private Map<Integer, Percussion> percussionByType = null;
	// the instrument number of last percussion loaded
	private int lastPercInstrumentNumber = 0;
	private int percMidiChannel = 0;
	private int percMidiXmlBank = 0;
	private int percMidiXmlPatch = 0;
	private short percMidiVirtChannel = 0;
	private InstDefinition percOc = null;
	private final StringHashSet xmlInstruments = new StringHashSet();
	private int smallestDuration = 512;
	private int multiplier = 1;
	private boolean anyOffset = false;
	// smallest tempo offset
	private int smallestTempoOffset = 1024;
	// controls tempo repetition
	private String lastTempo = "";
	private short lastTempoMeasure = 0;
	private int lastTempoEdu = 0;
	// staff information
	private final StaffSpec[] staffSpecs;
	private final VoicingDef[] voicingDefs;
	private final Clef[] clefs;
	// used to detect voices
	private final boolean[] voicesUsed;
	private final OctaveAdd octaveAdd;
	// instruments per layer and staff
	private final String[][] layerInstruments;
	private final String[] expressionInstruments;
	private final Pitch[] staffStepPitch;
	private final Pitch[] staffLinePitch;
	private final int[] globalDistance;
	private final int[] systemDistance;
	// lyrics used, per staff
	private final StringHashSet[] lyricsUsed;
	private final Element[] firstVerseNote;
	private final Element[] firstChorusNote;
	private final Element[] firstSectionNote;
    // false if the staff is hidden
	private final boolean[] staffVisible;
	// old staff visible value used to detect change
	private final boolean[] oldStaffVisible;
	private final boolean[] staffAlwaysVisible;
	// old staff always visible value
	private final boolean[] oldStaffAlwaysVisible;
	// staff size in percent
	private final int[] staffPercent;
	private final short[] staffOnlyPercent;
	// whether a staff is in a system
	// allocated in setSystemCount
	private boolean[][] staffInSystem = null;
	// when set, setStaffVisible saves the old visibility values
	private boolean backupStaffVisible = false;
	private final double[] tenthsScale;
	private final double[] topExtra;
	private final double[] bottomExtra;
	// initially true
	// [staff]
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
	// [staff]
	private final short[] alternateNotation;
	private final short[] alternateLayer;
	private final boolean[] alternateShowOtherNotes;
	private final String[] noteheadFont;
	private final String[] accidentalFont;
	private final String[] measureStyle;
	private final short[] staffLines;
	private final short[] lineOffset;
	// shape notes data
	private final ShapeNotesData[] shapeNotes;
	private final boolean[] shapeNotesLoaded;
	// layer visibility
	private final boolean[][] layerVisible;
	private final boolean[][] exportEntryDetails;
	private final boolean[][] exportArticulations;
	private final boolean[][] exportExpressions;
	private final boolean[][] exportLyrics;
	private final boolean[][] exportSmartShapes;
	private final short[] styleChangeMeasure;

	private final int[] styleChangeEdu;
	private final StringBooleanHashMap lastHyphen;
	private final IntIntHashMap endExtendEntries;
	// stored slur output shapes
	private final SlurOutputShapes slurs;
	// stored glissando output shapes
	private final NoteOutputShapes glissandos;
	private final NoteOutputShapes slides;
	private final NoteOutputShapes hammerOns;
	private final NoteOutputShapes pullOffs;
	private final NoteOutputShapes bendHats;
	private final NoteOutputShapes guitarBends;
	private final OutputShapes wedges;
	private final OutputShapes brackets;
	private final OutputShapes dashes;
	private final OutputShapes octaveShifts;
	private final OutputShapes wavyLines;
	// source of finale data
	private final Pdk fx;
	// MIDI pitch class to step and alter conversion tables.
	static final String[] MIDI_STRING_STEP = new String[] {
		"C", "C", "D", "D", "E", "F", "F", "G", "G", "A", "A", "B"
		};
	/**
	 * Alter values pair one to one with MIDI_STRING_STEP; 1 means raised by a semitone.
	 */
	static final int[] MIDI_STRING_ALTER = new int[] {
		0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0
		};

	/**
	 * Create a new PartToXml class object.
	 *
	 * @param fx the data source.
	 * @param staves Number of staves in this part.
	 * @param parent The parent class. Needed to access some global data.
	 */
	PartToXml(final Pdk fx, final short staves, final FinaleToXml parent)
	{
		// Store our references
		this.fx = fx;
		this.staves = staves;
		this.parent = parent;
		this.version = parent.getVersion();

		MAX_LAYERS = fx.getMaxLayers();
		// Two voice slots per layer on each staff; e.g. 2 staves with 4 layers gives 16.
		MAX_VOICES = staves * MAX_LAYERS * 2;

		// Initialize arrays
		this.clefs = new Clef[staves];
		this.staffSpecs = new StaffSpec[staves];
		this.voicingDefs = new VoicingDef[staves];
		this.measureItems = new MeasureItems[staves];
		this.layerMeasureItems = new MeasureItems[staves][this.MAX_LAYERS];
		this.octaveAdd = new OctaveAdd(staves);
		this.layerInstruments = new String[this.MAX_LAYERS][staves];
		this.expressionInstruments = new String[staves];
		this.staffStepPitch = new Pitch[staves];
		this.staffLinePitch = new Pitch[staves];
		this.globalDistance = new int[staves];
		this.systemDistance = new int[staves];
		this.lyricsUsed = new StringHashSet[staves];
		this.firstVerseNote = new Element[staves];
		this.firstChorusNote = new Element[staves];
		this.firstSectionNote = new Element[staves];
		this.staffVisible = new boolean[staves];
		this.oldStaffVisible = new boolean[staves];
		this.staffAlwaysVisible = new boolean[staves];
		this.oldStaffAlwaysVisible = new boolean[staves];
		this.staffPercent = new int[staves];
		this.staffOnlyPercent = new short[staves];
		// Every staff starts visible and always visible, with the old copies matching, so
		// isVisibleChanged starts out false.
		Arrays.fill(this.staffVisible, true);
		Arrays.fill(this.oldStaffVisible, true);
		Arrays.fill(this.staffAlwaysVisible, true);
		Arrays.fill(this.oldStaffAlwaysVisible, true);
		// Both sizes start at 100%, which makes the top and bottom extras unscaled and the default
		// bottom extra 0.0.
		Arrays.fill(this.staffPercent, 100);
		Arrays.fill(this.staffOnlyPercent, (short) 100);
		this.showStems = new boolean[staves];
		this.showBeams = new boolean[staves];
		this.showDots = new boolean[staves];
		this.showRests = new boolean[staves];
		this.showTies = new boolean[staves];
		this.showTuplets = new boolean[staves];
		this.showChords = new boolean[staves];
		this.showFretboards = new boolean[staves];
		this.showLyrics = new boolean[staves];
		this.colorNoteheads = new boolean[staves];
		this.blankMeasure = new boolean[staves];
		this.stemsAlwaysUp = new boolean[staves];
		this.stemsAlwaysDown = new boolean[staves];
		this.showMeasureExpressions = new boolean[staves];
		this.showTextRepeats = new boolean[staves];
		this.alternateNotation = new short[staves];
		this.alternateLayer = new short[staves];
		this.alternateShowOtherNotes = new boolean[staves];
		this.noteheadFont = new String[staves];
		this.accidentalFont = new String[staves];
		this.measureStyle = new String[staves];
		this.staffLines = new short[staves];
		this.lineOffset = new short[staves];
		this.shapeNotes = new ShapeNotesData[staves];
		this.shapeNotesLoaded = new boolean[staves];
		this.layerVisible = new boolean[this.MAX_LAYERS][staves];
		this.exportEntryDetails = new boolean[this.MAX_LAYERS][staves];
		this.exportArticulations = new boolean[this.MAX_LAYERS][staves];
		this.exportExpressions = new boolean[this.MAX_LAYERS][staves];
		this.exportLyrics = new boolean[this.MAX_LAYERS][staves];
		this.exportSmartShapes = new boolean[this.MAX_LAYERS][staves];
		this.styleChangeMeasure = new short[staves];
		this.styleChangeEdu = new int[staves];
		this.tenthsScale = new double[staves];
		this.topExtra = new double[staves];
		this.bottomExtra = new double[staves];
		this.keyTime = new KeyTime(this.fx, this.version);
		this.transpose = new Transpose(this.fx);
		this.percussionByMidi = new HashMap<Integer, Percussion>();
		this.percussionByType = new HashMap<Integer, Percussion>();
		// Sized MAX_VOICES + 1 so a voice number equal to MAX_VOICES is still a valid index.
		this.voicesUsed = new boolean[MAX_VOICES + 1];
		// One clef and one lyric set per staff are created up front, so the getters never return
		// null for those.
		for (short i = 0; i<this.staves; i++)
		{
			this.clefs[i] = new Clef(fx, version);
			this.lyricsUsed[i] = new StringHashSet();
		}
		this.lastHyphen = new StringBooleanHashMap(false);
		this.endExtendEntries = new IntIntHashMap(0);
		// Bend hats and guitar bends below are built with 12 rather than 6, like the other shape
		// stores.
		this.slurs = new SlurOutputShapes(this.fx, 6, true, this.version);
		this.glissandos = new NoteOutputShapes(this.fx, 6, true, this.version);
		this.slides = new NoteOutputShapes(this.fx, 6, true, this.version);
		this.hammerOns = new NoteOutputShapes(this.fx, 6, true, this.version);
		this.pullOffs = new NoteOutputShapes(this.fx, 6, true, this.version);
		this.wedges = new BasicOutputShapes(this.fx, 6, false, this.version);
		this.brackets = new BasicOutputShapes(this.fx, 6, false, this.version);
		this.dashes = new BasicOutputShapes(this.fx, 6, false, this.version);
		this.octaveShifts = new BasicOutputShapes(this.fx, 6, false, this.version);
		this.wavyLines = new BasicOutputShapes(this.fx, 6, false, this.version);
		this.bendHats = new NoteOutputShapes(this.fx, 12, true, this.version);
		this.guitarBends = new NoteOutputShapes(this.fx, 12, true, this.version);

		// Copy default values to properties for which default value other than 0/false/null
		Arrays.fill(this.showStems, true);
		Arrays.fill(this.showBeams, true);
		Arrays.fill(this.showDots, true);
		Arrays.fill(this.showRests, true);
		Arrays.fill(this.showTies, true);
		Arrays.fill(this.showTuplets, true);
		Arrays.fill(this.showChords, true);
		Arrays.fill(this.showFretboards, true);
		Arrays.fill(this.showLyrics, true);
		Arrays.fill(this.showMeasureExpressions, true);
		Arrays.fill(this.showTextRepeats, true);
		Arrays.fill(this.blankMeasure, true);

		// The font and style strings start empty rather than null, so callers can compare them
		// without a null check.
		Arrays.fill(this.noteheadFont, "");
		Arrays.fill(this.accidentalFont, "");
		Arrays.fill(this.measureStyle, "");

		// The tenths scale starts at 100.0 for every staff.
		Arrays.fill(tenthsScale, 100.0);
		// The parent's defaults are copied once here, so later changes on the parent are not seen
		// by this part.
		defaultNoteheadFont = parent.getNoteheadFontName();
		defaultPercussionFont = parent.getPercussionFontName();
		defaultTabFont = parent.getTabFontName();
		defaultAcciFont = parent.getAcciFontName();
		showAllFretboards = parent.isShowFretboards();
	}
	
	public Version getVersion()
	{
		return version;
	}

	public MeasureItems getMeasureItems(int staff)
	{
		return this.measureItems[staff];
	}

	public void setMeasureItems(int staff, MeasureItems value)
	{
		this.measureItems[staff] = value;
	}

	public MeasureItems getLayerMeasureItems(int staff, int layer)
	{
		return this.layerMeasureItems[staff][layer];
	}

	public void setLayerMeasureItems(int staff, int layer, MeasureItems value)
	{
		this.layerMeasureItems[staff][layer] = value;
	}

	public boolean isExportEntryDetails(int layer, int staff)
	{
		return this.exportEntryDetails[layer][staff];
	}

	public boolean isExportArticulations(int layer, int staff)
	{
		return this.exportArticulations[layer][staff];
	}

	public boolean isExportExpressions(int layer, int staff)
	{
		return this.exportExpressions[layer][staff];
	}

	public boolean isExportLyrics(int layer, int staff)
	{
		return this.exportLyrics[layer][staff];
	}

	public boolean isExportSmartShapes(int layer, int staff)
	{
		return this.exportSmartShapes[layer][staff];
	}

	public boolean isIgnoreKey()
	{
		return this.ignoreKey;
	}

	public StringBooleanHashMap getLastHyphen()
	{
		return this.lastHyphen;
	}

	public StringHashSet getLyricsUsed(int staff)
	{
		return this.lyricsUsed[staff];
	}
	
	public Element getFirstVerseNote(int staff)
	{
		return this.firstVerseNote[staff];
	}

	public void setFirstVerseNote(int staff, Element value)
	{
		this.firstVerseNote[staff] = value;
	}

	public Element getFirstChorusNote(int staff)
	{
		return this.firstChorusNote[staff];
	}

	public void setFirstChorusNote(int staff, Element value)
	{
		this.firstChorusNote[staff] = value;
	}

	public Element getFirstSectionNote(int staff)
	{
		return this.firstSectionNote[staff];
	}

	public void setFirstSectionNote(int staff, Element value)
	{
		this.firstSectionNote[staff] = value;
	}

	public short getNumber()
	{
		return this.number;
	}

	// Set number and create part-id based on it
	public void setNumber(short value)
	{
		this.number = value;
		// The part ID is always derived from the number; e.g. number 3 gives "P3".
		this.partID = "P" + value;
	}

	public String getPartID()
	{
		return this.partID;
	}

	public int getOctave()
	{
		return this.octave;
	}

	public FinaleToXml getParent()
	{
		return this.parent;
	}

	public boolean isPercussionStaff()
	{
		return this.percussionStaff;
	}

	public short getTabStaff()
	{
		return this.tabStaff;
	}

	public short getCapo()
	{
		return this.capo;
	}

	public short getLowestFret()
	{
		return this.lowestFret;
	}

	public boolean isShowTime()
	{
		return this.showTime;
	}

	public boolean isShowKey()
	{
		return this.showKey;
	}

	public short getStartSlot()
	{
		return this.startSlot;
	}

	public void setStartSlot(short value)
	{
		this.startSlot = value;
	}

	public short getStartStaff()
	{
		return this.startStaff;
	}

	public void setStartStaff(short value)
	{
		this.startStaff = value;
	}

	public short getStaves()
	{
		return this.staves;
	}

	public Stemming getStemming()
	{
		// Initialize stemming function
		if (this.stemming == null)
		{
			// Created on first use only, so the display-transposed setting is read once, at
			// creation.
			this.stemming = new Stemming(this.fx, this, this.version);
			// When displaying transposed, have Stemming use the file's metrics
			if (parent.isDisplayTransposed())
				this.stemming.setUseMetrics(true);
		}
		return this.stemming;
	}

	public short getStringTuning(int index)
	{
		// Throws if called before a tuning has been stored, because the array starts out null.
		return this.stringTuning[index];
	}

	public short getStrings()
	{
		return this.strings;
	}

	public short getFrets()
	{
		return this.frets;
	}

	public String getNoteheadFont(int staff)
	{
		return this.noteheadFont[staff];
	}

	public String getAccidentalFont(int staff)
	{
		return this.accidentalFont[staff];
	}

	public boolean isFloatKeys()
	{
		return this.floatKeys;
	}

	public boolean isFloatTime()
	{
		return this.floatTime;
	}

	public short getInstrumentCount()
	{
		return this.instrumentCount;
	}

	public short getFinaleMeasure()
	{
		return this.finaleMeasure;
	}

	public void setFinaleMeasure(short value)
	{
		// Set the Finale measure number
		this.finaleMeasure = value;
	}

	public MeasureToXml getMeasureToXml()
	{
		return this.measureToXml;
	}

	public void setMeasureToXml(MeasureToXml measureToXml)
	{
		// Store the current MeasureToXml object
		this.measureToXml = measureToXml;
	}

	/** Retrieve the octave add for this part
	 * @param staff Staff for which to retrieve octave add.
	 * @param measure Measure for which to retrieve octave add.
	 * @param edu Edu for which to retrieve octave add.
	 * @return The octave add for this part
	 */
	public int getOctaveAdd(int staff, int measure, int edu)
	{
		// The lookup is passed on per staff, measure and edu to the shared OctaveAdd built with
		// the staff count.
		return this.octaveAdd.getAdd(staff, measure, edu);
	}

	public short getStyleChangeMeasure(int staff)
	{
		return this.styleChangeMeasure[staff];
	}

	public int getGlobalDistance(int staff)
	{
		return this.globalDistance[staff];
	}

	public void setGlobalDistance(int staff, int value)
	{
		this.globalDistance[staff] = value;
	}

	public int getSystemDistance(int staff)
	{
		return this.systemDistance[staff];
	}

	public void setSystemDistance(int staff, int value)
	{
		this.systemDistance[staff] = value;
	}

	public boolean isStaffVisible(int staff)
	{
		return this.staffVisible[staff];
	}

	// Set the staff's visibility.
	// Save the old values first if the backup flag is set.
	// Hiding a staff clears its always visible value; making a hidden
	// staff visible again may restore the old always visible value.
	public void setStaffVisible(int staff, boolean value)
	{
		try
		{
			// Captured before any change so the restore branch below can tell whether the staff
			// was hidden before this call.
			boolean old_value = this.staffVisible[staff];
			// Save old data if the backup staff flag is set
			if (this.backupStaffVisible)
			{
				this.oldStaffVisible[staff] = this.staffVisible[staff];
				this.oldStaffAlwaysVisible[staff] = this.staffAlwaysVisible[staff];
			}

			this.staffVisible[staff] = value;
			// A hidden staff can never stay marked always visible.
			if (!value)
				this.staffAlwaysVisible[staff] = false;
			else
			{
				// If old staff had been visible, and its
				// current state is not visible, and back up
				// staff is off, restore the old always visible value
				if (this.oldStaffVisible[staff] && !old_value
						&& !this.backupStaffVisible)
					this.staffAlwaysVisible[staff]
					                   = this.oldStaffAlwaysVisible[staff];
			}
		}
		catch (Exception e)
		{
			// Any failure, such as a staff index out of range, is rethrown wrapped with the method
			// name.
			throw new DoletRuntimeException(e, "PartToXml setStaffVisible");
		}
	}

	public int getFirstVisibleStaff()
	{
		// Returns -1 when no staff is visible; callers must handle that before indexing.
		for (int i = 0; i < this.staves; i++)
			if (this.staffVisible[i])
				return i;
		return -1;
	}

	public int getLastVisibleStaff()
	{
		// Scans from the last staff down; returns -1 when every staff is hidden.
		for (int i = this.staves - 1; i >= 0; i--)
			if (this.staffVisible[i])
				return i;
		return -1;
	}

	public boolean isVisible()
	{
		// Return true if at least one staff is visible
		for (int i = 0; i < this.staves; i++)
			if (this.staffVisible[i])
				return true;
		return false;
	}

	public boolean isBackupStaffVisible()
	{
		return this.backupStaffVisible;
	}

	public void setBackupStaffVisible(boolean value)
	{
		this.backupStaffVisible = value;
	}

	public boolean isVisibleChanged(int staff)
    {
		// True only when the old value was saved while backup was on and differs from the current
		// one.
		return this.oldStaffVisible[staff] != this.staffVisible[staff];
	}

	public int getStaffPercent(int staff)
	{
		return this.staffPercent[staff];
	}

	public void setStaffPercent(int staff, int value)
	{
		this.staffPercent[staff] = value;
	}

	public short getStaffOnlyPercent(int staff)
	{
		return this.staffOnlyPercent[staff];
	}

	public void setStaffOnlyPercent(int staff, short value)
	{
		this.staffOnlyPercent[staff] = value;
	}

	public double getSystemScalingFactor()
	{
		return this.systemScalingFactor;
	}

	public void setSystemScalingFactor(double value)
	{
		this.systemScalingFactor = value;
	}

	public double getTenthsScale(int staff)
	{
		return this.tenthsScale[staff];
	}
	
	/** Retrieve the number of systems in the score.
	 * @return The number of systems.
	 */
	public int getSystemCount()
	{
		return this.systemCount;
	}

	/** Set the number of systems in the score.
	 * @param value The number of systems.
	 */
	public void setSystemCount(int value)
	{
		try
		{
			this.systemCount = value;
			// Initialize to true for all staves and system
			this.staffInSystem = new boolean [this.staves][value + 1];
			for (int i=0; i < this.staves; i++)
				Arrays.fill(this.staffInSystem[i], true);
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "PartToXml setSystemCount");
		}
	}

	/** Inquire if a staff has a measure in a certain system.
	 * @param staffIndex The staff number.
	 * @param system The index.
	 * @return True if a measure here, false otherwise.
	 */
	public boolean isStaffInSystem(int staffIndex, int system)
	{
		// Before setSystemCount runs, the array is null and every staff counts as present in every
		// system.
		if (this.staffInSystem != null)
			return this.staffInSystem[staffIndex][system];
		else
			return true;
	}

	/** Set a staff's presence in a system.
	 * @param staffIndex The staff number.
	 * @param system The index.
	 * @param value True if a measure here, false otherwise.
	 */
	public void setStaffInSystem(int staffIndex, int system, boolean value)
	{
		// Calls made before setSystemCount are dropped without notice.
		if (this.staffInSystem != null)
			this.staffInSystem[staffIndex][system] = value;
	}

	public double getTopExtra(int staff)
	{
		// The stored extra is scaled by the staff-only percent; e.g. 20 at 75% returns 15.0.
		return this.topExtra[staff] * this.staffOnlyPercent[staff] / 100.0;
	}

	public double getBottomExtra(int staff)
	{
		if (this.bottomExtra[staff] != 0.0)
			return this.bottomExtra[staff] * this.staffOnlyPercent[staff] / 100.0;
		else
		{
			// Difference between the scaled and the unscaled staff height
			double staffEnductionStaffHeight = 96
				* this.staffOnlyPercent[staff] / 100.0;
			return staffEnductionStaffHeight - 96.0;
		}
	}

	public String getLayerInstruments(int layer, int staff)
	{
		return this.layerInstruments[layer][staff];
	}

	public String getExpressionInstruments(int staff)
	{
		return this.expressionInstruments[staff];
	}

	public Pitch getStaffLinePitch(int staff)
	{
		return this.staffLinePitch[staff];
	}

	public Pitch getStaffStepPitch(int staff)
	{
		return this.staffStepPitch[staff];
	}

	public String getXmlMeasure()
	{
		return this.xmlMeasure;
	}

	public void setXmlMeasure(String value)
	{
		this.xmlMeasure = value;
	}

	public Clef getClef(int staff)
	{
		return this.clefs[staff];
	}

	public boolean isClefCanChange()
	{
		return this.clefCanChange;
	}

	public boolean isOctaveUp()
	{
		return this.octaveUp;
	}

	public void setOctaveUp(boolean value)
	{
		this.octaveUp = value;
	}

	public boolean isPre2003Tab()
	{
		return this.pre2003Tab;
	}

	public void setPre2003Tab(boolean value)
	{
		this.pre2003Tab = value;
	}

	/** Get the Finale clef value for the staff
	 * @param staff : the staff number
	 * @return The clef value for the staff
	 */
	public short getFinaleClef(int staff)
	{
		return this.clefs[staff].getFinaleValue();
	}

	/** Set the Finale clef value for the staff.
	 * The value is stored in the clef class for subsequent use in handling clef information.
	 * @param staff : the staff number
	 * @param value : the Finale clef value
	 */
	public void setFinaleClef(int staff, short value)
	{
		try
		{
			this.clefs[staff].setFromFinale(value, false);
			// The step and line reference pitches are rebuilt after every clef change, so the two
			// stay consistent with the clef and with the staff's line offset.
			this.staffStepPitch[staff] = this.clefs[staff].staffStepReference();
			this.staffLinePitch[staff] = new Pitch(this.staffStepPitch[staff], this.lineOffset[staff]);
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "PartToXml setFinaleClef");
		}
	}

	/** Set the Finale clef value for the staff, with a transposition flag.
	 * The value is stored in the clef class for subsequent use in handling clef information.
	 * @param staff : the staff number
	 * @param value : the Finale clef value
	 * @param canTransposeChange : whether the clef is a transposition clef
	 */
	public void setFinaleClef(int staff, short value, boolean canTransposeChange)
	{
		try
		{
			// Unlike the two-argument overload, which always passes false, this passes the
			// caller's transposition flag through to the clef.
			this.clefs[staff].setFromFinale(value, canTransposeChange);
			this.staffStepPitch[staff] = this.clefs[staff].staffStepReference();
			this.staffLinePitch[staff] = new Pitch(this.staffStepPitch[staff], this.lineOffset[staff]);
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "PartToXml setFinaleClef");
		}
	}

	public Clef getLastClefLoaded()
	{
		return this.lastClefLoaded;
	}
}
