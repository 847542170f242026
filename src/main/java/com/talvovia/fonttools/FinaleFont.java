/*
 * Classifies known font names into static sets, holds lookup tables for one font's symbols, and
 * finds which font can draw a symbol. Each instance owns seventeen maps that link symbol codes to
 * names, SMuFL names, parents, notehead forms, accidentals, chord parts and text enclosure shapes;
 * subclasses fill them through the protected fields and addSmuflData, then lockFontSpecificMaps
 * locks them. The static initializer fills the class-wide name sets and maps once. findFont checks
 * those sets in a fixed order and hands the name to the matching subclass's getFont.
 * findFontForSymbol and findFontForSmuflGlyph call findFont for several candidate fonts and test
 * each with hasSymbol or hasSmuflSymbol.
 */
package com.talvovia.fonttools;

import com.talvovia.finaletools.Pdk;
import com.talvovia.finaletools.Version;
import com.talvovia.util.IntStringHashMap;
import com.talvovia.util.StringHashSet;
import com.talvovia.util.StringIntHashMap;
import com.talvovia.util.StringStringHashMap;

/**
 * The FinaleFont class represents a whole font and its symbols. This is the
 * top of a class hierarchy, which all fonts derive from (e.g. MusicFont for music
 * fonts).
 * <p>
 * The FinaleFont class also provides static access to each of the fonts, as
 * well as to several other global features:
 * <ul>
 * <li>Functions to aid in determining the proper font for a specific
 * symbol</li>
 * <li>Functions to determine the general properties of a font (e.g. Is this a
 * music font?)</li>
 * <li>Functions to normalize font names (capitalization, spaces)</li>
 * </ul>
 */
public abstract class FinaleFont {
	
	public static int counter;

