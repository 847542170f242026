/*
 * Converts one text string from a score, together with its font, into a MusicXML-style direction
 * element. parse tries three readings in turn: a beat-unit form (a beat unit, equals, then a
 * per-minute value or a second beat unit), a metronome-note form (beamed, dotted or triplet notes
 * on each side of equals or between arrows), and finally a fallback that splits the string into
 * words and symbol elements. Each reading resets testName and rebuilds the element it owns, so the
 * first success wins. setupFormatting supplies the size, effects, tracking and enclosure that
 * addFormattingAttributes then writes onto the chosen element. The static saveVersion is shared by
 * all instances and turns on newer output such as metronome-arrows and symbol elements.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class to process XML tags related to metronome marks.
 */
final class OutputMetronome {
	
	/**
	 * Set only by the fallback reading: true when the string held at least one character whose
	 * parseAsText gave no text, and false for the swing form.
	 */
	private boolean  incompleteMetronome    = false;
	private boolean  includesFixedPortion   = false;
	/**
	 * Copy of testName taken at the end of addFormattingAttributes, so it stays empty until parse
	 * has returned an element.
	 */
	private String   portionName            = "";
	/**
	 * Shared by every instance. At 31 or above, arrows become a metronome-arrows element and
	 * characters with a SMuFL name become symbol elements. Below 31, arrows are only logged and
	 * those characters are written as their names in text.
	 */
	private static int saveVersion          = 31;
	
	// Variables to hold fixed and tempo values.
	private final Pdk        fx;
	private final Version    version;
	/**
	 * The fallback reading walks this untrimmed string, so leading and trailing whitespace stays
	 * in the words text. The two metronome readings use the trimmed copy, so their check on the
	 * last index lands on a printed character.
	 */
	private final String     untrimmedInputString;
	private final String     inputString;
	private final String     fontName;
	/**
	 * Chooses between MusicChar.createFromMusicText and MusicChar.create in the two metronome
	 * readings; the fallback always calls create.
	 */
	private final boolean    musicTextFont;
	//
	private final int        inputStringLength;
	/**
	 * Identifying name rebuilt by each reading as it parses, then extended with formatting codes.
	 * For example, a character named quarter, a dot, equals and 120 gives
	 * metronome-quarter-dot-120.
	 */
	private StringBuilder    testName = new StringBuilder( "metronome-" );

	//*****************************************************************************
	// Output document and the elements built from the input string
	//*****************************************************************************
	private final Document doc;
	/**
	 * Rebuilt from scratch by each of the two metronome readings; nonMetronome holds the
	 * direction-type made by the fallback.
	 */
	private Element        metronome       = null;
	private Element        nonMetronome    = null;
	//**********************************************************************************

	//******************************************
	// Font details - used for text and for code:
	//******************************************

	private Layout  layout              = null;
	private short   size                = 0;
	private short   efx                 = 0;
	private int     tracking            = 0;
	/**
	 * Passed negated to DomTools.addFontSize, and used as-is when comparing against the layout's
	 * font sizes.
	 */
	private boolean pageAttached        = false;

	private boolean enclosed                  = false;
	/**
	 * The fallback clears none when it would apply to the first child, and clears square or
	 * rectangle for a rehearsal mark, so addFormattingAttributes then writes no enclosure
	 * attribute.
	 */
	private String  enclosureShape            = "";
	/**
	 * Starts false and is set true only by the fallback reading. As a result, underline,
	 * strike-out, tracking and enclosure are added to text output but not to metronome elements
	 * from the first two readings. Output as other-direction turns it off again.
	 */
	private boolean fullTextFormattingSupported = false;

	//*****************
	// Access methods:
	//*****************

	/**
	 * Accessor method
	 * 
	 * @return <code>portionName</code> as a String object
	 */
	String getPortionName() {
		return portionName;
	}

	/**
	 * Accessor method
	 * 
	 * @return <code>includesFixedPortion</code> as a boolean
	 */
	boolean isIncludesFixedPortion() {
		// Becomes true only when a font size is actually written and the effects mark it as
		// absolute.
		return includesFixedPortion;
	}

	/**
	 * This is a diagnostic flag for when MusicText metronome marks contain mixed SMuFL/MusicText
	 * characters, or characters in the MusicText font that were not parsed.
	 * 
	 * @return <code>incompleteMetronome</code> as a boolean
	 */
	boolean isIncompleteMetronome() {
		return incompleteMetronome;
	}
	
	/**
	 * Access method for the saveVersion field.
	 */
	static int getSaveVersion() {
		return saveVersion;
	}
	
	/**
	 * Modify method for the saveVersion field.
	 */
	static void setSaveVersion( int saveVersion ) {
		// Changes the behaviour of every instance, including ones already constructed, because the
		// field is static.
		OutputMetronome.saveVersion = saveVersion;
	}	

    //****************************
    // Constructor and XML output:
    //****************************
	
	OutputMetronome(final Pdk pdk,
			        final Version ver,
	                final Document doc,
	                final String inStr,
	                final String inFontName,
	                final boolean isMusicTextString ) {

		this.fx                    = pdk;
		this.version               = ver;
		this.doc                   = doc;
		this.untrimmedInputString  = inStr;
		// Trimming removes leading and trailing characters up to and including space, so
		// inputStringLength counts only the trimmed text.
		this.inputString           = untrimmedInputString.trim();
		this.inputStringLength     = inputString.length();
		this.fontName              = inFontName;
		this.musicTextFont         = isMusicTextString;

	}

	/**
	 * Must be called before parse. The fallback path calls layout.getMusicFont or getWordFont, so
	 * a null layout fails there and surfaces as DoletRuntimeException. Without this call, size and
	 * effects stay zero and the enclosure shape stays empty.
	 */
	void setupFormatting( final Layout layoutObj,
             final short fontSize,
             final short fontEffects,
             final int ktracking,
             final boolean attachedToPage,
             final boolean boxed,
             final String enclShape ) {
		this.layout           = layoutObj;
		this.size             = fontSize;
		this.efx              = fontEffects;
		this.tracking         = ktracking;
		this.pageAttached     = attachedToPage;
		this.enclosed         = boxed;
		this.enclosureShape   = enclShape;
	}

