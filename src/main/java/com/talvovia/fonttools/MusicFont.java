/*
 * Holds the static lookup tables that choose which music font draws a named symbol or SMuFL glyph,
 * and turns a font name into a shared MusicFont object. The static block fills two name-to-font
 * maps and two font-name sets, then locks each one, so every later use only reads them.
 * getPreferredForSymbol and getPreferredForSmuflGlyph fall back to the settable preferredSmuflFont
 * when a name has no entry. getFont checks the fontMappings cache, then the compatibility sets,
 * then exact font names, and caches whatever it picks. The two stripF000 overloads fold the
 * private-use range U+F000 to U+F0FF down to its low byte.
 */
package com.talvovia.fonttools;

import com.talvovia.finaletools.Pdk;
import com.talvovia.util.StringHashSet;
import com.talvovia.util.StringStringHashMap;

import java.util.HashMap;

/**
 * Class that wraps many of the main features of the various music fonts,
 * storing them in a central location.
 */


public abstract class MusicFont extends FinaleFont
{
	/**
	 * Cache from a requested font name to the shared instance chosen for it, filled only by
	 * getFont. Many keys can point at one instance, for example every Maestro-compatible name maps
	 * to Maestro.getInstance(). Names that are not known music fonts are cached too, so the
	 * fallback chosen the first time sticks for that name.
	 */
	private static final HashMap<String, MusicFont> fontMappings = new HashMap<String, MusicFont>();
	// map a symbol name to the font where that symbol is best located
	private static final StringStringHashMap preferredFont = new StringStringHashMap();
	/**
	 * Maps a SMuFL glyph name to the font name chosen for it, read only by
	 * getPreferredForSmuflGlyph.
	 */
	private static final StringStringHashMap preferredFontForSmuflGlyph = new StringStringHashMap();
	// font names whose glyphs are treated as Maestro compatible for the purposes of matching glyphs.
	private static final StringHashSet maestroCompatibleFont = new StringHashSet();
	/**
	 * Names that getFont serves with the SmuflFont instance; read through isSmuflCompatible.
	 */
	private static final StringHashSet smuflCompatibleFont = new StringHashSet();
	/**
	 * Default font name returned when a symbol or glyph has no entry in the preference maps. It is
	 * empty until setPreferredSmuflFont is called, and it is one shared static value for all
	 * callers.
	 */
	private static String preferredSmuflFont = "";
	