	/**
	 * Maps a symbol code to this font's name for it; symbols holds the reverse direction, from
	 * name to code.
	 */
	protected final IntStringHashMap names               = new IntStringHashMap();
	protected final IntStringHashMap parents             = new IntStringHashMap();
	/**
	 * Reverse of names. hasSymbol reads it, and findFontForSymbol uses it to decide whether a font
	 * can draw a named symbol.
	 */
	protected final StringIntHashMap symbols             = new StringIntHashMap();
	protected final IntStringHashMap smuflNames          = new IntStringHashMap();
	protected final IntStringHashMap smuflParents        = new IntStringHashMap();
	/**
	 * Filled only by addSmuflData, and only for codes in 0 through 0xF8FF, so it can hold fewer
	 * entries than smuflNames.
	 */
	protected final StringIntHashMap smuflSymbols        = new StringIntHashMap();
	/**
	 * noteheadNames and noteheadFilled are keyed by code. noteheadOpen and noteheadClosed are
	 * keyed by name and give the open or closed form's code; getNotehead picks between those two.
	 */
	protected final IntStringHashMap noteheadNames       = new IntStringHashMap();
	protected final IntStringHashMap noteheadFilled      = new IntStringHashMap();
	protected final StringIntHashMap noteheadOpen        = new StringIntHashMap();
	protected final StringIntHashMap noteheadClosed      = new StringIntHashMap();
	protected final IntStringHashMap acciNames           = new IntStringHashMap();
	protected final StringIntHashMap acciSymbols         = new StringIntHashMap();
	protected final IntStringHashMap chordNames          = new IntStringHashMap();
	protected final StringIntHashMap chordSymbols        = new StringIntHashMap();
	/**
	 * Keyed by a character, widened to int. getTextEnclosureShape combines the start and end
	 * shapes; textEnclosureContinue is locked with the rest but not read anywhere in this class.
	 */
	protected final IntStringHashMap textEnclosureStart  = new IntStringHashMap();
	protected final IntStringHashMap textEnclosureEnd    = new IntStringHashMap();
	protected final IntStringHashMap textEnclosureContinue = new IntStringHashMap();
	/**
	 * These sets and maps are static, so all font instances and subclasses share them; the static
	 * initializer below fills each one once.
	 */
	protected static final StringHashSet musicFonts         = new StringHashSet();
	/**
	 * Holds the first seven names of musicFonts; isBuiltinMusicFont tests against it.
	 */
	protected static final StringHashSet builtinMusicFonts  = new StringHashSet();
	protected static final StringHashSet handwrittenFonts   = new StringHashSet();
	protected static final StringHashSet musicTextFonts     = new StringHashSet();
	protected static final StringHashSet percussionFonts    = new StringHashSet();
	protected static final StringHashSet chordFonts         = new StringHashSet();
	protected static final StringHashSet specialFonts       = new StringHashSet();
	protected static final StringHashSet textFonts          = new StringHashSet();
	protected static final StringHashSet asciiOnlyFonts     = new StringHashSet();
	/**
	 * Unlike every other set and map here, this one has no lock call in the initializer.
	 */
	protected static final StringHashSet standardFonts      = new StringHashSet();
	/**
	 * Gives "engraved" or "handwritten" for a music font name; genericFont reads it.
	 */
	protected static final StringStringHashMap genericFonts = new StringStringHashMap();
	/**
	 * This map is built with a constructor argument, unlike the other maps; what
	 * StringStringHashMap does with it is defined in that class.
	 */
	protected static final StringStringHashMap matchPercFonts = new StringStringHashMap( "EngraverFontExtras" );
	/**
	 * Keys are the lower-case forms of the names in the sets above; getFromLowerCase reads it.
	 */
	protected static final StringStringHashMap fromLowerCase  = new StringStringHashMap();
	/**
	 * Only the five Engraver names with spaces have entries; getRemoveSpaces returns every other
	 * name as given.
	 */
	protected static final StringStringHashMap removeSpaces   = new StringStringHashMap();
	static {
		// Several fonts are listed under two spellings, such as "EngraverFontSet" and "Engraver
		// Font Set", so a lookup matches under either spelling.
		musicFonts.add( "Maestro" );
		musicFonts.add( "Maestro Wide" );
		musicFonts.add( "Jazz" );
		musicFonts.add( "Petrucci" );
		musicFonts.add( "EngraverFontSet" );
		musicFonts.add( "Engraver Font Set" );
		musicFonts.add( "Broadway Copyist" );
		musicFonts.add( "FinaleMaestro" );
		musicFonts.add( "Bravura"         );
		musicFonts.add( "GoldenAgeMusic"  );
		musicFonts.add( "November"        );
		musicFonts.add( "Sonata"          );
		musicFonts.add( "Chaconne"        );
		musicFonts.add( "Kousaku"         );
		musicFonts.add( "Oslo"            );
		musicFonts.add( "Paris"           );
		musicFonts.add( "Petaluma"        );
		musicFonts.add( "StockholmClassic");
		musicFonts.add( "StockholmPlate"  );
		musicFonts.add( "Vienna"          );
		musicFonts.add( "LeonardoII"      );
		musicFonts.add( "Leonardo II"     );
		musicFonts.add( "FJHGraceNotes"   );
		musicFonts.add( "GraceNotesFLF"   );
		musicFonts.add( "AshMusic"        );
		musicFonts.add( "LeeMusic"        );
		musicFonts.add( "RussMusic"       );
		musicFonts.lock();

		// Each name here is also in musicFonts and in standardFonts.
		builtinMusicFonts.add( "Maestro" );
		builtinMusicFonts.add( "Maestro Wide" );
		builtinMusicFonts.add( "Jazz" );
		builtinMusicFonts.add( "Petrucci" );
		builtinMusicFonts.add( "EngraverFontSet" );
		builtinMusicFonts.add( "Engraver Font Set" );
		builtinMusicFonts.add( "Broadway Copyist" );
		builtinMusicFonts.lock();

		// Includes Petaluma, which genericFonts also marks "handwritten".
		handwrittenFonts.add( "Jazz" );
		handwrittenFonts.add( "Broadway Copyist" );
		handwrittenFonts.add( "AshMusic" );
		handwrittenFonts.add( "LeeMusic" );
		handwrittenFonts.add( "RussMusic" );
		handwrittenFonts.add( "Petaluma" );
		handwrittenFonts.lock();

		// findFont checks this set second, so a name here goes to MusicTextFont.getFont.
		musicTextFonts.add( "EngraverTextT" );
		musicTextFonts.add( "EngraverTextH" );
		musicTextFonts.add( "EngraverTextNCS" );
		musicTextFonts.add( "Engraver Text T" );
		musicTextFonts.add( "Engraver Text H" );
		musicTextFonts.add( "Engraver Text NCS" );
		musicTextFonts.add( "JazzText" );
		musicTextFonts.add( "JazzTextExtended" );
		musicTextFonts.add( "JazzText Extended" );
		musicTextFonts.add( "Broadway Copyist Text" );
		musicTextFonts.add( "Finale Copyist Text" );
		musicTextFonts.add( "MaestroTimes" );
		musicTextFonts.add( "MetTimes" );
		musicTextFonts.add( "Rentaro" );
		musicTextFonts.lock();

		// isSerifTextFont looks only at this set and musicTextFonts. Of these, "Times New Roman"
		// and "Times" contain "Times".
		textFonts.add( "Times New Roman" );
		textFonts.add( "Arial" );
		textFonts.add( "Times" );
		textFonts.add( "Helvetica" );
		textFonts.add( "Broadway Copyist Text Ext" );
		textFonts.add( "Finale Copyist Text Ext" );
		textFonts.lock();

		//	Fonts that can only be used with ASCII character codes
		asciiOnlyFonts.add( "JazzText" );
		// Each name here is also in musicTextFonts, and these entries are what isAsciiOnlyFont
		// tests against.
		asciiOnlyFonts.add( "JazzTextExtended" );
		asciiOnlyFonts.add( "Broadway Copyist Text" );
		asciiOnlyFonts.add( "Finale Copyist Text" );
		asciiOnlyFonts.add( "MaestroTimes" );
		asciiOnlyFonts.add( "MetTimes" );
		asciiOnlyFonts.lock();

		// findFont checks this set third, before textFonts, chordFonts and specialFonts.
		percussionFonts.add( "Maestro Percussion" );
		percussionFonts.add( "JazzPerc" );
		percussionFonts.add( "EngraverFontExtras" );
		percussionFonts.add( "Engraver Font Extras" );
		percussionFonts.add( "Tamburo" );
		percussionFonts.add( "Kousaku Percussion" );
		percussionFonts.add( "Broadway Copyist Perc" );
		percussionFonts.add( "Oslo-extra" );
		percussionFonts.add( "StockholmPlate-Extra" );
		percussionFonts.lock();

		
		// findFont checks chordFonts after textFonts and before specialFonts.
		chordFonts.add( "JazzCord" );
		chordFonts.add( "ChordSuf" );
		chordFonts.add( "JzMain" );
		chordFonts.add( "JzSufLg" );
		chordFonts.add( "JzSufSm" );
		chordFonts.lock();

		// Holds names starting with "Opus", so isSibeliusFont and isSpecialFont are both true for
		// those names.
		specialFonts.add( "Finale Percussion" );
		specialFonts.add( "Finale Mallets" );
		specialFonts.add( "Finale Numerics" );
		specialFonts.add( "Finale AlphaNotes" );
		specialFonts.add( "Toccata" );
		specialFonts.add( "NovemberExtra" );
		specialFonts.add( "Opus Special" );
		specialFonts.add( "Opus Special Extra" );
		specialFonts.add( "Opus Special Std" );
		specialFonts.add( "Opus Special Extra Std" );
		specialFonts.add( "LTP Symbols A" );
		specialFonts.add( "LTP Symbols B" );
		specialFonts.add( "Microtonal Notation" );
		specialFonts.add( "Gtmf2000" );
		specialFonts.lock();

		//	Fonts that ship with Finale
		standardFonts.add( "Maestro" );
		// isStandardFont adds a version check for the two "Finale Copyist Text" entries below.
		standardFonts.add( "Maestro Wide" );
		standardFonts.add( "Jazz" );
		standardFonts.add( "Petrucci" );
		standardFonts.add( "EngraverFontSet" );
		standardFonts.add( "Engraver Font Set" );
		standardFonts.add( "EngraverTextT" );
		standardFonts.add( "EngraverTextH" );
		standardFonts.add( "EngraverTextNCS" );
		standardFonts.add( "Engraver Text T" );
		standardFonts.add( "Engraver Text H" );
		standardFonts.add( "Engraver Text NCS" );
		standardFonts.add( "JazzText" );
		standardFonts.add( "JazzTextExtended" );
		standardFonts.add( "JazzText Extended" );
		standardFonts.add( "Maestro Percussion" );
		standardFonts.add( "JazzPerc" );
		standardFonts.add( "EngraverFontExtras" );
		standardFonts.add( "Engraver Font Extras" );
		standardFonts.add( "Tamburo" );
		standardFonts.add( "JazzCord" );
		standardFonts.add( "Broadway Copyist" );
		standardFonts.add( "Broadway Copyist Perc" );
		standardFonts.add( "Broadway Copyist Text" );
		standardFonts.add( "Broadway Copyist Text Ext" );
		standardFonts.add( "Finale Copyist Text" );
		standardFonts.add( "Finale Copyist Text Ext" );
		standardFonts.add( "Finale Percussion" );
		standardFonts.add( "Finale Mallets" );
		standardFonts.add( "Finale Numerics" );
		standardFonts.add( "Finale AlphaNotes" );
		standardFonts.add( "MaestroTimes" );

		//	Percussion font matching each music font
		matchPercFonts.put( "Maestro"           , "Maestro Percussion" );
		// Several music fonts share one percussion font; Maestro, Sonata, November, Oslo, Paris,
		// the Stockholm fonts and Vienna all give "Maestro Percussion".
		matchPercFonts.put( "Maestro Wide"      , "Maestro Percussion" );
		matchPercFonts.put( "Kousaku"           , "Kousaku Percussion" );
		matchPercFonts.put( "Jazz"              , "JazzPerc" );
		matchPercFonts.put( "Petrucci"          , "Tamburo" );
		matchPercFonts.put( "Chaconne"          , "Tamburo" );
		matchPercFonts.put( "EngraverFontSet"   , "EngraverFontExtras" );
		matchPercFonts.put( "Engraver Font Set" , "Engraver Font Extras" );
		matchPercFonts.put( "Broadway Copyist"  , "Broadway Copyist Perc" );
		matchPercFonts.put( "GoldenAgeMusic"    , "EngraverFontExtras"    );
		matchPercFonts.put( "Sonata"            , "Maestro Percussion"    );
		matchPercFonts.put( "November"          , "Maestro Percussion"    );
		matchPercFonts.put( "Oslo"              , "Maestro Percussion"    );
		matchPercFonts.put( "Paris"             , "Maestro Percussion"    );
		matchPercFonts.put( "StockholmClassic"  , "Maestro Percussion"    );
		matchPercFonts.put( "StockholmPlate"    , "Maestro Percussion"    );
		matchPercFonts.put( "Vienna"            , "Maestro Percussion"    );
		matchPercFonts.lock();

		//	Generic style (engraved or handwritten) of each music font
		genericFonts.put( "Maestro"            , "engraved" );
		// Every music font in musicFonts has an entry, so genericFont gives one of the two styles
		// for each of them.
		genericFonts.put( "Maestro Wide"       , "engraved" );
		genericFonts.put( "EngraverFontSet"    , "engraved" );
		genericFonts.put( "Engraver Font Set"  , "engraved" );
		genericFonts.put( "FinaleMaestro"      , "engraved" );
		genericFonts.put( "Petrucci"           , "engraved" );
		genericFonts.put( "Sonata"             , "engraved" );
		genericFonts.put( "November"           , "engraved" );
		genericFonts.put( "Kousaku"            , "engraved" );
		genericFonts.put( "Chaconne"           , "engraved" );
		genericFonts.put( "Jazz"               , "handwritten"  );
		genericFonts.put( "Broadway Copyist"   , "handwritten" );
		genericFonts.put( "GoldenAgeMusic"     , "handwritten" );
		genericFonts.put( "Bravura"            , "engraved" );
		genericFonts.put( "Oslo"               , "engraved" );
		genericFonts.put( "Paris"              , "engraved" );
		genericFonts.put( "Petaluma"           , "handwritten" );
		genericFonts.put( "StockholmClassic"   , "engraved" );
		genericFonts.put( "StockholmPlate"     , "engraved" );
		genericFonts.put( "Vienna"             , "engraved" );
		genericFonts.put( "LeonardoII"         , "engraved" );
		genericFonts.put( "Leonardo II"        , "engraved" );
		genericFonts.put( "FJHGraceNotes"      , "engraved" );
		genericFonts.put( "GraceNotesFLF"      , "engraved" );
		genericFonts.put( "AshMusic"           , "handwritten" );
		genericFonts.put( "LeeMusic"           , "handwritten" );
		genericFonts.put( "RussMusic"          , "handwritten" );
		genericFonts.lock();

		//	Maps lower-case font names to their proper capitalization
		fromLowerCase.put(  "maestro"         , "Maestro" );
		// Multi-word names keep their spaces in the keys. For example, "maestro wide" gives
		// "Maestro Wide", but "maestrowide" has no entry.
		fromLowerCase.put(  "maestro wide"    , "Maestro Wide" );
		fromLowerCase.put(  "jazz"            , "Jazz" );
		fromLowerCase.put(  "petrucci"        , "Petrucci" );
		fromLowerCase.put(  "engraverfontset" , "EngraverFontSet" );
		fromLowerCase.put(  "engraver font set" , "Engraver Font Set" );
		fromLowerCase.put(  "broadway copyist", "Broadway Copyist" );
		fromLowerCase.put(  "finalemaestro"   , "FinaleMaestro" );
		fromLowerCase.put(  "bravura"         , "Bravura" );
		fromLowerCase.put(  "goldenagemusic"  , "GoldenAgeMusic" );
		fromLowerCase.put(  "november"        , "November" );
		fromLowerCase.put(  "sonata"          , "Sonata" );
		fromLowerCase.put(  "chaconne"        , "Chaconne" );
		fromLowerCase.put(  "kousaku"         , "Kousaku" );
		fromLowerCase.put(  "oslo"            , "Oslo" );
		fromLowerCase.put(  "paris"           , "Paris" );
		fromLowerCase.put(  "petaluma"        , "Petaluma" );
		fromLowerCase.put(  "stockholmclassic", "StockholmClassic" );
		fromLowerCase.put(  "stockholmplate"  , "StockholmPlate" );
		fromLowerCase.put(  "vienna"          , "Vienna" );
		fromLowerCase.put(  "leonardoii"      , "LeonardoII" );
		fromLowerCase.put(  "leonardo ii"     , "Leonardo II" );
		fromLowerCase.put(  "fjhgracenotes"   , "FJHGraceNotes" );
		fromLowerCase.put(  "gracenotesflf"   , "GraceNotesFLF" );
		fromLowerCase.put(  "ashmusic"        , "AshMusic" );
		fromLowerCase.put(  "leemusic"        , "LeeMusic" );
		fromLowerCase.put(  "russmusic"       , "RussMusic" );
		fromLowerCase.put(  "engravertextt"   , "EngraverTextT" );
		fromLowerCase.put(  "engravertexth"   , "EngraverTextH" );
		fromLowerCase.put(  "engravertextncs" , "EngraverTextNCS" );
		fromLowerCase.put(  "engraver text t" , "Engraver Text T" );
		fromLowerCase.put(  "engraver text h" , "Engraver Text H" );
		fromLowerCase.put(  "engraver text ncs", "Engraver Text NCS" );
		fromLowerCase.put(  "times new roman" , "Times New Roman" );
		fromLowerCase.put(  "arial"           , "Arial" );
		fromLowerCase.put(  "times"           , "Times" );
		fromLowerCase.put(  "helvetica"       , "Helvetica" );
		fromLowerCase.put(  "jazztext"        , "JazzText" );
		fromLowerCase.put(  "jazztextextended", "JazzTextExtended" );
		fromLowerCase.put(  "jazztext extended", "JazzText Extended" );
		fromLowerCase.put(  "broadway copyist text", "Broadway Copyist Text" );
		fromLowerCase.put(  "broadway copyist text ext", "Broadway Copyist Text Ext" );
		fromLowerCase.put(  "finale copyist text", "Finale Copyist Text" );
		fromLowerCase.put(  "finale copyist text ext", "Finale Copyist Text Ext" );
		fromLowerCase.put(  "maestrotimes"    , "MaestroTimes" );
		fromLowerCase.put(  "mettimes"        , "MetTimes" );
		fromLowerCase.put(  "maestro percussion", "Maestro Percussion" );
		fromLowerCase.put(  "jazzperc"        , "JazzPerc" );
		fromLowerCase.put(  "engraverfontextras", "EngraverFontExtras" );
		fromLowerCase.put(  "engraver font extras", "Engraver Font Extras" );
		fromLowerCase.put(  "tamburo"         , "Tamburo" );
		fromLowerCase.put(  "kousaku percussion", "Kousaku Percussion" );
		fromLowerCase.put(  "broadway copyist perc", "Broadway Copyist Perc" );
		fromLowerCase.put(  "oslo-extra"      , "Oslo-extra" );
		fromLowerCase.put(  "stockholmplate-extra", "StockholmPlate-Extra" );
		fromLowerCase.put(  "jazzcord"        , "JazzCord" );
		fromLowerCase.put(  "chordsuf"        , "ChordSuf" );
		fromLowerCase.put(  "jzmain"          , "JzMain" );
		fromLowerCase.put(  "jzsuflg"         , "JzSufLg" );
		fromLowerCase.put(  "jzsufsm"         , "JzSufSm" );
		fromLowerCase.put(  "finale percussion", "Finale Percussion" );
		fromLowerCase.put(  "finale mallets"  , "Finale Mallets" );
		fromLowerCase.put(  "finale numerics" , "Finale Numerics" );
		fromLowerCase.put(  "finale alphanotes", "Finale AlphaNotes" );
		fromLowerCase.put(  "rentaro"         , "Rentaro" );
		fromLowerCase.put(  "toccata"         , "Toccata" );
		fromLowerCase.put(  "novemberextra"   , "NovemberExtra" );
		fromLowerCase.put(  "opus special"    , "Opus Special" );
		fromLowerCase.put(  "opus special extra", "Opus Special Extra" );
		fromLowerCase.put(  "opus special std", "Opus Special Std" );
		fromLowerCase.put(  "opus special extra std", "Opus Special Extra Std" );
		fromLowerCase.put(  "ltp symbols a"   , "LTP Symbols A" );
		fromLowerCase.put(  "ltp symbols b"   , "LTP Symbols B" );
		fromLowerCase.put(  "microtonal notation"     , "Microtonal Notation" );
		fromLowerCase.put(  "gtmf2000"        , "Gtmf2000" );
		fromLowerCase.lock();

		//	Maps font names containing spaces to their names without spaces
		removeSpaces.put(  "Engraver Font Set"  , "EngraverFontSet" );
		// Each entry maps a spaced spelling to the unspaced spelling that the sets above also
		// list.
		removeSpaces.put(  "Engraver Font Extras", "EngraverFontExtras" );
		removeSpaces.put(  "Engraver Text T"    , "EngraverTextT" );
		removeSpaces.put(  "Engraver Text H"    , "EngraverTextH" );
		removeSpaces.put(  "Engraver Text NCS"  , "EngraverTextNCS" );
		removeSpaces.lock();
	}
		