	/**
	 * Parses the input string into a <code>&lt;metronome&gt;</code> element,
	 * or, if it is not a metronome mark, into a <code>&lt;direction-type&gt;</code>
	 * element holding its text and symbols.
	 * 
	 * @return the created element, or null if nothing could be parsed
	 */
	Element parse() {

		try {
			// The order matters. The strict beat-unit form is tried first, then the note-group
			// form, and only then the catch-all text form, which fails only when no child element
			// results.
			boolean parseOK = parseForBeatUnits();
			if ( parseOK ) {

				// Metronome elements skip the layout check, so their font size is always written.
				addFormattingAttributes( metronome, false );
				return metronome;
			}

			parseOK = parseForMetronomeNotes();
			if ( parseOK ) {

				addFormattingAttributes( metronome, false );
				return metronome;
			}

			parseOK = parseMusicFontAsText();
			if ( parseOK ) {
				// checkLayout is true here, so the size is left out when it matches the layout's
				// default font for the child's tag.
				addFormattingAttributes( nonMetronome, true );
				return nonMetronome;
			}
			else { return null; }

		} catch ( Exception e ) {
			// The helpers already wrap their own exceptions, so a failure inside them arrives here
			// wrapped a second time.
			throw new DoletRuntimeException( e, "OutputMetronome parse" );
		}
	}

	/**
	 * Accepts an optional opening paren or bracket, M.M. and spaces, then a beat unit with dots,
	 * equals, and either a per-minute value or a second beat unit with dots, then an optional
	 * closing paren or bracket. Success requires that the whole trimmed string is consumed. Any
	 * unexpected character returns false at once, leaving metronome partly built but never
	 * returned.
	 */
	private boolean parseForBeatUnits() {
		try {
			// Stays false until the last-character check, so every early return reports failure
			// and an empty string returns false.
			boolean allDone =  false;  // Flag that we have finished going through all characters.

			testName = new StringBuilder( "metronome-" );

			metronome = doc.createElement( "metronome" );

			// Flags for metronome element sub-elements:
			boolean beatUnitFound       = false;
			String  beatUnitName        = "";
			int     beatUnitDots        = 0;
			boolean equalsFound         = false;

			boolean beatUnit2Found      = false;
			String  beatUnit2Name       = "";
			int     beatUnit2Dots       = 0;

			String  perMinuteText       = "";
			String  perMinuteNumber     = "";

			boolean leftParenFound      = false;
			boolean leftBracketFound    = false;
			boolean rightParenFound     = false;
			boolean rightBracketFound   = false;

			// Main loop:
			MusicChar mc;
			for ( int i=0; i<inputStringLength; i++ ) {

				mc = null;
				if ( musicTextFont ) {
				    // Transform MusicText characters into MajorGlyphs.
				    mc = MusicChar.createFromMusicText( fx, doc, inputString.charAt(i), fontName, "symbol" );
				} else {
				    mc = MusicChar.create( fx, doc, inputString.charAt(i), fontName, "symbol" );
				}
				// A non-null result marks the character as a beat-unit note. It is used both to
				// start the mark and, after equals, as a second beat unit.
				Element beatUnit = MusicChar.createBeatUnit( doc, mc.getName() );
				// Just in case have whitespace before eighth note character:
				if ( ( i == 0 ) && ( beatUnit == null ) && mc.getName().equals( "eighth end" ) ) {
					beatUnit = MusicChar.createBeatUnit( doc, "eighth" );
				}

				if ( beatUnitFound == false ) {

					if ( beatUnit != null ) {
						metronome.appendChild( beatUnit );
						beatUnitFound = true;
						beatUnitName  = mc.getName();

						// A combined note-and-equals glyph supplies both the beat unit and the
						// equals in one character. Cutting the 12-character suffix " note equals"
						// turns quarter note equals into quarter for testName.
						if ( mc.getName().endsWith( " note equals" ) ) {
							equalsFound = true;
							beatUnitName = beatUnitName.substring( 0, beatUnitName.length() - 12 );
						}
						testName.append( beatUnitName );
					}

					else if ( mc.getName().equals( "left paren" ) ) {
						// A second opening paren, or a second opening bracket, before the beat
						// unit rejects the mark.
						if ( leftParenFound == true ) { return allDone; }
						else { leftParenFound = true; }
					}

					else if ( mc.getName().equals( "left bracket" ) ) {
						if ( leftBracketFound == true ) { return allDone; }
						else { leftBracketFound = true; }
					}

					else if ( (  mc.getName().equals( "M.M." ) ) ||
							  (  mc.getName().equals( "space" ) ) ) {
						// M.M. and spaces before the beat unit are skipped without leaving any
						// trace in the output.
						continue;
					}

					else { return allDone; }
				}

				else { // beatUnitFound is true

					// Before equals, only dots, spaces and the equals sign may follow the first
					// beat unit. A staccato glyph is accepted as a dot.
					if ( equalsFound == false ) {
						// Process dots after first beat unit.

						if ( ( mc.getName().equals( "beat-unit-dot" ) ) ||
							 ( mc.getName().equals( "staccato" ) ) ) {

							Element dot = doc.createElement( "beat-unit-dot" );
							metronome.appendChild( dot );
							beatUnitDots += 1;
							testName.append( "-dot" );
						}

						else if ( mc.getName().equals( "equals" ) ) {
							equalsFound = true;
						}

						else if ( mc.getName().equals( "space" ) ) {
							// Just skip
						}

						else  { return allDone; }
					}

					else {  // equalsFound is true

						// After a closing paren or bracket only spaces may follow, so any later
						// text rejects the mark.
						if ( ( rightParenFound == true ) ||
							 ( rightBracketFound == true ) ) {
							if ( mc.getName().equals( "space" ) ) {
								// Just skip
							}
							else { return allDone; }
						}

						else { // rightParenFound and rightBracketFound are both false

							if ( mc.getName().equals( "right paren" ) ) {
								rightParenFound = true;
							}

							else if ( mc.getName().equals( "right bracket" ) ) {
								rightBracketFound = true;
							}

							else if ( beatUnit2Found == true ) {
								// Check if it is a dot:
								if ( ( mc.getName().equals( "beat-unit-dot" ) ) ||
									  (  mc.getName().equals( "staccato" ) ) ) {
									Element dot = doc.createElement( "beat-unit-dot" );
									metronome.appendChild( dot );
									beatUnit2Dots += 1;
									testName.append( "-dot" );
								}

								else if ( mc.getName().equals( "space" ) ) {
									// Just skip
								}

								else  { return allDone; }
							}

							else if ( beatUnit != null ) {  // mc is a beat unit and its first occurrence
								// Any beat unit after first must occur before a number, unless the
								// beat unit is a dot (which was already checked above)
								// and there can be no extra digit for this number:
								String trimmedPerMinute = perMinuteText.trim();
								// A beat unit after equals becomes the second beat unit only while
								// no per-minute text has been gathered. Once text exists, a tenuto
								// glyph adds a hyphen to the text, a space is skipped, and
								// anything else rejects.
								if ( trimmedPerMinute.length() == 0 ) {
									metronome.appendChild( beatUnit );
									testName.append( '-' );
									testName.append( mc.getName() );
									beatUnit2Found = true;
									beatUnit2Name = mc.getName();
								}
								else if ( mc.getName().equals( "tenuto" ) ) {
									perMinuteText += "-";
								}
								else if ( mc.getName().equals( "space" ) ) { // skip
								}
								else { return allDone; }
							}

							else { // beatUnitFound is true and mc is not a beat unit
								// Every other character feeds its text into perMinuteText.
								// perMinuteNumber gets the same text except for spaces and the ca.
								// and c. marks. For example, a character named ca. followed by 1,
								// 2, 0 keeps its full text, while the number is 120.
								String charAsText = mc.parseAsText();
								perMinuteText += charAsText;
								if ( mc.getName().startsWith( "fingering " ) ) {
									perMinuteNumber += charAsText;
								}
								else if ( Pdk.isStringAnInteger( mc.getName() ) ) {
									perMinuteNumber += charAsText;
								}
								else if ( mc.getName().equals( "staccato" ) ) {
									perMinuteNumber += charAsText;
								}
								else if ( mc.getName().equals( "beat-unit-dot" ) ) {
									perMinuteNumber += charAsText;
								}
								else if ( mc.getName().equals( "tenuto" ) ) {
									perMinuteNumber += charAsText;
								}
								else if ( mc.getName().equals( "stopped" ) ) {
									perMinuteNumber += charAsText;
								}
								else if ( mc.getName().equals( "plus" ) ) {
									perMinuteNumber += charAsText;
								}
								else if ( mc.getName().equals( "space" ) ) { /* just ignore it */ }
								else if ( mc.getName().equals( "ca." ) ) { /* just ignore it */ }
								else if ( mc.getName().equals( "c." ) ) { /* just ignore it */ }
								else { perMinuteNumber += charAsText; }
							}
						}
					}
				}

				// Check if at end of text:
				if ( i == (inputStringLength - 1) ) {
					// Runs only on the last character, with three outcomes. A positive integer
					// writes per-minute with the trimmed text. A second beat unit needs no
					// per-minute. Other non-empty text is still written as per-minute. Each
					// outcome succeeds only when both a beat unit and equals were found.
					int perMinuteVal = 0;
					// Check if per-minute is present and greater than 0:
					String trimmedPerMinute = perMinuteText.trim();
					if ( perMinuteText.length() > 0 ) {
						try {
							// A value that is not a plain integer, such as one holding a range
							// like 60-72, falls back to 0 here and is handled by the text-only
							// branch below.
							perMinuteVal = Integer.parseInt( perMinuteNumber );
						}
						catch ( NumberFormatException exc ) {
							perMinuteVal = 0;
						}
					}
					if ( perMinuteVal > 0 ) {
						Element perMinute = DomTools.createTextElement( doc, "per-minute", trimmedPerMinute );
						metronome.appendChild( perMinute );
						testName.append( '-' );
						testName.append( perMinuteText );
						allDone = ( beatUnitFound && equalsFound );
					}
					else if ( beatUnit2Found ) {
						allDone = (  beatUnitFound && equalsFound );
					}
					else if ( perMinuteText.trim().length() > 0 ) {
						Element perMinute = DomTools.createTextElement( doc, "per-minute", trimmedPerMinute );
						metronome.appendChild( perMinute );
						testName.append( '-' );
						testName.append( perMinuteText );
						allDone = ( beatUnitFound && equalsFound );
					}

					// Brackets must match. ( with ), or [ with ], sets parentheses to yes. Any
					// other use, such as ( with ] or an unclosed (, rejects the mark.
					if ( allDone ) {
						if ( ( leftParenFound && rightParenFound) ) {
							metronome.setAttribute( "parentheses", "yes" );
							testName.append( "-paren" );
						}
						else if ( ( leftBracketFound && rightBracketFound) ) {
							metronome.setAttribute( "parentheses", "yes" );
							testName.append( "-bracket" );
						}
						else if ( leftParenFound || rightParenFound
								|| leftBracketFound || rightBracketFound ) {
							allDone = false;
						}
					}
				}
			}
			return allDone;

		} catch ( Exception e ) {
			throw new DoletRuntimeException( e, "OutputMetronome parseForBeatUnits" );
		}
	}

