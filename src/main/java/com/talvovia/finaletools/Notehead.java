package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.util.StringHashSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Notehead conversion tools.
 */
final class Notehead
{
    private static final StringHashSet openNoteheadTypes = new StringHashSet();

    /**
     * Default noteheads, chosen by duration.
     */
    interface Normal
    {
        /**
         * Notehead for closed notes.
         */
        int CLOSED = 207;

        /**
         * Notehead for open notes.
         */
        int OPEN = 250;

        /**
         * Half notehead.
         */
        int HALF = 250;
        /**
         * Whole notehead.
         */
        int WHOLE = 119;

        /**
         * Double-whole notehead.
         */
        int DWHOLE = 87;
    }

    /**
     * Private constructor because this class is not designed to be instantiated.
     */
    private Notehead()
    {
    }

    /**
     * Allows the createXML methods to notify other interested methods of unknown noteheads.
     */
    private static boolean lastCreateXmlUnknown = false;
    /**
     * Allows the createXML methods to notify other interested methods of which unknown noteheads.
     */
    private static int lastCreateXmlNoteChar = 0;
    /**
     * Allows the createXML methods to notify other interested methods of which unknown noteheads.
     */
    private static String lastCreateXmlFont = "";

    /** Returns true if the last call to createXml encountered an unknown notehead.
     * @return TRUE if last call to createXML encountered an unknown notehead otherwise FALSE.
     */
    static boolean isLastCreateXmlUnknown()
    {
        return Notehead.lastCreateXmlUnknown;
    }

    /** Returns the last notehead character from the last call to a createXML function.
     * For use when the last call to createXML encountered an unknown notehead.
     * @return The last notehead character. 
     */
    static int getLastCreateXmlNoteChar()
    {
        return Notehead.lastCreateXmlNoteChar;
    }

    /** Returns the last notehead font from the last call to a createXML function.
     * For use when the last call to createXML encountered an unknown notehead.
     * @return The last notehead font. 
     */
    static String getLastCreateXmlFont()
    {
        return Notehead.lastCreateXmlFont;
    }

    /** Sets the last unknown notehead flag value.
     * For use when one of the createXML functions doesn't reset the last unknown notehead flag but the value needs to be changed in another part of the code.
     * @param unknown New value for LastCreateXml Unknown Flag.
     */
    static void setLastCreateXmlUnknown(boolean unknown)
    {
        Notehead.lastCreateXmlUnknown = unknown;
    }

    /**
     * Gets the normal notehead value based on duration.
     * 
     * @param dura Duration in DGDURS
     * @return the corresponding notehead
     */
    static int getNormalNotehead(int dura)
    {
        // Durations are in EDU where a quarter is 1024: below 2048 is closed, 2048 to 4095 a half,
        // 4096 to 8191 a whole, and 8192 or more a double whole.
        if (dura < 2048)
            return Normal.CLOSED;
        else if (dura < 4096)
            return Normal.HALF;
        else if (dura < 8192)
            return Normal.WHOLE;
        else
            return Normal.DWHOLE;
    }

    /**
     * The stored save version governs whether unnamed SMuFL glyphs are exported as "other"; 31 or
     * higher enables it.
     */
    private static int saveVersion = 31;

    /**
     * Returns the Finale version that is being saved.
     * @return the Finale version that is being saved
     */
    static int getSaveVersion()
    {
        return saveVersion;
    }
    
    /**
     * Sets the Finale version that is being saved.
     * @param saveVersion the Finale version that is being saved
     */
    static void setSaveVersion(int saveVersion)
    {
        Notehead.saveVersion = saveVersion;
    }