	/**
	 * Runs once when the class loads, before any static method here can read the tables. Each
	 * table is filled and then locked, so a new entry must be put before that table's lock call.
	 */
	static
	{
		// initPreferredFonts
		
		// arpeggios and arrows
		preferredFont.put("arpeggiate down", "EngraverTextT");
		preferredFont.put("arpeggiate up",  "EngraverTextT");
		preferredFont.put("arrow up",  "EngraverTextT");
		preferredFont.put("arrow up single",  "EngraverTextT");
		preferredFont.put("arrow down",  "EngraverTextT");
		preferredFont.put("arrow down single",  "EngraverTextT");
		preferredFont.put("arrow left",  "EngraverTextT");
		preferredFont.put("arrow left single",  "EngraverTextT");
		preferredFont.put("arrow right",  "EngraverTextT");
		preferredFont.put("arrow right single",  "EngraverTextT");
		// direction arrows from Finale Percussion
		preferredFont.put("arrow southeast",  "Finale Percussion");
		preferredFont.put("arrow southeast single",  "Finale Percussion");
		preferredFont.put("arrow southeast double",  "Finale Percussion");
		// arrowheads.
		preferredFont.put("arrowhead down",  "EngraverTextT");
		preferredFont.put("arrowhead down filled",  "EngraverTextT");
		preferredFont.put("arrowhead up",  "EngraverTextT");
		preferredFont.put("arrowhead up filled",  "EngraverTextT");
		preferredFont.put("damp-all", "EngraverFontExtras");
		// everything in Jazz
		preferredFont.put("doit", "Jazz");
		preferredFont.put("doit curved", "Jazz");
		preferredFont.put("doit solid curved", "Jazz");
		preferredFont.put("doit solid", "Jazz");
		preferredFont.put("doit solid straight", "Jazz");
		preferredFont.put("doit straight", "Jazz");
		preferredFont.put("doit wavy", "Jazz");
		preferredFont.put("doit wavy straight", "Jazz");
		preferredFont.put("doit short", "Jazz");
		preferredFont.put("doit curved short", "Jazz");
		preferredFont.put("doit solid curved short", "Jazz");
		preferredFont.put("doit solid short", "Jazz");
		preferredFont.put("doit solid straight short", "Jazz");
		preferredFont.put("doit straight short", "Jazz");
		preferredFont.put("doit wavy short", "Jazz");
		preferredFont.put("doit wavy straight short", "Jazz");
		preferredFont.put("doit medium", "Jazz");
		preferredFont.put("doit curved medium", "Jazz");
		preferredFont.put("doit solid curved medium", "Jazz");
		preferredFont.put("doit solid medium", "Jazz");
		preferredFont.put("doit solid straight medium", "Jazz");
		preferredFont.put("doit straight medium", "Jazz");
		preferredFont.put("doit wavy medium", "Jazz");
		preferredFont.put("doit wavy straight medium", "Jazz");
		preferredFont.put("doit long", "Jazz");
		preferredFont.put("doit solid long", "Jazz");
		preferredFont.put("doit straight long", "Jazz");
		preferredFont.put("doit solid straight long", "Jazz");
		preferredFont.put("eyeglasses", "Jazz");
		preferredFont.put("falloff", "Jazz");
		preferredFont.put("falloff curved", "Jazz");
		preferredFont.put("falloff solid curved", "Jazz");
		preferredFont.put("falloff solid", "Jazz");
		preferredFont.put("falloff solid straight", "Jazz");
		preferredFont.put("falloff straight", "Jazz");
		preferredFont.put("falloff wavy", "Jazz");
		preferredFont.put("falloff wavy straight", "Jazz");
		preferredFont.put("falloff short", "Jazz");
		preferredFont.put("falloff curved short", "Jazz");
		preferredFont.put("falloff solid curved short", "Jazz");
		preferredFont.put("falloff solid short", "Jazz");
		preferredFont.put("falloff solid straight short", "Jazz");
		preferredFont.put("falloff straight short", "Jazz");
		preferredFont.put("falloff wavy short", "Jazz");
		preferredFont.put("falloff wavy straight short", "Jazz");
		preferredFont.put("falloff medium", "Jazz");
		preferredFont.put("falloff curved medium", "Jazz");
		preferredFont.put("falloff solid curved medium", "Jazz");
		preferredFont.put("falloff solid medium", "Jazz");
		preferredFont.put("falloff solid straight medium", "Jazz");
		preferredFont.put("falloff straight medium", "Jazz");
		preferredFont.put("falloff wavy medium", "Jazz");
		preferredFont.put("falloff wavy straight medium", "Jazz");
		preferredFont.put("falloff long", "Jazz");
		preferredFont.put("falloff solid long", "Jazz");
		preferredFont.put("falloff straight long", "Jazz");
		preferredFont.put("falloff solid straight long", "Jazz");
		preferredFont.put("flip", "Jazz");
		// handbell symbols from Finale Percussion
		preferredFont.put("handbell damp",  "Finale Percussion");
		preferredFont.put("handbell echo",  "Finale Percussion");
		preferredFont.put("handbell gyro",  "Finale Percussion");
		preferredFont.put("handbell hand martellato",  "Finale Percussion");
		preferredFont.put("handbell mallet lift",  "Finale Percussion");
		preferredFont.put("handbell mallet table",  "Finale Percussion");
		preferredFont.put("handbell martellato",  "Finale Percussion");
		preferredFont.put("handbell martellato lift",  "Finale Percussion");
		preferredFont.put("handbell muted martellato",  "Finale Percussion");
		preferredFont.put("handbell pluck lift",  "Finale Percussion");
		preferredFont.put("handbell swing",  "Finale Percussion");
		// harmon mutes from Maestro Percussion
		preferredFont.put("harmon-mute",  "Maestro Percussion");
		preferredFont.put("harmon-mute no",  "Maestro Percussion");
		preferredFont.put("harmon-mute half",  "Maestro Percussion");
		preferredFont.put("harmon-mute half left",  "Maestro Percussion");
		preferredFont.put("harmon-mute half right",  "Maestro Percussion");
		preferredFont.put("non-arpeggiate", "EngraverFontSet");
		// everything in Jazz
		preferredFont.put("plop", "Jazz");
		preferredFont.put("plop curved", "Jazz");
		preferredFont.put("plop solid curved", "Jazz");
		preferredFont.put("plop solid", "Jazz");
		preferredFont.put("plop solid straight", "Jazz");
		preferredFont.put("plop straight", "Jazz");
		preferredFont.put("plop wavy", "Jazz");
		preferredFont.put("plop wavy straight", "Jazz");
		preferredFont.put("plop short", "Jazz");
		preferredFont.put("plop curved short", "Jazz");
		preferredFont.put("plop solid curved short", "Jazz");
		preferredFont.put("plop solid short", "Jazz");
		preferredFont.put("plop solid straight short", "Jazz");
		preferredFont.put("plop straight short", "Jazz");
		preferredFont.put("plop wavy short", "Jazz");
		preferredFont.put("plop wavy straight short", "Jazz");
		preferredFont.put("plop medium", "Jazz");
		preferredFont.put("plop curved medium", "Jazz");
		preferredFont.put("plop solid curved medium", "Jazz");
		preferredFont.put("plop solid medium", "Jazz");
		preferredFont.put("plop solid straight medium", "Jazz");
		preferredFont.put("plop straight medium", "Jazz");
		preferredFont.put("plop wavy medium", "Jazz");
		preferredFont.put("plop wavy straight medium", "Jazz");
		preferredFont.put("plop long", "Jazz");
		preferredFont.put("plop solid long", "Jazz");
		preferredFont.put("plop straight long", "Jazz");
		preferredFont.put("plop solid straight long", "Jazz");
		preferredFont.put("scoop", "Jazz");
		preferredFont.put("scoop curved", "Jazz");
		preferredFont.put("scoop solid curved", "Jazz");
		preferredFont.put("scoop solid", "Jazz");
		preferredFont.put("scoop solid straight", "Jazz");
		preferredFont.put("scoop straight", "Jazz");
		preferredFont.put("scoop wavy", "Jazz");
		preferredFont.put("scoop wavy straight", "Jazz");
		preferredFont.put("scoop short", "Jazz");
		preferredFont.put("scoop curved short", "Jazz");
		preferredFont.put("scoop solid curved short", "Jazz");
		preferredFont.put("scoop solid short", "Jazz");
		preferredFont.put("scoop solid straight short", "Jazz");
		preferredFont.put("scoop straight short", "Jazz");
		preferredFont.put("scoop wavy short", "Jazz");
		preferredFont.put("scoop wavy straight short", "Jazz");
		preferredFont.put("scoop medium", "Jazz");
		preferredFont.put("scoop curved medium", "Jazz");
		preferredFont.put("scoop solid curved medium", "Jazz");
		preferredFont.put("scoop solid medium", "Jazz");
		preferredFont.put("scoop solid straight medium", "Jazz");
		preferredFont.put("scoop straight medium", "Jazz");
		preferredFont.put("scoop wavy medium", "Jazz");
		preferredFont.put("scoop wavy straight medium", "Jazz");
		preferredFont.put("scoop long", "Jazz");
		preferredFont.put("scoop solid long", "Jazz");
		preferredFont.put("scoop straight long", "Jazz");
		preferredFont.put("scoop solid straight long", "Jazz");
		preferredFont.put("shake", "Jazz");
		preferredFont.put("snap-pizzicato", "EngraverFontSet");
		preferredFont.put("unstress", "Jazz");
		// Closes the symbol map; later symbol entries have to be added above this line.
		preferredFont.lock();

		// initPreferredFontForSmuflGlyph
		// hand-selected preferred font for SMuFL glyphs found in more than one music font
		
		// hairpins
		preferredFontForSmuflGlyph.put("dynamicCrescendoHairpin", "Jazz");
		preferredFontForSmuflGlyph.put("dynamicDiminuendoHairpin", "Jazz");
		// function brackets
		preferredFontForSmuflGlyph.put("functionBracketLeft", "EngraverFontSet");
		preferredFontForSmuflGlyph.put("functionBracketRight", "EngraverFontSet");
		// metronome notes
		preferredFontForSmuflGlyph.put("metNoteDoubleWhole", "MaestroTimes");
		preferredFontForSmuflGlyph.put("metNoteDoubleWholeSquare", "MaestroTimes");
		preferredFontForSmuflGlyph.put("metNoteHalfUp", "MaestroTimes");
		preferredFontForSmuflGlyph.put("metNoteQuarterUp", "MaestroTimes");
		preferredFontForSmuflGlyph.put("metNote8thUp", "MaestroTimes");
		preferredFontForSmuflGlyph.put("metNote16thUp", "MaestroTimes");
		preferredFontForSmuflGlyph.put("metNote32ndUp", "MaestroTimes");
		preferredFontForSmuflGlyph.put("metNote64thUp", "MaestroTimes");
		preferredFontForSmuflGlyph.put("noteheadWhole", "MaestroTimes");
		// percussion pictograms
		preferredFontForSmuflGlyph.put("pictCenter3", "Finale Percussion");
		preferredFontForSmuflGlyph.put("pictNormalPosition", "Finale Percussion");
		preferredFontForSmuflGlyph.put("pictRim3", "Finale Percussion");
		// repeats
		preferredFontForSmuflGlyph.put("repeat4Bars", "Jazz");
		preferredFontForSmuflGlyph.put("repeatLeft", "Jazz");
		// leger line rests
		preferredFontForSmuflGlyph.put("restHalfLegerLine", "MaestroTimes");
		preferredFontForSmuflGlyph.put("restWholeLegerLine", "MaestroTimes");
		// text notes
		preferredFontForSmuflGlyph.put("textBlackNoteLongStem", "MaestroTimes");
		preferredFontForSmuflGlyph.put("textBlackNoteFrac8thLongStem", "MaestroTimes");
		preferredFontForSmuflGlyph.put("textBlackNoteFrac16thLongStem", "MaestroTimes");
		preferredFontForSmuflGlyph.put("textBlackNoteFrac32ndLongStem", "MaestroTimes");
		// time signature brackets, including the small ones
		preferredFontForSmuflGlyph.put("timeSigBracketLeft", "EngraverFontSet");
		preferredFontForSmuflGlyph.put("timeSigBracketRight", "EngraverFontSet");
		preferredFontForSmuflGlyph.put("timeSigBracketLeftSmall", "EngraverFontSet");
		preferredFontForSmuflGlyph.put("timeSigBracketRightSmall", "EngraverFontSet");
		// Closes the SMuFL glyph map after its last entry.
		preferredFontForSmuflGlyph.lock();

		// initMaestroCompatibleFontList
		// music fonts treated as a glyph-for-glyph match with "Maestro", including Maestro itself
		maestroCompatibleFont.add("Maestro");
		maestroCompatibleFont.add("Maestro Wide");
		maestroCompatibleFont.add("Oslo");
		maestroCompatibleFont.add("Paris");
		maestroCompatibleFont.add("StockholmClassic");
		maestroCompatibleFont.add("StockholmPlate");
		maestroCompatibleFont.add("Vienna");
		// Closes the Maestro-compatible set; getFont tests this set before the SMuFL set.
		maestroCompatibleFont.lock();
		
		// initSmuflCompatibleFontList
		// music fonts handled by SmuflFont, including "FinaleMaestro" itself
		smuflCompatibleFont.add("FinaleMaestro");
		smuflCompatibleFont.add("Bravura");
		smuflCompatibleFont.add("Petaluma");
		// Closes the SMuFL-compatible set; none of these names also appear in the Maestro set, so
		// the check order in getFont does not decide between them.
		smuflCompatibleFont.lock();
	}