	/**
	 * Accepts one or two left note groups, then either equals with one or two right groups, or a
	 * pair of arrows around the left groups, with optional triplet brackets, dots, beams and an
	 * enclosing paren or bracket. Each character is first classified by its name, then handled in
	 * the state given by left1Found, metronomeRelationFound, right1Found and rightArrowFound.
	 * Elements are built only at the last character, after the whole shape has been checked.
	 */
	private boolean parseForMetronomeNotes() {
		try {

			// element values for metronome left 1:
			String   left1TypeValue    = "";
			String   left2TypeValue    = "";
			boolean  leftTriplet       = false;
			int      left1Beams        = 0;
			int      left2Beams        = 0;
			String   left1LastBeam     = "";
			String   left2LastBeam     = "";
			int      left1Dots         = 0;
			int      left2Dots         = 0;
			// element values for metronome right 1:
			String   right1TypeValue    = "";
			String   right2TypeValue    = "";
			boolean  rightTriplet       = false;
			int      right1Beams        = 0;
			int      right2Beams        = 0;
			String   right1LastBeam     = "";
			String   right2LastBeam     = "";
			int      right1Dots         = 0;
			int      right2Dots         = 0;

			// flags for metronome subelements:
			boolean left1Found          = false;
			boolean left2Found          = false;
			boolean right1Found         = false;
			boolean right2Found         = false;
			boolean leftParenFound      = false;
			boolean leftBracketFound    = false;
			boolean leftArrowFound      = false;
			boolean rightParenFound     = false;
			boolean rightBracketFound   = false;
			boolean rightArrowFound     = false;
			boolean metronomeRelationFound  = false;

			testName = new StringBuilder( "metronome-" );

			metronome = doc.createElement( "metronome" );

			Element metronomeNote1;
			Element metronomeNote2;
			Element metronomeType;
			Element metronomeBeam;
			Element metronomeDot;
			Element metronomeTriplet;
			Element metronomeActual;
			Element metronomeNormal;
			Element metronomeRelation;

			// Main loop to go through metronome elements:
			boolean allDone =  false;
			MusicChar mc;
			for ( int i=0; i<inputStringLength; i++ ) {

				mc = null;
				if ( musicTextFont ) {
				    // Transform MusicText characters into MajorGlyphs.
				    mc = MusicChar.createFromMusicText( fx, doc, inputString.charAt(i), fontName, "symbol" );
				} else {
				    mc = MusicChar.create( fx, doc, inputString.charAt(i), fontName, "symbol" );
				}

				// Type will be empty except if this is a note type.
				// Beams need to know if they are the last beam in the type.
				String charName = mc.getName();
				int beamCount = 0;
				String beamValue = "";
				String typeCandidate = "";
				String typeValue = "";

				boolean isTripletBracket  = false;
				boolean isEquals          = false;
				boolean isDot             = false;
				boolean isLeftArrow       = false;
				boolean isRightArrow      = false;
				boolean isParen           = false;
				boolean isBracket         = false;
				// Names ending in end, backward hook or forward hook are beamed notes. The suffix
				// (4, 14 or 13 characters, counting its space) is cut off to leave the note type;
				// for example, eighth end gives type eighth with beamValue end.
				if ( charName.endsWith( " paren" ) ) {
					isParen = true;
				}
				else if ( charName.endsWith( " bracket" ) ) {
					isBracket = true;
				}
				else if ( charName.startsWith( "arrow" ) ) {
					if ( charName.startsWith( "arrow left" ) ) {
						isLeftArrow = true;
					}
					else if ( charName.startsWith( "arrow right" ) ) {
						isRightArrow = true;
					}
					else { return allDone; }
				}
				else if ( charName.endsWith( " end" ) ) {
					// example: eighth end
					beamValue = "end";
					typeCandidate = charName.substring(0, charName.length()-4) ;
				}
				else if ( charName.endsWith( " backward hook" ) ) {
					beamValue = "backward hook";
					typeCandidate = charName.substring(0, charName.length()-14) ;
				}
				else if ( charName.endsWith( " forward hook" ) ) {
					beamValue = "forward hook";
					typeCandidate = charName.substring(0, charName.length()-13) ;
				}
				else if ( charName.equals( "equals" ) ) {
					isEquals = true;
				}
				else if ( charName.equals( "triplet" ) ) {
					isTripletBracket = true;
				}
				else if ( charName.equals( "beat-unit-dot" )
					   || charName.equals( "staccato" ) ) {
					isDot = true;
				}
				else if ( charName.isEmpty() ) {
					// do nothing, keep typeCandidate as empty
				}
				else {
					typeCandidate = charName;
				}

				// Only names that are valid beat units become typeValue, and only beamed ones ask
				// Duration for a beam count, so a plain note keeps beamCount 0.
				if ( MusicChar.isValidBeatUnit( typeCandidate ) ) {
					typeValue = typeCandidate;
					if ( ! beamValue.isEmpty() ) {
						beamCount = Duration.getBeamsFromType( typeValue );
					}
				}

				// Spaces are ignored in every state. Once a closing paren or bracket has been
				// seen, any further character rejects.
				if ( charName.equals( "space" ) ) {
					// ignore this character
				}
				else if ( ( rightBracketFound == true ) || ( rightParenFound == true ) ) {
						return allDone;
				}
				else if ( (  metronomeRelationFound == false ) && ( left1Found == false ) ) {

					if ( ! typeValue.isEmpty() ) {  // Is note group 1 type
						left1TypeValue = typeValue;
						if ( beamValue.equals( "forward hook" ) ) {
							left1Beams = beamCount;
							left1LastBeam = beamValue;
						}
						left1Found = true;
					}

					else if ( isLeftArrow ) {
						if ( leftArrowFound ) { return allDone; }
						else { leftArrowFound = true; }
					}

					else if ( isParen &&
							( charName.equals( "left paren" ) ) ) {
						if ( leftParenFound == true ) { return allDone; }
						else { leftParenFound = true; }
					}

					else if ( isBracket &&
							( charName.equals( "left bracket" ) ) ) {
						if ( leftBracketFound == true ) { return allDone; }
						else { leftBracketFound = true; }
					}

					else { return allDone; }
				}

				else if ( ( left1Found == true ) && ( metronomeRelationFound == false ) )  { // need note value here

					// When the first note was a plain quarter and this second note is beamed, the
					// quarter is rewritten as the start of the beam. Example with beamCount 2: a
					// backward hook makes note one the type for 1 beam ending in begin, while an
					// end makes note one the same type as note two with 2 begin beams.
					if ( ! typeValue.isEmpty() ) {  // Is note group 2 type
						left2TypeValue = typeValue;
						if ( beamCount > 0 ) {
							left2Beams = beamCount;
							left2LastBeam = beamValue;
							// if type group 1 is "quarter" and type group 2 has beams,
							// then need to convert:
							if ( left1TypeValue.equals( "quarter" ) ) {
								if ( beamValue.equals( "backward hook" ) ) {
									left1TypeValue = Duration.getTypeFromBeams( beamCount - 1 );
									left1Beams = beamCount - 1;
									left1LastBeam = "begin";
								}
								else if ( beamValue.equals( "end" ) ) {
									left1TypeValue = left2TypeValue;
									left1Beams = beamCount;
									left1LastBeam = "begin";
								}
							}
						}
						left2Found = true;
					}
					else if ( isTripletBracket ) {
						leftTriplet = true;
					}
					else if ( isDot ) {
						// A dot attaches to whichever note came last on this side.
						if ( left2Found ) {
							left2Dots += 1;
						}
						else {
							left1Dots += 1;
						}
					}

					else if ( isEquals ) {
						// Equals is accepted once, and never after a right arrow has closed the
						// left group.
						if ( metronomeRelationFound ) {
							return allDone;
						}
						else if ( rightArrowFound ) {
							return allDone;
						}
						metronomeRelationFound = true;
					}

					else if ( ( isRightArrow ) && ( leftArrowFound ) ) {
						// A right arrow here is valid only after a left arrow, and only once.
						if ( rightArrowFound ) {
							return allDone;
						}
						else { rightArrowFound = true; }
					}

					else { return allDone; }
				}

				else if ( metronomeRelationFound == true ) {

					// After equals, once a right arrow is seen only a closing paren or bracket may
					// follow. A right arrow may itself follow the right-hand notes.
					if ( rightArrowFound == true ) {
						if ( isParen &&
								( charName.equals( "right paren" ) ) ) {
								rightParenFound = true;
						}
						else if ( isBracket &&
								( charName.equals( "right bracket" ) ) ) {
								rightBracketFound = true;
						}
						else { return allDone; }
					}
					else if ( isRightArrow == true ) {
						rightArrowFound = true;
					}
					else if ( right1Found == true ) { // need note value here

						// Mirrors the left side for the second right note, its triplet and its
						// dots, and also accepts the closing paren or bracket.
						if ( isTripletBracket ) {
							rightTriplet = true;
						}
						else if ( isDot ) {
							if ( right2Found ) {
								right2Dots += 1;
							}
							else {
								right1Dots += 1;
							}
						}
						else if ( ! typeValue.isEmpty() ) {
							// Is note type group 2
							right2TypeValue = typeValue;
							if ( beamCount > 0 ) {
								right2Beams = beamCount;
								right2LastBeam = beamValue;
								// if type group 1 is "quarter" and type group 2 has beams,
								// then need to convert:
								if ( right1TypeValue.equals( "quarter" ) ) {
									if ( beamValue.equals( "backward hook" ) ) {
										right1TypeValue = Duration.getTypeFromBeams( beamCount - 1 );
										right1Beams = beamCount - 1;
										right1LastBeam = "begin";
									}
									else if ( beamValue.equals( "end" ) ) {
										right1TypeValue = right2TypeValue;
										right1Beams = beamCount;
										right1LastBeam = "begin";
									}
								}
							}
							right2Found = true;
						}
						else if ( isParen &&
								( charName.equals( "right paren" ) ) ) {
								rightParenFound = true;
						}
						else if ( isBracket &&
								( charName.equals( "right bracket" ) ) ) {
								rightBracketFound = true;
						}
						else { return allDone; }
					}
					else { // in metronome relation and rightArrowFound false and right1Found false
						// The first non-space character after equals, other than a right arrow,
						// must be a note.
						if ( ! typeValue.isEmpty() ) {  // Is right note group 1 type
							right1TypeValue = typeValue;
							if ( beamValue.equals( "forward hook" ) ) {
								right1Beams = beamCount;
								right1LastBeam = beamValue;
							}
							right1Found = true;
						}
						else { return allDone; }
					}
				}

				// Check if at end of text:
				if ( ( i == (inputStringLength - 1) ) && ! charName.equals( "space" ) ) {
					// check for a right1 group:
					if ( ( ( right1Found == true )                                   ) ||
						 ( ( leftArrowFound == true ) && ( rightArrowFound == true ) && ( left1Found == true ) ) )  {

							// The shape is judged once, at the last character. There must be a
							// right-hand note, or a left note between two arrows. A triplet on
							// either side needs that side's second note, and an equals with no
							// right-hand note rejects.
							allDone = true;
							// Need to check group 2 flags:
							if ( leftTriplet == true ) {
								if ( left2Found == false ) { allDone = false; }
							}
							if ( allDone == true ) {
								if ( right1Found == true ) {
									if ( rightTriplet == true ) {
										if ( right2Found == false ) { allDone = false; }
									}
								}
								else { // no right side entered
									if ( metronomeRelationFound == true ) {
										allDone = false;
									}
								}
							}
							if ( allDone == true ) { // Elements are acceptable, so add them to metronome:
							    if ( (leftArrowFound == true) && (rightArrowFound == true) ) {
							        testName.append( "arrows-" );
							        // Below save version 31 the arrows are only logged on the
							        // element, and the rest of the mark is still written.
							        if ( saveVersion >= 31 ) {
							            Element arrows = doc.createElement( "metronome-arrows" );
							            metronome.appendChild( arrows );
							        } else {
							            DomTools.logError( metronome, "Unexported arrows around metronome mark" );
							        }
							    }

								// Output follows the parsed order: arrows, left notes, relation,
								// then right notes. Within each note the order is type, dots,
								// beams, then tuplet.
								metronomeNote1 = doc.createElement( "metronome-note" );

								metronomeType = DomTools.createTextElement( doc, "metronome-type", left1TypeValue );
								metronomeNote1.appendChild( metronomeType );
								testName.append( left1TypeValue );
								testName.append( "-" );
								for ( int d=0; d<left1Dots; d++ ) {
									metronomeDot = doc.createElement( "metronome-dot" );
									metronomeNote1.appendChild( metronomeDot );
									testName.append( "dot-" );
								}
								// Beam numbers start at 1. Every beam but the last is begin, and
								// the last takes the recorded kind; for example, left1Beams 2 with
								// a forward hook gives beam 1 begin and beam 2 forward hook.
								for ( int b=0; b<left1Beams; b++ ) {
									String beamElementValue = "begin";
									if ( b == (left1Beams - 1 ) ) {
										beamElementValue = left1LastBeam;
									}
									metronomeBeam = DomTools.createTextElement( doc, "metronome-beam",
											beamElementValue );
									metronomeBeam.setAttribute( "number", Integer.toString( b + 1 ) );
									metronomeNote1.appendChild( metronomeBeam );
									if ( b == (left1Beams - 1) ) {
										testName.append( "beam-" );
										testName.append( beamElementValue );
										testName.append( "-" );
									}
								}
								if ( leftTriplet == true ) {
									// DTD order for tuplet is actual-notes followed by normal-notes
									// for both start and stop tuplets.
									metronomeTriplet = doc.createElement( "metronome-tuplet" );
									// The first note of a group starts the triplet with a bracket
									// and the second note stops it, both written as 3 actual notes
									// in the time of 2.
									metronomeTriplet.setAttribute( "type", "start" );
									metronomeTriplet.setAttribute( "bracket", "yes" );
									metronomeActual = DomTools.createTextElement( doc, "actual-notes", "3" );
									metronomeNormal = DomTools.createTextElement( doc, "normal-notes", "2" );
									metronomeTriplet.appendChild( metronomeActual );
									metronomeTriplet.appendChild( metronomeNormal );
									metronomeNote1.appendChild( metronomeTriplet );
									testName.append( "triplet-" );
								}
								metronome.appendChild( metronomeNote1 );

								if ( left2Found == true ) {
									metronomeNote2 = doc.createElement( "metronome-note" );

									metronomeType = DomTools.createTextElement( doc, "metronome-type", left2TypeValue );
									metronomeNote2.appendChild( metronomeType );
									testName.append( left2TypeValue );
									testName.append( "-" );
									for ( int d=0; d<left2Dots; d++ ) {
										metronomeDot = doc.createElement( "metronome-dot" );
										metronomeNote2.appendChild( metronomeDot );
										testName.append( "dot-" );
									}
									for ( int b=0; b<left2Beams; b++ ) {
										// The second note's beams default to end, so beams begun
										// on note one close on note two.
										String beamElementValue = "end";
										if ( b == (left2Beams - 1 ) ) {
											beamElementValue = left2LastBeam;
										}
										metronomeBeam = DomTools.createTextElement( doc, "metronome-beam",
												beamElementValue );
										metronomeBeam.setAttribute( "number", Integer.toString( b + 1 ) );
										metronomeNote2.appendChild( metronomeBeam );
										if ( b == (left2Beams - 1) ) {
											testName.append( "beam-" );
											testName.append( beamElementValue );
											testName.append( "-" );
										}
									}
									if ( leftTriplet == true ) {
										metronomeTriplet = doc.createElement( "metronome-tuplet" );
										metronomeTriplet.setAttribute( "type", "stop" );
										metronomeActual = DomTools.createTextElement( doc, "actual-notes", "3" );
										metronomeNormal = DomTools.createTextElement( doc, "normal-notes", "2" );
										metronomeTriplet.appendChild( metronomeActual );
										metronomeTriplet.appendChild( metronomeNormal );
										metronomeNote2.appendChild( metronomeTriplet );
									}
									metronome.appendChild( metronomeNote2 );
								}

								// The relation and right-hand note are written only when a
								// right-hand note was found, so not in the arrows-only form.
								if ( right1Found == true ) {
								metronomeRelation = DomTools.createTextElement( doc, "metronome-relation", "equals" );
								metronome.appendChild( metronomeRelation );
								testName.append( "equals-" );

								metronomeNote1 = doc.createElement( "metronome-note" );

								metronomeType = DomTools.createTextElement( doc, "metronome-type", right1TypeValue );
								metronomeNote1.appendChild( metronomeType );
								testName.append( right1TypeValue );
								testName.append( "-" );
								for ( int d=0; d<right1Dots; d++ ) {
									metronomeDot = doc.createElement( "metronome-dot" );
									metronomeNote1.appendChild( metronomeDot );
									testName.append( "dot-" );
								}
								for ( int b=0; b<right1Beams; b++ ) {
									String beamElementValue = "begin";
									if ( b == (right1Beams - 1 ) ) {
										beamElementValue = right1LastBeam;
									}
									metronomeBeam = DomTools.createTextElement( doc, "metronome-beam",
											beamElementValue );
									metronomeBeam.setAttribute( "number", Integer.toString( b + 1 ) );
									metronomeNote1.appendChild( metronomeBeam );
									if ( b == (right1Beams - 1) ) {
										testName.append( "beam-" );
										testName.append( beamElementValue );
										testName.append( "-" );
									}
								}
								if ( rightTriplet == true ) {
									metronomeTriplet = doc.createElement( "metronome-tuplet" );
									metronomeTriplet.setAttribute( "type", "start" );
									metronomeTriplet.setAttribute( "bracket", "yes" );
									metronomeActual = DomTools.createTextElement( doc, "actual-notes", "3" );
									metronomeNormal = DomTools.createTextElement( doc, "normal-notes", "2" );
									metronomeTriplet.appendChild( metronomeActual );
									metronomeTriplet.appendChild( metronomeNormal );
									metronomeNote1.appendChild( metronomeTriplet );
									testName.append( "triplet-" );
								}
								metronome.appendChild( metronomeNote1 );

								if ( right2Found == true ) {
									metronomeNote2 = doc.createElement( "metronome-note" );

									metronomeType = DomTools.createTextElement( doc, "metronome-type", right2TypeValue );
									metronomeNote2.appendChild( metronomeType );
									testName.append( right2TypeValue );
									testName.append( "-" );
									for ( int d=0; d<right2Dots; d++ ) {
										metronomeDot = doc.createElement( "metronome-dot" );
										metronomeNote2.appendChild( metronomeDot );
										testName.append( "dot-" );
									}
									for ( int b=0; b<right2Beams; b++ ) {
										String beamElementValue = "end";
										if ( b == (right2Beams - 1 ) ) {
											beamElementValue = right2LastBeam;
										}
										metronomeBeam = DomTools.createTextElement( doc, "metronome-beam",
												beamElementValue );
										metronomeBeam.setAttribute( "number", Integer.toString( b + 1 ) );
										metronomeNote2.appendChild( metronomeBeam );
										if ( b == (right2Beams - 1) ) {
											testName.append( "beam-" );
											testName.append( beamElementValue );
											testName.append( "-" );
										}
									}
									if ( rightTriplet == true ) {
										metronomeTriplet = doc.createElement( "metronome-tuplet" );
										metronomeTriplet.setAttribute( "type", "stop" );
										metronomeActual = DomTools.createTextElement( doc, "actual-notes", "3" );
										metronomeNormal = DomTools.createTextElement( doc, "normal-notes", "2" );
										metronomeTriplet.appendChild( metronomeActual );
										metronomeTriplet.appendChild( metronomeNormal );
										metronomeNote2.appendChild( metronomeTriplet );
									}
									metronome.appendChild( metronomeNote2 );
								}
								}
								// Same matching rule as the beat-unit reading, applied after the
								// elements are built.
								if ( ( leftParenFound && rightParenFound) ) {
									metronome.setAttribute( "parentheses", "yes" );
									testName.append( "paren-" );
								}
								else if ( ( leftBracketFound && rightBracketFound) ) {
									metronome.setAttribute( "parentheses", "yes" );
									testName.append( "bracket-" );
								}
								else if ( leftParenFound || rightParenFound
										|| leftBracketFound || rightBracketFound ) {
									// The elements were already appended, but returning false
									// makes parse move on, so this metronome is not returned.
									allDone = false;
								}
								testName.append( "end" );
							}
					}
				}
			}
			return allDone;

		} catch ( Exception e ) {
			throw new DoletRuntimeException( e, "OutputMetronome parseForMetronomeNotes" );
		}
	}

