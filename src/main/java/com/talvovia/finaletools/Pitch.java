/*
 * Converts note pitches between MusicXML (step letter, alter and octave) and a Finale-style form:
 * tcd, a signed diatonic step count from a reference pitch, plus an alteration. On import,
 * createFinalePitch reads a pitch, rest, unpitched, root or bass element and derives tcd and
 * finaleAlteration against the part tonic, a staff line pitch or C4. On export, the createXml
 * methods start from Note or ChordDef values and walk diatonic steps through stepAndOctave. They
 * then apply octave offsets, key signature, chromatic transposition, percussion staff mapping or
 * capo before building DOM elements. The conversion methods overwrite the shared instance fields,
 * so an instance holds the last pitch it computed, and valid is set once a conversion completes.
 */
package com.talvovia.finaletools;

import com.talvovia.util.StringIntHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

//class Pitch
// handles note pitch conversions
//******************************************************************************

final class Pitch 
{

	// **************
	// data members
	// **************
	
	private boolean valid = false; // check before using. valid will be false for e.g. invalid pitch step letter
	private boolean unpitched = false;
	/**
	 * Upper-case MusicXML letter "C" to "B"; stepAndOctave sets it to an empty string when the
	 * computed step index has no letter.
	 */
	private String step = "";
	private int octave = 0;
	/**
	 * Absolute semitone alteration as written in MusicXML, for example -1 for a flat, not relative
	 * to the key signature.
	 */
	private int xmlAlter = 0;
	/**
	 * Must be set with setInstrumentID before createFinalePitch if an unpitched note on a
	 * percussion staff is to be resolved through the part's percussion map.
	 */
	private String instrumentID = "";
	
	/**
	 * Signed diatonic steps from a reference pitch, with 7 steps to the octave; the reference is
	 * the part tonic and octave on normal staves, and C4 or the staff line pitch on percussion
	 * staves.
	 */
	private short tcd = 0;
	/**
	 * On import, xmlAlter minus the key signature alter for the step (zero on percussion staves);
	 * on export, the alteration taken from the Note or ChordDef.
	 */
	private short finaleAlteration = 0; 

	
	// **************
	// static data
	// **************
	
	// step names indexed by Finale step number
	private final static String stepToXml[] = { "C", "D", "E", "F", "G", "A", "B"};

	// midi handling, indexed by chromatic step within the octave
	private final static short[] midiTcd = { 0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6 };
	/**
	 * Together with midiTcd this spells each chromatic step with sharps: index 6 gives step 3 (F)
	 * and alter 1, so F#.
	 */
	private final static short[] midiAlter = { 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0 };

	// chromatic conversion values
    // index is number of chromatic steps from C
    // contents are correct letter name values
    // for index 0-11
	private final static String[] chromaticToSharpStep = {"C", "C", "D", "D", "E", "F", "F", "G", "G", "A", "A", "B"};  
	/**
	 * Each step table pairs with the alter table of the same name; index 1 is C with +1 in the
	 * sharp pair and D with -1 in the flat pair, and the neutral pair spells C#, Eb, F#, Ab and
	 * Bb.
	 */
	private final static String[] chromaticToFlatStep = {"C", "D", "D", "E", "E", "F", "G", "G", "A", "A", "B", "B"}; 
	private final static String[] chromaticToNeutralStep = {"C", "C", "D", "E", "E", "F", "F", "G", "A", "A", "B", "B"};
	// and corresponding alteration values
	private final static int[] chromaticToSharpAlter = {0,1,0,1,0,0,1,0,1,0,1,0};
	private final static int[] chromaticToFlatAlter = {0,-1,0,-1,0,0,-1,0,-1,0,-1,0};
	private final static int[] chromaticToNeutralAlter = {0,1,0,-1,0,0,1,0,-1,0,-1,0};
	
	/**
	 * Letter to diatonic index 0..6; callers treat a negative result as an unknown letter.
	 */
	private final static StringIntHashMap stepToFinale;
	/**
	 * Letter to semitones above C in the natural scale, used to turn a spelling into a chromatic
	 * number.
	 */
	private final static StringIntHashMap stepToChromatic;
	
	static {
		// Both maps are filled and locked once at class load, before any method reads them.
		stepToFinale = new StringIntHashMap(-1);
		stepToFinale.put("C",0);
		stepToFinale.put("D",1);
		stepToFinale.put("E",2);
		stepToFinale.put("F",3);
		stepToFinale.put("G",4);
		stepToFinale.put("A",5);
		stepToFinale.put("B",6);
		stepToFinale.lock();
	//	stepToFinale must be locked

		stepToChromatic = new StringIntHashMap(0);
		stepToChromatic.put("C",0);
		stepToChromatic.put("D",2);
		stepToChromatic.put("E",4);
		stepToChromatic.put("F",5);
		stepToChromatic.put("G",7);
		stepToChromatic.put("A",9);
		stepToChromatic.put("B",11);
		stepToChromatic.lock();
	//	stepToChromatic must be locked	
	};
	
	// **************
	// constructors
	//***************
	
	Pitch() {
	};

	/**
	 * Field-by-field copy; the String fields are shared references.
	 */
	Pitch(Pitch source) {
	//	table must be locked
		valid = source.valid;
		unpitched = source.unpitched;
		step = source.step;
		octave = source.octave;
		xmlAlter = source.xmlAlter;
		instrumentID = source.instrumentID;
		tcd = source.tcd;
		finaleAlteration = source.finaleAlteration;
	}