	/**
	 * Reads names. Unlike getName, it only reports whether this font has a name for the code.
	 */
	public boolean hasName( int symbol ) {
		return names.containsKey( symbol );
	}
	/**
	 * Looks up the code in names. For a code with no entry, the result is whatever
	 * IntStringHashMap.get gives.
	 */
	public String getName( int symbol ) {
		return names.get( symbol );
	}
	public String getParent( int symbol ) {
		return parents.get( symbol );
	}
	public boolean hasSymbol( String name ) {
		return symbols.containsKey( name );
	}
	/**
	 * For a name that may be absent, check hasSymbol first; the result for a missing key comes
	 * from StringIntHashMap.get.
	 */
	public int getSymbol( String name ) {
		return symbols.get( name );
	}
	public boolean hasSmuflName( int symbol ) {
		return smuflNames.containsKey( symbol );
	}
	public String getSmuflName( int symbol ) {
		return smuflNames.get( symbol );
	}
	public String getSmuflParent( int symbol ) {
		return smuflParents.get( symbol );
	}
	public boolean hasSmuflSymbol( String name ) {
		return smuflSymbols.containsKey( name );
	}
	/**
	 * Codes above 0xF8FF are never put in smuflSymbols by addSmuflData, so a name stored only with
	 * such a code is not found here.
	 */
	public int getSmuflSymbol( String name ) {
		return smuflSymbols.get( name );
	}
	public String getNoteheadName( int symbol ) {
		return noteheadNames.get( symbol );
	}
	public String getNoteheadFilled( int symbol ) {
		return noteheadFilled.get( symbol );
	}
	public int getNoteheadClosed( String name ) {
		return noteheadClosed.get( name );
	}
	public int getNoteheadOpen( String name ) {
		return noteheadOpen.get( name );
	}
	/**
	 * Picks noteheadClosed when closed is true and noteheadOpen otherwise; getNotehead(n, true)
	 * gives the same result as getNoteheadClosed(n).
	 */
	public int getNotehead( String name , boolean closed ) {
		return closed ? noteheadClosed.get( name ) : noteheadOpen.get( name );
	}
	public boolean hasAcciName( int symbol ) {
		return acciNames.containsKey( symbol );
	}
	public String getAcciName( int symbol ) {
		return acciNames.get( symbol );
	}
	public boolean hasAcciSymbol( String name ) {
		return acciSymbols.containsKey( name );
	}
	public int getAcciSymbol( String name ) {
		return acciSymbols.get( name );
	}
	public String getChordName( int symbol ) {
		return chordNames.get( symbol );
	}
	public boolean hasChordSymbol( String name ) {
		return chordSymbols.containsKey( name );
	}
	public int getChordSymbol( String name ) {
		return chordSymbols.get( name );
	}
	