	// For a direction-type element, the formatting goes on its first child:
	private void addFormattingAttributes( Element element,
			                              boolean checkLayout ) {

		try {
			// Formatting goes on the element itself, or on the first child of a direction-type.
			// Each attribute written also appends a code to testName: b, i, u, t, k with the
			// tracking, enclosure with the shape, s with the size and fixed, then family with the
			// font.
			Element toFormat = element;
			if ( element.getTagName().equals( "direction-type" ) ) {
				toFormat = (Element) element.getFirstChild();
			}

			if ( Efx.isBold( efx ) ) {
				toFormat.setAttribute( "font-weight", "bold" );
				testName.append( 'b' );
			}
			if ( Efx.isItalic( efx ) ) {
				toFormat.setAttribute( "font-style", "italic" );
				testName.append( 'i' );
			}
			// Underline, strike-out and tracking are written only for output that supports full
			// text formatting.
			if ( fullTextFormattingSupported ) {
				if ( Efx.isUnderline( efx ) ) {
					toFormat.setAttribute( "underline", "1" );
					testName.append( 'u' );
				}
				if ( Efx.isStrikeout( efx ) ) {
					toFormat.setAttribute( "line-through", "1" );
					testName.append( 't' );
				}
				if ( tracking != 0 ) {
					DomTools.addLetterSpacing( toFormat, tracking );
					testName.append( 'k' );
					testName.append( tracking );
				}
			}
			if ( fullTextFormattingSupported && ! enclosureShape.isEmpty() ) {    // check for <enclosure> attribute
				toFormat.setAttribute( "enclosure", enclosureShape );
				testName.append( "enclosure-" );
				testName.append( enclosureShape );
			}
			// Metronome elements always get a size. For fallback output, the size is left out when
			// the layout's music font (for symbol or other-direction) or word font already matches
			// size, effects and page attachment.
			boolean addSizeOK = ! checkLayout;
			if ( checkLayout ) { // Check font details against family and size.
				if ( ( toFormat.getTagName().equals( "symbol" ) ) ||
				     ( toFormat.getTagName().equals( "other-direction" ) ) ) {
					addSizeOK = ! layout.getMusicFont().sizeMatches( size, efx, pageAttached );
				}
				else {
					addSizeOK = ! layout.getWordFont().sizeMatches( size, efx, pageAttached );
				}
			}
			if ( addSizeOK ) {
				DomTools.addFontSize( toFormat, size, efx, ! pageAttached );
				testName.append( 's' );
				testName.append( size );
				// Only when a size is written can the mark be flagged as including a fixed
				// portion.
				if ( Efx.isAbsolute( efx ) ) {
					testName.append( "fixed" );
					includesFixedPortion = true;
				}
			}
			toFormat.setAttribute( "font-family", fontName );
			testName.append( "family-" );
			testName.append( fontName );
			// Set on every successful call, so it reflects the testName built by the reading that
			// succeeded.
			portionName = testName.toString();
		} catch ( Exception e ) {
			throw new DoletRuntimeException( e, "OutputMetronome addFontAttributes" );
		}
	}