	/**
	 * Copy moved by a number of diatonic steps; tcd and both alterations are copied unchanged and
	 * only step and octave move, so E4 with steps -3 becomes B3. If the source letter is unknown,
	 * the source step and octave are kept.
	 */
	Pitch (Pitch source, int steps)
	{
	//	table must be locked
		valid = source.valid;
		unpitched = source.unpitched;
		xmlAlter = source.xmlAlter;
		instrumentID = source.instrumentID;
		tcd = source.tcd;
		finaleAlteration = source.finaleAlteration;
		boolean ok = stepAndOctave(source.step, source.octave, steps);
		if (!ok) {
			step = source.step;
			octave = source.octave;
		}
	}

	/**
	 * Sets only the given fields; valid stays false and tcd stays zero.
	 */
	Pitch(String step, int octave)
	{
		this.step = step;
		this.octave = octave;
	}

	Pitch(String step, int alter, int octave)
	{
		this.step = step;
		this.xmlAlter = alter;
		this.octave = octave;
	}

	// **************
	// accessors
	// **************
	
	int getXmlAlter() {
		return xmlAlter;
	}

	short getFinaleAlteration() {
		return finaleAlteration;
	}

	String getInstrumentID() {
		return instrumentID;
	}

	void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}	
	
	int getOctave() {
		return octave;
	}

	String getStep() {
		return step;
	}

	short getTcd() {
		return tcd;
	}
	
	boolean isUnpitched() {
		return unpitched;
	}

	boolean isValid() {
		return valid;
	}

	// **************
	//private methods
	// **************

	private boolean stepAndOctave (String startStep, int startOctave, int steps) {
		// Walks steps diatonically from the start pitch and writes step and octave. Example: A3
		// with steps 10 first takes one octave (octave 4, difference 3), then index 5+3=8 wraps to
		// 1 with octave 5, giving D5. An unknown start letter returns false and leaves the fields
		// untouched.
		try {
			int thisStep = stepToFinale.get(startStep);
			if (thisStep < 0) {
				return false;
			}
			int thisOctave = startOctave;
			int difference = steps;
			while (difference > 6) {
				thisOctave++;
				difference -= 7;
			}
			while (difference < -6) {
				thisOctave--;
				difference += 7;
			}
			thisStep += difference;
			while (thisStep > 6) {
				thisOctave++;
				thisStep -= 7;
			}
			while (thisStep < 0) {
				thisOctave--;
				thisStep += 7;
			}
			octave = thisOctave;
			step = stepFinaleToXml(thisStep);
			return !step.isEmpty();
		} catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch stepAndOctave");
		}
	}
	
	/**
	 * Moves this pitch in place from its current step and octave.
	 */
	private boolean stepAndOctave (int steps) {
		return stepAndOctave(step, octave, steps);
	}	

	private boolean appendDisplayStepAndOctave(Document doc, Element parent, Note note, PartToXml part, int staff, int edu, boolean usingPercussionClef) {
		// Positions a rest for display by writing display-step and display-octave under parent;
		// returns false when no position can be given.
		try {

			// initialize
			unpitched = true;
			tcd = note.getTcd();
			finaleAlteration = note.getAlteration();
			
			boolean result = false;
			// Percussion staves measure tcd from C4, other staves from the part tonic and octave.
			if (part.isPercussionStaff()) {
				result = stepAndOctave("C", 4, tcd);
			}
			else {
				result = stepAndOctave(part.getTonic(), part.getOctave(), tcd);
			}
			if (!result) {
				return false;
			}
			
			// Adds the part's octave offset for this staff, measure and position before the range
			// checks.
			octave += part.getOctaveAdd(staff, part.getFinaleMeasure(), edu);
			
			// check for invisible rest down at transposed octave 101
			// TODO: what about invisible rests in part with no clef changes?
			if (octave > 100 && parent.getTagName().equals("rest")) {
				parent.setAttribute("print-object", "no");
				return true;
			}
			// MusicXML octaves run 0 to 9; outside that the caller gets false and nothing is
			// appended.
			if (octave < 0 || octave > 9) {
				return false;
			}
			
			if (usingPercussionClef) {
				if (part.isPercussionStaff()) {
					// On a percussion staff the distance from C4 is reapplied from the staff's
					// line pitch.
					int staffStep = wholeSteps("C", 4, step, octave);
					Pitch staffLine = part.getStaffLinePitch(staff);
					boolean ok = stepAndOctave(staffLine.getStep(), staffLine.getOctave(), staffStep);
					if (!ok) {
						return false;
					}
				}
				else {
					// On other staves the distance from the staff-step reference to this pitch,
					// plus the reference's distance to the staff line pitch, is applied from C4.
					Pitch staffStepReference = part.getStaffStepPitch(staff);
					int staffStep = wholeSteps(staffStepReference, this);
					int lineOffset = wholeSteps(staffStepReference, part.getStaffLinePitch(staff));
					boolean ok = stepAndOctave("C", 4, staffStep + lineOffset);
					if (!ok) {
						return false;
					}
				}
				boolean ok = correctUnpitchedForDoubleSpacedStaff(part, staff);
				if (!ok) {
					return false;
				}
			}

			Element element = DomTools.createTextElement(doc, "display-step", step);
			parent.appendChild(element);
			element = DomTools.createTextElement(doc, "display-octave", octave);
			parent.appendChild(element);
			return true;
			
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Pitch appendDisplayStepAndOctave");
		}
		
	}
	
	
	/**
	 * Integer division splits a MIDI number into octave and chromatic step. Example: 61 gives
	 * octave 4 and index 1, so tcd 0 and alteration 1 (C# at C4); 47 gives octave 2 and index 11,
	 * so tcd 6 + 7 * -2 = -8 with alteration 0.
	 */
	private void fromMidi(short midiValue) {
		try {
			int octave = midiValue / 12 - 1;
			int stepVal = midiValue % 12;
			tcd = (short)(Pitch.midiTcd[stepVal] + 7 * (octave - 4));
			finaleAlteration = midiAlter[stepVal];
			return;
		} catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch fromMidi");
		}
	}
	
	/**
	 * Handles chromatic transposition: finds the concert spelling from the old tcd, then the
	 * written spelling from the tcd moved by the diatonic interval, and corrects xmlAlter so the
	 * semitone distance between them matches the part's chromatic step count.
	 */
	private boolean initFinaleValuesChromatic(PartToXml part) {
		
		try {
			// initialize
			final short oldTcd = tcd;
			final short newTcd = (short)(oldTcd + part.getTransposeChromaticInterval());

			boolean ok = stepAndOctave(part.getTonic(), part.getOctave(), oldTcd);
			if (!ok) {
				return false;
			}
			
			final String oldStep = step;
			final int oldOctave = octave;
			// Adding the key signature alter turns the relative alteration into an absolute
			// semitone offset.
			final int oldAlter = finaleAlteration + part.keySignatureAlter(step);
			
			ok = stepAndOctave(part.getTonic(), part.getOctave(), newTcd);
			if (!ok) {
				return false;
			}
			
			final String newStep = step;
			final int newOctave = octave;
			// The written pitch also carries the part's transposition alter.
			final int newAlter = finaleAlteration + part.getTransposeChromaticAlter() + part.keySignatureAlter(step);
			
			// check calculation
			
			final int oldChromatic = stepToChromatic.get(oldStep) + oldAlter;
			final int newChromatic = stepToChromatic.get(newStep) + newAlter;

			// Example with all key alters zero: old C4 gives 0 + 48 = 48; a new B3 with alter -1
			// gives 10 + 36 = 46; the change is 2, so if getTransposeChromaticSteps returns 2 the
			// correction is 0.
			final int chromaticChange = (oldChromatic + oldOctave * 12) - (newChromatic + newOctave * 12);
			final int correction = chromaticChange - part.getTransposeChromaticSteps();

			// save new values with the correction applied
			
			tcd = newTcd;
			// Only tcd and xmlAlter are updated here; step and octave keep the values from the
			// second walk.
			xmlAlter = newAlter + correction;
			return true;
		} catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch initFinaleValuesChromatic");
		}
	}
	
	// initFinaleValues needs to check for transposition and call initFinaleValuesChromatic if necessary
	private boolean initFinaleValues(short tcd, short alter, PartToXml part) {
		try {
			unpitched = false;
			this.tcd = tcd;
			finaleAlteration = alter;
			if (part.isTransposeChromatic()) {
				return initFinaleValuesChromatic(part);
			}
			boolean ok = stepAndOctave(part.getTonic(), part.getOctave(), this.tcd);
			if (!ok) {
				valid = false;
				return false;
			}
			
			// For example, if keySignatureAlter gives +1 for the step and the relative alteration
			// is 0, xmlAlter becomes 1.
			xmlAlter = finaleAlteration + part.keySignatureAlter(step);

		} catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch initFinaleValues");
		}
		return true;
	}

	// percussion staves: values relative to C4, no key signature
	private boolean initFinaleValuesPercussion(short tcd, short alter) {

		try {
			unpitched = false;
			this.tcd = tcd;
			finaleAlteration = alter;
			boolean ok = stepAndOctave("C", 4, this.tcd);
			if (!ok) {
				valid = false;
				return false;
			}
			
			// No key signature or transposition is applied, so the written alter equals the given
			// alteration.
			xmlAlter = finaleAlteration;

		} catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch initFinaleValuesPercussion");
		}
		return true;
	}
	/**
	 * Trimmed and upper-cased, so " e " reads as "E".
	 */
	private String getXmlStep(Element pitch, String stepName) {
		
		Element thisStep = DomTools.getFirstChild(pitch, stepName);
		return DomTools.getText(thisStep).trim().toUpperCase();
		
	}
	
	private int getXmlAlter(Element pitch, String alterName) {
		
		Element thisAlter = DomTools.getFirstChild(pitch, alterName);
		// A missing alter element means no alteration.
		if (thisAlter == null) {
			return 0;
		}
		return DomTools.getIntText(thisAlter);
		
	}

	private int getXmlOctave(Element pitch, String octaveName) {

		Element thisOctave = DomTools.getFirstChild(pitch, octaveName);
		return DomTools.getIntText(thisOctave);
	
	}

	/**
	 * Signed diatonic distance from the reference to the current pitch. Example: C4 to E5 gives 1
	 * * 7 + 2 = 9. An unknown letter on either side returns 0, the same result as a unison.
	 */
	private static int wholeSteps(String referenceStep, int referenceOctave, String currentStep, int currentOctave) {
		
		int referencePitch = stepToFinale.get(referenceStep);
		if (referencePitch < 0) {
			return 0;
		}
		int currentPitch = stepToFinale.get(currentStep);
		if (currentPitch < 0) {
			return 0;
		}
		
		int stepDiff = currentPitch - referencePitch;
		int octaveDiff = currentOctave - referenceOctave;
		
		return octaveDiff * 7 + stepDiff;
		
	}
	
	private static int wholeSteps(Pitch referencePitch, Pitch currentPitch) {
		return wholeSteps (referencePitch.step, referencePitch.octave, currentPitch.step, currentPitch.octave);
	}
	
	
	/**
	 * Lowers the spelled pitch by capoValue semitones and respells it for the key direction.
	 * Example: E with alter 0, capo 2 and xmlFifths 1 gives chromatic 4 - 2 = 2, and the sharp
	 * tables yield D with alter 0.
	 */
	private void alterXmlForDisplay(short capoValue, int xmlFifths, boolean simplifySpelling) {
		
		try {
			
			// A negative capo never changes anything; capo 0 only respells when simplifySpelling
			// is set.
			if (capoValue < 0 || (capoValue == 0 && !simplifySpelling)) {
				return;
			}
			int chromatic = stepToChromatic.get(step) - capoValue;
			
			final String originalStep = step;
			final int originalXmlAlter = xmlAlter;
			
			// When true, the old alter is folded into the chromatic index and then replaced by the
			// table alter; otherwise the old alter is kept and the table alter is added on top.
			final boolean alterFirst = simplifySpelling || finaleAlteration == 0;
			
			if (alterFirst) {
				chromatic += xmlAlter;				
			}
			
			// Wraps into 0..11, so C with capo 2 gives -2, then 10, which becomes A# or Bb.
			while (chromatic < 0) {
				chromatic += 12;
			}
			while (chromatic >= 12) {
				chromatic -= 12;
			}
			
			// The key's fifths choose the spelling direction; in a key with no fifths, the note's
			// own alteration sign decides.
			if (xmlFifths > 0 || (xmlFifths == 0 && finaleAlteration > 0)) {
				// major/minor sharp-oriented
				step = chromaticToSharpStep[chromatic];
				if (alterFirst) {
					xmlAlter = chromaticToSharpAlter[chromatic];
				}
				else {
					xmlAlter += chromaticToSharpAlter[chromatic];
				}
			}
			else if (xmlFifths < 0 || (xmlFifths == 0 && finaleAlteration < 0)){
				// major/minor flat-oriented
				step = chromaticToFlatStep[chromatic];
				if (alterFirst) {
					xmlAlter = chromaticToFlatAlter[chromatic];
				}
				else {
					xmlAlter += chromaticToFlatAlter[chromatic];
				}
			}
			else {
				// C major/minor
				step = chromaticToNeutralStep[chromatic];
				if (alterFirst) {
					xmlAlter = chromaticToNeutralAlter[chromatic];
				}
				else {
					xmlAlter += chromaticToNeutralAlter[chromatic];
				}
			}
			
			// reset if necessary to avoid incorrect enharmonic spelling
			if (!simplifySpelling && ((xmlAlter > 1 && xmlFifths <= 0) || (xmlAlter < -1 && xmlFifths >= 0))) {
				step = originalStep;
				xmlAlter = originalXmlAlter;
				alterXmlForDisplay(capoValue, xmlFifths, true);
			}
			
			return;
			
		} catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch alterXmlForDisplay");
		}
	}	
		
	/**
	 * Spells the note from its tcd and alteration, then adds the staff's octave offset.
	 */
	private boolean computeXmlPitchValues(Note note, PartToXml part, int staff, int edu) {
		
		try {
			
			boolean ok = initFinaleValues(note.getTcd(), note.getAlteration(), part);
			if (!ok) {
				return false;
			}
			octave += part.getOctaveAdd(staff, part.getFinaleMeasure(), edu);
			
			// compensate octave shift for pre-2003 tab clefs
			if (part.isOctaveUp() && part.isPre2003Tab()) {
				octave -= 1;
			}
			return true;
			
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Pitch computeXmlPitchValues");
		}
		
	}
	
	/**
	 * On a staff whose tenths scale is exactly 200.0, halves the diatonic distance from G4,
	 * rounding with Math.round. Example: B4 is 2 steps above G4 and becomes A4; a distance of -3
	 * gives -1.5, which rounds to -1, so F4. A distance of zero leaves the pitch as it is.
	 */
	private boolean correctUnpitchedForDoubleSpacedStaff(PartToXml part, int staff) {
		
		try {
			
			boolean ok = true;
			
			final boolean staffIsLargeSpaced = part.getTenthsScale(staff) == 200.0;
			
			// fix alignment for double-spaced percussion staves
			if (staffIsLargeSpaced) {
				final int secondLineDiff = wholeSteps("G", 4, step, octave);
				if (secondLineDiff != 0) {
					ok = stepAndOctave("G", 4, (int) Math.round(secondLineDiff / 2.0));
				}
			}
			return ok;
			
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Pitch correctUnpitchedForDoubleSpaceStaff");
		}
		
	}
	
	// respells unusual alterations for display, depending on key mode and spelling
	
	private void simplifyDisplaySpelling(int xmlFifths, String xmlMode) {
		
		try {
			boolean needSimplify = xmlAlter < -1 || xmlAlter > 1;
			if (xmlAlter == 1) {
				if (xmlMode.equals("major")) {
					needSimplify = tcd == 2 || tcd == 6; 
				}
				else if (xmlMode.equals("minor")) {
					needSimplify = tcd == 1 || tcd == 5;
				}
			}
			else if (xmlAlter == -1) {
				if (xmlMode.equals("major")) {
					needSimplify = tcd == 0 || tcd == 3;
				}
				else if (xmlMode.equals("minor")) {
					needSimplify = tcd == 6 || tcd == 2;
				}
			}
			
			// Even when the mode test does not call for it, Fb, Cb, E# and B# are respelled.
			if (!needSimplify) {
				// flats into C or F
				if (xmlAlter == -1 && (step.equals("F") || step.equals("C"))) {
					needSimplify = true;
				}
				// sharps into E or B
				else if (xmlAlter == 1 && (step.equals("E") || step.equals("B"))) {
					needSimplify = true;
				}
			}

			if (needSimplify) {
				// A capo of 0 with simplify keeps the sounding pitch and only respells it: Fb
				// gives chromatic 4, which every table spells E with alter 0.
				alterXmlForDisplay ((short)0, xmlFifths, true);
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Pitch simplifyDisplaySpelling");
		}
		
	}
	
	// **********************
	// static methods
	// **********************
	
	static String stepFinaleToXml(int finaleStep) {
		// An index outside 0..6 returns an empty string instead of throwing, which stepAndOctave
		// reports as failure.
		try {
			return stepToXml[finaleStep];
		}
		catch (java.lang.ArrayIndexOutOfBoundsException ae) {
			return "";
		}
		catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch stepFinaleToXml");
		}
	}
	
	static int stepXmlToFinale (String xmlStep) {
		return stepToFinale.get(xmlStep);
	}

	
	// **********************
	// methods
	// **********************
	
	int wholeStepsTo(String currentStep, int currentOctave) {
		// Positive when the given pitch lies above this pitch.
		return wholeSteps(step, octave, currentStep, currentOctave);
	}
	
	/**
	 * Reads a MusicXML pitch, rest, unpitched, root or bass element and sets tcd and
	 * finaleAlteration for the part. Any other tag name keeps the previous step, alter and octave.
	 */
	void createFinalePitch(Element pitch, PartFromXml part, short staff, int measure, int edu) {
				
		try {
			// initialize
			
			valid = false;
			tcd = 0;
			finaleAlteration = 0;
			
			if (pitch == null) {
				return;
			}
			
			final String tagName = pitch.getTagName();
			Percussion perc = null;
			unpitched = false;
			boolean chord = false;
			
			boolean treatAsPercussion = false;
			
			if (tagName.equals("pitch")){
				// use values as-is
				step = getXmlStep(pitch, "step");
				xmlAlter = getXmlAlter(pitch, "alter");
				octave = getXmlOctave(pitch, "octave");
			}
			else if (tagName.equals("rest")) {
				unpitched = true;
				
				treatAsPercussion = part.canTreatAsPercussion(staff);
				
				step = getXmlStep(pitch, "display-step");
				// A rest without a display position gets no tcd, and valid stays false.
				if (step.isEmpty()) {
					return;
				}
				octave = getXmlOctave(pitch, "display-octave");
			}
			else if (tagName.equals("unpitched")) {
				unpitched = true;

				treatAsPercussion = part.canTreatAsPercussion(staff);
				
				step = getXmlStep(pitch, "display-step");
				
				// avoid half or fullsteps to percussion staves
				xmlAlter = 0;
				
				octave = getXmlOctave(pitch, "display-octave");
				
				// hard-code pitches for generic unpitched elements
				if (step.isEmpty() && treatAsPercussion) {
					
					// A generic unpitched note without a display step gets a fixed position by
					// staff line count; other counts leave the step empty.
					switch (part.getStaffLines(staff)) {
					case 1:
						step = "E";
						octave = 4;
						break;
					case 2:
						step = "F";
						octave = 4;
						break;
					case 3:
						step = "G";
						octave = 4;
						break;
					case 4:
						step = "A";
						octave = 4;
						break;
					case 5:
						step = "B";
						octave = 4;
						break;
					default:
						break;
					}
				}
				
				// A known percussion instrument sets tcd and alteration from its MIDI number and
				// returns early, marked valid.
				if (part.isPercussionStaff() && !instrumentID.isEmpty()) {
					// A known instrument sets tcd and alteration from its MIDI number, skipping
					// the staff calculation below.
					perc = part.getPercussion(instrumentID);
					if (perc != null) {
						fromMidi(perc.getMidiIndex());
						valid = true;
						return;
					}
				}
				
			}
			else if (tagName.equals("root")) {
				// Chord roots and basses take the part's octave and are exempt from the octave
				// offset.
				chord = true;
				
				step = getXmlStep(pitch, "root-step");
				xmlAlter = getXmlAlter(pitch, "root-alter");
				octave = part.getOctave();

			}
			else if (tagName.equals("bass")) {
				chord = true;
				
				step = getXmlStep(pitch, "bass-step");
				xmlAlter = getXmlAlter(pitch, "bass-alter");
				octave = part.getOctave();

			}
			
			// initialize local octave for displayed octave -> concert octave conversion
			int finaleOctave = octave;

			// add octave transpositions
			if (!chord) {
				
				finaleOctave += part.getOctaveAdd(staff, measure, edu);
			}
			
			if (part.isPercussionStaff()) {
				Pitch staffLine = part.getStaffLinePitch(staff);
				// On percussion staves tcd is counted from the staff line pitch, not the tonic.
				tcd = (short)wholeSteps(staffLine.getStep(), staffLine.getOctave(), step, finaleOctave);
			}
			else if (treatAsPercussion) {
				// staff-relative percussion offset
				int stepOffset = 0;

				// calculate non-perc-staff offset
				if (part.getStaffLines(staff) != 5) {
					// Staves other than five lines add the distance between the line pitch and the
					// staff-step reference; two-line staves also add the note's distance from F4.
					stepOffset = wholeSteps(part.getStaffLinePitch(staff), part.getStaffStepPitch(staff));
					if (part.getStaffLines(staff) == 2) {
						stepOffset += wholeSteps("F", 4, step, finaleOctave);
					}
				}
				tcd = (short)(wholeSteps(part.getTonic(), part.getOctave(), step, finaleOctave) + stepOffset);
			}
			else {
				tcd = (short)wholeSteps (part.getTonic(), part.getOctave(), step, finaleOctave);
			}
			
			// Moves a chord step that falls below the reference up one octave, so -2 becomes 5;
			// values of -8 or lower stay negative.
			if (chord && tcd < 0) {
				tcd = (short)(tcd + 7);
			}
			
			if (part.isPercussionStaff()) {
				finaleAlteration = 0;
			}
			else {
				// Stores the alteration relative to the key: xmlAlter 1 on a step the key already
				// raises by 1 gives 0.
				finaleAlteration = (short) (xmlAlter - part.getKeySignatureAlter(step));
			}
			
			valid = true;
			return;

		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Pitch createFinalePitch");
		}
		
	}
	
	
	/**
	 * Returns a pitch element, or null when the note cannot be spelled; valid is set only on
	 * success.
	 */
	Element createXmlPitch(Document doc, Note note, PartToXml part, int staff, int edu) {
		
		try {
			
			boolean ok = computeXmlPitchValues(note, part, staff, edu);
			if (!ok) {
				return null;
			}
			
			Element pitch = doc.createElement("pitch");

			Element e = DomTools.createTextElement(doc, "step", step);
			pitch.appendChild(e);
			
			if (xmlAlter != 0)	{
				e = DomTools.createTextElement(doc, "alter", xmlAlter);
				pitch.appendChild(e);
			}

			// Octaves outside 0..9 are clamped and logged rather than rejected, so the element is
			// still produced.
			if (octave < 0 || octave > 9) {
				int clampedOctave = (octave < 0) ? 0 : 9;
				DomTools.logError(pitch, "Invalid octave value " + octave + " clamped to " + clampedOctave);
				e = DomTools.createTextElement(doc, "octave", clampedOctave);
			}
			else {
				e = DomTools.createTextElement(doc, "octave", octave);
			}
			pitch.appendChild(e);
			
			valid = true;
			return pitch;
		}
		catch (Exception exc) {
			throw new DoletRuntimeException(exc, "Pitch createXmlPitch");
		}
	}

	/**
	 * Spells the note as if pitched, then turns it into a staff position relative to C4 for the
	 * unpitched element.
	 */
	Element createXmlUnpitched(Document doc, Note note, PartToXml part, int staff, int edu) {

		try {
			
			unpitched = true;
			
			boolean ok = computeXmlPitchValues(note, part, staff, edu);
			if (!ok) {
				return null;
			}
			
			Pitch staffStepReference = part.getStaffStepPitch(staff);
			int staffStep = wholeSteps(staffStepReference, this);
			// The staff-step reference's distance to the line pitch is added so the position lines
			// up with the staff lines.
			int lineOffset = wholeSteps(staffStepReference, part.getStaffLinePitch(staff));

			ok = stepAndOctave("C", 4, staffStep + lineOffset);
			if (!ok) {
				return null;
			}
			
			ok = correctUnpitchedForDoubleSpacedStaff(part, staff);
			if (!ok) {
				return null;
			}
			
			Element unp = doc.createElement("unpitched");
			Element dispStep = DomTools.createTextElement(doc, "display-step", step);
			Element dispOctave = DomTools.createTextElement(doc, "display-octave", octave);
			unp.appendChild(dispStep);
			unp.appendChild(dispOctave);
			return unp;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Pitch createXmlUnpitched normal notation");
		}
	}

	/**
	 * Positions a percussion note using an instrument looked up by MIDI number or by type,
	 * depending on indexIsMidi.
	 */
	Element createXmlUnpitched(Document doc, Note note, PartToXml part, int staff, int index, boolean indexIsMidi) {

		try {
			
			unpitched = true;
			tcd = note.getTcd();
			finaleAlteration = note.getAlteration();
			
			Percussion perc = null;
			
			if (indexIsMidi) {
				perc = part.getPercussionByMidi(index);
			}
			else {
				perc = part.getPercussionByType(index);
			}
			
			int staffStep = 0;
			
			// Without an active instrument, the note's tcd from C4 serves as the staff step.
			if (perc == null || !perc.isActive()) {
				boolean ok = stepAndOctave("C", 4, tcd);
				if (!ok) {
					return null;
				}
				staffStep = wholeSteps("C", 4, step, octave);
			}
			else if (perc.isActive()) {
				// An active instrument supplies its own staff step.
				staffStep = perc.getStaffStep();
			}
			
			Pitch staffLine = part.getStaffLinePitch(staff);
			// The staff step is counted from the staff's line pitch.
			boolean ok = stepAndOctave(staffLine.getStep(), staffLine.getOctave(), staffStep);
			if (!ok) {
				return null;
			}
			ok = correctUnpitchedForDoubleSpacedStaff(part, staff);
			if (!ok) {
				return null;
			}
			Element unp = doc.createElement("unpitched");
			Element dispStep = DomTools.createTextElement(doc, "display-step", step);
			Element dispOctave = DomTools.createTextElement(doc, "display-octave", octave);
			unp.appendChild(dispStep);
			unp.appendChild(dispOctave);
			return unp;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Pitch createXmlUnpitched percussion notation");
		}

	}

	// chord creation only
	
	Element createXmlRoot(Document doc, ChordDef chord, PartToXml part, boolean simplifySpelling)
	{
		// Builds a chord root element: spells the root, optionally simplifies it, then applies a
		// local capo only to what is written out.
		try {
			boolean ok = true;
			if (part.isPercussionStaff()) {
				ok = initFinaleValuesPercussion(chord.getRootScaleNum(), chord.getRootAlter());
			}
			else {
				ok = initFinaleValues(chord.getRootScaleNum(), chord.getRootAlter(), part);
			}
			
			if (!ok) {
				return null;
			}
			
			// Simplification runs before the capo shift, so the capo respelling starts from the
			// simplified spelling.
			if (simplifySpelling) {
				simplifyDisplaySpelling(part.getXmlFifths(), part.getXmlMode());
			} 
				
			final String oldStep = step;
			final int oldXmlAlter = xmlAlter;
			
			// The capo applies only when the chord uses a local capo with a positive value.
			final boolean useCapo = chord.isUseLocalCapo() && chord.getCapoValue() > 0;

			if (useCapo) {
				alterXmlForDisplay(chord.getCapoValue(), part.getXmlFifths(), simplifySpelling);
			}
			
			Element root = doc.createElement("root");
			Element e = DomTools.createTextElement(doc, "root-step", step);
			// A hidden root keeps its element but gets empty display text, and its alter is marked
			// not printed.
			if (!chord.isShowRoot()) {
				e.setAttribute("text", "");
			}
			root.appendChild(e);
			if (xmlAlter != 0) {
				e = DomTools.createTextElement(doc, "root-alter", xmlAlter);
				if (!chord.isShowRoot()) {
					e.setAttribute("print-object", "no");
				}
				root.appendChild(e);
			}
			
			// Restores the concert spelling, so after the call the instance holds the pitch before
			// the capo shift.
			if (useCapo) {
				step = oldStep;
				xmlAlter = oldXmlAlter;
			}
			
			valid = true;
			return root;
	 	}
	 	catch (Exception exc) {
			throw new DoletRuntimeException(exc, "pitch CreateXmlRoot");
		}
	}

	// chord creation only
	Element createXmlBass(Document doc, ChordDef chord, PartToXml part, boolean simplifySpelling)
	{
		// Builds a bass element the same way as createXmlRoot, from the alternate bass values and
		// without the show-root handling.
		try {
		
			boolean ok = true;
			if (part.isPercussionStaff()) {
				ok = initFinaleValuesPercussion(chord.getAltBassScaleNum(), chord.getAltBassAlter());
			}
			else {
				ok = initFinaleValues(chord.getAltBassScaleNum(), chord.getAltBassAlter(), part);
			}

			if (!ok) {
				return null;
			}

			if (simplifySpelling) {
				simplifyDisplaySpelling(part.getXmlFifths(), part.getXmlMode());
			}

			final String oldStep = step;
			final int oldXmlAlter = xmlAlter;
			
			final boolean useCapo = chord.isUseLocalCapo() && chord.getCapoValue() > 0;
			
			if (useCapo) {
				alterXmlForDisplay(chord.getCapoValue(), part.getXmlFifths(), simplifySpelling);
			}
			Element bass = doc.createElement("bass");
			Element e = DomTools.createTextElement(doc, "bass-step", step);
			bass.appendChild(e);
			if (xmlAlter != 0) {
				e = DomTools.createTextElement(doc, "bass-alter", xmlAlter);
				bass.appendChild(e);
			}
			
			if (useCapo) {
				step = oldStep;
				xmlAlter = oldXmlAlter;
			}
			
			valid = true;
			return bass;
	 	}
	 	catch (Exception exc) {
			throw new DoletRuntimeException(exc, "pitch CreateXmlBass");
		}
	}

	Element createXmlRest (
							Document doc, 
							Note note, 
							PartToXml part, 
							int staff, 
							int edu,
							boolean usingPercussionClef
	) {
		
		// valid follows the outcome, so a failed rest leaves the instance invalid and returns
		// null.
		try {
			
			Element rest = doc.createElement("rest");
			boolean result = appendDisplayStepAndOctave(doc, rest, note, part, staff, edu, usingPercussionClef);
			if (result) {
				valid = true;
				return rest;
			}
			else {
				valid = false;
				return null;
			}
		} catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch createXmlRest");
		}
		
	}
	
	// displaced position is an offset relative to the clef center
	
	static void addDefaultRestOffset(
							Element rest, 
							Clef clef,
							int offset, 
							PartToXml part, 
							int staff, 
							boolean usingPercussionClef
	) {
		
		// Writes a default display position for a rest, offset diatonic steps from the clef's
		// split point. Silently writes nothing when the position cannot be computed or falls
		// outside octaves 0..9.
		try {
			
			Pitch splitPointReference = clef.splitPointReference();
			
			if (usingPercussionClef) {
				int lineOffset = wholeSteps(part.getStaffStepPitch(staff), part.getStaffLinePitch(staff));
				// With a percussion clef, the reference is first moved by the distance from the
				// staff-step reference to the line pitch.
				boolean ok = splitPointReference.stepAndOctave(lineOffset);
				if (!ok) {
					return;
				}
			}
			
			// Example: a split point of B4 with offset -2 gives G4.
			Pitch p = new Pitch(splitPointReference, offset);
			if (usingPercussionClef) {
				boolean ok = p.correctUnpitchedForDoubleSpacedStaff(part, staff);
				if (!ok) {
					return;
				}
			}
			
			if (p.octave < 0 || p.octave > 9) {
				return;
			}
			
			Document doc = rest.getOwnerDocument();
			
			Element element = DomTools.createTextElement(doc, "display-step", p.step);
			rest.appendChild(element);
			element = DomTools.createTextElement(doc, "display-octave", p.octave);
			rest.appendChild(element);
			
			return;
			
		} catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch addDefaultRestOffset");
		}
	}
	
	/**
	 * Returns the MIDI number of the spelled pitch; staff-tuning and unpitched elements read their
	 * own child names.
	 */
	static short midiNote(Element element) {

		// get midi note number from xml elements for 
		// pitch, unpitched, or staff-tuning elements
		
		try {
			final String tag = element.getTagName();
			String stepName = "step";
			String alterName = "alter";
			String octaveName = "octave";
			if (tag.equals("staff-tuning")) {
				stepName = "tuning-step";
				alterName = "tuning-alter";
				octaveName = "tuning-octave";
			}
			else if (tag.equals("unpitched")) {
				stepName = "display-step";
				// Unpitched elements have no alter, and the empty name skips that lookup.
				alterName = "";
				octaveName = "display-octave";
			}
			
			Element e = DomTools.getFirstChild(element, stepName);
			final String step = DomTools.getText(e).toUpperCase();
			int alter = 0;
			if (!alterName.isEmpty()) {
				e = DomTools.getFirstChild(element, alterName);
				alter = DomTools.getIntText(e);
			}
			e = DomTools.getFirstChild(element, octaveName);
			final int octave = DomTools.getIntText(e);
			
			// calculate result
			int value = 12 * (octave + 1);
			value += Pitch.stepToChromatic.get(step);
			value += alter;
			return (short)value;
		}
		catch (Exception exc) {
			throw new DoletRuntimeException(exc, "Pitch midiNote");
		}
	}
	
	/**
	 * Spells tcd from the tonic the same way stepAndOctave does, without touching any instance,
	 * then returns the signed diatonic distance from the clef's split point. An unknown tonic
	 * returns 0.
	 */
	static int stepsFromCenter(short tcd, short finaleClef, String tonic, int refOctave) {

		try {
			
			int step = stepToFinale.get(tonic);
			if (step < 0) {
				return 0;
			}
			
			int octave = refOctave;

			int difference = tcd;
			while (difference > 6) {
				octave++;
				difference -= 7;
			}
			while (difference < -6) {
				octave--;
				difference += 7;
			}
			
			step += difference;
			
			while (step > 6) {
				octave++;
				step -= 7;
			}
			while (step < 0) {
				octave--;
				step += 7;
			}
			Pitch splitPoint = Clef.splitPointReference(finaleClef);
			
			// Example: a pitch of D5 against a split point of B4 gives 1 * 7 + (1 - 6) = 2.
			return (octave - splitPoint.getOctave()) * 7 + 
					(step - stepXmlToFinale(splitPoint.getStep()));
			
		} catch(Exception e) {
			throw new DoletRuntimeException(e, "Pitch stepsFromCenter");
		}
	}
	
	@Override
	public String toString() {
		// One 'b' per flat or '#' per sharp sits between letter and octave: alter 1 on C4 gives
		// "C#4", and alter -2 on B3 gives "Bbb3".
		StringBuilder b = new StringBuilder();
		b.append(step);
		for(int i = 0; i > xmlAlter; i--) {
			b.append('b');
		}
		for(int i = 0; i < xmlAlter; i++) {
			b.append('#');
		}
		b.append(octave);
		return b.toString();
	}
		
}
