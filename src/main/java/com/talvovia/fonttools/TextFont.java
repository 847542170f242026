package com.talvovia.fonttools;

import java.util.HashMap;

/**
 * TextFont is the base class for any class dealing with text fonts.
 *
 */
public abstract class TextFont extends FinaleFont {

    private final static HashMap<String, TextFont> fontMappings = new HashMap<String, TextFont>();

    // Get a TextFont by name
    public static TextFont getFont(String fontName) {
        try {
            TextFont ff;

            // Check the map
            if (fontMappings.containsKey(fontName)) {
                return fontMappings.get(fontName);
            }

            // Check for text fonts
            if (fontName.equals("Broadway Copyist Text Ext")) {
                ff = BroadwayCopyistTextExt.getInstance();
                fontMappings.put(fontName, ff);
                return ff;
            }

            // Finally, just create a generic textfont
            ff = GenericTextFont.getInstance();
            fontMappings.put(fontName, ff);
            return ff;
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "TextFont getFont");
        }
    }
}
