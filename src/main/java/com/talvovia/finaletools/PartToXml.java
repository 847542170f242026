package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringBooleanHashMap;
import com.talvovia.util.StringHashSet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.imageio.IIOImage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Write Part and other part-related MusicXML elements.
 *
 */
final class PartToXml
{
	/**
	 * Number of shape numbers that the constructor gives each slur, notehead and basic shape
	 * table; the two bend tables get 12 instead.
	 */
	private static final int SHAPE_LEVELS = 6;
	/**
	 * Read once from the parent; many branches compare it with version constants to choose the
	 * data layout and which elements to write.
	 */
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
	
	/**
	 * Owner of the whole export; supplies save-version flags, fonts, channel tables, system
	 * lookups and the error report that many methods here consult.
	 */
	private final FinaleToXml parent;
	/**
	 * Layer count from the data source. It sizes every per-layer array, and loadScoreInstruments
	 * uses rows 0 to MAX_LAYERS-1 for layers and row MAX_LAYERS for expressions.
	 */
	private final int MAX_LAYERS;
	/**
	 * Upper bound on the voice numbers this part can write: two voices per layer per staff.
	 * voicesUsed and the renumbering table in optimizeVoices therefore hold MAX_VOICES + 1
	 * entries.
	 */
	private final int MAX_VOICES;
	/**
	 * Starts at 1, but loadScoreInstruments resets it to 0 and adds one per new score-instrument,
	 * and initializePercussion adds the number of percussion instrument numbers it hands out.
	 */
	private short instrumentCount = 1;
	// Finale's measure number
	private short finaleMeasure = 0;
	// the currently active MeasureToXml object
	private MeasureToXml measureToXml = null;
	/**
	 * Set by callers through setVoices; optimizeVoices returns without renumbering while it is
	 * zero or negative.
	 */
	private int voices = 0;

	// standard octave is 4
	private int octave = 4;

	/**
	 * Taken only from staff 0 in setStaffSpec. floatKeys is passed to the transpose key
	 * calculations, and floatTime makes nonDisplayTimeSigDuration read the staff's own time
	 * signature.
	 */
	private boolean floatKeys = false;
	private boolean floatTime = false;
	/**
	 * False while the staff spec fixes the clef; loadClef then ignores the Gfhold clefs and writes
	 * the stored clef only when it differs from the old one.
	 */
	private boolean clefCanChange = true;
	/**
	 * When set, initializePre2003TabStringTuning lowers each string pitch by 12 semitones after
	 * all strings are read.
	 */
	private boolean octaveUp = false;
	// True for pre-2003 tab staves
	private boolean pre2003Tab = false;
	/**
	 * The clef that loadClef last chose: either the staff's stored clef or the one taken from the
	 * Gfhold argument. Callers read it after loadClef returns.
	 */
	private Clef lastClefLoaded = null;
	// measure items per staff
	private MeasureItems[] measureItems = null;
	// measure items per staff and layer
	private MeasureItems[][] layerMeasureItems = null;
	// stem reconstruction
	private Stemming stemming = null;
	private double systemScalingFactor = 1.0;
	/**
	 * Number of systems; setSystemCount also reallocates staffInSystem with one extra column so
	 * that system numbers index it directly.
	 */
	private int systemCount = 0;
	/**
	 * Set from the current staff style. When true, loadScoreInstruments builds percussion
	 * score-instruments and loadScoreExpression drops midi-instrument children from sounds.
	 */
	private boolean percussionStaff = false;
	private boolean shapeNoteStaff = false;
	// tab staff number or -1
	private short tabStaff = -1;
	/**
	 * Capo and lowest fret come from the tab staff's style; createStaffDetails writes a capo
	 * element only when capo is positive.
	 */
	private short capo = 0;
	private short lowestFret = 0;
	/**
	 * Makes createStaffDetails add show-frets letters to every staff-details it builds.
	 */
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
	/**
	 * Parent-wide switch; isShowFretboards returns true only when both this and the staff's own
	 * flag are set.
	 */
	private final boolean showAllFretboards;
	// part name display element
	private Element partNameDisplay = null;
	// part abbreviation display element
	private Element partAbbreviationDisplay = null;
	/**
	 * Set once createMeasureStyle writes any except-voice element; optimizeVoices scans
	 * except-voice elements only when it is true.
	 */
	private boolean exceptVoicesUsed = false;

	/**
	 * Shared DOM document. Every create and load method builds nodes with it, so setDocument must
	 * be called before initializeXml or any loader.
	 */
	private Document doc = null;
	// <part> element
	private Element part = null;
	// <score-part> element
	private Element scorePart = null;
	// measure node list
	private NodeList measures = null;

	/**
	 * Key data for the part; setKey writes into it, and setOctave, getTonic and keySignatureAlter
	 * read it back.
	 */
	private final KeyTime keyTime;
	// part default transposition
	private Transpose transpose = null;
	// scorePart instrument element
	private Element instruments = null;
	/**
	 * Fret count, string count and string pitches come from initializeStringTuning or, for
	 * multi-staff tab groups, from initializePre2003TabStringTuning. stringTuning stays null until
	 * one of them runs.
	 */
	private short frets = 0;
	private short strings = 0;
	private boolean diatonicFrets = false;
	private short[] stringTuning = null;
    /**
     * Percussion lookup tables, filled by initializePercussion and on demand by the
     * createPercInstrumentFrom methods. Files at FIN_2010 or later use the by-type table; older
     * ones use the by-MIDI table.
     */
    private Map<Integer, Percussion> percussionByMidi = null;
	private Map<Integer, Percussion> percussionByType = null;
	// the instrument number of last percussion loaded
	private int lastPercInstrumentNumber = 0;
	// following caches data from layer 1 instrument for use with percussion
	private int percMidiChannel = 0;
	/**
	 * Together with percMidiChannel, these cache the layer 0 route's channel, bank, patch and
	 * virtual channel. loadPercScoreInstrument uses them to write matching midi-instrument
	 * elements for percussion instruments created later; a negative virtual channel suppresses
	 * them.
	 */
	private int percMidiXmlBank = 0;
	private int percMidiXmlPatch = 0;
	private short percMidiVirtChannel = 0;
	/**
	 * Copy of the layer 0 instrument definition, kept only when its percussion map is valid;
	 * passed to Percussion when instruments are built by type.
	 */
	private InstDefinition percOc = null;
	/**
	 * IDs of score-instruments that some instrument element in the part refers to;
	 * pruneInstruments removes score-instruments whose IDs are missing from it.
	 */
	private final StringHashSet xmlInstruments = new StringHashSet();
	/**
	 * Smallest positive duration seen through checkDuration, starting at 512; convertDurations
	 * divides every duration by it.
	 */
	private int smallestDuration = 512;
	/**
	 * Least common multiple of tuplet actual-note counts and of the odd parts of normal-note
	 * counts, starting at 1. convertDurations multiplies by it so that tuplet durations come out
	 * as integers.
	 */
	private int multiplier = 1;
	/**
	 * Set by callers when any offset is written; convertDurations then drops to a base unit of 128
	 * under the conditions it checks.
	 */
	private boolean anyOffset = false;
	// smallest tempo offset
	private int smallestTempoOffset = 1024;
	// controls tempo repetition
	private String lastTempo = "";
	/**
	 * Together with lastTempo and lastTempoEdu, records the latest tempo by position.
	 * loadScoreExpression, loadTempo and checkLastTempo update them only for items at or after
	 * that position.
	 */
	private short lastTempoMeasure = 0;
	private int lastTempoEdu = 0;
	// staff information
	private final StaffSpec[] staffSpecs;
	/**
	 * Voicing definitions per staff, filled by initializeVoicingDefs; a null entry means none was
	 * loaded for that staff.
	 */
	private final VoicingDef[] voicingDefs;
	/**
	 * One Clef per staff, created in the constructor and updated through setFinaleClef and
	 * loadClef.
	 */
	private final Clef[] clefs;
	// used to detect voices
	private final boolean[] voicesUsed;
	/**
	 * Tracks active octave shifts per staff by measure and EDU. loadOctaveShift activates and
	 * bounds the ranges, getOctaveAdd reads them and clearShapes forgets finished ones.
	 */
	private final OctaveAdd octaveAdd;
	// instruments per layer and staff
	private final String[][] layerInstruments;
	/**
	 * Score-instrument ID for each staff's expression playback route. A null entry makes
	 * loadScoreExpression drop the midi-instrument child from sounds on that staff.
	 */
	private final String[] expressionInstruments;
	/**
	 * Step reference pitch per staff, taken from the clef. staffLinePitch adds lineOffset to it,
	 * so both are rebuilt whenever the clef or the line layout changes.
	 */
	private final Pitch[] staffStepPitch;
	private final Pitch[] staffLinePitch;
	private final int[] globalDistance;
	private final int[] systemDistance;
	// lyrics used, per staff
	private final StringHashSet[] lyricsUsed;
	/**
	 * First note elements per staff carrying verse, chorus and section lyrics; kept for callers
	 * through the accessors and null until set.
	 */
	private final Element[] firstVerseNote;
	private final Element[] firstChorusNote;
	private final Element[] firstSectionNote;
    // false if the staff is hidden
	private final boolean[] staffVisible;
	// old staff visible value used to detect change
	private final boolean[] oldStaffVisible;
	/**
	 * Cleared when a staff is hidden. switchStaffStyle and createStaffDetails write hide-flag
	 * changes only while it stays true.
	 */
	private final boolean[] staffAlwaysVisible;
	// old staff always visible value
	private final boolean[] oldStaffAlwaysVisible;
	// staff size in percent
	private final int[] staffPercent;
	/**
	 * Staff-only size in percent, 100 by default; getTopExtra and getBottomExtra scale the stored
	 * extras by it.
	 */
	private final short[] staffOnlyPercent;
	// whether a staff is in a system
	// allocated in setSystemCount
	private boolean[][] staffInSystem = null;
	// when set, setStaffVisible saves the old visibility values
	private boolean backupStaffVisible = false;
	/**
	 * Staff spacing as a percentage of the default line space, set by computeStaffLinesAndOffsets.
	 * It is 100 for the default, and 0 for every staff after the first in a multi-staff tab group.
	 */
	private final double[] tenthsScale;
	/**
	 * Extra space above and below a standard staff, from computeStaffLinesAndOffsets; both are
	 * zero for a default five-line staff.
	 */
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
	/**
	 * colorNoteheads, stemsAlwaysUp and stemsAlwaysDown stay false until initializeWhatShows,
	 * unlike the show flags, which the constructor fills with true.
	 */
	private final boolean[] colorNoteheads;
	// [staff]
	private final short[] alternateNotation;
	/**
	 * Alternate notation code, alternate layer and show-other-notes flag per staff, all set by
	 * initializeFromStaffStyle; createMeasureStyle and defaultPrintObject read them.
	 */
	private final short[] alternateLayer;
	private final boolean[] alternateShowOtherNotes;
	/**
	 * Notehead and accidental font names per staff; empty until initializeFromStaffStyle picks the
	 * staff's own font or a parent default.
	 */
	private final String[] noteheadFont;
	private final String[] accidentalFont;
	/**
	 * Tag name of the measure-style child currently open on each staff, or empty when none is
	 * open; switchStaffStyle writes a stop for it before it starts a new one.
	 */
	private final String[] measureStyle;
	/**
	 * Line count and top-line offset per staff, from computeStaffLinesAndOffsets; lineOffset feeds
	 * staffLinePitch.
	 */
	private final short[] staffLines;
	private final short[] lineOffset;
	// shape notes data
	private final ShapeNotesData[] shapeNotes;
	/**
	 * True once initializeShapeNotes has loaded a shape note table for the staff;
	 * getShapeNoteNoteheadChar needs a loaded entry.
	 */
	private final boolean[] shapeNotesLoaded;
	// layer visibility
	private final boolean[][] layerVisible;
	/**
	 * Per-layer export switches indexed [layer][staff]. Files at FIN_2010 or later set the four
	 * separate flags; older files set only exportEntryDetails.
	 */
	private final boolean[][] exportEntryDetails;
	private final boolean[][] exportArticulations;
	private final boolean[][] exportExpressions;
	private final boolean[][] exportLyrics;
	private final boolean[][] exportSmartShapes;
	/**
	 * Measure and EDU at which the staff style next changes, from findNextStyleChange; measure 1
	 * with EDU 0 is stored when no style range loads.
	 */
	private final short[] styleChangeMeasure;

	private final int[] styleChangeEdu;
	/**
	 * Last hyphen state per key, false by default, shared with callers through getLastHyphen.
	 */
	private final StringBooleanHashMap lastHyphen;
	/**
	 * Count of pending end extends per entry number, 0 by default; addEndExtendEntry increments it
	 * and removeEndExtendEntry drops the entry.
	 */
	private final IntIntHashMap endExtendEntries;
	// stored slur output shapes
	private final SlurOutputShapes slurs;
	// stored glissando output shapes
	private final NoteOutputShapes glissandos;
	/**
	 * Each table hands out shape numbers for one kind of spanning element, and clearShapes
	 * releases them at the end of each measure.
	 */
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
	 * Indexed by MIDI note modulo 12, in step with MIDI_STRING_STEP. Note 61 gives 61 % 12 = 1,
	 * step C with alter 1; note 64 gives 4, step E with alter 0.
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

		// MAX_VOICES allows two voices per layer on each staff: 2 staves with 4 layers give 2 * 4
		// * 2 = 16.
		MAX_LAYERS = fx.getMaxLayers();
		MAX_VOICES = staves * MAX_LAYERS * 2;

		// Initialize arrays
		this.clefs = new Clef[staves];
		this.staffSpecs = new StaffSpec[staves];
		this.voicingDefs = new VoicingDef[staves];
		this.measureItems = new MeasureItems[staves];
		// Measure items are indexed [staff][layer], while layerInstruments and the layer flag
		// arrays below are [layer][staff]; callers must keep the index order of each array.
		this.layerMeasureItems = new MeasureItems[staves][this.MAX_LAYERS];
		this.octaveAdd = new OctaveAdd(staves);
		// Instrument IDs per layer and staff stay null until loadScoreInstruments assigns them.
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
		// Every staff starts visible, always visible, and at 100 percent size.
		Arrays.fill(this.staffVisible, true);
		Arrays.fill(this.oldStaffVisible, true);
		Arrays.fill(this.staffAlwaysVisible, true);
		Arrays.fill(this.oldStaffAlwaysVisible, true);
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
		// Layer visibility and export switches all start false; initializeFromStaffStyle sets them
		// per staff.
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
		// Key and transposition helpers read from the same data source as the part.
		this.keyTime = new KeyTime(this.fx, this.version);
		this.transpose = new Transpose(this.fx);
		this.percussionByMidi = new HashMap<Integer, Percussion>();
		this.percussionByType = new HashMap<Integer, Percussion>();
		// One extra slot so that voice numbers 1 to MAX_VOICES index the array directly.
		this.voicesUsed = new boolean[MAX_VOICES + 1];
		// Only the clefs and lyric sets get an object per staff here; the other element and object
		// arrays stay null until they are set.
		for (short i = 0; i<this.staves; i++)
		{
			this.clefs[i] = new Clef(fx, version);
			this.lyricsUsed[i] = new StringHashSet();
		}
		// Lookups of unknown keys return false for hyphens and 0 for end extends.
		this.lastHyphen = new StringBooleanHashMap(false);
		this.endExtendEntries = new IntIntHashMap(0);
		// Slur and notehead tables are created with the flag true and the basic tables with false;
		// all use SHAPE_LEVELS numbers.
		this.slurs = new SlurOutputShapes(this.fx, SHAPE_LEVELS, true, this.version);
		this.glissandos = new NoteOutputShapes(this.fx, SHAPE_LEVELS, true, this.version);
		this.slides = new NoteOutputShapes(this.fx, SHAPE_LEVELS, true, this.version);
		this.hammerOns = new NoteOutputShapes(this.fx, SHAPE_LEVELS, true, this.version);
		this.pullOffs = new NoteOutputShapes(this.fx, SHAPE_LEVELS, true, this.version);
		this.wedges = new BasicOutputShapes(this.fx, SHAPE_LEVELS, false, this.version);
		this.brackets = new BasicOutputShapes(this.fx, SHAPE_LEVELS, false, this.version);
		this.dashes = new BasicOutputShapes(this.fx, SHAPE_LEVELS, false, this.version);
		this.octaveShifts = new BasicOutputShapes(this.fx, SHAPE_LEVELS, false, this.version);
		this.wavyLines = new BasicOutputShapes(this.fx, SHAPE_LEVELS, false, this.version);
		// The bend tables get 12 shape numbers instead of SHAPE_LEVELS.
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

		// Font and style strings start empty rather than null, so length checks such as the one on
		// measureStyle in switchStaffStyle work before any style is set.
		Arrays.fill(this.noteheadFont, "");
		Arrays.fill(this.accidentalFont, "");
		Arrays.fill(this.measureStyle, "");

		// Scale stays 100 until computeStaffLinesAndOffsets runs for the staff.
		Arrays.fill(tenthsScale, 100.0);
		// Parent defaults are copied once; initializeFromStaffStyle chooses among them for each
		// staff.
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

	/**
	 * Entries stay null until setMeasureItems; consolidateItems and callers assume every staff has
	 * one.
	 */
	public MeasureItems getMeasureItems(int staff)
	{
		return this.measureItems[staff];
	}

	public void setMeasureItems(int staff, MeasureItems value)
	{
		this.measureItems[staff] = value;
	}

	/**
	 * Indexed [staff][layer], the reverse of the layer flag accessors below.
	 */
	public MeasureItems getLayerMeasureItems(int staff, int layer)
	{
		return this.layerMeasureItems[staff][layer];
	}

	public void setLayerMeasureItems(int staff, int layer, MeasureItems value)
	{
		this.layerMeasureItems[staff][layer] = value;
	}

	/**
	 * Indexed [layer][staff] and filled by initializeFromStaffStyle; the result is false before
	 * any style has loaded.
	 */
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

	public boolean isLayerVisible(int layer, int staff)
	{
		return this.layerVisible[layer][staff];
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
		// For example, value 3 gives the ID P3, which initializeXml writes on score-part and part
		// and which instrument IDs extend.
		this.partID = "P" + value;
	}

	public String getPartID()
	{
		return this.partID;
	}

	/**
	 * Octave computed by setOctave from the key tonic and the transposition; it is 4 when there is
	 * no diatonic transposition.
	 */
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

	/**
	 * Index of the tab staff within the part, or -1 while initializeFromStaffStyle has found none.
	 */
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

	/**
	 * Slot of the part's first staff; loadScoreInstruments walks the slots from here, and the tab
	 * group distance lookup uses this value minus one.
	 */
	public short getStartSlot()
	{
		return this.startSlot;
	}

	public void setStartSlot(short value)
	{
		this.startSlot = value;
	}

