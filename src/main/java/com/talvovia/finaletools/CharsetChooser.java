package com.talvovia.finaletools;

import java.util.regex.Pattern;

/**
 * Finds an encoding (if any) that displays chars from the test string
 * as expected on the Finale platform.
 */
final class CharsetChooser
{                   
    private final Pdk fx;
    private final Version version;

    /**
     * Per-instance cache of the last successful pattern and its encoding; unsynchronized, so an
     * instance should not be shared across threads.
     */
    private Pattern lastPattern = null;
    private String lastEncoding = "";

    /**
     * @param fx Provides the Finale platform and the unicode encoding
     * @param version allow charset choice for older versions
     */
    CharsetChooser( Pdk fx, Version version )
    {
        this.fx = fx;
        this.version = version;
    }

    /**
     * Test the Pattern.  If it produces a match, update the lastPattern and lastEncoding
     * @param pattern to be tested
     * @param encoding to be remembered for later tests
     * @param text the test chars
     * @return true if match found
     */
    private boolean matchFound( Pattern pattern, String encoding, String text  )
    {
        try
        {
            // find() looks for a match anywhere in the text, not a whole-string match, so the
            // pattern alone decides how much of the text must fit.
            boolean result = pattern.matcher( text ).find();
            if ( result )
            {
                // The cache is updated only on a match; a failed test leaves the previous pattern
                // and encoding in place.
                lastPattern = pattern;
                lastEncoding = encoding;
            }

            return result;
        }
        catch ( Exception e )
        {
            // Any failure, including a null text, is rethrown wrapped in DoletRuntimeException
            // with the original cause kept.
            throw new DoletRuntimeException( e, strings[60] );
        }
    }

    /** 
     * @param text
     * @return true if the text contains white space
     */
    public static boolean hasWhitespace( String text )
    {
        try
        {
            // Shared static pattern; Pattern is immutable, and each call builds its own matcher,
            // so concurrent callers do not interfere here.
            Pattern pattern = whitespace;
            return pattern.matcher( text ).find();
        }
        catch ( Exception e )
        {
            throw new DoletRuntimeException( e, strings[50] );
        }
    }

    /**
     * Test text and return the appropriate encoding or empty string no encoding matches.
     * @param text to be tested
     * @return the suggested encoding or "" if none found.
     * The returned encoding may be used in all functions that take an encoding parameter.
     */
    public String getEncoding( String text )
    {
        try
        {
            // From the version FIN_2012 onward no pattern is tried and the last-match cache is
            // left untouched; the platform's unicode encoding is returned for any text, including
            // empty text.
            if ( version.GE( Version.FIN_2012 ) )
                return fx.getUnicodeEncoding();

            // Pure ascii is checked before the cache so ascii text always yields "" and never a
            // remembered encoding. A match here sets lastEncoding to "", which disables the cache
            // below until a non-ascii match succeeds again.
            if ( matchFound( ascii, "", text ) )
                return "";

            // The previous successful pattern is retried first so consecutive texts in the same
            // script skip the ordered scan. The length check keeps an ascii hit from being reused
            // as an encoding.
            if ( lastPattern != null && lastEncoding.length() > 0 
                 && matchFound( lastPattern, lastEncoding, text ) )
            {
                return lastEncoding;
            }

            String finalePlatform = fx.finalePlatform();
            if ( finalePlatform.equals( strings[7] ) ) // Mac
            {
                // Order matters: the first pattern that finds a match wins, so a text matched by
                // several patterns gets the earliest encoding in this chain. The string remembered
                // for the cache differs by index from the one returned, so a cache hit returns the
                // remembered value, not the value returned on the first match.
                if ( matchFound( macRoman, strings[77], text ) )
                    return strings[13];
				else if ( matchFound( macTurkish, strings[0], text ) )
					return strings[52];
				else if ( matchFound( macCentralEurope, strings[32], text ) )
					return strings[66];
				else if ( matchFound( macCyrillic, strings[20], text ) )
					return strings[73];
				else if ( matchFound( macGreek, strings[17], text ) )
					return strings[55];
                else if ( matchFound( hebrew, strings[33], text ) )
                    return strings[79];
                else if ( matchFound( arabic, strings[4], text ) )
                    return strings[35];
                else if ( matchFound( big5, strings[47], text ) )
                    return strings[37];
                else if ( matchFound( sjis, strings[24], text ) )
                    return strings[70];
                else if ( matchFound( eucKr, strings[69], text ) )
                    return strings[65];
                else if ( matchFound( eucCn, strings[49], text ) )
                    return strings[56];
            }
            else // Windows
            {
                // Same first-match-wins rule as the Mac branch; any platform string other than the
                // Mac one falls into this chain.
                if ( matchFound( win1252, strings[48], text ) )
                    return strings[80];
                else if ( matchFound( win1254, strings[21], text ) )
                    return strings[43];
                else if ( matchFound( win1250, strings[38], text ) )
                    return strings[15];
                else if ( matchFound( win1251, strings[10], text ) )
                    return strings[42];
                else if ( matchFound( win1253, strings[53], text ) )
                    return strings[58];
                else if ( matchFound( win1257, strings[75], text ) )
                    return strings[59];
                else if ( matchFound( win1255, strings[41], text ) )
                    return strings[64];
                else if ( matchFound( win1256, strings[6], text ) )
                    return strings[29];
                else if ( matchFound( win1258, strings[25], text ) )
                    return strings[44];
                else if ( matchFound( ms936, strings[36], text ) )
                    return strings[14];
                else if ( matchFound( ms932, strings[78], text ) )
                    return strings[19];
                else if ( matchFound( ms949, strings[39], text ) )
                    return strings[61];
                else if ( matchFound( ms950, strings[74], text ) )
                    return strings[31];
                else if ( matchFound( ms874, strings[40], text ) )
                    return strings[67];
            }   
                
            // data cannot be successfully decoded using any of the encodings above
            lastPattern = null;
            // Clearing the cache on a total miss means the next call starts again from the ascii
            // test and the full chain.
            lastEncoding = "";
            return "";
        }
        catch ( Exception e )
        {
            throw new DoletRuntimeException( e, strings[9] );
        }
    } // getEncoding( String )

