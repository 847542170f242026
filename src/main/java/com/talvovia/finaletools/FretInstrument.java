package com.talvovia.finaletools;

import org.w3c.dom.Element;

/**
This class is a wrapper for a Finale Fret Instrument record.
*/

final class FretInstrument extends OtherNoInci
	{
	private short diatonicStepsLo = 0;
	private short diatonicStepsHi = 0;
	private short noOfFrets = 0;
	private short noOfStrings = 0;
	private short speedyClef = 0;
	private String name = "";
	/**
	 * The fixed length of 24 caps the string count that matches checks.
	 */
	private final short[] stringPitch = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};		// open string pitches
	private final short[] stringNutOffset = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};	// nut offsets per string
	
	// constructor
	FretInstrument(Pdk fx, Version version)
		{
		super(fx, Extag.XOT_FRET_INSTRUMENT, version);
		}
	
	short getDiatonicStepsHi() { return diatonicStepsHi; }
	void setDiatonicStepsHi(short diatonicStepsHi) { this.diatonicStepsHi = diatonicStepsHi; }
	short getDiatonicStepsLo() { return diatonicStepsLo; }
	void setDiatonicStepsLo(short diatonicStepsLo) { this.diatonicStepsLo = diatonicStepsLo; }
    String getName() { return name; }
    void setName(String name) { this.name = name; }
    short getNoOfFrets() { return noOfFrets; }
    void setNoOfFrets(short noOfFrets) { this.noOfFrets = noOfFrets; }
    short getNoOfStrings() { return noOfStrings; }
    void setNoOfStrings(short noOfStrings) { this.noOfStrings = noOfStrings; }
    short getSpeedyClef() { return speedyClef; }
    void setSpeedyClef(short speedyClef) { this.speedyClef = speedyClef; }
    short getStringPitch(int index) { return stringPitch[index]; }
    void setStringPitch(int index, short stringPitch) { this.stringPitch[index] = stringPitch; }
    short getStringNutOffset(int index) { return stringNutOffset[index]; }
    void setStringNutOffset(int index, short stringNutOffset) { this.stringNutOffset[index] = stringNutOffset; }
	
	// true if the string count and all string pitches match and there are no diatonic steps
	boolean matches(short[] tunings)
		{
		try
			{
			// Instruments that transpose diatonically never match, even when their pitches are
			// equal.
			if ( tunings.length != noOfStrings || diatonicStepsLo != 0 || diatonicStepsHi != 0 )
				return false;
	        boolean matched = true;
			for (int i = 0; i < noOfStrings; i++)
				{
				// When noOfStrings exceeds the array size, there is no match rather than an index
				// error.
				if ( i >= 24 )
					{
					matched = false;
					break;			// pitch arrays hold at most 24 strings
					}
				matched = tunings[i] == stringPitch[i];
				if ( matched == false )
					break;
				}
	        return matched;
			}
		catch (Exception e)
			{
			throw new DoletRuntimeException(e, "FretInstrument matches");
			}
		}
	
	// returns the cmper of the first fret instrument matching the tunings, or 0
	static short findMatch(Pdk fx, Version version, short[] tunings)
		{
		try
			{
			FretInstrument fi = new FretInstrument(fx, version);
			short cmper = 1;
			while (true)
				{
				// The cmpers are scanned upward from 1 and the scan stops at the first gap, so
				// records after a missing cmper are never reached.
				boolean ok = fi.load(cmper);
				if ( !ok )
					break;
				if ( fi.matches(tunings) )
					return cmper;
				cmper++;
				}
			return 0;
			}
		catch (Exception e)
			{
			throw new DoletRuntimeException(e, "FretInstrument findMatch");
			}
		}
	
	// only checks string count and fret count
	boolean matchesXmlFrame(Element frame)
		{
		try
			{
			Element frameStrings = DomTools.getFirstChild(frame, "frame-strings");
			Element frameFrets = DomTools.getFirstChild(frame, "frame-frets");
			Element firstFret = DomTools.getFirstChild(frame, "first-fret");
			// A missing frame-strings or frame-frets element is handled by DomTools.getIntText;
			// any exception is wrapped below.
			int xmlStrings = DomTools.getIntText(frameStrings);
			int xmlFrets = DomTools.getIntText(frameFrets);
			// An offset from first-fret raises the highest fret needed, so a frame of 4 frets from
			// fret 5 needs at least 8 frets.
			if ( firstFret != null )
				xmlFrets += DomTools.getIntText(firstFret) - 1;
			
			// Strings must match exactly, but the instrument may have more frets than the frame
			// uses.
			if ( xmlStrings != noOfStrings || xmlFrets > noOfFrets )
				return false;
			else
				return true;
			}
		catch (Exception e)
			{
			throw new DoletRuntimeException(e, "FretInstrument matchesXmlFrame");
			}
		}
	
	// returns the cmper of the first fret instrument fitting the frame, or 0 - only string count and fret count
	static short findXmlFrameMatch(Pdk fx, Version version, Element frame)
		{
		try
			{
			// This repeats the checks in matchesXmlFrame, so both must be kept the same.
			Element frameStrings = DomTools.getFirstChild(frame, "frame-strings");
			Element frameFrets = DomTools.getFirstChild(frame, "frame-frets");
			Element firstFret = DomTools.getFirstChild(frame, "first-fret");
			int xmlStrings = DomTools.getIntText(frameStrings);
			int xmlFrets = DomTools.getIntText(frameFrets);
			if ( firstFret != null )
				xmlFrets += DomTools.getIntText(firstFret) - 1;
			FretInstrument fi = new FretInstrument(fx, version);
			short cmper = 1;
			while (true)
				{
				boolean ok = fi.load(cmper);
				if ( !ok )
					break;
				// This reads the fields directly, and the test is the same as in matchesXmlFrame.
				if ( xmlStrings == fi.noOfStrings && xmlFrets <= fi.noOfFrets )
					return cmper;
				cmper++;
				}
			return 0;
			}
		catch (Exception e)
			{
			throw new DoletRuntimeException(e, "FretInstrument findXmlFrameMatch");
			}
		}
	}
