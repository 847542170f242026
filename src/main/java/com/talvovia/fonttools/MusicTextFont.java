package com.talvovia.fonttools;

import com.talvovia.util.CharacterHashSet;
import com.talvovia.util.IntStringHashMap;

import java.util.HashMap;

/**
 * Class that wraps many of the main features of the various music text fonts,
 * storing them in a central location.
 */


public abstract class MusicTextFont extends FinaleFont
{
	/**
	 * Cache from a requested font name to its shared text-font object. Unlike MusicFont, unknown
	 * names are never cached here.
	 */
	private static final HashMap<String, MusicTextFont> fontMappings = new HashMap<String, MusicTextFont>();
	/**
	 * Per-instance character tables. Each subclass fills them for its own font.
	 */
	protected final CharacterHashSet text8BitMatches = new CharacterHashSet();	// a list of 8-bit chars that could possibly match as text
	protected final CharacterHashSet eitherMatches = new CharacterHashSet();	// chars that can match either as text or as part of an enclosure
	protected final CharacterHashSet unicodeTextMatches = new CharacterHashSet();
	/**
	 * Text substitutes for 8-bit characters that are not in text8BitMatches.
	 */
	protected final IntStringHashMap textFor8BitChars = new IntStringHashMap();

	protected final IntStringHashMap textForUnicodeChars = new IntStringHashMap();
	// characters that can be either text or part of an enclosure.
	protected static final Character[] eitherValues = 
	{
		' ', '(', ')', '+', '-', '.', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '='
	};
	
	/**
	 * Returns null for an unrecognised name, so callers must check for null. Because nothing is
	 * cached in that case, the checks are repeated on every such call.
	 */
	public static MusicTextFont getFont(String fontName)
	{
		try
		{
			// font objects are created only when first asked for, then cached by name
			if(fontMappings.containsKey(fontName))
			{
				return fontMappings.get(fontName);
			}

			MusicTextFont ff = null;
				// Any member of the EngraverText set maps to one instance, keyed by the requested
				// name.
				if(isEngraverText(fontName))
				{
					ff = EngraverText.getInstance();
					// fontName is not necessarily "EngraverText".  Could be anything in set.
					fontMappings.put(fontName, ff);
					return ff;				
				}
				else if(fontName.equals("JazzText"))
				{
					ff = JazzText.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(isJazzTextExtended(fontName))
				{
					ff = JazzTextExtended.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("Broadway Copyist Text"))
				{
					ff = BroadwayCopyistText.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("Finale Copyist Text"))
				{
					ff = FinaleCopyistText.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("MaestroTimes"))
				{
					ff = MaestroTimes.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("MetTimes"))
				{
					ff = MetTimes.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
				else if(fontName.equals("Rentaro"))
				{
					ff = Rentaro.getInstance();
					fontMappings.put(fontName, ff);
					return ff;
				}
			return null; // not a known music text font
		}
		catch(Exception e)
		{
			throw new FinaleFontRuntimeException(e, "MusicTextFont getFont");			
		}
	}

	public MusicTextFont()
	{
		super();
	}
	
	/**
	 * Code points above 0xFFFF cannot be a char, so they are rejected before the cast to avoid
	 * truncating them into an unrelated character.
	 */
	final public boolean isEitherCharacter(int c)
	{
		return ((c <= 0xFFFF) && (eitherMatches.contains((char)c)));
	}

	/**
	 * Both 8-bit and Unicode code points are checked against the enclosure maps, with no range
	 * limit.
	 */
	final public boolean isEnclosureCharacter(int c)
	{
		// enclosure characters can be in either 8-bit or unicode space.
		// unicode matches and text matches have nothing to do with it.
		return textEnclosureStart.containsKey(c) || textEnclosureEnd.containsKey(c) || textEnclosureContinue.containsKey(c);
	}
	
	final public boolean isUnicodeTextOK(int c)
	{
		return ((c <= 0xFFFF) && (unicodeTextMatches.contains((char)c)));
	}
	
	/**
	 * Returns an empty string for anything outside the BMP or for a Unicode character not allowed
	 * as text. 8-bit characters either map to themselves or to their substitute text.
	 */
	final public String getTextForCharacter(int c)
	{
		try
		{
			char c8bit = 0;
			// This is checked first so that the cast to char cannot wrap a supplementary code
			// point.
			if(c > 0xFFFF)
			{
				return "";
			}
			else
			{
				c8bit = (char)c;			
				if(c8bit > 0xFF)
				{
					// unicode
					if(isUnicodeTextOK(c8bit))
					{
						return Character.toString(c8bit);
					}
					else
					{
						return "";
					}
				}
				else
				{
					// 8-bit
					if(text8BitMatches.contains(c8bit))
					{
						return Character.toString(c8bit);
					}
					else
					{
						// For characters that do not map to themselves, the result is whatever the
						// substitute table holds.
						return textFor8BitChars.get(c8bit);
					}
				}
			}
		}
		catch(Exception e)
		{
			throw new FinaleFontRuntimeException(e, "MusicTextFont getTextForCharacter");
		}
	}
	
	/**
	 * Narrower than MusicFont: only 0xF000..0xF07F is reduced, to 0x00..0x7F. For example, 0xF080
	 * stays unchanged.
	 */
	@Override
	public int stripF000(int input)
	{
		try
		{
			int test = input;
			if((test >= 0xf000) && (test <= 0xf07f))
			{
				test = test & 0x00000fff;
			}
			return test;
		}
		catch(Exception e)
		{
			throw new FinaleFontRuntimeException(e, "MusicTextFont stripF000 int");
		}
	}

	@Override
	public char stripF000(char input)
	{
		try
		{
			char test = input;
			if((test <= 0xf07f) && (test >= 0xf000))
			{
				test = (char)(test & 0x0fff);
			}
			return test;
		}
		catch(Exception e)
		{
			throw new FinaleFontRuntimeException(e, "MusicTextFont stripF000 char");
		}
	}
}
