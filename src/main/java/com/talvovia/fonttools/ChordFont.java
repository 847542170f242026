package com.talvovia.fonttools;

import java.util.HashMap;

/**
 * Abstract base class for chord fonts
 */
public abstract class ChordFont extends FinaleFont {
	
	/**
	 * Cache from font name to singleton. Each name is resolved through the checks below once, then
	 * served from here.
	 */
	private static final HashMap<String, ChordFont> fontMappings = new HashMap<String, ChordFont>();
	
	/**
	 * Static method to get an instance of a ChordFont
	 * from a name.
	 * @param name String representation of a chord font.
	 * @return A ChordFont instance, or null if none is found.
	 */
	public static ChordFont getFont(String name) {
		try {
			// A cached name returns at once, without consulting chordFonts again.
			if (fontMappings.containsKey(name)) {
				return fontMappings.get(name);
			}
			
			// Names not listed in chordFonts return null and are never cached.
			if (!chordFonts.contains(name)) {
				return null;
			}
			
			if (name.equals("JazzCord")) {
				ChordFont ff = JazzCord.getInstance();
				fontMappings.put(name, ff);
				return ff;
			}
			
			if (name.equals("ChordSuf")) {
				ChordFont ff = ChordSuf.getInstance();
				fontMappings.put(name, ff);
				return ff;
			}
			
			if (name.equals("JzMain")) {
				ChordFont ff = JzMain.getInstance();
				fontMappings.put(name, ff);
				return ff;
			}
			
            // Both sizes share one JzSuf instance, so their mappings are identical.
            if (name.equals("JzSufLg") || name.equals("JzSufSm")) {
                ChordFont ff = JzSuf.getInstance();
                fontMappings.put(name, ff);
                return ff;
            }
			
			// A listed name with no branch here also returns null and stays uncached, so it is
			// checked again on every call.
			return null;
		} catch (Exception e) {
			throw new FinaleFontRuntimeException(e, "ChordFont getFont");
		}
	}
	
    /**
     * Strips any index value of F0nn to nn to get at mapped values.
     * If int value not in range F000 to F0FF, leaves values unchanged.
     * @param input the int to change.
     * @return the modified int, suitable for mapping to another character
     */
    @Override
    public int stripF000(int input) {
        
        try {
            int test = input;
            
            // Only the private-use block 0xF000-0xF0FF is folded, for example 0xF041 becomes 0x41.
            // Values outside it, including 0xF100, pass through unchanged.
            if (test >= 0x0000F000 && test <= 0x0000F0FF) {      
                // Masking with 0xFFF keeps the low byte for this range, because its third hex
                // digit is always 0.
                test = test & 0x00000FFF;
            }

            return test;            
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "MusicFont stripF000 int");
        }
    }
    
    /**
     * Strips any index value of F0nn to nn to get at mapped values.
     * If char value not in range F000 to F0FF, leaves values unchanged.
     * @param input the char to change.
     * @return the modified char, suitable for mapping to another character
     */
    @Override
    public char stripF000(char input) {
        
        try {
            char test = input;
            
            // Same fold as the int version: (char)0xF041 becomes (char)0x41, and other chars are
            // returned as given.
            if (test <= (char)0xF0FF && test >= (char)0xF000) {      
                test = (char)(test & (char)0x00000FFF);
            }

            return test;            
        } catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "MusicFont stripF000 char");
        }
    }

}
