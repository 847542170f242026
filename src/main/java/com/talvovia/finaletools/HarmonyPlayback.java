package com.talvovia.finaletools;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Helper class for DOLET harmony import, creates ChordPlayback FX Objects
 * from MusicXML harmony elements
 * 
 */
final class HarmonyPlayback {

	/**
	 * # chord degrees plus one (the first zero-th degree)
	 */
	private static final int MAX_DEGREES = 14;

	/**
	 * # allowable add degree elements
	 */
	private static final int MAX_ADDS = 14;
	
	/**
	 * Clear internal play back array
	 */
	private void clear() {
		// Resets all per-chord state. A fresh instance already starts zeroed, so this matters
		// after a rejected degree list, where no partial chord may survive into a later use.
		try {
			// Initialize arrays to all zeros
			for ( int index = 0; index < MAX_DEGREES; index++ )
			{
				degrees[index] = 0;
				degreesUsed[index] = false;
			}
			for ( int index = 0; index < MAX_ADDS; index++ )
			{
				adds[index] = 0;
			}
			addCount = 0;
		} catch ( Exception ex ) {
			throw new DoletRuntimeException(ex, "HarmonyPlayback clear");
		}
		
	}
	
	/**
	 * Initialize for standard major chord.
	 */
	private void initMajor() {
		// Degree values are semitone offsets with the root at -12. A major triad is root, root+4
		// and root+7, which gives -12, -8 and -5.
		degrees[1] = -12;
		degrees[3] = -8;
		degrees[5] = -5;
		degreesUsed[1] = true;
		degreesUsed[3] = true;
		degreesUsed[5] = true;
	}

	/**
	 * Initialize for standard minor chord.
	 */
	private void initMinor() {
		degrees[1] = -12;
		degrees[3] = -9;
		degrees[5] = -5;
		degreesUsed[1] = true;
		degreesUsed[3] = true;
		degreesUsed[5] = true;
	}

	/**
	 * Initialize for standard augmented chord.
	 */
	private void initAugmented() {
		degrees[1] = -12;
		degrees[3] = -8;
		degrees[5] = -4;
		degreesUsed[1] = true;
		degreesUsed[3] = true;
		degreesUsed[5] = true;
	}

	/**
	 * Initialize for standard diminished chord.
	 */
	private void initDiminished() {
		degrees[1] = -12;
		degrees[3] = -9;
		degrees[5] = -6;
		degreesUsed[1] = true;
		degreesUsed[3] = true;
		degreesUsed[5] = true;
	}

	/**
	 * Initialize for standard dominant chord.
	 */
	private void initDominant() {
		// Larger chords build on smaller ones, so each step only adds or overrides degrees.
		// Dominant is major plus degree 7 at -2, giving -12, -8, -5, -2.
		initMajor();
		degrees[7] = -2;
		degreesUsed[7] = true;
	}

	/**
	 * Initialize for standard major-seventh chord.
	 */
	private void initMajorSeventh() {
		initMajor();
		degrees[7] = -1;
		degreesUsed[7] = true;
	}

	/**
	 * Initialize for standard minor-seventh chord.
	 */
	private void initMinorSeventh() {
		initMinor();
		degrees[7] = -2;
		degreesUsed[7] = true;
	}

	/**
	 * Initialize for standard augmented-seventh chord.
	 */
	private void initAugmentedSeventh() {
		initAugmented();
		degrees[7] = -2;
		degreesUsed[7] = true;
	}

	/**
	 * Initialize for standard diminished-seventh chord.
	 */
	private void initDiminishedSeventh() {
		initDiminished();
		degrees[7] = -3;
		degreesUsed[7] = true;
	}

	/**
	 * Initialize for standard half-diminished chord.
	 */
	private void initHalfDiminished() {
		initDiminished();
		degrees[7] = -2;
		degreesUsed[7] = true;
	}

	/**
	 * Initialize for standard major-minor chord.
	 */
	private void initMajorMinor() {
		initMinor();
		degrees[7] = -1;
		degreesUsed[7] = true;
	}

	/**
	 * Initialize for standard major-sixth chord.
	 */
	private void initMajorSixth() {
		initMajor();
		degrees[6] = -3;
		degreesUsed[6] = true;
	}