	/**
	 * True for a name in the musicFonts set or one already in the cache. Because getFont caches
	 * unknown names as well, any name passed to getFont once makes this return true from then on.
	 */
	public static boolean hasFont(String fontName)
	{
		return musicFonts.contains(fontName) || fontMappings.containsKey(fontName);
	}

	/**
	 * Returns the same shared instance that getFont uses for known fonts with no dedicated class.
	 */
	public static MusicFont getGeneric()
	{
		return GenericMusicFont.getInstance();
	}

	/**
	 * @param fontName
	 * @return <code>true</code> if we know that the glyphs in this font match the glyphs on the
	 * Maestro repertoire glyph-for-glyph.
	 */
	public static boolean isMaestroCompatible(String fontName)
	{
		// Looks only in the locked set filled in the static block, so it is true only for those
		// seven names.
		return maestroCompatibleFont.contains(fontName);
	}

	/**
	 * @param fontName
	 * @return <code>true</code> if we know that the glyphs in this font match the glyphs on the
	 * FinaleMaestro repertoire glyph-for-glyph.
	 */
	public static boolean isSmuflCompatible(String fontName)
	{
		// Looks only in the locked set filled in the static block, so it is true only for those
		// three names.
		return smuflCompatibleFont.contains(fontName);
	}