	//--------------------------------------------------------------------------------------------------------------
	//	Get routines
	//--------------------------------------------------------------------------------------------------------------
	
	//	Combines the shapes of the start and end enclosure characters into one shape
	public String getTextEnclosureShape( char start , char end ) {
		try {
			String shape;
			// The start character is read from the start map and the end character from the end
			// map, so the same character can give different shapes at each end.
			String one = textEnclosureStart.get(start);
			String two = textEnclosureEnd.get( end );
			// If either side yields an empty string, no combined shape is formed and the result is
			// empty.
			if( one.isEmpty()  ||  two.isEmpty() ) return "";
			// Matching sides give that shape, except a pair of inverted brackets, which gives
			// "rectangle". For example, "bracket" with "bracket" gives "bracket".
			if( one.equals( two ) ) {
				return one.equals( "inverted-bracket" ) ? "rectangle" : one;
			}
			// Checked before inverted-bracket, so a mix such as "bracket" with "inverted-bracket"
			// gives "bracket".
			if (one.equals("bracket") || two.equals("bracket")) {
				return "bracket";
			}
			// Reached only when neither side is "bracket" and the sides differ. For example,
			// "inverted-bracket" with any other shape gives "rectangle".
			if (one.equals("inverted-bracket") || two.equals("inverted-bracket")) {
				return "rectangle";
			}
			// neither is a bracket nor an inverted bracket
			shape = "rectangle";
			// Any other pair of different shapes also ends as "rectangle". For example, "ellipse"
			// with "rectangle" gives "rectangle".
			return shape;
		}
		catch( Exception e ) {
			// Any exception in the body, including one from a lookup or from isEmpty, is rethrown
			// wrapped with the method's label.
			throw new FinaleFontRuntimeException( e , "FinaleFont getTextEnclosureShape" );
		}
	}
	
	
	//--------------------------------------------------------------------------------------------------------------
	//	Set routines
	//--------------------------------------------------------------------------------------------------------------
	protected void addSmuflData( int symbol , String name , String parent ) {
		// Name and parent are stored for every code. For example, code 0xE050 is stored in all
		// three maps, but code 0x1D11E gets no entry in smuflSymbols.
		smuflNames.put( symbol, name );
		smuflParents.put( symbol, parent );
		// The lower bound is zero, so a negative code is also left out of the reverse map.
		if( symbol >= 0x0000  &&  symbol <= 0x0000f8ff ) {
			smuflSymbols.put( name, symbol );
		}
	}