	/**
	 * Initialize for standard minor-sixth chord.
	 */
	private void initMinorSixth() {
		initMinor();
		degrees[6] = -3;
		degreesUsed[6] = true;
	}

	/**
	 * Initialize for standard dominant-ninth chord.
	 */
	private void initDominantNinth() {
		initDominant();
		// Degrees above the octave keep counting from the same base. The ninth at 2 is 14
		// semitones above the root at -12.
		degrees[9] = 2;
		degreesUsed[9] = true;
	}

	/**
	 * Initialize for standard major-ninth chord.
	 */
	private void initMajorNinth() {
		initMajorSeventh();
		degrees[9] = 2;
		degreesUsed[9] = true;
	}

	/**
	 * Initialize for standard minor-ninth chord.
	 */
	private void initMinorNinth() {
		initMinorSeventh();
		degrees[9] = 2;
		degreesUsed[9] = true;
	}

	/**
	 * Initialize for standard dominant-11th chord.
	 */
	private void initDominant11th() {
		initDominantNinth();
		degrees[11] = 5;
		degreesUsed[11] = true;
	}

	/**
	 * Initialize for standard major-11th chord.
	 */
	private void initMajor11th() {
		initMajorNinth();
		degrees[11] = 5;
		degreesUsed[11] = true;
	}

	/**
	 * Initialize for standard minor-11th chord.
	 */
	private void initMinor11th() {
		initMinorNinth();
		degrees[11] = 5;
		degreesUsed[11] = true;
	}

	/**
	 * Initialize for standard dominant-13th chord.
	 */
	private void initDominant13th() {
		initDominant11th();
		// The thirteenth at 9 is 21 semitones above the root. The full dominant-13th gives six
		// keys: -12, -8, -5, -2, 2, 5, 9 minus none, which is seven entries and so needs two
		// ChordPlayback objects.
		degrees[13] = 9;
		degreesUsed[13] = true;
	}

	/**
	 * Initialize for standard major-13th chord.
	 */
	private void initMajor13th() {
		initMajor11th();
		degrees[13] = 9;
		degreesUsed[13] = true;
	}

	/**
	 * Initialize for standard minor-13th chord.
	 */
	private void initMinor13th() {
		initMinor11th();
		degrees[13] = 9;
		degreesUsed[13] = true;
	}

	/**
	 * Initialize for standard suspended-second chord.
	 */
	private void initSus2() {
		degrees[1] = -12;
		// The second replaces the third: -10 is two semitones above the root at -12.
		degrees[2] = -10;
		degrees[5] = -5;
		degreesUsed[1] = true;
		degreesUsed[2] = true;
		degreesUsed[5] = true;
	}

	/**
	 * Initialize for standard suspended-fourth chord.
	 */
	private void initSus4() {
		degrees[1] = -12;
		degrees[4] = -7;
		degrees[5] = -5;
		degreesUsed[1] = true;
		degreesUsed[4] = true;
		degreesUsed[5] = true;
	}

	/**
	 * Initialize for pedal chord.
	 */
	private void initPedal() {
		// A pedal sounds the root only.
		degrees[1] = -12;
		degreesUsed[1] = true;
	}
	