	/**
	 * getPreferredSmuflFont
	 *
	 * @return the name of the default SMuFL font
	 */
	public static String getPreferredSmuflFont()
	{
		return preferredSmuflFont;
	}

	/**
	 * sets the preferred SMuFL font.
	 *
	 * setPreferredSmuflFont
	 *
	 * @param input
	 */
	public static void setPreferredSmuflFont(String input)
	{
		// Stores the value as given, without checks. It changes only later fallbacks in the two
		// preference lookups, not fonts already cached by getFont.
		preferredSmuflFont = input;
	}

	/**
	 * getPreferredForSymbol
	 *
	 * @param symbolName
	 * @return The preferred music font for a given symbol, or the default if there is no preference.
	 */
	public static String getPreferredForSymbol(String symbolName)
	{
		try
		{
			// An empty result counts as no preference. If the lookup returns null, the length call
			// throws, and the catch rethrows it wrapped. For example "doit" gives "Jazz", while a
			// symbol with no entry gives preferredSmuflFont, which is empty until it is set.
			String thisFont = preferredFont.get(symbolName);
			if( thisFont.length() > 0)
			{
				return thisFont;
			}
			else
			{
				return preferredSmuflFont;
			}
		}
		catch(Exception e)
		{
			// Any failure leaves as an unchecked FinaleFontRuntimeException tagged with the method
			// name, so callers need no checked-exception handling.
			throw new FinaleFontRuntimeException(e, "MusicFont getPreferredForSymbol");
		}
	}