	//--------------------------------------------------------------------------------------------------------------
	//	General routines
	//--------------------------------------------------------------------------------------------------------------
	
	protected void lockFontSpecificMaps() {
		// Covers all seventeen per-font maps declared above, so a new per-font map field must be
		// added here to be locked with the rest.
		try {
			names.lock();
			parents.lock();
			symbols.lock();
			smuflNames.lock();
			smuflParents.lock();
			smuflSymbols.lock();
			noteheadNames.lock();
			noteheadFilled.lock();
			noteheadOpen.lock();
			noteheadClosed.lock();
			acciNames.lock();
			acciSymbols.lock();
			chordNames.lock();
			chordSymbols.lock();

			textEnclosureStart.lock();
			textEnclosureEnd.lock();
			textEnclosureContinue.lock();
		}
		catch( Exception e ) {
			// A failure in any lock call is rethrown wrapped. Maps listed after the failing call
			// are then not reached.
			throw new FinaleFontRuntimeException( e , "FinaleFont lockFontSpecificMaps" );
		}
	}
	
	
	//----------------------------------------------------------------------------------------------------
	//	Find routines
	//----------------------------------------------------------------------------------------------------
	public static FinaleFont findFont( String name , boolean exactMatch , boolean defaultToMusic ) {
		// The first set that holds the name decides the subclass. For example, "Arial" goes to
		// TextFont.getFont and "JazzPerc" goes to PercussionFont.getFont.
		try {
			if( musicFonts.contains(name) ) return  MusicFont.getFont(name);
			if( musicTextFonts.contains(name) ) return  MusicTextFont.getFont(name);
			if( percussionFonts.contains(name) ) return  PercussionFont.getFont(name);
			if( textFonts.contains(name) ) return  TextFont.getFont(name);
			if( chordFonts.contains(name) ) return  ChordFont.getFont(name);
			if( specialFonts.contains(name) ) return SpecialFont.getFont(name);
			// With exactMatch, a name in none of the six sets gives null. Names in
			// builtinMusicFonts, handwrittenFonts, asciiOnlyFonts and standardFonts are all
			// covered by the six sets checked above.
			if( exactMatch ) return null;
			// Without exactMatch, an unknown name is still turned into a font. For example, "Foo"
			// with defaultToMusic goes to MusicFont.getFont("Foo"), and without it goes to
			// TextFont.getFont("Foo").
			if( defaultToMusic )  return MusicFont.getFont(name);
			return  TextFont.getFont(name);
		}
		catch( Exception e ) {
			// Exceptions thrown by a subclass's getFont are wrapped here too.
			throw new FinaleFontRuntimeException( e , "FinaleFont findFont" );
		}
	}
	
	
	//	Finds a font containing the given symbol: the given font, then Maestro, then the preferred font
	public static String findFontForSymbol( String symbolName , String fontName ) {
		try {
			
			String newFontName = "";
			// Called with exactMatch false, so an unknown font name falls back to
			// MusicFont.getFont and is still searched.
			FinaleFont thisFont = FinaleFont.findFont( fontName , false , true );
			// Returns the caller's font name exactly as given when that font has the symbol.
			if( thisFont.hasSymbol( symbolName ) ) return fontName;
			FinaleFont maestroFont = FinaleFont.findFont( "Maestro" , false , true );
			// The Maestro check comes before the preferred font here; findFontForSmuflGlyph checks
			// them in the opposite order.
			if( maestroFont.hasSymbol( symbolName ) ) return "Maestro";
			// MusicFont supplies the preferred font name; that font is returned only if it really
			// holds the symbol, otherwise the result is an empty string.
			newFontName = MusicFont.getPreferredForSymbol( symbolName );
			FinaleFont preferredFont = FinaleFont.findFont( newFontName , false , true );
			if( !preferredFont.hasSymbol( symbolName ) )  return "";
			return newFontName;
		}
		catch( Exception e ) {
			throw new FinaleFontRuntimeException( e , "FinaleFont findFontForSymbol" );
		}
	}