	/**
	 * Walks the untrimmed string by code point, gathering plain text in contentBuffer. For save
	 * version 31 and above, it cuts that text into words elements around each symbol that has a
	 * SMuFL name. Leftover text becomes a final words, rehearsal or other-direction element, or
	 * the whole string becomes a parenthesised swing metronome. Example: when a quarter note
	 * equals glyph yields no text, that glyph followed by 1, 2, 0 gives symbol noteQuarterUp then
	 * words =120.
	 */
	private boolean parseMusicFontAsText() {
		try {
			Element directionType = doc.createElement( "direction-type" );

			StringBuilder contentBuffer = new StringBuilder( "" );
			String lastInBuffer;
			lastInBuffer = "";
			// Counting code points rather than chars means a surrogate pair is looked up as one
			// character.
			int codePointCount = untrimmedInputString.codePointCount( 0, untrimmedInputString.length() );
			int directionTypeCount = 0;
			int symbolCount = 0;
			// Support for versions less than 31:
			int unknownSmuflSymbolCount = 0;
			boolean hasSwing = false;
			int codePoint;
			testName = new StringBuilder( "" );
			for ( codePoint=0; codePoint<codePointCount; codePoint++ ) {
				int codePointOffset = untrimmedInputString.offsetByCodePoints( 0, codePoint );
				int codePointSymbol = untrimmedInputString.codePointAt( codePointOffset );
				String charAsText;
				MusicChar mc = MusicChar.create( fx, doc, codePointSymbol, fontName, "symbol" );

				charAsText = mc.parseAsText();
				// An empty text form marks a symbol character. Every such character counts toward
				// symbolCount, which later sets incompleteMetronome.
				if ( charAsText.isEmpty() ) { // SMuFL symbol
					symbolCount += 1;
					if ( mc.getName().equals( "swing" ) ) {
						hasSwing = true;
					}
					String smuflName = mc.getSmuflName();
					boolean quarterNoteEquals = mc.getName().equals( "quarter note equals" );
					if ( ( saveVersion >= 31 ) && ( quarterNoteEquals || ! smuflName.isEmpty() ) ) {
						// Time for a symbol!!!
						if ( contentBuffer.length() > 0 ) {
							// Text gathered so far is emitted first, so words and symbols keep
							// their order from the string.
							String content = contentBuffer.toString();
							Element words = DomTools.createTextElement( doc, "words", content );
							// An enclosure of none is cleared while nothing has been emitted yet,
							// so no enclosure attribute is written for it.
							if ( ( directionTypeCount == 0 ) && ( enclosureShape.equals( "none" ) ) ) {
								enclosureShape = "";
							}
							if ( CharsetChooser.hasWhitespace( content ) ) {
								words.setAttribute( "xml:space",  "preserve" );
							}
							directionType.appendChild( words );
							directionTypeCount++;
							testName.append( "words-" );
							testName.append( content );
							testName.append( "-" );
							contentBuffer.setLength( 0 );
						}
						if ( quarterNoteEquals ) {
							// The combined glyph is written as the quarter-note symbol. Its equals
							// sign is carried on as text and joins the next words element.
							smuflName = "noteQuarterUp";
						}
						Element symbol = DomTools.createTextElement( doc, "symbol", smuflName );
						if ( ( directionTypeCount == 0 ) && ( enclosureShape.equals( "none" ) ) ) {
							enclosureShape = "";
						}
						directionType.appendChild( symbol );
						directionTypeCount++;
						testName.append( "symbol-" );
						testName.append( smuflName );
						testName.append( "-" );
						if ( quarterNoteEquals ) {
							charAsText = "=";
						}
					}
					else { // ( saveVersion < 31 ) || ( smuflName.isEmpty() ) == true
						// Output the character as text in the buffer instead.
						if ( codePointSymbol > 32 ) { // visible character without a SMuFL name
							// The character is written as its name with a leading space, and that
							// space is dropped at the start of the buffer or after a space, ( or
							// [. For example, (, a swing glyph and ) build exactly (swing).
							unknownSmuflSymbolCount += 1;
							if ( quarterNoteEquals ) {
								charAsText = " quarter =";
							}
							else {
								charAsText = " " + mc.getName();
							}
							// Need to remove this space if charAsText starts with
							// a space and at start of a word in the string:
							if ( charAsText.startsWith( " " ) && ( charAsText.length() > 1 ) ) {
								if ( lastInBuffer.isEmpty() || lastInBuffer.equals( " " )
										|| lastInBuffer.equals( "(" ) || lastInBuffer.equals( "[" ) ) {
									charAsText = charAsText.substring( 1 );
								}
							}
						}
						else if ( codePointSymbol == 32 ) {
							// Space, tab, carriage return and line feed are kept as text; other
							// control characters add nothing.
							charAsText = " ";
						}
						else if ( codePointSymbol == 9 ) {
							charAsText = "\t";
						}
						else if ( codePointSymbol == 13 ) {
							charAsText = "\r";
						}
						else if ( codePointSymbol == 10 ) {
							charAsText = "\n";
						}
						// other control characters are ignored
					}
				}
				if ( ! charAsText.isEmpty() ) {
					contentBuffer.append( charAsText );
					// Keeps the last character added, for the leading-space rule above.
					lastInBuffer = charAsText.substring( charAsText.length() - 1 );
				}
			}

			// Parsing done, so check if have any leftovers or tricky text:
			fullTextFormattingSupported = true;

			// fullTextFormattingSupported was just set true, and stays so unless the leftover text
			// below becomes other-direction.
			if ( contentBuffer.length() > 0 ) {
				String content = contentBuffer.toString();
				// Only a string reducing exactly to (swing), with nothing emitted before it,
				// becomes a swing metronome. This path returns before end is appended to testName.
				if ( hasSwing && content.equals( "(swing)" ) && ( directionTypeCount == 0 ) ) {
					// Swing is always surrounded by parentheses:
					Element newType = SwingTempo.createXmlMetronome( doc );
					newType.setAttribute( "parentheses", "yes" );
					directionType.appendChild( newType );
					directionTypeCount++;
					testName.append( "metronome-swing-paren" );
					// No other data is kept for this mark, it becomes a swing metronome element.
					incompleteMetronome = false;
					nonMetronome = directionType;
					return true;
				}
				else {
					String newTag = "words";
					if ( directionTypeCount == 0 ) {
						// A lone text element becomes other-direction when symbol names were
						// spelled out, or when any symbol appeared below save version 31.
						// Other-direction disables full formatting.
						if ( ( unknownSmuflSymbolCount > 0 ) || ( ( saveVersion < 31 ) && ( symbolCount > 0 ) ) ) {
							newTag = "other-direction";
							fullTextFormattingSupported = false;
						}
						else if ( ( contentBuffer.length() <= 3 ) && ( enclosed ) ) {
							// Could use ENUM of other-direction subtypes, but do quick test for this:
							newTag = "rehearsal";
						}
					}

					if ( ( directionTypeCount == 0 ) ) {
						if ( newTag.equals( "rehearsal" ) ) {
							// For a rehearsal mark, a square or rectangle shape is cleared, so no
							// enclosure attribute is written for it.
							if ( ( enclosureShape.equals( "square" ) ) || ( enclosureShape.equals( "rectangle" ) ) ) {
								// the rectangle gets processed by the enclosed boolean value, and if also square, then
								// doesn't have to be added to child element.
								enclosureShape = "";
							}
						}
						else if ( ( enclosureShape.equals( "none" ) || newTag.equals( "other-direction" ) ) ) {
							enclosureShape = "";
						}
					}

					Element newType = DomTools.createTextElement( doc, newTag, content, true );
					// Whitespace is marked for preservation only for full-formatting text at save
					// version 31 or above.
					if ( fullTextFormattingSupported && ( saveVersion >= 31 )
							&& CharsetChooser.hasWhitespace( content ) ) {
						newType.setAttribute( "xml:space",  "preserve" );
					}
					directionType.appendChild( newType );
					directionTypeCount++;
					testName.append( newTag );
					testName.append( "-" );
					testName.append( content );
					testName.append( "-" );
					testName.append( "-" );
				}
			}

			// Nothing was parsed:
			if ( directionTypeCount <= 0 ) { return false; }

			// Reached only when at least one element was emitted. Empty input, or input of only
			// ignored control characters, returned false just before, which makes parse return
			// null.
			testName.append( "end" );
			nonMetronome = directionType;
			// Any symbol character seen, whether emitted as a symbol or spelled as text, marks the
			// result as incomplete.
			incompleteMetronome = ( symbolCount > 0 ) ;
			return true;

		} catch ( Exception e ) {
			throw new DoletRuntimeException( e, "OutputMetronome parseMusicFontAsText" );
		}
	}
}