	/**
	 * getPreferredForSmuflGlyph
	 *
	 * @param smuflGlyphName
	 * @return The preferred music font for a given smufl glyph, or the default if there is no preference.
	 */
	public static String getPreferredForSmuflGlyph(String smuflGlyphName)
	{
		try
		{
			// Same lookup rule as for symbols: "repeatLeft" gives "Jazz", and a glyph with no
			// entry gives the current preferredSmuflFont.
			String thisFont = preferredFontForSmuflGlyph.get(smuflGlyphName);
			if( thisFont.length() > 0)
			{
				return thisFont;
			}
			else
			{
				return preferredSmuflFont;
			}
		}
		catch(Exception e)
		{
			throw new FinaleFontRuntimeException(e, "MusicFont getPreferredForSmuflGlyph");
		}
	}

	/**
	 * @param fontName
	 * @return the font object for the given font, creating the font if it has not already been created.
	 */
	public static MusicFont getFont(String fontName)
	{
		try
		{
			// font objects are created only when first asked for, then cached by name
			if(fontMappings.containsKey(fontName))
			{
				return fontMappings.get(fontName);				
			}
			// For a known music font the order of tests matters: Maestro-compatible names come
			// first, then SMuFL-compatible names, then exact names. A name that matches none of
			// them gets the generic font.
			if(musicFonts.contains(fontName))
			{
				MusicFont ff = null;
				// Every Maestro-compatible name, such as "Oslo" or "Vienna", shares the single
				// Maestro instance.
				if(isMaestroCompatible(fontName))
				{
					ff = Maestro.getInstance();
					// fontName is not necessarily "Maestro".  Can be some other font
					fontMappings.put(fontName, ff);
					return ff;
				}
				// "Bravura" and "Petaluma" share the one SmuflFont instance with "FinaleMaestro".
				if(isSmuflCompatible(fontName))
				{
					ff = SmuflFont.getInstance();
					// fontName is not necessarily "FinaleMaestro".  Can be some other font
					fontMappings.put(fontName, ff);
					return ff;
				}
				if(fontName.equals("Jazz"))
				{
					ff = Jazz.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("Petrucci"))
				{
					ff = Petrucci.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(FinaleFont.isEngraverFontSet(fontName))
				{
					ff = EngraverFontSet.getInstance();
					// fontName is not necessarily "EngraverFontSet".  Could be the name of any set member
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("Broadway Copyist"))
				{
					ff = BroadwayCopyist.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("GoldenAgeMusic"))
				{
					ff = GoldenAgeMusic.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("November"))
				{
					ff = November.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("Kousaku"))
				{
					ff = Kousaku.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("Chaconne"))
				{
					ff = Chaconne.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("LeonardoII") || fontName.equals("Leonardo II"))
				{
					ff = LeonardoII.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("FJHGraceNotes") || fontName.equals("GraceNotesFLF"))
				{
					ff = FJHGraceNotes.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("AshMusic"))
				{
					ff = AshMusic.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("LeeMusic"))
				{
					ff = LeeMusic.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("RussMusic"))
				{
					ff = RussMusic.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("Sonata"))
				{
					ff = Sonata.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else
				{
					// A name listed in musicFonts that has no dedicated class is drawn with the
					// generic font's mapping.
					ff = GenericMusicFont.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
			}
			else
			{
				// Reached for names not in musicFonts; the choice depends on the default music
				// font that Pdk reports at this moment.
				MusicFont ff = null;
				
				// unknown font: fall back depending on whether the default music font is SMuFL
				boolean isSmuflFont = Pdk.getInstance().isSmuflDefaultMusicFont();

				// Only the first request for a given name reads Pdk. Later requests hit the cache,
				// so a later change of the default music font does not change the instance for
				// that name.
				if(isSmuflFont)
				{
					ff = SmuflFont.getInstance();
				}
				else
				{
					ff = GenericMusicFont.getInstance();
				}
				// Caching here is what makes hasFont true for this unknown name afterwards.
				fontMappings.put(fontName, ff);
				return ff;
			}
		}
		catch(Exception e)
		{
			// Wraps every failure, including one from the Pdk call, in the same unchecked
			// exception type with a context tag.
			throw new FinaleFontRuntimeException(e, "MusicFont getFont");			
		}
	}

	/**
	 * Has no state of its own; instances come from each subclass's getInstance, as getFont shows.
	 */
	public MusicFont()
	{
		super();
	}

	/**
	 * Folds code points U+F000 through U+F0FF, the range a symbol font can place its glyphs in,
	 * down to 0x00 through 0xFF. Every other value comes back unchanged.
	 */
	@Override
	public int stripF000(int input)
	{
		try
		{
			int test = input;
			if((test >= 0xf000) && (test <= 0xf0ff))
			{
				// The mask keeps the low 12 bits, and because the range ends at 0xF0FF the result
				// never goes above 0xFF. For example 0xF041 becomes 0x41 and 0xF0FF becomes 0xFF,
				// while 0xF100 is outside the range and stays 0xF100.
				test = test & 0x00000fff;
			}
			return test;
		}
		catch(Exception e)
		{
			throw new FinaleFontRuntimeException(e, "MusicFont stripF000 int");
		}
	}

	/**
	 * The char version of the same fold; it tests the same range with the bounds in the other
	 * order, so both overloads give the same result for any value that fits in a char.
	 */
	@Override
	public char stripF000(char input)
	{
		try
		{
			char test = input;
			if((test <= 0xf0ff) && (test >= 0xf000))
			{
				// The mask result is an int, so it is cast back to char; for example 0xF020
				// becomes 0x20.
				test = (char)(test & 0x0fff);
			}
			return test;
		}
		catch(Exception e)
		{
			throw new FinaleFontRuntimeException(e, "MusicFont stripF000 char");
		}
	}
}