	//	Finds a font containing the given SMuFL glyph: the given font, then the preferred font, then Maestro
	public static String findFontForSmuflGlyph( String smuflGlyph , String fontName ) {
		try {
			String newFontName = "";
			FinaleFont thisFont = FinaleFont.findFont( fontName , false , true );
			// This method tests each found font for null before using it; findFontForSymbol does
			// not.
			if( thisFont != null  &&  thisFont.hasSmuflSymbol( smuflGlyph ) ) return fontName;
			// Asks MusicFont for a preferred font before trying Maestro, then checks that the
			// preferred font holds the glyph.
			newFontName = MusicFont.getPreferredForSmuflGlyph( smuflGlyph );
			FinaleFont preferredFont = FinaleFont.findFont( newFontName , false , true );
			if( preferredFont != null  &&  preferredFont.hasSmuflSymbol( smuflGlyph ) ) return newFontName;
			FinaleFont maestroFont = FinaleFont.findFont( "Maestro" , false , true );
			if( maestroFont != null  &&  maestroFont.hasSmuflSymbol( smuflGlyph ) ) return "Maestro";
			// An empty string means none of the three candidates has the glyph under its SMuFL
			// name.
			return "";
		}
		catch( Exception e ) {
			throw new FinaleFontRuntimeException( e , "FinaleFont findFontForSmuflGlyph" );
		}
	}
	