	/**
	 * Initialize internal array for standard for chord kind
	 * @param kind MusicXML kind string
	 * @return true if successful; false if not a built-in sound
	 */
	private boolean initKind( String kind ) {
		try {
			boolean initOK = true;
			
			// Reset on every call so a kind rejected earlier does not block this one.
			noPlayback = false;
			
			// Each init method only writes the degrees it uses, so this relies on the arrays being
			// all zero beforehand.
			if (kind.equals("major") )					initMajor();
			else if (kind.equals("minor") )				initMinor();
			else if (kind.equals("augmented") )			initAugmented();
			else if (kind.equals("diminished") )		initDiminished();
			else if (kind.equals("dominant") )			initDominant();
			else if (kind.equals("major-seventh") )		initMajorSeventh();
			else if (kind.equals("minor-seventh") )		initMinorSeventh();
			else if (kind.equals("augmented-seventh") )	initAugmentedSeventh();
			else if (kind.equals("diminished-seventh") )initDiminishedSeventh();
			else if (kind.equals("half-diminished") )	initHalfDiminished();
			else if (kind.equals("major-minor") )		initMajorMinor();
			else if (kind.equals("major-sixth") )		initMajorSixth();
			else if (kind.equals("minor-sixth") )		initMinorSixth();
			else if (kind.equals("dominant-ninth") )	initDominantNinth();
			else if (kind.equals("major-ninth") )		initMajorNinth();
			else if (kind.equals("minor-ninth") )		initMinorNinth();
			else if (kind.equals("dominant-11th") )		initDominant11th();
			else if (kind.equals("major-11th") )		initMajor11th();
			else if (kind.equals("minor-11th") )		initMinor11th();
			else if (kind.equals("dominant-13th") )		initDominant13th();
			else if (kind.equals("major-13th") )		initMajor13th();
			else if (kind.equals("minor-13th") )		initMinor13th();
			else if (kind.equals("suspended-second") )	initSus2();
			else if (kind.equals("suspended-fourth") )	initSus4();
			else if (kind.equals("pedal") )				initPedal();
			else if (!kind.equals("other"))
			{
				// Every kind not listed, including "none", is rejected. "other" is accepted with
				// no degrees set, so it plays only the keys that degree elements add.
				noPlayback = true;
				initOK = false;
			}
			return initOK;
		} catch ( Exception ex ) {
			throw new DoletRuntimeException(ex, "HarmonyPlayback initKind");
		}	
	}

	/**
	 * Compute NoteRecord Playback array. Returns null if there is no
	 * playback, such as for a "none" kind. An unknown kind returns null
	 * without clearing the internal arrays.
	 * @param harmonyElement The harmony element to use
	 * @return the computed array
	 */
	private short[] computePlaybackArray( Element harmonyElement ) {
		try {
			short [] values = null;  // The playback array we return.
			
			// Without a kind element there is no playback.
			Element kind = DomTools.getFirstChild(harmonyElement, "kind");
			// A harmony without a kind yields no playback, and the arrays are left untouched.
			if ( kind == null ) return null;
			
			// Initialize internal generation arrays for this chord kind
			// Unknown kinds abort this play back
			boolean ok = initKind(DomTools.getText(kind));
			if ( !ok) return null;
			
			// Compute degree info from MXL dom element
			NodeList nodes = harmonyElement.getElementsByTagName("degree");
			int len = nodes.getLength();
			if ( len > 0 )
			{
				// There *are* MusicXML harmony degrees elements.
				Degree[] xmlDegrees  = new Degree[len];
				// Init internal degree structure from DOM
				for (int i = 0; i < len; i++) {
		        	Element e2 = (Element)nodes.item(i);
		        	xmlDegrees[i] = new Degree(e2);
		        	int newValue = xmlDegrees[i].getValue();
		        	String newType = xmlDegrees[i].getType();
		        	
		        	// An out-of-range degree rejects the whole harmony. The break leaves the
		        	// remaining degree elements unread.
		        	if ( (newValue < 1) || (newValue >= MAX_DEGREES ) )
		        	{
		        		noPlayback = true;
		        		break;
		        	} else if (newType.equals( "subtract" )) {
		        		// Subtract removes a degree whether or not the kind had set it.
		        		degreesUsed[newValue] = false;
		        		degrees[newValue] = 0;
		        	} else if (newType.equals( "alter" )) {
		        		// Alter shifts the stored offset in semitones. On a degree the kind did
		        		// not use, degreesUsed stays false, so the altered value is never emitted.
		        		degrees[newValue] +=  xmlDegrees[i].getAlter();
		        	} else if (newType.equals( "add" )) {
		        		if (addCount < MAX_ADDS) 
		        		{
		        			// Added notes come from the fixed baseAdds table, not from the current
		        			// degree. An added 9 with alter -1 gives 2 - 1 = 1. A degree the chord
		        			// already uses is emitted a second time.
		        			adds[addCount] = (short)( baseAdds[newValue] + xmlDegrees[i].getAlter() );
		        			addCount++;
		        		} else {
		        			// More than MAX_ADDS added degrees rejects the whole harmony rather
		        			// than dropping the extras.
		        			noPlayback = true; 
		        		}
		        	}	else
		        	{
		        		noPlayback = true;
		        	}
				}
				
				// "bad" degree element detected
				if (noPlayback)
				{
					// Clearing here keeps a rejected chord's degrees from leaking into any later
					// computation on this instance.
					clear();
					return null;
				}
			}
			
			// Decide if we got a good playback construction
			if ( noPlayback)
				return null;
			
			// Count how many degree keys we need
			int arraySize = 0;
			// Output order is the used degrees by ascending index, followed by the added notes in
			// document order.
			for ( int index = 0; index < MAX_DEGREES; index++ )
			{
				if ( degreesUsed[index] )
					arraySize++;
			}
			arraySize += addCount;
			
			// Build return array of the used degree keyPos values
			values = new short[arraySize];
			int j = 0;
			for ( int index = 0; index < MAX_DEGREES; index++ )
			{
				if ( degreesUsed[index] ) 
				{
					values[j] = degrees[index];
					j++;
				}

			}
			// Append unique add keyPos array
			for ( int index = 0; index < addCount; index++ )
			{
				values[j] = adds[index];
				j++;
			}
			return values;
		} catch ( Exception ex ) {
			throw new DoletRuntimeException(ex, "HarmonyPlayback computePlaybackArray");
		}
	}