    /**
     * Turn MusicXML Notehead element into Finale notehead number.
     * 
     * @param fx reference to Pdk object
     * @param notehead a MusicXML notehead element. The element may be null.
     * @param fontName the name of the font
     * @param dura duration in DGDURS
     * @return the finale notehead number
     */
    static int createFinale(Pdk fx, Element notehead, String fontName, int dura)
    {
        int noteheadSymbol = 0;
        try {

            if (notehead == null)
            	return getNormalNotehead(dura);

            String shape = DomTools.getText(notehead).trim();
            String filled = notehead.getAttribute("filled");
            String paren = notehead.getAttribute("parentheses");
		
            // Duration decides filling unless the filled attribute is exactly "yes" or "no"; any
            // other value leaves the duration choice.
            boolean closed = dura < 2048;
            if (! filled.isEmpty())
            {
                if (filled.equals("yes"))
                	closed = true;
                else if (filled.equals("no"))
                	closed = false;
            }
            boolean parentheses = paren.equals("yes");

            // Parenthesized shapes are looked up by name with a " paren" suffix, the same suffix
            // createXml strips back off.
            String getShape = parentheses ? shape + " paren" : shape;

            FinaleFont ff = FinaleFont.findFont(fontName, false, true);
            if (getShape.equals("other"))
            {
                String smuflGlyph = notehead.getAttribute("smufl");
                // For "other" with no smufl attribute the result stays zero.
                if (! smuflGlyph.isEmpty())
                    noteheadSymbol = ff.getSmuflSymbol(smuflGlyph);
            }
            else
            {
                noteheadSymbol = ff.getNotehead(getShape, closed);             

                // A cluster with a resolvable smufl attribute prefers that glyph; an unresolved
                // one, returning zero or less, keeps the named lookup.
                if (getShape.equals("cluster") && notehead.hasAttribute("smufl"))
                {
                    int smuflNoteheadSymbol = ff.getSmuflSymbol(notehead.getAttribute("smufl"));
                    if (smuflNoteheadSymbol > 0)
                        noteheadSymbol = smuflNoteheadSymbol;
                }

                //TODO: We should pick up non-smufl and map them to smufl and back to another 
                // font that might exist in Finale.
            }
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "Notehead createFinale");
        }
        return noteheadSymbol;
    }

	/**
	 * Turn MusicXML Notehead Text element into Finale notehead number.
	 * 
	 * @param fx reference to Pdk object
	 * @param noteheadText an MusicXML NoteheadText element. The element may be null.
	 * @param fontName the name of the font
	 * @param dura duration in DGDURS
	 * @return the finale notehead number
	 */
	static int createFinaleText(Pdk fx, Element noteheadText, String fontName, int dura)
	{
        int noteheadSymbol;
        try
        {
            if (noteheadText == null)
                return getNormalNotehead(dura);

            NodeList children = noteheadText.getChildNodes();

            // Children are concatenated after a "text-" prefix, with flat and sharp shortened to b
            // and #, mirroring the names createXml splits apart.
            StringBuffer lookup = new StringBuffer("text-");

            int len = children.getLength();
            for (int i = 0; i < len; i++)
            {
                Node node = children.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element text = (Element)node;
                    if (text.getTagName().equals("accidental-text"))
                    {
                        //TODO: replace with expanded notehead lookup table that can look
                        // up xml-friendly names of glyphs, such as flat, sharp, etc.,
                        // and not just generate it with a magic string.
                        String accidental = DomTools.getText(text);
                        if (accidental.equals("flat"))
                            lookup.append('b');
                        else if (accidental.equals("sharp"))
                            lookup.append('#');
                        else
                            lookup.append(accidental);
                    }
                    else
                        lookup.append(DomTools.getText(text));
                }
            }

            String lookupText = lookup.toString();

            boolean closed = dura < 2048;

            FinaleFont ff = FinaleFont.findFont(fontName, false, true);
            noteheadSymbol = ff.getNotehead(lookupText, closed);
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "Notehead createFinaleText");
        }
        return noteheadSymbol;
	}

    /**
     * Generate Notehead element from Finale Notehead.
     * <p>
     * Function that converts a Finale notehead to a MusicXML notehead or notehead-text element.
     * @return the generated element, or null if no element is needed
     */
    static Element createXml(Pdk fx, Document doc, int finaleNotehead, String fontName, short edu, boolean includeNormal)
    {
        try
        {
            String notehead = "";
            String filled = "";
            boolean parentheses = false;
            String orientation = "";

            FinaleFont ff = FinaleFont.findFont(fontName, false, true);
            notehead = ff.getNoteheadName(finaleNotehead);
            filled = ff.getNoteheadFilled(finaleNotehead);
            String smuflNotehead = ff.getSmuflName(finaleNotehead);

            if (notehead.isEmpty())
            {
                // If the raw character has no name, it is retried with the F000 offset removed, so
                // the same glyph is found in either character range.
                int strippedNoteChar = ff.stripF000(finaleNotehead);
                if (strippedNoteChar != finaleNotehead)
                {
                	notehead = ff.getNoteheadName(strippedNoteChar);
                    filled = ff.getNoteheadFilled(strippedNoteChar);
                    smuflNotehead = ff.getSmuflName(strippedNoteChar);
                }
            }
            
            // Characters 0 to 31 with no name are exported as an empty notehead, since they draw
            // nothing.
            if (notehead.isEmpty() && filled.isEmpty() && 
                    (finaleNotehead < 32 && finaleNotehead >= 0))
            {
                //control characters have no glyph
                notehead = "none";
                filled = "no";
            }

            // These statics record the last call for later warnings; they are shared state and are
            // overwritten by every call.
            Notehead.lastCreateXmlUnknown = notehead.isEmpty();
            Notehead.lastCreateXmlNoteChar = finaleNotehead;
            Notehead.lastCreateXmlFont = fontName;

            if (notehead.endsWith(" tied over"))
            {
                orientation = "over";
                // 10 and 11 are the lengths of " tied over" and " tied under"; the tie suffix is
                // removed before the paren suffix, so names must carry them in that order.
                notehead = notehead.substring(0,  notehead.length() - 10);
            }
            else if (notehead.endsWith(" tied under"))
            {
                orientation = "under";
                notehead = notehead.substring(0,  notehead.length() - 11);
            }
            
            if (notehead.endsWith(" paren"))
            {
                parentheses = true;
                notehead = notehead.substring(0,  notehead.length() - 6);            
            }
            
            //a normal notehead that matches its duration needs no element
            boolean intentionallyReset = false;
            // A normal head whose fill already matches its duration is omitted, unless
            // includeNormal asks for it.
            if (notehead.equals("normal") && ! includeNormal)
            {
                if (filled.equals("no") && edu >= 2048)
                {
                    notehead     = "";
                    intentionallyReset = true;
                }
                else if (filled.equals("yes") && edu < 2048)
                {
                    notehead     = "";
                    intentionallyReset = true;
                }
            }            

            // The reset flag keeps an omitted normal head from turning into "other" just because
            // it has a SMuFL name.
            if (saveVersion >= 31 && notehead.isEmpty() && ! intentionallyReset && ! smuflNotehead.isEmpty())
            	notehead = "other";  //treat as smufl based for all versions >= 31
            
            if (notehead.isEmpty())
                return null;

            Element e = null;

            if (notehead.startsWith("text-"))
            {
                String noteheadText = notehead.substring(5);
                // "text-" with nothing after it yields null, since e is never created.
                if (noteheadText.length() > 0)
                {
                	//process accidentals at the end and offer as Finale-specific
                	//accidental-text element, otherwise include in display-text
                	
                    String displayText = "";
                	String accidentalText = "";                	
                	// Only one trailing b or # becomes accidental text; for example "text-Eb"
                	// gives display text "E" and accidental "flat".
                	if (noteheadText.endsWith("b"))
                	{
                     	accidentalText = "flat";
                        displayText = noteheadText.substring(0,  noteheadText.length() - 1);                    		
                	}
                    else if (noteheadText.endsWith("#"))
                	{
                     	accidentalText = "sharp";
                        displayText = noteheadText.substring(0,  noteheadText.length() - 1);                    		
                	}              
                    else
                    	displayText = noteheadText;
                	
                	e = doc.createElement("notehead-text");

                    if (! displayText.isEmpty())
                    {
                        Element disp = DomTools.createTextElement(doc, "display-text", displayText);
                        e.appendChild(disp);
                    }

                    if (! accidentalText.isEmpty())
                    {
                        Element acci = DomTools.createTextElement(doc, "accidental-text", accidentalText);
                        e.appendChild(acci);
                    }
                 }
            }
            else
            {
                e = DomTools.createTextElement(doc, "notehead", notehead);
                if (! filled.isEmpty())
                    e.setAttribute("filled", filled); 
                if (parentheses)
                    e.setAttribute("parentheses", "yes");
                if (! orientation.isEmpty())
                    e.setAttribute("tied", orientation);

                if ((notehead.equals("other") || notehead.equals("cluster")) && ! smuflNotehead.isEmpty())
                        e.setAttribute("smufl", smuflNotehead);
            }
            return e;
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "Notehead createXml");
        }
    }
    
    static
    {
        //note types with open noteheads
        openNoteheadTypes.add("half");
        openNoteheadTypes.add("whole");
        openNoteheadTypes.add("breve");
        openNoteheadTypes.add("long");
        // Locking after the additions keeps the open-type set fixed.
        openNoteheadTypes.lock();
    }

    /**
     * Returns true if the note type has an open notehead.
     *
     * @param type the MusicXML type element
     * @return true if the note type has an open notehead
     */
    static boolean isOpenNotehead(Element type)
    {
        try
        {
        	// Type names are compared after trimming, so whitespace around the element text does
        	// not affect the match.
        	String typeText = DomTools.getText(type).trim(); //remove whitespace
            return openNoteheadTypes.contains(typeText);
        }
        catch (Exception e)
        {
            throw new DoletRuntimeException(e, "Notehead isOpenNotehead");
        }
    }
}