	//--------------------------------------------------------------------------------------------------------------
	//	Access to super fonts
	//--------------------------------------------------------------------------------------------------------------
	public static FinaleFont getSmuflFont() {
		// Returns the instance given by SmuflFont.getInstance rather than one found by name
		// through findFont.
		return SmuflFont.getInstance();
	}
	

	//--------------------------------------------------------------------------------------------------------------
	//	Simple attributes
	//--------------------------------------------------------------------------------------------------------------
	
	public static boolean isAsciiOnlyFont( String name ) {
		// Each of these checks is a plain membership test on a static set with the exact spelling,
		// so "maestro" fails where "Maestro" passes; getFromLowerCase can map the lower-case form
		// first.
		return asciiOnlyFonts.contains( name );
	}
	public static boolean isBuiltinMusicFont( String name ) {
		return builtinMusicFonts.contains( name );
	}
	public static boolean isChordFont( String name ) {
		return chordFonts.contains( name );
	}
	public static boolean isHandwrittenFont( String name ) {
		return handwrittenFonts.contains( name );
	}
	public static boolean isMusicFont( String name ) {
		return musicFonts.contains( name );
	}
	public static boolean isMusicTextFont( String name ) {
		return musicTextFonts.contains( name );
	}
	public static boolean isPercussionFont( String name ) {
		return percussionFonts.contains( name );
	}
	public static boolean isSpecialFont( String name ) {
		return specialFonts.contains( name );
	}	
	/**
	 * fx is read only for a standard font whose name starts with "Finale Copyist Text", so other
	 * names never call getVersion.
	 */
	public static boolean isStandardFont( Pdk fx , String name ) {
		//	The Finale Copyist Text fonts are standard only from Finale 2012 on
		if( standardFonts.contains( name ) ) {
			// The prefix matches both "Finale Copyist Text" and "Finale Copyist Text Ext", so both
			// get the same version check.
			if( name.startsWith("Finale Copyist Text") ) {
				return  fx.getVersion().GE( Version.FIN_2012 );
			}
			return true;			
		}	
		return false;
	}
	public static boolean isTextFont( String name ) {
		return textFonts.contains( name );
	}
	public static boolean isSerifTextFont( String name ) {
		// The name must be in textFonts or musicTextFonts. For example, "Times Bold" is in neither
		// set and gives false.
		if( !isTextFont(name)  &&  !isMusicTextFont(name) ) return false;
		// The test is a substring match, so "MaestroTimes" and "MetTimes" count as serif, and
		// "Arial" does not.
		return name.contains("Times");
	}
	public static boolean isEngraverFontSet( String name ) {
		// Compares the name directly against both spellings rather than reading a set.
		return name.equals( "EngraverFontSet" )  ||  name.equals( "Engraver Font Set" );
	}
	public static boolean isEngraverFontExtras( String name ) {
		return name.equals( "EngraverFontExtras" )  ||  name.equals( "Engraver Font Extras" );
	}
	public static boolean isEngraverText( String name ) {
		// Accepts the three Engraver text names in both unspaced and spaced spellings, six names
		// in all.
		return name.equals( "EngraverTextT" )  ||  name.equals( "EngraverTextH" )  ||  name.equals( "EngraverTextNCS" )  ||
			   name.equals( "Engraver Text T" )  ||  name.equals( "Engraver Text H" )  ||  name.equals( "Engraver Text NCS" );
	}
	public static boolean isJazzTextExtended( String name ) {
		return name.equals( "JazzTextExtended" )  ||  name.equals( "JazzText Extended" );
	}
	public static boolean isSibeliusFont( String name ) {
		// Matches by prefix, not by any set. For example, "Opus Special" and "Reprise Text" give
		// true, while "opus" does not, since startsWith is case-sensitive.
		return  name.startsWith("Opus")  ||  name.startsWith("Reprise")  ||  name.startsWith("Inkpen2")  ||  name.startsWith("Helsinki");
	}
	public static String matchingPercussionFont( Pdk fx , String name ) {	
		// fx is not read; the result is the matchPercFonts entry, so "Chaconne" gives "Tamburo".
		return matchPercFonts.get( name );
	}

	
	