	/**
	 * Create ChordPlayback.
	 * @param fx the Pdk API
	 * @param cmper the measure cmper 
	 * @param harmonyElement The harmony element to use
	 * @return true if successful; false if not a built-in sound like "none"
	 */
	static boolean createChordPlayback(Pdk fx, short cmper, Element harmonyElement) {
		try {
			// A new instance per harmony means the arrays start zeroed for each call.
			HarmonyPlayback pb = new HarmonyPlayback();
			short[] pbValues = pb.computePlaybackArray( harmonyElement );
			if ( pbValues == null ) return false;
			ChordPlayback iv = new ChordPlayback(fx);
			
			// Finale supports a maximum of 6 degrees in ChordPlayback
			// We split up playback arrays by 6
			int len = pbValues.length;
			// The keys are cut into slices of six. With 8 keys, the first object gets keys 0-5 and
			// the second gets keys 6 and 7 plus four zeros.
			int startIndex = 0;
			while ( startIndex < len )
			{
				// Set up keyPos's in ChordPlayback
				for ( int i = 0; i < 6; i++ )
				{
					if ( (startIndex+i) < pbValues.length )
					{
						iv.setKeys(i,pbValues[startIndex+i] );
					} else {
						iv.setKeys(i, (short)0 );
					}
				}
				
				// Create the object and inc the slice index
				boolean ok;
				// Each slice is created as a separate object for the same measure. If a create
				// fails, the method returns false, but slices created earlier remain.
				ok = iv.create( cmper, (short)-1);
				if (!ok) return false;
				startIndex += 6;
			}
			return true;
		} catch ( Exception ex ) {
			throw new DoletRuntimeException(ex, "HarmonyPlayback createChordPlayback");
		}
	}

	/**
	 * Internal harmony degree value array indexed by position.
	 */
	private final short[] degrees = new short[MAX_DEGREES];	
	
	/**
	 * Internal harmony degrees present indication array
	 */
	private final boolean[] degreesUsed = new boolean[MAX_DEGREES];

	/**
	 * Internal degree value arrays indexed by occurrences
	 */
	private final short[] adds = new short[MAX_ADDS];
	
	/**
	 * Internal degree occurrence count
	 */
	private short addCount = 0;
	
	/**
	 * True if generation aborted
	 */
	private boolean noPlayback = false;
	
	/**
	 * Base add values for each degree position
	 */
	private static final short[] baseAdds = 
	{ 
		(short)0, 	/* position 0 is unused */
		(short)-12,	/* position 1 is chord root */
		(short)-10,	/* position 2 is the second */
		(short)-8,	/* position 3 is the major third */
		(short)-7,	/* position 4 is the fourth */
		(short)-5,	/* position 5 is the fifth */
		(short)-3,	/* position 6 is the sixth */
		(short)-2,	/* position 7 is the minor seventh */
		(short)0,	/* position 8 is the chord root (again) */
		(short)2,	/* position 9 is the ninth degree */
		(short)4,	/* position 10 is the tenth */
		(short)5,	/* position 11 is the eleventh */
		(short)7,	/* position 12 is the twelfth */
		(short)9	/* position 13 is the thirteenth */
	};
}