    private static final Pattern ascii;                     // "" indicates pure ascii
    
    private static final Pattern hebrew;                    // Hebrew
    
    private static final Pattern arabic;                    // Arabic
    
    private static final Pattern win1250;                   // Latin (Eastern European)
        
    private static final Pattern win1251;                   // Cyrillic
    
    private static final Pattern win1252;                   // Latin (Western European)
    
    private static final Pattern win1253;                   // Greek
    
    private static final Pattern win1254;                   // Turkish
    
    private static final Pattern win1255;                   // Hebrew
    
    private static final Pattern win1256;                   // Arabic
    
    private static final Pattern win1257;                   // Baltic
    
    private static final Pattern win1258;                   // Vietnamese
    
    private static final Pattern macRoman;                  // Latin
    
    private static final Pattern macCentralEurope;          // Latin (Eastern European)
        
    private static final Pattern macGreek;                  // Greek
    
    private static final Pattern macCyrillic;               // Cyrillic
        
    private static final Pattern macTurkish;                // Turkish
        
    private static final Pattern sjis;                      // Japanese
    
    private static final Pattern big5;                      // Chinese (traditional)
    
    private static final Pattern eucKr;                     // Korean
    
    private static final Pattern eucCn;                     // Chinese (simplified)

    private static final Pattern ms874;                     // Thai

    private static final Pattern ms932;                     // Japanese
    
    private static final Pattern ms936;                     // Chinese (simplified)
    
    private static final Pattern ms949;                     // Korean
    
    private static final Pattern ms950;                     // Chinese (traditional)

    private static final Pattern whitespace;

    private static final String[] strings;

    // Each pattern accepts a text only when every char is one the charset can hold: ascii plus
    // the letters of its script. The strings stay hidden, so the table holds no text.
    static
    {
        strings = new String[81];

        ascii = Pattern.compile( "^\\p{ASCII}*$" );
        hebrew = Pattern.compile( "^[\\p{ASCII}\\p{IsHebrew}]*$" );
        arabic = Pattern.compile( "^[\\p{ASCII}\\p{IsArabic}]*$" );
        win1250 = Pattern.compile( "^[\\x00-\\xFF\\u0102-\\u0107\\u010C-\\u0111\\u0118-\\u011B\\u0139\\u013A\\u013D\\u013E\\u0141-\\u0144\\u0147\\u0148\\u0150\\u0151\\u0154\\u0155\\u0158-\\u0165\\u016E-\\u0171\\u0179-\\u017E]*$" );
        win1251 = Pattern.compile( "^[\\p{ASCII}\\p{IsCyrillic}]*$" );
        win1252 = Pattern.compile( "^[\\x00-\\xFF]*$" );
        win1253 = Pattern.compile( "^[\\p{ASCII}\\p{IsGreek}]*$" );
        win1254 = Pattern.compile( "^[\\x00-\\xFF\\u011E\\u011F\\u0130\\u0131\\u015E\\u015F]*$" );
        win1255 = Pattern.compile( "^[\\p{ASCII}\\p{IsHebrew}]*$" );
        win1256 = Pattern.compile( "^[\\p{ASCII}\\p{IsArabic}]*$" );
        win1257 = Pattern.compile( "^[\\x00-\\xFF\\u0100-\\u017F]*$" );
        win1258 = Pattern.compile( "^[\\x00-\\xFF\\p{IsLatin}\\u0300-\\u036F]*$" );
        macRoman = Pattern.compile( "^[\\x00-\\xFF]*$" );
        macCentralEurope = Pattern.compile( "^[\\x00-\\xFF\\u0100-\\u017F]*$" );
        macGreek = Pattern.compile( "^[\\p{ASCII}\\p{IsGreek}]*$" );
        macCyrillic = Pattern.compile( "^[\\p{ASCII}\\p{IsCyrillic}]*$" );
        macTurkish = Pattern.compile( "^[\\x00-\\xFF\\u011E\\u011F\\u0130\\u0131\\u015E\\u015F]*$" );
        sjis = Pattern.compile( "^[\\p{ASCII}\\p{IsHiragana}\\p{IsKatakana}\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF]*$" );
        big5 = Pattern.compile( "^[\\p{ASCII}\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF]*$" );
        eucKr = Pattern.compile( "^[\\p{ASCII}\\p{IsHangul}\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF]*$" );
        eucCn = Pattern.compile( "^[\\p{ASCII}\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF]*$" );
        ms874 = Pattern.compile( "^[\\p{ASCII}\\p{IsThai}]*$" );
        ms932 = Pattern.compile( "^[\\p{ASCII}\\p{IsHiragana}\\p{IsKatakana}\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF]*$" );
        ms936 = Pattern.compile( "^[\\p{ASCII}\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF]*$" );
        ms949 = Pattern.compile( "^[\\p{ASCII}\\p{IsHangul}\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF]*$" );
        ms950 = Pattern.compile( "^[\\p{ASCII}\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF]*$" );
        whitespace = Pattern.compile( "\\s" );
    }
    
} // class CharsetChooser