	//--------------------------------------------------------------------------------------------------------------
	//	Font name fixups
	//--------------------------------------------------------------------------------------------------------------
	
	public static String getFromLowerCase( String name ) {
		// Looks the name up as given; only keys stored in lower case can match.
		String newName = fromLowerCase.get( name );
		// An empty lookup result means no entry, and the name is returned unchanged. For example,
		// "Maestro" is not a key and comes back as "Maestro".
		if( newName.isEmpty() )  return name;
		return newName;
	}
	public static String getRemoveSpaces( String name ) {
		// Only the five spaced Engraver names change. For example, "Engraver Text T" gives
		// "EngraverTextT", and "Maestro Wide" is returned as given.
		String newName = removeSpaces.get( name );
		if( newName.isEmpty() )  return name;
		return newName;
	}
	
	
	//--------------------------------------------------------------------------------------------------------------
	//	Generic font style
	//--------------------------------------------------------------------------------------------------------------
	public static String genericFont( String name ) {
		// Reads genericFonts. Names without an entry get whatever StringStringHashMap.get gives.
		return genericFonts.get(name);
	}
	
	//	By default the input is returned unchanged
	
	public int stripF000( int symbol ) {
		// Instance methods, so a subclass can override either overload; here both the int and the
		// char versions return the input unchanged.
		return symbol;
	}
	public char stripF000( char symbol ) {
		return symbol;
	}
}