	/**
	 * The part's start staff; getInstStaffIndex maps it to 0, and the key and transpose lookups
	 * pass it.
	 */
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
			// Created on the first request and reused for the rest of the part, so every caller
			// shares one Stemming.
			this.stemming = new Stemming(this.fx, this, this.version);
			// When displaying transposed, have Stemming use the file's metrics
			if (parent.isDisplayTransposed())
				this.stemming.setUseMetrics(true);
		}
		return this.stemming;
	}

	public short getStringTuning(int index)
	{
		// stringTuning is null until a tuning method runs, and the index must be below strings.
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
		// Delegates to the octave shift tracker that loadOctaveShift fills; staff is the
		// zero-based staff index.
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
			// Captured before any write, so the restore check below can tell whether the staff was
			// hidden before this call.
			boolean old_value = this.staffVisible[staff];
			// Save old data if the backup staff flag is set
			if (this.backupStaffVisible)
			{
				// With backup on, the values from before this change are saved, so
				// isVisibleChanged can compare old and new afterwards.
				this.oldStaffVisible[staff] = this.staffVisible[staff];
				this.oldStaffAlwaysVisible[staff] = this.staffAlwaysVisible[staff];
			}

			this.staffVisible[staff] = value;
			// Hiding always clears the always-visible flag. Example with backup off: a visible,
			// always-visible staff that is hidden loses the flag. When it is made visible again,
			// oldStaffVisible is still true and old_value is false, so the flag comes back from
			// oldStaffAlwaysVisible.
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
			throw new DoletRuntimeException(e, "PartToXml setStaffVisible");
		}
	}

	public int getFirstVisibleStaff()
	{
		// Returns the lowest visible staff index, or -1 when every staff is hidden;
		// getLastVisibleStaff scans down from the top for the highest one.
		for (int i = 0; i < this.staves; i++)
			if (this.staffVisible[i])
				return i;
		return -1;
	}

	public int getLastVisibleStaff()
	{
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
		// True when the staff's visibility differs from the value saved while backupStaffVisible
		// was set.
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
		// Before setSystemCount runs, every staff counts as present in every system and
		// setStaffInSystem has no effect.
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
		if (this.staffInSystem != null)
			this.staffInSystem[staffIndex][system] = value;
	}

	public double getTopExtra(int staff)
	{
		// Scaled by the staff-only percentage; for example, a top extra of 24 at 75 percent gives
		// 18.
		return this.topExtra[staff] * this.staffOnlyPercent[staff] / 100.0;
	}

	public double getBottomExtra(int staff)
	{
		// A nonzero bottom extra is scaled like the top one. Zero means a standard staff, so only
		// the height change from scaling is returned: 96 * 75 / 100 - 96 = -24 at 75 percent.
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
			// Setting the clef refreshes the step reference, then the line pitch from the current
			// lineOffset; computeStaffLinesAndOffsets rebuilds the line pitch again when
			// lineOffset changes.
			this.clefs[staff].setFromFinale(value, false);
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
			// Same steps as the two-argument form, but canTransposeChange is passed through to the
			// clef instead of false.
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

   public StaffSpec getStaffSpec(final int index) {
      return staffSpecs[index];
   }

   /**
    * Stores the spec and applies its clef at once, so a spec whose clef is fixed also clears
    * clefCanChange. Only staff 0 sets floatKeys and floatTime for the whole part.
    */
   public void setStaffSpec(final int index, final StaffSpec staffSpec) {
      try {
         staffSpecs[index] = staffSpec;
         setClefFromStaff(index, true);

         if (index == 0) {
            floatKeys = staffSpec.isFloatKeys();
            floatTime = staffSpec.isFloatTime();
         }
         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml setStaffSpec");
      }
   }

   public boolean hasVoicingDef(final int index) {
      return voicingDefs[index] != null;
   }

   public VoicingDef getVoicingDef(final int index) {
      return voicingDefs[index];
   }

   public Percussion getPercussionByMidi(final int midiIndex) {
      // Returns null when no percussion entry exists for that MIDI index;
      // createPercInstrumentFromMidi creates one on demand.
      return percussionByMidi.get(midiIndex);
   }

   public Percussion getPercussionByType(final int percNoteType) {
      return percussionByType.get(percNoteType);
   }

   public int getShapeNoteNoteheadChar(final int index, final short dura, final short tcd, final int fifths,
         final boolean minorMode) {
      // Needs isShapeNotesLoaded(index) to be true, since the table entry stays null otherwise.
      return shapeNotes[index].getNoteheadChar(dura, tcd, fifths, minorMode);
   }

   public int getMultiplier() {
      return multiplier;
   }

   public int getSmallestDuration() {
      return smallestDuration;
   }

   public boolean isAnyOffset() {
      return anyOffset;
   }

   public void setAnyOffset(final boolean anyOffset) {
      this.anyOffset = anyOffset;
   }

   public int getSmallestTempoOffset() {
      return smallestTempoOffset;
   }

   public void setSmallestTempoOffset(final int smallestTempoOffset) {
      this.smallestTempoOffset = smallestTempoOffset;
   }

   public Document getDocument() {
      return doc;
   }

   public void setDocument(final Document document) {
      doc = document;
   }

   public Element getMeasure(final int i) {
      // Zero-based index into the live list of measure elements under part; the shown callers pass
      // a measure number minus 1. The list is null until setPart or initializeXml runs.
      return (Element) measures.item(i);
   }

   public Element getPart() {
      return part;
   }

   public void setPart(final Element part) {
      this.part = part;
      // getElementsByTagName returns a live list, so measures appended to the part later are
      // reachable through getMeasure without a refresh.
      measures = this.part.getElementsByTagName("measure");

   }

   public Element getScorePart() {
      return scorePart;
   }

   public void setScorePart(final Element scorePart) {
      this.scorePart = scorePart;

   }

   public Element getInstruments() {
      return instruments;
   }

   public void setInstruments(final Element instruments) {
      this.instruments = instruments;
   }

   public boolean isTransposeChromatic() {
      return transpose.isChromatic();
   }

   public short getTransposeChromaticAlter() {
      return transpose.getChromaticAlter();
   }

   public short getTransposeChromaticInterval() {
      return transpose.getChromaticInterval();
   }

   public int getTransposeChromaticSteps() {
      return transpose.getChromaticSteps();
   }

   public short getTransposeInterval() {
      return transpose.getInterval();
   }

   public boolean isTransposeKeyOpt() {
      return transpose.isKeyOpt();
   }

   public short getTransposeKeyOptInterval() {
      return transpose.getKeyOptInterval();
   }

   public short getTransposeKeySig() {
      return transpose.getKeySig();
   }

   public int getVoices() {
      return voices;
   }

   public void setVoices(final int voices) {
      this.voices = voices;
   }

   /**
    * The index is a voice number from 0 to MAX_VOICES; optimizeVoices numbers the used voices in
    * ascending order.
    */
   public boolean isVoicesUsed(final int index) {
      return voicesUsed[index];
   }

   public void setVoicesUsed(final int index, final boolean voicesUsed) {
      this.voicesUsed[index] = voicesUsed;
   }

   public boolean isShowBeams(final int index) {
      return showBeams[index];
   }

   public boolean isShowChords(final int index) {
      return showChords[index];
   }

   public boolean isShowDots(final int index) {
      return showDots[index];
   }

   public boolean isShowFretboards(final int index) {
      return showAllFretboards && showFretboards[index];
   }

   public boolean isShowLyrics(final int index) {
      return showLyrics[index];
   }

   public boolean isShowMeasureExpressions(final int index) {
      return showMeasureExpressions[index];
   }

   public boolean isShowTextRepeats(final int index) {
      return showTextRepeats[index];
   }

   public boolean isShowRests(final int index) {
      return showRests[index];
   }

   public boolean isShowStems(final int index) {
      return showStems[index];
   }

   public boolean isShowTies(final int index) {
      return showTies[index];
   }

   public boolean isShowTuplets(final int index) {
      return showTuplets[index];
   }

   public boolean isBlankMeasure(final int index) {
      return blankMeasure[index];
   }

   public boolean isColorNoteheads(final int index) {
      return colorNoteheads[index];
   }

   public boolean isStemsAlwaysDown(final int index) {
      return stemsAlwaysDown[index];
   }

   public boolean isStemsAlwaysUp(final int index) {
      return stemsAlwaysUp[index];
   }

   public boolean isShapeNotesLoaded(final int index) {
      return shapeNotesLoaded[index];
   }

   public SlurOutputShapes getSlurs() {
      return slurs;
   }

   public int getInstStaffIndex(final short inst) {
      try {
         // The part's start staff maps straight to index 0 before the spec scan; -1 means the
         // instrument is none of this part's staves.
         if (inst == startStaff) {
            return 0;
         }

         // Requires every staffSpecs entry to be set; a null spec throws, and the exception is
         // rethrown wrapped.
         for (int i = 0; i < staves; i++) {
            if (inst == staffSpecs[i].getCmper()) {
               return i;
            }
         }
         return -1;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml getInstStaffIndex");
      }
   }

   /**
    * Derives line count, top-line offset, tenths scale and top and bottom extras for one staff,
    * using one of three layouts. It must run after the clef has set staffStepPitch, because it
    * rebuilds staffLinePitch from it.
    */
   private void computeStaffLinesAndOffsets(final int index) {
      try {
         // A staff either has no top lines (normal staff described by the bottom
         // line count), a bit mask of line positions, or falls back to 5 lines.

         short firstLine = 0;
         short secondLine = 0;

         // A line space of 1536 is treated below as the default and gives a scale of 100; a space
         // of 1152 gives 1152 * 100 / 1536 = 75.
         double lineSpace = staffSpecs[index].getLineSpace();
         tenthsScale[index] = (lineSpace * 100.0) / 1536.0;

         final int efixStaffHeight = 6144; // 96.0 * 64.0;
         final int efixScaledStaffHeight = Position.getEvpuScaledStaffHeight() * 64;

         // With no top lines, the bottom line field is a plain line count.
         if (staffSpecs[index].getTopLines() == 0) {
            staffLines[index] = staffSpecs[index].getBotLines(); // Total number of lines
            secondLine = (short) (2 - staffLines[index]); // Top staff line number
            topExtra[index] = 0.0;

            // Height of the staff from its lines; if negative then make it zero.
            double newEfixStaffHeight = (staffLines[index] - 1) * lineSpace;
            // Example: 5 lines at space 1536 give 4 * 1536 = 6144, the standard height; 1 line
            // gives 0. Fewer lines would give a negative height, so it is clamped.
            if (newEfixStaffHeight < 0) {
               newEfixStaffHeight = 0;
            }

            // Optimization for standard 5-line staff
            // If height is default and line space is default then make it zero
            if (staffLines[index] == 5 && Pdk.almostEquals(lineSpace, 1536.0)) {
               bottomExtra[index] = 0.0;
            } else {
               // Otherwise the difference from 6144, divided by 64. For example, 4 lines at 1536
               // give (4608 - 6144) / 64 = -24, a staff 24 units shorter.
               bottomExtra[index] = (newEfixStaffHeight - efixStaffHeight) / 64.0;
            }

            // If less than 1 line set scale to entire staff
            if (staffLines[index] <= 1) {
               tenthsScale[index] = 100.0;
            }
         } else if (staffSpecs[index].isBitMaskLines()) {
            // Bit k of the bottom mask stands for line position -k. 0x8000 tests position -15; the
            // flag then becomes 0x4000 for -14 and halves at each step, reaching 0x0001 at
            // position 0.
            short flag = (short) 0x8000;
            short ref = -15;
            short lines = 0;
            // highestLine ends as the topmost line found, firstLine as the lowest, and secondLine
            // as the next one up from the lowest.
            short highestLine = -16; // Lowest possible value
            short test = staffSpecs[index].getBotLines();

            // Track the gap between lines to detect evenly spaced lines
            int firstGap = 0;
            // allSameGap stays true only if every gap between neighbouring lines equals the first
            // gap, which lets the scale follow that spacing.
            boolean allSameGap = true;
            short lastLine = 0;

            /* Shift through the bits and count the lines */
            for (ref = -15; ref <= 0; ref++) { /* 15 lines lower than 0 */
               if ((test & flag) != 0) {
                  highestLine = ref;
                  lines++;
                  if (lines == 1) {
                     firstLine = ref;
                  } else if (lines == 2) {
                     secondLine = ref;
                     firstGap = ref - lastLine;
                  } else if (ref - lastLine != firstGap) {
                     allSameGap = false;
                  }
                  lastLine = ref;
               }

               if (ref == -15) {
                  flag = 0x4000;
               } else {
                  flag = (short) (flag >>> 1); // Unsigned shift into sign bit
               }
            }

            // The top mask tests bit 16 - r for position r: 0x8000 for position 1, 0x4000 for 2,
            // down to 0x0040 for 10. Because lines and lastLine carry over from the bottom scan,
            // the gap check spans both masks.
            flag = (short) 0x8000;
            test = staffSpecs[index].getTopLines(); // Top lines
            /* Shift through the bits and count the lines */
            for (ref = 1; ref <= 10; ref++) { /* This doesn't include the meaningless 0 line */
               if ((test & flag) != 0) {
                  lines++;
                  highestLine = ref;
                  if (lines == 1) {
                     firstLine = ref;
                  } else if (lines == 2) {
                     secondLine = ref;
                     firstGap = ref - lastLine;
                  } else if (ref - lastLine != firstGap) {
                     allSameGap = false;
                  }
                  lastLine = ref;
               }

               if (ref == 1) {
                  flag = 0x4000;
               } else {
                  flag = (short) (flag >>> 1); // Unsigned shift into sign bit
               }
            }

            // Example: positions -4 to 0 give 5 lines, firstLine -4, secondLine -3 and gap 1, so
            // at space 1536 the scale is 100. Positions -8, -6, -4, -2 and 0 give gap 2 and a
            // scale of 200.
            staffLines[index] = lines;

            // A single line has no second line, so the one above it is used; a single line at
            // position 0 then gets the same offset as a plain one-line staff.
            if (lines == 1) {
               secondLine = (short) (firstLine + 1);
               tenthsScale[index] = 100.0; // Don't allow scaling when one line
            } else if (lines == 0) {
               tenthsScale[index] = 100.0;
               highestLine = 0; // If staff has no lines then these are usually wrong
            } else if (allSameGap) {
               tenthsScale[index] = firstGap * lineSpace * 100.0 / 1536.0;
            }

            // Top extra is the height of the top line above position 0; bottom extra is measured
            // from the lowest line against the standard height. With lines -4 to 0 at space 1536,
            // topExtra is 0 and bottomExtra is (-6144 + 6144) / -64 = 0.
            topExtra[index] = (highestLine * lineSpace) / 64.0;
            final double efixBottom = firstLine * lineSpace;
            bottomExtra[index] = (efixBottom + efixStaffHeight) / -64.0;
         } else {
            // Ignore the bitmask entries and use all 5 lines
            staffLines[index] = 5;
            secondLine = -3; // The top staff line number is always -3

            topExtra[index] = 0.0;

            // Optimization for standard 5-line staff
            // If height is default and line space is default then make it zero
            if (Pdk.almostEquals(lineSpace, 1536.0)) {
               bottomExtra[index] = 0.0;
            } else {
               // Five lines with a nondefault space: the height 4 * lineSpace is compared with
               // 6144, so space 1152 gives (4608 - 6144) / 64 = -24.
               final double newEfixStaffHeight = 4 * lineSpace;
               bottomExtra[index] = (newEfixStaffHeight - efixStaffHeight) / 64.0;
            }
         }

         // Record the EFIX staff position of the top line
         // Negative above top, positive below
         lineOffset[index] = (short) ((secondLine + 3) * -2);
         // lineOffset is (secondLine + 3) * -2, so a top line at -3 gives 0 and a top line at 1 (a
         // one-line staff) gives -8. The line pitch is then rebuilt from the clef's step reference
         // with it.
         staffLinePitch[index] = new Pitch(staffStepPitch[index], lineOffset[index]);

         // For pre-2003 tab groups use the distance between the first and last staves
         if (pre2003Tab) {
            // Only the first staff of a multi-staff tab group carries a scale, taken from the
            // distance between the first and last staves divided by the number of gaps between
            // them; later staves get 0.
            if (index == 0) {
               // Slots of the first and last staves in the group, one below the part's slot
               // numbers. With a single staff they coincide and the scale computed above is kept.
               final short firstIuInci = (short) (startSlot - 1);
               final short lastIuInci = (short) (this.startSlot + this.staves - 2);

               if (firstIuInci != lastIuInci) {
                  final InstrumentUsed firstIu = new InstrumentUsed(fx);
                  final InstrumentUsed lastIu = new InstrumentUsed(fx);
                  boolean iuOk = firstIu.load((short) 0, firstIuInci);
                  if (iuOk) {
                     iuOk = lastIu.load((short) 0, lastIuInci);
                     if (iuOk) {
                        // Take the distance between staff of first and last staff.
                        // If margins aren't equal, just uses some average value
                        lineSpace = 64.0 * (firstIu.getSepar() - lastIu.getSepar()) / (this.staves - 1.0);
                        // Example: a separation difference of 72 across 4 staves gives 64 * 72 / 3
                        // = 1536, a scale of 100.
                        tenthsScale[index] = (lineSpace * 100.0) / 1536.0;
                     }
                  }
               }
            } else {
               // Just leave spacing at 0.0 to be ignored in XML
               tenthsScale[index] = 0.0;
            }
         }

         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml computeStaffLinesAndOffset");
      }
   }

   private void setClefFromStaff(final int index, final boolean isStaffSpec) {
      try {
         // A clef fixed by the spec is applied with the transposition flag and blocks later clef
         // changes. Otherwise the clef is applied only when a full staff spec arrives, and a style
         // change just allows clef changes again.
         final boolean setToClef = staffSpecs[index].isSetToClef();

         if (setToClef) { // Clef is fixed
            setFinaleClef(index, staffSpecs[index].getClefs(), true);
            clefCanChange = false;
         } else {
            if (isStaffSpec) {
               setFinaleClef(index, staffSpecs[index].getClefs(), false);
            }
            // Clef could be hidden before so allow later clef change
            clefCanChange = true;
         }
         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml setClefFromStaff");
      }
   }

   public void consolidateItems() {
      try {
         // Only multi-staff tab groups, which export as one staff, are merged; other parts keep
         // their per-staff items.
         if (pre2003Tab) {
            // A multi-staff TAB group is combined into one XML staff: all
            // staff and layer items are moved into the first staff and sorted.

            for (int i = 0; i < staves; i++) {
               // Staff 0 is the target, so its own items are not copied onto themselves; the layer
               // items of every staff, including staff 0, are moved and cleared.
               if (i > 0) {
                  measureItems[0].copyFrom(measureItems[i]);
                  measureItems[i].clear();
               }
               for (int j = 0; j < MAX_LAYERS; j++) {
                  measureItems[0].copyFrom(layerMeasureItems[i][j]);
                  layerMeasureItems[i][j].clear();
               }
            }
            // Sorting afterwards interleaves the copied items by position. This needs measureItems
            // and every layerMeasureItems entry to be non-null.
            measureItems[0].sort();
         }
         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml consolidateItems");
      }
   }

   public Node createClef(final int index) {
      try {
         if (pre2003Tab) {
            // A tab group writes one TAB clef on staff 0 and nothing on the other staves, since
            // they merge into one staff.
            if (index == 0) {
               final Element clef = doc.createElement("clef");
               final Element sign = DomTools.createTextElement(doc, "sign", "TAB");
               // The TAB clef line is the string count, at most 5
               final int lineVal = strings < 5 ? strings : 5;
               final Element line = DomTools.createTextElement(doc, "line", lineVal);
               clef.appendChild(sign);
               clef.appendChild(line);
               return clef;
            }
            return null;
         } else {
            // For normal situations return an element but for no clef return null
            return clefs[index].createXml(doc);
         }
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml createClef");
      }
   }

   public Element createPercInstrumentFromMidi(final short midiIndex) {
      try {
         // An existing percussion entry is reused. An unknown MIDI index gets a new entry without
         // a drum map, stored under its own MIDI index, and its score-instrument is added at once.
         Percussion perc = percussionByMidi.get((int) midiIndex);
         if (perc == null) {
            perc = new Percussion(fx, version);
            perc.createNoMap(midiIndex, scorePart.getAttribute("id"));
            percussionByMidi.put((int) perc.getMidiIndex(), perc);

            loadPercScoreInstrument(perc);
         }

         // An empty instrument ID means there is nothing to refer to, so null tells the caller to
         // write no instrument element.
         if (perc.getInstrumentID().length() > 0) {
            final Element inst = doc.createElement("instrument");
            DomTools.setTextAttribute(inst, "id", perc.getInstrumentID(), true);

            // Recording the ID keeps its score-instrument from being removed by pruneInstruments.
            addXmlInstrument(perc.getInstrumentID());
            return inst;
         }

         // return null indicates to ignore
         return null;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml createPercInstrumentFromMidi");
      }
   }

   public Element createPercInstrumentFromType(final short percNoteType, final short midiValue) {
      try {
         Percussion perc = percussionByType.get((int) percNoteType);
         if (perc == null) {
            perc = new Percussion(fx, version);
            // Each new type takes the next instrument number after those handed out by
            // initializePercussion and earlier calls, so the IDs stay distinct.
            ++lastPercInstrumentNumber;
            perc.createNoLayoutMap(percNoteType, midiValue, scorePart.getAttribute("id"), lastPercInstrumentNumber,
                  percOc);
            percussionByType.put((int) perc.getPercNoteType(), perc);

            loadPercScoreInstrument(perc);
         }

         if (perc.getInstrumentID().length() > 0) {
            final Element inst = doc.createElement("instrument");
            DomTools.setTextAttribute(inst, "id", perc.getInstrumentID(), true);

            addXmlInstrument(perc.getInstrumentID());
            return inst;
         }

         // return null indicates to ignore
         return null;

      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml createPercInstrumentFromType");
      }
   }

   public Element createTranspose(final boolean noEmpty) {
      return this.transpose.createXml(doc, noEmpty);
   }

   /**
    * Updates the key from XML values, then recomputes the key offset from the new tonic and the
    * octave from both. keyTime must be updated first, because the transpose reads its tonic
    * fifths.
    */
   public void setKey(final Element xmlKey, final short fifths, final short tonicFifths, final String mode) {
      // Write XML key to object
      this.keyTime.createFinaleKey(xmlKey, fifths, tonicFifths, mode);

      // Overwrite any previous key offset with the most recent key tonic fifths
      this.transpose.computeKeyOpt(this.keyTime.getXmlTonicFifths());

      setOctave();

   }

   /**
    * Same sequence for a key taken from the source data; the key offset is read at the part's
    * start staff and the current measure.
    */
   public void setKey(final Element xmlKey) {
      this.keyTime.createFinaleKey(xmlKey);

      // Key signature deltas come from the Finale key rather than the XML key
      this.transpose.computeKeyOptFromFinaleKey(this.startStaff, this.finaleMeasure, this.floatKeys);

      setOctave();
   }

   /**
    * Recomputes the transposition key interval from an XML transpose element at the current
    * measure, then the octave.
    */
   public void setTranspose(final Element xmlTranspose) {
      // Overwrite any previous key offset using informational transpose offsets
      // if any
      this.transpose.computeKeyOptInterval(xmlTranspose, this.startStaff, this.finaleMeasure, this.floatKeys);

      setOctave();

   }

   public String getTonic() {
      return this.keyTime.getTonic();
   }

   public int keySignatureAlter(final String step) {
      return this.keyTime.keySignatureAlter(step);
   }

   public int getXmlFifths() {
      return this.keyTime.getXmlFifths();
   }

   public String getXmlMode() {
      return this.keyTime.getXmlMode();
   }

   public boolean isNonLinearKey() {
      return this.keyTime.isNonLinearKey();
   }

   public void initializeVoicingDefs() {
      short p;
      try {
         // When the data source's current part ID is 0, no voicing definitions are kept. Otherwise
         // each staff keeps one only if it loads for that staff's spec ID, so every staffSpecs
         // entry must be set.
         for (p = 0; p < this.staves; p++) {
            if (this.fx.getCurrentPartID() == 0) {
               voicingDefs[p] = null;
               continue;
            }
            this.voicingDefs[p] = new VoicingDef(this.fx);
            final boolean hasVoicingDef = this.voicingDefs[p].load(staffSpecs[p].getCmper());
            if (!hasVoicingDef) {
               this.voicingDefs[p] = null;
            }
         }
         return;
      } catch (final Exception e) {
         throw new DoletRuntimeException(e, "PartToXml initializeVoicingDefs");
      }
   }

   private void addDashFormatting(Element element) {
      try {
         // Dash and space lengths are written only for save version 30 and above; earlier targets
         // get the element unchanged.
         if (this.parent.getSaveVersion() >= 30) {
            DomTools.addDashFormatting(element, this.parent.getDashLengthTenths(), this.parent.getSpaceLengthTenths());
         }
         return;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml addDashFormatting");
      }
   }

   /**
    * Decides whether a staff style change brings a new part name or abbreviation display that
    * should be written in a print element.
    */
   private boolean checkDisplayChange(final short oldCmper, final short newCmper, final Element oldDisplay,
    final Element newDisplay) {
      // Multi-staff parts never report a change, and neither does a missing new display, an
      // unchanged name ID, a display equal to the old one or one marked print-object no.
      try {
         // Display changes are only reported for a single staff with a new,
         // different display
         if (this.staves > 1 || newDisplay == null || oldCmper == newCmper) {
            return false;
         }

         if (oldDisplay != null && oldDisplay.equals(newDisplay)) {
            return false;
         }

         // A hidden display is not a change
         return !newDisplay.getAttribute("print-object").equals("no");
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml checkDisplayChange");
      }
   }

   private Element createMeasureStyle(final short index) {
      try {
         Element style = null;
         // Builds the start element of the measure style for the staff's alternate notation, or
         // null for notations that have none, so that switchStaffStyle can record its tag name.
         final boolean notesShowOnOtherLayers = alternateShowOtherNotes[index];
         boolean setExceptVoices = false;

         switch (alternateNotation[index]) {
            case StaffSpec.Notation.SLASH_BEATS: // Slashes without stems
               style = doc.createElement("slash");
               style.setAttribute("use-stems", "no");
               if (staffSpecs[index].isAltSlashDots()) {
                  style.setAttribute("use-dots", "yes");
               }
               if (notesShowOnOtherLayers) {
                  setExceptVoices = true;
               }
               // Version 1 targets get no slash-type. Other targets get one only when the
               // measure's actual beat differs from the displayed one.
               if (!parent.isSaveToVersion1()) {
                  final Duration dur = nonDisplayTimeSigDuration(index);
                  if (dur != null) {
                     Element e = DomTools.createTextElement(doc, "slash-type", dur.getType());
                     style.appendChild(e);
                     // One slash-dot per dot of that beat, so a dotted beat adds one.
                     for (int i = 1; i <= dur.getDots(); i++) {
                        e = doc.createElement("slash-dot");
                        style.appendChild(e);
                     }
                  }
               }
               break;
            case StaffSpec.Notation.RHYTHMIC: // Slashes with stems
               style = doc.createElement("slash");
               style.setAttribute("use-stems", "yes");
               if (notesShowOnOtherLayers) {
                  setExceptVoices = true;
               }
               break;
            case StaffSpec.Notation.ONE_BAR_REPEAT: // One-bar repeat
               style = DomTools.createTextElement(doc, "measure-repeat", 1);
               break;
            case StaffSpec.Notation.TWO_BAR_REPEAT: // Two-bar repeat
               // Two-bar repeats also carry slashes 2.
               style = DomTools.createTextElement(doc, "measure-repeat", 2);
               style.setAttribute("slashes", "2");
               break;
            default:
               break;
         }

         if (style != null) {
            style.setAttribute("type", "start");
            // The except-voice lists are written only for the two slash notations, and only when
            // notes on other layers show.
            if (setExceptVoices) {
               // Both voices of each visible layer keep their notes
               exceptVoicesUsed = true;
               for (int layer = 0; layer < MAX_LAYERS; layer++) {
                  if (layerVisible[layer][index]) {
                     // Each visible layer adds both of its export voices, the second through the
                     // true flag; optimizeVoices later renumbers or removes them.
                     final int v1voice = Voices.getExportVoiceFromLayer(layer, index, false);
                     final Element exceptVoice1 = DomTools.createTextElement(doc, "except-voice", v1voice);
                     final int v2voice = Voices.getExportVoiceFromLayer(layer, index, true);
                     final Element exceptVoice2 = DomTools.createTextElement(doc, "except-voice", v2voice);
                     style.appendChild(exceptVoice1);
                     style.appendChild(exceptVoice2);
                  }
               }
            }
         }
         return style;
      } catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml createMeasureStyle");
      }
   }

	/**
	 * Builds a staff-details element for a staff style change, comparing against the old size,
	 * line count and hide flags so that only changed facts are written; the caller inserts it.
	 */
	private Element createStaffDetails(short index, int oldStaffSize, int oldStaffLines, short oldHideStaff) {
		try {
			// Set staff lines
			Element details = doc.createElement("staff-details"); //$NON-NLS-1$
			// Single-staff parts and tab groups, which export as one staff, need no number
			// attribute.
			if (staves > 1 && !pre2003Tab) {
				details.setAttribute("number", Integer.toString(index + 1)); //$NON-NLS-1$
			}
			if (useTabLetters) {
				details.setAttribute("show-frets", "letters"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			short newHideStaff = staffSpecs[index].getHideFlags();
			// Hide-flag changes are written only while the staff counts as always visible; the new
			// value turns printing off or back on.
			boolean changeHideStaff = staffAlwaysVisible[index] && oldHideStaff != newHideStaff;
			if (changeHideStaff) {
				if (newHideStaff != 0) {
					details.setAttribute("print-object", "no"); //$NON-NLS-1$ //$NON-NLS-2$
					// New flags equal to 0xC000 on a spec that is not a whole part add
					// print-spacing yes. Otherwise print-spacing no is written only if the old
					// flags were 0xC000.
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
			// Ordinary staves write staff-lines only when the count changed; tab staves and tab
			// groups always write the string count and the tuning.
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
			// Staff size combines the old size with the spacing scale; a tab group starts from
			// 100. Example: old 100 and scale 75 give round(100 * 75 / 100) = 75, so staff-size 75
			// is written; a result of exactly 100 writes nothing.
			if (oldStaffSize != 100 || Math.round(tenthsScale[index]) != 100) {
				int newStaffSize = (pre2003Tab ? 100 : oldStaffSize);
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
			// MIDI octave numbers start at -1, so note 40 gives 40 / 12 - 1 = 2 and pitch class 40
			// % 12 = 4, step E with no alter. A negative note would make the remainder negative,
			// the table lookup would throw, and the exception is rethrown wrapped.
			int stringOctave = (midiNote / 12);
			stringOctave -= 1;

			int tone = midiNote % 12;
			String stringStep = MIDI_STRING_STEP[tone];
			int stringAlter = MIDI_STRING_ALTER[tone];

			Element tuning = doc.createElement("staff-tuning"); //$NON-NLS-1$

			Element e = DomTools.createTextElement(doc, "tuning-step", stringStep); //$NON-NLS-1$
			tuning.appendChild(e);
			// tuning-alter appears only for the pitch classes that MIDI_STRING_ALTER marks with 1.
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

	/**
	 * Rebuilds both percussion maps for the part's drum staff and gives each percussion note a new
	 * instrument number after those already used; the number added is credited to instrumentCount.
	 */
	private void initializePercussion() {
		try {
			String instrumentPrefix = scorePart.getAttribute("id"); //$NON-NLS-1$
			// Both maps are cleared first, so entries created on demand before this call are
			// discarded.
			percussionByMidi.clear();
			percussionByType.clear();
			short dsCmper = staffSpecs[0].getDrumStaffCmper();
			int oldLastPercInstrumentNumber = lastPercInstrumentNumber;
			// Files at FIN_2010 or later walk the note definitions of the staff's drum library by
			// increment; older files scan MIDI notes 0 to 126 through the play map.
			if (version.GE(Version.FIN_2010)) {
				DrumStaff2010 ds = new DrumStaff2010(fx);
				boolean ok = ds.load(dsCmper);
				if (!ok) {
					return;
				}
				short diCmper = ds.getWhichDrumLib();
				PercussionNoteDef di = new PercussionNoteDef(fx, version);
				int j = lastPercInstrumentNumber;
				short inci = 0;
				// If increment 0 does not load, the next record is used, but only when it belongs
				// to the same library and its increment actually changed.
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
				// The walk stops on a failed next, on a record from another library, or on an
				// increment that did not change, so the same record is never revisited.
				while (ok) {
					j += 1;
					Percussion perc = new Percussion(fx, version);
					// j numbers the instruments one after another from lastPercInstrumentNumber.
					// Entries are keyed by percussion note type, so a repeated type replaces the
					// earlier entry.
					perc.createFromLayoutMap(di, instrumentPrefix, j, percOc);
					percussionByType.put((int) perc.getPercNoteType(), perc);
					inci = di.getInci();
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
				short dfCmper = ds.getWhichDrumLib();
				PercussionNoteDef df = new PercussionNoteDef(fx, version);
				PercussionNoteName dn = new PercussionNoteName(fx);
				int j = lastPercInstrumentNumber;
				for (short i = 0; i < 127; ++i) {
					boolean noteFound = false;
					// Every note in the play map takes an instrument number even if its definition
					// fails to load, so numbers can have gaps. A note whose name fails to load
					// gets a default name numbered from 1.
					if (ds.isPlayMap(i)) {
						j += 1;
						noteFound = df.load(dfCmper, i);
						ok = dn.load(dfCmper, i);
						if (!ok) {
							dn.setText("MusicXML Note " + Integer.toString(i + 1)); //$NON-NLS-1$
						}
						// Only notes with a loaded definition become entries, keyed by MIDI index.
						if (noteFound) {
							Percussion perc = new Percussion(fx, version);
							perc.createFromMap(df, dn, i, instrumentPrefix, j);
							percussionByMidi.put((int) perc.getMidiIndex(), perc);
						}
					}
				}
				lastPercInstrumentNumber = j;
			}
			// Example: starting from 0 with 12 mapped notes, instrumentCount grows by 12.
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
			// In a tab group each staff is one string, so the string count is the staff count.
			// Each string takes the first string pitch of its staff's fret instrument, and a staff
			// whose instrument fails to load keeps pitch 0.
			strings = staves;
			stringTuning = new short[strings];
			FretInstrument fi = new FretInstrument(fx, version);
			for (int i = 0; i < staves; ++i) {
				boolean ok = fi.load(staffSpecs[i].getFretInstID());
				if (ok) {
					stringTuning[i] = fi.getStringPitch(0);
				}
			}
			// The octave drop is applied after every string has been read, so each pitch falls by
			// exactly 12.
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
			// Tab groups use the per-staff tuning instead. A tabStaff of -1 or out of range, or a
			// fret instrument that fails to load, leaves frets, strings and tuning as they were.
			if (pre2003Tab) {
				return;
			}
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
			diatonicFrets = fi.getDiatonicStepsLo() != 0 || fi.getDiatonicStepsHi() != 0;
			// The array is sized to the string count even when that count is zero.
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
			// A table number of zero or less means no shape notes. The tag picks which class reads
			// the table, and any other tag also returns false.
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
			// Loads every record of that table; the result becomes shapeNotesLoaded for the staff.
			return shapeNotes[index].loadAllCmper2(shapeNotesCmper);
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml initializeShapeNotes"); //$NON-NLS-1$
		}
	}

	private void initializeWhatShows(short index) {
		try {
			// Every flag is reset from the current style, so a style change can turn items back on
			// as well as off; measure expressions are always shown.
			showMeasureExpressions[index] = true;
			showTextRepeats[index] = !staffSpecs[index].isNegRepeat();
			showStems[index] = staffSpecs[index].isShowStems();
			// Beams require stems, so a staff without stems never shows beams.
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
			// Only tab note staves take the tuplet setting from the spec; all other staves always
			// show tuplets.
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
	 * Euclid's algorithm leaves the greatest common divisor in a, and the product divided by it is
	 * the least common multiple. Example: 4 and 6 give divisor 2 and 24 / 2 = 12; when both are 0
	 * the result is 0.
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

	/**
	 * Turns a measure-attached graphic into a direction holding an image, or returns null when the
	 * graphic does not load or has no usable file.
	 */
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
			// Save version 31 and above write image height and width; below that, compressed
			// output may rescale the image itself instead.
			boolean exportHeightWidth = parent.getSaveVersion() >= 31;

			// Compressed output stores the image in the container and uses the returned entry
			// path. When sizes cannot be written, a scaled copy is tried first, with the original
			// as the fallback.
			if (parent.isSaveCompressed()) {
				boolean imageAddDone = false;
				if (!exportHeightWidth) {
					boolean needsScaling = graphic.checkForScaling(mg, measureMetrics);
					if (needsScaling) {
						IIOImage scaledImage = graphic.computeScaledImage();
						if (scaledImage != null) {
							filePath = graphic.addImage(parent.getMxlOut(), scaledImage);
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
				// Uncompressed output can only point at an external file, so embedded graphics and
				// empty paths give no direction.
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
			// The graphic's bottom offset sets the placement: zero or more is above, negative is
			// below.
			String placement = (lineadd >= 0 ? "above" : "below"); //$NON-NLS-1$ //$NON-NLS-2$
			image.setAttribute("halign", "left"); //$NON-NLS-1$ //$NON-NLS-2$
			image.setAttribute("valign", "bottom"); //$NON-NLS-1$ //$NON-NLS-2$
			boolean useDefaultX = false;
			boolean useDefaultY = false;
			int tDefaultX = 0;
			int tDefaultY = 0;
			int tRelativeY = 0;
			// With measure metrics the position is absolute: default-x is measured from the
			// measure's left barline when one is known, and default-y comes from the scaled bottom
			// offset. Without metrics only a relative-y from the default placement is written.
			if (measureMetrics != null) {
				double epLeftBarline = parent.getMeasureLeft(mg.getCmper2());
				if (epLeftBarline > 0) {
					double eLeftBarline = epLeftBarline / measureMetrics.getXReduction();
					double eFipLeft = measureMetrics.getFipLeft();
					useDefaultX = true;
					double eFipOffset = 0.0;
					// Example: frame left 300, barline 100 and left offset 60, with stretch and
					// adjust at 1, give (300 - 100 + 60) / 2.4 = 108 tenths after rounding.
					eFipOffset = (eFipLeft - eLeftBarline);
					double eDefaultX = (eFipOffset + posadd * measureMetrics.getHorzStretch());
					double etDefaultX = (eDefaultX * measureMetrics.getAdjustX());
					tDefaultX = (int) Math.round(etDefaultX / 2.4);
				}
				lineadd = (int) (lineadd * measureMetrics.getAdjustY());
				// Force default y/default x
				tDefaultY = (int) Math.round(lineadd / 2.4);
				// Tab groups do not use default-y.
				useDefaultY = !pre2003Tab;
			}
			else {
				int defaultY = Position.defaultY(direction, placement);
				tRelativeY = (int) Math.round((lineadd - defaultY) / Position.getEvpuFactor());
			}
			direction.setAttribute("placement", placement); //$NON-NLS-1$
			// Both defaults, default-y alone, or else relative-y are written; tab groups without
			// metrics get no vertical position.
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
					// Size is scaled like the position; without metrics it is divided by the EVPU
					// factor.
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
			// Sends each shape type to its element builder; types 25, 27 and 28, and any type not
			// listed, produce no element here.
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

	/**
	 * Builds the centre text of a custom line as a direction and rotates it to follow the line
	 * between its start and end attachments.
	 */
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

			Attachment startAttach = startMeasureMetrics.getAttachment(sx, false);
			Attachment endAttach = endMeasureMetrics.getAttachment(sx, true);
			// Without both attachments the text is returned centred but with no rotation or
			// position.
			if (startAttach == null || endAttach == null) {
				return textDirection;
			}
			// Example: an end 100 units further than the start in both x and y gives theta =
			// atan2(100, 100) = 45 degrees and a rotation of -45.
			double theta = Math.atan2(endAttach.getY() - startAttach.getY(), endAttach.getX() - startAttach.getX());
			rotation = -theta * 180.0 / Math.PI;
			// The vertical offset is the average of the two end adjustments; the text's own centre
			// offset is rotated by theta before it is added.
			double yOffset = (sx.getStartTermSeg().getEndPtAdj().getYoffset() + sx.getEndTermSeg().getEndPtAdj()
					.getYoffset()) / 2.0;
			double textXOffset = ls.getCenterFullTextHoriz() * Math.cos(theta) - ls.getCenterFullTextVert()
					* Math.sin(theta);
			double textYOffset = ls.getCenterFullTextVert() * Math.cos(theta) + ls.getCenterFullTextHoriz()
					* Math.sin(theta);
			double xOffset = textXOffset;
			// Horizontal scaling uses the metrics of whichever end measure is being written.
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
	 * Converts a measure text block into a direction, or into notations when MusicText built those
	 * instead, and positions it when the block is auto-framed.
	 */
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
				final String placement = mt.getYdisp() >= 0 ? "above" : "below";
				dirNot.setAttribute("placement", placement);
				DomTools.appendStaff(dirNot, displayStaff);
			} else
				dirNot = portions.getNotations();
			// Only auto-framed blocks get positions; others are returned as built.
			if (tx.isAutoFrame()) {
				double posadd = mt.getXdisp();
				double lineadd = mt.getYdisp();
				if (measureMetrics != null) {
					if (measureMetrics.isUseAdjustX())
						posadd *= measureMetrics.getAdjustX();
					if (measureMetrics.isUseAdjustY()) {
						lineadd *= measureMetrics.getAdjustY();
						// Font sizes follow the vertical adjustment unless the text has a
						// fixed-size portion.
						if (!portions.isIncludesFixedPortion())
							DomTools.scaleFontSize(dirNot, measureMetrics.getAdjustY());
					}
				}
				int tRelativeX = (int) Math.round(posadd / 2.4); // EVPUs to tenths
				int tDefaultY = (int) Math.round(lineadd / 2.4); // EVPUs to tenths
				// Text placed after the measure start takes its x from its position in the
				// measure, so relative-x is set to 0.
				if (edu > 0)
					tRelativeX = 0;
				if (isDirection) {
					// Justify and halign are written only for justification other than left;
					// default-y goes in only if a valign could be added, otherwise only x is
					// written.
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
			// When neither a direction nor notations was built, an error is logged on the measure
			// element found from the measure number minus one.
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
			// Zero or negative channel, bank and unpitched values are left out.
			if (channel > 0) {
				final Element e = DomTools.createTextElement(doc, "midi-channel", channel);
				midiInst.appendChild(e);
			}
			if (bank > 0) {
				final Element e = DomTools.createTextElement(doc, "midi-bank", bank);
				midiInst.appendChild(e);
			}
			if (program > 0 && program <= 128) { // only programs 1-128 are written
				final Element e = DomTools.createTextElement(doc, "midi-program", program);
				midiInst.appendChild(e);
			}
			// The unpitched value is held zero-based and written one-based, so 35 becomes
			// midi-unpitched 36.
			if (unpitched > 0) {
				final Element e = DomTools.createTextElement(doc, "midi-unpitched", unpitched + 1);
				midiInst.appendChild(e);
			}
			// add mix volume and pan unless saving to version 1
			if (!parent.isSaveToVersion1()) {
				// Volume and pan come from the virtual channel's play data, and each is written
				// only when its control is on.
				final ChannelPlayData cp = new ChannelPlayData(fx);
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

	/**
	 * Converts a shape or text expression into a direction, notations or bare sound element. It
	 * computes placement and offsets from the alignment settings, tracks tempo changes, and logs
	 * expressions that give nothing printable.
	 */
	private Element loadScoreExpression(final ScoreExpression dy, final MeasureItem item,
			final short slot, final int displayStaff, final boolean soundOnly,
			final MeasureMetrics measureMetrics) {
		try {

			// displayStaff is one-based, with 0 meaning the first staff; expressions hidden on the
			// staff are dropped unless the item is forced.
			final int thisStaff = displayStaff > 0 ? displayStaff - 1 : 0;
			if (!showMeasureExpressions[thisStaff] && !item.isForced())
				return null;
			Element dirNot = null;
			Element sound = null;
			boolean isDirection = false;
			MusicText mtext = null;
			Expression exp = null;
			TextExpression dt = null;
			boolean wouldExportSvgIfCompressed = false;

			final boolean okToCreateSvg = version.GE(Version.FIN_25) && parent.isSaveCompressed()
					&& !parent.isSaveToVersion1();

			// Shape expressions load a shape definition and build printable text from it; the
			// shape's playback sound is used only when no text was built.
			if (dy.isShapeObject()) {
				final ShapeExpression doShape = new ShapeExpression(fx, version);
				final boolean shapeOK = doShape.load(dy.getDynumber());
				if (!shapeOK)
					return null;
				// No-print shapes, playback-only items and sound-only calls build no text and go
				// down the sound-only path below.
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
						// Records whether the shape would have become an image in compressed
						// output, for the message written when no direction results.
						if (mtext != null)
							wouldExportSvgIfCompressed = mtext.isWouldExportSvgIfCompressed();
					}
				}
				if (mtext == null)
					sound = doShape.createPlayback(doc, parent.isSaveToVersion1());
				exp = doShape;
			} else {
				dt = new TextExpression(fx, version);
				final boolean dtOK = dt.load(dy.getDynumber());
				if (!dtOK)
					return null;
				// Sound-only calls, which loadItem makes inside multimeasure rests, keep just the
				// playback.
				if (soundOnly)
					sound = dt.createPlayback(doc, parent.isSaveToVersion1());
				else {
					// Save text expressions in a map
					final Map<String, MusicText> textExps = parent.getMeasureTextExpressions();
					// Built text is cached per expression number in the parent's map and shared
					// across measures, unless it depends on this particular score expression.
					final String dyNumber = Short.toString(dy.getDynumber());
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
					// Cloned because cached MusicText elements are shared; staff numbers and
					// positions are added only to the copy.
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
			// The sound is cloned for the same reason before its attributes and children are
			// changed.
			if (sound != null)
				sound = (Element) sound.cloneNode(true);
			if (dirNot != null) {
				// The vertical offset starts from the expression's own offset; tab groups never
				// use default-y.
				boolean useDefaultY = !pre2003Tab;
				double lineadd = dy.getVertOff();
				final short inst = fx.slotToInst(slot);
				boolean noteAligned = false;
				if (exp != null) {
					// Alignments 0 and 1 add the above or below baseline offset for the current
					// system and staff plus the note baseline adjustment. 2 and 3 add only that
					// adjustment, and 4 to 9 add the note-aligned position from the measure
					// writer. Any other value falls back to relative placement.
					switch (exp.getVertMeasAlign()) {
					case 0:
						final ExprBaselineAbove xa = new ExprBaselineAbove(fx, version);
						lineadd += xa.getTotalOffset(parent.getSystemNumber(), inst);
						lineadd += exp.getNoteYadjustBaseline();
						break;
					case 1:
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
					// For positions not aligned to notes, the metrics' frame top minus its top
					// staff line value is added.
					if (measureMetrics != null && !noteAligned)
						lineadd += measureMetrics.getFipTop() - measureMetrics.getFipTopStaffLine();
				}
				boolean useDefaultX = false;
				double posadd = dy.getHorzEvpuOff();
				boolean noPosadd = false;
				// Alignments 0, 2, 4, 6 and 8 add the measure-aligned x for directions with
				// metrics. 9 to 14 add the note-aligned x, where a zero result turns default-x
				// off. Other values add the measure x adjustment; notations skip the first two
				// cases.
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
				// For enclosed text, left alignment subtracts the enclosure margin and right
				// alignment adds it.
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
				// Dividing by 2.4 converts, so 48 EVPUs give 20 tenths.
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
					// alignMismatch is set when an halign is wanted but addDirectionHalign does
					// not take it. The x offset is then corrected by hand for simple symbol or
					// dynamics content, or dropped otherwise.
					alignMismatch = halign.length() > 0 && !DomTools.addDirectionHalign(dirNot, halign);
					if (alignMismatch) {
						final Element segno = DomTools.getFirstOfAll(dirNot, "segno");
						final Element coda = DomTools.getFirstOfAll(dirNot, "coda");
						final Element dynamics = DomTools.getFirstOfAll(dirNot, "dynamics");
						final int dirTypeCount = DomTools.getDirectionTypeChildCount(dirNot);
						boolean xFormatOK = dirTypeCount == 1;
						if (!xFormatOK)
							xFormatOK = DomTools.isAllWordsAndSymbol(dirNot);
						// A lone segno or coda moves 18 tenths left when centred and 36 when
						// right-aligned.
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
								// Dynamics width is estimated from the tag names of the marks: one
								// mark named ff has length 2, so centring moves it round(12 * 2 *
								// 0.75) = 18 tenths left and right alignment moves it 36.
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
					// Notations get their offsets on the leaf that getSingleLeaf returns, when
					// there is one.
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
				// The sound plays at the measure start unless it plays at its measure position or
				// at its attachment.
				item.setAtStart(!dy.isPlaybackAtMeaspos() && !dy.isPlaybackAtAttach());
				item.setPlayAtOffset(dy.isPlaybackAtMeaspos());
				if (sound.hasAttribute("tempo")) {
					// A tempo in measure 1 at or before its start records that an initial tempo
					// exists.
					if (item.getMeasure() == 1 && (item.getEdu() <= 0 || item.isAtStart()))
						parent.setAnyInitialTempo(true);
					// The latest tempo by measure and then EDU is remembered, with a negative EDU
					// clamped to 0; loadTempo compares against it to skip repeats.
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
					// Sounds on percussion staves lose their midi-instrument. Elsewhere it is
					// pointed at the staff's expression instrument, or removed when there is none,
					// and a sound left with no attributes or children is dropped.
					boolean removeMidiInst = false;
					// Have to turn off midi-instrument for percussion staff
					if (percussionStaff)
						removeMidiInst = true;
					else {
						final int staffIndex = displayStaff == 0 ? 0 : displayStaff - 1;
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
			// With no printable element, the sound alone is returned. Unless the expression is
			// empty text or this is a sound-only call, a processing instruction or an error note
			// is added to the measure or to the sound.
			if (dirNot == null) {
				final Element thisMeasure = getMeasure(dy.getCmper() - 1);
				final String expressionType = dy.isShapeObject() ? "shape" : "text";
				boolean isExpEmpty = false;
				// Empty text counts as an empty expression when it has no type bits or still
				// produced a sound.
				if (!dy.isShapeObject()) {
					if (dt.isTextEmpty())
						if (dt.getDyTypeBits() == 0 || sound != null)
							isExpEmpty = true;
				}
				if (!isExpEmpty && !soundOnly) {
					ProcessingInstruction missingShapePi = null;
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
				return sound;
			}
			// A sound goes inside a direction; notations cannot hold one, so only an error note is
			// added there.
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

	/**
	 * Builds a sound element for a tempo item, on the first staff only. Items at the same position
	 * as the last tempo, and tempos equal to it, are skipped.
	 */
	private Element loadTempo(final Tempo ac, final MeasureItem item, final int displayStaff, int oldTempo) {
		try {
			final int thisStaff = displayStaff > 0 ? displayStaff - 1 : 0;
			if (thisStaff > 0)
				return null;
			final Element newTempo = ac.createPlayback(doc, oldTempo);
			if (newTempo == null)
				return null;
			if (item.getMeasure() == 1 && item.getEdu() == 0)
				parent.setAnyInitialTempo(true);
			// Only items at or after the last recorded tempo are compared and recorded; earlier
			// ones are returned as built.
			if (item.getMeasure() > lastTempoMeasure || item.getMeasure() == lastTempoMeasure
					&& item.getEdu() >= lastTempoEdu) {
				if (item.getMeasure() == lastTempoMeasure && item.getEdu() == lastTempoEdu)
					return null;                                                 // don't process twice
				final String newTempoValue = newTempo.getAttribute("tempo");
				if (lastTempo.equals(newTempoValue)) // skip an unchanged tempo
					return null;
				lastTempo = newTempoValue;
				lastTempoMeasure = item.getMeasure();
				lastTempoEdu = item.getEdu();
			}
			// Tempo sounds play at their offset within the measure.
			item.setPlayAtOffset(true);
			return newTempo;
		} catch (final Exception exc) {
			throw new DoletRuntimeException(exc, "PartToXml loadTempo");
		}
	}

    /**
     * Creates one score-instrument, with midi-device and midi-instrument elements, for each
     * distinct output route used by any layer or by the expressions of any staff, and records the
     * resulting IDs per layer and staff. Percussion staves add one score-instrument per percussion
     * note.
     */
    private void loadScoreInstruments() {
        try {
            if (staves == 0) {
                return;
            }
            PlayInst pl = new PlayInst(fx, version);
            InstDefinition oc = new InstDefinition(fx, parent.getErrorReport(),
                    version);
            InstDefinitionName ocText = new InstDefinitionName(fx, version);
            new FinPatch(fx);

            // At FIN_2012 with save version 30 or higher, load failures end the current scan
            // instead of the whole method, and a fallback instrument is written when none was
            // made.
            boolean useDummyInstName = (version.GE(Version.FIN_2012)
                    && (parent.getSaveVersion() >= 30));

            percOc = null;
            // Routes seen so far, with row MAX_LAYERS holding the expression route; each stored
            // value is the route number plus one.
            short[][] ocCmpers = new short[MAX_LAYERS + 1][staves];
            instrumentCount = 0;
            for (short i = 0, slot = startSlot; i < staves; i++, slot++) {
                short inst = fx.slotToInst(slot);
                // A staff whose play data fails to load ends the staff scan when the fallback
                // applies, and returns at once otherwise.
                boolean plOK = pl.load(inst);
                if (!plOK) {
                    if (useDummyInstName) {
                        break;
                    } else {
                        return;
                    }
                }

                layer : for (int j = 0; (j <= MAX_LAYERS) && plOK; j++) {
                    // Which organization element applies?
                    short ocCmper = 0;
                    if (j == MAX_LAYERS) {
                        ocCmper = pl.getOutputRouteExpressions();
                    } else {
                        ocCmper = pl.getOutputRouteLayer(j);
                    }
                    // After adding 1, route 0 is stored as 1 and never matches the zero-filled
                    // unused slots of ocCmpers. The same value ends the instrument ID, so route 0
                    // gives P1-I1 in part P1.
                    ++ocCmper;

                    // Has this been found before?
                    int ocFound = -1;
                    int staffFound = -1;
                    // Searches all staves up to this one and every row; a match reuses the ID
                    // already given there instead of creating another score-instrument.
                    search : for (int k = 0; k <= i; k++) {
                        for (int m = 0; m <= MAX_LAYERS; m++) {
                            if (ocCmper == ocCmpers[m][k]) {
                                ocFound = m;
                                staffFound = k;
                                break search;
                            }
                        }
                    }

                    ocCmpers[j][i] = ocCmper;
                    if (ocFound >= 0) {
                        // This is a duplicate instrument
                        // Copy data from other
                        if (j == MAX_LAYERS) {
                            if (ocFound == MAX_LAYERS) {
                                expressionInstruments[i] = expressionInstruments[staffFound];
                            } else {
                                expressionInstruments[i] = layerInstruments[ocFound][staffFound];
                            }
                        } else {
                            if (ocFound == MAX_LAYERS) {
                                layerInstruments[j][i] = expressionInstruments[staffFound];
                            } else {
                                layerInstruments[j][i] = layerInstruments[ocFound][staffFound];
                            }
                        }
                        continue layer;
                    }

                    // A route definition that fails to load ends this staff's layer loop when the
                    // fallback applies, or the whole method otherwise.
                    boolean ok = oc.load(ocCmper);
                    if (!ok) {
                        if (useDummyInstName) {
                            break;
                        } else {
                            return;
                        }
                    }
                    String ocTextName = "";
                    ok = ocText.load(ocCmper);
                    if (ok) {
                        ocTextName = ocText.getText();
                    }
                    // Unnamed routes get a name built from their number, such as Instrument 3.
                    if (ocTextName.length() == 0) {
                        ocTextName = "Instrument " + ocCmper;
                    }

                    // create instrument elements
                    int xmlBank = 0;
                    int xmlPatch = 0;
                    short virtChannel = oc.getVirtChannel();
                    // A negative virtual channel means no channel, no device and no
                    // midi-instrument are written for this route.
                    boolean hasVirtChannel = (virtChannel >= 0);
                    oc.createXmlValues();
                    xmlBank = oc.getXmlBank();
                    xmlPatch = oc.getXmlPatch();
                    int channel = -1;
                    if (hasVirtChannel) {
                        channel = parent.getFinaleChannels().getChannel(virtChannel);
                    }

                    String instID = scorePart.getAttribute("id") + "-I" + ocCmper;
                    Element scoreInst = doc.createElement("score-instrument");
                    DomTools.setTextAttribute(scoreInst, "id", instID, true);
                    Element instName = DomTools.createTextElement(
                            doc, "instrument-name", ocTextName);
                    scoreInst.appendChild(instName);

                    if (version.GE(Version.FIN_2012)) {
                        // sound data
                        String uuid = InstUUID.uuidToString(staffSpecs[i].getInstUuid());

                        // Adds an instrument-sound taken from the staff's instrument UUID when
                        // that UUID is recognised; the result is not needed here.
                        loadInstrumentSound(scoreInst, uuid); // ignore result
                    }

                    if (parent.isVirtInstPlayback() && hasVirtChannel) {
                        // virtual instrument
                        Element virtualInstrument = doc.createElement("virtual-instrument");
                        // Virtual channels are grouped 16 to a bank: channel 35 gives bank 35 / 16
                        // + 1 = 3 and slot 35 % 16 = 3.
                        int viBank = (virtChannel / 16) + 1;
                        int viSlot = virtChannel % 16;
                        AriaSlot ariaSlot = new AriaSlot(fx, version);
                        boolean ariaOK = ariaSlot.query(viBank, viSlot);
                        if (ariaOK) {
                            String virtualLibraryVal
                                    = ariaSlot.getVendorName() + ' '
                                    + ariaSlot.getProductName();
                            String virtualNameVal = ariaSlot.getProgramName();
                            // The library name joins vendor and product with a space, so a length
                            // of 1 means both were empty.
                            if ((virtualLibraryVal.length() > 1)
                                    && (virtualNameVal.length() > 0)) {
                                Element virtualLibrary
                                        = DomTools.createTextElement(doc, "virtual-library", virtualLibraryVal);
                                Element virtualName
                                        = DomTools.createTextElement(doc, "virtual-name", virtualNameVal);
                                virtualInstrument.appendChild(virtualLibrary);
                                virtualInstrument.appendChild(virtualName);
                            }
                        } else {
                            K2Slot k2Slot = new K2Slot(fx, version);
                            boolean k2OK = k2Slot.query(viBank, viSlot);
                            if (k2OK) {
                                String virtualNameVal = ariaSlot.getProgramName();
                                if (virtualNameVal.length() > 0) {
                                    Element virtualName
                                            = DomTools.createTextElement(doc, "virtual-name", virtualNameVal);
                                    virtualInstrument.appendChild(virtualName);
                                }
                            }
                        }
                        scoreInst.appendChild(virtualInstrument);
                    }

                    Element insertPoint = DomTools.getFirstOfAll(scorePart, "midi-device");
                    if (null == insertPoint) {
                        insertPoint = DomTools.getFirstOfAll(scorePart, "midi-instrument");
                    }
                    // Score-instruments go before the first midi-device, or else before the first
                    // midi-instrument, so they come ahead of the playback elements; with neither
                    // present, insertBefore appends.
                    scorePart.insertBefore(scoreInst, insertPoint);

                    if (parent.getFinaleChannels().isMultiDevice()
                            || parent.isVirtInstPlayback()) {
                        Element midiDevice = DomTools.getFirstChild(scorePart, "midi-device");
                        // Save version 30 and above write a midi-device for each instrument;
                        // earlier versions write only the first one.
                        if ((parent.getSaveVersion() >= 30) || (null == midiDevice)) {
                            if (hasVirtChannel) {
                                String deviceName = parent.getFinaleChannels().getDeviceName(virtChannel);
                                // Ports are written one-based, and only when several devices are
                                // in use.
                                int port = parent.getFinaleChannels().getPort(virtChannel) + 1;
                                midiDevice = DomTools.createTextElement(doc, "midi-device", deviceName);
                                if (parent.getFinaleChannels().isMultiDevice()) {
                                    midiDevice.setAttribute("port", Integer.toString(port));
                                }
                                scorePart.appendChild(midiDevice);
                            }
                        }
                    }

                    if (virtChannel >= 0) {
                        Element midiInst = loadMidiInstrument(instID, channel, xmlBank,
                                xmlPatch, 0, virtChannel);
                        scorePart.appendChild(midiInst);
                    }

                    if (j == MAX_LAYERS) {
                        expressionInstruments[i] = instID; // expression instrument
                    } else {
                        layerInstruments[j][i] = instID;
                    }
                    instrumentCount++;
                    // On percussion staves, layer 0 of each staff also builds the percussion
                    // instruments and caches this route's MIDI data for them.
                    if (percussionStaff) {
                        if (j == 0) {
                            if (oc.isPercMapValid()) {
                                percOc = new InstDefinition(oc);
                            }
                            // initializePercussion runs after this route's instrument was counted
                            // and adds its percussion numbers on top.
                            initializePercussion();
                            Iterator<Map.Entry<Integer, Percussion>> iter;
                            if (version.GE(Version.FIN_2010)) {
                                iter = percussionByType.entrySet().iterator();
                            } else {
                                iter = percussionByMidi.entrySet().iterator();
                            }
                            Element percInsert
                                    = DomTools.getFirstOfAll(scorePart, "midi-device");
                            if (null == percInsert) {
                                percInsert = DomTools.getFirstOfAll(scorePart, "midi-instrument");
                            }
                            // Percussion score-instruments go in at the same insertion point as
                            // ordinary ones, in the map's iteration order.
                            while (iter.hasNext()) {
                                Map.Entry<Integer, Percussion> percEntry = iter.next();
                                Percussion perc = percEntry.getValue();
                                Element percInst = doc.createElement("score-instrument");
                                DomTools.setTextAttribute(percInst, "id", perc.getInstrumentID(), true);
                                Element percName = DomTools.createTextElement(doc, "instrument-name",
                                        perc.getInstrumentName(), true);
                                percInst.appendChild(percName);
                                scorePart.insertBefore(percInst, percInsert);
                            }
                            percMidiChannel = channel;
                            percMidiXmlBank = xmlBank;
                            percMidiXmlPatch = xmlPatch;
                            percMidiVirtChannel = virtChannel;
                            // Each percussion instrument gets a midi-instrument on the shared
                            // channel, with its own note as the unpitched value.
                            if (percMidiVirtChannel >= 0) {
                                if (version.GE(Version.FIN_2010)) {
                                    iter = percussionByType.entrySet().iterator();
                                } else {
                                    iter = percussionByMidi.entrySet().iterator();
                                }
                                while (iter.hasNext()) {
                                    Map.Entry<Integer, Percussion> percEntry = iter.next();
                                    Percussion perc = percEntry.getValue();
                                    Element percMidi = loadMidiInstrument(perc.getInstrumentID(), percMidiChannel,
                                            percMidiXmlBank, percMidiXmlPatch, perc.getMidiNote(), percMidiVirtChannel);
                                    scorePart.appendChild(percMidi);
                                }
                            }
                        } // j == 0
                    }
                }
            }
            //
            // Filling in for an instrument load failure of some sort
            //
            if ((instrumentCount == 0) && useDummyInstName) {
                // Fallback instrument with an ID ending in -I0 and the name Unknown; it is kept
                // only if a sound could be attached from staff 0's UUID.
                Element scoreInst = doc.createElement("score-instrument");
                String instID = scorePart.getAttribute("id") + "-I0";
                DomTools.setTextAttribute(scoreInst, "id", instID, true);
                Element instName = DomTools.createTextElement(
                        doc, "instrument-name", "Unknown");
                scoreInst.appendChild(instName);
                String uuid = InstUUID.uuidToString(staffSpecs[0].getInstUuid());
                boolean ok = loadInstrumentSound(scoreInst, uuid);
                if (ok) {
                    scorePart.appendChild(scoreInst);
                }
            }
        } catch (Exception exc) {
            throw new DoletRuntimeException(exc, "PartToXml "
                    + "loadScoreInstruments");
        }
    }

    /**
     * Adds the score-instrument and, unless the cached virtual channel is negative, a
     * midi-instrument for a percussion entry created on demand, using the MIDI data cached by
     * loadScoreInstruments.
     */
    private void loadPercScoreInstrument(Percussion perc) {
        Element percInsert;
        Element percName;
        Element percInst;
        try {
            percInsert = DomTools.getFirstOfAll(scorePart, "midi-device");
            if (null == percInsert) {
                percInsert = DomTools.getFirstOfAll(scorePart, "midi-instrument");
            }
            percInst = doc.createElement("score-instrument");
            DomTools.setTextAttribute(percInst, "id", perc.getInstrumentID(), true);
            percName = DomTools.createTextElement(doc, "instrument-name",
                    perc.getInstrumentName(), true);
            percInst.appendChild(percName);
            scorePart.insertBefore(percInst, percInsert);
            if (percMidiVirtChannel >= 0) {
                Element percMidi = loadMidiInstrument(perc.getInstrumentID(),
                        percMidiChannel, percMidiXmlBank,
                        percMidiXmlPatch, perc.getMidiNote(),
                        percMidiVirtChannel);
                scorePart.appendChild(percMidi);
            }

        } catch (Exception exc) {
            throw (new DoletRuntimeException(exc,
                    "PartToXml loadPercScoreInstrument"));
        }
    }

    private Element loadTextRepeat(TextRepeat ru, MeasureItem item, short slot,
            int displayStaff, MeasureMetrics measureMetrics) {
        try {
            int thisStaff = displayStaff > 0 ? displayStaff - 1 : 0;
            // Text repeats hidden on the staff are skipped unless the item is forced.
            if (!showTextRepeats[thisStaff] && !item.isForced()) {
                return null;
            }

            TextRepeatStyle rs = new TextRepeatStyle(fx, version);
            // The style is read whether or not it loads; its justification bits are used below.
            rs.load(ru.getRepnum());
            MusicText mtext = new MusicText(fx, version);
            mtext.createXml(doc, ru, rs, parent);
            Element dirNot = mtext.getDirection();
            boolean isDirection = false;
            if (null != dirNot) {
                dirNot = (Element) dirNot.cloneNode(true);
                isDirection = true;
                if (displayStaff > 0) {
                    DomTools.appendStaff(dirNot, displayStaff);
                }
            } else {
                dirNot = mtext.getNotations();
                if (null != dirNot) {
                    dirNot = (Element) dirNot.cloneNode(true);
                }
            }
            int posadd = ru.getHorzPos();
            int lineadd = ru.getVertPos();
            // The repeat's individual placement records are scanned by increment until one matches
            // this measure and slot; its offsets are added to the shared ones.
            if (ru.isIndivPlac()) {
                short inci = 0;
                boolean riOK;
                TextRepeatPlacement ri = new TextRepeatPlacement(fx);
                search : do {
                    riOK = ri.load(ru.getRepnum(), inci);
                    if (riOK) {
                        if (ru.getCmper() == ri.getMeasure()) {
                            if (slot == fx.instToSlot(ri.getInstno())) {
                                posadd += ri.getX1add();
                                lineadd += ri.getY1add();
                                break search;
                            }
                        }
                    }
                    // The scan ends at the first increment that fails to load.
                    inci++;
                } while (riOK);
            }

            boolean coda = false;
            boolean segno = false;
            String justify = "";
            short justiBits = rs.getJustiBits();
            if (isDirection) {
                coda = mtext.getName().equals("coda")
                        || mtext.getName().equals("codacoda");
                segno = mtext.getName().equals("segno")
                        || mtext.getName().equals("segnosegno");
                // Justification value 1 writes right and 2 writes center on the words; 0 leaves
                // the default.
                switch (justiBits) {
                    case 1:
                        justify = "right";
                        break;
                    case 2:
                        justify = "center";
                        break;
                }
            }

            String placement = lineadd >= 0 ? "above" : "below";
            boolean useDefaultX = false;
            boolean useDefaultY = false;
            int tDefaultX = 0;
            int tDefaultY = 0;
            int tRelativeY = 0;
            if (isDirection) {
                useDefaultY = !pre2003Tab;
                boolean doubleSignRightJust = false;
                if (null != measureMetrics) {
                    double epLeftBarline = parent.getMeasureLeft(ru.getCmper());
                    // With a known left barline, default-x is measured from it to the frame's left
                    // edge, right edge or centre, as the justification picks, plus the scaled
                    // offset. Any other justification value turns default-x off.
                    if (epLeftBarline > 0.0) {
                        double eLeftBarline = epLeftBarline / measureMetrics.getXReduction();
                        double eFipLeft = measureMetrics.getFipLeft();
                        double eFipRight = measureMetrics.getFipRight();
                        double eFipCenter = (eFipLeft + eFipRight) / 2.0;

                        useDefaultX = true; // use default if set successfully
                        double eFipOffset = 0.0;
                        switch (justiBits) {
                            case 0: {
                                eFipOffset = eFipLeft - eLeftBarline;
                                break;
                            }
                            case 1: {
                                eFipOffset = eFipRight - eLeftBarline;
                                break;
                            }
                            case 2:
                            case 3: {
                                eFipOffset = eFipCenter - eLeftBarline;
                                break;
                            }
                            default: {
                                useDefaultX = false;
                                break;
                            }
                        }

                        // Example: frame centre 500, barline 100 and offset 20, with stretch and
                        // adjust at 1, give (400 + 20) / 2.4 = 175 tenths.
                        double eDefaultX = eFipOffset + (posadd * measureMetrics.getHorzStretch());
                        double etDefaultX = eDefaultX * measureMetrics.getAdjustX();
                        tDefaultX = (int) Math.round(etDefaultX / 2.4);

                        // Right-justified segno or coda symbols move 10 tenths left, and their
                        // doubled forms 20.
                        if ((justiBits == 1) && (coda || segno)) {
                            tDefaultX -= 10;
                            if (mtext.getName().equals("codacoda")
                                    || mtext.getName().equals("segnosegno")) {
                                doubleSignRightJust = true;
                                tDefaultX -= 10;
                            }
                        }
                    }

                    // For justification other than left, default-x is kept only when the
                    // direction-type has exactly one child, except for right-justified double
                    // signs.
                    if ((justiBits != 0) && (DomTools.getDirectionTypeChildCount(dirNot) != 1)
                            && !doubleSignRightJust) {
                        useDefaultX = false;//only use default-x with direction_type with exactly one printed child
                    }
                    lineadd = (int) (lineadd * measureMetrics.getAdjustY());
                }

                tDefaultY = (int) Math.round((double) lineadd / 2.4);
            } else {
                // Notations get a relative-y against the default placement, set to zero for tab
                // groups.
                int defaultY = Position.defaultY(dirNot, placement);
                tRelativeY = (int) Math.round((lineadd - defaultY) / Position.getEvpuFactor());
                if (pre2003Tab) {
                    tRelativeY = 0;
                }
            }

            if (null != measureMetrics && measureMetrics.isUseAdjustY() && !mtext.isIncludesFixedPortion()) {
                DomTools.scaleFontSize(dirNot, measureMetrics.getAdjustY());
            }
            if (isDirection) {
                dirNot.setAttribute("placement", placement);

                if (useDefaultX && useDefaultY) {
                    DomTools.addDirectionPosition(dirNot, tDefaultX, tDefaultY, true);
                } else if (useDefaultY) {
                    DomTools.addDirectionPosition(dirNot, 0, tDefaultY, false);
                } else {
                    DomTools.addDirectionYPosition(dirNot, tRelativeY);
                }

                if (justify.length() > 0) {
                    Element words = DomTools.getFirstOfAll(dirNot, "words");
                    if (null != words) {
                        words.setAttribute("justify", justify);
                    }
                }
                Element sound = null;
                // Markers and repeats without a target write segno or coda labelled with the
                // measure number. When they stop on a count of 2 or more they write fine instead,
                // with time-only above 2.
                if (ru.isMarker() || (ru.getTarget() == 0)) {
                    if (segno) {
                        sound = doc.createElement("sound");
                        sound.setAttribute("segno", Short.toString(ru.getCmper()));
                        sound.setAttribute("divisions", "1024");
                    } else if (coda) {
                        sound = doc.createElement("sound");
                        sound.setAttribute("coda", Short.toString(ru.getCmper()));
                        sound.setAttribute("divisions", "1024");
                    } else if (ru.isStopOnActu() && (ru.getActuate() >= 2)) {
                        sound = doc.createElement("sound");
                        sound.setAttribute("fine", "yes");
                        if (ru.getActuate() > 2) { // Perform the repeat count +1 times
                            sound.setAttribute("time-only", Short.toString(ru.getActuate()));
                        }
                    }
                } else if (ru.isStopOnActu()) {
                    if (ru.getActuate() >= 2) {
                        sound = doc.createElement("sound");
                        sound.setAttribute("fine", "yes");
                    }
                } else if (ru.getTarget() != 0) {
                    // Jumps write dacapo when the target is measure 1. Otherwise single or
                    // unconditional jumps write dalsegno, and counted jumps write tocoda when the
                    // target lies later and dalsegno when it lies earlier.
                    if (ru.isJumpAlways() || (ru.isJumpOnActu() && !ru.isMultActuate())) {
                        int targetMeasure = ru.getTargetMeasure(parent);
                        if (targetMeasure == 1) {
                            sound = doc.createElement("sound");
                            sound.setAttribute("dacapo", "yes");
                        } else if (targetMeasure > 1) {
                            if ((ru.getActuate() == 1) || ru.isJumpAlways()) {
                                sound = doc.createElement("sound");
                                sound.setAttribute("dalsegno", Integer.toString(targetMeasure));
                            } else if (ru.getActuate() >= 2) {
                                sound = doc.createElement("sound");
                                if (targetMeasure > ru.getCmper()) {
                                    sound.setAttribute("tocoda", Integer.toString(targetMeasure));
                                    if (ru.getActuate() > 2) {
                                        sound.setAttribute("time-only", Short.toString(ru.getActuate()));
                                    }
                                } else {
                                    sound.setAttribute("dalsegno", Integer.toString(targetMeasure));
                                    if (ru.getActuate() > 1) {
                                        // perform +1 times
                                        sound.setAttribute("time-only", Short.toString(ru.getActuate()));
                                    }
                                }
                            }
                        }
                    }
                }

                if (null != sound) {
                    dirNot.appendChild(sound);
                }
            }

            // Repeats that built nothing are logged on their measure element.
            if (null == dirNot) {
                Element thisMeasure = getMeasure(ru.getCmper() - 1);
                DomTools.logError(thisMeasure, "Unknown text repeat " + ru.getRepnum()
                        + " at part " + getPartID() + ", measure " + measureToXml.getMeasureNumberAttribute()
                        + ", edu " + item.getEdu());
            }
            return dirNot;
        } catch (Exception exc) {
            throw new DoletRuntimeException(exc, "PartToXml loadTextRepeat");
        }
    }

	/**
	 * Builds a start or stop bracket direction; the brackets table keeps one shape number across
	 * the start and the stop.
	 */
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

			// Line type and line ends come from the shape type; a type without a case gives an
			// empty line type and no ends.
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

			// A negative level means no shape number could be assigned, so nothing is written.
			int level = brackets.getShapeIndex(sx.getCmper(), displayStaff);
			if (level < 0)
				return null;
			brackets.loadShapeNumber(shape, level, true);

			if (stopping) {
				shape.setAttribute("type", "stop");
				shape.setAttribute("line-end", endLineEnd);
				// Later staves of a tab group are forced below, with relative-y lowered by 10
				// tenths per display staff.
				if (pre2003Tab && displayStaff > 1) {
					placement = "below";
					direction.setAttribute("placement", placement);
					relativeY = Position.endRelativeY(shape, sx, placement);
					relativeY -= displayStaff * 10;
				} else {
					defaultY = Position.endDefaultY(sx, measureMetrics);
					// The stop writes default-y only when metrics exist and its rounded value
					// differs from the start's.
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
			// Italic capo chords are not written for version 1 targets, and unplayed chords are
			// written only from save version 30.
			boolean italicize = parent.isChordItalicizeCapo() && !parent.isSaveToVersion1();
			boolean simplify = parent.isChordSimplifySpelling();
			boolean saveUnplayed = (parent.getSaveVersion() >= 30);

			return Chord.createXml(ch, doc, this, ch.getCmper1(), displayStaff,
					saveUnplayed, measureMetrics, simplify, italicize, version);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "PartToXml loadChord");
		}
	}

	/**
	 * Builds custom line shapes. Solid lines may become pedal marks or brackets; solid and dashed
	 * lines become brackets or dashes with their end texts. Character lines become text-only
	 * directions or wavy lines, and empty lines may become hammer-on or pull-off marks.
	 */
	private Element loadCustomLine(SmartShape sx, boolean stopping, int edu, int displayStaff, MeasureMetrics measureMetrics) {

		try {
			CustomLineDefinition ls = new CustomLineDefinition(fx, version);
			// No element is built when the line style fails to load.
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
				// Pedal detection runs only outside tab groups and for display staff 0, 2 or the
				// last staff.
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
						// A recognised pedal line whose start or end type has no pedal mapping is
						// consumed without output.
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
				// Lines that are neither pedal nor already a bracket become brackets if either end
				// style is 1 or 3, or if an end text is a single bar character.
				if (bracket == false && pedal == false) {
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

				// Zero-width lines are empty: they get no bracket or dashes element, though their
				// texts may still be written.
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
							// The line-end value comes from the line style together with the end
							// text.
							lineEnd = ls.getXmlLineEnd(stopping, rightEndText);
							shape.setAttribute("line-end", lineEnd);
						}
					}
					// Stops get vertical data only for shapes not forced horizontal, and equal
					// rounded start and end default-y values clear notHorizontal as well.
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
						// Dash formatting goes on the start only, and only for save version 30 and
						// above.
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

				// Texts are added unless the line ends are both or the line is a pedal; start text
				// goes before the direction-type and stop text after it.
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
							int tTextDefaultY = (int) Math.round(eTextDefaultY / 2.4);
							DomTools.addDirectionPosition(textDirection, 0, tTextDefaultY, false);
						}
						NodeList children = textDirection.getChildNodes();
						Node insertPoint = stopping ? null : directionType;
						int len = children.getLength();
						for (int i = 0; i < len; i++) {
							Node n = children.item(i);
							direction.insertBefore(n.cloneNode(true), insertPoint);
							hasText = true;
						}
					}
				}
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

				// An empty direction-type is removed, and the direction is returned only if it
				// received text.
				if (directionType.hasChildNodes())
					return direction;
				direction.removeChild(directionType);
				if (hasText) {
					return direction;
				}
				// A line with neither an element nor text falls through to the empty-line handling
				// below.
				break;
			}
			case 2:
				// A space as the line character means a text-only line: the start or end text
				// becomes the direction, placed by default-y when metrics exist.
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

					Element notations = doc.createElement("notations");
					Element ornaments = doc.createElement("ornaments");
					shape = doc.createElement("wavy-line");
					boolean trillStart = false;
					// A tilde makes a wavy line under ornaments, and the start may also carry a
					// trill-mark taken from the line's text.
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
							notations = (Element) portions.getNotations().cloneNode(true);
							ornaments = DomTools.getFirstChild(notations, "ornaments");
							if (ornaments == null) {
								ornaments = doc.createElement("ornaments");
								notations.appendChild(ornaments);
							} else {
								Element trill = DomTools.getFirstOfAll(ornaments, "trill-mark");
								if (useDefaultY)
									DomTools.addDefaultY(trill, defaultY);
								else
									DomTools.addRelativeY(trill, relativeY);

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
					// Only shapes at the measure start with a negative x offset get relative-x,
					// and not when the trill-mark already carries it.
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

			// Only empty lines reach this point; they become hammer-on or pull-off technical marks
			// when the line's text names one.
			if (emptyLine == false)
				return null;

			// Only get this far for empty lines.
			// Have something, even if only an empty line to work with.
			OutputShapes shapeTable = null;
			String hammerOnOrPullOff = ls.getTextHammerOnOrPullOff();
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
			// Relative-y is written only for shapes not forced horizontal, and a stop whose
			// default-y matches the start's drops it as well.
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
				addDashFormatting(shape);
			}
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

   private Element loadOctaveShift(SmartShape sx, boolean stopping,
         int displayStaff, MeasureMetrics measureMetrics) {
      Element direction;
      Element directionType;
      Element shape;
      int level;
      try {
         direction = doc.createElement("direction");
         directionType = doc.createElement("direction-type");
         direction.appendChild(directionType);
         shape = null;
         level = 0;
         boolean useDefaultY = false;
         int shiftSize = 0;
         String shiftType = "";
         int increment = 0;
         // Types 4 and 5 give size 8 and types 20 and 21 size 15; the increment stored per staff
         // is 1 or 2, negative for up, and up shifts are placed below.
         switch (sx.getShapeType()) {
         case 4:
            shiftSize = 8;
            shiftType = "up";
            increment = -1;
            break;

         case 5:
            shiftSize = 8;
            shiftType = "down";
            increment = 1;
            break;

         case 20:
            shiftSize = 15;
            shiftType = "up";
            increment = -2;
            break;

         case 21:
            shiftSize = 15;
            shiftType = "down";
            increment = 2;
         }
         String placement = shiftType.equals("up") ? "below" : "above";
         int stateStaff = displayStaff <= 0 ? 0 : displayStaff - 1;
         double defaultY = 0.0;
         int relativeY = 0;
         double relativeX = 0;
         if (stopping) {
            shape = doc.createElement("octave-shift");
            level = octaveShifts.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            octaveShifts.loadShapeNumber(shape, level, false);
            shape.setAttribute("type", "stop");
            // The stop's size is read back from the tracker at the start position, where 2 or -2
            // gives 15 and anything else gives 8, so it matches the start.
            int oldOctaveAdd = octaveAdd.getAdd(stateStaff, sx.getStartMeas(),
                  sx.getStartEduEntry());
            if (oldOctaveAdd == 2 || oldOctaveAdd == -2) {
               shape.setAttribute("size", "15");
            }
            else {
               shape.setAttribute("size", "8");
            }

            if (!pre2003Tab || displayStaff <= 1) {
               double endY = Position.endDefaultY(sx, measureMetrics);
               double startY = Position.startDefaultY(sx, measureMetrics);
               if (measureMetrics != null
                  && Math.round(endY) != Math.round(startY)) {
                  useDefaultY = true;
                  defaultY = endY;
               }
            }

            relativeX = Position.endRelativeX(sx, measureMetrics);
            // After the stop, the active range is closed at the shape's end measure and EDU.
            octaveAdd.bound(stateStaff, sx.getStartMeas(), sx
                  .getStartEduEntry(), sx.getEndMeas(), sx.getEndEduEntry());
         }
         else {
            shape = doc.createElement("octave-shift");
            level = octaveShifts.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            octaveShifts.loadShapeNumber(shape, level, false);
            shape.setAttribute("type", shiftType);
            shape.setAttribute("size", Integer.toString(shiftSize));
            relativeY = Position.startRelativeY(shape, sx, placement);
            if (pre2003Tab && displayStaff > 1) {
               relativeY -= displayStaff * 10;
            }
            else {
               defaultY = Position.startDefaultY(sx, measureMetrics);
               useDefaultY = measureMetrics != null;
            }

            relativeX = Position.startRelativeX(sx, measureMetrics);
            addDashFormatting(shape);
            // The start activates the increment from the shape's start measure and EDU, so
            // getOctaveAdd reports it for the notes that follow.
            octaveAdd.activate(increment, stateStaff, sx.getStartMeas(), sx
                  .getStartEduEntry());
         }

         if (useDefaultY) {
            DomTools.addDefaultY(shape, defaultY);
         }
         else {
            DomTools.addRelativeY(shape, relativeY);
         }

         DomTools.addRelativeX(shape, relativeX);
         directionType.appendChild(shape);
         DomTools.appendStaff(direction, displayStaff);
         octaveShifts.clearIDs();
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml loadOctaveShift");
      }

      return direction;
   }

   /**
    * Builds wavy-line ornaments for trill shapes; shape type 14 also starts with a trill-mark, and
    * other types get only the wavy line.
    */
   private Element loadTrill(SmartShape sx, boolean stopping, int edu,
         int displayStaff, MeasureMetrics measureMetrics) {
      Element notations;
      Element ornaments;
      Element wavyLine;
      int level;
      try {
         notations = doc.createElement("notations");
         ornaments = doc.createElement("ornaments");
         wavyLine = doc.createElement("wavy-line");
         level = 0;
         String placement = "";
         boolean useDefaultY = false;
         double defaultY = 0.0;
         int relativeY = 0;
         double relativeX = 0;
         boolean trillStart = false;
         if (stopping) {
            wavyLine.setAttribute("type", "stop");
            level = wavyLines.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            wavyLines.loadShapeNumber(wavyLine, level, true);
            if (!pre2003Tab || displayStaff <= 1) {
               double endY = Position.endDefaultY(sx, measureMetrics);
               double startY = Position.startDefaultY(sx, measureMetrics);
               if (measureMetrics != null
                  && Math.round(endY) != Math.round(startY)) {
                  useDefaultY = true;
                  defaultY = endY;
               }
            }

            relativeX = Position.endRelativeX(sx, measureMetrics);
         }
         else {
            if (pre2003Tab && displayStaff > 1) {
               placement = "below";
               relativeY = Position.startRelativeY(wavyLine, sx, placement);
               relativeY -= displayStaff * 10;
            }
            else {
               defaultY = Position.startDefaultY(sx, measureMetrics);
               useDefaultY = measureMetrics != null;
               placement = defaultY >= 0.0 ? "above" : "below";
            }

            relativeX = Position.startRelativeX(sx, measureMetrics);
            if (sx.getShapeType() == 14) {
               Element trillElement = doc.createElement("trill-mark");
               if (useDefaultY) {
                  DomTools.addDefaultY(trillElement, defaultY);
               }
               else {
                  DomTools.addRelativeY(trillElement, relativeY);
               }

               if (edu == 0 && relativeX < 0.0) {
                  DomTools.addRelativeX(trillElement, relativeX);
               }

               ornaments.appendChild(trillElement);
               trillStart = true;
            }

            wavyLine.setAttribute("type", "start");
            level = wavyLines.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            wavyLines.loadShapeNumber(wavyLine, level, true);
            wavyLines.clearIDs();
         }

         if (useDefaultY) {
            DomTools.addDefaultY(wavyLine, defaultY);
         }
         else {
            DomTools.addRelativeY(wavyLine, relativeY);
         }

         if (edu == 0 && relativeX < 0.0 && !trillStart) {
            DomTools.addRelativeX(wavyLine, relativeX);
         }

         ornaments.appendChild(wavyLine);
         notations.appendChild(ornaments);
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml loadTrill");
      }

      return notations;
   }

   /**
    * Chooses the default or the short default spread by comparing the shape's length with the
    * parent's cutoff. Only files at FIN_25_3 or later, with metrics and two different defaults,
    * are measured.
    */
   private double getDefaultWedgeSpread(SmartShape sx, boolean stopping,
         MeasureMetrics measureMetrics) {
      short defaultWedgeSpread;
      try {
         defaultWedgeSpread = parent.getDefaultWedgeSpread();
         if (version.LT(Version.FIN_25_3) || measureMetrics == null) {
            return defaultWedgeSpread;
         }

         short defaultShortWedgeSpread = parent
               .getDefaultShortWedgeSpread();
         if (defaultWedgeSpread == defaultShortWedgeSpread) {
            return defaultWedgeSpread;
         }

         short cutoff = parent.getDefaultWedgeSpreadCutoff();
         MeasureMetrics tempMeasureMetrics;
         // Metrics for the end being written come from the caller; the other end's metrics are
         // loaded fresh.
         if (stopping) {
            tempMeasureMetrics = new MeasureMetrics(fx, version);
         }
         else {
            tempMeasureMetrics = measureMetrics;
         }

         MeasureMetrics tempMeasureMetrics2;
         if (stopping) {
            tempMeasureMetrics2 = measureMetrics;
         }
         else {
            tempMeasureMetrics2 = new MeasureMetrics(fx, version);
         }

         boolean metricsOK = false;
         if (stopping) {
            metricsOK = tempMeasureMetrics.load(sx.getStartInst(), sx
                  .getStartMeas());
         }
         else {
            metricsOK = tempMeasureMetrics2.load(sx.getEndInst(), sx
                  .getEndMeas());
         }

         if (!metricsOK) {
            return defaultWedgeSpread;
         }

         Attachment startAttach = tempMeasureMetrics.getAttachment(sx,
               false);
         Attachment endAttach = tempMeasureMetrics2
               .getAttachment(sx, true);
         // A shape spanning systems is measured on one system only: type 2 from its start to the
         // end of the first system, other types from the start of the last system to its end.
         int startSystem = parent.getWhichSystem(sx.getStartMeas());
         int endSystem = parent.getWhichSystem(sx.getEndMeas());
         int sxLength = 0;
         if (startSystem != endSystem) {
            if (sx.getShapeType() == 2) {
               if (startAttach == null) {
                  return defaultWedgeSpread;
               }

               // Steps forward until the system changes or the end measure is passed, then back
               // one, which gives the last measure on the first system.
               short lastMeasOnFirstSystem = sx.getStartMeas();
               do {
                  ++lastMeasOnFirstSystem;
               }
               while (parent.getWhichSystem(lastMeasOnFirstSystem) == startSystem
                  && lastMeasOnFirstSystem <= sx.getEndMeas());

               --lastMeasOnFirstSystem;
               MeasureMetrics endOfSystemMetrics = new MeasureMetrics(fx,
                     version);
               metricsOK = endOfSystemMetrics.load(sx.getStartInst(),
                     lastMeasOnFirstSystem);
               if (!metricsOK) {
                  return defaultWedgeSpread;
               }

               // Right edge of that measure: its position plus its width, divided by the x
               // reduction.
               int endOfSystemX = (int) Math
                     .round((endOfSystemMetrics.getMePosAdj() + endOfSystemMetrics
                           .getMeWidth())
                        / endOfSystemMetrics.getXReduction());
               sxLength = endOfSystemX - startAttach.getX();
            }
            else {
               if (endAttach == null) {
                  return defaultWedgeSpread;
               }

               short firstMeasOnLastSystem = sx.getEndMeas();
               do {
                  --firstMeasOnLastSystem;
               }
               while (parent.getWhichSystem(firstMeasOnLastSystem) == endSystem
                  && firstMeasOnLastSystem >= sx.getStartMeas());

               ++firstMeasOnLastSystem;
               MeasureMetrics startOfSystemMetrics = new MeasureMetrics(fx,
                     version);
               metricsOK = startOfSystemMetrics.load(sx.getEndInst(),
                     firstMeasOnLastSystem);
               if (!metricsOK) {
                  return defaultWedgeSpread;
               }

               int startOfSystemX = (int) Math.round(startOfSystemMetrics
                     .getMePosAdj()
                  / startOfSystemMetrics.getXReduction());
               sxLength = endAttach.getX() - startOfSystemX;
            }

            // Example: with a cutoff of 100, a length of 80 gives the short spread.
            return sxLength >= cutoff ? defaultWedgeSpread
                  : defaultShortWedgeSpread;
         }

         if (startAttach == null || endAttach == null) {
            return defaultWedgeSpread;
         }

         sxLength = endAttach.getX() - startAttach.getX();
         return sxLength >= cutoff ? defaultWedgeSpread
               : defaultShortWedgeSpread;
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml getDefaultWedgeSpread");
      }
   }

   private Element loadWedge(SmartShape sx, boolean stopping, int displayStaff,
         MeasureMetrics measureMetrics) {
      Element direction;
      Element directionType;
      Element wedge;
      int level;
      try {
         direction = doc.createElement("direction");
         directionType = doc.createElement("direction-type");
         direction.appendChild(directionType);
         wedge = null;
         level = 0;
         boolean useDefaultX = false;
         boolean useDefaultY = false;
         int relativeY = 0;
         double relativeX = 0;
         double defaultY = 0.0;
         double defaultX = 0.0;
         // Spread is computed only for a type 2 start or a type 3 stop, and a type 2 start is
         // written as diminuendo. A full, end or start control-point adjustment overrides the
         // default spread.
         boolean decrescendo = stopping ? sx.getShapeType() == 3 : sx
               .getShapeType() == 2;
         int tWedgeSpread = 0;
         if (decrescendo) {
            double etWedgeSpread = 0.0;
            if (sx.isFullCtlPtAdjOn()) {
               etWedgeSpread = sx.getFullCtlPtAdj().getY1offset();
            }
            else if (stopping && sx.isEndCtlPtAdjOn()) {
               etWedgeSpread = sx.getEndTermSeg().getCtlPtAdj().getY1offset();
            }
            else if (!stopping && sx.isStartCtlPtAdjOn()) {
               etWedgeSpread = sx.getStartTermSeg().getCtlPtAdj().getY1offset();
            }
            else {
               etWedgeSpread = getDefaultWedgeSpread(sx, stopping,
                     measureMetrics);
            }

            if (measureMetrics != null) {
               etWedgeSpread *= measureMetrics.getAdjustY();
            }

            // Spread is scaled by the vertical adjustment and divided by 2.4, so 24 becomes 10
            // tenths; it is written only when positive.
            final double WedgeToNoteheadMultiplier = 2.4;
            tWedgeSpread = (int) Math.round(etWedgeSpread
               / WedgeToNoteheadMultiplier);
         }

         if (stopping) {
            wedge = doc.createElement("wedge");
            level = wedges.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            wedges.loadShapeNumber(wedge, level, false);
            wedge.setAttribute("type", "stop");
            if (tWedgeSpread > 0) {
               wedge.setAttribute("spread", Integer.toString(tWedgeSpread));
            }

            if (!pre2003Tab || displayStaff <= 1) {
               double endY = Position.endDefaultY(sx, measureMetrics);
               double startY = Position.startDefaultY(sx, measureMetrics);
               if (measureMetrics != null
                  && Math.round(endY) != Math.round(startY)) {
                  useDefaultY = true;
                  defaultY = endY;
               }
            }

            relativeX = Position.endRelativeX(sx, measureMetrics);
         }
         else {
            wedge = doc.createElement("wedge");
            level = wedges.getShapeIndex(sx.getCmper(), displayStaff);
            if (level < 0) {
               return null;
            }

            wedges.loadShapeNumber(wedge, level, false);
            wedge.setAttribute("type", decrescendo ? "diminuendo"
                  : "crescendo");
            if (tWedgeSpread > 0) {
               wedge.setAttribute("spread", Integer.toString(tWedgeSpread));
            }

            if (pre2003Tab && displayStaff > 1) {
               String placement = "below";
               direction.setAttribute("placement", placement);
               relativeY = Position.startRelativeY(wedge, sx, placement);
               relativeY -= displayStaff * 10;
            }
            else {
               defaultY = Position.startDefaultY(sx, measureMetrics);
               useDefaultY = measureMetrics != null;
               String placement = defaultY >= 0.0 ? "above" : "below";
               direction.setAttribute("placement", placement);
            }

            relativeX = Position.startRelativeX(sx, measureMetrics);
         }

         if (useDefaultY) {
            DomTools.addDefaultY(wedge, defaultY);
         }
         else {
            DomTools.addRelativeY(wedge, relativeY);
         }

         if (useDefaultX) {
            DomTools.addDefaultX(wedge, defaultX);
         }
         else {
            DomTools.addRelativeX(wedge, relativeX);
         }

         directionType.appendChild(wedge);
         DomTools.appendStaff(direction, displayStaff);
         wedges.clearIDs();
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml loadWedge");
      }

      return direction;
   }

   /**
    * Returns the actual beat duration for slash-type in createMeasureStyle when the displayed time
    * signature differs from the actual one. It returns null when they match, when the actual one
    * is composite, or when the measure spec fails to load.
    */
   private Duration nonDisplayTimeSigDuration(short index) {
      try {
         MeasureSpec ms = new MeasureSpec(fx);
         boolean result = ms.load(finaleMeasure);
         if (!result) {
            return null;
         }

         short durDivBeat = ms.getDivBeat();
         short dispDivBeat = ms.getDivBeat();
         boolean composite = ms.isAltDenTimeSig();
         boolean dispComposite = ms.isAltDenTimeSig();
         if (ms.isUseDisplayTimeSig()) {
            dispDivBeat = ms.getDispDivBeat();
            dispComposite = ms.isDisplayAltDenTimeSig();
         }

         // floatTime replaces both values with the staff's own time signature for the measure when
         // one loads.
         if (floatTime) {
            MeasureFloat fl = new MeasureFloat(fx);
            result = fl.load(staffSpecs[index].getCmper(), finaleMeasure);
            if (result) {
               durDivBeat = fl.getDivBeat();
               dispDivBeat = fl.getDivBeat();
               composite = fl.isAltDenTimeSig();
               dispComposite = fl.isAltDenTimeSig();
               if (fl.isUseDisplayTimeSig()) {
                  dispDivBeat = fl.getDispDivBeat();
                  dispComposite = fl.isDisplayAltDenTimeSig();
               }
            }
         }

         if (composite || durDivBeat == dispDivBeat
                  && composite == dispComposite) {
            return null;
         }

         Duration dur = new Duration(fx);
         dur.parse(durDivBeat);
         return dur;
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml nonDisplayTimeSigDuration");
      }
   }

   /**
    * Sets the octave from the tonic step minus the key transposition interval, wrapping into 0 to
    * 6. Step 1 with interval 3 gives -2, wraps to 5 and octave 5; interval -8 gives 9, wraps to 2
    * and octave 3. Chromatic or zero-interval transpositions keep 4.
    */
   private void setOctave() {
      try {
         octave = 4;
         if (transpose.isChromatic() || transpose.getKeyOptInterval() == 0) {
            return;
         }

         int tonicStep = Pitch.stepXmlToFinale(keyTime.getTonic());
         // A tonic that does not convert counts as step 0.
         if (tonicStep < 0) {
            tonicStep = 0;
         }

         tonicStep -= transpose.getKeyOptInterval();
         while (tonicStep < 0) {
            ++octave;
            tonicStep += 7;
         }

         while (tonicStep > 6) {
            --octave;
            tonicStep -= 7;
         }

      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml setOctave");
      }
   }

   public void addEndExtendEntry(int entryNumber) {
      int count = 1;
      // Example: three calls for the same entry leave a count of 3.
      if (endExtendEntries.containsKey(entryNumber)) {
         count = endExtendEntries.get(entryNumber) + 1;
      }

      endExtendEntries.put(entryNumber, count);
   }

   public void addXmlInstrument(String xmlInstrumentID) {
      if (!xmlInstruments.contains(xmlInstrumentID)) {
         xmlInstruments.add(xmlInstrumentID);
      }

   }

   public int getEndExtendEntryCount(int entryNumber) {
      // Returns 0 for entries never added, the map's default.
      return endExtendEntries.get(entryNumber);
   }

   public void removeEndExtendEntry(int entryNumber) {
      endExtendEntries.remove(entryNumber);
   }

   public void adjustEndings(Element measure, boolean left,
         MeasureMetrics measureMetrics) {
      try {
         // Endings keep their state when text repeats show on staff 0. Otherwise endings on the
         // matching barline side are hidden and stripped of layout attributes, except those
         // already marked print-object yes.
         if (showTextRepeats[0]) {
            return;
         }

         NodeList endings = measure.getElementsByTagName("ending");
         int len = endings.getLength();
         for (int i = 0; i < len; ++i) {
            Element ending = (Element) endings.item(i);
            // Each ending's parent is taken to be a barline element carrying a location attribute.
            Element barline = (Element) ending.getParentNode();
            String location = barline.getAttribute("location");
            if (left && location.equals("left") || !left
               && location.equals("right")) {
               String printObject = ending.getAttribute("print-object");
               if (printObject.equals("yes")) {
                  continue;
               }

               ending.setAttribute("print-object", "no");
               ending.removeAttribute("default-y");
               ending.removeAttribute("end-length");
               ending.removeAttribute("font-size");
               ending.removeAttribute("font-weight");
            }
         }
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml adjustEndings");
      }
   }

   public void checkDuration(int dura) {
      // Zero and negative durations are ignored.
      if (dura < smallestDuration && dura > 0) {
         smallestDuration = dura;
      }

   }

   public void checkDuration(int dura, int actualNotes, int normalNotes) {
      try {
         checkDuration(dura);
         if (actualNotes != 0 && normalNotes != 0) {
            // Example: a 3-in-2 tuplet sets the multiplier to lcm(1, 3) = 3, and normal notes 2
            // halve to 1. A 5-in-6 tuplet then gives lcm(3, 5) = 15, and 6 reduces to 3, so the
            // multiplier stays 15.
            multiplier = leastCommonMultiple(multiplier, actualNotes);
            int timeMod = normalNotes;
            while (timeMod % 2 == 0) {
               timeMod /= 2;
            }

            multiplier = leastCommonMultiple(multiplier, timeMod);
         }
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml checkDuration");
      }
   }

   public void checkLastTempo(String newTempo, short measure, int edu) {
      try {
         // Only a position at or after the last recorded tempo replaces it.
         if (measure > lastTempoMeasure
            || measure == lastTempoMeasure && edu >= lastTempoEdu) {
            lastTempo = newTempo;
            lastTempoMeasure = measure;
            lastTempoEdu = edu;
         }

      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml checkLastTempo");
      }
   }

   public void clearShapes(short measure) {
      try {
         // Each table releases shape numbers whose shapes end in this measure; the bend tables and
         // the octave tracker are cleared too.
         slurs.clearEndOfMeasure(measure);
         glissandos.clearEndOfMeasure(measure);
         slides.clearEndOfMeasure(measure);
         hammerOns.clearEndOfMeasure(measure);
         pullOffs.clearEndOfMeasure(measure);
         wedges.clearEndOfMeasure(measure);
         brackets.clearEndOfMeasure(measure);
         dashes.clearEndOfMeasure(measure);
         octaveShifts.clearEndOfMeasure(measure);
         wavyLines.clearEndOfMeasure(measure);
         octaveAdd.clearEndOfMeasure(measure);
         bendHats.clearEndOfMeasure(measure);
         guitarBends.clearEndOfMeasure(measure);
      }
      catch (Exception e) {
         throw new DoletRuntimeException(e, "PartToXml clearShapes");
      }
   }

  // -----
  // convert all the duration values in this score part to standardized divisions
  public void convertDurations() {
    // Rescales the part to the divisions implied by the smallest duration and the tuplet
    // multiplier. Without offsets, smallest 256 and multiplier 3 make the divisions 1024 / 256 * 3
    // = 12, and a duration of 512 becomes 6.
    try {
      // smallestDuration must divide 1024 evenly (or be at least 1024)
      if (smallestDuration == 0)
        return;
      // Nothing changes when the smallest duration is below 1024 and does not divide it evenly,
      // when the multiplier is not below the smallest duration, or when the smallest tempo offset
      // is below 128.
      if (smallestDuration < 1024 && 1024 % smallestDuration != 0)
        return;

      if (multiplier >= smallestDuration)
        return;
      if (smallestTempoOffset < 128)
        return;

      // with offsets present, use a finer base unit for the new divisions value
      if (anyOffset && smallestDuration > 128 && multiplier < 8)
      {
        // Example: smallest 512 and multiplier 1 with offsets present become 128, giving 1024 /
        // 128 = 8 divisions.
        smallestDuration = 128;
      }
      double durVal = 1024.0 / smallestDuration * multiplier;
      String newDivisions = Long.toString(Math.round(durVal));

      DocumentTraversal traversal = (DocumentTraversal) doc;
      DurationFilter durFilter = new DurationFilter();
      // The iterator walks the part's elements that DurationFilter accepts, with entity references
      // expanded.
      NodeIterator iterator = traversal.createNodeIterator(part, NodeFilter.SHOW_ELEMENT, durFilter, true);
      Element old;
      while ((old = (Element) iterator.nextNode()) != null) {
        Element parentNode = (Element) old.getParentNode();
        String tag = old.getTagName();
        if (tag.equals("duration")) {
          Element timeMod = DomTools.getFirstOfAll(parentNode, "time-modification");
          int oldDurVal = DomTools.getIntText(old);
          durVal = (double) oldDurVal / smallestDuration * multiplier;
          int newDurVal = (int) Math.round(durVal);
          // Tuplet notes with a type are recomputed from type and dots instead of being scaled,
          // then multiplied by normal over actual notes. A symbolic 512 at smallest 256 and
          // multiplier 3 gives 6, and 6 * 2 / 3 = 4 for a 3-in-2 tuplet.
          if (timeMod != null) {
            // offset all integer roundoff errors
            Element type = DomTools.getFirstOfAll(parentNode, "type");
            if (type != null) {
              String typeVal = DomTools.getText(type);
              NodeList dots = parentNode.getElementsByTagName("dot");
              newDurVal = Duration.symbolicEdus(typeVal, dots.getLength());
              newDurVal = (int) Math.round((double) newDurVal / smallestDuration * multiplier);

              // now get normal notes and actual notes out of the time modification
              Element normalNotes = DomTools.getFirstOfAll(timeMod, "normal-notes");
              Element actualNotes = DomTools.getFirstOfAll(timeMod, "actual-notes");
              int normalNoteVal = DomTools.getIntText(normalNotes);
              int actualNoteVal = DomTools.getIntText(actualNotes);
              if (normalNoteVal != actualNoteVal && actualNoteVal != 0 && normalNoteVal != 0) {
                newDurVal *= normalNoteVal;
                newDurVal = (int) Math.round((double) newDurVal / actualNoteVal);
              }
            }
          }

          boolean nodeRemoved = false;
          // A zero result removes forward and backup elements outright; a zero note keeps its text
          // and gets an error note.
          if (newDurVal == 0) {
            // process note durations rounded to 0 because it cannot be expressed in divisions
            String parentTag = parentNode.getTagName();
            if (parentTag.equals("forward") || parentTag.equals("backup")) {
              Element grandparentNode = (Element) parentNode.getParentNode();
              grandparentNode.removeChild(parentNode);
              nodeRemoved = true;
            } else {
              DomTools.logError(parentNode, "Invalid duration 0 note exported");
            }
          }
          // Removed nodes are not rewritten, since their parent is gone.
          if (!nodeRemoved) {
            DomTools.replaceText(old, newDurVal);
          }
        } // replace duration
        else if (tag.equals("divisions")) {
          DomTools.replaceText(old, newDivisions);
        } else if (tag.equals("sound")) {
          if (old.hasAttribute("divisions")) {
            old.setAttribute("divisions", newDivisions);
          }
        } else if (tag.equals("offset")) {
          int oldVal = DomTools.getIntText(old);
          // Zero offsets are left alone; others are scaled like durations, and one that rounds to
          // 0 is removed.
          if (oldVal != 0) {
            int newVal = (int) Math.round((double) oldVal / smallestDuration * multiplier);
            if (newVal == 0) {
              parentNode.removeChild(old);
              // Adjust initial x position of smart shapes, dynamics, etc
              // that begin at fractional EDUs.
              int relX = (int) Math.round(oldVal * Position.getEvpuFactor() / 10.0);
              // When the dropped offset is at least a quarter space, its x distance moves onto the
              // direction children. Every existing relative-x shifts by it, and if no earlier
              // child had one, the first child without one gets the distance.
              if (Math.abs(relX) >= Position.getEvpuQuarterSpace()) {
                DirectionFilter dirFilter = new DirectionFilter();
                NodeIterator di = traversal.createNodeIterator(parentNode, NodeFilter.SHOW_ELEMENT, dirFilter, true);
                Element dir;
                int xCount = 0;
                // if multiple children have relative-x, shift them all
                while ((dir = (Element) di.nextNode()) != null) {
                  if (dir.hasAttribute("relative-x")) {
                    int oldX = DomTools.getIntAttribute(dir, "relative-x");
                    // Each relative-x is shifted by the same amount.
                    dir.setAttribute("relative-x", Integer.toString(relX + oldX));
                    xCount++;
                  } else if (xCount == 0) {
                    dir.setAttribute("relative-x", Integer.toString(relX));
                    xCount++;
                  }
                }
              }
            } else {
              DomTools.replaceText(old, newVal);
            }
          }
        } // replace offset
      }
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "ToXml convertDurations");
    }
  }

  // -----
  //
  /**
   * returns the default print-object value (depends on layer visibility)
   */
  public String defaultPrintObject(int layer, int staff) {
    try {
      String result = "";
      // Normal and blank notations print every layer and return no only for hidden ones; other
      // notations return yes only for visible layers. An empty string means no attribute.
      switch (alternateNotation[staff]) {
        case StaffSpec.Notation.NORMAL:
        case StaffSpec.Notation.BLANK_WITH_RESTS:
        case StaffSpec.Notation.BLANK:
          if (!layerVisible[layer][staff])
            result = "no";
          break;
        default:
          if (layerVisible[layer][staff])
            result = "yes";
          break;
      }
      return result;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml defaultPrintObject");
    }
  }

  // -----
  //
  public void findNextStyleChange(short index) {
    // Integer.MAX_VALUE as the EDU starts the search at the end of the current measure.
    findNextStyleChange(index, Integer.MAX_VALUE);
  }

  // -----
  // The search starts at the given EDU of the current measure, such as the pickup offset.
  public void findNextStyleChange(int index, int edu) {
    try {
      boolean ok = staffSpecs[index].loadCurrent(staffSpecs[index].getCmper(), finaleMeasure, edu);
      if (!ok) {
        // When no style range loads, the next change is set to measure 1, EDU 0.
        styleChangeMeasure[index] = 1;
        styleChangeEdu[index] = 0;
      } else {
        styleChangeMeasure[index] = staffSpecs[index].getRangeEndMeas();
        // A range that runs to the end of its measure changes at the start of the next measure,
        // wrapping to 1 past 32767, the largest short value.
        if (staffSpecs[index].getRangeEndEdu() == Integer.MAX_VALUE) {
          if (styleChangeMeasure[index] < 32767)
            styleChangeMeasure[index]++;
          else
            styleChangeMeasure[index] = 1;
          styleChangeEdu[index] = 0;
        }
      }
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml findNextStyleChange");
    }
  }

  // -----
  //
  public void initializeFromStaffStyle(short index, int edu) {
    try {
      // Loads the style in effect at the current measure and EDU into the staff spec and refreshes
      // every per-staff setting from it. The clef comes first, then the line layout, which uses
      // the clef's pitch, then the transposition and the octave.
      boolean ok = staffSpecs[index].loadCurrent(staffSpecs[index].getCmper(), finaleMeasure, edu);
      if (!ok)
        return;

      setClefFromStaff(index, false);

      // These part-wide values take whatever the staff initialised last sets.
      ignoreKey = staffSpecs[index].isNoKey();
      percussionStaff = staffSpecs[index].isPercussionNotes();
      // A staff becomes the tab staff only when it uses tab notation with a fret instrument and is
      // not percussion.
      if (!percussionStaff && staffSpecs[index].isTabNotes() && (staffSpecs[index].getFretInstID() > 0)) {
        tabStaff = index;
        capo = staffSpecs[index].getCapo();
        lowestFret = staffSpecs[index].getLowFret();
        useTabLetters = staffSpecs[index].isUseTabLetters();
      }
      shapeNoteStaff = staffSpecs[index].isShapeNotes();
      // set boolean arrays
      alternateNotation[index] = staffSpecs[index].getAltNotation();
      alternateLayer[index] = staffSpecs[index].getAltLayer();

      if (version.GE(Version.FIN_2010))
        alternateShowOtherNotes[index] = staffSpecs[index].isAltShowOtherNotes();
      else
        alternateShowOtherNotes[index] = staffSpecs[index].isAltShowOtherLayers();

      int maxLayer = fx.getMaxLayers();
      for (int i = 0; i < maxLayer; i++) {
        // The alternate layer is visible only with normal notation and uses the alternate export
        // switches; every other layer follows the show-other-notes flag and the other-layer
        // switches.
        if (i == alternateLayer[index]) {
          layerVisible[i][index] = (alternateNotation[index] == StaffSpec.Notation.NORMAL);
          if (version.GE(Version.FIN_2010)) {
            exportArticulations[i][index] = staffSpecs[index].isAltShowArtics();
            exportExpressions[i][index] = staffSpecs[index].isAltShowExpressions();
            exportLyrics[i][index] = staffSpecs[index].isAltShowLyrics();
            exportSmartShapes[i][index] = staffSpecs[index].isAltShowSmartShapes();
          } else
            exportEntryDetails[i][index] = staffSpecs[index].isAltShowDetails();
        } else {
          layerVisible[i][index] = alternateShowOtherNotes[index];
          if (version.GE(Version.FIN_2010)) {
            exportArticulations[i][index] = staffSpecs[index].isAltShowOtherArtics();
            exportExpressions[i][index] = staffSpecs[index].isAltShowOtherExpressions();
            exportLyrics[i][index] = staffSpecs[index].isAltShowOtherLyrics();
            exportSmartShapes[i][index] = staffSpecs[index].isAltShowOtherSmartShapes();
          } else
            exportEntryDetails[i][index] = staffSpecs[index].isAltShowOtherDetails();
        }
      }

      // set notehead font here
      if (staffSpecs[index].isUsesMfont()) {
        // The staff's own font comes first, then the percussion, tab or normal default.
        noteheadFont[index] = fx.fontNumToName(staffSpecs[index].getMfont());
      } else if (staffSpecs[index].isPercussionNotes()) {
        noteheadFont[index] = defaultPercussionFont;
      } else if (staffSpecs[index].isTabNotes()) {
        noteheadFont[index] = defaultTabFont;
      } else {
        noteheadFont[index] = defaultNoteheadFont;
      }

      accidentalFont[index] = defaultAcciFont;

      computeStaffLinesAndOffsets(index);

      // now go through the staves and see if any is using the opposite key or time setting
      // tally up the staves using the negated version
      short negTimeSigs = 0;
      // Key and time are hidden only when every staff uses the negated setting: with 2 staves and
      // 1 negated time, 1 < 2 keeps showTime true. Staves whose spec is not yet set are not
      // counted.
      short negKeySigs = 0;
      for (int i = 0; i < staves; i++) {
        if (staffSpecs[i] != null) {
          if (staffSpecs[i].isNegTime()) {
            negTimeSigs++;
          }
          if (staffSpecs[i].isNegKey() || staffSpecs[i].isHideKeySigsShowAccis())
          {
            negKeySigs++;
          }
        }
      }
      // hide only if all of them are using the negated version
      showTime = (negTimeSigs < staves);
      showKey = (negKeySigs < staves);

      // and do all important transposition
      transpose.createFromFinale(staffSpecs[index].getTransposition());
      // The style's transposition replaces the old one, and its key offset is recomputed from the
      // current tonic.
      transpose.computeKeyOpt(keyTime.getXmlTonicFifths());

      setOctave(); // after transposition

      // string tuning
      if (pre2003Tab) {
        // The group tuning reads every staff's spec, so it runs only when the last staff is
        // initialised.
        if (index == staves - 1)
          initializePre2003TabStringTuning();
      } else {
        initializeStringTuning();
      }

      // Shape notes load only at FIN_2012 or later; older files get false.
      if (staffSpecs[index].isShapeNotes() && version.GE(Version.FIN_2012))
        shapeNotesLoaded[index] = initializeShapeNotes(index);
      else
        shapeNotesLoaded[index] = false;

      initializeWhatShows(index);

    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml initializeFromStaffStyle");
    }
  }

  // -----
  //
  public void initializeXml(
      String partName, String partAbbreviation,
      Element partNameDisplay, Element partAbbreviationDisplay, boolean printPartName) {
    try {
      // Creates score-part and part for this part ID. setNumber and setDocument must come first,
      // and loadScoreInstruments needs the staff specs.
      scorePart = doc.createElement("score-part");
      scorePart.setAttribute("id", partID);
      // An empty part name is replaced by a placeholder that never prints, and print-object no
      // then also goes on the abbreviation and on both display elements.
      boolean addPrintObjectNo = !printPartName;
      String checkPartName = partName;
      if (checkPartName.length() == 0) {
        checkPartName = "MusicXML Part";
        addPrintObjectNo = true;
      }
      Element pn = DomTools.createTextElement(doc, "part-name", checkPartName, true);
      if (addPrintObjectNo)
        pn.setAttribute("print-object", "no");
      scorePart.appendChild(pn);
      if (partNameDisplay != null) {
        if (addPrintObjectNo) {
          partNameDisplay.setAttribute("print-object", "no");
        } else {
          // append the element, unless it simply duplicates part-name
          // and has no formatting
          if (!partName.equals(NameDisplay.toFinaleString(partNameDisplay))
              || NameDisplay.hasFormatting(partNameDisplay)) {
            scorePart.appendChild(partNameDisplay);
          }
        }
      }
      if (partAbbreviation.length() > 0) {
        Element pa = DomTools.createTextElement(doc, "part-abbreviation", partAbbreviation, true);
        if (addPrintObjectNo)
          pa.setAttribute("print-object", "no");
        scorePart.appendChild(pa);
      }
      if (partAbbreviationDisplay != null) {
        if (addPrintObjectNo) {
          partAbbreviationDisplay.setAttribute("print-object", "no");
        } else {
          // append the element, unless it simply duplicates part-abbreviation
          // and has no formatting
          if (!partAbbreviation.equals(NameDisplay.toFinaleString(partAbbreviationDisplay))
              || NameDisplay.hasFormatting(partAbbreviationDisplay)) {
            scorePart.appendChild(partAbbreviationDisplay);
          }
        }
      }

      // Older files do not export shape notes, so each shape note staff gets an error note on
      // score-part.
      if (version.LT(Version.FIN_2012)) {
        // check for shape note staves
        for (int i = 0; i < staves; i++) {
          if (staffSpecs[i] != null) {
            if (staffSpecs[i].isShapeNotes()) {
              if (staves > 1) {
                DomTools.logError(scorePart,
                        "Unhandled shape note staff " + (i + 1) + " at start of part " + partID);
              } else {
                DomTools.logError(scorePart,
                        "Unhandled shape note staff at start of part " + partID);
              }
            }
          }
        } // for each index to see if there are shape note staves
      }

      // Kept so that switchStaffStyle can tell whether a later name display differs.
      this.partNameDisplay = partNameDisplay;
      this.partAbbreviationDisplay = partAbbreviationDisplay;
      loadScoreInstruments();

      part = doc.createElement("part");
      part.setAttribute("id", partID);

      // The measure list is live, so getMeasure sees measures appended later.
      measures = part.getElementsByTagName("measure");
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml initializeXml");
    }
  }

  // -----
  //
  /**
   * returns a clef element (or the processing instruction of a clef error), or null if there is no new clef to write
   * if edu > 0 this edu is in the middle of a measure
   * <p>
   * Ignores alt-notation
   */
  public Node loadClef(Gfhold gf, Clef oldClef, short staff, int edu) {
    try {
      // The staff's stored clef is the default. With changeable clefs, the Gfhold supplies the
      // clef and its EDU, and a missing Gfhold, or one with no more clefs, gives null.
      lastClefLoaded = clefs[staff]; // default to this unless it's in the gfhold and has changed
      int clefEdu = 0;
      boolean useGfClef = false;

      if (clefCanChange && (gf != null)) {
        if (!gf.isMoreClefs())
          return null; // nothing to process: causes early exit
        // get the current clef from the gfhold
        lastClefLoaded = gf.getClefs();
        clefEdu = gf.getClefEdus();
        useGfClef = true;
      } else if ((gf == null) && clefCanChange) {
        return null;
      }

      Node newClef = null;

      // No clef is written before the Gfhold clef's EDU, when the clef equals oldClef, or in tab
      // groups; at EDU 0 the Gfhold index still steps past its first clef.
      if (edu < clefEdu || lastClefLoaded.equals(oldClef) || pre2003Tab) {
        // no clef if not at a clef specified in the gfhold
        // this prevents redundant clefs
        // this also prevents Tab-only "Tab" staff clefs created from moving the lowercase 't' above the staff as a text clef
        // at the start of the measure, still step past the first gfhold clef
        if (gf != null && edu == 0 && gf.getClefIndex() == 0)
          gf.setClefIndex(gf.getClefIndex() + 1);
      }
      else {
        newClef = lastClefLoaded.createXml(doc);
        // returns null if tag unrecognized
        if (newClef == null)
          return null;
        // Multi-staff parts number the clef from 1; an error comes back as a processing
        // instruction node, which takes no attribute.
        if (staves > 1 && newClef.getNodeType() == Node.ELEMENT_NODE)
          ((Element) newClef).setAttribute("number", Integer.toString(staff + 1));
        // Using a Gfhold clef advances its index, so the next call sees the following one.
        if (useGfClef)
          gf.setClefIndex(gf.getClefIndex() + 1);
      } // created explicitly

      // mark the clef as after the barline if clefAfterBarline is set
      if (newClef != null) {
        // after-barline yes needs save version 30 or more and an element node.
        if (gf != null && edu == 0 && gf.isClefAfterBarline()
                && parent.getSaveVersion() >= 30 && newClef.getNodeType() == Node.ELEMENT_NODE) {
          ((Element) newClef).setAttribute("after-barline", "yes");
        }

        // The written clef becomes the staff clef, which refreshes its pitch references.
        setFinaleClef(staff, lastClefLoaded.getFinaleValue());
      }

      return newClef;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml loadClef");
    }
  }

  // -----
  //
  /**
   * Adds an instrument-sound element, and a solo or ensemble element,
   * for the instrument with the given Finale uuid.
   */
  boolean loadInstrumentSound(Element scoreInst, String uuid) {
    try {
      // Needs a score-instrument and a nonempty UUID.
      if (scoreInst == null || uuid.length() == 0)
        return false;

      // solo
      boolean soloInst = InstUUID.isSoloUuid(uuid);
      // Solo UUIDs write their sound, plus a solo marker when that sound is an ensemble sound.
      // Ensemble UUIDs write the sound and an ensemble marker, and any other UUID returns false.
      if (soloInst) {
        String xmlSoloSound = InstUUID.xmlFromUuidSolo(uuid);
        if (xmlSoloSound.length() > 0) {
          Element instSound = DomTools.createTextElement(doc, "instrument-sound", xmlSoloSound);
          scoreInst.appendChild(instSound);
          if (InstUUID.isEnsembleXml(xmlSoloSound)) {
            // an ensemble sound played by a solo instrument
            Element solo = doc.createElement("solo");
            scoreInst.appendChild(solo);
          }
          return true;
        }
        return false;
      }

      // ensemble
      boolean ensembleInst = InstUUID.isEnsembleUuid(uuid);
      if (!ensembleInst)
        return false;

      String xmlEnsembleSound = InstUUID.xmlFromUuidEnsemble(uuid);
      if (xmlEnsembleSound.length() <= 0)
        return false;

      Element instSound = DomTools.createTextElement(doc, "instrument-sound", xmlEnsembleSound);
      scoreInst.appendChild(instSound);
      Element ensemble = doc.createElement("ensemble");
      scoreInst.appendChild(ensemble);

      return true;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml loadInstrumentSound");
    }
  }

  /**
   * True once the part has an instrument-sound element in one of its score-instruments.
   */
  public boolean isInstrumentSoundFound() {
    return scorePart != null && DomTools.getFirstOfAll(scorePart, "instrument-sound") != null;
  }

  /**
   * Adds an instrument-sound element to the first score-instrument of the part, after its name
   * and abbreviation. A part without a score-instrument is left as it is.
   */
  public void addInstrumentSound(String xmlSound) {
    try {
      Element scoreInst = DomTools.getFirstChild(scorePart, "score-instrument");
      if (scoreInst == null || xmlSound.length() == 0)
        return;
      Element instSound = DomTools.createTextElement(doc, "instrument-sound", xmlSound);
      // Inserted after the abbreviation, or after the name when there is no abbreviation.
      Element insertPoint = DomTools.getFirstChild(scoreInst, "instrument-abbreviation");
      if (insertPoint == null)
        insertPoint = DomTools.getFirstChild(scoreInst, "instrument-name");
      scoreInst.insertBefore(instSound, DomTools.nextElementSibling(insertPoint));
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml addInstrumentSound");
    }
  }

  /**
   * Links the score-part to the file of a linked part in the same container, through the first
   * processing instruction of the score-part, which the import reads back.
   */
  public void addLinkedPartLink(short linkedPartID, boolean saveSmz) {
    try {
      ProcessingInstruction pi = doc.createProcessingInstruction("Finale",
          "link=\"" + getLinkedPartFileName(linkedPartID, saveSmz) + "\"");
      // Placed before the first child, so the link comes ahead of part-name.
      scorePart.insertBefore(pi, scorePart.getFirstChild());
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml addLinkedPartLink");
    }
  }

  /**
   * Returns the container entry name of a linked part, for example "part3.musicxml", or
   * "part3.dat" beside the root "smp.dat" of a SmartMusic file.
   */
  static String getLinkedPartFileName(short linkedPartID, boolean saveSmz) {
    return "part" + linkedPartID + (saveSmz ? ".dat" : ".musicxml");
  }

  // -----
  // return a single element because it has to be added anyway
  public Element loadItem(
      MeasureItem item, short measure, short slot, int edu, int displayStaff, MeasureMetrics measureMetrics) {
    try {
      // Resets the play flags, which the loaders may set again.
      item.setAtStart(false);
      item.setPlayAtOffset(false);
      // Inside a multimeasure rest, expressions are sound-only, and measure text, graphics and
      // shape text are skipped.
      boolean inMultimeasureRest = parent.isInMultimeasureRest(measure);

      // ----- Smart Shape ------
      if (item.getType().equals("Sx")) {
        SmartShape sx = new SmartShape(fx, version);
        boolean ok = sx.load(item.getCmper());
        // A positive increment marks the stop end of a smart shape.
        boolean stopping = item.getInci() > 0;
        if (ok) {
          return loadMeasureShape(sx, stopping, edu, displayStaff, measureMetrics);
        }
      } // end smartshape

      // ----- Dynamic Expression ------
      else if (item.getType().equals("DY")) {
        ScoreExpression dy = new ScoreExpression(fx, version);
        boolean ok = dy.load(item.getCmper(), item.getInci());
        if (ok) {
          return loadScoreExpression(dy, item, slot, displayStaff, inMultimeasureRest, measureMetrics);
        }
      } // end expression

      // ----- Chord ------
      else if (item.getType().equals("Ch")) {
        Chord2010 ch = new Chord2010(fx, version);
        boolean ok = ch.load(item.getCmper(), item.getMeasure(), item.getInci());
        if (ok) {
          return loadChord(ch, displayStaff, measureMetrics);
        }
      } // end Chord

      // ----- Repeat Text  ------
      else if (item.getType().equals("RU")) {
        TextRepeat ru = new TextRepeat(fx, version);
        boolean ok = ru.load(item.getCmper(), item.getInci());
        if (ok) {
          return loadTextRepeat(ru, item, slot, displayStaff, measureMetrics);
        }
      } // end Repeat Text

      // ----- MeasureText ------
      else if (item.getType().equals("mt")) {
        if (inMultimeasureRest)
          return null;
        MeasureText mt = new MeasureText(fx);
        boolean ok = mt.load(item.getCmper(), item.getMeasure(), item.getInci());
        if (ok) {
          return loadMeasureText(mt, edu, displayStaff, measureMetrics);
        }
      } // End MeasureText

      // ----- MeasureGraphic ------
      else if (item.getType().equals("mg")) {
        if (inMultimeasureRest)
          return null;
        // Graphics are not written for version 1 targets.
        if (!parent.isSaveToVersion1()) {
          MeasGraphic mg = new MeasGraphic(fx, version);
          boolean ok = mg.load(item.getCmper(), item.getMeasure(), item.getInci());
          if (ok) {
            return loadMeasGraphic(mg, displayStaff, measureMetrics);
          }
        }
      } // End MeasureGraphic

      // ----- Tempo marker ------
      else if (item.getType().equals("AC")) {
        Tempo ac = new Tempo(fx);
        boolean ok = ac.load(item.getCmper(), item.getInci());
        if (ok) {
          return loadTempo(ac, item, displayStaff, 0);
        }
      } // End tempo marker

      // ----- Measure (Smart) Shape Text ------
      else if (item.getType().equals("SxText")) {
        if (inMultimeasureRest)
          return null;
        // Shape text needs FIN_2K9A or later and metrics, and applies only to shape type 29; ends
        // that lie in other measures load their own metrics.
        if (version.GE(Version.FIN_2K9A) && (measureMetrics != null)) {
          SmartShape sx = new SmartShape(fx, version);
          boolean sxOK = sx.load(item.getCmper());
          if (sxOK && sx.getShapeType() == 29) {
            CustomLineDefinition ls = new CustomLineDefinition(fx, version);
            boolean lsOK = ls.load(sx.getSsLineStyleID());
            if (lsOK) {
              MeasureMetrics startMeasureMetrics = new MeasureMetrics(fx, version);
              MeasureMetrics endMeasureMetrics = new MeasureMetrics(fx, version);
              if (item.getMeasure() == sx.getStartMeas())
                startMeasureMetrics = measureMetrics;
              else
                startMeasureMetrics.load(sx.getStartInst(), sx.getStartMeas());
              if (item.getMeasure() == sx.getEndMeas())
                endMeasureMetrics = measureMetrics;
              else
                endMeasureMetrics.load(sx.getEndInst(), sx.getEndMeas());
              return loadMeasureShapeText(sx, ls, item.getMeasure(), displayStaff, startMeasureMetrics,
                      endMeasureMetrics);
            }
          }
        }
      }
      // Unknown item types and failed loads give null.
      return null;
    } catch (Exception e) {
      throw new DoletRuntimeException(e, "PartToXml loadItem");
    }
  }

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
            // bend maps to guitarBends; bendHats is never returned here.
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
            if (shape.getTagName().equals("hammer-on")
                    || shape.getTagName().equals("pull-off")
                    || shape.getTagName().equals("bend")) // these go under technical
            {
                // An existing technical child is reused, so several marks share it.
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

    /**
     * Writes a note-attached glissando, slide, hammer-on, pull-off or bend, and records the
     * element in its shape table.
     */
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
            // Relative-y slack of half a space is passed to addRelativeY; it drops to 0 when start
            // and end share an EDU.
            int relativeYSlack = Position.getEvpuHalfSpace();
            // Only glissandos get relative positions.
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
                    if (sx.getStartEduEntry() == sx.getEndEduEntry())
                        relativeYSlack = 0;
                    DomTools.addRelativeY(shape, relativeY, relativeYSlack);
                }
                appendNoteheadShape(notations, shape);
            } else // is bend shape
            {
                // Bends collect their data at both ends but append only the start element.
                shapeTable.addBendData(shape, shapeIndex, stopping);
                if (!stopping) // append only at the start of the bend
                    appendNoteheadShape(notations, shape);
                else {
                    if (sx.getShapeType() == 28) {
                        Element note = (Element)notations.getParentNode();
                        // Pitch difference is end minus start, and a missing pitch makes it 0.
                        int side = shapeTable.getEndMidi(shapeIndex)
                                 - shapeTable.getStartMidi(shapeIndex);
                        // a missing pitch gives no bend direction
                        if (shapeTable.getEndMidi(shapeIndex) == 0
                         || shapeTable.getStartMidi(shapeIndex) == 0)
                            side = 0;

                        // For type 28, a downward bend can add a parenthesised level before the
                        // voice and an upward one can hide the note, as the parent's options
                        // select.
                        if (side < 0)
                        {
                            if (parent.isBendParentheses())
                            {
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
                    noAppend = true; // done with shape element, do not store it
                }
            }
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
			    // Types 0, 8 and 40 are placed below and 1, 9 and 41 above; 8, 9, 16, 40, 41 and
			    // 42 are dashed, and 15 and 16 are placed above only in tab groups.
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
			    
		    // Attributes go on starts only; the placement is returned for both ends so it can be
		    // used for positioning.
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

            // Formatting is skipped for version 1.0 targets.
            if (!parent.isSaveToVersion10())
            	slurs.addFormatting(shape, sx, shapeIndex, stopping);

            // A negative index means no slur number was available; an informational message is
            // logged once per export, guarded by the parent's warned flag.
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
            // Tab groups let the slur table recycle numbers.
            boolean allowRecycle = isPre2003Tab();

            if (stopping) {
                shape.setAttribute("type", "stop");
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
                if (pre2003Tab && displayStaff > 1) {
                    relativeY = Position.endRelativeY(shape, sx, placement); 
                    relativeY -= displayStaff * 10;
                } else {
                    defaultY = Position.endDefaultY(sx, measureMetrics);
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
            // Only slurs at the measure start get relative-x, passed to addRelativeX with the
            // value 6.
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

			// Example: voices 1, 3 and 5 used map 1 to 1, 3 to 2 and 5 to 3; unused voices map to
			// 0.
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
				// A voice value above MAX_VOICES indexes past the table and throws, and the
				// exception is rethrown wrapped.
				if (oldVoice != newVoices[oldVoice]) {
					DomTools.replaceText(e, newVoices[oldVoice]);
					// Changes among the first MAX_LAYERS voice numbers are tracked for the mapping
					// written below.
					if (oldVoice <= MAX_LAYERS)
						voice1Staff1VoicesChanged = true;
				}
			}
	    	if (exceptVoicesUsed) {
		    	NodeList exceptVoiceElements = this.part.getElementsByTagName("except-voice");
				int except_len = exceptVoiceElements.getLength();
				// Unused except-voice elements are removed back to front, since the list is live
				// and removal shifts later items.
				for (int i = except_len - 1; i >= 0; i--) {
					Element e = (Element)exceptVoiceElements.item(i);
		    		int oldVoice = DomTools.getIntText(e);
					if (!voicesUsed[oldVoice]) {
						e.getParentNode().removeChild(e);
					}
				}
	
		    	// The list is fetched again after removal, then renumbered with the same table.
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
	    	// Single-staff, single-part scores get one processing instruction per used voice up to
	    	// MAX_LAYERS, placed before the first measure, recording its new voice and its layer.
	    	if (voice1Staff1VoicesChanged && this.staves == 1 && this.parent.getPartCount() == 1) {
	    		// record the voice to layer mapping before the first measure
	    		Element insertPoint = DomTools.getFirstChild(this.part, "measure");
		    	for (int i = 1; i <= MAX_LAYERS; i++) {
		    	    if (voicesUsed[i]) {
		    	    	String pi_data = "voice="+newVoices[i]+" layer="+i;
		    	    	ProcessingInstruction pi = this.doc.createProcessingInstruction("SmartMusic", pi_data);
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
	    	// With at most one score-instrument, the instruments count element is dropped and
	    	// nothing else changes.
	    	if (scoreInstLen <= 1) {
	    		if (this.instruments != null) {
		    		this.instruments.getParentNode().removeChild(this.instruments);
	    			instruments = null;
	    		}
	    		return;
	    	}
	    	boolean instInPart = (this.xmlInstruments.size() > 0);
	    	// When no instrument element is recorded, a midi-instrument anywhere in the part still
	    	// counts as use. Otherwise every score-instrument after the first that has no
	    	// instrument-sound is removed, together with its midi-instrument.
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
			    			if (midiInst != null)
			    				this.scorePart.removeChild(midiInst);
			    		}
			    	}
		    	}
	    	} 
	    	if (instInPart) {
	    		// check each score-instrument to make sure it is used
	    		for (int i = scoreInstLen - 1; i >= 0; i--) {
		    		// Walked back to front, since removal shifts the live list; score-instruments
		    		// with a sound are always kept.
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
	    		// The instruments count is rewritten to the number of referenced IDs, or the
	    		// element is removed when that number is 1 or less.
	    		int oldInstCount = DomTools.getIntText(this.instruments);
	    		int newInstCount = this.xmlInstruments.size();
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
			// Mid-part calls do nothing while the position is still inside the current style
			// range.
			if (!atStartOfPart && !staffSpecs[index].outOfRange(finaleMeasure, edu))
				return;
			// Old values are captured before initializeFromStaffStyle reloads the same spec
			// object; at the start of the part the hide flags are compared against 0.
			short oldFretInstID = this.staffSpecs[index].getFretInstID();
			short oldAltFlag = this.staffSpecs[index].getAltFlag();
			short oldStaffLines = this.staffLines[index];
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
	        
			changeHideStaff = this.staffAlwaysVisible[index]
			    && (oldHideStaff != this.staffSpecs[index].getHideFlags());

            if (atStartOfPart)
			{
        		// At the start of the part every non-default fact is written: tab, hidden, a line
        		// count other than 5 or a spacing scale other than 100; the alternate notation is
        		// always written.
        		changeStaffDetails = pre2003Tab || index == tabStaff
		        	|| changeHideStaff
        		    || staffLines[index] != 5
	        		|| Math.round(tenthsScale[index]) != 100;
	        		
		        changeAlternateNotation = true;
			}
			else
			{
				// Later changes write details only when the hide flags, fret instrument or line
				// count changed, and write measure-style only when the alternate flags changed.
				changeStaffDetails = changeHideStaff || oldFretInstID != this.staffSpecs[index].getFretInstID()
					|| oldStaffLines != this.staffLines[index];
				changeAlternateNotation = oldAltFlag != this.staffSpecs[index].getAltFlag();
				
				fullNameDisplay = this.staffSpecs[index].getFullNameDisplay();
				// Name displays are hidden when the staff name should not show, then compared with
				// the current ones.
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
			    // At EDU 0 an existing print at the head of the measure is reused. A new print
			    // goes first in the measure at EDU 0, or at the end mid-measure.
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
			
			// Attribute changes are skipped for every staff of a tab group except staff 0.
			if ((changeStaffDetails || changeAlternateNotation)
			 	&& (index == 0 || !pre2003Tab))
			{
				Element attributes = null;
				boolean attributesFound = false;
				// Only the start of the part reuses the measure's existing attributes element.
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
    				// The previous staff-size is read from the staff-details for this staff
    				// number, defaulting to 100.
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
						// At the start the old line count is taken as 5, so staff-lines appears
						// only for other counts.
						staffDetails = createStaffDetails(index, oldStaffSize, 5, oldHideStaff);
					}
					else
						staffDetails = createStaffDetails(index, oldStaffSize, oldStaffLines, oldHideStaff);
					if (staffDetails != null) 
					{
				    	// An empty existing staff-details is replaced and its print-object kept;
				    	// otherwise the new one is inserted where getStaffDetailsInsertPoint says.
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
				    // An open measure style is stopped before any new one starts.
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
                    // Recording the new tag name, or an empty one, lets the next change stop it.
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
				// A new attributes element is appended only if it received content.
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
