package com.talvovia.finaletools;

import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/********************************************************************
* Class ParserEntityResolver.
* The primary use of this Class is to access the Finale-Specific SYSTEM
* identifiers, since most parsing is done as validating parsing, and
* these must at least be accessible for the DTD parts.
*
********************************************************************
**/
public final class ParserEntityResolver implements EntityResolver
{
	// Data
    private final Pdk fx;
    /**
     * Blank preference values leave the derived paths blank, and the resolver then returns null.
     */
    private final String partwise;
    private final String timewise;
    private final String sounds;
    private final String xmlXsd;
    private final String xlinkXsd;
    private final String musicxmlXsd;

    /******************************************
    Constructor ParserEntityResolver
    ******************************************/
    public ParserEntityResolver(Pdk fx)
    {
        this.fx = fx;
        
        // Save partwise.dtd and timewise.dtd in instance variables
        this.partwise = fx.getPreferences().get("PartwiseDtd", "");
        this.timewise = fx.getPreferences().get("TimewiseDtd", "");
    
        // sounds.dtd, xml.xsd, xlink.xsd, and musicxml.xsd are in the
        // same directory as partwise
        if (this.partwise.length() > 0)
        {
            // The sibling files share the directory prefix before "partwise.dtd".
            int newResourceStart = this.partwise.lastIndexOf("partwise.dtd");
            if (newResourceStart < 0)
                newResourceStart = Math.max(this.partwise.lastIndexOf('/'), this.partwise.lastIndexOf('\\')) + 1;
            String initialPart = this.partwise.substring(0, newResourceStart);
            this.sounds = initialPart + "sounds.dtd";
            this.xmlXsd = initialPart + "xml.xsd";
            this.xlinkXsd = initialPart + "xlink.xsd";
            this.musicxmlXsd = initialPart + "musicxml.xsd";
        }
        else
        {
            this.sounds = "";
            this.xmlXsd = "";
            this.xlinkXsd = "";
            this.musicxmlXsd = "";
        }
        
    }

    /******************************************
    Method resolveEntity
    ******************************************/
    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException
    {
        try 
        {
             
            // First case is entities without a public ID
            if (publicId == null)
            {
                // Just resource streams
                if (systemId.contains("musicxml.xsd"))
                {
                    // overrides to local for musicxml.xsd
                    return this.musicxmlXsd.length() > 0 ? new InputSource (this.musicxmlXsd) : null;
                }
                else if (systemId.contains("xml.xsd"))
                {
                    return this.xmlXsd.length() > 0 ? new InputSource (this.xmlXsd) : null;
                }
                else if (systemId.contains("xlink.xsd"))
                {
                    return this.xlinkXsd.length() > 0 ? new InputSource (this.xlinkXsd) : null;
                }
                else
                {
                    // Let the system parser deal with it
                    // Hopefully this only happens in non-XSD situations
                    return null;
                }
            }
            else if (publicId.startsWith("-//Talvovia//DTD MusicXML"))
            {
                // Return partwise or timewise based on the public ID
                if (publicId.contains("Partwise"))
                {
                    if (this.partwise.length() > 0)
                        return new InputSource (this.partwise);
                    else
                        return null;
                }
                else if (publicId.contains("Timewise"))
                {
                    if (this.timewise.length() > 0)
                        return new InputSource (this.timewise);
                    else
                        return null;
                }
                else if (publicId.contains("Sounds"))
                {
                    if (this.sounds.length() > 0)
                        return new InputSource (this.sounds);
                    else
                        return null;
                }
                else
                    // Don't make up system identifiers for MusicXML Entities
                    // not referenced by partwise, 
                    return null;
            }
            else if (systemId.contains(":") 
                        || (!publicId.startsWith("-//Talvovia//ELEMENTS")
                                && !publicId.startsWith("ISO 8879:1986")))
            { 
                // a full URI in the system ID, or a public ID we don't handle.
                // don't mess with it. 
                // In this case, we let the system parser deal with it, as well.
                return null;
            }
            else
            // This is potentially an Entity reference with an MusicXML 
            // public Identifier and a non-fully-qualified system URI
            {
                // we just replace the file name in the
                // partwise system ID name/
                if (this.partwise.length() > 0)
                {
                    int prefixStop = this.partwise.indexOf("partwise.dtd");
                    int prefixColon = this.partwise.indexOf(":");

                    // Needs both the partwise file name and a colon in the preference path to
                    // build a URI prefix.
                    if ((prefixStop >= 0) && (prefixColon >= 0))
                    {
                        // cut off partwise.dtd from the partwise system id
                        // and add new file name
                        String newUrl = this.partwise.substring(0, prefixStop) + systemId;
                        return new InputSource(newUrl);    
                    }

                }

                // Otherwise let the system parser deal with it.
                return null;       
                
            }
        }
        catch (Exception e)
        {
            // Turbocast it up
            throw new DoletRuntimeException(e, "ParserEntityResolver resolveEntity");
        }
        
    }

}
